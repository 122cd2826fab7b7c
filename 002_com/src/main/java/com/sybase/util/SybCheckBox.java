package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * An extension of javax.swing.JCheckBox that supports embedded mnemonics.
 * @see EmbeddedMnemonic
 */
public class SybCheckBox extends JCheckBox implements EmbeddedMnemonicComponent
{
	protected EmbeddedMnemonic _em = null;
	
	public SybCheckBox ()
    {
		super();
	}

    public SybCheckBox(Action a) 
    {
    	super(a);
    	setTextWithEmbeddedMnemonicFromAction(a);
    }

    public SybCheckBox(Icon icon) 
    {
    	super(icon);
    }
		
    public SybCheckBox(Icon icon, boolean selected) 
    {
    	super(icon, selected);
    }

    public SybCheckBox(String text)
    {
    	// Do not call super(text), as we need to override the setText()
    	// call within AbstractButton.
    	setTextWithEmbeddedMnemonic(text);
    }
    
    public SybCheckBox(String text, boolean selected) 
    {
    	super((String)null, selected);
    	setTextWithEmbeddedMnemonic(text);
    }

    public SybCheckBox(String text, Icon icon)
    {
    	super(icon);
    	setTextWithEmbeddedMnemonic(text);
    }
    
    public SybCheckBox(String text, Icon icon, boolean selected)
    {
    	super(null, icon, selected);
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
    public void setMnemonic(int mnemonicKey)
    {
    	if (_em != null)
    	{
			super.setText(_em.textWithoutMnemonic);
			_em.setMnemonic(mnemonicKey);
		}
		
		if(!Platform.isMacOS())
		{
			super.setMnemonic(mnemonicKey);
		}
	}

    public void setMnemonic(char mnemonic)
    {
    	if (_em != null)
    	{
			super.setText(_em.textWithoutMnemonic);
			_em.setMnemonic(mnemonic);
		}
		
		// Unlike setMnemonic(int), this calls the parent setMnemonic even on Mac OS.
		super.setMnemonic(mnemonic);
    }
    
    /**
     * This method exists in order to break up and remember the
     * components of the given string that has an embedded mnemonic.
     */
    protected void setTextWithEmbeddedMnemonic(String text)
    {
    	// Get our current mnemonic, if any, from the parent class.
    	// Do this so that we can distribute this value to the
    	// EmbeddedMnemonic instance under some conditions.
    	int mnemonic = getMnemonic();
		
		final EmbeddedMnemonic thisEm = EmbeddedMnemonic.getEmbeddedMnemonic(text);
		
		// A mnemonic embedded in the text overrides the parent class's
		// version of the mnemonic; the parent's is used only when the
		// text has none.
		if(thisEm.getMnemonic() == 0 && mnemonic != 0)
		{
			thisEm.setMnemonic(mnemonic);
		}
		
		// Set up the mnemonic stuff on this check box, unless we are running
		// on Mac OS.
		_em = null;
		super.setText(thisEm.textWithoutMnemonic);
		
		if(!Platform.isMacOS())
		{
			super.setMnemonic(thisEm.c);
			super.setDisplayedMnemonicIndex(thisEm.index);		
		}
		// This is assigned after the text and mnemonic are applied, which keeps _em consistent
		// with what is displayed.
		_em = thisEm;
    }
    
    protected void setTextWithEmbeddedMnemonicFromAction(Action a)
    {
    	// If the action holds no mnemonic key, take the embedded
    	// mnemonic from the name of the action.
    	Integer iMnemonic = (Integer)a.getValue(Action.MNEMONIC_KEY);
    	
    	if(iMnemonic == null)
    	{
    		// Only names that are not empty are parsed. A null or empty name leaves the text that
    		// super(a) set.
    		String name = (String)a.getValue(Action.NAME);
    		
    		if(name != null && name.length() != 0)
    		{
    			setTextWithEmbeddedMnemonic(name);
    		}
    	}
    }    
}
