/*
 * Swing look-and-feel delegate for JOptionPane that builds its own default buttons with localized
 * Yes/No/OK/Cancel text, decimal mnemonics and optional icons. It can also let a bare key press a
 * mnemonic button when the pane allows it. getButtons turns the option type into ButtonFactory
 * entries. addButtonComponents turns each entry into a button, wires the base class's action
 * listener by index, makes the initial button the root pane default, and can give all buttons
 * equal width and margins, while getInitialValueIndex maps the pane's initial value onto those
 * same indices. Look-and-feel properties are read through a reflective call to
 * sun.swing.DefaultLookup, whose Method is cached in a static field shared by all instances.
 */
package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * Subclass of BasicOptionPaneUI to use "Yes", "No" and/or "Cancel"
 * for optionType YES_NO_*, and mnemonics for button labels.
 */

public class OptionPaneUI extends BasicOptionPaneUI
{
	/**
	 * Creates the UI for the given component.
	 * 
	 * @param a
	 *            JComponent that this UI is for.
	 */
	public static ComponentUI createUI(JComponent a)
	{
		// Each pane gets its own instance, since the delegate keeps per-pane state such as
		// optionPane and initialFocusComponent inherited from the base class.
		return new OptionPaneUI();
	}

	OptionPaneUI()
	{
	}

	protected int getMaxCharactersPerLineCount()
	{
		Object localeStack = null;
        String language = Locale.getDefault().getLanguage();

       	// The JVM default locale decides the width, not the pane's own locale, and only the
       	// language code is compared, so zh with any region takes 52 characters while every other
       	// language gets 72.
       	if (language.equals("ja") || language.equals("ko") || language.equals("zh")) {
       		return 52;  // shorter lines for Japanese, Korean and Chinese text
		}
		else {
    		return 72;
		}
   	}

	protected void burstStringInto(Container tc, String d,
			int maxCharactersPerLine)
	{
		// Each line the splitter yields becomes its own left-aligned label, added in order and
		// colored with the message foreground from UIManager.
		LineSplitter breaker = new LineSplitter(d, maxCharactersPerLine);

		while(breaker.hasMoreLines()) {

			String nextLine = breaker.nextLine();

			JLabel labelToAdd = new JLabel(nextLine, SwingConstants.LEFT);

			labelToAdd.setForeground(UIManager
			.getColor("OptionPane.messageForeground"));

			tc.add(labelToAdd);
		}

	}

