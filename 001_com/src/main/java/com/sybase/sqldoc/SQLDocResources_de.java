/*
 * Supplies the German text for the documentation tool as a table of key/value pairs returned by
 * getContents. Each row pairs a lookup key with its translated string, and the keys are the same
 * ones the French table in this package defines, so both tables answer the same lookups. Strings
 * containing {0} are patterns with one argument slot that the caller fills, such as the directory
 * name in ERR_DIR_DOES_NOT_EXIST.
 */
package com.sybase.sqldoc;

/**
 * German language resources for SQLDoc.
 */

public class SQLDocResources_de extends SQLDocResourcesBase {
    
    /**
     * The static field means every instance shares one array, and final fixes only the reference,
     * not the rows. Tag and heading values end in a colon. INDEX_TITLE_TEXT ends in a space so
     * text appended after it stays separated, as in "Datenbankdokumentation für " followed by a
     * name. CLI_USAGE is one string joined from pieces that carry their own newline and tab
     * characters, so its layout comes from those characters alone. CLI_ANSWER_Y and CLI_ANSWER_YES
     * hold "J" and "Ja" to match the [J/N] choice offered by CLI_CREATE_DIR, so the prompt and the
     * answer keys have to change together.
     */
    static final Object[][] _contents = {
	{ "PARAMETER_TAG",   "Parameter:" },
	{ "RESULTSET_TAG",   "Ergebnismenge:" },
	{ "SEE_TAG",		   "Siehe:" },
	{ "VERSION_TAG",	   "Version:" },
	{ "EXCEPTION_TAG",   "Ausnahmen:" },
	{ "RETURN_TAG",	   "R\u00fcckgabe:" },
	{ "HTTPVAR_TAG",	   "HTTP-Variable:" },
	{ "AUTHOR_TAG",	   "Autor:" },
	{ "CHANGE_UPDATE",   "Aktualisierungen:" },
	{ "CHANGE_INSERT",   "Einf\u00fcgungen in:" },
	{ "CHANGE_DELETE",   "L\u00f6schungen in:" },
	{ "CHANGE_RAISE",	   "Generiert Fehler:" },
	{ "PROC_HEADING",	   "Prozeduren und Funktionen" },
	{ "TRIGGER_HEADING", "Trigger" },
	{ "EVENT_HEADING",   "Ereignisse" },
	{ "VIEW_HEADING",	   "Ansichten" },
	{ "USAGE_HEADING",   "Prozedur wird aufgerufen von:" },
	{ "REF_HEADING",	   "Prozedur ruft auf:" },
	{ "TRIGGER_REFS",	   "Trigger ruft auf:" },
	{ "EVENT_USAGES",	   "Ereignis wird ausgel\u00f6st von:" },
	{ "EVENT_REFS",	   "Ereignisaufruf von:" },
	{ "SOURCE_HEADING",  "Quelle:" },
	{ "INDEX_TITLE_TEXT","Datenbankdokumentation f\u00fcr " },
    
	// Status Messages - Getting info from the DB
	{ "MSG_GETTING_INFO_FROM_DB", "Informationen werden aus Datenbank abgerufen" },
    { "MSG_CREATING_PROCS", "Prozedurinformationen werden gesammelt" },
    { "MSG_ADDING_PROC", "Prozedur {0} wird hinzugef\u00fcgt" },
    { "MSG_PROCS_CREATED", "Prozedurinformationen gesammelt." },
    { "MSG_CREATING_TRIGGERS", "Triggerinformationen werden gesammelt" },
    { "MSG_ADDING_TRIGGER", "Trigger {0} wird hinzugef\u00fcgt" },
    { "MSG_TRIGGERS_CREATED", "Triggerinformationen gesammelt." },
    { "MSG_CREATING_EVENTS", "Ereignisinformationen werden gesammelt" },
    { "MSG_ADDING_EVENT", "Ereignis {0} wird hinzugef\u00fcgt" },
    { "MSG_EVENTS_CREATED", "Ereignisinformationen gesammelt." },
    { "MSG_CREATING_VIEWS", "Ansichtsinformationen werden gesammelt" },
    { "MSG_ADDING_VIEW", "Ansicht {0} wird hinzugef\u00fcgt" },
    { "MSG_VIEWS_CREATED", "Ansichtsinformationen gesammelt." },
	{ "MSG_WRITING_HTML_START", "HTML-Dokumentation wird geschrieben" },
	{ "MSG_WRITING_HTML_DONE", "HTML-Dokumentation generiert. {0} zur Ansicht \u00f6ffnen." },
	{ "MSG_WRITING_PAGE", "Datei f\u00fcr {0} wird geschrieben" },
	{ "MSG_GENERATE_PROC_HTML", "HTML-Seiten werden formatiert" },
    
	// CLI application
	{ "CLI_TITLE", "SQL Anywhere-Dienstprogramm f\u00fcr Datenbankdokumentation, Version {0}" },
    { "CLI_TIME_TO_GENERATE", "Gesamtzeit: {0}(s)" },
    { "CLI_USAGE", 
	  "Syntax: dbdoc [Optionen]\n" +
    "	@<data> erweitert <data> aus Umgebungsvariable <data> oder Datei <data>\n\n" +
	"Optionen (Gro\u00df-/Kleinschreibung beachten):\n" +
	"	-c \"Schl\u00fcssel=Wert;...\"\n" +
	"			Datenbankverbindungsparameter angeben\n" +
	"	-d Verzeichnis	Verzeichnis f\u00fcr generierte Dokumentation\n" +
	"	-o Besitzer	Dokumentation nur f\u00fcr angegebenen Besitzer generieren\n" +
	"	-n		keine Objektkommentare in Dokumentation einbeziehen\n" +
	"	-s		alle Objektdetails in eine Datei zusammenf\u00fchren\n" +
	"	-y		vom System erstellte Prozeduren einbeziehen\n" +
  "	-p		Dokumentationsindex nach Objektname sortieren\n"
    },

    { "CLI_CREATE_DIR", "Das Verzeichnis '{0}' existiert nicht. Wollen Sie es erstellen? [J/N]" },
    { "CLI_ANSWER_YES", "Ja" },
    { "CLI_ANSWER_Y", "J" },
    { "ERR_COULD_NOT_WRITE_FILE", "Fehler! Schreiben in Datei nicht m\u00f6glich." },
    { "ERR_COULD_NOT_CONNECT", "Fehler! Verbindung mit Datenbank konnte nicht hergestellt werden." },
    { "ERR_COULD_NOT_CONNECT_WITH_REASON", "Fehler! Verbindung mit Datenbank konnte nicht hergestellt werden. Grund:\n\n\t{0}" },
    { "ERR_DIR_DOES_NOT_EXIST", "Fehler! Verzeichnis '{0}' existiert nicht." }
  };

  /**
   * Returns the shared static array itself rather than a copy, so a caller that writes into a row
   * changes the German text for every later lookup.
   */
  public Object[][] getContents() {
    return _contents;
  }

}
