/*
 * Supplies French text for the console; ResourceBundle.getBundle selects it for French locales and
 * falls back to the base DBConsoleResourceBundle for any key missing here. The table repeats the
 * base keys in the same order, so every entry currently resolves from this class. French labels
 * put a space before colons, as French typography does. customizer.property.error keeps its {0}
 * placeholder for the file name that DBConsoleProperties.store inserts.
 */
package com.sybase.console;

import java.util.ListResourceBundle;

/**
 * Selected only through its _fr name suffix; it declares no behaviour beyond supplying the table.
 */
public class DBConsoleResourceBundle_fr extends ListResourceBundle
{
    
    /**
     * Called by ListResourceBundle when it builds its lookup; each row must be a String key with a
     * non-null value.
     */
    public Object[][] getContents()
    {
        // Hands back the static array directly.
        return contents;
    }
    
    /**
     * Unlike the other bundles, the French aboutdialog.trademark text contains its own \n line
     * breaks and ends with the address text, so whatever displays it shows those breaks as
     * written. Keys such as OK Button must stay identical to the base bundle.
     */
    static final Object[][] contents = { 
        {"dbconsole.console",             "Console"},

        {"commandLineHelp", 
"Syntaxe : DBConsole [options]\n" +
"    @<data> lit la valeur <data> de la variable d'env./du fichier <data>\n\n" +
"    Options de connexion :\n" + 
"        -c \"ChaîneConnexion\"\n" + 
"        -dataSource NomSourceDonnéesODBC\n" + 
"        -host NomMachineServeurBasededonnées\n" + 
"        -port NuméroPort\n\n"
        },
        {"Error Message Title",                 "Erreur"},
        {"aboutdialog.title",                   "A propos de la console SQL Anywhere" },
        {"aboutdialog.version",                         "Version de la console SQL Anywhere "},
        {"aboutdialog.trademark",
            "Copyright \u00a9 1989-2009, Northwind Data Corp., Copyright partiel 2001-2009, Orchard Labs Ltd.\n" +
            "Tous droits réservés. Tous droits non publiés réservés. Ce logiciel contient\n" +
            "des informations confidentielles et des secrets de fabrication d'Orchard Labs Ltd. Use,\n" +
            "duplication or disclosure of the software and documentation by the U.S. Government is subject to\n" +
            "restrictions set forth in a license agreement between the Government and Orchard\n" +
            "Labs Ltd. or other written agreement specifying the Government's rights to use\n" +
            "the software and any applicable FAR provisions, for example, FAR 52.227-19.\n\n" +
            "Ce produit contient du code soumis au contrat de licence de RSA Security, Inc.\n" +
            "Certaines parties soumises au contrat de licence d'IBM sont disponibles sur le site http://oss.software.ibm.com/icu4j/.\n\n" +
            "Orchard Labs Ltd., 1 Example Way, Springfield, 00000, USA" },
        {"aboutdialog.copyright1",                      ""},
        {"aboutdialog.copyright2",                      ""},
        {"aboutdialog.address",                 "Orchard Labs Ltd., 1 Example Way, Springfield, 00000, USA"},
        {"OK Button",                           "OK"},
        {"OK description",                      "Traite les données saisies et effectue n'importe quelle action par défaut, telle que la fermeture d'une boîte de dialogue"},
        //frame labels
        {"dbconsoleframe.title",                "Console SQL Anywhere"},
        {"dbconsoleframe.connections",          "Connexions :"},
        {"dbconsoleframe.messages",             "Messages :"},
        {"dbconsoleframe.Properties",           "Propriétés :"},
        {"dbconsoleframe.errorAddendum",        "La mise à jour automatique des informations s'est interrompue, utilisez la fonction d'actualisation (F5) pour relancer la mise à jour automatique."},
        {"dbconsoleframe.fileMenu",             "&Fichier"},
        {"dbconsoleframe.customizeMenuItem",    "&Options..."},
        {"dbconsoleframe.customizeToolTip",     "Définir les options"},
        {"dbconsoleframe.exitMenuItem",         "&Quitter"},
        {"dbconsoleframe.exitToolTip",          "Quitter le programme"},
        {"dbconsoleframe.commandMenu",          "Co&mmande"},
        {"dbconsoleframe.refreshMenuItem",      "Actua&liser"},
        {"dbconsoleframe.refreshToolTip",       "Actualiser l'affichage"},
        {"dbconsoleframe.connectMenuItem",      "&Connecter..."},
        {"dbconsoleframe.connectTip",           "Se connecter à une base de données"},
        {"dbconsoleframe.disconnectMenuItem",   "&Déconnecter"},
        {"dbconsoleframe.disconnectTip",        "Se déconnecter de la base de données"},
        {"dbconsoleframe.helpMenu",             "&Aide"},
        {"dbconsoleframe.helpMenuItem",         "&Rubriques d'aide"},
        {"dbconsoleframe.helpToolTip",          "Afficher les rubriques d'aide"},
        {"dbconsoleframe.checkForUpdates",      "&Mises à jour disponibles"},
        {"dbconsoleframe.checkForUpdatesToolTip", "Vérifier la disponibilité des mises à jour"},
        {"dbconsoleframe.aboutMenuItem",        "&A propos de la console SQL Anywhere"},
        {"dbconsoleframe.aboutToolTip",         "A propos de la console SQL Anywhere"},
        {"configure.disableNewConnection",      "&Désactiver les nouvelles connexions"},
        {"configure.requestLevelLogging",       "&Activer la consignation des demandes"},
        {"configure.rememberLastStatement",     "Mémoriser la dernière &instruction"},
        {"configure.shutdownTime",              "&Temps d'arrêt du client inactif (secondes) :"},
        {"configure.quittingTime",              "&Heure de fin"},
        {"configure.defaultQuittingTime",       "aucune"},
        {"configure.calendarButton",            "Calendrier"},
        {"customizer.property.error",           "Impossible d'écrire dans le fichier :\n{0}\n\nLes modifications de propriétés ne seront pas enregistrées." },
        {"customizer.property.error.title",     "Erreur lors de l'enregistrement des propriétés" },
        {"logfileoptions.title",                "Options du journal" },
        {"logfileoptions.logMessages",          "Consi&gner les messages dans un fichier" },
        {"logfileoptions.browse",               "Pa&rcourir..." },
        {"logfileoptions.selectNewLogFile",     "Sélectionner un nouveau journal" },
        {"errorReporting.title",                "Erreur interne" },
        {"errorReporting.productName",          "SQL Anywhere"}
    };
}
