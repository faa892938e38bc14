package com.ibm.ldap.admin.usrAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The data bean of the "EditTab" panel of AddTemplate: one tab of a user template, its name and
 * the attributes it shows (lstAttrSel, in order) beside those no tab shows (lstAttrRep, the last
 * tab of the template). The two lists are the template's own; the copies given as temp lists
 * put them back on Cancel, as do the copies of the other tabs' lists and of the display names
 * made when the dialog opens (the attribute dialog changes those). A tab's key in the tab table
 * is its name when the dialog opened (the empty name for a new tab); saveTab files it under the
 * name typed.
 */
public class EditTabBean implements DataBean, TaskActionListener
{
	private UserTaskManager utm;
	private UserTaskManager parentUTM;
	private UserContext uc;
	private Hashtable myHashtable;
	private UtResourceLoader strLoader;
	private Vector vecAttrSel;
	private Vector vecAttrRep;
	private Vector vecTempAttrSel;
	private Vector vecTempAttrRep;
	private Hashtable hashTempTemplate = new Hashtable();
	private int iAttrSel = -1;
	private int iAttrRep = -1;
	private Hashtable hashTemplate;
	private String strSelectedTabName = "";
	private String strTabName = "";
	private Vector vecTabList;
	private boolean boolIsNewTab = false;

	public void setUTM(UserTaskManager manager) { utm = manager; }
	public void setParentUTM(UserTaskManager manager) { parentUTM = manager; }
	public void setUC(UserContext userContext) { uc = userContext; }
	public void setApplicationParms(Hashtable ht) { myHashtable = ht; }
	public void setVecAttrSel(Vector vec) { vecAttrSel = vec; }
	public void setVecAttrRep(Vector vec) { vecAttrRep = vec; }
	public void setTempVecAttrSel(Vector vec) { vecTempAttrSel = vec; }
	public void setTempVecAttrRep(Vector vec) { vecTempAttrRep = vec; }
	public void setIAttrSel(int i) { iAttrSel = i; }
	public void setIAttrRep(int i) { iAttrRep = i; }
	public int getIAttrSel() { return iAttrSel; }
	public int getIAttrRep() { return iAttrRep; }
	public void setAttrHash(Hashtable hash) { hashTemplate = hash; }
	public void setVecTabList(Vector vec) { vecTabList = vec; }
	public void setIsNewTab(boolean b) { boolIsNewTab = b; }
	public void setSelectedTabName(String name)
	{
		strSelectedTabName = name != null ? name : "";
		strTabName = strSelectedTabName;
	}

	// ---- the panel's elements

	public String getTxtTabName() { return strTabName; }
	public void setTxtTabName(String s) { strTabName = s != null ? s.trim() : ""; }

	public String getLstAttrSel() { return item(vecAttrSel, iAttrSel); }
	public void setLstAttrSel(String s) { iAttrSel = vecAttrSel.indexOf(s); }
	public ValueDescriptor[] getLstAttrSelList() { return EditTemplateBean.descriptors(vecAttrSel); }

	public String getLstAttrRep() { return item(vecAttrRep, iAttrRep); }
	public void setLstAttrRep(String s) { iAttrRep = vecAttrRep.indexOf(s); }
	public ValueDescriptor[] getLstAttrRepList() { return EditTemplateBean.descriptors(vecAttrRep); }

	private static String item(Vector v, int i)
	{
		return i >= 0 && i < v.size() ? (String) v.elementAt(i) : "";
	}

	// ---- life cycle

	public void load()
	{
	}

	public void initBean() throws DMTException
	{
		if (vecAttrSel == null || vecAttrRep == null || hashTemplate == null || vecTabList == null)
			throw new DMTException("The tab has no template");
		strLoader = new UtResourceLoader("com.ibm.ldap.admin.usrAdmin.message", uc.getLocale());
		for (int t = 0; t < vecTabList.size(); t++)
			hashTempTemplate.put(vecTabList.elementAt(t), new Vector((Vector) hashTemplate.get(vecTabList.elementAt(t))));
		hashTempTemplate.put(EditTemplateBean.DISPLAY_NAMES, new Hashtable(EditTemplateBean.displayNames(hashTemplate)));
		if (boolIsNewTab)
			hashTemplate.put(strSelectedTabName, vecAttrSel);
	}

