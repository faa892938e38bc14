/*
 * Turns tree expand and collapse requests into state changes on node elements. The requests arrive
 * either as Swing tree-will-expand events or as command events from buttons registered in
 * addButtonMapping. Both routes go through doExpand or doCollapse. These reset the renderer's
 * submit type, switch the node state between 0 and 1, and write the caption back through the
 * renderer's data definition. Expanding also puts a bound node on the renderer's rebuild list.
 * Neither tree callback throws ExpandVetoException: bad nodes are only logged. A button must be
 * mapped before its command arrives.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.DataException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.mdr.DrDataDefinition;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrTreeNode;
import com.ibm.ps.wcl.components.tree.WTree;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.ICommandListener;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WButton;

import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

public class DrTreeWillExpandListener extends DrListener
implements TreeWillExpandListener, ICommandListener
{
    ////////////////////////////////////////////////////////////////////////////
    //                      CONSTANT VARIABLES
    ////////////////////////////////////////////////////////////////////////////
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
    private static final String CLAS = "DrTreeWillExpandListener";
    private static final boolean DEBUG = false;

    ////////////////////////////////////////////////////////////////////////////
    //                      INSTANCE VARIABLES
    ////////////////////////////////////////////////////////////////////////////
	private Hashtable buttonMap;

    ////////////////////////////////////////////////////////////////////////////
    //                      CONSTRUCTORS
    ////////////////////////////////////////////////////////////////////////////
    public DrTreeWillExpandListener(
    	CmDataElement element, 
    	DrRenderer renderer, 
    	WComponent component)
    {
        super(element, renderer, component);
    }

    ////////////////////////////////////////////////////////////////////////////
    //                      METHODS
    ////////////////////////////////////////////////////////////////////////////
    public void doCollapse (CmNodeElement node) {
  
       renderer.setSubmitType(0);

       // 1 = expanded, 0 = collapsed
       if (1 == node.getState())
           node.setState(0);

       // The caption is written again even when the state was not 1 and so did not change.
       modifyCaption(node);
    }
    
    public void treeWillCollapse (TreeExpansionEvent event) 
    throws ExpandVetoException 
    { 
       DrTreeNode treeNode =
             (DrTreeNode) event.getPath().getLastPathComponent();
       CmNodeElement node = (CmNodeElement) treeNode.getDataEl();
       
       // A null element is logged with a fresh exception for its stack trace, and the collapse
       // goes ahead without a veto.
       if (node == null) {
          Exception e = new Exception ("null node");
          DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                    CLAS + ".treeWillCollapse() null node " +
                    event.getPath(), e);
          return;
       } 
       doCollapse (node);

    } 

    public void doExpand (CmNodeElement node) {

       if (node == null) return;
       
       renderer.setSubmitType(0);

       // Only state 0 moves to 1. Other values are left as they are.
       if (0 == node.getState())
           node.setState(1);

       // Only nodes with a binding go on the rebuild list. Unbound nodes just change state.
       if (null != node.getBinding()) {
          renderer.addElementToRebuildList(node);
       }
       modifyCaption(node);
    }

    /**
     * Sets the caption through the data definition, using DrUtilities.getActualCaptionText, after
     * a state change. A missing data definition or a DataException is logged and the caption is
     * left unchanged.
     */
    private void modifyCaption (CmNodeElement node) {

       try {
          DrDataDefinition dataDef = 
                (DrDataDefinition)renderer.getDataDefinition();
          if (dataDef == null) {          
            DrLog.log(IDrDefines.LWARN, 
                      ((CmDataElement)node).getUser(), CLAS +
                      ".modifyCaption() null datadef SOMETHING WRONG");
            return;
         }

         dataDef.setCaptionText(node,
                                    DrUtilities.getActualCaptionText(node));
       } catch (DataException e) {
          DrLog.log(IDrDefines.LWARN, ((CmDataElement)node).getUser(),
                    CLAS + ".modifyCaption() null datadef SOMETHING WRONG");
          return;
       }
    }

	public void addButtonMapping(WButton button, CmNodeElement element)
	{
		if (buttonMap == null)
			buttonMap = new Hashtable();

		// Hashtable.put replaces any earlier node for the same button, and a null button or
		// element throws NullPointerException.
		buttonMap.put(button, element);
	}

    public void treeWillExpand(TreeExpansionEvent event)
    throws ExpandVetoException
    {
		DrTreeNode treeNode =
		 (DrTreeNode) event.getPath().getLastPathComponent();
		WTree tree = (WTree) this.component;
		CmDataElement cmNode = treeNode.getDataEl();
		if (cmNode == null) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(),
				CLAS + ".treeWillExpand() null node " + event.getPath(),
				new Exception ("null node"));
			return;
		}
			
		// Only elements of type 21 are expanded. Anything else is logged and the tree is not
		// vetoed.
		if (((CmElement)cmNode).isOfType(21)) {	
			doExpand((CmNodeElement)cmNode);

		} else {
			 DrLog.log(IDrDefines.LWARN, null,
		 "You are trying to twist non twistable " +
		 ((CmElement)cmNode).getTagName() + "." +
		 cmNode.getCaptionText());
		}
    }
   

    public void destroy() {
    
       // The listener is detached from the WTree before the base cleanup runs.
       if (component != null)
       {
          ((WTree)component).removeTreeWillExpandListener(this);
       }
       super.destroy();
    }

    public void commandPerformed(CommandEvent ce) {
    	WButton srcBtn = null;
    	
    	try {
			// A source that is not a WButton throws ClassCastException and a null source throws
			// explicitly. Both are logged and handed to the renderer's listener exception queue.
			srcBtn = (WButton)((EventObject)ce).getSource();
			if (srcBtn == null)
				throw new Exception("Event source is null");
		}
		catch (Exception e) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), 
			CLAS + ".commandPerformed() " +
			"Component that fired this event is not a WButton. " +
			"Exception:" + e, e);
			renderer.queueListenerException(e);
			return;
		}
		
		// A click from a button that was never mapped is logged and otherwise ignored.
		if (buttonMap == null || buttonMap.get(srcBtn) == null) {
			DrLog.log(IDrDefines.LWARN, 
				renderer.getUser(), 
				CLAS +
				".commandPerformed() " +
				"No tree node associated with this button. " +
				"Cannot process event.");
			return;		
		}
		CmNodeElement node = (CmNodeElement)buttonMap.get(srcBtn);
		// The button toggles the node. With state 0 a click expands it to 1, and the next click
		// collapses it back to 0. Any other state is only logged.
		if (node.getState() == 0) {
			doExpand(node);
		}
		else if (node.getState() == 1) {
			doCollapse(node);
		}
		else {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), 
				".commandPerformed() Cannot determine state of tree node " + 
				((CmElement)node).getName());
		}
    }
}
