package com.ibm.ldap.admin.usrAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.dit.Search;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.dirEntry.AttributeNode;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * The data bean and state machine of the user template wizard ("Main" of AddTemplate): the
 * template's name and location, its structural and auxiliary object classes and naming
 * attribute, and its tabs, each a list of the classes' attributes ("*" before a required one).
 * The last tab holds the attributes no other tab displays. Finish writes the template entry
 * cn=name,location (object class ibm-userTemplate).
 *
 * The template data shared with EditTabBean and EditAttrBean is the tab table: tab name ->
 * Vector of attribute names, and under DISPLAY_NAMES a table attribute -> display name.
 */
public class EditTemplateBean implements DataBean, TaskActionListener, StateMachine
{
	/** Key of the display names in the tab table (not a String, so no tab name can meet it). */
	public static final Object DISPLAY_NAMES = new Object();

	public static final String TEMPLATE_CLASS = "ibm-userTemplate";
	public static final String ATTR_STRUCTURAL = "ibm-templateStructuralClass";
	public static final String ATTR_AUXILIARY = "ibm-templateAuxiliaryClass";
	public static final String ATTR_NAMING = "ibm-templateNamingAttribute";
	/** one value a tab: "position:tab name" */
	public static final String ATTR_TAB = "ibm-templateTab";
	/** one value an attribute of a tab: "tab position:position:attribute:display name" */
	public static final String ATTR_ATTRIBUTE = "ibm-templateAttribute";

	private static final int STEP_NAME = 0;
	private static final int STEP_CLASSES = 1;
	private static final int STEP_TABS = 2;

	private UserTaskManager utm;
	private UserContext uc;
	private Hashtable myHashtable;
	private String strTaskName;
	private IDSStatusManager statman;
	private UtResourceLoader strLoader;
	private LDAPServer ldapServer;
	private ServerNode serverNode;
	private SchemaDnNode schemaNode;

	private boolean boolIsManageTemplate = false;
	private boolean boolIsEditTemplate = false;
	private Hashtable hashTab;
	private Vector vecSel = new Vector();
	private Vector vecTabList = new Vector();
	private Vector vecTemplateList;
	private String strSelStructClass = "";
	private String strEditTemplateName = "";
	private String strNamingAttr = "";

	private String strTemplateName = "";
	private String strFullDn = "";
	private String strSelectedTab = "";
	/** the attributes of the chosen classes, required ones with "*" */
	private Vector vecClassAttrs = new Vector();

	public void setIsManageTemplate(boolean b) { boolIsManageTemplate = b; }
	public void setIsEditTemplate(boolean b) { boolIsEditTemplate = b; }
	public void setHashTab(Hashtable hash) { hashTab = hash; }
	public void setVecSel(Vector vec) { vecSel = vec != null ? vec : new Vector(); }
	public void setVecTabList(Vector vec) { vecTabList = vec != null ? vec : new Vector(); }
	public void setVecTemplateList(Vector vec) { vecTemplateList = vec; }
	public void setSelStructClass(String str) { strSelStructClass = str != null ? str : ""; }
	public void setEditTemplateName(String str) { strEditTemplateName = str != null ? str : ""; }
	public void setNamingAttr(String str) { strNamingAttr = str != null ? str : ""; }
	public void setUC(UserContext userContext) { uc = userContext; }
	public void setUTM(UserTaskManager manager) { utm = manager; }
	public void setApplicationParms(Hashtable ht)
	{
		myHashtable = ht;
		if (ht != null)
			strTaskName = (String) ht.get("task-name");
	}

	// ---- the panel's elements

	public String getTxtTemplateName() { return strTemplateName; }
	public void setTxtTemplateName(String s) { strTemplateName = s != null ? s.trim() : ""; }
	public String getTxtFullDn() { return strFullDn; }
	public void setTxtFullDn(String s) { strFullDn = s != null ? s.trim() : ""; }

	public String getCboStructClass() { return strSelStructClass; }
	public void setCboStructClass(String s) { setSelStructClass(s); }
	public ValueDescriptor[] getCboStructClassList()
	{
		return descriptors(schemaNode == null ? new Vector() : sortedKeys(schemaNode.getStructuralObjectClasses()));
	}

	public String[] getLstAuxClassSelection()
	{
		String[] a = new String[vecSel.size()];
		vecSel.copyInto(a);
		return a;
	}
	public void setLstAuxClassSelection(String[] names)
	{
		vecSel.removeAllElements();
		for (int i = 0; names != null && i < names.length; i++)
			vecSel.addElement(names[i]);
	}
	public ValueDescriptor[] getLstAuxClassList()
	{
		return descriptors(schemaNode == null ? new Vector() : sortedKeys(schemaNode.getAuxObjectClasses()));
	}

