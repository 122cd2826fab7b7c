/*
 * Lets the default renderer draw each node first, then swaps the icon and sometimes the text by
 * node type. Key nodes get the key icon, column nodes get the column or computed icon with their
 * alias or name, and computed tables show their alias.
 */
package com.sybase.asa.QueryEditor;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/** Draws the trees of available columns: tables, columns, key columns and computed columns. */
public class QueryEditorTreeCellRenderer extends DefaultTreeCellRenderer {

    public QueryEditorTreeCellRenderer(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Anything other than a DefaultMutableTreeNode gives null here and keeps the default look.
        Object object = (value instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode)value).getUserObject() : null;
        // The key test comes first, so a key column keeps the key icon and its default text.
        if (value instanceof QueryEditorMutableTreeNode && ((QueryEditorMutableTreeNode)value).isKey()) {
            setIcon(QueryEditor.PRIMARY_KEY_ICON);
        } else if (object instanceof ColumnModel) {
            ColumnModel column = (ColumnModel)object;
            setIcon(column.isComputed() ? QueryEditor.COMPUTED_ICON : QueryEditor.COLUMN_ICON);
            // An alias wins over the name; the name is set only on leaves, and a non-leaf with no
            // alias keeps its default text.
            if (column.getAlias().length() > 0) {
                setText(column.getAlias());
            } else if (leaf) {
                setText(column.getName());
            }
        } else if (object instanceof TableModel && ((TableModel)object).isComputed()) {
            setText(((TableModel)object).getAlias());
        }
        return this;
    }

    void destroy() {
        _queryEditor = null;
    }

    private QueryEditor _queryEditor;
}
