package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WContentMarkup;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.skin.AStyleInfo;

/////////////////////////////////////////////////////////////////
// PUBLIC CLASS
/**
 * 
 * This is the <code>DrDtH4DataItemLBridge</code> class that renders data items on 
 * desktop systems in HTML 4.0.
 *
 */
public class DrDtH4DataItemLBridge extends DrLBridge
                                    implements IDrDataItemLBridge
{
///////////////////////////////////////////////////////////////////////////////
// Data Members
///////////////////////////////////////////////////////////////////////////////
   /**
   * The constant for the copyright statement
   */    
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

///////////////////////////////////////////////////////////////////////////////
// Private Data Members
///////////////////////////////////////////////////////////////////////////////
/**
* The constant class name
*/
   private static final String CLAS = "DrDtH4DataItemLBridge";

 
/**
 * constant DEBUG that tells if generate trace messages are generated
 */

   private final static boolean DEBUG = false;

  /**
   * Boolean that indicates whether context menu has been added to DataItem Layout
   */
  protected boolean contextMenuAdded = false;
  
///////////////////////////////////////////////////////////////////////////////
// Public Methods
///////////////////////////////////////////////////////////////////////////////

/////////////////////////////////////////////////////////////////
// PUBLIC METHOD
/**
 * 
 * This method is responsible for laying out a data item. If you
 * override this method, and would like the default behavior, call
 * super.createLayout(thisDILayout,node,renderer).
 * 
 * @param thisDILayout DataItemLayout that we are adding components to
 * @param node -- CmDataItemElement --input
 * @param renderer -- DrRenderer -- input
 */
    public void createLayout(DrDataItemLayout thisDILayout,CmDataItemElement node, DrRenderer renderer)
    {
        

        // The data item layout is recorded in the node's descriptor before anything is built, so
        // the descriptor points at this layout even when no body exists.
        DrDescriptor thisDescriptor = DrUtilities.getDescriptor(node);
        thisDescriptor.layout = thisDILayout;
    	
        // The descriptor's creator must be a DrDataItemCreator; any other creator fails this cast.
        DrDataItemCreator dataItemCreator = (DrDataItemCreator)thisDescriptor.creator;
        
        // check if dataItem in in a table
        boolean inTable = false;
        if(((CmElement)node).getParentElement() != null &&
           ((CmElement)node).getParentElement().isOfType(19))
            inTable = true;
        
        //IF WITHIN A TABLE, MERGE CAPTION INTO THE BODY.
        if (inTable)
        {
          // In a table cell, a caption image, caption audio or context menu causes the caption to
          // be rebuilt as one horizontal row, so the caption stays on a single line inside the
          // cell.
          if ((null != dataItemCreator.getCapImage()) || 
              (null != dataItemCreator.getCapAudio()) ||
              (null != dataItemCreator.getContextMenuComponent()))
          {
            WBoxLayout hbox = new WBoxLayout();
            hbox.setWidth(null);
            hbox.setHorizontal();
            hbox.setGap(1);

            //ADD CAPIMAGE
            WComponent capitem = dataItemCreator.getCapImage();
            if (capitem != null)
            {
               hbox.add(capitem);
               hbox.setAlignment(capitem,"topleft");
            }
            
            //ADD CAPAUDIO
            capitem = dataItemCreator.getCapAudio();
            if (capitem != null)
            {
                hbox.add(dataItemCreator.getCapAudio());
                hbox.setAlignment(capitem,"topleft");
            }


            //ADD CAPTION (text)
            if (thisDILayout.captionLayout != null)
            {
               // An existing caption layout takes priority. The creator's caption component is
               // used only when no caption layout has been set.
               hbox.add(thisDILayout.captionLayout);
               hbox.setAlignment(thisDILayout.captionLayout, "topleft");
            }
            else
            {
                if (dataItemCreator.getCaptionComponent() != null)
                {
                    hbox.add(dataItemCreator.getCaptionComponent());
                }
            }
            //ADD CONTEXT MENU
            WComponent menu = dataItemCreator.getContextMenuComponent();
            if (menu != null)
            {
                hbox.add(menu);
                hbox.setAlignment(menu, "topleft");
            }
            // The row replaces the caption layout even when it holds only an image or audio item.
            thisDILayout.captionLayout = hbox;
          }
          else
          {
            thisDILayout.captionLayout = dataItemCreator.getCaptionComponent();
          }
        }
        else
        {
          thisDILayout.captionLayout = dataItemCreator.getCaptionComponent();
        }

        //CREATE THE BODY'S LAYOUT (CAPTION TOP, BODY BOTTOM)
        WBoxLayout dataitemLayout = new WBoxLayout();
        dataitemLayout.setVertical();
        // The vertical box becomes the data item's layout, so everything added below stacks top to
        // bottom: caption, body row, then error.
        thisDILayout.setLayout(dataitemLayout);

        //ADD THE CONTEXT MENU TO DIV
		// This will not be done for tables... instead we put it all on one line
        if(!inTable)
            addContextMenuToLayout(thisDILayout, node);

        
        // The body is read only after addContextMenuToLayout, because that call can swap in a
        // wrapper that holds the body and the menu. Reading it earlier would lay out the body
        // without its menu.
        WComponent bodyComp   = dataItemCreator.getBodyComponent();
        WComponent errorComp  = dataItemCreator.getErrorComponent();
        
        // Tables do not include the caption with the body.
        WComponent exampleComp = dataItemCreator.getExampleComponent();
        // The caption goes into this box only outside tables and when no separate caption is
        // needed. Otherwise it stays in captionLayout for the caller to place.
        if (!inTable && !DrUtilities.isSeperateCaptionNeeded(node))
          {  // merge the caption into the Element
           if(null != thisDILayout.captionLayout)
           {
               dataitemLayout.add(thisDILayout.captionLayout);
               dataitemLayout.setAlignment(thisDILayout.captionLayout, "topleft");
           }
           else
           { /* log */
               // A missing caption is only logged; the body is still laid out.
               DrLog.log(IDrDefines.LWARN,((CmDataElement)node).getUser(),
                             "DrDtH4DataItemLBridge.createLayout: no caption component was created either there was no caption or there were problems in creating it for" + ((CmElement)node).getName());
           }
          }
        //ADD THE BODY TO THE LAYOUT (UNDER THE CAPTION)
        //-----------
        //(If there is a valueList, add the body and then the button)
        
        
        //CREATE A LAYOUT TO HOLD THE BODY AND POSSIBLLY A BUTTON
        
        WBoxLayout valuelistLayout = new WBoxLayout();
        // The body, an optional Go button and optional example text share this horizontal row,
        // with no gap and no fixed width.
        valuelistLayout.setHorizontal();
        valuelistLayout.setGap(0);
        valuelistLayout.setWidth(null);

        // With no body the row may still carry the button and example text. The missing body is
        // logged unless the item is read-only and its value is null or blank.
        if(null != bodyComp)
        {
            valuelistLayout.add(bodyComp);
            if (node.isOfType(26) && inTable)  // right justify if double in a table
				valuelistLayout.setAlignment(bodyComp,"topright");
            else                                               
				valuelistLayout.setAlignment(bodyComp,"topleft");
        }
        else
        {
            // don't log error message if the data item is empty and read only
            boolean emptyReadOnly = false;
            // The nested if has no braces; a blank value counts as acceptable only when the item
            // is read-only.
            if (node.isReadOnly()) //ro data item
              if ((node.getValue() == null) || 
                 (node.getValue().trim().length() == 0))
                 emptyReadOnly = true; //that's ok

            if (!emptyReadOnly) 
            {
              DrLog.log(IDrDefines.LERR,renderer.getUser(),
                         "DrDtH4DataItemLBridge.layout() there is no body to set as the layout for this data-item " + ((CmElement)node).getName() + " the node's parent is " + ((CmElement)node).getParentElement());
            }

        }

                //ADD A BUTTON IF VALUELIST WHEN EVENTS
        if (DrUtilities.isEnumDataType(node))
        {
            // The Go button is added only for enumerated data items whose creator set
            // isThereWhenGrandchild. It follows the body, and bodyComp may be null here.
            if (dataItemCreator.isThereWhenGrandchild)
            {
                DrUtilities.addGoButton(renderer, valuelistLayout, bodyComp);
            }
        }
        //-----------End of valuelist case
        
        //ADD THE EXAMPLE TEXT TO THE BODY
        if (null != exampleComp && !inTable)
        {
           // nowrap keeps the example text on one line beside the body instead of wrapping under
           // it.
           AStyleInfo exampleStyle = DrUtilities.getStyleInfo(exampleComp, renderer);
           exampleStyle.setStyleValue("wclTextComponent", "white-space", "nowrap");
           exampleComp.setStyleInfo(exampleStyle);
           
           //put space and example after the body or button, if there is one
           WContentMarkup space = new WContentMarkup();
           // Two non-breaking spaces separate the example from the body or button before it.
           space.setMarkup("&nbsp;&nbsp;", new RendererInfo(RendererInfo.HTML_ALL));
           valuelistLayout.add(space);
           valuelistLayout.add(exampleComp);
           valuelistLayout.setAlignment(exampleComp,"topleft");
           
        }
        
        // The body row is added after the caption, so it always appears below it.
        dataitemLayout.add(valuelistLayout);
        
        if (node.isOfType(26) && inTable)  // right justify if double in a table
          dataitemLayout.setAlignment(valuelistLayout,"topright");
            
        //ADD THE ERROR TO THE LAYOUT -- only if there a problem and the
        //input is not in an enclosing table cell.  If there is an error and
        //it is in a table cell, the error will be handled in the parent node
        //which will take the form of a message and use the help path to point
        //to the correct child node that has the error.
        if (!node.isValid() && !inTable)
        {
          // An invalid item without an error component shows no error.
          if(null != errorComp)
          {
              dataitemLayout.add(errorComp);
              dataitemLayout.setAlignment(errorComp, "topleft");
          }
        }
    }

    
    
  //ADD THE CONTEXT MENU TO DIV
  // Added to allign context menu with body component for now
  public void addContextMenuToLayout(DrDataItemLayout thisDILayout,
                                        CmDataItemElement node)
  {
    // The method does nothing unless the node's creator is a DrDataItemCreator.
    if((DrUtilities.getCreator(node) == null) || (!(DrUtilities.getCreator(node) instanceof DrDataItemCreator)))
      return;
    
    DrDataItemCreator dataItemCreator = (DrDataItemCreator)DrUtilities.getCreator(node);
    // Without a context menu nothing changes, whether or not a body exists.
    WComponent menu = dataItemCreator.getContextMenuComponent();
    WComponent bodyComp   = dataItemCreator.getBodyComponent();

    // if anything is missing no need to do anything here
    if(menu == null)
      return;
      
    if(bodyComp != null)
    {
      // Also if body component is in a border layout, place menu on the top of the border layout
      WBoxLayout layout = new WBoxLayout();
      layout.setWidth(null);
      layout.setGap(1);

      // For a titled body the menu goes inside the titled layout, above its first child. The
      // titled layout itself stays the body component.
      if(bodyComp.isOfType(WTitledLayout.WTITLEDLAYOUT_TYPE))
      {
        WTitledLayout tit = (WTitledLayout)bodyComp;
        // Get the child, because of scroll layout
        WComponent childComp = tit.getChildComponent(0);
        // A titled layout with no child gets no menu.
        if(childComp == null)
          return;

        layout.setVertical();

        layout.add(menu);
        layout.setAlignment(menu, "topleft");
        layout.add(childComp);
        layout.setAlignment(childComp, "topleft");

        // The titled layout's old contents are cleared so its only child is the new box holding
        // the menu and the original child.
        tit.removeAll();
        tit.add(layout);
      }
      else
      {
        // Any other body is wrapped with the menu to its right.
        layout.setHorizontal();
          
        layout.add(bodyComp);
        layout.setAlignment(bodyComp, "topleft");

        layout.add(menu);
        layout.setAlignment(menu, "topleft");

        // The wrapper is stored as the creator's body, so later getBodyComponent calls return body
        // and menu together.
        bodyComp = layout;
        dataItemCreator.setBodyComponent(bodyComp);
      }
    }
    else if((null != dataItemCreator.getCapImage()) || 
            (null != dataItemCreator.getCapAudio()))
    {
      // Caption image or audio present: the menu is not added here
    }
    else
    {
      // create a box layout and add caption layout back to that
      // add the context menu to the new box layout
      WBoxLayout layout = new WBoxLayout();
      // With no body and no caption image or audio, the menu is appended to the caption row. If
      // there is no caption, the row holds only the menu.
      layout.setWidth(null);
      layout.setHorizontal();
      layout.setGap(1);

      if (thisDILayout.captionLayout != null)
      {
        layout.add(thisDILayout.captionLayout);
        layout.setAlignment(thisDILayout.captionLayout, "topleft");
      }
          
      // add the menu to the layout
      layout.add(menu);
      layout.setAlignment(menu, "topleft");
      // The caption layout is replaced, so the menu appears wherever the caption is later placed.
      thisDILayout.captionLayout = layout;
    }
  }
  
  
 
}
