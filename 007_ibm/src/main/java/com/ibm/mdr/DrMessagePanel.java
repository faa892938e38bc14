package com.ibm.mdr;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererException;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmNode;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.aui.shared.CmUser;

/**
 * A message shown to a web user (RendererFactory.showMessage): a panel of its own with the
 * message as read-only text and one button per answer. Showing it waits (modal) until a button is
 * pressed; the answer is the index of that button.
 */
class DrMessagePanel implements CmDataDefinition
{
	private static final String NAME = "WnMessage";

	private final CmNode panel;
	private final String[] buttons;
	private int pressed = -1;
	private DrRenderer renderer = null;
	/** the panel resource of the page the message is shown over (its help is that page's) */
	private String resource = DrMessagePanel.class.getName();

	DrMessagePanel(String title, String message, String[] buttons)
	{
		this.buttons = buttons != null ? buttons : new String[0];
		panel = CmNode.create("DATA-GROUP", NAME, NAME);
		panel.setCaptionText(title != null ? title : "");
		CmNode text = CmNode.create("STRING", NAME + ".message", "message");
		text.setValue(message != null ? message : "");
		text.setReadOnly(true);
		panel.add(text, -1);
		CmNode group = CmNode.create("ACTION-GROUP", "", "");
		group.setAttribute("standard", "true");
		panel.add(group, -1);
		for (int i = 0; i < this.buttons.length; i++)
		{
			CmNode action = CmNode.create("ACTION", NAME + ".button" + i, "button" + i);
			action.setCaptionText(this.buttons[i]);
			group.add(action, -1);
		}
	}

	/** Shows the message over the owner's page and returns the index of the pressed button. */
	int show(DrRendererFactory factory, RendererContainer owner) throws RendererException
	{
		if (owner instanceof DrRendererContainer && ((DrRendererContainer) owner).getCurrentRenderer() != null
			&& ((DrRendererContainer) owner).getCurrentRenderer().getURI() != null)
			resource = ((DrRendererContainer) owner).getCurrentRenderer().getURI();
		if (factory.getUserContext() instanceof CmUser)
			panel.setUser((CmUser) factory.getUserContext());
		renderer = (DrRenderer) factory.createRenderer(this, NAME, owner);
		panel.setRenderer(renderer);
		renderer.invoke(true);
		return pressed;
	}

	public CmDataElement getElement(String name)
	{
		if (NAME.equals(name))
			return panel;
		return find(panel, name);
	}

	private static CmNode find(CmNode node, String name)
	{
		for (int i = 0; i < node.getChildren().size(); i++)
		{
			CmNode kid = (CmNode) node.getChildren().elementAt(i);
			if (name.equals(kid.getName()))
				return kid;
			CmNode found = find(kid, name);
			if (found != null)
				return found;
		}
		return null;
	}

	public String getResourceName()
	{
		return resource;
	}

	public String getDataGroup()
	{
		return NAME;
	}

	public String getHelpTopicID(int type)
	{
		return null;
	}

	public int getHelpType()
	{
		return -1;
	}

	public String getEclipseHelpPlugin()
	{
		return null;
	}

	public void valueChanged(RendererDataEvent event) throws DataException
	{
	}

	public void selectionChanged(RendererSelectionEvent event) throws DataException
	{
	}

	/** A button was pressed: its index is the answer and the message closes. */
	public void actionPerformed(RendererActionEvent event) throws DataException
	{
		String name = ((CmNode) event.getDataElement()).getName();
		for (int i = 0; i < buttons.length; i++)
		{
			if (name.equals(NAME + ".button" + i))
				pressed = i;
		}
		if (renderer != null)
			renderer.dispose();
	}

	public void setAttribute(CmDataElement element, String name, String value)
	{
		element.setAttribute(name, value);
	}

	public void setSelected(CmDataElement element, boolean selected)
	{
	}

	public void setSortCriteria(CmTableElement table, ColumnSortDescriptor[] criteria)
	{
	}

	public void setFilterCriteria(CmTableElement table, ColumnFilterDescriptor[] criteria)
	{
	}
}
