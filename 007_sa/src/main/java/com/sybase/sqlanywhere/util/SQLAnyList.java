package com.sybase.sqlanywhere.util;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A list of icon and text items, in a scroll pane of its own.
 */
public class SQLAnyList extends JList<SQLAnyIconTextData>
{
  protected DefaultListModel<SQLAnyIconTextData> _model = new DefaultListModel<SQLAnyIconTextData>();
  protected JScrollPane _scrollPane;

  public SQLAnyList()
  {
    setModel(_model);
    setCellRenderer(new DefaultListCellRenderer() {
        public Component getListCellRendererComponent(JList<?> list, Object value, int index,
          boolean isSelected, boolean cellHasFocus)
        {
          super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
          // The model holds only SQLAnyIconTextData items, so the cast holds. The superclass has
          // already set the text from toString.
          setIcon(((SQLAnyIconTextData)value).icon);
          return this;
        }
      });
    // The list comes wrapped, so callers add getScrollPane() to their panel rather than the list
    // itself.
    _scrollPane = new JScrollPane(this);
  }

  public JScrollPane getScrollPane()
  {
    return _scrollPane;
  }

  public void addItem(final SQLAnyIconTextData item)
  {
    _model.addElement(item);
  }

  public void removeItem(final int index)
  {
    _model.remove(index);
  }

  /**
   * Moves the item at one index to another, the items between shifting by one.
   */
  public void moveItem(final int from, final int to)
  {
    // "to" counts in the list after the removal. Moving 0 to 2 in [A, B, C, D] gives [B, C, A, D].
    _model.add(to, _model.remove(from));
  }

  public void clear()
  {
    _model.clear();
  }

  public int getItemCount()
  {
    return _model.getSize();
  }

  public SQLAnyIconTextData getValueAt(final int index)
  {
    return _model.get(index);
  }

  public String getTextAt(final int index)
  {
    return _model.get(index).text;
  }

  public Icon getIconAt(final int index)
  {
    return _model.get(index).icon;
  }

  public void setIconAt(final int index, final Icon icon)
  {
    SQLAnyIconTextData item = _model.get(index);
    item.icon = icon;
    // Setting the same item back makes the model fire a change, so the row repaints with its new
    // icon.
    _model.set(index, item);
  }

  /** The object that an SQLAnyIconTextUserData item carries. */
  public Object getUserDataAt(final int index)
  {
    // An item without user data throws ClassCastException.
    return ((SQLAnyIconTextUserData)_model.get(index)).userData;
  }

  /**
   * @return the index of the first item with the text, or -1.
   */
  public int findItem(final String text)
  {
    // Exact, case-sensitive match. Of items with the same text, the first wins.
    for (int i = 0; i < _model.getSize(); i++)
      if (_model.get(i).text.equals(text))
        return i;
    return -1;
  }

  public void selectItems(final int[] indices)
  {
    setSelectedIndices(indices);
  }

  /**
   * Drops the items; the list is not used after.
   */
  public void destroy()
  {
    _model.clear();
  }
}
