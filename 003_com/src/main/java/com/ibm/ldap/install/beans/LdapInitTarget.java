/*
 * Derives the install drive or top directory from the chosen install location. It sets default
 * install paths for the GSKIT, HTTP and DB2 co-requisite products as system properties. It reads
 * the Windows, AIX, OSName and FileSeparator properties, which must be set before it runs, and its
 * TargetDisk value replaces any earlier one.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class LdapInitTarget extends WizardAction {
    int index;
    String fileSeparator;
    public void execute(WizardBeanEvent evt) {

      System.out.println("Entering LdapInitTarget");
        logEvent(this,"dbg","Entering LdapInitTarget");
        String target=resolveString("$P(product.installLocation)");
        System.out.println("product.installLocation:"+target);
        String target_disk;


        System.out.println("target disk is :" + target);
        // The disk is everything up to and including the first colon. For example, D:\Program
        // Files\IBM\LDAP gives D: and a GSKITTargetPath of D:\Program Files\IBM\GSK5. With no
        // colon, index is -1 and the disk is empty.
        if ((resolveString( "$J(Windows)").equals("YES"))){
            index=target.indexOf(":");
            System.out.println("index = "+index);
            target_disk=target.substring(0,index+1);
           System.out.println("in windows path setting coreq product paths");
            System.setProperty("GSKITTargetPath",target_disk+"\\Program Files\\IBM\\GSK5");
            logEvent(this,"dbg","Setting System Property GSKITTargetPath: " + resolveString( "$J(GSKITTargetPath)"));
            System.setProperty("HTTPTargetPath",target_disk+"\\Program Files\\IBM HTTP Server");
            logEvent(this,"dbg","Setting System Property HTTPTargetPath: " +    resolveString( "$J(HTTPTargetPath)"));
            System.setProperty("DB2TargetPath",target_disk+"\\Program Files\\SQLLIB");
            logEvent(this,"dbg","Setting System Property DB2TargetPATH: " + resolveString( "$J(DB2TargetPath)"));
        }
        else {
            fileSeparator=resolveString("$J(FileSeparator)");
            // The search starts at position 1 to skip a leading separator, so /usr/ldap gives
            // /usr, while /opt with no second separator keeps the whole path.
            index=target.indexOf(fileSeparator,1);
            System.out.println("index = "+index);
            target_disk=(index<0)?target:target.substring(0,index);
            if ((resolveString( "$J(OSName)").equals("SunOS"))){
            System.setProperty("GSKITTargetPath","/opt/ibm/gsk5");
            logEvent(this,"dbg","Setting System Property GSKITTargetPath: " + resolveString( "$J(GSKITTargetPath)"));
            System.setProperty("HTTPTargetPath","/opt/IBMHTTPD");
            logEvent(this,"dbg","Setting System Property HTTPTargetPath: " +    resolveString( "$J(HTTPTargetPath)"));
            System.setProperty("DB2TargetPath","/opt/IBMdb2/V7.2");
            logEvent(this,"dbg","Setting System Property DB2TargetPATH: " + resolveString( "$J(DB2TargetPath)"));
            }
            else if ((resolveString( "$J(AIX)").equals("YES"))){
            System.setProperty("GSKITTargetPath","/usr/opt/gskkm");
            logEvent(this,"dbg","Setting System Property GSKITTargetPath: " + resolveString( "$J(GSKITTargetPath)"));
						System.setProperty("HTTPTargetPath","/usr/HTTPServer");
            logEvent(this,"dbg","Setting System Property HTTPTargetPath: " +    resolveString( "$J(HTTPTargetPath)"));
            System.setProperty("DB2TargetPath","/usr/lpp/db2_07_01");
            logEvent(this,"dbg","Setting System Property DB2TargetPATH: " + resolveString( "$J(DB2TargetPath)"));
            }
            else {
            System.setProperty("GSKITTargetPath","/usr/local/ibm/gsk5");
            logEvent(this,"dbg","Setting System Property GSKITTargetPath: " + resolveString( "$J(GSKITTargetPath)"));
            System.setProperty("DB2TargetPath","/usr/IBMdb2/V7.1");
            logEvent(this,"dbg","Setting System Property DB2TargetPATH: " + resolveString( "$J(DB2TargetPath)"));
            }

        }
      	// Written on every path through execute, after the branches have filled target_disk.
      	System.setProperty("TargetDisk",target_disk);
      	logEvent(this,"dbg","Setting System Property TargetDisk: " + resolveString( "$J(TargetDisk)"));
      	System.out.println("Exiting LdapInitTarget");
        logEvent(this,"dbg","Exiting LdapInitTarget");
	}


}
