/*
 * Backs the table of console servers and its add, edit and delete buttons. load takes a snapshot
 * of the shared IDSServersInfo as an array. The table getters build rows from that array on demand
 * and keep the entry itself on each row's host cell. actionPerformed opens ConsoleServerAddPanel
 * for add or edit, or confirms and removes the selected entry and rewrites IDSServersInfo.xml. It
 * then reloads the snapshot and refreshes the table. The user context, task manager and parameters
 * must be set before load, and load must run before any row getter or button action.
 */
package com.ibm.ldap.IDSAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.XMLParser.IDSServersInfoXMLGen;
import com.ibm.ldap.XMLParser.IDSXMLWriter;
import com.ibm.ldap.utils.IDSFileLocator;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;

public class ConsoleServersBean implements DataBean, TaskActionListener {

    //Class Variables used to hold data entry field values.
    private ItemDescriptor[] m_idServerList;
    private ColumnDescriptor[] m_cdServerListStructure;
    /**
     * Holds the row indexes picked in the table. load resets it to empty, and edit and delete use
     * only its first index.
     */
    private int[] m_iServerListSelection;
    private int m_iServerArrayCount;
    /**
     * A snapshot of the server list values taken in load. Later changes to IDSServersInfo appear
     * only after load runs again.
     */
    private Object[] serverArray;
    private UserContext user = null;
    private UserTaskManager m_utm = null;
    private IDSUserManagement userMgmt;
    private IDSServersInfo serversInfo = null;
    private IDSFileLocator fileLocator = null;
    private IDSStatusManager statman;

    private String taskName;
    private Hashtable myHashtable = null;
    private Locale locale;
    private UtResourceLoader resLoader;


    void DebugPrint ( String output )
    {
        IDSTrace.logError(output);
    }


    public ConsoleServersBean ()
    {
    }

    public void setApplicationParms ( Hashtable theHashtable )
    {
        myHashtable = theHashtable;
        taskName = (String) myHashtable.get( "task-name" );
    }

    public Hashtable getApplicationParms ()
    {
        return myHashtable;
    }


    //GET methods for server list table.
    public ColumnDescriptor[] getServerListRowStructure ()
    {
        return m_cdServerListStructure;
    }

    public int getServerListRowStatus ()
    {
        return 3;
    }

    /**
     * Toggling the buttons here ties edit and delete to whether the last load found any server.
     * For example, a count of 0 disables both.
     */
    public int getServerListRowCount ()
    {
        //If no servers are present, then disable the edit and delete buttons.
        if ( m_iServerArrayCount == 0 )
        {
            m_utm.setEnabled( "btn_Edit", false );
            m_utm.setEnabled( "btn_Delete", false );
        }
        else
        {
            m_utm.setEnabled( "btn_Edit", true );
            m_utm.setEnabled( "btn_Delete", true );
        }
        return m_iServerArrayCount;
    }

    public ItemDescriptor[] getServerListRowAt ( int iRowIndex )
    {
        // iRowIndex must lie between 0 and one less than the count from the last load.
        IDSServerInfo info = (IDSServerInfo) serverArray[iRowIndex];

        // Element ids carry the row index, so row 2 gets Host2, Port2, AdminPort2 and SSL2. The
        // host cell also carries the IDSServerInfo as its user object, which edit and delete read
        // back.
        m_idServerList = new ItemDescriptor[4];
        //Columns: host, port, admin port, SSL enabled/disabled.
        m_idServerList[0] = new ItemDescriptor( "Host" + iRowIndex, info.getHostName() );
        ( (AbstractDescriptor) m_idServerList[0] ).setUserObject( info );
        m_idServerList[1] = new ItemDescriptor( "Port" + iRowIndex, Integer.toString( info.getPort() ) );
        m_idServerList[2] = new ItemDescriptor( "AdminPort" + iRowIndex, Integer.toString( info.getAdminPort() ) );

        // The SSL column shows localized SSL_Yes or SSL_No text rather than the boolean.
        if ( info.isSSLEnabled() )
            m_idServerList[3] = new ItemDescriptor( "SSL" + iRowIndex, resLoader.format( "SSL_Yes" ) );
        else
            m_idServerList[3] = new ItemDescriptor( "SSL" + iRowIndex, resLoader.format( "SSL_No" ) );

        return m_idServerList;
    }

    public void setServerListRowAt ( int iRowIndex, ItemDescriptor[] newList )
        throws IllegalUserDataException
    {
        m_idServerList = newList;
    }

    public int[] getServerListSelection ()
    {
        return m_iServerListSelection;
    }

    public void setServerListSelection ( int[] listOfSelections )
        throws IllegalUserDataException
    {
        m_iServerListSelection = listOfSelections;
    }

    public Capabilities getCapabilities ()
    {
        return null;
    }

    public void verifyChanges () throws IllegalUserDataException
    {

    }

    public void save ()
    {
    }

    public UserContext getUserContext ()
    {
        return user;
    }

    public void setUserContext ( UserContext theUser )
    {
        user = theUser;
    }

