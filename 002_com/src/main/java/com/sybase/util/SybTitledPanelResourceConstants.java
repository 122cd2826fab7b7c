package com.sybase.util;

/**
 * The keys of SybTitledPanel's texts in SybTitledPanelResourceBundle.
 */
public interface SybTitledPanelResourceConstants
{
    /** The tool tip of the close button. */
    public static final String HINT_CLOSE = "HINT_CLOSE";
}
