/*
 * Runs a modal import wizard. It collects a source, which is a delimited or fixed-width text file
 * or a table reached through a plugin logon source. It then collects a target table and a column
 * mapping, creates the table if asked, and runs the import while a status page shows the messages.
 * Pages are WizardPanel cards: Back, Next and Import commit the visible card, validate it and show
 * the card ID it names, and a card is initialized only on its first visit. Pages share
 * InputOutputOptions and the outer column arrays, and a page that changes the data shape resets
 * those arrays and marks the pages that depend on them uninitialized.
 */
package sybase.isql;

import com.sybase.asa.logon.LogonDialogClient;
import com.sybase.asa.logon.LogonSource;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.MRUComboBox;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.Document;

/**
 * Besides hosting the pages, the dialog acts as the TableGenitor handed to createTable when the
 * importer is a previewer. In that role it answers column-count, name, type, width, scale, key and
 * null questions from the outer arrays, and reports no rows, so it describes only the shape of the
 * new table.
 */
class InputStatementWizard extends JDialog implements ActionListener, TableGenitor {

    /**
     * Action command attached to the root-pane Escape binding in createGUI; actionPerformed
     * matches it because a key binding's event source is not one of the buttons.
     */
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
    /**
     * Points at the wizard that is currently open: it is set in the constructor and cleared in
     * destroy. Being static, it can refer to only one instance at a time.
     */
    static InputStatementWizard TheWizard = null;


    /**
     * Contract for every card. The two page-ID methods return a card name from the constants
     * below, or null when there is no neighbour in that direction; a null next ID makes the dialog
     * show Import instead of Next. commit copies control state into the shared fields and always
     * runs before hasValidData, so validation checks the committed values. initialize runs when
     * the page is first reached and again after something calls setInitialized(false).
     */
    abstract class WizardPanel extends JPanel {
        /**
         * Other pages clear this flag when data this page was built from changes, which makes
         * handleNext call initialize again on the next visit.
         */
        protected boolean _initialized = false;

        abstract String getPreviousPageID();
        abstract String getNextPageID();
        abstract boolean hasValidData();
        abstract void commit();
        abstract void setInitialFocus();
        abstract void initialize();
        abstract void destroy();

        boolean isInitialized() {
            return _initialized;
        }

        void setInitialized( boolean flag ) {
            _initialized = flag;
        }

        /**
         * Default does nothing; the status page calls this on every card after a successful
         * import, and the file and connection pages override it to persist what was used.
         */
        protected void saveMRULists() { }

        /**
         * All cards share the window background and a 10-pixel vertical, 20-pixel horizontal inner
         * margin.
         */
        WizardPanel() {
            setBackground( SystemColor.window );
            setBorder( BorderFactory.createEmptyBorder( 10, 20, 10, 20 ) );
        }
    }


    /**
     * Static so create can still read it after destroy has dropped the instance. create resets it
     * to false before each run, and only the status page sets it to true, once the import has
     * succeeded (an aborted import that returns normally counts as succeeded).
     */
    private static boolean _retcode;
    /**
     * Set by handleAbort; the status page reads it after the import returns, to report an aborted
     * run instead of a completed one.
     */
    private boolean _aborted = false;
    private ISQLResource _bundle;
    private ISQLConnection _connection;
    private CardLayout _nextOrImportPanelLayout;
    private JPanel _nextOrImportPanel;
    private JPanel _cardPanel;
    private CardLayout _cardPanelLayout;
    private SybButton _backButton;
    private SybButton _nextButton;
    private SybButton _importButton;
    private SybButton _cancelButton;
    private SybButton _abortButton;
    private SybButton _closeButton;
    private InputOutputOptions _options;
    /**
     * Token returned by DialogUtils.disableControls and handed back to enableControls to restore
     * exactly the controls it disabled; null whenever the dialog controls are enabled.
     */
    private Object _disabledControlsCookie = null;

    /**
     * Starts true so the text-file radio button is preselected. SourceTypePanel.commit updates it,
     * and its getNextPageID uses it to choose between the text-format page and the connection
     * page.
     */
    private boolean _inputFromFile = true;

    /**
     * Connection parameters for the database source: the URL without its "jdbc:odbc:" prefix when
     * it has one, otherwise the logon source's connection string. The status page copies this into
     * the options before the import.
     */
    private String _srcConnectionParameters = null;
    /**
     * The same parameters built while the password is temporarily replaced by "***"; only the SQL
     * text written to the history uses this form.
     */
    private String _secureSrcConnectionParameters = null;
    /**
     * Opened by DSNPage.hasValidData, read by SourceTablePage, and closed both before each
     * reconnect and in destroy.
     */
    private Connection _srcConnection = null;
    /**
     * The four source flags below are reset to these defaults on every successful connect and then
     * overwritten from DatabaseMetaData where the driver answers. They decide whether table lists
     * show an owner column and whether a catalog is passed when listing tables.
     */
    private boolean _srcSQLNeedsSchema = true;
    private boolean _srcSQLNeedsCatalog = false;
    private String _srcSQLCatalogSeparator = null;
    private String _srcIdentifierQuoteString = null;


    /**
     * Card names in the button-slot CardLayout, so exactly one of Next, Import, Abort and Close
     * occupies the slot beside Back at a time.
     */
    private static final String SHOW_NEXT_BUTTON = "Next";
    private static final String SHOW_IMPORT_BUTTON = "Import";
    private static final String SHOW_ABORT_BUTTON = "Abort";
    private static final String SHOW_CLOSE_BUTTON = "Close";

    /**
     * Card names used with the page CardLayout; every getPreviousPageID and getNextPageID returns
     * one of these or null.
     */
    private static final String SOURCE_TYPE_PANEL   = "sourceType";
    private static final String TABLE_NAME_PANEL    = "tableName";
    private static final String ASCII_PANEL         = "asciiOptions";
    private static final String COLWIDTH_PANEL      = "colWidthOptions";
    private static final String TEXT_FORMAT_PANEL   = "textFormat";
    private static final String COLUMN_DETAILS_PANEL = "columnDetails";

    private static final String DSN_PANEL           = "DSN_PANEL";
    private static final String SOURCE_TABLE_PANEL  = "SOURCE_TABLE_PANEL";
    private static final String STATUS_PANEL        = "STATUS_PANEL";

    /**
     * Kept in fields, unlike the other pages, because other pages call setInitialized(false) on
     * them or commit delegates to them.
     */
    private WizardPanel _tableNamePanel;
    private WizardPanel _textFormatPanel;
    private WizardPanel _colWidthPanel;
    private WizardPanel _asciiPanel;
    private WizardPanel _columnDetailsPanel;
    private WizardPanel _sourceTablePanel;

    private static final int DEFAULT_COLUMN_TYPE = Types.VARCHAR;
    /**
     * Default length or precision for a new-table column, used by initializeColumnMetaData and for
     * columns added by fixupColumnMetaData.
     */
    private static final int DEFAULT_COLUMN_PRECISION = 254;
    /**
     * Default scale for a new-table column, and the scale reported by getColumnScale before any
     * per-column scales exist.
     */
    private static final int DEFAULT_COLUMN_SCALE = 6;

    /**
     * Set by TableNamePanel.commit. It decides which type array getColumnTypeMetaData reads, which
     * column-details card is shown, whether the ASCII page resets column data on option changes,
     * and whether the status page creates a table before importing.
     */
    private boolean _isCreatingNewTable = false;
    /**
     * Parallel per-column arrays indexed by import column; their lengths follow getColumnCount
     * after fixupColumnMetaData. _columnCount is -1 while the count is unknown, which makes
     * getColumnCount ask the previewer.
     */
    private String[] _columnNames = null;
    private DataTypeMetaData[] _columnTypeMetaData = null;
    /**
     * Non-null only for fixed-width input once ColWidthPanel.commit has run, or after
     * getColumnWidths fills it with ones; while non-null its length is the column count.
     */
    private int[] _columnWidths = null;
    private int _columnCount = -1;

    /**
     * One entry per column, serving as both maximum length and precision, because the
     * column-details page writes both fields into this one array.
     */
    private int[] _newTableColumnPrecisions = null;
    private int[] _newTableColumnScales = null;
    private DataTypeMetaData[] _newDataTypeMetaData = null;

    /**
     * Column list of the chosen existing target table, read by TableNamePanel.commit; null when a
     * new table is to be created.
     */
    private TableInfo _existingTableMetaData = null;

    /**
     * Null until initializeColumnMetaData runs; isColumnInPrimaryKey and isNullableColumn answer
     * false for any column while the array is null.
     */
    private boolean[] _isColumnInPrimaryKey = null;
    private boolean[] _isNullableColumn = null;



    /**
     * Resets the result, builds the dialog, and blocks in setVisible(true) because the dialog is
     * document-modal. Once Cancel, Escape or Close hides it, destroy releases the pages and
     * listeners and the static result is returned. For example, a user who cancels on the first
     * page gets false.
     */
    static boolean create( JFrame parent, ISQLConnection connection, InputOutputOptions options ) {
        _retcode = false;
        InputStatementWizard wizard = new InputStatementWizard( parent, connection, options );
        UIUtils.ensureWindowIsVisible( wizard );
        wizard.setVisible( true );
        wizard.destroy();
        return( _retcode );
    }



    /**
     * Document-modal, so only the parent frame's window tree is blocked while the wizard is open.
     */
    private InputStatementWizard( JFrame parent, ISQLConnection connection, InputOutputOptions options ) {
        super( parent, Dialog.ModalityType.DOCUMENT_MODAL );

        TheWizard = this;
        _options = options;
        _connection = connection;
        _bundle = ISQLResource.getISQLResource( GeneralResources.getName() );
        createGUI();
        setLocationRelativeTo( parent );
    }



