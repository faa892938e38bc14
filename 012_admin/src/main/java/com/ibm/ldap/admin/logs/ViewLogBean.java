/*
 * Backs a log-viewing panel: it connects to a directory server, sends an LDAP extended operation
 * to count, read or clear one server log, and exposes the lines as a one-column table for the UI
 * framework. initBean must run after setUserContext, setUTM and setTaskName, because it reads the
 * user's locale and objects, writes status under the task name and drives the task manager. Every
 * request goes through processRequest, which reads the shared iFileCode, iStartLineNumber and
 * iEndLineNumber and leaves its result in resp. populateNoOfLines and populateData then copy that
 * result into totalNumberOfLines and the row table, while task actions switch, refresh or clear
 * the log and stamp the refresh time.
 */
package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.IDSFileLocator;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ColumnSortDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TableSearchDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapContext;

/**
* Defines data bean
*/

public class ViewLogBean implements DataBean, TaskActionListener {

    protected UserTaskManager logBeanUtm = null;
    protected UserContext user = null;
    private LdapContext ctx;
    private UtResourceLoader resLoader, resLoaderMessage;
    private IDSStatusManager statman;
    /**
     * Code of the log being shown, set by the constructor and by getLog and sent with every
     * request; initBean treats codes 4 and 32 as the audit logs.
     */
    private int iFileCode;
    /**
     * Set by processRequest when the server answers with the missing-file error; populateData then
     * skips building the table and initBean does not treat the failure as a connection error.
     */
    private boolean boolFileDoesNotExist = false;
    private String strData;
    private Vector vecData = new Vector();
    private LogsAdminResponse resp = null;
    private String strPages;
    private int iNumOfLines;
    /**
     * Line window passed with every request; setLogTableRowsToBeRetrieved sets both ends, while
     * getLog and the Clear action reset the start to 0.
     */
    private int iStartLineNumber = 0;
    private int iEndLineNumber = 0;
    /**
     * Page size used by getLogTableRowAt to fold a table row index into the rows currently held.
     */
    private int iLinesPerPage = 20;
    private Vector vecItemDesc = new Vector();
    private IDSUserManagement userMgmt;
    private IDSServerInfo serverInfo;
    private IDSUser idsUser;
    private com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect ldapCon;
    private com.ibm.ldap.utils.IDSFileLocator fileLocator = null;
    private String strTaskName;
    private String serverVersion;
    /**
     * Line count from the last count request (operation 1), reported as the table's row count.
     */
    private int totalNumberOfLines;
    private ValueDescriptor[]logTypes;
    private String selectedLog;
    /**
     * Rows currently fetched, one single-column ItemDescriptor row per log line, rebuilt by
     * populateData.
     */
    private com.ibm.ui.framework.ItemDescriptor[][]  m_idLogTable;
    private com.ibm.ui.framework.ColumnDescriptor[]  m_cdLogTableStructure;
    private int[]                          m_iLogTableSelection;
    private com.ibm.ui.framework.TableSearchDescriptor      m_tsdLogTable;
    private com.ibm.ui.framework.ColumnSortDescriptor[]     m_csdLogTable;


    /**
     *Helper debug print method
     */
    void DebugPrint(int level, String message)
    {
      IDSTrace.logError(message);
    }

    /**
    * Description of Capabilities
    */
    public Capabilities getCapabilities() {
        return null;
    }

    /**
     * Provides a list of Logs
     * @return array of log descriptors
     */

