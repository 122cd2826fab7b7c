/*
 * German strings for the same keys as the default bundle. ResourceBundle selects this class for
 * German locales and falls back to the default bundle for any key missing here.
 */
package com.sybase.asa.common;

import java.util.ListResourceBundle;

public class CommonResourceBundle_de extends ListResourceBundle
{

    /**
     * Each label keeps an ampersand before one letter, at a different position than in the English
     * text, because it precedes a letter of the German word.
     */
    static final Object[][] contents = {
        { "USERID_LABEL", "Benutzer-ID:" },
        { "OLD_PWD_LABEL", "&Altes Kennwort:" },
        { "NEW_PWD_LABEL", "&Neues Kennwort:" },
        { "CONFIRM_PWD_LABEL", "Kennwort &bestätigen:" },
        { "BTTN_OK", "OK" },
        { "BTTN_CANCEL", "Abbrechen" },
        { "PASSWORDS_DONT_MATCH", "Das Kennwort wurde nicht richtig bestätigt. Die " +
        		"beiden eingegebenen Kennwörter müssen identisch sein." },
        { "FULL_COPYRIGHT", "Copyright © 2011, Example Data Corp.\n" +
          "Teil-Copyright © 2011, Sample Vendor Ltd. Alle Rechte vorbehalten.\n" +
          "Die Nutzung dieser Software wird durch den Sample-Vendor-Lizenzvertrag geregelt.\n" +
          "Siehe http://www.vendor.example/softwarelicenses" },
        { "SHORT_COPYRIGHT", "Copyright © 2011, Example Data Corp. " +
          "Teil-Copyright © 2011, Sample Vendor Ltd. Alle Rechte vorbehalten." }
    };

    /**
     * Returns the shared array itself, which becomes this locale's lookup table on first use.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
