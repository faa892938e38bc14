package com.ibm.ldap.install;

import com.installshield.wizard.DialogAnswers;
import com.installshield.wizard.WizardRunner;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Runs an installer's wizard definition on the installer-engine stand-in, as its README command
 * does, from a setup folder laid out like an install image: <tmp>/cd/<setup>/ with the definition
 * and neededFiles/. The beans' shared system properties are restored after each test, and the
 * Windows registry and product registry are files in the test's folder.
 */
public abstract class InstallerTestSupport {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A wizard run that waits for ever (say on a message box) fails the test instead of the build. */
    @Rule
    public Timeout timeout = Timeout.seconds(180);

    protected File registry;
    protected File setup;
    private Properties saved;

    @Before
    public void isolate() throws IOException {
        saved = (Properties) System.getProperties().clone();
        DialogAnswers.clear();
        registry = new File(tmp.getRoot(), "registry.txt");
        System.setProperty("is.win32.registry", registry.getPath());
        System.setProperty("is.product.registry", new File(tmp.getRoot(), "software.txt").getPath());
        System.setProperty("java.io.tmpdir", tmp.newFolder("temp").getPath());
    }

    @After
    public void restore() {
        System.setProperties(saved);
        DialogAnswers.clear();
    }

    /** Copies the class-path folder (a part's setup folder) to <tmp>/cd/<name> and returns it. */
    protected File setup(String resourceFolder) throws Exception {
        URL url = getClass().getClassLoader().getResource(resourceFolder);
        Path from = Paths.get(url.toURI());
        setup = new File(tmp.getRoot(), "cd/" + from.getFileName());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = setup.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        return setup;
    }

    /** Runs a definition of the setup folder; returns the wizard's exit code. */
    protected int run(String definition, boolean silent) {
        String path = new File(setup, definition).getPath();
        return WizardRunner.run(silent ? new String[] {"-silent", path} : new String[] {path});
    }

    protected String registryText() throws IOException {
        return registry.exists() ? new String(Files.readAllBytes(registry.toPath()), "UTF-8") : "";
    }

    protected void writeRegistry(String lines) throws IOException {
        Files.write(registry.toPath(), lines.getBytes("UTF-8"));
    }
}
