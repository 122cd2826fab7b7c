package welredex.sa.plugin.wizards;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.sqlanywhere.plugin.DoNotShowAgainDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardDialogController;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseWizardPageController;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.OutputParm;
import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyIconTextData;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnyList;
import com.sybase.sqlanywhere.util.SQLAnyMultiLineLabel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.sqlanywhere.util.SQLAnyTable;
import com.sybase.sqlanywhere.util.SQLAnyTableColumnInfo;
import com.sybase.sqlanywhere.util.SQLAnyTextArea;
import com.sybase.sqlanywhere.util.SQLAnyTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;

import welredex.sa.SABuiltinType;
import welredex.sa.SABuiltinTypes;
import welredex.sa.SAColumn;
import welredex.sa.SADatabase;
import welredex.sa.SADbspace;
import welredex.sa.SAException;
import welredex.sa.SAIndex;
import welredex.sa.SAIndexColumn;
import welredex.sa.SATable;
import welredex.sa.SAUtils;
import welredex.sa.SAView;
import welredex.sa.SAViewColumn;
import welredex.sa.plugin.CancelableTask;
import welredex.sa.plugin.CancelableTaskRunner;
import welredex.sa.plugin.IndexI;
import welredex.sa.plugin.IndexSetDC;
import welredex.sa.plugin.IndexSetTC;
import welredex.sa.plugin.IndexTC;
import welredex.sa.plugin.Support;
import welredex.sa.plugin.dialogs.ColumnDetailsDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////
/**
 * This wizard is used to create indexes.
 */
public class IndexWizard extends SQLAnyBaseWizardDialogController
{  
  // Icons.
  protected static final Icon ICON_INDEX_WIZ = SAUtils.getWizardIcon("indexwiz");

  protected static final Icon ICON_COLUMN_ASCENDING = SAUtils.getIcon("columnascending");
  protected static final Icon ICON_COLUMN_DESCENDING = SAUtils.getIcon("columndescending");
  protected static final Icon ICON_MOVE_UP = SAUtils.getIcon("moveup");
  protected static final Icon ICON_MOVE_DOWN = SAUtils.getIcon("movedown");

  // Actions.
  protected static final String ACTN_ADD_ASC = "0";
  protected static final String ACTN_ADD_DESC = "1";
  protected static final String ACTN_REMOVE = "2";
  protected static final String ACTN_MOVE_UP = "3";
  protected static final String ACTN_MOVE_DOWN = "4";

  /** The SADatabase. */
  protected SADatabase _database;

  /** The TreeController from which the list of IndexTC objects are taken (may be null). */
  protected IndexSetTC _indexSetTC;
  /** The DataController from which the list of Index objects are taken (may be null). */
  protected IndexSetDC _indexSetDC;
  /** The reference of the SAIndex being created (may remain null). */
  protected OutputParm<SAIndex> _indexRef;
  /** The SAIndex being created. */
  protected SAIndex _index;

  /** Whether the list of indexed objects is shown in the first page. */
  protected boolean _showIndexedObjectList;

  /** The SATable on which the index is created (may be null). */
  protected SATable _table;
  /** The SAView on which the index is created (may be null). */
  protected SAView _view;

  /** The SADbspace under which the index is created (may be null). */
  protected SADbspace _dbspace;

  /** Whether the database is a legacy one. */
  protected boolean _isLegacy;

  /** The SABuiltinTypes object used to determine whether a data type is approximate. */
  protected SABuiltinTypes _builtinTypes;

  /** Whether an index is created on a table. */
  protected boolean _createTableIndex;
  /** Whether the index can be created in a dbspace. */
  protected boolean _isDbspaceApplicable;
  /** The name of the initial dbspace in which the index is created. */
  protected String _initialDbspaceName;
  /** Whether a clustered index already exists on the table. */
  protected boolean _hasClusteredIndex;

  /** The ColumnsPage object. */
  protected ColumnsPage _columnsPage;
  /** The ClusteredPage object. */
  protected ClusteredPage _clusteredPage;

  ///////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////// PUBLIC METHODS ///////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Renders the dialog containing an IndexWizard object. Use this method to create a secondary
   * index in a TreeViewer window.
   *
   * @param  parentW                   the parent of this modal dialog.
   * @param  indexSetTC                the IndexSetTC from which the list of IndexTC objects are
   *                                   taken.
   * @param  componentForSelection     the component to select in the new index's tree node.
   * @return  true if the dialog was not cancelled, false otherwise.
   */
  public static boolean showDialog(final Window parentW, final IndexSetTC indexSetTC,
    final byte componentForSelection)
  {
    return _showDialog(parentW, indexSetTC.getIndexSet().getDatabase(), indexSetTC, null,
      componentForSelection);
  }

  /**
   * Renders the dialog containing an IndexWizard object. Use this method to create a secondary
   * index in a DataViewer window.
   *
   * @param  parentW             the parent of this modal dialog.
   * @param  indexSetDC          the IndexSetDC from which the list of Index objects are taken.
   * @return  true if the dialog was not cancelled, false otherwise.
   */
  public static boolean showDialog(final Window parentW, final IndexSetDC indexSetDC)
  {
    // 2 is passed as the component selector, but it is not used on this path: the DataViewer
    // branch of the later selection only selects the list item.
    return _showDialog(parentW, indexSetDC.getIndexSet().getDatabase(), null, indexSetDC,
      (byte) 2);
  }

