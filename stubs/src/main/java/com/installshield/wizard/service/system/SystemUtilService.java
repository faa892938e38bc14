// Stand-in for the installer engine: the system utility service. OS properties come from the
// Java system properties (os.name, os.arch, os.version, os.vendor), the service level is the
// kernel release (os.version, as `uname -r` prints it on Linux). An environment variable NAME
// can be overridden by the system property is.env.NAME.
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

public class SystemUtilService {

    public static final String NAME = "systemUtilService";

    private boolean rebootRequired = false;
    private Vector filesToDelete = new Vector();

    public Properties getOSProperties() throws ServiceException {
        Properties p = new Properties();
        p.setProperty("os.name", System.getProperty("os.name", ""));
        p.setProperty("os.arch", System.getProperty("os.arch", ""));
        p.setProperty("os.version", System.getProperty("os.version", ""));
        p.setProperty("os.vendor", System.getProperty("os.vendor", ""));
        return p;
    }

    public String getOSServiceLevel() throws ServiceException {
        return System.getProperty("os.version", "");
    }

    public void setRebootRequired(boolean required) throws ServiceException {
        rebootRequired = required;
    }

    public boolean isRebootRequired() {
        return rebootRequired;
    }

    /** The variable's value, or null when it is not set. */
    public String getEnvironmentVariable(String name) throws ServiceException {
        String value = System.getProperty("is.env." + name);
        return value != null ? value : System.getenv(name);
    }

    /** The file is deleted when the wizard run ends. */
    public void deleteFileOnExit(String path) throws ServiceException {
        filesToDelete.addElement(path);
    }

    public void deleteFilesOnExit() {
        for (int i = 0; i < filesToDelete.size(); i++)
            new File((String) filesToDelete.elementAt(i)).delete();
        filesToDelete.clear();
        if (rebootRequired)
            System.out.println("[wizard] a reboot is required to complete the install");
    }
}
