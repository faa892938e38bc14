/*
 * Supplies the Italian (Italy) text for a configuration wizard: window titles, buttons, per-panel
 * directions and help, summary lines, progress and result messages, and warning dialogs, each
 * found by a fixed string key. As a ListResourceBundle, all of its lookups come from the static
 * two-column table that getContents hands to the base class. ResourceBundle.getBundle can pick
 * this class for the it_IT locale from the _it_IT suffix on its name. The string method wraps
 * getString so that an absent key is reported and turned into a marker text instead of an
 * exception reaching the caller.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
* Italian strings for the directory configuration utility.
*/


public class LDAPGuideResourceBundle_it_IT extends ListResourceBundle
{
    /**
     * Called by the ListResourceBundle machinery to get the key/value pairs. It returns the same
     * static array on every call, not a copy, so every instance of this bundle shares one table.
     */
    public Object[][] getContents() { return contents; }

    static final Object[][] contents =
    {
       { "LDAPFrameTitle", "Configurazione di IBM Directory Server" },
       { "NLSLookUpException", "ECCEZIONE - Durante il caricamento della seguente stringa NLSResourceLoader"},
       { "ConfigurationMissing", "ERRORE - La voce di configurazione seguente non esiste:"},
       { "ImageMissing", "Errore - Impossibile caricare la seguente immagine:"},
       { "HelpButton", "Guida"},
       { "StartOverButton", "Riavvio"},
       { "BackButton", "Indietro"},
       { "NextButton", "Avanti"},
       { "ConfigureButton", "Configura"},
       { "CancelButton", "Annulla"},
       { "OkButton", "OK"},
       { "ExitButton", "Esci"},
       { "PasswordError1","Le password non corrispondono."},
       { "PasswordError2","La password di conferma deve essere identica alla prima password."},
       { "PasswordException","Due campi per la password non sono uguali o sono vuoti."},

       // WelcomeFrame strings
       { "WelcomeTitle","Benvenuti in IBM Directory Server Configuration Utility" },
       { "WelcomeMessage", "Questa procedura guidata consente di configurare IBM Directory Server per l'host" },
       { "SelectConfigureMessage", "Selezionare i componenti che si desidera configurare:" },
       { "SlapdCheckBoxLabel", "Impostare il nome e la password dell'amministratore di directory" },
       { "WelcomeSlapdHelp", "Selezionando questa opzione, \u00E8 possibile definire o reimpostare il DN (Distinguished Name) e la password per l'amministratore di directory." },
       { "DB2CheckBoxLabel", "Creare il database DB2 della directory" },
       { "WelcomeDB2Help", "La selezione di questa opzione consente di configurare il database di directory o di riconfigurare il database di directory se ne \u00E8 stato rilevato uno dall'utilit\u00E0 di configurazione." },
       { "WebServerCheckBoxLabel", "Configurare un server Web per la gestione del server di directory" },
       { "WelcomeWebServerHelp", "La selezione di questa opzione consente di modificare un server web per supportare la gestione server di IBM Directory." },
       { "WelcomeHelpComponentsHeading", "Componenti" },
       { "WelcomeHelpComponents", "Le selezioni presenti in questo pannello determinano quali opzioni verranno presentate.  Tutti i componenti sono inizialmente selezionati.  Se non si desidera configurare un componente, fare clic sulla casella per deselezionarlo.  \u00C8 necessario selezionare almeno un componente." },
      { "AdminDNTitle", "Configurazione amministratore" },
       { "AdminDNLabel","DN amministratore:" },
       { "GenericHelpLabel", "Guida per" },
       { "AdminDNDirections1","Immettere un nuovo DN e una nuova password per l'amministratore di directory per l'host." },
       { "AdminDNDirections2","Tutti i campi sono obbligatori." },
       { "AdminDNPasswordLabel1","Password amministratore:" },
       { "AdminDNPasswordLabel2","Conferma password:" },
       { "AdminDNHelp1","Il DN (Distinguished Name) corrente dell'amministratore \u00E8 preinserito nel campo.  Se l'amministratore DN non \u00E8 stato definito, viene impostato il valore predefinito di 'cn=root'.  Immettere due volte la password." },
       { "AdminDNHelp2","\u00C8 possibile specificare un nuovo DN per l'amministratore di directory, ma \u00E8 necessario avere dimestichezza con i formati DN prima di immettere i dati in questo campo." },
       { "AdminDNHelp3","Esempio:" },
       { "AdminDNHelp4","La password deve essere una stringa alfanumerica e non verr\u00E0 visualizzata quando viene immessa." },
       { "AdminDNHelp5","La password di conferma deve essere identica alla prima, rispettando le maiuscole/minuscole.  'ABC' NON corrisponde a 'abc'." },
       { "AdminDNHelp6","Tutti i campi sono obbligatori." },

       // DB2Frame strings
       { "DB2ConfigChoiceTitle","Configurazione database: database nuovo o esistente" },
       { "DB2ConfigChoiceDirections1","I dati della directory sono memorizzati in un database DB2.  \u00C8 possibile utilizzare un database DB2 predefinito di LDAP per il server di directory o configurare il server di directory per utilizzare un database esistente." },
       { "DB2ConfigChoiceDirections2","Se un database \u00E8 attualmente configurato, tutti i dati esistenti non saranno accessibili dopo la riconfigurazione.   Se si desidera salvare i dati esistenti utilizzare il programma di utilit\u00E0 db2ldif per esportare le voci di database in un file LDIF." },
       { "DB2ConfigChoiceConfiged","Un database \u00E8 attualmente configurato." },
       { "DB2ConfigChoiceNotConfiged","Nessun database \u00E8 attualmente configurato." },
       { "DB2ConfigChoiceRadioLabel1","Crea un database LDAPDB2 predefinito" },
       { "DB2ConfigChoiceRadioLabel2","Utilizza un database DB2 esistente" },
       { "DB2ConfigChoiceHelp1","\u00C8 possibile creare un nuovo database LDAPDB2 predefinito oppure utilizzare un database DB2 esistente." },
       { "DB2ConfigChoiceHelp2","Se si desidera utilizzare il database esistente, \u00E8 possibile salvare i dati esistenti utilizzando il comando db2ldif." },
       { "DB2ConfigChoiceHelp3","<b>db2ldif -o</b> output_file <b>[-s</b> subtree<b>]</b>" },
       { "DB2ConfigChoiceHelp4","Per ulteriori informazioni su questo comando, fare riferimento alla Guida in linea di <b>Server</b> <b>Administration</b>: in <b>Command Line Utilities</b>." },
       { "DB2CreateChoiceTitle","Configurazione database: seleziona insieme di caratteri" },
       { "DB2CreateChoiceDirections","Il database DB2 predefinito pu\u00F2 essere creato nella codepage locale o nella codepage UTF-8 (Universal Character Set).  Se si prevede la memorizzazione di dati da pi\u00F9 insiemi di caratteri nella directory, \u00E8 possibile utilizzare l'opzione UTF-8.  Per ulteriori informazioni sul file di configurazione, fare riferimento al manuale per l'installazione e la configurazione." },
       { "DB2CreateChoiceRadioLabel1","Crea un database DB2 universale (UTF-8)" },
       { "DB2CreateChoiceRadioLabel2","Crea un database DB2 per la codepage locale" },
       { "DB2CreateChoiceCheckBoxLabel","Crea un database per il supporto Log delle modifiche" },
       { "DB2CreateChoiceHelp1","Selezionando <b>Crea un database DB2 universale (UTF-8)</b>  sar\u00E0 possibile memorizzare tutti i dati dei caratteri UTF-8. I client LDAP in esecuzione in qualsiasi posto del mondo (in qualsiasi lingua supportata da UTF-8) potranno accedere e ricercare la directory.  In molti casi, tuttavia, la capacit\u00E0 del client di visualizzare correttamente i risultati richiamati da un insieme particolare di lingue/caratteri pu\u00F2 essere limitata.  Per ulteriori informazioni, fare riferimento alla Guida in linea <b>Server</b> <b>Administration</b>." },
       { "DB2CreateChoiceHelp2","Selezionando <b>Crea un database DB2 per la codepage locale</b> il database verr\u00E0 creato nella codepage locale.  In tal modo le applicazioni e gli utenti LDAP potranno ricevere i risultati delle ricerca, come previsto per la lingua nativa. " },
       { "DB2CreateChoiceHelp3","Selezionando <b>Crea un database per il supporto Log delle modifiche</b> un secondo database (denominato Log delle modifiche) verr\u00E0 configurato. Tale database verr\u00E0 utilizzato da IBM Directory per registrare le modifiche apportate al database principale di Directory." },
       { "DB2SpecifyTitle","Configurazione database: specifica database esistente" },
       { "DB2SpecifyDirections","Specificare il database DB2 esistente per il server di directory da utilizzare. Il server di directory richiede anche l'autorit\u00E0 dell'amministratore di sistema del database per il database DB2. Specificare anche la password e l'ID dell'amministratore di sistema del database." },
       { "DB2SpecifyInstanceLabel","Istanza di database" },
       { "DB2SpecifyNameLabel","Nome del database" },
       { "DB2SpecifyAdminLabel","Amministratore del database" },
       { "DB2SpecifyPasswordLabel","Password dell'amministratore di database" },
       { "DB2SpecifyHelp","\u00C8 stato stabilito di utilizzare un database DB2 esistente.  \u00C8 necessario inserire le informazioni in ciascun campo sullo schermo.  Consultare la documentazione relativa alla creazione dei database DB2." },
       { "DB2LocationDirectionsTitle","Configurazione database: specifica ubicazione database" },
       { "DB2LocationDirections1","Il database IBM Directory Server verr\u00E0 creato nell'ubicazione indicata.  Affinch\u00E9 la creazione del database venga eseguita correttamente, \u00E8 necessario che siano disponibili almeno 80 MB." },
       { "DB2LocationDirections2","Occorre anche che sul disco vi sia ulteriore spazio disponibile per contenere le nuove voci imesse progressivamente nel database." },
       { "DB2LocationBrowseButtonLabel", "Sfoglia..."},
       { "DB2LocationLabel", "Ubicazione DB2:"},
       { "DB2LocationHelp", "Selezionare l'unit\u00E0 in cui si desidera installare il database.  Sono necessari almeno 80 MB di spazio per il database iniziale e altro spazio aggiuntivo.  Inoltre, servir\u00E0 ulteriore spazio su disco se \u00E8 stata selezionata la configurazione di un database di Log delle modifiche." },
       { "badDBlocNT", "L'unit\u00E0 non \u00E8 valida."},
       { "badDBlocUNIX","La directory non \u00E8 disponibile oppure non pu\u00F2 essere creata."},
       { "BadLocationTitle","Ubicazione DB2 non valida"},

       // Web server choice strings
       { "WebServerChoiceTitle","Configurazione server Web: specifica server Web" },
       { "WebServerChoiceDirections1","Selezionare il server Web da configurare per la gestione del server di directory.  Tale server Web deve essere gi\u00E0 installato." },
       { "WebServerChoiceDirections2","Server Web:" },
       { "WebServerChoiceHelp1","Selezionare il server Web da configurare per la gestione del server di directory.  Sono supportati i seguenti server Web" },
       { "WebServerChoiceHelp2","Per i server Lotus, iPlanet (Netscape), Apache e IBM HTTP, \u00E8 necessario fornire il percorso completo del file di configurazione del server Web." },
       { "WebServerFileTitle","Configurazione del server Web: Specifica file di configurazione" },
       { "IBMHTTPWebServerLabel","IBM HTTP" },
       { "NetscapeWebServerLabel","iPlanet (Netscape)" },
       { "DominoWebServerLabel","Lotus Domino" },
       { "ApacheWebServerLabel","Apache" },
       { "MicrosoftIISWebServerLabel","Microsoft Internet Information Server" },

       // Web Server configuration strings
       { "WebServerConfigDirections","Immettere il percorso completo del file di configurazione del server web.  Questo file verr\u00E0 configurato per la gestione del server di directory." },
       { "WebServerConfigHelp1","Immettere il file di configurazione del server Web da aggiornare con le informazioni della directory." },
       { "WebServerConfigHelp2","Premere il pulsante 'Avanti' per accettare il valore predefinito.  Premere il pulsante 'Sfoglia' per selezionare un altro file o immettere il percorso completo del file nel campo di immissione." },
       { "WebServerConfigHelp3","\u00C8 necessario che il file esista gi\u00E0." },
       { "ApacheTextFieldLabel","File di configurazione del server Web Apache:" },
       { "DominoTextFieldLabel","File di configurazione di Lotus Domino:" },
       { "IBMHTTPTextFieldLabel","File di configurazione del server Web IBM HTTP:" },
       { "NetscapeTextFieldLabel","File di configurazione del server Web iPlanet (Netscape):" },

       // Config summary strings
       { "defaulthostname", "nome host completo" },
       { "ConfigurationSummaryTitle","Riepilogo configurazione" },
       { "ConfigurationSummaryHeading","Riepilogo configurazione di IBM Directory Server" },
       { "ConfigurationSummaryDirections1","Selezionare 'Configura' per iniziare la configurazione." },
       { "ConfigurationSummaryDirections2","Selezionare 'Indietro' per tornare ai valori immessi e modificarli." },
       { "ConfigSummaryHelp1","In questo pannello vengono visualizzate le selezioni correnti per la verifica.  Questo \u00E8 l'ultimo passo prima dell'inizio della configurazione." },
       { "ConfigSummaryHelp2","Premere uno dei seguenti pulsanti su questo pannello:" },
       { "StartOverButtonHelp","Premere 'Riavvio' per visualizzare di nuovo le selezioni in sequenza, a partire dal pannello della configurazione iniziale.  \u00C8 possibile modificare le selezioni effettuate procedendo nella visualizzazione dei pannelli del programma di utilit\u00E0." },
       { "BackButtonHelp","Premere il pulsante 'Indietro' per tornare al pannello precedente e modificare le selezioni." },
       { "ConfigButtonHelp","Se le selezioni visualizzate sono corrette, premere il pulsante 'Configura' per iniziare il processo di configurazione." },
       { "CancelButtonHelp","Premere 'Annulla' per annullare tutte le modifiche e uscire dal programma di configurazione di directory." },

       // config summary format strings
       { "LDAPConfigTrueSummary", "La directory sar\u00E0 configurata per il DN di amministratore:" },
       { "LDAPConfigFalseSummary", "La configurazione del DN di amministratore di directory e della password non sono necessari." },
       { "DB2ConfigFalseSummary", "La configurazione del DB2 non \u00E8 stata richiesta." },
       { "DB2UTF8Summary", "La configurazione del DB2 (UTF-8) \u00E8 stata richiesta per:" },
       { "DB2LocalSummary", "La configurazione (predefinita) del DB2 \u00E8 stata richiesta per:" },
       { "DB2ExistingSummary", "La configurazione (esistente) del DB2 \u00E8 stata richiesta per:" },
       { "DB2DriveSummary", "Unit\u00E0 locale:" },
       { "DB2InstanceSummary", "Istanza DB2:" },
       { "DB2NameSummary", "Database DB2:" },
       { "DB2AdminSummary", "ID amministratore di DB2:" },
       { "DB2ChangeLogTrueSummary", "Il Log delle modifiche verr\u00E0 creato." },
       { "DB2ChangeLogFalseSummary", "Il database del Log delle modifiche non verr\u00E0 creato." },
       { "WebServerConfigFalseSummary", "La configurazione del server web non \u00E8 stata richiesta." },
       { "WebServerTypeSummary",  "Server web da configurare:" },
       { "WebServerFilePathSummary", "File di configurazione da aggiornare:" },
       { "WebServerFileUnknownStatus", "Errore: il file di configurazione del server web non esiste oppure non \u00E8 accessibile in lettura o scrittura." },
       { "WebServerFileHalfConfigStatus", "Nota: questo server web dispone al momento di una configurazione LDAP parziale." },
       { "WebServerFileFullConfigStatus", "Nota: questo server web dispone al momento di una configurazione LDAP completa." },
       { "WebServerFileNoConfigStatus", "Nota: questo server web non dispone al momento di voci di configurazione LDAP." },

       // progress bar strings
       { "ConfigurationProgressBar", "Configurazione di IBM Directory Server in corso..." },

       // final panel strings
       { "FinalPanelTitle","Risultati della configurazione di IBM Directory Server" },
       { "FinalPanelErrorHeading","La configurazione di Directory \u00E8 stata completata con errori." },
       { "FinalPanelSuccessHeading","La configurazione di Directory \u00E8 stata completata senza errori." },
       { "FinalPanelDirections1","\u00C8 necessario riavviare il server web per rendere effettive le modifiche.  Utilizzare il seguente URL per accedere alla Gestione server:" },
       { "FinalPanelDirections2","NOTA: la configurazione del server web di LDAP non \u00E8 stata richiesta.  \u00C8 necessario completare la configurazione del server web LDAP per accedere alla gestione server." },
       { "FinalPanelAdminLine","Aggiornamento DN amministratore:" },
       { "FinalPanelDB2Line","Configurazione DB2:" },
       { "FinalPanelChangeLogLine","Configurazione Log delle modifiche:" },
       { "FinalPanelWebServerLine","Aggiornamento server Web:" },
       { "FinalPanelNotSelected","Non selezionato" },
       { "FinalPanelError","Errore. Il codice di risultato \u00E8" },
       { "FinalPanelSuccess","Riuscito" },
       { "FinalPanelHelp1","In questo pannello vengono riepilogati i risultati del processo di configurazione." },
       { "FinalPanelHelp2","Premere il pulsante 'Riavvio' per visualizzare di nuovo le selezioni in sequenza, a partire dal pannello della configurazione iniziale di LDAP.  \u00C8 possibile modificare le selezioni effettuate procedendo nella visualizzazione dei pannelli del programma di utilit\u00E0." },

       // exit LDAP config strings
       { "ExitPanelDirections1","Il programma di configurazione di IBM Directory Server verr\u00E0 terminato senza effettuare alcuna modifica.  Tutte le selezioni saranno annullate." },
       { "ExitPanelDirections2","Selezionare 'Indietro' per tornare al pannello precedente." },
       { "ExitPanelDirections3","Selezionare 'Esci' per annullare la configurazione." },

       // Warning dialog strings
       { "DB2SpecifyWarning1", "Un campo \u00E8 stato lasciato vuoto."},
       { "DB2SpecifyWarning2", "\u00C8 necessario che tutti i campi vengano completati prima di continuare."},
       { "WebServerWarning1", "Non \u00E8 stato possibile trovare il file specificato."},
       { "WebServerWarning2", "Nome file:"},
       { "WebServerWarning3", "Immettere il nome di un file esistente."},
       { "WebServerWarning4", "Utilizzare il pulsante 'Sfoglia' per individuare il file appropriato."},
       { "ProgressWarning", "Il pulsante 'Annulla' chiude solo questa finestra."},
       { "NoConfigWarningTitle", "Nessun componente selezionato" },
       { "NoConfigWarning1", "Nessun componente \u00E8 stato selezionato per la configurazione. "},
       { "NoConfigWarning2", "Selezionare almeno un componente per configurare o annullare la configurazione." },
       { "UnexpectedError", "Errore imprevisto nel programma"},
       { "NotEnoughSpaceDB2", " Il file system specificato '%s' non dispone di 80 MB di spazio libero."},
       { "CantDropDB", " Impossibile cancellare il database DB2 della directory."}
    };

   /**
    *
    * @param key the key of the wanted string
    *
    * @return the localized string, or "<missing string>" if the key is absent
    */

   public String string(String key)
   {
       // Only MissingResourceException is caught. A null key makes getString throw
       // NullPointerException, which passes straight through to the caller.
       try {
         // getString looks in this table first. If the key is not here, it tries the parent
         // bundles that getBundle linked to this one. A bundle built with new has no parent, so it
         // only sees this table. The exception is thrown only when no bundle in the chain has the
         // key.
         return getString(key);
         }
       catch (java.util.MissingResourceException e)
       {
         // The message is built around the quoted key. For example, a lookup of "Foo" sends ***
         // ERROR LOADING NLS STRING WITH KEY "Foo". to CommandLineWriter.stderrln, so the caller
         // does not have to handle the failure itself.
         CommandLineWriter.stderrln("*** ERROR LOADING NLS STRING WITH KEY \"" + key + "\".");
         return "<missing string>";
       }
   }

}
