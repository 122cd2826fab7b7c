/*
 * Shows a modeless date-picking window that wraps a SybDateChooserPanel, places itself next to a
 * given component and closes on a mouse pick, Enter, Escape or loss of focus. A mouse pick or
 * Enter re-sends the panel's selected date to this window's own DateChangeListeners through
 * fireDateChanged and then hides the window. Any hide reaches componentHidden, which schedules
 * destroy() on the event thread to detach the listeners and call the panel's destroy. getDialog is
 * the usual entry point: it finds the component's Frame or Dialog ancestor and seeds today's date
 * and the current date.
 */
package com.sybase.datechooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

public class SybDateChooser extends JDialog implements DateChangeListener, WindowFocusListener, ComponentListener
{
  public SybDateChooser(Dialog parent, String title)
  {
    super(parent, title, false);

    init(parent, null);
  }

  public SybDateChooser(Dialog parent, String title, Component comp)
  {
    super(parent, title, false);

    init(parent, comp);
  }
  
  /**
   * The constructors without a title make an undecorated window with no title bar; setUndecorated
   * must run before the dialog becomes displayable, so it comes before init, whose pack() makes it
   * displayable.
   */
  public SybDateChooser(Dialog parent)
  {
    super(parent, false);
    setUndecorated(true);
    init(parent, null);
  }

  public SybDateChooser(Dialog parent, Component comp)
  {
    super(parent, false);
    setUndecorated(true);
    init(parent, comp);
  }

  public SybDateChooser(Frame parent, String title, Component comp)
  {
    super(parent, title, false);

    init(parent, comp);
  }
  
  public SybDateChooser(Frame parent, String title)
  {
    super(parent, title, false);

    init(parent, null);
  }

  public SybDateChooser(Frame parent, Component comp)
  {
    super(parent, false);
    setUndecorated(true);
    init(parent, comp);
  }

  public SybDateChooser(Frame parent)
  {
    super(parent, false);
    setUndecorated(true);
    init(parent, null);
  }
  
  /**
   * Returns null when the component has no Frame or Dialog ancestor, for example when it is not
   * yet in a window, because neither branch then creates a dialog. A null title selects the
   * undecorated constructors, and today's date is read from the clock at call time.
   */
  public static SybDateChooser getDialog(Component component, String title, Date currentDate)
  {
    Window top_win = SwingUtilities.getWindowAncestor(component);
    SybDateChooser dlg = null;
    if ( top_win instanceof Frame )
    {
      if ( title != null )
        dlg = new SybDateChooser((Frame)top_win, title, component);
      else
        dlg = new SybDateChooser((Frame)top_win, component);
    }    
    else if ( top_win instanceof Dialog )
    {
      if ( title != null )
        dlg = new SybDateChooser((Dialog)top_win, title, component);
      else
        dlg = new SybDateChooser((Dialog)top_win, component);
    }
    if ( dlg == null )
      return null;
    dlg.setTodaysDate(new Date());
    dlg.setSelectedDate(currentDate);

    return dlg;
  }
  
  public void setTodaysDate(Date date)
  {
    _dateChooserPanel.setTodaysDate(date);
  }
  
  /**
   * Shared by every constructor: it binds Escape and Enter, builds the panel, packs the window,
   * then places it against comp, or centres it on parent when comp is null.
   */
  private void init(Window parent, Component comp)
  {
    // add window listener so we can detect when user clicks outside the date chooser and close it
    addWindowFocusListener(this);

    AbstractAction cancelAction = new AbstractAction() {
      public void actionPerformed(ActionEvent event) 
      {
        setVisible(false);
      }
    };
    KeyStroke cancelKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    // WHEN_IN_FOCUSED_WINDOW bindings fire whichever child holds focus, so Escape and Enter still
    // work while the panel owns focus.
    InputMap  inputMap  = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    ActionMap actionMap = getRootPane().getActionMap();
    if ( inputMap != null && actionMap != null )
    {
      inputMap.put(cancelKey, "cancel");
      actionMap.put("cancel", cancelAction);
    }
    
    // Enter reports whatever date the panel holds right now, without going through dateChanged,
    // which only reacts to changes caused by mouse events.
    AbstractAction selectDayAction = new AbstractAction() {
      public void actionPerformed(ActionEvent event) 
      {
        fireDateChanged(getSelectedDate());
        setVisible(false);
      }
    };
    KeyStroke selectDayKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    if ( inputMap != null && actionMap != null )
    {
      inputMap.put(selectDayKey, "selectDay");
      actionMap.put("selectDay", selectDayAction);
    }

    _dateChooserPanel = new SybDateChooserPanel();
    _dateChooserPanel.addDateChangeListener(this);
    Container contentPane = getContentPane();
    contentPane.add("Center", _dateChooserPanel);
    contentPane.setBackground(SystemColor.text);
    // pack() runs before placement so that getWidth and getHeight return the real size used in the
    // position arithmetic below.
    pack();
    setResizable(false);

    // position the date chooser below and center aligned with comp
    if ( comp != null )
    {
      Cursor defaultTableCursor = comp.getCursor();
      comp.setCursor(new Cursor(Cursor.WAIT_CURSOR));

      Rectangle comp_rt   = comp.getBounds();
      // getLocationOnScreen throws IllegalComponentStateException if comp is not showing, so comp
      // must be on screen when the dialog is built.
      Point comp_pt = comp.getLocationOnScreen();
      Rectangle screenRect = new Rectangle();
      GraphicsEnvironment localGE = GraphicsEnvironment.getLocalGraphicsEnvironment();
      // screenRect is the union of the bounds of every configuration on every screen, so several
      // monitors count as one area; only its width and height are used below, as right and bottom
      // limits.
      GraphicsDevice[] devices = localGE.getScreenDevices();
      for ( int i = 0; i < devices.length; i++ )
      {
        GraphicsConfiguration altConfigs[] = devices[i].getConfigurations();
        for( int j = 0; j < altConfigs.length; j++ )
          screenRect = screenRect.union(altConfigs[j].getBounds());
      }
      int x, y;
      // Centres the dialog on comp horizontally. For example, comp at x=100 with width 80 and a
      // dialog 200 wide gives 100+40-100 = 40; a negative result is clamped to 0, and overflow
      // past the right edge is pulled back to width minus 200.
      x = (int)(comp_pt.getX()+comp_rt.getWidth()/2.0-getWidth()/2);
      if ( x < 0 )
        x = 0;
      if ( x+getWidth() > screenRect.width )
        x = screenRect.width - getWidth();
      y = (int)(comp_pt.getY());
      // The dialog goes 1 pixel below comp if it still leaves a 30-pixel margin above the bottom
      // limit, otherwise 1 pixel above comp. For example, y=700, comp height 20, dialog 180, limit
      // 900: 700+20+1+180+30 = 931 is not below 900, so y = 700-180-1 = 519.
      if ( y+comp_rt.height+1+getHeight()+30 < screenRect.height )
        y = y+comp_rt.height+1;
      else
        y = y-getHeight()-1;
      setBounds(new Rectangle(x,y,getWidth(),getHeight()));
  
      comp.setCursor(defaultTableCursor);
    }
    else
      setLocationRelativeTo(parent);
    addComponentListener(this);

    _dateChooserPanel.requestFocus();
  }

