package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLBridge;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.AWSingleSelect;
import com.ibm.ps.wcl.core.form.DefaultMutableListModel;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WComboBox;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.markup.WTextComponent;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultSingleSelectionModel;

/**
 * Lays out group elements for this renderer as vertical boxes of fixed width 205. Buttons that
 * follow one another are grouped into a sub box of their own.
 */
public class DrPpcH4GroupLBridge extends DrLBridge implements IDrGroupLBridge
{
  public void setWidth(AWSimpleLayout layout)
  {
      // Sets every item box to width 205. addToBox uses the same 205 to choose horizontal or
      // vertical button rows, so change both values together.
      layout.setWidth("205");  
  }
  
  /**
   * Creates a layout for the node and caches it in the DrGroupLayout object
   * that is passed in.
   *
   * @param groupLayout the layout that is causing this call
   * @param node is the data element to be used to construct the layout object
   */
  public void createLayout(DrGroupLayout groupLayout, CmDataElement node, DrRenderer renderer)
  {
     // do a vertical display
     createBoxLayout(groupLayout, node, renderer);
  }

  /**
   * Look for two children of node and add both to a vertical box
   * @param groupLayout DrGroupLayout object
   * @param node is the data element for a generic group that may have two children
   */
  public void createDualLayout(DrGroupLayout groupLayout, CmDataElement node, DrRenderer renderer)
  {
      WBoxLayout box = null;
      box = new WBoxLayout();
      box.setOrientation("vertical");
      ((AWSimpleLayout)box).setGap(10);   
      ((AWSimpleLayout)box).setWidth(null);
      // The layout is registered for the node before any child is recursed, so children are built
      // while the group's layout already exists.
      groupLayout.setActualLayout(node, box);

      groupLayout.getLayout();

    Vector kids = node.getLogicalChildren();
    if (null != kids)
    {
      // Only the first two children are used and any further children are ignored. A null child is
      // skipped and does not count toward the two.
      for (int i=0;i<kids.size() && i<2;i++)
      {
        Object kid = kids.elementAt(i);
        if (null != kid)
        {
          // An empty titled layout is placed before the second child to separate the two children.
          if (i>0)
          {
              ((WContainer)box).add(new WTitledLayout());
          }
          CmDataElement kidNode = (CmDataElement)kid;
          groupLayout.recurseData(kidNode);

          groupLayout.addToBox(box, kidNode, renderer);
        }
      }
    }
    else
    {
      System.err.println("com.ibm.mdr.wcl.DrPpcH4GroupLBridge.createDualLayout(): There are no child layouts to display");
    }
  }


