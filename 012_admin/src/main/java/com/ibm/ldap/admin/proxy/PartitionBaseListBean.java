package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Data bean for a table of every split that points at one backend server. Each row is base DN,
 * partition index and number of partitions, so a base with several splits on that server gives
 * several rows. Set serverDN, ldapCtx, userCtx, paramHashtable, parentUTM and resLoader before
 * initBean().
 */
public class PartitionBaseListBean implements DataBean {
    
    /** Stores the name of the server whose partitions are to be listed*/
    private String m_sServer;

    /** Stores the rows of the partition base table */
    private ItemDescriptor [][] m_idBase;

    /** Stores the column structure of the partition base table */
    private ColumnDescriptor [] m_cdBaseStructure;

    /** Stores the selection of rows in the partition base table */
    private int [] m_iBaseSelection;

    /** Stores the DirContext object tied to the Proxy*/
    private DirContext ldapCtx;

    /** Stores the UserContext of the tool*/
    private UserContext userCtx;

    /** Stores the application parameters received from the console*/
    private Hashtable paramHashtable;

    /** Stores the UTM of the parent window - the one which called this Window*/
    private UserTaskManager parentUTM;

    /** Stores the UTM of this window*/
    private UserTaskManager m_UTM;

    /** Stores the resource loader */
    private UtResourceLoader resLoader;

    /** Refers to the IDSUserManagment object retrieved from the UserContext*/
    private IDSUserManagement userMgmt;

    /** Refers to the IDSStatusManagment object retrieved from the userMgmt object*/
    private IDSStatusManager statusManager;

    /** Refers to the string representation of the name of the task - this is required by the
        StatusManager to add the task to the Task Library.*/
    private String strTaskName;
    
    /** List which holds the entries for the partition base table */
    private ArrayList baseList;
    
    /**
     * Compared as a parsed Name with each split's ibm-slapdProxyBackendServerDN. It must parse
     * with the context's name parser, or the whole load fails.
     */
    private String serverDN;    

// ======================== methods ========================================///
    /** Sets the name of the server */
    public void setServer( String strServer )
            throws IllegalUserDataException
    {
        m_sServer = strServer;        
        
    }// end setServer
    

    /** gets the name of the server */
    public String getServer( )
    {
        return m_sServer;        
        
    }// end getServer
    

    /** Sets the paritition base selection */
    public void setBaseSelection( int [] iBaseSelection )
            throws IllegalUserDataException
    {
        m_iBaseSelection = iBaseSelection;        
        
    }// end setBaseSelection
    

    /** gets the paritition base selection*/
    public int [] getBaseSelection( )
    {
        return m_iBaseSelection;        
        
    }// end getBaseSelection
    

    /** Sets the data for one row in the table */
    public void setBaseRowAt( int iRow, ItemDescriptor [] idData )
            throws IllegalUserDataException
    {
        // No bounds check: iRow must be in 0..getBaseRowCount()-1, and the table exists only after
        // initBean() has loaded it.
        m_idBase[iRow] = idData;        
            
    }// end setBaseRowAt()


    
    /** gets the data for one row in the table */
    public ItemDescriptor [] getBaseRowAt( int iRow )
    {
        return m_idBase[iRow];
                    
    }// end getBaseRowAt()
    

    /** Gets the number of rows in the table. */
    public int getBaseRowCount( )
    {
        // m_idBase is null until refreshBaseTable() runs inside initBean(), so calling this
        // earlier throws NullPointerException.
        return m_idBase.length;            
    }
    

    /** Indicates the editing policy of the table. */
    public int getBaseRowStatus( )
    {
        return 3;        
    }
    

    /** gets the the structure of the table*/
    public ColumnDescriptor [] getBaseRowStructure()
    {
        return m_cdBaseStructure;        
        
    }// end getBaseRowStructure
    

    /** Gets the <code>Capabilities</code> object stored inside the <code>DataBean</code>*/
    public Capabilities getCapabilities()
    {
            // no capabilities are needed for this DataBean
            return null;
    }

    /** Verifies that all changes in the GUIs are valid.*/
    public void verifyChanges()
               throws IllegalUserDataException
    {
                    
    }

    /** Loads the original values into the DataBean object.*/
    public void load()
    {
        // Load default value for the table of length 0
        m_iBaseSelection = new int[0];            
    }// end load
  

    /** Part of the DataBean interface; nothing to save.*/
    public void save()
    {
    }// end save

    

