/*
 * Supplies localized user-interface text for the error-reporting dialogs through the standard
 * ListResourceBundle mechanism. The "_ja" suffix makes ResourceBundle.getBundle pick this class
 * when the requested locale's language is Japanese. Each key is a package-visible String constant
 * whose text equals its own name, and getContents hands the key-value table to the base class,
 * which builds its lookup from it when first queried. Values are written as Unicode escapes, and
 * some hold HTML markup and MessageFormat-style {n} slots that callers must fill before display.
 */
package com.welredex.errorreporting;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep the base name plus "_ja" suffix, because ResourceBundle
 * locates and instantiates it reflectively from that name through its implicit public no-argument
 * constructor.
 */
public class ErrorReportingClientResourceBundle_ja extends ListResourceBundle {

    //Strings for main error message dialog
    final static String INTERNAL_ERROR                      = "INTERNAL_ERROR";
    /**
     * Each constant's quoted text is the actual lookup key, so renaming the identifier leaves the
     * key unchanged, while editing the quoted text changes the key that callers and the contents
     * table must both use.
     */
    final static String HAS_ENCOUNTERED_A_PROBLEM           = "HAS_ENCOUNTERED_A_PROBLEM";
    final static String INFORMATION_MIGHT_BE_LOST           = "INFORMATION_MIGHT_BE_LOST";
    /**
     * TELL_US and HAS_ENCOUNTERED_A_PROBLEM each contain one {0} slot, while INTERNAL_ERROR and
     * INFORMATION_MIGHT_BE_LOST contain none and can be shown as they are.
     */
    final static String TELL_US                             = "TELL_US";
    /**
     * The value for this key mixes a {0} slot with an HTML <br> tag, so it only renders as
     * intended in a component that interprets HTML.
     */
    final static String WE_HAVE_CREATED_AN_ERROR_REPORT     = "WE_HAVE_CREATED_AN_ERROR_REPORT";
    /**
     * The value wraps its {0} slot in an anchor whose HREF is the bare token REPORT_CONTENTS
     * rather than a web address, so the visible link text comes from the argument and the link
     * target is only that token.
     */
    final static String TO_SEE_DATA                         = "TO_SEE_DATA";
    final static String CLICK_HERE                          = "CLICK_HERE";
    /**
     * Both button values end with a parenthesized ampersand-and-letter suffix that is part of the
     * string itself, so whatever builds the buttons receives that suffix inside the label.
     */
    final static String SEND_ERROR_REPORT_BUTTON            = "SEND_ERROR_REPORT_BUTTON";
    final static String DONT_SEND_ERROR_REPORT_BUTTON       = "DONT_SEND_ERROR_REPORT_BUTTON";

    //Error report contents dialog
    final static String ERROR_REPORT_CONTENTS               = "ERROR_REPORT_CONTENTS";
    final static String REPORTING_POLICY_LABEL              = "REPORTING_POLICY_LABEL";
    /**
     * The value uses "\n\n" newlines between paragraphs rather than the <br> tags used elsewhere,
     * and it contains the {0} slot twice, so both places receive the same first argument.
     */
    final static String REPORTING_POLICY                    = "REPORTING_POLICY";
    final static String INFORMATION_REPORTED                = "INFORMATION_REPORTED";
    final static String FILES_INCLUDED                      = "FILES_INCLUDED";
    final static String CLOSE_BUTTON                        = "CLOSE_BUTTON";

	/**
	 * The anchor inside this value targets the token COLLECTION_POLICY, which differs from the key
	 * name COLLECTION_POLICY_LINK; the link key's value has the same escaped text as CLICK_HERE.
	 */
	final static String DATA_COLLECTION_POLICY				= "DATA_COLLECTION_POLICY";
	final static String COLLECTION_POLICY_LINK				= "COLLECTION_POLICY_LINK";

    //Update and support dialog
    final static String UPDATE_SUPPORT_TITLE                = "UPDATE_SUPPORT_TITLE";

    /**
     * The label value combines a <br> line break with an anchor whose target is the token
     * CHECK_FOR_UPDATE around its {0} slot; the link key's value repeats the escaped text of
     * CLICK_HERE.
     */
    final static String CHECK_FOR_UPDATE_LABEL              = "CHECK_FOR_UPDATE_LABEL";
    final static String CHECK_FOR_UPDATE_LINK               = "CHECK_FOR_UPDATE_LINK";

