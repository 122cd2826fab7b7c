package com.sybase.customization;

import javax.swing.Icon;

/**
 * An object whose settings the customize dialog edits, as one group of pages in the
 * dialog's tree.
 */
public interface Customizable
{
    /**
     * @return the pages of the group, shown as tabs when there is more than one
     */
    public CustomizationPage[] getCustomizationPages();

    /**
     * @return the title of the group in the dialog's tree
     */
    public String getCustomizationGroupTitle();

    /**
     * @return the icon of the group in the dialog's tree, or null
     */
    public Icon getCustomizationGroupIcon();

    /**
     * Keeps the changes made in the pages, after they have all been validated.
     */
    public void acceptChanges();

    /**
     * Drops the changes made in the pages.
     */
    public void rejectChanges();

    /**
     * The host whose customize dialog shows this object's pages.
     */
    public CustomizerHost getCustomizerHost();

    /**
     * Called by the host that takes this object. Through it the pages can reach the dialog with
     * getCustomizeDialog.
     */
    public void setCustomizerHost(CustomizerHost host);
}
