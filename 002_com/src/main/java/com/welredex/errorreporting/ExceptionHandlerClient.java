package com.welredex.errorreporting;

import java.awt.Image;
import java.io.PrintStream;

import javax.swing.JFrame;

public interface ExceptionHandlerClient
{
	/**
	 * Should the ExceptionHandler display a dialog when an unexpected
	 * exception occurs?
	 */
	boolean useGUI();

	/**
	 * Writes client details into the plain-text report. Any Throwable it throws is caught and
	 * noted in the report.
	 */
	void printApplicationInformation(PrintStream ps);

	/**
	 * The string form used in the XML report. Throws are caught just as in
	 * printApplicationInformation.
	 */
	String getApplicationInformation();

	/**
	 * Base name for the exception file. Null falls back to DEFAULT_FILENAME, and a .txt or
	 * .err.xml suffix is always added.
	 */
	String getDefaultFileName();

	JFrame getParent(); 

	String getDialogTitle(); 

	String getContactInformation(); 

	/**
	 * Also names the report directory once its spaces are stripped, so it must not be null.
	 */
	String getVendorName(); 

	String getProductName(); 

	String getApplicationName(); 

	int getApplicationVersionMajor(); 

	int getApplicationVersionMinor(); 

	int getApplicationVersionPatch(); 

	int getApplicationVersionBuild();

	String getModuleName(); 

	int getModuleVersionMajor(); 

	int getModuleVersionMinor(); 

	int getModuleVersionPatch(); 

	int getModuleVersionBuild(); 

	/**
	 * The icon to display on the exception dialog.
	 */
	Image getIconImage(); 

	/**
	 * Should the exception dialog include a link to check for product
	 * updates?
	 */
	boolean showCheckForUpdates();

	/**
	 * The URL to the product's update page.
	 */
	String getCheckForUpdatesURL();

	/**
	 * When true, reports are written as XML for sending, and the send dialog replaces the
	 * exception dialog.
	 */
	boolean showErrorReporter();

	/**
	 * Should the exception dialog include a link to get help?
	 */
	boolean showTechSupportLink();

	/**
	 * The URL to get technical support for the product.
	 */
	String getTechSupportURL();

	String getErrorReportingServiceSubmissionURL();

	String getErrorReportingServiceStatusURL();

	/**
	 * The URL of the user data collection policy.
	 */
	String getDataCollectionPolicyURL();
}
