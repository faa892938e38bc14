/*
 * Turns a group's popup menus into a single drop-down list followed by a go button, for PPC H4.
 * fabricateMenus walks the menus collected by the group creator and merges each menu's command
 * elements into the creator's shared table. It flattens every menu into options of one shared list
 * model, then wires the go button to a listener holding that table and the selection box. Script
 * on the list clicks the go button whenever the choice changes, so picking an option submits it.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrPpcH4ContainerCBridge;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.components.menu.DefaultMenuModel;
import com.ibm.ps.wcl.components.menu.MenuInfo;
import com.ibm.ps.wcl.components.menu.MenuItemInfo;
import com.ibm.ps.wcl.components.menu.WPopupMenu;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.DefaultMutableListModel;
import com.ibm.ps.wcl.core.form.Option;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WSelectionBox;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

/**
 * 
 * This class is a concrete implementation of an
 * <code>IDrGroupCBridge</code> for PPC H4.
 * 
 * 
 */
public class DrPpcH4GroupCBridge
    extends DrPpcH4ContainerCBridge implements IDrGroupCBridge {

    /**Used to fabricate the menus after all listeners have been added to the
     * menus. The menus are flattened into a single drop down with a go button.
     * Returns null when there are no menus.
     */
    public WComponent fabricateMenus(
        DrGroupCreator gpCreator,
        CmDataElement node,
        DrRenderer renderer) {
        Vector menus = gpCreator.getMenus();
        Hashtable commandElements = gpCreator.getCommandElements();

        WComponent menu = null;

        boolean realizeMenus = false;

        WBoxLayout box = new WBoxLayout();
        box.setHorizontal();
        box.setWidth("204");

        // Menus are built only for a non-null node whose type is not 22. Otherwise the empty box
        // is returned, so null comes back only when menus are to be built but the list is empty.
        if (node != null && !((CmElement) node).isOfType(22)) {
            realizeMenus = true;
        }

        if (realizeMenus) {

            //set up the drop down
            DefaultListSelectionModel sModel = new DefaultListSelectionModel();
            if (menus.size() < 1)
                return null;
            DefaultMutableListModel lModel = new DefaultMutableListModel();
            Vector dropDownData = new Vector();
            Vector commandKeys = new Vector();
            String menuText = null;
            WPopupMenu curMenu = null;
            DrActionCommandListener curListener = null;
            Object[] allListeners = null;
            // Entries that are not WPopupMenu are skipped. Options from all menus go into one
            // model in menu order, so two menus of three items each give a list of six options.
            for (int j = 0; j < menus.size(); j++) {
                menuText = null;
                if (menus.elementAt(j) instanceof WPopupMenu) {
                    curMenu = (WPopupMenu) menus.elementAt(j);

                    //extract the command listener from the menu
                    DrActionCommandListener listener = extractCommandListener(curMenu);

                    //copy the listener's command elements into the group's table
                    this.addCommandElements(commandElements, listener);

                    DefaultMenuModel menuModel =
                        (DefaultMenuModel) (Object) (((WPopupMenu) menus.elementAt(j))
                            .getModel());
                    MenuInfo menuData =
                        (MenuInfo) (menuModel
                            .getMenuRoot());
                    // The two work vectors are reused for every menu and must be cleared first, or
                    // the previous menu's items would be added again. flattenMenu must fill both
                    // vectors in step, since the loop below reads commandKeys at the same index as
                    // dropDownData.
                    dropDownData.removeAllElements();
                    commandKeys.removeAllElements();

                    // A root with no text is treated as empty, so trim is never called on null.
                    menuText = ((MenuItemInfo) menuData).getText();
                    if (menuText == null)
                        menuText = "";
                    DrCreator.flattenMenu(
                        menuData,
                        dropDownData,
                        commandKeys,
                        menuText.trim());

                    for (int i = 0; i < dropDownData.size(); i++) {
                        // Each option pairs the command key with the flattened text at the same
                        // index.
                        Option op =
                            new Option(
                                (String) commandKeys.elementAt(i),
                                (String) dropDownData.elementAt(i));
                        lModel.addElement(op);
                    }
                }
            }

            sModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            WSelectionBox select = new WSelectionBox();
            select.setModel(lModel);
            select.setSelectionModel(sModel);
            select.setMultiple(false);
            select.setSize(1);

            // The go button's name is "go" plus the select box's identity hash in hex, for example
            // "go1b6d3586", so each fabricated drop-down gets its own button name.
            WButton goButton =
                new WButton(
                    "go"
                        + Integer.toHexString(
                            System.identityHashCode(select)),
                    ((CmUser) renderer.getUser()).getString(
                        "com.ibm.webnav.html32.WnHtml32MRI",
                        "022"));
            DrActionCommandListener listener =
                new DrActionCommandListener(node, renderer, goButton);
            // The listener receives the merged command element table and the select box, so it can
            // map the chosen option to a command.
            listener.setGroupDetails(commandElements, select);
            ((AWInputComponent) goButton).addCommandListener(listener);
            //have to add the javascript to the select box such that the go button will always be touched when a user clicks on an option
            StringBuffer onChange = new StringBuffer();
            // Any existing onChange script is kept and the click call is appended after it, giving
            // for example just "go1b6d3586.click();" when there was none.
            if (select.getOnChange() != null) {
                onChange.append(select.getOnChange());
            }
            onChange.append(((AWInputComponent) goButton).getName());
            onChange.append(".click();");
            select.setOnChange(onChange.toString());

            //add them together
            ((AWSimpleLayout) box).setGap(0);
            ((WContainer) box).add(select);

            ///now add the go button to the end of the row
            ((WContainer) box).add(goButton);
        }

        menu = box;
        return menu;
    }

    /**
     * Returns the first DrActionCommandListener registered on the menu. It returns null when the
     * menu is null or has no such listener, and addCommandElements then ignores that null.
     */
    private DrActionCommandListener extractCommandListener(WPopupMenu menu) {
        if (menu == null)
            return null;
        Iterator i = menu.getListeners();
        Object curListener = null;
        while (i.hasNext()) {
            curListener = i.next();
            if (curListener instanceof DrActionCommandListener) {
                return (DrActionCommandListener) curListener;
            }
        }
        return null;
    }

    /**
     * Copies each entry of the listener's command table into hashToPopulate. A key already present
     * is overwritten, so when two menus share a key the later menu's element wins. A null listener
     * or an empty table leaves the target unchanged.
     */
    private void addCommandElements(
        Hashtable hashToPopulate,
        DrActionCommandListener commandListener) {
        if (commandListener == null)
            return;
        Hashtable hashFromListener = commandListener.getCommandElements();
        if (hashFromListener == null || hashFromListener.size() <= 0) {
            return;
        }

        Enumeration keys = hashFromListener.keys();
        Object key = null;
        Object value = null;
        while (keys.hasMoreElements()) {
            key = keys.nextElement();
            if (key == null)
                continue;
            value = hashFromListener.get(key);
            if (value == null)
                continue;
            hashToPopulate.put(key, value);
        }

    }

}
