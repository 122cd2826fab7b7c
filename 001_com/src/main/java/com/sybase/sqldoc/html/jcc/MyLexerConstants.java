/*
 * Defines the numeric kind of every token the SQL lexer can return, the three lexical state
 * numbers, and a table of display strings for those kinds. Kind values run without gaps from 0 to
 * 289, and each one is also the index of its entry in tokenImage. Code that compares a token's
 * kind or prints it depends on that shared numbering. Any kind that is added, removed or
 * renumbered needs a matching entry at the same index in tokenImage, or every later index points
 * to the wrong string.
 */
package com.sybase.sqldoc.html.jcc;

/**
 * Classes implement this interface so they can use the kind names, such as SEMICOLON, without
 * qualifying them.
 */
public interface MyLexerConstants {
  /**
   * EOF is kind 0, the end of input. The lexical state DEFAULT is also 0, but it belongs to a
   * separate numbering, so the two are never compared.
   */
  int EOF = 0;
  /**
   * Kinds 1 to 4 cover whitespace and comments. Their tokenImage entries are pattern names in
   * angle brackets, such as "<WS>", not literal text.
   */
  int WS = 1;
  int COMMENT_LINE_1 = 2;
  int COMMENT_LINE = 3;
  int COMMENT_BLOCK = 4;
  /**
   * Keyword kinds start here and run from 5 to 238. Each keyword's image is its lowercase spelling
   * wrapped in double quotes, so ADD is 5 and tokenImage[5] holds "add" with the quotes included.
   */
  int ADD = 5;
  int AFTER = 6;
  int ALL = 7;
  int ALTER = 8;
  int AND = 9;
  int ANY = 10;
  int AS = 11;
  int ASC = 12;
  int BACKUP = 13;
  int BEFORE = 14;
  int BEGIN = 15;
  int BETWEEN = 16;
  int BIGINT = 17;
  int BINARY = 18;
  int BIT = 19;
  int BOTTOM = 20;
  int BREAK = 21;
  int BY = 22;
  int CALL = 23;
  int CAPABILITY = 24;
  int CASCADE = 25;
  int CASE = 26;
  int CAST = 27;
  int CHAR = 28;
  int CHAR_CONVERT = 29;
  int CHARACTER = 30;
  int CHECK = 31;
  int CHECKPOINT = 32;
  int CLOSE = 33;
  int COMMENT = 34;
  int COMMIT = 35;
  int CONNECT = 36;
  int CONSTRAINT = 37;
  int CONTAINS = 38;
  int CONTINUE = 39;
  int CONVERT = 40;
  int CREATE = 41;
  int CROSS = 42;
  int CUBE = 43;
  int CURRENT = 44;
  /**
   * DETERMINISTIC sits between DEC and DECIMAL, so the keyword numbers are not strictly
   * alphabetical. Find a kind by its name, not by assuming sorted order.
   */
  int CURSOR = 45;
  int DATE = 46;
  int DBSPACE = 47;
  int DEALLOCATE = 48;
  int DEC = 49;
  int DETERMINISTIC = 50;
  int DECIMAL = 51;
  int DECLARE = 52;
  /**
   * This keyword is named DEFAULT_WORD because DEFAULT is already taken by the lexical state
   * constant below. Its image is still "default".
   */
  int DEFAULT_WORD = 53;
  int DELETE = 54;
  int DELETING = 55;
  int DESC = 56;
  int DISTINCT = 57;
  int DO = 58;
  int DOUBLE = 59;
  int DROP = 60;
  int DYNAMIC = 61;
  int EACH = 62;
  int ELSE = 63;
  int ELSEIF = 64;
  int ENCRYPTED = 65;
  int END = 66;
  int ENDIF = 67;
  int ESCAPE = 68;
  int EVENT = 69;
  int EXCEPTION = 70;
  int EXEC = 71;
  int EXECUTE = 72;
  int EXISTING = 73;
  int EXISTS = 74;
  int EXTERNLOGIN = 75;
  int FETCH = 76;
  int FIRST = 77;
  int FLOAT = 78;
  int FOR = 79;
  int FOREIGN = 80;
  int FORWARD = 81;
  int FROM = 82;
  int FULL = 83;
  int FUNCTION = 84;
  int GOTO = 85;
  int GRANT = 86;
  int GROUP = 87;
  int HAVING = 88;
  int HOLDLOCK = 89;
  int IDENTIFIED = 90;
  int IF = 91;
  int IMMEDIATE = 92;
  int IN = 93;
  int INDEX = 94;
  int INNER = 95;
  int INOUT = 96;
  int INSENSITIVE = 97;
  int INSERT = 98;
  int INSERTING = 99;
  int INSTALL = 100;
  int INSTEAD = 101;
  int INT = 102;
  int INTEGER = 103;
  int INTEGRATED = 104;
  int INTO = 105;
  int IQ = 106;
  int IS = 107;
  int ISOLATION = 108;
  int JOIN = 109;
  int KEY = 110;
  int LEFT = 111;
  int LIKE = 112;
  int LOCK = 113;
  int LOGIN = 114;
  int LONG = 115;
  int LOOP = 116;
  int MATCH = 117;
  int MATERIALIZED = 118;
  int MEMBERSHIP = 119;
  int MESSAGE = 120;
  int MODE = 121;
  int MODIFY = 122;
  int NAME = 123;
  int NATURAL = 124;
  int NEW = 125;
  int NO = 126;
  int NOHOLDLOCK = 127;
  int NOT = 128;
  int NOTIFY = 129;
  int NULL = 130;
  int NUMERIC = 131;
  int OF = 132;
  int OFF = 133;
  int OLD = 134;
  int ON = 135;
  int OPEN = 136;
  int OPTION = 137;
  int OPTIONS = 138;
  int OR = 139;
  int ORDER = 140;
  int OTHERS = 141;
  int OUT = 142;
  int OUTER = 143;
  int OVER = 144;
  int PASSTHROUGH = 145;
  int PRECISION = 146;
  int PREPARE = 147;
  int PRIMARY = 148;
  int PRINT = 149;
  int PRIVILEGES = 150;
  int PROC = 151;
  int PROCEDURE = 152;
  int PUBLICATION = 153;
  int RAISERROR = 154;
  int READTEXT = 155;
  int REAL = 156;
  int REFERENCE = 157;
  int REFERENCES = 158;
  int REFERENCING = 159;
  int RELEASE = 160;
  int REMOTE = 161;
  int REMOVE = 162;
  int RENAME = 163;
  int REORGANIZE = 164;
  /**
   * RESOLVE follows RETURNS and RESULT follows it, which is another break in alphabetical order.
   * Inserting a keyword between them would shift the index of every later entry in tokenImage.
   */
  int RESOURCE = 165;
  int RESTORE = 166;
  int RESTRICT = 167;
  int RETURN = 168;
  int RETURNS = 169;
  int RESOLVE = 170;
  int RESULT = 171;
  int REVOKE = 172;
  int RIGHT = 173;
  int ROLLBACK = 174;
  int ROLLUP = 175;
  int ROW = 176;
  int SAVE = 177;
  int SAVEPOINT = 178;
  int SCHEDULE = 179;
  int SCROLL = 180;
  int SELECT = 181;
  int SENSITIVE = 182;
  int SERVICE = 183;
  int SESSION = 184;
  int SET = 185;
  int SETUSER = 186;
  int SHARE = 187;
  int SMALLINT = 188;
  int SOME = 189;
  int SQLSTATE = 190;
  int START = 191;
  int STATEMENT = 192;
  int STOP = 193;
  int SUBTRANS = 194;
  int SUBTRANSACTION = 195;
  int SYNCHRONIZE = 196;
  /**
   * SYNTAX_ERROR is an ordinary keyword kind whose image is "syntax_error". It does not mark a
   * failed scan.
   */
  int SYNTAX_ERROR = 197;
  int TABLE = 198;
  int TEMPORARY = 199;
  int THEN = 200;
  int TIME = 201;
  int TIMESTAMP = 202;
  int TINYINT = 203;
  int TO = 204;
  int TOP = 205;
  int TRAN = 206;
  int TRIGGER = 207;
  int TRUNCATE = 208;
  int TSEQUAL = 209;
  int TYPE = 210;
  int UNION = 211;
  int UNIQUE = 212;
  int UNKNOWN = 213;
  int UNSIGNED = 214;
  int UPDATE = 215;
  int UPDATING = 216;
  int USER = 217;
  int USING = 218;
  int VALIDATE = 219;
  int VALUES = 220;
  int VARBINARY = 221;
  int VARCHAR = 222;
  int VARIABLE = 223;
  int VARYING = 224;
  int VIEW = 225;
  int WAIT = 226;
  int WAITFOR = 227;
  int WHEN = 228;
  int WHERE = 229;
  int WHILE = 230;
  int WITH = 231;
  int XMLELEMENT = 232;
  int XMLAGG = 233;
  int XMLGEN = 234;
  int XMLFOREST = 235;
  int XMLCONCAT = 236;
  int WORK = 237;
  int WRITETEXT = 238;
  /**
   * Kinds 239 to 246 keep the mixed or upper case of their spelling in tokenImage, unlike the
   * lowercase keywords above. For example, SQLCODE is 241 and its image is "SQLCode".
   */
  int NO_DATA_FOUND = 239;
  int TABLE_STATUS = 240;
  int SQLCODE = 241;
  int SET_ROW_NOT_FOUND = 242;
  int FILE_NAME_OF_ERROR_AREA = 243;
  int KEY_IN_ERROR = 244;
  int ERROR_DETAIL_DESCRIPTION = 245;
  int SETUPFATALERROR = 246;
  /**
   * OPENDESCRIPTION (247) has a carriage return and line feed pair as its image, and
   * CLOSEDESCRIPTION (248) has a tilde. DESCRIPTION (249) is a named pattern, shown in angle
   * brackets.
   */
  int OPENDESCRIPTION = 247;
  int CLOSEDESCRIPTION = 248;
  int DESCRIPTION = 249;
  /**
   * Kinds 250 to 263 are literal and identifier patterns. Each one shows its pattern name in angle
   * brackets in tokenImage, not fixed text.
   */
  int INTEGER_LITERAL = 250;
  int FLOATING_POINT_LITERAL = 251;
  int EXPONENT = 252;
  int STRING_LITERAL = 253;
  int OBJECT_NAME = 254;
  int ID = 255;
  /**
   * LETTER, DIGIT, IDENT_CHAR and FIRST_CHAR still take kind numbers and tokenImage slots (256 to
   * 259), so removing any of them would shift every later kind.
   */
  int LETTER = 256;
  int DIGIT = 257;
  int IDENT_CHAR = 258;
  int FIRST_CHAR = 259;
  int UNQUOTED_IDENTIFIER = 260;
  int QUOTED_IDENTIFIER = 261;
  int BRACKETED_IDENTIFIER = 262;
  /**
   * BAD_CHARS (263) is the last pattern kind. The operators and punctuation begin right after it.
   */
  int BAD_CHARS = 263;
  /**
   * Kinds 264 to 289 are operators and punctuation, and each image is the exact symbol text in
   * quotes. For example, ASSIGN is 264 with ":=", and CONCAT is 265 with "||".
   */
  int ASSIGN = 264;
  int CONCAT = 265;
  int COMMA = 266;
  int COLON = 267;
  int SEMICOLON = 268;
  int DOT = 269;
  /**
   * ROWTYPE (270) matches the text "%ROWTYPE" in upper case, and its image keeps the percent sign.
   */
  int ROWTYPE = 270;
  /**
   * TILDE (271) has the same image text, "~", as CLOSEDESCRIPTION (248). Only the kind number
   * tells the two apart, so a lookup by image text cannot separate them.
   */
  int TILDE = 271;
  int LESS = 272;
  int LESSEQUAL = 273;
  int GREATER = 274;
  int GREATEREQUAL = 275;
  int EQUAL = 276;
  /**
   * NOTEQUAL ("!=", 277) and NOTEQUAL2 ("<>", 278) are two spellings of not-equal. Because they
   * are separate kinds, code that tests for inequality must check both.
   */
  int NOTEQUAL = 277;
  int NOTEQUAL2 = 278;
  /**
   * JOINPLUS (279) is the three-character text "(+)". It is a separate kind from OPENPAREN (280),
   * so it is not read as an open parenthesis followed by more tokens.
   */
  int JOINPLUS = 279;
  int OPENPAREN = 280;
  int CLOSEPAREN = 281;
  int ASTERISK = 282;
  int SLASH = 283;
  /**
   * The images for BACKSLASH, SINGLE_QUOTE and DOUBLE_QUOTE (284 to 286) hold escaped forms, so
   * the backslash or quote shows as an escape sequence inside the surrounding double quotes.
   */
  int BACKSLASH = 284;
  int SINGLE_QUOTE = 285;
  int DOUBLE_QUOTE = 286;
  int PLUS = 287;
  int MINUS = 288;
  /**
   * QUESTIONMARK, 289, is the highest kind. tokenImage therefore holds 290 entries, indexed 0 to
   * 289.
   */
  int QUESTIONMARK = 289;

// lexical states
  int DEFAULT = 0;
  /**
   * Lexical state numbers are 0 (DEFAULT), 1 and 2. They are separate from token kinds, so state 1
   * has no link to WS, which is kind 1.
   */
  int DESCRIPTION_START_STATE = 1;
  int DESCRIPTION_STATE = 2;


