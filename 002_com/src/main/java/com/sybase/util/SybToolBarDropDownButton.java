package com.sybase.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;

/**
 * A tool bar button with an arrow part that opens the list of its model, a
 * SybDropDownButtonModel. Its border shows only while the mouse is over it.
 */
public class SybToolBarDropDownButton extends JButton
{
	private Border _buttonBorder = BorderFactory.createEtchedBorder();
	private Border _noBorder = BorderFactory.createEmptyBorder( 2, 2, 2, 2 );

	public SybToolBarDropDownButton( Icon icon )
	{
		super( icon );
		// The model is set before updateUI below; the updateUI that JButton's constructor runs
		// sees another model and takes super's path.
		setModel( new SybDropDownButtonModel() );
		setRolloverEnabled( true );
		setFocusable( false );
		setBorder( _noBorder );
		addMouseListener( new MouseAdapter() {
			public void mouseEntered( MouseEvent e )
			{
				// A disabled button shows no border on hover; leaving always clears it.
				if( isEnabled() ) {
					setBorder( _buttonBorder );
				}
			}

			public void mouseExited( MouseEvent e )
			{
				setBorder( _noBorder );
			}
		} );
		// Now that the model is a SybDropDownButtonModel, this installs TDDBUI.
		updateUI();
	}

	public void updateUI()
	{
		if( getModel() instanceof SybDropDownButtonModel ) {
			// Wraps the button UI the look and feel gives for this button; a look-and-feel change
			// wraps the new one.
			setUI( new TDDBUI( (ButtonUI)UIManager.getUI( this ), this ) );
		} else {
			super.updateUI();
		}
	}

	/** @return the border shown while the mouse is over the button */
	public Border getButtonBorder()
	{
		return _buttonBorder;
	}

	/** @return the border shown otherwise */
	public Border getNoBorder()
	{
		return _noBorder;
	}

	public void addDropDownButtonListener( DropDownButtonListener l )
	{
		// Kept in the component's listenerList under DropDownButtonListener.class.
		listenerList.add( DropDownButtonListener.class, l );
	}

	public void removeDropDownButtonListener( DropDownButtonListener l )
	{
		listenerList.remove( DropDownButtonListener.class, l );
	}

	public void fireDropDownOpeningEvent()
	{
		// Index -1 marks the list opening; an item click passes the item's index.
		DropDownButtonEvent.fire( listenerList, this, -1 );
	}

	public void fireDropDownItemClickedEvent( int index )
	{
		DropDownButtonEvent.fire( listenerList, this, index );
	}
}
