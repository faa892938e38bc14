package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.utils.IDSUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Data bean behind the add/edit partition base panel. verifyChanges() writes to the directory
 * straight away and then updates the table held by ManagePartitionBaseBean. Set mpbBean, ldapCtx
 * and resLoader before verifyChanges(), and setEditMode() before setUTM().
 */
public class PartitionBaseBean implements DataBean, TaskActionListener {

// ======================= Attributes =====================================///
    
    /** Stores the RDN value of the partition base */
    private String m_sDN;    
    
    /** Stores the number of partitions in the partition base */
    private double m_dNumPartitions = 1;
    
    /** Stores the base DN of the partition base */
    private String m_sBaseDN = "";

    /** Refers to the IDSUserManagment object retrieved from the UserContext*/
    private IDSUserManagement userMgmt;

    /** Refers to the IDSStatusManagment object retrieved from the userMgmt object*/
    private IDSStatusManager statusManager;

    /** Refers to the DirContext passed to this plug-in */
    private DirContext ldapCtx;

    /** Refers to a UtResourceLoader for which is used to load resources from the XML file*/
    private UtResourceLoader resLoader;

    /** Refers to the string representation of the name of the task - this is required by the
        StatusManager to add the task to the Task Library.*/
    private String strTaskName;

    /** Refers to the parameters received from the console */
    private Hashtable paramHashtable;

    /** Refers the the UTM used by the Partition Base Panel */
    private UserTaskManager m_utm;

    /** Refers to the UTM od the window in which the Partition Base panel is a child*/
    private UserTaskManager parentUTM;
    
    private UserContext userCtx;
    
    /**
     * Must be set before setUTM(), which reads it once to choose the caption and lock the base DN
     * field. A later change does not update the panel.
     */
    private boolean isEditMode;
    
    private ManagePartitionBaseBean mpbBean;
    
    /** Index of the base being modified - used for the dup. base check*/
    private int baseIndex = -1;
    private String oldBaseDN; 
    /**
     * Starting count, compared in edit mode to decide whether to write. With the no-argument
     * constructor it stays 0, so any nonzero entry counts as a change.
     */
    private int oldNumPartitions;
    

    private static final String CONFIG_ENTRY_OBJCLASS = "ibm-slapdConfigEntry";
    /**
     * PartitionBaseListBean finds bases by searching for this object class. A base added without
     * it would be missing from that list.
     */
    private static final String BASE_ENTRY_OBJCLASS = "ibm-slapdProxyBackendSplitContainer";

// ========================== constructors ================================///

    /** Constructor */
    public PartitionBaseBean(){}

    /** Constructor */
    public PartitionBaseBean( String strBaseDN, int numParitions )
    {
        // This constructor serves the edit path and records the starting values. Example: built
        // with 4 and the user enters 6, so one REPLACE of ibm-slapdProxyNumPartitions with "6" is
        // sent. If the user leaves 4, nothing is written and the table row is not updated.
        m_sBaseDN = strBaseDN;        
        
        oldBaseDN = strBaseDN;
        m_dNumPartitions = numParitions;
        oldNumPartitions = numParitions;
    }

// ===================== methods - public =================================== ///
    /** Sets the value of the RDN of the partition base */
    public void setDN( String strDN )
            throws IllegalUserDataException
    {
        m_sDN = strDN;
       
    }// end setDN

    

    /** Returns the value of the property m_sDN */
    public String getDN()
    {
        return m_sDN;                
        
    }// end getDN


    
    /** Sets the value of the number of partitions in the partition base */
    public void setNumPartitions( double dNumPartitions )
            throws IllegalUserDataException
    {
        // Held as a double, but every write and table row truncates it to int, so 3.9 is stored
        // and shown as "3".
        m_dNumPartitions = dNumPartitions;        
        
    }// end setNumPartitions
    


