/*
 * French-language message table for a command-line tool that configures and unconfigures a
 * directory server's database, change log, encryption key, admin credentials and web-server
 * hookup. It supplies usage syntax, help text, examples, errors, warnings and prompts. The table
 * is served through the standard ListResourceBundle lookup, so ResourceBundle.getBundle picks this
 * class for the fr_FR locale when given the base name without the suffix. Callers then fetch
 * entries by key. Several values carry %s placeholders for a caller to fill in, such as a program
 * name, server type, path or DN.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * Any key not found here is looked up in the parent bundle (for example a fr or base-name bundle)
 * if one exists. If no bundle in the chain has the key, the lookup throws
 * MissingResourceException. The line separator is read once per JVM, so every message uses the
 * host's line ending. On Windows each nl is "\r\n" and on Unix it is "\n".
 */
public class LDAPCfgResourceBundle_fr_FR extends ListResourceBundle {
	/** Get the system line end. */
	static String nl = System.getProperty("line.separator");

	/**
	 * Get Contents.
	 * 
	 * @return contents Object[][]
	 */
	public Object[][] getContents() {
		// The same static array is handed back on every call. ListResourceBundle copies its pairs
		// into a lookup map the first time a key is requested, so changing the array after that
		// has no effect on lookups. A null key or value in the table makes that first load throw
		// NullPointerException.
		return contents;
	}

