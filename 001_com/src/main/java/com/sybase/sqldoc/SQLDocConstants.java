/*
 * Constants shared across the documentation tool: the tool name, the line separator, an
 * alphabetical list of built-in SQL function names, command-line option letters, XML element names
 * for the index and detail documents, configuration keys and values, XPath expressions built from
 * those element names, XSLT stylesheet names, comment tags, output file and image names,
 * syntax-highlight colours, and catalog queries. Classes that implement the interface use the
 * constants unqualified. Each catalog query takes one owner pattern bound to its LIKE parameter.
 * Each query also has a legacy variant that reads older catalog tables with the same four result
 * columns: name, definition with a trailing newline, remarks, and user name.
 */
package com.sybase.sqldoc;

import java.awt.Color;

/**
 * Interface containing all of the constants for use when generating the
 * documentation.
 */
public interface SQLDocConstants {

    /**
     * A compile-time constant, so javac copies this literal into every class that reads it; after
     * a change, those classes must be recompiled, not just this one.
     */
    public final static String SQLDOC_TOOL_NAME = "dbdoc";
    
    /**
     * Read from the system property when the interface is initialized, so it is platform
     * dependent, for example "\r\n" on Windows and "\n" on Unix. The queries below append a
     * literal '\n' to each definition instead of this value.
     */
    public final static String NEWLINE = System.getProperty("line.separator");            // end-of-line char(s)
    
    /** Built-in function names, kept in alphabetical order */
    public final static String[] SA10bifs = new String[] {
        "abs", "acos", "argn", "ascii", "asin", "atan", "atan2", "atn2", "avg",	// a
        "base64_decode", "base64_encode", "bit_and", "bit_length", "bit_or", 
        "bit_substr", "bit_xor", "byte_length", "byte_substr",				// b
        "cast", "ceiling", "char", "charindex", "char_length", 
        "coalesce", "compare", "compress", "connection_property", "conflict", 
        "convert", "corr", "cos", "cot", "count", "count_set_bits", 
        "covar_pop", "covar_samp", "csconvert", "cume_dist",				// c
        "datalength", "date", "dateadd", "datediff", "dateformat", "datename", 
        "datepart", "datetime", "day", "dayname", "days", 
        "db_extended_property", "db_id", "db_name", "db_property", "decompress", 
        "decrypt", "degrees", "dense_rank", "difference", "dow",			// d
        "encrypt", "errormsg", "estimate", "estimate_source", "event_condition", 
        "event_condition_name", "event_parameter", "exp", 
        "experience_estimate", "explanation", "exprtype",				// e
        "floor",									// f
        "get_bit", "get_identity", "getdate", "graphical_plan", "greater", 
        "grouping",									// g
        "hash", "hextoint", "hour", "hours", "html_decode", 
        "html_encode", "http_decode", "http_encode", "http_header", 
        "http_variable",								// h
        "identity", "ifnull", "index_enabled", "index_estimate", "insertstr", 
        "inttohex", "isdate", "isnull", "isnumeric",					// i
        "lcase", "left", "length", "lesser", "list", "locate", "log", "log10", 
        "lower", "ltrim",								// l
        "max", "min", "minute", "minutes", "mod", "month", "monthname", "months", 
												// m
        "newid", "next_connection", "next_database", "next_http_header", 
        "next_http_variable", "now", "nullif", "number",				// n
        "patindex", "percent_rank", "pi", "plan", "power", "property", 
        "property_description", "property_name", "property_number",			// p
        "quarter",									// q
        "radians", "rand", "rank", "regr_avgx", "regr_avgy", 
        "regr_count", "regr_intercept", "regr_r2", "regr_slope", "regr_sxx", 
        "regr_sxy", "regr_syy", "remainder", "repeat", "replace", 
        "replicate", "reverse", "rewrite", "right", "round", 
        "row_number", "rtrim",								// r
        "second", "seconds", "set_bit", "set_bits", "sign", "similar", "sin", 
        "sortkey", "soundex", "space", "sqldialect", "sqrt", 
        "stddev", "stddev_pop", "stddev_samp", "str", "string", "strtouuid", 
        "stuff", "substr", "substring", "sum",				// s
        "tan", "textptr", "today", "traceback", "traced_plan", 
        "transactsql", "trim", "truncnum", 				// t
        "ucase", "upper", "uuidtostr",					// u
        "var_pop", "var_samp", "varexists", "variance",			// v
        "watcomsql", "weeks",						// w
        "xmlagg", "xmlconcat", "xmlelement", "xmlforest", "xmlgen",			// x
        "year", "years", "ymd",						// y
    };

    
    
    
    //command line argument indicator
    public final static char CFG_DONT_PROCESS_COMMENTS = 'n';
    /**
     * Single-letter switches that take no value. Per the usage text, -s merges all object detail
     * into one file, -p sorts the index by object name and -y includes system-created procedures.
     */
    public final static char CFG_SINGLE_PAGE = 's';
    public final static char CFG_SORT_BY_NAME = 'p';
    public final static char CFG_INCLUDE_SYS_OBJ = 'y';
    
