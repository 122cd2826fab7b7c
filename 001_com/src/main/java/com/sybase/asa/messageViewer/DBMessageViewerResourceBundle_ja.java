/*
 * Supplies the Japanese text for the message viewer's menu items, customization page labels and
 * tooltips, and the property save error, under the keys passed to DBMessageViewer.getI18NMessage.
 */
package com.sybase.asa.messageViewer;

import java.util.ListResourceBundle;

/**
 * Japanese resources.
 */
public class DBMessageViewerResourceBundle_ja extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * getContents returns this array itself. The {0} in customizer.property.error is filled with
     * the preferences file name when store cannot write to it.
     */
    static final Object[][] contents = {
          { "dbmessageviewer.messageViewer", "メッセージ・ビューワ" },

          { "dbmessageviewer.copy", "コピー(&C)" },
          { "dbmessageviewer.selectAll", "すべて選択(&A)" },
          { "dbmessageviewer.customizeMenuItem", "オプション(&O)..." },  
          { "dbmessageviewer.customizeMenuItem_Mac", "ユーザ設定..." },
          
          { "customizer.display", "表示" },
          { "customizer.messagesOnly", "メッセージのみ(&M)" },
          { "customizer.messagesOnlyTip", "メッセージ時間なしでメッセージを表示します" },
          { "customizer.timeAndMessages", "時間およびメッセージ(&T)" },
          { "customizer.timeAndMessagesTip", "メッセージとメッセージ時間を表示します" },
          { "customizer.refreshRate", "レートの再表示(&R) :" },
          { "customizer.refreshRateTip", "接続データを再表示する間隔を指定してください。再表示しない場合はゼロを指定します。" },
          { "customizer.seconds", "秒" },        
          
          { "customizer.property.error", 
          			 "ファイルに書き込めません : \n{0}" 
          	+ "\n\nプロパティの変更は保存されません。" },
          { "customizer.property.error.title", "プロパティの保存エラー" },                  
    };

}
