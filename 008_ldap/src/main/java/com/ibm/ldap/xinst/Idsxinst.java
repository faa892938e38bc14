/*
 * Entry point of the instance administration tool. main checks the arguments, requires root
 * outside Windows and requires read and write access to the instance registry; launch then builds
 * the task manager around one IdsxinstBean and shows the main panel. Each command constant uses a
 * .cmd script name on Windows and a path under the install's sbin directory elsewhere. An optional
 * "-migrate <dir>" argument checks a backup directory first and, once the panel is shown, opens
 * the create wizard in migrate mode.
 */
package com.ibm.ldap.xinst;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibCmdUtils;
import com.ibm.ldap.cfg.LibOSUtils;
import com.ibm.ldap.utils.MigrateUtils;
import com.ibm.ldap.utils.OSQuery;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ldap.xcfg.MsgConsole;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.io.File;
import java.util.Properties;

public class Idsxinst {
       
	public static final String AUIML_FILE = "com.ibm.ldap.xinst.idsxinst";

	// main panels.
	public static final String AUIML_PANEL_MAIN = "Main_Screen";
	
	public static final String AUIML_PANEL_CREATE_WIZARD = "createWizard";
	
	public static final String AUIML_PANEL_CREATE_RESULTS = "CreateInstanceResults";
	
	public static final String AUIML_PANEL_DELETE_INSTANCE = "DeleteInstance";	
	
	public static final String AUIML_VIEW_DETAILS_PANEL = "View_Details";
	
	public static final String AUIML_TCP_IP_WIZARD = "edit_tcp_ip";
	
	public static final String AUIML_TCP_IP_RESULTS = "EditTCPIPResults";
		
	public static final String AUIML_PANEL_DIRECT_MIGRATE_WIZARD = ((OSQuery.isWindows())
			? "migrateDirectWizard"
			: "migrateDirectWizard_UX");

	public static final String IDSXINST_APPLICATION_ICON =
		"com/ibm/ldap/gifs/IDSIcon.gif";

	private final static String SBIN_PATH =
		LibOSUtils.getIDSHome() + File.separator + "sbin" + File.separator;
	// Command invoked on the backend.
	public static final String CREATE_INSTANCE_COMMAND =
		((OSQuery.isWindows()) ? "idsicrt.cmd" : SBIN_PATH + "idsicrt");

	/**
	 * Ends in "-n" and spaces, so DeleteServerInstanceBean can append " -I <instance>" and an
	 * optional "-r".
	 */
	public static final String DELETE_INSTANCE_COMMAND =
		((OSQuery.isWindows())
			? "idsidrop.cmd  -n  "
			: SBIN_PATH + "idsidrop  -n  ");

	public static final String ADMIN_DN_PWD_COMMAND =
		((OSQuery.isWindows()) ? "idsdnpw.cmd" : SBIN_PATH + "idsdnpw");

	public static final String CONFIGURE_DB_COMMAND =
		((OSQuery.isWindows()) ? "idscfgdb.cmd" : SBIN_PATH + "idscfgdb");

	/**
	 * Like the delete command, this and the port command end with "-n " so further options can be
	 * appended.
	 */
	public static final String EDIT_IP_COMMAND =
		((OSQuery.isWindows()) ? "idssethost.cmd -n " : SBIN_PATH + "idssethost -n ");
	
	public static final String EDIT_PORT_COMMAND = 
		((OSQuery.isWindows()) ? "idssetport.cmd -n " : SBIN_PATH + "idssetport -n ");

	public static final String MIGRATE_COMMAND =
		((OSQuery.isWindows()) ? "idsimigr.cmd" : SBIN_PATH + "idsimigr");

	// minimum space required for install
	public static final int MIN_SPACE_REQ_IDS_INSTALL = 30;
	public static final int MIN_SPACE_REQ_DB_INSTALL = 80;

	/**
	 * Console for localized messages; it is created at the start of main, before
	 * checkMigrationDirectory prints through it.
	 */
	private static MsgConsole Message;

	/**
	 * User context of the current instance.
	 */
	protected CmUser m_UserContext = null;

	/**
	 * User task manager.
	 */
	protected UserTaskManager m_utm;

