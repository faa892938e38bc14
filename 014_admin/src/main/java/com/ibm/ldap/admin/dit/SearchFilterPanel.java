/*
 * Opens the "Filter" panel of the search resource with a SearchFilterBean built from the caller's
 * advanced condition and operator vectors, optionally with a position. Callers set the user
 * context, server node, parameters, parent task manager and edit mode before init. init builds the
 * bean and dialog, loads and initializes the bean, registers the bean and this object as
 * listeners, and invokes. After invoke, init records whether OK was clicked for isBoolOKClicked.
 * Cancel reaches destroy, which disposes only when no server node was set.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Name;

/**
This is the main entry point for search filter operation
*/
public class SearchFilterPanel  implements ApplicationAdapterPlus, TaskActionListener
{
//This holds the node clicked from main Directory window
	private ServerNode serverNode;
//Hashtable with parms from Config file
	private Hashtable myHashtable;
	private boolean  browseFlag = false;
	private Name selName;
	private boolean filterFlag = false;
	private String strFilter;
	private Vector vecAdvCond;
	private Vector vecAdvOp;
	/**
	 * -1 picks the two-argument bean constructor; any other value is passed to the bean as a
	 * position.
	 */
	private int index = -1;
	public boolean isEdit = false;
	private UtResourceLoader msgLoader;
	UserTaskManager search_utm;
	/**
	 * The filter dialog's own task manager; search_utm holds the parent given through
	 * setParentUTM.
	 */
	UserTaskManager filter_utm;
	UserContext search_uc;
	private boolean toBeDestroyed = false;
	private SearchFilterBean searchFilterBean = null;
	boolean boolOKClicked=false;

	public SearchFilterPanel(){}

	public SearchFilterPanel(Vector vecAdvCond, Vector vecAdvOp)
	{
		this.vecAdvCond = vecAdvCond;
		this.vecAdvOp = vecAdvOp;
	}

	public SearchFilterPanel(Vector vecAdvCond, Vector vecAdvOp, int index)
	{
		this.vecAdvCond = vecAdvCond;
		this.vecAdvOp = vecAdvOp;
		this.index = index;
	}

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

	public synchronized void destroy() 
	{
		if(toBeDestroyed)
		{
			// Every call while toBeDestroyed disposes and clears filter_utm, so it needs a manager
			// built by init.
			filter_utm.dispose();
			filter_utm = null;
			if (searchFilterBean != null)
			{
				searchFilterBean.destroyContext();
			}
		}
		System.gc();
	}

	public void setParentUTM(UserTaskManager ditUtm)
	{
		search_utm = ditUtm;
	}

	public UserTaskManager getParentUTM()
	{
		return search_utm;
	}

//init method

	public synchronized void init()
	
	{
		if(serverNode == null)
		{
			toBeDestroyed = true;
		}
		try
		{
			// The user context must be set first, because its locale picks the message bundle.
			msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message",search_uc.getLocale());

			if(index != -1)
			{
				searchFilterBean = new SearchFilterBean(vecAdvCond, vecAdvOp, index);
			}
			else
			{
				searchFilterBean = new SearchFilterBean(vecAdvCond, vecAdvOp);
			}

			searchFilterBean.setServerNode(serverNode); 
			searchFilterBean.setUC(search_uc);
			searchFilterBean.setApplicationParms(myHashtable);
		  	filter_utm = new UserTaskManager( "com.ibm.ldap.admin.dit.search",
					"Filter", new DataBean[] { searchFilterBean }, null, search_utm );

			searchFilterBean.setUTM(filter_utm);

			// In edit mode both the Filter and Group1 captions take the EDIT_FILTER message text.
			if(isEdit)
			{
				filter_utm.setCaptionText("Filter",msgLoader.format("EDIT_FILTER"));
				filter_utm.setCaptionText("Group1",msgLoader.format("EDIT_FILTER"));
			}

			searchFilterBean.load();
			try{
				searchFilterBean.initBean();
			}
			catch(DMTException e){
				// As in Search, the error panel shows only when there is no server node, and the
				// dialog is disposed without being invoked.
				if(serverNode == null)
				{
					ErrorPanel.callErrorPanel(search_uc);
				}
				filter_utm.dispose();
				return;
			}
			filter_utm.addTaskActionListener( searchFilterBean );
			filter_utm.addCancelListener(searchFilterBean );
			filter_utm.addCancelListener(this );
			filter_utm.invoke();
			// Copied after invoke so isBoolOKClicked reports the bean's result; it stays false
			// when init fails earlier.
			setBoolOKClicked(searchFilterBean.isBoolOKClicked());
		}
		catch(TaskManagerException e)
		{
			IDSTrace.logError("Error in SearchFilterPanel.init " + e);
		}
		catch (Exception e2)
		{
			IDSTrace.logError("Error in SearchFilterPanel.init " + e2.getMessage());
		}
	}
	//-------------------------ACTION METHOD----------------//

	public void actionPerformed(TaskActionEvent tae)
	{
		String strCmd = tae.getActionCommand();
		if ( strCmd.compareToIgnoreCase("Cancel") == 0)
		{
			destroy();
		}
	}

	public void setBoolOKClicked(boolean b)
	{
		boolOKClicked = b;
	}

	public boolean isBoolOKClicked()
	{
		return boolOKClicked;
	}

	public void setIsEdit(boolean isEdit)
	{
		this.isEdit = isEdit;
	}
}
