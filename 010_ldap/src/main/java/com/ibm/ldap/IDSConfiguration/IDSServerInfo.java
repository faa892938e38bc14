/*
 * Holds one LDAP server's host name, ports, SSL flag and a link back to the IDSServersInfo that
 * owns it. When SSL is enabled, the connection code follows that link to read the shared keystore
 * settings.
 */
package com.ibm.ldap.IDSConfiguration;

public class IDSServerInfo
{
   private String hostName;
   private int    portNum;
   private int    adminPortNum;
   private boolean SSLEnabled;
   
   /**
    * Stays null until IDSServersInfo.addServer links this server.
    */
   private IDSServersInfo serversInfo;
   
   /**
    * SSL starts off, and both ports stay 0 until they are set.
    */
   public IDSServerInfo(String serverHostName)
   {
      setHostName(serverHostName);
      setSSLEnabled(false);
   }

   public synchronized void setHostName(String name) { hostName = name; }
   public synchronized String getHostName() { return hostName; }
   public synchronized void setPort(int port) { portNum = port; }
   public synchronized int getPort() { return portNum; }
   public synchronized void setAdminPort(int port) { adminPortNum = port; }
   public synchronized int getAdminPort() { return adminPortNum; }   
   
   public synchronized void setSSLEnabled(boolean enabled) {SSLEnabled = enabled; }
   public synchronized boolean isSSLEnabled() { return SSLEnabled; }
   
   public void setServersInfo(IDSServersInfo si) { serversInfo = si; }
   public IDSServersInfo getServersInfo() { return serversInfo; }
   
}
