/*
 * Supplies the English text for a directory server configuration wizard as a ListResourceBundle: a
 * static table maps each string key to the text shown for it, and a helper method looks keys up
 * without letting a missing key escape as an exception. getContents hands that table to the
 * ListResourceBundle machinery, which turns the key/value pairs into its lookup when a key is
 * first requested. string(key) wraps getString, so a caller receives either the stored text or a
 * fixed placeholder, and a bad key is reported through CommandLineWriter. The only shared state is
 * the static table, and string can be called on any instance without earlier setup.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * LDAP GUI Resource bundle for NLS support
 */
public class LDAPGuideResourceBundle extends ListResourceBundle {

  /**
   * ListResourceBundle calls this to get its key/value pairs and builds its lookup from what it
   * returns. It returns the static array itself rather than a copy, so every instance of this
   * bundle reads the same table. When the class is loaded through ResourceBundle.getBundle under
   * its own name, locale-specific subclasses named with the usual language suffix take precedence,
   * and this table serves as the base they fall back to for any key they do not define.
   */
  public Object[][] getContents() {return contents;}

  /**
   * Each row is a two-element pair of a String key and its String value. The order of rows does
   * not affect lookup, and the comment headings only group entries by screen. Keys are matched
   * exactly and case-sensitively, so "badDBlocNT" and "BadLocationTitle" must be requested with
   * their capitalisation as written. A null key or null value in any row makes the bundle fail
   * with a NullPointerException when its lookup is built. The final modifier fixes only the array
   * reference, not the rows inside it. Some help values embed <b> tags, and NotEnoughSpaceDB2
   * holds a %s that a caller must fill with one string, for example through String.format, before
   * showing it.
   */
  static final Object[][] contents = {

    {"LDAPFrameTitle", "IBM Directory Server Configuration"},

    {"NLSLookUpException", "EXCEPTION - While loading the following NLSResourceLoader String"},
    {"ConfigurationMissing", "ERROR - The following configuration item does not exist:"},
    {"ImageMissing", "Error - Unable to load the following image:"},

    // CONFIGURATION PANEL BUTTONS
    {"HelpButton", "Help"},
    {"StartOverButton", "Start Over"},
    {"BackButton", "Back"},
    {"NextButton", "Next"},
    {"ConfigureButton", "Configure"},
    {"CancelButton", "Cancel"},
    {"OkButton", "OK"},
    {"ExitButton", "Exit"},

    // password mismatch message
    {"PasswordError1", "The passwords do not match."},
    {"PasswordError2", "The confirmation password must be identical to the first password."},
    {"PasswordException", "Two password fields were found to be not identical or blank."},

    // LDAPWelcome PANEL ITEM
    {"WelcomeTitle", "Welcome to the IBM Directory Server Configuration Utility"},
    {"WelcomeMessage", "This wizard will help you configure the IBM Directory Server for host"},
    {"SelectConfigureMessage", "Select the components you wish to configure:"},
    {"SlapdCheckBoxLabel", "Set the directory administrator name and password"},
    {"WelcomeSlapdHelp", "Selecting this option allows the Distinguished Name (DN) and password for the directory administrator to be defined or reset."},

    {"DB2CheckBoxLabel", "Create the directory DB2 database"},
    {"WelcomeDB2Help", "Selecting this option allows you to configure the directory database or to reconfigure the directory database if one has been detected by this configuration utility."},

    {"WebServerCheckBoxLabel", "Configure a web server for directory server administration"},
    {"WelcomeWebServerHelp", "Selecting this option allows you to modify an existing web server to support IBM Directory Server Administration."},

    {"WelcomeHelpComponentsHeading", "Components"},
    {"WelcomeHelpComponents", "The selections on this screen determine which configuration options will be presented.  All of the components are initially selected.  If you do not want to configure a component, click on the checkbox to deselect that component.  At least one component must be selected."},

    // GENERAL Help Label
    {"GenericHelpLabel", "Help for"},

    // ADMIN DN PANEL ITEM
    {"AdminDNTitle", "Administrator Configuration"},
    {"AdminDNLabel", "Administrator DN:"},
    {"AdminDNDirections1", "Enter a new directory administrator Distinguished Name and password for host"},
    {"AdminDNDirections2", "All fields are required."},
    {"AdminDNPasswordLabel1", "Administrator Password:"},
    {"AdminDNPasswordLabel2", "Confirm Password:"},
    {"AdminDNHelp1", "The current Administrator Distinguished Name (DN) is prefilled in the field.  If the Administrator DN has not been defined, the default of 'cn=root' is prefilled.  Enter the password twice."},
    {"AdminDNHelp2", "You can specify a new directory administrator DN, but you should be familiar with the concept and format of Distinguished Names before entering data in this field."},
    {"AdminDNHelp3", "Example:"},
    {"AdminDNHelp4", "The password should be an alphanumeric string and will not display when entered."},
    {"AdminDNHelp5", "The confirmation password should be identical to the first password, including case.  'ABC' does NOT match 'abc'."},
    {"AdminDNHelp6", "All fields are required."},

    // DB2 CONFIGURATION OPTION PANEL ITEM
    {"DB2ConfigChoiceTitle", "Database Configuration: New or Existing Database"},
    {"DB2ConfigChoiceDirections1", "The directory data is stored in a DB2 database.  You can use either the default LDAP DB2 database for the directory server or configure the directory server to use an existing database of your own."},
    {"DB2ConfigChoiceDirections2", "If a database is currently configured, all existing data will be inaccessible after reconfiguration.   If you wish to save any existing data use the db2ldif utility to export database entries to an LDIF file."},
    {"DB2ConfigChoiceConfiged", "A database is currently configured."},
    {"DB2ConfigChoiceNotConfiged", "No database is currently configured."},
    {"DB2ConfigChoiceRadioLabel1", "Create a default LDAPDB2 database"},
    {"DB2ConfigChoiceRadioLabel2", "Use my own DB2 database"},
    {"DB2ConfigChoiceHelp1", "You can choose either to create a new default LDAPDB2 database or to use an existing DB2 database of your own."},
    {"DB2ConfigChoiceHelp2", "If you decide to use your existing database, you can save the existing data by using the db2ldif command."},
    {"DB2ConfigChoiceHelp3", "<b>db2ldif -o</b> output_file <b>[-s</b> subtree<b>]</b>"},
    {"DB2ConfigChoiceHelp4", "For additional information on this command, refer to the <b>Server</b> <b>Administration</b> online help :under <b>Command Line Utilities</b>."},

    // DB2 CREATE CHOICE PANEL
    {"DB2CreateChoiceTitle", "Database Configuration: Choose Character Set"},
    {"DB2CreateChoiceDirections", "The default DB2 database may be created in the local codepage, or in a universal character set (UTF-8).  If you anticipate storing data from multiple character sets in your directory, you may wish to use the UTF-8 option.  Refer to the Installation and Configuration Guide for additional information."},
    {"DB2CreateChoiceRadioLabel1", "Create a Universal DB2 database (UTF-8)"},
    {"DB2CreateChoiceRadioLabel2", "Create a local codepage DB2 database"},
    {"DB2CreateChoiceCheckBoxLabel", "Create a database for Change Log support"},
    {"DB2CreateChoiceHelp1", "Selecting <b>Create a Universal DB2 database (UTF-8)</b> results in the ability to store any UTF-8 character data in the directory. LDAP clients running anywhere in the world (in any UTF-8 supported language) can access and search the directory.  In many cases, however, the client may have limited ability to properly display the results retrieved from the directory in a particular language or character set.  For more information, refer to the <b>Server</b> <b>Administration</b> online help."},
    {"DB2CreateChoiceHelp2", "Selecting <b>Create a local codepage DB2 database</b> creates the database in the local code page.  This will enable LDAP applications and users to get search results as expected for the native language. "},
    {"DB2CreateChoiceHelp3", "Selecting <b>Create a database for Change Log support</b> will cause a second database (called the Change Log) to also be configured. This database will be used by the Directory to record a log of changes made to the main Directory database."},

    // DB2 SPECIFY DATABASE PANEL ITEM
    {"DB2SpecifyTitle", "Database Configuration: Specify Existing Database"},
    {"DB2SpecifyDirections", "Please specify the existing DB2 database for the directory server to use. The directory server also requires database system administrator authority for the DB2 database. Please also specify the database system administrator ID and password."},
    {"DB2SpecifyInstanceLabel", "Database instance"},
    {"DB2SpecifyNameLabel", "Database name"},
    {"DB2SpecifyAdminLabel", "Database administrator"},
    {"DB2SpecifyPasswordLabel", "Database administrator password"},
    {"DB2SpecifyHelp", "You have chosen to use an existing DB2 database.  You will need to supply the information in each of the fields on this screen.  Refer to DB2 documentation for information on creating DB2 databases."},

    // DB2 SPECIFY LOCATION PANEL ITEM
    {"DB2LocationDirectionsTitle", "Database Configuration: Specify Database Location"},
    {"DB2LocationDirections1", "Your IBM Directory Server database will be created in the location you specify.  For the database to be created successfully, there must be at least 80 megabytes of free space available."},
    {"DB2LocationDirections2", "You should also have additional disk space to accommodate the growth of the database as entries are added."},
    {"DB2LocationBrowseButtonLabel", "Browse..."},
    {"DB2LocationLabel", "DB2 Location:"},
    {"DB2LocationHelp", "Select the drive where you want the database to be located.  Remember that you must have at least 80 megabytes of space available for the initial database plus additional space to allow for future growth.  Also, you will need additional hard disk space if you selected configuration of a Change Log database."},
    {"badDBlocNT", "The drive is not valid."},
    {"badDBlocUNIX", "The directory is not available, or can not be created."},
    {"BadLocationTitle", "Invalid DB2 Location"},

    // WEBSERVER CHOICE PANEL ITEM
    {"WebServerChoiceTitle", "Web Server Configuration: Specify Web Server"},
    {"WebServerChoiceDirections1", "Select the web server to configure for directory server administration.  This web server must already be installed."},
    {"WebServerChoiceDirections2", "Web server:"},
    {"WebServerChoiceHelp1", "Select a web server to configure for directory server administration.  The following web servers are supported"},
    {"WebServerChoiceHelp2", "For the Lotus, iPlanet (Netscape), Apache, and IBM HTTP servers, the full pathname of the web server configuration file must also be provided."},

    // WEBSERVER FILE PANEL ITEM
    {"WebServerFileTitle", "Web Server Configuration: Specify Configuration File"},
    {"IBMHTTPWebServerLabel", "IBM HTTP"},
    {"NetscapeWebServerLabel", "iPlanet (Netscape)"},
    {"DominoWebServerLabel", "Lotus Domino"},
    {"ApacheWebServerLabel", "Apache"},
    {"MicrosoftIISWebServerLabel", "Microsoft Internet Information Server"},
    {"WebServerConfigDirections", "Enter the full pathname of the web server configuration file.  This file will be configured for directory server administration."},
    {"WebServerConfigHelp1", "Enter the web server configuration file that is to be updated with directory information."},
    {"WebServerConfigHelp2", "Press the 'Next' button to accept the default value.  Press the 'Browse' button to select a different file, or enter the full file pathname in the entry field."},
    {"WebServerConfigHelp3", "This file must already exist."},
    {"ApacheTextFieldLabel", "Apache web server configuration file:"},
    {"DominoTextFieldLabel", "Lotus Domino configuration file:"},
    {"IBMHTTPTextFieldLabel", "IBM HTTP web server configuration file:"},
    {"NetscapeTextFieldLabel", "iPlanet (Netscape) web server configuration file:"},

    // default host name
    {"defaulthostname", "fully qualified hostname"},

    // CONFIGURATION SUMMARY PANEL ITEM
    {"ConfigurationSummaryTitle", "Configuration Summary"},
    {"ConfigurationSummaryHeading", "IBM Directory Server Configuration Summary"},
    {"ConfigurationSummaryDirections1", "Press 'Configure' to begin configuration."},
    {"ConfigurationSummaryDirections2", "Press 'Back' to go back and change values."},
    {"ConfigSummaryHelp1", "The current selections are presented on this screen for verification.  This is the last step before configuration begins."},
    {"ConfigSummaryHelp2", "Press one of the following buttons on this screen:"},
    {"StartOverButtonHelp", "Press 'Start Over' to review your selections in sequence starting at the initial directory configuration screen.  You can make changes to any of your selections as you proceed through the configuration utility screens."},
    {"BackButtonHelp", "Press the 'Back' button to return to previous screens to change selections."},
    {"ConfigButtonHelp", "If the displayed selections are correct press the 'Configure' button to start the configuration process."},
    {"CancelButtonHelp", "Press 'Cancel' to discard all changes and exit the directory configuration program."},

    // configuration summary strings
    {"LDAPConfigTrueSummary", "The directory will be configured for administrator DN:"},
    {"LDAPConfigFalseSummary", "Configuration of the directory administrator DN and password was not requested."},

    {"DB2ConfigFalseSummary", "DB2 configuration was not requested."},
    {"DB2UTF8Summary", "DB2 (UTF-8) configuration requested for:"},
    {"DB2LocalSummary", "DB2 (default) configuration requested for:"},
    {"DB2ExistingSummary", "DB2 (existing) configuration requested for:"},
    {"DB2DriveSummary", "Local Drive:"},
    {"DB2InstanceSummary", "DB2 Instance:"},
    {"DB2NameSummary", "DB2 Database:"},
    {"DB2AdminSummary", "DB2 Admin ID:"},

    {"DB2ChangeLogTrueSummary", "The Change Log database will be created."},
    {"DB2ChangeLogFalseSummary", "The Change Log database will not be created."},

    {"WebServerConfigFalseSummary", "Web server configuration was not requested."},
    {"WebServerTypeSummary", "Web server to configure:"},
    {"WebServerFilePathSummary", "Configuration file to update:"},
    {"WebServerFileUnknownStatus", "Error: The web server configuration file does not exist or is not readable or writeable."},
    {"WebServerFileHalfConfigStatus", "Note: This web server currently has a partial LDAP configuration."},
    {"WebServerFileFullConfigStatus", "Note: This web server currently has a full LDAP configuration."},
    {"WebServerFileNoConfigStatus", "Note: This web server currently has no LDAP configuration items."},

    // CONFIGURATION COMMAND/PROGRESS PANEL
    {"ConfigurationProgressBar", "Configuring IBM Directory Server..."},

    // CONFIGURATION RESULTS PANEL
    {"FinalPanelTitle", "IBM Directory Server Configuration Results"},
    {"FinalPanelErrorHeading", "Directory configuration completed with errors."},
    {"FinalPanelSuccessHeading", "Directory configuration completed without errors."},
    {"FinalPanelDirections1", "The web server must be restarted for changes to take effect.  Use the following URL to access Server Administration:"},
    {"FinalPanelDirections2", "NOTE: LDAP web server configuration was not requested.  LDAP web server configuration must be completed to access Server Administration."},
    {"FinalPanelAdminLine", "Admin DN update:"},
    {"FinalPanelDB2Line", "DB2 configuration:"},
    {"FinalPanelChangeLogLine", "Change Log configuration:"},
    {"FinalPanelWebServerLine", "Web server update:"},
    {"FinalPanelNotSelected", "Not selected"},
    {"FinalPanelError", "Error. Result code is"},
    {"FinalPanelSuccess", "Success"},
    {"FinalPanelHelp1", "This screen summarizes the results of the configuration process."},
    {"FinalPanelHelp2", "Press the 'Start Over' button to review your selections in sequence starting at the initial LDAP configuration screen.  You can make corrections to any of your selections as you proceed through the configuration utility screens."},

    // EXIT PANEL
    {"ExitPanelDirections1", "This will exit the IBM Directory Server Configuration program without making any changes.  All selections will be lost."},
    {"ExitPanelDirections2", "Press 'Back' to return to the previous panel."},
    {"ExitPanelDirections3", "Press 'Exit' to cancel configuration."},

    // ERROR MESSAGES
    {"DB2SpecifyWarning1", "A field entry was left blank."},
    {"DB2SpecifyWarning2", "All fields must be filled in before continuing."},

    {"WebServerWarning1", "The file specified could not be found."},
    {"WebServerWarning2", "File name:"},
    {"WebServerWarning3", "Enter the name of an existing file."},
    {"WebServerWarning4", "Use the 'Browse' button to locate the proper file."},

    {"ProgressWarning", "The 'Cancel' button only closes this window."},

    {"NoConfigWarningTitle", "No Components Selected"},
    {"NoConfigWarning1", "No components have been selected for configuration. "},
    {"NoConfigWarning2", "Choose at least one component to configure or cancel the configuration."},

    // UNEXPECTED ERROR MESSAGE
    {"UnexpectedError", "Unexpected Error in Program"},
    {"NotEnoughSpaceDB2", " The specified file system '%s' does not have 80 MB of free space."},
    {"CantDropDB", " Unable to drop the directory DB2 database."},
  }; // end of contents

  /**
   * Returns the text for key from this bundle, looking in parent bundles as well, and never lets a
   * missing key escape as an exception. For example, string("OkButton") yields "OK", while
   * string("NoSuchKey") reports the key and yields "<missing string>". A null key is not caught
   * here and still fails inside getString. A found value is cast to String by getString, which
   * succeeds for every value in the table above.
   */
  public String string(String key) {
    // Only MissingResourceException is handled below, so any other failure from the lookup still
    // reaches the caller.
    try {
      // getString searches this bundle's table first and then any parent bundle, and throws
      // MissingResourceException only when no bundle in that chain has the key.
      return getString(key);
    } // end of try
    catch (MissingResourceException e) {
      // The message quotes the exact key that failed, so a misspelled or differently capitalised
      // key can be matched against the table above.
      CommandLineWriter.stderrln("*** ERROR LOADING NLS STRING WITH KEY \"" + key + "\".");
      // A fixed placeholder keeps the wizard running and shows the gap on screen instead of an
      // empty label. Callers cannot tell it apart from real text except by comparing against this
      // exact string.
      return "<missing string>";
    } // end of catch
  }

}//EOF
