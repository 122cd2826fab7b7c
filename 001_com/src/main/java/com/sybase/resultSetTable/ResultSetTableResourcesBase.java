package com.sybase.resultSetTable;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class holding the keys of the strings used by the ResultSetTable and
 * related classes. It is extended by ResultSetTableResources, which supplies
 * the strings as a java.util.ListResourceBundle. When a key has no string,
 * the key itself is returned.
 *
 * Because the strings are compiled as classes, no separate properties file
 * has to be deployed.
 *
 * Localisation just involves providing a class such as ResultSetTableResources_fr
 * in the com.sybase.resultSetTable package.
 */
abstract class ResultSetTableResourcesBase extends ListResourceBundle {

	///////////////////////////////////////////////////////////////////
	// General menu items

	// Copy caption
	static final String         COPY_CAPTION                            = "COPY_CAPTION";
	// Copy: copies the selected rows, cells or columns
	static final String         COPY                                    = "Copy";
	/**
	 * The values of these constants are lookup keys, not display text. Each one must exactly match
	 * a key in the contents of ResultSetTableResources, or get returns the key itself.
	 */
	static final String         COPY_ROW                                = "COPY_ROW";
	static final String         COPY_CELL                               = "COPY_CELL";
	static final String         COPY_COLUMN                             = "COPY_COLUMN";

	//////////////////////////////////////////////////////////////////////
	// Labels for the editing operations

	static final String         EDIT                                    = "Edit";

	/**
	 * Like COPY, this value is a readable word, so it still makes an acceptable label when the
	 * bundle has no entry for it.
	 */
	static final String         DELETE                                  = "Delete";

	static final String         INSERT                                  = "Insert";

	static final String         UPDATE                                  = "Update";

	/**
	 * CANCEL labels the editing operation. The dialog button uses the separate key CANCEL_BUTTON,
	 * so the two can be translated differently.
	 */
	static final String         CANCEL                                  = "Cancel";
	
	// Message for an invalid value of a column. The column is described by
	// its data type and whether it allows nulls, for instance:
	// Invalid value for column pubs2.dbo.authors.au_id (Data Type, Allow Nulls: Yes)
	static final String		    INVALID_VALUE_FOR_COLUMN				= "InvalidValueForColumn";
	// The Data Type label
	static final String        	DATA_TYPE								= "DataType";
	// The Allows Nulls label
	static final String        	ALLOWS_NULLS							= "AllowsNulls";
	// The yes string, which is used with "Allow Nulls" to say that a column accepts null values
	static final String        	YES										= "Yes";
	// The negative equivalent of the YES string
	static final String        	NO										= "No";
	/**
	 * Used alongside YES and NO when the nullability of a column cannot be determined.
	 */
	static final String       	UNKNOWN									= "Unknown";
	// The default value of a column
	static final String  		DEFAULT									= "Default";
	
	// The standard dialog box OK and cancel buttons
	static final String         OK_BUTTON                               = "OK";
	/**
	 * This key differs from CANCEL ("Cancel") so that the dialog button and the editing operation
	 * stay separate entries in the bundle.
	 */
	static final String         CANCEL_BUTTON                            = "CancelButton";
	
	// The change button, used to transfer a value into the table
	static final String         CHANGE_BUTTON                            = "ChangeButton";
 
	// Labels displayed for file and image values
	static final String         FILE_DISPLAY_STRING                      = "FILE_DISPLAY_STRING";
	/**
	 * This is shown in place of the image data in a cell, in the same way as FILE_DISPLAY_STRING.
	 */
	static final String         IMAGE_DISPLAY_STRING                     = "IMAGE_DISPLAY_STRING";
	
	// Combo box items (Time, Null and Default) used for editing time columns
	static final String         TIME_EDITOR_TIME                         = "TimeEditorTime";
	/**
	 * Each choice in the combo box has its own key so that a translation can change its wording.
	 * The order of the items is not defined by these keys.
	 */
	static final String         TIME_EDITOR_NULL                         = "TimeEditorNull";
	static final String         TIME_EDITOR_DEFAULT                      = "TimeEditorDefault";

