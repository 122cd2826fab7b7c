package com.sybase.JGraph;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Told when a node component moves or resizes, or gains or loses the focus.
 */
public interface NodeComponentListener extends EventListener {
  public void boundsChanged(EventObject e);

  public void focusGained(EventObject e);

  public void focusLost(EventObject e);
}
