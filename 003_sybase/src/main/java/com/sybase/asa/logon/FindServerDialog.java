package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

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
import java.net.InetAddress;
import java.util.Collections;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableRowSorter;

/**
 *
 * A dialog that finds ASA servers on the network, then lets the
 * user select one.
 */
class FindServerDialog extends JDialog implements ActionListener {

	private String _host;	// address of server selected
	private String _serverName; // name of server selected

	// port of server selected
	private int _port;

	// whether the user hit ok or cancel
	private boolean _retcode;
	/**
	 * Initial state of the "only local" checkbox; applyFilter reads the checkbox itself, so this
	 * value only matters when the UI is built.
	 */
	private boolean _onlyShowLocal = false;

	private final static String ESCAPE_ACTION = "Escape";
	private final static String LOCALHOST = "localhost";
	private final static String LOOPBACK = "127.0.0.1";
	/**
	 * Static, so the size and position of the last closed dialog carry over to every later
	 * instance in the same JVM.
	 */
	private static Rectangle _bounds = null;

	private LogonResourcesBase _res 		= null;
	private JTable 			_serverList 	= null;
	private KeySelectionHelper _keySelectionHelper = null;
	private SybCheckBox		_localOnlyCheck = null;
	private SybButton 		_ok 			= null;
	private SybButton 		_cancel 		= null;

	/**
	 * @param frame the parent frame
	 */
	FindServerDialog( Frame frame ) {
		// DOCUMENT_MODAL blocks only the parent's window tree, so setVisible(true) in create()
		// does not return until the dialog is hidden.
		super( frame, ModalityType.DOCUMENT_MODAL );
	}

	/**
	 * @param dialog the parent dialog
	 */
	FindServerDialog( Dialog dialog ) {
		super( dialog, ModalityType.DOCUMENT_MODAL );
	}

	/**
	 * @param frame 		the parent frame
	 * @param onlyLocal		if true, don't show any servers except locally running ones
	 */
	FindServerDialog( Frame frame, boolean onlyLocal ) {
		super( frame, ModalityType.DOCUMENT_MODAL );
		_onlyShowLocal = onlyLocal;
	}

	/**
	 * @param dialog 		the parent dialog
	 * @param onlyLocal		if true, don't show any servers except locally running ones
	 */
	FindServerDialog( Dialog dialog, boolean onlyLocal ) {
		super( dialog, ModalityType.DOCUMENT_MODAL );
		_onlyShowLocal = onlyLocal;
	}

	/**
	 * Display the dialog
	 *
	 * @return	true if a server was selected, false otherwise
	 */
	boolean create() {

		// Reset first so that closing the window by any path other than OK reports no selection.
		_retcode = false;
		createUI();
		// Blocks here while the dialog is modal; destroyUI runs only after handleOK or
		// handleCancel hides it.
		setVisible( true );
		destroyUI();

		return _retcode;
	}

	// return the selected db port
	int getPort() {
		return _port;
	}

	// return the selected db address
	String getHost() {
		return _host;
	}

	// return the selected server name
	String getServerName() {
		return _serverName;
	}

