/*
 * Backs the proxy server properties panel. It logs on to the directory server named by the user's
 * session and reads whether that server runs the proxy backend and which suffixes the proxy
 * backend holds. The user can then tick the proxy option and add or remove suffixes in a table.
 * load must run first, to reset the fields and create the message loader. initBean runs next,
 * after setUTM, setUserCtx and setApplicationParam; it opens the connection and fills the table.
 * Add and remove change only the in-memory list, verifyChanges writes the backend choice and the
 * suffix list on commit or apply, and destroyContext closes the connection.
 */
package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ldap.utils.IDSUtils;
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
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class ProxyPropBean implements DataBean, TaskActionListener
{
    // attribute keys
    public static final String SERVERS_INFO_KEY = "IDSServersInfo";
    public static final String USER_INFO_KEY    = "IDSUser";

    private static final String SERVER_BACKEND_PROXY = "PROXY";
    private static final String SERVER_BACKEND_RDBM = "RDBM";

    /**
     * Configuration attribute whose value selects the backend; saveChanges switches it between the
     * two values above.
     */
    private static final String SERVER_BACKEND_ATTR = "ibm-slapdServerBackend";
    private static final String CONFIGURATION_ENTRY_DN = "cn=configuration";

    /**
     * Entry whose ibm-slapdSuffix values are the proxy backend's suffixes; loadSuffixes reads them
     * and saveChanges replaces them.
     */
    private static final String BACKEND_SERVER_INFO_CONTAINER = "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration";

    /**
     * Proxy option shown on the panel; loadServerBackend sets it from the server, and the user
     * sets it through setChkProxyServer.
     */
    private     boolean               m_bChkProxyServer;
    private     String                m_sSuffixDN;
    /**
     * Table rows that setTableElements builds from suffixVector, one single-column row per suffix.
     */
    private     ItemDescriptor[][]    m_idCurrSuffixes;
    private     ColumnDescriptor[]    m_cdCurrSuffixesStructure;
    private     int[]                 m_iCurrSuffixesSelection;

    /**
     * Working list that add and remove edit. oldSuffixVector is the list as last read from or
     * written to the server, and tells saveChanges whether a write is needed.
     */
    private     Vector                suffixVector;
    private     Vector                oldSuffixVector;

    /**
     * Backend value as last read or written; saveChanges compares it with the proxy option.
     */
    private     String                serverBackend;

    private     UserContext           userCtx;
    private     UserTaskManager       m_utm;
    private     Hashtable             paramHashtable;

    private     IDSUserManagement     userMgmt;
    private     IDSStatusManager      statusManager;
    private     IDSLDAPConnect        ldapServer;
    private     DirContext            ldapCtx;
    private     IDSUser               userInfo;
    private     IDSServerInfo         IDSServer;

    private     UtResourceLoader      resLoader;

    private     String                strTaskName;

    /**
     * Parser that isValidSuffix fetches on first use and then reuses.
     */
    private     NameParser            nameParser;

    public ProxyPropBean()
       {
       } // public ProxyPropBean

    public void setChkProxyServer( boolean sc ) throws IllegalUserDataException
       {
       m_bChkProxyServer = sc;
       } // public void setChkProxyServer(boolean sc)

    public boolean isChkProxyServer()
       {
       return m_bChkProxyServer;
       } // public boolean isChkProxyServer()

    public void setSuffixDN( String cn ) throws IllegalUserDataException
       {
       m_sSuffixDN = cn;
       } // public void setSuffixDN(String cn)

    public String getSuffixDN()
       {
       return m_sSuffixDN;
       } // public String getSuffixDN()

    public void setCurrSuffixesSelection( int [] selectedCellIndices ) throws IllegalUserDataException
       {
       m_iCurrSuffixesSelection = selectedCellIndices;
       } // public void setCurrSuffixesSelection( int [] selectedCellIndices)

    public int [] getCurrSuffixesSelection()
       {
       return m_iCurrSuffixesSelection;
       } // public int [] getCurrSuffixesSelection()

    public void setCurrSuffixesRowAt( int r, ItemDescriptor [] cd) throws IllegalUserDataException
       {
       // Replaces a whole row; r must lie within the array that setTableElements last built.
       m_idCurrSuffixes[r] = cd;
       } // public void setCurrSuffixesRowAt(int r, ItemDescriptor [] cd)

    public ItemDescriptor[] getCurrSuffixesRowAt( int r )
       {
       return m_idCurrSuffixes[r];
       } // public ItemDescriptor[] getCurrSuffixesRowAt(int r)

    public int getCurrSuffixesRowCount()
       {
       return m_idCurrSuffixes.length;
       } // public int getCurrSuffixesRowCount()

    public int getCurrSuffixesRowStatus()
       {
       return 3;
       } // public int getCurrSuffixesRowStatus()

    public ColumnDescriptor[] getCurrSuffixesRowStructure()
       {
       return m_cdCurrSuffixesStructure;
       } // public ColumnDescriptor[] getCurrSuffixesRowStructure()

    public Capabilities getCapabilities()
       {
       return null;
       } // end getCapabilities

    /**
     * Called by the commit or apply actiongroup.
    **/
    public void verifyChanges() throws IllegalUserDataException
       {
       // A RuntimeException or NamingException from the save is rethrown as
       // IllegalUserDataException, with the suffix error text placed in front of its message.
       try
           {
           saveChanges();
           }
       catch ( RuntimeException e )
           {
           throw new IllegalUserDataException(resLoader.format("MSG_ERROR_SUFFIX") + e.getMessage());
           }
       catch ( NamingException namingExp )
           {
           Throwable throwable = null;
           String exceptionMessage = "";
           // For a naming error the root cause's message is preferred; the exception's own message
           // is used when there is no root cause.
           throwable = namingExp.getRootCause();
           if (throwable == null)
              {
              exceptionMessage = namingExp.getMessage();
              }
           else
              {
              exceptionMessage = throwable.getMessage();
              }
           throw new IllegalUserDataException(resLoader.format("MSG_ERROR_SUFFIX") + exceptionMessage);
           }
       }
       
    public void load()
       {
       // Initialize the DataBean, which involves loading
       // it with data from your application or business logic, or
       // setting the initial state of your component.
       Locale locale           = userCtx.getLocale();
       // Resets to an empty state: proxy option off, no suffix typed, zero table rows. The message
       // loader is created here, so load must run before any method that formats a message.
       m_bChkProxyServer       = false;    // No
       m_sSuffixDN             = "";
       m_idCurrSuffixes        = new ItemDescriptor[0][0];
       m_cdCurrSuffixesStructure = new ColumnDescriptor[ 0 ];
       m_iCurrSuffixesSelection  = new int[ 0 ];
       resLoader  = new UtResourceLoader( "com.ibm.ldap.admin.proxy.messages",locale);
       } // end public void load()

    /**
     *  Called implicitly in both scenarios of apply and commit
     */
    public void save()
       {
       }

    public void initBean() throws Exception
       {
       // The list must exist before loadSuffixes fills it. serverLogon must come before the other
       // two loads because they read ldapCtx. loadSuffixes also refreshes the table, so the task
       // manager must already be set.
       suffixVector = new Vector();

       userMgmt = (IDSUserManagement)userCtx.getUserObject();
       // get status manager object
       statusManager =  (IDSStatusManager)userMgmt.getObject("IDSStatusManager");

       // The task name from the application parameters keys every status message this bean posts.
       strTaskName = (String) paramHashtable.get("task-name");
       statusManager.putReady(strTaskName, "");
       try
           {
           serverLogon();

           loadServerBackend();

           loadSuffixes();
           }
       catch (NamingException namingExp)
           {
           // A naming failure is posted to the status manager as an error completion, using the
           // root cause's message when there is one, and is then rethrown so the caller can
           // abandon the panel.
           Throwable throwable = null;
           throwable = namingExp.getRootCause();
           if (throwable != null)
              {
              statusManager.putErrorCompletion(strTaskName, throwable.getMessage());
              }
           else
              {
              statusManager.putErrorCompletion(strTaskName, namingExp.getMessage());
              }
           throw namingExp;
           }
       }

    public UserTaskManager getUTM()
       {
       return m_utm;
       } // public UserTaskManager getUTM()

    public void setUTM(UserTaskManager utm)
       {
       m_utm = utm;
       } // public void setUTM( UserTaskManager utm)

    public UserContext getUserCtx()
       {
       return userCtx;
       } // public UserContext getUserCtx()

    public void setUserCtx(UserContext uc)
       {
       userCtx = uc;
       } // public void setUserCtx(UserContext uc)

    public void setApplicationParam(Hashtable ht)
       {
       paramHashtable = ht;
       } // public void setApplicationParam(Hashtable ht )

    public void actionPerformed(TaskActionEvent e)
       {
       String temp = e.getActionCommand();
       // ContextMenu2.Remove removes the selected rows and AddSuffix adds the typed suffix; any
       // other command is ignored.
       if (temp.compareTo("ContextMenu2.Remove") == 0)
          {
          removeSuffix();
          }
       else if (temp.compareTo("AddSuffix") == 0)
          {
          addSuffix();
          }
       }  //actionPerformed

    private void loadServerBackend() throws NamingException
       {
       // Only the backend attribute of cn=configuration is read. The proxy option is on when the
       // value is PROXY in any letter case, for example "proxy".
       Attributes res = ldapCtx.getAttributes(CONFIGURATION_ENTRY_DN,new String[]{SERVER_BACKEND_ATTR});
       Attribute sAttr = res.get(SERVER_BACKEND_ATTR);

       serverBackend = (String) sAttr.get();
       m_bChkProxyServer = ((serverBackend != null) && (serverBackend.equalsIgnoreCase(SERVER_BACKEND_PROXY)));
       }

    private void serverLogon() throws NamingException
       {
       // get server and server info objects from user context
       IDSServersInfo serversInfo = (IDSServersInfo)userMgmt.getObject(SERVERS_INFO_KEY);
       userInfo = (IDSUser) userMgmt.getObject(USER_INFO_KEY);
       IDSServer = serversInfo.getServer(userInfo.getServerName());

       ldapServer = new IDSLDAPConnect(userInfo, IDSServer);
       ldapCtx = ldapServer.getDirCtx();

       if (ldapCtx == null)
          throw new ServerAdminException();
       }

    private void loadSuffixes() throws NamingException
       {
       String[] returnAttrs = new String[1];
       returnAttrs[0] = "ibm-slapdSuffix";

       // Every ibm-slapdSuffix value is appended in the order returned. When the attribute is
       // absent the list stays empty and the table shows zero rows.
       Attributes attrs = ldapCtx.getAttributes(BACKEND_SERVER_INFO_CONTAINER, returnAttrs);

       Attribute thisAttr = attrs.get("ibm-slapdSuffix");

       if (thisAttr != null)
          {
          for ( NamingEnumeration ne = thisAttr.getAll(); ne.hasMoreElements();)
              {
              String oneSuffix = (String)ne.nextElement();

              suffixVector.addElement(oneSuffix);
              }
          }

       setTableElements();

       // Snapshot of the loaded list that saveChanges compares against.
       oldSuffixVector = (Vector)suffixVector.clone();
       }

    private void addSuffix()
       {
       // The checks run in order: blank or whitespace-only input, then DN syntax, then duplicates.
       // The first check that fails shows a message, and nothing is added.
       String suffixDN = m_utm.getValue("SuffixDN");

       if (suffixDN == null || suffixDN.trim().length() == 0)
          {
          TaskMessage tm = new TaskMessage(m_utm, resLoader.format("MSG_ENTER_ENTRY"), 1);
          tm.invoke();
          return; // do nothing
          }
       else if (!isValidSuffix(suffixDN))
          {
          TaskMessage tm = new TaskMessage(m_utm, resLoader.format("MSG_INVALID_SUFFIX"), 1);
          tm.invoke();
          }
       else
          {
          if (!isSuffixPresent(suffixDN))
             {
             // On success the field is cleared in both the task manager and the bean before it is
             // refreshed.
             suffixVector.addElement(suffixDN);

             m_utm.setValue("SuffixDN", "");
             // the field refreshes from the bean, which already holds the typed suffix
             m_sSuffixDN = "";
             m_utm.refreshElement("SuffixDN");
             }
          else
             {
             TaskMessage tm = new TaskMessage(m_utm, resLoader.format("MSG_DUPL_SUFFIX"), 1);
             tm.invoke();
             }
          // The table is rebuilt on a duplicate too, though the list is unchanged in that case.
          setTableElements(); // fill in the suffix table elements
          }
       }

    private void removeSuffix()
       {
       // With no rows selected, a message with a single OK option is shown.
       int [] index = m_utm.getSelectedRows( "suffixtable");

       if (index == null || index.length == 0)
          {
          String [] options =
          {
          resLoader.format("OK")
          };
          TaskMessage tm = new TaskMessage(m_utm, resLoader.format("MSG_SELECT_ENTRY"), 1, options, options[0] );
          tm.invoke();
          }
       else
          {
          // Removes from the last selected index down, so earlier removals do not shift the
          // indices still to come. With rows {1, 3} selected in ascending order, index 3 goes
          // first and index 1 still names the same suffix.
          for (int i = index.length-1; i > -1; i--)
              {
              suffixVector.removeElementAt(index[i]);
              }
          setTableElements(); // fill in the suffix table elements
          }
       }

    private boolean isSuffixPresent(String suffixEntry)
       {
       // Each list entry is compared with the new suffix as a parsed name rather than as a raw
       // string. An entry that fails to parse is skipped, and false comes back when nothing
       // matched.
       int thisSize = suffixVector.size();
       boolean foundSuffix = false;

       for (int i=0; i<thisSize; i++)
           {
           String listElement = (String)suffixVector.elementAt(i);

           try
              {
              NameParser nameP = ldapCtx.getNameParser("");
              Name newName = nameP.parse(suffixEntry);
              Name oldName = nameP.parse(listElement);

              if (newName.compareTo(oldName) == 0)
                 return true; // matched exact

              }
           catch (NamingException e)
              {
              }
           }
       return foundSuffix;
       }

    private boolean isValidSuffix(String suffixEntry)
       {
       try
           {
           // Any naming error, including a failure to get the parser, makes the suffix count as
           // invalid.
           if (nameParser == null)
              {
              nameParser = ldapCtx.getNameParser("");
              }
           if (IDSUtils.isValidDN(suffixEntry, nameParser))
              {
              return true;
              }
           }
       catch (NamingException e)
           {
           }
       return false;
       }

    private void setTableElements()
       {
       // Row i holds list element i and has the id "i", so the selected row numbers map straight
       // to list positions in removeSuffix.
       int numElements = suffixVector.size();

       boolean enableRemove = false;
       if (numElements > 0)
          {
          enableRemove = true;
          }

       m_idCurrSuffixes = new ItemDescriptor[numElements][1];

       for (int i=0; i<numElements; i++)
           {
           m_idCurrSuffixes[i][0] = new ItemDescriptor( "" + i, (String) suffixVector.elementAt(i));
           }

       // Remove is enabled only while the list holds at least one suffix.
       m_utm.setEnabled("ContextMenu2.Remove", enableRemove);
       m_utm.refreshElement("suffixtable");
       }

    /**
     * Treats both vectors as sets of exact strings and returns true if either holds a string the
     * other lacks. Order and repeats are ignored, so ["a","b"] against ["b","a","a"] returns
     * false. Letter case counts here, unlike the parsed-name check in isSuffixPresent.
     */
    private boolean areDiffVectors(Vector oneVector, Vector diffVector)
       {
       // made to only compare Proxy suffixes of type String!!!
       int i = 0;
       String compareElement = null;

       // loop thru the first vector and compare that each of its elements is contained in the second vector
       int sizeOne = oneVector.size();
       for (i=0; i<sizeOne; i++)
           {
           compareElement = (String) oneVector.elementAt(i);

           if (!diffVector.contains(compareElement))
              return true;
           }

       // if we've reached here, then all of the elements in oneVector have a match in diffVector
       i = 0;
       compareElement = null;

       // loop thru the second vector and compare that each of its elements is contained in the first vector
       int sizeDiff = diffVector.size();
       for (i=0; i<sizeDiff; i++)
           {
           compareElement = (String) diffVector.elementAt(i);

           if (!oneVector.contains(compareElement))
              return true;
           }

       return false;
       }

    private void saveChanges() throws NamingException
       {
       boolean pageDataChanged = false;
       String newServerBackend = null;

       // The backend changes only between these two states. Exactly "RDBM" with the option on
       // becomes PROXY, and PROXY in any letter case with the option off becomes RDBM; any other
       // stored value is left alone. For example, "proxy" with the option cleared writes RDBM.
       if (serverBackend.equals(SERVER_BACKEND_RDBM) && m_bChkProxyServer)
          {
          // change the server backend
          newServerBackend = SERVER_BACKEND_PROXY;
          }
       else if (serverBackend.equalsIgnoreCase(SERVER_BACKEND_PROXY) && !m_bChkProxyServer)
          {
          // change the server backend
          newServerBackend = SERVER_BACKEND_RDBM;
          }

       if (newServerBackend != null)
          {
          BasicAttribute attrib = new BasicAttribute(SERVER_BACKEND_ATTR, newServerBackend);
          ModificationItem [] modifyItem = new ModificationItem[1];
          // replace the server backend
          modifyItem[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attrib);

          ldapCtx.modifyAttributes(CONFIGURATION_ENTRY_DN, modifyItem);
          // Keeping the new value means a second apply sees no change and skips the write.
          serverBackend = newServerBackend;

          pageDataChanged = true;
          }

       // The whole list replaces the stored values. An empty list makes a replace with no values,
       // which under LDAP replace rules deletes the attribute. If this write fails, the backend
       // write above has already been applied.
       if (areDiffVectors(suffixVector, oldSuffixVector))
          {
          BasicAttribute attrib = new BasicAttribute("ibm-slapdSuffix");

          int sizeOfRemaining = suffixVector.size();
          for (int i = 0; i<sizeOfRemaining; i++)
              {
              attrib.add(suffixVector.elementAt(i));
              }

          ModificationItem [] modifyItem = new ModificationItem[1];
          // replace the suffix list
          modifyItem[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attrib);

          ldapCtx.modifyAttributes(BACKEND_SERVER_INFO_CONTAINER, modifyItem);
          // A fresh snapshot, so a repeated apply without edits writes nothing.
          oldSuffixVector = (Vector)suffixVector.clone();

          pageDataChanged = true;
          }

       // The success message, with its restart note, is posted only when at least one write
       // happened.
       if (pageDataChanged)
          {
          String successMsg = resLoader.format("MSG_CHANGES_SAVED");

          successMsg += resLoader.format("MSG_RESTART_SERVER");

          statusManager.putSuccessCompletion(strTaskName, successMsg);
          }
       }

    public void destroyContext()
       {
       // Closes the connection that serverLogon opened, if there is one; a close failure is logged
       // and not thrown.
       if (ldapServer != null)
          {
          try
              {
              ldapServer.close();
              }
          catch (Exception e)
              {
              IDSTrace.logError("Error: cannot close the dir context", e);
              }
          }
       }

}
