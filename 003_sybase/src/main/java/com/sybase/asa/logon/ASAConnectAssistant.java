/*
 * Runs a step-by-step connection wizard beside the tabbed pages of the logon source. Next and Back
 * reach handleNext and handleBack through actionPerformed; these check the source's fields for the
 * current step and pass the following step to showStep. showStep alone sets _step, fills the
 * choice panel, switches the source to the tab the step is about, and sets Back and Next. The path
 * branches on two answers, whether the database is running and whether its server is remote.
 * tryConnection opens and closes a real connection, and _connected keeps the outcome that
 * isAssistantDone reports.
 */
package com.sybase.asa.logon;

import com.sybase.util.SybButton;
import com.sybase.util.SybRadioButton;
import com.sybase.util.SybTitledPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * The Connect Assistant shown beside the pages of the server's logon source. It leads the
 * user through the fields the connection needs, one step at a time: whether the database is
 * already running, where its server is, who the user is, which database, and the network, then
 * tries the connection and reports the outcome.
 */
class ASAConnectAssistant extends JPanel implements ActionListener
{
    // Steps of the assistant
    private static final int STEP_WELCOME = 0;
    private static final int STEP_DB_RUNNING = 1;
    private static final int STEP_LOCAL_REMOTE = 2;
    private static final int STEP_CONN_METHOD = 3;
    private static final int STEP_DB_CONN = 4;
    private static final int STEP_TCP_INFO = 5;
    /**
     * showStep has no case for STEP_DONE, so it shows the welcome text until tryConnection
     * replaces it with the outcome.
     */
    private static final int STEP_DONE = 6;

    // Tabs of the logon source
    private static final int TAB_IDENTIFICATION = 0;
    /**
     * Indexes passed to _source.selectTab; they must match the order of the source's tabs.
     */
    private static final int TAB_DATABASE = 1;
    private static final int TAB_NETWORK = 2;

    private final ASADatabaseSource _source;
    private final LogonResourcesBase _res;
    private final SybTitledPanel _titledPanel;
    private final JEditorPane _message;
    private final JPanel _choicePanel;
    private final SybRadioButton _yes;
    private final SybRadioButton _no;
    private final SybRadioButton _local;
    private final SybRadioButton _remote;
    private final SybButton _back;
    private final SybButton _next;
    /**
     * The step on screen; only showStep assigns it.
     */
    private int _step = STEP_WELCOME;
    /**
     * Set by a successful tryConnection and cleared by resetAssistant or a failed attempt; going
     * Back from the done step leaves it as it is.
     */
    private boolean _connected = false;

    ASAConnectAssistant(ASADatabaseSource source)
    {
        _source = source;
        _res = LogonResourcesBase.getBundle();

        _message = new JEditorPane();
        HTMLEditorKit kit = new HTMLEditorKit();
        kit.getStyleSheet().addRule(".heading { font-weight: bold; }");
        _message.setEditorKit(kit);
        _message.setEditable(false);

        _yes = new SybRadioButton(_res.get(LogonResourcesBase.YES), true);
        _no = new SybRadioButton(_res.get(LogonResourcesBase.NO));
        // Each ButtonGroup keeps its pair exclusive; Yes and Local start selected, which
        // resetAssistant restores.
        ButtonGroup running = new ButtonGroup();
        running.add(_yes);
        running.add(_no);
        _local = new SybRadioButton(_res.get("CA_CONN_LOCAL_TEXT"), true);
        _remote = new SybRadioButton(_res.get("CA_CONN_REMOTE_TEXT"));
        ButtonGroup where = new ButtonGroup();
        where.add(_local);
        where.add(_remote);
        // showStep refills this with the radio pair a step asks about and leaves it empty on the
        // other steps.
        _choicePanel = new JPanel();
        _choicePanel.setLayout(new BoxLayout(_choicePanel, BoxLayout.Y_AXIS));

        _back = new SybButton(_res.get(LogonResourcesBase.BACK));
        _back.addActionListener(this);
        _next = new SybButton(_res.get(LogonResourcesBase.NEXT));
        _next.addActionListener(this);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_back);
        buttons.add(_next);

        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JScrollPane scroller = new JScrollPane(_message);
        // With a fixed preferred size for the scroller, messages of any length scroll inside it
        // instead of resizing the panel.
        scroller.setPreferredSize(new Dimension(260, 300));
        content.add(scroller, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(_choicePanel, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);

        _titledPanel = new SybTitledPanel(content, _res.get("CA_DIALOG_TITLE"));
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
        add(_titledPanel, BorderLayout.CENTER);
        showStep(STEP_WELCOME);
    }

    SybTitledPanel getTitledPanel()
    {
        return _titledPanel;
    }

    SybButton getNextButton()
    {
        return _next;
    }

