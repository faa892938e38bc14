/*
 * Static helpers for the directory tool. They cover LDAP lookups on a server's root entry (naming
 * contexts, version, admin id), splitting a DN into parent and RDN, a user-name search across
 * every naming context, collation-ordered insertion into Vectors, OID-to-syntax labels, and UI
 * state such as the cursor, status text and display preferences. All state lives in static fields,
 * and init should run first: until it sets the collator, sorting keeps arrival order. getParentDn
 * and initIs32orLater reach servers through ServerMgr and DirMgrFrame's selected server, while
 * getDnListByUserName opens its own context and uses getSuffixes, escapeFilterValue and
 * getAdminId.
 */
package com.ibm.ldap.tools.dmt.utils;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.msgs.MsgTextArea;

import java.awt.Container;
import java.awt.Cursor;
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
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.JOptionPane;

/**
 *    This class provides several important LDAP utility functions.
 */

public class LDAPUtilities {

  /**
   * Set by init to the default-locale collator; while it is null, insertAlphaObject appends in
   * arrival order instead of sorting.
   */
  static Collator theCollation = null;
  /**
   * Operating-system flags computed by init from the upper-cased os.name property; each stays
   * false until init runs.
   */
  public static boolean isWinnt  = false;
  public static boolean isAix = false;
  public static boolean isSolaris = false;
  public static boolean isLinux      = false;
  public static boolean useLineAsHighlight      = false;
  public static boolean useWordWrap      = true;
  public static boolean padIntro      = false;
  public static int tableExtraSpace = 1;
  /**
   * True after a setWaitCursor call changed a pointer, false after a setDefaultCursor call did;
   * calls that find no frame leave it unchanged.
   */
  public static boolean waitCursorSet = false;
  public static int extraPanelWidth = 0;
  /**
   * Written only by initIs32orLater, so it reads false until that method has run.
   */
  public static boolean is32orLater;

  /**
   *  This method accepts a UTF-8 string in the form of a byte array and produces
   *  a java String object.
   *  @param bytes a byte array of UTF-8 characters.
   */
  public static String UTFstring(byte[] bytes)
                           throws IOException
  {
    // The buffer is two bytes longer than the data to hold the length prefix; for 300 data bytes
    // the prefix is 0x01 then 0x2C, and readUTF reads it as an unsigned 16-bit count (0 to 65535).
    byte[] byteLen = new byte[bytes.length+2];
    // Prefix the data with its length as two big-endian bytes, as readUTF expects.
    byteLen[0] = (byte) ((bytes.length & 0xff00) >> 8);
    byteLen[1] = (byte)  (bytes.length & 0xff);
    System.arraycopy(bytes, 0, byteLen, 2, bytes.length);
    ByteArrayInputStream bis = new ByteArrayInputStream(byteLen);
    DataInputStream dis = new DataInputStream(bis);
    // readUTF decodes Java's modified UTF-8 and throws an IOException subclass on a malformed
    // sequence, which is how the declared exception can arise.
    return dis.readUTF();
  }

  /**
   * Builds a new sorted Vector by passing each element to insertAlphaObject, so ordering and
   * duplicate handling are that method's: elements whose text collates equal replace one another,
   * and the later one is kept. A null enumeration gives null; an empty one gives an empty Vector.
   */
  public static Vector alphabetize(Enumeration oldList) {
    if (oldList == null) return null;

    Object saveObject = null;

    Vector newList = new Vector(1000);

    synchronized(newList) {

      Object test1 = null;
      Object test2 = null;
      Object test3 = null;
      Object test4 = null;
      int j = -1;
      int compState = 0;

      while (oldList.hasMoreElements()) {
        insertAlphaObject(newList, oldList.nextElement());
      }
      return newList;
    }   // synchronized
  }   // end alphabetize

  /**
   * Sorts the table's values and drops its keys; holding the table's lock blocks its synchronized
   * mutators while the values are enumerated.
   */
  public static Vector alphabetizeHashtable(Hashtable oldList) {
    if (oldList == null)
      return null;
    synchronized (oldList) {
      return alphabetize(oldList.elements());
    }
  }

  /**
   * Same as alphabetizeHashtable for a Vector, holding the Vector's own lock while its elements
   * are enumerated.
   */
  public static Vector alphabetizeVector(Vector oldList) {
    if (oldList == null)
      return null;
    synchronized (oldList) {
      return alphabetize(oldList.elements());
    }
  }

