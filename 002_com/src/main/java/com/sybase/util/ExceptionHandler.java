package com.sybase.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * The ExceptionHandler class is used to handle an uncaught exception thrown in
 * the AWT event handling thread. Features of this class include:
 * <ul>
 * <li>All uncaught exceptions that occur on the AWT thread are handled in a
 * consistent manner.
 * <li>General information about the virtual machine is gathered and displayed
 * to the user.
 * <li>Applications may contribute their own information by implementing the
 * ExceptionHandlerClient interface.
 * <li>The user has the option of saving the information to a file.
 * <li>In addition to the stack trace provided by Java, a UI trace is provided
 * which details the event history leading up to the exception. This is
 * generated.
 * </ul>
 * 
 * <p>
 * To use this class, call the install() method during the application's startup
 * -- any time before the AWT event processor runs -- and call the init() method
 * when you are ready to enable it. The application can provide an
 * ExceptionHandlerClient that is given an opportunity to print additional data,
 * to suggest a name for the error file, and to specify its own parent window.
 * In addition, it can suppress the display of the GUI if it is running in batch
 * mode, specifying that the dump should be written to a file instead.
 * 
 * @see ExceptionHandlerClient
 */
@Deprecated
public class ExceptionHandler
{
  /**
   * Used when no client is set or the client returns null for a file name. showException keeps its
   * own local copy with the same value.
   */
  @Deprecated static final String DEFAULT_FILENAME = "errors.txt";

  /**
   * Thrown by gatherInformation to abandon a report for a NullPointerException whose stack names
   * none of our packages. It extends Throwable, not Exception, so only the explicit catch blocks
   * stop it.
   */
  @Deprecated static class ExceptionIgnored extends Throwable
  {}

  /**
   * AWT creates this handler by reflection from the class name in the system property, so a public
   * no-argument constructor must stay.
   */
  @Deprecated public ExceptionHandler()
  {}

  /**
   * Must run before the AWT event thread starts. That thread reads the property once and then
   * calls handle(Throwable) on a new instance.
   */
  @Deprecated public static void install()
  {
    System.setProperty("sun.awt.exception.handler",
        "com.sybase.util.ExceptionHandler");
  }

  /**
   * Enable the ExceptionHandler class. This is not done during installation
   * because some programs may wish to install the ExceptionHandler before they
   * are ready to display GUI frames to the user. Calling this method enables
   * the ExceptionHandler. By default, the message dialogs are enabled, but you
   * can specify that saving to a file is done instead (see
   * {@link ExceptionHandlerClient#useGUI()} )
   */
  @Deprecated public static void init(ExceptionHandlerClient client)
  {
    // Only the first call takes effect. Later calls cannot replace a client that was already set.
    if (_client == null)
      _client = client;
  }

  // AWT calls this as the "handler" interface.
  @Deprecated public void handle(Throwable t)
  {
    // Stops a second exception thrown while this one is being reported from starting another
    // report. The flag is static, so it covers every instance AWT creates.
    if (!_handlingException)
    {
      _handlingException = true;
      try
      {
        handleException(t);
      }
      finally
      {
        // Also reset when handleException throws. If it calls System.exit, the flag is never reset.
        _handlingException = false;
      }
    }
  }

  /**
   * The report is always written to a file first. The dialog follows only when the GUI is enabled.
   * The process exits with -1 if the GUI is disabled, or if building or showing the dialog throws.
   */
  @Deprecated public static void handleException(Throwable t)
  {
    boolean useGUI;
    if (_client == null)
      useGUI = true;
    else
      useGUI = _client.useGUI();

    // This runs even in GUI mode, so every handled exception leaves a file behind unless it is
    // ignored as an outside NullPointerException.
    showException(t); // show it to standard err

    boolean cleanupCompleted = false;
    if (useGUI)
    {
      try
      {
        // Event recording is paused while the dialog runs, so the dialog's own events do not enter
        // the UI trace. The finally block resumes it even if the dialog fails.
        EventMonitor.pause();
        showExceptionWithGUI(t);
        // This is set only after a normal return from showExceptionWithGUI. An ignored exception
        // also returns normally, so the program keeps running.
        cleanupCompleted = true;
      }
      catch (Throwable t2)
      {
        // don't recursively show the GUI again...
      }
      finally
      {
        EventMonitor.resume();
      }
    }

    if (!cleanupCompleted)
    {
      System.exit(-1);
    }
  }

