package com.ibm.ldap.tools.dmt.utils;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;

import java.io.File;
import java.io.IOException;

//**************************************************************************
//   CLASS DMTNTSys
//
/**
 * Windows NT specific commands
 * <P>
 */
//**************************************************************************
public class DMTNTSys
{
   /**
    * Cached browser command, filled lazily by getBrowser and kept until setBrowser replaces it.
    */
   private String  browser = null;

   /**
    * The native library is loaded only on NT. Load failures are printed and swallowed, so the
    * class still loads and only the native methods are left unusable.
    */
   static
   {
      if (LDAPUtilities.isWinnt)
      {
         try
         {
            System.loadLibrary("dmtnt");
         }
         catch (UnsatisfiedLinkError excp)
         {
            System.err.println("  Could not find library dmtnt.");
         }
         catch (SecurityException excp2)
         {
            System.err.println("  No permissions to load library dmtnt.");
         }
         catch (Exception excp3)
         {
            System.err.println(new StringBuffer("  Unable to load library dmtnt:").append(excp3.toString()).append(".").toString());
         }
      }
   }

//--------------------------------------------------------------------------
// native methods
// C functions
//--------------------------------------------------------------------------

/**
 * Get command to start browser.
 * @return the browser we want to use to start the DMT
 */
   public native String  GetBrowserCmd();

/**
 * Retrieves the LDAP Home Directory.
 * @return the LDAP Home Directory
 */
   public native String  GetLDAPHome();

/**
 * Find the browser to use.
 *
 *  On NT the browser command is taken from the registry.  If that is not
 *  available, the global browser value of DirMgrFrame is used, and if that
 *  is not set either, "netscape".
 * @return browser to use
 */
   String  findBrowser()
   {
      String  value = null;

// if on NT, then get the browser from the registry, otherwise leave
// it as null
      if (LDAPUtilities.isWinnt)
      {
         try
         {
            value = this.GetBrowserCmd();
         }
         catch (UnsatisfiedLinkError excp1)
         {
            value = null;
            System.err.println(new StringBuffer("Unable to call GetBrowserCmd:").append(excp1.toString()).append(".").toString());
         }
         catch (Exception excp2)
         {
// something bad happened :-)
            value = null;
            System.err.println(new StringBuffer("Unable to call GetBrowserCmd:").append(excp2.toString()).append(".").toString());
         }
      }

// if a value was set (win registry), then need to strip off any url address
// at the end
      if (value != null)
      {
         int   idx;

// strip off the url placeholder and anything after it
         if ((idx = value.indexOf("\"%1\"")) > 0)
         {
            value = value.substring(0, idx);
         }
         if ((idx = value.indexOf("%1")) > 0)
         {
            value = value.substring(0, idx);
         }
      }

// if the browser value is still null, then use the global browser value,
// or else netscape
      if (value == null )
      {
         // Fallback order is registry, then DirMgrFrame.browser, then "netscape", so this method
         // never returns null.
         if (((value = DirMgrFrame.browser)) == null )
         {
            value = new String("netscape");
         }
      }
      return  value;
   }

/**
 * Returns the browser to use.
 *
 *  If null, then calls findBrowser to determine the value.
 * @return the browser to use
 */
   String  getBrowser()
   {
      // If setBrowser stored null, the next call looks the browser up again.
      if (browser == null )
      {
         setBrowser(findBrowser());
      }

      return  (browser);
   }

/**
 * Retrieves the appropriate home directory for the LDAP tree on the current system.
 * @return the LDAP home directory
 */
   public String  getHomeDir()
   {
      // Fixed install roots per platform; any other platform gets an empty string.
      if (LDAPUtilities.isWinnt)
      {
         return  GetLDAPHome();
      }
      if ( LDAPUtilities.isAix || LDAPUtilities.isLinux )
      {
         return  new String("/usr/ldap");
      }
      if ( LDAPUtilities.isSolaris )
      {
         return  new String("/opt/IBMldaps");
      }

      return (new String(""));
   }

/**
 * Launches DMT HTML help documents in the default browser.
 * @param stringURL the name of the HTML document to launch
 * @param checkLocale a flag indicating if the current locale should be considered in the launch
 * @return an empty string
 */
   public String launchHTML(String stringURL, boolean checkLocale)
   {
      String fileToShow = stringURL;
      String stringLocale = new String();
      String stringRootDir = new String();
      Runtime runtime = Runtime.getRuntime();
      String executionString = new String();

      // When checkLocale is false, stringURL is passed to the browser exactly as given.
      if (true == checkLocale)
      {
         if (LDAPUtilities.isWinnt)
         {
            String lc_all = System.getProperties().getProperty("env.lang", "enus1252");
            String ldaphome = GetLDAPHome();
            stringRootDir = ldaphome + "\\web\\";
            fileToShow = stringRootDir + lc_all + "\\dmt\\" + fileToShow;
            File testFile = new File(fileToShow);

            if (!testFile.exists())
            {
               // No localized help file, default to en
            	String ldaphome2 = GetLDAPHome();
            	fileToShow = ldaphome2 + "\\web\\enus1252\\dmt\\" + stringURL;                // Create the html path
            }
         }
         else if ( LDAPUtilities.isAix || LDAPUtilities.isLinux )
         {
            String lc_all = System.getProperties().getProperty("env.lang", "en_US");
            // Values shorter than two characters are replaced by en_US.
            if ( lc_all == null || lc_all.length() < 2 )
               lc_all = "en_US";
            stringRootDir = "/usr/ldap/web/";
            fileToShow = stringRootDir + lc_all +"/dmt/" + fileToShow;
            File testFile = new File(fileToShow);

            if (!testFile.exists())
            {
              // The second try flips the case of the first letter only: "en_US" becomes "En_US",
              // and "En_US" becomes "en_US". A first character with no case retries the same path.
              stringLocale = new String();
              /* Try the locale with its first letter in upper case. */
              stringLocale = lc_all.substring(0,1).toUpperCase();
              stringLocale = stringLocale + lc_all.substring(1);

              /* If the locale already starts in upper case, try it with its
               * first letter in lower case instead. */
              if (stringLocale.equals(lc_all))
              {
                stringLocale = lc_all.substring(0,1).toLowerCase();
                stringLocale = stringLocale + lc_all.substring(1);
              }

              stringLocale =  stringRootDir + stringLocale;
              fileToShow = stringLocale + "/dmt/" + stringURL;
              testFile = new File(fileToShow);

              if (!testFile.exists())
                // No localized help file, default to en_US
                fileToShow = "/usr/ldap/web/en_US/dmt/" + stringURL;
            }
         }
         else if ( LDAPUtilities.isSolaris )
         {
            File testFile;
            String lc_all = System.getProperties().getProperty("env.lang", "en_US");
            String ldaphome = "/opt/IBMldaps";
            stringRootDir = ldaphome + "/web/";
            fileToShow = stringRootDir + lc_all +"/dmt/" + fileToShow;
            testFile = new File(fileToShow);
            if ( !testFile.exists() ) {
               // No localized help file, try the alternate name of the locale
               stringLocale = lc_all;
               if (stringLocale.equals("ja_JP.PCK"))
                  stringLocale = "ja";
               else if (stringLocale.equals("ja"))
                  stringLocale = "ja_JP.PCK";
               else if (stringLocale.equals("zh"))
                  stringLocale = "zh.GBK";
               else if (stringLocale.equals("zh.GBK"))
                  stringLocale = "zh";
               else if (stringLocale.equals("zh_TW"))
                  stringLocale = "zh_TW.BIG5";
               else if (stringLocale.equals("zh_TW.BIG5"))
                  stringLocale = "zh_TW";

               stringLocale = "/opt/IBMldaps/web/" + stringLocale;
               fileToShow = stringLocale + "/dmt/" + stringURL;
               testFile = new File(fileToShow);
               if ( !testFile.exists() ) {
                  // Still not found, default to en_US
                  fileToShow = "/opt/IBMldaps/web/en_US/dmt/" + stringURL;
               }
            }
         }
      }

      // Runtime.exec splits this single string on whitespace, so a browser command or file path
      // containing spaces becomes several arguments.
      executionString = getBrowser() + " " + fileToShow;

      try
      {
         MsgConsole.writeMsg(executionString);
         // The browser process is not waited for. A failure to start it is reported to the
         // console, and the method still returns "".
         runtime.exec(executionString);
      } catch (IOException ioe)
      {
          MsgConsole.writeMsg(MsgConsole.msgString(487, executionString, ioe), MsgConsole.ERROR);
      }

      return "";
   }

/**
 * Set the browser to use.
 *
 *  @param  val the browser value
 *  @return  this object
 */
   DMTNTSys  setBrowser ( String    val )
   {
      // Returns this so calls can be chained.
      browser = val;
      return  (this);
   }
}