  public static int getExtraPanelWidth() {
    return extraPanelWidth;
  }

  /**
   * Shows a modal error dialog over the status component, using MsgConsole message 416 as text and
   * 331 as title.
   */
  public static void getMissingSchemaErrorFrame () {
    MsgTextArea msg = new MsgTextArea(MsgConsole.msgString(416));
    JOptionPane.showMessageDialog(DirMgrFrame.status,
      msg, MsgConsole.msgString(331), MsgConsole.ERROR);
  }

  public static boolean getPadIntro() {
    return padIntro;
  }

  /**
   * Returns the DN without its leftmost RDN, or null when the DN has a single component. It tries
   * the server's JNDI name parser first and falls back to a hand scan for the first comma outside
   * quotes and escapes.
   */
  public static String getParentDn (String dn)
  {
    Name parsedName = null;
    String parentDn = null;
    // With no selected server the first registered server is used, which needs at least one server
    // in ServerMgr because firstElement throws on an empty list.
    String selectedServer = DirMgrFrame.getSelectedServer();
    if (selectedServer == null) {
      selectedServer = (String) ServerMgr.getServerList().firstElement();
    }
    Context ctx = ServerMgr.getDirCtx(selectedServer);
    // Any failure here, including a null context for an unknown server, is logged and leaves
    // parsedName null, so the manual scan below runs instead.
    try {
      NameParser nameParser = ctx.getNameParser("");
      if (nameParser != null) {
        parsedName = nameParser.parse(dn);
      }
    } catch (Exception e) {
      MsgConsole.writeMsg("Error getting name parser to parse "+dn+":"+e.toString());
    }

    if (parsedName != null) {
      // In an LDAP name the rightmost RDN is component 0, so the prefix of all but the last index
      // drops the leftmost RDN; "cn=a,o=x" gives "o=x".
      if (parsedName.size()>1)
        parentDn = parsedName.getPrefix(parsedName.size()-1).toString();
    } else {
      MsgConsole.writeMsg("NameParser did not parse parent DN of " + dn
        + ". Parsing in DMT.");
      // The scan tracks sumlen, the characters of dn already skipped, and keeps currentDn as the
      // rest, so sumlen+locComma is the separator's position in the full dn.
      int locComma = dn.indexOf(",");
      int locQuote = dn.indexOf("\"");
      int locFslash = dn.indexOf("\\");

      if (locComma==-1)
        return null;

      int sumlen = 0;
      String currentDn = dn;
      // Repeats while a quote or backslash comes before the next comma. For cn="a,b",o=x the
      // quoted value is skipped, leaving sumlen 8 and locComma 0, so the parent is
      // dn.substring(9), "o=x".
      while ((locQuote!=-1 && locQuote<locComma) ||
             (locFslash!=-1 && locFslash<locComma))
      {
        if (locQuote!=-1 && locQuote<locComma &&
            (locFslash==-1 || locQuote<locFslash))
        {
          sumlen += locQuote+1;
          currentDn = currentDn.substring(locQuote+1);
          int locQuote2 = currentDn.indexOf("\"");
          int locFslash2 = currentDn.indexOf("\\");
          // A backslash directly before the next quote marks an escaped quote inside the quoted
          // value, so scanning moves past it to look for the real closing quote.
          while (locFslash2!=-1 && locFslash2+1==locQuote2) {
            sumlen += locQuote2+1;
            currentDn = currentDn.substring(locQuote2+1);
            locQuote2 = currentDn.indexOf("\"");
            locFslash2 = currentDn.indexOf("\\");
          }
          sumlen += locQuote2+1;
          currentDn = currentDn.substring(locQuote2+1);
        } else {
          // A backslash escapes the following character, so both are skipped; for cn=a\,b,o=x this
          // gives sumlen 6, then locComma 1 and parent "o=x".
          sumlen += locFslash+2;
          currentDn = currentDn.substring(locFslash+2);
        }
        locComma = currentDn.indexOf(",");
        locQuote = currentDn.indexOf("\"");
        locFslash = currentDn.indexOf("\\");
      }
      parentDn = dn.substring(sumlen+locComma+1);
    }
    return parentDn;

  }