  /**
   * Prints s inside a three-line ASCII box, centred in width columns, followed by a blank line.
   * For example, s of length 11 with width 80 gives boxwidth 19 and 30 leading spaces. If the box
   * is wider than width, leftSpaces is negative and no padding is added.
   */
  @Deprecated public static void printBox(PrintStream ps, String s, int width)
  {
    // Compute the box width
    int boxwidth = 4 + s.length() + 4;
    int leftSpaces;
    if (width > 0)
      leftSpaces = (width - boxwidth) / 2;
    else
      leftSpaces = 0;

    {
      StringBuffer buf = new StringBuffer(boxwidth);
      int i = 0;
      for (i = 0; i < leftSpaces; ++i)
        buf.append(' ');
      for (i = 0; i < boxwidth; ++i)
      {
        if ((i == 0) || (i == boxwidth - 1))
          buf.append('+');
        else
          buf.append('-');
      }

      StringBuffer buf2 = new StringBuffer(boxwidth + leftSpaces);
      for (i = 0; i < leftSpaces; ++i)
        buf2.append(' ');
      buf2.append("|   " + s + "   |");
      ps.println(buf.toString());
      ps.println(buf2);
      ps.println(buf.toString());
      ps.println();
    }
  }

  @Deprecated static void gatherInformation(PrintStream ps, Throwable t)
    throws IOException, ExceptionIgnored
  {
    // Get the stack trace into a string
    ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
    PrintStream bufferedPS = new PrintStream(baos);
    t.printStackTrace(bufferedPS);
    bufferedPS.flush();
    bufferedPS.close();
    baos.flush();

    {
      // The trace is captured as text first, so the NullPointerException filter below can search
      // it before anything reaches ps.
      String trace = baos.toString();
      if (t instanceof NullPointerException)
      {
        // NullPointerExceptions that don't involve our own classes are
        // ignored. We look for "sybase." or "welredex." on the stack.
        if ((trace.indexOf("sybase.") == -1)
            && (trace.indexOf("welredex.") == -1))
          throw new ExceptionIgnored(); // quietly exit
      }

      // Which thread? Print the stack trace
      printBox(ps, "Stack Trace", 80);
      // The thread that calls the handler is named here, which is normally the AWT event thread,
      // not always the thread where t was raised.
      ps.println("Current thread: " + Thread.currentThread().getName());
      ps.println(trace);
      ps.println();
      ps.println();
    }

    // Print the UI trace
    printBox(ps, "UI Trace", 80);
    EventMonitor.printEvents(ps);
    ps.println();
    ps.println();

    // The client gets a chance to print info
    if (_client != null)
    {
      // A failure in client code is written into the report instead of aborting it. Because of
      // this, a faulty client still yields the remaining sections.
      try
      {
        _client.printApplicationInformation(ps);
      }
      catch (Throwable t2)
      {
        ps.println("\n*** A " + t2.getClass().getName()
            + " exception was caught while gathering application information");
        ps.println("  " + t2.getLocalizedMessage());
      }
      ps.println();
      ps.println();
    }

    // Print classpath
    printBox(ps, "Classpath", 80);
    printClasspath(ps);
    ps.println();
    ps.println();

    // Print info about the JVM
    printBox(ps, "Java VM", 80);
    ps.println("Total memory: " + Runtime.getRuntime().totalMemory());
    ps.println("Free memory: " + Runtime.getRuntime().freeMemory());
    printProperties(ps, System.getProperties());
    ps.println();
    ps.println();

    // Print information about installed look & feel
    printBox(ps, "Look and Feel", 80);
    printLAFInfo(ps);
    ps.println();
    ps.println();

    // Print information about Java packages
    printBox(ps, "Java Packages", 80);
    printPackages(ps);
    ps.println();
    ps.println();
  }

