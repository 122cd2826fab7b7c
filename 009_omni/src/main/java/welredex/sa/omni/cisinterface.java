/*
 * Declares the contract for running SQL on a connected data source through plain int statement
 * handles, together with the numeric codes its callers and implementers share. Work flows from
 * Connect to obtaining a handle from GetStatement, GetPreparedStatement, PrepareRPC or a catalog
 * query. That same int is then passed to the execute, parameter, column-description and fetch
 * methods, and finally to ReleaseStatement. No method declares a checked exception; outcomes come
 * back as boolean or int returns, and error details are read afterwards through the
 * exception-query methods. Capabilities travel as a byte array addressed by the CAP_ ids, while
 * type arguments are plain ints, with the J_ codes as the named set declared here.
 */
package welredex.sa.omni;

import java.sql.ResultSet;

/**
 * Interface methods are implicitly public and abstract, and fields implicitly public static final.
 * Every implementer must therefore supply all of the methods below, and it inherits all of the
 * constants, which it can use unqualified.
 */
public interface cisinterface
{
    /**
     * Status codes 0, 1 and 2, written as literals; zero is the no-error value, so a caller can
     * test for any failure by comparing against zero.
     */
    public static final int J_EXC_NOERROR = 0;
    public static final int J_EXC_SQL = 1;
    public static final int J_EXC_SYSTEM = 2;

    /**
     * Type codes start at 1 and each is defined as the one before plus one. That gives J_BIT 1,
     * J_INT 4, J_DATE 8, J_CHAR 17 and J_LONGBINARY 22. Because the values are chained rather than
     * literal, inserting or reordering an entry renumbers every code after it. That changes the
     * meaning of any such int already stored or exchanged with another component.
     */
    public static final int J_BIT = 1;
    public static final int J_TINYINT = J_BIT + 1;
    public static final int J_SMALLINT = J_TINYINT + 1;
    public static final int J_INT = J_SMALLINT + 1;
    public static final int J_BIGINT = J_INT + 1;
    public static final int J_DECIMAL = J_BIGINT + 1;
    public static final int J_NUMERIC = J_DECIMAL + 1;
    public static final int J_DATE = J_NUMERIC + 1;
    public static final int J_TIME = J_DATE + 1;
    public static final int J_DATETIME = J_TIME + 1;
    public static final int J_SMALLDATETIME = J_DATETIME + 1;
    public static final int J_TIMESTAMP = J_SMALLDATETIME + 1;
    public static final int J_MONEY = J_TIMESTAMP + 1;
    public static final int J_SMALLMONEY = J_MONEY + 1;
    public static final int J_FLOAT = J_SMALLMONEY + 1;
    public static final int J_REAL = J_FLOAT + 1;
    public static final int J_CHAR = J_REAL + 1;
    public static final int J_VARCHAR = J_CHAR + 1;
    public static final int J_LONGCHAR = J_VARCHAR + 1;
    public static final int J_BINARY = J_LONGCHAR + 1;
    public static final int J_VARBINARY = J_BINARY + 1;
    /**
     * Highest type code, 22; no J_ type uses 0, so zero never names a type in this set.
     */
    public static final int J_LONGBINARY = J_VARBINARY + 1;

    
    /**
     * Option selectors 1 to 4 are literal values, so adding one does not shift the others.
     * SetOption is the method here that takes an int option together with a String value.
     */
    public static final int CIS_OPTION_DATEORDER = 1;
    public static final int CIS_OPTION_QUOTEDIDENTIFIER = 2;
    public static final int CIS_OPTION_ANSINULL = 3;
    public static final int CIS_OPTION_AUTOTIMESTAMP = 4;
    
         
            
    /**
     * 64 bytes hold 512 bits, which covers every CAP_ id declared below; the highest is CAP_BI_LAG
     * at 296. Ids beyond 511 would not fit one bit per id at this size.
     */
    public static final int NUM_CAP_BYTES	= 64;	// Total number of bytes needed to store the capabilities
    /**
     * Zero is taken by this status value rather than by any capability, so capability ids start at
     * 1.
     */
    public static final int CAP_OK                      = 0;

