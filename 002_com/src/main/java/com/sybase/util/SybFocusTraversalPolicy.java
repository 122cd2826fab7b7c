package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;

/**
 * The focus traversal policy on Windows. It follows the policy it wraps, except that, as in
 * Windows, Tab reaches a group of radio buttons at its selected button only; the arrow keys
 * move within the group.
 */
class SybFocusTraversalPolicy extends FocusTraversalPolicy
{
    private FocusTraversalPolicy _policy;

    SybFocusTraversalPolicy(FocusTraversalPolicy policy)
    {
        _policy = policy;
    }

    public Component getComponentAfter(Container root, Component c)
    {
        return step(root, c, true);
    }

    public Component getComponentBefore(Container root, Component c)
    {
        return step(root, c, false);
    }

    /**
     * @return the component the wrapped policy puts after (or before) c, past the radio buttons
     *         that Tab does not stop at; c itself when the walk comes back to it
     */
    private Component step(Container root, Component c, boolean forward)
    {
        Component next = c;
        // The wrapped policy is asked again and again until it gives a Tab stop.
        do
        {
            next = forward ? _policy.getComponentAfter(root, next) : _policy.getComponentBefore(root, next);
        }
        while (next != null && next != c && skip(next));
        return next;
    }

    /**
     * First, last, default and initial components come from the wrapped policy as they are, with
     * no skipping.
     */
    public Component getFirstComponent(Container root)
    {
        return _policy.getFirstComponent(root);
    }

    public Component getLastComponent(Container root)
    {
        return _policy.getLastComponent(root);
    }

    public Component getDefaultComponent(Container root)
    {
        return _policy.getDefaultComponent(root);
    }

    public Component getInitialComponent(java.awt.Window window)
    {
        return _policy.getInitialComponent(window);
    }

    /**
     * @return true for a radio button that is not selected while another of its group is
     */
    private static boolean skip(Component c)
    {
        if (!(c instanceof JRadioButton))
            return false;
        ButtonModel model = ((JRadioButton) c).getModel();
        // The selected button is the group's Tab stop; a model other than DefaultButtonModel gives
        // no group, so its button is always a stop.
        if (model.isSelected() || !(model instanceof DefaultButtonModel))
            return false;
        ButtonGroup group = ((DefaultButtonModel) model).getGroup();
        // When no button of the group is selected, every one stays a stop, so Tab can still reach
        // the group.
        return group != null && group.getSelection() != null;
    }
}