    /** Gets the <code>UserContext</code> for this <code>DataBean</code>.*/
    public UserContext getUserCtx()
    {
        return userCtx;            
        
    }// end getUserCtx

    
    /** Sets the <code>UserContext</code> object in the Java bean*/
    public void setUserCtx( UserContext userCtx )
    {
        this.userCtx = userCtx;            
            
    }// end setUserCtx
    


    /** Gets the <code>UserTaskManager</code> of this window*/
    public UserTaskManager getUTM()
    {
        return m_UTM;        
        
    }// end getUTM()

    
    /** Sets the UserTaskManager of this Window*/
    public void setUTM( UserTaskManager utm )
    {
        m_UTM = utm;        
        
    }// end setUTM



    /** Sets the UserTaskManager of the parent window*/
    public void setParentUTM( UserTaskManager parentUTM )
    {
        this.parentUTM = parentUTM;
        
    }// end setParentUTM
    


    /** Sets the application parameters into the <code>DataBean</code>.*/
    public void setApplicationParam( Hashtable messageHashTable )
    {
        paramHashtable = messageHashTable;        
        
    }// end setApplicationParam
    


    /** Sets the LDAPContext for accesing the IDS directory */
    public void setLdapCtx( DirContext ldapCtx )
    {
        this.ldapCtx = ldapCtx;        
        
    }// end setLdapCtx();
    

    /** Gives the Resource Loader at the use of the bean */
    public void setResourceLoader( UtResourceLoader resourceLoader)
    {
        resLoader = resourceLoader;        
        
    }// end setResouceLoader
    


    /** Method acting as the entry point for the bean. This method is called after
        setting the DirContext, Utresources and other initialization properties for
        the bean is completed.*/
    public void initBean()
        throws Exception
    {
        // Get the data only at initialization
        userMgmt = (IDSUserManagement) userCtx.getUserObject();
        
        // Obtain the status manager
        statusManager = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");

        // Get the name of the task. This will be put on the task library, so it can be
        // tracked in the "Monitor Tasks" notebook page.
        strTaskName = (String) paramHashtable.get("task-name");
        
        // Only the directory reads are inside this try; a failure getting the user object, status
        // manager or task name propagates without a status update. On a load failure, the error is
        // recorded against the task, a message is shown on the parent window, the task is returned
        // to ready, and the exception is rethrown so the caller can abort.
        try
        {                    
            // call the method to load the list of all partition bases for the server
            loadPartitionBasesForServer();
                    

            // load the contents of the base list into the table row
            // description array
            refreshBaseTable();                      
        }

        // If there was an error, log it and inform the user.
        catch (Exception e)
        {
            // Log the error in the "Monitor Manager"
            statusManager.putErrorCompletion(strTaskName, e.getMessage());

            // Show an error to the user
            new TaskMessage(parentUTM, resLoader.format("MSG_ERROR_GENERAL"), 1).invoke();

            // return the task ID to the usable task set
            statusManager.putReady(strTaskName, "");            

            // rethrow the exception caught to the caller
            throw e;
        }        

    }// end initBean(()       
    
    
    /** Sets the DN of the server whose partition bases are listed */
    public void setServerDN( String serverDN )
    {
         this.serverDN = serverDN;       
    }
    
    
    /** Method to load the list of all partition bases for the server */
    private void loadPartitionBasesForServer()
        throws NamingException
    {        
        // declare and initialize an ArrayList to hold the list of partition bases
        baseList = new ArrayList();
                      
        // create a SearchControls object to configure the search for partition bases 
        SearchControls serverSearchControls = new SearchControls();

        // declare an object array for all the attributes to be retrieved with the 
        // search operation        
        String strBaseSearchAttrs[] = null;
                   
        // set the return attributes
        strBaseSearchAttrs = new String[]{"ibm-slapdProxyPartitionBase", "ibm-slapdProxyNumPartitions"};
                       
        // configure the search for the partition bases
        serverSearchControls.setReturningAttributes(strBaseSearchAttrs);                           
        // Only direct children of cn=ProxyDB are bases. Their search result names are relative to
        // that search base, which is why the suffix is appended before loadSplits(). Both
        // attributes are read as strings and passed through unchanged.
        serverSearchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);            
        
        // perform a search operation to get a list of partition bases
        NamingEnumeration partitionBaseEntries = ldapCtx.search("cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration",
                                                "(objectclass=ibm-slapdProxyBackendSplitContainer)", 
                                                        serverSearchControls);
                                
