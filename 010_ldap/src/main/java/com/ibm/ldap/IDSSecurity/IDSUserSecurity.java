package com.ibm.ldap.IDSSecurity;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSConfiguration.IDSSessionMgmt;
import com.ibm.ldap.IDSConfiguration.IDSWebAppInfo;
import com.ibm.ldap.IDSContainer.IDSFolderContainer;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponents;
import com.ibm.ldap.IDSMgmtComponent.IDSSecurityRoles;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.XMLParser.IDSMgmtComponentNavParser;
import com.ibm.ldap.utils.IDSFileLocator;
import com.ibm.ldap.utils.IDSLocaleFinder;
import com.ibm.ldap.utils.IDSPwdPolicyRequestControl;
import com.ibm.ldap.utils.IDSPwdPolicyResponseControl;
import com.ibm.ldap.utils.IDSSecurityHelper;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ldap.utils.IDSUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.xml.sax.SAXException;

public class IDSUserSecurity
{

   // Constants
   /*
    * LOGIN_SUCCESS Login Success LOGIN_AUTH_FAIL Login failed because of authrization problem LOGIN_COMM_FAIL Login
    * failed because of communication problem LOGIN_JNDI_FAIL Login failed because of a JNDI error LOGIN_PARAM_FAIL
    * Login failed because of a missing parameters LOGIN_INTERNAL_FAIL Login failed because of a internal error
    * LOGIN_ACCOUNT_LOCKOUT_FAIL Login failed because of a account lockout
    */
   public static final int LOGIN_SUCCESS = 0;
   public static final int LOGIN_AUTH_FAIL = 1;
   public static final int LOGIN_COMM_FAIL = 2;
   public static final int LOGIN_JNDI_FAIL = 3;
   public static final int LOGIN_PARAM_FAIL = 4;
   public static final int LOGIN_INTERNAL_FAIL = 5;
   public static final int LOGIN_ACCOUNT_LOCKOUT_FAIL = 6;

   /*
    * Return true if the session object is present in Session Object see if the session object is present in Session
    * Object. If yes, user is logged in else not logged in
    */
   public static boolean isUserLoggedIn(HttpServletRequest req)
   {
      IDSUserManagement user = null;
      HttpSession sess = req.getSession();
      user = (IDSUserManagement) sess.getAttribute("WnUserObject");
      if (user == null)
      {
         return false;
      }
      return true;
   }

   /*
    * Reauthenitcates the user when they are already logged in. idsuserid and idspassword was given. This is usually
    * the passwd change page. Compares these values to the current values in the user object. Returns LOGIN_SUCCESS if
    * ok, returnes a login fail if userid and password do not match or if parameters are missing. user IDSUser object
    * that is currently in memory; its user type is kept
    */
   public static int reathUser(HttpServletRequest req, IDSUser user)
   {

      String loginName = req.getParameter("idsuserid");
      String loginPasswd = req.getParameter("idspasswd");

      // Check to see if the params are passed in
      if ((loginName == null) || (loginPasswd == null))
      {
         return LOGIN_PARAM_FAIL;
      }
      else
      {
         if (user == null)
         {
            IDSTrace.logError("Failed Login because IDSUser object is null.");
            return LOGIN_INTERNAL_FAIL;
         }

         // Check to see if the values are the same
         if (!(user.getUserName().equals(loginName)) || !(user.getUserPasswd().equals(loginPasswd)))
         {
            return LOGIN_AUTH_FAIL;
         }

         // The user has passed!
         return LOGIN_SUCCESS;
      }

   }

