/*
 * Looks up localized user-interface text for the logon component and formats messages that take
 * arguments. getBundle loads the locale-specific subclass of this abstract ListResourceBundle, or
 * returns null if none exists, and callers must have that instance before they can call get or
 * getFormatted. The string constants are the lookup keys: a caller passes one to get, which
 * returns the translated value or, when no entry exists, the key itself. Each getFormatted
 * overload first resolves a pattern through get, then hands it and the arguments to
 * SybMessageFormat.format.
 */
package com.sybase.asa.logon;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is effectively an abstract base class for the ResourceBundle subclasses that are used for I18N
 * localization. Each locale-specific subclass should have the same name, but with the appropriate locale extension.
 * These list the names and their respective values.
 */
abstract class LogonResourcesBase extends ListResourceBundle {

    /**
     * This method gets an instance of this class, or null if the bundle cannot be found. There is no need for clients
     * to instantiate this class
     */
    static LogonResourcesBase getBundle() {
        // Every path below assigns result before the single return: the bundle from the try, or
        // null from the catch.
        LogonResourcesBase result;
        try {
            // ResourceBundle.getBundle uses the default locale, so under a French default it tries
            // LogonResources_fr before the base LogonResources class. The cast requires the bundle
            // it finds to extend this class; a ClassCastException from any other kind of bundle is
            // not caught here, because the catch below handles only MissingResourceException.
            result = (LogonResourcesBase) ResourceBundle.getBundle("com.sybase.asa.logon.LogonResources");
        } catch (MissingResourceException e) {
            // A missing bundle gives null, so each caller has to check the result before calling
            // get or getFormatted on it.
            result = null;
        }
        return result;
    }
    // these are the names

