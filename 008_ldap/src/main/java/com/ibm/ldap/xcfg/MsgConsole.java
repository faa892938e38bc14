package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.debug.MessageLog;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;
import java.util.ResourceBundle;

/*
 * Message Console class for server configuration displaying
 */

// ****************************************************************************
//  class MsgConsole
// ****************************************************************************
//
public class MsgConsole {
    /**
     *      Message level argument to indicate an error
     *
     *
     */
    public static int ERROR = 1;

    /**
     *      Message level argument to indicate an information message
     *
     */
    public static int INFO = 2;

    /**
     *      Message level argument to indicate a warning message
     *
     */
    public static int WARN = 3;

    /**
     *      Message level argument to indicate a plain message
     *
     */
    public static int PLAIN = 5;

    /**
     *      Message level argument to log an error
     *
     * @see            static int ERROR
     * @ibm-private
     */
    public static int LOGERROR = 99;



    /**
     * Resource Bundle
     */
     static ResourceBundle resBundle ;

    /**
     * locale
     */
    static  Locale locale;

    /**
     * Resource Bundle
     */
    static String resBundleString;

    /**
     * Get message string
     * @param key java.lang.string - the key value
     * @return java.lang.string
     */
    public static String getValue(String key) {
        // Returns null whenever the key is absent or no bundle has been loaded, because any
        // exception from the lookup is swallowed.
        String returned = null;
        try {
            returned = resBundle.getString(key);
        } catch (Exception e) {
            //assume value was not found in Resource Bundle
        }
        return returned;
    }

   /**
     * Write the given message and type of message to the message log.
     *
     * @param type int
     * @param msg String
     * @ibm-private
     */
    static void DebugPrint(int type, String msg) {
        MessageLog.DebugPrint(type, msg);
    }


    /**
     * Constructor for MsgConsole
     * @param None
     */
    public MsgConsole(){}

/**
 *
 * Constructor for MsgConsole
 *
 * @param object com.ibm.aui.UserContext
 * @ibm-private
 */
    public MsgConsole(UserContext object) {
        try {
            // The bundle and its name are static, so each new MsgConsole replaces them for every
            // caller. The name is set before the first lookup so the fallback below still has it
            // when the context call throws.
            resBundleString = "com.ibm.ldap.utils.cfgUIMessages";
            resBundle = ResourceBundle.getBundle(resBundleString, object.getLocale());
        }catch(Exception E){
            // Fallback when the context is null or its locale has no bundle: try again with the
            // locale of a fresh CmUser. If that also fails, resBundle keeps its earlier value, or
            // stays null on first use.
            CmUser user = null;
            try {
                user = new CmUser();
                resBundle = ResourceBundle.getBundle(resBundleString, user.getLocale());
            }
                catch(Exception E1){
                // no bundle could be loaded; messages stay unresolved
            }
        }
    }



  /**
  *
  *  Display message in a message box
  *
  *  @param   errorMsg java.lang.String - the error message.
  *  @param   type int - type of needed message box.
  *  @param   m_utm com.ibm.ui.framework.UserTaskManager - UserTaskManager object for showing the message.
  *  @return  None
  *  @ibm-private
  */
  public static void displayMsg( String errorMsg, String headerMsg,
                                 int type, UserTaskManager m_utm ) {
    // Without a task manager the message only goes to standard error, and the header text is
    // dropped.
    if ( m_utm == null ) {
      System.err.println ( "UTM is null, errorMsg = " + errorMsg );
      return;
    }
    TaskMessage tm = new TaskMessage( m_utm, errorMsg, headerMsg, type, null, null );
    tm.invoke();
  }


  /**
   *
   * Get the parameterized string from the resource bundle.
   *
   * @param  keyMsg java.lang.String
   * @param  params java.lang.String[] - parameters replacing the {n} tags in the string.
   * @return java.lang.string
   * @ibm-private
   */
  public static String getParamString( String keyMsg, String[] params ) {
      String foundMsg = null;
      try {
          // A missing key makes getValue return null, and replaceParams then throws on it. A null
          // params array throws the same way. Both cases come back as null.
          foundMsg = getValue(keyMsg);
          return ( replaceParams( foundMsg, params ) ) ;
      } catch (NullPointerException e) {
          return( null ) ;
      } catch (StringIndexOutOfBoundsException e) {
          return( null ) ;
      }
  }

  /**
   *
   * Replace the {n} tags with the given parameters.
   *
   * @param  message java.lang.string
   * @param  params java.lang.string[]
   * @return java.lang.string
   * @ibm-private
   */
  public static String replaceParams( String message, String[] params ) {
      // Replaces the tags {0}, {1}, ... in order, each one only at its first occurrence. For
      // example "Disk {0} of {1}" with ["2","5"] gives "Disk 2 of 5".
      String values[] = new String[params.length+1];
      for (int i=0;i<params.length;i++) {
          values[0]=params[i];
          String inbetweenTags = "{" +i + "}" ;
          // Every tag from {0} to {n-1} must be present. If one is missing, indexOf gives -1 and
          // substring throws StringIndexOutOfBoundsException, which getParamString turns into
          // null. The search runs on the already-substituted text, so a parameter containing a later tag is
          // itself replaced.
          int indexOfTag = message.indexOf(inbetweenTags);
          String front = message.substring(0,indexOfTag);
          String front2 = params[i];
          String end = message.substring(indexOfTag + inbetweenTags.length(),message.length());
          message = front + front2 + end;
      }
      return(message);
  }

