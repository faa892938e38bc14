package com.ibm.ldap.tools.dmt.utils;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Date;

//**************************************************************************
//   CLASS DMTLogMgr
//
/**
 * Writes DMT activity to the log file.
 * <P>
 */
//**************************************************************************
public class DMTLogMgr
{

                // Log file name
   static String  logFileString = "/tmp/dmt.log";

   /**
    * Appends one line, "server:date (dn) message", to the log file, opening and closing the file
    * on every call. A write failure is reported to the message console and not thrown, and the
    * update-log listeners are still notified.
    */
   public  static void  logMessage ( String    mesg )
   {
      String  srvr  = null;
      String  dn    = null;
      Date    now   = new Date();
      BufferedWriter  file  = null;
      String  logFile;

// on Windows the log file lives under the install directory
      if (LDAPUtilities.isWinnt)
      {
         // The install directory is prefixed to the Unix-style name, e.g. "C:\ldap" gives
         // "C:\ldap/tmp/dmt.log".
         logFile = new StringBuffer(String.valueOf(DirMgrFrame.instDir)).append(logFileString).toString();
      }
      else
      {
         logFile = logFileString;
      }

// default to display profile dn value
      srvr = DirMgrFrame.getSelectedServer();
      if (srvr != null)
      {
         dn = ServerMgr.getBindDn(srvr);
      }

// if display dn not set, then use non-bound
      if (dn == null)
      {
         dn = MsgConsole.msgString(494);              // use non-bound
      }
// else if display dn set to blank, then use default
      else if (dn != null && dn.length() == 0)
      {
         dn = MsgConsole.msgString(252);              // use default
      }

      if (srvr != null)
      {
         srvr = LDAPUtilities.stripServerName(srvr);
      }
      else
      {
         // With no selected server the line starts with ":" directly.
         srvr = new String("");
      }

      try
      {
         file = new BufferedWriter(new FileWriter(logFile, true));
         file.write(new StringBuffer(String.valueOf(srvr)).append(":").append(now).append(" (").append(dn).append(") ").append(mesg).toString());
         file.newLine();
         file.close();
      }
      catch (Exception exc)
      {
         MsgConsole.writeMsg(MsgConsole.msgString(451, logFile, exc), MsgConsole.LOGERROR);
      }
      finally
      {
         if (file != null)
         {
            try
            {
               file.close();
            }
            catch (Exception closeExc)
            {
            }
         }
      }

      // Logging also works while no main frame exists; only the listener notification is skipped
      // then.
      if (DirMgrFrame.getDirMgrFrame() != null)
      {
         DirMgrFrame.getDirMgrFrame().getUpdateLogEvent().fireChangeEvent();
      }
   }
}
