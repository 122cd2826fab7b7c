package sybase.isql;

import welredex.updateService.ASAUpdateServiceClientFactory;
import welredex.updateService.UpdateServiceClient;

import java.awt.Frame;

/**
 * The program's check for software updates.
 */
class ISQLUpdateService
{
	/** The program's key with the update service */
	static final String APPLICATION_ID = "DBISQL " + Integer.toString(11);

	static void showCheckForUpdatesDialog(Frame parentFrame)
	{
		UpdateServiceClient client = ASAUpdateServiceClientFactory.getInstance(APPLICATION_ID, false);
		client.showCheckForUpdatesDialog(parentFrame);
		// Destroyed only after the dialog call returns, so each check uses a new client.
		client.destroy();
	}
}
