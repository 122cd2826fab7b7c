/*
 * Runs a small Swing window with a single button that fails with a NullPointerException when
 * clicked, so the error-reporting handler can be seen at work. main builds the frame on the
 * event-dispatch thread. The constructor hands ExceptionHandler a client object and then installs
 * it, before any component exists. The inner client answers everything the handler asks for with
 * fixed values: texts, version numbers, an icon and service addresses, with the frame itself as
 * dialog parent.
 */
package com.welredex.errorreporting;

import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.VolatileImage;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ErrorReportingDemo
	extends JFrame
	implements WindowListener, ActionListener
{
	/**
	** Demo for error reporting.
	**/	
	public static void main(String[] args)
		{
		// Look-and-feel setup and frame construction both run later on the event-dispatch thread,
		// so main returns at once and the Swing components are created on the thread that owns
		// them.
		SwingUtilities.invokeLater(new Runnable() {
				public void run() 
					{
					UIUtils.installLookAndFeel();
					new ErrorReportingDemo();
					}
				});
		}

	public void windowClosed(WindowEvent ev) {}
	public void windowOpened(WindowEvent ev) {}
	/**
	 * The frame is hidden first, then the whole JVM ends with status 0.
	 */
	public void windowClosing(WindowEvent ev) 
		{
		setVisible(false);
		System.exit(0);
		}
	public void windowIconified(WindowEvent ev) {}
	public void windowActivated(WindowEvent ev) {}
	public void windowDeiconified(WindowEvent ev) {}
	public void windowDeactivated(WindowEvent ev) {}

	public void actionPerformed(ActionEvent ev)
		{
		// Deliberately throws a NullPointerException to exercise the exception handler
		JButton button = null;
		button.setText("dud");
		}

	public ErrorReportingDemo()
		{
		super("Error Reporter Demo");

		// The client is supplied through init before install is called, and both calls have
		// finished before the button exists, so before any click can occur.
		ExceptionHandler.init(new ErrorReportingDemoExceptionHandlerClient(this));
		ExceptionHandler.install();

		addWindowListener(this);
		setResizable(true);

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		// The button fills CENTER. The blank labels on the other four sides only pad it, and the
		// wider strings give more room east and west.
		JButton b = new JButton(" Error Reporter Demonstration ");
		b.addActionListener(this);
		contentPane.add(b, BorderLayout.CENTER);
		contentPane.add(new JLabel(" "), BorderLayout.NORTH);
		contentPane.add(new JLabel(" "), BorderLayout.SOUTH);
		contentPane.add(new JLabel("         "), BorderLayout.EAST);
		contentPane.add(new JLabel("         "), BorderLayout.WEST);
		
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		}

	/**
	 * This inner (non-static) class can call the enclosing frame's methods, as getIconImage does
	 * with getGraphicsConfiguration.
	 */
	class ErrorReportingDemoExceptionHandlerClient
		implements ExceptionHandlerClient
		{
		JFrame _parent;

		ErrorReportingDemoExceptionHandlerClient(JFrame parent)
			{
			_parent = parent;
			}

		public boolean useGUI() 
			{
			return true;
			}

		public void printApplicationInformation(PrintStream out) 
			{
			out.println(getApplicationInformation());
			}

		public String getDefaultFileName()
			{
			return "ErrorReportingDemoInternalError";
			}

		public JFrame getParent()
			{
			return _parent;			
			}

		public String getDialogTitle()
			{
			return "Internal Error";
			}
			
		public String getContactInformation()
			{
			return "Please report this information to ExampleCorp";
			}

		public String getApplicationInformation()
			{
			return "This is a demo of the Error Reporting Service";
			}

		public String getVendorName()
			{
			return "ExampleSoft";
			}

		public String getProductName()
			{
			return "Error Reporter Demo";
			}

		public String getApplicationName()
			{
			return "Error Reporter Demo";
			}

		/**
		 * The four getters report application version 1.2.3.4. The module getters below report an
		 * empty name and 0.0.0.0.
		 */
		public int getApplicationVersionMajor()
			{
			return 1;
			}

		public int getApplicationVersionMinor()
			{
			return 2;
			}

		public int getApplicationVersionPatch()
			{
			return 3;
			}

		public int getApplicationVersionBuild()
			{
			return 4;
			}

		public String getModuleName()
			{
			return "";
			}

		public int getModuleVersionMajor()
			{
			return 0;
			}

		public int getModuleVersionMinor()
			{
			return 0;
			}

		public int getModuleVersionPatch()
			{
			return 0;
			}

		public int getModuleVersionBuild()
			{
			return 0;
			}

		public Image getIconImage()
			{
			// Creates a 32x32 image compatible with the enclosing frame's graphics configuration
			// and fills it entirely with red.
			VolatileImage image = getGraphicsConfiguration().createCompatibleVolatileImage(32, 32);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.red);
			g.fillRect(0, 0, 32, 32);
			return image;
			}

		public boolean showCheckForUpdates()
			{
			return true;
			}

		public String getCheckForUpdatesURL()
			{
			// The fixed query values in this update address are not derived from the version
			// getters above.
			return "http://www.vendor.example/update_checker/update/updateservice?vendor=ExampleSoft&product=SQL%20Anywhere&version_major=8&version_minor=0&version_patch=2&version_build=3601&operating_system=WIN32";
			}

		public boolean showErrorReporter()
			{
			return true;
			}

		public boolean showTechSupportLink()
			{
			return true;
			}

		public String getTechSupportURL()
			{
			return "http://www.vendor.example/support/sql_anywhere.html";
			}

		public String getErrorReportingServiceSubmissionURL()
			{
			return "http://www.vendor.example/projects/submission/sa_submission";
			}

		public String getErrorReportingServiceStatusURL()
			{
			return "http://www.vendor.example/projects/submission/sa_status";
			}

		public String getDataCollectionPolicyURL()
			{
			// Returns null instead of an address, so this client gives no data-collection policy
			// location.
			return null;
			}
		}
	}
