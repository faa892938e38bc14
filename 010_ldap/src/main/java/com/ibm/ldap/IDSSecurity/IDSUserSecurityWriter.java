package com.ibm.ldap.IDSSecurity;

import com.ibm.ldap.utils.IDSSecurityHelper;
import com.ibm.ldap.utils.IDSTrace;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes the User ID and passowrd for administrative rights of the web pages.
 * 
 * Ths file will be encoded when written out and decoded when read in by the
 * IDSUserSecurity class.
 */
public class IDSUserSecurityWriter
{

   /**
    * File to write to.
    */
   private File outfile;

   /**
    * File writer to use
    */
   private BufferedWriter bufferedWriter;

   /**
    * Number of bytes written.
    */
   private int numberOfBytesWritten = 0;
   
   /**
    * we write to a temp file and then copy to actual file location
    */
    private static final String TEMPFILE_SUFFIX = "Tmp";

   public IDSUserSecurityWriter(String filePath)
   {
      outfile = new File(filePath);
   }
   
   /**
    * Copy a source file to destination
    * @param srcFile
    * @param destFile
    * @throws IOException
    */
   private void copyFile(File srcFile, File destFile) throws java.io.IOException
   {
      FileReader in = new FileReader(srcFile);
      try
      {
         FileWriter out = new FileWriter(destFile);
         try
         {
            int c;
      
            while ((c = in.read()) != -1)
              out.write(c);
         }
         finally
         {
            out.close();
         }
      }
      finally
      {
         in.close();
      }
      
   }
   
   /**
    * deletes a file
    * @param fileToDelete
    */
   private void deleteFile(File fileToDelete)
   {
       if (fileToDelete.exists())
           fileToDelete.delete();
   }   

   /**
    * Returns how many bytes written to the file since the class was created.
    */
   public int getBytesWritten()
   {
      return numberOfBytesWritten;
   }

   /*
    * writes out the userid and the encoded password file 1st encodes the two params, then overwrites the file,
    * adds bytes written to data member
    */
   public boolean write(String userID, String password)
   {
      boolean rc = true;
      
      /* if userID and password is not set, return false */
      if (((userID == null) || (userID.length() == 0)) 
       || ((password == null) || (password.length() == 0)))
      {
         IDSTrace.logWarning("IDSUserSecurityWriter null or empty userid or password recieved.");
         return false;
      }
      
      if (IDSTrace.isDiagnosticTraceEnabled())
      {
         IDSTrace.logDiagnostic("IDSUserSecurityWriter userid = " + userID);
      }

      /* remove any end spaces */
      userID = userID.trim();
      password = password.trim();

      /* encode the param to binary */
      byte bindValue[] = IDSSecurityHelper.encode(userID);
      byte bindPass[] = IDSSecurityHelper.encode(password);

      /* convert the binary to ascii */
      String byteString1 = IDSSecurityHelper.convertToASCI(bindValue);
      String byteString2 = IDSSecurityHelper.convertToASCI(bindPass);

      /* create the string for the file */
      byteString1 = new String(byteString1 + "\n" + byteString2);

      try
      {
         
         /* we write to a temp file and then copy to actual file location */
         File tempFile = new File(outfile.getPath() + TEMPFILE_SUFFIX);

         /* overwrite the data in the temp file */
         FileOutputStream out = new FileOutputStream( tempFile );
         try
         {
            OutputStreamWriter outWrite = new OutputStreamWriter(out, "8859_1");

            bufferedWriter = new BufferedWriter( outWrite );

            /* Write the bytes to the file. */
            bufferedWriter.write(byteString1);

            /* Make sure the writes were added to the file. */
            bufferedWriter.close();
         }
         finally
         {
            out.close();
         }
         
         /* copy from tempfile to orig file name */
         this.copyFile(tempFile, outfile);
         
         /* delete the temp file */
         this.deleteFile(tempFile);
          
         numberOfBytesWritten += byteString1.length();
      }
      catch (FileNotFoundException e)
      {
         IDSTrace.logError("IDSUserSecurityWriter output error: " + e);
         rc = false;
      }
      catch (IOException e)
      {
         IDSTrace.logError("IDSUserSecurityWriter IO error: " + e);
         rc = false;
      }
      catch (Exception e)
      {
         IDSTrace.logError("IDSUserSecurityWriter error: " + e);
         rc = false;
      }

      return rc;
   }

}
