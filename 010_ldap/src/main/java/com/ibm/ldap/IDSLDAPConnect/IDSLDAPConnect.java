package com.ibm.ldap.IDSLDAPConnect;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.exceptions.LdapConsoleException;
import com.ibm.ldap.utils.IDSTrace;

import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/**
 * Holds a JNDI environment built from a user and a server. The LDAP context is created lazily by
 * getDirCtx or initCtx, never by a constructor.
 */
public class IDSLDAPConnect
{
   LdapContext ctx = null;
   Properties env  = new Properties();
   String  serverName = null;
   String  userId = null;
   String  password = null;
   Control[] bindControls = null;


   //Server state
   public static final int SERVERSTATUS_STOP = 0;
   public static final int SERVERSTATUS_SAFEMODE = 1;
   public static final int SERVERSTATUS_GO = 2;
   public static final int SERVERSTATUS_UKNOWN = 3;

   /**
    * Authentication codes for the long constructor. Any other value leaves the authentication type
    * at whatever init set.
    */
   public static final int NONE       = 0;
   public static final int SIMPLE     = 1;
   public static final int EXTERNAL   = 2;
   public static final int CRAM_MD5   = 3;
   public static final int KERBEROS   = 4;

   public static final String EMPTY_STRING = "";
   public static final String ADDRESS_LDAP = "ldap://";
   public static final String ADDRESS_COLON = ":";
   /**
    * This constructor creates a context using the user/password
    * passed in identity object and host/port passed in the
    * server info.
    * @param id The IDSUser object containing the username and password.
    * @param server The IDSServerInfo object containing the host and port.
    */
   public IDSLDAPConnect(IDSUser id, IDSServerInfo server)
   {
      init(id, server);
   }

   /**
    * This constructor creates a context using the user/password
    * passed in identity object and host/port passed in the
    * server info.
    * @param id The IDSUser object containing the username and password.
    * @param server The IDSServerInfo object containing the host and port.
    * @param flag true to connect to the admin port
    */
   public IDSLDAPConnect(IDSUser id, IDSServerInfo server, boolean flag)
   {
      init(id, server, flag);
   }

   /**
    * This constructor creates a context using the user/password
    * passed in identity object and host/port passed in the
    * server info.
    * @param id The IDSUser object containing the username and password.
    * @param server The IDSServerInfo object containing the host and port.
    */
   public IDSLDAPConnect(IDSUser id, IDSServerInfo server,boolean flag, Control[] controls)
   {
      init(id, server, flag);
      // Set after init and before any context exists, so these controls are used on the first
      // bind.
      bindControls = controls;
   }

   /**
    * This constructor creates a context using the user/password
    * parameters and host/port parameters .
    * @param userName The username to bind the context with.
    * @param userPwd The password to bind the context with.
    * @param hostName The LDAP server URL.
    */
   public IDSLDAPConnect(String userName, String userPwd, String hostName)
   {
      init(userName, userPwd, hostName);
   }

