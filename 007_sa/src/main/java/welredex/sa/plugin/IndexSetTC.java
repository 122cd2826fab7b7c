package welredex.sa.plugin;

import welredex.sa.SAException;
import welredex.sa.SAIndex;
import welredex.sa.SAObjectSet;

/**
 * The tree node of a database's indexes in a TreeViewer window; its items are IndexTC nodes.
 */
public class IndexSetTC
{
  protected SAObjectSet<SAIndex> _indexSet;
  /** The item selected last, and the component selected in it. */
  protected IndexTC _selectedItem;
  /**
   * IndexTC.select stores this value exactly as the caller passes it.
   */
  protected byte _selectedComponent;

  public IndexSetTC(final SAObjectSet<SAIndex> indexSet)
  {
    _indexSet = indexSet;
  }

  public SAObjectSet<SAIndex> getIndexSet()
  {
    return _indexSet;
  }

  /**
   * Reads the indexes again and finds one by its display name.
   *
   * @return  its node, or null if there is none (or the indexes cannot be read).
   */
  public IndexTC findItem(final String displayName)
  {
    SAIndex index = findIndex(_indexSet, displayName);
    return (index == null) ? null : new IndexTC(this, index);
  }

  /**
   * Reads the indexes of the set again and finds one by its display name.
   *
   * @return  the index, or null if there is none (or the indexes cannot be read).
   */
  static SAIndex findIndex(final SAObjectSet<SAIndex> indexSet, final String displayName)
  {
    try
    {
      // The set is read again from the database on every search, and the first index whose display
      // name matches is returned.
      for (SAIndex index : indexSet.getObjects(true))
        if (index.getDisplayName().equals(displayName))
          return index;
    }
    catch (SAException ex)
    {
      // The error is shown here and null is returned, so callers cannot tell a failed read from a
      // missing index.
      Support.handleSAException(Support.getViewerFrame(), ex);
    }
    return null;
  }

  public IndexTC getSelectedItem()
  {
    return _selectedItem;
  }
}
