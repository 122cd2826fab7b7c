package com.sybase.helpManager;

import java.util.ArrayList;

/**
 * A small index of the help viewers in use, found by the name of their help set. It keeps at
 * most a given number of viewers; adding one more drops the oldest from the index.
 */
class SSIndex
{
  private int _capacity;
  private ArrayList<Object> _items = new ArrayList<Object>();

  SSIndex(int capacity)
  {
    _capacity = capacity;
  }

  synchronized void addItem(Object item)
  {
    // At capacity the oldest item, at index 0, is dropped before the new one is added, so the
    // index never grows past its capacity.
    if (_items.size() >= _capacity)
      _items.remove(0);
    _items.add(item);
  }

  synchronized void removeItem(Object item)
  {
    _items.remove(item);
  }

  /**
   * @return the item whose ID is the given one: a HelpViewer's ID is the name of its help set
   */
  synchronized Object getItem(String id) throws ItemNotFoundException
  {
    for (Object item : _items)
    {
      String itemId;
      // A viewer without _ds has a null ID and so never matches.
      if (item instanceof HelpViewer)
        itemId = ((HelpViewer)item)._ds == null ? null : ((HelpViewer)item)._ds.getHelpSetName();
      else
        itemId = ((iUniqueID)item).getID();
      // A null id matches nothing; the first match in insertion order wins.
      if (id != null && id.equals(itemId))
        return item;
    }
    throw new ItemNotFoundException(id);
  }
}