    public ValueDescriptor[] getLogsList() {
	  // Versions 5.1 and 5.2 get six logs; any other value, including null when the version could
	  // not be read, falls through to the capability check.
	  if("5.1".equals(serverVersion) || "5.2".equals(serverVersion)){
          logTypes = new ValueDescriptor[6];
          logTypes[0] = new ValueDescriptor("Admin", resLoader.format("ADMIN_DAEMON_LOG"));
          logTypes[1] = new ValueDescriptor("Admin Audit", resLoader.format("ADMIN_DAEMON_AUDIT_LOG"));
          logTypes[2] = new ValueDescriptor("Audit",  resLoader.format("AUDIT_LOG"));
          logTypes[3] = new ValueDescriptor("Bulkload",  resLoader.format("BULKLOAD_LOG"));
          logTypes[4] = new ValueDescriptor("DB2", resLoader.format("DB2_LOG"));
          logTypes[5] = new ValueDescriptor("Server", resLoader.format("SERVER_LOG"));
	  }
	  else {
		  // Without the proxy capability all eight logs are offered; with it only five, leaving
		  // out Bulkload, DB2 and LostAndFound.
		  if(!isProxyCapabilityEnabled()) {
            logTypes = new ValueDescriptor[8];
		            logTypes[0] = new ValueDescriptor("Admin", resLoader.format("ADMIN_DAEMON_LOG"));
		            logTypes[1] = new ValueDescriptor("Admin Audit", resLoader.format("ADMIN_DAEMON_AUDIT_LOG"));
		            logTypes[2] = new ValueDescriptor("Audit", resLoader.format("AUDIT_LOG"));
		            logTypes[3] = new ValueDescriptor("Bulkload", resLoader.format("BULKLOAD_LOG"));
		            logTypes[4] = new ValueDescriptor("ConfigurationLog", resLoader.format("CONFIGURATION_TOOLS_LOG"));
		            logTypes[5] = new ValueDescriptor("DB2", resLoader.format("DB2_LOG"));
		            logTypes[6] = new ValueDescriptor("LostAndFoundLog", resLoader.format("LOST_AND_FOUND_LOG"));
		            logTypes[7] = new ValueDescriptor("Server", resLoader.format("SERVER_LOG"));
		  	} else {
		  this.logTypes = new ValueDescriptor[5];
		            logTypes[0] = new ValueDescriptor("Admin", resLoader.format("ADMIN_DAEMON_LOG"));
		            logTypes[1] = new ValueDescriptor("Admin Audit", resLoader.format("ADMIN_DAEMON_AUDIT_LOG"));
		            logTypes[2] = new ValueDescriptor("Audit", resLoader.format("AUDIT_LOG"));
		            logTypes[3] = new ValueDescriptor("ConfigurationLog", resLoader.format("CONFIGURATION_TOOLS_LOG"));
		            logTypes[4] = new ValueDescriptor("Server", resLoader.format("SERVER_LOG"));
		  	}
      }
      return logTypes;
  }


    /**
     * Sets the name of the selected log
     * @param methods the name of the selected log
     */
    public void setLogs(String methods) throws IllegalUserDataException {
          selectedLog = methods;
    }

    /**
     * Will return the name of the selected log.
     * @return the name of the selected log in the combo box
     */
    public String getLogs() {
        return selectedLog;
    }

    /**
     *
     * @param rows
     * @throws IllegalUserDataException
     */
    public void setLogTableSelection   (int[]                          rows) throws IllegalUserDataException {
        m_iLogTableSelection = rows;
    }

    /**
     *
     * @return
     */
    public int[] getLogTableSelection() {
        return  m_iLogTableSelection;
    }

    /**
     *
     * @param iStartLineNumber
     * @param rowCount
     */
    public void setLogTableRowsToBeRetrieved (int iStartLineNumber, int rowCount) {

        // Refreshes totalNumberOfLines first so the end of the window can be clamped against it.
        populateNoOfLines();
        this.iStartLineNumber = iStartLineNumber;
        iEndLineNumber= iStartLineNumber + rowCount;
        // Clamps the end to the line count. Example: start 40, rowCount 20 and total 50 give end
        // 60, an excess of 10, and a final end of 50.
        if (iEndLineNumber > totalNumberOfLines){
            int iCounter = iEndLineNumber - totalNumberOfLines;
            iEndLineNumber = iEndLineNumber-iCounter;
        }
        // populateData fetches the lines in the new window, and then the refresh stamp and the
        // Logs element are updated.
        populateData();
        String strDate;
        strDate = null;
        strDate = getStrDate();
        logBeanUtm.setValue("RefreshTimeStamp",strDate);
        logBeanUtm.storeElement("Logs");
    }

