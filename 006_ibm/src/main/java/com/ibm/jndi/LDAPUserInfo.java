package com.ibm.jndi;

import com.ibm.ldap.LDAPException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingException;

// The class for allowing a user to store LDAP specific user data (e.g. dn, 
// password, etc).
public class LDAPUserInfo {

	private static final int USER_INDEX = 0;
	private static final int DN_INDEX = 1;
	private static final int PASSWORD_INDEX = 2;
	private static final int DOMAIN_INDEX = 3;

	private static final String WINDOWS = "Windows";

	// Retrieve the current user's DN.
	public static String getDefaultDN(String filename) throws NamingException {
		Object tmp = null;

		// On Windows the value comes from the registry. Elsewhere it comes from the file record
		// keyed by the user.name property.
		if (System.getProperty("os.name").startsWith(WINDOWS)) {
			// -2147483647 is the registry root key 0x80000001.
			tmp = LDAPNative.GetRegistryValue(-2147483647,
						"SOFTWARE\\IBM\\LDAP",
						"default_user_dn"); 
		}	
		else {
			tmp = getFileValue(DN_INDEX, filename);
		}

		// If the DN is currently a byte array (from the query),
		// convert to a String.
		if (tmp instanceof byte[]) {

			// Prepend the two-byte length that readUTF expects.
			byte [] input = (byte []) tmp;
			// readUTF expects a two-byte big-endian length before the bytes, and the stored value
			// has none. For 5 stored bytes, the prefix is 0x00 0x05.
			byte [] temp = new byte[input.length + 2];

			temp[0] = (byte) ((input.length & 0xFF00) >> 8);
			temp[1] = (byte) (input.length & 0xFF);

			System.arraycopy(input, 0, temp, 2, input.length);
	
			ByteArrayInputStream baiStream = 
				new ByteArrayInputStream(temp);
			DataInputStream diStream = new DataInputStream(baiStream);
	
			try {
				return diStream.readUTF();
			}
			catch (IOException e) {
				throw new NamingException(e.getMessage());
			}
		}
		return null;	
	}

	// Retrieve the current user's ENetwork domain.
	public static String getENetworkDomain(String filename) throws NamingException {
		Object tmp = null;

		if (System.getProperty("os.name").startsWith(WINDOWS)) {
			tmp = LDAPNative.GetRegistryValue(-2147483647,
						"SOFTWARE\\IBM\\LDAP",
						"enetwork_domain");
		}
		else {
			tmp = getFileValue(DOMAIN_INDEX, filename);
		}
		
		// setENetworkDomain stores a String in the registry, while the file gives bytes. The bytes
		// are decoded with the platform default charset.
		if (tmp instanceof String) {
			return (String) tmp;
		}
		else if (tmp instanceof byte[]) {
			return new String((byte[]) tmp);
		}
		return null;
	}

	// Get the value in the file information for the argument.
	private static byte[] getFileValue(int type, String filename) throws NamingException {
		Hashtable tmp = readUserInfoFile(filename);


		Object obj = tmp.get(System.getProperty("user.name"));

		// Null when the current user has no record. Within a record, a field is also null if its
		// flag was not 1.
		return (obj == null ? null : ((byte[][]) obj)[type]);
	}

	// Get the password for the current user and return the unencrypted
	// version of it.  The key will be used to recover the password 
	// using the LDAPEncrypt recover() method.
	public static byte[] getPassword(String key, String filename) 
		throws NamingException {
		Object tmp = null;

		// Checked before any lookup, even when nothing is stored.
		if (key == null) {
			throw new IllegalArgumentException("key");
		}
		if (System.getProperty("os.name").startsWith(WINDOWS)) {
			tmp = LDAPNative.GetRegistryValue(-2147483647,
						"SOFTWARE\\IBM\\LDAP",
						"default_user_password");
		}	
		else {
			tmp = getFileValue(PASSWORD_INDEX, filename);
		}
		if (tmp instanceof byte[]) {
			return new LDAPEncrypt().recover((byte[]) tmp, key); 
		}
		return null;
	}

