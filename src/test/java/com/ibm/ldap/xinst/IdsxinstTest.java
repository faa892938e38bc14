/*
 * The tool is started once for the whole class, on a fresh IDS home whose registry holds instances
 * prepared for each test: lista, viewa, edita, dela and delb. Every test works from the tool's
 * Main_Screen, finding rows, buttons and wizard steps by name and waiting for each one. Validation
 * errors and finished jobs show a TaskMessage dialog, and answer() closes it and returns its text
 * for checking. The results are then read from the registry, the instance's ibmslapd.conf and the
 * database folders.
 */
package com.ibm.ldap.xinst;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.choose;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.conf;
import static com.ibm.ldap.xinst.XinstWorld.contains;
import static com.ibm.ldap.xinst.XinstWorld.listed;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.registry;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.step;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import idsserver.TestInstance;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The instance tool's jobs, through its windows: the tool is started as its script starts it
 * (Idsxinst.main, run as root) on the IDS home target/ids-home, whose registry names the
 * instances each job works on; the commands it runs are the stand-ins of stubs/bin.
 */
public class IdsxinstTest
{
    /**
     * This is a class rule because the instances registered in startTheTool live in these folders,
     * and they must outlast every test.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * All prepared instances share this location, and the tests rebuild an instance's home as
     * locations/idsslapd-<name>.
     */
    private static File locations;

    @BeforeClass
    public static void startTheTool() throws Exception
    {
        // instance() appends to the registry, so it is emptied first to leave only the instances
        // added below.
        XinstWorld.emptyHome();
        locations = tmp.newFolder("instances");
        XinstWorld.instance(locations, "lista", "Listed");
        XinstWorld.instance(locations, "viewa", "Viewed");
        XinstWorld.instance(locations, "edita", "Edited");
        // dela and delb each name their own database instance and database in place of the
        // sample's ldapdb2 entries. Each database is then created, so one delete can keep its
        // database and the other can remove it, and both outcomes can be checked.
        for (String name : new String[] { "dela", "delb" }) {
            File home = XinstWorld.instance(locations, name, "Deleted");
            File conf = new File(home, "etc/ibmslapd.conf");
            Files.writeString(conf.toPath(), conf(home).replace("ibm-slapdDbInstance: ldapdb2", "ibm-slapdDbInstance: " + name)
                .replace("ibm-slapdDbName: ldapdb2", "ibm-slapdDbName: " + name + "db"));
            XinstWorld.database(name, name + "db", tmp.newFolder(name + "db"));
        }
        // This user is the instance owner and database user for the create test, and it is created
        // before the tool starts.
        XinstWorld.systemUser("xinstc", "xinstc1pw");
        // With no arguments the tool opens its main screen, which every test waits for by name.
        Idsxinst.main(new String[0]);
    }

    @Test
    public void listsTheInstancesOfTheRegistry() throws Exception
    {
        JDialog main = panel("Main_Screen");
        selectRow(main, "ServerInstanceTableList", "lista");
        // The row index is taken from column 0 so that the version and type are read from the same
        // row as lista.
        int row = column(main, "ServerInstanceTableList", 0).indexOf("lista");
        assertEquals("6.0", column(main, "ServerInstanceTableList", 2).get(row));
        assertEquals("Listed", column(main, "ServerInstanceTableList", 3).get(row));

        // the list follows the registry
        XinstWorld.instance(locations, "listb", "Registered later");
        listed("listb", true);
    }

