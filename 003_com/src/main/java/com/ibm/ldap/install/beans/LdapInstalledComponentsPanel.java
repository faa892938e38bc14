/*
 * Shows which relevant software was found already on the machine: earlier server or client
 * installs, GSKit, DB2 and web servers. queryEnter tests the same detection values that buildText
 * uses, so the panel is entered only when at least one section would be written. initialize
 * creates the heading and the list box, createUI builds their UI, and entered rebuilds the list
 * and shows it. The buildXText helpers append to the shared field text, reusing one MessageFormat
 * and one argument array.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.Container;
import java.text.MessageFormat;

public class LdapInstalledComponentsPanel extends ExtendedWizardPanel {

    // GUI components
    TextDisplayComponent topLabel = null;
    TextDisplayComponent foundBox = null;

    // internal variables
    String text = null;
    Container inner = null;
    String endLine = "\n";
    String blank = " ";
    /**
     * Argument slots for formatter, one for each placeholder {0} to {2}. Values carry over between
     * format calls unless zeroMsgArgs clears them to a single space.
     */
    Object[] messageArguments = {" ", " ", " "};
    MessageFormat formatter = new MessageFormat("");
    String output = "";


    /**
     * Returns true when any of the five detection flags equals YES, or when NoWebServers is
     * anything other than YES. The six tests match the conditions in buildText, which avoids
     * showing the panel with only a trailing blank line. A missing web server flag therefore
     * counts as a web server being present.
     */
    public boolean queryEnter(WizardBeanEvent event){
        boolean result;

        int  one = 1;

        System.out.println("In LdapInstalledComponentsPanel - queryEnter");
        logEvent(this, "dbg", "Entering LdapInstalledComponentsPanel");

        // show the panel only when some previous component or a web server was detected
        if (resolveString("$J(PreviousServer)").equals("YES") || 
                resolveString("$J(PreviousClient)").equals("YES") || 
                resolveString("$J(DB2Installed)").equals("YES") || 
                resolveString("$J(UnsupportedDB2Installed)").equals("YES") || 
                resolveString("$J(GSKITInstalled)").equals("YES") || 
                !resolveString("$J(NoWebServers)").equals("YES")) {
            result=true;
        }
        else {
            result=false;
        }

        return result;
    }

    /**
     * Rebuilds the text on entry so it uses the current detection values, then re-lays out the
     * content pane, since the list length can change. Always allows entry.
     */
    public boolean entered(WizardBeanEvent event){
        buildText();

        System.out.println("entering -entered- in LdapInstalledComponentsPanel: "+text);
        logEvent(this, "dbg", "Entering LdapInstalledComponentsPanel (entered method): "+text);

        foundBox.setText(text);

        getContentPane().invalidate();
        getContentPane().validate();

        return true;
    }

    /**
     * Depends on initialize having created topLabel and foundBox, which are null before that.
     */
    public void createUI(WizardBeanEvent event){
        super.createUI(event);
        topLabel.createComponentUI();
        foundBox.createComponentUI();
    }

    public void initialize(){
        super.initialize();

        inner = getContentPane();
        inner.setLayout(new ColumnLayout(10));

        // The heading must be read into topLabel before buildText replaces text with the list
        // body.
        text = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledComponentsTop");
        topLabel = new TextDisplayComponent(text, true);
        inner.add(topLabel);

        buildText();

        foundBox = new TextDisplayComponent(text, false);
        inner.add(foundBox);

        getPane().add(inner);
    }

    /**
     * Clears text and then appends sections in a fixed order: server, client, GSKit, DB2, web
     * servers. DB2 is listed if either the supported or the unsupported DB2 flag is YES. A final
     * line holding a single space closes the list.
     */
    public void buildText(){
        System.out.println("entering -buildText- in LdapInstalledConponentsPanel ");
        text="";

        if (resolveString("$J(PreviousServer)").equals("YES"))
            buildServerText();

        if (resolveString("$J(PreviousClient)").equals("YES"))
            buildClientText();

        if (resolveString("$J(GSKITInstalled)").equals("YES"))
            buildGSKITText();

        if ((resolveString("$J(DB2Installed)").equals("YES"))||(resolveString("$J(UnsupportedDB2Installed)").equals("YES")))
            buildDB2Text();

        if(!resolveString("$J(NoWebServers)").equals("YES"))
            buildWSText();

        text = text+blank+endLine;
    }

    /**
     * Writes two messages for the earlier server install. The already-installed pattern gets the
     * server label in {0}. The installed-version pattern gets the label in {0} and, in {1}, the
     * product label, a space and the detected version. For example, with version 3.2 the {1} text
     * would be the product label followed by " 3.2". A blank line ends the block.
     */
    public void buildServerText(){
        System.out.println("installedcomponents detected previous server");
        zeroMsgArgs();
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrServer");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrAlreadyInstalled"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine;
        System.out.println("text = "+text);

        zeroMsgArgs();
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrServer");
        messageArguments[1] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrSecureWay") + blank + resolveString("$J(PreviousServerVersion)");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledVersion"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine+endLine;
        System.out.println("text = "+text);
    }

    /**
     * Same two-message layout as buildServerText, for the client, using the client version in {1}.
     */
    public void buildClientText(){
        System.out.println("installedcomponents detected previous client");
        zeroMsgArgs();
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrClient");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrAlreadyInstalled"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine;
        System.out.println("text = "+text);

        // Slots are not reset before this second message; both slots it reads are overwritten just
        // below.
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrClient");
        messageArguments[1] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrSecureWay") + blank + resolveString("$J(PreviousClientVersion)");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledVersion"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine+endLine;
        System.out.println("text = "+text);
    }

    /**
     * Same layout for GSKit, except that {1} is the detected version alone, with no product label
     * in front.
     */
    public void buildGSKITText(){
        System.out.println("installedcomponents detected GSKIT");
        zeroMsgArgs();
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrGSKIT");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrAlreadyInstalled"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine;
        System.out.println("text = "+text);

        zeroMsgArgs();
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrGSKIT");
        messageArguments[1] = resolveString("$J(GSKITInstalledVersion)");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledVersion"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine+endLine;
        System.out.println("text = "+text);
    }

    /**
     * Same two messages for DB2, then an extra line when the installed DB2 is flagged as
     * unsupported. The block's blank line is added after that note, so the note stays inside the
     * DB2 block.
     */
    public void buildDB2Text(){
        System.out.println("installedcomponents detected DB2");
        zeroMsgArgs();
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrDB2");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrAlreadyInstalled"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine;
        System.out.println("text = "+text);

        zeroMsgArgs();
        messageArguments[0] = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrDB2");
        messageArguments[1] = resolveString("$J(DB2InstalledVersion)");
        formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledVersion"));
        output = formatter.format(messageArguments);
        System.out.println("Output = "+output);
        text = text+output+endLine;

        if (resolveString("$J(UnsupportedDB2Installed)").equals("YES"))
            text = text+LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgDBOld")+endLine;
        text = text+endLine;

        System.out.println("text = "+text);
    }

    /**
     * Writes a localized header, then one line, indented by one space, for each web server whose
     * flag is YES. Two of the entries are fixed text rather than localized strings.
     */
    public void buildWSText(){
        text = text + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrWSInstalled") + endLine;

        if (resolveString("$J(HTTPInstalled)").equals("YES"))
            text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrIBMHTTPServer") + endLine;

        if (resolveString("$J(Domino5Installed)").equals("YES"))
            text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrLotusDominoServer") + endLine;

        if (resolveString("$J(MSISSInstalled)").equals("YES"))
            text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrMIIServer") + endLine;


        if (resolveString("$J(Enterprise)").equals("YES"))
            text = text + blank + "iPlanet, Enterprise (Netscape)" + endLine;

        if (resolveString("$J(FastTrackInstalled)").equals("YES"))
            text = text + blank + "iPlanet, FastTrack (Netscape)" + endLine;

        if (resolveString("$J(ApacheInstalled)").equals("YES"))
            text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrApacheServer") + endLine;

    }

    /**
     * Sets each slot back to a single space, so placeholders a message does not fill print as a
     * space.
     */
    public void zeroMsgArgs(){
        for(int i = 0; i < messageArguments.length; i++)
            messageArguments[i] = " ";
    }


    /**
     * Logs the exit and always allows leaving the panel.
     */
    public boolean queryExit(WizardBeanEvent event){
        boolean result = true;

        logEvent(this, "dbg", "Exiting LdapInstalledComponentsPanel");

        return result;
    }


}
