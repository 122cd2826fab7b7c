/*
 * Shows a month grid in which one day is chosen, built from three calendars: the chosen day, the
 * first day of the month shown, and today. Mouse presses on day labels, keys on the panel and the
 * two arrow buttons all compute a new date and pass it to select. select changes only the year,
 * month and day of the chosen calendar, moves the shown month to it, redraws the grid through
 * refresh, and then notifies the listeners. destroy detaches the key, button and date listeners.
 */
package com.sybase.datechooser;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * A month calendar to choose a day in. The arrows above it, and Page Up and Page Down, move
 * by a month; the arrow keys move the chosen day; a click chooses a day. Each change of the
 * chosen day is told to the DateChangeListeners, with the mouse or key event that made it.
 */
public class SybDateChooserPanel extends JPanel implements ActionListener
{
  private Calendar _shown = Calendar.getInstance();   // first day of the month shown
  private Calendar _selected = Calendar.getInstance();
  private Calendar _today = Calendar.getInstance();
  private JLabel _monthLabel = new JLabel("", SwingConstants.CENTER);
  private JButton _previous = new JButton("<");
  private JButton _next = new JButton(">");
  /**
   * 42 cells are six weeks, enough for any month placed after its leading offset.
   */
  private JLabel[] _days = new JLabel[42];
  /**
   * The first of the seven rows holds the weekday headings, and the other six hold the days.
   */
  private JPanel _grid = new JPanel(new GridLayout(7, 7, 1, 1));
  private EventListenerList _listenerList = new EventListenerList();
  private KeyAdapter _keys;

