/*
 * Fetches a statement's graphical plan from the server through graphical_plan and shows it in one
 * panel, whose content each outcome replaces. The statistics level, cursor sensitivity and
 * writability come from the plugin's preferences for the connection, which the options dialog
 * reads and writes. showPlan and loadPlan both set _sql and _plan and then go through displayPlan,
 * which shows the plan as text when AccessPlanViewer cannot read it. Errors and a missing or busy
 * connection end in showText. savePlan writes whatever _plan last held.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.planview.AccessPlanViewer;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPlanViewer;

/**
 * Plan viewer of the server's plugin. It asks the server for the graphical plan of a
 * statement, with the statistics level, cursor type and update status chosen in its options
 * dialog, and shows it in an AccessPlanViewer; a plan that viewer cannot read, or the reason
 * there is no plan, is shown as text.
 */
class SAPlanViewer implements ISQLPlanViewer
{
    // Preference values of the options dialog, in the order of its choices.
    private static final String[] PLAN_TYPES = {
        Preference.PLAN_TYPE_GRAPHICAL_OPTIMIZER,
        Preference.PLAN_TYPE_GRAPHICAL_LOW_DETAIL,
        Preference.PLAN_TYPE_GRAPHICAL_HIGH_DETAIL };
    /**
     * Position i here, position i in SERVER_SENSITIVITIES and entry i of the dialog's cursor combo
     * box all mean the same choice, so one index from indexOf serves all three; the arrays must
     * stay in the same order.
     */
    private static final String[] SENSITIVITIES = {
        Preference.PLAN_CURSOR_SENSITIVITY_ASENSITIVE,
        Preference.PLAN_CURSOR_SENSITIVITY_INSENSITIVE,
        Preference.PLAN_CURSOR_SENSITIVITY_KEYSET_DRIVEN,
        Preference.PLAN_CURSOR_SENSITIVITY_SENSITIVE };
    private static final String[] WRITABILITIES = {
        Preference.PLAN_CURSOR_WRITABILITY_READWRITE,
        Preference.PLAN_CURSOR_WRITABILITY_READONLY };

    // The same values as the server's graphical_plan function takes them.
    private static final String[] SERVER_SENSITIVITIES = { "asensitive", "insensitive", "keyset-driven", "sensitive" };
    private static final String[] SERVER_WRITABILITIES = { "read-write", "read-only" };

    private SAISQLPlugin _plugin;
    private ISQLConnection _connection;
    private SABundleBase _bundle = SABundleBase.getBundle();
    private JPanel _panel = new JPanel( new BorderLayout() );
    /**
     * The statement last shown, loaded or reported through notifySQLChanged; getSQL returns it.
     */
    private String _sql = null;
    /**
     * The plan text last fetched or loaded; it is null while there is none, which is what hasPlan
     * reports.
     */
    private String _plan = null;

    SAPlanViewer( SAISQLPlugin plugin, ISQLConnection connection )
    {
        _plugin = plugin;
        _connection = connection;
    }

