package com.sybase.util;

/**
 * A set of Japanese key names.
 *
 */
public class KeyNameResources_ja extends KeyNameResourcesBase {
    /**
     * Only BREAK is overridden here; other keys resolve through the parent AWT bundle.
     */
    static final Object[][] contents = new Object[][] {
    {KeyNameResourcesBase.BREAK, "Break"}
    };

    public Object[][] getContents() {
    return contents;
    }
}
