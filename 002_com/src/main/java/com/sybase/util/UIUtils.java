package com.sybase.util;

import com.sybase.util.win32.Registry;
import com.sybase.util.win32.Win32Util;
import com.sybase.util.win32.WindowsSystemFont;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.FontUIResource;

/**
 * Static utility methods.
 */
public class UIUtils {
	
	/**
	 * Controls whether or not the default LAF has been installed yet.
	 * 
	 * @see #installLookAndFeel()
	 */
	private static boolean _lafInstalled = false;
	
	/**
	 * Installation for the Look and Feel.  This is intended to be called
	 * before any GUI components are initialized.  It sets the platform
	 * default LAF (Metal on Unix, OS typically on Windows and Mac OS) and
	 * makes any required tweaks for look and feel consistency.
	 */
	public static void installLookAndFeel() {
		if (_lafInstalled) {
			return;
		}
		
		try {
			// try to set the LAF based on existing system property
			String lafClassName = System.getProperty("swing.defaultlaf");
			
			// If the swing.defaultlaf property is specified, then don't set any defaults.
			if (lafClassName == null) {
				// The swing.defaultlaf property, when set, always wins. Otherwise Windows and Mac
				// OS get the system LAF and other platforms get Metal.
				if (Platform.isWindows() || Platform.isMacOS()) {
					lafClassName = UIManager.getSystemLookAndFeelClassName();
				} else {
					lafClassName = "javax.swing.plaf.metal.MetalLookAndFeel";
				}
			}
			
			UIManager.setLookAndFeel(lafClassName);
			
			// The SybFocusManager can be turned off by setting this property to 0.
			String useSybFocusManager = System.getProperty("com.sybase.util.sybFocusManager");
			// Any value other than "0", including unset, keeps the feature enabled.
			if (useSybFocusManager == null || !useSybFocusManager.equals("0")){
				SybFocusManager.install();
			}
			
			if (Locale.getDefault().getLanguage().equals("ja")) {
				UIManager.put("ColorChooser.okText", "OK");
				UIManager.put("ColorChooser.cancelText", "\u30ad\u30e3\u30f3\u30bb\u30eb");
			}
				
			// The LAF-specific fixes compare the exact class name, so a subclass of one of these
			// LAFs gets none of them.
			if (lafClassName.
					equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")) {
				installWindowsFixes();
			}
			
			if (lafClassName.
					equals("javax.swing.plaf.metal.MetalLookAndFeel")) {
				installMetalFixes();
			}
			
			if (lafClassName.
					equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
				installMotifFixes();
			}			
			
			if (Platform.isMacOS()) {
				installMacFixes();
			}
			
			String useCrossPlatformFixes = System.getProperty("com.sybase.util.crossPlatformFixes");
			if (useCrossPlatformFixes == null || !useCrossPlatformFixes.equals("0")){
				installCrossPlatformFixes();
			}
		} catch (Throwable t) {
			// An AccessBridge error beeps and ends the process. Any other failure is ignored and
			// the LAF is marked installed anyway, so a failed install is not retried.
			if (t.getMessage() != null && t.getMessage().indexOf("AccessBridge") != -1) {
				Toolkit.getDefaultToolkit().beep();
				System.exit(0);
			}
			//be silent
		}
		// Set before the later steps so that a second call returns at once even if the monitor
		// install or toolkit reset below throws.
		_lafInstalled = true;
		
		String useEventMonitor = System.getProperty("com.sybase.util.eventMonitor");
		if (useEventMonitor == null || !useEventMonitor.equals("0")){
			EventMonitor.install();
		}
		resetAWTToolkitResources();
		
        if (Platform.isVista()) {
            String userDir = System.getProperty("user.dir");
            File dir = new File(userDir);

            // On Vista a missing working directory or the system32 directory is replaced by the
            // home directory built from HOMEDRIVE and HOMEPATH, only when that exists.
            if (!dir.exists() || !dir.isDirectory()
                    || userDir.toLowerCase().endsWith(":\\windows\\system32")) {
                dir = new File(System.getenv("HOMEDRIVE")
                        + System.getenv("HOMEPATH"));
                if (dir.exists() && dir.isDirectory()) {
                    // Fall back to the user's home directory as working directory
                    System.setProperty("user.dir", dir.getAbsolutePath());
                }
            }
        }
	}
	
	/**
	 * Replaces the resource bundle cached by the AWT toolkit with the
	 * localized key name bundle, if the toolkit has one.
	 */
	public static void resetAWTToolkitResources() {
		try {
			Toolkit.getDefaultToolkit();
			Class<?> cls = Class.forName("java.awt.Toolkit");
			// Reads the toolkit's private static resources field by reflection; the preceding call
			// makes sure the toolkit has been created first.
			Field f = cls.getDeclaredField("resources");
			f.setAccessible(true);
			ResourceBundle rb = (ResourceBundle)f.get(null);
			// Replaced only when the toolkit already holds a bundle; a null field is left as it
			// is.
			if (rb != null) {
				f.set(null, KeyNameResourcesBase.getBundle());
			}
		} catch (Exception e) {
			// Any reflection failure is turned into an AssertionError, so this method throws when
			// the field cannot be reached.
			throw new AssertionError("The fix that ensures "
									 + "AWT uses the correct "
									 + "localized resources is "
									 + "broken. See "
									 + "UIUtils."
									 + "resetAWTToolkitResources()"
									 + " for details.");
		}
	}
	
	
	
	/**
	 * Used to determine whether the Alt+letter (mnemonic) 
	 * should be hidden from the user. Mnemonics are never hidden.
	 */
	static boolean isMnemonicHidden() {
		return false;
	}
	
	/**
	 * @return true if the current LAF is the Windows LAF.
	 */
	static boolean isWindowsLAF() {
		return UIManager.getLookAndFeel()
				.getClass()
				.getName()
				.equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	}
	
	static void installMacFixes() {
		MacRootPaneUI.install();
	}
	
	/**
	 * @return true if an XP visual style is active.
	 * @see #isXP()
	 */
	public static boolean isXPLookAndFeelActive() {
		return isXP();
	}
	
	/**
	 * Reads the undocumented desktop property that tells whether
	 * an XP visual style is active.
	 */	
	static boolean isXP() {
		boolean isXP = false;
		Object isXPON = Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");
		if(isXPON != null && isXPON instanceof Boolean) {

			isXP = ((Boolean)isXPON).booleanValue();
		}
		return isXP;
	}
	
	static void installCrossPlatformFixes() {
		UIDefaults defaults = UIManager.getDefaults();
		// Synth and GTK LAFs keep their own table UI; the previous TableUI is saved under
		// Default_TableUI before it is replaced.
		if (!UIManager.getLookAndFeel().getID().equals("Synth")
				&& !UIManager.getLookAndFeel().getID().equals("GTK")) {
			// SybTableUI is not used with Synth based LAFs
			defaults.putDefaults(new Object[]{
					"Default_TableUI", defaults.get("TableUI"),
					"TableUI", "com.sybase.util.SybTableUI",
			});
		}

		removeKeystrokeBinding(defaults,        "ctrl H",                  
								"TextField.focusInputMap",
								"PasswordField.focusInputMap",
								"TextArea.focusInputMap",
								"TextPane.focusInputMap",
								"EditorPane.focusInputMap");
		
		removeKeystrokeBinding(defaults,        "ctrl N",                  
								"TextArea.focusInputMap",
								"TextPane.focusInputMap",
								"EditorPane.focusInputMap");

		removeKeystrokeBinding(defaults,        "ctrl P",                  
								"TextArea.focusInputMap",
								"TextPane.focusInputMap",
								"EditorPane.focusInputMap");
	}

	private static void removeKeystrokeBinding(UIDefaults defaults,
												String keyStrokeString,
												String ... mappings) {

		KeyStroke keyStroke = KeyStroke.getKeyStroke(keyStrokeString);
		for (int i = 0; i < mappings.length; ++i) {
			Object o = defaults.get(mappings[i]);
			if (o != null) {
				InputMap inputMap = (InputMap)o;
				// Removes the keystroke only from this map; a binding inherited from a parent
				// InputMap stays active.
				inputMap.get(keyStroke);
				inputMap.remove(keyStroke);				
			}
		}
	}
	
	private static void installMetalFixes() {
		ArrayList<Object> installlist = new ArrayList<Object>();
		
		installlist.add("RootPaneUI");
		installlist.add("com.sybase.util.SybMetalRootPaneUI");
		installlist.add("OptionPaneUI");
		installlist.add("com.sybase.util.OptionPaneUI");
		
        UIManager.getDefaults().putDefaults(installlist.toArray());
	}	
	
