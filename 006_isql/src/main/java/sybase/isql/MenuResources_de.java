/*
 * Supplies the German captions for a menu system as a fixed two-column table: each row pairs a
 * lookup key with the label to show in its place. The table lives in one static array created when
 * the class is initialised, and getContents hands that same array back on every call. No logic
 * runs beyond that, so a missing or misspelled key produces no error here; such a key is simply
 * absent from the table that getContents returns.
 */
package sybase.isql;

/**
 * Only the table and the override of getContents are declared here, so every other behaviour comes
 * from MenuResourcesBase; the _de suffix matches the locale-suffix naming that Java resource
 * bundles use to pick a table by language.
 */
public class MenuResources_de extends MenuResourcesBase
{
     /**
      * Each row is a {key, label} pair, and keys must match the lookup string exactly, including
      * case, spaces and trailing dots. Two key styles are mixed: English captions such as "Save
      * As..." and upper-case identifiers such as "PRINT_QUERY". Menu captions carry one ampersand
      * before the character it marks, e.g. "&Datei" marks D and "Da&ten" marks t, so entries in
      * the same menu can mark different letters. Whole-sentence entries such as "Execute SQL
      * statement(s)" carry no ampersand. "final" fixes only the array reference, not the rows
      * inside it.
      */
     static final Object[][] _contents = {
        {"File"                     , "&Datei" },
        {"New"                      , "&Neu" },
        {"Open..."                  , "Ö&ffnen..." },
        {"OpenPlan"                 , "Pl&an öffnen..." },
        {"Close Window"             , "Fenste&r schließen" },
        {"Save"                     , "&Speichern" },
        {"SourceControl"            , "&Versionsverwaltung" },
        {"Save As..."               , "Speichern &unter..." },
        {"PRINT_QUERY"              , "&Drucken..." },
        {"Run Script..."            , "S&kript ausführen..." },
        {"Exit"                     , "&Beenden" },
        {"SCCOpen"                  , "Versionsverwaltungspro&jekt öffnen..." },
        {"SCCGet"                   , "Abru&fen..." },
        {"SCCCheckOut"              , "&Auschecken..." },
        {"SCCCheckIn"               , "&Einchecken..." },
        {"SCCUndoCheckout"          , "Auschecken &rückgängig machen..." },
        {"SCCDiff"                  , "Versionen ver&gleichen..." },
        {"SCCHistory"               , "&Verlauf..." },
        {"SCCProperties"            , "Eigens&chaften..." },
        {"SCCRun"                   , "Source Control-&Manager ausführen" },
        {"Edit"                     , "&Bearbeiten" },
        {"Undo"                     , "&Rückgängig" },
        {"Redo"                     , "&Wiederherstellen" },
        {"Cut"                      , "A&usschneiden" },
        {"Copy"                     , "&Kopieren" },
        {"Paste"                    , "&Einfügen" },
        {"Delete"                   , "&Löschen" },
        {"ADVANCED"                 , "&Fortgeschritten" },
        {"Clear SQL"                , "&SQL löschen" },
        {"Insert File..."           , "&Datei einfügen..." },
        {"FindReplace"              , "Su&chen/Ersetzen..." },
        {"FindNext"                 , "Weitersuc&hen" },
        {"GoToLine"                 , "&Gehe zu..." },
        {"SELECT"                   , "A&uswählen" },
        {"INDENT_TEXT_LEFT"         , "Zeileneinzug &verringern" },
        {"INDENT_TEXT_RIGHT"        , "Zeileneinzug er&höhen" },
        {"ADD_REMOVE_DASH_UNCOMMENT", "&Bindestrich-Kommentarzeichen hinzufügen/entfernen" },
        {"ADD_REMOVE_SLASH_UNCOMMENT", "&Schrägstrich-Kommentarzeichen hinzufügen/entfernen" },
        {"SelectAll"                , "&Alle auswählen" },
        {"SELECT_LINE"              , "&Zeile auswählen" },
        {"SELECT_STATEMENT"         , "An&weisung auswählen" },
        {"SELECT_NEXT_STATEMENT"    , "&Nächste Anweisung auswählen" },
        {"SELECT_PREV_STATEMENT"    , "&Vorherige Anweisung auswählen" },
        {"SQL"                      , "&SQL" },
        {"Execute"                  , "&Ausführen" },
        {"Execute SQL statement(s)" , "Alle SQL-Anweisungen ausführen" },
        {"Execute Selection"        , "Mar&kierte Anweisungen ausführen" },
        {"Execute selected statement(s)", "Markierte Anweisungen ausführen" },
        {"SINGLE_STEP"              , "&Einzelschritt" },
        {"Stop"                     , "&Stopp" },
        {"Interrupt the SQL statement", "SQL-Anweisung unterbrechen" },
        {"Previous SQL"             , "V&orherige SQL-Anweisung" },
        {"Recall previous SQL statement", "Vorherige SQL-Anweisung wieder aufrufen" },
        {"History"                  , "Verlau&f..." },
        {"Open a list of past SQL statements", "Liste vergangener SQL-Anweisungen aufrufen" },
        {"Next SQL"                 , "&Nächste SQL-Anweisung" },
        {"Recall next SQL statement", "Nächste SQL-Anweisung wieder aufrufen" },
        {"Start Logging..."         , "P&rotokollierung starten..." },
        {"Stop Logging"             , "&Protokollierung stoppen" },
        {"Connect"                  , "&Verbinden..." },
        {"Disconnect"               , "&Trennen" },
        {"Data"                     , "Da&ten" },
        {"Export..."                , "&Exportieren..." },
        {"Import..."                , "&Importieren..." },
        {"FAVORITES"                , "F&avoriten" },
        {"ADD_TO_FAVORITES"         , "Zu Favoriten &hinzufügen.." },
        {"ORGANIZE_FAVORITES"       , "Favoriten &organisieren..." },
        {"SHOW_FAVORITES"           , "Favoriten &anzeigen" },
        {"Tools"                    , "E&xtras" },
        {"Lookup Table Name"        , "Tabelle&nnamen nachschlagen..." },
        {"Lookup Procedure Name"    , "&Prozedurnamen nachschlagen..." },
        {"Edit Query"               , "&Abfrage bearbeiten" },
        {"IndexConsultant"          , "In&dexberater" },
        {"OPEN_PLAN_VIEWER"         , "Planan&zeige" },
        {"Options..."               , "&Optionen..." },
        {"Window"                   , "&Fenster" },
        {"(None)"                   , "(Keines)" },
        {"New Window"               , "&Neues Fenster" },
        {"Help"                     , "&Hilfe" },
        {"Index"                    , "Interactive SQL-&Hilfe" },
        {"SQL Syntax"               , "&SQL-Syntax" },
        {"HELP_KEYBOARD_SHORTCUTS"  , "&Tastenkürzel" },
        {"OnlineResources"          , "welreDex &Online-Ressourcen" },
        {"About"                    , "&Info über Interactive SQL" },
        {"CheckForSoftwareUpdates"  , "&Updates suchen" },
    };
    
    /**
     * Overrides the contents hook so that MenuResourcesBase, which holds no German text itself, is
     * given this table.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every caller receives the same
        // object.
        return _contents;
    }
}
