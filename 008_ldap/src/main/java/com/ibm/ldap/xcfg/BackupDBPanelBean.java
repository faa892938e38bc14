package com.ibm.ldap.xcfg;

import com.ibm.ldap.utils.Ldapxcfg;

/**
 * Bean of the back up task: backs up the database (and configuration) of the instance into a
 * directory through the task runner (command BACKUPDB, its .stat and .dat files), with the running
 * output, Stop, and the refusal while another task runs. It is the restore task's bean with the
 * backup's command and files; its panel (BackupDBPanel) names its elements as the restore panel
 * does and has no data-only choice.
 */
public class BackupDBPanelBean extends RestoreDBPanelBean {

    public BackupDBPanelBean() {
        super(Ldapxcfg.BACKUPDB, Ldapxcfg.BACKUPDBDATAFILE, Ldapxcfg.BACKUPDBSTATUSFILE, Ldapxcfg.RESTOREDBSTATUSFILE);
    }
}