  /**
   * Cuts the parent and its one separator off the end; for "cn=a,o=x" the parent "o=x" has length
   * 3, so dn.substring(0, 8-4) is "cn=a". A DN with no parent is returned whole.
   */
  public static String getRdn(String dn) {
    String parentDn = getParentDn(dn);
    if (parentDn != null)
      return dn.substring(0, dn.length()-(parentDn.length()+1));
    return dn;
  }

  /**
   * Reads the ibm-adminid attribute from the entry at the empty name, which is the root entry for
   * a context opened on the server URL. It throws UnsupportedOperationException when the value is
   * missing or empty.
   */
  public static String getAdminId (DirContext dc)
    throws NamingException, UnsupportedOperationException
  {
    Attributes attrs = dc.getAttributes("");

    String adminId = "";

    for (Enumeration attrsList = attrs.getAll(); attrsList.hasMoreElements();) {
      Attribute attr = (Attribute) attrsList.nextElement();

      if( attr.getID().equalsIgnoreCase("ibm-adminid") ) {

        // Each value overwrites the previous one, so with several values the last one enumerated
        // is returned.
        for (NamingEnumeration valuesList = attr.getAll(); valuesList.hasMore();) {
          adminId = (String) valuesList.next();
        }
      }
    }

    if( !adminId.equals("") ) {
      return adminId;
    } else {
      throw new UnsupportedOperationException("Server version must be 3.2 or later.");
    }
  }

  /**
   * Binds anonymously to serverUrl and returns the DNs of entries whose cn, sn or uid matches
   * userName, searched under every naming context. The admin id is appended when it ends with the
   * name. The result is not de-duplicated and is empty on any connection failure.
   */
  public static Vector getDnListByUserName (String serverUrl, String userName, String keyring, String keyringPassword) {

    Vector lv = new Vector();
    // Empty principal and credentials with simple authentication make an anonymous bind. Referrals
    // are ignored and aliases are never dereferenced, so only entries held by this server are
    // returned.
    Hashtable env = new Properties();
    String name  = "";
    try {
      env.put(Context.SECURITY_PRINCIPAL, "");
      env.put(Context.SECURITY_CREDENTIALS, "");
      env.put(Context.SECURITY_AUTHENTICATION, "simple");
      env.put("java.naming.ldap.version", "3");
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory");
      env.put(Context.PROVIDER_URL, serverUrl);
      env.put(Context.REFERRAL, "ignore");
      env.put("java.naming.ldap.derefAliases", "never");
      if ((keyring != null) && (!keyring.equals(""))) {
        env.put("java.naming.security.ssl.keyring", keyring);
      }
      if ((keyringPassword != null) && (!keyringPassword.equals(""))) {
        env.put("java.naming.security.ssl.authentication", keyringPassword);
     }
    } catch(Exception e) {
      MsgConsole.writeMsg(MsgConsole.msgString(436, e));
    }

    SearchControls sc = new SearchControls();
    sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
    sc.setReturningAttributes(new String [] {"dn"});
    Vector foundList = new Vector();
    String [] names = new String [3];
    // Up to three space-separated words are kept and escaped for the filter; "John Smith" yields
    // numNames 2, and any words beyond the third are left out of these terms.
    StringTokenizer st = new StringTokenizer(userName, " ");
    int numNames = 0;
    while (st.hasMoreTokens() && numNames < names.length) {
      names[numNames++] = escapeFilterValue(st.nextToken());
    }
    if (numNames == 1) {
      foundList.add("cn="+names[0]);
      foundList.add("sn="+names[0]);
      foundList.add("uid="+names[0]);
    } else if (numNames == 2) {
      foundList.add("cn="+names[0]+" "+names[1]);
      foundList.add("uid="+names[0]+" "+names[1]);
    } else if (numNames == 3) {
      foundList.add("cn="+names[0]+" "+names[1]+" "+names[2]);
      foundList.add("uid="+names[0]+" "+names[1]+" "+names[2]);
    }

    // The whole name is always matched against cn as well, so a name of only spaces still gives
    // one filter term.
    foundList.add("cn="+escapeFilterValue(userName));

    InitialDirContext ctxT = null;
    try {
      ctxT = new InitialDirContext(env);
      Vector suffixes = getSuffixes(ctxT);
      Enumeration eFound = foundList.elements();
      // For "John Smith" the filter becomes (|(cn=John Smith)(uid=John Smith)(cn=John Smith)).
      StringBuffer searchFilter = new StringBuffer("(|");
      while (eFound.hasMoreElements()) {
        searchFilter.append("(").append((String)eFound.nextElement()).append(")");
      }
      searchFilter.append(")");
      Enumeration eSuffixes = suffixes.elements();
      while (eSuffixes.hasMoreElements()) {
        name = (String)eSuffixes.nextElement();
        try {
          // Only the dn attribute is requested, and a NamingException for one suffix is swallowed
          // so the remaining suffixes are still searched.
          NamingEnumeration ne = ctxT.search(name, searchFilter.toString(), sc);
          while ((ne!=null) && (ne.hasMore())) {
            SearchResult sr = (SearchResult)ne.next();
            String longName = sr.getName();
            // A relative result name is made absolute by appending ", " and the suffix it was
            // found under.
            if (sr.isRelative()) {
              longName += ", "+name;
            }
            lv.addElement(longName);
          } // end while more
        } catch (NamingException e) {
        } // end catch
      } // end while more suffixes

      try {
        String adminId = LDAPUtilities.getAdminId(ctxT);
        // The match ignores case: both the admin id and the user name are upper-cased.
        if (adminId.toUpperCase().endsWith(userName.toUpperCase())) {
          lv.add(adminId);
          }
      } catch( UnsupportedOperationException e ) {
        MsgConsole.writeMsg(e.getMessage());
      }
      // Nulling the reference after a successful close keeps the finally block from closing it
      // again; on any exception path the finally block does the close.
      ctxT.close();
      ctxT = null;
    } catch (NamingException e) {
      MsgConsole.writeMsg(e.getMessage());
      MsgConsole.writeMsg(e.getClass().toString());
    } finally {
      if (ctxT != null) {
        try {
          ctxT.close();
        } catch (NamingException e) {
        }
      }
    }

    return lv;
  }