    public UserTaskManager getUTM ()
    {
        return m_utm;
    }

    public void setUTM ( UserTaskManager theUTM )
    {
        m_utm = theUTM;
    }

    /**
     * Needs fileLocator and serversInfo from load. The directory path is joined to the file name
     * with no separator added, so the result depends on how that path ends.
     */
    public void writeServersInfoXML ()
    {
        String filePath = fileLocator.getServersInfoFilePath();
        String file = "IDSServersInfo.xml";
        //Regenerate IDSServersInfo.xml
        String serversInfoXML = new IDSServersInfoXMLGen ( serversInfo ).asXML();
        new IDSXMLWriter ( filePath + file ).write( serversInfoXML );
    }

    public void actionPerformed ( TaskActionEvent event )
    {
        // Buttons are matched by element name, and any other element does nothing here.
        if ( event.getElementName().compareTo( "btn_Add" ) == 0 )
        {

            try
            {
                ConsoleServerAddPanel addPanel = new ConsoleServerAddPanel();
                addPanel.setUserContext( user );
                addPanel.setApplicationParms( myHashtable );
                addPanel.setParentUTM( m_utm );
                addPanel.init();

                //Call this load(), to refresh the table
                load();
                // Refreshing after load makes the table read the new snapshot, including any
                // server the dialog added.
                m_utm.refreshElement( "ServersTable" );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        else if ( event.getElementName().compareTo( "btn_Edit" ) == 0 )
        {
            try
            {
                //Getting the updated value for the selected item
            	m_utm.storeElement( "ServersTable" );
                // storeElement is called first so that the selection read here matches the table.
                // With nothing selected, the action is only logged.
                if ( m_iServerListSelection.length > 0 )
                    m_idServerList = m_utm.getRow( "ServersTable", m_iServerListSelection[0] );
                else
                {
                    IDSTrace.logInformation( "none of the servers are selected" );
                    return;
                }
                // The entry comes from the user object set in getServerListRowAt, not from
                // serverArray, so it is exactly the entry shown in the selected row.
                IDSServerInfo server = (IDSServerInfo) ( (AbstractDescriptor) m_idServerList[0] ).getUserObject();

                // Passing the entry puts the dialog into edit mode.
                ConsoleServerAddPanel editPanel = new ConsoleServerAddPanel( server );

                editPanel.setUserContext( user );
                editPanel.setApplicationParms( myHashtable );
                editPanel.setParentUTM( m_utm );
                editPanel.init();
                load();
                m_utm.refreshElement( "ServersTable" );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
        else if ( event.getElementName().compareTo( "btn_Delete" ) == 0 )
        {
            try
            {
                IDSServerInfo server;
                String[] oc;
                m_utm.storeElement( "ServersTable" );
                //设置选择的项
                if ( m_iServerListSelection.length > 0 )
                {
                    m_idServerList = m_utm.getRow( "ServersTable", m_iServerListSelection[0] );
                    server = (IDSServerInfo) ( (AbstractDescriptor) m_idServerList[0] ).getUserObject();
                }
                else
                {
                    IDSTrace.logInformation( "none of the servers are selected" );
                    return;
                }


                oc = new String[2];
                oc[0] = resLoader.format( "String_OK" );
                oc[1] = resLoader.format( "String_Cancel" );
                //提示删除操作是否正确
                int r = new TaskMessage(
                    m_utm,
                    resLoader.format( "DELETE_CONFIRM" ),
                    4,
                    oc,
                    oc[1] ).invoke();
                // 0 is the index of the first option, String_OK. Any other result leaves the list
                // untouched.
                if ( r == 0 )
                {
                    // Entries are removed by host name. The file is rewritten only after a
                    // confirmed removal.
                    serversInfo.removeServer( server.getHostName() );
                    writeServersInfoXML();
                }
                // The reload and refresh run whether or not the user confirmed.
                load();
                m_utm.refreshElement( "ServersTable" );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    public void load()
    {
        // initialize arrays for list management.
        m_idServerList = new ItemDescriptor[0];
        // Starting with empty arrays also clears any earlier selection, so each button action
        // needs a fresh selection.
        m_cdServerListStructure = new ColumnDescriptor[0];
        m_iServerListSelection = new int[0];

        locale = user.getLocale();
        resLoader = new UtResourceLoader( "com.ibm.ldap.IDSAdmin.ConsoleServers", locale );
        userMgmt = (IDSUserManagement) user.getUserObject();
        statman = (IDSStatusManager) userMgmt.getObject( "IDSStatusManager" );

        serversInfo = (IDSServersInfo) userMgmt.getObject( "IDSServersInfo" );
        fileLocator = (IDSFileLocator) userMgmt.getObject( "IDSFileLocator" );

        // Row order follows the iteration order of the server list's values.
        serverArray = serversInfo.getServerList().values().toArray();
        m_iServerArrayCount = serverArray.length;
        // Ready is reported under the task name taken from setApplicationParms.
        statman.putReady( taskName, "" );
    }

}
