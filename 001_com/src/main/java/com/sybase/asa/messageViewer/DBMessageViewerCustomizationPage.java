/*
 * Builds the message viewer's preferences page: a display box with two exclusive radio buttons
 * (messages only, or time and messages) above a refresh-rate field in seconds. Each edit is pushed
 * straight into DBMessageViewerProperties. The text field's document listener writes the rate as
 * the user types, and the time-and-messages item listener writes the display choice on each click,
 * so validateChanges has nothing left to check. initialize copies the saved rate into the field,
 * converting from milliseconds. destroy detaches both listeners and calls reset, which reloads
 * values from system properties and clears the dirty flag.
 */
package com.sybase.asa.messageViewer;

import com.sybase.asa.common.IntegerTextField;
import com.sybase.customization.CustomizationPage;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * This class provides the graphics for the DBMessageViewer to be displayed in
 * the customization window For ASA's preferences.
 */
class DBMessageViewerCustomizationPage extends JPanel implements DocumentListener, ItemListener, CustomizationPage {
  /**
   * Construct an instance DBMessageViewerCustomizationPage
   */
  DBMessageViewerCustomizationPage() {
    // Three nested GridBagLayouts are used: this panel stacks the display box, the refresh-rate
    // row and a filler label in one column, and each inner panel arranges its own children.
    JPanel refreshRatePanel = new JPanel();
    SybLabel refreshRateLabel = new SybLabel();
    JLabel secondsLabel = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    refreshRatePanel.setLayout(gridBagLayout2);

    this.add(_displayPanel);
    _displayPanel.setBorder(BorderFactory.createTitledBorder(DBMessageViewer
        .getI18NMessage("customizer.display")));

    // messages
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagConstraints _messagesOnlyConstraints = new GridBagConstraints();

    _displayPanel.setLayout(gridBagLayout4);

    _messageGroup.add(_messagesOnly);
    _messagesOnly.setText(DBMessageViewer
        .getI18NMessage("customizer.messagesOnly"));
    // Selected first as the default; the button group keeps the two buttons exclusive, so the
    // setSelected call at the end of the constructor can switch the choice over.
    _messagesOnly.setSelected(true);
    _messagesOnly.setToolTipText(DBMessageViewer
        .getI18NMessage("customizer.messagesOnlyTip"));

    _messageGroup.add(_timeAndMessages);

    _displayPanel.add(_messagesOnly);
    _displayPanel.add(_timeAndMessages);

    _timeAndMessages.setText(DBMessageViewer
        .getI18NMessage("customizer.timeAndMessages"));
    _timeAndMessages.setToolTipText(DBMessageViewer
        .getI18NMessage("customizer.timeAndMessagesTip"));

    this.add(refreshRatePanel);
    refreshRatePanel.add(refreshRateLabel);
    refreshRatePanel.add(_refreshRate);
    refreshRatePanel.add(secondsLabel);

    refreshRateLabel.setText(DBMessageViewer
        .getI18NMessage("customizer.refreshRate"));
    refreshRateLabel.setLabelFor(_refreshRate);
    refreshRateLabel.setToolTipText(DBMessageViewer
        .getI18NMessage("customizer.refreshRateTip"));
    // Every change to the field's text reaches changedUpdate, since insertUpdate and removeUpdate
    // both forward to it.
    _refreshRate.getDocument().addDocumentListener(this);

    secondsLabel.setText(DBMessageViewer.getI18NMessage("customizer.seconds"));

    GridBagLayout gridbag = new GridBagLayout();
    this.setLayout(gridbag);
    // Placed in row 3 with weighty 1, this blank label takes all spare height, so the display box
    // and rate row stay packed at the top.
    JLabel jl = new JLabel(" ");
    this.add(jl);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(5, 5, 0, 5);
    gbc.weightx = 1;
    gridbag.setConstraints(_displayPanel, gbc);

    gbc = new GridBagConstraints();

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 1;

    gridbag.setConstraints(refreshRatePanel, gbc);

    // filler label that takes up the remaining vertical space
    gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.weightx = 1;
    gbc.weighty = 1;

    gridbag.setConstraints(jl, gbc);

    // messages
    _messagesOnlyConstraints.anchor = GridBagConstraints.WEST;
    _messagesOnlyConstraints.fill = GridBagConstraints.HORIZONTAL;
    _messagesOnlyConstraints.gridx = 0;
    _messagesOnlyConstraints.gridy = 0;
    _messagesOnlyConstraints.weightx = 1;
    _messagesOnlyConstraints.insets = new Insets(0, 5, 0, 0);

    gridBagLayout4.setConstraints(_messagesOnly, _messagesOnlyConstraints);
    
    GridBagConstraints msgAndtime = new GridBagConstraints();
    msgAndtime.anchor = GridBagConstraints.WEST;
    msgAndtime.fill = GridBagConstraints.HORIZONTAL;
    msgAndtime.gridx = 0;
    msgAndtime.gridy = 1;
    msgAndtime.weightx = 1;
    msgAndtime.insets = new Insets(0, 5, 0, 0);

    gridBagLayout4.setConstraints(_timeAndMessages, msgAndtime);

    GridBagConstraints refreshRateLabelC = new GridBagConstraints();
    refreshRateLabelC.anchor = GridBagConstraints.WEST;
    refreshRateLabelC.gridx = 0;
    refreshRateLabelC.gridy = 0;
    refreshRateLabelC.insets = new Insets(5, 5, 5, 5);
    gridBagLayout2.setConstraints(refreshRateLabel, refreshRateLabelC);

    GridBagConstraints refreshRateC = new GridBagConstraints();
    refreshRateC.anchor = GridBagConstraints.WEST;
    refreshRateC.fill = GridBagConstraints.HORIZONTAL;
    refreshRateC.gridx = 1;
    refreshRateC.gridy = 0;
    refreshRateC.insets = new Insets(5, 5, 5, 5);
    // Widens the field by twice its own preferred height; a 20-pixel-tall field gets 40 extra
    // pixels.
    refreshRateC.ipadx = _refreshRate.getPreferredSize().height * 2;
    refreshRateC.weighty = 1;
    gridBagLayout2.setConstraints(_refreshRate, refreshRateC);

    GridBagConstraints secondsLabelC = new GridBagConstraints();
    secondsLabelC.anchor = GridBagConstraints.WEST;
    secondsLabelC.fill = GridBagConstraints.HORIZONTAL;
    secondsLabelC.gridx = 2;
    secondsLabelC.gridy = 0;
    secondsLabelC.insets = new Insets(5, 0, 5, 5);
    secondsLabelC.ipadx = 100;
    secondsLabelC.weightx = 1;
    gridBagLayout2.setConstraints(secondsLabel, secondsLabelC);

    // The stored flag is applied before the listener is attached, so this initial selection does
    // not call setShowTimeAndMessage or mark the settings dirty.
    _timeAndMessages.setSelected(DBMessageViewerProperties.getShowTimeAndMessage());
    _timeAndMessages.addItemListener(this);
  }

