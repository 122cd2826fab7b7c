/*
 * Supplies the French texts of the log file viewer under the same 58 numeric keys as the English
 * and German tables. A key therefore picks the matching label in whichever of these tables is
 * read.
 */
package com.welredex.mllv;

public class MLLogFileViewerMessages_fr extends MessagesBase {
	/**
	 * Following French punctuation, labels place a space before each colon, so they end in " :"
	 * rather than ":". Every label with an & in English keeps one here, though often before
	 * another letter; in entry 5 it sits before q. Entry 8 keeps {0}, entries 53 and 58 keep their
	 * \n breaks, and entries 44 to 47 use short forms.
	 */
	static final Object[][] _contents = {
		{"8",		"{0} - Fenêtre d'affichage du journal du serveur MobiLink"},
		{"19",		"Synchronisations"},
		{"10",		"Messages"},
		{"30",		"Résumés"},
		{"9",		"Fermer"},
		{"56",		"Aide"},
		{"49",		"Synchronisations"},
		{"50",		"Détails"},
		{"24",		"Nom d'utilisateur :"},
		{"25",		"ID distant :"},
		{"26",		"Heure de début :"},
		{"27",		"Heure de fin :"},
		{"28",		"Durée :"},
		{"29",		"Etat :"},
		{"52",		"Heure"},
		{"51",		"Message"},
		{"20",		"Début"},
		{"21",		"Durée"},
		{"22",		"ID distant"},
		{"23",		"Nom d'utilisateur"},
		{"1",		"Filtre"},
		{"2",		"Afficher les &erreurs"},
		{"3",		"Afficher les a&vertissements"},
		{"4",		"Afficher les &informations"},
		{"6",		"&Début à :"},
		{"7",		"Fi&n à :"},
		{"5",		"Appli&quer"},
		{"16",		"ID di&stant :"},
		{"17",		"Nom d'&utilisateur :"},
		{"18",		"&Contenant :"},
		{"11",		"Type"},
		{"12",		"Estampille"},
		{"13",		"ID"},
		{"14",		"Message"},
		{"57",		"Messages"},
		{"31",		"&Fichiers :"},
		{"32",		"Nom"},
		{"33",		"Date"},
		{"34",		"Ré&sumés :"},
		{"38",		"Statistique"},
		{"39",		"Valeur"},
		{"40",		"Nombre de synchronisations"},
		{"41",		"Nombre d'utilisateurs"},
		{"42",		"Nombre maximal de synchronisations simultanées"},
		{"35",		"Statistiques sur l'&utilisateur :"},
		{"43",		"Nom d'utilisateur"},
		{"44",		"Sync."},
		{"45",		"Tps sync. moy"},
		{"46",		"Erreurs"},
		{"47",		"% errs"},
		{"48",		"(Tous)"},
		{"15",		"Journaux du serveur MobiLink"},
		{"36",		"Erreur"},
		{"37",		"Une erreur d'E/S a empêché la collecte des informations de résumé."},
		{"53",		"Les journaux sont altérés.\nIl est possible que les informations affichées soient partiellement ou totalement incorrectes."},
		{"54",		"Erreur"},
		{"55",		"(Inconnue)"},
		{"58",		"Ce fichier ne fait apparaître aucune synchronisation.\nIl ne s'agit peut-être pas d'un journal de serveur MobiLink correct."},
	};

	@Override
	public Object[][] getContents() {
		// Returns the one static table that all callers share, without copying it.
		return _contents;
	}
}
