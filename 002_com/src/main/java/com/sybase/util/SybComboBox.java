/*
 * A JComboBox subclass whose four constructors hand an empty box, an array of items, a Vector of
 * items or a model straight to JComboBox.
 */
package com.sybase.util;

import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The combo box of the dialogs.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SybComboBox extends JComboBox
{
	public SybComboBox()
	{
		super();
	}

	public SybComboBox( Object[] items )
	{
		super( items );
	}

	public SybComboBox( Vector items )
	{
		super( items );
	}

	public SybComboBox( ComboBoxModel model )
	{
		super( model );
	}
}
