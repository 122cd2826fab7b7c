/*
 * Shows a text area for a search condition, with its label, description, tooltip and mnemonic all
 * taken from localized texts whose keys are built from the clause name. A button opens the query
 * editor's expression editor on the current text and puts the edited expression back. create must
 * run before the button is used, because it stores the query editor that actionPerformed asks for
 * the expression editor; destroy detaches the button listener and drops that reference.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The WHERE page, and the HAVING page beside it: the search condition, typed or built in the
 * expression editor.
 */
class WherePage extends JPanel implements ActionListener {

    WherePage() {
        // With no argument the page is the WHERE page.
        this("where");
    }

    /** @param clause "where" or "having", which names the page's texts */
    WherePage(String clause) {
        _clause = clause;
    }

    void create(QueryEditor queryEditor) {
        _queryEditor = queryEditor;
        setLayout(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Keys come from the clause, so "where" reads "wherepage.criteria" and "having" reads
        // "havingpage.criteria".
        SybLabel label = new SybLabel(QueryEditor.getI18NMessage(_clause + "page.criteria"));
        label.setLabelFor(_criteria);
        add(label, BorderLayout.NORTH);
        _criteria.getAccessibleContext().setAccessibleDescription(QueryEditor.getI18NMessage(_clause + "page.editor_description"));
        add(new JScrollPane(_criteria), BorderLayout.CENTER);
        _build.setToolTipText(QueryEditor.getI18NMessage(_clause + "page.build_" + _clause + "_expression"));
        // The first character of the localized text becomes the button's mnemonic.
        _build.setMnemonic(QueryEditor.getI18NMessage(_clause + "page.insert_button_mnemonic").charAt(0));
        _build.addActionListener(this);
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(_build, BorderLayout.NORTH);
        add(buttons, BorderLayout.EAST);
    }

    /** Builds the condition in the expression editor. */
    public void actionPerformed(ActionEvent e) {
        ExpressionEditor editor = _queryEditor.getExpressionEditor();
        // Only a result of 1 replaces the text; any other result leaves the typed condition as it
        // was. The title key is, for example, "queryeditor.having".
        if (editor.showExpressionEditor(QueryEditor.getI18NMessage("queryeditor." + _clause), _criteria.getText()) == 1) {
            _criteria.setText(editor.getExpression());
        }
    }

    void destroy() {
        _build.removeActionListener(this);
        _queryEditor = null;
    }

    /**
     * This field is package-visible, unlike the others, so the condition text can be read or set
     * from elsewhere in the package.
     */
    JTextArea _criteria = new JTextArea();
    private SybButton _build = new SybButton(QueryEditor.COMPUTED_ICON);
    private String _clause;
    private QueryEditor _queryEditor;
}
