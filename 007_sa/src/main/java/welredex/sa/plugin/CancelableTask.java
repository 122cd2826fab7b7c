package welredex.sa.plugin;

import welredex.sa.SAException;

/**
 * Work that CancelableTaskRunner runs in the background, and that the user may cancel.
 */
public interface CancelableTask
{
  /** Does the work (on a background thread). */
  void run() throws SAException;

  /** Asks run() to stop; run() then ends, usually with an SAException. */
  void cancel();
}
