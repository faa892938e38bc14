/*
 * Builds the widget layout for a group node and collects what a client-side script needs to
 * disable the group's contents. layout() resets the disable lists, names the group after its
 * identity hash and takes the caption from the group's creator. It then uses the node's style to
 * choose a builder: single (grid or box), dual, serial, selectable or custom content. Several
 * builders hand off to the descriptor's IDrGroupLBridge with this instance. If a context menu
 * exists, layout() merges it into the caption, and last it asks the bridge for a markup component
 * built from the group name and both lists. addToGrid and addToBox place each child's caption and
 * body, and through addToDisable record the child's component IDs or nested group names.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrContainerLayout;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.notebook.WNotebookPage;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WGridLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.skin.AStyleInfo;

import java.awt.GridBagConstraints;
import java.util.Vector;

/**
 *  Class which creates layouts for the various Workplace controls
 *******************************************************************/
public class DrGroupLayout extends DrContainerLayout
    {
    public static final String EMPTY = "EMPTY";
	public static final String CLAS = "DrGroupLayout";

    /**
     * Holds the hex form of this instance's identity hash; for example, a hash of 4096 gives
     * "1000". It stays null until layout() runs, so a parent that reads it earlier gets null.
     */
    private String groupName;
    /**
     * IDs of the body and caption components of data-item and action children, filled by
     * addToDisable.
     */
    private Vector elementsToDisable = new Vector();
    /**
     * Names of choice groups and nested group layouts found by addToDisable among the children.
     */
    private Vector groupsToDisable = new Vector();
    /**
     * Set only at the end of layout() from the bridge, so it is null before then; parent groups
     * add it to their own container in addToDisable.
     */
    private WHeadMarkup markupComponent = null;

    public String getGroupName()
        {
        return groupName;
        }

    public WHeadMarkup getMarkupComponent()
        {
        return markupComponent;
        }
    /**
     *  Default constructor
     */
    public DrGroupLayout()
        {
        }

    public void layout(CmDataElement inNode, DrRenderer renderer)
        {
        // Both lists are recreated so that a repeated layout() does not keep entries from an
        // earlier pass. This must happen before determineStyle, because builders such as
        // createSerialLayout fill the lists through addToBox.
        elementsToDisable = new Vector();
        groupsToDisable = new Vector();
        // Each layout() call recomputes the name, but it depends only on this instance, so
        // repeated calls give the same value.
        groupName = Integer.toHexString(System.identityHashCode(this));
        
        CmGroupElement node = null;
        try
            {
            node = (CmGroupElement) inNode;
            }
        catch( Exception e )
            {
            // The failure is logged and queued on the renderer, and processing continues with node
            // left null.
            DrLog.log(IDrDefines.LERR, renderer.getUser(),  "DrGroupLayout.layout() could not cast tag "
                    + inNode.getType() + " to " + this.getClass() + e,e);
            renderer.queueListenerException(e);
            }
        
        DrDescriptor descriptor = DrUtilities.getDescriptor(node);
        // Records this instance as the layout on the node's descriptor.
        descriptor.layout = this;
            DrGroupCreator creator = (DrGroupCreator) descriptor.creator;
            // Takes the inherited captionLayout from the group's creator; the context-menu branch
            // below may replace it with a wrapping box.
            captionLayout = creator.getCaptionComponent();

            int style = node.getStyle();
            // The builder chosen here adds the children, and with them the disable entries, so it
            // has to run before the bridge call at the end.
            determineStyle(node,style,renderer);


        WComponent menuComponent = creator.getContextMenuComponent();
        if (menuComponent != null)
            {
            WBoxLayout boxLayout = new WBoxLayout();
            boxLayout.setWidth("0");
            boxLayout.setGap(1);
            DrUtilities.orient(boxLayout, node);
            // When the caption is a titled layout, its children are moved into a vertical box
            // under a top-right menu, and that box becomes the titled layout's only child.
            if (captionLayout != null && captionLayout.isOfType(WTitledLayout.WTITLEDLAYOUT_TYPE))
                {
                // push the caption array to the right
                WTitledLayout titledLayout = (WTitledLayout) captionLayout;
                boxLayout.setVertical();
                boxLayout.add(menuComponent);
                boxLayout.setAlignment(menuComponent, "topright");
                
                // Each pass moves the current first child and then removes it, so the loop ends
                // when the titled layout is empty. For example, three children take three passes
                // and keep their order.
                while (titledLayout.getChildComponentCount() > 0)
                    {
                    boxLayout.add(titledLayout.getChildComponent(0));
                    // Index 0 still refers to the component just added, because the removal
                    // happens on the next line.
                    boxLayout.setAlignment(titledLayout.getChildComponent(0), "left");
                    titledLayout.remove(0);
                    }
                titledLayout.add(boxLayout);
                
                setCaptionLayout(titledLayout);
                }
            else
                {
                // simply add the new caption to the end
                boxLayout.setHorizontal();
                
                // Without a caption the box holds only the menu; with one, the caption sits
                // top-left and the menu top-right in a horizontal row.
                if (captionLayout != null)
                    {
                    boxLayout.add(captionLayout);
                    boxLayout.setAlignment(captionLayout, "topleft");
                    }
                
                boxLayout.add(menuComponent);
                boxLayout.setAlignment(menuComponent, "topright");
                
                setCaptionLayout(boxLayout);
                }
            }

        IDrGroupLBridge bridge = (IDrGroupLBridge) descriptor.lBridge;
        // Runs last so that the markup sees every entry collected while the children were added.
        markupComponent = bridge.setDisableStringJS(groupName, elementsToDisable, groupsToDisable);
    }

    /*---------------------------------------------
     - determineStyle
    ---------------------------------------------*/
    public void determineStyle(CmDataElement node, int style, DrRenderer renderer)
        {
        // Styles 0 to 3 each pick a builder; any other value, negatives included, falls to
        // createCustomContentLayout.
        switch (style)
            {
            case 0:
                createSingleLayout(node, renderer);
                break;

            case 1:
                createDualLayout(node, renderer);
                break;

            case 2:
                createSerialLayout(node, renderer);
                break;

            case 3:
                createSelectableLayout(node, renderer);
                break;

            default:
                createCustomContentLayout(node, renderer); 
            }
        }

    /*---------------------------------------------
     - createSelectableLayout
    ---------------------------------------------*/
    public void createSelectableLayout(CmDataElement node, DrRenderer renderer)
        {
        DrDescriptor descriptor = DrUtilities.getDescriptor(node);
        IDrGroupLBridge bridge = (IDrGroupLBridge) descriptor.lBridge;
        // Passes this layout so the bridge works against this instance and its disable lists.
        bridge.createSelectableLayout(this, node, renderer);        
        }

    /*---------------------------------------------
     - createDualLayout
    ---------------------------------------------*/
    public void createDualLayout(CmDataElement node, DrRenderer renderer)
        {
        DrDescriptor descriptor = DrUtilities.getDescriptor(node);
        IDrGroupLBridge bridge = (IDrGroupLBridge) descriptor.lBridge;
        // Delegates in the same way as createSelectableLayout, passing this layout to the bridge.
        bridge.createDualLayout(this, node, renderer);        
        }

    /*---------------------------------------------
     - createSerialLayout
    ---------------------------------------------*/
    public void createSerialLayout(CmDataElement node, DrRenderer renderer)
        {
        // A vertical box with a 10-unit gap that will hold only the one selected page.
        WBoxLayout box = new WBoxLayout();
        box.setGap(10);
        box.setWidth(null);
        box.setOrientation("vertical");

        // The box is registered as the actual layout before any page is added to it.
        setActualLayout(node, box);

        // find the selected page within the series
        Vector pages = DrUtilities.getPages(node);
        int size = pages.size();
        CmGroupElement selectedPage = null;
        boolean bLastPage = false;
        // The first selected page wins and the loop stops there. For example, with pages [A, B
        // selected, C] only B is laid out.
        for (int i = 0; i < size; i++)
            {
            CmGroupElement child = (CmGroupElement) pages.elementAt(i);

            if (child.isSelected())
                {
                selectedPage = child;
                bLastPage = (i == (size - 1));
                break;
                }
            }

        // process just the selected page
        if (selectedPage != null)
            {
            // Only the selected page's data is laid out here; the other pages are never recursed
            // by this method.
            layoutFactory.recurseData(selectedPage);
            addToBox(box, selectedPage, renderer);
            }
        }

    /*---------------------------------------------
     - createSingleLayout
    ---------------------------------------------*/
    public void createSingleLayout(CmDataElement node, DrRenderer renderer)
        {
        // Chooses grid or box placement based on isGridLayout for the node.
        if (isGridLayout(node))
            {
            createGridLayout(node, renderer);
            }
        else
            {
            createBoxLayout(node, renderer);
            }
        }

    /*---------------------------------------------
     - createCustomContentLayout
    ---------------------------------------------*/
    public void createCustomContentLayout(CmDataElement node, DrRenderer renderer)
        {
        // Diagnostic logging runs only when the ISDIAGHON flag is on.
        if (IDrDefines.ISDIAGHON)
        	DrLog.log(IDrDefines.LDIAGH,null, "DrGroupLayout.createCustomContentLayout for "+ ((CmElement)node).getName());

        WBoxLayout box = new WBoxLayout();
        // Only group nodes with orientation 1 get a horizontal box; see getWCLOrientation.
        box.setOrientation(getWCLOrientation(node, box));
        box.setGap(10);
        box.setWidth(null);

        // The box becomes the actual layout first, and then the creator's body component is added
        // as its single child.
        setActualLayout(node, box);
        
        ((AWSimpleLayout)box).add(DrUtilities.getCreator(node).getBodyComponent());
        }

    /*---------------------------------------------
     - createBoxLayout
    ---------------------------------------------*/
    public void createBoxLayout(CmDataElement node, DrRenderer renderer)
        {
        DrDescriptor descriptor = DrUtilities.getDescriptor(node);
        IDrGroupLBridge bridge = (IDrGroupLBridge) descriptor.lBridge;
        // Hands box placement to the bridge, passing this layout and the node.
        bridge.createLayout(this, node, renderer);
        }

    /*---------------------------------------------
     - recurseData
    ---------------------------------------------*/
    public void recurseData(CmDataElement kidNode)
        {         
        // The renderer comes from the child, and the check below looks at the child's parent.
        DrRenderer renderer = (DrRenderer) kidNode.getRenderer();
        CmDataElement node = (CmDataElement) kidNode.getParentElement();
        
        // On the "Ppc" device, a child is skipped when its parent is not type 16, has a choice
        // element on its descriptor, is selectable and is not selected. Every other child goes on
        // to layoutFactory.
        if (renderer.getDevice().equals("Ppc"))
        	{
			if (!node.isOfType(16))
				{
				DrDescriptor desc = DrUtilities.getDescriptor(node);
				if (desc.choiceElement != null && node instanceof CmSelectable)
					{
					boolean bSelected = ((CmSelectable)node).isSelected();
					if (!bSelected)
						{
						// Returning here means the unselected parent's children are never laid
						// out.
						return;
						}
					}	        		
				}
			}
		layoutFactory.recurseData(kidNode);
		}        			
		
    /*---------------------------------------------
     - createGridLayout
    ---------------------------------------------*/
    public void createGridLayout(CmDataElement node, DrRenderer renderer)
        {

        DrDescriptor descriptor = DrUtilities.getDescriptor(node);
        IDrGroupLBridge bridge = (IDrGroupLBridge) descriptor.lBridge;
        // The same bridge call as createBoxLayout.
        bridge.createLayout(this, node, renderer);

        } //createGridLayout

    protected void setInsets(CmDataElement cmElement, WComponent wComp, DrRenderer renderer)
        {
	        // Each of the four INSET properties that is present becomes a margin with a "px"
	        // suffix; for example, INSETTOP 5 gives margin-top "5px". Absent ones are left
	        // unchanged.
	        AStyleInfo style = DrUtilities.getStyleInfo(wComp, renderer);
        if(cmElement.getStyleProperty("INSETTOP")!=null)
            {
            style.setStyleValue("wclSimpleLayout","margin-top", 
            		cmElement.getStyleProperty("INSETTOP")+"px");
            }
        if(cmElement.getStyleProperty("INSETBOTTOM")!=null)
            {
            style.setStyleValue("wclSimpleLayout", "margin-bottom", 
            		cmElement.getStyleProperty("INSETBOTTOM")+"px");
            }
        if(cmElement.getStyleProperty("INSETLEFT")!=null)
            {
            style.setStyleValue("wclSimpleLayout", "margin-left", 
            		cmElement.getStyleProperty("INSETLEFT")+"px");
            }
        if(cmElement.getStyleProperty("INSETRIGHT")!=null)
            {
            style.setStyleValue("wclSimpleLayout", "margin-right", 
            		cmElement.getStyleProperty("INSETRIGHT")+"px");
            }
        // The edited style is written back once, after all four checks.
        wComp.setStyleInfo(style);
        }

    public void addToGrid(WGridLayout grid, CmDataElement kidNode, DrRenderer renderer)
        {
        // elements contained in a ChoiceElement are not registered for disabling here
        if (!(kidNode.getParentElement() instanceof CmChoiceElement))
            addToDisable(kidNode, grid, renderer);

        // The disable entry is already recorded before this check, so a child without a layout
        // still appears in the disable lists.
        DrLayout nodeLayout = DrUtilities.getLayout(kidNode);
        if (null == nodeLayout)
            {
            DrLog.log( IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addToGrid() Layout is null.  Unable to add layout to grid.");
            return;
            }
        try
            {
            // The separate caption goes into the grid before the body, using constraints from the
            // caption element's own cell settings.
            if (DrUtilities.isSeperateCaptionNeeded(kidNode))
                {
                CmDataElement capNode = kidNode.getCaptionElement();
                if (null != capNode)
                    {
                    GridBagConstraints gbs = createGridBagConstraints(capNode); 
                    
                    WComponent component = nodeLayout.getCaptionLayout();
                    
                    if (null != component)
                        {
                        setInsets(capNode,component,renderer);
    					AStyleInfo style = DrUtilities.getStyleInfo(component, renderer);
    					// Keeps the caption text on one line inside the grid cell.
    					style.setStyleValue("wclTextComponent","white-space", "nowrap");
    					component.setStyleInfo(style); 

                        if (gbs != null)
    	                    {
    	                    grid.add(component, gbs);
    	                    }
                        else
                            {
    	                    grid.add(component);
                            }
                        }
                    else 
                        {
                        DrLog.log(IDrDefines.LDIAG, renderer.getUser(),  "DrGroupLayout.addToGrid() " +
                        			"Unable to add a null caption component to the grid.");
                        }
                    }
                else
                    {
                    DrLog.log(IDrDefines.LDIAG, renderer.getUser(),
                                      "DrGroupLayout.addToGrid() no caption element avaible for " +
                                      kidNode.getName());
                    }
                }

            // The body's constraints come from the child node itself and are independent of the
            // caption's.
            GridBagConstraints gbs = createGridBagConstraints(kidNode);

            WComponent component = nodeLayout.getLayout();
            if (null != component)
                {
                setInsets(kidNode,component,renderer);

                // Null constraints mean the grid places the component without explicit cell
                // settings.
                if (gbs != null)
                    {
                    grid.add(component, gbs);
                    }
                else
                    {
                    grid.add(component);
                    }
                }
            else
                {
                DrLog.log(IDrDefines.LDIAG, renderer.getUser(),  "DrGroupLayout.addToGrid() " +
                						"the kidnode with the null layout is "+ kidNode);
                }
            }
        catch (Exception e)
            {
            // Any exception is logged and queued; components added before the failure stay in the
            // grid.
            DrLog.log(IDrDefines.LERR, renderer.getUser(), "DrGroupLayout.addToGrid() Exception caught while adding components to the grid.",e);
            renderer.queueListenerException(e);
            }
        }

	/*---------------------------------------
		createGridBagConstraints
	----------------------------------------*/
    protected GridBagConstraints createGridBagConstraints(CmDataElement kidNode)
    	{
		GridBagConstraints gbc = null;

		int capCells[] = DrUtilities.getCells(kidNode);

		// Constraints exist only when both column and row are set; -1 in either, or an unreadable CELL, means no
		// constraints, and null is returned.
		if (capCells != null && (capCells[0] != -1) && (capCells[1] != -1))
			{
			gbc = new GridBagConstraints();
			gbc.gridx = capCells[0];
			gbc.gridy = capCells[1];
			// A missing COLSPAN or ROWSPAN means a span of 1.
			gbc.gridwidth = kidNode.getIntStyleProperty("COLSPAN",1);
			gbc.gridheight = kidNode.getIntStyleProperty("ROWSPAN",1);
			// A missing ANCHOR gives NORTHWEST. An unrecognized string leaves the AWT default,
			// CENTER. For example, a cell of column 2, row 0 with ANCHOR "EAST" gives gridx 2,
			// gridy 0, anchor EAST.
			String anchor = (String)kidNode.getStyleProperty("ANCHOR");
			if (anchor != null)
				{
				if(anchor.equals("NORTH"))
					gbc.anchor = GridBagConstraints.NORTH;
				else if(anchor.equals("NORTHEAST"))
					gbc.anchor = GridBagConstraints.NORTHEAST;
				else if(anchor.equals("EAST"))
					gbc.anchor = GridBagConstraints.EAST;
				else if(anchor.equals("SOUTHEAST"))
					gbc.anchor = GridBagConstraints.SOUTHEAST;
				else if(anchor.equals("SOUTH"))
					gbc.anchor = GridBagConstraints.SOUTH;
				else if(anchor.equals("SOUTHWEST"))
					gbc.anchor = GridBagConstraints.SOUTHWEST;
				else if(anchor.equals("WEST"))
					gbc.anchor = GridBagConstraints.WEST;
				else if(anchor.equals("NORTHWEST"))
					gbc.anchor = GridBagConstraints.NORTHWEST;
				}

			else //default
				{
				gbc.anchor = GridBagConstraints.NORTHWEST;
				}

			return gbc;
			}

		return null;
		}//createGridBagConstraints()

	/*---------------------------------------------
     - getWCLOrientation
    ---------------------------------------------*/
    public String getWCLOrientation(CmDataElement node, WBoxLayout box)
        {
        String orientation  =  "vertical";
        // Only type-15 nodes are read as groups; any other node type is vertical.
        if (node.isOfType(15))
        	{
        	CmGroupElement gNode = (CmGroupElement) node;
        	int orient = gNode.getOrientation();
        	// Orientation 1 is horizontal, and every other value is vertical.
        	if (orient == 1)
    	    	{
    	    	orientation = "horizontal";
    	    	}
        	else
            	{
                orientation = "vertical";
            	}
        	}
        
        return orientation;
        }

    /*---------------------------------------------
     - addPageContents
    ---------------------------------------------*/
    public void addPageContents(WNotebookPage page, CmDataElement kidNode, DrRenderer renderer)
        {
        // Adds only the body layout to the notebook page; no caption is placed and nothing is
        // recorded for disabling.
        DrLayout nodeLayout = DrUtilities.getLayout(kidNode);
        if (nodeLayout == null)
            {
            DrLog.log(IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addPageContents() do not have Layout thus did not add "
                    + kidNode.getName() + " to the box layout array");
            return;
            }
        if (nodeLayout.getLayout() != null)
            {
            page.add(nodeLayout.getLayout());
            }
        else
            {
            DrLog.log(IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addPageContents() don't have a body layout to add something went wrong in creating it");
            }
        }//addPageContents

    public void addToBox(WBoxLayout box, CmDataElement kidNode, DrRenderer renderer)
        {
        // elements contained in a ChoiceElement are not registered for disabling here
        if (!(kidNode.getParentElement() instanceof CmChoiceElement))
            addToDisable(kidNode, box, renderer);
        // As in addToGrid, disable registration has already happened even if this returns early.
        DrLayout nodeLayout = DrUtilities.getLayout(kidNode);
        if (nodeLayout == null)
            {
            DrLog.log(IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addToBox() do not have Layout thus did not add " + kidNode.getName() + " to the box layout array");
            return;
            }
        // The caption goes in before the body, aligned top-left and kept on one line.
        if (DrUtilities.isSeperateCaptionNeeded(kidNode))
            {
            WComponent captionLayout = nodeLayout.getCaptionLayout();
            if (captionLayout != null)
                {
                box.add(captionLayout);
                box.setAlignment(captionLayout,"topleft");

    			AStyleInfo style = DrUtilities.getStyleInfo(captionLayout, renderer);
    			style.setStyleValue("wclTextComponent","white-space", "nowrap");
    			captionLayout.setStyleInfo(style);

                }
            else
                {
                // A missing caption is reported both on standard error and in the log.
                System.err.println("no caption element avaible for " + kidNode.getName());
                
                DrLog.log(IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addToBox() no caption element avaible for " + kidNode.getName());
                }

            }
        if (nodeLayout.getLayout() != null)
            {
            // The body follows the caption, or comes alone, aligned top-left.
            box.add(nodeLayout.getLayout());
            box.setAlignment(nodeLayout.getLayout(),"topleft");
            }
        else
            {
            DrLog.log(IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addToBox() don't have a body layout to add something went wrong in creating it");
            }

        } //addToBox

    public void addToDisable(CmDataElement kidNode, WContainer container, DrRenderer renderer)
        {
        DrChoiceCreator creator = null;
        DrDataItemCreator creator1 = null;
        DrActionCreator creator2 = null;
        WComponent body = null;
        WComponent caption = null;
        DrGroupLayout gpLayout = null;

        // A null child or container is ignored and nothing is recorded.
        if (kidNode == null || container == null)
            return;

        // The type checks are exclusive; the first match decides, and any other type records
        // nothing.
        if (kidNode.isOfType(16))
            {
            creator = (DrChoiceCreator) DrUtilities.getCreator(kidNode);
            if (creator != null)
                {
                groupsToDisable.addElement(creator.getChoiceGroupName());
                }
            }
        else if (kidNode.isOfType(15))
            {
            // The nested group's name and markup are set by its own layout(). If that has not run
            // yet, a null name is added and no markup is placed.
            gpLayout = (DrGroupLayout) DrUtilities.getLayout(kidNode);
            if (gpLayout != null)
                {
                groupsToDisable.addElement(gpLayout.getGroupName());
                if (gpLayout.getMarkupComponent() != null)
                    container.add(gpLayout.getMarkupComponent());

                }
            }
        else if (kidNode.isOfType(200))
            {
            // Each of the body and caption IDs is added only if that component exists; a missing
            // creator is only logged.
            creator1 = (DrDataItemCreator) DrUtilities.getCreator(kidNode);
            if (creator1 != null)
                {
                body = creator1.getBodyComponent();
                if (body != null)
                    elementsToDisable.addElement(body.getID());
                caption = creator1.getCaptionComponent();
                if (caption != null)
                    elementsToDisable.addElement(caption.getID());
                }
            else
                DrLog.log(IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addToDisable() Unable to get an DataItemCreator for " + kidNode);
            }
        else if (kidNode.isOfType(23))
            {
            // Action children record their body and caption IDs in the same way as data items.
            creator2 = (DrActionCreator) DrUtilities.getCreator(kidNode);
            if (creator2 != null)
                {
                body = creator2.getBodyComponent();
                if (body != null)
                    elementsToDisable.addElement(body.getID());
                caption = creator2.getCaptionComponent();
                if (caption != null)
                    elementsToDisable.addElement(caption.getID());
                }
            else
                DrLog.log(IDrDefines.LDIAG, renderer.getUser(), "DrGroupLayout.addToDisable() Unable to get an ActionCreator for " + kidNode);
            }
        }//addToDisable
	} // DrGroupLayout
