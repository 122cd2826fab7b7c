package com.sybase.JGraph;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

/**
 * The colors graphs are drawn with, taken from the look and feel's table
 * colors and shared by all graphs.
 */
public class GraphProperties {
  public enum ColorName { NODE_BG, NODE_TEXT, SELECTED_BG, SELECTED_TEXT, LINE }

  private static final EventListenerList _listeners = new EventListenerList();

  private GraphProperties() {
  }

  public static Color getColor(ColorName name) {
    Color c;
    switch (name) {
      case NODE_BG: c = UIManager.getColor("Table.background"); break;
      case NODE_TEXT: c = UIManager.getColor("Table.foreground"); break;
      case SELECTED_BG: c = UIManager.getColor("Table.selectionBackground"); break;
      case SELECTED_TEXT: c = UIManager.getColor("Table.selectionForeground"); break;
      default: c = UIManager.getColor("Table.gridColor"); break;
    }
    if (c == null) {
      c = (name == ColorName.NODE_BG || name == ColorName.SELECTED_TEXT) ? Color.white : Color.black;
    }
    return c;
  }

  /** Adds a listener told when a color changes, by its ColorName. */
  public static void addPropertyListener(PropertyListener l) {
    _listeners.add(PropertyListener.class, l);
  }

  public static void removePropertyListener(PropertyListener l) {
    _listeners.remove(PropertyListener.class, l);
  }
}