    /**
     *
     * @param row
     * @param row1
     * @throws IllegalUserDataException
     */
    public void setLogTableRowAt(int row,
                                 com.ibm.ui.framework.ItemDescriptor[] row1) throws IllegalUserDataException {
        // Writes at the raw row index, unlike getLogTableRowAt, which folds the index by page
        // size.
        m_idLogTable[row] = row1;
}

    /**
     * Method to return the particular row of the result set
     * @param row
     * @return
     */
    public com.ibm.ui.framework.ItemDescriptor[] getLogTableRowAt(int row) {
        // rows are held one page at a time
        return  m_idLogTable[row%iLinesPerPage];
    }

    /**
     * Returns the number of particular rows in the result set
     * @return
     */
    public int getLogTableRowCount() {

        // Returns the full line count, not the page size, so the table can scroll over every line
        // while getLogTableRowAt serves rows from the current page; for example, row 45 with 20
        // lines per page reads index 5.
        return totalNumberOfLines;
    }

    /**
     *
     * @return
     */
    public int getLogTableRowStatus() {
        return 3;
    }

    /**
     *
     * @return
     */
    public com.ibm.ui.framework.ColumnDescriptor[] getLogTableRowStructure() {

        return m_cdLogTableStructure;
    }

    /**
     * Returns a string that has been translated
     * @param key from the StatusMessage.properties
     * @return string from StatusMessage.properties
     */
    private String getTranslatedMessage(java.lang.String key) {
        return resLoader.format(key);
    }

    /**
     * Specifies in the status manager the name of the task
     * @param tn
     */
    public void setTaskName(String tn){
    // Key under which statman records progress and errors; it must be set before initBean runs.
    this.strTaskName = tn;
    }

    /**
     * @throws IllegalUserDataException
     */
    public void verifyChanges()
        throws IllegalUserDataException {  }

    public void save()
    {  }

    public UserContext getUserContext()
    {
        return user;
    }

    public void setUserContext(UserContext context)
    {
        user = context;
    }

    public UserTaskManager getUTM()
    {
        return logBeanUtm;
    }

    public void setUTM(UserTaskManager utm)
    {
        logBeanUtm = utm;
    }

    public void load() {
        // Starts with empty arrays so the table getters return empty results before any data is
        // loaded; the search descriptor stays null.
        m_idLogTable                 = new com.ibm.ui.framework.ItemDescriptor[0][0];
        m_cdLogTableStructure        = new com.ibm.ui.framework.ColumnDescriptor[0];
        m_iLogTableSelection         = new int[0];
        m_tsdLogTable                = null;
        m_csdLogTable                = new com.ibm.ui.framework.ColumnSortDescriptor[0];

    }

    //Constructor
    public ViewLogBean(int view) {
        // The view code becomes the first log code; the panel passes 16, the same code viewLog
        // uses for the admin daemon log caption.
        iFileCode = view;
        }

