/*
 * Declares the operations a file-based help viewer provides: showing a help topic, showing the
 * online book, and releasing resources.
 */
package com.sybase.helpManager;

interface iHelpViewerImp
{
	void showHelpIndex(String helpId);
        void showOnlineBook();
        void releaseResources();
}
