package com.sybase.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.EventListenerList;

/**
 * Button which looks like a hypertext link (underlined on hover, etc.).
 *
 */
public class HypertextButton extends JPanel implements MouseListener, FocusListener
{
    /**
     * These labels are created as field initialisers, so they exist before the constructor body
     * runs, but they are still null while JPanel's constructor runs; setFont and setForeground
     * check for that.
     */
    private UnderlineLabel _iconLabel = new UnderlineLabel();
    private ArrayList<UnderlineLabel> _uLabels = new ArrayList<UnderlineLabel>();

    private EventListenerList _listenerList = new EventListenerList();

    // The action bound to enter and space which sends a 'click' event.
    private AbstractAction _clickAction = null;

    // Draw the text underline if not null.
    private Boolean _drawUnderline = Boolean.FALSE;

    // Flag used by isFocusable/setFocusable.
    private boolean _focusable = true;

    // The default border to draw a rectangle around this control when it gets focus.
    private Border _focusBorder = new CompoundBorder (
        BorderFactory.createEmptyBorder (1, 1, 1, 1),
        new CompoundBorder (UIManager.getBorder("List.focusCellHighlightBorder"),
            BorderFactory.createEmptyBorder (1, 1, 1, 1))
                        );

    // An empty border to draw try and draw the same size as if we were
    // drawing the focus border. Otherwise the Panel will layout the text differently
    // depending if it has the focus or not.
    private Border _noFocusBorder = BorderFactory.createEmptyBorder (3, 3, 3, 3);

    /** "Button" text */
    private String _text = null;

    public HypertextButton (String text)
    {
        this (text, null);
    }

    public HypertextButton (String label, String tooltip)
    {
        this (label, tooltip, null);
    }

    public HypertextButton (String label, String tooltip, Icon icon)
    {
        this (label, tooltip, icon, SwingConstants.TRAILING, true);
    }

    public HypertextButton (String label, String tooltip, Icon icon, int iconTextPosistion)
    {
        this (label, tooltip, icon, iconTextPosistion, true);
    }

    public HypertextButton (String label, String tooltip, Icon icon, int iconTextPosistion, boolean isUnderlined)
    {
        this (label, tooltip, icon, iconTextPosistion, isUnderlined, null);
    }

    public HypertextButton (String label, String tooltip, Icon icon, int iconTextPosistion, boolean isUnderlined, Color foreground)
    {
        this (label, tooltip, icon, iconTextPosistion, isUnderlined, foreground, 0);
    }

