/*
 * Wraps one LDAP server connection made through JNDI, keeping the connection settings (principal,
 * credentials, authentication mechanism, SSL keyring) in a Properties map and building a
 * DirContext from them only when first needed. Each write operation (create, delete, both modify
 * forms, rename) gets the context through getDirCtx, which calls initCtx if there is none yet. For
 * the length of the call each write switches referral handling from "ignore" to "throw", then
 * switches it back. Each write reports failures through MsgConsole and returns 0 or 1. rebind and
 * bindAnon change the credentials in env and reconnect, then push the new bind DN to the attached
 * ServerNode, so setSrvNode must have been called before either of them.
 */
package com.ibm.ldap.tools.dmt.utils;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;

import java.util.Properties;
import java.util.Vector;

import javax.naming.CannotProceedException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.ModificationItem;

public class LDAPServer{

	/**
	 * Stays null until initCtx succeeds, and close sets it back to null; getDirCtx hands back this
	 * cached value while it is non-null.
	 */
	public DirContext ctx = null;
	/**
	 * Read only when initCtx builds a new InitialDirContext, so a change here has no effect on an
	 * open context until the next reconnect.
	 */
	Properties env = new Properties();
	ServerNode srvNode = null;
	NavigationPanel navPanel = null;
	String serverName = null;
	String userId = null;
	String password = null;
	Vector suffixes = null;
	String keyRingFile = null;
	String adminUrl = null;
	/**
	 * Set only by setAdminUrl, together with adminUrl.
	 */
	boolean fromConf = false;
	
	/**
	 * Null user name and password become empty strings because a Properties map, being a
	 * Hashtable, throws NullPointerException when asked to store a null value.
	 */
	public LDAPServer(String uname, String pword, String svrName) {
		suffixes = new Vector();
		if (uname == null){uname = "";}
		if (pword == null){pword = "";}
		env.put(Context.SECURITY_PRINCIPAL, uname);
		env.put(Context.SECURITY_CREDENTIALS, pword);
		env.put("java.naming.ldap.version", "3");
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory");
		env.put(Context.PROVIDER_URL, svrName);
		// Referrals are ignored by default
		env.put(Context.REFERRAL, "ignore");
		// Turn OFF alias dereferencing
		env.put("java.naming.ldap.derefAliases", "never");
		userId = uname;
		password = pword;
		serverName = svrName;
	}
	
	/**
	 * @param string
	 *
	 * Adds the string suffix to the internal list of suffixes
	 * on this server.
	 *
	 */
	public void addSuffix(String string) {
		suffixes.addElement(string);		
	}
	
	/**
	 * authMethod codes 0 to 4 map to none, simple, EXTERNAL, CRAM-MD5 and GSSAPI; any other value
	 * leaves SECURITY_AUTHENTICATION unset in env.
	 */
	public LDAPServer(String uname, String pword, String svrName, int authMethod,
		String keyLabel, String keyRingFile, String sslAuthentication) {

		this(uname, pword, svrName);

		switch(authMethod){
			case 0:
				env.put(Context.SECURITY_AUTHENTICATION, "none");
				break;
			case 1:
				env.put(Context.SECURITY_AUTHENTICATION, "simple");
				break;
			case 2:
				env.put(Context.SECURITY_AUTHENTICATION, "EXTERNAL");
				// For EXTERNAL the principal and credentials are cleared in env only, so the
				// userId and password fields, and getBindDn, still return the values passed in.
				env.put(Context.SECURITY_PRINCIPAL, "");
				env.put(Context.SECURITY_CREDENTIALS, "");
				// keyLabel must be non-null when authMethod is 2, because equals is called on it.
				if (!(keyLabel.equals("")))
					env.put("com.ibm.jndi.ldap.ssl.key_label", keyLabel);
				break;
			case 3:
				env.put(Context.SECURITY_AUTHENTICATION, "CRAM-MD5");
				break;
			case 4:
				env.put(Context.SECURITY_AUTHENTICATION, "GSSAPI");
				break;
		}

		// Both this value and keyRingFile go into env unconditionally, so neither may be null.
		env.put("java.naming.security.ssl.authentication", sslAuthentication);

		env.put("java.naming.security.ssl.keyring", keyRingFile);
	}
	
