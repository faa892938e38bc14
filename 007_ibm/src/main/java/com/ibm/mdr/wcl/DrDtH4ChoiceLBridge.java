/*
 * Builds the on-screen layout for a choice element and the client-side script that lets its
 * options enable or disable other inputs. It gets the element's DrChoiceCreator from its
 * descriptor, places each logical child option in a grid or a vertical box, and collects
 * per-option disable markup from the choice layout. It then appends script that fills the
 * actualElementsToChange and selectionElementsToChange arrays for the choice group. The head
 * markup goes into the new layout and into any layout the choice layout already holds. Finally it
 * installs the result as the node's actual layout, wrapping it with the context menu when the
 * caption did not take the menu.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WGridLayout;
import com.ibm.ps.wcl.core.markup.AWMarkup;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.renderer.RendererInfo;

import java.util.Vector;

public class DrDtH4ChoiceLBridge
	extends DrDtH4GroupLBridge
	implements IDrChoiceLBridge {

	private static String CLAS = "DrDrH4ChoiceLBridge"; //$NON-NLS-1$

	private static boolean DEBUG = false;

	public void createLayout(DrChoiceLayout choiceLayout, CmChoiceElement node, DrRenderer renderer) {
		final String METH = "createLayout"; //$NON-NLS-1$
		DrDescriptor choiceDescriptor = null;
		DrChoiceCreator choiceCreator = null;
		try {
			// A node whose user object is not a DrDescriptor ends up here with the descriptor left
			// null, so it takes the warning-and-return path below instead of throwing.
			choiceDescriptor = (DrDescriptor) ((CmDataElement) node).getUserObject();
		} catch (Exception e) {
		}

		if (choiceDescriptor != null && choiceDescriptor.creator != null
			&& choiceDescriptor.creator instanceof DrChoiceCreator) {
			choiceCreator = (DrChoiceCreator) choiceDescriptor.creator;
		} else {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS
				+ "." //$NON-NLS-1$
				+ METH
				+ ": Invalid/Null Descriptor/creator for node " //$NON-NLS-1$
				+ node
				+ " Name:" //$NON-NLS-1$
				+ ((CmElement) node).getName()
				+ " Tag:" //$NON-NLS-1$
				+ ((CmElement) node).getTagName());
			return;
		}

		WComponent contextMenu = choiceCreator.getContextMenuComponent();
		boolean addedContextMenu =
			choiceLayout.addContextMenuToCaption(choiceCreator.getCaptionComponent(), contextMenu);

		// Children are laid out before the grid or box is filled, so the option components that
		// the loop below places already exist.
		choiceLayout.recurseChildren(node, renderer);
		choiceDescriptor.layout = choiceLayout;
		int iRows = ((CmDataElement) node).getIntStyleProperty("ROWS", -1); //$NON-NLS-1$
		int iCols = ((CmDataElement) node).getIntStyleProperty("COLUMNS", -1); //$NON-NLS-1$

		// Set up the layout for the choice or subchoice

		AWSimpleLayout layout = null;
		boolean useGrid = false;
		// A grid is used only when both ROWS and COLUMNS are positive; the default of -1 means
		// unset. For example, ROWS=2 and COLUMNS=3 give a 2x3 grid, while ROWS=2 alone falls back
		// to a vertical box.
		if (iRows > 0 && iCols > 0) {
			layout = new WGridLayout(iRows, iCols);
			useGrid = true;
		} else {
			layout = new WBoxLayout();
			((WBoxLayout) layout).setOrientation("vertical"); //$NON-NLS-1$
			((WBoxLayout) layout).setWidth(null);
		}

		layout.setGap(5);
		Vector choices = ((CmDataElement) node).getLogicalChildren();
		CmDataElement curElement = null;
		WComponent additionalComponent = null;
		DrDescriptor curDescriptor = null;
		DrCreator curCreator = null;
		StringBuffer markup = new StringBuffer();
		WHeadMarkup markupComp = null;

		// Option i is paired with the creator's additional component at the same index, so the
		// option order and the component order must match.
		for (int i = 0; i < choices.size(); i++) {

			choiceLayout.associateSelectComponent(
				(CmDataElement) choices.elementAt(i),
				choiceCreator.getAdditionalComponent(i),
				renderer);

			if (useGrid) {
				choiceLayout.addToGrid((WGridLayout)layout, (CmDataElement) choices.elementAt(i), renderer);
				if (IDrDefines.ISDIAGMON) {
					DrLog.log(
						IDrDefines.LDIAGM,
						renderer.getUser(),
						CLAS + "." + METH + ": Set layout of CHOICE to a grid");
				}
			} else {
				choiceLayout.addToBox((WBoxLayout)layout, (CmDataElement) choices.elementAt(i), renderer);
				if (IDrDefines.ISDIAGMON) {
					DrLog.log(
						IDrDefines.LDIAGM,
						renderer.getUser(),
						CLAS + "." + METH + ": Set layout of CHOICE to a box");
				}
			}

			// layout the additional elements for this choice option and collect
			// the markup that enables or disables them on the client.
			// The script emitted below looks like this:
			// actualElementsToChange['selectionGroupName'] = new Array('elementName1','elementName2', ...)
			markupComp =
				choiceLayout.setDisableString(
					layout,
					(AWInputComponent) choiceCreator.getAdditionalComponent(i),
					(CmDataElement) choices.elementAt(i),
					((DrChoiceCreator)choiceDescriptor.creator).getChoiceGroupName());
			// Per-option disable markup is gathered ahead of the group arrays and is emitted in
			// front of the script block built below.
			if (markupComp != null) {
				markup.append(((AWMarkup) markupComp).getMarkup(new RendererInfo(RendererInfo.HTML_ALL)));
			}

		}

		DrChoiceCreator nodeCreator = (DrChoiceCreator) DrUtilities.getCreator(node);
		StringBuffer actualElementsToChange = new StringBuffer("actualElementsToChange['"); //$NON-NLS-1$
		actualElementsToChange.append(nodeCreator.getChoiceGroupName()).append(
			"'] = " //$NON-NLS-1$
			).append(
			"new Array('" //$NON-NLS-1$
			);
		// For group "g1" with elements a and b, the text becomes actualElementsToChange['g1'] =
		// new Array('a','b'); because each name gets a closing quote, the next gets ",'" first,
		// and the last gets ");".
		Vector v = choiceCreator.getActualElementsToChange();
		if (v != null && v.size() != 0) {
			for (int i = 0; i < v.size(); i++) {
				actualElementsToChange.append((String) v.elementAt(i)).append("'"); //$NON-NLS-1$
				if (i != v.size() - 1) {
					actualElementsToChange.append(",'"); //$NON-NLS-1$
				} else {
					actualElementsToChange.append(");"); //$NON-NLS-1$
				}
			}
		} else {
			// With no elements the buffer is emptied, so no statement for this array is emitted at
			// all, not even an empty one.
			actualElementsToChange.setLength(0);
		}

		StringBuffer selectionElementsToChange = new StringBuffer("selectionElementsToChange['"); //$NON-NLS-1$
		selectionElementsToChange.append(nodeCreator.getChoiceGroupName()).append(
			"'] = " //$NON-NLS-1$
			).append(
			"new Array('" //$NON-NLS-1$
			);
		// The same construction is used for the selection array, drawing its names from the
		// creator's selection list.
		v = choiceCreator.getSelectionElementsToChange();
		if (v != null && v.size() != 0) {
			for (int i = 0; i < v.size(); i++) {
				selectionElementsToChange.append((String) v.elementAt(i)).append("'"); //$NON-NLS-1$
				if (i != v.size() - 1) {
					selectionElementsToChange.append(",'"); //$NON-NLS-1$
				} else {
					selectionElementsToChange.append(");"); //$NON-NLS-1$
				}
			}
		} else {
			selectionElementsToChange.setLength(0);
		}

		WHeadMarkup headMarkup = new WHeadMarkup();
		markup
			.append("<script>") //$NON-NLS-1$
			.append((Object) actualElementsToChange)
			.append((Object) selectionElementsToChange)
			.append("</script>"); //$NON-NLS-1$
		((AWMarkup) headMarkup).setMarkup(markup.toString(), new RendererInfo(RendererInfo.HTML_ALL));
		// The same head markup is added to the newly built layout and also to whatever layout the
		// choice layout already holds.
		if (layout != null) {
			((WContainer) layout).add(headMarkup);
		}
		if (choiceLayout.getLayout() != null) {
			((WContainer) choiceLayout.getLayout()).add(headMarkup);
		}

		choiceLayout.setCaptionLayout(choiceCreator.getCaptionComponent());

		// If the caption could not take the context menu, a vertical box puts the menu at the top
		// right above the option layout, so the menu is still shown.
		if (!addedContextMenu && contextMenu != null) {
			WBoxLayout fullLayout = new WBoxLayout();
			((AWSimpleLayout) fullLayout).setWidth("0"); //$NON-NLS-1$
			fullLayout.setVertical();
			((WContainer) fullLayout).add(contextMenu);
			((AWSimpleLayout) fullLayout).setAlignment(contextMenu, "topright"); //$NON-NLS-1$
			((WContainer) fullLayout).add(layout);
			((AWSimpleLayout) fullLayout).setAlignment(layout, "topleft"); //$NON-NLS-1$

			choiceLayout.setActualLayout(node, fullLayout);
		} else {
			choiceLayout.setActualLayout(node, layout);
		}

	}

}