    /**
     * A max_width of 0 or less keeps the text on one line. Otherwise LineSplitter breaks it into
     * lines for _iconLabel's font, and each extra line gets its own label.
     */
    public HypertextButton (String label, String tooltip, Icon icon, int iconTextPosistion,
                            boolean isUnderlined, Color foreground, int max_width)
    {
        // Use a gridBagLayout
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = null;
        LineSplitter line_splitter = null;
        int line_offset = 0;

        _text = label;
        getAccessibleContext().setAccessibleName (_text);
        getAccessibleContext().setAccessibleDescription (_text);

        setOpaque (false);

        setLayout (gbl);

        // Check if we need to split the text in multiple lines
        // and prepare to display it in multiple lines otherwise prepare
        // for single line.
        if (max_width > 0)
        {
            line_splitter = new LineSplitter (_text, max_width, _iconLabel);

            _iconLabel.setText ( line_splitter.nextLine() );
        }
        else
        {
            // set the "button" text &  give it some graphics to dress itself up if exist
            _iconLabel.setText (_text);
        }

        _iconLabel.setIcon (icon);

        // Place the inner label to the left and place it graphics
        // and text as defined by the iconTextPosition.
        _iconLabel.setHorizontalTextPosition (iconTextPosistion);

        gbc = new GridBagConstraints (0, line_offset, GridBagConstraints.REMAINDER,
                                      1, 1, 0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE,
                                      EMPTY_INSETS,
                                      0, 0);
        gbl.setConstraints (_iconLabel, gbc);
        add (_iconLabel);

        // Fill out the remaining lines of text using an
        // Underline label so that we can draw the text underlined under the proper conditions.
        if (max_width > 0)
        {
            Insets iconLabelInset = null;

            // Continuation lines are indented by the icon width plus the gap only when the text
            // trails the icon, so they line up under the first line's text. For example, a 16px
            // icon with a 4px gap gives a left inset of 20.
            if (line_splitter.hasMoreLines () &&
                _iconLabel.getIcon () != null &&
                _iconLabel.getHorizontalTextPosition () == SwingConstants.TRAILING)
                iconLabelInset = new Insets (0,
                                             _iconLabel.getIcon ().getIconWidth () + _iconLabel.getIconTextGap (),
                                             0, 0);
            else
                iconLabelInset = EMPTY_INSETS;

            // We might have more than one line to draw
            // so do the best we can by generating as many lines
            // as we need to display the whole thing in a multiline
            // label.
            while (line_splitter.hasMoreLines ())
            {
                UnderlineLabel uLabel = null;

                // Each extra line goes in the next grid row below the icon label, which sits in
                // row 0.
                gbc = new GridBagConstraints (0, ++line_offset,
                                              GridBagConstraints.REMAINDER, 1, 1, 0,
                                              GridBagConstraints.NORTHWEST,
                                              GridBagConstraints.NONE,
                                              iconLabelInset,
                                              0, 0);

                uLabel = new UnderlineLabel (line_splitter.nextLine ());
                _uLabels.add (uLabel);

                add (uLabel, gbc);
            }
        }

        // Add a glue so that all the label's text stick top left.
        gbc = new GridBagConstraints( 0, 500, 0, 0,
                                      1.0, 1.0, GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE, EMPTY_INSETS, 0, 0);
        add (Box.createGlue (), gbc);

        // A null flag means the button is never drawn underlined.
        if (isUnderlined == false)
            _drawUnderline = null;

        _iconLabel.setToolTipText(tooltip);
        for (int i=0; i<_uLabels.size(); ++i)
            _uLabels.get(i).setToolTipText(tooltip);

        if (foreground != null)
            setForeground (foreground);

        // initialize the border to the default - no focus border
        setBorder (_noFocusBorder);

        // Listen for mouse entry and exit so we can draw above text underlined
        addListeners (true);
    }

    /** Sets the gap between the button's icon and it's text **/
    public void setIconTextGap(int gap)
    {
        _iconLabel.setIconTextGap(gap);
        // Repainting the whole panel also redraws the continuation labels, whose underline depends
        // on shared state.
        HypertextButton.this.repaint ();
    }

    /** Return current gap between icon and text(in pixels)  **/
    public int getIconTextGap()
    {
        return (_iconLabel.getIconTextGap ());
    }

    /** Sets the button's font **/
    public void setFont(Font font)
    {
        // Watch out, the labels could be null if called during construction.
        if (_iconLabel != null)
        {
            _iconLabel.setFont (font);
            for (int i=0; i<_uLabels.size(); ++i)
                _uLabels.get(i).setFont(font);
        }
        else
            super.setFont (font);
    }

    /** Get button's font **/
    public Font getFont ()
    {
        // Falls back to the panel's font while the labels are still null during JPanel
        // construction.
        if (_iconLabel != null)
            return _iconLabel.getFont ();

        return super.getFont ();
    }

    /** Sets the button's icon **/
    public void setIcon(Icon icon)
    {
        _iconLabel.setIcon(icon);
    }

    /** Gets the button's icon  **/
    public Icon getIcon()
    {
        return _iconLabel.getIcon();
    }

    /** Sets the foreground colour of the button and its labels */
    public void setForeground(Color c)
    {
        if (_iconLabel != null)
        {
            _iconLabel.setForeground (c);
            for (int i=0; i<_uLabels.size(); ++i)
                _uLabels.get(i).setForeground (c);
        }
        // The panel's colour is always set too, even when the labels exist.
        super.setForeground (c);
    }

    /** Get the button text */
    public String getText()
    {
        return _text;
    }