  static void printLAFInfo(PrintStream ps)
  {
    LookAndFeel laf = UIManager.getLookAndFeel();
    ps.println("LAF name:" + laf.getName());
    ps.println("LAF description:" + laf.getDescription());
    ps.println("LAF isNative:" + laf.isNativeLookAndFeel());
    ps.println("LAF isSupported:" + laf.isSupportedLookAndFeel());
    ps.println("LAF ID:" + laf.getID());
    ps.println("LAF class:" + laf.getClass().getName());

    Toolkit tk = Toolkit.getDefaultToolkit();
    // On platforms without this desktop property the call returns null, and the else branch
    // reports that.
    String[] propnames = (String[]) tk.getDesktopProperty("win.propNames");
    if (propnames != null)
    {
      Arrays.sort((Object[]) propnames);
      ps.println("Desktop Properties:");
      for (int i = 0; i < propnames.length; ++i)
      {
        ps.println("  " + propnames[i] + "="
            + tk.getDesktopProperty(propnames[i]));
      }
    }
    else
    {
      ps.println("\nNo desktop properties.\n");
    }
  }

  private static void printClasspath(PrintStream ps)
  {
    try
    {
      String classpath = System.getProperty("java.class.path");
      String token = System.getProperty("path.separator");
      // Splits the class path on the platform separator, ';' on Windows and ':' elsewhere.
      StringTokenizer tokenizer = new StringTokenizer(classpath, token);
      while (tokenizer.hasMoreElements())
      {
        File pathEntry = new File(tokenizer.nextToken());
        ps.println(pathEntry.getCanonicalPath());
        if (pathEntry.exists())
        {
          ps.println("    Timestamp=" + new Timestamp(pathEntry.lastModified()));
          ps.println("    Length=" + pathEntry.length());
        }
        else
        {
          ps.println(pathEntry + "**** File does not exist");
        }
        ps.println();
      }
    }
    catch (Throwable t)
    {
      // Do nothing -- getting this stuff is important for diagnostics, but not
      // doing it right in all cases is all right.
    }
  }

  /**
   * Property names are sorted so that reports from different runs can be compared line by line.
   */
  private static void printProperties(PrintStream ps, Properties props)
  {
    // Sort the properties so that we print them in alphabetical order
    ArrayList<String> sortedNames = new ArrayList<String>();
    Enumeration<?> e = props.propertyNames();
    while (e.hasMoreElements())
    {
      Object o = e.nextElement();
      String propname = o.toString();
      sortedNames.add(propname);
    }
    Collections.sort(sortedNames);

    // Print properties in alphabetical order
    ps.println("System properties:");
    for (int i = 0, n = sortedNames.size(); i < n; ++i)
    {
      String propname = sortedNames.get(i);
      ps.println("    " + propname + "=" + props.getProperty(propname));
    }
  }

  @Deprecated static void printPackages(PrintStream ps)
  {
    // Only packages already defined by loaded classes are listed. They are sorted by name so the
    // order stays stable.
    Package[] packages = Package.getPackages();
    Arrays.sort(packages, new Comparator<Package>() {
      @Override
      public int compare(Package p1, Package p2)
      {
        return p1.getName().compareTo(p2.getName());
      }
    });
    for (int i = 0, n = packages.length; i < n; ++i)
    {
      ps.println("Package: " + packages[i].getName());
      ps.println("    Implementation title: "
          + packages[i].getImplementationTitle());
      ps.println("    Implementation vendor: "
          + packages[i].getImplementationVendor());
      ps.println("    Implementation version: "
          + packages[i].getImplementationVersion());
      ps.println("    Specification title: "
          + packages[i].getSpecificationTitle());
      ps.println("    Specification vendor: "
          + packages[i].getSpecificationVendor());
      ps.println("    Specification version: "
          + packages[i].getSpecificationVersion());
      ps.println("");
    }
  }