	// Combo box items (Date, Null and Default) used for editing date columns
	static final String         DATE_EDITOR_DATE                         = "DateEditorDate";
	static final String         DATE_EDITOR_NULL                         = "DateEditorNull";
	static final String         DATE_EDITOR_DEFAULT                      = "DateEditorDefault";

	// Combo box items (Timestamp, Time, Date, Null and Default) used for editing timestamp columns
	static final String         TIMESTAMP_EDITOR_TIMESTAMP               = "TimestampEditorTimestamp";
	static final String         TIMESTAMP_EDITOR_TIME                    = "TimestampEditorTime";
	static final String         TIMESTAMP_EDITOR_DATE                    = "TimestampEditorDate";
	static final String         TIMESTAMP_EDITOR_NULL                    = "TimestampEditorNull";
	static final String         TIMESTAMP_EDITOR_DEFAULT                 = "TimestampEditorDefault";

	// Messages shown when a row can't be deleted, updated or inserted
	// because the table is unknown
	static final String 		CANT_DELETE_ROW_UNKNOWN_TABLE			= "CantDeleteRowUnknownTable";
	static final String 		CANT_UPDATE_ROW_UNKNOWN_TABLE			= "CantUpdateRowUnknownTable";
 
	static final String 		CANT_INSERT_ROW_UNKNOWN_TABLE			= "CantInsertRowUnknownTable";
 
	// Shown when there is not enough memory to display a value
	static final String 		OUT_OF_MEMORY							= "OutOfMemory";
 
	// Label for Java object values
	static final String 		JAVA_OBJECT			        			= "JavaObject";
	
	////////////////////////////////////////////////////////////////
	// Asks the user to refresh the table before deleting
	static final String			REFRESH_TABLE_BEFORE_DELETING			= "RefreshTableBeforeDeleting";
	
	// Shown when the refetch after an insert or update can't be composed
	static final String 		CANT_COMPOSE_REFETCH_AFTER_INSERT		= "CANT_COMPOSE_REFETCH_AFTER_INSERT";
	/**
	 * This pairs with CANT_COMPOSE_REFETCH_AFTER_INSERT, with one message for each operation.
	 */
	static final String 		CANT_COMPOSE_REFETCH_AFTER_UPDATE		= "CANT_COMPOSE_REFETCH_AFTER_UPDATE";
	
	// The text and cancel button of the dialog shown while waiting for rows
	static final String      WAIT_FOR_ROWS_TEXT      = "WaitForRowsText";
	static final String      WAIT_FOR_ROWS_CANCEL	= "WaitForRowsCancel";

	// This is the title used in the dialog prompting the user for new column values for inserting a new row
	static final String 		INSERT_ROW_TITLE							= "INSERT_ROW_TITLE";
	// This is the same as INSERT_ROW_TITLE, but for deleting
	static final String 		DELETE_ROW_TITLE							= "DELETE_ROW_TITLE";

	// This title is used in the dialog prompting the user for a new column value for updating 
	// a column of an existing row
	static final String 		UPDATE_ROW_TITLE							= "UPDATE_ROW_TITLE";
	
	// The title used when refetching a long value
	static final String			REFETCH_LONG_VALUE_TITLE 					= "REFETCH_LONG_VALUE_TITLE";
	
	///////////////////////
	// Warnings about the number of rows affected by a change
	static final String 		WARNING_NO_ROWS_AFFECTED					= "WARNING_NO_ROWS_AFFECTED";
	static final String 		WARNING_MULTIPLE_ROWS_AFFECTED				= "WARNING_MULTIPLE_ROWS_AFFECTED";
	/**
	 * This is the variant of WARNING_MULTIPLE_ROWS_AFFECTED that also asks the user a question, so
	 * its translation must still read as a prompt.
	 */
	static final String 		WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT	= "WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT";
	
	// A variant of the warning about multiple rows being affected
	static final String         UL_WARNING_MULTIPLE_ROWS_AFFECTED         = "UL_WARNING_MULTIPLE_ROWS_AFFECTED";
		
	///////////////////////////////////////////////////////////////////////
	// Errors shown when a delete, insert or update fails
	static final String 		COULD_NOT_DELETE_ROW						= "COULD_NOT_DELETE_ROW";
	static final String 		COULD_NOT_DELETE_ROWS						= "COULD_NOT_DELETE_ROWS";
	static final String 		COULD_NOT_INSERT_ROW						= "COULD_NOT_INSERT_ROW";
	static final String 		COULD_NOT_UPDATE_ROW						= "COULD_NOT_UPDATE_ROW";
	