	/**
	 * Set only by main, after the migrate directory passes its checks; launch reads it once the
	 * panel has been invoked.
	 */
	private static boolean LAUNCH_IN_MIGRATE_MODE = false;
	private static String m_sMigratePath = "";

	public static void main(String[] args) {

		int iUsageError = 0;
		CmUser user = new CmUser();
		try {
			Message = new MsgConsole(user);
		} catch (NullPointerException e) {
			System.err.println(e.getMessage());
		}
		// The accepted forms are no arguments or exactly "-migrate <dir>", with the flag matched
		// case-insensitively. Two arguments with any other flag, or any other argument count,
		// shows the usage text.
		if (args.length == 2) {
			if (args[0].equalsIgnoreCase("-migrate")) {
				m_sMigratePath = args[1];
				if (checkMigrationDirectory(m_sMigratePath)) {
					LAUNCH_IN_MIGRATE_MODE = true;
				} else {
					XUtils.errorAndExit(1);
				}
			} else {
				iUsageError = 1;
			}
		} else if (args.length != 0) {
			iUsageError = 1;
		}

		if (iUsageError == 1) {
			XUtils.showUsageAndExit();
		}

		// check if current user's id is "root" if not then exit.
		if (!OSQuery.isWindows() && !LibCmdUtils.isCurrentProcessOwnerRoot()) {
			XUtils.errorAndExit(1);
		}

		// check read and write access to instance registry file.
		if (!LibCmdUtils.canReadInstRepository()
				|| !LibCmdUtils.canWriteToInstRepository())
		{
			XUtils.errorAndExit(1);
		}

		Idsxinst Idsxinst_instance = new Idsxinst();
		Idsxinst_instance.setUserContext(user);
		Idsxinst_instance.launch();

	}

	/**
	 * Prints a localized error and returns false when the directory is not valid, or when
	 * MigrateUtils returns a non-blank problem text; a null or blank result counts as valid.
	 */
	private static boolean checkMigrationDirectory(String dirName) {
		String sTemp = null;
		// check if specified directory is accessible. If not then exit.
		if (!XUtils.isDirectoryValid(dirName)) {
			System.out.println(
				Message.getParamString(
					"IDSIMIGR_INVALID_DIR",
					new String[] { dirName }));
			return false;
		} else if (
			(sTemp = MigrateUtils.isBackupPathValid(dirName)) != null
				&& (sTemp.trim().length() != 0)) {
			System.out.println(
				Message.getParamString(
					"IDSIMIGR_BACKFILE_ERR",
					new String[] { sTemp }));
			return false;
		}

		return true;
	}

	/**
	 * The bean gets the task manager and user context before initBean, which builds its message
	 * console from that context. Listeners are registered before invoke, so commit, cancel and
	 * action events reach the bean.
	 */
	private void launch() {
		// construct bean
		IdsxinstBean run = new IdsxinstBean();

		try {
			Properties prop = new Properties();
			m_utm =
				new UserTaskManager(
					AUIML_FILE,
					prop,
					AUIML_PANEL_MAIN,
					new DataBean[] { run },
					null,
					getUserContext());
		} catch (TaskManagerException te) {
			te.printStackTrace();
			XUtils.errorAndExit(1);
			return;
		}

		m_utm.addCommitListener(run);
		m_utm.addCancelListener(run);
		m_utm.addTaskActionListener(run);

		m_utm.setCaptionImageSrc(
			Idsxinst.AUIML_PANEL_MAIN,
			Idsxinst.IDSXINST_APPLICATION_ICON);

		// set userTaskManager
		run.setUserTaskManager(m_utm);
		run.setUserContext(getUserContext());
		run.initBean();
		try {
			// display
			m_utm.invoke();
		} catch (Exception e) {
			e.printStackTrace();
		}

		run.refreshButtons();
		// Migrate mode opens the create wizard only after invoke returns and the buttons have been
		// refreshed.
		if (LAUNCH_IN_MIGRATE_MODE)
			run.launchCreateWizardInMigrateMode(m_sMigratePath);
	}

	private void setUserContext(CmUser userContext) {
		this.m_UserContext = userContext;
	}

	private CmUser getUserContext() {
		return this.m_UserContext;
	}

}