    /**
     * Unlike the chained J_ codes, capability ids are literal numbers, so each keeps its value
     * when entries around it change. Feature ids run from 1 to 98, and CAP_END_OF_FEATURES at 99
     * closes that range.
     */
    public static final int CAP_ALTER_TAB_WITH_ADD      = 1;    
    public static final int CAP_ALTER_TAB_WITH_DROP     = 2;
    public static final int CAP_OWNER_SUPPORTED         = 3;
    public static final int CAP_PKEY_REQUIRES_INDEX     = 4;
    public static final int CAP_CRT_TABLE_CONSTRAINTS   = 5;
    public static final int CAP_TRUNCATE_TABLE          = 6;
    public static final int CAP_CREATE_INDEX            = 7;
    public static final int CAP_CREATE_UNIQUE_INDEX     = 8;
    public static final int CAP_SYSCAPABILITY_INITIALIZED = 9;
    public static final int CAP_SUBQUERY                = 10;
    public static final int CAP_SUBQUERY_GROUPBY        = 11;
    public static final int CAP_SUBQUERY_IN_COMPARISON  = 12;
    public static final int CAP_SUBQUERY_IN_EXIST       = 13;
    public static final int CAP_SUBQUERY_IN_IN          = 14;
    public static final int CAP_SUBQUERY_CORRELATED     = 15;
    public static final int CAP_SUBQUERY_SELLIST        = 16;
    public static final int CAP_SUBQUERY_UPDATE         = 17;
    /**
     * Reserved slots keep their numbers occupied so the ids on either side stay fixed. The other
     * CAP_RESERVED_ and CAP_AVAILABLE_FOR_EBF_ entries do the same.
     */
    public static final int CAP_RESERVED_18    		= 18;
    public static final int CAP_RESERVED_19		= 19;
    public static final int CAP_ORDERBY                 = 20;
    public static final int CAP_ORDERBY_EXPRESSIONS     = 21;
    public static final int CAP_ORDERBY_UNRELATED       = 22;
    public static final int CAP_ORDERBY_UPDATE          = 23;
    public static final int CAP_RESERVED_24		= 24;
    public static final int CAP_JOINS                   = 25;
    public static final int CAP_JOINS_OUTER             = 26;
    public static final int CAP_JOINS_FULL_OUTER        = 27;
    public static final int CAP_JOINS_MULTIPLE_OUTER    = 28;
    public static final int CAP_JOINS_OUTER_LOGOPS      = 29;
    public static final int CAP_JOINS_MIXED             = 30;
    public static final int CAP_JOINS_ANSI_SYNTAX       = 31;
    public static final int CAP_JOINS_TSQL_SYNTAX       = 32;
    public static final int CAP_JOINS_OUTER_ODBC_SYNTAX = 33;
    public static final int CAP_JOINS_UNRESTRICTED_ON   = 34;
    public static final int CAP_RESERVED_35 		= 35;
    public static final int CAP_RESERVED_36 		= 36;
    public static final int CAP_RESERVED_37 		= 37;
    public static final int CAP_RESERVED_38	        = 38;
    public static final int CAP_RESERVED_39        	= 39;
    public static final int CAP_GROUPBY 		= 40;
    public static final int CAP_GROUPBY_ALL 		= 41;
    public static final int CAP_RESERVED_42		= 42;
    public static final int CAP_RESERVED_43		= 43;
    public static final int CAP_RESERVED_44		= 44;
    public static final int CAP_AGGREGATES 		= 45;
    public static final int CAP_AGGREGATE_COLNAME 	= 46;
    public static final int CAP_RESERVED_47		= 47;
    public static final int CAP_RESERVED_48		= 48;
    public static final int CAP_RESERVED_49		= 49;
    public static final int CAP_AND 			= 50;
    public static final int CAP_OR 			= 51;
    public static final int CAP_LIKE 			= 52;
    public static final int CAP_LIKE_TSQL 		= 53;
    public static final int CAP_DISTINCT 		= 54;
    public static final int CAP_IN 			= 55;
    public static final int CAP_CASE_EXPRESSION 	= 56;
    public static final int CAP_FORUPDATELIST_REQ 	= 57;
    public static final int CAP_EXPRESSION_MINIMUM 	= 58;
    public static final int CAP_EXPRESSION_ANSI 	= 59;
    public static final int CAP_EXPRESSION_TSQL		= 60;
    public static final int CAP_TSQL_DELUPD		= 61;
    public static final int CAP_INSERT_SELECT 		= 62;
    public static final int CAP_INSERT_SELECT_ORDERBY 	= 63;
    public static final int CAP_HOLDLOCK		= 64;
    public static final int CAP_CASE_SENSITIVE		= 65;
    public static final int CAP_INSERT 			= 66;
    public static final int CAP_UPDATE 			= 67;
    public static final int CAP_DELETE 			= 68;
    public static final int CAP_AGGREGATES_LIST         = 69;
    public static final int CAP_ASE_FUNCTIONS           = 70;
    public static final int CAP_DB2_FUNCTIONS           = 71;
    public static final int CAP_TEXTDATA                = 72;
    public static final int CAP_POSITIONED_ROWID        = 73;
    public static final int CAP_POSITIONED_UPDATE       = 74;
    public static final int CAP_UPDATE_TABLELIST        = 75;
    public static final int CAP_UNION                   = 76;
    public static final int CAP_UNIONALL                = 77;
    public static final int CAP_HAVING                  = 78;
    public static final int CAP_HAVING_NO_GROUPBY       = 79;
    public static final int CAP_CURRENT_CONSTANTS       = 80;
    public static final int CAP_IDENTITY_ASE            = 81;
    public static final int CAP_IDENTITY_ASA            = 82;
    public static final int CAP_DEFAULT                 = 83;
    public static final int CAP_ODBC_FUNCTION_ESCAPE    = 84;
    public static final int CAP_CORRELATION_NAMES       = 85;
    public static final int CAP_DERIVED_TABLE           = 86;  
    public static final int CAP_CORRELATION_IN_UPDATE   = 87;
    public static final int CAP_CAN_QUOTE_DBNAME        = 88;  // Indicates that the remote access layer
                                                           // supports 3 part names with database namee.
                                                           // E.g. db..owner.tab_name
    public static final int CAP_AVAILABLE_FOR_EBF_89    = 89;
    public static final int CAP_AVAILABLE_FOR_EBF_90    = 90;
    public static final int CAP_AVAILABLE_FOR_EBF_91    = 91;
    public static final int CAP_CONCATENATE_ANSI        = 92;  // 'ABC' + 'DEF' = 'ABCDEF'
    public static final int CAP_CONCATENATE_TSQL        = 93;  // 'ABC' + 'DEF' = 'ABCDEF'. But if 'ABC' and 'DEF' are
                                                           // variables of a particular type, the result type is
                                                           // chosen according to TSQL rules.
    public static final int CAP_EXCEPT                 = 94;
    public static final int CAP_EXCEPTALL              = 95;
    public static final int CAP_INTERSECT              = 96;
    public static final int CAP_INTERSECTALL           = 97;
    public static final int CAP_FORXML                 = 98;  // remote source supports FOR XML
    
