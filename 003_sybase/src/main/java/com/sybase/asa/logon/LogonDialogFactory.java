package com.sybase.asa.logon;

import com.welredex.errorreporting.ExceptionHandler;
import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Image;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class LogonDialogFactory {

    /**
     * Option bit: try to connect with the selected source first and only show the dialog if that fails.
     */
    public final static int PROMPT_IF_REQUIRED = 0x01;

    /**
     * Creates a modal logon dialog which is displayed on the Swing event dispatch thread.
     * @param parent  The parent frame for the dialog.
     * @param title   The title for the dialog.
     * @param icon    The frame- and dialog-level icon for this dialog.
     * @param sources Specifies the list of connection sources to display in the logon dialog.
     * @param selected Specifies which of the LogonSources is currently selected.  Index is zero-based.
     * @param client  The client which will process the logon event.
     * @param options A bitfield containing initialization options.  Currently only supports PROMPT_IF_REQUIRED,
     *		      which makes this function return without displaying the logon dialog when the
     *                client accepts a connection attempt with the selected source.
     */
    public static void create(final java.awt.Window parent,
                              final String          title,
                              final Image           icon,
                              final LogonSource[]   sources,
                              final int             selected,
                              final LogonDialogClient client,
                              final int             options) {
        // Delegates with no tool arrays; the null tools array skips the tools-length check in the
        // full overload.
        create(parent, title, icon, sources, selected, (LogonTool[][]) null, client, options);
    }

    /**
     * Creates a modal logon dialog which is displayed on the Swing event dispatch thread.
     * @param parent  The parent frame for the dialog.
     * @param title   The title for the dialog.
     * @param icon    The frame- and dialog-level icon for this dialog.
     * @param sources Specifies the list of connection sources to display in the logon dialog.
     * @param selected Specifies which of the LogonSources is currently selected.  Index is zero-based.
     * @param tools   Specifies which set of LogonTools will be used in each of the specified LogonSources.  The
     *                array of LogonTool arrays specifies the ordering of those tools in each LogonSource.
     * @param client  The client which will process the logon event.
     * @param options A bitfield containing initialization options.  Currently only supports PROMPT_IF_REQUIRED,
     *		      which makes this function return without displaying the logon dialog when the
     *                client accepts a connection attempt with the selected source.
     */
    public static void create(final java.awt.Window parent,
                              final String          title,
                              final Image           icon,
                              final LogonSource[]   sources,
                              final int             selected,
                              final LogonTool[][]   tools,
                              final LogonDialogClient client,
                              final int             options) {

  	// An empty array passes this check but always fails the index check below, since no index is
  	// below zero length.
  	if (sources == null) {
	    throw new IllegalArgumentException("Must pass at least one LogonSource");
	}

        if ((selected < 0) || (selected >= sources.length)) {
            throw new IllegalArgumentException("Bad defaultSource index.");
        }

        // A null tools array is allowed; when given, it must hold exactly one tool array per
        // source.
        if (tools != null && tools.length != sources.length) {
            throw new IllegalArgumentException("The number of tools must match the number of sources");
        }

        // With PROMPT_IF_REQUIRED, if the currently selected logon source can attempt a connection,
        // let the client try it and return without the dialog if it succeeds.
        if ((options & PROMPT_IF_REQUIRED) != 0) {
            LogonSource source = sources[selected];
            AbstractConnectionInfo info = source.getConnectionInfo();
            if (info != null) {
                if (info.canAttemptConnection()) {
                    // The client sees a null dialog here because none exists yet; returning true
                    // means the dialog is never built.
                    if (client.handleOK(null, source)) {
                        return;
                    }
                }
            }
        }

        // Off the event dispatch thread, the same method is re-entered there via invokeAndWait, so
        // the PROMPT_IF_REQUIRED attempt above can run twice, once on each thread.
        if (SwingUtilities.isEventDispatchThread() ) {
            LogonDialog dlg;
            // Any parent that is not a JDialog is cast to JFrame, so another Window subclass or a
            // null parent takes the JFrame branch.
            if (parent instanceof javax.swing.JDialog) {
                dlg = new LogonDialog((JDialog) parent, title, icon, sources, selected, tools, options, client);
            } else {
                dlg = new LogonDialog((JFrame) parent, title, icon, sources, selected, tools, options, client);
            }
            // The dialog is modal, so setVisible blocks until it closes; destroy runs only after
            // that.
            dlg.setVisible(true);
            dlg.destroy();
            dlg = null;

        } else {
            try {
	        SwingUtilities.invokeAndWait(new Runnable() {
		    public void run() {
			create(parent, title, icon, sources, selected, tools, client, options);
		    }
                });
            } catch (InvocationTargetException ite) {
                // An InvocationTargetException with no cause is dropped without being reported.
                if (ite.getCause() != null) {
                    ExceptionHandler.handleException(ite);
                }
            } catch (Exception e) {
                ExceptionHandler.handleException(e);
            }
        }
    }
}
