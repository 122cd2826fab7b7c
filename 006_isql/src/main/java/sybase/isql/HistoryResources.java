package sybase.isql;

/**
 * A ResourceBundle containing the String and Image resources that are used by
 * Command History classes.
 */
public class HistoryResources extends HistoryResourcesBase {

    //@begin translatable
    static final Object[][] _contents = {
        { COMMAND_HISTORY, "Command History" },
        { COPY_BUTTON_TOOLTIP, "Copy" },
        { DELETE_BUTTON_TOOLTIP, "Delete selected item" },
        { SAVE_BUTTON_TOOLTIP, "Save history as .SQL file" },
        { CLEAR_HISTORY_BUTTON, "Clear &History" },

        { OK, "OK" },
        { CANCEL, "Cancel" },

        { CONFIRM_CLEAR, "Are you sure you want to clear your command history?\nThis action cannot be undone." },

        { SQL_STATEMENTS, "SQL Statements" },
    };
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