   /*
    * Validate User using the LDAP interface. req = current request context = servlet context user = user to validate
    * returns the success if valid or the reason if invalid
    */
   public static int validateUser(HttpServletRequest req, ServletContext context, IDSUser user)
   {

      // Check to see if there is a server defined
      String hostName = user.getLDAPHostName();
      if (hostName == null)
      {
         IDSTrace.logError("Failed Login because hostname is null.");
         return LOGIN_INTERNAL_FAIL;
      }
      // Also check if we are on a console admin to the console
      // If we are a console admin, then set the userType and
      // redirect to the config servers page.
      else if (hostName.equals("consoleadmin"))
      {
         return authConsoleAdmin(context, user);
      }
      else
      {
         /*
          * Step 1: Get needed objects from the servlet context
          */
         // Get the IDSApp Info Obeject
         IDSWebAppInfo appInfo = (IDSWebAppInfo) context.getAttribute("IDSWebAppInfo");
         if (appInfo == null)
         {
            IDSTrace.logError("Failed Login because IDSWebAppInfo object is null.");
            return LOGIN_INTERNAL_FAIL;
         }
         // First we need to find the server from the DB so we know
         // what port we are trying to connect to.
         IDSServersInfo servInfo = (IDSServersInfo) context.getAttribute("IDSServersInfo");
         if (servInfo == null)
         {
            IDSTrace.logError("Failed Login because IDSServersInfo object is null.");
            return LOGIN_INTERNAL_FAIL;
         }
         IDSServerInfo recServerInfo = servInfo.getServer(hostName);
         if (recServerInfo == null)
         {
            IDSTrace.logError("Failed Login because IDSServerInfo object is null.");
            return LOGIN_INTERNAL_FAIL;
         }
         // Check to see if the user is NULL
         if (user == null)
         {
            IDSTrace.logError("Failed Login because IDSUser object is null.");
            return LOGIN_INTERNAL_FAIL;
         }

         /*
          * If the user has a passwd policy control then we want to make sure that the user can log into the console.
          */

         // Try as a user with the password policy control first.
         int rtnCode = authLDAPUser(user, recServerInfo, false, req, appInfo, true);

         if (rtnCode == LOGIN_SUCCESS) // If it worked the first time just
                                       // return, otherwise, try the other
                                       // fallbacks.
         {
            return rtnCode;
         }
         else
         {
            /* Next try to authenticate as the admin */
            int rtnCodeUser = authLDAPUser(user, recServerInfo, true, req, appInfo, false);

            if (rtnCodeUser != LOGIN_SUCCESS)
            {
               int rtnCodeWPol = authLDAPUser(user, recServerInfo, false, req, appInfo, false);

               if (rtnCodeWPol != LOGIN_SUCCESS)
               {
                  return rtnCode;
               }
               else
               {
                  return rtnCodeWPol;
               }
            }
            else
            {
               return rtnCodeUser;
            }

         }
      }
   }