	/**
	 * Resets authentication on the server to anonymous
	 *
	 */
	public void bindAnon(){
		try{
			env.put(Context.SECURITY_PRINCIPAL, "");
			env.put(Context.SECURITY_CREDENTIALS, "");
		}
		catch(Exception e){
			MsgConsole.writeMsg(MsgConsole.msgString(436, e), -1);
		}
		userId = "";
		password = "";
		// Throws NullPointerException if setSrvNode has not been called yet.
		srvNode.setBindDn("");
		// Reconnects with the cleared credentials; the status returned by initCtx is not checked.
		initCtx();
	}
	
	/**
	 * Closes the context
	 *
	 */
	public int close(){
		int status = 0;

		try {
			// If no context is open, ctx is null here, so the call throws; the catch below turns
			// that into status 1 and a warning.
			this.ctx.close();
			this.ctx = null;
		}
		catch (Exception e) {
			status = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(402, serverName, e), MsgConsole.WARN);
		}
		
		return status;
	}
	

	/**
	 * @param dnName
	 *
	 * @param attrs Attributes
	 *
	 * Create an entry
	 *
	 */
	public int createNode(String dnName, Attributes attrs) {
		int stat = 0;
		DirContext ctx = getDirCtx();

		if(ctx == null) return 1;
		
		try {
			// Referral handling is set to "throw" so that a referral answer raises an exception,
			// which ends in stat 1, instead of being skipped.
			ctx.addToEnvironment(Context.REFERRAL, "throw");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
			
		try {
			MsgConsole.writeMsg(MsgConsole.msgString(473, dnName));
			// The object passed is null, so the new entry is built from attrs alone.
			ctx.bind(dnName, null, attrs);
		}
		catch (NameAlreadyBoundException nabe) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(406, dnName, nabe), MsgConsole.ERROR, null);
		}
		catch (InvalidAttributesException iae) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(408, dnName, iae), MsgConsole.ERROR, null);
		}
		catch (Exception e) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(404, dnName, e), MsgConsole.ERROR, null);
		}

		try {
			// Runs whatever the outcome, so later operations on the shared context are back to the
			// "ignore" setting made in the constructor.
			ctx.addToEnvironment(Context.REFERRAL, "ignore");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
   
		return stat;
	}
	/**
	 * @param dnName
	 *
	 * Delete an entry
	 *
	 */
	public int deleteNode(String dnName) {
		int stat = 0;
		Context ctx = getDirCtx();

		if(ctx == null) return 1;
		
		try {
			ctx.addToEnvironment(Context.REFERRAL, "throw");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
			
		try {
			MsgConsole.writeMsg(MsgConsole.msgString(475, dnName));
			ctx.destroySubcontext(dnName);
		}
		catch (NameNotFoundException nnfe) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(409, dnName), MsgConsole.ERROR);
		}
		catch (InvalidNameException ie) {
			stat = 1;
			// A delete of an entry that still has children gets its own message, 407; any other
			// invalid-name error falls back to message 405.
			if(ie.getMessage().equalsIgnoreCase("notAllowedOnNonLeaf"))
				MsgConsole.writeMsg(MsgConsole.msgString(407, dnName), MsgConsole.ERROR);
			else
				MsgConsole.writeMsg(MsgConsole.msgString(405, dnName, ie), MsgConsole.ERROR);
		}
		catch (Exception e) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(405, dnName, e), MsgConsole.ERROR);
		}

		try {
			ctx.addToEnvironment(Context.REFERRAL, "ignore");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
   
		return stat;
	}

	/**
	 * Clears every field so that the objects they refer to can be collected; any Throwable from
	 * the superclass finalize is swallowed.
	 */
	public void finalize() {
		// housekeeping.  Reset the internal instance variables
		// so that referenced objects can be garbage collected.

		env = new Properties();
		srvNode = null;
		navPanel = null;
		serverName = null;
		userId = null;
		password = null;
		if (suffixes != null)
			suffixes.removeAllElements();
		suffixes = null;
		keyRingFile = null;
                adminUrl = null;
                try{
                  super.finalize();
                }
                catch(Throwable t){}
	}
	
	public String getAdminUrl(){
		return adminUrl;
	}
	
	public String getBindDn(){
		return userId;
	}
	
	public DirContext getDirCtx() {
		int status;
		
		if (ctx != null) return ctx;

		status = initCtx();
		// When initCtx fails it has already logged its own error, so message 403 is written only
		// if it reported success and still left ctx null.
		if (ctx == null && status == 0) {
			MsgConsole.writeMsg(MsgConsole.msgString(403, serverName), MsgConsole.ERROR);
		}
		
		// Accessor method for the ctx variable.
		return ctx;
	}

	public Properties getEnv(){
		return env;
	}
			
	public String getName(){
		return serverName;
	}
		
	public NavigationPanel getNavigationPanel(){
		return navPanel;
	}
		
	public ServerNode getSrvNode(){
		return srvNode;
	}
		
	/**
	 * Gets an initial context to the server
	 *
	 */
	public int initCtx(){
		int retVal = 0;

		try {
                  // Errors while closing the old context are ignored so the reconnect goes ahead
                  // anyway.
                  if(ctx != null) ctx.close();
                }
                catch(Exception e){}
		ctx = null;
		
		try {
			LDAPUtilities.setStatus(MsgConsole.msgString(481, serverName));
			String bdn = (String)env.get(Context.SECURITY_PRINCIPAL);
			// An empty principal is swapped for message 252 only in the log line; env itself is
			// left unchanged.
			if(bdn == null || bdn.length() == 0) bdn = MsgConsole.msgString(252);
			MsgConsole.writeMsg(MsgConsole.msgString(493, serverName, bdn));
			ctx = new InitialDirContext(env);
		} 
		catch (CannotProceedException cpex) {
			MsgConsole.writeMsg(MsgConsole.msgString(410), MsgConsole.ERROR);
			retVal = 1;
		}
		catch (NamingException nex) {
			// general naming exception
			MsgConsole.writeMsg(MsgConsole.msgString(401, serverName, nex), MsgConsole.ERROR);
			retVal = 1;
		}
		catch (Exception ex) {
			MsgConsole.writeMsg(MsgConsole.msgString(411, serverName, ex), MsgConsole.ERROR);
			retVal = 1;
		}
		// Each exception is caught above, so the ready status is always restored after the
		// connection attempt.
		LDAPUtilities.setReadyStatus();

		return retVal;
	}
	
	public boolean isConfAdminUrl(){
		return fromConf;
	}
	/**
	 * @param attrs Attributes
	 *
	 * @param op modification operation
	 *
	 * @param dnName
	 *
	 * Modify an entry
	 *
	 */
	public int modify(Attributes attrs, int op, String dnName) {
		int stat = 0;
		DirContext ctx = getDirCtx();

		if(ctx == null) return 1;
		
		try {
			ctx.addToEnvironment(Context.REFERRAL, "throw");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
			
		try {
			MsgConsole.writeMsg(MsgConsole.msgString(474, dnName));
			// op is one DirContext modification code, for example REPLACE_ATTRIBUTE, and it
			// applies to every attribute in attrs.
			ctx.modifyAttributes(dnName, op, attrs);
		}
		catch (Exception e) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(413, dnName, e), MsgConsole.ERROR, null);
		}

		try {
			ctx.addToEnvironment(Context.REFERRAL, "ignore");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}		
	
		return stat;
	}
	/**
	 * @param attrs modification items
	 *
	 * @param dnName
	 *
	 * Modify an entry
	 *
	 */
	public int modify(ModificationItem[] attrs, String dnName) {
		int stat = 0;
		DirContext ctx = getDirCtx();

		if(ctx == null) return 1;
		
		try {
			ctx.addToEnvironment(Context.REFERRAL, "throw");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
			
		try {
			MsgConsole.writeMsg(MsgConsole.msgString(474, dnName));
			// Each ModificationItem carries its own operation, so adds, replaces and removes can
			// be mixed in one call.
			ctx.modifyAttributes(dnName, attrs);
		}
		catch (Exception e) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(413, dnName, e), MsgConsole.ERROR, null);
		}

		try {
			ctx.addToEnvironment(Context.REFERRAL, "ignore");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}		
	
		return stat;
	}
	/**
	 * @param uname
	 *
	 * @param pword
	 *
	 * Resets authentication on the server
	 *
	 */
	public int rebind(String uname, String pword){
		int retVal = 0;
		int rc = 1;
		// The current credentials are saved so that a failed rebind can restore them and
		// reconnect.
		String temp1 = userId;
		String temp2 = password;

		try{
			// A null uname or pword makes put throw; retVal becomes 1, rc stays 1, and the restore
			// branch below runs.
			env.put(Context.SECURITY_PRINCIPAL, uname);
			env.put(Context.SECURITY_CREDENTIALS, pword);
			rc = initCtx();
		}
		catch(Exception e){
			retVal = 1;
		}
		
		// For example, with a wrong password initCtx returns 1, so the old credentials go back
		// into env, the old bind is retried, and 1 is returned with userId unchanged.
		if(rc != 0){
			env.put(Context.SECURITY_PRINCIPAL, temp1);
			env.put(Context.SECURITY_CREDENTIALS, temp2);
			// The result of the restoring reconnect is not checked, so ctx may stay null after a
			// failed rebind.
			initCtx();
			retVal = 1;
		}
		else{
			userId = uname;
			password = pword;
		        srvNode.setBindDn(uname);
		}
		return retVal;
	}

	/**
	 * @param currentName
	 *
	 * @param newName
	 *
	 * Rename an entry
	 *
	 */
	public int rename(String currentName, String newName) {
		int stat = 0;
		Context ctx = getDirCtx();

		if(ctx == null) return 1;
		
		try {
			ctx.addToEnvironment(Context.REFERRAL, "throw");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
			
		try {
			MsgConsole.writeMsg(MsgConsole.msgString(465, currentName, newName));
			ctx.rename(currentName, newName);
		}
		catch (NamingException ne) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(414, ne), MsgConsole.ERROR, null);
		}
		catch (Exception e) {
			stat = 1;
			MsgConsole.writeMsg(MsgConsole.msgString(415, currentName, e), MsgConsole.ERROR, null);
		}

		try {
			ctx.addToEnvironment(Context.REFERRAL, "ignore");
		} catch (Exception oex) {MsgConsole.writeMsg(oex.getMessage(), MsgConsole.ERROR);}
    	
		return stat;
	}
	
	public void setAdminUrl(String u, boolean fromConf){
		// A null or empty URL is ignored, and adminUrl and fromConf both keep their previous
		// values.
		if(u != null && u.length() > 0){
			this.fromConf = fromConf;
			adminUrl = u;
		}
	}
		
	public void setKeyringFile(String keyfile){
		this.keyRingFile = keyfile;
		// Takes effect only on the next initCtx, because an open context keeps the environment it
		// was created with.
		env.put("java.naming.security.ssl.keyring", keyfile);
	}

	public void setNavigationPanel(NavigationPanel navPanel){
		this.navPanel = navPanel;
	}
		
	public void setSrvNode(ServerNode snode){
		srvNode = snode;
		// Pushes the current bind DN to the node right away, so the node reflects credentials set
		// before it was attached.
		srvNode.setBindDn(userId);
	}
}