    /**
     * Same layout as the update pair: a <br> break, then an anchor targeting the token
     * TECHNICAL_SUPPORT around {0}, with the link value again matching CLICK_HERE.
     */
    final static String TECHNICAL_SUPPORT_LABEL             = "TECHNICAL_SUPPORT_LABEL";
    final static String TECHNICAL_SUPPORT_LINK              = "TECHNICAL_SUPPORT_LINK";

    //Generic
    final static String ERROR_REPORT_TITLE                  = "ERROR_REPORT_TITLE";
    /**
     * OK_BUTTON's value is plain ASCII "OK", the only value here written without escapes.
     */
    final static String OK_BUTTON                           = "OK_BUTTON";

    //Error submission dialog
    final static String ERROR_REPORTING_TITLE               = "ERROR_REPORTING_TITLE";
    /**
     * ERROR_REPORTING_TITLE maps to the same escaped text as ERROR_REPORT_TITLE, but as separate
     * keys either can be changed without affecting the other.
     */
    final static String PREPARING_REPORT_LABEL              = "PREPARING_REPORT_LABEL";
    final static String CONNECTING_LABEL                    = "CONNECTING_LABEL";
    final static String REPORTING_COMPLETED_LABEL           = "REPORTING_COMPLETED_LABEL";
    final static String CONNECT_ERROR                       = "CONNECT_ERROR";
    /**
     * The identifier spelling is part of the key text, so callers must use this exact spelling;
     * its value ends with the ampersand-letter suffix followed by " :".
     */
    final static String SUBMITTION_IDS                      = "SUBMITTION_IDS";

    //Resume dialog
    final static String RESUME_APPLICATION_TITLE            = "RESUME_APPLICATION_TITLE";
    /**
     * RESUME_INSTRUCTIONS is the only value with two slots, {0} and {1}, so it needs at least two
     * arguments; MessageFormat leaves a literal "{1}" in the output when the second is missing.
     */
    final static String RESUME_INSTRUCTIONS                 = "RESUME_INSTRUCTIONS";
    final static String RESUME_BUTTON                       = "RESUME_BUTTON";
    final static String EXIT_BUTTON                         = "EXIT_BUTTON";
	/**
	 * Although declared among the resume-dialog keys, this key's row sits among the
	 * report-contents rows in the table, which is harmless because lookup goes by key, not by
	 * position.
	 */
	final static String COPY_TO_CLIPBOARD_BUTTON            = "COPY_TO_CLIPBOARD_BUTTON";

