/*
 * Supplies the German texts of the log file viewer. Each row sits under the same numeric key, and
 * in the same order, as in the English table, so each key gives the German form of the same label.
 */
package com.welredex.mllv;

public class MLLogFileViewerMessages_de extends MessagesBase {
	/**
	 * Java allows the comma after the last row, and it adds no empty entry. The {0} in entry 8 and
	 * the \n breaks in entries 53 and 58 stay where they are in English. Entries 44 and 45 are
	 * abbreviated, and each label with an & keeps one, though usually before a different letter.
	 */
	static final Object[][] _contents = {
		{"8",		"{0} - Logdatei-Anzeige für MobiLink-Server"},
		{"19",		"Synchronisationen"},
		{"10",		"Nachrichten"},
		{"30",		"Übersichten"},
		{"9",		"Schließen"},
		{"56",		"Hilfe"},
		{"49",		"Synchronisationen"},
		{"50",		"Details"},
		{"24",		"Benutzername:"},
		{"25",		"Entfernte ID:"},
		{"26",		"Startzeit:"},
		{"27",		"Endzeit:"},
		{"28",		"Dauer:"},
		{"29",		"Status:"},
		{"52",		"Uhrzeit"},
		{"51",		"Nachricht"},
		{"20",		"Gestartet"},
		{"21",		"Dauer"},
		{"22",		"Entfernte ID"},
		{"23",		"Benutzername"},
		{"1",		"Filter"},
		{"2",		"&Fehler anzeigen"},
		{"3",		"&Warnungen anzeigen"},
		{"4",		"&Informationen anzeigen"},
		{"6",		"&Start bei:"},
		{"7",		"E&nde bei:"},
		{"5",		"Ü&bernehmen"},
		{"16",		"&Entfernte ID:"},
		{"17",		"Benut&zername:"},
		{"18",		"Ent&hält:"},
		{"11",		"Typ"},
		{"12",		"Zeitstempel"},
		{"13",		"ID"},
		{"14",		"Nachricht"},
		{"57",		"Nachrichten"},
		{"31",		"&Dateien:"},
		{"32",		"Name"},
		{"33",		"Datum"},
		{"34",		"Übers&ichten:"},
		{"38",		"Statistik"},
		{"39",		"Wert"},
		{"40",		"Anzahl von Synchronisationen"},
		{"41",		"Anzahl von Benutzern"},
		{"42",		"Maximale Anzahl von gleichzeitigen Synchronisationen"},
		{"35",		"Be&nutzerstatistiken:"},
		{"43",		"Benutzername"},
		{"44",		"Synchr."},
		{"45",		"Durch. Synchr.dauer"},
		{"46",		"Fehler"},
		{"47",		"%Fehler"},
		{"48",		"(Alle)"},
		{"15",		"MobiLink-Server-Logdateien"},
		{"36",		"Fehler"},
		{"37",		"Ein I/O-Fehler hat die Sammlung von Übersichtsinformationen verhindert."},
		{"53",		"Die Logdateien sind beschädigt.\nEinige oder alle angezeigten Informationen sind möglicherweise falsch."},
		{"54",		"Fehler"},
		{"55",		"(Unbekannt)"},
		{"58",		"Diese Datei enthält keine Synchronisationen.\nSie ist möglicherweise keine gültige MobiLink-Server-Logdatei."},
	};

	@Override
	public Object[][] getContents() {
		// Hands back the shared static table unchanged and makes no copy.
		return _contents;
	}
}
