/*
 * Is its own data bean: the txtDN field is held in m_stxtDN, and load, save and verifyChanges do
 * nothing. init logs on with SearchBean.serverLogon and shows the ManageEntry panel, or the error
 * panel when logon fails. Each button first stores the fields. Browse opens Search to pick an
 * entry; every other button needs a typed DN, which entry() turns into the server's form of the
 * name before the matching sub-panel opens under this task. All sub-panels share serverNode, whose
 * connection destroy closes.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.usrAdmin.EditTemplatePanel;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;

/**
This is the main entry point for the tasks on one directory entry: the entry is typed, or found
with Search in browse mode, and its buttons open the attribute editor (EditAttr), the add-entry
wizard (AddBean) and the referral panel (ReferralPanel) below it, its ACL editor (EditAclPanel)
and the user template editor (EditTemplatePanel) for a template entry.
*/
public class ManageEntry implements ApplicationAdapterPlus, DataBean, TaskActionListener
{
	private Hashtable myHashtable;
	private UserContext uc;
	private UserTaskManager utm;
	private ServerNode serverNode;
	private String m_stxtDN = "";
	/**
	 * Makes destroy run once, whether it is called from CANCEL, COMPLETE or the framework.
	 */
	private boolean boolDestroy;

	public void setApplicationParms(Hashtable hashtable) {
		myHashtable = hashtable;
	}

	public Hashtable getApplicationParms() {
		return myHashtable;
	}

	public void setUserContext(UserContext ucTmp) {
		uc = ucTmp;
	}

	public UserContext getUserContext() {
		return uc;
	}

	public synchronized void init()
	{
		try
		{
			// When logon fails, no task manager is built and utm stays null, which destroy checks.
			serverNode = SearchBean.serverLogon(uc);
			if(serverNode == null)
			{
				ErrorPanel.callErrorPanel(uc);
				return;
			}
			// This object is the panel's only data bean, so gettxtDN and settxtDN back its txtDN
			// element.
			utm = new UserTaskManager("com.ibm.ldap.admin.dit.dirEntry", "ManageEntry",
				new DataBean[] { this }, null, uc);
			utm.addTaskActionListener(this);
			utm.addCancelListener(this);
			utm.addCommitListener(this);
			utm.invoke();
		}
		catch(TaskManagerException e)
		{
			IDSTrace.logError("Error in ManageEntry.init " + e);
		}
	}

	public synchronized void destroy()
	{
		if(boolDestroy)
		{
			return;
		}
		boolDestroy = true;
		if(utm != null)
		{
			utm.dispose();
		}
		if(serverNode != null)
		{
			// Closes the connection that every sub-panel opened from here used, so it happens only
			// when this task ends.
			serverNode.getLDAPServer().close();
		}
	}

	//-------------------------BEAN METHODS----------------//

	public String gettxtDN() {
		return m_stxtDN;
	}

	public void settxtDN(String s) throws IllegalUserDataException {
		// Trims, so " cn=a,o=b " becomes "cn=a,o=b"; null becomes empty, which actionPerformed
		// treats as no DN typed.
		m_stxtDN = s == null ? "" : s.trim();
	}

	public Capabilities getCapabilities() {
		return null;
	}

	/**
	 * Nothing to load or save: the DN is only kept in m_stxtDN until a button uses it.
	 */
	public void load() {
	}

	public void save() {
	}

	public void verifyChanges() {
	}

	/**
	 * The entry typed, as the server names it (the ACL editor compares it with the sources the
	 * server gives); refused, with the reason shown, when it is no DN.
	 */
	private Name entry()
	{
		try
		{
			// Base-object scope, a count limit of 1, no time limit and the attribute list "1.1",
			// which asks the server for no attributes, so the search only checks that the entry
			// exists and returns its name.
			SearchControls sc = new SearchControls(SearchControls.OBJECT_SCOPE, 1, 0, new String[] { "1.1" }, false, false);
			NamingEnumeration results = serverNode.getLDAPServer().getDirCtx()
				.search(new LdapName(m_stxtDN), "(objectclass=*)", sc);
			try
			{
				// A malformed DN and a missing entry both end in the catch below.
				SearchResult found = (SearchResult) results.next();
				// The name as the server returns it, which may differ in spacing or case from what
				// was typed, e.g. "cn=a, o=b" typed may come back as "cn=a,o=b".
				return new LdapName(found.getNameInNamespace());
			}
			finally
			{
				results.close();
			}
		}
		catch(NamingException | IllegalArgumentException e)
		{
			// Thrown from a method that declares nothing, so the exception is unchecked and leaves
			// actionPerformed through its caller.
			throw new IllegalUserDataException("The distinguished name is not valid or names no entry: " + m_stxtDN);
		}
	}

