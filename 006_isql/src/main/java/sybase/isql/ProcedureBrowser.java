/*
 * Shows a modal dialog where the user picks a stored procedure from the database and gets back its
 * SQL name, or null on cancel. A static create method builds the dialog, blocks in setVisible
 * until OK or Cancel hides it, then calls destroyUI to detach every listener before returning the
 * stored result. Typing restarts a one-shot Swing Timer, while the checkboxes and database combo
 * refresh at once; all of these go through refreshList, which guards against re-entry and
 * delegates to refreshList2. refreshList2 asks isFetchRequired whether the cached _ownerAndNames
 * array can answer the current pattern, and otherwise calls listProcedures on the connection and
 * records the request in the _last* fields. The two static flags carry the checkbox states from
 * one dialog instance to the next.
 */
package sybase.isql;

import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This is a dialog which allows the user to select a stored procedure from the list
 * of stored procedures that are defined in the database.
 *
 **/
class ProcedureBrowser extends JDialog implements ActionListener, DocumentListener,
                                                  MouseListener
{


  // Constants
  private static final int FIELD_WIDTH = 10;
  private static final int VERT_SPACING = 8;
  /**
   * Extra gap, 16 pixels, placed above the second numbered prompt to separate the two steps.
   */
  private static final int MAJOR_VERT_SPACING = VERT_SPACING * 2;
  private static final int HORIZ_SPACING = 5;
  private static final int HORIZ_INDENT = 16;
  /**
   * Action command delivered to actionPerformed by the Escape key binding, which treats it like
   * Cancel.
   */
  private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

  /**
   * Action command delivered by the F1 binding and compared in actionPerformed to open help.
   */
  private static final String F1_KEY = "F1_KEY";
  // The following two constants define the amount of time that the browser waits
  // before performing a search based on the user's input.  The short delay is
  // used once the complete list of procedures (pattern "%") has been fetched.
  private static final int LONG_TIMER_DELAY = 700;
  /**
   * Both values are milliseconds; refreshList2 switches the timer's initial delay to the short
   * value, and since restart() uses the initial delay, later keystrokes refilter the cache after
   * 50 ms instead of 700 ms.
   */
  private static final int SHORT_TIMER_DELAY = 50;

  private JTextField _pattern = null;
  private JList _list = null;
  private SybCheckBox _showOwnerNamesBox = null;
  private SybCheckBox _showSystemObjectsBox = null;
  private SybButton _ok = null;
  private SybButton _cancel = null;
  private SybButton _help = null;
  /**
   * One-shot timer whose firing reaches actionPerformed with the timer as source and triggers
   * refreshList.
   */
  private Timer _timer = null;
  /**
   * Created only when the connection reports database type 1; stays null otherwise, and every use
   * checks for that.
   */
  private JComboBox _dbComboBox = null;

  /**
   * Static so the checkbox states persist across dialog instances; actionPerformed updates them on
   * each toggle and createUI reads them back.
   */
  private static boolean _initialShowOwnerNames = false;
  private static boolean _initialShowSystemObjects = false;

  /**
   * Immutable snapshot of the cached entries that pass the filter, taken when the model is built;
   * later changes to _ownerAndNames do not show in it.
   */
  private class FilteredListModel extends AbstractListModel
  {

    /**
     * Constructs a list model holding those entries of <code>_ownerAndNames</code>
     * whose owner starts with the given owner prefix (if any) and whose name
     * starts with the given pattern (unless the pattern is "%").
     *
     */
    FilteredListModel(String catalog_,
                      String pattern_)
    {
      int i;
      int j;
      OwnerAndName ownerAndName;
      ArrayList elements = new ArrayList();

      // Walks the cache in its current order, so the filtered list keeps whatever sort
      // refreshList2 applied just before; the cache must already be non-null, which the caller
      // guarantees by using this model only when no fetch is needed.
      for (j = 0; j < _ownerAndNames.length; j++)
      {
        ownerAndName = _ownerAndNames[j];
        // regionMatches with ignoreCase true is a case-insensitive prefix test: pattern "sp_h"
        // keeps "SP_HELP" but not "sp_", and an empty pattern has length 0 and keeps every entry;
        // catalog_ is matched against the owner field and null skips that test.
        if (
            (catalog_ == null || ownerAndName.owner.regionMatches(true, 0, catalog_, 0, catalog_.length())) &&
            (pattern_.equals("%") || ownerAndName.name.regionMatches(true, 0, pattern_, 0, pattern_.length()))
           )
        {
          elements.add(ownerAndName);
        }
      }

      // Copies into an array sized exactly to the matches, so getSize and getElementAt agree.
      _elements = new OwnerAndName[elements.size()];
      elements.toArray(_elements);
    }


    /**
     * Returns the element at the specified index.
     *
     * @param index_ an index into this list
     * @return the element at the specified index
     */
    public OwnerAndName getElementAt(int index_)
    {
      // No bounds check; JList only asks for indices below getSize().
      return _elements[index_];
    }


    /**
     * Returns the number of components in this list.
     *
     * @return  the number of components in this list.
     */
    public int getSize()
    {
      int sz = 0;
      if (_elements != null)
      {
        sz = _elements.length;
      }
      return sz;
    }

    private OwnerAndName[] _elements;
  }



  /**
   * Brings up the modal Procedure Browser that allows the user to select a
   * stored procedure name.  If the user hits OK, the value of the selected
   * stored procedure name (if any) is returned. If the user cancels, null is returned.
   *
   */
  static String create(JFrame parent_, ISQLConnection connection_)
  {
    ProcedureBrowser theBrowser = new ProcedureBrowser(parent_, connection_);
    // The dialog is modal, so this call returns only after handleOK or handleCancel hides it;
    // _procName is then read after destroyUI, which leaves it untouched.
    theBrowser.setVisible(true);
    theBrowser.destroyUI();
    return theBrowser._procName;
  }

  /**
   * Same show, tear down and return sequence for a dialog parent.
   */
  static String create(JDialog parent_, ISQLConnection connection_)
  {
    ProcedureBrowser theBrowser = new ProcedureBrowser(parent_, connection_);
    theBrowser.setVisible(true);
    theBrowser.destroyUI();
    return theBrowser._procName;
  }



  private ProcedureBrowser(JFrame parent_, ISQLConnection connection_)
  {
    super(parent_, Dialog.ModalityType.DOCUMENT_MODAL);
    // Must be assigned before createUI, which queries the connection for its database type and
    // database names.
    _connection = connection_;
    createUI(parent_);
  }

  private ProcedureBrowser(JDialog parent_, ISQLConnection connection_)
  {
    super(parent_, Dialog.ModalityType.DOCUMENT_MODAL);
    _connection = connection_;
    createUI(parent_);
  }

  private void createUI(Window parent_)
  {
    // setRepeats(false) makes each start or restart produce a single refresh.
    _timer = new Timer(LONG_TIMER_DELAY, this);
    _timer.setRepeats(false);
    ISQLResource isqlr = ISQLResource.getISQLResource(ProcedureBrowserResources.getName());
    JPanel dialogPane = new JPanel();
    GridBagLayout dialogGridBagLayout = new GridBagLayout();
    GridBagConstraints dialogGridBagConstraints = new GridBagConstraints();
    // Grid row counter; each row of the layout increments it after adding its components.
    int row = 0;
    SybLabel label;
    JPanel buttonPanel;
    JSeparator separator;

    dialogPane.setLayout(dialogGridBagLayout);
    dialogPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    ///////////////////////////////////
    // Set up the anonymous panel containing:
    //    (1) the prompt above the TextField where the pattern is entered
    //    (2) the pattern TextField
    //    (3) the prompt above the procedure names
    //    (4) the list of procedure names and their owners.
    ///////////////////////////////////

    dialogGridBagConstraints.anchor = GridBagConstraints.WEST;
    dialogGridBagConstraints.fill   = GridBagConstraints.HORIZONTAL;
    dialogGridBagConstraints.gridwidth = 1;

    ////////////////////////
    // First prompt 1. above
    ////////////////////////
    label = new SybLabel(isqlr.getISQLString("1."));
    dialogGridBagConstraints.gridx = 0;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.gridwidth = 1;
    dialogGridBagConstraints.fill = GridBagConstraints.NONE;
    dialogGridBagConstraints.insets = new Insets(0, 0, 0, HORIZ_SPACING);
    dialogGridBagLayout.setConstraints(label, dialogGridBagConstraints);
    dialogPane.add(label);
    label = new SybLabel(isqlr.getISQLString("Type the first few characters of the procedure you're looking for"));
    dialogGridBagConstraints.gridx = 1;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    dialogGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    dialogGridBagLayout.setConstraints(label, dialogGridBagConstraints);
    dialogPane.add(label);
    row++;

    //////////////////////////////////////////
    // Prompt 1. above for the _pattern field
    //////////////////////////////////////////
    _pattern = new JTextField();
    // Every edit to the pattern text restarts the timer through the DocumentListener methods.
    _pattern.getDocument().addDocumentListener(this);
    // label now holds the first instruction label, which is linked to the pattern field.
    label.setLabelFor(_pattern);
    dialogGridBagConstraints.gridx = 1;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    dialogGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    dialogGridBagConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
    dialogGridBagLayout.setConstraints(_pattern, dialogGridBagConstraints);
    dialogPane.add(_pattern);
    row++;

    ///////////////////////////////////////////
    // Second prompt 2. above
    ///////////////////////////////////////////
    label = new SybLabel(isqlr.getISQLString("2."));
    dialogGridBagConstraints.gridx = 0;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.gridwidth = 1;
    dialogGridBagConstraints.fill = GridBagConstraints.NONE;
    dialogGridBagConstraints.insets = new Insets(MAJOR_VERT_SPACING, 0, 0, HORIZ_SPACING);
    dialogGridBagLayout.setConstraints(label, dialogGridBagConstraints);
    dialogPane.add(label);
    label = new SybLabel(isqlr.getISQLString("Click the procedure you want, then click OK"));
    dialogGridBagConstraints.gridx = 1;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    dialogGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    dialogGridBagLayout.setConstraints(label, dialogGridBagConstraints);
    dialogPane.add(label);
    row++;

    ///////////////////////////////////////
    // Possible DB list combo
    ///////////////////////////////////////
    if (_connection.getDatabaseType() == 1)
    {
      dialogGridBagConstraints.gridx = 1;
      dialogGridBagConstraints.gridy = row;
      dialogGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      dialogGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      dialogGridBagConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
      _dbComboBox = new JComboBox();
      dialogPane.add(_dbComboBox, dialogGridBagConstraints);

      String currentDbName = _connection.getCatalog();
      Iterator iter = _connection.getDatabaseNames().iterator();
      while (iter.hasNext())
      {
        _dbComboBox.addItem(iter.next());
      }
      _dbComboBox.setSelectedItem(currentDbName);
      // Registered after setSelectedItem, so filling and preselecting the combo fires no refresh
      // from this dialog.
      _dbComboBox.addActionListener(this);
      row++;
    }

    ///////////////////////////////////////
    // the scrolling list of procedure names
    ///////////////////////////////////////
    _list = new JList();
    _list.setCellRenderer(FontHelper.getListCellRenderer());
    // Single selection matches the single procedure name returned.
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    _list.addMouseListener(this);
    // label here is the second instruction label, linked to the list.
    label.setLabelFor(_list);
    JScrollPane scrollPane = new JScrollPane(_list);
    dialogGridBagConstraints.gridx = 1;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    dialogGridBagConstraints.fill = GridBagConstraints.BOTH;
    // The scroll pane is the only component with nonzero weights, so it takes any extra space in
    // the grid.
    dialogGridBagConstraints.weightx = 1.0;
    dialogGridBagConstraints.weighty = 1.0;
    dialogGridBagConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
    dialogGridBagLayout.setConstraints(scrollPane, dialogGridBagConstraints);
    dialogPane.add(scrollPane);
    row++;

    _showOwnerNamesBox = new SybCheckBox(isqlr.getISQLString("ShowOwnerNames"));
    // Restores the state chosen in the last dialog.
    _showOwnerNamesBox.setSelected(_initialShowOwnerNames);
    _showOwnerNamesBox.addActionListener(this);
    dialogGridBagConstraints.gridx = 1;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.gridwidth = 1;
    dialogGridBagConstraints.fill = GridBagConstraints.NONE;
    dialogGridBagConstraints.weightx = 0.0;
    dialogGridBagConstraints.weighty = 0.0;
    dialogGridBagConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
    dialogPane.add(_showOwnerNamesBox, dialogGridBagConstraints);

    // The system-objects checkbox exists only for database types 0 and 2; when null, refreshList2
    // skips the system-owner filter and isFetchRequired treats it as unselected.
    if (_connection.getDatabaseType() == 0 ||
        _connection.getDatabaseType() == 2)
    {
      _showSystemObjectsBox = new SybCheckBox(isqlr.getISQLString("ShowSystemObjects"));
      _showSystemObjectsBox.setSelected(_initialShowSystemObjects);
      _showSystemObjectsBox.addActionListener(this);
      dialogGridBagConstraints.gridx = 2;
      dialogGridBagConstraints.gridy = row;
      dialogGridBagConstraints.gridwidth = 1;
      dialogGridBagConstraints.fill = GridBagConstraints.NONE;
      dialogGridBagConstraints.weightx = 0.0;
      dialogGridBagConstraints.weighty = 0.0;
      dialogGridBagConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
      dialogPane.add(_showSystemObjectsBox, dialogGridBagConstraints);
    }
    // Incremented outside the if, so the checkbox row is used whether or not the second box
    // exists.
    row++;

    ///////////////////////////////////////
    // the separator above the buttons
    ///////////////////////////////////////
    separator = new JSeparator();
    dialogGridBagConstraints.gridx = 0;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    dialogGridBagConstraints.weightx = 0.0;
    dialogGridBagConstraints.weighty = 0.0;
    dialogGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    dialogGridBagConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
    dialogGridBagLayout.setConstraints(separator, dialogGridBagConstraints);
    dialogPane.add(separator);
    row++;


    ///////////////////////////////////////
    // the row of buttons
    ///////////////////////////////////////
    _ok = new SybButton(isqlr.getISQLString("OK"));
    _ok.addActionListener(this);
    // Default button, so Enter anywhere in the dialog triggers OK.
    this.getRootPane().setDefaultButton(_ok);

    _cancel = new SybButton(isqlr.getISQLString("Cancel"));
    _cancel.addActionListener(this);

    _help = new SybButton(isqlr.getISQLString("Help"));
    _help.addActionListener(this);

    // Place the buttons in a right-aligned horizontal box.
    buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(_ok);
    buttonPanel.add(Box.createRigidArea(new Dimension(HORIZ_SPACING, 0)));
    buttonPanel.add(_cancel);
    buttonPanel.add(Box.createRigidArea(new Dimension(HORIZ_SPACING, 0)));
    buttonPanel.add(_help);
    // Gives the three buttons a common width.
    DialogUtils.makeComponentsSameWidth(new JButton[]{_ok, _cancel, _help});

    dialogGridBagConstraints.gridx = 1;
    dialogGridBagConstraints.gridy = row;
    dialogGridBagConstraints.anchor = GridBagConstraints.EAST;
    dialogGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    dialogGridBagConstraints.weightx = 1.0;
    dialogGridBagConstraints.weighty = 0.0;
    dialogGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    dialogGridBagConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
    dialogGridBagLayout.setConstraints(buttonPanel, dialogGridBagConstraints);
    dialogPane.add(buttonPanel);
    row++;

     ///////////////////////////////////////
     // Attach the content pane and clean up
     ///////////////////////////////////////
    this.getContentPane().add(dialogPane);

    // remove the Enter key from _pattern to make sure it doesn't
    // have any effect when the user wants to accept a selection from the
    // list box via the Enter key.
    _pattern.getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    // register keyboard actions
    this.getRootPane().registerKeyboardAction(this,
                                              F1_KEY,
                                              KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true),
                                              JComponent.WHEN_IN_FOCUSED_WINDOW);

    // Escape fires on key press, whereas F1 above fires on release; both send their command string
    // to actionPerformed.
    this.getRootPane().registerKeyboardAction(this,
                                              ESCAPE_KEY_COMMAND,
                                              KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                                              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    // Up and Down in the pattern field move the list selection, so the user can keep typing and
    // still choose an entry.
    String scrollUpAction = "ScrollUp";
    String scrollDownAction = "ScrollDown";
    InputMap im = _pattern.getInputMap(JComponent.WHEN_FOCUSED);
    im.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false),
           scrollUpAction);
    im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false),
           scrollDownAction);

    ActionMap am = _pattern.getActionMap();
    am.put(scrollUpAction, new AbstractAction()
    {
      public void actionPerformed(ActionEvent e_)
      {
        int selected = _list.getSelectedIndex();
        // With nothing selected the index is -1, giving -2, which is clamped to 0; at index 0 it
        // stays at 0.
        selected--;
        if (selected < 0)
        {
          selected = 0;
        }
        _list.setSelectedIndex(selected);
        _list.ensureIndexIsVisible(selected);
      }
    });

    am.put(scrollDownAction, new AbstractAction()
    {
      public void actionPerformed(ActionEvent e_)
      {
        int selected = _list.getSelectedIndex();
        selected++;
        // From the last index n-1 the step gives n, which is clamped back to n-1; with nothing
        // selected -1 becomes 0.
        int numElements = _list.getModel().getSize();
        if (selected == numElements)
        {
          selected = numElements - 1;
        }
        _list.setSelectedIndex(selected);
        _list.ensureIndexIsVisible(selected);
      }
    });

    // set up the title and size of the dialog and show it
    this.setTitle(isqlr.getISQLString("Lookup Procedure Name"));

    Dimension d = dialogPane.getPreferredSize();
    // The dialog content is at least 300 pixels wide.
    d.width = Math.max(d.width, 300);
    dialogPane.setPreferredSize(d);
    this.pack();
    this.setResizable(false);
    this.setLocationRelativeTo(parent_);
    UIUtils.ensureWindowIsVisible(this);
    // Started last, so the first fetch happens 700 ms after construction: the empty pattern finds
    // no cache, becomes "%", fetches every procedure and switches the timer to the short delay.
    _timer.start();
  }

  private void destroyUI()
  {
    // Stops a pending refresh so the timer cannot fire after the fields below are nulled.
    if (_timer.isRunning())
    {
      _timer.stop();
    }
    _timer.removeActionListener(this);
    _timer = null;

    // The keystrokes must match those registered in createUI, including the release flag, or the
    // bindings stay.
    this.getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    this.getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true));
    this.getRootPane().setDefaultButton(null);

    _showOwnerNamesBox.removeActionListener(this);
    _showOwnerNamesBox = null;

    // The system checkbox and database combo exist only for some database types, hence the null
    // checks.
    if (_showSystemObjectsBox != null)
    {
      _showSystemObjectsBox.removeActionListener(this);
      _showSystemObjectsBox = null;
    }
    _pattern.getDocument().removeDocumentListener(this);
    _pattern = null;

    _ok.removeActionListener(this);
    _ok = null;
    _cancel.removeActionListener(this);
    _cancel = null;
    _help.removeActionListener(this);
    _help = null;

    if (_dbComboBox != null)
    {
      _dbComboBox.removeActionListener(this);
      _dbComboBox = null;
    }

    _list.removeMouseListener(this);
    _list = null;

    // _procName is deliberately not cleared here; create() returns it after this method.
    _connection = null;

    DialogUtils.removeComponents(this);
  }


  ////////////////////////////////
  // Private methods and classes
  ////////////////////////////////


  private void refreshList()
  {
    // A call made while an earlier refresh has not returned interrupts the connection once and
    // restarts the timer, so the refresh is retried later instead of running nested.
    if (_refreshInProgress)
    {
      if (! _interruptPending)
      {
        _interruptPending = true;
        _connection.interrupt();
      }
      _timer.restart();
    }
    else
    {
      try
      {
        _refreshInProgress = true;
        _interruptPending = false;
        refreshList2();
      }
      finally
      {
        // finally clears the flag even if refreshList2 throws, so later refreshes are not blocked
        // forever.
        _refreshInProgress = false;
      }
    }
  }


  private void refreshList2()
  {
    String selectedDB;

    // Focus owner is saved so it can be given back after the list is rebuilt on the fetch path.
    Component focusComp = ProcedureBrowser.this.getFocusOwner();

    // Previous selection is remembered to reselect it after the list is rebuilt.
    OwnerAndName selectedProc = (OwnerAndName)_list.getSelectedValue();
    String pattern = _pattern.getText();
    ArrayList procOwners = new ArrayList();
    ArrayList procNames = new ArrayList();

    if (_dbComboBox != null)
    {
      selectedDB = _dbComboBox.getSelectedItem().toString();
    }
    else
    {
      selectedDB = null;
    }

    // The owner argument is always null here, so only catalog, system-objects state and pattern
    // decide.
    if (! isFetchRequired(selectedDB, null, pattern))
    {
      // The sort flag is static on OwnerAndName and must be set before sorting so compareTo uses
      // the order the user chose.
      OwnerAndName.sortByOwnerThenName =
          _showOwnerNamesBox != null && _showOwnerNamesBox.isSelected();
      // No server call here: the cached _ownerAndNames is re-sorted for the current order and
      // narrowed by prefix.
      Arrays.sort(_ownerAndNames);
      _list.setModel(new FilteredListModel((String)null, pattern));
      if (selectedProc != null)
      {
        // Reselects and scrolls to the old entry if it survived the filter.
        _list.setSelectedValue(selectedProc, true);
      }
      return;
    }
    else
    {
      // Records the request before '%' is appended, so _lastNamePattern holds the raw text, e.g.
      // "" rather than "%".
      _lastCatalog = selectedDB;
      _lastOwner = null;
      _lastNamePattern = pattern;
      _lastShowSystemObjects =
        (_showSystemObjectsBox != null && _showSystemObjectsBox.isSelected());

      // Complete the pattern with the % wildcard character
      // unless one is already present in the pattern.
      if (pattern.indexOf('%') == -1)
        pattern += "%";
  
      // Use the connection interface to retrieve the matching stored
      // procedure names and corresponding owners from the server.
      procOwners = new ArrayList();
      procNames = new ArrayList();
      // Wait cursor is shown for the duration of the server call.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      _connection.listProcedures(selectedDB, null, pattern, procOwners, procNames);
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));


      // Decide if the system objects -- i.e., the objects
      // that belong to dbo, SYS, or RS_SYSTABGROUP should be displayed.
      if (_showSystemObjectsBox != null && ! _showSystemObjectsBox.isSelected())
      {
        // Walks backwards so removing an index does not shift entries not yet visited; owners and
        // names are removed at the same index to keep the two lists aligned, and a null owner is
        // kept.
        for (int i = procOwners.size() - 1; i >= 0; i--)
        {
          Object obj = procOwners.get(i);
          if (obj != null)
          {
            String owner = obj.toString();
            // Owners DBO, RS_SYSTABGROUP and SYS are dropped, case-insensitively.
            if (owner.equalsIgnoreCase("DBO") ||
                owner.equalsIgnoreCase("RS_SYSTABGROUP") ||
                owner.equalsIgnoreCase("SYS"))
            {
              procOwners.remove(i);
              procNames.remove(i);
            }
          }
        }
      }
      // Set the sort order for the OwnerAndName objects to display the
      // owner first if that's what the user has asked for.
      OwnerAndName.sortByOwnerThenName = _showOwnerNamesBox.isSelected();

      // Build up an array of the owners and names.
      OwnerAndName theArray[] = new OwnerAndName[procOwners.size()];
      for (int i = 0; i < procOwners.size(); i++)
      {
        theArray[i] = new OwnerAndName((String)procOwners.get(i),
                                       (String)procNames.get(i));
      }

      // Sorted under the same flag later used by binarySearch, and cached for the next local
      // filter.
      Arrays.sort(theArray);
      _ownerAndNames = theArray;

      // Displays the full fetched array; the filtered model is used only on the cached path.
      _list.setListData(theArray);

      if (theArray.length > 0)
      {
        // now select the procedure most pertinent to how the box was
        // populated by the user typing.
        int sel = 0;
        if (selectedProc != null)
        {
          // binarySearch needs the array sorted by the same comparator, which holds since it was
          // sorted just above; a negative result means the old entry is gone, so the first row is
          // selected.
          sel = Arrays.binarySearch(theArray, selectedProc);
          if (sel < 0)
          {
            sel = 0;
          }
        }
        _list.setSelectedIndex(sel);
        _list.ensureIndexIsVisible(sel);
      }
      // After '%' was appended this is true when the user typed "" or "%", meaning the cache now
      // holds every procedure and local filtering can use the short delay.
      if (pattern.equals("%"))
      {
        _timer.setInitialDelay(SHORT_TIMER_DELAY);
      }
    }
    // Reached only on the fetch path, since the cached path returns early.
    if (focusComp != null)
    {
      focusComp.requestFocus();
    }
  }


  /**
   * Returns false only when the cache can answer the new request by prefix filtering. Examples:
   * last "sp", now "sp_h" needs no fetch; last "sp_h", now "sp" needs one, since the cache holds
   * only sp_h entries; "a%b" always fetches; "%" after "%" does not.
   */
  private boolean isFetchRequired(String catalog_,
                                  String owner_,
                                  String namePattern_)
  {
    // A null catalog on either side skips this check.
    if (_lastCatalog != null && catalog_ != null)
    {
      if (! _lastCatalog.equalsIgnoreCase(catalog_))
      {
        return true;
      }
    }

    if (_lastOwner != null && owner_ != null)
    {
      if (! _lastOwner.equalsIgnoreCase(owner_))
      {
        return true;
      }
    }

    // No cache yet, e.g. the first timer firing, always requires a fetch.
    if (_ownerAndNames == null)
    {
      return true;
    }

    boolean currentShowSystemObjects =
      (_showSystemObjectsBox != null && _showSystemObjectsBox.isSelected());
    if (currentShowSystemObjects != _lastShowSystemObjects)
    {
      return true;
    }

    // Any pattern with a wildcard other than a lone "%" is sent to the server, since the local
    // filter compares prefixes literally.
    if (namePattern_.indexOf('%') != -1 && namePattern_.length() > 1)
    {
      return true;
    }

    // _lastNamePattern is non-null here because it is assigned before _ownerAndNames in
    // refreshList2; a last request of "%" means everything is cached.
    if (_lastNamePattern.equals("%"))
    {
      return false;
    }

    // startsWith is case-sensitive, so typing "SP" after "sp" triggers a fetch even though the
    // local filter ignores case.
    if (namePattern_.startsWith(_lastNamePattern))
    {
      return false;
    }

    return true;
  }



  ////////////////////////////////
  // Methods implementing the ActionListener interface
  ////////////////////////////////

  public void actionPerformed(ActionEvent e)
  {
    // Dispatches on the event source; the F1 and Escape bindings are recognised by their action
    // commands.
    Object source = e.getSource();

    if (source == _ok)
    {
      handleOK();
    }
    else if (source == _cancel)
    {
      handleCancel();
    }
    else if (source == _showOwnerNamesBox)
    {
      // Saves the new state for the next dialog, stops any pending typed refresh and refreshes at
      // once so the timer does not fire a second refresh.
      _initialShowOwnerNames = _showOwnerNamesBox.isSelected();
      _timer.stop();
      refreshList();
    }
    else if (source == _showSystemObjectsBox)
    {
      if (_showSystemObjectsBox != null)
      {
        _initialShowSystemObjects = _showSystemObjectsBox.isSelected();
      }
      _timer.stop();
      refreshList();
    }
    else if (source == _dbComboBox)
    {
      _timer.stop();
      refreshList();
    }
    else if (source == _timer)
    {
      // Fired after the user pauses typing.
      refreshList();
    }
    else if (source == _help || e.getActionCommand().equals(F1_KEY))
    {
      handleHelp();
    }
    else
    {
      String cmd = e.getActionCommand();

      if (cmd != null && cmd.equals(ESCAPE_KEY_COMMAND))
      {
        handleCancel();
      }
    }
  } // actionPerformed


  private void handleOK()
  {
    // Hiding the dialog ends the modal wait in create().
    this.setVisible(false);

    // Hiding the dialog first lets create() return. The stored value is the selected entry's
    // name as SQL takes it.
    Object obj = _list.getSelectedValue();

    if (obj != null)
    {
      // When nothing is selected _procName stays null, so create() returns the same as for Cancel.
      _procName = ((OwnerAndName)obj).toSQLName();
    }
  }


  private void handleCancel()
  {
    // Leaves _procName null, which create() returns.
    this.setVisible(false);
  }


  private void handleHelp()
  {
    // The help topic identifier selects this dialog's page; the connection is cast to the
    // implementation class that showHelp takes.
    ISQLHelpManager.showHelp((ISQLConnectionImpl)_connection,
                             this,
                             "HELP_ISQL_PROCEDURE_BROWSER"
                            );
  }


  // Implementation of the MouseListener Interface
  public void mouseClicked(MouseEvent e_)
  {
    // A double-click selects the row under the pointer and accepts it through the OK path.
    if (e_.getClickCount() == 2)
    {
      // Select the item that had the double-click and force a return
      // as if _ok had been pushed.
      int index = _list.locationToIndex(e_.getPoint());
      _list.setSelectedIndex(index);
      handleOK();
    }
  }


  /**
   * Required by MouseListener; only clicks are used.
   */
  public void mouseEntered(MouseEvent e_) {}
  public void mouseExited(MouseEvent e_) {}
  public void mousePressed(MouseEvent e_) {}
  public void mouseReleased(MouseEvent e_) {}



  /*************************
   * The DocumentListener methods.  Each restarts the refresh timer.
   *************************/
  public void changedUpdate(DocumentEvent e)
  {
    // restart() cancels any pending fire and waits the initial delay again, so a fast burst of
    // typing yields one refresh, e.g. 700 ms after the last key.
    _timer.restart();
  }

  public void insertUpdate(DocumentEvent e)
  {
    _timer.restart();
  }

  public void removeUpdate(DocumentEvent e)
  {
    _timer.restart();
  }

  private boolean dbgEnabled()
  {
    return false;
  }



  /**
   * Result returned by create(); set only by handleOK.
   */
  private ISQLConnection _connection = null;
  private String _procName = null;
  /**
   * Re-entry guard and one-interrupt flag used by refreshList.
   */
  private boolean _refreshInProgress = false;
  private boolean _interruptPending = false;
  /**
   * Cached fetch result, kept in the last applied sort order.
   */
  private OwnerAndName _ownerAndNames[];
  /**
   * Parameters of the request that filled the cache; _lastOwner is set only to null, so the owner
   * check in isFetchRequired never fires.
   */
  private String _lastCatalog;
  private String _lastOwner;
  private String _lastNamePattern;
  private boolean _lastShowSystemObjects;
}
