/*
 * Implements the SCC operations by running shell command lines kept in a per-user profile, one
 * section per command, each holding a "command" key. A single instance is created lazily by
 * getSourceControl. Its constructor opens the profile and records which sections define a command,
 * and those static flags gate each operation, which otherwise throws SCCException(-14). A
 * supported operation expands the [FILENAME] and [$NAME] placeholders once per file, starts the
 * process, and copies its standard and error output line by line. That output goes to the
 * SCCTextOutput given to openProject, or to a lazily created STDIOWindow when there is none.
 * Command lines are edited through getCommandLine, setCommandLine and save.
 */
package com.sybase.util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * SCC implementation that runs a configured command line for each
 * source control command.
 */
public class BatchSCC implements SCC
{

  /**
   * Appended directly to the user configuration directory path with no separator in between.
   */
  private static final String PROFILE_FILENAME = ".sybSourceControl5"; //$NON-NLS-1$

  // Sections of the profile corresponding to commands.

  private static final String ADD_SECTION = "add"; //$NON-NLS-1$
  private static final String CHECKIN_SECTION = "checkin"; //$NON-NLS-1$
  private static final String CHECKOUT_SECTION = "checkout"; //$NON-NLS-1$
  private static final String DIFF_SECTION = "diff"; //$NON-NLS-1$
  private static final String GET_SECTION = "get"; //$NON-NLS-1$
  private static final String HISTORY_SECTION = "history"; //$NON-NLS-1$
  private static final String OPTIONS_SECTION = "options"; //$NON-NLS-1$
  private static final String PROPERTIES_SECTION = "properties"; //$NON-NLS-1$
  private static final String REMOVE_SECTION = "remove"; //$NON-NLS-1$
  private static final String RENAME_SECTION = "rename"; //$NON-NLS-1$
  private static final String UNCHECKOUT_SECTION = "uncheckout"; //$NON-NLS-1$

  // Name of profile key containing command line for each section

  private static final String COMMAND_KEY = "command"; //$NON-NLS-1$

  /**
   * The instance and all its state are static, so every caller of getSourceControl shares one
   * profile, one set of support flags and one output target.
   */
  private static BatchSCC _me = null;
  private static Profile _profile = null;
  /**
   * Each flag is true only when its section has a command key; the flags are recomputed after the
   * profile opens and after every setCommandLine.
   */
  private static boolean _supportsAdd = false;
  private static boolean _supportsCheckout = false;
  private static boolean _supportsCheckin = false;
  private static boolean _supportsDiff = false;
  private static boolean _supportsGet = false;
  private static boolean _supportsHistory = false;
  private static boolean _supportsProperties = false;
  private static boolean _supportsRemove = false;
  private static boolean _supportsUncheckout = false;
  private static STDIOWindow _window = null;
  private static SCCTextOutput _textOutput = null;

  public static SCC getSourceControl()
  {
    // Created on the first call only; later calls return the same instance even if the profile
    // failed to open.
    if (_me == null) {
      _me = new BatchSCC();
    }

    return _me;
  }

  private BatchSCC()
  {
    String path = Platform.getUserConfigurationDirectory() + PROFILE_FILENAME;
    IOException ioe = null;

    _profile = new Profile();

    try {
      _profile.open(path);
      // Reached only when open succeeds; on failure the flags keep their current values, false on
      // first construction, so every gated operation throws.
      updateSupportedCommandsFlags();
    } catch (IOException e) {
      ioe = e;
    }

    // The dialog is parented to the first open Frame, or to none when no frame exists.
    if (ioe != null) {
      Frame parent = BatchSCC.getParentFrame();

      // 0 is the error message type
      SybOptionPane.showMessageDialog(parent, SCCResourcesBase.getMessage("M4", ioe.getLocalizedMessage()), SCCResourcesBase.getMessage("M1"), //$NON-NLS-1$ //$NON-NLS-2$
        0);
    }
}

