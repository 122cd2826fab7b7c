package com.sybase.asa.logon;

import com.sybase.util.JREUtils;
import com.sybase.util.SybOptionPane;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * A table intended to display/edit properties. It provides a password renderer for password properties.
 */
class PropertyTable extends JTable {
    private PropertyTablePasswordRenderer _passwordRenderer = null;

    PropertyTable(TableModel model) {
        super(model);
        init();
    }

    PropertyTable() {
        super();
        init();
    }

    private void init() {
        setColumnSelectionAllowed(false);
        getTableHeader().setReorderingAllowed( false );
        setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer crtnRtrn = null;
        // Only column 1, the value column, can be masked; it is the column reopened for editing
        // after a rejected value.
        if (column == 1) {
            TableModel model = this.getModel();
            if (model instanceof PropertyTableModel) {
                PropertyMetaData md =
                ((PropertyTableModel) model).getMetaDataForRow(row);
                // Assumes the model returns metadata for every row; a null here would throw a
                // NullPointerException.
                if (md.getType() == PropertyMetaData.PropType.PASSWORD) {
                    if (_passwordRenderer == null) {
                        _passwordRenderer = new PropertyTablePasswordRenderer();
                    }
                    crtnRtrn = _passwordRenderer;
                }
            }
        }
        if (crtnRtrn == null) {
            crtnRtrn = super.getCellRenderer(row, column);
        }
        return crtnRtrn;
    }

    public void setValueAt(final Object value, final int row, final int column) {
        try {
            TableModel model = getModel();
            // The row and column are converted to model indices here, but the retry below uses the
            // view indices.
            model.setValueAt(value, convertRowIndexToModel(row), convertColumnIndexToModel(column));
        } catch (IllegalArgumentException e) {
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this),
                                            e.getLocalizedMessage(),
                                            LogonResourcesBase.getBundle().get("Error"),
                                            JOptionPane.ERROR_MESSAGE);
            // Once pending events are processed, re-open the editor on the cell with the rejected value
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {

                        PropertyTable.this.requestFocusInWindow();
                        changeSelection(row, column, false, false);
                        // Editing always reopens in column 1, whatever column was edited.
                        editCellAt(row, 1);
                        Component editor = PropertyTable.this.getEditorComponent();
                        if (editor != null) {
                            editor.requestFocusInWindow();
                            // The rejected text is put back so the user can correct it rather than
                            // type it again.
                            if (editor instanceof javax.swing.text.JTextComponent) {
                                ((javax.swing.text.JTextComponent) editor).setText(value.toString());
                            }
                        }
                    }
                });
        }
    }

    void setInitialColumnWidths() {
        final TableColumnModel columnModel = getColumnModel();
        final int nbColumns = getColumnCount();
        final int nbRows = getRowCount();

        for (int col=0; col < nbColumns; col++) {
            TableColumn tableColumn = columnModel.getColumn(col);
            int preferredWidth = 0;

            // First set the preferred width to the column header preferred width
            // (but only if the table header is currently set).
            if (getTableHeader() != null) {
                TableCellRenderer headerRenderer =
                    JREUtils.getTableCellRenderer(this, col);
                Component component = headerRenderer.getTableCellRendererComponent(
                                                           this,
                                                           tableColumn.getHeaderValue(),
                                                           false,
                                                           false,
                                                           0,
                                                           0);
                preferredWidth = component.getPreferredSize().width;
            }

            // Now see if there are any cells in this table's model which are
            // larger, and set to the maximum of the header width, and that
            // preferred width.

            // Get the best renderer for this column from the default table cell
            // renderer set.
            TableCellRenderer defaultRenderer = getDefaultRenderer(getColumnClass(col));

            // Every cell uses the column's default renderer, so the masked password width is not
            // what gets measured.
            for (int row=0; row < nbRows; row++) {

                // Get this cell's preferred width
                Object value = getValueAt(row, col);
                TableCellRenderer renderer = defaultRenderer;
                Component component = renderer.getTableCellRendererComponent(this,
                                                                             value,
                                                                             false,
                                                                             false,
                                                                             row,
                                                                             col);

                int prefWidth = component.getPreferredSize().width;
                preferredWidth = Math.max(preferredWidth, prefWidth);
            }

            // Set the width to the preferred (max of header/largest cell-pref widths)
            tableColumn.setMinWidth(preferredWidth+6);        // minimum column width for display
            tableColumn.setPreferredWidth(preferredWidth+6);  // initial (preferred) column width)
        }
        // size columns to fit visible width best
        sizeColumnsToFit(-1);
    }


}
