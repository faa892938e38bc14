/*
 * Runs conditional actions defined by when child elements. On any property change of its element,
 * propertyChange passes each direct child of type 10 to whenSelected. whenSelected compares the
 * parent's selected state with the when element's condition, and only when they match does it
 * apply each item event child to the item it names. The item's SHOWN, ENABLED or selected
 * attribute is set through the renderer's data definition, or its value is refreshed. A failing
 * item event is logged and queued without stopping the others.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.shared.CmBooleanElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnablable;
import com.ibm.aui.shared.CmItemEventElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmShowable;
import com.ibm.aui.shared.CmWhenElement;
import com.ibm.mdr.DrHandler;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class DrWhenHandler
extends DrHandler
implements PropertyChangeListener {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
	private final static String CLAS = "DrWhenHandler";
	private final static boolean DEBUG = false;

	public DrWhenHandler(CmDataElement element, DrRenderer renderer, WComponent component) {
		super(element, renderer, component);
	}
	public void propertyChange (PropertyChangeEvent evt) {

		DrLog.log(IDrDefines.LVERBOSE, renderer.getUser(), CLAS
		+ ".propertyChange() Element=" + ((CmElement)element).getName());
		DrLog.log(IDrDefines.LVERBOSE, renderer.getUser(), CLAS
		+ ".propertyChange() Event=" + evt);

		// Every time we changed a property on a parent element, we must notify
		// WHEN child derived elements. So, look for CmWhenElement children,
		// and see
		// if they have performed a when.
		CmElement[] kids = ((CmElement)element).getChildElements();
		// The event's property name and values are not checked, so every change re-runs every when
		// child.
		for (int i = 0; i < kids.length; i++) {
			CmDataElement next = (CmDataElement)kids[i];
			if (((CmElement)next).isOfType(10))
			whenSelected(next, renderer);
		}
	}

	// Applies the item actions of a when element once its parent matches the condition

	public static void whenSelected(CmDataElement node, DrRenderer renderer) {

		DataDefinition dataDef = renderer.getDataDefinition();
		CmWhenElement when = (CmWhenElement)node;
		if (null == when)
		return;

		// Only take action if our parent's selection state matches the condition
		CmDataElement par =
		(CmDataElement) ((CmElement)when).getParentElement();
		if (par != null) {
			boolean selected = false;
			// The parent must implement CmSelectable, or this cast throws.
			if (((CmSelectable)par).isSelected())
				selected = true;
			else
				selected = false;

			// For a type 29 parent, a value of "TRUE" counts as selected even when isSelected is
			// false. For example, an unselected parent with value "TRUE" and a condition of true
			// runs the actions.
			if (((CmElement)par).isOfType(29)) {
				String val =
				((CmBooleanElement)((CmElement)when).getParentElement())
				.getValue();
				if (null != val && val.equals("TRUE"))
					selected = true;
			}

			// With a condition of false, actions run only while the parent is unselected and has
			// no "TRUE" value.
			if (selected != when.getCondition())
				return;

		}
		else {
			DrLog.log(IDrDefines.LDIAG, renderer.getUser(), CLAS
			+ ".whenSelected() my parent is null can not continue");
			return;
		}

		// Parent is in selected state that we want, so do the actions
		CmElement[] children = ((CmElement)when).getChildElements();

		for (int i = 0; i < children.length; i++) {
			// Each child has its own try, so a child that is not a CmItemEventElement is logged
			// and queued, and the loop moves on.
			try {
				CmItemEventElement event =
				(CmItemEventElement)children[i];

				String itemName = event.getItemName();

				// Don't care about value for setting enabled/shown

				CmDataElement item =
				(CmDataElement) node.getRenderer().getDataDefinition()
				.getElement(itemName);

				if (null != item) {
					if (children[i].isOfType(11)) {
						// Action 6 leaves SHOWN untouched, 5 hides the item, and any other value
						// shows it. Items that are not CmShowable are skipped.
						int shown = event.getShowAction();
						if (shown != 6) {
							if (item instanceof CmShowable) {
								if (shown == 5)
									dataDef.setAttribute(item,
									"SHOWN", "FALSE");
								else
									dataDef.setAttribute(item,
									"SHOWN", "TRUE");

							}
						}

						int enabled = event.getEnableAction();
						if (enabled != 6) {
							if (item instanceof CmEnablable) {
								// 0 enables the item and any value other than 6 disables it.
								if (enabled == 0)
									dataDef.setAttribute(item, "ENABLED", "TRUE");
								else
									dataDef.setAttribute(item, "ENABLED", "FALSE");
							}
						}

						int select = event.getSelectAction();
						if (select != 6) {
							if (item instanceof CmSelectable) {
								// 2 selects the item and any value other than 6 deselects it.
								if (select == 2)
									dataDef.setSelected(item, true);
								else
									dataDef.setSelected(item, false);
							}
						}
					}
					else if (children[i].isOfType(13)) 
					{
						// This branch only ever shows the item.
						dataDef.setAttribute(item, "SHOWN", "TRUE");
					}
					else if (children[i].isOfType(12)) 
					{
						// re-read the item's value
						renderer.refreshValue(item);
					}
				}
			}
			catch (Exception e) {
				DrLog.log(IDrDefines.LERR, renderer.getUser(), CLAS +
				".whenSelected() Exception caught", e);
				renderer.queueListenerException(e);
			}
		}
	}
}
