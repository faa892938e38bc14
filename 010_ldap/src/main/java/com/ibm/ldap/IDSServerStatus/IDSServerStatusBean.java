/*
 * Works out whether an LDAP server is stopped, in safe mode, or running, and keeps a numeric
 * category plus the image URL, title and alt text that display that state. Callers call setUser,
 * which loads the localized strings, and setServerInfo before execute. execute opens a connection,
 * asks it for its safe-mode state and closes it. Any exception along the way marks the bean
 * stopped. The three mark methods always change all four display fields together, and the getters
 * and is-methods only read what the last mark left behind.
 */
package com.ibm.ldap.IDSServerStatus;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.exceptions.LdapConsoleException;
import com.ibm.ldap.utils.IDSLocaleFinder;

import java.io.Serializable;
import java.util.ResourceBundle;

import javax.naming.CommunicationException;

/********************************************************************
 *                                                                  *
 *                       IDSServerStatusBean                        *
 *                                                                  *
 ********************************************************************
 * Bean Class Name: IDSServerStatusBean                             *
 ********************************************************************
 */
public class IDSServerStatusBean implements Serializable  {

   /* input properties required for operation */
   private IDSServerInfo serverInfo;
   /**
    * Besides being passed to the connection, this decides what getServerName returns: the user's
    * LDAP host name, or the localized default when it is null.
    */
   private IDSUser idsUser;

   /* properties providing information about this status */
   public  String      serverName = null;
   /**
    * 0 means stopped, 1 means safe mode and 2 means running. Only the constructor and the mark
    * methods assign it.
    */
   public  int         statusCategory;
   public  String      progressImageURL;
   private String      currentImageTitle;
   private String      currentAltImage;

   /* Image titles */
   private String      SERVERSTATUS_GO_TITLE;
   private String      SERVERSTATUS_STOP_TITLE;
   private String      SERVERSTATUS_SAFEMODE_TITLE;
   private String      SERVERSTATUS_GO_ALT;
   private String      SERVERSTATUS_STOP_ALT;
   private String      SERVERSTATUS_SAFEMODE_ALT;
   private String      defaultServerName;

   /**
    * Starts in the stopped category with the stop image, but the title and alt text stay null
    * until setUser loads them.
    */
   public  IDSServerStatusBean()  {
      idsUser = null;
      serverInfo = null;
      statusCategory = 0;
      progressImageURL = "/IDSWebApp/IDSgui/ServerStop.gif";
   }

   /**
    * Maps the connection's code: 1 gives safe mode and 2 gives running. Any other code changes
    * nothing, so the category keeps whatever value it had before execute.
    */
   private int isSafeMode(IDSLDAPConnect theServerCtx)  {
      int rc = theServerCtx.isSafeMode();

      if  (rc == 1)
         markSafeMode();
      else if (rc == 2)
         markGo();

      return rc;
   }

   /**
    * Returns the category after the attempt. For example, a server that cannot be reached ends in
    * category 0, and one reporting code 2 ends in category 2.
    */
   public int  execute() throws LdapConsoleException {
      /* 1. Establish the status */
      try {
         IDSLDAPConnect theServerCtx = new IDSLDAPConnect( idsUser,
                                                           serverInfo );
         try {
            // The returned context is not used. The call is made so that a failed connection
            // throws here and is caught below as stopped, before any safe-mode query.
            theServerCtx.getDirCtx();
            isSafeMode( theServerCtx );
         }
         finally {
            // Runs even when getDirCtx or the safe-mode query throws, so the connection is closed
            // on every path out of the try.
            theServerCtx.close();
         }
      }
      catch (CommunicationException e ) {
         markStopped();
      }
      catch (Exception e)
      {
         // Any other failure, including one from the constructor or close, is also reported as
         // stopped rather than thrown to the caller.
         markStopped();
      }

      return statusCategory;
   }

   /******************************************************************
    * All the Gets for the public fields
    */

