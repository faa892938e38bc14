/*
 * Supplies German (de_DE) text for a command-line configuration tool. The strings cover usage
 * syntax, help levels, examples, prompts, warnings and error messages. The class is a
 * ListResourceBundle, so the standard ResourceBundle lookup finds it by its name and locale suffix
 * and calls getContents to build its key-to-value map. The static nl field must be set before the
 * contents table is built, because nearly every multi-line value is put together at class
 * initialization by appending nl between the literal pieces.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * Under the ResourceBundle naming rule, getBundle with base name unnamed.LDAPCfgResourceBundle and
 * locale de_DE picks this class. A key missing here is then looked up in any parent bundle in the
 * candidate chain, such as one for plain de or the base name. All values here are Strings, so
 * getString works on every key. A caller gets a MissingResourceException only if no bundle in the
 * chain has the key.
 */
public class LDAPCfgResourceBundle_de_DE extends ListResourceBundle
{

    /**
     * Java runs static initializers in the order they appear in the source, so nl gets its value
     * before contents below is built. If contents were declared above this field, nl would still
     * be null while the table was being filled, and StringBuffer.append would insert the four
     * characters "null" instead of a line break. The value is read once, so the built strings keep
     * the separator of the running platform, for example "\r\n" on Windows and "\n" elsewhere.
     * Reassigning nl later does not change strings that are already built.
     */
    static String nl = System.getProperty("line.separator");

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection through a public no-argument
     * constructor. Removing this constructor, or making it non-public, stops the bundle from
     * loading. The constructor has no work to do, because all the data lives in the static
     * contents array.
     */
    public LDAPCfgResourceBundle_de_DE()
    {
    }

    /**
     * The ListResourceBundle machinery calls this on the first lookup and copies the pairs into
     * its own map, so it is not called for every getString. The returned value must be an array of
     * two-element rows with a non-null key and a non-null value. A null in either slot makes that
     * loading fail instead of skipping the row.
     */
    public Object[][] getContents()
    {
        // This returns the shared static array itself, not a copy, so every call sees the same
        // rows. The strings were fixed when the class was initialized, so nothing is worked out
        // again per call.
        return contents;
    }

