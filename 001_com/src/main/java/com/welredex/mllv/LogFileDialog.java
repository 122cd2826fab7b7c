/*
 * Shows a non-modal window with three tabs over the same set of log files, plus Close and Help
 * buttons, and remembers the window bounds and the last browsed folder across runs. Static fields
 * shared by every instance hold those two values; loadSettings reads them from an XML properties
 * file in the user configuration directory only on its first call, and destroy writes them back
 * through saveSettings. The constructor packs the window to measure a minimum size, then
 * componentResized and run restore that size when the user shrinks below it. Help stays disabled
 * until setHelpFolder is called, and tab changes send the help viewer the page key for the
 * selected tab.
 */
package com.welredex.mllv;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LogFileDialog
  extends JDialog
  implements ActionListener, ChangeListener, ComponentListener, Runnable, WindowListener, Comparator<File>
{
  /**
   * Action commands registered on the root pane for the Escape and F1 keystrokes in the
   * constructor.
   */
  private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
  private static final String F1_KEY = "F1_KEY";
  /**
   * File name appended without a separator to the user configuration directory path returned by
   * Platform.
   */
  private static final String SETTINGS_FILE = ".mllv11";
  private static final String LOG_FILE_DIR_SETTING = "LogFileDir";
  private static final String WINDOW_SIZE_SETTING = "WindowSize";

  /**
   * Process-wide state: the flag stops the file from being read again, and the other two hold the
   * last window bounds and log folder, null when unknown.
   */
  private static boolean _loadSettings = true;
  private static Rectangle _savedBounds = null;
  private static File _savedLogFileFolder = null;

  /**
   * Message bundle created lazily by whichever of browseForFiles or the constructor runs first.
   */
  private static ResourceBundle _bundle;

  private JTabbedPane _tabbedPane;
  private SybButton _close;
  private SybButton _help;
  /**
   * Smallest allowed window size; null until the constructor measures it, which keeps
   * componentResized inert before then.
   */
  private Dimension _minimumSize = null;

  /**
   * Help configuration is static, so a folder set on one dialog applies to later ones; the viewer
   * is created on first use and cleared by destroy.
   */
  private static HelpViewer _helpViewer = null;
  private static String _helpFolder = null;
  private static String _helpPrefix;
  private static String _helpSuffix;


  // Find out where the log files are by default.
  private static void loadSettings()
  {
    BufferedInputStream in = null;
    // The flag is cleared before reading, so a missing or unreadable file is not retried on later
    // calls.
    if ( _loadSettings )
    {
      _loadSettings = false;
      // A missing file or malformed XML ends in the empty IOException catch, leaving the static
      // values as they were.
      String path = Platform.getUserConfigurationDirectory(null) + SETTINGS_FILE;
      Properties settings = new Properties();
      try
      {
        in = new BufferedInputStream(new FileInputStream(path));
        settings.loadFromXML(in);
        // Look in the properties to find the saved bounds of the window.
        _savedBounds = null;
        String windowSize = settings.getProperty(WINDOW_SIZE_SETTING);
        if ( (windowSize != null) && (windowSize.length() > 0) )
        {
          // Expects four space-separated integers x y width height, as written by saveSettings;
          // for example "10 20 800 600" gives a rectangle at (10,20) sized 800 by 600, and any
          // other count leaves the bounds null.
          String dimensions[] = windowSize.split(" ");
          if ( 4 == dimensions.length )
          {
            try
            {
              // The rectangle is built only after all four parse, so one bad number discards the
              // whole value.
              int x = Integer.decode(dimensions[0]).intValue();
              int y = Integer.decode(dimensions[1]).intValue();
              int width = Integer.decode(dimensions[2]).intValue();
              int height = Integer.decode(dimensions[3]).intValue();
              _savedBounds = new Rectangle(x, y, width, height);
            }
            catch (NumberFormatException nfe) {}
          }
        }
        // Now find the default directory for log files.
        String fileFolder = settings.getProperty(LOG_FILE_DIR_SETTING);
        if ( (fileFolder != null) && (fileFolder.length() > 0) )
        {
            _savedLogFileFolder = new File(fileFolder);
            // A remembered folder that no longer exists or is not a directory is dropped, so null
            // is passed to the file chooser.
            if ( (! _savedLogFileFolder.exists()) ||
                 (! _savedLogFileFolder.isDirectory()) )
            {
              _savedLogFileFolder = null;
            }
        }
      }
      catch (IOException ioe) {}
      finally
      {
        if ( in != null )
        {
          try { in.close(); }
          catch (IOException ioe) {}
        }
      }
    }
  }

  // Save settings for the next time we're run.
  private static void saveSettings()
  {
    BufferedOutputStream out = null;
    // A fresh property set is written each time, so a value that is null here is absent from the
    // file and reads back as unset.
    String path = Platform.getUserConfigurationDirectory(null) + SETTINGS_FILE;
    Properties settings = new Properties();
    try
    {
      out = new BufferedOutputStream(new FileOutputStream(path));
      if ( _savedBounds != null )
      {
        // Produces the x y width height form that loadSettings splits on single spaces.
        String windowSize = Integer.toString(_savedBounds.x)
                            + " " + Integer.toString(_savedBounds.y)
                            + " " + Integer.toString(_savedBounds.width)
                            + " " + Integer.toString(_savedBounds.height);
        settings.setProperty(WINDOW_SIZE_SETTING, windowSize);
      }
      if ( _savedLogFileFolder != null )
      {
        String defaultLogFileDir = _savedLogFileFolder.getAbsolutePath();
        settings.setProperty(LOG_FILE_DIR_SETTING, defaultLogFileDir);
      }
      // Write failures are ignored; the finally block closes the stream either way.
      settings.storeToXML(out, null);
    }
    catch (IOException ioe) {}
    finally
    {
      if ( out != null )
      {
        try { out.close(); }
        catch (IOException ioe) {}
      }
    }
  }

  /**
   * Show a file dialog so the user can choose one or more log files to view.
   *
   * @param  owner  The window that should be the top-level owner.
   *
   * @return  An array of files that the user wants to view, or null if none
   *          were chosen.
   */
  public static File [] browseForFiles( Window owner )
  {
    File files[] = null;
    if ( _bundle == null )
    {
      _bundle = MLLogFileViewerMessages.getInstance();
    }
    LogFileDialog.loadSettings();
    SybFileChooser fileChooser = new SybFileChooser(529);
    SybFileFilter [] filters =
    {
        new SybFileFilter("log", _bundle.getString("15")),
        SybFileFilter.getAllFilesFilter()
    };
    // Opens in the remembered folder; the first selected file's parent replaces it, and it reaches
    // disk only when a dialog's destroy calls saveSettings.
    if ( fileChooser.showDialog(owner, null, _savedLogFileFolder) )
    {
      files = fileChooser.getSelectedFiles();
      if ( files.length > 0 )
      {
        // Save the dir away for next time
        _savedLogFileFolder = files[0].getParentFile();
      }
    }
    return files;
  }


  public LogFileDialog( JFrame owner, File [] files )
  {
    // Non-modal, so the constructor returns while the dialog stays open.
    super( owner, false );

    LogFileDialog.loadSettings();

    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    if ( _bundle == null )
    {
      _bundle = MLLogFileViewerMessages.getInstance();
    }

    // Sorts the caller's array in place, oldest modification time first via compare, and every tab
    // receives that same sorted array.
    Arrays.sort(files, this);

    _tabbedPane = new JTabbedPane();
    _tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
    _tabbedPane.addTab(_bundle.getString("19"), new SyncPanel(files));
    _tabbedPane.addTab(_bundle.getString("10"), new LogFilePanel(files));
    _tabbedPane.addTab(_bundle.getString("30"), new SummaryPanel(files));

    _close = new SybButton(_bundle.getString("9"));
    _close.addActionListener(this);
    _help = new SybButton(_bundle.getString("56"));
    _help.addActionListener(this);
    // Help starts disabled; setHelpFolder enables it.
    _help.setEnabled(false);

    DialogUtils.makeComponentsSameWidth(new JComponent[]{_close, _help});
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(_close);
    buttonPanel.add(Box.createHorizontalStrut(5));
    buttonPanel.add(_help);
    buttonPanel.add(Box.createHorizontalGlue());
    topPanel.add(_tabbedPane, BorderLayout.CENTER);
    topPanel.add(buttonPanel, BorderLayout.SOUTH);
    getContentPane().add(topPanel);

    // The title names the oldest file after sorting; an empty array would throw here.
    setTitle(SybMessageFormat.format(_bundle.getString("8"), new Object[]{files[0].getName()}));

    // Get ready to display the window.
    setResizable(true);
    pack();
    // The size measured after packing, within the screen, becomes the lower limit that
    // componentResized enforces.
    pack();
    // The measured size is capped at the usable screen area; for example a packed 1400x900 window
    // on a 1280x1024 area gives a 1280x900 minimum.
    Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    _minimumSize = new Dimension(Math.min(getWidth(), screen.width), Math.min(getHeight(), screen.height));
    setSize(_minimumSize);
    setVisible(true);
    // Remembered bounds from an earlier dialog or the settings file replace the packed size and
    // position before UIUtils.ensureWindowIsVisible is applied.
    if ( _savedBounds != null )
    {
      setBounds( _savedBounds );
      UIUtils.ensureWindowIsVisible( this );
    }
    else
    {
      setLocationRelativeTo(owner);
    }

    // Attach listeners.
    addComponentListener(this);
    addWindowListener(this);
    _tabbedPane.addChangeListener(this);
    // F1 fires on key release anywhere in the focused window and Escape on key press within the
    // dialog's focused descendants; both reach actionPerformed with their command.
    getRootPane().registerKeyboardAction(this, F1_KEY,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true),
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);
    getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
                                         KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                                         JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }


  // Clean up to release memory
  private void destroy()
  {
    // Detach listeners
    removeComponentListener(this);
    // With the window listener removed, a later closing event no longer reaches windowClosing and
    // does not run destroy a second time.
    removeWindowListener(this);
    // Save current size of this window, to be used next time it is opened.
    _savedBounds = getBounds();
    // Let the panels inside the tab container do their respective cleanups.
    for (int index = 0; index < _tabbedPane.getTabCount(); index++)
    {
      // Each known panel type is released through its own destroy; other components are skipped.
      Component component = _tabbedPane.getComponentAt(index);
      if ( component instanceof LogFilePanel )
      {
        ((LogFilePanel)component).destroy();
      }
      else if ( component instanceof SyncPanel )
      {
        ((SyncPanel)component).destroy();
      }
      else if ( component instanceof SummaryPanel )
      {
        ((SummaryPanel)component).destroy();
      }
    }
    // Detach some more listeners.
    _tabbedPane.removeChangeListener(this);
    // Remove children, too.
    _tabbedPane.removeAll();
    _tabbedPane = null;
    _close.removeActionListener(this);
    _close = null;
    _help.removeActionListener(this);
    _help = null;
    // Clearing the static viewer makes the next help request build a new one from the static
    // folder settings.
    _helpViewer = null;
    DialogUtils.removeComponents(this);
    // Persists the bounds captured above together with the folder last chosen in browseForFiles.
    LogFileDialog.saveSettings();
  }

  /**
   * Handle button clicks and the F1 key.
   */
  public void actionPerformed( ActionEvent e )
  {
    Object source = e.getSource();
    if ( source == _close )
    {
      // Close disables its own button and hides the window before tearing it down.
      _close.setEnabled(false);
      setVisible(false);
      destroy();
    }
    else if ( ((source == _help) || e.getActionCommand().equals(F1_KEY)) && _help.isEnabled() )
    {
      // The enabled check keeps F1 inactive until setHelpFolder runs; the button is disabled while
      // the page is shown and enabled again afterwards.
      _help.setEnabled(false);
      handleHelp();
      _help.setEnabled(true);
    }
  }

  private void handleHelp()
  {
    // Uses the non-silent page turn, whereas tab changes use silent mode.
    updateHelpWindow(false);
  }

  public void setHelpFolder(String help_folder, String prefix, String suffix)
  {
    _helpFolder = help_folder;
    _helpPrefix = prefix;
    _helpSuffix = suffix;
    // Until this is called, both the Help button and F1 do nothing.
    _help.setEnabled(true);
  }

  void updateHelpWindow(boolean in_silent_mode)
  {
    if (_helpViewer == null)
    {
      try {
        // If the help files are not found the viewer stays null, no page is shown, and creation is
        // tried again on the next call.
        _helpViewer = FactoryHelp.getHelpViewer(_helpFolder, _helpPrefix, _helpSuffix);
      }
      catch (HelpNotFoundException ignore) {}
    }
    String helpKey = null;
    Component selectedComponent = _tabbedPane.getSelectedComponent();

    // Any tab other than the summary or synchronization panel, including the log file panel, maps
    // to the messages page.
    if ( selectedComponent instanceof SummaryPanel )
    {
      helpKey = "HELP_MLLV_SUMMARY_TAB";
    }
    else if ( selectedComponent instanceof SyncPanel )
    {
      helpKey = "HELP_MLLV_SYNCHRONIZATIONS_TAB";
    }
    else
    {
      helpKey = "HELP_MLLV_MESSAGES_TAB";
    }
    if( _helpViewer != null )
    {
      if (in_silent_mode)
      {
        _helpViewer.turnPageSilent(helpKey, this);
      }
      else
      {
        _helpViewer.turnPage(helpKey, this);
      }
    }
  }

  /**
   * Trap the component resize event so we can make sure the window doesn't get
   * too small to use.
   */
  public void componentResized( ComponentEvent e )
  {
    if ( _minimumSize != null )
    {
      // Either dimension below the minimum triggers the correction.
      Rectangle current = this.getBounds();
      if ( (current.width < _minimumSize.width) ||
           (current.height < _minimumSize.height) )
      {
        // The correction is not made inline; run is queued on the event thread to restore the size
        // after this event is handled.
        SwingUtilities.invokeLater(this);
      }
    }
  }

  /**
   * Respond to any resize to a window that is too small to be useful.  This is
   * another part of preventing the window from being resized down to a
   * ridiculous size.
   */
  public void run()
  {
    boolean changed = false;
    Rectangle current = this.getBounds();
    // Only the undersized dimensions are raised and the position is kept; for example 500x300
    // against a 640x480 minimum becomes 640x480, while 700x300 becomes 700x480.
    if ( current.width < _minimumSize.width )
    {
      current.width = _minimumSize.width;
      changed = true;
    }
    if ( current.height < _minimumSize.height )
    {
      current.height = _minimumSize.height;
      changed = true;
    }
    if ( changed )
    {
      this.setBounds(current);
    }
  }

  /**
   * Empty callbacks required by the listener interfaces.
   */
  public void componentMoved( ComponentEvent e ) {}
  public void componentHidden( ComponentEvent e ) {}
  public void componentShown( ComponentEvent e ) {}

  public void windowActivated( WindowEvent e ) {}
  public void windowClosed( WindowEvent e ) {}
  public void windowDeactivated( WindowEvent e ) {}
  public void windowDeiconified( WindowEvent e ) {}
  public void windowIconified( WindowEvent e ) {}

  /**
   * Only tears down; hiding is left to the dialog's close operation, which for a JDialog hides it
   * unless changed.
   */
  public void windowClosing( WindowEvent e )
  {
    // Forward a closing event to be treated like the Dismiss button
    // was clicked.
    destroy();
  }

  public void windowOpened( WindowEvent e )
  {
  }

  /**
   * When the user selects a new tab, change the help context to match.
   */
  public void stateChanged( ChangeEvent e )
  {
    // Passes silent mode, so updateHelpWindow calls turnPageSilent with the new tab's key.
    updateHelpWindow(true);
  }

  /**
   * Compare files by the last modification date.
   */
  public int compare(File o1, File o2)
  {
    // Comparing the long difference instead of casting it to int keeps the sign right for large
    // gaps; equal times give 0, and Arrays.sort keeps such files in their given order.
    int result = 0;
    long diff = o1.lastModified() - o2.lastModified();
    if ( diff < 0 )
    {
      result = -1;
    }
    else if ( diff > 0 )
    {
      result = 1;
    }
    return result;
  }
}