	//-------------------------ACTION METHOD----------------//

	public void actionPerformed(TaskActionEvent tae)
	{
		String strCmd = tae.getActionCommand();
		if(strCmd.equals("CANCEL") || strCmd.equals("COMPLETE"))
		{
			destroy();
			return;
		}
		// a button of the browser posts the typed DN without marking it changed
		utm.storeAllElements();
		String name = tae.getElementName();
		if(name.equals("btnBrowse"))
		{
			Search search = new Search();
			search.setServerNode(serverNode);
			if(m_stxtDN.length() > 0)
			{
				// Browsing starts at the typed entry only when one is typed; an invalid DN stops
				// the browse with entry()'s message.
				search.setObjectNode(new ObjectNode(entry(), serverNode.getLDAPServer()));
			}
			search.setUserContext(uc);
			search.setApplicationParms(myHashtable);
			search.setParentUTM(utm);
			search.setBrowseFlag(true);
			search.init();
			// getSelected is read right after init; when it is null the typed DN stays as it was.
			if(search.getSelected() != null)
			{
				m_stxtDN = search.getSelected().toString();
				// Without the refresh the panel would keep showing the old text.
				utm.refreshElement("txtDN");
			}
			return;
		}
		// Checked before entry() so an empty field gets its own message instead of the invalid-DN
		// one.
		if(m_stxtDN.length() == 0)
		{
			throw new IllegalUserDataException("Type the distinguished name of an entry, or find it.");
		}
		// Resolved once for every remaining button; an element matching none of them still
		// resolves the DN and then does nothing more.
		Name dn = entry();
		if(name.equals("btnEditAttributes"))
		{
			EditAttr editAttr = new EditAttr(serverNode, new ObjectNode(dn, serverNode.getLDAPServer()));
			editAttr.setUserContext(uc);
			editAttr.setApplicationParms(myHashtable);
			editAttr.setParentUTM(utm);
			editAttr.init();
		}
		else if(name.equals("btnAddEntry"))
		{
			AddBean bean = new AddBean();
			try
			{
				UserTaskManager addUtm = new UserTaskManager("com.ibm.ldap.admin.dit.dirEntry", "AddEntry",
					new DataBean[] { bean }, null, utm);
				bean.setUTM(addUtm);
				bean.setUC(uc);
				bean.setTaskName((String) myHashtable.get("task-name"));
				bean.setApplicationParams(myHashtable);
				bean.setServerNode(serverNode);
				// The add-entry and referral panels get the DN as typed (trimmed), while the
				// attribute, ACL and template editors get the resolved name.
				bean.setParentDN(m_stxtDN);
				bean.initBean();
				addUtm.setStateMachine(bean);
				addUtm.addTaskActionListener(bean);
				addUtm.invoke();
			}
			catch(TaskManagerException e)
			{
				IDSTrace.logError("Error in ManageEntry add entry " + e);
			}
			finally
			{
				// Runs once invoke returns or the construction fails, so the bean's connections do
				// not outlive this call.
				bean.destroyContext();
			}
		}
		else if(name.equals("btnAddReferral"))
		{
			ReferralBean bean = new ReferralBean();
			bean.setServerNode(serverNode);
			bean.setParentDN(m_stxtDN);
			ReferralPanel referral = new ReferralPanel(bean);
			referral.setUserContext(uc);
			referral.setApplicationParms(myHashtable);
			referral.setParentUTM(utm);
			referral.init();
		}
		else if(name.equals("btnEditAcl"))
		{
			EditAclPanel acl = new EditAclPanel(dn);
			acl.setUserContext(uc);
			acl.setApplicationParms(myHashtable);
			acl.setParentUTM(utm);
			acl.init();
		}
		else if(name.equals("btnEditTemplate"))
		{
			// a template entry is cn=<template name>,<its location>
			LdapName template = (LdapName) dn;
			EditTemplatePanel panel = new EditTemplatePanel();
			panel.setUserContext(uc);
			panel.setApplicationParms(myHashtable);
			panel.setparentUTM(utm);
			panel.setIsManagePanel(true);
			panel.setIsEditTemplate(true);
			// LdapName counts RDNs from the right, so for "cn=T1,ou=tmpl,o=x" (size 3) getRdn(2)
			// is cn=T1, giving the name "T1", and getPrefix(2) is "ou=tmpl,o=x", the template's
			// location.
			panel.setEditTemplateName((String) template.getRdn(template.size() - 1).getValue());
			panel.setParentDn(template.getPrefix(template.size() - 1).toString());
			// The editor starts with an empty table of tabs.
			panel.setHashTabs(new Hashtable());
			panel.init();
		}
	}
}
