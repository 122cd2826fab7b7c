/*
 * English strings for the chooser. getContents gives ListResourceBundle a table that pairs each
 * key constant from SybFontChooserResourcesBase with its text. ResourceBundle.getBundle falls back
 * to this class when no locale-suffixed class matches.
 */
package com.sybase.util;

/**
 * An English-speaking user's resources for a SybFontChooser.
 */
public class SybFontChooserResources extends SybFontChooserResourcesBase {
    public Object[][] getContents() {
        return _contents;
    }

    /**
     * The ampersand in the label texts is part of the string passed to SybLabel.
     */
    static final Object[][] _contents = {
            {FONT_CHOOSER_CAPTION, "Font"},
            {FONT_CHOOSER_FONT, "&Font:"},
            {FONT_CHOOSER_FONT_STYLE, "Font st&yle:"},
            {FONT_CHOOSER_FONT_SIZE, "&Size:"},
            {FONT_CHOOSER_OK, "OK"},
            {FONT_CHOOSER_CANCEL, "Cancel"},
            {FONT_CHOOSER_SAMPLE, "Sample"},
            {FONT_CHOOSER_REGULAR, "Regular"},
            {FONT_CHOOSER_ITALIC, "Italic"},
            {FONT_CHOOSER_BOLD, "Bold"},
            {FONT_CHOOSER_BOLD_ITALIC, "Bold Italic"}
    };
}
