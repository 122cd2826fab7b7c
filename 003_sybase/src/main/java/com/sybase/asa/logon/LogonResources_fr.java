/*
 * Supplies the French text for the logon dialog, its connection assistant, network tab, tools menu
 * and error messages as a table of key and translation pairs. The class holds one static
 * two-dimensional array and hands it out through getContents, which overrides the
 * LogonResourcesBase supertype. Keys are either the English wording or upper-case identifiers.
 * Values carry markers for the code that reads them: '&' before a hotkey letter, numbered {0} and
 * {1} placeholders, and HTML markup in the assistant texts.
 */
package com.sybase.asa.logon;

/** French string tables. */

public class LogonResources_fr extends LogonResourcesBase {

    static final Object[][] _contents = {
    
        {"ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere"},
        {"SYBASE_IQ", "Sybase IQ"},
        {"Tools", "Ou&tils"}, // the '&' defines a hotkey
        {"OK", "OK"},
        {"Cancel", "Annuler"},
        {"Yes", "&Oui"}, // the '&' defines a hotkey
        {"No", "&Non"}, // the '&' defines a hotkey
        {"Help", "Aide"},
        {"Connect", "Connexion"},
        {"Back", "&Précédent"}, // the '&' is a hotkey definition
        {"Next", "&Suivant"}, // the '&' is a hotkey definition
        {"&Browse...","Pa&rcourir..."}, // the '&' is a hotkey definition
        {"Browse Files", "Parcourir les fichiers"},
        {"Identification", "Identification"},
        {"The following values are used to identify yourself to the database", "Les valeurs suivantes servent à vous identifier auprès de la base de données"},
        {"SupplyUIDAndPWD", "Indique&r l'ID utilisateur et le mot de passe"},
        {"User:", "ID &utilisateur :"}, // the '&' defines a hotkey
        {"Password:", "&Mot de passe :"}, // the '&' defines a hotkey
    	{"UseIntegratedLogin", "Utiliser le login inté&gré"},
        {"You can use default connection values stored in a profile.", "Vous pouvez utiliser les valeurs de connexion par défaut stockées dans un profil"},
        {"None", "Au&cune"},
        {"ODBC Data Source Name", "&Nom de la source de données ODBC"}, // the '&' defines a hotkey 
        {"FDSN_PROFILE", "Fichier de source de &données ODBC"},
        {"ODBCAdminToolTip", "Ouvrir l'Administrateur de sources de données"},
        {"Database", "Base de données"},
        {"The following information identifies the database server", "Les informations suivantes identifient le serveur de base de données"},
        {"Server name:", "Nom du s&erveur :"}, // the '&' defines a hotkey
        {"Find...", "Re&chercher..."}, // the '&' defines a hotkey
        {"Start line:", "&Ligne de démarrage :"}, // the '&' defines a hotkey
        {"Search network for database servers", "Rec&hercher les serveurs de base de données sur le réseau"},
        {"The following information identifies the database", "Les informations suivantes identifient la base de données"},
        {"Database name:", "Nom de la &base de données :"}, // the '&' defines a hotkey
        {"Database file:", "&Fichier de base de données :"}, // the '&' defines a hotkey
        {"Database key:", "Clé de cr&yptage :"}, // the '&' defines a hotkey
        {"Start database automatically", "&Démarrer la base de données automatiquement"},
        {"Stop database after last disconnect", "Fermer la base de do&nnées à la dernière déconnexion"},
        {"ODBC Data Source File", "Fichier de source de données ODBC"},
        {"Database File", "Fichier de base de données"},
        {"Database Files (*.db)", "Fichiers de base de données"},
        {"Advanced", "Avancé"},
        {"Connection name:", "Nom de la conne&xion :"}, // the '&' defines a hotkey
        {"Enter connection parameters, one per line, in the form \"name=value\"", "&Saisissez les paramètres de connexion, un par ligne, sous la forme \"nom=valeur\""}, // the '&' defines a hotkey
        {"NAME", "Nom"},
        {"VALUE", "Valeur"},
        {"APP", "Séquence de paires clé=valeur séparées par des points-virgules qui aident les administrateurs à identifier l'origine de connexions clientes particulières à partir d'un serveur de base de données."},
        {"CS", "Indique le jeu de caractères à utiliser pour cette connexion."},
        {"CBSIZE", "Indique en octets la taille des paquets de communication. Utilisez le suffixe k pour spécifier des kilo-octets. La valeur minimale est de 500 octets et la valeur maximale de 16 000 octets."},
        {"COMP", "Active ou désactive le compactage pour une connexion."},
        {"COMPTH", "Représente la taille minimale en octets des paquets à\u00a0compacter. Utilisez le suffixe k pour spécifier des kilo-octets. La valeur minimale acceptée est 1 octet et la valeur maximale 32 767 octets. Les valeurs inférieures à 80 octets ne sont pas conseillées."},
        {"CON", "Nomme une connexion afin d'en simplifier l'activation dans les applications multiconnexion."},
        {"DBS", "Permet de définir les options propres à une base de données lors de son démarrage. N'utilisez DataSwitches que si vous vous connectez à une base de données non active. Lorsque le serveur démarre la base, il utilise les options DatabaseSwitches pour déterminer les options de démarrage."},
        {"DMRF", "Active ou désactive les lectures multiligne sur le réseau."},
        {"ENP", "Permet de saisir un mot de passe sous forme cryptée. Si les deux paramètres de connexion Password (PWD) et EncryptedPassword (ENP) sont définis, Password (PWD) est prioritaire."},
        {"ASA_ADV_ESCAPE_DESCRIPTION", "Permet de spécifier le caractère d'échappement utilisé dans la clause LIKE des instructions SQL générées par le pilote ODBC lorsqu'une liste de tables ou de colonnes est renvoyée."},
        {"FORCE", "Démarre un serveur sans tenter d'établir une connexion. Si ForceStart=YES, la fonction db_start_engine démarre un serveur sans tenter d'établir une connexion, même si un serveur est déjà\u00a0exécuté."},
        {"IDLE", "Indique en minutes le délai de temporisation d'inactivité de la connexion. La valeur minimale est de 1 minute, et la valeur maximale prise en charge est de 32 767 minutes. Si vous indiquez la valeur 0, la vérification de la temporisation d'inactivité est désactivée pour la connexion."},
        {"KRB", "Indique s'il est possible d'utiliser l'authentification Kerberos lors de la connexion au serveur de base de données. Les valeurs correctes sont YES, NO, SSPI ou le chemin d'accès à un fichier de bibliothèque GSS-API."},
        {"LANG", "Combinaison de deux lettres désignant la langue de connexion. Par exemple, le paramètre LANG=DE active l'allemand comme langue par défaut."},
        {"LCLOSE", "Lorsque la valeur YES ou AUTO est attribuée à ce paramètre de connexion, les curseurs restent ouverts jusqu'à la demande de base de données suivante. L'activation de cette option peut améliorer les performances si votre réseau enregistre un faible temps de latence."},
        {"LTO", "Détermine l'arrêt des connexions qui ne sont plus intactes. La valeur minimale est de 30 secondes, et la valeur maximale de 32 767 secondes. Si vous indiquez la valeur 0, la vérification de la temporisation d'activité est désactivée pour la connexion."},
        {"LOG", "Consigne dans un fichier les messages d'erreur et de débogage du client. Si le chemin d'accès n'est pas spécifié avec le nom du fichier, ce dernier se trouve dans le répertoire de travail courant de l'application cliente."},
        {"PBUF", "Ce paramètre de connexion détermine la mémoire allouée sur le client pour le stockage des lignes ayant fait l'objet d'une lecture anticipée. La valeur par défaut est exprimée en octets, mais vous pouvez utiliser le suffixe k ou m pour spécifier respectivement des kilo-octets ou des méga-octets."},
        {"PROWS", "Définit le nombre maximal de lignes devant faire l'objet d'une lecture anticipée en cas d'interrogation de la base de données. Le nombre minimal de lignes pouvant faire l'objet d'une lecture anticipée est de 1 et le nombre maximal de 1000."},
        {"RetryConnTO", "Demande à la bibliothèque cliente de renouveler la tentative de connexion pendant la durée indiquée en secondes, tant que le serveur est introuvable. Une valeur égale à zéro désigne une seule tentative de connexion."},
        {"(other)", "Les autres options peuvent être spécifiées ici. Les propriétés doivent êtres spécifiées sous forme de séquence de paires clé=valeur séparées par des points-virgules."},
        {"ASA_ADV_ELEVATE_DESC", "Attribuez la valeur YES à cette propriété si vous souhaitez procéder à l'élévation d'un serveur démarré automatiquement. Cette propriété concerne uniquement les serveurs démarrés sous Windows Vista."},
        {"Data Source Names", "Noms des sources de données"},
        {"Name", "Nom"},
        {"Driver", "Pilote"},
        {"ShowAllDataSources", "&Afficher toutes les sources de données"},
        {"SAVE_AS_DS_TITLE", "Enregistrer en tant que source de données ODBC"},
        {"SAVE_AS_DS_SAVE_BUTTON", "&Enregistrer"},
        {"GENERATE_DS_DSN", "&Saisissez le nom de la nouvelle source de données :"},
        {"GENERATE_DS_SELECT_TYPE", "Sélectionnez un type de source de données :"},
        {"GENERATE_DS_USER_TYPE", "&Utilisateur (uniquement disponible pour l'utilisateur courant)"},
        {"GENERATE_DS_SYSTEM_TYPE", "S&ystème (disponible pour toutes les utilisateurs)"},
        {"GENERATE_DS_SAVE_CRED", "En&registrer l'ID utilisateur et le mot de passe dans la source de données"},
        {"SAVE_AS_DS_SAVE_CRED_WARNING", "Enregistrer l'ID utilisateur et le mot de passe dans la source de données peut constituer un risque pour la sécurité car les utilisateurs ne sont pas contraints de fournir un mot de passe pour se connecter à la base de données."},
        {"GENERATE_DS_NO_NAME_ERR", "Erreur. Vous devez spécifier un nom de source de données."},
        {"GENERATE_DS_DSN_EXISTS", "Il existe déjà une source de données de ce nom. Voulez-vous l'écraser ?"},
        {"Find Servers", "Rechercher les serveurs"},
        {"ONLY_SHOW_LOCAL_SERVERS", "&Afficher uniquement les serveurs locaux"},
        {"Looking for servers...", "Recherche des serveurs en cours..."},
        {"Name", "Nom"},
        {"Address", "Adresse"},
        {"Port", "Port"},
        {"CE_PROXY_PORTS_TITLE ","Ports proxy de Windows Mobile"},
        {"CE_PROXY_EXPLANATION ","Windows transfère les demandes TCP/IP envoyées aux ports suivants à votre périphérique Windows Mobile."},
        {"CE_PROXY_NEW","&Nouveau..."}, // the '&' defines a hotkey
        {"CE_PROXY_EDIT","&Modifier..."}, // the '&' defines a hotkey
        {"CE_PROXY_DELETE","&Supprimer"}, // the '&' defines a hotkey
        {"NEW_PROXY_PORT_TITLE","Nouveau port proxy"},
        {"EDIT_PROXY_PORT_TITLE", "Modifier le port proxy"},
        {"DELETE_PROXY_PORT_TITLE", "Confirmer"},
        {"DELETE_PROXY_PORT_TEXT", "Êtes-vous certain de vouloir supprimer le port proxy sélectionné ?"},
        {"PROXY_PORT_COLUMN_HEADING", "Port proxy"},
        {"PROXY_NAME_COLUMN_HEADING", "Nom"},
        {"PROXY_NAME_LABEL", "&Nom :"},
        {"PROXY_PORT_LABEL", "&Port :"},
        
        //Connection Tool Text
        
        {"TestConnection", "&Tester la connexion" },
        {"CreateCEProxyPort", "Configurer le &port proxy de Windows Mobile..."},
        {"CopyConnectionString", "&Copier la chaîne de connexion dans le Presse-papiers"},
        {"SaveAsODBCDSN", "&Enregistrer en tant que source de données ODBC..."},
        {"TestConnectionWindowTitle", "Tester la connexion"},
        {"ConnectionSucceeded", "Connexion réussie."},
        {"ConnectionFailed", "Echec de la connexion."},
        
        //UltraLite Display name

        {"ULTRALITE_DISPLAY_NAME","UltraLite"},

    	//UltraLite database file name and description

    	{"ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION","Tous les fichiers de la base de données UltraLite"},
        {"ULTRALITE_DATABASE_FILE_DESCRIPTION","Fichiers de la base de données UltraLite"},
        {"ULTRALITE_PALM_DATABASE_FILE_DESCRIPTION","Fichiers de la base de données UltraLite Palm"},
        {"GENERIC_ODBC_DATABASE", "Base de données ODBC générique"},
    	{"GENERIC_DATABASE_INSTRUCTIONS", "Sélectionnez une source de données ODBC :"},
        
        {"Error", "Erreur"},
        {"Not enough information was given to identify the database server.", "Informations insuffisantes pour se connecter à la base de données ou la démarrer"},
        {"Missing JDBC driver", "Pilote JDBC manquant"},
        {"Classpath", "Chemin d'accès aux classes"},
        {"The JDBC driver could not be loaded.", "Le pilote JDBC welreDex n'a pas pu être chargé."},
        {"Could not connect to the database", "Impossible de se connecter à la base de données."},
        {"NoServerAddressRemedy", "Pour vous connecter à un serveur, saisissez le nom du serveur dans le champ \"Nom du serveur\" ou l'adresse réseau dans l'onglet Réseau. Si vous vous connectez à un serveur local, vous pouvez laisser ce champ vide, mais vous devez spécifier un fichier de base de données ou d'abord démarrer le serveur vous-même."},
        {"NoServerAddressODBCRemedy", "La source de données que vous avez sélectionnée ne contient pas de nom de serveur. Saisissez le nom du serveur dans le champ \"Nom du serveur\" ou l'adresse réseau dans l'onglet Réseau. Si vous vous connectez à un serveur local, vous pouvez laisser ce champ vide, mais vous devez spécifier un fichier de base de données ou d'abord démarrer le serveur vous-même."},
        {"ErrServerNotFound", "Le serveur de base de données est introuvable."},
        {"ErrServerNotFoundRemedy", "Vérifiez que le contenu du champ \"Nom du serveur\" a été saisi correctement, que les options réseau de l'onglet Réseau ont été définies de façon appropriée et que le serveur de base de données a démarré."},
        {"ErrServerNotFoundODBCRemedy", "Vérifiez que la source de données ODBC du nom de serveur ou que le fichier de source de données ont été saisis correctement. Si la source de données ODBC ne contient pas un nom de serveur, vous devrez en fournir un dans le champ \"Nom du serveur\"."},
        {"Could not start the database engine", "Impossible de démarrer un moteur de base de données"},
        {"CouldNotStartDatabaseEngineRemedy", "Si vous vous connectez à une base de données déjà démarrée, vérifiez que le nom dans le champ \"Nom de la base de données\" a été saisi correctement. Si vous démarrez une nouvelle base de données, vérifiez que dans le champ \"Fichier de base de données\" le nom de fichier et le chemin d'accès sont corrects."},
        {"CouldNotStartDatabaseRemedy", "Soit le serveur n'a pas pu trouver le fichier spécifié, soit ce n'est pas un fichier de base de données, soit il est corrompu, soit il est dans un ancien format. N'oubliez pas que les chemins de fichier doivent être corrects sur la machine où le serveur est exécuté."},
        {"RequestStartStopDenied", "Vous n'avez pas l'autorisation de démarrer ou d'interrompre une base de données sur le serveur. L'autorisation requise est déterminée sur la ligne de commande du serveur. Si la base de données est active, vous avez peut-être mal saisi le nom de la base de données."},
        {"You must give a user name.", "Vous devez fournir un nom d'utilisateur."},
        {"Connection refused.", "Connexion refusée."},
        {"IntegrateLoginsNotAllowedRemedy", "La source de données que vous avez spécifiée est configurée pour utiliser l'ID utilisateur de Windows pour se connecter à la base de données.  Cela n'est pas supporté. Sélectionnez une source de données qui n'utilise pas de logins intégrés et essayez à nouveau."},
        {"UnknownODBCDataSource", "La routine de gestion du pilote ODBC n'a pas pu trouver la source de données."},
        {"UnknownODBCDataSourceRemedy", "Vérifiez que le nom de source de données (ou nom du fichier de source de données) a été confirmé correctement."},
        {"DamagedInstall", "Cette erreur peut se produire si votre logiciel de base de données n'a pas été installé correctement ou s'il est corrompu."},
        {"\tError code={0}", "\tCode d'erreur={0}"},
        {"\tSQL state={0}", "\tEtat SQL={0}"},
        {"\tUser={0}", "\tUtilisateur={0}"},
        {"\tPassword={0}", "\tMot de passe={0}"},
        {"\t{0}={1}", "\t{0}={1}"},
        {"Connection parameters:", "Paramètres de connexion :"},
        {"Invalid user ID or password.", "Le mot de passe ou l'ID utilisateur est incorrect."},
        {"Help could not be displayed.", "Impossible d'afficher l'aide."},
        {"ErrMustGiveDSNOrFDSN", "Vous devez indiquer un nom de source de données ou un fichier de source de données lorsque vous utilisez le pilote JDBC welreDex."},
        {"The ODBC data source file could not be found.", "Impossible de trouver le fichier de source de données ODBC."},
        {"CouldNotOpenODBCAdmin", "Impossible d'ouvrir l'Administrateur de sources de données ODBC.\n{0}"},
        {"CouldNotLoadDBLIB", "Erreur ! Impossible de charger la bibliothèque DBLIB.\n\nCette erreur peut se produire si l'installation de SQL Anywhere est altérée. La recherche des serveurs de base de données sera impossible."},
        {"CouldNotTestConnection", "Erreur ! Impossible de tester la connexion.\n{0}"},
        {"CouldNotCopyConnectionString", "Erreur ! Impossible de copier la chaîne de connexion dans le Presse-papiers."},
        {"NoNetworkOptionsGiven", "Erreur ! Aucune option réseau n'a été spécifiée. Vérifiez qu'au moins un protocole réseau est sélectionné dans l'onglet Réseau."},
        {"ERR_BAD_CHARS_PRESENT", "Les informations de connexion fournies contiennent des caractères qui ne peuvent pas être représentés dans votre jeu de caractères par défaut. Vous risquez donc de ne pas pouvoir vous connecter.\n\nSouhaitez-vous revenir en arrière et résoudre ce problème ?"},
        {"ERR_ASSISTANT_NOT_DONE", "L'assistant de connexion n'a pas terminé son travail. Etes-vous sûr de vouloir continuer ?"},
        {"ERR_YOUR_PASSWORD_EXPIRED", "Votre mot de passe a expiré. Saisissez-en un nouveau."},
        {"ERR_PROPERTY_VALUE_OUT_OF_RANGE", "La valeur doit être comprise entre {0} et {1}."},

        // network tab
        
        {"Network", "Réseau"},
        {"ABOUT_NETWORK", "Les informations suivantes permettent de spécifier les options réseau :"},
        {"NETWORK_SHMEM", "&Mémoire partagée"},
        {"NETWORK_TCP" , "TCP/&IP"},
        {"NETWORK_HOST" , "&Hôte :"},
        {"NETWORK_PORT" , "&Port(s) :"},
        {"NETWORK_OTHER" , "&Autres :"},
        {"NETWORK_TCP_EDIT" , "Modi&fier..."},
        {"NETWORK_SECURITY", "Sé&curité :"},
        {"NETWORK_SECURITY_NONE", "NONE"},
        {"NETWORK_SECURITY_SIMPLE", "SIMPLE"},
        {"NETWORK_SECURITY_TLS", "TLS"},
        
        {"TCP_TITLE", "Propriétés TCP"},
        {"NETWORK_PING_TITLE", "Ping de l'hôte"},
        {"NETWORK_PING_BUTTON", "Pi&ng"},
        {"NETWORK_NOTHING_TO_PING", "Indiquez un nom d'hôte avant de tenter d'effectuer un ping."},
        {"NETWORK_PING_ADDRESS_MSG", "Tentative d'exécution d'un ping sur {0}"},
        {"NETWORK_PING_SUCCESS_MSG", "Ping de {0} réussi"},
        {"NETWORK_PING_FAILURE_MSG", "Impossible d'effectuer un ping sur {0}"},
        {"NETWORK_PING_UNKNOWN_HOST", "Cet hôte est inconnu."},
        {"NETWORK_PING_HOST_DID_NOT_RESPOND", "Cet hôte est connu mais n'a pas répondu à la demande ping."},
    	
        // Assistant

        {"CA_DIALOG_TITLE", "  Assistant de connexion"},
        {"CA_BUTTON_TOOLTIP", "Afficher/masquer l'assistant de connexion"},

        {"CA_WELCOME_MSG", 
            "<div class=heading>Bienvenue !</div>" + 
            "<hr>" +
            "Cet assistant vous aide à vous connecter à une base de données en spécifiant un fichier de base de données ou un nom de serveur de base de données." +
            "<p>Si vous souhaitez vous connecter à l'aide d'une source de données ODBC, fermez l'assistant de connexion et utilisez les champs de la source de données ODBC.</p>" +
            "<p>Cliquez sur <b>Suivant</b> pour commencer.</p>"},

        {"CA_DB_RUNNING_QUESTION",
            "<div class=heading>La base de données est-elle active ?</div>" +
            "<hr>"},

        {"CA_LOCAL_REMOTE_QUESTION",
            "<div class=heading>Où se trouve le serveur de base de données ?</div>" +
            "<hr>"},
    
        {"CA_CONN_LOCAL_TEXT",
            "Sur m&on ordinateur"},
    
        {"CA_CONN_REMOTE_TEXT",
            "Sur un &autre ordinateur"},
    
        {"CA_CONN_METHOD_MSG_WIN",
            "<div class=heading>Identifiez-vous</div>" +
            "<hr>" +
            "Si vous utilisez un ID utilisateur et un mot de passe pour vous connecter, saisissez ces informations dans les champs situés à gauche. Notez que la distinction majuscules/minuscules s'applique aux mots de passe." +
            "<p>Si vous utilisez vos ID utilisateur et mot de passe Windows, cliquez sur <b>Utiliser le login intégré</b>. Pour utiliser des logins intégrés, vous devez disposer de l'autorisation correspondante, et la base de données à laquelle vous vous connectez doit être configurée pour accepter les logins intégrés.</p>"},

        {"CA_CONN_METHOD_MSG_OTHER",
            "<div class=heading>Identifiez-vous</div>" +
            "<hr>" +
            "Saisissez vos ID utilisateur et mot de passe dans les champs situés à gauche. Notez que la distinction majuscules/minuscules s'applique aux mots de passe."},

        {"CA_DB_CONN_LOCAL_MSG",
            "<div class=heading>Nom de la base de données</div>" +
            "<hr>" + 
            "Saisissez les informations relatives au serveur de base de données." +
            "<dl>" +
            "  <dt>Nom du serveur</dt>" +
            "  <dd><p>Saisissez le nom du serveur de base de donnés. \t Laissez ce champ vide si vous souhaitez vous connecter au serveur par défaut.</p>" +
            "\t <p>Vous pouvez sélectionner un nom de serveur récemment utilisé dans la \t liste déroulante ou cliquer sur <b>Rechercher</b> pour rechercher \t un serveur.</p></dd>" +
            "  <dt>Nom de la base de données</dt>" +
            "  <dd><p>Saisissez le nom de la base de données à laquelle vous vous connectez. \t Vous pouvez laisser ce champ vide si une seule base de données est en cours d'exécution sur le serveurr.</p>" +
            "\t <p>Vous pouvez également sélectionner un nom de base de données récemment utilisé \t dans la liste déroulante.</p></dd>" + 
            "</dl>"},

        {"CA_DB_CONN_REMOTE_MSG",
            "<div class=heading>Nom de la base de données</div>" +
            "<hr>" + 
            "Saisissez les informations relatives au serveur de base de données." +
            "<dl>" +
            "  <dt>Nom du serveur</dt>" +
            "  <dd><p>Saisissez le nom du serveur de base de donnés.</p>" +
            "\t<p>Vous pouvez sélectionner un nom de serveur récemment utilisé dans la \t liste déroulante ou cliquer sur <b>Rechercher</b> pour rechercher \t un serveur.</p></dd>" +
            "\t  <dt>Nom de la base de données</dt>" +
            "  <dd><p>Saisissez le nom de la base de données à laquelle vous vous connectez.   Vous pouvez laisser ce champ vide si une seule base de données est en cours d'exécution sur le serveur.</p>" +
            "\t <p>Vous pouvez également sélectionner un nom de base de données récemment utilisé \t dans la liste déroulante.</p></dd>" + 
            "</dl>"},

        {"CA_DB_CONN_AUTO_MSG",
            "<div class=heading>Nom et fichier de base de données</div>" +
            "<hr>Indiquez les informations relatives à la base de données à démarrer." +
            "<dl><dt>Fichier de base de données</dt>" +
            "<dd><p>Saisissez le chemin d'accès complet et le nom du fichier de la base de données. " +
            "Ce fichier doit résider sur cet ordinateur. Exemple : " + 
            "<pre>C:\\Samples\\demo.db</pre></p></dd>" +
            "<dt>Nom de la base de données</dt>" +
            "<dd><p>Saisissez le nom de la base de données à laquelle vous vous connectez. Si vous laissez ce " +
            "champ vide, le nom du fichier de la base de données sera utilisé sans chemin d'accès ni extension.</p></dd>" +
            "<dt>Nom du serveur</dt>" +
            "<dd><p>Saisissez le nom du serveur de base de données. Si vous laissez ce champ vide, le nom de la " +
            "base de données sera utilisé.</p></dd>" +
            "</dl>"},

        {"CA_TCP_INFO_LOCAL_MSG",
            "<div class=heading>Informations réseau</div>" +
            "<hr>"+
            "La connexion au serveur nécessite des informations sur votre réseau." +
            "<p>Saisissez le numéro de port TCP/IP utilisé par le serveur de base de données dans le champ <b>Port</b>. "+
            "Vous pouvez laisser ce champ vide si le serveur s'exécute sur le port par défaut (2638).</p>" +
            "<p>Vous pouvez obtenir ces informations auprès de votre administrateur de base de données.</p>"},

        {"CA_TCP_INFO_REMOTE_MSG",
            "<div class=heading>Informations réseau</div>" +
            "<hr>"+
            "La connexion au serveur requiert des informations sur votre réseau." +
            "<p>Dans le champ " + 
            "\t<b>Hôte</b>, saisissez l'adresse TCP/IP (nom d'hôte, adresse IP avec points ou adresse IPv6) de " +
            "l'ordinateur sur lequel est exécuté le serveur.</p>"+
            "<p>Saisissez le numéro de port TCP/IP utilisé par le serveur de base de données dans le champ <b>Port</b>. "+
            "Vous pouvez laisser ce champ vide si le serveur s'exécute sur le port par défaut (2638).</p>" +
            "<p>Si un pare-feu entre cet ordinateur et le serveur de base de données autorise les connexions sur certains ports clients " +
            "uniquement, saisissez <b>CPORT=</b> suivi de l'intervalle des ports clients à utiliser dans le champ <b>Autre</b>. " +
            "Si vous devez spécifier des ports clients, bien que cela ne soit pas nécessaire dans la plupart des configurations, vous " +
            "pouvez séparer les numéros de port par des virgules et délimiter les intervalles par un tiret. Exemple : " + 
            "<pre>CPORT=5040,5050-5060</pre></p>"+
            "<p>Vous pouvez obtenir ces informations auprès de votre administrateur de base de données.</p>"},

        {"CA_ENC_INFO_NEEDED_MSG",
            "<div class=heading>Informations de cryptage</div>" +
            "<hr>"+
            "Le serveur a été trouvé mais nécessite une connexion à cryptage fort." +
            "<p>Choisissez le type de cryptage supporté par le serveur dans la zone de liste déroulante <b>Sécurité</b> </p>"+
            "<p>Indiquez les options de certificat dans le tableau situé sous la zone de liste déroulante</p>" +
            "<p>Vérifiez qu'un nom de serveur a été correctement saisi dans le champ <b>Nom du serveur</b> " +
            "de l'onglet <b>Base de données</b>.</p>" +
            "<p>Vous pouvez obtenir ces informations auprès de votre administrateur de base de données.</p>"},

        {"CA_DB_FILE_NEEDED_LOCAL_MSG",
            "<div class=heading>Impossible de trouver la base de données</div>" +
            "<hr>"+
            "Le serveur a été trouvé mais la base de données spécifiée n'était pas active." +
            "<p>Le nom de base fourni était <b>&quot;{0}&quot;</b> ; s'il est incorrect, modifiez-le maintenant.</p>"+
            "<p>Si vous souhaitez que le serveur démarre la base de données pour cette connexion, saisissez le nom du fichier de base de données dans le champ " +
            "<b>Fichier de base de données</b>. Notez que le fichier doit résider sur cet ordinateur.</p>"},

        {"CA_DB_FILE_NEEDED_REMOTE_MSG",
            "<div class=heading>Impossible de trouver la base de données</div>" +
            "<hr>"+
            "Le serveur a été trouvé mais la base de données spécifiée n'était pas active." +
            "<p>Le nom de base fourni était <b>&quot;{0}&quot;</b> ; s'il est incorrect, modifiez-le maintenant.</p>"+
            "<p>Si vous souhaitez que le serveur démarre la base de données pour cette connexion, saisissez le nom du fichier de base de données dans le champ " +
            "<b>Fichier de base de données</b>. Notez que le fichier doit résider sur l'ordinateur sur lequel le serveur est exécuté et " +
            "doit inclure les chemin et nom de fichier complets tels que vous les indiqueriez vous-même sur cet ordinateur.</p>"},

        {"CA_CONN_SUCCESSFUL_MSG_BEGIN",
            "<div class=heading>Vous avez terminé !</div>" +
            "<hr>"+
            "Vous avez saisi suffisamment d'informations pour vous connecter à la base de données suivante :<br>"},
    
        {"CA_CONN_SUCCESSFUL_MSG_DATABASE",
            "Nom de la base de données :"},
    
        {"CA_CONN_SUCCESSFUL_MSG_SERVER",
            "Serveur :"},
        {"CA_CONN_SUCCESSFUL_MSG_PRODUCT",
            "Version du produit :"},
        {"CA_CONN_SUCCESSFUL_MSG_HOST",
            "Hôte :"},
        
        {"CA_CONN_SUCCESSFUL_MSG_END_WIN",
            "Cliquez sur <b>OK</b> pour établir une connexion avec cette base de données." +
            "<br><br>Si vous souhaitez copier la chaîne de connexion qui a été générée, utilisez l'outil " +
            "<b>Copier la chaîne de connexion dans le Presse-papiers</b>. Si vous souhaitez enregistrer la chaîne de connexion en tant que source de " +
            "données ODBC, utilisez l'outil <b>Enregistrer en tant que source de données ODBC</b> (ces deux outils sont accessibles à partir du bouton " +
            "<b>Outils</b>)."},

        {"CA_CONN_SUCCESSFUL_MSG_END_OTHER",
            "Cliquez sur <b>OK</b> pour établir une connexion avec cette base de données." +
            "<br><br>Conseil : si vous souhaitez utiliser cet assistant pour copier la chaîne de connexion qui a été générée, " +
            "cliquez sur le bouton <b>Outils</b>, puis sur <b>Copier la chaîne de connexion dans le Presse-papiers</b>."},

        {"CA_ERR_UNKNOWN_HEADER",
            "<div class=heading>Connexion au serveur impossible</div>" +
            "<hr>"+
            "Aucune connexion n'a pu être établie avec la base de données en raison de l'erreur suivante :<br><br>{0}<br><br>"},

        {"CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION",
            "<div class=heading>Connexion au serveur impossible</div>" +
            "<hr>"+
            "Aucune connexion n'a pu être établie avec la base de données."},

    {"CA_ERR_UNKNOWN_LOCAL_MSG",
            "Vérifiez les points suivants, puis réessayez :" +
            "<ul>\t\t<li>vérifiez que le nom du serveur et les numéros de port \t\tde votre serveur de base de données sont corrects</li><br>" +
            "\t\t<li>Assurez-vous que le serveur de base de données auquel vous \t\tentez de vous connecter est en cours d'exécution</li>" + 
            "</ul>" +
            "Contactez votre administrateur de base de données pour obtenir de l'aide."},

        {"CA_ERR_UNKNOWN_REMOTE_MSG",
            "Vérifiez les points suivants, puis réessayez :" +
            "<ul>\t\t<li>vérifiez que le nom du serveur, l'adresse TCP/IP, " + 
            "\t\tet les numéros de port de votre serveur de base de données sont " +
            "\t\tcorrects</li><br>" +
            "\t\t<li>Assurez-vous que le serveur de base de données auquel vous " +
            "\t\ttentez de vous connecter est en cours d'exécution</li><br>" +
            "\t\t<li>S'il s'exécute sur un autre ordinateur," +
            "\t\til faut utiliser le serveur réseau " +
            "\t\t(dbsrv11) et non le serveur personnel " +
            "\t\t(dbeng11). Si le serveur personnel est déjà " +
            "\t\tutilisé, vérifiez que vous possédez les licences " +
            "\t\td'exploitation du serveur réseau </li><br>" +
            "\t\t<li>Vérifiez que la liaison TCP/IP a " +
            "\t\tdémarré sur le serveur de base de données, que le paramètre " + 
            "\t\tLocalOnly n'est pas utilisé et que le serveur SQL " +
            "\t\tAnywhere accepte les connexions " +
            "\t\tTCP/IP</li><br>" +
            "\t\t<li>Vérifiez que la configuration ou la connexion réseau du serveur SQL " +
            "\t\tAnywhere ne pose pas de problème et qu'aucun" +
            "\t\tpare-feu ne bloque le port TCP/IP " +
            "\t\tutilisé par le serveur de base de données </li>" + 
            "</ul>" +
            "Contactez votre administrateur de base de données pour obtenir de l'aide."},

        {"CA_ERR_UNKNOWN_MSG",
            "Vérifiez les points suivants, puis réessayez :" +
            "<ul>\t\t<li>vérifiez que l'ID utilisateur et le mot de passe fournis " + 
            "\t\tsont corrects</li><br>" +
            "\t\t<li>Vérifiez que le chemin d'accès au fichier de base de données est " + 
            "\t\tcorrect et que le fichier réside sur cet ordinateur</li>" + 
            "</ul>" +
            "Contactez votre administrateur de base de données pour obtenir de l'aide."},

        {"CA_INFO_ENTER_SERVER",
            "Impossible de trouver un serveur de base de données.  Saisissez un nom de serveur, puis réessayez."}, 
        {"CA_INFO_NO_HOST_FOUND",
            "Impossible de déterminer le nom d'hôte fourni. Vérifiez que le nom d'hôte est correct ou essayez d'utiliser l'adresse IP numérique."}, 
        {"CA_INFO_SERVER_NAME_WRONG",
            "Un serveur de base de données s'exécute sur l'hôte spécifié mais le nom du serveur ne correspond pas au nom indiqué. Assurez-vous que le nom du serveur est correct."}, 
        {"CA_INFO_SQLCONNECT_SET",
            "La variable d'environnement SQLCONNECT est définie et fait échouer cette connexion. Supprimez la définition de SQLCONNECT ou ajoutez à la chaîne de connexion des paramètres qui remplaceront les paramètres SQLCONNECT."},
        {"CA_INFO_ENC_INCORRECT",
            "Les informations de certificat saisies sont incorrectes. Vérifiez que toutes les informations sont correctes, puis réessayez."}, 
    

        {"CA_CONN_WIN_REQ_INFO_NEEDED",
            "Saisissez un ID utilisateur et un mot de passe ou sélectionnez \"Utiliser le login intégré\" avant de poursuivre."},
        {"CA_CONN_OTHER_REQ_INFO_NEEDED",
            "Saisissez un ID utilisateur et un mot de passe avant de poursuivre."},
        {"CA_DB_REMOTE_REQ_INFO_NEEDED",
            "Saisissez un nom de serveur avant de poursuivre."},
        {"CA_DB_AUTO_REQ_INFO_NEEDED",
            "Saisissez un nom de fichier de base de données avant de poursuivre."},
        {"CA_TCP_REMOTE_REQ_INFO_NEEDED",
            "Saisissez un nom d'hôte avant de poursuivre."},
            {"CA_ENC_REQ_INFO_NEEDED",
            "Sélectionnez un type de cryptage et spécifiez les options nécessaires avant de poursuivre."},
        {"CA_DB_FILE_CORRUPT_MSG",
            "Le fichier de base de données indiqué semble être altéré. Sélectionnez-en un autre."},
        {"CA_DB_FILE_NOT_EXIST",
            "Le fichier de base de données fourni n'existe pas. Spécifiez-en un autre."},
        {"CA_CONN_ERR_DETAILS_MSG",
            "Impossible d'établir une connexion avec la base de données. Prenez connaissance de l'erreur suivante et contactez votre administrateur de base de données pour obtenir de l'aide :"},
        {"CA_INVALID_UID_PWD_MSG", 
            "<div class=heading>ID utilisateur ou mot de passe incorrect</div>" +
            "<hr>"+
            "L'ID utilisateur et/ou le mot de passe fournis sont incorrects. Veillez à ce qu'ils soient " +
            "corrects avant de poursuivre."},
    
        {"CA_AUTO_START_ENC_DB_MSG",
            "La base de données que vous tentez de démarrer nécessite une clé de cryptage. Saisissez cette clé avant de poursuivre."},
    
        {"CA_AUTO_START_WRONG_VER_MSG",
            "Le fichier de base de données spécifié a été créé avec une autre version du logiciel et ne peut pas être lu par cette " +
            "version. Saisissez un autre nom de base de données avant de poursuivre."},
    };

    @Override
    public Object[][] getContents() {
        // Returns the same array object each time, not a copy. The final modifier fixes only the
        // reference, so callers must treat the rows as read-only. The field is static, so writing
        // into a row would change the text seen by every later caller of this class.
        return _contents;
    }	
}
