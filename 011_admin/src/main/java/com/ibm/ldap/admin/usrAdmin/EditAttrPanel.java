/*
 * Shows a dialog for editing one attribute of a user template and passes the result back through
 * an EditAttrBean. Callers supply the attribute name, tab list, attribute map and vector, tab
 * names, parent task manager and user context through the setters, and must do so before init,
 * which reads each of them once. init builds a task manager for the EditAttribute panel with the
 * bean as its data bean. It copies all that state into the bean, then loads and initializes the
 * bean and shows the panel. actionPerformed closes the dialog on OK or Cancel, and only OK first
 * has the bean write its changes into the template data.
 */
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
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class EditAttrPanel implements ApplicationAdapterPlus, TaskActionListener
 {
	/**
	 * Both names are resolved by UserTaskManager in init: the AUIML resource holding the panel
	 * definitions and the panel within it that is shown.
	 */
	protected String AUIML_FILE_NAME 	= "com.ibm.ldap.admin.usrAdmin.AddTemplate";
	protected String AUIML_MAIN_PANEL = "EditAttribute";
	protected UserTaskManager utmEditAttr;
	protected UserTaskManager parentUTM;
	protected UserContext user;
	private UtResourceLoader msgLoader;
	private UtResourceLoader strLoader;
	protected Locale locale;
	protected String EDIT_ATTRIBUTE_CAPTION = "";
    /**
     * The name may carry a leading "*". init removes it for the on-screen fields but hands the
     * unmodified name to the bean.
     */
    String strObjName = "";
	String strDisplayName = "";
    String strOptional ="";
    String strRequired ="";
    String strTabName="";
    Vector vecTabList = new Vector();
    Hashtable hashTemplate;
    Hashtable myHashtable;
    Vector vecAttrRep;
    String strNewTabName = "";
	/**
	 * Each panel instance creates one bean. That bean is the task manager's data bean and one of
	 * its action listeners, and it receives every value set on this panel.
	 */
	EditAttrBean eBean = new EditAttrBean();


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

    public void setSelectedObjName( String selected )
	{
		this.strObjName = selected;
	}

	public String getSelectedObjName()
	{
		return this.strObjName;
	}

 	public void setTabList(Vector vec)
	{
		this.vecTabList = vec;
	}

  	public void setAttrHash(Hashtable hash)
	{
		this.hashTemplate = hash;
	}

  	public void setVecAttrRep(Vector vec)
	{
			this.vecAttrRep = vec;
	}

	public void setTabName(String str)
	{
			this.strTabName = str;
	}
	
	public void setNewTabName(String str)
	{
			this.strNewTabName = str;
	}

	/**
	 * The actionPerformed method implements the TaskActionListener interface
	 * @param tae the TaskActionEvent
	 */
	public void actionPerformed( TaskActionEvent tae )
	{
		String event = tae.getActionCommand();
		// Commands are matched ignoring case, and any other command is ignored here. The bean is
		// registered as a listener too and sees the same events.
		if (event.equalsIgnoreCase("btnEditAttrCancel"))
		{
			utmEditAttr.dispose();
			destroy();
		}
		else
		if (event.equalsIgnoreCase("btnEditAttrOK"))
		{
			// The bean writes its edits into the template data while it still exists, before the
			// dialog is disposed and destroy releases the bean's context.
			eBean.upDateTemplateData();
			utmEditAttr.dispose();
			destroy();
		}
	}

	public void init()
	{
		try
		{
			// user must be set before init. A null user throws a NullPointerException here, which
			// the TaskManagerException handler below does not catch.
			locale = user.getLocale();
			strLoader = new UtResourceLoader("com.ibm.ldap.admin.usrAdmin.message", user.getLocale());
			EDIT_ATTRIBUTE_CAPTION = strLoader.format("EDIT_ATTRIBUTE_CAPTION");
		 	// parentUTM is passed as the owning task manager, so the dialog opens under the
		 	// caller's panel.
		 	utmEditAttr = new UserTaskManager( AUIML_FILE_NAME, AUIML_MAIN_PANEL, 	new DataBean[] { eBean }, null, parentUTM );
			// Removes one leading asterisk for display, so "*mail" is shown as "mail" while "mail"
			// stays unchanged.
			if (strObjName.startsWith("*"))
					strDisplayName = strObjName.substring(1);
			else
					strDisplayName = strObjName;
			utmEditAttr.setValue( "txtAttrName", strDisplayName);
			utmEditAttr.setValue( "txtAttrDisplayName", strDisplayName);
			// Appends the attribute name to the caption from the panel definition, giving
			// "<caption> mail" in the example above.
			utmEditAttr.setCaptionText(AUIML_MAIN_PANEL,utmEditAttr.getCaptionText(AUIML_MAIN_PANEL) +" "+ strDisplayName );
		 	utmEditAttr.addTaskActionListener( eBean );
			utmEditAttr.addTaskActionListener( this );
			utmEditAttr.addCancelListener( this );
			utmEditAttr.addCommitListener( this );

			eBean.setUTM( utmEditAttr);
			eBean.setParentUTM(parentUTM);
			eBean.setUC( user);
			eBean.setApplicationParms(myHashtable);
			eBean.setTabList(vecTabList);
			eBean.setVecAttrRep(vecAttrRep);
			eBean.setAttrHash(hashTemplate);
			eBean.setSelectedAttrName(strObjName);
			eBean.setTabName(strTabName);
			eBean.setNewTabName(strNewTabName);
			// load runs before initBean, and the bean already holds every value set above when it
			// loads.
			eBean.load();
			try
			{
				// If the bean cannot initialize, the dialog is disposed and never shown. destroy
				// is not called on this path, so the user context stays set.
				eBean.initBean();
			}
			catch (DMTException dmtExp)
			{
				utmEditAttr.dispose();
				return;
			}
			utmEditAttr.invoke();
		}
		catch(TaskManagerException tme)
			{
					// A task manager failure is only logged, and no dialog appears.
					IDSTrace.logError ("Error is EditAttrPanel.init "+tme);
			}
	}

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
			if (eBean != null)
				eBean.destroyContext();
			user = null;
	 }


}
