/*
 * Static helpers for the configuration GUI that wrap the config, DB2 and OS libraries and show
 * popup dialogs. Most lookups pass an empty StringBuffer or Vector that the library fills, check
 * the returned code against RC.OK, and return null on failure or otherwise the text or a shallow
 * copy of the Vector. The popup methods build button labels with MsgConsole.getValue, show them
 * through a TaskMessage, and turn the button index from invoke() into a result.
 */
package com.ibm.ldap.utils;

import com.ibm.ldap.cfg.LibCmdUtils;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.cfg.LibOSUtils;
import com.ibm.ldap.db2.DB2Config;
import com.ibm.ldap.xcfg.MsgConsole;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

public class XUtils {

  /**
   * Always returns the label of its single Reenter button, whatever invoke() returned and even if
   * it threw, so the return value tells nothing about what the user did.
   */
  public static String displayPopupWarning(String msg, 
                                           String title,
                                           MsgConsole msgconsole,
                                           int level,
                                           UserTaskManager utm) { 
  //
  //  XUtils.displayPopupWarning does the following:
  //
  //  Display a warning message (just a Reenter button)
  //
  TaskMessage messageTask;
  String[] buttons = { MsgConsole.getValue("Reenter") };

  messageTask = new TaskMessage(utm, msg, title, level, buttons, null);
  try {
    messageTask.invoke();
  } catch(Exception ex) {
    // Failures to display the message are ignored.
  }

  return buttons[0];

  }

  /**
   * Returns 0 when Yes is pressed and 1 for No, a -1 from invoke(), or a failure to show the
   * dialog.
   */
  public static int displayPopupConfirmation(String msg, 
                                             String title,
                                             MsgConsole msgconsole,
                                             int level,
                                             UserTaskManager utm) { 
  //
  //  XUtils.displayPopupConfirmation does the following:
  //
  //  Display a confirmation pop up panel that contains Yes or No buttons.
  //
  //  return: button value pressed
  //
  TaskMessage messageTask;
  String[] buttons = {MsgConsole.getValue("Yes"), MsgConsole.getValue("No") };
  int rc = RC.OK;

  messageTask = new TaskMessage(utm, msg, title, level, buttons, null);
  try {
    // invoke() returns the index of the pressed button, so 0 means Yes. If invoke() throws, rc
    // is set to 1, which is the same as No.
    rc = messageTask.invoke();
  } catch(Exception ex) {
    // A failure to display the message is handled as No.
    rc = 1;
  }

  // Folding -1 into 1 lets callers test only for 0 versus 1; any other index from invoke() is
  // passed through unchanged.
  if (rc == -1) {
    rc = 1;
  } 

  return rc;

  }

  /**
   * Returns 0 for OK and 1 for Cancel; the button order in the array fixes this mapping, so
   * swapping the labels would swap the results.
   */
  public static int displayPopupConfirmation_OK(String msg, 
                                             String title,
                                             MsgConsole msgconsole,
                                             int level,
                                             UserTaskManager utm) { 
  //
  //  XUtils.displayPopupConfirmation_OK does the following:
  //
  //  Display a confirmation pop up panel that contains OK or Cancel buttons.
  //
  //  return: button value pressed
  //
  TaskMessage messageTask;
  String[] buttons = {MsgConsole.getValue("OK"), MsgConsole.getValue("Cancel") };
  int rc = RC.OK;

  messageTask = new TaskMessage(utm, msg, title, level, buttons, null);
  try {
    rc = messageTask.invoke();
  } catch(Exception ex) {
    // A failure to display the message is handled as Cancel.
    rc = 1;
  }

  // Same mapping as displayPopupConfirmation: -1 becomes 1 (Cancel), and an exception gives 1
  // (Cancel).
  if (rc == -1) {
    rc = 1;
  } 

  return rc;

  }