    public void initBean() throws LogException {

        try{
            // Load localizable text from resource file here.
            resLoader = new UtResourceLoader("com.ibm.ldap.admin.logs.StatusMessage", user.getLocale());
            resLoaderMessage = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", user.getLocale());
                userMgmt = (IDSUserManagement)user.getUserObject();
                statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
                idsUser = (IDSUser)userMgmt.getObject("IDSUser");
                IDSServersInfo servers = (IDSServersInfo)userMgmt.getObject("IDSServersInfo");
                // The server that matches the logged-in user's server name supplies the connection
                // details for both the ServerNode and the direct IDSLDAPConnect connection.
                serverInfo = servers.getServer(idsUser.getServerName());
                LDAPServer ldapServer = new LDAPServer(idsUser, serverInfo, user.getLocale());
                ldapCon = new IDSLDAPConnect(idsUser, serverInfo);
                IDSSchemaDataManager schemaManager = (IDSSchemaDataManager)userMgmt.getObject("IDSSchemaDataManager");
            try{
                ServerNode serverNode = new ServerNode(ldapServer, serverInfo, schemaManager);
                if (serverNode==null){
                    statman.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
                    throw new LogException();
                }
                // The ServerNode context is used only to read the vendor version; it is then
                // replaced by the IDSLDAPConnect context, which all later requests and the proxy
                // check use.
                ctx= serverNode.getLDAPServer().getDirCtx();
                 //Checks server version
                serverVersion = getServerVersion(ctx);

                try{
                    ctx = ldapCon.getDirCtx();
                }catch(NamingException e){
                    IDSTrace.logError(new StringBuffer().append("NamingException :").append(e).toString());
                    ctx = null;
                }
                // A null context, including one left by the naming error above, is reported as a
                // connection error.
                if (ctx==null){
                    statman.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
                    throw new LogException();
                }
                statman.putReady(strTaskName,"");
                logBeanUtm.setShown("Clear",false);
                logBeanUtm.setShown("Refresh",false);
                if (idsUser.getUserType()!= IDSUser.IDS_ADMIN && (iFileCode==4 || iFileCode==32)){//audit or admin audit log will fail so disable
                     logBeanUtm.setEnabled("Clear",false);
                }

                // Loads the line count and the current window, then stamps the refresh time and
                // stores the Logs element for display.
                populateNoOfLines();
                populateData();
                String strDate;
                strDate = null;
                strDate = getStrDate();

                logBeanUtm.setValue("RefreshTimeStamp",strDate);
                logBeanUtm.storeElement("Logs");
                }catch (Exception e){
                    statman.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
                    throw new DMTException();
                }

            }catch (LogException le){
                // The missing-file flag from the last processRequest decides the outcome: if it is
                // not set, a connection error is rethrown; if it is set, the status message is
                // cleared and setup ends normally with the ready state below.
                if (boolFileDoesNotExist==false){
                    statman.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
                    IDSTrace.logError("Error in LogsHandlingBean.initBean Cannot connect to server");
                    throw new LogException();
                }else{
                    statman.putErrorCompletion(strTaskName,"");
                    IDSTrace.logError("Error in LogsHandlingBean.initBean File Does Not exist");
                }
            }
        statman.putReady(strTaskName,"");
    }

    public void processRequest(int fileCode, int operationCode) throws LogException{
        try{
            // Sends the log code, the operation and the current line window as one extended
            // operation; the response replaces resp for the caller to read.
            resp = (LogsAdminResponse)ctx.extendedOperation(new LogsAdminRequest(fileCode,operationCode, iStartLineNumber, iEndLineNumber));
            IDSTrace.logInformation(new StringBuffer().append("The return code was : ").append(resp.getRC()).toString());
            boolFileDoesNotExist = false;
        }catch (NamingException ne){
            // A message starting with LDAP result 80 is taken to mean the log file does not exist.
            // The flag is set, no exception is thrown and resp is an empty log (no lines). Any other
            // naming error is reported as a connection failure.
            if (!ne.getMessage().startsWith("[LDAP: error code 80 - Other")){
                statman.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
                IDSTrace.logError("Error in processRequest in LogsHandlingBean Cannot connect to server");
                boolFileDoesNotExist =false;
                throw new LogException();
                }
            else{
                    statman.putErrorCompletion(strTaskName,"");
                    IDSTrace.logError("Error in processRequest in LogsHandlingBean File Does Not Exist");
                    boolFileDoesNotExist = true;
                    resp = new LogsAdminResponse(null, null, 0, 0);
                }
        }
    }

    public void populateNoOfLines(){
    //Get total number of lines
        processRequest(iFileCode,1);
        // Reads the count that operation 1 leaves in resp.tmp.
        totalNumberOfLines = resp.tmp.intValue();
    }

