package sybase.isql;

import com.sybase.central.editor.SCEditor;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * This class implements a dialog that allows the user to view and modify the
 * history via a table. The user can select items, copy them to the clipboard,
 * delete them or save the whole history to a file.
 */
class HistoryListDialog extends JDialog implements ActionListener, MouseListener, ListSelectionListener {

    private static final String ESCAPE_KEY_COMMAND = "escapeKey";

    private static final int FIELD_WIDTH = 10;
    private static final int VERT_SPACING = 8;
    private static final int MAJOR_VERT_SPACING = 16;
    private static final int HORIZ_SPACING = 5;
    private static final int HORIZ_INDENT = 16;
    private static final int DEFAULT_LIST_WIDTH = 400;
    private static final int DEFAULT_LIST_HEIGHT = 160;

    // Private data
    private SybButton _ok = null;
    private SybButton _cancel = null;
    private SybButton _clearHistory = null;
    private SybButton _copy = null;
    private JButton _delete = null;
    private JButton _save = null;
    private JTable _list = null;
    private History _history = null;
    private ISQLConnection _connection = null;

    // Actions
    private DeleteHistoryItemAction _deleteHistoryItemAction = null;
    private CopyHistoryItemAction _copyHistoryItemAction = null;
    private SaveHistoryAction _saveHistoryAction = null;

    // Return code
    private boolean _retcode;

    // Seleted history
    private int[] _selectedHistoryIndices = null;
    private String _selectedHistoryText = null;

    /**
     * Constructor.
     * 
     * @param frame The frame that owns this dialog.
     */
    HistoryListDialog(JFrame frame) {
        // Document-modal, so setVisible(true) in create() blocks until the dialog is hidden while
        // other windows of other documents stay usable.
        super(frame, Dialog.ModalityType.DOCUMENT_MODAL);
    }

    /**
     * Creates the dialog.
     * 
     * @param history The history object for this connection.
     * @param connection The ISQLConnection object for this connection. Use in order to remember the
     * location of this dialog and to get the default command delimiter.
     */
    boolean create(History history, ISQLConnection connection) {

        // Save
        _history = history;
        _connection = connection;

        // Initialize
        _retcode = false;
        _selectedHistoryIndices = null;
        _selectedHistoryText = null;

        // Create the UI
        createGUI();

        // Position
        Rectangle bounds = Preferences.loadWindowSize(connection, "historyWindowPosition");
        if(bounds == null) {
            setLocationRelativeTo(getParent());
        } else {
            setBounds(bounds);
        }
        // Saved bounds may lie off screen (for example after a monitor change), so the window is
        // pulled back onto a visible screen.
        UIUtils.ensureWindowIsVisible(this);

        // Show
        setVisible(true);
        // Bounds are saved after the dialog closes, so a move or resize by the user is kept for
        // the next time.
        Preferences.saveWindowSize(connection, "historyWindowPosition", getBounds());

        // Clean up
        destroyGUI();
        _history = null;
        _connection = null;

        // True only when OK, Enter or a double-click closed the dialog; Cancel and Escape leave it
        // false.
        return _retcode;
    }

    /**
     * Returns an array of integers representing the indices of the seleted
     * history items, or null if no selection was made. This method is only
     * valid if the OK button was pressed.
     */
    int[] getSelectedHistoryIndices() {
        return _selectedHistoryIndices;
    }

    /**
     * Returns the text of the selected history items, or null if no selection
     * was made. This method is only valid if the ok button was pressed.
     */
    String getSelectedText() {
        return _selectedHistoryText;
    }

    /**
     * A JTable with a minimum width.
     */
    private static class MinimumWidthJTable extends JTable {

        private int _minimumWidth = -1;

        /**
         * Constructor.
         * 
         * @param minimumWidth The minimum width for this table.
         */
        MinimumWidthJTable(int minimumWidth) {
            _minimumWidth = minimumWidth;
        }

        /**
         * Returns the preferred size of this table.
         */
        @Override
        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            // A value of -1 means no minimum, and the preferred width is left as it is.
            if((_minimumWidth != -1) && (d.width < _minimumWidth)) {
                d.width = _minimumWidth;
            }
            return d;
        }

