/*
 * Runs LdapDiff.main end to end in a separate JVM against two server instances copied from one
 * test instance, and checks what it prints, the LDIF it writes and the state it leaves on the
 * consumer. startServers appends different LDIF to each copy's data file before either server
 * starts, so every test begins from the same known divergence. ldapdiff prepends the connection
 * options for both servers, run launches the process and requires exit status 0, and differences
 * keeps only the report lines. load and createTimestamp talk to a server directly through the
 * UnboundID SDK, to apply repair LDIF or read back results.
 */
package com.ibm.ldap.ldapdiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldif.LDIFChangeRecord;
import com.unboundid.ldif.LDIFReader;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ldapdiff's jobs, each run as the start script runs it (LdapDiff.main in a JVM of its own, in a
 * working folder of the test's) against two directory server stand-ins that differ: entries missing
 * on and extra on the consumer, changed entries, 150 children under ou=Big (more than a page of
 * 100), and a changed, a new and an old schema element.
 */
public class LdapDiffTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Built from copy "a", which gets the extra entries; in the report, "<" marks what only the
     * supplier has. The consumer comes from copy "b".
     */
    IDSServer supplier;
    IDSServer consumer;

    @Before
    public void startServers() throws Exception {
        File a = TestInstance.copy(tmp.getRoot(), "a");
        File b = TestInstance.copy(tmp.getRoot(), "b");
        // ou=Big and children u0 to u119 go to both servers, and u120 to u149 only to the
        // supplier, which makes the 30 missing entries that comparesEntriesBothWays counts.
        StringBuilder both = new StringBuilder("\ndn: ou=Big, o=sample\nobjectclass: organizationalUnit\nou: Big\n");
        StringBuilder onlyA = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            String entry = "\ndn: cn=u" + i + ", ou=Big, o=sample\nobjectclass: person\ncn: u" + i + "\nsn: user " + i + "\n";
            (i < 120 ? both : onlyA).append(entry);
        }
        String data = both.toString();
        // Only the supplier gets uid=new.
        append(a, data + onlyA + "\ndn: uid=new, ou=People, o=sample\nobjectclass: inetOrgPerson\nuid: new\ncn: New\nsn: New\n");
        // On the consumer, u77's sn is changed, and uid=extra plus ou=Old with its child cn=gone
        // are added. These are one changed and three extra entries.
        append(b, data.replace("sn: user 77\n", "sn: changed\n")
            + "\ndn: uid=extra, ou=People, o=sample\nobjectclass: inetOrgPerson\nuid: extra\ncn: Extra\nsn: Extra\n"
            + "\ndn: ou=Old, o=sample\nobjectclass: organizationalUnit\nou: Old\n"
            + "\ndn: cn=gone, ou=Old, o=sample\nobjectclass: person\ncn: gone\nsn: gone\n");
        // Edits the consumer's own data with String.replace, which changes every occurrence. It
        // alters a phone number and adds a description, drops a mail value, and narrows an
        // aclEntry from rwsc to rsc. The assertions later tie these edits to uid=jsmith and
        // uid=mjones.
        File bData = new File(b, "db/data.ldif");
        Files.writeString(bData.toPath(), Files.readString(bData.toPath())
            .replace("telephoneNumber: +1 555 0100\n", "telephoneNumber: +1 555 0199\ndescription: only on B\n")
            .replace("mail: mjones@sample.example\n", "")
            .replace("aclEntry: access-id:uid=mjones,ou=People,o=sample:normal:rwsc", "aclEntry: access-id:uid=mjones,ou=People,o=sample:normal:rsc"));
        // The servers start only after both data files are written.
        supplier = new IDSServer(a);
        supplier.start();
        consumer = new IDSServer(b);
        consumer.start();
    }

    @After
    public void stopServers() {
        // A failure part way through startServers can leave one or both fields null.
        if (supplier != null)
            supplier.stop();
        if (consumer != null)
            consumer.stop();
    }

    /**
     * APPEND without CREATE makes Files.writeString throw NoSuchFileException if the copy has no
     * db/data.ldif.
     */
    static void append(File instance, String ldif) throws Exception {
        Files.writeString(new File(instance, "db/data.ldif").toPath(), ldif, StandardOpenOption.APPEND);
    }

    /** Runs ldapdiff on both servers with the options given and returns what it prints. */
    String ldapdiff(String... options) throws Exception {
        // Both sides bind as cn=root. The caller's options go after these, so a test can add -b,
        // -F, -L and so on.
        List<String> args = new ArrayList<String>(Arrays.asList("-sh", "127.0.0.1", "-sp", "" + supplier.getPort(),
            "-sD", "cn=root", "-sw", "secret", "-ch", "127.0.0.1", "-cp", "" + consumer.getPort(), "-cD", "cn=root", "-cw", "secret"));
        args.addAll(Arrays.asList(options));
        return run(args.toArray(new String[0]));
    }

    /** LdapDiff.main in a JVM of its own, started as 009_ldap/bin/ldapdiff starts it. */
    String run(String... args) throws Exception {
        // The classpath is target/classes plus the jar or folder holding
        // com.sun.jndi.ldap.ctl.PagedResultsControl, found from that class's code source.
        String classes = new File("target/classes").getAbsolutePath() + File.pathSeparator
            + new File(com.sun.jndi.ldap.ctl.PagedResultsControl.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The launcher is the running JDK's java. --add-exports makes the JDK-internal
        // com.sun.jndi.ldap package of java.naming visible to classpath code.
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
            "--add-exports", "java.naming/com.sun.jndi.ldap=ALL-UNNAMED", "-cp", classes, LdapDiff.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // The working folder is the temporary root, so relative output files such as repair.ldif
        // and schema.ldif land there. stderr is merged so error messages appear in the returned
        // text.
        Process p = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child never blocks on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        // Exit status 0 is required even in usage and error cases, which
        // usageBadOptionsAndUnreachableServer relies on. The output is the failure message.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The lines that report a difference: "<" missing, ">" extra, "!" changed. */
    static List<String> differences(String out) {
        List<String> found = new ArrayList<String>();
        // Only lines starting with <, > or ! and a space count; the indented "  < sn : ..." detail
        // lines under a changed entry start with spaces and are skipped.
        for (String line : out.split("\n"))
            if (line.matches("[<>!] .*"))
                found.add(line);
        return found;
    }

    static void load(File ldif, IDSServer server) throws Exception {
        // Reads change records until readChangeRecord returns null at the end of the file. Each
        // record is sent with its LDIF control lines included.
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", server.getPort(), "cn=root", "secret");
             LDIFReader r = new LDIFReader(ldif)) {
            for (LDIFChangeRecord change = r.readChangeRecord(); change != null; change = r.readChangeRecord())
                change.processChange(c, true);
        }
    }

    /**
     * getEntry returns null for an absent DN, so the entry must exist or this throws
     * NullPointerException.
     */
    static String createTimestamp(IDSServer server, String dn) throws Exception {
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", server.getPort(), "cn=root", "secret")) {
            return c.getEntry(dn, "createTimestamp").getAttributeValue("createTimestamp");
        }
    }

    @Test
    public void comparesEntriesBothWays() throws Exception {
        String out = ldapdiff("-b", "o=sample", "-sM", "simple");
        List<String> diffs = differences(out);
        // u120 to u149 were loaded only on the supplier.
        for (int i = 120; i < 150; i++)
            assertTrue(out, diffs.contains("< cn=u" + i + ",ou=Big,o=sample"));
        assertTrue(out, diffs.contains("< uid=new,ou=People,o=sample"));
        // the second page of ou=Big's children (the first 100 are u0 to u53 in the server's order)
        assertTrue(out, out.contains("! cn=u77,ou=Big,o=sample\n  < sn : user 77\n  > sn : changed\n"));
        // In a changed entry, "<" shows the supplier's value and ">" the consumer's, with names in
        // lower case. A value only on one side shows only that side's line.
        assertTrue(out, out.contains("! uid=jsmith,ou=People,o=sample\n  < telephonenumber : +1 555 0100\n  > telephonenumber : +1 555 0199\n  > description : only on B\n"));
        assertTrue(out, out.contains("! uid=mjones,ou=People,o=sample\n  < aclentry : access-id:uid=mjones,ou=People,o=sample:normal:rwsc\n"
            + "  > aclentry : access-id:uid=mjones,ou=People,o=sample:normal:rsc\n  < mail : mjones@sample.example\n"));
        assertTrue(out, diffs.contains("> cn=gone,ou=Old,o=sample"));
        // The child cn=gone is reported before its parent ou=Old.
        assertTrue(out, diffs.indexOf("> cn=gone,ou=Old,o=sample") < diffs.indexOf("> ou=Old,o=sample"));
        assertTrue(out, diffs.contains("> uid=extra,ou=People,o=sample"));
        // 30 missing children plus uid=new, 3 changed (u77, jsmith, mjones) and 3 extra
        // (uid=extra, ou=Old, cn=gone) make 37.
        assertEquals(out, 30 + 1 + 3 + 3, diffs.size());
        assertTrue(out, out.contains("200 entries compared.\n"));
        assertTrue(out, out.endsWith("The comparison of the entries is complete.\n"));

        // -x: the supplier's side only; -C: stops after that many differences
        assertFalse(differences(ldapdiff("-b", "o=sample", "-x")).stream().anyMatch(l -> l.startsWith(">")));
        // With -C 2, exactly two report lines appear, followed by the -C message.
        out = ldapdiff("-b", "o=sample", "-C", "2");
        assertEquals(out, 2, differences(out).size());
        assertTrue(out, out.contains("The number of differences given with -C has been reached."));
    }

    @Test
    public void dnOnlyModeComparesTheEntriesChecksums() throws Exception {
        String start = "Comparing the entries of both servers...\n", end = "The comparison of the entries is complete.\n";
        // On the unchanged ou=Groups subtree, -O prints only the start and end lines.
        String out = ldapdiff("-b", "ou=Groups,o=sample", "-O");
        assertEquals(out, start + end, out);
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", consumer.getPort(), "cn=root", "secret")) {
            // One operational change (aclEntry on ou=Groups) and one user-attribute change
            // (description on cn=Staff) on the consumer. The next run gives one line of each kind,
            // and neither line carries a DN.
            c.modify("dn: ou=Groups,o=sample", "changetype: modify", "add: aclEntry", "aclEntry: access-id:cn=root:normal:rsc");
            c.modify("dn: cn=Staff,ou=Groups,o=sample", "changetype: modify", "add: description", "description: changed");
        }
        out = ldapdiff("-b", "ou=Groups,o=sample", "-O");
        assertEquals(out, start + "The operational attributes of the entry differ.\nThe attributes of the entry differ.\n" + end, out);
    }

    @Test
    public void fixesTheConsumer() throws Exception {
        // -F reports the same 37 differences and fixes the consumer, so a plain comparison
        // afterwards finds none. The first ldapdiff call inside the assertion only supplies the
        // failure message.
        String out = ldapdiff("-b", "o=sample", "-F", "-a");
        assertEquals(out, 37, differences(out).size());
        assertEquals(ldapdiff("-b", "o=sample"), List.of(), differences(ldapdiff("-b", "o=sample")));
        // the replication control gave the added entry the supplier's creation time
        assertEquals(createTimestamp(supplier, "uid=new,ou=People,o=sample"), createTimestamp(consumer, "uid=new,ou=People,o=sample"));

        // without -a, and with -j (no replication control): the entry is added with a time of its own
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", consumer.getPort(), "cn=root", "secret")) {
            // Two new differences on the consumer: a deleted entry and a changed sn. The next -F
            // run must report them changed-first and then repair them.
            c.delete("uid=new,ou=People,o=sample");
            c.modify("cn=u7,ou=Big,o=sample", new com.unboundid.ldap.sdk.Modification(
                com.unboundid.ldap.sdk.ModificationType.REPLACE, "sn", "other"));
        }
        Thread.sleep(20);
        out = ldapdiff("-b", "o=sample", "-F", "-j");
        // u7 is reported before uid=new.
        assertEquals(out, List.of("! cn=u7,ou=Big,o=sample", "< uid=new,ou=People,o=sample"), differences(out));
        assertEquals(List.of(), differences(ldapdiff("-b", "o=sample")));
        // With -j and no -a, the re-added entry gets the consumer's own creation time, unlike the
        // -a run above.
        assertNotEquals(createTimestamp(supplier, "uid=new,ou=People,o=sample"), createTimestamp(consumer, "uid=new,ou=People,o=sample"));
    }

    @Test
    public void writesLdifThatMakesTheConsumerEqual() throws Exception {
        // -L repair writes repair.ldif into the working folder instead of changing the consumer,
        // which still shows all 37 differences.
        String out = ldapdiff("-b", "o=sample", "-L", "repair", "-a");
        assertEquals(out, 37, differences(out).size());
        File ldif = new File(tmp.getRoot(), "repair.ldif");
        String text = Files.readString(ldif.toPath());
        // The uid=mjones record carries two control lines. The second has a base64 value (the "::"
        // form) that LDIF folds onto a continuation line starting with a space.
        assertTrue(text, text.contains("\ndn: uid=mjones,ou=People,o=sample\ncontrol: 1.3.18.0.2.10.15 true\ncontrol: 1.3.18.0.2.10.19 false:: \n "));
        // A changed attribute becomes a replace that gives the supplier's value.
        assertTrue(text, text.contains("changeType: modify\nreplace: telephonenumber\ntelephonenumber: +1 555 0100\n-\n"));
        assertEquals("the consumer is unchanged", 37, differences(ldapdiff("-b", "o=sample")).size());

        // Applying the written LDIF, controls included, is enough to leave no differences.
        load(ldif, consumer);
        assertEquals(List.of(), differences(ldapdiff("-b", "o=sample")));
    }

    @Test
    public void comparesSchemas() throws Exception {
        // Shared prefix for sampleChanged. The supplier ends it with 15 and the consumer with 26,
        // so only the last arc of its SYNTAX differs.
        String add = "( 1.3.6.1.4.1.32473.9.2 NAME 'sampleChanged' EQUALITY caseIgnoreMatch SYNTAX 1.3.6.1.4.1.1466.115.121.1.";
        try (LDAPConnection a = new LDAPConnection("127.0.0.1", supplier.getPort(), "cn=root", "secret");
             LDAPConnection b = new LDAPConnection("127.0.0.1", consumer.getPort(), "cn=root", "secret")) {
            // The supplier gets sampleNew, sampleChanged and sampleObject. The consumer gets its
            // own sampleChanged and sampleOld.
            a.modify("dn: cn=schema", "changetype: modify", "add: attributetypes",
                "attributetypes: ( 1.3.6.1.4.1.32473.9.1 NAME 'sampleNew' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 )",
                "attributetypes: " + add + "15 )", "-", "add: objectclasses",
                "objectclasses: ( 1.3.6.1.4.1.32473.9.3 NAME 'sampleObject' SUP top AUXILIARY MAY ( sampleNew $ sampleChanged ) )");
            b.modify("dn: cn=schema", "changetype: modify", "add: attributetypes", "attributetypes: " + add + "26 )", "-",
                "add: objectclasses", "objectclasses: ( 1.3.6.1.4.1.32473.9.4 NAME 'sampleOld' SUP top AUXILIARY MAY description )");
        }
        String out = ldapdiff("-S", "-L", "schema");
        // The schema report lists changed, then supplier-only, then consumer-only, attributes
        // before object classes, each tab-indented.
        assertTrue(out, out.contains("\t! Attribute : sampleChanged\n\t< Attribute : sampleNew\n\t< ObjectClass : sampleObject\n\t> ObjectClass : sampleOld\n"));
        // Splitting on the marker gives one more piece than there are markers, so subtracting 1
        // checks for exactly four report lines.
        assertEquals(out, 4, out.split("\t[<>!] ").length - 1);
        String ldif = Files.readString(new File(tmp.getRoot(), "schema.ldif").toPath());
        assertTrue(ldif, ldif.contains("\nadd: attributetypes\nattributetypes: ( 1.3.6.1.4.1.32473.9.1 NAME 'sampleNew'"));

        load(new File(tmp.getRoot(), "schema.ldif"), consumer);
        out = ldapdiff("-S");
        // After loading schema.ldif, the schema run prints only its start and end lines.
        assertEquals(out, "Comparing the schema of both servers...\nThe comparison of the schema is complete.\n", out);

        // an attribute without IBM extensions (no access class) that differs only in SINGLE-VALUE
        String single = "attributetypes: ( 1.3.6.1.4.1.32473.9.5 NAME 'sampleSingle' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 ";
        try (LDAPConnection a = new LDAPConnection("127.0.0.1", supplier.getPort(), "cn=root", "secret");
             LDAPConnection b = new LDAPConnection("127.0.0.1", consumer.getPort(), "cn=root", "secret")) {
            // Two definitions that differ only by SINGLE-VALUE must still be reported as changed.
            a.modify("dn: cn=schema", "changetype: modify", "add: attributetypes", single + ")");
            b.modify("dn: cn=schema", "changetype: modify", "add: attributetypes", single + "SINGLE-VALUE )");
        }
        out = ldapdiff("-S");
        assertTrue(out, out.contains("\t! Attribute : sampleSingle\n"));
    }

    @Test
    public void usageBadOptionsAndUnreachableServer() throws Exception {
        String usage = "usage: ldapdiff -b baseDN";
        // With no arguments, it prints a description followed by usage that lists the -sM/-cM
        // option.
        String out = run();
        assertTrue(out, out.startsWith("ldapdiff: compares") && out.contains(usage) && out.contains("  -sM, -cM mech "));
        out = run("-q");
        assertTrue(out, out.contains(usage));
        // An empty -b value is named by its long name, "base", before the usage.
        out = ldapdiff("-b", "");
        assertTrue(out, out.startsWith("The option needs a value: base\n") && out.contains(usage));
        out = run("-sh", "127.0.0.1", "-sp", "x1");
        assertTrue(out, out.startsWith("The value of Port is not a valid number.\n"));
        // No consumer options are given at all, so a required argument is missing.
        out = run("-b", "o=sample", "-sh", "127.0.0.1", "-sD", "cn=root", "-sw", "secret");
        assertTrue(out, out.startsWith("A required argument is missing.\n"));
        // The same host on both sides, with no ports, is rejected before any connection, and that
        // line is the whole output.
        out = run("-b", "o=sample", "-sh", "h", "-ch", "h");
        assertEquals("The supplier and the consumer are the same server.\n", out);

        int nobody = TestInstance.freePort();
        // The supplier port has no server started on it. The message names host:port, and the run
        // still exits with status 0.
        out = run("-b", "o=sample", "-sh", "127.0.0.1", "-sp", "" + nobody, "-sD", "cn=root", "-sw", "secret",
            "-ch", "127.0.0.1", "-cp", "" + consumer.getPort(), "-cD", "cn=root", "-cw", "secret");
        assertEquals("Could not connect to the server: 127.0.0.1:" + nobody + "\n", out);
        out = ldapdiff("-b", "o=nowhere");
        assertTrue(out, out.contains("The base DN does not exist on the supplier.\nThe comparison could not be started.\n"));
    }
}
