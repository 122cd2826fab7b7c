package com.sybase.resultSetTable;

import com.sybase.central.editor.SCEditor;
import com.sybase.util.Dbg;
import com.sybase.util.FileUtil;
import com.sybase.util.JREUtils;
import com.sybase.util.PrintDialog;
import com.sybase.util.SybChangeNotificationListener;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybListSelectionModel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EventObject;
import java.util.List;
import java.util.WeakHashMap;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.JTextComponent;

/**
 * NullAwareTable is the Table used by the ResultSetTable component.
 * It provides support for NULLs, long values, editing and sorting.
 */
public class NullAwareTable extends JTable
                            implements SybChangeNotificationListener,
                                       TableColumnModelListener
{
    private static final String DEFAULT_NULL_DISPLAY_STRING = "(NULL)"; //NOI18N
    private static final String DEFAULT_VALUE_DISPLAY_STRING =
        "(DEFAULT)"; //NOI18N

    protected static ClipboardOwner _defaultClipboardOwner = null;
    // Used by createTempFile()
    private static ArrayList<File> _tempFiles;

    private TableCellRenderer[] _renderers;
    private String _nullDisplayString = DEFAULT_NULL_DISPLAY_STRING;
    private String _defaultValueDisplayString = DEFAULT_VALUE_DISPLAY_STRING;
    private String _fileDisplayString = null;
    private String _imageDisplayString = null;

    private ResultSetTableModel _model;
    private ResultSetTable _resultSetTable = null;

    private LongValueButton _longValueButton;
    private int _longValueButtonRow;
    private int _longValueButtonColumn;
    private EditLongValueDialog _editLongValueDialog;

    // Set to true after editing is initiated, set to false after editing is
    // stopped.
    private boolean _editingArmed = false;
  
    protected int _editingRow = -1;  // Used during update
    protected int _lastEditedRow = -1;
    protected int _lastEditedColumn = -1;

    // 0 = default table font, 2 = custom font, otherwise the editor font
    protected int _fontType = 0;
    protected Font _customFont = null;

    private boolean _useHyphensForUUID = true;
    private boolean _sortable = false;
    private boolean _showHeaderToolTips = true;

    private boolean _mouseEditCancelled = false;

    private boolean _ignoreRowSelectionChanges;
    private boolean _ignoreUpdateButtonPosition = false;

    private boolean _updateRequired = false;
    private boolean _insertRequired = false;

    private boolean _ignoreRemoveEditor = false;
    private boolean _editable = true;

    protected ClipboardFormat _clipboardFormat = new ClipboardFormat();

    protected static final char[] _hexTable = { '0', '1', '2', '3', '4', '5',
                                                '6', '7', '8', '9', 'a', 'b',
                                                'c', 'd', 'e', 'f' };

    SybListSelectionModel _listSelectionModel = null;
    ListSelectionModel _columnSelectionModel = null;

    private static PrinterJob _printerJob = null;
    private static PageFormat _pageFormat = null;

    private RowSorter.SortKey _sortKey = null;

    /**
     * Instantiate the table header with our own header class.
     */
    @Override
    protected JTableHeader createDefaultTableHeader()
    {
        return new NullAwareTableHeader(this);
    }
    
    /**
     * Constructor.  Sets up the various editors and renderers and registers
     * listeners.
     * 
     * @param rst The ResultSetTable that we sit on top of.
     */
    NullAwareTable(ResultSetTable rst)
    {
        super();

        _resultSetTable = rst;
        getTableHeader().setReorderingAllowed(false);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setEditable(true);
        setGridColor(SystemColor.controlShadow);
        
        // Register F2 key to invoke start edit
        KeyStroke f2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        // Any existing Swing binding for the key is removed first, so only this action runs while
        // focus is anywhere inside the table.
        unregisterKeyboardAction(f2);
        registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // F2 starts an update only when no editor is open.
                if (!isEditing())
                {
                    _resultSetTable.beginUpdate();
                }
            }
        }, f2, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // Register Enter key to stop editing
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        unregisterKeyboardAction(keyStroke);
        registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                enterKeyPressed();
            }
        }, keyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // Register escape key to cancel editing
        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        unregisterKeyboardAction(keyStroke);
        registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                escapeKeyPressed();
            }
        }, keyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // Register Tab key to traverse fields
        ActionListener tabListener = new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                if (isEditing())
                {
                    notifyEditorTab((e.getModifiers() & ActionEvent.SHIFT_MASK) != 0);
                }
            }
        };
        
        // Register both Tab and Shift-Tab
        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        unregisterKeyboardAction(keyStroke);
        registerKeyboardAction(tabListener, keyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, ActionEvent.SHIFT_MASK);
        unregisterKeyboardAction(keyStroke);
        registerKeyboardAction(tabListener, keyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // Register ctrl-A for select-all
        keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK);
        unregisterKeyboardAction(keyStroke);
        registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                notifySelectAll();
            }
        }, keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // Register a cell renderer for various data types
        setDefaultRenderer(byte[].class, new BinaryCellRenderer());
        setDefaultRenderer(java.sql.Date.class, new DateCellRenderer());
        setDefaultRenderer(java.sql.Time.class, new TimeCellRenderer());
        setDefaultRenderer(java.sql.Timestamp.class, new TimestampCellRenderer());
        setDefaultRenderer(Number.class, new NumericCellRenderer());
        setDefaultRenderer(Object.class, new TextCellRenderer());

        // Set the selection modes
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Set the list selection model
        _listSelectionModel = new SybListSelectionModel();
        _listSelectionModel.addChangeNotificationListener(this);
        setSelectionModel(_listSelectionModel);

        // Set the column selection model
        _columnSelectionModel = getColumnModel().getSelectionModel();
        getColumnModel().addColumnModelListener(this);

        // Use absolute positioning so the long value button can be placed
        // over a cell.
        this.setLayout(null);
        
        // Create the long value button
        _longValueButton = new LongValueButton(this);
        _longValueButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                _longValueButton.setEnabled(false);
                longValueButtonClicked();

                // The table may have been destroyed while the dialog was showing
                if (_longValueButton == null) {
                    return;
                }

                _longValueButton.setEnabled(true);
            }
        });
        _longValueButton.hideFromTable();

        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e)
            {
                if (_longValueButton != null)
                {
                    updateLongValueButtonPosition();
                }
            }

            public void focusLost(FocusEvent e)
            {
                // The button stays while editing is armed, because focus then moves into the cell
                // editor.
                if (!_editingArmed && _longValueButton != null)
                {
                    _longValueButton.hideFromTable();
                }
            }
        });
    }

    /**
     * Prints the table using a standard print dialog
     * @param showDialog specifies whether to pop up a standard print
     * dialog (true), or simply print (false)
     */
    void handlePrint(boolean showDialog)
    {
        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
        // The window ancestor must be a JFrame; any other ancestor causes a ClassCastException.
        JFrame parentFrame = (JFrame) SwingUtilities.getWindowAncestor(this);
        try {
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            JPanel optionsPanel = new JPanel(new GridBagLayout());
            optionsPanel.setBorder(BorderFactory.createTitledBorder(rstr.get("PRINT_OPTIONS"))); //NOI18N
            SybCheckBox scaleToFit = new SybCheckBox(rstr.get("PRINT_SCALE_WIDTH")); //NOI18N
            scaleToFit.setSelected(true);
            SybCheckBox addPageNumbers = new SybCheckBox(rstr.get("PRINT_PAGE_NUMBERS")); //NOI18N
            optionsPanel.add(scaleToFit, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            optionsPanel.add(addPageNumbers, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

            PrintDialog dlg = new PrintDialog(parentFrame);
            PrinterJob prnJob;
            PageFormat pf;
            // The printer and page format of the last successful print are static, so they are
            // reused by every table.
            if (_printerJob != null && _pageFormat != null)
            {
                prnJob = _printerJob;
                pf = _pageFormat;
            }
            else
            {
                prnJob = PrinterJob.getPrinterJob();
                pf = prnJob.defaultPage();
            }

            if (showDialog)
            {
                if (!dlg.showDialog(1, prnJob, pf, optionsPanel)) {
                    return;
                }
            }

            // Set up for print using the options chosen by the user
            PrintMode pm = PrintMode.NORMAL;

            // When a row being printed is too long to fit on the printed page:
            // PRINT_MODE_NORMAL, lets it cross the page.
            // PRINT_MODE_FIT_WIDTH, makes the table smaller in all directions so
            // that the row will fit.
            if (scaleToFit.isSelected())
            {
                pm = PrintMode.FIT_WIDTH;
            }

            // We can print page numbers at the bottom of the table.
            MessageFormat footer = null;
            if (addPageNumbers.isSelected())
            {
                footer = new MessageFormat(rstr.get("PRINT_FOOTER")); //NOI18N
            }
            
            // Print the table using the attribute set API
            PrintService ps = prnJob.getPrintService();
            PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
            attrs.add(new Copies(prnJob.getCopies()));
            // The PageFormat orientation is carried over to the print attributes. PageFormat only
            // has these three constants.
            switch(pf.getOrientation()) {
                case PageFormat.PORTRAIT:
                    attrs.add(OrientationRequested.PORTRAIT);
                    break;
                case PageFormat.REVERSE_LANDSCAPE:
                    attrs.add(OrientationRequested.REVERSE_LANDSCAPE);
                    break;
                case PageFormat.LANDSCAPE:
                    attrs.add(OrientationRequested.LANDSCAPE);
                    break;
            }
            attrs.add(new JobName(parentFrame.getTitle(), null));

            // pf is specified in 72nds of a inch (units are points).  
            // The following are converted to inches.
            switch(pf.getOrientation()) {
                // Points are converted to inches by dividing by 72: an imageable width of 468
                // points is 6.5 inches. For landscape, the width and height are swapped to
                // describe the portrait media.
                case PageFormat.PORTRAIT:                
                    attrs.add( new MediaPrintableArea((float)(pf.getImageableX()/72.0), (float)(pf.getImageableY()/72.0), (float)(pf.getImageableWidth()/72.0), (float)(pf.getImageableHeight()/72.0), MediaPrintableArea.INCH));
                    break;
                case PageFormat.LANDSCAPE:
                case PageFormat.REVERSE_LANDSCAPE:
                    attrs.add( new MediaPrintableArea((float)(pf.getImageableX()/72.0), (float)(pf.getImageableY()/72.0), (float)(pf.getImageableHeight()/72.0), (float)(pf.getImageableWidth()/72.0), MediaPrintableArea.INCH));
                    break;
            }
            Paper paper = pf.getPaper();
            // If no standard media size matches the paper, no media attribute is added.
            MediaSizeName mediaSizeName = MediaSize.findMedia((float)(paper.getWidth()/72.0), (float)(paper.getHeight()/72.0), MediaSize.INCH);
            if (mediaSizeName != null) attrs.add( mediaSizeName );
            // The printer job and page format are saved only after a successful print.
            if (print(pm, null, footer, false, attrs, true, ps))
            {
                _printerJob = prnJob;
                _pageFormat = pf;
                SybOptionPane.showMessageDialog(parentFrame, rstr.get("PRINTING_COMPLETED"), rstr.get("PRINT_CAPTION"), JOptionPane.INFORMATION_MESSAGE); 
            } 
            else
            {
                SybOptionPane.showMessageDialog(parentFrame, rstr.get("PRINTING_CANCELLED"), rstr.get("PRINT_CAPTION"), JOptionPane.WARNING_MESSAGE); 
            }
        } catch (PrinterException pe) {
            SybOptionPane.showMessageDialog(parentFrame, 
                                         SybMessageFormat.format("PRINT_ERROR", new Object[] {pe.getLocalizedMessage()}),
                                         rstr.get("PRINT_CAPTION"), 
                                        JOptionPane.ERROR_MESSAGE);
        } finally {
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }
    
    void showHeaderToolTips(boolean show)
    {
        _showHeaderToolTips = show;
    }

    boolean isShowingHeaderToolTips()
    {
        return _showHeaderToolTips;
    }

    void enterKeyPressed()
    {
        _resultSetTable.completeEditing();
    }

    private void escapeKeyPressed()
    {
        _resultSetTable.cancelEditing();
    }

    void setSortable(boolean sortable)
    {
        _sortable = sortable;        
    }

    boolean isSortable()
    {
        return _sortable;    
    }
    
    /**
     * Get notification that the column width is changing.  Keeps the
     * current editor open while the column is resized.
     */
    @Override
    public void columnMarginChanged(ChangeEvent e)
    {
        updateLongValueButtonPosition();

        // Flag that we don't want to remove the editor, because we're in the
        // middle of an edit operation
        _ignoreRemoveEditor = true;
        super.columnMarginChanged(e);
        _ignoreRemoveEditor = false;
    }


    /**
     *  Lets us ignore this call, if we're in the middle of an edit operation
     */
    @Override
    public void removeEditor()
    {
        if (!_ignoreRemoveEditor)
        {
            super.removeEditor();
            // Focus returns to the table after the editor closes, so keyboard handling keeps
            // working.
            requestFocusInWindow();
        }
    }

    private void notifySelectAll()
    {
        // Fire off the select-all notification, for anyone caring
        // about it.  If no one handles it, just select all rows.
        if (!_resultSetTable.fireSelectAllEvent())
        {
            selectAll();
        }
    }
    
    void notifyEditorTab(boolean shiftPressed)
    {
        int editingRow = getEditingRow();
        int editingColumn = getEditingColumn();
        int colCount = getColumnCount();

        // An editor that refuses its value, such as text that can't be parsed, keeps the cell.
        if (!getCellEditor().stopCellEditing())
        {
            return;
        }
        // Tab wraps from the last column to the first, and Shift-Tab wraps from the first to the
        // last, always on the same row. The current edit is stopped before moving.
        if (!shiftPressed)
        {
            editingColumn++;
            if (editingColumn == colCount)
            {
                editingColumn = 0;
            }
        }
        else
        {
            editingColumn--;
            if (editingColumn == -1)
            {
                editingColumn = colCount - 1;
            }
        }
        startEditing(editingRow, editingColumn);
    }
        
    void setResultSet(Connection conn, ResultSet rs, int maxRowsHint,
                      String owner, String tableName, WorkerThread wt,
                      boolean queryIsSingleTableSelect)
    {
        ResultSetTableModel oldModel = _model;
        _model = new ResultSetTableModel(this, conn, rs, maxRowsHint,
                                         queryIsSingleTableSelect);
        _model.setOwnerAndTableNames(owner, tableName);
        setModel(_model);

        // Create a default WorkerThread if none was supplied
        if (wt == null)
        {
            wt = DefaultWorkerThread.create(_resultSetTable);
        }
        _model.setWorkerThread(wt);

        // The old model is destroyed only after the new one is installed, so the table never
        // paints with a destroyed model.
        if (oldModel != null)
        {
            oldModel.destroy();
        }
        _longValueButton.hideFromTable();
    }

    void setResultSet(Connection conn, ScrollableResultSet rs, WorkerThread wt)
    {
        ResultSetTableModel oldModel = _model;

        // Use the truncation length on the ResultSetTable
        int truncLength = _resultSetTable.getTruncationLength();
        
        // A truncation length of zero would mean no limit; use 32K instead.
        if  (truncLength == 0)
        {
            truncLength = 32*1024;
        }
        rs.setMaxClobCharacters(truncLength);
        rs.setMaxBlobBytes(truncLength);
  
        _model = new ResultSetTableModel(this, conn, rs);
        _model.setOwnerAndTableNames(null, null);
        setModel(_model);

        // Create a default WorkerThread if none was supplied
        if (wt == null)
        {
            wt = DefaultWorkerThread.create(_resultSetTable);
        }
        _model.setWorkerThread(wt);

        if (oldModel != null)
        {
            oldModel.destroy();
        }
        _longValueButton.hideFromTable();

        // If the row count is known, reuse the column widths saved for this
        // connection when they are valid for this result set.
        if (rs.getRowCount() != -1)
        {
            ColumnWidthInfo curWidths;
            curWidths = ColumnWidthInfo.getColumnWidthInfo(conn, this);
            if (curWidths != null)
            {
                setInitialColumnWidths(conn);
            }
        }
    }

    private void dbgPrintModelMetaData()
    {
    }
    
    /**
     * Get the JDBC ResultSet currently associated with this table.
     *
     * @return the JDBC ResultSet, or null if there is no model
     */
    public ResultSet getResultSet()
    {
        if (_model == null)
        {
            return null;
        }
        else
        {
            return _model.getScrollableResultSet().getJDBCResultSet();
        }
    }
    
    /**
     * Got notification that the truncation length was being changed.  The
     * actual truncation length setting is done on the scrollable result set,
     * held by the ResultSetTableModel.
     */
    void notifyTruncationLengthChanged(int truncLength)
    {
        TableModel model = getModel();
        if (model instanceof AbstractTableModel)
        {
            ((AbstractTableModel)model).fireTableDataChanged();
        }
    }
    
    /**
     * Determines the best width that each column can be. This method must be
     * called after the JDBC result set info has been retrieved from the
     * server.
     */
    void setInitialColumnWidths(Connection conn)
    {
        ColumnWidthInfo curWidths;
        curWidths = ColumnWidthInfo.getColumnWidthInfo(conn, this);
        // Widths saved for this connection are reused only when getColumnWidthInfo finds the same
        // column count and the same names; otherwise they are measured again.
        if (curWidths != null)
        {
            curWidths.setColumnWidths(this);
            return;
        }
        
        TableColumnModel colModel = getColumnModel();
        int numCols = _model.getColumnCount();

        int visRows = getPreferredScrollableViewportSize().height/getRowHeight();
        int totalRows = getRowCount();

        int numRows = Math.min(totalRows, visRows);  // Rows actually visible in JViewport

        // Make sure the number of rows is >= 10, if possible.
        if (numRows < 10 && totalRows >= 10)
        {
            numRows = 10;
        }
        
        // For each column determine the longest value.
        for (int col = 0; col < numCols; col++)
        {
            TableColumn column = colModel.getColumn(col);
            TableCellRenderer renderer = JREUtils.getTableCellRenderer(this, col);
            // The starting width is the wider of the header and the NULL display string, so a
            // column that is all NULL still fits its "(NULL)" text.
            int colWidth = Math.max(
                       renderer.getTableCellRendererComponent(this,
                         column.getHeaderValue(),false, false, 0, col).getPreferredSize().width,
                       renderer.getTableCellRendererComponent(this,
                         _nullDisplayString, false, false, 0, col).getPreferredSize().width
                                   );
    
            // Base the width of each column on the width of the column
            // header or the widest value in each column in the first N rows
            // of the data, where N is the number of rows shown in the current
            // viewport.
            for (int row = 0; row < numRows; row++)
            {
                TableCellRenderer cellRenderer = getCellRenderer(row, col);
                Object value = _model.getValueAt(row, col);
                if (value == null)
                {
                    // A NULL value limits the rows examined to at most 10.
                    numRows = Math.min(getRowCount(), 10);
                    if (row >= numRows)
                    {
                        break;
                    }
                }
                Component comp = cellRenderer.getTableCellRendererComponent(
                    this, value, false, false, row, col);
                int preferredWidth = comp.getPreferredSize().width;
    
                colWidth = Math.max(colWidth, preferredWidth);
            }
            // Add 20 for some space and set the width
            column.setPreferredWidth(colWidth + 20);
        }
        sizeColumnsToFit(-1);
    }

    /**
     * The table model has changed.  Override the superclass so we can
     * set up a row sorter on it.
     */
    @Override
    public void setModel(TableModel model)
    {
        // Don't move the long value button while the model is being replaced
        _ignoreUpdateButtonPosition = true;
        super.setModel(model);
        _ignoreUpdateButtonPosition = false;
        
        // Sorting is fixed when the model is set, so calling setSortable later has no effect until
        // the next model.
        if (_sortable)
        {
            setRowSorter(new VetoableRowSorter(model));
        }
    }

    public void destroy()
    {
        if (_model != null)
        {
            // The widths must be captured before the model is replaced, because the empty model
            // that follows has no columns.
            ColumnWidthInfo.create(_model.getConnection(), this);
            // Put an empty table model in place before destroying the real one
            setModel(new AbstractTableModel() {
                public int getRowCount() 
                {
                    return 0;
                }

                public int getColumnCount() 
                {
                    return 0;
                }

                public Object getValueAt(int row, int column) 
                {
                    return null;
                }
            });
            _model.destroy();
            _model = null;
        }

        if (_longValueButton != null)
        {
            _longValueButton.destroy();
            _longValueButton = null;
        }

        if (_editLongValueDialog != null)
        {
            _editLongValueDialog.destroy();
            _editLongValueDialog = null;
        }
            
        // _tempFiles is static, so destroying any one table deletes the temporary files created by
        // every table.
        if (_tempFiles != null)
        {
            int numFiles = _tempFiles.size();
            for (int i = 0; i< numFiles; i++)
            {
                File tmpFile = _tempFiles.get(i);
                tmpFile.delete();
            }
            _tempFiles.clear();
            _tempFiles = null;
        }
        
        _nullDisplayString = null;
        _defaultValueDisplayString = null;
        _fileDisplayString = null;
        _imageDisplayString = null;
        _resultSetTable = null;

        _renderers = null;
    }

    /**
     * Controls whether editing is wanted for this table
     */
    void setEditable(boolean editable)
    {
        _editable = editable;
    }
    
    boolean isEditable()
    {
        // We cannot edit if the model is missing or not editable.
        // The _editable instance variable controls whether we *want* to edit
        // data for an editable model.
        if (_model != null && _model.isEditable())
        {
            return _editable;
        }
        return false;
    }


    /**
     * Send a REFETCH_LONG_VALUE operation to the host, in order to get the
     * entire value for this table/column/row.  An entire value is required if
     * a column value has been truncated by the ScrollableResultSet
     * implementation.
     * @param rowIndex the viewport coordinate of the row, not the model
     *  coordinate
     * @param colIndex the column number that the last value for this column 
     *  is wanted for
     * @return a handle to a file that contains the complete long value
     * @throws SQLException if the value could not be retrieved
     */
    File getFullColumnValue(int rowIndex,
                            int colIndex) 
        throws SQLException
    {
        File winner = null;
        BufferedWriter textWriter = null;
        BufferedOutputStream binWriter = null;
        int modelRowIndex = rowIndex;

        // If sorted, use the table row that corresponds to the viewport coordinate
        RowSorter sorter = getRowSorter();
        if (sorter != null)
        {
            // Callers pass view coordinates. The sorter maps them to model rows before any lookup
            // in the model or the result set.
            modelRowIndex = sorter.convertRowIndexToModel(modelRowIndex);
        }
        ScrollableResultSet srs = _model.getScrollableResultSet();
        // When the result set holds complete values, the cached value is written straight to a
        // temp file with no round trip. Text is written as UTF-8 and bytes as they are.
        if (!srs.hasPartialData())
        {
            try
            {
                // Write out the complete value held by the model
                winner = createTempFile();
                Object value = _model.getValueAt(modelRowIndex, colIndex);
                if (value instanceof String)
                {
                    textWriter = new BufferedWriter(
                               new OutputStreamWriter(
                                        new FileOutputStream(winner), "utf8")); // NOI18N
                    textWriter.write((String)value);
                }
                else if (value instanceof byte[])
                {
                    binWriter = new BufferedOutputStream(
                                    new FileOutputStream(winner));
                    binWriter.write((byte[])value);
                }
                else
                {
                    // NULL binary/character data
                    return null;
                }
            }
            catch (IOException e)
            {
                throw new SQLException(e.getLocalizedMessage());
            }
            finally
            {
                if (binWriter != null)
                {
                    try
                    {
                        binWriter.close();
                    }
                    catch (IOException e2)
                    {
                        // Nothing to do here
                    }
                }
                if (textWriter != null)
                {
                    try
                    {
                        textWriter.close();
                    }
                    catch (IOException e2)
                    {
                        // Nothing to do here
                    }
                }
            }
            return winner;
        }
        else if (_model.getValueAt(modelRowIndex, colIndex) == null)
        {
            // Don't get the data if it is really NULL
            return null;
        }

        // The value must be pulled from the DBMS
        String tblName = srs.getColumnTableName(colIndex);
        // Without a base table name, no single-column SELECT can be built, so null is returned and
        // the caller asks the user whether to go on with the partial value.
        if (tblName == null || tblName.equals("")) //NOI18N
        {
            return null;
        }

        String stmt = _model.composeSingleColumnSelect(modelRowIndex, colIndex);

        ResultSetTableClient client = _resultSetTable.getClient();
        Object[] data = client.executeRefetchSQL(_resultSetTable,
                    ResultSetTableClient.Operation.REFETCH_LONG_VALUE, stmt);

        // A null array means the client cancelled, and an empty array means the host returned no
        // data. Both give null.
        if (data == null || data.length == 0)
        {
            // data array is null if the client cancelled the
            // operation.  Data array is 0-length if the host
            // returned no result data.
            return null;
        }

        Object dataValue = data[0];

        // The value has to be returned in a Reader or InputStream
        if (!(dataValue instanceof Reader) &&
            !(dataValue instanceof InputStream))
        {
            throw new IllegalArgumentException("Host returned unaccepted data type (" + //NOI18N
                          dataValue.getClass().getName() + "). " + //NOI18N
                          "Was expecting Reader or InputStatement."); //NOI18N
        }

        try
        {
            winner = createTempFile();
            int total = 0;
            if (dataValue instanceof Reader)
            {
                Reader reader = (Reader)dataValue;
                textWriter = new BufferedWriter(
                            new OutputStreamWriter(
                                    new FileOutputStream(winner), "utf8")); // NOI18N
                int readSize = 4096;
                char[] buffer = new char[readSize];
                // The read count is reused as the chunk length, so only the characters or bytes
                // actually read are written.
                while( (readSize=reader.read(buffer)) != -1)
                {
                    total += readSize;
                    textWriter.write(buffer, 0, readSize);
                }
            }
            else
            {
                InputStream istm = (InputStream)dataValue;
                binWriter = new BufferedOutputStream(new FileOutputStream(winner));
                int readSize = 4096;
                byte[] buffer = new byte[readSize];
                while( (readSize=istm.read(buffer)) != -1)
                {
                    total += readSize;
                    binWriter.write(buffer, 0, readSize);
                }
            }
        }
        catch (IOException e)
        {
            throw new SQLException(e.getLocalizedMessage());
        }
        finally
        {
            if (binWriter != null)
            {
                try
                {
                    binWriter.close();
                }
                catch (IOException e2)
                {
                    // Nothing to do here
                }
            }
            if (textWriter != null)
            {
                try
                {
                    textWriter.close();
                }
                catch (IOException e2)
                {
                    // Nothing to do here
                }
            }
        }

        return winner;
    }

    File createTempFile() 
        throws IOException
    {
        // Use a hard to guess temporary name
        File file = FileUtil.createSecureTempFile("rst", null);

        // Mark the file so that it is deleted when the VM exits.
        file.deleteOnExit();

        if (_tempFiles == null)
        {
            _tempFiles = new ArrayList<File>();
        }
        _tempFiles.add(file);

        return file;
    }

    /**
     * Get the best value to use in the editor to allow user editing
     * of a character or binary column.  Strings are wrapped in a
     * LongTextValue; binary values that may be truncated are wrapped in a
     * LongBinaryValue.
     * @param rowIndex the viewport coordinate of the row, not the model
     *  coordinate
     */
    Object getLongValueAt(int rowIndex, int column, int type)
    {
        Object value = getValueAt(rowIndex, column);
        if (canTypeHaveLongBinaryValues(type) ||
            canTypeHaveLongTextValues(type))
        {
            // We now have a character or binary string that might be
            // truncated or that might not have been retrieved from
            // the server at all.
            ScrollableResultSet rs = _model.getScrollableResultSet();
            if (value instanceof String)
            {
                int maxChars = rs.getMaxClobCharacters();
                // Every String in a long-text column is wrapped, even when it is short, because
                // LongTextValue itself decides whether a full refetch is needed.
                value = new LongTextValue((String)value, maxChars, this, false);
            }
            else if (rs.hasPartialData())
            {
                // If this ScrollableResultSet doesn't have partial data
                // we can just use the value.
                if (value instanceof byte[])
                {
                    int maxLength = rs.getMaxBlobBytes();
                    byte bytes[] = (byte[])value;
                    // A binary value only as long as the byte limit, or longer, may have been cut
                    // off, so it is wrapped to allow the full value to be fetched. A shorter value
                    // is known to be complete.
                    if (bytes.length >= maxLength)
                    {
                        // We could have truncated (or not retrieved the long value at
                        // all). Wrap the value and allow the
                        // possibility of pulling the entire value back
                        value = new LongBinaryValue(bytes, maxLength);
                    }
                }
            }
        }
        return value;
    }

    void deleteRows()
    {
        int selectedRows[] = getSelectedRows();
        if (selectedRows.length == 0)
        {
            return;
        }

        // If sorted, use the table row that corresponds to the viewport coordinate
        RowSorter sorter = getRowSorter();
        if (sorter != null)
        {
            for (int i = 0; i < selectedRows.length; i++)
            {
                selectedRows[i] = sorter.convertRowIndexToModel(selectedRows[i]);
            }
        }

        // Send the delete SQL for each selected row
        ResultSetTableClient client = _resultSetTable.getClient();
        ResultSetTableClient.Operation type;
        // The operation type tells the client whether this is part of a multi-row delete, for
        // example so it can offer to cancel all.
        if (selectedRows.length > 1)
        {
            type = ResultSetTableClient.Operation.MULTIPLE_DELETE;
        }
        else
        {
            type = ResultSetTableClient.Operation.DELETE;
        }

        // Build a list of rows that were successfully deleted, so
        // we can update the model
        ArrayList<Integer> modelDeletedRows = new ArrayList<Integer>(selectedRows.length);

        for (int i = 0; i < selectedRows.length; i++)
        {
            try
            {
                String sql = _model.composeDeleteStatement(selectedRows[i]);
                ResultSetTableClient.NextAction nextAction = null;
                nextAction = client.executeSQL(_resultSetTable,
                                          type, sql, null, null);

                // CANCEL_ALL stops the remaining deletes, and CANCEL skips only this row. Rows
                // that were already deleted are still removed from the model below.
                if (nextAction == ResultSetTableClient.NextAction.CANCEL_ALL)
                {
                    break;
                }
                else if (nextAction != ResultSetTableClient.NextAction.CANCEL)
                {
                    modelDeletedRows.add(Integer.valueOf(selectedRows[i]));
                }
            }
            catch (SQLException sqle)
            {
                ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();

                SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this),
                    SybMessageFormat.format(
                        rstr.get("COULD_NOT_DELETE_ROW"), //NOI18N
                        new Object[]{sqle.getLocalizedMessage()}
                        ),
                    rstr.get("DELETE_ROW_TITLE"), //NOI18N
                    JOptionPane.ERROR_MESSAGE);
               // The first SQL error stops the batch, but rows deleted before it are still removed
               // from the model.
               break;
            }
        }
        // If successful, remove the deleted rows from the model
        if (modelDeletedRows.size() > 0)
        {
            _model.removeRowsFromModel(modelDeletedRows);
        }
    }
    
    // Disable or enable sorting
    private void enableSorting(boolean enable)
    {
        RowSorter sorter = getRowSorter();
        // Only a VetoableRowSorter can be switched on and off; with any other sorter this call
        // does nothing.
        if (sorter != null && sorter instanceof VetoableRowSorter)
        {
            ((VetoableRowSorter)sorter).setEnabled(enable);
        }
    }

    void startInsert(int indexNewRowAfter)
    {
        // Clear the sort keys so the new insert row stays where it was
        // inserted.  Sorting is disabled while insertion takes place.
        RowSorter sorter = getRowSorter();
        if (sorter != null)
        {
            // Remove sort keys to allow this row to show
            sorter.setSortKeys(null);
        }

        if (indexNewRowAfter == -1)
        {
            // Insert the new row based on the current selection
            indexNewRowAfter = getSelectedRow();
            // When there is no selection, -2 is passed to _model.startInsert. Otherwise the new
            // row goes just below the selected row.
            if (indexNewRowAfter == -1)
            {
                // No selection
                indexNewRowAfter = -2;
            }
            else
            {
                indexNewRowAfter++;
            }
        }
        
        _editingArmed = true;
        enableSorting(false);
        int insertRow = _model.startInsert(indexNewRowAfter);
        if (insertRow != -1)
        {
            // Clearing the selection must not trigger notifyChange, which would try to complete
            // the insert that is only now starting.
            _ignoreRowSelectionChanges = true; // Will get our notification, but we will ignore it
            this.clearSelection();
            _ignoreRowSelectionChanges = false; // Don't ignore future notifications

            setEditingRow(insertRow);
            _editingRow = insertRow;
            scrollRectToVisible(getCellRect(insertRow, 0, true));
            boolean success = false;
            int numCols = getModel().getColumnCount();
            // Editing starts in the first column that accepts an editor. If none does, the row is
            // inserted but no cell editor opens.
            for (int ii = 0; ii < numCols; ++ii)
            {
                setEditingColumn(ii);
                success = editCellAt(insertRow, ii);
                if (success)
                {
                    break;
                }
            }
        }
        else
        {
            // A result of -1 means the model refused the insert, so the armed flag is cleared
            // again.
            _editingArmed = false;
        }
    }

    void setNullDisplayString(String nullDisplayString)
    {
        // null restores the default text. The data-changed event repaints the cells that show it.
        if (nullDisplayString == null)
        {
            _nullDisplayString = DEFAULT_NULL_DISPLAY_STRING;
        }
        else
        {
            _nullDisplayString = nullDisplayString;
        }

        // Tell the data cell renderers to repaint themselves
        if (_model != null)
        {
            _model.fireTableDataChanged();
        }
    }

    String getNullDisplayString()
    {
        return _nullDisplayString;
    }

    void setDefaultValueDisplayString(String defaultValueDisplayString)
    {
        if (defaultValueDisplayString == null)
        {
            _defaultValueDisplayString = DEFAULT_VALUE_DISPLAY_STRING;
        }
        else
        {
            _defaultValueDisplayString = defaultValueDisplayString;
        }

        // Tell the data cell renderers to repaint themselves
        if (_model != null)
        {
            _model.fireTableDataChanged();
        }
    }

    String getDefaultValueDisplayString()
    {
        return _defaultValueDisplayString;
    }
    
    String getFileDisplayString()
    {
        if (_fileDisplayString == null)
        {
            ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
            // The resource strings are loaded lazily and cached, and destroy clears them.
            _fileDisplayString = rstr.getString("FILE_DISPLAY_STRING");
        }
        return _fileDisplayString;
    }

    String getImageDisplayString()
    {
        if (_imageDisplayString == null)
        {
            ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
            _imageDisplayString = rstr.getString("IMAGE_DISPLAY_STRING");
        }
        return _imageDisplayString;
    }

    
    /**
     * Reset the renderer cache whenever the columns are rebuilt from the model.
     */
    public void createDefaultColumnsFromModel()
    {
        // The renderer cache must be rebuilt here. A stale array sized for the previous model
        // would return renderers for the wrong columns or index out of range.
        _renderers = new TableCellRenderer[getModel().getColumnCount()];
        super.createDefaultColumnsFromModel();
    }
    
    /**
     * Gets a renderer to be used for a data cell in the given 
     * row and column. Depends on the data type.
     * 
     * @see javax.swing.JTable#getCellRenderer
     * @param row The viewport index of the row
     * @param column The viewport index of the column
     */
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        // Try to look it up in our cache
        TableCellRenderer renderer = _renderers[column];
        if (renderer == null)
        {
            int type = _model.getColumnType(column);
            switch(type)
            {
                case Types.BIT:
                    renderer = new BitCellRenderer();
                    break;

                case Types.VARBINARY:
                    String typeName = _model.getColumnTypeName(column);
                    // A VARBINARY column whose type name is "uniqueidentifier" is shown as a UUID
                    // instead of raw bytes. The hyphen setting is fixed into the renderer when it
                    // is cached.
                    if (typeName != null && typeName.equalsIgnoreCase("uniqueidentifier")) //NOI18N
                    {
                        renderer = new UniqueIdentifierRenderer(_useHyphensForUUID);
                    }
                    else
                    {
                        renderer = getDefaultRenderer(getColumnClass(column));
                    }
                    break;

                case Types.NUMERIC:
                case Types.DECIMAL:
                    int prec = _model.getColumnPrecision(column);
                    int scale = _model.getColumnScale(column);
                    renderer = new NumericCellRenderer(prec, scale);
                    break;
                    
                case Types.FLOAT:
                case Types.DOUBLE:
                case Types.REAL:
                    renderer = new NumericCellRenderer(type);
                    break;
                    
                default:
                    // Use the default renderer
                    renderer = getDefaultRenderer(getColumnClass(column));
            }
            _renderers[column] = renderer;
        }
        return _renderers[column];
    }
    
    /**
     * Check editability of the cell.  Cells are editable only after
     * editing has been armed.
     */
    public boolean isCellEditable(int row, int column)
    {
        // Every condition must hold. _editingArmed is set by startEditing/startInsert and cleared
        // when editing stops, so a double click or typing alone never opens an editor.
        return _editable                        // Has been enabled from code or from menu
            && _editingArmed                    // Editing has begun
            && _model != null                   // Can't edit if there is no result set.
            && _model.isEditable()              // The model must be editable.
            && super.isCellEditable(row, column);  // Any other logic in superclass (true by default)
    }


    boolean isInserting()
    {
        return _model != null && _model.isInserting();
    }

    boolean startEditing(int rowIndex, int columnIndex)
    {
        // Make the cell visible
        scrollRectToVisible(getCellRect(rowIndex, columnIndex, true));

        // The flag is armed first because isCellEditable checks it. If the cell still isn't
        // editable, the flag is cleared again and the caller gets false.
        _editingArmed = true;
        if (isCellEditable(rowIndex, columnIndex))
        {
            // Disable sorting.  It will get re-enabled when editing stops
            enableSorting(false);

            // Reset the selection to the cell being edited
            setRowSelectionInterval(rowIndex, rowIndex);
            setColumnSelectionInterval(columnIndex, columnIndex);

            // Notify the Table that we've changed the row/column of the editor
            setEditingRow(rowIndex);
            setEditingColumn(columnIndex);

            _editingRow = rowIndex;
            editCellAt(rowIndex, columnIndex, null);
         }
         else
         {
            // Don't pop up an editor
            _editingArmed = false;
            java.awt.Toolkit.getDefaultToolkit().beep();
         }

        // The return value is the armed state, which is true only when an editor was requested.
        return _editingArmed;
    }

    /**
     * Completes the previous row's edit before editing another row, and
     * gives focus to the editor component.
     */
    public boolean editCellAt(int row, int column, EventObject e)
    {
        // Before starting a new editing operation, make sure the last edited
        // cell can be committed to the host without error.
        ResultSetTableClient.Operation type = 
                _resultSetTable.getCurrentEditingOperation();
        // When the user moves to a different row during an update or insert, the pending row is
        // committed first. If that commit fails, the new editor is refused so the failed row stays
        // in edit.
        if (type != ResultSetTableClient.Operation.NONE &&
                _lastEditedRow != -1 && _lastEditedRow != row)
        {
            // An edit operation is about to begin.  Make sure the last
            // edit operation was successful
            if (!_resultSetTable.completeEditing())
            {
                // Couldn't complete editing. Prevent editor from opening
                return false;
            }
        }
        _lastEditedRow = row;
        _lastEditedColumn = column;
        // Edit in progress, ok to move forward...
        boolean success = super.editCellAt(row, column, e);
        if (success)
        {
            // Selecting the row would otherwise reach notifyChange, which could try to complete
            // the very edit that has just started.
            _ignoreRowSelectionChanges = true;
            setRowSelectionInterval(row, row);
            _ignoreRowSelectionChanges = false;

            Component comp = getEditorComponent();
            if (comp != null)
            {
                if (comp instanceof JTextComponent)
                {
                    // Select the whole text of the editor
                    ((JTextComponent) comp).selectAll();
                }
                comp.requestFocusInWindow();
            }
        }
        return success;
    }

    /**
     * The row and column last passed to editCellAt().
     */
    int getLastEditedRow()
    {
        return _lastEditedRow;
    }

    int getLastEditedColumn()
    {
        return _lastEditedColumn;
    }
    
    /**
     * End an edit operation and attempt to save the value to the database.
     * @return true if the attempt to save was successful, false otherwise.
     */
    boolean stopEditing()
    {
        // There might not be any cellEditor active.
        int editingColumn;
        int editingRow;
        
        if (isEditing())
        {
            // Active cell editor means some text might need to be saved, so
            // query the focused editing component column and row.
            editingColumn = getEditingColumn();
            editingRow = getEditingRow();

            // If the editor rejects its value, for example because it can't be parsed, nothing is
            // sent to the database and editing stays open.
            if (!getCellEditor().stopCellEditing())
            {
                return false;
            }
        }
        else
        {
            // Just have reference values - No active cell editor
            editingColumn = 1;
            editingRow = -1;
        }

        // Acquire the current editing operation of this table.  This will
        // be one of the states UPDATE, INSERT or NONE
        ResultSetTableClient.Operation type = 
                _resultSetTable.getCurrentEditingOperation();
        
        // Get handles for parameter lists
        ResultSetTableClient client = _resultSetTable.getClient();
        ArrayList<Object> params = new ArrayList<Object>();
        ArrayList<Integer> paramColumns = new ArrayList<Integer>();
        String sql;
        if (type == ResultSetTableClient.Operation.UPDATE)
        {
            if (_model.isEditRowDirty())
            {
                // If editingRow is still -1, then the table hasn't updated its
                // editing row number.  Use the model number instead.
                if (editingRow == -1)
                {
                    // getUpdateRow is used when the table has no editing row. That row is then
                    // passed through the sorter like the view row, so sorting must be disabled, as
                    // it is while editing.
                    editingRow = _model.getUpdateRow();
                }

                // If sorted, use the table row that corresponds to the viewport coordinate
                RowSorter sorter = getRowSorter();
                if (sorter != null)
                {
                    editingRow = sorter.convertRowIndexToModel(editingRow);
                }
                // Have the model create the update statement.  Note we
                // pass in the parameter list, and get back a SQL statement
                // that will have '?' characters.
                try
                {
                    sql = _model.composeUpdateStatement(params,
                                                    paramColumns,
                                                    editingRow);
                }
                catch (SQLException sqle)
                {
                    ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
                     SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this),
                                             rstr.getFormatted("ERR_COULD_NOT_UPDATE", sqle.getLocalizedMessage()),
                                             rstr.get("UPDATE_ROW_TITLE"), 
                                             JOptionPane.ERROR_MESSAGE); 
                    return false;
                }
                int[] paramRequestColumns;
                Object[] paramArray;
                if (paramColumns.size() > 0)
                {
                    paramRequestColumns = new int[paramColumns.size()];
                    for (int i = 0; i < paramColumns.size(); i++)
                    {
                        paramRequestColumns[i] = paramColumns.get(i).intValue();
                    }
                    paramArray = params.toArray();
                }
                else
                {
                    paramArray = null;
                    paramRequestColumns = null;
                }

                _resultSetTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                ResultSetTableClient.NextAction nextAction = 
                          client.executeSQL(_resultSetTable,
                                            ResultSetTableClient.Operation.UPDATE,
                                            sql, paramArray, paramRequestColumns);
                
                // After executing the SQL, make sure to close any streams
                // that were passed in as arguments.
                if(paramArray != null) 
                {
                    for(int i=0; i< paramArray.length; i++)
                    {
                        try 
                        {
                            if(paramArray[i] instanceof InputStream) 
                            {
                                ((InputStream)paramArray[i]).close();
                            }
                            else if (paramArray[i] instanceof Reader)
                            {
                                ((Reader)paramArray[i]).close();
                            }
                        }
                        catch (IOException ioe){}
                    }                            
                }
                // CANCEL rolls the row back, RETRY reopens the same cell for correction, and any
                // other action refetches the row so the cached copy shows values the server
                // computed.
                if (nextAction == ResultSetTableClient.NextAction.CANCEL)
                {
                    // Cancel editing
                    cancelEditing();
                }
                else if (nextAction == ResultSetTableClient.NextAction.RETRY)
                {
                    // Reopen the editor
                    editCellAt(editingRow, editingColumn);
                }
                else
                {
                    try
                    {
                        // Fetch the refreshed row and update the model
                        String stmt = _model.composeRefetchStatement(false);
                        Object[] data =
                            client.executeRefetchSQL(_resultSetTable,
                                ResultSetTableClient.Operation.REFETCH_AFTER_UPDATE, stmt);

                        // A null refetch result, for example when the client cancelled, leaves the
                        // cached row as it was after the edit.
                        if (data != null)
                        {
                            // Got some data - update the row
                            _model.updateCachedRow(ResultSetTableClient.Operation.UPDATE,
                                             editingRow, data);
                        }
                    }
                    catch (SQLException sqle)
                    {
                        _resultSetTable.fireResultSetTableExceptionEvent(sqle);
                    }
                 }
                 _resultSetTable.setCursor(null);
            }
            else    // Dirty bit is not set when an update is attempted
            {
                // No modifications were made, so just cancel.
                // This will also set _updateRequired to false.
                cancelEditing();
            }
        } // (type == UPDATE)

        else if (type == ResultSetTableClient.Operation.INSERT)
        {
            sql = _model.composeInsertStatement(params,
                                            paramColumns);

            int[] paramRequestColumns;
            Object[] paramArray;
            if (paramColumns.size() > 0)
            {
                paramRequestColumns = new int[paramColumns.size()];
                for (int i = 0; i < paramColumns.size(); i++)
                {
                    paramRequestColumns[i] = paramColumns.get(i).intValue();
                }
                paramArray = params.toArray();
            }
            else
            {
                paramArray = null;
                paramRequestColumns = null;
            }

            // The insert row falls back to the model's insert row when no editor was active.
            // Unlike the update path, it is not converted through the sorter, because startInsert
            // clears the sort keys.
            if (editingRow == -1)
            {
                editingRow =  _model.getInsertRow();
            }
            _resultSetTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ResultSetTableClient.NextAction nextAction = 
                      client.executeSQL(_resultSetTable,
                                        ResultSetTableClient.Operation.INSERT,
                                        sql.toString(), paramArray,
                                        paramRequestColumns);
                    
            // After executing the SQL, make sure to close any streams
            // that were passed in as arguments.
            if(paramArray != null) 
            {
                for(int i=0; i< paramArray.length; i++)
                {
                    try 
                    {
                        if(paramArray[i] instanceof InputStream) 
                        {
                            ((InputStream)paramArray[i]).close();
                        }
                        else if (paramArray[i] instanceof Reader)
                        {
                            ((Reader)paramArray[i]).close();
                        }
                    }
                    catch (IOException ioe){}
                }                            
            }

            if (nextAction == ResultSetTableClient.NextAction.CANCEL)
            {
                // Cancel editing
                cancelEditing();
            }
            else if (nextAction == ResultSetTableClient.NextAction.RETRY)
            {
                // Reopen the editor
                editCellAt(editingRow, editingColumn);
            }
            else
            {
                try
                {
                    // Fetch the row that was inserted
                    String stmt = _model.composeRefetchStatement(true);
                    Object[] data =
                        client.executeRefetchSQL(_resultSetTable,
                            ResultSetTableClient.Operation.REFETCH_AFTER_INSERT, stmt);

                    // Update the new row
                    _ignoreRowSelectionChanges = true;  // Ignore temporary row selection changes during insert process
                    _model.updateCachedRow(ResultSetTableClient.Operation.INSERT,
                                     editingRow, data);
                    _ignoreRowSelectionChanges = false;
                }
                catch (SQLException sqle)
                {
                    _resultSetTable.fireResultSetTableExceptionEvent(sqle);
                }
            }
            _resultSetTable.setCursor(null);
        } // Insert mode

        // Success means no editor remains open. After a RETRY the editor has been reopened, so
        // this returns false and sorting stays disabled.
        boolean successfulStop = !isEditing();

        if (successfulStop)
        {
            // Restart sorting
            enableSorting(true);
            _editingArmed = false;
        
            // Reset the lastEditedRow to known invalid value
            _lastEditedRow = -1;
        
            // Put the button back in its place, maybe
            updateLongValueButtonPosition();
        }
        
        return successfulStop;
    }

    /**
     * Cancel an edit/insert operation.  This method will attempt to undo
     * any editing/insertion modifications made to the row being modified in the
     * table by going back to the cached data.
     */
    void cancelEditing()
    {
        // Remember the editing row - we'll go back to it after the
        // cancel shifts rows around
        int rowNum = _editingRow;
        
        if (isEditing())
        {
            getCellEditor().cancelCellEditing();
        }
        
        // If we're in the middle of an update or insert, put the model
        // back the way it was
        _ignoreRowSelectionChanges = true;
        ResultSetTableClient.Operation type =
            _resultSetTable.getCurrentEditingOperation();
        if (type == ResultSetTableClient.Operation.UPDATE)
        {
            _model.cancelUpdate();
        }
        else if (type == ResultSetTableClient.Operation.INSERT)
        {
            _model.cancelInsertion();
            // Back up 1 row to the row before the cancelled insert row
            rowNum--;
            if (rowNum < 0)
            {
                rowNum = 0;
            }
            if (rowNum >= 0 && rowNum < getRowCount())
            {
                setRowSelectionInterval(rowNum, rowNum);
            }
        }
        _ignoreRowSelectionChanges = false;

        // There are a number of flags that are set when editing begins --
        // it is imperative that those be reset now.
        _insertRequired = false;
        _updateRequired = false;
        _editingArmed = false;
        _editingRow = -1;

        // Re-enable sorting
        enableSorting(true);

        updateLongValueButtonPosition();
        // Notify listeners that the edit was cancelled
        fireNotificationEvent(6);
    }
    
    void generateInsertStatements(int[] rowIndexes)
    {
        RowSorter sorter = getRowSorter();
        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
        try
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rowIndexes.length; i++)
            {
                if (builder.length() > 0)
                {
                    builder.append(";\n"); //NOI18N
                }
                int row = rowIndexes[i];
                if (sorter != null)
                {
                    row = sorter.convertRowIndexToModel(row);
                }
                _model.composeInsertStatementForRow(builder, row);                
            }
            saveStringToClipboard(builder.toString());
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), 
                                            rstr.getFormatted("INSERT_STATEMENT_GENERATED", Integer.toString(rowIndexes.length)),
                                            rstr.get("GENERATE_INSERT_STATEMENT_CAPTION"), 
                                            JOptionPane.INFORMATION_MESSAGE); 
        }
        catch (SQLGenerationException e)
        {
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), 
                                            rstr.getFormatted("ERR_COULD_NOT_GENERATE_INSERT_STATEMENT", e.getLocalizedMessage()),
                                            rstr.get("GENERATE_INSERT_STATEMENT_CAPTION"), 
                                            JOptionPane.ERROR_MESSAGE); 
        }
    }
    
    void generateUpdateStatements(int[] rowIndexes)
    {
        RowSorter sorter = getRowSorter();
        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
        try
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rowIndexes.length; i++)
            {
                if (builder.length() > 0)
                {
                    builder.append(";\n"); //NOI18N
                }
                int row = rowIndexes[i];
                if (sorter != null)
                {
                    row = sorter.convertRowIndexToModel(row);
                }
                _model.composeUpdateStatement(builder, row);                
            }
            saveStringToClipboard(builder.toString());
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), 
                                            rstr.getFormatted("UPDATE_STATEMENT_GENERATED", Integer.toString(rowIndexes.length)),
                                            rstr.get("GENERATE_UPDATE_STATEMENT_CAPTION"), 
                                            JOptionPane.INFORMATION_MESSAGE); 
        }
        catch (SQLGenerationException e)
        {
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), 
                                            rstr.getFormatted("ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT", e.getLocalizedMessage()),
                                            rstr.get("GENERATE_UPDATE_STATEMENT_CAPTION"), 
                                            JOptionPane.ERROR_MESSAGE); 
        }
    }
    
    void generateDeleteStatement(int[] rowIndexes)
    {
        RowSorter sorter = getRowSorter();
        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
        try
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rowIndexes.length; i++)
            {
                if (builder.length() > 0)
                {
                    builder.append(";\n"); //NOI18N
                }
                int row = rowIndexes[i];
                if (sorter != null)
                {
                    row = sorter.convertRowIndexToModel(row);
                }
                String delete  = _model.composeDeleteStatement(row);
                builder.append(delete);
            }

            saveStringToClipboard(builder.toString());
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), 
                                            rstr.getFormatted("DELETE_STATEMENT_GENERATED", Integer.toString(rowIndexes.length)),
                                            rstr.get("GENERATE_DELETE_STATEMENT_CAPTION"), 
                                            JOptionPane.INFORMATION_MESSAGE); 
        }
        catch (SQLException e)
        {
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), 
                                            rstr.getFormatted("ERR_COULD_NOT_GENERATE_DELETE_STATEMENT", e.getLocalizedMessage()),
                                            rstr.get("GENERATE_DELETE_STATEMENT_CAPTION"), 
                                            JOptionPane.ERROR_MESSAGE); 
        }
    }
    
    public void setValueAt(Object value, int row, int column)
    {
        super.setValueAt(value, row, column);
        // Remember that an update or insert is now required
        if (!_updateRequired && _model.isEditing())
        {
            _updateRequired = true;
        }
        else if (!_insertRequired && _model.isInserting())
        {
            _insertRequired = true;
        }
    }
    
    /**
     * @see javax.swing.JTable#createDefaultEditors
     */
    protected void createDefaultEditors()
    {
        super.createDefaultEditors();
        setDefaultEditor(java.sql.Time.class, new TimeCellEditor());
        setDefaultEditor(java.sql.Date.class, new DateCellEditor());
        setDefaultEditor(java.sql.Timestamp.class, new TimestampCellEditor());
        setDefaultEditor(Number.class, new NumericCellEditor());
        setDefaultEditor(Boolean.class, new BitCellEditor());
        setDefaultEditor(byte[].class, new BinaryCellEditor());
        setDefaultEditor(Object.class, new TextCellEditor());
    }

    /**
     * Returns an appropriate editor for the cell specified by row and
     * column.  This overrides the superclass to handle uniqueidentifier
     * columns with a UUID editor.
     *
     * @see javax.swing.JTable#getCellEditor(int, int)
     */
    public TableCellEditor getCellEditor(int row, int column)
    {
        // Unlike the renderer, the editor is created anew on every call. getColumnTypeName must
        // not return null here, because equalsIgnoreCase is called on it directly.
        TableCellEditor editor;
        String columnTypeName = _model.getColumnTypeName(column);
        if(columnTypeName.equalsIgnoreCase("uniqueidentifier")) //NOI18N
        {
            editor = new UniqueIdentifierEditor(_useHyphensForUUID);
        }
        else
        {
            editor = super.getCellEditor(row, column);
        }
        return editor;
    }
    
    public Component prepareEditor(TableCellEditor editor, int row,
                                int column)
    {
        // For DATE, TIME and TIMESTAMP columns, convert the value before
        // passing it to the editor.
        int type = _model.getColumnType(column);
        // The long-value wrapping is applied before the date conversion. A failed conversion
        // leaves the raw value for the editor.
        Object value = getLongValueAt(row, column, type);
        if (type== java.sql.Types.TIME ||
            type== java.sql.Types.TIMESTAMP ||
            type== java.sql.Types.DATE)
        {
            try
            {
                value = _model.getScrollableResultSet().convertDateTimeValue(column, value);
            }
            catch(SQLException e)
            {
               // Leave value as-is
            }
        }
        return editor.getTableCellEditorComponent(this, value, 
            isCellSelected(row, column), row, column);
    }

    void copyCell()
    {
        int row = getSelectedRow();
        if (row != -1)
        {
            int column = getSelectedColumn();
            if (column != -1)
            {
                Object value = getValueAt(row, column);
                String str;
                if (value == null)
                {
                    str = _nullDisplayString;
                }
                else if (value instanceof byte[])
                { 
                    byte[] bytes = (byte[])value;
                    // Binary values are copied in the same text form the binary editor uses. A
                    // NULL is copied as the NULL display string.
                    str = BinaryCellEditor.blobToString(bytes, bytes.length);
                }
                else if (value instanceof LongBinaryValue)
                {
                    LongBinaryValue binVal = (LongBinaryValue)value;
                    byte[] bytes = binVal.getTruncatedValue();
                    str = BinaryCellEditor.blobToString(bytes, bytes.length);
                }
                else
                {
                    str = value.toString();
                }

                saveStringToClipboard(str);
            }
        }
    }

    private void saveStringToClipboard(String str)
    {
        // Set the clipboard contents
        if (_defaultClipboardOwner == null) 
        {
            _defaultClipboardOwner = new ClipboardOwner() {
                public void lostOwnership(Clipboard clipboard, Transferable contents) {
                    // Ignored
                }   
            };
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
            new StringSelection(str), _defaultClipboardOwner);
    }
    
    void copyColumn(int column)
    {
        StringBuilder builder = new StringBuilder();
        try
        {
            // Copy the column name first
            builder.append(getColumnName(column));
            builder.append('\n'); //NOI18N

            // Copy the columns values
            for (int i = 0; i < getRowCount(); i++)
            {
                Object value = getValueAt(i, column);
                String str;
                if (value == null)
                {
                    str = _nullDisplayString;
                }
                else
                {
                    if (value instanceof LongBinaryValue)
                    {
                        value = ((LongBinaryValue)value).getTruncatedValue();
                    }
                    if (value instanceof byte[])
                    { 
                        byte[] bytes = (byte[])value;
                        str = BinaryCellEditor.blobToString(bytes, bytes.length);
                    }
                    else
                    {
                        str = value.toString();
                    }
                }
                builder.append(str);
                builder.append('\n'); //NOI18N
            }
            
            // Set the clipboard contents
            saveStringToClipboard(builder.toString());
        }
        catch (OutOfMemoryError err)
        {
            // Present a dialog, rather than throw a JVM-level error. 
            builder.setLength(0);
            builder = null;
            System.gc();
            ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
            SybOptionPane.showMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), 
                                            rstr.get("ERR_NOT_ENOUGH_MEMORY_TO_COPY"),
                                            rstr.get("COPY_CAPTION"), 
                                            JOptionPane.ERROR_MESSAGE); 
        }
    }
    
    public void copy()
    {
        // Build the string
        int[] selectedRows = getSelectedRows();
        if (selectedRows.length == 0)
        {
            return;
        }
        
        // If sorted, use the table rows that correspond to the viewport coordinates
        RowSorter sorter = getRowSorter();
        if (sorter != null)
        {
            for (int i = 0; i < selectedRows.length; i++)
            {
                selectedRows[i] = sorter.convertRowIndexToModel(selectedRows[i]);
            }
        }
        
        StringBuilder builder = new StringBuilder();
        try
        {
            // The header uses model column names, and each row is copied by model index after the
            // sorter conversion above.
            if(_clipboardFormat.copyWithHeader)
            {
                // Copy column name row first
                int numColumns = _model.getColumnCount();
                for (int c = 0; c < numColumns; c++)
                {
                    if (c > 0)
                    {
                        builder.append(_clipboardFormat.columnDelimiter);
                    }
                    String colName = _model.getColumnName(c);
                    builder.append(colName);
                }
                builder.append("\n"); //NOI18N
            }
    
            // Copy each row
            for (int i = 0; i < selectedRows.length; i++)
            {
                formatRow(builder, selectedRows[i]);
                builder.append("\n"); //NOI18N
            }
                    
            // Set the clipboard contents
            saveStringToClipboard(builder.toString());
        }
        catch (OutOfMemoryError err)
        {
            // Present a dialog, rather than throw a JVM-level error. 
            builder.setLength(0);
            builder = null;
            System.gc();
            ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
            SybOptionPane.showMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), 
                                            rstr.get("ERR_NOT_ENOUGH_MEMORY_TO_COPY"),
                                            rstr.get("COPY_CAPTION"), 
                                            JOptionPane.ERROR_MESSAGE); 
        }
    }

    // Formats the selected row according to the clipboard format
    protected void formatRow(StringBuilder builder, int row)
    {
        int numColumns = _model.getColumnCount();
        for (int col = 0; col < numColumns; col++)
        {
            if (col > 0)
            {
                builder.append(_clipboardFormat.columnDelimiter);
            }
            
            Object value = _model.getValueAt(row, col);
            if(value != null)
            {
                if(value instanceof LongBinaryValue)
                {
                    // Get the truncated, presentable version
                    value = ((LongBinaryValue)value).getTruncatedValue();
                }
                if(value instanceof byte[])
                {
                    if(_clipboardFormat.formatBinaryAsHex)
                    {
                        formatBinaryValue(builder, (byte[])value);
                        continue;
                    }
                    // Without hex output, bytes are decoded with the platform default charset.
                    value = new String((byte[])value);
                }
                // Strings are always quoted; other values only if requested
                boolean quoted = _clipboardFormat.quoteAllValues || value instanceof String;
                String valueStr = value.toString();
                // A maxValueLength of 0 means no limit. Otherwise the text is cut before quoting
                // and escaping, so the result can be longer than the limit.
                if(_clipboardFormat.maxValueLength != 0)
                {
                    // Truncate if requested
                    if (valueStr.length() > _clipboardFormat.maxValueLength)
                    {
                        valueStr = valueStr.substring(0, _clipboardFormat.maxValueLength);
                    }
                }
                formatString(builder, valueStr, quoted, _clipboardFormat.quoteString,
                             _clipboardFormat.escapeChar);
            }
        }
    }

    // Formats a byte array as a hexadecimal string
    static void formatBinaryValue(StringBuilder builder, byte[] bytes)
    {
        builder.ensureCapacity(builder.length() + (bytes.length*2) + 2);
        // An empty array appends nothing, not even the "0x" prefix, so an empty binary value
        // cannot be told apart from a missing column on the clipboard.
        if (bytes.length > 0)
        {
            builder.append("0x"); //NOI18N
            for (int i = 0; i < bytes.length; i++)
            {
                // The mask keeps the high nibble from picking up sign-extension bits, so byte 0xAB
                // (-85) yields high 0xa and low 0xb and is written as "ab".
                int high = (bytes[i] >> 4) & 0x000F;
                int low  = bytes[i] & 0x000F;
                builder.append(_hexTable[high]);
                builder.append(_hexTable[low]);
            }
        }
    }

    static void formatString(StringBuilder builder, String value, boolean quoted, String quoteString, char escapeChar)
    {
        builder.ensureCapacity(builder.length() + value.length());
        // If quoteString is larger than 1 char long we cannot
        // escape occurences of the quoteString by doubling it.
        boolean isQuoted = quoted && quoteString.length() == 1;
        char quoteChar = isQuoted ? quoteString.charAt(0) : (char)0x00;
        if (quoted)
        {
            builder.append(quoteString);
        }
        int l = value.length();
        for (int i = 0; i < l; i++)
        {
            char ch = value.charAt(i);
            if(isPrintableASCII(ch))
            {
                if(isQuoted && (ch == quoteChar))
                {
                    // Escape with another quote
                    builder.append(quoteChar).append(quoteChar);
                }
                else if(ch == escapeChar)
                {
                    // Escape with another escape char
                    builder.append(escapeChar).append(escapeChar);
                }
                else
                {
                    // Append the value
                    builder.append(ch);
                }
            }
            else
            {
                // Use a hex escape for everything else
                builder.append(escapeChar);
                int v = ch;
                // A char widens to an int in the range 0 to 65535, so this adjustment never
                // applies. Values below 256 get a two-digit escape, e.g. 'é' (0xE9) becomes the
                // escape char followed by "xe9", and anything larger gets four digits, e.g. 0x20AC
                // becomes "u20ac".
                if (v < -1)
                {
                    v += 0x10000;
                }
                if(v<256)
                {
                    builder.append("x"); //NOI18N
                    builder.append(_hexTable[(v >> 4) & 0x000F]);
                    builder.append(_hexTable[(v << 0) & 0x000F]);
                }
                else
                {
                    builder.append("u"); //NOI18N
                    builder.append(_hexTable[(v >> 12) & 0x000F]);
                    builder.append(_hexTable[(v >>  8) & 0x000F]);
                    builder.append(_hexTable[(v >>  4) & 0x000F]);
                    builder.append(_hexTable[(v <<  0) & 0x000F]);
                }
            }
        }
        // Append terminating quote string
        if(quoted)
        {
            builder.append(quoteString);
        }
    }
    
    // Returns true unless the character is a control character, a line
    // separator or unassigned
    private static boolean isPrintableASCII(char ch)
    {
        int type = Character.getType(ch);
        return
            type != Character.CONTROL &&            // Cc
            type != Character.LINE_SEPARATOR &&     // Zl
            type != Character.UNASSIGNED;           // Cn
    }

    // Set the clipboard format which determines how text
    // is formatted when copied onto the clipboard.
    // A null format restores the default format.
    void setClipboardFormat(ClipboardFormat format)
    {
        // null restores the default clipboard format.
        if(format==null)
        {
            format = new ClipboardFormat();
        }
        _clipboardFormat = format;
    }

    ClipboardFormat getClipboardFormat()
    {
        return _clipboardFormat;
    } 
    
    /**
     * Called when the end of the table's current result set has been
     * reached.  Passes the notification on to the ResultSetTableModel.
     */
    void notifyEndOfResultSet()
    {
        if (_model != null)
        {
            _model.notifyEndOfResultSet();
        }
    }

    /**
     * Called to request that the rest of the result set row data should be
     * read.
     */
    void readRowData()
    {
        if (_model == null)
        {
            // The later null check can never be false; a missing model always throws here.
            throw new IllegalStateException("Table has no model"); //NOI18N
        }

        if (_model != null)
        {
            _model.readRowData();
        }
    }
    
    void fireNotificationEvent(int reason)
    {
        if (_resultSetTable != null) {
            _resultSetTable.fireNotificationEvent(reason);
        }
    }
    
    ResultSetTable getResultSetTable()
    {
       return _resultSetTable;
    }

    // type: 0 = default table font, 2 = custom font, otherwise the editor font
    void setFont(int type, Font font)
    {
        Font value = null;
        // The font is reapplied only when the type changes, or when a different custom Font object
        // is given for type 2.
        if(type != _fontType || (type==2 && font != _customFont))
        {
            _fontType = type;
            if(type == 2)
            {
                _customFont = font;
                value = font;
            }
            else
            {
                if (type==0)
                {
                    // A fresh JTable or editor is created just to read its default font.
                    value = (new JTable()).getFont();
                }
                else 
                {
                    value = (new SCEditor()).getFont();
                }
            }

            if (value != null) {
                // Set the new font on the table and header
                setFont(value);
                // The rows take the font's height with the row margin, as the default rows do for the
                // default font, so that a larger font is not clipped
                setRowHeight(getFontMetrics(value).getHeight() + getRowMargin());
                JTableHeader header = getTableHeader();
                if(header!=null)
                {
                    header.setFont(value);
                }
                // Now change the fonts on the cached renderers
                if (_renderers != null) {
                    // The cached renderers are not rebuilt, so their components are given the new
                    // font directly.
                    for (int i=0; i<_renderers.length; i++) {
                        TableCellRenderer renderer = _renderers[i];
                        if (renderer != null) {
                            Component component = 
                                renderer.getTableCellRendererComponent(
                                    this,
                                    null,
                                    false,
                                    false,
                                    0,
                                    0);

                            if (component != null) {
                                if (component instanceof JComponent) {
                                    JComponent jcomponent = (JComponent)component;
                                    jcomponent.setFont(value);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Returns true if +Table level is enabled in DbgMessageTypes
    boolean dbgEnabled()
    {
        return (ResultSetTable.dbgEnabled("+Table") || //NOI18N
                Dbg.isMessageTypeEnabled(
                    NullAwareTable.class.getName() +
                    "." + 
                    "+Table")); //NOI18N
    }

    /**
     * Returns the selected rows. Overrides component method because it can
     * return a bogus range of selected rows if the row count decreases
     * but some of the rows are still selected.
     */
    public int[] getSelectedRows()
    {
        ListSelectionModel selModel = 
                       getSelectionModel();
        
        // If the selection extends past the last row, reset it from the
        // anchor to the lead index
        int maxRows = getRowCount();
        int maxIndex = selModel.getMaxSelectionIndex();
        if (maxIndex >= maxRows)
        {
            int leadSelIndex = selModel.getLeadSelectionIndex();
            selModel.setSelectionInterval(selModel.getAnchorSelectionIndex(), leadSelIndex);
        }
        
        return super.getSelectedRows();
    }

    void setShowUUIDWithHyphens(boolean show)
    {
        _useHyphensForUUID = show;
    }

    void longValueButtonClicked()
    {
        if (_model == null)
        {
            throw new IllegalStateException("Table has no model"); //NOI18N
        }

        // If the button is hidden, nothing to do
        if (_longValueButton.isHidden())
        {
            return;
        }

        Window parent = SwingUtilities.getWindowAncestor(this);
        if (_editLongValueDialog == null)
        {
            _editLongValueDialog = new EditLongValueDialog(this, parent);
        }

        int row = _longValueButton.getRow();
        int column = _longValueButton.getColumn();

        // Show the editor for the value
        int type = _model.getColumnType(column);

        // Whether the editor shows the null option.
        boolean nullVisible =
                BaseCellEditor.shouldShowNullOption(column, _model);

        // Whether the editor shows the default option.
        boolean defaultVisible =
                BaseCellEditor.shouldShowDefaultOption(column, _model);

        Object value;
        // While editing, the live editor value is used, so unsaved changes in the cell are not
        // lost.
        if (_editingArmed)
        {
            // Get the value from the editor, since the cell editor
            // might be active (and dirty).
            value = _longValueButton.getCellEditor().getCellEditorValue();
        }
        else
        {
            // Use the raw value from the table
            value = getLongValueAt(row, column, type);
        }

        // Binary and character columns can hold very long values.  Use the
        // appropriate dialog to display those.
        if (canTypeHaveLongBinaryValues(type))
        {
            // See if we've got only part of the value
            if (value != null && value instanceof LongValue &&
                    ((LongValue)value).needsFullValueFile())
            {
                // Get the whole value from the DBMS
                _resultSetTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try
                {
                    File longValueFile = getFullColumnValue(row, column);
                    // null means the full value could not be read. The user chooses between going
                    // on with the truncated value and stopping; choosing yes passes null to
                    // setFile.
                    if (longValueFile == null)
                    {
                        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
                        if (SybOptionPane.showConfirmDialog(parent,
                                rstr.get("ERR_CANT_READ_LONG_VALUE"), //NOI18N
                                rstr.get("REFETCH_LONG_VALUE_TITLE"), //NOI18N
                                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.NO_OPTION)
                        {
                            return;
                        }
                    }
                    ((LongValue)value).setFile(longValueFile);
                } 
                catch (SQLException sqle)
                {
                    // Go on with the partial value
                } 
                finally
                {
                    _resultSetTable.setCursor(null);
                }
            }                    

            boolean updateCellEditorValue = 
            _editLongValueDialog.showBinaryDialog(value, getColumnName(column),
                                                  _editingArmed,
                                                  nullVisible, defaultVisible);

            if (updateCellEditorValue)
            {
                // The user made an editing change or changed the null/default
                // value selection
                Object newValue = _editLongValueDialog.getModifiedObject();
                if (newValue instanceof byte[])
                {
                    int maxLength = _model.getScrollableResultSet().getMaxBlobBytes();

                    byte bytes[] = (byte[])newValue;
                    // Edited values over the display limit are wrapped again, so the cell shows a
                    // truncated form while the full value is kept.
                    if (bytes.length > maxLength)
                    {
                        newValue = new LongBinaryValue(bytes, maxLength, this, true);
                    }
                    
                }
                // Change the editor value, but do not cause the cell editor
                // to stop editing.
                _longValueButton.getCellEditor().modifyCellEditorValue(newValue);
            }
        }
        else if (canTypeHaveLongTextValues(type))
        {
            // See if we've got only part of the value
            if (value != null && value instanceof LongValue &&
                    ((LongValue)value).needsFullValueFile())
            {
                // Get the whole value from the DBMS
                _resultSetTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try
                {
                    File longValueFile = getFullColumnValue(row, column);
                    if (longValueFile != null)
                    {
                        ((LongValue)value).setFile(longValueFile);
                    }
                    else
                    {
                        ResultSetTableResourcesBase rstr = ResultSetTableResourcesBase.getBundle();
                        if (SybOptionPane.showConfirmDialog(parent,
                                rstr.get("ERR_CANT_READ_LONG_VALUE"), //NOI18N
                                rstr.get("REFETCH_LONG_VALUE_TITLE"), //NOI18N
                                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.NO_OPTION)
                        {
                            return;
                        }
                    }
                } 
                catch (SQLException sqle)
                {
                    // Go on with the partial value
                } 
                finally
                {
                    _resultSetTable.setCursor(null);
                }
            }
            

            // If this is an xml column, we want to make some 
            // useful features available
            String typeName = _model.getColumnTypeName(column);
            // getColumnTypeName must not return null here.
            boolean xmlType = typeName.equalsIgnoreCase("xml"); //NOI18N
            
            // Always use the TextEditor
            boolean updateCellEditorValue = 
            _editLongValueDialog.showTextDialog(value, getColumnName(column),
                                                _editingArmed, 
                                nullVisible, defaultVisible, xmlType);

            if (updateCellEditorValue)
            {
                // The user made an editing change or changed the null/default
                // value selection
                Object newValue = _editLongValueDialog.getModifiedObject();
                if (newValue instanceof String)
                {
                    int maxLength = _model.getScrollableResultSet().getMaxClobCharacters();

                    String str = (String)newValue;
                    if (str.length() > maxLength)
                    {
                        newValue = new LongTextValue(str, maxLength, this, true);
                    }
                }
                // Change the editor value, but do not cause the cell editor
                // to stop editing.
                _longValueButton.getCellEditor().modifyCellEditorValue(newValue);
            }
        }
    }

    boolean canColumnHaveLongValues(int column)
    {
        if (_model == null)
        {
            throw new IllegalStateException("Table has no model"); //NOI18N
        }

        int type = _model.getColumnType(column);
        return (canTypeHaveLongBinaryValues(type) ||
                canTypeHaveLongTextValues(type));
    }
    
    private static boolean canClassHaveLongValues(Class c)
    {
        return (c == String.class ||
                c == byte[].class);
    }

    private static boolean canTypeHaveLongBinaryValues(int type)
    {
        return (type == Types.LONGVARBINARY ||
                type == Types.VARBINARY ||
                type == Types.BINARY);
    }
    
    private static boolean canTypeHaveLongTextValues(int type)
    {
        return (type == Types.LONGVARCHAR ||
                type == Types.VARCHAR ||
                type == Types.CHAR ||
                type == Types.NVARCHAR ||
                type == Types.NCHAR ||
                type == Types.LONGNVARCHAR ||
                type == Types.SQLXML);
    }

    private void updateLongValueButtonPosition()
    {
        // Should be visible ONLY when
        //  1)  Row and Column are not -1
        //  2)  The type of value in that cell could be arbitrarily long. I.e.,
        //         it can be, VARBINARY, LONGVARBINARY, VARCHAR, LONGVARCHAR, XML, NVARCHAR, LONGNVARCHAR, etc
        //  3)  The table has the focus and something is selected

        if (_editingArmed || _ignoreUpdateButtonPosition)
        {
            // Don't move the button while editing
            return;
        }

        // Reference the lead selection cell.
        int row = _listSelectionModel.getLeadSelectionIndex();
        int col = _columnSelectionModel.getLeadSelectionIndex();
        // When either lead index is -1, the button is left where it is instead of being hidden.
        if (row >= 0 && col >= 0)
        {
            if (canColumnHaveLongValues(col) &&
                hasFocus() &&
                (getSelectedRowCount() >= 1 || getSelectedColumnCount() >= 1))
            {
                // Put the button on the lead cell
                _longValueButton.moveToTableCell(row, col);
            }
            else
            {
                _longValueButton.hideFromTable();
            }
        }
    }
    
    LongValueButton getLongValueButton()
    {
        return _longValueButton;
    }
    
    // Column names and widths saved per connection
    private static class ColumnWidthInfo
    {
        private String[] _columnNames;
        private int[] _columnWidths;  
        
        /**
         * The map is keyed weakly by Connection, so the saved widths go away once the connection
         * is no longer referenced. The map is shared by every table in the VM.
         */
        private static WeakHashMap<Connection, ColumnWidthInfo> ColumnWidthMap =
                                new WeakHashMap<Connection, ColumnWidthInfo>();

        static ColumnWidthInfo getColumnWidthInfo(Connection conn, JTable table)
        {
            ColumnWidthInfo existingInfo = null;
            if (conn != null)
            {
                existingInfo = ColumnWidthMap.get(conn);
                
                if (existingInfo != null)
                {
                    // Invalidate the stored column info when the column
                    // count is different or any of the column names differ.
                    if (existingInfo._columnNames.length != table.getColumnCount())
                    {
                        existingInfo = null;
                    }
                    else
                    {                    
                        for (int i = 0; i < existingInfo._columnNames.length; i++)
                        {
                            if (!existingInfo._columnNames[i].equals(table.getColumnName(i)))
                            {
                                existingInfo = null;
                                break;
                            }
                        }
                    }
                }
            }
            return existingInfo;
        }

        /**
         * This is called from destroy, so it records the widths the user had when the table was
         * closed. A null connection records nothing.
         */
        static void create(Connection conn, JTable table)
        {
            if (conn != null)
            {
                ColumnWidthInfo cwi = new ColumnWidthInfo(conn, table);
                ColumnWidthMap.put(conn, cwi);
            }
        }

        void setColumnWidths(JTable table)
        {
            TableColumnModel colModel = table.getColumnModel();
            
            for (int col = 0; col < _columnWidths.length; col++)
            {
                TableColumn column = colModel.getColumn(col);
                column.setPreferredWidth(_columnWidths[col]);
            }
            table.sizeColumnsToFit(-1);
        }

        private ColumnWidthInfo(Connection conn, JTable table)
        {
            int numCols = table.getModel().getColumnCount();
            TableColumnModel colModel = table.getColumnModel();

            _columnNames = new String[numCols];
            _columnWidths = new int[numCols];
            for (int col = 0; col < numCols; col++)
            {
                _columnNames[col] = table.getColumnName(col);
                TableColumn column = colModel.getColumn(col);
                int width = column.getPreferredWidth();
                _columnWidths[col] = width;
            }
        }
    }
    
    public boolean notifyChange(ChangeEvent evt)
    {
        boolean cancel = false;
        // Changes caused by the code itself, and drag adjustments, are ignored. When the user
        // moves to another row during an update or insert, the edit is committed. A failed commit
        // returns false, which vetoes the selection change.
        if (!_ignoreRowSelectionChanges && !_listSelectionModel.getValueIsAdjusting())
        {
            if (_listSelectionModel.isSelectionChanging())
            {
                // Switching rows - for an update or insert, try to
                // complete the edit first
                ResultSetTableClient.Operation type =
                    _resultSetTable.getCurrentEditingOperation();
                if (type == ResultSetTableClient.Operation.UPDATE ||
                    type == ResultSetTableClient.Operation.INSERT)
                {
                    if (_resultSetTable.completeEditing())
                    {
                        cancel = false;
                    }
                    else
                    {
                        cancel = true;
                    }
                }
            }
        }
        return !cancel;
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        updateLongValueButtonPosition();
        super.valueChanged(e);
    }
    
    @Override
    public void columnSelectionChanged(ListSelectionEvent e)
    {
        updateLongValueButtonPosition();
        super.columnSelectionChanged(e);
    }


    static class LongValueComparator implements Comparator<Object>
    {
        private static Collator _collator = null;

        LongValueComparator()
        {
            // The collator is static and shared, and it uses the default locale at the time the
            // first comparator is created.
            if (_collator == null)
            {
                _collator = Collator.getInstance();
            }
        }

        public int compare(Object o1, Object o2)
        {
            if (o1 instanceof String)
            {
                String str1 = (String)o1;
                if (o2 instanceof String)
                {
                    return _collator.compare(str1, (String)o2);
                }
                else if (o2 instanceof LongTextValue)
                {
                    String str2 = ((LongTextValue)o2).getTruncatedValue();
                    return _collator.compare(str1, str2);
                }
                else
                {
                    // Only text-with-text and binary-with-binary pairs can be compared. A mixed
                    // pair, or any other type such as Number, throws.
                    throw new IllegalArgumentException("Can't compare a String to a " + o2.getClass().getName()); //NOI18N
                }
            }
            else if (o1 instanceof LongTextValue)
            {
                String str1 = ((LongTextValue)o1).getTruncatedValue();
                if (o2 instanceof String)
                {
                    return _collator.compare(str1, (String)o2);
                }
                else if (o2 instanceof LongTextValue)
                {
                    String str2 = ((LongTextValue)o2).getTruncatedValue();
                    return _collator.compare(str1, str2);
                }
                else
                {
                    throw new IllegalArgumentException("Can't compare a LongTextValue to a " + o2.getClass().getName()); //NOI18N
                }
            }

            else if (o1 instanceof byte[])
            {
                byte b1[] = (byte[])o1;
                if (o2 instanceof byte[])
                {
                    return compareByteArrays(b1, (byte[])o2);
                }
                else if (o2 instanceof LongBinaryValue)
                {
                    return compareByteArrays(b1, ((LongBinaryValue)o2).getTruncatedValue());
                }
                else
                {
                    throw new IllegalArgumentException("Can't compare a byte[] to a "  + o2.getClass().getName());//NOI18N
                }
            }
            else if (o1 instanceof LongBinaryValue)
            {
                byte b1[] = ((LongBinaryValue)o1).getTruncatedValue();
                if (o2 instanceof byte[])
                {
                    return compareByteArrays(b1, (byte[])o2);
                }
                else if (o2 instanceof LongBinaryValue)
                {
                    byte b2[] = ((LongBinaryValue)o2).getTruncatedValue();
                    return compareByteArrays(b1, b2);
                }
                else
                {
                    throw new IllegalArgumentException("Can't compare a LongBinaryValue to a "  + o2.getClass().getName()); //NOI18N
                }
            }
            else
            {
                throw new IllegalArgumentException("Can't compare a "  + o1.getClass().getName());//NOI18N
            }
        }
        
        private int compareByteArrays(byte[] b1, byte[] b2)
        {
            int result = 0;
            if (b1 == null && b2 == null)
            {
                result = 0;
            }
            else if (b1 == null && b2 != null)
            {
                result = -1;
            }
            else if (b1 != null && b2 == null)
            {
                result = 1;
            }
            else
            {
                for (int i = 0; i < b1.length; i++)
                {
                    if (i >= b2.length)
                    {
                        result = 1;
                        break;
                    }
                    // Bytes are signed in Java, so 256 is added to compare them as unsigned values
                    // 0 to 255; otherwise 0xFF (-1) would sort before 0x01.
                    int value1 = b1[i];
                    if (value1 < 0)
                    {
                        value1 += 256;
                    }
                    int value2 = b2[i];
                    if (value2 < 0)
                    {
                        value2 += 256;
                    }
                    if (value1 < value2)
                    {
                        result = -1;
                        break;
                    }
                    else if (value1 > value2)
                    {
                        result = 1;
                        break;
                    }
                }
                // When one array is a prefix of the other, the shorter one sorts first: {1,2}
                // comes before {1,2,3}.
                if (result == 0 && b1.length < b2.length)
                {
                    result = -1;
                }
            }
            return result;
        }
    }
    
    /** Orders the values of a number column by value, integers and decimals alike. */
    static class NumberComparator implements Comparator<Object>
    {
        public int compare(Object o1, Object o2)
        {
            if (o1 instanceof Double || o1 instanceof Float || o2 instanceof Double || o2 instanceof Float)
            {
                return Double.compare(((Number)o1).doubleValue(), ((Number)o2).doubleValue());
            }
            return new BigDecimal(o1.toString()).compareTo(new BigDecimal(o2.toString()));
        }
    }

    class VetoableRowSorter extends TableRowSorter<TableModel>
    {
        private boolean _requiresConfirmation = true;
        private boolean _allowSort = true;
        private boolean _enabled = true;
        
        VetoableRowSorter(TableModel model)
        {
            super(model);
            LongValueComparator cmp = null;
            // Set up comparators for the long value objects.
            int columnCount = model.getColumnCount();
            // Comparators are assigned by column class, so only String and byte[] columns get the
            // long-value comparator. Those columns can hold LongValue wrappers that the default
            // comparator can't order.
            for (int i = 0; i < columnCount; i++)
            {
                Class type = model.getColumnClass(i);
                if (canClassHaveLongValues(type))
                {
                    if (cmp == null)
                    {
                        cmp = new LongValueComparator();
                    }
                    setComparator(i, cmp);
                }
                else if (type == Number.class)
                {
                    // Number is not Comparable, so the sorter would compare the values' text;
                    // NULLs still come first, as in the other columns
                    setComparator(i, new NumberComparator());
                }
            }
        }
        
        public void sort()
        {
            if (shouldDoSort())
            {
                super.sort();
            }
        }

        public void toggleSortOrder(int column)
        {
            if (shouldDoSort())
            {
                super.toggleSortOrder(column);
            }
        }
        
        private boolean shouldDoSort()
        {
            // Sorting is disabled while editing
            if (!_enabled)
            {
                // Sorting is switched off while a row is being edited or inserted, because
                // reordering would move the row that is being edited.
                java.awt.Toolkit.getDefaultToolkit().beep();
                return false;
            }
            // The first sort is offered to the sort event listeners, which
            // may veto it
            if (_requiresConfirmation)
            {
                List sortKeys = getSortKeys();
                if (sortKeys != null && sortKeys.size() > 0)
                {
                    _requiresConfirmation = false;
                    SortKey sortKey = (SortKey)sortKeys.get(0);
                    // The key offered to the listeners is the one the user is asking for. A second
                    // click on the same column flips the order that was last vetoed, and a click
                    // on another column uses the new key.
                    if (_sortKey != null)
                    {
                        if (_sortKey.getColumn() == sortKey.getColumn())
                        {
                            // Just flip the order
                            if (_sortKey.getSortOrder() == SortOrder.ASCENDING)
                            {
                                _sortKey = new SortKey(sortKey.getColumn(),
                                               SortOrder.DESCENDING);
                            }
                            else
                            {
                                _sortKey = new SortKey(sortKey.getColumn(),
                                               SortOrder.ASCENDING);
                            }
                        }
                        else
                        {
                            // Use the new column
                            _sortKey = sortKey;
                        }
                    }
                    else
                    {
                       _sortKey = sortKey;
                    }
                    // A listener that handles the sort itself returns true, which vetoes the
                    // sorter's own sort. The vetoed key is kept so the next toggle on that column
                    // can be flipped.
                    _allowSort = !_resultSetTable.fireSortEvent(_sortKey);
                    _requiresConfirmation = !_allowSort;
                    if (_allowSort)
                    {
                        // Table will change the sort order, since nothing stopped it
                        _sortKey = null;
                    }
                 }
            }
            return _allowSort;
        }
        
        void setEnabled(boolean value)
        {
            _enabled = value;
        }
    }
}
