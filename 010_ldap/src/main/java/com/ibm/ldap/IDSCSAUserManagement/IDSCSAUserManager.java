package com.ibm.ldap.IDSCSAUserManagement;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSSecurity.IDSUserSecurity;
import com.ibm.ldap.utils.IDSHttpServletRedirect;
import com.ibm.webnav.servlet.WnUserManagerPlus;
import com.ibm.webnav.ui.WnUser;

import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class provides an example that clients can use to control the
 * session authentication of the default session based Authentication Method
 * in WebNavigator
 */
public class IDSCSAUserManager implements WnUserManagerPlus
{
   /**
    * Keyed by the unique name built in createUser. It stays null until init() runs, so createUser,
    * destroyUser and destroy all need init() to have been called first.
    */
   Hashtable hashUsers = null;

   /**This method always reports the user as verified.
    * @param user The WnUser requesting to verify itself to this manager.
    * @param commandID The commandID that is associated with the users request.
    * @return true to indicate that the requesting user has been verified.
    */
   public boolean verifyUser(WnUser user, String commandID)
   {
      return true;
   }

   /**
    * Checks whether the ServletRequest has been authenticated and
    * redirects to the unauthorized access page if it has not.
    */
   public boolean verifyUser(WnUser user,
                             String commandID,
                             HttpServletRequest request,
                             HttpServletResponse response)
   {
      try
      {
         // Any exception from the login check is reported as not verified, and no redirect is
         // sent.
         if (!IDSUserSecurity.isUserLoggedIn(request))
         {
            IDSHttpServletRedirect.sendToUnauthorizedAccess(request, response);
            return false;
         }
      }
      catch (Exception e)
      {
         return false;
      }
      return true;
   }
   
   /**
    * Constructs the WnUser for this session
    *
    * @param creationArgs The arguments holding the user id and locale of the request
    * @return The new UserContext created for this request.
    */
   public WnUser createUser(Hashtable creationArgs)
   {
      String useridBase = (String)creationArgs.get("WnUserID");
      if (useridBase == null)
        return null;
        
      // With no WnLocale argument the user gets en_US.
      Locale locale = new Locale("en","US");
      String localeString = (String)creationArgs.get("WnLocale");
      if (localeString != null)
      {   
         // "fr_CA" gives language "fr" and country "CA". "fr" alone gives Locale("fr",""). Tokens
         // after the second are ignored. An empty string has no first token, so nextToken throws
         // there.
         StringTokenizer st = new StringTokenizer (localeString, "_");
         String language = st.nextToken().toLowerCase();
         String country = null;
         try
         {
            country = st.nextToken().toUpperCase();
         }
         catch (NoSuchElementException nsee)
         {
         }
         if (country != null)
        	locale = new Locale(language, country);
         else
        	locale = new Locale(language,""); 
      }    
      /*
       * Create a unique UserID for this request.
       */
      StringBuffer toReturn = new StringBuffer(useridBase);
      // The key is the base id plus the current milliseconds in brackets, for example
      // "admin[123456789]". Two users created with the same id in the same millisecond get the
      // same key, and the later one replaces the earlier in the table.
      toReturn.append("[");
      toReturn.append(System.currentTimeMillis());
      toReturn.append("]");
      String uniqueKey;
      Object lockobj=null;
      uniqueKey=toReturn.toString();
      IDSCSAUser user = new IDSCSAUser(locale,uniqueKey);
      hashUsers.put(uniqueKey,user);
      return user;      
   }

   /**
    * Removes the given user from the table of known users.
    * @param userToDestroy - The user to be destroyed
    */
   public void destroyUser(WnUser userToDestroy)
   {
      // The name must equal the key createUser stored for this user. Any other name is only logged
      // to stderr, and the table is left unchanged.
      String key = ((UserContext)userToDestroy).getName();
      IDSCSAUser user = (IDSCSAUser)hashUsers.get(key);
      if (user != null)
         hashUsers.remove(key);
      else
      {
        System.err.println
         ("\n===IDSCSAUserManager.destroyUser: Tried to destory an invalid userid:"+key);
      }              
   }

   /**
    * Called to initialize this object
    */
   public void init()
   {
      hashUsers = new Hashtable(20);
   }
   
   /**
    * Called to destroy this object
    */
   public void destroy()
   {
      hashUsers.clear();
   }   
}
