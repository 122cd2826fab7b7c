package com.sybase.asa.logon;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener on database key field
 */
final class DatabaseKeyFieldListener implements DocumentListener
{
    /**
     * The asadbsource containing this listener
     */
    private final ASADatabaseSource owner;

    /**
     * Construct a listener that updates the owner whenever
     * the DBKEY field changes
     * @param	newOwner	The ASADatabaseSource containing this listener
     */
    DatabaseKeyFieldListener( final ASADatabaseSource newOwner )
    {
        // Every kind of document change calls the owner, so enableDatabaseKeyField runs on each
        // edit, removal or attribute change.
        owner = newOwner;
    }

    /**
     * caused by setAttributes()
     * @param	e	The DocumentEvent describing the change
     */
    @Override
	public void changedUpdate(final DocumentEvent e)
    {
        owner.enableDatabaseKeyField();
    }

    /**
     * caused by data input
     * @param	e	the DocumentEvent describing the change
     */
    @Override
	public void insertUpdate(final DocumentEvent e)
    {
        owner.enableDatabaseKeyField();
    }

    /**
     * caused by data removal (highlighting & hitting delete)
     * @param	e	The DocumentEvent describing the change
     */
    @Override
	public void removeUpdate(final DocumentEvent e)
    {
        owner.enableDatabaseKeyField();
    }
}