	// create the dialog's GUI
	private void createUI() {

		_res = LogonResourcesBase.getBundle();

		// table with server names, addrs, and ports
		MyTableModel 	tableModel = new MyTableModel();
		_serverList 		= new JTable( tableModel );
		_keySelectionHelper = new KeySelectionHelper( _serverList );

		// setup a sorter
		TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>( tableModel );
		// The filter reads each row's isVisible flag, so rows are hidden by applyFilter flipping
		// those flags and firing a data change, not by swapping filters.
		sorter.setRowFilter( new MyRowFilter() );
		_serverList.setRowSorter( sorter );

		JTableHeader header = _serverList.getTableHeader();
		header.setReorderingAllowed( false );
		_serverList.setShowVerticalLines( false );
		_serverList.setShowHorizontalLines( false );
		// Viewport sized for 8 rows plus their margins, 450 pixels wide.
		_serverList.setPreferredScrollableViewportSize( new Dimension( 450, _serverList.getRowHeight() * 8 +
							(_serverList.getRowMargin() * 8) ) );
		_serverList.setDefaultRenderer( Object.class, new CellRenderer() );
		_serverList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		JScrollPane scrollPane = new JScrollPane( _serverList );

		// remove some key actions so that VK_ENTER, VK_ESCAPE don't close the dialogs
		InputMap im = _serverList.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		// Mapping to a nonexistent action name swallows Enter and Escape in the table, so they
		// reach the root pane's default button and Escape binding.
		im.put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0), "null" );
		im.put( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), "null" );

		// tab and shift-tab move the focus out of the table instead of between cells
	   	Set<KeyStroke> keystrokes = Collections.singleton( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, 0 ));
	   	_serverList.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keystrokes );
	   	keystrokes = Collections.singleton( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, InputEvent.SHIFT_MASK ));
	   	_serverList.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keystrokes );

		// if a user double clicks on server, treat same as OK
		_serverList.addMouseListener( new MouseAdapter() {
			public void mouseClicked( MouseEvent e ) {
				if ( e.getClickCount() == 2 ) {
					// Runs even when no row is under the click; handleOK then sees row -1 and
					// reports no selection.
					handleOK();
				}
			}
		});

		// create checkbox and arrange the rest of the visible
		// controls by hand.  sigh
		_localOnlyCheck = new SybCheckBox 
			( 
			_res.get( "ONLY_SHOW_LOCAL_SERVERS" ), 
			_onlyShowLocal 
		    );
		_localOnlyCheck.addActionListener( this );

		// fill the list
		fillServerList( tableModel );

		// ok and cancel buttons
		_ok = new SybButton( _res.get( "OK" ) );
		_ok.addActionListener( this );
		getRootPane().setDefaultButton( _ok );

		_cancel = new SybButton( _res.get( "Cancel" ) );
		_cancel.addActionListener( this );
		getRootPane().registerKeyboardAction( this, ESCAPE_ACTION, 
			KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ), 
			JComponent.WHEN_IN_FOCUSED_WINDOW );

		DialogUtils.makeComponentsSameWidth( 
			new JComponent [] { _ok, _cancel } );

		// and lay out the rest
		JPanel dialogPane = new JPanel( new GridBagLayout() );
		dialogPane.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

	    GridBagConstraints constraints = new GridBagConstraints();

	    constraints.anchor 		= GridBagConstraints.WEST;
	    constraints.fill 		= GridBagConstraints.HORIZONTAL;
	    constraints.gridx 		= 0;		// first constraints column
	    constraints.gridy 		= 0;		// first constraints row
	    constraints.gridwidth 	= 4;		// use this number of columns
		constraints.gridheight 	= 1;		// use this number of rows
	    constraints.weightx 	= 1.0;		// request all excess horizontal space
	    constraints.weighty 	= 1.0;		// request all excess vertical space
	    constraints.fill 		= GridBagConstraints.BOTH;
	    dialogPane.add( scrollPane, constraints );

	    constraints.gridx 		= 0;
	    constraints.gridy 		= 1;
	    constraints.weightx 	= 0;
	    constraints.weighty 	= 0;
	    constraints.gridwidth 	= 1;
	    constraints.gridheight 	= 1;
	    constraints.fill 		= GridBagConstraints.HORIZONTAL;
	    constraints.insets 		= new Insets( 8, 0, 0, 0 );
	    dialogPane.add( _localOnlyCheck, constraints );

		// by default, the glue will occupy the excess horizontal space
		Component glue = Box.createHorizontalGlue();
	    constraints.gridx 		= 1;
	    constraints.gridy 		= 1;
	    constraints.weightx 	= 1.0;
	    constraints.weighty 	= 0;
	    constraints.gridwidth 	= 1;
	    constraints.gridheight 	= 1;
		dialogPane.add( glue, constraints );

	    constraints.gridx 		= 2;
	    constraints.gridy 		= 1;
	    constraints.gridwidth 	= 1;
	    constraints.gridheight 	= 1;
	    constraints.weightx 	= 0;	// don't consume horizontal space
	    constraints.weighty 	= 0;
	    constraints.insets 		= new Insets( 8, 0, 0, 5 );
	    dialogPane.add( _ok, constraints );

	    constraints.gridx 		= 3;
	    constraints.gridy 		= 1;
	    constraints.gridwidth 	= 1;
	    constraints.gridheight 	= 1;
	    constraints.weightx 	= 0;	// don't consume horizontal space
	    constraints.weighty 	= 0;
	    constraints.insets = new Insets( 8, 0, 0, 0 );
	    dialogPane.add( _cancel, constraints );

		getContentPane().add( dialogPane );
		setTitle( _res.get( "Find Servers" ) );

		// pack() must run before setMinimumSize so the preferred size reflects the real content.
		pack();
		// set this dialog to not smaller now that it's been sized in pack
		setMinimumSize( getPreferredSize() );

		// A saved size and position can lie off a screen that has since changed, so the window is
		// pulled back into view.
		if ( _bounds != null ) {
			setBounds( _bounds );
			UIUtils.ensureWindowIsVisible(this);
		} else {
			setLocationRelativeTo( getParent() );
		}
		// forcibly move window focus to the table.
		_serverList.requestFocus();
	}

	// destroy the dialog's GUI
	private void destroyUI() {

		// Saved before the components are removed so the next instance opens where this one
		// closed.
		_bounds = getBounds();

		_keySelectionHelper.destroy();
		_keySelectionHelper = null;
		_serverList = null;
		_ok.removeActionListener( this );
		_ok = null;
		_cancel.removeActionListener( this );
		_cancel = null;
		_localOnlyCheck.removeActionListener( this );
		_localOnlyCheck = null;

		getRootPane().setDefaultButton( null );
		getRootPane().unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );

		DialogUtils.removeComponents( this );
	}

	// fill the table with the servers that were found
	private void fillServerList( MyTableModel model ) {

		// finds asa servers while showing a progress dialog
		Dialog owner = ( getParent() instanceof Dialog ) ? (Dialog)getParent() : null;
		// The constructor runs the search, and only returns once the search ends or the user
		// cancels; its vectors hold whatever was collected by then.
		FindingServersDlg finder = new FindingServersDlg( owner );

		// transfer from the vectors to the table data
		Vector hosts 	= finder.hosts;
		Vector names 	= finder.names;
		Vector ports 	= finder.ports;
		// The names and ports vectors must have at least as many elements as hosts, or elementAt
		// throws. ports must hold Integer values.
		int numResults = hosts.size();

		ASAHostInformation [] data = new ASAHostInformation[numResults];
		for ( int i = 0; i < numResults; i++ ) {
			String name = names.elementAt(i).toString();
			String host = hosts.elementAt( i ).toString();
			int port = ((Integer)ports.elementAt( i )).intValue();

			data[i] = new ASAHostInformation( name, host, port );
		}
		model.setDataArray( data );
		// Needed so the initial checkbox state hides non-local rows before the dialog is first
		// shown.
		applyFilter();
	}

	/**
	 * Handles button, etc. action events
	 */
	public void actionPerformed( ActionEvent e ) {

		Object source = e.getSource();

		if ( source == _ok ) {
			handleOK();
		} else if ( source == _cancel || e.getActionCommand().equals( FindServerDialog.ESCAPE_ACTION ) ) {
			handleCancel();
		} else if ( source == _localOnlyCheck ) {
			applyFilter();
		}
	}

	//--------------------------------------------------------------------------
	// Interior processing
	//--------------------------------------------------------------------------
	final void handleOK() {

		// Hidden first; the selection is still read because hiding leaves the table and its
		// selection intact.
		setVisible( false );
		int rowNum = _serverList.getSelectedRow();

		if ( rowNum != -1 ) {
			MyTableModel model = (MyTableModel)_serverList.getModel();
			// The selected index is in view (sorted, filtered) order and must be converted before
			// indexing the model array.
			ASAHostInformation info = model.getRowObject( _serverList.convertRowIndexToModel( rowNum ) );

			_host = info.addr;
			_port = info.port;
			_serverName = info.name;

			_retcode = true;
		} else {
			_retcode = false;
		}
	}

	private void handleCancel() {
		_retcode = false;
		setVisible( false );
	}

	private void applyFilter() {
		// a server is local if its address is localhost, the loopback
		// address, or this machine's name or IP

		// do DNS lookup of our ipaddr to see if we are local
		String localName 	= null;
		String localIP  	= null;

		try {
			InetAddress local = InetAddress.getLocalHost();
			localName = local.getHostName();
			localIP = local.getHostAddress();
		} catch (Exception e) {}

		if ( localName == null ) {
			localName = LOCALHOST; // default
		}
		if ( localIP == null ) {
			localIP = LOOPBACK; // default
		}

		boolean isOnlyLocal = _localOnlyCheck.isSelected();

		MyTableModel model = (MyTableModel)_serverList.getModel();

		int rows = model.getRowCount();

		for ( int i = 0; i < rows; i++ ) {

			ASAHostInformation info = model.getRowObject( i );

			if ( isOnlyLocal == true ) {
				// Matching is on the text of the address, plus the dotted form from getDottedIP,
				// so a remote server listed under this machine's name also counts as local.
				info.isVisible = (localName.equalsIgnoreCase( info.addr ) ||
								  LOCALHOST.equalsIgnoreCase( info.addr ) ||
								  localIP.equalsIgnoreCase( info.addr ) ||
								  LOOPBACK.equalsIgnoreCase( info.addr )   ||
								  localIP.equals( info.getDottedIP() ));
			} else {
				info.isVisible = true;
			}
		}
		// A row filter is only re-run on a model change event, so this is what makes the flag
		// changes take effect.
		model.fireTableDataChanged();
	}

	/**
	 * TableModel - a table model for the SYBFindServer dialog
	 */
	static class MyTableModel extends AbstractTableModel {

		MyTableModel() {

			LogonResourcesBase res = LogonResourcesBase.getBundle();

			_data = new ASAHostInformation[0];

			_columnNames = new String[3];
			_columnNames[0] = res.get( "Name" );
			_columnNames[1] = res.get( "Address" );
			_columnNames[2] = res.get( "Port" );
		}

		// populate the table with an array of objects
		void setDataArray( Object [] array ) {
			_data = array;
			fireTableDataChanged();
		}

		// fetch a row object, given a row index
		ASAHostInformation getRowObject( int rowIndex ) {
			// rowIndex is a model index; callers holding a view index must convert it first.
			return (ASAHostInformation)_data[rowIndex];
		}

		//--------------------------------------------------------------------------
		//	TableModel methods
		//--------------------------------------------------------------------------
		public String getColumnName( int column ) {
			return _columnNames[ column ];
		}

		public int getRowCount() {
			return _data.length;
		}

		public int getColumnCount() {
			return _columnNames.length;
		}

		public Object getValueAt( int row, int column ) {

			String value = null;

			ASAHostInformation info = (ASAHostInformation)_data[row];

			switch ( column ) {
				case 0:
					value = info.name;
				break;

				case 1:
					value = info.addr;
				break;

				case 2:
					// Columns outside 0 to 2 return null.
					value = Integer.toString(info.port);
				break;
			}

			return value;
		}

		public boolean isCellEditable( int row, int column ) {
			return false;
		}

		public void setValueAt( Object value, int row, int column ) {
		}

		//--------------------------------------------------------------------------
		// Instance data
		//--------------------------------------------------------------------------
		private String[] 	_columnNames;
		private Object []	_data;
	}

	// simple little renderer that draws the little server icon in the left column of the table
	static class CellRenderer extends DefaultTableCellRenderer {
		/**
		 * Static, so the image loads once when the class is initialised and is shared by every
		 * renderer.
		 */
		private static final ImageIcon serverIcon = new ImageIcon( LogonImages.getHost() );

		public Component getTableCellRendererComponent( JTable table, Object obj,
														boolean isSelected, boolean hasFocus,
														int row, int column ) {
			if ( column == 0 ) {
				setIcon( serverIcon );
			} else {
				setIcon( null );
			}

			// The icon is set before super because the default renderer reuses one label for every
			// cell; it must be cleared for other columns or it sticks.
			return super.getTableCellRendererComponent( table, obj, isSelected, hasFocus, row, column );
		}
	}

	/**
	 * TableRowFilter - a row filter for the find server dialog table model.
	 */
	static class MyRowFilter extends RowFilter<MyTableModel, Integer> {
		public boolean include( javax.swing.RowFilter.Entry<? extends MyTableModel, ? extends Integer> entry ) {
			MyTableModel model 		= entry.getModel();
			ASAHostInformation info = model.getRowObject( entry.getIdentifier() );

			return info.isVisible;
		}
	}

	/**
	 * Modal progress dialog that runs the server search on a background thread and closes itself
	 * when the search ends.
	 */
	static class FindingServersDlg extends JDialog implements Runnable, ActionListener {
		Vector hosts 	= new Vector();
		Vector names 	= new Vector();
		Vector ports 	= new Vector();

		private SybButton _cancel;
		private boolean _done;
		private SybLabel _label;

		FindingServersDlg( Dialog parent ) {
			// Modal, so setVisible(true) blocks the constructor until run() or Cancel hides the
			// dialog.
			super( parent, true );
			createGUI();
			setLocationRelativeTo( parent );
			_done = false;
			// The thread can finish before the dialog is shown; _done skips showing it then, since
			// nothing would be left to hide it.
			new Thread( this ).start();
			if (!_done)
				setVisible( true );
			destroyGUI();
		}

		// create the dialog's GUI
		private void createGUI() {

			JPanel dialogPane = new JPanel();
			dialogPane.setLayout( new BoxLayout( dialogPane, BoxLayout.Y_AXIS ) );
			dialogPane.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
			LogonResourcesBase res = LogonResourcesBase.getBundle();
			ImageIcon icon = new ImageIcon( LogonImages.getFindServer() );
			_label = new SybLabel( res.get( "Looking for servers..." ) );
			_label.setIcon( icon );
			_label.setIconTextGap( 10 );
			icon.setImageObserver( _label );
			dialogPane.add( _label );
			dialogPane.add( Box.createVerticalStrut( 5 ) );
			JPanel buttonPane = new JPanel();
			_cancel = new SybButton( res.get( "Cancel" ) );
			buttonPane.add( _cancel );
			buttonPane.setAlignmentX( JPanel.LEFT_ALIGNMENT );
			dialogPane.add( buttonPane );

			_cancel.addActionListener( this );
			setTitle( res.get( "Find Servers" ) );
			getContentPane().add( dialogPane );
			pack();
			setResizable( false );
			setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
		}

		public void actionPerformed(ActionEvent e){
			if (e.getSource() == _cancel) {
				// Only hides the dialog; the search thread keeps running and may still be adding
				// to the vectors.
				setVisible( false );
			}
		}

		private void destroyGUI() {
			_cancel.removeActionListener(this);
			_cancel = null;
			DialogUtils.removeComponents(this);
		}

		public void run() {
			try {
				ASAConnect.findServers( names, hosts, ports );
			} catch (UnsatisfiedLinkError ule) {};
			_done = true;
			setVisible( false );
		}

	}
}
