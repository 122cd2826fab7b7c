/*
 * Supplies the Japanese captions for the menus covered by the German and French tables, with the
 * same keys in the same order. Each row maps a key to its label, the rows sit in one static array
 * built at class load, and getContents returns that array. The only difference in form from the
 * other tables is where the marked letter sits in each label.
 */
package sybase.isql;

/**
 * Declares no methods of its own beyond getContents; the _ja suffix follows Java's locale naming
 * for resource bundles, and lookup is left to MenuResourcesBase.
 */
public class MenuResources_ja extends MenuResourcesBase
{
     /**
      * Japanese text has no Latin letter to mark, so each caption appends the marker as a Latin
      * letter in parentheses, e.g. "ファイル(&F)" for "File". An ellipsis in the key follows the
      * parentheses, as in "開く(&O)...". Latin terms inside the text keep spaces around them, e.g.
      * "SQL のクリア(&S)". As in the other tables, sentence-style entries such as "すべての SQL 文の実行"
      * carry no marker.
      */
     static final Object[][] _contents = {
        {"File"                     , "ファイル(&F)" },
        {"New"                      , "新規(&N)" },
        {"Open..."                  , "開く(&O)..." },
        {"OpenPlan"                 , "プランを開く(&E)..." },
        {"Close Window"             , "ウィンドウを閉じる(&C)" },
        {"Save"                     , "保存(&S)" },
        {"SourceControl"            , "ソース制御(&T)" },
        {"Save As..."               , "名前を付けて保存(&A)..." },
        {"PRINT_QUERY"              , "印刷(&P)..." },
        {"Run Script..."            , "スクリプトの実行(&R)..." },
        {"Exit"                     , "終了(&X)" },
        {"SCCOpen"                  , "ソース制御プロジェクトを開く(&P)..." },
        {"SCCGet"                   , "取得(&G)..." },
        {"SCCCheckOut"              , "チェック・アウト(&O)..." },
        {"SCCCheckIn"               , "チェック・イン(&I)..." },
        {"SCCUndoCheckout"          , "チェック・アウトの取り消し(&U)..." },
        {"SCCDiff"                  , "バージョンの比較(&C)...3" },
        {"SCCHistory"               , "履歴(&H)..." },
        {"SCCProperties"            , "プロパティ(&R)..." },
        {"SCCRun"                   , "ソース制御マネージャの実行(&M)" },
        {"Edit"                     , "編集(&E)" },
        {"Undo"                     , "元に戻す(&U)" },
        {"Redo"                     , "やり直し(&R)" },
        {"Cut"                      , "切り取り(&T)" },
        {"Copy"                     , "コピー(&C)" },
        {"Paste"                    , "貼り付け(&P)" },
        {"Delete"                   , "削除(&D)" },
        {"ADVANCED"                 , "詳細(&A)" },
        {"Clear SQL"                , "SQL のクリア(&S)" },
        {"Insert File..."           , "ファイルの挿入(&I)..." },
        {"FindReplace"              , "検索／置換(&F)..." },
        {"FindNext"                 , "次を検索(&N)" },
        {"GoToLine"                 , "移動(&G)..." },
        {"SELECT"                   , "選択(&L)" },
        {"INDENT_TEXT_LEFT"         , "行インデントの減少(&D)" },
        {"INDENT_TEXT_RIGHT"        , "行インデントの増加(&I)" },
        {"ADD_REMOVE_DASH_UNCOMMENT", "二重ハイフン・コメントの追加／削除(&H)" },
        {"ADD_REMOVE_SLASH_UNCOMMENT", "二重スラッシュ・コメントの追加／削除(&S)" },
        {"SelectAll"                , "すべて選択(&A)" },
        {"SELECT_LINE"              , "行を選択(&L)" },
        {"SELECT_STATEMENT"         , "文を選択(&S)" },
        {"SELECT_NEXT_STATEMENT"    , "次の文を選択(&N)" },
        {"SELECT_PREV_STATEMENT"    , "前の文を選択(&P)" },
        {"SQL"                      , "SQL(&S)" },
        {"Execute"                  , "実行(&E)" },
        {"Execute SQL statement(s)" , "すべての SQL 文の実行" },
        {"Execute Selection"        , "選択の実行(&X)" },
        {"Execute selected statement(s)", "選択した文の実行" },
        {"SINGLE_STEP"              , "シングル・ステップ(&T)" },
        {"Stop"                     , "停止(&S)" },
        {"Interrupt the SQL statement", "SQL 文の中断" },
        {"Previous SQL"             , "前の SQL(&P)" },
        {"Recall previous SQL statement", "前の SQL 文の再呼び出し" },
        {"History"                  , "履歴(&H)..." },
        {"Open a list of past SQL statements", "過去の SQL 文のリストを開く" },
        {"Next SQL"                 , "次の SQL(&N)" },
        {"Recall next SQL statement", "次の SQL 文の再呼び出し" },
        {"Start Logging..."         , "ロギングの開始(&L)..." },
        {"Stop Logging"             , "ロギングの停止(&O)" },
        {"Connect"                  , "接続(&C)..." },
        {"Disconnect"               , "切断(&D)" },
        {"Data"                     , "データ(&D)" },
        {"Export..."                , "エクスポート(&E)..." },
        {"Import..."                , "インポート(&I)..." },
        {"FAVORITES"                , "お気に入り(&A)" },
        {"ADD_TO_FAVORITES"         , "お気に入りに追加(&A)..." },
        {"ORGANIZE_FAVORITES"       , "お気に入りの整理(&O)..." },
        {"SHOW_FAVORITES"           , "お気に入りを表示(&S)" },
        {"Tools"                    , "ツール(&T)" },
        {"Lookup Table Name"        , "テーブル名のルックアップ(&L)..." },
        {"Lookup Procedure Name"    , "プロシージャ名のルックアップ(&P)..." },
        {"Edit Query"               , "クエリの編集(&E)" },
        {"IndexConsultant"          , "インデックス・コンサルタント(&I)" },
        {"OPEN_PLAN_VIEWER"         , "プラン・ビューワを開く(&V)" },
        {"Options..."               , "オプション(&O)..." },
        {"Window"                   , "ウィンドウ(&W)" },
        {"(None)"                   , "(なし)" },
        {"New Window"               , "新しいウィンドウ(&N)" },
        {"Help"                     , "ヘルプ(&H)" },
        {"Index"                    , "Interactive SQL ヘルプ(&H)" },
        {"SQL Syntax"               , "SQL 構文(&S)" },
        {"HELP_KEYBOARD_SHORTCUTS"  , "キーボード・ショートカット(&K)" },
        {"OnlineResources"          , "welreDex オンライン・リソース(&O)" },
        {"About"                    , "Interactive SQL について(&A)" },
        {"CheckForSoftwareUpdates"  , "更新のチェック(&U)" },
     };
    
    /**
     * Gives MenuResourcesBase the Japanese table through the same override as the German and
     * French classes.
     */
    @Override
    public Object[][] getContents() {
        // Returns the one static array shared by all callers, with no copy made.
        return _contents;
    }
}
