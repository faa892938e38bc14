/*
 * Builds a choice element's caption and, for each logical child, a selection component, and keeps
 * the lookups that layout and scripts read afterwards. Selection is single when attribute 15
 * equals the first selection policy string. In that case each child gets a one-option radio group
 * backed by a DrSingleSelectionModel, and all the groups share one name. Otherwise each child gets
 * a check box named by the child. Every component reports to one shared DrChoiceListener.
 * Components are kept in child order and children are kept by name. The two id lists are filled by
 * other callers through the add methods, which drop nulls and duplicates.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnablable;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmShowable;
import com.ibm.mdr.DrContainerCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrSingleSelectionModel;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.DefaultMutableListModel;
import com.ibm.ps.wcl.core.form.Option;
import com.ibm.ps.wcl.core.form.WCheckBox;
import com.ibm.ps.wcl.core.form.WRadioButtonGroup;
import com.ibm.ps.wcl.core.layout.WTitledLayout;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Creates a CHOICE: its caption and, for every child (the choices), a selection component that
 * the layout puts beside the child: radio buttons sharing the choice group's name when one choice
 * may be selected, check boxes (named by the child) when several may. One DrChoiceListener hears
 * them all and selects the chosen children. The ids of the components a choice enables and
 * disables on the client are collected here for the choice's script.
 */
public class DrChoiceCreator extends DrContainerCreator implements IDrDefines
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected String choiceGroupName = null;
	protected Vector additionalComponents = new Vector(4);
	protected Hashtable valueElements = new Hashtable();
	protected Vector actualElementsToChange = new Vector();
	protected Vector selectionElementsToChange = new Vector();

	public void create(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = getDescriptor(node);
		if (descriptor == null)
			return;
		descriptor.creator = this;
		DrUtilities.setMyChoiceWidget(node);
		// The group name comes from this creator's identity hash, e.g. hash 0x1a2b gives
		// "WnChoice1a2b". Radio groups of different choices are therefore named apart as far as
		// their identity hashes differ.
		choiceGroupName = "WnChoice" + Integer.toHexString(System.identityHashCode(this));

		String capText = DrUtilities.getActualCaptionText(node);
		// A null or blank caption leaves caption unset.
		if (null != capText && !capText.trim().equals(""))
		{
			if (DrUtilities.isSeperateCaptionNeeded(node))
			{
				caption = DrUtilities.getCaptionComponent(node);
				DrUtilities.setId(caption, node, "caption");
			}
			else
			{
				WTitledLayout title = new WTitledLayout(capText);
				title.setSubheading(isASubheading(node));
				caption = title;
			}
		}

		boolean single = CmListElement.selectionPolicyStrings[0].equals(node.getAttribute(15));
		// A node that is not CmEnablable counts as enabled.
		boolean enabled = !(node instanceof CmEnablable) || ((CmEnablable) node).isEnabled();
		// The listener is created without a component; each selection component is added to it as
		// a target below.
		DrChoiceListener listener = new DrChoiceListener(node, renderer, null);
		descriptor.addListener(listener);
		Vector kids = node.getLogicalChildren();
		for (int i = 0; kids != null && i < kids.size(); i++)
		{
			CmDataElement kid = (CmDataElement) kids.elementAt(i);
			String value = ((CmElement) kid).getName();
			boolean selected = kid instanceof CmSelectable && ((CmSelectable) kid).isSelected();
			WComponent select;
			if (single)
			{
				WRadioButtonGroup radio = new WRadioButtonGroup();
				DefaultMutableListModel model = new DefaultMutableListModel();
				// The one option's value is the child's name. This value is what
				// getComponentWithValue looks up later.
				model.addElement(new Option(value, ""));
				radio.setModel(model);
				DrSingleSelectionModel sModel = new DrSingleSelectionModel();
				sModel.setCreator(this);
				sModel.setComponent(radio);
				// Index 0 is the only option, so a selected child starts checked.
				if (selected)
					sModel.setSelectedIndex(0);
				radio.setSelectionModel(sModel);
				// Every radio group gets the same name, so the browser treats them as one radio
				// set.
				radio.setName(choiceGroupName);
				sModel.addChangeListener(listener);
				select = radio;
			}
			else
			{
				// The check box label is empty; the child's own component supplies the text shown
				// beside it.
				WCheckBox box = new WCheckBox("", selected);
				box.setName(value);
				box.addChangeListener(listener);
				select = box;
			}
			DrUtilities.setId(select, kid, "select");
			select.setEnabled(enabled);
			listener.addTarget(select);
			additionalComponents.addElement(select);
			// Children with the same name overwrite each other here, while additionalComponents
			// keeps every component.
			valueElements.put(value, kid);

			DrDescriptor kidDescriptor = DrUtilities.getDescriptor(kid);
			if (kidDescriptor != null)
			{
				// Points the child's descriptor back at this choice and its selection component
				// before the child itself is created.
				kidDescriptor.choiceElement = (com.ibm.aui.shared.CmChoiceElement) node;
				kidDescriptor.choiceWidget = select;
				kidDescriptor.bIsChildOfChoice = true;
			}
			creatorFactory.recurseData(kid);
		}
		createCaptionImage(node);
		setComponentsVisible(!(node instanceof CmShowable) || ((CmShowable) node).isShown());
		setComponentsDescription(node.getHintText());
	}

	/** @return the selection component of the i-th choice */
	public WComponent getAdditionalComponent(int i)
	{
		// An index outside the list gives null.
		return i >= 0 && i < additionalComponents.size() ? (WComponent) additionalComponents.elementAt(i) : null;
	}

	public String getChoiceGroupName()
	{
		return choiceGroupName;
	}

	/** @return the choice whose selection component carries the value */
	public CmDataElement getComponentWithValue(String value)
	{
		// A null value, or a value that no child carries, gives null.
		return value == null ? null : (CmDataElement) valueElements.get(value);
	}

	public void addActualElementToChange(String id)
	{
		// Null ids and repeated ids are not added.
		if (id != null && !actualElementsToChange.contains(id))
			actualElementsToChange.addElement(id);
	}

	public Vector getActualElementsToChange()
	{
		return actualElementsToChange;
	}

	public void addSelectionElementToChange(Object id)
	{
		if (id != null && !selectionElementsToChange.contains(id))
			selectionElementsToChange.addElement(id);
	}

	public Vector getSelectionElementsToChange()
	{
		return selectionElementsToChange;
	}

	public void destroy()
	{
		additionalComponents = null;
		valueElements = null;
		super.destroy();
	}
}
