package com.ibm.ldap.debug;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;

/** 
 * This class manages strategies for all sorts of writes related to getting 
 * the output to the screen or a file under a variety of OS and LDAP configurations.
 */
public class CommandLineWriter{

   //Platform independent new line
   private static String nl = System.getProperty("line.separator");
   /**
    * Once set by switchToFileIO, stdout and stderr both write to this one file; nothing here
    * switches back to the console, and only a later switchToFileIO closes it.
    */
   private static FileWriter fileWriter = null;
   private static boolean writeToFile = false;

   // Determines whether we need to wrap stdout/stderr in a codepage 850 writer.
   protected static boolean isSingleByteOnNT = false;

   static{    //Decide if must use CP850
       CheckCodePage850();
   }  

   /**
    * Returns RC.OK, RC.ERR_FILENAME_MISSING for a directory, RC.ERR_FILE_NOWRITE for an unwritable
    * file, or -1 when creating or opening the file throws.
    */
   public static int switchToFileIO(String filename){
      try{
         //check to see if filename is a directory instead of a file
         File checkFile = new File(filename);
         if(checkFile.isDirectory())
            return RC.ERR_FILENAME_MISSING;

         // The file is created first so canWrite tests a real file, since a missing path always
         // reports false.
         if(!checkFile.exists())
            checkFile.createNewFile(); //Create file if it is non-existent
         if(!checkFile.canWrite())
            return RC.ERR_FILE_NOWRITE;
         
         FileWriter previous = fileWriter;
         // Append is false, so any earlier content of the file is discarded.
         fileWriter = new FileWriter(filename, false);
         if(previous != null)
            try{ previous.close(); }catch(IOException e){}
      }catch(IOException e){
         return -1;
      }catch(Exception e){
         return -1;
      }
      // Set only after the writer opened, so a failed switch leaves output on the console.
      writeToFile = true;
      return RC.OK;
   }


    /**
    * Enables codepage 850 output on Windows when the default locale's
    * language is Spanish, German, Italian, French or Portuguese.
    */ 
   protected static void CheckCodePage850()
   {
      if (OSQuery.isWindows())
      {
         String currLang=Locale.getDefault().getLanguage();
         String notGoodLang[] = {"es", "de", "it", "fr", "pt" };
         for(int index=0; index<notGoodLang.length; index++)
            if(currLang.equals(notGoodLang[index]))
            {
               // The flag is only ever turned on here, never cleared.
               isSingleByteOnNT |= true;
               break;
            }
      }
   }
  
   /**
   * This method handles all writing to standard out.
   */
   public static void stdout(String msg){
     try{
      if (writeToFile){
        fileWriter.write(msg);
        // Flushed on every call because the writer is never closed.
        fileWriter.flush();
      }
      else if(isSingleByteOnNT) {
         //Wrap it in a temporary CP850 writer.
         Writer w1 = new BufferedWriter(new OutputStreamWriter(System.out, "Cp850"));
         w1.write(msg);
         w1.flush();
      }else
         System.out.print(msg);
    }catch(Exception e){//Just in case the single CP850 line mucks-up.
        System.out.println("EXCEPTION - While writing to buffered CP850 output stream or File:");
        System.out.print(msg);
    }
   }

   /**
   * This method handles all writing to standard out and issues a new line character.
   */
   public static void stdoutln(String msg){
      stdout(msg+nl);
   }

   /**
   * This method handles all writing to standard error.
   */
   public static void stderr(String msg){
    try{
      if (writeToFile){
        fileWriter.write(msg);
        fileWriter.flush();
      }
      else if(isSingleByteOnNT) {
         Writer w2 = new BufferedWriter(new OutputStreamWriter(System.err, "Cp850"));
         w2.write(msg);
         w2.flush();
      }else
         System.err.print(msg);
   }catch(Exception e){//Just in case the single CP850 line mucks-up.
        System.err.println("EXCEPTION - While writing to buffered CP850 output stream or File:");
        System.err.print(msg);
   }
   }

   /**
   * This method handles all writing to standard error and issues a new line character.
   */
   public static void stderrln(String msg){
      stderr(msg+nl);
   }

   /**
   * Used for testing
   */
   public static void main(String[] argc) {
      stdoutln("isSingleByteOnNT = " + isSingleByteOnNT);
      stdout("CommandLineWriter.stdout(\"Hello\\n\") = Hello\n");
      stdoutln("CommandLineWriter.stdoutln(\"Howdy\") = Howdy");
      stderr("CommandLineWriter.stderr(\"Hi\\n\") = Hi\n");
      stderrln("CommandLineWriter.stderr(\"Aloha\") = Aloha");
   }

}
