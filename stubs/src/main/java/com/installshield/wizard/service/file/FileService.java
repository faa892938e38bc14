// Stand-in for the installer engine: the file service, over java.io / java.nio.
package com.installshield.wizard.service.file;

import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileService {

    public static final String NAME = "fileService";

    /** Partition types. */
    public static final int UNKNOWN = 0, FIXED = 1, REMOTE = 4, CDROM = 5;

    public boolean isDirectory(String path) throws ServiceException {
        return new File(path).isDirectory();
    }

    public boolean fileExists(String path) throws ServiceException {
        return new File(path).exists();
    }

    public String getParent(String path) throws ServiceException {
        return new File(path).getParent();
    }

    public boolean isDirectoryWritable(String path) throws ServiceException {
        File f = new File(path);
        return f.isDirectory() && f.canWrite();
    }

    public void createDirectory(String path) throws ServiceException {
        File f = new File(path);
        if (!f.isDirectory() && !f.mkdirs())
            throw new ServiceException("cannot create directory " + path);
    }

    public void deleteDirectory(String path) throws ServiceException {
        if (!new File(path).delete())
            throw new ServiceException("cannot delete directory " + path);
    }

    /** Deletes the directory; recursive deletes its contents first. */
    public void deleteDirectory(String path, boolean onlyIfEmpty, boolean recursive)
            throws ServiceException {
        File dir = new File(path);
        if (recursive && !onlyIfEmpty)
            deleteContents(dir);
        deleteDirectory(path);
    }

    private void deleteContents(File dir) throws ServiceException {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory() && !Files.isSymbolicLink(files[i].toPath()))
                deleteContents(files[i]);
            if (!files[i].delete())
                throw new ServiceException("cannot delete " + files[i]);
        }
    }

    public void deleteFile(String path) throws ServiceException {
        if (!new File(path).delete())
            throw new ServiceException("cannot delete file " + path);
    }

    /** Copies the tree of src into dst (dst itself is not entered when it lies inside src). */
    public void copyDirectory(String src, String dst, boolean overwrite, boolean recursive)
            throws ServiceException {
        File from = new File(src), to = new File(dst);
        if (!from.isDirectory())
            throw new ServiceException("no directory " + src);
        createDirectory(dst);
        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++) {
            File target = new File(to, files[i].getName());
            if (files[i].isDirectory()) {
                if (recursive && !files[i].getAbsoluteFile().equals(to.getAbsoluteFile()))
                    copyDirectory(files[i].getPath(), target.getPath(), overwrite, recursive);
            } else if (overwrite || !target.exists()) {
                copyFile(files[i].getPath(), target.getPath(), overwrite);
            }
        }
    }

    /** Copies a file; returns the number of bytes copied. */
    public int copyFile(String src, String dst, boolean overwrite) throws ServiceException {
        try {
            if (!overwrite && new File(dst).exists())
                return 0;
            Files.copy(Paths.get(src), Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
            return (int) new File(dst).length();
        } catch (IOException e) {
            throw new ServiceException("cannot copy " + src + " to " + dst + ": " + e);
        }
    }

    /** 1 = fixed disk, 4 = remote, 5 = CD-ROM, 0 = unknown ("" and "/" are the root). */
    public int getPartitionType(String path) throws ServiceException {
        FileStore store = store(path);
        if (store == null)
            return UNKNOWN;
        String type = store.type().toLowerCase();
        if (type.startsWith("nfs") || type.equals("cifs") || type.equals("smbfs") || type.startsWith("fuse.sshfs"))
            return REMOTE;
        if (type.equals("iso9660") || type.equals("udf"))
            return CDROM;
        return FIXED;
    }

    /** The file system format, e.g. "FAT32", "NTFS", "EXT4"; never null. */
    public String getPartitionFormat(String path) throws ServiceException {
        FileStore store = store(path);
        if (store == null)
            return "";
        String type = store.type().toUpperCase();
        return type.equals("VFAT") ? "FAT32" : type;
    }

    /** Free space in bytes. */
    public long getPartitionFreeSpace(String path) throws ServiceException {
        FileStore store = store(path);
        if (store == null)
            throw new ServiceException("no partition for " + path);
        try {
            return store.getUsableSpace();
        } catch (IOException e) {
            throw new ServiceException(e.toString());
        }
    }

    public void validateFileName(String path) throws ServiceException {
        try {
            Paths.get(path);
        } catch (InvalidPathException e) {
            throw new ServiceException("invalid file name " + path);
        }
    }

    /** The store of the nearest existing folder of path. */
    private FileStore store(String path) {
        File f = new File(path.length() == 0 ? File.separator : path).getAbsoluteFile();
        while (f != null && !f.exists())
            f = f.getParentFile();
        try {
            return f == null ? null : Files.getFileStore(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
