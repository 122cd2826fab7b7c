/*
 * Renders each result-set table cell. Null, DEFAULT, image bytes and file values are replaced by
 * the table's display strings, and long values are shown through their truncated value. Other
 * values pass through getDisplayValue, which subclasses can override. The method then picks a font
 * for the text and sets colors from the selection and focus state.
 */
package com.sybase.resultSetTable;

import com.sybase.util.FontHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

class BaseCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Base font handed to FontHelper.setFontForString for every rendered string. It changes only
	 * through setFont.
	 */
	private Font _defaultFont=null;

	BaseCellRenderer()
	{
		_defaultFont=getFont();
	}

	/**
	 * Overridden so that a font set from outside becomes the base for later per-string font
	 * choices, not just the current one.
	 */
	public void setFont(Font font)
	{
		_defaultFont=font;
		super.setFont(font);
	}

	//	Convert the values that are being displayed.  This allows derived
	//	classes to do things like convert "0" or "1" -> "false", "true"
	protected Object getDisplayValue(NullAwareTable nat,Object object)
	{
		return(object);
	}

	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
	{
		Object displayObj=null;
		NullAwareTable nat=(NullAwareTable)table;

		if(value==null)
		{
			//	null
			displayObj=nat.getNullDisplayString();
		}
		else if(value instanceof DefaultValue)
		{
			//	<DEFAULT>
			displayObj=nat.getDefaultValueDisplayString();
		}
		else if(value instanceof LongValue)
		{
			String sourceColName=((ResultSetTableModel)nat.getModel()).getColumnTypeName(column);

			Object item=((LongValue)value).getTruncatedValue();
			// Bytes from a uniqueidentifier column are always shown as data, even when
			// ImageProcessor.isImage would accept them.
			if(item instanceof byte[]&&!"uniqueidentifier".equalsIgnoreCase(sourceColName)&&ImageProcessor.isImage((byte[])item))
			{
				displayObj=nat.getImageDisplayString();
			}
			else
			{
				displayObj=getDisplayValue(nat,item);
			}
		}
		else if(value instanceof byte[]&&ImageProcessor.isImage((byte[])value))
		{
			displayObj=nat.getImageDisplayString();
		}
		else if(value instanceof RSTFile)
		{
			displayObj=nat.getFileDisplayString();
		}
		else
		{
			displayObj=getDisplayValue(nat,value);
		}

		// The superclass sets the label text and its own colors. The colors are replaced below, so
		// only its text and border are kept.
		Component renderer=super.getTableCellRendererComponent(table,displayObj,isSelected,hasFocus,row,column);

		// Use a font that supports all unicode ranges for this string (might be a foreign language)
		if(displayObj!=null&&renderer instanceof JLabel)
		{
			String displayString=((JLabel)renderer).getText();
			FontHelper.setFontForString(this,_defaultFont,displayString);
		}

		Color fg;
		Color bg;

		//	We're only completely selected if we have focus so we have two
		//	different ways of displaying a selected cell.
		if(isSelected)
		{
			// The table's focus decides between two looks. In a focused table, the focused cell
			// keeps the normal colors and the other selected cells take the selection colors. In
			// an unfocused table, selected cells take the system control colors.
			if(table.hasFocus())
			{
				if(hasFocus)
				{
					fg=table.getForeground();
					bg=table.getBackground();

					LongValueButton b=nat.getLongValueButton();
					if(nat.canColumnHaveLongValues(column))
					{
						if(renderer instanceof JComponent)
						{
							JComponent c=(JComponent)renderer;
							Border oldBorder=c.getBorder();
							Border newBorder=b.getCellRendererBorder();
							if(oldBorder==null)
							{
								c.setBorder(newBorder);
							}
							else
							{
								// The long-value border goes outside the existing border, so both
								// remain visible.
								c.setBorder(BorderFactory.createCompoundBorder(newBorder,oldBorder));
							}
						}
					}
				}
				else
				{
					fg=table.getSelectionForeground();
					bg=table.getSelectionBackground();
				}
			}
			else
			{
				fg=SystemColor.controlText;
				bg=SystemColor.control;
			}
		}
		else
		{
			fg=table.getForeground();
			bg=table.getBackground();
		}

		renderer.setForeground(fg);
		renderer.setBackground(bg);
		return(renderer);
	}
}