	// Read in the ldap_user_info file and store the data into a Hashtable.
	// The password is stored encrypted (in encryptOut array) and is
	// decrypted by getPassword using the retrieval key.
	private static Hashtable readUserInfoFile(String filename) throws NamingException {
		BufferedInputStream in = null;		
		IOException error = null;
		
		byte [][] encryptOut = null;
		String key = "";
		Hashtable tbl = new Hashtable();
		String passwordFile = filename;

		if (passwordFile == null) {
			// Same default path as writeUserInfoFile, so reads and writes meet in one file.
			passwordFile = System.getProperty("user.home") +
				System.getProperty("file.separator") +
				"ldap_user_info";
		}

		// A missing or unopenable file is treated as empty, so the first store creates it.
		try {
			in = 
				new BufferedInputStream(
					new FileInputStream(passwordFile));
		}
		catch (IOException io) {
			// There may not be a file owned by the current running user.
			return tbl;
		}
		
		int userlength = 0;
		
		try {
			// Record layout: one byte holding the user name length (0-255), then the name bytes.
			// Domain, DN and password follow in that order, each as a flag byte. When the flag is
			// 1, a 4-byte big-endian length and that many bytes follow. For example, 01 00 00 00
			// 05 is followed by 5 bytes.
			while ((userlength = in.read()) != -1) {

				encryptOut = new byte[4][];

				if (userlength == 0) {
					encryptOut[USER_INDEX] = key.getBytes();
				}
				else {	
					encryptOut[USER_INDEX] = new byte[userlength];	
				
					if (in.read(encryptOut[USER_INDEX], 
						0, userlength) != userlength) {
						throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
					}
				}

				// Any flag other than 1 means the field is absent, and its slot stays null.
				int flag = -1;
				if ((flag = in.read()) == -1) {
					throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
				}
				
				if (flag == 1) {
				int domainLength = 0;
				for (int i = 0; i < 4; i++) {
					if ((flag = in.read()) == -1) {
						throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
					}
					domainLength = (domainLength << 8) | flag;
				}

				// A zero length still sets the slot, so the field counts as present, unlike a flag
				// of 0.
				if (domainLength == 0) {
					encryptOut[DOMAIN_INDEX] = key.getBytes();
				}
				else {
					encryptOut[DOMAIN_INDEX] = new byte[domainLength];
					if (in.read(encryptOut[DOMAIN_INDEX],
						0, domainLength) != domainLength) {
						throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
					}
				}
				}

				if ((flag = in.read()) == -1) {
					throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
				}

				if (flag == 1) {
				int dnLength = 0;
				for (int	i = 0; i < 4; i++) {
					if ((flag = in.read()) == -1) {
						throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
					}
					dnLength = (dnLength << 8) | flag;
				}

				if (dnLength == 0) {
					encryptOut[DN_INDEX] = key.getBytes();
				}
				else {
					encryptOut[DN_INDEX] = new byte[dnLength];
					if (in.read(encryptOut[DN_INDEX], 
						0, dnLength) != dnLength) {
						throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
					}
				}
				}

				if ((flag = in.read()) == -1) {
					throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
				}
		
				if (flag == 1) {
				int pwdLength = 0;
				for (int i = 0; i < 4; i++) {
					if ((flag = in.read()) == -1) {
						throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
					}
					pwdLength = (pwdLength << 8) | flag;
				}

				if (pwdLength == 0) {
					encryptOut[PASSWORD_INDEX] = key.getBytes();
				}
				else {
					encryptOut[PASSWORD_INDEX] = new byte[pwdLength];
					if (in.read(encryptOut[PASSWORD_INDEX], 
						0, pwdLength) != pwdLength) {
						throw new NamingException(
							LDAPException.getDescription(
								99) + ": ldap_user_info");
					}
				}
				}

				// A later record with the same user name replaces an earlier one.
				tbl.put(new String(encryptOut[USER_INDEX]), encryptOut);
			}
		}
		catch (IOException e) {
			error = e;
		}
		finally {
			if (in != null) {
				try {
					in.close();
				} 
				catch (IOException e){
				}
			}
			// Thrown only after the stream is closed. Format errors thrown inside the loop also
			// pass through this close.
			if (error != null) {
				throw new NamingException(error.getMessage());
			}
		}
		return tbl;
	}

