/*
 * Builds Linux paths from a normalized install path; for /opt/ldap the backup is
 * /opt/ldap/etc/userV322, and both logs go to /opt/ldap/tmp.
 */
import java.io.File;

/*
 * LinuxPaths.java
 * 
 */
class LinuxPaths extends AbstractPaths
{
	/*
	 * Prevent default constructor instantiation.
	 */
    private LinuxPaths()
    { 
    }
    
    /*
     * Initialize Linux Specific Paths
     */
	public LinuxPaths (String sInstallPath)
	{
        setInstallPath (sInstallPath);
        
        // The fields are static, so a later paths constructor overwrites these values.
        sEtcPath = getInstallPath() + File.separator + "etc";
        sTmpPath = getInstallPath() + File.separator + "tmp";
        sBackupPath = sEtcPath + File.separator + "userV322";
        sTargetPath = sEtcPath;
        sChangeLogPath = sTmpPath;
        sErrorLogPath = sTmpPath;    
	}

}