        // iterate thru all returned partition base entries                
        try
        {
        while(partitionBaseEntries.hasMore())
        {
            // get teh partition base entry in a SearchResult
            SearchResult sr = (SearchResult)partitionBaseEntries.next();
            
            // declare a handle to an Attributes class to hold the attributes of a specific
            // partition base
            Attributes attrs = sr.getAttributes();                        
            
            // load the splits of this partition base
            loadSplits( sr.getName() + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", 
                        (String)attrs.get("ibm-slapdProxyPartitionBase").get(), 
                        (String)attrs.get("ibm-slapdProxyNumPartitions").get());                                                      
        }                
        }
        finally
        {
            partitionBaseEntries.close();
        }
        
    }// end loadPartitionBasesForServer()        



    /** Method to load the arrayList with the splits of a particular base which
        belong to the server */
    private void loadSplits( String strPartitionBaseDN, String baseDN, String numPartitions )
        throws NamingException
    {
        // create a SearchControls object to configure the search for splits
        SearchControls splitSearchControls = new SearchControls();

        // declare an object array for all the attributes to be retrieved with the 
        // search operation        
        String strSplitSearchAttrs[] = null;
                   
        // set the return attributes
        strSplitSearchAttrs = new String[]{"ibm-slapdProxyPartitionIndex", "ibm-slapdProxyBackendServerDN"};
                       
        // configure the search for the splits
        splitSearchControls.setReturningAttributes(strSplitSearchAttrs);                           
        // Splits must be direct children of their base container; deeper entries are not listed.
        splitSearchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);            
        
        // perform a search operation to get a list of splits
        NamingEnumeration splitEntries = ldapCtx.search(strPartitionBaseDN,
                                                "(objectclass=ibm-slapdProxyBackendSplit)", splitSearchControls);
                                
        // iterate thru all returned split entries                
        try
        {
        while(splitEntries.hasMore())
        {
            // get the split entry in a SearchResult
            SearchResult sr = (SearchResult)splitEntries.next();
            
            // declare a handle to an Attributes class to hold the attributes of a specific
            // split
            Attributes attrs = sr.getAttributes();                        
            
            // A split missing either requested attribute makes attrs.get() return null, and the
            // chained get() then throws NullPointerException, failing the whole load.
            String strServerDN = (String)attrs.get("ibm-slapdProxyBackendServerDN").get();
            Name serverName = ldapCtx.getNameParser("").parse(strServerDN);
            Name editedServer = ldapCtx.getNameParser("").parse(serverDN);
            String partitionIndex = (String)attrs.get("ibm-slapdProxyPartitionIndex").get();
            
            // Parsed names are compared rather than raw strings, so a match follows the name
            // parser's rules instead of exact text.
            if(serverName.compareTo(editedServer) == 0)
            {
                // add the row for this split
                baseList.add(new String[]{baseDN, partitionIndex, numPartitions});                              
            }
        }                
        }
        finally
        {
            splitEntries.close();
        }
        
    }// end loadSplits()            
            


    /** Method to refresh the partition base table with the list of bases
        present in the arrayList */
    private void refreshBaseTable()
    {
        // configure the number of rows (based on the arrayList), and the number of
        // columns as 3 (base DN, partition index and number of partitions)
        int numRows = baseList.size();
        // Three columns match the three-element rows built in loadSplits(). Item ids are
        // "baseList<column>_<row>", so row 2, column 1 gets "baseList1_2".
        int numColumns = 3;
        
        // create a new Item Descriptor for the base table with the specified
        // dimensions        
        m_idBase = new ItemDescriptor[numRows][numColumns];

        // temp array object           
        String partitionBase[];

        // iterate thru the list of bases and set each row of the table
        for(int iCtr = 0; iCtr < numRows; iCtr++)
        {
            // get the base, partition index and number of partitions from the iCtr(th)
            // index of the array list
            partitionBase = (String[])baseList.get(iCtr);
                                         
            // construct the Item Descriptors from the Strings
            m_idBase[iCtr][0] = new ItemDescriptor("baseList0_" + iCtr,partitionBase[0]);                            
            m_idBase[iCtr][1] = new ItemDescriptor("baseList1_" + iCtr,partitionBase[1]);                            
            m_idBase[iCtr][2] = new ItemDescriptor("baseList2_" + iCtr,partitionBase[2]);                            

        }// end for
         
    }// end refreshBaseTable()
   
}   // end class