    /** Returns the value of the property m_dNumPartitions */
    public double getNumPartitions()
    {
        return m_dNumPartitions;        
        
    }// end getNumPartitions


    
    /** Gets the <code>Capabilities</code> object stored inside the <code>DataBean</code>
        @return The <code>Capabilities</code> object for the <code>DataBean</code> or null if no
        capabilities are needed.
        @see com.ibm.ui.framework.Capabilities Capabilities object for DataBean */
    public Capabilities getCapabilities()
    {
            // no capabilities are needed for this DataBean
            return null;
            
    }

    

    /** Verifies that all changes in the GUIs are valid, then adds or edits the
        partition base entry.
        @exception com.ibm.ui.framework.IllegalUserDataException The bean contains invalid data.*/
    public void verifyChanges()
               throws IllegalUserDataException
    {
        // declare and initialize a String to hold the error message, default to the message
        // for "Edit Base" mode
        String strErrorMessage = "MSG_ERROR_BASE_EDIT";

        // is a new base is being added, then use the error message for adding a new partition
        // base
        if(!isEditMode)
           strErrorMessage = "MSG_ERROR_BASE_ADD";

        // Verify that the baseDN specified by the user is valid
        validatePartitionBaseDN(m_sBaseDN);
        
        // validatePartitionBaseDN() has already run, so a malformed or duplicate base DN never
        // reaches the directory. Only NamingException is mapped to the add/edit message;
        // IllegalUserDataException thrown by the partition limit check passes through with its own
        // text.
        try
        {
            // Edit mode builds the entry DN from m_sDN under cn=ProxyDB,cn=Proxy Backends,cn=IBM
            // Directory,cn=Schemas,cn=Configuration. It rejects a count below the highest
            // partition index in use: if index 5 is in use and the user enters 4,
            // MSG_NUM_PART_LIMIT is reported.
            if(isEditMode)
               editPartitionBase();
            else
               addPartitionBase();            
        }
        catch(NamingException ne)
        {
            // The NamingException detail is dropped; the user sees only the generic add or edit
            // message.
            throw new IllegalUserDataException(resLoader.format(strErrorMessage));
        }
        
    }


    
    /** Sets the value of the entered partition base DN by the user */
    public void setBaseDN( String strBaseDN )
            throws IllegalUserDataException
    {
        m_sBaseDN = strBaseDN;        
        
    }// end setBaseDN
    

    
    /** Returns the value of the partition base DN, selected by the user */
    public String getBaseDN()
    {
        return m_sBaseDN;        
        
    }// end getBaseDN


    /** Part of the DataBean interface; nothing to load. */
    public void load()
    {
    }// end load
  



    /** Part of the DataBean interface; nothing to save. */
    public void save()
    {
    }// end save



    /** Sets the application parameters into the <code>DataBean</code>.
        @param messageHashTable The application parameters */
    public void setApplicationParams( Hashtable messageHashTable )
    {
        paramHashtable = messageHashTable;        
        
    }// end setApplicationParams
  


    /** Gives the Resource Loader at the use of the bean */
    public void setResourceLoader( UtResourceLoader resourceLoader)
    {
        resLoader = resourceLoader;        
        
    }// end setResouceLoader



    /** Sets the <code>UserContext</code> object in the Java bean */
    public void setUserCtx( UserContext userCtx )
    {
        this.userCtx = userCtx;

    }// end setUserCtx



    /** Sets the <code>DirContext</code> used for directory operations */
    public void setLdapCtx( DirContext ldapCtx )
    {
        this.ldapCtx = ldapCtx;        
        
    }// end setLdapCtx



    /** Method called to set the DN of the partition base being added to a
        timestamp value */
    private void setBaseRDN()
    {
        // set the RDN of the partition base to the current timstamp
        m_sDN = "" + System.currentTimeMillis();
        
    }// end setBaseRDN


    /** Sets the partition base RDN */
    public void setBaseRDN( String strBaseRDN )
    {
        // In edit mode this RDN names the entry that gets modified; addPartitionBase() overwrites
        // it.
        m_sDN = strBaseRDN;        
        
    }// end setBaseRDN
    
    