    /**
     * Returns the shared static table rather than building a new one; ListResourceBundle calls
     * this when it first needs its lookup and reads each row as a key followed by its value.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a {key, value} pair, and each of the 35 key constants above appears exactly
     * once, which matters because rows are merged into a single map keyed by string. The constants
     * are compile-time constants, so their values are inlined here and do not depend on
     * declaration order.
     */
    static final Object[][] contents = {
        { INTERNAL_ERROR, "\u5185\u90e8\u30a8\u30e9\u30fc" },
        { HAS_ENCOUNTERED_A_PROBLEM, "\u554f\u984c\u304c\u767a\u751f\u3057\u305f\u305f\u3081\u3001{0} \u3092\u7d42\u4e86\u3057\u307e\u3059\u3002\u3054\u4e0d\u4fbf\u3092\u304a\u304b\u3051\u3057\u3066\u7533\u3057\u8a33\u3042\u308a\u307e\u305b\u3093\u3002"},
		{ INFORMATION_MIGHT_BE_LOST, "\u4f5c\u696d\u4e2d\u306e\u60c5\u5831\u306f\u5931\u308f\u308c\u305f\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002"},
        { TELL_US, "\u3053\u306e\u554f\u984c\u3092 {0} \u306b\u5831\u544a\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

        { WE_HAVE_CREATED_AN_ERROR_REPORT, "{0} \u306e\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u304c\u4f5c\u6210\u3055\u308c\u307e\u3057\u305f\u3002\u5f0a\u793e\u3067\u306f\u3001\u3053\u306e\u30ec\u30dd\u30fc\u30c8\u3092\u88fd\u54c1\u306e\u6539\u5584\u306b\u5f79\u7acb\u3066\u308b\u3068\u3068\u3082\u306b\u3001<br>\u533f\u540d\u306e\u6a5f\u5bc6\u60c5\u5831\u3068\u3057\u3066\u6271\u3044\u307e\u3059\u3002" },
        { TO_SEE_DATA, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306b\u542b\u307e\u308c\u308b\u30c7\u30fc\u30bf\u3068\u305d\u306e\u7528\u9014\u3092\u53c2\u7167\u3059\u308b\u306b\u306f\u3001<A HREF=\"REPORT_CONTENTS\">{0}</A>\u3002" },
        { CLICK_HERE, "\u3053\u3053\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044" },
        { SEND_ERROR_REPORT_BUTTON, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306e\u9001\u4fe1(&S)" },
        { DONT_SEND_ERROR_REPORT_BUTTON, "\u9001\u4fe1\u3057\u306a\u3044(&D)"},

        { ERROR_REPORT_CONTENTS, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306e\u5185\u5bb9" },

        { INFORMATION_REPORTED, "\u30d7\u30ed\u30bb\u30b9\u306b\u95a2\u3057\u3066\u6b21\u306e\u60c5\u5831\u304c\u5831\u544a\u3055\u308c\u307e\u3059(&I) :" },
        { FILES_INCLUDED, "\u3053\u306e\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306b\u306f\u4ee5\u4e0b\u306e\u30d5\u30a1\u30a4\u30eb\u304c\u542b\u307e\u308c\u307e\u3059(&F) :" },
        { CLOSE_BUTTON, "\u9589\u3058\u308b" },
        { REPORTING_POLICY_LABEL, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u30fb\u30dd\u30ea\u30b7\u30fc" },
        { REPORTING_POLICY, "\u5f0a\u793e\u3067\u306f\u3001\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306b\u542b\u307e\u308c\u308b\u60c5\u5831\u3092\u3001\u30d7\u30ed\u30b0\u30e9\u30e0\u306e\u554f\u984c\u3092\u7279\u5b9a\u3057\u305f\u308a\u4fee\u6b63\u3057\u305f\u308a\u3059\u308b\u305f\u3081\u306b\u4f7f\u7528\u3057\u307e\u3059\u3002\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u307e\u305f\u306f\u305d\u306e\u3044\u304b\u306a\u308b\u60c5\u5831\u3082\u3001\u30de\u30fc\u30b1\u30c6\u30a3\u30f3\u30b0\u76ee\u7684\u3067\u4f7f\u7528\u3059\u308b\u3053\u3068\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u9001\u4fe1\u3057\u3066\u3044\u305f\u3060\u3044\u305f\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306f\u3001\u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u3067\u4fdd\u8b77\u3055\u308c\u3001\u30a2\u30af\u30bb\u30b9\u304c\u5236\u9650\u3055\u308c\u305f\u5c02\u7528\u30b5\u30fc\u30d0\u306b\u9001\u4fe1\u3055\u308c\u307e\u3059\u3002\n\n\u3053\u306e\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306b\u306f\u3001\u554f\u984c\u306e\u767a\u751f\u6642\u306b\u304a\u3051\u308b {0} \u3068\u30aa\u30da\u30ec\u30fc\u30c6\u30a3\u30f3\u30b0\u74b0\u5883\u306b\u95a2\u3059\u308b\u6b21\u306e\u60c5\u5831\u304c\u542b\u307e\u308c\u307e\u3059 : (a) {0} \u306e\u72b6\u614b\u3001(b) \u30aa\u30da\u30ec\u30fc\u30c6\u30a3\u30f3\u30b0\u30fb\u30b7\u30b9\u30c6\u30e0\u3001(c) \u4f7f\u7528\u4e2d\u306e\u30b3\u30f3\u30d4\u30e5\u30fc\u30bf\u30fb\u30cf\u30fc\u30c9\u30a6\u30a7\u30a2\u3002\u500b\u4eba\u3092\u7279\u5b9a\u3067\u304d\u308b\u3088\u3046\u306a\u60c5\u5831 (\u6c0f\u540d\u3001\u4f4f\u6240\u3001\u96fb\u5b50\u30e1\u30fc\u30eb\u30a2\u30c9\u30ec\u30b9\u306a\u3069) \u3092\u6545\u610f\u306b\u53ce\u96c6\u3059\u308b\u3053\u3068\u306f\u3042\u308a\u307e\u305b\u3093\u304c\u3001\u5834\u5408\u306b\u3088\u3063\u3066\u306f\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306b\u500b\u4eba\u60c5\u5831\u304c\u542b\u307e\u308c\u3066\u3057\u307e\u3046\u3053\u3068\u304c\u3042\u308a\u307e\u3059\u3002\u3053\u306e\u3088\u3046\u306a\u60c5\u5831\u306f\u3001\u6a5f\u5bc6\u6271\u3044\u3055\u308c\u3001\u30d7\u30ed\u30b0\u30e9\u30e0\u306e\u554f\u984c\u306e\u8a3a\u65ad\u3068\u4fee\u6b63\u306e\u305f\u3081\u306b\u5fc5\u8981\u306a\u7bc4\u56f2\u5185\u3067\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002\n\n\u554f\u984c\u306b\u95a2\u3059\u308b\u8ffd\u52a0\u60c5\u5831\u304c\u3042\u308b\u5834\u5408\u3001\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u304c\u9001\u4fe1\u3055\u308c\u305f\u3068\u304d\u306b\u305d\u306e\u60c5\u5831\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3059\u3002" },

        { COPY_TO_CLIPBOARD_BUTTON, "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u306b\u30b3\u30d4\u30fc(&C)"},

		{ DATA_COLLECTION_POLICY, "\u5f0a\u793e\u306e\u30c7\u30fc\u30bf\u53ce\u96c6\u30dd\u30ea\u30b7\u30fc\u3092\u53c2\u7167\u3059\u308b\u306b\u306f\u3001<A HREF=\"COLLECTION_POLICY\">{0}</A>\u3002" },
		{ COLLECTION_POLICY_LINK, "\u3053\u3053\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044" },

        { UPDATE_SUPPORT_TITLE, "\u8ffd\u52a0\u306e\u30d8\u30eb\u30d7" },
        { CHECK_FOR_UPDATE_LABEL, "\u767a\u751f\u3057\u305f\u554f\u984c\u306f\u3001\u6700\u65b0\u306e\u66f4\u65b0\u3067\u4fee\u6b63\u3055\u308c\u3066\u3044\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002<br>\u66f4\u65b0\u3092\u78ba\u8a8d\u3059\u308b\u306b\u306f\u3001<A HREF=\"CHECK_FOR_UPDATE\">{0}</A>\u3002" },
        { CHECK_FOR_UPDATE_LINK, "\u3053\u3053\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044" },

        { TECHNICAL_SUPPORT_LABEL, "\u30c6\u30af\u30cb\u30ab\u30eb\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u3053\u306e\u554f\u984c\u3092\u5831\u544a\u3059\u308b\u3053\u3068\u3082\u3067\u304d\u307e\u3059\u3002<br>\u8a73\u7d30\u306b\u3064\u3044\u3066\u306f\u3001<A HREF=\"TECHNICAL_SUPPORT\">{0}</A>\u3002" },
        { TECHNICAL_SUPPORT_LINK, "\u3053\u3053\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u304f\u3060\u3055\u3044" },

        { ERROR_REPORT_TITLE, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8" },
        { OK_BUTTON, "OK" },

        { ERROR_REPORTING_TITLE, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8" },
        { PREPARING_REPORT_LABEL, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u3092\u6e96\u5099\u3057\u3066\u3044\u307e\u3059" },
        { CONNECTING_LABEL, "\u30b5\u30fc\u30d0\u306b\u63a5\u7d9a\u3057\u3066\u3044\u307e\u3059" },
        { REPORTING_COMPLETED_LABEL, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f" },
        { SUBMITTION_IDS, "\u9001\u4fe1\u8b58\u5225\u5b50(&U) :"},
        { CONNECT_ERROR, "\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306e\u9001\u4fe1\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u3053\u306e\u30a8\u30e9\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u306f\u3001\u5f8c\u7d9a\u306e\u30ec\u30dd\u30fc\u30c8\u306b\u542b\u307e\u308c\u307e\u3059\u3002" },

        { RESUME_APPLICATION_TITLE, "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u518d\u958b" },
        { RESUME_INSTRUCTIONS, "{0} \u3092\u518d\u958b\u307e\u305f\u306f\u7d42\u4e86\u3067\u304d\u307e\u3059\u3002\u518d\u958b\u3059\u308b\u3068\u3001\u4f5c\u696d\u4e2d\u306e\u5185\u5bb9\u3092\u4fdd\u5b58\u3067\u304d\u307e\u3059\u3002\u7d42\u4e86\u3059\u308b\u3068\u3001 {1} \u304c\u76f4\u3061\u306b\u7d42\u4e86\u3055\u308c\u307e\u3059\u3002" },
        { RESUME_BUTTON, "\u518d\u958b(&R)" },
        { EXIT_BUTTON, "\u7d42\u4e86(&X)" }
    };
}
