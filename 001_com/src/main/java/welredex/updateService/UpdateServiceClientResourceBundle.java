/*
 * Supplies the English text for each message key as a ListResourceBundle. Because it is the base
 * bundle, with no locale suffix, ResourceBundle lookup falls back to it when no bundle for the
 * requested locale holds a key.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

/**
 * The English resource bundle for the Update Service Client provider.  
 * It contains each resource name and associated string value.
 */
public class UpdateServiceClientResourceBundle extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to build its key table. It returns the static array itself.
     */
    public Object[][] getContents() {
      return contents;
    }

    /**
     * Each row is a key and its text. The keys beginning with CUSTOMIZER_ are the ones the
     * customization page passes to getI18NMessage. The two ERROR_ values end in a colon and a
     * space, so text placed after them follows the label.
     */
    static final Object[][] contents = {
        {"THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME",
            "There are no updates available." },
        {"UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING",
            "Could not check for updates. The update server is not available." },
        {"CHECKING_FOR_UPDATES_TITLE", "Check For Updates" },
        {"CHECKING_FOR_UPDATES", "Checking for updates" },
        {"CONTACTING_SERVER", "Contacting server" },
        {"CHECKING_FOR_LATEST_VERSIONS", "Checking for latest versions" },
        {"ERROR_MALFORMED_URL", "ERROR: Malformed URL: " },
        {"ERROR_COULD_NOT_ESTABLISH_CONNECTION",
            "ERROR: Could not establish a connection to: " },
        {"FETCHING_UPDATE_MESSAGE", "Fetching update message" },
        {"BROWSER_TITLE", "Update Service" },
        {"CANCEL_BUTTON", "Cancel" },
        {"OK_BUTTON", "OK" },
        {"DETAILS_LABEL", "Details" },
        {"CUSTOMIZER_TITLE", "Check for updates" },
        {"CUSTOMIZER_WHEN_TO_CHECK", "When to check for updates?" },
        {"CUSTOMIZER_ON_APPLICATION_STARTUP", "&On application startup" },
        {"CUSTOMIZER_DAILY", "&Daily" },
        {"CUSTOMIZER_WEEKLY", "&Weekly" },
        {"CUSTOMIZER_MONTHLY", "&Monthly" },
        {"CUSTOMIZER_NEVER", "&Never" },
        {"CUSTOMIZER_WHAT_TO_CHECK_FOR", "What to check for?" },
        {"CUSTOMIZER_EXPRESS_BUG_FIX", "&Express Bug Fix" },
        {"CUSTOMIZER_MAINTENANCE_RELEASE", "Maintenance &Release" },
        {"CUSTOMIZER_OTHER_INFORMATION",
            "Other &Information (May include product or other news.)" }
    };
}
