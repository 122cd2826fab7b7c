package com.sybase.helpManager;

import java.awt.Window;

/**
 * Concrete instantiation of a help viewer.  This class is powered by an
 * associated component created by the user (a Java Applet or a singleton
 * HTML browser, for example).  Any calls that are delegated to this
 * interface are immediately turned around and delegated to an internal
 * object able to handle the request.
 * <p>
 * Because the calls in turn are delegated to an outside object, there
 * is no guarantee that they are either thread safe or that they will
 * be synchronous (i.e., they may or may not return immediately).
 */
interface iConcreteHelpViewer extends iUniqueID
{
	/**
	 * Turn to the current page.
	 */
	void turnPage();

	/**
	 * Turn to the page associated with the given help ID.
	 * <p>
	 * If the help id is null, the behavior is "go to the currently
	 * visible page."  In other words, a refresh request.
	 * @param	id	String that represents the help ID
	 */
	void turnPage(String id, boolean forceWindow);

	/**
	 * Take a link launcher that will open the given URL in some sort
	 * of HTML browser.  Only one link launcher should be registered
	 * for each component.
	 * <p>
	 * The applet must perform the following checks:
	 * <ol>
	 * <li>the URL and launcher are both non-null.
	 * <li>there is not already a link launcher registered.
	 * </ol>
	 * <p>
	 * If any of these conditions are not met, the call should
	 * be a no op.
	 * @param	f	LinkLauncher
	 */
	void launchOnlineBooks(LinkLauncher f);

	/**
	 * As it may be necessary to change the parent component of a help
	 * object, this call to set a new parent will destroy and recreate
	 * the help viewer component. Any settings will be preserved.
	 *
	 * @param	parent	Component to add the help document.
	 */
	void resetParent(Window parent);

	/**
	 * Reset the parent component of a help object to its default.
	 */
	void resetParent();

	/**
	 * Report errors to the given help error handler.
	 * @param	listener	HelpErrorHandler to add.
	 */
	void addHelpErrorListener(HelpErrorListener listener);

	/**
	 * Stop delivering help viewer messages to the given handler.
	 *
	 * @param	id	HelpErrorHandler that should be removed.
	 */
	void removeHelpErrorListener(HelpErrorListener id);
	/**
	 * Release any and all system resources held by this HelpViewer.
	 */
	void releaseResources();
}
