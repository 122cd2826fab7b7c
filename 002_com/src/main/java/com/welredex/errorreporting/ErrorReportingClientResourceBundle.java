/*
 * Supplies the English user-interface text for the error reporting client as a ListResourceBundle.
 * Each key constant is a String equal to its own name, and the contents table pairs those keys
 * with display strings. Several values are HTML fragments with anchors. Others contain numbered
 * placeholders such as {0} that a caller fills in before showing them.
 */
package com.welredex.errorreporting;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its key lookup from getContents, so a key missing from contents is
 * missing from the bundle even if a constant for it exists.
 */
public class ErrorReportingClientResourceBundle extends ListResourceBundle {
    /**
     * These constants are package-private, so only classes in com.welredex.errorreporting can use
     * them as lookup keys; each value must match the first element of one row in contents.
     */
    static final String INTERNAL_ERROR                  = "INTERNAL_ERROR";
    static final String HAS_ENCOUNTERED_A_PROBLEM       = "HAS_ENCOUNTERED_A_PROBLEM";
	static final String INFORMATION_MIGHT_BE_LOST       = "INFORMATION_MIGHT_BE_LOST";
	static final String TELL_US                         = "TELL_US";
	static final String WE_HAVE_CREATED_AN_ERROR_REPORT = "WE_HAVE_CREATED_AN_ERROR_REPORT";
	static final String TO_SEE_DATA                     = "TO_SEE_DATA";
    /**
     * Several separate keys map to the same "click here" text, so each link's wording can be
     * changed on its own.
     */
    static final String CLICK_HERE                      = "CLICK_HERE";
    static final String SEND_ERROR_REPORT_BUTTON        = "SEND_ERROR_REPORT_BUTTON";
	static final String DONT_SEND_ERROR_REPORT_BUTTON   = "DONT_SEND_ERROR_REPORT_BUTTON";
    static final String ERROR_REPORT_CONTENTS           = "ERROR_REPORT_CONTENTS";
    static final String REPORTING_POLICY_LABEL          = "REPORTING_POLICY_LABEL";
	/**
	 * The policy value is one string joined at compile time; its {0} appears three times, and all
	 * three are filled from the same first argument.
	 */
	static final String REPORTING_POLICY                = "REPORTING_POLICY";
	static final String INFORMATION_REPORTED            = "INFORMATION_REPORTED";
    static final String FILES_INCLUDED                  = "FILES_INCLUDED";
    static final String CLOSE_BUTTON                    = "CLOSE_BUTTON";
    /**
     * The HTML values wrap their {0} inside an anchor whose href is a bare word such as
     * COLLECTION_POLICY rather than a web address, so the text filling {0} becomes the link label.
     */
    static final String DATA_COLLECTION_POLICY          = "DATA_COLLECTION_POLICY";
    static final String COLLECTION_POLICY_LINK          = "COLLECTION_POLICY_LINK";
    static final String UPDATE_SUPPORT_TITLE            = "UPDATE_SUPPORT_TITLE";
    static final String CHECK_FOR_UPDATE_LABEL          = "CHECK_FOR_UPDATE_LABEL";
    static final String CHECK_FOR_UPDATE_LINK           = "CHECK_FOR_UPDATE_LINK";
    static final String TECHNICAL_SUPPORT_LABEL         = "TECHNICAL_SUPPORT_LABEL";
    static final String TECHNICAL_SUPPORT_LINK          = "TECHNICAL_SUPPORT_LINK";
	static final String ERROR_REPORT_TITLE              = "ERROR_REPORT_TITLE";
	static final String OK_BUTTON                       = "OK_BUTTON";
    static final String ERROR_REPORTING_TITLE           = "ERROR_REPORTING_TITLE";
    static final String PREPARING_REPORT_LABEL          = "PREPARING_REPORT_LABEL";
    static final String CONNECTING_LABEL                = "CONNECTING_LABEL";
    static final String REPORTING_COMPLETED_LABEL       = "REPORTING_COMPLETED_LABEL";
    static final String CONNECT_ERROR                   = "CONNECT_ERROR";
    /**
     * Key names are used exactly as spelled here; the lookup matches the string, not the English
     * word.
     */
    static final String SUBMITTION_IDS                  = "SUBMITTION_IDS";
    static final String RESUME_APPLICATION_TITLE        = "RESUME_APPLICATION_TITLE";
    /**
     * RESUME_INSTRUCTIONS uses two placeholders, {0} and {1}, so a caller must pass two arguments;
     * the other patterns shown use only {0}.
     */
    static final String RESUME_INSTRUCTIONS             = "RESUME_INSTRUCTIONS";
    static final String RESUME_BUTTON                   = "RESUME_BUTTON";
    static final String EXIT_BUTTON                     = "EXIT_BUTTON";
    /**
     * Several button values carry an ampersand before one letter, the same convention as the
     * viewer's "&Open..." label, and it is stored as part of the text.
     */
    static final String COPY_TO_CLIPBOARD_BUTTON        = "COPY_TO_CLIPBOARD_BUTTON";

