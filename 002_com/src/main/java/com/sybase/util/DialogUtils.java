package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * Helpers shared by the dialogs: equal button widths, disabling and re-enabling
 * the controls of a panel, and releasing a dialog's components.
 */
public class DialogUtils
{
	/**
	 * Gives every component the preferred width of the widest one.
	 */
	public static void makeComponentsSameWidth( JComponent... components )
	{
		// Null entries are skipped in both passes.
		int width = 0;
		for( int i = 0; i < components.length; i++ ) {
			if( components[i] != null ) {
				width = Math.max( width, components[i].getPreferredSize().width );
			}
		}
		for( int i = 0; i < components.length; i++ ) {
			if( components[i] != null ) {
				Dimension d = components[i].getPreferredSize();
				// Only the width changes; each component keeps its own preferred height.
				components[i].setPreferredSize( new Dimension( width, d.height ) );
			}
		}
	}

	/**
	 * Disables the container and every enabled component under it.
	 * @return a cookie that enableControls takes to enable again exactly
	 *         the components that this call disabled
	 */
	public static Object disableControls( Container container )
	{
		ArrayList<Component> disabled = new ArrayList<Component>();
		disable( container, disabled );
		return disabled;
	}

	private static void disable( Component c, ArrayList<Component> disabled )
	{
		// Components that were already disabled are not recorded, so enableControls leaves them
		// disabled.
		if( c.isEnabled() ) {
			c.setEnabled( false );
			disabled.add( c );
		}
		// Children are visited even under a parent that was already disabled.
		if( c instanceof Container ) {
			Component[] children = ( (Container)c ).getComponents();
			for( int i = 0; i < children.length; i++ ) {
				disable( children[i], disabled );
			}
		}
	}

	/**
	 * Enables the components that the disableControls call which returned
	 * the cookie disabled.
	 */
	public static void enableControls( Object cookie )
	{
		// Any other cookie, null included, does nothing.
		if( cookie instanceof ArrayList ) {
			for( Object c : (ArrayList<?>)cookie ) {
				( (Component)c ).setEnabled( true );
			}
		}
	}

	/**
	 * Removes every component under the container, depth first, so that a
	 * closed dialog holds no references to its controls.
	 */
	public static void removeComponents( Container container )
	{
		if( container instanceof RootPaneContainer ) {
			// For a window, the components of its content pane are removed.
			container = ( (RootPaneContainer)container ).getContentPane();
		}
		Component[] children = container.getComponents();
		for( int i = 0; i < children.length; i++ ) {
			if( children[i] instanceof Container ) {
				// Children are emptied before their parent.
				removeComponents( (Container)children[i] );
			}
		}
		container.removeAll();
	}
}
