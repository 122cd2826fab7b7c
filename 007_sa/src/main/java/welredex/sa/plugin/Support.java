package welredex.sa.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.util.Profile;

import welredex.sa.SADatabase;
import welredex.sa.SAException;
import welredex.sa.SAObject;
import welredex.sa.SAUtils;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * What the plug-in's windows share: strings, message boxes, the host's dialogs and the user's
 * profile.
 */
public class Support
{
  /** The longest identifier the database takes. */
  protected static final int MAX_IDENTIFIER_LENGTH = 128;

  /** The user's profile, read on first use. */
  protected static Profile _profile;

  public static String getString(final String key)
  {
    return SAUtils.getLocalizedString(key);
  }

  /**
   * A dialog of the host, owned by the window.
   */
  public static SCDialogSupport createDialogSupport(final Window parent)
  {
    return new SCDialogSupport(parent);
  }

  /**
   * The host's main window: the first frame showing, or null when none is.
   */
  public static Frame getViewerFrame()
  {
    // Returns the first showing frame in the order Frame.getFrames gives.
    for (Frame frame : Frame.getFrames())
      if (frame.isShowing())
        return frame;
    return null;
  }

  /**
   * The user's profile, kept in .saplugin.ini in the home folder.
   */
  public static Profile getProfile()
  {
    // Opened only once; every later call returns the same profile.
    if (_profile == null)
    {
      _profile = new Profile();
      try
      {
        // If the file cannot be opened, the profile stays new and empty, and opening is never
        // tried again.
        _profile.open(new File(System.getProperty("user.home"), ".saplugin.ini").getPath());
      }
      catch (IOException ex)
      {
        // An unreadable profile counts as empty.
      }
    }
    return _profile;
  }

  public static void showError(final Component parent, final String message)
  {
    JOptionPane.showMessageDialog(parent, message, getString("ERROR_WINT"), JOptionPane.ERROR_MESSAGE);
  }

  public static void showSAException(final Component parent, final SAException ex)
  {
    showError(parent, ex.getMessage());
  }

  /**
   * Reports an SAException that ended an action.
   */
  public static void handleSAException(final Component parent, final SAException ex)
  {
    // Only shows the message; nothing else is done.
    showSAException(parent, ex);
  }

  /**
   * Asks whether to keep a name that the database reserves.
   *
   * @return  true if the user chose to correct the name.
   */
  public static boolean warnIfSQLReservedWord(final Component parent, final SADatabase database,
    final String name)
  {
    try
    {
      // A name that is not reserved asks nothing and is kept.
      if (!database.isSQLReservedWord(name))
        return false;
    }
    catch (SQLException ex)
    {
      // A failed check is reported and treated as though the user chose to correct the name.
      showSAException(parent, new SAException(ex.getMessage(), ex));
      return true;
    }
    // Yes keeps the name and gives false; No, or closing the box, gives true.
    return JOptionPane.showConfirmDialog(parent,
      MessageText.format(getString("WARN_RESERVED_WORD"), new Object[] { name }),
      getString("WARNING_WINT"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) !=
      JOptionPane.YES_OPTION;
  }

  /**
   * Shows an error if the name cannot be an identifier of the database: one in double quotes may
   * hold no double quote and at most 128 characters.
   *
   * @return  true if the name is invalid.
   */
  public static boolean errorIfIdentifierInvalid(final Component parent, final SADatabase database,
    final String name)
  {
    // Counts chars, so 128 passes and 129 fails; an empty name also passes, and the database is
    // not asked.
    if ((name.indexOf('"') == -1) && (name.length() <= MAX_IDENTIFIER_LENGTH))
      return false;
    showError(parent, MessageText.format(getString("ERRM_INVALID_IDENTIFIER"), new Object[] { name }));
    return true;
  }

  /**
   * An item showing the object's icon and name, which carries the object.
   */
  public static SQLAnyIconTextUserData createITU(final SAObject object)
  {
    // The object itself goes along as the item's user data.
    return new SQLAnyIconTextUserData(object.getIcon(), object.getName(), object);
  }
}
