package com.sybase.util;

/**
 * A set of French key names.
 *
 */
public class KeyNameResources_fr extends KeyNameResourcesBase {
    /**
     * Keys must be KeyNameResourcesBase constants; unlisted keys go to the parent bundle.
     */
    static final Object[][] contents = new Object[][] {
    {KeyNameResourcesBase.BREAK, "Interruption"}
    };

    public Object[][] getContents() {
    return contents;
    }
}
