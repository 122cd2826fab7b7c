/*
 * German strings for the chooser, which ResourceBundle picks when the default locale's language is
 * German. The table covers all eleven keys, with non-ASCII letters written as Unicode escapes.
 */
package com.sybase.util;

/**
 * A German-speaking user's resources for a SybFontChooser
 */
public class SybFontChooserResources_de extends SybFontChooserResourcesBase {
    public Object[][] getContents() {
        return _contents;
    }

    /**
     * A key missing from this table would be looked up in the English parent table.
     */
    static final Object[][] _contents = {
            {FONT_CHOOSER_CAPTION, "Schrift"},
            {FONT_CHOOSER_FONT, "&Schrift:"},
            {FONT_CHOOSER_FONT_STYLE, "Schriftst&il:"},
            {FONT_CHOOSER_FONT_SIZE, "&Gr\u00f6\u00dfe:"},
            {FONT_CHOOSER_OK, "OK"},
            {FONT_CHOOSER_CANCEL, "Abbrechen"},
            {FONT_CHOOSER_SAMPLE, "Muster"},
            {FONT_CHOOSER_REGULAR, "Normal"},
            {FONT_CHOOSER_ITALIC, "Kursiv"},
            {FONT_CHOOSER_BOLD, "Fett"},
            {FONT_CHOOSER_BOLD_ITALIC, "Fett und kursiv"}
    };
}
