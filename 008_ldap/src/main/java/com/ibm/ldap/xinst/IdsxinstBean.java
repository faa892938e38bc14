package com.ibm.ldap.xinst;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ldap.xcfg.MsgConsole;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Properties;
import java.util.Vector;

/**
 * Data bean behind the main instance list panel. Each table row has four columns: instance name,
 * icon resource path, version and description.
 */
public class IdsxinstBean implements  DataBean, TaskActionListener
{
	protected com.ibm.ui.framework.UserTaskManager parent_utm;

	protected CmUser m_userContext = null;

	/**
	 * Marks the one exception in actionPerformed that must leave the method: the one raised when
	 * Cancel is not confirmed. Every other exception there is swallowed.
	 */
	private boolean throwIllegalUserException    = false;
	
	private volatile ItemDescriptor m_idServerInstanceTableList[][];
	private ColumnDescriptor m_cdServerInstanceTableListStructure[];
	private volatile int m_iServerInstanceTableListSelection[];
	private DirectoryInstanceListRefresher m_InstanceRefresherThread;
	/**
	 * In milliseconds, so 10 seconds. The wait starts after each refresh finishes, so the real
	 * period is 10 seconds plus the refresh time.
	 */
	private static final int INSTANCE_REFRESH_RATE = 10000; //Instance List Refresh rate
	public void load() {}

	public void initBean() 
	{
		// Fills the table once on the calling thread so the first display already has rows.
		// parent_utm must be set before this. Otherwise refreshButtons throws, the exception is
		// swallowed, and the buttons and panel are never updated.
		refreshInstanceListTable();
		//Start the Thread to refresh the Server Instance List
		m_InstanceRefresherThread = new DirectoryInstanceListRefresher(this);
		// From here on, refreshInstanceListTable also runs on this background thread, alongside
		// calls made from button actions.
		m_InstanceRefresherThread.start();
	}
	
    /**
     * Refresh the server instance list table
     */
	public synchronized void refreshInstanceListTable()
	{
	    	try
	        {
	            	Vector vectorInstances = new Vector();
	            	vectorInstances = XUtils.getServerInstanceList();
	            	if(vectorInstances != null && vectorInstances.size()>0)
	            	{
	            		//Build the new table completely before publishing it
	            		ItemDescriptor[][] descriptors = new ItemDescriptor[vectorInstances.size()][4];
	            		for(int i=0; i<vectorInstances.size(); i++)
	            		{
	            			String strInstanceName=(String)vectorInstances.elementAt(i);
	            			// Item ids carry the row index. Row 2 gets "instName2", "Icon12" or
	            			// "Icon22", "Version2" and "Description2".
	            			descriptors[i][0]= new ItemDescriptor("instName" + i, strInstanceName);
	            			if(XUtils.isProxyServer(strInstanceName)){
	            				descriptors[i][1]= new ItemDescriptor("Icon1" + i, "com/ibm/ldap/gifs/ProxyServerIcon.GIF");
	            			}else{
	            				descriptors[i][1]= new ItemDescriptor("Icon2" + i, "com/ibm/ldap/gifs/DirectoryServerIcon.GIF");
	            			}//end if a proxy
	            			descriptors[i][2]= new ItemDescriptor("Version" + i, XUtils.getInstanceVersion(strInstanceName));
	            			descriptors[i][3]= new ItemDescriptor("Description" + i, XUtils.getInstanceDescription(strInstanceName));
	            			
	            		}//end for each instance
	            		// One reference assignment replaces the whole table, so there is no
	            		// half-filled array for readers to find.
	            		m_idServerInstanceTableList = descriptors;
	            	}//end if there were server instances listed
	           
	            	else
	            	{
	            		//Wipe the table
	            		m_idServerInstanceTableList = null;
	            	}// end if there were no instances listed
	            	
	            	// Re-evaluated after every table change. An empty table must disable Edit,
	            	// Delete and View, and a non-empty one gets row 0 selected when nothing is.
	            	refreshButtons();
		    		
	            	// Pushes the new rows and button states to the panel.
	            	parent_utm.refreshAllElements();
	        }//end try for getting the instances
	        catch(Exception exception)
	        {
	        	//Should never happen
	        }
	}
	
	
	/**
	 * Returns the stored array itself. It stays null until a selection is set or refreshButtons
	 * sees a non-empty table.
	 */
	public int[] getServerInstanceTableListSelection()
	{
		return m_iServerInstanceTableListSelection;
	}
	public void verifyChanges() throws IllegalUserDataException {}

