/*
 * Lays out a label, a card panel that switches between the result table (card DATA) and an error
 * text (card ERROR), and a warning box below that starts hidden. ClickableWarningBox turns a mouse
 * click into an ActionEvent with the command "details" and sends it to each listener added through
 * its addActionListener.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.resultSetTable.ResultSetTable;
import com.sybase.util.SybLabel;
import com.sybase.util.WarningBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The results page: the first rows of the query's result, or the error the database gave. */
class ResultsPage extends JPanel {

    /** The warning shown under the results; a click on it asks for the warning's details. */
    static class ClickableWarningBox extends WarningBox {
        ClickableWarningBox() {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // The command "details" lets a listener tell this click apart from other
                    // actions.
                    ActionEvent click = new ActionEvent(ClickableWarningBox.this, ActionEvent.ACTION_PERFORMED, "details");
                    // listenerList is inherited from JComponent; it holds the listeners added
                    // through addActionListener below.
                    for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
                        l.actionPerformed(click);
                    }
                }
            });
        }

        void addActionListener(ActionListener l) {
            listenerList.add(ActionListener.class, l);
        }

        void removeActionListener(ActionListener l) {
            listenerList.remove(ActionListener.class, l);
        }
    }

    void create(QueryEditor queryEditor) {
        setLayout(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        _queryResultsLabel.setLabelFor(_queryResults);
        add(_queryResultsLabel, BorderLayout.NORTH);
        // Read-only and wrapped, so a long database message fits the width.
        _errorMessage.setEditable(false);
        _errorMessage.setLineWrap(true);
        _errorMessage.getAccessibleContext().setAccessibleName(QueryEditor.getI18NMessage("resultspage.error_message"));
        // DATA and ERROR are the names under which _resultPanelLayout shows each card.
        _resultPanel.add(_queryResults, "DATA");
        _resultPanel.add(new JScrollPane(_errorMessage), "ERROR");
        add(_resultPanel, BorderLayout.CENTER);
        // Hidden until there is a warning to show.
        _warningBox.setVisible(false);
        add(_warningBox, BorderLayout.SOUTH);
    }

    /**
     * The result table is the only part torn down explicitly.
     */
    void destroy() {
        _queryResults.destroy();
    }

    SybLabel _queryResultsLabel = new SybLabel(QueryEditor.getI18NMessage("resultspage.query_results"));
    ResultSetTable _queryResults = new ResultSetTable();
    CardLayout _resultPanelLayout = new CardLayout();
    JPanel _resultPanel = new JPanel(_resultPanelLayout);
    JTextArea _errorMessage = new JTextArea();
    ClickableWarningBox _warningBox = new ClickableWarningBox();
}
