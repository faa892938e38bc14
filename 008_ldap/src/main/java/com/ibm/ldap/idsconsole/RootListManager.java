package com.ibm.ldap.idsconsole;

import com.ibm.as400.opnav.ColumnDescriptor;
import com.ibm.as400.opnav.ItemIdentifier;
import com.ibm.as400.opnav.ListManager;
import com.ibm.as400.opnav.Monitor;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.UIServices;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.XUtils;

import java.util.Vector;

public class RootListManager implements ListManager
{
	/**
	 * Public because FrameInformationManager returns it for ROOT_LISTMANAGER.
	 */
	public static   final String FOLDER_OBJECT_TYPE   = "FLR_NODE";
	private final String SPLIT_PANE_TYPE = "SPLIT_PANE";
	private final String SPLIT_PANE = "Split Pane ";
	private final String NAV_CLOSE_GIF = "com/ibm/ldap/gifs/standard_page.gif";
	private final String NAV_OPEN_GIF = "com/ibm/ldap/gifs/standard_page.gif";
	private final String SPECIAL_NAV_CLOSE_GIF = "com/ibm/ldap/gifs/required_page.gif";
	private final String SPECIAL_NAV_OPEN_GIF = "com/ibm/ldap/gifs/required_page.gif";
	private Vector m_itemList = null;
	private int m_populated[];
	private boolean m_isContainer;
	private String m_parentType;
	private ObjectName m_containerName;
	/**
	 * 4 before open and after close; open sets 3.
	 */
	private int m_listStatus = 4;

	private String m_errorMessage;
	public static boolean m_useTestIconForFolder = false;

	boolean isDBConfigured = false;
	boolean isAdminDNConfigured = false;
	boolean isAdminPasswordConfigured = false;

	
	/*
	* Save the reference to the object.
	*/
	public void initialize(ObjectName ctnrName)
	{
		m_containerName = ctnrName;
 
		/*
		* test setting context info
		*/
		m_containerName.setContextInfo(" Test ");
		m_containerName.setContextInfo("Test Key", new Integer(25));

		/*
		* test various ObjectName methods
		*/
		String temp = "";        
		try {
			temp = m_containerName.getDisplayName();
		} catch (ObjectNameException e) {}

		try {
			m_parentType = m_containerName.getObjectType();

		} catch (Exception e) {}

		/* see if the database has been configured */
		Ldapxcfg.init();
		// The three flags are read once here, so the images in getImageFile reflect configuration
		// as of initialize. A return of 0 from the LibInstUtils calls counts as configured; the
		// buffers are discarded.
		if(XUtils.getInstanceDBName(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) != null)  { // database exists
			isDBConfigured = true;
		}
		if(LibInstUtils.getAdminDN(new StringBuffer(""),Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)==0)  { // admin dn exists
			isAdminDNConfigured = true;
		}
		if(LibInstUtils.getAdminPW(new StringBuffer(""),Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)==0)  { // admin pw exists
			isAdminPasswordConfigured = true;
		}

	}

	/**
	* The ListManager starts the work of collecting data by calling open.
	* Fills the list with the tasks available for this server.
	*/
	public void open()
	{
		int status = 3;
		// Rebuilt on each open; insertion order is the display order and the item index used by
		// itemAt.
		m_itemList = new Vector();
		m_isContainer = true;
		String folderName   = "0";
		String folderDesc = "";

		m_itemList.add(TaskList.INTRO_TASK);   
		m_itemList.add(TaskList.ADMIN_DN_TASK);  
		m_itemList.add(TaskList.ADMIN_PWD_TASK);  	     

        	// Database tasks only when RDBM is installed and the instance is not a proxy; the
        	// suffix task needs only a non-proxy instance; the schema task is always listed.
        	if (XUtils.isRDBMInstalled()) {
			if(!XUtils.isProxyServer(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)) {
				m_itemList.add(TaskList.CONFIG_DB_TASK);  
				m_itemList.add(TaskList.UNCONFIG_DB_TASK);  
				m_itemList.add(TaskList.CONFIG_CHLOG_TASK);  
			}
		}
		if(!XUtils.isProxyServer(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)) {
			m_itemList.add(TaskList.ADD_REMOVE_SUFFIX_TASK);  
		}
		m_itemList.add(TaskList.ADD_REMOVE_SCHEMA_TASK);  

        	if (XUtils.isRDBMInstalled()) {
			if(!XUtils.isProxyServer(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)) {
		   		m_itemList.add(TaskList.IMPORT_LDIF_TASK); 
		   		m_itemList.add(TaskList.EXPORT_LDIF_TASK); 
		   		m_itemList.add(TaskList.BACKUP_DB_TASK); 
	 			m_itemList.add(TaskList.RESTORE_DB_TASK); 
		   		m_itemList.add(TaskList.OPTIMIZE_DB_TASK); 
			}
		}

		m_populated = new int[m_itemList.size()];
		m_listStatus = status;	
		UIServices ui = new UIServices();
		// The result of this call is not used.
		ui.getDisplayedColumns(m_containerName.getFrame(), m_containerName);       
	}

	  
	/*
	* Get an error message when getStatus returns an unavailable status.
	*/
	public String getErrorMessage()
	{
		return  "OpNavConnectionListManager failed!";

	}
	
