package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyEventDispatcher;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

class SybFocusManager implements KeyEventDispatcher, KeyEventPostProcessor
{
    /**
     * Guards install and uninstall so the dispatcher and post-processor are registered at most
     * once.
     */
    private static boolean    _installed = false;
    private static KeyEventDispatcher _keyEventDispatcher = null;

    static void install()
    {
        if (!_installed)
        {
            _installed = true;

            KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();

            if (Platform.isWindows())
            {
                FocusTraversalPolicy policy = manager.getDefaultFocusTraversalPolicy();
                // On Windows, the platform's default policy is wrapped rather than replaced.
                manager.setDefaultFocusTraversalPolicy(new SybFocusTraversalPolicy(policy));
            }

            _keyEventDispatcher = new SybFocusManager();
            manager.addKeyEventDispatcher(_keyEventDispatcher);
            // The same instance serves as both dispatcher and post-processor, so uninstall removes
            // it from both lists.
            manager.addKeyEventPostProcessor((KeyEventPostProcessor) _keyEventDispatcher);
        }
    }

    // --------------------------------------------------------------------------------------------

    static void uninstall()
    {
        if (_installed)
        {
            KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            manager.removeKeyEventPostProcessor((KeyEventPostProcessor) _keyEventDispatcher);
            manager.removeKeyEventDispatcher(_keyEventDispatcher);
            _keyEventDispatcher = null;
            _installed = false;
        }
    }

    // --------------------------------------------------------------------------------------------

