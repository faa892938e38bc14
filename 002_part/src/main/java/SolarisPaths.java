/*
 * Sets the Solaris layout: etc and tmp under the install path, a backup in etc/userV322, and the
 * target and logs reusing etc and tmp.
 */
import java.io.File;

/*
 * SolarisPaths.java
 * 
 */
class SolarisPaths extends AbstractPaths
{
	/*
	 * Prevent default constructor instantiation.
	 */
    private SolarisPaths()
    { 
    }
    
    /*
     * Initialize Solaris Specific Paths
     */
	public SolarisPaths (String sInstallPath)
	{
        setInstallPath (sInstallPath);
        
        // setInstallPath drops a trailing separator, so /opt/ldap/ yields /opt/ldap/etc, not
        // /opt/ldap//etc; the fields are static and shared.
        sEtcPath = getInstallPath() + File.separator + "etc";
        sTmpPath = getInstallPath() + File.separator + "tmp";
        sBackupPath = sEtcPath + File.separator + "userV322";
        sTargetPath = sEtcPath;
        sChangeLogPath = sTmpPath;
        sErrorLogPath = sTmpPath;    
	}

}
