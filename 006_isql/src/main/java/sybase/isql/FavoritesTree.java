package sybase.isql;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The folders of the favorites, as a tree with every folder open.
 */
class FavoritesTree extends JTree
{
	private FavoritesList _favorites;

	FavoritesTree(FavoritesList favorites)
	{
		_favorites = favorites;
		setCellRenderer(new DefaultTreeCellRenderer() {
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
				// Every node, leaf or not, shows the folder icon, since the tree holds only
				// folders.
				setIcon(FavoritesSidebar.FSCellRenderer.getFolderIcon());
				return this;
			}
		});
		refresh();
	}

	/**
	 * Rebuilds the tree from the favorites.
	 */
	void refresh()
	{
		// A new model drops the old expansion state, so the rows are expanded again below.
		setModel(new FavoritesTreeModel(_favorites));
		// getRowCount grows as rows open, so this loop also opens the rows that earlier expansions
		// revealed.
		for (int i = 0; i < getRowCount(); i++) {
			expandRow(i);
		}
	}
}
