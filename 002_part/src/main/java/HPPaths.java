/*
 * Lays out HP paths under the install directory: etc and tmp, a backup in etc/userV322, and a
 * target and logs that reuse etc and tmp.
 */
import java.io.File;

/*
 * HPPaths.java
 * 
 */
class HPPaths extends AbstractPaths
{
	/*
	 * Prevent default constructor instantiation.
	 */
    private HPPaths()
    { 
    }
    
    /*
     * Initialize HP Specific Paths
     */
	public HPPaths (String sInstallPath)
	{
        setInstallPath (sInstallPath);
        
        // These static fields are shared, so this overwrites them for every instance.
        sEtcPath = getInstallPath() + File.separator + "etc";
        sTmpPath = getInstallPath() + File.separator + "tmp";
        sBackupPath = sEtcPath + File.separator + "userV322";
        sTargetPath = sEtcPath;
        sChangeLogPath = sTmpPath;
        sErrorLogPath = sTmpPath;    
	}

}
