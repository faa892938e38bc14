package com.ibm.ldap.IDSConfiguration;

/**
 * Facts about the console web application itself: its version (a server lets the console
 * configure it when this is not lower than the server's ibm-slapdsupportedwebadmversion) and
 * whether the SSL package is installed (only then can a console server use SSL). Filled by the
 * web application's context initializer and stored in the servlet context as "IDSWebAppInfo".
 */
public class IDSWebAppInfo
{
   private double appVersion;
   private boolean SSLPackage;

   public IDSWebAppInfo()
   {
   }

   public synchronized void setAppVersion(double version) { appVersion = version; }
   public synchronized double getAppVersion() { return appVersion; }
   public synchronized void setSSLPackage(boolean installed) { SSLPackage = installed; }
   public synchronized boolean isSSLPackage() { return SSLPackage; }
}
