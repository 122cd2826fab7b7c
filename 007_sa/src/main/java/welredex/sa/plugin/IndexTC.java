package welredex.sa.plugin;

import welredex.sa.SAIndex;

/**
 * The tree node of one index.
 */
public class IndexTC
{
  protected IndexSetTC _parent;
  protected SAIndex _index;

  public IndexTC(final IndexSetTC parent, final SAIndex index)
  {
    _parent = parent;
    _index = index;
  }

  public SAIndex getIndex()
  {
    return _index;
  }

  /**
   * Selects this node, and the component of it, in its parent.
   */
  public void select(final byte component)
  {
    // Writes the parent's fields directly, so the parent's getSelectedItem then returns this node.
    _parent._selectedItem = this;
    _parent._selectedComponent = component;
  }
}
