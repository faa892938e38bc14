package com.ibm.ldap.admin.usrAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The data bean of the "EditAttribute" panel of AddTemplate: one attribute of a user template
 * tab, its display name and the tab that shows it (cboTab: the template's tabs, the attribute's
 * own under the name now typed for it). upDateTemplateData writes both into the template's tab
 * table; an attribute moved to the last tab goes to the list of attributes no tab shows.
 */
public class EditAttrBean implements DataBean, TaskActionListener
{
	private UserTaskManager utm;
	private UserTaskManager parentUTM;
	private UserContext uc;
	private Hashtable myHashtable;
	private Vector vecTabList;
	private Vector vecAttrRep;
	private Hashtable hashTemplate;
	private String strSelectedAttrName = "";
	private String strTabName = "";
	private String strNewTabName = "";
	private String strDisplayName = "";
	private String strTab = null;

	public void setUTM(UserTaskManager manager) { utm = manager; }
	public void setParentUTM(UserTaskManager manager) { parentUTM = manager; }
	public void setUC(UserContext userContext) { uc = userContext; }
	public void setApplicationParms(Hashtable ht) { myHashtable = ht; }
	public void setTabList(Vector vec) { vecTabList = vec; }
	public void setVecAttrRep(Vector vec) { vecAttrRep = vec; }
	public void setAttrHash(Hashtable hash) { hashTemplate = hash; }
	public void setSelectedAttrName(String name) { strSelectedAttrName = name; }
	public void setTabName(String name) { strTabName = name != null ? name : ""; }
	public void setNewTabName(String name) { strNewTabName = name != null ? name : ""; }

	// ---- the panel's elements

	public String getTxtAttrName() { return EditTemplateBean.plain(strSelectedAttrName); }
	public String getTxtAttrDisplayName() { return strDisplayName; }
	public void setTxtAttrDisplayName(String s) { strDisplayName = s != null ? s.trim() : ""; }

	public String getCboTab() { return strTab != null ? strTab : current(); }
	public void setCboTab(String s) { strTab = s; }

	/** The tabs in order; the attribute's own under the name now typed for it. */
	public ValueDescriptor[] getCboTabList()
	{
		Vector v = new Vector(vecTabList);
		int own = vecTabList.indexOf(strTabName);
		if (own >= 0)
			v.setElementAt(current(), own);
		else
			v.insertElementAt(current(), Math.max(v.size() - 1, 0));
		return EditTemplateBean.descriptors(v);
	}

	private String current()
	{
		return strNewTabName.length() > 0 ? strNewTabName : strTabName;
	}

	// ---- life cycle

	public void load()
	{
	}

	/** Shows the display name the template has for the attribute (its own name when none). */
	public void initBean() throws DMTException
	{
		if (hashTemplate == null || vecTabList == null)
			throw new DMTException("The attribute has no template");
		String shown = (String) EditTemplateBean.displayNames(hashTemplate)
			.get(EditTemplateBean.plain(strSelectedAttrName).toLowerCase());
		strDisplayName = shown != null ? shown : EditTemplateBean.plain(strSelectedAttrName);
	}

	public void destroyContext()
	{
		utm = null;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void verifyChanges()
	{
	}

	public void save()
	{
	}

	public void actionPerformed(TaskActionEvent tae)
	{
	}

	/** Writes the display name and, when another tab was chosen, moves the attribute there. */
	public void upDateTemplateData()
	{
		// OK is a button of the panel: in the browser the typed name comes unmarked as changed
		if (utm != null)
			utm.storeAllElements();
		String attr = EditTemplateBean.plain(strSelectedAttrName);
		Hashtable names = EditTemplateBean.displayNames(hashTemplate);
		if (strDisplayName.length() == 0 || strDisplayName.equals(attr))
			names.remove(attr.toLowerCase());
		else
			names.put(attr.toLowerCase(), strDisplayName);
		int to = vecTabList.indexOf(strTab);
		if (strTab == null || strTab.equals(current()) || to < 0)
			return;
		Vector from = (Vector) hashTemplate.get(strTabName);
		if (from != null)
			from.removeElement(strSelectedAttrName);
		Vector target = to == vecTabList.size() - 1 && vecAttrRep != null
			? vecAttrRep : (Vector) hashTemplate.get(vecTabList.elementAt(to));
		target.addElement(strSelectedAttrName);
	}
}
