package welredex.sa.plugin;

import welredex.sa.SAIndex;

/**
 * The item of one index in an IndexSetDC list.
 */
public class IndexI
{
  protected SAIndex _index;

  /**
   * Each successful findItem call wraps the index it finds in a new item.
   */
  public IndexI(final SAIndex index)
  {
    _index = index;
  }
}
