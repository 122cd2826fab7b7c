package welredex.updateService;

import java.util.EventObject;

/**
 * Tells an UpdateServiceClientListener how checking for updates ended: one
 * of UpdateServiceClient.UPDATES, NO_UPDATES, CANCELLED or ERROR.
 */
public class UpdateServiceClientEvent extends EventObject {
    private final int _status;

    /**
     * status is stored as given. It is not checked against the four values.
     */
    public UpdateServiceClientEvent(Object source, int status) {
        super(source);
        _status = status;
    }

    /**
     * Returns how checking ended.
     */
    public int getStatus() {
        return _status;
    }
}
