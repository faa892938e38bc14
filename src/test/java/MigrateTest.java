/*
 * Tests run the Migrate tool end to end. Each test builds a throwaway install folder with
 * instance(): current schema files go in etc/ and the user's backup goes in etc/userV322. It then
 * runs Migrate in a child JVM, with -DinstallPath pointing at that folder. Finally it checks the
 * exit code, the log tmp/migrate52.log and the schema files written.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The schema migration tool run as its README says: java -DinstallPath=... -cp ... Migrate,
 * with the built Schema.jar found on the class path.
 */
public class MigrateTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The current etc/V3.system.at. Backups built from it keep the entries that stay unchanged; the
   * first test changes only title's DESC, which the log must count as one replacement.
   */
  private static final String SHIPPED_AT =
      "attributetypes=( 2.5.4.12 NAME 'title' DESC 'The title of a person in the organization.' SUP 2.5.4.41 USAGE userApplications )\n"
    + "attributetypes=( 2.5.4.4 NAME ( 'sn' 'surname' ) DESC 'The surname of a person.' SUP 2.5.4.41 USAGE userApplications )\n";

  /** An instance folder with current schema files in etc/ and the user's backup in etc/userV322. */
  private File instance(String backupAt, String backupOc) throws Exception {
    // TemporaryFolder.newFolder fails when the folder already exists, so each test can call
    // instance() only once.
    File inst = tmp.newFolder("inst");
    File etc = new File(inst, "etc");
    new File(etc, "userV322").mkdirs();
    new File(inst, "tmp").mkdirs();
    write(new File(etc, "V3.system.at"), SHIPPED_AT);
    write(new File(etc, "V3.system.oc"), "objectclasses=( 2.5.6.6 NAME 'person' SUP 'top' STRUCTURAL MUST ( cn $ sn ) )\n");
    write(new File(etc, "V3.ldapsyntaxes"), "ldapSyntaxes=( 1.3.6.1.4.1.1466.115.121.1.15 DESC 'Directory String' )\n");
    write(new File(etc, "userV322/V3.system.at"), backupAt);
    write(new File(etc, "userV322/V3.system.oc"), backupOc);
    return inst;
  }

  private static void write(File f, String s) throws Exception {
    Files.write(f.toPath(), s.getBytes("UTF-8"));
  }

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), "UTF-8");
  }

  /** Runs Migrate in its own JVM; returns exit code, output in out[0]. */
  private static int migrate(File inst, String[] out, String... args) throws Exception {
    // The child JVM gets the folder or jar that Migrate was loaded from as its class path, so it
    // runs the same built classes as the test.
    String classes = new File(Migrate.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    List<String> cmd = new ArrayList<String>(Arrays.asList(
        System.getProperty("java.home") + "/bin/java", "-DinstallPath=" + inst, "-cp", classes, "Migrate"));
    cmd.addAll(Arrays.asList(args));
    // Error output is merged into standard output, and all of it is read before waitFor, so out[0]
    // holds everything Migrate printed.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    out[0] = new String(p.getInputStream().readAllBytes(), "UTF-8");
    return p.waitFor();
  }

  @Test
  public void migratesChangedAndNewAttributeTypesIntoTarget() throws Exception {
    File inst = instance(
        SHIPPED_AT.replace("The title of a person in the organization.", "A changed title.")
          + "attributetypes=( 1.2.3.4.5 NAME 'myAttr' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 USAGE userApplications )\n",
        "");
    File target = tmp.newFolder("target");
    String[] out = new String[1];
    // Migrate's output is the assertion message, so a nonzero exit shows why.
    assertEquals(out[0], 0, migrate(inst, out, "3.2.2.0", "-t", target.getPath()));

    String log = read(new File(inst, "tmp/migrate52.log"));
    assertTrue(log, log.contains("Added   : 1"));
    assertTrue(log, log.contains("Replaced: 1"));
    String at = read(new File(target, "V3.system.at"));
    assertTrue(at, at.contains("NAME 'title' DESC 'A changed title.'"));
    assertTrue(at, at.contains("NAME 'myAttr'"));
    assertTrue(at, at.contains("NAME ( 'sn' 'surname' )"));
    // With -t the result goes to the target folder, and etc/ must keep its shipped content.
    assertEquals("the current files stay as they were", SHIPPED_AT, read(new File(inst, "etc/V3.system.at")));
    assertFalse("the extracted shipped schema is removed", new File(inst, "tmp/Schema322").exists());
  }

  @Test
  public void appliesExceptionListMatchingRuleRewriteAndUsageFillIn() throws Exception {
    // The backup mixes the one-line "attributetypes=" form with the braced block form, and the
    // block entries lack USAGE and a structural kind.
    File inst = instance(
        "attributetypes=( 2.5.4.3 NAME 'cn' DESC 'changed by the user' SUP 2.5.4.41 USAGE userApplications )\n"
          + "attributetypes=( 1.2.3.4.7 NAME 'oldRule' EQUALITY 1.3.18.0.2.4.404 SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 USAGE userApplications )\n"
          + "attributeTypes {\n( 1.2.3.4.6 NAME 'noUsage' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 )\n}\n",
        "objectClasses {\n( 1.2.3.4.8 NAME 'noKind' SUP top MUST cn )\n}\n");
    String[] out = new String[1];
    // no -t: the current schema files in etc/ are the target
    assertEquals(out[0], 0, migrate(inst, out, "3.2.2.0"));

    String log = read(new File(inst, "tmp/migrate52.log"));
    assertTrue(log, log.contains("Skipped OID  : 2.5.4.3"));
    String at = read(new File(inst, "etc/V3.system.at"));
    assertFalse(at, at.contains("'cn'"));
    // The backup's EQUALITY OID must come out as 2.5.13.7.
    assertTrue(at, at.contains("NAME 'oldRule' EQUALITY 2.5.13.7 SYNTAX"));
    assertTrue(at, at.contains("NAME 'noUsage' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 USAGE userApplications )"));
    String oc = read(new File(inst, "etc/V3.system.oc"));
    // The object class gains a quoted SUP, STRUCTURAL and a parenthesized MUST list.
    assertTrue(oc, oc.contains("NAME 'noKind' SUP 'top' STRUCTURAL MUST ( cn ) )"));
    assertTrue("files that are not .at/.oc are not rewritten",
        read(new File(inst, "etc/V3.ldapsyntaxes")).contains("Directory String"));
  }

  @Test
  public void aMalformedEntryDoesNotSwallowTheNextOne() throws Exception {
    // The 'bad' entry has text after its closing parenthesis; the entry on the next line must
    // still be added.
    File inst = instance(SHIPPED_AT + "attributetypes=( 1.2.3.4.9 NAME 'bad' ) x\n"
        + "attributetypes=( 1.2.3.4.5 NAME 'myAttr' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 USAGE userApplications )\n", "");
    String[] out = new String[1];
    assertEquals(out[0], 0, migrate(inst, out, "3.2.2.0", "-t", tmp.newFolder("target").getPath()));
    String log = read(new File(inst, "tmp/migrate52.log"));
    assertTrue(log, log.contains("Added OID    : 1.2.3.4.5"));
  }

  @Test
  public void printsUsageWithoutAKnownVersion() throws Exception {
    File inst = instance("", "");
    String[] out = new String[1];
    // An unknown version and no arguments at all both exit with 1 and print usage first.
    assertEquals(1, migrate(inst, out, "9.9.9.9"));
    assertTrue(out[0], out[0].startsWith("Usage:"));
    assertEquals(1, migrate(inst, out));
    assertTrue(out[0], out[0].startsWith("Usage:"));
  }
}
