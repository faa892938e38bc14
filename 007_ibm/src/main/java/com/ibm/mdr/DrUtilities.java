package com.ibm.mdr;

import com.ibm.aui.DataException;
import com.ibm.aui.UserContext;
import com.ibm.aui.WhenElement;
import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmAliasableDataElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataGroupElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnablable;
import com.ibm.aui.shared.CmEnumerationElement;
import com.ibm.aui.shared.CmException;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmMetaElement;
import com.ibm.aui.shared.CmResourceSupplier;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmShowable;
import com.ibm.aui.shared.CmTextElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.aui.shared.CmValidValueElement;
import com.ibm.aui.shared.CmValidatable;
import com.ibm.aui.shared.CmWhenElement;
import com.ibm.mdr.model.DrTreeNode;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.AWSingleSelect;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WCheckBox;
import com.ibm.ps.wcl.core.form.WComboBox;
import com.ibm.ps.wcl.core.form.WRadioButtonGroup;
import com.ibm.ps.wcl.core.form.WSelectionBox;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.markup.WContentMarkup;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.skin.AStyleInfo;
import com.ibm.ps.wcl.core.skin.DefaultSkinManager;
import com.ibm.ps.wcl.core.skin.ISkin;
import com.ibm.ps.wcl.core.skin.ISkinManager;

import java.awt.ComponentOrientation;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SingleSelectionModel;

/**
 * Static helpers used by the renderer code. Implementing IDrDefines brings in constants such as
 * ISDIAGHON without qualification.
 */
public class DrUtilities implements IDrDefines {

	public static final boolean useCombosForMenus = false;

	/**
	 * Names of the renderer classes whose instances the WebNav object pool keeps ready
	 * (WnObjectPool.registerClass). No class of this renderer implements WnPoolable, so the list is
	 * empty.
	 */
	public static final String[] listOfPoolableClasses = {};

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	private static final String CLAS = "DrUtilities";

	private static final boolean DEBUG = false;

	/**
	 * getLayout - This is used to get the Layout that was defined for the data
	 * element that is passed in. If there was no layout defined NULL will be
	 * returned.
	 */
	public static DrLayout getLayout(CmDataElement node) {
		DrLayout layout = null;
		// getDescriptor creates an empty descriptor when none exists, so this lookup attaches one
		// to the node as a side effect.
		DrDescriptor descript = getDescriptor(node);

		if (null == descript) {
			DrLog.log(LWARN,
					null,
					"DrUtilities.getLayout() Can not find the descriptor for "
							+ ((CmElement) node).getTagName() + " "
							+ node.getCaptionText());
		} else {
			if (null != descript.layout) {
				layout = descript.layout;
			} else {
				DrLog
						.log(LWARN,
								null,
								"DrUtilities.getLayout() Can not find the Layout for the following "
										+ ((CmElement) node).getTagName()
										+ " "
										+ node.getCaptionText());
			}
		}
		return layout;
	}

	/**
	 * getCreator - Get the creator object that was defined for this data node.
	 * If none was found NULL will be returned.
	 */
	public static DrCreator getCreator(CmDataElement node) {
		DrCreator creator = null;
		// As in getLayout, this lookup attaches an empty descriptor when the node has none.
		DrDescriptor descript = getDescriptor(node);

		if (null == descript) {
			DrLog.log(LWARN, null,
					"DrUtilities having trouble finding the descriptor for "
							+ ((CmElement) node).getTagName() + " "
							+ node.getCaptionText());
		} else {
			if (null != descript.creator) {
				creator = descript.creator;
			}
		}
		return creator;
	}

	/**
	 * getDescriptor - A descriptor is used to store information about a widget
	 * that needs to be associated with the data node. The method will create
	 * the descriptor if there is not one associated with the data already.
	 */
	public static DrDescriptor getDescriptor(CmDataElement node) {
		DrDescriptor descript = null;
		if (null == node) {
			DrLog.log(LERR, null, "",
					new CmException(
							"DrUtilities.getDescriptor detected a null data node"));
			return descript;
		}

		// The descriptor lives in the node's user object and is created on first request. A user
		// object of another class is left in place and null is returned. So every caller that
		// dereferences the result needs the user object to be null or a DrDescriptor.
		Object o = node.getUserObject();
		if (null == o) {
			descript = new DrDescriptor();
			node.setUserObject(descript);
		} else if (o instanceof DrDescriptor) {
			descript = (DrDescriptor) o;
		} else {
			DrLog
					.log(
							LWARN,
							null,
							"DrUtilitiesgetDescriptor - the DrDescriptor node was already in use: "
									+ o);
		}
		return descript;
	}

	/**
	 * getCells - This method will parse the CELL property for the CmDataElement
	 * that is passed in. If no CELL property was found then two -1's are
	 * returned. Otherwise two ints will be parsed from the property.
	 */
	public static int[] getCells(CmDataElement node) {
		// assume we are lying on the diagonal initially
		int[] iaCell = new int[] { -1, -1 };
		// A null node or a missing CELL property gives {-1,-1}.
		if (node == null) {
			return iaCell;
		}
		try {
			String sCell = node.getStyleProperty("CELL");
			if (sCell == null) {
				return iaCell;
			}

			StringTokenizer st = new StringTokenizer(sCell, ",");
			// "3,2" gives {3,2}. Extra tokens are ignored. A single value, or spaces around a
			// number, throws and goes to the catch.
			iaCell[0] = new Integer(st.nextToken()).intValue();
			iaCell[1] = new Integer(st.nextToken()).intValue();
			return iaCell;
		} catch (Exception e) {
			// On a parse failure, the exception is logged and queued on the node's renderer, and
			// null is returned instead of the default pair.
			DrRenderer r = (DrRenderer) node.getRenderer();
			DrLog.log(LERR, r.getUser(), "", e);
			r.queueListenerException(e);
			return null;
		}
	}

	/**
	 * determineCellOfCaption - This method will determine what the CELL
	 * attribute is for the caption of the data node passed in. The default will
	 * be a diagonal or what ever was passed into the method.
	 */
	public static int[] determineCellOfCaption(CmDataElement childNode,
			int[] iaDefault) {
		// For types 31, 29 and 23, the caption shares the given cell. For other types the caption
		// element's own CELL is read, and a missing caption element gives {-1,-1}.
		if (((CmElement) childNode).isOfType(31)
				|| ((CmElement) childNode).isOfType(29)
				|| ((CmElement) childNode).isOfType(23)) {
			return iaDefault;
		}
		CmDataElement capNode = childNode.getCaptionElement();
		int[] iaCell = getCells(capNode);
		return iaCell;
	}