	public String getCboNamingAttr() { return strNamingAttr; }
	public void setCboNamingAttr(String s) { setNamingAttr(s); }
	public ValueDescriptor[] getCboNamingAttrList()
	{
		Vector v = new Vector();
		for (int i = 0; i < vecClassAttrs.size(); i++)
			v.addElement(plain((String) vecClassAttrs.elementAt(i)));
		return descriptors(v);
	}

	public String getLstTabs() { return strSelectedTab; }
	public void setLstTabs(String s) { strSelectedTab = s != null ? s : ""; }
	public ValueDescriptor[] getLstTabsList() { return descriptors(vecTabList); }

	// ---- life cycle

	public void load()
	{
	}

	/**
	 * Connects to the server of the user's session and reads its schema; in edit mode takes the
	 * template's name and location from the panel.
	 */
	public void initBean() throws DMTException
	{
		try
		{
			strLoader = new UtResourceLoader("com.ibm.ldap.admin.usrAdmin.message", uc.getLocale());
			IDSUserManagement userObject = (IDSUserManagement) uc.getUserObject();
			if (userObject == null)
				throw new DMTException("No user session");
			statman = (IDSStatusManager) userObject.getObject("IDSStatusManager");
			IDSUser user = (IDSUser) userObject.getObject("IDSUser");
			IDSServersInfo servers = (IDSServersInfo) userObject.getObject("IDSServersInfo");
			IDSServerInfo server = servers.getServer(user.getLDAPHostName());
			ldapServer = new LDAPServer(user, server, uc.getLocale());
			if (ldapServer.getDirCtx() == null)
			{
				if (statman != null)
					statman.putErrorCompletion(strTaskName, strLoader.format("CONNECT_ERROR"));
				throw new DMTException("Cannot connect to the LDAP server");
			}
			serverNode = new ServerNode(ldapServer, server,
				(IDSSchemaDataManager) userObject.getObject("IDSSchemaDataManager"));
			schemaNode = serverNode.getSchemaNode();
		}
		catch (DMTException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			IDSTrace.logError("EditTemplateBean.initBean", e);
			throw new DMTException(e.toString());
		}
		if (hashTab == null)
			hashTab = new Hashtable();
		if (boolIsEditTemplate)
		{
			strTemplateName = strEditTemplateName;
			strFullDn = utm.getValue("AddTemplateName.txtFullDn");
			try
			{
				if (vecTabList.isEmpty())
					readTemplate();
			}
			catch (NamingException e)
			{
				IDSTrace.logError("EditTemplateBean.initBean", e);
				if (statman != null)
					statman.putErrorCompletion(strTaskName, e.toString());
				throw new DMTException(e.toString());
			}
			vecClassAttrs = classAttributes();
		}
	}

	/** Reads the template's classes, naming attribute, tabs and their attributes from its entry. */
	private void readTemplate() throws NamingException
	{
		Attributes attrs = ldapServer.getDirCtx().getAttributes(templateName(),
			new String[] { ATTR_STRUCTURAL, ATTR_AUXILIARY, ATTR_NAMING, ATTR_TAB, ATTR_ATTRIBUTE });
		strSelStructClass = attrs.get(ATTR_STRUCTURAL) != null ? (String) attrs.get(ATTR_STRUCTURAL).get() : "";
		strNamingAttr = attrs.get(ATTR_NAMING) != null ? (String) attrs.get(ATTR_NAMING).get() : "";
		vecSel.removeAllElements();
		for (NamingEnumeration e = values(attrs, ATTR_AUXILIARY); e.hasMore();)
			vecSel.addElement(e.next());
		Vector tabs = new Vector();
		for (NamingEnumeration e = values(attrs, ATTR_TAB); e.hasMore();)
			tabs.addElement(((String) e.next()).split(":", 2));
		Vector tabAttrs = new Vector();
		for (NamingEnumeration e = values(attrs, ATTR_ATTRIBUTE); e.hasMore();)
			tabAttrs.addElement(((String) e.next()).split(":", 4));
		java.util.Comparator byPosition = (a, b) -> {
			String[] x = (String[]) a, y = (String[]) b;
			int c = Integer.parseInt(x[0]) - Integer.parseInt(y[0]);
			return c != 0 || x.length < 4 ? c : Integer.parseInt(x[1]) - Integer.parseInt(y[1]);
		};
		java.util.Collections.sort(tabs, byPosition);
		java.util.Collections.sort(tabAttrs, byPosition);
		for (int t = 0; t < tabs.size(); t++)
		{
			String tab = ((String[]) tabs.elementAt(t))[1];
			vecTabList.addElement(tab);
			hashTab.put(tab, new Vector());
		}
		Hashtable names = displayNames(hashTab);
		for (int i = 0; i < tabAttrs.size(); i++)
		{
			String[] a = (String[]) tabAttrs.elementAt(i);
			((Vector) hashTab.get(vecTabList.elementAt(Integer.parseInt(a[0])))).addElement(a[2]);
			if (!a[3].equals(plain(a[2])))
				names.put(plain(a[2]).toLowerCase(), a[3]);
		}
	}

