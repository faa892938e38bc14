package com.ibm.ldap.admin.logs;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapContext;

public class ModifyLogSettingBean implements DataBean, TaskActionListener
{
    //////
    // Audit version will be defaulted to 1 if the server does not return ibm-supportedauditversion
    //////

    private static int IBM_DEFAULT_AUDIT_VERSION = 1;

    ////////
    // Capability flags read from the root DSE
    private boolean boolCompare          = false;
    private boolean boolGroupControl     = false;
    private boolean boolGroupEvalExOp    = false;
    private boolean boolShowCompareChkBox      = false;
    private boolean boolShowGrpCtlChkBox       = false;
    private boolean boolShowGrpEvalExOpChkBox  = false;
    /**
     * Becomes true only when the server reports ibm-supportedAuditVersion.
     */
    private boolean boolAuditVersion   = false;


    ///////////
    //  Configuration Log Tool parts
    private String m_sconfigurationLogFile;
    private String m_slostAndFoundLogFile;
    private String m_sCLIErrLogFile;

    private String db2LogArchivePath;
    private String serverLogArchivePath;
    private String lostAndFoundLogArchivePath;
    private String configurationToolsLogArhivePath;

    private int db2LogSizeThreshold;
    private int db2MaximumLogArchives;
    private int serverLogSizeThreshold;
    private int serverMaximumLogArchives;
    private int lostAndFoundLogSizeThreshold;
    private int lostAndFoundMaximumLogArchives;
    private int configurationToolsLogSizeThreshold;
    private int configurationToolsMaximumLogArchives;

    private String   strErrLogFile  = null;
    /**
     * Holds exactly one selection: the resource key of the chosen error log level.
     */
    private String[] strErrLogLevelSelection = new String[1];  //initialize the size of the array

    private LdapAccess     ldapaccess  = null;
    private String   strSelection      = null;
    private String   strTaskName;
    private DirContext ctx = null;
    private IDSStatusManager statman;
    private UtResourceLoader resLoader;
    /**
     * Holds the last known server value of each setting under local key names. The save methods
     * compare against it and write only differences, then store the new value.
     */
    private Hashtable logAttributes = new Hashtable();

    /**
     * Selects between the Log Management entries (true) and the older configuration layout. It
     * starts as true.
     */
    private boolean isVersion6OrAbove = true;
    /**
     * Set by every save method that writes a change and read by the status messages. Nothing in
     * this class clears it.
     */
    private boolean boolSavedChanges     = false;

    //  These variables hold the values for the on page help
    //  of the  combo boxes.  They are initialized in
    //  initComboBoxVaraibles().
    private String m_sDaemonLogSizeThresholdOptions;
    private String m_sDaemonMaximumLogArchivesOptions;
    private String m_sDaemonAuditLogSizeThresholdOptions;
    private String m_sDaemonAuditMaximumLogArchivesOptions;
    private String m_sBulkloadLogSizeThresholdOptions;
    private String m_sBulkloadMaximumLogArchivesOptions;
    private String m_sConfigurationLogSizeThresholdOptions;
    private String m_sConfigurationMaximumLogArchivesOptions;
    private String m_sDB2LogSizeThresholdOptions;
    private String m_sDB2MaximumLogArchivesOptions;
    private String m_sLostAndFoundLogSizeThresholdOptions;
    private String m_sLostAndFoundMaximumLogArchivesOptions;
    private String m_sServerLogSizeThresholdOptions;
    private String m_sServerLogMaximumLogArchivesOptions;
    private String m_sAuditLogSizeThresholdOptions;
    private String m_sAuditLogMaximumLogArchivesOptions;

    //  This variable holds a default resource string value.
    private String defaultString;

