package sybase.isql;

/**
 * This contains the keys associated with the resource bundle. 
 */
class HistoryResourcesBase extends ISQLResource {

    //@i18n
    final static String OK = "OK";
    final static String CANCEL = "Cancel";
    /**
     * These strings are the lookup keys shared by every locale bundle; changing one requires the
     * same change in each _contents table.
     */
    final static String COMMAND_HISTORY = "CommandHistory";
    final static String CLEAR_HISTORY_BUTTON = "ClearHistory";
    final static String COPY_BUTTON_TOOLTIP = "CopyButtonTooltip";
    final static String DELETE_BUTTON_TOOLTIP = "DeleteButtonTooltip";
    final static String SAVE_BUTTON_TOOLTIP = "SaveButtonTooltip";
    final static String CONFIRM_CLEAR = "ConfirmClear";
    final static String SQL_STATEMENTS = "SQLStatements";
    //@i18n

    /**
     * Retrieves the base name of the resource bundle. 
     */
    static final String getName() {
        // Must equal the base class name of the bundle, which the getISQLString(getName(), ...)
        // lookup uses.
        return "HistoryResources";
    }
}
