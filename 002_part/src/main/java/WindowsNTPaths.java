/*
 * Derives Windows directories from the install path after setInstallPath has turned each slash
 * into the platform separator.
 */
import java.io.File;

/*
 * WindowsNTPaths.java
 * 
 */
class WindowsNTPaths extends AbstractPaths
{
	/*
	 * Prevent default constructor instantiation.
	 */
    private WindowsNTPaths()
    { 
    }
    
    /*
     * Initialize Windows Specific Paths
     */
	public WindowsNTPaths (String sInstallPath)
	{
        setInstallPath (sInstallPath);
        
        // On Windows C:/ldap becomes C:\ldap, so this is C:\ldap\etc; the fields are static and
        // shared by all instances.
        sEtcPath = getInstallPath() + File.separator + "etc";
        sTmpPath = getInstallPath() + File.separator + "tmp";
        sBackupPath = sEtcPath + File.separator + "userV322";
        sTargetPath = sEtcPath;
        sChangeLogPath = sTmpPath;
        sErrorLogPath = sTmpPath;    
	}

}