    /** Method to validate the entered base DN; does nothing */
    private void validateBaseDN( String strBaseDN )
    {
        
    }// end validateBaseDN
    
    
    

    /** Sets the UTM of the parent window */
    public void setParentUTM( UserTaskManager parentUTM )
    {
        this.parentUTM = parentUTM;
        
    }// end setParentUTM


    
    /** Sets the UTM od this window */
    public void setUTM( UserTaskManager utm )
    {
        // setCaption() uses resLoader, so the loader must be set before this call. Edits never
        // write the base DN, so in edit mode that field is locked and no longer required.
        m_utm = utm;
        
        // set the caption of the panel according to the mode of the tool panel
        setCaption();
        
        // if the tool is running in edit mode, then make the base DN component in the
        // tool read-only
        if (isEditMode)
        {
           m_utm.setReadOnly("String1", true);
           m_utm.setMandatory("String1",false);
        }
        
    }// end setUTM


    
    /** Part of TaskActionListener interface, called by the UTM when a TaskActionEvent
        occurs; no action is taken */
    public void actionPerformed( TaskActionEvent taskActionEvent )
    {
        // The command is read and discarded; this bean takes no action on task events.
        taskActionEvent.getActionCommand();
        
    }// end actionPerformed()

    

    /** Sets whether the wizard is running in "add partition base" mode or "edit partition
        base" mode */
    public void setEditMode( boolean isEditMode )
    {
        this.isEditMode = isEditMode;
        
    }// end setEditMode


    

