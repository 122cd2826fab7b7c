package sybase.isql;

/**
 * A ResourceBundle containing the String and Image resources that are used by
 * Command History classes.
 */
public class HistoryResources_de extends HistoryResourcesBase {

    //@begin translatable
    static final Object[][] _contents = {
        { COMMAND_HISTORY, "Befehlsverlauf" },
        { COPY_BUTTON_TOOLTIP, "Kopieren" },
        { DELETE_BUTTON_TOOLTIP, "Markiertes Element l\u00f6schen" },
        { SAVE_BUTTON_TOOLTIP, "Verlauf als .SQL-Datei speichern" },
        { CLEAR_HISTORY_BUTTON, "&Verlauf l\u00f6schen" },

        { OK, "OK" },
        { CANCEL, "Abbrechen" },

        { CONFIRM_CLEAR, "Wollen Sie den Befehlsverlauf wirklich l\u00f6schen?\nDiese Aktion kann nicht r\u00fcckg\u00e4ngig gemacht werden." },

        { SQL_STATEMENTS, "SQL-Anweisungen" },};
    //@end

    /** 
     * Retrieves the resources with translated text for this locale, 
     * if they exist. 
     */
    @Override
    public Object[][] getContents() {
        return _contents;
    }
}
