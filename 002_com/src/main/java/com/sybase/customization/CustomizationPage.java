package com.sybase.customization;

import java.awt.Component;

/**
 * One page of the customize dialog. The dialog initializes each page before it is shown,
 * validates all pages when the user clicks OK, and destroys them when it closes.
 */
public interface CustomizationPage
{
    /**
     * Loads the current settings into the page's controls.
     */
    public void initialize();

    /**
     * @return true when the page's values may be accepted; false keeps the dialog open
     */
    public boolean validateChanges();

    /**
     * @return the title of the page's tab
     */
    public String getTitle();

    /**
     * Shows the help for the page.
     */
    public void showHelp();

    /**
     * @return the component that the dialog shows for the page
     */
    public Component getComponent();

    /**
     * Releases the page's resources.
     */
    public void destroy();
}
