package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrDtH4ContainerCBridge;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.components.menu.MenuInfo;
import com.ibm.ps.wcl.components.menu.WPopupMenu;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.layout.WBoxLayout;

import java.awt.ComponentOrientation;
import java.util.Hashtable;

public class DrDtH4ActiongroupCBridge extends DrDtH4ContainerCBridge 
                                      implements IDrActiongroupCBridge
{        
    /* class data members */
    private static String CLAS = "DrDtH4ActiongroupCBridge"; //$NON-NLS-1$
    private static boolean DEBUG= false; 
    
    /**
     * Builds a popup menu for an action group. Validation is on, the description is the element's
     * caption, and the layout is always left to right, whatever the locale. Commands go to a
     * listener that uses commandElements as group details and never looks up through a combo box.
     */
    public WComponent createContextMenu(CmDataElement element, 
                                        DrActiongroupCreator actionCreator,
                                        MenuInfo actionMenu,
                                        DrRenderer renderer,
                                        Hashtable commandElements)
    {
        WComponent contextMenu = null;
        
        WPopupMenu menu = new  WPopupMenu(actionMenu);
        
        menu.setValidationActive(true);
        
        menu.setDescription(element.getCaptionText());
        
        menu.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        
        DrActionCommandListener listener = new DrActionCommandListener(element, 
                                                                       renderer, 
                                                                       menu);
        listener.setGroupDetails(commandElements);                                                               
        listener.setUseComboBoxForLookup(false);
        
        menu.addCommandListener(listener);
        
        contextMenu = menu;
      
        return contextMenu;
    }
    
    /**
     * Add the context menu to the parent creator if it is of a supported type
     * 
     * @param parentCreator the creator to receive the menu
     * @param menu the context menu
     */
    public void addContextMenu(DrCreator parentCreator, WComponent menu)
    {
        // if we are the correct type add the menu to the parent creator
        if (menu.isOfType(WBoxLayout.WBOXLAYOUT_TYPE) || menu.isOfType(WPopupMenu.WPOPUPMENU_TYPE))
        {
            // Any other component type is silently not added.
            parentCreator.addContextMenu(menu);
        }
    }
    
}
