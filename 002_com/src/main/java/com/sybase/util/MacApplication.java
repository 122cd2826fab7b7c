package com.sybase.util;

import javax.swing.Action;

/**
 * The application menu of Mac OS X: the actions its About, Preferences and Quit items run.
 * MacApplicationFactory makes the instance.
 */
public interface MacApplication
{
    /**
     * Each setter gives the action that the menu item runs.
     */
    public void setAboutAction(Action action);

    public void setPreferencesAction(Action action);

    public void setQuitAction(Action action);
}