    /**
     * Every feature id declared above is below this value of 99.
     */
    public static final int CAP_END_OF_FEATURES         = 99;
    
    /**
     * Placeholders 100 through 126, 27 in all, fill the gap between the feature range and
     * CAP_START_OF_FUNCS, so function ids begin at a fixed point.
     */
    public static final int CAP_UNUSED_100              = 100;
    public static final int CAP_UNUSED_101              = 101;
    public static final int CAP_UNUSED_102              = 102;
    public static final int CAP_UNUSED_103              = 103;
    public static final int CAP_UNUSED_104              = 104;
    public static final int CAP_UNUSED_105              = 105;
    public static final int CAP_UNUSED_106              = 106;
    public static final int CAP_UNUSED_107              = 107;
    public static final int CAP_UNUSED_108              = 108;
    public static final int CAP_UNUSED_109              = 109;
    public static final int CAP_UNUSED_110              = 110;
    public static final int CAP_UNUSED_111              = 111;
    public static final int CAP_UNUSED_112              = 112;
    public static final int CAP_UNUSED_113              = 113;
    public static final int CAP_UNUSED_114              = 114;
    public static final int CAP_UNUSED_115              = 115;
    public static final int CAP_UNUSED_116              = 116;
    public static final int CAP_UNUSED_117              = 117;
    public static final int CAP_UNUSED_118              = 118;
    public static final int CAP_UNUSED_119              = 119;
    public static final int CAP_UNUSED_120              = 120;
    public static final int CAP_UNUSED_121              = 121;
    public static final int CAP_UNUSED_122              = 122;
    public static final int CAP_UNUSED_123              = 123;
    public static final int CAP_UNUSED_124              = 124;
    public static final int CAP_UNUSED_125              = 125;
    public static final int CAP_UNUSED_126              = 126;

