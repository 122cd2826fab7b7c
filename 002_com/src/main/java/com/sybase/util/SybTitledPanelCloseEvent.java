package com.sybase.util;

import java.awt.event.ActionEvent;
import java.util.EventObject;

/**
 * The user clicked the close button of a SybTitledPanel, the event's source.
 */
public class SybTitledPanelCloseEvent extends EventObject
{
    /**
     * @param actionEvent the close button's action event
     */
    public SybTitledPanelCloseEvent(Object source, ActionEvent actionEvent)
    {
        // The action event is not kept; listeners get only the source.
        super(source);
    }
}