	// Store the current user's DN.
	public static void setDefaultDN(String dn, String filename) throws NamingException {
		byte [] encryptOut = null;
		
		if (dn != null) {
			
			ByteArrayOutputStream baoStream = new ByteArrayOutputStream();
			DataOutputStream doStream = new DataOutputStream(baoStream);

			try {
				doStream.writeUTF(dn);
			}
			catch (IOException e) {
				throw new NamingException(e.getMessage());
			}	

			byte [] output = baoStream.toByteArray();
			// writeUTF adds a two-byte length prefix. It is stripped here so the stored form
			// matches what getDefaultDN re-prefixes.
			encryptOut = new byte[output.length - 2];
			System.arraycopy(output, 2, encryptOut, 0, 
					 output.length - 2);
		}

		if (System.getProperty("os.name").startsWith(WINDOWS)) {
			try {
				// A null DN deletes the registry value. Off Windows, it clears the file field.
				if (dn==null) {
					LDAPNative.DeleteRegistryValue(-2147483647,
							   "SOFTWARE\\IBM\\LDAP",
							   "default_user_dn"); 
				}	
				else {
					LDAPNative.SetRegistryValue(-2147483647,
							   "SOFTWARE\\IBM\\LDAP",
							   "default_user_dn", encryptOut); 
				}
			}
			catch (LDAPNativeException e) {
				throw new NamingException(e.getMessage());	
			}
		}
		else {
			setFileValue(DN_INDEX, encryptOut, filename);
		}
	}

	// Store the user's ENetwork domain name.
	public static void setENetworkDomain(String domain, String filename) throws NamingException {
		if (System.getProperty("os.name").startsWith(WINDOWS)) {
			try {
				if (domain == null) {
					LDAPNative.
						DeleteRegistryValue(
							-2147483647,
							"SOFTWARE\\IBM\\LDAP",
							"enetwork_domain");
				}
				else {
					LDAPNative.
						SetRegistryValue(
							-2147483647, 
							"SOFTWARE\\IBM\\LDAP",
							"enetwork_domain", domain);  
				}
			}
			catch (LDAPNativeException e) {
				throw new NamingException(e.getMessage());
			}
		}
		else {
			setFileValue(DOMAIN_INDEX, 
				     domain == null ? null : domain.getBytes(),
				     filename);
		}
	}
	
	// Store a value in the user info file. 
	private static void setFileValue(int type, byte [] encryptOut, String filename) 
		throws NamingException {
		// Read-modify-write: the whole file is reread, one field of the current user is replaced,
		// and all records are rewritten, so other users' records are kept.
		Hashtable tbl = readUserInfoFile(filename);
		String user = System.getProperty("user.name");

		byte [][] tmp = (byte [][]) tbl.get(user);
		if (tmp == null) {
			byte [][] temp = new byte [4][];
			temp[USER_INDEX] = user.getBytes();
			tmp = temp;
		}
		// A null value clears the field. When all three fields are null, the record is left out on
		// write, which removes the user.
		tmp[type] = encryptOut;
		tbl.put(user, tmp);

		writeUserInfoFile(tbl, filename);
	}

