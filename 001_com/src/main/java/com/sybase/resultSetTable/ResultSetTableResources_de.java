package com.sybase.resultSetTable;

/*
 * This class provides translations of user interface strings
 * into German.
 */
public class ResultSetTableResources_de extends ResultSetTableResourcesBase {
	// German translations
	static final Object[][] _contents = {
		// Pop-up menu items
		{ "COPY_CAPTION",     "Kopieren" },
		{ "Copy",             "&Kopieren" },
		{ "GENERATE",         "&Generieren" },
		{ "Edit",             "Zeile b&earbeiten" },
		{ "Insert",           "Zeile &hinzuf\u00fcgen" },
		{ "Delete",           "Zeile &l\u00f6schen" },
		{ "COPY_CELL",        "&Zelle kopieren" },
		{ "COPY_ROW",         "Aus&gew\u00e4hlte Zeilen kopieren"},
		{ "COPY_COLUMN",      "S&palte kopieren" },
		{ "GENERATE_INSERT",  "&INSERT-Anweisung" },
		{ "GENERATE_DELETE",  "&DELETE-Anweisung" },
		{ "GENERATE_UPDATE",  "&UPDATE-Anweisung" },
		{ "Update",           "Ak&tualisieren" },
		{ "Cancel",           "Abbre&chen" },

		// Edit dialogs
		{ "DataType",         "Datentyp:" },
		{ "AllowsNulls",      "NULL-Werte zulassen:" },
		{ "Default",          "Standardwert:" },
		{ "Yes",              "Ja" },
		{ "No",               "Nein" },
		{ "Unknown",          "Unbekannt" },
		{ "OK",               "OK" },
		{ "CancelButton",     "Abbrechen" },
		{ "ChangeButton",     "\u00c4ndern" },
		{ "FILE_DISPLAY_STRING", "(DATEI)" },
		{ "IMAGE_DISPLAY_STRING", "(BILD)" },

		// Fields in TimeEditor Dialog Box
		{ "TimeEditorTime",         "&Uhrzeit" },
		{ "TimeEditorNull",         "&Null" },
		{ "TimeEditorDefault",      "&Standardwert" },

		// Fields in DateEditor Dialog Box
		{ "DateEditorDate",         "&Datum" },
		{ "DateEditorNull",         "&Null" },
		{ "DateEditorDefault",      "&Standardwert" },

		// Fields in TimestampEditor Dialog Box
		{ "TimestampEditorTimestamp", "&Zeitstempel" },
		{ "TimestampEditorTime",    "&Uhrzeit:" },
		{ "TimestampEditorDate",    "&Datum:" },
		{ "TimestampEditorNull",    "&Null" },
		{ "TimestampEditorDefault", "&Standardwert" },

		// Fields in EditFileDialog
		{ "VALUE_RADIO_BUTTON",        "&Wert:" },
		{ "NULL_RADIO_BUTTON",         "&NULL" },
		{ "DEFAULT_RADIO_BUTTON",      "&STANDARDWERT" },
		{ "LOAD_FILE_RADIO_BUTTON",    "Aus Datei &laden:" },
		{ "BROWSE_BUTTON",             "Du&rchsuchen..." },
		{ "SIZE_LABEL",                "Gr\u00f6\u00dfe:" },
		{ "DATE_MODIFIED_LABEL",       "\u00c4nderungsdatum:" },
		{ "ENCODING_LABEL",            "Kodierung:" },
		{ "IMAGE_TYPE_LABEL",          "Bildformat:" },
		{ "IMAGE_DIMENSIONS_LABEL",    "Ma\u00dfe:" },
		{ "IMAGE_TOO_BIG_MESSAGE",     "Vorschau nicht verf\u00fcgbar: Bild ist zu gro\u00df." },
		{ "COPY_TO_CLIPBOARD_BUTTON",               "&Kopieren" },
		{ "SAVE_TO_FILE_BUTTON",                    "In Datei &speichern" },
		{ "BINARY_TRUNCATION_WARNING",              "Der Wert ist zu lang und wurde gek\u00fcrzt.  " +
		                                            "Es werden nur die ersten {0} Byte angezeigt." },
		{ "TEXT_TRUNCATION_WARNING",                "Der Wert ist zu lang und wurde gek\u00fcrzt. " +
			                                        "Es werden nur die ersten {0} Zeichen angezeigt. " +
			                                        "Es ist nicht m\u00f6glich, sie hier zu bearbeiten." },
		{ "WORD_WRAP",                 "&Zeilenumbruch" },
		{ "IMAGE_PREVIEW_TAB",         "Bildvorschau" },
		{ "BINARY_TAB",                "Bin\u00e4r" },

		// Miscellaneous
		{ "LOADING_IMAGE_LABEL",      "Vorschau wird generiert..." },
		{ "OPEN_BUTTON",              "\u00d6ffnen" },
		{ "OPEN_DIALOG_TITLE",        "\u00d6ffnen" },
		{ "SAVE_BUTTON",          "Speichern" },
		{ "SAVE_DIALOG_TITLE",        "Speichern" },

		{ "UPDATE_BUTTON", "Ak&tualisieren" },

		{ "FILE_DIALOG_ENCODING_LABEL",   "&Kodierung:" },
		{ "SYSTEM_DEFAULT_ENCODING",       "Systemstandardwert" },
		{ "USE_XML_ENCODING",         "Automatisch von XML festgelegt" },

		{ "SELECT_TEXT_FORMAT_TITLE", "Zeilenvorschubformat ausw\u00e4hlen" },
		{ "SELECT_TEXT_FORMAT_LABEL", "Zeilenvorschubformat f\u00fcr den Text ausw\u00e4hlen:" },
		{ "WINDOWS_NEWLINE_FORMAT",   "&Windows-Format (CR und LF)" },
		{ "UNIX_NEWLINE_FORMAT",      "&Unix-Format (LF)" },
		{ "MAC_NEWLINE_FORMAT",       "&Macintosh-Format (CR)" },

		{ "SELECT_FILE_FORMAT_TITLE", "Zeilenvorschubformat konvertieren" },
		{ "SELECT_FILE_FORMAT_LABEL", "Die Datei, die Sie laden m\u00f6chten, verwendet m\u00f6glicherweise ein anderes Zeilenvorschubformat als der Text in der Datenbank.\n" +
	                                  "Sie k\u00f6nnen die Datei in ein anderes Format konvertieren, sodass es mit dem Rest der Datenbank \u00fcbereinstimmt.\n" +
		                              "W\u00e4hlen Sie eine Option aus:" },
		{ "PRESERVE_NEWLINE_FORMAT",         "Dateiformat &beibehalten" },
		{ "CONVERT_WINDOWS_NEWLINE_FORMAT",  "In &Windows-Format konvertieren (CR und LF)" },
		{ "CONVERT_UNIX_NEWLINE_FORMAT",     "In &Unix-Format konvertieren (LF)" },
		{ "CONVERT_MAC_NEWLINE_FORMAT",      "In &Macintosh-Format konvertieren (CR)" },

		// File filters
		{ "TEXT_FILE_FILTER",         "Textdateien (*.txt)" },
		{ "XML_FILE_FILTER",          "XML-Dateien (*.xml)" },
		{ "JPEG_FILE_FILTER",         "JPEG-Dateien (*.jpg; *.jpeg; *.jpe; *.jfif)" },
		{ "GIF_FILE_FILTER",          "GIF-Dateien (*.gif)" },
		{ "PNG_FILE_FILTER",          "PNG-Dateien (*.png)" },
		{ "BMP_FILE_FILTER",          "BMP-Dateien (*.bmp; *.dib)" },

		// Formats for displaying a file size; the format field is the size in the given unit.
		{ "FILE_SIZE_BYTES",          "%d Byte" },
		{ "FILE_SIZE_KILOBYTES",      "%.2f KByte" },
		{ "FILE_SIZE_MEGABYTES",      "%.2f MByte" },
		{ "FILE_SIZE_GIGABYTES",      "%.2f GByte" },

		// Wait dialog
		{ "WaitForRowsText",    "Bitte warten Sie, bis die \u00fcbrigen Zeilen abgerufen wurden." },
		{ "WaitForRowsCancel",  "Abbrechen" },

		// Copy
		{ "INSERT_STATEMENT_GENERATED",
			             "{0} INSERT-Anweisungen wurden in der Zwischenablage generiert" },
		{ "UPDATE_STATEMENT_GENERATED",
			             "{0} UPDATE-Anweisungen wurden in der Zwischenablage generiert" },
		{ "DELETE_STATEMENT_GENERATED",
			             "{0} DELETE-Anweisungen wurden in der Zwischenablage generiert" },
				
		// Editor errors
		{ "InvalidValueForColumn",
	                     "Ung\u00fcltiger Wert f\u00fcr Spalte {0}" },
		{ "CantDeleteRowUnknownTable",
	                     "Zeilen k\u00f6nnen nicht gel\u00f6scht werden, da die Quelltabelle unbekannt ist." },
		{ "CantUpdateRowUnknownTable",   "Zeile kann nicht aktualisiert werden, da die Quelltabelle unbekannt ist." },
		{ "CantInsertRowUnknownTable",   "Zeile kann nicht eingef\u00fcgt werden, da die Quelltabelle unbekannt ist." },

		{ "OutOfMemory",         "Kein Speicher mehr" },
		{ "JavaObject",          "(Java-Objekt)"},
		{ "RefreshTableBeforeDeleting",
		                     "Diese Tabelle muss aktualisiert werden, bevor Sie eine Zeile l\u00f6schen k\u00f6nnen." },

		// Dialog titles
		{ "INSERT_ROW_TITLE",    "Zeile einf\u00fcgen" },
		{ "DELETE_ROW_TITLE",    "Zeile l\u00f6schen" },
		{ "UPDATE_ROW_TITLE",    "Zeile aktualisieren" },
		{ "COLUMN_VALUE_WINDOW_TITLE", "Wert von Spalte \"{0}\"" },
		{ "REFETCH_LONG_VALUE_TITLE",  "Long-Wert anzeigen" },

		// Status messages
		{ "WARNING_NO_ROWS_AFFECTED",
		             "Die Datenbankabfrage wurde normal ausgef\u00fchrt, doch es waren keine Zeilen betroffen." },
		{ "WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT",
	                 "Die Datenbankabfrage wurde normal ausgef\u00fchrt, doch es waren {0} Zeilen betroffen.\nM\u00f6chten Sie diese \u00c4nderung beibehalten?" },
		{ "WARNING_MULTIPLE_ROWS_AFFECTED",
		             "Die Datenbankabfrage wurde normal ausgef\u00fchrt, doch es waren {0} Zeilen betroffen." },
		{ "UL_WARNING_MULTIPLE_ROWS_AFFECTED",
		             "Die Datenbankabfrage wurde normal ausgef\u00fchrt, doch es waren {0} Zeilen betroffen." },

		// Tips for error messages. There are String replacement fields:
		//   {0} - list of the SQL errors
		{ "COULD_NOT_DELETE_ROW",
	                     "Die ausgew\u00e4hlte Zeile konnte nicht gel\u00f6scht werden." +
	                     "\n{0}" },
		{ "COULD_NOT_DELETE_ROWS",
                "Einige oder alle ausgew\u00e4hlten Zeilen konnten nicht gel\u00f6scht werden." +
                "\n{0}" },
		{ "COULD_NOT_INSERT_ROW",
                 "Die Zeile konnte nicht eingef\u00fcgt werden." +
	                 "\n{0}" +
	                 "\nM\u00f6chten Sie die Spaltenwerte \u00e4ndern oder die Einf\u00fcgung abbrechen?" },
		{ "COULD_NOT_UPDATE_ROW",
                 "Die Zeile konnte nicht aktualisiert werden." +
                 "\n{0}" +
                 "\nM\u00f6chten Sie die Spaltenwerte \u00e4ndern oder die Aktualisierung abbrechen?" },

		// Tips for warning dialogs. There are String replacement fields:
		//   {0} - list of the SQL errors
		{ "REFETCH_AFTER_INSERT_REQUIRED",
                 "Die Zeile wurde eingef\u00fcgt, doch ihre Werte konnten nicht aus der Datenbank abgerufen werden." +
			         "\nDies kann vorkommen, wenn die Ergebnismenge nicht den gesamten Prim\u00e4rschl\u00fcssel einbezogen " +
			         		"hat, die Tabelle keinen Prim\u00e4rschl\u00fcssel hat oder die Prim\u00e4rschl\u00fcsselspalten " +
			         		"berechnet werden." +
                			"\n{0}" +
                			"\nF\u00fchren Sie die Anweisung erneut aus, um die Anzeige zu aktualisieren." },
		{ "REFETCH_AFTER_UPDATE_REQUIRED",
                 "Die Zeile wurde aktualisiert, doch ihre Werte konnten nicht aus der Datenbank abgerufen werden." +
                			"\nDies kann vorkommen, wenn die Ergebnismenge nicht den gesamten Prim\u00e4rschl\u00fcssel einbezogen" +
			         		" hat, die Tabelle keinen Prim\u00e4rschl\u00fcssel hat oder die Prim\u00e4rschl\u00fcsselspalten " +
			         		"berechnet werden." +
                			"\n{0}" +
                			"\nF\u00fchren Sie die Anweisung erneut aus, um die Anzeige zu aktualisieren." },
		{ "REFETCH_LONG_VALUE_FAILED",
                 "Es war nicht m\u00f6glich, den gesamten Spaltenwert abzurufen." +
                 "\n{0}" },
		{ "CANT_COMPOSE_REFETCH_AFTER_INSERT",
		         "Die Zeile wurde eingef\u00fcgt, doch ihre Werte konnten nicht aus der Datenbank abgerufen werden." +
		        			"\nDies kann vorkommen, wenn eine Datei oder ein long-Wert in eine der Spalten eingef\u00fcgt" +
		        					" wird, die ben\u00f6tigt werden, um die Zeile eindeutig zu identifizieren (z. B. eine" +
		        					" Prim\u00e4rschl\u00fcsselspalte)." +
                        			"\nF\u00fchren Sie die Anweisung erneut aus, um die Anzeige zu aktualisieren." },
		{ "CANT_COMPOSE_REFETCH_AFTER_UPDATE",
		         "Die Zeile wurde aktualisiert, doch ihre Werte konnten nicht aus der Datenbank abgerufen werden." +
			        		"\nDies kann vorkommen, wenn eine der Spalten, die ben\u00f6tigt werden, um die Zeile eindeutig zu identifizieren " +
			        				"(z. B. eine Prim\u00e4rschl\u00fcsselspalte), mit einer Datei oder einem long-Wert aktualisiert wurde." +
                        			"\nF\u00fchren Sie die Anweisung erneut aus, um die Anzeige zu aktualisieren." },

		// Prompt to save changes made to a value
		{ "SAVE_CHANGES_PROMPT", "Wollen Sie die \u00c4nderungen dieses Werts speichern?" },

		// The parameter is an error message
		{ "CANT_SAVE_TO_FILE",
			"Fehler beim Speichern in der Datei:\n{0}" },

		// These messages are displayed when validating the filename in the EditFileDialog
		{ "FILE_NOT_ENTERED",
			"W\u00e4hlen Sie eine zu ladende Datei aus." },
		{ "FILE_DOES_NOT_EXIST",
			"Die Datei '{0}' existiert nicht.\n" +
            "W\u00e4hlen Sie eine vorhandene Datei aus." },
		{ "FILE_IS_A_DIRECTORY",
			"Die Datei '{0}' ist ein Verzeichnis.\n" +
			"W\u00e4hlen Sie eine Datei aus, die kein Verzeichnis ist." },
		{ "FILE_IS_INVALID",
			"Die Datei '{0}' ist ung\u00fcltig.  " +
			"W\u00e4hlen Sie eine g\u00fcltige Datei aus." },

		// Hint about a possible cause of an error retrieving a column value
		{ "ERR_CANT_GET_LONG_VALUE",
		  "Dieser Fehler kann vorkommen, wenn Sie eine Spalte aus einer Ansicht ausw\u00e4hlen, " +
		  "die eine oder mehrere Spalten in der zugrunde liegenden Tabelle umbenennt." },

		// Titles for SQL Statement dialog
		{ "GENERATE_INSERT_STATEMENT_CAPTION", "INSERT-Anweisung generieren" },
		{ "GENERATE_UPDATE_STATEMENT_CAPTION", "UPDATE-Anweisung generieren" },
		{ "GENERATE_DELETE_STATEMENT_CAPTION", "DELETE-Anweisung generieren" },
		
		
		// Errors associated with generating SQL statements. The parameter is an error message.
		{ "ERR_COULD_NOT_GENERATE_INSERT_STATEMENT", "INSERT-Anweisung konnte nicht generiert werden.\n{0}" },
		{ "ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT", "UPDATE-Anweisung konnte nicht generiert werden.\n{0}" },
		{ "ERR_COULD_NOT_GENERATE_DELETE_STATEMENT", "DELETE-Anweisung konnte nicht generiert werden.\n{0}" },
		{ "ERR_COULD_NOT_GENERATE_NO_TABLE", "Die Ergebnisse stammen aus mehreren Tabellen oder enthalten nur berechnete Spalten." },
		
		// Errors associated with editing in the ResultSetTable. The parameter is an error message.
		{ "ERR_COULD_NOT_UPDATE",
			"Eine Zeile konnte nicht in der Datenbank gespeichert werden." +
			"\n{0}" },

		// Error message associated with trying to fill in the value of a column that was too big.
		// The parameter is the column name.
		{ "ERR_COULD_NOT_FETCH_COLUMN_VALUE",
			"Es war nicht m\u00f6glich, den gesamten Wert f\u00fcr Spalte {0} in der Datenbank zu lesen." },
		
		// Error message associated with trying to edit a column. The parameter is an error message.
		{ "ERR_DB_ERR_PREVENTS_COLUMN_EDITING",
		  "Aufgrund eines Datenbankfehlers kann diese Spalte nicht bearbeitet werden.\n{0}" },
		
		// Error message associated with trying to copy rows
		{ "ERR_NOT_ENOUGH_MEMORY_TO_COPY",
		  "Es ist nicht gen\u00fcgend Speicher vorhanden, um die ausgew\u00e4hlten Werte zu kopieren." },

		{ "ERR_CANT_READ_LONG_VALUE",
		  "Der vollst\u00e4ndige Spaltenwert konnte in der Datenbank nicht gelesen werden." +
		  "\nDies kann vorkommen, wenn der Prim\u00e4rschl\u00fcssel der Tabelle nicht in der Ergebnismenge enthalten ist." +
		  "\nM\u00f6chten Sie den Anfangswert der Spalte sehen?" },

		{ "ERR_SQLEXCEPTION", "{0}\nFehlercode={1}, SQL-Status={2}" },

		// Printing strings

		{ "PRINT_CAPTION",             "Drucken" },
		{ "PRINT_ERROR",               "Fehler! Druckvorgang fehlgeschlagen.\n{0}" },
		{ "PRINTING_COMPLETED",        "Druckvorgang abgeschlossen." },
		{ "PRINTING_CANCELLED",        "Druckvorgang abgebrochen." },

		// Page footer; the format parameter {0} is the page number
		{ "PRINT_FOOTER",              "Seite {0}" },

		// The title for the print options dialog box
		{ "PRINT_OPTIONS",             "Optionen" },

		// Print options buttons
		{ "PRINT_SCALE_WIDTH",         "Tabelle auf &Seitenbreite skalieren"},
		{ "PRINT_PAGE_NUMBERS",        "Seiten&nummern drucken"},

		// Window title
		{ "EDITING_WINDOW_TITLE",      "Bearbeiten" }
	};
	
	/**
	 * The annotation makes compilation fail if this signature stops matching a getContents
	 * declared in ResultSetTableResourcesBase or one of its supertypes. Without it, a renamed or
	 * re-typed method would compile as an unrelated new method, and the German table would never
	 * be handed to the lookup.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static table itself rather than a copy, so every call yields the same
		// array object. Any change a caller makes to the outer array or to one of its key/text
		// rows is seen by all later lookups in this class.
		return _contents;
	}

}
