/*
 * Supplies the German texts for the error-reporting dialogs as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle picks it for German locales by its _de suffix, calls getContents once
 * on the first lookup, builds a key map from the rows and answers getString from that map. Lookups
 * of keys not in this table go to the parent bundle chain. Several texts carry {0} or {1}
 * placeholders in the java.text.MessageFormat style, and HTML fragments with <br> and anchor tags.
 * The String constants at the end repeat every table key by name, so callers can name keys without
 * string literals.
 */
package com.welredex.errorreporting;

import java.util.ListResourceBundle;

/**
 * Both bundles in this package hold the same 35 keys. A key added only to the French table would
 * be sought in the parent chain for German locales, and getString raises MissingResourceException
 * if no bundle in that chain has it.
 */
public class ErrorReportingClientResourceBundle_de extends ListResourceBundle {
    /**
     * Widens the protected ListResourceBundle method to public. ListResourceBundle reads these
     * rows once, on the first lookup, and serves later lookups from its own map rather than
     * calling this again.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Each row is {key, text}, and keys must stay unique, because a later duplicate row replaces
     * the earlier one in the loaded map. The HREF values inside the anchors (REPORT_CONTENTS,
     * COLLECTION_POLICY, CHECK_FOR_UPDATE, TECHNICAL_SUPPORT) are plain tokens, not addresses. {0}
     * sits inside each anchor, so whatever argument fills it becomes the link text. No German text
     * here contains an apostrophe, so none needs MessageFormat quoting; one added to a text with
     * placeholders would have to be doubled.
     */
    static final Object[][] contents = {
        { "INTERNAL_ERROR", "Interner Fehler" },
        { "HAS_ENCOUNTERED_A_PROBLEM", "{0} ist auf ein Problem gestoßen und muss möglicherweise geschlossen werden. Wir bedauern dies." },
        { "INFORMATION_MIGHT_BE_LOST", "Die von Ihnen bearbeiteten Informationen gehen möglicherweise verloren." },
        { "TELL_US", "Benachrichtigen Sie {0} von diesem Problem." },
        { "WE_HAVE_CREATED_AN_ERROR_REPORT", "Es wurde ein Fehlerbericht erstellt, den Sie an uns zur Verbesserung von {0} senden können.<br>Dieser Bericht wird von uns vertraulich und anonym behandelt." },
        { "TO_SEE_DATA", "Zur Anzeige der Daten im Bericht und seiner zukünftigen Verwendung: <A HREF=\"REPORT_CONTENTS\">{0}</A>." },
        { "CLICK_HERE", "Hier klicken" },
        { "SEND_ERROR_REPORT_BUTTON", "Fehlerbericht &senden" },
        { "DONT_SEND_ERROR_REPORT_BUTTON", "&Nicht senden" },
        { "ERROR_REPORT_CONTENTS", "Fehlerbericht-Inhalt" },
        { "INFORMATION_REPORTED", "Die folgenden &Informationen über Ihren Prozess werden gemeldet:" },
        { "FILES_INCLUDED", "Die folgenden &Dateien werden in diesen Fehlerbericht aufgenommen:" },
        { "CLOSE_BUTTON", "Schließen" },
        { "REPORTING_POLICY_LABEL", "Berichterstellungsrichtlinien" },
        { "REPORTING_POLICY", 
            "Die im Bericht enthaltenen Informationen werden ausschließlich dafür verwendet, uns bei der Identifizierung und Behebung eines Problems im Programm zu unterstützen. Weder der Bericht noch die darin enthaltenen Informationen werden für Marketingzwecke verwendet. Der von Ihnen gelieferte Bericht wird an einen sicheren und dedizierten Server mit beschränktem Zugriff gesendet.\n\n"  +
            "Dieser Fehlerbericht enthält die folgenden Informationen über {0} und die Betriebsumgebung zum Zeitpunkt des Auftreten des Problems: (a) den Zustand von {0}; (b) das Betriebssystem; und (c) die verwendete Rechner-Hardware. Es ist nicht unsere Absicht, persönlich zuordenbare Informationen (wie Namen, Adressen, E-Mail-Adressen usw.) zu sammeln, aber der Bericht kann unbeabsichtigterweise solche Informationen enthalten. Diese Informationen werden vertraulich behandelt und nur in dem Ausmaß verwendet, das zur Diagnose des Programms und für Problembehebungsversuche benötigt wird.\n\n" +
            "Sobald wir weiterführende Informationen zum Problem haben, werden wir diese Ihnen zur Verfügung stellen, wenn Sie Ihren Bericht einsenden." },
        { "COPY_TO_CLIPBOARD_BUTTON", "In &Zwischenablage kopieren" },
        { "DATA_COLLECTION_POLICY", "Zur Anzeige unserer Datensammlung-Richtlinien im Web: <A HREF=\"COLLECTION_POLICY\">{0}</A>." },
        { "COLLECTION_POLICY_LINK", "Hier klicken" },
        { "UPDATE_SUPPORT_TITLE", "Weitere Unterstützung" },
        { "CHECK_FOR_UPDATE_LABEL", "Das Problem, auf das Sie gestoßen sind, wurde möglicherweise in einem aktuellen Update behoben.<br>Zur Suche nach Updates: <A HREF=\"CHECK_FOR_UPDATE\">{0}</A>." },
        { "CHECK_FOR_UPDATE_LINK", "Hier klicken" },
        { "TECHNICAL_SUPPORT_LABEL", "Möglicherweise sollten Sie den technischen Kundendienst informieren.<br>Weitere Informationen: <A HREF=\"TECHNICAL_SUPPORT\">{0}</A>." },
        { "TECHNICAL_SUPPORT_LINK", "Hier klicken" },
        { "ERROR_REPORT_TITLE", "Fehlerbericht" },
        { "OK_BUTTON", "OK" },
        { "ERROR_REPORTING_TITLE", "Fehler-Berichterstellung" },
        { "PREPARING_REPORT_LABEL", "Fehlerbericht wird vorbereitet" },
        { "CONNECTING_LABEL", "Verbindung mit dem Server wird hergestellt" },
        { "REPORTING_COMPLETED_LABEL", "Fehler-Berichterstellung abgeschlossen" },
        { "SUBMITTION_IDS", "&Einsende-IDs:" },
        { "CONNECT_ERROR", "Bei der Einsendung des Fehlerberichts ist ein Fehler aufgetreten. Dieser Fehler wird in einen nachfolgenden Bericht aufgenommen." },
        { "RESUME_APPLICATION_TITLE", "Anwendung wieder aufnehmen" },
        { "RESUME_INSTRUCTIONS", "Sie können {0} wieder aufnehmen oder beenden. Eine Wiederaufnahme ermöglicht es Ihnen möglicherweise, Ihre Arbeit zu speichern. Ein Beenden beendet {1} sofort." },
        { "RESUME_BUTTON", "&Wieder aufnehmen" },
        { "EXIT_BUTTON", "&Beenden" },
    };
    /**
     * Each constant's value equals its own name and matches exactly one table key. The constants
     * follow a different order from the table, so renaming a key means editing both its row and
     * its constant, matched by name rather than by position.
     */
    static final String INTERNAL_ERROR = "INTERNAL_ERROR";
    static final String HAS_ENCOUNTERED_A_PROBLEM = "HAS_ENCOUNTERED_A_PROBLEM";
    static final String INFORMATION_MIGHT_BE_LOST = "INFORMATION_MIGHT_BE_LOST";
    static final String TELL_US = "TELL_US";
    static final String WE_HAVE_CREATED_AN_ERROR_REPORT = "WE_HAVE_CREATED_AN_ERROR_REPORT";
    static final String TO_SEE_DATA = "TO_SEE_DATA";
    static final String CLICK_HERE = "CLICK_HERE";
    static final String SEND_ERROR_REPORT_BUTTON = "SEND_ERROR_REPORT_BUTTON";
    static final String DONT_SEND_ERROR_REPORT_BUTTON = "DONT_SEND_ERROR_REPORT_BUTTON";
    static final String ERROR_REPORT_CONTENTS = "ERROR_REPORT_CONTENTS";
    static final String REPORTING_POLICY_LABEL = "REPORTING_POLICY_LABEL";
    /**
     * The REPORTING_POLICY row joins three literals with +, a compile-time constant that becomes
     * one string. Its paragraphs are separated by \n\n rather than <br>. {0} appears twice, and
     * MessageFormat fills both places with the same first argument.
     */
    static final String REPORTING_POLICY = "REPORTING_POLICY";
    static final String INFORMATION_REPORTED = "INFORMATION_REPORTED";
    static final String FILES_INCLUDED = "FILES_INCLUDED";
    static final String CLOSE_BUTTON = "CLOSE_BUTTON";
    static final String DATA_COLLECTION_POLICY = "DATA_COLLECTION_POLICY";
    static final String COLLECTION_POLICY_LINK = "COLLECTION_POLICY_LINK";
    static final String UPDATE_SUPPORT_TITLE = "UPDATE_SUPPORT_TITLE";
    static final String CHECK_FOR_UPDATE_LABEL = "CHECK_FOR_UPDATE_LABEL";
    static final String CHECK_FOR_UPDATE_LINK = "CHECK_FOR_UPDATE_LINK";
    static final String TECHNICAL_SUPPORT_LABEL = "TECHNICAL_SUPPORT_LABEL";
    static final String TECHNICAL_SUPPORT_LINK = "TECHNICAL_SUPPORT_LINK";
    static final String ERROR_REPORT_TITLE = "ERROR_REPORT_TITLE";
    static final String OK_BUTTON = "OK_BUTTON";
    static final String ERROR_REPORTING_TITLE = "ERROR_REPORTING_TITLE";
    static final String PREPARING_REPORT_LABEL = "PREPARING_REPORT_LABEL";
    static final String CONNECTING_LABEL = "CONNECTING_LABEL";
    static final String REPORTING_COMPLETED_LABEL = "REPORTING_COMPLETED_LABEL";
    static final String CONNECT_ERROR = "CONNECT_ERROR";
    /**
     * Key matching is exact, so a lookup must use the SUBMITTION_IDS spelling as written in both
     * the row and this constant.
     */
    static final String SUBMITTION_IDS = "SUBMITTION_IDS";
    static final String RESUME_APPLICATION_TITLE = "RESUME_APPLICATION_TITLE";
    /**
     * RESUME_INSTRUCTIONS is the only entry with two placeholders, {0} and {1}, each used once. If
     * a caller passes only one argument, MessageFormat leaves the text {1} unchanged in the
     * output.
     */
    static final String RESUME_INSTRUCTIONS = "RESUME_INSTRUCTIONS";
    static final String RESUME_BUTTON = "RESUME_BUTTON";
    static final String EXIT_BUTTON = "EXIT_BUTTON";
    static final String COPY_TO_CLIPBOARD_BUTTON = "COPY_TO_CLIPBOARD_BUTTON";
}
