package com.ibm.ldap.admin.usrAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Opens the "EditTab" panel from the AddTemplate AUIML file, with EditTabBean as its data bean.
 * Every vector, the indexes and the tab name must be set before init() passes them to the bean.
 */
public class EditTabPanel implements ApplicationAdapterPlus, TaskActionListener
 {
	protected String AUIML_FILE_NAME="com.ibm.ldap.admin.usrAdmin.AddTemplate";
	protected String AUIML_MAIN_PANEL="EditTab";
	protected UserTaskManager utmEditTab;
	protected UserTaskManager parentUTM;
	protected UserContext user;
	protected String NOT_DISPLAYED ="";
  	public String strObjName;
	public String strOptional;
    public String strRequired;
	Vector vecTabList ;
	Vector vecAttrSel ;
	Vector vecAttrRep ;
	Vector vecTempAttrSel ;
	Vector vecTempAttrRep ;
	Hashtable hashTemplate;
	Hashtable myHashtable;
	int iAttrSel;
	int iAttrRep;
	/**
	 * A tab is treated as existing unless setIsNewTab(true) is called.
	 */
	boolean boolIsNewTab = false;


    /**
     * The getApplicationParms method returns the application-specific
     * parameters.
     * @return A Hashtable containing the application-specific parameters
     */
    public Hashtable getApplicationParms()
    {
		return this.myHashtable;
    }

    /**
     * The setApplicationParms method sets the application-specific
     * parameters.
     * @param myHashtable A Hashtable containing the application-specific parameters
     */
    public void setApplicationParms( Hashtable myHashtable )
    {
		this.myHashtable = myHashtable;
    }

    public UserTaskManager getParentUTM()
    {
		return this.parentUTM;
    }

    public void setParentUTM( UserTaskManager utm )
    {
		this.parentUTM = utm;
    }
	EditTabBean editTabBean = new EditTabBean();
	/**
	 * The getUserContext method will return the current user context
	 * @return The current user context
	 */
	public UserContext getUserContext()
	{
			return user;
	}

	 /**
	  * The setUserContext method sets the current user context.
	  * @param uc The UserContext
	  */
	 public void setUserContext(UserContext uc)
	{
		  user = uc;
	}

	 /**
	  * The destroy method destroys the bean context and clears the current user context.
	  */
	 public void destroy()
	 {
			if (editTabBean != null)
				editTabBean.destroyContext();
			user = null;
	 }

    public void setSelectedObjName( String selected )
	{
		this.strObjName = selected;
	}

	public String getSelectedObjName()
	{
		return this.strObjName;
	}
	//Methods to send as parameters to the Bean
	public void setAttrHash(Hashtable hash)
	{
		this.hashTemplate=hash;
	}

  	public void setVecAttrRep(Vector vec)
	{
			this.vecAttrRep = vec;
	}
	public void setVecAttrSel(Vector vec)
	{
			this.vecAttrSel = vec;
	}
	public void setTempVecAttrSel(Vector vec)
	{
			this.vecTempAttrSel = vec;
	}
	public void setTempVecAttrRep(Vector vec)
	{
			this.vecTempAttrRep = vec;
	}
	public void setIAttrSel(int i)
	{
			this.iAttrSel = i;
	}

	public void setVecTabList(Vector vec)
	{
		this.vecTabList = vec;
	}
	public void setIAttrRep(int i)
	{
			this.iAttrRep = i;
	}
	/**
	 * This returns the bean's current index, not the value given to setIAttrSel(). The field is
	 * overwritten, so the result reflects any moves made in the panel.
	 */
	public int getIAttrSel()
	{
		iAttrSel = editTabBean.getIAttrSel();
		return iAttrSel;
	}
	/**
	 * Same as getIAttrSel(): the bean's value replaces the stored one.
	 */
	public int getIAttrRep()
	{
		iAttrRep = editTabBean.getIAttrRep();
		return iAttrRep;
	}
	public void setIsNewTab(boolean b)
	{
		this.boolIsNewTab = b;
	}

	public void init()
	 {
		try
		{
				// The dialog is owned by parentUTM.
				utmEditTab = new UserTaskManager( AUIML_FILE_NAME, AUIML_MAIN_PANEL,new DataBean[] { editTabBean },null,parentUTM );
				utmEditTab.setValue("txtTabName", this.strObjName);
				// the last tab in the list cannot be renamed or moved
				if ((this.strObjName).equalsIgnoreCase ((String) vecTabList.elementAt(vecTabList.size()-1)))
				{
					utmEditTab.setEnabled("txtTabName", false);
					utmEditTab.setEnabled("btnUp", false);
					utmEditTab.setEnabled("btnDown", false);
				}
				editTabBean.setUTM(utmEditTab);
				editTabBean.setParentUTM(parentUTM);
				editTabBean.setUC(user);
				editTabBean.setApplicationParms(myHashtable);
				editTabBean.setVecAttrRep(this.vecAttrRep);
				editTabBean.setVecAttrSel(this.vecAttrSel );
				editTabBean.setTempVecAttrRep(this.vecTempAttrRep);
				editTabBean.setTempVecAttrSel(this.vecTempAttrSel);
				editTabBean.setIAttrRep(iAttrRep );
				editTabBean.setIAttrSel(iAttrSel);
				editTabBean.setAttrHash(hashTemplate);
				editTabBean.setSelectedTabName(strObjName);
				editTabBean.setVecTabList(this.vecTabList);
				editTabBean.setIsNewTab(boolIsNewTab);
				editTabBean.load();
				try
					{
						editTabBean.load();
						editTabBean.initBean();
					}
				catch (DMTException dmtExp)
					{
						utmEditTab.dispose();
						return;
					}

				// The listeners are registered only after initBean() succeeds. When it
				// fails, the panel is disposed with no listeners attached.
				utmEditTab.addTaskActionListener( editTabBean );
				utmEditTab.addCancelListener( this );
				utmEditTab.addCommitListener( this );
				utmEditTab.addTaskActionListener( this );
				utmEditTab.invoke();
		}
		catch( TaskManagerException tme)
		{
			IDSTrace.logError("Error in EditTabPanel.init " + tme);
		}

	}

	/**
	 * The actionPerformed method implements the TaskActionListener interface
	 * @param tae the TaskActionEvent
	 */
	public void actionPerformed( TaskActionEvent tae )
	{
		String event = tae.getActionCommand();
		if (event.equalsIgnoreCase("btnCancel"))
		{
			// Cancel asks the bean to reset its vectors, so edits made in this panel are dropped.
			// No save happens on this path.
			editTabBean.resetVect();
			destroy();
		}
		else
		if (event.equalsIgnoreCase("Complete"))
		{
			// The tab is saved before the panel is disposed and the bean context is destroyed.
			editTabBean.saveTab();
			utmEditTab.dispose();
			destroy();
		}
	}
}