	private static void installMotifFixes() {
		UIDefaults defaults = UIManager.getDefaults();
		ArrayList<Object> installlist = new ArrayList<Object>();
		
		installlist.add("OptionPaneUI");
		installlist.add("com.sybase.util.OptionPaneUI");
		
		//Set up fix for exposing usual cut copy paste keys
		Object o = defaults.get("TextField.focusInputMap");
		if (o != null &&  o instanceof InputMap) {
			addCutCopyPasteKeyMap(((InputMap)o));
		}

		o = defaults.get("TextArea.focusInputMap");
		if (o != null &&  o instanceof InputMap) {
			addCutCopyPasteKeyMap(((InputMap)o));
		}

		o = defaults.get("PasswordField.focusInputMap");
		if (o != null &&  o instanceof InputMap) {
			addCutCopyPasteKeyMap(((InputMap)o));
		}

		defaults.putDefaults(installlist.toArray());
	}
	/**
	 * Binds ctrl X, C and V to whatever actions the CUT, COPY and PASTE keys have in the same map;
	 * if a key has no action the ctrl key is bound to null.
	 */
	private static void addCutCopyPasteKeyMap(InputMap inputMap) {
		Object actionKey;

		KeyStroke cut = KeyStroke.getKeyStroke("CUT");
		actionKey = inputMap.get(cut);
		inputMap.put(KeyStroke.getKeyStroke("ctrl X"), actionKey);

		KeyStroke copy = KeyStroke.getKeyStroke("COPY");
		actionKey = inputMap.get(copy);
		inputMap.put(KeyStroke.getKeyStroke("ctrl C"), actionKey);

		KeyStroke paste = KeyStroke.getKeyStroke("PASTE");
		actionKey = inputMap.get(paste);
		inputMap.put(KeyStroke.getKeyStroke("ctrl V"), actionKey);
	}
	
	private static void installWindowsFixes() {
		String prop;
		boolean install_winSysColors = true;
		boolean install_winSysFonts  = true;

		prop = System.getProperty("com.sybase.util.windowsSystemColors");
		if (prop != null && prop.equals("0")) {
			install_winSysColors = false;
		}		 
		
		prop = System.getProperty("com.sybase.util.windowsSystemFonts");
		if (prop != null && prop.equals("0")) {
			install_winSysFonts = false;
		}

		if (install_winSysColors)
			fixWindowsColors();
			
		if (install_winSysFonts)
			fixWindowsFonts();
   }
	
