package com.welredex.errorreporting;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;
import com.sybase.util.EventMonitor;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * A global exception handler for uncaught exceptions. When an
 * ExceptionHandler is installed, it will collect information related
 * to each uncaught exception and dump that information in a file.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler
{
	/**
	 * The filename to use as the default base name for an exception file.
	 */
	static final String DEFAULT_FILENAME = "errors.err.xml";

	private static ExceptionHandlerClient _client = null;
	private static ExceptionHandler _exceptionHandler = null;

	/**
	 * Guards only against re-entry from the same handling pass; it is a plain static flag, so a
	 * second thread can enter handleException while the first is still running, and another thread
	 * that calls uncaughtException meanwhile is dropped rather than queued.
	 */
	private static boolean _handlingException = false;

	/**
	 * Returns the singleton instance of the exception handler.
	 */
	static ExceptionHandler getExceptionHandler()
	{
		if (_exceptionHandler == null) {
			_exceptionHandler = new ExceptionHandler();
		}
		return _exceptionHandler;
	}

	/**
	 * Installs the ExceptionHandler as the default uncaught exception handler.
	 * Any unhandled exception will be dumped to a file after invoking this
	 * method.
	 */
	public static void install()
	{
		// Install global/system exception handler for AWT and Swing.
		System.setProperty("sun.awt.exception.handler",
							"com.welredex.errorreporting.ExceptionHandler");

		// Install global/system exception handler for non-AWT threads.
		Thread.setDefaultUncaughtExceptionHandler(getExceptionHandler());
	}

	/**
	 * Sets the client, unless one has already been set.
	 */
	public static void init(ExceptionHandlerClient client)
	{
		if (_client == null) {
			_client = client;
		}
	}

	/**
	 * Handles the uncaught exception. This method will be called if an
	 * uncaught exception is thrown. This method is <i>not</i> intended to
	 * be called explicitly.
	 */
	public void uncaughtException(Thread t, Throwable e)
	{
		// Avoid reentering ourselves.
		if (!_handlingException) {

			// Set before the work and cleared after it, so an exception thrown inside
			// handleException while this flag is true is ignored instead of recursing. If
			// handleException itself throws, the flag is still cleared afterwards.
			_handlingException = true;
			try {
				handleException(e);
			} finally {
				_handlingException = false;
			}
		}
	}

	/**
	 * Handles the specified <code>Throwable</code>. The method calls the
	 * <code>uncaughtException</code> method with the current thread and
	 * <code>Throwable</code> as parameters.
	 */
	public void handle(Throwable e)
	{
		uncaughtException(Thread.currentThread(), e);
	}

	/**
	 * Dumps the specified exception to a file.
	 */
	public static void handleException(Throwable e)
	{
		if (!shouldReportException(e)) {
			return;
		}

		boolean useGUI;
		boolean showErrorReporter;
		// Does the client want us to use the GUI?
		if (_client == null) {
			// We assume we should use the GUI.
			useGUI = true;
			showErrorReporter = true;
		} else {
			useGUI = _client.useGUI();
			showErrorReporter = _client.showErrorReporter();
		}

		// The file is written before any dialog appears, so the report survives even when the GUI
		// step fails. The error reporter then reads the .err.xml files back from disk rather than
		// taking the exception directly.
		writeExceptionFile(e);

		if (useGUI) {
			try {
				// Temporarily hide the event monitor recording functionality.
				com.sybase.util.EventMonitor.pause();
				if (showErrorReporter) {
					reportError();
				} else {
					showExceptionWithGUI(e);
				}
			} catch (Throwable t) {
				// Don't do anything...
			} finally {
				// Restore the event monitor recording functionality.
				com.sybase.util.EventMonitor.resume();
			}
		}

	}

	/**
	 * Prints a message in a box using ASCII characters.
	 */
	public static void printBox(PrintStream ps, String msg, int width)
	{
		int length = msg.length();
		int inset = 4;
		length += inset;
		length += inset;

		// Centres the box within width columns, for example msg "Stack Trace" (11 chars) gives
		// length 19 and, with width 80, leftMargin (80-19)/2 = 30. A message longer than width-8
		// gives a negative margin, so no padding is added; width <= 0 also means no padding.
		int leftMargin = (width > 0) ? (width-length)/2 : 0;

		// Render the top of the box
		StringBuffer sb = new StringBuffer(length);
		for (int ii=0; ii<leftMargin; ii++) {
			sb.append(' ');
		}
		for (int ii=0; ii<length; ii++) {
			if ((ii == 0) || (ii == length-1)) {
				sb.append('+');
			} else {
				sb.append('-');
			}
		}
		StringBuffer sb2 = new StringBuffer(length+leftMargin);
		for (int ii=0; ii<leftMargin; ii++) {
			sb2.append(' ');
		}
		// The three spaces on each side plus the bar make up the inset of 4 counted above, so this
		// line is exactly as long as the +---+ border.
		sb2.append("|   ").append(msg).append("   |");

		ps.println(sb.toString());
		ps.println(sb2);
		// Render the bottom.
		ps.println(sb.toString());
		ps.println();
	}

	/**
	 * Returns a message in a box using ASCII characters.
	 */
	public static String printBox(String msg, int width)
	{
		int length = msg.length();
		int inset = 4;
		length += inset;
		length += inset;

		// Same layout as the PrintStream overload. The two must stay in step, because the text and
		// XML reports are expected to look alike.
		int leftMargin = (width > 0) ? (width-length)/2 : 0;

		// Render the top of the box
		StringBuffer sb = new StringBuffer(length);
		for (int ii=0; ii<leftMargin; ii++) {
			sb.append(' ');
		}
		for (int ii=0; ii<length; ii++) {
			if ((ii == 0) || (ii == length-1)) {
				sb.append('+');
			} else {
				sb.append('-');
			}
		}
		StringBuffer sb2 = new StringBuffer(length+leftMargin);
		for (int ii=0; ii<leftMargin; ii++) {
			sb2.append(' ');
		}
		sb2.append("|   ").append(msg).append("   |");

		StringBuffer ret = new StringBuffer(width*4);
		ret.append(sb.toString()).append("\n");
		ret.append(sb2).append("\n");
		ret.append(sb.toString()).append("\n");

		return ret.toString();
	}

	/**
	 * Returns true if the specified <code>Throwable</code> is an exception
	 * that should be reported.
	 */
	private static boolean shouldReportException(Throwable e)
	{
		// Every throwable except a NullPointerException is always reported. A NullPointerException
		// is reported only when some frame belongs to a class whose name contains "sybase." or
		// "welredex.".
		boolean report = true;

		// Find out if any of the calls in the stack trace are sybase
		// or welredex classes.
		if (e instanceof NullPointerException) {
			report = false;
			StackTraceElement[] es = e.getStackTrace();
			for (int ii=0; ii<es.length; ii++) {
				String className = es[ii].getClassName();
				// EventMonitor frames below the top of the stack
				// do not count.
				if ((ii > 0) &&
					(className.equals("com.sybase.util.EventMonitor")))
				{
					// EventMonitor is skipped only below the top frame. A NullPointerException
					// raised directly in EventMonitor still counts as one of our own.
					continue;
				}
				if ((className.indexOf("sybase.") != -1) ||
					(className.indexOf("welredex.") != -1)) {
					report = true;
					break;
				}
			}
		}

		return report;
	}

	/**
	 * Writes the data collected from this exception to a persistent
	 * location.
	 */
	static void gatherInformation(PrintStream ps, Throwable e)
		throws IOException, ExceptionIgnored
	{
		if (!shouldReportException(e)) {
			throw new ExceptionIgnored();
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(8192);
		PrintStream bps = new PrintStream(bos);
		e.printStackTrace(bps);
		bps.flush();
		bps.close();
		bos.flush();
		String errStackTrace = bos.toString();
		// The stack trace field holds the failing throwable's trace followed by a dump of every
		// live thread, and this thread appears again in that dump.
		errStackTrace += "\n\n" + getAllStackTraces();

		printBox(ps, "Stack Trace", 80);
		ps.println("Current thread: " + Thread.currentThread().getName());
		ps.println(errStackTrace);
		ps.println();
		ps.println();
		printBox(ps, "UI Trace", 80);
		com.sybase.util.EventMonitor.printEvents(ps);
		ps.println();
		ps.println();
		if (_client != null) {
			try {
				_client.printApplicationInformation(ps);
			} catch (Throwable t) {
				ps.println("\n*** A " + t.getClass().getName() +
							" exception was caught while gathering " +
							"application information");
				ps.println("  "+t.getLocalizedMessage());
			}
			ps.println();
			ps.println();
		}

		// Show the classpath (and the timestamp and length of each
		// file found in the classpath).
		printBox(ps, "Classpath", 80);
		printClasspath(ps);
		ps.println();
		ps.println();

		// Show the java vm properties
		printBox(ps, "Java VM", 80);
		ps.println("Total memory: " + Runtime.getRuntime().totalMemory());
		ps.println("Free memory: " + Runtime.getRuntime().freeMemory());
		printProperties(ps, System.getProperties());
		ps.println();
		ps.println();

		// Gather information about the current look-and-feel.
		printBox(ps, "Look and Feel", 80);
		ps.println(getLAFInfo());
		ps.println();
		ps.println();

		// Show all the packages found in the classpath.
		printBox(ps, "Java Packages", 80);
		printPackages(ps);
		ps.println();
		ps.println();
	}

	/**
	 * Returns the look-and-feel information.
	 */
	static String getLAFInfo()
	{
		StringBuffer sb = new StringBuffer();
    	LookAndFeel lnf = UIManager.getLookAndFeel();
		if (!GraphicsEnvironment.isHeadless()) {
			GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[] dispDevs = env.getScreenDevices();
			for (int ii=0; ii<dispDevs.length; ii++) {
				GraphicsDevice gd = dispDevs[ii];
				DisplayMode dm = gd.getDisplayMode();
				sb.append("Monitor "+(ii+1)+" size: ");
				sb.append(Integer.toString(dm.getWidth()));
				sb.append(" x ");
				sb.append(Integer.toString(dm.getHeight()));
				sb.append("\n");
			}
		}
		sb.append("Look and Feel:\n");
		sb.append("  Name:").append(lnf.getName());
		sb.append("\n");
		sb.append("  Description:").append(lnf.getDescription());
		sb.append("\n");
		sb.append("  IsNative:").append(lnf.isNativeLookAndFeel());
		sb.append("\n");
		sb.append("  IsSupported:").append(lnf.isSupportedLookAndFeel());
		sb.append("\n");
		sb.append("  ID:").append(lnf.getID());
		sb.append("\n");
		sb.append("  Class:").append(lnf.getClass().getName());
		sb.append("\n\n");

		// Desktop properties should be loaded at this point. Dump them
		// to the stream.
		Toolkit kit = Toolkit.getDefaultToolkit();
		// "win.propNames" is a Windows desktop property. On other platforms it is null, and only
		// the "No desktop properties" line is written.
		String[] propNames = (String[])kit.getDesktopProperty("win.propNames");
		if (propNames != null) {
			Arrays.sort(propNames);
			sb.append("Desktop Properties:\n");
			for (int ii=0; ii<propNames.length; ii++) {
				sb.append("  ").append(propNames[ii]).append("=");
				// A listed property with no value is written as "null".
				sb.append(String.valueOf(kit.getDesktopProperty(propNames[ii])));
				sb.append("\n");
			}
		} else {
			sb.append("\nNo desktop properties.\n");
		}
		return sb.toString();
	}

	/**
	 * Returns an informative string that contains the stack traces for
	 * all running threads.
	 */
	static String getAllStackTraces()
	{
		StringBuffer sb = new StringBuffer(1024);

		// Get the stack trace for all threads.
		Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();

		// Print information for each thread.
		Set<Map.Entry<Thread,StackTraceElement[]>> entrySet = traces.entrySet();
		for (Map.Entry<Thread,StackTraceElement[]> entry : entrySet) {
			Thread t = entry.getKey();
			StackTraceElement[] els = entry.getValue();

			// Thread summary
			sb.append("Thread:       ").append(t.getName()).append("\n");
			sb.append("Priority:     ").append(t.getPriority()).append("\n");
			sb.append("Thread Group: ").append(t.getThreadGroup().getName()).append("\n");
			sb.append("State:        ").append(t.getState()).append("\n");
			sb.append("\n");

			// Dump the stack trace for the thread.
			sb.append("Stack Trace").append("\n");
			for (StackTraceElement el : els) {
				sb.append(el).append("\n");
			}
			sb.append("--------------------------------------------------------------------------------").append("\n\n");
		}
		return sb.toString();
	}

	/**
	 * Writes the data collected from this exception to the specified
	 * stream as an XML error report.
	 */
	static void gatherInformationForReport(PrintStream ps, Throwable e)
		 throws IOException, ExceptionIgnored
	{
		if (!shouldReportException(e)) {
			throw new ExceptionIgnored();
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream(8192);
		PrintStream bps = new PrintStream(bos);
		e.printStackTrace(bps);
		bps.flush();
		bps.close();
		bos.flush();
		String errStackTrace = bos.toString();
		errStackTrace += "\n\n" + getAllStackTraces();

		StringBuffer sb = new StringBuffer(1024);
		sb.append(printBox("UI Trace", 80));
		sb.append(com.sybase.util.EventMonitor.getEvents()).append("\n\n");
		if (_client != null) {
			try {
				sb.append(_client.getApplicationInformation());
			} catch (Throwable t) {
				sb.append("\n*** A ").append(t.getClass().getName()).append(
								" exception was caught while gathering " +
								"application information").append("\n  ").append(
								t.getLocalizedMessage());
			}
			sb.append("\n\n");
		}

		// Show the classpath (and the timestamp and length of each
		// file found in the classpath).
		sb.append(printBox("Classpath", 80)).append(getClasspath()).append(
																	"\n\n");

		// Show the java vm properties
		sb.append(printBox("Java VM", 80)).append("\n");
		sb.append("Total memory: ").append(Runtime.getRuntime().totalMemory()).append("\n");
		sb.append("Free memory: ").append(Runtime.getRuntime().freeMemory()).append("\n\n");

		// Gather information about the current look-and-feel.
		sb.append(printBox("Look and Feel", 80));
		sb.append(getLAFInfo());
		sb.append("\n\n");

		// Show all the packages found in the classpath.
		sb.append(printBox("Java Packages", 80)).append("\n");
		sb.append(getPackages()).append("\n\n");

		try {
			JAXBContext ctx = JAXBContext.newInstance("com.welredex.errorreporting");
			ObjectFactory of = new ObjectFactory();
			ErrorReport er = of.createErrorReport();
			if (_client != null) {
				er.setVendor(_client.getVendorName());
				er.setProduct(_client.getProductName());
				er.setApplication(_client.getApplicationName());
				er.setApplicationVersionMajor(_client.getApplicationVersionMajor());
				er.setApplicationVersionMinor(_client.getApplicationVersionMinor());
				er.setApplicationVersionPatch(_client.getApplicationVersionPatch());
				er.setApplicationVersionBuild(_client.getApplicationVersionBuild());
				er.setModule(_client.getModuleName());
				er.setModuleVersionMajor(_client.getModuleVersionMajor());
				er.setModuleVersionMinor(_client.getModuleVersionMinor());
				er.setModuleVersionPatch(_client.getModuleVersionPatch());
				er.setModuleVersionBuild(_client.getModuleVersionBuild());
			}
			er.setOperatingSystem(ErrorReportingServiceClient.getOperatingSystem());
			er.setLocale(Locale.getDefault().toString());
			er.setStackTrace(errStackTrace);
			er.setSystemProperties(getProperties(System.getProperties()));
			er.setErrorLog(sb.toString());
			Marshaller m = ctx.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

			OutputFormat of2 = null;
			XMLSerializer xs = null;
			of2 = new OutputFormat();
			// The names list the JAXB elements in the ns1 namespace, written as
			// namespace^local-name. They are emitted as CDATA so that stack traces and property
			// values keep their characters and line breaks.
			of2.setCDataElements(new String[]{"ns1^stack_trace", "ns1^system_properties", "ns1^error_log"} );
			of2.setPreserveSpace(true);
			of2.setIndenting(true);
			xs = new XMLSerializer(of2);
			xs.setOutputByteStream(ps);
			m.marshal(er, xs.asContentHandler());
			// This closes the caller's stream; writeExceptionFile closes it again in its finally
			// block.
			ps.close();
		} catch (JAXBException je ) {
		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e2) {
		}
	}

	/**
	 * Dumps the contents of the classpath.
	 * This method prints information about all of the files found on
	 * the classpath and tells us the last modified times and lengths
	 * of the files.
	 */
	private static void printClasspath(PrintStream ps)
	{
		try {
			// Show the classpath (and the timestamp and length of each
			// file found in the classpath).
			String p = System.getProperty("java.class.path");
			String ps2 = System.getProperty("path.separator");
			StringTokenizer stk = new StringTokenizer(p, ps2);
			while (stk.hasMoreElements()) {
				File f = new File(stk.nextToken());
				ps.println(f.getCanonicalPath());
				if (f.exists()) {
					ps.println("    Timestamp=" + new Timestamp(f.lastModified()));
					ps.println("    Length=" + f.length());
				} else {
					ps.println(f + "**** File does not exist");
				}
				ps.println();
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Returns a string representation of the contents of the classpath.
	 * This method returns information about all of the files found on
	 * the classpath and tells us the last modified times and lengths
	 * of the files.
	 */
	private static String getClasspath()
	{
		StringBuffer sb = new StringBuffer(1024);
		try {
			// Show the classpath (and the timestamp and length of each
			// file found in the classpath).
			String p = System.getProperty("java.class.path");
			String ps = System.getProperty("path.separator");
			StringTokenizer stk = new StringTokenizer(p, ps);
			while (stk.hasMoreElements()) {
				File f = new File(stk.nextToken());
				sb.append(f.getCanonicalPath()).append("\n");
				if (f.exists()) {
					sb.append("    Timestamp=").append(new Timestamp(f.lastModified())).append("\n");
					sb.append("    Length=").append(f.length()).append("\n");
				} else {
					sb.append(f).append("**** File does not exist").append("\n");
				}
				sb.append("\n");
			}
		} catch (Throwable t) {
		}
		return sb.toString();
	}

	/**
	 * Returns the contents of the specified properties as a string,
	 * sorted by key.
	 */
	private static String getProperties(Properties p)
	{
		StringBuffer sb = new StringBuffer(1024);
		ArrayList<String> allKeys = new ArrayList<String>();

		Enumeration en = p.propertyNames();
		while (en.hasMoreElements()) {
			allKeys.add(en.nextElement().toString());
		}
		Collections.sort(allKeys);
		int size = allKeys.size();
		for (int ii=0; ii<size; ii++) {
			sb.append(allKeys.get(ii)).append("=").append(
							p.getProperty(allKeys.get(ii))).append("\n");
		}
		return sb.toString();
	}

	/* Prints the contents of the specified properties to the print stream.
	 */
	private static void printProperties(PrintStream ps, Properties p)
	{
		ArrayList<String> allKeys = new ArrayList<String>();
		Enumeration en = p.propertyNames();
		while (en.hasMoreElements()) {
			allKeys.add(en.nextElement().toString());
		}
		Collections.sort(allKeys);
		ps.println("System properties:");
		int size = allKeys.size();
		for (int ii=0; ii<size; ii++) {
			String key = allKeys.get(ii);
			ps.println("    "+key+"="+p.getProperty(key));
		}
	}

	/**
	 * Print all packages found in the classpath. Note, that it appears
	 * as that a package needs to be referenced before the jvm will "know"
	 * about them.
	 */
	static void printPackages(PrintStream ps)
	{
		// Show all the packages found in the classpath.
		Package[] pkgs = Package.getPackages();
		Arrays.sort(pkgs, new Comparator<Package>() {
			public int compare(Package p1, Package p2)
			{
				return p1.getName().compareTo(p2.getName());
			}
		});
		int count = pkgs.length;
		for (int ii=0; ii<count; ii++) {
			ps.println("Package: "+pkgs[ii].getName());
			ps.println("    Implementation title: "+pkgs[ii].getImplementationTitle());
			ps.println("    Implementation vendor: "+pkgs[ii].getImplementationVendor());
			ps.println("    Implementation version: "+pkgs[ii].getImplementationVersion());
			ps.println("    Specification title: "+pkgs[ii].getSpecificationTitle());
			ps.println("    Specification vendor: "+pkgs[ii].getSpecificationVendor());
			ps.println("    Specification version: "+pkgs[ii].getSpecificationVersion());
			ps.println("");
		}
	}

	/**
	 * Returns a string representation of all the packages found in the
	 * classpath at the time this method is called. Note, that it appears
	 * as that a package needs to be referenced before the jvm will "know"
	 * about them.
	 */
	static String getPackages()
	{
		StringBuffer sb = new StringBuffer(1024);
		// Show all the packages found in the classpath.
		Package[] pkgs = Package.getPackages();
		Arrays.sort(pkgs, new Comparator<Package>() {
			public int compare(Package p1, Package p2)
			{
				return p1.getName().compareTo(p2.getName());
			}
		});
		int count = pkgs.length;
		for (int ii=0; ii<count; ii++) {
			sb.append("Package: ").append(pkgs[ii].getName()).append("\n");
			sb.append("    Implementation title: ").append(pkgs[ii].getImplementationTitle()).append("\n");
			sb.append("    Implementation vendor: ").append(pkgs[ii].getImplementationVendor()).append("\n");
			sb.append("    Implementation version: ").append(pkgs[ii].getImplementationVersion()).append("\n");
			sb.append("    Specification title: ").append(pkgs[ii].getSpecificationTitle()).append("\n");
			sb.append("    Specification vendor: ").append(pkgs[ii].getSpecificationVendor()).append("\n");
			sb.append("    Specification version: ").append(pkgs[ii].getSpecificationVersion()).append("\n");
			sb.append("\n");
		}
		return sb.toString();
	}
	/**
	 * Dumps the specified exception to a file.
	 */
	private static void writeExceptionFile(Throwable e)
	{
		String fileName = null;
		File dirToStoreExceptionIn = null;
		if (_client != null) {
			// Spaces are removed from the vendor name before it names the directory. reportError
			// passes the raw vendor name to getUploadFiles, so the two must resolve to the same
			// place.
			String outDir = ErrorReportingServiceClient.getErrorReportDirectoryName(_client.getVendorName().replaceAll(" ", ""));
			dirToStoreExceptionIn = new File(outDir);
			if (_client.getDefaultFileName() != null) {
				fileName = outDir+_client.getDefaultFileName();
			} else {
				fileName = outDir+DEFAULT_FILENAME;
			}
		} else {
			// Handle it the default way.
			String outDir = ErrorReportingServiceClient.getErrorReportDirectoryName("");
			dirToStoreExceptionIn = new File(outDir);
			fileName = outDir+DEFAULT_FILENAME;
		}

		if (!dirToStoreExceptionIn.exists()) {
			// Only the last directory level is created. If the parent is missing, mkdir fails
			// quietly and the FileOutputStream below throws.
			dirToStoreExceptionIn.mkdir();
		}

		String baseName = fileName;
		// If the client uses the error reporter, then the file being
		// generated needs to be a different file type.
		if ((_client != null) && _client.showErrorReporter()) {
			// The base name already ends in .err.xml when it is the default, so the first file is
			// errors.err.xml.err.xml, then errors.err.xml-2.err.xml, -3 and so on. Only names
			// ending in .err.xml are picked up as uploadable reports.
			fileName += ".err.xml";
			// Get a unique filename.
			int ii = 2;
			// The check and the later open are separate steps, so two handlers running at once can
			// choose the same name.
			while (true) {
				File f = new File(fileName);
				if (!f.exists()) {
					break;
				}
				fileName = baseName+"-"+Integer.toString(ii)+".err.xml";
				ii++;
			}
		} else {
			// Get a unique filename.
			fileName += ".txt";
			int ii = 2;
			while (true) {
				File f = new File(fileName);
				if (!f.exists()) {
					break;
				}
				fileName = baseName+"-"+Integer.toString(ii)+".txt";
				ii++;
			}
		}

		FileOutputStream fos = null;
		PrintStream ps = null;
		try {
			fos = new FileOutputStream(fileName);
			ps = new PrintStream(fos);

			if ((_client != null) && _client.showErrorReporter()) {
				gatherInformationForReport(ps, e);
			} else {
				gatherInformation(ps, e);
			}

			System.err.println("Error! This program has encountered an "+
			        			"internal error.");
			System.err.println("Details have been logged to "+fileName);
		} catch (IOException ex) {
			// Reports the original exception, not the IOException, so the cause of the crash is
			// not lost when the file cannot be written.
			System.err.println("This program has encountered an internal " +
									"error ("+e.getClass().getName()+")");
			e.printStackTrace();
		} catch (ExceptionIgnored ex) {
		} finally {
			if (ps != null) {
				ps.close();
				ps = null;
			}
			if (fos != null) {
				try { fos.close(); } catch (IOException ie) {}
				fos = null;
			}
		}
	}

	/**
	 * Accepts the same suffix that writeExceptionFile gives error-reporter files.
	 */
	static class ErrorFileFilter implements FilenameFilter
	{
		public boolean accept(File dir, String name)
		{
			return name.endsWith(".err.xml");
		}
	}

	/**
	 * Indicates that the exception should be ignored.
	 */
	static class ExceptionIgnored extends Throwable {}

	/**
	 * Displays a popup dialog notifying the user that an exception has
	 * occurred.
	 */
	static void showExceptionWithGUI(Throwable e)
	{
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(8192);
			PrintStream ps = new PrintStream(bos);

			gatherInformation(ps, e);

			ps.flush();
			bos.flush();
			ps.close();
			bos.close();

			JFrame parent = null;
			if (_client != null) {
				parent = _client.getParent();
			}
			// Called only after the stream is closed and the text captured. A null parent or null
			// client is passed through as it is.
			ExceptionDialog.create(parent, _client, bos.toString());
		} catch (IOException ex) {
		} catch (ExceptionIgnored ex) {
			// Ignore...
		}
	}

	/**
	 * Collects the pending error reports and shows the dialog for
	 * sending them.
	 */
	static void reportError()
	{
		Vector<String> files = new Vector<String>();
		StringBuffer errorBuf = new StringBuffer(8192);
		JFrame parent = null;
		String errReportDir = "";
		if (_client != null) {
			parent = _client.getParent();
			errReportDir = _client.getVendorName();
		}
		File[] uploadFiles = ErrorReportingServiceClient.getUploadFiles(errReportDir);
		// With no pending files, no dialog is shown at all.
		if ((uploadFiles == null) || (uploadFiles.length <= 0)) {
			return;
		}

		int count = 0;
		for (int ii=0; ii<uploadFiles.length; ii++) {
			boolean corrupt = false;
			try {
				FileInputStream fis = new FileInputStream(uploadFiles[ii]);
				JAXBContext ctx = JAXBContext.newInstance("com.welredex.errorreporting");
			   	Unmarshaller um = ctx.createUnmarshaller();
				// fis is never closed here, so the delete of a corrupt file below may fail on
				// platforms that lock open files.
				ErrorReport report = (ErrorReport)um.unmarshal(fis);
				errorBuf.append(printBox("Stack Trace", 80)).append("\n");
				errorBuf.append(report.getStackTrace()).append("\n");
				errorBuf.append(report.getErrorLog()).append("\n");
				errorBuf.append(printBox("System Properties", 80)).append("\n");
				errorBuf.append(report.getSystemProperties()).append("\n");
				errorBuf.append("----------------------------------------------------------------------------------------------------\n\n");
			} catch (FileNotFoundException ex) {
				corrupt = true;
			} catch (IOException ex) {
				corrupt = true;
			} catch (JAXBException jaxx) {
				corrupt = true;
			}
			// Remove any files that appear to be garbage.
			if (corrupt) {
				uploadFiles[ii].delete();
				// Stops at the first corrupt file; files after it are neither shown nor deleted.
				// Files already collected are still sent.
				break;
			}
			// Only send 5 exceptions at a time.
			if (count < 5) {
				try {
					files.add(uploadFiles[ii].getCanonicalPath());
				} catch (IOException ex) {
					files.add(uploadFiles[ii].getAbsolutePath());
				}
				count++;
			} else {
				uploadFiles[ii].delete();
			}
		}
		SendDialog.create(parent, _client, errorBuf.toString(), files);
	}
}