    @Test
    public void createsAnInstanceThroughTheWizard() throws Exception
    {
        click(panel("Main_Screen"), "CreateButton");
        JDialog wizard = panel("createWizard");
        click(wizard, "Create_Migrate_Option.CreateOption");
        click(wizard, "NEXT");
        step(wizard, "Create_Step1_Unix");
        type(wizard, "Create_Step1_Unix.userName_UX", "xinstcreate");
        // xinstcreate has 11 characters, so the 8-character limit on the user name is hit before
        // the five-character seed is ever checked.
        type(wizard, "Create_Step1_Unix.seedString_UX", "short");
        click(wizard, "NEXT");
        assertTrue(answer("Re-enter").contains("at most 8 characters"));
        type(wizard, "Create_Step1_Unix.userName_UX", "xinstc");
        click(wizard, "NEXT");
        assertTrue(answer("Re-enter").contains("encryption seed"));
        File location = tmp.newFolder("created");
        type(wizard, "Create_Step1_Unix.seedString_UX", "mySeedOfTwelve");
        type(wizard, "Create_Step1_Unix.installLocation_UX", location.getPath());
        type(wizard, "Create_Step1_Unix.InstanceDescription_UX", "Made by the wizard");
        click(wizard, "NEXT");
        step(wizard, "Create_Step2_DB2Instance");
        click(wizard, "NEXT");
        step(wizard, "Create_Step3_A");
        click(wizard, "NEXT");
        step(wizard, "Create_Step3_B");
        // The proposed ports are saved so that copying the server port into the admin port can
        // trigger the "must be different" check, after which the admin port is restored.
        String port = text(wizard, "Create_Step3_B.ServerNonSecurePort_Create");
        String adminPort = text(wizard, "Create_Step3_B.AdminNonSecurePort_Create");
        type(wizard, "Create_Step3_B.AdminNonSecurePort_Create", port);
        click(wizard, "NEXT");
        assertTrue(answer("Re-enter").contains("must be different"));
        type(wizard, "Create_Step3_B.AdminNonSecurePort_Create", adminPort);
        click(wizard, "NEXT");
        step(wizard, "Create_Step3_Option");
        click(wizard, "NEXT");
        step(wizard, "Create_Step4_AdminDN");
        type(wizard, "Create_Step4_AdminDN.Password1", "adminpw1");
        type(wizard, "Create_Step4_AdminDN.Password2", "adminpw1");
        click(wizard, "NEXT");
        step(wizard, "Create_Step5_Database");
        type(wizard, "Create_Step5_Database.DB_UserName", "xinstc");
        // A wrong password is refused when the database user is checked, and the password given to
        // systemUser then passes.
        type(wizard, "Create_Step5_Database.DB_Password", "wrong");
        type(wizard, "Create_Step5_Database.DatabaseName", "xinstdb");
        click(wizard, "NEXT");
        assertTrue(answer("Re-enter").contains("user name or password is not valid"));
        type(wizard, "Create_Step5_Database.DB_Password", "xinstc1pw");
        click(wizard, "NEXT");
        step(wizard, "Create_Step6_Unix");
        type(wizard, "Create_Step6_Unix.DBInstallLocation_UX", tmp.newFolder("createddb").getPath());
        click(wizard, "NEXT");
        step(wizard, "Create_Verify");
        List<String> settings = column(wizard, "Create_Verify.VerifyDetails_Create", 0);
        contains(settings, "Directory server instance name: xinstc");
        contains(settings, "Server port: " + port);
        contains(settings, "Database name: xinstdb");
        click(wizard, "FINISH");

        JDialog results = panel("CreateInstanceResults");
        assertTrue(answer("OK").contains("completed"));
        List<String> messages = column(results, "ResultsTable_CRT", 0);
        // The results show the seed after -e as ***, not the text that was typed.
        contains(messages, "idsicrt -n  -I xinstc -e *** ");
        contains(messages, "The directory server instance 'xinstc' has been created");
        contains(messages, "The administrator DN of 'xinstc' is now cn=root");
        contains(messages, "The database 'xinstdb' has been configured for 'xinstc'");
        click(results, "btn_CLOSE");
        closed("CreateInstanceResults");

        // The registry takes the location and description from the wizard, and the new config sits
        // in location/idsslapd-xinstc.
        assertEquals(location.getPath(), registry().getProperty("xinstc.location"));
        assertEquals("Made by the wizard", registry().getProperty("xinstc.description"));
        String conf = conf(new File(location, "idsslapd-xinstc"));
        assertTrue(conf.contains("ibm-slapdPort: " + port));
        assertTrue(conf.contains("ibm-slapdAdminDN: cn=root"));
        assertTrue(conf.contains("ibm-slapdDbName: xinstdb"));
        listed("xinstc", true);
    }

