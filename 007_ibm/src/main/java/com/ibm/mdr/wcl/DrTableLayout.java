package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrContainerLayout;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.menu.DefaultMenuModel;
import com.ibm.ps.wcl.components.menu.MenuInfo;
import com.ibm.ps.wcl.components.menu.WPopupMenu;
import com.ibm.ps.wcl.components.table.WTable;
import com.ibm.ps.wcl.core.ICommandSource;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.DefaultMutableListModel;
import com.ibm.ps.wcl.core.form.Option;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WSelectionBox;
import com.ibm.ps.wcl.core.layout.WBoxLayout;

import java.util.Iterator;
import java.util.Vector;

/**
 * <code>DrTableLayout</code> is an extension, for the <code>WCL/WTK</code>
 * platform, to the renderer's <code>DrContainerLayout</code> class.
 * <code>DrTableLayout</code> simply sets the actual layout (per the
 * <code>WCL/WTK</code> platform) of a node to that of its associated
 * <code>IDrCreator</code>'s body component(s).
 *
 *
 */
public class DrTableLayout extends DrContainerLayout
{
  /** String to identify this class by. */
  private final static String CLAS = "DrTableLayout";
  
  /** Constructor. */
  public DrTableLayout()
  {
    
  }
    
  /**
   * Override of the DrLayout's layout method: Sets-up the layout for the
   * given node in the WCL dependent way.
   * @param node The node to wrap with a layout.
   * @param renderer the raw data renderer.
   */
  public void layout(CmDataElement node, DrRenderer renderer)
  {
    // this WCL specific implementation sets the node's internal LAYOUT
    // object to be the body provided by the DrCreator
    // get the DrDescriptor for this element
    DrDescriptor desc = DrUtilities.getDescriptor(node);
    //get the creator
    DrTableCreator creator = null;
    // Without a descriptor the creator has not run for this node, so it is logged and left with no
    // actual layout.
    if (desc == null)
    {
      DrLog.log(IDrDefines.LDIAG, renderer.getUser(), 
                "DrTableLayout.layout() Creation routine not complete for " + 
                ((CmElement)node).getName());
      return;
    }
    try {
      // The creator must be a DrTableCreator; any other creator is queued as a listener exception
      // and layout stops.
      creator = (DrTableCreator) (desc.creator);
    } catch (ClassCastException e)
    {
      DrLog.log(IDrDefines.LERR, renderer.getUser(), 
                "DrTableLayout.layout() Creation routine not complete for " + 
                ((CmElement)node).getName());
      renderer.queueListenerException(e);
      return;
    }
    
    //recurseChildren
    recurseChildren(node, renderer);
    
    // The descriptor points at this layout only after every child has been laid out.
    desc.layout = this;    
    WComponent body = creator.getBodyComponent();
    WTable tableBody = null;
    // A non-WTable body ends layout here, before the caption is taken and before any actual layout
    // is set.
    try{
      tableBody = (WTable)body;
    }
    catch (Exception e)
    {
      return;
    }
    
    captionLayout = creator.getCaptionComponent();
    
    boolean contextMenuAdded = false;
    //Add context menu if necessary.
    WComponent menuComponent = creator.getContextMenuComponent();
    // Any failure while wiring the menu is logged and leaves the menu out; the table still gets
    // its actual layout.
    if(menuComponent != null)
    {
      try{
        // Two menu shapes are accepted: a box layout holding a button and a selection box, or a
        // popup menu. Any other type adds no actions.
        if(menuComponent.isOfType(WBoxLayout.WBOXLAYOUT_TYPE))
        {
          WBoxLayout comboLayout = (WBoxLayout) menuComponent;
          WSelectionBox selMenuComponent = null;
          WButton button = null;
          WComponent tempComponent = null;
          // If the box holds several buttons or selection boxes, the last one of each wins.
          for(int i = 0; i < ((WContainer)comboLayout).getChildComponentCount(); i++ )
          {
            tempComponent = ((WContainer)comboLayout).getChildComponent(i);
            if(tempComponent != null && tempComponent.isOfType(WButton.WBUTTON_TYPE))
              button = (WButton)tempComponent;
            if(tempComponent != null && tempComponent.isOfType(WSelectionBox.WSELECTIONBOX_TYPE))
              selMenuComponent = (WSelectionBox)tempComponent;
          }
          if(selMenuComponent == null || button == null)
            throw new Exception("DrTableLayout[ERROR]: Associated menu is not properly formed for this renderer");
          
          DrActionCommandListener menuListener = getMenuListener(button);
          if(menuListener == null)
            throw new Exception("DrTableLayout[ERROR]: Associated menu is not properly formed for this renderer. " +
                    "It does not have a listener attached to it.");
          // Commands now reach the listener through the table's user actions, not through the
          // selection box.
          menuListener.setUseComboBoxForLookup(false);
            
          if(!(selMenuComponent.getModel() instanceof DefaultMutableListModel))
            throw new Exception("DrTableLayout[ERROR]: Associated menu is not properly formed for this renderer. " +
                    "It does not use a DefaultMutableListModel.");
          
          DefaultMutableListModel dataModel = (DefaultMutableListModel) selMenuComponent.getModel();
          
          if(dataModel == null)
            throw new Exception("DrTableLayout[ERROR]: Associated menu is not properly formed for this renderer. " +
                    "It does not use a DefaultMutableListModel.");
                
          Option curOption = null;
          // Each option becomes a table action whose command is the option value. An option that
          // fails is skipped silently.
          for(int dCount = 0; dCount < dataModel.getSize(); dCount++)
          {
            try{
              curOption = (Option) dataModel.getElementAt(dCount);
              if(curOption != null)
                tableBody.addUserAction(curOption.getDisplayText(), curOption.getValue(), "WTABLE_ACTION_ITEM", menuListener);
            } catch (Exception e) { }
          }
          
        } else if (menuComponent.isOfType(WPopupMenu.WPOPUPMENU_TYPE))
        {
          WPopupMenu popupMenu = (WPopupMenu) menuComponent;
          DefaultMenuModel menuModel = (DefaultMenuModel) (Object) popupMenu.getModel();
          MenuInfo menuData = (MenuInfo) menuModel.getMenuRoot();
          
          DrActionCommandListener menuListener = getMenuListener(popupMenu);
          if(menuListener == null)
            throw new Exception("DrTableLayout[ERROR]: Associated menu is not properly formed for this renderer. " +
                    "It does not have a listener attached to it.");
          menuListener.setUseComboBoxForLookup(false);
          Vector commandKeys = new Vector();
          Vector dropDownData = new Vector();
          
          // flattenMenu fills the two vectors in parallel, so index i pairs a display text with
          // its command key.
          DrCreator.flattenMenu(menuData, dropDownData, commandKeys, "");
          
          String curCommand = null, curDispTxt = null;
          for(int i = 0; i < dropDownData.size(); i++)
          {
            curCommand = (String) commandKeys.elementAt(i);
            curDispTxt = (String) dropDownData.elementAt(i);
              
            // Entries missing either the text or the command are dropped.
            if(curCommand != null && curDispTxt != null)
              tableBody.addUserAction(curDispTxt, curCommand, "WTABLE_ACTION_ITEM", menuListener);
          }
          
        }
      } catch (Exception e)
      {
        //Problem, Drop Menu won't show.
        DrLog.log(IDrDefines.LWARN, renderer.getUser(), "DrTableLayout.layout() context menu not added for " + 
                  ((CmElement)node).getName() + ": " + e.getMessage());
      }
    } 
    // A null body is only logged; the node then keeps no actual layout.
    if (null != body)
    {
      setActualLayout(node, body);
    }
    else
    {
        System.err.println("DrTableLayout.layout: there is no body to set as the layout for this tree " + 
                           ((CmElement)node).getName());
        DrLog.log(IDrDefines.LWARN, renderer.getUser(), "DrTableLayout.layout() there is no body to set as the layout for this tree " + 
                  ((CmElement)node).getName());
    }
  }
  
  /**
   * This method finds the listener that is associated with the given component.
   * This returns null if no listener has been found.
   */
  private DrActionCommandListener getMenuListener(ICommandSource component) 
  {
    // Scans every listener, so if several DrActionCommandListeners are attached the last one is
    // returned; null when there is none.
    Iterator iterator = component.getListeners();
    DrActionCommandListener menuListener = null;
    Object tempObj = null;
    while(iterator.hasNext())
    {
      tempObj = iterator.next();
      if(tempObj instanceof DrActionCommandListener)
        menuListener = (DrActionCommandListener) tempObj;
    }
    return menuListener;
  }
  
  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 2000-2002";

}
