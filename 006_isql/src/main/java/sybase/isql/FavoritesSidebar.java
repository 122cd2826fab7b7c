package sybase.isql;

import com.sybase.util.FontHelper;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * FavoritesSidebar is used as the UI for the Favorites feature.
 *
 */
class FavoritesSidebar
extends JTable
implements MouseListener, MouseMotionListener, PopupMenuListener, FavoritesListener
{
  private FavoritesList    _favorites;
  
  // Used to track where the mouse is moving
  private int _rolloverRowIndex = -1;
  
  // Context menu that is shown as a result of selecting a row
  private JPopupMenu _contextMenu = null;
  
  FavoritesSidebar(FavoritesList favorites)
  {
    // The model is built before the listener is registered, so the first snapshot of the favorites
    // comes from the FSModel constructor rather than from a change notification.
    super(new FSModel(favorites));
    
    // Create our own cell renderer
    _favorites = favorites;
    _favorites.addFavoritesListener(this);
    // Column 0 is the only column; every cell in it holds an FSItem, and the renderer and all
    // getValueAt casts rely on that.
    getColumnModel().getColumn(0).setCellRenderer(new FSCellRenderer());
    
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setShowGrid(false);
    
    // The sorter exists only to apply FSFilter; rows hidden by it keep their model index, so view
    // and model row numbers differ whenever a folder is collapsed.
    TableRowSorter<FSModel> rowSorter = new TableRowSorter<FSModel>((FSModel)getModel());
    rowSorter.setRowFilter(new FSFilter());
    setRowSorter(rowSorter);
    
    // Add listeners for incoming mouse events
    addMouseListener(this);
    addMouseMotionListener(this);
    
    // Remove the table's header
    setTableHeader(null);
    
    // Add custom behaviors
    KeyStroke ks = KeyStroke.getKeyStroke('+');
    // Any existing binding for the key is dropped first so the sidebar's action replaces the
    // table's default behavior for that keystroke.
    unregisterKeyboardAction(ks);
    registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        expandSelectedRow();
      }
    }, ks, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    ks = KeyStroke.getKeyStroke('-');
    unregisterKeyboardAction(ks);
    registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        collapseSelectedRow();
      }
    }, ks, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    ks = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
    unregisterKeyboardAction(ks);
    registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        deleteSelectedItem();
      }
    }, ks, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    // Enter is rebound so it opens or expands the selected row instead of moving the selection to
    // the next row.
    ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    unregisterKeyboardAction(ks);
    registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        fireSelectedRow();
      }
    }, ks, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * Hides any open context menu, then detaches this table from the favorites list and the mouse
   * events. After this call _favorites is null, so no handler that uses it may run again.
   */
  void destroy()
  {
    // If the context menu is showing, hide it before destroying the favorites.
    if (_contextMenu != null)
    {
      _contextMenu.setVisible(false);
    }
    
    _favorites.removeFavoritesListener(this);
    _favorites = null;
    removeMouseListener(this);
    removeMouseMotionListener(this);
  }
  
  public boolean isCellEditable(int row, int col)
  {
    return false;
  }
  
  public String getToolTipText(MouseEvent event)
  {
    String result = null;
    int row = rowAtPoint(event.getPoint());
    if (row > -1)
    {
      // The row is a view index; getValueAt on JTable converts it to the model row, so the cast
      // sees the FSItem actually shown.
      FavoritesListItem item = ((FSItem)getValueAt(row, 0)).item;
      switch (item.getType())
      {
        case 1: // connection
          result = item.getName();
          break;
        case 2: // file
          result = item.getStringData();
          break;
        case 3: // folder
          int childCount = item.getChildCount();
          StringBuilder sb = new StringBuilder();
          sb.append("<html> ");
          sb.append(ISQLResource.getFormattedString(
            GeneralResources.getName(), "Contains {0} item(s)",
            Integer.toString(childCount)));
          if (childCount != 0)
          {
            sb.append("<br>");
            for (int i=0; i < childCount; ++i)
            {
              // Children are joined with commas. With five children the tooltip shows the first
              // three names followed by "...", and with exactly three it shows all three without
              // an ellipsis.
              if (i > 0 )
              {
                sb.append(",");
              }
              
              // Only show the first three items in this folder.  If the total
              // number of children is more than three, show the first three
              // followed by an ellipsis.
              sb.append(item.getChild(i).getName());
              // The break happens after the third name (index 2) is appended, so at most three
              // names appear.
              if (i == 2 && childCount > 3)
              {
                sb.append("...");
                break;
              }
            }
          }
          result = sb.toString();
          break;
      }
    }
    return result;
  }
  
  int getRolloverRowIndex()
  {
    return _rolloverRowIndex;
  }
  
  /**
   * Right-clicking an unselected row selects it first, because the menu actions work on the
   * selected row rather than on the row under the pointer.
   */
  private void openContextMenu(Point p)
  {
    int rowIndex = rowAtPoint(p);
    if (rowIndex > -1)
    {
      // Make sure we have something selected when the context menu is shown
      if (!isRowSelected(rowIndex))
      {
        setRowSelectionInterval(rowIndex, rowIndex);
      }
      
      // Create the context menu.  The implementation of the context menu is
      // different as the menu items are based upon what is selected.
      _contextMenu = createContextMenu((FSItem)getValueAt(rowIndex, 0));
      
      // Add as a listener to the context menu so we can track when it closes
      _contextMenu.addPopupMenuListener(this);
      
      // Make sure the menu is shown such that it does not go
      // offscreen.
      UIUtils.showJPopupMenu(_contextMenu, this, p);
    }
  }
  
  /**
   * Connections and files get an open item followed by a separator; folders only get the delete
   * item.
   */
  private JPopupMenu createContextMenu(FSItem item)
  {
    ISQLResource res = ISQLResource.getISQLResource(GeneralResources.getName());
    JPopupMenu contextMenu = new JPopupMenu();
    
    // Configure the first menuitem based upon the type of item selected
    switch (item.item.getType())
    {
      case 1: // connection
      {
        JMenuItem mi = new SybMenuItem(
          res.getISQLString("OPEN_FAVORITE_MENU"));
        mi.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ev) {
            handleContextMenuOpenConnection();
          }
        });
        contextMenu.add(mi);
        contextMenu.addSeparator();
        break;
      }
      case 2: // file
      {
        JMenuItem mi = new SybMenuItem(
          res.getISQLString("OPEN_FAVORITE_MENU"));
        mi.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent ev) {
            handleContextMenuOpenFile();
          }
        });
        contextMenu.add(mi);
        contextMenu.addSeparator();
        break;
      }
    }
    
    JMenuItem mi = new SybMenuItem(
      res.getISQLString("DELETE_FAVORITE_MENU"));
    mi.setIcon(ISQLImages.getButtonIcon("delete"));
    mi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        deleteSelectedItem();
      }
    });
    contextMenu.add(mi);
    
    return contextMenu;
  }
  
  private void deleteSelectedItem()
  {
    int row = getSelectedRow();
    if (row > -1)
    {
      deleteItem((FSItem)getValueAt(row, 0));
    }
  }
  
  /**
   * Folders use a separate confirmation message, because removing a folder also removes what it
   * contains.
   */
  private void deleteItem(FSItem item)
  {
    String msg;
    if (item.item.getType() != 3)
    {
      msg = ISQLResource.getFormattedString(
        GeneralResources.getName(),
        "ORGANIZE_FAVORITES_CONFIRM_DELETION",
        item.item.getName());
    }
    else
    {
      msg = ISQLResource.getFormattedString(
        GeneralResources.getName(),
        "ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION",
        item.item.getName());
    }
    
    // Confirm the user really wants to do this!
    ParentFrame parent = (ParentFrame)SwingUtilities.getWindowAncestor(this);
    int result = SybOptionPane.showConfirmDialog(
      parent, msg, parent.getTitle(), JOptionPane.YES_NO_OPTION);
    if (result == JOptionPane.YES_OPTION)
    {
      // Removal fires notifyFavoriteRemoved, which rebuilds the whole model.
      _favorites.remove(item.item);
    }
  }
  
  private void handleContextMenuOpenFile()
  {
    int row = getSelectedRow();
    if (row > -1)
    {
      FSItem item = (FSItem)getValueAt(row, 0);
      openFile(item);
    }
  }
  
  private void handleContextMenuOpenConnection()
  {
    int row = getSelectedRow();
    if (row > -1)
    {
      FSItem item = (FSItem)getValueAt(row, 0);
      openConnection(item);
    }
  }
  
  //------------------------------------------------------------------------//
  // PopupMenuListener Methods
  //------------------------------------------------------------------------//
  
  /**
   * When the context menu goes away, we need to set our variable pointing
   * to it back to null so we know that there is no menu shown.
   */
  public void popupMenuCanceled(PopupMenuEvent event)
  {
    // Both cancel and hide clear the field so destroy only hides a menu that is still showing.
    _contextMenu = null;
  }
  
  public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
  {
    _contextMenu = null;
  }
  
  public void popupMenuWillBecomeVisible(PopupMenuEvent event)
  {
    // Empty
  }
  
  //------------------------------------------------------------------------//
  // Mouse events for opening items and managing rollovers
  //------------------------------------------------------------------------//
  
  public void mouseEntered(MouseEvent e)
  {
    // DO NOTHING!
  }
  
  /**
   * The popup trigger is checked on both press and release because which of the two carries the
   * trigger depends on the platform.
   */
  public void mousePressed(MouseEvent e)
  {
    // Show the context menu for a popup trigger
    if (e.isPopupTrigger())
    {
      // The event is consumed so mouseClicked ignores it and does not also open the item.
      e.consume();
      openContextMenu(e.getPoint());
    }
  }
  
  public void mouseReleased(MouseEvent e)
  {
    // Show the context menu for a popup trigger
    if (e.isPopupTrigger())
    {
      e.consume();
      openContextMenu(e.getPoint());
    }
  }
  
  public void mouseClicked(MouseEvent e)
  {
    // Ignore events already handled and any event that is a trigger for
    // a popup menu.
    if (e.isConsumed())
    {
      return;
    }
    if (e.isPopupTrigger())
    {
      return;
    }
    
    // If the user left clicks on anything other than a Folder, open that item.
    // Otherwise, let's update the view to show the children.
    int rowIndex = rowAtPoint(e.getPoint());
    if (rowIndex != -1)
    {
      FSItem item = (FSItem)getValueAt(rowIndex, 0);
      switch (item.item.getType())
      {
        case 1: // connection
          openConnection(item);
          break;
        case 2: // file
          openFile(item);
          break;
        case 3: // folder
          // A click on a folder expands the selected row, which relies on the click having already
          // selected the row under the pointer.
          expandSelectedRow();
          break;
      }
    }
  }
  
  public void mouseExited(MouseEvent e)
  {
    if (_rolloverRowIndex != -1)
    {
      repaint(getCellRect(_rolloverRowIndex, 0, false));
      _rolloverRowIndex = -1;
    }
  }
  
  public void mouseDragged(MouseEvent e)
  {
    // Empty
  }
  
  /**
   * Only the old and the new rollover row are repainted, so the underline moves without redrawing
   * the whole table. rowAtPoint returns -1 outside any row.
   */
  public void mouseMoved(MouseEvent e)
  {
    int rowIndex = rowAtPoint(e.getPoint());
    if (rowIndex != _rolloverRowIndex)
    {
      if (_rolloverRowIndex != -1)
      {
        repaint(getCellRect(_rolloverRowIndex, 0, false));
      }
      repaint(getCellRect(rowIndex, 0, false));
      _rolloverRowIndex = rowIndex;
    }
  }
  
  //------------------------------------------------------------------------//
  // Implementation Methods
  //------------------------------------------------------------------------//

  private void openFile(FSItem item)
  {
    ParentFrame parent = (ParentFrame)SwingUtilities.getWindowAncestor(this);
    // Opening follows the enabled state of the "Open..." menu, and beeps when that menu is
    // disabled.
    if (parent.shouldEnableMenu("Open..."))
    {
      File file = new File(item.item.getStringData());
      if (file.exists() && file.isFile())
      {
        parent.openFile(file);
      }
      else
      {
        int response = SybOptionPane.showConfirmDialog(this,
          ISQLResource.getFormattedString(
            GeneralResources.getName(),
            "FAVORITE_FILE_DOES_NOT_EXIST",
            file.getName()),
          parent.getTitle(),
          JOptionPane.YES_NO_OPTION);
        // When the file is missing, answering yes goes on to the usual delete confirmation, so the
        // user is asked twice.
        if (response == JOptionPane.YES_OPTION)
        {
          deleteItem(item);
        }
      }
    }
    else
    {
      // Opening files is currently not allowed
      Toolkit.getDefaultToolkit().beep();
    }
  }
  
  private void openConnection(FSItem item)
  {
    ParentFrame parent = (ParentFrame)SwingUtilities.getWindowAncestor(this);
    if (!parent.isBusy())
    {
      // An unknown plugin ID opens nothing and shows no message.
      ISQLPlugin plugin = PluginMgr.getPlugin(item.item.getPluginID());
      if (plugin != null)
      {
        parent.openConnection(plugin, item.item.getStringData());
      }
    }
    else
    {
      // We are busy -- don't open a connection
      Toolkit.getDefaultToolkit().beep();
    }
  }
  
  /**
   * Handles the user pressing the enter key on a row.  If a connection or
   * file row, then we try to open the item.  If a folder, then we expand
   * the current row view.
   */
  private void fireSelectedRow()
  {
    int row = getSelectedRow();
    if (row != -1)
    {
      FSItem item = (FSItem)getValueAt(row, 0);
      switch (item.item.getType())
      {
        case 1: // connection
          openConnection(item);
          break;
        case 2: // file
          openFile(item);
          break;
        case 3: // folder
          expandSelectedRow();
          break;
      }
    }
  }
  
  /**
   * Expands the currently selected row, if any.
   */
  private void expandSelectedRow()
  {
    int selectedRow = getSelectedRow();
    if (selectedRow != -1)
    {
      // Use the model's index when expanding, as there is a good chance that
      // they will be different for filtered lists.
      int modelRow = getRowSorter().convertRowIndexToModel(selectedRow);
      ((FSModel)getModel()).showChildren(modelRow);
      
      // Get the new location of the selected row, and update its location
      modelRow = getRowSorter().convertRowIndexToView(modelRow);
      setRowSelectionInterval(modelRow, modelRow);
    }
  }
  
  /**
   * Collapses the currently selected row, if any.
   */
  private void collapseSelectedRow()
  {
    int selectedRow = getSelectedRow();
    if (selectedRow != -1)
    {
      // Use the model's index when collapsing, as there is a good chance that
      // they will be different for filtered lists.
      int modelRow = getRowSorter().convertRowIndexToModel(selectedRow);
      ((FSModel)getModel()).hideChildren(modelRow);
      
      // Get the new location of the selected row, and update its location
      modelRow = getRowSorter().convertRowIndexToView(modelRow);
      setRowSelectionInterval(modelRow, modelRow);
    }
  }
  
  //------------------------------------------------------------------------//
  // FavoritesListener methods so we can refresh the contents of the side bar
  //------------------------------------------------------------------------//
  
  public void notifyFavoriteAdded(FavoritesListItem item,
                                  FavoritesListItem parent)
  {
    refresh();
  }
  
  public void notifyFavoriteRemoved(FavoritesListItem item,
                                    FavoritesListItem parent)
  {
    refresh();
  }
  
  public void notifyFavoriteMoved(FavoritesListItem item,
                                  FavoritesListItem oldParent,
                                  FavoritesListItem newParent)
  {
    refresh();
  }
  
  public void notifyFavoriteChanged(FavoritesListItem item)
  {
    refresh();
  }
  
  /**
   * Every change notification rebuilds all rows, which resets all folders to collapsed and leaves
   * only the top-level items visible.
   */
  private void refresh()
  {
    ((FSModel)getModel()).refresh();
  }
  
  //------------------------------------------------------------------------//
  // FavoritesSidebar Helper Classes
  
  
  //------------------------------------------------------------------------//
  // FSItem -- Table model data item for favorites list
  //------------------------------------------------------------------------//

  static class FSItem
  {
    FavoritesListItem item;
    int depth;
    boolean isVisible;        // Used by row filtering

    /**
     * Only top-level items start visible, so a new or rebuilt model shows every folder collapsed.
     */
    FSItem(FavoritesListItem item, int depth)
    {
      this.item = item;
      this.depth = depth;
      isVisible = depth == 0;
    }
    
    public String toString()
    {
      return item.getName();
    }
  }
  
  //------------------------------------------------------------------------//
  // FSModel -- Table model for the favorites list
  //------------------------------------------------------------------------//
  
  static class FSModel extends DefaultTableModel
  {
    private FavoritesList    _favorites;
    
    FSModel(FavoritesList favorites)
    {
      super();
      addColumn("Favorites");
      _favorites = favorites;
      refresh();
    }
    
    private void refresh()
    {
      setRowCount(0);
      addFavorites(_favorites.getRoot(), 0);
    }
    
    /**
     * Rows are added depth-first, so the descendants of a folder always follow it directly.
     * hideChildren and showChildren both depend on this order.
     */
    private void addFavorites(FavoritesListItem parent, int depth)
    {
      final int size = parent.getChildCount();
      for (int i=0; i<size; i++)
      {
        FavoritesListItem child = parent.getChild(i);
        FSItem item = new FSItem(child, depth);
        addRow(new Object[] {item});
        if (item.item.getType() == 3)
        {
          addFavorites(child, depth+1);
        }
      }
    }
    
    /**
     * Marks all children of the specified row as not visible.
     */
    void hideChildren(int startRow)
    {
      // Don't do anything if the value at the row is not a folder
      FSItem item = (FSItem)getValueAt(startRow, 0);
      if (item.item.getType() != 3)
      {
        return;
      }
      
      // Figure out the depth of startRow -- any additional rows that are higher
      // depths should be marked as not visible.
      final int initialDepth = item.depth;
      
      // Start at the startRow and move down through the list marking everything
      // that is at a higher depth as not visible.
      final int size = getRowCount();
      // Scanning stops at the first row whose depth is the same as or shallower than the folder's,
      // which is where its subtree ends.
      for (int i=startRow+1; i<size; i++)
      {
        item = (FSItem)getValueAt(i, 0);
        if (item.depth <= initialDepth)
        {
          break;
        }
        item.isVisible = false;
      }
      
      // Let the filter know something has changed
      fireTableDataChanged();
    }
    
    /**
     * Marks the direct children of the specified row as visible
     */
    void showChildren(int startRow)
    {
      // Don't do anything if the value at the row is not a folder
      FSItem item = (FSItem)getValueAt(startRow, 0);
      if (item.item.getType() != 3)
      {
        return;
      }
      
      // Start by hiding all rows deeper than the folder being opened
      final int initialDepth = item.depth;
      
      final int size = getRowCount();
      // Every deeper row in the whole list is hidden, not just those under this folder, so folders
      // at the same or deeper level that were open elsewhere close. Only one branch stays expanded
      // per level.
      for (int i=0; i<size; i++)
      {
        item = (FSItem)getValueAt(i, 0);
        if (item.depth > initialDepth)
        {
          item.isVisible = false;
        }
      }
      
      // Start marking rows of the folder being opened as visible up until the
      // end of its subtree.
      for (int i=startRow+1; i<size; i++)
      {
        item = (FSItem)getValueAt(i, 0);
        // Grandchildren and deeper rows are skipped and stay hidden; the scan stops at the first
        // row whose depth is the same as or shallower than the folder's.
        if (item.depth == initialDepth + 1)
        {
          item.isVisible = true;
        }
        else if (item.depth <= initialDepth)
        {
          break;
        }
      }
      
      // Let the filter know something has changed
      fireTableDataChanged();
    }
  }
  
  static class FSFilter extends RowFilter<FSModel, Integer>
  {
    public boolean include(Entry<? extends FSModel, ? extends Integer> entry)
    {
      // Visibility is stored on the FSItem itself, so the filter just reads the flag that
      // showChildren and hideChildren set.
      return ((FSItem)entry.getValue(0)).isVisible;
    }
  }
  
  //------------------------------------------------------------------------//
  // FSCellRenderer -- Follows the basic JLabel renderer model
  //------------------------------------------------------------------------//

  /**
   *  The cell renderer is for displaying the icon and text for each row
   *  in the favorites given table model.
   */
  static class FSCellRenderer extends DefaultTableCellRenderer
  {
    /**
     * These icons are static and created on first use, so they are shared by all renderers.
     */
    private static Icon _groupIcon = null;
    private static Icon _fileIcon = null;
    private static Icon _planFileIcon = null;
    private static UnderlineBorder _underlineBorder = new UnderlineBorder();
    private static Border _emptyBorder = new EmptyBorder(0, 0, 1, 0);
    private static Hashtable<String, ImageIcon> _iconTable = new Hashtable<String, ImageIcon>();
    
    private Font _defaultFont = null;
    
    /**
     * Gets the file icon, loading it on first use.
     */
    static Icon getFileIcon()
    {
      if (_fileIcon == null)
      {
        _fileIcon = ISQLImages.getImageIcon("favorites_file16");
      }
      return _fileIcon;
    }
    
    /**
     * Gets the plan file icon, loading it on first use.
     */
    static Icon getPlanFileIcon()
    {
      if (_planFileIcon == null)
      {
        _planFileIcon = ISQLImages.getImageIcon("plan16");
      }
      return _planFileIcon;
    }
    
    
    /**
     * Gets the connection icon based on the plug-in the connection belongs to.
     * Icons are loaded on first use and cached per plug-in.
     */
    static Icon getConnectionIcon(FavoritesListItem item)
    {
      ImageIcon icon = null;
      String pluginID = item.getPluginID();
      icon = _iconTable.get(pluginID);
      if (icon == null)
      {
        ISQLPlugin plugin = PluginMgr.getPlugin(pluginID);
        // A plugin ID that is not registered gets no icon. The icon is cached per plugin ID and
        // never reloaded.
        if (plugin == null)
        {
          return null;
        }
        icon = new ImageIcon(plugin.getPluginImage(16));
        _iconTable.put(pluginID, icon);
      }
      return icon;
    }
    
    /**
     * Gets the group icon, loading it on first use.
     */
    static Icon getFolderIcon()
    {
      if (_groupIcon == null)
      {
        _groupIcon = ISQLImages.getImageIcon("favorites_group16");
      }
      return _groupIcon;
    }

    /**
     * Gets the appropriate icon for the type of favorite passed in.
     */
    static Icon getIconForFavorite(FavoritesListItem item)
    {
      Icon icon;
      switch (item.getType())
      {
        case 1: // connection
          icon = getConnectionIcon(item);
          break;
        case 2: // file
          if (item.getName().endsWith(".saplan"))
          {
            icon = getPlanFileIcon();
          }
          else
          {
            icon = getFileIcon();
          }
          break;
        case 3: // folder
          icon = getFolderIcon();
          break;
        default:
          icon = null;
      }
      return icon;
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
      // Selection highlighting is always turned off, so rows are drawn alike whether or not they
      // are selected. The rollover underline is the only highlight.
      isSelected = false;
      FSItem item = (FSItem)value;
      String itemName = item.item.getName();
      JComponent comp = (JComponent)super.getTableCellRendererComponent(
        table, itemName, isSelected, hasFocus, row, column);

      // We need to check to see if we can render this string using the
      // default font.  If not, then we need to use another font that can
      // render this string.
      if (itemName != null && itemName.length() > 0)
      {
        // The first label font seen is used as the default, since later calls may have replaced it
        // with a fallback font.
        if (_defaultFont == null)
        {
          _defaultFont = comp.getFont();
        }
        if (_defaultFont.canDisplayUpTo(itemName) == -1)
        {
          comp.setFont(_defaultFont);
        }
        else
        {
          FontHelper.setFontForString(comp, _defaultFont, itemName);
        }
      }
      
      // Set the border based upon the depth of the current item
      comp.setBorder(BorderFactory.createCompoundBorder(
        comp.getBorder(),
        BorderFactory.createEmptyBorder(0, item.depth * 20, 0, 0)));
      
      // Add underline for the row being rolled over
      if (row == ((FavoritesSidebar)table).getRolloverRowIndex())
      {
		    // The underline is measured from the label's preferred size and icon, but the icon is
		    // set only further down. What it measures is therefore the icon left over from the
		    // previous row the renderer drew.
		    _underlineBorder.configureForLabel((JLabel)comp);
        comp.setBorder(BorderFactory.createCompoundBorder(comp.getBorder(), _underlineBorder));
      }
      else
      {
        // The empty border has the same 1-pixel bottom inset as the underline border, so row
        // height stays the same when the rollover moves.
        comp.setBorder(BorderFactory.createCompoundBorder(comp.getBorder(), _emptyBorder));
      }

      // Set the appropriate icon
      ((JLabel)comp).setIcon(getIconForFavorite(item.item));
      
      // Ask the component for its preferred size, and if the size of
      // the row is not correct, update it.
      Dimension prefSize = comp.getPreferredSize();
      // Row heights follow the rendered size, for example when a fallback font is taller. The
      // check avoids calling setRowHeight, which triggers a relayout, when the height is already
      // right.
      if (table.getRowHeight(row) != prefSize.height)
      {
        table.setRowHeight(row, prefSize.height);
      }

      return comp;
    }
    
    //----------------------------------------------------------------------//
    // Internal class for displaying a bar under a row for rollovers
    //----------------------------------------------------------------------//

    /**
     *  The border which will simulate an underline under the text of a
     *  label.
     */
    static class UnderlineBorder
      implements Border
    {
      private int _x = 0;
      private int _width = 0;
      private Color _color;
  
      /**
       * Configures the underline.  If the text in the label is
       * changed, then this will need to be called to update the
       * state.
       */
      void configureForLabel(JLabel label)
      {
        _x = 0;
        // The underline starts after the icon and the gap and spans the preferred width minus the
        // left inset and the icon offset. A 16-pixel icon with a 4-pixel gap gives _x = 20 and a
        // width reduced by 20.
        _width = label.getPreferredSize().width;
        _color = label.getForeground();
        Insets insets = label.getInsets();
        _width -= insets.left;
        Icon icon = label.getIcon();
        if (icon != null)
        {
          int offset = icon.getIconWidth() + label.getIconTextGap();
          _x += offset;
          _width -= offset;
        }
      }
      
      /**
       * Implements <code>getBorderInsets</code> in <code>Border</code>.
       */
      public Insets getBorderInsets(Component c)
      {
        return new Insets(0, 0, 1, 0);
      }

      /**
       * Implements <code>isBorderOpaque</code> in <code>Border</code>.
       */
      public boolean isBorderOpaque()
      {
        return false;
      }

      /**
       * Implements <code>paintBorder</code> in <code>Border</code>.  Draws
       * a line directly under the passed in label.
       */
      public void paintBorder(Component c, Graphics g, 
                      int x, int y, int width, int height)
      {
        g.setColor(_color);
        // The line is drawn 3 pixels above the bottom edge of the border area.
        g.drawLine(x + _x, y + height - 3, x + _x + _width, y + height - 3);
      }
    }
  }
}
