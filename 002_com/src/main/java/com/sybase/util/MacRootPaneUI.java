package com.sybase.util;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane UI for Mac OS X that, as SybMetalRootPaneUI does under Metal, brings a modal
 * dialog to the front when it opens without being activated.
 */
public class MacRootPaneUI extends BasicRootPaneUI {
	private PropertyChangeListener _listener = null;

	/**
	 * Makes this the root pane UI of the look and feel.
	 */
	public static void install() {
		// Root panes whose UI is made after this call get this UI.
		UIManager.put("RootPaneUI", MacRootPaneUI.class.getName());
	}

	/**
	 * A new UI for each root pane, since each one holds its own listener.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new MacRootPaneUI();
	}

	public void installUI(JComponent c) {
		super.installUI(c);
		// The guard keeps the listener from being added twice if installUI runs again.
		if (_listener == null) {
			_listener = new SybMetalRootPaneUI.MyPropertyChangeListener();
			c.addPropertyChangeListener(_listener);
		}
	}

	public void uninstallUI(JComponent c) {
		// Removing the listener keeps the pane from reacting once its UI changes.
		if (_listener != null) {
			c.removePropertyChangeListener(_listener);
			_listener = null;
		}
		super.uninstallUI(c);
	}
}
