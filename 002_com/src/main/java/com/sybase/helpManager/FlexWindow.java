package com.sybase.helpManager;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * The help window. It belongs to the window that asked for help, stays beside it without
 * blocking it, and opens at the size and place the user last gave it.
 */
class FlexWindow extends JDialog
{
  private FlexWindowPosition _position;

  FlexWindow(Window owner, String title, JComponent content)
  {
    // Modeless, so the window that asked for help stays usable.
    super(owner, title, ModalityType.MODELESS);
    // Hidden rather than disposed, so reopening shows the same page and keeps isUserClosed
    // meaningful.
    setDefaultCloseOperation(HIDE_ON_CLOSE);
    getContentPane().add(content, BorderLayout.CENTER);
    _position = new FlexWindowPosition(this);
    setSize(_position.getSize());
    setLocation(_position.getLocation());
    addComponentListener(_position);
  }

  /**
   * @return true when the user closed the window while the window it belongs to stayed open
   */
  boolean isUserClosed()
  {
    return !isVisible() && _position.isUserClosed();
  }

  /**
   * Emptying the content pane frees the JHelp component, which JavaHelpViewer.resetParent puts
   * into a new window.
   */
  void releaseResources()
  {
    removeComponentListener(_position);
    _position.releaseResources();
    getContentPane().removeAll();
    dispose();
  }
}
