package com.ibm.ldap.utils;

import java.io.File;

/**
 * Where the console's files are: the servers list (IDSServersInfo.xml, with its DTD/ folder),
 * the console administrator's password file (console_passwd) and the components' navigation XML.
 * Each path is a folder ending in the file separator, so callers append the file name. It is made
 * by the web application's context initializer from the console folder and stored in the servlet
 * context as "IDSFileLocator".
 */
public class IDSFileLocator
{
   private String serversInfoFilePath;
   private String consolePasswordFilePath;
   private String mgmtComponentNavFilePath;

   /**
    * All console files in one folder.
    */
   public IDSFileLocator(String consoleDir)
   {
      this(consoleDir, consoleDir, consoleDir);
   }

   public IDSFileLocator(String serversInfoDir, String consolePasswordDir, String mgmtComponentNavDir)
   {
      serversInfoFilePath = asFolder(serversInfoDir);
      consolePasswordFilePath = asFolder(consolePasswordDir);
      mgmtComponentNavFilePath = asFolder(mgmtComponentNavDir);
   }

   private static String asFolder(String dir)
   {
      if (dir.endsWith(File.separator) || dir.endsWith("/"))
         return dir;
      return dir + File.separator;
   }

   public String getServersInfoFilePath()
   {
      return serversInfoFilePath;
   }

   public String getconsolePasswordFilePath()
   {
      return consolePasswordFilePath;
   }

   public String getMgmtComponentNavFilePath()
   {
      return mgmtComponentNavFilePath;
   }
}