	// Store the current user's password, encrypted based on the key argument.
	// The key is used to retrieve the password.
	public static void setPassword(byte[] password, String key, String filename) 
		throws NamingException {
		byte [] encryptOut = null;

		if (password != null) {
			// A key is needed only when storing. A null password deletes the value instead.
			if (key == null) {
				throw new IllegalArgumentException("key");
			}

			// Stored encrypted on both platforms. getPassword must be given the same key to
			// recover it.
			encryptOut = new LDAPEncrypt().protect(password, key);
		}

		if (System.getProperty("os.name").startsWith(WINDOWS)) {	
			try {
				if (password == null) {
					LDAPNative.
						DeleteRegistryValue(
							-2147483647,
							"SOFTWARE\\IBM\\LDAP",
							"default_user_password");
				}
				else {	
					LDAPNative.SetRegistryValue(
							-2147483647,
							"SOFTWARE\\IBM\\LDAP",
							"default_user_password",
							encryptOut);
				}
			}
			catch (LDAPNativeException e) {
				throw new NamingException(e.getMessage());
			}
		}
		else {
			setFileValue(PASSWORD_INDEX, encryptOut, filename);
		}
	}

	// Write the user info hashtable to the given file, or by default to
	// ldap_user_info in the directory named by the user.home property.
	private static void writeUserInfoFile(Hashtable tbl, String filename) throws NamingException {
		BufferedOutputStream out = null;

		String outputFile = filename;
		if (outputFile == null) { 
			outputFile = System.getProperty("user.home") + System.getProperty("file.separator") + 
						"ldap_user_info";
		}
		try {
			// The file is truncated and fully rewritten from the table.
			out = new BufferedOutputStream(new FileOutputStream(outputFile));
			
			// Iterate through the Hashtable and save the included data
			// to the file.
			for (Enumeration e = tbl.elements();
				e.hasMoreElements();) {
				byte [][] data = (byte [][]) e.nextElement();

				// If there is domain, dn or password information, save the information 
				// in the file.
				if (data[DOMAIN_INDEX] != null ||
				    data[DN_INDEX] != null ||
				    data[PASSWORD_INDEX] != null) {
						
					// The first byte will be the length of the user name.
					out.write((byte) data[USER_INDEX].length);

					// If the length of the user name is greater than 0, write
					// the user name to the file.
					if (data[USER_INDEX].length > 0) {
						out.write(data[USER_INDEX]);
					}

					// If the domain is null, write a 0 to the file.
					if (data[DOMAIN_INDEX] == null) {
						out.write((byte) 0);
					}
					else {
						out.write((byte) 1);
						// Length is written high byte first to match the reader's shift-left loop.
						// For example, 300 is written as 00 00 01 2C.
						out.write((byte) (data[DOMAIN_INDEX].length >> 24));
						out.write((byte) (data[DOMAIN_INDEX].length >> 16));
						out.write((byte) (data[DOMAIN_INDEX].length >> 8));
						out.write((byte) data[DOMAIN_INDEX].length);
						if (data[DOMAIN_INDEX].length > 0) {
							out.write(data[DOMAIN_INDEX]);
						}
					}

					// If the DN is null, write a 0 to the file.
					if (data[DN_INDEX] == null) {
						out.write((byte) 0);
					}
					else {
						out.write((byte) 1);
						out.write((byte) (data[DN_INDEX].length >> 24));
						out.write((byte) (data[DN_INDEX].length >> 16));
						out.write((byte) (data[DN_INDEX].length >> 8));
						out.write((byte) data[DN_INDEX].length);
						if (data[DN_INDEX].length > 0) {
							out.write(data[DN_INDEX]);
						}
					}								
                                                             
					// If the password is null, write a 0 to the file.
					if (data[PASSWORD_INDEX] == null) {
						out.write((byte) 0);
					}
					else {
						out.write((byte) 1);
						out.write((byte) (data[PASSWORD_INDEX].length >> 24));
						out.write((byte) (data[PASSWORD_INDEX].length >> 16));
						out.write((byte) (data[PASSWORD_INDEX].length >> 8));
						out.write((byte) data[PASSWORD_INDEX].length);
						if (data[PASSWORD_INDEX].length > 0) {
							out.write(data[PASSWORD_INDEX]);
						}
					}
                                                             
				}
			}
			out.flush();
		}
		catch (IOException e) {
			throw new NamingException(e.getMessage());
		}
		finally {
			// Errors on close are ignored.
			try {
				if (out != null) {
					out.close();
				}
			}
			catch (IOException e) {
			}
		}
	}
}
