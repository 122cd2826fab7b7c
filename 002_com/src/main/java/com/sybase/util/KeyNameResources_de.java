package com.sybase.util;

/**
 * A set of German key names.
 *
 */
public class KeyNameResources_de extends KeyNameResourcesBase {
    /**
     * Only BREAK is overridden here; other keys resolve through the parent AWT bundle.
     */
    static final Object[][] contents = new Object[][] {
    {KeyNameResourcesBase.BREAK, "Untbr"}
    };

    public Object[][] getContents() {
    return contents;
    }
}
