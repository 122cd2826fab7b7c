package com.sybase.JGraph;

/**
 * A node of a graph model: it holds a user object and tells the components
 * that show it when it changes.
 */
public interface Node {
  public Object getUserObject();

  public void addNodeListener(NodeComponent component);

  public void removeNodeListener(NodeComponent component);
}
