/*
 * Shows a tree model as a table by using one JTree both to draw the tree column and to receive
 * clicks on it. The adapter turns each visible tree row into a table row and reads cell values
 * from the node at that row, so expanding or collapsing a node changes the table's row count. The
 * tree and the table share one selection: the tree's selection model owns the list selection model
 * the table uses, and a guard flag stops the two from updating each other in a loop. Row heights
 * are kept equal so tree row n lines up with table row n.
 */
package com.sybase.treeTable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * A table that shows a TreeTableModel: one row for each visible node of the
 * tree, which is drawn in the first column; clicking that column expands and
 * collapses nodes. Row selection follows the tree's selection.
 */
public class JTreeTable extends JTable {
    private TreeTableCellRenderer _tree;

    public JTreeTable(TreeTableModel model) {
        setTreeTableModel(model);
        // With no grid and no spacing, the slices of the tree drawn in adjacent rows meet without
        // gaps.
        setShowGrid(false);
        setIntercellSpacing(new java.awt.Dimension(0, 0));
    }

    /** Shows another model. */
    public void setTreeTableModel(TreeTableModel model) {
        _tree = new TreeTableCellRenderer(model);
        // The adapter must get the same tree that renders, because its row count and its nodes
        // come from that tree's visible rows.
        super.setModel(new TreeTableModelAdapter(model, _tree));
        // The tree and the table select the same rows
        final SharedSelectionModel selection = new SharedSelectionModel();
        selection.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
        _tree.setSelectionModel(selection);
        setSelectionModel(selection.getListSelectionModel());
        // Listening on the table's list model lets a click in any column select the node of that
        // row; see valueChanged.
        getSelectionModel().addListSelectionListener(selection);
        setDefaultRenderer(TreeTableModel.class, _tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());
        // A tree row height below 1 means the tree sizes each row itself; the table needs one
        // fixed height, so 18 is used, and the tree then takes the table's height so both place
        // row n at the same y.
        if (_tree.getRowHeight() < 1) {
            setRowHeight(18);
        }
        _tree.setRowHeight(getRowHeight());
    }

    /** The tree drawn in the first column. */
    public JTree getTree() {
        return _tree;
    }

    public void updateUI() {
        super.updateUI();
        // JTable's constructor calls updateUI before _tree is assigned, hence the null check; the
        // renderer tree is not a child of the table, so it has to be updated here to follow a look
        // and feel change.
        if (_tree != null) {
            _tree.updateUI();
        }
    }

    public void setRowHeight(int rowHeight) {
        super.setRowHeight(rowHeight);
        // _tree is null while the superclass constructor runs; the comparison skips a redundant
        // update of the tree.
        if (_tree != null && _tree.getRowHeight() != rowHeight) {
            _tree.setRowHeight(rowHeight);
        }
    }

    /**
     * The tree's selection, which keeps its rows in the table's list
     * selection model; a row the table selects selects its node.
     */
    private class SharedSelectionModel extends DefaultTreeSelectionModel implements ListSelectionListener {
        private boolean _updating = false;

        ListSelectionModel getListSelectionModel() {
            return listSelectionModel;
        }

        /**
         * The superclass calls this to rewrite listSelectionModel from the selected paths; that
         * fires valueChanged, which must not set the path back again, so _updating stays raised
         * until the rewrite ends.
         */
        public void resetRowSelection() {
            if (!_updating) {
                _updating = true;
                try {
                    super.resetRowSelection();
                } finally {
                    _updating = false;
                }
            }
        }

        public void valueChanged(ListSelectionEvent e) {
            if (_updating || e.getValueIsAdjusting()) {
                return;
            }
            _updating = true;
            try {
                // In single selection only the lowest selected row counts; an empty selection
                // gives -1 and a row with no path also clears the tree's selection.
                int min = listSelectionModel.getMinSelectionIndex();
                TreePath path = min < 0 ? null : _tree.getPathForRow(min);
                if (path == null) {
                    clearSelection();
                }
                else {
                    setSelectionPath(path);
                }
            } finally {
                _updating = false;
            }
        }
    }

    /** The tree, drawn one row at a time as the first column's cells. */
    private class TreeTableCellRenderer extends JTree implements TableCellRenderer {
        private int _visibleRow;

