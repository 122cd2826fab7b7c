/*
 * Supplies the French texts for the error-reporting dialogs, in the same way as the German bundle.
 * ResourceBundle.getBundle chooses it for French locales by its _fr suffix, reads getContents once
 * into a key map and serves getString from that map. Its 35 keys and String constants match the
 * German ones one for one. Code that looks up a key constant therefore gets French or German text
 * depending only on the locale the bundle was loaded for.
 */
package com.welredex.errorreporting;

import java.util.ListResourceBundle;

/**
 * Rows added here need a matching row in the German bundle. Otherwise, for German locales, that
 * key is sought in the parent chain, and getString raises MissingResourceException if no bundle in
 * the chain has it.
 */
public class ErrorReportingClientResourceBundle_fr extends ListResourceBundle {
    /**
     * Public access widens the protected base method. The returned rows are loaded into the
     * bundle's map on the first lookup only.
     */
    public Object[][] getContents() { return contents; }
    /**
     * This holds the same {key, text} layout, with one placeholder per template and two in
     * RESUME_INSTRUCTIONS. A null key or value raises NullPointerException when the bundle loads.
     * The texts formatted with arguments double every apostrophe (java.text.MessageFormat quoting);
     * REPORTING_POLICY wraps {0} in single quotes, which SybMessageFormat shows. Other entries use
     * single apostrophes. The HREF tokens must stay identical to the German
     * ones. The & mnemonic letters are chosen per language, for example the "u" in "so&umission".
     */
    static final Object[][] contents = {
        { "INTERNAL_ERROR", "Erreur interne" },
        { "HAS_ENCOUNTERED_A_PROBLEM", "{0} a rencontré un problème et risque de devoir s''interrompre. Veuillez nous excuser pour ce désagrément." },
        { "INFORMATION_MIGHT_BE_LOST", "Les informations sur lesquelles vous travaillez risquent d'êtres perdues." },
        { "TELL_US", "Merci de signaler ce problème à {0}." },
        { "WE_HAVE_CREATED_AN_ERROR_REPORT", "Vous avez créé un rapport d''erreur que vous pouvez nous communiquer pour nous permettre d''améliorer {0}.<br>Il demeurera confidentiel et anonyme." },
        { "TO_SEE_DATA", "Pour afficher le contenu de ce rapport d''erreur et connaître son mode de traitement, <A HREF=\"REPORT_CONTENTS\">{0}</A>." },
        { "CLICK_HERE", "cliquez ici" },
        { "SEND_ERROR_REPORT_BUTTON", "&Envoyer le rapport d'erreur" },
        { "DONT_SEND_ERROR_REPORT_BUTTON", "&Ne pas envoyer" },
        { "ERROR_REPORT_CONTENTS", "Contenu du rapport d'erreur" },
        { "INFORMATION_REPORTED", "Les &informations suivantes concernant votre processus seront communiquées :" },
        { "FILES_INCLUDED", "Les &fichiers suivants seront inclus dans ce rapport d'erreur :" },
        { "CLOSE_BUTTON", "Fermer" },
        { "REPORTING_POLICY_LABEL", "Politique de notification des problèmes" },
        { "REPORTING_POLICY",
            "Les informations de ce rapport d''erreur serviront uniquement à identifier et résoudre les problèmes d''utilisation du logiciel. Ce rapport ou son contenu ne pourra en aucun cas être exploité à des fins commerciales. Il sera transmis à un serveur dédié sécurisé et à accès limité.\n\n" +
            "Il comprend les informations suivantes sur '{0}' et sur l''environnement d''exploitation utilisé lors de l''apparition du problème : (a) l''état de '{0}', (b) le système d''exploitation et (c) le matériel informatique. Bien que nous ne cherchions pas à recueillir des données personnelles (nom, adresse, adresse électronique, etc.), le rapport d''erreur risque d''en contenir certaines, qui demeureront confidentielles et ne seront exploitées que dans la mesure où elles permettront de diagnostiquer et résoudre le problème.\n\n" +
            "Si nous disposons d''informations supplémentaires sur ce problème, nous vous les communiquerons lorsque vous nous adresserez votre rapport d''erreur." },
        { "COPY_TO_CLIPBOARD_BUTTON", "&Copier dans le Presse-papiers" },
        { "DATA_COLLECTION_POLICY", "Pour prendre connaissance de notre politique en matière de collecte des données sur le Web, <A HREF=\"COLLECTION_POLICY\">{0}</A>." },
        { "COLLECTION_POLICY_LINK", "cliquez ici" },
        { "UPDATE_SUPPORT_TITLE", "Assistance supplémentaire" },
        { "CHECK_FOR_UPDATE_LABEL", "Il se peut que le problème rencontré ait été corrigé dans une récente mise à jour.<br>Pour les mises à jour disponibles, <A HREF=\"CHECK_FOR_UPDATE\">{0}</A>." },
        { "CHECK_FOR_UPDATE_LINK", "cliquez ici" },
        { "TECHNICAL_SUPPORT_LABEL", "Vous souhaitez peut-être également en informer le support technique.<br>Pour plus d''informations, <A HREF=\"TECHNICAL_SUPPORT\">{0}</A>." },
        { "TECHNICAL_SUPPORT_LINK", "cliquez ici" },
        { "ERROR_REPORT_TITLE", "Rapport d'erreur" },
        { "OK_BUTTON", "OK" },
        { "ERROR_REPORTING_TITLE", "Notification des erreurs" },
        { "PREPARING_REPORT_LABEL", "Préparation du rapport d'erreur" },
        { "CONNECTING_LABEL", "Connexion au serveur" },
        { "REPORTING_COMPLETED_LABEL", "Fin de la notification des erreurs" },
        { "SUBMITTION_IDS", "Identificateurs de so&umission :" },
        { "CONNECT_ERROR", "Une erreur s'est produite lors de l'envoi du rapport d'erreur. Ce dernier sera inclus dans un rapport ultérieur." },
        { "RESUME_APPLICATION_TITLE", "Reprendre l'application" },
        { "RESUME_INSTRUCTIONS", "Vous pouvez reprendre ou quitter {0}. Reprendre peut vous permettre d''enregistrer votre travail. Quitter met immédiatement fin à {1}." },
        { "RESUME_BUTTON", "&Reprendre" },
        { "EXIT_BUTTON", "&Quitter" },
    };
    /**
     * Each constant's value equals its own name and matches exactly one row of the table above.
     * The order differs from the table, but lookup goes by key, so position in either list has no
     * effect.
     */
    static final String INTERNAL_ERROR = "INTERNAL_ERROR";
    static final String HAS_ENCOUNTERED_A_PROBLEM = "HAS_ENCOUNTERED_A_PROBLEM";
    /**
     * This text has no placeholder and is written with a single apostrophe in d'êtres. It is
     * therefore returned by getString exactly as written.
     */
    static final String INFORMATION_MIGHT_BE_LOST = "INFORMATION_MIGHT_BE_LOST";
    static final String TELL_US = "TELL_US";
    static final String WE_HAVE_CREATED_AN_ERROR_REPORT = "WE_HAVE_CREATED_AN_ERROR_REPORT";
    /**
     * TO_SEE_DATA, DATA_COLLECTION_POLICY, CHECK_FOR_UPDATE_LABEL and TECHNICAL_SUPPORT_LABEL
     * share one shape: a lead-in phrase, a comma, then the anchor around {0}. The French link
     * texts such as "cliquez ici" are lower case because they continue the sentence after that
     * comma. The German link texts start a new clause after a colon instead.
     */
    static final String TO_SEE_DATA = "TO_SEE_DATA";
    static final String CLICK_HERE = "CLICK_HERE";
    static final String SEND_ERROR_REPORT_BUTTON = "SEND_ERROR_REPORT_BUTTON";
    static final String DONT_SEND_ERROR_REPORT_BUTTON = "DONT_SEND_ERROR_REPORT_BUTTON";
    static final String ERROR_REPORT_CONTENTS = "ERROR_REPORT_CONTENTS";
    static final String REPORTING_POLICY_LABEL = "REPORTING_POLICY_LABEL";
    /**
     * REPORTING_POLICY is three literals joined with +, compiled into a single constant string
     * whose paragraphs are separated by \n\n. After formatting, each doubled apostrophe prints as
     * one, so "l''état" is shown as "l'état".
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
     * The SUBMITTION_IDS key keeps this spelling, and a lookup must match it exactly.
     */
    static final String SUBMITTION_IDS = "SUBMITTION_IDS";
    static final String RESUME_APPLICATION_TITLE = "RESUME_APPLICATION_TITLE";
    /**
     * RESUME_INSTRUCTIONS needs two arguments, {0} and {1}. Formatting turns "d''enregistrer" into
     * "d'enregistrer". With only one argument passed, the literal {1} stays in the sentence.
     */
    static final String RESUME_INSTRUCTIONS = "RESUME_INSTRUCTIONS";
    static final String RESUME_BUTTON = "RESUME_BUTTON";
    static final String EXIT_BUTTON = "EXIT_BUTTON";
    /**
     * COPY_TO_CLIPBOARD_BUTTON comes last among the constants but follows REPORTING_POLICY in the
     * table; lookups do not depend on either position.
     */
    static final String COPY_TO_CLIPBOARD_BUTTON = "COPY_TO_CLIPBOARD_BUTTON";
}
