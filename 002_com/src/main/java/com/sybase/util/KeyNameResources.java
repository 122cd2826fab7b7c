package com.sybase.util;

/**
 * Message resources for the key names.
 */
public class KeyNameResources extends KeyNameResourcesBase
{
    /**
     * Only AWT.cancel is defined here; other keys come from KeyNameResourcesBase.
     */
    static final Object[][] contents = {{ "AWT.cancel",   "Break" }
                                       };

	public Object[][] getContents() { return contents; }
}