  /**
   * Renders the dialog containing an IndexWizard object.
   */
  protected static boolean _showDialog(final Window parentW, final SADatabase database,
    final IndexSetTC indexSetTC, final IndexSetDC indexSetDC, final byte componentForSelection)
  {
    SCDialogSupport ds = Support.createDialogSupport(parentW);

    OutputParm<SAIndex> ref = new OutputParm<SAIndex>();

    // Checked before the wizard opens so an index is never started on a materialized view that is
    // not valid.
    if ((indexSetDC != null) &&
      (indexSetDC.getContainerType() == IndexSetDC.ContainerType.MATVIEW_INDEXES) &&
      (indexSetDC.getViewTC().getView().getStatus() != SAView.Status.VALID))
    {
      Support.showError(parentW, Support.getString("INDEX_ERRM_MATVIEW_NOT_VALID"));
      return false;
    }

    try
    {
      ds.setDialogController(new IndexWizard(ds, database, indexSetTC, indexSetDC, ref));
    }
    catch(SAException ex)
    {
      Support.handleSAException(parentW, ex);
      return false;
    }
    ds.setTitle(Support.getString("INDEX_WIZ_WINT"));
    ds.setResizable(true);
    ds.setStandardButtons(true);
    ds.setHelpButton(false);
    ds.setModal(true);

    if(!ds.render())
      return false;

    // Get the reference of the Index being created.
    final SAIndex index = ref.value;

    // Select it in the panel.
    SwingUtilities.invokeLater(
      new Runnable() {
        public void run()
        {
          if(indexSetTC != null)
          {
            IndexTC indexTC = indexSetTC.findItem(index.getDisplayName());
            if(indexTC != null)
              indexTC.select(componentForSelection);
          }
          else
          {
            IndexI indexI = indexSetDC.findItem(index.getDisplayName());
            if(indexI != null)
              indexSetDC.selectListItem(indexI);
          }
        }
      });

    return true;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  //////////////////////////////////////// PROTECTED METHODS ////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  protected IndexWizard(final SCDialogSupport ds, final SADatabase database,
    final IndexSetTC indexSetTC, final IndexSetDC indexSetDC, final OutputParm<SAIndex> indexRef)
    throws SAException
  {
    // Five slots, filled in page order at the end of the constructor.
    super(ds, new SCPageController[5]);

    _database = database;

    _indexSetTC = indexSetTC;
    _indexSetDC = indexSetDC;
    _indexRef = indexRef;

    _index = new SAIndex(_database);
    _index.setCategory(SAIndex.Category.SECONDARY);

    // A TreeViewer container always lists the objects to choose from; in a DataViewer only a
    // dbspace container does, while table and view containers fix the indexed object here.
    if(_indexSetTC != null)
      _showIndexedObjectList = true;
    else
    {
      switch(_indexSetDC.getContainerType())
      {
        case TABLE_INDEXES:
          _showIndexedObjectList = false;
          _table = _indexSetDC.getTableTC().getTable();
          break;
        case MATVIEW_INDEXES:
          _showIndexedObjectList = false;
          _view = _indexSetDC.getViewTC().getView();
          break;
        case DBSPACE_INDEXES:
          _showIndexedObjectList = true;
          _dbspace = _indexSetDC.getDbspaceTC().getDbspace();
          break;
        default:
          throw new AssertionError("Unexpected container type: " +
            _indexSetDC.getContainerType());
      }
    }

    _isLegacy = _database.isLegacy();
    _builtinTypes = _database.getBuiltinTypes();

    // The pages are built after _showIndexedObjectList, _table, _view and _dbspace are set because
    // their constructors read these fields.
    _pageControllers[0] = new NamePage(ds);
    _pageControllers[1] = _columnsPage = new ColumnsPage(ds);
    _pageControllers[2] = new UniquePage(ds);
    _pageControllers[3] = _clusteredPage = new ClusteredPage(ds);
    _pageControllers[4] = new CommentPage(ds);
  }

  /**
   * It's called by {@link com.sybase.central.SCWizardDialogController} whenever the finish button
   * is pressed. The SCWizardDialogController takes care of calling the verify() and deploy()
   * methods on the SCWizardPageController object.
   *
   * @return false if this method cannot finish (for example, the new index could not be created).
   */
  public boolean deploy()
  {
    // Creation runs as a cancelable task; cancelling asks the database to cancel the current
    // statement.
    boolean success = CancelableTaskRunner.runTask(_dialogSupport.getJDialog(),
      Support.getString("INDEX_WINT_CREATING_INDEX"),
      new CancelableTask() {
        public void run() throws SAException
        {
          _index.create();
        }
        public void cancel()
        {
          _index.getDatabase().cancelCurrentStatement();
        }
      });

    // On failure the wizard stays open and _indexRef is left unchanged, so _showDialog selects
    // nothing.
    if(!success)
      return false;

    _indexRef.value = _index;

    return true;
  }

