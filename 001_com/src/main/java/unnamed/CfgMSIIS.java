package unnamed;

import com.ibm.ldap.ldapjcfg.CommandLineWriter;
import com.ibm.ldap.ldapjcfg.WebServer;

/**
 * The directory administration settings of the Microsoft IIS web server (Windows only). IIS keeps
 * its settings behind Windows' own administration interfaces, which this build does not reach:
 * IIS counts as not installed (check -1), and configuring it fails.
 */
public class CfgMSIIS implements WebServer
{
    public CfgMSIIS()
    {
    }

    /**
     * -1: IIS is not installed; else 0 none, 1 partial, 2 full directory administration settings.
     */
    public int checkLDAPConfiguration()
    {
        return -1;
    }

    public int configureLDAP()
    {
        return 1;
    }

    public int unconfigureLDAP()
    {
        return 1;
    }

    public void printLDAPConfiguration()
    {
        CommandLineWriter.stdoutln( "\n ----------------------------------------------------------" );
        CommandLineWriter.stdoutln( " Microsoft IIS ....... *** not installed ***" );
        CommandLineWriter.stdoutln( " ----------------------------------------------------------" );
    }
}
