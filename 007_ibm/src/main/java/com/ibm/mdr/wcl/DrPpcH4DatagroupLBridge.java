/*
 * Builds the PPC H4 widget trees for data groups in two modes. The serial mode shows only the
 * selected page, with navigation buttons beneath it. The selectable mode adds a row of buttons
 * under the tabs produced by createSelectableLayoutTabs. In both modes each button gets its own
 * command listener, registered on the button and on the node's descriptor. Custom action buttons
 * come from a custom actions page when one is set on the layout or found as the node's last
 * logical child, and addToForm then places the action and body parts onto the form.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmAliasableDataElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.ps.wcl.core.AWPage;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.layout.WBorderLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.skins.base.BaseSimpleLayoutStyleInfo;
import com.ibm.webnav.ui.WnUser;

import java.util.Vector;

/**
 * 
 * This class is a concrete instance of an
 * <code>IDrDataGroupLBridge</code> intended for PPC H4. It is
 * responsible for translating groups annotated with <code>datagroup</code>
 * into common PPC widget representations.
 * 
 */
public class DrPpcH4DatagroupLBridge extends DrPpcH4GroupLBridge
    implements IDrDataGroupLBridge {

    //  Class Name for this class
    private static final String CLAS = "DrPpcH4DatagroupLBridge";

    /**
     * Adds components to the form in a fixed order: the east region of the action layout, then its
     * west region, then the body. comActions must be a WBorderLayout and form a WContainer, or the
     * casts throw ClassCastException. A null comActions or comBody is skipped, and so is an empty
     * east or west region.
     */
    public void addToForm(WForm form, WComponent comSwitcher,
        WComponent comActions, WComponent comBody, DrRenderer renderer) {

        if (comActions != null) {
            // something more hacky required here
            WBorderLayout bLayout = (WBorderLayout) comActions;
            if (bLayout.getEast() != null)
                ((WContainer) form).add(bLayout.getEast());
        }
        if (comActions != null) {
            // something more hacky required here
            WBorderLayout bLayout = (WBorderLayout) comActions;
            if (bLayout.getWest() != null)
                ((WContainer) form).add(bLayout.getWest());
        }

        if (comBody != null)
            ((WContainer) form).add(comBody);

    }

    /**
     * Shows only the first selected page of node inside a horizontal box, and registers that box
     * as node's actual layout before anything else is built. A border layout inside the box holds
     * the page caption north, the page's own layout west and a button row south. The row holds
     * back and next, then either one button per custom action or finish and cancel. The widths of
     * the counted buttons are summed to choose whether the row lies flat or stacks.
     */
    public void createSerialLayout(DrDatagroupLayout layout,
        CmDataElement node, DrRenderer renderer) {

        // this is the component returned when we finish building the serial layout
        WBoxLayout box = new WBoxLayout();
        box.setGap(2);
        box.setWidth(null);
        box.setOrientation("horizontal");

        layout.setActualLayout(node, box);

        // get the pages
        Vector pages = DrUtilities.getPages(node);
        int size = pages.size();
        CmGroupElement lastOne = null;
        boolean bLastPage = false;
        // Stops at the first selected page, and bLastPage is true only when that page has the last
        // index. With pages A, B and C and B selected, lastOne is B and bLastPage stays false, so
        // next stays enabled and finish is disabled.
        for (int i = 0; i < size; i++) {
            CmGroupElement thePage = (CmGroupElement) pages.elementAt(i);

            if (!thePage.isSelected())
                continue;

            lastOne = thePage;

            if (i == size - 1)
                bLastPage = true;

            break;
        }

        BaseSimpleLayoutStyleInfo styleInfo = new BaseSimpleLayoutStyleInfo();
        styleInfo.setStyleValue(
            "wclSimpleLayout",
            "background-color", "#D1D9E8");
        box.setStyleInfo(styleInfo);

        WBorderLayout nLayout = new WBorderLayout();
        nLayout.setGap(1);
        nLayout.setWidth(null);

        box.add(nLayout);
        box.setAlignment(nLayout, "topleft");

        // When no page is selected, the border layout holds only the button row, and an error line
        // naming the node is written to standard error.
        if (lastOne != null) {
            String hint =
                ((CmDataElement) lastOne).getHintText();

            // recurseData must run before DrUtilities.getLayout so the selected page has a layout
            // to return; if getLayout still returns null, nothing of the page is added.
            layout.recurseData(lastOne);
            DrLayout theLastOne = DrUtilities.getLayout(lastOne);
            if (theLastOne != null) {
                if (DrUtilities
                    .isSeperateCaptionNeeded(lastOne)) {

                    // new layout
                    nLayout
                        .add(
                            theLastOne.getCaptionLayout(),
                            "north");
                    // The separate caption sits in the north region, above the page layout that
                    // goes west below.
                    nLayout.setAlignment(
                        theLastOne.getCaptionLayout(),
                        "topleft");
                }

                WComponent theActualLayout =
                    theLastOne.getLayout();

                // Only a titled layout takes the page's hint text, as its description; other
                // layouts get no hint.
                if (theActualLayout
                    .isOfType(WTitledLayout.WTITLEDLAYOUT_TYPE)) {
                    WTitledLayout titledLayout =
                        (WTitledLayout) theLastOne
                            .getLayout();
                    titledLayout.setDescription(hint);
                }

                nLayout.add(theActualLayout, "west");
                nLayout.setAlignment(theActualLayout, "topleft");

            }
        } else
            System.err.println(
                CLAS
                    + ".createSreialLayout() We did not have a selected page to display for "
                    + ((CmElement) node).getName());

        // navigation buttons
        int wTotal = 0;

        // theUser supplies the localised button texts and must be a WnUser. The descriptor must
        // exist, since every listener built below is registered on it.
        WnUser theUser = (WnUser) node.getUser();
        WBoxLayout bLayout = new WBoxLayout();
        bLayout.setGap(1);
        bLayout.setWidth(null);
        WButton tempButton = null;
        DrSerialCommandListener commandListener = null;
        DrDescriptor theDescriptor = DrUtilities.getDescriptor(node);

        // Write the back button
        tempButton = new WButton();
        tempButton
            .setText(theUser.getString("com.ibm.webnav.ui.WnUiMRI", "001"));

        // The back button's width is always counted toward wTotal, even when the button ends up
        // disabled.
        wTotal += DrUtilities.ppcButtonWidth(theUser.getString("com.ibm.webnav.ui.WnUiMRI", "001"));
        tempButton.setSubmit(true);

        // Compares by reference, so back is disabled only when the selected page is the very first
        // element. If no page is selected, lastOne is null and back stays enabled. pages must be
        // non-empty here, since Vector.firstElement throws NoSuchElementException on an empty
        // vector.
        if (lastOne == pages.firstElement()) {
            tempButton.setEnabled(false);
        }
        // Each button gets a fresh listener that is added both to the button and to the node's
        // descriptor, so the descriptor ends up holding one listener per button built here.
        commandListener =
            new DrSerialCommandListener(
                node,
                (DrRenderer) node.getRenderer(),
                tempButton);
        tempButton.addCommandListener(commandListener);
        theDescriptor.addListener(commandListener);
        bLayout.add(tempButton);

        // write the next button
        tempButton = new WButton();
        tempButton
            .setText(theUser.getString("com.ibm.webnav.ui.WnUiMRI", "002"));
        tempButton.setSubmit(true);

        // Next is disabled on the last page, and its width is then left out of wTotal, so a
        // disabled next does not push the row into stacking.
        if (bLastPage) {
            tempButton.setEnabled(false);
        } else {
            tempButton.setEnabled(true);
            wTotal += DrUtilities.ppcButtonWidth(theUser.getString("com.ibm.webnav.ui.WnUiMRI", "002"));
        }
        commandListener =
            new DrSerialCommandListener(
                node,
                (DrRenderer) node.getRenderer(),
                tempButton);
        tempButton.addCommandListener(commandListener);
        theDescriptor.addListener(commandListener);
        bLayout.add(tempButton);
        CmGroupElement customActionsContainer =
            layout.getCustomActionsPage();

        // Without a custom actions page on the layout, the node's last logical child is tested
        // instead. node must have at least one logical child, or elementAt(-1) throws
        // ArrayIndexOutOfBoundsException. A panel found here is kept only in the local variable
        // and is not stored on the layout.
        if (customActionsContainer == null) {
            Vector logicalChildren = node.getLogicalChildren();
            CmDataElement lastChild =
                (CmDataElement) logicalChildren.elementAt(
                    logicalChildren.size() - 1);
            //was a custom named panel used??
            if (DrUtilities.isACustomActionsPanel(lastChild))
                customActionsContainer = (CmGroupElement) lastChild;

        }

        // Write all the custom actions buttons
        if (customActionsContainer != null) {

            Vector elems =
                ((CmDataElement) customActionsContainer)
                    .getLogicalChildren();

            if (null != elems) {
                // Each non-null child must be a CmActionElement. Its caption becomes the button
                // text, its own width is added to wTotal, and its listener is told which action to
                // run. Null entries are skipped and add no width.
                for (int i = 0; i < elems.size(); i++) {
                    Object ob = elems.elementAt(i);
                    if (null != ob) {
                        CmActionElement actionElement = (CmActionElement) ob;

                        tempButton = new WButton();

                        tempButton.setText(
                            DrUtilities.getActualCaptionText(actionElement));
                        wTotal += DrUtilities.ppcButtonWidth(actionElement);
                        tempButton.setSubmit(true);
                        commandListener =
                            new DrSerialCommandListener(
                                node,
                                (DrRenderer) node.getRenderer(),
                                tempButton);
                        tempButton.addCommandListener(commandListener);
                        theDescriptor.addListener(commandListener);
                        commandListener.setCustomAction(
                            (CmActionElement) ob);
                        bLayout.add(tempButton);
                    }
                }
            } else {
                System.err.println(
                    "DrPpcH4DatagroupLBridge.createSerialLayout(): no child nodes to recurse so can not add custom actions.");
            }
        } else {

            // write the finish button
            tempButton = new WButton();
            tempButton.setText(
                theUser.getString(
                    "com.ibm.webnav.ui.WnUiMRI",
                    "003"));
            tempButton.setSubmit(true);

            // Finish mirrors next: it is enabled, and its width counted, only when the selected
            // page is the last one.
            if (bLastPage) {
                tempButton.setEnabled(true);
                wTotal += DrUtilities.ppcButtonWidth(theUser.getString("com.ibm.webnav.ui.WnUiMRI", "003"));
            } else {
                tempButton.setEnabled(false);
            }
            commandListener =
                new DrSerialCommandListener(
                    node,
                    (DrRenderer) node.getRenderer(),
                    tempButton);
            tempButton.addCommandListener(commandListener);
            theDescriptor.addListener(commandListener);
            bLayout.add(tempButton);

            // write the cancel button
            tempButton = new WButton();
            tempButton
                .setText(theUser.getString("com.ibm.webnav.ui.WnUiMRI", "004"));
            // Cancel is always enabled, and its width is always counted.
            wTotal += DrUtilities.ppcButtonWidth(theUser.getString("com.ibm.webnav.ui.WnUiMRI", "004"));

            tempButton.setSubmit(true);
            commandListener =
                new DrSerialCommandListener(
                    node,
                    (DrRenderer) node.getRenderer(),
                    tempButton);
            tempButton.addCommandListener(commandListener);
            theDescriptor.addListener(commandListener);
            bLayout.add(tempButton);
        }
        System.err.println("WTotal: " + wTotal);
        // stack the buttons vertically when they are too wide for one row
        if (wTotal < 205) {
        	// Example: back at 60, next at 60 and cancel at 80 give 200, which is below 205, so
        	// the row stays horizontal. Any total of 205 or more stacks the buttons.
        	bLayout.setOrientation("horizontal");
        }
        else {
        	bLayout.setOrientation("vertical");
        }

        // The button row takes the south region, under the caption and the page layout.
        nLayout.add(bLayout, "south");
        nLayout.setAlignment(bLayout, "topleft");

    }

    /**
     * Builds the tabs through createSelectableLayoutTabs and appends one horizontal button row
     * with gap 10. The row holds one button per custom action when a custom actions page exists,
     * and otherwise OK, cancel and a "?" button. Unlike the serial mode, no widths are summed and
     * the orientation is fixed.
     */
    public void createSelectableLayout(DrDatagroupLayout datagroupLayout,
        CmDataElement node, DrRenderer renderer) {

        WBoxLayout nLayout =
            createSelectableLayoutTabs(
                datagroupLayout,
                node,
                renderer);

        //  add the buttons here
        WnUser theUser = (WnUser) node.getUser();
        WBoxLayout bLayout = new WBoxLayout();
        bLayout.setGap(10);
        bLayout.setWidth(null);
        bLayout.setOrientation("horizontal");
        WButton tempButton = null;
        DrSelectableCommandListener commandListener = null;
        DrDescriptor theDescriptor = DrUtilities.getDescriptor(node);

        String targetCaption = null;
        boolean keepTheDialog = true;
        // A custom actions panel found as the last logical child is stored on datagroupLayout, so
        // later calls with the same layout reuse it without testing the children again. node needs
        // at least one logical child here, or elementAt(-1) throws.
        if (datagroupLayout.getCustomActionsPage() == null) {
            Vector logicalChildren = node.getLogicalChildren();
            CmDataElement lastChild =
                (CmDataElement) logicalChildren.elementAt(
                    logicalChildren.size() - 1);
            //was a custom named panel used??
            if (DrUtilities.isACustomActionsPanel(lastChild))
                datagroupLayout.setCustomActionsPage(
                    (CmGroupElement) lastChild);

        }
        if (datagroupLayout.getCustomActionsPage() != null) {

            Vector elems =
                ((CmDataElement) datagroupLayout
                    .getCustomActionsPage())
                        .getLogicalChildren();

            if (null != elems) {
                for (int i = 0; i < elems.size(); i++) {
                    Object ob = elems.elementAt(i);
                    if (null != ob) {

                        CmActionElement actionElement =
                            (CmActionElement) ob;

                        if (actionElement.getActionType()
                            == 1
                            || actionElement.getActionType()
                                == 2)
                            keepTheDialog = false;

                        if (actionElement.getActionType()
                            == 0
                            || actionElement.getActionType()
                                == 3)
                            keepTheDialog = true;

                        tempButton = new WButton();

                        tempButton
                            .setText(
                                DrUtilities
                                    .getActualCaptionText(
                                    actionElement));
                        // Each custom button's ID is the action element's name, so two actions
                        // sharing a name give two buttons with the same ID.
                        tempButton.setID(
                            ((CmAliasableDataElement) actionElement)
                                .getName());

                        tempButton.setSubmit(true);
                        commandListener =
                            new DrSelectableCommandListener(
                                node,
                                (DrRenderer) node.getRenderer(),
                                tempButton);
                        tempButton.addCommandListener(
                            commandListener);
                        theDescriptor.addListener(commandListener);
                        bLayout.add(tempButton);
                        // The action is attached to the listener after the button is already in
                        // the row; the listener has held the button since it was constructed.
                        commandListener.addCustomAction(
                            (CmActionElement) ob);
                    }
                }
            } else {
                System.err.println(
                    "DrPpcH4DatagroupLBridge.createSelectableLayout(): no child nodes to recurse so can not add custom actions.");
            }

        } else {

            //  First button, the OK button
            tempButton = new WButton();
            tempButton.setText(
                theUser.getString("com.ibm.webnav.ui.WnUiMRI", "006"));
            // The fixed IDs let the OK and cancel buttons be found by name; the "?" button gets no
            // ID.
            tempButton.setID("WnOkButton");
            tempButton.setSubmit(true);
            commandListener =
                new DrSelectableCommandListener(
                    node,
                    (DrRenderer) node.getRenderer(),
                    tempButton);
            tempButton.addCommandListener(commandListener);
            theDescriptor.addListener(commandListener);
            bLayout.add(tempButton);

            //  Second one, the cancel button
            tempButton = new WButton();
            tempButton.setText(
                theUser.getString("com.ibm.webnav.ui.WnUiMRI", "004"));
            tempButton.setSubmit(true);
            tempButton.setID("WnCancelButton");
            commandListener =
                new DrSelectableCommandListener(
                    node,
                    (DrRenderer) node.getRenderer(),
                    tempButton);
            tempButton.addCommandListener(commandListener);
            theDescriptor.addListener(commandListener);
            bLayout.add(tempButton);

            //  Third one, the help button
            tempButton = new WButton();
            tempButton.setText("?");
            tempButton.setSubmit(true);
            commandListener =
                new DrSelectableCommandListener(
                    node,
                    (DrRenderer) node.getRenderer(),
                    tempButton);
            tempButton.addCommandListener(commandListener);
            theDescriptor.addListener(commandListener);
            bLayout.add(tempButton);

        }

        ((WContainer) nLayout).add(bLayout);
        // The button row is appended after the tabs inside the same box and aligned top left.
        nLayout.setAlignment(bLayout, "topleft");
    }

    public void initDisableStringsJS(DrDatagroupCreator creator,
    	WForm wForm, AWPage awPage, WnUser wnUser) {
    	// nothing to do for PPC H4
    }

}