    /**
     * Boundary marker at 127. Every id declared after it is greater, running without gaps from
     * CAP_BI_TODAY at 128 to CAP_BI_LAG at 296.
     */
    public static final int CAP_START_OF_FUNCS          = 127;
    public static final int CAP_BI_TODAY                = 128;
    public static final int CAP_BI_SUBSTR               = 129;
    public static final int CAP_BI_SUBSTRING            = 130;
    public static final int CAP_BI_IFNULL               = 131;
    public static final int CAP_BI_ARGN                 = 132;
    public static final int CAP_BI_DAYS                 = 133;
    public static final int CAP_BI_SECOND               = 134;
    public static final int CAP_BI_MINUTE               = 135;
    public static final int CAP_BI_HOUR                 = 136;
    public static final int CAP_BI_DAY                  = 137;
    public static final int CAP_BI_MONTH                = 138;
    public static final int CAP_BI_HOURS                = 139;
    public static final int CAP_BI_MINUTES              = 140;
    public static final int CAP_BI_SECONDS              = 141;
    public static final int CAP_BI_NUMBER               = 142;
    public static final int CAP_BI_IDENTITY             = 143;
    public static final int CAP_BI_NOW                  = 144;
    public static final int CAP_BI_REMAINDER            = 145;
    public static final int CAP_BI_MOD                  = 146;
    public static final int CAP_BI_WEEKS                = 147;
    public static final int CAP_BI_DATETIME             = 148;
    public static final int CAP_BI_DATE                 = 149;
    public static final int CAP_BI_EXPLANATION          = 150;
    public static final int CAP_BI_PLAN                 = 151;
    public static final int CAP_BI_ULPLAN               = 152;
    public static final int CAP_BI_TRACEBACK            = 153;    //RETURNTRACEBACK()
    public static final int CAP_BI_ATN2                 = 154;
    public static final int CAP_BI_CHAR                 = 155;
    public static final int CAP_BI_ESTIMATE             = 156;
    public static final int CAP_BI_ESTIMATE_SOURCE      = 157;
    public static final int CAP_BI_INDEX_ESTIMATE       = 158;
    public static final int CAP_BI_EXPERIENCE_ESTIMATE  = 159;
    public static final int CAP_BI_TSEQUAL              = 160;
    public static final int CAP_BI_DAYNAME              = 161;
    public static final int CAP_BI_MONTHNAME            = 162;
    public static final int CAP_BI_QUARTER              = 163;
    public static final int CAP_BI_TRUNCATE             = 164;     // not the same as truncate table
    public static final int CAP_BI_DATALENGTH           = 165;     // returns the internal length of an expression
    public static final int CAP_BI_DB_ID                = 166;
    public static final int CAP_BI_DB_NAME              = 167;
    public static final int CAP_BI_PROPERTY_NAME        = 168;
    public static final int CAP_BI_PROPERTY_DESCRIPTION = 169;
    public static final int CAP_BI_PROPERTY_NUMBER      = 170;
    public static final int CAP_BI_NEXT_CONNECTION      = 171;
    public static final int CAP_BI_NEXT_DATABASE        = 172;
    public static final int CAP_BI_PROPERTY             = 173;
    public static final int CAP_BI_CONNECTION_PROPERTY  = 174;
    public static final int CAP_BI_DB_PROPERTY          = 175;
    public static final int CAP_BI_TEXTPTR              = 176;
    public static final int CAP_BI_ROWID                = 177;
    public static final int CAP_BI_USER_ID              = 178;
    public static final int CAP_BI_USER_NAME            = 179;
    public static final int CAP_BI_SUSER_ID             = 180;
    public static final int CAP_BI_SUSER_NAME           = 181;
    public static final int CAP_BI_COT					= 182;
    public static final int CAP_BI_DEGREES				= 183;
    public static final int CAP_BI_EXP					= 184;
    public static final int CAP_BI_FLOOR				= 185;
    public static final int CAP_BI_LOG					= 186;
    public static final int CAP_BI_LOG10				= 187;
    public static final int CAP_BI_PI					= 188;
    public static final int CAP_BI_POWER				= 189;
    public static final int CAP_BI_RADIANS				= 190;
    public static final int CAP_BI_RAND					= 191;
    public static final int CAP_BI_ROUND				= 192;
    public static final int CAP_BI_SIGN					= 193;
    public static final int CAP_BI_SIN					= 194;
    public static final int CAP_BI_SQRT					= 195;
    public static final int CAP_BI_TAN					= 196;
    public static final int CAP_BI_DATEPART				= 197;
    public static final int CAP_BI_DATEDIFF				= 198;
    public static final int CAP_BI_DATENAME				= 199;
    public static final int CAP_BI_DATEADD				= 200;
    public static final int CAP_BI_HEXTOINT				= 201;
    public static final int CAP_BI_INTTOHEX				= 202;
    public static final int CAP_BI_CONVERT				= 203;
    public static final int CAP_BI_GETDATE				= 204;
    public static final int CAP_BI_PATTERN                              = 205;
    public static final int CAP_BI_BYTE_LENGTH         = 206;
    public static final int CAP_BI_BYTE_SUBSTR         = 207;
    public static final int CAP_BI_INSERTSTR           = 208;
    
