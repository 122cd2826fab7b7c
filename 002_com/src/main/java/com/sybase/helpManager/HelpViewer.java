package com.sybase.helpManager;

import com.sybase.util.DetailsErrorDialog;

import java.awt.Component;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.Properties;
import java.util.Stack;

/**
 * Generic wrapper of iConcreteHelpViewer that requests the proper
 * help implementation.
 * 
 * @see	iConcreteHelpViewer
 */
public class HelpViewer implements iHelpViewer, Runnable
{
	//
	// MEMBER VARIABLES
	//
	/**
	 * Master iConcreteHelpViewer object currently in use.
	 */
	iConcreteHelpViewer _imp = null;

	Window _lastparent = null;

	/**
	 * Asynchronous worker that reads a flat help set and launches the
	 * appropriate help viewer component when it is ready.
	 */
	Thread _loader = null;

	/**
	 * Flat help set descriptor data that describes the helpset type, its
	 * location on disk or network, etc.
	 */
	HelpSetDescriptor _hsdesc = null;

	/**
	 * Original dataset that was passed to the asynchronous worker that
	 * processes the descriptor saved in the preceding member variable.
	 */
	Dataset _ds = null;

	/**
	 * Saved information about a request to change pages in a help viewer
	 * that has not yet been instantiated.
	 */
	PageRequest _lastRequest = null;

	/**
	 * Stack of HelpErrorListeners to register with a help viewer when
	 * one has been instantiated.
	 */
	Stack<HelpErrorListener> _pendingListeners = new Stack<>();

	/**
	 * If an InvalidHelpSetException occurs when constructing a help view,
	 * this object encapsulates the error information and will be reported
	 * as soon as a HelpErrorListener is registered with this instance of
	 * the help viewer.  This will be nullified after reporting the error.
	 */
	InvalidHelpSetException _pendingError = null;

        /**
         * Hashtable of help IDs(keys) and file names(values) for file based help
         */
        Properties _helpMap = new Properties();

        iHelpViewerImp _helpViewerImp = null;
        
        String _helpType = null;

	/**
	 * Constructs a new help viewer object that, when ready, will take
	 * a set of data that describes a help set and load the proper help
	 * viewer implementation.
	 * <p>
	 * This constructor constructs a new thread titled "olhelp loader"
	 * whose priority is one below that of the calling thread, as this
	 * may be a lengthy process.
	 */
	public HelpViewer(Dataset dataset)
	{
		_hsdesc = new HelpSetDescriptor();
		_ds = dataset;
		_loader = new Thread(this,"olhelp loader");
		// The loader runs one priority step below the caller but never below Thread.MIN_PRIORITY,
		// so a caller already at the minimum keeps the minimum.
		_loader.setPriority(Math.max(Thread.currentThread().getPriority()-1,Thread.MIN_PRIORITY));
		_loader.start();
	}
        