	/**
	 * isSeperateCaptionNeeded - Returns true when the caption and the data
	 * component are placed in different cells.
	 */
	public static boolean isSeperateCaptionNeeded(CmDataElement node) {
		boolean capSeperate = false;

		// when the device is PPC then return false
		DrRenderer renderer = (DrRenderer) node.getRenderer();
		// Devices reported as "Ppc" never use a separate caption cell.
		if (renderer.getDevice().equals("Ppc")) {
			return false;
		}

		int[] iaCell = getCells(node);
		int[] iaCellCap = determineCellOfCaption(node, iaCell);
		// A separate caption is needed only when the caption has both coordinates set and they
		// differ from the node's. Node {1,1} with caption {0,1} gives true, and caption {-1,-1}
		// gives false.
		if (iaCell == null || iaCellCap == null
				|| iaCellCap[0] == iaCell[0] && iaCellCap[1] == iaCell[1]
				|| iaCellCap[0] == -1 || iaCellCap[1] == -1) {
			capSeperate = false;
		} else {
			capSeperate = true;
		}
		return capSeperate;
	}

	/**
	 * isChildOfParent - This method will return true if the child is found to
	 * be under the parent passed in and will otherwise return false. If the
	 * child and parent are the same return false.
	 */
	public static boolean isChildOfParent(CmDataElement child,
			CmDataElement parent) {
		if (child == parent) {
			return false;
		}

		CmDataElement element = child;
		while (true) {
			// Ancestry is strict: the loop walks parent links up to the root, so a null parent
			// gives false.
			element = (CmDataElement) ((CmElement) element).getParentElement();
			if (element == null) {
				return false;
			}
			if (element == parent) {
				return true;
			}
		}
	}

	/**
	 * isThereWhenSelectedChildren - Returns true if the data definition has any
	 * when elements for the data node, otherwise false.
	 */
	public static boolean isThereWhenSelectedChildren(CmDataElement node,
			DrRenderer renderer) {
		boolean whenChildren = false;
		DrDataDefinition dataDef = (DrDataDefinition) renderer
				.getDataDefinition();
		if (dataDef != null) {
			try {
				WhenElement[] whens = dataDef.getWhenElements(node);
				if (whens != null && whens.length > 0) {
					whenChildren = true;
				}
			} catch (DataException de) {
				// A DataException is treated as meaning there are no when elements.
				whenChildren = false;
			}
		} else {
			DrLog
					.log(
							LWARN,
							null,
							"DrUtilities.isThereWhenSelectedChildren() null datadef SOMETHING WRONG for "
									+ node);
		}
		return whenChildren;
	}

	/**
	 * validateContainer returns null if the container is valid, or the first
	 * invalid element within the container. For element children too, if the
	 * CMDataItemElement is mandatory, and empty, consider the container not
	 * valid.
	 */
	public static CmDataElement validateContainer(CmDataElement container) {

		// Hidden or disabled elements end the check for their whole subtree, so their children are
		// never validated.
		if (container instanceof CmShowable
				&& !((CmShowable) container).isShown())
			return null;
		if (container instanceof CmEnablable
				&& !((CmEnablable) container).isEnabled())
			return null;

		// An active element under a type-16 ancestor that has no selected path down to it is
		// skipped, together with its subtree.
		if (isElementActive(container) && determineDescOfChoice(container)
				&& !determineDescOfSelChoice(container)) {
			return null;
		}

		// an invalid read-only data item is not reported
		if (container instanceof CmValidatable
				&& !((CmValidatable) container).isValid()) {
			if ((((CmElement) container).isOfType(200))
					&& ((CmDataItemElement) container).isReadOnly()) {
				return null;
			}
			return container;
		}
		// A mandatory, writable type-200 item whose value is null or only whitespace is reported
		// to the renderer with a message from the WnUiMRI bundle, and is returned.
		if (((CmElement) container).isOfType(200)) {
			CmDataItemElement die = ((CmDataItemElement) container);
			if (isElementActive(die) && die.isMandatory() && !die.isReadOnly()) {
				String value = die.getValue();
				if (value == null || value.trim().length() == 0) {
					DrRenderer renderer = (DrRenderer) container.getRenderer();
					CmUser user = ((CmUser) container.getUser());
					// Elements with no user fall back to wnStaticUser for the message lookup.
					if (user == null) {
						user = wnStaticUser;
					}
					renderer
							.validationFailed(
									die,
									user
											.getString(
													"com.ibm.webnav.ui.WnUiMRI",
													"005"));
					return die;
				}
			}
		}

		Vector children = container.getLogicalChildren();
		int size = children.size();
		// The search is depth-first in logical-child order, and the first invalid descendant found
		// is returned.
		for (int i = 0; i < size; i++) {
			CmDataElement invalidElement = validateContainer((CmDataElement) children
					.elementAt(i));
			if (invalidElement != null)
				return invalidElement;
		}

		return null;
	}

	/**
	 * setMyChoiceWidget forces cached descD of toggles to be the same as the
	 * Parent's
	 */
	public static void setMyChoiceWidget(CmDataElement node) {
		if (node == null)
			return;
		DrDescriptor parDesc = getDescriptor((CmDataElement) ((CmElement) node)
				.getParentElement());
		if (parDesc == null)
			return;
		DrDescriptor desc = getDescriptor(node);
		if (desc == null)
			return;
		if (desc.choiceWidget != null)
			return;
		// Only an empty slot is filled; a choice widget already cached on the node is kept.
		desc.choiceWidget = parDesc.choiceWidget;

	}

	/**
	 * determineDescOfSelChoice - Determine if the data node is a descendant of
	 * any selected option that is a choice.
	 */
	public static boolean determineDescOfSelChoice(CmDataElement dataElement) {
		boolean selectedState = false;
		CmDataElement parentNode = (CmDataElement) ((CmElement) dataElement)
				.getParentElement();
		if (parentNode == null) {
			return false;
		}
		CmDataElement childNode = dataElement;

		// At every type-16 ancestor, the element directly under it must be selected, and one
		// unselected link returns false at once. True needs at least one type-16 ancestor.
		// Children that are not CmSelectable are not checked.
		while (parentNode != null) {
			if (((CmElement) parentNode).isOfType(16)
					&& childNode instanceof CmSelectable) {
				if (!((CmSelectable) childNode).isSelected()) {
					return false;
				}
				selectedState = true;
			}
			childNode = parentNode;
			parentNode = (CmDataElement) ((CmElement) parentNode)
					.getParentElement();
		}

		return selectedState;

	}

	/**
	 * determineDescOfChoice - Determine if the data node is a descendant of a
	 * choice data element or not.
	 */
	public static boolean determineDescOfChoice(CmDataElement dataElement) {
		DrDescriptor des = getDescriptor(dataElement);
		// Results are cached per descriptor. Once bChoiceStateVerified is set, a parent's stored
		// flag is reused without walking further, and nothing here clears it. Only a direct parent
		// of type 16 sets the flag to true on its own.
		des.bChoiceStateVerified = true;
		CmDataElement parent = (CmDataElement) ((CmElement) dataElement)
				.getParentElement();
		if (parent == null) {
			des.bIsChildOfChoice = false;
			return false;
		} else if (((CmElement) parent).isOfType(16)) {
			des.bIsChildOfChoice = true;
			return true;
		}

		// check parent state before recursing
		DrDescriptor desParent = getDescriptor(parent);
		if (desParent.bChoiceStateVerified) {
			des.bIsChildOfChoice = desParent.bIsChildOfChoice;
			return desParent.bIsChildOfChoice;
		}

		boolean bRet = determineDescOfChoice(parent);
		des.bIsChildOfChoice = bRet;
		return bRet;

	}