    /**
     * Unlike the char switches above, these options are strings and are followed by a value, for
     * example -o owner or -d directory.
     */
    public final static String CLO_CONN_STRING = "c";
    public final static String CLO_OWNER_ID = "o";
    public final static String CLO_DEST_DIR = "d";

    //xml elements for the index page
    public final static String TAG_SQLDOC = "SQLDOC";
    /**
     * Each container element here holds repeated children of its singular tag; XPATH_PROCEDURES
     * below shows the nesting as the SQLDOC root, then PROCEDURES, then PROCEDURE.
     */
    public final static String TAG_PROCEDURES = "PROCEDURES";
    public final static String TAG_PROCEDURE = "PROCEDURE";
    public final static String TAG_TRIGGERS = "TRIGGERS";
    public final static String TAG_TRIGGER = "TRIGGER";
    public final static String TAG_EVENTS = "EVENTS";
    public final static String TAG_EVENT = "EVENT";
    public final static String TAG_VIEWS = "VIEWS";
    public final static String TAG_VIEW = "VIEW";
    /**
     * NAME, SCHEMA and DEF are read through the relative XPaths XPATH_NAME_TEXT, XPATH_SCHEMA_TEXT
     * and XPATH_DEF_TEXT, so renaming them changes those paths as well.
     */
    public final static String TAG_NAME = "NAME";
    public final static String TAG_VALUE = "VALUE";
    public final static String TAG_DEF = "DEF";
    public final static String TAG_REFERENCES = "REFERENCES";
    /**
     * The constant name is TAG_REF but the element written is the singular "REFERENCE", the child
     * of REFERENCES.
     */
    public final static String TAG_REF = "REFERENCE";
    public final static String TAG_SCHEMA = "SCHEMA";
    public final static String TAG_FILENAME = "FILENAME";
    /**
     * XPATH_DBN reads this element as a direct child of the root: "/SQLDOC/DBN/text()". KEY_DBN in
     * the configuration section happens to use the same string.
     */
    public final static String TAG_DBN = "DBN";

    //xml elements for the details page
    public final static String TAG_CHANGES = "CHANGES";
    /**
     * Element names for each object's detail document, kept separate from the index elements above
     * though both are string literals of the same kind.
     */
    public final static String TAG_CODE = "CODE";
    public final static String TAG_TABLE = "TABLE";
    public final static String TAG_RAISERRORS = "RAISERRORS";
    public final static String TAG_DELETES = "DELETES";
    public final static String TAG_INSERTS = "INSERTS";
    public final static String TAG_UPDATES = "UPDATES";
    public final static String TAG_TAG = "TAG";
    public final static String TAG_TAGS = "TAGS";
    public final static String TAG_TEXT = "TEXT";
    public final static String TAG_COMMENT = "COMMENT";
    public final static String TAG_LOCALIZE = "LOCALIZE";
    public final static String TAG_HEADING = "HEADING";
    public final static String TAG_USAGES = "USAGES";
    public final static String TAG_SOURCE = "SOURCE";
    
    public final static String TAG_TRHEADING = "TRHEADING";
    public final static String TAG_TRREFS = "TRREFS";
    
    public final static String TAG_EVHEADING = "EVHEADING";
    public final static String TAG_VIHEADING = "VIHEADING";
    
    public final static String TAG_EVUSAGES = "EVUSAGES";
    public final static String TAG_EVREFS = "EVREFS";
    
    //xml elements for the CFG file
    public final static String VAL_Y = "Y";
    /**
     * Configuration values are stored as the strings "Y" and "N", not booleans, so a comparison
     * against them is a string comparison.
     */
    public final static String VAL_N = "N";
    public final static String KEY_OPTION = "option";
    public final static String KEY_DBN = "DBN";
    public final static String KEY_OWNER = "OWNER";
    public final static String KEY_OUTDIR = "OUTDIR";
    