      /**
      *
      *  Display message in a message box
      *
      *  @param   errorMsg java.lang.String - the error msg .
      *  @param   type int - type of needed message box.
      *  @param   m_utm com.ibm.ui.framework.UserTaskManager - UserTaskManager object for showing the message
      *  @return String - text of the selected button.
      *  @ibm-private
      */
     public static String displayMsgRet( String errorMsg, String headerMsg,
                                         int type, UserTaskManager m_utm, String[] buttonText ) {
         // With no manager, or when invoke throws, the default index 1 is used. buttonText
         // therefore needs at least two entries, and it must cover any index invoke can return.
         int response = 1;
         if ( m_utm == null ) {
           System.err.println ( "UTM is null, errorMsg = " + errorMsg );
         }
         else {
           TaskMessage tm = new TaskMessage( m_utm, errorMsg, headerMsg,  type, buttonText, null );
           try {
             response = tm.invoke();
           }
           catch ( Exception ex ) {
             ex.printStackTrace ();
           }
        }
        return ( buttonText[response] );
    }


    /**
    *
    * This method queries IBM Directory resource bundle to find the message
    * string for specified key.
    *
    * @param key java.lang.string - The key in resource bundle
    * @return String key - The message text for the key
    * @exception None
    * @ibm-private
    */

    public static String msgString (String key) {
        return ( getValue(key) );
    }
    /**
    *
    * This method queries IBM Directory resource bundle to find the message
    * string for specified key. There is one variable in the message to be replaced
    * by an exception.
    *
    * @param key string - The key in resource bundle
    * @param e Exception - One value in the message
    * @return String key - The message text for the key
    * @exception None
    * @ibm-private
    */
    public static String msgString (String key, Exception e){

        String tmp = getValue(key);
        // An exception without a message falls back to its toString, so the token always gets some
        // text.
        String m = e.getMessage();
        if (m == null) m = e.toString();
        tmp = replace(tmp, 1, m );
        return ( tmp );
    }

    /**
    * This method queries IBM Directory resource bundle to find the message
    * string for specified key.
    *
    * @param key java.lang.string
    * @param s java.lang.string
    * @return java.lang.string
    * @ibm-private
    */
    public static String msgString (String key, String s) {
        String text = getValue(key);
        text = replace (text, 1, s);
        return ( text );
    }
    /**
    * This method queries IBM Directory resource bundle to find the message
    * string for specified key. There is one variable in the message to be replaced
    * by an exception and another by a string
    *
    * @param key java.lang.string - The key in resource bundle
    * @param e  - an Exception
    * @param s  - a String
    * @return java.lang.string - The message text for the key
    * @ibm-private
    */
    public static String msgString (String key, String s, Exception e){
        String tmp = getValue(key);
        String m = e.getMessage();
        if (m == null) m = e.toString();

        // Only the first "&2" and then the first "&1" are replaced. The exception text is inserted
        // before the "&1" search, so an "&1" inside that text can be matched.
        tmp = replace(tmp, 2, m );

        tmp = replace (tmp, 1, s);
        return ( tmp );
    }
    /**
    * This method queries IBM Directory resource bundle to find the message
    * string for specified key. There are two variables that need to be inserted
    * into the message.
    *
    * @param key java.lang.string - The key in resource bundle
    * @param s1  - String
    * @param s2  - String
    * @return java.lang.string - The message text for the key
    * @ibm-private
    */
    public static String msgString (String key, String s1, String s2){

        String tmp = getValue(key);

        // The tokens are filled from the highest number down; s2 goes in before s1 is searched
        // for.
        tmp = replace (tmp, 2, s2);
        tmp = replace(tmp, 1, s1 );
        return ( tmp );
    }
     /**
     * This method is used to insert a String in place of a token
     * in a message.
     * @param tmp String - The message text that tokens need to be removed from.
     * @param digit int - The number of the token
     * @param value String - The value to be put in place of the token
     * @return String - The message with the token removed.
     */
    private static String replace(String tmp, int digit, String value){
        // A null message becomes "". The msgString overloads that substitute tokens therefore
        // return "" for an unknown key, while msgString(key) returns null.
        if (tmp == null) return ("");

        StringBuffer sb = new StringBuffer();
        // A token is "&" followed by one digit and spans two characters. A missing token, or a
        // null or empty value, leaves the text unchanged.
        int i = tmp.indexOf("&" + digit);
        if (  i == -1 || value == null || value.length()<=0)  {
            sb.append(tmp);
            return(sb.toString());
        }

        sb.append(tmp.substring(0 ,i) );

        sb.append(value);
        // Skips the two token characters. For example "Task &1 failed" with 1 and "import" gives
        // "Task import failed".
        sb.append(tmp.substring(i+2));
        return (sb.toString());
     }

    /**
      * This method is used to send message to the Message Console.
      * @param message String - The message to be displayed.
      * @param severity int - The severity of the message
      */

    public static void writeMsg(String message, int severity, UserTaskManager utm){
        // A severity of -1 suppresses the dialog. LOGERROR is shown as an ERROR dialog.
        if (severity != -1){
            if (severity == LOGERROR)
                displayMsg(message, "Ldapxcfg", ERROR, utm);
            else
                displayMsg(message, "Ldapxcfg", severity, utm);
        }
        // Every severity except LOGERROR is also written to the message log at level 1, including
        // -1.
        if (severity != LOGERROR)
            DebugPrint(1, message );
    }


}

// ****************************************************************************
//  class MsgConsole
// ****************************************************************************
