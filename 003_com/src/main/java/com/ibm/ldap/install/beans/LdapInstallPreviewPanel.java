/*
 * Builds and shows a plain-text summary of what the installer is about to do: product name and
 * destination, the selected features, web server setup, the install paths of bundled components,
 * the admin DN and database setup. The text is assembled in the shared field text from wizard
 * values read with resolveString and localized strings from one resource bundle. initialize
 * creates both display components, createUI builds their UI, and entered rebuilds the text and
 * shows it. The preview therefore reflects the choices made up to the moment the panel is entered.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.Container;
import java.text.MessageFormat;

public class LdapInstallPreviewPanel extends ExtendedWizardPanel {

    // GUI Components
    TextDisplayComponent topLabel = null;
    TextDisplayComponent previewBox = null; 


    // internal variables


    String text = null;
    Container inner = null;
    /**
     * Line breaks and indentation: blank is one space and blanks is two, so features are indented
     * by two spaces and install paths by four. A line holding only blank is used as a section
     * separator.
     */
    String endLine = "\n";
    String blank = " ";
    String blanks = "  ";
    /**
     * Argument slots shared by every formatter.format call, filling placeholders {0} to {2}. A
     * slot keeps its value from the previous call until zeroMsgArgs resets it to a single space.
     */
    Object[] messageArguments = {" ", " ", " "};
    /**
     * Reused for every message: applyPattern swaps in the localized pattern just before each
     * format call.
     */
    MessageFormat formatter = new MessageFormat("");
    String output = "";



    /**
     * Rebuilds the text on each entry, so changes made on earlier panels after initialize show up.
     * Then re-lays out the content pane, because the new text can be a different size. Always lets
     * the wizard enter.
     */
    public boolean entered(WizardBeanEvent event){
        buildText();

        System.out.println("entering -entered- in LdapInstallPreviewPanel: "+text);
        logEvent(this, "dbg", "Entering LdapInstallPreviewPanel: "+text);

        previewBox.setText(text);

        getContentPane().invalidate();
        getContentPane().validate();

        return true;
    }

    /**
     * Depends on initialize having run first: topLabel and previewBox stay null until initialize
     * creates them.
     */
    public void createUI(WizardBeanEvent event){
        System.out.println("entering -createUI- in LdapInstallPreviewPanel ");
        super.createUI(event);
        topLabel.createComponentUI();
        previewBox.createComponentUI();
    }

    public void initialize(){
        super.initialize();
        System.out.println("entering -initialize- in LdapInstallPreviewPanel ");
        inner = getContentPane();
        inner.setLayout(new ColumnLayout(10));

        // text first holds the heading for topLabel. It must be read into topLabel before
        // buildText overwrites text with the preview body.
        text = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrPreviewTop");
        topLabel = new TextDisplayComponent(text, true);
        inner.add(topLabel);

        buildText();

        previewBox = new TextDisplayComponent(text, false);
        inner.add(previewBox);

        getPane().add(inner);
    }


    /**
     * Starts text again from the product name, so repeated calls do not pile up output. Each
     * section below is appended only when its wizard value matches exactly, for example the string
     * "true" for a feature flag or "YES" for a configuration flag.
     */
    public void buildText(){
        System.out.println("entering -buildText- in LdapInstallPreviewPanel ");
        text = null;

        text = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrProductName");
        text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrDestination") + endLine;
        text = text + resolveString("$P(product.installLocation)") + endLine;
        text = text + blank + endLine;

        text = text + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrFeatures") + endLine;

        if(resolveString("$P( ClientFeature.active)").equals("true"))
            text = text + blanks + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrClientFeature") + endLine;

        if(resolveString("$P( DMTFeature.active)").equals("true"))
            text = text + blanks + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrDMTFeature") + endLine;

        if(resolveString("$P( ServerFeature.active)").equals("true"))
            text = text + blanks + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrServerFeature") + endLine;

        // The HTTP server install section and the web server configuration section are exclusive.
        // The configuration message is only added when the HTTP feature is not active.
        if(resolveString("$P( HTTPFeature.active)").equals("true")){
            text = text+blank+endLine;
            text = text + blanks + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrIBMHTTPServer");
            text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledIn") + endLine;
            text = text + blanks + blanks + resolveString("$J(HTTPTargetPath)") + endLine;
        }


        else if(resolveString("$J(ConfigWebServer)").equals("YES")){
            text = text+blank+endLine;
            // With ConfigMIIWS set to YES, a fixed localized line is used. Otherwise the message
            // is formatted with the chosen server in {0} and its config file in {1}, and {2} is
            // left as a space.
            if(resolveString("$J(ConfigMIIWS)").equals("YES")){
                output = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrMIISConfig") + endLine;
            }
            else{
                zeroMsgArgs();
                messageArguments[0] = resolveString("$J(WebServerToConfig)");
                messageArguments[1] = resolveString("$J(SelectedWSConfFile)");
                formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrWSConfig"));
                output = formatter.format(messageArguments);
            }
            text = text + output + endLine;
        }
        // Each bundled component section has the same shape: a separator line, then the indented
        // component name followed by the installed-in label, then the target path indented by four
        // spaces.
        if(resolveString("$P( DB2Feature.active)").equals("true")){
            text = text+blank+endLine;
            text = text + blanks + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrDB2Feature");
            text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledIn") + endLine;
            text = text + blanks + blanks + resolveString("$J(DB2TargetPath)") + endLine;
        }

        if(resolveString("$P( GSKITFeature.active)").equals("true")){
            text = text+blank+endLine;
            text = text + blanks + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrGSKITFeature");
            text = text + blank + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrInstalledIn") + endLine;
            text = text + blanks + blanks + resolveString("$J(GSKITTargetPath)") + endLine;
        }

        // Fills only slot 0 with the admin DN. The remaining slots are not reset here before
        // formatting.
        if(resolveString("$J(ConfigAdminNamePass)").equals("YES")){
            text = text+blank+endLine;
            messageArguments[0] = resolveString("$J(AdminDNtoConfig)");
            formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrAdminDNPWSet"));
            output = formatter.format(messageArguments);
            text = text + output + endLine;
        }

        // Database details come last and only when database configuration was requested.
        if(resolveString("$J(ConfigDB)").equals("YES"))
            buildDBText();

    }



    /**
     * Appends a separator line, then at most one database message. The four flags are checked in
     * order and the first one equal to YES wins. If none match, only the separator is added. The
     * UTF-8 and non-UTF-8 cases put the partition in {0}, the existing non-default database case
     * fills all three slots, and the default database case uses a fixed string.
     */
    public void buildDBText(){
        text = text+blank+endLine;
        if(resolveString("$J(ConfigUTF8)").equals("YES")){
            zeroMsgArgs();
            messageArguments[0] = resolveString("$J(PartitionForDB)");
            formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrLdapDBUTF8"));
            output = formatter.format(messageArguments);
            text = text + output + endLine;
        }
        else if(resolveString("$J(ConfigNonUTF8)").equals("YES")){
            zeroMsgArgs();
            messageArguments[0] = resolveString("$J(PartitionForDB)");
            formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrLdapDBNonUTF8"));
            output = formatter.format(messageArguments);
            text = text + output + endLine;
        }
        else if(resolveString("$J(ConfigExistNonDefDB)").equals("YES")){
            zeroMsgArgs();
            messageArguments[0] = resolveString("$J(DbExistAdmin)");
            messageArguments[1] = resolveString("$J(DbExistName)");
            messageArguments[2] = resolveString("$J(DbExistInstance)");
            formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrDBInfo"));
            output = formatter.format(messageArguments);
            text = text + output + endLine;
        }
        else if(resolveString("$J(ConfigExistDefDB)").equals("YES")){
            output = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","StrDefaultDBUsed");
            text = text + output + endLine;
        }
    }

    /**
     * Resets every slot to a single space, so placeholders not set for the next message print as a
     * space instead of leftover text.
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

        logEvent(this, "dbg", "Exiting LdapInstallPreviewPanel");

        return result;
    }


}