	public void save() {
	}

	public Capabilities getCapabilities() {
		return null;
	}
	
	public void actionPerformed (TaskActionEvent ae)
    {
		// Cleared first so that only a Cancel handled in this call can cause the rethrow below.
		throwIllegalUserException = false;
		try{

			//Create a server instance
			if((ae.getActionCommand()).equals("CreateButton"))
	    	{
				// The list is re-read as soon as this call returns, rather than waiting up to 10
				// seconds for the refresher.
				launchCreateWizard();
				try{
					//Refresh the instance list table
		    		refreshInstanceListTable();
		    		refreshButtons();
				}catch(Exception ex){
					//we should never get here - if for some reason we do we dont want this to go
					//any further - we just want to continue and do nothing else
				}
	    	}//end if its the CreateButton
			/////////////////////////////////////
	    	//Edit TCP/IP 
	    	else if((ae.getActionCommand()).equals("Edit_TCP_IP"))
	    	{
	    		launchEditTCPIPWizard();
	    	}//end if ITS THE Edit_TCP_IP
			/////////////////////////////////////
	    	//DELETE
	    	else if((ae.getActionCommand()).equals("DELETE"))
	    	{
	    		launchDeletePanel();
	    	}//end if its the DELETE 
	    	
	    	/////////////////////////////////////
	    	//VIEW DETAILS
	    	else if((ae.getActionCommand()).equals("VIEW"))
	    	{
	    		launchViewPanel();
	    	}//end if its the VIEW
	    	
	    	/////////////////////////////////////////////////
	    	//CANCEL
		    else if((ae.getActionCommand()).equals("CANCEL"))
	    	{    

		    	// Only a result of 0 counts as confirmation. Any other answer keeps the
		    	// application running.
		    	if(XUtils.displayPopupConfirmation(MsgConsole.getValue("EXIT_XINST"), parent_utm.getCaptionText("Main_Screen"), new MsgConsole() , MsgConsole.WARN, parent_utm) ==  0 )
	    		{
		    		destroyAndExit();	    		
	    		}
	    		else
	    		{
	    			throwIllegalUserException = true;
	    			// Caught by this method's own catch block, where the flag turns it into a
	    			// fresh exception that leaves the method.
	    			throw new IllegalUserDataException();
	    		}
	    	}//end if its the CANCEL
	    	
		}catch(Exception exception){
	    	//we check the boolean to see if this is our way of keeping the panel open
	    	//when the exit was not confirmed - in which case we pass it on
	    	if (throwIllegalUserException){ throwIllegalUserException = false; throw new IllegalUserDataException(); }
		}//end try for launching appropriate panel
    	
    }//end actionPerformed

	/**
	* Set the TaskManager for the Bean
	* @param UserTaskManager
	*/
	
