/*
 * Supplies the Japanese strings for the console through the standard ListResourceBundle mechanism.
 * ResourceBundle.getBundle chooses this class for any Japanese locale and goes on to the parent
 * bundle for any key not listed here. getContents hands back the shared static table, and
 * ListResourceBundle turns it into a key map on the first lookup. Keys must match the calling code
 * exactly, because lookup is case-sensitive.
 */
package com.sybase.console;

import java.util.ListResourceBundle;

/**
 * The _ja suffix puts this class on the standard candidate list for plain ja as well as for
 * country forms such as ja_JP, because the search drops the country and tries the language alone.
 */
public class DBConsoleResourceBundle_ja extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily on the first key lookup and copies every pair into its
     * own hash map. Edits to the array after that first call are never seen by that bundle
     * instance.
     */
    public Object[][] getContents()
    {
        // Giving back the same static array on each call costs nothing, because the base class
        // reads it only once per bundle instance.
        return contents;
    }

    /**
     * Each row must be a two-element pair of String key and value. A null key or value makes the
     * first lookup throw NullPointerException. If a key appeared twice, the later row would
     * replace the earlier one without any warning. The {0} in the property-error text follows
     * java.text.MessageFormat argument syntax, so if that text is formatted that way, any single
     * quote added to it must be doubled.
     */
    static final Object[][] contents =
    {
        { "dbconsole.console",                  "コンソール" },
        { "commandLineHelp",
                "使用法 : DBConsole [オプション]\n"
                + "\t  @<data> は <data> を環境変数 <data> またはファイル <data> から拡張します。\n" + "\n"
                + " \t接続オプション :\n" + "        -c    \"接続文字列\"\n"
                + "        -dataSource ODBC データソース名\n"
                + "        -host データベース・サーバのマシン名\n"
                + "        -port ポート番号\n" + "\n" },
        { "Error Message Title",                "エラー" },
        { "aboutdialog.title",                  "SQL Anywhere コンソールのバージョン情報" },
        { "aboutdialog.version",                "SQL Anywhere コンソール・バージョン " },
        { "aboutdialog.trademark",              "Copyright (c) 1989-2009, Acme Data, Inc. Portions Copyrighted 2001-2009, Contoso Software, Inc. All rights reserved. All unpublished rights reserved. This software contains confidential and trade secret information of Contoso Software, Inc. Use, duplication, or disclosure of the software and documentation by the U.S. Government is subject to restrictions set forth in a license agreement between the Government and Contoso Software, Inc. or other written agreement specifying the Government's rights to use the software and any applicable FAR provisions, for example, FAR 52.227-19.\n\nThis product includes code licensed from RSA Security, Inc. Some portions licensed from IBM are available at http://oss.software.ibm.com/icu4j/." },
        { "aboutdialog.copyright1",             "" },
        { "aboutdialog.copyright2",             "" },
        { "aboutdialog.address",                "Contoso Software, Inc., 1 Example Road, Springfield, 00000" },
        { "OK Button",                          "OK" },
        { "OK description",                     "入力内容を処理し、ダイアログを閉じるなどデフォルトのアクションを行う" },
        { "dbconsoleframe.title",               "SQL Anywhere コンソール" },
        { "dbconsoleframe.connections",         "接続 :" },
        { "dbconsoleframe.messages",            "メッセージ :" },
        { "dbconsoleframe.Properties",          "プロパティ :" },
        { "dbconsoleframe.errorAddendum",       "情報の自動更新が停止しました。自動更新を再開するには再表示 (F5) を使用してください。" },
        { "dbconsoleframe.fileMenu",            "ファイル(&F)" },
        { "dbconsoleframe.customizeMenuItem",   "オプション(&O)..." },
        { "dbconsoleframe.customizeToolTip",    "オプションの設定" },
        { "dbconsoleframe.exitMenuItem",        "終了(&X)" },
        { "dbconsoleframe.exitToolTip",         "プログラムの終了" },
        { "dbconsoleframe.commandMenu",         "コマンド(&C)" },
        { "dbconsoleframe.refreshMenuItem",     "再表示(&R)" },
        { "dbconsoleframe.refreshToolTip",      "表示内容の再表示" },
        { "dbconsoleframe.connectMenuItem",     "接続(&C)..." },
        { "dbconsoleframe.connectTip",          "データベースに接続" },
        { "dbconsoleframe.disconnectMenuItem",  "切断(&D)" },
        { "dbconsoleframe.disconnectTip",       "データベースから切断" },
        { "dbconsoleframe.helpMenu",            "ヘルプ(&H)" },
        { "dbconsoleframe.helpMenuItem",        "ヘルプ・トピック(&T)" },
        { "dbconsoleframe.helpToolTip",         "ヘルプ・トピックの表示" },
        { "dbconsoleframe.checkForUpdates",     "更新のチェック(&C)" },
        { "dbconsoleframe.checkForUpdatesToolTip", "ソフトウェアの更新をチェック" },
        { "dbconsoleframe.aboutMenuItem",       "SQL Anywhere コンソールのバージョン情報(&A)" },
        { "dbconsoleframe.aboutToolTip",        "SQL Anywhere コンソール のバージョン情報" },
        { "configure.disableNewConnection",     "新しい接続を禁止(&D)" },
        { "configure.requestLevelLogging",      "要求のロギングを可能にする(&R)" },
        { "configure.rememberLastStatement",    "最後の文を記憶(&L)" },
        { "configure.shutdownTime",             "アイドル・クライアントのシャットダウン時間 (秒)(&I) :" },
        { "configure.quittingTime",             "終了時間(&Q)" },
        { "configure.defaultQuittingTime",      "なし" },
        { "configure.calendarButton",           "カレンダー" },
        { "customizer.property.error",          "ファイルに書き込めません : \n{0}\n\nプロパティの変更は保存されません。" },
        { "customizer.property.error.title",    "プロパティの保存エラー" },
        { "logfileoptions.title",               "ログ・ファイルのオプション" },
        { "logfileoptions.logMessages",         "メッセージをファイルへログ(&O)" },
        { "logfileoptions.browse",              "参照(&B)..." },
        { "logfileoptions.selectNewLogFile",    "新しいログ・ファイルの選択" },
        { "errorReporting.title",               "内部エラー" },
        { "errorReporting.productName",         "SQL Anywhere" }
    };
}
