/*
 * Options page that edits three message-related settings for a connection: timing of SQL
 * statements, showing a separate messages pane, and the default height in lines of the Messages
 * pane. The constructor reads the stored values into the _opt_ fields and then builds check boxes
 * and a text field that start from those values. acceptChanges reads the widgets back, stores them
 * into the _opt_ fields and writes all three through Preferences under the same keys readSettings
 * used. The page returns itself as its component and supplies its own title, help topic and icon.
 */
package sybase.isql;

import com.sybase.customization.CustomizeDialog;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextField;

class MessagesPage extends BasePage {

  /**
   * Last read or last accepted values of the three settings; these seed the widgets and are what
   * gets written back.
   */
  private int _opt_messageLines;
  private boolean _opt_timeCommands;
  private boolean _opt_showSeparateMessagesPane;


  
  /**
   * Widgets holding the edited values until acceptChanges copies them into the _opt_ fields.
   */
  private SybCheckBox _timeCommands;
  private JTextField _messageLines;
  private SybCheckBox _showSeparateMessagesPane;

  MessagesPage(CustomizeDialog parent, ISQLConnection connection) {
    super(parent, connection);
    // readSettings must run before createUI, because createUI builds each widget from the _opt_
    // values it loads.
    readSettings();
    createUI();
  }

  private void readSettings() {
    // The key strings here must stay the same as those written in acceptChanges, or saved values
    // would not be read back.
    _opt_messageLines = Preferences.getIntOption(_connection, "defaultMessagesPaneHeight", false);
    _opt_showSeparateMessagesPane = Preferences.getBooleanOption(_connection, "showSeparateMessagesPane", false);
    _opt_timeCommands = Preferences.getBooleanOption(_connection, "ISQL_command_timing", false);
  }

  private void createUI(){
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    
    setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    add(createTimeCommandsPanel());

    _showSeparateMessagesPane = new SybCheckBox(
        ISQLResource.getISQLString(GeneralResources.getName(),"Show separate messages pane"));
    // A false setting needs no call because a new check box starts unselected.
    if (_opt_showSeparateMessagesPane)
      _showSeparateMessagesPane.setSelected(true);
    add(_showSeparateMessagesPane);
    
    add(createMessagesLinesPanel());
    
    add(Box.createVerticalGlue() );
  }


  public String getTitle() {
    return ISQLResource.getISQLString(GeneralResources.getName(), "Messages");
  }

  public void destroy() {
    _timeCommands = null;
    _messageLines = null;
    super.destroy();
  }





  public void showHelp() {
    ISQLHelpManager.showHelp((ISQLConnectionImpl) _connection, _parent,
            "HELP_ISQL_OPTIONS_MESSAGES");
  }

  public Component getComponent() {
    return this;
  }

  private JPanel createMessagesLinesPanel() {
    JPanel lines_panel = new JPanel();
    lines_panel.setLayout(new BoxLayout(lines_panel, BoxLayout.X_AXIS));
    lines_panel.setBorder(BorderFactory.createEmptyBorder(5,0,5,0));
    SybLabel _default_msg_lines = new SybLabel(ISQLResource.getISQLString(GeneralResources.getName(),
        "Default number of lines in Messages pane:"));

    
    // The field starts with the stored line count, for example 10 shows as "10".
    _messageLines = new JTextField(16);
    _messageLines.setText(Integer.toString(_opt_messageLines));
    Dimension d = _messageLines.getPreferredSize();
    // Lifting the maximum width to Integer.MAX_VALUE while keeping the preferred height lets the
    // horizontal BoxLayout stretch the field across the row without growing it vertically.
    d.width = Integer.MAX_VALUE;
    _messageLines.setMaximumSize(d);
    
    _default_msg_lines.setLabelFor(_messageLines);
    
    lines_panel.add(_default_msg_lines);
    lines_panel.add(Box.createRigidArea(new Dimension(5, 0)));
    lines_panel.add(_messageLines);
    // Left alignment (0) keeps this row flush with the check boxes in the page's vertical
    // BoxLayout.
    lines_panel.setAlignmentX(0);
    
    return lines_panel;
  }
  
  private JPanel createTimeCommandsPanel() {

    ISQLResource res = ISQLResource.getISQLResource(GeneralResources.getName());

    JPanel p = new JPanel();
    p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
    _timeCommands = new SybCheckBox(res
        .getISQLString("Measure execution time for SQL statements"));
    _timeCommands.setSelected(_opt_timeCommands);
    p.add(_timeCommands);
    
    return p;
  }

  /**
   * The two check box states are always taken. When the line-count text cannot be parsed, the
   * catch leaves _opt_messageLines at its previous value. For example, typing "abc" over a stored
   * 10 writes 10 again. Any text that Integer.parseInt accepts, such as "0" or "-3", is stored as
   * it is. All three options are written every time, whether or not they changed.
   */
  public void acceptChanges() {
    _opt_timeCommands = _timeCommands.isSelected();
    _opt_showSeparateMessagesPane = _showSeparateMessagesPane.isSelected();
    try {
      _opt_messageLines = Integer.parseInt(_messageLines.getText());
    } catch (NumberFormatException ex) {
    }
    Preferences.setBooleanOption(_connection, "ISQL_command_timing", _opt_timeCommands);
    Preferences.setBooleanOption(_connection, "showSeparateMessagesPane", _opt_showSeparateMessagesPane);
    Preferences.setIntOption(_connection, "defaultMessagesPaneHeight", _opt_messageLines);


  }

  public Icon getCustomizationGroupIcon() {
    return ISQLImages.getImageIcon("message16");
  }

}
