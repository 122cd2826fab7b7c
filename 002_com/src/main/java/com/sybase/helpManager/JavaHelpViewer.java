package com.sybase.helpManager;

import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;

import javax.help.BadIDException;
import javax.help.JHelp;

/**
 * Shows the pages of a JavaHelp help set in a help window, a FlexWindow, that belongs to the
 * window the help was asked from.
 */
class JavaHelpViewer implements iConcreteHelpViewer
{
  private HelpSetDescriptor.HelpSetContents _hsc;
  private JHelp _jhelp;
  private FlexWindow _window = null;
  private Window _parent = null;
  private ArrayList<HelpErrorListener> _listeners = new ArrayList<HelpErrorListener>();

  JavaHelpViewer(HelpSetDescriptor.HelpSetContents hsc)
  {
    _hsc = hsc;
    // One JHelp lasts the viewer's life and moves between windows, so the current page survives
    // resetParent.
    _jhelp = new JHelp(hsc.helpset);
  }

  public String getID()
  {
    return _hsc.name;
  }

  public void turnPage()
  {
    showWindow(true);
  }

  /**
   * Shows the page. Without forceWindow, a help window that the user closed stays closed.
   */
  public void turnPage(String id, boolean forceWindow)
  {
    if (id != null)
    {
      try
      {
        _jhelp.setCurrentID(id);
      }
      catch (BadIDException e)
      {
        PageException pe = new PageException(e.getLocalizedMessage());
        // Iterates a copy so a listener may add or remove listeners while it is told.
        for (HelpErrorListener l : new ArrayList<HelpErrorListener>(_listeners))
          l.TurnPageError(pe);
        // A bad ID leaves the window as it was.
        return;
      }
    }
    showWindow(forceWindow);
  }

  private void showWindow(boolean force)
  {
    // Created on first show, owned by whatever _parent is then, which is null until resetParent.
    if (_window == null)
      _window = new FlexWindow(_parent, _hsc.helpset.getTitle(), _jhelp);
    // isUserClosed is true only while hidden, so a visible window is always brought to the front.
    if (force || !_window.isUserClosed())
    {
      _window.setVisible(true);
      _window.toFront();
    }
  }

  public void launchOnlineBooks(LinkLauncher launcher)
  {
    if (launcher == null || _hsc.helpset.getHomeID() == null)
      return;
    try
    {
      URL url = _hsc.helpset.getCombinedMap().getURLFromID(_hsc.helpset.getHomeID());
      if (url != null)
        launcher.launch(url);
    }
    catch (java.net.MalformedURLException e)
    {
      // the help set names a home page that it does not hold
    }
  }

  /**
   * Makes the help window belong to another window; the page shown stays.
   */
  public void resetParent(Window parent)
  {
    // With no window yet, only the parent is recorded for when one is made.
    if (parent == _parent && _window != null)
      return;
    _parent = parent;
    if (_window != null)
    {
      // A window's owner cannot change, so a new one is made. releaseResources frees the JHelp
      // before the new window adds it.
      boolean visible = _window.isVisible();
      _window.releaseResources();
      _window = new FlexWindow(_parent, _hsc.helpset.getTitle(), _jhelp);
      if (visible)
        _window.setVisible(true);
    }
  }

  public void resetParent()
  {
    resetParent(null);
  }

  public void addHelpErrorListener(HelpErrorListener listener)
  {
    _listeners.add(listener);
  }

  public void removeHelpErrorListener(HelpErrorListener listener)
  {
    _listeners.remove(listener);
  }

  /**
   * The help set and JHelp stay, so a later turnPage opens a new window with no owner.
   */
  public void releaseResources()
  {
    if (_window != null)
      _window.releaseResources();
    _window = null;
    _parent = null;
    _listeners.clear();
  }
}