	/////////////////////////////////////////////////////////////////////////////
	// <=========================Refetching rows===============================>
	/////////////////////////////////////////////////////////////////////////////
	
	// Messages used when a refetch is required after an insert or update
	static final String			REFETCH_AFTER_INSERT_REQUIRED				= "REFETCH_AFTER_INSERT_REQUIRED";
	static final String			REFETCH_AFTER_UPDATE_REQUIRED				= "REFETCH_AFTER_UPDATE_REQUIRED";
	
	// Shown when refetching a long value fails
	static final String         REFETCH_LONG_VALUE_FAILED                 = "REFETCH_LONG_VALUE_FAILED";


	///////////////////////////////////////////
	
	// Title of the column value window
	static final String		    COLUMN_VALUE_WINDOW_TITLE                = "COLUMN_VALUE_WINDOW_TITLE";

	///////////////////////////////////////////////////////////////////////
	// The next four entries are used to label the buttons in a value edit
	// dialog. The value radio button sets the column to the value entered,
	// the null button sets the value of the column to NULL, the default
	// button sets the column to its default value and the load file button
	// loads the value from a file.
	static final String		    VALUE_RADIO_BUTTON                     	= "VALUE_RADIO_BUTTON";
	static final String		    NULL_RADIO_BUTTON                      	= "NULL_RADIO_BUTTON";
	static final String		    DEFAULT_RADIO_BUTTON                   	= "DEFAULT_RADIO_BUTTON";
	static final String		    LOAD_FILE_RADIO_BUTTON                  = "LOAD_FILE_RADIO_BUTTON";

	// The button used to open the Select File dialog.
	static final String		    BROWSE_BUTTON                         	= "BROWSE_BUTTON";

	///////////////////////////////////////////////////////////////////////
	// Labels giving the details of a file or image: its size, date
	// modified, encoding, image type and dimensions.
	static final String		    SIZE_LABEL                        	    = "SIZE_LABEL";
	static final String		    DATE_MODIFIED_LABEL                   	= "DATE_MODIFIED_LABEL";
	static final String		    ENCODING_LABEL                          = "ENCODING_LABEL";
	static final String		    IMAGE_TYPE_LABEL                      	= "IMAGE_TYPE_LABEL";
	static final String		    IMAGE_DIMENSIONS_LABEL                  = "IMAGE_DIMENSIONS_LABEL";

	// The message to display when an image is too large to show.
	static final String		    IMAGE_TOO_BIG_MESSAGE                   = "IMAGE_TOO_BIG_MESSAGE";


	// The button that copies the value to the system clipboard.
	static final String		    COPY_TO_CLIPBOARD_BUTTON               	= "COPY_TO_CLIPBOARD_BUTTON";
	// The button that saves the value to a file.
	static final String		    SAVE_TO_FILE_BUTTON                    	= "SAVE_TO_FILE_BUTTON";
	// Warning that the contents of a binary column have been truncated
	static final String 		BINARY_TRUNCATION_WARNING	    		= "BINARY_TRUNCATION_WARNING";
	// Warning that the contents of a text column have been truncated
	static final String 		TEXT_TRUNCATION_WARNING	    			= "TEXT_TRUNCATION_WARNING";
	// The label of the check box controlling word wrap of the text field.
	static final String		    WORD_WRAP                          		= "WORD_WRAP";
	// The label of the tab showing the image.
	static final String		    IMAGE_PREVIEW_TAB                      	= "IMAGE_PREVIEW_TAB";
	// The label of the tab showing the binary data.
	static final String		    BINARY_TAB                             	= "BINARY_TAB";