    /** 
     * Lays out the children of the group, ordered by tab order, in a container
     * of vertical boxes; subgroups are added directly to the container.
     */
    public void createBoxLayout(DrGroupLayout groupLayout, CmDataElement node, DrRenderer renderer)
    { 
        // Group children and runs of other children all go into parentBox. Each run of non-group
        // children shares one vertical box.
        WContainer parentBox = new WContainer();
        WBoxLayout box = null;
        groupLayout.setActualLayout(node, parentBox);
        Vector kidsUnsorted = node.getLogicalChildren();
        Vector kidsNoTaborder = new Vector();
        Vector kids = new Vector();
        if (null != kidsUnsorted)
        {
            //Sort according to taborder and add to kids vector
            Vector kidsTree = new Vector();
            CmDataElement kidNode = null;
            int i = 0;
            for (i = 0; i < kidsUnsorted.size(); i++)
            {
                kidNode = (CmDataElement)kidsUnsorted.elementAt(i);
                // A TABORDER of -1 means none was set. Those children go after the sorted ones, in
                // their original order.
                int order = kidNode.getIntStyleProperty("TABORDER", -1);
                if (order == -1 )
                {
                    kidsNoTaborder.add(kidNode);
                    continue;
                }
                // Sorted below by ascending TABORDER value; equal values keep their original order.
                kidsTree.add(kidNode); 
            }
            Collections.sort(kidsTree, new tabOrderComparator());
            
            
            // move the sorted children into the vector and empty the tree
            Iterator iter = kidsTree.iterator();
            while( iter.hasNext())
            {
                kids.add(iter.next());
                // Removing each entry as it is read leaves the tree empty once all children are in
                // kids.
                iter.remove();
            }

            for(i = 0; i < kidsNoTaborder.size(); i++)
                kids.add(kidsNoTaborder.elementAt(i));

            kidNode = null;
            
            for(i = 0; i < kids.size(); i++)
            {
                Object kid = kids.elementAt(i);
                if (null != kid)
                {
                    kidNode = (CmDataElement)kid;
                    // Type 17 children are built by their own layout and added straight to
                    // parentBox, not into the shared box.
                    if (((CmElement)kidNode).isOfType(17))
                    {
                        // let the group handle itself no sense creating
                        // one subgroup from another
                        groupLayout.recurseData(kidNode);
                        DrLayout nodeLayout = DrUtilities.getLayout(kidNode);
                        if (nodeLayout != null)
                        {
                            // add the separate caption also if one is needed
                            if (DrUtilities.isSeperateCaptionNeeded(kidNode) &&
                                nodeLayout.getCaptionLayout() != null)
                            {
                                parentBox.add(nodeLayout.getCaptionLayout());
                            }

                            if (nodeLayout.getLayout() != null) // there should always be something
                            {
                                parentBox.add(nodeLayout.getLayout());
                            }
                            // The next non-group child then starts a new box below this group.
                            // Fields never share a box across a group.
                            box = null; // force a new box after each group
                        }
                    }
                    else
                    {
                        // A box is created lazily, so an empty box is never added when only group
                        // children exist.
                        if (box == null)
                        {
                            box = new WBoxLayout();
                            box.setOrientation("vertical");
                            ((AWSimpleLayout)box).setGap(1);
                            setWidth(box);
                            parentBox.add(box);
                        }

                        groupLayout.recurseData(kidNode);
                        // The whole sorted list and the index are passed so addToBox can see
                        // neighbouring buttons and group them.
                        addToBox(box, kidNode, kids, i);
                        // within a choice the choice determines the visibility
                        if(! (((CmElement)kidNode).getParentElement()  instanceof CmChoiceElement) )
                        	groupLayout.addToDisable(kidNode,box, renderer);
                    }
                }
            }
        }
        else
        {
            System.err.println("com.ibm.mdr.wcl.DrPpcGroupLBridge.createBoxLayout() " +
            "no kids to recurse.");
            
        }
      
    }

    /**
     * Builds a layout for a selectable group: a select bar with a combo box of
     * the pages and a "go" button, followed by the selected page.
     * @param groupLayout takes a cached object to setActualLayout on
     * @param node takes a data element with the selectable group
     * @param renderer takes the renderer for utilities
     */
    public void createSelectableLayout(DrGroupLayout groupLayout, CmDataElement node,
        DrRenderer renderer)
    {
            createSelectableLayoutTabs(groupLayout, node, renderer);
    }

