/*
 * Builds a panel with a clickable header that shows or hides a group of child components beneath
 * it. A click on the header button toggles the expanded flag and the list panel's visibility, then
 * notifies registered action listeners with an expand or collapse command. Children go into the
 * list panel through add and remove, and are laid out in GridBagLayout rows above a glue filler.
 * The two header icons are static and loaded by the first instance. releaseResources must be the
 * last call, since it nulls the panels, the button and the listener list.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

@SuppressWarnings("serial")
public class CollapsiblePanel extends JPanel
	implements ActionListener
{			
	private String _title;
	
	private String _titleToolTip;
	
	private TitleButton _titleButton;
	
	private JPanel _titlePanel;
	
	private JPanel _listPanel;
	
	private Dimension _expandedSize;
		
	private boolean _expanded;
	
	private EventListenerList _listenerList = new EventListenerList();
	
	/**
	 * Shared by all instances and painted by TitleButton; the first constructor call loads it.
	 */
	private static ImageIcon COLLAPSE_IMAGE = null;
	
	private static ImageIcon EXPAND_IMAGE = null;
	
	private static Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);
	
	/**
	 * Constant for the "expand" action command.
	 */
	public static final String ACTION_EXPAND_COMMAND = "expand";

	/**
	 * Constant for the "collapse" action command.
	 */
	public static final String ACTION_COLLAPSE_COMMAND = "collapse";
	
	public CollapsiblePanel(String title, String toolTip)
	{		
		_expanded = true;
		
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = null;
		
		// Load the shared button images on first use.
		if (COLLAPSE_IMAGE == null)
			COLLAPSE_IMAGE = UIUtils.getExplorerBarGroupCollapseButton();
		
		if (EXPAND_IMAGE == null)
			EXPAND_IMAGE = UIUtils.getExplorerBarGroupExpandButton();
		
		_title = title;
		_titleToolTip = toolTip;
		
		setLayout(gbl);
		setOpaque(false);
					
		_titlePanel = UIUtils.createExplorerBarHeader();
		
		_titlePanel.setLayout(new GridBagLayout());
		
		Color textColor = UIUtils.getExplorerBarHeaderTextColor();
		
		_titleButton = new TitleButton(_title, _titleToolTip, textColor);
		
		Font titleFont;		
		UIDefaults defaults = UIManager.getDefaults();
		
		titleFont = defaults.getFont("InternalFrame.titleFont");
		if (titleFont != null)
			_titleButton.setFont(titleFont);			
		
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the header spans the whole top row.
		gbc = new GridBagConstraints(0, 0, 0, 1, 1.0, 0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, EMPTY_INSETS, 0, 0);
		super.add(_titlePanel, gbc);
		
		gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.LINE_START,
			GridBagConstraints.HORIZONTAL, EMPTY_INSETS, 0, 0);		
		_titlePanel.add(_titleButton, gbc);
			
		_listPanel = UIUtils.createExplorerBarGroup();
		
		_listPanel.setLayout(new GridBagLayout());
		
		// The glue sits at row 500 with weighty 1.0 and takes up the spare vertical space, which
		// keeps the added components packed at the top of the list panel.
		gbc = new GridBagConstraints(0, 500, 0, 0, 1.0, 1.0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
			EMPTY_INSETS, 0, 0);
		_listPanel.add(Box.createGlue(), gbc);
		
		gbc = new GridBagConstraints(0, 1, 0, 0, 1.0, 0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, EMPTY_INSETS, 0, 0);
		super.add(_listPanel, gbc);
		
		_titleButton.addActionListener(this);
	}
	
	public void add(JComponent comp)
	{
		GridBagConstraints gbc = null;
		
		// The glue is the list panel's first child, so the row is one less than the child count.
		// The first added component gets row 0, the second row 1, and so on; each stays above the
		// glue while fewer than 500 rows are used.
		gbc = new GridBagConstraints(0, _listPanel.getComponentCount() - 1, 0, 1, 
			1.0 , 0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, EMPTY_INSETS, 0, 0);
		
		_listPanel.add(comp, gbc);
		     
		// Widens the header to the panel's new preferred width so that it stays as wide as the
		// widest child.
		_expandedSize = getPreferredSize();
        _titlePanel.setPreferredSize(new Dimension(_expandedSize.width, _titlePanel.getPreferredSize().height));
	}
	
	public void remove(JComponent comp)
	{
		_listPanel.remove(comp);
		
		_expandedSize = getPreferredSize();
	}	
	
	public void setTitleBackground(Color bg)
	{
		if (_titlePanel != null)
		{
			_titlePanel.setBackground(bg);
			_titleButton.setBackground(bg);
		}
	}
	
	public Color getTitleBackground()
	{
		return _titlePanel.getBackground();
	}
	
	public void setBackground(Color bg)
	{
		if (_listPanel != null)
			_listPanel.setBackground(bg);
	}	
	
	public void releaseResources()
	{
		_titleButton.removeActionListener(this);
		
		_title = null;
		_titleToolTip = null;
		_listPanel = null;
		_titlePanel = null;
		_titleButton = null;
		_expandedSize = null;

		_listenerList = null;
	}
	
	public String getTitle()
	{
		return _title;
	}
	
	public void setTitle(String title)
	{
		_title = title;
	}
	
	public String getTitleToolTip()
	{
		return _titleToolTip;
	}
	
	public void setTitleToolTip(String toolTip)
	{
		_titleToolTip = toolTip;
		_titleButton.setToolTipText(toolTip);
	}
	
	public void setExpanded(boolean expanded)
	{
		// Changes visibility without notifying listeners; only a click on the header fires an
		// action event.
		if (_expanded != expanded)
		{
			_expanded = expanded;
			
			_listPanel.setVisible(_expanded);
			
			repaint();
		}
	}
	
	public boolean isExpanded()
	{
		return _expanded;
	}
	
	/**
	 * Add an ActionListener to the panel.
	 * 
	 * @param l  the ActionListener to be added
	 */
	public void addActionListener(ActionListener l)
	{
		_listenerList.add(ActionListener.class, l);
	}

	/**
	 * Removes an ActionListener from the panel.
	 * 
	 * @param l  the listener to be removed
	 */
	public void removeActionListener(ActionListener l)
	{
		_listenerList.remove(ActionListener.class, l);
	}

	/**
	 * Notifies all listeners that have registered interest for notification on this event type. The event instance is
	 * lazily created using the event parameter.
	 */
	protected void fireActionPerformed(ActionEvent event)
	{
		// Guaranteed to return a non-null array
		Object[] listeners = _listenerList.getListenerList();
		// Process the listeners last to first, notifying those that are interested in this event 
		ActionEvent actionEvent = null;
		// The listener array holds class and listener in pairs, so stepping back by two visits
		// each class entry, with its listener at i + 1.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == ActionListener.class)
			{
				// One event is built on the first match and shared by every later listener, with
				// this panel as its source.
				if (actionEvent == null)
				{
	                String command = event.getActionCommand();
	                if (command == null)
	                {
	                    // By now the state has already been toggled, so a panel that was collapsed
	                    // and has just been opened reports the expand command.
	                    if (isExpanded())
	                    {
	                        command = ACTION_EXPAND_COMMAND;
	                    }
	                    else
	                    {
	                        command = ACTION_COLLAPSE_COMMAND;
	                    }
	                }
	                
					actionEvent = new ActionEvent(this, 
						ActionEvent.ACTION_PERFORMED, 
						command, 
						event.getWhen(), 
						event.getModifiers());
				}
				((ActionListener)listeners[i + 1]).actionPerformed(actionEvent);
			}
		}
	}
	
	private void expandAndCollapsePressed()
	{
		_expanded = !_expanded;
		_listPanel.setVisible(_expanded);
		repaint();
		
		fireActionPerformed(new ActionEvent(this, 0, null));
	}
	
	public void actionPerformed(ActionEvent event) 
	{
		if (event.getSource() == _titleButton)
			expandAndCollapsePressed();
	}	
	
	class TitleButton extends HypertextButton
	{
		TitleButton(String title, String toolTip, Color textColor)
		{
			super(title, toolTip, null, 
				10, false, textColor);
		}
		
		public void paint(Graphics g)
		{
			Dimension size = getSize();
			
			// Both icons are positioned from the expand icon's size, at the right edge and
			// centered vertically. For a 200 by 24 button and a 16 by 16 icon, the icon is drawn
			// at x 184, y 4.
			int imageX = size.width - EXPAND_IMAGE.getIconWidth();
			int imageY = (size.height - EXPAND_IMAGE.getIconHeight()) / 2;
			
			// The button paints first so that the icon is drawn on top of it.
			super.paint(g);
			
			if (isExpanded())
				COLLAPSE_IMAGE.paintIcon(this, g, imageX, imageY);
			else		
				EXPAND_IMAGE.paintIcon(this, g, imageX, imageY);		
		}		
	}
}
