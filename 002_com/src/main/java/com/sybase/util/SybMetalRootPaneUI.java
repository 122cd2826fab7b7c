package com.sybase.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.Timer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRootPaneUI;

/**
 * Metal root pane UI that brings a modal dialog to the front when it opens
 * without being activated.
 */
public class SybMetalRootPaneUI extends MetalRootPaneUI {
	private PropertyChangeListener _listener = null;

	/**
	 * createUI
	 * 
	 * @param com
	 *            the component
	 * @return the UI delegate
	 */
	public static ComponentUI createUI(JComponent com) {
		return new SybMetalRootPaneUI();
	}

	/** Constructor */
	public SybMetalRootPaneUI() {
	}

	/**
	 * @see MetalRootPaneUI#installUI
	 */
	public void installUI(JComponent c) {
		super.installUI(c);
		installListeners(c);
	}

	/**
	 * @see MetalRootPaneUI#uninstallUI
	 */
	public void uninstallUI(JComponent c) {
		uninstallListeners(c);
		super.uninstallUI(c);
	}

	/** Adds change listener */
	private void installListeners(JComponent c) {
		// The null check keeps a repeated install from registering a second listener.
		if (_listener == null) {
			_listener = new MyPropertyChangeListener();
			c.addPropertyChangeListener(_listener);
		}
	}

	/** Removes change listener */
	private void uninstallListeners(JComponent c) {
		if (_listener != null) {
			c.removePropertyChangeListener(_listener);
			// Cleared so that a later installUI registers a fresh listener.
			_listener = null;
		}
	}

	/** Listener that attaches an activation helper when the root pane is added to a modal dialog. */
	static class MyPropertyChangeListener implements PropertyChangeListener {

		/** Listens for ancestor properties. */
		public void propertyChange(PropertyChangeEvent e) {
			String propName = e.getPropertyName();

			// "ancestor" fires when the root pane is added to or removed from a parent; removal
			// carries a null new value and is ignored.
			if (propName != null && propName.equals("ancestor")) {
				Object newValue = e.getNewValue();
				if (newValue != null && newValue instanceof JDialog) {
					JDialog dlg = (JDialog) newValue;

					if (dlg.isModal()) {
						// No reference is kept: the helper stays reachable only through the
						// dialog's listener list until activation detaches it.
						new ActivationHelper(dlg);
					}
				}
			}
		}
	}

	/**
	 * Helper listens for dialog activation to bring to front. If the dialog opens inactive, a timer keeps
	 * bringing it to the front until it is activated.
	 */
	static class ActivationHelper implements WindowListener, ActionListener {
		JDialog _dialog;
		Timer _timer = null;

		/** Constructor. */
		ActivationHelper(javax.swing.JDialog dlg) {
			_dialog = dlg;
			_dialog.addWindowListener(this);
		}

		/** WindowsListener implementation. */
		public void windowActivated(WindowEvent e) {
			if (_timer != null) {
				_timer.stop();
				_timer = null;
			}

			// The first activation ends the helper's job: the timer stops and the listener
			// detaches, so later activations do nothing.
			_dialog.removeWindowListener(this);
			_dialog = null;
		}

		/** Starts repeat timer. */
		public void windowOpened(WindowEvent e) {
			if (_dialog != null && !_dialog.isActive()) {
				// Fires every 10 ms and keeps raising the dialog until windowActivated stops it.
				_timer = new Timer(10, this);
				_timer.start();
				_dialog.toFront();
			}
		}

		// noop other WindowListener implementations
		public void windowClosed(WindowEvent e) {
		}

		public void windowClosing(WindowEvent e) {
		}

		public void windowDeactivated(WindowEvent e) {
		}

		public void windowDeiconified(WindowEvent e) {
		}

		public void windowIconified(WindowEvent e) {
		}

		/** Timer method that actually brings to front. */
		public void actionPerformed(ActionEvent e) {
			// Runs only while the timer is running, and windowActivated stops the timer before
			// clearing _dialog.
			if (!_dialog.isActive()) {
				_dialog.toFront();
			}
		}

		/** Turns on debugging output (dev time only). */
		private static boolean dbgEnabled() {
			return false;
		}
	}
}