    //xPath for use in generating HTML
    public final static String XPATH_DBN = "/SQLDOC/DBN/text()";
    /**
     * These paths have no leading slash, so they are evaluated against a context node. For
     * example, on a PROCEDURE element matched by XPATH_PROCEDURES, "NAME/text()" selects the text
     * of its NAME child.
     */
    public final static String XPATH_NAME_TEXT = TAG_NAME + "/text()";
    public final static String XPATH_SCHEMA_TEXT = TAG_SCHEMA + "/text()";
    public final static String XPATH_DEF_TEXT = TAG_DEF + "/text()";
    /**
     * Absolute paths built by concatenation, for example "/SQLDOC/" + "PROCEDURES" + "/" +
     * "PROCEDURE" gives "/SQLDOC/PROCEDURES/PROCEDURE". The root segment is a literal here and in
     * XPATH_DBN rather than TAG_SQLDOC, so changing TAG_SQLDOC would not change these paths.
     */
    public final static String XPATH_PROCEDURES = "/SQLDOC/" + TAG_PROCEDURES + "/" + TAG_PROCEDURE;
    public final static String XPATH_TRIGGERS = "/SQLDOC/" + TAG_TRIGGERS + "/" + TAG_TRIGGER;
    public final static String XPATH_EVENTS = "/SQLDOC/" + TAG_EVENTS + "/" + TAG_EVENT;
    public final static String XPATH_VIEWS = "/SQLDOC/" + TAG_VIEWS + "/" + TAG_VIEW;
    
    //xslt stylesheet names
    public final static String XSLT_PROC_LIST_SINGLE_SCHEMA = "procList_single_schema.xsl";
    /**
     * The four list stylesheets cover each pairing of single or mult with schema or name ordering,
     * and the details stylesheets come in single and mult forms. They are file names only, without
     * a directory.
     */
    public final static String XSLT_PROC_LIST_MULT_SCHEMA = "procList_mult_schema.xsl";
    public final static String XSLT_PROC_LIST_SINGLE_NAME = "procList_single_name.xsl";
    public final static String XSLT_PROC_LIST_MULT_NAME = "procList_mult_name.xsl";
    public final static String XSLT_DETAILS_SINGLE = "details_single.xsl";
    public final static String XSLT_DETAILS_MULT = "details_mult.xsl";
    
    //values for use in the XSLT stylesheets
    public final static String COMMENT_TAG_PARAM = "@param";
    public final static String COMMENT_TAG_AUTHOR = "@author";
    public final static String COMMENT_TAG_VERSION = "@version";
    public final static String COMMENT_TAG_SEE = "@see";
    public final static String COMMENT_TAG_RETURN = "@return";
    public final static String COMMENT_TAG_RESULTSET = "@resultset";
    public final static String COMMENT_TAG_EXCEPTION = "@exception";
    public final static String COMMENT_TAG_HTTPVAR = "@httpvar";
    
    //names used when generating files and links in HTML
    public final static String TARGET_DETAIL = "detail";
    /**
     * Plain file names without a directory; the output directory is supplied separately through
     * the -d option (CLO_DEST_DIR).
     */
    public final static String DETAIL_PAGE_NAME = "detail.html";
    public final static String PROC_LIST_PAGE_NAME = "procList.html";
    public final static String INDEX_PAGE_NAME = "index.html";
    /**
     * Image names used alongside the generated pages, for expanding and collapsing sections.
     */
    public final static String COLLAPSE_IMG_NAME = "collapse.png";
    public final static String EXPAND_IMG_NAME = "expand.png";
    
    public final static String EVENT_OWNER_NAME = "evtOwner";
    
    //colors for syntax highlighting
    public final static String COLOR_KEYWORD = Utilities.colorToHTML(Color.blue);
    /**
     * Unlike the string literals above, these are computed by calling Utilities.colorToHTML when
     * the interface is initialized, so they are not compile-time constants and are not copied into
     * other classes. Color.darker scales each RGB component by 0.7, so pure green (0,255,0)
     * becomes (0,178,0) before conversion.
     */
    public final static String COLOR_COMMENT = Utilities.colorToHTML(Color.green.darker());
    /**
     * Keywords, comments and strings each get a distinct colour (blue, dark green, red). Reading
     * only the compile-time constants of this interface does not trigger its initialization, but
     * the first read of NEWLINE or any of these colours does.
     */
    public final static String COLOR_STRING = Utilities.colorToHTML(Color.red);
    
    
    //queries to get information from the database

    /** Gets the version of the database */
    public static final String SQL_GET_VERSION = "SELECT PROPERTY( 'ProductVersion' )";
	