	// Shown while an image is loading.
	static final String		    LOADING_IMAGE_LABEL                     = "LOADING_IMAGE_LABEL";
	///////////////////////////////////////////////////////////////////////
	// The button used for accepting a file to open.
	static final String		    OPEN_BUTTON                            	= "OPEN_BUTTON";
	// The title of the dialog for opening a file.
	static final String		    OPEN_DIALOG_TITLE                     	= "OPEN_DIALOG_TITLE";
	// The button used for accepting a file to save to.
	static final String		    SAVE_BUTTON                            	= "SAVE_BUTTON";
	// The title of the dialog for saving a value to a file.
	static final String		    SAVE_DIALOG_TITLE                      	= "SAVE_DIALOG_TITLE";
	// The update button.
	static final String		    UPDATE_BUTTON                           = "UPDATE_BUTTON";

	// The encoding label and encoding choices of the file dialogs.
	static final String		    FILE_DIALOG_ENCODING_LABEL               = "FILE_DIALOG_ENCODING_LABEL";
	static final String		    SYSTEM_DEFAULT_ENCODING                  = "SYSTEM_DEFAULT_ENCODING";
	/**
	 * This is one of the encoding choices offered next to FILE_DIALOG_ENCODING_LABEL.
	 */
	static final String		    USE_XML_ENCODING                         = "USE_XML_ENCODING";
	// Prompt asking whether to save changes to the value.
	static final String		    SAVE_CHANGES_PROMPT                      = "SAVE_CHANGES_PROMPT";

	// The error shown when a value can't be saved to a file.
	static final String 		CANT_SAVE_TO_FILE							= "CANT_SAVE_TO_FILE";

	// Reasons why a chosen file is not valid.
	static final String 		FILE_NOT_ENTERED					    	= "FILE_NOT_ENTERED";
	static final String 		FILE_DOES_NOT_EXIST					    	= "FILE_DOES_NOT_EXIST";
	static final String 		FILE_IS_A_DIRECTORY				      		= "FILE_IS_A_DIRECTORY";
	static final String 		FILE_IS_INVALID					      		= "FILE_IS_INVALID";

	///////////////////////////////////////////////////////////////////////
	// The choice of newline format for text.
	static final String		    SELECT_TEXT_FORMAT_TITLE                = "SELECT_TEXT_FORMAT_TITLE";
	static final String		    SELECT_TEXT_FORMAT_LABEL              	= "SELECT_TEXT_FORMAT_LABEL";
	/**
	 * There is one choice for each newline style, and the list is completed by
	 * SELECT_TEXT_FORMAT_TITLE and SELECT_TEXT_FORMAT_LABEL.
	 */
	static final String 		WINDOWS_NEWLINE_FORMAT					= "WINDOWS_NEWLINE_FORMAT";
	static final String 		UNIX_NEWLINE_FORMAT						= "UNIX_NEWLINE_FORMAT";
	static final String 		MAC_NEWLINE_FORMAT						= "MAC_NEWLINE_FORMAT";

	///////////////////////////////////////////////////////////////////////
	// The choice of newline conversion for a file.
	static final String		    SELECT_FILE_FORMAT_TITLE                = "SELECT_FILE_FORMAT_TITLE";
	static final String		    SELECT_FILE_FORMAT_LABEL              	= "SELECT_FILE_FORMAT_LABEL";
	static final String 		PRESERVE_NEWLINE_FORMAT					= "PRESERVE_NEWLINE_FORMAT";
	/**
	 * These are the conversions offered in addition to PRESERVE_NEWLINE_FORMAT, which leaves the
	 * file as it is.
	 */
	static final String 		CONVERT_WINDOWS_NEWLINE_FORMAT			= "CONVERT_WINDOWS_NEWLINE_FORMAT";
	static final String 		CONVERT_UNIX_NEWLINE_FORMAT				= "CONVERT_UNIX_NEWLINE_FORMAT";
	static final String 		CONVERT_MAC_NEWLINE_FORMAT				= "CONVERT_MAC_NEWLINE_FORMAT";

	
	////////////////////////////////////////////////////////////////////////////////
	// Descriptions of the file filters.
	static final String         TEXT_FILE_FILTER                      	= "TEXT_FILE_FILTER";
	static final String         XML_FILE_FILTER                       	= "XML_FILE_FILTER";
	static final String         JPEG_FILE_FILTER                      	= "JPEG_FILE_FILTER";
	static final String         GIF_FILE_FILTER                       	= "GIF_FILE_FILTER";
	static final String         PNG_FILE_FILTER                       	= "PNG_FILE_FILTER";
	static final String         BMP_FILE_FILTER                       	= "BMP_FILE_FILTER";

