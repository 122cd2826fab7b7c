package com.sybase.util;

/**
 * A set of zh_CN key names.
 *
 */
public class KeyNameResources_zh_CN extends KeyNameResourcesBase {
    /**
     * Keys must be KeyNameResourcesBase constants; unlisted keys go to the parent bundle.
     */
    static final Object[][] contents = new Object[][] {
    {KeyNameResourcesBase.BREAK, "\u4E2D\u65AD"}
    };

    public Object[][] getContents() {
    return contents;
    }
}