  /**
   * Like displayPopupWarning, returns the OK label whether or not the dialog was shown.
   */
  public static String displayPopupMessage(String msg, 
                                           String title,
                                           MsgConsole msgconsole,
                                           int level,
                                           UserTaskManager utm) { 
  //
  //  XUtils.displayPopupMessage does the following:
  //
  //  Display a message pop up panel.
  //

  TaskMessage messageTask;
  String[] buttons = { MsgConsole.getValue("OK") };

  messageTask = new TaskMessage(utm, msg, title, level, buttons, null);
  try {
    messageTask.invoke();
  } catch(Exception ex) {
    // Failures to display the message are ignored.
  }

  return buttons[0];

  }
  public static boolean isRDBMInstalled() {
    return LibOSUtils.isRDBMComponentInstalled();
  }

  /**
   * Returns null when DB2Config reports an error, so callers can tell a failed lookup from an
   * empty list.
   */
  public static Vector getDBInstanceList() {
    int rc = RC.OK;
    Vector instanceList = new Vector();
    rc = DB2Config.getDBInstanceList(instanceList);
    if (rc != RC.OK) return null;
    return (Vector)instanceList.clone();
  }

  /**
   * Off Windows this returns an empty Vector without calling the library. On Windows the library
   * returns one '|'-separated string, e.g. "C:|D:" gives ["C:", "D:"]; StringTokenizer skips empty
   * tokens, so "C:||D:" also gives two entries.
   */
  public static Vector getSystemDrives(int criteria) {
    Vector systemDrivesVec = new Vector();
    String systemDrives = "";
    if (OSQuery.isWindows()) {
      systemDrives = LibOSUtils.GetLocalDrives(criteria);
      StringTokenizer stDrives = new StringTokenizer(systemDrives, "|");
      while (stDrives.hasMoreTokens()) {
        systemDrivesVec.add(stDrives.nextToken());
      }
    }
    return (Vector)systemDrivesVec.clone();
  }

  public static boolean isProxyServer(String instName) {
    return LibInstUtils.isProxyServer(instName);
  }

  public static boolean isDBInstanceAvailable(String dbInstanceName) {
    return LibCmdUtils.isDBInstanceAvailable(dbInstanceName);
  }

  /**
   * Returns the DB2 instance text on success and null for any other return code.
   */
  public static String getDBInstance(String instName) {
    int rc = 0;
    StringBuffer dbInstance = new StringBuffer("");
    rc = LibInstUtils.getDBInstance(dbInstance, instName);
    if (rc == RC.OK) {
      return dbInstance.toString();
    } else {
      return null;
    }
  }

  public static boolean isDirServerInstanceRunning(String instanceName) {
    return LibInstUtils.isDirServerInstRunning(instanceName);
  }

  /**
   * A blank or null path fails at once; otherwise the trimmed path is checked, so " /tmp " is
   * tested as "/tmp". A path that does not exist is rejected, never created.
   */
  public static boolean isDirectoryValid(String dirPath) {
    // The path (dirPath) must exist and have write permissions.
    if (dirPath == null || dirPath.trim().length() <= 0) return false;
    File dirFile = new File(dirPath.trim());
    if (dirFile.exists()) {
      if (!dirFile.isDirectory()) return false;
      if (!dirFile.canWrite()) return false;
      return true;
    }
    return false;
  }

  public static boolean isValidEncryptionSeed(String seed) {
    return LibCmdUtils.isValidEncryptionSeed(seed);
  }

  public static boolean isValidName(String name) {
    return LibOSUtils.isValidInstanceName(name);
  }

  public static boolean doesDirInstanceExist(String instName) {
    return LibInstUtils.doesDirInstExist(instName);
  }