	private static void fixWindowsColors() {
		Insets insets = new Insets(1,1,1,1);
		Border bevelBorder    = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
															   SystemColor.controlLtHighlight,
															   SystemColor.controlHighlight,
															   SystemColor.controlDkShadow,
															   SystemColor.controlShadow);
		Border etchedBorder   = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED,
																 SystemColor.controlHighlight,
																 SystemColor.controlShadow);
		Border toolTipBorder  = BorderFactory.createLineBorder(SystemColor.controlText, 1);

		Border focusCellBorder = new MyFocusCellHighlightBorder();
	
		UIDefaults defaults = UIManager.getDefaults();
		ArrayList<Object> installlist = new ArrayList<Object>();

		installlist.add("TabbedPaneUI"); 
		installlist.add("com.sybase.util.WindowsTabbedPaneUI");
		installlist.add("Button.disabledForeground");  
		installlist.add(SystemColor.controlShadow);
		installlist.add("Button.disabledBackground");  
		installlist.add(SystemColor.controlLtHighlight);
		installlist.add("Button.focus");               
		installlist.add(SystemColor.controlText);
		if (isWindows2000LAF()) {
			installlist.add("Label.foreground");      	  
			installlist.add(SystemColor.windowText);
		}
		installlist.add("Label.disabledForeground");   
		installlist.add(SystemColor.controlShadow);
		installlist.add("Label.disabledShadow");       
		installlist.add(SystemColor.controlLtHighlight);
		installlist.add("CheckBox.focus");             
		installlist.add(SystemColor.controlText);
		installlist.add("RadioButton.focus");          
		installlist.add(SystemColor.controlText);
		installlist.add("TextFieldUI");	                                         
		installlist.add("com.sybase.util.SybWindowsTextFieldUI");
		installlist.add("FormattedTextFieldUI");
		installlist.add("com.sybase.util.SybWindowsFormattedTextFieldUI");
		installlist.add("TextArea.margin");	                                     
		installlist.add(insets);
		installlist.add("TextAreaUI");	                                         
		installlist.add("com.sybase.util.SybWindowsTextAreaUI");
		//set line border for JComboBox popup
		try {
			// Replaces the private static border of combo popups by reflection; on failure the
			// default border stays.
			Class<?> clazz = Class.forName("javax.swing.plaf.basic.BasicComboPopup");
			Field field = clazz.getDeclaredField("LIST_BORDER");
			field.setAccessible(true);
			field.set(null,new LineBorder(SystemColor.controlText, 1));
		} catch (Exception e) {
		}
		// Removed directly from the defaults, not through the install list.
		defaults.remove("MenuBar.windowBindings");
		installlist.add("MenuItem.disabledForeground");
		installlist.add(SystemColor.controlShadow);
		installlist.add("RadioButtonMenuItem.disabledForeground");
		installlist.add(SystemColor.controlShadow);
		installlist.add("CheckBoxMenuItem.disabledForeground");
		installlist.add(SystemColor.controlShadow);
		installlist.add("ScrollPane.border");          
		installlist.add(bevelBorder);
		if (isWindows2000LAF()) {
			installlist.add("TitledBorder.border");        
			installlist.add(etchedBorder);
		}
		if (isWindows2000LAF()) {                                                                     
			installlist.add("TitledBorder.titleColor");    
			installlist.add(SystemColor.windowText);
		}
		installlist.add("Viewport.background");        
		installlist.add(SystemColor.window);
		installlist.add("TableUI");                                              
		installlist.add("com.sybase.util.WindowsTableUI");
		installlist.add("Table.foreground");                                     
		installlist.add(SystemColor.windowText);
		installlist.add("Table.focusCellForeground");
		installlist.add(SystemColor.windowText);
		installlist.add("Table.focusCellHighlightBorder");                       
		installlist.add(focusCellBorder);
		installlist.add("List.focusCellHighlightBorder");                        
		installlist.add(focusCellBorder);
		installlist.add("ListUI");                                               
		installlist.add("com.sybase.util.WindowsListUI");
		installlist.add("Tree.hash");                                            
		installlist.add(SystemColor.textInactiveText);
		installlist.add("TreeUI");                                               
		installlist.add("com.sybase.util.WindowsTreeUI");
		installlist.add("Tree.expandedIcon");                                    
		installlist.add(new ExpandedTreeIcon());
		installlist.add("Tree.collapsedIcon");                                   
		installlist.add(new CollapsedTreeIcon());
		installlist.add("ToolTip.border");                                       
		installlist.add(toolTipBorder);
		installlist.add("OptionPaneUI");
		installlist.add("com.sybase.util.OptionPaneUI");

		
		// always show mnemonics on Windows
		UIManager.put("Button.showMnemonics",Boolean.TRUE);
		
		defaults.putDefaults(installlist.toArray());
	}
	
	private static void fixWindowsFonts() {
		try {
			String language = System.getProperty("user.language");
			// For Japanese, Korean and Chinese the system fonts are installed only when the
			// registry value AlwaysUseSystemFonts is "1"; without the registry, nothing further is
			// changed, DPI scaling included.
			if (language.equals("ja") ||
				language.equals("ko") ||
				language.equals("zh")) {
				if (!Registry.isInstalled()) {
					return;
				}

				String val = Registry.getValue(0,
								"SOFTWARE\\Sybase\\SQL Anywhere",
								"AlwaysUseSystemFonts");

				// Comparing with the literal first keeps a null value from throwing.
				if (!"1".equals(val)) {
					return;
				}
			}
		} catch (SecurityException e) {
			// not allowed to read the property, keep the default fonts
			return;
		}

		if (WindowsSystemFont.isInstalled()) {
			if (!dbgEnabled() || dbgPrompt("Install windows fonts?")) {
				ArrayList<Object> installlist = new ArrayList<Object>();
				installWindowsFonts(installlist);
				if (installlist.size() > 0) {
					UIManager.getDefaults().putDefaults(installlist.toArray());
				}
			}
		}

		//Adjust the default fonts according to the logical size of fonts.
		if (Registry.isInstalled()) {
			String val = Registry.getValue(0,
								"SYSTEM\\CurrentControlSet\\Hardware Profiles\\Current\\Software\\Fonts",
								"LogPixels");

			if (val != null && val.length() != 0) {
				try {
					// The registry stores LogPixels as hexadecimal text, so "60" parses to 96 and
					// "78" to 120. A value that does not parse leaves the fonts unscaled.
					adjustForFontDPI(Integer.parseInt(val, 16));
				} catch (NumberFormatException e) {
				}
			}
		}
	}
		
		//
		// Windows Fonts
		//
	private static void installWindowsFonts(ArrayList<Object> installlist) {
		UIManager.getDefaults();
		WindowsSystemFont defaultFont = new WindowsSystemFont(15);
		new WindowsSystemFont(12);

		String[] fontNames = new String[] {
			"Button.font",
			"CheckBox.font",
			"ComboBox.font",
			"EditorPane.font",
			"FormattedTextField.font",
			"Label.font",
			"List.font",
			"RadioButton.font",
			"Panel.font",
			"ProgressBar.font",
			"ScrollPane.font",
			"TabbedPane.font",
			"Table.font",
			"TableHeader.font",
			"TextField.font",
			"TextPane.font",
			"TitledBorder.font",
			"ToggleButton.font",
			"Tree.font",
			"Viewport.font"
		};
		//change default fonts to ms win default.
		
		float psize = defaultFont.getFont().getSize2D();

		UIDefaults uiDefaults = UIManager.getDefaults();
		for (int i=0; i < fontNames.length; i++) {
			Font f = (Font)uiDefaults.get(fontNames[i]);
			// Only fonts whose size differs from the system font size are replaced; a missing key
			// here would throw on the cast value.
			if (f.getSize2D() != psize) {
				Font f2 = f.deriveFont(psize);
				installlist.add(fontNames[i]);
				installlist.add(new FontUIResource(f2));
			}
		}
		
		Font f = (Font)uiDefaults.get("PasswordField.font");
		Font f2 = null;
		// The password field font takes both the style and size of the system font, and falls back
		// to that font when no default exists.
		if (f != null) {
			f2 = f.deriveFont(defaultFont.getFont().getStyle(),
							  defaultFont.getFont().getSize2D());
		} else {
			f2 = defaultFont.getFont();	
		}
		installlist.add("PasswordField.font");
		installlist.add(new FontUIResource(f2));
	}

	private static void adjustForFontDPI(int logicalFontSize) {
		UIDefaults uiDefaults = UIManager.getDefaults();
		Enumeration<Object> keys = uiDefaults.keys();
		// Maps the registry LogPixels value to a percentage scale: 96 DPI gives 96*21/72 + 72 =
		// 100, so no change; 120 DPI gives 35 + 72 = 107 percent. The division by 72f keeps the
		// fraction.
		float percentageSize = (logicalFontSize*21)/72f + 72f;

		// At 96 DPI the scale is exactly 100 and every font is left as it is, so the loop over all
		// defaults runs only when scaling is needed.
		if (percentageSize != 100) {
			if (!dbgEnabled() || dbgPrompt("Compensate for logical font size?")) {
				while (keys.hasMoreElements()) {
					String key = keys.nextElement().toString();
					Object o = uiDefaults.get(key);
					if (o instanceof Font) {
						Font f = (Font)o;	
						// Scales each font size by the percentage: a 12pt font at 107 percent
						// becomes 12.84pt.
						float size = (f.getSize2D()*percentageSize)/100f;
						Font f2 = f.deriveFont(f.getStyle(), size);
						uiDefaults.put(key, new FontUIResource(f2));
					}
				}
			}
		}
	}

	/**
	 * Show a popup menu on top of the given component.  The component is also the invoker.
	 */
	public static void showJPopupMenu(JPopupMenu popup, JComponent invoker, Point pt) {

		// Its result is not used; the work area used below is read again at the popup location.
		getWorkArea(invoker.getX() + pt.x, invoker.getY() + pt.y);
		
		Dimension popupSize = popup.getPreferredSize();

		Point viewCompsLoc = new Point(0, 0);
		SwingUtilities.convertPointToScreen(viewCompsLoc, invoker);
		Point popupLoc = new Point(viewCompsLoc.x + pt.x, viewCompsLoc.y + pt.y);
		
		Rectangle workArea;

		// The work area of the monitor under the popup is only available
		// through the Win32 API, so use it if available:
		if (onWindows() && Win32Util.isInstalled()) {
			workArea = Win32Util.getWorkArea(popupLoc.x, popupLoc.y);
		} else {
			Dimension d = invoker.getToolkit().getScreenSize();
			workArea = new Rectangle(0, 0, d.width, d.height);
		}
		
		//Move the popup back onto the work area if it is partially offscreen:
		if (popupLoc.x + popupSize.width > workArea.x + workArea.width) {
			popupLoc.x = workArea.x + workArea.width - popupSize.width;
		}
		if (popupLoc.y + popupSize.height > workArea.y + workArea.height) {
			popupLoc.y = workArea.y + workArea.height - popupSize.height;
		}
		if (popupLoc.x < workArea.x) {
			popupLoc.x = workArea.x;
		}
		if (popupLoc.y < workArea.y) {
			popupLoc.y = workArea.y;
		}
		
		// popup.show takes coordinates relative to the invoker, so the clamped screen point is
		// converted back.
		SwingUtilities.convertPointFromScreen(popupLoc, invoker);
		
		//Hide the popup when the selected tab of an enclosing tabbed pane changes:
		installListeners(invoker, popup);
		invoker.requestFocusInWindow();

		//Bring the popup into view:
		popup.show(invoker, popupLoc.x, popupLoc.y);
	}

	/**
	 * Ensure that the given window is fully visible on the screen; 
	 * move it if necessary.
	 */
	public static void ensureWindowIsVisible(Window window) {
		boolean windowBoundsChanged = false;
		Point windowLoc = new Point(0, 0);
		SwingUtilities.convertPointToScreen(windowLoc, window);
		Rectangle workArea = getWorkArea(windowLoc.x, windowLoc.y);

		Rectangle bounds = window.getBounds();
		// Left and top are clamped first; a window wider or taller than the work area is then
		// aligned to the left or top edge.
		if (bounds.x < workArea.x) {
			bounds.x = workArea.x;
			windowBoundsChanged = true;
		}
		if (bounds.y < workArea.y) {
			bounds.y = workArea.y;
			windowBoundsChanged = true;
		}
		if (bounds.x + bounds.width > workArea.x + workArea.width) {
			//If the window fits in the work area, align it with the right edge:
			if (bounds.width <= workArea.width) {
				bounds.x = workArea.x + workArea.width - bounds.width;

			//Otherwise, align it with the left edge:
			} else {
				bounds.x = workArea.x;
			}
			windowBoundsChanged = true;
		}
		if (bounds.y + bounds.height > workArea.y + workArea.height) {
			if (bounds.height <= workArea.height) {
				bounds.y = workArea.y + workArea.height - bounds.height;
			} else {
				bounds.y = workArea.y;
			}
			windowBoundsChanged = true;
		}
		// setBounds is called only when a bound actually moved.
		if (windowBoundsChanged) {
			window.setBounds(bounds);
		}
	}
	
	/**
	 * Get the current workarea.  Assumes that this is being called
	 * in the context of an application that doesn't care about location,
	 * but does care about how much space is available without scrolling.
	 * 
	 * @return - the screen bounds for placing the dialog.
	 * @see #getWorkArea(int, int)
	 */
	public static Rectangle getWorkArea() {
		return getWorkArea(0, 0);
	}
	
	/**
	 * Get the work area at the given screen location.
	 * 
	 *  On windows, this will be the work area which is the screen
	 *  size minus the OS Start Bar; also it accounts for multi-monitor installations
	 *  and docked side bars.  Elsewhere it is the maximum window bounds.
	 * 
	 * @param x - the screen x coordinate
	 * @param y - the screen y coordinate
	 * @return - the screen bounds for placing the dialog.
	 */
	public static Rectangle getWorkArea(int x, int y) {
		if (onWindows() && Win32Util.isInstalled()) {
			return Win32Util.getWorkArea(x, y);
		}
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	}

	static boolean isWindows2000LAF() {
		
		if(Platform.isWindows()) {
			String version = System.getProperty("os.version");
			double dv;
			try {
				dv = Double.parseDouble(version);
				// Version 5.0 counts as Windows 2000; newer versions count only when no XP visual
				// style is active.
				if(dv == 5.0) {
				    return true;
				} else if(dv < 5.0) {
					return false;				    
				} else if (dv > 5.0) {
					return ! UIUtils.isXP();
				}
			} catch (NumberFormatException e) {
				return false;
			}
		} 
		
		return false;
	}
	
	public static boolean shouldDrawSolidSortArrow() {
		if (Platform.isWindows()) {
			String version = System.getProperty("os.version");
			try {
				double dv = Double.parseDouble(version);
				// Versions from 5.1, non-Windows systems and unparsable versions draw the solid
				// arrow; only older Windows versions do not.
				if(dv >= 5.1) {
					return true;
				} 
			} catch (NumberFormatException e) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	// Hides the popup when the selected tab of an enclosing tabbed pane changes
	private static void installListeners(JComponent invoker, JPopupMenu popup) {
		JTabbedPane tabbedPane;
		TabSelectionHandler tabbedPaneListener;
		tabbedPaneListener = null;
		
		// Adds one listener per call; each removes itself from the tabbed pane after the first tab
		// change.
		if (((tabbedPane = (JTabbedPane)SwingUtilities.getAncestorOfClass(JTabbedPane.class, invoker)) != null)) {
			if (tabbedPaneListener == null) {
				tabbedPaneListener = new TabSelectionHandler(popup);
			}
			tabbedPane.addChangeListener(tabbedPaneListener);
		}
	}
	
	static boolean onWindows() {
		String osName;
		osName = System.getProperty("os.name");
		return ((osName != null) &&
				(osName.length() > 0) &&
				(osName.indexOf("Windows") != -1));
	}
	
	private static class TabSelectionHandler implements ChangeListener {
		
		JPopupMenu _popup; 

		TabSelectionHandler(JPopupMenu popup) {
			_popup = popup;
		}

		/*
		 * Handler for the tab changeListener
		 */
		public void stateChanged(ChangeEvent e) {
			if (_popup != null) {
				if (_popup.isVisible()) {
					_popup.setVisible(false);			
				}
			}
			_popup = null;
			(((JTabbedPane)e.getSource())).removeChangeListener(this);
		}
		
	}

	private static boolean dbgEnabled() {
		return false;
	}

	private static boolean dbgPrompt(String msg) {
		return false;
	}

	static void printInstalledFonts(PrintStream ps) {
	}

	static void printSystemColors(PrintStream ps) {
	}

    private static String printColor(SystemColor c) {
		return "[r=" + c.getRed() + ",g=" + c.getGreen() + ",b=" + c.getBlue() + "]";
    }

	static void printSystemFonts(PrintStream ps) {
	}
	
	static void printDesktopProperties(PrintStream ps) {
	}

	// Constants representing the ThemeReader Part,
	// State and Prop enumerations: TMParseAPI.h and vsstyle.h

	/**
	 * Explorer bar theme parts with their ThemeReader part values.
	 */
	enum Part {
		EBP_EXPLORERBAR                         ("explorerbar", 0),
		EBP_NORMALGROUPBACKGROUND               ("explorerbar.normalgroupbackground", 5),
		EBP_NORMALGROUPCOLLAPSE                 ("explorerbar.normalgroupcollapse", 6),
		EBP_NORMALGROUPEXPAND                   ("explorerbar.normalgroupexpand", 7),
		EBP_NORMALGROUPHEAD                     ("explorerbar.normalgrouphead", 8),
		;

		private final int value;
		
		private final String name;				//could derive this from the enum, 
												//but this ensures an exact match
		private Part(String name, int value) {
			this.name = name;
			this.value = value;
		}
		
		/**
		 * The widget is the part name up to the first dot, "explorerbar" for every part here;
		 * names without a dot are used whole.
		 */
		String getWidget() {
			int dot = name.indexOf(".");
			return dot > 0 ? name.substring(0, dot) : name;
		}

		public String toString() {
			return name + "=" + value;
		}

		static Part getPart(String name) {
			for (Part part : Part.values()) {
				if (part.name.equals(name)) {
					return part;
				}
			}

			return null;
		}
	}

	/**
	 * States of the explorer bar theme parts with their ThemeReader state values.
	 */
	enum State {

		EBEBS_NORMAL			(Part.EBP_EXPLORERBAR                  , "normal", 0),

		EBNGHS_NORMAL			(Part.EBP_NORMALGROUPHEAD              , "normal", 0),
		EBNGBS_NORMAL			(Part.EBP_NORMALGROUPBACKGROUND        , "normal", 0),

		EBNGCS_NORMAL			(Part.EBP_NORMALGROUPCOLLAPSE          , "normal", 1),
		EBNGCS_HOT				(Part.EBP_NORMALGROUPCOLLAPSE          , "hot", 2),
		EBNGCS_PRESSED			(Part.EBP_NORMALGROUPCOLLAPSE          , "pressed", 3),

		EBNGES_NORMAL			(Part.EBP_NORMALGROUPEXPAND            , "normal", 1),
		EBNGES_HOT				(Part.EBP_NORMALGROUPEXPAND            , "hot", 2),
		EBNGES_PRESSED			(Part.EBP_NORMALGROUPEXPAND            , "pressed", 3),	
		;

		private final Part part;
		private final String stateName;
		private final int value;
		
		private State(Part part, String stateName, int value) {
			this.part = part;
			this.stateName = stateName;
			this.value = value;
		}
		
		public String toString() {
			return part + "(" + stateName + "=" + value + ")";
		}
		
		/**
		 * Expects names like "part(state).rest": the text before the last dot must end in
		 * "(state)". With no state it returns 0; an unknown part or state throws.
		 */
		private static int getStateValue(String enumName) {
			String partName = "";
			String stateName = null;						//exclude state name
			
			int dot = enumName.lastIndexOf('.');					// get enum name without the part name
			
			if (dot > 0 && enumName.length() > dot + 1) {
				partName = enumName.substring(0, dot);
				// now see if it is qualified with the state name in ()'s.
				int attrStart = partName.lastIndexOf('(');
				if (attrStart > 0) {
					int attrEnd = partName.indexOf(')', attrStart);
					if (attrEnd == partName.length() - 1) {
						stateName = partName.substring(attrStart + 1, attrEnd);
						partName = partName.substring(0, attrStart);
					}
				}
			}

			return stateName != null ? getState(partName, stateName).value : 0;
		}
		
		private static State getState(String partName, String stateName) {
			for (State state : State.values()) {
				if (state.part.name.equals(partName) &&
						(stateName == null  || state.stateName.equals(stateName))){
					return state;
				}
			}
			
			return null;				//not RunTimeException - we want to be *very graceful* here
		}
	}
	
	/**
	 * TMT_ values
	 * An integer value associated with the TMT_ prop values.
	 * The value is a subset of the PROPERTY enumeration from TMParseAPI.h.
	 */
	
	enum Prop {
		TMT_SIZINGMARGINS					("sizingmargins", Insets.class, 3601),
		TMT_CONTENTMARGINS					("contentmargins", Insets.class, 3602),
		TMT_TEXTCOLOR						("textcolor", Color.class, 3803),
		TMT_GRADIENTCOLOR1					("gradientcolor1", Color.class, 3810),
		TMT_GRADIENTCOLOR2					("gradientcolor2", Color.class, 3811),
		;
		private final int value;
		private final String propName;
		private final Class type;

		private Prop(String propName, Class type, int value) {
			this.propName = propName;
			this.type = type;
			this.value = value;
		}

		public String toString() {
			return propName + "["+ type.getName() + "] = " + value;
		}
		
		private static Prop getProp(String propName) {
			for (Prop prop : Prop.values()) {
				if (prop.propName.equals(propName)) {
					return prop;
				}
			}

			return null;			//not RunTimeException - we want to be *very graceful* here
		}

		private static int getPropValue(String enumName) {
			String propName = enumName;

			int dot = enumName.lastIndexOf('.');					// get enum name without the part name
			if (dot > 0 && enumName.length() > dot + 1) {
				propName = enumName.substring(dot + 1);
			}

			// Throws when the name matches no property, since getProp returns null.
			return getProp(propName).value;
		}		
	}

	/**
	 * Paints the given theme part in the given state with the ThemeReader.
	 *
	 * @return the painted image, or null if the ThemeReader is not available
	 */
	private static BufferedImage getXPImage(Part part, State state) {
		BufferedImage img = null;			// no need to fall over if this fails
		try {
			Class<?> themeReaderClass = Class.forName("sun.awt.windows.ThemeReader");
			Method getPartSizeMethod = themeReaderClass.
					getDeclaredMethod("getPartSize", new Class[]{String.class, int.class, int.class});
			getPartSizeMethod.setAccessible(true);
		
			// Sizes the image from the theme, then lets the theme paint into the ARGB int array of
			// the image directly; on any failure null is returned.
			Dimension size = 
				(Dimension)getPartSizeMethod.invoke(null, part.getWidget(), part.value, state.value);
			
			img = new BufferedImage(size.width,
								size.height,
								BufferedImage.TYPE_INT_ARGB);

			Method paintBackgroundMethod = themeReaderClass.
					getDeclaredMethod("paintBackground", new Class[]{int[].class,
																	String.class,
																	int.class,
																	int.class,
																	int.class,
																	int.class,
																	int.class,
																	int.class,
																	int.class});
			paintBackgroundMethod.setAccessible(true);
			
			DataBufferInt dbi = (DataBufferInt)img.getRaster().getDataBuffer();
			
			paintBackgroundMethod.invoke(null, dbi.getData(),
											part.getWidget(),
											part.value, 
											state.value, 
											0,
											0,
											size.width,
											size.height,
											size.width);
			
		} catch (Exception e) {
			//ignore
		}
		
		return img;
	}
	
	/**
	 * @param bufferedImage the image to be converted
	 * @param transparentColor representing the color to be converted to transparent,
	 *        or null for magenta
	 *
	 * @return the converted image
	 */
	private static BufferedImage convertToTransparent(BufferedImage bufferedImage, Color transparentColor) {
		
		int width = bufferedImage.getWidth();
		int height = bufferedImage.getHeight();
		BufferedImage newImg = 
				GraphicsEnvironment.
				getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().
						createCompatibleImage(width,
											height,
											Transparency.BITMASK);

		int transparentRGB;
		
		if (transparentColor != null) {
			// Alpha is forced to opaque so that it matches the opaque pixels returned by getRGB;
			// without a color the key is opaque magenta.
			transparentRGB = transparentColor.getRGB() | 0xff000000;				//sanity
		} else {
			transparentRGB = 0xffff00ff;
		}
		

		int[] pixRow = new int[width];
		
		for (int y = 0; y < height; ++y) {
			bufferedImage.getRGB(0, y, width, 1, pixRow, 0, width);
			for (int x = 0; x < width; ++x) {
				if (pixRow[x] == transparentRGB){
					// Matching pixels become 0, fully transparent; all others are copied
					// unchanged.
					pixRow[x] = 0;
				}
			}
			
			newImg.setRGB(0, y, width, 1, pixRow, 0, width);
		}

		return newImg;
	}

	/**
	 * Return the margins specified by key, given in the form of left, right, top, bottom
	 *
	 * @param key the theme resource key
	 * @return the margins, or null if not available
	 */
	private static Insets getXPMargin(String key) {
		Insets insets = null;
		Toolkit t = Toolkit.getDefaultToolkit();
		Map<?, ?> xpStrings = (Map)t.getDesktopProperty("win.xpstyle.resources.strings");
		if (xpStrings != null)
		{
			Object value = xpStrings.get(key);
			String v = value != null ? value.toString() : null;
			if (v != null && v.length() > 0) {
				StringTokenizer st = new StringTokenizer(v, " \t,");
				if (st.countTokens() == 4) {
					try {
						int left = Integer.parseInt(st.nextToken());
						int right = Integer.parseInt(st.nextToken());
						int top = Integer.parseInt(st.nextToken());
						int bottom = Integer.parseInt(st.nextToken());
						// The resource lists left, right, top, bottom, while Insets takes top,
						// left, bottom, right. Anything other than four integers gives null.
						insets = new Insets(top, left, bottom, right);
					} catch (NumberFormatException nfe) {
						//Do nothing
					}
				}
			}
		}

		return insets;
	}

	/**
	 * Reads the margins of a theme part with the ThemeReader.
	 *
	 * @return the margins, or null if the ThemeReader is not available
	 */
	private static Insets getXPMargin(Part part, State state, Prop prop) {
		Insets insets;

		try {
			Class<?> themeReaderClass = Class.forName("sun.awt.windows.ThemeReader");
			Method getThemeMarginsMethod = themeReaderClass.
					getDeclaredMethod("getThemeMargins", new Class[]{String.class, int.class, int.class, int.class});
			getThemeMarginsMethod.setAccessible(true);

			insets =
				(Insets)getThemeMarginsMethod.invoke(null, part.getWidget(), part.value, state.value, prop.value);
		} catch (Exception e) {
			insets = null;
		}


		return insets;
	}


	/**
	 * Reads a color of a theme part with the ThemeReader.
	 *
	 * @return the color, or null if the ThemeReader is not available
	 */
	private static Color getXPColor(Part part, State state, Prop prop) {
		Color color;

		try {
			Class<?> themeReaderClass = Class.forName("sun.awt.windows.ThemeReader");
			Method getColorMethod = themeReaderClass.
					getDeclaredMethod("getColor", new Class[]{String.class, int.class, int.class, int.class});
			getColorMethod.setAccessible(true);

			color = (Color)getColorMethod.invoke(null, part.getWidget(), part.value, state.value, prop.value);
			
		} catch (Exception e) {
			color = null;
		}

		return color;
	}

	/**
	 * Return the RGB value specified by key
	 *
	 * @param key
	 * @param default color if not set
	 *
	 * @return color
	 */
	private static Color getXPColor(String key, Color defaultColor) {
		Color color = null;

		Toolkit t = Toolkit.getDefaultToolkit();
		Map<?, ?> xpStrings = (Map)t.getDesktopProperty("win.xpstyle.resources.strings");

		if (xpStrings != null) {
			// XPStyle.checkColor() stores any specified colors in the map
			// as "Color key", Color value, if the color is specified in
			// the ini file, otherwise just stores "key", "r, g, b" as
			// Strings. Search for the Color first, and if there isn't one
			// then search for the RGB string form.
			color = (Color)xpStrings.get("Color " + key);

			if (color == null) {
				String v = (String)xpStrings.get(key);
				if (v != null && v.length() > 0) {
					StringTokenizer st = new StringTokenizer(v, " \t,");
					if (st.countTokens() == 3) {
						try {
							int r = Integer.parseInt(st.nextToken());
							int g = Integer.parseInt(st.nextToken());
							int b = Integer.parseInt(st.nextToken());
							color = new Color(r, g, b);
						} catch (NumberFormatException nfe) {
							//Do nothing
						}
					} 
				}
			}
		}

		if (color == null) {
			color = defaultColor;
		}

		return color;
	}


	/**
	 * Takes a long pathname (e.g. C:\foo\bar\xyzzy.plan) and shrinks it to make it fit within the given
	 * number of pixels width using the given font metric; examples of what this would shrink the name to:
	 *			C:\...\bar\xyzzy.plan
	 *			C:\foo\...\xyzzy.plan
	 * If the pixel width is small enough, the name just gets chopped off:
	 *			C:\...zzy.plan
	 *
	 * @return a string that satisfies the given pixel width using the given metric.
	 */
	public static String shrinkPathnameToWidth(String aPathname,
											   FontMetrics fontMetrics,
											   int maxPixelWidth) {

		return shrinkPathnameToWidth(aPathname, fontMetrics, maxPixelWidth, false);
	}

	public static String shrinkPathnameToWidth(String aPathname,
											   FontMetrics fontMetrics,
											   int maxPixelWidth,
											   boolean shrinkEvenly) {

		String pathnameSlash = File.separator;

		// We don't need to shrink it if it's already small enough:
		int pathnameSizeInPixels = SwingUtilities.computeStringWidth(fontMetrics, aPathname);
		// Paths that already fit are returned unchanged.
		if (pathnameSizeInPixels <= maxPixelWidth) {
			return aPathname;
		}

		// Catch the garbage case where we just can't fit anything reasonable in the given pixel width:
		int ellipseSizeInPixels = SwingUtilities.computeStringWidth(fontMetrics, "...");
		// When even "..." alone does not fit, nothing of the path can be shown.
		if (ellipseSizeInPixels >= maxPixelWidth) {
			return "...";
		}

		int slashSizeInPixels = SwingUtilities.computeStringWidth(fontMetrics, pathnameSlash);

		// The separator is used as a regular expression, so a backslash separator has to be
		// escaped to "\\\\" to split on single backslashes.
		String[] pathnameElements = aPathname.split(pathnameSlash.replace("\\", "\\\\"));
		int pathnameElementsCount = pathnameElements.length;

		int filenameIndex = pathnameElementsCount - 1;
		String filename = pathnameElements[filenameIndex];
		int filenameSizeInPixels = SwingUtilities.computeStringWidth(fontMetrics, filename);

		String pathnameRoot;
		int pathnameRootSizeInPixels = 0;
		String[] restOfPath;

		// For an absolute path the first element is the root, for example "C:" becomes "C:\", and
		// it is always kept in front of the ellipse.
		if (new File(aPathname).isAbsolute()) {
			pathnameRoot = pathnameElements[0] + pathnameSlash;
			pathnameRootSizeInPixels = SwingUtilities.computeStringWidth(fontMetrics, pathnameRoot);

			// If even the path root with the ellipse doesn't fit, truncate the root itself
			if (shrinkEvenly) {
				// When even the root with an ellipse does not fit, only the root is shown,
				// truncated with the ellipse after it.
				if (pathnameRootSizeInPixels + ellipseSizeInPixels >= maxPixelWidth) {
					return truncateString(pathnameRoot, fontMetrics, maxPixelWidth,  "", "...", "", false, true);
				}
			} else {
				int n = SwingUtilities.computeStringWidth(fontMetrics, pathnameRoot + "...");
				if (n >= maxPixelWidth) {
					return truncateString(pathnameRoot, fontMetrics, maxPixelWidth,  "", "...", "", false, false);
				}
			}

			// One element for the root and one for the filename are excluded, so "C:\a\b\f.txt"
			// leaves restOfPath = {a, b}.
			int trimmedPathLength = filenameIndex - 1; // = pathnameElementsCount - 1 - 1
			restOfPath = new String[trimmedPathLength];
			System.arraycopy(pathnameElements, 1, restOfPath, 0, trimmedPathLength);
			pathnameElements = null;
		} else {
			pathnameRoot = "";

			int trimmedPathLength = filenameIndex; // = pathnameElementsCount - 1
			restOfPath = new String[trimmedPathLength];
			System.arraycopy(pathnameElements, 0, restOfPath, 0, trimmedPathLength);
			pathnameElements = null;
		}

		String shrunkenPathname;
		if (shrinkEvenly) {
			// Cache the pixel widths of all remaining pathname elements
			int[] pathnameElementSizesInPixels = new int[restOfPath.length];
			for (int x = 0; x < restOfPath.length; x++) {
				pathnameElementSizesInPixels[x] = SwingUtilities.computeStringWidth(fontMetrics, restOfPath[x]);
			}

			// Compute the minimum size of the shrunken pathname
			int minPixelSize = pathnameRootSizeInPixels + ellipseSizeInPixels + slashSizeInPixels + filenameSizeInPixels;

			if (minPixelSize > maxPixelWidth) {
				// If the pathname couldn't possibly fit, truncate the filename itself:
				shrunkenPathname = truncateString(filename, fontMetrics, maxPixelWidth, pathnameRoot + "...", "", "", true, true);
			} else {
				// Trimming starts at the middle element of the directories between root and
				// filename: with 5 directories startIndex is 2 and only element 2 is replaced by
				// the ellipse at first.
				int startIndex = restOfPath.length / 2;
				// With an even count there is no single middle element, so the tie-break below
				// uses <= instead of < to decide which side loses an element first.
				boolean redundantElementFlag = (restOfPath.length % 2 == 0);
				int lastUntrimmedStart = startIndex;
				int firstUntrimmedStop = startIndex + 1;

				// initialize sizes with pixel values
				int firstPartPixelSize = 0;
				for (int x = 0; x < lastUntrimmedStart; x++) {
					firstPartPixelSize += pathnameElementSizesInPixels[x] + slashSizeInPixels;
				}

				int lastPartPixelSize = 0;
				for (int x = firstUntrimmedStop; x < pathnameElementSizesInPixels.length; x++) {
					lastPartPixelSize += slashSizeInPixels + pathnameElementSizesInPixels[x];
				}

				// Begin trimming, alternately from both sides of the middle element
				while ((pathnameRootSizeInPixels + firstPartPixelSize + ellipseSizeInPixels + lastPartPixelSize + slashSizeInPixels + filenameSizeInPixels > maxPixelWidth)) {
					if (redundantElementFlag) {
						// Elements are removed alternately before and after the middle: when the
						// front has lost no more than the back, the front loses the next one.
						if ((startIndex - lastUntrimmedStart) <= (firstUntrimmedStop - startIndex - 1)) {
							lastUntrimmedStart--;
						} else {
							firstUntrimmedStop++;
						}
					} else {
						if ((startIndex - lastUntrimmedStart) < (firstUntrimmedStop - startIndex - 1)) {
							lastUntrimmedStart--;
						} else {
							firstUntrimmedStop++;
						}
					}

					// Recompute the pixel sizes of the parts before and after the ellipse
					firstPartPixelSize = 0;
					for (int x = 0; x < lastUntrimmedStart; x++) {
						firstPartPixelSize += pathnameElementSizesInPixels[x] + slashSizeInPixels;
					}

					lastPartPixelSize = 0;
					for (int x = firstUntrimmedStop; x < restOfPath.length; x++) {
						lastPartPixelSize += slashSizeInPixels + pathnameElementSizesInPixels[x];
					}
				}

				StringBuilder sb = new StringBuilder(pathnameRoot);
				for (int x = 0; x < lastUntrimmedStart; x++) {
					sb.append(restOfPath[x]).append(pathnameSlash);
				}

				sb.append("...");
				for (int x = firstUntrimmedStop; x < restOfPath.length; x++) {
					sb.append(pathnameSlash).append(restOfPath[x]);
				}

				sb.append(pathnameSlash).append(filename);
				shrunkenPathname = sb.toString();
			}
		} else {
			// See how close we are to having only the prefix elements and the filename:
			StringBuilder sb = new StringBuilder(pathnameRoot);
			sb.append("...").append(pathnameSlash).append(filename);
			int currentPixelSize = SwingUtilities.computeStringWidth(fontMetrics, sb.toString());

			// If the essential pathname elements (i.e. first path element and filename) still can't fit
			// in the given pixel width, then truncate the filename itself:
			if (currentPixelSize > maxPixelWidth) {
				// Keeps only the root and the ellipse as the prefix, dropping the separator and
				// filename so the filename can be truncated behind them.
				sb.delete((pathnameRoot.length() + "...".length()), sb.length());
				shrunkenPathname = truncateString(filename, fontMetrics, maxPixelWidth, sb.toString(), "", "", true, false);
			} else {
				int slashLength = pathnameSlash.length();

				// Cache the char lengths of all remaining pathname elements
				int[] pathnameElementLengths = new int[restOfPath.length];
				for (int x = 0; x < restOfPath.length; x++) {
					pathnameElementLengths[x] = restOfPath[x].length();
				}

				int startIndex = restOfPath.length / 2;
				boolean redundantElementFlag = (restOfPath.length % 2 == 0);
				int lastUntrimmedStart = startIndex;
				int firstUntrimmedStop = startIndex + 1;

				// Position of the ellipse from the start of the string
				sb = new StringBuilder(pathnameRoot);
				// ellipseStart is the char index where the ellipse begins and ellipseEndFromEnd is
				// its end counted back from the string end (zero or negative), so both stay valid
				// when the ellipse is replaced by one of the same length.
				int ellipseStart = pathnameRoot.length();
				for (int x = 0; x < lastUntrimmedStart; x++) {
					sb.append(restOfPath[x]).append(pathnameSlash);
					ellipseStart += pathnameElementLengths[x] + slashLength;
				}

				sb.append("...");

				// Position of the end of the ellipse, counted back from the end of the string (not positive)
				int ellipseEndFromEnd = 0;
				for (int x = firstUntrimmedStop; x < restOfPath.length; x++) {
					sb.append(pathnameSlash).append(restOfPath[x]);
					ellipseEndFromEnd -= slashLength + pathnameElementLengths[x];
				}
				sb.append(pathnameSlash).append(filename);
				ellipseEndFromEnd -= slashLength + filename.length();

				shrunkenPathname = sb.toString();
				currentPixelSize = SwingUtilities.computeStringWidth(fontMetrics, shrunkenPathname);
				// The width is measured on the whole rebuilt string each step. The earlier check
				// that root, ellipse and filename fit keeps lastUntrimmedStart from going below 1
				// before an index into the front is used.
				while (currentPixelSize > maxPixelWidth) {
					if (redundantElementFlag) {
						if ((startIndex - lastUntrimmedStart) <= (firstUntrimmedStop - startIndex - 1)) {
							ellipseStart -= pathnameElementLengths[lastUntrimmedStart - 1] + slashLength;
							lastUntrimmedStart--;
						} else {
							ellipseEndFromEnd += pathnameElementLengths[firstUntrimmedStop] + slashLength;
							firstUntrimmedStop++;
						}
					} else {
						if ((startIndex - lastUntrimmedStart) < (firstUntrimmedStop - startIndex - 1)) {
							ellipseStart -= pathnameElementLengths[lastUntrimmedStart - 1] + slashLength;
							lastUntrimmedStart--;
						} else {
							ellipseEndFromEnd += pathnameElementLengths[firstUntrimmedStop] + slashLength;
							firstUntrimmedStop++;
						}
					}

					// Replace the removed element together with the old ellipse by a new ellipse
					sb.delete(ellipseStart, sb.length() + ellipseEndFromEnd);
					sb.insert(ellipseStart, "...");

					shrunkenPathname = sb.toString();
					currentPixelSize = SwingUtilities.computeStringWidth(fontMetrics, shrunkenPathname);
				}
			}
		}
		return shrunkenPathname;
	}

	public static String truncateString(String in, FontMetrics fontMetrics, int maxWidth) {
		return truncateString(in, fontMetrics, maxWidth, "", "", "...", false, false);
	}

	/**
	 * Shortens the given string with the ellipse, at its front or its end, so that
	 * prefix, the rest of the string, ellipse and suffix fit within maxWidth.
	 * With justSize only the widths of the pieces are measured while searching.
	 */
	public static String truncateString(String in, FontMetrics fontMetrics, int maxWidth,  String prefix, String suffix, String ellipse, boolean ellipseOnFront, boolean justSize) {
		StringBuilder sb;
		String lastPart = null;
		int fixedLength;

		if (justSize) {
			int ellipseSize = SwingUtilities.computeStringWidth(fontMetrics, ellipse);
			int prefixSize = SwingUtilities.computeStringWidth(fontMetrics, prefix);
			int suffixSize = SwingUtilities.computeStringWidth(fontMetrics, suffix);

			// First, check to see if the original string can fit as is
			int inSize = prefixSize + SwingUtilities.computeStringWidth(fontMetrics, in) + suffixSize;
			if (inSize <= maxWidth) {
				sb = new StringBuilder(prefix);
				sb.append(in).append(suffix);
				return sb.toString();
			}

			// Second, check if the result could at least fit the ellipse
			inSize = prefixSize + ellipseSize + suffixSize;
			if (inSize >= maxWidth) {
				// At this point even our best result won't fit, so return the shortest result
				sb = new StringBuilder(prefix);
				sb.append(ellipse).append(suffix);
				return sb.toString();
			}

			// Okay, now we know we can fit the prefix, suffix and ellipse, so now how much of the original will fit?
			maxWidth = maxWidth - prefixSize - suffixSize - ellipseSize;
			sb = null;
			fixedLength = 0;
		} else {
			sb = new StringBuilder(prefix);
			sb.append(in).append(suffix);
			String out = sb.toString();

			// First, check to see if the original string can fit as is
			int inSize = SwingUtilities.computeStringWidth(fontMetrics, out);
			if (inSize <= maxWidth) {
				return out;
			}

			// Second, check if the result could at least fit the ellipse
			StringBuilder minimal = new StringBuilder(prefix);
			minimal.append(ellipse).append(suffix);
			String minimalOut = minimal.toString();

			inSize = SwingUtilities.computeStringWidth(fontMetrics, minimalOut);
			if (inSize >= maxWidth) {
				// At this point even our best result won't fit, so return the shortest result
				return minimalOut;
			}

			// Length of the start of sb that is kept while trying candidates
			if (ellipseOnFront) {
				// The prefix and ellipse at the start of sb are never deleted while candidates are
				// tried; only the text after fixedLength is replaced.
				sb.insert(prefix.length(), ellipse);
				fixedLength = prefix.length() + ellipse.length();
			} else {
				fixedLength = prefix.length();
			}
		}

		// init the bounds for trimming from the front or from the back
		int startIndex;
		int stopIndex;
		if (ellipseOnFront) {
			// The first guess drops one character from the side the ellipse goes on: "abcdef"
			// becomes "bcdef" with the ellipse in front and "abcde" with it at the end.
			startIndex = 1;
			stopIndex = in.length();
		} else {
			startIndex = 0;
			stopIndex = in.length() - 1;
		}

		String firstGuess = in.substring(startIndex, stopIndex);
		int guessSize;
		if (justSize) {
			guessSize = SwingUtilities.computeStringWidth(fontMetrics, firstGuess);
			if (guessSize <= maxWidth) {
				StringBuilder result = new StringBuilder(prefix);
				if (ellipseOnFront) {
					result.append(ellipse).append(firstGuess);
				} else {
					result.append(firstGuess).append(ellipse);
				}
				result.append(suffix);
				return result.toString();
			}
		} else {
			// With the ellipse in front the fixed length already covers it, so only the guess and
			// the suffix are appended after it.
			sb.delete(fixedLength, sb.length());
			sb.append(firstGuess);
			if (!ellipseOnFront) {
				sb.append(ellipse);
			}
			sb.append(suffix);
			guessSize = SwingUtilities.computeStringWidth(fontMetrics, sb.toString());
			if (guessSize <= maxWidth) {
				return sb.toString();
			}
		}

		int partSize = 0;
		boolean interpolate = false;
		// Bisection invariant: the kept part ending at startIndex (ellipse at the end) or starting
		// at stopIndex (ellipse at the front) fits, and the other bound does not. The loop ends
		// when the bounds are adjacent.
		while (stopIndex - startIndex > 1) {
			int startVarIndex;
			if (interpolate) {
				// Every other step interpolates from the last widths that fit and that did not fit
				// instead of halving. The width ratio uses integer division, so it is 0 unless
				// maxWidth reaches guessSize; the adjustments below then keep the index strictly
				// between the bounds, so the loop still narrows.
				startVarIndex = (stopIndex - startIndex) * ((maxWidth - partSize) / (guessSize - partSize)) + startIndex;
				// Forces the candidate to move off a bound; without this the range would never
				// shrink and the loop would not end.
				if (startVarIndex == startIndex) {
					startVarIndex++;
				} else if (startVarIndex == stopIndex) {
					startVarIndex--;
				}
			} else {
				startVarIndex = (startIndex + stopIndex) / 2;
			}

			if (ellipseOnFront) {
				String temp = in.substring(startVarIndex);
				int tempSize;
				if (justSize) {
					tempSize = SwingUtilities.computeStringWidth(fontMetrics, temp);
				} else {
					sb.delete(fixedLength, sb.length());
					sb.append(temp).append(suffix);
					tempSize = SwingUtilities.computeStringWidth(fontMetrics, sb.toString());
				}

				if (tempSize > maxWidth) {
					startIndex = startVarIndex;
					guessSize = tempSize;
				} else {
					stopIndex = startVarIndex;
					partSize = tempSize;
					if(!justSize) {
						lastPart = sb.toString();
					}
				}
			} else {
				String temp = in.substring(0, startVarIndex);
				int tempSize;
				if (justSize) {
					tempSize = SwingUtilities.computeStringWidth(fontMetrics, temp);
				} else {
					sb.delete(fixedLength, sb.length());
					sb.append(temp).append(ellipse).append(suffix);
					tempSize = SwingUtilities.computeStringWidth(fontMetrics, sb.toString());
				}

				if (tempSize > maxWidth) {
					stopIndex = startVarIndex;
					guessSize = tempSize;
				} else {
					startIndex = startVarIndex;
					partSize = tempSize;
					if (!justSize) {
						lastPart = sb.toString();
					}
				}
			}
			// Interpolation and plain bisection alternate, so the search halves the range at least
			// every second step.
			interpolate = !interpolate;
		}

		// Only reached with justSize, or when no candidate fit in the loop: the result is built
		// from the bound that is known to fit.
		if (lastPart == null) {
			StringBuilder result = new StringBuilder(prefix);
			if (ellipseOnFront) {
				result.append(ellipse).append(in.substring(stopIndex));
			} else {
				result.append(in.substring(0, startIndex)).append(ellipse);
			}
			result.append(suffix);
			lastPart = result.toString();
		}

		return lastPart;
	}
	
	
	// ======================================================================
	// ===================== Explorer bar methods ===========================
	// ======================================================================

    /**
     * Return a header group panel to be used with an explorer bar.  In XP mode, these panels use the
     * header images of the theme, but in classic mode, they use a raw JPanel with the system colors.
     */
    public static JPanel createExplorerBarHeader() {
		JPanel panel = null;

		if (isXP()) {
			BufferedImage img = getXPImage(Part.EBP_NORMALGROUPHEAD, State.EBNGHS_NORMAL);

			// Each theme value is first read from the ThemeReader and only on null from the theme
			// resource strings; the classic panel is used when both fail.
			if (img == null) {
				// fall back to the theme resource strings
				img = getXPImage("explorerbar.normalgrouphead.imagefile");
			}

			if (img != null) {
				Insets margins = getXPMargin(Part.EBP_NORMALGROUPHEAD, State.EBNGHS_NORMAL, Prop.TMT_SIZINGMARGINS);

				if (margins == null) {
					// fall back to the theme resource strings
					margins = getXPMargin("explorerbar.normalgrouphead.sizingmargins");
				}

				panel = new ImagePanel(img, margins);
				panel.setBorder(BorderFactory.createEmptyBorder(3,4,3,4));
			}
		}

		if (panel == null) {
			// classic mode
			panel = new JPanel();
			panel.setBackground(SystemColor.control);
			panel.setBorder(BorderFactory.createLineBorder(SystemColor.control, 2));
		}

		panel.setForeground(getExplorerBarHeaderTextColor());

		return panel;
	}

    /**
     * Return a group panel to be used with an explorer bar.  In XP mode, these panels use the
     * background images of the theme, but in classic mode, they use a raw JPanel with the system colors.
     */
    public static JPanel createExplorerBarGroup() {
		JPanel panel = null;

		if (isXP()) {
			BufferedImage img = getXPImage(Part.EBP_NORMALGROUPBACKGROUND, State.EBNGBS_NORMAL);

			if (img == null) {
				// fall back to the theme resource strings
				img = getXPImage("explorerbar.normalgroupbackground.imagefile");
			}

			if (img != null) {
				Insets margins = getXPMargin(Part.EBP_NORMALGROUPBACKGROUND, State.EBNGBS_NORMAL, Prop.TMT_SIZINGMARGINS);

				if (margins == null) {
					// fall back to the theme resource strings
					margins = getXPMargin("explorerbar.normalgroupbackground.sizingmargins");
				}

				panel = new ImagePanel(img, margins);

				Insets contentMargins = getXPMargin(Part.EBP_NORMALGROUPBACKGROUND, State.EBNGBS_NORMAL, Prop.TMT_CONTENTMARGINS);
				if (contentMargins == null) {
					// fall back to the theme resource strings
					contentMargins = getXPMargin("explorerbar.normalgroupbackground.contentmargins");
				}

				if (contentMargins != null) {
					panel.setBorder(BorderFactory.createEmptyBorder(contentMargins.top,contentMargins.left,contentMargins.bottom,contentMargins.right));
				}
			}
		}

		if (panel == null) {
			// classic mode
			panel = new JPanel();
			panel.setBackground(SystemColor.window);
			panel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(0, 1, 1, 1, SystemColor.control),
					BorderFactory.createEmptyBorder(5, 5, 5, 5)	// padding
			));
		}

		panel.setForeground(getExplorerBarGroupTextColor());

		return panel;
	}

    public static JPanel createExplorerBar() {
		JPanel panel;

		if (isXP()) {

			Color color1 = getXPColor(Part.EBP_EXPLORERBAR, State.EBEBS_NORMAL, Prop.TMT_GRADIENTCOLOR1);

			if (color1 == null) {
				// fall back to the theme resource strings
				color1 = getXPColor("explorerbar.gradientcolor1", Color.DARK_GRAY);
			}

			Color color2 = getXPColor(Part.EBP_EXPLORERBAR, State.EBEBS_NORMAL, Prop.TMT_GRADIENTCOLOR2);

			if (color2 == null) {
				// fall back to the theme resource strings
				color2 = getXPColor("explorerbar.gradientcolor2", Color.DARK_GRAY);
			}

			panel = new GradientPanel(color1, color2);
		} else {
			panel = new JPanel();
			panel.setBackground(UIManager.getColor("Tree.background"));
		}

		return panel;
	}

    public static Color getExplorerBarHeaderTextColor() {
		return getExplorerBarGroupTextColor();
	}

	public static Color getExplorerBarGroupTextColor() {
		
		Color textColor = null;
		if (isXP()) {
			textColor = getXPColor(Part.EBP_NORMALGROUPBACKGROUND, State.EBNGBS_NORMAL, Prop.TMT_TEXTCOLOR);

			if (textColor == null) {
				textColor = getXPColor("explorerbar.normalgroupbackground.textcolor", null);
			} 
		} 
		
		if (textColor == null) {
			textColor = SystemColor.windowText;
		}

		return textColor;
	}

	public static ImageIcon getExplorerBarGroupExpandButton() {
		ImageIcon icon = null;

		if (isXP()) {
			BufferedImage img = getXPImage(Part.EBP_NORMALGROUPEXPAND, State.EBNGES_NORMAL);

			if (img == null) {
				// fall back to the theme resource strings
				img = getXPImage("explorerbar.normalgroupexpand.imagefile", 1);
			}

			if (img != null) {
				icon = new ImageIcon(img);
			}
		}

		if (icon == null) {
			// in classic mode
			icon = ImageLoader.getImageIcon(ImageLoader.class, "expand", 1006);
		}

		return icon;
	}

    public static ImageIcon getExplorerBarGroupCollapseButton() {
		ImageIcon icon = null;

		if (isXP()) {

			BufferedImage img = getXPImage(Part.EBP_NORMALGROUPCOLLAPSE, State.EBNGCS_NORMAL);

			if (img == null) {
				// fall back to the theme resource strings
				img = getXPImage("explorerbar.normalgroupcollapse.imagefile", 1);
			}

			if (img != null) {
				icon = new ImageIcon(img);
			}
		}

		if (icon == null) {
			// in classic mode
			icon = ImageLoader.getImageIcon(ImageLoader.class, "collapse", 1006);
		}

		return icon;
	}
	
	/**
	 * Returns the language specific string For bcp apis .
	 * Ex: ja->ja, zh_CN.. etc
	 */
	public static String getLanguageCode(String langEnvVar, String registryLocation) {
		String bcpLanguage = null;
		String winLanguage = null;
		if(langEnvVar != null) {
			winLanguage = System.getenv(langEnvVar);
		}

		// The environment variable wins; then the registry value under root 1, then under root 0.
		if (winLanguage == null && Registry.isInstalled() && registryLocation != null) {
			winLanguage = Registry.getValue(1, registryLocation, "Language");
			if (winLanguage == null) {
				winLanguage = Registry.getValue(0, registryLocation, "Language");
			}
		}
		if(winLanguage == null) {
			// Chinese keeps the country from the default locale, for example "zh_CN"; other
			// languages use the language code only.
			if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
				bcpLanguage = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
			}
			else {
				bcpLanguage = Locale.getDefault().getLanguage();
			}
		}
		else {
			// Windows codes zh, tw and hk map to zh_CN, zh_TW and zh_HK regardless of case; any
			// other value passes through.
			if (winLanguage.equalsIgnoreCase("zh")) {
				bcpLanguage = "zh_CN";
			}
			else if (winLanguage.equalsIgnoreCase("tw")){
				bcpLanguage = "zh_TW";
			}
			else if (winLanguage.equalsIgnoreCase("hk")){
				bcpLanguage = "zh_HK";
			}
			else {
				bcpLanguage = winLanguage;
			}
		}
		return bcpLanguage;
	}

	

	/**
	 * Reads the image from the xp theme resources of the active theme and returns the
	 * square tile at the given offset of the vertically stacked tiles.
	 * <p>
	 * If the resources don't provide the key specified by name, or the offset is out of
	 * range, returns null.
	 */
	private static BufferedImage getXPImage(String name, int offset) {
		BufferedImage img = getXPImage(name);

		if (img != null) {
			int width = img.getWidth();
			int height = img.getHeight();

			int clipWidth = width;
			// The image is treated as a vertical stack of square tiles as wide as the image: a
			// 16x48 image holds 3 tiles, offsets 0 to 2.
			int clipHeight = width;

			// sanity check
			if (offset < height/clipHeight) {
				BufferedImage clipped = 
						GraphicsEnvironment.
								getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().
										createCompatibleImage(clipWidth, clipHeight, Transparency.BITMASK);
				int[] pixRow = new int[clipWidth * clipHeight];

				img.getRGB(0, offset * clipHeight, clipWidth, clipHeight, pixRow, 0, clipWidth);
				clipped.setRGB(0, 0, clipWidth, clipHeight, pixRow, 0, clipWidth);
				img = clipped;
			} else {
				img = null;
			}
		}

		return img;
	}

	private static BufferedImage getXPImage(String name) {
		BufferedImage img = null;

		Toolkit t = Toolkit.getDefaultToolkit();

		Map<?, ?> xpStrings = (Map)t.getDesktopProperty("win.xpstyle.resources.strings");

		if (xpStrings != null) {
			// first try to get an image by specific key:
			img = (BufferedImage)xpStrings.get("Image " + name);
			
			if (img == null) {
				// key didn't connect to a specific image,
				// but the key could point to an existing image in the shared resources:  check this:
				Object _imageFilename = xpStrings.get(name);
				if (_imageFilename != null) {
					String imageFilename = _imageFilename.toString();
					// Looks up the file name in the shared theme images; this throws if that
					// desktop property is null.
					img = (BufferedImage)((Map<?, ?>)t.getDesktopProperty("win.xpstyle.resources.images")).get(imageFilename);

					if (img != null) {
						// Only opaque images are converted, with magenta as the transparent color;
						// images with alpha are returned unchanged.
						if (img.getColorModel().getTransparency() == Transparency.OPAQUE) {
							img = convertToTransparent(img, null);	// null signifies default used (magenta)
						}
					}
				}
			}
		}

		return img;
	}

}
