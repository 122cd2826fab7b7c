/*
 * Builds a Swing tree of only the folder items in a FavoritesList and searches it by name. The
 * constructor calls refresh, which wraps the list's root and recursively adds folders under it,
 * with each node holding its FavoritesListItem as the user object. findNode then searches
 * depth-first below a given node.
 */
package sybase.isql;

import java.util.Stack;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class FavoritesTreeModel extends DefaultTreeModel
{
  private FavoritesList _favorites;
  
  FavoritesTreeModel(FavoritesList favorites)
  {
    super(null);
    _favorites = favorites;
    refresh();
  }
  
  private void refresh()
  {
    FavoritesListItem real_root = _favorites.getRoot();
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(real_root);
    addNodes(node, real_root);
    setRoot(node);
  }
  
  private void addNodes(DefaultMutableTreeNode parent, FavoritesListItem item)
  {
    final int size = item.getChildCount();
    for (int i=0; i<size; i++)
    {
      FavoritesListItem child = item.getChild(i);
      // Only folders are added to the tree
      if (child.getType() == 3)
      {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(child);
        parent.add(node);
        if (child.getChildCount() > 0)
        {
          addNodes(node, child);
        }
      }
    }
  }
  
  TreePath findNode(DefaultMutableTreeNode parent, String name)
  {
    TreePath result = null;
    int size = getChildCount(parent);
    for (int i=0; i<size; i++)
    {
      DefaultMutableTreeNode child =
        (DefaultMutableTreeNode)getChild(parent, i);
      // Names match without regard to case, using the user object's toString. The starting node
      // itself is never compared.
      if(child.getUserObject().toString().equalsIgnoreCase(name))
      {
        // Found it! Build the path to the item and return it
        Stack<Object> s = new Stack<Object>();
        do
        {
          s.add(child);
          child = (DefaultMutableTreeNode)child.getParent();
        }
        while (child != null);

        // The stack holds the match first and the root last, so popping gives root-to-match order,
        // e.g. root, A, B.
        size = s.size();
        Object[] path = new Object[size];
        for (int j=0; j<size; j++)
        {
          path[j] = s.pop();
        }
        result = new TreePath(path);
        break;
      }
      
      // Searching this child's subtree before the next sibling means a nested match wins over a
      // later sibling's match.
      result = findNode(child, name);
      if (result != null)
      {
        break;
      }
    }
    return result;
  }
}