  /**
   * Replaces the characters that are special in LDAP filter values with a backslash and two hex
   * digits, so user text cannot change the filter's structure; "a*(b)" becomes "a\2a\28b\29".
   */
  private static String escapeFilterValue(String value) {
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': sb.append("\\5c"); break;
        case '*':  sb.append("\\2a"); break;
        case '(':  sb.append("\\28"); break;
        case ')':  sb.append("\\29"); break;
        case '\0': sb.append("\\00"); break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Collects every namingContexts value from the root entry in server order; a server that lists
   * none gives an empty Vector.
   */
  public static Vector getSuffixes (DirContext dc)
    throws NamingException
  {
    Attributes attrs = dc.getAttributes("");

    Vector lv = new Vector();

    for (Enumeration attrsList = attrs.getAll(); attrsList.hasMoreElements();) {
      Attribute attr = (Attribute) attrsList.nextElement();

      if( attr.getID().equalsIgnoreCase("namingcontexts") ) {

        for (NamingEnumeration valuesList = attr.getAll(); valuesList.hasMore();) {
          String nc = (String) valuesList.next();
          lv.add(nc);
        }
      }
    }

    return lv;
  }

  public static int getTableExtraSpace() {
    return tableExtraSpace;
  }

  public static boolean getUseLine() {
    return useLineAsHighlight;
  }

  /**
   * Returns the ibmdirectoryversion value from the root entry, or throws
   * UnsupportedOperationException when it is absent or empty.
   */
  public static String getVersion (DirContext dc)
    throws NamingException, UnsupportedOperationException
  {
    String version = "";

    Attributes attrs = dc.getAttributes("");

    for (Enumeration attrsList = attrs.getAll(); attrsList.hasMoreElements();) {
      Attribute attr = (Attribute) attrsList.nextElement();

      if( attr.getID().equalsIgnoreCase("ibmdirectoryversion") ) {
        // Only the first value of the attribute is taken.
        version = (String) attr.getAll().next();
      }
    }

    if( !version.equals("") ) {
      return version;
    } else {
      throw new UnsupportedOperationException("Server version must be 3.2 or later.");
    } // end if has version
  }

  public static boolean getWordWrap() {
    return useWordWrap;
  }

  /**
   * Sets up the collator and the operating-system flags; a collator failure is only logged, which
   * leaves sorting in arrival order.
   */
  public static void init() {
    try {
      theCollation  = Collator.getInstance();
    } catch (Exception e) {
      Locale currlocale = Locale.getDefault();
      MsgConsole.writeMsg("Locale is : "+currlocale.toString());
      MsgConsole.writeMsg("Error getting collatorInstance");
    }

    String osName = System.getProperty("os.name").toUpperCase();
    // Matching is by substring on the upper-cased name: "WINDOWS 2000" sets isWinnt, while
    // "WINDOWS XP" matches none of these and is reported as unknown.
    isWinnt = (((osName.indexOf(" NT") >= 0) || (osName.indexOf("98") >= 0) || (osName.indexOf("2000") >= 0)) || (osName.indexOf(" 95") >= 0));
    isAix = (osName.indexOf("AIX") >= 0);
    isSolaris = ((osName.indexOf("SOLARIS") >= 0) || (osName.indexOf("SUNOS") >= 0));
    isLinux = (osName.indexOf("LINUX") >= 0);

    if (!isWinnt && !isAix && !isSolaris && !isLinux)
      System.err.println("Unknown operating system:" + osName);
  }

  /**
   * Needs a selected server with a registered node, since the node's server properties are read
   * directly.
   */
  public static void initIs32orLater() {
  	AttributeNode supportedACImechanisms =
  		(AttributeNode)ServerMgr.getServerNode(DirMgrFrame.getSelectedServer()).getServerProps().get("ibm-supportedacimechanisms");
  	if (supportedACImechanisms == null) {
  		is32orLater = false;
  	} else {
  		String tmpString = supportedACImechanisms.get();
  		if (tmpString == null) {
  			is32orLater = false;
  		} else {
  			// compare the supported mechanism oid against "1.3.18.0.2.26.1"
  			int result= tmpString.compareTo("1.3.18.0.2.26.1");
  			// compareTo compares strings character by character, not numerically: an equal value
  			// gives false, and "1.3.18.0.2.26.2" or "1.3.18.0.2.26.10" gives true because each
  			// sorts after the reference string.
  			if (result <= 0) {
  				is32orLater = false;
  			} else {
  				is32orLater = true;
  			}
  		}
  	}
  }

  /**
   * Inserts one object into an already sorted Vector by a linear scan of collation keys built from
   * toString. It stops at the first element that is not smaller, inserts there, or replaces that
   * element when the keys are equal. With no collator it appends.
   */
  public static void insertAlphaObject(Vector newList, Object oldVector) {
    synchronized(newList) {

      if (theCollation != null) {
        Object saveObject = null;

        int j = 0;

        Enumeration vEnum = newList.elements();
        String alphaString = oldVector.toString();
        // Starting at -1 makes an empty list take the insert branch at index 0, since the replace
        // branch would call removeElementAt(0) on an empty Vector.
        int compareValue = -1;
        CollationKey alphaKey = theCollation.getCollationKey(alphaString);
        CollationKey compareKey = null;

        while (vEnum.hasMoreElements()) {
          String compareString = vEnum.nextElement().toString();
          compareValue = alphaKey.compareTo(theCollation.getCollationKey(compareString));
          // Inserting "banana" into [apple, cherry] passes apple (j becomes 1), stops at cherry,
          // and inserts at index 1.
          if (compareValue == 0) break;
          if (compareValue < 0) break;
          j++;
        }
    if (compareValue != 0) {
      if (j > newList.size())
        newList.addElement(oldVector);
      else
          newList.insertElementAt(oldVector, j);
    } else {
      // An equal key means the new object takes the old one's place, so the list never holds two
      // entries that collate equal.
      newList.removeElementAt(j);
      newList.insertElementAt(oldVector, j);
    }
  } else {
    newList.addElement(oldVector);
  }
      }   // synchronized
  }

  /**
   * Convert the OID to a human readable syntax name.
   * If it's still in "OID" format then just return the already stripped oid.
   */
  public static String oidToSyntax(String oid) {
    // Trims the value and drops one leading and one trailing single quote, so
    // "'1.3.6.1.4.1.1466.115.121.1.27'" maps to the integer label. Unrecognised OIDs come back
    // stripped.
    String noFirstTickOid = oid.trim();
    if (noFirstTickOid.startsWith("'"))
      noFirstTickOid = noFirstTickOid.substring(1);
    if (noFirstTickOid.endsWith("'"))
      noFirstTickOid = noFirstTickOid.substring(0, noFirstTickOid.length()-1);

    // Only include the most common ASN1 syntax types.
    if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.3")) {
      return "Attribute Type Description syntax";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.5")) {
      return StaticVariables.binaryString; // Binary
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.7")) {
      return StaticVariables.booleanString; // Boolean
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.15")) {
      return StaticVariables.caseInsensitiveString; // Directory string
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.16")) {
      return "DIT Content Rule Description syntax";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.17")) {
      return "DIT Structure Rule Description syntax";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.12")) {
      return StaticVariables.dnString; // Distinguished name
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.24")) {
      return "Generalized Time syntax";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.26")) {
      return StaticVariables.caseIgnoreMatchString; // IA5
    } else if (noFirstTickOid.equals("1.3.18.0.2.8.1")) {
      return "IBM Attribute Type Description";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.27")) {
      return StaticVariables.integerString; // Integer
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.54")) {
      return "LDAP Syntax Description syntax";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.30")) {
      return "Matching Rule Description";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.31")) {
      return "Matching Rule Use Description";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.35")) {
      return "Name Form Description";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.37")) {
      return "Object Class Description syntax";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.38")) {
      return "OID";
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.50")) {
      return StaticVariables.telephoneString; // Telephone
    } else if (noFirstTickOid.equals("1.3.6.1.4.1.1466.115.121.1.53")) {
      return "UTC Time syntax";
    }
    return noFirstTickOid;
  }

