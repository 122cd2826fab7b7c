package com.sybase.resultSetTable;

import com.sybase.util.SybMenu;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybRowHeader;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableModel;

/**
 * This class displays a <code>ResultSet</code> in a tabular format in a
 * <code>JTable</code>. This is a general purpose <code>JPanel</code> object
 * that can add to a Swing container.
 * <p>
 * Simple use:
 * <pre>
 *    <code>
 *    Connection c = ...;
 *    Statement stmt = ...;
 *    ResultSet rs = stmt.executeQuery("select * from mytable");
 *    ResultSetTable rst = new ResultSetTable();
 *    rst.setResultSet(c, rs);
 *    ...add rst to a Swing container, like a JPanel or JFrame...
 *    </code>
 * </pre>
 * <p>
 * Comments on the APIs:
 * <ol>
 * <li>
 * To enable editing of the underlying data:
 * <pre>
 *      <code>rst.setEditable(true);</code>
 * </pre>
 * <li>
 * Once editing is enabled, data can be added, updated or deleted from 
 * the <code>ResultSetTable</code>:
 * <pre>
 *      <code>
 *      rst.beginInsert(ResultSetTable.AFTER_SELECTION);
 *      rst.beginUpdate();
 *      rst.deleteRows();
 *      rst.completeEditing();
 *      rst.cancelEditing();
 *      </code>
 * </pre>
 * <li>
 * To programmatically select rows or cells:
 * <pre>
 *      <code>
 *      rst.selectRow(row);
 *      rst.selectRows(row1, row2);
 *      rst.selectAll();
 *      rst.deselectAllRows();
 *      </code>
 * </pre>
 * <li>
 * The methods that require user interaction are:
 * <pre>
 *      <code>
 *      rst.copy(); // copies selected area to clipboard
 *      boolean allEditingDone = rst.completeEditing();
 *      rst.cancelEditing();
 *      rst.deselectAllRows();
 *      rst.beginInsert(row); // requires nothing is currently being edited
 *      </code>
 * </pre>
 * <li>
 * For notification of user interaction (e.g., a row is selected, rows are
 * sorted, etc):
 * <pre>
 *      <code>
 *      ResultSetTableListener listener = new ResultSetTableListener() { ... };
 *      rst.addResultSetTableListener(listener); // add a listener
 *      rst.removeResultSetTableListener(listener); // remove a listener
 *      // To be notified when the selection has changed:
 *      rst.addListSelectionListener(...); // etc
 *      </code>
 * </pre>
 * </ol>
 * @see ResultSetTableListener
 * @see UIUtils
 */