	/**
	 * Static initializers run in source order, and this array is built from nl. nl must therefore
	 * stay declared above it; moved below, nl would still be null while the strings are
	 * concatenated, and every message would contain the text "null" instead of a line break. Most
	 * help fragments (level4help*, the example entries) begin with nl, so a caller can join them
	 * in sequence and each starts on its own line. The Cfg/UCfg keys pair configure with
	 * unconfigure text. Keys ending in Linux, Unix or NT hold the platform variants, and the Linux
	 * forms omit the web-server options. The values of "Y" and "N" hold both cases of the French
	 * answer letters, O/o and N/n, as accepted reply characters. "enterYN" shows the matching O/N
	 * prompt, so translating the prompt means changing these two entries to match.
	 */
	static final Object[][] contents = {

	{ "CfgSyntax",
			nl + " " + nl
					+ " Syntaxe : %s [-?] [-q] [-k] [-g]" + nl
					+ "                 [[-u DN_util] -p mot_passe  ]" + nl
					+ "                 [-s type_serveur -f nom_fich]" + nl
					+ "                 [-l emplacement [-c] [-o] ]" + nl
					+ "                 [-a ID_admin_bd -w mdp_admin_bd -i instance -d base_db2 [-o]]" },
			{ "CfgSyntaxLinux", 
			 		  	nl + " " + nl 							   
			  			+ " Syntaxe : %s [-?] [-q] [-k] [-g]" + nl                            
		      			+ "                 [[-u DN_util] -p mot_passe  ]" + nl      
		      			+ "                 [-l emplacement [-c] [-o] ]" + nl              
						+ "                 [-a ID_admin_bd -w mdp_admin_bd -i instance_bd -d base_db2 [-o]]" },
						
	{ "UCfgSyntax",
			nl + " " + nl + " Syntaxe : %s [-?] [-q] [-k] [-d] [-g]" + nl
					+ "                 [-s type_serveur -f nom_fich]" },
			{ "UCfgSyntaxLinux",
				  			nl + " " + nl 							   
							+ " Syntaxe : %s [-?] [-q] [-k] [-d] [-g]" },
	{ "level1help", nl + " Entrez '-?' pour afficher des informations d'aide d\u00e9taill\u00e9es." },

	{ "level2help",
			nl + " 'type_serveur' doit \u00eatre " + "[apache, netscape, domino, " + nl
					+ "                         iplanet, ibmhttp, iis (W2K et WinNT uniquement)]" + nl + nl
					+ " Entrez '-?' pour afficher des informations d'aide d\u00e9taill\u00e9es." },
			{"level2helpLinux",
							nl + nl
							+ " Entrez '-?' pour afficher des informations d'aide d\u00e9taill\u00e9es."},
			
	{"level3help" , nl + "" + nl
					+ " - Les types de serveurs admis sont : apache, ibmhttp, netscape," + nl
					+ "                           iplanet, domino ou iis" + nl + "" + nl
					+ " Entrez '-?' pour afficher des informations d'aide plus d\u00e9taill\u00e9es." },
	{"level3helpLinux",nl + nl
						+ " Entrez '-?' pour afficher des informations d'aide plus d\u00e9taill\u00e9es."},

	{"level4help" , nl + " " + nl + " o\u00f9" + nl
					+ "   -?            Affiche cet \u00e9cran d'aide. " },

    {"level4helpgC", nl + "   -g            Active le journal des modifications." },

    {"level4helpgU", nl + "   -g            Supprime le journal des modifications. " },

    {"level4helpdC", nl + "   -d <base_db2> Nom de la base de donn\u00e9es DB2." },

    {"level4helpdU", nl + "   -d            Supprime l'instance de base de donn\u00e9es DB2 de l'annuaire. " },

    {"level4helpq", nl + "   -q            Lance l'ex\u00e9cution en mode silencieux. " },

    {"level4helpl", nl + "   -l <emplacement> Emplacement de la base de donn\u00e9es DB2. Sous UNIX, il s'agit" + nl
					+ "                 d'un nom de r\u00e9pertoire (ex : /home/ldapdb2). Sous Windows" + nl
					+ "                 d'une lettre d'unit\u00e9. L'espace libre disponible doit \u00eatre" + nl
					+ "                 d'au moins 80 Mo. De l'espace suppl\u00e9mentaire sera" + nl
					+ "                 n\u00e9cessaire pour stocker les entr\u00e9es d'annuaire" + nl
					+ "                 ajout\u00e9es par la suite." },

    {"level4helpa", nl + "   -a <ID_admin_bd> ID de l'administrateur DB2." },

    {"level4helpw", nl + "   -w <mdp_admin_bd> Mot de passe de l'administrateur DB2." },
    
    {"level4helpi", nl +  "   -i <instance> Nom de l'instance DB2."},

    {"level4helpc", nl + "   -c            Cr\u00e9e la base DB2 avec le jeu de caract\u00e8res universel" + nl
					+ "                 (\u00e9galement appel\u00e9 UTF-8)." },

    {"level4helpo", nl + "   -o            Remplace la base de donn\u00e9es existante." },

    {"level4helpk", nl + "   -k            G\u00e9n\u00e8re une cl\u00e9 de chiffrement." },

    {"level4helpu", nl + "   -u <DN_util>  DN de l'administrateur d'annuaire." + nl
					+ "                 Si vous sp\u00e9cifiez cette option, vous devez" + nl
					+ "                 \u00e9galement indiquer un mot de passe (-p)." },

    {"level4helpp", nl + "   -p <mot_passe> Mot de passe de l'administrateur d'annuaire." + nl
					+ "                 Si le DN de l'administrateur n'est pas fourni (option -u), " + nl
					+ "                 la valeur actuelle de ce param\u00e8tre est utilis\u00e9e." + nl
					+ "                 Si ce param\u00e8tre n'est pas d\u00e9fini, c'est la valeur" + nl
					+ "                 \"cn=root\" qui est utilis\u00e9e." },

    {"level4helps", nl + "   -s <type_serveur> Type du serveur Web dont la configuration doit" + nl
					+ "                 \u00eatre mise \u00e0 jour pour l'administration IBM Directory Server." + nl
					+ "                 Les types de serveurs admis sont apache, netscape, domino, " + nl
					+ "                 iplanet, ibmhttp ou iis (W2K et WinNT uniquement)" },

    {"level4helpf", nl + "   -f <nom_fich> Chemin d'acc\u00e8s complet du fichier de configuration" + nl
					+ "                 du serveur Web \u00e0 mettre \u00e0 jour (configur\u00e9 ou non) " + nl
					+ "                 pour prendre en charge l'administration d'annuaire :" + nl
					+ "                  IBM Http     httpd.conf" + nl
					+ "                  Netscape     obj.conf" + nl
					+ "                  iPlanet      obj.conf" + nl
					+ "                  Domino       httpd.cnf" + nl + "                  Apache       httpd.conf" },

    {"level4helpX" , nl + " Exemples :" },

    {"CfgExample1",
			nl + "            Pour d\u00e9finir le DN et le mot de passe administrateur :" + nl
					+ "            ldapcfg  -u\"cn=root\" -psecret" },

    {"CfgExample2",
			nl + "            Pour r\u00e9initialiser la cl\u00e9 de chiffrement :" + nl + "            ldapcfg  -k" },

    {"CfgUnixExample1",
			nl + "            Pour configurer un serveur Web iPlanet d'administration d'annuaire :" + nl
					+ "            ldapcfg  -s iplanet -f /usr/netscape/server4/" + nl
					+ "            https-%s/config/obj.conf" },

    {"CfgNTExample1",
			nl + "            Pour configurer un serveur Web iPlanet d'administration d'annuaire :" + nl
					+ "            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\" + nl
					+ "            https-%s\\config\\obj.conf" },

    {"CfgUnixExample3",
			nl + "            Pour configurer une base de donn\u00e9es DB2 initiale dans /home/ldapdb2 :" + nl
					+ "            ldapcfg  -l /home/ldapdb2 " },

    {"CfgNTExample3",
			nl + "            Pour configurer une base de donn\u00e9es DB2 initiale sur l'unit\u00e9 D:" + nl
					+ "            ldapcfg  -l d: " },

    {"UCfgExample1",
			nl + "            Pour supprimer la base de donn\u00e9es DB2 de l'annuaire :" + nl + "            ldapucfg  -d " },

    {"UCfgUnixExample1",
			nl + "            Pour supprimer l'administration d'annuaire d'un serveur Apache :" + nl
					+ "            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf" },

    {"UCfgNTExample1",
			nl + "            Pour supprimer l'administration d'annuaire d'un serveur Apache :" + nl
					+ "            ldapucfg  -s apache -f c:\\apache\\httpd.cnf" },

    {"UCfgUnixExample3",
			nl + "            Pour supprimer l'administration d'annuaire d'un serveur Web iPlanet :" + nl
					+ "            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf" },

    {"UCfgNTExample3",
			nl + "            Pour supprimer l'administration d'annuaire d'un serveur Web iPlanet :" + nl
					+ "            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf" },

    {"pressEnter" , nl + "Appuyez sur Entr\u00e9e pour continuer :" },

    {"noParams" , nl + " Vous devez d\u00e9finir les arguments de ligne de commande requis." },

    {"Warning" , nl + " Avertissement : " },
    {"Error" , nl + " Erreur : " },

    {"NeedArg" , " Cette option requiert un argument. " },
    {"InvalidArg" , " Option incorrecte " },
    {"UnknownArg" , " Option inconnue  " },

    {"badWebServ" , " %s n'est pas un serveur Web pris en charge." },

    {"serverList" , " Les serveurs Web pris en charge sont :" },

    {"Frequired",
			" Si vous sp\u00e9cifiez l'option -s, vous devez" + nl + " \u00e9galement indiquer un nom de fichier (-f)." },

    {"Srequired",
			" Si vous sp\u00e9cifiez l'option -f, vous devez" + nl + " \u00e9galement indiquer un type de serveur (-s)." },

    {"VneedsS",
			" Si vous sp\u00e9cifiez l'option -v, vous devez " + nl + " \u00e9galement sp\u00e9cifier les options -s et -f." },

    {"notVandPU",
			" L'option -v ne peut pas \u00eatre indiqu\u00e9e avec -u," + nl + " -p ni -q." },
			

    {"AllorNone",
			"  La configuration dans une base existante requiert que " + nl
					+ " toutes les options (awid) soient sp\u00e9cifi\u00e9es." },

    {"badDBlocNT",
			" L'unit\u00e9 %s est indisponible ou ne contient pas assez d'espace libre pour cr\u00e9er une base DB2." },

    {"badDBlocUNIX",
			" Le r\u00e9pertoire %s est indisponible ou ne contient pas assez d'espace libre pour cr\u00e9er une base DB2." },

    {"MeaninglessC",
			"  L'option -c n'est valide que pour une configuration de base de donn\u00e9es par d\u00e9faut." },

    {"MeaninglessO",
			"  L'option -o n'est valide que pour une configuration de base de donn\u00e9es." },

    {"badDBConfig",
			"  L'option -l ne peut pas \u00eatre indiqu\u00e9e avec awid." },

    {"noAdminPW", " Le mot de passe administrateur doit \u00eatre indiqu\u00e9 (-p)." },

    {"noAdminDN",
			" Vous n'avez pas indiqu\u00e9 le DN administrateur :" + nl
					+ " Si vous sp\u00e9cifiez un mot de passe administrateur, vous " + nl
					+ " devez \u00e9galement sp\u00e9cifier un nom distinctif." },

    {"noAdminDNPW",
			" Le nom distinctif et le mot de passe administrateur" + nl + " doivent \u00eatre indiqu\u00e9s avec l'option -d." },

    {"noExistHf", " Le fichier de configuration du serveur Web n'existe pas." },

    {"noWriteHf", " Impossible d'\u00e9crire dans le fichier de configuration du serveur Web." },

    {"pleaseHf", " Indiquez un fichier existant accessible en \u00e9criture." + nl },
    
    {"noIIS",
        "Le serveur Web MS IIS n'est pas install\u00e9 sur ce syst\u00e8me h\u00f4te."+nl},
    {"IISManually",
      		 "Le serveur Web Microsoft IIS doit \u00eatre d\u00e9configur\u00e9 manuellement."+nl+
      		 "Reportez-vous au guide d'installation et de configuration d'IBM Directory Server"+nl+
      		 "pour multi-plateformes."+nl},

    {"NoDBExists" , " Aucune base de donn\u00e9es n'est configur\u00e9e." },
    
    {"BadDBInstance", " L'instance indiqu\u00e9e n'existe pas ou est introuvable." },

    {"DBExists",
			" Une base de donn\u00e9es est configur\u00e9e." + nl + " Utilisez -o pour la supprimer." },
			
	{"NotDefaultDB",
			" Le programme dorsal LDAP en cours a \u00e9t\u00e9 configur\u00e9 dans une base existante." + nl
					+ " Seule la base de donn\u00e9es par d\u00e9faut peut \u00eatre supprim\u00e9e. " },

    {"CreatingDefaultDB",
			" Cr\u00e9ation de la base de donn\u00e9es DB2 par d\u00e9faut de l'annuaire." + nl
					+ " Cette op\u00e9ration peut prendre quelques minutes. " },

    {"CantDropDB" , " Impossible de supprimer la base de donn\u00e9es DB2 de l'annuaire." },

    {"CantDefineDB" , " Impossible de d\u00e9finir la base DB2 sp\u00e9cifi\u00e9e." },
    
    {"CantCreateDB" , " Impossible de cr\u00e9er la base de donn\u00e9es DB2 de l'annuaire." },

    {"NotEnoughSpaceDB2" , " Le syst\u00e8me de fichiers indiqu\u00e9, '%s', ne contient pas 80 Mo d'espace libre." },

    {"NoClogExists" , " Le journal des modifications n'est pas activ\u00e9 actuellement." },

    {"ClogExists" , " Le journal des modifications est d\u00e9j\u00e0 activ\u00e9." },

    {"CantDropCL" , " Impossible de supprimer le journal des modifications." },

    {"CantCreateCL" , " Impossible de cr\u00e9er le journal des modifications." },
			
	{"CLneedsDB",
			" La base de donn\u00e9es de l'annuaire par d\u00e9faut doit exister pour que vous puissiez cr\u00e9er le journal des modifications." },
    
    
	{"InvalidDB",
			" 'LDAPDB2' est un nom r\u00e9serv\u00e9 et n'est ni un nom d'instance, ni un nom de base de donn\u00e9es. " + nl
					+ " Veuillez utiliser un autre nom." },

    {"noGenEKey" , " Impossible de d\u00e9finir le fichier de cl\u00e9s de chiffrement." },

    {"SetDNPW" , " Le mot de passe du DN administrateur %s est d\u00e9fini." },

    {"noSetDNPW" , " Impossible de d\u00e9finir le DN et le mot de passe administrateur." },

    {"hasNoCfg" , " Ce serveur Web ne contient pas de configuration d'annuaire." + nl },

    {"CfgDBWarn1",
			" Une base de donn\u00e9es est configur\u00e9e." + nl
					+ " La reconfiguration remplacera la base de donn\u00e9es en cours, " + nl
					+ " mais ne d\u00e9truira aucune donn\u00e9e DB2 LDAP existante." + nl
					+ " Toutefois, la base de donn\u00e9es en cours sera inaccessible " + nl + " au serveur LDAP." + nl
					+ " Etes-vous s\u00fbr de vouloir remplacer la base de donn\u00e9es en cours ?" },

    {"CfgDBWarn2",
			" Une base de donn\u00e9es par d\u00e9faut est configur\u00e9e.  " + nl
					+ " Si vous la reconfigurez, toutes les donn\u00e9es DB2 LDAP existantes" + nl
					+ " seront d\u00e9truites. Voulez-vous vraiment remplacer" + nl
					+ " la base de donn\u00e9es par d\u00e9faut en cours ?" },

    {"CfgDBWarn3",
			" Une base de donn\u00e9es par d\u00e9faut est configur\u00e9e.  " + nl
					+ " Si vous la supprimez, les donn\u00e9es DB2 LDAP existantes" + nl
					+ " seront d\u00e9truites. Voulez-vous vraiment supprimer" + nl
					+ " la base de donn\u00e9es par d\u00e9faut en cours ?" },

    {"CfgDBWarn4",
			" Une base de donn\u00e9es est configur\u00e9e.  " + nl
					+ " La suppression retirera la base de donn\u00e9es en cours, " + nl
					+ " mais ne d\u00e9truira aucune donn\u00e9e DB2 LDAP existante." + nl
					+ " Toutefois, la base de donn\u00e9es en cours sera inaccessible " + nl + " au serveur LDAP." + nl
					+ " Etes-vous s\u00fbr de vouloir supprimer la base de donn\u00e9es en cours ?" },

    {"CfgCLWarn4",
			" Un journal des modifications est configur\u00e9 actuellement.  " + nl
					+ " Tous les enregistrements existants seront perdus si le" + nl
					+ " journal des modifications est supprim\u00e9. Confirmez-vous la suppression" + nl
					+ " du journal des modifications actuel ?" },
					
    {"SkipDB2Config" , nl + " Configuration de DB2 annul\u00e9e." },

    {"SkipCLConfig" , nl + " Cr\u00e9ation du journal des modifications annul\u00e9e." },

	{"hasPartCfg",
			" Ce serveur Web est partiellement configur\u00e9 pour " + nl
					+ " l'administration d'annuaire." + nl + " Supprimez la configuration et relancez la commande."
					+ nl },

    {"hasFullCfg",
			" Ce serveur Web prend d\u00e9j\u00e0 en charge l'administration d'annuaire." + nl
					+ " Etes-vous s\u00fbr de vouloir mettre \u00e0 niveau la configuration existante" + nl
					+ " en utilisant les nouveaux param\u00e8tres d'administration d'annuaire ?" },

    {"enterYN",
			nl + " Entrez O pour poursuivre la configuration ou" + nl
					+ " N pour sortir sans sauvegarder les modifications. " },

    {"Y" , "oO" }, 

	{"N" , "nN" },
	
    {"SkipConfig" , nl + " La configuration du serveur Web a \u00e9t\u00e9 annul\u00e9e." },

    {"CfgComplete", nl + "La configuration d'IBM Directory Server est termin\u00e9e. " },

    {"RestartWeb" , "Pour que les modifications soient appliqu\u00e9es, relancez le serveur Web." },

    {"UCfgComplete" , nl + "L'annulation de la configuration d'IBM Directory Server est termin\u00e9e. " },

    {"UnknownOS", nl + "Impossible d'identifier le syst\u00e8me d'exploitation." },

    {"InvalidInvoc", nl + "Appel du programme de configuration d'annuaire non valide." },

    {"reservedDN",
			"Le nom distinctif %s est r\u00e9serv\u00e9 \u00e0 LDAP.  " + nl
					+ "S\u00e9lectionnez un nom distinctif diff\u00e9rent. " },

    {"badLocale",
			"Impossible de convertir l'environnement local '%s' en UTF-8." + nl
					+ "V\u00e9rifiez que les variables d'environnement LANG et LC_ALL sont d\u00e9finies correctement." },

    {"defaulthostname" , "nom d'h\u00f4te qualifi\u00e9 complet" },
    
    {"sqStarting", "D\u00e9marrage de la configuration d'IBM Directory Server" },
    {"sqNoKill", "NE FERMEZ PAS CETTE FENETRE" },
    {"sqSevMin", "Cette op\u00e9ration peut prendre quelques minutes" },

    {"str99999" , "Plus de cha\u00eenes." }

	};

}
