/*
 * Hosts a given component under a title bar showing a label and, optionally, a close button.
 * Clicks on that button reach this panel through its own ActionListener and are passed to the
 * registered close listeners as SybTitledPanelCloseEvent objects wrapping the original event.
 * Focus requests and enable changes are forwarded to the hosted component and the title parts.
 * releaseResources detaches the button and nulls every field, after which the panel must not be
 * used.
 */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class SybTitledPanel
    extends JPanel
    implements ActionListener, SybTitledPanelResourceConstants
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
        SybTitledPanelResourceBundle.class.getName());
    /**
     * Read once when the class loads, so a later look-and-feel change does not alter the title
     * background.
     */
    private static final Color BACKGROUND_COLOR = UIManager.getColor("Button.background");
    private JComponent  _component;
    private String      _title;
    private boolean     _showCloseButton;
    private JPanel      _titlePanel;
    private SybLabel    _titleLabel;
    private SybButton   _closeButton;
    /**
     * A Vector keeps listeners in order of addition and allows duplicates, so a listener added
     * twice is called twice.
     */
    private Vector      _closeListeners = new Vector();

    public SybTitledPanel(JComponent component, String title)
    {
        this(component, title, true);
    }

    public SybTitledPanel(JComponent component, String title,
                          boolean showCloseButton)
    {
        _component = component;
        _title = title;
        _showCloseButton = showCloseButton;
        _init();
    }

    private void _init()
    {
        // install area panel
        setLayout(new BorderLayout());
        // add hosted component
        add(_component, BorderLayout.CENTER);

        // create title panel
        _titlePanel = new JPanel(new BorderLayout());
        _titlePanel.setBorder(BorderFactory.createEtchedBorder());
        // create title label
        _titleLabel = new SybLabel(_title);
        new FontHelper(_titleLabel);
        _titleLabel.setOpaque(true);
        _titleLabel.setBackground(BACKGROUND_COLOR);
        _titlePanel.add(_titleLabel, BorderLayout.CENTER);
        // if need to show close button
        if (_showCloseButton)
        {
            // The close button exists only when requested. Otherwise _closeButton stays null, and
            // every later use is guarded by _showCloseButton.
            _closeButton = new SybToolBarButton(
                ImageLoader.getImageIcon(ImageLoader.class, "close", 1006));
            // set tooltip text
            _closeButton.setToolTipText(BUNDLE.getString("HINT_CLOSE"));
            // add button
            _titlePanel.add(_closeButton, BorderLayout.EAST);
        }
        else
        {
            // create empty border for title label
            _titleLabel.setBorder(new EmptyBorder(new Insets(4, 4, 4, 4)));
        }
        // add title panel on top of the hosted component
        add(_titlePanel, BorderLayout.NORTH);

        // add listener if need close button
        if (_showCloseButton)
        {
            _closeButton.addActionListener(this);
        }
    }

    public void releaseResources()
    {
        // remove listener if has close button
        if (_showCloseButton)
        {
            _closeButton.removeActionListener(this);
        }

        // After this, requestFocus, setEnabled, setTitle and the listener methods all dereference
        // null fields.
        _component = null;
        _title = null;
        _titlePanel = null;
        _titleLabel = null;
        _closeButton = null;
        _closeListeners = null;
    }

    /**
     * Focus goes straight to the hosted component, so the panel itself never takes focus through
     * these calls.
     */
    public void requestFocus()
    {
        // pass to hosted component
        _component.requestFocus();
    }

    public boolean requestFocusInWindow()
    {
        // pass to hosted component
        return _component.requestFocusInWindow();
    }

    public void setEnabled(boolean enabled)
    {
        // Enabling or disabling the panel cascades to the hosted component, the title bar and, if
        // present, the close button.
        super.setEnabled(enabled);

        _component.setEnabled(enabled);
        _titlePanel.setEnabled(enabled);
        _titleLabel.setEnabled(enabled);
        if (_showCloseButton)
        {
            _closeButton.setEnabled(enabled);
        }
    }

    public JComponent getComponent()
    {
        return _component;
    }

    public String getTitle()
    {
        return _title;
    }

    public void setTitle(String title)
    {
        _title = title;
        _titleLabel.setText(title);
    }

    public JPanel getTitledPanel()
    {
        return _titlePanel;
    }

    public void addCloseListener(SybTitledPanelCloseListener listener)
    {
        _closeListeners.add(listener);
    }

    public void removeCloseListener(SybTitledPanelCloseListener listener)
    {
        _closeListeners.remove(listener);
    }

    protected void fireCloseRequested(ActionEvent event)
    {
        SybTitledPanelCloseEvent e = new SybTitledPanelCloseEvent(this, event);
        // Each listener receives the same event object, in the order in which it was added.
        for (int i = 0, size = _closeListeners.size(); i < size; i++)
        {
            ((SybTitledPanelCloseListener) _closeListeners.get(i)).closeRequested(e);
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        // Checking the source makes sure only the panel's own close button triggers a close
        // request.
        if (_showCloseButton && event.getSource() == _closeButton)
        {
            fireCloseRequested(event);
        }
    }
}
