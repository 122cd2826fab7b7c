/*
 * Builds the filter controls of a viewer tab and turns their contents into the arguments of
 * setFilter, which the subclass implements along with createContentPanel. The constructor lays out
 * the filter, asks the subclass for its content and queues a first applyFilter on the event
 * thread. After that, each Apply press runs applyFilter again. Empty text fields and unreadable
 * dates both become null, so they leave that part of the filter open.
 */
package com.welredex.mllv;

import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
 * A tab of the log file viewer: a filter (line types, time range, remote
 * ID, user name and text) above the content the subclass creates. Apply
 * passes the filter to the subclass.
 */
abstract class BasePanel extends JPanel implements ActionListener {
   protected ResourceBundle _bundle;
   /**
    * Only disableBadLogFileReporting changes this flag, and nothing sets it back to true.
    */
   private boolean _reportBadLogFiles = true;
   private final SybCheckBox _errors;
   private final SybCheckBox _warnings;
   private final SybCheckBox _information;
   private final JTextField _startAt = new JTextField(14);
   private final JTextField _endAt = new JTextField(14);
   private final JTextField _remoteID = new JTextField(10);
   private final JTextField _userName = new JTextField(10);
   private final JTextField _containing = new JTextField(10);
   private final SybButton _apply;

   BasePanel(File[] logFiles) {
      super(new BorderLayout(0, 5));
      _bundle = MLLogFileViewerMessages.getInstance();
      // All three line types start selected, so the first filter shows lines of every type.
      _errors = new SybCheckBox(_bundle.getString("2"), true);
      _warnings = new SybCheckBox(_bundle.getString("3"), true);
      _information = new SybCheckBox(_bundle.getString("4"), true);
      _apply = new SybButton(_bundle.getString("5"));
      _apply.addActionListener(this);

      JPanel filter = new JPanel(new GridBagLayout());
      filter.setBorder(BorderFactory.createTitledBorder(_bundle.getString("1")));
      JPanel types = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
      types.add(_errors);
      types.add(_warnings);
      types.add(_information);
      // Row 0 holds the type boxes across all six grid columns, and the rows below pair a label
      // column with a field column, up to three pairs wide.
      filter.add(types, new GridBagConstraints(0, 0, 6, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                                               GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
      addField(filter, "6", _startAt, 0, 1);
      addField(filter, "7", _endAt, 2, 1);
      addField(filter, "16", _remoteID, 0, 2);
      addField(filter, "17", _userName, 2, 2);
      addField(filter, "18", _containing, 4, 2);
      // Apply sits in column 5 of row 1, in the slot after the end-time pair.
      filter.add(_apply, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END,
                                                GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
      add(filter, BorderLayout.NORTH);
      // createContentPanel runs inside this constructor, before the subclass's field initializers
      // and constructor body have run, so it can't rely on them.
      add(createContentPanel(logFiles), BorderLayout.CENTER);
      // The subclass is fully constructed when the first filter is applied.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            applyFilter();
         }
      });
   }

   /**
    * Puts the label in column x and the field in column x + 1 of row y, and only the field takes
    * extra horizontal space.
    */
   private void addField(JPanel panel, String key, JTextField field, int x, int y) {
      SybLabel label = new SybLabel(_bundle.getString(key));
      label.setLabelFor(field);
      panel.add(label, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                                              GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
      panel.add(field, new GridBagConstraints(x + 1, y, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                                              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
   }

   /** Creates what the tab shows below the filter. */
   protected abstract JPanel createContentPanel(File[] logFiles);

   /** Shows what passes the filter; null texts don't filter. */
   protected abstract void setFilter(boolean showError, boolean showWarning,
                                     boolean showInformational, Date fromDate, Date toDate,
                                     String remoteID, String userName, String containing);

   public void actionPerformed(ActionEvent e) {
      applyFilter();
   }

   private void applyFilter() {
      // The remote ID and user name are trimmed, but the containing text is not, so its leading
      // and trailing spaces take part in the match.
      setFilter(_errors.isSelected(), _warnings.isSelected(), _information.isSelected(),
                parseDate(_startAt), parseDate(_endAt),
                text(_remoteID.getText().trim()), text(_userName.getText().trim()), text(_containing.getText()));
   }

   // The text, or null if it is empty and so filters nothing
   private static String text(String s) {
      return s.length() == 0 ? null : s;
   }

   // The date typed as yyyy-MM-dd HH:mm:ss, or null if none or not valid
   private static Date parseDate(JTextField field) {
      String text = field.getText().trim();
      if (text.length() == 0) {
         return null;
      }
      // A date that doesn't parse leaves that end of the range open instead of reporting an error.
      try {
         return LogLineParser.getDateFromString(text);
      }
      catch (ParseException e) {
         return null;
      }
   }

   /** true until bad log files have been reported once. */
   protected boolean shouldReportBadLogFiles() {
      return _reportBadLogFiles;
   }

   protected void disableBadLogFileReporting() {
      _reportBadLogFiles = false;
   }

   /**
    * Removing the listener means Apply no longer reaches this panel.
    */
   void destroy() {
      _apply.removeActionListener(this);
      _bundle = null;
   }
}
