package welredex.sa.plugin;

import welredex.sa.SADbspace;

/**
 * The tree node of a dbspace.
 */
public class DbspaceTC
{
  protected SADbspace _dbspace;

  /**
   * Holds the dbspace so that IndexSetDC can reach its database.
   */
  public DbspaceTC(final SADbspace dbspace)
  {
    _dbspace = dbspace;
  }

  public SADbspace getDbspace()
  {
    return _dbspace;
  }
}
