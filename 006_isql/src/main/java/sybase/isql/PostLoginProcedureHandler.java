/*
 * Runs the connected user's post-login procedure and shows what it returns. execute builds a
 * handler, passes it to callbackOnWorkerThread so that run queries the database, then calls
 * processMessages to show dialogs and destroy to drop its state. run fills _messages and _values,
 * and processMessages reads them, so the calls must happen in that order. Checked exceptions from
 * this sequence are swallowed; runtime exceptions are rethrown, and in either case destroy is
 * skipped.
 */
package sybase.isql;

import com.sybase.asa.common.ChangePasswordDialog;
import com.sybase.util.SybOptionPane;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

class PostLoginProcedureHandler implements Runnable
{
    /**
     * Connection the procedure runs on and the password change is sent through; set to null by
     * destroy.
     */
    private ISQLConnectionImpl _connection;
    /**
     * Parallel lists: run appends to both together, so entry i of each comes from the same result
     * row.
     */
    private ArrayList<String> _messages;
    private ArrayList<Integer> _values;

    static void execute(ISQLConnectionImpl connection)
    {
        PostLoginProcedureHandler handler = new PostLoginProcedureHandler(connection);
        try
        {
            // processMessages reads the lists as soon as this call returns, so it relies on run
            // having finished by then.
            connection.callbackOnWorkerThread(handler, false);
            handler.processMessages();
            handler.destroy();
        }
        catch (Exception ex)
        {
            if (ex instanceof RuntimeException)
            {
                throw ((RuntimeException) ex);
            }
        }
    }

    private PostLoginProcedureHandler(ISQLConnectionImpl connection)
    {
        this._connection = connection;
        this._messages = new ArrayList<String>();
        this._values = new ArrayList<Integer>();
    }

    /**
     * Reads the user's post_login_procedure option, calls that procedure and keeps each row that
     * has a non-empty message. Any SQLException ends the work silently, and rows already collected
     * are kept.
     */
    @Override
    public void run()
    {
        Statement stmt = null;
        ResultSet rs = null;
        ResultSetMetaData rm = null;
        String spName = null;

        try
        {
            stmt = this._connection.getJDBCConnection().createStatement();

            // First see if a post_login_procedure is defined for the user.
            String sql = "SELECT setting from sys.sysuseroptions where \"option\"='post_login_procedure' "
                               + "and user_name=?";
            PreparedStatement pstmt = this._connection.getJDBCConnection().prepareStatement(sql);
            try
            {
                // The user ID is bound as a parameter, and only the first matching row's setting
                // is used.
                pstmt.setString(1, this._connection.getUserID());
                rs = pstmt.executeQuery();
                if (rs.next())
                {
                    spName = rs.getString(1);
                }
                // rs is closed here because the variable is reused for the procedure's result set
                // below.
                rs.close();
            }
            finally
            {
                pstmt.close();
            }

            if (spName != null)
            {
                // A setting of "  " trims to "" and returns early; the finally block still closes
                // stmt.
                spName = spName.trim();
                // If there is no name there there is nothing to do any more...
                if (spName.length() == 0)
                    return;

                // Now execute and parse the result set.  It has to have 2 columns
                // or it is ignored.
                rs = stmt.executeQuery("call " + spName +"()");
                rm = rs.getMetaData();

                // A procedure whose result does not have exactly two columns yields no messages at
                // all.
                if (rm.getColumnCount() == 2)
                {
                    while (rs.next())
                    {
                        String msg = rs.getString(1);
                        if (msg != null && msg.length() != 0)
                        {
                            // JDBC's getInt returns 0 for SQL NULL, so a null value is later shown
                            // as a plain information dialog.
                            int val = rs.getInt(2);
                            this._messages.add(msg);
                            this._values.add(val);
                        }
                    }
                }
                rs.close();
            }
        }
        catch (SQLException e)
        {
            // exiting in any case...
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (SQLException e)  { /* Don't care */ }
            finally
            {
                rs = null;
                rm = null;
                stmt = null;
            }
        }
    }

    //----------------------------------------------------------------------

    void processMessages()
    {
        // Each message is handled by its value: 0 or above 100 shows an information dialog; 1 on
        // SQL Anywhere (0) or Sybase IQ (2) offers a password change. Any other value is ignored,
        // for example 50, a negative number, or 1 on another database type.
        int dbType = this._connection.getDatabaseType();
        ParentFrame frame = WindowManager.getAnyParentFrame();
        String title = ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL");

        for (int i = 0; i < this._messages.size(); i++)
        {
            int val = this._values.get(i);
            if (val == 0 || val > 100)
            {
                SybOptionPane.showMessageDialog(frame, this._messages.get(i), title,
                                                JOptionPane.INFORMATION_MESSAGE);
            }
            // A value of 1 asks for a password change on SQL Anywhere (0) and Sybase IQ (2).
            else if (val == 1 && (dbType == 0 ||
                                  dbType == 2))
            {
                int option = SybOptionPane.showConfirmDialog(frame,
                                ISQLResource.getFormattedString(GeneralResources.getName(),
                                        "MSG_AND_CHANGE_PWD_PROMPT", this._messages.get(i)),
                                title, JOptionPane.YES_NO_OPTION);
                if (option == JOptionPane.YES_OPTION)
                {
                    String [] errorMessage = new String[1];
                    SQLException [] serror = new SQLException[1];

                    // The change-password dialog reopens after each failed attempt and stops only
                    // when the user cancels or the change succeeds.
                    while (true)
                    {
                        // Prompt the user for their current password and the new password
                        ChangePasswordDialog dlgChangePassword = new ChangePasswordDialog(
                            frame, ISQLResource.getISQLString(GeneralResources.getName(), "Interactive SQL"),
                            dbType == 0? 0 : 1,
                            null, this._connection.getUserID());
                        boolean dialogAccepted = dlgChangePassword.open();
                        if(!dialogAccepted)
                        {
                            // User clicked cancel. Don't bother trying to execute the change
                            // password statement.
                            break;
                        }

                        // Execute the SQL statement to change the password. Display the
                        // appropriate message depending on whether the password was updated.
                        String statement = dlgChangePassword.getChangePasswordStatement(
                                this._connection.getUserID());
                        // serror and errorMessage are one-element arrays that execute can fill
                        // with the failure details read below.
                        boolean success = this._connection.execute(statement,
                                false, false, 1, null, serror, errorMessage, null);

                        if (success)
                        {
                        	 SybOptionPane.showMessageDialog(frame,
                                    ISQLResource.getISQLString(GeneralResources.getName(), "PWD_WAS_UPDATED"),
                                                            title, JOptionPane.INFORMATION_MESSAGE);
                            break;
                        }

                        String msg;
                        // When execute reports failure without an SQLException, the generic
                        // not-updated message is shown instead.
                        if (serror[0] != null)
                        	msg = ISQLResource.getFormattedString(GeneralResources.getName(),
                                                  "PWD_WAS_NOT_UPDATED_WITH_MSG",
                                                  isql.formatSQLExceptionMessage(serror[0]));
                        else
                        	msg = ISQLResource.getISQLString(GeneralResources.getName(), "PWD_WAS_NOT_UPDATED");

                        SybOptionPane.showMessageDialog(frame, msg, title, JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    //----------------------------------------------------------------------

    void destroy()
    {
        // Must run only after processMessages, because it empties both lists and sets them to
        // null.
        this._connection = null;

        this._messages.clear();
        this._messages = null;

        this._values.clear();
        this._values = null;
    }
}