  /**
   * Indexed by token kind: tokenImage[kind] gives the display text for that kind. Fixed tokens
   * appear quoted, such as tokenImage[268], which is ";" with the quotes, while patterns appear in
   * angle brackets. Entries must stay in kind order, because nothing here maps names to positions
   * except that order.
   */
  String[] tokenImage = {
    "<EOF>",
    "<WS>",
    "<COMMENT_LINE_1>",
    "<COMMENT_LINE>",
    "<COMMENT_BLOCK>",
    "\"add\"",
    "\"after\"",
    "\"all\"",
    "\"alter\"",
    "\"and\"",
    "\"any\"",
    "\"as\"",
    "\"asc\"",
    "\"backup\"",
    "\"before\"",
    "\"begin\"",
    "\"between\"",
    "\"bigint\"",
    "\"binary\"",
    "\"bit\"",
    "\"bottom\"",
    "\"break\"",
    "\"by\"",
    "\"call\"",
    "\"capability\"",
    "\"cascade\"",
    "\"case\"",
    "\"cast\"",
    "\"char\"",
    "\"char_convert\"",
    "\"character\"",
    "\"check\"",
    "\"checkpoint\"",
    "\"close\"",
    "\"comment\"",
    "\"commit\"",
    "\"connect\"",
    "\"constraint\"",
    "\"contains\"",
    "\"continue\"",
    "\"convert\"",
    "\"create\"",
    "\"cross\"",
    "\"cube\"",
    "\"current\"",
    "\"cursor\"",
    "\"date\"",
    "\"dbspace\"",
    "\"deallocate\"",
    "\"dec\"",
    "\"deterministic\"",
    "\"decimal\"",
    "\"declare\"",
    "\"default\"",
    "\"delete\"",
    "\"deleting\"",
    "\"desc\"",
    "\"distinct\"",
    "\"do\"",
    "\"double\"",
    "\"drop\"",
    "\"dynamic\"",
    "\"each\"",
    "\"else\"",
    "\"elseif\"",
    "\"encrypted\"",
    "\"end\"",
    "\"endif\"",
    "\"escape\"",
    "\"event\"",
    "\"exception\"",
    "\"exec\"",
    "\"execute\"",
    "\"existing\"",
    "\"exists\"",
    "\"externlogin\"",
    "\"fetch\"",
    "\"first\"",
    "\"float\"",
    "\"for\"",
    "\"foreign\"",
    "\"forward\"",
    "\"from\"",
    "\"full\"",
    "\"function\"",
    "\"goto\"",
    "\"grant\"",
    "\"group\"",
    "\"having\"",
    "\"holdlock\"",
    "\"identified\"",
    "\"if\"",
    "\"immediate\"",
    "\"in\"",
    "\"index\"",
    "\"inner\"",
    "\"inout\"",
    "\"insensitive\"",
    "\"insert\"",
    "\"inserting\"",
    "\"install\"",
    "\"instead\"",
    "\"int\"",
    "\"integer\"",
    "\"integrated\"",
    "\"into\"",
    "\"iq\"",
    "\"is\"",
    "\"isolation\"",
    "\"join\"",
    "\"key\"",
    "\"left\"",
    "\"like\"",
    "\"lock\"",
    "\"login\"",
    "\"long\"",
    "\"loop\"",
    "\"match\"",
    "\"materialized\"",
    "\"membership\"",
    "\"message\"",
    "\"mode\"",
    "\"modify\"",
    "\"name\"",
    "\"natural\"",
    "\"new\"",
    "\"no\"",
    "\"noholdlock\"",
    "\"not\"",
    "\"notify\"",
    "\"null\"",
    "\"numeric\"",
    "\"of\"",
    "\"off\"",
    "\"old\"",
    "\"on\"",
    "\"open\"",
    "\"option\"",
    "\"options\"",
    "\"or\"",
    "\"order\"",
    "\"others\"",
    "\"out\"",
    "\"outer\"",
    "\"over\"",
    "\"passthrough\"",
    "\"precision\"",
    "\"prepare\"",
    "\"primary\"",
    "\"print\"",
    "\"privileges\"",
    "\"proc\"",
    "\"procedure\"",
    "\"publication\"",
    "\"raiserror\"",
    "\"readtext\"",
    "\"real\"",
    "\"reference\"",
    "\"references\"",
    "\"referencing\"",
    "\"release\"",
    "\"remote\"",
    "\"remove\"",
    "\"rename\"",
    "\"reorganize\"",
    "\"resource\"",
    "\"restore\"",
    "\"restrict\"",
    "\"return\"",
    "\"returns\"",
    "\"resolve\"",
    "\"result\"",
    "\"revoke\"",
    "\"right\"",
    "\"rollback\"",
    "\"rollup\"",
    "\"row\"",
    "\"save\"",
    "\"savepoint\"",
    "\"schedule\"",
    "\"scroll\"",
    "\"select\"",
    "\"sensitive\"",
    "\"service\"",
    "\"session\"",
    "\"set\"",
    "\"setuser\"",
    "\"share\"",
    "\"smallint\"",
    "\"some\"",
    "\"sqlstate\"",
    "\"start\"",
    "\"statement\"",
    "\"stop\"",
    "\"subtrans\"",
    "\"subtransaction\"",
    "\"synchronize\"",
    "\"syntax_error\"",
    "\"table\"",
    "\"temporary\"",
    "\"then\"",
    "\"time\"",
    "\"timestamp\"",
    "\"tinyint\"",
    "\"to\"",
    "\"top\"",
    "\"tran\"",
    "\"trigger\"",
    "\"truncate\"",
    "\"tsequal\"",
    "\"type\"",
    "\"union\"",
    "\"unique\"",
    "\"unknown\"",
    "\"unsigned\"",
    "\"update\"",
    "\"updating\"",
    "\"user\"",
    "\"using\"",
    "\"validate\"",
    "\"values\"",
    "\"varbinary\"",
    "\"varchar\"",
    "\"variable\"",
    "\"varying\"",
    "\"view\"",
    "\"wait\"",
    "\"waitfor\"",
    "\"when\"",
    "\"where\"",
    "\"while\"",
    "\"with\"",
    "\"xmlelement\"",
    "\"xmlagg\"",
    "\"xmlgen\"",
    "\"xmlforest\"",
    "\"xmlconcat\"",
    "\"work\"",
    "\"writetext\"",
    "\"NO_DATA_FOUND\"",
    "\"TABLE_STATUS\"",
    "\"SQLCode\"",
    "\"Set_Row_Not_Found\"",
    "\"FILE_NAME_OF_ERROR_AREA\"",
    "\"KEY_IN_ERROR\"",
    "\"ERROR_DETAIL_DESCRIPTION\"",
    "\"SetupFatalError\"",
    "\"\\r\\n\"",
    "\"~\"",
    "<DESCRIPTION>",
    "<INTEGER_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "<STRING_LITERAL>",
    "<OBJECT_NAME>",
    "<ID>",
    "<LETTER>",
    "<DIGIT>",
    "<IDENT_CHAR>",
    "<FIRST_CHAR>",
    "<UNQUOTED_IDENTIFIER>",
    "<QUOTED_IDENTIFIER>",
    "<BRACKETED_IDENTIFIER>",
    "<BAD_CHARS>",
    "\":=\"",
    "\"||\"",
    "\",\"",
    "\":\"",
    "\";\"",
    "\".\"",
    "\"%ROWTYPE\"",
    "\"~\"",
    "\"<\"",
    "\"<=\"",
    "\">\"",
    "\">=\"",
    "\"=\"",
    "\"!=\"",
    "\"<>\"",
    "\"(+)\"",
    "\"(\"",
    "\")\"",
    "\"*\"",
    "\"/\"",
    "\"\\\\\"",
    "\"\\'\"",
    "\"\\\"\"",
    "\"+\"",
    "\"-\"",
    "\"?\"",
  };

}
