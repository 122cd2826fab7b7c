/*
 * Japanese strings for the same keys as the default bundle. ResourceBundle selects this class for
 * Japanese locales and falls back to the default bundle for missing keys.
 */
package com.sybase.asa.common;

import java.util.ListResourceBundle;

public class CommonResourceBundle_ja extends ListResourceBundle
{

    /**
     * Here the ampersand and its Latin letter follow the label in parentheses, instead of marking
     * a letter inside the text.
     */
    static final Object[][] contents = {
        { "USERID_LABEL", "ユーザ ID :" },
        { "OLD_PWD_LABEL", "古いパスワード(&O) :" },
        { "NEW_PWD_LABEL", "新しいパスワード(&N) :" },
        { "CONFIRM_PWD_LABEL", "パスワードの確認(&C) :" },
        { "BTTN_OK", "OK" },
        { "BTTN_CANCEL", "キャンセル" },
        { "PASSWORDS_DONT_MATCH", "パスワードが正しくありません。このパスワードと確認用のパスワードが一致しているかどうか確認してください。" },
        { "FULL_COPYRIGHT", "Copyright (c) 2011, Example Data Corp.\n" +
            "Portions copyright (c) 2011, Sample Vendor Ltd. All rights reserved.\n" +
            "このソフトウェアの使用には Sample Vendor ライセンス契約が適用されます。\n" +
            "詳細については、http://www.vendor-jp.example/softwarelicenses を参照してください。" },
        { "SHORT_COPYRIGHT", "Copyright (c) 2011, Example Data Corp. " +
          "Portions copyright (c) 2011, Sample Vendor Ltd. All rights reserved." }
    };

    /**
     * Returns the shared array as this locale's lookup contents.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
