package com.ibm.ldap.utils;

import com.ibm.ldap.debug.MsgConsole;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Some common GUI utilities.
 */

public class LDAPUtilities {

	/**
	 * Used in string comparison.
	 */
	static Collator theCollation = null;
	/**
	 * Used to control entry report output.
	 */
	public static boolean useLineAsHighlight = false;
	/**
	 * Used to control entry report output.
	 */
	public static boolean useWordWrap = true;
	/**
	 * Used to control entry report output.
	 */
	public static boolean padIntro = false;
	/**
	 * Used for JTable.  How much space is needed after the last text to make
	 * the right hand border visible.
	 */
	public static int tableExtraSpace = 1;
	/**
	 * Indicates if the cursor has been set to a wait state.
	 */
	public static boolean waitCursorSet = false;
	/**
	 * Used to make the Message Panel wide enough to be visible.
	 */
	public static int extraPanelWidth = 0;

	/**
	 * True if the server is version 3.2 or later.
	 */
	public static boolean is32orLater = false;
	/**
	 * Sort the entries in this Vector and return the sorted Vector.
	 */
	public static Vector alphabetize(Enumeration theInput) {
		if (theInput == null) {
			return null;
		}
		Object currObject = null;
		// The result depends on init() having set the collator; if not, it is the input order.
		Vector newVector = new Vector(1000);
		synchronized (newVector) {
			int i = 0;
			int compareResult = -1;
			Object theOne = null;
			Object nextOne = null;
			Object splitValue = null;
			Object leftValue = null;
			Object rightValue = null;
			while (theInput.hasMoreElements()) {
				currObject = theInput.nextElement();
				insertAlphaObject(newVector, currObject);
			}
		}
		return newVector;
	}
	/**
	 * Alphabetize a Hashtable.
	 */
	public static Vector alphabetizeHashtable(Hashtable theInput) {
		if (theInput == null) {
			return null;
		}
		// Holds the input's lock while it is enumerated, so other threads synchronized on it
		// cannot change it mid-copy.
		synchronized (theInput) {
			return alphabetize(theInput.elements());
		}
	}
	/**
	 * Alphabetize a vector.
	 * @return A new vector.
	 */
	public static Vector alphabetizeVector(Vector theInput) {
		if (theInput == null) {
			return null;
		}
		synchronized (theInput) {
			return alphabetize(theInput.elements());
		}
	}
	/**
	 * How wide should the MsgPanel be?
	 */
	public static int getExtraPanelWidth() {
		return extraPanelWidth;
	}
	/**
	 * Set the desired with of the Message Panel.
	 */
	public static void setExtraPanelWidth(int newPadding) {
		extraPanelWidth = newPadding;
	}
	/**
	 * Converts a dn to the rdn.  Not implemented; always returns null.
	 */
	public static String getRdn(String theDn) {
		return null;
	}
	/**
	 * Get the distance betweeen columns in the browse and edit entry tables.
	 */
	public static int getTableExtraSpace() {
		return tableExtraSpace;
	}
	/**
	 * Set the distance betweeen columns in the browse and edit entry tables.
	 */
	public static void setTableExtraSpace(int theSpace) {
		tableExtraSpace = theSpace;
	}
	/**
	 * Entry report uses '*' or '#' as the marker on selected entries.
	 */
	public static boolean getUseLine() {
		return useLineAsHighlight;
	}
	/**
	 * Entry report uses '*' or '#' as the marker on selected entries.
	 */
	public static void setUseLine(boolean newVal) {
		useLineAsHighlight = newVal;
	}
	/**
	 * Wordwrap when sending entry to a file or display as text?
	 */
	public static boolean getWordWrap() {
		return useWordWrap;
	}
	/**
	 * Wordwrap when sending entry to a file or display as text?
	 */
	public static void setWordWrap(boolean newVal) {
		useWordWrap = newVal;
	}
	/**
	 * Paddding desired when sending entry to a file or display as text?
	 */
	public static boolean getPadIntro() {
		return padIntro;
	}
	/**
	 * Paddding desired when sending entry to a file or display as text?
	 */
	public static void setPadIntro(boolean newVal) {
		padIntro = newVal;
	}
  /**
   * Setup the locale used in sorting.
   */
	public static void init() {
		try {
			// Collator for the default locale. If this fails the collator stays null and every
			// later sort keeps insertion order.
			theCollation = Collator.getInstance();
		} catch (Exception ex1) {
			//No models for this locale.
			Locale.getDefault();
		}
	}
	/**
	 * Insert a new item into a vector in alphabetic order.
	 */
	public static void insertAlphaObject(Vector theVector, Object theObj) {
		synchronized (theVector) {
			// Without a collator from init() there is no ordering, so items are appended and the
			// vector keeps arrival order.
			if (theCollation == null) {
				theVector.addElement(theObj);
				return;
			}
			Enumeration theEnum = theVector.elements();
			int curr = 0;
			int compareResult = -1;
			Object currObj = null;
			// Items are ordered by their toString() text, so a null item throws here.
			String currString = theObj.toString();
			CollationKey currKey = theCollation.getCollationKey(currString);
			Object leftVal = null;
			// Finds the first element whose collation key is equal to or greater than the new one;
			// curr ends as its index, or as size() when every element sorts first, which puts the
			// item at the end. On an empty vector compareResult stays -1 and the item goes in at
			// index 0.
			while (theEnum.hasMoreElements()) {
				leftVal = theEnum.nextElement();
				String theVal = leftVal.toString();
				compareResult = currKey.compareTo(theCollation.getCollationKey(theVal));
				if ((compareResult == 0) || (compareResult < 0)) {
					break;
				}
				curr++;
			}
			// An equal key means an item with the same collated toString() text is already
			// present: it is replaced at the same index, so duplicates collapse and the last one
			// inserted wins.
			if (compareResult != 0) {
				if (curr > theVector.size()) {
					theVector.addElement(theObj);
				} else {
					theVector.insertElementAt(theObj, curr);
				}
			} else {
				//For now just overwrite existing value.
				theVector.removeElementAt(curr);
				theVector.insertElementAt(theObj, curr);
			}
		}
	}
  /**
   * Does nothing; the cursor is not changed.
   */
	public static void setDefaultCursor() {
	}
	/**
	 * Does nothing; the cursor is not changed.
	 */
	public static void setWaitCursor() {
	}

