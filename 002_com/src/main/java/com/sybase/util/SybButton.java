package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * An extension of javax.swing.JButton that supports embedded mnemonics.
 * @see EmbeddedMnemonic
 */
public class SybButton extends JButton implements EmbeddedMnemonicComponent
{
	/**
	 * This is null until text is set. The setMnemonic methods use it to restore the original text
	 * before changing the mnemonic.
	 */
	protected EmbeddedMnemonic _em = null;
	
	public SybButton ()
    {
		super();
	}

    public SybButton(Action a) 
    {
    	super(a);
    	setTextWithEmbeddedMnemonicFromAction(a);
    }

    public SybButton(Icon icon) 
    {
    	super(icon);
    }

    /**
     * The no-argument super() runs implicitly, and all text then goes through
     * setTextWithEmbeddedMnemonic.
     */
    public SybButton(String text)
    {
    	// Do not call super(text), as we need to override the setText()
    	// call within AbstractButton.
    	setTextWithEmbeddedMnemonic(text);
    }

    public SybButton(String text, Icon icon)
    {
    	super(icon);
    	setTextWithEmbeddedMnemonic(text);
    }
    
    public EmbeddedMnemonic getEmbeddedMnemonic()
    {
    	return _em;
    }
    
    public void setText(String text)
    {
    	setTextWithEmbeddedMnemonic(text);
    }
    
    // Both of these methods distribute a call to both
    // this instance and its embedded mnemonic, if any, so that 
    // the two values do not get out of sync.
    
    // For the two setMnemonic() methods, do not distribute the call
    // to the parent class for Mac OS.
    public void setMnemonic(int mnemonicKey)
    {
	if (_em != null) {
	    // The text without its mnemonic marker stays on the button, so the parsed text and the
	    // button text stay matched.
	    super.setText(_em.textWithoutMnemonic);
	    _em.setMnemonic(mnemonicKey);
	}
	
	if(!Platform.isMacOS()) {
	    super.setMnemonic(mnemonicKey);
	}
    }

    public void setMnemonic(char mnemonic)
    {
	if (_em != null) {
	    super.setText(_em.textWithoutMnemonic);
	    _em.setMnemonic(mnemonic);
	}
		
	if(!Platform.isMacOS()) {
	    super.setMnemonic(mnemonic);
	}
    }
    
    /**
     * This method exists in order to break up and remember the
     * components of the given string that has an embedded mnemonic.
     */
    protected void setTextWithEmbeddedMnemonic(String text)
    {
    	// Get our current mnemonic, if any, from the parent class
    	// Do this so that we can distribute this value to the
    	// EmbeddedMnemonic instance under some conditions.
		int mnemonicChar = getMnemonic();
		
		// The mnemonic is read before parsing so that a mnemonic set earlier survives when the new
		// text carries no marker of its own.
		final EmbeddedMnemonic thisEm = EmbeddedMnemonic.getEmbeddedMnemonic(text);
		
		// A mnemonic embedded in the text overrides the parent class's
		// version of the mnemonic; the parent's is used only when the
		// text has none.
		if(thisEm.getMnemonic() == 0 && mnemonicChar != 0)
		{
			thisEm.setMnemonic(mnemonicChar);
		}
		
		// Pass the mnemonic on to the parent class, except on Mac OS.
		if(!Platform.isMacOS())
		{
			super.setMnemonic(thisEm.c);
		}
		
		super.setText(thisEm.textWithoutMnemonic);
		
		if(!Platform.isMacOS())
		{
			super.setDisplayedMnemonicIndex(thisEm.index);
		}
		
		// This is assigned last. super.setText above calls through AbstractButton, not the
		// overriding setText, so it does not re-enter this method.
		_em = thisEm;
    }    	
    
    protected void setTextWithEmbeddedMnemonicFromAction(Action a)
    {
    	// Check for a mnemonic set from the action first.
    	Integer iMnemonic = (Integer)a.getValue(Action.MNEMONIC_KEY);
    	
    	// If there was not a mnemonic set by the action, then
    	// look for an embedded mnemonic in the name of the action.
    	if(iMnemonic == null)
    	{
    		// This is reached only when the action defines no MNEMONIC_KEY. An action that has a
    		// key keeps the text that super(a) assigned, unparsed.
    		String name = (String)a.getValue(Action.NAME);
    		
    		if(name != null && name.length() != 0)
    		{
    			setTextWithEmbeddedMnemonic(name);
    		}
    	}
    }    
}
