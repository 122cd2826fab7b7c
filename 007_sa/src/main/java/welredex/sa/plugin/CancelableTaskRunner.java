package welredex.sa.plugin;

import welredex.sa.SAException;

import com.sybase.util.SybButton;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Runs a task in the background while a modal dialog with a Cancel button shows its title.
 */
public class CancelableTaskRunner
{
  /**
   * Runs the task and waits for it, keeping the window painted. Call it on the event thread.
   *
   * @return  true if the task ended without an error and was not cancelled.
   */
  public static boolean runTask(final Window owner, final String title, final CancelableTask task)
  {
    final JDialog dialog = new JDialog(owner, title, JDialog.DEFAULT_MODALITY_TYPE);
    // One-element arrays, so the lambdas can set them; they are read only after the modal loop
    // ends.
    final boolean[] isCancelled = { false };
    final SAException[] error = { null };

    SybButton cancelButton = new SybButton(Support.getString("BTTN_CANCEL"));
    cancelButton.addActionListener(ev -> {
        isCancelled[0] = true;
        // This only asks the task to stop; the dialog stays open until run() returns.
        task.cancel();
      });
    JPanel panel = new JPanel(new BorderLayout(12, 12));
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    panel.add(new JLabel(title), BorderLayout.CENTER);
    panel.add(cancelButton, BorderLayout.EAST);
    dialog.setContentPane(panel);
    // The close box does nothing, so only the end of the task, including one that was cancelled,
    // closes the dialog.
    dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    dialog.pack();
    dialog.setLocationRelativeTo(owner);

    Thread thread = new Thread(() -> {
        try
        {
          task.run();
        }
        catch (SAException ex)
        {
          error[0] = ex;
        }
        finally
        {
          // Runs on the event thread after setVisible(true) below has started its modal loop.
          SwingUtilities.invokeLater(dialog::dispose);
        }
      }, title);
    thread.start();
    // Blocks in the modal loop until the task's queued dispose runs.
    dialog.setVisible(true);

    // An error after a cancel is not shown, and the result is false either way.
    if (error[0] != null && !isCancelled[0])
      Support.showSAException(owner, error[0]);
    return (error[0] == null) && !isCancelled[0];
  }
}
