/*
 * Lets a layout fix the field's width while keeping the height the field itself prefers.
 */
package com.sybase.sqlanywhere.util;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * A text field.
 */
public class SQLAnyTextField extends JTextField
{
  public void setPreferredWidth(final int width)
  {
    setPreferredSize(new Dimension(width, getPreferredSize().height));
  }
}