   /**
    * This constructor creates a context using the user/password
    * parameters and host/port parameters and Auth type.
    */
   public IDSLDAPConnect(String userName, String
    userPwd, String hostName, int authType, String trustStorePath, String trustStorePassword, String trustStoreType, String keyRingPath, String keyRingPassword, String keyRingType)
   {
      // The base environment is built first, so the cases below can override the authentication
      // settings it put.
      this(userName, userPwd, hostName);

      //authentication type based on string data input
      switch(authType)
      {
         case NONE:
            env.put(Context.SECURITY_AUTHENTICATION, "none");
            break;

         case SIMPLE:
            env.put(Context.SECURITY_AUTHENTICATION, "simple");
            break;

         // Principal and credentials are blanked, so the bind identity does not come from userName
         // or userPwd.
         case EXTERNAL:
            env.put(Context.SECURITY_AUTHENTICATION, "EXTERNAL");
            env.put(Context.SECURITY_PRINCIPAL, EMPTY_STRING);
            env.put(Context.SECURITY_CREDENTIALS, EMPTY_STRING);
            break;

         case CRAM_MD5:
            env.put(Context.SECURITY_AUTHENTICATION, "CRAM-MD5");
            break;

         case KERBEROS:
            env.put(Context.SECURITY_AUTHENTICATION, "GSSAPI");
            break;

      }

   //SSL Section
     if (trustStorePath!= null && trustStoreType!=null && trustStorePassword!=null && keyRingPath!=null && keyRingType!=null && keyRingPassword!=null) {
      // SSL is configured only when all six settings are non-null and non-empty. Otherwise the
      // connection stays plain and no error is raised.
      if (trustStorePath.equals(EMPTY_STRING) || trustStorePassword.equals(EMPTY_STRING) || trustStoreType.equals(EMPTY_STRING) || keyRingPath.equals(EMPTY_STRING) || keyRingType.equals(EMPTY_STRING) || keyRingPassword.equals(EMPTY_STRING))  {
        return ;
      }

      env.put(Context.SECURITY_PROTOCOL, "ssl");
      env.put("java.naming.ldap.factory.socket","javax.net.ssl.SSLSocketFactory");
      // These are JVM-wide system properties. They apply to every SSL socket in the process, and
      // the last connection configured overwrites earlier values.
      System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
      System.setProperty("javax.net.ssl.trustStore", trustStorePath); 
      System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword);
      System.setProperty("javax.net.ssl.trustStoreType", trustStoreType);
      System.setProperty("javax.net.ssl.keyStore", keyRingPath); 
      System.setProperty("javax.net.ssl.keyStorePassword", keyRingPassword);
      System.setProperty("javax.net.ssl.keyStoreType", keyRingType);
    }
   }


   /**
    * This method binds the context to an anonymous user.
    * @throws NamingException When command fails.
    */
   public void bindAnon() throws NamingException
   {
      try
      {
         // initCtx below closes any existing context and binds anonymously with these settings.
         env.put(Context.SECURITY_PRINCIPAL, EMPTY_STRING);
         env.put(Context.SECURITY_CREDENTIALS, EMPTY_STRING);
      }
      catch (Exception e) {}
      userId = EMPTY_STRING;
      password = EMPTY_STRING;
      initCtx();
   }

   /**
    * This method closes the context and frees the memory.
    * @return int 0 - successfully closed
    *          1 - failed to close
    */
   public int close()
   {
      // With no open context, ctx.close() throws, so the result is 1.
      int rc = 0;
      try
      {
         ctx.close();
         ctx=null;
      }
      catch(Exception e)
      {
         rc=1;
      }

      return(rc);
   }

   /**
    * This method closes the context when the object is garbage-collected.
    */
   protected void finalize()
   {
      // After finalize the environment is empty, so a later initCtx has nothing to connect with.
      close();

      ctx=null;
      env=new Properties();
      serverName=null;
      userId=null;
      password=null;

      try
      {
         super.finalize();
      }
      catch(Throwable te) {}
   }

   /**
    * This method gets the DN the context is bound with.
    * @return String - The BindDn
    */
   public String getBindDn()
   {
      return(userId);
   }

   /**
    * This method gets the context to use in handling operations. If this
    * method is successful, the context is bound to the userid/password
    * defined during object creation and is ready for use.
    * @return LdapContext - The context to use
    * @throws NamingException When command fails.
    */
   public LdapContext getDirCtx() throws NamingException
   {
      // A context is created only if none exists. Failures from initCtx propagate as exceptions.
      int rc = 0;

      if (ctx == null)
      {
         rc = initCtx();

         if(ctx == null)
         {
            if(rc == 0)
            {
            }
         }
      }

      return ctx;
   }

   /**
    * This method gets the name environment of the LDAP server.
    * @return Properties The naming environment.
    */
   public Properties getEnv()
   {
      return(env);
   }

   /**
    * This method gets server name.
    * @return String The server name.
    */
   public String getName()
   {
      return(serverName);
   }

   /**
    * This method checks for the server status
    * @return int .
    *
    * @throws LdapConsoleException When authentication fails while binding.
    */
   public int getServerState() throws LdapConsoleException
   {

      // An authentication failure is rethrown. Any other failure reports SERVERSTATUS_STOP.
      // SERVERSTATUS_UKNOWN is never returned here.
      try
      {
         getDirCtx();  //bind to server

      }
      catch (AuthenticationException ae)
      {
           throw new LdapConsoleException("Authentication Error while attempting to bind.", ae);
      }
      catch (CommunicationException ce)
      {
         IDSTrace.logDiagnostic("IDSLdapConnect: AT getServerState exit NameExcption ", ce);
         return(SERVERSTATUS_STOP);
      }
      catch (Exception e)
      {
         IDSTrace.logDiagnostic("IDSLdapConnect: AT getServerState exit nonNameExcption ", e);
         return(SERVERSTATUS_STOP);
      }

      int rc = isSafeMode();
      return(rc);
   }

   /**
    * This method intializes the object with the user/password
    * passed in the identity object and host/port from the
    * passed in serverinfo.
    * @param id The IDSUser Object containing the username and password.
    * @param server The IDSServerInfo Object containing the hostname and port.
    */
   public void init(IDSUser id, IDSServerInfo server)
   {
      init (id, server, false); 
   }
   public void init(IDSUser id, IDSServerInfo server, boolean adminPort)
   {
      String userName, userPwd;
      StringBuffer hostName = new StringBuffer();

      userName = id.getUserName();
      userPwd = id.getUserPasswd();

      if (userName == null)
         userName = EMPTY_STRING;
      if (userPwd == null)
         userPwd = EMPTY_STRING;

      hostName.append(ADDRESS_LDAP);
      if(!adminPort)
         hostName.append(server.getHostName()).append(ADDRESS_COLON).append(server.getPort());
      else
         hostName.append(server.getHostName()).append(ADDRESS_COLON).append(server.getAdminPort());

      IDSTrace.logDiagnostic("Ldap servername address: " + hostName.toString());

      // The plain environment is set first, and the SSL settings are laid over it. With SSL
      // enabled, the server must already have been added to an IDSServersInfo, because setSSLEnv
      // reads from it.
      init(userName, userPwd, hostName.toString());
      
      IDSServersInfo serversInfo = null;

      if (server.isSSLEnabled()) {
        setSSLEnv(serversInfo=server.getServersInfo());
      }
   }

   /**
    * This method intializes the object with the user/password
    * and host/port parameters.
    * @param userName The username to bind the context with.
    * @param userPwd The password to bind the context with.
    * @param hostName The LDAP server URL.
    */
   public void init(String userName, String userPwd, String hostName)
   {
      // Null user or password become empty strings, which gives an anonymous bind.
      if (userName == null)
         userName = EMPTY_STRING;
      if (userPwd == null)
         userPwd = EMPTY_STRING;

      userId = userName;
      password = userPwd;
      serverName = hostName;

      setNonSSLEnv();
   }

   /**
    * This method sets the non-SSL environment.
    */
   private void setNonSSLEnv()
   {
      // Credentials
      env.put(Context.SECURITY_PRINCIPAL, userId);
      env.put(Context.SECURITY_CREDENTIALS, password);

      // Requests LDAP protocol version 3.
      env.put("java.naming.ldap.version", "3");

      // Set the context factory to the com.sun LDAP Service Provider.
      env.put("java.naming.factory.initial", "com.sun.jndi.ldap.LdapCtxFactory");

      // Build initial LDAP context using the server name.
      env.put("java.naming.provider.url", serverName);

      // ignore referrals and never dereference aliases
      env.put("java.naming.referral", "ignore");
      env.put("java.naming.ldap.derefAliases", "never");
   }

   /**
    * This method sets the SSL environment.
    */
   public void setSSLEnv(IDSServersInfo serversInfo)
   {
      // Forces simple authentication, replacing whatever was set before this call.
      env.put("java.naming.security.authentication", "simple"); 

      // use ssl protocol
      env.put(Context.SECURITY_PROTOCOL, "ssl");

      // use the ssl socket factory
      env.put ("java.naming.ldap.factory.socket", "javax.net.ssl.SSLSocketFactory");

      // All six settings read below must be non-null, because System.setProperty throws
      // NullPointerException on a null value. The properties are JVM-wide.
      System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");

      // path to the file containing the trusted certificates
      System.setProperty("javax.net.ssl.trustStore", serversInfo.getTrustStore());

      System.setProperty("javax.net.ssl.trustStorePassword", serversInfo.getTrustStorePassword());

      System.setProperty("javax.net.ssl.trustStoreType", serversInfo.getTrustStoreFileType());

      System.setProperty("javax.net.ssl.keyStore", serversInfo.getKeyRing());

      System.setProperty("javax.net.ssl.keyStorePassword", serversInfo.getKeyRingPassword());

      System.setProperty("javax.net.ssl.keyStoreType", serversInfo.getKeyRingFileType());
       
      // Only paths and file types are traced, never the passwords.
      if (IDSTrace.isDiagnosticTraceEnabled()) {	    	 
    	    IDSTrace.logDiagnostic("truststore: "+serversInfo.getTrustStore());
    	    IDSTrace.logDiagnostic("truststoreType: "+serversInfo.getTrustStoreFileType());
    	    IDSTrace.logDiagnostic("keystore: "+serversInfo.getKeyRing());
    	    IDSTrace.logDiagnostic("keystoreType: "+serversInfo.getKeyRingFileType());
      }	    
   }

   /**
    * This method initializes the LdapContext.
    * @return int 0 - successfully initialized/bound
    * @throws NamingException When the context cannot be created.
    */
   public int initCtx() throws NamingException, javax.naming.AuthenticationException, javax.naming.CommunicationException
   {
      int rc = 0;

      try
      {
         // Any previous context is closed before it is replaced. Errors on close are ignored.
         if (ctx != null)
         {
            ctx.close();
         }
      }
      catch (Exception e) {}
      ctx = null;

      try
      {
         // Create the initial directory context.
         ctx = new InitialLdapContext(env, bindControls);
       }
      catch(CommunicationException ce)
      {
         IDSTrace.logDiagnostic("IDSLdapConnect: AT initCtx exception (new InitialLdapContext) : ", ce);
         throw ce;
      }
      catch (AuthenticationException ae)
      {
         IDSTrace.logDiagnostic("IDSLdapConnect: AT initCtx exception (new InitialLdapContext) : ", ae);
         throw ae;
      }
      catch (NamingException ne)
      {
         IDSTrace.logDiagnostic("IDSLdapConnect: AT initCtx exception (new InitialLdapContext) : ", ne);
         throw ne;
      }

      // Always 0 on return. Failures arrive only as exceptions.
      return rc;
   }

   /**
    * This method checks for server safe mode state
    * @return int IDSLdapConnect.SERVERSTATUS_GO or SERVERSTATUS_SAFEMODE.
    */
   public int isSafeMode()
   {
      Attributes attrs = null;
      Attribute attr = null;
      int rc = IDSLDAPConnect.SERVERSTATUS_GO;

      try
      {
         // The empty name reads the server's root entry. ctx must already exist, so call getDirCtx
         // first. Any naming error leaves the result at SERVERSTATUS_GO.
         attrs = ctx.getAttributes("");

         if (attrs != null)
         {
            // The value must match exactly "TRUE" for safe mode to be reported.
            attr = attrs.get("ibm-slapdisconfigurationmode");
            if ((attr != null) && (attr.contains("TRUE")))
               rc = IDSLDAPConnect.SERVERSTATUS_SAFEMODE;
         }
      }
		catch (NamingException e) {}

      return(rc);
   }

   /**
    * This method rebinds to the server with a different DN, and password
    * @param   userNm
    * @param   pwd
    * @return int 0 - successfully rebinded
    *             1 - failed to rebind.
    *
    * @throws  NamingException When command fails.
    */
   public int rebind(String userNm, String pwd) throws NamingException
   {
      int rc = 0;
      boolean anon = true;

      IDSTrace.logDiagnostic("IDSLdapConnect: AT rebind entry.");

      // If initCtx throws, the exception propagates with env already holding the new credentials
      // while userId still holds the old ones.
      env.put(Context.SECURITY_PRINCIPAL, userNm);
      env.put(Context.SECURITY_CREDENTIALS, pwd);
      env.put("java.naming.security.authentication", "simple");


      rc=initCtx();
      if(rc != 0)
      {
         env.put(Context.SECURITY_PRINCIPAL, EMPTY_STRING);
         env.put(Context.SECURITY_CREDENTIALS, EMPTY_STRING);
         userId = EMPTY_STRING;
         password = EMPTY_STRING;

         rc = initCtx();
         rc = 1;

      }
      else
      {
         // getBindDn reports the new DN only after a successful bind.
         userId = userNm;
         password = pwd;
      }

      IDSTrace.logDiagnostic("IDSLdapConnect: AT rebind exit, rc= " + rc);
      return rc;
   }
}