    /**
     * Fetches the plan of the statement from the server and shows it.
     */
    public void showPlan( String sql )
    {
        _sql = sql;
        // Cleared first so that every early return below leaves hasPlan false instead of reporting
        // the previous statement's plan.
        _plan = null;
        if( _connection == null || _connection.getJDBCConnection() == null ) {
            showText( _bundle.getString( "ERR_CONNECTION_IS_CLOSED" ) );
            return;
        }
        if( _connection.isBusy() ) {
            showText( _bundle.getString( "CONNECTION_BUSY" ) );
            return;
        }
        Connection conn = _connection.getJDBCConnection();
        try {
            PreparedStatement stmt = conn.prepareStatement( "select graphical_plan( ?, ?, ?, ? )" );
            try {
                stmt.setString( 1, sql );
                // The statistics level goes as its index: with PLAN_TYPE set to the low-detail
                // value, indexOf gives 1, so graphical_plan gets 1 as its second argument.
                stmt.setInt( 2, indexOf( PLAN_TYPES, Preference.PLAN_TYPE ) );
                // The preference is translated by position: the keyset-driven preference gives
                // index 2, which sends "keyset-driven".
                stmt.setString( 3, SERVER_SENSITIVITIES[indexOf( SENSITIVITIES, Preference.PLAN_CURSOR_SENSITIVITY )] );
                stmt.setString( 4, SERVER_WRITABILITIES[indexOf( WRITABILITIES, Preference.PLAN_CURSOR_WRITABILITY )] );
                ResultSet rs = stmt.executeQuery();
                // Only the first row's first column is read; no row, or a null value, leaves _plan
                // null and leads to the retrieval error below.
                if( rs.next() ) {
                    _plan = rs.getString( 1 );
                }
            } finally {
                stmt.close();
            }
        } catch( SQLException ex ) {
            // The server's reason is shown in the panel, and _plan stays null.
            showText( _bundle.getFormattedString( "NO_PLAN", ex.getLocalizedMessage() ) );
            return;
        }
        if( _plan == null ) {
            showText( _bundle.getString( "PLAN_RETRIEVAL_ERROR" ) );
        } else {
            displayPlan();
        }
    }

    /**
     * The index of the preference's value among the choices; an unknown value gives the first.
     */
    private int indexOf( String[] choices, String preferenceKey )
    {
        // A missing or unrecognised preference matches no entry and falls to 0, so the dialog and
        // the query always get an index inside the arrays.
        String value = _plugin.getStringPreference( _connection, preferenceKey );
        for( int i = 0; i < choices.length; i++ ) {
            if( choices[i].equals( value ) ) {
                return i;
            }
        }
        return 0;
    }

    private void displayPlan()
    {
        AccessPlanViewer viewer = new AccessPlanViewer( LocalHelpManager.getHelpFolder(),
            LocalHelpManager.getHelpPrefix(), LocalHelpManager.getHelpSuffix() );
        // setPlan reports whether the viewer could read the text; when it cannot, the raw plan is
        // still shown and can still be saved.
        if( viewer.setPlan( new StringReader( _plan ) ) ) {
            show( viewer );
        } else {
            showText( _plan );
        }
    }

    private void showText( String text )
    {
        JTextArea area = new JTextArea( text );
        area.setEditable( false );
        show( new JScrollPane( area ) );
    }

    private void show( JComponent component )
    {
        // The panel holds a single child; revalidate and repaint are needed because the panel may
        // already be on screen.
        _panel.removeAll();
        _panel.add( component, BorderLayout.CENTER );
        _panel.revalidate();
        _panel.repaint();
    }

    public boolean hasPlan() { return _plan != null; }

    public JComponent getComponent() { return _panel; }

    public String getSQL() { return _sql; }

    public void notifySQLChanged( String sql ) { _sql = sql; }

    public boolean hasOptionsDialog() { return true; }