    /**
     * @return true if the user said the server runs on this computer
     */
    boolean isLocalConn()
    {
        return _local.isSelected();
    }

    boolean isAssistantStarted()
    {
        // True from the moment the user leaves the welcome step, including after a failed
        // connection.
        return _step != STEP_WELCOME;
    }

    boolean isAssistantDone()
    {
        // Reaching the done step is not enough; the last connection attempt must also have
        // succeeded.
        return _step == STEP_DONE && _connected;
    }

    /**
     * Returns to the first step.
     */
    void resetAssistant()
    {
        _yes.setSelected(true);
        _local.setSelected(true);
        _connected = false;
        showStep(STEP_WELCOME);
    }

    void showAssistant()
    {
        setVisible(true);
        _source.setNextDefault(true);
    }

    void hideAssistant()
    {
        setVisible(false);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == _next)
        {
            handleNext();
        }
        else if (e.getSource() == _back)
        {
            handleBack();
        }
    }

    private void handleNext()
    {
        switch (_step)
        {
            case STEP_WELCOME:
                showStep(STEP_DB_RUNNING);
                break;
            case STEP_DB_RUNNING:
                // A running database leads to the local or remote question; one that is not
                // running skips it.
                showStep(_yes.isSelected() ? STEP_LOCAL_REMOTE : STEP_CONN_METHOD);
                break;
            case STEP_LOCAL_REMOTE:
                if (_remote.isSelected())
                {
                    // A remote choice calls selectTCPCheck on the source before the user reaches
                    // the network fields.
                    _source.selectTCPCheck();
                }
                showStep(STEP_CONN_METHOD);
                break;
            case STEP_CONN_METHOD:
                // On missing fields the step stays and showInfo appends a note; each further
                // failed press appends one more.
                if (!_source.validateConnMethodFields())
                {
                    showInfo("CA_CONN_OTHER_REQ_INFO_NEEDED");
                }
                else
                {
                    showStep(STEP_DB_CONN);
                }
                break;
            case STEP_DB_CONN:
                // Not running needs the database file. Running and remote needs the server name
                // and then the network step. Running and local connects at once.
                if (!isRunning() && !_source.validateDBFileField())
                {
                    showInfo("CA_DB_AUTO_REQ_INFO_NEEDED");
                }
                else if (isRunning() && _remote.isSelected() && !_source.validateServerNameField())
                {
                    showInfo("CA_DB_REMOTE_REQ_INFO_NEEDED");
                }
                else if (isRunning() && _remote.isSelected())
                {
                    showStep(STEP_TCP_INFO);
                }
                else
                {
                    tryConnection();
                }
                break;
            case STEP_TCP_INFO:
                if (!_source.validateHostField())
                {
                    showInfo("CA_TCP_REMOTE_REQ_INFO_NEEDED");
                }
                else
                {
                    tryConnection();
                }
                break;
            default:
                break;
        }
    }

    private void handleBack()
    {
        switch (_step)
        {
            case STEP_DB_RUNNING:
                showStep(STEP_WELCOME);
                break;
            case STEP_LOCAL_REMOTE:
                showStep(STEP_DB_RUNNING);
                break;
            case STEP_CONN_METHOD:
                // Mirrors handleNext: the local or remote question is only returned to when the
                // database was said to be running, since it is skipped otherwise.
                showStep(isRunning() ? STEP_LOCAL_REMOTE : STEP_DB_RUNNING);
                break;
            case STEP_DB_CONN:
                showStep(STEP_CONN_METHOD);
                break;
            case STEP_TCP_INFO:
                showStep(STEP_DB_CONN);
                break;
            case STEP_DONE:
                // Returns to whichever step called tryConnection: the network step for a running
                // remote server, the database step otherwise.
                showStep(isRunning() && _remote.isSelected() ? STEP_TCP_INFO : STEP_DB_CONN);
                break;
            default:
                break;
        }
    }

    private boolean isRunning()
    {
        return _yes.isSelected();
    }

    /**
     * Shows the message and choices of a step, and the tab of the logon source it is about.
     */
    private void showStep(int step)
    {
        _step = step;
        // Removes the previous step's radio buttons; steps without a case add none.
        _choicePanel.removeAll();
        String message;
        switch (step)
        {
            case STEP_DB_RUNNING:
                message = _res.get("CA_DB_RUNNING_QUESTION");
                _choicePanel.add(_yes);
                _choicePanel.add(_no);
                break;
            case STEP_LOCAL_REMOTE:
                message = _res.get("CA_LOCAL_REMOTE_QUESTION");
                _choicePanel.add(_local);
                _choicePanel.add(_remote);
                break;
            case STEP_CONN_METHOD:
                message = _res.get("CA_CONN_METHOD_MSG_OTHER");
                // Moves the source to the identification tab and puts focus in its user ID field.
                _source.selectTab(TAB_IDENTIFICATION);
                _source.getUseridField().requestFocusInWindow();
                break;
            case STEP_DB_CONN:
                // The message follows the earlier answers: not running, running on a remote
                // server, or running locally.
                if (!isRunning())
                {
                    message = _res.get("CA_DB_CONN_AUTO_MSG");
                }
                else if (_remote.isSelected())
                {
                    message = _res.get("CA_DB_CONN_REMOTE_MSG");
                }
                else
                {
                    message = _res.get("CA_DB_CONN_LOCAL_MSG");
                }
                _source.selectTab(TAB_DATABASE);
                break;
            case STEP_TCP_INFO:
                message = _res.get("CA_TCP_INFO_REMOTE_MSG");
                _source.selectTab(TAB_NETWORK);
                break;
            default:
                // Covers both STEP_WELCOME and STEP_DONE.
                message = _res.get("CA_WELCOME_MSG");
                break;
        }
        _message.setText(message);
        _message.setCaretPosition(0);
        // Back is disabled only on the welcome step, and Next only on the done step.
        _back.setEnabled(step != STEP_WELCOME);
        _next.setEnabled(step != STEP_DONE);
        // Children were removed and added while the panel may be showing, so it is laid out and
        // painted again.
        _choicePanel.revalidate();
        _choicePanel.repaint();
    }

    /**
     * Adds a note under the message of the current step.
     */
    private void showInfo(String key)
    {
        // getText returns the whole HTML document, so the note goes before the last closing body
        // tag, or at the end if there is none. For example, "<html><body>Q</body></html>" becomes
        // "<html><body>Q<p><b>note</b></p>".
        String text = _message.getText();
        int end = text.lastIndexOf("</body>");
        _message.setText((end == -1 ? text : text.substring(0, end)) + "<p><b>" + _res.get(key) + "</b></p>");
    }

    /**
     * Connects with what has been entered, and shows the database reached or the error.
     */
    private void tryConnection()
    {
        ASAConnectionInfo info = (ASAConnectionInfo) _source.getConnectionInfo();
        info.setClassLoader(_source.getClassLoader());
        StringBuilder sb = new StringBuilder();
        // The finally block restores the cursor whether the connection succeeds, fails or throws.
        _source.setCursorBusy();
        Connection conn = null;
        try
        {
            conn = JDBCDrivers.connect(info);
            sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_BEGIN")).append("<table>");
            // appendRow skips null or empty values, so, for example, a missing host leaves out the
            // host row.
            appendRow(sb, "CA_CONN_SUCCESSFUL_MSG_DATABASE", conn.getCatalog());
            appendRow(sb, "CA_CONN_SUCCESSFUL_MSG_SERVER", info.serverName);
            appendRow(sb, "CA_CONN_SUCCESSFUL_MSG_PRODUCT", conn.getMetaData().getDatabaseProductVersion());
            appendRow(sb, "CA_CONN_SUCCESSFUL_MSG_HOST", info.host);
            sb.append("</table><br>").append(_res.get("CA_CONN_SUCCESSFUL_MSG_END_OTHER"));
            // Set only after the whole message is built, so an SQLException from getCatalog or the
            // metadata leaves it false.
            _connected = true;
        }
        catch (SQLException e)
        {
            appendError(sb, e);
        }
        catch (ClassNotFoundException e)
        {
            appendError(sb, e);
        }
        finally
        {
            // The connection was only a test, so it is closed at once, and an error while closing
            // is ignored.
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (SQLException e)
                {
                    // the connection was only a test
                }
            }
            _source.setCursorNormal();
        }
        // showStep sets the default text and enables Back; the next lines replace that text with
        // the outcome.
        showStep(STEP_DONE);
        _message.setText(sb.toString());
        _message.setCaretPosition(0);
        if (!_connected)
        {
            _next.setEnabled(false);
        }
    }

    private void appendRow(StringBuilder sb, String key, String value)
    {
        if (value != null && value.length() > 0)
        {
            sb.append("<tr><td>").append(_res.get(key)).append("</td><td>").append(value).append("</td></tr>");
        }
    }

    private void appendError(StringBuilder sb, Exception e)
    {
        // A failure after an earlier success no longer counts as done.
        _connected = false;
        sb.append(_res.getFormatted("CA_ERR_UNKNOWN_HEADER", e.getLocalizedMessage()));
        // The advice follows the same three cases as the message of the database step.
        if (!isRunning())
        {
            sb.append(_res.get("CA_ERR_UNKNOWN_MSG"));
        }
        else if (_remote.isSelected())
        {
            sb.append(_res.get("CA_ERR_UNKNOWN_REMOTE_MSG"));
        }
        else
        {
            sb.append(_res.get("CA_ERR_UNKNOWN_LOCAL_MSG"));
        }
    }
}
