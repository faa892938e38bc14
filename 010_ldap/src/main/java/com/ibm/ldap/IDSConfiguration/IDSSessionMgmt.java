package com.ibm.ldap.IDSConfiguration;

/**
 * The console's session settings (the IDSTimeoutConf document, IDSSessionMgmtXMLGen): the idle
 * time in minutes after which a session times out, how many failed re-authentications are
 * allowed, and whether a timed-out session is invalidated. Stored in the servlet context as
 * "IDSSessionMgmt".
 */
public class IDSSessionMgmt
{
   private int sessionTimeout;
   private int reauthChances;
   private boolean invalidateSession;

   public IDSSessionMgmt()
   {
   }

   public synchronized void setSessionTimeout(int minutes) { sessionTimeout = minutes; }
   public synchronized int getSessionTimeout() { return sessionTimeout; }
   public synchronized void setReauthChances(int chances) { reauthChances = chances; }
   public synchronized int getReauthChances() { return reauthChances; }
   public synchronized void setInvalidateSession(boolean invalidate) { invalidateSession = invalidate; }
   public synchronized boolean shouldInvalidateSession() { return invalidateSession; }
}