	/*
	 * findParentOfType() find the first parent of the child with the requested
	 * type
	 */
	public static CmDataElement findParentOfType(CmDataElement child, int iType) {
		CmDataElement parent = (CmDataElement) ((CmElement) child)
				.getParentElement();
		if (parent == null) {
			return null; // reached the top
		}
		if (((CmElement) parent).isOfType(iType)) {
			return parent; // found
		}
		return findParentOfType(parent, iType);

	}

	/**
	 * isElementActive - Returns true if the toggle is on, or if it is not a
	 * child.
	 */
	public static boolean isElementActive(CmDataElement element) {
		DrDescriptor desc;
		boolean result = true; // assume its active

		if (element == null) {
			return false;
		}

		desc = getDescriptor(element);
		if (desc != null) {
			// Only elements flagged as under a type-16 parent and holding a cached choice widget
			// can be inactive. Every other element counts as active, including one whose
			// descriptor is missing.
			if (desc.bIsChildOfChoice && null != desc.choiceWidget) {
				if (desc.choiceWidget
						.isOfType(WCheckBox.WCHECKBOX_TYPE)) {
					WCheckBox check = (WCheckBox) desc.choiceWidget;
					// The check box's current value is a Boolean that gives the state directly.
					Boolean value = (Boolean) check.getCurrentValue();
					result = value.booleanValue();
				} else if (desc.choiceWidget
						.isOfType(WRadioButtonGroup.WRADIOBUTTON_GROUP_TYPE)) {
					WRadioButtonGroup radio = (WRadioButtonGroup) desc.choiceWidget;
					SingleSelectionModel selModel = ((AWSingleSelect) radio)
							.getSelectionModel();
					// For a radio group, only selected index 0 counts as active. Index -1 (nothing
					// selected) or any other index is inactive.
					if (selModel.getSelectedIndex() == 0) {
						result = true;
					} else {
						result = false;
					}
				}
			}
		} else {
			DrLog
					.log(
							LWARN,
							null,
							"DrUtilities.isElementActive:Something is wrong the descriptor for the follwoing element "
									+ ((CmElement) element).getName() + " is null");
		}
		return result;
	}

	/**
	 * getPages - Get all the children that are simply pages and then put them
	 * in a Vector.
	 */
	public static Vector getPages(CmDataElement container) {
		Vector children = container.getLogicalChildren();
		int size = children.size();
		Vector pages = new Vector(size);
		for (int i = 0; i < size; i++) {
			CmDataElement child = (CmDataElement) children.elementAt(i);
			// Only type-15 children that are both enabled and shown count as pages. Only the last
			// child is tested as an actions panel; an actions panel in any other position is kept
			// as a page.
			if (((CmElement) child).isOfType(15)
					&& ((CmGroupElement) child).isEnabled()
					&& ((CmGroupElement) child).isShown()) {
				// the last child can be a group 'holding' the custom action
				// elements
				// and so should be ignored
				if (i == size - 1 && isACustomActionsPanel(child)) {
					continue;
				}
				pages.addElement(child);
			}
		}
		return pages;
	}

	/**
	 * setGroupSelected - This method will set the group that is passed in to a
	 * shown state.
	 */
	public static void setGroupSelected(CmDataElement current,
			CmDataElement parent) {
		// The current group is marked through string attributes, while siblings are cleared
		// through setSelected(false). If current is not a child of parent, every selectable child
		// of parent is deselected.
		current.setAttribute("SHOWN", "TRUE");
		current.setAttribute("SELECTED", "TRUE");

		// we now need to set all the rest of the children to selected=false
		CmElement[] groups = ((CmElement) parent).getChildElements();
		for (int j = 0; j < groups.length; j++) {
			if (groups[j] != current && groups[j] instanceof CmSelectable) {
				((CmSelectable) groups[j]).setSelected(false);
			}
		}
	}

	/**
	 * setChoiceSelected - Set a data item that is a choice to selected true or
	 * selected false and set the others to false.
	 */
	public static void setChoiceSelected(CmDataElement node, boolean selected) {
		if (node instanceof CmSelectable) {
			CmDataElement par = (CmDataElement) ((CmElement) node)
					.getParentElement();
			if (null != par) {
				// make sure all other choices are set to false
				String selectionPolicy = par
						.getAttribute(15);
				// When the parent's attribute 15 equals the first selection policy string, every
				// selectable child, node included, is cleared before node is set. So passing false
				// leaves none selected. With any other policy, siblings are untouched.
				if (selectionPolicy != null
						&& selectionPolicy
								.equals(CmListElement.selectionPolicyStrings[0])) {
					CmElement[] kids = ((CmElement) par).getChildElements();
					for (int i = 0; i < kids.length; i++) {
						if (kids[i] instanceof CmSelectable) {
							((CmSelectable) kids[i]).setSelected(false);
						}
					}
				}
			}

			((CmSelectable) node).setSelected(selected);
		} else {
			DrLog
					.log(
							LWARN,
							null,
							"DrUtilities.setDataItemSelected() invoked on non-selectable element "
									+ node);
		}
	}

/**
	 * setTreeNodeSelected - Recursively walk all of the children and set
	 * every element below the tree to not selected, except for the item.
	 */
	public static void setTreeNodeSelected(CmDataElement tree,
			CmDataElement item) {
		if (tree == null)
			return;
		if (ISDIAGHON) {
			DrLog.log(LDIAGH, null,
					"DrUtilities.setTreeNodeSelected "
							+ ((CmElement) tree).getName() + ", "
							+ ((CmElement) item).getName());
		}
		CmElement[] children = ((CmElement) tree).getChildElements();

		// Every descendant except item gets SELECTED=FALSE, including item's own descendants,
		// because the recursion also enters item. Item's own attribute is not set here. Children
		// must be CmDataElement.
		for (int i = 0; i < children.length; i++) {
			if (item != children[i]) {
				children[i].setAttribute("SELECTED", "FALSE");
			}
			setTreeNodeSelected((CmDataElement) children[i], item);
		}

	}

	/**
	 * hasSelectedChild - returns true when the element has a selected
	 * descendant
	 */
	public static boolean hasSelectedChild(CmDataElement el) {
		Vector v;
		boolean hasOne = false;

		v = el.getLogicalChildren();
		if (null == v) {
			return hasOne;
		}

		// The search stops at the first selected descendant. Type-19 children are checked
		// themselves but not searched below.
		for (int i = 0; i < v.size() && !hasOne; i++) {
			CmDataElement item = (CmDataElement) v.elementAt(i);
			if (item instanceof CmSelectable) {
				hasOne |= ((CmSelectable) item).isSelected();
			}
			if (!hasOne) {
				if (((CmElement) item).isOfType(19)) {
					// elements of this type are not searched further
					continue;
				}
				hasOne |= hasSelectedChild(item); // recursion
			}
		}
		return hasOne;
	}