	public void setUserTaskManager (UserTaskManager utm)
	{
		this.parent_utm = utm;
	}//end setUserTaskManager
	/**
	* Set the CmUser for the Bean
	* @param CmUser
	*/
	public void setUserContext (CmUser user)
	{
	   m_userContext = user;
	}//end setUserContext
	/**
	 * Same setup as launchCreateWizard, with three differences: parent_utm is passed as the task
	 * manager's last argument, the panel name comes from the Idsxinst constant, and migrate mode
	 * is switched on before invoke. If the manager cannot be built, utm stays null, and the invoke
	 * below throws silently, so nothing appears.
	 */
	public void launchCreateWizardInMigrateMode( String migratePath)
	{
		// Create a new instance of the Create Server Instance Bean
		CreateServerInstanceBean bean = new CreateServerInstanceBean();
	        com.ibm.ui.framework.UserTaskManager utm = null;	
		// Load the bean
		bean.load();

	   	try
	   	{
	        	utm  = new com.ibm.ui.framework.UserTaskManager("com.ibm.ldap.xinst.idsxinst", null,com.ibm.ldap.xinst.Idsxinst.AUIML_PANEL_DIRECT_MIGRATE_WIZARD,new DataBean[]{ bean }, null, parent_utm);
	   		utm.addCommitListener (bean);
	   		utm.addCancelListener (bean);
	   		utm.addTaskActionListener (bean);
	   		utm.setStateMachine (bean);
			utm.setCaptionImageSrc(com.ibm.ldap.xinst.Idsxinst.AUIML_PANEL_DIRECT_MIGRATE_WIZARD,"com/ibm/ldap/gifs/IDSIcon.gif");
	    	}
		
		//Catch Exception
		catch (TaskManagerException tme) { }
		bean.setUserTaskManager(utm);
		bean.setUserContext(m_userContext);
		bean.initBean();
		bean.setParentUTM(parent_utm);
		bean.setParentBean(this);
		bean.setMigratePathDirect(migratePath);
		bean.m_LAUNCH_IN_MIGRATE_MODE_DIRECT = true;
		try{utm.invoke();}catch (Exception et) { }	    	
    	}
	/**
	* Set Server Instance Table selection
	* @param int i
	* @raises IllegalUserDataException 
	*/
	public void setServerInstanceTableListSelection(int[] i) throws IllegalUserDataException
	{
		// Stored as given. refreshButtons then replaces a null or empty selection with row 0 when
		// the table has rows.
		m_iServerInstanceTableListSelection = i;
		refreshButtons();
	}
	/**
	* Set Server Instance Table Row At 
	* @param int i
	* @param ItemDescriptor[] id
	* @raises IllegalUserDataException 
	*/
	public void setServerInstanceTableListRowAt(int i, ItemDescriptor[] id) throws IllegalUserDataException
	{ 
		// i must be below the current row count, and the table must not be null.
		m_idServerInstanceTableList[i] = id;	
	}
	/**
	* Get Server Instance Table Row At 
	* @param int i
	* @returns ItemDescriptor[] 
	*/
	public ItemDescriptor[] getServerInstanceTableListRowAt(int i)
	{
		// Same precondition as the setter. The table may be swapped by the refresher between a row
		// count call and this call.
		return m_idServerInstanceTableList[i];
	}
	/**
	* Get the number of Rows in Server Instance Table  
	* @returns int m_idServerInstanceTableList.length 
	*/
	public int getServerInstanceTableListRowCount()
	{
		if(m_idServerInstanceTableList!= null)
		{
			return m_idServerInstanceTableList.length;
		}
		else
		{
			return 0;
		}//end if instances exits
		
	}	
	/**
	* Get the Row Status - to prevent editting the table  
	* @returns int 3 
	*/
	public int getServerInstanceTableListRowStatus()
	{
		return 3;
	}//end getServerInstanceTableListRowStatus
	/**
	* Get the Row Structure for the Table  
	* @returns Server Instance Table Row Structure 
	*/
	public ColumnDescriptor[] getServerInstanceTableListRowStructure()
	{
		return m_cdServerInstanceTableListStructure;
	}//end getServerInstanceTableListRowStructure

	/**
        * Refresh the buttons
        * - this first checks that there are instance(s) listed otherwise no buttons work
        * - then checks that the selection is valid - if nothing has been selected it
        * selects the first row
	*/
	public void refreshButtons()
	{
            //check if there is an instance listed in the table
            if(m_idServerInstanceTableList == null || m_idServerInstanceTableList.length ==0)
            {
    			//then no instances have been listed
    			//so we can't edit, remove or view an instance
    			parent_utm.setEnabled("Edit_TCP_IP", false);
    			parent_utm.setEnabled("DELETE", false);
    			parent_utm.setEnabled("VIEW", false);		
            }//end if no instances listed
            else
            {
    			//theres at least one instance listed
    			//first check if there was somthing (an Instance) selected...
    			if(m_iServerInstanceTableListSelection == null || m_iServerInstanceTableListSelection.length == 0
    					|| m_iServerInstanceTableListSelection[0] >= m_idServerInstanceTableList.length)
    			{
    				// With this default, the launch methods always find at least one selected
    				// index while the table has rows.
    				m_iServerInstanceTableListSelection = new int[1];
    				m_iServerInstanceTableListSelection[0] = 0;
    			}
    			parent_utm.setEnabled("Edit_TCP_IP", true);
    			parent_utm.setEnabled("DELETE", true);
    			parent_utm.setEnabled("VIEW", true);		
            }//end if an Instance is listed
            
        }//end RefreshButtons

