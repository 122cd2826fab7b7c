package sybase.isql;

import com.sybase.ase.logon.ASEConnectionInfo;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UIUtils;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This dialog lets you add the open file or connection
 * to your list of 'Favorites'.
 * 
 */
class AddToFavoritesDialog extends JDialog
	implements ActionListener, ItemListener
{

    ///////////////////////////////////////////////////////////////////
    //
    // Static method to open the dialog.
    //
    ///////////////////////////////////////////////////////////////////

	/**
	 * Static create() method to show the dialog and clean it up
	 * once it is closed.
	 * @param parent - the parent frame from which the dialog comes
	 */
	static void create( final ParentFrame parent ) {
		final AddToFavoritesDialog afd = new AddToFavoritesDialog(parent);
		afd.setVisible(true);
		// Runs once the modal dialog is hidden. It saves the bounds to the static _bounds, so the
		// next dialog opens where this one was closed.
		afd.destroy();		// removes components and saves bounds, etc.
	}
	
	// private constructor
	private AddToFavoritesDialog( final ParentFrame parent ) {
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);

		_parent = parent;

		// get the favorites for later use
		_favorites = Preferences.getFavorites();
		
		// get resource bundle
		_bundle = ISQLResource.getISQLResource(GeneralResources.getName());
		
		// create the content pane and lay it out later
		final JPanel mainPanel = new JPanel( new GridBagLayout() );
		
		// with some padding
		mainPanel.setBorder( BorderFactory.createEmptyBorder(10,10,10,10) );

		// get connection, file so we know what state the dialog
		// should be in when it is first opened
		final ISQLConnection conn = parent.getConnection();
		// A connection object that exists but is disconnected counts as not connected.
		final boolean isConnected = (conn != null && conn.isConnected());
		
		// if we're connected, get the catalog
		if ( isConnected ) _connectionName = conn.getCatalog();
		
		// get the filename (null or valid)
		final File file = parent.getFile();
		// _fileName stays null for a file that does not exist on disk, but the branches below test
		// only file != null. They can still offer to add that file, showing a null name.
		if ( file != null && file.exists() )
			_fileName = file.getName();
		
		// create the choices panel
		final JPanel whatPanel = new JPanel( new GridBagLayout() );
		
		// add stuff depending on what currently is opened
		if ( isConnected && file == null ) {
			_addConnection = true;
			final SybMultiLineLabel oneChoice = new SybMultiLineLabel( _bundle.getFormattedString("ADD_FAVORITE_ADDING_CONNECTION", _connectionName ) );
			_cbSavePassword = new SybCheckBox( _bundle.getISQLString("ADD_FAVORITE_CB_SAVE_PASSWORD") );	
			whatPanel.add(oneChoice,
				new GridBagConstraints(0, 0, 0, 1, 0.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0 ,0)); //constraints of the oneChoice	
			// The password checkbox is created even when hidden. handleAddFavorite still reads it,
			// so an unchecked hidden box means the password is cleared.
			if (Preferences.getAllowPasswordsInFavorites()) {					
				whatPanel.add(_cbSavePassword,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0 ,0)); //constraints of the save password

			}

		}
		else if ( !isConnected && file != null ) {
			_addFile = true;
			whatPanel.add(
				new SybMultiLineLabel( _bundle.getFormattedString("ADD_FAVORITE_ADDING_FILE", _fileName ) ),
				new GridBagConstraints(0, 0, 0, 1, 1.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0 ,0));
		}
		else if ( isConnected && file != null ) {
			final SybMultiLineLabel oneChoice =
				new SybMultiLineLabel( _bundle.getISQLString("ADD_FAVORITE_WHAT_TO_DO") );
			_rbConnection = new SybRadioButton( _bundle.getFormattedString("ADD_FAVORITE_RB_ADD_CONNECTION", _connectionName) );
			_cbSavePassword = new SybCheckBox( _bundle.getISQLString("ADD_FAVORITE_CB_SAVE_PASSWORD") );
			_rbFile = new SybRadioButton( _bundle.getFormattedString("ADD_FAVORITE_RB_ADD_FILE", _fileName) );
			
			final ButtonGroup group = new ButtonGroup();
			group.add( _rbConnection );
			group.add( _rbFile );
			// Starts in connection mode with no event handler involved, so _addConnection is set
			// by hand to match.
			_rbConnection.setSelected(true);
			_addConnection = true;
			
			_rbConnection.addItemListener(this);
			_rbFile.addItemListener(this);

			whatPanel.add(oneChoice,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0 ,0)); //constraints of the oneChoice						
			whatPanel.add(_rbConnection,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0 ,0)); //constraints of the _rbConnection
			if (Preferences.getAllowPasswordsInFavorites()) {																						
				whatPanel.add(_cbSavePassword,
				new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 20, 0, 0), 0 ,0)); //constraints of the _cbSavePassword			
			}				
			whatPanel.add(_rbFile, 					
				new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0 ,0)); //constraints of the _rbFile				
		}
		else throw new IllegalStateException("Don't show this dialog unless a file and/or connection is open.");

		mainPanel.add(whatPanel,
			new GridBagConstraints(0, 0, 0, 1, 1.0, 0.0,
			GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
			new Insets(0, 0, 10, 0), 0 ,0)); //constraints of the whatPanel
																									
		// create the name label plus name (default to connection catalog or filename)
		final SybLabel nameLabel = new SybLabel( _bundle.getISQLString("ADD_FAVORITE_NAME") );
		_name = new JTextField(20);
		new FontHelper(_name);
		if ( _addFile )
			_name.setText( file.getName() );
		else if ( _addConnection )  
			if (conn.getDatabaseType() == 1){			// ASE database
			
				String database = conn.getCatalog();								
				String server= conn.getServerName();
				String user= conn.getUserID();				
				String toAdd = server + " (" + user + ") / " + database;
				_name.setText( toAdd );}
			else{
			_name.setText( conn.getCatalog() );}
			
		nameLabel.setLabelFor(_name);
		
		mainPanel.add(nameLabel,
			new GridBagConstraints(0, 1, 1, 1, 0, 0,
			GridBagConstraints.LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 10, 5), 0 ,0)); //constraints of the  nameLabel
			
		mainPanel.add(_name,
			new GridBagConstraints(1, 1, 1, 1, 1.0, 0,
			GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 10, 0), 0 ,0)); //constraints of the _name
					
		// folder tree
		final SybLabel createIn = new SybLabel( _bundle.getISQLString("ADD_FAVORITE_CREATE_IN") );
		_folders = new FavoritesTree(_favorites);
		createIn.setLabelFor( _folders );
		// Selects row 0 so both handlers always find a selected folder. They dereference
		// getLastSelectedPathComponent() without a null check.
		_folders.setSelectionInterval(0,0);
		final JScrollPane sp = new JScrollPane(_folders);
		_newFolder = new SybButton( _bundle.getISQLString("ADD_FAVORITE_NEW_FOLDER") );
		_newFolder.addActionListener(this);
		
		mainPanel.add(createIn,
			new GridBagConstraints(0, 2, 1, 1, 0, 0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 5), 0 ,0)); //constraints of the createIn
			 
		mainPanel.add(sp,
			new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
			GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0 ,0)); // constraints of the scroll pane
   			
		mainPanel.add(_newFolder,
			new GridBagConstraints(2, 2, 1, 1, 0, 0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
			new Insets(0, 5, 0, 0), 0 ,0)); //constraints of the _newFolder 

		// create OK, CANCEL, etc. and use a uniform layout
		_ok = new SybButton( _bundle.getISQLString("ADD_FAVORITES_OK") );
		_ok.addActionListener(this);
		_cancel = new SybButton( _bundle.getISQLString("ADD_FAVORITES_CANCEL") );
		_cancel.addActionListener(this);
		_help = new SybButton( _bundle.getISQLString("ADD_FAVORITES_HELP") );
		_help.addActionListener(this);
		
		// do buttons using a horizontal box
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder( BorderFactory.createEmptyBorder(10,0,0,0) );
		buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.X_AXIS ) );
		DialogUtils.makeComponentsSameWidth( new JComponent [] { _ok, _cancel, _help } );
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(_ok);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_cancel);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_help);
		
		mainPanel.add(buttonPanel,
			new GridBagConstraints(0, 4, 0, 1, 1.0, 0,
			GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0 ,0)); //constraints of the buttonPanel 

		// set title, add main panel to root pane, set default button
		setTitle( _bundle.getISQLString("ADD_FAVORITES_TITLE") );
		getRootPane().getContentPane().add(mainPanel);
		getRootPane().setDefaultButton(_ok);
		
		// add a key listener for escape key
		final KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		getRootPane().registerKeyboardAction( this,
			ESCAPE_KEY_COMMAND,
			escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// add a key listener for F1 key
		final KeyStroke f1Key = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true);
		getRootPane().registerKeyboardAction( this,
			F1_KEY,
			f1Key, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		// use GUI system for instant minimum sizing & layout
		pack();
		// The packed size becomes the minimum size, so the user can enlarge the dialog but not
		// shrink it past its initial layout.
		setMinimumSize( getPreferredSize() );
		
		// set bounds
		if ( _bounds != null ) {
			setBounds( _bounds );
			UIUtils.ensureWindowIsVisible(this);
		}
		else setLocationRelativeTo(parent);
	}
	
	// post lifetime GUI cleanup
	private void destroy() {
		// This is captured before the components are removed, so the stored size reflects the
		// dialog as it was used.
		_bounds = getBounds();
		_bundle = null;
		_name = null;
		_folders = null;

		if ( _rbConnection != null ) {
			_rbConnection.removeItemListener(this);
			_rbConnection = null;
		}
		if ( _cbSavePassword != null ) {
			_cbSavePassword = null;
		}
		if ( _rbFile != null ) {
			_rbFile.removeItemListener(this);
			_rbFile = null;
		}
		if ( _newFolder != null ) {
			_newFolder.removeActionListener(this);
			_newFolder = null;
		}
		if ( _ok != null ) {
			getRootPane().setDefaultButton(null);
			_ok.removeActionListener(this);
			_ok = null;
		}
		if ( _cancel != null ) {
			_cancel.removeActionListener(this);
			_cancel = null;
		}
		if ( _help != null ) {
			_help.removeActionListener(this);
			_help = null;
		}

		// heavy handed but thorough
		DialogUtils.removeComponents(this);
	}

    ///////////////////////////////////////////////////////////////////
    //
    // Needed Implementations
    //
	//
    ///////////////////////////////////////////////////////////////////
	
	// Needed implementations: ActionListener
	public void actionPerformed( final ActionEvent evt ) {
		final Object src = evt.getSource();
		
		if ( src == _ok )
			handleOK();
		
		else if ( src == _cancel
		|| evt.getActionCommand().equals( ESCAPE_KEY_COMMAND ) )
			setVisible(false);
		
		else if ( src == _help
		  || evt.getActionCommand().equals(F1_KEY) )
			handleHelp();
		
		else if ( src == _newFolder )
			handleNewFolder();
	}
	
	// Needed implementations: ItemListener
	public void itemStateChanged( final ItemEvent evt ) {
		// Both radio buttons send events on every switch, one for deselect and one for select. The
		// method reads the current selection, so handling it twice gives the same state. It also
		// overwrites any name the user typed.
		if ( _rbConnection.isSelected() ) {
			_cbSavePassword.setEnabled(true);
			_name.setText( _connectionName );
			_addConnection = true;
			_addFile = false;
		}
		else {
			_cbSavePassword.setEnabled(false);
			_name.setText( _fileName );
			_addConnection = false;
			_addFile = true;
		}
	}

    ///////////////////////////////////////////////////////////////////
    //
    // Handle Actions
	//
    ///////////////////////////////////////////////////////////////////
	
	// handle the new folder command
	private void handleNewFolder() {
		// loop until we get a valid folder name or cancel
		final String title = _bundle.getISQLString("ADD_FAVORITE_NEW_FOLDER_TITLE");
		String folderName; FavoritesListItem parent;
		while ( true ) {
			folderName = SybOptionPane.showInputDialog(this,
				_bundle.getISQLString("ADD_FAVORITE_NEW_FOLDER_DESC"),
				title, JOptionPane.WARNING_MESSAGE);
			
			// A null result means the input dialog was cancelled, and no folder is created.
			if ( folderName == null ) return;
			
			folderName = folderName.trim();
			if ( folderName.length() == 0 ) {
				SybOptionPane.showMessageDialog( this,
					_bundle.getISQLString("ADD_FAVORITE_EMPTY_NAME"), getTitle(),
					JOptionPane.ERROR_MESSAGE );
			}
			else {
				parent =
					(FavoritesListItem) ((DefaultMutableTreeNode) _folders.getLastSelectedPathComponent()).getUserObject();
				// Names must be unique among the selected folder's direct children. Surrounding
				// spaces are trimmed before the check.
				if ( parent.getChildByName(folderName) != null )
					SybOptionPane.showMessageDialog(this,
						ISQLResource.getFormattedString(GeneralResources.getName(),
						"ADD_FAVORITE_DUPLICATE_NAME", folderName, parent.getName() ),
						title, JOptionPane.ERROR_MESSAGE);
				else break;
			}
		}
		
		// add new folder (type 3 = folder)
		final FavoritesListItem newFolder =
			new FavoritesListItem( 3, folderName, null, null );
		_favorites.add( parent, newFolder, parent.getChildCount() );
		_folders.refresh();
		
		// search for folder and highlight it
		final FavoritesTreeModel model = (FavoritesTreeModel)_folders.getModel();
		// The search runs from the root by name only, so an equally named folder elsewhere in the
		// tree could be the one selected.
		final TreePath tp = model.findNode(
			(DefaultMutableTreeNode) model.getRoot(), folderName);
		if ( tp != null ) _folders.setSelectionPath(tp);
		_folders.requestFocusInWindow();
	}
	
	// handle add action
	private boolean handleAddFavorite() {
		final String name = _name.getText().trim();
		
		if ( name.length() == 0 ) {
			SybOptionPane.showMessageDialog( this,
				_bundle.getISQLString("ADD_FAVORITE_EMPTY_NAME"), getTitle(),
				JOptionPane.ERROR_MESSAGE );
			_name.requestFocusInWindow();
			return false;
		}
		
		final int type;
		final String filename;
		final String serverID;
		
		final FavoritesListItem parent =
			(FavoritesListItem) ((DefaultMutableTreeNode) _folders.getLastSelectedPathComponent()).getUserObject();
		if ( parent.getChildByName(name) != null ) {
			SybOptionPane.showMessageDialog(this,
				ISQLResource.getFormattedString(GeneralResources.getName(),
				"ADD_FAVORITE_DUPLICATE_NAME", name, parent.getName() ),
				getTitle(), JOptionPane.ERROR_MESSAGE );
			_name.requestFocusInWindow();
			return false;
		}
		
		if ( _addConnection ) {
			type = 1; // connection
				
			// get database connection info
			final ISQLConnection conn = _parent.getConnection();
			// Changes the connection's own info object in place. When the box is unchecked the
			// password is cleared only while serializing, then put back.
			AbstractConnectionInfo ci = ((ISQLConnectionImpl)conn).getConnectionInfo();
			final String savedPassword = ci.getPassword();

			// password case
			if ( !_cbSavePassword.isSelected() ) ci.setPassword(null);

			// ASE catalog case
			if (conn.getDatabaseType() == 1
				&& ci instanceof ASEConnectionInfo)
				((ASEConnectionInfo) ci).setDatabaseName(conn.getCatalog());
			//serialize the connection info
			try {
				filename =  ci.serialize();
			}
			finally {
				ci.setPassword(savedPassword);
			}
			
			// Get the plug-in ID the connection is using
			serverID = ((ISQLConnectionImpl)conn).getPlugin().getPluginID();	
		}
		else {
			type = 2; // file
			// For a file favorite, the absolute path is stored so it resolves from any working
			// directory.
			filename = _parent.getFile().getAbsolutePath();
			serverID = null;
		}
		
		// create the new entry
		final FavoritesListItem toAdd =
			new FavoritesListItem( type, name, filename, serverID );
		_favorites.add( parent, toAdd, parent.getChildCount() );
		return true;
	}
	
	// handle the Help button
	private void handleHelp() {
		final ISQLConnection conn = _parent.getConnection();
		if ( conn != null )
			ISQLHelpManager.showHelp( (ISQLConnectionImpl)conn, this, "HELP_ISQL_ADD_TO_FAVORITES" );
	}
	
	// handle the OK button pressed
	private void handleOK() {
		if ( handleAddFavorite() ) {
			// save the preferences
			final ISQLConnection conn = _parent.getConnection();
			if ( conn != null )
				Preferences.save(conn);
			setVisible(false);
		}
	}

	// debug
    private static boolean dbgEnabled() {
	    return false;
	}
			
    ///////////////////////////////////////////////////////////////////
    //
    // Private Data
	//
    ///////////////////////////////////////////////////////////////////
	
	// command on escape key
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

	// command on F1 key (help)
	private static final String F1_KEY = "F1_KEY";
	
	// last bounds of this dialog
	private static Rectangle _bounds = null;

	// the parent frame giving access to the open file and the connection
	private ParentFrame _parent = null;
	
	// the favorites object we are dealing with
	private FavoritesList _favorites = null;
	
	// resources
	private ISQLResource _bundle;
	
	// state section
	private SybRadioButton	_rbConnection = null;
	private SybCheckBox     _cbSavePassword = null;
	private SybRadioButton _rbFile = null;
	private JTextField	_name;
	
	// state fields
	private boolean _addConnection = false;
	private boolean _addFile = false;
	
	// folders section
	private FavoritesTree _folders;
	private SybButton	_newFolder = null;
	
	// buttons
	private SybButton	_ok = null;
	private SybButton	_cancel = null;
	private SybButton	_help = null;
	
	private String _connectionName = null;
	private String _fileName = null;
}