	/*
	* getStatus
	*/
	public int getStatus()
	{
		return m_listStatus;
	}
	
	/*
	* getItemCount
	*/
	public int getItemCount()
	{ 
		// Valid only after open has created the list.
		return m_itemList.size();
	}

	/*
	* itemAt
	*/
	public ItemIdentifier itemAt(int index)
	{  
		ItemIdentifier item = new ItemIdentifier(index);
		String s;
		// Names are the localized TaskList strings, which TaskFactory matches to build panels.
		s = (String)m_itemList.elementAt(index);   
		item.setName(s);
		// Every item gets the same type.
		item.setType(SPLIT_PANE_TYPE);
		return item;
	}     

    
	/*
	* getAttributes
	*/
	public int getAttributes(ItemIdentifier item)
	{ 
		String type =  item.getType();
		int attributes = 0;     
		// Same attributes for every item, whatever its type.
		attributes = 1073741824;
		return attributes;

	}     


	/**
	 * Return the location of the gif that will be displayed as the image for this item.
	 * 
	 * @param item The ItemIdentifier of the item
	 * @param listViewStyle The ListManager view style being used
	 */
	public String getImageFile(ItemIdentifier item, int listViewStyle)
	{ 
		String gifFile = null;
		item.getType();
		String itemName = ((item.getName()));

		// tasks that still need to be configured get the special image
		if(listViewStyle == 4 ) {
			// The required-page image marks the admin DN, admin password or database task while
			// its flag from initialize is false.
			if ((itemName.equals(TaskList.ADMIN_DN_TASK) && !isAdminDNConfigured) || (itemName.equals(TaskList.ADMIN_PWD_TASK)&& !isAdminPasswordConfigured) || (itemName.equals(TaskList.CONFIG_DB_TASK) && !isDBConfigured)   )
				gifFile = SPECIAL_NAV_OPEN_GIF;
			else
				gifFile = NAV_OPEN_GIF;
		}
		else if(listViewStyle == 3 ) {
			if ((itemName.equals(TaskList.ADMIN_DN_TASK) && !isAdminDNConfigured) || (itemName.equals(TaskList.ADMIN_PWD_TASK)&& !isAdminPasswordConfigured) || (itemName.equals(TaskList.CONFIG_DB_TASK) && !isDBConfigured)   )
				gifFile = SPECIAL_NAV_CLOSE_GIF;
			else
				gifFile = NAV_CLOSE_GIF;
		}
		
		return gifFile;
    
	}         

	/*
	* getColumnInfo
	*/
	public ColumnDescriptor[] getColumnInfo()
	{  

		Object[] columnHeaders = null;
		// set up the ColumnDescriptor array with the column headers.
		ColumnDescriptor cols[] = new ColumnDescriptor[4];
       
		String column1Label = "Folder name";
		String column2Label = "Folder User";
		String column3Label = "Folder Description";
		String column4Label = "Folder Size";
       
		// The third argument is the column ID that getColumnData switches on.
		cols[0] = new ColumnDescriptor(column1Label, 
									20, 
									3);

		cols[1] = new ColumnDescriptor(column2Label, 
									10, 
									6);

		cols[2] = new ColumnDescriptor(column3Label, 
									25, 
									9);

		cols[3] = new ColumnDescriptor(column4Label, 
									10, 
									99);

		cols[3].setAlignment(1);

		// The folder columns above are sample code that describes no task: the list shows the
		// task names (and their images) only.
		return new ColumnDescriptor[0];
	}
	/*
	* getColumnData
	*/
	public String getColumnData(ItemIdentifier item, int column)
	{  
		String data;
		switch (column)
		{
			case 4:
				data = "Folder on the AS/400";
			break;

			case 6:
				data = "User1";
			break;

			// progress
			case 7:
				// Per-item counter: the first call gives "Ready", then "updated 1", "updated 2"
				// and so on.
				if (m_populated[item.getIndex()] == 0) {
					data = "Ready";
					m_populated[item.getIndex()] = 1;
				} else {
				data = "updated " + m_populated[item.getIndex()];
				m_populated[item.getIndex()]++;
				}
			break;	

			case 8:
				data = "Object on the AS/400";
			break;

			case 9:
				data = "Manage this AS/400";
			break;

			// size
			case 99:
				data = "5K";
			break;

			default:
			// Unknown IDs return text, not null.
			data = "Invalid column ID: " + column;
		}
		return data;
	} 

	/**
	 * Get the object that corresponds to the specified item. 
	 *
	 */
	public Object getListObject(ObjectName item)
	{
		Object listObject = null;
		int folderIndex;
		try {
			  // The index is read only to check the name; on failure null is returned, otherwise
			  // the ObjectName itself.
			  folderIndex = item.getObjectIndex();
		} catch (ObjectNameException e) {
			Monitor.logThrowable(e);
			return listObject;  
		}

		listObject = item;
		return listObject;

	}   

	
	/**
	 * Close the list
	 */
	public void close()
	{
		// Only the status is reset; the item list stays until the next open.
		m_listStatus = 4;
	}

	public void prepareToExit()
	{
	}
}