	//////////////////////////////////////////////////////
	// File sizes in bytes, kilobytes, megabytes and gigabytes.
	static final String         FILE_SIZE_BYTES                     	= "FILE_SIZE_BYTES";
	/**
	 * There is one unit label for each scale, and each label is looked up with its own key.
	 */
	static final String         FILE_SIZE_KILOBYTES                   	= "FILE_SIZE_KILOBYTES";
	static final String         FILE_SIZE_MEGABYTES                     = "FILE_SIZE_MEGABYTES";
    static final String         FILE_SIZE_GIGABYTES                     = "FILE_SIZE_GIGABYTES";

	/////////////////////////////////////////////////////////
	// This section holds the Strings used for printing.

	// The print caption
	static final String         PRINT_CAPTION                           = "PRINT_CAPTION";
	static final String         PRINT_ERROR                             = "PRINT_ERROR";

	// The outcome of printing
	static final String         PRINTING_COMPLETED                      = "PRINTING_COMPLETED";
	static final String         PRINTING_CANCELLED                      = "PRINTING_CANCELLED";

	// The footer printed on every page
	static final String         PRINT_FOOTER                            = "PRINT_FOOTER";

	// The various print options available
	static final String         PRINT_OPTIONS                           = "PRINT_OPTIONS";

	static final String         PRINT_SCALE_WIDTH                       = "PRINT_SCALE_WIDTH";
	/**
	 * This option and PRINT_SCALE_WIDTH are listed under the PRINT_OPTIONS heading.
	 */
	static final String         PRINT_PAGE_NUMBERS                      = "PRINT_PAGE_NUMBERS";

	/**
	 * The error message shown when the value of a long column can't be got.
	 */
	static final String         ERR_CANT_GET_LONG_VALUE                 = "ERR_CANT_GET_LONG_VALUE";

	/////////////////////////////////////////////////////////
	// This section holds the Strings used for generating sql from the table contents.
	// The menu heading is the title of the menu containing the options

	// Generate menu
	static final String         GENERATE                                = "GENERATE";
	static final String         GENERATE_INSERT                         = "GENERATE_INSERT";
	static final String         GENERATE_DELETE                         = "GENERATE_DELETE";
	static final String         GENERATE_UPDATE                         = "GENERATE_UPDATE";


	// The titles for each of the dialog boxes used to display the generated sql text for insert, update or delete
	static final String         GENERATE_INSERT_STATEMENT_CAPTION       = "GENERATE_INSERT_STATEMENT_CAPTION";
	static final String         GENERATE_UPDATE_STATEMENT_CAPTION		= "GENERATE_UPDATE_STATEMENT_CAPTION";
	static final String         GENERATE_DELETE_STATEMENT_CAPTION		= "GENERATE_DELETE_STATEMENT_CAPTION";

	// The messages used if it was not possible to form statements
	static final String 		ERR_COULD_NOT_GENERATE_INSERT_STATEMENT	= "ERR_COULD_NOT_GENERATE_INSERT_STATEMENT";
	static final String 		ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT	= "ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT";
	static final String 		ERR_COULD_NOT_GENERATE_DELETE_STATEMENT	= "ERR_COULD_NOT_GENERATE_DELETE_STATEMENT";
	/**
	 * This message is used when no statement can be generated because the table is not known. It
	 * is separate from the failure messages for each kind of statement.
	 */
	static final String 		ERR_COULD_NOT_GENERATE_NO_TABLE			= "ERR_COULD_NOT_GENERATE_NO_TABLE";

