/*
 * Supplies the French text for the command history strings as key and value pairs. getContents
 * hands back the shared static table, whose nine keys match those in the Japanese and Simplified
 * Chinese tables.
 */
package sybase.isql;

public class HistoryResources_fr extends HistoryResourcesBase
{	
	/**
	 * Each row pairs a key with its French text. Keep the keys identical to the other locale
	 * tables so each key has a value in every language.
	 */
	static final Object[][] _contents = 
	{
		{"CommandHistory",       "Historique des commandes"},
		{"CopyButtonTooltip",    "Copie"},
		{"DeleteButtonTooltip",  "Supprime l'\u00e9l\u00e9ment s\u00e9lectionn\u00e9"},
		{"SaveButtonTooltip",    "Enregistre l'historique en tant que fichier .SQL"},
		{"ClearHistory",         "Effacer l'&historique"},
		{"OK",                   "OK"},
		{"Cancel",               "Annuler"},
		{"ConfirmClear",         "Etes-vous s\u00fbr de vouloir effacer votre historique des commandes ?\nCette action ne pourra pas \u00eatre annul\u00e9e."},
		{"SQLStatements",        "Instructions SQL"},
	};
	
	public Object[][] getContents()
	{
		// Returns the shared array itself, not a copy, so a caller that changes it changes it for
		// every later caller.
		return _contents;
	}
}
