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
        Component first = c;
        Component next = _policy.getComponentAfter(root, c);
        while (next != null && skip(next))
        {
            next = _policy.getComponentAfter(root, next);
            if (next == first)
                break;
        }
        return next;
    }

    public Component getComponentBefore(Container root, Component c)
    {
        Component first = c;
        Component prev = _policy.getComponentBefore(root, c);
        while (prev != null && skip(prev))
        {
            prev = _policy.getComponentBefore(root, prev);
            if (prev == first)
                break;
        }
        return prev;
    }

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
        if (model.isSelected() || !(model instanceof DefaultButtonModel))
            return false;
        ButtonGroup group = ((DefaultButtonModel) model).getGroup();
        return group != null && group.getSelection() != null;
    }
}
