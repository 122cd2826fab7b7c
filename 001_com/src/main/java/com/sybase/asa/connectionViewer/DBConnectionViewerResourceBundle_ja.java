/*
 * Japanese texts for the same keys as the base English bundle. The _ja suffix follows the
 * ResourceBundle naming used to select a bundle for a Japanese locale, and missing keys fall back
 * to the base bundle under ResourceBundle.getBundle.
 */
package com.sybase.asa.connectionViewer;

import java.util.ListResourceBundle;

public class DBConnectionViewerResourceBundle_ja extends ListResourceBundle {
    /**
     * Returns the static table directly for ListResourceBundle to index.
     */
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
    // LOCALIZE THIS
    {"dbconnectionviewer.connectionViewer","接続ビューワ"},
    { "dbconnectionviewer.databaseName", "データベース名" },
    
    { "customizer.property.error", "ファイルに書き込めません : \n{0}\n\nプロパティの変更は保存されません。" },
    { "customizer.property.error.title", "プロパティの保存エラー" },
    
    { "dbconnectionviewer.disconnectSelectedConnectionMenuItem", "接続の削除(&D)" },
    { "dbconnectionviewer.customizeMenuItem", "オプション(&O)..." },
    { "dbconnectionviewer.customizeMenuItem_Mac", "ユーザ設定..." },
    
    { "customizer.display", "表示" },
    { "customizer.propertyName", "プロパティ名" },
    { "customizer.propertyDescription", "プロパティの説明" },
    { "customizer.select", "表示する接続プロパティの選択(&S) :" },
    { "customizer.refreshRate", "レートの再表示(&R) :" },
    { "customizer.refreshRateTip", "接続データを再表示する間隔を指定してください。再表示しない場合はゼロを指定します。" },
    { "customizer.seconds", "秒" },
        
    { "dbconnectionviewer.propPerSecond", "(／秒)" },
    { "dbconnectionviewer.propTotal", "(合計)" }
    };

}

//LOCALIZE THIS
