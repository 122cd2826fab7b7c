package com.sybase.JGraph;

import java.util.EventListener;

/**
 * Told when a graph property, named as its GraphProperties.ColorName, changes.
 */
public interface PropertyListener extends EventListener {
  public void propertyChanged(String name);
}
