/*
 * Holds the display text for the diagram panel as a fixed table of key and text pairs, and hands
 * that table out through getContents. Each row has exactly two entries: a key such as
 * "LAST_UPDATED" and the English string for it. The FILE_SIZE_* rows are printf-style patterns;
 * for example, "%.2f MB" formats 1.5 as "1.50 MB", and "%.0f KB" rounds 2.6 to "3 KB". Many other
 * rows use numbered placeholders such as {0} and {1} that a caller fills in; for example, "Plus
 * {0} more warnings" with 4 becomes "Plus 4 more warnings". Feature node captions are split across
 * _ONE and _TWO keys, such as "Remote" and "Servers". Some keys share the same text but stay
 * separate entries, such as UNKNOWN_VALUE and ERROR_GETTING_VALUE.
 */
package com.sybase.dbdiagram;

/**
 * <b>Internal only.</b>
 *
 */

public class DBDiagramResources extends DBDiagramResourcesBase {
    /**
     * Returns the rows declared in _contents below as this class's contents, building nothing and
     * doing no other work. The field is static and initialised once with the class, so every
     * instance gives out the same rows. Adding or changing a string therefore means editing that
     * table: a new two-element row with a key and its text, without touching this method.
     */
    @Override
    public Object[][] getContents() {
        // The shared static array itself is returned, not a copy. Every caller and every instance
        // gets the same outer array and the same row arrays. Writing into the returned array or
        // any of its rows would change the text seen by all of them for the rest of the run.
        return _contents;
    }

    // STATIC DATA ===========================================================


