package com.sybase.storedProcedureParameterTable;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base of the message bundles of the stored procedure parameter table.
 */
public abstract class MessagesBase extends ListResourceBundle
{
	/**
	 * The messages for the default locale.
	 */
	public static ResourceBundle getInstance()
	{
		// The bundle is looked up by the full class name, so translations are found by a locale
		// suffix, as in StoredProcedureParameterTableMessages_de.
		return ResourceBundle.getBundle("com.sybase.storedProcedureParameterTable.StoredProcedureParameterTableMessages");
	}
}