    static final Object contents[][] = {
        {
            "CfgSyntax", (new StringBuffer()).append(nl).append(" ").append(nl).append(" Syntax: %s [-?] [-q] [-k] [-g]").append(nl).append("                 [[-u Benutzer-DN] -p Kennwort  ]").append(nl).append("                 [-s Servertyp -f Dateiname]").append(nl).append("                 [-l Position [-c] [-o] ]").append(nl).append("                 [-a DB-Admin-ID -w DB-Admin-Kennwort -i DB-Instanz -d DB-Datenbank [-o]]").toString()
        }, {
            "CfgSyntaxLinux", (new StringBuffer()).append(nl).append(" ").append(nl).append(" Syntax: %s [-?] [-q] [-k] [-g]").append(nl).append("                 [[-u Benutzer-DN] -p Kennwort  ]").append(nl).append("                 [-l Position [-c] [-o] ]").append(nl).append("                 [-a DB-Admin-ID -w DB-Admin-Kennwort -i DB-Instanz -d DB-Datenbank [-o]]").toString()
        }, {
            "UCfgSyntax", (new StringBuffer()).append(nl).append(" ").append(nl).append(" Syntax: %s [-?] [-q] [-k] [-d] [-g]").append(nl).append("                 [-s Servertyp -f Dateiname]").toString()
        }, {
            "UCfgSyntaxLinux", (new StringBuffer()).append(nl).append(" ").append(nl).append(" Syntax: %s [-?] [-q] [-k] [-d] [-g]").toString()
        }, {
            "level1help", (new StringBuffer()).append(nl).append("Mit '-?' k\u00f6nnen Sie eine detaillierte Hilfeanzeige aufrufen.").toString()
        }, {
            "level2help", (new StringBuffer()).append(nl).append(" 'servertype' kann Folgendes sein: [apache, netscape, domino, ").append(nl).append("                         iplanet, ibmhttp, iis (nur W2K und WinNT)]").append(nl).append(nl).append("Mit '-?' k\u00f6nnen Sie eine detaillierte Hilfeanzeige aufrufen.").toString()
        }, {
            "level2helpLinux", (new StringBuffer()).append(nl).append(nl).append("Mit '-?' k\u00f6nnen Sie eine detaillierte Hilfeanzeige aufrufen.").toString()
        }, {
            "level3help", (new StringBuffer()).append(nl).append("").append(nl).append(" - G\u00fcltige Servertypen: apache, ibmhttp, netscape,").append(nl).append("                           iplanet, domino oder iis").append(nl).append("").append(nl).append("Mit '-?' k\u00f6nnen Sie eine detailliertere Hilfeanzeige aufrufen.").toString()
        }, {
            "level3helpLinux", (new StringBuffer()).append(nl).append(nl).append("Mit '-?' k\u00f6nnen Sie eine detailliertere Hilfeanzeige aufrufen.").toString()
        }, {
            "level4help", (new StringBuffer()).append(nl).append(" ").append(nl).append(" Beschreibung:").append(nl).append("   -?            Die Hilfeanzeige aufrufen. ").toString()
        }, {
            "level4helpgC", (new StringBuffer()).append(nl).append("   -g            \u00c4nderungsprotokoll aktivieren.").toString()
        }, {
            "level4helpgU", (new StringBuffer()).append(nl).append("   -g            \u00c4nderungsprotokoll l\u00f6schen ").toString()
        }, {
            "level4helpdC", (new StringBuffer()).append(nl).append("   -d<DB-Datenbank> DB2-Datenbankname.").toString()
        }, {
            "level4helpdU", (new StringBuffer()).append(nl).append("   -d            Das DB2-Datenbankexemplar l\u00f6schen (freigeben). ").toString()
        }, {
            "level4helpq", (new StringBuffer()).append(nl).append("   -q            Im Quiet-Modus ausf\u00fchren. ").toString()
        }, {
            "level4helpl", (new StringBuffer()).append(nl).append("   -l<Position>  Position der DB2-Datenbank.  F\u00fcr UNIX-Systeme sollte der Name eines").append(nl).append("                 Verzeichnisses angegeben werden (z. B. /home/ldapdb2). Bei Windows-Systemen").append(nl).append("                 muss ein Laufwerkbuchstabe angegeben werden. Es m\u00fcssen wenigstens").append(nl).append("                 80 Megabyte Speicher frei sein.  Weiterer Plattenspeicherplatz").append(nl).append("                 sollte verf\u00fcgbar sein, damit Verzeichniseintr\u00e4ge").append(nl).append("                 hinzugef\u00fcgt werden k\u00f6nnen.").toString()
        }, {
            "level4helpa", (new StringBuffer()).append(nl).append("   -a<DB-Admin-ID> ID des DB2-Administrators.").toString()
        }, {
            "level4helpw", (new StringBuffer()).append(nl).append("   -w<DB-Admin-Kennwort> Kennwort des DB2-Administrators.").toString()
        }, {
            "level4helpi", (new StringBuffer()).append(nl).append("   -i<DB-Exemplar> Name des DB2-Datenbankexemplars.").toString()
        }, {
            "level4helpc", (new StringBuffer()).append(nl).append("   -c            Die DB2-Datenbank im Universalzeichensatz erstellen.").append(nl).append("                 (Dieser Zeichensatz ist auch als UTF-8 bekannt.)").toString()
        }, {
            "level4helpo", (new StringBuffer()).append(nl).append("   -o            Vorhandene Datenbank \u00fcberschreiben.").toString()
        }, {
            "level4helpk", (new StringBuffer()).append(nl).append("   -k            Chiffrierschl\u00fcssel generieren.").toString()
        }, {
            "level4helpu", (new StringBuffer()).append(nl).append("   -u<Benutzer-DN>    DN des Verzeichnisadministrators").append(nl).append("                 Bei Verwendung der Option -u muss auch die Option -p <Kennwort>").append(nl).append("                 angegeben werden.").toString()
        }, {
            "level4helpp", (new StringBuffer()).append(nl).append("   -p<Kennwort>  Kennwort des Verzeichnisadministrators.").append(nl).append("                 Wird (mit der Option -u) kein Administrator-DN angegeben, ").append(nl).append("                 wird der aktuelle Wert des Administrator-DN verwendet.").append(nl).append("                 Wurde kein Administrator-DN definiert, wird der Wert").append(nl).append("                 \"cn=root\" verwendet.").toString()
        }, {
            "level4helps", (new StringBuffer()).append(nl).append("   -s<Webserver> Der Typ des Webservers, dessen Konfiguration f\u00fcr die").append(nl).append("                 Verwaltung durch IBM Directory Server aktualisiert werden soll.").append(nl).append("                 G\u00fcltige Servertypen: apache, netscape, domino, ").append(nl).append("                 iplanet, ibmhttp oder iis (nur W2K und WinNT)").toString()
        }, {
            "level4helpf", (new StringBuffer()).append(nl).append("   -f<Dateiname>  Der vollst\u00e4ndige Pfad und Name der Webserver-Konfigurationsdatei,").append(nl).append("                 die zur Unterst\u00fctzung der Verzeichnisverwaltung aktualisiert ").append(nl).append("                 (d. h. konfiguriert oder dekonfiguriert) werden soll:").append(nl).append("                  IBM HTTP     httpd.conf").append(nl).append("                  Netscape     obj.conf").append(nl).append("                  iPlanet      obj.conf").append(nl).append("                  Domino       httpd.cnf").append(nl).append("                  Apache       httpd.conf").toString()
        }, {
            "level4helpX", (new StringBuffer()).append(nl).append(" Beispiele:").toString()
        }, {
            "CfgExample1", (new StringBuffer()).append(nl).append("            Festlegen von Administrator-DN und -kennwort:").append(nl).append("            ldapcfg  -u\"cn=root\" -psecret").toString()
        }, {
            "CfgExample2", (new StringBuffer()).append(nl).append("            Zur\u00fccksetzen des Chiffrierschl\u00fcssels:").append(nl).append("            ldapcfg  -k").toString()
        }, {
            "CfgUnixExample1", (new StringBuffer()).append(nl).append("            Konfigurieren eines iPlanet-Webservers f\u00fcr die Verzeichnisverwaltung:").append(nl).append("            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf").toString()
        }, {
            "CfgNTExample1", (new StringBuffer()).append(nl).append("            Konfigurieren eines iPlanet-Webservers f\u00fcr die Verzeichnisverwaltung:").append(nl).append("            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf").toString()
        }, {
            "CfgUnixExample3", (new StringBuffer()).append(nl).append("            Konfigurieren einer DB2-Ursprungsdatenbank in /home/ldapdb2:").append(nl).append("            ldapcfg  -l /home/ldapdb2 ").toString()
        }, {
            "CfgNTExample3", (new StringBuffer()).append(nl).append("            Konfigurieren einer DB2-Ursprungsdatenbank auf Laufwerk D:").append(nl).append("            ldapcfg  -l d: ").toString()
        }, {
            "UCfgExample1", (new StringBuffer()).append(nl).append("            L\u00f6schen der DB2-Datenbank f\u00fcr das Verzeichnis:").append(nl).append("            ldapucfg  -d ").toString()
        }, {
            "UCfgUnixExample1", (new StringBuffer()).append(nl).append("            Entfernen der Verzeichnisverwaltung aus einem Apache-Server:").append(nl).append("            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf").toString()
        }, {
            "UCfgNTExample1", (new StringBuffer()).append(nl).append("            Entfernen der Verzeichnisverwaltung aus einem Apache-Server:").append(nl).append("            ldapucfg  -s apache -f c:\\apache\\httpd.cnf").toString()
        }, {
            "UCfgUnixExample3", (new StringBuffer()).append(nl).append("            Entfernen der Verzeichnisverwaltung aus einem iPlanet-Webserver:").append(nl).append("            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf").toString()
        }, {
            "UCfgNTExample3", (new StringBuffer()).append(nl).append("            Entfernen der Verzeichnisverwaltung aus einem iPlanet-Webserver:").append(nl).append("            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf").toString()
        }, {
            "pressEnter", (new StringBuffer()).append(nl).append("Zum Fortfahren die Eingabetaste dr\u00fccken:").toString()
        }, {
            "noParams", (new StringBuffer()).append(nl).append(" Dieses Dienstprogramm erfordert die Eingabe von Befehlszeilenparametern.").toString()
        }, {
            "Warning", (new StringBuffer()).append(nl).append(" Warnung: ").toString()
        }, {
            "Error", (new StringBuffer()).append(nl).append(" Fehler: ").toString()
        }, {
            "NeedArg", " Diese Option erfordert die Angabe eines Arguments. "
        }, {
            "InvalidArg", " Ung\u00fcltige Option "
        }, {
            "UnknownArg", " Unbekannte Option  "
        }, {
            "badWebServ", " '%s' ist kein unterst\u00fctzter Webserver."
        }, {
            "serverList", " Die momentan unterst\u00fctzten Webserver sind:"
        }, {
            "Frequired", (new StringBuffer()).append(" Bei Verwendung der Option -s muss die Option -f").append(nl).append(" (Dateiname) ebenfalls angegeben werden.").toString()
        }, {
            "Srequired", (new StringBuffer()).append(" Bei Verwendung der Option -f muss auch die Option -s").append(nl).append(" (Servertyp) angegeben werden.").toString()
        }, {
            "VneedsS", (new StringBuffer()).append(" Bei Verwendung der Option -v m\u00fcssen auch die Optionen -s und -f ").append(nl).append(" angegeben werden.").toString()
        }, {
            "notVandPU", (new StringBuffer()).append(" Die gleichzeitige Verwendung der Option 'v' und der Optionen -u,").append(nl).append(" -p und -q ist nicht m\u00f6glich.").toString()
        }, {
            "AllorNone", (new StringBuffer()).append("  Die Konfiguration in einer vorhandenen Datenbank erfordert ").append(nl).append(" die Angabe aller Optionen (awid).").toString()
        }, {
            "badDBlocNT", " Laufwerk %s ist entweder nicht verf\u00fcgbar oder enth\u00e4lt nicht gen\u00fcgend freien Speicherbereich zum Erstellen einer DB2-Datenbank."
        }, {
            "badDBlocUNIX", " Das Verzeichnis %s ist nicht verf\u00fcgbar oder enth\u00e4lt nicht gen\u00fcgend freien Speicherbereich zum Erstellen einer DB2-Datenbank."
        }, {
            "MeaninglessC", "  Die Option -c ist nur g\u00fcltig f\u00fcr die Konfiguration einer Standarddatenbank."
        }, {
            "MeaninglessO", "  Die Option -o ist nur g\u00fcltig f\u00fcr eine Datenbankkonfiguration."
        }, {
            "badDBConfig", "  Die Option -l ist nur g\u00fcltig mit einer der Optionen (awid)."
        }, {
            "noAdminPW", " Das Administratorkennwort muss angegeben werden (-p)."
        }, {
            "noAdminDN", (new StringBuffer()).append(" Es wurde kein DN f\u00fcr den Administrator angegeben:").append(nl).append(" Wenn das Administratorkennwort angegeben wird, muss der ").append(nl).append(" DN des Administrators ebenfalls definiert werden.").toString()
        }, {
            "noAdminDNPW", (new StringBuffer()).append(" Der definierte Name (DN) und das Kennwort des Administrators").append(nl).append(" m\u00fcssen mit der Option -d angegeben werden.").toString()
        }, {
            "noExistHf", " Die Konfigurationsdatei des Webservers ist nicht vorhanden."
        }, {
            "noWriteHf", " In die Konfigurationsdatei des Webservers kann nicht geschrieben werden."
        }, {
            "pleaseHf", (new StringBuffer()).append(" Geben Sie eine vorhandene und nicht schreibgesch\u00fctzte Datei an.").append(nl).toString()
        }, {
            "noIIS", (new StringBuffer()).append("Der Microsoft Webserver IIS ist auf diesem Host nicht installiert.").append(nl).toString()
        }, {
            "IISManually", (new StringBuffer()).append("Der Microsoft IIS Webserver muss manuell dekonfiguriert werden.").append(nl).append("Einzelheiten hierzu finden Sie in der Ver\u00f6ffentlichung IBM Directory Server Installation").append(nl).append("und Konfiguration (Multiplattform).").append(nl).toString()
        }, {
            "NoDBExists", " Derzeit ist keine Datenbank konfiguriert."
        }, {
            "BadDBInstance", " Das angegebene Datenbankexemplar ist nicht vorhanden oder kann nicht gefunden werden"
        }, {
            "DBExists", (new StringBuffer()).append(" Eine Datenbank ist derzeit konfiguriert.").append(nl).append(" Die vorhandene Datenbank mit -o entfernen.").toString()
        }, {
            "NotDefaultDB", (new StringBuffer()).append(" Das aktuelle LDAP-Backend wurde in einer vorhandenen Datenbank konfiguriert.").append(nl).append(" Nur die Standarddatenbank kann entfernt werden. ").toString()
        }, {
            "CreatingDefaultDB", (new StringBuffer()).append(" Die DB2-Standarddatenbank wird erstellt.").append(nl).append(" Dieser Vorgang kann einige Minuten dauern. ").toString()
        }, {
            "CantDropDB", " Die DB2-Datenbank f\u00fcr das Verzeichnis kann nicht gel\u00f6scht werden."
        }, {
            "CantDefineDB", " Die angegebene DB2-Datenbank kann nicht definiert werden."
        }, {
            "CantCreateDB", " Die DB2-Datenbank f\u00fcr das Verzeichnis kann nicht erstellt werden."
        }, {
            "NotEnoughSpaceDB2", " Auf dem angegebenen Dateisystem '%s' sind keine 80 MB freier Speicherbereich verf\u00fcgbar."
        }, {
            "NoClogExists", " Das \u00c4nderungsprotokoll ist momentan nicht aktiviert."
        }, {
            "ClogExists", " Das \u00c4nderungsprotokoll ist bereits aktiviert."
        }, {
            "CantDropCL", " Das \u00c4nderungsprotokoll kann nicht gel\u00f6scht werden."
        }, {
            "CantCreateCL", " Das \u00c4nderungsprotokoll kann nicht erstellt werden."
        }, {
            "CLneedsDB", " Die Standardverzeichnisdatenbank muss vorhanden sein, damit das \u00c4nderungsprotokoll erstellt werden kann."
        }, {
            "InvalidDB", (new StringBuffer()).append(" 'LDAPDB2' ist ein reservierter Name und ist kein g\u00fcltiges Exemplar und kein g\u00fcltiger Datenbankname. ").append(nl).append(" Verwenden Sie eine andere Datenbank.").toString()
        }, {
            "noGenEKey", " Die Datei mit dem Chiffrierschl\u00fcssel kann nicht festgelegt werden."
        }, {
            "SetDNPW", " Das Kennwort f\u00fcr den Administrator-DN %s wurde festgelegt."
        }, {
            "noSetDNPW", " Administrator-DN und -kennwort k\u00f6nnen nicht festgelegt werden."
        }, {
            "hasNoCfg", (new StringBuffer()).append(" Dieser Webserver enth\u00e4lt keine Verzeichniskonfiguration.").append(nl).toString()
        }, {
            "CfgDBWarn1", (new StringBuffer()).append(" Eine Datenbank ist derzeit konfiguriert.").append(nl).append(" Beim Rekonfigurieren wird die aktuelle Datenbank ersetzt, ").append(nl).append(" die vorhandenen LDAP-DB2-Daten gehen jedoch nicht verloren.").append(nl).append(" Allerdings kann der LDAP-Server nicht mehr auf die ").append(nl).append(" aktuelle Datenbank zugreifen.").append(nl).append(" Soll die aktuelle Datenbank tats\u00e4chlich ersetzt werden?").toString()
        }, {
            "CfgDBWarn2", (new StringBuffer()).append(" Eine Standarddatenbank ist derzeit konfiguriert.  ").append(nl).append(" Beim Rekonfigurieren gehen alle vorhanden LDAP-DB2-Daten verloren.").append(nl).append(" Soll die aktuelle Standarddatenbank").append(nl).append(" tats\u00e4chlich ersetzt werden?").toString()
        }, {
            "CfgDBWarn3", (new StringBuffer()).append(" Eine Standarddatenbank ist derzeit konfiguriert.  ").append(nl).append(" Beim Freigeben der Datenbank gehen alle vorhanden LDAP-DB2-Daten verloren.").append(nl).append(" Soll die aktuelle Standarddatenbank").append(nl).append(" tats\u00e4chlich ersetzt werden?").toString()
        }, {
            "CfgDBWarn4", (new StringBuffer()).append(" Eine Datenbank ist derzeit konfiguriert.  ").append(nl).append(" Beim Freigeben wird die aktuelle Datenbank gel\u00f6scht, ").append(nl).append(" die vorhandenen LDAP-DB2-Daten gehen jedoch nicht verloren.").append(nl).append(" Allerdings kann der LDAP-Server nicht mehr auf die ").append(nl).append(" aktuelle Datenbank zugreifen.").append(nl).append(" Soll die aktuelle Datenbank tats\u00e4chlich freigegeben werden?").toString()
        }, {
            "CfgCLWarn4", (new StringBuffer()).append(" Es ist bereits ein \u00c4nderungsprotokoll konfiguriert.  ").append(nl).append(" Alle vorhandenen Protokolls\u00e4tze gehen verloren, wenn").append(nl).append(" das \u00c4nderungsprotokoll gel\u00f6scht wird. Soll das").append(nl).append(" aktuelle \u00c4nderungsprotokoll tats\u00e4chlich gel\u00f6scht werden?").toString()
        }, {
            "SkipDB2Config", (new StringBuffer()).append(nl).append(" Die DB2-Konfiguration wurde abgebrochen.").toString()
        }, {
            "SkipCLConfig", (new StringBuffer()).append(nl).append(" Die Erstellung des \u00c4nderungsprotokolls wurde abgebrochen.").toString()
        }, {
            "hasPartCfg", (new StringBuffer()).append(" Dieser Webserver ist nur teilweise f\u00fcr die ").append(nl).append(" Verzeichnisverwaltung konfiguriert.").append(nl).append(" Dekonfigurieren Sie den Server und f\u00fchren Sie diesen Befehl erneut aus.").append(nl).toString()
        }, {
            "hasFullCfg", (new StringBuffer()).append(" Von diesem Webserver wird die Verzeichnisverwaltung bereits unterst\u00fctzt.").append(nl).append(" Soll die aktuelle Konfiguration tats\u00e4chlich mit neuen Einstellungen").append(nl).append(" f\u00fcr die Verzeichnisverwaltung aktualisiert werden?").toString()
        }, {
            "enterYN", (new StringBuffer()).append(nl).append(" 'J' eingeben, um mit der Konfiguration fortzufahren, oder").append(nl).append(" 'N' eingeben, um die Anzeige ohne \u00c4nderungen zu verlassen. ").toString()
        }, {
            "Y", "jJ"
        }, {
            "N", "nN"
        }, {
            "SkipConfig", (new StringBuffer()).append(nl).append(" Die Konfiguration des Webservers wurde abgebrochen.").toString()
        }, {
            "CfgComplete", (new StringBuffer()).append(nl).append("Die Konfiguration von IBM Directory Server ist abgeschlossen. ").toString()
        }, {
            "RestartWeb", "Damit die \u00c4nderungen wirksam werden, muss der Webserver erneut gestartet werden."
        }, {
            "UCfgComplete", (new StringBuffer()).append(nl).append("Die Dekonfiguration von IBM Directory Server ist abgeschlossen.").toString()
        }, {
            "UnknownOS", (new StringBuffer()).append(nl).append("Das Betriebssystem kann nicht ermittelt werden.").toString()
        }, {
            "InvalidInvoc", (new StringBuffer()).append(nl).append("Falscher Aufruf der Verzeichniskonfiguration.").toString()
        }, {
            "reservedDN", (new StringBuffer()).append("Der DN %s ist f\u00fcr die ausschlie\u00dfliche Verwendung durch LDAP reserviert.  ").append(nl).append("W\u00e4hlen Sie einen anderen DN aus. ").toString()
        }, {
            "badLocale", (new StringBuffer()).append("Die Locale '%s' kann nicht in UTF-8 konvertiert werden.").append(nl).append("\u00dcberpr\u00fcfen Sie, ob die Umgebungsvariablen LANG und LC_ALL auf den richtigen Wert gesetzt sind.").toString()
        }, {
            "defaulthostname", "vollst\u00e4ndig qualifizierter Hostname"
        }, {
            "sqStarting", "Die Konfiguration von IBM Directory Server wird gestartet"
        }, {
            "sqNoKill", "DIESES FENSTER NICHT SCHLIESSEN"
        }, {
            "sqSevMin", "Dieser Vorgang kann mehrere Minuten dauern"
        }, {
            "str99999", "Keine weiteren Zeichenfolgen."
        }
    };

}
