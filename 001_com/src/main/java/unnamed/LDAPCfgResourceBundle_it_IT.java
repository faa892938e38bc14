/*
 * Supplies the Italian texts for the directory configuration and unconfiguration command-line
 * tools as a ListResourceBundle, so a ResourceBundle lookup with this base name and the it_IT
 * locale returns these strings by key. The usage lines, help sections, examples, errors, warnings
 * and confirmation prompts are all stored in one static two-column table of key and text. Many
 * texts begin with nl, the platform line separator read once when the class initializes. Static
 * fields initialize in textual order, so nl must stay declared above contents, or those
 * concatenations would embed "null" instead of a line break. Several texts hold %s placeholders
 * that this bundle leaves unfilled.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * Italian messages for the directory configuration and unconfiguration tools.
 */
public class LDAPCfgResourceBundle_it_IT extends ListResourceBundle
{
  // Platform line separator used to build the multi-line messages
  static String nl = System.getProperty( "line.separator" );

  /**
   * Message keys and their localized texts.
   */
  static final Object[][] contents = new Object[][]
  {
    { "CfgSyntax", nl +
         " " + nl +
         " Sintassi: %s [-?] [-q] [-k] [-g]" + nl +
         "                 [[-u DNutente] -p password  ]" + nl +
         "                 [-s tiposerver -f nomefile]" + nl +
         "                 [-l ubicazione [-c] [-o] ]" + nl +
         "                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]"
         },
    { "CfgSyntaxLinux", nl +
         " " + nl +
         " Sintassi: %s [-?] [-q] [-k] [-g]" + nl +
         "                 [[-u DNutente] -p password  ]" + nl +
         "                 [-l ubicazione [-c] [-o] ]" + nl +
         "                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]"
         },
    { "UCfgSyntax", nl +
         " " + nl +
         " Sintassi: %s [-?] [-q] [-k] [-d] [-g]" + nl +
         "                 [-s tiposerver -f nomefile]"
         },
    { "UCfgSyntaxLinux", nl +
         " " + nl +
         " Sintassi: %s [-?] [-q] [-k] [-d] [-g]" 
         },
    { "level1help", nl +
      " Utilizzare '-?' per visualizzare una guida dettagliata." },
    { "level2help", nl +
      " 'tipo server' \u00e8 uno dei seguenti [apache, netscape, domino, " + nl +
      "                         iplanet, ibmhttp, iis (solo W2K e WinNT)]" + nl + nl +
      " Utilizzare '-?' per visualizzare una guida dettagliata." },
    { "level2helpLinux", nl + nl +
      " Utilizzare '-?' per visualizzare una guida dettagliata." },
    { "level3help", nl +
      "" + nl +
      " - I tipi server validi sono: apache, ibmhttp, netscape," + nl +
      "                           iplanet, domino, o iis" + nl +
      "" + nl +
      " Utilizzare '-?' per visualizzare una guida pi\u00f9 dettagliata." },
    { "level3helpLinux", nl + nl +
      " Utilizzare '-?' per visualizzare una guida pi\u00f9 dettagliata." },
    { "level4help", nl +
      " " + nl +
      " dove" + nl +
      "   -?            Visualizza questa guida. " },
    { "level4helpgC",
                        nl + "   -g            Abilita il Log delle modifiche." },
    { "level4helpgU",
                        nl + "   -g            Elimina (rilascia) il Log delle modifiche. " },
    { "level4helpdC",   nl + "   -d<databasedb> Nome del database DB2." },
    { "level4helpdU",   nl + "   -d             Elimina (rilascia) l'istanza di database DB2 della directory. " },
    { "level4helpq",    nl + "   -q             Esegue in modo silenzioso. " },
    { "level4helpl",    nl + "   -l<ubicazione> Ubicazione del database DB2.  Per i sistemi UNIX, deve" + nl +
                      "                 essere un nome di directory (ad esempio, /home/ldapdb2).  Per i sistemi Windows" + nl +
                      "                 deve essere la lettera di un'unit\u00e0. Sono necessari almeno" + nl +
                      "                 80 MB di memoria disponibili.  Si consiglia inoltre di rendere disponibile" + nl +
                      "                 dello spazio supplementare per consentire l'aggiunta" + nl +
                      "                 di voci." },
    { "level4helpa",    nl + "   -a<idamministratoredb> ID dell'amministratore DB2." },
    { "level4helpw",    nl + "   -w<dbadminpw> password dell'amministratore DB2." },
    { "level4helpi",    nl + "   -i<istanzadb> Nome dell'istanza DB2." },
    { "level4helpc",    nl + "   -c             Crea il database DB2 nell'insieme universale di caratteri." + nl +
                      "                 (Conosciuto anche come UTF-8)" },
    { "level4helpo",    nl + "   -o             Sovrascrive il database esistente." },
    { "level4helpk",    nl + "   -k             Genera una chiave di crittografia." },
    { "level4helpu",    nl + "   -u<DNutente>   Nome distinto (DN) dell'amministratore di directory" + nl +
                      "                 L'opzione -u richiede che venga specificata" + nl +
                      "                 anche l'opzione -p <password>." },
    { "level4helpp",    nl + "   -p<password>   Password dell'amministratore della directory." + nl +
                      "                 Se il valore DN di un amministratore non viene fornito (mediante l'opzione -u) " + nl +
                      "                 viene utilizzato il valore DN corrente dell'amministratore." + nl +
                      "                 Se il DN dell'amministratore non \u00e8 stato definito, viene utilizzato" + nl +
                      "                 il valore \"cn=root\"." },
    { "level4helps",    nl + "   -s<serverweb>  Tipo di server web la cui configurazione deve essere" + nl +
                      "                 aggiornata per la gestione di IBM Directory Server." + nl +
                      "                 Tipi di server validi sono: apache, netscape, domino, " + nl +
                      "                 iplanet, ibmhttp oppure iis (solo W2K e WinNT)" },
    { "level4helpf",    nl + "   -f<nomefile>   Percorso completo e nome del file di configurazione" + nl +
                      "                 del server web da aggiornare (configurato o non " + nl +
                      "                 configurato) per supportare la gestione di directory:" + nl +
                      "                  IBM Http     httpd.conf" + nl +
                      "                  Netscape     obj.conf" + nl +
                      "                  iPlanet      obj.conf" + nl +
                      "                  Domino       httpd.cnf" + nl +
                      "                  Apache       httpd.conf" },
    { "level4helpX", nl + " Esempi:" },
    { "CfgExample1", nl +
      "            Per impostare il DN e la password dell'amministratore:" + nl +
      "            ldapcfg  -u\"cn=root\" -psecret" },
    { "CfgExample2",
                        nl + "            Per ripristinare la chiave di crittografia:" + nl +
                      "            ldapcfg  -k" },
    { "CfgUnixExample1",
                     nl + "            Per configurare un server iPlanet web per la gestione della directory:" + nl +
                  "            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf" },
    { "CfgNTExample1",
                     nl + "            Per configurare un server iPlanet web per la gestione della directory:" + nl +
                  "            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf" },
    { "CfgUnixExample3",
                     nl + "            Per configurare un database db2 iniziale in /home/ldapdb2" + nl +
                  "            ldapcfg  -l /home/ldapdb2 " },
    { "CfgNTExample3",
                     nl + "            Per configurare un database db2 iniziale sull'unit\u00e0 D" + nl +
                   "            ldapcfg  -l d: " },
    { "UCfgExample1",   nl + "            Per eliminare il database DB2 di directory:" + nl +
                      "            ldapucfg  -d " },
    { "UCfgUnixExample1",  nl + 
                     "            Per rimuovere la gestione di directory da un server Apache:" + nl +
                  "            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf" },
    { "UCfgNTExample1",  nl +
                     "            Per rimuovere la gestione di directory da un server Apache:" + nl +
                   "            ldapucfg  -s apache -f c:\\apache\\httpd.cnf" },
    { "UCfgUnixExample3",  nl +
                     "            Per rimuovere la gestione della directory da un server web iPlanet:" + nl +
                  "            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf" },
    { "UCfgNTExample3",  nl +
                     "            Per rimuovere la gestione della directory da un server web iPlanet:" + nl +
                  "            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf" },
    { "pressEnter", nl + "Premere il tasto 'Invio' per continuare:" },
    { "noParams", nl + " Questo programma di utilit\u00e0 richiede argomenti dalla riga comandi." },
    { "Warning", nl + " Avvertenza: " },
    { "Error", nl + " Errore: " },
    { "NeedArg", " Questa opzione richiede un argomento. " },
    { "InvalidArg", " Opzione non valida " },
    { "UnknownArg", " Opzione sconosciuta  " },
    { "badWebServ", " '%s', non \u00e8 un server web supportato." },
    { "serverList", " I server web attualmente supportati sono:" },
    { "Frequired", " L'opzione -s richiede che venga specificata" + nl +
      " anche l'opzione -f (nomefile)." },
    { "Srequired", " L'opzione -f richiede che venga specificata" + nl +
      " anche l'opzione -s (tiposerver)." },
    { "VneedsS", " L'opzione -v richiede che vengano specificate " + nl +
      " anche le opzioni -s e -f." },
    { "notVandPU", " L'opzione 'v' \u00e8 reciprocamente esclusiva con" + nl +
      " le opzioni -u, -p e -q." },
    { "AllorNone", "  La configurazione in un database esistente richiede che " + nl +
      " vengano specificate tutte le opzioni (awid)." },
    { "badDBlocNT", " L'unit\u00e0 %s non \u00e8 disponibile o non contiene spazio sufficiente per creare un database DB2." },
    { "badDBlocUNIX", " La directory %s non \u00e8 disponibile o non contiene spazio sufficiente per creare un database DB2." },
    { "MeaninglessC", "  L'opzione -c \u00e8 valida solo per la configurazione del database predefinito." },
    { "MeaninglessO", "  L'opzione -o \u00e8 valida solo per la configurazione di un database." },
    { "badDBConfig", "  L'opzione -l non \u00e8 valida con nessuna opzione (awid)." },
    { "noAdminPW", " \u00c8 necessario specificare la password dell'amministratore (-p)." },
    { "noAdminDN", " Non \u00e8 stato specificato il DN dell'amministratore:" + nl +
      " Se si specifica la password dell'amministratore " + nl +
      " \u00e8 necessario definire anche il DN dell'amministratore." },
    { "noAdminDNPW", " Il DN e la password dell'amministratore" + nl +
      " sono necessari se si specifica l'opzione -d" },
    { "noExistHf", " Il file di configurazione del server web non esiste." },
    { "noWriteHf", " Impossibile scrivere nel file di configurazione del server web." },
    { "pleaseHf", " Specificare un file esistente e accessibile in scrittura." + nl },

    { "noIIS", "Il server web IIS Microsoft non \u00e8 installato su questo host." + nl },

    { "IISManually", "La configurazione del server web IIS Microsoft deve essere annullata manualmente." + nl +
                  "Consultare la guida all'installazione e alla configurazione di IBM Directory Server " + nl +
                  "Guida per pi\u00f9 piattaforme." + nl },

    { "NoDBExists", " Nessun database \u00e8 attualmente configurato." },
    { "BadDBInstance", " L'istanza specificata non esiste o non pu\u00f2 essere trovata." },
    { "DBExists", " Un database \u00e8 attualmente configurato," + nl +
                  " utilizzare -o per rimuovere il database esistente." },
    { "NotDefaultDB", " Il backend corrente di LDAP \u00e8 stato configurato in un database esistente." + nl +
                  " \u00c8 possibile rimuovere solo il database predefinito. " },
    { "CreatingDefaultDB", " Creazione del database DB2 predefinito della directory in corso." + nl +
                  " Questa operazione pu\u00f2 durare alcuni minuti. " },
    { "CantDropDB", " Impossibile cancellare il database DB2 della directory." },
    { "CantDefineDB", " Impossibile definire il database DB2 specificato." },
    { "CantCreateDB", " Impossibile creare il database DB2 della directory." },
    { "NotEnoughSpaceDB2", " Il file system specificato '%s' non dispone di 80 MB di spazio libero." },
    { "NoClogExists", " Il log delle modifiche non \u00e8 abilitato al momento." },
    { "ClogExists", " Il log delle modifiche \u00e8 gi\u00e0 abilitato." },
    { "CantDropCL", " Impossibile eliminare il Log delle modifiche." },
    { "CantCreateCL", " Impossibile creare il Log delle modifiche." },
    { "CLneedsDB", "\u00c8 necessario che il database di directory predefinito esista prima della creazione del Log delle modifiche." },
    { "InvalidDB", " 'LDAPDB2' \u00e8 un nome riservato e non rappresenta un'istanza valida o un nome di database. " + nl +
                  " Utilizzare un database diverso." },
    { "noGenEKey", " Impossibile impostare il file delle chiavi di crittografia." },
    { "SetDNPW", " \u00c8 stata impostata la password %s per il DN dell'amministratore." },
    { "noSetDNPW", " Impossibile impostare il DN e la password dell'amministratore." },

    { "hasNoCfg", " Questo server web non contiene una configurazione di directory." + nl },
    { "CfgDBWarn1", " Un database \u00e8 attualmente configurato." + nl +
                  " La riconfigurazione sostituir\u00e0 il database corrente, " + nl +
                  " ma non canceller\u00e0 nessun dato LDAP DB2 esistente." + nl +
                  " In ogni modo, il database corrente non sar\u00e0 accessibile " + nl +
                  " per il server LDAP." + nl +
                  " Si \u00e8 sicuri di voler sostituire il database corrente?" },

    { "CfgDBWarn2", " Un database predefinito \u00e8 attualmente configurato.  " + nl +
                  " La riconfigurazione canceller\u00e0 tutti i dati DB2 di LDAP esistenti." + nl +
                  " Si \u00e8 sicuri di voler sostituire" + nl +
                  " il database predefinito corrente?" },
    { "CfgDBWarn3", " Un database predefinito \u00e8 attualmente configurato.  " + nl +
                  " La cancellazione del database eliminer\u00e0 tutti i dati DB2 di LDAP esistenti." + nl +
                  " Si \u00e8 sicuri di voler rimuovere" + nl +
                  " il database predefinito corrente?" },
    { "CfgDBWarn4", " Un database \u00e8 attualmente configurato.  " + nl +
                  " La cancellazione eliminer\u00e0 il database corrente, " + nl +
                  " ma non canceller\u00e0 nessun dato LDAP DB2 esistente." + nl +
                  " In ogni modo, il database corrente non sar\u00e0 accessibile " + nl +
                  " per il server LDAP." + nl +
                  " Si \u00e8 sicuri di voler cancellare il database corrente?" },
    { "CfgCLWarn4", " Un log delle modifiche \u00e8 gi\u00e0 configurato al momento.  " + nl +
                               " Tutti i record del log delle modifiche esistenti andranno perse se" + nl +
                               " il log delle modifiche viene eliminato. Si \u00e8 sicuri che si desidera eliminare" + nl +
                               " il log delle modifiche corrente?" },
    { "SkipDB2Config", nl + " Configurazione DB2 annullata." },
    { "SkipCLConfig", nl + " Creazione del log delle modifiche annullata." },
    { "hasPartCfg", " Questo server web \u00e8 configurato solo parzialmente per " + nl +
                  " la gestione della directory." + nl +
                  " Annullare la configurazione e riprovare il comando." + nl },
    { "hasFullCfg", " Questo server web supporta gi\u00e0 la gestione della directory." + nl +
                  " Si \u00e8 sicuri di voler aggiornare la configurazione corrente" + nl +
                  " con le nuove impostazioni di gestione della directory?" },
    { "enterYN", nl + " Immettere 'S' per completare la configurazione;" + nl +
                 " immettere 'N' per uscire senza apportare modifiche. " },
    { "Y", "sS" },
    { "N", "nN" },
    { "SkipConfig", nl + " Configurazione del server web annullata." },
    { "CfgComplete", nl + "Configurazione di IBM Directory Server completata. " },
    { "RestartWeb", "Il server web deve essere riavviato per rendere effettive le modifiche." },
    { "UCfgComplete", nl + "Annullamento di configurazione di IBM Directory Server completato." },

    { "UnknownOS", nl + "Impossibile determinare il sistema operativo." },
    { "InvalidInvoc", nl + "Invocazione della configurazione di directory non valida." },
    { "reservedDN", "Il DN %s \u00e8 riservato esclusivamente all'uso con LDAP.  " + nl +
                      "Selezionare un altro DN. " },
    { "badLocale", "Impossibile modificare la locale '%s' in UTF-8."+ nl +
                          "Verificare che LANG e le variabili di ambiente LC_ALL siano state impostate correttamente." },
    { "defaulthostname", "nome host completo" },
    { "sqStarting", "Avvio della configurazione di IBM Directory Server in corso"},
    { "sqNoKill", "NON ANNULLARE L'OPERAZIONE DI QUESTA FINESTRA"},
    { "sqSevMin", "Questa operazione pu\u00f2 richiedere diversi minuti"},
    { "str99999",          "No more strings." }
  };

  /**
   * Returns the message keys and their texts.
   */
  public Object[][] getContents()
  {
    // The static table itself is returned, with no copy made. ListResourceBundle turns these rows
    // into its key lookup, where the first column is the key and the second the value. A null key
    // or value in any row makes that loading throw a NullPointerException. If a key appeared
    // twice, the later row would win. A key missing from this table is looked up in the parent
    // bundles under the usual ResourceBundle fallback rules.
    return contents;
  }

} // End of LDAPCfgResourceBundle_it_IT.java file
