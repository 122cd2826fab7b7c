/*
 * Supplies the Japanese print-dialog texts, pairing each key constant from the base class with its
 * string, and hands that table to ListResourceBundle through getContents.
 */
package com.sybase.util;

public class PrintDialogResources_ja extends PrintDialogResourcesBase {

    /**
     * Keys are the base class's numeric strings, so the order of rows here does not matter to
     * lookup.
     */
    static final Object[][] _contents = {
//LOCALIZE THIS
		{ PRINT_DIALOG_TITLE, "印刷" },
		{ SELECT_PRINTER, "プリンタの選択" },
		{ PRINTER_PROPERTIES, "プリンタ(&R)..." },
		{ NO_PRINTERS_HAVE_BEEN_INSTALLED, "プリンタがインストールされていません。" },
		{ COPIES, "印刷部数" },
		{ NUMBER_OF_COPIES, "部数(&C) :" },
		{ ORIENTATION,"印刷の向き" },
		{ PORTRAIT, "縦(&P)" },
		{ LANDSCAPE, "横(&L)" },
		{ PAGE_SETUP, "ページ設定(&G)..." },
		{ ZOOM, "ズーム" },
		{ SCALE_TO_FIT_PAPER, "次のページ数に合わせて拡大／縮小(&S)" },
		{ SHEETS_WIDE, "横(&W)" },
		{ SHEETS_HIGH, "縦(&H)" },
		{ CANCEL_BUTTON, "キャンセル" },
		{ OK_BUTTON, "OK" }
    };

//END OF MATERIAL TO LOCALIZE

    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy.
        return _contents;
    }

}
