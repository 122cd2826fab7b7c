package com.sybase.util;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

/**
 * A SybRadioButtonMenuItem is a JRadioButtonMenuItem that accepts embedded
 * mnemonics.
 *
 * @see javax.swing.JRadioButtonMenuItem
 * @see com.sybase.util.EmbeddedMnemonic
 */
public class SybRadioButtonMenuItem
    extends JRadioButtonMenuItem
    implements EmbeddedMnemonicComponent
{
    /**
     * Parsed label and mnemonic; null until text has been set once.
     */
    private EmbeddedMnemonic    _em = null;

    /**
     * Creates a SybRadioButtonMenuItem without set text
     */
    public SybRadioButtonMenuItem()
    {
    }

    /**
     * Creates a SybRadioButtonMenuItem from an Action
     *
     * @param action    Action
     */
    public SybRadioButtonMenuItem(Action action)
    {
        super(action);
        setTextWithEmbeddedMnemonicFromAction(action);
    }

    /**
     * Creates a SybRadioButtonMenuItem from a textual label
     *
     * @param text      the text label with an optional mnemonic character.
     */
    public SybRadioButtonMenuItem(String text)
    {
        // set text
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Create an icon-only SybRadioButtonMenuItem.
     *
     * @param icon The Icon to use on the SybRadioButtonMenuItem.
     */
    public SybRadioButtonMenuItem(Icon icon)
    {
        super(icon);
    }

    /**
     * Creates a SybRadioButtonMenuItem
     *
     * @param icon the icon to use.
     * @param selected true if the menu item is selected
     */
    public SybRadioButtonMenuItem(Icon icon, boolean selected)
    {
        super(icon, selected);
    }

    /**
     * Creates a SybRadioButtonMenuItem with the specified text and icon.
     *
     * @param text the text of the radio button menu item
     * @param icon the icon to use.
     */
    public SybRadioButtonMenuItem(String text, Icon icon)
    {
        super(icon);
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Creates a SybRadioButtonMenuItem with the specified text.
     *
     * @param text the text of the menu item
     * @param selected true if the menu item is selected
     */
    public SybRadioButtonMenuItem(String text, boolean selected)
    {
        super((String) null, selected);
        // set text
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Creates a SybRadioButtonMenuItem with the specified text
     * (with an optional embedded mnemonic), Icon and selected state.
     *
     * @param text      the text label to use for the radio button
     *                  menu item, with an optional embedded mnemonic
     * @param icon      the icon to use for the radio button menu item
     * @param selected  selection state of radio button menu item
     */
    public SybRadioButtonMenuItem(String text, Icon icon, boolean selected)
    {
        super(null, icon, selected);
        // set text
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * @inheritDoc
     */
    public EmbeddedMnemonic getEmbeddedMnemonic()
    {
        return _em;
    }

    /* Public override(s) to manage the textual content of the button */

    /**
     * @inheritDoc
     */
    public void setText(String text)
    {
        setTextWithEmbeddedMnemonic(text);
    }

    /* Inherited */

    /**
     * @inheritDoc
     */
    public void setAction(Action action)
    {
        super.setAction(action);
        // The Action's name is parsed again for an embedded mnemonic, unless it carries an
        // explicit mnemonic.
        setTextWithEmbeddedMnemonicFromAction(action);
    }

    /**
     * @inheritDoc
     */
    public void setMnemonic(int mnemonic)
    {
        if (_em != null)
        {
            super.setText(_em.textWithoutMnemonic);
            _em.setMnemonic(mnemonic);
        }

        // add accelerator if this is not Mac OS
        if (!Platform.isMacOS())
        {
            super.setMnemonic(mnemonic);
        }
    }

    /**
     * @inheritDoc
     */
    public void setMnemonic(char mnemonic)
    {
        if (_em != null)
        {
            super.setText(_em.textWithoutMnemonic);
            _em.setMnemonic(mnemonic);
        }

        // add accelerator if this is not Mac OS
        if (!Platform.isMacOS())
        {
            super.setMnemonic(mnemonic);
        }
    }

    /* Inherited */

    /**
     * @inheritDoc
     */
    public void setIcon(Icon icon)
    {
        // icons are not shown on Mac OS
        if (!Platform.isMacOS())
        {
            super.setIcon(icon);
        }
    }

    /**
     * Method that actually does the job of stripping any embedded
     * mnemonic character from the text label and displays
     * the resulting text on the button label
     *
     * @param text          The text with an optional embedded mnemonic.
     */
    protected void setTextWithEmbeddedMnemonic(String text)
    {
        int                     mnemonic;
        EmbeddedMnemonic        em;

        // get mnemonic
        mnemonic = getMnemonic();
        // get an EmbeddedMnemonic instance
        em = EmbeddedMnemonic.getEmbeddedMnemonic(text);
        // if no embedded mnemonic and a previous mnemonic is known
        if (em.getMnemonic() == (char) 0 && mnemonic != 0)
        {
            // set it now
            em.setMnemonic(mnemonic);
        }
        // set internal _em to null
        _em = null;
        // set text
        super.setText(em.textWithoutMnemonic);

        // add accelerator if this is not Mac OS
        if (!Platform.isMacOS())
        {
            super.setMnemonic(em.c);
            super.setDisplayedMnemonicIndex(em.index);
        }
        // update internal _em
        _em = em;
    }

    /**
     * Method that actually does the job of stripping any embedded
     * mnemonic character from the text label of an Action, then displays
     * the resulting text on the menu item label
     *
     * @param action        The Action
     */
    private void setTextWithEmbeddedMnemonicFromAction(Action action)
    {
        // Text is parsed only when the Action lacks MNEMONIC_KEY and has a non-empty name.
        if (action == null)
        {
            return;
        }
        Integer mnemonic = (Integer) action.getValue(Action.MNEMONIC_KEY);

        if (mnemonic == null)
        {
            String text = (String) action.getValue(Action.NAME);

            if (text != null && text.length() != 0)
            {
                setTextWithEmbeddedMnemonic(text);
            }
        }
    }
}
