package com.sybase.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Utility class used to generate trace output, assist in debugging, and add consistency checks to your program.
 */
public class Dbg implements DbgEnable
{
  /**
   * Flag for the <code>com.sybase.util.Dbg.printlnEx</code> property (see <code>setPrintlnExFlags()</code>)
   * that turns timestamp output on.
   * <br>Timestamp output is off by default.
   */
  public static final String PRINTLN_TIMESTAMP = "+Timestamp";

  /**
   * Flag that turns timestamp output off.
   */
  public static final String PRINTLN_NO_TIMESTAMP = "-Timestamp";

  /**
   * Flag that turns Java package name output on.
   * <br>Package name output is off by default.
   */
  public static final String PRINTLN_PACKAGE = "+Package";

  /**
   * Flag that turns Java package name output off.
   */
  public static final String PRINTLN_NO_PACKAGE = "-Package";

  /**
   * Flag that turns Java class name output on.
   * <br>Class name output is on by default.
   */
  public static final String PRINTLN_CLASS = "+Class";

  /**
   * Flag that turns Java class name output off.
   */
  public static final String PRINTLN_NO_CLASS = "-Class";

  /**
   * Flag that turns Java function name output on.
   * <br>Function name output is on by default.
   */
  public static final String PRINTLN_FUNCTION = "+Function";

  /**
   * Flag that turns Java function name output off.
   */
  public static final String PRINTLN_NO_FUNCTION = "-Function";

  /**
   * Flag that turns source filename and line number output on.
   * <br>Source filename output is on by default.
   */
  public static final String PRINTLN_FILE = "+File";

  /**
   * Flag that turns source filename and line number output off.
   */
  public static final String PRINTLN_NO_FILE = "-File";

  /**
   * Flag that makes message text be formatted automatically to fit on 80-column output.
   * <br>This is the default setting.
   */
  public static final String PRINTLN_FORMATTED = "+Formatted";

  /**
   * Flag that makes message text be output exactly as it was supplied by the caller.
   */
  public static final String PRINTLN_NOT_FORMATTED = "-Formatted";

  /**
   * Flag that suppresses all <code>printlnEx()</code> output.
   */
  public static final String PRINTLN_SILENT = "+Silent";

  /**
   * Flag that turns output of the calling thread name and hashcode on.
   * <br>Thread output is off by default.
   */
  public static final String PRINTLN_THREAD = "+Thread";

  /**
   * Flag that turns output of the calling thread name and hashcode off.
   */
  public static final String PRINTLN_NO_THREAD = "-Thread";

  // Controls whether or not the timestamp will be printed by printlnEx
  protected static boolean _printTimestamp = false;

  // Controls whether or not the package will be printed by printlnEx
  protected static boolean _printPackage = false;

  // Controls whether or not the class will be printed by printlnEx
  protected static boolean _printClass = true;   // turn on by default

  // Controls whether or not the function will be printed by printlnEx
  protected static boolean _printFunction = true;   // turn on by default

  // Controls whether or not the source filename (and line) will be
  // printed by printlnEx
  protected static boolean _printFile = true;

  // Controls whether or not the thread name and hashcode will be
  // printed by printlnEx
  protected static boolean _printThread = false;

  // Controls whether or not printlnEx output will be automatically
  // reformatted
  protected static boolean _printFormatted = true;

  // Flag indicating whether or not output of the printlnEx methods
  // will be suppresed
  protected static boolean _suppressPrintlnExOutput = false;

  // Flag indicating whether or not the printlnEx flags have
  // already been read from the system property.
  protected static boolean _printlnExFlagsSet = false;

  /**
   * Never read or written by the shown code.
   */
  private static StringBuffer _buffer;

  // Redirects standard I/O unless the noconsole property is set to something other than "0"
  public static void enableSTDIOWindow() {
    String noConsole = System.getProperty("com.sybase.util.Dbg.noconsole");
    // A missing property or "0" both mean the console window is enabled.
    if (noConsole == null || noConsole.equals("0")) {
      STDIORedirector.initialize();
    }
  }


  // Whether the connection code sends the self-authentication statement after connecting
  private static boolean _sendAuthenticationString = true;

