/*
 * Holds a fixed, hand-written table of named settings, each with a default value stored as text,
 * two access flags and an integer category code. The nested Option class is a plain record filled
 * only through its constructor from the static array. getOptions hands that same array to callers,
 * so the table is built once when the class is initialised and shared by everyone who reads it.
 * There is no lookup by name here: callers must walk the array themselves. Rows appear in a fixed
 * order, with database entries first and replication entries after them, and nothing here sorts
 * the table or checks it for repeated names.
 */
package sybase.isql;

// Class for an option of interest - contains:
// - name of option in database
// - default value for option
// - is Option visible and writable to PUBLIC
// - is Option visible and writable only to a DBA user
// - is Option a database option, an iSQL option or a Replication Agent option
class OptionInfo
{
    /**
     * Plain data holder with package-private, non-final fields and no behaviour. Equality, hashing
     * and lookup are not defined here, so two Option objects built with the same arguments are
     * still distinct objects.
     */
    static class Option
    {
        /**
         * Key that identifies the entry. In the table every name is lower case with words joined
         * by underscores, for example "blocking_timeout" or "max_query_tasks".
         */
        String name;
        /**
         * The default is kept as text whatever kind of value the setting takes: numbers appear as
         * "60" or "-1", switches as "On" or "Off", and formats as patterns such as "YYYY-MM-DD". A
         * caller comparing this with a current value must therefore compare strings, and letter
         * case differs between rows, for example "normal" against "Standard" or "Override-magic".
         */
        String defaultValue;
        /**
         * In the table, every row with this flag true also has isDBAOnly true, for example
         * checkpoint_time and login_mode. The reverse does not hold: login_procedure,
         * fire_triggers and max_priority are false here but true for isDBAOnly.
         */
        boolean isPublic;
        /**
         * The constructor does not tie this flag to isPublic and sets each one separately, so a
         * new row must state both values explicitly.
         */
        boolean isDBAOnly;
        /**
         * Holds one of the category constants declared below. The table uses only DATABASE_OPTION
         * and REPLICATION_OPTION, and nothing here rejects an int outside the declared constants.
         */
        int type;

        /**
         * Stores each argument as given, with no null check, trimming or validation. A null name
         * or default would therefore be kept and would only surface where a caller reads it.
         */
        Option(    String name, String defaultValue, boolean isPublic, 
                   boolean isDBAOnly, int type )
        {
            // The this. prefix is needed because each parameter shadows the field of the same
            // name. Without it every field would keep its Java default value (null, false or 0),
            // and every row in the table would lose its data.
            this.name = name;
            this.defaultValue = defaultValue;
            this.isPublic = isPublic;
            this.isDBAOnly = isDBAOnly;
            this.type = type;
        }
    }   

    /**
     * The category codes are distinct ints starting at 1, so 0 never names a category. Comparisons
     * against type should use these constants rather than literal numbers.
     */
    public static final int DATABASE_OPTION        = 1;
    public static final int ISQL_OPTION            = 2;
    public static final int REPLICATION_OPTION     = 3;
    public static final int DUAL_OPTION            = 4;

