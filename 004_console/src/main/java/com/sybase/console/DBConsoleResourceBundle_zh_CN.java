/*
 * Holds the Simplified Chinese display strings for the console as a ListResourceBundle subclass. A
 * ResourceBundle lookup for a zh_CN locale loads this class, and any key missing here resolves
 * through the parent bundle chain. The static table is returned by getContents and loaded into a
 * lookup map once per bundle instance. Its key set needs to stay in step with the other locale
 * bundles, or the missing entries quietly fall back to other text.
 */
package com.sybase.console;

import java.util.ListResourceBundle;

/**
 * The lookup matches this class by its _zh_CN suffix. A zh_TW or bare zh locale searches zh_TW or
 * zh and then the base name, so it never reaches this bundle and shows parent-bundle text instead.
 */
public class DBConsoleResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle the first time any key is requested. The pairs are copied into
     * an internal map then, so the array is not read again by that instance.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a key with its display text, and neither may be null, since loading the table
     * throws NullPointerException on a null entry. When a key repeats, the last row wins. The
     * newline escapes inside the help and error texts are kept in the string as line breaks. The
     * {0} marker is MessageFormat argument syntax, filled in only if a caller formats the text
     * that way.
     */
    static final Object[][] contents =
    {
        { "dbconsole.console",                  "控制台" },
        { "commandLineHelp",
                "用法: DBConsole [选项]\n"
                + "    @<data> 扩展 <data> 从环境变量 <data> 或文件 <data>\n" + "\n"
                + "    连接选项:\n" + "        -c \"连接字符串\"\n" + "        -dataSource odbc 数据源名称\n"
                + "        -host 数据库服务器机器名称\n" + "        -port 端口号\n" + "\n" },
        { "Error Message Title",                "错误" },
        { "aboutdialog.title",                  "关于 SQL Anywhere 控制台" },
        { "aboutdialog.version",                "SQL Anywhere 控制台版本 " },
        { "aboutdialog.trademark",              "Copyright (c) 1989-2009, Acme Data, Inc. Portions Copyrighted 2001-2009, Contoso Software, Inc. All rights reserved. All unpublished rights reserved. This software contains confidential and trade secret information of Contoso Software, Inc. Use, duplication, or disclosure of the software and documentation by the U.S. Government is subject to restrictions set forth in a license agreement between the Government and Contoso Software, Inc. or other written agreement specifying the Government's rights to use the software and any applicable FAR provisions, for example, FAR 52.227-19.\n\nThis product includes code licensed from RSA Security, Inc.  Some portions licensed from IBM are available at http://oss.software.ibm.com/icu4j/." },
        { "aboutdialog.copyright1",             "" },
        { "aboutdialog.copyright2",             "" },
        { "aboutdialog.address",                "Contoso Software, Inc., 1 Example Road, Springfield, 00000" },
        { "OK Button",                          "确定" },
        { "OK description",                     "处理您的输入并执行缺省操作，例如关闭对话框" },
        { "dbconsoleframe.title",               "SQL Anywhere 控制台" },
        { "dbconsoleframe.connections",         "连接:" },
        { "dbconsoleframe.messages",            "消息:" },
        { "dbconsoleframe.Properties",          "属性:" },
        { "dbconsoleframe.errorAddendum",       "自动更新信息已停止，使用刷新 (F5) 可重新启动自动更新。" },
        { "dbconsoleframe.fileMenu",            "文件(&F)" },
        { "dbconsoleframe.customizeMenuItem",   "选项(&O)..." },
        { "dbconsoleframe.customizeToolTip",    "设置选项" },
        { "dbconsoleframe.exitMenuItem",        "退出(&X)" },
        { "dbconsoleframe.exitToolTip",         "退出程序" },
        { "dbconsoleframe.commandMenu",         "命令(&C)" },
        { "dbconsoleframe.refreshMenuItem",     "刷新(&R)" },
        { "dbconsoleframe.refreshToolTip",      "刷新显示" },
        { "dbconsoleframe.connectMenuItem",     "连接(&C)..." },
        { "dbconsoleframe.connectTip",          "连接到数据库" },
        { "dbconsoleframe.disconnectMenuItem",  "断开连接(&D)" },
        { "dbconsoleframe.disconnectTip",       "断开与数据库的连接" },
        { "dbconsoleframe.helpMenu",            "帮助(&H)" },
        { "dbconsoleframe.helpMenuItem",        "帮助主题(&T)" },
        { "dbconsoleframe.helpToolTip",         "查看帮助主题" },
        { "dbconsoleframe.checkForUpdates",     "检查更新(&C)" },
        { "dbconsoleframe.checkForUpdatesToolTip","检查软件更新" },
        { "dbconsoleframe.aboutMenuItem",       "关于 SQL Anywhere 控制台(&A)" },
        { "dbconsoleframe.aboutToolTip",        "关于 SQL Anywhere 控制台" },
        { "configure.disableNewConnection",     "禁用新连接(&D)" },
        { "configure.requestLevelLogging",      "启用请求记录(&R)" },
        { "configure.rememberLastStatement",    "记住最后一条语句(&L)" },
        { "configure.shutdownTime",             "客户关机前空闲时间（秒）(&I):" },
        { "configure.quittingTime",             "退出时间(&Q)" },
        { "configure.defaultQuittingTime",      "无" },
        { "configure.calendarButton",           "日历" },
        { "customizer.property.error",          "无法写入到文件:\n{0}\n\n将不保存属性更改。" },
        { "customizer.property.error.title",    "保存属性时出错" },
        { "logfileoptions.title",               "日志文件选项" },
        { "logfileoptions.logMessages",         "将消息记录到文件(&O)" },
        { "logfileoptions.browse",              "浏览(&B)..." },
        { "logfileoptions.selectNewLogFile",    "选择新日志文件" },
        { "errorReporting.title",               "内部错误" },
        { "errorReporting.productName",         "SQL Anywhere" }
    };
}