  /**
   * @return true unless enableSendingAuthenticationString(false) turned the statement off
   */
  public static boolean shouldSendAuthenticationString() {
    return _sendAuthenticationString;
  }

  public static void enableSendingAuthenticationString(boolean enable) {
    _sendAuthenticationString = enable;
  }

  static class AssertionException extends RuntimeException {
    AssertionException(String s) {
      super(s);
      // Trap runs on every assertion construction, before the exception is thrown.
      trap();
    }
    AssertionException() {
      this("Dbg assertion failure");
    }
  }

  protected Dbg()
  {
  }

  public static void wassert(boolean cond) {
  }

  public static void wassert(boolean cond, String msg) {
  }

  static int _brkCount;

  /**
   * Counts calls across the whole process and prints only when the count equals i exactly. It is
   * not thread-safe.
   */
  public static void brkOn(int i) {
    _brkCount++;
    if (i == _brkCount) {
     System.out.println("break count reaches " + i);
    }
  }

  public static final boolean enabled(String kind)
  {
    return false;
  }

  public static final void setEnabled(String kind, boolean b0)
  {
  }

  public static void print(String msg)
  {
  }

  public static void println(String msg)
  {
  }

  public static void println(String msg, String kind) {
  }

  public static void println(String msg, String kind, String threadKind) {

  }

  /*
   * Set the println extra flags to value passed.
   * See the public static final Strings defined in this class to
   * see what values can be passed in to change the println class
   * output.
   */
  public static void setPrintlnExFlags(String flags) {
    // Goes through the system property so that printlnExInternal reads the same source as when the
    // property was set externally.
    System.setProperty("com.sybase.util.Dbg.printlnEx", flags);

    // Setting of the flags will be delayed until the next call
    // to printlnEx
    _printlnExFlagsSet = false;
  }

  public static void printlnEx(String msg)
  {
  }

  public static void printlnEx(Throwable ex, String msg) {
  }



