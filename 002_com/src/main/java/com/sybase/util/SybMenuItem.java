package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Enhanced JMenuItem subclass that screens the mnemonic for any embedded
 * mnemonic.
 *
 * <p>Note that under Mac OS X, the mnemonic and icon are not displayed.
 */
public class SybMenuItem extends JMenuItem implements EmbeddedMnemonicComponent
{

    protected EmbeddedMnemonic _em = null;


    /**
     * Default constructor.
     */
    public SybMenuItem()
    {
        super();
    }

    /**
     * Constructor.
     */
    public SybMenuItem(String text)
    {
        super();
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Constructor.
     */
    public SybMenuItem(Action a)
    {
        super(a);
        setTextWithEmbeddedMnemonicFromAction(a);
    }

    /**
     * Constructor.
     */
    public SybMenuItem(String text, int mnemonic)
    {
        // This constructor does not parse the text, so _em stays null and the mnemonic is set
        // directly.
        super(text, mnemonic);
    }

    /**
     * Constructor.
     */
    public SybMenuItem(String string, Icon icon)
    {
        super(icon);
        setTextWithEmbeddedMnemonic(string);
    }

    /**
     * Constructor.
     */
    public SybMenuItem(Icon icon)
    {
        super(icon);
    }

    /**
     * Sets the icon for this item.
     */
    public void setIcon(Icon icon)
    {
        // ignore if Mac OS X
        if (!Platform.isMacOS()) super.setIcon(icon);
    }

    /**
     * @see com.sybase.util.EmbeddedMnemonicComponent#getEmbeddedMnemonic()
     */
    public EmbeddedMnemonic getEmbeddedMnemonic()
    {
        return _em;
    }

    public void setAction(Action action)
    {
        super.setAction(action);
        setTextWithEmbeddedMnemonicFromAction(action);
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
            super.setText(_em.getOriginalText()); // restore original text with mnemonic
            // The underlying setter is still called on Mac OS X, but _em keeps the requested
            // mnemonic even where it is not displayed.
            _em.setMnemonic(mnemonic);
        }

        // ignore if Mac OS X
        if (!Platform.isMacOS()) super.setMnemonic(mnemonic);
    }

    /**
     * @see javax.swing.AbstractButton#setMnemonic(char)
     */
    public void setMnemonic(char mnemonic)
    {
        if (_em != null)
        {
            super.setText(_em.getOriginalText()); // restore original text with mnemonic
            _em.setMnemonic(mnemonic);
        }

        // ignore if Mac OS X
        if (!Platform.isMacOS()) super.setMnemonic(mnemonic);
    }

    /**
     * @see javax.swing.AbstractButton#setText(String)
     */
    protected void setTextWithEmbeddedMnemonic(String text)
    {
        // preserve mnemonic set via explicit setMnemonic()
        int mnemonic = getMnemonic();
        EmbeddedMnemonic em = EmbeddedMnemonic.getEmbeddedMnemonic(text);

        if (em.getMnemonic() == 0 && mnemonic != 0) em.setMnemonic(mnemonic);

        // Cleared first so that calls reaching the overridden setMnemonic during the update do not
        // put the original text back through a stale _em.
        _em = null; // prevents call to our setMnemonic()
        super.setText(em.textWithoutMnemonic);

        // ignore if Mac OS X
        if (em.index > -1 && !Platform.isMacOS())
        {
            super.setMnemonic(em.c);
            super.setDisplayedMnemonicIndex(em.index);
        }

        _em = em;
    }

    /**
     * @see javax.swing.JMenuItem#setAction(Action)
     */
    protected void setTextWithEmbeddedMnemonicFromAction(Action a)
    {
        if (a == null) return;

        Integer mnem = (Integer) a.getValue(Action.MNEMONIC_KEY);

        if (mnem == null)
        {
            String name = (String) a.getValue(Action.NAME);

            if ((name != null) && (name.length() != 0)) setTextWithEmbeddedMnemonic(name);
        }
    }
}
