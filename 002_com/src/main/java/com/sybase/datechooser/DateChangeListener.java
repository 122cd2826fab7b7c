package com.sybase.datechooser;

import java.util.EventListener;

/**
 * Told when the date chosen in a date chooser changes.
 */
public interface DateChangeListener extends EventListener
{
  /**
   * Called on every choice, even when the day did not change; the last added listener is told
   * first.
   */
  public void dateChanged(DateChangeEvent event);
}