   /*
    * Returns the LOGIN success code if we have validated the user.
    * 
    * user User object. Once the user is successfully authenicated, this function is responsible for setting all of the
    * values to inidcating true or false in the user object based on what an LDAP query indites.
    */
   private static int authLDAPUser(IDSUser user, IDSServerInfo recServerInfo, boolean loginAsAdmin,
         HttpServletRequest req, IDSWebAppInfo appInfo, boolean passCtrl)
   {

      LdapContext ctx = null;
      // Get a ldap Connection
      IDSLDAPConnect conn;
      if (loginAsAdmin)
      {
         conn = new IDSLDAPConnect(user, recServerInfo, loginAsAdmin);
      }
      else
      {
         if (!passCtrl)
         {
            conn = new IDSLDAPConnect(user, recServerInfo, false);
         }
         else
         {
            IDSPwdPolicyRequestControl userPwdPolicyControl = new IDSPwdPolicyRequestControl();
            Control[] loginControls = new Control[1];
            loginControls[0] = userPwdPolicyControl;

            conn = new IDSLDAPConnect(user, recServerInfo, loginAsAdmin, loginControls);
         }
      }

      // If there is a problem connecting, handle and exception
      try
      {
         ctx = conn.getDirCtx();
      }
      catch (AuthenticationException e)
      {
         if (IDSTrace.isDiagnosticTraceEnabled())
         {
            IDSTrace.logDiagnostic("Failed to connect to LDAP Server due to Authorization problem.", e);
         }
         return IDSUserSecurity.LOGIN_AUTH_FAIL;
      }
      catch (CommunicationException e)
      {
         if (IDSTrace.isDiagnosticTraceEnabled())
         {
            IDSTrace.logDiagnostic("Failed to connect to LDAP Server due to Communication problem.", e);
         }
         return IDSUserSecurity.LOGIN_COMM_FAIL;
      }
      catch (OperationNotSupportedException e)
      {
         if (IDSTrace.isDiagnosticTraceEnabled())
         {
            IDSTrace.logDiagnostic("Failed to connect to LDAP Server because of OperationNotSupportedException.", e);
         }
         return IDSUserSecurity.LOGIN_ACCOUNT_LOCKOUT_FAIL;
      }
      catch (Exception e)
      {
         IDSTrace.logWarning("Failed to connect to LDAP Server due to JNDI problem.", e);
         return LOGIN_JNDI_FAIL;
      }

      try
      {
         Control[] recControls = ctx.getResponseControls();

         for (int i = 0; (recControls != null) && (i < recControls.length); i++)
         {
            if (!IDSPwdPolicyRequestControl.OID.equals(recControls[i].getID()))
               continue;
            IDSPwdPolicyResponseControl recPwdPolicyControl = new IDSPwdPolicyResponseControl(recControls[i]);
            req.setAttribute("IDSPwdPolicyResponseControl", recPwdPolicyControl);

         }
      }
      catch (Exception e)
      {
         IDSTrace.logWarning("Failed while getting response controls.", e);
      }

      // If we successfully log as the Admin, give the user
      // full access
      if (loginAsAdmin)
      {
         user.setUserType(0);
         user.setAdminDaemonAccess(true);
         user.setServerConfigAccess(true);
         user.setReplicationAccess(true);
         user.setTIDAccess(true);
         user.setIBMDirServer(true);
         user.setOS400Server(false);
      }
      else
      {

         if (isLDAPAdmin(ctx) == true)
         {
            // The administrator, or (type 3) a member of the administrative group
            user.setUserType(isAdminGroupMember(ctx, user) ? 3 : 0);
            // see if they have server configuration access
            user.setServerConfigAccess(isServerConfigEnabled(ctx, appInfo));
            user.setAdminDaemonAccess(isAdminDaemonEnabled(ctx));
         }
         else
         {
            user.setUserType(1);
            // set these to false, can't get access to server config if they
            // aren't a admin
            user.setAdminDaemonAccess(false);
            user.setServerConfigAccess(false);
         }
         user.setReplicationAccess(isReplicationEnabled(ctx));
         user.setTIDAccess(isTIDEnabled(ctx));

         boolean rc = isIBMServer(ctx);
         user.setIBMDirServer(rc);
         if (rc)
         {
            String version = getIBMServer(ctx);
            user.setIBMDirVersion(version);
         }
         user.setOS400Server(isOS400Server(ctx));

      }

      // The user has passed all of the test!

      // Close the Idle Connection
      conn.close();
      return LOGIN_SUCCESS;
   }

   /*
    * Given a a open and active connection, check to see if the super admin user of the connections has access to the
    * configuration, as defined by the WebAdmin-Support-Version field. return true if it is enabled. false if it is
    * disabled.
    */
   private static boolean isServerConfigEnabled(LdapContext ctx, IDSWebAppInfo appInfo)
   {
      Attributes attrs;
      if (ctx == null)
      {
         return false;
      }

      try
      {
         attrs = ctx.getAttributes("cn=configuration");
      }
      catch (Exception e)
      {
         return false;
      }
      if (attrs == null)
      {
         return false;
      }

      // We should have the version number
      // get it and make sure the app version is
      // not lower than it
      Attribute attrib = attrs.get("ibm-slapdsupportedwebadmversion");
      if (attrib == null)
      {
         return false;
      }

      NamingEnumeration enuObj;
      double serverVersion;
      try
      {
         enuObj = attrib.getAll();
         serverVersion = (new Double((String) enuObj.next())).doubleValue();
      }
      catch (Exception e)
      {
         return false;
      }

      // Check to see if we have enough access
      if (appInfo.getAppVersion() >= serverVersion)
      {
         return true;
      }
      else
      {
         return false;
      }

   }