    static final String ADAPTIVE_SERVER_ANYWHERE = "ADAPTIVE_SERVER_ANYWHERE";
    static final String SYBASE_IQ = "SYBASE_IQ";
    /**
     * These values are the keys actually looked up. Because get falls back to the key when an
     * entry is missing, keys written as English text still read sensibly untranslated: get(CANCEL)
     * with no entry returns "Cancel".
     */
    static final String OK = "OK";
    static final String CANCEL = "Cancel";
    static final String YES = "Yes";
    static final String NO = "No";
    static final String HELP = "Help";
    static final String BACK = "Back";
    static final String NEXT = "Next";
    static final String CONNECT = "Connect";
    /**
     * The trailing colon is part of the key, and bundle lookup matches keys exactly, so a subclass
     * entry for "User" without the colon would never be found.
     */
    static final String USER = "User:";
    static final String PASSWORD = "Password:";
    static final String DATABASE_NAME = "Database name:";
    static final String DATABASE_FILE = "Database file:";
    static final String SERVER_NAME = "Server name:";
    /**
     * A whole sentence can serve as a key; the subclass entry must repeat it character for
     * character, including case and spacing.
     */
    static final String SEARCH_NETWORK = "Search network for database servers";
    static final String JCONNECT = "jConnect 5";
    static final String JDBC_ODBC = "JDBC-ODBC bridge";
    static final String DATA_SOURCE_NAMES = "Data Source Names";
    static final String DATABASE = "Database";
    static final String START_LINE = "Start line:";
    /**
     * The ampersand is part of the key string itself, so the subclass must use "&Browse..." as the
     * key, not "Browse...".
     */
    static final String BROWSE = "&Browse...";
    static final String AUTO_START = "Start database automatically";
    static final String AUTO_STOP = "Stop database after last disconnect";
    static final String ADVANCED = "Advanced";
    /**
     * The escaped quotes put literal double-quote characters into the key, and the subclass entry
     * must contain them too.
     */
    static final String ADVANCED_TEXT = "Enter connection parameters, one per line, in the form \"name=value\"";
    static final String LOOKING_FOR_SERVERS = "Looking for servers...";
    /**
     * TABLE_NAME_LABEL and NAME_COLUMN_LABEL share the key "Name", so both always resolve to one
     * translation and cannot differ.
     */
    static final String TABLE_NAME_LABEL = "Name";
    static final String TABLE_ADDR_LABEL = "Address";
    static final String TABLE_PORT_LABEL = "Port";
    static final String FIND_SERVERS = "Find Servers";
    /**
     * Keys in identifier form have no readable fallback: if the entry is missing, get returns the
     * raw text "ONLY_SHOW_LOCAL_SERVERS" for display.
     */
    static final String ONLY_SHOW_LOCAL_SERVERS = "ONLY_SHOW_LOCAL_SERVERS";
    static final String ABOUT_USERID = "The following values are used to identify yourself to the database";
    static final String ABOUT_PROFILES = "You can use default connection values stored in a profile.";
    static final String NO_PROFILE = "None";
    static final String DSN_PROFILE = "ODBC Data Source Name";
    static final String FDSN_PROFILE = "FDSN_PROFILE";
    static final String IDENTIFICATION = "Identification";
    static final String DATABASE_KEY = "Database key:";
    static final String CONNECTION_NAME = "Connection name:";
    /**
     * Mixed-case keys like this one must match exactly, since "odbcadmintooltip" would be a
     * different key.
     */
    static final String ODBC_ADMIN_TOOLTIP = "ODBCAdminToolTip";
    static final String SUPPLY_UID_AND_PWD = "SupplyUIDAndPWD";
    static final String USE_INTEGRATED_LOGIN = "UseIntegratedLogin";
    static final String TOOLS = "Tools";
    static final String ADV_TABLE_NAME = "NAME";
    static final String ADV_TABLE_VALUE = "VALUE";
    static final String ABOUT_SERVER_INFO = "The following information identifies the database server";
    static final String ABOUT_DATABASE_INFO = "The following information identifies the database";
    static final String BROWSE_DATABASE_FILE_TITLE = "Database File";
    static final String BROWSE_DATASOURCE_FILE_TITLE = "ODBC Data Source File";
    static final String DATABASE_FILE_DESCRIPTION = "Database Files (*.db)";
    static final String FIND = "Find...";
    static final String BROWSE_FILE_TITLE = "Browse Files";
    /**
     * The ULTRALITE keys spell out the constant names, so a missing entry shows that same
     * upper-case identifier to the user.
     */
    static final String ULTRALITE_DISPLAY_NAME = "ULTRALITE_DISPLAY_NAME";
    static final String ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION = "ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION";
    static final String ULTRALITE_DATABASE_FILE_DESCRIPTION = "ULTRALITE_DATABASE_FILE_DESCRIPTION";
    static final String ULTRALITE_PALM_DATABASE_FILE_DESCRIPTION = "ULTRALITE_PALM_DATABASE_FILE_DESCRIPTION";
    static final String GENERIC_DATABASE_INSTRUCTIONS = "GENERIC_DATABASE_INSTRUCTIONS";
    static final String GENERIC_ODBC_DATABASE = "GENERIC_ODBC_DATABASE";
    static final String TEST_CONNECTION = "TestConnection";
    static final String TEST_CONNECTION_WINDOW_TITLE = "TestConnectionWindowTitle";
    static final String TEST_CONNECTION_SUCCEEDED = "ConnectionSucceeded";
    static final String TEST_CONNECTION_FAILED = "ConnectionFailed";
    static final String CREATE_CE_PROXY_PORT = "CreateCEProxyPort";
    static final String COPY_CONNECTION_STRING = "CopyConnectionString";
    static final String SAVE_AS_ODBC_DSN = "SaveAsODBCDSN";
    /**
     * The ERR_ keys name error titles, messages and remedies; several are plain English sentences
     * and fall back readably, while the CamelCase ones fall back to their key text.
     */
    static final String ERR_ERROR = "Error";
    static final String ERR_NOT_ENOUGH_INFO_TO_CONNECT = "Not enough information was given to identify the database server.";
    static final String ERR_MISSING_JDBC_DRIVER = "Missing JDBC driver";
    static final String ERR_CLASSPATH = "Classpath";
    static final String ERR_COULD_NOT_LOAD_JDBC_DRIVER = "The JDBC driver could not be loaded.";
    static final String ERR_COULD_NOT_CONNECT = "Could not connect to the database";
    static final String ERR_NO_SERVER_ADDRESS_REMEDY = "NoServerAddressRemedy";
    static final String ERR_NO_SERVER_ADDRESS_ODBC_REMEDY = "NoServerAddressODBCRemedy";
    static final String ERR_SERVER_NOT_FOUND = "ErrServerNotFound";
    static final String ERR_SERVER_NOT_FOUND_REMEDY = "ErrServerNotFoundRemedy";
    static final String ERR_SERVER_NOT_FOUND_ODBC_REMEDY = "ErrServerNotFoundODBCRemedy";
    static final String ERR_COULD_NOT_START_DATABASE_ENGINE = "Could not start the database engine";
    static final String ERR_COULD_NOT_START_DATABASE_ENGINE_REMEDY = "CouldNotStartDatabaseEngineRemedy";
    static final String ERR_COULD_NOT_START_DATABASE_REMEDY = "CouldNotStartDatabaseRemedy";
    static final String ERR_REQUEST_TO_START_DATABASE_DENIED = "RequestStartStopDenied";
    static final String ERR_NO_USERID = "You must give a user name.";
    static final String ERR_CONNECTION_REFUSED = "Connection refused.";
    static final String ERR_INTEGRATED_LOGINS_NOT_ALLOWED_REMEDY = "IntegrateLoginsNotAllowedRemedy";
    /**
     * The constant names spell UNKNWON, but the key values spell UnknownODBCDataSource; the
     * subclass must use the values, since only they reach the lookup.
     */
    static final String ERR_UNKNWON_ODBC_DATA_SOURCE = "UnknownODBCDataSource";
    static final String ERR_UNKNWON_ODBC_DATA_SOURCE_REMEDY = "UnknownODBCDataSourceRemedy";
    static final String ERR_DAMAGED_INSTALL = "DamagedInstall";
    /**
     * The ERR_DETAILS keys are themselves message patterns with a leading tab and a {0}
     * placeholder. Pass them through getFormatted, not get. With no translation, the key is
     * returned and still serves as the pattern.
     */
    static final String ERR_DETAILS_ERROR_CODE = "\tError code={0}";
    static final String ERR_DETAILS_SQL_STATE = "\tSQL state={0}";
    static final String ERR_DETAILS_USER = "\tUser={0}";
    static final String ERR_DETAILS_PASSWORD = "\tPassword={0}";
    /**
     * This pattern has two placeholders, {0} and {1}, matching the two-argument getFormatted,
     * which passes arg1 first and arg2 second.
     */
    static final String ERR_DETAILS_CONNECTION_PARM = "\t{0}={1}";
    /**
     * Unlike the ERR_DETAILS patterns above, this header has no tab and no placeholder, so plain
     * get is enough for it.
     */
    static final String ERR_DETAILS_CONNECTION_PARMS = "Connection parameters:";
    static final String ERR_INVALID_UID_OR_PWD = "Invalid user ID or password.";
    static final String ERR_HELP_NOT_INITIALIZED = "Help could not be displayed.";
    static final String ERR_MUST_GIVE_DSN_OR_FDSN = "ErrMustGiveDSNOrFDSN";
    static final String ERR_INVALID_FDSN = "The ODBC data source file could not be found.";
    static final String ERR_COULD_NOT_OPEN_ODBC_ADMIN = "CouldNotOpenODBCAdmin";
    static final String ERR_COULD_NOT_LOAD_DBLIB = "CouldNotLoadDBLIB";
    static final String ERR_COULD_NOT_TEST_CONNECTION = "CouldNotTestConnection";
    static final String ERR_COULD_NOT_COPY_CONNECTION_STRING = "CouldNotCopyConnectionString";
    static final String ERR_NO_NETWORK_OPTIONS_GIVEN = "NoNetworkOptionsGiven";
    /**
     * From here the error keys switch to the upper-case identifier style, so a missing entry
     * surfaces as the identifier text itself.
     */
    static final String ERR_BAD_CHARS_PRESENT = "ERR_BAD_CHARS_PRESENT";
    static final String ERR_ASSISTANT_NOT_DONE = "ERR_ASSISTANT_NOT_DONE";
    static final String ERR_YOUR_PASSWORD_EXPIRED = "ERR_YOUR_PASSWORD_EXPIRED";
    static final String ERR_PROPERTY_VALUE_OUT_OF_RANGE = "ERR_PROPERTY_VALUE_OUT_OF_RANGE";
    static final String SHOW_ALL_DATA_SOURCES = "ShowAllDataSources";
    /**
     * Same key as TABLE_NAME_LABEL, so this column header and the table label always show the same
     * word.
     */
    static final String NAME_COLUMN_LABEL = "Name";
    static final String DRIVER_COLUMN_LABEL = "Driver";
    static final String SAVE_AS_DS_TITLE = "SAVE_AS_DS_TITLE";
    static final String GENERATE_DS_DSN = "GENERATE_DS_DSN";
    static final String GENERATE_DS_SELECT_TYPE = "GENERATE_DS_SELECT_TYPE";
    static final String GENERATE_DS_USER_TYPE = "GENERATE_DS_USER_TYPE";
    static final String GENERATE_DS_SYSTEM_TYPE = "GENERATE_DS_SYSTEM_TYPE";
    static final String GENERATE_DS_SAVE_CRED = "GENERATE_DS_SAVE_CRED";
    static final String SAVE_AS_DS_SAVE_CRED_WARNING = "SAVE_AS_DS_SAVE_CRED_WARNING";
    static final String GENERATE_DS_NO_NAME_ERR = "GENERATE_DS_NO_NAME_ERR";
    static final String GENERATE_DS_DSN_EXISTS = "GENERATE_DS_DSN_EXISTS";
    static final String SAVE_AS_DS_SAVE_BUTTON = "SAVE_AS_DS_SAVE_BUTTON";
    /**
     * This key and CE_PROXY_EXPLANATION end in a space, and exact matching makes the space part of
     * the key the subclass must supply.
     */
    static final String CE_PROXY_PORTS_TITLE = "CE_PROXY_PORTS_TITLE ";
    static final String CE_PROXY_EXPLANATION = "CE_PROXY_EXPLANATION ";
    static final String CE_PROXY_NEW = "CE_PROXY_NEW";
    static final String CE_PROXY_EDIT = "CE_PROXY_EDIT";
    static final String CE_PROXY_DELETE = "CE_PROXY_DELETE";
    static final String NEW_PROXY_PORT_TITLE = "NEW_PROXY_PORT_TITLE";
    static final String EDIT_PROXY_PORT_TITLE = "EDIT_PROXY_PORT_TITLE";
    static final String DELETE_PROXY_PORT_TITLE = "DELETE_PROXY_PORT_TITLE";
    static final String DELETE_PROXY_PORT_TEXT = "DELETE_PROXY_PORT_TEXT";
    static final String PROXY_PORT_COLUMN_HEADING = "PROXY_PORT_COLUMN_HEADING";
    static final String PROXY_NAME_COLUMN_HEADING = "PROXY_NAME_COLUMN_HEADING";
    static final String PROXY_NAME_LABEL = "PROXY_NAME_LABEL";
    static final String PROXY_PORT_LABEL = "PROXY_PORT_LABEL";
    /**
     * The ASA_ADV constants come in pairs: the short form of a connection parameter name, then its
     * _LONG form, e.g. "CS" and "CharSet".
     */
    static final String ASA_ADV_APP = "APP";
    static final String ASA_ADV_APP_LONG = "AppInfo";
    static final String ASA_ADV_CS = "CS";
    static final String ASA_ADV_CS_LONG = "CharSet";
    static final String ASA_ADV_CBSIZE = "CBSIZE";
    static final String ASA_ADV_CBSIZE_LONG = "CommBufferSize";
    static final String ASA_ADV_COMP = "COMP";
    static final String ASA_ADV_COMP_LONG = "Compress";
    static final String ASA_ADV_COMPTH = "COMPTH";
    static final String ASA_ADV_COMPTH_LONG = "CompressionThreshold";
    static final String ASA_ADV_CON = "CON";
    static final String ASA_ADV_CON_LONG = "ConnectionName";
    static final String ASA_ADV_DBS = "DBS";
    static final String ASA_ADV_DBS_LONG = "DatabaseSwitches";
    static final String ASA_ADV_DMRF = "DMRF";
    static final String ASA_ADV_DMRF_LONG = "DisableMultiRowFetch";
    static final String ASA_ADV_ENP = "ENP";
    static final String ASA_ADV_ENP_LONG = "EncryptedPassword";
    static final String ASA_ADV_ENC = "ENC";
    static final String ASA_ADV_ENC_LONG = "Encryption";
    static final String ASA_ADV_FORCE = "FORCE";
    static final String ASA_ADV_FORCE_LONG = "ForceStart";
    /**
     * The escape-description and elevate-description keys have no _LONG partner, unlike the
     * parameter pairs around them.
     */
    static final String ASA_ADV_ESCAPE_DESCRIPTION = "ASA_ADV_ESCAPE_DESCRIPTION";
    static final String ASA_ADV_IDLE = "IDLE";
    static final String ASA_ADV_IDLE_LONG = "Idle";
    static final String ASA_ADV_KRB = "KRB";
    static final String ASA_ADV_KRB_LONG = "Kerberos";
    static final String ASA_ADV_LANG = "LANG";
    static final String ASA_ADV_LANG_LONG = "Language";
    static final String ASA_ADV_LCLOSE = "LCLOSE";
    static final String ASA_ADV_LCLOSE_LONG = "LazyClose";
    static final String ASA_ADV_LTO = "LTO";
    static final String ASA_ADV_LTO_LONG = "LivenessTimeout";
    static final String ASA_ADV_LOG = "LOG";
    static final String ASA_ADV_LOG_LONG = "LogFile";
    static final String ASA_ADV_PBUF = "PBUF";
    static final String ASA_ADV_PBUF_LONG = "PrefetchBuffer";
    static final String ASA_ADV_PROWS = "PROWS";
    static final String ASA_ADV_PROWS_LONG = "PrefetchRows";
    /**
     * This short form is mixed case, "RetryConnTO", unlike the upper-case short forms before it,
     * and must be matched exactly.
     */
    static final String ASA_ADV_RETRY = "RetryConnTO";
    static final String ASA_ADV_RETRY_LONG = "RetryConnectionTimeout";
    /**
     * "(other)" is shared by ASA_ADV_OTHER, ASA_ADV_OTHER_LONG, ASA_NET_TCP_OTHER and
     * ASA_NET_TCP_OTHER_LONG, so all four resolve to one bundle entry.
     */
    static final String ASA_ADV_OTHER = "(other)";
    static final String ASA_ADV_OTHER_LONG = "(other)";
    static final String ASA_ADV_ELEVATE_DESC = "ASA_ADV_ELEVATE_DESC";
    static final String NETWORK = "Network";
    static final String ABOUT_NETWORK = "ABOUT_NETWORK";
    static final String NETWORK_SHMEM = "NETWORK_SHMEM";
    static final String NETWORK_TCP = "NETWORK_TCP";
    /**
     * The key is "TCP_TITLE", not the constant's name, so the subclass entry must be keyed on the
     * value.
     */
    static final String NETWORK_TCP_TITLE = "TCP_TITLE";
    static final String NETWORK_HOST = "NETWORK_HOST";
    static final String NETWORK_PORT = "NETWORK_PORT";
    static final String NETWORK_OTHER = "NETWORK_OTHER";
    static final String NETWORK_TCP_EDIT = "NETWORK_TCP_EDIT";
    static final String NETWORK_SECURITY = "NETWORK_SECURITY";
    static final String NETWORK_SECURITY_NONE = "NETWORK_SECURITY_NONE";
    static final String NETWORK_SECURITY_SIMPLE = "NETWORK_SECURITY_SIMPLE";
    static final String NETWORK_SECURITY_TLS = "NETWORK_SECURITY_TLS";
    static final String NETWORK_PING_TITLE = "NETWORK_PING_TITLE";
    static final String NETWORK_PING_BUTTON = "NETWORK_PING_BUTTON";
    static final String NETWORK_NOTHING_TO_PING = "NETWORK_NOTHING_TO_PING";
    static final String NETWORK_PING_ADDRESS_MSG = "NETWORK_PING_ADDRESS_MSG";
    static final String NETWORK_PING_SUCCESS_MSG = "NETWORK_PING_SUCCESS_MSG";
    static final String NETWORK_PING_FAILURE_MSG = "NETWORK_PING_FAILURE_MSG";
    static final String NETWORK_PING_UNKNOWN_HOST = "NETWORK_PING_UNKNOWN_HOST";
    static final String NETWORK_PING_HOST_DID_NOT_RESPOND = "NETWORK_PING_HOST_DID_NOT_RESPOND";
    /**
     * These security keys are lower-case with underscores and must appear that way in the subclass
     * contents.
     */
    static final String ASA_NET_SEC_TLS_TYPE = "tls_type";
    static final String ASA_NET_SEC_FIPS = "fips";
    static final String ASA_NET_SEC_CERTS = "trusted_certificates";
    static final String ASA_NET_SEC_COMPANY = "certificate_company";
    static final String ASA_NET_SEC_UNIT = "certificate_unit";
    static final String ASA_NET_SEC_NAME = "certificate_name";
    /**
     * The ASA_NET_TCP constants pair a short and a _LONG key in the same way as the ASA_ADV group.
     */
    static final String ASA_NET_TCP_IP = "IP";
    static final String ASA_NET_TCP_IP_LONG = "Host";
    static final String ASA_NET_TCP_PORT = "PORT";
    static final String ASA_NET_TCP_PORT_LONG = "ServerPort";
    static final String ASA_NET_TCP_BCAST = "BCAST";
    static final String ASA_NET_TCP_BCAST_LONG = "Broadcast";
    static final String ASA_NET_TCP_BLISTENER = "BLISTENER";
    static final String ASA_NET_TCP_BLISTENER_LONG = "BroadcastListener";
    static final String ASA_NET_TCP_CPORT = "CPORT";
    static final String ASA_NET_TCP_CPORT_LONG = "ClientPort";
    /**
     * For DLL the short and long keys are the same text, as for LDAP and TDS below, so each pair
     * resolves to one entry.
     */
    static final String ASA_NET_TCP_DLL = "DLL";
    static final String ASA_NET_TCP_DLL_LONG = "DLL";
    static final String ASA_NET_TCP_DOBROAD = "DOBROAD";
    static final String ASA_NET_TCP_DOBROAD_LONG = "DoBroadcast";
    static final String ASA_NET_TCP_LOCAL = "LOCAL";
    static final String ASA_NET_TCP_LOCAL_LONG = "LocalOnly";
    static final String ASA_NET_TCP_LDAP = "LDAP";
    static final String ASA_NET_TCP_LDAP_LONG = "LDAP";
    static final String ASA_NET_TCP_ME = "ME";
    static final String ASA_NET_TCP_ME_LONG = "MyIP";
    static final String ASA_NET_TCP_RCVBUFSZ = "RCVBUFSZ";
    static final String ASA_NET_TCP_RCVBUFSZ_LONG = "ReceiveBufferSize";
    static final String ASA_NET_TCP_TDS = "TDS";
    static final String ASA_NET_TCP_TDS_LONG = "TDS";
    static final String ASA_NET_TCP_TO = "TO";
    static final String ASA_NET_TCP_TO_LONG = "Timeout";
    static final String ASA_NET_TCP_VERIFY = "VERIFY";
    static final String ASA_NET_TCP_VERIFY_LONG = "VerifyServerName";
    static final String ASA_NET_TCP_OTHER = "(other)";
    static final String ASA_NET_TCP_OTHER_LONG = "(other)";
    /**
     * The CA_ keys cover the connection assistant dialog's titles, questions, messages and error
     * texts, all in identifier form.
     */
    static final String CA_DIALOG_TITLE = "CA_DIALOG_TITLE";
    static final String CA_BUTTON_TOOLTIP = "CA_BUTTON_TOOLTIP";
    static final String CA_WELCOME_MSG = "CA_WELCOME_MSG";
    static final String CA_DB_RUNNING_QUESTION = "CA_DB_RUNNING_QUESTION";
    static final String CA_LOCAL_REMOTE_QUESTION = "CA_LOCAL_REMOTE_QUESTION";
    static final String CA_CONN_LOCAL_TEXT = "CA_CONN_LOCAL_TEXT";
    static final String CA_CONN_REMOTE_TEXT = "CA_CONN_REMOTE_TEXT";
    /**
     * Some messages come in _WIN and _OTHER variants under separate keys; the caller chooses one
     * key, and this class only looks it up.
     */
    static final String CA_CONN_METHOD_MSG_WIN = "CA_CONN_METHOD_MSG_WIN";
    static final String CA_CONN_METHOD_MSG_OTHER = "CA_CONN_METHOD_MSG_OTHER";
    static final String CA_DB_CONN_LOCAL_MSG = "CA_DB_CONN_LOCAL_MSG";
    static final String CA_DB_CONN_REMOTE_MSG = "CA_DB_CONN_REMOTE_MSG";
    static final String CA_DB_CONN_AUTO_MSG = "CA_DB_CONN_AUTO_MSG";
    static final String CA_TCP_INFO_LOCAL_MSG = "CA_TCP_INFO_LOCAL_MSG";
    static final String CA_TCP_INFO_REMOTE_MSG = "CA_TCP_INFO_REMOTE_MSG";
    static final String CA_ENC_INFO_NEEDED_MSG = "CA_ENC_INFO_NEEDED_MSG";
    static final String CA_DB_FILE_NEEDED_LOCAL_MSG = "CA_DB_FILE_NEEDED_LOCAL_MSG";
    static final String CA_DB_FILE_NEEDED_REMOTE_MSG = "CA_DB_FILE_NEEDED_REMOTE_MSG";
    static final String CA_CONN_SUCCESSFUL_MSG_BEGIN = "CA_CONN_SUCCESSFUL_MSG_BEGIN";
    static final String CA_CONN_SUCCESSFUL_MSG_DATABASE = "CA_CONN_SUCCESSFUL_MSG_DATABASE";
    static final String CA_CONN_SUCCESSFUL_MSG_SERVER = "CA_CONN_SUCCESSFUL_MSG_SERVER";
    static final String CA_CONN_SUCCESSFUL_MSG_PRODUCT = "CA_CONN_SUCCESSFUL_MSG_PRODUCT";
    static final String CA_CONN_SUCCESSFUL_MSG_HOST = "CA_CONN_SUCCESSFUL_MSG_HOST";
    static final String CA_CONN_SUCCESSFUL_MSG_END_WIN = "CA_CONN_SUCCESSFUL_MSG_END_WIN";
    static final String CA_CONN_SUCCESSFUL_MSG_END_OTHER = "CA_CONN_SUCCESSFUL_MSG_END_OTHER";
    static final String CA_ERR_UNKNOWN_HEADER = "CA_ERR_UNKNOWN_HEADER";
    static final String CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION = "CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION";
    static final String CA_ERR_UNKNOWN_LOCAL_MSG = "CA_ERR_UNKNOWN_LOCAL_MSG";
    static final String CA_ERR_UNKNOWN_REMOTE_MSG = "CA_ERR_UNKNOWN_REMOTE_MSG";
    /**
     * The key value is "CA_ERR_UNKNOWN_MSG", without AUTO, so the subclass entry must use that
     * value rather than the constant's name.
     */
    static final String CA_ERR_UNKNOWN_AUTO_MSG = "CA_ERR_UNKNOWN_MSG";
    static final String CA_INFO_ENTER_SERVER = "CA_INFO_ENTER_SERVER";
    static final String CA_INFO_NO_HOST_FOUND = "CA_INFO_NO_HOST_FOUND";
    static final String CA_INFO_SERVER_NAME_WRONG = "CA_INFO_SERVER_NAME_WRONG";
    static final String CA_INFO_SQLCONNECT_SET = "CA_INFO_SQLCONNECT_SET";
    static final String CA_INFO_ENC_INCORRECT = "CA_INFO_ENC_INCORRECT";
    static final String CA_CONN_WIN_REQ_INFO_NEEDED = "CA_CONN_WIN_REQ_INFO_NEEDED";
    static final String CA_CONN_OTHER_REQ_INFO_NEEDED = "CA_CONN_OTHER_REQ_INFO_NEEDED";
    static final String CA_DB_REMOTE_REQ_INFO_NEEDED = "CA_DB_REMOTE_REQ_INFO_NEEDED";
    static final String CA_DB_AUTO_REQ_INFO_NEEDED = "CA_DB_AUTO_REQ_INFO_NEEDED";
    static final String CA_TCP_REMOTE_REQ_INFO_NEEDED = "CA_TCP_REMOTE_REQ_INFO_NEEDED";
    static final String CA_ENC_REQ_INFO_NEEDED = "CA_ENC_REQ_INFO_NEEDED";
    static final String CA_DB_FILE_CORRUPT_MSG = "CA_DB_FILE_CORRUPT_MSG";
    static final String CA_DB_FILE_NOT_EXIST = "CA_DB_FILE_NOT_EXIST";
    static final String CA_CONN_ERR_DETAILS_MSG = "CA_CONN_ERR_DETAILS_MSG";
    static final String CA_INVALID_UID_PWD_MSG = "CA_INVALID_UID_PWD_MSG";
    static final String CA_AUTO_START_ENC_DB_MSG = "CA_AUTO_START_ENC_DB_MSG";
    /**
     * This is the last key; a new key needs a constant here and a matching entry in each locale
     * subclass, or get will show the raw key.
     */
    static final String CA_AUTO_START_WRONG_VER_MSG = "CA_AUTO_START_WRONG_VER_MSG";