    private SybFocusManager()
    {
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Dispatches a key event to a specific component.
     *
     * @param event The event that is to be dispatched.
     *
     * @return <code>true</code> if the event was handled here, or <code>false</code> if it
     *         should be dispatched normally.
     */
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        Component component = event.getComponent();
        int keyCode         = event.getKeyCode();

        // On Windows, releasing Alt alone would otherwise activate the menu bar; swallowing the
        // release keeps the focus where it is.
        if (Platform.isWindows() && (keyCode == KeyEvent.VK_ALT) && (event.getID() == KeyEvent.KEY_RELEASED))
        {
            // Win only
            event.consume();
            return true;
        }
        else if (keyCode != KeyEvent.VK_ALT &&
                 keyCode != KeyEvent.CHAR_UNDEFINED &&
                 event.getModifiers() == KeyEvent.ALT_MASK &&
                 event.getID() == KeyEvent.KEY_PRESSED)
        {
            // handleMnemonic returns true only when two or more components share the key. A single
            // match is left to Swing's own mnemonic handling.
            if (handleMnemonic(event))
            {
                event.consume();
                return true;
            }
        }

        if (keyCode == KeyEvent.VK_BACK_QUOTE &&
            event.isShiftDown() &&
            event.isControlDown() &&
            event.getID() == KeyEvent.KEY_PRESSED)
        {
            // The monitor is paused while the modal trace dialog is open so the dialog's own
            // events are not recorded, and resumed once it closes. The key press itself is not
            // consumed.
            EventMonitor.pause();
            UITraceDialog.showDialog();
            EventMonitor.resume();
        }

        // Override default Tab key handling inside tabbed panes so that TAB moves the focus to
        // the next component.

        // Break out of Tables so tab traverses components. If we are already editing a table then
        // do nothing
        if ((keyCode == KeyEvent.VK_TAB || event.getKeyChar() == '\t') &&
            !event.isControlDown() &&
            !event.isAltDown() &&
            SwingUtilities.getAncestorOfClass(JTabbedPane.class, component) != null)
        {
            // Once the press is handled here, the matching KEY_TYPED and KEY_RELEASED events are
            // swallowed too, so the tab pane's own Tab binding never sees half of the keystroke.
            if (event.getID() != KeyEvent.KEY_PRESSED) {
                event.consume();
                return true;
            }

            JTable table = (JTable) SwingUtilities.getAncestorOfClass(JTable.class, component);
            // A table that is editing keeps Tab for moving between cells, so the event is left to
            // normal dispatch.
            if (table != null && table.isEditing())
                return false;

            // An editor pane that is not inside a dialog keeps Tab as ordinary text input.
            if ((component instanceof JEditorPane) &&
                ((Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, component)) == null)
            {
                return false;
            }

            moveFocus(component, event);

            event.consume();
            return true;
        }
        else if (event.isControlDown() &&
                 (keyCode == KeyEvent.VK_TAB ||
                  event.getKeyChar() == '\t' ||
                  keyCode == KeyEvent.VK_PAGE_UP ||
                  keyCode == KeyEvent.VK_PAGE_DOWN))
        {
            // As with plain Tab, the typed and released events that follow a handled press are
            // consumed.
            if (event.getID() != KeyEvent.KEY_PRESSED) {
                event.consume();
                return true;
            }

            Container tabbedPane;
            if (component instanceof JTabbedPane)
                tabbedPane = (Container) component;
            else
                tabbedPane = SwingUtilities.getAncestorOfClass(JTabbedPane.class, component);

            if (tabbedPane == null)
            {
                // No tabbed pane: just move the focus to the next component.
                moveFocus(component, event);

                event.consume();
                return true;
            }

            // Switch to the previous or next tab
            boolean moveToPrevious =
                (event.isShiftDown() || keyCode == KeyEvent.VK_PAGE_UP);
            // If no JTabbedPane is found among the ancestors' children, selectTab returns false
            // and the key falls through to normal dispatch.
            if (selectTab(component, moveToPrevious))
            {
                event.consume();
                return true;
            }
        }

        if (event.isShiftDown() &&
            !event.isControlDown() &&
            !event.isAltDown() &&
            event.getKeyCode() == KeyEvent.VK_F10)
        {
            // F10 on the root pane itself is left alone, so the default menu-bar behaviour
            // applies.
            if (component instanceof JRootPane)
                return false;

            // Some of the components support context menu via the MouseListener.
            if (component.isShowing() && openContextMenu(component, event))
            {
                event.consume();
                return true;
            }
        }

        return false;
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Search for a component with a matching mnemonic and focus it.
     *
     * @param event The KeyEvent that has the mnemonic value. For ex, F, O, etc.
     *
     * @return <code>true</code> if more than one matching component was found, or
     *         <code>false</code> otherwise.
     */
    private boolean        handleMnemonic(KeyEvent event)
    {
        Component        component        = null;
        JRootPane        rootpane        = null;
        boolean          hasFocus        = false;
        ArrayList<Component> componentList    = new ArrayList<Component>(5);
        char             keyChar         = event.getKeyChar();

        component = event.getComponent();
        rootpane = SwingUtilities.getRootPane(component);

        if ( rootpane != null )
        {
            // This will get the list of components that belongs to the same
            // rootpane, and that have a mnemonic associated with them.
            hasFocus = getListOfComponentsWithMnemonic(componentList, rootpane, keyChar);

            // If we have more then one component waiting for the same mnemonic,
            // then do "traversal hop"
            if (componentList.size() > 1)
            {
                // More than one match makes the key cycle through the matches. With matches A, B
                // and C and the focus on C, the focus wraps to A.
                if (hasFocus)
                {
                    // If we find the component that had the focus when we entered
                    // the mnemonic processing, then we hop/focus to the next one
                    // in the list. If there are no more components after the one
                    // that has the focus, then we "wrap around" and focus the first.
                    for (int idx = 0; idx < componentList.size(); ++idx)
                    {
                        // The loop does not break, but each component appears once in the list, so
                        // the focus moves at most once.
                        if (componentList.get(idx) == component )
                        {
                            if (idx == (componentList.size() - 1) )
                                componentList.get(0).requestFocusInWindow();
                            else
                                componentList.get(idx + 1).requestFocusInWindow();
                        }
                    }
                }
                else
                {
                    // If the component that had the focus was not present in the
                    // list of components that have the mnemonic, then we focus
                    // to the first component in the list.
                    componentList.get(0).requestFocusInWindow();
                }
                return true;
            }
        }

        return false;
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Recursively searches the Container passed as parameter, for components that have mnemonics
     * that match the character passed as parameter.
     *
     * @param list      The list to add to.
     * @param container The container to search on.
     * @param ch        The character that we are going to use for the match.
     *
     * @return <code>true</code> if one of the matching components owns the focus.
     */
    private boolean getListOfComponentsWithMnemonic(ArrayList<Component> list, Container container, char ch)
    {
        Component[]    components;
        boolean        hasFocus   = false;

        components = container.getComponents();

        for (int i = 0; i < components.length; i++)
        {
            // Do not include items that are hidden or disabled.
            if (!components[i].isShowing() || !components[i].isEnabled() ||
                components[i] instanceof JMenu)
            {
                continue;
            }

            // If the component is an AbstractButton, then test its mnemonic
            if (components[i] instanceof AbstractButton)
            {
                AbstractButton button = (AbstractButton) components[i];
                // Matching ignores case, so Alt+f and Alt+F find the same mnemonic.
                if (Character.toUpperCase(button.getMnemonic()) == Character.toUpperCase((int) ch))
                {
                    list.add(button);
                    if (!hasFocus)
                        hasFocus = button.isFocusOwner();
                }
            }
            else if (components[i] instanceof JLabel)
            {
                JLabel label = (JLabel) components[i];
                if (Character.toUpperCase(label.getDisplayedMnemonic()) == Character.toUpperCase((int) ch)) {
                    // A label without a labelFor target has nothing to focus, so it is not added.
                    if (label.getLabelFor() != null) {
                        list.add(label.getLabelFor());
                        if (!hasFocus) {
                            hasFocus = label.getLabelFor().isFocusOwner();
                        }
                    }
                }
            }
            else if (components[i] instanceof Container)
            {
                // The recursion runs either way so that every match is collected; hasFocus only
                // records whether any match owns the focus.
                if (!hasFocus)
                    hasFocus = getListOfComponentsWithMnemonic(list, (Container) components[i], ch);
                else
                    getListOfComponentsWithMnemonic(list, (Container) components[i], ch);
            }
        }

        return hasFocus;
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Navigates the tabs in a JTabbedPane.
     *
     * @param component       Component to start with.
     * @param moveToPrevious  <code>true</code>, move to previous tab, <code>false</code> otherwise.
     *
     * @return <code>true</code> if we can navigate. <code>false</code> otherwise.
     */
    private boolean selectTab(Component component, boolean moveToPrevious)
    {
        Container parent    = component.getParent();

        // Walks up the parents and, at each level, checks the sibling components for a
        // JTabbedPane. The first one found is the one that is switched.
        for (; parent != null; parent = parent.getParent())
        {
            int count = parent.getComponentCount();

            for (int i = 0; i < count; i++)
            {
                component = parent.getComponent(i);

                if (component instanceof JTabbedPane)
                {
                    final JTabbedPane tabbedPane = (JTabbedPane) component;
                    final int selected           = tabbedPane.getSelectedIndex();
                    final int tabCount           = tabbedPane.getTabCount();

                    final int newIndex;
                    if (moveToPrevious)
                    {
                        // Java's % keeps the sign of the dividend, so from tab 0 with 4 tabs (0 -
                        // 1) % 4 is -1 and the next line wraps it to 3. With tabCount 0 both
                        // branches divide by zero and throw ArithmeticException.
                        int tmpIndex = (selected - 1) % tabCount;
                        newIndex = (tmpIndex < 0) ? (tabCount + tmpIndex) : tmpIndex;
                    }
                    else
                    {
                        newIndex = (selected + 1) % tabCount;
                    }
                    tabbedPane.setSelectedIndex(newIndex);

                    // Postpone switching the focus to the later time to make sure
                    // that focus is not lost when switching tabs.
                    final Component tabComponent = tabbedPane.getComponentAt(newIndex);
                    // Deferred so the newly selected tab's content is laid out and showing before
                    // focus is requested; requesting it at once can leave the focus on a component
                    // that is being hidden.
                    SwingUtilities.invokeLater(new Runnable()
                                               {
                                                   public void run()
                                                   {
                                                       setFocusToFirstChild(tabComponent);
                                                   }
                                               });
                    return true;
                }
            }
        }

        return false;
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Sets focus to the first component in the specified container.
     */
    private void setFocusToFirstChild(Component component)
    {
        Component firstComponent = null;
        Container rootAncestor  = component.getFocusCycleRootAncestor();
        if (rootAncestor != null)
        {
            FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
            // Asks the policy for the component after the tab content and checks whether the
            // policy steps back to the content itself. If it does, the content is focusable and
            // gets the focus; otherwise the component after it, its first focusable child, gets
            // the focus.
            Component tempComponent  = policy.getComponentAfter(rootAncestor, component);
            if ( tempComponent != null )
            {
                if ( policy.getComponentBefore(rootAncestor, tempComponent) == component )
                    firstComponent = component;
                else
                    firstComponent = tempComponent;
            }
        }
        if (firstComponent != null)
            firstComponent.requestFocus();
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Opens the context menu (for the component that has the focus owner).
     */
    private boolean openContextMenu(Component component, KeyEvent event)
    {
        MouseEvent contextEvent = null;

        // Shift+F10 is turned into a synthetic right-button release sent straight to each mouse
        // listener. The first listener that consumes it ends the loop. The event is built only
        // once, and only if there is at least one listener.
        MouseListener[] listeners = component.getListeners(MouseListener.class);
        if (listeners != null)
        {
            for (int i = 0, length = listeners.length; i < length; i++)
            {
                if (contextEvent == null)
                {
                    Point p = getMousePoint(component);
                    contextEvent = new MouseEvent(component, MouseEvent.MOUSE_RELEASED,
                                                  event.getWhen(), MouseEvent.BUTTON3_MASK,
                                                  p.x, p.y, 1, true);
                }
                listeners[i].mouseReleased(contextEvent);
                if (contextEvent.isConsumed())
                    return true;
            }
        }
        return false;
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Returns a point where the focus owner is located, so that we can invoke the context menu.
     */
    private Point getMousePoint(Component component)
    {
        int x, y;

        if (component instanceof JTable)
        {
            int row = ((JTable) component).getSelectedRow();
            // With no selection, the point falls back to the first cell.
            if (row == -1)
                row = 0;
            int col = ((JTable) component).getSelectedColumn();
            if (col == -1)
                col = 0;
            Rectangle rect = ((JTable) component).getCellRect(row, col, true);
            x = rect.x;
            y = rect.y;
        }
        else if (component instanceof JTree)
        {
            TreePath path = ((JTree) component).getSelectionPath();
            if (path != null)
            {
                Rectangle rect = ((JTree) component).getPathBounds(path);
                x = rect.x;
                y = rect.y;
            }
            else
                x = y = 0;
        }
        else if (component instanceof JList)
        {
            int row = ((JList) component).getSelectedIndex();
            if (row != -1)
            {
                Rectangle rect = ((JList) component).getCellBounds(row, row);
                x = rect.x;
                y = rect.y;
            }
            else
                x = y = 0;
        }
        else if (component instanceof JTextComponent)
        {
            int pos = ((JTextComponent) component).getCaretPosition();
            try
            {
                // modelToView can return null before the text component is laid out.
                Rectangle rect = ((JTextComponent) component).modelToView(pos);
                x = rect.x;
                y = rect.y;
            }
            catch (BadLocationException ex)
            {
                x = y = 0;
            }
        }
        else if (component.getParent() instanceof JViewport)
        {
            // For other components inside a scroll pane, the top-left corner of the visible area
            // is used.
            return ((JViewport) component.getParent()).getViewPosition();
        }
        else
            x = y = 0;

        return new Point(x, y);
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Moves the focus from the specified component.
     */
    private void moveFocus(Component component, KeyEvent event)
    {
        if (event.isShiftDown())
            component.transferFocusBackward();
        else
            component.transferFocus();
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Processes a key event that is not handled by KeyEventDispatcher or any focus manager.
     *
     * @param event The event that is to be dispatched.
     *
     * @return <code>true</code> to indicate that no further processing is required and the event
     *         has been consumed; <code>false</code> if the event should be forwarded.
     */
    public boolean postProcessKeyEvent(KeyEvent event)
    {
        // Select the whole text of a text field that is reached by keyboard (outside the numpad).
        if ((event.getKeyLocation() & KeyEvent.KEY_LOCATION_NUMPAD) != KeyEvent.KEY_LOCATION_NUMPAD) {
            int keyCode = event.getKeyCode();
            int modifiers = event.getModifiers();
            if (keyCode == KeyEvent.VK_TAB ||
                (modifiers & (InputEvent.ALT_DOWN_MASK | InputEvent.ALT_GRAPH_DOWN_MASK |
                              InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK)) == InputEvent.ALT_DOWN_MASK) {
                Component component = event.getComponent();
                if (component instanceof JTextComponent && 
                    !(component instanceof JEditorPane)) 
                {
                    ((JTextComponent) component).selectAll();
                }
            }
        }
        // Always returns false, so the event continues through normal post-processing.
        return false;
    }

    private static boolean dbgEnabled()
    {
        return (false);
    }

}
