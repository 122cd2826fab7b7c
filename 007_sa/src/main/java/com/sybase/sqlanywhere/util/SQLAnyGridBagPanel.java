package com.sybase.sqlanywhere.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel laid out by a GridBagLayout, with a margin around its components.
 */
public class SQLAnyGridBagPanel extends JPanel
{
  public SQLAnyGridBagPanel(final Insets margin)
  {
    super(new GridBagLayout());
    // The margin becomes an empty border, so it pads the components without drawing anything.
    setBorder(BorderFactory.createEmptyBorder(margin.top, margin.left, margin.bottom, margin.right));
  }

  /**
   * Adds a component at the given cell, with the constraints of GridBagConstraints (a width or
   * height of 0 is GridBagConstraints.REMAINDER).
   */
  public void add(final Component c, final int x, final int y, final int width, final int height,
    final double weightX, final double weightY, final int anchor, final int fill, final Insets insets)
  {
    // No internal padding is added to any component's size: ipadx and ipady are always 0.
    add(c, new GridBagConstraints(x, y, width, height, weightX, weightY, anchor, fill, insets, 0, 0));
  }
}
