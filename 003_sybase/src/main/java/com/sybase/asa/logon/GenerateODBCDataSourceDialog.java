package com.sybase.asa.logon;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *
 * Dialog that saves the connection information as an ODBC data source.
 * Lets the user enter a name, choose the data source type on Windows and
 * choose whether the user id and password are saved as well.
 */
class GenerateODBCDataSourceDialog 
extends JDialog implements ActionListener, DocumentListener
{
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

	private boolean _showTypeControls; // if false, system/user radio buttons don't show

 	private ASAConnectionInfo _info; // the host object

	private SybButton _ok;
	private SybButton _cancel;

	private SybLabel _dsnLabel;
	private JTextField _dsnField;

	private SybLabel _dsTypeLabel;
	private SybRadioButton _userDsType;
	private SybRadioButton _sysDsType;

	private SybCheckBox _saveUidAndPwd;
	private SybMultiLineLabel _saveWarningLabel;

	private JPanel _panel;

 	/**
  	 * Dialog constructor. Dialog won't be visble until create() is
  	 * called.
  	 *
  	 * @param parent the parent dialog
  	 */
 	GenerateODBCDataSourceDialog( Dialog parent, ASAConnectionInfo info ) {
		// Modal to the document, so create() blocks in setVisible until the dialog is hidden.
		super( parent, ModalityType.DOCUMENT_MODAL );

		_info = info;
 		// The user/system type choice is shown only on Windows. Elsewhere handleOK always passes
 		// type 0.
 		_showTypeControls = Platform.isWindows();
 	}

 	/**
  	 * Dialog constructor. Dialog won't be visble until create() is
  	 * called.
  	 *
  	 * @param parent the parent frame
  	 */
 	GenerateODBCDataSourceDialog( Frame parent, ASAConnectionInfo info ) {
		super( parent, ModalityType.DOCUMENT_MODAL );

		_info = info;
 		_showTypeControls = Platform.isWindows();
 	}

	/**
	 * create the dialog and wait for a response
	 */
	void create() {

		createUI();
		setVisible( true );
		destroyUI();
	}

	private void createUI() {

		LogonResourcesBase res = LogonResourcesBase.getBundle();

		// ok and cancel buttons
		if( Platform.isVista() ) {
			// The Vista button carries the shield icon, since saving may need elevated rights.
			_ok = new SybButton(res.get( "SAVE_AS_DS_SAVE_BUTTON" ), ASAComponentsImageLoader.getImageIcon( "vistashield" ,1001));
		}
		else {
			_ok = new SybButton(res.get( "SAVE_AS_DS_SAVE_BUTTON" ));
		}

		_ok.addActionListener( this );
		getRootPane().setDefaultButton( _ok );
		// Disabled until handleDocumentChange sees a non-empty name, so Enter cannot submit an
		// empty field.
		_ok.setEnabled( false );

		_cancel = new SybButton( res.get( "Cancel" ) );
		_cancel.addActionListener( this );
		getRootPane().registerKeyboardAction( this, ESCAPE_KEY_COMMAND,
			KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// DSN name
		_dsnLabel = new SybLabel( res.get( "GENERATE_DS_DSN" ) );
		_dsnField = new JTextField();
		_dsnField.setHorizontalAlignment( SwingConstants.LEFT );
		_dsnLabel.setLabelFor( _dsnField );
		_dsnField.getDocument().addDocumentListener( this );

		// DSN type. only display on windows playforms
		if( _showTypeControls ) {
			_dsTypeLabel = new SybLabel( res.get( "GENERATE_DS_SELECT_TYPE" ) );

			_userDsType = new SybRadioButton( res.get( "GENERATE_DS_USER_TYPE" ), true );
			_sysDsType  = new SybRadioButton( res.get( "GENERATE_DS_SYSTEM_TYPE" ), false );

			ButtonGroup group = new ButtonGroup();
			group.add( _userDsType );
			group.add( _sysDsType );
		}

		// DSN uid/pwd save
		_saveUidAndPwd = new SybCheckBox( res.get( "GENERATE_DS_SAVE_CRED" ), false );
		_saveWarningLabel = new SybMultiLineLabel( res.get( "SAVE_AS_DS_SAVE_CRED_WARNING" ),
												100 );

		DialogUtils.makeComponentsSameWidth(
			new JComponent [] { _ok, _cancel } );

		// layout controls inside a panel
		_panel = new JPanel( new GridBagLayout() );
		_panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

		// gridwidth 0 is GridBagConstraints.RELATIVE: the component spans up to the next-to-last
		// column, next to the button row's columns.
		_panel.add( _dsnLabel, new GridBagConstraints( 0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 5, 0 ), 0, 0 ) );
		_panel.add( _dsnField, new GridBagConstraints( 0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 15, 0 ), 0, 0 ) );

		if( _showTypeControls ) {
			_panel.add( _dsTypeLabel, new GridBagConstraints( 0, 2, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 5, 0 ), 0, 0 ) );
			_panel.add( _userDsType,  new GridBagConstraints( 0, 3, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 0, 0 ), 0, 0 ) );
			_panel.add( _sysDsType,   new GridBagConstraints( 0, 4, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 15, 0 ), 0, 0 ) );
		}

		// Row 5 and later are fixed, so rows 2 to 4 are just left empty when the type controls are
		// hidden.
		_panel.add( _saveUidAndPwd, new GridBagConstraints( 0, 5, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		_panel.add( _saveWarningLabel, new GridBagConstraints( 0, 6, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 20, 0 ), 0, 0 ) );

		// ok and cancel buttons on one line
		_panel.add( Box.createHorizontalGlue(), new GridBagConstraints( 0, 8, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 8, 0, 0, 0 ), 0, 0 ) );
		_panel.add( _ok, new GridBagConstraints( 1, 8, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 8, 0, 0, 5 ), 0, 0 ) );
		_panel.add( _cancel, new GridBagConstraints( 2, 8, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 8, 0, 0, 0 ), 0, 0 ) );

		// lock down the dialog and center relative to parent
		getContentPane().add( _panel );
		setTitle( res.get( "SAVE_AS_DS_TITLE" ) );
		pack();
		setResizable( false );
		setLocationRelativeTo( getParent() );
	}

	private void destroyUI() {

		getRootPane().setDefaultButton( null );

		_ok.removeActionListener( this );
		_ok = null;

		_cancel.removeActionListener( this );
		_cancel = null;

		_dsnLabel 			= null;
		_dsnField			= null;

		// These stay null from the start when the type controls are not shown; clearing them is
		// harmless either way.
		_dsTypeLabel		= null;
		_userDsType 		= null;
		_sysDsType 			= null;

		_saveUidAndPwd 		= null;
		_saveWarningLabel 	= null;

		DialogUtils.removeComponents( _panel );
		_panel = null;
	}

	// handle an ok click.
	private void handleOK() {
		int retcode = JOptionPane.OK_OPTION;

		LogonResourcesBase res = LogonResourcesBase.getBundle();
		String dsName = _dsnField.getText();

		// Still checked although OK starts disabled, because handleDocumentChange decides the
		// button state, not this method.
		if ( dsName != null && !dsName.isEmpty() ) {

			// does the dsn already exist?
			if ( ODBCUtils.isValidDSN( dsName ) ) {
				// Yes means replace and falls through to saving; No closes without saving; Cancel
				// leaves the dialog open for a new name.
				retcode = SybOptionPane.showConfirmDialog( this, res.get( "GENERATE_DS_DSN_EXISTS" ),
										getTitle(), JOptionPane.YES_NO_CANCEL_OPTION );
				switch( retcode ) {
					case JOptionPane.NO_OPTION:
						setVisible( false );
						return;
					case JOptionPane.CANCEL_OPTION:
					case JOptionPane.CLOSED_OPTION:
						return;	// cancel
					default:
						// replace selected, fall through
					break;
				}
			}

			// if password is not to be saved, ensure
			// it's not saved in the host object
			if ( !_saveUidAndPwd.isSelected() ) {
				// Changes the caller's ASAConnectionInfo itself, so the cleared credentials stay
				// cleared after the dialog closes, not just in the saved DSN.
				_info.userid 	= null;
				_info.password 	= null;
			}

			// 0 is a user data source and 1 a system data source, as set from the radio buttons.
			int dsType = 0;
			if ( _showTypeControls ) {
				if ( _userDsType.isSelected() ) {
					dsType = 0;
				} else {
					dsType = 1;
				}
			}

			_info.saveAsDSN( dsType, dsName );
			setVisible( false );
		} else {
			SybOptionPane.showMessageDialog( this, res.get( "GENERATE_DS_NO_NAME_ERR" ),
									getTitle(), JOptionPane.ERROR_MESSAGE );
		}
	}

	private void handleCancel() {
		setVisible( false );
	}

	// enable OK only if a name has been entered
	private void handleDocumentChange() {

		String dsnName = _dsnField.getText();

		if ( dsnName != null && !dsnName.isEmpty() ) {
			_ok.setEnabled( true );
		} else {
			_ok.setEnabled( false );
		}
	}

	// button clicked.
	public void actionPerformed( ActionEvent ae ) {
		Object source = ae.getSource();

		if ( source == _ok ) {
			handleOK();
		} else if ( source == _cancel || ae.getActionCommand().equals( ESCAPE_KEY_COMMAND ) ) {
			handleCancel();
		}
	}

	// inherited from DocumentListener
	public void changedUpdate( DocumentEvent de ) {
		// All three document callbacks share one check; changedUpdate fires for attribute changes,
		// which leave the text and so the result unchanged.
		if ( de.getDocument() == _dsnField.getDocument() ) {
			handleDocumentChange();
		}
	}

	// inherited from DocumentListener
	public void insertUpdate( DocumentEvent de ) {
		if ( de.getDocument() == _dsnField.getDocument() ) {
			handleDocumentChange();
		}
	}

	// inherited from DocumentListener
	public void removeUpdate( DocumentEvent de ) {
		if ( de.getDocument() == _dsnField.getDocument() ) {
			handleDocumentChange();
		}
	}
}