	/**
	 * Does nothing; the status message is not changed.
	 */
	public static void setReadyStatus() {
	}
	/**
	 * Does nothing; the status display is not changed.
	 */
	public static void setStatus(String theMsg) {
	}

	/**
	 * Retrieves the host name from a directory service JNDI URL.
	 * @param theServerName JNDI URL.
	 * @return Server name from URL.
	 */
	public static String stripServerName(final String theServerName) {
		String strippedName = theServerName;
		int firstIndex = theServerName.lastIndexOf("/");
		int lastIndex = theServerName.lastIndexOf(":");
		if (lastIndex > 0 && lastIndex > firstIndex) {
			strippedName = theServerName.substring(firstIndex + 1, lastIndex);
		} else {
			if (firstIndex > 0) {
                               strippedName = theServerName.substring(firstIndex + 1);
			}
		}
		return strippedName;
	}
        
    /**
     * Decodes modified UTF-8 bytes by prefixing them with the two byte
     * length header that DataInputStream.readUTF expects.
     */
    public static String UTFstring(byte[] theByteArray)
        throws java.io.IOException {
        byte[] okArray = new byte[theByteArray.length + 2];
        // readUTF expects a big-endian unsigned 16-bit byte count first, so the array must be at
        // most 65535 bytes. For 300 bytes the header is 0x01, 0x2C.
        okArray[0] = (byte)((theByteArray.length & 0xFF00) >> 8);
        okArray[1] = (byte)(theByteArray.length & 0xFF);
        System.arraycopy(theByteArray, 0, okArray, 2, theByteArray.length);
        ByteArrayInputStream myBAIS = new ByteArrayInputStream( okArray);
        DataInputStream myDIS = new DataInputStream(myBAIS);
        // Throws UTFDataFormatException if the bytes are not valid modified UTF-8.
        String theStr = myDIS.readUTF();
        myDIS = null;
        myBAIS = null;
        okArray = null;
        return theStr;
    }

