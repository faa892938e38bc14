/*
 * Opens the user-template panel either as a standalone window for creating a new template or under
 * a parent task manager for managing templates, where it can also edit an existing one. Callers
 * set the mode flags and the template data through the setters before init. init loads the
 * localized captions and builds a task manager on the Main panel. It makes EditTemplateBean that
 * manager's data bean, state machine, action and cancel listener, and gives it the mode-specific
 * data. In edit mode it locks the name and location fields before loading, initializing and
 * showing the panel. main starts a standalone creation panel for a local user.
 */
package com.ibm.ldap.admin.usrAdmin;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.admin.debug.DMTException;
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
import java.util.Locale;
import java.util.Vector;

public class EditTemplatePanel implements ApplicationAdapterPlus, TaskActionListener
 {
	/**
	 * main clears this flag before running standalone. It is static, so the value is shared by
	 * every instance in the same JVM.
	 */
	public static boolean webMode = true;
	protected UserContext userContext =null;
	private UtResourceLoader msgLoader;
	private UtResourceLoader strLoader;
	protected Locale locale;
	private EditTemplateBean editTemplateBean = new EditTemplateBean();
	protected String AUIML_FILE_NAME="com.ibm.ldap.admin.usrAdmin.AddTemplate";
	protected String AUIML_MAIN_PANEL="Main";
	protected String EDIT_TEMPLATE_CAPTION ="";
	protected String TEMPLATE_NAME_TEXT ="";
	protected String TEMPLATE_LOCATION_TEXT ="";
	UserTaskManager utmEditTemplate;
	UserTaskManager parentUTM;
	Hashtable  hashTemp ;
	/**
	 * A fresh empty table gives a new template no tabs. When managing, init uses hashTemp from
	 * setHashTabs instead.
	 */
	Hashtable  hashNewTemp = new Hashtable();
	Hashtable myHashtable;
	Vector vecSelClassList = new Vector();
	Vector vecTabList = new Vector();
	Vector vecTemplateList;
	String strTemplateName = "";
	String strSelStructClassList = "";
	String strParentDn = "";
	/**
	 * With boolIsManagePanel false, init takes the standalone branch, where boolIsEditTemplate
	 * does not affect the fields on screen. The flag is still passed to the bean in either mode.
	 */
	boolean boolIsEditTemplate = false;
	boolean boolIsManagePanel = false;
	String strNamingAttr ="";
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

    /**
     * Used only when boolIsManagePanel is true, as the owner of the new task manager.
     */
    public void setparentUTM( UserTaskManager parentUTM )
    {
		this.parentUTM = parentUTM;
    }
    /**
     * Returns null before init runs and after destroy.
     */
    public UserTaskManager getUTM()
    {
		return this.utmEditTemplate;
    }

	/**
	 * The setUserContext method sets the current user context.
	 * @param userContext The UserContext
	 */
	public void setUserContext(UserContext userContext)
	{
		this.userContext = userContext;
	}

	/**
	 * The getUserContext method will return the current user context
	 * @return The current user context
	 */
	public UserContext getUserContext()
	{
		return userContext;
	}

    /**
     * The destroy method destroys the bean context and nullifies the UserContext
     * and the UserTaskManager
     */
    public void destroy()
    	{
       		if (editTemplateBean != null)
       			editTemplateBean.destroyContext();
	    	userContext = null;
       		// Drops the reference without disposing the task manager.
       		utmEditTemplate = null;
    	}

    public void setVecSel(Vector vecSel)
	{
		this.vecSelClassList = vecSel;
	}

	public void setEditTemplateName(String strTemplateName)
	{
		this.strTemplateName = strTemplateName;
	}
	public void setStrSelStructClassList(String StrSel)
	{
		this.strSelStructClassList = StrSel;
	}

	public void setVecTabList(Vector vecTabList)
	{
		this.vecTabList = vecTabList;
	}

	public void setHashTabs(Hashtable hash)
	{
		this.hashTemp = hash;
	}
	public void setParentDn(String str)
	{
		this.strParentDn = str;
	}

	public void setVecTemplateList(Vector vec)
	{
		this.vecTemplateList = vec;
	}
	public void setIsEditTemplate(boolean b)
	{
		this.boolIsEditTemplate = b;
	}
	public void setIsManagePanel(boolean b)
	{
		this.boolIsManagePanel = b;
	}
	public void setNamingAttr(String str)
	{
		this.strNamingAttr = str;
	}

	public void actionPerformed( TaskActionEvent tae )
	{
		String event = tae.getActionCommand();
		// Cancel and Complete both only call destroy. The task manager is not disposed here.
		if (event.equalsIgnoreCase("Cancel"))
		{
			destroy();
		}
		else
		if (event.equalsIgnoreCase("Complete"))
		{
			destroy();
		}
	}

  /**
   * The init method loads the data and creates a UserTaskManager.
   * The panel initiation is based on the type of panel:
   * Managing a template or only creating a new template
   */
	public void init()
         {
		try
	  	{
			// userContext must be set first. Unlike in the attribute panel, a null value is caught
			// by the general Exception handler below and logged.
			locale = userContext.getLocale();
			strLoader = new UtResourceLoader("com.ibm.ldap.admin.usrAdmin.message", userContext.getLocale());
			EDIT_TEMPLATE_CAPTION = strLoader.format("EDIT_TEMPLATE_CAPTION");
			TEMPLATE_NAME_TEXT = strLoader.format("TEMPLATE_NAME_TEXT");
			TEMPLATE_LOCATION_TEXT = strLoader.format("TEMPLATE_LOCATION_TEXT");
			//Panel creation
			if (!boolIsManagePanel)
			{
	  			// In standalone mode the user context owns the task manager, because no parent
	  			// manager exists.
	  			utmEditTemplate= new UserTaskManager( AUIML_FILE_NAME, AUIML_MAIN_PANEL, new DataBean[] { editTemplateBean }, null,userContext );
				utmEditTemplate.addTaskActionListener( editTemplateBean );
				// The bean is installed as the task manager's state machine as well as its
				// listener, so the same object takes part in both roles.
				utmEditTemplate.setStateMachine( editTemplateBean );
				utmEditTemplate.addCancelListener( editTemplateBean );
				utmEditTemplate.addCancelListener( this );
				utmEditTemplate.addTaskActionListener(this);
				utmEditTemplate.addCommitListener(this);
				editTemplateBean.setIsManageTemplate(false);
				editTemplateBean.setHashTab(this.hashNewTemp);
			}
			else
			{
				utmEditTemplate= new UserTaskManager( AUIML_FILE_NAME, AUIML_MAIN_PANEL, new DataBean[] { editTemplateBean }, null,parentUTM);
				utmEditTemplate.addTaskActionListener( editTemplateBean );
				utmEditTemplate.setStateMachine( editTemplateBean );
				utmEditTemplate.addCancelListener( editTemplateBean );
				utmEditTemplate.addCancelListener( this );
				utmEditTemplate.addTaskActionListener(this);
				utmEditTemplate.addCommitListener(this);
				editTemplateBean.setIsManageTemplate(true);
				// If setHashTabs was never called, the bean receives null here.
				editTemplateBean.setHashTab(this.hashTemp);
				//update the panel title and template name fields
				if (boolIsEditTemplate)
				{
					utmEditTemplate.setCaptionText( "Main",this.EDIT_TEMPLATE_CAPTION);
					utmEditTemplate.setCaptionText("AddTemplateName.txtTemplateName",this.TEMPLATE_NAME_TEXT);
		  			// The name and DN are read-only and the Browse button is hidden, so an
		  			// existing template keeps its name and location. Its object classes, tabs and
		  			// naming attribute are then loaded into the bean.
		  			utmEditTemplate.setReadOnly("AddTemplateName.txtTemplateName", true);
		  			utmEditTemplate.setReadOnly("AddTemplateName.txtFullDn", true);
					utmEditTemplate.setValue("AddTemplateName.txtTemplateName", strTemplateName);
					utmEditTemplate.setValue("AddTemplateName.txtFullDn", this.strParentDn);
					utmEditTemplate.setShown("AddTemplateName.btnBrowse", false );
					editTemplateBean.setVecSel(this.vecSelClassList);
					editTemplateBean.setVecTabList(this.vecTabList);
					editTemplateBean.setSelStructClass(this.strSelStructClassList);
					editTemplateBean.setEditTemplateName(strTemplateName);
					editTemplateBean.setIsManageTemplate(true);
					editTemplateBean.setNamingAttr(this.strNamingAttr);
				}
			}
			// These settings apply to both modes and follow the branch because the bean needs the
			// task manager created there.
			editTemplateBean.setUC(userContext);
			editTemplateBean.setUTM(utmEditTemplate);
			editTemplateBean.setVecTemplateList(vecTemplateList);
			editTemplateBean.setIsEditTemplate(this.boolIsEditTemplate);
			editTemplateBean.setApplicationParms(this.myHashtable);
			editTemplateBean.load();
			try
			{
				editTemplateBean.initBean();
			}
			catch (DMTException dmtExp)
			{
				// On initialization failure the panel is disposed. Only the standalone mode also
				// opens the error panel for the user.
				utmEditTemplate.dispose();
				if (!this.boolIsManagePanel)
					ErrorPanel.callErrorPanel(userContext);
				return;
			}
			utmEditTemplate.invoke();
	 	}
	 	catch(TaskManagerException tme)
	 	{
			// Failures are logged only, and the panel is not shown.
			IDSTrace.logError ("Error is EditTemplatePanel.init"+tme);
	 	}
	 	catch(Exception e)
	 	{
			IDSTrace.logError ("Error is EditTemplatePanel.init"+e);
	 	}

	}

  /**
   * Runs a standalone creation panel with a new CmUser as the user context. boolIsManagePanel
   * keeps its default false, so the standalone branch is taken.
   */
  public static void main( final String arg[] )
  {
    webMode = false;
    CmUser us = new CmUser(  );
    EditTemplatePanel template = new EditTemplatePanel();
    template.setUserContext(us);
    template.init();
  }


}