    public void populateData(){
        // Refreshes the line count before the read so totalNumberOfLines matches the data; each
        // call therefore sends two requests, and setLogTableRowsToBeRetrieved adds a third.
        populateNoOfLines();
        //Getting log informtion
        processRequest(iFileCode,2);
        // resp.reg holds the requested lines as one string with newline separators.
        strData = resp.reg;
        // Both vectors are cleared so lines from an earlier log or window do not remain.
        vecData.removeAllElements();
        vecItemDesc.removeAllElements();
        // When the file is missing, the table keeps whatever rows it already had; getLog empties
        // it before switching logs.
        if (!boolFileDoesNotExist){
            StringTokenizer stLogsLines = new StringTokenizer(strData,"\n");
            while (stLogsLines.hasMoreTokens()){
                String strLine = stLogsLines.nextToken();

                if ( (strLine.compareToIgnoreCase("")==0) || (strLine == null)){
                    vecData.addElement(" ");
                }else if ( (strLine.startsWith("\"")) && (strLine.length() == 1)){
                        vecData.addElement(" ");
                }else{
                    vecData.addElement(strLine);
                }
            }
            // Builds one single-column row per line; each row name carries its index within this
            // window, for example Row0 for the first fetched line.
            m_idLogTable = new com.ibm.ui.framework.ItemDescriptor[vecData.size()][1];
            for (int i=0; i<vecData.size();i++){
                com.ibm.ui.framework.ItemDescriptor[] idesTemp = new com.ibm.ui.framework.ItemDescriptor[1];
                idesTemp[0] = new com.ibm.ui.framework.ItemDescriptor("Row"+i, (String)vecData.elementAt(i));
                m_idLogTable[i] = idesTemp;
            }
        }
    }

    public void actionPerformed(TaskActionEvent taskactionevent)
    {
        String strAction = taskactionevent.getElementName();
        // The Logs element is stored before any branch runs; the View branch then reads
        // selectedLog, the value held by setLogs.
        logBeanUtm.storeElement("Logs");
        String strDate;


        // Refresh stamps the time and rereads the current log and window.
        if (strAction.compareTo("ContextMenu1.RefreshItem") ==0) {
            strDate = null;
            strDate = getStrDate();
            logBeanUtm.setValue("RefreshTimeStamp", strDate);
            populateData();
        }else if (strAction.compareTo("View") ==0){
            viewLog();
            strDate = null;
            strDate = getStrDate();
            logBeanUtm.setValue("RefreshTimeStamp", strDate);
        }else if (strAction.compareTo("ContextMenu1.ClearItem") == 0){
            // Clear resets the start line and asks for confirmation with OK and Cancel; a result
            // of 0 sends operation 3 for the current log, stamps the time and reloads it.
            iStartLineNumber =0;
           String as[] = new String[2];
           as[0] = resLoaderMessage.format("STR_OK");
           as[1] = resLoaderMessage.format("STR_CANCEL");

           TaskMessage taskmessage = new TaskMessage(logBeanUtm, resLoaderMessage.format("STR_CONFIRM_LOG_CLEAR"),
                                                    4,
                                                    as, as[0]);
           if(taskmessage.invoke() == 0){
                processRequest(iFileCode,3);
                strDate = null;
                strDate = getStrDate();
                logBeanUtm.setValue("RefreshTimeStamp", strDate);
                populateData();
           }
        }
        logBeanUtm.refreshAllElements();//force refresh of screen
    }

    public void destroy() {
        logBeanUtm = null;
    }

    public void destroyContext()
    {         try {
                // Closes the directory context, disposes of the task manager and closes the
                // connection in that order; an exception from any step skips the steps after it
                // and is only logged.
                if (ctx !=null) {
                       ctx.close();
                }
                if (logBeanUtm != null) {
                       logBeanUtm.dispose();
                }
              if (ldapCon !=null){
                ldapCon.close();
              }
            }
            catch (Exception exception) {
                IDSTrace.logError("Error: cannot close the conext");
            }
    }

