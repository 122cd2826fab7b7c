/*
 * Holds the German text for the same message keys as the English base bundle. ResourceBundle
 * selects it through the _de suffix for German locales, and any key missing from it would be
 * looked up in the base bundle.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

/**
 * The German resource bundle for the Update Service Client provider.  
 * It contains each resource name and associated string value.
 */
public class UpdateServiceClientResourceBundle_de extends ListResourceBundle {

    /**
     * Hands ListResourceBundle the static key and text table below.
     */
    public Object[][] getContents() {
      return contents;
    }

    /**
     * Keys must match those of the English bundle exactly, since lookups go by key. Values that
     * are the same as in English, such as the OK and Details labels and the Express Bug Fix name,
     * are still listed, so this bundle answers for them directly.
     */
    static final Object[][] contents = {
        {"THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME",
            "Es sind keine Updates vorhanden." },
        {"UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING",
            "Suche nach Updates nicht möglich. Der Update-Server ist nicht erreichbar." },
        {"CHECKING_FOR_UPDATES_TITLE", "Updates suchen" },
        {"CHECKING_FOR_UPDATES", "Suche nach Updates" },
        {"CONTACTING_SERVER", "Server wird kontaktiert" },
        {"CHECKING_FOR_LATEST_VERSIONS", "Suche nach neuesten Versionen" },
        {"ERROR_MALFORMED_URL", "FEHLER: URL falsch geschrieben: " },
        {"ERROR_COULD_NOT_ESTABLISH_CONNECTION",
            "FEHLER: Keine Verbindungsaufnahme möglich mit: " },
        {"FETCHING_UPDATE_MESSAGE", "Update-Nachricht wird abgerufen" },
        {"BROWSER_TITLE", "Update-Service" },
        {"CANCEL_BUTTON", "Abbrechen" },
        {"OK_BUTTON", "OK" },
        {"DETAILS_LABEL", "Details" },
        {"CUSTOMIZER_TITLE", "Updates suchen" },
        {"CUSTOMIZER_WHEN_TO_CHECK", "Wann sollte nach Updates gesucht werden?" },
        {"CUSTOMIZER_ON_APPLICATION_STARTUP", "Beim &Start der Anwendung" },
        {"CUSTOMIZER_DAILY", "&Täglich" },
        {"CUSTOMIZER_WEEKLY", "&Wöchentlich" },
        {"CUSTOMIZER_MONTHLY", "&Monatlich" },
        {"CUSTOMIZER_NEVER", "&Nie" },
        {"CUSTOMIZER_WHAT_TO_CHECK_FOR", "Wonach wird gesucht?" },
        {"CUSTOMIZER_EXPRESS_BUG_FIX", "&Express Bug Fix" },
        {"CUSTOMIZER_MAINTENANCE_RELEASE", "M&aintenance Release" },
        {"CUSTOMIZER_OTHER_INFORMATION",
            "Andere &Informationen (zum Beispiel Produktmitteilungen oder andere Nachrichten)" }
    };
}
