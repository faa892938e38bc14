/*
 * Prints messages to standard output or error, re-encoding them as Cp850 on Windows when the
 * env.locale system property names code page 1252. That check runs once, when the class loads.
 */
package com.ibm.ldap.ldapjcfg;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

public class CommandLineWriter {
   protected static boolean isSingleByteOnNT = false;
 
   static {
      CheckCodePage850();
   }

   protected static void CheckCodePage850() {
      if (OSQuery.isWindows()) {
         // The default value contains no 1252, so an unset property leaves the flag false. The
         // search starts at index 2.
         isSingleByteOnNT = System.getProperties().getProperty("env.locale", "enus437").indexOf("1252", 2) >= 0;
      }
   }
 
   public static void stdout(String msg) {
      if (isSingleByteOnNT) {
         try {
            PrintStream ps = System.out;
            Writer buf = new BufferedWriter(new OutputStreamWriter(ps, "Cp850"));
            buf.write(msg);
            // The writer is flushed but not closed, since closing it would also close System.out.
            buf.flush();
         } catch (Exception e) {
            // On any encoding or write failure, a notice is printed and the text goes out in the
            // default encoding.
            System.out.println("EXCEPTION - While writing to buffered CP850 output stream:");
            System.out.print(msg);
         }
      }
      else {
         System.out.print(msg); 
      }
   }	
   
   public static void stdoutln(String msg) {
      stdout(msg + "\n");
   }	
   
   public static void stderr(String msg) {
      if (isSingleByteOnNT) {
         try {
            PrintStream ps = System.err;
            Writer buf = new BufferedWriter(new OutputStreamWriter(ps, "Cp850"));
            buf.write(msg);
            buf.flush();
         } catch (Exception e) {
            System.err.println("EXCEPTION - While writing to buffered CP850 output stream:");
            System.err.print(msg);
         }
      }
      else {
         System.err.print(msg); 
      }
   }	
   
   public static void stderrln(String msg) {
      stderr(msg + "\n");
   }	
   
   /**
    * Manual check that prints the flag and one line through each method.
    */
   public static void main(String[] arg) {
      stdoutln("isSingleByteOnNT = " + isSingleByteOnNT);
      stdout("CommandLineWriter.stdout(\"Hello\\n\") = Hello\n");
      stdoutln("CommandLineWriter.stdoutln(\"Howdy\") = Howdy");
      stderr("CommandLineWriter.stderr(\"Hi\\n\") = Hi\n");
      stderrln("CommandLineWriter.stderr(\"Aloha\") = Aloha");
   }
}
