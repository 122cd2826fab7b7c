package com.sybase.sqldoc;

/**
 * Chinese (simplified) messages for DBDoc.
 */
public class SQLDocResources_zh_CN extends SQLDocResourcesBase {
    /**
     * The resources for this locale.
     */
    static final Object[][] _contents = {
        {"PARAMETER_TAG", "\u53C2\u6570:"}, // parameter:
        {"RESULTSET_TAG", "\u7ED3\u679C\u96C6:"}, // result set:
        {"SEE_TAG", "\u53C2\u9605:"}, // see:
        {"VERSION_TAG", "\u7248\u672C:"}, // version:
        {"EXCEPTION_TAG", "\u5F02\u5E38\u60C5\u51B5:"}, // exception:
        {"RETURN_TAG", "\u8FD4\u56DE\u503C:"}, // return:
        {"HTTPVAR_TAG", "HTTP \u53D8\u91CF:"}, // http var:
        {"AUTHOR_TAG", "\u4F5C\u8005:"}, // author:
        {"CHANGE_UPDATE", "\u66F4\u65B0:"}, // updates:
        {"CHANGE_INSERT", "\u63D2\u5165\u5230:"}, // inserts into:
        {"CHANGE_DELETE", "\u5220\u9664\u81EA:"}, // deletes from:
        {"CHANGE_RAISE", "\u51FA\u73B0\u9519\u8BEF:"}, // raises:
        {"PROC_HEADING", "\u8FC7\u7A0B\u548C\u51FD\u6570"}, // Procedures and Functions
        {"TRIGGER_HEADING", "\u89E6\u53D1\u5668"}, // Triggers
        {"EVENT_HEADING", "\u4E8B\u4EF6"}, // Events
        {"VIEW_HEADING", "\u89C6\u56FE"}, // Views
        {"USAGE_HEADING", "\u6B64\u8FC7\u7A0B\u7684\u8C03\u7528\u65B9:"}, // Used By
        {"REF_HEADING", "\u6B64\u8FC7\u7A0B\u8C03\u7528:"}, // This Procedure Calls:
        {"TRIGGER_REFS", "\u6B64\u89E6\u53D1\u5668\u8C03\u7528:"}, // This Trigger Refers To:
        {"EVENT_USAGES", "\u6B64\u4E8B\u4EF6\u7684\u89E6\u53D1\u65B9:"}, // This Event Is Triggered By:
        {"EVENT_REFS", "\u6B64\u4E8B\u4EF6\u8C03\u7528:"}, // This Event Refers To:
        {"SOURCE_HEADING", "\u6E90:"}, // Source:

        // Misc.
        {"INDEX_TITLE_TEXT", "\u6570\u636E\u5E93\u6587\u6863\u7528\u4E8E "}, // Database documentation for

        // Progress messages
        {"MSG_GETTING_INFO_FROM_DB", "\u6B63\u5728\u4ECE\u6570\u636E\u5E93\u68C0\u7D22\u4FE1\u606F"}, // Retrieving information from database
        {"MSG_CREATING_PROCS", "\u6B63\u5728\u6536\u96C6\u8FC7\u7A0B\u4FE1\u606F"}, // Collecting procedure information
        {"MSG_ADDING_PROC", "\u6B63\u5728\u6DFB\u52A0\u8FC7\u7A0B {0}"}, // Adding procedure
        {"MSG_PROCS_CREATED", "\u5DF2\u6536\u96C6\u8FC7\u7A0B\u4FE1\u606F\u3002"}, // Finished collecting procedure information.
        {"MSG_CREATING_TRIGGERS", "\u6B63\u5728\u6536\u96C6\u89E6\u53D1\u5668\u4FE1\u606F"}, // Collecting trigger information
        {"MSG_ADDING_TRIGGER", "\u6B63\u5728\u6DFB\u52A0\u89E6\u53D1\u5668 {0}"}, // Adding trigger
        {"MSG_TRIGGERS_CREATED", "\u5DF2\u6536\u96C6\u89E6\u53D1\u5668\u4FE1\u606F\u3002"}, // Finished collecting trigger information.
        {"MSG_CREATING_EVENTS", "\u6B63\u5728\u6536\u96C6\u4E8B\u4EF6\u4FE1\u606F"}, // Collecting event information
        {"MSG_ADDING_EVENT", "\u6B63\u5728\u6DFB\u52A0\u4E8B\u4EF6 {0}"}, // Adding event
        {"MSG_EVENTS_CREATED", "\u5DF2\u6536\u96C6\u4E8B\u4EF6\u4FE1\u606F\u3002"}, // Finished collecting event information.
        {"MSG_CREATING_VIEWS", "\u6B63\u5728\u6536\u96C6\u89C6\u56FE\u4FE1\u606F"}, // Collecting view information
        {"MSG_ADDING_VIEW", "\u6B63\u5728\u6DFB\u52A0\u89C6\u56FE {0}"}, // Adding view
        {"MSG_VIEWS_CREATED", "\u5DF2\u6536\u96C6\u89C6\u56FE\u4FE1\u606F\u3002"}, // Finished collecting view information.
        {"MSG_WRITING_HTML_START", "\u6B63\u5728\u5199\u5165 HTML \u6587\u6863"}, // Writing HTML documentation
        {"MSG_WRITING_HTML_DONE", "\u5DF2\u751F\u6210 HTML \u6587\u6863\u3002\u6253\u5F00 {0} \u67E5\u770B\u3002"}, // The HTML documentation has been generated. Open {0} to view.
        {"MSG_WRITING_PAGE", "\u6B63\u5728\u5199\u5165 {0} \u7684\u6587\u4EF6"}, // Writing file for
        {"MSG_GENERATE_PROC_HTML", "\u8BBE\u7F6E HTML \u9875\u9762\u7684\u683C\u5F0F"}, // Formatting HTML pages

        // CLI messages
        {"CLI_TITLE", "SQL Anywhere \u6570\u636E\u5E93\u6587\u6863\u5B9E\u7528\u7A0B\u5E8F {0} \u7248"}, // SQL Anywhere Database Documentation Utility, version {0}
        {"CLI_TIME_TO_GENERATE", "\u603B\u65F6\u95F4: {0}\uFF08\u79D2\uFF09"}, // Total time: {0} (seconds)
        {"CLI_USAGE", "\u7528\u6CD5: dbdoc [\u9009\u9879]\n"
                     + "\t@<data> \u6269\u5C55 <data> \u4ECE\u73AF\u5883\u53D8\u91CF <data> \u6216\u6587\u4EF6 <data>\n"
                     + "\n"
                     + "\u9009\u9879\uFF08\u6309\u6240\u793A\u65B9\u5F0F\u4F7F\u7528\u6307\u5B9A\u7684\u5927\u5C0F\u5199\uFF09:\n"
                     + "\t-c \"\u5173\u952E\u5B57=\u503C;...\"\n"
                     + "\t\t\t\u63D0\u4F9B\u6570\u636E\u5E93\u8FDE\u63A5\u53C2\u6570\n"
                     + "\t-d \u76EE\u5F55\t\u653E\u7F6E\u751F\u6210\u7684\u6587\u6863\u7684\u76EE\u5F55\n"
                     + "\t-o \u6240\u6709\u8005\t\u4EC5\u4E3A\u6307\u5B9A\u7684\u6240\u6709\u8005\u751F\u6210\u6587\u6863\n"
                     + "\t-n\t\t\u6587\u6863\u4E2D\u4E0D\u5305\u62EC\u5BF9\u8C61\u6CE8\u91CA\n"
                     + "\t-s\t\t\u5C06\u6240\u6709\u5BF9\u8C61\u8BE6\u7EC6\u4FE1\u606F\u5408\u5E76\u5230\u4E00\u4E2A\u6587\u4EF6\u4E2D\n"
                     + "\t-y\t\t\u5305\u62EC\u7CFB\u7EDF\u521B\u5EFA\u7684\u8FC7\u7A0B\n"
                     + "\t-p\t\t\u6309\u5BF9\u8C61\u540D\u79F0\u5BF9\u6587\u6863\u7D22\u5F15\u6392\u5E8F\n"},
        {"CLI_CREATE_DIR", "\u76EE\u5F55 '{0}' \u4E0D\u5B58\u5728\u3002\u662F\u5426\u521B\u5EFA\u5B83\uFF1F[y/n]"},
        {"CLI_ANSWER_YES", "\u662F"},
        {"CLI_ANSWER_Y", "y"},

        // Errors
        {"ERR_COULD_NOT_WRITE_FILE", "\u9519\u8BEF\uFF01\u65E0\u6CD5\u5199\u5165\u5230\u6587\u4EF6\u3002"}, // Error! Could not write to file.
        {"ERR_COULD_NOT_CONNECT", "\u9519\u8BEF\uFF01\u65E0\u6CD5\u8FDE\u63A5\u5230\u6570\u636E\u5E93\u3002"}, // Error! Could not connect to database.
        {"ERR_COULD_NOT_CONNECT_WITH_REASON", "\u9519\u8BEF\uFF01\u65E0\u6CD5\u8FDE\u63A5\u5230\u6570\u636E\u5E93\u3002\u539F\u56E0:\n\n\t{0}"}, // Error! Could not connect to database for the reason:
        {"ERR_DIR_DOES_NOT_EXIST", "\u9519\u8BEF\uFF01\u76EE\u5F55 '{0}' \u4E0D\u5B58\u5728\u3002"} // Error! The directory '{0}' does not exist.
    };

    /**
     * Return the list of resources.
     */
    @Override
    public Object[][] getContents() {
        // This hands back the shared static array itself, not a copy, so every caller sees the
        // same rows, and a change made through one reference shows up for all of them. Each row
        // pairs a key with its message. Keys must stay identical to those used by the other locale
        // classes, or a lookup for this locale will not find its text. Entries containing {0}
        // expect one argument to be filled in, so translations must keep that placeholder.
        return _contents;
    }
}
