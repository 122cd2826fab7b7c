/*
 * Wraps the update service client for one fixed application ID; each check or dialog call gets a
 * client, runs one action and destroys it, so no client outlives the call.
 */
package com.sybase.saisqlplugin;

import com.sybase.customization.Customizable;

import welredex.updateService.ASAUpdateServiceClientFactory;
import welredex.updateService.UpdateServiceClient;

import java.awt.Frame;

class SAUpdateService
{
    final static String APPLICATION_ID = "DBISQL " + Integer.toString(11);

    /**
     * Invoked from SAISQLPlugin when the host's first Frame opens.
     */
    static void checkForUpdates()
    {
        UpdateServiceClient client = ASAUpdateServiceClientFactory.getInstance( APPLICATION_ID, false );
        client.checkForUpdates();
        client.destroy();
    }

    static void showCheckForUpdatesDialog( Frame parentFrame )
    {
        UpdateServiceClient client = ASAUpdateServiceClientFactory.getInstance( APPLICATION_ID, false );
        client.showCheckForUpdatesDialog( parentFrame );
        client.destroy();
    }
    static Customizable getCustomizable()
    {
        SAISQLPlugin.getPlugin();
        UpdateServiceClient.setHelpFolder( LocalHelpManager.getHelpFolder(), LocalHelpManager.getHelpPrefix(), LocalHelpManager.getHelpSuffix() );
        return UpdateServiceClient.getCustomizable( APPLICATION_ID );
    }
}
