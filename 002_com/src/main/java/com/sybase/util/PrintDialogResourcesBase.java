/*
 * Gives the print-dialog resource bundles one shared set of string keys and lookup helpers, while
 * each subclass supplies the key/text table through ListResourceBundle. getBundle loads the bundle
 * that matches the locale, and the get, formatting and character helpers all read through get, so
 * a missing text falls back to its key.
 */
package com.sybase.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

 abstract class PrintDialogResourcesBase extends ListResourceBundle {

	static final String PRINT_DIALOG_TITLE = "0";
	static final String OK_BUTTON = "1";
	static final String CANCEL_BUTTON = "2";

	static final String SELECT_PRINTER = "3"; 
	static final String PRINTER_PROPERTIES = "4"; 
	static final String NUMBER_OF_COPIES = "5"; 
	static final String ORIENTATION = "6"; 
	static final String PORTRAIT = "7"; 
	static final String LANDSCAPE = "8"; 
	static final String ZOOM = "9"; 
	static final String COPIES = "10"; 
	static final String PAGE_SETUP = "11"; 
	static final String SCALE_TO_FIT_PAPER = "12"; 
	static final String SHEETS_WIDE = "13"; 
	static final String SHEETS_HIGH = "14"; 
	static final String NO_PRINTERS_HAVE_BEEN_INSTALLED = "15"; 

	/**
	 * Returns null when no bundle is found, so callers must check for null before use. The cast
	 * assumes that whichever bundle ResourceBundle picks extends this class.
	 */
	static PrintDialogResourcesBase getBundle() {
		PrintDialogResourcesBase lBundle;

		try {
			lBundle = (PrintDialogResourcesBase) ResourceBundle.getBundle(
				"com.sybase.util.PrintDialogResources");
		} catch (MissingResourceException ex) {
			lBundle = null;
		}
		return lBundle;
	}
	
	String get(String pKey) {
		String lReturnValue;
		
		try {
			lReturnValue = super.getString(pKey);
		} catch (MissingResourceException ex) {
			// A missing entry gives back the key itself, for example "0" for the title, so the
			// dialog still shows a string instead of failing.
			lReturnValue = pKey;
		}
		return lReturnValue;
	}
	
	String getFormatted(String pKey, String pParameter1) {
		return SybMessageFormat.format(get(pKey), new String[] { pParameter1 });
	}

	String getFormatted(String pKey, String pParameter1, String pParameter2) {
		return SybMessageFormat.format(get(pKey), new String[] {
			pParameter1, pParameter2 });
	}	

	char getChar(String pKey) {
		// Takes the first character of the looked-up text; an empty text makes charAt throw
		// StringIndexOutOfBoundsException.
		return get(pKey).charAt(0);
	}

}