	/**
	 * isEnumDataType - Returns true if the node is of one of the enumerable
	 * data types.
	 */
	public static boolean isEnumDataType(CmDataElement node) {
		// Types 25 to 28 count as enumerable.
		return (((CmElement) node).isOfType(25)
				|| ((CmElement) node).isOfType(26)
				|| ((CmElement) node).isOfType(27) || ((CmElement) node)
				.isOfType(28));
	}

	/**
	 * isOpenEnum - Returns true if the node is an open enumeration.
	 */
	public static boolean isOpenEnum(CmDataItemElement node) {
		boolean result = false;

		if (!isEnumDataType(node)) {
			return false;
		}
		CmEnumerationElement enumNode = (CmEnumerationElement) (Object) node;
		// An enumeration value of 0 counts as open, and 1 counts as closed in isClosedEnum. Any
		// other value is neither.
		if (0 == enumNode
				.getEnumeration()) {
			result = true;
		}
		return result;
	}

	/**
	 * isClosedEnum - Returns true if the node is a closed enumeration.
	 */
	public static boolean isClosedEnum(CmDataItemElement node) {
		boolean result = false;

		if (!isEnumDataType(node)) {
			return false;
		}
		CmEnumerationElement enumNode = (CmEnumerationElement) (Object) node;
		if (1 == enumNode
				.getEnumeration()) {
			result = true;
		}
		return result;
	}

	/**
	 * getFormatStyle - The tag that allows an end user to style the format for
	 * a date or time is the FORMAT=yyy tag. Find this tag and return the
	 * equalivant enum for this.
	 */
	public static int getFormatStyle(CmDataElement node) {
		CmDateTimeElement data = null;
		if (node instanceof CmDateTimeElement) {
			// Only FULL, LONG and SHORT are recognized, case-insensitively. Any other value,
			// MEDIUM included, and any node that is not date/time give DateFormat.DEFAULT, which
			// in java.text equals MEDIUM.
			int style = DateFormat.DEFAULT;
			data = (CmDateTimeElement) node;
			String type = ((CmDataElement) data).getStyleProperty("FORMAT");
			if (null == type) {
				return style;
			}
			if (type.equalsIgnoreCase("FULL")) {
				return DateFormat.FULL;
			} else if (type.equalsIgnoreCase("LONG")) {
				return DateFormat.LONG;
			} else if (type.equalsIgnoreCase("SHORT")) {
				return DateFormat.SHORT;
			} else {
				return DateFormat.DEFAULT;
			}
		}
		return DateFormat.DEFAULT;
	}

	/**
	 * renderDate - Used to render dates into a string.
	 */
	public static String renderDate(CmDataElement node) {
		String value;
		int style;
		CmUser user = (CmUser) node.getUser();
		// A type-27 node reads its own FORMAT, and a type-35 value takes its parent's. Other types
		// are logged and return "".
		if (((CmElement) node).isOfType(27)) {
			value = ((CmDataItemElement) node).getValue();
			style = getFormatStyle(node);
		} else if (((CmElement) node).isOfType(35)) {
			value = ((CmValidValueElement) node).getValue();
			style = getFormatStyle((CmDataElement) ((CmElement) node)
					.getParentElement());
		} else {
			DrLog.log(LWARN, null, "DrUtilities Invalid date type "
					+ ((CmElement) node).getTagName() + "."
					+ ((CmElement) node).getName());
			return "";
		}

		// A null or blank value renders the current date in the user's locale, so the node's user
		// must be a UserContext here.
		if (value != null && !value.trim().equals("")) {
			value = formatDateString(value, user, style);
		} else {
			GregorianCalendar cal = new GregorianCalendar(((UserContext) user)
					.getLocale());
			value = DateFormat.getDateInstance(style,
					((UserContext) user).getLocale()).format(cal.getTime());
		}
		return value;
	}

	/**
	 * formatDateString - Format passed in date for the user and specified
	 * format style
	 */
	public static String formatDateString(String value, CmUser user, int format) {
		String date = null;
		try {
			Locale l = null;
			// A null user passes a null locale. Any exception returns the value as given.
			if (null == user) {
				l = null;
			} else {
				l = ((UserContext) user).getLocale();
			}
			date = CmUser.formatDate(value, l, format);
		} catch (Exception e) {
			date = value; // best effort
		}
		return date;
	}

	/**
	 * renderTime - Format a time to a string for a time.
	 */
	public static String renderTime(CmDataElement node) {
		String value;
		int style;
		CmUser user = (CmUser) node.getUser();
		if (((CmElement) node).isOfType(28)) {
			value = ((CmDataItemElement) node).getValue();
			style = getFormatStyle(node);
		} else if (((CmElement) node).isOfType(35)) {
			value = ((CmValidValueElement) node).getValue();
			style = getFormatStyle((CmDataElement) ((CmElement) node)
					.getParentElement());
		} else {
			DrLog.log(LWARN, null, "DrUtilities Invalid TIME type "
					+ ((CmElement) node).getTagName() + "."
					+ ((CmElement) node).getName());
			return "";
		}

		// A null or blank value renders the current time in the user's locale, so the node's user
		// must be a UserContext here.
		if (value != null && !value.trim().equals("")) {
			value = formatTimeString(value, user, style);
		} else {
			GregorianCalendar cal = new GregorianCalendar(((UserContext) user)
					.getLocale());
			value = DateFormat.getTimeInstance(style,
					((UserContext) user).getLocale()).format(cal.getTime());
		}
		return value;
	}

	/**
	 * renderNumber - Resolve the correct string value for a number.
	 */
	public static String renderNumber(CmDataElement node) {
		String value;
		// Types other than 26 and 35 give null, and so does a blank value once it reaches
		// formatNum.
		if (((CmElement) node).isOfType(26)) {
			value = ((CmDataItemElement) node).getValue();
		} else if (((CmElement) node).isOfType(35)) {
			value = ((CmValidValueElement) node).getValue();
		} else {
			value = null;
		}

		CmUser user = (CmUser) node.getUser();
		return formatNum(value, ((UserContext) user).getLocale());
	}

	public static String formatNum(String num, Locale loc) {
		// Null or blank input gives null, not an empty string.
		if (null == num) {
			return null;
		}

		String s = num.trim();
		if (s.length() == 0) {
			return null;
		}

		// With Locale.US and grouping off, "1234.50" becomes "1234.5" and "1234567" gets no
		// separators. The default formatter keeps at most three fraction digits, so "3.14159"
		// becomes "3.142".
		NumberFormat nf = NumberFormat.getInstance(loc); // treated as double
		nf.setGroupingUsed(false);
		try {
			// new Double parses Java number syntax whatever the locale, so "1,5" throws and the
			// input comes back unchanged. Locale.GERMANY turns "1234.5" into "1234,5".
			s = nf.format(new Double(s));
		} catch (Exception e) {
			DrLog.log(LWARN, null,
					"DrUtilities.formatNum coun't format the number " + num, e);
			s = num; // best effort, return as is
		}
		return s;
	}