    /**
     * Builds every card at once, shows the source-type card, then builds the button row with a
     * second CardLayout that swaps Next, Import, Abort and Close in one slot.
     */
    private void createGUI() {
        _cardPanelLayout = new CardLayout();
        _cardPanel = new JPanel( _cardPanelLayout );

        // Created first and held in a field because DSNPage.hasValidData marks it uninitialized
        // after each connect so its table list is reloaded.
        _sourceTablePanel = new SourceTablePage();

        _cardPanel.add( new SourceTypePanel(), SOURCE_TYPE_PANEL );
        _cardPanel.add( new DSNPage(), DSN_PANEL );
        _cardPanel.add( _sourceTablePanel, SOURCE_TABLE_PANEL );

        _textFormatPanel = new TextFormatPanel();
        _tableNamePanel = new TableNamePanel();
        _colWidthPanel = new ColWidthPanel();
        _asciiPanel = new AsciiPanel();
        _columnDetailsPanel = new ColumnDetailsPanel();

        _cardPanel.add( _textFormatPanel, TEXT_FORMAT_PANEL );
        _cardPanel.add( _tableNamePanel, TABLE_NAME_PANEL );
        _cardPanel.add( _colWidthPanel, COLWIDTH_PANEL );
        _cardPanel.add( _asciiPanel, ASCII_PANEL );
        _cardPanel.add( _columnDetailsPanel, COLUMN_DETAILS_PANEL );

        _cardPanel.add( new StatusPanel(), STATUS_PANEL );

        // The first card is initialized here because handleNext initializes only the cards it
        // moves to.
        _cardPanelLayout.show( _cardPanel, SOURCE_TYPE_PANEL );
        getSelectedPage().initialize();
        getSelectedPage().setInitialized( true );

        _backButton = new SybButton( _bundle.getISQLString( "< Back" ) );
        _backButton.setEnabled( false );
        _nextButton = new SybButton( _bundle.getISQLString( "Next >" ) );
        // Enter triggers Next until a page swaps the default button to Import or Close.
        getRootPane().setDefaultButton( _nextButton );
        _importButton = new SybButton( _bundle.getISQLString( "IW_IMPORT_BUTTON" ) );
        _abortButton = new SybButton( _bundle.getISQLString( "IW_ABORT_BUTTON" ) );
        _closeButton = new SybButton( _bundle.getISQLString( "IW_CLOSE_BUTTON" ) );
        _cancelButton = new SybButton( _bundle.getISQLString( "Cancel" ) );

        _nextOrImportPanelLayout = new CardLayout();
        _nextOrImportPanel = new JPanel( _nextOrImportPanelLayout );
        _nextOrImportPanel.add( _nextButton, SHOW_NEXT_BUTTON );
        _nextOrImportPanel.add( _importButton, SHOW_IMPORT_BUTTON );
        _nextOrImportPanel.add( _abortButton, SHOW_ABORT_BUTTON );
        _nextOrImportPanel.add( _closeButton, SHOW_CLOSE_BUTTON );

        // Capping the slot at its minimum size keeps the horizontal BoxLayout from stretching the
        // swapped buttons.
        Dimension d = _nextOrImportPanel.getMinimumSize();
        _nextOrImportPanel.setMaximumSize( d );

        // Escape pressed in any focused descendant arrives in actionPerformed with
        // ESCAPE_KEY_COMMAND and is handled like Cancel.
        getRootPane().registerKeyboardAction( this, ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        _backButton.addActionListener( this );
        _nextButton.addActionListener( this );
        _importButton.addActionListener( this );
        _abortButton.addActionListener( this );
        _closeButton.addActionListener( this );
        _cancelButton.addActionListener( this );

        // All six buttons get one width, so swapping cards in the slot does not shift Back or
        // Cancel.
        DialogUtils.makeComponentsSameWidth( new JComponent[] { _backButton, _nextButton, _importButton,
                _cancelButton, _abortButton, _closeButton } );

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout( new BoxLayout( bottomPanel, BoxLayout.X_AXIS ) );
        bottomPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createMatteBorder( 1, 0, 0, 0, SystemColor.controlShadow ),
                BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) ) );
        bottomPanel.add( Box.createHorizontalGlue() );
        bottomPanel.add( _backButton );
        bottomPanel.add( Box.createHorizontalStrut( 5 ) );
        bottomPanel.add( _nextOrImportPanel );
        bottomPanel.add( Box.createHorizontalStrut( 5 ) );
        bottomPanel.add( _cancelButton );

        JPanel contentPanel = new JPanel( new BorderLayout() );
        contentPanel.add( _cardPanel, BorderLayout.CENTER );
        contentPanel.add( bottomPanel, BorderLayout.SOUTH );
        contentPanel.setBackground( SystemColor.window );

        setContentPane( contentPanel );

        setTitle( _bundle.getISQLString( "Import Wizard" ) );
        // The packed preferred size becomes the minimum, so the dialog cannot be shrunk below what
        // the largest card needs.
        pack();
        setMinimumSize( getPreferredSize() );
    }



    /**
     * Runs after the modal dialog has closed: it closes the source connection, lets each card drop
     * its own references and listeners, and then detaches the dialog's listeners and key binding
     * so the dialog can be released.
     */
    private void destroy() {
        if( _srcConnection != null ) {
            try {
                _srcConnection.close();
            } catch( SQLException e ) {
            }
            _srcConnection = null;
        }

        Component [] components = _cardPanel.getComponents();
        for( int i = 0; i < components.length; ++i ) {
            // The cast holds because createGUI adds only WizardPanel subclasses to _cardPanel.
            WizardPanel panel = (WizardPanel) components[i];
            panel.destroy();
        }
        TheWizard = null;
        _connection = null;
        _cardPanel = null;
        _closeButton.removeActionListener( this );
        _closeButton = null;
        _abortButton.removeActionListener( this );
        _abortButton = null;
        _backButton.removeActionListener( this );
        _backButton = null;
        _nextButton.removeActionListener( this );
        _nextButton = null;
        _importButton.removeActionListener( this );
        _importButton = null;
        getRootPane().unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );
        _cancelButton.removeActionListener( this );
        _cancelButton = null;
        _options = null;
        _columnNames = null;
        _columnTypeMetaData = null;
        _columnWidths = null;
        _disabledControlsCookie = null;
        _sourceTablePanel = null;
        DialogUtils.removeComponents( this );
    }



    /**
     * Routes each button to its handler; events from any other source reach the else branch, where
     * only the Escape key binding's command is acted on.
     */
    public void actionPerformed( ActionEvent e ) {
        Object source = e.getSource();

        if( source == _backButton ) {
            handleBack();
        } else if( source == _nextButton ) {
            handleNext();
        } else if( source == _importButton ) {
            handleImport();
        } else if( source == _cancelButton ) {
            handleCancel();
        } else if( source == _closeButton ) {
            // Close only hides the dialog, which lets create continue past setVisible and finish.
            setVisible( false );
        } else if( source == _abortButton ) {
            handleAbort();
        } else {
            String command = e.getActionCommand();
            if( command != null ) {
                if( command.equals( ESCAPE_KEY_COMMAND ) ) {
                    handleCancel();
                }
            }
        }
    }



    /**
     * The button is disabled first so the interrupt is requested only once. The enclosing
     * ParentFrame is found through the window ancestry, and _aborted is what the status page
     * checks after the import returns.
     */
    private void handleAbort() {
        _abortButton.setEnabled( false );
        ParentFrame frame = (ParentFrame) SwingUtilities.getAncestorOfClass( ParentFrame.class, this );
        frame.requestInterrupt( 0 );
        _aborted = true;
    }



    // The selected page is the visible card
    private WizardPanel getSelectedPage() {
        // Returns null if no card is visible, which does not happen after createGUI has shown the
        // first card.
        WizardPanel selectedPanel = null;
        Component [] components = _cardPanel.getComponents();
        for( int i = 0; i < components.length; ++i ) {
            // CardLayout keeps only the shown card visible, so the first visible child is the
            // current page.
            if( components[i].isVisible() ) {
                selectedPanel = (WizardPanel) components[i];
                break;
            }
        }
        return( selectedPanel );
    }



    /**
     * Commits without validating, so values typed on the page are kept even if they are
     * incomplete; they are checked when the user comes forward again.
     */
    private void handleBack() {
        WizardPanel page = getSelectedPage();
        page.commit();
        String prevPageID = page.getPreviousPageID();
        // The earlier page is shown as it was left; it is not initialized again.
        _cardPanelLayout.show( _cardPanel, prevPageID );

        page = getSelectedPage();
        page.setInitialFocus();
        // Back stays enabled only while the newly shown page has a page before it.
        boolean hasPreviousPage = (page.getPreviousPageID() != null);
        _backButton.setEnabled( hasPreviousPage );

        // Whatever the slot held before, going back restores Next as the visible and default
        // button.
        _nextOrImportPanelLayout.show( _nextOrImportPanel, SHOW_NEXT_BUTTON );
        getRootPane().setDefaultButton( _nextButton );
    }




    /**
     * Controls are disabled and the wait cursor is shown during commit and validation, because
     * validating can be slow; the connection page connects to the source database in hasValidData.
     * The page is only left when validation passes.
     */
    private void handleNext() {
        WizardPanel panel = getSelectedPage();
        disableDialogControls();
        panel.commit();
        boolean valid = panel.hasValidData();
        enableDialogControls();
        if( valid ) {
            String nextPageID = panel.getNextPageID();
            if( nextPageID != null ) {
                _cardPanelLayout.show( _cardPanel, nextPageID );
                _backButton.setEnabled( true );

                WizardPanel nextPage = getSelectedPage();

                // A page that has not been initialized, or that another page has marked stale, is
                // built here with the controls disabled again.
                if( nextPage.isInitialized() == false ) {
                    disableDialogControls();
                    nextPage.initialize();
                    enableDialogControls();
                    nextPage.setInitialized( true );
                }

                nextPage.setInitialFocus();

                // A null next ID marks the last input page, so the slot switches to Import and
                // Enter triggers it.
                if( nextPage.getNextPageID() != null ) {
                    _nextOrImportPanelLayout.show( _nextOrImportPanel, SHOW_NEXT_BUTTON );
                    getRootPane().setDefaultButton( _nextButton );
                } else {
                    _nextOrImportPanelLayout.show( _nextOrImportPanel, SHOW_IMPORT_BUTTON );
                    getRootPane().setDefaultButton( _importButton );
                }
            }
        }
    }




    /**
     * Validates the last page, locks Back and Cancel, and shows the status card.
     * StatusPanel.initialize runs the whole import inside this call, after which the slot changes
     * to Close.
     */
    private void handleImport() {
        WizardPanel panel = getSelectedPage();

        disableDialogControls();
        panel.commit();
        boolean valid = panel.hasValidData();
        enableDialogControls();
        if( valid ) {
            _backButton.setEnabled( false );
            _cancelButton.setEnabled( false );
            _nextOrImportPanelLayout.show( _nextOrImportPanel, SHOW_ABORT_BUTTON );
            getRootPane().setDefaultButton( null );

            _cardPanelLayout.show( _cardPanel, STATUS_PANEL );

            WizardPanel nextPage = getSelectedPage();
            // Not guarded by isInitialized, since this card is reached only once per dialog.
            nextPage.initialize();

            _nextOrImportPanelLayout.show( _nextOrImportPanel, SHOW_CLOSE_BUTTON );
            getRootPane().setDefaultButton( _closeButton );
            ((StatusPanel)nextPage).setFocusToMessageList();
        }
    }


    /**
     * Must be paired with enableDialogControls; a second call before the pair completes would
     * overwrite the stored cookie.
     */
    private void disableDialogControls() {
        _disabledControlsCookie = DialogUtils.disableControls( getContentPane() );
        setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    }


    /**
     * Restores exactly the controls recorded by the matching disableDialogControls call.
     */
    private void enableDialogControls() {
        DialogUtils.enableControls( _disabledControlsCookie );
        _disabledControlsCookie = null;
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }


    /**
     * Sizes a preview viewport to six rows plus the header height, measured by rendering a sample
     * header cell. For example, 16-pixel rows and a 20-pixel header give a 116-pixel minimum
     * height; a table without a header gets six rows only.
     */
    void setPreviewTableSize( final JTable table, JScrollPane scrollPane ) {
        Dimension d = table.getPreferredScrollableViewportSize();
        d.height = 6 * table.getRowHeight();
        JTableHeader header = table.getTableHeader();
        if( header != null ) {
            TableCellRenderer renderer = header.getDefaultRenderer();
            Component renderComponent = renderer.getTableCellRendererComponent( table, "X", false, false, 0, 0);
            Dimension c = renderComponent.getPreferredSize();
            d.height += c.height;
        }
        scrollPane.getViewport().setMinimumSize( d );
        scrollPane.setAlignmentX( Component.LEFT_ALIGNMENT );
    }


    /**
     * Creates the target table before a new-table import. A previewer importer takes its columns
     * from this wizard's arrays, and the options' column list is set to those names. Any other
     * importer is opened, reads its own metadata, and describes the table itself. Every error is
     * turned into one message, the importer is closed on all paths, and an ImporterFailedException
     * is thrown when the table was not created.
     */
    private void createDatabaseTable() throws ImporterFailedException {
        TableGenitor tableMetaDataProvider = null;
        boolean rc = false;
        String errmsg = null;
        Importer importer = _options.getImporter();

        if( importer instanceof ImporterPreviewer ) {
            tableMetaDataProvider = this;
            Vector<String> v = new Vector<String>();
            // Copies the first _columnCount names, so the column list matches the count that the
            // other TableGenitor methods report.
            for( int i = 0; i < _columnCount; ++i ) {
                v.add( _columnNames[i] );
            }
            _options.setColumnList( v );
        } else {
            try {
                rc = importer.open( _connection );
                if( rc == false ) {
                    // Thrown inside the try and caught by the last catch below, so a source that
                    // cannot be opened ends like any other failure, with its message kept.
                    throw new ImporterFailedException( _bundle.getISQLString( "IW_SOURCE_COULD_NOT_BE_OPENED" ) );
                }
                importer.readMetaData( _connection );
                // The importer itself supplies names and types to createTable in this branch.
                tableMetaDataProvider = (TableGenitor) importer;
            } catch( IOException e ) {
                tableMetaDataProvider = null;
                errmsg = e.getLocalizedMessage();
            } catch( ImporterFileFormatException e ) {
                tableMetaDataProvider = null;
                errmsg = e.getLocalizedMessage();
            } catch( ImporterMissingMetaDataException e ) {
                tableMetaDataProvider = null;
                errmsg = ISQLResource.getISQLString( ErrorMessages.getName(), "ImporterMissingMetaData" );
            } catch( ImporterFailedException e ) {
                tableMetaDataProvider = null;
                errmsg = e.getLocalizedMessage();
            }
        }

        if( tableMetaDataProvider != null ) {
            try {
                // Catalog, owner and table name are the values TableNamePanel.commit stored in the
                // options.
                _connection.createTable( _options.getCatalog(), _options.getOwner(), _options.getTableName(), tableMetaDataProvider );
                rc = true;
            } catch( SQLException e ) {
                rc = false;
                errmsg = e.getLocalizedMessage();
            }
        } else {
            rc = false;
        }

        // Closed whether or not anything succeeded; an IOException while closing does not change
        // the outcome.
        try {
            importer.close();
        } catch( IOException e ) {
        }
        if( rc == false ) {
            if( errmsg == null ) {
                // A failure with no message is reported with an empty string instead of null.
                errmsg = "";
            }
            throw new ImporterFailedException( errmsg );
        }
    }


    //
    // Implementation of the TableGenitor interface
    //

    public boolean knowsColumnNames() {
        // Names are always available because getColumnNames builds defaults when none exist.
        return( true );
    }



    public String getColumnName( int col ) {
        return( _columnNames[col] );
    }



    /**
     * A new table reads the per-column types chosen on the column-details page; otherwise the type
     * array that column-details changes also update is used.
     */
    public DataTypeMetaData getColumnTypeMetaData( int col ) {
        DataTypeMetaData type;
        if( _isCreatingNewTable ) {
            type = _newDataTypeMetaData[col];
        } else {
            type = _columnTypeMetaData[col];
        }
        return( type );
    }



    /**
     * Once initializeColumnMetaData has created the precision array, its per-column value is
     * returned. Before that, DECIMAL and NUMERIC columns get 30 and every other type gets 254, so
     * a DECIMAL column reports 30 until the arrays exist.
     */
    public int getColumnWidth( int col ) {
        int width;
        if( _newTableColumnPrecisions != null ) {
            width = _newTableColumnPrecisions[col];
        } else if( (_columnTypeMetaData[col].getSQLType() != Types.DECIMAL) &&
                   (_columnTypeMetaData[col].getSQLType() != Types.NUMERIC) ) {
            width = 254;
        } else {
            width = 30;
        }
        return( width );
    }



    /**
     * Per-column scales once they exist, otherwise the default scale of 6.
     */
    public int getColumnScale( int col ) {
        int scale;
        if( _newTableColumnScales != null ) {
            scale = _newTableColumnScales[col];
        } else {
            scale = DEFAULT_COLUMN_SCALE;
        }
        return( scale );
    }



    public boolean isColumnInPrimaryKey( int col ) {
        return( (_isColumnInPrimaryKey != null) && _isColumnInPrimaryKey[col] );
    }


    public boolean isNullableColumn( int col ) {
        return( (_isNullableColumn != null) && _isNullableColumn[col] );
    }


    /**
     * This wizard describes only the table's shape, so it supplies no row data and moveNext
     * reports no rows.
     */
    public Vector<Object> getRowData() {
        return( null );
    }


    public boolean moveNext() {
        return( false );
    }


    public boolean keepGoing( ISQLConnection connection ) {
        return( true );
    }




    /**
     * Only hides the dialog; create then tears it down, and _retcode stays false unless an import
     * already succeeded. Cancel is disabled while an import runs.
     */
    private void handleCancel() {
        setVisible( false );
    }



    /**
     * Reads one line character by character. A CR ends the line and one further character is read
     * and dropped, which consumes the LF of a CRLF pair; a lone LF also ends the line. End of
     * input returns the partial line, or null when nothing was read. Example: "ab\r\ncd" yields
     * "ab", then "cd", then null; an empty line yields "".
     */
    static String readLine( InputStreamReader isr ) throws IOException {
        final String CR = "\r";
        final String LF = "\n";

        StringBuffer buf = new StringBuffer( 512 );
        for( ;; ) {
            int c = isr.read();
            if( c == -1 ) {
                if( buf.length() == 0 ) {
                    return( null );
                }
                break;
            }
            if( c == CR.charAt(0) ) {
                isr.read();
                break;
            }
            if( c == LF.charAt(0) ) {
                break;
            }
            buf.append( (char) c );
        }
        return( buf.toString() );
    }



    /**
     * Builds every column array with defaults on first use, so callers get names even before the
     * column-details page runs.
     */
    public String[] getColumnNames() {
        if( _columnNames == null ) {
            initializeColumnMetaData();
        }
        return( _columnNames );
    }



    /**
     * Without widths chosen on the column-width page, every column gets width 1. The count comes
     * from getColumnCount, which checks the still-null _columnWidths first and falls through.
     */
    public int[] getColumnWidths() {
        if( _columnWidths == null ) {
            _columnWidths = new int[getColumnCount()];
            java.util.Arrays.fill( _columnWidths, 1 );
        }
        return( _columnWidths );
    }



    /**
     * The count is taken from the first of these that applies: the fixed-width widths array, the
     * options' column list when an existing table is targeted, or the cached _columnCount. The
     * cached count is filled from the previewer only while it is -1. A preview failure sets it to
     * 0 and shows an error, so the dialog is not repeated on every call.
     */
    public int getColumnCount() {
        int columnCount;

        if( _columnWidths != null ) {
            columnCount = _columnWidths.length;
        } else if( (_isCreatingNewTable != true) && (_options.getColumnList().isEmpty() == false) ) {
            columnCount = _options.getColumnList().size();
        } else {
            if( _columnCount == -1 ) {
                ImporterPreviewer previewer = _options.getImporterPreviewer();
                if( previewer != null ) {
                    try {
                        _columnCount = previewer.getPreviewColumnCount();
                    } catch( ImporterFailedException ife ) {
                        _columnCount = 0;
                        SybOptionPane.showMessageDialog( this,
                                                         _bundle.getFormattedString( "IW_PREVIEW_COULD_NOT_BE_CREATED", ife.getLocalizedMessage() ),
                                                         _bundle.getISQLString( "Import Wizard" ), SybOptionPane.ERROR_MESSAGE );
                    }
                }
            }
            columnCount = _columnCount;
        }
        return( columnCount );
    }



    /**
     * Finds the connection's data type named varchar, ignoring case, and returns null when the
     * connection lists none.
     */
    private DataTypeMetaData getDefaultColumnTypeMetaData() {
        DataTypeMetaData type = null;
        DataTypeMetaData [] types = _connection.getDataTypes();
        for( int i = 0; i < types.length; ++i ) {
            if( types [i].getName().equalsIgnoreCase( "varchar" ) ) {
                type = types[i];
                break;
            }
        }
        return( type );
    }



    /**
     * Rebuilds every per-column array at the current count with defaults. Names come from the
     * "Column{0}" resource, numbered from 1, so column index 0 gets number 1. Each column starts
     * as the varchar type, not in the key, nullable, precision 254 and scale 6.
     */
    private void initializeColumnMetaData() {
        int columnCount = getColumnCount();

        _columnNames = new String[columnCount];
        MessageFormat fmt = new MessageFormat( _bundle.getISQLString( "Column{0}" ) );
        for( int i = 0; i < columnCount; ++i ) {
            _columnNames[i] = fmt.format( new Object[] { Integer.valueOf( i + 1 ) } );
        }

        _columnTypeMetaData = new DataTypeMetaData[columnCount];
        // Every slot holds the same type object; later per-column changes replace whole elements,
        // so the shared object is never modified.
        java.util.Arrays.fill( _columnTypeMetaData, getDefaultColumnTypeMetaData() );

        _isColumnInPrimaryKey = new boolean[columnCount];
        java.util.Arrays.fill( _isColumnInPrimaryKey, false );

        _isNullableColumn = new boolean[columnCount];
        java.util.Arrays.fill( _isNullableColumn, true );

        _newTableColumnPrecisions = new int[columnCount];
        java.util.Arrays.fill( _newTableColumnPrecisions, DEFAULT_COLUMN_PRECISION );

        _newTableColumnScales = new int[columnCount];
        java.util.Arrays.fill( _newTableColumnScales, DEFAULT_COLUMN_SCALE );

        _newDataTypeMetaData  = new DataTypeMetaData[columnCount];
        java.util.Arrays.fill( _newDataTypeMetaData, getDefaultColumnTypeMetaData() );
    }



    /**
     * Each array is truncated or extended to the current count. Existing entries are kept. New
     * entries get the same defaults as `initializeColumnMetaData`.
     */
    private void fixupColumnMetaData() {
        if( _columnNames == null ) {
            initializeColumnMetaData();
        } else {
            int columnCount = getColumnCount();
            // Used only for the names array; each later array is measured on its own, because
            // their lengths can differ.
            int oldColumnCount = _columnNames.length;

            String [] newColumnNames = new String[columnCount];
            // Example: with 3 existing columns and a new count of 5, entries 0 to 2 are kept and
            // entries 3 and 4 get numbers 4 and 5. With a new count of 2, only the first two
            // entries survive.
            if( columnCount < oldColumnCount ) {
                System.arraycopy( _columnNames, 0, newColumnNames, 0, columnCount );
            } else {
                System.arraycopy( _columnNames, 0, newColumnNames, 0, oldColumnCount );
                MessageFormat fmt = new MessageFormat( _bundle.getISQLString( "Column{0}" ) );
                for( int i = oldColumnCount; i < columnCount; ++i ) {
                    newColumnNames[i] = fmt.format( new Object[] { Integer.valueOf( i + 1 ) } );
                }
            }
            _columnNames = newColumnNames;

            oldColumnCount = _columnTypeMetaData.length;
            DataTypeMetaData [] newColumnTypeMetaData = new DataTypeMetaData[columnCount];
            if( columnCount < oldColumnCount ) {
                System.arraycopy( _columnTypeMetaData, 0, newColumnTypeMetaData, 0, columnCount );
            } else {
                System.arraycopy( _columnTypeMetaData, 0, newColumnTypeMetaData, 0, oldColumnCount );
                java.util.Arrays.fill( newColumnTypeMetaData, oldColumnCount, columnCount, getDefaultColumnTypeMetaData() );
            }
            _columnTypeMetaData = newColumnTypeMetaData;

            // Arrays that are still null stay null here; names and types are always resized
            // because the null case was handled by initializeColumnMetaData above.
            if( _isColumnInPrimaryKey != null ) {
                oldColumnCount = _isColumnInPrimaryKey.length;
                boolean [] newIsColumnInPrimaryKey = new boolean[columnCount];
                if( columnCount < oldColumnCount ) {
                    System.arraycopy( _isColumnInPrimaryKey, 0, newIsColumnInPrimaryKey, 0, columnCount );
                } else {
                    System.arraycopy( _isColumnInPrimaryKey, 0, newIsColumnInPrimaryKey, 0, oldColumnCount );
                    java.util.Arrays.fill( newIsColumnInPrimaryKey, oldColumnCount, columnCount, false );
                }
                _isColumnInPrimaryKey = newIsColumnInPrimaryKey;
            }

            if( _isNullableColumn != null ) {
                oldColumnCount = _isNullableColumn.length;
                boolean [] newIsNullableColumn = new boolean[columnCount];
                if( columnCount < oldColumnCount ) {
                    System.arraycopy( _isNullableColumn, 0, newIsNullableColumn, 0, columnCount );
                } else {
                    System.arraycopy( _isNullableColumn, 0, newIsNullableColumn, 0, oldColumnCount );
                    java.util.Arrays.fill( newIsNullableColumn, oldColumnCount, columnCount, true );
                }
                _isNullableColumn = newIsNullableColumn;
            }

            if( _newTableColumnPrecisions != null ) {
                oldColumnCount = _newTableColumnPrecisions.length;
                int [] newTableColumnPrecisions = new int[columnCount];
                if( columnCount < oldColumnCount ) {
                    System.arraycopy( _newTableColumnPrecisions, 0, newTableColumnPrecisions, 0, columnCount );
                } else {
                    System.arraycopy( _newTableColumnPrecisions, 0, newTableColumnPrecisions, 0, oldColumnCount );
                    java.util.Arrays.fill( newTableColumnPrecisions, oldColumnCount, columnCount, DEFAULT_COLUMN_PRECISION );
                }
                _newTableColumnPrecisions = newTableColumnPrecisions;
            }

            if( _newTableColumnScales != null ) {
                oldColumnCount = _newTableColumnScales.length;
                int [] newTableColumnScales = new int[columnCount];
                if( columnCount < oldColumnCount ) {
                    System.arraycopy( _newTableColumnScales, 0, newTableColumnScales, 0, columnCount );
                } else {
                    System.arraycopy( _newTableColumnScales, 0, newTableColumnScales, 0, oldColumnCount );
                    java.util.Arrays.fill( newTableColumnScales, oldColumnCount, columnCount, DEFAULT_COLUMN_SCALE );
                }
                _newTableColumnScales = newTableColumnScales;
            }

            if( _newDataTypeMetaData != null ) {
                oldColumnCount = _newDataTypeMetaData.length;
                DataTypeMetaData [] newDataTypeMetaData = new DataTypeMetaData[columnCount];
                if( columnCount < oldColumnCount ) {
                    System.arraycopy( _newDataTypeMetaData, 0, newDataTypeMetaData, 0, columnCount );
                } else {
                    System.arraycopy( _newDataTypeMetaData, 0, newDataTypeMetaData, 0, oldColumnCount );
                    java.util.Arrays.fill( newDataTypeMetaData, oldColumnCount, columnCount, getDefaultColumnTypeMetaData() );
                }
                _newDataTypeMetaData = newDataTypeMetaData;
            }
        }
    }






    /**
     * First card: chooses between a text file and a database reached through a logon source. Its
     * choice sets both _inputFromFile and the options' format.
     */
    class SourceTypePanel extends WizardPanel {

        private SybRadioButton _rbTextFile;
        private SybRadioButton _rbODBC;

        SourceTypePanel() {
            super();
            setName( "sourceType" );
            setLayout( new GridBagLayout() );

            ExportWizard.InstructionLabel instructionLabel = new ExportWizard.InstructionLabel( _bundle.getISQLString( "IW_SRCTYPE_PANEL_INSTRUCTION" ) );
            add( instructionLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 10, 0 ), 0, 0 ) );

            _rbTextFile = new SybRadioButton( _bundle.getISQLString( "IW_SRCTYPE_PANEL_TEXT_FILE" ) );
            _rbTextFile.setOpaque( false );
            _rbODBC = new SybRadioButton( _bundle.getISQLString( "IW_SRCTYPE_PANEL_ODBC_DATABASE" ) );
            _rbODBC.setOpaque( false );
            ButtonGroup bg = new ButtonGroup();
            bg.add( _rbTextFile );
            bg.add( _rbODBC );

            add( _rbTextFile, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
            add( _rbODBC, new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

            add( Box.createVerticalGlue(), new GridBagConstraints( 0, 99, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0), 0, 0 ) );
        }


        void destroy() {
            _rbTextFile = null;
            _rbODBC = null;
        }


        String getPreviousPageID() {
            return( null );
        }

        String getNextPageID() {
            // A text source continues to the file page, a database source to the connection page.
            return( (_inputFromFile) ? TEXT_FORMAT_PANEL : DSN_PANEL );
        }

        boolean hasValidData() {
            return( true );
        }


        /**
         * Sets format 1 for a text file or 14 for a database. Whenever the stored format differs
         * the file name is cleared too. Example: a stored format of 2 (fixed width) with the text
         * radio still selected becomes 1 and loses its file name, which the text page then leaves
         * empty.
         */
        void commit() {
            _inputFromFile = _rbTextFile.isSelected();
            int format = _options.getFormat();
            int ourFormat = (_inputFromFile) ? 1 : 14;
            if( format != ourFormat ) {
                _options.setFormat( ourFormat );
                _options.setFileName( null );
            }
        }


        void setInitialFocus() {
            if( _rbTextFile.isSelected() ) {
                _rbTextFile.requestFocusInWindow();
            } else {
                _rbODBC.requestFocusInWindow();
            }
        }


        /**
         * Preselects the text-file radio while _inputFromFile holds its starting value of true.
         */
        void initialize() {
            if( _inputFromFile ) {
                _rbTextFile.setSelected( true );
            }
        }
    }






    /**
     * File page: takes the file name, through a recent-files combo or a file chooser, and whether
     * the file is fixed-width. Its commit sets format 1 or 2.
     */
    class TextFormatPanel extends WizardPanel implements ActionListener {

        private MRUComboBox _mruFileName;
        private SybButton  _pbBrowse;
        private SybCheckBox _cbFixedFormat;

        TextFormatPanel() {
            super();
            setName( "textFormat" );
            setLayout( new GridBagLayout() );

            ExportWizard.InstructionLabel instructionLabel = new ExportWizard.InstructionLabel( _bundle.getISQLString( "IW_TEXT_FORMAT_PANEL_INSTRUCTION" ) );
            add( instructionLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 10, 0), 0, 0 ) );

            SybLabel label = new SybLabel( _bundle.getISQLString( "IW_TEXT_FORMAT_PANEL_FILE_NAME_LABEL" ) );
            // Seeded with the recent file names kept in Preferences; saveMRULists writes the list
            // back after a successful file import.
            _mruFileName = new MRUComboBox( Preferences.getImportWizardMRUFileNameList() );
            new FontHelper( _mruFileName );
            label.setLabelFor( _mruFileName );

            _pbBrowse = new SybButton( _bundle.getISQLString( "IW_TEXT_FORMAT_PANEL_BROWSE_BUTTON" ) );
            _pbBrowse.addActionListener( this );

            _cbFixedFormat = new SybCheckBox( _bundle.getISQLString( "IW_TEXT_FORMAT_PANEL_FIXED_WIDTH_CHECKBOX" ) );
            _cbFixedFormat.setOpaque( false );

            add( label, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 5, 0), 0, 0 ) );
            add( _mruFileName, new GridBagConstraints( 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 5, 0), 0, 0) );
            add( _pbBrowse, new GridBagConstraints( 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 5, 5, 0), 0, 0 ) );
            add( _cbFixedFormat, new GridBagConstraints( 0, 3, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 5, 5, 0), 0, 0 ) );

            add( Box.createVerticalGlue(), new GridBagConstraints( 0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets( 0, 0, 0, 0), 0, 0 ) );
        }


        void destroy() {
            _mruFileName = null;
            _pbBrowse.removeActionListener( this );
            _pbBrowse = null;
            _cbFixedFormat = null;
        }


        /**
         * Shows the file name and fixed-width state already in the options, so returning to this
         * page keeps them.
         */
        void initialize() {
            String fileName = _options.getFileName();
            if( fileName != null ) {
                _mruFileName.setSelectedItem( fileName );
            }
            if( _options.getFormat() == 2 ) {
                _cbFixedFormat.setSelected( true );
            }
        }


        void setInitialFocus() {
            _mruFileName.requestFocusInWindow();
        }


        /**
         * commit has already run, but it skips empty names, so the check reads the combo directly.
         * An empty name, or a name that is not an existing file, shows an error and keeps focus on
         * the combo.
         */
        boolean hasValidData() {
            boolean result;
            String fileName = _mruFileName.getStringValue();
            if( fileName.length() == 0 ) {
                SybOptionPane.showMessageDialog( this,
                                                 _bundle.getISQLString( "IW_TEXT_FORMAT_PANEL_MISSING_FILE_NAME" ),
                                                 _bundle.getISQLString( "Import Wizard" ),
                                                 SybOptionPane.ERROR_MESSAGE );
                _mruFileName.requestFocusInWindow();
                result = false;
            } else if( (fileName.length() != 0) && (new File( fileName )).exists() == false ) {
                SybOptionPane.showMessageDialog( this,
                                                 _bundle.getFormattedString( "IW_TEXT_FORMAT_PANEL_MISSING_FILE", fileName ),
                                                 _bundle.getISQLString( "Import Wizard" ),
                                                 SybOptionPane.ERROR_MESSAGE );
                _mruFileName.requestFocusInWindow();
                result = false;
            } else {
                result = true;
            }
            return( result );
        }


        void commit() {
            String fileName = _mruFileName.getStringValue();
            // An empty entry leaves the previously stored file name in place.
            if( fileName.length() != 0 ) {
                _options.setFileName( fileName );
            }
            int format = _options.getFormat();
            int ourFormat = (_cbFixedFormat.isSelected()) ? 2 : 1;
            _options.setFormat( ourFormat );
            // Example: switching from delimited (1) to fixed (2) discards the column count,
            // widths, names, types, key and null flags, empties the column list, and marks the
            // width, ASCII and column-details pages to be rebuilt.
            if( ourFormat != format ) {
                // The data format has changed, so the column data is reset and
                // the dependent pages are rebuilt.
                _columnCount = -1;
                _columnWidths = null;
                _columnNames = null;
                _columnTypeMetaData = null;
                _isColumnInPrimaryKey = null;
                _isNullableColumn = null;
                // An empty column list keeps getColumnCount from using a count left over from the
                // old format.
                _options.setColumnList(new Vector<String>());
                _colWidthPanel.setInitialized( false );
                _asciiPanel.setInitialized( false );
                _columnDetailsPanel.setInitialized( false );
            }
        }


        String getPreviousPageID() {
            return( SOURCE_TYPE_PANEL );
        }


        /**
         * commit has just stored format 1 or 2, so this page continues to the table-name page; the
         * connection-page branch applies only if the format were any other value.
         */
        String getNextPageID() {
            int format = _options.getFormat();
            String pageID;
            if( (format == 1) || (format == 2) ) {
                pageID = TABLE_NAME_PANEL;
            } else {
                pageID = DSN_PANEL;
            }
            return( pageID );
        }


        /**
         * Saves the recent-files list only when the finished import read from a file, not from a
         * database.
         */
        protected void saveMRULists() {
            if( _options.getFormat() != 14 ) {
                Preferences.setImportWizardMRUFileNameList( _mruFileName.getMRUList() );
            }
        }

        public void actionPerformed( ActionEvent e ) {
            if( e.getSource() == _pbBrowse ) {
                handleBrowse();
            }
        }


        /**
         * Starts from the remembered import folder, or the export folder as the alternative key
         * passed here. Text-type files are offered first and all files second. A chosen file fills
         * the combo and its parent folder is remembered for next time.
         */
        private void handleBrowse() {
            SybFileChooser fc = new SybFileChooser( 17 );
            SybFileFilter importFilters[] = new SybFileFilter[] {
                new SybFileFilter( new String[] { "csv", "txt" }, _bundle.getISQLString( "ASCII/Fixed (*.{0})" ) ),
                SybFileFilter.getAllFilesFilter()
            };
            fc.setFilters( importFilters, 0 );

            File currentDir = ISQLPanel.getInitialBrowserDirectory( _connection,
                                                                    "lastImportFolder",
                                                                    "lastExportFolder" );
            if( fc.showDialog( InputStatementWizard.this, currentDir, null ) ) {
                File file = fc.getSelectedFile();
                _mruFileName.setSelectedItem( file.toString() );
                Preferences.setStringOption( _connection, "lastImportFolder", file.getParent() );
            }
        }

    }






    /**
     * Source table page for a database import: it shows the connected database's name, product and
     * version, an optional catalog list, and the importable tables. commit stores the selection in
     * the options' source table fields.
     */
    class SourceTablePage extends WizardPanel implements ItemListener {

        private SybLabel _dbName;
        private SybLabel _dbType;
        private SybLabel _dbVersion;
        private JTable   _tables;
        private KeySelectionHelper _ksh;
        private JPanel _catalogPanel;
        private SybComboBox _catalogsCB;
        private String _dbProductName;

        SourceTablePage() {
            super();
            setName( SOURCE_TABLE_PANEL );
            setLayout( new GridBagLayout() );

            ExportWizard.InstructionLabel instructionLabel = new ExportWizard.InstructionLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_INSTRUCTION" ) );
            add( instructionLabel, new GridBagConstraints( 0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 10, 0 ), 0, 0 ) );


            JPanel dbDescriptionPanel = new JPanel( new GridBagLayout() );
            dbDescriptionPanel.setOpaque( false );

            dbDescriptionPanel.add( new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_LABEL" ) ),
                                     new GridBagConstraints( 0, 0, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

            dbDescriptionPanel.add( new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_NAME" ) ),
                                     new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 20, 0, 0 ), 0, 0 ) );
            _dbName = new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN" ) );
            new FontHelper( _dbName );
            dbDescriptionPanel.add( _dbName, new GridBagConstraints( 1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 0, 0 ), 0, 0 ) );

            dbDescriptionPanel.add( new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_TYPE" ) ),
                                     new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 20, 0, 0 ), 0, 0 ) );
            _dbType = new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN" ) );
            dbDescriptionPanel.add( _dbType, new GridBagConstraints( 1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 0, 0 ), 0, 0 ) );

            dbDescriptionPanel.add( new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_VERSION" ) ),
                                     new GridBagConstraints( 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 20, 0, 0 ), 0, 0 ) );
            _dbVersion = new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN" ) );
            dbDescriptionPanel.add( _dbVersion, new GridBagConstraints( 1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 0, 0 ), 0, 0 ) );



            SybLabel databasesLabel = new SybLabel( _bundle.getISQLString( "IW_SRC_TABLE_PAGE_DATABASES" ) );
            _catalogsCB = new SybComboBox();
            _catalogsCB.addItemListener( this );

            _catalogPanel = new JPanel( new GridBagLayout() );
            _catalogPanel.setOpaque( false );
            _catalogPanel.add( databasesLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 5, 5 ), 0, 0 ) );
            _catalogPanel.add( _catalogsCB, new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 5, 0 ), 0, 0 ) );


            _tables = new JTable();
            _tables.setDefaultRenderer( Object.class, FontHelper.getTableCellRenderer() );
            _ksh = new KeySelectionHelper( _tables );
            _tables.getTableHeader().setReorderingAllowed( false );
            _tables.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            // Enter inside the table acts like the Next button, or like Import if this page had no
            // next page; it always has one, so Enter moves on.
            _tables.registerKeyboardAction( new ActionListener() {
                    public void actionPerformed( ActionEvent e ) {
                        String nextPageID = getNextPageID();
                        if( nextPageID == null ) {
                            handleImport();
                        } else {
                            handleNext();
                        }
                    }
                },
                KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ),
                JComponent.WHEN_FOCUSED );

            JScrollPane scrollPane = new JScrollPane( _tables );
            scrollPane.setPreferredSize( new Dimension( 200, 175 ) );


            add( dbDescriptionPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
            add( _catalogPanel, new GridBagConstraints( 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 10, 0), 0, 0 ) );
            add( scrollPane, new GridBagConstraints( 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets( 0, 0, 10, 0 ), 0, 0 ) );
        }


        void destroy() {
            _tables = null;
            _ksh.destroy();
            _ksh = null;
            _dbVersion = null;
            _dbType = null;
            _dbName = null;
        }


        /**
         * Runs on first visit and after every reconnect, since the connection page clears this
         * page's initialized flag. Each metadata value is read separately, so one failure leaves
         * only its own label showing the "unknown" text.
         */
        void initialize() {
            if( _srcConnection != null ) {
                try {
                    DatabaseMetaData md = _srcConnection.getMetaData();
                    _dbProductName = null;
                    String dbVersion = null;
                    String dbName = null;
                    try {
                        _dbProductName = md.getDatabaseProductName();
                    } catch( SQLException e ) {
                        _dbProductName = null;
                    }
                    
                    try {
                        dbVersion = md.getDatabaseProductVersion();
                    } catch( SQLException e ) {
                        dbVersion = null;
                    }

                    try {
                        dbName = _srcConnection.getCatalog();
                        dbName = ExportWizard.sanitizeString( dbName );
                    } catch( SQLException e ) {
                        dbName = null;
                        // If the catalog cannot be read and the product name contains one of the
                        // two strings tested here, the database name is asked for with a query
                        // instead; any failure of that query leaves the name unknown.
                        if( (_dbProductName != null) &&
                            ((_dbProductName.indexOf( "SQL Anywhere" ) != -1) ||
                             (_dbProductName.indexOf( "Adaptive Server Anywhere" ) != -1)) ) {
                            Statement stmt = null;
                            ResultSet rs = null;
                            try {
                                stmt = _srcConnection.createStatement();
                                rs = stmt.executeQuery( "select db_name()" );
                                if( rs.next() ) {
                                    dbName = rs.getString( 1 );
                                }
                            } catch( SQLException se ) {
                            } finally {
                                if( rs != null ) {
                                    try {
                                        rs.close();
                                    } catch( SQLException ignored ) {
                                        ;
                                    }
                                }
                                
                                if( stmt != null ) {
                                    try {
                                        stmt.close();
                                    } catch( SQLException ignored ) {
                                        ;
                                    }
                                }
                            }
                        }
                    }
                        
                    
                    if( dbName != null ) {

                        _dbName.setText( dbName );
                    }

                    if( _dbProductName != null ) {
                        _dbType.setText( _dbProductName );
                    }

                    if( dbVersion != null ) {
                        _dbVersion.setText( dbVersion );
                    }

                    // Only non-empty catalog names are listed. With none, the catalog row is
                    // hidden, and refreshTableList then passes no catalog.
                    Vector<String> catalogs = new Vector<String>();
                    ResultSet rs = null;
                    try {
                        rs = md.getCatalogs();
                        while( rs.next() ) {
                            String tmp = rs.getString( 1 );
                            if( tmp != null && !tmp.isEmpty() ) {
                                catalogs.add( tmp );
                            }
                        }
                    } catch( SQLException ignored ) {
                        ;
                    } finally {
                        if( rs != null ) {
                            try {
                                rs.close();
                            } catch( SQLException ignored ) {
                                ;
                            }
                            rs = null;
                        }
                    }
                    if( catalogs.size() == 0 ) {
                        _catalogPanel.setVisible( false );
                    } else {
                        DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>( catalogs );
                        _catalogsCB.setModel( model );
                        _catalogPanel.setVisible( true );
                    }

                    // Fills the table list only after the catalog row's visibility is settled,
                    // because refreshTableList reads it.
                    refreshTableList();
                } catch( SQLException e ) {
                }
            }
        }
        

        /**
         * Lists the source's tables for the selected catalog, which is passed only when the driver
         * reports that catalogs are used in data statements. System tables, tables owned by "sys"
         * (any case), views and local temporary tables are skipped. Tables owned by "dbo" are also
         * skipped when the product name equals the string tested here. The rows are shown sorted
         * and the first row is selected.
         */
        private void refreshTableList() {
            ResultSet rs = null;
            String selectedCatalog = null;
            if( _catalogPanel.isVisible() ) {
                Object o = _catalogsCB.getSelectedItem();
                if( o != null ) {
                    selectedCatalog = o.toString();
                }
            }
            ArrayList<TableInfo> tables = new ArrayList<TableInfo>();
            try {
                // The "%" pattern asks for every table name; the schema and type arguments are
                // left unrestricted and filtered in the loop instead.
                rs = _srcConnection.getMetaData().getTables( (! _srcSQLNeedsCatalog) ? null : selectedCatalog, null, "%", null );
                while( rs.next() ) {
                    String catalog = rs.getString(1);
                    String owner = rs.getString(2);
                    String name = rs.getString(3);
                    String type = rs.getString(4);
                    if( type.toLowerCase().indexOf( "system" ) != -1 ||
                        owner != null && owner.toLowerCase().equals( "sys" ) ) {
                        continue;
                    }
                    if( type.toLowerCase().indexOf( "view" ) != -1 ) {
                        continue;
                    }
                    if( type.toLowerCase().indexOf( "local temporary" ) != -1 ) {
                        continue;
                    }
                    if( owner != null && owner.equalsIgnoreCase( "dbo" ) &&
                        _dbProductName != null && _dbProductName.equals( "SQL Anywhere" ) ) {
                        continue;
                    }
                    tables.add(new TableInfo(catalog, owner, name, type));
                }
                rs.close();
                rs = null;
            } catch( SQLException ignored ) {
                ;
            } finally {
                if( rs != null ) {
                    try {
                        rs.close();
                    } catch( SQLException ignored ) {
                        ;
                    }
                    rs = null;
                }
            }

            // One column for the table name, plus an owner column when the source uses schemas in
            // data statements; commit reads the same two positions.
            int columnCount = 1;
            if( _srcSQLNeedsSchema ) {
                columnCount++;
            }
            int nRows = tables.size();
            Object[][] data = new Object[nRows][ columnCount ];
            for(int i=0; i<nRows; i++) {
                TableInfo table = tables.get(i);
                data[i][0] = table.tableName;
                if( _srcSQLNeedsSchema ) {
                    data[i][1] = table.owner;
                }
            }

            ArrayList<Object> cols = new ArrayList<Object>();
            cols.add(_bundle.getISQLString( "IW_SRC_TABLE_PAGE_TABLE_NAME_COLUMN" ));
            if( _srcSQLNeedsSchema ) {
                cols.add(_bundle.getISQLString( "IW_SRC_TABLE_PAGE_OWNER_COLUMN" ));
            }
            Object[] headerNames = new Object[ cols.size() ];
            cols.toArray( headerNames );
            _tables.setModel( new ReadOnlyTableModel( data, headerNames ) );
            // Sorted by name, then by owner when that column exists. getValueAt in commit uses
            // view rows, which matches getSelectedRow after sorting.
            TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>( _tables.getModel() );
            ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
            sortKeys.add( new RowSorter.SortKey( 0, SortOrder.ASCENDING ) );
            if( columnCount > 1 ) {
                sortKeys.add( new RowSorter.SortKey( 1, SortOrder.ASCENDING ) );
            }
            if( columnCount > 2 ) {
                sortKeys.add( new RowSorter.SortKey( 2, SortOrder.ASCENDING ) );
            }
            sorter.setSortKeys( sortKeys );
            _tables.setRowSorter( sorter );

            // The first visible row is preselected so Next works without an explicit click.
            if( _tables.getRowCount() > 0 ) {
                _tables.setRowSelectionInterval( 0, 0 );
            }
        }


        void setInitialFocus() {
            _tables.requestFocusInWindow();
        }


        String getNextPageID() {
            return( TABLE_NAME_PANEL );
        }


        String getPreviousPageID() {
            return( DSN_PANEL );
        }


        /**
         * Copies the selected row into the options' source table fields. Owner is set only when
         * schemas are in use, and catalog only when catalogs are; otherwise that field keeps its
         * earlier value. With no selection all three are cleared, which hasValidData then reports.
         */
        void commit() {
            int selectedIndex = _tables.getSelectedRow();
            if( selectedIndex != -1 ) {
                _options.odbcTableName = _tables.getValueAt( selectedIndex, 0 ).toString();
                if( _srcSQLNeedsSchema ) {
                    Object o = _tables.getValueAt( selectedIndex, 1 );
                    if( o != null ) {
                        _options.odbcSchema = o.toString();
                    } else {
                        _options.odbcSchema = null;
                    }
                }
                if( _srcSQLNeedsCatalog ) {
                    Object o = _catalogsCB.getSelectedItem();
                    if( o != null ) {
                        _options.odbcCatalog = o.toString();
                    } else {
                        _options.odbcCatalog = null;
                    }
                }
                
            } else {
                _options.odbcCatalog = null;
                _options.odbcSchema = null;
                _options.odbcTableName = null;
            }
        }


        boolean hasValidData() {
            boolean result = true;
            if( _options.odbcTableName == null ) {
                SybOptionPane.showMessageDialog( this,
                                                 _bundle.getISQLString( "IW_SRC_TABLE_PAGE_SELECT_A_TABLE" ),
                                                 InputStatementWizard.this.getTitle(),
                                                 SybOptionPane.ERROR_MESSAGE );
                _tables.requestFocusInWindow();
                result = false;
            }
            return( result );
        }

        /**
         * Choosing another catalog reloads the table list for it.
         */
        public void itemStateChanged( ItemEvent e ) {
            refreshTableList();
        }

        /**
         * Holds one getTables row: catalog, owner, name and table type, in the order of its first
         * four columns.
         */
        class TableInfo {
            String database;
            String owner;
            String tableName;
            String type;
            
            TableInfo( String _database, String _owner, String _table, String _type ) {
                database = _database;
                owner = _owner;
                tableName = _table;
                type = _type;
            }
        }

    }






    /**
     * Connection page: shows one logon panel per installed plugin as cards in its own CardLayout,
     * switched by the database-type combo. hasValidData opens the source connection that later
     * pages use.
     */
    class DSNPage extends WizardPanel implements ItemListener {

        private CardLayout _cardLayout;
        private JPanel     _cardPanel;
        private DBTypeComboBox _dbType;
        private LogonSource _selectedLogonSource;
        private ISQLPlugin [] _plugins;

        DSNPage() {
            super();
            setName( DSN_PANEL );
            setLayout( new GridBagLayout() );

            ExportWizard.InstructionLabel instructionLabel =
                new ExportWizard.InstructionLabel( _bundle.getISQLString( "IW_DSN_PAGE_INSTRUCTION" ) );

            SybLabel l = new SybLabel( _bundle.getISQLString( "IW_DSN_PAGE_LABEL" ) );

            add( instructionLabel,
                new GridBagConstraints( 0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
            add( l,
                new GridBagConstraints( 0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 15, 0 ), 0, 0 ) );

            _cardLayout = new CardLayout();
            _cardPanel = new JPanel( _cardLayout );

            // The plugin array and the logon source array share indices, so the combo's selected
            // index also picks the plugin whose class loader is used to connect.
            _plugins = PluginMgr.getPluginList();
            LogonSource[] logonSources = new LogonSource[ _plugins.length ];

            for( int i=0; i < _plugins.length; i++ ) {
                logonSources[i] = _plugins[i].getLogonSource();

                JPanel p = logonSources[i].getPanel( 1 );
                p.setBackground( SystemColor.window );
                _cardPanel.add( p, logonSources[i].getDisplayName() );
            }

            _dbType = new DBTypeComboBox( logonSources );
            _dbType.addItemListener( this );

            // The first source is preselected; with no plugins none is selected and hasValidData
            // can only fail.
            if( logonSources.length > 0 ) {
                _dbType.setSelectedIndex( 0 );
                _selectedLogonSource = logonSources[0];
            } else {
                _selectedLogonSource = null;
            }

            SybLabel ldbType = new SybLabel( _bundle.getISQLString( "IW_DSN_PAGE_DATABASE_TYPE_LABEL" ) );
            ldbType.setLabelFor( _dbType );

            add( ldbType,
                new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 5, 0 ), 0, 0 ) );

            add( _dbType,
                new GridBagConstraints( 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 10, 0 ), 0, 0 ) );

            add( _cardPanel,
                new GridBagConstraints( 0, 4, 0, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

            add( Box.createVerticalGlue(), new GridBagConstraints( 0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets( 0, 0, 0, 0), 0, 0 ) );
        }

        void destroy() {
            _dbType.removeItemListener( this );
            _dbType = null;
            _cardLayout = null;
            _cardPanel = null;
            _plugins = null;
        }

        /**
         * Nothing to do: all panels are built in the constructor and this page keeps no data
         * between visits.
         */
        void initialize() {
        }

        void setInitialFocus() {
            _dbType.requestFocusInWindow();
        }


        private class ConnectionClient implements LogonDialogClient {
            private AbstractConnectionInfo _connectionInfo = null;

            public boolean handleOK( JDialog d, LogonSource s ) {
                _connectionInfo = s.getConnectionInfo();
                return( true );
            }

            AbstractConnectionInfo getConnectionInfo() {
                return( _connectionInfo );
            }
        }


        /**
         * Builds two forms of the source connection parameters. A URL that starts with
         * "jdbc:odbc:", in any case, contributes what follows the prefix; for example
         * "jdbc:ODBC:abc" gives "abc". Any other URL uses the connection string. The second form
         * is built while a non-empty password is swapped for "***", and the real password is put
         * back afterwards.
         */
        void commit() {
            AbstractConnectionInfo connectionInfo = _selectedLogonSource.getConnectionInfo();
            String url = connectionInfo.getURL();
            final String JDBC_ODBC_HEADER = "jdbc:odbc:";
            if( url.regionMatches( true, 0, JDBC_ODBC_HEADER, 0, JDBC_ODBC_HEADER.length() ) ) {
                String string = url.substring( JDBC_ODBC_HEADER.length() );
                _srcConnectionParameters = string;
            } else {
                _srcConnectionParameters = connectionInfo.getConnectionString();
            }

            String password = connectionInfo.getPassword();
            boolean savedPassword = (password != null) && (password.isEmpty() == false);
            if( savedPassword ) {
                connectionInfo.setPassword( "***" );
            }

            // The URL is read again because it is rebuilt after the password change.
            url = connectionInfo.getURL();
            if( url.regionMatches( true, 0, JDBC_ODBC_HEADER, 0, JDBC_ODBC_HEADER.length() ) ) {
                String string = url.substring( JDBC_ODBC_HEADER.length() );
                _secureSrcConnectionParameters = string;
            } else {
                _secureSrcConnectionParameters = connectionInfo.getConnectionString();
            }
            if( savedPassword ) {
                connectionInfo.setPassword( password );
            }
        }


        /**
         * Closes any earlier source connection, then connects through the selected logon source
         * using the plugin's class loader. On success, schema, catalog and quoting support are
         * read from the driver, and any value it fails to report keeps its default. The table page
         * is always marked stale so its list reloads; the page is valid only if a connection was
         * made.
         */
        boolean hasValidData() {
            boolean result = false;
            if( _srcConnection != null ) {
                try {
                    _srcConnection.close();
                } catch( SQLException e ) {
                }
                _srcConnection = null;
            }

            if( _selectedLogonSource != null ) {
                int pluginIndex = _dbType.getSelectedIndex();
                ClassLoader cl = _plugins[pluginIndex].getClass().getClassLoader();
                _srcConnection = _selectedLogonSource.connect( null, null, cl );

                if( _srcConnection != null ) {
                    _srcSQLNeedsSchema = true;
                    _srcSQLNeedsCatalog = false;
                    _srcSQLCatalogSeparator = null;
                    _srcIdentifierQuoteString = "\"";
                    try {
                        DatabaseMetaData md = _srcConnection.getMetaData();
                        _srcSQLNeedsSchema = md.supportsSchemasInDataManipulation();
                        _srcSQLNeedsCatalog = md.supportsCatalogsInDataManipulation();
                        if( _srcSQLNeedsCatalog == true ) {
                            _srcSQLCatalogSeparator = md.getCatalogSeparator();
                        }
                        _srcIdentifierQuoteString = md.getIdentifierQuoteString();
                        // An empty quote string from the driver is stored as null.
                        if( (_srcIdentifierQuoteString != null) && (_srcIdentifierQuoteString.isEmpty() == true) ) {
                            _srcIdentifierQuoteString = null;           // An empty quote string is treated as no quoting
                        }
                    } catch( SQLException e ) {
                    }
                    result = true;
                }
            }

            _sourceTablePanel.setInitialized( false );
            return( result );
        }

        /**
         * Runs only after a successful database import: it tells the logon source that connecting
         * worked and makes the logon preferences permanent.
         */
        protected void saveMRULists() {
            if( _options.getFormat() == 14 ) {
                if( _selectedLogonSource != null ) {
                    _selectedLogonSource.notifyConnectOK();
                    com.sybase.asa.logon.Preferences.makePermanent();
                }
            }
        }


        String getPreviousPageID() {
            return( SOURCE_TYPE_PANEL );
        }


        String getNextPageID() {
            return( SOURCE_TABLE_PANEL );
        }

        /**
         * Only SELECTED events are handled, because changing a combo selection also fires a
         * DESELECTED event for the old item.
         */
        public void itemStateChanged( ItemEvent e ) {
            if( e.getSource() == _dbType && e.getStateChange() == ItemEvent.SELECTED ) {
                LogonSource selected = (LogonSource) _dbType.getSelectedItem();
                _cardLayout.show( _cardPanel, selected.getDisplayName() );

                _selectedLogonSource = selected;
            }
        }

    }


    /**
     * Non-editable combo of logon sources. All instances share one renderer, created the first
     * time one is constructed.
     */
    static class DBTypeComboBox extends SybComboBox {

        static DBTypeRenderer _renderer = null;

        DBTypeComboBox( LogonSource[] l ) {
            super( l );
            setEditable( false );
            if( _renderer == null ) {
                _renderer = new DBTypeRenderer();
            }
            setRenderer( _renderer );
        }

    }

    /**
     * Shows each logon source by its display name and icon instead of its toString text; it
     * expects every item to be a LogonSource.
     */
    static class DBTypeRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent( JList list,
                                                       Object value,
                                                       int index,
                                                       boolean isSelected,
                                                       boolean cellHasFocus ) {

            super.getListCellRendererComponent( list, value, index,
                                                isSelected, cellHasFocus );

            LogonSource source = (LogonSource) value;
            setText( source.getDisplayName() );
            setIcon( source.getIcon() );
            return this;
        }
    }





    /**
     * Target page: chooses an existing table, by database and table list, or a new table, by
     * database, owner and name. commit stores the choice in the options and loads the existing
     * table's columns.
     */
    class TableNamePanel extends WizardPanel implements ItemListener {
        private SybRadioButton _useExistingTable;
        private SybRadioButton _createTable;
        private JPanel         _createTablePanel;
        private JTable         _tables;
        private KeySelectionHelper _ksh;
        /**
         * Holds the cookie while the new-table controls are disabled; null while they are enabled.
         */
        private Object         _cookie = null;
        private SybComboBox    _owner;
        private SybLabel       _ownerLabel;
        private JTextField     _tableName;
        private Object         _enablingCookie = null;
        private JPanel         _existingTableDatabasesPanel = null;
        private SybComboBox    _existingTableDatabases = null;
        private SybLabel       _existingTableDatabasesLabel = null;
        private SybComboBox    _newTableDatabases = null;
        private SybLabel       _newTableDatabasesLabel = null;
        /**
         * Database names from the connection; with none, both database combos are hidden and no
         * catalog is used.
         */
        private ArrayList<String> _databases = null;


        TableNamePanel() {
            super();
            setName( TABLE_NAME_PANEL );
            setLayout( new GridBagLayout() );

            ExportWizard.InstructionLabel instructionLabel =
                new ExportWizard.InstructionLabel( _bundle.getISQLString( "IW_TABLE_NAME_PANEL_INSTRUCTION" ) );

            add( instructionLabel,
                new GridBagConstraints( 0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 10, 0 ), 0, 0 ) );

            _useExistingTable = new SybRadioButton( _bundle.getISQLString( "IW_TABLE_NAME_PANEL_EXISTING_TABLE" ) );
            _useExistingTable.setOpaque( false );
            _createTable = new SybRadioButton( _bundle.getISQLString( "IW_TABLE_NAME_PANEL_NEW_TABLE" ) );
            _createTable.setOpaque( false );
            ButtonGroup bg = new ButtonGroup();
            bg.add( _useExistingTable );
            bg.add( _createTable );


            _tables = new JTable();
            _tables.setDefaultRenderer( Object.class, FontHelper.getTableCellRenderer() );
            _ksh = new KeySelectionHelper( _tables );
            _tables.getTableHeader().setReorderingAllowed( false );
            _tables.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

            JScrollPane tablesPane = new JScrollPane( _tables );            
            _tables.registerKeyboardAction( new ActionListener() {
                    public void actionPerformed( ActionEvent e ) {
                        String nextPageID = getNextPageID();
                        if( nextPageID == null ) {
                            handleImport();
                        } else {
                            handleNext();
                        }
                    }
                },
                KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ),
                JComponent.WHEN_FOCUSED );


            tablesPane.setPreferredSize( new Dimension( 200, 175 ) );

            // Database list used when importing into an existing table
            _existingTableDatabasesLabel = new SybLabel( _bundle.getISQLString( "IW_TABLE_NAME_PANEL_DATABASE" ) );
            _existingTableDatabases = new SybComboBox();
            _existingTableDatabases.addItemListener( this );
            _existingTableDatabasesLabel.setLabelFor( _existingTableDatabases );
            _existingTableDatabasesPanel = new JPanel( new GridBagLayout() );
            _existingTableDatabasesPanel.setOpaque( false );
            _existingTableDatabasesPanel.add( _existingTableDatabasesLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
            _existingTableDatabasesPanel.add( _existingTableDatabases, new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

            
            // Set up the target database list used when a new table is going to be created
            _createTablePanel = new JPanel( new GridBagLayout() );
            _createTablePanel.setOpaque( false );
            _newTableDatabasesLabel = new SybLabel( _bundle.getISQLString( "IW_TABLE_NAME_PANEL_DATABASE" ) );
            _newTableDatabases = new SybComboBox();
            _newTableDatabasesLabel.setLabelFor( _newTableDatabases );
            _createTablePanel.add( _newTableDatabasesLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 5, 5 ), 0, 0 ) );
            _createTablePanel.add( _newTableDatabases, new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 5, 0 ), 0, 0 ) );
            
            _ownerLabel = new SybLabel( _bundle.getISQLString( "IW_TABLE_NAME_PANEL_OWNER_LABEL" ) );
            _owner = new SybComboBox();
            new FontHelper( _owner );
            _ownerLabel.setLabelFor( _owner );
            _createTablePanel.add( _ownerLabel, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
            _createTablePanel.add( _owner, new GridBagConstraints( 1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

            SybLabel tl = new SybLabel( _bundle.getISQLString( "IW_TABLE_NAME_PANEL_TABLE_NAME_LABEL" ) );
            _tableName = new JTextField( 20 );
            new FontHelper( _tableName );
            tl.setLabelFor( _tableName );
            _createTablePanel.add( tl, new GridBagConstraints( 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 10, 0, 5 ), 0, 0 ) );
            _createTablePanel.add( _tableName, new GridBagConstraints( 3, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

            add( _useExistingTable,
                new GridBagConstraints( 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0), 0, 0 ) );
            add( _existingTableDatabasesPanel,
                new GridBagConstraints( 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 5, 0 ), 0, 0 ) );
            add( tablesPane,
                new GridBagConstraints( 0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets( 0, 20, 0, 0 ), 0, 0 ) );
            add( _createTable,
                new GridBagConstraints( 0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 10, 0, 0, 0 ), 0, 0 ) );
            add( _createTablePanel,
                new GridBagConstraints( 0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 20, 0, 0 ), 0, 0 ) );

            _useExistingTable.addItemListener( this );
            _createTable.addItemListener( this );
            // Selected only after the listeners are attached, so itemStateChanged disables the
            // new-table controls at once.
            _useExistingTable.setSelected( true );
        }


        void destroy() {
            _useExistingTable.removeItemListener( this );
            _useExistingTable = null;
            _existingTableDatabases.removeItemListener( this );
            _existingTableDatabases = null;
            _existingTableDatabasesLabel = null;
            _existingTableDatabasesPanel = null;
            _newTableDatabases = null;
            _newTableDatabasesLabel = null;
            _createTable.removeItemListener( this );
            _createTable = null;
            _createTablePanel = null;
            _tables = null;
            _ksh.destroy();
            _ksh = null;
            _owner = null;
            _ownerLabel = null;
            _tableName = null;
        }


        /**
         * Fills both database combos and preselects the connection's current database, then lists
         * existing tables and, when the connection supports schemas, owners. It then selects the
         * new-table option and proposes a name: the source table's name for a database import,
         * otherwise the file name without its last extension. For example, "orders.v2.csv" becomes
         * "orders.v2". The connection's user is preselected as owner.
         */
        void initialize() {
            _databases = _connection.getDatabaseNames();
            if( _databases.size() > 0 ) {
                Vector<String> d = new Vector<String>( _databases );
                _newTableDatabases.setModel( new DefaultComboBoxModel<String>( d ) );
                _existingTableDatabases.setModel( new DefaultComboBoxModel<String>( d ) );
                _newTableDatabasesLabel.setVisible( true );
                _newTableDatabases.setVisible( true );
                _existingTableDatabasesPanel.setVisible( true );
                String currentDB = _connection.getCatalog();
                currentDB = ExportWizard.sanitizeString( currentDB );
                if( (currentDB != null) && (currentDB.isEmpty() == false) ) {
                    _newTableDatabases.setSelectedItem( currentDB );
                    _existingTableDatabases.setSelectedItem( currentDB );
                }
            } else {
                _newTableDatabasesLabel.setVisible( false );
                _newTableDatabases.setVisible( false );
                _existingTableDatabasesPanel.setVisible( false );
            }
            refreshExistingTableList();

            // Without schema support the owner row is hidden, so commit reads whatever the empty
            // owner combo returns.
            if (!((ISQLConnectionImpl)_connection).supportsSchemas()) {
                // doesn't support owner list
                _owner.setVisible(false);
                _ownerLabel.setVisible(false);
            }
            else {
                refreshSchemaList();
                _owner.setVisible(true);
                _ownerLabel.setVisible(true);
            }

            _createTable.setSelected( true );

            String proposedTableName;
            if( _options.getFormat() == 14 ) {
                proposedTableName = _options.odbcTableName;
            } else {
                proposedTableName = (new File( _options.getFileName() )).getName();
                int lastDot = proposedTableName.lastIndexOf( '.' );
                if( lastDot != -1 ) {
                    proposedTableName = proposedTableName.substring( 0, lastDot );
                }
            }
            _tableName.setText(proposedTableName);
            _owner.setSelectedItem(_connection.getUserID());
        }


        /**
         * Lists schemas whose catalog matches the selected database. When the database combo is
         * hidden, only schemas with no catalog match. If the catalog column cannot be read, the
         * schema is kept. The current user is put first when missing, so the preselected owner is
         * always in the list.
         */
        private void refreshSchemaList() {
            ResultSet rs = null;
            Vector<String> owners = new Vector<String>();
            String db;
            if( _newTableDatabases.isVisible() == true ) {
                db = _newTableDatabases.getSelectedItem().toString();
            } else {
                db = null;
            }
            try {
                rs = _connection.getJDBCConnection().getMetaData().getSchemas();
                while( rs.next() ) {
                    try {
                        String db2 = rs.getString( 2 );
                        // Skips the row when exactly one of the two names is null, or when both
                        // are present and differ. Example: with database "sales", a schema whose
                        // catalog is null or "hr" is skipped.
                        if( ((db == null) ^ (db2 == null)) || ((db2 != null) && (db2.equals( db ) == false)) ) {
                            continue;                   // Skip schemas not belonging to the selected DB
                        }
                    } catch( SQLException e ) {
                    }

                    owners.add( rs.getString( 1 ) );
                }
            } catch( SQLException e ) {
            } finally {
                if( rs != null ) {
                    try {
                        rs.close();
                    } catch( SQLException e ) {
                    }
                }
            }

            String currentUser = _connection.getUserID();
            if( (currentUser != null) && (currentUser.isEmpty() == false) ) {
                if ( !owners.contains( currentUser)) {
                    owners.insertElementAt( currentUser, 0 );
                }
            }
            _owner.setModel( new DefaultComboBoxModel<String>( owners ) );
        }


        /**
         * Lists tables in the selected database. The database name is passed as the first argument
         * of listTables, which fills the parallel owner and table lists. The rows are sorted by
         * name and then owner, and the table already stored in the options is selected and
         * scrolled into view if listed; otherwise the first row is selected.
         */
        private void refreshExistingTableList() {
            String owner = null;
            if( _existingTableDatabases.isVisible() ) {
                Object o = _existingTableDatabases.getSelectedItem();
                if( o != null ) {
                    owner = o.toString();
                }
            }
            ArrayList<String> owners = new ArrayList<String>();
            ArrayList<String> tables = new ArrayList<String>();
            _connection.listTables( owner, null, null, 1, owners, tables );
            int nRows = tables.size();
            Object[][] data = new Object[nRows][2];
            for(int i=0; i<nRows; i++) {
                data[i][0] = tables.get(i);
                data[i][1] = owners.get(i);
            }

            Object[] headerNames = new Object[] {
                _bundle.getISQLString( "IW_TABLE_NAME_PANEL_TABLE_NAME_COLUMN" ),
                _bundle.getISQLString( "IW_TABLE_NAME_PANEL_OWNER_COLUMN" )
            };
            _tables.setModel(new ReadOnlyTableModel(data, headerNames));
            TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(_tables.getModel());
            ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
            sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
            sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
            sorter.setSortKeys(sortKeys);
            _tables.setRowSorter(sorter);

            // Select and show the previously entered table, if it is listed
            String curTable = _options.getTableName();
            if(curTable != null && curTable.length()!=0) {
                for(int i=0; i<nRows; i++) {
                    if (data[i][0].equals(curTable)) {
                        // The match is found by model index, so it is converted to the sorted view
                        // index before selecting.
                        int visibleRow = _tables.convertRowIndexToView(i);
                        _tables.setRowSelectionInterval(visibleRow, visibleRow);
                        Rectangle cellRect = _tables.getCellRect(visibleRow, 0, true);
                        _tables.scrollRectToVisible(cellRect);
                        break;
                    }
                }
            }

            if( (_tables.getSelectedRow() == -1) && (_tables.getRowCount() > 0) ) {
                _tables.setRowSelectionInterval( 0, 0 );
            }
        }


        void setInitialFocus() {
            if( _createTable.isSelected() ) {
                _tableName.requestFocusInWindow();
            } else {
                _tables.requestFocusInWindow();
            }
        }


        /**
         * Reads catalog, owner and name from whichever option is selected; an empty owner becomes
         * null and the typed name is trimmed. An existing-table choice with no selected row clears
         * the catalog. When the mode or any of the three values differs from the options, the
         * existing table's metadata is reloaded, the options are updated, and the column-details
         * page is marked stale.
         */
        void commit() {
            boolean somethingHasChanged = false;

            boolean isCreatingNewTable = _createTable.isSelected();
            if( isCreatingNewTable != _isCreatingNewTable ) {
                somethingHasChanged = true;
                _isCreatingNewTable = isCreatingNewTable;
            }

            String catalog = null;
            String owner = null;
            String tname = null;
            if( _isCreatingNewTable ) {
                Object o = _newTableDatabases.getSelectedItem();
                if( o != null ) {
                    catalog = o.toString();
                }
                o = _owner.getSelectedItem();
                if( o != null ) {
                    owner = o.toString();
                    if( owner.isEmpty() == true ) {
                        owner = null;
                    }
                }
                tname = _tableName.getText().trim();

            } else {
                Object o = _existingTableDatabases.getSelectedItem();
                if( o != null ) {
                    catalog = o.toString();
                }
                int selectedIndex = _tables.getSelectedRow();
                if( selectedIndex != -1 ) {
                    o = _tables.getValueAt( selectedIndex, 1 );
                    if( o != null ) {
                        owner = o.toString();
                    }

                    tname = _tables.getValueAt( selectedIndex, 0 ).toString();
                } else {
                    catalog = null;
                }
            }
            // A null-aware comparison of each value with the stored one. Example: the same name
            // with owner "a" changed to "b" counts as a change; null stored and null chosen does
            // not.
            if( (((tname == null) && (_options.getTableName() != null)) ||
                (tname != null) && (_options.getTableName() == null)) ||
                ((tname != null) && (tname.equals( _options.getTableName() ) == false)) ||
                ((owner != null) && (_options.getOwner() == null)) ||
                ((owner == null) && (_options.getOwner() != null)) ||
                ((owner != null) && (owner.equals( _options.getOwner() ) == false)) ||
                ((catalog != null) && (_options.getCatalog() == null)) ||
                ((catalog == null) && (_options.getCatalog() != null)) ||
                ((catalog != null) && (catalog.equals( _options.getCatalog() ) == false)) ) {
                somethingHasChanged = true;
            }

            if( somethingHasChanged ) {
                if( _isCreatingNewTable ) {
                    _existingTableMetaData = null;
                } else {
                    // Looked up only when something changed, so the metadata always belongs to the
                    // table named in the options.
                    _existingTableMetaData = _connection.getTableInfo( catalog, owner, tname );
                }
                _options.setOwnerAndTableName( catalog, owner, tname );
                _columnDetailsPanel.setInitialized( false );
            }
        }


        /**
         * Validates the committed options. A new table needs a name that does not already exist,
         * and an explicit owner must exist. Without an owner, a chosen database is accepted only
         * when the connection lacks schema support. An existing table needs a selected name. Each
         * failure shows an error and returns false.
         */
        boolean hasValidData() {
            boolean result = false;
            String catalog = _options.getCatalog(); // which database is table for?
            String tableName = _options.getTableName();
            String owner = _options.getOwner();

            if( _isCreatingNewTable ) {
                if( tableName == null || (tableName.length() == 0) ) {
                    SybOptionPane.showMessageDialog( this,
                                                     _bundle.getISQLString( "IW_TABLE_NAME_PANEL_MISSING_TABLE_NAME" ),
                                                     InputStatementWizard.this.getTitle(),
                                                     SybOptionPane.ERROR_MESSAGE );
                    _tableName.requestFocusInWindow();
                } else {
                    try {
                        if( tableName != null ) {
                            if( _connection.tableExists( catalog, owner, tableName ) ) {
                                SybOptionPane.showMessageDialog( this,
                                                                 _bundle.getFormattedString( "IW_TABLE_NAME_PANEL_DUPLICATE_TABLE_NAME", tableName ),
                                                                 InputStatementWizard.this.getTitle(),
                                                                 SybOptionPane.ERROR_MESSAGE );
                                _tableName.requestFocusInWindow();
                            } else {
                                if( owner != null && owner.length() > 0 ) {
                                    // The checker runs its lookup when constructed, so ok can be
                                    // read straight away.
                                    OwnerNameChecker checker = new OwnerNameChecker( owner );
                                    if( checker.ok == false ) {
                                        SybOptionPane.showMessageDialog( this,
                                                                         _bundle.getFormattedString( "IW_TABLE_NAME_PANEL_UNKNOWN_OWNER", owner ),
                                                                         InputStatementWizard.this.getTitle(),
                                                                         SybOptionPane.ERROR_MESSAGE );
                                        _owner.requestFocusInWindow();
                                    } else {
                                        result = true;
                                    }
                                } else if( (catalog != null) && (catalog.isEmpty() == false) &&
                                           ((owner == null) || owner.isEmpty()) ) {
                                    if( ((ISQLConnectionImpl)_connection).supportsSchemas() ) {
                                        SybOptionPane.showMessageDialog( this,
                                                                         _bundle.getFormattedString( "IW_TABLE_NAME_PANEL_NEEDS_OWNER", owner ),
                                                                         InputStatementWizard.this.getTitle(),
                                                                         SybOptionPane.ERROR_MESSAGE );
                                    } else {
                                        result = true;
                                    }
                                } else {
                                    result = true;
                                }
                            }
                        }
                    } catch( SQLException e ) {
                        SybOptionPane.showMessageDialog( this,
                                                         ISQLResource.getFormattedString( ErrorMessages.getName(), "TABLE_CANNOT_BE_USED_FOR_IMPORTING",
                                                                                    tableName, isql.formatSQLExceptionMessage( e ) ),
                                                         InputStatementWizard.this.getTitle(),
                                                         SybOptionPane.ERROR_MESSAGE );
                        _tableName.requestFocusInWindow();
                    }
                }
            } else {
                if( tableName == null || (tableName.length() == 0) ) {
                    SybOptionPane.showMessageDialog
                        ( this,
                          _bundle.getISQLString( "IW_TABLE_NAME_PANEL_SELECT_A_TABLE" ),
                          InputStatementWizard.this.getTitle(),
                          SybOptionPane.ERROR_MESSAGE );
                    _tables.requestFocusInWindow();
                } else {
                    try {
                        // The result is not used; the call only surfaces an SQLException that
                        // makes the table unusable for importing.
                        _connection.tableExists( catalog, owner, tableName );
                        result = true;
                    } catch( SQLException e ) {
                        SybOptionPane.showMessageDialog( this,
                                                         ISQLResource.getFormattedString( ErrorMessages.getName(), "TABLE_CANNOT_BE_USED_FOR_IMPORTING",
                                                                                    tableName, isql.formatSQLExceptionMessage( e ) ),
                                                         InputStatementWizard.this.getTitle(),
                                                         SybOptionPane.ERROR_MESSAGE);
                        _tableName.requestFocusInWindow();
                    }
                }
            }
            return( result );
        }


        /**
         * Steps back to the source-table page for a database import, otherwise to the file page.
         */
        String getPreviousPageID() {
            return( (_options.getFormat() == 14) ? SOURCE_TABLE_PANEL : TEXT_FORMAT_PANEL );
        }


        /**
         * Delimited files continue to the ASCII options page and fixed-width files to the
         * column-width page. A database source has no further page, so this page shows Import.
         */
        String getNextPageID() {
            int format = _options.getFormat();
            if( format == 1 ) {
                return( ASCII_PANEL );
            } else if( format == 2 ) {
                return( COLWIDTH_PANEL );
            } else {
                return( null );
            }
        }


        /**
         * A database change reloads the table list or the owner list. A radio change enables one
         * group and disables the other; the cookie guard stops the new-table controls being
         * disabled twice, or enabled without a saved cookie, since both radios fire on each
         * change.
         */
        public void itemStateChanged( ItemEvent e ) {
            Object eventSource = e.getSource();
            if( eventSource == _existingTableDatabases ) {
                refreshExistingTableList();
            } else if( eventSource == _newTableDatabases ) {
                refreshSchemaList();
            } else if( (eventSource == _useExistingTable) || (eventSource == _createTable) ) {
                if( _useExistingTable.isSelected() ) {
                    _existingTableDatabasesLabel.setEnabled( true );
                    _existingTableDatabases.setEnabled( true );
                    _tables.setEnabled( true );
                    if( _enablingCookie == null ) {
                        _enablingCookie = DialogUtils.disableControls( _createTablePanel );
                    }
                } else {
                    _existingTableDatabasesLabel.setEnabled( false );
                    _existingTableDatabases.setEnabled( false );
                    _tables.setEnabled( false );
                    if( _enablingCookie != null ) {
                        DialogUtils.enableControls( _enablingCookie );
                        _enablingCookie = null;
                    }
                }
            }
        }

        /**
         * Checks that an owner name exists. The constructor hands itself to the connection's
         * worker thread; checked exceptions are swallowed, leaving ok at its starting value of
         * true, and runtime exceptions are rethrown.
         */
        class OwnerNameChecker implements Runnable {
            boolean ok;
            private String _ownerName;

            OwnerNameChecker( String ownerName ) {
                _ownerName = ownerName;
                ok = true;

                try {
                    _connection.executeOnWorkerThread( this, false );
                } catch( Exception ignored ) {
                    if( ignored instanceof RuntimeException ) {
                        throw (RuntimeException) ignored;
                    }
                }
            }


            /**
             * The plugin ID tested here picks a system-table query; any other plugin uses the JDBC
             * schema list.
             */
            public void run() {
                ISQLPlugin plugin = ((ISQLConnectionImpl)_connection).getPlugin();
                String pluginID = plugin.getPluginID();
                if( pluginID != null && pluginID.equals( "SQLAnywhere" ) ) {
                    validateWithSASystemTables( plugin );
                } else {
                    validateWithJDBCMetaData();
                }
            }


            /**
             * The first element of the reported database version selects which of two system views
             * is queried. A count other than zero means the user exists; if the query fails, ok
             * stays true.
             */
            private void validateWithSASystemTables( ISQLPlugin plugin ) {
                String sql = null;
                if( plugin.getDatabaseVersion( _connection )[0] >= 10 ) {
                    sql = "select count(*) from sys.sysuser where user_name=?";
                } else {
                    sql = "select count(*) from sys.sysuserlist where name=?";
                }
                if( sql != null ) {
                    PreparedStatement stmt = null;
                    ResultSet rs = null;
                    try {
                        stmt = _connection.getJDBCConnection().prepareStatement( sql );
                        stmt.setString( 1, _ownerName );
                        rs = stmt.executeQuery();
                        if( rs.next() ) {
                            ok = (rs.getInt( 1 ) != 0);
                        }
                    } catch( SQLException e ) {
                    } finally {
                        if( rs != null ) {
                            try {
                                rs.close();
                            } catch( SQLException ex ) {
                            }
                        }
                        if( stmt != null ) {
                            try {
                                stmt.close();
                            } catch( SQLException ex ) {
                            }
                        }
                    }
                } else {
                    validateWithJDBCMetaData();
                }
            }


            /**
             * ok becomes false once the schema list is obtained and true only for a
             * case-insensitive match with a non-empty name. If getSchemas itself throws, ok keeps
             * its earlier value.
             */
            private void validateWithJDBCMetaData() {
                ResultSet rs = null;
                try {
                    rs  = _connection.getJDBCConnection().getMetaData().getSchemas();
                    ok = false;
                    while( rs.next() ) {
                        String ownerName = rs.getString( 1 );
                        if( (ownerName != null) && (ownerName.length() > 0) && (ownerName.equalsIgnoreCase( _ownerName ) == true) ) {
                            ok = true;
                            break;
                        }
                    }
                } catch( SQLException e ) {
                } finally {
                    if( rs != null ) {
                        try {
                            rs.close();
                        } catch( SQLException e ) {
                        }
                    }
                }
            }

        }

    }



    /**
     * Makes every cell read-only, so the table lists can be selected from but never edited.
     */
    private static class ReadOnlyTableModel extends DefaultTableModel {

        ReadOnlyTableModel( Object[][] data, Object[] headerNames ) {
            super( data, headerNames );
        }


        public boolean isCellEditable( int r, int c ) {
            return( false );
        }

    }






    /**
     * Options page for delimited files: delimiter, escapes, trailing blanks and encoding, with a
     * live preview. Every change commits at once and refreshes the preview, so the column count
     * seen by later pages follows the current options.
     */
    class AsciiPanel extends WizardPanel implements ActionListener, ItemListener, DocumentListener {

        private SybRadioButton _comma;
        private SybRadioButton _semicolon;
        private SybRadioButton _tab;
        private SybRadioButton _otherDelimiter;
        private JTextField     _delimiter;
        private SybCheckBox    _stripTrailingBlanks;
        private SybCheckBox    _enableEscapes;
        private JTextField     _escapeCharacter;
        private JComboBox      _encoding;

        private PreviewTable    _preview;


        AsciiPanel() {
            super();
            setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

            add( new ExportWizard.InstructionLabel( _bundle.getISQLString( "The following options control the way the ASCII file is read." ) ) );
            add( new SybLabel( _bundle.getISQLString( "Change the options to suit your file." ) ) );
            add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

            JPanel fieldSeparatorPanel = new JPanel();
            fieldSeparatorPanel.setOpaque( false );
            fieldSeparatorPanel.setBorder( BorderFactory.createCompoundBorder
                                               ( BorderFactory.createTitledBorder( _bundle.getISQLString( "Field delimiter" ) ),
                                                 BorderFactory.createEmptyBorder( 0, 5, 5, 5) ) );
            fieldSeparatorPanel.setLayout( new BoxLayout( fieldSeparatorPanel, BoxLayout.Y_AXIS ) );

            _comma          = new SybRadioButton( _bundle.getISQLString( "Comma ( , )" ) );
            _comma.setOpaque( false );
            _semicolon      = new SybRadioButton( _bundle.getISQLString( "Semicolon ( ; )" ) );
            _semicolon.setOpaque( false );
            _tab            = new SybRadioButton( _bundle.getISQLString( "Tab" ) );
            _tab.setOpaque( false );
            _otherDelimiter = new SybRadioButton( _bundle.getISQLString( "Other" ) );
            _otherDelimiter.setOpaque( false );
            _delimiter      = new JTextField( 1 );
            Dimension d = _delimiter.getPreferredSize();
            // An unlimited maximum width lets the delimiter field fill the rest of its row in the
            // BoxLayout.
            d.width = Short.MAX_VALUE;
            _delimiter.setMaximumSize( d );

            ButtonGroup group = new ButtonGroup();
            group.add( _comma );
            group.add( _semicolon );
            group.add( _tab );
            group.add( _otherDelimiter );

            JPanel otherDelimiterPanel = new JPanel();
            otherDelimiterPanel.setOpaque( false );
            otherDelimiterPanel.setLayout( new BoxLayout( otherDelimiterPanel, BoxLayout.X_AXIS ) );
            otherDelimiterPanel.add( _otherDelimiter );
            otherDelimiterPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
            otherDelimiterPanel.add( _delimiter );
            otherDelimiterPanel.setAlignmentX( Component.LEFT_ALIGNMENT );

            fieldSeparatorPanel.add( _comma );
            fieldSeparatorPanel.add( _semicolon );
            fieldSeparatorPanel.add( _tab );
            fieldSeparatorPanel.add( otherDelimiterPanel );


            // Other options
            JPanel otherPanel = new JPanel();
            otherPanel.setOpaque( false );
            otherPanel.setLayout( new BoxLayout( otherPanel, BoxLayout.Y_AXIS ) );
            otherPanel.setBorder( BorderFactory.createCompoundBorder
                                      ( BorderFactory.createTitledBorder( _bundle.getISQLString( "Other options" ) ),
                                        BorderFactory.createEmptyBorder( 0, 5, 5, 5) ) );

            _stripTrailingBlanks = new SybCheckBox( _bundle.getISQLString( "Strip trailing blanks" ) );
            _stripTrailingBlanks.setOpaque( false );
            otherPanel.add( _stripTrailingBlanks );

            // Escapes
            _enableEscapes = new SybCheckBox( _bundle.getISQLString( "IWEnableEscapes" ) );
            _enableEscapes.setOpaque( false );
            otherPanel.add( _enableEscapes );

            _escapeCharacter = new JTextField( 3 );
            d = _escapeCharacter.getPreferredSize();
            _escapeCharacter.setMaximumSize( d );

            SybLabel l = new SybLabel( _bundle.getISQLString( "Escape character:" ) );
            l.setLabelFor( _escapeCharacter );

            JPanel ecPanel = new JPanel();
            ecPanel.setOpaque( false );
            ecPanel.setLayout( new BoxLayout( ecPanel, BoxLayout.X_AXIS ) );
            ecPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
            ecPanel.add( Box.createHorizontalStrut( 30 ) );
            ecPanel.add( l );
            ecPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
            ecPanel.add( _escapeCharacter );
            otherPanel.add( ecPanel );

            l = new SybLabel( _bundle.getISQLString( "IWEncoding" ) );
            // The encoding list comes from InputOutputOptions; in commit, index 0 stands for the
            // system encoding.
            _encoding = new JComboBox( InputOutputOptions.getEncodingListForDisplay() );
            l.setLabelFor( _encoding );
            d = _encoding.getPreferredSize();
            d.width = Short.MAX_VALUE;
            _encoding.setMaximumSize( d );

            JPanel encodingPanel = new JPanel();
            encodingPanel.setOpaque( false );
            encodingPanel.setLayout( new BoxLayout( encodingPanel, BoxLayout.X_AXIS ) );
            encodingPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
            encodingPanel.add( l );
            encodingPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
            encodingPanel.add( _encoding );
            otherPanel.add( Box.createVerticalStrut( 5 ) );
            otherPanel.add( encodingPanel );
            otherPanel.add( Box.createVerticalGlue() );



            JPanel p = new JPanel( new GridLayout( 1, 2 ) );
            p.setOpaque( false );
            p.setAlignmentX( Component.LEFT_ALIGNMENT );
            p.add( fieldSeparatorPanel );
            p.add( otherPanel );

            add( p );

            // These listeners are attached after the controls exist; setting controls in
            // initialize fires them, so initialize itself commits and refreshes the preview.
            _comma.addItemListener( this );
            _semicolon.addItemListener( this );
            _tab.addItemListener( this );
            _otherDelimiter.addItemListener( this );
            _delimiter.getDocument().addDocumentListener( this );
            _stripTrailingBlanks.addActionListener( this );
            _enableEscapes.addItemListener( this );
            _encoding.addActionListener( this );

            add( Box.createRigidArea( new Dimension( 0, 20 ) ) );

            // Preview

            JPanel previewPanel = new JPanel();
            previewPanel.setOpaque( false );
            previewPanel.setLayout( new BoxLayout( previewPanel, BoxLayout.X_AXIS ) );
            previewPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
            previewPanel.setBorder( BorderFactory.createCompoundBorder
                                        ( BorderFactory.createTitledBorder( _bundle.getISQLString( "Preview" ) ),
                                          BorderFactory.createEmptyBorder( 5, 5, 5, 5) ) );

            // The preview cannot take focus and has no header, and it scrolls only horizontally;
            // setPreviewTableSize gives it a six-row height.
            _preview = new PreviewTable( _connection );
            _preview.setFocusable( false );
            _preview.setTableHeader( null );
            JScrollPane scrollPane = new JScrollPane( _preview,
                                                      JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                                      JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
            setPreviewTableSize( _preview, scrollPane );
            previewPanel.add( scrollPane );

            add( previewPanel );
            add( Box.createVerticalGlue() );

            setName( ASCII_PANEL );
        }


        void destroy() {
            _comma.removeItemListener( this );
            _semicolon.removeItemListener( this );
            _tab.removeItemListener( this );
            _otherDelimiter.removeItemListener( this );
            _delimiter.getDocument().removeDocumentListener( this );
            _stripTrailingBlanks.removeActionListener( this );
            _enableEscapes.removeItemListener( this );
            _encoding.removeActionListener( this );
            _comma = null;
            _semicolon = null;
            _tab = null;
            _otherDelimiter = null;
            _delimiter = null;
            _stripTrailingBlanks = null;
            _enableEscapes = null;
            _escapeCharacter = null;
            _encoding = null;

            _preview = null;
        }


        /**
         * Loads defaults from Preferences: escapes on, the stored escape character, stripping on,
         * the stored encoding (or the first entry when none is stored), and the stored separator.
         * A comma, semicolon or tab selects its radio button; any other separator selects Other
         * and fills the text field.
         */
        public void initialize() {
            _enableEscapes.setSelected( true );
            String escapeCharacter = Preferences.getStringOption( _connection, "ISQL_escape_character" );
            _escapeCharacter.setText( escapeCharacter );
            _stripTrailingBlanks.setSelected( true );
            String encoding = Preferences.getStringOption( _connection, "defaultISQLEncoding" );
            if( encoding == null ) {
                _encoding.setSelectedIndex( 0 );
            } else {
                _encoding.setSelectedItem( encoding );
            }
            String ourSeparator = Preferences.getStringOption( _connection, "ISQL_field_separator" );
            if( ourSeparator.equals( "," ) ) {
                _comma.setSelected( true );
                _delimiter.setEnabled( false );
            } else if( ourSeparator.equals( ";" ) ) {
                _semicolon.setSelected( true );
                _delimiter.setEnabled( false );
            } else if( ourSeparator.equals( "\t" ) ) {
                _tab.setSelected( true );
                _delimiter.setEnabled( false );
            } else {
                _otherDelimiter.setSelected( true );
                _delimiter.setText( ourSeparator );
            }
        }


        void setInitialFocus() {
            if( _comma.isSelected() ) {
                _comma.requestFocusInWindow();
            } else if( _semicolon.isSelected() ) {
                _semicolon.requestFocusInWindow();
            } else if( _tab.isSelected() ) {
                _tab.requestFocusInWindow();
            } else {
                _delimiter.requestFocusInWindow();
            }
        }


        /**
         * Works from the controls. An Other delimiter must be non-empty after trimming; with
         * escapes on, the escape text must be non-empty and differ from the delimiter. Example:
         * delimiter "," with escape character "," is rejected as a conflict.
         */
        boolean hasValidData() {
            boolean result = false;
            String field_delimiter;
            if( _comma.isSelected() ) {
                field_delimiter = ",";
            } else if( _semicolon.isSelected() ) {
                field_delimiter = ";";
            } else if( _tab.isSelected() ) {
                field_delimiter = "\t";
            } else {
                field_delimiter = _delimiter.getText().trim();
                if( field_delimiter.isEmpty() == true ) {
                    SybOptionPane.showMessageDialog( this,
                                                     _bundle.getISQLString( "IW_ASCII_PANEL_MISSING_FIELD_DELIMITER" ),
                                                     _bundle.getISQLString( "Import Wizard" ),
                                                     SybOptionPane.ERROR_MESSAGE );
                    return( false );
                }
            }

            if( _enableEscapes.isSelected() ) {
                String escapeCharacter = _escapeCharacter.getText().trim();
                if( escapeCharacter.isEmpty() ) {
                    SybOptionPane.showMessageDialog( this,
                                                     _bundle.getISQLString( "IW_ASCII_PANEL_MISSING_ESCAPE_CHAR" ),
                                                     _bundle.getISQLString( "Import Wizard" ),
                                                     SybOptionPane.ERROR_MESSAGE );
                    return( false );
                }
                if( escapeCharacter.equals( field_delimiter ) ) {
                    SybOptionPane.showMessageDialog( this,
                                                     _bundle.getISQLString( "IW_ASCII_PANEL_DELIMITER_ESCAPE_CHAR_CONFLICT" ),
                                                     _bundle.getISQLString( "Import Wizard" ),
                                                     SybOptionPane.ERROR_MESSAGE );
                    return( false );
                }
            }


            result = true;

            return( result );
        }


        /**
         * Copies each option to the options object when it differs. The escape character keeps
         * only its first character, and noStrip is the opposite of the checkbox. When anything
         * changed, a new table's column data is reset and the column-details page is marked stale.
         * If the stored column count then differs from the preview's, the preview is refreshed and
         * the arrays are resized to the new count.
         */
        void commit() {
            boolean something_changed = false;
            String field_delimiter;
            if( _comma.isSelected() ) {
                field_delimiter = ",";
            } else if( _semicolon.isSelected() ) {
                field_delimiter = ";";
            } else if( _tab.isSelected() ) {
                field_delimiter = "\t";
            } else {
                field_delimiter = _delimiter.getText().trim();
            }
            if( (field_delimiter.length() != 0) && (field_delimiter.equals( _options.getDelimiter() ) == false) ) {
                _options.setDelimiter( field_delimiter );
                something_changed = true;
            }

            boolean escapeEnable = _enableEscapes.isSelected();
            if( escapeEnable != _options.getEscapes() ) {
                _options.setEscapes( escapeEnable );
                something_changed = true;
            }
            if( escapeEnable ) {
                String escapeCharacter = _escapeCharacter.getText().trim();
                if( (escapeCharacter.length() != 0) && (escapeCharacter.charAt(0) != _options.getEscapeCharacter()) ) {
                    _options.setEscapeCharacter( escapeCharacter.charAt( 0 ) );
                    something_changed = true;
                }
            }

            boolean noStrip = (_stripTrailingBlanks.isSelected() == false);
            if( noStrip != _options.getNoStrip() ) {
                _options.setNoStrip( noStrip );
                something_changed = true;
            }

            int index = _encoding.getSelectedIndex();
            String currentEncoding = _options.getEncoding();
            String encoding;
            // Index 0 means the system encoding; no selection (-1) keeps the current encoding.
            if( index == 0 ) {
                encoding = _options.getSystemEncoding();
            } else {
                if( index > 0 ) {
                    encoding = _encoding.getSelectedItem().toString();
                } else {
                    encoding = currentEncoding;
                }
            }
            if( encoding.equals( currentEncoding ) == false ) {
                something_changed = true;
                _options.setEncoding( encoding );
            }

            int oldColumnCount = _preview.getColumnCount();
            if( something_changed ) {
                if( _isCreatingNewTable ) {
                    _columnCount = -1;
                    _columnWidths = null;
                    _columnNames = null;
                    _columnTypeMetaData = null;
                    _isColumnInPrimaryKey = null;
                    _isNullableColumn = null;
                    _options.setColumnList( new Vector<String>() );
                }
                _columnDetailsPanel.setInitialized( false );
            }

            // Example: for a new table, changing "," to ";" resets _columnCount to -1. If the
            // preview showed 3 columns this differs, so the preview is reparsed, say to 5 columns,
            // and fixupColumnMetaData builds 5 default entries. When the counts match, the
            // listeners' refresh updates the preview instead.
            if( _columnCount != oldColumnCount ) {
                _preview.refresh( _options, _isCreatingNewTable );
                _columnCount = _preview.getColumnCount();
                fixupColumnMetaData();
            }
        }


        String getPreviousPageID() {
            return( TABLE_NAME_PANEL );
        }


        String getNextPageID() {
            return( COLUMN_DETAILS_PANEL );
        }


        // Strip-blanks and encoding changes refresh the preview
        public void actionPerformed( ActionEvent e ) {
            // Commits first so that refresh previews the options just read from the controls.
            commit();
            refresh();
        }


        /**
         * Only the SELECTED half of a radio change commits and refreshes. The escapes checkbox
         * only enables the escape character field here; its state reaches the options on the next
         * commit.
         */
        public void itemStateChanged( ItemEvent e ) {
            Object source = e.getSource();
            if( (e.getStateChange() == ItemEvent.SELECTED) &&
                ((source == _comma) ||
                 (source == _semicolon) ||
                 (source == _tab) ||
                 (source == _otherDelimiter)) ) {
                _delimiter.setEnabled( source == _otherDelimiter );
                commit();
                refresh();
            } else if( source == _enableEscapes ) {
                _escapeCharacter.setEnabled( _enableEscapes.isSelected() );
            }
        }




        /**
         * Every edit of the Other delimiter text commits and reparses the preview, including edits
         * made while another radio is selected.
         */
        public void changedUpdate( DocumentEvent e ) {
            otherDelimiterChanged();
        }

        public void insertUpdate( DocumentEvent e ) {
            otherDelimiterChanged();
        }

        public void removeUpdate( DocumentEvent e ) {
            otherDelimiterChanged();
        }


        private void otherDelimiterChanged() {
            commit();
            refresh();
        }


        private void refresh() {
            _preview.refresh( _options, _isCreatingNewTable );
        }

    }






    /**
     * Column-width page for fixed-width files: a ruler above six sample lines holds the column
     * breaks. commit turns the break positions into column widths.
     */
    class ColWidthPanel extends WizardPanel {

        private ColWidthTable _preview;
        private Ruler _ruler;
        private JScrollPane _scrollPane;

        ColWidthPanel() {
            super();
            setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

            add( new ExportWizard.InstructionLabel( _bundle.getISQLString( "Click between columns in the preview below to add/remove column breaks." ) ) );
            add( new SybLabel( _bundle.getISQLString( "To move a column break, drag it with the mouse." ) ) );
            add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

            _preview = new ColWidthTable();
            _scrollPane = new JScrollPane( _preview,
                                           JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                           JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
            _ruler = new Ruler( _preview );
            _scrollPane.setColumnHeaderView( _ruler );
            _preview.setRuler( _ruler );

            // Enter and Escape are bound to an action name with no action, which replaces the
            // table's own bindings so these keys reach the dialog's default button and Escape
            // handler. Tab leaves the table instead of moving between cells, and Space toggles a
            // break at the selected column.
            InputMap im = _preview.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
            im.put( KeyStroke.getKeyStroke( "ENTER" ), "null" );
            im.put( KeyStroke.getKeyStroke( "ESCAPE" ), "null" );
            im.put( KeyStroke.getKeyStroke( "TAB" ), "focusNext" );
            im.put( KeyStroke.getKeyStroke( "shift TAB" ), "focusPrevious" );
            im.put( KeyStroke.getKeyStroke( "SPACE" ), "addColumnBreak" );

            ActionMap am = _preview.getActionMap();
            am.put( "focusNext", new AbstractAction() {
                public void actionPerformed( ActionEvent e ) {
                    _preview.transferFocus();
                }
            });
            am.put( "focusPrevious", new AbstractAction() {
                public void actionPerformed( ActionEvent e ) {
                    _preview.transferFocusBackward();
                }
            });
            am.put( "addColumnBreak", new AbstractAction() {
                public void actionPerformed( ActionEvent e ) {
                    int column = _preview.getSelectedColumn();
                    if( column != -1 ) {
                        _ruler.toggleColumnBreak( column );
                    }
                }
            });

            _scrollPane.setPreferredSize( new Dimension( 100, 40 ) );
            add( _scrollPane );

            add( Box.createVerticalStrut( 10 ) );

            // As a validate root, a change to the summary text lays out only this small panel, not
            // the whole page.
            JPanel pan = new JPanel() {
                public boolean isValidateRoot() {
                    return( true );
                }
            };
            pan.setOpaque( false );
            SybLabel summary = new SybLabel( " " );
            pan.setLayout( new FlowLayout( FlowLayout.LEFT ) );
            summary.setAlignmentX( Component.LEFT_ALIGNMENT );
            pan.setAlignmentX( Component.LEFT_ALIGNMENT );
            pan.add( summary );
            add( pan );
            _preview.setSummary( summary );

            setName( COLWIDTH_PANEL );
        }


        /**
         * Sample lines are read only while the preview is empty, so later visits keep the breaks
         * already placed; the ruler is attached again as the column header.
         */
        void initialize() {
            if( _preview.getRowCount() == 0 ) {
                readSampleData();
            }
            int offset = 0;
            int nColumns = _options.getColumnWidthCount();
            int[] offsets = new int[ nColumns ];
            for( int i = 0; i < nColumns; i++ ) {
                int width = _options.getColumnWidth( i );
                offsets[i] = offset;
                offset += width;
            }
            _scrollPane.setColumnHeaderView( _ruler );
        }


        void destroy() {
            _preview = null;
            _ruler = null;
            _scrollPane = null;
        }


        void setInitialFocus() {
            _preview.requestFocusInWindow();
        }


        /**
         * Reads the first six lines with the platform default charset; missing lines become empty
         * strings. If the file cannot be opened, the preview gets no lines at all.
         */
        private void readSampleData() {
            String [] data = null;
            try {
                FileInputStream fis = new FileInputStream( _options.getFileName() );
                InputStreamReader isr = new InputStreamReader( fis );
                data = new String[6];
                for( int i = 0; i < data.length; ++i ) {
                    data[i] = readLine( isr );
                    if( data[i] == null ) {
                        data[i] = "";
                    }
                }
                isr.close();
                fis.close();
            } catch( java.io.IOException e ) {
            }
            if( data == null ) {
                data = new String[0];
            }
            _preview.setData( data );
        }


        /**
         * Columns are the breaks plus one. When the target table exists and has fewer columns, the
         * user is asked to confirm. Yes keeps them on this page; No continues, and commit then
         * drops the extra columns. Example: 2 breaks make 3 columns, so a 2-column table triggers
         * the question.
         */
        boolean hasValidData() {
            boolean result = true;
            int columnCount = _ruler.getColumnBreakCount() + 1;

            if( _isCreatingNewTable == false ) {     // Only check number of columns if using existing table
                int existingColumnCount = _existingTableMetaData.column.length;
                if( columnCount > existingColumnCount ) {
                    int choice = SybOptionPane.showConfirmDialog
                                     ( this,
                                       ISQLResource.getFormattedString( GeneralResources.getName(), "IWTooManyColumns",
                                                                   _options.getQuotedOwnerAndTableName( _connection ),
                                                                   Integer.toString( _existingTableMetaData.column.length ),
                                                                   Integer.toString( columnCount ) ),
                                       _bundle.getISQLString( "Import Wizard" ),
                                       SybOptionPane.YES_NO_OPTION );
                    if( choice == SybOptionPane.YES_OPTION ) {
                        result = false;
                    }
                }
            }

            return( result );
        }


        /**
         * Widths are the gaps between break positions, and the last runs to the preview's width.
         * Example: breaks at 5 and 12 in a 20-character preview give widths 5, 7 and 8. For an
         * existing 2-column table the count is cut to 2, giving 5 and 15. A changed count resizes
         * the column arrays and marks the column-details page stale.
         */
        void commit() {
            int columnCount = _ruler.getColumnBreakCount() + 1;
            if( (_isCreatingNewTable != true) && (columnCount > _existingTableMetaData.column.length) ) {
                columnCount = _existingTableMetaData.column.length;
            }

            int oldColumnCount;
            if( _columnWidths != null ) {
                oldColumnCount = _columnWidths.length;
            } else {
                oldColumnCount = -1;
            }

            _options.clearColumnWidths();
            int lastPos = 0;
            for( int i = 0; i < columnCount - 1; ++i ) {
                int pos = _ruler.getColumnBreak( i );
                _options.addColumnWidth( pos - lastPos );
                lastPos = pos;
            }
            _options.addColumnWidth( _preview.getColumnCount() - lastPos );
            // An empty column list keeps getColumnCount from using an old list; the widths array
            // now sets the count.
            _options.setColumnList( new Vector<String>() );

            _columnWidths = new int[columnCount];
            lastPos = 0;
            int i;
            for( i = 0; i < columnCount - 1; ++i ) {
                int pos = _ruler.getColumnBreak( i );
                _columnWidths[i] = pos - lastPos;
                lastPos = pos;
            }
            _columnWidths[i] = _preview.getColumnCount() - lastPos;

            if( oldColumnCount != columnCount ) {
                _columnCount = columnCount;
                fixupColumnMetaData();
                _columnDetailsPanel.setInitialized( false );
            }
        }


        String getPreviousPageID() {
            return( TABLE_NAME_PANEL );
        }


        String getNextPageID() {
            return( COLUMN_DETAILS_PANEL );
        }

    }






    /**
     * Last input page. For a new table it edits each column's name, type, length, precision,
     * scale, key and null flags; for an existing table it maps each import column to one of the
     * table's columns. Two cards hold the two sets of controls, chosen in initialize.
     */
    class ColumnDetailsPanel extends WizardPanel implements ActionListener,
                                                            DocumentListener,
                                                            ListSelectionListener {

        private static final String EXISTING_TABLE_PANEL_NAME = "existing";
        private static final String NEW_TABLE_PANEL_NAME = "new";

        private PreviewTable _preview;
        private JTextField _columnName;
        private JTextField _columnType;
        private JComboBox  _columnNameCombo;
        private JComboBox  _columnTypeCombo;
        /**
         * Index of the preview column whose properties are shown; -1 when none is selected, which
         * the event handlers check before writing.
         */
        private int        _selectedColumn = -1;
        /**
         * Set once an import column is mapped to a different table column; commit then sends an
         * explicit column list in import order.
         */
        private boolean    _columnsWereReordered = false;
        private DataTypeMetaData[] _typeMetaData = null;
        private SybCheckBox _primaryKeyCheckBox = null;
        private SybCheckBox _allowNULLsCheckBox = null;
        private SybLabel _maxLengthLabel = null;
        private NumericTextField _maxLengthField = null;
        private SybLabel _precisionLabel = null;
        private NumericTextField _precisionField = null;
        private SybLabel _scaleLabel = null;
        private NumericTextField _scaleField = null;

        private JPanel _cardPanel = null;
        /**
         * True while refreshColumnProperties fills the controls, so their listeners do not write
         * those values back into the arrays.
         */
        private boolean _ignoreEvents = false;

        ColumnDetailsPanel() {
            super();

            setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

            ExportWizard.InstructionLabel instructionLabel;
            // Chosen once, when the page is built in createGUI, from the value _isCreatingNewTable
            // has at that moment.
            if( _isCreatingNewTable ) {
                instructionLabel = new ExportWizard.InstructionLabel( _bundle.getISQLString( "Use this panel to assign the name and data type to each imported column." ) );
            } else {
                instructionLabel = new ExportWizard.InstructionLabel(  _bundle.getISQLString( "Use this panel to associate a database column with each imported column." ) );
            }

            add( instructionLabel );
            add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

            _preview = new PreviewTable( _connection );

            // Only single whole columns can be selected; valueChanged turns the selected column
            // into _selectedColumn.
            _preview.setColumnSelectionAllowed( true );
            _preview.setRowSelectionAllowed( false );
            _preview.getColumnModel().getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

            JScrollPane scrollPane = new JScrollPane( _preview,
                                                      JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                                                      JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
            setPreviewTableSize( _preview, scrollPane );
            InputMap im = _preview.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
            im.put( KeyStroke.getKeyStroke( "ENTER" ), "null" );
            im.put( KeyStroke.getKeyStroke( "ESCAPE" ), "null" );
            im.put( KeyStroke.getKeyStroke( "TAB" ), "focusNext" );
            im.put( KeyStroke.getKeyStroke( "shift TAB" ), "focusPrevious" );

            ActionMap am = _preview.getActionMap();
            am.put( "focusNext", new AbstractAction() {
                public void actionPerformed( ActionEvent e ) {
                    _preview.transferFocus();
                }
            });
            am.put( "focusPrevious", new AbstractAction() {
                public void actionPerformed( ActionEvent e ) {
                    _preview.transferFocusBackward();
                }
            });

            add( scrollPane );

            add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

            final int COLUMN_WIDTH = 20;
            JPanel columnProperties;
            int x, y;

            x = 0;
            y = 0;
            columnProperties = new JPanel( new GridBagLayout() );
            columnProperties.setOpaque( false );
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets( 5, 5, 5, 5 );

            SybLabel l = new SybLabel( _bundle.getISQLString( "Column name:" ) );
            gbc.gridx = x++;
            gbc.gridy = y;
            gbc.fill = GridBagConstraints.NONE;
            columnProperties.add( l, gbc );

            gbc.gridx = x;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _columnNameCombo = new JComboBox();
            _columnNameCombo.setEditable( false );
            l.setLabelFor( _columnNameCombo );
            _columnNameCombo.addActionListener( this );
            columnProperties.add( _columnNameCombo, gbc );

            // Glue in grid column 3 takes the spare width, keeping the controls at their preferred
            // width.
            gbc.gridx = 3;
            gbc.weightx = 1.0;
            columnProperties.add( Box.createGlue(), gbc );
            gbc.weightx = 0.0;

            ++y;
            x = 0;
            l = new SybLabel( _bundle.getISQLString( "Data type:" ) );
            gbc.gridx = x++;
            gbc.gridy = y;
            gbc.fill = GridBagConstraints.NONE;
            columnProperties.add( l, gbc );
            gbc.gridx = x;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            _typeMetaData = _connection.getDataTypes();
            _columnType = new JTextField( COLUMN_WIDTH );
            _columnType.setEditable( false );
            l.setLabelFor( _columnType );
            columnProperties.add( _columnType, gbc );

            ++y;
            x = 0;
            gbc.gridx = x;
            gbc.gridy = y;
            gbc.gridwidth = 1;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.VERTICAL;
            columnProperties.add( Box.createVerticalGlue(), gbc );

            JPanel newTableColumnProperties = new JPanel( new GridBagLayout() );
            newTableColumnProperties.setOpaque( false );
            GridBagConstraints gbc1 = new GridBagConstraints();
            gbc1.fill = GridBagConstraints.NONE;
            gbc1.anchor = GridBagConstraints.WEST;
            gbc1.insets = new Insets( 5, 5, 5, 5 );

            x = 0;
            y = 0;
            l = new SybLabel( _bundle.getISQLString( "Column name:" ) );
            gbc1.gridx = x++;
            gbc1.gridy = y;
            gbc1.fill = GridBagConstraints.NONE;
            newTableColumnProperties.add( l, gbc1 );

            gbc1.gridx = x;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            _columnName = new JTextField( COLUMN_WIDTH );
            new FontHelper( _columnName );
            l.setLabelFor( _columnName );
            _columnName.getDocument().addDocumentListener( this );
            newTableColumnProperties.add( _columnName, gbc1 );

            gbc1.gridx = 3;
            gbc1.weightx = 1.0;
            newTableColumnProperties.add( Box.createGlue(), gbc1 );
            gbc1.weightx = 0.0;
            
            ++y;
            x = 0;
            l = new SybLabel( _bundle.getISQLString( "Data type:" ) );
            gbc1.gridx = x++;
            gbc1.gridy = y;
            gbc1.fill = GridBagConstraints.NONE;
            newTableColumnProperties.add( l, gbc1 );
            gbc1.gridx = x;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            _typeMetaData = _connection.getDataTypes();
            // refreshColumnProperties selects the entry that is the same object (==) as the
            // column's stored type; if none matches, the selection does not change.
            _columnTypeCombo = new JComboBox( _typeMetaData );
            _columnTypeCombo.setEditable( false );
            l.setLabelFor( _columnTypeCombo );
            _columnTypeCombo.addActionListener( this );
            newTableColumnProperties.add( _columnTypeCombo, gbc1 );

            ++y;
            gbc1.gridy = y;
            _maxLengthLabel = new SybLabel( _bundle.getISQLString( "IWColumnMaxLength" ) );
            gbc1.gridx = 0;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.NONE;
            newTableColumnProperties.add( _maxLengthLabel, gbc1 );
            _maxLengthField = new NumericTextField();
            _maxLengthLabel.setLabelFor( _maxLengthField );
            gbc1.gridx = 1;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            newTableColumnProperties.add( _maxLengthField, gbc1 );
            _maxLengthField.getDocument().addDocumentListener( this );

            ++y;
            gbc1.gridy = y;
            _precisionLabel = new SybLabel( _bundle.getISQLString( "IWColumnPrecision" ) );
            gbc1.gridx = 0;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.NONE;
            newTableColumnProperties.add( _precisionLabel, gbc1 );
            _precisionField = new NumericTextField();
            _precisionLabel.setLabelFor( _precisionField );
            gbc1.gridx = 1;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            newTableColumnProperties.add( _precisionField, gbc1 );
            _precisionField.getDocument().addDocumentListener( this );

            ++y;
            gbc1.gridy = y;
            _scaleLabel = new SybLabel( _bundle.getISQLString( "IWColumnScale" ) );
            gbc1.gridx = 0;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.NONE;
            newTableColumnProperties.add( _scaleLabel, gbc1 );
            _scaleField = new NumericTextField();
            _scaleLabel.setLabelFor( _scaleField );
            _scaleField.getDocument().addDocumentListener( this );
            gbc1.gridx = 1;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            newTableColumnProperties.add( _scaleField, gbc1 );

            ++y;
            y = 0;
            // A strut in grid column 2 separates the size fields from the key and null checkboxes
            // in column 3.
            gbc1.gridx = 2;
            gbc1.gridy = 0;
            gbc1.gridwidth = 1;
            gbc1.weightx = 0.0;
            gbc1.fill = GridBagConstraints.NONE;
            newTableColumnProperties.add( Box.createHorizontalStrut( 20 ), gbc1 );

            gbc1.gridx = 3;
            gbc1.gridy = y++;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            _primaryKeyCheckBox = new SybCheckBox( _bundle.getISQLString( "IWIsPrimaryKeyColumn" ) );
            _primaryKeyCheckBox.setOpaque( false );
            _primaryKeyCheckBox.addActionListener( this );
            newTableColumnProperties.add( _primaryKeyCheckBox, gbc1 );

            gbc1.gridy = y++;
            gbc1.gridwidth = 1;
            gbc1.fill = GridBagConstraints.HORIZONTAL;
            _allowNULLsCheckBox = new SybCheckBox( _bundle.getISQLString( "IWColumnAllowsNulls" ) );
            _allowNULLsCheckBox.setOpaque( false );
            _allowNULLsCheckBox.addActionListener( this );
            newTableColumnProperties.add( _allowNULLsCheckBox, gbc1 );

            _cardPanel = new JPanel( new CardLayout() );
            _cardPanel.setOpaque( false );
            _cardPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( _bundle.getISQLString( "Column properties" ) ),
                                                                      BorderFactory.createEmptyBorder( 0, 5, 5, 5) ) );
            _cardPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
            _cardPanel.add( newTableColumnProperties, NEW_TABLE_PANEL_NAME );
            _cardPanel.add( columnProperties, EXISTING_TABLE_PANEL_NAME );
            add( _cardPanel );

            setName( COLUMN_DETAILS_PANEL );
        }


        /**
         * Shows the card for the current mode and builds the column arrays if they are missing.
         * For an existing table, the first columns are named after the table's columns in table
         * order, up to the import column count. Example: table columns id, name, price with 2
         * import columns give id, name. The preview is then refreshed and column 0 is selected,
         * which fills the property controls.
         */
        public void initialize() {
            CardLayout cl = (CardLayout) _cardPanel.getLayout();
            cl.show( _cardPanel, ((_isCreatingNewTable) ? NEW_TABLE_PANEL_NAME : EXISTING_TABLE_PANEL_NAME) );

            if( _columnNames == null ) {
                initializeColumnMetaData();
            }

            if( _isCreatingNewTable != true ) {
                int n = _existingTableMetaData.column.length;
                if( n > _columnCount ) {
                    n = _columnCount;
                }
                for( int i = 0; i < n; ++i ) {
                    _columnNames[i] = _existingTableMetaData.column[i].name;
                }
                // The name combo offers every table column, sorted, whatever the current mapping.
                _columnNameCombo.setModel( new DefaultComboBoxModel<String>( getSortedColumnNames() ) );
            }

            _preview.refresh( _options, _isCreatingNewTable );
            setColumnHeadingText();

            _preview.getColumnModel().getSelectionModel().addListSelectionListener( this );

            if( _preview.getColumnCount() > 0 ) {
                _preview.setColumnSelectionInterval( 0, 0 );
                _selectedColumn = 0;
            }
            enableControls();
        }


        void destroy() {
            _columnName.getDocument().removeDocumentListener( this );
            _columnNameCombo.removeActionListener( this );
            _columnTypeCombo.removeActionListener( this );
            _preview.getColumnModel().getSelectionModel().removeListSelectionListener( this );
            _primaryKeyCheckBox.removeActionListener( this );
            _allowNULLsCheckBox.removeActionListener( this );
            _maxLengthField.getDocument().removeDocumentListener( this );
            _precisionField.getDocument().removeDocumentListener( this );
            _scaleField.getDocument().removeDocumentListener( this );

            _preview = null;
            _columnName = null;
            _columnType = null;
            _columnNameCombo = null;
            _columnTypeCombo = null;
            _primaryKeyCheckBox = null;
            _allowNULLsCheckBox = null;
            _maxLengthLabel = null;
            _maxLengthField = null;
            _precisionLabel = null;
            _precisionField = null;
            _scaleLabel = null;
            _scaleField = null;
            _cardPanel = null;
        }


        void setInitialFocus() {
            _preview.requestFocusInWindow();
        }


        // Returns the existing table's column names in collation order
        private String [] getSortedColumnNames() {
            // Uses a Collator for the default locale, so the order follows locale rules instead of
            // raw character codes.
            int n = _existingTableMetaData.column.length;
            String [] sorted = new String[n];
            for( int i = 0; i < n; ++i ) {
                sorted[i] = _existingTableMetaData.column[i].name;
            }
            java.util.Arrays.sort( sorted, new Comparator<String>() {
                Collator _collator = Collator.getInstance();
                public int compare( String s1, String s2 ) {
                    return( _collator.compare( s1, s2 ) );
                }
            } );
            return( sorted );
        }


        boolean hasValidData() {
            return( true );
        }


        /**
         * Sends the column list only after a mapping change, together with a matching technique of
         * 2; otherwise the options are left as they were.
         */
        void commit() {
            if( _columnsWereReordered ) {
                _options.setColumnMatchingTechnique( 2 );

                int n = _columnNames.length;
                Vector<String> columnList = new Vector<String>( n );
                for( int i = 0; i < n; ++i ) {
                    columnList.addElement( _columnNames[i] );
                }
                _options.setColumnList( columnList );
            }
        }


        private void setColumnHeadingText() {
            TableColumnModel columnModel = _preview.getColumnModel();
            // Column names come from the outer getColumnNames, which builds defaults if needed.
            String [] columnNames = getColumnNames();
            int n = columnModel.getColumnCount();
            for( int i = 0; i < n; ++i ) {
                columnModel.getColumn( i ).setHeaderValue( columnNames[i] );
            }
            _preview.getTableHeader().resizeAndRepaint();
        }


        /**
         * For a new table, fills the editable controls with events suppressed. Bit 1 of the type's
         * annotation flags shows the length from the precision array, bit 2 the precision, and bit
         * 4 the scale. For an existing table, selects the mapped name and shows its type. Example:
         * bit 4 with width 10 and scale 2 shows "(10,2)" after the name; any other flag with width
         * 30 shows "(30)".
         */
        private void refreshColumnProperties( int column ) {
            if( _isCreatingNewTable ) {
                _ignoreEvents = true;
                _columnName.setText( _columnNames[ column ] );
                DataTypeMetaData dt = _newDataTypeMetaData[ column ];
                int annotations = dt.getAnnotationFlags();
                for( int i = 0; i < _columnTypeCombo.getItemCount(); ++i ) {
                    if( dt == (DataTypeMetaData) _columnTypeCombo.getItemAt( i ) ) {
                        _columnTypeCombo.setSelectedIndex( i );
                        break;
                    }
                }
                if( (annotations & 1) != 0 ) {
                    _maxLengthField.setText( Integer.toString( _newTableColumnPrecisions[column] ) );
                }
                if( (annotations & 2) != 0 ) {
                    _precisionField.setText( Integer.toString( _newTableColumnPrecisions[column] ) );
                }
                if( (annotations & 4) != 0 ) {
                    _scaleField.setText( Integer.toString( _newTableColumnScales[column] ) );
                }
                _primaryKeyCheckBox.setSelected( _isColumnInPrimaryKey[ column ] );
                _allowNULLsCheckBox.setSelected( _isNullableColumn[ column ] );
                _ignoreEvents = false;
                enableControls();
            } else {
                String columnName = _columnNames[ column ];
                _columnNameCombo.setSelectedItem( columnName );
                int i;
                for( i = 0; i < _existingTableMetaData.column.length; ++i ) {
                    if( _existingTableMetaData.column[i].name.equals( columnName ) ) {
                        break;
                    }
                }
                // A name missing from the table leaves the type text showing the previous column.
                if( i == _existingTableMetaData.column.length ) {
                    // no match, so bail out
                    return;
                }

                int annotations = _existingTableMetaData.column[i].type.getAnnotationFlags();
                String typeName = _existingTableMetaData.column[i].type.getName();
                if( (annotations & 4) != 0 ) {
                    typeName += "(" + _existingTableMetaData.column[i].width + "," + _existingTableMetaData.column[i].scale + ")";
                } else if( annotations != 0 ) {
                    typeName += "(" + _existingTableMetaData.column[i].width + ")";
                }
                _columnType.setText( typeName );
            }
        }


        /**
         * New tables only. Each size field is enabled by its annotation bit and cleared when
         * disabled. The key and null checkboxes exclude each other: a checked key disables and
         * clears allow-nulls, and a checked allow-nulls disables and clears the key box. Example:
         * checking the key makes the second test find allow-nulls disabled, so the key box stays
         * enabled.
         */
        private void enableControls() {
            if( _isCreatingNewTable ) {
                int annotations = _columnTypeMetaData[ _selectedColumn ].getAnnotationFlags();
                boolean newValue = ((annotations & 1) != 0);
                _maxLengthLabel.setEnabled( newValue );
                _maxLengthField.setEnabled( newValue );
                if( newValue == false ) {
                    _maxLengthField.setText( "" );
                }
                newValue = ((annotations & 2) != 0);
                _precisionLabel.setEnabled( newValue );
                _precisionField.setEnabled( newValue );
                if( newValue == false ) {
                    _precisionField.setText( "" );
                }
                newValue = ((annotations & 4) != 0);
                _scaleLabel.setEnabled( newValue );
                _scaleField.setEnabled( newValue );
                if( newValue == false ) {
                    _scaleField.setText( "" );
                }

                newValue = _primaryKeyCheckBox.isEnabled() && _primaryKeyCheckBox.isSelected();
                if( newValue != false ) {
                    _allowNULLsCheckBox.setEnabled( false );
                    _allowNULLsCheckBox.setSelected( false );
                } else {
                    _allowNULLsCheckBox.setEnabled( true );
                }

                newValue = _allowNULLsCheckBox.isEnabled() && _allowNULLsCheckBox.isSelected();
                if( newValue != false ) {
                    _primaryKeyCheckBox.setEnabled( false );
                    _primaryKeyCheckBox.setSelected( false );
                } else {
                    _primaryKeyCheckBox.setEnabled( true );
                }
            }
        }


        /**
         * Only the first selected index is used, which is the only one under single selection.
         */
        public void valueChanged( ListSelectionEvent e ) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();

            if( lsm.isSelectionEmpty() == false ) {
                _selectedColumn = lsm.getMinSelectionIndex();
                refreshColumnProperties( _selectedColumn );
            } else {
                _selectedColumn = -1;
            }
        }


        /**
         * Ignored while refreshColumnProperties fills the controls. Key and null changes are
         * stored for the selected column before the controls are re-enabled.
         */
        public void actionPerformed( ActionEvent e ) {
            if( _ignoreEvents == true ) {
                return;
            }
            Object source = e.getSource();
            if( source == _columnTypeCombo ) {
                handleColumnTypeChange();
            } else if( source == _columnNameCombo ) {
                handleColumnNameChange();
            } else if( source == _primaryKeyCheckBox ) {
                _isColumnInPrimaryKey[ _selectedColumn ] = _primaryKeyCheckBox.isSelected();
                enableControls();
            } else if( source == _allowNULLsCheckBox ) {
                _isNullableColumn[ _selectedColumn ] = _allowNULLsCheckBox.isSelected();
                enableControls();
            }
        }


        /**
         * Stores the chosen type in both type arrays and fills the size fields with defaults of
         * 254, 30 and 6. Those fields' document listeners then copy the numbers into the precision
         * and scale arrays.
         */
        private void handleColumnTypeChange() {
            if( _selectedColumn != -1 ) {
                DataTypeMetaData dt = (DataTypeMetaData) _columnTypeCombo.getSelectedItem();
                _columnTypeMetaData[ _selectedColumn ] = dt;
                _newDataTypeMetaData[ _selectedColumn ] = dt;
                enableControls();
                int typeFlags = dt.getAnnotationFlags();
                if( (typeFlags & 1) != 0 ) {
                    _maxLengthField.setText( "254" );
                }
                if( (typeFlags & 2) != 0 ) {
                    _precisionField.setText( "30" );
                }
                if( (typeFlags & 4) != 0 ) {
                    _scaleField.setText( "6" );
                }
            }
        }


        /**
         * For an existing table, the column that already had the chosen name takes the old name,
         * so the two swap. Example: names a, b, c with column 0 set to c give c, b, a. For a new
         * table, the trimmed text replaces the name unless it is empty or differs only in case.
         */
        private void handleColumnNameChange() {
            boolean somethingHasChanged = false;
            if( _isCreatingNewTable != true ) {
                String selectedColumn = _columnNameCombo.getSelectedItem().toString();
                String oldColumn =  _columnNames[ _selectedColumn ];
                for( int i = 0; i < _columnNames.length; ++i ) {
                    if( _columnNames[i].equalsIgnoreCase( selectedColumn ) ) {
                        _columnNames[ i ] = oldColumn;
                        _preview.getColumnModel().getColumn( i ).setHeaderValue( oldColumn );
                        break;
                    }
                }
                _columnNames[ _selectedColumn ] = selectedColumn;
                _preview.getColumnModel().getColumn( _selectedColumn ).setHeaderValue( selectedColumn );
                _preview.getTableHeader().resizeAndRepaint();
                _columnsWereReordered = true;
                somethingHasChanged = true;
            } else {
                String newName = _columnName.getText().trim();
                if( (newName != null) && (newName.length() != 0) ) {
                    if( newName.equalsIgnoreCase( _columnNames[ _selectedColumn ] ) != true ) {
                        _preview.getColumnModel().getColumn( _selectedColumn ).setHeaderValue( newName );
                        _preview.getTableHeader().resizeAndRepaint();
                        _columnNames[ _selectedColumn ] = newName;
                        somethingHasChanged = true;
                    }
                }
            }
            if( (somethingHasChanged != false) && (_isCreatingNewTable != true) ) {
                refreshColumnProperties( _selectedColumn );
            }
        }


        private String getNameForSQLType( int type ) {
            String name = null;
            for( int i = 0; i < _typeMetaData.length; ++i ) {
                if( _typeMetaData[i].getSQLType() == type ) {
                    name = _typeMetaData[i].getName();
                    break;
                }
            }
            if( name == null ) {
                name = "";
            }
            return( name );
        }


        /**
         * Empty or non-numeric text leaves the stored value unchanged.
         */
        private void handleNumericPropertyChanged( JTextField tf, int[] values ) {
            String s = tf.getText().trim();
            if( s.length() > 0 ) {
                try {
                    int newValue = Integer.parseInt( s );
                    values[ _selectedColumn ] = newValue;
                } catch( NumberFormatException ignored ) {
                }
            }
        }


        /**
         * Skips events when no column is selected or while controls are being filled. Name edits
         * rename the column; numeric edits update the precision or scale arrays, and only for a
         * new table.
         */
        private void handleDocumentEvent( DocumentEvent e ) {
            if( (_selectedColumn == -1) || (_ignoreEvents != false) ) {
                return;
            }
            Document d = e.getDocument();
            if( d == _columnName.getDocument() ) {
                handleColumnNameChange();
            }
            if( _isCreatingNewTable == true ) {
                if( d == _maxLengthField.getDocument() ) {
                    handleNumericPropertyChanged( _maxLengthField, _newTableColumnPrecisions );
                } else if( d == _precisionField.getDocument() ) {
                    handleNumericPropertyChanged( _precisionField, _newTableColumnPrecisions );
                } else if( d == _scaleField.getDocument() ) {
                    handleNumericPropertyChanged( _scaleField, _newTableColumnScales );
                }
            }
        }


        public void changedUpdate( DocumentEvent e ) {
            handleDocumentEvent( e );
        }

        public void insertUpdate( DocumentEvent e ) {
            handleDocumentEvent( e );
        }

        public void removeUpdate( DocumentEvent e ) {
            handleDocumentEvent( e );
        }


        /**
         * Goes back to the ASCII page for delimited files and to the column-width page otherwise.
         */
        String getPreviousPageID() {
            return( (_options.getFormat() == 1) ? ASCII_PANEL : COLWIDTH_PANEL );
        }


        /**
         * No further page, so reaching this page shows the Import button.
         */
        String getNextPageID() {
            return( null );
        }

    }






    /**
     * Final card: runs the import inside initialize, showing progress text, an indeterminate bar
     * and the import's messages. When done, it colours the banner by outcome.
     */
    class StatusPanel extends WizardPanel {

        private ExportWizard.InstructionLabel _iLabel;
        private JProgressBar _progressBar;
        private SybLabel _text;
        private JTextArea _messages;
        private ExportWizard.GradientPanel _gradientPanel;

        /**
         * Replaces the connection's IO during the import. Messages and progress are queued under
         * this object's lock and handed to the event thread with invokeLater. Each run shows only
         * the latest progress text and appends all queued messages in order, so several calls may
         * be merged into one update.
         */
        class MyIOFilter extends IOFilter implements Runnable  {

            private Vector<String> _messages = new Vector<String>();
            private String _progress;

            MyIOFilter( IO originalIO ) {
                super( originalIO );
            }

            public synchronized void writeln( String message, int msgClass ) {
                _messages.add( message );
                SwingUtilities.invokeLater( this );
            }

            public synchronized void showProgress( String message, int msgClass ) {
                _progress = message;
                SwingUtilities.invokeLater( this );
            }

            public synchronized void run() {
                if( _progress != null ) {
                    StatusPanel.this._text.setText( _progress );
                    _progress = null;
                }
                while( _messages.size() > 0 ) {
                    String s = _messages.get( 0 );
                    _messages.remove( 0 );
                    StatusPanel.this._messages.append( s );
                    StatusPanel.this._messages.append( "\n" );
                }
                // Position the caret at the end of the text, so that
                // the text field always scrolls, and the end of the
                // contents is always visible
                StatusPanel.this._messages.setCaretPosition( StatusPanel.this._messages.getText().length() );
            }

        }


        StatusPanel() {
            super();
            setName( STATUS_PANEL );
            setLayout( new GridBagLayout() );

            _iLabel = new ExportWizard.InstructionLabel( _bundle.getISQLString( "IW_STATUS_PANEL_INSTRUCTION" ) );
            _gradientPanel = new ExportWizard.GradientPanel( new GridBagLayout() );
            _gradientPanel.setGradientColor( Color.blue );
            _gradientPanel.add( _iLabel,
                new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 10, 10), 0, 0 ) );
            add( _gradientPanel, new GridBagConstraints( 0, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 10, 0), 0, 0 ) );

            // Measures a 40-character string to fix the label's minimum width, so changing
            // progress text does not resize the layout; the label is then cleared.
            _text = new SybLabel();
            _text.setText( "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM" );
            FontHelper f = new FontHelper( _text );
            Dimension d = _text.getPreferredSize();
            _text.setMinimumSize( d );
            _text.setText( " " );

            add( _text,
                new GridBagConstraints( 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 30, 5, 30 ), 0, 0 ) );

            _progressBar = new JProgressBar();
            _progressBar.setIndeterminate( true );
            add( _progressBar,
                new GridBagConstraints( 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 30, 0, 30 ), 0, 0 ) );

            _messages = new JTextArea();
            _messages.setLineWrap( true );
            _messages.setWrapStyleWord( true );
            _messages.setEditable( false );
            _messages.setFont( _text.getFont() );
            f = new FontHelper( _messages );
            JScrollPane scrollPane = new JScrollPane( _messages );
            add( scrollPane,
                 new GridBagConstraints( 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets( 10, 30, 0, 30 ), 0, 0 ) );
        }


        /**
         * Routes the connection's output into the message area and records the equivalent SQL in
         * the history. It creates the table if requested and runs the import; a failed create
         * writes its message and skips the import. The original IO is then restored. On success
         * every page saves its recent lists and _retcode becomes true; the banner turns orange if
         * aborted, green on success, red on failure.
         */
        void initialize() {
            IO originalIO = isql.getIO( _connection );
            MyIOFilter myIOFilter = new MyIOFilter( originalIO );
            isql.setIO( _connection, myIOFilter );
            addEquivalentSQLToHistory();

            if( _options.getFormat() == 14 ) {
                // Database imports hand the full connection parameters to the importer; the
                // history SQL uses the masked form.
                _options.setConnectionString( _srcConnectionParameters );
            }

            boolean succeeded;
            if( _isCreatingNewTable ) {
                try {
                    createDatabaseTable();
                    succeeded = true;
                } catch( ImporterFailedException e ) {
                    succeeded = false;
                    myIOFilter.writeln( ISQLResource.getFormattedString( GeneralResources.getName(), "Could not create table \"{0}\"\n{1}", _options.getTableName(), e.getMessage() ),
                                        2 );
                }
            } else {
                succeeded = true;
            }

            if( succeeded ) {
                try {
                    InputStatement.execute( _connection, _options );
                    succeeded = true;
                } catch( ImporterFailedException ife ) {
                    myIOFilter.writeln( ife.getLocalizedMessage(), 2 );
                    succeeded = false;
                }
            }

            // Restored before any later output, so messages after the wizard closes go to the
            // normal IO.
            isql.setIO( _connection, myIOFilter.getOriginalIO() );

            _progressBar.setIndeterminate( false );
            _progressBar.setValue( _progressBar.getMaximum() );
            if( succeeded ) {
                if( _aborted ) {
                    _gradientPanel.setGradientColor( Color.orange.darker() );
                    _iLabel.setText( _bundle.getISQLString( "IW_STATUS_PANEL_IMPORT_ABORTED" ) );
                    _iLabel.setIcon( new ExportWizard.WarningIcon( 24 ) );
                } else {
                    _gradientPanel.setGradientColor( Color.green );
                    _iLabel.setText( _bundle.getISQLString( "IW_STATUS_PANEL_IMPORT_COMPLETED" ) );
                    _iLabel.setIcon( new ExportWizard.OKIcon( 24 ) );
                }
                Component [] components = _cardPanel.getComponents();
                for( int i = 0; i < components.length; ++i ) {
                    WizardPanel panel = (WizardPanel) components[i];
                    panel.saveMRULists();
                }
                _retcode = true;
            } else {
                _gradientPanel.setGradientColor( Color.red );
                _iLabel.setText( _bundle.getISQLString( "IW_STATUS_PANEL_IMPORT_FAILED" ) );
                _iLabel.setIcon( new ExportWizard.ErrorIcon( 24 ) );
            }
            _iLabel.setIconTextGap( 10 );
        }


        private void addEquivalentSQLToHistory() {
            int format = _options.getFormat();
            StringBuilder buf = new StringBuilder();
            buf.append( _bundle.getISQLString( "IW_STATUS_PANEL_SQL_COMMENT" ) );
            buf.append( "input " );
            if( format == 14 ) {
                buf.append( "using '" );
                if( _secureSrcConnectionParameters != null ) {
                    // Uses the masked parameters so the password never reaches the history.
                    buf.append( ParserUtils.escapeApostrophes( _secureSrcConnectionParameters ) );
                }
                buf.append( "' from \"" );
                if( _options.odbcCatalog != null ) {
                    buf.append( _options.odbcCatalog );
                    buf.append( '.' );
                }
                if( _options.odbcSchema == null ) {
                    if( _options.odbcCatalog != null ) {
                        buf.append( '.' );
                    }
                } else {
                    buf.append( _options.odbcSchema );
                    buf.append( '.' );
                }
                buf.append( _options.odbcTableName );
                buf.append( "\" into " );
                buf.append( _options.getQuotedOwnerAndTableName( _connection ) );
                buf.append( " create table " );
                if( _isCreatingNewTable ) {
                    buf.append( "on" );
                } else {
                    buf.append( "off" );
                }
            } else {
                buf.append( "into " );
                buf.append( _options.getQuotedOwnerAndTableName( _connection ) );
                buf.append( " from '" );
                buf.append( ParserUtils.escapeFileName( _options.getFileName() ) );
                buf.append( "'" );
                if( format == 1 ) {
                    buf.append( " format ascii" );
                    if( _options.getEscapes() ) {
                        buf.append( " escapes on escape character '" );
                        char c = _options.getEscapeCharacter();
                        buf.append( c );
                        // A backslash escape character is written twice, so the statement gets the
                        // backslash inside quotes written as two backslashes.
                        if( c == '\\' ) {
                            buf.append( c );
                        }
                        buf.append( "'" );
                    }
                    String delim = _options.getDelimiter();
                    if( delim != null ) {
                        buf.append( " delimited by '" );
                        buf.append( delim );
                        buf.append( "'" );
                    }
                    String encoding = _options.getEncoding();
                    if( encoding != null ) {
                        buf.append( " encoding '" );
                        buf.append( encoding );
                        buf.append( "'" );
                    }
                    if( _options.getNoStrip() ) {
                        buf.append( " nostrip" );
                    }
                } else if( format == 2 ) {
                    buf.append( " format fixed" );
                    int n = _options.getColumnWidthCount();
                    if( n > 0 ) {
                        buf.append( " column widths(" );
                        for( int i = 0; i < n; ++i ) {
                            if( i > 0 ) {
                                buf.append( ',' );
                            }
                            buf.append( _options.getColumnWidth( i ) );
                        }
                        buf.append( ")" );
                    }
                }
            }

            String equivalentSQL = buf.toString();

            // The history lives on the ParentFrame that encloses this dialog.
            ParentFrame frame = (ParentFrame) SwingUtilities.getAncestorOfClass( ParentFrame.class, this );
            frame.getHistory().add( new HistoryItem( equivalentSQL ) );
        }


        void commit() {
        }


        boolean hasValidData() {
            return( true );
        }


        void setInitialFocus() {
        }


        String getPreviousPageID() {
            return( null );
        }


        String getNextPageID() {
            return( null );
        }


        void destroy() {
            _iLabel = null;
            _progressBar = null;
            _text = null;
            _messages = null;
        }

        /**
         * Called after the import so the message text can be scrolled with the keyboard.
         */
        void setFocusToMessageList() {
            _messages.requestFocusInWindow();
        }

    }






    private static boolean dbgEnabled() {
        return( false );
    }



}