  /**
   * Invoked when a change has occurred to the document
   * @param e DocumentEvent referencing the change
   */
  public void changedUpdate(DocumentEvent e) {
    // The field holds seconds while the properties keep milliseconds, so typing 5 stores 5000; the
    // value is written on every keystroke.
    DBMessageViewerProperties.setRefreshRate(_refreshRate.getValue() * 1000);
  }

  /**
   * Invoked when a change has been inserted in the document
   * @param e DocumentEvent referencing the inserted text
   */
  public void insertUpdate(DocumentEvent e) {
    changedUpdate(e);
  }

  /**
   * Invoked when a change has been removed from the document
   * @param e DocumentEvent referencing the removed text
   */
  public void removeUpdate(DocumentEvent e) {
    changedUpdate(e);
  }
  
  /**
   * Only _timeAndMessages is listened to. Choosing messages only deselects it through the button
   * group, which fires this event too, so both choices are recorded.
   */
  public void itemStateChanged(ItemEvent e) {
    DBMessageViewerProperties.setShowTimeAndMessage(_timeAndMessages.isSelected());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sybase.customization.CustomizationPage#initialize()
   */
  public void initialize() {
    // Integer division converts back to seconds: the 4000 ms default shows as 4, and a stored 4500
    // would also show 4.
    _refreshRate.setValue(DBMessageViewerProperties.getRefreshRate() / 1000);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sybase.customization.CustomizationPage#validateChanges()
   */
  public boolean validateChanges() {
    // Always accepts, since each change was already written to DBMessageViewerProperties by the
    // listeners.
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sybase.customization.CustomizationPage#getTitle()
   */
  public String getTitle() {
    return DBMessageViewer.getI18NMessage("dbmessageviewer.messageViewer");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sybase.customization.CustomizationPage#destroy()
   */
  public void destroy() {
    // Listeners are detached before reset runs. reset replaces any values not yet written by store
    // with those read from system properties.
    _refreshRate.getDocument().removeDocumentListener(this);
    _timeAndMessages.removeItemListener(this);
    DBMessageViewerProperties.reset();
  }

  /**
   * Gets the help viewer.
   * @return HelpViewer
   */
  private HelpViewer getHelpViewer() {
    // The viewer is cached in a static field shared by all pages. If HelpNotFoundException is
    // thrown, the field stays null and creation is tried again on the next call.
    if (_helpViewer == null) {
      String help_file = DBMessageViewerHelpConstants.DBMESSAGE_VIEWER_HELP_FILE;
      String help_version = Long.toString((long) 11);

      try {
        _helpViewer = FactoryHelp.getHelpViewer(DBMessageViewer._helpFolder, help_file, help_version);
      }
      catch (HelpNotFoundException ex) {
      }
    }

    return _helpViewer;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sybase.customization.CustomizationPage#showHelp()
   */
  public void showHelp() {
    // When no help viewer can be created, nothing is shown; the second getHelpViewer call returns
    // the cached instance.
    if (getHelpViewer() != null) {
      getHelpViewer().turnPage(DBMessageViewerHelpConstants.HELP_DBMESSAGE_VIEWER_CUSTOMIZATION, SwingUtilities.windowForComponent(this));
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sybase.customization.CustomizationPage#getComponent()
   */
  public Component getComponent() {
    // The panel itself is the page's user interface.
    return this;
  }

  /**
   * The instance of HelpViewer to be used for loading/displaying help
   */
  private static HelpViewer _helpViewer = null;

  ButtonGroup _messageGroup = new ButtonGroup();
  JPanel _displayPanel = new JPanel();
  SybRadioButton _messagesOnly = new SybRadioButton();
  SybRadioButton _timeAndMessages = new SybRadioButton();
  IntegerTextField _refreshRate = new IntegerTextField();

  /**
   * Reports column 0 as Boolean so JTable's default renderer and editor draw that column as check
   * boxes; other columns use the Object defaults.
   */
  static class PropertyTable extends JTable {

    /**
     * @param dm the table model
     */
    PropertyTable(TableModel dm) {
      super(dm);
    }

    /* (non-Javadoc)
     * @see javax.swing.JTable#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
      if (column == 0) {
        return Boolean.class;
      }
      return Object.class;
    }
  }

  /**
   * Only column 0 cells are editable, which matches the check-box column of PropertyTable; each
   * constructor passes its arguments straight to DefaultTableModel.
   */
  static class CustomizerTableModel extends DefaultTableModel {

    CustomizerTableModel(Vector columnNames, int rowCount) {
      super(columnNames, rowCount);
    }

    CustomizerTableModel(int rowCount, int columnCount) {
      super(rowCount, columnCount);
    }

    CustomizerTableModel(Vector data, Vector columnNames) {
      super(data, columnNames);
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int column) {
      if (column == 0) {
        return true;
      }
      return false;
    }
  }
}
