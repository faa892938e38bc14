package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.WCheckBox;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.skin.AStyleInfo;

import java.util.Vector;

/**
 * Layout for choice elements.
 */
public class DrChoiceLayout extends DrGroupLayout {

	private static String CLAS = "DrChoiceLayout";
	private static boolean DEBUG = false;
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2000-2002";

	/**
	* Creates new layout. During this phase, look up the descriptor cached at the node from Lean Bridge
	* and invoke appropriate method on that instance
	* 
	* @param inNode Node in the model for which this layout is being created
	* @param renderer Associated renderer
	*/
	public void layout(CmDataElement inNode, DrRenderer renderer) {
		CmChoiceElement node = null;
		
		// Nodes that are not choice elements are logged and left without a layout.
		if((inNode == null) || (!(inNode instanceof CmChoiceElement))) {
				DrLog.log(IDrDefines.LWARN, renderer.getUser(),CLAS + ".layout: Cannot layout non-choice element node " + inNode + " Name:" +
								 ((inNode == null) ? "" : inNode.getName()) + " Tag:" + ((inNode == null) ? "" : inNode.getTagName()));
				//So, return without layout
				return;				
		}
		node = (CmChoiceElement) inNode;

		// get descriptor, which in *this* case is expected to carry an IDrChoiceLBridge
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);// This is the Choice Descriptor
		// A missing descriptor or bridge is only logged, and no layout is created for the node.
		if ((descriptor == null) || (descriptor.lBridge == null)) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(),CLAS + ".layout: Invalid/Null Descriptor/Bridge for node " + node + " Name:" +
						 node.getName() + " Tag:" + node.getTagName() + ". Cannot layout this element");
		}
		else {
			((IDrChoiceLBridge) descriptor.lBridge).createLayout(this, node, renderer);
		}
	}



	/**
	 * This method will set a string into the onclick property of the selection
	 * component( check box or radio button) of a choice element's children that
	 * can collapse on select value. On selection of  a choice children, if there is a sibling choice children, that
	 * need to be collapsed, this string will have the collapse/expand element ids and group names.
	 * Also retrieve markup component for the group (which will be null if it has already been added or was never 
	 * created).
	 *
	 * @param givenLayout Container into which the markup component for the group is to be added, if it hasn't been already.
	 * @param selectComponent Check Box or Radio for the given node
	 * @param kidNode CMbridge node that is optional may have children like markups, images, Entryfields,Labels etc.
	 * @param groupName Unique group name for group of children.
	 * @return WHeadMarkup to be added to the panel, or null if there is nothing to change.
	 */
	public WHeadMarkup setDisableString(WContainer givenLayout, AWInputComponent selectComponent,
										CmDataElement kidNode, String groupName) {

		// Builds the onclick handler for a choice child's selection component. It also builds a
		// head script that lists the element ids and group names that the click toggles.
		StringBuffer tempSb = new StringBuffer();
		StringBuffer disableElementsString = new StringBuffer("elementsToChange['");
		disableElementsString.append(selectComponent.getID()).append("'] = new Array('");
		StringBuffer disableGroupsString = new StringBuffer("groupsToChange['");
		disableGroupsString.append(selectComponent.getID()).append("'] = new Array('");
		DrChoiceCreator chCreator = null;

		// The choice creator is looked up only when the parent element is of type 16. In every
		// other case chCreator stays null.
		if(((CmElement) kidNode).getParentElement().isOfType(16)) {
			chCreator = (DrChoiceCreator) DrUtilities.getCreator((CmChoiceElement) ((CmElement) kidNode).getParentElement());
		}

		if (chCreator != null) {
			chCreator.addSelectionElementToChange(selectComponent.getID());
		}

		// Collect the ids of the components that have to be toggled and store them in the creator
		DrUtilities.getDescriptor(kidNode);
		DrCreator creator = DrUtilities.getCreator(kidNode);
		WComponent body=null;
		boolean haveGrId= false;
		boolean haveGpName=false;
		if(((CmElement) kidNode).isOfType(200)) {
			if ((body = creator.getBodyComponent()) != null) {
				WComponent layout = DrUtilities.getLayout(kidNode).getLayout();
				// Ids of all components in the node's layout
				if(layout.isOfType(WContainer.WCONTAINER_TYPE)) {
					Vector v = new Vector();
					DrUtilities.getAllComponentIdsInLayout((WContainer) layout, v, selectComponent.getID());

					// Ids are gathered only when the parent choice creator was found. Without it,
					// no element ids reach the script and haveGrId stays false.
					if ((v != null) && (chCreator != null)) {
						String tempStr = "";
						for (int x=0; x < v.size(); x++) {
							tempStr = ((String)v.elementAt(x)).trim();
							chCreator.addActualElementToChange(tempStr);
							// This looks for the quoted id in the text built so far, so an id
							// that is already listed is not appended a second time.
							if(disableElementsString.toString().indexOf("'" + tempStr + "'") == -1) {
								disableElementsString.append(tempStr).append("','");
								haveGrId = true;
							} // if
						} // for
					} // if
				}
				if(body.isOfType(WContainer.WCONTAINER_TYPE)) {
					Vector v = new Vector();
					DrUtilities.getAllComponentIdsInLayout((WContainer) body, v, selectComponent.getID());
					if ((v != null) && (chCreator != null)) {
						String tempStr = "";
						for (int x=0; x < v.size(); x++) {
							tempStr = ((String)v.elementAt(x)).trim();
							chCreator.addActualElementToChange(tempStr);
							if(disableElementsString.toString().indexOf("'" + tempStr + "'") == -1) {
								disableElementsString.append(tempStr).append("','");
								haveGrId = true;
							} // if
						} // for
					} // if
				}
				if (chCreator != null) {
					// The body id is stored in the creator but is never written into the script
					// string.
					chCreator.addActualElementToChange(body.getID());
				}
			} // if body != null
		} // if data
		else if(((CmElement) kidNode).isOfType(15)) {
			DrGroupLayout gpLayout = (DrGroupLayout) DrUtilities.getLayout(kidNode);
			String gpName = gpLayout.getGroupName();
			// For example, with group "g1" this gives "groupsToChange['cb1'] = new Array('g1'",
			// and ");" is added later.
			disableGroupsString.append(gpName).append("'");
			if(gpLayout.getMarkupComponent()!=null) {
				givenLayout.add(gpLayout.getMarkupComponent());
			}
			haveGpName = true;
		} // if group


		// Finish off the disable lists...
		if(haveGpName) {
			disableGroupsString.append(");");
		}
		else {
			// An unused list is cleared so that it adds nothing to the emitted script.
			disableGroupsString.setLength(0);
		} // if

		if(haveGrId) {
			// The buffer ends in "','", so cutting two characters keeps the closing quote of the
			// last id. For example, "new Array('a','b','" becomes "new Array('a','b'" and then
			// "new Array('a','b');".
			disableElementsString.setLength(disableElementsString.length() - 2);//To get rid of ',' in the string
			disableElementsString.append(");");
		}
		else {
			disableElementsString.setLength(0);
		} // if
	    

		// Append a processClick() call to the onclick handler of the selection component
		String type = selectComponent.isOfType(WCheckBox.WCHECKBOX_TYPE) ? "false" : "true" ;

		tempSb = new StringBuffer();
		// Any existing onclick handler is kept, and processClick runs after it. Each call to this
		// method appends one more processClick call.
		if (selectComponent.getOnClick() != null) {
			tempSb.append(selectComponent.getOnClick());
		}
	    tempSb.append("processClick('").append(selectComponent.getID()).append("', '").append(groupName);
	    tempSb.append("',").append(type).append(");");
	    selectComponent.setOnClick(tempSb.toString());

		// The onclick handler is already updated at this point, even when there is nothing to
		// toggle and null is returned.
		if(!haveGrId && !haveGpName) {
			return null;
		} // if

		// Emit the collected ids as a script in the page head
		WHeadMarkup headMarkup = new WHeadMarkup();
		tempSb = new StringBuffer();
		tempSb.append("<script>").append(disableElementsString).append(disableGroupsString).append("</script>");
		headMarkup.setMarkup(tempSb.toString(), new RendererInfo(RendererInfo.HTML_ALL));
		tempSb = null;
		return headMarkup;
	}

	/**
	* Private utility to set the no-wrap style on the given component
	*/
	private void setStyleProperties(WComponent component,DrRenderer renderer) {
		AStyleInfo style = DrUtilities.getStyleInfo(component,renderer);
		style.setStyleValue("wclTextComponent", "white-space", "nowrap");
		component.setStyleInfo(style);
	}

	/**
	 * Wraps the child's selection component and either its caption or its body in a horizontal
	 * box. The box then replaces that caption or body in the child's layout.
	 */
	public void associateSelectComponent(CmDataElement curChoice, WComponent selectComponent,
										 DrRenderer renderer) {
		DrLog.log(IDrDefines.LDIAGM, renderer.getUser(),CLAS + ".associateSelectComponent: Associating " + curChoice.getName() +
						 " with selection component " + selectComponent);
		DrLayout nodeLayout = DrUtilities.getLayout(curChoice);
		if (nodeLayout == null) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(),CLAS + ".associateSelectComponent: Layout created for node " +
							 curChoice.getName() + " passed in is null");
			return;
		}

		try {
			WBoxLayout updatedLayout = new WBoxLayout();// contains children horizontally
			updatedLayout.setHorizontal();
			updatedLayout.setWidth(null);
			// With a separate caption, the selection component goes beside the caption. Otherwise
			// it goes beside the body.
			if (DrUtilities.isSeperateCaptionNeeded(curChoice)) {
				if (curChoice.getCaptionElement() != null) {

					WComponent captionLayout = nodeLayout.getCaptionLayout();
					if (selectComponent != null) {
						updatedLayout.add(selectComponent);
						updatedLayout.setAlignment(selectComponent, "topleft");
					}
					if (captionLayout != null) {
						setStyleProperties(captionLayout, renderer);
						updatedLayout.add(captionLayout);
						updatedLayout.setAlignment(captionLayout, "topleft");
					}
					// This replaces the caption even when neither the select component nor the
					// caption layout was added.
					nodeLayout.setCaptionLayout(updatedLayout);
					DrLog.log(IDrDefines.LVERBOSE, renderer.getUser(),CLAS +
									 ".associateSelectComponent: Updated caption layout with the select component");
				}
				else {
					DrLog.log(IDrDefines.LWARN, renderer.getUser(),CLAS +
									 ".associateSelectComponent: No caption element avaible for " + curChoice.getName());
				}
			}
			else {
				WComponent bodyLayout = nodeLayout.getLayout();
				updatedLayout.add(selectComponent);
				updatedLayout.add(bodyLayout);
				updatedLayout.setAlignment(selectComponent, "topleft");
				updatedLayout.setAlignment(bodyLayout, "topleft");
				nodeLayout.setLayout(updatedLayout);
				DrLog.log(IDrDefines.LVERBOSE, renderer.getUser(),CLAS +
								 ".associateSelectComponent: Compositing body with selection component");
			}
		}
		catch(Exception e) {
			DrLog.log(IDrDefines.LVERBOSE, renderer.getUser(),CLAS +
							 ".associateSelectComponent: Cannot associate selection component for current choice child: " +
							 curChoice.getName() + " due to " + e);
			renderer.queueListenerException(e);
		}
	}


	/**
	* Adds the context menu component to the caption layout.
	*/
	public boolean addContextMenuToCaption(WComponent captionComponent, WComponent menuComponent) {
	// This returns true only when both the caption and the menu component are non-null.
	boolean addedContextMenu=false;
		if(captionComponent!=null) {
			WBoxLayout boxLayout = new WBoxLayout();
			boxLayout.setWidth("0");
			if(menuComponent!=null) {
				// Special case for the titled layouts.
				// If the captionComponent is a titled layout, then get its layout, add the contextComponent to the box layout and set alignment top right. 
				// Also, add remaining child components in the old box layout and set alignment left.
				if(captionComponent.isOfType(WTitledLayout.WTITLEDLAYOUT_TYPE)) {
					// For a titled layout, the menu sits top right in a vertical box, and the
					// titled layout's existing children are moved beneath it.
					WTitledLayout titledLayout = (WTitledLayout) captionComponent;
					boxLayout.setVertical();
					boxLayout.add(menuComponent);	
					boxLayout.setAlignment(menuComponent, "topright");
					int i;
					for(i=0; titledLayout.getChildComponentCount() > 0; ) {
						boxLayout.add(titledLayout.getChildComponent(i));
						boxLayout.setAlignment(titledLayout.getChildComponent(i), "left");
						titledLayout.remove(i);
					}
					titledLayout.add(boxLayout);
					// The caption layout that is set is this layout's own, not that of any node.
					setCaptionLayout(titledLayout);
				}
				// Otherwise, create a new horizontal box layout, add the captionLayout, align it top left, add the contextMenu, align it top right.
				else {
					// Otherwise the caption and the menu sit side by side, with the caption at top
					// left and the menu at top right.
					boxLayout.setHorizontal();
					boxLayout.add(captionComponent);
					boxLayout.setAlignment(captionComponent, "topleft");
					boxLayout.add(menuComponent);
					boxLayout.setAlignment(menuComponent, "topright");
					setCaptionLayout(boxLayout);
				}
				addedContextMenu= true;
			}		
		}
		return addedContextMenu;
	}
}
