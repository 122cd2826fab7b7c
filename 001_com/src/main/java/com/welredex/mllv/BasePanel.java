package com.welredex.mllv;

import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A tab of the log file viewer: the filter controls above the content that
 * a subclass creates.  Apply hands the filter to the subclass.
 */
abstract class BasePanel
  extends JPanel
  implements ActionListener, Runnable
{
  protected ResourceBundle _bundle;

  private SybCheckBox _showErrors;
  private SybCheckBox _showWarnings;
  private SybCheckBox _showInformation;
  private JTextField _startDate;
  private JTextField _endDate;
  private JTextField _remoteID;
  private JTextField _userName;
  private JTextField _containing;
  private SybButton _apply;
  private boolean _reportBadLogFiles = true;

  /**
   * Builds the filter controls and the content panel, and applies the
   * filter once the subclass is ready.
   */
  BasePanel( File [] logFiles )
  {
    super(new BorderLayout());
    _bundle = MLLogFileViewerMessages.getInstance();
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    add(createFilterPanel(), BorderLayout.NORTH);
    add(createContentPanel(logFiles), BorderLayout.CENTER);
    SwingUtilities.invokeLater(this);
  }

  private JPanel createFilterPanel()
  {
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder(_bundle.getString("1")));
    _showErrors = new SybCheckBox(_bundle.getString("2"), true);
    _showWarnings = new SybCheckBox(_bundle.getString("3"), true);
    _showInformation = new SybCheckBox(_bundle.getString("4"), true);
    _startDate = new JTextField(16);
    _endDate = new JTextField(16);
    _remoteID = new JTextField(12);
    _userName = new JTextField(12);
    _containing = new JTextField(12);
    _apply = new SybButton(_bundle.getString("5"));
    _apply.addActionListener(this);

    panel.add(_showErrors, constraints(0, 0, 2));
    panel.add(_showWarnings, constraints(0, 1, 2));
    panel.add(_showInformation, constraints(0, 2, 2));
    addField(panel, "6", _startDate, 2, 0);
    addField(panel, "7", _endDate, 2, 1);
    addField(panel, "16", _remoteID, 4, 0);
    addField(panel, "17", _userName, 4, 1);
    addField(panel, "18", _containing, 4, 2);
    panel.add(_apply, constraints(6, 0, 1));
    return panel;
  }

  private static void addField( JPanel panel, String key, JTextField field, int x, int y )
  {
    SybLabel label = new SybLabel(MLLogFileViewerMessages.getInstance().getString(key));
    label.setLabelFor(field);
    panel.add(label, constraints(x, y, 1));
    GridBagConstraints c = constraints(x + 1, y, 1);
    c.weightx = 1.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    panel.add(field, c);
  }

  private static GridBagConstraints constraints( int x, int y, int width )
  {
    return new GridBagConstraints(x, y, width, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                                  GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0);
  }

  /**
   * Create the content shown below the filter.
   */
  protected abstract JPanel createContentPanel( File [] logFiles );

  /**
   * Apply the filter to the content.  Empty fields are passed as null.
   */
  protected abstract void setFilter( boolean showError, boolean showWarning,
                                     boolean showInformational, Date fromDate, Date toDate,
                                     String remoteID, String userName, String containing );

  public void actionPerformed( ActionEvent e )
  {
    applyFilter();
  }

  /**
   * Applies the first filter, after the subclass is constructed.
   */
  public void run()
  {
    applyFilter();
  }

  private void applyFilter()
  {
    Date from, to;
    try
    {
      from = dateOf(_startDate);
      to = dateOf(_endDate);
    }
    catch (ParseException e)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    setFilter(_showErrors.isSelected(), _showWarnings.isSelected(),
              _showInformation.isSelected(), from, to, textOf(_remoteID),
              textOf(_userName), textOf(_containing));
  }

  /** Dates are typed as yyyy-MM-dd HH:mm:ss, as the log writes them. */
  private static Date dateOf( JTextField field ) throws ParseException
  {
    String text = textOf(field);
    return (text == null) ? null : LogLineParser.getDateFromString(text);
  }

  private static String textOf( JTextField field )
  {
    String text = field.getText().trim();
    return (text.length() == 0) ? null : text;
  }

  boolean shouldReportBadLogFiles()
  {
    return _reportBadLogFiles;
  }

  void disableBadLogFileReporting()
  {
    _reportBadLogFiles = false;
  }

  void destroy()
  {
    _apply.removeActionListener(this);
    removeAll();
  }
}
