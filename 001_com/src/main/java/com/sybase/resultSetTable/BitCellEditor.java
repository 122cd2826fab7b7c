package com.sybase.resultSetTable;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Bit columns edited through a fixed, uneditable 0/1 list.
 */
class BitCellEditor extends BaseCellEditor
{
	//	We need to right justify the bit data type
	protected int getAlignment()
	{
		return(BaseCellEditor.RIGHT_ALIGNMENT);
	}

	//	For booleans, we don't want people to be able to type in values, so we
	// make the
	// combo box uneditable.
	protected Component createEditor(JTable table,int column)
	{
		Component comp=super.createEditor(table,column);
		if(comp instanceof JComboBox)
		{
			((JComboBox)comp).setEditable(false);
		}
		else if(comp instanceof JTextField)
		{
			((JTextField)comp).setEditable(false);
		}
		return(comp);
	}

	//	For the bit data type, we always want 0 and 1 as selectable items in
	// the list when the cell is in editing mode.
	protected Vector<Object> getComboBoxItems()
	{
		Vector<Object> items=new Vector<Object>();
		items.add("0");
		items.add("1");
		return(items);
	}

	//	Convert the Boolean value to a 0 or 1
	protected String convertCellValueToString(Object cellValue)
	{
		String strValue=null;
		if(cellValue instanceof Boolean)
		{
			if(((Boolean)cellValue).booleanValue())
			{
				strValue="1";
			}
			else
			{
				strValue="0";
			}
		}
		else
		{
			// Any value that is not a Boolean, including null, shows as 0.
			strValue="0";
		}
		return(strValue);
	}

	//	Convert the "0" or "1" to Boolean false or true
	@Override
	protected Object convertStringToCellValue(String cellValue)
	{
		Object objValue=null;
		if(cellValue.equals("0"))
		{
			objValue=Boolean.FALSE;
		}
		else
		{
			// Any string other than exactly "0" becomes TRUE.
			objValue=Boolean.TRUE;
		}
		return(objValue);
	}
}