  /**
   * Set the cursor in DirMgrFrame to its default pointer
   */
  public static void setDefaultCursor() {   
    // Without a frame nothing changes, not even waitCursorSet.
    if (DirMgrFrame.frame != null) {
      DirMgrFrame.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      waitCursorSet = false;
    }
  }

  /**
   * Set the cursor in the specified Container (if not NULL) to it's default
   * pointer.
   * If the container is NULL, set it for DirMgrFrame.
   */
  public static void setDefaultCursor(Container container) {
    // Unlike the frame version, this changes only the given container's pointer, not the main
    // frame's.
    if (container != null) {
      container.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      waitCursorSet = false;
  	} else {
  		setDefaultCursor();
    }
  }

  public static void setExtraPanelWidth(int extraPanelWidth) {
  	LDAPUtilities.extraPanelWidth = extraPanelWidth;
  }
  
  public static void setPadIntro(boolean padIntro) {
  	LDAPUtilities.padIntro = padIntro;
  }
  
  public static void setReadyStatus() {
    setStatus(MsgConsole.msgString(454));
  }

  public static void setStatus(String sMsg) {
  	// The new text is set first so the synchronous paint that follows shows it at once, instead of
  	// waiting for a queued repaint on the event thread.
  	DirMgrFrame.status.setText(sMsg);    		
  	// Force the status message to immediately repaint.
    DirMgrFrame.status.paintImmediately(DirMgrFrame.status.getVisibleRect());
  }

