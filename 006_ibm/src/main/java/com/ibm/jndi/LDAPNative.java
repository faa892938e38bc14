package com.ibm.jndi;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * The Windows services of the provider: the registry (the stored user information, the TCP/IP
 * settings of the DNS lookup), the logon domain and the system directory. The registry is
 * read and written through the system's reg command. The callers use this class only when
 * os.name starts with "Windows".
 */
class LDAPNative
{
	/**
	 * Reads a registry value.
	 *
	 * @param hive the root key, as 0x80000001 for HKEY_CURRENT_USER.
	 * @param key the key below the root.
	 * @param name the name of the value.
	 * @return a byte array for a binary value, a String for any other; null when the value
	 *         can't be read.
	 */
	static Object GetRegistryValue(int hive, String key, String name)
	{
		String out;
		try
		{
			out = reg(new String[] { "query", keyName(hive, key), "/v", name });
		}
		catch (LDAPNativeException e)
		{
			return null;
		}
		// a value line is: <name>    <type>    <data>
		StringTokenizer lines = new StringTokenizer(out, "\r\n");
		while (lines.hasMoreTokens())
		{
			String line = lines.nextToken().trim();
			if (!line.regionMatches(true, 0, name, 0, name.length()))
				continue;
			String rest = line.substring(name.length()).trim();
			int sep = rest.indexOf("    ");
			String type = sep < 0 ? rest : rest.substring(0, sep);
			String data = sep < 0 ? "" : rest.substring(sep).trim();
			if (!type.startsWith("REG_"))
				continue;
			if (type.equals("REG_BINARY"))
			{
				byte[] b = new byte[data.length() / 2];
				for (int i = 0; i < b.length; i++)
					b[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
				return b;
			}
			return data;
		}
		return null;
	}

	/**
	 * Writes a string value.
	 */
	static void SetRegistryValue(int hive, String key, String name, String value) throws LDAPNativeException
	{
		reg(new String[] { "add", keyName(hive, key), "/v", name, "/t", "REG_SZ", "/d", value, "/f" });
	}

	/**
	 * Writes a binary value.
	 */
	static void SetRegistryValue(int hive, String key, String name, byte[] value) throws LDAPNativeException
	{
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < value.length; i++)
		{
			hex.append(Character.forDigit((value[i] >> 4) & 0x0F, 16));
			hex.append(Character.forDigit(value[i] & 0x0F, 16));
		}
		reg(new String[] { "add", keyName(hive, key), "/v", name, "/t", "REG_BINARY", "/d", hex.toString(), "/f" });
	}

	/**
	 * Removes a value.
	 */
	static void DeleteRegistryValue(int hive, String key, String name) throws LDAPNativeException
	{
		reg(new String[] { "delete", keyName(hive, key), "/v", name, "/f" });
	}

	/**
	 * Returns the domain the user logged on to.
	 */
	static String GetLogonDomain() throws LDAPNativeException
	{
		String domain = System.getenv("USERDOMAIN");
		if (domain == null || domain.length() == 0)
			throw new LDAPNativeException("no logon domain");
		return domain;
	}

	/**
	 * Returns the system directory of Windows, or null when it is not known.
	 */
	static String GetSystemDirectory()
	{
		String root = System.getenv("SystemRoot");
		return root == null ? null : root + "\\system32";
	}

	private static String keyName(int hive, String key)
	{
		String root;
		switch (hive)
		{
			case 0x80000000: root = "HKCR"; break;
			case 0x80000001: root = "HKCU"; break;
			case 0x80000002: root = "HKLM"; break;
			case 0x80000003: root = "HKU"; break;
			case 0x80000005: root = "HKCC"; break;
			default: throw new IllegalArgumentException("hive " + Integer.toHexString(hive));
		}
		return root + "\\" + key;
	}

	/**
	 * Runs the reg command and returns what it printed.
	 */
	private static String reg(String[] args) throws LDAPNativeException
	{
		String[] cmd = new String[args.length + 1];
		cmd[0] = "reg";
		System.arraycopy(args, 0, cmd, 1, args.length);
		Process p = null;
		try
		{
			p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = p.getInputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			if (p.waitFor() != 0)
				throw new LDAPNativeException("reg " + args[0] + " " + args[1] + ": " + out.toString().trim());
			return out.toString();
		}
		catch (IOException e)
		{
			throw new LDAPNativeException(e.toString());
		}
		catch (InterruptedException e)
		{
			throw new LDAPNativeException(e.toString());
		}
		finally
		{
			if (p != null)
			{
				closeQuietly(p.getOutputStream());
				closeQuietly(p.getInputStream());
				closeQuietly(p.getErrorStream());
				p.destroy();
			}
		}
	}

	private static void closeQuietly(Closeable c)
	{
		try
		{
			c.close();
		}
		catch (IOException e)
		{
		}
	}
}
