/*
 * Japanese strings for the chooser, which ResourceBundle selects for a Japanese default locale.
 * Every value except OK is written entirely in Unicode escapes. The three label texts end with a
 * parenthesized ampersand and letter instead of marking a letter inside the word.
 */
package com.sybase.util;

/**
 * A Japanese-speaking user's language resources for a SybFontChooser
 */
public class SybFontChooserResources_ja extends SybFontChooserResourcesBase {
    public Object[][] getContents() {
        return _contents;
    }

    static final Object[][] _contents = {
            {FONT_CHOOSER_CAPTION, "\u30d5\u30a9\u30f3\u30c8"},
            {FONT_CHOOSER_FONT, "\u30d5\u30a9\u30f3\u30c8(&F) :"},
            {FONT_CHOOSER_FONT_STYLE, "\u30d5\u30a9\u30f3\u30c8\u30fb\u30b9\u30bf\u30a4\u30eb(&Y) :"},
            {FONT_CHOOSER_FONT_SIZE, "\u30b5\u30a4\u30ba(&S) :"},
            {FONT_CHOOSER_OK, "OK"},
            {FONT_CHOOSER_CANCEL, "\u30ad\u30e3\u30f3\u30bb\u30eb"},
            {FONT_CHOOSER_SAMPLE, "\u30b5\u30f3\u30d7\u30eb"},
            {FONT_CHOOSER_REGULAR, "\u6a19\u6e96"},
            {FONT_CHOOSER_ITALIC, "\u659c\u4f53"},
            {FONT_CHOOSER_BOLD, "\u592a\u5b57"},
            {FONT_CHOOSER_BOLD_ITALIC, "\u592a\u5b57\u659c\u4f53"}
    };
}