    /** Check whether the button is drawn underlined */
    public boolean isUnderlined()
    {
        return (_drawUnderline != null);
    }

    /** Register an action listener */
    public void addActionListener(ActionListener l)
    {
        _listenerList.add(ActionListener.class, l);
    }

    /** De-register an action listener */
    public void removeActionListener(ActionListener l)
    {
        _listenerList.remove(ActionListener.class, l);
    }

    /**  Programmatically perform a "click"    */
    public void doClick()
    {
        // The null command is replaced with "click" in fireActionPerformed.
        fireActionPerformed(new ActionEvent(this, 0, null));
    }

    /** Clean up */
    public void releaseResources()
    {
        // Remove the listeners.
        addListeners (false);

        _text                          = null;
        _iconLabel                     = null;
        _uLabels.clear();
        _listenerList                  = null;
        _clickAction                   = null;
        _focusBorder                   = null;
        _noFocusBorder                 = null;
    }

    /** Interested in hover stuff for underline, focus, and click */
    private void addListeners(boolean add)
    {
        // Calling this with true twice would register this object as a listener twice; setEnabled
        // only calls it when the enabled state actually changes.
        if (add == true)
        {
            // Add the various listeners
            addMouseListener(this);
            addFocusListener(this);
            _iconLabel.addMouseListener (this);
            for (int i=0; i<_uLabels.size(); ++i)
                _uLabels.get(i).addMouseListener (this);

            // Add an input map to listen for enter.
            getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ACTION_COMMAND);

            // Add an input map to listen for the space bar.
            getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), ACTION_COMMAND);

            // Create an action that will be used to send a 'click' event.
            _clickAction = new ClickAction();

            // Add an action map associating the click action with the given ACTION_COMMAND
            getActionMap().put(ACTION_COMMAND, _clickAction);
        }
        else
        {
            removeMouseListener (this);
            removeFocusListener(this);
            _iconLabel.removeMouseListener (this);
            for (int i=0; i<_uLabels.size(); ++i)
                _uLabels.get(i).removeMouseListener (this);

            // Remove the input map entry for enter.
            getInputMap().remove( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0) );

            // Remove the input map entry for the space bar.
            getInputMap().remove( KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0) );

            // Remove the click action from the action map
            getActionMap().remove(ACTION_COMMAND);
        }

    }

    public void setEnabled (boolean is_enabled)
    {
        // Guarding on a real change keeps listener add and remove calls paired, so a disabled
        // button ignores mouse, focus and key input.
        if (isEnabled () != is_enabled)
        {
            addListeners (is_enabled);

            super.setEnabled (is_enabled);
        }
    }

    public boolean isFocusable ()
    {
        return _focusable;
    }

    /**
     * Only changes what isFocusable reports; it does not call the superclass setter.
     */
    public void setFocusable (boolean is_focusable)
    {
        _focusable = is_focusable;
    }

    protected void fireActionPerformed(ActionEvent e)
    {
        ActionEvent _evt = null;

        Object[] listeners = _listenerList.getListenerList();

        // Listeners are stored as (class, listener) pairs and called last-added first. A single
        // event is built lazily and shared by all of them.
        for ( int i = listeners.length-2; i>=0; i-=2 )
        {
            if (listeners[i]==ActionListener.class)
            {
                if (_evt == null)
                {
                    String command = e.getActionCommand();

                    if (command == null)
                    {
                        command = ACTION_COMMAND;
                    }

                    // The source is always this button, whatever source the incoming event had.
                    _evt = new ActionEvent (HypertextButton.this,
                                            ActionEvent.ACTION_PERFORMED,
                                            command,
                                            e.getWhen(), e.getModifiers());
                }
                ((ActionListener)listeners[i+1]).actionPerformed(_evt);
            }
        }
    }

    public void mouseEntered(MouseEvent e)
    {
        if (_drawUnderline != null)
        {
            _drawUnderline = Boolean.TRUE;
            HypertextButton.this.repaint ();
        }
    }

    public void mouseExited(MouseEvent e)
    {
        if (_drawUnderline != null)
        {
            _drawUnderline = Boolean.FALSE;
            HypertextButton.this.repaint ();
        }
    }

    public void mouseClicked(MouseEvent e) {}

    /** mouseReleased */
    public void mouseReleased(MouseEvent e)
    {
        // Do the click only if it was in our bounds.
        if (e.getX () < 0 || e.getX () > getSize ().width ||
            e.getY () < 0 || e.getY () > getSize ().height)
            return;

        // Request focus on this button.
        HypertextButton.this.requestFocus();

        // A click fires on mouse release, not mousePressed or mouseClicked, so pressing and
        // dragging back inside still counts.
        fireActionPerformed(new ActionEvent(e.getSource(), e.getID(), ACTION_COMMAND));
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void focusGained(FocusEvent e)
    {
        // Show the focus border.
        HypertextButton.this.setBorder (_focusBorder);
    }

    public void focusLost(FocusEvent e)
    {
        // Show no focus border.
        HypertextButton.this.setBorder (_noFocusBorder);
    }

    // This inner class represents our 'click' action.
    class ClickAction extends AbstractAction
    {
        public void actionPerformed( ActionEvent a )
        {
            fireActionPerformed(new ActionEvent(a.getSource(), a.getID(), a.getActionCommand()));
        }
    }

    /**
     * Label that draws its text underlined while the mouse hovers
     * over the button.
     */
    class UnderlineLabel extends JLabel
    {
        UnderlineLabel() {}
        UnderlineLabel(String title)
        {
            super(title);
        }

        public void setText(String s)
        {
            super.setText(s);
        }

        public void paint(Graphics g)
        {
            // The preferred size is the size of the text and icon; the underline is placed at its
            // bottom, centred vertically within the actual label height.
            Dimension sd = getPreferredSize();

            super.paint(g);

            // Reads the enclosing button's shared flag, so every line's label underlines together
            // while the mouse hovers.
            if ( isEnabled () && _drawUnderline != null &&  _drawUnderline == true)
            {
                // Determine if the button has an icon or not in order to know
                // where to draw the underline.
                if (getIcon () == null)
                    g.drawLine (0, (getSize().height - sd.height) / 2 + sd.height - 1,
                                sd.width,  (getSize().height - sd.height) / 2 + sd.height - 1);
                else
                // If text is to the right of the icon we need to draw the underline under the text,
                // otherwise we need to draw it moved a bit to the right.
                if (getHorizontalTextPosition () == SwingConstants.TRAILING)
                    g.drawLine (getIcon().getIconWidth () + getIconTextGap (),
                                (getSize().height - sd.height) / 2 + sd.height - 2,
                                sd.width, (getSize().height - sd.height) / 2 + sd.height - 2);
                else
                if (getHorizontalTextPosition () == SwingConstants.LEADING)
                    g.drawLine (0, (getSize().height - sd.height) / 2 + sd.height - 2,
                                sd.width - (getIcon().getIconWidth () + getIconTextGap ()),
                                (getSize().height - sd.height) / 2 + sd.height - 2);
             }

        }
    }

    private static Insets EMPTY_INSETS = new Insets (0,0,0,0);
    private static String ACTION_COMMAND = "click";

    public AccessibleContext getAccessibleContext()
    {
        // Created lazily because this is called from the constructor and can be called again
        // later; there is one context per button.
        if (accessibleContext == null)
            accessibleContext = new AccessibleHyperTextButton();
        return accessibleContext;
    }

    protected class AccessibleHyperTextButton extends JComponent.AccessibleJComponent {
        protected AccessibleHyperTextButton() {super();}

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.PUSH_BUTTON;
        }

        public AccessibleStateSet getAccessibleStateSet() {
            AccessibleStateSet accessibleStateSet = super.getAccessibleStateSet();

            if (HypertextButton.this.isFocusOwner()) {
                accessibleStateSet.add(AccessibleState.FOCUSED);
                }

            return accessibleStateSet;
        }
    }

} // END HypertextButton
