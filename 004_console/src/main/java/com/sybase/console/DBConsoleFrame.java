/*
 * Builds the console's main window: menus and a toolbar driven by reflective actions, and three
 * database viewers (connections, properties, messages) stacked in nested vertical split panes.
 * Frame position, size and divider locations are read from DBConsoleProperties at construction and
 * written back on every move or resize and on exit. The frame is also the viewers' connection
 * agent: getConnection and freeConnection hand out the one connection held by the DBConsole
 * parent, guarded by a busy flag with wait/notifyAll. Connecting starts when the window first
 * opens, and customization changes reach the server through sa_server_option calls only when the
 * user has DBA authority.
 */
package com.sybase.console;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.common.event.DatabaseErrorEvent;
import com.sybase.asa.common.event.DatabaseErrorListener;
import com.sybase.asa.connectionViewer.DBConnectionViewer;
import com.sybase.asa.messageViewer.DBMessageViewer;
import com.sybase.asa.propertyViewer.DBPropertyViewer;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizeDialog;
import com.sybase.customization.CustomizerHost;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.DBConnectionAgent;
import com.sybase.util.Dbg;
import com.sybase.util.LabelBar;
import com.sybase.util.MacApplication;
import com.sybase.util.MacApplicationFactory;
import com.sybase.util.OEMSupport;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybMenu;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybSplitPane;
import com.sybase.util.UIUtils;

import welredex.updateService.ASAUpdateServiceClientFactory;
import welredex.updateService.UpdateServiceClient;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as its own window, component, error, customization and connection-agent listener, so the
 * viewers and the customize dialog all call back into this one object.
 */
