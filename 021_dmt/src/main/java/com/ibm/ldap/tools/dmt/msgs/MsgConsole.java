/*
 * Holds the program's localized message catalog and turns numbered messages into text that is
 * shown in dialogs, written to the log, or both. Constructing one instance picks a locale, applies
 * per-language layout settings and loads the catalog into the shared static handles. Until that
 * happens, every static lookup falls back to empty or raw text. The msgString overloads look up a
 * message, fill its &1 and &2 slots through replace, and may append permission details from
 * addExceptionMessage. writeMsg and the dialog methods then display or log the result.
 */
package com.ibm.ldap.tools.dmt.msgs;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.utils.DMTLogMgr;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.awt.Component;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.naming.NoPermissionException;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * MsgConsole used to display messages to the user.
 */
public class MsgConsole {
 /**
  * These values equal JOptionPane's error, information, warning and plain message types, because
  * displayMsg passes them straight through as the dialog type.
  */
 public static int ERROR = 0;
 public static int INFO = 1;
 public static int WARN = 2;
 public static int PLAIN = -1;
 public static int LOGERROR = 99; // Display as an error,

 // but don't log the message;
 public static int YES = 1;
 /**
  * These are the return codes of confirmAllMsg; CANCEL is also returned when its dialog is closed
  * without a choice.
  */
 public static int YES_TO_ALL = 2;
 public static int CANCEL = 3;

 private static boolean convertText = false;
 /**
  * Set only by the constructor and read by every msgString overload that takes an int id.
  */
 public static DirResourceBundle msgHandle = null;
 public static DirResourceBundle enUSmsgHandle = null;

 public MsgConsole() {
 // initLocale also applies the per-language settings, so they are in place before any message is
 // loaded.
 Locale loc = initLocale();
 try {
 msgHandle = (DirResourceBundle) ResourceBundle.getBundle(
   "com.ibm.ldap.tools.dmt.msgs.DirBrowserMsg", loc);

 // Create an enUS bundle which may be used if we
 // find a message missing from the current locale.
 enUSmsgHandle = (DirResourceBundle) ResourceBundle.getBundle(
   "com.ibm.ldap.tools.dmt.msgs.DirBrowserMsg", new Locale("en",
     "US"));
 } catch (Exception ex) {
 // On failure the handles keep their old values (null on first use), so lookups return empty
 // strings or the raw arguments.
 System.out.println("Error initing messages  " + ex.getMessage());
 }
 }

 /**
  * Appends the permission-denied text and the bind DN only when ex is a NoPermissionException and
  * a server is selected; otherwise msg is returned unchanged.
  */
 public static String addExceptionMessage(Exception ex, String msg) {
  String selHost = DirMgrFrame.getSelectedServer();
  String host = null;
  if (selHost != null) {
  int s = selHost.lastIndexOf("/");
  int e = selHost.lastIndexOf(":");
  if (e > 0) {
  host = selHost.substring(s + 1, e);
  } else {
  host = selHost.substring(s + 1);
  }
  }
  if (ex instanceof NoPermissionException && host != null) {
  String permDenied = msgString(254);
  String bindDn = ServerMgr.getBindDn(selHost);
  if (bindDn == null) {
  // With no recorded bind DN, message 252 is shown in its place.
  bindDn = msgString(252);
  }
  msg += " " + permDenied + " " + bindDn;
  }
  return msg;
 }

 /**
  * Shows a warning with three buttons (messages 317, 318 and 32), with 32 preselected. The clicked
  * label is matched back to YES or YES_TO_ALL; anything else, including closing the window, gives
  * CANCEL.
  */
 public static int confirmAllMsg(int msgid, String string1, Component co) {

 MsgTextArea mta = new MsgTextArea(msgString(msgid, string1));
 Object[] options = { msgString(317), msgString(318),
   msgString(32) };
 JOptionPane jop = new JOptionPane(mta,
   JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
   null, options, msgString(32));
 JDialog jp = jop.createDialog(co, msgString(462));
 // The dialog is modal, so getValue below reads the finished choice.
 jp.show();
 int returnVal = CANCEL; // default is cancel

 Object selectedValue = jop.getValue();

 if (selectedValue != null) {
 if (selectedValue.equals(msgString(317)))
 returnVal = YES;
 else if (selectedValue.equals(msgString(318)))
 returnVal = YES_TO_ALL;
 }
 jp.removeAll();
 jop = null;
 jp = null;

 return returnVal;
 }