	// parse the supplied time and reformat into the correct
	// date/time format for display in specified manner
	public static String formatTimeString(String value, CmUser user, int format) {
		String time = null;

		try {
			Locale l = null;
			if (null == user) {
				l = null;
			} else {
				l = ((UserContext) user).getLocale();
			}
			time = CmUser.formatTime(value, l, format);
		} catch (Exception e) {
			DrLog.log(LWARN, user,
					"DrUtilities.formatTimeString: could not format the time for "
							+ value, e);
			time = value; // fallback
		}
		return time;
	}

	public static int ppcTextWidth(String input) {
		// char width approx 7 pixels
		int width = input.length() * 7;
		return width;
	}

	// determine approx width for action in PPC
	public static int ppcButtonWidth(CmActionElement action) {
		int width = ppcTextWidth(((CmAliasableDataElement) action)
				.getCaptionText()) + 10;
		return width;
	}

	public static int ppcButtonWidth(String caption) {
		int width = ppcTextWidth(caption) + 10;
		return width;
	}

	/**
	 * isOfStyle: determine if node is instance of group with style that matches
	 * args
	 */
	public static boolean isOfStyle(CmDataElement node, int style) {
		if (null == node) {
			DrLog.log(LERR, null,
					"DrUtilities.isOfStyle found a null node.");
			return false;
		}
		boolean result = false;
		// Only types 14 and 15 carry a style; anything else gives false.
		if (((CmElement) node).isOfType(14)) {
			result = ((CmDataGroupElement) node).getStyle() == style;
		} else if (((CmElement) node).isOfType(15)) {
			result = ((CmGroupElement) node).getStyle() == style;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * processWhenSelected - Passes every when-selected element defined for the
	 * node to the state manager.
	 */
	public static void processWhenSelected(CmDataElement node,
			DrRenderer renderer) {
		if (ISDIAGVERBOSEON) {
			DrLog.log(LVERBOSE, null != node ? node.getUser() : null,
					"DrUtilities.whenSelected "
							+ ((CmElement) node).getTagName() + "."
							+ ((CmElement) node).getName());
		}

		if (null == node) {
			DrLog.log(LERR, null != node ? node.getUser() : null,
					"DrUtilities.whenSelected the node element is null");
			return;
		}
		DrDataDefinition dataDef = (DrDataDefinition) renderer
				.getDataDefinition();

		DrStateMgr stateMgr = renderer.getStateManager();
		if (dataDef == null) {
			DrLog
					.log(
							LWARN,
							null,
							"DrUtilities.processWhenSelected() null datadef SOMETHING WRONG for "
									+ node);
			return;
		}
		WhenElement[] whens = null;
		// A DataException or a null array means no when element is processed.
		try {
			whens = dataDef.getWhenElements(node);
		} catch (DataException de) {
			return;
		}
		if (whens == null) {
			return;
		}

		// Only when elements of type 10 go to the state manager, in array order.
		for (int i = 0; i < whens.length; i++) {
			if (((CmDataElement) (Object) whens[i]).isOfType(10)) {
				CmWhenElement when = (CmWhenElement) (Object) (whens[i]);
				stateMgr.whenSelected(when);
			}
		}

	}

	/**
	 * deselectMyChildren - This method support the ability for a data item to
	 * set its children to non-selected state.
	 */
	public static void deselectMyChildren(CmDataElement element,
			DrDescriptor desc, DrRenderer renderer) {
		CmElement[] kids = ((CmElement) element).getChildElements();
		for (int i = 0; i < kids.length; i++) {
			// Only children that are currently selected are cleared. Each one's when elements are
			// processed right after it changes, in child order.
			if (kids[i] instanceof CmSelectable
					&& ((CmSelectable) kids[i]).isSelected()) {
				((CmSelectable) kids[i]).setSelected(false);
				processWhenSelected((CmDataElement) kids[i], renderer);
			}
		}
	}

	/**
	 * adjustMediaPath adjust the given media source according to the supplied
	 * URI parameter if necessary: a source that does not start with a forward
	 * slash is prefixed with the parent path of the URI. The supplied URI is
	 * presumed to be the parent data element tag.
	 */
	public static String adjustMediaPath(String source, String uri) {
		if (IDrDefines.ISDIAGHON) {
			DrLog.log(LDIAGH, null,
					"DrUtilities.adjustMediaPath source: " + source + ", uri is "
							+ uri);
		}
		if (source == null) {
			DrLog.log(LWARN, null,
					"DrUtilities.adjustMediaPath: null media source.");
			return null;
		}

		if (uri != null) {
			// the following gets the uri of the parent, and uses it as a prefix
			uri = uri.replace('.', '/');
			if (source.indexOf('/') != 0) {
				int index = uri.lastIndexOf('/');
				if (index > 0) {
					// there is at least one child, so we can use
					// the uri of the parent
					uri = uri.substring(0, index);
					source = uri + "/" + source;
				}
			}
		} else {
			DrLog
					.log(LWARN, null,
							"DrUtilities.adjustMediaPath null URI.  source='"
									+ source);
		}
		return source;
	}

	// returns the source if it is found as a resource, else the source
	// prefixed with the parent path of the uri if that is found, else the
	// source unchanged
	public static String findMediaPath(String source, String uri, Locale loc) {
		if (IDrDefines.ISDIAGHON) {
			DrLog.log(LDIAGH, null,
					"DrUtilities.findMediaPath source: " + source + ", uri is "
							+ uri);
		}
		if (source == null) {
			DrLog.log(LWARN, null,
					"DrUtilities.adjustMediaPath: null media source.");
			return null;
		}

		if (uri == null) {
			DrLog
					.log(
							LDIAGM,
							null,
							"DrUtilities.adjustMediaPath: null media uri, returning source "
									+ source);
			return source; // just return what we have
		}

		URL url = null;
		String insource = source;
		String result = null;
		// The plain source is tried first, and the uri-parent prefix is tried only when it is
		// missing. Unlike adjustMediaPath, the fallback also prefixes a source that begins with
		// "/". If both lookups fail, the plain source is returned.
		try {
			url = CmResourceSupplier.getResource(source, loc);
			result = source;
		} catch (MissingResourceException mre) {
			String tempSource = source;
			String tempUri = uri;

			tempUri = tempUri.replace('.', '/');
			int index = tempUri.lastIndexOf('/');
			if (index > 0) {
				// there is at least one child, so we can use
				// the uri of the parent
				tempUri = tempUri.substring(0, index);
				tempSource = tempUri + "/" + source;
			}
			try {

				url = CmResourceSupplier.getResource(tempSource, loc);
				result = tempSource;
			} catch (MissingResourceException mre2) {
				DrLog.log(LWARN, null,
						"DrUtilities.adjustMediaPath: resource not found", mre2);
			}
		}

		if (result == null) {
			result = source;
		}
		return result;
	}

	/**
	 * formatErrorForHTML - This will format the passed in error as an HTML
	 * table, one line per row, with alternating color shades for easy reading.
	 */
	public static StringBuffer formatErrorForHTML(StringBuffer sbError) {

		// Both characters act as delimiters, so CRLF pairs and blank lines produce no empty rows.
		StringTokenizer st = new StringTokenizer(sbError.toString(), "\r\n");
		boolean bHighlight = true;
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println("<body><table>");
		while (st.hasMoreTokens()) {
			String sLine = st.nextToken();
			// The flag flips before each row, so the first row is white and the rows then
			// alternate with the shaded color.
			bHighlight = !bHighlight;
			if (bHighlight) {
				pw.println("<tr><td nowrap bgColor=\"#FFF8DC\">");
			} else {
				pw.println("<tr><td nowrap bgColor=\"white\">");
			}
			// Lines whose trimmed text starts with "at", such as stack frames, are indented.
			if (sLine.trim().startsWith("at")) {
				pw.print("&nbsp;&nbsp;&nbsp;");
			}
			pw.print(sLine);
			pw.println("</td></tr>");
		}
		pw.println("</table>");
		pw.flush();
		return sw.getBuffer();
	}

	/**
	 * isContextMenuAllowed - Returns false for nodes that have no parent or
	 * where the node or its parent is of a type that takes no context menu.
	 */
	public static boolean isContextMenuAllowed(CmDataElement node) {
		int type = ((CmElement) node).getType();
		CmElement parent = ((CmElement) node).getParentElement();
		// A node without a parent never gets a context menu.
		if (parent == null) {
			return false;
		}
		int typeP = parent.getType();
		// Types 16, 19, 18 and 21 are refused for the node itself. For the parent only 19, 18 and
		// 21 are refused, so a type-16 parent still allows a menu.
		if (16 == type || 19 == type
				|| 18 == type || 21 == type) {
			return false;
		}
		if (19 == typeP || 18 == typeP
				|| 21 == typeP) {
			return false;
		}

		return true;

	}

	/**
	 * isACustomActionsPanel - This method will return true if the group panel
	 * contains children that are action elements and no other.
	 */
	public static boolean isACustomActionsPanel(CmDataElement groupActions) {
		boolean customActions = false;
		// an action could be only children of the group action container.
		if (((CmElement) groupActions).isOfType(15)) {
			Vector kids = groupActions.getLogicalChildren();
			if (null != kids) {
				// The result is true only if there is at least one non-null child and every
				// non-null child is type 23. An empty group, or a node that is not type 15, gives
				// false.
				for (int i = 0; i < kids.size(); i++) {
					Object kid = kids.elementAt(i);
					if (null != kid) {
						CmDataElement kidNode = (CmDataElement) kid;
						if (!((CmElement) kidNode).isOfType(23)) {
							customActions = false;
							break;
						} else {
							customActions = true;
						}
					}
				}
			}
		}
		return customActions;
	}

	/**
	 * setGroup - This method will set the group that is passed in to a shown
	 * state.
	 */
	public static void setGroup(CmDataElement current, CmDataElement parent) {
		// This matches setGroupSelected. If current is not a child of parent, every selectable
		// child of parent is deselected.
		current.setAttribute("SHOWN", "TRUE");
		current.setAttribute("SELECTED", "TRUE");

		// we now need to set all the rest of the children to selected=false
		CmElement[] groups = ((CmElement) parent).getChildElements();
		for (int j = 0; j < groups.length; j++) {
			if (groups[j] != current && groups[j] instanceof CmSelectable) {
				((CmSelectable) groups[j]).setSelected(false);
			}
		}
	}

	/**
	 * isThereHtmlText - This method will be used to see if there is any html
	 * that should be embeded into any of the widgets that we are going to
	 * render. This text starts with <html>
	 */
	public static boolean isThereHtmlText(String text) {
		boolean html = false;

		if (text != null) {
			if (!text.trim().equals("")) {
				// The check is case-sensitive and runs on the untrimmed text, so " <html>x" and
				// "<HTML>x" both give false.
				if (text.startsWith("<html>")) {
					html = true;
				}
			} else {
				html = false;
			}
		} else {

			if (ISDIAGMON)
				DrLog.log(LDIAGM, null,
						"DrUtilities.isThereHTmlText no text to check for html tags");
			html = false;
		}
		if (ISDIAGMON) {
			DrLog
					.log(LDIAGM, null,
							"DrUtilities.isThereHTmlText does the text begin with <html> "
									+ html + " here is the text " + text);
		}
		return html;
	}

	/**
	 * stripHtmlTags - This method will be used to strip the HTML tags off the
	 * text before the panel is rendered since a <html> tag in the text fiels
	 * will not be recognized. This method will return the text with no <html>
	 * tags.
	 */
	public static String stripHtmlTags(String text) {

		String str = text;
		if (text != null) {
			if (ISDIAGVERBOSEON) {
				DrLog.log(LVERBOSE, null,
						"DrUtilities.stripHtmlTags the starting str is " + str);
			}
			// Everything before and including the first "<html>" is dropped. Together with the cut
			// at "</html>" below, "x<html>abc</html>y" becomes "abc". Text with neither tag comes
			// back unchanged.
			int start = str.indexOf("<html>");
			int end = start + 6;
			if (start > -1) {
				str = str.substring(end);
			}
			if (ISDIAGVERBOSEON) {
				DrLog
						.log(LVERBOSE, null,
								"DrUtilities.stripHtmlTags the str w/out <html> is "
										+ str);
			}
			// Cuts from the first "</html>" onward, so "abc</html>y" becomes "abc".
			start = str.indexOf("</html>");
			end = start + 7;
			if (start > -1) {
				str = str.substring(0, start);
			}
			if (ISDIAGVERBOSEON) {
				DrLog
						.log(LVERBOSE, null,
								"DrUtilities.stripHtmlTags the str w/out </html> is "
										+ str);
			}

		} else {

			if (ISDIAGMON)
				DrLog.log(LDIAGM, null,
						"DrUtilities.stripHtmlTags no text to strip tags from");
		}
		if (ISDIAGVERBOSEON) {
			DrLog.log(LVERBOSE, null,
					"DrUtilities.stripHtmlTags the final str is " + str);
		}
		return str;
	}

	/**
	 * stripAllHtmlTags - This method will be used to strip the HTML tags off
	 * the text before the panel is rendered since a html tag in the text fiels
	 * will not be recognized. This method will call the stripHtmlTags method
	 * and then replace any remaining tags with a blank.
	 */
	public static String stripAllHtmlTags(String text) {

		String str = text;
		str = stripHtmlTags(str);
		if (text != null) {
			if (ISDIAGVERBOSEON) {
				DrLog.log(LVERBOSE, null,
						"DrUtilities.stripAllHtmlTags the starting str is "
								+ str);
			}
			int start = str.indexOf("<");
			int end = start > -1 ? str.indexOf(">", start) : -1;
			// Each pass replaces one "<...>" run of at least two characters with a single space,
			// so the string shrinks and the loop ends. For example, "<b>Hi</b>" becomes " Hi ". A
			// "<" with no later ">" stops the loop, and the rest of the text is kept as it is.
			while (start > -1 && start < str.length() && end > -1
					&& end < str.length()) {
				String first = str.substring(0, start);
				String last = str.substring(end + 1);
				str = first + " " + last;
				if (ISDIAGVERBOSEON) {
					DrLog
							.log(LVERBOSE, null,
									"DrUtilities.stripAllHtmlTags the new string str is "
											+ str);
				}
				start = str.indexOf("<");
				end = start > -1 ? str.indexOf(">", start) : -1;
			}
		} else {

			if (ISDIAGMON)
				DrLog.log(LDIAGM, null,
						"DrUtilities.stripAllHtmlTags no text to strip tags from");
		}
		if (ISDIAGVERBOSEON) {
			DrLog.log(LVERBOSE, null,
					"DrUtilities.stripAllHtmlTags the fianl str is " + str);
		}
		return str;
	}

	/**
	 * getActualCaptionText - This method will call the get CaptionText In HTML
	 * method and obtain to HTML formated text from the client factory. If the
	 * caption is null then return the value of the data item.
	 */
	public static String getActualCaptionText(CmDataElement node) {
		String captext = null;
		// The NullPointerException catch also covers a type-200 node that has no parent element.
		// Any such failure gives a single-space caption.
		try {
			captext = node.getCaptionTextInHTML();

			if (captext == null
					&& ((CmElement) node).isOfType(200)
					&& ((CmElement) node).getParentElement().isOfType(
							21)) {
				captext = ((CmDataItemElement) node).getValue();

				// if null use " " because renderer doesnt like empty string
				// caption
				if (null == captext) {
					captext = " ";
				}
			}

		} catch (NullPointerException e) {
			// if null use " " because renderer doesnt like empty string
			// caption
			captext = " ";
			DrLog.log(LWARN, ((DrRenderer) node.getRenderer()).getUser(),
					"null caption text", e);
		}

		// strip off the html tags because rendering captions will not
		// render properly with them.
		if (isThereHtmlText(captext)) {
			// The stripped caption is written back to the node, so later reads of its caption text
			// no longer carry the markup.
			captext = stripAllHtmlTags(captext);
			node.setCaptionText(captext);
		}

		return captext;
	}

	/**
	 * getStyleInfo - Returns the style info of the component. If the component
	 * is null, the style info of a new WComponent is returned; if the component
	 * has no style info, the style info for its class is taken from the
	 * current skin.
	 */
	public static AStyleInfo getStyleInfo(WComponent comp, DrRenderer renderer) {
		AStyleInfo style = null;
		try {
			// A null comp falls back to the style info of a new WComponent.
			style = comp.getStyleInfo();
		} catch (NullPointerException npe) {
			Object user = null;
			if (renderer != null)
				user = renderer.getUser(); // null is okay for above
			DrLog.log(LWARN, user,
					"DrUtilitiesgetStyleInfo: invoked with null component", npe);
			return new WComponent().getStyleInfo();
		}
		// The skin manager is created once and stored in the renderer manager's reusable info, so
		// later calls share it.
		if (style == null) {
			DrReuseableWCLInfo reuse = renderer.getRendererManager()
					.getReusableWCLInfo();
			if (reuse.skinManager == null)
				reuse.skinManager = new DefaultSkinManager();
			ISkinManager skinMgr = reuse.skinManager;
			ISkin skin = skinMgr.getCurrentSkin();
			style = skin.getStyleInfo(comp.getClass());
		}
		return style;
	}

	/**
	 * getAllComponentIdsInLayout - Recursively collects into the vector the
	 * non-null ids of all components in the layout, except those equal to the
	 * exclude string.
	 */
	public static void getAllComponentIdsInLayout(WContainer layout, Vector v,
			String exclude) {
		int childCount = layout.getChildComponentCount();
		WComponent comp = null;
		for (int i = 0; i < childCount; i++) {
			comp = layout.getChildComponent(i);
			if (comp != null) {
				// A nested container's ids are added before its own id. Ids equal to exclude after
				// trimming, ignoring case, are skipped, and exclude must not be null. Duplicate
				// ids are not removed.
				if (comp.isOfType(WContainer.WCONTAINER_TYPE)) {
					getAllComponentIdsInLayout((WContainer) comp, v, exclude);
				}

				if (comp.getID() != null
						&& !comp.getID().trim().equalsIgnoreCase(exclude.trim()))
					v.add(comp.getID());
			}
		}
	}

	public static CmDataGroupElement getParentDataGroupElement(
			CmDataElement element) {
		CmElement parent = ((CmElement) element).getParentElement();
		if (parent == null) {
			return null;
		}
		if (parent.isOfType(14)) {
			return (CmDataGroupElement) parent;
		}
		// Finds the nearest ancestor of type 14, or null if there is none.
		while (parent != null && !parent.isOfType(14)) {
			parent = parent.getParentElement();
		}
		if (parent != null)
			return (CmDataGroupElement) parent;
		return null;
	}

	public static boolean isDummyTreeNode(DrTreeNode node,
			CmDataElement dataElement) {
		if (null == dataElement) {
			return true;
		}
		// get the parent tree node
		DrTreeNode parentNode = (DrTreeNode) node.getParent();
		// get the parent data element
		CmDataElement parentElement = parentNode.getDataEl();
		// A missing data element, or one equal to the parent tree node's element, marks a dummy
		// node. The tree node must have a parent.
		if (parentElement == dataElement) {
			return true;
		}
		return false;
	}

	/**
	 * setId - Assign a unique identifier for a component. The component id will
	 * be prefixed with the element name, if it has one, and the optional extra
	 * string.
	 */
	public static void setId(WComponent component, CmElement cmElement,
			String extraText) {
		StringBuffer id = new StringBuffer();
		// The name and the extra text are each followed by "_", and only when they are non-null.
		if (null != cmElement.getName()) {
			id.append(cmElement.getName());
			id.append("_");
		}
		if (null != extraText) {
			id.append(extraText);
			id.append("_");
		}
		id.append(component.getID());
		String idString = id.toString();
		// replace dots with underscores
		idString = idString.replace('.', '_');
		component.setID(idString);
	}

	/**
	 * setId - Assign a unique identifier for a component. The component id will
	 * be prefixed with the element name, if it has one.
	 */
	public static void setId(WComponent component, CmElement cmElement) {

		setId(component, cmElement, null);
	}

	public static void addOnclickFormSubmit(WComponent comp) {
		if (comp.isOfType(AWInputComponent.AWINPUTCOMPONENT_TYPE)) {
			AWInputComponent inputComp = (AWInputComponent) comp;
			StringBuffer onClick = new StringBuffer();
			if (inputComp.getOnClick() != null) {
				onClick.append(inputComp.getOnClick());
			}
			// This is appended after any existing onclick script. The trailing "return false"
			// cancels the browser's default handling of the click once the form has been
			// submitted.
			onClick.append("form.submit();return false;");
			inputComp.setOnClick(onClick.toString());
		} else {
			DrLog.log(LWARN, null, "DrUtilities.addOnclickFormSubmit "
					+ "the comp " + comp + " is not a type "
					+ "AWInputComponent, thus did not set the onclick.");
		}
	}

	/**
	 * addGoButton - This will add a Go button to the main body, and make a
	 * change of the selection box or combo box click the Go button.
	 */
	public static void addGoButton(DrRenderer renderer, WContainer mainBody,
			WComponent body) {
		String goText = "";
		goText = ((CmUser) renderer.getUser()).getString(
				"com.ibm.webnav.html32.WnHtml32MRI", "022");
		// The id adds the hex identity hash of body, so Go buttons made for different bodies
		// normally get different ids. The onChange script below clicks the button through its
		// name.
		WButton goButton = new WButton("go"
				+ Integer.toHexString(System.identityHashCode(body)), goText);
		goButton.setSubmit(true);

		addOnclickFormSubmit(goButton);

		mainBody.add(goButton);

		// align the button to the top left
		if (mainBody.isOfType(WBoxLayout.WBOXLAYOUT_TYPE)) {
			AWSimpleLayout layout = (WBoxLayout) mainBody;
			WBoxLayout layout2 = (WBoxLayout) mainBody;
			layout.setAlignment(goButton, "topleft");
		}

		// When the onchange occurs we'll click() on the go button.
		StringBuffer onChange = new StringBuffer();
		// The click is appended after any existing onChange script, so that script still runs
		// first.
		String onChangeAction = ((AWInputComponent) goButton).getName()
				+ ".click();";

		if (body.isOfType(WSelectionBox.WSELECTIONBOX_TYPE)) {
			WSelectionBox inputComp = (WSelectionBox) body;
			if (inputComp.getOnChange() != null) {
				onChange.append(inputComp.getOnChange());
			}
			onChange.append(onChangeAction);
			inputComp.setOnChange(onChange.toString());
		} else if (body.isOfType(WComboBox.WCOMBOBOX_TYPE)) {
			WComboBox inputComp = (WComboBox) body;
			if (inputComp.getOnChange() != null) {
				onChange.append(inputComp.getOnChange());
			}
			onChange.append(onChangeAction);
			inputComp.setOnChange(onChange.toString());
		} else {
			DrLog.log(LWARN, null,
					"DrUtilities.addGoButton() " + "the comp " + body
							+ " is not a WSelectionBox or a WComboBox, "
							+ "thus did not set the onChange.");
		}
	}

	public static void setAccessKey(CmDataElement node,
			AWInputComponent wcomponent) {
		// this is use to make sure the alt characteristic has the underlined
		// character on the web page.
		node.getCaptionTextInHTML();
		char accessKey = node.getCaptionMnemonic();
		// A mnemonic of 0 means none, and the component's access key is left as it is.
		if (accessKey != 0) {

			String mnemonic = "" + accessKey;
			// For example, 'F' becomes the access key "f".
			mnemonic = mnemonic.toLowerCase();
			wcomponent.setAccessKey(mnemonic);
		}
	}

	/**
	 * Gets the caption for a component.
	 * If the component has a non-null accessKey, underline it in the caption.
	 */
	public static WContainer getCaptionComponent(CmDataElement node){
		WContainer outerContainer = new WContainer();
		WContentMarkup captionContents = new WContentMarkup();
		String captext = " ";
		try {
			captext = node.getCaptionTextInHTML();

			if (captext == null
					&& ((CmElement) node).isOfType(200)
					&& ((CmElement) node).getParentElement().isOfType(
							21)) {
				captext = ((CmDataItemElement) node).getValue();

				// if null use " " because renderer doesnt like empty string
				// caption
				if (null == captext) {
					captext = " ";
				}
			}

		} catch (NullPointerException e) {
			// if null use " " because renderer doesnt like empty string
			// caption
			captext = " ";
			DrLog.log(LWARN, ((DrRenderer) node.getRenderer()).getUser(),
					"null caption text", e);
		}
		
		char accessKey = node.getCaptionMnemonic();
		if (accessKey != 0) {
			CmMetaElement captionMetaElement = node.getCaptionElement();
			if(captionMetaElement!=null){
				CmTextElement captionTextElement = captionMetaElement.getMetaTextElement();
				if(captionTextElement!=null){
					Vector strings = captionTextElement.getStrings();
					// The mnemonic is underlined only when the caption text element holds exactly
					// two strings, and it is placed between them. For example, "Fi" and "e" with
					// key 'l' give "Fi<u>l</u>e". When this happens, the markup replaces the
					// caption read above.
					if(strings.size()==2){
						StringBuffer newCaption = new StringBuffer();
						newCaption.append(((StringBuffer)strings.get(0)).toString());
						newCaption.append("<u>");
						newCaption.append(accessKey);
						newCaption.append("</u>");
						newCaption.append(((StringBuffer)strings.get(1)).toString());
						captext=newCaption.toString();
					}
				}
			}
		}

		captionContents.setMarkup(captext, new RendererInfo(RendererInfo.HTML_ALL));
		
		outerContainer.add(captionContents);
		
		return outerContainer;
	}

	// bidirectional property values
	private static String RTL = "TRUE";
	private static String LTR = "FALSE";
	private static String BIDI_INHERIT = "INHERIT";

	public static void orient(WComponent comp, CmDataElement node) {
		if( node== null) {
			return;
		}
		if( comp == null) {
			return;
	    }
		String bidiProp = node.getStyleProperty("BIDIRECTIONAL");
		// Precedence is: the node's own BIDIRECTIONAL value unless it is INHERIT, then the nearest
		// ancestor's non-INHERIT value, then the orientation of the user's locale. Values match
		// case-insensitively.
		if (bidiProp != null && !bidiProp.equalsIgnoreCase(BIDI_INHERIT)) {
			orient(comp, bidiProp);
			return;
		}

		// inherit the setting from the nearest parent that has one
		bidiProp = null;
		CmDataElement parent = (CmDataElement) ((CmElement) node).getParentElement();
		boolean inherit = true;
		// The walk stops at the first ancestor with a non-INHERIT value. Otherwise bidiProp is
		// null.
		while (parent != null && inherit) {
			bidiProp = parent.getStyleProperty("BIDIRECTIONAL");
			if (bidiProp != null 
				&& !bidiProp.equalsIgnoreCase(BIDI_INHERIT)) {
				inherit = false;
			}
			parent = (CmDataElement) ((CmElement) parent).getParentElement();
		}
		if (inherit) {
			bidiProp = null;
		}

		// Only a null result falls back to the locale, which requires the node's user to be a
		// UserContext.
		if( bidiProp == null ) {
			comp.setComponentOrientation(ComponentOrientation.getOrientation(
			((UserContext) node.getUser()).getLocale()));
		}
		else {
			orient(comp, bidiProp );
		}
		
	} // orient

	/**
	 * "TRUE" means right-to-left and "FALSE" means left-to-right. Any other value is logged and
	 * the orientation is left unchanged.
	 */
	private static void orient(WComponent comp, String bidiProp) {
		if (bidiProp.equalsIgnoreCase(LTR)) {
			comp.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		} else if (bidiProp.equalsIgnoreCase(RTL)) {
			comp.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		} else {
			DrLog.log(LWARN, null,
					"DrUtilities.orient: unexpected bidi setting:'"
							+ bidiProp );
		}
	} // orient
}
