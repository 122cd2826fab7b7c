/*
 * A ButtonUI that wraps another ButtonUI and adds a drop-down arrow area on the right of a
 * SybDropDownButton. Sizing takes the wrapped UI's preferred size and widens it by
 * DROP_DOWN_BUTTON_WIDTH, or by twice that under Motif; the minimum and maximum sizes equal this
 * preferred size. Painting lets the wrapped UI draw first, then static_paint draws a separator
 * line and a downward triangle in that area.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;

class DDBUI extends BasicButtonUI
	{
	static final int SEPARATOR_WIDTH = 1;
	static final int BORDER_WIDTH = 3;
	static final int ARROW_WIDTH = 7;	
	static final int ARROW_HEIGHT = 4;

	// Width of the DDB button: (SEPARATOR_WIDTH + BORDER_WIDTH + ARROW_WIDTH + BORDER_WIDTH).
	static final int DROP_DOWN_BUTTON_WIDTH = 14;

	private ButtonUI _encapsulatedUI;
	private SybDropDownButton _button;
	/**
	 * Fixed at construction from the swing.defaultlaf property, or else the system look-and-feel
	 * class name; a later look-and-feel change does not update it.
	 */
	private boolean _isMotifLAF;
		
	DDBUI(ButtonUI encapsulatedUI, SybDropDownButton button)
		{
		_encapsulatedUI = encapsulatedUI;
		_button = button;

		String currentLAFName = System.getProperty("swing.defaultlaf");
		if (currentLAFName == null)
			currentLAFName = UIManager.getSystemLookAndFeelClassName();
			
		_isMotifLAF = (currentLAFName.indexOf("MotifLookAndFeel") != -1);

		// static_paint draws the separator only on rollover, so rollover tracking must be on for
		// it to appear on hover.
		_button.setRolloverEnabled(true);

		// Reset the minimum and preferred sizes so that they are computed again from this UI.
		_button.setMinimumSize(null);
		_button.setPreferredSize(null);
		}
	
	// The button always uses its preferred size, which includes the drop-down part.
	public Dimension getMaximumSize(JComponent c)
		{
		return getPreferredSize(c);
		}
	
	public Dimension getMinimumSize(JComponent c)
		{
		return getPreferredSize(c);
		}

	public Dimension getPreferredSize(JComponent c)
		{
		// The Dimension from the wrapped UI is widened in place: a preferred width of 80 becomes
		// 94, or 108 under Motif.
		Dimension preferredSize = _encapsulatedUI.getPreferredSize(c);

		if (_isMotifLAF)
			preferredSize.width = preferredSize.width + 2 * DROP_DOWN_BUTTON_WIDTH;
		else
			preferredSize.width = preferredSize.width + DROP_DOWN_BUTTON_WIDTH;
			
		return preferredSize;		
		}

	public void update(Graphics g, JComponent c)
		{
		_encapsulatedUI.update(g, c);
		static_paint(g, c);
		}

	public void paint(Graphics g, JComponent c)
		{
		_encapsulatedUI.paint(g, c);
		static_paint(g, c);
		}
	
	static void static_paint(Graphics g, JComponent c)
		{
		Insets margin = ((AbstractButton)c).getMargin();
		Insets insets = ((AbstractButton)c).getInsets();

		int top = 0;
		int height = 0;
		// The arrow area starts DROP_DOWN_BUTTON_WIDTH pixels before the right inset, less the
		// margin: width 100, right inset 5 and right margin 2 give 100 − 14 − 3 = 83.
		int left = c.getWidth() - DROP_DOWN_BUTTON_WIDTH - (Platform.isMacOS() ? (c.getInsets().right - 2) : (c.getInsets().right - margin.right));

		if (UIUtils.isWindowsLAF())
			{
			top = margin.top;
			height = c.getHeight() - margin.top - margin.bottom;
			}
		else if (Platform.isMacOS())
			{
			int dy = 2;	
			top    = dy + insets.top;
			height = c.getHeight() - 2*dy - insets.bottom - insets.top;
			}
		else
			{
			top = insets.top;
			height = c.getHeight() - insets.bottom - insets.top;
			}
		
		ButtonModel model = ((AbstractButton)c).getModel();
		boolean acceptRollover = ((AbstractButton)c).isRolloverEnabled();
		// The separator is drawn when rollover is off or the pointer is over the button.
		if ((!acceptRollover) || model.isRollover())
			{
			g.setColor(SystemColor.controlShadow);
			g.fillRect(left, top, SEPARATOR_WIDTH, height);
			}
							
		int xpos = left + SEPARATOR_WIDTH + BORDER_WIDTH;
				
		Color savedColor;
		if (model.isEnabled())
			savedColor = c.getForeground();
		else
			{
			savedColor = UIManager.getColor("Button.disabledForeground");
			if (savedColor == null)
				savedColor = SystemColor.textInactiveText;
			}
			
		g.setColor(savedColor);
		int[] xs = new int[3];
		int[] ys = new int[3];

		xs[0] = xpos; xs[1] = xpos + ARROW_WIDTH; xs[2] = xpos + (ARROW_WIDTH / 2);
		// The triangle is 7 wide and 4 high and is centred vertically: with top 3 and height 20,
		// the flat edge lies at y = 3 + (20 − 4)/2 = 11 and the tip at y = 15.
		ys[0] = top + ((height - ARROW_HEIGHT)/2); ys[1] = ys[0]; ys[2] = ys[0] + ARROW_HEIGHT;
		g.fillPolygon(xs, ys, 3);
		}

	// Releases the encapsulated UI and the button.
	public void uninstallUI(JComponent c)
		{
		_encapsulatedUI.uninstallUI(c);
		_encapsulatedUI = null;
		_button = null;
		}
	}