 /**
  * Any answer other than OK, such as closing the dialog, is reported as CANCEL_OPTION.
  */
 public static int confirmMsg(int msgid, String string1, Component co) {
 int ans;

 MsgTextArea mta = new MsgTextArea(msgString(msgid, string1));
 ans = JOptionPane.showConfirmDialog(co, mta, msgString(462),
   JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
 if (ans == JOptionPane.OK_OPTION)
 return JOptionPane.OK_OPTION;
 else
 return JOptionPane.CANCEL_OPTION;
 }

 /**
  * Same as the one-argument form, except that string2 fills slot &2 of the message.
  */
 public static int confirmMsg(int msgid, String string1, String string2,
   Component co) {
 int ans;

 MsgTextArea mta = new MsgTextArea(msgString(msgid, string1, string2));
 ans = JOptionPane.showConfirmDialog(co, mta, msgString(462),
   JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
 if (ans == JOptionPane.OK_OPTION)
 return JOptionPane.OK_OPTION;
 else
 return JOptionPane.CANCEL_OPTION;
 }

 /**
  * The title is message 331, and the text goes into a read-only, wrapping MsgTextArea.
  */
 public static void displayMsg(String msg, int TYPE, Component co) {
 MsgTextArea mta = new MsgTextArea(msg);
 JOptionPane.showMessageDialog(co, mta, msgString(331), TYPE);
 }

 public void increaseFontSize() {
  increaseFontSize(16);
 }

 /**
  * Replaces each UIDefaults entry whose key ends in ".font" and holds a Font, keeping its name and
  * style but setting the point size to newSize. The no-argument form uses 16.
  */
 public void increaseFontSize(int newSize) {
  UIDefaults defaults = UIManager.getDefaults();

  Enumeration newKeys = defaults.keys();

  Object key = null;
  Object value = null;
  Object newValue = null;
  for (; newKeys.hasMoreElements();) {
  key = newKeys.nextElement();
  if (key.toString().endsWith(".font")) {
  value = defaults.get(key);
  if (value instanceof Font) {
  newValue = new Font(((Font) value).getName(),
    ((Font) value).getStyle(), newSize);
  defaults.put(key, newValue);
  }
  }
  }
 }

 /**
  * Initialize classes based on the locale.
  */
 public void initCountrySpecific(Locale loc) {
  String cntry;
  String lang;
  // Korean, Japanese and Chinese turn on intro padding and, for the listed countries, line and
  // no-word-wrap settings; they also get 16-point fonts except on WinNT. French only widens
  // panels, and only for France. A null locale changes nothing.
  if (loc != null) {
  lang = loc.getLanguage().toLowerCase();
  if (lang.equals("ko")) {
  LDAPUtilities.setPadIntro(true);
  cntry = loc.getCountry().toUpperCase();
  if (cntry.equals("KR")) {
  LDAPUtilities.setUseLine(true);
  LDAPUtilities.setWordWrap(false);
  }
  if (!LDAPUtilities.isWinnt)
  increaseFontSize();
  }
  if (lang.equals("ja")) {
  LDAPUtilities.setPadIntro(true);
  cntry = loc.getCountry().toUpperCase();
  if (cntry.equals("JP")) {
  LDAPUtilities.setWordWrap(false);
  LDAPUtilities.setUseLine(true);
  LDAPUtilities.setExtraPanelWidth(100);
  }
  if (!LDAPUtilities.isWinnt)
  increaseFontSize();
  }
  if (lang.equals("fr")) {
  cntry = loc.getCountry().toUpperCase();
  if (cntry.equals("FR")) {
  LDAPUtilities.setExtraPanelWidth(100);
  }
  }
  // Chinese applies the line and wrap settings for any country; only zh_CN adds table spacing,
  // which WaitMsgFrame later checks.
  if (lang.equals("zh")) {
  LDAPUtilities.setPadIntro(true);
  LDAPUtilities.setUseLine(true);
  LDAPUtilities.setWordWrap(false);
  cntry = loc.getCountry().toUpperCase();
  if (cntry.equals("CN"))
  LDAPUtilities.setTableExtraSpace(15);
  if (!LDAPUtilities.isWinnt)
  increaseFontSize();
  }
  }
 }

 /**
  * Initialize the locale that will be used for this session. On WinNT
  * the locale is derived from the env.lang system property; on other
  * platforms the default locale is used.
  */
 public Locale initLocale() {
 Locale loc = null;
 try {
 // Off WinNT the JVM default locale is used; on WinNT the env.lang property is parsed, starting
 // from en_US.
 if (!LDAPUtilities.isWinnt)
 loc = Locale.getDefault();
 else {
 String lang = "";
 String country = "";
 // Windows
 lang = "en";
 country = "US";

 if (LDAPUtilities.isWinnt) {
 String envVal = System.getProperties().getProperty(
   "env.lang", "enus437");
 if (envVal.indexOf("1252") > -1) {
 convertText = true;
 }
 // Takes the first two letters as the language and the next two letters after them as the country,
 // skipping any other characters. For example, "jajp" gives ja and JP.
 int i = 0;
 int len = envVal.length();
 for (i = 0; i < len; i++) {
 char c = envVal.charAt(i);
 if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
 // If a letter is the last character, charAt throws, and the catch below falls back to the default
 // locale.
 lang = "" + envVal.charAt(i++);
 lang += envVal.charAt(i++);
 break;
 }
 }
 for (; i < len; i++) {
 char c = envVal.charAt(i);
 if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
 country = "" + envVal.charAt(i++);
 country += envVal.charAt(i++);
 break;
 }
 }
 }
 // Upper-casing turns a lower-case value such as "jp" into the country form "JP".
 country = country.toUpperCase();
 loc = new Locale(lang, country);
 }
 } catch (Exception exc) {
 System.out.println("*** Unable to load strings for Locale '"
   + loc + "'. Using default. ***");
 loc = Locale.getDefault();
 }

 // This also runs for the fallback locale.
 initCountrySpecific(loc);

 return loc;
 }