  @Deprecated static void showException(Throwable t)
  {
    // This shadows the class constant with the same value.
    final java.lang.String DEFAULT_FILENAME = "errors.txt";

    String filename = null;
    if (_client != null)
      filename = _client.getDefaultFileName();

    int dotPos;
    if (filename == null)
      filename = DEFAULT_FILENAME;

    // The last dot splits the name. For "errors.txt", name is "errors" and suffix is ".txt". A
    // name with no dot gets no suffix.
    dotPos = filename.lastIndexOf(".");
    String suffix;
    String name;
    if (dotPos == -1)
    {
      suffix = null;
      name = filename;
    }
    else
    {
      suffix = filename.substring(dotPos);
      name = filename.substring(0, dotPos);
    }

    // Find an unused filename
    File file;
    // Numbering starts at 2, giving errors.txt, then errors-2.txt, errors-3.txt and so on, so an
    // earlier report is never overwritten.
    int tries = 2;
    filename = name;
    if (suffix != null)
      filename = filename.concat(suffix);
    file = new File(filename);
    while (file.exists())
    {
      filename = name.concat("-").concat(Integer.toString(tries));
      if (suffix != null)
        filename = filename.concat(suffix);
      file = new File(filename);
      tries++;
    }

    try
    {
      // Files are created relative to the current working directory.
      FileOutputStream out = new FileOutputStream(filename);
      PrintStream ps = new PrintStream(out);
      // If the exception is ignored, the file has already been created but holds nothing, and no
      // message goes to System.err.
      gatherInformation(ps, t);
      ps.flush();
      out.flush();
      ps.close();
      out.close();

      System.err.println("Error! This program has encountered an internal error.");
      System.err.println("Details have been logged to " + filename);
    }
    catch (IOException e)
    {
      // We weren't able to print the exception to a file. Too bad, so sad.
    }
    catch (ExceptionIgnored i)
    {
      // Do nothing
    }
  }

  /**
   * The report is built a second time, into memory, for the dialog. On an ignored exception no
   * dialog is shown.
   */
  @Deprecated static void showExceptionWithGUI(Throwable t)
  {
    try
    {
      ByteArrayOutputStream os = new ByteArrayOutputStream(8192);
      PrintStream ps = new PrintStream(os);
      gatherInformation(ps, t);
      ps.flush();
      os.flush();
      ps.close();
      os.close();

      // Use the parent specified by the client
      JFrame frame = null;
      if (_client != null)
        frame = _client.getParent();

      // Do it!
      ExceptionDialog.create(frame, _client, os.toString());
    }
    catch (IOException e)
    {
      // We weren't able to print the exception to a string. Too bad, so sad.
    }
    catch (ExceptionIgnored i)
    {
      // Do nothing
    }
  }

  // The client provides information
  private static ExceptionHandlerClient _client = null;

  // Used to avoid recursion
  private static boolean _handlingException = false;

  // Handles the error dialog
  static class ExceptionDialog extends SybModalDialog implements
      ActionListener
  {
    private JButton _ok, _save, _copyToClipboard, _exit;
    private JTextArea _textField;
    private java.lang.String _defaultFileName;

    /**
     * Blocks until the dialog closes, assuming SybModalDialog is modal as its name suggests. The
     * title falls back to "Internal Error" when there is no client or the client returns null.
     */
    public static void create(JFrame parentFrame, ExceptionHandlerClient client,
        java.lang.String text)
    {
      java.lang.String title = null;
      if (client != null)
        title = client.getDialogTitle();
      if (title == null)
        title = "Internal Error";

      ExceptionDialog dlg = new ExceptionDialog(client, parentFrame, title, text);
      dlg.setVisible(true);
    }

    private ExceptionDialog(ExceptionHandlerClient client, JFrame parent,
        java.lang.String title, java.lang.String text)
    {
      super(parent, title);

      // Get the default filename
      if (client != null)
        _defaultFileName = client.getDefaultFileName();
      if (_defaultFileName == null)
        _defaultFileName = ExceptionHandler.DEFAULT_FILENAME;

      JPanel outerPanel = new JPanel();
      outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));
      outerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      java.lang.String msg = "This program encountered an internal error. Details are in the text field below.";
      outerPanel.add(new JLabel(msg));
      outerPanel.add(Box.createRigidArea(new Dimension(0, 5)));

