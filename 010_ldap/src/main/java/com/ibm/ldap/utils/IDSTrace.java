package com.ibm.ldap.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace of the web console, through java.util.logging (logger "com.ibm.ldap.console"): errors
 * at SEVERE, warnings at WARNING, information at INFO and diagnostics at FINE. Diagnostic trace is
 * enabled when that logger is set to FINE or finer (logging.properties, or
 * -Dcom.ibm.ldap.console.trace=true).
 */
public class IDSTrace
{
   private static final Logger logger = Logger.getLogger("com.ibm.ldap.console");

   static
   {
      if (Boolean.getBoolean("com.ibm.ldap.console.trace"))
         logger.setLevel(Level.FINE);
   }

   public static boolean isDiagnosticTraceEnabled()
   {
      return logger.isLoggable(Level.FINE);
   }

   public static void logDiagnostic(String message)
   {
      logger.log(Level.FINE, message);
   }

   public static void logDiagnostic(String message, Throwable t)
   {
      logger.log(Level.FINE, message, t);
   }

   public static void logError(String message)
   {
      logger.log(Level.SEVERE, message);
   }

   public static void logError(Throwable t)
   {
      logger.log(Level.SEVERE, String.valueOf(t), t);
   }

   public static void logError(String message, Throwable t)
   {
      logger.log(Level.SEVERE, message, t);
   }

   public static void logWarning(String message)
   {
      logger.log(Level.WARNING, message);
   }

   public static void logWarning(String message, Throwable t)
   {
      logger.log(Level.WARNING, message, t);
   }

   public static void logInformation(String message)
   {
      logger.log(Level.INFO, message);
   }
}