  /**
   * Only the first '=' is checked: "cn=admin" and "cn=a,o=b" pass, while "=x", "cn=" and " =x"
   * fail. Nothing after the first value is parsed.
   */
  public static boolean isValidDN(String inpDN) {
    /*
    Check for valid DN:
       attribute before the "=" is not empty
       value after the "=" is not empty

       return true if conditions are true
       otherwise return false
    */
    String dnSeparator = "=";
    if (inpDN == null || inpDN.trim().length() <= 0) return false;
    try {
      int dnIndex = inpDN.indexOf(dnSeparator, 0);
      // indexOf gives -1 when there is no '=' and 0 when the string starts with one; both mean the
      // attribute is missing.
      if (dnIndex < 1) {
        return false; /* attribute is not specified */
      } else {
        String attr = inpDN.substring(0, dnIndex).trim();
        if (attr == null || attr.trim().length() <= 0) {
          return false;
        } else {
          String name = inpDN.substring(dnIndex + 1,inpDN.length());
          if (name == null || name.trim().length() <= 0) {
            return false; /* name is not specified */
          }
        }
      }
    } catch(Exception ex) {
      return false;
    }
    return true;
  }

  /**
   * The library returns instance IDs, and each ID is turned into a name by getInstanceName. A
   * failed name lookup adds null, so the list has the same size and order as the ID list but can
   * hold null entries.
   */
  public static Vector getServerInstanceList() {
    int rc = RC.OK;
    Vector instanceIdList = new Vector();
	Vector instList = new Vector();
    rc = LibInstUtils.getServerInstanceList(instanceIdList);
    if (rc != RC.OK) return null;
	
	for (int i=0; i<instanceIdList.size(); i++) {	
	  instList.add(XUtils.getInstanceName((String)instanceIdList.elementAt(i)));
	}
	
    return (Vector)instList.clone();
  }

  public static String getInstanceName(String sinstId) {
    int rc = RC.OK;
    StringBuffer instName = new StringBuffer("");
    rc = LibInstUtils.getInstanceName(instName, sinstId);
    if (rc != RC.OK) return null;
    return instName.toString();
  }

  public static String getInstanceLocation(String instName) {
    int rc = RC.OK;
    StringBuffer instLoc = new StringBuffer("");
    rc = LibInstUtils.getInstanceLocation(instLoc, instName);
    if (rc != RC.OK) return null;
    return instLoc.toString();
  }

  public static String getInstanceVersion(String instName) {
    int rc = RC.OK;
    StringBuffer instVersion = new StringBuffer("");
    rc = LibInstUtils.getInstanceVersion(instVersion, instName);
    if (rc != RC.OK) return null;
    return instVersion.toString();
  }

  public static String getInstanceDescription(String instName) {
    int rc = RC.OK;
    StringBuffer instDescription = new StringBuffer("");
    rc = LibInstUtils.getInstanceDescription(instDescription, instName);
    if (rc != RC.OK) return null;
    return instDescription.toString();
  }

  public static Vector getAvailableIPAddresses() {
    int rc = RC.OK;
    Vector ips = new Vector();
    rc = LibOSUtils.getAvailableIPAddresses(ips);
    if (rc != RC.OK) return null;
    return (Vector)ips.clone();
  }

  /**
   * Every element of alreadyUsedPortVec must be a String or the cast throws. A null or empty
   * Vector becomes a zero-length array, so the library never gets null.
   */
  public static boolean isPortAvailable(String hostname, int portNumber, boolean lcusecurity, boolean usep12stash, Vector alreadyUsedPortVec) {
    boolean rc = false;
    String[] usedPorts = null;

    // Prepare the array of ports already in use.
    if (alreadyUsedPortVec != null && alreadyUsedPortVec.size() > 0) {
      usedPorts = new String[alreadyUsedPortVec.size()];
      for (int i=0; i<alreadyUsedPortVec.size(); i++) {
        usedPorts[i] = (String)alreadyUsedPortVec.elementAt(i);
      }
    } else {
      usedPorts = new String[0];
    }
    // Check if the port is available.
    rc = LibCmdUtils.isPortAvailable(hostname, portNumber, lcusecurity, usep12stash, usedPorts);
    return rc;
  }

  /**
   * On failure the caller gets {0,0,0,0} rather than null, so a port of 0 marks that generation
   * failed.
   */
  public static int[] generatePorts() {
    int rc = RC.OK;
    Vector securePorts = new Vector();
    int[] noports = {0,0,0,0};
    int[] ports = {0,0,0,0};
    rc = LibCmdUtils.generatePorts(ports);
    if (rc != RC.OK) return noports;
    return ports;
  }

