/*
 * Supplies the German (Germany) text for a step-by-step configuration wizard: the window title,
 * button labels, panel directions, help paragraphs, summary lines, warnings and error messages,
 * each looked up by a fixed string key. The static contents table holds the key/value pairs.
 * getContents hands that table to ListResourceBundle, which builds its key lookup from it. string
 * wraps the inherited getString so that a missing key yields a visible placeholder instead of an
 * exception. The class name ends in _de_DE, so ResourceBundle.getBundle can select it by naming
 * convention for a German language, Germany country locale.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * Extending ListResourceBundle means getContents is the only member that must be supplied; the
 * inherited getObject, getString and getKeys all work from the array it returns. Key lookups are
 * case-sensitive, so "okbutton" does not find the "OkButton" row. A key absent here is searched in
 * the parent bundle, if ResourceBundle.getBundle linked one, before MissingResourceException is
 * thrown. When keys are added or renamed, sibling bundles for other locales need the same key
 * spelling, because the keys, not the values, are what string and getString match on.
 */
public class LDAPGuideResourceBundle_de_DE extends ListResourceBundle {
  /**
   * ListResourceBundle calls this to build its key-to-value table. Each row must be a two-element
   * array whose first element is a String key. A row with a null key or null value makes that
   * build fail with NullPointerException. Because contents is a static final field set during
   * class initialization, the array is complete before any instance exists. The first lookup
   * therefore already sees every pair in it. If a key appeared in two rows, the resulting map
   * would keep only one of the two values.
   */
  public Object[][] getContents() {
    // Returns the static table itself, so every instance of this class reads one shared array. The
    // inherited getKeys reports the first element of each row, plus any parent keys. For example,
    // the row {"OkButton", "OK"} makes getString("OkButton") return "OK". Some values carry
    // leading or trailing spaces, such as the window title ending in a space or the disk-space
    // message starting with one. These come back unchanged, so a caller that concatenates them
    // gets that spacing without adding its own.
    return contents;
  }