	/**
	 * Launch the create server instance wizard.
	 */   	
	private void launchCreateWizard() 
	{
	   //Create a new instance of the Create Server Instance Bean
	   CreateServerInstanceBean bean = new CreateServerInstanceBean();
	   com.ibm.ui.framework.UserTaskManager utm = null;

	   //Load the bean
		bean.load();

	   //Creates UserTaskManager for Wizard
		
	   	try
	        {
			Properties props = new Properties();
	        	// The panel id "createWizard" is used both here and for the caption image, so both
	        	// must change together. If construction fails, utm stays null and the invoke below
	        	// throws silently.
	        	utm  = new com.ibm.ui.framework.UserTaskManager("com.ibm.ldap.xinst.idsxinst", props,"createWizard",new DataBean[]{ bean }, null, m_userContext);
	   		utm.addCommitListener (bean);
	   		utm.addCancelListener (bean);
	   		utm.addTaskActionListener (bean);
	   		utm.setStateMachine (bean);
	   		utm.setCaptionImageSrc("createWizard","com/ibm/ldap/gifs/IDSIcon.gif");
	        }
	   
	        catch (TaskManagerException tme) { 
	        }
	   
		
		bean.setUserTaskManager(utm);
		bean.setUserContext(m_userContext);
		bean.initBean();

		bean.setParentUTM(parent_utm);
		bean.setParentBean(this);

		try{utm.invoke();}
	   	 
		catch (Exception et) 
		{
		}
	    	
	}//end launchCreateWizard

  