   public  String  getServerName() {

       // defaultServerName is filled only in setUser.
       if ( idsUser == null )
       {
           return ( defaultServerName );
       }
       else
       {
           return( idsUser.getLDAPHostName() );
       }

   }

   public  int     getStatusCategory() {
      return statusCategory;
   }

   public  String  getImageTitle() {
      return currentImageTitle;
   }

   public  String  getAltImage() {
      return currentAltImage;
   }

   public  String  getStatusImageURL() {
      // The field is public and can be set to null from outside, so the stop image is restored as
      // a fallback.
      if (progressImageURL == null)
          progressImageURL = new String("/IDSWebApp/IDSgui/ServerStop.gif");
      return progressImageURL;
   }

   public boolean isConnected() {
     // True for both safe mode (1) and running (2).
     if (getStatusCategory() > 0 )
        return true;
     else
        return false;
   }

   public boolean isGo() {
     if (getStatusCategory() == 2 )
        return true;
     else
        return false;
   }

   public boolean isSafeMode() {
     if (getStatusCategory() == 1 )
        return true;
     else
        return false;
   }

   /* The following mode is used for both the
    * Stop/Down mode.
    */

   public boolean isStopped() {
     // Category 0 covers both a server that could not be reached and a bean whose execute has
     // never run.
     if (getStatusCategory() == 0 )
        return true;
     else
        return false;
   }

   private void   markGo() {
      progressImageURL = "/IDSWebApp/IDSgui/ServerGo.gif";
      statusCategory = 2;
      currentImageTitle = SERVERSTATUS_GO_TITLE;
      currentAltImage = SERVERSTATUS_GO_ALT;
   }

   private void   markSafeMode() {
      progressImageURL = "/IDSWebApp/IDSgui/ServerSafeMode.gif";
      statusCategory = 1;
      currentImageTitle = SERVERSTATUS_SAFEMODE_TITLE;
      currentAltImage = SERVERSTATUS_SAFEMODE_ALT;
   }

   private void markStopped() {
      progressImageURL = "/IDSWebApp/IDSgui/ServerStop.gif";
      statusCategory = 0;
      currentImageTitle =  SERVERSTATUS_STOP_TITLE;
      currentAltImage = SERVERSTATUS_STOP_ALT;
   }

   // ******************************************************************
   // Everything after this point is setters
   // ******************************************************************

   public  void  setServerInfo( IDSServerInfo  a_ServerInfo )
   {
       serverInfo = a_ServerInfo;
   }

   public  void  setUser( IDSUser  a_IdsUser )
   {
       idsUser = a_IdsUser;
       
       // Picks the bundle for the user's locale. The user must be non-null, because getUserLocale
       // is called on it. A missing key makes getString throw MissingResourceException part way
       // through. The current title and alt are reset to the stop strings, matching the stop image
       // set by the constructor.
       ResourceBundle myResources = ResourceBundle.getBundle("com.ibm.ldap.console_nls.IDSServerStatusProp",(new IDSLocaleFinder()).createLocale(a_IdsUser.getUserLocale()));
       SERVERSTATUS_GO_TITLE          = myResources.getString("serverStartTitle");
       SERVERSTATUS_STOP_TITLE        = myResources.getString("serverStopTitle");
       SERVERSTATUS_SAFEMODE_TITLE    = myResources.getString("serverSafeModeTitle");
       currentImageTitle              = SERVERSTATUS_STOP_TITLE;
       SERVERSTATUS_GO_ALT            = myResources.getString("serverStartAlt");
       SERVERSTATUS_STOP_ALT          = myResources.getString("serverStopAlt");
       SERVERSTATUS_SAFEMODE_ALT      = myResources.getString("serverSafeModeAlt");
       currentAltImage                = SERVERSTATUS_STOP_ALT;
       defaultServerName              = myResources.getString("unknownServer");
   }
}
