/*
 * Hosts a QueryEditor in a document-modal dialog with OK, Cancel, Customize and, optionally, Help
 * buttons, and reports which button closed it. Every constructor passes its arguments to init.
 * init creates the editor, either directly or through the (Dialog, Connection) constructor of a
 * supplied class. It then lays out the buttons, installs a query model and, unless the dialog is
 * for a derived table, restores size, position and split divider from the editor's stored
 * properties. A caller constructs the dialog, may call setModel or setConnection, then calls open.
 * open blocks until hideDialog hides the window and returns 0 for OK or 1 for cancel. The _derived
 * flag decides whether window geometry is written back; destroy releases the editor, the listeners
 * and the references, ending use of the instance.
 */
package com.sybase.asa.QueryEditor;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.customization.CustomizeDialog;
import com.sybase.treeTable.TreeTableModel;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;

/**
 * The QueryEditorDialog is a dialog that shows a QueryBuilder in some context - as the main
 * QueryBuilder dialog, or within another dialog in support of some other facility.
 */
public class QueryEditorDialog extends JDialog implements WindowListener, ActionListener, ComponentListener
{
    public QueryEditorDialog( Dialog parent, Connection connection, String helpFolder,
                String helpFilename, String helpArea )
    {
        // DOCUMENT_MODAL blocks input to the other windows under the same top-level owner. It also
        // makes setVisible(true) in open wait until the dialog is hidden.
        super( parent, ModalityType.DOCUMENT_MODAL );

        // The help constructors pass derivedTable false and an empty name. So the title comes from
        // the plain "queryeditordialog.subquery" message, and the window geometry is restored and
        // saved.
        init( parent, connection, false, "", helpFolder, helpFilename, helpArea, null ); // derived
                                                                                        // table,
                                                                                        // unused
                                                                                        // sub query
                                                                                        // name
    }

    public QueryEditorDialog( Dialog parent, Connection connection, boolean derivedTable,
                String subQueryName )
    {
        super( parent, ModalityType.DOCUMENT_MODAL );

        // No help folder is passed, so init skips setHelpFolder. The title is built from
        // derivedTable and subQueryName, which must not be null.
        init( parent, connection, derivedTable, subQueryName, null, null, null, null ); // no help
                                                                                        // file
    }

    public QueryEditorDialog( Frame parent, Connection connection, String helpFolder,
                String helpFilename, String helpArea )
    {
        super( parent, ModalityType.DOCUMENT_MODAL );

        init( parent, connection, false, "", helpFolder, helpFilename, helpArea, null ); // derived
                                                                                        // table,
                                                                                        // unused
                                                                                        // sub query
                                                                                        // name
    }

    public QueryEditorDialog( Frame parent, Connection connection, boolean derivedTable,
                String subQueryName )
    {
        super( parent, ModalityType.DOCUMENT_MODAL );

        init( parent, connection, derivedTable, subQueryName, null, null, null, null ); // no help
                                                                                        // file
    }

    public QueryEditorDialog( Dialog parent, Connection connection, String helpFolder,
                String helpFilename, String helpArea, Class queryEditorClass )
    {
        super( parent, ModalityType.DOCUMENT_MODAL );

        // A non-null queryEditorClass must be a QueryEditor subclass with a public (Dialog,
        // Connection) constructor; null gives a plain QueryEditor.
        init( parent, connection, false, "", helpFolder, helpFilename, helpArea, queryEditorClass ); // derived
                                                                                                    // table,
                                                                                                    // unused
                                                                                                    // sub
                                                                                                    // query
                                                                                                    // name
    }

    public QueryEditorDialog( Dialog parent, Connection connection, boolean derivedTable,
                String subQueryName, Class queryEditorClass )
    {
        super( parent, ModalityType.DOCUMENT_MODAL );

        init( parent, connection, derivedTable, subQueryName, null, null, null, queryEditorClass );
    }

    public QueryEditorDialog( Frame parent, Connection connection, String helpFolder,
                String helpFilename, String helpArea, Class queryEditorClass )
    {
        super( parent, ModalityType.DOCUMENT_MODAL );

        init( parent, connection, false, "", helpFolder, helpFilename, helpArea, queryEditorClass ); // derived
                                                                                                    // table,
                                                                                                    // unused
                                                                                                    // sub
                                                                                                    // query
                                                                                                    // name
    }

