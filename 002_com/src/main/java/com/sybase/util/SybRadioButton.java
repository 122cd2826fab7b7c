package com.sybase.util;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * A SybRadioButton is a JRadioButton that accepts embedded mnemonics.
 * Platform specific workarounds are included for Mac OS and for arrow key
 * navigation under the Windows look and feel.
 *
 * @see javax.swing.JRadioButton
 * @see com.sybase.util.EmbeddedMnemonic
 */
public class SybRadioButton
    extends JRadioButton
    implements EmbeddedMnemonicComponent
{
    /**
     * Parsed label and mnemonic; null until text has been set once.
     */
    protected EmbeddedMnemonic      _em = null;

    /**
     * Creates a SybRadioButton without set text
     */
    public SybRadioButton()
    {
    }

    /**
     * Creates a SybRadioButton from an Action
     *
     * @param action    Action
     */
    public SybRadioButton(Action action)
    {
        super(action);
        setTextWithEmbeddedMnemonicFromAction(action);
    }

    /**
     * Creates a SybRadioButton from a textual label
     *
     * @param text      the text label with an optional mnemonic character.
     */
    public SybRadioButton(String text)
    {
        // set text
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Creates an icon-only SybRadioButton
     *
     * @param icon      the icon to use.
     */
    public SybRadioButton(Icon icon)
    {
        super(icon);
    }

    /**
     * Creates an icon-only SybRadioButton
     *
     * @param image     the icon to use.
     * @param selected  true if the button is selected.
     */
    public SybRadioButton(Icon image, boolean selected)
    {
        super(image, selected);
    }

    /**
     * Creates a SybRadioButton from a textual label
     *
     * @param text      the text label to use.
     * @param selected  true if the button is selected.
     */
    public SybRadioButton(String text, boolean selected)
    {
        // Null text first, so the embedded mnemonic is parsed by setTextWithEmbeddedMnemonic
        // rather than shown as written.
        super((String) null, selected);
        // set text
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Creates a SybRadioButton from a text and icon
     *
     * @param text      the text label to use.
     * @param image     the icon to use.
     */
    public SybRadioButton(String text, Icon image)
    {
        super(image);
        setTextWithEmbeddedMnemonic(text);
    }

    /**
     * Creates a SybRadioButton from a text and icon
     *
     * @param text      the text label to use.
     * @param image     the icon to use.
     * @param selected  true if the button is selected.
     */
    public SybRadioButton(String text, Icon image, boolean selected)
    {
        super(null, image, selected);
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

    /**
     * @inheritDoc
     */
    public void setMnemonic(int mnemonic)
    {
        // Updates the parsed mnemonic and keeps the stripped text on the label, so the label and _em
        // stay consistent.
        if (_em != null)
        {
            _em.setMnemonic(mnemonic);
            super.setText(_em.textWithoutMnemonic);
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
        // Unlike the int form, this sets the Swing mnemonic on Mac OS too.
        if (_em != null)
        {
            _em.setMnemonic(mnemonic);
            super.setText(_em.textWithoutMnemonic);
        }

        // add accelerator
        super.setMnemonic(mnemonic);
    }

    /**
     * Method that actually does the job of stripping any embedded
     * mnemonic character from the text label, then displays the resulting
     * text on the button label
     *
     * @param text          The text with an optional embedded mnemonic.
     */
    protected void setTextWithEmbeddedMnemonic(String text)
    {
        // get mnemonic
        int mnemonic = getMnemonic();
        // get an EmbeddedMnemonic instance
        EmbeddedMnemonic em = EmbeddedMnemonic.getEmbeddedMnemonic(text);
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
     * the resulting text on the button label
     *
     * @param action        The Action
     */
    protected void setTextWithEmbeddedMnemonicFromAction(Action action)
    {
        // An Action that already supplies a mnemonic keeps its text as given; an empty or missing
        // name is left alone.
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

    /* Only the up and down arrow keys are handled here */

    /**
     * @inheritDoc
     */
    protected void processKeyEvent(KeyEvent e)
    {
        // Handled on release only; the consumed event never reaches the default radio-button
        // handling.
        if (e.getID() == KeyEvent.KEY_RELEASED)
        {
            final int keyCode = e.getKeyCode();

            if ((keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN)
                && e.getModifiers() == 0
                && UIUtils.isWindowsLAF())
            {
                if (transferFocusForArrowKey(keyCode))
                {
                    e.consume();
                }
            }
        }
        if (!e.isConsumed())
        {
            super.processKeyEvent(e);
        }
    }

    /**
     * Selects and focuses the next visible, enabled button of the group in
     * the direction of the arrow key, wrapping around at the ends.
     */
    private boolean transferFocusForArrowKey(int keyCode)
    {
        boolean ret = false;
        ButtonModel m = getModel();
        if (!(m instanceof DefaultButtonModel))
        {
            return false;
        }
        ButtonGroup g = ((DefaultButtonModel) m).getGroup();
        if (g == null)
        {
            return false;
        }
        int nbb = g.getButtonCount();
        // Copied into a list because ButtonGroup has no indexed access.
        ArrayList l = new ArrayList(nbb);

        int selectedIndex = -1;

        Enumeration e = g.getElements();

        for (int i = 0; e.hasMoreElements(); i++)
        {
            AbstractButton b = (AbstractButton)e.nextElement();
            l.add(b);
            if (b.isSelected())
            {
                selectedIndex = i;
            }
        }

        if (selectedIndex != -1)
        {
            int index = selectedIndex;

            AbstractButton b;

            do
            {
                if (keyCode == KeyEvent.VK_DOWN)
                {
                    if (++index == nbb)
                    {
                        index = 0;
                    }
                }
                else
                {
                    if (--index < 0)
                    {
                        index = nbb - 1;
                    }
                }

                if (index == selectedIndex)
                {
                    return ret;
                }

                b = (AbstractButton) l.get(index);

            } while (!b.isVisible() || !b.isEnabled());

            b.setSelected(true);
            b.requestFocus();

            ret = true;
        }
        return ret;
    }
}