  private void updateSupportedCommandsFlags()
  {
    _supportsAdd = _profile.getValue(ADD_SECTION, COMMAND_KEY) != null;
    _supportsCheckout = _profile.getValue(CHECKOUT_SECTION, COMMAND_KEY) != null;
    _supportsCheckin = _profile.getValue(CHECKIN_SECTION, COMMAND_KEY) != null;
    _supportsDiff = _profile.getValue(DIFF_SECTION, COMMAND_KEY) != null;
    _supportsGet = _profile.getValue(GET_SECTION, COMMAND_KEY) != null;
    _supportsHistory = _profile.getValue(HISTORY_SECTION, COMMAND_KEY) != null;
    _supportsProperties = _profile.getValue(PROPERTIES_SECTION, COMMAND_KEY) != null;
    _supportsRemove = _profile.getValue(REMOVE_SECTION, COMMAND_KEY) != null;
    _supportsUncheckout = _profile.getValue(UNCHECKOUT_SECTION, COMMAND_KEY) != null;
  }

  // Replaces [FILENAME] with the file name and [$NAME] with the value of
  // the environment variable NAME, if it is set.
  private String unparameterize(String commandLine, String fileName)
  {
    int    index = 0;

    // Quoting keeps a name with spaces as one argument when runCommand splits the line; for
    // example, my file.sql becomes "my file.sql".
    if (containsWhitespace(fileName)) {
      fileName = '"' + fileName + '"';
    }

    StringBuffer sb = new StringBuffer(commandLine);                                  

    while (true) {
      // Scanning restarts at 0 after each [FILENAME] replacement, so every occurrence is replaced
      // before any variable is looked at. Example: "tool get [FILENAME] [$OPTS]" with file a.sql
      // and OPTS set to -q gives "tool get a.sql -q".
      int fileIndex = sb.indexOf("[FILENAME]", index); //$NON-NLS-1$

      if (fileIndex != -1) {
        sb.replace(fileIndex, (fileIndex + 10), fileName);  // [FILENAME] is 10 chars long
        index = 0;
        continue;
      }

      int varIndex = sb.indexOf("[$", index); //$NON-NLS-1$

      if (varIndex == -1) {
        break;
      }

      int endIndex = sb.indexOf("]", varIndex + 1); //$NON-NLS-1$
      String variableName;

      // Without a closing bracket, this and any later placeholders are left as written.
      if (endIndex == -1)
      {
        break;
      }

      variableName = sb.substring(varIndex + 2, endIndex);

      // A name containing whitespace, such as [$A B], is not treated as a variable; scanning moves
      // past its opening and leaves the text unchanged.
      if (containsWhitespace(variableName)) {
        index = varIndex + 2;
        continue;
      }

      String value = System.getenv(variableName);

      // An unset variable leaves its placeholder in the command line as written.
      if (value == null) {
        index = varIndex + 2;
        continue;
      }

      sb.replace(varIndex, endIndex + 1, value);
      // Resuming at varIndex means the inserted value is scanned again, so any placeholders it
      // contains are expanded too.
      index = varIndex;
    }

    return sb.toString();
  }

  private boolean containsWhitespace(String s)
  {
    boolean result = false;

    for (int i = 0; i < s.length(); i++) {
      if (Character.isWhitespace(s.charAt(i))) {
        result = true;
        break;
      }
    }

    return result;
  }

  // flags: 1 for standard output, 3 for error output
  private int writeToWindow(int flags, String s)
  {
    int result;

    // Once openProject has supplied an SCCTextOutput, all output goes there. Otherwise a window is
    // created on first use, and on later writes it is restored if iconified and shown again.
    if (_textOutput == null) {
      if (_window == null) {
        SCCResourcesBase resources = SCCResourcesBase.getBundle();
        String title = resources.get("M1"); //$NON-NLS-1$

        _window = new STDIOWindow(title, 1);
      } else {
        if (_window.getExtendedState() == Frame.ICONIFIED) {
          // De-iconify the existing window
          _window.setExtendedState(Frame.NORMAL);
        }

        _window.setVisible(true);
      }

      _window.writeln(s);
      // The window path ignores flags, so standard and error lines look the same there, and it
      // always returns 0.
      result = 0;
    } else {
      result = _textOutput.write(flags, s);
    }

    return result;
  }

