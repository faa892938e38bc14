/*
 * Decides whether the embedded application server migration succeeded by scanning its migration
 * log for the first line holding a token that contains "returnCode" and reading the token after
 * it. The AppSrvWhPgMigrateFailed property is set to YES before the scan and changed to NO only
 * when the file exists and that next token is exactly "0". Any other outcome leaves it YES, also
 * sets IsAnyFeatureFailed, and marks the AppSrvFeature bean inactive through setProductProperty.
 * Exceptions at either try level are logged and leave the failure flag set.
 */
package com.ibm.ldap.install.beans;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * This class is the custom bean that is used check whether the Embedded WebSphere Application server
 * migrate completed successfully.
 */
public class LdapWhPgPostUpdateAppSrvInstall extends WizardAction {
    String message = null;
    /**
     * abortInstall is only ever assigned false in this class, so the exit message at the end of
     * execute is logged on every path that reaches it.
     */
    boolean abortInstall = false;
    String endLine = "\n";
    int rc;
    File sourceDirectory = null;
    /**
     * size holds the length of the line under examination and drives the blank-line skip.
     */
    private int size = 0;
    /**
     * Path of the migration log, resolved from AppSrvWhPgMigrLogFile at the start of execute.
     */
    String AppSrvWhPglogFile = null;

