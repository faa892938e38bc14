/*
 * Drives IDSServerStatusBean the way the status banner page does, and checks what it reports in
 * each of three server states: the category, image path, title, alt text and server name. The test
 * starts a server instance in a temporary folder and reads the banner while the main server runs
 * normally. It then restarts the main server in configuration only mode and reads the banner
 * again. Last, it stops the whole server and reads the banner once more. Each reading builds a new
 * bean, so no state carries over from one reading to the next.
 */
package com.ibm.ldap.IDSServerStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSUserManagement.IDSUser;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server status banner of the console, as its page uses the bean (setServerInfo,
 * setUser, execute, then the image and its texts), against the directory server stand-in running,
 * in configuration only mode, and stopped.
 */
public class IDSServerStatusBeanTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds server info for the loopback host with the given server's current ports, plus a root
     * user, then calls execute() after both setters, in the order the page uses, so the getters
     * hold the result.
     */
    private IDSServerStatusBean banner(IDSServer server) throws Exception
    {
        IDSServerInfo info = new IDSServerInfo("127.0.0.1");
        info.setPort(server.getPort());
        info.setAdminPort(server.getAdminPort());
        IDSUser user = new IDSUser();
        user.setUserName("cn=root");
        user.setUserPasswd("secret");
        user.setLDAPHostName("127.0.0.1");
        user.setUserLocale("en_US");
        IDSServerStatusBean bean = new IDSServerStatusBean();
        bean.setServerInfo(info);
        bean.setUser(user);
        bean.execute();
        return bean;
    }

    /**
     * Checks one reading: the category number, the image URL under /IDSWebApp/IDSgui/, both texts
     * and the host name. It also checks that the named file decodes as an image; ImageIO.read
     * returns null when no reader accepts the file, which assertNotNull turns into a failure.
     */
    private static void assertShown(IDSServerStatusBean bean, int category, String image, String title, String alt)
        throws Exception
    {
        assertEquals(category, bean.getStatusCategory());
        assertEquals("/IDSWebApp/IDSgui/" + image, bean.getStatusImageURL());
        assertEquals(title, bean.getImageTitle());
        assertEquals(alt, bean.getAltImage());
        assertEquals("127.0.0.1", bean.getServerName());
        // the page's image is there in the web application
        assertNotNull(ImageIO.read(new File("010_ldap/src/main/webapp/IDSgui/" + image)));
    }

    @Test
    public void startedConfigurationModeAndStopped() throws Exception
    {
        IDSServer server = TestInstance.start(tmp.getRoot(), "status");
        try
        {
            IDSServerStatusBean bean = banner(server);
            assertShown(bean, 2, "ServerGo.gif", "The server is running", "Server running");
            assertEquals(true, bean.isGo());

            // Restarts only the main server, with true for configuration only mode; banner reads
            // the ports from the server again, so the new reading works whatever ports it now
            // uses.
            server.stopMain();
            server.startMain(true);
            bean = banner(server);
            assertShown(bean, 1, "ServerSafeMode.gif", "The server is running in configuration only mode",
                "Server in configuration only mode");
            assertEquals(true, bean.isSafeMode());
        }
        finally
        {
            // Stopping in finally keeps a failed assertion above from leaving the server running;
            // the stopped-state reading comes after the try block.
            server.stop();
        }
        // Against a stopped server execute() still completes, giving category 0 and no connection.
        IDSServerStatusBean bean = banner(server);
        assertShown(bean, 0, "ServerStop.gif", "The server is stopped or cannot be reached", "Server stopped");
        assertEquals(false, bean.isConnected());
    }
}
