package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

public class SybCheckBoxMenuItem extends JCheckBoxMenuItem implements EmbeddedMnemonicComponent
{
    /** The embedded mnemonic text in this menu item. */
    private EmbeddedMnemonic _em = null;

    public SybCheckBoxMenuItem() 
    {
        super();
    }
    
    public SybCheckBoxMenuItem(Action a) 
    {
        super(a);
        setTextWithEmbeddedMnemonicFromAction(a);
    }
        
    public SybCheckBoxMenuItem(Icon icon) 
    {
        super(icon);
    }
    
    public SybCheckBoxMenuItem(String text)
    {
        setTextWithEmbeddedMnemonic(text);
    }
        
    public SybCheckBoxMenuItem(String text, boolean selected) 
    {
        super((String)null, selected);
        setTextWithEmbeddedMnemonic(text);
    }
        
    public SybCheckBoxMenuItem(String text, Icon icon)
    {
        super(icon);
        setTextWithEmbeddedMnemonic(text);
    }
        
    public SybCheckBoxMenuItem(String text, Icon icon, boolean selected)
    {
        super(null, icon, selected);
        setTextWithEmbeddedMnemonic(text);
    }
    
    public EmbeddedMnemonic  getEmbeddedMnemonic()
    { return _em; }
    
    public void setText(String text)
    { setTextWithEmbeddedMnemonic(text); }
    
    public void setMnemonic(int mnemonicKey)
    {
		if (_em != null)
		{
	    	// The text without its mnemonic marker is kept so that the parent's text matches _em
	    	// when the mnemonic changes.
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
		
		if(!Platform.isMacOS())
		{
			super.setMnemonic(mnemonic);
		}
    }
    
    /**
     * Sets Icons on SybCheckBoxMenuItem only if not running
     * on Mac OS.
     */
    public void setIcon(javax.swing.Icon icon)
    {
    	// On Mac OS every icon is dropped, including one passed to a constructor, because the
    	// constructors reach this override.
    	if(!Platform.isMacOS())
    	{
    		super.setIcon(icon);
    	}
    }
    
    /**
     * This method exists in order to break up and remember the
     * components of the given string that has an embedded mnemonic.
     */
    public void setTextWithEmbeddedMnemonic(String text)
    {
		// Get our current mnemonic, if any, from the parent class.
		// Do this so that we can distribute this value to the
		// EmbeddedMnemonic instance under some conditions.
		int mnemonic = getMnemonic();
		
		EmbeddedMnemonic thisEm = EmbeddedMnemonic.getEmbeddedMnemonic(text);	
		
		// A mnemonic embedded in the text overrides the parent class's
		// version of the mnemonic; the parent's is used only when the
		// text has none.
		if(thisEm.getMnemonic() == 0 && mnemonic != 0)
		{
	    	thisEm.setMnemonic(mnemonic);
		}
		
		// Set up the mnemonic stuff on this menu item, unless we are running
		// on Mac OS.
		_em = null;
		super.setText(thisEm.textWithoutMnemonic);
		
		if(!Platform.isMacOS())
		{
			super.setMnemonic(thisEm.c);
			super.setDisplayedMnemonicIndex(thisEm.index);		
		}
	
		_em = thisEm;
    }
    
    public void setAction(Action a)
    {
		super.setAction(a);
		// Actions set after construction also have their names parsed for mnemonics. A null action
		// leaves the text as it is.
		setTextWithEmbeddedMnemonicFromAction(a);
    }
    
    private void setTextWithEmbeddedMnemonicFromAction(Action a)
    {
		if(a == null)
		{
			return;
		}
		// Check for a mnemonic set from the action first.
		Integer iMnemonic = (Integer)a.getValue(Action.MNEMONIC_KEY);
		
		// If there was not a mnemonic set by the action, then
		// look for an embedded mnemonic in the name of the action.
		if(iMnemonic == null)
		{
	    	String name = (String)a.getValue(Action.NAME);
	    
	    	if(name != null && name.length() != 0)
	    	{
				setTextWithEmbeddedMnemonic(name);
	    	}
		}
    }
}
