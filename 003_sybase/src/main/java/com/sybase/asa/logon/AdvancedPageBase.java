package com.sybase.asa.logon;

import com.sybase.util.FontHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Advanced page of a logon source: a table of the connection properties that the subclass
 * describes, with the description of the selected property below it.
 */
public abstract class AdvancedPageBase extends JPanel implements ListSelectionListener
{
    private PropertyTable _table;
    private JTextArea _description;

    /**
     * Subclasses must implement to supply the properties shown on the page.
     * @return metadata of the properties, which hold their values
     */
    public abstract PropertyMetaData[] getPropertyMetaData();

    /**
     * @param pageName the page's name, used as the title of its tab
     */
    public AdvancedPageBase(String pageName)
    {
        setName(pageName);
    }

    /**
     * Builds the page. Subclasses call it once their own fields are set, since it asks for the
     * property metadata.
     */
    protected void init()
    {
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        String[] colNames = new String[] { res.get("NAME"), res.get("VALUE") };
        // Reads the property metadata here, so init must run after the subclass has set up its
        // properties.
        _table = new PropertyTable(new PropertyTableModel(getPropertyMetaData(), colNames));
        _table.setDefaultEditor(Object.class, new ConnectionPropertyTableCellEditor(_table));
        _table.setDefaultRenderer(Object.class, FontHelper.getTableCellRenderer());
        _table.setRowHeight(_table.getRowHeight() + 2);
        _table.setInitialColumnWidths();
        // the value column takes the width that the names leave
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _table.setPreferredScrollableViewportSize(new Dimension(350, 150));
        _table.getSelectionModel().addListSelectionListener(this);

        _description = new JTextArea(3, 30);
        _description.setEditable(false);
        _description.setLineWrap(true);
        _description.setWrapStyleWord(true);
        _description.setOpaque(false);

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout(0, 8));
        add(new JScrollPane(_table), BorderLayout.CENTER);
        add(_description, BorderLayout.SOUTH);
    }

    /**
     * Shows the description of the selected property.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        int row = _table.getSelectedRow();
        // Row -1 means the selection was cleared. The view row is converted so the description
        // matches the property even when the view order differs from the model.
        _description.setText(row == -1 ? "" :
            getPropertyMetaData()[_table.convertRowIndexToModel(row)].getDescription());
    }

    /**
     * Sets the value of the property of the given short or long name. A name that is not on the
     * page is added to the "(other)" property as name=value.
     */
    void setInitialValue(String name, String value)
    {
        // A null or empty name, or a null value, is ignored.
        if (name == null || name.isEmpty() || value == null)
        {
            return;
        }
        // Found during the loop so that an unknown name can be stored there once no property
        // matches.
        PropertyMetaData otherProps = null;
        for (PropertyMetaData candidate : getPropertyMetaData())
        {
            // Matches the short or long name ignoring case, and the first match wins.
            if (name.equalsIgnoreCase(candidate.getName()) || name.equalsIgnoreCase(candidate.getLongName()))
            {
                setValue(candidate, value);
                return;
            }
            else if ("(other)".equals(candidate.getName()))
            {
                otherProps = candidate;
            }
        }
        // Without an "(other)" property, an unknown name is dropped.
        if (otherProps != null)
        {
            String oldVal = otherProps.getValue();
            // Old value "a=1" with name "b" and value "2" gives "a=1;b=2". An empty old value
            // gives just "b=2".
            setValue(otherProps, (oldVal != null && !oldVal.isEmpty() ? oldVal + ";" : "") + name + "=" + value);
        }
    }

    private void setValue(PropertyMetaData md, String value)
    {
        try
        {
            md.setValue(value);
        }
        catch (IllegalArgumentException e)
        {
            // a value out of range is not taken
        }
        catch (IllegalStateException e)
        {
            // nor one outside a fixed list
        }
        // Repaints even when the value was refused, so the table shows what each property holds.
        _table.repaint();
    }

    /**
     * Stops any editing in progress in the table, keeping the edited value.
     */
    void commitPartialEdits()
    {
        // stopCellEditing writes the edited text into the model.
        if (_table.isEditing())
        {
            ((AbstractCellEditor) _table.getCellEditor()).stopCellEditing();
        }
    }

    /**
     * Blanks the value of every property.
     */
    void resetProps()
    {
        // Commits the open edit first, so that stopping it later does not write the edited text
        // back over the blank.
        commitPartialEdits();
        for (PropertyMetaData md : getPropertyMetaData())
        {
            md.setValue(PropertyMetaData.BLANK_VALUE);
        }
        _table.repaint();
    }

    void enableTable(boolean enabled)
    {
        _table.setEnabled(enabled);
        _table.getTableHeader().setEnabled(enabled);
    }

    /**
     * Unregister listeners and destroy other UI resources.
     */
    public void destroyUI()
    {
        // Guards against a call before init or a second call.
        if (_table != null)
        {
            _table.getSelectionModel().removeListSelectionListener(this);
        }
        _table = null;
        _description = null;
    }
}
