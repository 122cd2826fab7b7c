/*
 * Supplies German texts for a table and column picker as a fixed array of key/value rows, which
 * getContents hands back unchanged.
 */
package sybase.isql;

public class TableBrowserResources_de extends TableBrowserResourcesBase {

    /**
     * Each row is {key, value}, and the keys match the other locale tables character for
     * character. STEP_1, STEP_2 and OK keep the same text, and the {0} in the column heading is
     * kept so the table name can still be filled in.
     */
    static final Object[][] _contents = {
        {"Select Table",                    "Tabelle ausw\u00e4hlen"},
        {"STEP_1",                          "1."},
        {"STEP_2",                          "2."},
        {"OK",                              "OK"},
        {"Cancel",                          "Abbrechen"},
        {"Show Columns...",                 "&Spalten anzeigen..."},
        {"Tables",                          "&Tabellen anzeigen"},
        {"System tables",                   "S&ystemtabellen anzeigen"},
        {"Views",                           "&Ansichten anzeigen"},
        {"Type the first few characters of the table you're looking for",
                                            "&Geben Sie die ersten Zeichen der Tabelle ein, die Sie suchen."},
        {"Show owner names",                "&Eigent\u00fcmernamen anzeigen"},
        {"Click the table you want, then click OK or Show Columns",
                                            "&Klicken Sie auf die gew\u00fcnschte Tabelle und auf OK oder \"Spalten anzeigen\""},
        {"Help",                            "Hilfe"},
        {"Select Column",                   "Spalte ausw\u00e4hlen"},
        {"Columns in {0}",                  "&Spalten in {0}:"},
        {"COULD_NOT_GET_COLUMN_LIST",       "Die Spaltenliste konnte nicht aus der Datenbank gelesen werden."}
    };

    /**
     * Returns the static array itself, not a copy; final only fixes the reference, so writing into
     * a returned row would change it for every later caller.
     */
    public Object[][] getContents() {
        return _contents;
    }
}
