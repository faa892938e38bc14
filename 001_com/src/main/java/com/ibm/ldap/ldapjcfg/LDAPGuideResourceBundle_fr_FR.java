/*
 * Supplies the French (France) text for an IBM Directory Server configuration wizard whose screens
 * cover the administrator DN, the DB2 database, the web server, a summary, progress and the final
 * results. getContents hands the JDK a fixed table of key/value string pairs. ListResourceBundle
 * turns that table into a lookup map the first time any key is requested, so later calls only read
 * the map. The string helper wraps getString so that an unknown key yields a placeholder and a
 * message on standard error instead of an exception. The only state is the shared static table,
 * and no call order is required beyond having an instance.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * The _fr_FR suffix on the class name is what ResourceBundle.getBundle matches when it is given
 * this class's base name and the locale fr_FR. When the bundle is obtained that way, getString
 * also falls back to any parent bundles the loader attached. When the class is built directly with
 * new, it has no parent, and only keys in this table resolve.
 */
public class LDAPGuideResourceBundle_fr_FR extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this method itself when it builds its lookup, rather than on every
     * getString. Each inner array must hold a non-null String key at index 0 and its value at
     * index 1. Only the values here are French; the keys are the identifiers that callers pass to
     * getString or string.
     */
    public Object [][] getContents()
    {
        // The same static array is returned on every call and to every instance, with no copy. Any
        // change to its elements made before the first lookup would reach every instance of this
        // class. Changes made after the first lookup are not seen, because the JDK has already
        // copied the pairs into its own map.
        return contents;
    }
    
    /**
     * The reference is final, but the array elements stay writable, and package-private access
     * lets other classes in com.ibm.ldap.ldapjcfg read the table directly. Keys act as map keys
     * once the JDK loads them, so a key that appears twice would keep only its later value. Keys
     * are case-sensitive: "OkButton" resolves, but "OKButton" reaches the missing-key path in
     * string. Values are returned exactly as written, including leading or trailing spaces. This
     * holds for " Impossible de supprimer…", which starts with a space, and for
     * "NoConfigWarning1", which ends with one. Several help texts embed <b>…</b> tags as plain
     * characters, and getString does not interpret them. "NotEnoughSpaceDB2" contains a literal %s
     * placeholder that getString leaves unexpanded. A caller must substitute the path itself; for
     * example, String.format(string("NotEnoughSpaceDB2"), "/home") puts /home between the quotes.
     */
    static final Object[][] contents = {
        {"LDAPFrameTitle", "Configuration d'IBM Directory Server" },
        {"NLSLookUpException", "EXCEPTION - Lors du chargement de la chaîne NLSResourceLoader suivante" },
        {"ConfigurationMissing", "ERREUR - L'élément de configuration suivant n'existe pas :"},
        {"ImageMissing", "Erreur - Impossible de charger l'image suivante :"},
        {"HelpButton", "Aide"},
        {"StartOverButton", "Reprise"},
        {"BackButton", "Précédent"},
        {"NextButton", "Suivant"},
        {"ConfigureButton", "Configuration"},
        {"CancelButton", "Annulation"},
        {"OkButton", "OK"},
        {"ExitButton", "Sortie"},
        {"PasswordError1", "Les mots de passe ne correspondent pas."},
        {"PasswordError2", "Le mot de passe de confirmation doit être identique au premier mot de passe."},
        {"PasswordException", "Deux zones de mot de passe sont différentes ou vides."},
        
        /*****************************************/
        /********  WelcomePanel Resources ********/
        /*****************************************/
        
        {"WelcomeTitle", "Bienvenue dans l'utilitaire de configuration d'IBM Directory Server" },
        {"WelcomeMessage", "Cet assistant va vous aider à configurer IBM Directory Server pour le système hôte."},
        {"SelectConfigureMessage", "Sélectionnez les éléments que vous voulez configurer :"},     
        {"SlapdCheckBoxLabel", "Définition du nom et du mot de passe de l'administrateur d'annuaire"},
        {"WelcomeSlapdHelp", "Cette option vous permet de définir ou réinitialiser le nom distinctif et le mot de passe de l'administrateur de l'annuaire."},
        {"DB2CheckBoxLabel", "Création de la base de données DB2 de l'annuaire"},
        {"WelcomeDB2Help", "Cette option vous permet de configurer la base de données d'annuaire ou de la reconfigurer si elle a été détectée par cet utilitaire de configuration."},        
        {"WebServerCheckBoxLabel", "Configuration d'un serveur Web pour l'administration du serveur d'annuaire" },        
        {"WelcomeWebServerHelp", "Cette option vous permet de modifier un serveur Web existant pour qu'il prenne en charge l'administration du serveur d'IBM Directory."},
        {"WelcomeHelpComponentsHeading", "Composants"},
        {"WelcomeHelpComponents", "Les sélections effectuées ici déterminent les options de configuration qui seront présentées.  Au départ, tous les élément sont sélectionnés.  Si vous ne voulez pas configurer un élément, cliquez sur la case correspondante pour le désélectionner.  Vous devez sélectionner au moins un composant."},

        /**********************************************/
        /********  AdminDNPanel Resources ********/
        /**********************************************/
        
        {"AdminDNTitle", "Configuration d'administrateur"},
        {"AdminDNLabel", "DN administrateur :"},
        {"GenericHelpLabel", "Aide"},
        {"AdminDNDirections1", "Entrez un nouveau nom distinctif et un nouveau mot de passe d'administrateur d'annuaire pour l'hôte"},
        {"AdminDNDirections2", "Toutes les zones sont obligatoires."},
        {"AdminDNPasswordLabel1", "Mot de passe administrateur :"},
        {"AdminDNPasswordLabel2", "Confirmation du mot de passe :"},
        {"AdminDNHelp1", "Le nom distinctif (DN) de l'administrateur en cours est proposé par défaut dans cette zone.  Si ce nom distinctif n'est pas défini, la valeur par défaut 'cn=root' est utilisée.  Entrez le mot de passe deux fois."},
        {"AdminDNHelp2", "Vous pouvez définir un nouveau nom DN administrateur, mais il est préférable de connaître les règles de définition des noms distinctifs avant d'entrer des données dans cette zone."},
        {"AdminDNHelp3", "Exemple :"},
        {"AdminDNHelp4", "Le mot de passe doit être une chaîne de caractères alphanumériques. Il ne s'affiche pas lorsque vous l'entrez."},
        {"AdminDNHelp5", "Le mot de passe de confirmation doit être identique au premier, casse comprise.  'ABC' ne correspond pas à 'abc'."},
        {"AdminDNHelp6", "Toutes les zones sont obligatoires."},

        /************************************************/
        /********  DatabaseConfigChoicePanel Resources ********/
        /************************************************/
        
        {"DB2ConfigChoiceTitle", "Configuration d'une nouvelle base de données ou d'une base existante"},
        {"DB2ConfigChoiceDirections1", "Les données de l'annuaire sont stockées dans une base de données DB2.  Vous pouvez soit utiliser la base de données DB2 LDAP par défaut du serveur d'annuaire, soit configurer ce dernier pour l'utilisation d'une base de données personnalisée."},
        {"DB2ConfigChoiceDirections2", "Si cette base de données est configurée, toutes les données existantes seront inaccessibles après la reconfiguration.   Si vous voulez sauvegarder les données existantes, utilisez db2ldif pour exporter les entrées de la base vers un fichier LDIF."},
        {"DB2ConfigChoiceConfiged", "Une base de données est configurée."},
        {"DB2ConfigChoiceNotConfiged", "Aucune base de données n'est configurée."},
        {"DB2ConfigChoiceRadioLabel1", "Création d'une base LDAPDB2 par défaut"},
        {"DB2ConfigChoiceRadioLabel2", "Utilisation d'une base de données DB2 personnelle"},
        {"DB2ConfigChoiceHelp1", "Vous pouvez choisir de créer une nouvelle base LDAPDB2 par défaut ou d'utiliser l'une de vos bases DB2 existantes."},
        {"DB2ConfigChoiceHelp2", "Si vous décidez d'utiliser votre base de données, vous pouvez sauvegarder les données existantes via la commande db2ldif."},
        {"DB2ConfigChoiceHelp3", "<b>db2ldif -o</b> fichier_sortie <b>[-s</b> sous-arborescence<b>]</b>"},
        {"DB2ConfigChoiceHelp4", "Pour plus d'informations sur cette commande, consultez l'aide en ligne pour <b>Administration du serveur</b> à la rubrique <b>Utilitaires de ligne de commande</b>."},       

        /*************************************************/
        /********  DB2CreateDatabasePanel Resources ********/
        /*************************************************/
        
        {"DB2CreateChoiceTitle", "Configuration de base de données : sélection du jeu de caractères"},
        {"DB2CreateChoiceDirections", "La base de données DB2 par défaut peut être créée dans la page de code locale ou le jeu de caractères universel (UTF-8). Si vous envisagez de stocker des données utilisant des jeux de caractères différents dans votre annuaire, il est préférable d'indiquer l'option UTF-8. Pour plus d'informations, reportez-vous au guide d'installation et de configuration."},
        {"DB2CreateChoiceRadioLabel1", "Création de la base de données DB2 (UTF-8)"},
        {"DB2CreateChoiceRadioLabel2", "Création de la base de données DB2 en page de code locale"},
        {"DB2CreateChoiceCheckBoxLabel", "Création d'une base de données pour la prise en charge du journal des modifications"},
        {"DB2CreateChoiceHelp1", "La sélection de l'option <b>Création d'une base de données DB2 en langue nationale (UTF-8)</b> permet de stocker toute donnée de type caractère UTF-8 dans l'annuaire. Les clients LDAP exécutés n'importe où dans le monde (dans toute langue prise en charge par UTF-8) peuvent accéder à l'annuaire et y effectuer des recherches.  Cependant, dans bien des cas, le client risque de ne pas être en mesure d'afficher intégralement les résultats renvoyés par l'annuaire dans une langue ou un jeu de caractères donné.  Pour plus d'informations, reportez-vous à l'aide en ligne relative à l'<b>administration</b> du <b>serveur</b>."},

        {"DB2CreateChoiceHelp2", "La sélection de <b>Création de la base de données DB2 en page de code locale</b> crée la base de données dans la page de code locale.  Les applications LDAP et les utilisateurs obtiendront ainsi les résultats de leurs recherches avec les caractères correspondant à leur langue. "},
        {"DB2CreateChoiceHelp3", "La sélection de l'option <b>Création d'une base de données pour la prise en charge du journal des modifications</b> entraîne aussi la configuration d'une seconde base (appelée journal des modifications). Cette base de données sera utilisée par l'annuaire pour enregistrer un journal des modifications apportées à la base de données principale de l'annuaire."},

        /*************************************************/
        /********  DB2SpecifyPanel Resources ********/
        /*************************************************/
        
        {"DB2SpecifyTitle", "Configuration de base de données : utilisation d'une base de données existante"},
        {"DB2SpecifyDirections", "Indiquez la base de données DB2 existante qui sera utilisée par le serveur d'annuaire. Celui-ci doit disposer des droits d'administrateur système sur cette base de données. Entrez également l'ID et le mot de passe de l'administrateur de la base de données."},
        {"DB2SpecifyInstanceLabel", "Instance de base de données"},
        {"DB2SpecifyNameLabel", "Nom de base de données"},
        {"DB2SpecifyAdminLabel", "Administrateur de base de données"},
        {"DB2SpecifyPasswordLabel", "Mot de passe de l'administrateur de base de données"},
        {"DB2SpecifyHelp", "Vous avez choisi d'utiliser une base de données DB2 existante.  Vous devez donc compléter toutes les les zones de cet écran.  Pour plus d'informations sur la création de bases de données DB2, consultez la documentation DB2."},

        /*************************************************/
        /********  DB2LocationPanel Resources ********/
        /*************************************************/
        
        {"DB2LocationDirectionsTitle", "Configuration de base de données : sélection de l'emplacement de la base de données"},
        {"DB2LocationDirections1", "Votre base de données IBM Directory Server va être créée à l'emplacement indiqué. Cette création requiert au moins 80 méga-octets d'espace libre."},
        {"DB2LocationDirections2", "Il est conseillé de disposer d'espace supplémentaire, afin de permettre le développement de la base de données à mesure que des entrées seront ajoutées."},
        {"DB2LocationBrowseButtonLabel", "Parcourir..."},
        {"DB2LocationLabel", "Emplacement DB2 :"},
        {"DB2LocationHelp", "Sélectionnez l'unité sur laquelle vous voulez placer la base de données.  Vous devez disposer d'au moins 80 Mo d'espace libre pour permettre le développement ultérieur de la base.  Il vous faudra aussi de l'espace supplémentaire sur le disque dur si vous avez sélectionné la configuration d'une base de données du journal des modifications."},
        {"badDBlocNT", "Unité incorrecte."},
        {"badDBlocUNIX", "Le répertoire n'est pas disponible ou ne peut pas être créé."},
 
        /***************************************************/
        /********  DB2LocationWarningPanel Resources ********/
        /***************************************************/
        
        {"BadLocationTitle", "Emplacement DB2 incorrect"},        

        /**************************************************/
        /********  WebServerChoicePanel Resources ********/
        /**************************************************/
        
        {"WebServerChoiceTitle", "Configuration d'un serveur Web : sélection du serveur Web"},
        {"WebServerChoiceDirections1", "Sélectionnez le serveur Web à configurer pour l'administration du serveur d'annuaire.  Ce serveur doit déjà être installé."},
        {"WebServerChoiceDirections2", "Serveur Web :"},
        {"WebServerChoiceHelp1", "Sélectionnez le serveur Web à configurer pour l'administration du serveur d'annuaire.  Les serveurs Web suivants sont pris en charge"},
        {"WebServerChoiceHelp2", "Pour les serveurs Lotus, iPlanet (Netscape), Apache et IBM HTTP, le chemin d'accès complet du fichier de configuration associé doit également être indiqué."},        

        /**************************************************/
        /********  WebServerFileChoicePanel Resources ********/
        /**************************************************/
        
        {"WebServerFileTitle", "Configuration d'un serveur Web : sélection du fichier de configuration"},
        {"IBMHTTPWebServerLabel", "IBM HTTP"},
        {"NetscapeWebServerLabel", "iPlanet (Netscape)"},
        {"DominoWebServerLabel", "Lotus Domino"},
        {"ApacheWebServerLabel", "Apache"},
        {"MicrosoftIISWebServerLabel", "Microsoft Internet Information Server"},
        {"WebServerConfigDirections", "Entrez le chemin d'accès complet du fichier de configuration du serveur Web.  Ce fichier sera configuré pour l'administration du serveur d'annuaire."},
        {"WebServerConfigHelp1", "Entrez le nom du fichier de configuration du serveur Web à mettre à jour d'après les informations d'annuaire." },
        {"WebServerConfigHelp2", "Sélectionnez 'Suivant' pour accepter la valeur par défaut.  Sélectionnez 'Parcourir' pour indiquer un autre fichier ou tapez son chemin d'accès complet dans la zone d'entrée."},
        {"WebServerConfigHelp3", "Ce fichier doit exister."},        
        {"ApacheTextFieldLabel", "Fichier de configuration du serveur Web Apache :"},
        {"DominoTextFieldLabel", "Fichier de configuration Lotus Domino :"},        
        {"IBMHTTPTextFieldLabel", "Fichier de configuration du serveur Web IBM HTTP :"},
        {"NetscapeTextFieldLabel", "Fichier de configuration du serveur Web iPlanet (Netscape) :"},   
        {"defaulthostname","nom d'hôte qualifié complet"},     
        
        /******************************************************/
        /********  ConfigurationSummaryPanel Resources ********/
        /******************************************************/
        
        {"ConfigurationSummaryTitle", "Récapitulatif de la configuration"},
        {"ConfigurationSummaryHeading", "Récapitulatif de la configuration d'IBM Directory Server"},
        {"ConfigurationSummaryDirections1", "Sélectionnez 'Configuration' pour lancer l'opération."},
        {"ConfigurationSummaryDirections2", "Sélectionnez 'Précédent' pour revenir en arrière et modifier les valeurs."},
        {"ConfigSummaryHelp1", "Les sélections en cours sont affichées pour vérification.  Il s'agit de la dernière étape avant le début de la configuration."},
        {"ConfigSummaryHelp2", "Sélectionnez l'un des boutons suivants :"},
        {"StartOverButtonHelp", "Le bouton 'Reprise' vous permet de revoir vos sélections dans l'ordre, à partir du premier écran de configuration d'annuaire.  Vous pouvez modifier les options choisies à mesure que vous faites défiler les écrans de l'utilitaire de configuration."},
        {"BackButtonHelp", "Le bouton 'Précédent' permet de revenir en arrière pour modifier les sélections effectuées."},
        {"ConfigButtonHelp", "Si les sélections sont correctes, cliquez sur 'Configuration' pour lancer la procédure."},
        {"CancelButtonHelp", "Le bouton 'Annulation' permet de supprimer les modifications et de quitter le programme de configuration."},
        {"LDAPConfigTrueSummary", "L'annuaire va être configuré pour le DN administrateur :"},
        {"LDAPConfigFalseSummary", "La configuration du nom et du mot de passe de l'administrateur d'annuaire n'a pas été demandée."},
        {"DB2ConfigFalseSummary", "La configuration de DB2 n'a pas été demandée."},
        {"DB2UTF8Summary", "La configuration de DB2 (UTF-8) a été demandée pour :"},
        {"DB2LocalSummary", "La configuration (par défaut) de DB2 a été demandée pour :"},
        {"DB2ExistingSummary", "La configuration (existante) de DB2 a été demandée pour :"},
        {"DB2DriveSummary", "Unité locale :"},
        {"DB2InstanceSummary", "Instance DB2 :"},
        {"DB2NameSummary", "Base de données DB2 :"},
        {"DB2AdminSummary", "ID administrateur DB2 :"},
        {"DB2ChangeLogTrueSummary", "La base de données du journal des modifications va être créée."},      
        {"DB2ChangeLogFalseSummary", "La base de données du journal des modifications ne va pas être créée."},      
        {"WebServerConfigFalseSummary", "La configuration du serveur Web LDAP n'a pas été demandée."},
        {"WebServerTypeSummary","Serveur Web à configurer :" },
        {"WebServerFilePathSummary", "Fichier de configuration à mettre à jour :"},
        {"WebServerFileUnknownStatus", "Erreur : Le fichier de configuration du serveur Web n'existe pas ou n'est pas accessible en lecture-écriture."},
        {"WebServerFileHalfConfigStatus", "Remarque : Ce serveur Web dispose d'une configuration LDAP partielle."},
        {"WebServerFileFullConfigStatus", "Remarque : Ce serveur Web dispose d'une configuration LDAP complète."},
        {"WebServerFileNoConfigStatus", "Remarque : Ce serveur Web ne dispose d'aucun élément de configuration LDAP."},
        
        /***********************************************/
        /********  ProgressPanel Resources ********/
        /***********************************************/
        
        {"ConfigurationProgressBar", "Configuration d'IBM Directory Server..."},     
        
        /*************************************************/
        /********  FinalStatusPanel Resources ********/
        /*************************************************/
          
        {"FinalPanelTitle", "Résultats de la configuration d'IBM Directory Server"},
        {"FinalPanelErrorHeading", "La configuration de l'annuaire est terminée. Des erreurs se sont produites."},
        {"FinalPanelSuccessHeading", "La configuration d'annuaire a abouti."},        
        {"FinalPanelDirections1", "Pour que les modifications soient appliquées, relancez le serveur Web.  Utilisez l'URL suivante pour accéder à l'administration du serveur :"},
        {"FinalPanelDirections2", "REMARQUE : La configuration du serveur Web LDAP n'a pas été demandée.  Elle doit être terminée pour que vous puissiez accéder à l'administration du serveur."},
        {"FinalPanelAdminLine", "Modification du DN administrateur :"},
        {"FinalPanelDB2Line", "Configuration de DB2 :"},
        {"FinalPanelChangeLogLine", "Configuration du journal des modifications :"},
        {"FinalPanelWebServerLine", "Modification du serveur Web :"},
        {"FinalPanelNotSelected", "Non sélectionné"},
        {"FinalPanelError", "Erreur. Code de résultat :"},
        {"FinalPanelSuccess", "Succès"},
        {"FinalPanelHelp1", "Cet écran présente les résultats de la procédure de configuration."},
        {"FinalPanelHelp2", "Cliquez sur le bouton 'Reprise' pour revoir vos sélections dans l'ordre, en commençant par l'écran initial de configuration LDAP.  Vous pouvez corriger les options choisies à mesure que vous faites défiler les écrans de l'utilitaire de configuration."},
          
        /***************************************************/
        /********  ExitConfigurationPanel Resources ********/
        /***************************************************/
        
        {"ExitPanelDirections1", "Vous allez quitter le programme de configuration d'IBM Directory Server sans effectuer de modifications.  Vos sélections vont être annulées."}, 
        {"ExitPanelDirections2", "Sélectionnez 'Précédent' pour revenir en arrière."},
        {"ExitPanelDirections3", "Sélectionnez 'Sortie' pour annuler la configuration."},
      
        /***************************************************/ 
        /********  Warnings Resources ********/
        /***************************************************/    
        
        {"DB2SpecifyWarning1", "Une zone a été laissée vierge."},  
        {"DB2SpecifyWarning2", "Vous devez renseigner toutes les zones pour poursuivre."},        
        {"WebServerWarning1", "Le fichier indiqué est introuvable."},
        {"WebServerWarning2", "Nom de fichier :"},
        {"WebServerWarning3", "Entrez le nom d'un fichier existant."},
        {"WebServerWarning4", "Utilisez le bouton 'Parcourir' pour localiser le fichier correct."},
        {"ProgressWarning", "Le bouton 'Annulation' vous permet uniquement de quitter cette fenêtre."},
        {"NoConfigWarningTitle", "Aucun composant sélectionné"},
        {"NoConfigWarning1", "Aucun composant n'a été sélectionné pour la configuration. "},
        {"NoConfigWarning2", "Sélectionnez au moins un composant à configurer ou annulez la configuration."},
                
        
        /***************************************************/ 
        /********  Unexpected Resources ********/
        /***************************************************/    
        {"UnexpectedError", "Erreur inattendue liée au programme"},
        {"NotEnoughSpaceDB2", " Le système de fichiers indiqué, '%s', ne contient pas 80 Mo d'espace libre."},
        {"CantDropDB", " Impossible de supprimer la base de données DB2 de l'annuaire."},	
        
        };

	/**
	 * Looks up a key and never lets a missing-resource error escape, so a screen still gets text
	 * when a key is absent. For a key in the table, such as "NextButton", it returns "Suivant".
	 * For a key found nowhere, such as "NoSuchKey", it returns the fixed text "<missing string>".
	 * Any other exception from getString is not caught. A null key still throws
	 * NullPointerException, and a non-String value would throw ClassCastException. Every value in
	 * this table is a String.
	 */
	public String string(String key)
	{
		// Only MissingResourceException is caught, so the fallback below applies just to keys
		// absent from this bundle and from every parent in its chain.
		try
        {
            // getString is the inherited ResourceBundle method. It builds the lookup from
            // getContents on first use and then reads the map. If this bundle lacks the key, it
            // asks each parent in turn before it gives up.
            return getString(key);
        } 
		catch (MissingResourceException e)
        {
			// The key is quoted in the message so that a misspelled or absent key can be matched
			// against the table. The message is passed to CommandLineWriter.stderrln, so the
			// wizard logs the problem and carries on instead of stopping.
			CommandLineWriter.stderrln("*** ERROR LOADING NLS STRING WITH KEY \"" + key + "\".");
			// The placeholder is always the same English marker and is never taken from this
			// table. A missing key therefore shows up on screen as "<missing string>" instead of a
			// null value or an empty label.
			return "<missing string>";
		}
	}


}//eoc
