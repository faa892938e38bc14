package com.ibm.ldap.ldapdiff;

/**
 * Used for printing messages to the console.  The messages have severity 
 * levels and class levels.  The debug mask can be set for printing only
 * select severity levels and class levels.
 */
 
 public class MessageLog {
   /**
    * The levels are single bits, so one mask can enable any mix. Severities use the low bits and
    * classes start at 0x10.
    */
   public static final int ERROR = 0x00000001;
   public static final int WARNING = 0x00000002;
   public static final int INFO = 0x00000004;
   public static final int SCHEMAOBJECT = 0x00000010;
   public static final int SCHEMAATTR = 0x00000020;
   public static final int SCHEMAMISC = 0x00000040;
   public static final int DIT = 0x00000080;
   public static final int DITSEARCH = 0x00000100;
   public static final int WEBADMIN = 0x00000200;
   /**
    * All bits are set, so every level is enabled by default.
    */
   static int iLogMask = 0xffffffff;

   /**
    * Debug output hook; currently prints nothing.
    * @param logLevel the log level for classifying the message
    * @param msg the message
    */
   public static void debugPrint(int logLevel, String msg) {
     if((iLogMask&logLevel)!=0) {
     }
   }
   
   /**
    * Print the message to standard output if its level is enabled in the mask.
    * @param logLevel the log level for classifying the message
    * @param msg the message to be printed
    */
   public static void consolePrint(int logLevel, String msg) {
     if((iLogMask&logLevel)!=0) System.out.println(msg);
   }
   
   /**
    * Print the message to standard output if its level is enabled in the mask.
    * @param logLevel the log level for classifying the message
    * @param msg the message to be printed
    */
   public void verbosePrint(int logLevel, String msg) {
     // This is the same as consolePrint but is called on an instance; it reads the same static
     // mask.
     if((iLogMask&logLevel)!=0) System.out.println(msg);
   }
}