  public SybDateChooserPanel()
  {
    super(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    // The panel takes focus so that its key listener gets the keys. The buttons are not focusable,
    // so clicking them leaves focus here.
    setFocusable(true);
    JPanel top = new JPanel(new BorderLayout());
    _previous.setFocusable(false);
    _next.setFocusable(false);
    _previous.addActionListener(this);
    _next.addActionListener(this);
    top.add(_previous, BorderLayout.WEST);
    top.add(_monthLabel, BorderLayout.CENTER);
    top.add(_next, BorderLayout.EAST);
    add(top, BorderLayout.NORTH);

    String[] names = new DateFormatSymbols().getShortWeekdays();
    int first = _shown.getFirstDayOfWeek();
    for (int i = 0; i < 7; i++)
    {
      // The short weekday names are indexed 1 to 7, from SUNDAY to SATURDAY. With MONDAY (2) as
      // the first day, i=0 gives (1+0)%7+1=2, Monday, and i=6 gives 7%7+1=1, Sunday.
      JLabel l = new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER);
      l.setFont(l.getFont().deriveFont(Font.BOLD));
      _grid.add(l);
    }
    MouseAdapter click = new MouseAdapter() {
      public void mousePressed(MouseEvent e)
      {
        if (isEnabled())
        {
          requestFocusInWindow();
          Object day = ((JLabel)e.getSource()).getClientProperty("day");
          // Only cells inside the shown month carry a Date, so presses on blank cells do nothing.
          if (day instanceof Date)
            select((Date)day, e);
        }
      }
    };
    for (int i = 0; i < _days.length; i++)
    {
      _days[i] = new JLabel("", SwingConstants.CENTER);
      _days[i].setOpaque(true);
      _days[i].addMouseListener(click);
      _grid.add(_days[i]);
    }
    add(_grid, BorderLayout.CENTER);

    _keys = new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        if (!isEnabled())
          return;
        // The key handler works on a clone so that _selected only changes through select.
        Calendar c = (Calendar)_selected.clone();
        switch (e.getKeyCode())
        {
          case KeyEvent.VK_LEFT: c.add(Calendar.DATE, -1); break;
          case KeyEvent.VK_RIGHT: c.add(Calendar.DATE, 1); break;
          case KeyEvent.VK_UP: c.add(Calendar.DATE, -7); break;
          case KeyEvent.VK_DOWN: c.add(Calendar.DATE, 7); break;
          case KeyEvent.VK_PAGE_UP: c.add(Calendar.MONTH, -1); break;
          case KeyEvent.VK_PAGE_DOWN: c.add(Calendar.MONTH, 1); break;
          case KeyEvent.VK_HOME: c = (Calendar)_today.clone(); break;
          // Other keys are neither consumed nor turned into a date change.
          default: return;
        }
        e.consume();
        select(c.getTime(), e);
      }
    };
    addKeyListener(_keys);
    // This fills the grid with today; no listener can be attached yet.
    setSelectedDate(new Date());
  }

  /** Sets the day marked as today. */
  public void setTodaysDate(Date date)
  {
    _today.setTime(date);
    refresh();
  }

  /** Shows the month of the day marked as today, and chooses it. */
  public void goToToday()
  {
    select(_today.getTime(), null);
  }

  /** Chooses the day marked as today. */
  public void setSelectedDate()
  {
    setSelectedDate(_today.getTime());
  }

  /** Chooses a day, at the date's time of day, and shows its month; a null date chooses today. */
  public void setSelectedDate(Date date)
  {
    // A given date's time of day is copied here, because select only sets the year, month and day.
    // With null, the earlier time of day stays and today's date is used.
    if (date != null)
      _selected.setTime(date);
    select(date == null ? _today.getTime() : date, null);
  }

  public Date getSelectedDate()
  {
    return _selected.getTime();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _previous.setEnabled(enabled);
    _next.setEnabled(enabled);
    refresh();
  }

  public void addDateChangeListener(DateChangeListener l)
  {
    _listenerList.add(DateChangeListener.class, l);
  }

  public void removeDateChangeListener(DateChangeListener l)
  {
    _listenerList.remove(DateChangeListener.class, l);
  }

  /** Drops the listeners. */
  public void destroy()
  {
    removeKeyListener(_keys);
    _previous.removeActionListener(this);
    _next.removeActionListener(this);
    _listenerList = new EventListenerList();
  }

  public void actionPerformed(ActionEvent e)
  {
    Calendar c = (Calendar)_selected.clone();
    // Calendar.add clamps the day, so January 31 plus one month becomes the last day of February.
    c.add(Calendar.MONTH, e.getSource() == _previous ? -1 : 1);
    select(c.getTime(), e);
  }

  private void select(Date date, AWTEvent cause)
  {
    // keep the time of day that was chosen before
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    // Setting only the year, month and day keeps the time of day already in _selected.
    _selected.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
    _shown.setTime(_selected.getTime());
    _shown.set(Calendar.DATE, 1);
    refresh();
    Object[] listeners = _listenerList.getListenerList();
    DateChangeEvent event = new DateChangeEvent(this, getSelectedDate(), cause);
    // The listener list stores pairs of class and listener, and walking it from the end notifies
    // the last added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] == DateChangeListener.class)
        ((DateChangeListener)listeners[i + 1]).dateChanged(event);
    }
  }

  private void refresh()
  {
    _monthLabel.setText(new SimpleDateFormat("MMMM yyyy").format(_shown.getTime()));
    Calendar day = (Calendar)_shown.clone();
    // This is the number of days from the week's first day back to the 1st. With Sunday (1) first
    // and the 1st on a Wednesday (4), (4-1+7)%7=3. The +7 keeps it non-negative: with Monday first
    // and the 1st on a Sunday, (1-2+7)%7=6.
    int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
    day.add(Calendar.DATE, -offset);
    for (int i = 0; i < _days.length; i++)
    {
      JLabel l = _days[i];
      boolean inMonth = day.get(Calendar.MONTH) == _shown.get(Calendar.MONTH);
      boolean selected = sameDay(day, _selected);
      l.setText(inMonth ? Integer.toString(day.get(Calendar.DATE)) : "");
      l.putClientProperty("day", inMonth ? day.getTime() : null);
      // A chosen day outside the shown month is not highlighted.
      l.setBackground(selected && inMonth ? SystemColor.textHighlight : SystemColor.text);
      l.setForeground(!isEnabled() ? SystemColor.textInactiveText
          : selected ? SystemColor.textHighlightText : SystemColor.textText);
      l.setBorder(inMonth && sameDay(day, _today) ? BorderFactory.createLineBorder(Color.red) : null);
      day.add(Calendar.DATE, 1);
    }
  }

  private static boolean sameDay(Calendar a, Calendar b)
  {
    // The year and day of year are compared, so the time of day is ignored.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
  }
}
