package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

/**
 * This class is the custom class used to run the deployDWP script and log its output
 */
public class LdapRunDeployDWP extends WizardAction {
    Process process = null;
    String message = "";
    String endLine = "\n";
    /**
     * These are three slots for MessageFormat arguments. zeroMsgArgs resets them to single spaces
     * before each popup, so unused placeholders show a blank rather than a stale value.
     */
    Object[] messageArguments = {" ", " ", " "};
    MessageFormat formatter = new MessageFormat("");

    /**
     * exitVal is set to -1 when exec or waitFor throws, so the failure branch below is taken in
     * that case.
     */
    int exitVal = 0;

    /**
     * This method is the execute method of this class
     * @param evt The event object that causes the execution of a method in the class.
     */
    public void execute(WizardBeanEvent evt) {
        InputStream is = null;
        InputStream es = null;
        BufferedReader commandOut = null;
        BufferedReader commandIn = null;
        FileWriter logWriter = null;
        FileWriter errWriter = null;

        try {
            System.out.println("creating the process object now");

            logEvent(this, "msg2", "DeployDWP Command to be executed is " +
                        (String) resolveString("$J(TempISMPDir)") + "/" + "deployDWP.sh");

            // The script path is TempISMPDir joined with "/".
            Process process = Runtime.getRuntime().exec((String) resolveString("$J(TempISMPDir)") + "/" + "deployDWP.sh");

            // Get streams
            es = process.getErrorStream();
            is = process.getInputStream();

            // Input stream for Command error - used for stderr. output
            commandIn = new BufferedReader(new InputStreamReader(es));
            // Input stream for Command Output
            commandOut = new BufferedReader(new InputStreamReader(is));
            
            String fileName = null;
            String msg;
            // open the log files
            logWriter = new FileWriter(resolveString("$J(AppSrvCfgWhPgLogFile)"));
            errWriter = new FileWriter(resolveString("$J(AppSrvCfgWhPgErrFile)"));

            // catch the standard error and write it to the error log file
            final BufferedReader errReader = commandIn;
            final FileWriter errLog = errWriter;
            Thread errThread = new Thread() {
                public void run() {
                    try {
                        String line;
                        while ((line = errReader.readLine()) != null) {
                            errLog.write(line + endLine);
                        }
                    } catch (IOException e) {
                        logEvent(LdapRunDeployDWP.this, "err", e);
                    }
                }
            };
            errThread.start();
            // catch the standard output and write it to the log file
            while ((msg = commandOut.readLine()) != null) {
                logWriter.write(msg + endLine);
            }
            errThread.join();

            // wait for the command to finish
            exitVal = process.waitFor();

            System.out.println("The exit value here is  " + exitVal);
        } catch (IOException e) {
            exitVal = -1;
            System.out.println("In IO exception " + e.getMessage());
            logEvent(this, "msg2", " IO Error occured while executing the script deployDWP ");
            logEvent(this, "err", e);
        } catch (java.lang.InterruptedException ea) {
            exitVal = -1;
            System.out.println("In InterruptedException " + ea.getMessage());
            logEvent(this, "msg2", " Error occured while executing the script deployDWP");
            logEvent(this, "err", ea);
        } catch (java.lang.Exception eb) {
            System.out.println("In Exception " + eb.getMessage());
            logEvent(this, "err", eb);
        } finally {
            try {
                es.close();
                es = null;

                is.close();
                is = null;

                commandOut.close();
                commandOut = null;

                commandIn.close();
                commandIn = null;

                errWriter.flush();
                errWriter.close();
                errWriter = null;

                logWriter.flush();
                logWriter.close();
                logWriter = null;
            } catch (Exception ec) {
                System.out.println("exception here :  ");
                ec.printStackTrace();
                logEvent(this, "dbg", "Error closing log files ");
            }

            Preferences prefs = null;
            prefs = prefs.systemRoot();
        }

        // exit value should be 0, other codes indicate an error
        if (exitVal != 0) {
            System.out.println("exitVal is : " + exitVal);
            // A nonzero exit is the only case that sets AppSrvConfigFailed to YES.
            System.setProperty("AppSrvConfigFailed", "YES");
            logEvent(this, "dbg", "Refer to " + resolveString("$J(AppSrvCfgWhPgLogFile)") + " and " +
                        resolveString("$J(AppSrvCfgWhPgErrFile)"));

            logEvent(this, "dbg", "Exiting LdapRunDeployDWP ");
            return;
        }
    }

    /**
     * This method shows a popup dialog informing the user that the configuration for
     * the Application Server failed
     */
    public void showPopup() {
        zeroMsgArgs();
        // The log directory becomes argument {0} of the MsgReferToLog pattern.
        messageArguments[0] = (String) resolveString("$J(LOGPath)");

        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgReferToLog"));
        message = formatter.format(messageArguments);
        // Message type 0 is JOptionPane.ERROR_MESSAGE.
        JOptionPane.showMessageDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgAppSrvConfigFailed") + endLine + message + endLine, null, 0);
    }

    /**
     * This method zero the message arguments
     */
    public void zeroMsgArgs() {
        for (int i = 0; i < messageArguments.length; ++i) {
            messageArguments[i] = " ";
        }
    }
}
