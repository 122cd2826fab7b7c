package welredex.updateService;

import java.util.EventListener;

/**
 * This interface is implemented by classes that want to receive events from
 * the Update Service Client.
 *
 * @see  UpdateServiceClientEvent
 */
public interface UpdateServiceClientListener extends EventListener {

    /**
     * Checking for updates is complete.
     *
     * @param  event  the Update Service Client event
     */
    public void checkForUpdatesComplete(UpdateServiceClientEvent event);
}
