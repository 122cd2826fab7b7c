/*
 * Holds context-sensitive help identifiers for service property pages and dialogs. Each constant's
 * value is the same text as its name, so the string handed to a help lookup is the identifier
 * itself. Adding an entry means adding one constant whose value repeats its name, so both stay in
 * step.
 */
package com.sybase.asa.common;

/**
 * Context-sensitive HELP identifiers.
 */
public interface HelpConstants {

    public static final String HELP_SQLANY_SERVICE_PROP_GENERAL =
            "HELP_SQLANY_SERVICE_PROP_GENERAL";

    public static final String HELP_SQLANY_SERVICE_PROP_CONFIGURATION =
            "HELP_SQLANY_SERVICE_PROP_CONFIGURATION";

    public static final String HELP_SQLANY_SERVICE_PROP_ACCOUNT =
            "HELP_SQLANY_SERVICE_PROP_ACCOUNT";

    public static final String HELP_SQLANY_SERVICE_PROP_DEPENDENCIES =
            "HELP_SQLANY_SERVICE_PROP_DEPENDENCIES";

    public static final String HELP_SQLANY_SERVICE_PROP_POLLING =
            "HELP_SQLANY_SERVICE_PROP_POLLING";

    public static final String HELP_SQLANY_SERVICE_SET_GROUP_DLG =
            "HELP_SQLANY_SERVICE_SET_GROUP_DLG";

    public static final String HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICES =
            "HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICES";

    public static final String HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICE_GROUPS =
            "HELP_SQLANY_SERVICE_ADD_DEPENDENCIES_DLG_SERVICE_GROUPS";

}