    /** Gets the current database name */
    public static final String SQL_GET_DBN = "SELECT DB_NAME()";

    /** Gets procedure information */
    public static final String SQL_GET_PROC_INFO =	
            "SELECT "
            + "p.proc_name, "
            + "p.proc_defn || '\n', "
            + "p.remarks, "
            + "u.user_name "
            + "FROM SYS.SYSPROCEDURE p, SYS.SYSUSER u WHERE "
            + "p.creator IN (SELECT user_id FROM SYS.SYSUSER WHERE user_name LIKE ?) AND p.creator=u.user_id";
	
    /** Gets procedure information for legacy databases */
    public static final String SQL_GET_PROC_INFO_LEGACY =	
            "SELECT "
            + "p.proc_name, "
            + "p.proc_defn || '\n', "
            + "p.remarks, "
            + "u.user_name "
            + "FROM SYS.SYSPROCEDURE p, SYS.SYSUSERPERM u WHERE "
            + "p.creator IN (SELECT user_id FROM SYS.SYSUSERPERM WHERE user_name LIKE ?) AND p.creator=u.user_id";

    /** Filters out dbo's system created objects */
    public static final String SQL_GET_PROC_INFO_FILTER =
            " AND "
            + "NOT ( p.proc_name IN (SELECT name FROM DBO.EXCLUDEOBJECT WHERE type='P') AND u.user_name='dbo' "
            + "OR u.user_name='SYS' )";

    /**
      * Gets trigger information, leaving out triggers that belong to
      * referential integrity constraints.
      */
    public static final String SQL_GET_TRIGGER_INFO =
            "SELECT " 
            + "G.trigger_name, "
            + "G.trigger_defn || '\n', "
            + "G.remarks, "
            + "U.user_name "
            + "FROM SYS.SYSTRIGGER G "
            + "JOIN SYS.SYSTAB T ON T.table_id = G.table_id "
            + "JOIN SYS.SYSUSER U ON U.user_id = T.creator "
            + "WHERE G.foreign_key_id IS NULL "
            + "AND U.user_name LIKE ?";
	
    /**
     * Gets trigger information for legacy databases.
     */
    public static final String SQL_GET_TRIGGER_INFO_LEGACY =
            "SELECT " 
            + "G.trigger_name, "
            + "G.trigger_defn || '\n', "
            + "G.remarks, "
            + "U.user_name "
            + "FROM SYS.SYSTRIGGER G "
            + "JOIN SYS.SYSTABLE T ON T.table_id = G.table_id "
            + "JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator "
            + "WHERE G.foreign_key_id IS NULL "
            + "AND U.user_name LIKE ?";

    /** Gets event information */
    public static final String SQL_GET_EVENT_INFO =	
            "SELECT " 
            + "E.event_name, "
            + "E.action || '\n', "
            + "E.remarks, "
            + "U.user_name "
            + "FROM SYS.SYSEVENT E "
            + "JOIN SYS.SYSUSER U ON U.user_id = E.creator "
            + "WHERE U.user_name LIKE ?";

    /** Gets event information for legacy databases */
    public static final String SQL_GET_EVENT_INFO_LEGACY =	
            "SELECT " 
            + "E.event_name, "
            + "E.action || '\n', "
            + "E.remarks, "
            + "U.user_name "
            + "FROM SYS.SYSEVENT E "
            + "JOIN SYS.SYSUSERPERMS U ON U.user_id = E.creator "
            + "WHERE U.user_name LIKE ?";

    /** Gets view information */
    public static final String SQL_GET_VIEW_INFO =
            "SELECT "
            + "T.table_name, "
            + "V.view_def || '\n', "
            + "R.remarks, "
            + "U.user_name "
            + "FROM SYS.SYSVIEW V "
            + "JOIN SYS.SYSTAB T ON V.view_object_id = T.object_id "
            + "JOIN SYS.SYSUSER U ON U.user_id = T.creator "
            + "LEFT OUTER JOIN SYS.SYSREMARK R ON R.object_id = T.object_id "
            + "WHERE U.user_name LIKE ?";
    
    /** Gets view information for legacy databases */ 
    public static final String SQL_GET_VIEW_INFO_LEGACY =
            "SELECT "
            + "T.table_name, "
            + "T.view_def || '\n', "
            + "T.remarks, "
            + "U.user_name "
            + "FROM SYS.SYSTABLE T JOIN SYS.SYSUSERPERMS U ON U.user_id = T.creator "
            + "WHERE T.table_type = 'VIEW'"
            + " AND U.user_name LIKE ?";
}