    public static final int CAP_BI_LCASE               = 209;
    
    public static final int CAP_BI_UCASE               = 210;
    public static final int CAP_BI_LEFT                = 211;
    public static final int CAP_BI_LENGTH              = 212;
    public static final int CAP_BI_LOCATE              = 213;
    public static final int CAP_BI_REPEAT              = 214;
    public static final int CAP_BI_SIMILAR             = 215;
    
    public static final int CAP_BI_TRIM                = 216;
    
    //string functions from ODBC /ASE
    public static final int CAP_BI_ASCII               = 217;
    public static final int CAP_BI_ASCIICHAR           = 218;
    public static final int CAP_BI_CHARINDEX           = 219;
    public static final int CAP_BI_CHARLEN             = 220;
    public static final int CAP_BI_DIFFERENCE          = 221;
    public static final int CAP_BI_LOWER               = 222;
    public static final int CAP_BI_LTRIM               = 223;
    public static final int CAP_BI_PATINDEX            = 224;
    public static final int CAP_BI_REPLICATE           = 225;
    public static final int CAP_BI_REVERSE             = 226;
    public static final int CAP_BI_RIGHT               = 227;
    public static final int CAP_BI_RTRIM               = 228;
    public static final int CAP_BI_SOUNDEX             = 229;
    public static final int CAP_BI_SPACE               = 230;
    public static final int CAP_BI_STR                 = 231;
    public static final int CAP_BI_STUFF               = 232;
    public static final int CAP_BI_UPPER               = 233;
    
    //numeric functions from ODBC /ASE
    public static final int CAP_BI_ABS                 = 234;
    public static final int CAP_BI_ACOS                = 235;
    public static final int CAP_BI_ASIN                = 236;
    public static final int CAP_BI_ATAN                = 237;
    public static final int CAP_BI_ATAN2               = 238;
    public static final int CAP_BI_CEILING             = 239;
    public static final int CAP_BI_COS                 = 240;


    public static final int CAP_BI_ISNULL              = 241;
    public static final int CAP_BI_COALESCE            = 242;
    public static final int CAP_BI_STRING              = 243;
    public static final int CAP_BI_YMD                 = 244;
    public static final int CAP_BI_TODATE              = 245;
    public static final int CAP_BI_MONTHS              = 246;
    
    

    public static final int CAP_BI_YEAR                 = 247;
   
   
    public static final int CAP_BI_YEARS                 = 248;
 

       
    //DB2 and ASE specific
    public static final int CAP_BI_DATEFORMAT           = 249; //ASE
    public static final int CAP_BI_DOW                  = 250; //DB2
    
