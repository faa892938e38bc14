package com.ibm.ldap.tools.dmt.msgs;

/**
 * Italian counterpart in a set of bundles that share DirResourceBundle as their base. All
 * behaviour comes from the superclass; this class only supplies the ordered list of Italian
 * strings. A new language bundle can follow the same shape: a contents array in the same order,
 * passed to setContents in the constructor.
 */
public class DirBrowserMsg_it_IT extends DirResourceBundle
{
	Object[] contents =
	{
		/* Top Labels */
		"SecureWay Directory Management Tool",					// %%DMT

		/* Other Labels */
		"Classe di oggetti",									// %%DMT
		"Nome comune",												// %%DMT
		"DN",																// %%DMT
		"Cognome",													// %%DMT
		"Nome",															// %%DMT					
		"Iniziali",														// %%DMT
		"Membri del gruppo",										// %%DMT
		"Dipartimento",												// %%DMT
		"Numero dipendente",										// %%DMT
		"Tipo dipendente",										// %%DMT
		"Posta elettronica",													// %%DMT
		"Dirigente",											// %%DMT
		"Cercapersone",												// %%DMT
		"Numero ufficio",												// %%DMT
		"Segretaria",												// %%DMT
		"Telefono ufficio",												// %%DMT
		"Titolo",													// %%DMT
		"Telefono casa",												// %%DMT
		"Indirizzo casa",											// %%DMT
		"Cellulare",											// %%DMT
		"Generale",													// %%DMT
		"Altro",													// %%DMT
		"Personale",											// %%DMT
		"Azienda",													// %%DMT
		"Attributi",												// %%DMT
		"Associazioni",											// %%DMT

		"Vero",														// %%DMT
		"Falso",											// %%DMT
		"Non specificato",											// %%DMT

		/* Buttons */
		"OK",															// %%DMT
		"Aggiungere ",													// %%DMT
		"Annullo",													// %%DMT
		"Riepilogo",												// %%DMT

		/* Panel Titles */
		"Aggiungere un utente LDAP",										// %%DMT
		"Aggiungere una voce LDAP",								// %%DMT
		"Aggiungere un gruppo LDAP",										// %%DMT
		"Modificare un utente LDAP",									// %%DMT
		"Modificare una voce LDAP",								// %%DMT
		"Modificare un gruppo LDAP",									// %%DMT
		"Modificare attributo a più valori",								// %%DMT

		/* Add/Modify Error and Help */
		"Per aggiungere un nuovo utente, immettere un nome, un cognome e altre informazioni relative all'utente, quindi fare clic su Aggiungere.",// %%DMT
		"Per aggiungere una nuova voce, immettere i valori per gli attributi, quindi fare clic su Aggiungere.",// %%DMT
		"Per aggiungere un nuovo gruppo, immettere un nome, e i membri che si desidera aggiungere al gruppo, quindi fare clic su Aggiungere.",// %%DMT

		"Per modificare un utente, modificare i valori dell'attributo, quindi fare clic su OK.",// %%DMT
		"Per modificare una voce, modificare i valori dell'attributo, quindi fare clic su OK.",// %%DMT
		"Per modificare un gruppo, cambiare i valori dell'attributo, quindi fare clic su OK.",// %%DMT
		"Immettere un valore per attributo per riga.",			// %%DMT

		/* Associations */
		"Associazioni correnti",									// %%DMT
		"Modificare associazioni in: &1",					// %%DMT
		"Gruppi disponibili",										// %%DMT
		"Membri di gruppi",										// %%DMT
		"Modificare...",									// %%DMT

		/* Errors */
		"Sintassi attributo \"&1\" non supportata in questo tool.",// %%DMT
		"Errore interno: Impossibile rilevare l'attributo \"&1\" nell'elenco attributi.",// %%DMT
		"Nessuna associazione trovata per questa voce.",							// %%DMT

		/* Add/Modify Entry */
		"DN parent",										// %%DMT
		"RDN voce",										// %%DMT
		"Tipo di voce",										// %%DMT
		"Utente",												// %%DMT
		"Gruppo",												// %%DMT
		"Gruppo di accesso",								// %%DMT
		"Ruolo di accesso",									// %%DMT

		/* Add Object Classes */
		"Nazione",													// %%DMT
		"Località",												// %%DMT
		"Organizzazione",												// %%DMT
		"Unità organizzativa",										// %%DMT
		"Dominio",													// %%DMT
		"Definizione voce corrente",			// %%DMT
		"Classe di oggetti",												// %%DMT
		"Definizione corrente",												// %%DMT
		"Classe di oggetti strutturale",									// %%DMT
		"Classi di oggetti ausiliarie",													// %%DMT
		"Classi di oggetti",												// %%DMT

		/* Modify RDN */
		"Immettere DN da modificare",									// %%DMT
		"Immettere DN da cancellare",
		"Immettere il nuovo RDN, quindi fare clic su OK.",								// %%DMT
		"Nuovo RDN : ",												// %%DMT

		/* Add Objects */
		"Successivo",												// %%DMT
		"Selezionare le classi oggetti ausiliarie da aggiungere a questa voce, quindi fare clic su OK.",// %%DMT

		/* Move Entry */
		"Selezionare un tipo di voce, immettere il DN parent, modificare l'RDN di voce, quindi fare clic su OK.",// %%DMT
		"Specificare il nome del nuovo RDN parent per questa voce.",// %%DMT
		"Nuovo RDN parent:",												// %%DMT
		"DN corrente:",												// %%DMT

		/* Server Info */
		"Proprietà del server",											// %%DMT
		"Attributi del server",												// %%DMT
		"Valori del server",													// %%DMT
		"Stato del server",													// %%DMT
		"Versione:",												// %%DMT
		"Collegamenti totali :",										// %%DMT
		"Numero di collegamenti:",										// %%DMT
		"Numero massimo di collegamenti :",								// %%DMT
		"Numero di thread totali bloccati su scrittura: ",				// %%DMT
		"Numero di thread totali bloccati su lettura:",					// %%DMT
		"Numero di thread totali :",											// %%DMT
		"Numero di voci inviate:",								// %%DMT
		"Ora corrente :",												// %%DMT
		"Data/ora di avvio:",												// %%DMT
		"Numero di operazioni avviate:",									// %%DMT
		"Numero di operazioni completate:",								// %%DMT
		"Collegamenti correnti",					// %%DMT
		"Operazioni iniziate",											// %%DMT
		"Operazioni completate",										// %%DMT

		/*Web Server Dialog*/
		"Protocollo server Web:",									// %%DMT
		"Nome server web :",								// %%DMT
		"Porta server Web:",									// %%DMT
			/* Webserver Help */
			"Selezionare il protocollo del server Web, specificare il nome del server Web e il numero di porta.",// %%DMT

		"Avvio di un browser web e collegamento al seguente server in corso:",//%%DMT
		"URL attuale :",		     // %%DMT

		/*Welcome Screen */
		/* Welcome screen */
			"IBM SecureWay Directory è un indirizzario LDAP (Lightweight Directory Access Protocol) eseguito come daemon autonomo.", //%%DMT
			"Utilizza un modello client/server per fornire ai client LDAP l'accesso al server LDAP.", //%%DMT
			"Questa interfaccia java basata su client consente al responsabile di gestire gli indirizzari LDAP su più server LDAP.", //%%DMT
			"L'interfaccia supporta le seguenti funzioni:", //%%DMT
			"Visualizzazione delle proprietà del server ed esecuzione del bind al server", //%%DMT
			"Elenco, aggiunta, modifica e cancellazione degli attributi di schema e delle classi di oggetti", //%%DMT
			"Elenco, aggiunta, modifica e cancellazione delle voci di indirizzario", //%%DMT
			"Modifica degli ACL delle voci di indirizzario", //%%DMT
			"Ricerca nell'albero dell'indirizzario", //%%DMT

			/* Welcome SECTION 2: Brief explanation of each icon */
			"&1 mostra le proprietà del server e consente di modificare il DN bind per il server.", //%%DMT
			"SecureWay Directory Schema è un insieme di classi di oggetti e attributi.",//%%DMT
			"&1 elenca tutte le classi di oggetti e consente di aggiungere, modificare e cancellare le definizioni delle classi di oggetti.", //%%DMT
			"&1 elenca tutti gli attributi e consente di aggiungere, modificare e cancellare le definizioni degli attributi.",//%%DMT
			"&1 consente di visualizzare l'albero dell'indirizzario. Utilizzando l'albero, è possibile eseguire molte funzioni di immissione.", //%%DMT
			"&1 consente di eseguire una ricerca nell'albero dell'indirizzario. È possibile utilizzare vari criteri di ricerca nonché specificare l'insieme di ritorno.", //%%DMT
		"&1 consente di aggiungere, modificare e cancellare le voci di indirizzario. Inoltre è possibile modificare l'ACL della voce.", //%%DMT

			/* Welcome screen SECTION 3: Help Info */
			"In qualsiasi momento, è possibile selezionare ", //%%DMT
			"nell'angolo in alto a destra per accedere all'aiuto", //%%DMT
		"&1 consente di visualizzare e aggiornare il file di log.",   //%%DMT

		/* Server Node */
		"Proprietà",													// %%DMT
		"Eseguire di nuovo il bind",											// %%DMT
		"Aggiungere server",											// %%DMT
		"Cancellare server",										// %%DMT
		"Stato",														// %%DMT

		/* Manage Node */
		"Gestione",														// %%DMT
		"Esaminare albero",												// %%DMT
		"Aggiornare albero",										// %%DMT

		/* DIT Node */
		"Aggiungere voce",													// %%DMT
		"Cancellare voce",										// %%DMT
		"Modificare voce",											// %%DMT
		"Modificare RDN voce",									// %%DMT
		"Ricerca avanzata",											// %%DMT
		"Gestione controllo accessi",													// %%DMT
		"Ricerca semplice",												// %%DMT
		"Elencare voce",												// %%DMT
		"Sfogliare schema server",										// %%DMT

		/* Schema Node */
		"Visualizzare classi di oggetti",												// %%DMT
		"Aggiungere classi di oggetti",										// %%DMT
		"Cancellare classi di oggetti",										// %%DMT
		"Modificare classe di oggetti",									// %%DMT
		"Visualizzare attributi",															// %%DMT
		"Aggiungere attributo",										// %%DMT
		"Cancellare attributi",										// %%DMT
		"Modificare attributo",										// %%DMT

		/* Schema Panel */
		"Regole di corrispondenza",				// %%DMT
		"Sintassi",									// %%DMT
		"Nome attributo : ",								// %%DMT
		"Nome classe di oggetti : ",							// %%DMT
		"Descrizione:",						// %%DMT
		"OID: ", 												// %%DMT
		"Sintassi: ",												// %%DMT
		"Classe di oggetti superiore : ",					// %%DMT
		"Tipo classe di oggetti : ",						// %%DMT
		"Regole di corrispondenza : ",						// %%DMT

		/* Schema Delete Panel */
		"Selezionare gli attributi da cancellare",							// %%DMT
		"Selezionare le classi di oggetti da cancellare",					// %%DMT
		"Strutturale",												// %%DMT
		"Riepilogativa",													// %%DMT
		"Ausiliaria",												// %%DMT
		"Attributi obbligatori",										// %%DMT
		"Attributi facoltativi",										// %%DMT

		/*IBM Schema Extensions*/
		"Estensioni IBM",											// %%DMT
		"Nome tabella DB2 : ",									// %%DMT
		"Nome colonna DB2 : ",									// %%DMT
		"Classe di sicurezza : ",											// %%DMT
		"Indici: ",													// %%DMT
		"EQUALITY",														// %%DMT
		"ORDERING",														// %%DMT
		"SUBSTR",														// %%DMT
		"REVERSE",														// %%DMT
		"APPROX",														// %%DMT
		"Consentire più valori",												// %%DMT

		/* Older stuff */
		"Attributi disponibili",								// %%DMT
		"Attributi ereditati",								// %%DMT
		"Lunghezza sintassi :",							// %%DMT
		"Attributo superiore :",							// %%DMT
		"Ordinare per:",												// %%DMT
		"Nome",														// %%DMT
		"Eredità",														// %%DMT
		"Tipo",															// %%DMT
		"Sintassi",														// %%DMT
		"Associazione",												// %%DMT

		/*Object Finder info*/
		"Trovare oggetto schema",											// %%DMT
		"Ricercare",													// %%DMT
		"normale",													// %%DMT
		"sensibile",												// %%DMT
		"critico",														// %%DMT

		/* Help File Goodies */
		"Introduzione",												// %%DMT
			"Server",													// %%DMT
				"Proprietà",										// %%DMT
				"Eseguire di nuovo il bind",								// %%DMT
				"Gestione",										// %%DMT
					"Stato",										// %%DMT
			"Schema",													// %%DMT
				"Sfogliare schema",										// %%DMT
				"Aggiornare schema",										// %%DMT
					"Regole di corrispondenza",					// %%DMT
					"Sintassi",										// %%DMT
				"Classi di oggetti",										// %%DMT
					"Visualizzare classi di oggetti",										// %%DMT
					"Modificare classe di oggetti",									// %%DMT
					"Cancellare classi di oggetti",							// %%DMT
					"Aggiungere classi di oggetti",									// %%DMT
				"Attributi",													// %%DMT
					"Visualizzare attributi",                           // %%DMT
					"Modificare attributo",                       	// %%DMT
					"Cancellare attributi",                         	// %%DMT
					"Aggiungere attributo",								// %%DMT

			"Albero di indirizzario",												// %%DMT
				"Aggiungere voce",											// %%DMT
				"Cancellare voce",										// %%DMT
				"Esaminare albero",												// %%DMT
				"Aggiornare albero",										// %%DMT
				"Modificare voce",											// %%DMT
				"Modificare RDN voce",								    // %%DMT
				"Ricercare nell'albero",							   	// %%DMT
				/*Access Control*/
				"ACL",																		// %%DMT

	        "Elencare voce",												// %%DMT
			"Voci",														// %%DMT
				"Ricerca semplice",										// %%DMT
				"Ricerca avanzata",										// %%DMT
				"Cancellare ricerca",									// %%DMT
				"Spostare voce",											// %%DMT

		"File di log",											// %%DMT
			"Visualizzare file log",										// %%DMT
			"Eliminare file log",				  // %%DMT

		/* Aux Strings */
		"Modificare ricerca",									// %%DMT
		"Aggiungere ",													// %%DMT
		"Cancellare ",												// %%DMT
		"Ricercare",													// %%DMT
		"Modificare",													// %%DMT
		"Modificare RDN",													// %%DMT
		"Espandere",												// %%DMT
		"ACL",													// %%DMT
		"Duplicare",												// %%DMT
		"Spostare",													// %%DMT
		"Aggiungere classe ausiliaria",								// %%DMT
		"Aggiungere classi di oggetti",									// %%DMT
		"Aggiungere attributo",									// %%DMT
		"Modificare classe di oggetti",									// %%DMT
		"Modificare attributo",									// %%DMT
		"Cancellare classe di oggetti",									// %%DMT
		"Cancellare attributo",				  // %%DMT


		/*Messages*/
		"Anonimo",												// %%DMT
		"Autenticato",												// %%DMT
		"DN utente : ",													// %%DMT
		"Parola d'ordine utente :",											// %%DMT
		"Immettere un nuovo DN e parola d'ordine bind per il server ",				// %%DMT

		"Cercare riferimenti",											// %%DMT
		"Server collegati : ",											// %%DMT

		/*Server Dialogs*/
		"Collegamento al server di indirizzario",										// %%DMT

		"Nome server : ",													// %%DMT
		"Porta: ",															// %%DMT
		"Utilizzare SSL :",												// %%DMT
		"Nome file classe di chiavi : ",												// %%DMT
		"Parola d'ordine file keyclass: ",											// %%DMT
		"Tipo di autenticazione : ",											// %%DMT
		"Autenticazione client :",												// %%DMT
		"Nome certificato : ",											// %%DMT
		"Nessuno/a",														// %%DMT
		"Semplice",														// %%DMT
		"SASL esterno",														// %%DMT
		"CRAM MD5",															// %%DMT
		"Kerberos",															// %%DMT

		/*Search Dialogs*/
		"Oggetto",															// %%DMT
		"Livello singolo",														// %%DMT
		"Albero secondario",													// %%DMT
		"Vincoli di ricerca",												// %%DMT
		"Filtro di ricerca",												// %%DMT
		"Ricercare serie di risultati",											// %%DMT
		"Limite dimensione ricerca:",											// %%DMT
		"Limite tempo di ricerca :",												// %%DMT
		"Numero di voci",													// %%DMT
		"Ricercare DN di base :",												// %%DMT
		"Ambito della ricerca :",												// %%DMT
		"secondi",															// %%DMT
		"Voce intera",														// %%DMT
		"Attributi selezionati",											// %%DMT
		"Specificare gli attributi da restituire",						// %%DMT
		"Ricercare in :",														// %%DMT
		"Elemento da ricercare :",												// %%DMT
		"Mostrare tutto",													// %%DMT
		"Selezionare un tipo di voce",										// %%DMT
		"Selezionare le voci di indirizzario da includere nei risultati",					// %%DMT
		"Tutti i suffissi",														// %%DMT
		"E",																// %%DMT
		"O",																// %%DMT
		"Attributo:",															// %%DMT
		"Confronto:",															// %%DMT
		"Valore:",																// %%DMT

		/* Search References */
		"Annullare riferimenti alias :",								// %%DMT
		"mai",																// %%DMT
		"al ritrovamento",													// %%DMT
		"in fase di ricerca",													// %%DMT
		"sempre",																// %%DMT

		/*Save Search */
		"Salvare ricerca",												// %%DMT
		"Filtro di ricerca",												// %%DMT
		"Immettere un titolo per la ricerca:",								// %%DMT
		"Selezionare le ricerche salvate da cancellare, quindi fare clic su Cancellare.",// %%DMT
		"Creare la query di ricerca",										// %%DMT
		"Ricercare query",												// %%DMT
		"Specificare un DN base",										// %%DMT
		"DN base",															// %%DMT
		"Selezionare la ricerca salvata da modificare, quindi fare clic su OK.",// %%DMT

		/* Search and Advanced Search Panels */
		"Illimitata",															// %%DMT

		/*Main Menubar*/
		"Aggiungere ",													// %%DMT
		"Rimuovere",														// %%DMT
		"Chiudere",															// %%DMT
		"Sì",															// %%DMT
		"Sì a tutti",														// %%DMT

		"Aiuto",											// %%DMT
		/* Shortcuts */
		"A",														// %%DMT
		"File",														// %%DMT
		"F",														// %%DMT
		"DN corrente",										// %%DMT

		"Aggiungere server",												// %%DMT
		"A",														// %%DMT
		"Cancellare server",										// %%DMT
		"R",														// %%DMT

		"Uscita",												// %%DMT
		"U",															// %%DMT

		/*Main Frame */
		"IBM &1",									// %%DMT

		/*Status Messages*/
		"Pannello messaggi SecureWay Directory",							// %%DMT

		/* Help URL */
		"Sito web IBM Corporation",						// %%DMT

		/* Server Properties Tidbits*/
		"Secure Way",									// %%DMT
		"Pallino",															// %%DMT
		"Pagina",														// %%DMT

		/* Server Status Icons */
		"Aiuto principale",												// %%DMT
		"Server Master",														// %%DMT
		"Server di replica",													// %%DMT
		"Server peer",													// %%DMT

		/*Edit*/
		"Rimuovere ACL ed ereditare dall'origine ACL",
		"Consentire alle voci degli indirizzari discendenti di ereditare ACL da questa voce",

		/*ACL Stuff*/
		"Aggiungere ",														// %%DMT
		"Normale",																// %%DMT
		"Sensibile",															// %%DMT
		"Critico",														 	// %%DMT
		"Soggetto",																// %%DMT
		"Rimuovere",																// %%DMT
		"Nome distinto ",														// %%DMT
		"Tipo",																	// %%DMT
		"Autorizzazioni concesse",											// %%DMT
		"Aggiungere ",									// %%DMT
		"Cancellare ",								// %%DMT
		"Classe ",																// %%DMT
		"Lettura ",																// %%DMT
		"L",																		// %%DMT
		"Scrittura ",														// %%DMT
		"S",																		// %%DMT
		"Ricercare",																// %%DMT
		"R", 																	// %%DMT
		"Confrontare",															// %%DMT
		"C",																		// %%DMT
		"DN origine",														// %%DMT
		"Modificare elenco ereditato",											// %%DMT
		"Creare un nuovo elenco per questa voce",								// %%DMT
		"Reimpostare",													// %%DMT
		"Modificare l'ACL e le informazioni sul proprietario, quindi fare clic su OK.",// %%DMT

		"OK",																	// %%DMT

		/*ACL Stuff 2*/
		"ACL",															// %%DMT
		"Proprietari",														// %%DMT
		"Modificare un ACL di LDAP",												// %%DMT
		"Immettere DN per controllo accessi:",									// %%DMT
		"AccessClass ACL sconosciuta",										// %%DMT
		"Autorizzazione accesso ACL sconosciuta",									// %%DMT
		"Voci dell'albero di indirizzari discendente ereditano da questa voce",			// %%DMT
		"Nome distinto (DN)", 															// %%DMT
		"Voce DN",														// %%DMT
		"Origine ACL",															// %%DMT
		"Ereditare dall'origine ACL",														// %%DMT
		"Non ereditare dall'origine ACL",													// %%DMT

		/*ACL Stuff 3*/
		"Cancellare ",																	// %%DMT
		"Diritti",																		// %%DMT
		"Aggiungere child",								// %%DMT
		"Cancellare voce",								// %%DMT
		"Classe sicurezza",									// %%DMT
		"Attributi definiti",									// %%DMT
		"Definire un attributo",								// %%DMT
		"Definire",																// %%DMT
		"Origine proprietario",								// %%DMT

		/*Acl Info Panel*/
		"Concedere",																// %%DMT
		"C",																		// %%DMT
		"Rifiutare",																// %%DMT
		"R",																		// %%DMT
		"Non specificato",												// %%DMT
		"N",																		// %%DMT
		"Elencare tutti",	// %%DMT
		"Elencare tutti",	// %%DMT

		/*Acl Attr Info Panel*/
		"Attributo",																// %%DMT

		/*Acl Attr Panel*/
		"Autorizzazioni",																// %%DMT

		/*Error Dialogs */
		"Errore: Il file \"&1\" non è stato trovato: &2.",								// %%DMT
		/*Server Dialog*/
		"Errore: Esiste già una scheda per questa combinazione server:porta.",					// %%DMT
		/*ME*/"Si è verificato un errore durante il collegamento al server \"&1\": &2." + "" + "Per aggiungere un server, fare clic sul pulsante Aggiungere server.", // %%DMT %%EC
		"Si è verificato un errore durante lo scollegamento dal server \"&1\": &2.",	// %%DMT
		"Errore: perso il collegamento con il server \"&1\".",					// %%DMT
		/*{P}*/"Si è verificato un errore durante l'aggiunta di una voce \"&1\": &2.",								// %%DMT %%EC
		/*{P}*/"Si è verificato un errore durante la cancellazione di una voce \"&1\": &2.",	// %%DMT %%EC
		"Errore: Voce \"&1\" già esistente.",														// %%DMT
		"Errore: Impossibile cancellare voce nodo non finale \"&1\".",				// %%DMT
		/*LDAP errors */
		"Errore: Attributi obbligatori mancanti alla voce \"&1\": &2.",	// %%DMT
		"Errore: Voce \"&1\" non esiste.",//*LDAP*/				// %%DMT
		"Errore protocollo. Questo browser non supporta la connessione ai server LDAP versione 2.",			// %%DMT
		/* Open task dialog */
		"Si è verificato un errore durante l'apertura per il server \"&1\": &2.",							// %%DMT
		"Si è verificato un errore durante il richiamo degli attributi per la voce \"&1\": &2.",// %%DMT
		/*{G} {P1}*/"Si è verificato un errore durante l'impostazione degli attributi per la voce \"&1\": &2.",// %%DMT %%EC
		/* Dir Browser */
		"Errore: Modifica RDN di voce non riuscita: &1.",														// %%DMT
		/*DirMov {P}*/"Si è verificato un errore durante la ridenominazione della voce \"&1\": &2.",				// %%DMT %%EC
		"Errore: Impossibile eseguire questa azione. Lo schema del server è in fase di elaborazione o non esiste. Attendere qualche secondo e ripetere l'operazione.",													// %%DMT
		"Errore: Non è stato definito alcun server.",																		// %%DMT
		"Errore: Il contesto risulta nullo sulla voce \"&1\".",									// %%DMT
		"Errore: Il suffisso &1 è definito, ma non esiste. Per aggiungere una voce per questo suffisso, fare clic su Aggiungere dalla barra strumenti.",// %%DMT
		/*{P}*/"Si è verificato un errore durante una ricerca di livello singolo in \"&1\": &2.",			// %%DMT %%EC
		"Errore: La ricerca del nome host non è riuscita per \"&1\": &2.",												// %%DMT
		"Errore: Impossibile trovare un nodo subschemaSubentry per il server \"&1\", utilizzando cn=schema.",	// %%DMT
		"Avvertenza: La voce \"&1\" non contiene dati.",			// %%DMT
		/*{P}*/"Errore: Si è verificato un errore durante l'aggiunta dei nodi di suffisso: &1.",				// %%DMT %%EC
		/*{P}*/"Si è verificato un errore durante il richiamo degli attributi di schema dal server: &1.",		// %%DMT %%EC
		/*AttrPanel {P}*/"Errore: Nessun attributo è stato restituito per \"&1\": &2.",																		// %%DMT %%EC
		/*{P}*/"Si è verificato un errore durante il conteggio attributi da \"&1\".",				// %%DMT %%EC
		/*{P}*/"Errore: Si è verificata un'eccezione durante la lettura degli attributi rootDSE su \"&1\": &2.",// %%DMT %%EC
		"Errore: Nessun contesto di denominazione nel rootDSE per questo server.",						// %%DMT
		"Errore: Nessun subschemaSubentry trovato in rootDSE.",											// %%DMT
		/*{P}*/"Errore: Si è verificata un'eccezione durante l'aggiunta al nodo schema \"&1\": &2.",			// %%DMT %%EC
		"Errore interno: Rilevato un dato falso sull'attributo.",					// %%DMT
		/*important {P}*/"Errore interno: L'elenco di funzioni \"&1\" è vuoto.",				// %%DMT %%EC
		/* Config Panel */
		"Si è verificato un errore durante la lettura del file \"&1\": &2.",									// %%DMT
		"Errore: Impossibile trovare una scheda per il server \"&1\".",						// %%DMT
		"Si è verificato un errore durante l'impostazione delle variabili d'ambiente: &1",					// %%DMT
		/* Server Properties Panel*/
		"Avvertenza: Nessun attributo RootDSE è stato restituito da \"&1\".",					// %%DMT
		"Si è verificato un errore durante la ricerca del server \"&1\": &2.",												// %%DMT
		/* filter servers*/
		"Si è verificato un errore durante la lettura dell'attributo \"&1\" per la voce \"&2\".",								// %%DMT
		"Si è verificato un errore durante la visualizzazione dei risultati della ricerca per il server \"&1\": &2.",// %%DMT
		/********************* JAVA ERRORS***************************************************************/
		"Il DN base di ricerca \"&1\" non esiste.",									// %%DMT
		"Errore: Il server \"&1\" non supporta le classi di oggetti schema \"&2\".",		// %%DMT
		"Errore: Rilevato attributo sconosciuto: &1.",							// %%DMT
		/* ADV */
		"La ricerca \"&1\" esiste già. Si desidera sostituire la ricerca esistente?", // %%DMT
		"Errore: L'utente non ha l'autorizzazione di proprietario su tutta la struttura ad albero per effettuare questa operazione.",	// %%DMT
		/*{P}*/"Si è verificato un errore durante l'aggiunta di questa voce all'attributo dei membri del gruppo \"&1\".",// %%EC %%DMT
		/*{P}*/"Si è verificato un errore durante la rimozione di questa voce dal gruppo \"&1\": Impossibile cancellare l'ultimo membro di un gruppo.",// %%EC
		"Si è verificato un errore sconosciuto durante la rimozione di questa voce dall'attributo dei membri del gruppo \"&1\".",// %%DMT
		"Errore: E' necessario specificare sia il nome tabella che il nome colonna di DB2 oppure lasciare i valori predefiniti.",// %%DMT
		"Errore: L'utente non ha l'autorizzazione di proprietario su questa voce per eseguire l'operazione.",// %%DMT
		/*{P}*/"Si è verificato un errore durante la scrittura del file \"&1\": &2.",// %%DMT
		/*{P}*/"Classe di autorizzazione acl non riconosciuta: &1.",// %%DMT

		/********************* OTHERS ***************************************************************/
		"Parola d'ordine richiesta.",									// %%DMT
		"Pronto",													// %%DMT
		"Rebind al server LDAP in corso. Attendere.",					// %%DMT
		"Aggiunta attributo in corso. Attendere.",								// %%DMT
		"Modifica attributo in corso. Attendere.",							// %%DMT
		"Cancellazione attributo in corso. Attendere.",						// %%DMT
		"Aggiunta classe oggetti in corso. Attendere.",					// %%DMT
		"Modifica classe oggetti in corso. Attendere.",								// %%DMT
		"Cancellazione classe oggetti in corso. Attendere.",							// %%DMT
		"Conferma cancellazione",													// %%DMT
		/*{P}*/"Il server \"&1\" verrà cancellato. Continuare?",												// %%EC %%DMT
		"Avvio del browser client in corso...",								// %%DMT
		/*{P}*/"Ridenominazione di \"&1\" in \"&2\".",					// %%EC %%DMT
		/*{P}*/"Cancellazione nodo \"&1\".",						// %%DMT %%EC
		"Immettere un nuovo RDN.",											// %%DMT
		"Ricerca nell'indirizzario in corso. Attendere.",							// %%DMT
		/*{P}*/"Impostazione suffisso \"&1\".",							// %%DMT %%EC
		"Espansione nodo in corso. Attendere.",							// %%DMT
		"Richiamo schema server in corso. Attendere.",						// %%DMT
		"Lettura file di configurazione DMT (Directory Management Tool) \"&1\" in corso ",									// %%DMT
		/*{P}*/"Aggiunta voce indirizzario \"&1\"",	// %%DMT %%EC
		"Modifica voce indirizzario \"&1\"",			// %%DMT
		/*{P}*/"Cancellazione voce indirizzario \"&1\"",		// %%DMT %%EC
		/*{P}*/"Modifica RDN di voce indirizzario \"&1\"",		// %%DMT %%EC
		"Ricerca indirizzario in corso...",									// %%DMT
		"Definizione ClasseOggetti: &1",										// %%DMT
		"Definizione attributo : &1",							// %%DMT
		"Richiamo ACL per voce \"&1\"...",							// %%DMT
		/*{P}*/"Collegamento al server \"&1\"...",			// %%DMT %%EC

		"Avvertenza: Nessun server selezionato.",								// %%DMT
		"Avvertenza: La superclasse &1 della classe &2 non è stata trovata.",		// %%DMT
		"Avvertenza: La definizione corrente della voce non corrisponde alla definizione dello schema per questa classeoggetti.",// %%DMT
		"Errore: Rilevata ClasseOggetti sconosciuta: &1.",				// %%DMT
		"Errore in setCurrentObject: &1.",							// %%DMT
		"Errore: Errore nell'avvio del comando browser &1: &2.",			// %%DMT
		/*{P1} {P2} */"\"&1\" non è un nodo finale. Verrà eliminato insieme alle relative voci secondarie &2. Premere OK per confermare l'operazione.",	// %%DMT %%EC
		"L'utente ha annullato l'espansione del nodo.",		// %%DMT
		"Spostamento della voce di indirizzario &1 in corso ",			// %%DMT
		"L'utente ha annullato la cancellazione della voce \"&1\".",	// %%DMT
		"File di log eliminato.",					// %%DMT
		/*{P1}{P2}*/"Collegamento al server \"&1\" con DN \"&2\"",	// %%DMT %%EC
		"Nessuno/a",											// %%DMT

		/*%%DMT*/"Il file di log verrà eliminato. Si è certi di voler eliminare le voci del file di log per questo server?",	// %%DMT

		/*Binary Attributes{P1 - index number}*/
		"**** Voce &1 dati binari****",											// %%EC %%DMT
		"Il tipo è binario -- nessun dato definito",// Binary attribute type and no defined data		// %%DMT
		"Aggiungere o modificare i dati binari",// top label			// %%DMT

		/*OLD message----- If binary type, already some binary data*/
		"Esistono già &1 valori definiti per questo attributo. Impossibile visualizzare i dati binari.",//old label// %%DMT
		"Aggiungere dati binari",// %%DMT
		"A",														// %%DMT
		"Sostituire tutti i dati binari",// %%DMT
		"L",														// %%DMT
		"Cancellare tutti i dati binari",// %%DMT
		"R",														// %%DMT
		"Opzioni",// Options menu																//%% DMT
		"Modificare i dati binari per l'attributo \"&1\"", //button label	// %%DMT
		"Aggiungere i dati binari per l'attributo &1.", // button label	// %%DMT
		"La sostituzione dei dati binari cancellerà i dati binari correnti per l'attributo \"&1\".",// label// %%DMT
		"Conferma modifica dati binari", //Dialog title						//%% DMT
		"Opzioni per dati binari", // title														// %%DMT
		/*{P}*/"Tutti i dati binari per l'attributo \"&1\" verranno eliminati.",	// label// %%DMT %%EC
		"Confermare cancellazione dati binari", // title													// %%DMT

		/* OLD. Supports only single values*/
		"Impossibile visualizzare i dati binari", // title because couldn't load 	// %%DMT

		//since it's more than 1, then don't try to Display binary data
		"Esiste già 1 valore definito per questo attributo. Impossibile visualizzare i dati binari.",// label
											/*NEW LABEL*/
		/*{P}*/"Opzioni dati binari per \"&1\"",//title 							// %%DMT %%EC

		//Options
													/*REVISED*/
		"Aggiornare dati binari", // option label												// %%DMT
		"N",														// %%DMT
		"Esportare dati binari", // option label										// %%DMT
		"p",														// %%DMT

		//Exception
				/*{P}*/"Eccezione IO nel file \"&1\".", // label										// %%DMT %%EC
														/* Choose*/
																//%% DMT
		"Importare",														// %%DMT

		"e",														// %%DMT
		"Esportare",														// %%DMT
		"p",														// %%DMT

		//Wizard modifier
		"Selezionare un nome distinto.",					// %%DMT // label
		"Selezionare DN di collegamento",									// %%DMT
		"Contesti di denominazione",									// %%DMT
		"Porta",																	// %%DMT
		"Controllo supportato",											// %%DMT
		"Meccanismi ACI supportati IBM",												// %%DMT
		"ID di gestione IBM",												// %%DMT
		"DN bind",											// %%DMT
		"Versione LDAP supportata",									// %%DMT
		"Sicurezza",											// %%DMT
		"Nome servizio IBM LDAP",										// %%DMT
		"Meccanismi SASL supportati",											// %%DMT
		"Voce secondaria schema secondario",							// %%DMT
		"Tipo server IBM",											// %%DMT
		"Versione IBM directory",											// %%DMT
		"Server alternativo",											// %%DMT
		"Estensione supportata",												// %%DMT
		"Suffisso log di modifica",											// %%DMT
		"Numero prima modifica",												// %%DMT
		"Ultimo numero di modifica", //%%DMT
};

	/**
	 * Public no-argument constructor with nothing to configure. The only work beyond the
	 * superclass constructor is handing the array to setContents, and that must stay after
	 * super().
	 */
	public DirBrowserMsg_it_IT()
	{
		// super() runs before the field initializer of contents, so the array is still null for
		// the whole superclass constructor. It is only built once super() returns, right before
		// the next statement. Any work that needs the translated values therefore has to happen
		// after this call, not inside the superclass constructor.
		super();
		// The array is handed over only after super() has returned and the field initializer has
		// run, so the reference passed here is never null. Whatever the superclass keeps is the
		// same array object the field refers to, since only the reference is passed. Replacing the
		// field after this call would not change what was already handed over.
		this.setContents( contents );
	}
}
