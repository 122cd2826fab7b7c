/*
 * Base panel for a graph node's view, tied to one Node and kept in step with the global
 * GraphProperties colours. It listens to its own moves, resizes and focus changes and passes them
 * on to NodeComponentListeners, which are kept in two lists: one for bounds changes and one for
 * focus events. The _selected flag picks the selected or normal colour pair, and the property
 * listener reapplies only the colour that fits the current state. When the node changes,
 * nodeChanged hands the node's user object to the subclass hook userObjectUpdated. destroy
 * unregisters everything and nulls the fields; after it runs the add methods must not be called,
 * because their lists are gone.
 */
package com.sybase.JGraph;

import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.EventListenerList;

public abstract class AbstractNodeComponent extends JPanel implements NodeComponent
{

  /**
   * Set only by destroy; it turns later destroy and setSelected calls into no-ops.
   */
  protected boolean isDestroyed;
  /**
   * Subclasses may hide these with their own constants, as the JTable-based node component does.
   */
  protected static final int MIN_WIDTH = 10;
  protected static final int MIN_HEIGHT = 10;

  public AbstractNodeComponent(Node node) {
    _associatedNode = node;
    // Captures JPanel's computed size once; getPreferredSize returns this stored value, so it does
    // not follow later layout unless a subclass replaces it.
    _preferredSize = super.getPreferredSize();
    if (_associatedNode != null) {
      // Paired with removeNodeListener in destroy, so the node stops calling back into a destroyed
      // view.
      _associatedNode.addNodeListener(this);
    }
    setOpaque(true);

    addComponentListener(_componentListener);
    addFocusListener(_focusListener);

    setBackground(GraphProperties.getColor(GraphProperties.ColorName.NODE_BG));
    setForeground(GraphProperties.getColor(GraphProperties.ColorName.NODE_TEXT));
    setBorder(BorderFactory.createLineBorder(GraphProperties.getColor(GraphProperties.ColorName.LINE)));
    // GraphProperties holds this listener statically, so destroy must remove it or the registry
    // keeps this panel alive.
    GraphProperties.addPropertyListener(_propertyListener);
  }

  /** Returns true to state that its components can be tabbed to.
    */
  public boolean isFocusable() {
    return true;
  }

  public Node getAssociatedNode() {
    return _associatedNode;
  }

  public Dimension getPreferredSize() {
    return _preferredSize;
  }

  /**
   * Stays null unless a subclass assigns _minSize.
   */
  public Dimension getMinSize() {
    return _minSize;
  }

  /**
   * Ignored after destroy; otherwise it records the state and switches to the selected or normal
   * background and text colours.
   */
  public void setSelected(boolean b) {
    if (!isDestroyed) {
      _selected = b;
      if (_selected) {
        setBackground(GraphProperties.getColor(GraphProperties.ColorName.SELECTED_BG));
        setForeground(GraphProperties.getColor(GraphProperties.ColorName.SELECTED_TEXT));
      }
      else {
        setBackground(GraphProperties.getColor(GraphProperties.ColorName.NODE_BG));
        setForeground(GraphProperties.getColor(GraphProperties.ColorName.NODE_TEXT));
      }
    }
  }

  public void open() {
  }

  public void setPopup(JPopupMenu popup) {
    _popupMenu = popup;
  }

  public void showPopup(Component component, int x, int y) {
    // The popup opens 15 pixels right of and below the point, so a click at (40, 60) shows it at
    // (55, 75); the component must be a JComponent or the cast throws.
    UIUtils.showJPopupMenu(_popupMenu, (JComponent)component, new Point(x + 15, y + 15));
  }

  /**
   * Saves the current mouse and motion listeners and then removes them; reenableMouseListeners
   * puts them back.
   */
  public void disableMouseListeners() {
    _mouseListeners.addAll(Arrays.asList(getMouseListeners()));
    _mouseMotionListeners.addAll(Arrays.asList(getMouseMotionListeners()));

    for (int i = 0; i < _mouseListeners.size(); i++) {
      removeMouseListener(_mouseListeners.get(i));
    }

    for (int i = 0; i < _mouseMotionListeners.size(); i++) {
      removeMouseMotionListener(_mouseMotionListeners.get(i));
    }
  }

  /**
   * Re-adds the saved listeners in their saved order and then clears the saved lists, so a second
   * call adds nothing.
   */
  public void reenableMouseListeners() {
    for (int i = 0; i < _mouseListeners.size(); i++) {
      addMouseListener(_mouseListeners.get(i));
    }

    for (int i = 0; i < _mouseMotionListeners.size(); i++) {
      addMouseMotionListener(_mouseMotionListeners.get(i));
    }

    _mouseListeners.clear();
    _mouseMotionListeners.clear();
  }

  public void addBoundListener(NodeComponentListener listener) {
    // EventListenerList stores class/listener pairs; this list is separate from the focus list,
    // and destroy clears both.
    _listenerList.add(NodeComponentListener.class, listener);
  }

  public void removeBoundListener(NodeComponentListener listener) {
    // The null check keeps removal harmless after destroy has nulled the list.
    if (_listenerList != null) {
      _listenerList.remove(NodeComponentListener.class, listener);
    }
  }

  public void addFocusListener(NodeComponentListener listener) {
    _focusListenerList.add(NodeComponentListener.class, listener);
  }

  public void removeFocusListener(NodeComponentListener listener) {
    if (_focusListenerList != null) {
      _focusListenerList.remove(NodeComponentListener.class, listener);
    }
  }

  public JComponent getJComponent() {
    return this;
  }

