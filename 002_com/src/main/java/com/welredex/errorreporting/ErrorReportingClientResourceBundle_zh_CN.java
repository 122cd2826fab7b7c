/*
 * Supplies the Simplified Chinese (zh_CN) texts for the error-reporting dialogs as a
 * ListResourceBundle. Each key is a string constant whose value equals its own name. getContents
 * hands the key/text table to the ResourceBundle machinery, which then looks texts up by those
 * keys. Several texts hold numbered placeholders such as {0} and {1} for the caller to fill. Some
 * embed HTML (<br>, anchors) whose HREF is a symbolic token like REPORT_CONTENTS rather than an
 * address.
 */
package com.welredex.errorreporting;

import java.util.ListResourceBundle;

/**
 * ResourceBundle lookup picks this class through the _zh_CN suffix of its name when the base name
 * is requested for that locale. Keys missing here are sought in the parent bundles of the lookup
 * chain.
 */
public class ErrorReportingClientResourceBundle_zh_CN
extends ListResourceBundle
{
    /**
     * Keys are package-private and equal to their own names, so code in the same package can pass
     * either the constant or the literal. Every constant declared here has exactly one row in
     * contents.
     */
    static final String INTERNAL_ERROR= "INTERNAL_ERROR";
    static final String HAS_ENCOUNTERED_A_PROBLEM= "HAS_ENCOUNTERED_A_PROBLEM";
    static final String INFORMATION_MIGHT_BE_LOST= "INFORMATION_MIGHT_BE_LOST";
    static final String TELL_US= "TELL_US";
    static final String WE_HAVE_CREATED_AN_ERROR_REPORT= "WE_HAVE_CREATED_AN_ERROR_REPORT";
    static final String TO_SEE_DATA= "TO_SEE_DATA";
    static final String CLICK_HERE= "CLICK_HERE";
    static final String SEND_ERROR_REPORT_BUTTON= "SEND_ERROR_REPORT_BUTTON";
	static final String DONT_SEND_ERROR_REPORT_BUTTON = "DONT_SEND_ERROR_REPORT_BUTTON";
    static final String ERROR_REPORT_CONTENTS= "ERROR_REPORT_CONTENTS";
    static final String REPORTING_POLICY_LABEL= "REPORTING_POLICY_LABEL";
    static final String REPORTING_POLICY= "REPORTING_POLICY";
    static final String INFORMATION_REPORTED= "INFORMATION_REPORTED";
    static final String FILES_INCLUDED= "FILES_INCLUDED";
    static final String CLOSE_BUTTON= "CLOSE_BUTTON";
    static final String DATA_COLLECTION_POLICY= "DATA_COLLECTION_POLICY";
    static final String COLLECTION_POLICY_LINK= "COLLECTION_POLICY_LINK";
    static final String UPDATE_SUPPORT_TITLE= "UPDATE_SUPPORT_TITLE";
    static final String CHECK_FOR_UPDATE_LABEL= "CHECK_FOR_UPDATE_LABEL";
    static final String CHECK_FOR_UPDATE_LINK= "CHECK_FOR_UPDATE_LINK";
    static final String TECHNICAL_SUPPORT_LABEL= "TECHNICAL_SUPPORT_LABEL";
    static final String TECHNICAL_SUPPORT_LINK= "TECHNICAL_SUPPORT_LINK";
    static final String ERROR_REPORT_TITLE= "ERROR_REPORT_TITLE";
    static final String OK_BUTTON= "OK_BUTTON";
    static final String ERROR_REPORTING_TITLE= "ERROR_REPORTING_TITLE";
    static final String PREPARING_REPORT_LABEL= "PREPARING_REPORT_LABEL";
    static final String CONNECTING_LABEL= "CONNECTING_LABEL";
    static final String REPORTING_COMPLETED_LABEL= "REPORTING_COMPLETED_LABEL";
	static final String CONNECT_ERROR = "CONNECT_ERROR";
	/**
	 * A lookup must use this exact spelling, SUBMITTION_IDS, because bundle keys match character
	 * for character.
	 */
	static final String SUBMITTION_IDS = "SUBMITTION_IDS";
	static final String RESUME_APPLICATION_TITLE = "RESUME_APPLICATION_TITLE";
	static final String RESUME_INSTRUCTIONS = "RESUME_INSTRUCTIONS";
	static final String RESUME_BUTTON = "RESUME_BUTTON";
	static final String EXIT_BUTTON = "EXIT_BUTTON";
	static final String COPY_TO_CLIPBOARD_BUTTON = "COPY_TO_CLIPBOARD_BUTTON";

    /**
     * Returns the shared static table itself, not a copy. ListResourceBundle reads it to build its
     * key map, so the order of the rows does not affect lookup.
     */
    public Object[][] getContents()
    {
	    return contents;
    }

    /**
     * Each row is {key, text}, and the rows need not follow the declaration order above. Long
     * texts are joined with + at compile time, and REPORTING_POLICY uses \n\n for paragraph
     * breaks. Button texts end with a (&letter) marker that is stored as part of the string. A
     * null key or value in any row would make ListResourceBundle throw when it loads the table.
     */
    static final Object[][] contents =
        {
            {INTERNAL_ERROR,
			 "内部错误"},
            {HAS_ENCOUNTERED_A_PROBLEM,
			 "{0} 遇到问题，可能需要关闭。对于由此给您带来的不便，" +
			 "敬请原谅。"},
            {INFORMATION_MIGHT_BE_LOST,
			 "您正在处理的信息可能会丢失。"},
            {TELL_US,
			 "有关此问题，请报告 {0}。"},
            {WE_HAVE_CREATED_AN_ERROR_REPORT,
             "您可以利用我们创建的错误报告发送您" +
			 "的问题，以帮助我们改进 {0}。<br>" +
			 "我们会将此报告视为保密、匿名报告。"},
            {TO_SEE_DATA,
			 "要查看此错误报告包含哪些数据以及将如何使用该错误报告，" +
			 "请访问 <A HREF=\"REPORT_CONTENTS\">{0}</A>。"},
            {CLICK_HERE,
			 "单击此处"},
            {SEND_ERROR_REPORT_BUTTON,
			 "发送错误报告(&S)"},
			{DONT_SEND_ERROR_REPORT_BUTTON,
			 "不发送(&D)"},
            {ERROR_REPORT_CONTENTS,
			 "错误报告内容"},
            {INFORMATION_REPORTED,
			 "将报告有关您进程的以下信息(&I):"},
            {FILES_INCLUDED,
			 "以下文件将包括在此错误报告中(&F):"},
			{CLOSE_BUTTON,
			 "关闭"},
            {REPORTING_POLICY_LABEL,
			 "报告策略"},
            {REPORTING_POLICY,
			 "错误报告中包含的信息仅用于帮助我们确定 " +
			 "和更正程序存在的任何问题。报告及其包含的所有信息" +
			 "并不用于 " +
			 "销售目的。您提交的错误报告将被发送到具有有限访问权限的一个专门的安全服务器上。 " +
			 "\n\n" +
			 "此错误报告包括发生您所遇到的问题时与 {0} 和操作环境相关的以下 " +
			 "信息: (a) {0} 的条件；(b) 操作系统；(c) 使用的计算机 " +
			 "硬件。我们不会有意收集个人可识别信息（例如，姓名、地址、 " +
			 "电子邮件地址等），但错误报告可能会无意间包含此类信息。此信息 " +
			 "将被视为保密信息，并将仅在诊断和尝试更正程序 " +
			 "所含任何问题的范围内使用。" +
			 "\n\n" +
			 "如果我们还有与此问题相关的任何其它信息， " +
			 "我们将在您提交错误报告时向您提供。"},
            {COPY_TO_CLIPBOARD_BUTTON,
			 "复制到剪贴板(&C)"},
            {DATA_COLLECTION_POLICY,
			 "要在 Web 上查看数据收集策略，请访问 <A HREF=\"COLLECTION_POLICY\">{0}</A>。"},
            {COLLECTION_POLICY_LINK,
			 "单击此处"},
            {UPDATE_SUPPORT_TITLE,
			 "其它帮助"},
            {CHECK_FOR_UPDATE_LABEL,
			 "您遇到的问题可能已在最近的更新中得到修复。<br>" +
			 "要检查更新，请访问 <A HREF=\"CHECK_FOR_UPDATE\">{0}</A>。"},
            {CHECK_FOR_UPDATE_LINK,
			 "单击此处"},
            {TECHNICAL_SUPPORT_LABEL,
			 "有关此问题，可能还需要与技术支持部门联系。<br>" +
			 "有关详细信息，请访问 <A HREF=\"TECHNICAL_SUPPORT\">{0}</A>。"},
            {TECHNICAL_SUPPORT_LINK,
			 "单击此处"},
            {ERROR_REPORT_TITLE,
			 "错误报告"},
            {OK_BUTTON,
			 "确定"},
            {ERROR_REPORTING_TITLE,
			 "错误报告"},
            {PREPARING_REPORT_LABEL,
			 "正在准备错误报告"},
            {CONNECTING_LABEL,
			 "正在连接到服务器"},
            {REPORTING_COMPLETED_LABEL,
			 "错误报告已完成"},
			{SUBMITTION_IDS,
			 "提交标识符(&U):"},
			{CONNECT_ERROR,
			 "提交错误报告时出现错误。此错误报告将包括在随后的报告中。"},
			{RESUME_APPLICATION_TITLE,
			 "重新开始应用程序"},
            {RESUME_INSTRUCTIONS,
			 "您可以重新开始或退出 {0}。重新开始会允许您保存工作。退出将立即结束 {1}。"},
			{RESUME_BUTTON,
			 "重新开始(&R)"},
			{EXIT_BUTTON,
			 "退出(&X)"},
        };

}
