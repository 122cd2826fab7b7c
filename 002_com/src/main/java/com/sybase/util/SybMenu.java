/*
 * Shows menu text with any embedded mnemonic marker removed and applies that mnemonic with its
 * underline index. Constructors, setText and an action's name all route through
 * setTextWithEmbeddedMnemonic, which parses with EmbeddedMnemonic and keeps the result in _em for
 * later setMnemonic calls.
 */
package com.sybase.util;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * Replacement for Swing JMenu that ensures that any mnemonic embedded
 * in the text is used.
 */
public class SybMenu extends JMenu implements EmbeddedMnemonicComponent
{
    /**
     * Null until text is first set through setTextWithEmbeddedMnemonic; while null, both
     * setMnemonic overrides only pass the value on to JMenu.
     */
    protected EmbeddedMnemonic _em = null;


    /** Default constructor. */
    public SybMenu()
    {
        super();
    }

    /**
     * Constructor.
     */
    public SybMenu(String text)
    {
        super();
        // The field initializer for _em has already run by this point, so the result this call
        // stores is kept.
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Constructor.
     */
    public SybMenu(Action action)
    {
        super(action);
        setTextWithEmbeddedMnemonicFromAction(action);
    }

    /**
     * Constructor.
     *
     * @param text
     * @param tearOffEnabled
     */
    public SybMenu(String text, boolean tearOffEnabled)
    {
        super(text, tearOffEnabled);
    }

    /**
     * @see com.sybase.util.EmbeddedMnemonicComponent#getEmbeddedMnemonic()
     */
    public EmbeddedMnemonic getEmbeddedMnemonic()
    {
        return _em;
    }

    /**
     * @see javax.swing.JMenu#setAction(Action)
     */
    public void setAction(Action a)
    {
        super.setAction(a);
        setTextWithEmbeddedMnemonicFromAction(a);
    }

    /**
     * @see javax.swing.AbstractButton#setText(String)
     */
    public void setText(String text)
    {
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * @see javax.swing.AbstractButton#setMnemonic(int)
     */
    public void setMnemonic(int mnemonic)
    {
        if (_em != null)
        {
            // The visible text keeps the embedded marker stripped when the mnemonic changes.
            super.setText(_em.textWithoutMnemonic);
            _em.setMnemonic(mnemonic);
        }
        super.setMnemonic(mnemonic);
    }

    /**
     * @see javax.swing.AbstractButton#setMnemonic(char)
     */
    public void setMnemonic(char mnemonic)
    {
        if (_em != null)
        {
            super.setText(_em.textWithoutMnemonic);
            _em.setMnemonic(mnemonic);
        }
        super.setMnemonic(mnemonic);
    }

    /**
     * @see javax.swing.AbstractButton#setText(String)
     */
    public void setTextWithEmbeddedMnemonic(String text)
    {
        // Reading the current mnemonic first lets one set earlier by setMnemonic carry over to new
        // text that has no marker.
        int mnemonic = getMnemonic();
        EmbeddedMnemonic em = EmbeddedMnemonic.getEmbeddedMnemonic(text);
        if (em.getMnemonic() == 0 && mnemonic != 0)
            em.setMnemonic(mnemonic);
        // These calls go to JMenu directly, because this class's setMnemonic would reset the text
        // from the old _em.
        super.setMnemonic(em.c);
        super.setText(em.textWithoutMnemonic);
        super.setDisplayedMnemonicIndex(em.index);
        _em = em;
    }

    /**
     * @see javax.swing.JMenu#setAction(Action)
     */
    protected void setTextWithEmbeddedMnemonicFromAction(Action a)
    {
        if (a == null)
            return;
        Integer mnem = (Integer) a.getValue(Action.MNEMONIC_KEY);
        // Only an action without a mnemonic key and with a non-empty name has its name reparsed;
        // otherwise the text JMenu took from the action stays.
        if (mnem == null)
        {
            String name = (String) a.getValue(Action.NAME);
            if ((name != null) && (name.length() != 0))
                setTextWithEmbeddedMnemonic(name);
        }
    }
}
