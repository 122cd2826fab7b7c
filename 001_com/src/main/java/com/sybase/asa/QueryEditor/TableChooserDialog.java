package com.sybase.asa.QueryEditor;

import com.sybase.util.SybOptionPane;

import java.awt.Window;
import java.util.List;

import javax.swing.JOptionPane;

/** Asks which of the database's tables a table named in a query means, when
 * several owners have a table of that name.
 */
class TableChooserDialog {

    /**
     * @return the chosen table, or null when the user cancels
     */
    static TableModel chooseTable(Window parent, QueryEditor queryEditor, TableModel table, List matchingTables) {
        Object[] choices = matchingTables.toArray();
        // The first table is preselected. With no tables there is no preselection.
        Object choice = SybOptionPane.showInputDialog(parent,
            QueryEditor.getI18NMessage("tablechooserdialog.selectTable") + " " + table.getName(),
            QueryEditor.getI18NMessage("queryeditor.tables"), JOptionPane.QUESTION_MESSAGE, null, choices,
            choices.length > 0 ? choices[0] : null);
        // The choices come from matchingTables, so that list must hold TableModel objects. Cancel
        // gives null.
        return (TableModel)choice;
    }
}
