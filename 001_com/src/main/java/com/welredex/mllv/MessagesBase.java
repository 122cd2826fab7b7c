package com.welredex.mllv;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Base of the message bundles of the log file viewer.
 */
public abstract class MessagesBase extends ListResourceBundle {
	/**
	 * The messages for the default locale.
	 */
	public static ResourceBundle getInstance() {
		// The bundle found depends on the default locale.
		return ResourceBundle.getBundle("com.welredex.mllv.MLLogFileViewerMessages");
	}
}