  public void goToToday()
  {
    _dateChooserPanel.goToToday();
  }

  public void setSelectedDate()
  {
    _dateChooserPanel.setSelectedDate();
  }

  public void setSelectedDate(Date date)
  {
    _dateChooserPanel.setSelectedDate(date);
  }

  public Date getSelectedDate()
  {
    return _dateChooserPanel.getSelectedDate();
  }

  /**
   * Removes this window from the panel's listeners and from its own window and component events,
   * then calls the panel's destroy. It does not dispose the window, and listeners added through
   * addDateChangeListener stay registered.
   */
  public void destroy()
  {
    _dateChooserPanel.removeDateChangeListener(this);
    _dateChooserPanel.destroy();
    removeWindowFocusListener(this);
    removeComponentListener(this);
  }

  /** DateChangeListener Interface */
  public void dateChanged(DateChangeEvent event)
  {
    // Only changes whose base event is a MouseEvent close the window and are passed on; any other
    // change leaves it open until Enter or Escape.
    if ( event.getBaseEvent() instanceof MouseEvent )
    {
      fireDateChanged(getSelectedDate());
      setVisible(false);
    }
  }

  // listen for user gaining/loosing focus to this or another window so we can detect if user clicks outside the date chooser and exit it
  public void windowGainedFocus(WindowEvent we)
  {
  }
  /**
   * Focus moving to any other window hides the dialog without reporting a date, just as Escape
   * does.
   */
  public void windowLostFocus(WindowEvent we)
  {
    setVisible(false);
  }

  // listeners for when the above window is closed, moved or hidden so we can cleanup
  public void componentResized(ComponentEvent event)
  {
  }
  public void componentMoved(ComponentEvent event)
  {
  }
  public void componentShown(ComponentEvent event)
  {
  }
  /**
   * Every way of hiding ends here. destroy is deferred with invokeLater so the listeners are
   * removed only after the current event has finished dispatching.
   */
  public void componentHidden(ComponentEvent event)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        SybDateChooser.this.destroy();
      }
    });
  }

  /**
   * Registers DateChangeListener to receive events.
   * @param listener The listener to register.
   */
  public void addDateChangeListener(DateChangeListener listener)
  {
    _listenerList.add(DateChangeListener.class, listener);
  }
                                                                                                                                                       
  /**
   * Removes DateChangeListener from the list of listeners.
   * @param listener The listener to remove.
   */
  public void removeDateChangeListener(DateChangeListener listener)
  {
    _listenerList.remove(DateChangeListener.class, listener);
  }

  /**
   * Notify all listeners that have registered for this event type.
   * @param date The selected date.
   */
  void fireDateChanged(Date date)
  {
    // EventListenerList stores class and listener pairs in one array, so stepping back by two from
    // the end visits the most recently added listener first. The event is created once, and only
    // when a DateChangeListener is present; its third constructor argument is null.
    Object[] listeners = _listenerList.getListenerList();
                                                                                                                                                       
    DateChangeEvent event = null;
    for ( int i = listeners.length - 2;  i >= 0;  i-=2 )
    {
      if ( listeners[i] == DateChangeListener.class )
      {
        if ( event == null )
          event = new DateChangeEvent(this, date, null);
        ((DateChangeListener)listeners[i+1]).dateChanged(event);
      }
    }
  }

  /**
   * Created in init; every date accessor here delegates to it.
   */
  private SybDateChooserPanel _dateChooserPanel;

  private EventListenerList _listenerList = new EventListenerList();
}