	/**
	 * Returns the shared static array itself; ListResourceBundle reads it to build the lookup, so
	 * changing its rows at run time would alter what a later load sees.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Row order does not matter because lookups go by key; each row is a two-element array of key
	 * and value, and the keys must be unique.
	 */
	static final Object[][] contents = {
        {INTERNAL_ERROR                  , "Internal Error"},
        {HAS_ENCOUNTERED_A_PROBLEM       , "{0} has encountered a problem and may need to close.  We are sorry for the inconvenience."},
		{INFORMATION_MIGHT_BE_LOST       , "The information you were working on might be lost."},
		{TELL_US                         , "Please tell {0} about this problem."},
		{WE_HAVE_CREATED_AN_ERROR_REPORT , "We have created an error report that you can send to help us improve {0}.<br>We will treat this report as confidential and anonymous."},
		{TO_SEE_DATA                     , "To see what data this error report contains and how it will be used, <A HREF=\"REPORT_CONTENTS\">{0}</A>."},
        {CLICK_HERE                      , "click here"},
        {SEND_ERROR_REPORT_BUTTON        , "&Send Error Report"},
		{DONT_SEND_ERROR_REPORT_BUTTON   , "&Don't Send"},
        {ERROR_REPORT_CONTENTS           , "Error Report Contents"},
        {INFORMATION_REPORTED            , "The following &information about your process will be reported:"},
        {FILES_INCLUDED                  , "The following &files will be included in this error report:"},
        {CLOSE_BUTTON                    , "Close"},
        {REPORTING_POLICY_LABEL          , "Reporting Policy"},
		{REPORTING_POLICY                , "The information contained in the error report will only be used to assist us in identifying and correcting any problem with the program.  Neither the report or any information it contains will be used for marketing purposes.  The error report you submit will be sent to a secure and dedicated server with limited access.\n\n" +
				                           "This error report includes the following information about {0} and the operating environment when the problem you are experiencing arose: (a) the condition of {0}; (b) the operating system; and (c) the computer hardware in use.  We do not intentionally collect personally identifiable information (e.g., names, addresses, e-mail addresses, etc.), but the error report may inadvertently contain such information.  This information will be treated as confidential and will only be used to the extent needed to diagnose and attempt to correct any problem with the program.\n\n" + 
				                           "If we have any additional information about the problem, we will make it available to you when you submit your error report."},
        {COPY_TO_CLIPBOARD_BUTTON        , "&Copy To Clipboard"},
        {DATA_COLLECTION_POLICY          , "To see our data collection policy on the web, <A HREF=\"COLLECTION_POLICY\">{0}</A>."},
        {COLLECTION_POLICY_LINK          , "click here"},
        {UPDATE_SUPPORT_TITLE            , "Additional Assistance"},
        {CHECK_FOR_UPDATE_LABEL          , "The problem you are experiencing may have been fixed in a recent update.<br>To check for updates, <A HREF=\"CHECK_FOR_UPDATE\">{0}</A>."},
        {CHECK_FOR_UPDATE_LINK           , "click here"},
        {TECHNICAL_SUPPORT_LABEL         , "You may also want to contact technical support about this problem.<br>For more information, <A HREF=\"TECHNICAL_SUPPORT\">{0}</A>."},
        {TECHNICAL_SUPPORT_LINK          , "click here"},
        {ERROR_REPORT_TITLE              , "Error Report"},
        {OK_BUTTON                       , "OK"},
        {ERROR_REPORTING_TITLE           , "Error Reporting"},
        {PREPARING_REPORT_LABEL          , "Preparing error report"},
        {CONNECTING_LABEL                , "Connecting to server"},
        {REPORTING_COMPLETED_LABEL       , "Error reporting completed"},
        {SUBMITTION_IDS                  , "S&ubmission identifiers:"},
        {CONNECT_ERROR, "An error occurred submitting the error report.  This error report will be included in a " +
			       "subsequent report."},
        {RESUME_APPLICATION_TITLE        , "Resume Application"},
        {RESUME_INSTRUCTIONS             , "You can resume or exit {0}.  Resuming may allow you to save your work.  Exit " +
                                           "will end {1} immediately."},
        {RESUME_BUTTON                   , "&Resume"},
        {EXIT_BUTTON                     , "E&xit"},
    };
}