    /**
     * Writes the DB2 CLI log settings that differ from logAttributes. This method posts no status
     * message. Its changes show up in the message of a later save through boolSavedChanges.
     */
    private void saveDB2LogAttributes()
    {
        int status = 0;

        ///////////////////////////////
        // SAVE DB2 LOG ATTRIBUTES
        //
        if(isVersion6OrAbove)
        {
            // Update the cli error DB2 log file name
            if((logAttributes.containsKey("DB2LOG")   == false) ||
                   (m_sCLIErrLogFile.compareTo((String)logAttributes.get("DB2LOG")) != 0))
            {
                // An empty or null name is never written. Clearing the field leaves both the
                // server entry and the cache unchanged.
                if(( m_sCLIErrLogFile!= null) && (!m_sCLIErrLogFile.equals("")))
                {
                    status = ldapaccess.setConfig("ibm-slapdlog",
                                                        m_sCLIErrLogFile,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    logAttributes.put("DB2LOG",m_sCLIErrLogFile);
                    boolSavedChanges = true ;

                }
            }

            //////////////////////////////////////////////////////////////////////////////
            // Update the DB2 log threshold.
            //
            int tmp;
            // Only settings that were read into logAttributes are compared and written. A
            // threshold the cache never held is never sent, whatever the field holds.
            if(logAttributes.containsKey("DB2LogThreshold"))
            {
                // Cached numeric settings must be stored as Integer, or this cast throws.
                tmp = ((Integer)logAttributes.get("DB2LogThreshold")).intValue();

                if(db2LogSizeThreshold != tmp)
                {
                    status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                        db2LogSizeThreshold,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    // Updating the cache after the write keeps a second save from resending the
                    // same value and setting boolSavedChanges again.
                    logAttributes.put("DB2LogThreshold", new Integer(db2LogSizeThreshold) );
                    boolSavedChanges = true ;
                }
            }

            ///////////////////////////////////////////////////////////////////////////////////////
            // Update the DB2 maximum number of log archives.
            //
            if(logAttributes.containsKey("DB2MaximumLogArchive"))
            {
                tmp =((Integer)logAttributes.get("DB2MaximumLogArchive")).intValue();

                if(db2MaximumLogArchives != tmp)
                {
                    status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                        db2MaximumLogArchives,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    logAttributes.put("DB2MaximumLogArchive", new Integer(db2MaximumLogArchives));
                    boolSavedChanges = true ;
                }
            }

            //////////////////////////////////////////////////////////////////////////////////////
            // Update the DB2 log archive path.
            //
            if((db2LogArchivePath != null) && (db2LogArchivePath.equals("") == false))
            {
                if((logAttributes.containsKey("DB2LogArchivePath") == false )||
                       (db2LogArchivePath.compareTo((String)logAttributes.get("DB2LogArchivePath")) != 0))
                {
                    status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                        db2LogArchivePath,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    logAttributes.put("DB2LogArchivePath",db2LogArchivePath);
                    boolSavedChanges = true ;
                }
            }
        }
        else
        {
            // Older servers keep the CLI error file as ibm-slapdclierrors on the RDBM backend
            // entry. They have no threshold, archive count or archive path to write.
            if((logAttributes.containsKey("DB2LOG")   == false) ||
                   (m_sCLIErrLogFile.compareTo((String)logAttributes.get("DB2LOG")) != 0))
            {
                if(( m_sCLIErrLogFile!= null) && (!m_sCLIErrLogFile.equals("")))
                {
                    status = ldapaccess.setConfig("ibm-slapdclierrors",
                                                        m_sCLIErrLogFile,
                                                        "cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration");
                    logAttributes.put("DB2LOG",m_sCLIErrLogFile);
                    boolSavedChanges = true ;
                }
            }
        }
    }

    /**
     * Writes changed server error log settings, then posts a completion message that reflects
     * every change saved so far on this instance.
     */
    private void saveServerLogAttributes()
    {
        int status = 0;

        //////
        // write out any server configuration changes made
        /////
        ///////////////////////////////
        // SAVE SERVER LOG ATTRIBUTES
        //
        if(isVersion6OrAbove)
        {
            if((logAttributes.containsKey("SRVERRLOG") == false) ||
                   (strErrLogFile.compareTo((String)logAttributes.get("SRVERRLOG")) != 0))
            {
                if(( strErrLogFile!= null) && (!strErrLogFile.equals("")))
                {
                    status |= ldapaccess.setConfig("ibm-slapdlog",
                                                         strErrLogFile,
                                                         "cn=ibmslapd, cn=Log Management, cn=Configuration");

                    logAttributes.put("SRVERRLOG",strErrLogFile);
                    boolSavedChanges = true ;
                }
            }

            // Maps the selected radio key to a one-letter level, ignoring case: optHigh gives "h",
            // optMedium gives "m", and any other key gives "l". strErrLogLevelSelection[0] starts
            // as null and must be set before saving.
            if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optHigh"))
                strSelection = "h";   //high
            else if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optMedium"))
                strSelection ="m";
            else
                strSelection ="l";

            if((logAttributes.containsKey("SRVERRLOGLEVEL") == false ) ||
                   (strSelection.compareTo((String)logAttributes.get("SRVERRLOGLEVEL")) != 0))
            {
                status |= ldapaccess.setConfig("ibm-slapdlogoptions",
                                                     strSelection,
                                                     "cn=ibmslapd, cn=Log Management, cn=Configuration");
                logAttributes.put("SRVERRLOGLEVEL",strSelection);
                boolSavedChanges = true ;
            }

            //////////////////////////////////////////////////////////////////////////////////
            // Update the server log threshold.
            if(logAttributes.containsKey("ServerLogThreshold"))
            {
                int tmp = ((Integer)logAttributes.get("ServerLogThreshold")).intValue();
                if(serverLogSizeThreshold != tmp )
                {
                    status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                        serverLogSizeThreshold,
                                                        "cn=ibmslapd, cn=Log Management, cn=Configuration" );
                    logAttributes.put("ServerLogThreshold", new Integer(serverLogSizeThreshold) );
                    boolSavedChanges = true ;
                }
            }

            /////////////////////////////////////////////////////////////////////////////////////
            // Update the number of archived server log files.
            //
            if(logAttributes.containsKey("ServerLogMaximumLogArchive") == true )
            {
                int tmp = ((Integer)logAttributes.get("ServerLogMaximumLogArchive")).intValue();
                if(serverMaximumLogArchives != tmp)
                {
                    status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                        serverMaximumLogArchives,
                                                        "cn=ibmslapd, cn=Log Management, cn=Configuration");
                    logAttributes.put("ServerLogMaximumLogArchive", new Integer(serverMaximumLogArchives));
                    boolSavedChanges = true ;
                }
            }

            /////////////////////////////////////////////////////////////////////////////////////////////
            // Update the server log archive path.
            //
            if((serverLogArchivePath != null) && (serverLogArchivePath.equals("") == false))
            {
                status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                    serverLogArchivePath,
                                                    "cn=ibmslapd, cn=Log Management, cn=Configuration" );
                logAttributes.put("ServerLogArchivePath", serverLogArchivePath);
                boolSavedChanges = true ;
            }
        }
        ///////////////////////////////
        // SAVE SERVER LOG ATTRIBUTES (servers older than version 6)
        //
        else
        {
            // Set Server error logging name

            if((logAttributes.containsKey("SRVERRLOG") == false) ||
                   (strErrLogFile.compareTo((String)logAttributes.get("SRVERRLOG")) != 0))
            {
                if(( strErrLogFile!= null) && (!strErrLogFile.equals("")))
                {
                    // Older servers keep the error log and its level (ibm-slapdsysloglevel)
                    // directly on cn=Configuration instead of under Log Management.
                    status |= ldapaccess.setConfig("ibm-slapderrorlog",
                                                         strErrLogFile,
                                                         "cn=Configuration");
                    logAttributes.put("SRVERRLOG",strErrLogFile);
                    boolSavedChanges = true ;
                }
            }


            // set the Error Log Level
            if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optHigh"))
                strSelection = "h";   //high
            else if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optMedium"))
                strSelection ="m";
            else
                strSelection ="l";

            if((logAttributes.containsKey("SRVERRLOGLEVEL") == false ) ||
                   (strSelection.compareTo((String)logAttributes.get("SRVERRLOGLEVEL")) != 0))
            {
                status |= ldapaccess.setConfig("ibm-slapdsysloglevel",
                                                     strSelection,
                                                     "cn=Configuration");
                logAttributes.put("SRVERRLOGLEVEL",strSelection);
                boolSavedChanges = true ;
            }
        }
        // boolSavedChanges is never reset in this class. Changes saved earlier by another save
        // method on this instance also produce the "saved changes" message here.
        if (!boolSavedChanges)
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
        else
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
    }


    /**
     * Writes changed lost-and-found (replication) log settings. It posts no status message, only
     * setting boolSavedChanges.
     */
    private void saveLostAndFoundLogAttributes()
    {
        int status = 0;

        //////
        // write out any configuration changes made to the lost and found log.
        /////
        ///////////////////////////////
        // SAVE LOST AND FOUND LOG ATTRIBUTES
        //

        if((logAttributes.containsKey("LOSTANDFOUNDLOG") == false) ||
               (m_slostAndFoundLogFile.compareTo((String)logAttributes.get("LOSTANDFOUNDLOG")) != 0))
        {
            if((m_slostAndFoundLogFile!= null)  &&  (!m_slostAndFoundLogFile.equals("")))
            {
                status = ldapaccess.setConfig("ibm-slapdlog",
                                                    m_slostAndFoundLogFile,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LOSTANDFOUNDLOG",m_slostAndFoundLogFile);
                boolSavedChanges = true ;
            }
        }

        //////////////////////////////////////////////////////////////////////////////////
        // Update the Lost and Found log threshold.
        if(logAttributes.containsKey("LostAndFoundThreshold"))
        {
            int tmp = ((Integer)logAttributes.get("LostAndFoundThreshold")).intValue();

            if(lostAndFoundLogSizeThreshold != tmp)
            {
                status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                    lostAndFoundLogSizeThreshold,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LostAndFoundThreshold", new Integer(lostAndFoundLogSizeThreshold) );
                boolSavedChanges = true ;
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////
        // Update the number of archived Lost and Found log files.
        //
        if(logAttributes.containsKey("LostAndFoundMaximumLogArchives"))
        {
            int tmp =((Integer)logAttributes.get("LostAndFoundMaximumLogArchives")).intValue();

            if(lostAndFoundMaximumLogArchives != tmp)
            {
                status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                    lostAndFoundMaximumLogArchives,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LostAndFoundMaximumLogArchives", new Integer(lostAndFoundMaximumLogArchives));
                boolSavedChanges = true ;
            }
        }

        //////////////////////////////////////////////////////////////////////////////////////
        // Update the Lost and Found log archive path.
        //
        if((lostAndFoundLogArchivePath != null) && (lostAndFoundLogArchivePath.equals("") == false))
        {
            if((logAttributes.containsKey("LostAndFoundArchivePath") == false) ||
                   (lostAndFoundLogArchivePath.compareTo((String)logAttributes.get("LostAndFoundArchivePath")) != 0))
            {
                status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                    lostAndFoundLogArchivePath,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LostAndFoundArchivePath",lostAndFoundLogArchivePath);
                boolSavedChanges = true ;
            }
        }
    }

    /**
     * Writes changed configuration tool log settings and posts the completion messages.
     */
    private void saveConfigurationToolAttributes()
    {
        int status = 0;

        //////
        // write out any configuration changes made to the configuration log.
        /////
        ///////////////////////////////
        // SAVE CONFIGURAITON TOOL LOG ATTRIBUTES
        //
        if((logAttributes.containsKey("CONFTOOLLOG") == false) ||
               (m_sconfigurationLogFile.compareTo((String)logAttributes.get("CONFTOOLLOG")) != 0))
        {
            if((m_sconfigurationLogFile!= null) && (!m_sconfigurationLogFile.equals("")))
            {
                status = ldapaccess.setConfig("ibm-slapdlog",
                                                    m_sconfigurationLogFile,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("CONFTOOLLOG",m_sconfigurationLogFile);
                boolSavedChanges = true ;
            }
        }


        //////////////////////////////////////////////////////////////////////////////////
        // Update the configuration tool log threshold.
        if(logAttributes.containsKey("ConfigurationToolThreshold"))
        {
            int tmp = ((Integer)logAttributes.get("ConfigurationToolThreshold")).intValue();
            if(configurationToolsLogSizeThreshold != tmp )
            {
                status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                    configurationToolsLogSizeThreshold,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("ConfigurationToolThreshold", new Integer(configurationToolsLogSizeThreshold) );
                boolSavedChanges = true ;
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////
        // Update the number of archived configuration tool log files.
        //
        if(logAttributes.containsKey("ConfigurationToolMaximumLogArchives") == true )
        {
            int tmp = ((Integer)logAttributes.get("ConfigurationToolMaximumLogArchives")).intValue();
            if(configurationToolsMaximumLogArchives != tmp)
            {
                status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                    configurationToolsMaximumLogArchives,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("ConfigurationToolMaximumLogArchives", new Integer(configurationToolsMaximumLogArchives));
                boolSavedChanges = true ;
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Update the configuration log archive path.
        //
        if((configurationToolsLogArhivePath != null) && (configurationToolsLogArhivePath.equals("") == false))
        {
            if((logAttributes.containsKey("ConfigurationToolArchivePath") == false) ||
                   (configurationToolsLogArhivePath.compareTo((String)logAttributes.get("ConfigurationToolArchivePath")) != 0))
            {
                status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                    configurationToolsLogArhivePath,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("ConfigurationToolArchivePath",configurationToolsLogArhivePath);
                boolSavedChanges = true ;
            }
        }

        if (!boolSavedChanges){
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
        }

        if (boolSavedChanges) {
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
        }


        // status holds only the result of the last setConfig call that used "=". The restart
        // message is posted in addition to the saved or no-update message, not instead of it.
        if (status != 0){
            statman.putSuccessCompletion(strTaskName, resLoader.format("ERROR_NEED_ADMIN_RESTART"));
        }

    }
    ///////////////
    ///////////////

    //
    // This method attempts to retieve the supported audit version from the server.
    // If the server returns the attribute, it sets the global variable
    // boolAuditVersion to true
    //
    public int getMaxAuditSupportedVersion (LdapContext ctx)
    {
        Attribute aCurrAttr = null;
        Attributes Attrs = null;
        if (ctx == null)
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }

        try
        {
            // An empty name addresses the root DSE.
            Attrs = ctx.getAttributes("");  // empty string gets the rootDSE
        }
        catch (OperationNotSupportedException e)
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }
        catch (Exception e)
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }

        aCurrAttr = Attrs.get("ibm-supportedAuditVersion");
        if (aCurrAttr == null)  // then we don't know version so return default version
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }

        // This is set as soon as the attribute exists, before parsing. A value such as "3.1" fails
        // to parse and returns 1, but boolAuditVersion stays true.
        boolAuditVersion = true;  // ok we at least got a valid one so show the group boxes
        try
        {
            // The first value must be a decimal String. For example, "2" returns 2. A non-String
            // value or non-numeric text falls back to IBM_DEFAULT_AUDIT_VERSION.
            Integer tmpInt = new Integer((String)aCurrAttr.get());
            return tmpInt.intValue();
        }
        catch (Exception e)
        {
            IDSTrace.logError( "Error: cannot recognize server returned value : " + e); // use generic msg
            return IBM_DEFAULT_AUDIT_VERSION;
        }
    }

    /**
     * Sets the checkbox flags from root DSE OIDs. A null context throws, and the catch turns it
     * into all flags false.
     */
    public void readSupportedCapabilities(LdapContext ctx)
        //        read from rootDSE in capabilities attributeType : "ibm-supportedcapabilities" and "supportedextension"
        //        needs to iterate and see if all the oids are present
        //         "1.3.18.0.2.32.40" compare operation
        //         "1.3.18.0.2.12.50" evalGroup extOp
        //         "1.3.18.0.2.10.21" grpCntrl
    {
        Attributes Attrs = null;
        Enumeration lEnum;
        String attr[] = { "ibm-supportedcapabilities", "supportedextension", "supportedcontrol"};

        try
        {

            // The attributes are walked in the order capabilities, supportedcontrol,
            // supportedextension (attr[0], attr[2], attr[1]). Flags are only ever set to true
            // here, so a flag set by an earlier successful call stays true.
            Attrs = ctx.getAttributes("", attr);  // get attributes from RootDSE
            Object obj = Attrs.get(attr[0]);
            lEnum = ((Attribute) obj).getAll();
            while (lEnum.hasMoreElements())
            {
                String tmp = (String) lEnum.nextElement();
                setCompareVisibility(tmp);
            }

            obj = Attrs.get(attr[2]);
            lEnum = ((Attribute) obj).getAll();
            while (lEnum.hasMoreElements())
            {
                String tmp = (String) lEnum.nextElement();
                setGrpCtlVisibility(tmp);
            }

            obj = Attrs.get(attr[1]);
            lEnum = ((Attribute) obj).getAll();
            while (lEnum.hasMoreElements())
            {
                String tmp = (String) lEnum.nextElement();
                setGrpEvalExOpVisibility(tmp);
            }
        }

        catch (OperationNotSupportedException e)
        {
            boolCompare          = false;
            boolGroupControl     = false;
            boolGroupEvalExOp    = false;
            boolShowCompareChkBox      = false;
            boolShowGrpCtlChkBox       = false;
            boolShowGrpEvalExOpChkBox  = false;
        }
        catch (Exception e)
        {
            // A root DSE without any one of the three attributes makes getAll throw on null, which
            // lands here. Every flag is cleared, including any checkbox flag already set by an
            // earlier loop, so a server lacking supportedcontrol also hides the compare checkbox.
            boolCompare          = false;
            boolGroupControl     = false;
            boolGroupEvalExOp    = false;
            boolShowCompareChkBox      = false;
            boolShowGrpCtlChkBox       = false;
            boolShowGrpEvalExOpChkBox  = false;
        }
    }

    /**
     * Each visibility check needs an exact, case-sensitive match of the whole OID value.
     */
    private void setCompareVisibility(String tmp)
    {
        if (tmp.equals("1.3.18.0.2.32.40"))    boolShowCompareChkBox       = true;
    }

    private void setGrpCtlVisibility(String tmp)
    {
        if (tmp.equals("1.3.18.0.2.10.21"))    boolShowGrpCtlChkBox        = true;
    }

    private void setGrpEvalExOpVisibility(String tmp)
    {
        if (tmp.equals("1.3.18.0.2.12.50"))    boolShowGrpEvalExOpChkBox   = true;
    }

    public boolean isNewLogManagementOIDExists(LdapContext ctx)
    {
        Attributes globalAttributes = null;
        Attribute aCurrAttr = null;
        String attr[] = { "ibm-enabledcapabilities" };

        if (ctx == null)
        {
            return false;
        }

        try
        {

            globalAttributes = ctx.getAttributes("", attr);  // get attributes from RootDSE
            aCurrAttr= globalAttributes.get(attr[0]);
        }

        catch (OperationNotSupportedException e)
        {
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        // An absent ibm-enabledcapabilities counts as support and returns true. Only a present
        // attribute without the OID gives false. Attribute.contains compares values with equals,
        // so the match is case-sensitive.
        if(aCurrAttr!= null)
        {
            if(!(aCurrAttr.contains("1.3.18.0.2.32.41")))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the ctx field, not a parameter. A null field throws inside the first try and returns
     * false. An absent attribute also gives false, the opposite default from
     * isNewLogManagementOIDExists. The OID match ignores case.
     */
    public boolean isProxyCapabilityEnabled()
    {
        Attribute aCurrAttr = null;
        Attributes globalAttributes = null;
        String attr[] = { "ibm-enabledcapabilities" };
        try
        {
            globalAttributes = ctx.getAttributes("", attr);  // get attributes from RootDSE
        }
        catch (Exception e)
        {
            return false;           //  in case of an exception, just dont display the new
            // proxy log.
        }

        if (globalAttributes != null)
        {
            aCurrAttr= globalAttributes.get(attr[0]);
        }
        try
        {
            if(aCurrAttr != null)
            {
                NamingEnumeration enum2 = aCurrAttr.getAll();
                while (enum2.hasMoreElements())
                {
                    String tmp = (String) enum2.next();
                    if(tmp.equalsIgnoreCase("1.3.18.0.2.32.49"))   //  proxy capability OID
                    {
                        return true;
                    }
                }
            }

        }
        catch (NamingException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns the first vendorversion value as text. It returns null when the attribute is
     * missing, the read fails or ctx is null.
     */
    private String getServerVersion(LdapContext ctx)
    {
        Attributes globalAttributes = null;
        Attribute aCurrAttr = null;
        String attr[] = { "vendorversion" };

        try
        {
            globalAttributes = ctx.getAttributes("", attr);  // get attributes from RootDSE
            aCurrAttr = globalAttributes.get(attr[0]);

            if (aCurrAttr == null)
                return null;

            String serverVersion = aCurrAttr.get().toString();
            return serverVersion;
        }
        catch (OperationNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives all sixteen help strings the same value. defaultString must be set first, or they all
     * become null.
     */
    private void initComboBoxVaraibles()
    {
        m_sDaemonLogSizeThresholdOptions               = defaultString;
        m_sDaemonMaximumLogArchivesOptions             = defaultString;
        m_sDaemonAuditLogSizeThresholdOptions          = defaultString;
        m_sDaemonAuditMaximumLogArchivesOptions        = defaultString;
        m_sDB2LogSizeThresholdOptions                  = defaultString;
        m_sDB2MaximumLogArchivesOptions                = defaultString;
        m_sLostAndFoundLogSizeThresholdOptions         = defaultString;
        m_sLostAndFoundMaximumLogArchivesOptions       = defaultString;
        m_sServerLogSizeThresholdOptions               = defaultString;
        m_sServerLogMaximumLogArchivesOptions          = defaultString;
        m_sAuditLogSizeThresholdOptions                = defaultString;
        m_sAuditLogMaximumLogArchivesOptions           = defaultString;
        m_sBulkloadLogSizeThresholdOptions             = defaultString;
        m_sBulkloadMaximumLogArchivesOptions           = defaultString;
        m_sConfigurationLogSizeThresholdOptions        = defaultString;
        m_sConfigurationMaximumLogArchivesOptions      = defaultString;
    }
}