	private static NamingEnumeration values(Attributes attrs, String name) throws NamingException
	{
		return attrs.get(name) != null ? attrs.get(name).getAll() : new BasicAttribute(name).getAll();
	}

	public void destroyContext()
	{
		if (ldapServer != null)
			ldapServer.close();
		ldapServer = null;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void verifyChanges()
	{
		if (strTemplateName.length() == 0 || strFullDn.length() == 0)
			throw new IllegalUserDataException(strLoader.format("NAME_LOCATION_MISSING"));
	}

	/** Writes the template entry: added, or in edit mode its template attributes replaced. */
	public void save()
	{
		DirContext ctx = ldapServer.getDirCtx();
		try
		{
			BasicAttributes attrs = templateAttributes();
			if (boolIsEditTemplate)
				ctx.modifyAttributes(templateName(), DirContext.REPLACE_ATTRIBUTE, attrs);
			else
			{
				BasicAttribute oc = new BasicAttribute("objectclass", "top");
				oc.add(TEMPLATE_CLASS);
				attrs.put(oc);
				attrs.put("cn", strTemplateName);
				ctx.createSubcontext(templateName(), attrs);
			}
			if (statman != null)
				statman.putSuccessCompletion(strTaskName, strLoader.format("TEMPLATE_SAVED", new String[] { strTemplateName }));
		}
		catch (NamingException e)
		{
			IDSTrace.logError("EditTemplateBean.save", e);
			throw new IllegalUserDataException(e.getExplanation() != null ? e.getExplanation() : e.toString());
		}
	}

	private Name templateName() throws NamingException
	{
		LdapName name = new LdapName(strFullDn);
		name.add(new Rdn("cn", strTemplateName));
		return name;
	}

	/** The template as entry attributes: classes, naming attribute, tabs and their attributes. */
	private BasicAttributes templateAttributes()
	{
		BasicAttributes attrs = new BasicAttributes(true);
		attrs.put(ATTR_STRUCTURAL, strSelStructClass);
		BasicAttribute aux = new BasicAttribute(ATTR_AUXILIARY);
		for (int i = 0; i < vecSel.size(); i++)
			aux.add(vecSel.elementAt(i));
		if (aux.size() > 0 || boolIsEditTemplate)
			attrs.put(aux);
		attrs.put(ATTR_NAMING, strNamingAttr);
		BasicAttribute tabs = new BasicAttribute(ATTR_TAB);
		BasicAttribute tabAttrs = new BasicAttribute(ATTR_ATTRIBUTE);
		Hashtable names = displayNames(hashTab);
		for (int t = 0; t < vecTabList.size(); t++)
		{
			String tab = (String) vecTabList.elementAt(t);
			tabs.add(t + ":" + tab);
			Vector v = (Vector) hashTab.get(tab);
			for (int a = 0; v != null && a < v.size(); a++)
			{
				String attr = (String) v.elementAt(a);
				String display = (String) names.get(plain(attr).toLowerCase());
				tabAttrs.add(t + ":" + a + ":" + plain(attr) + ":" + (display != null ? display : plain(attr)));
			}
		}
		attrs.put(tabs);
		attrs.put(tabAttrs);
		return attrs;
	}

	// ---- the steps

	public int getGroupPosition(int group)
	{
		return group == STEP_NAME ? 1 : group == STEP_TABS ? 3 : 2;
	}

	/**
	 * Leaving the name: a name and location are needed, the location must exist and (when adding)
	 * hold no template of that name. Leaving the classes: a structural class is needed; the tabs
	 * then follow the attributes of the classes.
	 */
	public int getNextGroup(int current)
	{
		if (current == STEP_NAME)
		{
			verifyChanges();
			if (!boolIsEditTemplate)
				checkNewName();
			return STEP_CLASSES;
		}
		if (current == STEP_CLASSES)
		{
			if (strSelStructClass.length() == 0)
				throw new IllegalUserDataException(strLoader.format("SELECT_STRUCTURAL"));
			vecClassAttrs = classAttributes();
			matchTabs();
			if (strNamingAttr.length() == 0 || !containsPlain(vecClassAttrs, strNamingAttr))
				strNamingAttr = vecClassAttrs.isEmpty() ? "" : plain((String) vecClassAttrs.firstElement());
			utm.refreshElement("Tabs.cboNamingAttr");
			utm.refreshElement("Tabs.lstTabs");
			return STEP_TABS;
		}
		return current;
	}

	private void checkNewName()
	{
		if (vecTemplateList != null && containsPlain(vecTemplateList, strTemplateName))
			throw new IllegalUserDataException(strLoader.format("TEMPLATE_EXISTS", new String[] { strTemplateName }));
		try
		{
			ldapServer.getDirCtx().getAttributes(new LdapName(strFullDn), new String[] { "objectclass" });
		}
		catch (NamingException e)
		{
			throw new IllegalUserDataException(strLoader.format("LOCATION_NOT_FOUND", new String[] { strFullDn }));
		}
		try
		{
			ldapServer.getDirCtx().getAttributes(templateName(), new String[] { "objectclass" });
		}
		catch (NameNotFoundException e)
		{
			return;
		}
		catch (NamingException e)
		{
			throw new IllegalUserDataException(e.toString());
		}
		throw new IllegalUserDataException(strLoader.format("TEMPLATE_EXISTS", new String[] { strTemplateName }));
	}

	/** Must (with "*") and may attributes of the chosen classes and their superclasses. */
	private Vector classAttributes()
	{
		Vector must = new Vector();
		Vector may = new Vector();
		Vector classes = new Vector(vecSel);
		classes.insertElementAt(strSelStructClass, 0);
		Vector seen = new Vector();
		for (int i = 0; i < classes.size(); i++)
		{
			ObjectClassNode oc = schemaNode.getObjectClassNode((String) classes.elementAt(i));
			while (oc != null && !seen.contains(oc.toString().toLowerCase()))
			{
				seen.addElement(oc.toString().toLowerCase());
				addNames(must, oc.getMustAttributes());
				addNames(may, oc.getMayAttributes());
				oc = oc.getSup() != null ? schemaNode.getObjectClassNode(oc.getSup()) : null;
			}
		}
		Vector all = new Vector();
		for (int i = 0; i < must.size(); i++)
			if (!"objectclass".equalsIgnoreCase((String) must.elementAt(i)))
				all.addElement("*" + must.elementAt(i));
		for (int i = 0; i < may.size(); i++)
			if (!containsPlain(all, (String) may.elementAt(i)))
				all.addElement(may.elementAt(i));
		return all;
	}

	private static void addNames(Vector to, Hashtable attrs)
	{
		for (Enumeration e = attrs == null ? null : attrs.elements(); e != null && e.hasMoreElements();)
		{
			String name = ((AttributeNode) e.nextElement()).getID();
			if (!containsPlain(to, name))
				to.addElement(name);
		}
	}

	/**
	 * Makes the tabs hold the attributes of the classes: an attribute no longer in them leaves its
	 * tab; one new to them goes to the last tab (made when the template has no tabs yet).
	 */
	private void matchTabs()
	{
		if (vecTabList.isEmpty())
		{
			String last = strLoader.format("NOT_DISPLAYED");
			vecTabList.addElement(last);
			hashTab.put(last, new Vector());
		}
		Vector placed = new Vector();
		for (int t = 0; t < vecTabList.size(); t++)
		{
			Vector v = (Vector) hashTab.get(vecTabList.elementAt(t));
			for (int a = v.size() - 1; a >= 0; a--)
			{
				String attr = plain((String) v.elementAt(a));
				int c = indexOfPlain(vecClassAttrs, attr);
				if (c < 0)
					v.removeElementAt(a);
				else
				{
					// read from a template's entry, it is named plainly: shown as the classes give it
					v.setElementAt(vecClassAttrs.elementAt(c), a);
					placed.addElement(attr);
				}
			}
		}
		Vector last = (Vector) hashTab.get(vecTabList.lastElement());
		for (int i = 0; i < vecClassAttrs.size(); i++)
			if (!containsPlain(placed, (String) vecClassAttrs.elementAt(i)))
				last.addElement(vecClassAttrs.elementAt(i));
	}

	// ---- the buttons

	public void actionPerformed(TaskActionEvent tae)
	{
		// a button of a step is named "Step.button"
		String event = tae.getActionCommand();
		event = event.substring(event.lastIndexOf('.') + 1);
		if (event.equals("btnBrowse"))
			browse();
		else if (event.equals("btnAddTab"))
			editTab("", true);
		else if (event.equals("btnEditTab"))
		{
			if (vecTabList.contains(strSelectedTab))
				editTab(strSelectedTab, false);
		}
		else if (event.equals("btnRemoveTab"))
			removeTab();
		else if (event.equalsIgnoreCase("CANCEL"))
			destroyContext();
	}

	/** Chooses the location from the entries of a search (browse mode). */
	private void browse()
	{
		Search search = new Search();
		search.setServerNode(serverNode);
		search.setUserContext(uc);
		search.setApplicationParms(myHashtable);
		search.setParentUTM(utm);
		search.setBrowseFlag(true);
		search.init();
		Name selected = search.getSelected();
		if (selected != null)
		{
			strFullDn = selected.toString();
			utm.refreshElement("AddTemplateName.txtFullDn");
		}
	}

	/** Opens the tab dialog on the tab (a new one when isNew); the last tab is the pool of the others. */
	private void editTab(String tab, boolean isNew)
	{
		Vector pool = (Vector) hashTab.get(vecTabList.lastElement());
		boolean isLast = tab.equals(vecTabList.lastElement());
		Vector shown = isNew ? new Vector() : (Vector) hashTab.get(tab);
		Vector rest = isLast ? new Vector() : pool;
		EditTabPanel panel = new EditTabPanel();
		panel.setUserContext(uc);
		panel.setParentUTM(utm);
		panel.setApplicationParms(myHashtable);
		panel.setSelectedObjName(tab);
		panel.setVecTabList(vecTabList);
		panel.setAttrHash(hashTab);
		panel.setVecAttrSel(shown);
		panel.setVecAttrRep(rest);
		panel.setTempVecAttrSel(new Vector(shown));
		panel.setTempVecAttrRep(new Vector(rest));
		panel.setIAttrSel(shown.isEmpty() ? -1 : 0);
		panel.setIAttrRep(rest.isEmpty() ? -1 : 0);
		panel.setIsNewTab(isNew);
		panel.init();
		utm.refreshElement("Tabs.lstTabs");
	}

	/** Removes the chosen tab (not the last); its attributes go to the last tab. */
	private void removeTab()
	{
		int i = vecTabList.indexOf(strSelectedTab);
		if (i < 0 || i == vecTabList.size() - 1)
			return;
		Vector attrs = (Vector) hashTab.remove(strSelectedTab);
		((Vector) hashTab.get(vecTabList.lastElement())).addAll(attrs);
		vecTabList.removeElementAt(i);
		strSelectedTab = "";
		utm.refreshElement("Tabs.lstTabs");
	}

	// ---- helpers

	/** The display names of the tab table, made when missing (attribute in lower case -> name). */
	static Hashtable displayNames(Hashtable hash)
	{
		Hashtable names = (Hashtable) hash.get(DISPLAY_NAMES);
		if (names == null)
		{
			names = new Hashtable();
			hash.put(DISPLAY_NAMES, names);
		}
		return names;
	}

	/** The attribute name without the "*" of a required one. */
	static String plain(String attr)
	{
		return attr.startsWith("*") ? attr.substring(1) : attr;
	}

	static boolean containsPlain(Vector v, String attr)
	{
		return indexOfPlain(v, attr) >= 0;
	}

	/** The index of the attribute in v, either named with or without the "*"; -1 when absent. */
	static int indexOfPlain(Vector v, String attr)
	{
		for (int i = 0; i < v.size(); i++)
			if (plain((String) v.elementAt(i)).equalsIgnoreCase(plain(attr)))
				return i;
		return -1;
	}

	static ValueDescriptor[] descriptors(Vector names)
	{
		ValueDescriptor[] d = new ValueDescriptor[names.size()];
		for (int i = 0; i < d.length; i++)
			d[i] = new ValueDescriptor((String) names.elementAt(i), (String) names.elementAt(i));
		return d;
	}

	private static Vector sortedKeys(Hashtable classes)
	{
		Vector v = new Vector();
		for (Enumeration e = classes == null ? null : classes.elements(); e != null && e.hasMoreElements();)
			v.addElement(e.nextElement().toString());
		java.util.Collections.sort(v, String.CASE_INSENSITIVE_ORDER);
		return v;
	}
}