        TreeTableCellRenderer(TreeTableModel model) {
            super(model);
            setRootVisible(false);
            setShowsRootHandles(true);
        }

        public void setBounds(int x, int y, int w, int h) {
            // Whatever bounds the table gives the cell, the tree is laid out from y 0 at the full
            // table height, so paint can shift it to show any row.
            super.setBounds(x, 0, w, JTreeTable.this.getHeight());
        }

        public void paint(Graphics g) {
            // For example, row 3 at height 18 shifts the drawing up 54 pixels, so the tree's
            // fourth visible row lands at the top of the cell.
            g.translate(0, -_visibleRow * getRowHeight());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            // Read by paint, which the table calls right after getting this component.
            _visibleRow = row;
            return this;
        }
    }

    /** Passes clicks on the first column to the tree, so that nodes open and close. */
    private class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                     int row, int column) {
            return _tree;
        }

        public Object getCellEditorValue() {
            return null;
        }

        public boolean isCellEditable(EventObject e) {
            if (e instanceof MouseEvent) {
                MouseEvent me = (MouseEvent) e;
                // Columns are searched from the last one down, and the first tree column found
                // gets the event.
                for (int col = getColumnCount() - 1; col >= 0; col--) {
                    if (getColumnClass(col) == TreeTableModel.class) {
                        // Only the cell's x is subtracted; y stays in table coordinates because
                        // the tree starts at y 0 with the table's row height, so the click falls
                        // on the same row in the tree.
                        Rectangle cell = getCellRect(0, col, true);
                        MouseEvent treeEvent = new MouseEvent(_tree, me.getID(), me.getWhen(), me.getModifiersEx(),
                                                              me.getX() - cell.x, me.getY(), me.getClickCount(),
                                                              me.isPopupTrigger());
                        _tree.dispatchEvent(treeEvent);
                        break;
                    }
                }
            }
            // Returning false starts no editor; the forwarded event alone lets the tree open or
            // close the node.
            return false;
        }
    }

    /** The rows of the table: the tree's visible nodes. */
    private static class TreeTableModelAdapter extends AbstractTableModel {
        private final TreeTableModel _model;
        private final JTree _tree;

        TreeTableModelAdapter(TreeTableModel model, JTree tree) {
            _model = model;
            _tree = tree;
            tree.addTreeExpansionListener(new TreeExpansionListener() {
                public void treeExpanded(TreeExpansionEvent event) {
                    // Expanding or collapsing changes which nodes are rows, so the whole table is
                    // refreshed.
                    fireTableDataChanged();
                }

                public void treeCollapsed(TreeExpansionEvent event) {
                    fireTableDataChanged();
                }
            });
            model.addTreeModelListener(new TreeModelListener() {
                public void treeNodesChanged(TreeModelEvent e) {
                    changed();
                }

                public void treeNodesInserted(TreeModelEvent e) {
                    changed();
                }

                public void treeNodesRemoved(TreeModelEvent e) {
                    changed();
                }

                public void treeStructureChanged(TreeModelEvent e) {
                    changed();
                }
            });
        }

        // The tree updates itself first; the table follows
        private void changed() {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // getRowCount reads the tree's row count, which is only correct once the tree
                    // has handled the model event.
                    fireTableDataChanged();
                }
            });
        }

        private Object nodeForRow(int row) {
            // A row outside the tree's visible rows has no path, so getValueAt gives null,
            // isCellEditable false, and setValueAt does nothing.
            TreePath path = _tree.getPathForRow(row);
            return path == null ? null : path.getLastPathComponent();
        }

        public int getRowCount() {
            return _tree.getRowCount();
        }

        public int getColumnCount() {
            return _model.getColumnCount();
        }

        public String getColumnName(int column) {
            return _model.getColumnName(column);
        }

        public Class<?> getColumnClass(int column) {
            return _model.getColumnClass(column);
        }

        public Object getValueAt(int row, int column) {
            Object node = nodeForRow(row);
            return node == null ? null : _model.getValueAt(node, column);
        }

        public boolean isCellEditable(int row, int column) {
            Object node = nodeForRow(row);
            return node != null && _model.isCellEditable(node, column);
        }

        public void setValueAt(Object value, int row, int column) {
            Object node = nodeForRow(row);
            if (node != null) {
                _model.setValueAt(value, node, column);
            }
        }
    }
}
