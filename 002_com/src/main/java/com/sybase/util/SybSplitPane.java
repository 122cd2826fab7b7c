/*
 * A JSplitPane whose two constructors pass their orientation, layout flag and components unchanged
 * to the superclass, adding no behaviour of its own.
 */
package com.sybase.util;

import java.awt.Component;
import javax.swing.JSplitPane;

/**
 * The split pane of the windows.
 */
public class SybSplitPane extends JSplitPane
{
	public SybSplitPane( int orientation, Component first, Component second )
	{
		super( orientation, first, second );
	}

	public SybSplitPane( int orientation, boolean continuousLayout, Component first, Component second )
	{
		super( orientation, continuousLayout, first, second );
	}
}
