package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataGroupElement;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.AWPage;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.webnav.ui.WnUser;

/**
   <p>Description: This class lays out the page for a datagroup.  
   A datagroup consists of a form and a page which are held in the creator class.
   The form contains the header section -- ie. all the buttons and tabs along
   the top.  The page contains the middle section -- could be table, repeating
   formelement or sequential, plus additional buttons and sections, for example, 
   console buttons on top, area at bottom for custom actions.</p>  
*/

public class DrDatagroupLayout
   extends DrGroupLayout
{
   private static final String CLAS = "DrDatagroupLayout";

   public static final String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
   
   // the data element laid out, kept for the cleanup in destroy
   protected CmDataGroupElement dataElement = null;

   // Wizard image width and height
   private static final String IMAGE_WIDTH = "48";
   private static final String IMAGE_HEIGHT = "48";
   private static final String DEFAULT_WIZARD_IMAGE = "/media/WnBlank.gif";    
   
   // if custom actions group, save for later use to fill in the page
   protected CmGroupElement customActionsPage = null;
   

/**
 * The descriptor's layout is set before the creator builds the menus. createMenuBar runs after
 * fabricateMenus.
 */
public void layout(CmDataElement inNode, DrRenderer renderer) {

    CmDataGroupElement node = null;
    try {
       node = (CmDataGroupElement) inNode;
       dataElement = node;
    } catch(Exception e) {
        e.printStackTrace();
        DrLog.log(IDrDefines.LERR, renderer.getUser(),
                            "DrDatagroupLayout.layout could not cast tag",e);
        renderer.queueListenerException(e);
    }


    DrDescriptor descriptor = DrUtilities.getDescriptor(node);
    descriptor.layout = this;

    // Call creator to create menu bar objects
    DrDatagroupCreator creator = (DrDatagroupCreator)descriptor.creator;    
    creator.fabricateMenus(node, renderer);
    creator.createMenuBar(node); // fills in menu names

    // two separate components to layout -- the form consisting of the area with
    // the buttons and tabs,  and the page which is below this stuff.
    captionLayout = creator.getCaptionComponent();
    WForm form = creator.getForm();
    AWPage doc = creator.getPage();
    ((WContainer) doc).add(form); // added form here

    int style = node.getStyle();
    // bodyLayout is handed to the bridge only after determineStyle has run.
    determineStyle(node, style, renderer);


    // form is good -- we have the component to add to the form
    if (form != null) {
        IDrDataGroupLBridge bridge = (IDrDataGroupLBridge)descriptor.lBridge;

        bridge.addToForm(form, creator.getSwitcherComponent(),
            creator.getConsoleActionsComponent(),
            this.bodyLayout, renderer);
    }  
    else {
        System.err.println("DrDatagrouLayout.layout() Error FORM element not found");
    }

    // initialize the JavaScript used to disable the buttons and tabs
    IDrDataGroupLBridge bridge = (IDrDataGroupLBridge)descriptor.lBridge;
    // This runs whether or not the form was found.
    bridge.initDisableStringsJS((DrDatagroupCreator) descriptor.creator, form, doc, (WnUser)((CmDataElement)node).getUser());

   } // end layout

   public void createSerialLayout(CmDataElement node,DrRenderer renderer) {
     DrDescriptor descriptor = DrUtilities.getDescriptor(node);
     IDrDataGroupLBridge bridge = (IDrDataGroupLBridge)descriptor.lBridge;
     bridge.createSerialLayout(this, node, renderer);
   }
   
   public void createSelectableLayout(CmDataElement node,DrRenderer renderer) {
     DrDescriptor descriptor = DrUtilities.getDescriptor(node);
     IDrDataGroupLBridge bridge = (IDrDataGroupLBridge)descriptor.lBridge;
     bridge.createSelectableLayout(this, node, renderer);
   }   

   public CmGroupElement getCustomActionsPage() {
       return customActionsPage;
   }
   public void setCustomActionsPage(CmGroupElement group) {
       customActionsPage = group;
   }
   
   /** Cleans up the data group layout: empties the form and the page of the
     creator, then releases the data element.
   */
   public void destroy() {
    // A missing descriptor, creator, form or page ends cleanup with only the superclass cleanup.
    // The form and page are emptied, and dataElement released, only when all four exist.
    DrDescriptor descriptor = DrUtilities.getDescriptor(dataElement);
    if (descriptor == null) {
        super.destroy();
        return;
    }
    DrDatagroupCreator creator = (DrDatagroupCreator) descriptor.creator;
    if (creator == null) {
        super.destroy();
        return;
    }
    WForm form = creator.getForm();
    if (form == null) {
        super.destroy();
        return;
    }
	AWPage page = creator.getPage();
	if (page == null) {
    	super.destroy();
    	return;
    }
    ((WContainer)form).removeAll();
    ((WContainer)page).removeAll();
    dataElement = null;
    super.destroy();
    return;
 }   
    
} // end DrDatagroupLayout
