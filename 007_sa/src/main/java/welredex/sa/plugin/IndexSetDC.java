package welredex.sa.plugin;

import welredex.sa.SAIndex;
import welredex.sa.SAObjectSet;

/**
 * The list of indexes that a DataViewer window shows for a table, a materialized view or a
 * dbspace.
 */
public class IndexSetDC
{
  /** What the indexes belong to. */
  public enum ContainerType { TABLE_INDEXES, MATVIEW_INDEXES, DBSPACE_INDEXES }

  protected ContainerType _containerType;
  protected TableTC _tableTC;
  protected ViewTC _viewTC;
  protected DbspaceTC _dbspaceTC;
  protected SAObjectSet<SAIndex> _indexSet;
  /** The item selected last. */
  protected IndexI _selectedItem;

  public IndexSetDC(final TableTC tableTC)
  {
    _containerType = ContainerType.TABLE_INDEXES;
    _tableTC = tableTC;
    // All three constructors take the whole database's index set; the container is only kept
    // beside it.
    _indexSet = tableTC.getTable().getDatabase().getIndexSet();
  }

  public IndexSetDC(final ViewTC viewTC)
  {
    _containerType = ContainerType.MATVIEW_INDEXES;
    _viewTC = viewTC;
    _indexSet = viewTC.getView().getDatabase().getIndexSet();
  }

  public IndexSetDC(final DbspaceTC dbspaceTC)
  {
    _containerType = ContainerType.DBSPACE_INDEXES;
    _dbspaceTC = dbspaceTC;
    _indexSet = dbspaceTC.getDbspace().getDatabase().getIndexSet();
  }

  public ContainerType getContainerType()
  {
    return _containerType;
  }

  public TableTC getTableTC()
  {
    return _tableTC;
  }

  public ViewTC getViewTC()
  {
    return _viewTC;
  }

  public DbspaceTC getDbspaceTC()
  {
    return _dbspaceTC;
  }

  public SAObjectSet<SAIndex> getIndexSet()
  {
    return _indexSet;
  }

  /**
   * Reads the indexes again and finds one by its display name.
   *
   * @return  its item, or null if there is none (or the indexes cannot be read).
   */
  public IndexI findItem(final String displayName)
  {
    // This refreshes the shared set, so everyone else who holds it also sees the newly read list.
    SAIndex index = IndexSetTC.findIndex(_indexSet, displayName);
    return (index == null) ? null : new IndexI(index);
  }

  public void selectListItem(final IndexI item)
  {
    // Only records the item; the list itself does not change.
    _selectedItem = item;
  }
}
