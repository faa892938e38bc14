/*
 * Supplies the two HTML texts of the introduction panel: a summary of what is configured on the
 * associated instance, and an instruction telling the user what to do next. All the work happens
 * in initBean, which needs m_utm to be set first. It reads the status of the instance's database,
 * administrator DN and password, records which are configured in three flags and fills a localised
 * status message. It then chooses the instruction from those flags and the server kind, hides
 * Image1 when nothing remains to do, and refreshes the panel.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

public class IntroductionPanelBean implements DataBean, TaskActionListener{
    /**
     * HTML-wrapped status text that initBean builds from a parameterised message.
     */
    private String m_sCurrentConfiguration;
    private String m_sInstructionString;

    /**
     * These flags are set only to true, within initBean, and nothing resets them, so a second call
     * keeps any earlier true values.
     */
    private boolean isDatabaseConfigured = false;
    private boolean isAdminDNConfigured = false;
    private boolean isAdminPWDConfigured = false;

    //Required for getUTM() and getUC() methods
    protected UserTaskManager m_utm;
    protected UserContext user;
    private MsgConsole Message;

    /** Set the component's current state
     * @param str current configuration
     */

    public void setCurrentConfiguration(String str) throws IllegalUserDataException{

        m_sCurrentConfiguration = str;
    }

    /** Returns the component's current configuration
     */
    public String getCurrentConfiguration() {
        return m_sCurrentConfiguration;
    }

    /** Set the component's reconfigure instructions
     * @param str the instruction string
     */
    public void setInstructionString(String str) throws IllegalUserDataException{
        m_sInstructionString = str;
    }

    /** Returns the component's instruction string
     */
    public String getInstructionString() {
        return m_sInstructionString;
    }

     /* interface com.ibm.ui.framework.DataBean*/
    /** Returns the restriction capabilities of this bean; none are defined.
     * @return null
     */
    public Capabilities getCapabilities(){
        return null;
    }

    //Returns the UserTaskManager object
    public UserTaskManager getUTM() {
        return m_utm;
    }

    //Set the UserTaskManager object of the bean
    public void setUTM(UserTaskManager um) {
        m_utm = um;
    }

    //Returns the UserContext object associated with the bean
    public UserContext getUC() {
        return user;
    }

    //Set the UserContext object of the bean
    public void setUC(UserContext uc) {
        user = uc;
    }

    public void load() {
    	
    }

    public void initBean() {

        try {
            // When MsgConsole cannot be built from a null context, a CmUser is substituted and the
            // console is rebuilt.
            Message = new MsgConsole(getUC());
        }
        catch(NullPointerException npe) {
            setUC(new CmUser());
            Message = new MsgConsole(getUC());
        }
        // g11n requirements for having the message piped to the proper place
        String isCFG = Message.getValue("CONFIGURED");
        String notCFG = Message.getValue("NOT_CONFIGURED");
        // The full status, including database lines, is built only for a non-proxy instance with
        // an RDBM installed; every other case uses the shorter four-value message.
        if(XUtils.isRDBMInstalled() && !XUtils.isProxyServer(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE))
        {
            // load the current status of displayed panel
            // update current configuration shown in the introduction panel
            String[] params = new String[] {
                    Ldapxcfg.XCFG_ASSOCIATED_INSTANCE,
                    Message.getValue("DIRECTORY_SRV"),
                    "",
                    "",
                    "",
                    ""
                };
            // Each status value becomes the configured word followed by the value in parentheses,
            // and a null result yields the not-configured word instead.
            String dbInstance = XUtils.getDBInstance(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
            if(dbInstance != null)
            {
                params[2] = isCFG + " (" + dbInstance + ")";
            }
            else params[2] = notCFG;

            // Only the database name, not the database instance, counts toward
            // isDatabaseConfigured; for example, a name mydb gives params[3] as isCFG followed by
            // " (mydb)".
            String dbName = XUtils.getInstanceDBName(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
            if(dbName != null)
            {
                isDatabaseConfigured = true;
                params[3] = isCFG + " (" + dbName + ")";
            }
            else params[3] = notCFG;

            StringBuffer buf = new StringBuffer("");

            // A zero return from getAdminDN means the DN was read into buf and is shown; any other
            // code marks the DN as not configured.
            if (LibInstUtils.getAdminDN(buf, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 0) {
                params[4] =  isCFG + " (" + buf.toString() + ")";
                isAdminDNConfigured = true;
            }
            else {
                params[4] = notCFG;
            }

            // The password itself is never displayed; only the zero return code matters, and the
            // buffer is thrown away.
            if (LibInstUtils.getAdminPW(new StringBuffer(""), Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 0) {
                params[5] = isCFG;
                isAdminPWDConfigured = true;
            }
            else {
                params[5] = notCFG;
            }


            String tmpStatus = Message.getParamString("INTRODUCTION_STATUS_DIR_SERVER",params);
            this.setCurrentConfiguration(XUtils.envelopeHTML(tmpStatus));
        }
        else {
           // load the current status of displayed panel
           // update current configuration shown in the introduction panel
            String[] params = new String[] {
                    Ldapxcfg.XCFG_ASSOCIATED_INSTANCE,
                    XUtils.isProxyServer(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)?
                    Message.getValue("PROXY_SRV"):
                    Message.getValue("DIRECTORY_SRV"),
                    "",
                    ""
                };

                // In this branch the second value names either a proxy or a directory server, and
                // only the DN and the password are reported.
                StringBuffer buf = new StringBuffer("");

                if (LibInstUtils.getAdminDN(buf, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 0) {
                    params[2] =  isCFG + " (" + buf.toString() + ")";
                    isAdminDNConfigured = true;
                }
                else {
                    params[2] = notCFG;
                }

                if (LibInstUtils.getAdminPW(new StringBuffer(""), Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 0) {
                    params[3] = isCFG;
                    isAdminPWDConfigured = true;
                }
                else {
                    params[3] = notCFG;
                }


                String tmpStatus = Message.getParamString("INTRODUCTION_STATUS_PXY_SERVER",params);
                this.setCurrentConfiguration(XUtils.envelopeHTML(tmpStatus));

        }

        // determine the instruction
        if(XUtils.isProxyServer(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)){
               // For a proxy, a configured DN and password leave nothing to do, so the instruction
               // is empty and Image1 is hidden; otherwise INSTRUCTION_2 is shown.
               if (isAdminDNConfigured && isAdminPWDConfigured) {
                // if everything is configured then hide the image
                this.setInstructionString("");
                m_utm.setShown("Image1",false);
               }
               else {
                 String tmpString = Message.getValue("INSTRUCTION_2");
                 this.setInstructionString(XUtils.envelopeHTML(tmpString));
               }
        }
        else {
            // A missing RDBM takes precedence over the flags: INSTRUCTION_4 is shown and Image1 is
            // hidden even when the DN or password is missing.
            if (!XUtils.isRDBMInstalled()) {
                String tmpString = Message.getValue("INSTRUCTION_4");
                this.setInstructionString(XUtils.envelopeHTML(tmpString));
                m_utm.setShown("Image1",false);
            }
            else if (isAdminDNConfigured && isAdminPWDConfigured && isDatabaseConfigured) {
                // if everything is configured then hide the image
                String tmpString = Message.getValue("INSTRUCTION_3");
                this.setInstructionString(XUtils.envelopeHTML(tmpString));
                m_utm.setShown("Image1",false);
            }
            else {
                // If any of the database, DN or password is missing, Image1 stays visible and
                // INSTRUCTION_1 is shown.
                String tmpString = Message.getValue("INSTRUCTION_1");
                this.setInstructionString(XUtils.envelopeHTML(tmpString));
            }
        }


        // The refresh makes the displayed elements show the configuration and instruction strings
        // just set.
        m_utm.refreshAllElements();

    }

    /**
     * No input is validated, and actionPerformed and save ignore their calls, so the bean only
     * displays status.
     */
    public void verifyChanges() {}

    public void actionPerformed(TaskActionEvent taskactionevent) {}

    public void save() {}
}
