package com.sybase.sqlanywhere.util;

import com.sybase.util.SybTextArea;

import javax.swing.JScrollPane;

/**
 * A text area that wraps words, in a scroll pane of its own.
 */
public class SQLAnyTextArea extends SybTextArea
{
  protected JScrollPane _scrollPane;

  public SQLAnyTextArea()
  {
    setLineWrap(true);
    // Lines break between words, not within them, at the width of the visible area.
    setWrapStyleWord(true);
    _scrollPane = new JScrollPane(this);
  }

  public JScrollPane getScrollPane()
  {
    return _scrollPane;
  }
}