      java.lang.String contact = null;
      if (client != null)
        contact = client.getContactInformation();
      if (contact != null)
      {
        JLabel ciLabel = new JLabel(contact);
        Font font = ciLabel.getFont();
        font = new Font(font.getFontName(), font.getStyle() | Font.BOLD,
            font.getSize());
        ciLabel.setFont(font);
        ciLabel.setForeground(Color.red.darker());
        outerPanel.add(ciLabel);
        outerPanel.add(Box.createRigidArea(new Dimension(0, 5)));
      }

      // The text area is 15 rows by 80 columns to match the 80-column boxes. setCaretPosition(0)
      // scrolls the view to the top of the report.
      _textField = new JTextArea(text, 15, 80);
      _textField.setEditable(false);
      Font monospace = new Font("Monospaced", Font.PLAIN, 12);
      _textField.setFont(monospace);
      _textField.setCaretPosition(0);

      JScrollPane js = new JScrollPane(_textField);
      js.setAlignmentX(JPanel.LEFT_ALIGNMENT);
      outerPanel.add(js);
      outerPanel.add(Box.createRigidArea(new Dimension(0, 5)));

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      buttonPanel.add(Box.createHorizontalGlue());

      _ok = new JButton("OK");
      _ok.setMnemonic('O');
      _ok.addActionListener(this);
      buttonPanel.add(_ok);

      _save = new JButton("Save To File...");
      _save.setMnemonic('S');
      _save.addActionListener(this);
      buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
      buttonPanel.add(_save);
      buttonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

      _copyToClipboard = new JButton("Copy To Clipboard");
      _copyToClipboard.setMnemonic('C');
      _copyToClipboard.addActionListener(this);
      buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
      buttonPanel.add(_copyToClipboard);

      _exit = new JButton("Exit");
      _exit.setMnemonic('E');
      _exit.addActionListener(this);
      buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
      buttonPanel.add(_exit);

      DialogUtils.makeComponentsSameWidth(new JButton[] { _ok, _save,
          _copyToClipboard, _exit });

      buttonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
      outerPanel.add(buttonPanel);
      getContentPane().add(outerPanel);
      pack();
      setLocationRelativeTo(parent);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
      Object source = e.getSource();
      if (source == _ok)
      {
        setVisible(false);
      }
      else if (source == _save)
      {
        handleSave();
      }
      else if (source == _copyToClipboard)
      {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        java.lang.String result = _textField.getText();
        // Windows line endings are turned into plain newlines before the text is copied.
        result = result.replaceAll("\r\n", "\n");
        StringSelection ss = new StringSelection(result);
        ClipboardManager.setContents(clipboard, ss, null);
      }
      else if (source == _exit)
      {
        // Exits the whole program with -1, without returning to the caller of handleException.
        System.exit(-1);
      }
    }

    private void handleSave()
    {
      java.lang.String filename = getFileName();
      if (filename != null)
      {
        try
        {
          // Get a print stream based on the file chosen
          FileOutputStream fos = new FileOutputStream(filename);
          // Written with the platform default charset.
          OutputStreamWriter osw = new OutputStreamWriter(fos);
          osw.write(_textField.getText());
          osw.write("\n");
          osw.flush();
          osw.close();
        }
        catch (IOException e)
        {
          SybOptionPane.showMessageDialog(this, "Could not save file.\n"
              + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
      }
    }

    private java.lang.String getFileName()
    {
      java.lang.String result = null;

      // 18 is passed through to SybFileChooser unchanged.
      SybFileChooser fileChooser = new SybFileChooser(18);
      SybFileFilter filter[] = { new SybFileFilter("txt", "Text Files") };
      fileChooser.setFilters(filter, 0);
      fileChooser.setDefaultExtension("txt");
      // Returns null when the user cancels, and handleSave then does nothing.
      if (fileChooser.showDialog(this, null, new File(_defaultFileName)))
        result = fileChooser.getSelectedFile().getAbsolutePath();

      return result;
    }
  }
}