	    /**
	     * Launch Edit TCP/IP 
	     *
	     **/
	private void launchEditTCPIPWizard() 
	{
		//Get the selection of the Instance
		int[]  iInstancesSelected=getServerInstanceTableListSelection();
		String m_instanceName = "";
		
		UserTaskManager utm1 = null;
		if(iInstancesSelected.length >0)
		{
			// Only the first selected row is used. The title of column 0 is the instance name.
			m_instanceName=m_idServerInstanceTableList[iInstancesSelected[0]][0].getTitle();
		}//end if something was selected
		else
		{
			//Put up the error message That No Instance was seletced 
			XUtils.displayPopupMessage(MsgConsole.getValue("SELECT_INSTANCE_ERROR"), MsgConsole.getValue("ERROR"), new MsgConsole(), MsgConsole.ERROR, parent_utm);		   	
			return;
		}
		// Guards against a row whose name is empty or only spaces.
		if(m_instanceName == null || m_instanceName.trim().length() <=0)
		{
			//Put up the error message That No Instance was seletced 
			XUtils.displayPopupMessage(MsgConsole.getValue("SELECT_INSTANCE_ERROR"), MsgConsole.getValue("ERROR"), new MsgConsole(), MsgConsole.ERROR, parent_utm);	
			return;
		}
		//Check that the Server to be modified is Not running
		if(XUtils.isDirServerInstanceRunning(m_instanceName))
		{
			//Tell the user the server has to be stopped first
	       	   	XUtils.displayPopupMessage(MsgConsole.getValue("ServerToBeStopped"), MsgConsole.getValue("ERROR"), new MsgConsole(), MsgConsole.ERROR, parent_utm);	
			return;
		}
		// Create a new instance of the Edit TCP/IP Bean
		EditTCPIPBean bean = new EditTCPIPBean();
		// Load the bean
		bean.load();

	   	try
	   	{
	   		//Creates UserTaskManager for the Edit TCP/IP Wizard
			Properties props = new Properties();
			utm1  = new com.ibm.ui.framework.UserTaskManager("com.ibm.ldap.xinst.idsxinst", props,"edit_tcp_ip",new DataBean[]{ bean }, null, m_userContext);
	   		utm1.addCommitListener (bean);
	   		utm1.addCancelListener (bean);
	   		utm1.addTaskActionListener (bean);
	   		utm1.setStateMachine (bean);
	   		utm1.setCaptionImageSrc("edit_tcp_ip","com/ibm/ldap/gifs/IDSIcon.gif");
		}//end try to set up the utm
		
		//Catch Exception
		catch (TaskManagerException tme) { 
		}
		     
		bean.setUserTaskManager(utm1);
		bean.setUserContext(m_userContext);
		bean.initBean();
		// The instance is passed only after initBean, so the bean has its manager and context by
		// the time it is told which instance to work on.
		bean.setSelectedDirectoryInstance(m_instanceName);
		bean.setParentUTM(parent_utm);
		
		try{utm1.invoke();}
	   	 
		catch (Exception et) 
		{
		}//end try to invoke 
	}//end launchEditTCPIPWizard 
	//////////////////////////////////////////////////////////////////////////
	//Delete the Specified Instance
	private void launchDeletePanel() 
	{
		
		//Get the selection of the Instance
		int[]  iInstancesSelected=getServerInstanceTableListSelection();
		
		String m_instanceName = "";
		
	    UserTaskManager utmd = null;
		if(iInstancesSelected.length >0)
		{
			m_instanceName=m_idServerInstanceTableList[iInstancesSelected[0]][0].getTitle();
		}//end if something was selected
		else
		{
			//Put up the error message That No Instance was seletced 	        
			XUtils.displayPopupMessage(MsgConsole.getValue("SELECT_INSTANCE_ERROR"), MsgConsole.getValue("ERROR"), new MsgConsole(), MsgConsole.ERROR, parent_utm);
			return;
		}
		if(m_instanceName == null || m_instanceName.trim().length() <=0)
		{
			//Put up the error message That No Instance was seletced 	        		
			XUtils.displayPopupMessage(MsgConsole.getValue("SELECT_INSTANCE_ERROR"), MsgConsole.getValue("ERROR"), new MsgConsole(), MsgConsole.ERROR, parent_utm);
			return;
		}
		//Check that the Server to be deleted is Not running
		if(XUtils.isDirServerInstanceRunning(m_instanceName))
		{
			//Tell the user the server has to be stopped first
	       	   	XUtils.displayPopupMessage(MsgConsole.getValue("ServerToBeStopped"), MsgConsole.getValue("ERROR"), new MsgConsole(), MsgConsole.ERROR, parent_utm);
			return;
		}
		// Create a new instance of the Delete Server Instance Bean
		DeleteServerInstanceBean bean = new DeleteServerInstanceBean();
		// Load the bean
		bean.load();

	   	try
	   	{
	   		//Creates UserTaskManager for the Delete panel
			Properties props = new Properties();
			// Unlike the create and edit wizards, this panel gets no state machine.
			utmd  = new com.ibm.ui.framework.UserTaskManager("com.ibm.ldap.xinst.idsxinst",props,"DeleteInstance",new DataBean[]{ bean }, null, m_userContext);
			
	   		utmd.addCommitListener (bean);
	   		utmd.addCancelListener (bean);
	   		utmd.addTaskActionListener (bean);
	   		utmd.setCaptionImageSrc("DeleteInstance","com/ibm/ldap/gifs/IDSIcon.gif");
		}//end try to set up the utm
		
		//Catch Exception
		catch (TaskManagerException tme) { 
		}
		
		//Add the UI Manager    			
		bean.setUserTaskManager(utmd);
		bean.setUserContext(m_userContext);
		bean.setParentBean(this);
		bean.initBean();
		bean.setSelectedDirectoryInstance(m_instanceName);
		//Invoke the Delete Gui
		try{utmd.invoke();}
	   	 
		catch (Exception et) 
		{
		}//end try to invoke the Delete utm
	}//end launch Delete Panel
	///////////////////////////////////////////////////////////////////////
	//View the selected Instance Panel
	private void launchViewPanel() 
	{
		//Get the selection of the Instance
		int[]  iInstancesSelected=getServerInstanceTableListSelection();
		
		String m_instanceName = "";
		
	    UserTaskManager utmv = null;
		if(iInstancesSelected.length >0)
		{
			m_instanceName=m_idServerInstanceTableList[iInstancesSelected[0]][0].getTitle();
		}//end if something was selected
		else
		{
			//Put up the error message That No Instance was seletced 	        		
			XUtils.displayPopupMessage(MsgConsole.getValue("SELECT_INSTANCE_ERROR"), MsgConsole.getValue("ERROR"), new MsgConsole() , MsgConsole.ERROR, parent_utm);
			return;
		}
		if(m_instanceName == null || m_instanceName.trim().length() <=0)
		{
			//Put up the error message That No Instance was seletced 	        		
			XUtils.displayPopupMessage(MsgConsole.getValue("SELECT_INSTANCE_ERROR"), MsgConsole.getValue("ERROR"), new MsgConsole(), MsgConsole.ERROR, parent_utm);
			return;
		}
		// Create a new instance of the View Server Instance Bean
		ViewServerInstanceBean bean = new ViewServerInstanceBean();
		// Load the bean
		bean.load();

	   	// Viewing does not need a stopped server, so unlike edit and delete there is no running
	   	// check.
	   	try
	   	{
	   		//Creates UserTaskManager for the View Details
			Properties props = new Properties();
			utmv  = new com.ibm.ui.framework.UserTaskManager("com.ibm.ldap.xinst.idsxinst",props,"View_Details",new DataBean[]{ bean }, null, m_userContext);
			
	   		utmv.addCommitListener (bean);
	   		utmv.addCancelListener (bean);
	   		utmv.addTaskActionListener (bean);
	   		utmv.setCaptionImageSrc("View_Details","com/ibm/ldap/gifs/IDSIcon.gif");
		}//end try to set up the utm
		
		//Catch Exception
		catch (TaskManagerException tme) { 
		}
		
		//Add the UI Manager    			
		bean.setUserTaskManager(utmv);
		bean.setUserContext(m_userContext);
		bean.initBean();
		// Must come after setUserTaskManager, because the view bean refreshes its panel through
		// that manager.
		bean.setSelectedDirectoryInstance(m_instanceName);

		//Invoke the View Details Gui
		try{utmv.invoke();}
	   	 
		catch (Exception et) 
		{
		}
	}//end launch View Panel	
	
