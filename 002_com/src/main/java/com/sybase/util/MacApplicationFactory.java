/*
 * Bridges the macOS application menu and dock events delivered by com.apple.eawt to Swing Action
 * objects that callers register. The private constructor creates an Application, turns on the
 * Preferences menu item and installs one listener. Each handler in that listener stores the
 * incoming event and fires the matching Action, and does nothing while that Action is null. The
 * stored event is shared state: the filename and handled-flag accessors read and write whichever
 * event arrived last, so an Action can query or answer it from within its actionPerformed call.
 */
package com.sybase.util;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class MacApplicationFactory implements MacApplication
{
private MacApplicationFactory()
{
    _application = new Application();

    _application.setEnabledPreferencesMenu(true);
    // Each ActionEvent is built with the adapter, not this object, as its source, with id 0, a
    // command string naming the event and the current time.
    _application.addApplicationListener( new ApplicationAdapter () {
        public void handleAbout( ApplicationEvent event )
        {
            if ( _aboutAction != null )
            {
                _event = event;
                _aboutAction.actionPerformed( new ActionEvent( this, 0, "about", System.currentTimeMillis(), 0 ) );
                // About and preferences are marked handled after their Action runs; the open,
                // print and quit handlers leave the handled flag as the Action sets it.
                _event.setHandled(true);
            }
        }
        public void handleOpenApplication( ApplicationEvent event )
        {
            if ( _openApplicationAction != null )
            {
                _event = event;
                _openApplicationAction.actionPerformed( new ActionEvent( this, 0, "openApplication", System.currentTimeMillis(), 0 ) );
            }
        }
        public void handleOpenFile( ApplicationEvent event )
        {
            if ( _openFileAction != null )
            {
                _event = event;
                _openFileAction.actionPerformed( new ActionEvent( this, 0, "openFile", System.currentTimeMillis(), 0 ) );
            }
        }
        public void handlePreferences( ApplicationEvent event )
        {
            if ( _preferencesAction != null )
            {
                _event = event;
                _preferencesAction.actionPerformed( new ActionEvent( this, 0, "preferences", System.currentTimeMillis(), 0 ) );
                _event.setHandled(true);
            }
        }
        public void handlePrintFile( ApplicationEvent event )
        {
            if ( _printFileAction != null )
            {
                _event = event;
                _printFileAction.actionPerformed( new ActionEvent( this, 0, "printFile", System.currentTimeMillis(), 0 ) );
            }
        }
        public void handleQuit( ApplicationEvent event )
        {
            if ( _quitAction != null )
            {
                _event = event;
                _quitAction.actionPerformed( new ActionEvent( this, 0, "quit", System.currentTimeMillis(), 0 ) );
            }
        }
    } );
}

/**
 * Each call builds a new Application and listener, so there is no shared instance.
 */
static public MacApplication newInstance()
{
    return new MacApplicationFactory();
}

public Action getAboutAction()
{
    return _aboutAction;
}

public void setAboutAction(Action action)
{
    _aboutAction = action;
}

public Action getOpenApplicationAction()
{
    return _openApplicationAction;
}

public void setOpenApplicationAction(Action action)
{
    _openApplicationAction = action;
}

public Action getOpenFileAction()
{
    return _openFileAction;
}

public void setOpenFileAction(Action action)
{
    _openFileAction = action;
}

public Action getPreferencesAction()
{
    return _preferencesAction;
}

public void setPreferencesAction(Action action)
{
    _preferencesAction = action;
}

public Action getPrintFileAction()
{
    return _printFileAction;
}

public void setPrintFileAction(Action action)
{
    _printFileAction = action;
}

public Action getQuitAction()
{
    return _quitAction;
}

public void setQuitAction(Action action)
{
    _quitAction = action;
}

/**
 * Reads the event most recently passed to a handler, so it only has meaning during or after a
 * handler call; for the open-file and print events it gives the file involved.
 */
public String getFilename()
{
    return _event.getFilename();
}

public boolean isHandled()
{
    return _event.isHandled();
}

/**
 * The quit, open and print handlers do not set this themselves, so the Action decides the outcome
 * by calling this during actionPerformed.
 */
public void setHandled(boolean handled)
{
    _event.setHandled(handled);
}

private Application     _application = null;
/**
 * Overwritten by each handler whose Action is set, just before that Action runs, and never
 * cleared.
 */
private ApplicationEvent _event = null;
private Action          _aboutAction = null;
private Action          _openApplicationAction = null;
private Action          _openFileAction = null;
private Action          _preferencesAction = null;
private Action          _printFileAction = null;
private Action          _quitAction = null;
}