  private void runCommand(String cmdLine)
  {
    // The command line is echoed first, so the output shows what was run.
    writeToWindow(1, cmdLine);

    Process p;

    try {
      // The command line is split into arguments here so that the quotes added around file names
      // group a name containing whitespace into a single argument.
      p = Runtime.getRuntime().exec(CommandLineParser.split(cmdLine));
    } catch (IOException e) {
      // When the process cannot start, a message built from the M3 resource goes to the error
      // channel and nothing is read.
      writeToWindow(3, SCCResourcesBase.getMessage("M3", cmdLine, e.getLocalizedMessage())); //$NON-NLS-1$
      return;
    }

    // Writing to the process is not currently supported.  Since there's no
    // way to write, there's no reason to worry about flushing the data.

    new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));

    BufferedReader stdout = new BufferedReader(new InputStreamReader(p.getInputStream()));
    BufferedReader stderr = new BufferedReader(new InputStreamReader(p.getErrorStream()));

    while (true) {
      try {
        // ready() avoids blocking on one stream while the other fills; what is left when the
        // process exits is read after the loop.
        while (stdout.ready()) {
          String line = stdout.readLine();

          if (line == null) {
            break;
          }

          writeToWindow(1, line);
        }

        while (stderr.ready()) {
          String line = stderr.readLine();

          if (line == null) {
            break;
          }

          writeToWindow(3, line);
        }
      } catch (IOException e) {}

      try {
        // exitValue throws IllegalThreadStateException while the process is still running, which
        // leads to the 100 ms sleep and another pass over both streams.
        p.exitValue();
        break;
      } catch (IllegalThreadStateException itse) {
        // Sleeping for a while before looping multiple times.
        try {
          Thread.sleep(100);
        } catch (InterruptedException ie) {}
      }
    }

    // After exit, each stream is read to its end; all remaining standard output is written before
    // any remaining error lines.
    try {
      for (String line = stdout.readLine(); line != null; line = stdout.readLine()) {
        writeToWindow(1, line);
      }
      for (String line = stderr.readLine(); line != null; line = stderr.readLine()) {
        writeToWindow(3, line);
      }
    } catch (IOException e) {}

    // The blank line separates the output of consecutive commands.
    writeToWindow(1, ""); //$NON-NLS-1$
  }

  /**
   * Maps command IDs 0 through 10 to the sections get, checkout, checkin, uncheckout, add, remove,
   * diff, history, rename, properties and options, in that order; any other ID yields null.
   */
  private String convertCommandIDToSectionString(int commandID)
  {
    String section;

    switch (commandID) {
      case 0:
        section = GET_SECTION;
        break;

      case 1:
        section = CHECKOUT_SECTION;
        break;

      case 2:
        section = CHECKIN_SECTION;
        break;

      case 3:
        section = UNCHECKOUT_SECTION;
        break;

      case 4:
        section = ADD_SECTION;
        break;

      case 5:
        section = REMOVE_SECTION;
        break;

      case 6:
        section = DIFF_SECTION;
        break;

      case 7:
        section = HISTORY_SECTION;
        break;

      case 8:
        section = RENAME_SECTION;
        break;

      case 9:
        section = PROPERTIES_SECTION;
        break;

      case 10:
        section = OPTIONS_SECTION;
        break;

      default:
        section = null;
        break;
    }

    return section;
  }

  String getCommandLine(int commandID)
  {
    return getCommandLine(_profile, commandID);
  }

  /**
   * Reads the same section and key from any given profile, not only the one opened by the
   * constructor.
   */
  String getCommandLine(Profile profile, int commandID)
  {
    String section = convertCommandIDToSectionString(commandID);

    return profile.getValue(section, COMMAND_KEY);
  }

  void setCommandLine(int commandID, String cmdLine)
  {
    String section = convertCommandIDToSectionString(commandID);

    // An empty string counts as no command: the key is removed, which turns that command off.
    if (cmdLine != null) {
      if (cmdLine.length() == 0) {
        cmdLine = null;
      }
    }

    if (cmdLine != null) {
      _profile.addValue(section, COMMAND_KEY, cmdLine);
    } else {
      _profile.removeValue(section, COMMAND_KEY);
    }

    // Refreshing the flags here lets supportsCommand and the gated operations see the edit at
    // once; the profile file changes only when save is called.
    updateSupportedCommandsFlags();
  }

  void save() throws IOException
  {
    _profile.save();
  }

  void export(String fileName) throws IOException
  {
    _profile.export(fileName);
  }

  /**
   * Runs the command once per file, in array order, each with its own expanded line. Nothing runs
   * when the section has no command or the array is empty.
   */
  private void runParameterizedCommand(String section, String fileNames[])
  {
    String commandLine = _profile.getValue(section, COMMAND_KEY);

    if (commandLine != null) {
      for (int i = 0; i < fileNames.length; i++) {
        runCommand(unparameterize(commandLine, fileNames[i]));
      }
    }
  }

  // @see SCC#add
  public void add(String[] files, String comment, long[] checksums, long options) throws SCCException
  {
    // Each gated operation checks its flag first and throws SCCException(-14) before running
    // anything when its section has no command.
    if (!_supportsAdd) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(ADD_SECTION, files);
  }

  // @see SCC#checkin
  public void checkin(String[] files, String comment, long dateTime, long options) throws SCCException
  {
    if (!_supportsCheckin) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(CHECKIN_SECTION, files);
  }

  // @see SCC#checkout
  public void checkout(String[] files, String comment, long dateTime, long options) throws SCCException
  {
    if (!_supportsCheckout) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(CHECKOUT_SECTION, files);
  }

  // @see SCC#closeProject
  public void closeProject() throws SCCException
  {
    // Nothing to do
  }

  // @see SCC#diff
  public void diff(String fileName, long timeStamp1, long timeStamp2) throws SCCException
  {
    // timeStamp1 and timeStamp2 are ignored.

    if (!_supportsDiff) {
      throw new SCCException(-14);
    }

    // The single file name is wrapped in an array so the shared per-file runner can be used.
    runParameterizedCommand(DIFF_SECTION, new String[] { fileName });
  }

  // @see SCC#destroy
  public void destroy()
  {
    // Hides the window and drops it, so the next write without a text output builds a new one; the
    // text output set by openProject is kept.
    if (_window != null) {
      _window.setVisible(false);
      _window = null;
    }
  }

  // @see SCC#get
  public void get(String[] files, long dateTime, long options) throws SCCException
  {
    if (!_supportsGet) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(GET_SECTION, files);
  }

  // @see SCC#getAuxProjectPathDescription
  public String getAuxProjectPathDescription()
  {
    return ""; //$NON-NLS-1$
  }

  // @see SCC#getCapabilities
  public int getCapabilities()
  {
    return 0;
  }

  // @see SCC#supportsCommand
  public boolean supportsCommand(int commandID)
  {
    // Uses the same ID mapping as convertCommandIDToSectionString. Options (10) is always
    // supported because it opens the configuration dialog; rename (8) and unknown IDs give false.
    boolean result = false;

    switch (commandID) {
      case 4:
        result = _supportsAdd;
        break;

      case 2:
        result = _supportsCheckin;
        break;

      case 1:
        result = _supportsCheckout;
        break;

      case 6:
        result = _supportsDiff;
        break;

      case 0:
        result = _supportsGet;
        break;

      case 7:
        result = _supportsHistory;
        break;

      case 10:
        result = true;
        break;

      case 9:
        result = _supportsProperties;
        break;

      case 5:
        result = _supportsRemove;
        break;

      case 3:
        result = _supportsUncheckout;
        break;

      default:
        break;
    }

    return result;
  }

  /**
   * Returns the first Frame the AWT reports, or null when none exists.
   */
  static Frame getParentFrame()
  {
    Frame parentFrame = null;
    Frame[] frames = Frame.getFrames();

    if ((frames != null) && (frames.length > 0)) {
      parentFrame = frames[0];
    }

    return parentFrame;
  }

  // @see SCC#getCommandOptions
  public long getCommandOptions(int commandID, Window parentWindow, int meArray[]) throws SCCException
  {
    Frame parentFrame = null;
    Dialog parentDialog = null;

    // Only the options command has a dialog; any other ID returns 0 without showing anything,
    // matching hasCommandOptions.
    if (commandID == 10) {
      if (parentWindow != null) {
        if (parentWindow instanceof Frame) {
          parentFrame = (Frame) parentWindow;
        } else if (parentWindow instanceof Dialog) {
          parentDialog = (Dialog) parentWindow;
        }
      }

      ConfigurationDialog dialog;

      // A Dialog is used as the owner when given. Otherwise the given Frame is used, or the first
      // open frame when the window is null or neither type.
      if (parentDialog != null) {
        dialog = new ConfigurationDialog(parentDialog, this, meArray);
      } else {
        if (parentFrame == null) {
          parentFrame = getParentFrame();
        }

        dialog = new ConfigurationDialog(parentFrame, this, meArray);
      }

      dialog.setVisible(true);
      dialog.destroy();
    }

    return 0L;
  }

  // @see SCC#getMaximumCheckoutCommentLength
  public int getMaximumCheckoutCommentLength()
  {
    return 128;
  }

  // @see SCC#getMaximumCommentLength
  public int getMaximumCommentLength()
  {
    return 128;
  }

  // @see SCC#getName
  public String getName()
  {
    SCCResourcesBase resources = SCCResourcesBase.getBundle();

    return resources.get("M2"); //$NON-NLS-1$
  }

  // @see SCC#getNewSCCFiles
  public String[] getNewSCCFiles() throws SCCException
  {
    // Operations with no command-line counterpart throw SCCException(-14) unconditionally.
    throw new SCCException(-14);
  }

  // @see SCC#getProjectPath
  public boolean getProjectPath(String[] names, String[] paths,
                                String[] auxNames, String[] auxPaths,
                                boolean bLogon, boolean bGetDirectory,
                                boolean[] rgbOptions) throws SCCException
  {
    throw new SCCException(-14);
  }

  // @see SCC#getVersion
  public int getVersion() throws SCCException
  {
    throw new SCCException(-14);
  }

  // @see SCC#hasCommandOptions
  public boolean hasCommandOptions(int commandID) throws SCCException
  {
    return commandID == 10;
  }

  // @see SCC#history
  public void history(String[] files, long dateTime, long options) throws SCCException
  {
    if (!_supportsHistory) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(HISTORY_SECTION, files);
  }

  // @see SCC#openProject
  public void openProject(String[] names, String[] paths,
                          String[] auxNames, String[] auxPaths,
                          String projectPath, SCCTextOutput textOutput,
                          long flags) throws SCCException
  {
    // From here on, writeToWindow sends all output to this object instead of the window; passing
    // null switches back to the window.
    _textOutput = textOutput;

    // Only the first element of each array is set, to an empty string, so each array must have at
    // least one element.
    names[0] = ""; //$NON-NLS-1$
    paths[0] = ""; //$NON-NLS-1$
    auxNames[0] = ""; //$NON-NLS-1$
    auxPaths[0] = ""; //$NON-NLS-1$
  }

  // @see SCC#populateList
  public String[] populateList(int listID, String[] list, long flags) throws SCCException
  {
    // The list is returned unchanged, whatever listID or flags are passed.
    return list;
  }

  // @see SCC#getStatus
  public int[] getStatus(String[] fileIDs) throws SCCException
  {
    throw new SCCException(-14);
  }

  // @see SCC#remove
  public void remove(String[] files, String comment, long dateTime, long options)
    throws SCCException
  {
    if (!_supportsRemove) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(REMOVE_SECTION, files);
  }

  // @see SCC#rename
  public void rename(String oldFileName, String newFileName)
    throws SCCException
  {
    // Throws even though a rename section can be configured, since no flag or runner uses that
    // section.
    throw new SCCException(-14);
  }

  // @see SCC#runSCC
  public void runSCC(String[] args) throws SCCException
  {
    throw new SCCException(-14);
  }

  // @see SCC#setSCCOption
  public void setSCCOption(int optionID, int errorResult)
    throws SCCException
  {
    throw new SCCException(-14);
  }

  // @see SCC#showProperties
  public void showProperties(String fileName) throws SCCException
  {
    if (!_supportsProperties) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(PROPERTIES_SECTION, new String[] { fileName });
  }

  // @see SCC#uncheckout
  public void uncheckout(String[] files, long dateTime, long options)
    throws SCCException
  {
    if (!_supportsUncheckout) {
      throw new SCCException(-14);
    }

    runParameterizedCommand(UNCHECKOUT_SECTION, files);
  }

  private static boolean dbgEnabled()
  {
    return false;
  }
}
