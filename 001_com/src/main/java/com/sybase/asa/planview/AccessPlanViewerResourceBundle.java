/*
 * Gives the plan viewer's English strings; AccessPlanViewer.getI18NMessage loads this bundle by
 * name and returns the key itself when a key is missing.
 */
package com.sybase.asa.planview;

import java.util.ListResourceBundle;

/**
 * Base bundle of the access plan viewer.
 */
public class AccessPlanViewerResourceBundle extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents = {
        { "error", "Error" },
        { "help.error.message", "The help for the plan viewer could not be found." },
        { "details.property", "Property" },
        { "details.value", "Value" },
    };
}
