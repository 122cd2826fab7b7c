/*
 * Supplies German text for the Index Consultant's user interface keys as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class for a German locale because of the _de suffix on the
 * base bundle's name. It lists the same keys in the same order as IndexConsultantResourceBundle.
 * When it is loaded by getBundle under the base name, the base bundle becomes its parent, so a key
 * left out here would still resolve to the English text instead of failing. Each value is a single
 * literal, including the long error messages that the English table builds from pieces with +.
 */
package com.sybase.indexConsultant;

import java.util.ListResourceBundle;

/**
 * Lookup rules are those of the base bundle: keys are exact, case-sensitive strings and must match
 * the English table's keys character for character. The translated values keep the formatting
 * callers see in English: the {0} placeholder in OVERWRITE_FILE, the trailing space on
 * ERROR_WHILE_TUNING and the trailing newline on ERROR_COULD_NOT_SAVE. The ampersands in labels
 * sit before different letters than in English, for example &Weiter > for &Next >.
 * SHOW_PLAN_WITH_INDEX and SHOW_PLAN_WITHOUT_INDEX differ here only in where the ampersand falls,
 * &Plan anzeigen against P&lan anzeigen.
 */
public class IndexConsultantResourceBundle_de extends ListResourceBundle {

  /**
   * Returns the contents of this ResourceBundle.
   *
   * @return the contents of this ResourceBundle.
   */
  public Object[][] getContents() {
    // ListResourceBundle reads this array once, when the bundle is first searched, and stores the
    // pairs in its own map. Each key must be a non-null String, and where a key repeats, the later
    // pair wins. The shared static array is returned directly rather than copied. The values are
    // Java string literals with letters such as ä, ö, ü and ß, so the source must be compiled with
    // an encoding that matches the file's own, or these characters are misread and the wrong text
    // is shown.
    return contents;
  }
  
  /**
   * The contents of this ResourceBundle.
   */