    static final Object[][] _contents = {
    // General text strings

        { "FILE_SIZE_BYTES", "%d bytes" }, // file size units (format)
        { "FILE_SIZE_KILOBYTES", "%.0f KB" }, // file size units (format)
        { "FILE_SIZE_MEGABYTES", "%.2f MB" }, // file size units (format)
        { "FILE_SIZE_GIGABYTES", "%.2f GB" }, // file size units (format)
        { "FILE_SIZE_TERABYTES", "%.2f TB" }, // file size units (format)

        { "ERROR_DIALOG_TITLE", "Error" },

        { "SQL_EXCEPTION_DURING_AUTO_REFRESH",
          "An error occurred while refreshing the data:\n" +
          "{0}\n\n" +
          "The refresh has been stopped and automatic refresh has been disabled." },
        { "SQL_EXCEPTION_DURING_MANUAL_REFRESH",
          "An error occurred while refreshing the data:\n" +
          "{0}\n\n" +
          "The refresh has been stopped." },

        { "SQLCODE_AND_ODBC_3_STATE",
          "SQLCODE={0}, ODBC 3 State=\"{1}\"" },


        { "ALTERNATE_NAME", "Alternate name:" },
        { "PAGE_SIZE", "Page size:" },
        { "VERSION", "Version:" },

        { "PLATFORM", "Platform:" },
        { "HOST_NAME", "Host name:" },
        { "PORT_NUMBER", "Port:" },
        { "WEB_PORT_NUMBER", "Web server port:" },
        { "NOT_TCPIP_CONNECTION", "(not a TCP/IP connection)" },
        { "CHECK_FOR_UPDATES", "Check for &Updates" },
        { "NOT_WEB_SERVER", "(not a web server)" }, // web port number

        // Feature node text strings
        { "FEATURES", "Features" },

        { "ARBITER_NODE", "Arbiter" },
        { "MIRROR_NODE", "Mirror" },
        { "MOBILINK_NODE_ONE", "MobiLink" },
        { "MOBILINK_NODE_TWO", "" },
        { "REMOTE_SERVERS_NODE_ONE", "Remote" },
        { "REMOTE_SERVERS_NODE_TWO", "Servers" },
        { "QANYWHERE_NODE_ONE", "QAnywhere" },
        { "QANYWHERE_NODE_TWO", "" },
        { "SQL_REMOTE_NODE_ONE", "SQL Remote" },
        { "SQL_REMOTE_NODE_TWO", "Users" },

        { "QUES_NODE_HELP_TIP1", "The '{0}' feature is not being used in the database." },
        { "QUES_NODE_HELP_TIP2", "Click on this item to learn more about it." },

        { "DB_MIRRORING_FEATURE", "Database Mirroring" },  // in front of "is not being used" in help tip
        { "SQL_REMOTE_FEATURE", "SQL Remote" },
        { "REMOTE_SERVERS_FEATURE", "Remote Servers" },
        { "QANYWHERE_FEATURE", "QAnywhere" },
        { "MOBILINK_FEATURE", "MobiLink" },

        // Refresh-related data

        { "HEALTH_AND_STATISTICS", "Health and Statistics" },
        { "REFRESH_IN_PROGRESS", "Refreshing - please wait..." },
        { "LAST_UPDATED", "Last updated: {0}" },

        { "STATISTICS_TITLE", "Statistics" },
        { "DBSPACES_TITLE", "Dbspaces" },
        { "TRANSACTION_LOGS_TITLE", "Transaction Logs" },
        { "CONNECTED_USERS_TITLE", "Connected Users" },
        { "DATABASE_MIRROR_TITLE", "Database Mirroring" },
        { "REMOTE_SERVERS_TITLE", "Remote Servers" },
        { "ML_SERVER_TITLE", "MobiLink, QAnywhere, and Notifiers" },
        { "SQL_REMOTE_TITLE", "SQL Remote Users"},

        { "PLUS_MORE_WARNINGS", "Plus {0} more warnings" },

        { "UNKNOWN_VALUE", "Unknown" }, // an unknown value from the database
        { "ERROR_GETTING_VALUE", "Unknown" }, // the value could not be retrieved due to exception


        // Statistics tab strings

        { "DISK_READS", "The number of database pages read from disk:" },
        { "DISK_WRITES", "The number of database pages written to disk:" },
        { "CURRENT_IO", "The current number of uncompleted file I/Os issued by the server:" },
        { "UNSCHEDULED_REQUESTS", "The number of requests waiting to be fulfilled:" },

        { "UNSCHEDULED_REQUESTS_WARNING", "{0} request(s) waiting to be fulfilled" },

        // Dbspaces tab strings

        { "NAME_COLUMN", "Name" }, // column headings
        { "FILE_COLUMN", "File" },
        { "SPACE_COLUMN", "Space Remaining On Device" },

        { "LOW_DBSPACE_SPACE_WARNING",
          "Dbspace '{0}' is running low on disk space" }, // item name
        { "FILE_NOT_FOUND", "File does not exist" },
        { "FILE_NOT_FOUND_WARNING",
          "The dbspace file for '{0}' does not exist" },

        // Transaction logs tab strings

        { "TRANSACTION_LOG", "Transaction log:" }, // node titles/values
        { "MIRROR_LOG", "Mirror log:" },
        { "FILE_NAME", "File name:", },
        { "FREE_SPACE", "Space remaining on device:" },
        { "NO_MIRROR_LOG", "This database has no mirror log." },

        { "LOW_LOG_SPACE_WARNING",
          "The transaction log is running low on disk space" },
        { "LOW_MIRROR_LOG_SPACE_WARNING",
          "The mirror log is running low on disk space" },

        // Connected users tab strings (note that TRANSACTION_TIMES is a format)

        { "USER_COUNT", "Connected users:" }, // node title/values
        { "MAX_CONNECTIONS", "Max. # of connections:" },
        { "TRANSACTION_TIMES", "Top {0} transaction times:" },
        { "NO_TRANSACTION_TIMES", "There are currently no transactions being executed." },
        { "UNKNOWN_TRANSACTION_TIMES", "The number of transactions being executed is unknown." },

        { "BLOCKED_CONN_COUNT", "Blocked connections:" }, // node title/value


        { "USER_ID_COLUMN", "User ID" },
        { "CONN_ID_COLUMN", "Connection ID" },
        { "AVG_TRANS_TIME_COLUMN", "Trans. Time (seconds)" }, // transaction time in seconds
        { "BLOCKED_ON_COLUMN", "Blocked on User ID" },

        { "BLOCKED_CONNS_WARNING", "{0} blocked connection(s)" }, // item name

        // Database mirror tab strings

        { "MIRRORING_INTRO", "Database '{0}' is being mirrored by '{1}'." },
        { "MIRRORING_SYSTEM", "Mirroring system:" }, // node titles

        { "STATE", "State:" },
        { "MODE", "Mode:" },
        { "SEQUENCE", "Sequence:" },
        { "STATE_FILE_IO_EXCEPTION", "(cannot read from primary server state file)" },

        { "PRIMARY_SERVER", "Primary server:" },
        { "ARBITER_SERVER", "Arbiter server:" },
        { "MIRROR_SERVER", "Mirror server:" },
        { "NAME", "Name:" },
        { "STATE_FILE", "State file:" },
        { "STATUS", "Status:" },

        { "ARBITER_STATUS_GOOD", "The arbiter is working properly" },
        { "ARBITER_STATUS_BAD", "The arbiter is disconnected" },

        { "MIRROR_STATUS_GOOD", "The mirror is working properly" },
        { "MIRROR_STATUS_BAD", "The mirror is disconnected" },

        { "ARBITER_DISCONNECTED_WARNING", "The arbiter is disconnected" },
        { "MIRROR_DISCONNECTED_WARNING", "The mirror is disconnected" },


        // Remote servers tab strings

        { "INFO_COLUMN", "Connection Info." },
        { "STATUS_COLUMN", "Status" },
        { "GOOD_STATUS", "OK" },
        { "CONNECTION_CLOSED", "connection closed" },
        { "CANNOT_CONNECT", "cannot connect" },

        { "CONNECTION_CLOSED_WARNING", "Connection to '{0}' was closed" }, // item name
        { "CANNOT_CONNECT_WARNING", "Cannot connect to '{0}'" },


        // ML Server tab strings

        { "MOBILINK", "MobiLink:" }, // node title/values
        { "NO_MOBILINK", "MobiLink is not in use." },
        { "UNKNOWN_MOBILINK", "MobiLink status is unknown." },

        { "TABLE_OWNER_COLUMN", "Table Owner" },
        { "LAST_UPLOAD_COLUMN", "Last Upload" },
        { "LAST_DOWNLOAD_COLUMN", "Last Download" },

        { "LAST_UPLOAD", "Last upload:" },
        { "LAST_DOWNLOAD", "Last download:" },

        { "QANYWHERE", "QAnywhere:" }, // node title/values
        { "NO_QANYWHERE", "QAnywhere is not in use." },
        { "UNKNOWN_QANYWHERE", "QAnywhere status is unknown." },

        { "LAST_ACTIVITY_COLUMN", "Last Activity" },
        { "LAST_ACTIVITY", "Last activity:" },
        { "NEVER", "None" }, // last activity

        { "NOTIFIERS", "Notifiers:" }, // node title/values
        { "NUMBER_OF_NOTIFIERS_COLUMN", "Number of Notifiers" },
        { "NUMBER_OF_NOTIFIERS", "Number of notifiers:" },

        { "REFRESH_ML_SERVER_BUTTON", "&Refresh" },
        { "REFRESH_ML_SERVER_NOTE",
          "Caution: refreshing the MobiLink, QAnywhere, and Notifiers " +
          "statistics can significantly impact the performance of " +
          "the database.  Because of this potential impact, these " +
          "statistics must be refreshed manually." },

        // SQL Remote (Outbox/Inbox)
        { "TIME_SENT_COLUMN", "Last Send" },
        { "TIME_RECEIVED_COLUMN", "Last Receive" },

        // Modal dialog strings (to show details for selected WARNING node)

        { "LOW_DBSPACE_SPACE_DIALOG",
          "The device containing Dbspace '{0}' is running low on disk space. " },
        { "LOW_LOG_SPACE_DIALOG",
          "The device containing the transaction log is running low " +
          "on disk space. " },
        { "LOW_MIRROR_SPACE_DIALOG",
          "The device containing the mirror log is running low " +
          "on disk space. " },

        { "LOW_SPACE_DIALOG_ONE", "{0} out of {1} are free " },
        { "LOW_SPACE_DIALOG_TWO",
        "({0}). You can free space on this device by deleting old or " +
        "unnecessary files." },

        { "DBSPACE_NOT_FOUND_DIALOG",
          "The dbspace '{0}' no longer exists.  " +
          "Please refresh the folder (F5) to update the table of dbspaces." },

        { "ARBITER_DISCONNECTED_DIALOG",
         "The arbiter server is disconnected.  You should attempt to " +
         "restart it." },

        { "MIRROR_DISCONNECTED_DIALOG",
         "The mirror server is disconnected.  You should attempt to " +
         "restart it." },

        { "REMOTE_SERVER_NOT_FOUND_DIALOG",
          "The remote server '{0}' no longer exists.  " +
          "Please refresh the folder (F5) to update the table of remote servers." }
    };
}
