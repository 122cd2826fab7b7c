package com.welredex.mllv;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Opens the log file viewer on the synchronization server's log files given as arguments (without
 * arguments, on those chosen in its file dialog) and exits when the viewer is closed.
 *
 * Usage: LogFileDialogExample [log-file...]
 */
public class LogFileDialogExample
{
  public static void main( final String[] args )
  {
    // Builds the viewer on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run()
      {
        File files[] = new File[args.length];
        for (int i = 0; i < args.length; i++)
        {
          files[i] = new File(args[i]);
        }
        // With no arguments the user picks the files; a cancelled or empty choice exits at once.
        if ( files.length == 0 )
        {
          files = LogFileDialog.browseForFiles(null);
        }
        if ( (files == null) || (files.length == 0) )
        {
          System.exit(0);
        }
        LogFileDialog dialog = new LogFileDialog(null, files);
        // The viewer is shown without blocking, so the program ends when it is hidden, not when
        // this method returns.
        dialog.addComponentListener(new ComponentAdapter() {
          public void componentHidden( ComponentEvent e )
          {
            System.exit(0);
          }
        });
      }
    });
  }
}