    /**
     * Shows the statistics level, cursor type and update status; OK stores them as the plugin's
     * preferences for the connection.
     *
     * @return true if OK was pressed.
     */
    public boolean showOptionsDialog( Window parent )
    {
        SybComboBox level = new SybComboBox( new DefaultComboBoxModel( new String[] {
            _bundle.getString( "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY" ),
            _bundle.getString( "PLAN_VIEWER_DETAILED_STATISTICS" ),
            _bundle.getString( "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS" ) } ) );
        SybComboBox cursor = new SybComboBox( new DefaultComboBoxModel( new String[] {
            _bundle.getString( "PLAN_VIEWER_ASENSITIVE" ),
            _bundle.getString( "PLAN_VIEWER_INSENSITIVE" ),
            _bundle.getString( "PLAN_VIEWER_KEYSET_DRIVEN" ),
            _bundle.getString( "PLAN_VIEWER_SENSITIVE" ) } ) );
        SybComboBox update = new SybComboBox( new DefaultComboBoxModel( new String[] {
            _bundle.getString( "PLAN_VIEWER_READ_WRITE" ),
            _bundle.getString( "PLAN_VIEWER_READ_ONLY" ) } ) );
        level.setSelectedIndex( indexOf( PLAN_TYPES, Preference.PLAN_TYPE ) );
        cursor.setSelectedIndex( indexOf( SENSITIVITIES, Preference.PLAN_CURSOR_SENSITIVITY ) );
        update.setSelectedIndex( indexOf( WRITABILITIES, Preference.PLAN_CURSOR_WRITABILITY ) );

        JPanel panel = new JPanel( new GridLayout( 3, 2, 5, 5 ) );
        addRow( panel, "PLAN_VIEWER_STATISTICS_LEVEL", level );
        addRow( panel, "PLAN_VIEWER_CURSOR_TYPE", cursor );
        addRow( panel, "PLAN_VIEWER_UPDATE_STATUS", update );

        String ok = _bundle.getString( "PLAN_VIEWER_OK" );
        int choice = JOptionPane.showOptionDialog( parent, panel, _bundle.getString( "PLAN_VIEWER_OPTIONS_TITLE" ),
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
            new Object[] { ok, _bundle.getString( "PLAN_VIEWER_CANCEL" ) }, ok );
        // OK is option 0; Cancel gives 1 and closing the dialog gives CLOSED_OPTION (-1), and both
        // leave the preferences unchanged.
        if( choice != 0 ) {
            return false;
        }
        // Each selected index is mapped back by position, so choosing entry 2 of the cursor box
        // stores the keyset-driven preference.
        _plugin.setStringPreference( _connection, Preference.PLAN_TYPE, PLAN_TYPES[level.getSelectedIndex()] );
        _plugin.setStringPreference( _connection, Preference.PLAN_CURSOR_SENSITIVITY, SENSITIVITIES[cursor.getSelectedIndex()] );
        _plugin.setStringPreference( _connection, Preference.PLAN_CURSOR_WRITABILITY, WRITABILITIES[update.getSelectedIndex()] );
        return true;
    }

    private void addRow( JPanel panel, String key, SybComboBox comboBox )
    {
        SybLabel label = new SybLabel( _bundle.getString( key ) );
        label.setLabelFor( comboBox );
        panel.add( label );
        panel.add( comboBox );
    }

    public boolean supportsHelp() { return true; }

    public void showHelp()
    {
        _plugin.showHelp( SwingUtilities.getWindowAncestor( _panel ), "HELP_ISQL_PLAN_VIEWER" );
    }

    public boolean supportsPrinting() { return false; }

    public void print() { }

    public boolean canOpenPlanFiles() { return true; }

    public boolean canSavePlanFiles() { return true; }

    /**
     * Shows the plan saved in the file; its statement is the plan element's statement attribute.
     */
    public boolean loadPlan( File file ) throws IOException
    {
        // The whole file becomes _plan before parsing, so text that is not valid XML is still
        // shown and can be saved again; a read failure throws before _plan changes.
        _plan = new String( Files.readAllBytes( file.toPath() ), StandardCharsets.UTF_8 );
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With external entities, external DTD loading, XInclude and entity expansion turned
            // off, a plan that names a document type not at hand still parses from its own text.
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            factory.setXIncludeAware( false );
            factory.setExpandEntityReferences( false );
            _sql = factory.newDocumentBuilder().parse(
                new InputSource( new StringReader( _plan ) ) ).getDocumentElement().getAttribute( "statement" );
        } catch( ParserConfigurationException | SAXException ex ) {
            // Text that does not parse leaves an empty statement; getAttribute also gives an empty
            // string when the root has no statement attribute.
            _sql = "";
        }
        displayPlan();
        return true;
    }

    public void savePlan( File file ) throws IOException
    {
        try {
            Files.write( file.toPath(), _plan.getBytes( StandardCharsets.UTF_8 ) );
        } catch( IOException ex ) {
            // The failure is written to the connection's output with message type 2, then rethrown
            // so that the caller also sees it.
            _plugin.getISQLHost().getIO( _connection ).writeln(
                _bundle.getFormattedString( "ERR_COULD_NOT_SAVE_PLAN", ex.getLocalizedMessage() ), 2 );
            throw ex;
        }
    }

    public void destroy()
    {
        _panel.removeAll();
    }
}
