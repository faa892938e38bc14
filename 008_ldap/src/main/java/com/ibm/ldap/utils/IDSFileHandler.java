/*
 * Static helpers for file work: checking that a drive, directory or file is writable, deleting a
 * directory tree, resolving canonical paths, copying a file or a jar entry to disk, and splitting
 * a path into directory and name. No state is kept between calls, and failures show up as numeric
 * return codes, a boolean or a fallback value rather than exceptions. The validators share codes:
 * 116 for an empty or malformed argument, 117 when the target is missing, 118 when it is not a
 * directory, 119 when it is not writable, and 120 when a file path names a directory.
 */
package com.ibm.ldap.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class IDSFileHandler
{

    public IDSFileHandler()
    {
    }

    /**
     * Accepts a bare letter or a letter with a colon; "D" is turned into "D:" before the check,
     * while "D:\" or "DD" return 116. A null argument throws NullPointerException from length().
     */
    public static int ValidateWritableDrive(String drive)
    {
        int rc = 0;
        if (drive.length() == 0 || drive.length() > 2)
            return 116;
        if (drive.length() == 2 && drive.charAt(1) != ':')
            return 116;
        File file = new File(drive.length() == 1 ? drive + ":" : drive);
        if (file.exists())
        {
            if (!file.isDirectory())
                rc = 118;
            else
            if (!file.canWrite())
                rc = 119;
        } else
        if (!file.exists())
            rc = 117;
        return rc;
    }

    public static int ValidateWritableDirectory(String directory)
    {
        int rc = 0;
        if (directory.length() == 0)
            return 116;
        File file = new File(directory);
        if (file.exists())
        {
            if (!file.isDirectory())
                rc = 118;
            else
            if (!file.canWrite())
                rc = 119;
        }
        // Evaluated after the block above, so a missing directory ends with 117, while an existing
        // one keeps 0, 118 or 119.
        if (!file.exists())
            rc = 117;
        return rc;
    }

    /**
     * An existing path that is a directory gives 120. Only an existing, writable, non-directory
     * file returns 0, so a file that does not exist yet is reported as 117.
     */
    public static int ValidateWritableFile(String fileName)
    {
        int rc = 0;
        if (fileName.length() == 0)
            return 116;
        File file = new File(fileName);
        if (file.exists())
        {
            if (file.isDirectory())
                rc = 120;
            else
            if (!file.canWrite())
                rc = 119;
        }
        if (!file.exists())
            rc = 117;
        return rc;
    }

    /**
     * Deletes depth first: children are removed before their directory, because File.delete fails
     * on a non-empty directory. A missing path counts as already deleted and returns true. The
     * first child that cannot be deleted stops the walk and returns false, leaving the remaining
     * entries in place.
     */
    public static boolean deleteDir(File file)
    {
        if (file == null)
            return false;
        if (!file.exists())
            return true;
        if (file.isDirectory())
        {
            String children[] = file.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean deleted = deleteDir(new File(file, children[i]));
                if (!deleted)
                    return false;
            }

        }
        return file.delete();
    }

    /**
     * Falls back to the path exactly as given when canonicalisation throws, so a non-null path
     * always yields a non-null string.
     */
    public static String getCanonicalPath(String path)
    {
        String canonicalPath;
        try
        {
            File file = new File(path);
            canonicalPath = file.getCanonicalPath();
        }
        catch(Exception exception)
        {
            canonicalPath = path;
        }
        return canonicalPath;
    }

    /**
     * Copies one jar entry to destPath, overwriting any existing file. Returns 108 if the jar is
     * missing, 109 if it cannot otherwise be opened, and 110 if the entry or its stream is absent.
     * Returns 122 for I/O failures while opening the destination, copying or closing, and 0 on
     * success.
     */
    public static int copyFromJAR(String jarPath, String entryName, String destPath)
    {
        int rc = 0;
        JarFile jarfile = null;
        try
        {
            jarfile = new JarFile(jarPath);
        }
        catch(FileNotFoundException e)
        {
            rc = 108;
        }
        catch(IOException e)
        {
            rc = 109;
        }
        // From here on jarfile is open, which the finally block below relies on when it closes it.
        if (rc != 0)
            return rc;
        try
        {
            JarEntry jarentry = jarfile.getJarEntry(entryName);
            if (jarentry != null)
            {
                InputStream inputstream = jarfile.getInputStream(jarentry);
                try
                {
                    if (inputstream != null)
                    {
                        FileOutputStream fileoutputstream = new FileOutputStream(destPath);
                        try
                        {
                            byte buffer[] = new byte[1024];
                            try
                            {
                                int bytesRead;
                                // Copies in 1024-byte chunks; a 2500-byte entry is written as
                                // 1024, 1024 and 452 bytes before read returns -1.
                                while ((bytesRead = inputstream.read(buffer)) != -1) 
                                    fileoutputstream.write(buffer, 0, bytesRead);
                            }
                            catch(FileNotFoundException e)
                            {
                                rc = 123;
                            }
                        }
                        finally
                        {
                            // Runs even when the copy throws, so the destination is closed before
                            // the outer catch maps the error to 122.
                            fileoutputstream.close();
                        }
                    } else
                    {
                        rc = 110;
                    }
                }
                finally
                {
                    if (inputstream != null)
                        inputstream.close();
                }
            } else
            {
                rc = 110;
            }
        }
        catch(IOException e)
        {
            rc = 122;
        }
        finally
        {
            // The jar is closed on every path once it has opened, and a close failure is ignored
            // so it cannot replace rc.
            try
            {
                jarfile.close();
            }
            catch(IOException e) { }
        }

        return rc;
    }

    /**
     * Returns 126 if the source cannot be opened, 123 if the destination cannot be opened, 115 if
     * reading or writing fails, and 0 otherwise. The destination is created or truncated.
     */
    public static int copyFile(String source, String destination)
    {
        int rc = 0;
        String errorText = "";
        FileInputStream fileinputstream = null;
        Object unusedObject = null;
        try
        {
            fileinputstream = new FileInputStream(source);
        }
        catch(FileNotFoundException e)
        {
            return 126;
        }
        FileOutputStream fileoutputstream = null;
        try
        {
            fileoutputstream = new FileOutputStream(destination);
        }
        catch(FileNotFoundException e)
        {
            // The source is already open at this point, so it is closed before returning 123.
            try
            {
                fileinputstream.close();
            }
            catch(IOException e2) { }
            return 123;
        }
        byte buffer[] = new byte[1024];
        try
        {
            int bytesRead;
            while ((bytesRead = fileinputstream.read(buffer)) != -1) 
                fileoutputstream.write(buffer, 0, bytesRead);
        }
        catch(IOException e)
        {
            rc = 115;
        }
        finally
        {
            try
            {
                fileinputstream.close();
                fileoutputstream.close();
            }
            catch(IOException e) { }
        }
        return rc;
    }

    /**
     * Splits path at its last separator, writing the directory into dirBuffer and the name into
     * nameBuffer and replacing their previous contents; the separator goes into neither. On Unix,
     * "/opt/x/a.txt" gives "/opt/x" and "a.txt", "/opt/x/" gives "/opt/x" and an empty name, and
     * "a.txt" gives an empty directory.
     */
    public static void pathSeparator(String path, StringBuffer dirBuffer, StringBuffer nameBuffer)
    {
        String separator = System.getProperty("file.separator");
        String forwardSlash = "/";
        String backSlash = "\\";
        // If either buffer is null, nothing is written, so both buffers keep whatever they held.
        if (dirBuffer == null || nameBuffer == null)
            return;
        if (path == null || path.equals(""))
        {
            dirBuffer.replace(0, dirBuffer.length(), "");
            nameBuffer.replace(0, nameBuffer.length(), "");
            return;
        }
        // The platform separator is tried first. Only when it is absent is the other slash style
        // searched, so on Windows "C:/tmp/a" still splits at the last "/".
        int index = path.lastIndexOf(separator);
        if (index < 0)
            if (OSQuery.isWindows())
                index = path.lastIndexOf("/");
            else
                index = path.lastIndexOf("\\");
        if (index < 0)
        {
            dirBuffer.replace(0, dirBuffer.length(), "");
            nameBuffer.replace(0, nameBuffer.length(), path);
            return;
        }
        if (index == path.length() - 1)
        {
            dirBuffer.replace(0, dirBuffer.length(), path.substring(0, index));
            nameBuffer.replace(0, nameBuffer.length(), "");
        } else
        {
            dirBuffer.replace(0, dirBuffer.length(), path.substring(0, index));
            nameBuffer.replace(0, nameBuffer.length(), path.substring(index + 1, path.length()));
        }
    }
}
