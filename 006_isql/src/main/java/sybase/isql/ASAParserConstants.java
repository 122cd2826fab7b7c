package sybase.isql;

/**
 * Token literal values and constants.
 */
public interface ASAParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int PERCENT_COMMENT_LINE = 9;
  /** RegularExpression Id. */
  int CPP_COMMENT_LINE = 10;
  /** RegularExpression Id. */
  int SQL_COMMENT_LINE = 11;
  /** RegularExpression Id. */
  int T_SEMICOLON = 12;
  /** RegularExpression Id. */
  int T_AFTER = 13;
  /** RegularExpression Id. */
  int T_ALL = 14;
  /** RegularExpression Id. */
  int T_AMPERSAND = 15;
  /** RegularExpression Id. */
  int T_APPEND = 16;
  /** RegularExpression Id. */
  int T_AS = 17;
  /** RegularExpression Id. */
  int T_ASIS = 18;
  /** RegularExpression Id. */
  int T_AT = 19;
  /** RegularExpression Id. */
  int T_ATATSIGN = 20;
  /** RegularExpression Id. */
  int T_AUTHORIZATION = 21;
  /** RegularExpression Id. */
  int T_AUTO_COMMIT = 22;
  /** RegularExpression Id. */
  int T_AUTO_REFETCH = 23;
  /** RegularExpression Id. */
  int T_AUTOSTOP = 24;
  /** RegularExpression Id. */
  int T_BACKSLASH = 25;
  /** RegularExpression Id. */
  int T_BEGIN = 26;
  /** RegularExpression Id. */
  int T_BELL = 27;
  /** RegularExpression Id. */
  int T_BY = 28;
  /** RegularExpression Id. */
  int T_BYE = 29;
  /** RegularExpression Id. */
  int T_BYTE = 30;
  /** RegularExpression Id. */
  int T_CASE = 31;
  /** RegularExpression Id. */
  int T_CHARACTER = 32;
  /** RegularExpression Id. */
  int T_CHAR_OEM_TRANSLATION = 33;
  /** RegularExpression Id. */
  int T_CHECKPOINT = 34;
  /** RegularExpression Id. */
  int T_CLEAR = 35;
  /** RegularExpression Id. */
  int T_COLON = 36;
  /** RegularExpression Id. */
  int T_COLUMN = 37;
  /** RegularExpression Id. */
  int T_COMMAND_DELIMITER = 38;
  /** RegularExpression Id. */
  int T_COMMENT = 39;
  /** RegularExpression Id. */
  int T_COMMIT_ON_EXIT = 40;
  /** RegularExpression Id. */
  int T_CONFIGURE = 41;
  /** RegularExpression Id. */
  int T_CONNECT = 42;
  /** RegularExpression Id. */
  int T_CONNECTION = 43;
  /** RegularExpression Id. */
  int T_CREATE = 44;
  /** RegularExpression Id. */
  int T_CURRENT = 45;
  /** RegularExpression Id. */
  int T_DATABASE = 46;
  /** RegularExpression Id. */
  int T_DELIMITED = 47;
  /** RegularExpression Id. */
  int T_DEFAULT_ISQL_ENCODING = 48;
  /** RegularExpression Id. */
  int T_DESCRIBE = 49;
  /** RegularExpression Id. */
  int T_DIRECTORY = 50;
  /** RegularExpression Id. */
  int T_DISCONNECT = 51;
  /** RegularExpression Id. */
  int T_DO = 52;
  /** RegularExpression Id. */
  int T_DOT = 53;
  /** RegularExpression Id. */
  int T_ECHO = 54;
  /** RegularExpression Id. */
  int T_ELSEIF = 55;
  /** RegularExpression Id. */
  int T_ENCODING = 56;
  /** RegularExpression Id. */
  int T_END = 57;
  /** RegularExpression Id. */
  int T_ENDIF = 58;
  /** RegularExpression Id. */
  int T_ENGINE = 59;
  /** RegularExpression Id. */
  int T_EQUALS = 60;
  /** RegularExpression Id. */
  int T_ESCAPE = 61;
  /** RegularExpression Id. */
  int T_ESCAPES = 62;
  /** RegularExpression Id. */
  int T_EXIT = 63;
  /** RegularExpression Id. */
  int T_FOR = 64;
  /** RegularExpression Id. */
  int T_FORMAT = 65;
  /** RegularExpression Id. */
  int T_GREATER_THAN = 66;
  /** RegularExpression Id. */
  int T_FROM = 67;
  /** RegularExpression Id. */
  int T_HEADINGS = 68;
  /** RegularExpression Id. */
  int T_HELP = 69;
  /** RegularExpression Id. */
  int T_HEXADECIMAL = 70;
  /** RegularExpression Id. */
  int T_IDENTIFIED = 71;
  /** RegularExpression Id. */
  int T_IF = 72;
  /** RegularExpression Id. */
  int T_IGNORE = 73;
  /** RegularExpression Id. */
  int T_INDEX = 74;
  /** RegularExpression Id. */
  int T_INPUT = 75;
  /** RegularExpression Id. */
  int T_INPUT_FORMAT = 76;
  /** RegularExpression Id. */
  int T_INTO = 77;
  /** RegularExpression Id. */
  int T_ISQL_ALLOW_READ_CLIENT_FILE = 78;
  /** RegularExpression Id. */
  int T_ISQL_ALLOW_WRITE_CLIENT_FILE = 79;
  /** RegularExpression Id. */
  int T_ISQL_COMMAND_TIMING = 80;
  /** RegularExpression Id. */
  int T_ISQL_ESCAPE_CHARACTER = 81;
  /** RegularExpression Id. */
  int T_ISQL_FIELD_SEPARATOR = 82;
  /** RegularExpression Id. */
  int T_ISQL_LOG = 83;
  /** RegularExpression Id. */
  int T_ISQL_MESSAGES = 84;
  /** RegularExpression Id. */
  int T_ISQL_PLAN = 85;
  /** RegularExpression Id. */
  int T_ISQL_MAXIMUM_DISPLAYED_ROWS = 86;
  /** RegularExpression Id. */
  int T_ISQL_PRINT_RESULT_SET_TO_CONSOLE = 87;
  /** RegularExpression Id. */
  int T_ISQL_SHOW_MULTIPLE_RESULT_SETS = 88;
  /** RegularExpression Id. */
  int T_ISQL_QUOTE = 89;
  /** RegularExpression Id. */
  int T_JAVA = 90;
  /** RegularExpression Id. */
  int T_KEY = 91;
  /** RegularExpression Id. */
  int T_LEFT_PARENTHESIS = 92;
  /** RegularExpression Id. */
  int T_LESS_THAN = 93;
  /** RegularExpression Id. */
  int T_LOGGING = 94;
  /** RegularExpression Id. */
  int T_LOOP = 95;
  /** RegularExpression Id. */
  int T_MARK = 96;
  /** RegularExpression Id. */
  int T_NAME = 97;
  /** RegularExpression Id. */
  int T_NULLS = 98;
  /** RegularExpression Id. */
  int T_NO = 99;
  /** RegularExpression Id. */
  int T_NOSTRIP = 100;
  /** RegularExpression Id. */
  int T_OFF = 101;
  /** RegularExpression Id. */
  int T_ON = 102;
  /** RegularExpression Id. */
  int T_ON_ERROR = 103;
  /** RegularExpression Id. */
  int T_ONLY = 104;
  /** RegularExpression Id. */
  int T_OPTION = 105;
  /** RegularExpression Id. */
  int T_OR_BAR = 106;
  /** RegularExpression Id. */
  int T_ORDER = 107;
  /** RegularExpression Id. */
  int T_OUTPUT = 108;
  /** RegularExpression Id. */
  int T_OUTPUT_FORMAT = 109;
  /** RegularExpression Id. */
  int T_OUTPUT_LENGTH = 110;
  /** RegularExpression Id. */
  int T_OUTPUT_NULLS = 111;
  /** RegularExpression Id. */
  int T_PARAMETERS = 112;
  /** RegularExpression Id. */
  int T_PERMANENT = 113;
  /** RegularExpression Id. */
  int T_PROCEDURE = 114;
  /** RegularExpression Id. */
  int T_PROMPT = 115;
  /** RegularExpression Id. */
  int T_QUIT = 116;
  /** RegularExpression Id. */
  int T_QUOTE = 117;
  /** RegularExpression Id. */
  int T_READ = 118;
  /** RegularExpression Id. */
  int T_RESPECT = 119;
  /** RegularExpression Id. */
  int T_RIGHT_PARENTHESIS = 120;
  /** RegularExpression Id. */
  int T_SERVER = 121;
  /** RegularExpression Id. */
  int T_SESSION = 122;
  /** RegularExpression Id. */
  int T_SET = 123;
  /** RegularExpression Id. */
  int T_SETUSER = 124;
  /** RegularExpression Id. */
  int T_SNAPSHOT = 125;
  /** RegularExpression Id. */
  int T_STAR = 126;
  /** RegularExpression Id. */
  int T_START = 127;
  /** RegularExpression Id. */
  int T_STARTLINE = 128;
  /** RegularExpression Id. */
  int T_STATISTICS = 129;
  /** RegularExpression Id. */
  int T_STOP = 130;
  /** RegularExpression Id. */
  int T_SYSTEM = 131;
  /** RegularExpression Id. */
  int T_TABLE = 132;
  /** RegularExpression Id. */
  int T_TEMPORARY = 133;
  /** RegularExpression Id. */
  int T_THEN = 134;
  /** RegularExpression Id. */
  int T_TO = 135;
  /** RegularExpression Id. */
  int T_TRAN = 136;
  /** RegularExpression Id. */
  int T_TRANSACTION = 137;
  /** RegularExpression Id. */
  int T_TRUNCATE = 138;
  /** RegularExpression Id. */
  int T_TRUNCATION_LENGTH = 139;
  /** RegularExpression Id. */
  int T_UNCONDITIONALLY = 140;
  /** RegularExpression Id. */
  int T_USER = 141;
  /** RegularExpression Id. */
  int T_USING = 142;
  /** RegularExpression Id. */
  int T_VERBOSE = 143;
  /** RegularExpression Id. */
  int T_WAIT = 144;
  /** RegularExpression Id. */
  int T_WIDTHS = 145;
  /** RegularExpression Id. */
  int T_WITH = 146;
  /** RegularExpression Id. */
  int T_YES = 147;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT = 148;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_APPEND = 149;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_WITH_ERRORS = 150;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND = 151;
  /** RegularExpression Id. */
  int T_NUMBER = 161;
  /** RegularExpression Id. */
  int T_INTEGER_LITERAL = 162;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 163;
  /** RegularExpression Id. */
  int HEX_LITERAL = 164;
  /** RegularExpression Id. */
  int OCTAL_LITERAL = 165;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 166;
  /** RegularExpression Id. */
  int EXPONENT = 167;
  /** RegularExpression Id. */
  int T_IDENTIFIER = 168;
  /** RegularExpression Id. */
  int LETTER = 169;
  /** RegularExpression Id. */
  int DIGIT = 170;
  /** RegularExpression Id. */
  int IDENT_CHAR = 171;
  /** RegularExpression Id. */
  int FIRST_CHAR = 172;
  /** RegularExpression Id. */
  int UNQUOTED_IDENTIFIER = 173;
  /** RegularExpression Id. */
  int QUOTED_IDENTIFIER = 174;
  /** RegularExpression Id. */
  int BRACKETED_IDENTIFIER = 175;
  /** RegularExpression Id. */
  int BACKQUOTED_IDENTIFIER = 176;
  /** RegularExpression Id. */
  int T_DOUBLE_QUOTED_STRING = 180;
  /** RegularExpression Id. */
  int T_SINGLE_QUOTED_STRING = 184;
  /** RegularExpression Id. */
  int ODBC_ESCAPE_SEQUENCE = 186;
  /** RegularExpression Id. */
  int PARAMETER = 188;
  /** RegularExpression Id. */
  int PARAMETER_VALUE = 189;
  /** RegularExpression Id. */
  int T_UNQUOTED_FILENAME = 194;
  /** RegularExpression Id. */
  int T_QUOTED_FILENAME = 196;
  /** RegularExpression Id. */
  int T_ONE_LINE = 198;
  /** RegularExpression Id. */
  int T_END_OF_DATA = 199;

  /** Lexical state. */
  int DEFAULT = 0;
  /** Lexical state. */
  int S_IN_C_COMMENT = 1;
  /** Lexical state. */
  int S_IN_DOUBLE_QUOTED_STRING = 2;
  /** Lexical state. */
  int S_IN_SINGLE_QUOTED_STRING = 3;
  /** Lexical state. */
  int IN_ODBC_ESCAPE_SEQUENCE = 4;
  /** Lexical state. */
  int S_FILENAME = 5;
  /** Lexical state. */
  int S_IN_FILENAME = 6;
  /** Lexical state. */
  int S_IN_QUOTED_FILENAME = 7;
  /** Lexical state. */
  int S_READ_LINE = 8;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"/*\"",
    "\"/*\"",
    "\"*/\"",
    "<token of kind 8>",
    "<PERCENT_COMMENT_LINE>",
    "<CPP_COMMENT_LINE>",
    "<SQL_COMMENT_LINE>",
    "\";\"",
    "\"after\"",
    "\"all\"",
    "\"&\"",
    "\"append\"",
    "\"as\"",
    "\"asis\"",
    "\"at\"",
    "\"$$\"",
    "\"authorization\"",
    "\"auto_commit\"",
    "\"auto_refetch\"",
    "\"autostop\"",
    "\"\\\\\"",
    "\"begin\"",
    "\"bell\"",
    "\"by\"",
    "\"bye\"",
    "\"byte\"",
    "\"case\"",
    "\"character\"",
    "\"char_oem_translation\"",
    "\"checkpoint\"",
    "\"clear\"",
    "\":\"",
    "\"column\"",
    "\"command_delimiter\"",
    "\"comment\"",
    "\"commit_on_exit\"",
    "\"configure\"",
    "\"connect\"",
    "\"connection\"",
    "\"create\"",
    "\"current\"",
    "\"database\"",
    "\"delimited\"",
    "\"Default_isql_encoding\"",
    "\"describe\"",
    "\"directory\"",
    "\"disconnect\"",
    "\"do\"",
    "\".\"",
    "\"echo\"",
    "\"elseif\"",
    "\"encoding\"",
    "\"end\"",
    "\"endif\"",
    "\"engine\"",
    "\"=\"",
    "\"escape\"",
    "\"escapes\"",
    "\"exit\"",
    "\"for\"",
    "\"format\"",
    "\">\"",
    "\"from\"",
    "\"headings\"",
    "\"help\"",
    "\"hexadecimal\"",
    "\"identified\"",
    "\"if\"",
    "\"ignore\"",
    "\"index\"",
    "\"input\"",
    "\"input_format\"",
    "\"into\"",
    "\"isql_allow_read_client_file\"",
    "\"isql_allow_write_client_file\"",
    "\"isql_command_timing\"",
    "\"isql_escape_character\"",
    "\"isql_field_separator\"",
    "\"isql_log\"",
    "\"isql_messages\"",
    "\"isql_plan\"",
    "\"isql_maximum_displayed_rows\"",
    "\"isql_print_result_set\"",
    "\"isql_show_multiple_result_sets\"",
    "\"isql_quote\"",
    "\"java\"",
    "\"key\"",
    "\"(\"",
    "\"<\"",
    "\"logging\"",
    "\"loop\"",
    "\"mark\"",
    "\"name\"",
    "\"nulls\"",
    "\"no\"",
    "\"nostrip\"",
    "\"off\"",
    "\"on\"",
    "\"on_error\"",
    "\"only\"",
    "\"option\"",
    "\"|\"",
    "\"order\"",
    "\"output\"",
    "\"output_format\"",
    "\"output_length\"",
    "\"output_nulls\"",
    "\"parameters\"",
    "\"permanent\"",
    "\"procedure\"",
    "\"prompt\"",
    "\"quit\"",
    "\"quote\"",
    "\"read\"",
    "\"respect\"",
    "\")\"",
    "\"server\"",
    "\"session\"",
    "\"set\"",
    "\"setuser\"",
    "\"snapshot\"",
    "\"*\"",
    "\"start\"",
    "\"startline\"",
    "\"statistics\"",
    "\"stop\"",
    "\"system\"",
    "\"table\"",
    "\"temporary\"",
    "\"then\"",
    "\"to\"",
    "\"tran\"",
    "\"transaction\"",
    "\"truncate\"",
    "\"truncation_length\"",
    "\"unconditionally\"",
    "\"user\"",
    "\"using\"",
    "\"verbose\"",
    "\"wait\"",
    "\"widths\"",
    "\"with\"",
    "\"yes\"",
    "\">#\"",
    "\">>#\"",
    "\">&\"",
    "\">>&\"",
    "\",\"",
    "\"+\"",
    "\"-\"",
    "\"/\"",
    "\"{\"",
    "\"}\"",
    "\"!\"",
    "\"~\"",
    "\"^\"",
    "<T_NUMBER>",
    "<T_INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<OCTAL_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "<T_IDENTIFIER>",
    "<LETTER>",
    "<DIGIT>",
    "<IDENT_CHAR>",
    "<FIRST_CHAR>",
    "<UNQUOTED_IDENTIFIER>",
    "<QUOTED_IDENTIFIER>",
    "<BRACKETED_IDENTIFIER>",
    "<BACKQUOTED_IDENTIFIER>",
    "\"\\\"\"",
    "<token of kind 178>",
    "\"\\\"\\\"\"",
    "\"\\\"\"",
    "\"\\'\"",
    "<token of kind 182>",
    "\"\\'\\'\"",
    "\"\\'\"",
    "\"{{\"",
    "\"}}\"",
    "<token of kind 187>",
    "<PARAMETER>",
    "<PARAMETER_VALUE>",
    "<token of kind 190>",
    "<token of kind 191>",
    "<token of kind 192>",
    "<token of kind 193>",
    "<T_UNQUOTED_FILENAME>",
    "<token of kind 195>",
    "<T_QUOTED_FILENAME>",
    "<token of kind 197>",
    "<T_ONE_LINE>",
    "<T_END_OF_DATA>",
  };

}
