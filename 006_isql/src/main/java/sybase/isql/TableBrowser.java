/*
 * Builds a modal picker over the database's tables and views and hands back the name chosen, or
 * null. The constructor lays out a grid form, then refreshList asks the connection for every table
 * of the checked kinds and filterList narrows that array to names starting with the typed text.
 * Typing refilters the cached array, while toggling a kind re-queries the database. The checkbox
 * states live in static fields, so the next browser opened in the same run starts with the choices
 * left by the last one. OK, double-click or a column picked through Show Columns sets _result and
 * hides the dialog, which returns control to create.
 */
package sybase.isql;

import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This is a dialog which allows the user to select a table, a view or a system table from those
 * that are defined in the database, or one of its columns through Show Columns. It is the twin
 * of ProcedureBrowser.
 */
class TableBrowser extends JDialog implements ActionListener, DocumentListener
{
  private static final int VERT_SPACING = 8;
  private static final int HORIZ_SPACING = 5;

  /**
   * Static, so they outlive the dialog: each browser writes the current checkbox states back here
   * and the next one starts from them.
   */
  private static boolean _initialTables = true;
  private static boolean _initialSystemTables = false;
  private static boolean _initialViews = true;
  private static boolean _initialShowOwnerNames = false;

  private ISQLConnection _connection;
  private ISQLResource _isqlr = ISQLResource.getISQLResource(TableBrowserResources.getName());
  private JTextField _pattern = new JTextField();
  private JList _list = new JList();
  private SybCheckBox _tables;
  private SybCheckBox _systemTables;
  private SybCheckBox _views;
  private SybCheckBox _showOwnerNames;
  private SybButton _ok;
  private SybButton _showColumns;
  private SybButton _cancel;
  private SybButton _help;
  /**
   * Every table the last query returned, before filtering; starts empty so filterList has an array
   * to sort even before the first query.
   */
  private OwnerAndName[] _ownerAndNames = new OwnerAndName[0];
  /**
   * Stays null unless OK or Show Columns picks something, which is how Cancel, Escape and an empty
   * selection all come back to the caller as null.
   */
  private String _result = null;

  /**
   * Brings up the modal Table Browser. If the user hits OK, the name of the selected table, or
   * of the column chosen with Show Columns, is returned as SQL can use it; else null.
   */
  static String create(JFrame parent_, ISQLConnection connection_)
  {
    TableBrowser theBrowser = new TableBrowser(parent_, connection_);
    // The dialog is modal, so setVisible blocks here until one of the handlers hides it, and only
    // then is _result read.
    theBrowser.setVisible(true);
    DialogUtils.removeComponents(theBrowser);
    return theBrowser._result;
  }

  private TableBrowser(JFrame parent_, ISQLConnection connection_)
  {
    // DOCUMENT_MODAL blocks input to the parent window while the browser is up.
    super(parent_, Dialog.ModalityType.DOCUMENT_MODAL);
    _connection = connection_;

    JPanel dialogPane = new JPanel(new GridBagLayout());
    dialogPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // Reused for the two step labels in column 0; the rows themselves go through addRow into
    // column 1.
    GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
      GridBagConstraints.NONE, new Insets(0, 0, 0, HORIZ_SPACING), 0, 0);
    dialogPane.add(new SybLabel(_isqlr.getISQLString("STEP_1")), gbc);
    SybLabel label = new SybLabel(_isqlr.getISQLString("Type the first few characters of the table you're looking for"));
    label.setLabelFor(_pattern);
    addRow(dialogPane, label, 0, 0.0, 0);
    _pattern.getDocument().addDocumentListener(this);
    addRow(dialogPane, _pattern, 1, 0.0, VERT_SPACING);

