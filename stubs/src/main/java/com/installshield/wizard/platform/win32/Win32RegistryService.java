// Stand-in for the installer engine: the Windows registry service over a plain text file named
// by the system property is.win32.registry (kept in memory for the run when unset). One line
// per key, "<root>\<key path>", and one per value, "<root>\<key path>|<name>=<value>"; root 4 is
// HKEY_LOCAL_MACHINE. Top-level keys (such as SOFTWARE) always exist. Every call throws
// ServiceException when the key or value it names is missing.
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.TreeMap;
import java.util.Iterator;

public class Win32RegistryService {

    public static final String NAME = "win32RegistryService";

    private TreeMap memory = new TreeMap();

    public String getStringValue(int root, String key, String name, boolean expand)
            throws ServiceException {
        TreeMap reg = load();
        String value = (String) reg.get(root + "\\" + key + "|" + name);
        if (!keyExists(reg, root, key) || value == null)
            throw new ServiceException("registry value not found: " + key + " " + name);
        return value;
    }

    public void setStringValue(int root, String key, String name, boolean expand, String value)
            throws ServiceException {
        TreeMap reg = load();
        if (!keyExists(reg, root, key))
            throw new ServiceException("registry key not found: " + key);
        reg.put(root + "\\" + key + "|" + name, value);
        save(reg);
    }

    public void createKey(int root, String parent, String name) throws ServiceException {
        TreeMap reg = load();
        if (parent.length() > 0 && !keyExists(reg, root, parent))
            throw new ServiceException("registry key not found: " + parent);
        reg.put(root + "\\" + path(parent, name), "");
        save(reg);
    }

    /** Deletes the key with its values and sub keys. */
    public void deleteKey(int root, String parent, String name, boolean flag)
            throws ServiceException {
        TreeMap reg = load();
        String key = root + "\\" + path(parent, name);
        if (!keyExists(reg, root, path(parent, name)))
            throw new ServiceException("registry key not found: " + path(parent, name));
        for (Iterator it = reg.keySet().iterator(); it.hasNext();) {
            String k = (String) it.next();
            if (k.equals(key) || k.startsWith(key + "\\") || k.startsWith(key + "|"))
                it.remove();
        }
        save(reg);
    }

    public void deleteValue(int root, String key, String name, boolean flag)
            throws ServiceException {
        TreeMap reg = load();
        if (reg.remove(root + "\\" + key + "|" + name) == null)
            throw new ServiceException("registry value not found: " + key + " " + name);
        save(reg);
    }

    private static String path(String parent, String name) {
        return parent.length() == 0 ? name : parent + "\\" + name;
    }

    /** A key exists when listed, or when a value or sub key of it is. */
    private static boolean keyExists(TreeMap reg, int root, String key) {
        String k = root + "\\" + key;
        if (key.indexOf('\\') < 0 || reg.containsKey(k))
            return true;
        for (Iterator it = reg.tailMap(k).keySet().iterator(); it.hasNext();) {
            String next = (String) it.next();
            if (!next.startsWith(k))
                return false;
            if (next.startsWith(k + "|") || next.startsWith(k + "\\"))
                return true;
        }
        return false;
    }

    private TreeMap load() throws ServiceException {
        String file = System.getProperty("is.win32.registry");
        if (file == null)
            return memory;
        TreeMap reg = new TreeMap();
        if (!new File(file).exists())
            return reg;
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().length() == 0)
                    continue;
                int bar = line.indexOf('|');
                int eq = bar < 0 ? -1 : line.indexOf('=', bar);
                if (bar < 0)
                    reg.put(line.trim(), "");
                else
                    reg.put(line.substring(0, eq < 0 ? line.length() : eq), eq < 0 ? "" : line.substring(eq + 1));
            }
            in.close();
        } catch (IOException e) {
            throw new ServiceException("cannot read registry " + file + ": " + e);
        }
        return reg;
    }

    private void save(TreeMap reg) throws ServiceException {
        String file = System.getProperty("is.win32.registry");
        if (file == null)
            return;
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file));
            for (Iterator it = reg.keySet().iterator(); it.hasNext();) {
                String k = (String) it.next();
                out.println(k.indexOf('|') < 0 ? k : k + "=" + reg.get(k));
            }
            out.close();
        } catch (IOException e) {
            throw new ServiceException("cannot write registry " + file + ": " + e);
        }
    }
}
