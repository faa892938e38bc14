package com.ibm.ldap.xinst;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ldap.xcfg.MsgConsole;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Vector;

/**
 * Bean that maps to the View Details panel of a server instance.
 */
public class ViewServerInstanceBean implements  DataBean, TaskActionListener{
	
	/**
	* The Task Manager for this Bean
	*/
protected UserTaskManager m_utm = null;
        protected com.ibm.aui.shared.CmUser m_userContext = null;
        private String m_SelectedDirectoryInstance = null;        
        private MsgConsole message;
        //ViewDetails Bean Elements	

        private String  m_sInstanceName_VIEW;
        /**
         * All display values are Strings, including the ports, so one text can stand in for a
         * value that could not be read.
         */
        private String  m_sServerType_VIEW;
        private String  m_sServerVerion_VIEW;
        private String  m_sServerDesc_VIEW;	
        private String  m_sServerLocation_VIEW;
        private String  m_sIP_Address_VIEW;
        private String  m_sNonSecurePort_VIEW;
        private String  m_sSecurePort_VIEW;
        private String  m_sAdminPort_VIEW;
        private String  m_sAdminSecurePort_VIEW;	
        
        public void setInstanceName_VIEW(String instanceName)  throws IllegalUserDataException
        {
	        m_sInstanceName_VIEW = instanceName;
	    }//end setInstanceName_VIEW
	    
	    public String  getInstanceName_VIEW()
	    {
	        return m_sInstanceName_VIEW;
	    }//end getInstanceName_VIEW
	    
	    public void setServerType_VIEW(String serverType)  throws IllegalUserDataException
	    {
	        m_sServerType_VIEW = serverType;
	    }//end setServerType_VIEW
	    
	    public String  getServerType_VIEW()
	    {
	        return m_sServerType_VIEW;
	    }//end getServerType_VIEW
	    
	    public void setServerVerion_VIEW(String serverVerion)  throws IllegalUserDataException
	    {
	        m_sServerVerion_VIEW = serverVerion;
	    }//end setServerVerion_VIEW
	    
	    public String  getServerVerion_VIEW()
	    {
	        return m_sServerVerion_VIEW;
	    }//end getServerVerion_VIEW
	    
	    public void setServerDesc_VIEW(String serverDesc)  throws IllegalUserDataException
	    {
	        m_sServerDesc_VIEW = serverDesc;
	    }//end setServerDesc_VIEW
	    
	    
	    public String  getServerDesc_VIEW()
	    {
	        return m_sServerDesc_VIEW;
	    }//end getServerDesc_VIEW
	    
	    public void setServerLocation_VIEW(String serverLocation)  throws IllegalUserDataException
	    {
	        m_sServerLocation_VIEW = serverLocation;
	    }//end setServerLocation_VIEW
	    
	    public String  getServerLocation_VIEW()
	    {
	        return m_sServerLocation_VIEW;
	    }//end getServerLocation_VIEW
	    
	    public void setIP_Address_VIEW(String ip_address)  throws IllegalUserDataException
	    {
		    m_sIP_Address_VIEW = ip_address;
	    }//end setIP_Address_VIEW
	    
	    public String  getIP_Address_VIEW()
	    {
		    return m_sIP_Address_VIEW;
	    }//end getIP_Address_VIEW
	    
	    public void setNonSecurePort_VIEW(String nonSecurePort)  throws IllegalUserDataException
	    {
	        m_sNonSecurePort_VIEW = nonSecurePort;
	    }//end setNonSecurePort_VIEW
	    
	    public String  getNonSecurePort_VIEW()
	    {
	        return m_sNonSecurePort_VIEW;
	    }//end getNonSecurePort_VIEW
	    
	    public void setSecurePort_VIEW(String securePort)  throws IllegalUserDataException
	    {
	        m_sSecurePort_VIEW = securePort;
	    }//end setSecurePort_VIEW
	    
	    public String  getSecurePort_VIEW()
	    {
	        return m_sSecurePort_VIEW;
	    }//end getSecurePort_VIEW
	    
	    public void setAdminPort_VIEW(String adminPort)  throws IllegalUserDataException
	    {
	        m_sAdminPort_VIEW = adminPort;
	    }//end setAdminPort_VIEW
	    
	    public String  getAdminPort_VIEW()
	    {
	        return m_sAdminPort_VIEW;
	    }//end getAdminPort_VIEW
	    
	    public void setAdminSecurePort_VIEW(String adminSecurePort)  throws IllegalUserDataException
	    {
	        m_sAdminSecurePort_VIEW = adminSecurePort;
	    }//end setAdminSecurePort_VIEW
	    
	    public String  getAdminSecurePort_VIEW()
	    {
	        return m_sAdminSecurePort_VIEW;
	    }//end getAdminSecurePort_VIEW

    

	/**
	* Assign default values to the Bean Elements
	*/  
	public void load()
	{
    	// Every field starts as "" so the panel shows blanks rather than null before an instance
    	// is selected.
    	m_sInstanceName_VIEW = "";
    	m_sServerType_VIEW = "";
    	m_sServerVerion_VIEW = "";
    	m_sServerDesc_VIEW = "";
    	m_sServerLocation_VIEW = "";
    	m_sIP_Address_VIEW = "";
    	m_sNonSecurePort_VIEW = "";
    	m_sSecurePort_VIEW = "";
    	m_sAdminPort_VIEW = "";
    	m_sAdminSecurePort_VIEW = "";
    }