  final static Object[][] contents = { 

  // Main/Threads
	  { "GOT_NEW_MASTER_ID", "Neue Master-ID erhalten" }
	  , { "GENERATING_INDEXES", "Mögliche Indizes werden erzeugt" }
	  , { "GENERATING_STRUCTURES", "Instanzenstrukturen werden erzeugt" }
	  , { "GETTING_PHASE_ONE", "Strukturen der Phase 1 werden abgerufen" }
	  , { "FOLDING_INDEXES", "Indizes werden gefaltet" }
	  , { "SUBSUMING_INDEXES", "Zusammenhängende Indizes werden einander untergeordnet" }
	  , { "GENERATING_NEW_PHASE", "Neue Zwischenphase wird erzeugt" }
	  , { "ELIM_DUP", "Duplikate werden eliminiert" }
	  , { "ACCOUNTING_FOR_UPDATES", "Datenaktualisierungen werden berücksichtigt" }
	  , { "TRIMMING_EXCESS", "Indexüberhänge werden gekürzt" }
	  , { "GENERATING_SUMMARY", "Zusammenfassungsphase wird erzeugt" }
	  , { "WRITING_REPORT", "Bericht wird geschrieben" }

	  , { "GETTING_CONFIGURATIONS", "Konfigurationen werden abgerufen" }
	  , { "GETTING_CONFIGURATION", "Konfiguration für einmalige Abfrage wird abgerufen" }
	  , { "GETTING_VIRT_INDEXES", "Virtuelle Indizes werden abgerufen" }
	  , { "GETTING_VIRT_INDEX", "Virtueller Index wird abgerufen" }
	  , { "ACCOUNTING_FOR_UPDATE", "Aktualisierungsabfragen für einmalige Abfrage wird berücksichtigt" }

  // global constants
	  , { "INDEX_PHYSICAL", "PHYSISCH" }
	  , { "INDEX_VIRTUAL", "VIRTUELL" }

	  , { "DBA_PERMISSION_REQUIRED", "Sie brauchen die DBA-Berechtigung, um den Indexberater auszuführen" }
	  , { "DBA_PERMISSION_REQUIRED_11", "Sie müssen die DBA- oder PROFILE-Berechtigung besitzen, um den Indexberater auszuführen" }
	  , { "TITLE", "Indexberater" }

  // buttons
	  , { "OK", "OK" }
	  , { "CANCEL", "Abbrechen" }
	  , { "HELP", "Hilfe" }

	  , { "NEXT", "&Weiter >" }
	  , { "BACK", "< &Zurück" }
	  , { "CLOSE", "Schließen" }
	  , { "YES", "Ja" }
	  , { "NO", "Nein" }

	  , { "ERROR_ONLY_SEL_UPD_DEL_ALLOWED", "Es konnte keine SELECT-, UPDATE- oder DELETE-Anweisung vom Indexberater gefunden werden. Geben Sie eine einzige Anweisung ohne Kommentare im Ausschnitt \"SQL-Anweisungen\" ein, bevor Sie den Indexberater nochmals ausführen." }

	  , { "ERROR_ONLY_SINGLE_QUERY_ALLOWED", "Der Indexberater kann jeweils nur eine SQL-Abfrage gleichzeitig analysieren. Achten Sie darauf, dass der Ausschnitt \"SQL-Anweisungen\" nur eine Anweisung enthält." }

	  , { "ERROR_WHILE_TUNING", "Beim Optimieren ist ein Fehler aufgetreten " }
	  , { "ERROR_NO_RESULTS", "Keine Indexergebnisse verfügbar. Übersicht wird nicht erstellt." }
	  , { "ERROR_QUERIES_DISCARDED", "Die Abfrage konnte aufgrund von Fehlern der syntaktischen Analyse oder des Optimierers nicht abgeschlossen werden. Achten Sie darauf, dass der Fensterausschnitt \"SQL-Anweisung\"nur eine Anweisung enthält, und prüfen Sie, ob diese Anweisung fehlerlos ist. Die folgenden Funktionen werden nicht unterstützt: plan, graphical_plan, explanation."
	  }

	  , { "WARNING_INDEX_WIZARD", "Warnung des Indexberaters" }
	  , { "ERROR_INDEX_WIZARD", "Fehlermeldung des Indexberaters" }
	  , { "ERROR_PLAN_OBTAINABLE", "Fehler: Plan konnte nicht bezogen werden." }
	  , { "ERROR_INDEX_TABLES_NOT_FOUND", "Die für das Ausführen des Indexberaters erforderlichen Tabellen wurden nicht gefunden. Aktualisieren Sie die Datenbank, bevor Sie fortsetzen." }
	  , { "ERROR_COULD_NOT_SAVE", "Abfrage konnte nicht gespeichert werden\n" }

  // Recommended Indexes Panel
	  , { "CLUSTERED_DESCRIPTION", "Clustered-Indizes können die Performance bestimmter Arten von Index Scans stark verbessern, benötigen aber eine Tabellenreorganisation, um wirksam zu sein. Dadurch verlängert sich die erforderliche Zeit für die Umsetzung der empfohlenen Indizes." }
	  , { "RECOMMEND_CLUSTERED_INDEX", "&Clustered-Indizes empfehlen" }
	  , { "KEEP_2ND_INDEX_DESCRIPTION", "Sie können entscheiden, bestehende Sekundärindizes beizubehalten. Wenn Sie diese Option wählen, stellen Sie sicher, dass von anderen Abfragen benutzte Indizes nicht entfernt werden." }
	  , { "KEEP_2ND_INDEX", "&Bestehende Sekundärindizes beibehalten" }
	  , { "LIMIT_INDEX_SIZE_DESCRIPTION", "Sie können die Größe der herangezogenen Indizes begrenzen. Ein niedriges Limit verlängert in der Regel die Arbeitszeit des Indexoptimierers. Niedrige Limits reduzieren auch die potenzielle Performancesteigerung durch den Indexberater. Diese Einschränkung bezieht sich aber nicht auf physische Indizes, Schlüssel und Integritätsregeln, die in der Datenbank bereits existieren." }
	  , { "LIMIT_INDEX_SIZE_TO", "&Größe der empfohlenen Indizes beschränken auf" }
	  , { "MEGABYTES", "&Megabyte" }
	  , { "MEGABYTES_CURRENT", "Megabyte" }
	  , { "PERCENT_OF_TABLE", "% der a&ktuellen Tabellenseiten" }
	  , { "PERCENT_OF_TABLE_CURRENT", "% der aktuellen Tabellenseiten" }
	  , { "CURRENT_SIZE_OF_INDEX", "Aktuelle Größe der physischen Indizes" }

  // Results Panes
	  , { "TUNING_RESULTS", "Ergebnisse der Indexoptimierungsanalyse" }
	  , { "SUMMARY", "Zusammenfassung" }
	  , { "VIRTUAL_INDEXES", "Empfohlene Indizes" }
	  , { "UPDATES", "Aktualisierungen" }
	  , { "UNUSED", "Nicht benutzte Indizes" }

  // Recommended Indexes Panel
	  , { "PLAN_VIEW", "Option für die Planansicht:" }
	  , { "SHOW_PLAN_WITH_INDEX", "&Plan anzeigen" }
	  , { "SHOW_PLAN_WITHOUT_INDEX", "P&lan anzeigen" }
	  , { "WITHOUT_VIRTUAL_INDEX", "ohne virtuellen Index" }
	  , { "WITH_VIRTUAL_INDEX", "mit virtuellem Index" }

  // Summary Panel
	  , { "ID", "ID" }
	  , { "ATTRIBUTE", "Attribut" }
	  , { "VALUE", "Wert" }

	  , { "TOTAL_RECOMMENDED_INDEXES", "Gesamtanzahl der empfohlenen Indizes" }
	  , { "SPACE_REQUIREMENTS", "Zusätzlicher Speicherbedarf für die Indizes (Seiten)" }
	  , { "MAINTENANCE_COSTS", "Gesamtwartungskosten aller empfohlenen Indizes" }
	  , { "TOTAL_BENEFITS", "Gesamtvorteil der empfohlenen Indizes" }
    
  // Recommended Indexes Panel
	  , { "RI_CREATOR", "Ersteller" }
	  , { "RI_TABLE", "Tabelle" }
	  , { "RI_COLUMNS", "Spalten" }
	  , { "RI_CLUSTERED", "Clustered" }
	  , { "RI_TYPES", "Typ" }
	  , { "RI_PAGES", "Seiten" }
	  , { "RI_RELATIVE_BENEFIT", "Relativer Vorteil" }
	  , { "RI_TOTAL_BENEFIT", "Gesamtvorteil" }
	  , { "RI_UPDATE_COST", "Aktualisierungskosten" }
	  , { "RI_TOTAL_COST_BENEFIT", "Kostenvorteile insgesamt" }
 
  // Unused Indexes Panel
	  , { "UI_TABLE", "Tabelle" }
	  , { "UI_SECONDARY_INDEX", "Sekundärindex" }

  // Update Indexes Panel
	  , { "U_QUERY_TYPE", "Abfragetyp" }
	  , { "U_ROWS_AFFECT", "Geschätzte Anzahl betroffener Zeilen" }
	  , { "U_TABLES", "Tabellen" }
	  , { "U_COLUMNS", "Spalten" }

  // Script Panel
	  , { "PRESENT_SRCRIPT", "Skript basiert auf den Ergebnissen der Indexoptimierung" }
	  , { "USE_SCRIPT", "S&kript ausführen" }
	  , { "WARNING_BEFORE_ADDING_SCIRPT", "Sie haben Ihren Indizes keine sinnvollen Namen gegeben. Wollen Sie dennoch fortsetzen?" }
	  , { "SAVE_SCRIPT", "&Speichern..." }

  // Misc Dialogs
	  , { "SAVE_QUERY", "Abfrage speichern" }
	  , { "OVERWRITE_FILE", "Wollen Sie {0} wirklich überschreiben?" }
	  , { "SCRIPT_PREVIOUSLY_EXECUTED", "Dieses Skript wurde bereits ausgeführt. Wollen Sie es wirklich nochmals ausführen?"  } 
	  , { "PLAN_VIEWER", "Plananzeige" }
	  , { "WORKING", "Vorgang läuft..." }
	  , { "LOADING_PLAN", "Plan wird geladen - bitte warten" }

  // Misc Labels
	  , { "REMOVE_VIRT_INDEX", "&Virtuellen Index entfernen" }
	  , { "SHOW_VIRT_INDEX", "&Virtuellen Index anzeigen" }
	  , { "SQL_FILE_DESCRIPTION", "SQL-Anweisungen" }
	  , { "ONLINE_HELP_IS_NOT_INSTALLED", "Online-Hilfe ist nicht installiert." }
  };
}
