package com.sybase.util;

import java.io.PrintStream;

import javax.swing.JFrame;

/**
 * This is implemented by the application and registered through ExceptionHandler.init. Every
 * method may be called on the AWT thread while an error is being reported.
 */
public interface ExceptionHandlerClient
{
  /**
   * Returning false means the report goes to a file only, and the process then exits with -1.
   */
  boolean useGUI();

  /**
   * Output goes into the report after the UI trace. Anything this throws is caught and noted in
   * the report.
   */
  void printApplicationInformation(PrintStream ps);

  /**
   * Provides a default file name for the ExceptionHandler class to use when
   * generating the error file. "errors.txt" is used when this returns null.
   */
  String getDefaultFileName();

  /**
   * Provides a container for the error dialog.
   */
  JFrame getParent();

  /**
   * Provides a title for the error dialog.
   */
  String getDialogTitle();

  /**
   * Provides additional contact information for the end user.
   */
  String getContactInformation();
}
