package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Create a Component (AWT), using AUIML description, and show it for the
 * Unconfigure Database functionality.
 **/
public class UnconfigDatabasePanel implements ApplicationAdapter {

    // Object used for instantiating and managing UserTaskManager.
    private UserTaskManager m_utm = null;

    // User context of this component.
    private UserContext user = null;

    // UnconfigDb bean
    private UnconfigDatabaseBean unconfigDB = null;

    // Name of the AUIML file to be launched.
    public final static String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.UnconfigureDatabase";
    // Panel used, based on DB config state.
    public static String AUIML_MAIN_PANEL;

    /**
     * Initializes the Unconfigure Database applet/application component.
     **/
    public void init() {
        // The enabled panel is chosen only when RDBM is installed and the instance has a database
        // name. AUIML_MAIN_PANEL is static, so the last init decides it for every instance.
        try {
            // Determine the panel that should be displayed based on DB parameters defined.
            if (isDBAlreadyConfiguredAndExisting())
                AUIML_MAIN_PANEL = "UnconfigureDB";
            else
                AUIML_MAIN_PANEL = "UnconfigureDB_Disabled";

            // Instantiate the Unconfigure Database bean.
            unconfigDB = new UnconfigDatabaseBean();
            // Instantiate a new UserTaskManager object for the invocation of this component.
            try {
                // The help key follows the chosen panel name, but the help ID always points to
                // UnconfigureDB, even for the disabled panel.
                Properties auimlProperties = new Properties();

                // Set key word within AUIML file for contextual help.
                auimlProperties.put("@" + AUIML_MAIN_PANEL,
                        "HELPSET:idsHelpSet.hs" + ";HELPID:" + AUIML_FILE_NAME + ".UnconfigureDB");

                // If the AUIML resources are missing, m_utm stays null. The following steps then
                // catch the resulting NullPointerException.
                m_utm = new UserTaskManager(AUIML_FILE_NAME, auimlProperties, AUIML_MAIN_PANEL,
                        new DataBean[] { unconfigDB }, null, user);
            }
            catch (MissingResourceException mre) {
                System.err.println(mre);
                mre.printStackTrace();
            }
            // The bean needs its task manager and user context before initBean, which uses both.
            try {
                unconfigDB.setUTM(m_utm);
                unconfigDB.setUC(user);
                m_utm.addTaskActionListener(unconfigDB);
            }
            catch (NullPointerException npe) {
            }
            catch (Exception e) {
            }

            // Any failure in load or initBean returns before invoke, so nothing is shown.
            try {
                unconfigDB.load();
                unconfigDB.initBean();
            }
            catch (Exception e) {
                System.err.println(e);
                e.printStackTrace();
                return;
            }
            try {
                m_utm.invoke();
            }
            catch (NullPointerException npe) {
                System.err.println(npe);
                npe.printStackTrace();
            }
        }
        catch (TaskManagerException tme) {
            tme.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    public UserContext getUserContext() {
        return user;
    }

    /**
     * {@inheritDoc}
     */
    public void setUserContext(UserContext ctx) {
        user = ctx;
    }

    /**
     * De allocates the instance-level variables for this class and prepares the class for Garbage
     * Collection.
     **/
    public void destroy() {
        m_utm = null;
        user = null;
    }

    /**
     * Checks to see if a DB instance is already configured and is existing.
     * 
     * @return Boolean true indicating if a DB instance is already configured and is existing, and
     *         false otherwise.
     **/
    private boolean isDBAlreadyConfiguredAndExisting() {
        if (!XUtils.isRDBMInstalled())
            return false;
        if (XUtils.getInstanceDBName(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == null)
            return false;

        // All the required conditions have passed.
        return true;
    }

    /**
     * Runs the component on its own with a CmUser context.
     */
    public static void main(String[] arg) {
        UserContext ctx = new CmUser();
        UnconfigDatabasePanel unconfigDBApp = new UnconfigDatabasePanel();
        unconfigDBApp.setUserContext(ctx);
        try {
            unconfigDBApp.init();
        }
        catch (Exception e) {
            System.err.println(e);
            e.printStackTrace();
        }

    }
}
