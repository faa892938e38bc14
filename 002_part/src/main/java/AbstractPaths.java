import java.io.File;

/**
 * All fields are static, so every instance of any subclass shares one set of paths; the latest
 * constructor or setter wins.
 */
abstract class AbstractPaths
{
    private static String sInstallPath = "";
    protected static String sEtcPath = "";
    protected static String sTmpPath = "";
    protected static String sBackupPath = "";
    protected static String sChangeLogPath = "";
    protected static String sErrorLogPath = "";
    protected static String sTargetPath = "";

    /*
     * Default Constructor
     */
    public AbstractPaths ()
    {
    }

    /*
     * Constructor with path as argument
     */
    public AbstractPaths (String sInstallPath)
    {
        setInstallPath(sInstallPath);
    }

    /*
     * Public methods to access protected fields
     */
    public String getInstallPath ()
    {
        return sInstallPath;
    }

    public void setInstallPath (String sPath)
    {
        sInstallPath = normalizePath(sPath);
    }

    /**
     * Reads the same field as getPriorVersionBackupPath; the prior config file and the backups
     * share one directory.
     */
    public String getPriorVersionConfigFilePath ()
    {
        return sBackupPath;
    }

    public void setPriorVersionConfigFilePath (String sPath)
    {
        sBackupPath = normalizePath(sPath);
    }

    public String getCurrentSchemaFilesPath ()
    {
        return sEtcPath;
    }

    public void setCurrentSchemaFilesPath (String sPath)
    {
        sEtcPath = normalizePath(sPath);
    }

    public void setTargetPath (String sPath)
    {
        sTargetPath = normalizePath(sPath);
    }
    
    public String getTempPath ()
    {
        return sTmpPath;
    }

    public String getTargetPath ()
    {
        return sTargetPath;
    }

    public String getPriorVersionBackupPath ()
    {
        return sBackupPath;
    }

    public void setPriorVersionBackupPath (String sPath)
    {
        sBackupPath = normalizePath(sPath);
    }

    public String getErrorLogPath ()
    {
        return sErrorLogPath;
    }

    public void setErrorLogPath (String sPath)
    {
        sErrorLogPath = normalizePath(sPath);
    }

    public String getChangeLogPath ()
    {
        return sChangeLogPath;
    }

    public void setChangeLogPath (String sPath)
    {
        sChangeLogPath = normalizePath(sPath);
    }


    /**
     * Converts all separators to the platform separator and strips a
     * trailing separator and surrounding quotes.
     *
     * @param sPath is the path to normalize.
     * @return the normalized path.
     */
    private String normalizePath(String sPath) {
        String sNormalizedPath = null;
        
        // A null path throws NullPointerException. Both slash kinds become the platform separator,
        // e.g. "C:/ldap\etc\" becomes "C:\ldap\etc" on Windows.
        sNormalizedPath = sPath.replace('/', File.separatorChar);
        sNormalizedPath = sNormalizedPath.replace('\\', File.separatorChar);
        
        // If the path only has the root directory specified
        if ( sNormalizedPath.length() == 1 ) {
            // A lone separator or quote becomes empty, so appending "/etc" to a root install path
            // gives "/etc", not "//etc".
            if ( sNormalizedPath.equals(File.separator) )
                sNormalizedPath = "";
            if ( sNormalizedPath.equals("\"") )
                sNormalizedPath = "";                
        } else {
            // Remove a trailing separator
            if ( sNormalizedPath.endsWith(File.separator) )
                sNormalizedPath = sNormalizedPath.substring(0, sNormalizedPath.length()-1);
                
            // If the path starts with a quote or ends with a quote then remove it
            if ( sNormalizedPath.startsWith("\"") )
                sNormalizedPath = sNormalizedPath.substring(1);
            // Each quote is stripped on its own, so an unmatched one is removed too;
            // "\"/opt/ldap\"" yields "/opt/ldap".
            if ( sNormalizedPath.endsWith("\"") )
                sNormalizedPath = sNormalizedPath.substring(0, sNormalizedPath.length()-1);                
            // Remove a trailing separator that was inside the quotes
            if ( sNormalizedPath.endsWith(File.separator) )
                sNormalizedPath = sNormalizedPath.substring(0, sNormalizedPath.length()-1);
        }
        
        return (sNormalizedPath);
    }
}