	/**
	 * Add the buttons to the buttonArea of the pane.
	 */
	protected void addButtonComponents(Container buttonArea, Object[] buttons,
			int initialIndex)
	{
		// A null or empty array adds nothing and leaves the layout's width sync as it was.
		if (buttons == null || buttons.length <= 0)
		{
			return;
		}

		boolean sizeEqually = getSizeButtonsToSameWidth();
		// sizeEqually keeps the setting, while equalizeThisPane drops to false once a custom
		// Component is met; from then on no later button is recorded for equal width.
		boolean equalizeThisPane = sizeEqually;
		int numButtons = buttons.length;
		JButton[] equalizeWidthButtons = null;
		int minimumEqualButtonWidth = 0;
		if (equalizeThisPane)
		{
			equalizeWidthButtons = new JButton[numButtons];
		}

		for (int counter = 0; counter < numButtons; counter++)
		{
			Object button = buttons[counter];
			Component newButton = null;

			if (button instanceof Component)
			{
				// Components supplied as options are added as they are, with no name, font, click
				// threshold or listener.
				Component customComponent = (Component) button;
				equalizeThisPane = false;
				newButton = customComponent;
				buttonArea.add(newButton);
				hasCustomComponents = true;
			} else
			{
				JButton aButton = null;

				// Default buttons from getButtons arrive as ButtonFactory; any other non-Component
				// option becomes a button showing its Icon or its toString text.
				if (button instanceof ButtonFactory)
					aButton = ((ButtonFactory) button).createButton();
				else if (button instanceof Icon)
				{
					aButton = new JButton((Icon) button);
				} else
				{
					aButton = new JButton(button.toString());
				}

				aButton.setName("OptionPane.button");
				// A missing or non-numeric threshold falls back to 0.
				aButton.setMultiClickThreshhold(DefaultLookup_getInt(optionPane,
						this, "OptionPane.buttonClickThreshhold", 0));
				configureButton(aButton);
				buttonArea.add(aButton);
				// The listener receives the array index, so the order of the buttons decides which
				// value the pane reports when one is clicked.
				ActionListener listener = createButtonActionListener(counter);
				if (listener != null)
				{
					aButton.addActionListener(listener);
				}
				newButton = aButton;
			}

			if (equalizeThisPane && newButton instanceof JButton)
			{
				equalizeWidthButtons[counter] = (JButton) newButton;
				minimumEqualButtonWidth = Math.max(minimumEqualButtonWidth,
						newButton.getMinimumSize().width);
			}

			// If initialIndex is -1, as getInitialValueIndex returns when nothing matches, no
			// button gets initial focus here.
			if (counter == initialIndex)
			{
				initialFocusComponent = newButton;

				if (initialFocusComponent instanceof JButton)
				{
					((JButton) initialFocusComponent)
							.addAncestorListener(new AncestorListener()
							{

								// Runs once the button joins a window hierarchy, when a root pane
								// can be found; the button then becomes the default that Enter
								// triggers.
								public void ancestorAdded(AncestorEvent event)
								{
									JButton component = (JButton) event
											.getComponent();

									JRootPane rootPane = SwingUtilities
											.getRootPane(component);
									if (rootPane != null)
									{
										rootPane.setDefaultButton(component);
									}
								}

								public void ancestorRemoved(AncestorEvent event)
								{
								}

								public void ancestorMoved(AncestorEvent event)
								{
								}
							});
				}
			}
		}

		// The cast requires the button area to use the base class's ButtonAreaLayout, which its
		// createButtonArea installs.
		ButtonAreaLayout layout = (ButtonAreaLayout) buttonArea.getLayout();
		layout.setSyncAllWidths(sizeEqually && equalizeThisPane);

		if (DefaultLookup_getBoolean(optionPane, this,
				"OptionPane.setButtonMargin", true) && sizeEqually
				&& equalizeThisPane)
		{
			// Narrower horizontal margins when there are more than two buttons.
			int marginWidth = (numButtons <= 2 ? 8 : 4); // px
			// Every slot of equalizeWidthButtons is filled by now, because equalizeThisPane is
			// still true only when every option produced a JButton; for example three buttons get
			// insets 2, 4, 2, 4 and two buttons get 2, 8, 2, 8.
			for (int i = 0; i < numButtons; i++)
			{
				equalizeWidthButtons[i].setMargin(new Insets(2, marginWidth, 2,
						marginWidth));// top, left, bottom, right
			}
		}
	}