        /** 
         * Constructs a new help viewer object that manages file based help.
         */
        public HelpViewer(String helpMapName, String filePath, String serverContextRoot)
                throws HelpNotFoundException
        {
                //
                // Parse the map
                //
                if (helpMapName == null)
                    throw new HelpNotFoundException(
                            FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", ""),"");
                try
                {
                            // Any failure to open or parse the map, not just a missing file, is
                            // reported as HelpNotFoundException naming the map file.
                            _helpMap.load(new BufferedInputStream(new FileInputStream(helpMapName)));
                }
                catch(Exception e)
                {
                    throw new HelpNotFoundException(
                            FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", helpMapName),helpMapName);
                }
                
                //
                // Instantiate the type of implementation requested
                //
                _helpType = _helpMap.getProperty("help_type");
                // The map must define help_type; without it this line throws NullPointerException
                // rather than HelpNotFoundException.
                if (_helpType.equals("htmlhelp"))
                {
                            // filePath and serverContextRoot are joined with no separator between
                            // them, so filePath must already end with one.
                            String helpSetName = filePath + serverContextRoot + File.separator + "htmlhelp" + File.separator + _helpMap.getProperty("help_file_name");
                            _helpViewerImp = new HTMLHelpHelpViewer(helpSetName);
                }
                else
                        if (_helpType.equals("eclipse"))
                        {
                            String eclipseExe = _helpMap.getProperty("eclipse_home");
                            // An empty eclipse_home falls back to the map path with everything
                            // from "documentation" to the trailing "map" replaced by "eclipse"; a
                            // missing eclipse_home key throws NullPointerException here.
                            if(eclipseExe.equals(""))
                                eclipseExe = helpMapName.replaceAll("documentation.*map$", "eclipse");
                            _helpViewerImp = new EclipseHelpHelpViewer(eclipseExe, serverContextRoot);
                        }
                        else
                            throw new HelpNotFoundException(
                                    FactoryHelp.getLocalizedString("ERR_HELPNOTFOUND_CLASSPATH", _helpType),_helpType);
        }

	/**
	 * Asynchronous worker method.  This method works with an internal
	 * set descriptor and tries to initialize that set.  If this is
	 * successful, its implementation is instantiated.  If there are
	 * any errors along the way, they are reported to pending help
	 * error listeners.
	 */
	public void run()
	{
		try
		{
			// A failed init stores the error for the next listener to register and leaves _imp
			// null, so later page requests are only queued and never fulfilled.
			_hsdesc.init(_ds);
		}
		catch(InvalidHelpSetException e)
		{
			setLastError(e);
			return;
		}
		// Only reached when init succeeded; setImplementation then replays any queued page request
		// and listeners.
		setImplementation(_hsdesc.constructHelpViewerImp());
	}

	/**
	 * Internal method to prepare a new error object that should be
	 * reported to help listeners that ask for one.
	 * 
	 * @param	error	Error to report.
	 */
	protected void setLastError(InvalidHelpSetException error)
	{
		_pendingError = error;
	}

	/**
	 * Internal method called when a usable implementation has been
	 * found.  This method will set that implementation as the internal
	 * representation to delegate calls to and register any listeners
	 * that were stored up.
	 * <p>
	 * This method is synchronized with the incoming method turnPage().
	 * Care should be taken to prevent deadlocking.
	 * 
	 * @param	viewer	Concrete implementation of the viewer to use.
	 */
	protected synchronized void setImplementation(iConcreteHelpViewer viewer)
	{
		_imp = viewer;
		if (_lastRequest!=null)
		{
			// Runs inside this synchronized method and calls back into the synchronized turnPage;
			// this works only because Java monitors are reentrant on the same thread.
			_lastRequest.fulfillRequest();
			// Cleared after fulfilling so the request cannot be replayed by a later call.
			_lastRequest = null;
		}
		// Listeners are popped from a stack, so they are added in reverse order of registration.
		while(!_pendingListeners.empty())
			_imp.addHelpErrorListener(_pendingListeners.pop());
	}

	/**
	 * Shows the documentation page that the help map associates with
	 * the helpId argument.
	 * <p>
	 * If the given helpId isn't in the help map, this call will be a
	 * no-op.
	 * <p>
	 * If null is passed in, this will be a no-op, too.
	 * 
	 * @param	helpId	help ID of the page that should be displayed.
	 */
	public void showHelpIndex(String helpId)
	{
                if (helpId != null) {
                    // locate the help file id by mapping to the ProperiesTable
                    String fileName = _helpMap.getProperty(helpId, null);
                    if (fileName != null)
                    {
                        _helpViewerImp.showHelpIndex(fileName);
                    }
                }
	}

	/**
	 * Show the entire online book to the user.
	 */
	public void showOnlineBook()
	{
        	_helpViewerImp.showOnlineBook();
	}

        /** 
         * Returns the help ID (top-most level of book) associated with the given
         * error number
         * Null is returned if the error number has no entry in the help map
         */
        public String getHelpIDForError(int errno)
        {
                String key = Integer.toString(errno);
                // The key itself is returned rather than its mapped file name, because
                // showHelpIndex looks the file name up again.
                return _helpMap.getProperty(key) == null ? null : key;
        }

        /** 
         * Returns the help ID and topic ID associated with the 
         * given SQL. Up to the first four words of the SQL are joined
         * with hyphens to form the help ID, trying the longest match first.
         * A two-element array is returned only if a help id is found.
         * 
         * Null is returned if no help ID is found
         */
        public String[] getHelpIDForSQL(String sql)
        {
                // find the key in the helpmap for the sql
                String [] sqlchuncks = sql.toLowerCase().split(" ");
                // At most the first four words are tried; a split on single spaces means repeated
                // spaces yield empty words and keys with doubled hyphens.
                int sqlchunkslen = Math.min(4, sqlchuncks.length);
                StringBuilder buf = new StringBuilder();
                // Longest prefix first, so "create table foo" tries "create-table-foo-statement"
                // before "create-table-statement" and "create-statement".
                for(int i=sqlchunkslen-1; i>=0; i--)
                {
                    buf.setLength(0);
                    for(int j=0; j<=i; j++)
                    {
                        if (j > 0)
                            buf.append("-");
                        buf.append(sqlchuncks[j]);
                    }
                    buf.append("-statement");
                    String key = buf.toString();
                    
                    if (_helpMap.getProperty(key) == null)
                        continue;

                    buf.setLength(0);
                    for(int j=0; j<=i; j++)
                    {
                        if (j > 0)
                            buf.append(" ");
                        buf.append(sqlchuncks[j]);
                    }
                    // The anchor is the matched words joined by spaces and upper-cased, for
                    // example "CREATE TABLE" for key "create-table-statement".
                    String anchor = buf.toString().toUpperCase();
                    return new String [] {key, anchor};
                }

                // if we get here no help id for this sql, return null
                return null;
        }

	/**
	 * Turn the current page.
	 * <p>
	 * If this is called before the pending implementation has been
	 * set, the request is stored and completed once that
	 * implementation is set.
	 */
	public void turnPage()
	{
        	// File-based help shows the whole book; otherwise only the latest early request is
        	// kept, replacing any earlier one.
        	if (_helpViewerImp != null)
				showOnlineBook();	
		else
			if (_imp==null)
			{
				// This assignment is not synchronized, unlike the stores made by the private
				// turnPage and setImplementation.
				_lastRequest = new PageRequest();
			}
			else
			{
				_imp.turnPage();
			}
	}

        /**
         * A no op for file based help
         * @param helpId
         * @param parent
         */
        public void turnPageSilent(String helpId, Window parent)
        {
                // File-based help has no silent mode, so the request is dropped instead of opening
                // a window.
                if (_helpViewerImp != null)
            	{
                        // no op
			return;	
		}
                turnPage(helpId, parent, false);
        }
        
	/**
	 * Turn to the page associated with the given help ID.
	 * If the help id is null, the "Page Not Found" page is turned to.
	 * <p>
	 * If this is called before the pending implementation has been
	 * set, the request is stored and completed once that
	 * implementation is set.
	 * 
	 * @param	helpId	Help ID for which to turn the page, or
	 *					null for the "Page not found" page.
	 * @param parent parent window
	 */
	public void turnPage(String helpId, Window parent) 
	{
		if (_helpViewerImp != null)
		{
			showHelpIndex(helpId);
		}
		else	
			turnPage(helpId, parent, true);
	}

	/**
	 * Turn to the page associated with the given help ID.
	 * If the help id is null, the "Page Not Found" page is turned to.
	 * <p>
	 * If this is called before the pending implementation has been
	 * set, the request is stored and completed once that
	 * implementation is set.
	 * 
	 * @param	helpId	    Help ID for which to turn the page, or
	 *				    null for the "Page not found" page.
	 * @param parent        parent window
	 * @param forceWindow   set true to force window and show, else use defaults
	 */
	private synchronized void turnPage(String helpId, Window parent, boolean forceWindow)
	{
        	if (_helpViewerImp != null)
		{
			// For file-based help only forced requests show a page; silent ones do nothing.
			if(forceWindow)
				showHelpIndex(helpId);	
			return;
		}
		else
			if (_imp==null)
			{
				// Holding the lock here keeps this store from racing setImplementation, which
				// reads and clears _lastRequest.
				_lastRequest = new PageRequest(helpId,parent, forceWindow);
			}
			else
			{
				if (parent==null)
				{
					// A null parent always resets to the default parent, even if the last call
					// used the same null.
					_imp.resetParent();
				}
				else
					if (parent!=_lastparent)
					{
						// The parent is reset only when it changes, since resetParent recreates
						// the viewer component.
						_imp.resetParent(parent);
						_lastparent = parent;
					}
				// A null ID is replaced by the "pagenotfound" property, or the home ID when that
				// property is absent; with no home ID the null is passed through.
				if (helpId == null && _hsdesc._hsc.helpset.getHomeID()!=null)
				{
					helpId = _hsdesc._hsc.jhmodProps.getProperty("pagenotfound",_hsdesc._hsc.helpset.getHomeID().id);
				}
				_imp.turnPage(helpId, forceWindow);
			}
	}

	/**
	 * Turn to the page associated with the given error number.
	 * <p>
	 * If this is called before the pending implementation has been
	 * set, the request is stored and completed once that
	 * implementation is set.
	 * 
	 * @param	errno	Error number for which page to turn.
         * @param parent    parent window
	 */
	public void turnPage(int errno, Window parent)
	{
        	if (_helpViewerImp != null)
		{
			showHelpIndex(getHelpIDForError(errno));	
		}
		else
			turnPage(String.valueOf(errno), parent, true);
	}

	/**
	 * Returns a string that uniquely represents the underlying help.
	 * This can be either a hash or the URL from which to read the
	 * help set.
	 * 
	 * @return	Unique string that represents the help set.
	 */
	public String getID()
	{
		// Throws NullPointerException before the implementation is set, including for file-based
		// help where _imp is never set.
		return _imp.getID();
	}

	/**
	 * Takes a LinkLauncher that will open the given URL in some sort
	 * of HTML browser.  This method assumes that the URL given to the
	 * link launcher is, in fact, a reference to that opened book.
	 * <p>
	 * If this is called before the pending implementation has been
	 * set, this method will do nothing.
         * @param launcher
	 */
	public void launchOnlineBooks(LinkLauncher launcher)
	{
        	if (_helpViewerImp != null)
		{
			showOnlineBook();	
		}
		else
			if (_imp!=null)
				_imp.launchOnlineBooks(launcher);
	}

	/**
	 * Report errors to the given HelpErrorHandler.
	 * <p>
	 * If this is called before the pending implementation has been
	 * set, it will stash the listener to be added later.
	 * 
	 * @param	listener	HelpErrorHandler to add.
	 */
	public void addHelpErrorListener(HelpErrorListener listener)
	{
		if (_pendingError!=null)
		{
			// A pending error goes to the first listener only and is then cleared, so later
			// listeners do not see it.
			listener.HelpViewerError(_pendingError);
			_pendingError = null;
		}

		if (_imp!=null)
			_imp.addHelpErrorListener(listener);
		else
			_pendingListeners.push(listener);
	}

	/**
	 * Stop delivering HelpViewerError messages to the given handler.
	 * If this is called before the pending implementation has been
	 * set, this method will do nothing.
	 * 
	 * @param	listener	HelpErrorHandler that should be
	 *						removed.
	 */
	public void removeHelpErrorListener(HelpErrorListener listener)
	{
		if (_imp!=null)
			_imp.removeHelpErrorListener(listener);
	}

	/**
	 * Release any and all system resources held by this HelpViewer and
	 * its child objects.
	 * <p>
	 * If this is called before the pending implementation has been
	 * set, all of the pending operations will be abandoned.
	 */
	public void releaseResources()
	{
        	if (_helpViewerImp != null)
		{
			// File-based help owns only _helpViewerImp; the other fields are unused in that mode.
			_helpViewerImp.releaseResources();
		}
		else
		{
			if (_imp!=null)
			{
				_imp.releaseResources();
			}
			_imp = null;
			_lastparent = null;
			_loader = null;
			// _hsdesc, _ds and _pendingListeners are nulled, so any call after release on this
			// object throws NullPointerException.
			_hsdesc.releaseResources();
			_hsdesc = null;
			_ds.releaseResources();
			_ds = null;
			if (_lastRequest!=null)
			{
				_lastRequest.releaseResources();
				_lastRequest = null;
			}
			_pendingListeners.clear();
			_pendingListeners = null;
			_pendingError = null;
		}
	}

	/**
	 * Data structure for storing up page requests when one has been
	 * held open until the actual help implementation is initialized
	 * and in place.
	 * <p>
	 * If there is only one request, as is expected, storing up the
	 * last request is all that is necessary.  If this is called
	 * without a helpId, no help component has been instantiated and
	 * the caller desired to launch the olhelp components.
	 */
	protected class PageRequest
	{
		/**
		 * Help ID requested.
		 */
		protected String _id;

		/**
		 * Parent that will have the instantiated help component
		 * as one of its children.
		 */
		protected Window _parent;

                /**
                 * Flag to force parent/window show
                 */
                protected boolean _forcewindow;
                
/**
 * The stray semicolon before this field is an empty declaration and has no effect.
 */
;		/**
		 * Indicates that the pending request was to launch the
		 * olhelp online book display.
		 */
		protected boolean _olbooks = false;

		/**
		 * Constructs a new page request for online books.
		 */
		public PageRequest()
		{
			_olbooks = true;
		}

		/**
		 * Constructs a new page request for the given help ID.
		 */
		public PageRequest(String helpId, Window parent, boolean forcewindow)
		{
			_id = helpId;
			_parent = parent;
                        _forcewindow = forcewindow;
		}

		/**
		 * Follow through and service a request stored up for a
		 * pending help set instance.
		 */
		public void fulfillRequest()
		{
			if (_olbooks)
			{
				// Replays through the public methods so the now-set implementation handles the
				// request.
				HelpViewer.this.turnPage();
			}
			else
			{
                                HelpViewer.this.turnPage(_id,_parent, _forcewindow);
			}
			// Drops the parent window reference once the request has been served.
			releaseResources();
		}

		/**
		 * Clean up any leftover pointers so this objects can be
		 * garbage correctly.
		 */
		public void releaseResources()
		{
			_parent = null;
		}
	}

    /**
     * Runs the given command line; shows an error dialog if it cannot be started.
     */
    public synchronized static void execString(String exec)
    {
        Component objFrame = null;
        try
        {
            // The command line is split on whitespace by Runtime.exec, so arguments containing
            // spaces are not kept together.
            Runtime.getRuntime().exec(exec);
        }
        catch (IOException ex)
        {
            // objFrame is always null, so the dialog has no owner window.
            DetailsErrorDialog.showDialog(objFrame,
                FactoryHelp.getLocalizedString("ERR_ERROR_TITLE"),
                FactoryHelp.getLocalizedString("ERR_COULD_NOT_OPEN_HELP"),
                ex.getLocalizedMessage(), null);
        }
        catch (AccessControlException eAC)
        {
            //JRE Security exception cannot launch URL
            //Do nothing on this exception
        }

    }    
}