    /** Method called when the wizard is running in "Edit partition base" mode; this method
        modifies the directory entry with the changed values and updates the table */    
    private void editPartitionBase()
        throws NamingException
    {
        // check if the partition base ins't being reduced below the current max. partition
        // index
        if(mpbBean.getMaxPartitionIndex(m_sDN + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration") > new Double(m_dNumPartitions).intValue())
            throw new IllegalUserDataException(resLoader.format("MSG_NUM_PART_LIMIT"));
            
        // get the modification items for the edit base operation
        ModificationItem modificationItems[] = getModificationItemsForEdit();
        
        // if the array modificationItems is empty, then no attributes have been modified,
        // nothing needs to be done, so return
        if(modificationItems.length <= 0)
            return;
                
        // perform the directory modification operation
        ldapCtx.modifyAttributes(m_sDN + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", modificationItems);                        
            
        // update the partition base entry in the table; get the new values of all attributes 
        // from the property object and put them in a String[]
        String strProperties[] = {m_sDN, m_sBaseDN, ((int)m_dNumPartitions) + ""};
            
        // call the method to modify the entry in the partition base table
        mpbBean.editBaseInTable(strProperties, baseIndex);                                               
        
    }// end editPartitionBase()        



    /** Method called when the wizard is running in "Add partition base" mode; this method
        adds the new partition base entry to the directory and to the table */
    private void addPartitionBase()
        throws NamingException
    {        
        // set the RDN of the partition base entry being added to the current timstamp
        setBaseRDN();        
            
        // perform the directory add operation
        ldapCtx.bind("cn=\"" + m_sBaseDN + " split\"," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", 
                    null, getAttributesForAdd());
            
        // add the new base to the table        
        mpbBean.addNewBaseToTable( new String[]{ "cn=\"" + m_sBaseDN + " split\"", m_sBaseDN, ((int)m_dNumPartitions) + ""} );                 
                
    }// end addPartitionBase()
 


    /** Method to gather the list of modificationItems which have to be changed in the
        edit base case */
    private ModificationItem[] getModificationItemsForEdit()
    {
        // temporary list to hold the ModificationItem entries
        ArrayList lisModItems = new ArrayList();
        
        // the actual array of modifications
        ModificationItem modItems[] = new ModificationItem[0];
        
        // check if the number of partitions has been changed
        if(oldNumPartitions != (int)m_dNumPartitions)
        {
            // add a modificationItem to replace the old number of partitions with the
            // new one
            lisModItems.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("ibm-slapdProxyNumPartitions", ((int)m_dNumPartitions) + "")));                
        }

        // convert the data in the ArrayList, lisModItems, to the modItems array
        modItems = new ModificationItem[lisModItems.size()];
        // An empty list gives a length-0 array, which editPartitionBase() treats as nothing to
        // write.
        for(int iCtr = 0; iCtr < modItems.length; iCtr++)
            modItems[iCtr] = (ModificationItem)lisModItems.get(iCtr);            
            
        // retiurn the modItems array
        return modItems;
        
    }// end getModificationItemsForEdit()    



    /** Method which returns the list of attributes for the new partition base entry */
    private Attributes getAttributesForAdd()
    {
        // set the object class attribute of the entry
        BasicAttribute objClass = new BasicAttribute( "objectclass", "top");
        // objectclass holds three values: top plus the two classes below.
        objClass.add(CONFIG_ENTRY_OBJCLASS);
        objClass.add(BASE_ENTRY_OBJCLASS); 

        // create the attributes collection object
        Attributes attrsList = new BasicAttributes();
        attrsList.put(objClass); 
        // The cn value matches the quoted RDN used in bind(). For base o=sample, the entry is
        // cn="o=sample split" under cn=ProxyDB. The quotes are needed because a base DN contains
        // '=' and ','.
        attrsList.put(new BasicAttribute("cn", m_sBaseDN + " split"));
        attrsList.put(new BasicAttribute("ibm-slapdProxyPartitionBase", m_sBaseDN));
        attrsList.put(new BasicAttribute("ibm-slapdProxyNumPartitions", ((int)m_dNumPartitions) + ""));
        
        // return the collection of attributes
        return attrsList;     
        
    }// end getAttributesForAdd()    




    /** Method to set the caption of the add/edit partiton base window */
    private void setCaption()
    {
        // declare a String to hold the text of the wizard caption
        String strCaption;

        // if the tool is running in "add base" mode, then use the caption for the
        // "add base" mode
        strCaption = resLoader.format("CAPTION_ADD_BASE");

        // if the tool is running in "edit base" mode, then use the caption for the
        // "edit base" mode
        if (isEditMode)        
            strCaption = resLoader.format("CAPTION_EDIT_BASE");                
        
        // set the caption of the panel
        m_utm.setCaptionText("AddParBase", strCaption);                                
        
    }// end setCaption()

    
    

    /** Method used to validate the entered partition base DN */
    private void validatePartitionBaseDN( String strPartitionBaseName )
        throws IllegalUserDataException
    {
        // A failure to get the name parser is also reported as an invalid DN. The duplicate check
        // then passes baseIndex, which stays -1 unless setBaseIndex() was called.
        try
        {
            // check if the entered partition base DN is a validly formed one
            if(!IDSUtils.isValidDN(strPartitionBaseName, ldapCtx.getNameParser("")))
                throw new IllegalUserDataException(resLoader.format("MSG_INVALID_DN"));                
        }
        catch(NamingException ne)
        {
            throw new IllegalUserDataException(resLoader.format("MSG_INVALID_DN"));
        }
        
        // check if there already exists another base in the partition base table with this
        // Base DN
        mpbBean.checkForDuplicateBaseDN(m_sBaseDN, baseIndex);
        
    }// end validatePartitionBaseDN    
    
    

    /** Method called by the ManagePartitionBaseBean in order to set a reference
        to it; used for editing entries in the partition base table after the
        partition base is successfully added/edited */
    public void setManagePartitionBaseBean( ManagePartitionBaseBean bean )
    {
        // Required before verifyChanges(). It supplies the duplicate check and the partition index
        // limit, and it receives the added or edited table row.
        this.mpbBean = bean;
          
    }// end setManagePartitionBaseBean



    /** Sets the index of the base being edited */
    public void setBaseIndex( int baseIndex )
    {
        // Table row of the base being edited, passed to both the duplicate check and
        // editBaseInTable(). It defaults to -1.
        this.baseIndex = baseIndex;
        
    }// end setBaseIndex()

    
}   // end class
