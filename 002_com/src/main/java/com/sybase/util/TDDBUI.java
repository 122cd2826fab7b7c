/*
 * Adds a drop-down arrow section to the right edge of a toolbar button by wrapping another button
 * UI, which does the base sizing and painting, then widening the button and drawing a separator
 * and a downward arrow. Left-button presses and releases on the arrow area set the model's
 * drop-down pressed state, and the model reports back through actionPerformed, where the popup is
 * opened. The popup is rebuilt from the model's list data, icons and enabled states each time it
 * opens. Choosing an item fires a click event on the button with the item's index.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;

// DropDown Button UI class.

class TDDBUI extends BasicButtonUI implements ActionListener, MouseListener {
    /**
     * The wrapped look-and-feel UI that does sizing and painting; it is set to null by
     * uninstallUI.
     */
    private ButtonUI                _encapsulatedUI;
    private SybToolBarDropDownButton _button;
    private JPopupMenu              _popup;
    private boolean                 _isMotifLAF;

    static final int                SEPARATOR_WIDTH = 1;
    static final int                BORDER_WIDTH = 3;
    static final int                ARROW_WIDTH = 7;
    static final int                ARROW_HEIGHT = 4;
    /**
     * Width of the arrow section: 3 + 1 + 7 + 3 = 14 pixels, covering a border, the separator, the
     * arrow and another border.
     */
    static final int                DROP_DOWN_BUTTON_WIDTH = BORDER_WIDTH
            + SEPARATOR_WIDTH + ARROW_WIDTH + BORDER_WIDTH;

    TDDBUI(ButtonUI encapsulatedUI, SybToolBarDropDownButton button) {
        _popup = null;
        _encapsulatedUI = encapsulatedUI;
        _button = button;
        _isMotifLAF = false;
        // Clearing any explicit sizes makes Swing ask this UI for the button's size, so the extra
        // arrow width is applied.
        _button.setMinimumSize(null);
        _button.setPreferredSize(null);
        installListeners(_button);
    }

    // overrides methods in BasicButtonUI to handle the wrapped UI

    public Dimension getMaximumSize(JComponent c) {
        // Maximum and minimum both equal the preferred size, so layouts cannot stretch or shrink
        // the button.
        return getPreferredSize(c);
    }

    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }

    public Dimension getPreferredSize(JComponent c) {
        // The wrapped UI's width is widened: by 14 outside Motif, or by 4 in Motif.
        Dimension d = _encapsulatedUI.getPreferredSize(c);
        if (_isMotifLAF) {
            // handle Motif
            d.width += (BORDER_WIDTH + 1);
        } else {
            // handle Non-Motif
            d.width += DROP_DOWN_BUTTON_WIDTH;
        }

        return d;
    }

    public void update(Graphics g, JComponent c) {
        _encapsulatedUI.update(g, c);
        // Draws the separator and arrow on top of what the wrapped UI has drawn.
        paint(g, c); // paint the split
    }

    public void paint(Graphics g, JComponent comp) {
        _encapsulatedUI.paint(g, comp);

        Insets i = ((AbstractButton) comp).getMargin();
        // Distance between the border's right inset and the margin, used to place the arrow
        // section inside the border.
        int offset = comp.getInsets().right - i.right;
        // Example: width 60, right inset 5 and right margin 2 give offset 3, so the separator is
        // at x = 60 - 3 - 14 = 43.
        int dX = comp.getWidth() - offset - DROP_DOWN_BUTTON_WIDTH;
        int dY = DROP_DOWN_BUTTON_WIDTH;
        int sY = i.top;
        int sH = comp.getHeight() - i.top - i.bottom;
        ButtonModel model = ((AbstractButton) comp).getModel();

        if (_isMotifLAF) {
            // handle Motif
            dX += (ARROW_WIDTH + BORDER_WIDTH); // the ARROW_WIDTH and
                                                // BORDER_WIDTH subtracted
                                                // above
            if (_button.getBorder() == _button.getButtonBorder()) {
                g.setColor(SystemColor.controlShadow);
                g.fillRect(dX, ((sH - ARROW_HEIGHT - ARROW_HEIGHT) / 2),
                        SEPARATOR_WIDTH, ARROW_HEIGHT + ARROW_HEIGHT + 4);
            }
        } else {
            // handle Non-Motif
            if (_button.getNoBorder() == _button.getButtonBorder()) {
                if (!((AbstractButton) comp).isRolloverEnabled()
                        || (model.isRollover())) {
                    g.setColor(SystemColor.controlShadow);
                    g.fillRect(dX, sY, SEPARATOR_WIDTH, sH);
                }
            } else if (_button.getBorder() == _button.getButtonBorder()) {
                g.setColor(SystemColor.controlShadow);
                g.fillRect(dX, sY, SEPARATOR_WIDTH, sH);
            }

        }
        dX++; // bump off separator
        // From the example separator at 43, the arrow begins at 43 + 1 + 3 = 47.
        dX += BORDER_WIDTH; // bump in from the left side.

        Color arrowColor;
        if (model.isEnabled()) {
            arrowColor = comp.getForeground();
        } else {
            // A disabled button uses the look-and-feel's disabled colour, or the system inactive
            // text colour if none is set.
            arrowColor = UIManager.getColor("Button.disabledForeground");
            if (arrowColor == null) {
                arrowColor = SystemColor.textInactiveText;
            }
        }
        g.setColor(arrowColor);

        // Draw the "arrow" and exit.
        int[] xPointsReal = new int[3];
        int[] yPointsReal = new int[3];

        xPointsReal[0] = dX;
        xPointsReal[1] = dX + ARROW_WIDTH;
        xPointsReal[2] = dX + (ARROW_WIDTH / 2); // tip in the middle
        // The arrow's top edge is centred in the area inside the margins: height 20 and top margin
        // 2 give y = (20 - 4) / 2 + 2 = 10, and the tip is at y = 14. The x points in the example
        // are 47, 54 and 50.
        yPointsReal[0] = (sH - ARROW_HEIGHT) / 2 + i.top;
        yPointsReal[1] = yPointsReal[0];
        yPointsReal[2] = yPointsReal[0] + ARROW_HEIGHT;
        g.fillPolygon(xPointsReal, yPointsReal, 3);
    }

    public void uninstallUI(JComponent c) {
        uninstallListeners((SybToolBarDropDownButton) c);
        _encapsulatedUI.uninstallUI(c);
        _encapsulatedUI = null;
        _button = null;
    }

    private void installListeners(SybToolBarDropDownButton button) {
        button.addMouseListener(this);
        ((SybDropDownButtonModel) button.getModel()).addDropDownListener(this);

        // These keys work while the button, or a component inside it, has focus.
        InputMap inputMap = button.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "togglePopup");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "openPopup");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_KP_DOWN, 0), "openPopup");

        ActionMap actionMap = button.getActionMap();
        actionMap.put("togglePopup", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                togglePopupMenu();
                return;
            }
        });
        actionMap.put("openPopup", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showPopupMenu((SybDropDownButtonModel) _button.getModel());
                return;
            }
        });
    }

    private void uninstallListeners(SybToolBarDropDownButton button) {
        ((SybDropDownButtonModel) button.getModel()).removeDropDownListener(this);
        button.removeMouseListener(this);
    }

    // ActionListener methods

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // The model was registered with this UI as a drop-down listener, so its events come here;
        // the popup opens only if the model is enabled and the modifier bit is set.
        if (source instanceof SybDropDownButtonModel) {
            if (((SybDropDownButtonModel) source).isEnabled()
                    && ((e.getModifiers() & 0x100) != 0))
                showPopupMenu((SybDropDownButtonModel) source);
        } else if (source instanceof SybMenuItem) {
            // The clicked index is the item's position among all popup components; since each list
            // entry, separators included, adds exactly one component, it equals the index into the
            // model's list data.
            JPopupMenu popup = (JPopupMenu) ((SybMenuItem) source).getParent();
            Component[] menuItems = popup.getComponents();
            for (int i = 0; i < menuItems.length; i++) {
                if (menuItems[i] == source) {
                    _button.fireDropDownItemClickedEvent(i);
                    break;
                }
            }
        }
    }

    private void togglePopupMenu() {
        if (_popup == null)
            showPopupMenu((SybDropDownButtonModel) _button.getModel());
        else
            _popup.setVisible(false);
    }

    private void showPopupMenu(SybDropDownButtonModel model) {
        // A popup that is still being built is not started a second time.
        if (_popup != null)
            return;
        // The opening event fires before the list data is read, so listeners can fill the model
        // first; if the list is then null or empty, no popup is shown.
        _button.fireDropDownOpeningEvent();
        Object[] items = model.getListData();
        Icon[] icons = model.getIcons();
        boolean[] enabledStates = model.getEnabledStates();

        if (items == null || items.length == 0)
            return;

        _popup = new JPopupMenu();

        for (int i = 0; i < items.length; i++) {
            String item = null;
            if (items[i] != null)
                item = items[i].toString();

            // Entries that are null or turn into empty text become separators.
            if (item == null || item.length() == 0) {
                // no item or 0-length, add a separator
                JSeparator separator = new JSeparator();
                _popup.add(separator);
            } else {
                JMenuItem menuItem = new SybMenuItem(item);
                // Icon and enabled arrays may be shorter than the list; entries beyond their
                // length keep the defaults.
                if (icons != null && i < icons.length)
                    menuItem.setIcon(icons[i]);
                if (enabledStates != null && i < enabledStates.length)
                    menuItem.setEnabled(enabledStates[i]);
                menuItem.addActionListener(this);
                _popup.add(menuItem);
            }
        }

        // Shown directly under the button, aligned with its left edge.
        _popup.show(_button, 0, _button.getHeight());
        _popup = null;
    }

    // MouseListener methods

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        handleMouseEvent(e, true);
    }

    public void mouseReleased(MouseEvent e) {
        handleMouseEvent(e, false);
    }

    public void handleMouseEvent(MouseEvent e, boolean pressedState) {
        // Only the left button counts; pressing sets the drop-down pressed state to true and
        // releasing sets it to false, but only when the pointer is over the arrow area.
        if (SwingUtilities.isLeftMouseButton(e)) {
            SybToolBarDropDownButton button = (SybToolBarDropDownButton) e.getSource();
            if (mousedOnDropDown(button, e))
                ((SybDropDownButtonModel) button.getModel())
                        .setDropDownPressed(pressedState);
        }
    }

    /**
     * Uses the same position as paint: in the non-Motif example, any x greater than 43 counts as
     * the drop-down part.
     */
    private boolean mousedOnDropDown(SybToolBarDropDownButton button, MouseEvent e) {
        int dropDownArrowLocation = 0;
        int x = e.getX();
        Insets i = button.getMargin();
        //
        // same calculation as paint()
        int offset = button.getInsets().right - i.right;
        if (_isMotifLAF) {
            // handle Motif
            dropDownArrowLocation = button.getWidth() + ARROW_WIDTH
                    + BORDER_WIDTH - offset - DROP_DOWN_BUTTON_WIDTH;
        } else {
            // handle Non-Motif
            dropDownArrowLocation = button.getWidth() - offset
                    - DROP_DOWN_BUTTON_WIDTH;
        }
        return (x > dropDownArrowLocation);
    }
}
