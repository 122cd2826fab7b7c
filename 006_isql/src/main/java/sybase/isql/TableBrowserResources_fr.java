/*
 * Supplies French texts for the same table and column picker keys, returned as one fixed array.
 */
package sybase.isql;

public class TableBrowserResources_fr extends TableBrowserResourcesBase {

    /**
     * The keys are the same as in the German table, but the & sits before a letter chosen for the
     * French wording. The column heading writes a space before the colon after {0}.
     */
    static final Object[][] _contents = {
        {"Select Table",		"S\u00e9lectionner la table"},
	{"STEP_1",			"1."},
	{"STEP_2",			"2."},
	{"OK",				"OK"},
	{"Cancel",			"Annuler"},
	{"Show Columns...",		"A&fficher les colonnes..."},
	{"Tables",			"Afficher les &tables"},
	{"System tables",		"Afficher les tables &syst\u00e8me"},
	{"Views",			"Afficher les &vues"},
	{"Type the first few characters of the table you're looking for",
                                        "Saisissez les &premiers caract\u00e8res de la table recherch\u00e9e"},
	{"Show owner names",		"Afficher les noms des pr&opri\u00e9taires"},
	{"Click the table you want, then click OK or Show Columns",
	                                "C&liquez sur la table voulue, puis sur OK ou sur Afficher les colonnes"},
	{"Help",		        "Aide"},
	{"Select Column",		"S\u00e9lectionner la colonne"},
	{"Columns in {0}",              "&Colonnes dans {0} :"},
	{"COULD_NOT_GET_COLUMN_LIST",   "La liste de colonnes n'a pas pu \u00eatre lue dans la base de donn\u00e9es."}
    };

    /**
     * Hands out the shared static array directly, so its rows must be treated as read-only.
     */
    public Object[][] getContents() {
        return _contents;
    }
}
