package welredex.sa.plugin;

import welredex.sa.SATable;

/**
 * The tree node of a table.
 */
public class TableTC
{
  protected SATable _table;

  public TableTC(final SATable table)
  {
    _table = table;
  }

  public SATable getTable()
  {
    return _table;
  }
}