	/**
	 * Returns the buttons to show in the pane, building default ones from the
	 * option type when the pane has no options.
	 */
	protected Object[] getButtons()
	{
		Object[] buttons = null;
		Locale locale;

		if (optionPane != null)
		{
			// Options set on the pane are returned unchanged; the defaults below are built only
			// when there are none.
			buttons = optionPane.getOptions();
			if (buttons == null)
			{
				int type = optionPane.getOptionType();
				locale = optionPane.getLocale();

				String okString, cancelString;
				// For Japanese the OK text and a fixed cancel literal replace the UIManager
				// lookups, while yes and no text still come from UIManager.
				if (locale.getLanguage().equals("ja"))
				{
					okString = "OK";
					cancelString = "\u30ad\u30e3\u30f3\u30bb\u30eb";
				}
				else
				{
					okString = UIManager.getString("OptionPane.okButtonText",
						locale);
					cancelString = UIManager.getString("OptionPane.cancelButtonText", locale);
				}

				// The array position of each factory is the index later given to its button's
				// listener; any other type, such as DEFAULT_OPTION, falls through to a single OK
				// button.
				if (type == JOptionPane.YES_NO_OPTION)
				{
					ButtonFactory yesF = new ButtonFactory(UIManager.getString(
							"OptionPane.yesButtonText", locale),
							getMnemonic("OptionPane.yesButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.yesIcon"));

					ButtonFactory noF = new ButtonFactory(UIManager.getString(
							"OptionPane.noButtonText", locale), getMnemonic(
							"OptionPane.noButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.noIcon"));

					ButtonFactory[] yesNoOptions =
					{ yesF, noF };
					buttons = yesNoOptions;
				}
				else if (type == JOptionPane.YES_NO_CANCEL_OPTION)
				{
					ButtonFactory yesF = new ButtonFactory(UIManager.getString(
							"OptionPane.yesButtonText", locale),
							getMnemonic("OptionPane.yesButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.yesIcon"));

					ButtonFactory noF = new ButtonFactory(UIManager.getString(
							"OptionPane.noButtonText", locale), getMnemonic(
							"OptionPane.noButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.noIcon"));

					ButtonFactory cancelF = new ButtonFactory(cancelString,
							getMnemonic("OptionPane.cancelButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.cancelIcon"));

					ButtonFactory[] yesNoCancelOptions =
					{ yesF, noF, cancelF };
					buttons = yesNoCancelOptions;
				}
				else if (type == JOptionPane.OK_CANCEL_OPTION)
				{
					ButtonFactory okF = new ButtonFactory(okString,
							getMnemonic("OptionPane.okButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.okIcon"));

					ButtonFactory cancelF = new ButtonFactory(cancelString,
							getMnemonic("OptionPane.cancelButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.cancelIcon"));

					ButtonFactory[] okCancelOptions =
					{ okF, cancelF };
					buttons = okCancelOptions;
				}
				else
				{
					ButtonFactory okF = new ButtonFactory(okString,
							getMnemonic("OptionPane.okButtonMnemonic", locale),
							(Icon)DefaultLookup_get(optionPane, this,
								"OptionPane.okIcon"));

					ButtonFactory[] okOptions =
					{ okF };
					buttons = okOptions;
				}
			}
		}
		return buttons;
	}

	private int getMnemonic(String key, Locale l)
	{
		// The value must be a decimal string, so "89" gives key code 89; a missing or unparsable
		// value yields 0, which createButton treats as no mnemonic.
		String value = (String) UIManager.get(key, l);

		if (value == null)
		{
			return 0;
		}

		try
		{
			return Integer.parseInt(value);
		} catch (NumberFormatException nfe)
		{
		}

		return 0;
	}

	private void configureButton(JButton button)
	{
		// The button keeps the look and feel's font when the property is missing or the reflective
		// lookup returns null.
		Font f = (Font)DefaultLookup_get(optionPane, this, "OptionPane.buttonFont");

		if (f != null)
		{
			button.setFont(f);
		}
	}

	/**
	 * Returns the index of the button that should be selected as the default.
	 * If there isn't a default button -1 should be returned.
	 */
	protected int getInitialValueIndex()
	{
		if (optionPane != null)
		{
			Object value = optionPane.getInitialValue();
			Object[] options = optionPane.getOptions();

			if (options == null)
			{
				// With default buttons an Integer initial value is used directly as an index, so
				// NO_OPTION (1) selects No; OK/Cancel is special because CANCEL_OPTION is 2 while
				// Cancel sits at index 1, and a non-Integer value gives index 0.
				if (value instanceof Integer)
				{
					int rv = ((Integer) value).intValue();
					if ((optionPane.getOptionType() == JOptionPane.OK_CANCEL_OPTION)
							&& (rv == JOptionPane.CANCEL_OPTION))
					{
						// Cancel is the second button of an OK/Cancel pane
						return 1;
					}
					return rv;
				}
				return 0;
			}
			if (value != null)
			{
				// The search runs from the end, so among equal options the highest index wins; no
				// match, or a null value, returns -1.
				for (int counter = options.length - 1; counter >= 0; counter--)
				{
					if (options[counter].equals(value))
						return counter;
				}
			}
		}
		return -1;
	}

