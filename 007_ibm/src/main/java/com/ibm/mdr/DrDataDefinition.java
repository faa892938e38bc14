package com.ibm.mdr;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.WhenElement;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmTableElement;

import java.util.Vector;

/**
 * The data definition of one shown data group as the renderer uses it: the runtime's
 * CmDataDefinition, the root element (the data group the renderer shows) and the when elements
 * of an element. Everything the renderer reports goes through to the runtime's definition.
 */
public class DrDataDefinition implements DataDefinition, IDrDefines
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected CmDataDefinition dataDef = null;
	protected String dataGroupName = null;

	public DrDataDefinition(CmDataDefinition dataDef, String dataGroupName)
	{
		this.dataDef = dataDef;
		this.dataGroupName = dataGroupName;
	}

	/** @return the runtime's data definition */
	public CmDataDefinition getDataDefinition()
	{
		return dataDef;
	}

	/** @return the data group element the renderer shows */
	public DataElement getRootElement()
	{
		return dataDef == null ? null : dataDef.getElement(dataGroupName);
	}

	public CmDataElement getElement(String name)
	{
		return dataDef == null ? null : dataDef.getElement(name);
	}

	/**
	 * The when elements (conditions) among the children of an element.
	 */
	public WhenElement[] getWhenElements(CmDataElement node) throws DataException
	{
		if (node == null)
			throw new DataException("DrDataDefinition.getWhenElements: no element");
		Vector whens = new Vector();
		CmElement[] kids = ((CmElement) node).getChildElements();
		for (int i = 0; kids != null && i < kids.length; i++)
		{
			if (kids[i] instanceof WhenElement)
				whens.addElement(kids[i]);
		}
		WhenElement[] result = new WhenElement[whens.size()];
		whens.copyInto(result);
		return result;
	}

	public void valueChanged(RendererDataEvent event) throws DataException
	{
		dataDef.valueChanged(event);
	}

	public void selectionChanged(RendererSelectionEvent event) throws DataException
	{
		dataDef.selectionChanged(event);
	}

	public void actionPerformed(RendererActionEvent event) throws DataException
	{
		dataDef.actionPerformed(event);
	}

	/** A new caption of an element (a tree node the user opened or closed). */
	public void setCaptionText(CmDataElement element, String text) throws DataException
	{
		if (element == null)
			throw new DataException("DrDataDefinition.setCaptionText: no element");
		element.setCaptionText(text);
	}

	public void setAttribute(CmDataElement element, String name, String value)
	{
		dataDef.setAttribute(element, name, value);
	}

	public void setSelected(CmDataElement element, boolean selected)
	{
		dataDef.setSelected(element, selected);
	}

	public void setSortCriteria(CmTableElement table, ColumnSortDescriptor[] criteria) throws DataException
	{
		dataDef.setSortCriteria(table, criteria);
	}

	public void setFilterCriteria(CmTableElement table, ColumnFilterDescriptor[] criteria) throws DataException
	{
		dataDef.setFilterCriteria(table, criteria);
	}

	/** Drops the references; the runtime's definition stays with its task manager. */
	public void destroy()
	{
		dataDef = null;
		dataGroupName = null;
	}
}
