/*
 * Supplies the English tool tip of the close button under the key HINT_CLOSE, which
 * ListResourceBundle looks up through getContents.
 */
package com.sybase.util;

import java.util.ListResourceBundle;

/**
 * English texts of SybTitledPanel.
 */
public class SybTitledPanelResourceBundle extends ListResourceBundle implements SybTitledPanelResourceConstants
{
    public Object[][] getContents()
    {
        return _contents;
    }

    static final Object[][] _contents = {
        { HINT_CLOSE, "Close" },
    };
}
