/*
 * Remembers a help window's position and size across sessions in the user properties file named by
 * FactoryHelp.getHMPropertiesFilepath. The file is read once at construction, and getLocation and
 * getSize parse it lazily, using 10,10 and 500x500 when values are missing. As a ComponentListener
 * it updates the properties on move and resize, writes the file on move and hide, and on hide
 * records whether the parent window was still showing, which isUserClosed reports. The window
 * passed to the constructor is not stored, so the caller must register this object as a listener
 * itself.
 */
package com.sybase.helpManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

class FlexWindowPosition implements ComponentListener
{
  private static final String HM_PROPNAME_WIDTH  = "helpManager.width";
  private static final String HM_PROPNAME_HEIGHT = "helpManager.height";
  private static final String HM_PROPNAME_POINTX = "helpManager.pointx";
  private static final String HM_PROPNAME_POINTY = "helpManager.pointy";
  private static final String FF_DEFAULT_WIDTH    = "500";
  private static final String FF_DEFAULT_HEIGHT   = "500";
  private static final String FF_DEFAULT_POINT    = "10";

  private Properties        _props = null;
  private Dimension         _size = null;
  private Point             _location = null;
  /**
   * True until the first componentShown; afterwards each hide decides its value.
   */
  private boolean           _userclosed = true;

  FlexWindowPosition(FlexWindow frm)
  {
    loadProperties();
  }

  Point getLocation()
  {
    // Stored values must parse as integers, or Integer.valueOf throws NumberFormatException. The
    // point is computed once and afterwards replaced only by componentMoved.
    if ( _location == null )
      _location = new Point(  Integer.valueOf(_props.getProperty(HM_PROPNAME_POINTX, FF_DEFAULT_POINT)).intValue(),
                Integer.valueOf(_props.getProperty(HM_PROPNAME_POINTY, FF_DEFAULT_POINT)).intValue());

    return _location;
  }

  Dimension getSize()
  {
    if ( _size == null )
      _size = new Dimension(Integer.valueOf(_props.getProperty(HM_PROPNAME_WIDTH, FF_DEFAULT_WIDTH)).intValue(),
                Integer.valueOf(_props.getProperty(HM_PROPNAME_HEIGHT, FF_DEFAULT_HEIGHT)).intValue());

    return _size;
  }

  /**
   * Any failure, such as the file not existing yet, leaves _props empty so the defaults apply.
   */
  private void loadProperties()
  {
    _props = new Properties();
    try
    {
      _props.load(new BufferedInputStream(
          new FileInputStream(FactoryHelp.getHMPropertiesFilepath())));
    }
    catch (Exception ex)
    {
      // ignore any failure
    }
  }

  /**
   * Overwrites the whole file with every current property; the stream is closed in finally even
   * when store fails.
   */
  private void saveProperties()
  {
    BufferedOutputStream out = null;
    try
    {
      // All write failures are ignored.
      out = new BufferedOutputStream(new FileOutputStream(FactoryHelp.getHMPropertiesFilepath()));
      _props.store(out, "helpManager properties");
    }
    catch (Exception ex)
    {
    }
    finally
    {
      if ( out != null )
      {
        try
        {
          out.close();
        }
        catch (Exception ex)
        {
        }
      }
    }
  }

  protected boolean isUserClosed()
  {
    return _userclosed;
  }
  
  /*
   *********************************************************************************************************
   * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
   *********************************************************************************************************
   */
  public void componentHidden(ComponentEvent e)
  {
    saveProperties();

    // The component's parent must be a Window or null, or the cast throws ClassCastException. The
    // flag becomes true only when that parent is still showing after the component is hidden.
    Window aWindow = (Window)e.getComponent().getParent();
    if ( aWindow == null )
      _userclosed = false;
    else
      _userclosed = aWindow.isShowing();
  }

  /*
   *********************************************************************************************************
   * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
   *********************************************************************************************************
   */
  
  public void componentMoved(ComponentEvent e)
  {
    // Moves are written to the file at once.
    _location = e.getComponent().getLocation();

    _props.setProperty(HM_PROPNAME_POINTX, String.valueOf(_location.x));
    _props.setProperty(HM_PROPNAME_POINTY, String.valueOf(_location.y));
    saveProperties();
  }

  /*
   *********************************************************************************************************
   * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
   *********************************************************************************************************
   */
  public void componentResized(ComponentEvent e)
  {
    // Resizes change only the in-memory properties; they reach the file on the next move or hide.
    _size = e.getComponent().getSize();

    _props.setProperty(HM_PROPNAME_WIDTH, String.valueOf(_size.width));
    _props.setProperty(HM_PROPNAME_HEIGHT, String.valueOf(_size.height));
  }

  /*
   *********************************************************************************************************
   * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
   *********************************************************************************************************
   */
  public void componentShown(ComponentEvent e)
  {
    // Clearing the flag on show means it reflects only the most recent hide.
    _userclosed = false;
  }

  /**
   * Call only when the window is finished: afterwards getLocation and getSize, when they have no
   * cached value, and every event handler fail with NullPointerException on _props.
   */
  void releaseResources()
  {
    _props = null;
    _size = null;
    _location = null;
  }
}
