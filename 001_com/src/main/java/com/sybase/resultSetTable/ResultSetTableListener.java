package com.sybase.resultSetTable;

import java.util.EventListener;

import javax.swing.event.ListSelectionEvent;

/**
 * Receives the notifications of a ResultSetTable.
 */
public interface ResultSetTableListener extends EventListener
{
    /** An exception was raised by the table. */
    public void exception(ResultSetTableEvent e);

    /** A notification, see the constants of ResultSetTableEvent. */
    public void notify(ResultSetTableEvent e);

    /** A column is to be sorted; returns true if the listener sorted it. */
    public boolean sortColumn(ResultSetTableEvent e);

    /** All rows are to be selected; returns true if the listener did it. */
    public boolean selectAll(ResultSetTableEvent e);

    /** A column is to be copied; returns true if the listener did it. */
    public boolean copyColumn(ResultSetTableEvent e);

    /** The row selection changed. */
    public void selectionChanged(ListSelectionEvent e);
}