    protected WBoxLayout createSelectableLayoutTabs(DrGroupLayout groupLayout,
        CmDataElement node, DrRenderer renderer)
    { 
       
        WBoxLayout box = new WBoxLayout();
        ((AWSimpleLayout)box).setGap(5);
        ((AWSimpleLayout)box).setWidth(null);
        box.setOrientation("vertical");
        groupLayout.setActualLayout(node, box);
        
        WBoxLayout selectBar = new WBoxLayout();
        ((AWSimpleLayout)selectBar).setGap(0);
        ((AWSimpleLayout)selectBar).setWidth(null);
        selectBar.setOrientation("horizontal");
        
        // Get the Page Nodes
        Vector pages = DrUtilities.getPages(node);
        int size = pages.size();
       
        //Create the combo/select box
        WComboBox combo = new WComboBox();
        // If no page is selected, the combo shows the first page but no page body is added. If
        // several are selected, the last one wins.
        int iSelected = 0;
        DefaultMutableListModel lModel = new DefaultMutableListModel();
        DefaultSingleSelectionModel sModel = new DefaultSingleSelectionModel();
        
        ((AWSingleSelect)combo).setModel(lModel);
        ((AWSingleSelect)combo).setSelectionModel(sModel);
        
        CmGroupElement selectedPage = null;
        
        boolean bLastPage = false; 
        //Populate the selection
        for (int i = 0; i < size; i++)
        {
            CmGroupElement child = (CmGroupElement)pages.elementAt(i);
            
            //Add the id and the caption
            lModel.addElement( ((CmElement)child).getName(), 
                DrUtilities.getActualCaptionText(child));

            if(((CmDataElement)child).isSelected())
            {
                iSelected = i;                            
                selectedPage = child;                        
            }
              
        }

        combo.setEditable(false);        
        // Selection is set only after the model is filled, so the index refers to an existing
        // entry.
        combo.setSelectedIndex(iSelected);

        //Create a text caption for the combo
        WTextComponent text = new WTextComponent( ((CmUser)renderer.getUser()).getString("com.ibm.webnav.ui.WnNewMRI", "093"));
        ((WContainer)selectBar).add(text);
        ((AWSimpleLayout)selectBar).setAlignment(text, "center");
        ((WContainer)selectBar).add(combo);
        
        //Create a "go" button
        WButton bGo = new WButton();
        bGo.setText( ((CmUser)renderer.getUser()).getString("com.ibm.webnav.html32.WnHtml32MRI", "022") );        
        ((WContainer)selectBar).add(bGo);
        ((AWSimpleLayout)selectBar).setAlignment(bGo, "center");
         
        ((WContainer)box).add(selectBar);
        
        renderer.getRendererManager();

        //Create the listener       
        DrSelectablePageCommandListener switchListener = 
                new DrSelectablePageCommandListener(node, renderer, bGo, combo);
                
        //Add it to the button
        ((AWInputComponent)bGo).addCommandListener(switchListener);
                         
        //Add the listener to the data model
        DrDescriptor descriptor = DrUtilities.getDescriptor(node);
        // The same listener reacts to the button and to changes in the data model.
        descriptor.addListener(switchListener);

        //Add the selected page to the display and run it through the transform system
        if(selectedPage !=null)
        {
            // Only the selected page is recursed and displayed. The other pages stay as entries in
            // the combo box.
            groupLayout.getLayoutFactory().recurseData(selectedPage);
            groupLayout.addToBox(box, selectedPage, renderer);
        }

       return box;
       
    }


   /**
    * Orders elements by ascending TABORDER and puts a TABORDER of -1 after every set value.
    */
   class tabOrderComparator implements Comparator
   {
      public int compare(Object first, Object second)
      {
        int orderA = ((CmDataElement)first).getIntStyleProperty("TABORDER", -1);
        int orderB = ((CmDataElement)second).getIntStyleProperty("TABORDER", -1);
  
        if (orderA == orderB )
        {
            return 0;   
        }
        else if(orderA != -1 && orderB == -1)
        {
            return -1;
        }
        else if(orderA == -1 && orderB != -1)
        {
            return 1;          
        }
        else if(orderA < orderB)
            return -1;
        else
            return 1;
         
          
      }
      
       public boolean equals(Object other)
      {
            return true;
      }
   }


  /**
   * This bridge produces no disable script and always returns null.
   */
  public WHeadMarkup setDisableStringJS (String groupOrTableName, Vector CmDataElementVector, Vector elementNamesVector)
  {
      return null;
  }