  static final Object[][] contents = {
      {"LDAPFrameTitle", "Konfiguration von IBM Directory Server "}, //$NON-NLS-1$ //$NON-NLS-2$
      {"NLSLookUpException", "AUSNAHME - Beim Laden der folgenden NLSResourceLoader-Zeichenfolge"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ConfigurationMissing", "FEHLER - Der folgende Konfigurationseintrag existiert nicht:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ImageMissing", "Fehler - Folgendes Bild kann nicht geladen werden:"}, //$NON-NLS-1$ //$NON-NLS-2$

      //Labels for Buttons
      {"HelpButton", "Hilfe"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"StartOverButton", "\u00dcberpr\u00fcfen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"BackButton", "Zur\u00fcck"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"NextButton", "Weiter"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ConfigureButton", "Konfigurieren"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"CancelButton", "Abbrechen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"OkButton", "OK"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ExitButton", "Beenden"}, //$NON-NLS-1$ //$NON-NLS-2$

      //Error and Exception Messages
      {"PasswordError1", "Die Kennw\u00f6rter stimmen nicht \u00fcberein."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PasswordError2", "Das zur Best\u00e4tigung eingegebene Kennwort muss mit dem zuerst eingegebenen Kennwort \u00fcbereinstimmen."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"PasswordException", "Zwei Kennwortfelder stimmen nicht \u00fcberein oder sind leer."}, //$NON-NLS-1$ //$NON-NLS-2$

      //Welcome panel strings
      {"WelcomeTitle", "Willkommen beim Konfigurationsdienstprogramm von IBM Directory Server"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WelcomeMessage", "Dieser Assistent hilft Ihnen bei der Konfiguration von IBM Directory Server f\u00fcr den Host"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"SelectConfigureMessage", "W\u00e4hlen Sie die zu konfigurierenden Komponenten aus:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"SlapdCheckBoxLabel", "Administratornamen und -kennwort f\u00fcr das Verzeichnis festlegen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WelcomeSlapdHelp", "Bei Auswahl dieser Option k\u00f6nnen der definierte Name (DN) und das Kennwort f\u00fcr den Verzeichnisadministrator definiert oder zur\u00fcckgesetzt werden."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CheckBoxLabel", "DB2-Datenbank f\u00fcr das Verzeichnis erstellen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WelcomeDB2Help", "Bei Auswahl dieser Option kann die Verzeichnisdatenbank konfiguriert werden oder, falls dieses Konfigurationsdienstprogramm bereits eine Verzeichnisdatenbank gefunden hat, rekonfiguriert werden."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerCheckBoxLabel", "Webserver f\u00fcr die Verwaltung des Verzeichnisservers konfigurieren"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WelcomeWebServerHelp", "Bei Auswahl dieser Option kann ein vorhandener Webserver so ge\u00e4ndert werden, dass er die Komponente Verwaltung von IBM Directory Server unterst\u00fctzt."}, //$NON-NLS-1$ //$NON-NLS-2$

      {"WelcomeHelpComponentsHeading", "Komponenten"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WelcomeHelpComponents", "Die in dieser Anzeige ausgew\u00e4hlten Komponenten legen fest, welche Konfigurationsoptionen angezeigt werden. Urspr\u00fcnglich sind alle Komponenten ausgew\u00e4hlt. Soll eine Komponente nicht konfiguriert werden, klicken Sie auf das zugeh\u00f6rige Markierungsfeld, um sie abzuw\u00e4hlen. Mindestens eine Komponente muss ausgew\u00e4hlt werden."}, //$NON-NLS-1$ //$NON-NLS-2$

      //  Admin Panel Strings
      {"AdminDNTitle", "Administratorkonfiguration"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNLabel", "Administrator-DN:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"GenericHelpLabel", "Hilfe f\u00fcr"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNDirections1", "Geben Sie einen neuen DN ein und ein neues Kennwort f\u00fcr den Verzeichnisadministrator des Hosts"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNDirections2", "Alle Felder m\u00fcssen ausgef\u00fcllt werden."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNPasswordLabel1", "Administratorkennwort:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNPasswordLabel2", "Kennwort best\u00e4tigen:"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"AdminDNHelp1", "Der aktuelle definierte Name (DN) des Administrators ist bereits im Feld enthalten. Wurde der Administrator-DN nicht definiert, wird im Feld der Standardwert 'cn=root' angezeigt. Geben Sie das Kennwort zweimal ein."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNHelp2", "Sie k\u00f6nnen einen neuen DN f\u00fcr den Verzeichnisadministrator angeben. Allerdings sollten Sie vertraut sein mit dem Prinzip und Format definierter Namen (DN), bevor Sie Daten in diesem Feld eingeben."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNHelp3", "Beispiel:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNHelp4", "Als Kennwort sollten alphanumerische Zeichen eingegeben werden. Die Zeichen werden bei der Eingabe nicht angezeigt."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNHelp5", "Das zur Best\u00e4tigung eingegebene Kennwort muss mit dem zuerst eingegebenen Kennwort \u00fcbereinstimmen, auch bez\u00fcglich der Gro\u00df-/Kleinschreibung. 'ABC' stimmt NICHT mit 'abc' \u00fcberein."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"AdminDNHelp6", "Alle Felder m\u00fcssen ausgef\u00fcllt werden."}, //$NON-NLS-1$ //$NON-NLS-2$

      //DB2ConfigChoice Strings
      {"DB2ConfigChoiceTitle", "Datenbankkonfiguration: Neue oder vorhandene Datenbank"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceDirections1", "Die Verzeichnisdaten werden in einer DB2-Datenbank gespeichert. Sie k\u00f6nnen entweder die LDAP-DB2-Standarddatenbank f\u00fcr den Verzeichnisserver verwenden oder den Verzeichnisserver f\u00fcr die Verwendung einer Ihrer eigenen vorhandenen Datenbanken konfigurieren."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceDirections2", "Wird eine Datenbank konfiguriert, geht der Zugriff auf alle vorhandenen Daten verloren.  Sollen vorhandene Daten gesichert werden, exportieren Sie die Datenbankeintr\u00e4ge mit dem Dienstprogramm db2ldif in eine LDIF-Datei."}, //$NON-NLS-1$ //$NON-NLS-2$

      {"DB2ConfigChoiceConfiged", "Eine Datenbank ist derzeit konfiguriert."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceNotConfiged", "Derzeit ist keine Datenbank konfiguriert."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceRadioLabel1", "LDAPDB2-Standarddatenbank erstellen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceRadioLabel2", "Eigene DB2-Datenbank verwenden"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceHelp1", "Sie k\u00f6nnen entweder eine neue LDAPDB2-Standarddatenbank erstellen oder eine eigene vorhandene DB2-Datenbank verwenden."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceHelp2", "Wenn Sie Ihre eigene vorhandene Datenbank verwenden, k\u00f6nnen Sie die vorhandenen Daten mit dem Befehl db2ldif speichern."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceHelp3", "<b>db2ldif -o</b> Ausgabedatei <b>[-s</b> Unterverzeichnisstruktur<b>]</b>"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigChoiceHelp4", "Zus\u00e4tzliche Informationen zu diesem Befehl finden Sie in der Onlinehilfe zur <b>Serververwaltung</b> <b></b> unter <b>Befehlszeilendienstprogramme</b>."}, //$NON-NLS-1$ //$NON-NLS-2$

      //DB2CreateChoice Strings
      {"DB2CreateChoiceTitle", "Datenbankkonfiguration: Zeichensatz ausw\u00e4hlen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CreateChoiceDirections", "Die DB2-Standarddatenbank kann in der lokalen Codepage erstellt werden oder im Universalzeichensatz (UTF-8). Sollen voraussichtlich Daten unterschiedlicher Zeichens\u00e4tze im Verzeichnis gespeichert werden, sollte UTF-8 verwendet werden. Zus\u00e4tzliche Informationen finden Sie im Installations- und Konfigurationshandbuch."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CreateChoiceRadioLabel1", "DB2-Datenbank im Universalzeichensatz erstellen (UTF-8)"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CreateChoiceRadioLabel2", "DB2-Datenbank in der lokalen Codepage erstellen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CreateChoiceCheckBoxLabel", "Datenbank zur Unterst\u00fctzung des \u00c4nderungsprotokolls erstellen"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CreateChoiceHelp1", "Bei Auswahl von <b>DB2-Datenbank im Universalzeichensatz erstellen (UTF-8)</b> k\u00f6nnen Daten im UTF-8-Zeichensatz im Verzeichnis gespeichert werden. LDAP-Clients \u00fcberall auf der Welt (in einer beliebigen UTF-8-Sprache) k\u00f6nnen auf das Verzeichnis zugreifen und darin suchen. In vielen F\u00e4llen ist der Client jedoch nur begrenzt in der Lage, die aus einem Verzeichnis abgerufenen Daten in einer bestimmten Sprache oder in einem bestimmten Zeichensatz richtig anzuzeigen. Weitere Informationen finden Sie in der Onlinehilfe zur <b>Serververwaltung</b><b></b>."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CreateChoiceHelp2", "Bei Auswahl von <b>DB2-Datenbank in der lokalen Codepage erstellen</b> wird die Datenbank in der lokalen Codepage erstellt. In diesem Fall erhalten die LDAP-Anwendungen und Benutzer die Suchergebnisse in ihrer Landessprache. "}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2CreateChoiceHelp3", "Bei Auswahl von <b>Datenbank zur Unterst\u00fctzung des \u00c4nderungsprotokolls erstellen</b> wird eine zweite Datenbank (\u00c4nderungsprotokoll genannt) konfiguriert. Diese Datenbank wird von Directory dazu verwendet, ein Protokoll mit den \u00c4nderungen an der Directory-Hauptdatenbank aufzuzeichnen."}, //$NON-NLS-1$ //$NON-NLS-2$

      //DB2SpecifyChoice Strings
      {"DB2SpecifyTitle", "Datenbankkonfiguration: Vorhandene Datenbank angeben"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2SpecifyDirections", "Geben Sie die vorhandene DB2-Datenbank an, die der Verzeichnisserver verwenden soll. Der Verzeichnisserver ben\u00f6tigt f\u00fcr die DB2-Datenbank au\u00dferdem die Berechtigung als Datenbankadministrator. Geben Sie au\u00dferdem die ID und das Kennwort des Datenbankadministrators an."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2SpecifyInstanceLabel", "Datenbankexemplar"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2SpecifyNameLabel", "Datenbankname"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2SpecifyAdminLabel", "Datenbankadministrator"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2SpecifyPasswordLabel", "Kennwort des Datenbankadministrators"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"DB2SpecifyHelp", "Eine vorhandene eigene DB2-Datenbank soll verwendet werden. Sie m\u00fcssen in allen Feldern dieser Anzeige die erforderlichen Informationen angeben. Informationen zum Erstellen einer DB2-Datenbank finden Sie in der Dokumentation von DB2."}, //$NON-NLS-1$ //$NON-NLS-2$

      //DB2LocationDirections strings
      {"DB2LocationDirectionsTitle", "Datenbankkonfiguration: Position der Datenbank angeben"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2LocationDirections1", "Die Datenbank von IBM Directory Server wird an der Position erstellt, die Sie festlegen. Damit die Datenbank erfolgreich erstellt wird, m\u00fcssen mindestens 80 Megabyte freier Speicherbereich vorhanden sein."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2LocationDirections2", "Au\u00dferdem muss zus\u00e4tzlicher Plattenspeicherplatz verf\u00fcgbar sein, wenn die Datenbank durch das Hinzuf\u00fcgen von Eintr\u00e4gen gr\u00f6\u00dfer wird."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2LocationBrowseButtonLabel", "Durchsuchen..."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2LocationLabel", "Position f\u00fcr DB2:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2LocationHelp", "W\u00e4hlen Sie das Laufwerk f\u00fcr die Datenbank aus. F\u00fcr die Anfangsdatenbank sind mindestens 80 MB freier Speicher erforderlich plus zus\u00e4tzlicher Speicherbereich, wenn die Datenbank gr\u00f6\u00dfer wird. Au\u00dferdem ist weiterer Plattenspeicherplatz erforderlich, wenn Sie eine Datenbank f\u00fcr das \u00c4nderungsprotokoll konfigurieren m\u00f6chten."}, //$NON-NLS-1$ //$NON-NLS-2$

      {"badDBlocNT", "Das Laufwerk ist nicht g\u00fcltig."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"badDBlocUNIX", "Das Verzeichnis ist nicht verf\u00fcgbar oder kann nicht erstellt werden."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"BadLocationTitle", "Ung\u00fcltige Position f\u00fcr DB2"}, //$NON-NLS-1$ //$NON-NLS-2$

      //Web Server Configuration Choice
      {"WebServerChoiceTitle", "Konfiguration des Webservers: Webserver angeben"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerChoiceDirections1", "W\u00e4hlen Sie den Webserver aus, der f\u00fcr die Verwaltung des Verzeichnisservers konfiguriert werden soll. Dieser Webserver muss bereits installiert sein."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerChoiceDirections2", "Webserver:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerChoiceHelp1", "W\u00e4hlen Sie einen Webserver aus, der f\u00fcr die Verwaltung des Verzeichnisservers konfiguriert werden soll. Folgende Webserver werden unterst\u00fctzt:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerChoiceHelp2", "F\u00fcr die Servertypen Lotus, iPlanet (Netscape), Apache und IBM HTTP muss au\u00dferdem der vollst\u00e4ndige Pfadname der Konfigurationsdatei des Webservers angegeben werden."}, //$NON-NLS-1$ //$NON-NLS-2$

      //Web Server Configuration File
      {"WebServerFileTitle", "Konfiguration des Webservers: Konfigurationsdatei angeben"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"IBMHTTPWebServerLabel", "IBM HTTP"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"NetscapeWebServerLabel", "iPlanet (Netscape)"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"DominoWebServerLabel", "Lotus Domino"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ApacheWebServerLabel", "Apache"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"MicrosoftIISWebServerLabel", "Microsoft Internet Information Server"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"WebServerConfigDirections", "Geben Sie den vollst\u00e4ndigen Pfadnamen der Konfigurationsdatei des Webservers ein. Diese Datei wird f\u00fcr die Verwaltung des Verzeichnisservers konfiguriert."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerConfigHelp1", "Geben Sie die Konfigurationsdatei des Webservers ein, die mit Verzeichnisinformationen aktualisiert werden soll."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerConfigHelp2", "Klicken Sie auf 'Weiter', um den Standardwert zu akzeptieren. Klicken Sie auf 'Durchsuchen', um eine andere Datei auszuw\u00e4hlen, oder geben Sie im Eingabefeld den vollst\u00e4ndigen Pfadnamen der Datei an."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerConfigHelp3", "Die Datei muss bereits vorhanden sein."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ApacheTextFieldLabel", "Konfigurationsdatei f\u00fcr Apache-Webserver:"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"DominoTextFieldLabel", "Konfigurationsdatei f\u00fcr Lotus Domino:"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"IBMHTTPTextFieldLabel", "Konfigurationsdatei f\u00fcr IBM HTTP-Webserver:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"NetscapeTextFieldLabel", "Konfigurationsdatei des Webservers iPlanet (Netscape):"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"defaulthostname", "vollst\u00e4ndig qualifizierter Hostname"}, //$NON-NLS-1$ //$NON-NLS-2$

      //Configuration Summary Panel
      {"ConfigurationSummaryTitle", "\u00dcbersicht \u00fcber die Konfiguration"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ConfigurationSummaryHeading", "\u00dcbersicht \u00fcber die Konfiguration von IBM Directory Server"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ConfigurationSummaryDirections1", "W\u00e4hlen Sie 'Konfigurieren' aus, um die Konfiguration zu starten."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ConfigurationSummaryDirections2", "W\u00e4hlen Sie 'Zur\u00fcck' aus, um einen Schritt zur\u00fcckzugehen und Werte zu \u00e4ndern."}, //$NON-NLS-1$ //$NON-NLS-2$

      {"ConfigSummaryHelp1", "Die momentan ausgew\u00e4hlten Einstellungen werden in dieser Anzeige zur \u00dcberpr\u00fcfung angezeigt. Dies ist der letzte Schritt vor Beginn der Konfiguration."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ConfigSummaryHelp2", "Klicken Sie auf einen der folgenden Kn\u00f6pfe in der Anzeige:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"StartOverButtonHelp", "Klicken Sie auf '\u00dcberpr\u00fcfen', um alle ausgew\u00e4hlten Einstellungen beginnend mit der Anfangsanzeige der Directory-Konfiguration zu \u00fcberpr\u00fcfen. W\u00e4hrend Sie die Anzeigen des Konfigurationsdienstprogramms \u00fcberpr\u00fcfen, k\u00f6nnen Sie Ihre Einstellungen \u00e4ndern."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"BackButtonHelp", "Klicken Sie auf 'Zur\u00fcck', um zu der vorherigen Anzeige zur\u00fcckzukehren, wenn Sie Einstellungen \u00e4ndern m\u00f6chten."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ConfigButtonHelp", "Sind die angezeigten Einstellungen richtig, dann klicken Sie auf 'Konfigurieren', um den Konfigurationsprozess zu starten."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"CancelButtonHelp", "Klicken Sie auf 'Abbrechen', um alle \u00c4nderungen zu l\u00f6schen und das Konfigurationsprogramm f\u00fcr IBM Directory zu verlassen."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"LDAPConfigTrueSummary", "Das Verzeichnis wird f\u00fcr folgenden Administrator-DN konfiguriert:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"LDAPConfigFalseSummary", "Die Konfiguration eines DN und Kennworts f\u00fcr den Verzeichnisadministrator wurde nicht angefordert."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ConfigFalseSummary", "Eine DB2-Konfiguration wurde nicht angefordert."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2UTF8Summary", "Eine DB2-Konfiguration (UTF-8) wurde angefordert f\u00fcr:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2LocalSummary", "Eine DB2-Konfiguration (Standard) wurde angefordert f\u00fcr:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ExistingSummary", "Eine DB2-Konfiguration (vorhandene) wurde angefordert f\u00fcr:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2DriveSummary", "Lokales Laufwerk:"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"DB2InstanceSummary", "DB2-Datenbankexemplar:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2NameSummary", "DB2-Datenbank:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2AdminSummary", "DB2-Administrator-ID:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ChangeLogTrueSummary", "Die Datenbank f\u00fcr das \u00c4nderungsprotokoll wird erstellt."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2ChangeLogFalseSummary", "Die Datenbank f\u00fcr das \u00c4nderungsprotokoll wird nicht erstellt."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerConfigFalseSummary", "Es wurde keine Webserver-Konfiguration angefordert."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerTypeSummary", "Zu konfigurierender Webserver:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerFilePathSummary", "Zu aktualisierende Konfigurationsdatei:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerFileUnknownStatus", "Fehler: Die Konfigurationsdatei des Webservers ist nicht vorhanden, kann nicht gelesen oder nicht ge\u00e4ndert werden."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerFileHalfConfigStatus", "Anmerkung: Dieser Webserver verf\u00fcgt derzeit \u00fcber eine partielle LDAP-Konfiguration."}, //$NON-NLS-1$ //$NON-NLS-2$

      {"WebServerFileFullConfigStatus", "Anmerkung: Dieser Webserver verf\u00fcgt derzeit \u00fcber eine vollst\u00e4ndige LDAP-Konfiguration."}, //$NON-NLS-1$ //$NON-NLS-2$

      {"WebServerFileNoConfigStatus", "Anmerkung: Dieser Webserver verf\u00fcgt derzeit \u00fcber keine LDAP-Konfigurationseintr\u00e4ge."}, //$NON-NLS-1$ //$NON-NLS-2$

      //Configuration Progress Bar Title
      {"ConfigurationProgressBar", "IBM Directory Server wird konfiguriert..."}, //$NON-NLS-1$ //$NON-NLS-2$

      //Final Panel
      {"FinalPanelTitle", "Ergebnisse der Konfiguration von IBM Directory Server"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelErrorHeading", "Die Verzeichniskonfiguration wurde mit Fehlern abgeschlossen."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelSuccessHeading", "Die Verzeichniskonfiguration wurde fehlerfrei abgeschlossen."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelDirections1", "Damit die \u00c4nderungen wirksam werden, muss der Webserver erneut gestartet werden. Rufen Sie die Serververwaltung \u00fcber folgenden URL auf:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelDirections2", "ANMERKUNG: Es wurde keine Konfiguration des LDAP-Webservers angefordert. F\u00fcr den Zugriff auf die Serververwaltung ist die Konfiguration des LDAP-Webservers erforderlich."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelAdminLine", "Aktualisierung des Administrator-DN:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelDB2Line", "DB2-Konfiguration:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelChangeLogLine", "Konfiguration des \u00c4nderungsprotokolls:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelWebServerLine", "Aktualisierung des Webservers:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelNotSelected", "Nicht ausgew\u00e4hlt"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelError", "Fehler. Ergebniscode:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelSuccess", "Erfolgreich"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"FinalPanelHelp1", "Diese Anzeige enth\u00e4lt eine Zusammenfassung der Ergebnisse des Konfigurationsprozesses."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"FinalPanelHelp2", "Klicken Sie auf '\u00dcberpr\u00fcfen', um alle ausgew\u00e4hlten Einstellungen beginnend mit der Anfangsanzeige der LDAP-Konfiguration zu \u00fcberpr\u00fcfen. W\u00e4hrend Sie die Anzeigen des Konfigurationsdienstprogramms \u00fcberpr\u00fcfen, k\u00f6nnen Sie Ihre Einstellungen \u00e4ndern."}, //$NON-NLS-1$ //$NON-NLS-2$

      //Exit Panel Directions
      {"ExitPanelDirections1", "Hiermit wird das Konfigurationsprogramm von IBM Directory Server ohne \u00c4nderungen verlassen. Alle ausgew\u00e4hlten Einstellungen gehen verloren."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ExitPanelDirections2", "W\u00e4hlen Sie 'Zur\u00fcck' aus, um zur vorherigen Anzeige zur\u00fcckzukehren."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"ExitPanelDirections3", "W\u00e4hlen Sie 'Beenden' aus, um die Konfiguration abzubrechen."}, //$NON-NLS-1$ //$NON-NLS-2$

      //DB2Specify Warnings
      {"DB2SpecifyWarning1", "Ein Feld wurde leer gelassen."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"DB2SpecifyWarning2", "Damit Sie fortfahren k\u00f6nnen, m\u00fcssen Sie alle Felder ausf\u00fcllen."}, //$NON-NLS-1$ //$NON-NLS-2$

      //WebServerConfig Warnings
      {"WebServerWarning1", "Die angegebene Datei ist nicht vorhanden."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerWarning2", "Dateiname:"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerWarning3", "Geben Sie den Namen einer vorhandenen Datei ein."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"WebServerWarning4", "Klicken Sie auf 'Durchsuchen', um die richtige Datei auszuw\u00e4hlen."}, //$NON-NLS-1$ //$NON-NLS-2$

      //Progress Warning
      {"ProgressWarning", "Mit 'Abbrechen' wird nur dieses Fenster geschlossen."}, //$NON-NLS-1$ //$NON-NLS-2$

      //NoConfig Warning
      {"NoConfigWarningTitle", "Keine Komponenten ausgew\u00e4hlt"}, //$NON-NLS-1$ //$NON-NLS-2$
      {"NoConfigWarning1", "Es wurden keine Komponenten f\u00fcr die Konfiguration ausgew\u00e4hlt. "}, //$NON-NLS-1$ //$NON-NLS-2$
      {"NoConfigWarning2", "W\u00e4hlen Sie mindestens eine Komponente f\u00fcr die Konfiguration aus oder verlassen Sie das Konfigurationsprogramm."}, //$NON-NLS-1$ //$NON-NLS-2$

      //Unexpected error
      {"UnexpectedError", "Unerwarteter Fehler im Programm"}, //$NON-NLS-1$ //$NON-NLS-2$

      {"NotEnoughSpaceDB2", " Auf dem angegebenen Dateisystem '%s' sind keine 80 MB freier Speicherbereich verf\u00fcgbar."}, //$NON-NLS-1$ //$NON-NLS-2$
      {"CantDropDB", " Die DB2-Datenbank f\u00fcr das Verzeichnis kann nicht gel\u00f6scht werden."}, //$NON-NLS-1$ //$NON-NLS-2$

  };

	/**
	 * Looks up a key but never lets a missing key escape as an exception: it delegates to the
	 * inherited getString and turns MissingResourceException into a report plus a fixed
	 * placeholder. For example, string("CancelButton") returns "Abbrechen", while the misspelled
	 * string("CancelButon") reports the key and returns "<missing string>". Only
	 * MissingResourceException is caught, so a null key still throws NullPointerException from
	 * getString. Every value in contents is a String, so the ClassCastException that getString
	 * raises for non-String values cannot come from this table's own rows.
	 */
	public String string(String key) {
		// The try block covers only the lookup. The catch below therefore handles exactly one
		// case: neither this table nor any parent bundle holds the key. A successful lookup
		// returns its value immediately and takes no further step. No reporting happens and no
		// state changes on that path, so repeated calls for valid keys are cheap map lookups after
		// the first one.
		try {
			// getString goes through getObject. It first checks the table built from contents,
			// then walks any parent chain set by ResourceBundle.getBundle, and finally casts the
			// found value to String. If this class is created directly with new rather than
			// obtained through getBundle, it has no parent, so only the keys listed in contents
			// can be found. Under getBundle with a German-Germany locale, keys missing here may
			// still resolve from a more general parent bundle. Any such parent's value is then
			// returned instead of the placeholder.
			return getString(key);
		} catch (MissingResourceException mre) {
			// The message quotes the requested key, so a typo or a key missing for this locale can
			// be spotted in the output. For example, key "WelcomTitle" produces *** ERROR LOADING
			// NLS STRING WITH KEY "WelcomTitle". The text is a fixed English literal, not loaded
			// from the bundle, so this path does not depend on the lookup that just failed.
			// Reporting happens on every failed call, so a missing key used repeatedly is reported
			// each time.
			CommandLineWriter.stderrln("*** ERROR LOADING NLS STRING WITH KEY \"" + key + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
			// The placeholder is returned instead of null or an exception, so callers that set
			// labels or build messages keep running and the gap shows on screen as "<missing
			// string>". The placeholder is the same for every missing key, so the return value
			// alone does not tell which key failed; the report above names it. A caller that must
			// tell a missing entry from real text can call getString directly and handle
			// MissingResourceException itself.
			return "<missing string>"; //$NON-NLS-1$
		}
	}


}
