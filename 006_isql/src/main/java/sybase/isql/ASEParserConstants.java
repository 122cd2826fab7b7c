package sybase.isql;

/**
 * Token literal values and constants.
 */
public interface ASEParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int PERCENT_COMMENT_LINE = 9;
  /** RegularExpression Id. */
  int CPP_COMMENT_LINE = 10;
  /** RegularExpression Id. */
  int SQL_COMMENT_LINE = 11;
  /** RegularExpression Id. */
  int T_COMMAND_DELIMITER = 12;
  /** RegularExpression Id. */
  int T_SEMICOLON = 13;
  /** RegularExpression Id. */
  int T_ALL = 14;
  /** RegularExpression Id. */
  int T_AMPERSAND = 15;
  /** RegularExpression Id. */
  int T_APPEND = 16;
  /** RegularExpression Id. */
  int T_AS = 17;
  /** RegularExpression Id. */
  int T_ASE = 18;
  /** RegularExpression Id. */
  int T_ASIS = 19;
  /** RegularExpression Id. */
  int T_AT = 20;
  /** RegularExpression Id. */
  int T_ATATSIGN = 21;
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
  int T_COMMIT_ON_EXIT = 38;
  /** RegularExpression Id. */
  int T_CONFIGURE = 39;
  /** RegularExpression Id. */
  int T_CONNECT = 40;
  /** RegularExpression Id. */
  int T_CONNECTION = 41;
  /** RegularExpression Id. */
  int T_CREATE = 42;
  /** RegularExpression Id. */
  int T_DATABASE = 43;
  /** RegularExpression Id. */
  int T_DEFAULT = 44;
  /** RegularExpression Id. */
  int T_DEFAULT_LOCATION = 45;
  /** RegularExpression Id. */
  int T_DELIMITED = 46;
  /** RegularExpression Id. */
  int T_DEFAULT_ISQL_ENCODING = 47;
  /** RegularExpression Id. */
  int T_DESCRIBE = 48;
  /** RegularExpression Id. */
  int T_DISCONNECT = 49;
  /** RegularExpression Id. */
  int T_DO = 50;
  /** RegularExpression Id. */
  int T_DOT = 51;
  /** RegularExpression Id. */
  int T_DROP = 52;
  /** RegularExpression Id. */
  int T_ECHO = 53;
  /** RegularExpression Id. */
  int T_ENCODING = 54;
  /** RegularExpression Id. */
  int T_END = 55;
  /** RegularExpression Id. */
  int T_EQUALS = 56;
  /** RegularExpression Id. */
  int T_ESCAPE = 57;
  /** RegularExpression Id. */
  int T_ESCAPES = 58;
  /** RegularExpression Id. */
  int T_EXIT = 59;
  /** RegularExpression Id. */
  int T_FOR = 60;
  /** RegularExpression Id. */
  int T_FORMAT = 61;
  /** RegularExpression Id. */
  int T_GREATER_THAN = 62;
  /** RegularExpression Id. */
  int T_FROM = 63;
  /** RegularExpression Id. */
  int T_HEADINGS = 64;
  /** RegularExpression Id. */
  int T_HELP = 65;
  /** RegularExpression Id. */
  int T_HEXADECIMAL = 66;
  /** RegularExpression Id. */
  int T_IDENTIFIED = 67;
  /** RegularExpression Id. */
  int T_IF = 68;
  /** RegularExpression Id. */
  int T_INDEX = 69;
  /** RegularExpression Id. */
  int T_INPUT = 70;
  /** RegularExpression Id. */
  int T_INPUT_FORMAT = 71;
  /** RegularExpression Id. */
  int T_INTO = 72;
  /** RegularExpression Id. */
  int T_ISQL = 73;
  /** RegularExpression Id. */
  int T_ISQL_COMMAND_TIMING = 74;
  /** RegularExpression Id. */
  int T_ISQL_ESCAPE_CHARACTER = 75;
  /** RegularExpression Id. */
  int T_ISQL_FIELD_SEPARATOR = 76;
  /** RegularExpression Id. */
  int T_ISQL_LOG = 77;
  /** RegularExpression Id. */
  int T_ISQL_MAXIMUM_DISPLAYED_ROWS = 78;
  /** RegularExpression Id. */
  int T_ISQL_MESSAGES = 79;
  /** RegularExpression Id. */
  int T_ISQL_PLAN = 80;
  /** RegularExpression Id. */
  int T_ISQL_PRINT_RESULT_SET_TO_CONSOLE = 81;
  /** RegularExpression Id. */
  int T_ISQL_SHOW_MULTIPLE_RESULT_SETS = 82;
  /** RegularExpression Id. */
  int T_ISQL_QUOTE = 83;
  /** RegularExpression Id. */
  int T_JAVA = 84;
  /** RegularExpression Id. */
  int T_KEY = 85;
  /** RegularExpression Id. */
  int T_LEFT_PARENTHESIS = 86;
  /** RegularExpression Id. */
  int T_LESS_THAN = 87;
  /** RegularExpression Id. */
  int T_LOAD = 88;
  /** RegularExpression Id. */
  int T_LOG = 89;
  /** RegularExpression Id. */
  int T_LOGGING = 90;
  /** RegularExpression Id. */
  int T_LOOP = 91;
  /** RegularExpression Id. */
  int T_MARK = 92;
  /** RegularExpression Id. */
  int T_NAME = 93;
  /** RegularExpression Id. */
  int T_NULLS = 94;
  /** RegularExpression Id. */
  int T_NO = 95;
  /** RegularExpression Id. */
  int T_NOSTRIP = 96;
  /** RegularExpression Id. */
  int T_OFF = 97;
  /** RegularExpression Id. */
  int T_ON = 98;
  /** RegularExpression Id. */
  int T_ON_ERROR = 99;
  /** RegularExpression Id. */
  int T_ONLY = 100;
  /** RegularExpression Id. */
  int T_OPTION = 101;
  /** RegularExpression Id. */
  int T_OR_BAR = 102;
  /** RegularExpression Id. */
  int T_ORDER = 103;
  /** RegularExpression Id. */
  int T_OUTPUT = 104;
  /** RegularExpression Id. */
  int T_OUTPUT_FORMAT = 105;
  /** RegularExpression Id. */
  int T_OUTPUT_LENGTH = 106;
  /** RegularExpression Id. */
  int T_OUTPUT_NULLS = 107;
  /** RegularExpression Id. */
  int T_OVERRIDE = 108;
  /** RegularExpression Id. */
  int T_PARAMETERS = 109;
  /** RegularExpression Id. */
  int T_PERMANENT = 110;
  /** RegularExpression Id. */
  int T_PROCEDURE = 111;
  /** RegularExpression Id. */
  int T_PROMPT = 112;
  /** RegularExpression Id. */
  int T_PROXY_UPDATE = 113;
  /** RegularExpression Id. */
  int T_QUIT = 114;
  /** RegularExpression Id. */
  int T_QUOTE = 115;
  /** RegularExpression Id. */
  int T_READ = 116;
  /** RegularExpression Id. */
  int T_RIGHT_PARENTHESIS = 117;
  /** RegularExpression Id. */
  int T_SET = 118;
  /** RegularExpression Id. */
  int T_STAR = 119;
  /** RegularExpression Id. */
  int T_START = 120;
  /** RegularExpression Id. */
  int T_STARTLINE = 121;
  /** RegularExpression Id. */
  int T_STATISTICS = 122;
  /** RegularExpression Id. */
  int T_STOP = 123;
  /** RegularExpression Id. */
  int T_SYSTEM = 124;
  /** RegularExpression Id. */
  int T_TABLE = 125;
  /** RegularExpression Id. */
  int T_TEMPORARY = 126;
  /** RegularExpression Id. */
  int T_THEN = 127;
  /** RegularExpression Id. */
  int T_TO = 128;
  /** RegularExpression Id. */
  int T_TRUNCATE = 129;
  /** RegularExpression Id. */
  int T_TRUNCATION_LENGTH = 130;
  /** RegularExpression Id. */
  int T_UNCONDITIONALLY = 131;
  /** RegularExpression Id. */
  int T_USE = 132;
  /** RegularExpression Id. */
  int T_USER = 133;
  /** RegularExpression Id. */
  int T_USING = 134;
  /** RegularExpression Id. */
  int T_VERBOSE = 135;
  /** RegularExpression Id. */
  int T_WIDTHS = 136;
  /** RegularExpression Id. */
  int T_WITH = 137;
  /** RegularExpression Id. */
  int T_YES = 138;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT = 139;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_APPEND = 140;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_WITH_ERRORS = 141;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND = 142;
  /** RegularExpression Id. */
  int T_END_IF = 143;
  /** RegularExpression Id. */
  int T_END_FOR = 144;
  /** RegularExpression Id. */
  int T_END_LOOP = 145;
  /** RegularExpression Id. */
  int T_END_CASE = 146;
  /** RegularExpression Id. */
  int T_BEGIN_TRANSACTION = 147;
  /** RegularExpression Id. */
  int T_NUMBER = 157;
  /** RegularExpression Id. */
  int T_INTEGER_LITERAL = 158;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 159;
  /** RegularExpression Id. */
  int HEX_LITERAL = 160;
  /** RegularExpression Id. */
  int OCTAL_LITERAL = 161;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 162;
  /** RegularExpression Id. */
  int EXPONENT = 163;
  /** RegularExpression Id. */
  int T_IDENTIFIER = 164;
  /** RegularExpression Id. */
  int LETTER = 165;
  /** RegularExpression Id. */
  int DIGIT = 166;
  /** RegularExpression Id. */
  int IDENT_CHAR = 167;
  /** RegularExpression Id. */
  int FIRST_CHAR = 168;
  /** RegularExpression Id. */
  int UNQUOTED_IDENTIFIER = 169;
  /** RegularExpression Id. */
  int QUOTED_IDENTIFIER = 170;
  /** RegularExpression Id. */
  int BRACKETED_IDENTIFIER = 171;
  /** RegularExpression Id. */
  int T_DOUBLE_QUOTED_STRING = 175;
  /** RegularExpression Id. */
  int T_SINGLE_QUOTED_STRING = 180;
  /** RegularExpression Id. */
  int ODBC_ESCAPE_SEQUENCE = 182;
  /** RegularExpression Id. */
  int PARAMETER = 184;
  /** RegularExpression Id. */
  int PARAMETER_VALUE = 185;
  /** RegularExpression Id. */
  int T_UNQUOTED_FILENAME = 190;
  /** RegularExpression Id. */
  int T_QUOTED_FILENAME = 192;
  /** RegularExpression Id. */
  int T_ONE_LINE = 194;
  /** RegularExpression Id. */
  int T_END_OF_DATA = 195;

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
    "<T_COMMAND_DELIMITER>",
    "\";\"",
    "\"all\"",
    "\"&\"",
    "\"append\"",
    "\"as\"",
    "\"ase\"",
    "\"asis\"",
    "\"at\"",
    "\"@@\"",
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
    "\"commit_on_exit\"",
    "\"configure\"",
    "\"connect\"",
    "\"connection\"",
    "\"create\"",
    "\"database\"",
    "\"default\"",
    "\"default_location\"",
    "\"delimited\"",
    "\"Default_isql_encoding\"",
    "\"describe\"",
    "\"disconnect\"",
    "\"do\"",
    "\".\"",
    "\"drop\"",
    "\"echo\"",
    "\"encoding\"",
    "\"end\"",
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
    "\"index\"",
    "\"input\"",
    "\"input_format\"",
    "\"into\"",
    "\"isql\"",
    "\"isql_command_timing\"",
    "\"isql_escape_character\"",
    "\"isql_field_separator\"",
    "\"isql_log\"",
    "\"isql_maximum_displayed_rows\"",
    "\"isql_messages\"",
    "\"isql_plan\"",
    "\"isql_print_result_set\"",
    "\"isql_show_multiple_result_sets\"",
    "\"isql_quote\"",
    "\"java\"",
    "\"key\"",
    "\"(\"",
    "\"<\"",
    "\"load\"",
    "\"log\"",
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
    "\"override\"",
    "\"parameters\"",
    "\"permanent\"",
    "\"procedure\"",
    "\"prompt\"",
    "\"proxy_update\"",
    "\"quit\"",
    "\"quote\"",
    "\"read\"",
    "\")\"",
    "\"set\"",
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
    "\"truncate\"",
    "\"truncation_length\"",
    "\"unconditionally\"",
    "\"use\"",
    "\"user\"",
    "\"using\"",
    "\"verbose\"",
    "\"widths\"",
    "\"with\"",
    "\"yes\"",
    "\">#\"",
    "\">>#\"",
    "\">&\"",
    "\">>&\"",
    "<T_END_IF>",
    "<T_END_FOR>",
    "<T_END_LOOP>",
    "<T_END_CASE>",
    "<T_BEGIN_TRANSACTION>",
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
    "\"\\\"\"",
    "<token of kind 173>",
    "\"\\\"\\\"\"",
    "\"\\\"\"",
    "\"\\'\"",
    "<token of kind 177>",
    "<token of kind 178>",
    "\"\\'\\'\"",
    "\"\\'\"",
    "\"{{\"",
    "\"}}\"",
    "<token of kind 183>",
    "<PARAMETER>",
    "<PARAMETER_VALUE>",
    "<token of kind 186>",
    "<token of kind 187>",
    "<token of kind 188>",
    "<token of kind 189>",
    "<T_UNQUOTED_FILENAME>",
    "<token of kind 191>",
    "<T_QUOTED_FILENAME>",
    "<token of kind 193>",
    "<T_ONE_LINE>",
    "<T_END_OF_DATA>",
  };

}
