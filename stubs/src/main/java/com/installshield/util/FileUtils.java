// Stand-in for the installer engine: temporary files of the install (in java.io.tmpdir).
package com.installshield.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    public static String getTempDir() {
        File dir = new File(System.getProperty("java.io.tmpdir")).getAbsoluteFile();
        dir.mkdirs();
        return dir.getPath();
    }

    /** Creates a new folder in the temporary folder. */
    public static String createTempDir() throws IOException {
        return Files.createTempDirectory(new File(getTempDir()).toPath(), "install").toString();
    }

    /** Copies the content of src (and a file's executable flag) to the file name in the temporary folder. */
    public static String createTempFile(URL src, String name) throws IOException {
        File target = new File(getTempDir(), name);
        target.getParentFile().mkdirs();
        InputStream in = src.openStream();
        try {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            in.close();
        }
        if (src.getProtocol().equals("file") && new File(src.getPath()).canExecute())
            target.setExecutable(true);    // a script copied from the setup stays runnable
        return target.getPath();
    }
}
