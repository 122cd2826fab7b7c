package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.JREUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.win32.Registry;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Dialog for selecting the name of an ODBC DSN from a list.
*/
public class BrowseDSNDialog
  extends JDialog
  implements ActionListener
{
  //--------------------------------------------------------------------------
  // private constants
  //--------------------------------------------------------------------------

  private static final String SAVE_PREFIX    = "BrowseDSNDialog";
  private static final String SAVE_SHOW_ALL  = "ShowAll";

  private static final String ESCAPE_ACTION  = "Escape";

  //--------------------------------------------------------------------------
  // private data
  //--------------------------------------------------------------------------

  private boolean                 _retcode;
  private String                  _dsn;
  private LogonResourcesBase    _res;
  private JTable                  _table;
  private SybButton               _ok;
  private SybButton               _cancel;

  private SybCheckBox             _showAllCheckBox;

  private boolean                 _showAll;

  private String[]                _driverNamePrefix;
  private Pattern                 _regexpPattern;

  //--------------------------------------------------------------------------
  // constructors
  //--------------------------------------------------------------------------

  public BrowseDSNDialog( Dialog dialog )
  {
    super( dialog, Dialog.ModalityType.DOCUMENT_MODAL );

    _res                = null;
    _table              = null;
    _ok                 = null;
    _cancel             = null;

    _showAllCheckBox    = null;

    _driverNamePrefix     = null;
    _regexpPattern      = null;
  }

  public BrowseDSNDialog( Frame frame )
  {
    super( frame, Dialog.ModalityType.DOCUMENT_MODAL );

    _res                = null;
    _table              = null;
    _ok                 = null;
    _cancel             = null;

    _showAllCheckBox    = null;

    _driverNamePrefix     = null;
    _regexpPattern      = null;
  }

  //--------------------------------------------------------------------------
  // public operation methods
  //--------------------------------------------------------------------------

  // dialog will be displayed without a filter
  public boolean create( String selectedDsn )
  {
    return( create( selectedDsn, (String[])null ) );
  }

  /** Displays a browse dialog for DSN selection. @param selectedDsn - DSN name
  * to get selected. @param driver_name_prefix - If non-null, then the list can
  * be filtered for any DSNs whose driver name starts with one of the prefixes,
  * and a check box is shown to enable/disable filtering. (Null disables
  * filtering) @return True if user selected a DSN, otherwise false. */
  public boolean create(
       String                 selectedDsn,
       String[]               driver_name_prefix
    )
  {
    _retcode            = false;

    // A null array turns off prefix filtering and the check box. An empty array filters out every
    // DSN unless "show all" is on.
    _driverNamePrefix     = driver_name_prefix;

    init( selectedDsn );
    return _retcode;
  }

  /** Displays a browse dialog for DSN selection. @param selectedDsn - DSN name
  * to get selected. @param regexp - The list can be filtered for any DSNs whose
  * driver name matches that pattern (case-insensitive), and a check box is
  * shown to enable/disable filtering. @return True if user selected a DSN,
  * otherwise false. */
  public boolean create(
        String                 selectedDsn,
        String                 regexp
    )
  {
    _retcode            = false;
    // The pattern has to match the whole driver name, because shouldShow uses matches(). It also
    // ignores case, so "sql.*" accepts "SQL Anywhere 17".
    _regexpPattern = Pattern.compile(regexp,Pattern.CASE_INSENSITIVE);
    init( selectedDsn );
    return _retcode;
  }

  /**
   * Runs one modal session. setVisible(true) blocks until handleOK or handleCancel hides the
   * dialog, so the preference save and the teardown happen only after the user has closed it.
   */
  private void init( String selectedDsn )
  {
    loadPreferences();
    createUI( selectedDsn );
    setVisible( true ); // wait
    savePreferences();
    destroyUI();
  }

  //--------------------------------------------------------------------------
  // public attribute methods
  //--------------------------------------------------------------------------

  public String getDSN()  { return _dsn; }

  //--------------------------------------------------------------------------
  // private operation methods
  //--------------------------------------------------------------------------

  private void createUI( String selectedDsn )
  {
    _res = LogonResourcesBase.getBundle();

    // Create table
    _table  = new JTable();
    _table.setShowGrid( false );
    _table.getTableHeader().setReorderingAllowed( false );
    _table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
    _table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    _table.setPreferredScrollableViewportSize( new Dimension( 460, 200 ) );

    // Fill table
    fillTable( selectedDsn );

    JScrollPane scrollPane = new JScrollPane( _table );

    // Tab and Shift+Tab normally move between cells in a JTable. Here they move focus out of the
    // table, to the next or previous component in the dialog.
    Set fk = Collections.singleton( KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0) );
    _table.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, fk );
    Set bk = Collections.singleton( KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK) );
    _table.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, bk );

    _table.addMouseListener( new MouseAdapter()
    {
      public void mouseClicked( MouseEvent evt )
      {
        if ( evt.getClickCount() == 2 )
          handleOK();
      }
    } );

    // Enter and Escape are bound while the table has focus. JTable's own bindings would otherwise
    // use these keys for cell navigation and editing, and the default button or root-pane Escape
    // binding would never see them.
    _table.registerKeyboardAction( new ActionListener()
    {
      public void actionPerformed( ActionEvent evt ) { handleOK(); }
    },
    KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ),
    JComponent.WHEN_FOCUSED );

    _table.registerKeyboardAction( new ActionListener()
    {
      public void actionPerformed( ActionEvent evt ) { handleCancel(); }
    },
    KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
    JComponent.WHEN_FOCUSED );

    // Create "Show All Data Sources" check box, init check state

    if ((_driverNamePrefix!=null) || (_regexpPattern!=null))
    {
      _showAllCheckBox = new SybCheckBox( _res.get( "ShowAllDataSources" ) );
      _showAllCheckBox.setSelected( _showAll );
      _showAllCheckBox.addActionListener( this );
    }

    // Create OK, Cancel buttons

    _ok = new SybButton( _res.get( "OK" ) );
    _ok.addActionListener( this );
    getRootPane().setDefaultButton(_ok);

    _cancel = new SybButton( _res.get( "Cancel" ) );
    _cancel.addActionListener( this );
    // This Escape binding covers the rest of the window. It sends ESCAPE_ACTION as the action
    // command, and actionPerformed turns that into a cancel.
    getRootPane().registerKeyboardAction( this, ESCAPE_ACTION, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ), JComponent.WHEN_IN_FOCUSED_WINDOW );

    // Ensure same button sizes
    DialogUtils.makeComponentsSameWidth( new JComponent[] { _ok, _cancel } );

    // Lay out our components in a panel
    // Use GridBagLayout, top-down and let stretch
    JPanel p = new JPanel();
    p.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
    p.setLayout( new GridBagLayout() );
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;

    // Table with scroll bars
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth  = 3;
    c.gridheight = 1;
    c.weightx    = 1;
    // Only the table row takes extra height, so resizing the dialog grows the list. The check box
    // and button rows keep their natural height.
    c.weighty    = 1; // let it stretch to whatever heights are available
    c.fill       = GridBagConstraints.BOTH; // let it stretch
    p.add( scrollPane, c );

    // Show All Data Sources check box
    if (_showAllCheckBox!=null) {
      c.gridx = 0;
      c.gridy = 1;
      c.gridwidth  = 3;
      c.gridheight = 1;
      c.weightx    = 1;
      c.weighty    = 0; // NO stretch

      c.fill       = GridBagConstraints.HORIZONTAL; // let it stretch
      p.add( _showAllCheckBox, c );
    }

    // Glue to push the buttons to the right
    Component horizontalGlue = Box.createHorizontalGlue();
    // The glue sits in column 0 with weightx 1 and takes up all the spare width. That pushes the
    // OK and Cancel buttons in columns 1 and 2 to the right edge.
    c.gridx = 0;
    c.gridy = 2;
    c.weightx = 1;
    c.weighty = 0; // NO stretch
    c.gridwidth = 1;
    c.gridheight = 1;
    c.fill = GridBagConstraints.HORIZONTAL; // let it stretch
    p.add( horizontalGlue, c );

    // OK button
    c.gridx = 1;
    c.gridy = 2;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0; // NO stretch
    c.weighty = 0; // NO stretch
    c.insets = new Insets( 8,
                           0,
                           0,
                           5 // gap between OK and Cancel
                         );
    p.add( _ok, c );

    // Cancel button
    c.gridx = 2;
    c.gridy = 2;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 0; // NO stretch
    c.weighty = 0; // NO stretch
    c.insets = new Insets( 8,
                           0,
                           0,
                           0
                         );
    p.add( _cancel, c );

    getContentPane().add(p);
    setTitle( _res.get( "Data Source Names" ) );
    pack();

    // Center with reference to invoking owner
    setLocationRelativeTo( getParent() );
  }

  /**
   * Clears the listeners, key bindings and component references. Each create call builds a fresh
   * UI on the same dialog instance, so nothing from the previous session is left behind.
   */
  private void destroyUI()
  {
    _table = null;

    if ( _showAllCheckBox != null ) {
      _showAllCheckBox.removeActionListener( this );
      _showAllCheckBox = null;
    }
    getRootPane().setDefaultButton(null);
    _ok.removeActionListener( this );
    _ok.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, false ) );
    _ok = null;

    getRootPane().unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );

    _cancel.removeActionListener( this );
    _cancel.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );

    _cancel = null;

    _driverNamePrefix = null;

    DialogUtils.removeComponents(this);

    dispose();
  }

  /**
   * Rebuilds the whole model from the registry each time, so switching the check box on or off
   * always shows the current data sources.
   */
  private void fillTable( String selectedDsn )
  {
    Vector dsv = new Vector();

    // Both registry roots add to one list. A DSN defined under both roots shows up twice.
    fillDataSourceListFromRegistry( 0,
                  "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", dsv );
    fillDataSourceListFromRegistry( 1,
                  "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", dsv );

    // Sort list
    Object[] obja = dsv.toArray();
    // Arrays.sort uses natural ordering, so every DSItem must be Comparable. Otherwise the sort
    // throws ClassCastException.
    Arrays.sort( obja );

    // Add data sources to table
    _table.setModel( new DSTableModel( obja ) );

    // With no DSNs the table stays empty and no row is selected. Then handleOK leaves _retcode
    // false.
    if ( dsv.size() > 0 ) // protect against no DSNs
    {
      int i;
      if (selectedDsn == null || selectedDsn.length() == 0)
        i = 0;
      else
      {
        // If selectedDsn is not in the list, the loop ends with i == obja.length and the first row
        // is selected. The match is case-sensitive.
        for (i=0; i < obja.length; i++)
          if (obja[i].toString().equals( selectedDsn ))
          {
            _table.setRowSelectionInterval( i, i );
            break;
          }
        if (i == obja.length)
          i = 0;
      }
      _table.setRowSelectionInterval( i, i );
      Rectangle cellRect = _table.getCellRect( i, 0, true );
      // Scrolls so that the preselected DSN is visible even when it is far down the list.
      _table.scrollRectToVisible( cellRect );
    }
    setInitialColumnWidths( _table );
  }

  /** Set up the initial column widths on the table from the preferred widths
  * of the header and cell renderers, plus 2.
  */
  public static void setInitialColumnWidths( JTable table )
  {
    TableColumnModel tcm      = table.getColumnModel();
    int              cols     = table.getColumnCount();
    int              rows     = table.getRowCount();

    // loop through each column
    // look at each row in column and find max cell width
    // the column width needs to be set in the column object, not the table

    for (int col = 0; col < cols; col++) {
      TableColumn        tc  = tcm.getColumn( col );
      int                maxw        = 0;
      TableCellRenderer headerRenderer = JREUtils.getTableCellRenderer( table, col );
      Object             headerValue  = tc.getHeaderValue();
      Component          c            = headerRenderer.getTableCellRendererComponent( table, headerValue,
                           false, false, // not sel, not focus
                           0, 0 // row, col
                           );
      int                prefwidth   = c.getPreferredSize().width;

      maxw = prefwidth;

      Class cellClass = table.getColumnClass( col );

      // loop through each row in column
      for (int row = 0; row < rows; row++) {
        TableCellRenderer cellRenderer = table.getCellRenderer( row, col );
        Object            celldata     = table.getValueAt( row, col );

        // When a null cell turns up, the scan is capped at the first 10 rows. If this row is
        // already past that cap, the scan of the column stops early. Otherwise the null is still
        // measured.
        if (celldata == null) { // if no data, look a little further down
          rows = Math.min( table.getRowCount(), 10 );
          if (row >= rows) {
            break;
          }
        }

        c = cellRenderer.getTableCellRendererComponent( table, celldata,
                        false, false, // not sel, not focus
                        row, col
                        );
        prefwidth = c.getPreferredSize().width;

        maxw = Math.max( prefwidth, maxw );
      }

      // The extra 2 pixels keep the text of neighbouring cells from touching.
      maxw += 2; // buffer between cells

      tc.setPreferredWidth( maxw );
    }
    table.sizeColumnsToFit( -1 );
  }

  // Adds the data sources listed under the given registry key whose driver
  // passes the current filter
  private void fillDataSourceListFromRegistry( int hk, String key, Vector dsv )
  {
    // A null from enumerateValues means there is nothing to add, and the method leaves dsv
    // unchanged. Entries whose driver name is null or empty are skipped whatever the filter says.
    Vector ev = Registry.enumerateValues( hk, key );
    if (ev != null)
    {
      int i, n = ev.size();
      for (i=0; i < n; i++)
      {
        String dsn = ev.elementAt( i ).toString();
        String drivername = Registry.getValue( hk, key, dsn );
        if (drivername != null && drivername.length() != 0)
          if (shouldShow(drivername))
            dsv.addElement( new DSItem( dsn,drivername ) );
      }
    }
  }

  /**
   * Checks in this order: "show all" first, then the regular expression, then the prefixes. When a
   * pattern is set, the prefixes are ignored.
   */
  private boolean shouldShow(String driver_name)
  {
    boolean ret;

    // _showAll is set; always show all DataSources
    if ( _showAll )
      ret = true;
    else if (_regexpPattern!=null)
    {
      if (_regexpPattern.matcher(driver_name).matches()) {
        ret = true;
      } else {
        ret = false;
      }
    }
    else if (_driverNamePrefix == null) {
      // no array of prefixes; always show all DataSources
      ret = true;
    } else {
      // look for matching prefix to determine if we should show
      // named data source
      ret       = false; // false by default
      // The first prefix that matches stops the loop. Matching with startsWith is case-sensitive.
      for (int i = 0; i < _driverNamePrefix.length; i++) {
        ret = driver_name.startsWith( _driverNamePrefix[ i ] );
        if ( ret )
          break;
      }
    }

    return( ret );
  }

  //--------------------------------------------------------------------------
  // public methods
  //--------------------------------------------------------------------------

  public void actionPerformed( ActionEvent e )
  {
    Object src = e.getSource();

    if (src == _ok)
      handleOK();
    else if (src == _cancel || e.getActionCommand().equals( ESCAPE_ACTION ))
      handleCancel();
    else if ((_showAllCheckBox != null) && (src == _showAllCheckBox)) {
      // Before the table is rebuilt, the selection is remembered by DSN name, so the same entry
      // stays selected when it passes the new filter.
      _showAll = _showAllCheckBox.isSelected();

      // update DSN listbox
      // remember any current selection first
      String selectedDsn;
      int    row = _table.getSelectedRow();
      if (row != -1)
        selectedDsn = _table.getValueAt(row,0).toString();
      else
        selectedDsn=null;
      fillTable( selectedDsn );

      // Return keyboard focus to the table
      _table.requestFocus();
    }
  }

  final void handleOK()
  {
    // Hiding the dialog first releases the blocking setVisible call in init. The result fields are
    // then set before init reads _retcode.
    setVisible( false );
    int sel = _table.getSelectedRow();
    if (sel != -1)
    {
      // _dsn is only assigned on a successful OK. After a cancel, getDSN still returns the value
      // from any earlier selection.
      _dsn = _table.getValueAt( sel, 0 ).toString();
      _retcode = true;
    }
    else _retcode = false;
  }

  final void handleCancel()
  {
    _retcode = false;
    setVisible( false );
  }

  // state
  private void savePreferences()
  {
    // only show all checkbox is saved
    Preferences.save( SAVE_PREFIX, SAVE_SHOW_ALL, _showAll ? "1":"0" );
  }

  /**
   * A missing or empty preference leaves "show all" on. Only the exact text "0" turns filtering
   * on.
   */
  private void loadPreferences()
  {
    // only show all checkbox is saved
    _showAll = true; // default
    String str = Preferences.load( SAVE_PREFIX, SAVE_SHOW_ALL );
    if (str != null && str.length() != 0)
    {
      if (str.equalsIgnoreCase("0"))
        _showAll = false;
    }
  }
}