  private static void printlnExInternal(Throwable ex, String msg)
  {
    // First figure out if any flag values are set
    // If not, then delay the setting of them until this
    // first call (so that they can be changed via properties
    // value)
    if (!_printlnExFlagsSet) {
      // The flags are read once, lazily, so that properties set before the first call still take
      // effect.
      String s = System.getProperty("com.sybase.util.Dbg.printlnEx");

      // Flags are found by substring search, so their order and separators in the string do not
      // matter.
      if (s != null && s.length() != 0) {
        // Then figure out each flag individually
        if (s.indexOf(PRINTLN_TIMESTAMP) != -1) {
          _printTimestamp = true;
        }

        if (s.indexOf(PRINTLN_PACKAGE) != -1) {
          _printPackage = true;
        }

        if (s.indexOf(PRINTLN_CLASS) != -1) {
          _printClass = true;
        }

        if (s.indexOf(PRINTLN_FUNCTION) != -1) {
          _printFunction = true;
        }

        if (s.indexOf(PRINTLN_FILE) != -1) {
          _printFile = true;
        }

        if (s.indexOf(PRINTLN_THREAD) != -1) {
          _printThread = true;
        }

        if (s.indexOf(PRINTLN_FORMATTED) != -1) {
          _printFormatted = true;
        }

        // The negative flags are checked after the positive ones, so "-X" wins when both "+X" and
        // "-X" appear.
        if (s.indexOf(PRINTLN_NO_TIMESTAMP) != -1) {
          _printTimestamp = false;
        }

        if (s.indexOf(PRINTLN_NO_PACKAGE) != -1) {
          _printPackage = false;
        }

        if (s.indexOf(PRINTLN_NO_CLASS) != -1) {
          _printClass = false;
        }

        if (s.indexOf(PRINTLN_NO_FUNCTION) != -1) {
          _printFunction = false;
        }

        if (s.indexOf(PRINTLN_NO_FILE) != -1) {
          _printFile = false;
        }

        if (s.indexOf(PRINTLN_NO_THREAD) != -1) {
          _printThread = false;
        }

        if (s.indexOf(PRINTLN_NOT_FORMATTED) != -1) {
          _printFormatted = false;
        }

        // Silent cannot be turned off again here, because there is no negative flag for it.
        if (s.indexOf(PRINTLN_SILENT) != -1) {
          _suppressPrintlnExOutput = true;
        }
      }

      // Marked as read even when the property is absent, so the defaults stay in place until
      // setPrintlnExFlags resets this flag.
      _printlnExFlagsSet = true;
    }

    // If we are told to not print anything, then just return immediately
    if (_suppressPrintlnExOutput) {
      return;
    }


    // Create a string buffer to build the output into, for
    // efficiency's sake we give it a decent starting size since we
    // know we'll be adding a lot of text to it
    StringBuffer buf = new StringBuffer(160);

    if (_printTimestamp) {
      // Add the timestamp
      Date now = Calendar.getInstance().getTime();
      // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
      // threads.
      SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      buf.append(df.format(now));
    }

    // Time to figure out where we were called from.
    StackFrame stackFrame = StackFrame.getStackFrame(3);

    if (stackFrame != null) {
      if (_printPackage) {
        if (buf.length() > 0) {
          buf.append(" ");
        }
        buf.append(stackFrame.packageName);
      }

      if (_printClass) {
        // The separator depends on the flags and not on buf.length(), so a class name printed
        // after a package gets a dot, e.g. "com.x.Foo".
        if (_printPackage) {
          buf.append(".");
        } else if (_printTimestamp) {
          buf.append(" ");
        }
        buf.append(stackFrame.className);
      }

      if (_printFunction) {
        if (_printClass) {
          buf.append(".");
        } else if (buf.length() > 0) {
          buf.append(" ");
        }

        buf.append(stackFrame.functionName);
      }

      if (_printFile) {
        if (buf.length() > 0) {
          buf.append(" ");
        }

        // The location goes in parentheses after a name, e.g. "Foo.bar (Foo.java:42)"; when
        // nothing but the timestamp precedes it, the location appears bare.
        if (_printPackage || _printClass || _printFunction) {
          buf.append("(");
          buf.append(stackFrame.fileName);
          buf.append(":");
          buf.append(stackFrame.lineNumber);
          buf.append(")");
        } else {
          // When the buffer is empty, the file and line are left out entirely.
          if (buf.length() > 0) {
            buf.append(stackFrame.fileName);
            buf.append(":");
            buf.append(stackFrame.lineNumber);
          }
        }
      }

      if (_printThread) {
        if (buf.length() > 0) {
          // Without any prefix the thread text starts with no opening quote, so the quotes are
          // unbalanced in that case.
          buf.append("\n  Thread=\"");
        }

        buf.append(Thread.currentThread().getName());
        buf.append("\" (");
        buf.append(Integer.toHexString(Thread.currentThread().hashCode()));
        buf.append(")");
      }
    }

    // If the string should be formatted, do it
    if (_printFormatted) {
      formatMessage(buf, msg);
    } else {
      if (buf.length() > 0) {
        buf.append("  ");
      }

      buf.append(msg);
    }

    if (ex != null) {
      formatException(buf,ex);
      // Formatted output gets a trailing blank line after the stack trace; unformatted output does
      // not.
      if (_printFormatted) buf.append("\n");
    }

    System.out.println(buf);
  }