   /*
    * Given an open and active connection, check to see if the user has the ability to view TID's
    */
   private static boolean isTIDEnabled(LdapContext ctx)
   {
      if (ctx == null)
      {
         return false;
      }

      try
      {
         SearchControls searchCtrls = new SearchControls();
         String[] returnAttrs = new String[1];

         String filter = new String("(objectClass=*)");
         searchCtrls.setSearchScope(SearchControls.OBJECT_SCOPE);

         returnAttrs[0] = "objectclasses";

         searchCtrls.setReturningAttributes(returnAttrs);
         Attribute attrib;
         NamingEnumeration enuAttribs;
         NamingEnumeration enuObj;
         SearchResult nextEntry;

         enuObj = ctx.search("cn=schema", filter, searchCtrls);

         if (enuObj != null)
         {
            while (enuObj.hasMore())
            {

               nextEntry = (SearchResult) enuObj.next();
               Attributes curObj = nextEntry.getAttributes();

               enuAttribs = curObj.getAll();

               while (enuAttribs.hasMore())
               {
                  attrib = (Attribute) enuAttribs.next();
                  if (doesIBMRealmExist(attrib) == true)
                  {
                     return true;
                  }
               }

            }
         }

      }
      catch (Exception e)
      {
         return false;
      }

      return false;
   }

   private static boolean doesIBMRealmExist(Attribute attrib)
   {

      String atValue;
      int beginOfName;
      int endOfName;
      String atName;

      try
      {
         NamingEnumeration enuObj = attrib.getAll();
         while (enuObj.hasMore())
         {
            atValue = (String) enuObj.next();
            beginOfName = atValue.indexOf("\'");
            endOfName = atValue.indexOf("\'", beginOfName + 1);
            atName = atValue.substring(beginOfName + 1, endOfName);
            if (atName.equals("ibm-realm"))
            {
               return true;
            }
         }
      }
      catch (Exception e)
      {
         return false;
      }
      return false;
   }

   /*
    * Given an open and active connection, we check to see if we have replication capabilities
    */
   private static boolean isReplicationEnabled(LdapContext ctx)
   {
      Attributes attrs;
      if (ctx == null)
      {
         return false;
      }

      try
      {
         attrs = ctx.getAttributes("");
      }
      catch (Exception e)
      {
         return false;
      }
      if (attrs == null)
      {
         return false;
      }

      // Look for the replication capability
      Attribute attrib = attrs.get("ibm-enabledcapabilities");
      if (attrib == null)
      {
         return false;
      }

      else if (!(attrib.contains("1.3.18.0.2.32.1")))
      {
         return false;
      }

      return true;
   }

   /*
    * Given an open and active connection, we check to see it the server is a IBM server. We return true is it is. False
    * is it is not.
    */
   private static boolean isIBMServer(LdapContext ctx)
   {
      Attributes attrs;
      if (ctx == null)
      {
         return false;
      }

      try
      {
         attrs = ctx.getAttributes("");
      }
      catch (Exception e)
      {
         return false;
      }
      if (attrs == null)
      {
         return false;
      }

      // We should have the version number
      Attribute attrib = attrs.get("ibmdirectoryversion");
      if (attrib == null)
      {
         return false;
      }
      return true;
   }

   /*
    * Given an open and active connection, we check to get the version of the server.
    */
   private static String getIBMServer(LdapContext ctx)
   {
      String rtnValue = "0.0";
      Attributes attrs;
      if (ctx == null)
      {
         return rtnValue;
      }

      try
      {
         attrs = ctx.getAttributes("");
      }
      catch (Exception e)
      {
         return rtnValue;
      }
      if (attrs == null)
      {
         return rtnValue;
      }

      // We should have the version number
      Attribute attrib = attrs.get("ibmdirectoryversion");
      if (attrib == null)
      {
         return rtnValue;
      }

      else
      {
         try
         {
            rtnValue = (String) attrib.get();
         }
         catch (Exception e)
         {
            return rtnValue;
         }
      }

      return rtnValue;
   }

