package com.sybase.helpManager;

import java.awt.Window;

/**
 * Interface that associates software help content with a Help Viewer component.
 * <p>
 * A user of a help set can construct his own implementation of
 * iConcreteHelpViewer.  In construction, this object should provide
 * some way to refer to the unique help set with which it is linked;
 * this may be the location on disk or a hash of some portion of its
 * content.
 * <p>
 * Wherever possible, a method is not synchronous.  It should perform
 * its work in a separate thread to increase reliability and
 * responsiveness.  Each method documents what, exactly, occurs when
 * it is called.
 */
interface iHelpViewer extends iUniqueID
{
	/**
	 * Turn to the current page.
	 */
	void turnPage();

	/**
	 * Turn to the page associated with the given help ID.  This is
	 * typically achieved by making an implementation-specific call
	 * to change the page.
	 * <p>
	 * A help ID of null should be interpreted to mean that an error
	 * page ("Page not found") should be displayed.
	 * 
	 * @param	id	String that represents the help ID
         * @param parent parent window
	 */
	void turnPage(String id, Window parent);

	/**
	 * Turn to the page associated with the given error number.  At
	 * present, help usage indicates this is often done as a page
	 * is only known as a specific error number when it is encountered
	 * at run time.
	 * <p>
	 * The calling window should be passed in to ensure it is raised above
	 * any other window it invokes.
	 * 
	 * @param	errno	Error number that should be converted to
	 *					a page number.
        * @param parent    parent window
	 */
	void turnPage(int errno, Window parent);
        
          /**
         * Turn to the page associated with the given help ID without forcing
         * window raise or display.
         * 
         *
         * @param	id	String that represents the help ID
         * @param parent        parent window
         */
        void turnPageSilent(String id, Window parent);


	/**
	 * Take a launcher object that will open the given URL in some sort
	 * of HTML browser.  Only one link launcher should be registered
	 * for each component.
	 * 
	 * @param	f	LinkLauncher
	 */
	void launchOnlineBooks(LinkLauncher f);

	/**
	 * Report errors to the given help error handler.
	 * 
	 * @param	listener	HelpErrorHandler to add.
	 */
	void addHelpErrorListener(HelpErrorListener listener);

	/**
	 * Stop delivering help viewer messages to the given handler.
	 * 
	 * @param	id	HelpErrorHandler that should be removed.
	 */
	void removeHelpErrorListener(HelpErrorListener id);

}