        /**
         * Returns the preferred scrollable viewport size when this table is not
         * in auto resize mode and is placed inside a JScrollPane.
         */
        @Override
        public Dimension getPreferredScrollableViewportSize() {
            Dimension d = super.getPreferredScrollableViewportSize();
            // Caps the viewport at DEFAULT_LIST_WIDTH so a very wide statement widens the column
            // and the horizontal scroll bar, not the dialog.
            if(d.width > DEFAULT_LIST_WIDTH) {
                d.width = DEFAULT_LIST_WIDTH;
            }
            return d;
        }
    }

    /**
     * The action to use to delete a history item.
     */
    class DeleteHistoryItemAction extends AbstractAction {

        /**
         * Called when the delete action is performed.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            handleDelete();
        }
    }

    /**
     * The action to use to copy a history item.
     */
    class CopyHistoryItemAction extends AbstractAction {

        /**
         * Called when the copy action is performed.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            handleCopy();
        }
    }

    /**
     * The action to use to save a history item.
     */
    class SaveHistoryAction extends AbstractAction {

        /**
         * Called when the save action is performed.
         */
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            handleSave();
        }
    }

    /**
     * This method will creates the history dialog.
     */
    private void createGUI() {

        // Setup the resources
        ISQLResource res = ISQLResource.getISQLResource("HistoryResources");

        // Create the main panel
        JPanel top = new JPanel(new GridBagLayout());
        top.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // Use the grid bag layout (pure evil)
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;

        // Create the list
        _list = new MinimumWidthJTable(DEFAULT_LIST_WIDTH);
        _list.getTableHeader().setReorderingAllowed(false);
        // Auto resize is off so the single column keeps the width computed from its widest cell
        // and can scroll horizontally.
        _list.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _list.setFont(new SCEditor().getFont());
        _list.setDragEnabled(false);
        _list.setDefaultRenderer(Object.class, new VariableHeightRenderer());
        _list.addMouseListener(this);
        _list.getSelectionModel().addListSelectionListener(this);

        // Remap the tab and escape keys
        Set<AWTKeyStroke> forwardTraversalKeys = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        _list.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardTraversalKeys);
        Set<AWTKeyStroke> backwardTraversalKeys = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK));
        _list.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardTraversalKeys);

        // Create the key and action mappings
        InputMap inputMap = _list.getInputMap();
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "deleteHistoryItem");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "saveHistory");
        ActionMap actionMap = _list.getActionMap();
        _deleteHistoryItemAction = new DeleteHistoryItemAction();
        _copyHistoryItemAction = new CopyHistoryItemAction();
        _saveHistoryAction = new SaveHistoryAction();
        actionMap.put("deleteHistoryItem", _deleteHistoryItemAction);
        // "copy" is the key JTable's own copy binding already maps to, so replacing it sends the
        // usual copy keystroke to handleCopy.
        actionMap.put("copy", _copyHistoryItemAction);
        actionMap.put("saveHistory", _saveHistoryAction);

        // Setup the enter key to the do the same thing as the OK button
        _list.registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handleOKClick();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

        // Create the copy button
        _copy = new SybButton(ISQLImages.getButtonIcon("copy"));
        _copy.setFocusable(false);
        _copy.setMargin(new Insets(2, 2, 2, 2));
        _copy.addActionListener(this);
        _copy.setToolTipText(res.getISQLString(HistoryResources.COPY_BUTTON_TOOLTIP));

        // Create the delete button
        _delete = new SybButton(ISQLImages.getButtonIcon("delete"));
        _delete.setFocusable(false);
        _delete.setMargin(new Insets(2, 2, 2, 2));
        _delete.addActionListener(this);
        _delete.setToolTipText(res.getISQLString(HistoryResources.DELETE_BUTTON_TOOLTIP));

        // Create the save button
        _save = new SybButton(ISQLImages.getButtonIcon("save"));
        _save.setFocusable(false);
        _save.setMargin(new Insets(2, 2, 2, 2));
        _save.addActionListener(this);
        _save.setToolTipText(res.getISQLString(HistoryResources.SAVE_BUTTON_TOOLTIP));

        // Create the pallet panel
        JPanel pallet = new JPanel();
        pallet.setLayout(new BoxLayout(pallet, BoxLayout.X_AXIS));
        pallet.add(Box.createHorizontalGlue());
        pallet.add(_copy);
        pallet.add(_delete);
        pallet.add(_save);

        // Add the pallet panel
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        // A gridwidth of 0 (REMAINDER) makes each of the three rows span the whole grid.
        constraints.gridwidth = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 0, VERT_SPACING, 0);
        top.add(pallet, constraints);

        // Add the list
        JScrollPane listScrollPane = new JScrollPane(_list);
        listScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Always shown so the viewport height stays the same whether or not the longest row
        // overflows.
        listScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(0, 0, VERT_SPACING, 0);
        top.add(listScrollPane, constraints);

        // Create the buttons on the left
        _clearHistory = new SybButton(res.getISQLString(HistoryResources.CLEAR_HISTORY_BUTTON));
        _clearHistory.addActionListener(this);

        // Create the buttons on the right
        _ok = new SybButton();
        _ok.addActionListener(this);
        _ok.setText(res.getISQLString(HistoryResources.OK));
        // Enter pressed anywhere else in the dialog also triggers OK.
        getRootPane().setDefaultButton(_ok);
        _cancel = new SybButton();
        _cancel.addActionListener(this);
        _cancel.setText(res.getISQLString(HistoryResources.CANCEL));
        // Escape is bound on the root pane for the whole window; actionPerformed recognises it by
        // this command string, not by its source.
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Create button panel
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        DialogUtils.makeComponentsSameWidth(new JButton[]{_ok, _cancel});

        // Put buttons in button panel
        buttons.add(Box.createHorizontalGlue());
        buttons.add(_clearHistory);
        buttons.add(Box.createRigidArea(new Dimension(HORIZ_SPACING, 0)));
        buttons.add(_ok);
        buttons.add(Box.createRigidArea(new Dimension(HORIZ_SPACING, 0)));
        buttons.add(_cancel);

        // Add button panel to top panel
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 0;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
        top.add(buttons, constraints);

        // Add top panel to dialog
        getContentPane().add(top, BorderLayout.CENTER);

        // Set the model (data)
        _list.setModel(new HistoryListModel(_history));
        setRowHeightsAndColumnWidths(_list);

        // Scroll to selected item
        int position = _history.getPosition();
        // The history position counts from 1, with 0 meaning none; row = position - 1. A position
        // of 3 selects row 2. Values outside 1..rowCount select nothing.
        if((position > 0) && (position <= _list.getRowCount())) {
            _list.setRowSelectionInterval(position - 1, position - 1);
            ensureRowIsVisible(_list, position - 1);
        }

        // Pack and set minimum size
        setTitle(res.getISQLString(HistoryResources.COMMAND_HISTORY));
        pack();
        // The packed size becomes the minimum, so the dialog can grow but never shrink below its
        // starting layout.
        setMinimumSize(getPreferredSize());
        _list.requestFocus();
    }

    /**
     * Sets the height of all rows in the passed table to allow variable row
     * heights. Also maxes the column width to the size of its largest cell.
     * 
     * @param table The table that contains the row heights.
     */
    private void setRowHeightsAndColumnWidths(JTable table) {

        // Set the row heights
        int maxWidth = DEFAULT_LIST_WIDTH;
        TableCellRenderer rend = new VariableHeightRenderer();
        for(int i = 0; i < table.getRowCount(); i++) {
            Component c = rend.getTableCellRendererComponent(table, table.getValueAt(i, 0), false, false, i, 0);
            Dimension d = c.getPreferredSize();
            // Each row gets its own height from its rendered line count, since JTable rows share
            // one height unless it is set per row.
            table.setRowHeight(i, d.height);
            maxWidth = Math.max(maxWidth, d.width);
        }

        // Add a couple of pixels for margins
        maxWidth = maxWidth + 2;

        // Set the column widths
        TableColumnModel columnModel = table.getColumnModel();
        // After Clear History the model is an empty DefaultTableModel with no columns, so there is
        // no column 0 to size.
        if((columnModel != null) && (columnModel.getColumnCount() > 0)) {
            columnModel.getColumn(0).setPreferredWidth(maxWidth);
        }
        table.setPreferredScrollableViewportSize(new Dimension(maxWidth, DEFAULT_LIST_HEIGHT));

        // Force layout of column
        table.doLayout();
    }

    /**
     * Renders each item as a panel holding one label per line, which allows
     * variable row heights.
     */
    static class VariableHeightRenderer implements TableCellRenderer {

        /**
         * Shared by every renderer instance and built on first construction, after the look and
         * feel is set.
         */
        private static Border EmptyBorder = null;
        private static Border FocusBorder = null;

        /**
         * Constructor.
         */
        VariableHeightRenderer() {
            if(EmptyBorder == null) {
                EmptyBorder = BorderFactory.createEmptyBorder(5, 2, 5, 2);
                FocusBorder = BorderFactory.createCompoundBorder(UIManager.getBorder("Table.focusCellHighlightBorder"), BorderFactory.createEmptyBorder(2, 1, 2, 1));
            }
        }

        /**
         * Returns a panel with the passed label added to it.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // Create the panel, space the wrapped lines
            JPanel cell = new JPanel();
            cell.setLayout(new BoxLayout(cell, BoxLayout.Y_AXIS));

            // Set the colors
            if(isSelected) {
                cell.setForeground(table.getSelectionForeground());
                cell.setBackground(table.getSelectionBackground());
            } else {
                cell.setForeground(table.getForeground());
                Color background = table.getBackground();
                // Odd rows are tinted a tenth of the way from the background toward the selection
                // colour, per channel. Background 255 with selection 55 gives (55 - 255) / 10 =
                // -20, so the channel becomes 235. The result is clamped to 0..255.
                if((row & 1) == 1) {
                    int rgb1 = background.getRGB();
                    int r1 = (rgb1 & 0xFF0000) >>> 16;
                    int g1 = (rgb1 & 0xFF00) >>> 8;
                    int b1 = (rgb1 & 0xFF);
                    int rgb2 = table.getSelectionBackground().getRGB();
                    int r2 = (rgb2 & 0xFF0000) >>> 16;
                    int g2 = (rgb2 & 0xFF00) >>> 8;
                    int b2 = (rgb2 & 0xFF);
                    int rInc = (r2 - r1)/10;
                    r1 = (rInc > 0) ? Math.min(255, r1+rInc) : Math.max(0, r1+rInc);
                    int gInc = (g2 - g1)/10;
                    g1 = (gInc > 0) ? Math.min(255, g1+gInc) : Math.max(0, g1+gInc);
                    int bInc = (b2 - b1)/10;
                    b1 = (bInc > 0) ? Math.min(255, b1+bInc) : Math.max(0, b1+bInc);
                    background = new Color(r1,g1,b1);
                }
                cell.setBackground(background);
            }

            // Set the focus rectangle
            if(hasFocus) {
                cell.setBorder(FocusBorder);
            } else {
                cell.setBorder(EmptyBorder);
            }

            // Split up the raw sql
            String[] lines = value.toString().split("[\\n\\r]");

            // Add all of the lines to the panel
            Font font = table.getFont();
            for(int i = 0; i < lines.length; i++) {
                JLabel label = new JLabel(lines[i]);
                label.setFont(font);

                // Set the foreground on the label cause it is on top of the
                // panel now
                if(isSelected) {
                    label.setForeground(table.getSelectionForeground());
                }

                // Add it
                cell.add(label);
            }

            // Return the panel
            return cell;
        }
    }

    /**
     * Models the history.
     */
    static class HistoryListModel extends AbstractTableModel {

        History _history;

        /**
         * Constructor.
         */
        HistoryListModel(History history) {
            _history = history;
        }

        /**
         * Returns the number of rows in the model.
         */
        @Override
        public int getRowCount() {
            return _history.size();
        }

        /**
         * Returns the number of columns in the model.
         */
        @Override
        public int getColumnCount() {
            return 1;
        }

        /**
         * Returns the name of a column.
         */
        @Override
        public String getColumnName(int column) {
            return ISQLResource.getISQLString(HistoryResources.getName(), HistoryResources.SQL_STATEMENTS);
        }

        /**
         * Returns the data for a given cell.
         */
        @Override
        public Object getValueAt(int row, int column) {
            // Row numbers match history indices one to one, which handleCopy, handleDelete and
            // handleOKClick rely on.
            return _history.historyItemAt(row).getRawSQL();
        }
    }

    /**
     * Destroys the UI.
     */
    private void destroyGUI() {

        // Key strokes
        getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

        // Buttons
        _ok.removeActionListener(this);
        _ok = null;
        _cancel.removeActionListener(this);
        _cancel = null;
        _clearHistory.removeActionListener(this);
        _clearHistory = null;
        _copy.removeActionListener(this);
        _copy = null;
        _delete.removeActionListener(this);
        _delete = null;
        _save.removeActionListener(this);
        _save = null;

        // Key binding
        _list.getActionMap().remove("deleteHistoryItem");
        _deleteHistoryItemAction = null;
        _list.getActionMap().remove("copy");
        _copyHistoryItemAction = null;
        _list.getActionMap().remove("saveHistory");
        _saveHistoryAction = null;

        // List
        _list.getSelectionModel().removeListSelectionListener(this);
        _list.removeMouseListener(this);
        _list = null;

        // UI
        DialogUtils.removeComponents(this);
    }

    /**
     * Handles actions.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == _ok) {
            handleOKClick();
        } else if(source == _cancel || e.getActionCommand().equals(ESCAPE_KEY_COMMAND)) {
            handleCancelClick();
        } else if(source == _clearHistory) {
            handleClearHistory();
        } else if(source == _copy) {
            handleCopy();
        } else if(source == _delete) {
            handleDelete();
        } else if(source == _save) {
            handleSave();
        }
    }

    /**
     * Handles the save button.
     */
    private void handleSave() {

        // Initialize
        final SybFileChooser chooser = new SybFileChooser(18);
        final SybFileFilter sqlFilter = new SybFileFilter("sql", ISQLResource.getISQLString(GeneralResources.getName(), "SQL Statements (*.{0})"), null);
        chooser.setFilters(new SybFileFilter[]{sqlFilter}, 0);
        chooser.setDefaultExtension("sql");

        // Show dialog
        if(chooser.showDialog(this, null, null)) {

            boolean ok = false;
            File f = chooser.getSelectedFile();
            BufferedWriter bw = null;
            try {
                // FileWriter uses the platform default encoding, and this overwrites any existing
                // file.
                bw = new BufferedWriter(new FileWriter(f));
                String delim = getCommandDelimiter();
                int size = _history.size();
                // Every item is followed by the delimiter and a line end, the last one included,
                // so the file can be run as a script.
                for(int i = 0; i < size; i++) {
                    bw.write(_history.historyItemAt(i).getRawSQL());
                    bw.write(delim);
                    bw.newLine();
                }
                ok = true;
            } catch(IOException ioe) {
                // The partial file is removed below
                SybOptionPane.showMessageDialog(this, ISQLResource.getFormattedString(ErrorMessages.getName(),
                    "The following file I/O error occured:\n{0}", ioe.getLocalizedMessage()), getTitle(), JOptionPane.ERROR_MESSAGE);
            } finally {
                // The close error is ignored; only a write failure, shown by ok still being false,
                // removes the file.
                try {
                    if(bw != null) {
                        bw.flush();
                        bw.close();
                    }
                } catch(IOException ioe) {
                }

                // Delete write on fail
                if(!ok) {
                    // A file partly written when an error occurred is deleted rather than left
                    // incomplete.
                    f.delete();
                }
            }
        }
    }

    /**
     * Handles the copy button.
     */
    private void handleCopy() {

        // Get selection
        int[] indices = _list.getSelectedRows();

        // Copy selection
        if(indices != null && indices.length != 0) {

            // Get the command delimiter
            String delim = getCommandDelimiter();

            // Build selected text
            StringBuffer sb = new StringBuffer(512);
            for(int i = 0; i < indices.length; i++) {
                // The delimiter goes only between items, with no trailing one. Items A and B with
                // ";" give "A;\nB".
                if(i > 0) {
                    sb.append(delim);
                    sb.append("\n");
                }
                sb.append(_history.historyItemAt(indices[i]).getRawSQL());
            }

            // Copy
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            StringSelection contents = new StringSelection(sb.toString());
            clipboard.setContents(contents, contents);
        }
    }

    /**
     * Returns the command delimiter.
     */
    private String getCommandDelimiter() {

        // Initialize
        String delim = null;

        // Get the command delimiter
        if(_connection != null) {
            // Falls back to ";" when no preference is set; the cast requires the connection to be
            // an ISQLConnectionImpl.
            delim = Preferences.getPluginStringPreference((ISQLConnectionImpl) _connection, "commandDelimiter", ";");
        } else {
            delim = ";";
        }

        // Return
        return delim;
    }

    /**
     * Handles the delete button.
     */
    private void handleDelete() {

        // Initialize
        int newPosition = -1;

        // Get selection
        int[] indices = _list.getSelectedRows();
        if(indices != null && indices.length > 0) {

            // Delete in reverse order to keep from changing the indices
            for(int i = indices.length - 1; i >= 0; i--) {
                _history.removeItemAt(indices[i]);
            }

            // Reset the model
            _list.setModel(new HistoryListModel(_history));

            // Recalc height
            setRowHeightsAndColumnWidths(_list);

            // Default
            int nextRow = indices[0];

            // Get next row, careful of exceptions
            if(nextRow > _history.size() - 1) {
                nextRow = _history.size() - 1;
            }

            // Select
            if(nextRow >= 0) {
                _list.setRowSelectionInterval(nextRow, nextRow);
                ensureRowIsVisible(_list, nextRow);
            }
        }
    }

    /**
     * Ensures that a given row is visible.
     */
    private void ensureRowIsVisible(JTable table, int row) {
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }

    /**
     * Handles the clear button.
     */
    private void handleClearHistory() {
        String message = ISQLResource.getISQLResource("HistoryResources").getISQLString(HistoryResources.CONFIRM_CLEAR);
        try {
            // A headless environment throws here; that is treated the same as answering No.
            if(SybOptionPane.showConfirmDialog(this, message, getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                _history.clear();
                // An empty DefaultTableModel replaces the history model and stays in use, so later
                // actions see no rows or columns.
                _list.setModel(new DefaultTableModel());
                setRowHeightsAndColumnWidths(_list);
            }
        } catch(HeadlessException he) {
        }
    }

    /**
     * Handles then OK button.
     */
    private void handleOKClick() {

        // Default
        if(_history.size() > 0) {

            // Get selection
            int[] indices = _list.getSelectedRows();
            if(indices != null && indices.length > 0) {

                // Get the command delimiter
                String delim = getCommandDelimiter();

                // Build selected text
                StringBuffer sb = new StringBuffer(512);
                // The indices are stored in the table's ascending order; getSelectedText joins the
                // items the same way handleCopy does.
                _selectedHistoryIndices = new int[indices.length];
                for(int i = 0; i < indices.length; i++) {
                    _selectedHistoryIndices[i] = indices[i];
                    if(i > 0) {
                        sb.append(delim);
                        sb.append("\n");
                    }
                    sb.append(_history.historyItemAt(_selectedHistoryIndices[i]).getRawSQL());
                }
                _selectedHistoryText = sb.toString();
            }
        }

        // OK
        _retcode = true;
        setVisible(false);
    }

    /**
     * Handles the Cancel button.
     */
    private void handleCancelClick() {
        // Change nothing and dismiss.
        _retcode = false;
        setVisible(false);
    }

    /**
     * Enable or disable buttons based on selection
     */
    private void enableButtons() {
        boolean enable = false;
        if(_list != null && _list.getSelectedRows().length > 0) {
            // Only getSelectedRow(), the first selected row, is tested for a non-null value.
            enable = (_list.getValueAt(_list.getSelectedRow(), 0) != null);
        }
        _copy.setEnabled(enable);
        _delete.setEnabled(enable);
    }

    /**
     * Handles mouse click events on the table.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // A double-click confirms like OK; the first click of the pair has already selected the
        // row.
        if(e.getClickCount() == 2) {
            handleOKClick();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Enables or disables the copy and delete buttons based on selection.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events during a drag selection and updates only once it ends.
        if(!e.getValueIsAdjusting()) {
            enableButtons();
        }
    }
}
