/*
 * Defines the lookup keys and the accessors through which the chooser reads its strings. getBundle
 * asks ResourceBundle for the SybFontChooserResources family; ResourceBundle picks the subclass
 * for the default locale, such as the _de one, and getBundle casts it to this type. get then
 * returns the text for a key, and the format and char helpers build on get.
 */
package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource strings used by a SybFontChooser.
 */
abstract class SybFontChooserResourcesBase extends ListResourceBundle {
    /**
     * Keys shared by every localized table; each subclass pairs them with its own text.
     */
    static final String FONT_CHOOSER_CAPTION = "FontChooserCaption";
    static final String FONT_CHOOSER_FONT = "FontChooserFont";
    static final String FONT_CHOOSER_FONT_STYLE = "FontChooserFontStyle";
    static final String FONT_CHOOSER_FONT_SIZE = "FontChooserFontSize";
    static final String FONT_CHOOSER_OK = "FontChooserOK";
    static final String FONT_CHOOSER_CANCEL = "FontChooserCancel";
    static final String FONT_CHOOSER_SAMPLE = "FontChooserSample";
    static final String FONT_CHOOSER_REGULAR = "FontChooserRegular";
    static final String FONT_CHOOSER_ITALIC = "FontChooserItalic";
    static final String FONT_CHOOSER_BOLD = "FontChooserBold";
    static final String FONT_CHOOSER_BOLD_ITALIC = "FontChooserBoldItalic";

    /**
     * Returns null instead of throwing when no bundle can be found.
     */
    static SybFontChooserResourcesBase getBundle() {
        SybFontChooserResourcesBase bundle = null;

        try {
            bundle = (SybFontChooserResourcesBase) ResourceBundle.getBundle("com.sybase.util.SybFontChooserResources");
        }
        catch (MissingResourceException noResources) {
            // No resource bundle available.
            bundle = null;
        }
        return bundle;
    }

    /**
     * A key with no entry comes back as itself, so a lookup of "FontChooserOK" in a table without
     * it yields "FontChooserOK" rather than an exception.
     */
    String get(String key) {
        String value = null;
        try {
            value = super.getString(key);
        }
        catch (MissingResourceException ex) {
            value = key;
        }
        return value;
    }

    /**
     * Fills the looked-up template with the argument through SybMessageFormat; a missing key makes
     * the key itself the template.
     */
    String getFormatted(String key, String arg1) {
        String[] args = {arg1};
        String text = get(key);
        return SybMessageFormat.format(text,
                                       (Object[]) args);
    }

    String getFormatted(String key, String arg1, String arg2) {
        String[] args = {arg1, arg2};
        String text = get(key);
        return SybMessageFormat.format(text,
                                       (Object[]) args);
    }

    /**
     * First character of the looked-up text; an empty value throws
     * StringIndexOutOfBoundsException.
     */
    char getChar(String key) {
        String text = get(key);
        return text.charAt(0);
    }
}
