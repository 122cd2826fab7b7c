/*
 * Supplies Japanese text for the update service's messages, dialog titles, buttons and
 * check-frequency options as a ListResourceBundle, which ResourceBundle finds for a Japanese
 * locale by the _ja suffix on the class name; lookups go through getContents, and keys absent here
 * are sought in the parent bundle.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

public class UpdateServiceClientResourceBundle_ja extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each row pairs a String key with its text; a null key or value makes the first lookup throw.
	 */
	static final Object[][] contents = {
		{"THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME", "使用可能な更新はありません。"},
		{"UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING", "更新をチェックできませんでした。更新サーバを使用できません。"},
		{"CHECKING_FOR_UPDATES_TITLE", "更新のチェック"},
		{"CHECKING_FOR_UPDATES", "更新をチェックしています"},
		{"CONTACTING_SERVER", "サーバと交信しています"},
		{"CHECKING_FOR_LATEST_VERSIONS", "最新バージョンをチェックしています"},
		{"ERROR_MALFORMED_URL", "エラー : 不正な URL : "},
		{"ERROR_COULD_NOT_ESTABLISH_CONNECTION", "エラー : 次に対して接続を確立できませんでした : "},
		{"FETCHING_UPDATE_MESSAGE", "更新メッセージをフェッチしています"},
		{"BROWSER_TITLE", "更新サービス"},
		{"CANCEL_BUTTON", "キャンセル"},
		{"OK_BUTTON", "OK"},
		{"DETAILS_LABEL", "詳細"},
		{"CUSTOMIZER_TITLE", "更新のチェック"},
		{"CUSTOMIZER_WHEN_TO_CHECK", "更新をチェックする頻度を指定してください。"},
		{"CUSTOMIZER_ON_APPLICATION_STARTUP", "アプリケーションの起動時(&O)"},
		{"CUSTOMIZER_DAILY", "毎日(&D)"},
		{"CUSTOMIZER_WEEKLY", "週 1 回(&W)"},
		{"CUSTOMIZER_MONTHLY", "月 1 回(&M)"},
		{"CUSTOMIZER_NEVER", "チェックしない(&N)"},
		{"CUSTOMIZER_WHAT_TO_CHECK_FOR", "チェックする項目を指定してください。"},
		{"CUSTOMIZER_EXPRESS_BUG_FIX", "Express Bug Fix(&E)"},
		{"CUSTOMIZER_MAINTENANCE_RELEASE", "メンテナンス・リリース(&R)"},
		{"CUSTOMIZER_OTHER_INFORMATION", "その他の情報 (製品やその他のお知らせなど)(&I)"}
	};
}