 /**
  * Falls back to the en_US catalog when the current one lacks the id, and to "" when neither has
  * it, so callers never get null.
  */
 public static String msgString(int msgid) {
 if (msgHandle == null) {
 return new String("");
 }
 String retStr = msgHandle.getString(msgid);
 if (retStr == null && enUSmsgHandle != null) {
 retStr = enUSmsgHandle.getString(msgid);
 }
 if (retStr == null) {
 return "";
 }
 return retStr;
 }

 public static String msgString(int msgid, int msgid2) {
 if (msgHandle == null) {
 return new String("");
 }
 return replace(msgString(msgid), 1, msgString(msgid2));
 }

 /**
  * Without a catalog, the bare exception text is returned; toString stands in when getMessage is
  * null.
  */
 public static String msgString(int msgid, Exception ex) {
 String msg = ex.getMessage();
 if (msg == null)
 msg = ex.toString();
 if (msgHandle == null) {
 return msg;
 }
 msg = replace(msgString(msgid), 1, msg);
 return addExceptionMessage(ex, msg);
 }

 public static String msgString(int msgid, String s1) {
 if (msgHandle == null) {
 return s1;
 }
 return replace(msgString(msgid), 1, s1);
 }

 public static String msgString(int msgid, String s1, Exception ex) {
 String msg = ex.getMessage();
 if (msg == null)
 msg = ex.toString();
 if (msgHandle == null) {
 return s1 + " " + msg;
 }
 // Slot 2 is filled before slot 1, so that a "&2" inside the caller's s1 is not replaced in turn.
 msg = replace(msgString(msgid), 2, msg);
 msg = replace(msg, 1, s1);
 return addExceptionMessage(ex, msg);
 }

 public static String msgString(int msgid, String s1, String s2) {
 if (msgHandle == null) {
 return s1 + " " + s2;
 }
 // For example, "Move &1 to &2" with s1 "a" and s2 "b" gives "Move a to b".
 return replace(replace(msgString(msgid), 2, s2), 1, s1);
 }

 /**
  * The String overloads use msgid itself as the template, so they work even without a catalog.
  */
 public static String msgString(String msgid, Exception ex) {
 String msg = ex.getMessage();
 // The exception class name is logged first; writeMsg without a type only logs.
 writeMsg(ex.getClass().toString());
 if (msg == null)
 msg = ex.toString();
 msg = replace(msgid, 1, msg);
 return addExceptionMessage(ex, msg);
 }

 public static String msgString(String msgid, String s1) {
 return replace(msgid, 1, s1);
 }

 public static String msgString(String msgid, String s1, Exception ex) {
 String msg = ex.getMessage();
 if (msg == null)
 msg = ex.toString();
 msg = replace(msgid, 2, msg);
 msg = replace(msg, 1, s1);
 return addExceptionMessage(ex, msg);
 }

 public static String msgString(String msgid, String s1, String s2) {
 return replace(replace(msgid, 2, s2), 1, s1);
 }

 public static void printfMsg(String s1) {
 DMTLogMgr.logMessage(s1);
 }

 /**
  * Replaces only the first "&n" and skips two characters after its start, so n is expected to be
  * one digit. When rs is null or empty the placeholder stays. For example, replace("File &1", 1,
  * "a.txt") gives "File a.txt".
  */
 private static String replace(String text, int n, String rs) {
 StringBuffer sb;
 int i;

 if (text == null)
 return "";

 sb = new StringBuffer();
 i = text.indexOf("&" + n);
 if (i != -1 && rs != null && rs.length() > 0) {
 sb.append(text.substring(0, i));
 sb.append(rs);
 sb.append(text.substring(i + 2));
 } else
 sb.append(text);
 return sb.toString();
 }

 public static void writeMsg(String s1) {
 writeMsg(s1, -1);
 }

 /**
  * TYPE -1 only logs, LOGERROR shows an error dialog without logging, and any other type does
  * both. The dialog parent is DirMgrFrame.parent when set, else DirMgrFrame.status.
  */
 public static void writeMsg(String s1, int TYPE) {
 JComponent co = null;
 if (DirMgrFrame.parent != null)
 co = DirMgrFrame.parent;
 else
 co = DirMgrFrame.status;

 if (TYPE != -1) {
 if (TYPE == LOGERROR)
 displayMsg(s1, ERROR, co);
 else
 displayMsg(s1, TYPE, co);
 }

 if (TYPE != LOGERROR) {
 printfMsg(s1);
 }
 }

 /**
  * Same rules as above, but the caller chooses the dialog parent.
  */
 public static void writeMsg(String s1, int TYPE, JComponent co) {
 if (TYPE != -1) {
 if (TYPE == LOGERROR)
 displayMsg(s1, ERROR, co);
 else
 displayMsg(s1, TYPE, co);
 }

 if (TYPE != LOGERROR) {
 printfMsg(s1);
 }
 }
}
