package idsserver;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Test helper: a copy of the sample instance (stubs/instance/idsslapd-sample) in a folder of the
 * test's, with free loopback ports written into its ibmslapd.conf, and the directory server
 * stand-in started on it.
 */
public final class TestInstance
{
    private TestInstance()
    {
    }

    /** Copies the sample instance to {@code <parent>/idsslapd-<name>} with free ports. */
    public static File copy(File parent, String name) throws IOException
    {
        Path from = new File("stubs/instance/idsslapd-sample").toPath();
        Path to = new File(parent, "idsslapd-" + name).toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, to.resolve(from.relativize(p).toString()));
            }
        }
        Path conf = to.resolve("etc/ibmslapd.conf");
        String text = Files.readString(conf);
        for (String port : new String[] {"1389", "3538", "3539", "1636"}) {
            text = text.replace(": " + port + "\n", ": " + freePort() + "\n");
        }
        Files.writeString(conf, text);
        return to.toFile();
    }

    /** Copies the sample instance and starts the stand-in on it; the caller stops it. */
    public static IDSServer start(File parent, String name) throws Exception
    {
        IDSServer server = new IDSServer(copy(parent, name));
        server.start();
        return server;
    }

    // The next port to try: below the range the system hands out to outgoing connections (from
    // 32768 on), so that no connection takes a port between the test's pick and its use; each
    // port is handed out once a run.
    private static int next = 20000 + (int) (ProcessHandle.current().pid() % 500) * 20;

    public static synchronized int freePort() throws IOException
    {
        for (; next < 32768; next++) {
            try (ServerSocket socket = new ServerSocket()) {
                socket.bind(new InetSocketAddress(next));
                return next++;
            } catch (IOException taken) {
                // in use: the next one
            }
        }
        throw new IOException("no free port below 32768");
    }
}
