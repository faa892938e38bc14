/*
 * Backs a panel that changes the administrator password of the associated directory instance. The
 * hosting task manager and user context are injected through setUTM and setUC. initBean must run
 * before verifyChanges, because it creates the MsgConsole and resets both password fields to empty
 * strings. verifyChanges refuses to proceed while the instance is running. It then checks the two
 * entries for blanks, for equality and against the configured password policy, and only then
 * writes the new password and, when needed, a default administrator DN.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.cfg.LibPwdUtils;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.MissingResourceException;

public class ChgAdminPwdPanelBean implements DataBean {
    /**
     * First and confirmation password entries; initBean sets both to empty strings, so the length
     * checks in verifyChanges see non-null values.
     */
    private String m_sPassword1 = null;
    private String m_sPassword2 = null;

    //Required for getUTM() and getUC() methods
    protected UserTaskManager m_utm;
    protected UserContext user;
    /**
     * Message console for resource lookups and dialogs; it is created only in initBean, so every
     * method that uses it needs initBean to have run first.
     */
    protected MsgConsole Message;


    /** Returns the restriction capabilities of this bean; none are defined.
     * @return null
     */

    public Capabilities getCapabilities() { return null; }
    //Returns the UserTaskManager object
    public UserTaskManager getUTM() { return m_utm; }

    //Set the UserTaskManager object of the bean
    public void setUTM(UserTaskManager um) {
        m_utm = um;
    }

    //Returns the UserContext object associated with the bean
    public UserContext getUC() { return user; }

    //Set the UserContext object of the bean
    public void setUC(UserContext uc) {
        user = uc;
    }

    /**
     * Returns true for null, because the NullPointerException from trim is caught, and for the
     * empty string; a string of only spaces returns false because the empty-string comparison uses
     * the untrimmed value.
     */
    public boolean checkIfNull(String aString)
    {
        boolean result = false;
        try {
            if (aString.trim().equals(null) ||
                aString.compareTo("") == 0) {
                result = true;
            }
        }
        catch(NullPointerException npe) {
            result = true;
        }

        return result;
    }

    /**
     * Returns false and shows an error dialog when querySlapdStatus reports the instance running,
     * so the password is changed only on a stopped server; a missing message resource suppresses
     * the dialog but still yields false.
     */
    public boolean verifyStart()
    {

        int status;
        boolean result = true;
        // get the status of the server, 1 means it is running
        status = LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

        if (status == 1) {
            try {
                String warningMessage = Message.getValue("ServerToBeStopped");
                String title = m_utm.getCaptionText(ChgAdminPwdPanel.AUIML_MAIN_PANEL);
                Message.displayMsg(warningMessage, title, MsgConsole.ERROR, m_utm);
            }
            catch(MissingResourceException mre) {

            }
            result = false;
        }
        return result;
    }

    public void verifyChanges() {
        // A running server rejects the whole change by throwing before any panel value is stored
        // or checked.
        if (verifyStart() == false) {
            throw new IllegalUserDataException();
        }

        try {
        // Copies the panel's current values into the bean through its setters; a
        // NullPointerException here is ignored, which leaves the earlier field values in place.
        m_utm.storeAllElements();
        }
        catch(NullPointerException npe) {

        }

        // The password has to be verified in the following sequence:
        //   1. check if blanks.
        //   2. check if same entry.
        boolean allNotBlank =  ((m_sPassword1.length() > 0) &
                (m_sPassword2.length() > 0));

        // The non-short-circuit & evaluates both lengths; the mismatch and policy path runs only
        // when both entries are non-empty, otherwise the blank-field branch is taken.
        if (allNotBlank) {
            if (m_sPassword1.equals(m_sPassword2) == false) {

                throw new IllegalUserDataException(Message.msgString("MismatchingPasswords"));
            }
            else {
                // verify password complexity policy for admin pwd.
                // first check if the pw policy is on
                if (LibInstUtils.isConfigPwdPolicyOn(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)) {
                    // password minimum length
                    int ml = LibInstUtils.getPwdMinLength(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
                    // A limit of zero or less disables this check; for example, with ml at 8 the
                    // six-character password abc123 fails and the message receives the parameter
                    // "8".
                    if (ml > 0 && m_sPassword1.length() < ml) {
                        throw new IllegalUserDataException(Message.getParamString("IDSDNPW_PWD_TOO_SHORT",
                                new String[] {ml+""}));
                    }

                    // password minimum alpha characters
                    int ma = LibInstUtils.getPwdMinAlphaChars(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
                    // Each following rule is likewise skipped when its limit is zero or negative,
                    // and the first failing rule throws, so a password that breaks several rules
                    // reports only the earliest one.
                    if (ma > 0) {
                        if (LibPwdUtils.verifyMinAlphaChars(m_sPassword1,ma) == false) {
                            throw new IllegalUserDataException(Message.getParamString("IDSDNPW_PWD_ALPHATOO_SHORT",
                                    new String[] {ma+""}));
                        }
                    }

                    // password minimum non-alpha characters
                    int mo = LibInstUtils.getPwdMinOtherChars(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
                    if (mo > 0) {
                        if (LibPwdUtils.verifyMinOtherChars(m_sPassword1,mo) == false) {
                            throw new IllegalUserDataException(Message.getParamString("IDSDNPW_PWD_OTHERTOO_SHORT",
                                    new String[] {mo+""}));
                        }
                    }

                    // password maximum repeated characters
                    int mx = LibInstUtils.getPwdMaxRepeatedChars(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
                    if (mx > 0) {
                        if (LibPwdUtils.verifyMaxRepeatedChars(m_sPassword1,mx) == false) {
                            throw new IllegalUserDataException(Message.getParamString("IDSDNPW_PWD_REPEATED_BAD",
                                    new String[] {mx+""}));
                        }
                    }

                    // password minimum different characters
                    int md = LibInstUtils.getPwdMinDiffChars(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

                    StringBuffer buf = new StringBuffer("");
                    // The minimum-different-characters rule compares against the currently stored
                    // admin password, so it applies only when getAdminPW reads that password with
                    // return code 0.
                    if (LibInstUtils.getAdminPW(buf, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 0) {
                        if (md > 0) {
                            if (LibPwdUtils.verifyMinDiffChars(m_sPassword1,buf.toString(),md) == false) {
                                throw new IllegalUserDataException(Message.getParamString("IDSDNPW_PWD_PREV_MATCHING",
                                        new String[] {md+""}));
                            }
                        }
                    }


                } // end verify password complexity

                // Any nonzero return from setAdminPW counts as failure and is raised as an
                // IllegalUserDataException with no further changes.
                if (LibInstUtils.setAdminPW(m_sPassword1, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) != 0) {
                    String errMsg = Message.msgString("ADMIN_PWD_NOT_CONFIGURED");
                    throw new IllegalUserDataException(errMsg);
                }
                else {
                    // try to collect the admin dn from cfg file if any
                    try {
                        StringBuffer buffer = new StringBuffer("");
                        // When getAdminDN returns 16, the DN is set to cn=root; any exception from
                        // reading or writing the DN is swallowed, so a successful password change
                        // is still reported.
                        if (LibInstUtils.getAdminDN(buffer, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 16) {

                            // set the default value to cn=root
                            LibInstUtils.setAdminDN("cn=root", Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
                        }
                    } catch (Exception e) {
                        // gracefully pass thru'
                    }

                    String msg = Message.msgString("ADMIN_PWD_CONFIGURED");
                    // The success dialog takes its caption from the element named Main, while the
                    // running-server warning uses the panel constant.
                    String title = m_utm.getCaptionText("Main");
                    Message.displayMsg(msg, title, MsgConsole.INFO, m_utm);
                }
            }
        }
        else {


            try {
                // Only a MissingResourceException from the message lookup is caught here; the
                // IllegalUserDataException itself propagates to the framework.
                throw new IllegalUserDataException(Message.msgString("BlankField"));
            }
            catch(MissingResourceException mre) {

            }
        }

    }

    /**
     * Nothing happens at save time, because the password is already written during verifyChanges.
     */
    public void save() {
    }
    public String getPassword1() {
        return m_sPassword1;
    }
    public void setPassword1(String str) throws IllegalUserDataException{

        m_sPassword1 = str;
    }
    public String getPassword2() {
        return m_sPassword2;
    }
    public void setPassword2(String str) throws IllegalUserDataException{

        m_sPassword2 = str;
    }
    public void load() {

    }

    public void initBean()
    {
        try {
     	    // If constructing MsgConsole throws NullPointerException, a new CmUser replaces the
     	    // context and the console is built again with it.
     	    Message = new MsgConsole(getUC());
        }
        catch(NullPointerException npe) {
            setUC(new CmUser());
     	    Message = new MsgConsole(getUC());
        }
	    m_sPassword2 = "";
        m_sPassword1 = "";
    }
}