    public static Vector getDnListByUserName(String serverUrl,
                                             String userName,
                                             String truststore,
                                             String trustpass,
                                             String trusttype,
                                             String keystore,
                                             String keypass,
                                             String keytype) {
      Vector theList = new Vector();
      Properties env = new Properties();
      try {
        // Empty principal and credentials give an anonymous simple bind.
        env.put(Context.SECURITY_PRINCIPAL, "");
        env.put(Context.SECURITY_CREDENTIALS, "");
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put("java.naming.ldap.version","3");
        env.put(Context.INITIAL_CONTEXT_FACTORY,
            "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, serverUrl);
        env.put(Context.REFERRAL, "ignore");
        env.put("java.naming.ldap.derefAliases", "never" );
    // Check if the truststore info is supplied.
    if (truststore != null && trusttype != null && trustpass != null && 
        keystore != null && keytype   != null && keypass   != null && 
        !truststore.equals("") && !trusttype.equals("") && 
        !trustpass.equals("") && !keystore.equals("") && 
        !keytype.equals("")   && !keypass.equals("")) {
      try {
        env.put(Context.SECURITY_PROTOCOL, "ssl");
        env.put("java.naming.ldap.factory.socket",
                "javax.net.ssl.SSLSocketFactory" );
        // These are JVM-wide system properties, so they also apply to every later SSL connection
        // in the process.
        System.setProperty( "java.protocol.handler.pkgs",
                            "com.ibm.net.ssl.internal.www.protocol" );
        System.setProperty( "javax.net.ssl.trustStore", truststore );
        System.setProperty( "javax.net.ssl.trustStorePassword", trustpass );
        System.setProperty( "javax.net.ssl.trustStoreType", trusttype );
        System.setProperty( "javax.net.ssl.keyStore", keystore );
        System.setProperty( "javax.net.ssl.keyStorePassword", keypass );
        System.setProperty( "javax.net.ssl.keyStoreType", keytype );
      } catch (NoClassDefFoundError ncdfe) {
        MsgConsole.showMessage("error_no_jsse");
      }
    }

      } catch (Exception ex) {
        MsgConsole.showMessage("set_env_error", ex);
      }
      SearchControls sc = new SearchControls();
      sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
      String[] result_attrs = {"dn"};
      sc.setReturningAttributes(result_attrs);
      Vector uids = new Vector();
      // Up to three space-separated tokens are used. Extra tokens are ignored here, but the full
      // name is still matched by the cn filter added below. An empty or all-blank name gives only
      // that one filter, and a null name throws.
      StringTokenizer st = new StringTokenizer(userName, " ");
      String[] u = new String[3];
      int numNames = 0;
      while (st.hasMoreTokens() && numNames < u.length) {
        // Each token is escaped on its own, so the filter built from it cannot be broken by '*',
        // '(' or ')'.
        u[numNames] = escapeFilterValue(st.nextToken());
        numNames++;
      }
      if (numNames == 1) {
        uids.add("cn=" + u[0]);
        uids.add("sn=" + u[0]);
        uids.add("uid=" + u[0]);
      } else if (numNames == 2) {
        uids.add("cn=" + u[0] + " " + u[1]);
        uids.add("uid=" + u[0] + " " + u[1]);
      } else if (numNames == 3) {
        uids.add("cn=" + u[0] + " " + u[1] + " " + u[2]);
        uids.add("uid=" + u[0] + " " + u[1] + " " + u[2]);
      }
      uids.add("cn=" + escapeFilterValue(userName)); // always add this one - cn={userName}
      DirContext dirc = null;
      try {
        dirc = new InitialDirContext( env );
        Vector roots = LDAPUtilities.getSuffixes(dirc);
        Enumeration uile = uids.elements();
        // For "smith" the filter is (|(cn=smith)(sn=smith)(uid=smith)(cn=smith)).
        StringBuffer searchString = new StringBuffer("(|");
        while (uile.hasMoreElements()) {
          searchString.append("(").append((String)uile.nextElement()).append(
              ")");
        }
        searchString.append(")");
        Enumeration rele = roots.elements();
        while (rele.hasMoreElements()) {
          String currRoot = (String)rele.nextElement();
          try {
            NamingEnumeration ne = dirc.search(currRoot,
                                               searchString.toString(),
                                               sc);
            while (ne != null && ne.hasMore()) {
              SearchResult sr = (SearchResult)ne.next();
              String result = sr.getName();
              // Relative names are made full DNs by appending the suffix they were found under.
              if (sr.isRelative()) {
                result += ", " + currRoot;
              }
              theList.addElement(result);
            }
          } catch (NamingException namex) {
            ;
          }
        }

        /* Also match the local admin user. */
        try { // assumes running version >= 3.2
          String adminID = getAdminId(dirc); // throws if no admin id is found
          // The admin id is matched by suffix against the name, both upper-cased.
          if (adminID.toUpperCase().endsWith(userName.toUpperCase())) {
            theList.add(adminID);
          }
        } catch (UnsupportedOperationException ue) {
        }
        dirc.close();
        dirc = null;
      } catch (NamingException ex) {
        ;
      } finally {
        if (dirc != null) {
          try {
            dirc.close();
          } catch (NamingException cex) {
          }
        }
      }
      return theList;
    }

    /**
     * Escapes the characters that have a special meaning in an LDAP search
     * filter value.
     */
    private static String escapeFilterValue(String value) {
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            // Hex escapes for filter values, as in LDAP string filters. "a*(b)" becomes
            // "a\2a\28b\29". The check is per character, so a backslash added here is never
            // escaped again.
            case '\\':
                escaped.append("\\5c");
                break;
            case '*':
                escaped.append("\\2a");
                break;
            case '(':
                escaped.append("\\28");
                break;
            case ')':
                escaped.append("\\29");
                break;
            case '\0':
                escaped.append("\\00");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Retrieves the list of suffixes for a given directory server.
     *
     * @param theCtx The DirContext reference to the server node.
     * @return List of suffixes in the given server.
     */
    public static Vector getSuffixes(DirContext theCtx) throws NamingException {
        Vector suffixes = new Vector();

        // The empty name reads the root DSE, whose namingContexts values are the server's
        // suffixes. If none are listed the vector is empty.
        Attributes attrs = theCtx.getAttributes("");

        Enumeration theEnum = attrs.getAll();
        String theValue = "";
        while (theEnum.hasMoreElements()) {
            Attribute tmpAttr  = (Attribute) theEnum.nextElement();
            if (tmpAttr.getID().equalsIgnoreCase("namingcontexts")) {
                NamingEnumeration ae = tmpAttr.getAll();
                while (ae.hasMore()) {
                    theValue = (String)ae.next();
                    suffixes.add(theValue);
                }
            }

        }
        return suffixes;
    }

    /**
     * Retrieves the name of the admin account from the root DSE.
     *
     * @param theCtx The DirContext reference to the server node.
     * @return The name of the account with admin authority.
     * @throws UnsupportedOperationException If the server does not report an admin id.
     */
    public static String getAdminId(DirContext theCtx) throws NamingException, UnsupportedOperationException {
        String adminId = "";

        Attributes attrs = theCtx.getAttributes("");

        Enumeration theEnum = attrs.getAll();
        while (theEnum.hasMoreElements()) {
            Attribute tmpAttr  = (Attribute) theEnum.nextElement();
            if (tmpAttr.getID().equalsIgnoreCase("ibm-adminid")) {
                NamingEnumeration ae = tmpAttr.getAll();
                // When several values are present the last one is kept.
                while (ae.hasMore()) {
                    adminId = (String)ae.next();
                }
            }
        }
        // An empty id is taken to mean a server older than 3.2.
        if (adminId.equals("")) {
            throw new UnsupportedOperationException("Server version must be 3.2 or later.");
        }
        return adminId;
    }
    /**
     * Retrieves the version string directly from the server node.
     *
     * @param theCtx The DirContext reference to the server node.
     * @return The version string of the server.
     */
    public static String getVersion(DirContext theCtx)  throws NamingException, UnsupportedOperationException {
        String theValue = "";
        Attributes attrs = theCtx.getAttributes("");

        Enumeration theEnum = attrs.getAll();
        while (theEnum.hasMoreElements()) {
            Attribute tmpAttr  = (Attribute) theEnum.nextElement();
            if (tmpAttr.getID().equalsIgnoreCase("ibmdirectoryversion")) {
                NamingEnumeration ae = tmpAttr.getAll();
                // Only the first value of the version attribute is read.
                theValue = (String)ae.next();
            }
        }
        if (theValue.equals("")) {
            throw new UnsupportedOperationException("Server version must be 3.2 or later.");
        }
        return theValue;
    }
}
