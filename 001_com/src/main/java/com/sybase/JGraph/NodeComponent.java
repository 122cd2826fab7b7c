package com.sybase.JGraph;

/**
 * A component showing a node of a graph.
 */
public interface NodeComponent {
  /** The node this component shows changed. */
  public void nodeChanged(ModelEvent e);
}