  /**
   * Adds the node's layout to box. A caption and body go in as a pair. Buttons that follow one
   * another share a sub box, which the first button of the run creates and later buttons join.
   */
  public void addToBox(WBoxLayout box, CmDataElement kidNode, Vector totalContents, int currentLocation)
  { 
      DrLayout nodeLayout = DrUtilities.getLayout(kidNode);
      if(nodeLayout == null)
      {
         System.err.println("com.ibm.mdr.wcl.DrPpcGroupLBridge.addToBox(): do not have Layout thus did not add " + ((CmElement)kidNode).getName() + " to the box layout array");         
         return;
      }   
          
      // Caption and body are added together, caption first. If either one is missing, neither is
      // added.
      if ( DrUtilities.isSeperateCaptionNeeded(kidNode) )
      {  
         WComponent captionlayout = null; // will hold the caption data
         WComponent bodylayout = null; // will hold the field data

         kidNode.getCaptionElement();   
         captionlayout = nodeLayout.getCaptionLayout(); 
         bodylayout = nodeLayout.getLayout(); 
         if (captionlayout != null && bodylayout != null)
         {  
             ((WContainer)box).add(captionlayout);
             ((WContainer)box).add(bodylayout);            
         }
         else
         {
             // print one or the other problems so that we know what to fix
             if (captionlayout == null)
             {
                   System.err.println("com.ibm.mdr.wcl.DrPpcH4GroupLBridge.addToBox(): no caption element avaible for " + ((CmElement)kidNode).getName());
             }
             else if (bodylayout == null)
             {
                 System.err.println("com.ibm.mdr.wcl.DrPpcH4GroupLBridge.addToBox(): no body element avaible for " + ((CmElement)kidNode).getName());
             }
         }
      }
      else if(isButton(kidNode) == true) // handle creating buttons differently the box is the parent group
      {  
          // A button right after another button joins the sub box that the run's first button
          // appended as the last child of box.
          if(currentLocation >= 1 && isButton((CmDataElement)totalContents.elementAt(currentLocation-1)) == true)
          {
              WComponent comp = ((WContainer)box).getChildComponent(((WContainer)box).getChildComponentCount() - 1);
              // If the last child is not a box layout, this button is not added at all.
              if (comp.isOfType( WBoxLayout.WBOXLAYOUT_TYPE) == false)
                  return;

              WBoxLayout subBox = (WBoxLayout)comp;
              if (null == subBox || null == nodeLayout || null == nodeLayout.getLayout())
              {
                  return;
              }
              
              ((WContainer)subBox).add(nodeLayout.getLayout());
          }
          else if(currentLocation < totalContents.size() - 1  
              && isButton((CmDataElement)totalContents.elementAt(currentLocation+1)) == true)
          {
              // total width of this button and the buttons following it
              int wTotal = 0;
              
              int iSubset = currentLocation;
               
              // Sums widths from this button up to the first child that is not a button.
              while(iSubset <  totalContents.size())
              {                   
                  CmDataElement cde = (CmDataElement)(totalContents.elementAt(iSubset));
                  if(isButton(cde) == false)
                      break;
                  wTotal += DrUtilities.ppcButtonWidth((CmActionElement)cde);
                  ++iSubset;
              }
              
              // For example, three buttons 60 wide total 180, which is under 205, so they sit side
              // by side. Four buttons total 240, so they stack.
              WBoxLayout subLayout = new WBoxLayout();
              //Neater if that small horizontally
              if (wTotal < 205  )
              {
                  subLayout.setOrientation("horizontal");
              }
              else
              {
                  subLayout.setOrientation("vertical");
              }
              ((AWSimpleLayout)subLayout).setGap(1);
              ((AWSimpleLayout)subLayout).setWidth(null);
              ((WContainer)box).add(subLayout);
              ((WContainer)subLayout).add(nodeLayout.getLayout());
          }               
          else // a single button, not part of a run of buttons
          {
              ((WContainer)box).add(nodeLayout.getLayout());
          }
      }
      else
      {
          if(nodeLayout.getLayout() != null)
              ((WContainer)box).add( nodeLayout.getLayout() );
          else
          {
              System.err.println("com.ibm.mdr.wcl.DrPpcH4GroupLBridge.addToBox():  don't have a body layout to add something went wrong in creating it");   
          }    
      }
              
  }
    
  /** 
   * helper to tell whether the node is a writable text field
   */
  public boolean isTextBox(CmDataElement element)
  {
     
     // Only data items can be text boxes.
     if(!(element instanceof CmDataItemElement))
     {
         return false;
     }
     
     CmDataItemElement node = (CmDataItemElement)element;
     
     // An explicit CONTROL-TYPE decides on its own. Only "TEXTFIELD" counts, and the type check
     // below is skipped.
     String control = ((CmDataElement)node).getStyleProperty("CONTROL-TYPE");
     if(control != null)
     {
        if(control.equals("TEXTFIELD"))
        {
            return true;
        }
        else
        {
            return false;             
        }
     }
     // Types 25 to 28 count only when they are writable and are neither an open nor a closed
     // enumeration.
     switch(((CmElement)node).getType()) // the following are writable input fields
     {  
      case 25: 
      case 26:
      case 27:
      case 28:            
          if(node.isReadOnly() == true)
          {
              return false;
          }      
          if(DrUtilities.isOpenEnum(node) == true)
          {
              return false;
          }
          if(DrUtilities.isClosedEnum(node) == true)
          {
              return false;
          }
          return true;
      default: return false;
    } 
  }

   /** 
   * helper to tell whether the node is an action element shown as a button
   */
  public boolean isButton(CmDataElement element)
  {
      if (element==null)
        return false;
      // Only type 23 elements are treated as buttons.
      if(((CmElement)element).isOfType(23))
          return true;
      else
          return false;
  }

    
}