  public static void setTableExtraSpace(int tableExtraSpace) {
  	LDAPUtilities.tableExtraSpace = tableExtraSpace;
  }
   
  public static void setUseLine(boolean useLineAsHighlight) {
  	LDAPUtilities.useLineAsHighlight = useLineAsHighlight;
  }

  /**
   * Set the cursor in DirMgrFrame to the "wait" pointer
   */
  public static void setWaitCursor() {   
    if (DirMgrFrame.frame != null) {
      DirMgrFrame.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      waitCursorSet = true;
    }
  }


  /**
   * Set the cursor in the specified Container (if not NULL) to the "wait" pointer
   * If the container is NULL, set it for DirMgrFrame.
   */
  public static void setWaitCursor(Container container) {
    if (container != null) {
      container.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      waitCursorSet = true;
  	} else {
  		setWaitCursor();
    }
  }

  public static void setWordWrap(boolean useWordWrap) {
  	LDAPUtilities.useWordWrap = useWordWrap;
  }

  /**
   * Strips the server name from the specified server URL
   */
  public static String stripServerName(String serverUrl) {
  	String serverName = serverUrl;
  	 // Strip the server name off of the URL
  	int locSlash = serverUrl.lastIndexOf("/");
  	int locColon = serverUrl.lastIndexOf(":");
  	
  	if (locColon > 0 && locColon > locSlash) {
  		serverName = serverUrl.substring(locSlash + 1, locColon);
  	} else if (locSlash > 0) {
  		serverName = serverUrl.substring(locSlash + 1);
  	}
  	
  	return serverName;
  }

}
