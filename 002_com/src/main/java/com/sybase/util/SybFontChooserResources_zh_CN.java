/*
 * Simplified Chinese strings, which ResourceBundle picks for a zh_CN default locale. All eleven
 * values are written as Unicode escapes. As in the Japanese table, the three label texts end with
 * a parenthesized ampersand and letter.
 */
package com.sybase.util;

/**
 * A Chinese-speaking user's language resources for a SybFontChooser,
 * with Chinese Simplified characters.
 */
public class SybFontChooserResources_zh_CN extends SybFontChooserResourcesBase {
    public Object[][] getContents() {
        return _contents;
    }

    static final Object[][] _contents = {
            {FONT_CHOOSER_CAPTION, "\u5b57\u4f53"},
            {FONT_CHOOSER_FONT, "\u5b57\u4f53(&F):"},
            {FONT_CHOOSER_FONT_STYLE, "\u5b57\u5f62(&Y):"},
            {FONT_CHOOSER_FONT_SIZE, "\u5927\u5c0f(&S):"},
            {FONT_CHOOSER_OK, "\u786e\u5b9a"},
            {FONT_CHOOSER_CANCEL, "\u53d6\u6d88"},
            {FONT_CHOOSER_SAMPLE, "\u793a\u4f8b"},
            {FONT_CHOOSER_REGULAR, "\u5e38\u89c4"},
            {FONT_CHOOSER_ITALIC, "\u659c\u4f53"},
            {FONT_CHOOSER_BOLD, "\u7c97\u4f53"},
            {FONT_CHOOSER_BOLD_ITALIC, "\u52a0\u7c97\u659c\u4f53"}
    };
}
