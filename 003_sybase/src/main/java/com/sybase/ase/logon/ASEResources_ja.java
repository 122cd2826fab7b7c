/*
 * Supplies the Japanese text for the ASE logon dialog as a fixed table of key and translation
 * pairs, which other code reads through getContents. Each row of _contents holds a lookup key at
 * index 0 and its Japanese string at index 1. Some keys are English phrases such as "Connection
 * refused.", while others are upper-case identifiers or names like "getStatus". Several values
 * keep {0} or {1} placeholders and tab or newline escapes, which the code that formats them must
 * fill in or preserve. The table is built once, when the class initialises, and nothing here
 * changes it afterwards.
 */
package com.sybase.ase.logon;

/**
 * This class contains JA Resources for the ASE logon dialog
 *
 */
public class ASEResources_ja extends ASEResourcesBase {

    /**
     * The JA resources for the ASE Logon dialog
     */
    static final Object[][] _contents = {
        { "OK", "OK" },
        { "Cancel", "キャンセル" },
        { "Help", "ヘルプ" },
        { "Connect", "接続" },

        { "ADAPTIVE_SERVER_ENTERPRISE", "Adaptive Server Enterprise" },

        { "Identification", "ID" },
        { "AboutUserid", "次の値を使用してサーバに対して自分自身を識別します。" },
        { "User", "ユーザ ID(&U) :" },
        { "Password", "パスワード(&P) :" },

        { "AboutServerInfo", "サーバへの接続方法を指定します。" },
        { "AboutServerName", "サーバ名を選択するか、\"{0}:5001\" のように \":\" で区切ってホスト名とポート番号を入力します。ネットワーク内で実行している他の ASE を検出するには [検索..] をクリックします。" },
        { "AboutCharLang", "オプションとして、この接続で使用される文字セットと言語を指定できます。" },
        { "ServerName", "サーバ名(&S) :" },
        { "HOST", "ホスト名(&H):" },
        { "PORT", "ポート番号(&O)：" },
        { "SSL", "SSL" },
        { "DETAILS", "詳細(D)" },
        { "SERVER_INFO","サーバ情報：" },
        { "FIND", "検索(&I)..." },
        { "FIND_SERVERS", "検出されたサーバ - {0}" },

        { "FINDING_SERVERS", "サーバを検出しています..." },
        { "getName", "名前" },
        { "TABLE_HOST_PORT_LABEL", "ホスト : ポート" },
        { "TABLE_PLATFORM_OS_LABEL", "プラットフォーム/OS" },
        { "getStatus", "ステータス" },
        { "getVersionNumber", "バージョン" },
        { "HostName", " ホスト名 : " },
        { "PortNumber", " ポート番号 : " },
        { "FILTER", " フィルタ：  " },
        { "AgentPortNumber", " エージェント・ポート番号： " },
        { "CharacterSet", "文字セット(&C) :" },
        { "Language", "言語(&G) :" },

        { "SERVER_DISCOVERY", "Server Discovery" },
        { "SETTINGS", "設定(&E)..." },
        { "INVALID_SERVER_NAME", "無効なサーバ名です。" },
        { "FILTERS_APPLIED", "(フィルタが適用されました)" },
        { "DISCOVERY_SETTINGS", "検出の設定：" },
        { "FILTERS", "フィルタ：" },
        { "EncryptPassword", "パスワードの暗号化" },
        { "Advanced", "詳細" },
        { "AdvancedText", "\"name=value\" の形式で、1 行に 1 つの接続パラメータを入力(&E)" },
        { "DEFAULT", "(デフォルト)" },

        { "CHINESE", "中国語" },
        { "FRENCH", "フランス語" },
        { "GERMAN", "ドイツ語" },
        { "JAPANESE", "日本語" },
        { "KOREAN", "韓国語" },
        { "POLISH", "ポーランド語" },
        { "PORTUGESE", "ポルトガル語" },
        { "SPANISH", "スペイン語" },
        { "THAI", "タイ語" },
        { "ENGLISH", "英語" },

        { "TEST_CONNECTION", "テスト接続(&T)" },
        { "TEST_CONNECTION_WINDOW_TITLE", "テスト接続" },
        { "TEST_CONNECTION_SUCCEEDED", "接続が成功しました。" },
        { "TEST_CONNECTION_FAILED", "接続が失敗しました。" },
        { "TEST_CONNECTION_USING", "以下を使用して接続を試みました：\n{0}" },

        { "Error", "エラー" },
        { "Missing JDBC driver", "JDBC ドライバが見つかりません。" },
        { "Classpath", "クラスパス :" },
        { "The JDBC driver could not be loaded.", "JDBC ドライバをロードできませんでした。" },
        { "Could not connect to the database", "サーバに接続できませんでした。" },
        { "ErrServerNotFoundRemedy", "\t\"サーバ名\" フィールドに入力した名前が正確で、 サーバが起動していることを確認します。" },
        { "You must give a user name.", "ユーザ名を指定してください。" },
        { "Connection refused.", "接続が拒否されました。" },
        { "DamagedInstall", "このエラーは、データベース・ソフトウェアが破損していたり、 正しくインストールされていなかったりする場合に発生することがあります。" },
        { "\tError code={0}", "\tエラー・コード ={0}" },
        { "\tSQL state={0}", "\tSQL 状態 ={0}" },
        { "\tUser={0}", "\tユーザ ={0}" },
        { "\tPassword={0}", "\tパスワード ={0}" },
        { "\t{0}={1}", "\t{0}={1}" },
        { "Connection parameters:", "接続パラメータ :" },
        { "ERR_UNKNOWN_HOST_REMEDY", "ホスト名が正しいことを確認してください。" },
        { "Help could not be displayed.", "ヘルプを表示できませんでした。" },
        { "ERR_DISCOVERY_FAILED", "'{0}' を使用してサーバを検出できませんでした。 設定が正しく、検出サービスが実行中であることを確認してください。" },
        { "ERR_NO_SERVERS_FOUND", "サーバが見つかりません。 Unified Agent が実行中で、検出サービスが正しく設定されていることを確認してください。" },
        { "ERR_NO_SERVERS_FOUND_OR_MATCH", "サーバが見つからないか、どのサーバもフィルタに一致しません。 Unified Agent が実行中で、検出サービスおよびフィルタが正しく設定されていることを確認してください。" },
        { "ERR_FAILED_SSL_CONNECT_REMEDY", "SSL に接続するには、サーバ証明書が Java 環境にインポートされていることを確認してください。詳細については、Interactive SQL ヘルプの「SSL の使用」を参照してください。それ以外の場合は、接続する SSL 以外のポートを指定してください。" }
    };

    /**
     * Overrides the base class accessor so that lookups for this locale read the Japanese table;
     * no work is done on each call beyond returning it.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every instance shares one table, and a
        // caller that writes into a row changes that text for every later lookup.
        return _contents;
    }
}