    public QueryEditorDialog( Frame parent, Connection connection, boolean derivedTable,
                String subQueryName, Class queryEditorClass )
    {
        super( parent, ModalityType.DOCUMENT_MODAL );

        init( parent, connection, derivedTable, subQueryName, null, null, null, queryEditorClass );
    }

    private void init( Window parent, Connection connection, boolean derivedTable,
                String subQueryName, String helpFolder, String helpFilename, String helpArea, Class queryEditorClass )
    {
        // Picks one of four titles from the derived flag and whether a name was given.
        setTitle( derivedTable, subQueryName );

        _derived = derivedTable;

        // Escape runs this action. Like the Cancel button, it records 1 and hides the dialog, but
        // it does not go through actionPerformed.
        AbstractAction buttonCancel = new AbstractAction()
        {
            public void actionPerformed( ActionEvent ae )
            {
                _whichButtonClicked = 1;
                hideDialog();
            }
        };

        KeyStroke buttonKey = KeyStroke.getKeyStroke( java.awt.event.KeyEvent.VK_ESCAPE, 0 );

        if ( queryEditorClass == null )
        {
            _qe = new QueryEditor( this, connection );
        }
        else
        {
            QueryEditor queryEditor = null;
            try
            {
                // getConstructor finds only a public constructor whose parameters are exactly
                // (Dialog, Connection); this dialog is passed as the Dialog.
                Constructor ctor = queryEditorClass.getConstructor( new Class[] { Dialog.class,
                            Connection.class } );

                try
                {
                    _qe = (QueryEditor) ctor.newInstance( new Object[] { this, connection } );
                }
                catch ( InstantiationException e2 )
                {
                    // Every reflective failure, inner or outer, is passed to
                    // ExceptionHandler.handleException instead of being thrown to the caller.
                    ExceptionHandler.handleException( e2 );
                }
                catch ( IllegalAccessException e2 )
                {
                    ExceptionHandler.handleException( e2 );
                }
                catch ( IllegalArgumentException e2 )
                {
                    ExceptionHandler.handleException( e2 );
                }
                catch ( InvocationTargetException e2 )
                {
                    ExceptionHandler.handleException( e2 );
                }
            }
            catch ( NoSuchMethodException e1 )
            {
                ExceptionHandler.handleException( e1 );
            }
            catch ( SecurityException e1 )
            {
                ExceptionHandler.handleException( e1 );
            }
        }

        // build the dialog

        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout() );

        // build the button panel

        GridBagLayout buttonLayout = new GridBagLayout();

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( buttonLayout );

        contentPane.add( buttonPanel, BorderLayout.SOUTH );

        buttonPanel.add( _okButton );
        buttonPanel.add( _cancelButton );
        buttonPanel.add( _customizeButton );
        // The editor has to exist by now, because it decides whether the Help button is added;
        // that button's constraints are set below in either case.
        if ( _qe.isShowingHelp() ) buttonPanel.add( _helpButton );

        // spacers across

        SybLabel padding = new SybLabel( " " );
        // The single-space label sits in column 0 and has all the horizontal weight and fill, so
        // it takes up the extra width and pushes the buttons to the right edge.
        buttonPanel.add( padding );

        // initialize the buttons

        _okButton.setText( QueryEditor.getI18NMessage( "queryeditordialog.ok" ) );
        _okButton.addActionListener( this );