  /**
   * @see SCWizardDialogController#releaseResources
   */
  public void releaseResources()
  {
    _database = null;
    _indexSetTC = null;
    _indexSetDC = null;
    _indexRef = null;
    _index = null;
    _table = null;
    _view = null;
    _dbspace = null;
    _builtinTypes = null;
    _initialDbspaceName = null;
    _columnsPage = null;
    _clusteredPage = null;

    super.releaseResources();
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * The wizard page that asks for the name of the index and the table on which the index is
   * created.
   */
  protected class NamePage extends SQLAnyBaseWizardPageController
    implements DocumentListener, ListSelectionListener
  {
    /** Intro text. */
    protected SQLAnyMultiLineLabel _introTextMultiLineLabel;
    /** The "object" text label. */
    protected SybLabel _objectTextLabel;
    /** The table containing the list of available objects. */
    protected SQLAnyTable _objectTable;
    /** The "name" text label. */
    protected SybLabel _nameTextLabel;
    /** The text field containing the name of the new index. */
    protected SQLAnyTextField _nameTextField;

    /**
     * Constructor. May throw an SAException.
     */
    protected NamePage(final SCDialogSupport ds) throws SAException
    {
      super(ds, ICON_INDEX_WIZ, Support.getString("INDEX_WIZ_WIZT_NAME"),
        Support.getString("INDEX_WIZ_WIZD_NAME"));

      // Intro text.
      _introTextMultiLineLabel = new SQLAnyMultiLineLabel(Support.getString("INDEX_WIZ_SENT_INTRO"));
      _panel.add(_introTextMultiLineLabel, 0, 0, 0, 1, 1D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      if (_showIndexedObjectList)
      {
        // List of indexed objects.
        _objectTable = new SQLAnyTable(new SQLAnyTableColumnInfo[] {
          new SQLAnyTableColumnInfo(Support.getString("TBLH_NAME"), Support.getString("TBLH_NAME_TTIP")),
          new SQLAnyTableColumnInfo(Support.getString("TBLH_OWNER"), Support.getString("TBLH_OWNER_TTIP")),
          new SQLAnyTableColumnInfo(Support.getString("TBLH_TYPE"), Support.getString("TBLH_TYPE_TTIP"))
        });
        _objectTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _objectTable.getScrollPane().setPreferredSize(new Dimension(500, 200));

        // "Object" text label.
        _objectTextLabel = new SybLabel(Support.getString("INDEX_WIZ_QUEM_TABLE"));
        _objectTextLabel.setLabelFor(_objectTable);
        _panel.add(_objectTextLabel, 0, 1, 0, 1, 0D, 0D, GridBagConstraints.WEST,
          GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

        _panel.add(_objectTable.getScrollPane(), 0, 2, 0, 1, 1D, 1D, GridBagConstraints.WEST,
          GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);
      }

      // "Name" text label and text field.
      _nameTextField = new SQLAnyTextField();
      _nameTextField.setPreferredWidth(500);
      _nameTextLabel = new SybLabel(Support.getString("INDEX_WIZ_QUEM_NAME"));
      _nameTextLabel.setLabelFor(_nameTextField);
      _panel.add(_nameTextLabel, 0, 3, 0, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
      _panel.add(_nameTextField, 0, 4, 0, 1, 1D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      if (!_showIndexedObjectList)
        _panel.add(Box.createGlue(), 0, 5, 0, 1, 1D, 1D, GridBagConstraints.CENTER,
          GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);

      _init();
    }

    /**
     * Performs the initialization of this object.
     */
     protected void _init()
       throws SAException
     {
      if(_showIndexedObjectList)
      {
        // Populate the list of indexed objects.
        for (SATable table : _database.getTableSet().getObjects())
        {
          // Proxy tables are left out of the list of indexable objects.
          if (table.isProxy())
          {
            continue;
          }
          _objectTable.addRow(new Object[] {
                                new SQLAnyIconTextUserData(table.getIcon(), table.getName(), table),
                                table.getOwner(), table.getDisplayType()});
        }
        for (SAView view : _database.getViewSet().getObjects())
        {
          // Only materialized views can be indexed, so plain views are skipped.
          if(!view.isMaterialized())
            continue;
          _objectTable.addRow(new Object[] {
                                new SQLAnyIconTextUserData(view.getIcon(), view.getName(), view),
                                view.getOwner(), view.getDisplayType()});
        }
      }

      _nameTextField.getDocument().addDocumentListener(this);
      if(_showIndexedObjectList)
        _objectTable.addListSelectionListener(this);
    }

    ////////////////////////////////////// PUBLIC METHODS //////////////////////////////////////

    /**
     * @see SCPageController#enableComponents
     */
     public void enableComponents()
     {
       // Next/Finish need a non-blank name and, when the object list is shown, a selected row;
       // verify() relies on this to read the selected row without checking for -1.
       setProceedButtonsEnabled((_nameTextField.getText().trim().length() > 0) &&
         (!_showIndexedObjectList || (_objectTable.getSelectedRow() != -1)));
     }

    /**
     * Warns if the name that the user has entered into the text field is an SQL reserved word.
     *
     * @return false if the user chose to correct the name, true otherwise.
     */
    public boolean verifyOnDeactivation()
    {
      if(Support.warnIfSQLReservedWord(getJDialog(), _database, _nameTextField.getText().trim()))
      {
        _nameTextField.requestFocusInWindow();
        return false;
      }

      return true;
    }

    /**
     * This method is called before this page is left. It should be used to set values in the index
     * object (IndexWizard.deploy() will be called later). If this method returns false, the user
     * won't be allowed to continue to the next or finish wizard pages.
     *
     * @return false to prevent the next or finish wizard pages from being activated.
     */
    public boolean verify()
    {
      String indexName = _nameTextField.getText().trim();

      if(_showIndexedObjectList)
      {
        // Set _table or _view.
        int rn = _objectTable.getSelectedRow();
        Object o = _objectTable.getUserDataAt(rn, 0);

        // Rows hold either an SATable or a materialized SAView as user data, as added in _init(),
        // so any non-table is treated as a view.
        if(o instanceof SATable)
        {
          _table = (SATable)o;
          _view = null;
        }
        else
        {
          _table = null;
          _view = (SAView)o;
          // An invalid materialized view is rejected here just as _showDialog rejects it when the
          // view comes from the container.
          if(_view.getStatus() != SAView.Status.VALID)
          {
            Support.showError(getJDialog(), Support.getString("INDEX_ERRM_MATVIEW_NOT_VALID"));
            return false;
          }
        }
      }

      // Set _createTableIndex, _isDbspaceApplicable, _initialDbspaceName, objectName, objectOwner
      // and tableId.
      String objectName;
      String objectOwner;
      long tableId;

      if(_table != null)
      {
        _createTableIndex = true;
        if(_table.isBase())
        {
          _isDbspaceApplicable = true;

          // Take the given dbspace.
          _initialDbspaceName = (_dbspace != null) ?
            _dbspace.getName() : _table.getDbspace();
        }
        else // not a base table.
        {
          _isDbspaceApplicable = false;
          _initialDbspaceName = null;
        }

        objectName = _table.getName();
        objectOwner = _table.getOwner();
        tableId = _table.getTableId();
      }
      else
      {
        // It's a materialized view.
        _createTableIndex = false;
        _isDbspaceApplicable = true;

        // Take the given dbspace.
        _initialDbspaceName = (_dbspace != null) ?
          _dbspace.getName() : _view.getDbspace();

        objectName = _view.getName();
        objectOwner = _view.getOwner();
        // The view id is kept in tableId so the name and clustered checks below compare against
        // the same id space as SAIndex.getTableId().
        tableId = _view.getViewId();
      }

      // Check if the identifier is valid and if it isn't already used.
      if(Support.errorIfIdentifierInvalid(getJDialog(), _database, indexName))
      {
        _nameTextField.requestFocusInWindow();
        return false;
      }

      try
      {
        for(SAIndex ind : _database.getIndexSet().getObjects())
        {
          // Names clash only for indexes on the same object, in the same namespace as the new
          // index, compared without regard to case.
          if((ind.getTableId() == tableId) && SAIndex.isSameNamespace(ind, _index) &&
            ind.getIndexName().equalsIgnoreCase(indexName))
          {
            Support.showError(getJDialog(), Support.getString("INDEX_ERRM_NAME_EXISTS"));
            _nameTextField.requestFocusInWindow();
            return false;
          }
        }
      }
      catch(SAException ex)
      {
        Support.showSAException(getJDialog(), ex);
        return false;
      }

      // Set _hasClusteredIndex.
      _hasClusteredIndex = false;
      try
      {
        for(SAIndex ind : _database.getIndexSet().getObjects())
        {
          if((ind.getTableId() == tableId) && ind.isClustered())
          {
            _hasClusteredIndex = true;
            break;
          }
        }
      }
      catch(SAException ex)
      {
        Support.showSAException(getJDialog(), ex);
        return false;
      }

      // Set everything up in the index.
      _index.setIndexName(indexName);
      _index.setObjectName(objectName);
      _index.setObjectOwner(objectOwner);

      return true;
    }

    /**
     * @see SCWizardPageController#releaseResources
     */
    public void releaseResources()
    {
      _nameTextField.getDocument().removeDocumentListener(this);
      if(_showIndexedObjectList)
        _objectTable.removeListSelectionListener(this);
      if(_showIndexedObjectList)
        _objectTable.destroy();

      _introTextMultiLineLabel = null;
      _objectTextLabel = null;
      _objectTable = null;
      _nameTextLabel = null;
      _nameTextField = null;

      super.releaseResources();
    }

    ///////////////// javax.swing.event.DocumentListener INTERFACE //////////////////

    public void changedUpdate(DocumentEvent ev)
    {
      enableComponents();
    }

    /** @see javax.swing.event.DocumentListener#insertUpdate */
    public void insertUpdate(DocumentEvent ev)
    {
      enableComponents();
    }

    /** @see javax.swing.event.DocumentListener */
    public void removeUpdate(DocumentEvent ev)
    {
      enableComponents();
    }

    ///////////////// javax.swing.event.ListSelectionListener INTERFACE ///////////////////

    /** @see javax.swing.event.ListSelectionListener#valueChanged */
    public void valueChanged(ListSelectionEvent ev)
    {
      // Refresh the pages.
      _columnsPage.setRefresh();
      _clusteredPage.setRefresh();
      enableComponents();
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * The wizard page that asks for the columns that compose the index.
   */
  protected class ColumnsPage extends SQLAnyBaseWizardPageController
    implements ListSelectionListener, MouseListener, ActionListener
  {
    /** TRUE while this object is modifying a list, FALSE otherwise. */
    protected boolean _isProcessingListSelectionEvent;

    /** Intro text. */
    protected SQLAnyMultiLineLabel _columnsTextMultiLineLabel;
    /** The "available columns" text label. */
    protected SybLabel _availableColumnsTextLabel;
    /** The list of available columns. */
    protected SQLAnyList _availableColumnsList;
    /** The "details" button. */
    protected SybButton _detailsButton;
    /** The "add (ascending)" button. */
    protected SybButton _addAscendingButton;
    /** The "add (descending)" button. */
    protected SybButton _addDescendingButton;
    /** The "remove" button. */
    protected SybButton _removeButton;
    /** The "select columns" text label. */
    protected SybLabel _selectedColumnsTextLabel;
    /** The list of selected columns. */
    protected SQLAnyList _selectedColumnsList;
    /** The "move up" button. */
    protected SybButton _moveUpButton;
    /** The "move down" button. */
    protected SybButton _moveDownButton;

    /**
     * Constructor. May throw an SAException.
     */
    protected ColumnsPage(final SCDialogSupport ds) throws SAException
    {
      super(ds, ICON_INDEX_WIZ, Support.getString("INDEX_WIZ_WIZT_COLUMNS"),
        Support.getString("INDEX_WIZ_WIZD_COLUMNS"), 16777312);

      // Intro text.
      _columnsTextMultiLineLabel = new SQLAnyMultiLineLabel(
        Support.getString("INDEX_WIZ_QUES_COLUMNS"));
      _panel.add(_columnsTextMultiLineLabel, 0, 0, 0, 1, 1D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      SQLAnyGridBagPanel panel;

      // Available columns panel.
      panel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

      // Available columns list.
      _availableColumnsList = new SQLAnyList();
      _availableColumnsList.getScrollPane().setPreferredSize(new Dimension(125, 200));

      // "Available columns" text label.
      _availableColumnsTextLabel = new SybLabel(Support.getString("INDEX_WIZ_SNCM_AVAILABLE_COLUMNS"));
      _availableColumnsTextLabel.setLabelFor(_availableColumnsList);
      panel.add(_availableColumnsTextLabel, 0, 0, 1, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);

      panel.add(_availableColumnsList.getScrollPane(), 0, 1, 1, 1, 1D, 1D, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);

      // "Details" button.
      _detailsButton = new SybButton(Support.getString("INDEX_WIZ_BTTN_DETAILS"));
      panel.add(_detailsButton, 0, 2, 1, 1, 0D, 0D, GridBagConstraints.EAST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

      // Add panel.
      _panel.add(panel, 0, 1, 1, 1, 0.5D, 1D, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);

      // Add/remove button panel.
      panel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

      // "Add (Ascending)" button.
      _addAscendingButton = new SybButton(Support.getString("INDEX_WIZ_BTTN_ADD_ASC_ARROWS"));
      panel.add(_addAscendingButton, 0, 0, 1, 1, 0D, 0.5D, GridBagConstraints.SOUTH,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      // "Add (Descending)" button.
      _addDescendingButton = new SybButton(Support.getString("INDEX_WIZ_BTTN_ADD_DESC_ARROWS"));
      panel.add(_addDescendingButton, 0, 1, 1, 1, 0D, 0D, GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      // "Remove" button.
      _removeButton = new SybButton(Support.getString("INDEX_WIZ_BTTN_REMOVE_ARROWS"));
      panel.add(_removeButton, 0, 2, 1, 1, 0D, 0.5D, GridBagConstraints.NORTH,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      _panel.add(panel, 1, 1, 1, 1, 0D, 1D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
        SQLAnyPanelConstants.INSETS_NONE);

      // Selected columns panel.
      panel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);

      // Selected columns list.
      _selectedColumnsList = new SQLAnyList();
      _selectedColumnsList.getScrollPane().setPreferredSize(new Dimension(125, 200));

      // "Select columns" text label.
      _selectedColumnsTextLabel = new SybLabel(Support.getString("INDEX_WIZ_SNCM_SELECTED_COLUMNS"));
      _selectedColumnsTextLabel.setLabelFor(_selectedColumnsList);
      panel.add(_selectedColumnsTextLabel, 0, 0, 0, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_FIRST);

      panel.add(_selectedColumnsList.getScrollPane(), 0, 1, 0, 1, 1D, 1D, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);

      // "Move" buttons.
      _moveUpButton = new SybButton(ICON_MOVE_UP);
      _moveUpButton.setToolTipText(Support.getString("INDEX_WIZ_TTIP_MOVE_UP") + " (" +
        KeyEvent.getKeyModifiersText(KeyEvent.ALT_MASK) + '+' + KeyEvent.getKeyText(KeyEvent.VK_UP) + ')');
      _moveDownButton = new SybButton(ICON_MOVE_DOWN);
      _moveDownButton.setToolTipText(Support.getString("INDEX_WIZ_TTIP_MOVE_DOWN") + " (" +
        KeyEvent.getKeyModifiersText(KeyEvent.ALT_MASK) + '+' + KeyEvent.getKeyText(KeyEvent.VK_DOWN) + ')');
      panel.add(_moveUpButton, 0, 2, 1, 1, 0.5D, 0D, GridBagConstraints.EAST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
      panel.add(_moveDownButton, 1, 2, 1, 1, 0.5D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

      _panel.add(panel, 2, 1, 2, 1, 0.5D, 1D, GridBagConstraints.WEST, GridBagConstraints.BOTH,
        SQLAnyPanelConstants.INSETS_NONE);

      _init();
    }

    /**
     * Performs the initialization of this object.
     */
     protected void _init()
       throws SAException
     {
      _availableColumnsList.addListSelectionListener(this);
      _availableColumnsList.addMouseListener(this);
      _availableColumnsList.registerKeyboardAction(this, ACTN_ADD_ASC,
        KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), JComponent.WHEN_FOCUSED);
      _availableColumnsList.registerKeyboardAction(this, ACTN_ADD_DESC,
        KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK), JComponent.WHEN_FOCUSED);
      _detailsButton.addActionListener(this);
      _addAscendingButton.addActionListener(this);
      _addDescendingButton.addActionListener(this);
      _removeButton.addActionListener(this);
      _selectedColumnsList.addListSelectionListener(this);
      _selectedColumnsList.addMouseListener(this);
      _selectedColumnsList.registerKeyboardAction(this, ACTN_REMOVE,
        KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_FOCUSED);
      // Alt+Up/Alt+Down are registered WHEN_IN_FOCUSED_WINDOW so they work from anywhere on the
      // page, matching the tooltips built in the constructor; Insert and Delete work only while
      // their list has focus.
      _selectedColumnsList.registerKeyboardAction(this, ACTN_MOVE_UP,
        KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
      _selectedColumnsList.registerKeyboardAction(this, ACTN_MOVE_DOWN,
        KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
      _moveUpButton.addActionListener(this);
      _moveDownButton.addActionListener(this);
    }

    /////////////////////////////////////// PUBLIC METHODS ///////////////////////////////////////

    /**
     * Refreshes the data shown in the page's components and enables/disables them accordingly.
     *
     * @see SCPageController#refresh
     */
    public void refresh()
    {
      // Fill the Available Columns list.
      try
      {
        _availableColumnsList.clear();

        // _createTableIndex and _table or _view are set by NamePage.verify(), which runs before
        // this page is refreshed.
        if(_createTableIndex)
        {
          for (SAColumn column : _table.getColumnSet().getObjects())
          {
            _availableColumnsList.addItem(Support.createITU(column));
          }
        }
        else // create materialized view index.
        {
          for (SAViewColumn column : _view.getColumnSet().getObjects())
          {
            _availableColumnsList.addItem(Support.createITU(column));
          }
        }
      }
      catch(SAException ex)
      {
        Support.showSAException(getJDialog(), ex);
      }

      // Empty the Selected Columns list.
      _selectedColumnsList.clear();
    }

    /** @see SCPageController#enableComponents */
    public void enableComponents()
    {
      boolean isAvailableSelection = !_availableColumnsList.isSelectionEmpty();
      boolean isSelectedSelection = !_selectedColumnsList.isSelectionEmpty();
      int itemCount = _selectedColumnsList.getItemCount();

      // Enable the buttons.
      _detailsButton.setEnabled(isAvailableSelection);

      _addAscendingButton.setEnabled(isAvailableSelection);
      _addDescendingButton.setEnabled(isAvailableSelection);
      _removeButton.setEnabled(isSelectedSelection);

      _moveUpButton.setEnabled(isSelectedSelection && (_selectedColumnsList.getMinSelectionIndex() > 0));
      _moveDownButton.setEnabled(isSelectedSelection &&
        (_selectedColumnsList.getMaxSelectionIndex() < (itemCount - 1)));

      // Enable the buttons on the bottom panel.
      setProceedButtonsEnabled(itemCount > 0);
    }

    /**
     * Lets the user see the details of the selected column in the Available Columns list.
     */
    protected void _showColumnDetails()
    {
      int[] idxs = _availableColumnsList.getSelectedIndices();
      for (int idx : idxs)
      {
        if(_createTableIndex)
        {
          SAColumn column = (SAColumn)_availableColumnsList.getUserDataAt(idx);
          ColumnDetailsDialog.showDialog(getJDialog(), column);
        }
        else
        {
          SAViewColumn viewColumn = (SAViewColumn)_availableColumnsList.getUserDataAt(idx);
          ColumnDetailsDialog.showDialog(getJDialog(), viewColumn);
        }
      }
    }

    /**
     * Adds one or more items selected in the Available Columns list to the Selected Columns list.
     *
     * @param  isAscending     the default sorting order of the columns (true = ascending, false =
     *                         descending).
     */
    protected void _addColumns(final boolean isAscending)
    {
      int[] idxs = _availableColumnsList.getSelectedIndices();

      for (int idx : idxs)
      {
      // Check if it's already selected.
        String columnName = _availableColumnsList.getTextAt(idx);
        // Columns are matched by their text, so adding a column that is already selected only
        // changes its order icon instead of adding a duplicate.
        int si = _selectedColumnsList.findItem(columnName);
        if (si == -1)
        {
          SABuiltinType builtinType;
          if (_createTableIndex)
            builtinType = ((SAColumn)_availableColumnsList.getUserDataAt(idx)).getBuiltinType();
          else
            builtinType = ((SAViewColumn)_availableColumnsList.getUserDataAt(idx)).getBuiltinType();

          // Give a warning if the column has an approximate data type.
          if (_builtinTypes.isApproximate(builtinType))
          {
            if (!(DoNotShowAgainDialog.showWarningOkCancelDialog(Support.getViewerFrame(),
                  MessageText.format(
                    Support.getString("INDEX_WIZ_WARN_APPROX_DATATYPE"),
                      new Object[]{columnName}),
                  Support.getProfile(),
                  "WarnApproxDataTypeInIndex",
                  true)))
            {
              // User cancelled, don't add the selected colums to the Selected Columns list.
              continue;
            }
          }

          // Use the icon for the requested sorting order.
          _selectedColumnsList.addItem(new SQLAnyIconTextData(isAscending ? ICON_COLUMN_ASCENDING :
            ICON_COLUMN_DESCENDING, columnName));
        }
        else
          // Change the icon of the selected item.
          _selectedColumnsList.setIconAt(si, isAscending ? ICON_COLUMN_ASCENDING : ICON_COLUMN_DESCENDING);
      }

      enableComponents();
    }

    /**
     * Removes one or more items selected in the Selected Columns list.
     */
    protected void _removeColumns()
    {
      int[] idxs = _selectedColumnsList.getSelectedIndices();
      // Removal runs from the highest selected index down so that removing an item does not shift
      // the indices of selections still to be removed. Example: removing {1,3} forward would
      // remove 1, then remove what was index 4.
      for(int i = idxs.length - 1; i >= 0; i--)
        _selectedColumnsList.removeItem(idxs[i]);

      enableComponents();
    }

    /**
     * Changes the sorting order of one or more items selected in the Selected Columns list.
     */
    protected void _toggleColumnOrders()
    {
      int[] idxs = _selectedColumnsList.getSelectedIndices();

      for (int idx : idxs)
      {
        // The sort order is stored only as which icon the item carries, compared by reference;
        // deploy() reads it back the same way, so any other icon on an item counts as descending.
        boolean wasAscending = _selectedColumnsList.getIconAt(idx) == ICON_COLUMN_ASCENDING;
        _selectedColumnsList.setIconAt(idx, wasAscending ? ICON_COLUMN_DESCENDING : ICON_COLUMN_ASCENDING);
      }
    }

    /**
     * Moves the items selected in the Selected Columns list up or down one position.
     *
     * @param  isUp     true for 'move up', false for 'move down'.
     */
    protected void _moveColumns(final boolean isUp)
    {
      int[] idxs = _selectedColumnsList.getSelectedIndices();
      int selectionSize = idxs.length;

      int itemCount = _selectedColumnsList.getItemCount();

      if ((selectionSize == 0) || (isUp && (idxs[0] == 0)) ||
        (!isUp && (idxs[selectionSize - 1] == (itemCount - 1))))
      {
        return;
      }

      // Move the item up or down.
      _isProcessingListSelectionEvent = true;
      if (isUp)
      {
        // Moving up runs from the first selected index forwards for the same reason as moving down
        // in reverse: the slot above each item has already been vacated by its predecessor.
        // Example: selection {2,3} moves 2 to 1, then 3 to 2.
        for (int i = 0; i < idxs.length; i++)
        {
          _selectedColumnsList.moveItem(idxs[i], idxs[i] - 1);
          idxs[i]--;
        }
      }
      else
      {
        // Moving down runs from the last selected index backwards so that each item shifts into a
        // slot no longer held by another selected item; going forward would swap adjacent selected
        // items with each other. Example: selection {2,3} moves 3 to 4 first, then 2 to 3.
        for (int i = idxs.length - 1; i >= 0; i--)
        {
          _selectedColumnsList.moveItem(idxs[i], idxs[i] + 1);
          idxs[i]++;
        }
      }

      // Keep the selection on the moved items.
      _selectedColumnsList.selectItems(idxs);
      _isProcessingListSelectionEvent = false;
      enableComponents();
    }

    /**
     * @see SCPageController#deploy
     */
    public boolean deploy()
    {
      // Update the _index object.
      int itemCount = _selectedColumnsList.getItemCount();
      List<SAIndexColumn> indexColumns = new ArrayList<SAIndexColumn>(itemCount);
      for (int idx = 0; idx < itemCount; idx++)
      {
        // Each selected item was created in _addColumns as an SQLAnyIconTextData holding the
        // column name and the order icon.
        SQLAnyIconTextData itd = _selectedColumnsList.getValueAt(idx);
        SAIndexColumn indColumn = new SAIndexColumn(_database, null);
        indColumn.setColumnName(itd.text);
        // The sequence is the position in the Selected Columns list, starting at 0; the cast to
        // short assumes fewer than 32768 columns.
        indColumn.setSequence((short)idx);
        // Ascending is derived solely from the icon identity set by _addColumns or
        // _toggleColumnOrders.
        indColumn.setAscending(itd.icon == ICON_COLUMN_ASCENDING);

        indexColumns.add(indColumn);
      }
      _index.setColumns(indexColumns);

      return true;
    }

    /**
     * @see SCWizardPageController#releaseResources
     */
    public void releaseResources()
    {
      _availableColumnsList.removeListSelectionListener(this);
      _availableColumnsList.removeMouseListener(this);
      _availableColumnsList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
      _availableColumnsList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
        InputEvent.SHIFT_MASK));
      _detailsButton.removeActionListener(this);
      _addAscendingButton.removeActionListener(this);
      _addDescendingButton.removeActionListener(this);
      _removeButton.removeActionListener(this);
      _selectedColumnsList.removeListSelectionListener(this);
      _selectedColumnsList.removeMouseListener(this);
      _selectedColumnsList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
      _selectedColumnsList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP,
        InputEvent.ALT_MASK));
      _selectedColumnsList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
        InputEvent.ALT_MASK));
      _moveUpButton.removeActionListener(this);
      _moveDownButton.removeActionListener(this);

      _availableColumnsList.destroy();
      _selectedColumnsList.destroy();

      _columnsTextMultiLineLabel = null;
      _availableColumnsTextLabel = null;
      _availableColumnsList = null;
      _detailsButton = null;
      _addAscendingButton = null;
      _addDescendingButton = null;
      _removeButton = null;
      _selectedColumnsTextLabel = null;
      _selectedColumnsList = null;
      _moveUpButton = null;
      _moveDownButton = null;

      super.releaseResources();
    }

    ///////////////////////// javax.swing.event.ListSelectionListener INTERFACE /////////////////////////

    /** @see javax.swing.event.ListSelectionListener#valueChanged */
    public void valueChanged(final ListSelectionEvent ev)
    {
      // Ignore this event if the list is being programmed.
      if(_isProcessingListSelectionEvent)
        return;

      enableComponents();
    }

    ////////////////////////////////// java.awt.event.MouseListener INTERFACE ///////////////////////////////////

    /** @see java.awt.event.MouseListener#mouseClicked */
    public void mouseClicked(final MouseEvent ev)
    {
      Object src = ev.getSource();
      int count = ev.getClickCount();

      // Only multi-clicks act; a single click just changes the selection.
      if((src == _availableColumnsList) && (count > 1))
        // Add the current item(s) to the Selected Columns list.
        _addColumns(_isLegacy ? true : !ev.isShiftDown());
      else if ((src == _selectedColumnsList) && (count > 1) && !_isLegacy)
        _toggleColumnOrders();
    }

    /** @see java.awt.event.MouseListener#mouseEntered */
    public void mouseEntered(MouseEvent ev)
    {
    }

    /** @see java.awt.event.MouseListener#mouseExited */
    public void mouseExited(MouseEvent ev)
    {
    }

    /** @see java.awt.event.MouseListener#mousePressed */
    public void mousePressed(MouseEvent ev)
    {
    }

    /** @see java.awt.event.MouseListener#mouseReleased */
    public void mouseReleased(MouseEvent ev)
    {
    }

    ////////////////////////////////// ActionListener INTERFACE ///////////////////////////////////

    /** @see java.awt.event.ActionListener#actionPerformed */
    public void actionPerformed(final ActionEvent ev)
    {
      Object source = ev.getSource();
      String act = ev.getActionCommand();

      if(source == _availableColumnsList)
      {
        if(act != null)
        {
          if(act.equals(ACTN_ADD_ASC))
            // Add with ascending order.
            _addColumns(true);
          else if(act.equals(ACTN_ADD_DESC))
            // Add with descending order (ascending on a legacy database).
            _addColumns(_isLegacy);
        }
      }
      else if(source == _detailsButton)
        _showColumnDetails();
      else if(source == _addAscendingButton)
        // Add with ascending order.
        _addColumns(true);
      else if(source == _addDescendingButton)
        // Add with descending order (ascending on a legacy database).
        _addColumns(_isLegacy);
      else if(source == _removeButton)
        _removeColumns();
      else if(source == _selectedColumnsList)
      {
        if(act != null)
        {
          if(act.equals(ACTN_REMOVE))
            _removeColumns();
          else if(act.equals(ACTN_MOVE_UP))
            _moveColumns(true);
          else if(act.equals(ACTN_MOVE_DOWN))
            _moveColumns(false);
        }
      }
      else if(source == _moveUpButton)
        _moveColumns(true);
      else if(source == _moveDownButton)
        _moveColumns(false);
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * The wizard page that asks whether the index is unique or not.
   */
  protected class UniquePage extends SQLAnyBaseWizardPageController
  {
    /** Intro text. */
    protected SQLAnyMultiLineLabel _uniqueTextMultiLineLabel;
    /** The "unique" check box. */
    protected SybCheckBox _uniqueCheckBox;

    /**
     * Constructor.
     */
    protected UniquePage(final SCDialogSupport ds)
    {
      super(ds, ICON_INDEX_WIZ, Support.getString("INDEX_WIZ_WIZT_UNIQUE"),
        Support.getString("INDEX_WIZ_WIZD_UNIQUE"), 16777312);

      // Intro text.
      _uniqueTextMultiLineLabel = new SQLAnyMultiLineLabel(Support.getString("INDEX_WIZ_QUES_UNIQUE"));
      _panel.add(_uniqueTextMultiLineLabel, 0, 0, 0, 1, 1D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      // "Unique" check box.
      _uniqueCheckBox = new SybCheckBox(Support.getString("INDEX_WIZ_CHKB_UNIQUE"));
      _panel.add(_uniqueCheckBox, 0, 1, 0, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

      _panel.add(Box.createGlue(), 0, 2, 0, 1, 1D, 1D, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS_NONE);
    }

    /**
     * @see SCPageController#deploy
     */
    public boolean deploy()
    {
      // Update the _index object.
      _index.setUnique(_uniqueCheckBox.isSelected() ?
        SAIndex.Unique.UNIQUE_INDEX : SAIndex.Unique.NON_UNIQUE_INDEX);

      return true;
    }

    /**
     * @see SCWizardPageController#releaseResources
     */
    public void releaseResources()
    {
      _uniqueTextMultiLineLabel = null;
      _uniqueCheckBox = null;

      super.releaseResources();
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * The wizard page that asks whether the index is clustered or not.
   */
  protected class ClusteredPage extends SQLAnyBaseWizardPageController
    implements ListSelectionListener
  {
    /** Intro text. */
    protected SQLAnyMultiLineLabel _clusteredTextMultiLineLabel;
    /** The "clustered" check box. */
    protected SybCheckBox _clusteredCheckBox;
    /** The note text. */
    protected SQLAnyMultiLineLabel _noteTextMultiLineLabel;
    /** The "dbspace" intro text. */
    protected SQLAnyMultiLineLabel _dbspaceTextMultiLineLabel;
    /** The "dbspace" text label.*/
    protected SybLabel _dbspaceTextLabel;
    /** The table containing the list of available dbspaces. */
    protected SQLAnyTable _dbspaceTable;

    /**
     * Constructor. May throw an SAException.
     */
    protected ClusteredPage(final SCDialogSupport ds) throws SAException
    {
      super(ds, ICON_INDEX_WIZ, Support.getString("INDEX_WIZ_WIZT_CLUSTERED"),
        Support.getString("INDEX_WIZ_WIZD_CLUSTERED"), 16777312);

      // Intro text.
      _clusteredTextMultiLineLabel = new SQLAnyMultiLineLabel(
        Support.getString("INDEX_WIZ_SENT_CLUSTERED"));
      _panel.add(_clusteredTextMultiLineLabel, 0, 0, 0, 1, 1D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      // "Clustered" check box.
      _clusteredCheckBox = new SybCheckBox(Support.getString("INDEX_WIZ_CHKB_CLUSTERED"));
      _panel.add(_clusteredCheckBox, 0, 1, 0, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);

      // Note text.
      _noteTextMultiLineLabel = new SQLAnyMultiLineLabel();
      _panel.add(_noteTextMultiLineLabel, 0, 2, 0, 1, 1D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);

      // "Dbspace" intro text.
      _dbspaceTextMultiLineLabel = new SQLAnyMultiLineLabel(Support.getString("INDEX_WIZ_SENT_DBSPACE"));

      // List of available dbspaces.
      _dbspaceTable = new SQLAnyTable(new SQLAnyTableColumnInfo[] {
        new SQLAnyTableColumnInfo(Support.getString("TBLH_NAME"), Support.getString("TBLH_NAME_TTIP")),
        new SQLAnyTableColumnInfo(Support.getString("TBLH_FILE"), Support.getString("TBLH_FILE_TTIP"))
      });

      _dbspaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _dbspaceTable.getScrollPane().setPreferredSize(new Dimension(500, 100));

      // "Dbspace" text label.
      _dbspaceTextLabel = new SybLabel(Support.getString("INDEX_WIZ_QUEM_DBSPACE"));
      _dbspaceTextLabel.setLabelFor(_dbspaceTable);

      _panel.add(_dbspaceTextMultiLineLabel, 0, 3, 0, 1, 1D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, SQLAnyPanelConstants.INSETS);
      _panel.add(_dbspaceTextLabel, 0, 4, 0, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
      _panel.add(_dbspaceTable.getScrollPane(), 0, 5, 0, 1, 1D, 1D, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);

      _init();
    }

    /**
     * Performs the initialization of this object.
     */
     protected void _init()
       throws SAException
     {
      // Populate the list of dbspaces.
      for (SADbspace dbspace : _database.getDbspaceSet().getObjects(false))
      {
        _dbspaceTable.addRow(new Object[] { Support.createITU(dbspace), dbspace.getFileName() });
      }

      _dbspaceTable.addListSelectionListener(this);
    }

    ////////////////////////////////////////// PUBLIC METHODS //////////////////////////////////////////

    /** @see SCPageController#refresh */
    public void refresh()
    {
      // Show the note.
      if(_hasClusteredIndex)
      {
        _noteTextMultiLineLabel.setText(Support.getString("INDEX_WIZ_NOTE_TABLE_ALREADY_CLUSTERED"));
        _noteTextMultiLineLabel.setVisible(true);
      }
      else
        _noteTextMultiLineLabel.setVisible(false);

      // Select the initial dbspace in the list.
      int rn;
      // Nothing is selected if there is no initial name or it is not in the list; Next stays
      // disabled until the user picks one when a dbspace applies.
      if((_initialDbspaceName != null) && ((rn = _dbspaceTable.findRow(_initialDbspaceName)) != -1))
        _dbspaceTable.selectRow(rn);
    }

    /** @see SCPageController#enableComponents */
    public void enableComponents()
    {
      // Only one clustered index is allowed per table, so the box is disabled when one already
      // exists.
      _clusteredCheckBox.setEnabled(!_hasClusteredIndex);

      _dbspaceTextMultiLineLabel.setEnabled(_isDbspaceApplicable);
      _dbspaceTable.setEnabled(_isDbspaceApplicable);
      _dbspaceTextLabel.setEnabled(_isDbspaceApplicable);

      // Only enable the next wizard page when a dbspace is selected (if the index can
      // be placed in a dbspace).
      setProceedButtonsEnabled(!_isDbspaceApplicable || (_dbspaceTable.getSelectedRow() != -1));
    }

    /**
     * @see SCPageController#deploy
     */
    public boolean deploy()
    {
      // Update the _index object.
      _index.setClustered(!_hasClusteredIndex && _clusteredCheckBox.isSelected());

      String dbspaceName = _isDbspaceApplicable ?
        _dbspaceTable.getTextAt(_dbspaceTable.getSelectedRow(), 0) : null;
      _index.setDbspace(dbspaceName);

      return true;
    }

    /**
     * @see SCWizardPageController#releaseResources
     */
    public void releaseResources()
    {
      _dbspaceTable.removeListSelectionListener(this);

      _clusteredTextMultiLineLabel = null;
      _clusteredCheckBox = null;
      _noteTextMultiLineLabel = null;
      _dbspaceTextMultiLineLabel = null;
      _dbspaceTextLabel = null;
      _dbspaceTable = null;

      super.releaseResources();
    }

    ///////////////////// javax.swing.event.ListSelectionListener INTERFACE /////////////////////

    /** @see javax.swing.event.ListSelectionListener#valueChanged */
    public void valueChanged(final ListSelectionEvent ev)
    {
      enableComponents();
    }
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * The last wizard page.
   */
  protected class CommentPage extends SQLAnyBaseWizardPageController
  {
    /** The "comment" text label. */
    protected SybLabel _commentTextLabel;
    /** The text area containing the comment text entered by the user. */
    protected SQLAnyTextArea _commentTextArea;
    /** The "finish" text label. */
    protected SybLabel _finishTextLabel;

    /**
     * Constructor.
     */
    protected CommentPage(final SCDialogSupport ds)
    {
      super(ds, ICON_INDEX_WIZ, Support.getString("INDEX_WIZ_WIZT_COMMENT"),
        Support.getString("INDEX_WIZ_WIZD_COMMENT"), 16777280);

      _commentTextArea = new SQLAnyTextArea();
      _commentTextArea.getScrollPane().setPreferredSize(new Dimension(500, 100));

      _commentTextLabel = new SybLabel(Support.getString("INDEX_WIZ_SNTM_COMMENT"));
      _commentTextLabel.setLabelFor(_commentTextArea);
      _panel.add(_commentTextLabel, 0, 0, 0, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
      _panel.add(_commentTextArea.getScrollPane(), 0, 1, 0, 1, 1D, 1D, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, SQLAnyPanelConstants.INSETS);

      _finishTextLabel = new SybLabel(Support.getString("INDEX_WIZ_SENT_FINISH"));
      _panel.add(_finishTextLabel, 0, 2, 0, 1, 0D, 0D, GridBagConstraints.WEST,
        GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS_WIZARD_FINISH);
    }

    /**
     * @see SCWizardPageController#deploy
     */
    public boolean deploy()
    {
      // Update the _index object.
      _index.setComment(_commentTextArea.getText());

      return true;
    }

    /**
     * @see SCWizardPageController#releaseResources
     */
    public void releaseResources()
    {
      _commentTextLabel = null;
      _commentTextArea = null;
      _finishTextLabel = null;

      super.releaseResources();
    }
  }
}
