/*
 * Converts the prior slapd32.conf into ibmslapd.conf by copying it line by line, with both file
 * locations taken from the paths object given at construction. While copying, it watches for the
 * change log entry and records its suffix. It inserts a preoperation plugin line when that entry
 * ends, or at end of file if the entry never ends. A key database password line ending in none is
 * written as a bare comment marker. migrate and getMigratableSchemaFiles rely on the fields that
 * only the paths constructor sets.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * <code>ConfigFile</code>
 *
 * Represents both the ibmslapd.conf file and the slapd32.conf file.
 *
 */
public class ConfigFile
{
    private static final String INCLUDE_SCHEMA = "ibm-slapdIncludeSchema";
    /**
     * Only its length is used, to strip the key from the change log suffix line; migrate tests for
     * the same text as a literal.
     */
    private static final String SUFFIX = "ibm-slapdSuffix:";
    private static final String CONFIG32_FILE_NAME = "slapd32.conf";
    private static final String CONFIG_IBM_FILE_NAME = "ibmslapd.conf";

    private AbstractPaths paths;
    private String sPriorConfigFileSpec;
    private String sCurrentConfigFileSpec;

    public ConfigFile ()
    {
    }

    public ConfigFile ( AbstractPaths paths )
    {
        this.paths = paths;
        // Reads from the backup directory and writes to the target; with the AIX layout these are
        // etc/userV322/slapd32.conf and etc/ibmslapd.conf under the install path.
        sPriorConfigFileSpec = paths.getPriorVersionConfigFilePath() + File.separator + CONFIG32_FILE_NAME;
        sCurrentConfigFileSpec = paths.getTargetPath() + File.separator + CONFIG_IBM_FILE_NAME;
    }

    public File[] getMigratableSchemaFiles()
    {
        // listFiles returns null if the backup path is not a readable directory.
        return new File(paths.getPriorVersionBackupPath()).listFiles(new SchemaFileFilter());
    }

    public String getFileSpec ()
    {
        return sPriorConfigFileSpec;
    }

    public String getServerFileSpec()
    {
        return sCurrentConfigFileSpec;
    }

    /**
     * Changes only the input file; the output file stays as the constructor set it.
     */
    public void setFileSpec (String sConfigFileSpec)
    {
        sPriorConfigFileSpec = sConfigFileSpec;
    }



    public void migrate()
    {
        FileOutputStream fileOutputStream = null;
        BufferedReader reader = null;
        try
        {
            // The output is opened first, so ibmslapd.conf is created or emptied even if the prior
            // file then fails to open.
            fileOutputStream = new FileOutputStream(sCurrentConfigFileSpec);
            PrintWriter writer = new PrintWriter(fileOutputStream);
            reader = new BufferedReader(new FileReader(sPriorConfigFileSpec));
            System.out.println("Migrating " + sPriorConfigFileSpec + " to " + sCurrentConfigFileSpec + " ...");
            String s = reader.readLine();
            boolean bInChangelog = false;
            boolean bPluginWritten = false;
            // Used in the plugin line when the change log entry ends before any suffix line is
            // seen.
            String suffix = "cn=changelog";  // We'll pick up the real one from the file.
            String pluginExtension = "dll"; // Assume windows
            String pluginLibDir = "bin";  // Assume windows
            // Picks the plugin extension and library directory by OS; on Linux the library becomes
            // /lib/libcl.so, and an unmatched name keeps dll and bin.
            String osName = System.getProperty("os.name").toUpperCase();
            if (osName.indexOf("Windows")>=0) {
               pluginExtension = "dll"; 
               pluginLibDir = "bin";
            } else if (osName.indexOf("AIX")>=0) {
               pluginExtension = "a"; 
               pluginLibDir = "lib";
            } else if (osName.indexOf("SOLARIS")>=0 || osName.indexOf("SUNOS")>=0) {
               pluginExtension = "so"; 
               pluginLibDir = "lib";
            } else if (osName.indexOf("LINUX")>=0) {
               pluginExtension = "so"; 
               pluginLibDir = "lib";
            } 

            writer.println("#");
            writer.println("# Note: this file created by migrating file:");
            writer.println("#      " +sPriorConfigFileSpec);
            writer.println("#");
            while (s != null) {
                // After the plugin line is written, change log detection stops for the rest of the
                // file.
                if( !bPluginWritten )
                {
                    // This DN opens the change log entry; an empty line ends it, as tested below.
                    if( s.startsWith("dn: cn=Change Log") )
                    {
                        bInChangelog = true;
                        System.out.println("Detected change log object.");
                    }
                    else if( bInChangelog )
                    {
                        if( s.length() == 0 ) // If end of changelog object
                        {
                            writer.println("# Additional change log plugin required");
                            // Written before the blank line so the plugin stays inside the entry;
                            // on Linux, suffix cn=changelog gives ibm-SlapdPlugin: preoperation
                            // /lib/libcl.so CLInit "cn=changelog".
                            writer.println("ibm-SlapdPlugin: preoperation " + java.io.File.separator + pluginLibDir 
                                + java.io.File.separator + "libcl." + pluginExtension + " CLInit \"" + unquoted(suffix) + "\"");
                            bPluginWritten = true;
                            System.out.println("Added plugin to change log object.");
                        }
                        else if (s.startsWith("ibm-slapdSuffix:"))
                        {
                            // Keeps the trimmed text after the key; for example, "ibm-slapdSuffix:
                            // cn=changelog" gives cn=changelog.
                            suffix = s.substring( SUFFIX.length() ).trim();
                            System.out.println("Detected change log suffix:" + suffix + ".");
                        }
                    }
                }
                // The key test ignores case but the none test does not; a matching line is
                // replaced by "# ", dropping the setting.
                if( s.toUpperCase().startsWith("IBM-SLAPDSSLKEYDATABASEPW:") &&
                    s.endsWith("none") )
                    writer.println("# " );
                else
                      writer.println( s );
                s = reader.readLine();
            }
            reader.close();

            // The change log entry ran to end of file without a blank line, so the plugin is
            // appended after the last line.
            if( bInChangelog && !bPluginWritten )
            {
                writer.println("# Additional change log plugin required");
                writer.println("ibm-SlapdPlugin: preoperation " + java.io.File.separator + pluginLibDir 
                    + java.io.File.separator + "libcl." + pluginExtension + " CLInit \"" + unquoted(suffix) + "\"");
                System.out.println("Added plugin to change log object at end of file.");
            }
            writer.println("# End of server configuration file");
            writer.close();
            fileOutputStream.close();

        }
        catch (IOException e)
        {
            // getLog returns the last ErrorLog built, so one must exist before an IO error reaches
            // here.
            ErrorLog.getLog().println(e.getMessage());
        }
        finally
        {
            // Runs on every path; closing a stream that is already closed does nothing, and errors
            // here are ignored.
            try
            {
                if (reader != null) reader.close();
                if (fileOutputStream != null) fileOutputStream.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Removes a trailing quote only when a leading one was removed; "o=x" gives o=x, while o=x" is
     * returned unchanged.
     */
    public String unquoted(String str) {
        if (str.startsWith("\"")) {
            str = str.substring(1);
            if (str.endsWith("\"")) {
               str = str.substring(0, str.length()-1);
            }
        }
        return str;
     }
}
