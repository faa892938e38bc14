/*
 * Opens the search dialog of the search resource with a new SearchBean and hands its results back
 * to the caller. With a server node, the filter flag picks the "Search" panel over "Main"; without
 * one, a referral filter picks "Search", and otherwise "Main" opens with browse mode off. Callers
 * set the nodes, parameters, context, flags and filter before init, which wires the bean, loads
 * and initializes it, registers listeners and invokes. It then reads back the filter and, in
 * browse mode, the selected name. destroy disposes at most once and only for node-less searches.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

import javax.naming.Name;

/**
This is the main entry point for searching operation
*/
public class Search  implements ApplicationAdapterPlus, TaskActionListener
{
//This holds the node clicked from main Directory window
	private ServerNode serverNode;
    private ObjectNode objectNode;
//Hashtable with parms from Config file
	private Hashtable myHashtable;
	private boolean  browseFlag = false;
	private Name selName;
	private boolean filterFlag = false;
	private String strFilter;

	UserTaskManager search_utm;
	UserContext search_uc;
	UserTaskManager dit_utm;

	/**
	 * Set only when init runs without a server node; destroy and the init failure path dispose the
	 * task manager only in that case.
	 */
	private boolean toBeDestroyed = false;
	private SearchBean searchBean = null;
	private boolean isReferralFilter = false;
	/**
	 * Makes destroy one-shot: the first call sets it even if nothing was disposed, and every later
	 * call returns at once.
	 */
	private boolean boolDestroy;

	public void setApplicationParms(Hashtable hashtable) {
		myHashtable = hashtable;
	}

	public Hashtable getApplicationParms() {
		return myHashtable;
	}

	public void setUserContext(UserContext ucTmp) {
		search_uc = ucTmp;

	}

	public UserContext getUserContext() {
		return search_uc;
	}

	public void setServerNode(ServerNode sNode)
	{
		serverNode = sNode;
	}

	public void setObjectNode(ObjectNode oNode)
	{
		objectNode = oNode;
	}

	public synchronized void destroy() 
	{
		try
		{
			if(boolDestroy == true)
			{
				return;
			}
			boolDestroy = true;
			if(search_utm != null)
			{
				if(search_utm.isInvoked())
				{
					if(toBeDestroyed)
					{
						search_utm.dispose();
						search_utm = null;
						if (searchBean != null)
						{
							searchBean.destroyContext();
						}
					}
				}
			}
			System.gc();
		}
		catch (Exception e)
		{
			IDSTrace.logError(e);
		}
	}

	public void setParentUTM(UserTaskManager ditUtm)
	{
		dit_utm = ditUtm;
	}

	public UserTaskManager getParentUTM()
	{
		return dit_utm;
	}

//init method

	public synchronized void init()
	
	{
		if(serverNode == null)
		{
			toBeDestroyed = true;
		}
		boolean invoked = false;
		try
		{
			searchBean = new SearchBean();
			searchBean.setServerNode(serverNode); 
            searchBean.setObjectNode(objectNode);
			searchBean.setUC(search_uc);
			searchBean.setApplicationParms(myHashtable);
			// Application parameters must be set before init, because the task name is read from
			// them as a String.
			searchBean.setTaskName((String) myHashtable.get("task-name"));

			if(serverNode != null)
			{
				if (  filterFlag == false )
				{
			  		search_utm = new UserTaskManager( "com.ibm.ldap.admin.dit.search",
						"Main", new DataBean[] { searchBean }, null, dit_utm);
  
				}
				else
				{
					search_utm = new UserTaskManager( "com.ibm.ldap.admin.dit.search",
						"Search", new DataBean[] { searchBean }, null, dit_utm );
					searchBean.setFilterFlag();
				}
			}
			else
			{
				if(isReferralFilter)
				{
					search_utm = new UserTaskManager( "com.ibm.ldap.admin.dit.search",
						"Search", new DataBean[] { searchBean }, null, dit_utm );
  					searchBean.setFilterFlag();
				}
				else
				{
					// Here the user context, not the parent task manager, is passed as the owner,
					// and browse mode is forced off so no selection is read back.
					search_utm = new UserTaskManager( "com.ibm.ldap.admin.dit.search",
							"Main", new DataBean[] { searchBean }, null, search_uc );
  		       		browseFlag = false;
				}
		 	}
			searchBean.setBrowseFlag(browseFlag);
			searchBean.setUTM(search_utm);
			// A filter given through setFilter before init reaches the bean here.
			searchBean.setManCond(strFilter);
			searchBean.load();
			try{
				searchBean.initBean();
			}
			catch(DMTException e){
				// The error panel shows only when there is no server node; in either case the task
				// manager is disposed without being invoked, stays referenced by search_utm, and
				// init returns.
				if(serverNode == null)
				{
					ErrorPanel.callErrorPanel(search_uc);
				}
				search_utm.dispose();
				return;
			}
			search_utm.addTaskActionListener( searchBean );
			search_utm.addCancelListener(searchBean );
			search_utm.addCancelListener(this );
			// Set before invoke, so an exception thrown by invoke itself skips the cleanup of an
			// uninvoked manager below.
			invoked = true;
			search_utm.invoke();
			// Reading the results after invoke lets getFilter and, in browse mode, getSelected
			// return what the dialog produced.
			strFilter = searchBean.getFilter();
            if(browseFlag)
            {
               	selName = searchBean.getSelected();
       		   	search_utm.dispose();
		   	}
		}
		catch(TaskManagerException e)
		{
			IDSTrace.logError("Error in Search.init " + e);
		}
		catch (Exception e2)
		{
			IDSTrace.logError("Error in Search.init " + e2.getMessage());
			// Cleans up only a manager that was built but never invoked for a node-less search;
			// destroy then finds search_utm null and only marks itself done.
			if(!invoked && toBeDestroyed && search_utm != null)
			{
				search_utm.dispose();
				search_utm = null;
				if (searchBean != null)
				{
					searchBean.destroyContext();
				}
			}
			destroy();
		}
	}
	public void setBrowseFlag( boolean b)
	{
		browseFlag = b;
	}
	public Name getSelected()
	{
		return selName;
	}
	public void setFilterFlag( boolean b)
	{
		filterFlag = b;
	}
	public String getFilter()
	{
		return strFilter;
	}
	public void setFilter(String filter)
	{
		strFilter = filter;
	}


	//-------------------------ACTION METHOD----------------//

	public void actionPerformed(TaskActionEvent tae)
	{
		String strCmd = tae.getActionCommand();
		// The match here ignores case, unlike the referral panel.
		if ( strCmd.compareToIgnoreCase("Cancel") == 0)
		{
			destroy();
		}
	}

	public void setReferralFilter()
	{
		isReferralFilter = true;
	}
}