    public String getStrDate(){
        Date dateToday = new Date();
        // Uses the user's locale for long-style date and time; the message receives the time as
        // argument 0 and the day as argument 1.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG,user.getLocale());
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.LONG,user.getLocale());
        String strDay = dateFormat.format(dateToday);
        String strTime = timeFormat.format(dateToday);
        String strDate =  resLoader.format("STRING_LAST_REFRESH",new Object[]{strTime,strDay});
        return strDate;
    }

    private void viewLog() {
        // Compares selectedLog, ignoring case, with each localized log caption and loads the
        // matching code; a selection that matches none leaves the current log unchanged.
        if (selectedLog.compareToIgnoreCase(resLoader.format("ADMIN_DAEMON_LOG"))==0){
            getLog(0x0010);
        } else if (selectedLog.compareToIgnoreCase(resLoader.format("ADMIN_DAEMON_AUDIT_LOG"))==0){
            getLog(0x0020);
        }else if (selectedLog.compareToIgnoreCase(resLoader.format("AUDIT_LOG"))==0){
            getLog(0x0004);
        }else if (selectedLog.compareToIgnoreCase(resLoader.format("BULKLOAD_LOG"))==0){
            getLog(0x0008);
        }else if (selectedLog.compareToIgnoreCase(resLoader.format("DB2_LOG"))==0){
            getLog(0x0002);
        }else if (selectedLog.compareToIgnoreCase(resLoader.format("SERVER_LOG"))==0){
            getLog(0x0001);
        }else if (selectedLog.compareToIgnoreCase(resLoader.format("CONFIGURATION_TOOLS_LOG"))==0){
            getLog(0x0100);
        }else if (selectedLog.compareToIgnoreCase(resLoader.format("LOST_AND_FOUND_LOG"))==0){
            getLog(0x0080);
        }
    }
    private void getLog(int iCodeType){
        // Resets the window and count, empties the table and scrolls to its top before switching
        // iFileCode, so rows from the old log are not shown while the new one loads.
        iStartLineNumber = 0;
        iEndLineNumber = 0;
        totalNumberOfLines = 0;
        m_idLogTable = new com.ibm.ui.framework.ItemDescriptor[0][1];
        logBeanUtm.ensureIndexIsVisible("LogTable", 0);
        iFileCode = iCodeType;
        populateData();

    }
    private String getServerVersion(LdapContext ctx) {
      // Reads the vendorversion attribute of the root entry; a failed read or a missing attribute
      // yields null, which getLogsList treats as a newer server.
      String             versionAttr[]  = new String[] { "vendorversion" };
      Attribute ver  = null;
      try {
        Attributes attrs = ctx.getAttributes("", versionAttr);
        // return the value for vendorversion
        ver = attrs.get("vendorversion");
        if(ver == null)
            return null;
        else
           return ver.get().toString();

      } catch (javax.naming.OperationNotSupportedException e1) {
          return null;

      } catch (Exception e2) {
         return null;
      }
    }
    public boolean isProxyCapabilityEnabled() {
        // Queries the root entry's enabled capabilities on ctx, which by then is the
        // IDSLDAPConnect context; a failed read, a missing attribute or no matching value all
        // yield false.
        String             nefcAttr[]  = new String[] { "ibm-enabledcapabilities" };
        javax.naming.directory.Attributes nefcAttributes    = null;
        Attribute          nefc        = null;
        try {
            nefcAttributes = ctx.getAttributes("", nefcAttr);
        } catch(Exception e) {
            return false;
        }
        if(nefcAttributes != null)
            nefc = nefcAttributes.get("ibm-enabledcapabilities");
        try{
           if(nefc!=null) {
              NamingEnumeration values = nefc.getAll();
              String attr                = "";
              while (values.hasMoreElements())
              {
                 // loop through capabilities and find  for PROXY (Oid 1.3.18.0.2.32.49)
                 attr = (String) values.next();
                 if (attr.equalsIgnoreCase("1.3.18.0.2.32.49"))
                 {
                      return true;
                  }
              }
          }
        } catch(NamingException e) {
            // Errors raised while walking the values are printed, and the method then returns
            // false.
            e.printStackTrace();
        } catch(Exception e) {
           e.printStackTrace();
        }
        return false;
    }
}