    public static final int CAP_BI_NULLIF               = 251;
    public static final int CAP_BI_CHAR_LENGTH          = 252;
    public static final int CAP_BI_REPLACE              = 253;

    /**
     * Numbered 254, inside the function range, although its name has no BI_ prefix; a check on the
     * numeric range alone treats it like the function ids around it.
     */
    public static final int CAP_CONTAINS                = 254;

    public static final int CAP_BI_TRUNCNUM               = 255;
    //==================== Analytical functions =========================//
    public static final int CAP_BI_RANK                   = 256;			// RANK FUNCTION
    public static final int CAP_BI_DENSE_RANK             = 257;			// DENSE_RANK FUNCTION
    public static final int CAP_BI_PERCENT_RANK           = 258;		// PERCENT_RANK FUNCTION
    public static final int CAP_BI_SORTKEY                = 259;			// SORT_KEY FUNCTION
    public static final int CAP_BI_CUME_DISC              = 260;			// CUME_DISC FUNCTION
    public static final int CAP_BI_PERCENTILE_CONT        = 261;		// PERCENTILE_CONT FUNCTION
    public static final int CAP_BI_PERCENTILE_DISC        = 262;		// PERCENTILE_DISC FUNCTION 
    public static final int CAP_BI_NTILE                  = 263;         //NTILE

    public static final int CAP_BI_BYTE_LENGTH64= 264;       //datalength
    public static final int CAP_BI_BYTE_SUBSTR64 = 265;      //rsubstr(ose) or substr(ansi)

    public static final int CAP_BI_BFILE                   = 266;   //bfile
    public static final int CAP_BI_BIT_LENGTH              = 267;   //bit_length
    public static final int CAP_BI_OCTET_LENGTH            = 268;   //octet_length
    public static final int CAP_BI_CHAR_LENGTH64 = 269;      //rstridx (ose) or INSTR (ansi)
    public static final int CAP_BI_SUBSTRING64   = 270;	// substring(ose)

    public static final int CAP_BI_ISDATE        = 271; // ASE

    public static final int CAP_BI_GROUP_MEMBER  = 272;  // ASE 

    /**
     * Like CAP_CONTAINS, a name without the BI_ prefix that is numbered inside the function range,
     * at 273.
     */
    public static final int CAP_SUPPORTS_WINDOW = 273;
    public static final int CAP_BI_HEXTOBIGINT   = 274;
    public static final int CAP_BI_BIGINTTOHEX  = 275;
    
    public static final int CAP_BI_AES_ENCRYPT  = 276;
    public static final int CAP_BI_AES_DECRYPT  = 277;

    public static final int CAP_BI_LEN          = 278; // ASE
    public static final int CAP_BI_STR_REPLACE  = 279;

    public static final int CAP_BI_WIDTH_BUCKET  = 280; // ANSI
    public static final int CAP_BI_LN       = 281; // ANSI 
    public static final int CAP_BI_CEIL         = 282; // ANSI 
    public static final int CAP_BI_SQUARE       = 283;

    public static final int CAP_BI_NEWID        = 284;
    public static final int CAP_BI_UUIDTOSTR    = 285;
    public static final int CAP_BI_STRTOUUID    = 286;

    public static final int CAP_BI_HTML_PLAN     = 287;

    public static final int CAP_BI_DATEFLOOR     = 288;
    public static final int CAP_BI_DATECEILING   = 289;
    public static final int CAP_BI_DATEROUND     = 290;

    public static final int CAP_BI_MEDIAN        = 291;
    public static final int CAP_BI_WEIGHTED_AVG  = 292;
    public static final int CAP_BI_EXP_WEIGHTED_AVG = 293;

    public static final int CAP_BI_ROW_NUMBER       = 294;

    public static final int CAP_BI_LEAD             = 295;
    /**
     * Last id declared. One appended after it would take 297, still within the 512 bits that
     * NUM_CAP_BYTES provides.
     */
    public static final int CAP_BI_LAG              = 296; 
	
