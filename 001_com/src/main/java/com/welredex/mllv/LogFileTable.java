package com.welredex.mllv;

import com.sybase.util.FontHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class LogFileTable
  extends BaseTable
{
  LogFileTable()
  {
    super();
    setDefaultRenderer(Object.class, new VariableHeightRenderer());
    setDefaultRenderer(Date.class, new DateRenderer());
  }

  void setLogFiles(File [] logFiles)
  {
    try
    {
      setModel(new LogFileTableModel(logFiles, this));
      setColumnWidths();
    }
    catch (IOException e)
    {
      // The files can't be read: no file's lines take their place, so the table shows none and
      // logFilesAreBad reports the files.
      setLogFiles(new File[0]);
    }
  }

  /**
   * The parameter names here differ from the caller's; values pass through in order, and only a
   * LogFileTableModel receives them.
   */
  void setFilter(boolean showError, boolean showConflict, boolean showWarning,
                 Date fromDate, Date toDate, String systemTextFilter,
                 String userTextFilter, String syncIdFilter)
  {
    TableModel model = getModel();
    if ( model instanceof LogFileTableModel )
    {
      ((LogFileTableModel)(model)).setFilter(showError, showConflict,
                                             showWarning, fromDate, toDate,
                                             systemTextFilter, userTextFilter,
                                             syncIdFilter);
    }
  }

  Date getFirstDate() throws ParseException
  {
    Date result = null;
    if ( getRowCount() > 0 )
    {
      TableModel model = getModel();
      if ( model instanceof LogFileTableModel )
      {
        // Row 0 after filtering gives the earliest date shown, assuming the model keeps rows in
        // time order.
        result = ((LogFileTableModel)(model)).getDateForRow(0);
      }
    }
    return result;
  }

  Date getLastDate() throws ParseException
  {
    Date result = null;
    int rowCount = getRowCount();
    if ( rowCount > 0 )
    {
      TableModel model = getModel();
      if ( model instanceof LogFileTableModel )
      {
        result = ((LogFileTableModel)(model)).getDateForRow(rowCount - 1);
      }
    }
    return result;
  }

  /**
   * Check if there were any issues that kept a log file from correctly being
   * loaded.
   *
   * @return true, if at least one of the log files didn't get parsed
   *         correctly.
   */
  boolean logFilesAreBad()
  {
    boolean result = false;
    TableModel model = getModel();
    if ( model instanceof LogFileTableModel )
    {
      // Validity comes from the model's indexer and covers every file loaded, not just the rows
      // that are visible.
      result = !(((LogFileTableModel)(model)).getIndexer().isLogFileValid());
    }
    return result;
  }

  public void destroy()
  {
    TableModel model = getModel();
    if ( model instanceof LogFileTableModel )
    {
      ((LogFileTableModel)model).destroy();
    }
    super.destroy();
  }


  /**
   * One shared panel is rebuilt for every cell it paints, so each call must reset colours, border
   * and contents.
   */
  static class VariableHeightRenderer
    implements TableCellRenderer,
               MeasuringRenderer
  {
    // Local variables to handle the rendering of cells.
    private JPanel _panel;

    // Used to match the font down in String() rendering
    private Font _defaultFont = null;

    private static final Border EmptyBorder =
      BorderFactory.createEmptyBorder(1,1,1,1);


    VariableHeightRenderer()
    {
      _panel = new JPanel();
      _panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));
    }

    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column )
    {
      // Format the basic display style of the panel.
      if ( isSelected )
      {
        _panel.setForeground(table.getSelectionForeground());
        _panel.setBackground(table.getSelectionBackground());
      }
      else
      {
        _panel.setForeground(table.getForeground());
        _panel.setBackground(table.getBackground());
      }
      if ( hasFocus )
      {
        _panel.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
      }
      else
      {
        _panel.setBorder(EmptyBorder);
      }
      // Labels left over from the previous cell are cleared before the new lines are added.
      _panel.removeAll();

      if ( value == null )
      {
        // Just in case
        JLabel label = new DefaultTableCellRenderer();
        label.setText(" ");
        _panel.add(label);
      }
      else
      {
        String displayText = value.toString();
        // Now separate the value into individual lines, by splitting on any
        // occurrance of \n or \r.
        String [] displayLines = displayText.split("[\\n\\r]");
        for( int index = 0; index < displayLines.length; index++ )
        {
          // Now create a label for each line and add that to the panel.
          JLabel label = new DefaultTableCellRenderer();
          label.setText(displayLines[index]);
          if ( isSelected )
          {
            label.setForeground(table.getSelectionForeground());
          }
          if ( _defaultFont == null )
          {
            _defaultFont = label.getFont();
          }
          // The font test covers the whole cell text, not just this line, so every line of a cell
          // gets the same font choice.
          if ( _defaultFont.canDisplayUpTo(displayText) == -1 )
          {
            label.setFont(_defaultFont);
          }
          else
          {
            // Let FontHelper pick a font that can display the text.
            FontHelper.setFontForString(label, _defaultFont, displayText);
          }
          _panel.add(label);
        }
        _panel.add(Box.createVerticalGlue());
      }
      // Tell the panel of sub-components to validate() itself, then check the
      // preferred size to make sure the heights of the rows are tall enough.
      _panel.validate();
      Dimension panelSize = _panel.getPreferredSize();
      // Rows only grow here and never shrink, and the height is set while painting.
      if ( table.getRowHeight( row ) < panelSize.height )
      {
        table.setRowHeight( row, panelSize.height );
        // Find out if the table is inside a scroll pane that has a JViewport
        // set for its row header.  If so, we'll want to make the row height
        // correct in each of those rows, too.
        JScrollPane scrollPane = (JScrollPane)
            SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        if ( scrollPane != null )
        {
          JViewport rowHeaderViewport = scrollPane.getRowHeader();
          if ( rowHeaderViewport != null )
          {
            // This cast assumes the row header view is a JTable.
            JTable rowHeaderTable = (JTable)rowHeaderViewport.getView();
            if ( rowHeaderTable != null )
            {
              rowHeaderTable.setRowHeight(row, panelSize.height);
            }
          }
        }
      }
      return _panel;
    }

    /**
     * Implements the MeasuringRenderer method to find the width of the
     * longest line of text within the obj.
     *
     * TODO: This uses a silly technique to measure the length of each line by
     *       just measuring the length of the obj.toString().  It gets
     *       thrown completely out-of-whack when there are special characters
     *       in the obj.toString().  Fix that by stepping through each char
     *       to try and measure it.
     */
    public int getPreferredWidth( Object obj )
    {
      // The width is that of the line with the most characters, measured with a label's default
      // font, which can differ from the font used for painting.
      String displayText;
      if ( obj == null )
      {
        displayText = " ";
      }
      else
      {
        displayText = obj.toString();
      }
      // Now separate the obj.toString() into individual lines, by splitting
      // on any occurrance of \n or \r.
      String [] displayLines = displayText.split("[\\n\\r]");
      int longestWidth = 0;
      int currentIndex = -1;
      for( int index = 0; index < displayLines.length; index++ )
      {
        /*
         * TODO: Measuring string length on the back of the obj.toString()
         *       assumes that each character in the String is equal width.
         *       This is certainly not true!  Fix it by measuring each char
         *       on its own and adding those numbers together.
         */
        if ( displayLines[index].length() > longestWidth )
        {
          currentIndex = index;
          longestWidth = displayLines[index].length();
        }
      }
      // currentIndex stays -1 only when every line is empty, for example "\n".
      if ( currentIndex != -1 )
      {
        JLabel expander = new DefaultTableCellRenderer();
        expander.setText(displayLines[currentIndex]);
        return expander.getPreferredSize().width;
      }
      else
      {
        return 0;
      }
    }
  }


  static class DateRenderer
    implements TableCellRenderer,
               MeasuringRenderer
  {
    /**
     * SimpleDateFormat is not thread-safe, and this instance is shared by every DateRenderer;
     * painting all happens on the event thread.
     */
    private static SimpleDateFormat DefaultFormatter =
      new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
    private static final Border EmptyBorder =
      BorderFactory.createEmptyBorder(1,1,1,1);

    private JPanel _panel;
    private DefaultTableCellRenderer _label;
    /**
     * Subclasses can replace _formatter to change the date pattern.
     */
    protected SimpleDateFormat _formatter = DefaultFormatter;

    DateRenderer()
    {
      _panel = new JPanel();
      _panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));
      _label = new DefaultTableCellRenderer();
      _label.setText(" ");
      _panel.add(_label);
      _panel.add(Box.createVerticalGlue());
    }

    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int row,
                                                    int column )
    {
      // Format the basic display style of the panel.
      if ( isSelected )
      {
        _panel.setForeground(table.getSelectionForeground());
        _panel.setBackground(table.getSelectionBackground());
      }
      else
      {
        _panel.setForeground(table.getForeground());
        _panel.setBackground(table.getBackground());
      }
      if ( hasFocus )
      {
        _panel.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
      }
      else
      {
        _panel.setBorder(EmptyBorder);
      }
      if ( value == null )
      {
        _label.setText(" ");
      }
      else
      {
        // value must be a Date or a Number, otherwise format throws IllegalArgumentException.
        _label.setText(_formatter.format(value));
      }
      return _panel;
    }

    public int getPreferredWidth( Object obj )
    {
      String displayText;
      if ( obj == null )
      {
        displayText = " ";
      }
      else
      {
        displayText = _formatter.format(obj);
      }
      // Measuring reuses the painting label, so it changes that label's text as a side effect.
      _label.setText(displayText);
      return _label.getPreferredSize().width;
    }
  }


  interface MeasuringRenderer
  {
    /*
     * Find the preferred width of the rendered obj.  A renderer doesn't
     * otherwise have a way to determine how large a `preferredColumnSize` to
     * return.
     */
    int getPreferredWidth(Object obj);
  }
}
