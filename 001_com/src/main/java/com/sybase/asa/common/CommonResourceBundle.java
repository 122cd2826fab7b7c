package com.sybase.asa.common;

import java.util.ListResourceBundle;

public class CommonResourceBundle extends ListResourceBundle
{

    /**
     * Keys must match those passed to getString, since a key found in no bundle of the chain
     * throws MissingResourceException.
     */
    static final Object[][] contents =
    {
        { "USERID_LABEL", "User ID:" },
        { "OLD_PWD_LABEL", "&Old password:" },
        { "NEW_PWD_LABEL", "&New password:" },
        { "CONFIRM_PWD_LABEL", "&Confirm password:" },
        { "BTTN_OK", "OK" },
        { "BTTN_CANCEL", "Cancel" },
        { "PASSWORDS_DONT_MATCH", "The password was not correctly confirmed. Ensure that the password and confirmation " +
          "match exactly." },
        { "FULL_COPYRIGHT", "Copyright © 2011, Example Data Corp.\n" +
          "Portions copyright © 2011, Sample Vendor Ltd. All rights reserved.\n" +
          "Use of this software is governed by the Sample Vendor License Agreement.\n" +
          "Refer to http://www.vendor.example/softwarelicenses" },
        { "SHORT_COPYRIGHT", "Copyright © 2011, Example Data Corp. " +
          "Portions copyright © 2011, Sample Vendor Ltd. All rights reserved." }
    };

    /**
     * Returns the shared array itself; ListResourceBundle builds its lookup table from it on first
     * use.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
