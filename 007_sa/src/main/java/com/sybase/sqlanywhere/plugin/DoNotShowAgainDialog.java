package com.sybase.sqlanywhere.plugin;

import com.sybase.util.Profile;
import com.sybase.util.SybCheckBox;

import welredex.sa.SAUtils;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * A message box with a "do not show again" check box, whose choice the user's profile keeps.
 */
public class DoNotShowAgainDialog
{
  /** The profile section of the messages not to show again. */
  protected static final String SECTION = "DoNotShowAgain";

  /**
   * Shows a warning with OK and Cancel buttons, unless the user chose not to see it again.
   *
   * @param  key               the message's key in the profile.
   * @param  answerIfNotShown  the answer when the message is not shown.
   * @return  true for OK.
   */
  public static boolean showWarningOkCancelDialog(final Component parent, final String message,
    final Profile profile, final String key, final boolean answerIfNotShown)
  {
    // Only the stored value "1" skips the message. Any other value, or none, shows it.
    if ("1".equals(profile.getValue(SECTION, key)))
      return answerIfNotShown;

    SybCheckBox checkBox = new SybCheckBox(SAUtils.getLocalizedString("DO_NOT_SHOW_AGAIN"));
    // The check box sits under the message. Closing the dialog counts as Cancel, because only
    // OK_OPTION gives true.
    boolean isOK = JOptionPane.showConfirmDialog(parent, new Object[] { message, checkBox },
      SAUtils.getLocalizedString("WARNING_WINT"), JOptionPane.OK_CANCEL_OPTION,
      JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;

    // The choice is kept only with the answer that it stands for from then on.
    if (checkBox.isSelected() && (isOK == answerIfNotShown))
    {
      profile.addValue(SECTION, key, "1");
      try
      {
        // Saving keeps the choice for later sessions as well as this one.
        profile.save();
      }
      catch (IOException ex)
      {
        // The profile keeps the choice for this session.
      }
    }
    // The user's answer is returned whether or not the choice was kept.
    return isOK;
  }
}
