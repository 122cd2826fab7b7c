package com.sybase.JGraph;

import java.util.EventObject;

/**
 * Tells the components of a node that the node (the event's source) changed.
 */
public class ModelEvent extends EventObject {
  public ModelEvent(Node source) {
    super(source);
  }
}