    /**
     * Built once during class initialisation and shared with every caller of getOptions. Rows are
     * grouped, with all DATABASE_OPTION rows first and then the REPLICATION_OPTION rows after the
     * blank line, and iteration follows that row order. Each default is a literal string except
     * global_database_id, whose default is computed as Integer.toString(Integer.MAX_VALUE), giving
     * "2147483647" at initialisation. Adding a setting means inserting a row with all five
     * constructor arguments in the order name, default, isPublic, isDBAOnly, type; putting the two
     * boolean arguments in the wrong order would silently give the row the wrong access flags.
     */
    private static Option _options[] = {
        new Option("blocking",                    "On",                  false, false, DATABASE_OPTION), 
        new Option("blocking_timeout",            "0",                   false, false, DATABASE_OPTION),
        new Option("checkpoint_time",             "60",                  true,  true,  DATABASE_OPTION),
        new Option("conversion_error",            "On",                  false, false, DATABASE_OPTION),
        new Option("date_format",                 "YYYY-MM-DD",          false, false,   DATABASE_OPTION),
        new Option("date_order",                  "YMD",                 false, false,   DATABASE_OPTION),
        new Option("isolation_level",             "0",                   false, false, DATABASE_OPTION),
        new Option("updatable_statement_isolation","0",                  false, false, DATABASE_OPTION),
        new Option("lock_rejected_rows",          "Off",                 false, false, DATABASE_OPTION),
        new Option("login_procedure",             "sp_login_environment",false, true,  DATABASE_OPTION),
        new Option("on_tsql_error",               "Conditional",         false, false, DATABASE_OPTION),
        new Option("precision",                   "30",                  false, false,  DATABASE_OPTION),
        new Option("recovery_time",               "2",                   true,  true,  DATABASE_OPTION),
        new Option("replicate_all",               "Off",                 false, false, DATABASE_OPTION),
        new Option("row_counts",                  "Off",                 false, false, DATABASE_OPTION),
        new Option("scale",                       "6",                   false, false,  DATABASE_OPTION),
        new Option("timestamp_format",            "YYYY-MM-DD HH:NN:SS.SSS", false, false,  DATABASE_OPTION),
        new Option("time_format",                 "HH:NN:SS.SSS",        false, false,  DATABASE_OPTION),
        new Option("wait_for_commit",             "Off",                 false, false, DATABASE_OPTION), // default is off
        new Option("quoted_identifier",           "On",                  false, false, DATABASE_OPTION),
        new Option("allow_nulls_by_default",      "On",                  false, false, DATABASE_OPTION),
        new Option("cooperative_commits",         "On",                  false, false, DATABASE_OPTION),
        new Option("cooperative_commit_timeout",  "250",                 false, false, DATABASE_OPTION),
        new Option("delayed_commits",             "Off",                 false, false, DATABASE_OPTION),
        new Option("delayed_commit_timeout",      "500",                 false, false, DATABASE_OPTION),
        new Option("non_keywords",                "",                    false, false, DATABASE_OPTION),
        new Option("sql_flagger_error_level",     "W",                   false, false, DATABASE_OPTION),
        new Option("sql_flagger_warning_level",   "W",                   false, false, DATABASE_OPTION),
        new Option("ansi_blanks",                 "Off",                 false, false, DATABASE_OPTION),
        new Option("string_rtruncation",          "On",                  false, false, DATABASE_OPTION),
        new Option("divide_by_zero_error",        "On",                  false, false, DATABASE_OPTION),
        new Option("ansinull",                    "On",                  false, false, DATABASE_OPTION),
        new Option("ansi_permissions",            "On",                  true,  true,  DATABASE_OPTION),
        new Option("close_on_endtrans",           "On",                  false, false, DATABASE_OPTION),
        new Option("tsql_variables",              "Off",                 false, false, DATABASE_OPTION),
        new Option("chained",                     "On",                  false, false, DATABASE_OPTION),
        new Option("nearest_century",             "50",                  false, false, DATABASE_OPTION),
        new Option("fire_triggers",               "On",                  false, true,  DATABASE_OPTION),
        new Option("background_priority",         "Off",                 false, false, DATABASE_OPTION),
        new Option("login_mode",                  "Standard",            true,  true,  DATABASE_OPTION),
        new Option("integrated_server_name",      "",                    true,  true,  DATABASE_OPTION),
        new Option("connection_authentication",   "",                    false, false, DATABASE_OPTION),
        new Option("java_main_userid",            "",                    true,  true,  DATABASE_OPTION),
        new Option("java_location",               "",                    true,  true,  DATABASE_OPTION),
        new Option("java_vm_options",             "",                    true,  true,  DATABASE_OPTION),
        new Option("suppress_tds_debugging",      "Off",                 false, false, DATABASE_OPTION),
        new Option("upgrade_database_capability", "",                    false, false, DATABASE_OPTION),
        new Option("database_authentication",     "",                    true,  true,  DATABASE_OPTION),
        new Option("default_timestamp_increment", "1",                   false, false, DATABASE_OPTION),
        new Option("escape_character",            "On",                  false, false, DATABASE_OPTION),
        new Option("prefetch",                    "Conditional",         false, false, DATABASE_OPTION),
        new Option("continue_after_raiserror",    "On",                  false, false, DATABASE_OPTION),
        new Option("cis_option",                  "0",                   false, false, DATABASE_OPTION),
        new Option("cis_rowset_size",             "50",                  false, false, DATABASE_OPTION),
        new Option("ansi_close_cursors_on_rollback","Off",               false, false, DATABASE_OPTION),
        new Option("max_statement_count",         "50",                  false, true,  DATABASE_OPTION),
        new Option("max_cursor_count",            "50",                  false, true,  DATABASE_OPTION),
        new Option("min_password_length",         "0",                   true,  true,  DATABASE_OPTION),
        new Option("auditing",                    "Off",                 true,  true,  DATABASE_OPTION),
        new Option("conn_auditing",               "On",                  false, false, DATABASE_OPTION),
        new Option("auditing_options",            "4294967295",          true,  true,  DATABASE_OPTION),
        new Option("tds_empty_string_is_null",    "Off",                 false, false, DATABASE_OPTION),
        new Option("optimization_level",          "9",                   false, false, DATABASE_OPTION),
        new Option("extended_join_syntax",        "On",                  false, false, DATABASE_OPTION),
        new Option("ansi_update_constraints",     "Cursors",             false, false, DATABASE_OPTION),
        new Option("optimization_goal",           "All-rows",            false, false, DATABASE_OPTION),
        new Option("global_database_id",          Integer.toString(Integer.MAX_VALUE),true,  true, DATABASE_OPTION),
        new Option("max_hash_size",               "10",                  true,  true,  DATABASE_OPTION),
        new Option("prevent_article_pkey_update", "On",                  false, false, DATABASE_OPTION),
        new Option("truncate_timestamp_values",   "Off",                 true,  true,  DATABASE_OPTION),
        new Option("return_date_time_as_string",  "Off",                 false, false, DATABASE_OPTION),
        new Option("first_day_of_week",           "7",                   false, false, DATABASE_OPTION),
        new Option("preserve_source_format",      "On",                  true,  true,  DATABASE_OPTION),
        new Option("time_zone_adjustment",        "0",                   false, false, DATABASE_OPTION),
        new Option("exclude_operators",           "",                    false, true,  DATABASE_OPTION),
        new Option("user_estimates",              "Override-magic",      false, false, DATABASE_OPTION),
        new Option("max_plans_cached",            "20",                  false, false, DATABASE_OPTION),
        new Option("sort_collation",              "Internal",            false, false, DATABASE_OPTION),
        new Option("pinned_cursor_percent_of_cache","10",                true,  true,  DATABASE_OPTION),
        new Option("on_charset_conversion_failure","Ignore",             false, false, DATABASE_OPTION),
        new Option("update_statistics",           "On",                  false, false, DATABASE_OPTION),
        new Option("collect_statistics_on_dml_updates","On",             false, false, DATABASE_OPTION),
        new Option("max_recursive_iterations",    "100",                 false, false, DATABASE_OPTION),
        new Option("max_query_tasks",             "0",                   false, false, DATABASE_OPTION),
        new Option("for_xml_null_treatment",      "Omit",                false, false, DATABASE_OPTION),
        new Option("subsume_row_locks",           "On",                  false, false, DATABASE_OPTION),
        new Option("read_past_deleted",           "On",                  false, false, DATABASE_OPTION),
        new Option("temp_space_limit_check",      "On",                  true,  true,  DATABASE_OPTION),
        new Option("force_view_creation",         "Off",                 false, true,  DATABASE_OPTION),
        new Option("dedicated_task",              "Off",                 false, true,  DATABASE_OPTION),
        new Option("debug_messages",              "Off",                 false, false, DATABASE_OPTION),
        new Option("optimization_workload",       "Mixed",               true,  true,  DATABASE_OPTION),
        new Option("odbc_distinguish_char_and_varchar","Off",            false, false, DATABASE_OPTION),
        new Option("remote_idle_timeout",         "15",                  false, false, DATABASE_OPTION),
        new Option("ansi_substring",              "On",                  false, false, DATABASE_OPTION),
        new Option("odbc_describe_binary_as_varbinary", "Off",           false, false, DATABASE_OPTION),
        new Option("rollback_on_deadlock",        "On",                  false, false, DATABASE_OPTION),
        new Option("log_deadlocks",               "Off",                 true,  true,  DATABASE_OPTION),
        new Option("webservice_namespace_host",   "",                    true,  true,  DATABASE_OPTION),
        new Option("http_session_timeout",        "30",                  false, false, DATABASE_OPTION),
        new Option("request_timeout",             "0",                   false, false, DATABASE_OPTION),
        new Option("synchronize_mirror_on_commit","Off",                 false, false, DATABASE_OPTION),
        new Option("uuid_has_hyphens",            "On",                  false, false, DATABASE_OPTION),
        new Option("verify_password_function",    "",                    false, true,  DATABASE_OPTION),
        new Option("allow_snapshot_isolation",    "Off",                 true,  true,  DATABASE_OPTION),
        new Option("default_dbspace",             "",                    false, false, DATABASE_OPTION),
        new Option("oem_string",                  "",                    true,  true,  DATABASE_OPTION),
        new Option("max_temp_space",              "0",                   false, true,  DATABASE_OPTION),
        new Option("secure_feature_key",          "",                    false, false, DATABASE_OPTION),
        new Option("materialized_view_optimization","Stale",             false, false, DATABASE_OPTION),
        new Option("tsql_outer_joins",            "Off",                 false, false, DATABASE_OPTION),
        new Option("post_login_procedure",        "dbo.sa_post_login_procedure",false, true,  DATABASE_OPTION),
        new Option("max_client_statements_cached","10",                  false, false, DATABASE_OPTION),
        new Option("query_mem_timeout",           "-1",                  false, false, DATABASE_OPTION),
        new Option("allow_read_client_file",      "Off",                 false, true,  DATABASE_OPTION),
        new Option("allow_write_client_file",     "Off",                 false, true,  DATABASE_OPTION),
        new Option("priority",                    "normal",              false, false, DATABASE_OPTION),
        new Option("max_priority",                "normal",              false, true , DATABASE_OPTION),
        
        new Option("verify_all_columns",          "Off",                 false, false, REPLICATION_OPTION),
        new Option("delete_old_logs",             "Off",                 false, false, REPLICATION_OPTION),
        new Option("qualify_owners",              "On",                  false, false, REPLICATION_OPTION),
        new Option("quote_all_identifiers",       "Off",                 false, false, REPLICATION_OPTION),
        new Option("replication_error",           "",                    false, false, REPLICATION_OPTION),
        new Option("replication_error_piece",     "",                    false, false, REPLICATION_OPTION),
        new Option("subscribe_by_remote",         "On",                  false, false, REPLICATION_OPTION),
        new Option("verify_threshold",            "1000",                false, false, REPLICATION_OPTION),
        new Option("blob_threshold",              "256",                 false, false, REPLICATION_OPTION),
        new Option("compression",                 "6",                   false, false, REPLICATION_OPTION),
        new Option("external_remote_options",     "Off",                 false, false, REPLICATION_OPTION),
        new Option("save_remote_passwords",       "On",                  false, false, REPLICATION_OPTION),
        new Option("sr_date_format",              "yyyy/mm/dd",          false, false, REPLICATION_OPTION),
        new Option("sr_time_format",              "hh:nn:ss.Ssssss",     false, false, REPLICATION_OPTION),
        new Option("sr_timestamp_format",         "hh:nn:ss.Ssssss yyyy/mm/dd", false, false, REPLICATION_OPTION),
        new Option("assume_distinct_servers",     "Off",                 false, false, REPLICATION_OPTION),
        new Option("ml_remote_id",                "",                    false, false, REPLICATION_OPTION)
    };


    /**
     * Returns the table itself rather than a copy. If one caller replaces an element or changes a
     * field of an Option, every later caller sees that change for as long as the class stays
     * loaded.
     */
    static Option[] getOptions()
    {
        return _options;
    }
}
