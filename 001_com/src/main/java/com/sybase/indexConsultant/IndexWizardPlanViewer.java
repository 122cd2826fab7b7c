/*
 * Shows one query's graphical access plan in a dialog, optionally with the analysis's indexes
 * created as virtual indexes first. The constructor creates those virtual indexes when requested,
 * then starts a background worker. The worker fetches the plan text from the analysis and loads it
 * into an AccessPlanViewer, which takes the place of a text area. The panel's button drops the
 * virtual indexes, flips the flag, recreates them if allowed and reloads the plan. When the dialog
 * is hidden with Escape or Enter, destroy takes down the plan view and drops any virtual indexes
 * still in place.
 */
package com.sybase.indexConsultant;

import com.sybase.asa.planview.AccessPlanViewer;
import com.sybase.util.SwingWorker;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybModalDialog;
import com.sybase.util.SybTextArea;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class IndexWizardPlanViewer extends SybModalDialog implements MouseListener, ActionListener
{
    private IndexTunerPlanViewerPanel _planViewer;
    /**
     * Set to true only in the worker's finished callback; destroy removes the plan view only after
     * a load has finished.
     */
    private boolean _hasCompleted;
    private IxtAnalysis _analysis;
    private String _queryText;
    private int _loggingSession;
    private long _queryID;
    private boolean _useVirt;
    private boolean _virtualIndexAllowed;
    /**
     * Names returned by createVirtualIndexes; the same list is handed back to dropVirtualIndexes
     * on a toggle, on close or after a creation error.
     */
    private Vector<String> _dropIndexes;
    private Connection _conn;
    /**
     * Self reference so the inner panel and the anonymous worker can reach the dialog, where
     * `this` would mean the panel or the worker.
     */
    private IndexWizardPlanViewer _indexPlanViewer;

    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

    /**
     * destroy runs only after setVisible returns, so the virtual indexes stay in place while the
     * plan is shown.
     */
    static void create(JDialog frame, String queryText, int loggingSession, long queryID, IxtAnalysis analysis,
                       boolean useVirt, boolean virtualIndexAllowed, Connection conn)
    {
        IndexWizardPlanViewer ipv = new IndexWizardPlanViewer(frame, queryText, loggingSession, queryID, analysis,
                                                              useVirt, virtualIndexAllowed, conn);
        ipv.setVisible(true);
        ipv.destroy();
    }

    public void destroy()
    {
        // If no worker has finished yet, the plan view is left as it is, but the virtual indexes
        // are still dropped.
        if (_hasCompleted)
        {
            _planViewer.removeAccessPlan();
        }
        removeVirtualIndex();
        removeMouseListener(this);
    }

    private IndexWizardPlanViewer(JDialog frame, String queryText, int loggingSession, long queryID,
                                  IxtAnalysis analysis, boolean useVirt, boolean virtualIndexAllowed, Connection conn)
    {
        super(frame);
        addMouseListener(this);
        _indexPlanViewer = this;
        _virtualIndexAllowed = virtualIndexAllowed;
        _useVirt = useVirt;
        _queryText = queryText;
        _loggingSession = loggingSession;
        _queryID = queryID;
        _analysis = analysis;
        _hasCompleted = false;
        _planViewer = new IndexTunerPlanViewerPanel(this);
        _conn = conn;

        setTitle(IxtDriver.getI18NMessage("PLAN_VIEWER"));
        getContentPane().add(_planViewer);

        // Escape and Enter both send the same command, and actionPerformed ignores the command and
        // just hides the dialog.
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
                                             KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
                                             KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
        setLocationRelativeTo(frame);
        // Virtual indexes are created before the first plan is fetched so that the plan can
        // reflect them.
        prepareVirtualIndex();
        displayPlan();
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        setVisible(false);
    }

    private void prepareVirtualIndex()
    {
        IxtQuery ixtQuery;        // Get IxtQuery from analysis.
        String queryText;        // Get Query Text from  analysis.
        Vector indexList;        // Get Indexes of each query.
        IxtIndex index;
        Vector isClustered = null;

        if (!_useVirt)
        {
            return;
        }

        try
        {
            isClustered = new Vector();
            // Takes its index list from the text of the first query result in the analysis, not
            // from _queryText.
            ixtQuery = _analysis.getQueryResults().elementAt(0);
            queryText = ixtQuery.getText();
            indexList = _analysis.getIndexesUsed(queryText);
            for (int i = 0; i < indexList.size(); i++)
            {
                index = (IxtIndex) indexList.elementAt(i);
                // isClustered runs parallel to indexList: one entry per index, in the same
                // position.
                String clusterOpt = "";
                if (index.isClustered())
                {
                    clusterOpt = "CLUSTERED";
                }
                isClustered.add(clusterOpt);
            }
            // For example, a clustered index A followed by a plain index B yields ["CLUSTERED",
            // ""], and 0 is passed as the last argument.
            _dropIndexes = _analysis.createVirtualIndexes(indexList, isClustered, 0);
        }
        catch (SQLException sqle)
        {
            try
            {
                IndexWizard.handleError(sqle, _indexPlanViewer);
                // After the error is reported, whatever list _dropIndexes holds is dropped; a
                // failure in that drop is ignored.
                _analysis.dropVirtualIndexes(this._dropIndexes);
            }
            catch (SQLException sqle2)
            {

            }
        }
    }

    private void removeVirtualIndex()
    {
        // Guarded by the same flag that made prepareVirtualIndex create the indexes, so the drop
        // matches the current mode.
        if (_useVirt)
        {
            try
            {
                _analysis.dropVirtualIndexes(_dropIndexes);
            }
            catch (SQLException sqle2)
            {

            }
        }
    }

    private void displayPlan()
    {
        _planViewer.startWorker();
        _planViewer.setFocusable(true);
    }

    public void mouseClicked(MouseEvent e)
    {
        setSize();
    }

    public void mouseEntered(MouseEvent e)
    {
        setSize();
    }

    public void mouseExited(MouseEvent e)
    {
        setSize();
    }

    public void mousePressed(MouseEvent e)
    {
        setSize();
    }

    public void mouseReleased(MouseEvent e)
    {
        setSize();
    }

    /**
     * Each mouse event on the dialog copies the panel's current size into its preferred size. A
     * later pack() then keeps a size the user resized to, instead of going back to 500x450.
     */
    private void setSize()
    {
        _planViewer.setPreferredSize(_planViewer.getSize());
    }

    /**
     * Inner panel laid out on a grid: status label in row 1, text area or plan viewer in row 2,
     * button row in row 3.
     */
    class IndexTunerPlanViewerPanel extends JPanel implements ActionListener
    {
        AccessPlanViewer ap = null;
        SybLabel statusLabel;
        SybTextArea jta;
        private SwingWorker worker;
        SybButton showPlanButton;
        JScrollPane scrollPane;
        IndexTunerPlanViewerPanel _indexTunerPlanViewer;

        IndexTunerPlanViewerPanel(IndexWizardPlanViewer parent)
        {
            setLayout(new GridBagLayout());
            int STRUT = 100;
            _indexTunerPlanViewer = this;
            statusLabel = new SybLabel(IxtDriver.getI18NMessage("LOADING_PLAN"));
            jta = new SybTextArea(IxtDriver.getI18NMessage("WORKING"));
            jta.setEditable(false);
            scrollPane = makeScrollPane(jta);
            IndexWizard.addComponent(this, scrollPane, 0, 2, 0, 1, 0.0, 1.0, GridBagConstraints.CENTER,
                                     GridBagConstraints.BOTH, IndexWizard.INSETS, 0, 0);
            showPlanButton = new SybButton(IxtDriver.getI18NMessage("SHOW_PLAN_WITHOUT_INDEX"));
            showPlanButton.addActionListener(this);
            setPlanLabel();
            IndexWizard.addComponent(this, Box.createGlue(), 0, 3, 1, 1, .5, 0.0, GridBagConstraints.CENTER,
                                     GridBagConstraints.HORIZONTAL, IndexWizard.INSETS_NONE, 0, 0);
            // The toggle button and its spacing struts are added only when virtual indexes are
            // allowed.
            if (_virtualIndexAllowed)
            {
                IndexWizard.addComponent(this, Box.createHorizontalStrut(STRUT), 0, 3, 1, 1, 5.0, 0.0,
                                         GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                         IndexWizard.INSETS_NONE, 0, 0);
                IndexWizard.addComponent(this, showPlanButton, 1, 3, 1, 1, .1, 0.0, GridBagConstraints.EAST,
                                         GridBagConstraints.NONE, IndexWizard.INSETS, 0, 0);
                IndexWizard.addComponent(this, Box.createHorizontalStrut(STRUT), 3, 3, 1, 1, 5.0, 0.0,
                                         GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                         IndexWizard.INSETS_NONE, 0, 0);
            }
            setPreferredSize(new Dimension(500, 450));
        }

        void setPlanLabel()
        {
            // The button offers the opposite of the current mode: remove the virtual indexes while
            // they are in use, otherwise show them.
            if (_useVirt)
            {
                showPlanButton.setText(IxtDriver.getI18NMessage("REMOVE_VIRT_INDEX"));
            }
            else
            {
                showPlanButton.setText(IxtDriver.getI18NMessage("SHOW_VIRT_INDEX"));
            }
        }

        void removeAccessPlan()
        {
            if (ap != null)
            {
                remove(ap);
                ap = null;
            }
            // Puts the text area back in the row-2 cell that the plan viewer occupied.
            IndexWizard.addComponent(this, scrollPane, 0, 2, 0, 1, 0.0, 1.0, GridBagConstraints.CENTER,
                                     GridBagConstraints.BOTH, IndexWizard.INSETS, 0, 0);

        }

        /**
         * Swaps the text area out for the plan viewer in the same row-2 cell.
         */
        void displayAccessPlan()
        {
            remove(scrollPane);
            IndexWizard.addComponent(this, ap, 0, 2, 0, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                     IndexWizard.INSETS, 0, 0);
        }

        /**
         * Each call shows the loading label and then starts a new low-priority worker. construct
         * fetches and renders the plan. finished restores the cursors, removes the label and marks
         * the dialog as completed.
         */
        void startWorker()
        {
            // Wait cursors are set on both the dialog and the panel; finished restores both.
            _indexPlanViewer.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            _planViewer.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            IndexWizard.addComponent(_indexTunerPlanViewer, statusLabel, 0, 1, 0, 1, 1.0, 0.0,
                                     GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                     IndexWizard.INSETS, 0, 0);
            pack();
            repaint();
            // The button stays disabled during loading, so a toggle cannot start a second worker.
            showPlanButton.setEnabled(false);
            worker = new SwingWorker(Thread.MIN_PRIORITY, false)
            {
                public Object construct()
                {
                    displayGraphicalPlan();
                    return null;
                }

                public void finished()
                {
                    setFocusable(true);
                    _indexPlanViewer.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    _planViewer.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    _indexTunerPlanViewer.remove(statusLabel);
                    pack();
                    repaint();
                    // Only after this point does destroy remove the plan view.
                    _hasCompleted = true;
                }
            };
            worker.start();
        }

        /**
         * Runs on the worker thread from construct. On any failure the text area shows an error
         * text in place of a graphical plan.
         */
        public void displayGraphicalPlan()
        {
            Vector plan = null;
            showPlanButton.setEnabled(false);
            try
            {
                // With no query text, plan stays null and the error text is shown.
                if (_queryText != null)
                {
                    plan = _analysis.getPlan(_queryText, _loggingSession, _queryID);
                }
            }
            catch (SQLException sqle)
            {
                plan = null;
            }
            if (plan == null)
            {
                jta.setText(IxtDriver.getI18NMessage("ERROR_PLAN_OBTAINABLE"));
            }
            else
            {
                StringBuffer sb = new StringBuffer(256);
                int planSize = plan.size();
                // The plan arrives as a list of lines, joined with newlines; for example ["a",
                // "b"] becomes "a\nb" with no trailing newline.
                for (int i = 0; i < planSize; i++)
                {
                    if (i > 0)
                    {
                        sb.append('\n');
                    }
                    sb.append(((String) plan.elementAt(i)).toString());
                }
                if (ap != null)
                {
                    removeAccessPlan();
                }
                // A fresh viewer is built for each load; an earlier one is taken off the panel
                // first.
                ap = new AccessPlanViewer(null, null, null);
                // setPlan parses the joined text; if it returns false, the viewer is dropped and
                // the error text is shown.
                if (ap.setPlan(new StringReader(sb.toString())))
                {
                    try
                    {
                        ap.requestFocus();
                        displayAccessPlan();
                    }
                    catch (Exception ex)
                    {
                    }
                }
                else
                {
                    ap = null;
                    jta.setText(IxtDriver.getI18NMessage("ERROR_PLAN_OBTAINABLE"));
                }
            }
            // The label and the re-enabled button reflect _useVirt after this load, whatever its
            // outcome.
            setPlanLabel();
            showPlanButton.setEnabled(true);
        }

        /**
         * Order matters: the plan view is removed and the current virtual indexes are dropped
         * while _useVirt still describes what was created. The flag is flipped only after that,
         * and then the indexes are recreated and the plan reloaded.
         */
        private void switchGraphicalPlan()
        {
            removeAccessPlan();
            removeVirtualIndex();
            // true becomes false; false becomes true only when virtual indexes are allowed,
            // otherwise it stays false.
            _useVirt = !_useVirt && _virtualIndexAllowed;
            prepareVirtualIndex();
            startWorker();
        }

        public void actionPerformed(ActionEvent e)
        {
            // Only the toggle button is handled here; the dialog's own actionPerformed handles the
            // key commands.
            if (e.getSource() == showPlanButton)
            {
                switchGraphicalPlan();
            }
        }
    }

    private JScrollPane makeScrollPane(JComponent component)
    {
        return new JScrollPane(component);
    }

}