    /**
     * This method is the execute method of this class
     * @param evt The event object that causes the execution of a method in the class.
     */
    public void execute(WizardBeanEvent evt) {
        logEvent(this, "dbg", "Entering LdapWhPgPostUpdateAppSrvInstall");

        String inputLine;
        String searchstring = "returnCode";
        String index_token;
        String ReturnCode = null;
        int index = 0;
        int rCode = 0;
        // found switches to 1 as soon as a matching token is seen and ends the line loop; it is
        // set before the following token is read, so a matching token at the end of a line still
        // stops the scan, with ReturnCode null.
        int found = 0;
        int index_slash = 0;
        boolean migrateAppSrvSuccessful;

        // get the path to the log file
        AppSrvWhPglogFile = (String) resolveString("$J(AppSrvWhPgMigrLogFile)");
        logEvent(this, "msg2", "The AppSrv Migration log is: " + AppSrvWhPglogFile);

        // assume the app server update failed
        System.setProperty("AppSrvWhPgMigrateFailed", "YES");

        // get a reference to the SystemUtilService
        try {
            // The failure flag was already set to YES above, so if this lookup throws, the outer
            // handler logs it and the flag stays YES.
            SystemUtilService sys = (SystemUtilService) getService("systemUtilService");

            // Parse the log file to assure that the update succeeded
            try {
                // check for existence of the log file
                FileService fs = (FileService) getService("fileService");
                // A missing log file counts as failure and is handled in the else branch below.
                if (fs.fileExists(AppSrvWhPglogFile)) {
                    System.out.println("Inside the ..if fileExists...");
                    BufferedReader myFile = new BufferedReader(new FileReader(AppSrvWhPglogFile));
                    try {
                    inputLine = myFile.readLine();

                    System.out.println("reading first line.  Input set to: " + inputLine);

                    StringTokenizer st = null;
                    // Each pass examines one non-blank line; the loop ends when a matching token
                    // is found or the reader reaches end of file.
                    while ((found == 0) && (inputLine != null)) {
                        System.out.println("Inside the while loop.  Input set to: " + inputLine);

                        // skip over blank lines for parsing
                        size = inputLine.length();
                        System.out.println("Back from length call, size is set to: " + size);

                        // Blank lines are skipped by reading on until a non-empty line or end of
                        // file; size is refreshed only for a non-null line, so end of file leaves
                        // inputLine null and the checks below stop.
                        while (size == 0 && inputLine != null) {
                            try {
                                inputLine = myFile.readLine();
                                if (inputLine != null) {
                                    size = inputLine.length();
                                }
                                System.out.println("Back from length call, size is set to: " + size);
                                System.out.println("Inside zero size while loop.  Input set to: " + inputLine);
                            } catch (IOException ie) {
                                System.out.println("IOException reading next line in migrateApp.log file.  Exception is " + ie);
                                logEvent(this, "msg2", "Can't verify that the AppSrv Update install was successful, can't find the necessary return codes in the migrateApp.log file.  Received an IOException");
                            } /* end catch */
                        } /* end while */

                        if (inputLine != null) {
                            try {
                                // StringTokenizer splits on whitespace, so "returnCode 0" yields
                                // the tokens returnCode and 0; indexOf matches any token
                                // containing the search string, so "returnCode=" also matches.
                                st = new StringTokenizer(inputLine);
                                index_token = st.nextToken();
                                index = index_token.indexOf(searchstring);

                                System.out.println("Back from indexOf call.");

                                if (index >= 0) {
                                    found = 1;
                                    System.out.println("Found " + searchstring + " string in " + AppSrvWhPglogFile + " file.");
                                    ReturnCode = st.nextToken();
                                    System.out.println("returnCode from AppSrv Update install is set to: " + ReturnCode);
                                } /* end if */
                                else {
                                    // When the first token does not match, the remaining tokens
                                    // are scanned; for "migration returnCode 0" the second token
                                    // matches and ReturnCode becomes "0". The scan continues after
                                    // a match, so a later matching token on the same line replaces
                                    // the value.
                                    while (st.hasMoreTokens()) {
                                        String nextToken = st.nextToken();
                                        System.out.println("nextToken is: " + nextToken);
                                        index = nextToken.indexOf(searchstring);

                                        System.out.println("Back from indexOf call.");

                                        if (index >= 0) {
                                            found = 1;
                                            System.out.println("Found " + searchstring + " string in " + AppSrvWhPglogFile + " file.");
                                            ReturnCode = st.nextToken();
                                            System.out.println("returnCode from AppSrv Update Install is set to: " + ReturnCode);
                                        } /* end if */
                                        else {
                                            System.out.println("Did not find the searchstring in this token, go back through the while loop");
                                        } /* end else */
                                    } /* end while */
                                    // When a line has no match the next line is read here, and the
                                    // outer loop repeats with it.
                                    if (found == 0) {
                                        try {
                                            inputLine = myFile.readLine();
                                            System.out.println("reading next line.  Input set to: " + inputLine);

                                        } catch (IOException ie) {
                                            System.out.println("IOException reading next line in migrateApp.log file.  Exception is " + ie);
                                            logEvent(this, "msg2", "Can't verify that the AppSrv Update install was successful, can't find the necessary return codes in the migrateApp.log file.  Received an IOException");
                                        } /* end catch */
                                    } /* end if */
                                } /* end else */
                            } /* end try */
                            catch (Exception e) {
                                // A NoSuchElementException from nextToken ends up here and moves
                                // on to the next line; this covers a line made only of spaces, and
                                // a line ending right after the matching token, where found is
                                // already 1 so the loop stops with ReturnCode null.
                                try {
                                    inputLine = myFile.readLine();
                                    System.out.println("reading next line.  Input set to: " + inputLine);

                                } catch (IOException ie) {
                                    System.out.println("IOException reading next line in migrateApp.log file.  Exception is " + e);
                                    logEvent(this, "msg2", "Can't verify that the AppSrv Update install was successful, can't find the necessary return codes in the migrateApp.log file.  Received an IOException");
                                } /* end catch */
                            } /* end catch */
                        } /* end if */
                    } /* end while */

                    if (found != 0) {
                        System.out.println("Return Code from AppSrv Update install is: " + ReturnCode);
                        // Only the exact string "0" counts as success; "00", "-0" or a null
                        // ReturnCode count as failure.
                        if (ReturnCode == null || ReturnCode.compareTo("0") != 0) {
                            migrateAppSrvSuccessful = false;
                            System.out.println("found failing return code in migrateApp.log file.");
                        } /* end if */
                        else {
                            System.out.println("AppSrv Update install was successful, found successful return code in migrateApp.log File.");
                            migrateAppSrvSuccessful = true;
                        } /* end else */
                    } /* end if */
                    else {
                        migrateAppSrvSuccessful = false;
                    } /* end else */

                    } finally {
                        // The reader is closed in finally so it is released even when a read or
                        // parse step throws.
                        myFile.close();
                    }

                } /* end if */
                else {
                    migrateAppSrvSuccessful = false;
                    System.out.println("Could not find the migrateApp.log file.  Assume AppSrv Update install failed.");
                } /* end else */

                // successful migration, no errors, continue
                if (migrateAppSrvSuccessful) {
                    System.out.println("AppSrv Update install completed successfully.");
                    logEvent(this, "msg2", "AppSrv Update install completed successfully.");
                    System.setProperty("AppSrvWhPgMigrateFailed", "NO");
                } /* end if */
                else {
                    // On failure the flag is set again, IsAnyFeatureFailed is raised, and the
                    // AppSrvFeature bean's active property is set to false in product.xml.
                    System.setProperty("AppSrvWhPgMigrateFailed", "YES");
                    System.setProperty("IsAnyFeatureFailed", "YES");

                    System.out.println("AppSrv Update install was NOT successful.");
                    logEvent(this, "msg2", "AppSrv Update install was not successful.");
                    logEvent(this, "dbg", "Refer to " + resolveString("$J(AppSrvWhPgMigrLogFile)") + " and " +
                                resolveString("$J(AppSrvWhPgMigrErrFile)"));
                    setProductProperty("AppSrvFeature", false);
                    abortInstall = false;
                } /* end else */
            } /* end try */
            catch (Exception e) {
                // Errors from the file service or from opening the log are logged here, and the
                // failure flag keeps the YES value set before the scan.
                System.out.println("Exception verifying AppSrv update log. Exception is: " + e);
                logEvent(this, "err", "Exception verifying AppSrv update log. Exception is: " + e);
            } /* end catch */
        } /* end try */
        catch (Exception e) {
            System.out.println("Exception getting System Util handle. Exception is: " + e);
            logEvent(this, "err", "Exception getting System Util handle. Exception is: " + e);
        } /* end catch */

        if (!abortInstall)
            logEvent(this, "dbg", "Exiting LdapWhPgPostUpdateAppSrvInstall");
    }

    /**
     * This method sets the active property of the component.
     * @param name The name of the property to change from product.xml.
     * @param active true if the property should be active or false if the property should be inactive.
     */
    public void setProductProperty(String name, boolean active) {
        // Sets the active property of the named bean in /product.xml; a ServiceException is
        // printed and not rethrown, so the caller continues either way.
        try {
            ProductService ps = (ProductService) getService("productService");
            ps.setProductBeanProperty("/product.xml", name, "active", new Boolean(active));

            logEvent(this, "dbg", "Setting Product Property: " + name + " to " + active);
        } catch (ServiceException ie) {
            ie.printStackTrace();
        }
    }
}