	/**
	 * Holds what one default button needs and builds it on demand; as an inner class its key
	 * action can read the enclosing delegate's optionPane.
	 */
	private class ButtonFactory
	{
		private String text;

		private int mnemonic;

		private Icon icon;

		ButtonFactory(String text, int mnemonic, Icon icon)
		{
			this.text = text;
			this.mnemonic = mnemonic;
			this.icon = icon;
		}

		JButton createButton()
		{
			final JButton f_button = new JButton(text);

			if (icon != null)
			{
				f_button.setIcon(icon);
			}

			// A mnemonic of 0 means none, so no key binding is made.
			if (mnemonic != 0)
			{
				f_button.setMnemonic(mnemonic);

				AbstractAction mnemonicAction = new AbstractAction()
				{
					public void actionPerformed(ActionEvent e)
					{
						// only press the button if SybOptionPane allows it.
						if (optionPane instanceof SybOptionPane
								&& ((SybOptionPane) optionPane)
										.areAltKeylessMnemonicsEnabled())
						{
							f_button.doClick();
						}
					}
				};

				/*
				 * The button's mnemonic needs the ALT modifier. This binding lets
				 * the bare key press the button while the dialog window has focus.
				 */
				f_button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
						KeyStroke.getKeyStroke(mnemonic, 0), String.valueOf(mnemonic));
				// The action map key is the mnemonic code as text, the same string used in the
				// input map, which ties the bare key stroke to mnemonicAction.
				f_button.getActionMap().put(String.valueOf(mnemonic), mnemonicAction);
			}
			return f_button;
		}
	}

	/**
	 * Set on the first successful lookup and then reused by every instance; it stays null after a
	 * failed lookup, so the next call tries again.
	 */
	private static Method _getMethod = null;

	private static int DefaultLookup_getInt(JComponent c, ComponentUI ui, String key, int defaultValue) {
		int result;
		Object obj = DefaultLookup_get(c, ui, key);
		// Any value that is not a Number, including null from a failed lookup, yields
		// defaultValue.
		if (obj != null && obj instanceof Number) {
			result = ((Number) obj).intValue();
		} else {
			result = defaultValue;
		}
		return result;
	}
	
	private static boolean DefaultLookup_getBoolean(JComponent c, ComponentUI ui, String key, boolean defaultValue) {
		boolean result;
		Object obj = DefaultLookup_get(c, ui, key);
		// Non-Boolean values likewise yield the default, so OptionPane.setButtonMargin counts as
		// true when absent.
		if (obj != null && obj instanceof Boolean) {
			result = ((Boolean) obj).booleanValue();
		} else {
			result = defaultValue;
		}
		return result;
	}

	// Calls sun.swing.DefaultLookup.get reflectively.
	private static Object DefaultLookup_get(JComponent c, ComponentUI ui, String key) {
		Object result = null;
		try {
			if (_getMethod == null) {
				Class clazz = Class.forName("sun.swing.DefaultLookup");
				_getMethod = clazz.getDeclaredMethod("get", new Class[] { JComponent.class, ComponentUI.class, String.class });
			}
			if (_getMethod != null) {
				// The target is static, so the receiver is null and the arguments pass in the
				// order c, ui, key.
				result = _getMethod.invoke(null, new Object[] { c, ui, key });
			}
		} catch (Exception e) {
			// Runtime exceptions from the lookup propagate, while checked ones such as a missing
			// class or an InvocationTargetException are dropped and null is returned, so callers
			// fall back to their defaults.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
		}
		return result;
	}
}