    /**
     * Takes a data source name, an option string and credentials. Both the extra int argument and
     * the int return are plain ints whose meaning this interface leaves to the implementer.
     */
    int Connect(String dsn, String opts, String username, String password, int result);    
    void Disconnect();
    /**
     * Takes a user name and returns a statement handle as an int. That int is the hstmt later
     * passed to ExecuteStatement, GetResultSet, the column descriptors and Fetch, and finally to
     * ReleaseStatement.
     */
    int GetStatement(String username);
    /**
     * Runs SQL text on a handle the caller already holds and reports only a boolean. It returns no
     * handle, so the caller must obtain one first, for example from GetStatement.
     */
    boolean ExecuteStatement(int hstmt,String sql);
    // client must also call ReleaseStatement to free the statement.
    void ReleaseStatement(int statementId);
    /**
     * Unlike ExecuteStatement, takes no handle and returns an int, so the caller neither supplies
     * nor releases a statement for it.
     */
    int ExecuteDDL(String sql);

    /**
     * ExecuteDynamic and GetResultSet both act on an existing handle and answer with an int.
     * GetNextResultSet acts on the same handle but answers with a boolean.
     */
    int ExecuteDynamic(int hstmt);
    int GetResultSet(int hstmt);
  
    // these return a resultSet, 
    // they allocate a new hstmt but do not set it in the cis. It is assumed that the calling jdbc code will already have a hstmt
    int GetProcedures(String catalog, String schemaPattern,	String procNamePattern);
    // return  number of entries in a row
    int GetProcedureCols(String catalog, String schemaPattern,String procNamePattern);
    // return string of procedure Colmn types given the column and procedure id
    String GetProcedureColType(int hstmt, int colmId);
    // resultsets must be released. 
    int GetTables(String catalog, String schemaPattern,	String tableNamePattern);
    /**
     * Like GetTables, returns an int for a result that must be released. GetColumns through
     * GetIndexes all take the same catalog, schema pattern and table pattern arguments.
     */
    int GetColumns(String catalog, String schemaPattern, String tableNamePattern);
    int GetPrimaryKeys(String catalog, String schemaPattern, String tablePattern);
    int GetImportedKeys(String catalog, String schemaPattern, String tablePattern);
    int GetExportedKeys(String catalog, String schemaPattern, String tablePattern);
    int GetIndexes(String catalog, String schemaPattern, String tablePattern);
    /**
     * Unlike its catalog neighbours, returns a String rather than an int result. It takes exact
     * schema, table and index names instead of patterns.
     */
    String GenDropIndex(String catalog, String schemaName, String tableName, String indexName);
    
    
    boolean GetNextResultSet(int hstmt);
    /**
     * Takes the hstmt produced by GetPreparedStatement or PrepareRPC. The parameter setters and
     * RegisterOutParam below address that same handle by index before it runs.
     */
    int ExecutePreparedStatement(int hstmt);
    /**
     * Takes a call name as well as SQL text. It returns the int handle used by the parameter
     * setters and ExecutePreparedStatement.
     */
    int GetPreparedStatement(String callName, String sql);

    // This one is special in that a prepared stmt and a separate rpc
    // executeprepared statement is called for the RPC with the same hstmt 
    int PrepareRPC( String rpcName);
    /**
     * String, int, double and float values each have their own setter keyed by handle and index,
     * so a caller picks the setter that matches the value's Java type.
     */
    void SetStringParam( int hstmt, int index, String value);
    void SendString( int hstmt, int index);
    void SendBytes( int hstmt, int index);
    /**
     * Takes a byte count and an array in addition to handle and index, while SendString and
     * SendBytes take only handle and index.
     */
    void BuildByteArray( int hstmt, int index, int length, byte[] data);
    void SetIntegerParam( int hstmt, int index, int value);
    void SetDoubleParam( int hstmt, int index, double value);
    /**
     * Takes a type int in place of a value, since a null by itself carries no type to bind.
     */
    void SetNullParam( int hstmt, int index, int type );
    void SetFloatParam(int hstmt, int index, float value);
    /**
     * Gives an index a type without a value. Its result is read through GetIntegerParam,
     * GetFloatParam or GetStringParam using the same handle and index.
     */
    void RegisterOutParam(int hstmt, int index, int type);

    
    /**
     * Output getters are split by type into int, double and String. GetFloatParam returns a
     * double, so it matches SetDoubleParam in width rather than SetFloatParam.
     */
    int GetIntegerParam(int hstmt, int index);
    double GetFloatParam(int hstmt, int index);
    String GetStringParam(int hstmt, int index);
    /**
     * Takes only an index and no hstmt, unlike the output getters around it.
     */
    boolean IsNullParam(int index);
    
