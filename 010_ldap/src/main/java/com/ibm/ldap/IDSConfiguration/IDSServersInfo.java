/*
 * Keeps the SSL keystore and truststore settings shared by a group of LDAP servers, a list of
 * supported file types, and a table of IDSServerInfo entries keyed by host name. addServer links
 * each server back to this object, so a connection built from one server can reach these SSL
 * settings.
 */
package com.ibm.ldap.IDSConfiguration;

import java.util.Hashtable;
import java.util.Vector;

public class IDSServersInfo
{
   //these are for ssl support
   private String SSLkeyRing;
   private String keyRingPassword;
   private String keyRingType;
   private String SSLTrustStoreFile;
   private String trustStorePassword;
   private String trustStoreType;

   /**
    * Keys are the host names read when each server was added. Renaming a server later does not
    * rekey its entry, so lookups by the new name miss.
    */
   private Hashtable serverList;
   private Vector fileTypeList;
   /**
    * public constructor
    */
   public IDSServersInfo()
   {
      // Hashtable rejects null keys, so adding a server whose host name is null throws
      // NullPointerException.
      serverList = new Hashtable();
      fileTypeList = new Vector();
   }

   /**
    * public setKeyRing
    */
   public synchronized void setKeyRing(String keyRing)
   {
      SSLkeyRing = keyRing;
   }

   /**
    * public getKeyRing
    */
   public synchronized String getKeyRing() { return SSLkeyRing; }

   /**
    * public setKeyRingPassword
    */
   public synchronized void setKeyRingPassword(String keyRingPassword)
   {
      this.keyRingPassword = keyRingPassword;
   }

   /**
    * public getKeyRingPassword
    */
   public synchronized String getKeyRingPassword() { return keyRingPassword; }
   /**
    * public setKeyRingFileType
    */
   public synchronized void setKeyRingFileType(String keyRingType)
   {
      this.keyRingType = keyRingType;
   }

   /**
    * public getKeyRingFileType
    */
   public synchronized String getKeyRingFileType() { return keyRingType; }


   /**
    * public setTrustStore
    */
   public synchronized void setTrustStore(String trustStore) 
   {
      SSLTrustStoreFile = trustStore;
   }

   /**
    * public getTrustStore
    */
   public synchronized String getTrustStore() { return SSLTrustStoreFile; }

   /**
    * public setTrustStorePassword
    */
   public synchronized void setTrustStorePassword(String trustStorePassword)
   {
      this.trustStorePassword = trustStorePassword;
   }

   /**
    * public getTrustStorePassword
    */
   public synchronized String getTrustStorePassword() { return trustStorePassword; }
   /**
    * public setTrustStoreFileType
    */
   public synchronized void setTrustStoreFileType(String trustStoreType)
   {
      this.trustStoreType = trustStoreType;
   }

   /**
    * public getTrustStoreFileType
    */
   public synchronized String getTrustStoreFileType() { return trustStoreType; }

   public void addSupportedFileType(String fileType)
   {
      fileTypeList.add(fileType);
   }   
   /**
    * Returns the live Vector itself, so changes made by callers show up here.
    */
   public Vector getSupportedFileTypeList() { return fileTypeList; }

   public void addServer(IDSServerInfo info)
   {
      // The back-link is set first so the server can reach the shared SSL settings. A second
      // server with the same host name replaces the earlier entry.
      info.setServersInfo(this);
      serverList.put(info.getHostName(), info);
   }   
   public IDSServerInfo getServer(String serverName)
   {
      return (IDSServerInfo)serverList.get(serverName);
   }
   /**
    * Returns null when no server has that name. The removed server still points back to this
    * object.
    */
   public IDSServerInfo removeServer(String serverName)
   {
      return (IDSServerInfo)serverList.remove(serverName);
   }
   /**
    * Returns the live table, so callers can add or remove entries without going through addServer.
    */
   public Hashtable getServerList() { return serverList; }
   
}