  /**
   * True only for RC.OK; every other code from the library counts as an invalid user.
   */
  public static boolean isValidUser(String userID, String userPWD) {
    int rc = RC.OK;
    boolean found = false;
    rc = LibOSUtils.isValidUser(userID, userPWD);
    if (rc == RC.OK) found = true;
    return found;
  }

  public static boolean doesUserExist(String userID) {
    return LibOSUtils.doesUserExist(userID);
  }

  public static int getSlapdPort(String instName) {
    // non-secure slapd port
    return LibInstUtils.getInstanceSlapdPort(instName);
  }

  public static int getSecureSlapdPort(String instName) {
    return LibInstUtils.getInstanceSecureSlapdPort(instName);
  }

  public static int getAdminPort(String instName) {
    return LibInstUtils.getInstanceAdminPort(instName);
  }

  public static int getSecureAdminPort(String instName) {
    return LibInstUtils.getInstanceSecureAdminPort(instName);
  }

  /**
   * There are three outcomes: a copy of the list on success, an empty Vector when the instance has
   * no IP attribute, and null for any other error, so callers can tell "none configured" from
   * failure.
   */
  public static Vector getInstanceIPAddresses(String instanceName) {
    int rc = RC.OK;
    Vector ips = new Vector();
    rc = LibInstUtils.getServerInstanceIPList(ips, instanceName);
    if (rc == RC.OK) {
      return (Vector)ips.clone();
    } else {
      if (rc == RC.LDAP_NO_SUCH_ATTRIBUTE) {
        // If this occurs, it means that there are no IP addresses which is just fine.
        return new Vector();
      }
    }
    return null;
  }

  /**
   * Builds <location>/idsslapd-<name> with the platform separator, e.g. location "/home/ldapdb2"
   * and name "inst1" give "/home/ldapdb2/idsslapd-inst1". It returns null if the name is null or
   * the location lookup fails.
   */
  public static String getInstanceHomePath(String instName) {
    // Instance home path is <instance location>/idsslapd-<instance name>
    String instHome = null;
    if (instName == null) return null;
    String instLoc = getInstanceLocation(instName);
    if (instLoc != null) {
      instHome = instLoc + File.separator + "idsslapd-" + instName;
      return instHome;
    } else {
      return null;
    }
  }

  /**
   * A null name returns null before the library is called; otherwise null means the library
   * reported an error.
   */
  public static String getInstanceDBName(String instName) {
    int rc = RC.OK;
    StringBuffer dbName = new StringBuffer("");
    if (instName == null) return null;
    rc = LibInstUtils.getDbName(dbName, instName);
    if (rc != RC.OK) return null;
    return dbName.toString();
  }

  /**
   * Same null guard and error handling as getInstanceDBName, using the DB user ID lookup.
   */
  public static String getInstanceDBUserID(String instName) {
    int rc = RC.OK;
    StringBuffer dbUserID = new StringBuffer("");
    if (instName == null) return null;
    rc = LibInstUtils.getDbUserId(dbUserID, instName);
    if (rc != RC.OK) return null;
    return dbUserID.toString();
  }

  /**
   * The input is inserted as is, with no escaping, so "a<br>b" gives "<html>a<br>b</html>", and a
   * null input gives "<html>null</html>" through string concatenation.
   */
  public static String envelopeHTML(String inpHTML) {
    return "<html>" + inpHTML + "</html>";
  }

  /**
   * The configType argument becomes the process exit status, so callers choose the exit code by
   * the value they pass.
   */
  public static void errorAndExit(int configType) {
    System.err.println(MsgConsole.getValue("CONFIG_GUI_FAIL_ERROR"));
    System.exit(configType);
  }

  /**
   * Prints the usage text to standard output and always exits with status 1.
   */
  public static void showUsageAndExit() {
    System.out.println(MsgConsole.getValue("IDSXINST_USAGE"));
    System.exit(1);
  }

}