	public void destroyContext()
	{
		if (utm != null)
			utm.dispose();
		utm = null;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	/** A tab needs a name that no other tab of the template has. */
	public void verifyChanges()
	{
		if (strTabName.length() == 0)
			throw new IllegalUserDataException(strLoader.format("TAB_NAME_MISSING"));
		if (!strTabName.equals(strSelectedTabName) && vecTabList.contains(strTabName))
			throw new IllegalUserDataException(strLoader.format("TAB_EXISTS", new String[] { strTabName }));
	}

	public void save()
	{
	}

	/** Puts the lists and the display names back as they were when the dialog opened. */
	public void resetVect()
	{
		vecAttrSel.removeAllElements();
		vecAttrSel.addAll(vecTempAttrSel);
		vecAttrRep.removeAllElements();
		vecAttrRep.addAll(vecTempAttrRep);
		for (int t = 0; t < vecTabList.size(); t++)
		{
			Vector v = (Vector) hashTemplate.get(vecTabList.elementAt(t));
			v.removeAllElements();
			v.addAll((Vector) hashTempTemplate.get(vecTabList.elementAt(t)));
		}
		Hashtable names = EditTemplateBean.displayNames(hashTemplate);
		names.clear();
		names.putAll((Hashtable) hashTempTemplate.get(EditTemplateBean.DISPLAY_NAMES));
		if (boolIsNewTab)
			hashTemplate.remove(strSelectedTabName);
	}

	/** Files the tab under the name typed: a new tab goes before the last one. */
	public void saveTab()
	{
		hashTemplate.remove(strSelectedTabName);
		hashTemplate.put(strTabName, vecAttrSel);
		if (boolIsNewTab)
			vecTabList.insertElementAt(strTabName, Math.max(vecTabList.size() - 1, 0));
		else
			vecTabList.setElementAt(strTabName, vecTabList.indexOf(strSelectedTabName));
	}

	// ---- the buttons

	public void actionPerformed(TaskActionEvent tae)
	{
		String event = tae.getActionCommand();
		if (event.equals("btnAdd"))
			iAttrSel = move(vecAttrRep, iAttrRep, vecAttrSel);
		else if (event.equals("btnRemove"))
			iAttrRep = move(vecAttrSel, iAttrSel, vecAttrRep);
		else if (event.equals("btnUp"))
			iAttrSel = swap(iAttrSel, iAttrSel - 1);
		else if (event.equals("btnDown"))
			iAttrSel = swap(iAttrSel, iAttrSel + 1);
		else if (event.equals("btnEditAttr"))
			editAttr();
		else
			return;
		if (utm != null)
		{
			utm.refreshElement("lstAttrSel");
			utm.refreshElement("lstAttrRep");
		}
	}

	/** Moves the chosen attribute to the end of the other list; gives its index there. */
	private int move(Vector from, int i, Vector to)
	{
		if (i < 0 || i >= from.size())
			return -1;
		to.addElement(from.elementAt(i));
		from.removeElementAt(i);
		return to.size() - 1;
	}

	private int swap(int i, int j)
	{
		if (i < 0 || j < 0 || i >= vecAttrSel.size() || j >= vecAttrSel.size())
			return i;
		Object o = vecAttrSel.elementAt(i);
		vecAttrSel.setElementAt(vecAttrSel.elementAt(j), i);
		vecAttrSel.setElementAt(o, j);
		return j;
	}

	/** Opens the attribute dialog on the attribute chosen in the tab's list. */
	private void editAttr()
	{
		String attr = getLstAttrSel();
		if (attr.length() == 0)
			return;
		utm.storeElement("txtTabName");
		EditAttrPanel panel = new EditAttrPanel();
		panel.setUserContext(uc);
		panel.setParentUTM(utm);
		panel.setApplicationParms(myHashtable);
		panel.setSelectedObjName(attr);
		panel.setTabList(vecTabList);
		panel.setVecAttrRep(vecAttrRep);
		panel.setAttrHash(hashTemplate);
		panel.setTabName(strSelectedTabName);
		panel.setNewTabName(strTabName);
		panel.init();
		if (!vecAttrSel.contains(attr))
			iAttrSel = -1;
	}
}
