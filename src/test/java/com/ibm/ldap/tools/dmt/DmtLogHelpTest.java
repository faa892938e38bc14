/*
 * Drives the running tool's log file pages and one help button against a server seeded with a
 * single entry. The tests check results on disk rather than on screen alone: the log test appends
 * two lines from other hosts to the shared log, deletes an entry through the tool, views and
 * clears the log, then strips its own lines again so the file is left as it found it. The help
 * test polls the inherited browserLog until the browser command has recorded the help page and its
 * target file.
 */
package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tool's log file pages and its help pages, opened through the browser command of dmt.conf. */
public class DmtLogHelpTest extends DmtTreeTestBase {
    /** The tool's log (a fixed path on Linux); its lines start with the host of the server. */
    static final File LOG = new File("/tmp/dmt.log");

    @BeforeClass
    public static void start() throws Exception {
        open("");
        // This entry exists only so the log test has a change to log. That test deletes it, so the
        // log assertions hold once per class run.
        seed("dn: cn=Logged,o=sample\nobjectclass: organizationalRole\ncn: Logged\n\n");
    }

    /**
     * Copies the text of each row of the first JList on the work page, in model order, into a new
     * list. The assertions then work on that copy.
     */
    static List<String> shown() throws Exception {
        return call(() -> {
            ListModel m = find(work(), JList.class, l -> true).getModel();
            List<String> lines = new ArrayList<String>();
            for (int i = 0; i < m.getSize(); i++)
                lines.add(m.getElementAt(i).toString());
            return lines;
        });
    }

    @Test
    public void logShowsTheLinesOfTheServerAndClearRemovesOnlyThose() throws Exception {
        // The nanoTime suffix makes the line unique, so contains() cannot match a line left by an
        // earlier run, and the cleanup removes exactly this line.
        String other = "otherhost:a line of another server " + System.nanoTime();
        // the host of a server whose name extends this one's (127.0.0.1)
        String near = "127.0.0.10:a line of a near server " + System.nanoTime();
        // CREATE and APPEND make the file if it is missing and keep the existing log lines. Each
        // line is written with a trailing newline, which the cleanup's replace calls depend on.
        Files.writeString(LOG.toPath(), other + "\n" + near + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        // a change is logged with the host of its server
        navigate(main, "Entries", "Delete entry");
        setText(call(() -> find(work(), JTextField.class, JTextField::isEditable)), "cn=Logged,o=sample");
        click(button(work(), "Delete"));
        answer("OK");
        navigate(main, "Log file", "View log file");
        assertTrue(shown().stream().anyMatch(l -> l.contains("cn=Logged,o=sample")));
        assertFalse(shown().stream().anyMatch(l -> l.contains("another server") || l.contains("near server")));

        // the page asks first, so it is chosen from another thread
        Thread clear = new Thread(() -> {
            try {
                navigate(main, "Log file", "Clear log file");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        clear.start();
        click(button(window(JDialog.class), "Yes"));
        // The log file is read only after join returns, that is, once the navigation that confirms
        // and clears the log has finished.
        clear.join();
        String text = Files.readString(LOG.toPath());
        assertFalse(text.contains("cn=Logged,o=sample"));
        // Lines of other hosts must survive the clear, including the one whose host only extends
        // this server's host.
        assertTrue(text.contains(other));
        assertTrue(text.contains(near));
        // Writes the log back without the two added lines. Each replace includes the newline from
        // the append; without it, empty lines would be left behind.
        Files.writeString(LOG.toPath(), text.replace(other + "\n", "").replace(near + "\n", ""));
    }

    @Test
    public void helpButtonsOpenTheirPageInTheBrowser() throws Exception {
        navigate(main, "Directory tree", "Search tree", "Simple search");
        click(button(work(), "Help"));
        // read yields "" while the file is missing or unreadable, so the wait keeps polling
        // instead of throwing.
        waitFor(() -> browserLog.exists() && read(browserLog).contains("hlpsplsr.htm -> "));
        String line = read(browserLog).lines().filter(l -> l.contains("hlpsplsr.htm")).findFirst().get();
        // The text after " -> " (four characters) is taken as a path, and a regular file must
        // exist there.
        assertTrue(new File(line.substring(line.indexOf(" -> ") + 4)).isFile());
    }

    /**
     * Returns the whole file as a string, or "" on any exception, such as a missing file.
     */
    static String read(File f) {
        try {
            return Files.readString(f.toPath());
        } catch (Exception e) {
            return "";
        }
    }
}