   /*
    * Given an open and active connection, we check to see if cn=Admin, cn=Configuration exist. If it does exist, then
    * the admin daemon is installed and we can get access to it.
    */
   private static boolean isAdminDaemonEnabled(LdapContext ctx)
   {
      Attributes attrs;
      if (ctx == null)
      {
         return false;
      }

      try
      {
         attrs = ctx.getAttributes("cn=Admin, cn=Configuration");
      }
      catch (Exception e)
      {
         return false;
      }
      if (attrs == null)
      {
         return false;
      }
      return true;
   }

   /*
    * Given an open and active connection, we check to see if the server is running on a OS400 machine
    */
   private static boolean isOS400Server(LdapContext ctx)
   {
      Attributes attrs;
      if (ctx == null)
      {
         return false;
      }

      try
      {
         attrs = ctx.getAttributes("cn=monitor");
      }
      catch (Exception e)
      {
         return false;
      }
      if (attrs == null)
      {
         return false;
      }

      // Get the version description of the server
      Attribute attrib = attrs.get("version");
      if (attrib == null)
      {
         return false;
      }

      NamingEnumeration enuObj;
      String desc;
      try
      {
         enuObj = attrib.getAll();
         desc = (String) enuObj.next();

         // look for the things we like
         if (desc.indexOf("OS/400") != -1)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      catch (Exception e)
      {
         return false;
      }
   }

   /*
    * Given and open and active connection, we check to see if the user is the admin
    */
   private static boolean isLDAPAdmin(LdapContext ctx)
   {

      Attributes attrs;
      if (ctx == null)
      {
         return false;
      }

      try
      {
         attrs = ctx.getAttributes("cn=configuration");
      }
      catch (Exception e)
      {
         return false;
      }
      if (attrs == null)
      {
         return false;
      }

      // Look to see if we have the admin title
      Attribute attrib = attrs.get("ibm-slapdadmindn");
      if (attrib == null)
      {
         return false;
      }

      return true;
   }

   /*
    * Given an open and active connection of an admin, we check whether he is a member of the
    * administrative group: an admin whose name is not the admin DN of cn=configuration
    */
   private static boolean isAdminGroupMember(LdapContext ctx, IDSUser user)
   {
      try
      {
         Attribute attrib = ctx.getAttributes("cn=configuration").get("ibm-slapdadmindn");
         return !IDSUtils.normalizeDN((String) attrib.get()).equalsIgnoreCase(IDSUtils.normalizeDN(user.getUserName()));
      }
      catch (Exception e)
      {
         return false;
      }
   }

   /*
    * Returns the attributes of the root DSE of the server the context is connected to.
    */
   public static Attributes getRootDSE(LdapContext ctx) throws NamingException
   {
      return ctx.getAttributes("");
   }

   /*
    * Deteremines who is the console admin and who is not the console admin.
    * 
    * Returns LOGIN_SUCCESS if matched, LOGIN_AUTH_FAIL if bad userName / password match
    */
   private static int authConsoleAdmin(ServletContext context, IDSUser user)
   {
      // Get the username and passwd from the user object
      String user_name = user.getUserName();
      String user_passwd = user.getUserPasswd();

      // We know were we have the console admin passwd file
      IDSFileLocator fileLocator = (IDSFileLocator) context.getAttribute("IDSFileLocator");
      String conPassDir = fileLocator.getconsolePasswordFilePath();

      // Now read what ever is in the passwd file and compare it to what we
      // already have entered
      String conPassFile = new StringBuffer().append(conPassDir).append("console_passwd").toString();
      String raw_login_name = null;
      String raw_login_passwd = null;
      String login_name = null;
      String login_passwd = null;

      // Open up the passwd file
      FileInputStream passFile = null;
      InputStreamReader passFileInput = null;
      BufferedReader passFileBuff = null;

      try
      {
         File passJustChecking = new File(conPassFile);
         if ((passJustChecking.exists()) == false)
         {
            throw new Exception();
         }

         passFile = new FileInputStream(passJustChecking);
         passFileInput = new InputStreamReader(passFile, "8859_1");
         passFileBuff = new BufferedReader(passFileInput);

         raw_login_name = passFileBuff.readLine();
         raw_login_passwd = passFileBuff.readLine();

         byte bindValue[] = IDSSecurityHelper.convertToBinary(raw_login_name);
         byte binPassword[] = IDSSecurityHelper.convertToBinary(raw_login_passwd);

         login_name = IDSSecurityHelper.decode(bindValue);
         login_passwd = IDSSecurityHelper.decode(binPassword);
         if (IDSTrace.isDiagnosticTraceEnabled())
         {
            IDSTrace.logDiagnostic("IDSUserSecurity consoleUser = " + login_name);
         }
      }
      catch (Exception e)
      {
         IDSTrace.logError("Failed Login of error while trying to read the Console Admin Password file.", e);
         return LOGIN_INTERNAL_FAIL;
      }
      finally
      {
         try
         {
            if (passFile != null)
            {
               passFile.close();
            }
         }
         catch (Exception e)
         {
         }
      }

      // Check the login name and passwd with the one
      // they typed in
      // If it does not equal it, then return to the
      // login page
      if (!(login_name.equals(user_name)) || !(login_passwd.equals(user_passwd)))
      {
         return LOGIN_AUTH_FAIL;
      }

      // You are in!
      user.setUserType(2);
      return LOGIN_SUCCESS;
   }

   /*
    * sets up the new session and sets the permitted access for the user and adds initialization objects to the session
    * object.
    * 
    * @param context ServletContext of the current webApp
    * 
    * @param currentSession currently active session to store these object in
    * 
    * @param user user object
    * 
    * @param userObject user management object stored in the session
    * 
    * @return LOGIN_SUCCESS if the session was set up, otherwise LOGIN_INTERNAL_FAIL
    */
   public static int initializeUserSession(ServletContext context, HttpSession currentSession, IDSUser user,
         IDSUserManagement userObject)
   {
      String userLocale = user.getUserLocale();

      IDSSecurityRoles userRoles = new IDSSecurityRoles();
      // If we got here, we have passed the first
      // test by adding a user to the session
      // and is set up that we logged in.
      // All we have to figure out now that are roles
      // out user has, and we will be done.
      String user_name = user.getUserName();

      if ((user_name.trim()).equals(""))
      {
         // This a LDAP Anonymous user.
         // Set the user to something, it doesn't matter
         // becuase the security is set by the user type.
         user_name = "anonymous";
      }

      int userType = user.getUserType();
      if (userType == 2)
      {
         // User is Console Admin. Set the role to console admin
         userRoles.addSecurityRole("console admin");
      }
      else if (userType == 0 || userType == 3)
      {
         // User is Admin on LDAP, or (type 3) a member of the administrative group
         // He we are checking the admin roles
         // Set the ldap admin role if the user has server
         // configurator enabled
         if (user.accessServerConfig())
         {
            userRoles.addSecurityRole("ldap admin");
         }
         else
         {
            // For somereason, we can't do server configuration
            userRoles.addSecurityRole("ldap user");
         }

         if (user.accessAdminDaemon())
         {
            userRoles.addSecurityRole("admin daemon user");
         }

         // Check to see if the user has TID permissions
         // if so, set it
         if (user.accessTID())
         {
            userRoles.addSecurityRole("tid admin");
         }

         if (user.accessReplication())
         {
            userRoles.addSecurityRole("repl admin");
         }

         // If we are on an IBM Platform give access to ids ldap
         // but only if we logged in using Server Config access
         if ((user.isIBMDirServer()) && (user.accessServerConfig()))
         {
            userRoles.addSecurityRole("ids ldap user");
         }

      }
      else
      // USER_LEVEL_LDAP login.
      // Now setup the roles maping for LDAP ACL
      // Check to see you can see your replication
      // and if you have TID access
      // We are not admin so the order is different.
      {
         // All ldap users are ldap user so just add it.
         userRoles.addSecurityRole("ldap user");

         if (user.accessTID())
         {
            userRoles.addSecurityRole("tid user");
         }

         if (user.accessReplication())
         {
            userRoles.addSecurityRole("repl user");
         }

         // Only give ids ldap access on an IBM server.
         // The 4.1 and 3.2.2 servers don't get it,
         // and neither does the anonymous user.

         if ((user.isIBMDirServer() == true) && (!user.getIBMDirVersion().equals("4.1"))
               && (!user.getIBMDirVersion().equals("3.2.2")) && (!user_name.equals("anonymous")))
         {
            userRoles.addSecurityRole("ids ldap user");
         }

      }

      // Add the user to the session
      userObject.addObject("IDSUser", user);

      // Add the Security Roles to the object
      userObject.addObject("IDSSecurityRoles", userRoles);
      user.setRoles(userRoles);

      // Create the default nav list for the user
      // Create/load in the Nav for each component
      Vector navComps = new Vector();

      IDSMgmtComponents components = (IDSMgmtComponents) context.getAttribute("IDSMgmtComponents");
      Vector mgmtCompVec = components.getComponentList();

      // Add the sever Roster to the session
      userObject.addObject("IDSServersInfo", context.getAttribute("IDSServersInfo"));

      // Add the wepAppInfo to the session
      userObject.addObject("IDSWebAppInfo", context.getAttribute("IDSWebAppInfo"));

      // Get the mgmtCompNavPath
      IDSFileLocator fileLocator = (IDSFileLocator) context.getAttribute("IDSFileLocator");
      String mgmtCompNavPath = fileLocator.getMgmtComponentNavFilePath();

      IDSFolderContainer curFolder = null;
      Locale curLocale = null;
      IDSLocaleFinder curLocaleFinder = new IDSLocaleFinder();
      curLocale = curLocaleFinder.createLocale(userLocale);

      // Gotta pass in the users Role so that
      // it will only add in nodes that they have permission
      // to see.
      IDSMgmtComponent curComp;
      for (int i = 0; i < mgmtCompVec.size(); i++)
      {
         curComp = (IDSMgmtComponent) mgmtCompVec.elementAt(i);
         if (curComp.isEnabled())
         {
            String mgmtCompFile = curComp.getNavigationFile();

            try
            {
               IDSMgmtComponentNavParser compParser = new IDSMgmtComponentNavParser();
               curFolder = compParser.parseIDSMgmtComponentNav(new StringBuffer().append(mgmtCompNavPath)
                     .append(mgmtCompFile).toString(), curComp, curLocale, userRoles);

            }
            catch (SAXException se)
            {
               IDSTrace.logError("Failed while loading in the Navigation XML.", se);
               return LOGIN_INTERNAL_FAIL;
            }
            if (curFolder != null)
            {
               navComps.addElement(curFolder);
            }
         }
      }

      // Now get the session timeout for the servlet
      IDSSessionMgmt sessionProps = (IDSSessionMgmt) context.getAttribute("IDSSessionMgmt");

      // Make it in seconds
      currentSession.setMaxInactiveInterval(60 * sessionProps.getSessionTimeout());

      if (userType == 2)
      {
         // If we are an administrator, add the File Locator
         // IDSMgmtComponents, and session properties to
         // the user object
         userObject.addObject("IDSFileLocator", fileLocator);
         userObject.addObject("IDSMgmtComponents", components);
         userObject.addObject("IDSSessionMgmt", sessionProps);
      }

      // Lastly add the Nav List to the userObject
      userObject.addObject("IDSNavArea", navComps);

      // Add the status manager
      IDSStatusManager statusManager = new IDSStatusManager(userLocale);
      userObject.addObject("IDSStatusManager", statusManager);

      // Add the schema data manager the schema and directory tasks read
      userObject.addObject("IDSSchemaDataManager", new IDSSchemaDataManager());

      // Add the user object into the session
      currentSession.setAttribute("WnUserObject", userObject);

      // Add the user name to the session
      currentSession.setAttribute("WnUserID", user_name);

      // Add the factory type
      currentSession.setAttribute("WnFactoryCreator", "com.ibm.mdr.DrHtml32WebFactoryCreator");

      return LOGIN_SUCCESS;
   }

}
