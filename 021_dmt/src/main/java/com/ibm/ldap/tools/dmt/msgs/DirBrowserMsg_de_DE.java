/*
 * Holds the German text for the directory management tool's user interface: labels, menu items,
 * help paragraphs, status lines and error messages. The class extends DirResourceBundle and keeps
 * every string in one array, with no key next to any entry. Each entry's meaning comes only from
 * its position, which the trailing comment on each line records as a DirBrowserMsg constant name.
 * The constructor hands the filled array to the inherited setContents, so every lookup goes
 * through the superclass.
 */
package com.ibm.ldap.tools.dmt.msgs;

/**
 * Contains messages for the translated German.
 */

public class DirBrowserMsg_de_DE extends DirResourceBundle
{


    /**
     * The order of entries is the contract: inserting, deleting or swapping an entry moves every
     * later string onto another constant's position. Some entries span two source lines. For
     * example, the ADD_USER_HELP text is "...den Nachnamen" + " und andere ...", with no comma
     * between the parts, so Java joins them into one string in one slot, and the comma after the
     * second part ends the entry. A stray comma there would split it into two entries and shift
     * everything after it.
     */
    Object[] contents = {
        "SecureWay Directory Management Tool",          // DirBrowserMsg.TITLE_STRING
        "Objektklasse",                                 // DirBrowserMsg.OBJECT_CLASS
        "Allgemeiner Name ",                            // DirBrowserMsg.COMMON_NAME_LABEL
        "DN",                                           // DirBrowserMsg.DN_LABEL
        "Nachname",                                     // DirBrowserMsg.LAST_NAME_LABEL
        "Vorname",                                      // DirBrowserMsg.FIRST_NAME_LABEL
        "Initialen",                                    // DirBrowserMsg.INITIALS_LABEL
        "Gruppenmitglieder",                            // DirBrowserMsg.GROUP_MEMBERS_LABEL
        "Abteilung",                                    // DirBrowserMsg.DEPARTMENT_NUMBER_LABEL
        "Personalnummer",                               // DirBrowserMsg.EMPLOYEE_NUMBER_LABEL
        "Art des Mitarbeiters",                         // DirBrowserMsg.EMPLOYEE_TYPE_LABEL
        "E-Mail",                                       // DirBrowserMsg.EMAIL_ADDRESS_LABEL
        "Manager",                                      // DirBrowserMsg.MANAGER_LABEL
        "Pager-Nummer",                                 // DirBrowserMsg.PAGER_NUMBER_LABEL
        "Büronummer",                                   // DirBrowserMsg.OFFICE_LABEL
        "Sekretariat",                                  // DirBrowserMsg.SECRETARY_LABEL
        "Telefonnummer - Büro",                         // DirBrowserMsg.OFFICE_TELEPHONE_NUMBER_LABEL
        "Anrede",                                       // DirBrowserMsg.TITLE_LABEL
        "Telefonnummer - zu Hause",                     // DirBrowserMsg.HOME_TELEPHONE_LABEL
        "Wohnadresse",                                  // DirBrowserMsg.HOME_ADDRESS_LABEL
        "Telefonnummer - Handy",                        // DirBrowserMsg.MOBILE_NUM_LABEL
        "Allgemein",                                    // DirBrowserMsg.GENERAL
        "Andere",                                       // DirBrowserMsg.OTHER
        "Persönlich",                                   // DirBrowserMsg.PERSONAL
        "Geschäftlich",                                 // DirBrowserMsg.BUSINESS
        "Attribute",                                    // DirBrowserMsg.ATTRIBUTES
        "Zugehörigkeiten",                              // DirBrowserMsg.MEMBERSHIP
        "Wahr",                                         // DirBrowserMsg.TRUE
        "Falsch",                                       // DirBrowserMsg.FALSE
        "Nicht angegeben",                              // DirBrowserMsg.NOT_SPECIFIED
        "OK",                                           // DirBrowserMsg.OK
        "Hinzufügen",                                   // DirBrowserMsg.ADD
        "Abbruch",                                      // DirBrowserMsg.CANCEL
        "Zusammenfassung",                              // DirBrowserMsg.SUMMARY
        "LDAP-Benutzer hinzufügen",                     // DirBrowserMsg.ADD_LDAP_USER
        "LDAP-Eintrag hinzufügen",                      // DirBrowserMsg.ADD_LDAP_ENTRY
        "LDAP-Gruppe hinzufügen",                       // DirBrowserMsg.ADD_LDAP_GROUP
        "LDAP-Benutzer bearbeiten",                     // DirBrowserMsg.MODIFY_LDAP_USER
        "LDAP-Eintrag bearbeiten",                      // DirBrowserMsg.MODIFY_LDAP_ENTRY_I
        "LDAP-Gruppe bearbeiten",                       // DirBrowserMsg.MODIFY_LDAP_GROUP
        "Attribut mit mehreren Werten bearbeiten",      // DirBrowserMsg.MODIFY_ATTRIBUTE_TITLE
        "Zum Hinzufügen eines neuen Benutzers müssen Sie einen allgemeinen Namen, den Nachnamen"    // DirBrowserMsg.ADD_USER_HELP
            + " und andere Informationen zum Benutzer eingeben. Klicken Sie anschließend auf 'Hinzufügen'.",
        "Zum Hinzufügen eines neuen Eintrags müssen Sie Werte für die Attribute eingeben"           // DirBrowserMsg.ADD_ENTRY_HELP
            + " und dann auf 'Hinzufügen' klicken.",
        "Zum Hinzufügen einer neuen Gruppe müssen Sie einen allgemeinen Namen und die Mitglieder,"   // DirBrowserMsg.ADD_GROUP_HELP
            + " die der Gruppe hinzugefügt werden sollen, eingeben. Klicken Sie anschließend auf 'Hinzufügen'.",
        "Zum Bearbeiten eines Benutzers ändern Sie die Attributwerte und klicken dann auf OK.",     // DirBrowserMsg.MODIFY_USER_HELP
        "Zum Bearbeiten eines Eintrags ändern Sie die Attributwerte und klicken dann auf OK.",      // DirBrowserMsg.MODIFY_ENTRY_HELP
        "Zum Bearbeiten einer Gruppe ändern Sie die Attributwerte und klicken dann auf OK.",        // DirBrowserMsg.MODIFY_GROUP_HELP
        "Geben Sie jeweils ein Attribut pro Zeile ein.",           // DirBrowserMsg.ATTRIBUTE_HELP
        "Aktuelle Zugehörigkeiten",                                // DirBrowserMsg.CURRENT_MEMBERSHIP
        "Zugehörigkeiten ändern für: &1",                          // DirBrowserMsg.CHANGE_MEMBERSHIP_FOR
        "Verfügbare Gruppen",                                      // DirBrowserMsg.AVAILABLE_GROUP
        "Mitglieder der Gruppen",                                  // DirBrowserMsg.MEMBER_OF_GROUP
        "Ändern...",                                               // DirBrowserMsg.CHANGE_ELLIPSIS
        "Attributsyntax \"&1\" wird von diesem Tool nicht unterstützt.", // DirBrowserMsg.ATTRIBUTE_SYNTAX_NOT_SUPPORTED
        "Interner Fehler: Attribut \"&1\" nicht in Attributliste vorhanden.", // DirBrowserMsg.INTERNAL_ATTRIBUTE_MISSING
        "Für diesen Eintrag wurden keine Zugehörigkeiten gefunden.", // DirBrowserMsg.NO_MEMBERSHIP_FOUND
        "Übergeordneter registrierter Name",                       // DirBrowserMsg.PARENT_RDN
        "RDN des Eintrags",                                        // DirBrowserMsg.ENTRY_RDN
        "Eintragstyp",                                             // DirBrowserMsg.ENTRY_TYPE
        "Benutzer",                                                // DirBrowserMsg.USER
        "Gruppe",                                                  // DirBrowserMsg.GROUP
        "Zugriffsgruppe",                                          // DirBrowserMsg.ACCESSGROUP
        "Zugriffsaufgabenbereich",                                 // DirBrowserMsg.ACCESSROLE
        "Land",                                                    // DirBrowserMsg.COUNTRY
        "Ort",                                                     // DirBrowserMsg.LOCAL
        "Organisation",                                            // DirBrowserMsg.ORGANIZATION
        "Organisationseinheit",                                    // DirBrowserMsg.ORGANIZATIONALUNIT
        "Domäne",                                                  // DirBrowserMsg.DOMAIN
        "Aktuelle Definition des Eintrags",                        // DirBrowserMsg.CURRENT_ENTRY_DEFINITION
        "Objektklasse",                                            // DirBrowserMsg.OBJECTCLASS
        "Aktuelle Definition",                                     // DirBrowserMsg.CURRENT_DEFINITION
        "Strukturelle Objektklasse",                               // DirBrowserMsg.STRUCT_OBJECTCLASS_LABEL
        "Zusätzliche Objektklassen",                               // DirBrowserMsg.ADDITIONAL_OBJECTCLASS_LABEL
        "Objektklassen",                                           // DirBrowserMsg.OBJECT_CLASSES
        "Geben Sie den zu bearbeitenden registrierten Namen ein.", // DirBrowserMsg.SELECT_SUFFIX
        "Geben Sie den zu löschenden registrierten Namen ein.",    // DirBrowserMsg.SELECT_SUFFIX_FOR_DELETE
        "Geben Sie den neuen RDN ein und klicken Sie auf OK.",     // DirBrowserMsg.ENTER_RDN
        "Neuer RDN: ",                                             // DirBrowserMsg.NEW_RDN
        "Weiter ",                                                 // DirBrowserMsg.NEXT
        "Wählen Sie die zusätzliche Objektklassen aus, die diesem Eintrag hinzugefügt werden sollen." // DirBrowserMsg.ADD_ADDITIONAL_OBJECTCLASSES_HELP
            + " Klicken Sie dann auf OK.",
        "Wählen Sie einen Eintragstyp aus, geben Sie den übergeordneten DN ein, ändern Sie den Eintrags-RDN"  // DirBrowserMsg.ENTRY_HELP
            + " und klicken Sie dann auf OK.",
        "Geben Sie den Namen des neuen übergeordneten RDN für diesen Eintrag an.",  // DirBrowserMsg.ENTRY_HELP2
        "Neuer übergeordneter RDN:",                               // DirBrowserMsg.NEW_PARENT_RDN
        "Aktueller registrierter Name:",                           // DirBrowserMsg.SERVER_SUFFIX_LABEL


        "Server-Eigenschaften",                                    // DirBrowserMsg.SERVER_PROPERTIES
        "Server-Attribute",                                        // DirBrowserMsg.SERVER_ATTRIBUTES
        "Server-Werte",                                            // DirBrowserMsg.SERVER_VALUES
        "Server-Status",                                           // DirBrowserMsg.SERVER_STATUS
        "Version:",                                                // DirBrowserMsg.SERVER_VERSION
        "Gesamtanzahl der Verbindungen: ",                         // DirBrowserMsg.TOTAL_CONNECTIONS
        "Anzahl der Verbindungen: ",                               // DirBrowserMsg.CONNECTIONS
        "Max. Anzahl der Verbindungen:",                           // DirBrowserMsg.MAX_CONNECTIONS
        "Gesamtanzahl der beim Schreibvorgang blockierten Threads: ",    // DirBrowserMsg.TOT_THREADS_BLOCK_WRITE
        "Gesamtanzahl der beim Lesevorgang blockierten Threads:",        // DirBrowserMsg.TOT_THREADS_BLOCK_READ
        "Gesamtanzahl der Threads :",                              // DirBrowserMsg.TOTAL_THREADS
        "Anzahl der gesendeten Einträge: ",                        // DirBrowserMsg.ENTRIES_SENT
        "Aktuelle Uhrzeit: ",                                      // DirBrowserMsg.CURRENT_TIME
        "Startzeit",                                               // DirBrowserMsg.START_TIME
        "Anzahl der eingeleiteten Operationen:",                   // DirBrowserMsg.OPS_INITIATED
        "Anzahl der abgeschlossenen Operationen: ",                // DirBrowserMsg.OPS_COMPLETED
        "Aktuelle Anzahl der Verbindungen: ",                      // DirBrowserMsg.CURRENT_CONNECTIONS    
        "Operationen eingeleitet",                                 // DirBrowserMsg.OPERATIONS_INITIATED
        "Operationen abgeschlossen",                               // DirBrowserMsg.OPERATIONS_COMPLETED
        "Protokoll des Web-Servers: ",                             // DirBrowserMsg.WEBSERVER_PROTOCOL_LABEL
        "Name des Web-Servers: ",                                  // DirBrowserMsg.CURRENT_WEB_SERVER
        "Port des Web-Servers: ",                                  // DirBrowserMsg.CURRENT_WEB_SERVER_PORT
        "Wählen Sie das Protokoll für den Web-Server aus und geben Sie den Namen des Web-Servers sowie optional die Port-Nummer des Servers an. ", // DirBrowserMsg.WEB_SERVER_IDENT
        "Web-Browser starten und Verbindung zum folgenden Server herstellen:", // DirBrowserMsg.STARTWEB_INSTRUCTION
        "Tatsächlicher URL:",                                      // DirBrowserMsg.STARTWEB_ACTUAL_URL

        // Help text
        "Das IBM SecureWay Directory ist ein LDAP-Verzeichnis (LDAP = Lightweight Directory Access Protocol), das als eigenständiger Dämon läuft.",  // DirBrowserMsg.ZIntroPara1
        "Dieser verwendet ein Client/Server-Modell, das LDAP-Clients Zugriff auf den LDAP-Server bietet.",                        // DirBrowserMsg.ZIntroPara2
        "Mit Hilfe dieser Client-gestützten Java-Schnittstelle kann der Administrator LDAP-Verzeichnisse auf mehreren LDAP-Servern verwalten.",                // DirBrowserMsg.ZIntroPara3
        "Diese Schnittstelle unterstützt folgende Funktionen:",    // DirBrowserMsg.ZIntroPara4
        "Anzeigen der Server-Eigenschaften und erneutes Binden an den Server",                  // DirBrowserMsg.ZIntroPara5   
        "Auflisten, Hinzufügen, Bearbeiten und Löschen von Schemaattributen und Objektklassen",         // DirBrowserMsg.ZIntroPara6
        "Auflisten, Hinzufügen, Bearbeiten und Löschen von Verzeichniseinträgen",                // DirBrowserMsg.ZIntroPara7
        "Ändern der ACLs von Verzeichniseinträgen",                              // DirBrowserMsg.ZIntroPara8
        "Durchsuchen der Verzeichnisstruktur",                        // DirBrowserMsg.ZIntroPara9
        "&1 zeigt die Server-Eigenschaften an und erlaubt das Ändern des Bind-DN für den Server.",                  // DirBrowserMsg.ZIntroPara10
        "Das SecureWay-Directory-Schema ist eine Gruppe aus Objektklassen und Attributen.",                         // DirBrowserMsg.ZIntroPara11
        "&1 listet alle Objektklassen auf und erlaubt das Hinzufügen, Bearbeiten oder Löschen von Objektklassendefinitionen.",            // DirBrowserMsg.ZIntroPara12
        "&1 listet alle Attribute auf und erlaubt das Hinzufügen, Bearbeiten oder Löschen von Attributdefinitionen.",               // DirBrowserMsg.ZIntroPara13
        "&1 erlaubt das Anzeigen der Verzeichnisstruktur. Viele Funktionen der Einträge können über die Verzeichnisstruktur ausgeführt werden.",                     // DirBrowserMsg.ZIntroPara14
        "&1 erlaubt das Durchsuchen der Verzeichnisstruktur. Für die Suche können verschiedene Suchkriterien verwendet werden, und die Rückgabe kann festgelegt werden.",               // DirBrowserMsg.ZIntroPara15
        "&1 erlaubt das Hinzufügen, Bearbeiten und Löschen von Verzeichniseinträgen. Außerdem kann die ACL des Eintrags bearbeitet werden.",             // DirBrowserMsg.ZIntroPara16
        "Es kann jederzeit folgendes ausgewählt werden:",                  // DirBrowserMsg.ZIntroPara17
        "oben rechts, um auf die Hilfe zuzugreifen.",    // DirBrowserMsg.ZIntroPara18
        "&1 erlaubt das Anzeigen und Löschen der Protokolldatei.",             // DirBrowserMsg.ZIntroPara19


        "Eigenschaften",                           //DirBrowserMsg.ZMenuServerProperties
        "Erneut binden",                           //DirBrowserMsg.ZMenuServerRebind
        "Server hinzufügen",                            //DirBrowserMsg.ZMenuAddServer
        "Server löschen",                         //DirBrowserMsg.ZMenuRemoveServer
        "Status",                              //DirBrowserMsg.ZMenuStatus
        "Verwaltung",                         //DirBrowserMsg.ZMenuStatusDMT
        "Verzeichnisstruktur anzeigen",                           //DirBrowserMsg.ZMenuTreeView
        "Verzeichnisstruktur aktualisieren",                        //DirBrowserMsg.ZMenuTreeViewRefresh
        "Eintrag hinzufügen",                     //DirBrowserMsg.ZMenuAddEntry
        "Eintrag löschen",                     //DirBrowserMsg.ZMenuDeleteEntry
        "Eintrag bearbeiten",                     //DirBrowserMsg.ZMenuEditEntry
        "RDN des Eintrags bearbeiten",                     //DirBrowserMsg.ZMenuEditEntryRDN
        "Erweiterte Suche",                      //DirBrowserMsg.ZMenuSearchDirectory
        "Mit Zugriffssteuerung arbeiten",                     //DirBrowserMsg.ZMenuDisplayACL
        "Einfache Suche",                     //DirBrowserMsg.ZMenuSimpleSearch
        "Einträge auflisten",                     //DirBrowserMsg.ZMenuListEntries
        "Server-Schema anzeigen",                      //DirBrowserMsg.ZMenuServerSchema
        "Objektklassen anzeigen",                    //DirBrowserMsg.ZMenuDisplayObjClasses
        "Objektklasse hinzufügen",                     //DirBrowserMsg.ZMenuAddObjClass
        "Objektklassen löschen",                  //DirBrowserMsg.ZMenuDeleteObjClass
        "Objektklasse bearbeiten",                    //DirBrowserMsg.ZMenuEditObjClass
        "Attribute anzeigen",                      //DirBrowserMsg.ZMenuDisplayAttributes
        "Attribut hinzufügen",                    //DirBrowserMsg.ZMenuAddAttribute
        "Attribute löschen",                     //DirBrowserMsg.ZMenuDeleteAttribute
        "Attribut bearbeiten",                 //DirBrowserMsg.ZMenuEditAttribute
        "Abgleichungsregeln",                      //DirBrowserMsg.ZMenuMatchingRules
        "Syntaxen",                          //DirBrowserMsg.ZMenuSyntaxes
        "Name des Attributs: ",                       //DirBrowserMsg.ATTRIBUTE_NAME
        "Name der Objektklasse: ",             //DirBrowserMsg.OBJECTCLASS_NAME
        "Beschreibung: ",                            //DirBrowserMsg.DESCRIPTION_LABEL
        "OID: ",                                         //DirBrowserMsg.OID
        "Syntax: ",                                  //DirBrowserMsg.SYNTAX
        "Übergeordnete Objektklasse: ",                       //DirBrowserMsg.SUPERIOR
        "Typ der Objektklasse: ",                          //DirBrowserMsg.OBJTYPE
        "Abgleichungsregeln: ",              //DirBrowserMsg.MATCHING_LABEL
        "Wählen Sie die zu löschenden Attribute aus.",    //DirBrowserMsg.SELECT_ATTRS_TO_DELETE
        "Wählen Sie die zu löschenden Objektklassen aus.",    //DirBrowserMsg.SELECT_OCS_TO_DELETE
        "Strukturell",               //DirBrowserMsg.OBJTYPE_STRUCTURAL
        "Abstrakt",                  //DirBrowserMsg.OBJTYPE_ABSTRACT
        "Zusätzlich",                 //DirBrowserMsg.OBJTYPE_AUXILIARY
        "Erforderliche Attribute",        //DirBrowserMsg.REQUIRED_ATTRIBUTES_LABEL
        "Optionale Attribute",        //DirBrowserMsg.OPTIONAL_ATTRIBUTES_LABEL
        "IBM Erweiterungen",             //DirBrowserMsg.IBM_EXTENSIONS_LABEL
        "DB2-Tabellenname: ",           //DirBrowserMsg.DB2_TABLE_NAME
        "DB2-Spaltenname: ",          //DirBrowserMsg.DB2_COLUMN_NAME
        "Sicherheitsklasse: ",          //DirBrowserMsg.ACCESS_CLASS
        "Indizes: ",        //DirBrowserMsg.INDICES
        "EQUALITY",             //DirBrowserMsg.EQUALITY
        "ORDERING",            //DirBrowserMsg.ORDERING
        "SUBSTR",               //DirBrowserMsg.SUBSTR
        "REVERSE",               //DirBrowserMsg.REVERSE
        "APPROX",                //DirBrowserMsg.APPROX
        "Mehrere Werte zulassen",               //DirBrowserMsg.CARDINALITY_LABEL
        "Verfügbare Attribute",        //DirBrowserMsg.AVAILABLE_ATTRIBUTES
        "Geerbte Attribute",         //DirBrowserMsg.INHERITED_ATTRIBUTES
        "Syntaxlänge: ",                   //DirBrowserMsg.SYNTAX_LENGTH
        "Übergeordnetes Attribut: ",                   //DirBrowserMsg.SUPERIOR_ATTRIBUTE
        "Sortieren nach:", //DirBrowserMsg.SORT_BY
        "Name",                         //DirBrowserMsg.SORT_BY_NAME
        "Vererbung",                     //DirBrowserMsg.SORT_BY_INH
        "Typ",                          //DirBrowserMsg.SORT_BY_TYPE
        "Syntax",                         //DirBrowserMsg.SORT_BY_SYNTAX
        "Zuordnung",                      //DirBrowserMsg.SORT_BY_MATCHING
        "Schemaobjekt suchen",  //DirBrowserMsg.SEARCH_FOR_SCHEMA_ITEM
        "Suchen nach",  //DirBrowserMsg.SEARCH_SCHEMA_LABEL
        "Normal",                         //DirBrowserMsg.FILTER_NORMAL
        "Sensitive (sensibel)",                      //DirBrowserMsg.FILTER_SENSITIVE
        "Kritisch",                         //DirBrowserMsg.FILTER_CRITICAL
        "Einführung",           //DirBrowserMsg.TAB1
        "Server",             //DirBrowserMsg.TAB2
        "Eigenschaften",        //DirBrowserMsg.TAB3
        "Erneut binden",                           //DirBrowserMsg.ZServerRebind
        "Verwaltung",          //DirBrowserMsg.TAB4
        "Status",             //DirBrowserMsg.TAB5
        "Schema",                       //DirBrowserMsg.TAB6
        "Schema anzeigen",                            //DirBrowserMsg.ZDisplaySchema
        "Schema aktualisieren",                         //DirBrowserMsg.ZRefreshSchema
        "Abgleichungsregeln",                            //DirBrowserMsg.ZDisplayMatchingRules
        "Syntaxen",                               //DirBrowserMsg.ZDisplaySyntaxes
        "Objektklassen",                      //DirBrowserMsg.OC_TAB
        "Objektklassen anzeigen",                    //DirBrowserMsg.ZDisplayObjClasses
        "Objektklasse bearbeiten",                     //DirBrowserMsg.ZEditSelectedObjClass
        "Objektklassen löschen",                  //DirBrowserMsg.ZDeleteSelectedObjClasses
        "Objektklasse hinzufügen",                       //DirBrowserMsg.ZAddObjClass
        "Attribute",                           //DirBrowserMsg.ATTR_TAB
        "Attribute anzeigen",                      //DirBrowserMsg.ZDisplayAttributes
        "Attribut bearbeiten",                  //DirBrowserMsg.ZEditSelectedAttribute
        "Attribute löschen",                     //DirBrowserMsg.ZDeleteSelectedAttributes
        "Attribut hinzufügen",                     //DirBrowserMsg.ZAddAttribute
        "Verzeichnisstruktur",                         //DirBrowserMsg.TAB7
        "Eintrag hinzufügen",                       //DirBrowserMsg.ZAddEntry
        "Eintrag löschen",                  //DirBrowserMsg.ZDeleteEntry
        "Verzeichnisstruktur anzeigen",                    //DirBrowserMsg.ZTreeView
        "Verzeichnisstruktur aktualisieren",                 //DirBrowserMsg.ZTreeViewRefresh
        "Eintrag bearbeiten",                   //DirBrowserMsg.ZEditEntry
        "RDN des Eintrags bearbeiten",                //DirBrowserMsg.ZEditRDN
        "Verzeichnisstruktur durchsuchen",                    //DirBrowserMsg.ZDirSearch
        "ACLs",                          //DirBrowserMsg.ZDisplayACL
        "Einträge auflisten",                        //DirBrowserMsg.ZListEntries
        "Einträge",               //DirBrowserMsg.TAB8
        "Einfache Suche",                     //DirBrowserMsg.ZSimpleSearch
        "Erweiterte Suche",                    //DirBrowserMsg.ZSearchDir
        "Suchvorgang löschen",                   //DirBrowserMsg.ZDeleteSearch
        "Eintrag verschieben",                      //DirBrowserMsg.ZMoveEntry
        "Protokolldatei",                      //DirBrowserMsg.TAB9
        "Protokolldatei anzeigen",                       //DirBrowserMsg.ZDisplayLog
        "Protokolldatei löschen",                   //DirBrowserMsg.ZDeleteLog
        "Suchvorgang bearbeiten",                      //DirBrowserMsg.ZEditSearch
        "Hinzufügen ",                           //DirBrowserMsg.ZADD
        "Löschen ",                           //DirBrowserMsg.ZDELETE
        "Suchen ",                     //DirBrowserMsg.ZSEARCH
        "Bearbeiten",                           //DirBrowserMsg.ZEDIT
        "RDN bearbeiten",                           //DirBrowserMsg.ZRDN
        "Erweitern",                           //DirBrowserMsg.ZEXPAND
        "ACL",                           //DirBrowserMsg.ZACL
        "Duplizieren",                           //DirBrowserMsg.ZCOPY
        "Verschieben",                           //DirBrowserMsg.ZMOVE
        "Zusätzliche Klassen hinzufügen",        //DirBrowserMsg.ZADD_ADD_CLASS
        "Objektklasse hinzufügen",               //DirBrowserMsg.ZADDOC_DIALOG_TITLE
        "Attribut hinzufügen",                   //DirBrowserMsg.ZADDATTR_DIALOG_TITLE
        "Objektklasse bearbeiten",               //DirBrowserMsg.ZEDITOC_DIALOG_TITLE
        "Attribut bearbeiten",                   //DirBrowserMsg.ZEDITATTR_DIALOG_TITLE
        "Objektklasse löschen",               //DirBrowserMsg.ZDELETEOC_DIALOG_TITLE
        "Attribut löschen",                   //DirBrowserMsg.ZDELETEATTR_DIALOG_TITLE
        "Anonym",                           //DirBrowserMsg.ZBIND_ANONYMOUS
        "Authentifiziert",                  //DirBrowserMsg.ZBIND_AUTHENTICATED
        "Registrierter Benutzername: ",                           //DirBrowserMsg.ZBIND_DN_LABEL
        "Benutzerkennwort: ",                        //DirBrowserMsg.ZBIND_PASSWORD_LABEL
        "Neuen Bind-DN und Kennwort für den Server eingeben ",                  //DirBrowserMsg.ZBIND_DIALOG_TITLE
        "Bezugsobjekte verfolgen",                           //DirBrowserMsg.ZSECURITY_REFERRALS
        "Verbundene Server: ",                       //DirBrowserMsg.ZSECURITY_CONNECTED_LABEL
        "Verbindung zum Verzeichnis-Server herstellen",   //DirBrowserMsg.ZCONNECT_TO_SERVER_TITLE
        "Server-Name: ",                            //DirBrowserMsg.ZSERVER_NAME_LABEL
        "Port: ",                                     //DirBrowserMsg.ZSERVER_PORT_LABEL
        "SSL verwenden:",                             //DirBrowserMsg.ZUSE_SSL_LABEL
        "Dateiname der Schlüsselklasse: ",                        //DirBrowserMsg.ZKEYRING_FILE_LABEL
        "Kennwort der Schlüsselklasse: ",                     //DirBrowserMsg.ZKEYRING_PASSWORD_LABEL
        "Authentifizierungsart: ",                           //DirBrowserMsg.ZAUTH_TYPE_LABEL
        "Client-Authentifizierung: ",                          //DirBrowserMsg.ZCLIENT_AUTH_LABEL
        "Zertifikatname: ",                          //DirBrowserMsg.ZUSER_CERT_LABEL  
        "Keine",                          //DirBrowserMsg.ZAUTH_NONE_TYPE
        "Einfach",                        //DirBrowserMsg.ZAUTH_SIMPLE_TYPE
        "SASL extern",                  //DirBrowserMsg.ZAUTH_EXTERNAL_TYPE
        "CRAM MD5",                      //DirBrowserMsg.ZAUTH_CRAM_TYPE
        "Kerberos",                    //DirBrowserMsg.ZAUTH_KERBEROS_TYPE
        "Objekt",                            //DirBrowserMsg.ZSCOPE_BASE
        "Einstufig",                         //DirBrowserMsg.ZSCOPE_ONE
        "Unterverzeichnisstruktur",                         //DirBrowserMsg.ZSCOPE_SUB
        "Suchvorgaben",                  //DirBrowserMsg.ZSEARCH_CRITERIA_LABEL
        "Suchfilter",                   //DirBrowserMsg.ZSEARCH_FILTER_LABEL
        "Rückgabe der Suche",           //DirBrowserMsg.ZADVANCE_SEARCH_RETURN
        "Einschränkung des Suchumfangs:",             //DirBrowserMsg.ZADVANCE_SEARCH_SIZE_LABEL
        "Einschränkung der Suchdauer:",           //DirBrowserMsg.ZADVANCE_SEARCH_TIME_LABEL
        "Anzahl der Einträge",               //DirBrowserMsg.ZENTRIES_SIZE_LABEL
        "Basis-DN für die Suche:",             //DirBrowserMsg.ZSEARCH_BASE_LABEL
        "Suchbereich:",             //DirBrowserMsg.ZSEARCH_SCOPE_LABEL
        "Sekunden",                         //DirBrowserMsg.ZSEC_LABEL
        "Gesamter Eintrag",                           //DirBrowserMsg.ZSEARCH_RETURN_ALL
        "Ausgewählte Attribute",                    //DirBrowserMsg.ZSEARCH_RETURN_SELECT
        "Die Attribute festlegen, die zurückgegeben werden sollen",           //DirBrowserMsg.ZSELECT_ATTRS_LABEL
        "Suchen in:",               //DirBrowserMsg.ZSEARCH_FOR_RADIO_LABEL
        "Suchen nach:",             //DirBrowserMsg.ZSEARCH_WHERE_RADIO_LABEL
        "Alle anzeigen",       //DirBrowserMsg.ZSEARCH_MATCH_ALL
        "Eintragstyp auswählen",        //DirBrowserMsg.ZSEARCH_ENTRY_TYPE
        "Die Verzeichniseinträge auswählen, die in den Suchergebnissen enthalten sein sollen",        //DirBrowserMsg.ZLIST_ENTRY_TYPES
        "Alle Suffixe",     //DirBrowserMsg.ALL_SUFFIXES
        "UND",    //DirBrowserMsg.ZAND_LABEL
        "ODER",     //DirBrowserMsg.ZOR_LABEL
        "Attribut:",        //DirBrowserMsg.ZATTRIBUTE_COL
        "Vergleich:",     //DirBrowserMsg.ZMATCH_COL
        "Wert:",          //DirBrowserMsg.ZVALUE_COL
        "Aliasnamen dereferenzieren:",                      //DirBrowserMsg.ZALIAS_DEREF_LABEL
        "Niemals",                       //DirBrowserMsg.ZNEVER
        "Finden",                    //DirBrowserMsg.ZFIND_BUTTON    
        "Suchen",                        //DirBrowserMsg.ZSEARCH
        "Immer",                      //DirBrowserMsg.ZALWAYS
        "Suchvorgang speichern",                     //DirBrowserMsg.ZSAVE_SEARCH_DIALOG_TITLE
        "Suchfilter",                             //DirBrowserMsg.ZFILTER_COL
        "Geben Sie einen Suchbegriff ein: ",                   //DirBrowserMsg.ZENTER_SEARCH_ID
        "Geben Sie an, welche gespeicherten Suchvorgänge zu löschen sind, und klicken Sie dann auf 'Löschen'.",                //DirBrowserMsg.ZDELETE_SEARCH_INSTRUCTION
        "Suchabfrage erstellen",                         //DirBrowserMsg.ZCREATE_SEARCH_TAB
        "Suchabfrage",                           //DirBrowserMsg.ZCREATE_SEARCH_COL_1
        "Basis-DN angeben",                          //DirBrowserMsg.ZCREATE_SEARCH_COL_2
        "Basis-DN",                           //DirBrowserMsg.ZCREATE_SEARCH_COL_3
        "Wählen Sie aus, welche gespeicherte Suche bearbeitet werden soll, und klicken Sie dann auf OK. ",         //DirBrowserMsg.ZSELECT_SEARCH_MSG
        "Uneingeschränkt",                       //DirBrowserMsg.ZNOLIMIT
        "Hinzufügen ",                            //DirBrowserMsg.ZADD_BUTTON
        "Entfernen ",                         //DirBrowserMsg.ZREMOVE_BUTTON
        "Schließen",                        //DirBrowserMsg.ZCLOSE_BUTTON
        "Ja",                        //DirBrowserMsg.YES
        "Ja alle",                    //DirBrowserMsg.YES_ALL
        "Hilfe",                          //DirBrowserMsg.HELP_MENU
        "H",                         //DirBrowserMsg.HELP_MENU_MNEMONIC
        "Datei",                          //DirBrowserMsg.FILE_MENU
        "D",                         //DirBrowserMsg.FILE_MENU_MNEMONIC
        "Aktueller registrierter Name",                           //DirBrowserMsg.SUFFIX_LABEL
        "Server hinzufügen",                            //DirBrowserMsg.ADD_SERVER_MENU
        "h",                         //DirBrowserMsg.ADD_SERVER_MENU_MNEMONIC
        "Server löschen",                         //DirBrowserMsg.REMOVE_SERVER_MENU
        "l",                         //DirBrowserMsg.REMOVE_SERVER_MENU_MNEMONIC
        "Beenden",                              //DirBrowserMsg.QUIT_MENU
        "B",                             //DirBrowserMsg.QUIT_MENU_MNEMONIC
        "IBM &1",                             //DirBrowserMsg.ABOUT_DIALOG_TITLE
        "Nachrichtenanzeige für SecureWay Directory", //DirBrowserMsg.ABOUT_M1
        "Website der IBM Corporation",                        //DirBrowserMsg.ABOUT_M2
        "Secure Way",                              //DirBrowserMsg.ABOUT_M3
        "Listenpunktmarkierung",                                       //DirBrowserMsg.ABOUT_LI
        "Seite",                                 //DirBrowserMsg.ABOUT_DOC
        "Primäre Hilfe",                      //DirBrowserMsg.ZMASTER_ROLE_LABEL
        "Master-Server",                //DirBrowserMsg.ZMASTER_SERVER
        "Replikations-Server",            //DirBrowserMsg.ZREPLICA_SERVER
        "Peer-Server",              //DirBrowserMsg.ZPEER_SERVER
        "ACL entfernen und von ACL-Quelle übernehmen",                 //DirBrowserMsg.ZREMOVE_FROM_ACL_SOURCE
        "Zulassen, dass untergeordnete Einträge die ACL dieses Eintrags übernehmen",          //DirBrowserMsg.ZALLOW_CHILDREN
        "Hinzufügen ",                           //DirBrowserMsg.ZADD_ACL
        "Normal",                           //DirBrowserMsg.ZNORMAL_SENS
        "Sensitiv (sensibel)",                        //DirBrowserMsg.ZSENSITIVE_SENS
        "Kritisch",                            //DirBrowserMsg.ZCRITICAL_SENS
        "Subjekte",                         //DirBrowserMsg.ZSUBJECTS_LABEL
        "Entfernen ",                        //DirBrowserMsg.ZREMOVE_ACL
        "Registrierter Name (DN) ",                           //DirBrowserMsg.ZDN_COL
        "Typ ",                              //DirBrowserMsg.ZTYPE_COL
        "Erteilte Berechtigungen",              //DirBrowserMsg.ZGRANTED_PERMISSION_COL
        "Hinzufügen ",                          //DirBrowserMsg.ZADD_BUTTON_1
        "Löschen ",                           //DirBrowserMsg.ZDELETE_BUTTON
        "Klasse ",                            //DirBrowserMsg.ZCLASS_COL
        "Lesen",                       //DirBrowserMsg.ZREAD
        "L",                      //DirBrowserMsg.ZREAD_MNEMONICS
        "Schreiben ",                      //DirBrowserMsg.ZWRITE
        "S",                     //DirBrowserMsg.ZWRITE_MNEMONICS
        "Suchen ",                     //DirBrowserMsg.ZSEARCH_ACL
        "u",                    //DirBrowserMsg.ZSEARCH_MNEMONICS      
        "Vergleichen",                    //DirBrowserMsg.ZCOMPARE
        "V",                   //DirBrowserMsg.ZCOMPARE_MNEMONIC
        "Quellen-DN",                       //DirBrowserMsg.ZSOURCE_COL
        "Geerbte Liste bearbeiten",                  //DirBrowserMsg.ZEDIT_INHERITED
        "Eine neue Liste für diesen Eintrag erstellen",                         //DirBrowserMsg.ZCREATE_NEW_ONE
        "Grundstellung",                          //DirBrowserMsg.ZReset_DEFAULT
        "Ändern Sie die ACL- und Eignerdaten und klicken Sie dann auf OK.",        //DirBrowserMsg.ZEDIT_ACL_HELP
        "OK",                                  //DirBrowserMsg.ZOK_ACL
        "ACLs",                           //DirBrowserMsg.ZACL_TABLE
        "Eigner",                        //DirBrowserMsg.ZOWNER_TABLE
        "LDAP-Zugriffssteuerungsliste bearbeiten",                   //DirBrowserMsg.ZEDIT_ACL_DIALOG_TITLE
        "Registrierten Namen für die Zugriffssteuerung eingeben:",                   //DirBrowserMsg.ZENTER_PATH_TO_ACL
        "Unbekannte ACL-Zugriffsklasse",                   //DirBrowserMsg.ZUNKNOWN_CLASS   
        "Unbekannte ACL-Zugriffsberechtigung",               //DirBrowserMsg.ZUNKNOWN_PERM             
        "Untergeordnete Einträge der Verzeichnisstruktur übernehmen die Daten dieses Eintrags",      //DirBrowserMsg.ZACTIVATE_INHERITED
        "Registrierter Name (DN)",                  //DirBrowserMsg.ZACL_DN_COL
        "DN-Eintrag",                  //DirBrowserMsg.ZACL_ENTRY_COL
        "ACL-Quelle",             //DirBrowserMsg.ZINHERITS_COL
        "Von ACL-Quelle übernehmen",                //DirBrowserMsg.ZACL_YES
        "NICHT von ACL-Quelle übernehmen",                 //DirBrowserMsg.ZACL_NO
        "Löschen ",                  //DirBrowserMsg.ZACL_DELETE
        "Berechtigungen",                 //DirBrowserMsg.ZPERMS_COL
        "Untergeordneten Eintrag hinzufügen",             //DirBrowserMsg.ZADD_CHILD
        "Eintrag löschen",               //DirBrowserMsg.ZDELETE_CHILD
        "Sicherheitsklasse",                        //DirBrowserMsg.ZSECURITY_CLASS_COL
        "Definierte Attribute",                  //DirBrowserMsg.ZDEFINED_ATTS_LABEL
        "Attribut definieren",                       //DirBrowserMsg.ZADD_ATTRIBUTE
        "Definieren",              //DirBrowserMsg.ZP_BUTTON   
        "Eignerquelle",                          //DirBrowserMsg.ZOWNER_TABLE_COL_TITLE
        "Erteilen",                       //DirBrowserMsg.ZALLOW
        "E",                       //DirBrowserMsg.ZALLOW_MNEMONICS
        "Verweigern",                         //DirBrowserMsg.ZDENY
        "V",                        //DirBrowserMsg.ZDENY_MNEMONICS
        "Nicht festgelegt",                         //DirBrowserMsg.ZNOT_DEFINED
        "N",                          //DirBrowserMsg.ZNOT_DEFINED_MNEMONICS 
        "Alle auflisten",                    //DirBrowserMsg.ZSTEM_BUTTON 
        "Alle auflisten",                        //DirBrowserMsg.ZSTEM_MENU
        "Attribut",                          //DirBrowserMsg.ZATTRIBUTE_NAME_SUBJECT
        "Berechtigungen",           //DirBrowserMsg.ZPERMS_COL_SUBJECT


        "Fehler: Datei \"&1\" nicht gefunden: &2.",         // DirBrowserMsg.FILE_NOT_FOUND
        "Fehler: Tab für diese Server:Port-Kombination ist bereits vorhanden.",  // DirBrowserMsg.TAB_EXISTS
        "Fehler beim Herstellen einer Verbindung zum Server \"&1\" aufgetreten: &2"        // DirBrowserMsg.ERROR_CONNECTING_TO_SERVER
            + " Klicken Sie die Server Hinzufügen Schaltfläche um  einen Server Hinzuzufügen.",
        "Fehler beim Trennen der Verbindung zum Server \"&1\" aufgetreten: &2",          // DirBrowserMsg.ERROR_LOST_SERVER_CONNECTION
        "Fehler: Verbindung zum Server \"&1\" verloren.",              // DirBrowserMsg.ERROR_LOST_SERVER_CONNECTION
        "Fehler beim Hinzufügen von Eintrag \"&1\" aufgetreten: &2",               // DirBrowserMsg.ERROR_ADDING_ENTRY
        "Fehler beim Löschen von Eintrag \"&1\" aufgetreten: &2",               // DirBrowserMsg.ERROR_DELETING_ENTRY
        "Fehler: Eintrag \"&1\" ist bereits vorhanden.",                // DirBrowserMsg.ERROR_ENTRY_EXISTS
        "Fehler: Blattknoteeintrag \"&1\" kann nicht gelöscht werden.",            // DirBrowserMsg.ERROR_DELETE_LEAF_ENTRY
        "Fehler: In Eintrag \"&1\" fehlen verbindliche Attribute: &2.",             // DirBrowserMsg.ERROR_MISSING_REQUIRED_ATTRIBUTES
        "Fehler: Eintrag \"&1\" ist nicht vorhanden.",            // DirBrowserMsg.ERROR_ENTRY_NO_SUCH_ENTRY
        "Protokollfehler. Dieser Browser unterstützt keine Verbindungen zu Servern mit LDAP Version 2.",// DirBrowserMsg.ERROR_LDAP_VERSION_2
        "Beim Öffnen des Kontextes für Server \"&1\" ist ein Fehler aufgetreten: &2.",    // DirBrowserMsg.ERROR_OPEN_SERVER_CONTEXT
        "Fehler beim Abrufen der Attribute für Eintrag \"&1\" aufgetreten: &2",            // DirBrowserMsg.ERROR_GET_ATTRIBUTES
        "Fehler beim Einstellen der Attribute für Eintrag \"&1\" aufgetreten: &2",            // DirBrowserMsg.ERROR_SET_ATTRIBUTES
        "Fehler: Bearbeiten des RDN für den Eintrag fehlgeschlagen: &1.",     // DirBrowserMsg.ERROR_MODIFY_ENTRY_RDN
        "Fehler beim Umbenennen von Eintrag \"&1\" aufgetreten: &2",      // DirBrowserMsg.ERROR_RENAME_ENTRY
        "Fehler: Diese Aktion kann nicht ausgeführt werden. Das Server-Schema wird entweder momentan verarbeitet oder"       //DirBrowserMsg.ERROR_NO_SCHEMA
            + " ist nicht vorhanden. Warten Sie bitte einen Moment und wiederholen Sie dann die Aktion.",
        "Fehler: Es wurde kein Server definiert.",                // DirBrowserMsg.ERROR_NO_SERVER_DEFINED
        "Fehler: Der Kontext für den Eintrag \"&1\" war Null.",          // DirBrowserMsg.ERROR_CONTEXT_WAS_NULL
        "Fehler: Suffix &1 ist definiert, aber nicht vorhanden. "      // DirBrowserMsg.ERROR_SUFFIX_NOT_FOUND
            + "Zum Hinzufügen eines Eintrags für diesen Suffix klicken Sie in der Funktionsleiste auf 'Hinzufügen'.",
        "Fehler beim Ausführen einer einstufigen Suche in \"&1\": &2 aufgetreten.",                // DirBrowserMsg.ERROR_DOING_SINGLE_LEVEL_LIST
        "Fehler: Suchen des Host-Namens fehlgeschlagen für \"&1\": &2.",                  // DirBrowserMsg.ERROR_CANNOT_FIND_HOSTNAME
        "Fehler: Ein subschemaSubentry-Knoten wurde für Server \"&1\" unter Verwendung von cn=schema nicht gefunden.",             // DirBrowserMsg.ERROR_NO_SUBSCHEMASUBENTRY
        "Warnung: Eintrag \"&1\" enthält keine Daten.",                        // DirBrowserMsg.ERROR_ENTRY_EMPTY
        "Fehler: Ausnahmebedingung aufgetreten beim Hinzufügen von Suffixknoten: &1.",                        // DirBrowserMsg.ERROR_ADD_SUFFIX_NODE
        "Beim Abrufen der Schemaattribute vom Server &1 ist ein Fehler aufgetreten.",                         // DirBrowserMsg.ERROR_GETTING_SCHEMA_ATTRS
        "Fehler: Es wurden keine Attribute zurückgegeben für \"&1\": &2.",                        // DirBrowserMsg.ERROR_NO_ATTRS_FOR_SS
        "Fehler aufgetreten bei Aufzählung von Attributen aus \"&1\". ",
        "Fehler: Ausnahmebedingung aufgetreten beim Lesen der rootDSE-Attribute in \"&1\": &2.",             // DirBrowserMsg.ERROR_READING_ROOTDSE_ATTRS
        "Fehler: In rootDSE wurden keine Namenskontexte für diesen Server gefunden.",                   // DirBrowserMsg.ERROR_NAMING_CONTEXT_NOT_FOUND
        "Fehler: In rootDSE wurde kein subschemaSubentry gefunden.",                    // DirBrowserMsg.ERROR_SCHEMA_NODE_NOT_FOUND
        "Fehler: Ausnahmebedingung aufgetreten beim Hinzufügen zum Schemaknoten \"&1\": &2.",         // DirBrowserMsg.ERROR_ADD_TO_SCHEMA
        "Interner Fehler: Falsches Attribut.",                                  // DirBrowserMsg.ERROR_INVALID_ATTRIBUTE
        "Interner Fehler: Liste der Funktion \"&1\" ist leer.",                              // DirBrowserMsg.ERROR_DISPLAY_LIST_EMPTY
        "Fehler beim Lesen der Datei \"&1\" aufgetreten: &2",            // DirBrowserMsg.ERROR_READING_FILE
        "Fehler: Ein Tab für Server \"&1\" wurde nicht gefunden.",            // DirBrowserMsg.ERROR_NO_TAB_FOR_THIS_SERVER
        "Fehler aufgetreten beim Setzen der Umgebungsvariablen: &1",           // DirBrowserMsg.ERROR_SET_ENV_VAR
        "Warnung: Keine RootDSE-Attribute zurückgegeben von \"&1\".",               // DirBrowserMsg.ERROR_MISSING_ROOTDSE_ATTRS
        "Fehler beim Durchsuchen von Server \"&1\" aufgetreten: &2",          // DirBrowserMsg.ERROR_SEARCHING_SERVER
        "Fehler beim Lesen des Attributs \"&1\" für Eintrag \"&2\".",  // DirBrowserMsg.ERROR_READING_SEARCH_ENTRIES
        "Beim Anzeigen der Suchergebnisse für Server \"&1\" ist ein Fehler aufgetreten: &2.",    // DirBrowserMsg.ERROR_PROCESSING_SEARCH_RESULTS
        "Basis-DN für die Suche \"&1\" ist nicht vorhanden.",           // DirBrowserMsg.ERROR_SEARCHBASE_NOT_FOUND
        "Fehler: Server \"&1\" unterstützt keine Objektklassen \"&2\" für Schemata.",            // DirBrowserMsg.ERROR_OBJ_CLASS_IS_MISSING
        "Fehler: Unbekanntes Attribut festgestellt: &1.",                           // DirBrowserMsg.ERROR_UNKNOWN_ATTRIBUTE
        "Suche \"&1\" ist bereits vorhanden. Möchten Sie die vorhandene Suche ersetzen?",                 // DirBrowserMsg.ERROR_SEARCH_ALREADY_EXISTS
        "Fehler: Zur Durchführung dieser Aktion fehlt Ihnen die Eignerberechtigung"                         // DirBrowserMsg.ERROR_MISSING_OWNER_PERM
            + " für die gesamte Verzeichnisstruktur.",
        "Beim Hinzufügen des Eintrags zum Mitgliedattribut der Gruppe \"&1\" ist ein unbekannter Fehler aufgetreten.",   // DirBrowserMsg.ERROR_ADDING_MEMBERS_TO_GROUP
        "Beim Entfernen des Eintrags aus Gruppe \"&1\" ist ein Fehler aufgetreten:"                   // DirBrowserMsg.ERROR_REMOVING_MEMBERS_FROM_GROUP
            + " Das letzte Mitglied der Gruppe darf nicht gelöscht werden.",
        "Beim Entfernen des Eintrags aus dem Mietgliedattribut der Gruppe \"&1\" ist ein unbekannter Fehler aufgetreten.", // DirBrowserMsg.ERROR_REMOVING_MEMBERS_FROM_OTHER_GROUP
        "Fehler: Der DB2-Tabellenname und -Spaltenname müssen entweder beide angegeben oder beide nicht angegeben "  // DirBrowserMsg.DB2_ERROR
            + "werden (Standardeinstellung). ",
        "Fehler: Zur Durchführung dieser Aktion fehlt Ihnen die Eignerberechtigung für diesen Eintrag.",            // DirMsg.ERROR_INSUFFICIENT_OWNER_PERM
        "Fehler beim Schreiben der Datei \"&1\" aufgetreten: &2",               // DirBrowserMsg.ERROR_IN_WRITING
        "ACL-Berechtigungsklasse &1 nicht erkannt.",   // DirBrowserMsg.ACL_DENIES
        "Kennwort erforderlich.",     // Password required

        "Bereit",                                          // DirBrowserMsg.READY
        "Erneutes Binden an den LDAP-Server. Bitte warten.",                    // DirBrowserMsg.STATUS_REBINDING
        "Attribut wird hinzugefügt. Bitte warten.",              // DirBrowserMsg.STATUS_ADD_ATTRIBUTE
        "Attribut wird geändert. Bitte warten.",             // DirBrowserMsg.STATUS_CHANGE_ATTRIBUTE
        "Attribut wird gelöscht. Bitte warten.",             // DirBrowserMsg.STATUS_DELETE_ATTRIBUTE
        "Objektklasse wird hinzugefügt. Bitte warten.",         // DirBrowserMsg.STATUS_ADD_OBJECT_CLASS
        "Objektklasse wird geändert. Bitte warten.",        // DirBrowserMsg.STATUS_CHANGE_OBJECT_CLASS
        "Objektklasse wird gelöscht. Bitte warten.",        // DirBrowserMsg.STATUS_DELETE_OBJECT_CLASS
        "Löschen bestätigen",                       // DirBrowserMsg.DELETE_CONFIRM_TITLE
        "Sie sind dabei, \"&1\" zu löschen. Möchten Sie wirklich löschen?",    // DirBrowserMsg.DELETE_CONFIRM_MSG
        "Client-Browser wird gestartet...",                                  // DirBrowserMsg.STATUS_LAUNCHWEB
        "\"&1\" wird in \"&2\" umbenannt.",               // DirBrowserMsg.STATUS_RENAME
        "Knoten \"&1\" wird gelöscht.",                   // DirBrowserMsg.STATUS_RDNCONFIRM
        "Geben Sie einen neuen RDN ein.",          // DirBrowserMsg.STATUS_ENTER_NEW_RDN
        "Verzeichnis wird durchsucht. Bitte warten.",          //DirBrowserMsg.STATUS_DIRSEARCH
        "Suffis \"&1\" wird abgerufen.",           //DirBrowserMsg.STATUS_GETSUFFIX
        "Knoten wird erweitert. Bitte warten.",   //DirBrowserMsg.STATUS_EXPANDNODE
        "Server-Schema wird abgerufen. Bitte warten.",        //DirBrowserMsg.STATUS_GETSCHEMA
        "DMT-Konfigurationsdatei \"&1\" wird eingelesen ",            //DirBrowserMsg.STATUS_READDMTPROP
        "Verzeichniseintrag \"&1\" wird hinzugefügt ",            //DirBrowserMsg.STATUS_ADDENTRY
        "Verzeichniseintrag \"&1\" wird geändert",            //DirBrowserMsg.STATUS_MODIFYENTRY
        "Verzeichniseintrag \"&1\" wird gelöscht",            //DirBrowserMsg.STATUS_DELETEENTRY
        "RDN des Verzeichniseintrags \"&1\" wird geändert",            //DirBrowserMsg.STATUS_MODIFYRDN
        "Verzeichnis wird durchsucht...",                    //DirBrowserMsg.STATUS_DOINGSEARCH
        "Objektklassendefinition: &1",          //DirBrowserMsg.STATUS_LOAD_OBJECT_CLASS
        "Attributdefinition: &1",                 //DirBrowserMsg.STATUS_LOAD_ATTRIBUTE
        "ACLs für Eintrag \"&1\" werden abgerufen...",           //DirBrowserMsg.STATUS_GETACL
        "Verbindung zu Server \"&1\" wird aufgebaut...",            //DirBrowserMsg.STATUS_CONNECTING_TO_SERVER
        "Warnung: Es wurden keine Server ausgewählt.",    //DirBrowserMsg.WARNING_NO_SERVERS_SELECTED
        "Warnung: Die Superklasse &1 der Klasse &2 wurde nicht gefunden.",    //DirBrowserMsg.WARNING_SUPERCLASS_NOT_FOUND
        "Warnung: Die aktuelle Eintragsdefinition stimmt nicht mit der Schemadefinition für diese Objektklasse überein",    //DirBrowserMsg.WARNING_ENTRY_CLASSES_NOT_EQUAL
        "Fehler: Unbekannte Objektklasse festgestellt: &1.",     //DirBrowserMsg.ERROR_UNKNOWN_OBJECT_CLASS
        "Fehler in setCurrentObject: &1.",     //DirBrowserMsg.ERROR_ADDING_ENTRY_OBJECT
        "Fehler: Ausnahmebedingung aufgetreten beim Starten des Browser-Befehls &1: &2.",                       //DirBrowserMsg.ERROR_CALLING_BROWSER
        "\"&1\" ist kein Blattknoten. Sie sind dabei, den Knoten und &2 Untereinträge zu löschen."                   //DirBrowserMsg.NON_LEAF_CONFIRM
            + " Klicken Sie auf OK, um die Aktion zu bestätigen.",
        "Die Erweiterung des Knotens wurde vom Benutzer abgebrochen.",     //DirBrowserMsg.USER_ABORTED_NODE_EXPANSION
        "Verzeichniseintrag &1 wird verschoben",    //DirMsg.STATUS_MOVE
        "Löschen des Eintrags \"&1\" wurde durch Benutzer abgebrochen",  //DirMsg.ABORTED_BY_USER
        "Protokolldatei wurde gelöscht.",                        //DirMsg.LOGFILE_HAS_BEEN_DELETED
        "Verbindung zu Server \"&1\" mit DN \"&2\" wird hergestellt",                   //DirMsg.STATUS_CONNECTING_TO_DN_SERVER
        "Keine",                   //DirMsg.NONE


        "Sie sind dabei, die Protokolldatei zu löschen. "            // DirBrowserMsg.DELETE_LOG_MSG1
            + "Sind Sie sicher, dass Sie die Einträge in der Protokolldatei für diesen Server löschen möchten?",

        "**** BINÄRDATEN - Eintrag &1 ****",  // DirBrowserMsg.BINARY_DATA
        "Typ ist binär -- keine Daten definiert",   // DirBrowserMsg.NO_BINARY_DATA
        "Binärdaten hinzufügen oder ändern", // DirBrowserMsg.BINARY_DATA_TITLE
        "Für dieses Attribut sind momentan &1 Werte definiert. " //DirBrowserMsg.BINARY_DATA_MSG
            + "Binärdaten können nicht angezeigt werden.",
        "Binärdaten hinzufügen",   // DirBrowserMsg.ADD_BINARY_DATA   
        "h",   // DirBrowserMsg.ADD_MNEMONICS
        "Alle Binärdaten ersetzen",   // DirBrowserMsg.REPLACE_BINARY_DATA
        "e",   // DirBrowserMsg.REPLACE_BINARY_MNEMONICS
        "Alle Binärdaten löschen",     // DirBrowserMsg.DELETE_BINARY_DATA
        "l",    //DirBrowserMsg.DELETE_MNEMONICS
        "Optionen",     // DirBrowserMsg.BINARY_DATA_OPTIONS
        "Binärdaten für Attribut \"&1\" ändern", // DirBrowserMsg.MODIFY_BINARY_DATA_TITLE
        "Binärdaten für Attribut &1 hinzufügen",   // DirBrowserMsg.ADD_BINARY_DATA_TITLE
        "Durch das Ersetzen der Binärdaten werden die aktuellen Binärdaten für Attribut \"&1\" gelöscht.", // DirBrowserMsg.CONFIRM_REPLACEMENT_MSG
        "Ändern der Binärdaten bestätigen", // DirBrowserMsg.CONFIRM_REPLACEMENT_TITLE
        "Optionen für Binärdaten",  //DirBrowserMsg.BINARY_DATA_OPTION_TITLE
        "Sie sind im Begriff, alle Binärdaten für Attribut \"&1\" zu löschen.",  // DirBrowserMsg.CONFIRM_DELETION_MSG
        "Löschen der Binärdaten bestätigen", // DirBrowserMsg.CONFIRM_DELETION_TITLE
        "Binärdaten können nicht angezeigt werden.",   // DirBrowserMsg.CANNOT_DISPLAY_BINARY 
        "Momentan ist 1 Wert für dieses Attribut definiert. Binärdaten können nicht angezeigt werden.", // DirBrowserMsg.CANNOT_DISPLAY_BINARY_MSG
        "Binärdatenoptionen für \"&1\"",  // DirBrowserMsg.BD_OPTIONS_TITLE
        "Binärdaten aktualisieren",  // DirBrowserMsg.REFRESH_BD
        "a",  // DirBrowserMsg.REFRESH_BD_MNEMONICS
        "Binärdaten exportieren",    // DirBrowserMsg.EXPORT_BD
        "e",      // DirBrowserMsg.BINARY_EXPORT_MNEMONICS
        "E/A-Ausnahmebedingung in Datei \"&1\".",   // DirBrowserMsg.IO_EXCEPTION_MSG
        "Importieren",  // DirBrowserMsg.BD_IMPORT_LABEL
        "I",  // DirBrowserMsg.BD_IMPORT_LABEL_MNEMONIC
        "Exportieren",  // DirBrowserMsg.BD_EXPORT_LABEL
        "E",  // DirBrowserMsg.BD_EXPORT_LABEL_MNEMONIC
        "Wählen Sie einen registrierten Name aus.",     // DirBrowserMsg.SELECT_A_SUFFIX
        "Wählen Sie einen registrierten Namen für die Anmeldung aus.", // DirBrowserMsg.EDIT_LOGON_SUFFIX
        "Naming contexts",         //DirBrowserMsg.NAMING_CONTEXTS
        "Port",                        //DirBrowserMsg.PORT1
        "Supported control",               //DirBrowserMsg.SUPPORTED_CONTROL
        "IBM-supported ACI Mechanisms",                    //DirBrowserMsg.IBM_SUPP_ACI_MECH
        "IBM Administrator-ID",                                //DirBrowserMsg.IBM_ADMIN_DN
        "Bind dn",                    //DirBrowserMsg.IBM_ADMIN_DN
        "Unterstütze LDAP-Version",               //DirBrowserMsg.IBM_SUPP_LDAP_VERSION
        "Sicherheit",                           //DirBrowserMsg.IBM_SECURITY
        "IBM LDAP service name",              //DirBrowserMsg.IBM_SERVER_NAME
        "Supported SASL Mechanisms",            //DirBrowserMsg.SUPP_SASL_MECH
        "Sub schema sub entry",              //DirBrowserMsg.SUBSCHEMA_SUBENTRY
        "IBM Servertyp",          //DirBrowserMsg.IBM_SERVER_TYPE
        "IBM Verzeichnisversion",         //DirBrowserMsg.IBM_DIRECTORY_VERISON
        "Alternativer Server",         //DirBrowserMsg.ALT_SERVER
        "Unterstützte Erweiterung",          //DirBrowserMsg.SUPPORTED_EXTENSION
        "Änderungsprotokoll-Suffix",              //DirBrowserMsg.CHANGE_LOG_SUFFIX
        "Nummer der ersten Änderung",           //DirBrowserMsg.FIRST_CHANGE_NUMBER
        "Nummer der letzten Änderung"          //DirBrowserMsg.LAST_CHANGE_NUMBER
    };

    /**
     * Builds the German bundle by passing this instance's filled message array to the superclass.
     */
    public DirBrowserMsg_de_DE()
    {
        // Java runs field initializers before the constructor body, so contents already holds
        // every string when it is passed here. Each new instance builds its own array from the
        // initializer.
        setContents(contents);
    }
}