class DBConsoleFrame extends JFrame
  implements WindowListener,
             ComponentListener,
             DatabaseErrorListener,
             Customizable,
             CustomizerHost,
             DBConnectionAgent
{
  /**
   * Builds the actions, menus, toolbar and viewer panels, restores the saved geometry, shows the
   * frame, and only then enables actions to match whatever connection the parent already holds.
   */
  DBConsoleFrame( DBConsole consoleDlg )
  {
    _parent = consoleDlg;

    // Stays true until after setVisible, so the move and resize events raised by pack and
    // setBounds do not overwrite the stored geometry with intermediate values.
    _formCreationInProgress = true;

    // Set title
    setTitle( DBConsole.getI18NMessage( "dbconsoleframe.title" ) );

    // Set icons list
    ArrayList icons = new ArrayList();

    // Both icon sizes go into one list for setIconImages, which lets the platform choose the image
    // that fits each place it draws the window icon.
    icons.add( DBConsoleImageLoader.getImage( DBConsoleImageLoader.class, "console16.gif", 1006 ) );
    icons.add( DBConsoleImageLoader.getImage( DBConsoleImageLoader.class, "console64.png", 1006 ) );

    setIconImages( icons );

    // Create actions
    _connectAction = new ReflectiveAction(
      this,
      "connect",
      DBConsole.getI18NMessage( "dbconsoleframe.connectMenuItem" ),
      Platform.isMacOS() ?
        DBConsoleImageLoader.getImageIcon( "connect", 1000 ) :
        DBConsoleImageLoader.getImageIcon( "connect", 1004 ),
      DBConsole.getI18NMessage( "dbconsoleframe.connectTip" ) );

    _disconnectAction = new ReflectiveAction(
      this,
      "disconnect",
      DBConsole.getI18NMessage( "dbconsoleframe.disconnectMenuItem" ),
      Platform.isMacOS() ?
        DBConsoleImageLoader.getImageIcon( "disconnect", 1000 ) :
        DBConsoleImageLoader.getImageIcon( "disconnect", 1004 ),
      DBConsole.getI18NMessage( "dbconsoleframe.disconnectTip" ) );

    _customizeAction = new ReflectiveAction(
      this,
      "customizeActionPerformed",
      DBConsole.getI18NMessage( "dbconsoleframe.customizeMenuItem" ),
      null,
      DBConsole.getI18NMessage( "dbconsoleframe.customizeToolTip" ) );

    _exitAction = new ReflectiveAction(
      this,
      "exitActionPerformed",
      DBConsole.getI18NMessage( "dbconsoleframe.exitMenuItem" ),
      null,
      DBConsole.getI18NMessage( "dbconsoleframe.exitToolTip" ) );

    _refreshAction = new ReflectiveAction(
      this,
      "refreshActionPerformed",
      DBConsole.getI18NMessage( "dbconsoleframe.refreshMenuItem" ),
      DBConsoleImageLoader.getImageIcon( "blank", 1004 ),
      DBConsole.getI18NMessage( "dbconsoleframe.refreshToolTip" ) );

    _checkForUpdatesAction = new ReflectiveAction(
      this,
      "checkForUpdatesActionPerformed",
      DBConsole.getI18NMessage( "dbconsoleframe.checkForUpdates" ),
      ASAComponentsImageLoader.getImageIcon( "update_service", 1001 ),
      DBConsole.getI18NMessage( "dbconsoleframe.checkForUpdatesToolTip" ) );

    _helpAction = new ReflectiveAction(
      this,
      "helpActionPerformed",
      DBConsole.getI18NMessage( "dbconsoleframe.helpMenuItem" ),
      DBConsoleImageLoader.getImageIcon( "blank", 1004 ),
      DBConsole.getI18NMessage( "dbconsoleframe.helpToolTip" ) );

    _aboutAction = new ReflectiveAction(
      this,
      "aboutActionPerformed",
      DBConsole.getI18NMessage( "dbconsoleframe.aboutMenuItem" ),
      DBConsoleImageLoader.getImageIcon( "blank", 1004 ),
      DBConsole.getI18NMessage( "dbconsoleframe.aboutToolTip" ) );

    // On macOS, About, Preferences (customize) and Quit are attached to the application menu, and
    // NoClassDefFoundError is caught so a missing Mac support class does not stop the frame from
    // being built.
    if( Platform.isMacOS() )
    {
      // Use Mac Application interface to define menu bar entries
      try
      {
        _macApplication = MacApplicationFactory.newInstance();
        _macApplication.setAboutAction( _aboutAction );
        _macApplication.setPreferencesAction( _customizeAction );
        _macApplication.setQuitAction( _exitAction );
      }
      catch( NoClassDefFoundError e )
      {
        // Mac application support is unavailable; ignore the error.
      }
    }

    // Create menu
    JMenuBar menuBar = new JMenuBar();

    SybMenu fileMnu = new SybMenu( DBConsole.getI18NMessage( "dbconsoleframe.fileMenu" ) );

    // The File menu holds only customize and exit, so it is left off entirely on macOS, where
    // those two commands sit in the application menu.
    if( !Platform.isMacOS() )
    {
      addMenuItem( fileMnu, _customizeAction, null );
      fileMnu.addSeparator();
      addMenuItem( fileMnu, _exitAction, null );

      menuBar.add( fileMnu );
    }

    SybMenu cmdMnu = new SybMenu( DBConsole.getI18NMessage( "dbconsoleframe.commandMenu" ) );

    // F5 refreshes on every platform, while the F11 and F12 accelerators for connect and
    // disconnect are set only off macOS.
    addMenuItem( cmdMnu, _refreshAction, KeyStroke.getKeyStroke( KeyEvent.VK_F5, 0, false ) );
    cmdMnu.addSeparator();
    addMenuItem( cmdMnu, _connectAction, Platform.isMacOS() ? null : KeyStroke.getKeyStroke( KeyEvent.VK_F11, 0, false ) );
    addMenuItem( cmdMnu, _disconnectAction, Platform.isMacOS() ? null : KeyStroke.getKeyStroke( KeyEvent.VK_F12, 0, false ) );

    menuBar.add( cmdMnu );

    SybMenu helpMnu = new SybMenu( DBConsole.getI18NMessage( "dbconsoleframe.helpMenu" ) );

    addMenuItem( helpMnu, _helpAction, KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0, false ) );

    // The OEM setting that shows this menu item also decides, in getCustomizeDialog, whether the
    // update service customization page is added.
    if( OEMSupport.getOEMSupport().getCheckForUpdates() )
    {
      addMenuItem( helpMnu, _checkForUpdatesAction, null );
    }

    if( !Platform.isMacOS() )
    {
      helpMnu.addSeparator();

      addMenuItem( helpMnu, _aboutAction, null );
    }

    menuBar.add( helpMnu );

    setJMenuBar( menuBar );

    // Create toolbar
    _toolBar = new JToolBar();
    // The toolbar cannot be dragged off the frame, and it holds just the connect and disconnect
    // buttons.
    _toolBar.setFloatable( false );

    addToolbarButton( _connectAction );
    addToolbarButton( _disconnectAction );

    // Set help folder for viewers
    DBConnectionViewer.setHelpFolder( DBConsole.getHelpFolder(), DBConsole.getHelpPrefix(), DBConsole.getHelpSuffix() );
    DBPropertyViewer.setHelpFolder( DBConsole.getHelpFolder(), DBConsole.getHelpPrefix(), DBConsole.getHelpSuffix() );
    DBMessageViewer.setHelpFolder( DBConsole.getHelpFolder(), DBConsole.getHelpPrefix(), DBConsole.getHelpSuffix() );
    UpdateServiceClient.setHelpFolder( DBConsole.getHelpFolder(), DBConsole.getHelpPrefix(), DBConsole.getHelpSuffix() );

    JPanel connectionsPanel = new JPanel();
    LabelBar lb1 = new LabelBar();
    lb1.setText( DBConsole.getI18NMessage( "dbconsoleframe.connections" ) );
    // Each viewer starts with no connection agent; the frame registers for its errors so that a
    // failure in any one of them runs databaseError.
    _connectionViewer = new DBConnectionViewer( null );
    _connectionViewer.addDatabaseErrorListener( this );

    // In each panel the label bar sits in row 0 and fills only horizontally with zero weight,
    // while the viewer in row 1 gets weight 1 in both directions and takes all the extra space.
    GridBagLayout gbl = new GridBagLayout();
    connectionsPanel.setLayout( gbl );
    connectionsPanel.add( lb1 );
    connectionsPanel.add( _connectionViewer );
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbl.setConstraints( lb1, gbc );
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbl.setConstraints( _connectionViewer, gbc );

    JPanel propertiesPanel = new JPanel();
    LabelBar lb2 = new LabelBar();
    lb2.setText( DBConsole.getI18NMessage( "dbconsoleframe.Properties" ) );
    _propertyViewer = new DBPropertyViewer( null );
    _propertyViewer.addDatabaseErrorListener( this );

    gbl = new GridBagLayout();
    propertiesPanel.setLayout( gbl );
    propertiesPanel.add( lb2 );
    propertiesPanel.add( _propertyViewer );
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbl.setConstraints( lb2, gbc );
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbl.setConstraints( _propertyViewer, gbc );

    JPanel messagePanel = new JPanel();
    LabelBar lb3 = new LabelBar();
    lb3.setText( DBConsole.getI18NMessage( "dbconsoleframe.messages" ) );
    _messageViewer = new DBMessageViewer( null );
    _messageViewer.addDatabaseErrorListener( this );

    gbl = new GridBagLayout();
    messagePanel.setLayout( gbl );
    messagePanel.add( lb3 );
    messagePanel.add( _messageViewer );
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbl.setConstraints( lb3, gbc );
    gbc.fill = GridBagConstraints.BOTH;
    // gridx is not reset here because it is still 0 from the label's constraints.
    gbc.gridy = 1;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbl.setConstraints( _messageViewer, gbc );

    JPanel splitPanePanel = new JPanel();

    // The outer split puts connections on top and this inner split below it, which in turn splits
    // properties above messages.
    _subSplitPane = new SybSplitPane( JSplitPane.VERTICAL_SPLIT, propertiesPanel, messagePanel );
    _splitPane = new SybSplitPane( JSplitPane.VERTICAL_SPLIT, false, connectionsPanel, _subSplitPane );

    gbl = new GridBagLayout();
    splitPanePanel.setLayout( gbl );
    splitPanePanel.add( _splitPane );
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbl.setConstraints( _splitPane, gbc );

    // Place controls
    Container cp = getContentPane();
    cp.setLayout( new BorderLayout() );
    cp.add( _toolBar, BorderLayout.NORTH );
    cp.add( splitPanePanel, BorderLayout.CENTER );

    addWindowListener( this );
    addComponentListener( this );
    // pack sizes the frame from getPreferredSize, which is the whole work area; setBounds then
    // replaces that with the stored position and size.
    pack();
    setResizable( true );
    setBounds( DBConsoleProperties.getFrameX(), DBConsoleProperties.getFrameY(),
               DBConsoleProperties.getFrameWidth(), DBConsoleProperties.getFrameHeight() );

    // Make sure window is visible on screen
    UIUtils.ensureWindowIsVisible( this );

    // Apply divider locations
    _splitPane.setDividerLocation( DBConsoleProperties.getDividerLocation() );
    // Divider locations are applied after the bounds are set, and visibility is checked again
    // after the dividers move.
    _subSplitPane.setDividerLocation( DBConsoleProperties.getSubDividerLocation() );
    UIUtils.ensureWindowIsVisible( this );

    setVisible( true );

    _formCreationInProgress = false;

    // Enable actions
    try
    {
      // An SQLException from isClosed is swallowed, which leaves the actions in their initial
      // state and _hasDbaAuthority false.
      if( ( _parent._connection != null ) && !_parent._connection.isClosed() )
      {
        _connectAction.setEnabled( false );
        _disconnectAction.setEnabled( true );
        _refreshAction.setEnabled( true );
        _customizeAction.setEnabled( true );

        _hasDbaAuthority = hasDbaAuthority( _parent._connection );
      }
      else
      {
        _connectAction.setEnabled( true );
        _disconnectAction.setEnabled( false );
        _refreshAction.setEnabled( false );
        _customizeAction.setEnabled( false );

        _hasDbaAuthority = false;
      }
    }
    catch( java.sql.SQLException e )
    {
    }

    // Set customizer host for each viewer
    _connectionViewer.setCustomizerHost( this );
    _messageViewer.setCustomizerHost( this );
    _propertyViewer.setCustomizerHost( this );

    // Check for updates
    ASAUpdateServiceClientFactory.getInstance( "DBConsole", false ).checkForUpdates();
  }

  /**
   * Reports the work area as the preferred size; the constructor's pack relies on this before
   * setBounds applies the saved size.
   */
  public Dimension getPreferredSize()
  {
    Rectangle rect = UIUtils.getWorkArea();
    return new Dimension( rect.width, rect.height );
  }

  /**
   * Only unhooks the window listener, so a later windowClosing no longer runs exitActionPerformed
   * a second time.
   */
  void destroy()
  {
    removeWindowListener( this );
  }

  /**
   * The item takes its text, icon and enabled state from the action; the tooltip is set to an
   * empty string so the action's tip is not used on the menu item.
   */
  private SybMenuItem addMenuItem( SybMenu menu, Action action, KeyStroke accel )
  {
    SybMenuItem item = new SybMenuItem( action );

    if( accel != null )
    {
      item.setAccelerator( accel );
    }

    item.setToolTipText( "" );

    menu.add( item );

    return item;
  }

  /**
   * Toolbar buttons show only the action's icon, with no text or mnemonic, and are forced square
   * to their preferred height; for example a preferred height of 24 gives a 24 by 24 button.
   */
  private SybButton addToolbarButton( Action action )
  {
    SybButton btn = new SybButton( action );
    btn.setText( "" );
    btn.setMnemonic( ' ' );
    btn.setDisplayedMnemonicIndex( -1 );

    Dimension d = new Dimension( btn.getPreferredSize().height, btn.getPreferredSize().height );

    btn.setPreferredSize( d );
    btn.setMaximumSize( d );

    _toolBar.add( btn );

    return btn;
  }

  public void componentShown( ComponentEvent event )
  {
  }

  public void componentHidden( ComponentEvent event )
  {
  }

  /**
   * Each move event writes the new position and calls store at once, so the saved position is
   * current even if the program ends without exitActionPerformed.
   */
  public void componentMoved( ComponentEvent event )
  {
    if( !_formCreationInProgress )
    {
      // Save position
      DBConsoleProperties.setFrameX( getX() );
      DBConsoleProperties.setFrameY( getY() );
      DBConsoleProperties.store();
    }
  }

  /**
   * Same as componentMoved, for width and height.
   */
  public void componentResized( ComponentEvent event )
  {
    if( !_formCreationInProgress )
    {
      // Save size
      DBConsoleProperties.setFrameWidth( getWidth() );
      DBConsoleProperties.setFrameHeight( getHeight() );
      DBConsoleProperties.store();
    }
  }

  public void windowClosed( WindowEvent event )
  {
  }

  public void windowIconified( WindowEvent event )
  {
  }

  public void windowActivated( WindowEvent event )
  {
  }

  public void windowDeiconified( WindowEvent event )
  {
  }

  public void windowDeactivated( WindowEvent event )
  {
  }

  /**
   * Closing the window follows the same path as the Exit command.
   */
  public void windowClosing( WindowEvent event )
  {
    exitActionPerformed();
  }

  /**
   * The first opening of the frame starts the connect flow through the parent.
   */
  public void windowOpened( WindowEvent event )
  {
    connect();
  }

  /**
   * Divider positions are saved before anything is torn down; the viewers are destroyed, the
   * window listener is removed, and the parent's shutDown runs last.
   */
  void exitActionPerformed()
  {
    DBConsoleProperties.setDividerLocation( _splitPane.getDividerLocation() );
    DBConsoleProperties.setSubDividerLocation( _subSplitPane.getDividerLocation() );
    DBConsoleProperties.store();

    setVisible( false );

    _connectionViewer.destroy();
    _messageViewer.destroy();
    _propertyViewer.destroy();

    destroy();

    _parent.shutDown();
  }

  /**
   * Refreshing is stopped on all three viewers, not only the one whose error arrived, before the
   * error dialog is shown.
   */
  public void databaseError( DatabaseErrorEvent evt )
  {
    _connectionViewer.stopRefreshing();
    _messageViewer.stopRefreshing();
    _propertyViewer.stopRefreshing();

    Exception e = evt.getException();
    String text = e.getLocalizedMessage();

    // A null or blank localized message falls back to the exception's toString, so the dialog
    // never shows empty text.
    if( ( text == null ) || ( text.trim().length() == 0 ) )
    {
      text = e.toString();
    }

    SybOptionPane.showMessageDialog(
      this,
      text + "\n\n" + DBConsole.getI18NMessage( "dbconsoleframe.errorAddendum" ),
      DBConsole.getI18NMessage( "Error Message Title" ),
      JOptionPane.ERROR_MESSAGE );
  }

  /**
   * Asks the parent to connect, then enables the connected-state actions, shows the server's name
   * in the title (e.g. a server named demo gives "demo - " followed by the translated title),
   * reads DBA authority, and attaches and refreshes all three viewers.
   */
  public void connect()
  {
    _parent.connectToDatabase();

    try
    {
      if( ( _parent._connection != null ) && !_parent._connection.isClosed() )
      {
        _connectAction.setEnabled( false );
        _disconnectAction.setEnabled( true );
        _refreshAction.setEnabled( true );
        _customizeAction.setEnabled( true );

        // This query uses the parent's connection directly rather than going through
        // getConnection, so it does not set the busy flag.
        PreparedStatement stmt = _parent._connection.prepareStatement( "SELECT property( 'name' )" );
        ResultSet rs = stmt.executeQuery();
        rs.next();
        setTitle( rs.getString( 1 ) + " - " + DBConsole.getI18NMessage( "dbconsoleframe.title" ) );
        stmt.close();

        _hasDbaAuthority = hasDbaAuthority( _parent._connection );

        _connectionViewer.setConnectionAgent( this );
        _messageViewer.setConnectionAgent( this );
        _propertyViewer.setConnectionAgent( this );

        _connectionViewer.refresh();
        _messageViewer.refresh();
        _propertyViewer.refresh();
      }
    }
    catch( java.sql.SQLException e )
    {
    }
  }

  /**
   * Looks up the current user's dbaauth column, upper-cases it, and returns true only when it
   * equals "Y"; any SQLException leaves the result false.
   */
  private boolean hasDbaAuthority( Connection connection )
  {
    boolean ret = false;

    try
    {
      PreparedStatement pstmt = connection.prepareStatement( "SELECT ucase( sys.sysuserperms.dbaauth )\n" +
                                                             "FROM sys.sysuserperms\n" +
                                                             "WHERE sys.sysuserperms.user_id = user_id()" );
      ResultSet rs = pstmt.executeQuery();

      rs.next();

      ret = rs.getString( 1 ).equals( "Y" );

      pstmt.close();

      return ret;
    }
    catch( java.sql.SQLException e )
    {
    }

    return ret;
  }

  /**
   * When the parent holds a connection it is closed if still open; the finally block resets the
   * password, actions, title and viewer agents even when close throws.
   */
  public void disconnect()
  {
    if( _parent._connection != null )
    {
      try
      {
        if( !_parent._connection.isClosed() )
        {
          _parent._connection.close();
        }
      }
      catch( java.sql.SQLException e )
      {
        Dbg.printlnEx( e, "Error! Couldn't close connection" );
      }
      finally
      {
        _parent._connInfo.password = null;

        _connectAction.setEnabled( true );
        _disconnectAction.setEnabled( false );
        _refreshAction.setEnabled( false );
        _customizeAction.setEnabled( false );

        setTitle( DBConsole.getI18NMessage( "dbconsoleframe.title" ) );

        _connectionViewer.setConnectionAgent( null );
        _messageViewer.setConnectionAgent( null );
        _propertyViewer.setConnectionAgent( null );
      }
    }

    // Cleared in every case, including when there is no connection at all.
    _hasDbaAuthority = false;
  }

  /**
   * Runs only while the action is enabled, i.e. while connected; after setVisible returns, the
   * dialog is destroyed and both cached references are cleared so the next call builds a fresh
   * dialog and page.
   */
  void customizeActionPerformed()
  {
    if( _customizeAction.isEnabled() )
    {
      UIUtils.ensureWindowIsVisible( getCustomizeDialog( this ) );
      getCustomizeDialog( this ).setVisible( true );
      getCustomizeDialog( this ).destroy();
      _customizeDialog = null;
      _dbConsoleCustomizationPage = null;
    }
  }

  /**
   * Returns early with no connection; otherwise the three refreshes are queued on the event
   * dispatch thread rather than run during the action callback.
   */
  void refreshActionPerformed()
  {
    if( _parent._connection == null )
    {
      return;
    }

    SwingUtilities.invokeLater(
      new Runnable()
      {
        public void run()
        {
          _connectionViewer.refresh();
          _messageViewer.refresh();
          _propertyViewer.refresh();
        }
      } );
  }

  /**
   * Does nothing when no help viewer could be created.
   */
  void helpActionPerformed()
  {
    if( getHelpViewer() != null )
    {
      getHelpViewer().turnPage( "HELP_DBCONSOLE", SwingUtilities.windowForComponent( this ) );
    }
  }

  void checkForUpdatesActionPerformed()
  {
    ASAUpdateServiceClientFactory.getInstance( "DBConsole", false ).showCheckForUpdatesDialog( this );
  }

  /**
   * The About dialog is built on first use and reused after that.
   */
  void aboutActionPerformed()
  {
    if( _aboutDialog == null )
    {
      _aboutDialog = new AboutDialog( this );
    }

    UIUtils.ensureWindowIsVisible( _aboutDialog );
    _aboutDialog.setVisible( true );
  }

  // Table model that disallows user editing of cells
  static class ConsoleTableModel extends DefaultTableModel
  {
    /**
     * Each constructor forwards its arguments unchanged to the matching DefaultTableModel
     * constructor; here the first Vector is taken as the column names and nbRows as the row count.
     */
    ConsoleTableModel( Vector data, int nbRows )
    {
      super( data, nbRows );
    }

    ConsoleTableModel( int nbCols, int nbRows )
    {
      super( nbCols, nbRows );
    }

    ConsoleTableModel( Vector colNames, Vector data )
    {
      super( colNames, data );
    }

    /**
     * Returns false for every row and column, so no cell in the table can be edited.
     */
    public boolean isCellEditable( int rowIndex, int vColIndex )
    {
      return false;
    }
  }

  /**
   * The page is created once and cached until the customize dialog is closed, but its enabled
   * state is reset from _hasDbaAuthority on each call.
   */
  public CustomizationPage[] getCustomizationPages()
  {
    if( _dbConsoleCustomizationPage == null )
    {
      _dbConsoleCustomizationPage = new DBConsoleCustomizationPage( this );
    }

    _dbConsoleCustomizationPage.setEnabled( _hasDbaAuthority );

    return new CustomizationPage[]{ _dbConsoleCustomizationPage };
  }

  public Icon getCustomizationGroupIcon()
  {
    return DBConsoleImageLoader.getImageIcon( "console", 1001 );
  }

  public String getCustomizationGroupTitle()
  {
    return DBConsole.getI18NMessage( "dbconsole.console" );
  }

  /**
   * This method is called upon OK (or Apply) button press, that is,
   * the user validates changes done in this customizable object, so changes
   * can be applied.
   */
  public void acceptChanges()
  {
    // Nothing is applied without DBA authority; with it, the log writer is handled first and then
    // each server option is sent as a separate call.
    if( _hasDbaAuthority )
    {
      // is logging still active ?
      if( !_dbConsoleCustomizationPage._logMessages.isSelected() )
      {
        if( _messageViewer.getWriter() != null )
        {
          try
          {
            _messageViewer.getWriter().close();
          }
          catch( IOException ioe )
          {
          }
          _messageViewer.setWriter( null );
        }
      }

      // The statements run in order, so an exception in one skips every later option and the log
      // file setup, and only an error dialog is shown.
      try
      {
        PreparedStatement pstmt;

        // new connection allow by default or disable ?
        if( _dbConsoleCustomizationPage._disableNewConnection.isSelected() )
        {
          pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'disable_connections', 'ON' )" );
        }
        else
        {
          pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'disable_connections', 'OFF' )" );
        }
        pstmt.execute();
        pstmt.close();

        // really log all requests ?
        if( _dbConsoleCustomizationPage._requestLevelLogging.isSelected() )
        {
          pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'request_level_logging', 'ON' )" );
        }
        else
        {
          pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'request_level_logging', 'OFF' )" );
        }
        pstmt.execute();
        pstmt.close();

        // remember last statement ?
        if( _dbConsoleCustomizationPage._rememberLastStatement.isSelected() )
        {
          pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'remember_last_statement', 'ON' )" );
        }
        else
        {
          pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'remember_last_statement', 'OFF' )" );
        }
        pstmt.execute();
        pstmt.close();

        // liveness timeout
        pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'liveness_timeout', ? )" );
        // The timeout field's text is passed as the option value without any conversion.
        pstmt.setString( 1, _dbConsoleCustomizationPage._shutdownTime.getText() );
        pstmt.execute();
        pstmt.close();

        // quitting time
        String qt = _dbConsoleCustomizationPage.getQuittingTime();

        // will be 'none' for "none"
        if( ( qt != null ) && ( qt.length() > 0 ) && !qt.equals( "none" ) )
        {
          pstmt = _parent._connection.prepareStatement( "call sa_server_option( 'QuittingTime', ? )" );
          pstmt.setString( 1, qt );
          pstmt.execute();
          pstmt.close();
        }

        // With logging on and a file name given, any existing file is deleted and a new empty one
        // created before the writer is attached, so each accept starts the log afresh.
        if( _dbConsoleCustomizationPage._logMessages.isSelected() &&
            ( _dbConsoleCustomizationPage._fileName.getText().length() > 0 ) )
        {
          _logFileName = _dbConsoleCustomizationPage._fileName.getText();

          File output = new File( _logFileName );

          if( output.exists() )
          {
            output.delete();
          }

          output.createNewFile();

          _messageViewer.setWriter( new BufferedWriter( new FileWriter( output ) ) );
        }
        else
        {
          _messageViewer.setWriter( null );
        }
      }
      catch( Exception e )
      {
        String text = e.getLocalizedMessage();

        if( ( text == null ) || ( text.trim().length() == 0 ) )
        {
          text = e.toString();
        }

        SybOptionPane.showMessageDialog(
          this,
          text,
          DBConsole.getI18NMessage( "Error Message Title" ),
          JOptionPane.ERROR_MESSAGE );
      }
    }
  }

  /**
   * This method is called upon Cancel button press, that is,
   * the user cancels changes done in this customizable object,
   * so changes done can be disregarded.
   */
  public void rejectChanges()
  {
  }

  /**
   * Returns this Customizable object customizer host.
   * Can be null if none.
   */
  public CustomizerHost getCustomizerHost()
  {
    return _customizerHost;
  }

  /**
   * Sets this Customizable object customizer host.
   */
  public void setCustomizerHost( CustomizerHost customizerHost )
  {
    _customizerHost = customizerHost;
  }

  /**
   * Returns this Customizable object customize dialog
   */
  public CustomizeDialog getCustomizeDialog( Window parent )
  {
    // Built once and cached until customizeActionPerformed clears it; pages come from this frame,
    // all three viewers and, when the OEM setting allows, the update service.
    if( _customizeDialog == null )
    {
      if( parent instanceof Dialog )
      {
        _customizeDialog = new CustomizeDialog( (Dialog)parent );
      }
      else
      {
        _customizeDialog = new CustomizeDialog( (Frame)parent );
      }

      // The dialog kept and returned is owned by this frame, whatever window was passed in.
      _customizeDialog = new CustomizeDialog( this );
      _customizeDialog.addCustomizationPages( this );
      _customizeDialog.addCustomizationPages( _connectionViewer );
      _customizeDialog.addCustomizationPages( _messageViewer );
      _customizeDialog.addCustomizationPages( _propertyViewer );

      if( OEMSupport.getOEMSupport().getCheckForUpdates() )
      {
        _customizeDialog.addCustomizationPages( UpdateServiceClient.getCustomizable( "DBConsole" ) );
      }
    }

    return _customizeDialog;
  }

  /**
   * Releases the busy flag only when the given connection is the parent's current one; any other
   * connection is ignored. notifyAll wakes every thread blocked in getConnection.
   */
  public synchronized void freeConnection( Connection connection )
  {
    if( connection == _parent._connection )
    {
      _connectionBusy = false;

      notifyAll();
    }
  }

  /**
   * Blocks until no other caller holds the connection, ignoring interrupts, then marks it busy;
   * every caller must call freeConnection afterwards or later callers wait forever. The parent's
   * connection is returned as it is, even if it is null or closed.
   */
  public synchronized Connection getConnection()
  {
    while( _connectionBusy )
    {
      try
      {
        wait();
      }
      catch( InterruptedException e )
      {
      }
    }

    _connectionBusy = true;

    return _parent._connection;
  }

  /**
   * Creates the viewer lazily with the "sqlanywhere_" prefix and version string "11"; a
   * HelpNotFoundException leaves it null, so the next call tries again.
   */
  protected HelpViewer getHelpViewer()
  {
    if( _helpViewer == null )
    {
      String m_helpPrefix = "sqlanywhere_";
      String m_version = Long.toString( 11L );

      try
      {
        // Once created, the viewer is reused.
        _helpViewer = FactoryHelp.getHelpViewer( DBConsole.getHelpFolder(),
                                                 m_helpPrefix, m_version );
      }
      catch( HelpNotFoundException e )
      {
      }
    }
    return _helpViewer;
  }

  /**
   * Static, so one help viewer is shared by every frame instance.
   */
  private static HelpViewer _helpViewer = null;

  // -------------------------------------------------------------------
  // ------------ Members
  // -------------------------------------------------------------------

  // reference to parents
  DBConsole _parent;

  // GUI components
  JToolBar _toolBar;

  /**
   * Created in getCustomizationPages and read in acceptChanges for the user's choices.
   */
  DBConsoleCustomizationPage _dbConsoleCustomizationPage = null;

  // used to avoid problems in refreshing when two or more threads
  // (user action and timer action) want mutual exclusive access
  boolean _connectionBusy = false;

  /**
   * Created in the constructor and given this frame as connection agent only while connected.
   */
  DBConnectionViewer _connectionViewer;
  DBMessageViewer _messageViewer;
  DBPropertyViewer _propertyViewer;

  /**
   * Their divider locations are restored in the constructor and saved in exitActionPerformed.
   */
  SybSplitPane _splitPane;
  SybSplitPane _subSplitPane;

  // Set to true while the constructor is executing. This prevents the event
  // handler for the size change events from overwriting the stored frame size
  // while the possible default size is being set.
  private boolean _formCreationInProgress = false;

  // indicates what the new logfilename is (and has been)
  String _logFileName = "";

  /**
   * Created on the first About request and kept afterwards.
   */
  AboutDialog _aboutDialog;

  ClipboardOwner _defaultClipboardOwner;

  /**
   * Cached by getCustomizeDialog and cleared after each customize session.
   */
  CustomizeDialog _customizeDialog = null;
  CustomizerHost _customizerHost = null;
  /**
   * Stays null off macOS or when the Mac support classes cannot be loaded.
   */
  MacApplication _macApplication = null;

  // Does connection hold DBA authority?
  boolean _hasDbaAuthority = false;

  // Menu and toolbar actions
  Action _customizeAction;
  Action _exitAction;
  Action _connectAction;
  Action _disconnectAction;
  Action _refreshAction;
  Action _helpAction;
  Action _checkForUpdatesAction;
  Action _aboutAction;
  Action _copySelectedMessagesAction;
  Action _selectAllMessagesAction;

  // components/pages action keys
  final static String ESCAPE_KEY_COMMAND = "EscapeKey";
}
