package com.welredex.textCompleter;

/**
 * Token literal values and constants.
 */
public interface TCParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int WHITESPACE = 1;
  /** RegularExpression Id. */
  int PERCENT_COMMENT_LINE = 6;
  /** RegularExpression Id. */
  int CPP_COMMENT_LINE = 7;
  /** RegularExpression Id. */
  int SQL_COMMENT_LINE = 8;
  /** RegularExpression Id. */
  int T_SEMICOLON = 9;
  /** RegularExpression Id. */
  int PUNCTUATION = 10;
  /** RegularExpression Id. */
  int T_OPEN_PARENTHESES = 11;
  /** RegularExpression Id. */
  int T_CLOSE_PARENTHESES = 12;
  /** RegularExpression Id. */
  int T_DOT = 13;
  /** RegularExpression Id. */
  int T_COMMA = 14;
  /** RegularExpression Id. */
  int T_THEN = 15;
  /** RegularExpression Id. */
  int T_BEGIN = 16;
  /** RegularExpression Id. */
  int T_END = 17;
  /** RegularExpression Id. */
  int T_SELECT = 18;
  /** RegularExpression Id. */
  int T_FROM = 19;
  /** RegularExpression Id. */
  int T_AS = 20;
  /** RegularExpression Id. */
  int T_WHERE = 21;
  /** RegularExpression Id. */
  int T_GROUPBY = 22;
  /** RegularExpression Id. */
  int T_HAVING = 23;
  /** RegularExpression Id. */
  int T_WINDOW = 24;
  /** RegularExpression Id. */
  int T_ORDERBY = 25;
  /** RegularExpression Id. */
  int T_INSERT = 26;
  /** RegularExpression Id. */
  int T_INTO = 27;
  /** RegularExpression Id. */
  int T_VALUES = 28;
  /** RegularExpression Id. */
  int T_UPDATE = 29;
  /** RegularExpression Id. */
  int T_FIRST = 30;
  /** RegularExpression Id. */
  int T_TOP = 31;
  /** RegularExpression Id. */
  int T_SET = 32;
  /** RegularExpression Id. */
  int T_DELETE = 33;
  /** RegularExpression Id. */
  int T_DESCRIBE = 34;
  /** RegularExpression Id. */
  int T_TABLE = 35;
  /** RegularExpression Id. */
  int T_PROCEDURE = 36;
  /** RegularExpression Id. */
  int T_INDEX_FOR_TABLE = 37;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT = 38;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_APPEND = 39;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_WITH_ERRORS = 40;
  /** RegularExpression Id. */
  int T_REDIRECT_OUTPUT_WITH_ERRORS_APPEND = 41;
  /** RegularExpression Id. */
  int T_NUMBER = 42;
  /** RegularExpression Id. */
  int T_INTEGER_LITERAL = 43;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 44;
  /** RegularExpression Id. */
  int HEX_LITERAL = 45;
  /** RegularExpression Id. */
  int OCTAL_LITERAL = 46;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 47;
  /** RegularExpression Id. */
  int EXPONENT = 48;
  /** RegularExpression Id. */
  int T_IDENTIFIER = 49;
  /** RegularExpression Id. */
  int LETTER = 50;
  /** RegularExpression Id. */
  int DIGIT = 51;
  /** RegularExpression Id. */
  int IDENT_CHAR = 52;
  /** RegularExpression Id. */
  int FIRST_CHAR = 53;
  /** RegularExpression Id. */
  int UNQUOTED_IDENTIFIER = 54;
  /** RegularExpression Id. */
  int QUOTED_IDENTIFIER = 55;
  /** RegularExpression Id. */
  int BRACKETED_IDENTIFIER = 56;
  /** RegularExpression Id. */
  int T_DOUBLE_QUOTED_STRING = 60;
  /** RegularExpression Id. */
  int T_SINGLE_QUOTED_STRING = 61;
  /** RegularExpression Id. */
  int T_INCOMPLETE_SINGLE_QUOTED_STRING = 62;
  /** RegularExpression Id. */
  int T_INCOMPLETE_QUOTED_STRING = 63;
  /** RegularExpression Id. */
  int T_INCOMPLETE_BRACKETED_IDENTIFIER = 64;

  /** Lexical state. */
  int DEFAULT = 0;
  /** Lexical state. */
  int S_IN_C_COMMENT = 1;
  /** Lexical state. */
  int S_IN_DOUBLE_QUOTED_STRING = 2;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "<WHITESPACE>",
    "\"/*\"",
    "\"/*\"",
    "\"*/\"",
    "<token of kind 5>",
    "<PERCENT_COMMENT_LINE>",
    "<CPP_COMMENT_LINE>",
    "<SQL_COMMENT_LINE>",
    "\";\"",
    "<PUNCTUATION>",
    "\"(\"",
    "\")\"",
    "\".\"",
    "\",\"",
    "\"then\"",
    "\"begin\"",
    "\"end\"",
    "\"select\"",
    "\"from\"",
    "\"as\"",
    "\"where\"",
    "\"group by\"",
    "\"having\"",
    "\"window\"",
    "\"order by\"",
    "\"insert\"",
    "\"into\"",
    "\"values\"",
    "\"update\"",
    "\"first\"",
    "\"top\"",
    "\"set\"",
    "\"delete\"",
    "\"describe\"",
    "\"table\"",
    "\"procedure\"",
    "\"index for table\"",
    "\">#\"",
    "\">>#\"",
    "\">&\"",
    "\">>&\"",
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
    "<token of kind 58>",
    "\"\\\"\\\"\"",
    "\"\\\"\"",
    "<T_SINGLE_QUOTED_STRING>",
    "<T_INCOMPLETE_SINGLE_QUOTED_STRING>",
    "<T_INCOMPLETE_QUOTED_STRING>",
    "<T_INCOMPLETE_BRACKETED_IDENTIFIER>",
  };

}
