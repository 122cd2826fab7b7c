/*
 * French strings for the chooser, which ResourceBundle picks for a French default locale. All
 * eleven keys appear, so no lookup falls through to the English table.
 */
package com.sybase.util;

/**
 * A French-speaking user's resources for a SybFontChooser
 */
public class SybFontChooserResources_fr extends SybFontChooserResourcesBase {
    public Object[][] getContents() {
        return _contents;
    }

    /**
     * Labels keep an ampersand before one letter as part of the text handed to the labels.
     */
    static final Object[][] _contents = {
            {FONT_CHOOSER_CAPTION, "Police"},
            {FONT_CHOOSER_FONT, "&Police :"},
            {FONT_CHOOSER_FONT_STYLE, "St&yle de police :"},
            {FONT_CHOOSER_FONT_SIZE, "&Taille :"},
            {FONT_CHOOSER_OK, "OK"},
            {FONT_CHOOSER_CANCEL, "Annuler"},
            {FONT_CHOOSER_SAMPLE, "Exemple"},
            {FONT_CHOOSER_REGULAR, "Normal"},
            {FONT_CHOOSER_ITALIC, "Italique"},
            {FONT_CHOOSER_BOLD, "Gras"},
            {FONT_CHOOSER_BOLD_ITALIC, "Gras Italique"}
    };
}
