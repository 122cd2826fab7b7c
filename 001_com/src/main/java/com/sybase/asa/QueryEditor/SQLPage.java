/*
 * Shows the query model's SELECT statement in a QESCEditor. updateResultingSQL rewrites the text
 * while the editor's _ignoreSQLChange flag is set, so the change is marked as not typed, and
 * restores the flag afterwards.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybLabel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The SQL page: the statement the query editor builds, which can also be typed. */
class SQLPage extends JPanel {

    void create(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        setLayout(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        SybLabel label = new SybLabel(QueryEditor.getI18NMessage("sqlpage.resulting_sql"));
        label.setLabelFor(_resultingSQL);
        add(label, BorderLayout.NORTH);
        _resultingSQL.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage("sqlpage.editor_description"));
        add(new JScrollPane(_resultingSQL), BorderLayout.CENTER);
        // Fills the text at once; _queryEditor is set first because updateResultingSQL returns
        // early while it is null.
        updateResultingSQL();
    }

    /** Shows the model's statement; the editor does not take it for typing. */
    void updateResultingSQL() {
        if (_queryEditor == null || _queryEditor.getModel() == null) {
            return;
        }
        // Saves the caller's flag and restores it in finally, so a nested call or an exception
        // from getSQLQuery leaves it as it was.
        boolean ignoring = _queryEditor._ignoreSQLChange;
        _queryEditor._ignoreSQLChange = true;
        try {
            _resultingSQL.setText(_queryEditor.getModel().getSQLQuery());
        } finally {
            _queryEditor._ignoreSQLChange = ignoring;
        }
    }

    void destroy() {
        // The field is declared as a JEditorPane, so it is checked before the cast.
        if (_resultingSQL instanceof QESCEditor) {
            ((QESCEditor)_resultingSQL).destroy();
        }
        _queryEditor = null;
    }

    JEditorPane _resultingSQL = new QESCEditor();
    private QueryEditor _queryEditor;
}
