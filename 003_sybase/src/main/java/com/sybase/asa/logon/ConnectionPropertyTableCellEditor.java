/*
 * Builds a new editor component on each call of getTableCellEditorComponent, choosing its kind
 * from the row's PropertyMetaData, and getCellEditorValue reads the value back from that
 * component. Only the component built last is kept in _editor, so the value always comes from the
 * cell edited last.
 */
package com.sybase.asa.logon;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the value column of a property table: a list of YES and NO for a boolean property,
 * the allowed values for an enumerated one (which may be typed in where the property allows it),
 * a password field for a password, and a text field for any other.
 */
class ConnectionPropertyTableCellEditor extends AbstractCellEditor implements TableCellEditor {
    private final JTable _table;
    private Component _editor = null;

    ConnectionPropertyTableCellEditor(JTable table) {
        _table = table;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
        final String text = (value == null) ? "" : value.toString();
        PropertyMetaData md = null;
        if (_table.getModel() instanceof PropertyTableModel) {
            // The view row is converted to the model index, so a sorted or filtered table still
            // finds the right property.
            md = ((PropertyTableModel) _table.getModel()).getMetaDataForRow(_table.convertRowIndexToModel(row));
        }
        // If the model is not a PropertyTableModel, the cell is edited as a plain string.
        final PropertyMetaData.PropType type = (md == null) ? PropertyMetaData.PropType.STRING : md.getType();
        if (type == PropertyMetaData.PropType.BOOLEAN || type == PropertyMetaData.PropType.ENUM) {
            final JComboBox combo = new JComboBox();
            // The blank entry comes first so that a value can be cleared from the list.
            combo.addItem(PropertyMetaData.BLANK_VALUE);
            if (type == PropertyMetaData.PropType.BOOLEAN) {
                combo.addItem(PropertyMetaData.BOOLEAN_YES);
                combo.addItem(PropertyMetaData.BOOLEAN_NO);
            } else if (md.getEnumValues() != null) {
                for (String enumValue : md.getEnumValues()) {
                    combo.addItem(enumValue);
                }
                combo.setEditable(md.isEnumAllowsEdits());
            }
            // If the text is not in the list, a fixed list keeps the blank entry selected, while
            // an editable one shows the text.
            combo.setSelectedItem(text);
            _editor = combo;
        } else if (type == PropertyMetaData.PropType.PASSWORD) {
            _editor = new JPasswordField(text);
        } else {
            _editor = new JTextField(text);
        }
        return _editor;
    }

    public Object getCellEditorValue() {
        if (_editor instanceof JComboBox) {
            // An editable combo is read from its editor, so typed text counts even when it never
            // became the selection.
            final Object item = ((JComboBox) _editor).isEditable()
                    ? ((JComboBox) _editor).getEditor().getItem()
                    : ((JComboBox) _editor).getSelectedItem();
            return (item == null) ? "" : item.toString();
        }
        if (_editor instanceof JPasswordField) {
            return new String(((JPasswordField) _editor).getPassword());
        }
        // Before any cell has been edited, _editor is null and the value is empty.
        return (_editor == null) ? "" : ((JTextField) _editor).getText();
    }
}
