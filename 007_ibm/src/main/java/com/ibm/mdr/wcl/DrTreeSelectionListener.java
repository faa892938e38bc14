/*
 * Keeps the selection state of tree data elements in line with what the user picks in the tree
 * widget. valueChanged walks every path in the selection event and calls setSelection only where
 * the element's state differs from the event. For each newly selected node it queues renderer
 * events: a selection and a data event for the tree when the tree asks for selection notification,
 * and a data event for the node when the tree has a binding.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmTreeElement;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrTreeNode;
import com.ibm.ps.wcl.core.WComponent;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class DrTreeSelectionListener extends DrListener
	implements TreeSelectionListener
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
	private static final boolean DEBUG = false;
	private static final String CLAS = "DrTreeSelectionListener";

	public DrTreeSelectionListener(CmDataElement element, DrRenderer renderer, WComponent component)
	{
		super(element, renderer, component);
	}

	public void valueChanged (TreeSelectionEvent event)
	{
		// The submit type is reset before the active check, so it changes even when the element is
		// inactive and nothing else happens.
		renderer.setSubmitType(0);
		
		if (!DrUtilities.isElementActive(element))
			return;
		
		CmTreeElement tree = (CmTreeElement)element;
		DrTreeNode treeNode = null;
		TreePath[] paths = event.getPaths();
		CmDataElement node = null;
		boolean isSelectedNode = false;
		
		for (int i = 0; i < paths.length; i++)
		{
			isSelectedNode = false; // re-initialize ourself
			treeNode = (DrTreeNode)paths[i].getLastPathComponent();
			
			// isAddedPath is true for a path that became selected and false for one that was
			// deselected, so one event can carry both kinds.
			if (event.isAddedPath(paths[i]))
				isSelectedNode = true;
				
			if (treeNode == null)
			{
				DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".valueChanged() no treeNode selected!");
				// Returning here ends the whole loop, so any later paths in the same event are not
				// processed.
				return;
			}
			
			node = treeNode.getDataEl();

			if (!(node instanceof CmSelectable))
			{
				DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".valueChanged() node is not CmSelectable " + node);
				return;
			}			

			// Nothing to change when the element already matches the event; only this path is
			// skipped and the loop moves on to the next one.
			if ((((CmSelectable)node).isSelected() && isSelectedNode) || (!((CmSelectable)node).isSelected() && !isSelectedNode))
				continue; // we're already there
			
			// The element is updated before any events are queued, so listeners see the new state.
			setSelection(node, isSelectedNode);
			
			if (isSelectedNode)
			{
				String binding = ((CmListElement)tree).getBinding();
				
				if (((CmListElement)tree).isNotifySelection())
				{	
					RendererSelectionEvent ev = new RendererSelectionEvent(renderer, tree, binding);
					// Priorities 3 and 5 are passed to queueRendererEvent as given.
					renderer.queueRendererEvent(ev, 3);
					RendererDataEvent evd = new RendererDataEvent(renderer, tree, binding, null);
					renderer.queueRendererEvent(evd, 5);
				}
				
				// This does not depend on the notify flag. With notification on and a binding set,
				// one selection yields three queued events.
				if (binding != null)
				{
					RendererDataEvent evd = new RendererDataEvent(renderer, node, ((CmListElement)tree).getBinding(), null);
					renderer.queueRendererEvent(evd, 5);
				}
			}
		}
	}
	
	public void destroy()
	{
		if (component != null)
		{

		}
		super.destroy();		
	}
}