	/**
	* Initialize any critical bean variables
	*/  
	public void initBean()
	{
        try{
            // Uses whatever m_userContext holds at this point, which is why the launchers call
            // setUserContext before initBean. On failure the trace is printed and message stays
            // null.
            message = new MsgConsole(m_userContext);
        }catch(java.lang.Exception ex){
            ex.printStackTrace();   
        }
	}//end init Bean

	/**
	* Verify data in Bean Elements
	*/  
	public void verifyChanges() throws IllegalUserDataException {}
	
	
	public void save() { }

	public Capabilities getCapabilities() {
		return null;
	}
	
	public String getSelectedDirectoryInstance()
	{
		return m_SelectedDirectoryInstance;    	
	}//end getSelectedDirectoryInstance
	
	/**
	* Action for UI Manager
	*/  
	public void actionPerformed (TaskActionEvent ae){}
	
	/**
	* Set the UI Manager for the Bean
	*/  	
	public void setUserTaskManager (UserTaskManager utm)
	{
		this.m_utm = utm;
	}
	/**
	* Set the CMUser for the Bean
	*/  	
        public void setUserContext (com.ibm.aui.shared.CmUser user) 
        {
                m_userContext = user;
        }
        /**
         * Fills every view field from XUtils for the given instance, then refreshes the panel.
         * m_utm must already be set, or the final refresh throws NullPointerException.
         */
        public void setSelectedDirectoryInstance(String instanceName)
        {
            m_SelectedDirectoryInstance = instanceName;
            //Display the GUI with the Selected Instance
            setInstanceName_VIEW(m_SelectedDirectoryInstance);
            			
            //Get the Server Type and set its value to a user Friendly string
            if(XUtils.isProxyServer(m_SelectedDirectoryInstance) == true)
			{
            	setServerType_VIEW(MsgConsole.getValue("PROXY_SRV"));
			}//end if a Proxy server
			else
			{
				setServerType_VIEW(MsgConsole.getValue("DIRECTORY_SRV"));
			}//end if not a proxy
          
            setServerVerion_VIEW(XUtils.getInstanceVersion(m_SelectedDirectoryInstance));
            setServerDesc_VIEW(XUtils.getInstanceDescription(m_SelectedDirectoryInstance));
            setServerLocation_VIEW(XUtils.getInstanceLocation(m_SelectedDirectoryInstance));
            
            
			Vector vectorIP_Addresses = XUtils.getInstanceIPAddresses(m_SelectedDirectoryInstance);
			//We need to assign these into the m_sIP_Address_VIEW			
			String IP_String = MsgConsole.getValue("ALL");
			if(vectorIP_Addresses == null)
			{
				IP_String=MsgConsole.getValue("NOT_DETERMINED");
			}
			else if(vectorIP_Addresses.size() <1)
			{
				IP_String=MsgConsole.getValue("ALL");
			}//end if current IP addresses - we determine all and also if there are none listed
			else
			{       
				//Assign these and assign them to the String
				IP_String = "";
				for(int i=0; i<vectorIP_Addresses.size(); i++)
				{
					IP_String = IP_String + (String)vectorIP_Addresses.elementAt(i) + ",";
				}//end for each IP Address					
				// The loop ran at least once here, so the string ends with a comma and is never
				// empty. "a,b," becomes "a,b".
				IP_String= IP_String.substring(0,IP_String.length()-1);//Remove the last comma
			}//end if there were IP Addresses
			
			//Assign the IP Address
			setIP_Address_VIEW(IP_String);
			
			//Make sure we get the correct port numbers of these                
			String Not_Determined = MsgConsole.getValue("NOT_DETERMINED");
			// -1 from XUtils means the port could not be read, and NOT_DETERMINED is shown
			// instead. Each getter is called twice, and the second result is the one displayed. A
			// port 1234 becomes "1234".
			setNonSecurePort_VIEW(XUtils.getSlapdPort(m_SelectedDirectoryInstance)==-1 ? Not_Determined : XUtils.getSlapdPort(m_SelectedDirectoryInstance) + "");
			setSecurePort_VIEW(XUtils.getSecureSlapdPort(m_SelectedDirectoryInstance)==-1 ? Not_Determined : XUtils.getSecureSlapdPort(m_SelectedDirectoryInstance) + "");
			setAdminPort_VIEW(XUtils.getAdminPort(m_SelectedDirectoryInstance)==-1 ? Not_Determined : XUtils.getAdminPort(m_SelectedDirectoryInstance) + "");
			setAdminSecurePort_VIEW(XUtils.getSecureAdminPort(m_SelectedDirectoryInstance)==-1 ? Not_Determined : XUtils.getSecureAdminPort(m_SelectedDirectoryInstance) + "");
		

            // Pushes all the newly set field values to the panel in one refresh.
            m_utm.refreshAllElements();
        } 
}//end class "ViewServerInstanceBean"
