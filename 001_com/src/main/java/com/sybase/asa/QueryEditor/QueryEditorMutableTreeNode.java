package com.sybase.asa.QueryEditor;

import javax.swing.tree.DefaultMutableTreeNode;

/** A column in the trees of available columns; a key column is shown with the key icon. */
public class QueryEditorMutableTreeNode extends DefaultMutableTreeNode {

    /**
     * isKey is fixed at construction; QueryEditorTreeCellRenderer draws such a node with the key
     * icon.
     */
    public QueryEditorMutableTreeNode(Object userObject, boolean allowsChildren, boolean isKey) {
        super(userObject, allowsChildren);
        _isKey = isKey;
    }

    public boolean isKey() {
        return _isKey;
    }

    private boolean _isKey;
}
