package welredex.updateService;

/**
 * This interface contains Update Service Client specific help-related
 * constants.
 */
interface UpdateServiceClientHelpConstants {

    /**
     * The help file name is a prefix; the help factory receives it together with a separate
     * version string.
     */
    public static final String UPDATE_SERVICE_CLIENT_HELP_FILE =
                                    "sqlanywhere_";
    /**
     * The help topic id is passed to turnPage and must match a topic in the help file.
     */
    public static final String HELP_UPDATE_SERVICE_CLIENT_CUSTOMIZATION =
            "HELP_UPDATE_SERVICE_CLIENT_CUSTOMIZATION";
}
