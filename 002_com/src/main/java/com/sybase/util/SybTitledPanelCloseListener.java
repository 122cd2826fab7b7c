package com.sybase.util;

import java.util.EventListener;

/**
 * Told when the user clicks the close button of a SybTitledPanel.
 */
public interface SybTitledPanelCloseListener extends EventListener
{
    /**
     * Event.getSource() is the panel; the button's action event is not passed on.
     */
    public void closeRequested(SybTitledPanelCloseEvent event);
}