@SuppressWarnings({"serial", "restriction"})
public class ResultSetTable
	extends JPanel
	implements MouseListener, ListSelectionListener, PopupMenuListener
{
    // insertion positions for beginInsert()
    /**
     * This constant indicates that inserted data should be added AFTER a 
     * selected row, if any.
     */
    public final static int AFTER_SELECTION = -1;
    
    /**
     * This constant indicates that inserted data should be added to the end of a 
     * table.
     */
    public final static int AT_END = -2;
    
    // for setFont
    /**
     * This constant indicates that the font should be the same one used by the underlying table.
     */
    public final static int SYSTEM_FONT = 0;
    
    /**
     * This constant indicates that the font should be the same one used by the underlying
     * editor/cell renderer.
     */
    public final static int EDITOR_FONT = 1;
    
    /**
     * This constant indicates that the font should be that specified by a <code>setFont</code>
     * call .
     */
    public final static int CUSTOM_FONT = 2;
    
    /**
     * This field controls the maximum number of rows to be read from a
     * ResultSet.
     */
    protected int _maxRows = DEFAULT_MAX_ROWS;

    /** 
     * The default maximum number of rows to read from a result set
     * if not specified in a Scrollable result set.
     */
	private static final int DEFAULT_MAX_ROWS = 1000;

    // debugging option names
    public static final String DBG_TABLE = "+Table";
    public static final String DBG_TABLE_MODEL = "+Model";
    public static final String DBG_WORKER_THREAD = "+WorkerThread";
	
    /**
     * This table displays the result set data.
     */
    protected NullAwareTable _table;
    
    /**
     * The main JScrollPane as instantiated.
     */
    protected JScrollPane _scrollPane;
    
    /**
     * The row header text object. 
     */
    protected SybRowHeader _rowHeader = null;
    
    /**
     * The list of current notification listeners.
     */
    protected EventListenerList _listeners;

    // the amount to truncate by ... 0 means no truncation
    private int _truncationLength = 0;

	/**
	 * Stores the context popup menu while it is shown. The reference is cleared
	 * as soon as the menu becomes invisible or is cancelled.
	 */
    private JPopupMenu _contextMenu = null;
    
    /**
     * The <code>ResultSetTableClient</code> implementation that is handling certain functions
     * of this class.
     */
    private ResultSetTableClient _client = null;
    
    /**
     * Contains the operation that is currently being edited.
     */
    private ResultSetTableClient.Operation _currentEditingOperation = 
        ResultSetTableClient.Operation.NONE;
        
    /**
     * Class constructor. Uses a <code>DefaultResultSetTableClient</code> and
     * makes the table non-editable.
     */
    public ResultSetTable() {
        this(new DefaultResultSetTableClient());
        // The default constructor always starts non-editable.
        setEditable(false);
    }
    
    /**
     * Class constructor specifying a ResultSetTableClient implementation that
     * can handle certain actions.
     */
    public ResultSetTable(ResultSetTableClient client) {
        super();
        
        // A client is required; no method here checks it for null, and destroy is the only place
        // that clears it.
        if (client == null) {
            throw new IllegalArgumentException("ResultSetTableClient cannot be null");
       }
       _client = client;
      
      // A single-cell grid lets the scroll pane fill the whole panel.
      setLayout(new GridLayout(0, 1));
      setOpaque(true);
      setBackground(SystemColor.window);
      setAlignmentX(LEFT_ALIGNMENT);
      
      // create the table
      _table = new NullAwareTable(this);
      _table.addMouseListener(this);
      _table.getSelectionModel().addListSelectionListener(this);
      _table.setOpaque(true);
      
      // register the keyboard actions
      installDefaultKeyboardActions();
      
      // create a scroll pane to display the table
      _scrollPane = new JScrollPane(_table);
      // Registered so that presses below the rows reach mousePressed, which clears the selection.
      _scrollPane.addMouseListener(this);
      add(_scrollPane);
      // Matches the viewport to the table's background, so the area below short data looks like
      // part of the table.
      _scrollPane.getViewport().setBackground(_table.getBackground());
    }

    /**
     * Calls <code>setResultSet(conn, rs, null, null, null)</code>.
     * 
     * @param rs the ResultSet instance to be displayed
     */
    public void setResultSet(Connection conn, ResultSet rs) {
        setResultSet(conn, rs, null, null, null);
    }
    
    /**
     * Calls <code>setResultSet(conn, rs, sql, number, null)</code>.
     * 
     * @param rs the ResultSet instance to be displayed
     * @param sql the String that was used to create the ResultSet (or null)
     * @param number the number of the ResultSet in a batch (or null)
     */
    public void setResultSet(Connection conn, ResultSet rs, String sql, String number) {
        setResultSet(conn, rs, sql, number, null);
    }

    /**
     * Set the <code>ResultSet</code> attached to this table
     * associated with <code>sql</code> and <code>number</code>.
     * 
     * @param rs the ResultSet instance to be displayed
     * @param sql the String that was used to create the ResultSet (or null)
     * @param number the number of the ResultSet in a batch (or null)
     * @param thread the WorkerThread associated with the ResultSet (or null)
     * @param closable flag passed on to the underlying table
     */
    public void setResultSet(Connection conn, ResultSet rs, String sql, String number,
            WorkerThread thread, boolean closable) {
        
        // ResultSet must not be null
        if (rs == null) {
            // Rejects a null result set before the menu is closed, so an invalid call changes no
            // state.
            throw new IllegalArgumentException();
        }
        // Hides any open context menu, because its items refer to the selection of the data being
        // replaced.
        closeContextMenu();
        
        // let the nulltable handle actually initializing the model; the table to edit is read
        // from the result set's columns, since sql and number name no owner or table
        _table.setResultSet(conn, rs, _maxRows, null, null, thread, closable);
    }

    /**
     * Calls <code>setResultSet(conn, rs, sql, number, thread, false)</code>.
     * 
     * @param rs the ResultSet instance to be displayed
     * @param sql the String that was used to create the ResultSet (or null)
     * @param number the number of the ResultSet in a batch (or null)
     * @param thread the WorkerThread associated with the ResultSet (or null)
     */
    public void setResultSet(Connection conn, ResultSet rs, String sql,
            String number, WorkerThread thread) {
        setResultSet(conn, rs, sql, number, thread, false);
    }
    
    /**
     * Calls <code>setResultSet(conn, rs, null)</code>.
     * 
     * @param rs the ScrollableResultSet instance to be displayed
     */
    public void setResultSet(Connection conn, ScrollableResultSet rs) {
        setResultSet(conn, rs, null);
    }

    /**
    * Sets the <code>ScrollableResultSet</code> attached to this table,
    * replacing the underlying table if a result set was already attached.
    *
    * @param rs the ScrollableResultSet instance to be displayed
    * @param wt The WorkerThread to align ResultSet with.
    */
   public void setResultSet(Connection conn, ScrollableResultSet rs, WorkerThread wt) {
       // ScrollableResultSet must not be null
       if (rs == null) {
           throw new IllegalArgumentException();
       }
       closeContextMenu();
       
       // ensure max rows of this table match max rows of the 
       // scrollable result set.
       _maxRows = rs.getMaxRows();
       
       // A table that already holds a result set is destroyed and replaced rather than reused. The
       // replacement gets the mouse and selection listeners and is put into the scroll pane in
       // place of the old table; the keyboard actions are registered again as well.
       if (_table.getResultSet() != null) {
           _table.removeMouseListener(this);
           _table.getSelectionModel().removeListSelectionListener(this);
           _table.destroy();
           _table = new NullAwareTable(this);
           _table.addMouseListener(this);
           _table.getSelectionModel().addListSelectionListener(this);
           _table.setOpaque(true);
           // The keyboard actions are registered on _table, so they must be installed again after
           // the table is replaced, or Ctrl+C, Ctrl+Insert and Delete would do nothing on the new
           // table.
           installDefaultKeyboardActions();
           _scrollPane.setViewportView(_table);
       }
       // let the nulltable handle actually initializing the model
       _table.setResultSet(conn, rs, wt);
   }

   /**
     * Returns the current ResultSet instance (may return null).
     * 
     * @return the current ResultSet (may be null)
     */
    public ResultSet getResultSet() {
        return _table.getResultSet();
    }

    /**
     * Show the row header?
     * 
     * @param bool true if the row header is to be shown; false otherwise
     */
    public void showRowHeader(boolean bool) {
        if (bool) {
            if (_rowHeader == null) {

          // Create the row header object.
          _rowHeader = new SybRowHeader(_table);
            }
            // The same header object is reused on later calls. Calling this twice with true adds
            // this mouse listener twice.
            _scrollPane.setRowHeaderView(_rowHeader);
            _rowHeader.addMouseListener(this);
        }
        else {  
          // Removes the header from the scroll pane before destroying it, so no destroyed
          // component stays in view.
          _scrollPane.setRowHeaderView(null);
          if (_rowHeader != null) {
            _rowHeader.removeMouseListener(this);
            _rowHeader.destroy();
            _rowHeader = null;
          }
        }
    }

    /**
     * Show or hide tool tips for column headers
     * 
     * @param show true to show header tool tips; false not
     */
    public void showHeaderToolTips(boolean show) {
        _table.showHeaderToolTips(show);
    }
    
    /**
     * Returns the current scrollable result set instance associated with this
     * result set table.
     *
     * @return A ScrollableResultSet or null if the table model is not a
     * <code>ResultSetTableModel</code> or has none.
     */
    public ScrollableResultSet getScrollableResultSet() {
        ScrollableResultSet rs = null;
        if (_table != null) {
            TableModel model = _table.getModel();
            if (model instanceof ResultSetTableModel) {
                rs = ((ResultSetTableModel)model).getScrollableResultSet();
            }
        }
        return rs;
    }
    
    /**
     * Registers the default actions for this ResultSetTable -- namely Ctrl+C and
     * Ctrl+Ins to copy to clipboard and Delete to delete rows.
     */
    private void installDefaultKeyboardActions() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireNotificationEvent(0); // clipboard copy notification
                copy();
            }
        };
        
        // add Ctrl+C
        KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
        // Removes the table's own binding for this keystroke first, so the copy action registered
        // below, which also fires the copy notification, is the one that runs.
        _table.unregisterKeyboardAction(k);
        registerKeyboardAction(actionListener, k, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // add Ctrl+Insert
        k = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
        _table.unregisterKeyboardAction(k);
        registerKeyboardAction(actionListener, k, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		ActionListener deleteListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (_table.isEditable()) {
					deleteRows();
				}
				else {
				    Toolkit.getDefaultToolkit().beep();
				}
			}
		};
		
		// Delete has no modifier. When the table is not editable the key only beeps and nothing is
		// removed.
		k = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		_table.unregisterKeyboardAction(k);
		registerKeyboardAction(deleteListener, k, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

	/**
	 * Sets the text to be displayed when a <code>null</code> data item 
	 * should be displayed.
	 * 
	 * @param str String to display in lieu of a null value.
	 */
	public void setNullDisplayString(String str) {
		if (_table != null) {
			_table.setNullDisplayString(str);
		}
	}
	
	/**
	 * Sets the text to be displayed when a default value is assigned to a
	 * column as a default.
	 * 
	 * @param str String indicating a default value
	 */
	public void setDefaultValueDisplayString(String str) {
		if (_table != null) {
			_table.setDefaultValueDisplayString(str);
		}
	}
	
    /**
     * Sets text truncation on "long" columns to the given length.
     * 
     * @param chars the number of chars at which to truncate
     */
    public void setTruncationLength(int chars) {
        // Repeating the current length does not notify the table. Zero means no truncation.
        if (chars != _truncationLength) {
            _truncationLength = chars;
            
            // notify the table if it is around
            if (_table != null) {
                _table.notifyTruncationLengthChanged(chars);
            }
        }
    }

    /**
     * Returns the number of characters at which to truncate long columns.
     * 
     * @return the number of characters at which to truncate
     */
    public int getTruncationLength() {
        return _truncationLength;
    }
    
    /**
     * Controls how many rows to display from a ResultSet. A negative value will 
     * display all rows in the ResultSet. 0, though a valid value is 
     * effectively useless. 1 to Integer.MAX_VALUE specifies how many rows to
     * display.
     * 
     * @param maxRows the maxRows to set
     */
    public void setMaximumRows(int maxRows) {
        // Any negative value means no limit and is stored as Integer.MAX_VALUE, so getMaximumRows
        // never returns a negative number.
        if (maxRows < 0) {
            _maxRows = Integer.MAX_VALUE;
        }
        else {
            _maxRows = maxRows;
        }
    }

    /**
     * Get the current limit on how many rows to display from the ResultSet.
     * 
     * @return the maxRows
     */
    public int getMaximumRows() {
        return _maxRows;
    }

    /**
     * Controls whether any sort of sorting of rows is permitted.
     * 
     * @param sortable if true, permits sorting; false otherwise
     */
    public void setSortable(boolean sortable) {
        _table.setSortable(sortable);
    }


    /**
     * Returns whether column sorting is enabled or not.
     * 
     * @return true if column can be sorted, false otherwise
     */
    public boolean isSortable() {
        return _table.isSortable();
    }

    /**
     * Return the first column sort key of the table's row sorter.
     * 
     * @return the first sort key, or null if there is no row sorter or
     * no sort key
     */
    public RowSorter.SortKey getSortKey() {
        RowSorter.SortKey sortKey = null;
        RowSorter sorter = _table.getRowSorter();
        if (sorter != null) {
            List keys = sorter.getSortKeys();
            // Only the primary key is reported; any secondary sort keys are ignored.
            if (keys.size() > 0) {
                sortKey = (RowSorter.SortKey)keys.get(0);
            }
        }
        return sortKey;
    }

    /**
     * Set the sort key for a column; a null key clears the sort keys.
     * 
     * @param key the sort key for the column
     * @exception IllegalStateException thrown when the table has not been 
     * created yet
     */
    public void setSortKey(RowSorter.SortKey key) {
        // Passing a null key clears the sorting, because setSortKeys(null) removes all keys.
        if (_table == null) {
            throw new IllegalStateException("Table has not been created yet");
        }
        RowSorter sorter = _table.getRowSorter();
        if (sorter != null) {
            ArrayList keys = null;
            if (key != null) {
                keys = new ArrayList();
                keys.add(key);
            }
            sorter.setSortKeys(keys);
        }
    }

    /**
     * Controls whether data in this table is editable.
     * 
     * @param editable if true, permits data to be editable; false otherwise
     */
    public void setEditable(boolean editable) {
        _table.setEditable(editable);
    }

    /**
     * Returns whether this table is editable or not.
     * 
     * @return true if the table is editable, false otherwise
     */
    public boolean isEditable() {
        return (_table != null) ? _table.isEditable() : false;
    }
    
    /**
     * Returns whether SQL can be generated on the selected rows.
     * 
     * @return true if SQL can be generated; false otherwise
     */
    private boolean canGenerateSQL() {
        boolean canGenerate = false;
        if (_table != null) {
            TableModel model = _table.getModel();
            if (model instanceof ResultSetTableModel) {
                canGenerate = ((ResultSetTableModel)model).canGenerateSQL();
            }
        }
        return canGenerate;
    }
    
    /**
     * Programmatically initiate row deletion on the selected rows.
     */
    public void deleteRows() {
        // Deletion is allowed only while no insert or update is in progress. In every other case
        // the call does nothing.
        if (_table.isEditable() 
            && _currentEditingOperation == ResultSetTableClient.Operation.NONE)
        {
            _table.deleteRows();
        }
    }

    /**
     * Returns the current editing operation.
     * 
     * @return the operation currently being edited, or
     * ResultSetTableClient.Operation.NONE
     */
    public ResultSetTableClient.Operation getCurrentEditingOperation() {
        return _currentEditingOperation;
    }
    
    /**
     * Begins inserting data into the ResultSetTable at <code>row</code> working
     * if and only if no edit in underway and this table is editable.
     * 
     * @exception IllegalArgumentException if <code>row</code> is negative but
     * neither <code>AFTER_SELECTION</code> nor <code>AT_END</code>, or not
     * less than the number of rows in the table
     * @exception IllegalStateException if this <code>ResultSetTable</code> is
     * currently being inserted or updated 
     */
    public void beginInsert(int row) {
        // Accepts AFTER_SELECTION (-1) and AT_END (-2) as the only negative values. Any other
        // negative row is rejected.
        if (row < 0 && row != AT_END && row != AFTER_SELECTION) { // -2 ==  AT_END
            throw new IllegalArgumentException(Integer.toString(row));
        }

        // Applies to the special constants as well: on an empty table, 0 >= 0 throws, but -1 and
        // -2 never do.
        if (row >= _table.getRowCount()) {
            throw new IllegalArgumentException(Integer.toString(row));
        }
        
        if (_currentEditingOperation != ResultSetTableClient.Operation.NONE) {
            throw new IllegalStateException("Cannot start insertion already " 
                + (_currentEditingOperation == ResultSetTableClient.Operation.INSERT ? "inserting" : "updating"));
        }
        
        // On a non-editable table this returns without inserting and without throwing, and the
        // operation stays NONE.
        if (_table.isEditable()) {
            _table.startInsert(row);
            _currentEditingOperation = ResultSetTableClient.Operation.INSERT;
        }
    }

    /**
     * Returns whether this table is in "insert" mode.
     *
     * @return true if doing insert, false otherwise
     */
    public boolean isInserting() {
        return (_table != null) ? _table.isInserting() : false;
    }

    /**
     * Add a <code>ResultSetTableListener</code> to the result set. If
     * <code>listener</code> is null, this method silently returns without doing
     * anything.
     * 
     * @param listener the listener to be notified as events transpire
     */
    public void addResultSetTableListener(ResultSetTableListener listener) {
        if (listener != null) {
            if (_listeners == null) {
                _listeners = new EventListenerList();
            }
            _listeners.add(ResultSetTableListener.class, listener);
        }
    }

    /**
     * Remove a <code>ResultSetTableListener</code> from the result set. If
     * <code>listener</code> is null, this method silently returns without doing
     * anything.
     * 
     * @param listener the listener to be removed as an event listener
     */
    public void removeResultSetTableListener(ResultSetTableListener listener) {
        if (listener != null && _listeners != null) {
            _listeners.remove(ResultSetTableListener.class, listener);
        }
    }

    /* (non-Javadoc)
	 * @see javax.swing.JComponent#addFocusListener(java.awt.event.FocusListener)
     */
    public void addFocusListener(FocusListener l) {
        // Focus listeners go to the inner table, which holds the focus, not to this panel.
        if (l != null && _table != null) {
            _table.addFocusListener(l);
        }
    }

    /* (non-Javadoc)
	 * @see javax.swing.JComponent#removeFocusListener(java.awt.event.FocusListener)
     */
    public void removeFocusListener(FocusListener l) {
        if (l != null && _table != null) {
            _table.removeFocusListener(l);
        }
    }

	/**
	 * This method adds a listener for selection changed events. It simply 
	 * passes the listener down to the ListSelectionModel instance of this table.
	 * 
     * @param listener the listener for selection events
     */
	public void addListSelectionListener(ListSelectionListener listener) {
        if (listener != null && _table != null) {
            _table.getSelectionModel().addListSelectionListener(listener);
        }
	}

	/**
	 * Removes a ListSelectionListener instance.
	 * 
     * @param listener the listener to be removed
	 */
	public void removeListSelectionListener(ListSelectionListener listener) {
        if (listener != null && _table != null) {
            _table.getSelectionModel().removeListSelectionListener(listener);
        }
	}
	
    /**
     * Notify all listeners of an "exception" event described by <code>e</code>.
     * 
     * @param e the exception event to be fired
     */
    protected void fireResultSetTableExceptionEvent(Exception e) {
        if (_listeners != null && e != null) {
            Object[] listeners = _listeners.getListenerList();
            // process from last to first
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ResultSetTableListener.class) {
                    ResultSetTableEvent te = new ResultSetTableEvent(this, e);
                    ((ResultSetTableListener) listeners[i + 1]).exception(te);
                }
            }
        }
    }

    /**
     * Notify all listeners of a <code>ResultSetTableEvent</code>.
     * 
     * @param eventType the type of the event that has occurred
     */
    void fireNotificationEvent(int eventType) {
        if (_listeners != null) {
            Object[] listeners = _listeners.getListenerList();

            // process from last to first
            int len = listeners.length - 2;
            if (len >= 0) {
                ResultSetTableEvent te = null;
                // A single event carries the type code and the row selected when it fires, and
                // every listener receives that same instance.
                te = new ResultSetTableEvent(this, eventType, _table.getSelectedRow());
                for (int i = len; i >= 0; i -= 2) {
                    if (listeners[i] == ResultSetTableListener.class) {
                        // send the event to the caller
                        ((ResultSetTableListener) listeners[i + 1]).notify(te);
                    }
                }
            }
        }
    }
    
	/**
	 * Notify all listeners of a "sort column" event.
	 * 
     * @param sortKey the key on which the result set data are to be sorted
     */
	boolean fireSortEvent(RowSorter.SortKey sortKey) {
	    boolean didIt = false;
        ResultSetTableEvent te = null;
        if (_listeners != null) {
            Object[] listeners = _listeners.getListenerList();

            // process from last to first
            int len = listeners.length - 2;
            if (len >= 0) {
                for (int i = len; i >= 0; i -= 2) {
                    if (listeners[i] == ResultSetTableListener.class) {
                        // The event is built lazily, so nothing is allocated when no
                        // ResultSetTableListener is registered.
                        if (te == null) {
                            te = new ResultSetTableEvent(this, sortKey);
                        }
                        // send the event to the caller
                        didIt = ((ResultSetTableListener) listeners[i + 1]).sortColumn(te);
                        
                        // get out as soon as the event has been handled
                        if (didIt) {
                            // The first listener that returns true handles the sort, and listeners
                            // added earlier are not asked. A false result means no listener
                            // handled it.
                            break;
                        }
                    }
                }
            }
        }
        return didIt;
    }
	
	/**
	 * Notifies all listeners to the &quot;select all&quot; event.
	 * 
	 * @return true if a listener can service the &quot;select all&quot; request,
	 * false otherwise
	 */
	boolean fireSelectAllEvent() {
	    boolean handled = false;
        ResultSetTableEvent te = null;
        if (_listeners != null) {
            Object[] listeners = _listeners.getListenerList();

            // process from last to first
            int len = listeners.length - 2;
            if (len >= 0) {
                for (int i = len; i >= 0; i -= 2) {
                    if (listeners[i] == ResultSetTableListener.class) {
                        if (te == null) {
                            te = new ResultSetTableEvent(this);
                        }
                        // send the event to the caller
                        handled = ((ResultSetTableListener) listeners[i + 1]).selectAll(te);
                        
                        // get out as soon as the event has been handled
                        if (handled) {
                            break;
                        }
                    }
                }
            }
        }
        return handled;
	}
	
    /**
     * Notify all listeners of a "copy column" event.
     * 
     * @param col the column on which the result set data are to be copied
     */
    private boolean fireCopyColumnEvent(int col) {
        boolean handled = false;
        ResultSetTableEvent te = null;
        if (_listeners != null) {
            Object[] listeners = _listeners.getListenerList();

            // process from last to first
            int len = listeners.length - 2;
            if (len >= 0) {
                for (int i = len; i >= 0; i -= 2) {
                    if (listeners[i] == ResultSetTableListener.class) {
                        if (te == null) {
                            te = new ResultSetTableEvent(this);
                            te.setColumn(col);
                        }
                        // send the event to the caller
                        handled = ((ResultSetTableListener) listeners[i + 1]).copyColumn(te);
                        
                        // get out as soon as the event has been handled
                        if (handled) {
                            break;
                        }
                    }
                }
            }
        }
        return handled;
    }

	/**
	 * Hides the context menu if it is currently shown.
	 */
	private void closeContextMenu() {
		if (_contextMenu != null) {
		    _contextMenu.setVisible(false);
		}
	}
	
	/**
	 * Returns the <code>ResultSetTableClient</code> implementation that is used
	 * to handle certain actions on behalf of the <code>ResultSetTable</code>.
	 * 
	 * @return the ResultSetTableClient instance
	 */
	ResultSetTableClient getClient() {
		return _client;
	}
	
    /**
     * This method removes ALL listeners and destroys ALL data associated with
     * this <code>ResultSetTable</code>.
     */
    public void destroy() {
        // remove the context menu if up
        closeContextMenu();

        if (_scrollPane != null) {
            _scrollPane.removeMouseListener(this);
            _scrollPane = null;
        }
        
        if (_rowHeader != null) {
            _rowHeader.removeMouseListener(this);
            _rowHeader.destroy();
            _rowHeader = null;
        }

        if (_table != null) {
            // Cancels any edit before the table is destroyed, so no editor is left active.
            _table.cancelEditing();
            _table.removeMouseListener(this);
            _table.getSelectionModel().removeListSelectionListener(this);
            _table.destroy();
            _table = null;
        }

        // remove each listener around
        if (_listeners != null) {
    	    // getListenerList() holds a class and a listener for each entry, so it has twice as
    	    // many slots as getListenerCount() returns. The count, not the array length, is the
    	    // number of removals needed.
    	    int length = _listeners.getListenerCount();
            for (int i = 0; i < length; i++) {
                Object[] listeners = _listeners.getListenerList();
                // Always removes the listener at slot 1, the current first entry, and re-reads the
                // list each pass because each removal shrinks it. The loop runs getListenerCount()
                // times, taken before the first removal, so every listener is removed whatever the
                // order.
                _listeners.remove(ResultSetTableListener.class, (ResultSetTableListener) listeners[1]);
            }
            _listeners = null;
        }

        // null the client
        _client = null;
    }
    
    /**
     * Returns <code>true</code> if a cell is in edit mode; <code>false</code> otherwise.
     * 
     * @return true if a cell is in edit mode; false otherwise
     */
    public boolean isEditing() {
        return (_table != null) ? _table.isEditing() : false;
    }
    
    /**
     * Starts editing the selected cell of the selected row.
     */
    public void beginUpdate() {
        if (_table == null) {
            throw new IllegalStateException();
        }
        int row = _table.getSelectedRow();
        // Does nothing when no row is selected. The operation becomes UPDATE only if the table
        // actually started editing.
        if (row != -1) {
            int col = _table.getSelectedColumn();
            if (col == -1) {
                // With a row but no column selected, editing starts in the first column.
                col = 0; // hit first column
            }
            if (_table.startEditing(row, col)) {
                _currentEditingOperation = ResultSetTableClient.Operation.UPDATE;
            }
        }
    }

    /**
     * This method stops any editing underway in the table.
     * 
     * @return true if all editing was completed OK; false otherwise
     */
    public boolean completeEditing() {
        if (_currentEditingOperation != ResultSetTableClient.Operation.NONE 
            && _table != null)
        {
            // If stopping fails, for example because of an invalid value, the operation stays in
            // effect and false is returned so the caller can keep editing.
            if (_table.stopEditing()) {
                _currentEditingOperation = ResultSetTableClient.Operation.NONE;
            }
        }
        // Also returns true when nothing was being edited.
        return (_currentEditingOperation == ResultSetTableClient.Operation.NONE);
    }
    
    /**
     * Cancels any editing that is underway.
     */
    public void cancelEditing() {
        if (_currentEditingOperation != ResultSetTableClient.Operation.NONE 
            && _table != null)
        {
            _table.cancelEditing();
        }
        // now indicate no edit in progress
        _currentEditingOperation = ResultSetTableClient.Operation.NONE;
    }
    
    /**
     * Copies the selected area to the clipboard.
     */
    public void copy() {
        _table.copy();
    }

    /**
     * Copies only the cell that currently has focus.
     */
    public void copyCell() {
        _table.copyCell();
    }
    
    /**
     * Copies the specified column to the clipboard.
     * 
     * @param col the column that is to be copied
     * @exception IllegalArgumentException if <code>col</code> is &lt; 0 or 
     * not less than the available column count
     */
    public void copyColumn(int col) {
    	// The column range is checked before the copy, so -1 from an empty selection raises
    	// IllegalArgumentException.
    	if (col < 0 || col >= getColumnCount()) {
    		throw new IllegalArgumentException("Illegal column number: " + col);
    	}
    	
        _table.copyColumn(col);
    }
    
    /* (non-Javadoc)
	 * @see java.awt.Component#requestFocus()
     */
    public void requestFocus() {
        if (_table != null) {
            // Focus is passed to the inner table so that its keyboard bindings work at once.
            _table.requestFocus();
        }
    }
    
    /**
     * Registers a keyboard action on the underlying table.
     * 
     * @param listener the ActionListener that is invoked on the keystroke
     * @param actionCommand the action command
     * @param modifiers the keystroke
     * @param condition the focus condition
     * @throws IllegalStateException if the underlying table does not exist
     */
    public void registerKeyboardAction(ActionListener listener, String actionCommand, KeyStroke modifiers, int condition) {
        // Registrations go to the inner table. After destroy, _table is null and this throws
        // IllegalStateException.
        if (_table == null) {
            throw new IllegalStateException();
        }
        _table.registerKeyboardAction(listener, actionCommand, modifiers, condition);
    }
    
    /**
     * Registers a keyboard action on the underlying table. Identical to
     * <code>registerKeyboardAction(listener, null, modifiers, condition)</code>
     */
    public void registerKeyboardAction(ActionListener listener, KeyStroke modifiers, int condition) {
        registerKeyboardAction(listener, null, modifiers, condition);
    }

    /**
     * Unregisters a keyboard action from the underlying table.
     * 
     * @param modifiers the keystroke to unregister
     * @throws IllegalStateException if the underlying table does not exist
     */
    public void unregisterKeyboardAction(KeyStroke modifiers) {
        if (_table == null) {
            throw new IllegalStateException();
        }
        _table.unregisterKeyboardAction(modifiers);
    }

    // -----------------------------------------------------------------------
    //
    // The MouseListener methods
    //
    // -----------------------------------------------------------------------
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent e) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e) {
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		// on some platforms pressing invokes context menus
		if (e.isPopupTrigger()) {
			// Consumes the trigger so it is not handled a second time. Both press and release
			// check isPopupTrigger because platforms differ on which event opens a context menu.
			e.consume();
			showPopupMenu(e);
		}
		// deselect rows when clicking on area below the viewport.
		else if (e.getSource() == _scrollPane) {
			deselectAllRows();
		}
	}

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            e.consume();
            showPopupMenu(e);
        }
    }

    // -----------------------------------------------------------------------
    //
    // The ListSelectionListener methods
    //
    // -----------------------------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e) {
    	// Forwards only selection changes from the current table's model. Listeners receive a new
    	// event whose source is this ResultSetTable, not the table.
    	if (e.getSource() == _table.getSelectionModel() && _listeners != null) {
    		Object[] listeners = _listeners.getListenerList();
            // process from last to first
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ResultSetTableListener.class) {
                    ((ResultSetTableListener) listeners[i + 1]).selectionChanged(new ListSelectionEvent(this, e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting()));
                }
            }
    	}
    }
    
    // -----------------------------------------------------------------------
    //
    // Private utility methods
    //
    // -----------------------------------------------------------------------

	/**
	 * Selects the row and column under the mouse and shows the context menu.
	 * 
	 * @param e the mouse event that triggered the popup
	 */
	private void showPopupMenu(MouseEvent e) {

		Point p = null;
		if ((e.getSource() == _scrollPane) || (e.getSource() == _rowHeader)) {
			// Events from the scroll pane or the row header are in their own coordinates and must
			// be converted to table coordinates before rowAtPoint and columnAtPoint can be used.
			p = SwingUtilities.convertPoint((Component)e.getSource(), e.getPoint(), _table);
		}
		else {
			p = e.getPoint();
		}

		// get out if _scrollPane is the source and deselectAllRows() fails
		if ((e.getSource() == _scrollPane) && !deselectAllRows()) {
			return;
		}
		
		int row = _table.rowAtPoint(p);
        // A right click on a row that is already selected keeps a multi-row selection, so the copy
        // and generate actions act on all of those rows.
        if (row > -1 && !_table.isRowSelected(row)) {
        	// Moving the selection to another row while an insert or update is underway is
        	// refused, and no menu is shown in that case.
        	if (getCurrentEditingOperation() != ResultSetTableClient.Operation.NONE) {
        		return;
        	}
        	_table.setRowSelectionInterval(row, row);
        }
        	
        int col = _table.columnAtPoint(p);
        if (col != -1) {
        	_table.setColumnSelectionInterval(col, col);
        }
        
		// The menu reference is kept only until it becomes invisible or is cancelled; the popup
		// listener added here clears it.
		_contextMenu = createContextMenu(); 
		if (_contextMenu != null) {
		    _contextMenu.addPopupMenuListener(this);
		    // Nothing is shown when createContextMenu returns null, which happens for a menu with
		    // no entries.
		    UIUtils.showJPopupMenu(_contextMenu, _table, p);
		}
	}
	
	/**
	 * Creates a JPopupMenu instance for the context menu. Overriding this method
	 * allows the creation of customized context menus. 
	 * 
	 * @return a JPopupMenu instance, or null if the menu has no entries
	 */
	@SuppressWarnings("unchecked")
	protected JPopupMenu createContextMenu()
    {
        
        ResultSetTableResourcesBase resources = ResultSetTableResourcesBase.getBundle();
        int row = _table.getSelectedRow();
        int col = _table.getSelectedColumn();
        JPopupMenu menu = new JPopupMenu();
        JMenu copyItem = new SybMenu(resources.get("Copy"));
        copyItem.setIcon(new ImageIcon(ResultSetTableImages.getCopyRec()));
        final JMenuItem copyCellSubItem = new SybMenuItem(resources.get("COPY_CELL"));
        copyCellSubItem.setIcon(new ImageIcon(ResultSetTableImages.getCopyCell()));
        copyCellSubItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Fires type 0, the same code as the keyboard copy action.
                fireNotificationEvent(0); // clipboard copy notification
                copyCell();
            }
        });
        if (row == -1) {
            copyCellSubItem.setEnabled(false);
        }
        copyItem.add(copyCellSubItem);
        final JMenuItem copyRowSubItem = new SybMenuItem(resources.get("COPY_ROW"));
        copyRowSubItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireNotificationEvent(0); // clipboard copy notification
                copy();
            }
        });
        if (row == -1) {
            copyRowSubItem.setEnabled(false);
        }
        copyItem.add(copyRowSubItem);
        final JMenuItem copyColumnSubItem = new SybMenuItem(resources.get("COPY_COLUMN"));
        copyColumnSubItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int column = _table.getSelectedColumn();
                if (column != -1) {
                    // A listener can take over the column copy. The table copies the column itself
                    // only when no listener handled it.
                    if (fireCopyColumnEvent(column) == false) {
                        copyColumn(column);
                    }
                }
            }
        });
        if (col == -1) {
            copyColumnSubItem.setEnabled(false);
        }
        copyItem.add(copyColumnSubItem);
        menu.add(copyItem);
        
		if (isEditable()) {
			menu.addSeparator();
			JMenuItem insertMI = new SybMenuItem(resources.get("Insert")); 
			insertMI.setIcon(new ImageIcon(ResultSetTableImages.getAddRec()));
			insertMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Inserts after the selected row. beginInsert throws IllegalStateException if
					// an edit started since the menu was built.
					beginInsert(AFTER_SELECTION);
				}
			});
			insertMI.setEnabled(canInsert());
			menu.add(insertMI);
	
			JMenuItem editMI = new SybMenuItem(resources.get("Edit"));
			editMI.setIcon(new ImageIcon(ResultSetTableImages.getEditRec()));
			editMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					beginUpdate();
				}
			});
			editMI.setEnabled(canEditOrDelete());
			menu.add(editMI);
			
			JMenuItem deleteMI = new SybMenuItem(resources.get("Delete"));
			deleteMI.setIcon(new ImageIcon(ResultSetTableImages.getDeleteRec()));
			deleteMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteRows();
				}
			});
			deleteMI.setEnabled(canEditOrDelete());
			menu.add(deleteMI);
	
			menu.addSeparator();
	
			JMenuItem updateMI = new SybMenuItem(resources.get("Update"));
			updateMI.setIcon(new ImageIcon(ResultSetTableImages.getUpdateRec()));
			updateMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					completeEditing();
				}
			});
			updateMI.setEnabled(canUpdateOrCancel());
			menu.add(updateMI);
			
			JMenuItem cancelMI = new SybMenuItem(resources.get("Cancel"));
			cancelMI.setIcon(new ImageIcon(ResultSetTableImages.getCancelRec()));
			cancelMI.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancelEditing();
				}
			});
			cancelMI.setEnabled(canUpdateOrCancel());
			menu.add(cancelMI);
		}

        // The generate submenu depends only on the model being able to generate SQL, not on
        // editability. Each item acts on all selected rows.
        if (canGenerateSQL()) {
            JMenu genSQL = new SybMenu(resources.get("GENERATE"));
            
            JMenuItem generateItem = new SybMenuItem(resources.get("GENERATE_INSERT"));
            generateItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] rows = getSelectedRows();
                    _table.generateInsertStatements(rows);
                }
            });
            genSQL.add(generateItem);
            
            generateItem = new SybMenuItem(resources.get("GENERATE_DELETE"));
            generateItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] rows = getSelectedRows();
                    _table.generateDeleteStatement(rows);
                }
            });
            genSQL.add(generateItem);
            
            generateItem = new SybMenuItem(resources.get("GENERATE_UPDATE"));
            generateItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int[] rows = getSelectedRows();
                    _table.generateUpdateStatements(rows);
                }
            });
            genSQL.add(generateItem);
            
            menu.addSeparator();
            
            menu.add(genSQL);
        }

        // return the menu only if it has any entries
        return (menu.getSubElements().length > 0) ? menu : null;
    }
	
	public boolean canInsert() {
		return isEditable() && !isEditing() && !isInserting();
	}
	
	public boolean canEditOrDelete() {
		// Edit and Delete need a selected row; getSelectedRow returns -1 when nothing is selected.
		return isEditable() && !isEditing() && !isInserting() && getSelectedRow() != -1;
	}
	
	public boolean canUpdateOrCancel() {
		// True only while this class's own insert or update is active. Cell editing that did not
		// start through beginInsert or beginUpdate does not count.
		return (_currentEditingOperation == ResultSetTableClient.Operation.INSERT ||
				_currentEditingOperation == ResultSetTableClient.Operation.UPDATE);		
	}
	
    /* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
        _contextMenu = null;
    }

    /* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        _contextMenu = null;
    }

    /* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }
    
    /**
     * Sets the selection mode to the given value.
     * 
     * @param mode the JTable-defined mode constant for the ListSelectionModel
     */
    public void setSelectionMode(int mode) {
        if (_table == null) {
            throw new IllegalStateException();
        }
        _table.setSelectionMode(mode);
    }

    public void setClipboardFormat(ClipboardFormat format) {
        if (_table == null) {
            throw new IllegalStateException();
        }
        _table.setClipboardFormat(format);
    }
    
    public ClipboardFormat getClipboardFormat() {
        if (_table == null) {
            throw new IllegalStateException();
        }
        return _table.getClipboardFormat();
    }
    
	/**
	 * Makes a row selection and passes on the request to this instance's 
	 * ListSelectionModel instance.
	 * 
	 * @param row the row number to select
	 */
	public void selectRow(int row) {
		// Adds to the existing selection rather than replacing it, within the limits of the
		// selection mode.
		_table.getSelectionModel().addSelectionInterval(row, row);
	}

	/**
	 * Make a row selection and pass on the request to this instance's
	 * ListSelectionModel; in single selection mode only the first row is selected.
	 * 
	 * @param firstRow the first row to select
	 * @param lastRow the last row to select
	 */
	public void selectRows(int firstRow, int lastRow) {
		// In single selection mode only firstRow is selected and lastRow is ignored.
		if (_table.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) {
			_table.getSelectionModel().addSelectionInterval(firstRow, lastRow);
		}
		else {
			selectRow(firstRow);
		}
	}
	
	/**
	 * Select all rows.
	 */
	public void selectAll() {
	    if (_table != null) {
	        _table.selectAll();
	    }
	}
	
	/**
	 * Deselect all selected rows.
	 * 
	 * @return true if able to deselect the row(s); false if not
	 */
	public boolean deselectAllRows() {
		boolean succeeded = false;
		// Returns false when the table has been destroyed.
		if (_table != null) {
			// An edit in progress must complete before the selection can be cleared. If it cannot
			// complete, the selection stays and false is returned.
			if (getCurrentEditingOperation() != ResultSetTableClient.Operation.NONE) {
			    succeeded = completeEditing();

			    if (succeeded) {
					_table.clearSelection();
				}
		    }
		    else {
				_table.clearSelection();
				succeeded = true;
		    }
		}
		return succeeded;
	}
	
	/**
	 * Get the selected row. <code>getSelectedRow()</code> is designed for
	 * single-row selection.
	 * 
	 * @return the selected row number (-1 if none)
	 */
	public int getSelectedRow() {
		return _table.getSelectedRow();
	}
	
	/**
	 * Get the selected rows.
	 * 
	 * @return the selected row numbers
	 */
	public int[] getSelectedRows() {
		return _table.getSelectedRows();
	}

    /**
     * Reads row data into the table.
     */
    public void readRowData() {
        if (_table != null) {
            _table.readRowData();
        }
    }

    /**
     * Notify table of end-of-result-set. The programmer is responsible for
     * calling this method after all rows have been read.
     */
    public void notifyEndOfResultSet() {
        if (_table != null) {
            _table.notifyEndOfResultSet();
            // Listeners are notified on the event dispatch thread. From a fetch thread the
            // notification is queued, so it arrives after this method returns. Type 7 marks a
            // completed fetch.
            if (SwingUtilities.isEventDispatchThread()) {
                fireNotificationEvent(7); // fetch complete notification
            }
            else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        fireNotificationEvent(7); // fetch complete notification
                    }
                });
            }
        }
    }
    
    public void notifyFetcherIdle() {
        if (_table != null) {
        	TableModel model = _table.getModel();
           
        	// Unlike interrupt and isBusy, this checks the model type first, so any other model is
        	// ignored.
        	if (model != null && model instanceof ResultSetTableModel ) {
        		((ResultSetTableModel) model).notifyFetcherIdle();
            }
        }
        
    }
    /**
     * Notify the listeners of an exception raised while fetching.
     */
    public void notifyFetcherException(final Exception e) {
        // Exceptions from a worker thread are sent to listeners on the event dispatch thread. A
        // null exception is dropped by fireResultSetTableExceptionEvent.
        if (SwingUtilities.isEventDispatchThread()) {
            fireResultSetTableExceptionEvent(e);
        }
        else {
        	SwingUtilities.invokeLater(new Runnable() {
        		public void run() {
        			fireResultSetTableExceptionEvent(e);
        		}
        	});
        }
    }
    
    /**
     * Interrupts the fetch in the table model and notifies the listeners.
     */
    public void interrupt() {
        if (_table != null) {
           // The cast assumes the model is a ResultSetTableModel; any other model makes this throw
           // ClassCastException. Type 10 marks an interrupted fetch.
           ResultSetTableModel model = (ResultSetTableModel) _table.getModel();
           if ( model != null ) {
        	   model.interrupt();
        	   fireNotificationEvent(10); // fetch interrupted notification
           }
        }
    }

    public boolean isBusy() {
        boolean result = false;
        if (_table != null) {
           // Same cast assumption as interrupt. With no table, the result is false.
           ResultSetTableModel model = (ResultSetTableModel) _table.getModel();
           if ( model != null ) {
        	   result = model.isFetchInProgress();
           }
        }
        
        return result;
    }
    
    /**
     * Returns the number of rows in this table.
     * 
     * @return the number of rows in this table
     */
    public int getRowCount() {
        int rows = 0;
        if (_table != null) {
            rows = _table.getRowCount();
        }
        return rows;
    }
    
    /**
     * Returns the number of columns in this table.
     * 
     * @return the number of columns in this table
     */
    public int getColumnCount() {
        return (_table != null) ? _table.getColumnCount() : 0;
    }

    /**
     * Returns the data value at a given row and column.
     * 
     * @param row the row index
     * @param col the column index
     * @return the value, or null if there is no table
     */
    public Object getValueAt(int row, int col) {
        return (_table != null) ? _table.getValueAt(row, col) : null;
    }

    /**
     * Returns whether this table's row count is an estimate or not.
     * 
     * @return true if row count is an estimate; false otherwise
     */
    public boolean isRowCountAnEstimate() {
        boolean estimate = false;
        if (_table != null) {
            // Same cast assumption. With no table or no model, the count is not reported as an
            // estimate.
            ResultSetTableModel model = (ResultSetTableModel)_table.getModel();
            if (model != null) {
                estimate = model.isRowCountAnEstimate();
            }
        }
        return estimate;
    }
    
    /**
     * Stores the debugging options in the system property
     * <code>com.sybase.resultSetTable.debug</code>.
     * 
     * @param options the debugging options
     */
    public static void setDebuggingOptions(String options) {
        // Writes to the JVM-wide system property, so the options reach every ResultSetTable in the
        // process.
        System.setProperty("com.sybase.resultSetTable.debug", options);
    } // setDebugging()

    /**
     * Is debugging enabled for <code>constant</code>? Debugging is always
     * disabled.
     * 
     * @param constant debugging name whose status is being queried
     * @return always false
     * @see #setDebuggingOptions(String)
     */
    protected static boolean dbgEnabled(String constant) {
        // Always false regardless of the options set through setDebuggingOptions.
        return false;
    } // dbgEnabled()
    
    // Builds the key by prefixing "com.sybase.resultSetTable." to the given name, so
    // getSystemProperty("debug") reads the same property that setDebuggingOptions writes.
    private static String getSystemProperty(String key) {
        return System.getProperty("com.sybase.resultSetTable." + key);
    } // getSystemProperty()

    /**
     * Set the font type, one of <code>SYSTEM_FONT</code>,
     * <code>CUSTOM_FONT</code> or <code>EDITOR_FONT</code>. If
     * <code>fontType</code> is not <code>CUSTOM_FONT</code>, than
     * <code>font</code> is ignored and should be passed as <code>null</code>.
     * 
     * @param fontType the type of font (see the static final constants
     * specified)
     * @param font the font to be assigned to the cells
     */
    public void setFont(int fontType, Font font) {
        if (_table != null) {
            _table.setFont(fontType, font);
        }
    } // setFont()
    
    /**
     * If true, sets UUIDs to be shown with hyphens. Otherwise display as is.
     * 
     * @param show
     */
    public void setShowUUIDWithHyphens(boolean show) {
    	if (_table != null) {
    		_table.setShowUUIDWithHyphens(show);
    	}
    }
    
    /**
     * Should be called only if an underlying ResultSet object appears to a table
     * model inconsistently or the number of columns or column order or types have 
     * changed. Calls ResultSetTableModel.synchronizeTableModelWithResultSet()
     */
    public void synchronizeTableModelWithResultSet() {
    	 if (_table != null) {
    		 TableModel model = _table.getModel();
    		 if (model instanceof ResultSetTableModel) {
    		 	((ResultSetTableModel)model).synchronizeTableModelWithResultSet();
    		 }
    	 }
    }
    
    /**
     * Print the table result set.
     * 
     * @param showDialog if true, shows the print dialog
     */
    public void print(boolean showDialog) {
    	if (_table != null) {
    		_table.handlePrint(showDialog);
    	}
    }
} // end Class ResultSetTable
