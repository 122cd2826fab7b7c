package com.sybase.dbdiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the diagram's client that the user clicked an item of the diagram
 * (a dbspace, a log, a server); when the client does not handle it, the
 * panel explains the item's warning itself.
 */
class ClientNotifier implements ActionListener {
    private DBDiagramClient _client;
    private DBDiagramPanel _panel;
    private final int _item;
    private final String _name;
    private final String[] _details;

    /**
     * @param item one of the DBDiagramClient ..._ITEM constants
     * @param name the name of the item
     * @param details what the panel's dialog shows, or null
     */
    ClientNotifier(DBDiagramClient client, DBDiagramPanel panel, int item, String name, String[] details) {
        _client = client;
        _panel = panel;
        _item = item;
        _name = name;
        _details = details;
    }

    public void actionPerformed(ActionEvent e) {
        // Both are null after releaseResources, so any click after that does nothing.
        if (_client == null || _panel == null) {
            return;
        }
        // Only the two listed results open a dialog; any other result means the client dealt with
        // the item.
        switch (_client.itemSelected(_panel, _item, _name)) {
            case DBDiagramClient.ITEM_NOT_HANDLED:
                _panel.showItemDialog(_item, _name, _details);
                break;
            case DBDiagramClient.ITEM_NAME_NOT_FOUND:
                _panel.showItemNotFoundDialog(_item, _name);
                break;
            default:
                break;
        }
    }

    /**
     * The notifier stays attached but no longer keeps the client or panel reachable.
     */
    void releaseResources() {
        _client = null;
        _panel = null;
    }
}