	// The messages used if it was possible to form statements
	static final String 		INSERT_STATEMENT_GENERATED				= "INSERT_STATEMENT_GENERATED";
	static final String 		UPDATE_STATEMENT_GENERATED				= "UPDATE_STATEMENT_GENERATED";
	static final String 		DELETE_STATEMENT_GENERATED				= "DELETE_STATEMENT_GENERATED";


	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Errors when updating, fetching or copying column values
	static final String  ERR_COULD_NOT_UPDATE = "ERR_COULD_NOT_UPDATE";
	static final String  ERR_COULD_NOT_FETCH_COLUMN_VALUE = "ERR_COULD_NOT_FETCH_COLUMN_VALUE";
	static final String  ERR_DB_ERR_PREVENTS_COLUMN_EDITING = "ERR_DB_ERR_PREVENTS_COLUMN_EDITING";
	/**
	 * This is the copy counterpart of OUT_OF_MEMORY, which is used when a value is too large to
	 * display.
	 */
	static final String  ERR_NOT_ENOUGH_MEMORY_TO_COPY = "ERR_NOT_ENOUGH_MEMORY_TO_COPY";
	// Title of the editing window for a column
	static final String EDITING_WINDOW_TITLE = "EDITING_WINDOW_TITLE";

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Errors shown when a long value can't be read, and the SQL exception details
	static final String ERR_CANT_READ_LONG_VALUE = "ERR_CANT_READ_LONG_VALUE";
	/**
	 * This key holds the SQL exception details that go with the error messages for long values.
	 */
	static final String ERR_SQLEXCEPTION = "ERR_SQLEXCEPTION";

	//////////////////////////////////////////////////////////////////////////////////
	// Common methods

	static ResultSetTableResourcesBase getBundle()	{
		// Each call goes through ResourceBundle.getBundle, which caches the bundles it loads, so
		// repeated calls do not reload the class.
		ResultSetTableResourcesBase bundle;
		try {
			// The cast only succeeds when the bundle found for the default locale is a class
			// extending this base, such as ResultSetTableResources or a localised subclass. If
			// only a properties file with that name were found, ResourceBundle would return a
			// different bundle type and the cast would throw ClassCastException, which is not
			// caught here.
			bundle = (ResultSetTableResourcesBase)ResourceBundle.getBundle("com.sybase.resultSetTable.ResultSetTableResources");
		} catch (MissingResourceException e) {
			// A missing bundle is reported as null rather than thrown, so every caller of
			// getBundle must check for null before calling get, getFormatted or getChar.
			bundle = null;
		}
		return bundle;
	}
	/**
	 * Return the message String for the given key, K.
	 *
	 * If there is no such message in the bundle then the key name is returned as
	 * the String.
	 */
	String get(String K)	{
		String value;
		try {
			// getString also searches the parent bundles chosen by ResourceBundle, so a localised
			// subclass only needs to supply the keys it translates; the rest fall back to the base
			// ResultSetTableResources.
			value = super.getString(K);
		} catch (MissingResourceException e) {
			// Returning the key keeps the user interface working when a string is missing. This is
			// why several constants above, such as COPY = "Copy" and DELETE = "Delete", use
			// readable words as their values: they still show sensible text with no entry at all.
			// A null key is not handled here.
			value = K;
		}
		return value;
	}

	/**
	* Look-up the given message key and return the associated String, with any specified parameter 
	* values formatted into it.
	* @return The message. The key if it is not found
	*/
	String getFormatted(String K, String param)	{
		// The single parameter is wrapped in a one-element array because SybMessageFormat.format
		// takes an array of parameters. If the key is missing, the key itself is used as the
		// pattern, so the result is the key name rather than an exception.
		String[] params = new String[]{param};
		return SybMessageFormat.format(get(K), params);
	}
	/**
	* Look-up the given message key and return the associated String, with any specified parameter 
	* values formatted into it.
	* @return The message. The key if it is not found
	*/
	String getFormatted(String K, String param1, String param2)	{
		// The two parameters are passed in this order, so the first fills the first placeholder of
		// the message and the second fills the next one. A translation may move the placeholders
		// within its sentence, but it must keep which placeholder refers to which value.
		String[] params = new String[]{param1, param2};
		return SybMessageFormat.format(get(K), params);
	}
    
    /**
     * Returns the message String for the given message key, K, as a char
     * (that is, the first character). Sensible really ONLY if you are 
     * expecting the char from a 1-character string.
     *
     * @param K The key to lookup in the bundle
     *
     * @return The string from the bundle as a char (the first char)
     */
	char getChar(String K) {
		// Only the first character is used; any further characters in the string are ignored. An
		// empty string in the bundle makes charAt throw StringIndexOutOfBoundsException. A missing
		// key returns the first letter of the key name.
		return get(K).charAt(0);
	}
}