    /**
     * This method gets a resource identified by name. This just calls the super class to do this. But it catches the
     * exception and if it fails will just return the name.
     */
    String get(String name) {
        // Set exactly once, by either the successful lookup or the fallback.
        String result;

        try {
            // getString searches this bundle and then its parent bundles. A value that is not a
            // String raises ClassCastException, and a null name raises NullPointerException;
            // neither is caught here.
            result = super.getString(name);
        } catch (MissingResourceException e) {
            // Falling back to the key keeps the interface usable without a translation: get(OK)
            // with no entry returns "OK".
            result = name;
        }
        // A lookup never yields null for a non-null name, since ListResourceBundle rejects null
        // values and a missing key returns the name.
        return result;
    }

    /**
     * This method carries out a formatted translation of a resource. Essentially this is similar to <code>get</code>
     * but takes the value that is cross-referenced by the resourceName and substitutes args into it.
     */
    String getFormatted(final String resourceName, final String arg) {
        // The single argument is wrapped in a one-element array, so it is the only argument and
        // goes to position {0} of the pattern resolved by get.
        return SybMessageFormat.format(get(resourceName), (Object[]) new String[] {arg});
    }

    /**
     * This method does a formatted query of a resource with more than one argument
     */
    String getFormatted(final String resourceName, final String arg1, final String arg2) {
        // Arguments keep call order in the array, arg1 at index 0 and arg2 at index 1, matching
        // {0} and {1} in patterns such as ERR_DETAILS_CONNECTION_PARM.
        return SybMessageFormat.format(get(resourceName), (Object[]) new String[] {arg1, arg2});
    }

    /**
     * This method does a formatted query of a resource with many arguments
     */
    String getFormatted(final String resourceName, final String[] args) {
        // The caller's array is passed on as the argument list, so its element order fixes which
        // value fills each numbered placeholder.
        return SybMessageFormat.format(get(resourceName), (Object[]) args);
    }
}