    @Test
    public void editsTheAddressesAndPortsOfAStoppedInstanceOnly() throws Exception
    {
        File home = new File(locations, "idsslapd-edita");
        JDialog main = panel("Main_Screen");
        selectRow(main, "ServerInstanceTableList", "edita");
        // The instance is started so that Edit_TCP_IP refuses with "is running". The finally block
        // stops it even if that check fails, so the edit below finds it stopped.
        XinstWorld.server(home, "");
        try {
            click(main, "Edit_TCP_IP");
            assertTrue(answer("OK").contains("is running"));
        } finally {
            XinstWorld.server(home, "-k");
        }

        click(main, "Edit_TCP_IP");
        JDialog wizard = panel("edit_tcp_ip");
        // The check box has to be ticked before an address can be chosen from IP_List.
        click(wizard, "Edit_TCP_IP_Step1.Checkbox_IP");
        choose(wizard, "Edit_TCP_IP_Step1.IP_List", "127.0.0.1");
        click(wizard, "NEXT");
        step(wizard, "Edit_TCP_IP_Step2");
        // Step 2 proposes the port that is currently in the instance's config.
        assertTrue(conf(home).contains("ibm-slapdPort: " + text(wizard, "Edit_TCP_IP_Step2.ServerNonSecurePort")));
        int port = TestInstance.freePort();
        type(wizard, "Edit_TCP_IP_Step2.ServerNonSecurePort", String.valueOf(port));
        click(wizard, "FINISH");

        JDialog results = panel("EditTCPIPResults");
        assertTrue(answer("OK").contains("completed"));
        // The chosen address is passed to idssethost with -i, and the new address and port are
        // both checked in the config afterwards.
        contains(column(results, "ResultsTable_TCP", 0), "idssethost -n  -I edita -i 127.0.0.1");
        click(results, "btn_CLOSE_TCP");
        closed("EditTCPIPResults");
        assertTrue(conf(home).contains("ibm-slapdIpAddress: 127.0.0.1"));
        assertTrue(conf(home).contains("ibm-slapdPort: " + port));
    }

    @Test
    public void deletesAnInstanceWithOrWithoutItsDatabase() throws Exception
    {
        JDialog main = panel("Main_Screen");
        selectRow(main, "ServerInstanceTableList", "dela");
        click(main, "DELETE");
        JDialog delete = panel("DeleteInstance");
        // The first answer confirms the delete and says the database is kept. The second reports
        // that the job completed.
        click(delete, "DEL_InstanceButton");
        assertTrue(answer("Yes").contains("Its database is kept"));
        assertTrue(answer("OK").contains("completed"));
        contains(column(delete, "ResultsTable_DEL", 0), "has been deleted");
        click(delete, "CloseButton_DEL");
        closed("DeleteInstance");
        assertFalse(new File(locations, "idsslapd-dela").exists());
        assertNull(registry().getProperty("dela.location"));
        // dela's home and registry entry are gone, but its database folder is still there.
        assertTrue(XinstWorld.databaseExists("dela", "deladb"));

        selectRow(main, "ServerInstanceTableList", "delb");
        click(main, "DELETE");
        delete = panel("DeleteInstance");
        // This option also removes the database, and the confirmation names the database instance
        // delb.
        click(delete, "deleteDatabaseAndInstanceOption");
        click(delete, "DEL_InstanceButton");
        assertTrue(answer("Yes").contains("and its database in the database instance delb"));
        assertTrue(answer("OK").contains("completed"));
        click(delete, "CloseButton_DEL");
        closed("DeleteInstance");
        assertFalse(new File(locations, "idsslapd-delb").exists());
        assertFalse(XinstWorld.databaseExists("delb", "delbdb"));
        // Both deleted instances must drop out of the main list.
        listed("dela", false);
        listed("delb", false);
    }

    @Test
    public void showsTheDetailsOfAnInstance() throws Exception
    {
        File home = new File(locations, "idsslapd-viewa");
        JDialog main = panel("Main_Screen");
        selectRow(main, "ServerInstanceTableList", "viewa");
        click(main, "VIEW");
        JDialog view = panel("View_Details");
        assertEquals("viewa", text(view, "InstanceName_VIEW"));
        assertEquals("Directory server", text(view, "ServerType_VIEW"));
        assertEquals("6.0", text(view, "ServerVerion_VIEW"));
        assertEquals("Viewed", text(view, "ServerDesc_VIEW"));
        assertEquals(locations.getPath(), text(view, "ServerLocation_VIEW"));
        assertEquals("All", text(view, "IP_Address_VIEW"));
        // The newline makes the shown port match the whole value, so a shown 389 cannot match a
        // config line holding 3890.
        assertTrue(conf(home).contains("ibm-slapdPort: " + text(view, "NonSecurePort_VIEW") + "\n"));
        click(view, "CANCEL");
        closed("View_Details");
    }
}