  public void destroy() {
    if (!isDestroyed) {
      isDestroyed = true;
      Object[] l = _listenerList.getListenerList();
      // The listener array holds a class and a listener per pair, so the loop steps by 2 from the
      // last pair and casts the odd slots; EventListenerList builds a new array on each removal,
      // so iterating this one stays valid.
      for (int i = l.length - 2; i >= 0; i -= 2) {
        removeBoundListener((NodeComponentListener)l[i+1]);
      }
      l = _focusListenerList.getListenerList();
      for (int i = l.length - 2; i >= 0; i -= 2) {
        removeFocusListener((NodeComponentListener)l[i+1]);
      }

      if (_associatedNode != null) {
        _associatedNode.removeNodeListener(this);
      }
      GraphProperties.removePropertyListener(_propertyListener);
      removeComponentListener(_componentListener);
      // Removes the AWT focus adapter; the single-argument overload with a FocusListener is chosen
      // by type, not the NodeComponentListener one.
      removeFocusListener(_focusListener);

      _mouseMotionListeners.clear();
      _mouseListeners.clear();

      _listenerList = null;
      _focusListenerList = null;
      _mouseMotionListeners = null;
      _mouseListeners = null;

      _propertyListener = null;
      _componentListener = null;
      _focusListener = null;

      _associatedNode = null;

      _popupMenu = null;
      _minSize = null;
      _preferredSize = null;
    }
  }

  /**
   * The event source is cast to Node, so events must come from the associated node; the subclass
   * refreshes from the user object and the panel then repaints.
   */
  public void nodeChanged(ModelEvent e) {
    userObjectUpdated(((Node)e.getSource()).getUserObject());
    repaint();
  }

  /**
   * validateTree must run while holding the AWT tree lock, as Container requires.
   */
  protected void boundsChanged() {
    synchronized (getTreeLock()) {
      validateTree();
    }
  }

  protected Node _associatedNode;
  protected Dimension _preferredSize;
  protected Dimension _minSize;
  protected boolean _selected;
  protected JPopupMenu _popupMenu;

  protected abstract void userObjectUpdated(Object userObject);

  /**
   * Creates one event lazily and shares it with every matching listener, notifying the
   * last-registered listener first; nothing is allocated when there are no listeners.
   */
  private void fireBoundsChanged() {
    Object[] l = _listenerList.getListenerList();
    EventObject e = null;
    for (int i = l.length - 2; i >= 0; i -= 2) {
      if (l[i] == NodeComponentListener.class) {
        if (e == null) {
          e = new EventObject(this);
        }

        ((NodeComponentListener)l[i+1]).boundsChanged(e);
      }
    }
  }

  private void fireFocusGained() {
    Object[] l = _focusListenerList.getListenerList();
    EventObject e = null;
    for (int i = l.length - 2; i >= 0; i -= 2) {
      if (l[i] == NodeComponentListener.class) {
        if (e == null) {
          e = new EventObject(this);
        }

        ((NodeComponentListener)l[i+1]).focusGained(e);
      }
    }
  }

  private void fireFocusLost() {
    Object[] l = _focusListenerList.getListenerList();
    EventObject e = null;
    for (int i = l.length - 2; i >= 0; i -= 2) {
      if (l[i] == NodeComponentListener.class) {
        if (e == null) {
          e = new EventObject(this);
        }

        ((NodeComponentListener)l[i+1]).focusLost(e);
      }
    }
  }

  private ArrayList<MouseListener> _mouseListeners = new ArrayList<MouseListener>(2);
  private ArrayList<MouseMotionListener> _mouseMotionListeners = new ArrayList<MouseMotionListener>(2);
  private EventListenerList _listenerList = new EventListenerList();
  private EventListenerList _focusListenerList = new EventListenerList();
  private PropertyListener _propertyListener = new PropertyListener() {
    public void propertyChanged(String name) {
      // Property names are compared with the string form of each colour constant, and a selection
      // colour is applied only while selected, so an unselected node ignores SELECTED_BG changes.
      if (name.equals(GraphProperties.ColorName.NODE_BG + "") && !_selected) {
        setBackground(GraphProperties.getColor(GraphProperties.ColorName.NODE_BG));
      }
      else if (name.equals(GraphProperties.ColorName.SELECTED_BG + "") && _selected) {
        setBackground(GraphProperties.getColor(GraphProperties.ColorName.SELECTED_BG));
      }
      else if (name.equals(GraphProperties.ColorName.NODE_TEXT + "") && !_selected) {
        setForeground(GraphProperties.getColor(GraphProperties.ColorName.NODE_TEXT));
      }
      else if (name.equals(GraphProperties.ColorName.SELECTED_TEXT + "") && _selected) {
        setForeground(GraphProperties.getColor(GraphProperties.ColorName.SELECTED_TEXT));
      }
      else if (name.equals(GraphProperties.ColorName.LINE + "")) {
        setBorder(BorderFactory.createLineBorder(GraphProperties.getColor(GraphProperties.ColorName.LINE)));
      }
    }
  };
  private ComponentListener _componentListener = new ComponentAdapter() {
    // A move only notifies listeners, since the children need no new layout.
    public void componentMoved(ComponentEvent e) {
      fireBoundsChanged();
    }

    // On resize the tree is validated first, so listeners see the children already laid out at the
    // new size.
    public void componentResized(ComponentEvent e) {
      boundsChanged();
      fireBoundsChanged();
    }
  };
  private FocusListener _focusListener = new FocusAdapter() {
    public void focusGained(FocusEvent e) {
      fireFocusGained();
    }
    public void focusLost(FocusEvent e) {
      fireFocusLost();
    }
  };
}
