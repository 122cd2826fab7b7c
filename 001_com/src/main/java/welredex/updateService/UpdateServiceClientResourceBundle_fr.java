/*
 * Holds the French text for the same message keys as the English base bundle. ResourceBundle picks
 * it through the _fr suffix for French locales and falls back to the base bundle for any key not
 * found here.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

/**
 * The French resource bundle for the Update Service Client provider.  
 * It contains each resource name and associated string value.
 */
public class UpdateServiceClientResourceBundle_fr extends ListResourceBundle {

    /**
     * Returns the static table below for ListResourceBundle to index by key.
     */
    public Object[][] getContents() {
      return contents;
    }

    /**
     * Long values are split with + across lines. These are constant strings, so each is joined
     * into one value at compile time. The customizer labels keep an & before one letter, as in the
     * other bundles, but the letter differs by language: for example, the C in Chaque semaine
     * against the W in Weekly.
     */
    static final Object[][] contents = {
        {"THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME",
            "Aucune mise à jour n'est disponible" },
        {"UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING",
            "Impossible de vérifier la disponibilité de mises à jour. " +
             "Le serveur de mise à jour n'est pas disponible." },
        {"CHECKING_FOR_UPDATES_TITLE", "Mises à jour disponibles" },
        {"CHECKING_FOR_UPDATES", "Vérification des mises à jour disponibles" },
        {"CONTACTING_SERVER", "Connexion au serveur en cours" },
        {"CHECKING_FOR_LATEST_VERSIONS", "Dernières versions disponibles" },
        {"ERROR_MALFORMED_URL", "ERREUR : URL incorrecte : " },
        {"ERROR_COULD_NOT_ESTABLISH_CONNECTION",
            "ERREUR : impossible d'établir une connexion à : " },
        {"FETCHING_UPDATE_MESSAGE", "Lecture du message de mise à jour" },
        {"BROWSER_TITLE", "Service de mise à jour" },
        {"CANCEL_BUTTON", "Annuler" },
        {"OK_BUTTON", "OK" },
        {"DETAILS_LABEL", "Détails" },
        {"CUSTOMIZER_TITLE", "Mises à jour disponibles" },
        {"CUSTOMIZER_WHEN_TO_CHECK", "A quelle fréquence vérifier les mises à jour ?" },
        {"CUSTOMIZER_ON_APPLICATION_STARTUP", "&Au démarrage de l'application" },
        {"CUSTOMIZER_DAILY", "Quoti&diennement" },
        {"CUSTOMIZER_WEEKLY", "&Chaque semaine" },
        {"CUSTOMIZER_MONTHLY", "C&haque mois" },
        {"CUSTOMIZER_NEVER", "&Jamais" },
        {"CUSTOMIZER_WHAT_TO_CHECK_FOR", "Mises à jour à vérifier :" },
        {"CUSTOMIZER_EXPRESS_BUG_FIX", "&Express Bug Fix (correctifs de bugs)" },
        {"CUSTOMIZER_MAINTENANCE_RELEASE", "Version de &maintenance" },
        {"CUSTOMIZER_OTHER_INFORMATION",
            "Autres &informations " +
             "(peuvent inclure des informations sur les produits ou " +
             "sur d'autres sujets)" }
    };
}