    gbc.gridy = 2;
    // The top inset equals the one given to the step 2 text row below, so the "2." label lines up
    // with it.
    gbc.insets = new Insets(2 * VERT_SPACING, 0, 0, HORIZ_SPACING);
    dialogPane.add(new SybLabel(_isqlr.getISQLString("STEP_2")), gbc);
    label = new SybLabel(_isqlr.getISQLString("Click the table you want, then click OK or Show Columns"));
    label.setLabelFor(_list);
    addRow(dialogPane, label, 2, 0.0, 2 * VERT_SPACING);
    _list.setCellRenderer(FontHelper.getListCellRenderer());
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Twelve rows fix the list's preferred height, which pack uses to size the dialog.
    _list.setVisibleRowCount(12);
    _list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e_)
      {
        // A double-click acts like OK, taking whatever the first click selected.
        if (e_.getClickCount() == 2)
        {
          handleOK();
        }
      }
    });
    // The only row with a vertical weight, so it alone grows when the dialog is made taller.
    addRow(dialogPane, new JScrollPane(_list), 3, 1.0, VERT_SPACING);

    // Two by two: Tables and Views on the first row, System tables and Show owner names on the
    // second, in the order added.
    JPanel boxes = new JPanel(new GridLayout(2, 2));
    _tables = addCheckBox(boxes, "Tables", _initialTables);
    _views = addCheckBox(boxes, "Views", _initialViews);
    _systemTables = addCheckBox(boxes, "System tables", _initialSystemTables);
    _showOwnerNames = addCheckBox(boxes, "Show owner names", _initialShowOwnerNames);
    addRow(dialogPane, boxes, 4, 0.0, VERT_SPACING);

    JPanel buttons = new JPanel(new GridLayout(1, 4, HORIZ_SPACING, 0));
    _ok = addButton(buttons, "OK");
    _showColumns = addButton(buttons, "Show Columns...");
    _cancel = addButton(buttons, "Cancel");
    _help = addButton(buttons, "Help");
    JPanel buttonRow = new JPanel(new BorderLayout());
    buttonRow.add(buttons, BorderLayout.EAST);
    addRow(dialogPane, buttonRow, 5, 0.0, 2 * VERT_SPACING);
    // Enter anywhere in the dialog presses OK.
    getRootPane().setDefaultButton(_ok);
    // Escape fires with the root pane as the source, which matches none of the buttons or boxes
    // and so falls to the hiding branch of actionPerformed.
    getRootPane().registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
      JComponent.WHEN_IN_FOCUSED_WINDOW);

    getContentPane().add(dialogPane);
    setTitle(_isqlr.getISQLString("Select Table"));
    // Must follow the checkbox construction, since refreshList reads their states; running it
    // before pack lets the dialog open with the list already filled.
    refreshList();
    pack();
    setLocationRelativeTo(parent_);
    UIUtils.ensureWindowIsVisible(this);
  }

  private static void addRow(JPanel panel_, JComponent component_, int row_, double weighty_, int top_)
  {
    // Each row spans from column 1 to the end and stretches sideways; fill becomes BOTH only when
    // weighty_ is above 0, so only the scrolled list fills extra height.
    panel_.add(component_, new GridBagConstraints(1, row_, GridBagConstraints.REMAINDER, 1, 1.0, weighty_,
      GridBagConstraints.WEST, weighty_ > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL,
      new Insets(top_, 0, 0, 0), 0, 0));
  }

  private SybCheckBox addCheckBox(JPanel panel_, String key_, boolean selected_)
  {
    SybCheckBox box = new SybCheckBox(_isqlr.getISQLString(key_));
    box.setSelected(selected_);
    box.addActionListener(this);
    panel_.add(box);
    return box;
  }

  private SybButton addButton(JPanel panel_, String key_)
  {
    SybButton button = new SybButton(_isqlr.getISQLString(key_));
    button.addActionListener(this);
    panel_.add(button);
    return button;
  }

  /**
   * Reads the tables of the kinds checked from the database.
   */
  private void refreshList()
  {
    ArrayList<String> owners = new ArrayList<String>();
    ArrayList<String> names = new ArrayList<String>();
    // A bit mask of the checked kinds, for example Tables and Views give LIST_TABLES | LIST_VIEWS.
    int types = (_tables.isSelected() ? ISQLConnection.LIST_TABLES : 0)
      | (_systemTables.isSelected() ? ISQLConnection.LIST_SYSTEM_TABLES : 0) | (_views.isSelected() ? ISQLConnection.LIST_VIEWS : 0);
    // With no kind checked the database is not asked, and the list simply comes out empty.
    if (types != 0)
    {
      _connection.listTables(null, null, null, types, owners, names);
    }
    _ownerAndNames = new OwnerAndName[names.size()];
    for (int i = 0; i < names.size(); i++)
    {
      // owners and names are parallel lists from the same call, matched by index; a null owner
      // becomes an empty string.
      _ownerAndNames[i] = new OwnerAndName(owners.get(i) == null ? "" : owners.get(i), names.get(i));
    }
    filterList();
  }

  /**
   * Shows the tables whose names start with the characters typed, and selects the first.
   */
  private void filterList()
  {
    // The static flag on OwnerAndName is shared by every instance and is set from the checkbox
    // right before the sort, on every refilter.
    OwnerAndName.sortByOwnerThenName = _showOwnerNames.isSelected();
    Arrays.sort(_ownerAndNames);
    String pattern = _pattern.getText();
    ArrayList<OwnerAndName> shown = new ArrayList<OwnerAndName>();
    for (OwnerAndName ownerAndName : _ownerAndNames)
    {
      // Case-insensitive prefix test: "emp" keeps Employees and EMP_HIST but not TempEmp, a name
      // shorter than the pattern never matches, and an empty pattern keeps every name.
      if (ownerAndName.name.regionMatches(true, 0, pattern, 0, pattern.length()))
      {
        shown.add(ownerAndName);
      }
    }
    _list.setListData(shown.toArray());
    if (!shown.isEmpty())
    {
      // Selecting the first match lets Enter or OK take it without a click.
      _list.setSelectedIndex(0);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == _ok)
    {
      handleOK();
    }
    else if (source == _showColumns)
    {
      handleShowColumns();
    }
    else if (source == _help)
    {
      ISQLHelpManager.showHelp((ISQLConnectionImpl)_connection, this, "HELP_ISQL_TABLE_BROWSER");
    }
    else if (source == _showOwnerNames)
    {
      // Owner display needs only a re-sort and refilter of the cached array, not a new query.
      _initialShowOwnerNames = _showOwnerNames.isSelected();
      filterList();
    }
    else if (source == _tables || source == _systemTables || source == _views)
    {
      // Any kind toggled records all three states and re-queries, since the set of tables itself
      // changes.
      _initialTables = _tables.isSelected();
      _initialSystemTables = _systemTables.isSelected();
      _initialViews = _views.isSelected();
      refreshList();
    }
    else
    {
      // Reached by Cancel and by Escape; _result keeps whatever it held, which is null unless a
      // pick was made.
      setVisible(false);
    }
  }

  private void handleOK()
  {
    OwnerAndName selected = (OwnerAndName)_list.getSelectedValue();
    if (selected != null)
    {
      // With nothing selected the dialog still closes, and the result stays null.
      _result = selected.toSQLName();
    }
    setVisible(false);
  }

  /**
   * Lists the columns of the selected table in a dialog of their own; OK there returns the
   * column's name.
   */
  private void handleShowColumns()
  {
    final OwnerAndName selected = (OwnerAndName)_list.getSelectedValue();
    if (selected == null)
    {
      return;
    }
    final JList columns;
    try
    {
      // On a database error the message is shown and the browser stays open for another choice.
      columns = new JList(_connection.getColumnNames(selected.owner, selected.name, null));
    }
    catch (SQLException e)
    {
      JOptionPane.showMessageDialog(this, _isqlr.getISQLString("COULD_NOT_GET_COLUMN_LIST") + "\n" + isql.formatSQLExceptionMessage(e),
        getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    columns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Preselects the first column so OK works without a click; on an empty list the call selects
    // nothing.
    columns.setSelectedIndex(0);
    columns.setVisibleRowCount(12);
    SybLabel label = new SybLabel(ISQLResource.getFormattedString(TableBrowserResources.getName(), "Columns in {0}", selected.name));
    label.setLabelFor(columns);
    JPanel panel = new JPanel(new BorderLayout(0, VERT_SPACING));
    panel.add(label, BorderLayout.NORTH);
    panel.add(new JScrollPane(columns), BorderLayout.CENTER);
    final JOptionPane pane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    JDialog dialog = pane.createDialog(this, _isqlr.getISQLString("Select Column"));
    columns.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e_)
      {
        if (e_.getClickCount() == 2)
        {
          // Setting the value closes the dialog from createDialog just as pressing its OK button
          // would.
          pane.setValue(JOptionPane.OK_OPTION);
        }
      }
    });
    dialog.setVisible(true);
    dialog.dispose();
    // The window's close box leaves a value other than OK_OPTION, so only OK or a double-click
    // counts; Cancel there returns to the browser with it still open.
    if (Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) && columns.getSelectedValue() != null)
    {
      // Only the column's own name is returned, without its table; hiding the browser then ends
      // create with this result.
      _result = OwnerAndName.toSQLName(columns.getSelectedValue().toString());
      setVisible(false);
    }
  }

  public void changedUpdate(DocumentEvent e)
  {
    // Every edit of the pattern, including a deletion, re-sorts and refilters the cached tables
    // without a database query.
    filterList();
  }

  public void insertUpdate(DocumentEvent e)
  {
    filterList();
  }

  public void removeUpdate(DocumentEvent e)
  {
    filterList();
  }
}