        _cancelButton.setText( QueryEditor.getI18NMessage( "queryeditordialog.cancel" ) );
        _cancelButton.addActionListener( this );
        InputMap inputMap = _cancelButton.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW );
        ActionMap actionMap = _cancelButton.getActionMap();

        // Binding Escape in the Cancel button's WHEN_IN_FOCUSED_WINDOW map makes it work whichever
        // component in the dialog has focus.
        if ( ( inputMap != null ) && ( actionMap != null ) )
        {
            inputMap.put( buttonKey, "cancel" );
            actionMap.put( "cancel", buttonCancel );
        }

        // macOS uses its own message key for the Customize label.
        if ( Platform.isMacOS() )
        {
            _customizeButton.setText( QueryEditor
                        .getI18NMessage( "queryeditordialog.customize_Mac" ) );
        }
        else
        {
            _customizeButton.setText( QueryEditor.getI18NMessage( "queryeditordialog.customize" ) );
        }
        _customizeButton.addActionListener( this );

        _helpButton.setText( QueryEditor.getI18NMessage( "queryeditordialog.help" ) );
        _helpButton.addActionListener( this );

        GridBagConstraints c = new GridBagConstraints();

        // button panel

        c.anchor = GridBagConstraints.EAST;
        // The buttons use columns 1 to 4 of a single row. ipadx makes OK 30 pixels wider than its
        // preferred width and each of the others 10 pixels wider.
        c.gridx = 1;
        c.gridy = 0;
        c.insets = QueryEditor._insets_5_5_5_5;
        c.ipadx = 30;
        buttonLayout.setConstraints( _okButton, c );

        c.gridx = 2;
        c.ipadx = 10;

        buttonLayout.setConstraints( _cancelButton, c );

        c.gridx = 3;
        c.ipadx = 10;

        buttonLayout.setConstraints( _customizeButton, c );

        c.gridx = 4;
        c.ipadx = 10;

        buttonLayout.setConstraints( _helpButton, c );

        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.weightx = 1.0;

        buttonLayout.setConstraints( padding, c );

        // build the help system
        if ( helpFolder != null )
        {
            // The help location is set only when a constructor supplied a folder; the other
            // constructors pass null.
            _qe.setHelpFolder( helpFolder, helpFilename, helpArea );
        }

        _qe.setInitialTableType( "TABLE" );

        // add the SQL builder - it must be set to the default query model before setModel is called
        contentPane.add( _qe, BorderLayout.CENTER );

        // init runs from the constructor, before setModel can be called, so here a fresh model
        // comes from newQueryModel.
        if ( _qm == null )
        {
            _qm = _qe.newQueryModel();
        }
        _qe.setModel( _qm );
        // The join page's tree table gets the model's join model, and its columns are rebuilt.
        // setModel repeats these three steps whenever the model is replaced.
        _qe._joinPage._treeTable.setTreeTableModel( (TreeTableModel) _qm.getJoinModel() );
        _qe._joinPage.setupColumns();

        addWindowListener( this );

        // pack sets the preferred size before centering, so setLocationRelativeTo works with real
        // dimensions. The packed bounds also serve as defaults for unset stored values below.
        pack();

        setLocationRelativeTo( parent );

        if ( _derived )
        {
            // For derived table, offset the dialog from its centered position
            Point loc = getLocation();

            // A derived-table dialog ignores stored geometry and sits 20 pixels right and down
            // from the spot centered on its parent.
            loc.x = loc.x + 20;
            loc.y = loc.y + 20;
            setLocation( loc );
        }
        else
        {
            // For non-derived table, resize/move the dialog per the
            // stored query editor properties
            _qe.loadProperties();

            int framex = _qe.getFrameX();
            int framey = _qe.getFrameY();
            int framew = _qe.getFrameWidth();
            int frameh = _qe.getFrameHeight();

            Rectangle bounds = getBounds();
            Dimension dimension = getToolkit().getScreenSize();

            // -1 means nothing was stored, so the packed and centered bound is used for that
            // coordinate or size.
            if ( framex == -1 )
            {
                framex = bounds.x;
            }

            if ( framey == -1 )
            {
                framey = bounds.y;
            }

            if ( framew == -1 )
            {
                framew = bounds.width;
            }

            if ( frameh == -1 )
            {
                frameh = bounds.height;
            }

            // The 60-pixel test moves a window whose left edge is near or past the screen edge.
            // For example, screen width 1920, stored x 1900 and width 800: 1960 > 1920, so x
            // becomes 1920 - 400 = 1520.
            if ( ( framex + 60 ) > dimension.width )
            {
                framex = dimension.width - ( framew / 2 );
            }

            if ( ( framey + 60 ) > dimension.height )
            {
                framey = dimension.height - ( frameh / 2 );
            }

            setBounds( framex, framey, framew, frameh );
        }

        // The divider is restored from the editor for both derived and non-derived dialogs.
        _qe._splitPane.setDividerLocation( _qe.getDividerLocation() );

        addComponentListener( this );
    }

    void setTitle( boolean derivedTable, String subQueryName )
    {
        if ( derivedTable )
        {
            // Keys ending in ":" get the name appended. For example, derived true and "dt1" give
            // the derived_table: message followed by "dt1".
            if ( subQueryName.length() > 0 )
            {
                setTitle( QueryEditor.getI18NMessage( "queryeditordialog.derived_table:" )
                            + subQueryName );
            }
            else
            {
                setTitle( QueryEditor.getI18NMessage( "queryeditordialog.derived_table" ) );
            }
        }
        else
        {
            if ( subQueryName.length() > 0 )
            {
                setTitle( QueryEditor.getI18NMessage( "queryeditordialog.subquery:" )
                            + subQueryName );
            }
            else
            {
                setTitle( QueryEditor.getI18NMessage( "queryeditordialog.subquery" ) );
            }
        }
    }

    public int open()
    {
        // Before showing, the matching-table list is refreshed for the selected table type, but
        // only when the table page and a selection exist.
        if ( _qe._tablePage != null )
        {
            if ( _qe._tablePage._tableType.getSelectedItem() != null )
            {
                _qe.updateMatchingTables( _qe._tablePage._tableType.getSelectedItem().toString() );
            }
        }

        UIUtils.ensureWindowIsVisible( this );
        // The value returned is set by handleOK, handleCancel or the Escape action; closing the
        // window leaves it unchanged, and it starts at 1.
        setVisible( true ); // blocking call in modal dialog

        return _whichButtonClicked;
    }

    /**
     * Returns each output column as a double-quoted name, in model order; a "*" column is replaced
     * by all the columns of its table.
     */
    public Vector<String> getColumnStrings()
    {
        Vector<String> list = new Vector<String>();

        List columns = getModel().getColumns();
        int n = columns.size();

        for ( int i = 0; i < n; i++ )
        {
            ColumnModel theColumnModel = (ColumnModel) columns.get( i );

            String alias = theColumnModel.getAlias();

            // A column without an alias falls back to its name.
            if ( alias.length() == 0 )
            {
                alias = theColumnModel.getName();
            }

            if ( !alias.equals( "*" ) )
            {
                // Quotes are added only when the text neither starts nor ends with a double quote.
                // So sales becomes "sales", while text with a quote at either end is kept as it
                // is.
                if ( !alias.startsWith( "\"" ) && !alias.endsWith( "\"" ) )
                {
                    list.add( "\"" + alias + "\"" );
                }
                else
                {
                    // already quoted
                    list.add( alias );
                }
            }
            else
            {
                // For "*", the editor is asked for the columns of that column's table, by
                // database, owner and name. Element 0 of each returned row is the column name.
                List expandColumns = _qe.getColumns( theColumnModel.getTableModel()
                            .getDatabase(), theColumnModel.getTableModel().getOwner(),
                            theColumnModel.getTableModel().getName() );

                int nn = expandColumns.size();

                for ( int k = 0; k < nn; k++ )
                {
                    String column = (String) ( (Object[]) expandColumns.get( k ) )[0];

                    if ( !column.startsWith( "\"" ) && !column.endsWith( "\"" ) )
                    {
                        list.add( "\"" + column + "\"" );
                    }
                    else
                    {
                        // already quoted
                        list.add( column );
                    }
                }
            }
        }

        return list;
    }

    public void windowClosed( WindowEvent e )
    {}

    public void windowOpened( WindowEvent e )
    {}

    public void windowIconified( WindowEvent e )
    {}

    public void windowActivated( WindowEvent e )
    {}

    public void windowDeiconified( WindowEvent e )
    {}

    public void windowDeactivated( WindowEvent e )
    {}

    /**
     * Closing from the title bar hides the dialog without changing _whichButtonClicked.
     */
    public void windowClosing( WindowEvent e )
    {
        hideDialog();
    }

    public void actionPerformed( ActionEvent event )
    {
        Object button = event.getSource();

        if ( button == _okButton )
        {
            handleOK();
        }
        else if ( button == _cancelButton )
        {
            handleCancel();
        }
        else if ( button == _customizeButton )
        {
            // The Customize page for this editor is selected before the dialog is shown.
            CustomizeDialog customizeDialog = _qe.getCustomizeDialog( this );
            customizeDialog.selectComponent( _qe );
            UIUtils.ensureWindowIsVisible( customizeDialog );
            // The editor's document listeners are removed from these five documents before the
            // customize dialog is shown and added back after setVisible returns. So document edits
            // made in that span do not notify the editor.
            _qe._sqlPage._resultingSQL.getDocument().removeDocumentListener( _qe );
            _qe._columnPage._topRows.getDocument().removeDocumentListener( _qe );
            _qe._columnPage._startAtRow.getDocument().removeDocumentListener( _qe );
            _qe._wherePage._criteria.getDocument().removeDocumentListener( _qe );
            _qe._havingPage._criteria.getDocument().removeDocumentListener( _qe );
            customizeDialog.setVisible( true );
            _qe._sqlPage._resultingSQL.getDocument().addDocumentListener( _qe );
            _qe._columnPage._topRows.getDocument().addDocumentListener( _qe );
            _qe._columnPage._startAtRow.getDocument().addDocumentListener( _qe );
            _qe._wherePage._criteria.getDocument().addDocumentListener( _qe );
            _qe._havingPage._criteria.getDocument().addDocumentListener( _qe );
        }
        else if ( button == _helpButton )
        {
            _qe.showContextHelp();
        }
    }

    /**
     * Walks the component tree depth-first and asks each JTable that is editing a cell to stop,
     * which makes its editor try to commit the typed value.
     */
    private void stopTableEditing( Container c )
    {
        Component[] comps = c.getComponents();

        for ( int i = 0; i < comps.length; i++ )
        {
            if ( comps[i] instanceof JTable )
            {
                JTable t = (JTable) comps[i];

                if ( t.isEditing() )
                {
                    TableCellEditor cellEditor = t.getCellEditor();

                    if ( cellEditor != null )
                    {
                        cellEditor.stopCellEditing();
                    }
                }
            }

            // A JTable is itself a Container, so the recursion also goes into its children.
            if ( comps[i] instanceof Container )
            {
                stopTableEditing( (Container) comps[i] );
            }
        }
    }

    private void handleOK()
    {
        // Pending cell edits are committed first, so the validity check sees values still open in
        // a table cell.
        stopTableEditing( this );

        // 0 equals JOptionPane.YES_OPTION, so a valid query skips the prompt and closes the dialog
        // as OK.
        int response = 0;

        if ( !_qe.isQueryValid() )
        {
            response = SybOptionPane.showConfirmDialog( this, QueryEditor
                        .getI18NMessage( "queryeditor.errBadSQL" ), QueryEditor
                        .getI18NMessage( "queryeditor.errorTitle" ),
                        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE );
        }

        // For an invalid query, Yes accepts it anyway and No cancels. Cancel (2) or closing the
        // prompt (-1) matches neither branch, so the dialog stays open.
        if ( response == JOptionPane.YES_OPTION )
        {
            _whichButtonClicked = 0;
            hideDialog();
        }
        else if ( response == JOptionPane.NO_OPTION )
        {
            handleCancel();
        }
    }

    private void handleCancel()
    {
        _whichButtonClicked = 1;
        hideDialog();
    }

    public void componentHidden( ComponentEvent e )
    {}

    public void componentMoved( ComponentEvent e )
    {}

    public void componentShown( ComponentEvent e )
    {}

    /**
     * Clamps the size to the editor's minimum. For example, with a minimum of 600x400, a resize to
     * 500x450 is set back to 600x450.
     */
    public void componentResized( ComponentEvent e )
    {
        // keep the dialog at least as large as the query editor's minimum size

        int newwidth = this.getWidth();
        int newheight = this.getHeight();

        if ( newwidth < _qe.getMinimumSize().width )
        {
            newwidth = _qe.getMinimumSize().width;
        }

        if ( newheight < _qe.getMinimumSize().height )
        {
            newheight = _qe.getMinimumSize().height;
        }

        this.setBounds( this.getX(), this.getY(), newwidth, newheight );

        // Only a non-derived dialog persists its size; a derived one keeps using the stored
        // values.
        if ( !_derived )
        {
            _qe.setFrameWidth( newwidth );
            _qe.setFrameHeight( newheight );
            _qe.storeProperties();
        }

        // keep the divider within its allowed range

        if ( _qe._splitPane.getDividerLocation() < _qe._splitPane.getMinimumDividerLocation() )
        {
            _qe._splitPane.setDividerLocation( _qe._splitPane.getMinimumDividerLocation() );
        }

        if ( _qe._splitPane.getDividerLocation() > _qe._splitPane.getMaximumDividerLocation() )
        {
            _qe._splitPane.setDividerLocation( _qe._splitPane.getMaximumDividerLocation() );
        }
    }

    private void hideDialog()
    {
        // Any running statement is closed before the dialog is hidden, for OK, cancel, Escape and
        // window close alike.
        _qe.closeStatement(); // close any outstanding query

        // if not a derived table, we save information from the qb window & component on close
        // if derived table, we ignore the changes AND reuse the last values

        if ( !_derived )
        {
            // Size was already stored on each resize; here the divider and position are recorded,
            // and storeProperties persists all of them.
            _qe.setDividerLocation( _qe._splitPane.getDividerLocation() );
            _qe.setFrameX( this.getX() );
            _qe.setFrameY( this.getY() );
            _qe.storeProperties();
        }

        // Hiding releases the setVisible(true) call that is blocked in open, which then returns
        // _whichButtonClicked.
        setVisible( false ); // now the program can get the SQL back
    }

    public void setModel( QueryModel qm )
    {
        // The model is kept so it also applies if the editor is not yet present; the editor and
        // join page are updated when it is.
        _qm = qm;

        // need to set QueryEditor model too!

        if ( _qe != null )
        {
            _qe.setModel( _qm );
            _qe._joinPage._treeTable.setTreeTableModel( (TreeTableModel) _qm.getJoinModel() );
            _qe._joinPage.setupColumns();
        }
    }

    public QueryModel getModel()
    {
        // Reads the model from the editor rather than returning _qm.
        return _qe.getModel();
    }

    public QueryEditor getQueryEditor()
    {
        return _qe;
    }

    /**
     * Sets the connection used by the SQL Query Editor dialog.
     * 
     * @param connection
     *            a new connection to be used by the SQL Query Editor dialog
     */
    public void setConnection(
                Connection connection )
    {
        if ( _qe != null )
        {
            _qe.setConnection( connection );
        }
    }

    /*
     * Releases the query editor, the listeners and the references held by this dialog.
     */
    public void destroy()
    {
        // The editor is destroyed first, while it is still referenced. Afterwards every button,
        // the editor and the model are null, so the instance must not be used again.
        _qe.destroy();

        _okButton.removeActionListener( this );
        _cancelButton.removeActionListener( this );
        _customizeButton.removeActionListener( this );
        _helpButton.removeActionListener( this );
        removeWindowListener( this );
        removeComponentListener( this );

        _okButton = null;
        _cancelButton = null;
        _customizeButton = null;
        _helpButton = null;
        _qe = null;
        _qm = null;

        transferFocus();
    }

    private SybButton _okButton = new SybButton();
    private SybButton _cancelButton = new SybButton();
    private SybButton _customizeButton = new SybButton();
    private SybButton _helpButton = new SybButton();
    private QueryEditor _qe;
    /**
     * The model last passed to setModel, or the one created in init.
     */
    private QueryModel _qm;
    /**
     * True for a derived-table dialog. It turns off geometry persistence and restoring, and
     * offsets the window from center.
     */
    private boolean _derived;

    // Which button closed the dialog, returned by open(): 0 for OK, 1 for cancel.
    // Defaults to cancel.

    private int _whichButtonClicked = 1;
}
