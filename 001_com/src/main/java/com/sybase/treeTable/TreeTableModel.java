package com.sybase.treeTable;

import javax.swing.tree.TreeModel;

/**
 * The model of a tree table: a tree whose nodes each fill one row of a
 * table, with a value in each column. Column 0 shows the tree itself.
 */
public interface TreeTableModel extends TreeModel {
    /**
     * The column count includes column 0, which shows the tree; the methods below take a tree
     * node, never a row index.
     */
    public int getColumnCount();

    public String getColumnName(int column);

    public Class<?> getColumnClass(int column);

    /** The value of the node in the column. */
    public Object getValueAt(Object node, int column);

    public boolean isCellEditable(Object node, int column);

    public void setValueAt(Object value, Object node, int column);
}