	/**
	 * Dispose the main panel and exit the program
	 */
	private void destroyAndExit() 
	{
		//Destroy Userinput manager which is the main Panel
	     	parent_utm.dispose();
		//Destroy the bean
		parent_utm = null;
		// System.exit ends the JVM. The refresher loop below has no exit of its own, so this is
		// what stops it.
		m_userContext = null;      
		//Exit the process
	       System.exit(0);
	}//end destroyAndExit
	
	//Thread used to periodically refresh the server instance list
    private static class DirectoryInstanceListRefresher extends Thread {
        /**
         * Holds a strong reference to the bean for the life of the thread.
         */
        private final IdsxinstBean bean;

        private DirectoryInstanceListRefresher(IdsxinstBean bean) {
            this.bean = bean;
        }

        public void run() {            
            // No exit condition. Every exception, including InterruptedException, is swallowed, so
            // an interrupt does not stop the loop.
            while (true) {
                try {
                    // Refreshes before sleeping, so the first pass repeats the refresh done in
                    // initBean straight away.
                    bean.refreshInstanceListTable();
                    Thread.sleep (INSTANCE_REFRESH_RATE);
                } catch (Exception e) {
                    // ignore this
                }//end try
            }//end while true
        }//end method run
    }//end class DirectoryInstanceListRefresher
}//end Class "IdsxinstBean"
