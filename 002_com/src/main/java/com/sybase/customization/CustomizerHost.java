package com.sybase.customization;

import java.awt.Window;

/**
 * The program that owns the customize dialog, which the Customizable objects it hosts show
 * their settings in.
 */
public interface CustomizerHost
{
    /**
     * @param parent the window the dialog belongs to
     * @return the customize dialog, holding the pages of every Customizable of the host
     */
    public CustomizeDialog getCustomizeDialog(Window parent);
}
