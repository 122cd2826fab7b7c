/*
 * French strings for the same keys as the default bundle. ResourceBundle selects this class for
 * French locales and uses the default bundle for any key missing here.
 */
package com.sybase.asa.common;

import java.util.ListResourceBundle;

public class CommonResourceBundle_fr extends ListResourceBundle
{

    /**
     * The ampersand sits before a letter of each French label, and the labels end with a space
     * before the colon.
     */
    static final Object[][] contents =
    {
        { "USERID_LABEL", "ID utilisateur :" },
        { "OLD_PWD_LABEL", "&Ancien mot de passe :" },
        { "NEW_PWD_LABEL", "&Nouveau mot de passe :" },
        { "CONFIRM_PWD_LABEL", "&Confirmation :" },
        { "BTTN_OK", "OK" },
        { "BTTN_CANCEL", "Annuler" },
        { "PASSWORDS_DONT_MATCH", "Le mot de passe n'a pas été correctement confirmé. Assurez-vous que les deux " +
            "mots de passe saisis sont identiques." },
        { "FULL_COPYRIGHT", "Copyright © 2011, Example Data Corp.\n" +
          "Copyright partiel © 2011, Sample Vendor Ltd. Tous droits réservés.\n" +
          "L'utilisation de ce logiciel est régie par le contrat de licence Sample Vendor.\n" +
          "Reportez-vous au site http://www.vendor.example/softwarelicenses" },
        { "SHORT_COPYRIGHT", "Copyright © 2011, Example Data Corp. " +
          "Copyright partiel © 2011, Sample Vendor Ltd. Tous droits réservés." }
    };

    /**
     * Returns the shared array itself rather than a copy; the lookup table is built from it on
     * first use.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
