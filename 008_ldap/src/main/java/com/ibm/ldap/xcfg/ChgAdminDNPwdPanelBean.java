/*
 * Holds and applies the administrator DN entered on the change-admin-DN panel. initBean reads the
 * current DN from the associated instance, falling back to cn=root when the read fails.
 * verifyChanges runs only while the server is stopped; it stores the panel fields into the bean,
 * checks that the DN has a non-blank attribute before its first '=' and a value after it, and
 * writes it to the instance. Failures reach the framework as IllegalUserDataException carrying a
 * message from the MsgConsole.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.MissingResourceException;

/**
 * Manages bean.
 * Stores data from GUI.
 */


public class ChgAdminDNPwdPanelBean implements DataBean
{
    /**
     * Administrator DN as edited on the panel; setAdminDN keeps it trimmed.
     */
    private String      m_sAdminDN = null;

    protected UserTaskManager    m_utm;
    protected UserContext      user;
    protected MsgConsole Message;

    /** Get the capabilities of the DataBean
     *  @return null (capabilities not used)
     */
    public Capabilities getCapabilities()
    {
        return null;
    }

    public UserTaskManager getUTM()
    {
        return m_utm;
    }

    public void setUTM(UserTaskManager utm)
    {
        m_utm = utm;
    }

    public UserContext getUC()
    {
        return user;
    }

    public void setUC(UserContext uc)
    {
        user = uc;
    }

    /**
     * Returns true for a null or zero-length string; a string of spaces counts as non-empty here.
     */
    private boolean checkIfNull(String s ) {

        try {
            if ((s.trim().equals(null))||(s.length() <= 0))
            {
                return true;
            }
            return false;
        }
        catch (NullPointerException e)

        {
            return true;
        }
    }

    /**
     * Accepts a DN whose first '=' is at index 1 or later, with non-blank text before it and a
     * non-empty value after it; for example "cn=root" finds '=' at 2 and passes, while "=root" and
     * "cn=" fail.
     */
    private boolean checkAdminDNValid() {

        String sComma = "=";
        int iComma = 0;

        String sAdminDN = m_sAdminDN.trim();

        if( checkIfNull (sAdminDN) )
            return false;

        try {


            iComma = m_sAdminDN.indexOf(sComma , 0);


            if (iComma < 1) {

                return false;
            }

            if (checkIfNull(sAdminDN.substring(0, iComma).trim()))
                return false;

            if (!checkIfNull(sAdminDN.substring(iComma+1,sAdminDN.length())))
                return true;
            else {

                return false;
            }


        }
        catch (Exception e) {

            return false;
        }


    }

    /**
     * Returns false, after showing an error, when the associated instance reports that it is
     * running.
     */
    private boolean verifyStart()
    {

      // 1 means the server is running
      if (LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 1)
      {
        try {
          MsgConsole.displayMsg(Message.getValue("ServerToBeStopped"), m_utm.getCaptionText(ChgAdminDNPwdPanel.AUIML_MAIN_PANEL), MsgConsole.ERROR, m_utm);
        }
        catch (MissingResourceException e)
        {
        	e.printStackTrace();
        }

        return false;
      }

      return true;

    }

    /** Verify user entered data before storing it.
     *  @exception IllegalUserDataException thrown if user entered data could
     *             not be accepted
     */
    public void verifyChanges() {

        // The DN is written only while the server is stopped; otherwise the framework receives
        // IllegalUserDataException.
        if (!verifyStart())
            throw( new IllegalUserDataException());

        try {
            // Copies the panel field values into the bean, so m_sAdminDN holds what the user typed
            // before it is checked.
            m_utm.storeAllElements();}

        catch (NullPointerException npe) {

            npe.printStackTrace();
        }

        if (m_sAdminDN.length() > 0) {

            if (checkAdminDNValid()) {

                // A non-zero return code from writing the DN becomes the ADMIN_DN_NOT_CONFIGURED
                // error, and the success message is not shown.
                int iRC = LibInstUtils.setAdminDN(m_sAdminDN, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
                if (iRC != 0) {

                    throw (new IllegalUserDataException(Message.msgString("ADMIN_DN_NOT_CONFIGURED")));
                }

                MsgConsole.displayMsg(Message.msgString("ADMIN_DN_CONFIGURED"), m_utm.getCaptionText(ChgAdminDNPwdPanel.AUIML_MAIN_PANEL), MsgConsole.INFO, m_utm);
            }
            else {

                throw (new IllegalUserDataException(Message.msgString("InvalidDN")));
            }
        }
        else {

            try {
                // If the BlankField message text cannot be found, the catch below swallows the
                // exception and the method returns normally.
                throw (new IllegalUserDataException(Message.msgString("BlankField")));
            }
            catch (MissingResourceException mre) {

            }
        }

    }


    /** Save data that was stored during the process method, to disk.
     */
    public void save()
    {
    }
    /** Load data from an external source before displaying it.
     */
    public void load() {}

    /** Get value corresponding to field <i>adminDN</i>.
     *  @return java.lang.String value for <i>adminDN</i>
     */

    public String getAdminDN() {

        // A null DN is reported as an empty string.
        try {

            return m_sAdminDN.trim();

        }
        catch (NullPointerException npe) {

            return "";
        }
    }

    /** Set value in field <i>adminDN</i>.
     *  @param s value to set
     *  @exception IllegalUserDataException thrown if the value is not accepted
     */

    public void setAdminDN(String s) throws IllegalUserDataException {

        try {

            // A null argument is ignored and the previous value is kept.
            m_sAdminDN = s.trim();
        }

        catch (NullPointerException npe) {

        }

    }

    public void initBean()
    {

        String sAdminDN1 = "cn=root";

        try {
            // Creates the message console from the user context, falling back to a new CmUser when
            // that fails with a NullPointerException.
            Message = new MsgConsole( getUC() );
        }

        catch (NullPointerException e) {
            setUC(new CmUser());
            Message = new MsgConsole( getUC() );
        }


        StringBuffer sbAdminDN = new StringBuffer("");

        // Reads the configured DN into the buffer; only a zero return code uses that value and
        // refreshes the panel to show it.
        int iRC = LibInstUtils.getAdminDN (sbAdminDN, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

        if (iRC == 0) {

            m_sAdminDN = sbAdminDN.toString();
            m_utm.refreshAllElements();

        }
        else {

            // On a read failure the field defaults to cn=root, without a panel refresh.
            m_sAdminDN = sAdminDN1;

        }




    }
}
