package com.sybase.datechooser;

import java.awt.AWTEvent;
import java.util.Date;
import java.util.EventObject;

/**
 * The date chosen in a date chooser changed.
 */
public class DateChangeEvent extends EventObject
{
  /**
   * Held as given. The panel builds a new Date for each event, so listeners may keep it.
   */
  private Date _date;
  private AWTEvent _baseEvent;

  /**
   * @param source    the date chooser
   * @param date      the date now chosen
   * @param baseEvent the mouse or key event that chose it, or null when the program set it
   */
  public DateChangeEvent(Object source, Date date, AWTEvent baseEvent)
  {
    super(source);
    _date = date;
    _baseEvent = baseEvent;
  }

  public Date getDate()
  {
    return _date;
  }

  /**
   * Null when the program set the date, which lets listeners tell user changes apart.
   */
  public AWTEvent getBaseEvent()
  {
    return _baseEvent;
  }
}