  private static void formatException(StringBuffer buf,Throwable ex) {
    String s = null;

    // A null localized message prints as the literal "null".
    buf.append("\n  Exception: "+ex.getClass().getName());
    buf.append("\n    "+ex.getLocalizedMessage());
    if (ex instanceof SQLException){
      buf.append("\n    SQLState="+((SQLException)ex).getSQLState()+", ErrorCode="+((SQLException)ex).getErrorCode());
    }

    // Create a stringbuffer to hold the stack trace
    StringWriter sw = new StringWriter(4096);
    PrintWriter pw = new PrintWriter(sw);
    ex.printStackTrace(pw);
    pw.flush();
    StringBuffer sb = sw.getBuffer();

    // Make a reader for it
    BufferedReader br = new BufferedReader(new StringReader(sb.toString()));

    // Format the stack trace lines as indented and without
    // leading "at" text
    // Ignore the first line since it gives the information
    // about the exception again which we want to avoid
    // having twice
    try {
      // Ignore first line
      br.readLine();

      while ((s = br.readLine()) != null) {
        buf.append("\n    ");

        // The first "at " is used, so a frame line keeps the text after the tab and "at ", while
        // "Caused by" lines stay whole.
        int i = s.indexOf("at ");
        if (i != -1) {
          // Ignore any text up through the "at"
          buf.append(s.substring(i + 3));
        } else {
          buf.append(s);
        }
      }
    } catch (IOException e) {
      // Do nothing in the case of an exception here
    }
    try {
      br.close();
    } catch (IOException ioe1) {
    }
    try {
      sw.close();
    } catch (IOException ioe2) {
    }
    pw.close();
    // The cause is printed recursively, so a cause cycle would recurse without end. The cause
    // chain also appears again inside each printed trace.
    Throwable t = ex.getCause();
    if (t != null) {
      buf.append("\n\n  This exception was originally caused by:");
      formatException(buf, t);
    }
  }

  /**
   * Formats the String passed in according to the following rules:
   * - All lines are indented with two spaces
   * - Lines of 78 characters or more are wrapped at whitespace, commas or semicolons
   * - A newline is added after the last line
   * <br>The formatting is added onto the end of <code>buf</code>
   */
  private static void formatMessage(StringBuffer buf, String msg)
  {
    BufferedReader br = null;
    String s = null;

    try {
      // Make a reader on this string and then read each
      // line until we get to the end of the stream
      br = new BufferedReader(new StringReader(msg));

      // Each input line is wrapped on its own, so an empty message produces only the trailing
      // newline.
      while ((s = br.readLine()) != null) {
        // Need to format this line so that it is 80 columns or less
        // including any lines to wrap it
        boolean wrappedLine = false;

        // Inner loop to wrap this line as necessary
        while (true) {
          // Insert the newline & two spaces indent for each line
          buf.append("\n  ");

          // If length is OK, then just append and indent and break
          // to the next line
          if (s.length() < 78) {
            if (wrappedLine) {
              // If the line was wrapped, then it is another line
              // constituent to the line - so indent the text
              // a little bit more
              buf.append("  ");
            }
            buf.append(s);
            break;
          } else {
            // Need to break the line.  We will try to break at a whitespace
            // (or comma/semicolon) and if we can't find one, then the
            // line is output unbroken
            int breakPoint = -1;

            // Start looking for a break so that the written part,
            // including the indent, stays within the line width
            int i;

            if (wrappedLine) {
              // Continuation lines carry four spaces of indent, so the search starts two
              // characters further back.
              i = 78 - 2 - 2;
            } else {
              i = 78 - 2;
            }

            // The search starts at index 76 or 74 and moves backward. The break character stays at
            // the end of the written part. For example, a space at index 60 writes characters 0 to
            // 60 and carries the rest over.
            for (; i >= 0; i--) {
              // Get the character at that point
              char ch = s.charAt(i);

              // See if it is a whitespace or comma/semicolon
              if (Character.isWhitespace(ch) || (ch == ',') ||
                  (ch == ';')) {
                // Save the break point and break out of the for loop
                breakPoint = i;
                break;
              }
            }

            // Did we find a split point?
            if (breakPoint == -1) {
              // Just output the line and break to the next line
              // This case will be when there is no suitable whitespace to break at
              // The result will be the line appears longer than the required max
              // but it avoids splitting words
              buf.append(s);
              break;
            } else {
              // Need to split the current line at the breakPoint
              if (wrappedLine) {
                // Only need to do this is this has already been
                // a new line in the output (ie. we already completed
                // the loop at least once)
                buf.append("  ");
              }
              buf.append(s.substring(0, breakPoint + 1));

              // Chop off the part of the string already written
              s = s.substring(breakPoint + 1);

              // Do we have anything left?
              if (s.length() == 0) {
                // If not, then go on with the next line
                break;
              } else {
                // We have used up this part of this line now so
                // continue the inner loop with the remaining
                // portion to continue wrapping it
                wrappedLine = true;
                continue;
              }
            }
          }
        }
      }
      // Each call ends with a newline, and the leading "\n  " puts the message below the header.
      buf.append("\n");
    } catch (IOException ioe) {
      // If anything goes wrong, then at least add the original message
      // and notify the user that something didn't work in this formatting
      buf.append("\n*** Internal error formatting message:\n");
      buf.append(msg);
      buf.append("\n");
    } finally {
      try {
        if (br != null) {
          br.close();
        }
      } catch (IOException ioe) {
        // Ignore since there's nothing more we can do
      }
    }
  }