    //this is GetProcedureCols but using the hstmt returned from ExecuteStatement.
    
    int GetColumnCount(int hstmt);
    /**
     * Each column descriptor takes a statement handle and a column index. GetColumnCount gives how
     * many columns that handle reports.
     */
    boolean ColumnAllowsNull(int hstmt, int index);
    String ColumnName(int hstmt, int index);
    int ColumnType(int hstmt, int index);
    int ColumnLength(int hstmt, int index);
    int ColumnScale(int hstm, int index);
    int ColumnPrecision(int hstmt, int index);
    boolean ColumnIsAutoIncrement(int hstmt, int index);
    

    /**
     * Returns a boolean for the given handle and also takes an array of ResultSet. FindResultSet
     * is the other method here that relates a handle to a ResultSet.
     */
    boolean Fetch(int hstmt, ResultSet[] reverse );
    /**
     * Column readers are split by Java type into bytes, String, int and double. GetFloatData
     * returns a double, like GetFloatParam.
     */
    byte [] GetByteData( int hstmt, int index);
    String GetStringData( int hstmt, int index);
    int GetIntegerData( int hstmt, int index );
    double GetFloatData( int hstmt, int index);
    /**
     * Like IsNullParam, takes only a column index with no hstmt, unlike the typed readers it sits
     * beside.
     */
    boolean IsNull( int index );
    
    /**
     * All three long-data readers take a block size. The last argument is named as a total size
     * here and in OldGetLongCharData, but as a desired character count in GetLongCharData, so a
     * caller switching between them must supply the matching quantity.
     */
    byte [] GetLongByteData( int hstmt, int index, int blocksize, int totalSize);
    String OldGetLongCharData( int hstmt, int index, int blocksize, int totalSize);
    String GetLongCharData( int hstmt, int index, int blocksize, int desiredChars);

    /**
     * Reports on the connection state set up by Connect and ended by Disconnect.
     */
    boolean IsConnected();
    /**
     * Takes the type as an int plus length, precision and scale, and returns the name as a String.
     * isGTT is passed as an int, not a boolean.
     */
    String RemoteTypeName(int jtype, int length, int precision, int scale, int isGTT);
    /**
     * Failure details are read back through this call and the three below rather than through
     * declared exceptions. ExceptionOccurred gives an int, followed by a numeric code, a state
     * String and a message String.
     */
    int ExceptionOccurred();
    int SQLExceptionCode();
    String SQLExceptionState();
    String SQLExceptionString();

    /**
     * Each transaction call returns a boolean, so false is the only failure signal in the
     * signature; the exception queries above supply the details.
     */
    boolean BeginTransaction();
    boolean CommitTransaction();
    boolean PrepareTransaction();
    boolean RollbackTransaction();
    boolean SetAutoCommit(boolean b);
    
    /**
     * Takes the isolation level as a plain int; this interface declares no named constants for the
     * levels.
     */
    boolean SetIsolationLevel(int level);
    /**
     * Takes an int selector with a String value, so numeric or flag settings are passed as text.
     */
    boolean SetOption(int option, String value);
    
    /**
     * Each formatter returns a String. FormatBinaryString takes raw bytes, while the char, date,
     * datetime and time forms take Strings.
     */
    String FormatBinaryString(byte[] binName);
    String FormatCharString(String string);
    String FormatDateString(String dateStr);
    String FormatDateTimeString(String dateTimeStr);
    String FormatTimeString(String timeStr);
    
    /**
     * Returns the capability bytes. setBit and clearBit return nothing, so any change they make
     * lands in the array passed to them or in the implementer's own state.
     */
    byte[] GetCapabilities();
    void setBit(byte[] cap, int capID);
    void clearBit(byte[] cap, int capID);
    
    /**
     * Returns a java.sql ResultSet for an int handle, tying the handles used throughout to that
     * standard type.
     */
    ResultSet FindResultSet( int hstmt );
}
