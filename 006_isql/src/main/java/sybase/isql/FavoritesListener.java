package sybase.isql;

/**
 * Told of the changes to a FavoritesList.
 */
interface FavoritesListener
{
	/**
	 * Each change is reported together with the folder it happened in, or left.
	 */
	void notifyFavoriteAdded(FavoritesListItem folder, FavoritesListItem item);

	void notifyFavoriteRemoved(FavoritesListItem parent, FavoritesListItem item);

	/**
	 * A move reports both the folder left and the folder entered.
	 */
	void notifyFavoriteMoved(FavoritesListItem oldParent, FavoritesListItem newParent, FavoritesListItem item);

	void notifyFavoriteChanged(FavoritesListItem item);
}