  public static void setKinds(String[] kinds) {

  }

  public static void appendKinds(String[] kinds) {

  }

  public static String[] getKinds() {
    return _kinds;
  }

  private static String[] _kinds;
  private static boolean[] _enabled;

  private static void setupBuffer() {

  }


  private static ArrayList<String> _messageTypes;

  public static void printEol() {

  }

  public static void printString(String s) {

  }

  private static String[] readConfigFile(String file) {
    return null;
  }

  public static void enableMessageType(String type) {
    if (type != null) {
      enableMessageTypes(new String[]{type});
    } else {
      enableMessageTypes(null);
    }
  }

  public static void enableMessageTypes(String[] types) {

  }

  /**
   * Fails on a null array. A duplicate type is added only when isMessageTypeEnabled returns false
   * for it.
   */
  private static void enableMessageTypes2(String[] types) {
    if (_messageTypes == null) {
      _messageTypes = new ArrayList<String>(types.length);
    }

    for (int i = 0; i < types.length; i++) {
      if (!isMessageTypeEnabled(types[i])) {
        _messageTypes.add(types[i]);
      }
    }
  }

  public static boolean isMessageTypeEnabled(String type) {
     return false;
  }



  public static String[] setEnables(String[] enables) {
      return enables;
  }

  private  static String[] setEnables2(String[] enables) {
    return enables;
  }


  public static void throwExc() {

  }

  public static void throwExc(String msg) {
  }

  static private void trap() {

  }


  public static void diagnose(Throwable e) {

  }

  public static void printStackTrace() {

  }

  /**
   * Generate a default string representation of an object.
   * The string representation is the class name and hash code followed by the
   * accessible fields (except static final ones) in square brackets.
   * <br>e.g. java.lang.Object@1234[printStream=java.io.PrintStream@4321]
   */
  public static String getDefaultStringRepresentation(Object o) {
    boolean first = true;
    StringBuffer buf = new StringBuffer(256);
    // Fails with a NullPointerException on a null argument, unlike getSignature.
    buf.append(o.getClass().getName());
    buf.append("@");
    buf.append(Integer.toHexString(o.hashCode()));
    buf.append("[");
    // Only fields declared on the exact class are listed; inherited fields are left out.
    Field[] fields = o.getClass().getDeclaredFields();
    for (int i = 0; i < fields.length; i++) {
      try {
        int modifiers = fields[i].getModifiers();
        // Skip constants
        if ((modifiers & Modifier.FINAL) == 0 || (modifiers & Modifier.STATIC) == 0) {
          // Private fields usually throw IllegalAccessException here and are dropped silently,
          // because setAccessible is not called.
          Object value = fields[i].get(o);
          if (!first) {
            // The comma is tied to the first printed field, not to index 0, so skipped fields do
            // not leave stray commas.
            buf.append(",");
          }
          buf.append(fields[i].getName());
          buf.append("=");
          if (value == null) {
            buf.append("(null)");
          } else {
            // String values are quoted with " and Character values with ', which tells "1" and '1'
            // apart from the number 1.
            if (value instanceof String) {
              buf.append("\"");
            } else if (value instanceof Character) {
              buf.append("'");
            }
            buf.append(value.toString());
            if (value instanceof String) {
              buf.append("\"");
            } else if (value instanceof Character) {
              buf.append("'");
            }
          }
          first = false;
        }
      } catch (IllegalAccessException e) {
        // Inaccessible fields are left out
      }
    }
    buf.append("]");
    return buf.toString();
  }

  public static String getSignature(Object obj) {
    // A null reference gets its own marker and does not throw.
    if (obj == null) {
      return "NULL";
    }
    return obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode());
  }
}
