package unnamed;

/**
 * Windows system queries of the configuration tools: where the registry says a web server's
 * configuration file is, and the machine-wide environment. Called only on Windows.
 */
public class CfgNTSys
{
    // the registry key of the machine-wide environment variables
    private static final String ENVIRONMENT_KEY = "SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment";

    public CfgNTSys()
    {
    }

    /**
     * The configuration file of the web server of the given type and version as its installer
     * recorded it in the registry; "" when none is recorded. This build reads no registry but the
     * environment's, so it finds none and the panels keep their default paths.
     */
    public String GetWebCfgFile( int serverType, String version )
    {
        return "";
    }

    /**
     * A value of the registry key; the machine-wide environment is read from this process's
     * environment, which Windows fills from it. "" when there is no such value.
     */
    public String GetRegistryString( String key, String value )
    {
        String k = key.endsWith( "\\" ) ? key.substring( 0, key.length() - 1 ) : key;
        if( !k.equalsIgnoreCase( ENVIRONMENT_KEY ) )
            return "";
        String v = System.getenv( value );
        return (v == null) ? "" : v;
    }
}
