package com.sybase.customization;

import com.sybase.util.DialogUtils;
import com.sybase.util.LabelBar;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybModalDialog;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Position;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class CustomizeDialog
    extends SybModalDialog
    implements WindowListener, ActionListener, TreeSelectionListener
{
    private static Icon _blankIcon = new BlankIcon();

    SybButton _okButton = new SybButton();
    SybButton _cancelButton = new SybButton();
    SybButton _helpButton = new SybButton();

    TreeItem _rootNode = new TreeItem(null);
    ComponentTree _componentTree = new ComponentTree(_rootNode);
    JScrollPane _treeScrollPane = null;

    JPanel _detailPanel = new JPanel();
    CardLayout _detailPanelLayout = null;

    LabelBar _detailTitle = new LabelBar();

    ArrayList<CustomizationPage[]> _customizationPagesList = new ArrayList<CustomizationPage[]>();

    boolean _windowOpened = false;
    boolean _windowFirstActivated = false;
    boolean _okWasPressed = false;
    private boolean _needsPacking = true;

    static final Border LIST_BORDER = new EmptyBorder(1, 1, 1, 1);

    static final String CUSTOMIZE_DIALOG_TITLE = "customizedialog.title";
    static final String CUSTOMIZE_DIALOG_TITLE_MAC = "customizedialogmac.title";
    static final String CUSTOMIZE_DIALOG_OK = "customizedialog.OK";
    static final String CUSTOMIZE_DIALOG_CANCEL = "customizedialog.Cancel";
    static final String CUSTOMIZE_DIALOG_HELP = "customizedialog.Help";

    /**
     * Constructs the preferences dialog.  No buttons are available for the developer to add.
     */
    public CustomizeDialog(Frame frame)
    {
        super(frame);
        init(null);
    }

    /**
     * Constructs the preferences dialog.  No buttons are available for the developer to add.
     */
    public CustomizeDialog(Dialog dialog)
    {
        super(dialog);
        init(null);
    }

    /**
     * Constructs the preferences dialog with an extra component placed in the button panel.
     */
    public CustomizeDialog(Frame aFrame, JComponent aCustomizeButtonPanel)
    {
        super(aFrame);
        init(aCustomizeButtonPanel);
    }

    /**
     * Constructs the preferences dialog with an extra component placed in the button panel.
     */
    public CustomizeDialog(Dialog aDialog, JComponent aCustomizeButtonPanel)
    {
        super(aDialog);
        init(aCustomizeButtonPanel);
    }

    private void init(JComponent aCustomizeButtonPanel)
    {
        setResizable(true);

        // Escape is bound on the Cancel button in WHEN_IN_FOCUSED_WINDOW mode, so it works
        // anywhere in the dialog.
        final AbstractAction cancelAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                rejectChanges(_rootNode);
                closeWindow();
            }
        };

        final KeyStroke cancelKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0); // Escape key

        final AbstractAction helpAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                showHelp();
            }
        };

        final KeyStroke helpKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);  // F1

        if (Platform.isMacOS())
        {
            setTitle(getI18NMessage(CUSTOMIZE_DIALOG_TITLE_MAC));
        }
        else
        {
            setTitle(getI18NMessage(CUSTOMIZE_DIALOG_TITLE)); // Set frame title
        }

        _okButton.addActionListener(this);
        _cancelButton.addActionListener(this);
        _helpButton.addActionListener(this);
        _componentTree.addTreeSelectionListener(this);

        final InputMap cancelMap = _cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        final ActionMap cancelActionMap = _cancelButton.getActionMap();
        if ((cancelMap != null) && (cancelActionMap != null))
        {
            cancelMap.put(cancelKeyStroke, "cancel");
            cancelActionMap.put("cancel", cancelAction);
        }

        // F1 is bound on the root pane, so help opens for the shown page wherever the focus is.
        final InputMap rootMap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        final ActionMap rootActionMap = getRootPane().getActionMap();
        if ((rootMap != null) && (rootActionMap != null))
        {
            rootMap.put(helpKeyStroke, "help");
            rootActionMap.put("help", helpAction);
        }

        // create components
        JLabel bbb = new JLabel();
        JPanel bpPanel = new JPanel();
        _treeScrollPane = new JScrollPane(_componentTree);

        // build dialog
        JPanel aJPanel = new JPanel();
        setContentPane(aJPanel);
        aJPanel.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        GridBagLayout GBLayout0 = new GridBagLayout();
        aJPanel.setLayout(GBLayout0);
        GridBagLayout GBLayout1 = new GridBagLayout();
        bpPanel.setLayout(GBLayout1);
        if (aCustomizeButtonPanel != null)
        {
            bpPanel.add(aCustomizeButtonPanel);
        }
        bpPanel.add(_okButton);
        bpPanel.add(_cancelButton);
        bpPanel.add(_helpButton);
        bpPanel.add(bbb);
        _detailPanelLayout = new CardLayout();
        _detailPanel.setLayout(_detailPanelLayout);
        _detailPanelLayout.setHgap(0);
        _detailPanelLayout.setVgap(0);

        // add components
        aJPanel.add(_treeScrollPane);
        aJPanel.add(_detailTitle);
        aJPanel.add(_detailPanel);
        aJPanel.add(bpPanel);

        // Set listener
        addWindowListener(this);

        // Add text to GUI components
        _okButton.setText(getI18NMessage(CUSTOMIZE_DIALOG_OK));
        _cancelButton.setText(getI18NMessage(CUSTOMIZE_DIALOG_CANCEL));
        _helpButton.setText(getI18NMessage(CUSTOMIZE_DIALOG_HELP));
        bbb.setText(" ");
        // enable the scroll bar
        if (Platform.isMacOS())
        {
            // this will show the scroll bar always
            _treeScrollPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        }
        else
        {
            // this will show the scroll bar when needed
            _treeScrollPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
        _treeScrollPane.setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        _componentTree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        // set constraints on components
        GridBagConstraints gbConstraints = new GridBagConstraints();
        gbConstraints.anchor = GridBagConstraints.EAST;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;

        // Column 0 is left for the blank label, which is anchored WEST. The optional extra
        // component and then OK, Cancel and Help fill columns from 1 on.
        int col = 1;

        if (aCustomizeButtonPanel != null)
        {
            gbConstraints.gridx = col++;
            gbConstraints.gridy = 0;
            gbConstraints.insets = new Insets(5, 5, 5, 5);
            gbConstraints.ipadx = 40;
            GBLayout1.setConstraints(aCustomizeButtonPanel, gbConstraints);
        }
        gbConstraints.gridx = col++;
        gbConstraints.gridy = 0;
        gbConstraints.insets = new Insets(5, 5, 5, 5);
        gbConstraints.ipadx = 40;
        GBLayout1.setConstraints(_okButton, gbConstraints);
        gbConstraints.gridx = col++;
        gbConstraints.ipadx = 40;
        GBLayout1.setConstraints(_cancelButton, gbConstraints);
        gbConstraints.gridx = col++;
        GBLayout1.setConstraints(_helpButton, gbConstraints);
        gbConstraints.anchor = GridBagConstraints.WEST;
        gbConstraints.gridx = 0;
        gbConstraints.ipadx = 0;
        GBLayout1.setConstraints(bbb, gbConstraints);

        GridBagConstraints Left = new GridBagConstraints();
        Left.fill = GridBagConstraints.BOTH;
        Left.gridx = 0;
        Left.gridy = 0;
        Left.weightx = 0.0;
        Left.weighty = 0.0;
        // The tree spans both the title row and the detail row. Only the detail panel has weight,
        // so it takes all extra space when the dialog is resized.
        Left.gridheight = 2;
        Left.gridwidth = 1;
        Left.insets = new Insets(0, 0, 0, 5);
        GBLayout0.setConstraints(_treeScrollPane, Left);

        GridBagConstraints title = new GridBagConstraints();
        title.fill = GridBagConstraints.HORIZONTAL;
        title.gridx = 1;
        title.gridy = 0;
        title.weightx = 0.0;
        title.weighty = 0.0;
        title.gridheight = 1;
        title.gridwidth = 1;
        GBLayout0.setConstraints(_detailTitle, title);

        GridBagConstraints detail = new GridBagConstraints();
        detail.fill = GridBagConstraints.BOTH;
        detail.gridx = 1;
        detail.gridy = 1;
        detail.weightx = 1.0;
        detail.weighty = 1.0;
        detail.gridheight = 1;
        detail.gridwidth = 1;
        GBLayout0.setConstraints(_detailPanel, detail);

        GridBagConstraints buttonPanel = new GridBagConstraints();
        buttonPanel.fill = GridBagConstraints.HORIZONTAL;
        buttonPanel.gridx = 0;
        buttonPanel.gridy = 2;
        buttonPanel.gridheight = 1;
        buttonPanel.gridwidth = 2;

        GBLayout0.setConstraints(bpPanel, buttonPanel);

        // Enter triggers OK through the default button.
        getRootPane().setDefaultButton(_okButton);
        _okButton.requestFocus();
        _componentTree.setCellRenderer(new TreeViewRenderer());
    }

    public TreeNode addCustomizationPages(Customizable aCustomizable)
    {
        return addCustomizationPages(_rootNode, aCustomizable);
    }

    /**
     * The group title is used as the CardLayout key and for the tree selection, so titles must be
     * unique among customizables with pages. A customizable with no pages still gets a tree node,
     * but it has no card.
     */
    public TreeNode addCustomizationPages(TreeNode aParentNode, Customizable aCustomizable)
    {
        // Retrieve the customization pages for this customizable.
        CustomizationPage[] pages = aCustomizable.getCustomizationPages();

        // Do nothing if the customizable has no pages.
        if ((pages != null) && (pages.length > 0))
        {
            // Add a single customization page.
            if (pages.length == 1)
            {
                // Store pages in component's clientProperty
                ((JComponent)pages[0].getComponent()).putClientProperty("pages", pages);
                // A single page goes in as the card itself, with no tab pane. Its component must
                // be a JComponent so it can hold the "pages" property.
                _detailPanel.add(pages[0].getComponent(), aCustomizable.getCustomizationGroupTitle());
            }
            // Add multiple customization pages.
            else
            {
                JTabbedPane tabbedPane = new JTabbedPane();
                // Store pages in component's clientProperty
                tabbedPane.putClientProperty("pages", pages);
                tabbedPane.setTabPlacement(SwingConstants.TOP);
                for (CustomizationPage page : pages)
                {
                    tabbedPane.addTab(page.getTitle(), page.getComponent());
                }
                tabbedPane.setSelectedIndex(0);

                _detailPanel.add(tabbedPane, aCustomizable.getCustomizationGroupTitle());
            }
            // Select first tree node.
            if (_componentTree.isSelectionEmpty())
            {
                _componentTree.setSelectionRow(0);
            }
            // Save a list of pages for later cleanup.
            _customizationPagesList.add(pages);
        }
        // Add the new path to the tree.
        return addNewTreeNode(aParentNode, aCustomizable);
    }

    public void setVisible(boolean aVisible)
    {
        // Packing and centering run only on the first showing. Later showings keep the user's size
        // and position.
        if (aVisible && _needsPacking)
        {
            _needsPacking = false;

            // make sure there is a selection before showing the dialog,
            // since setVisible(true) blocks.
            _componentTree.updateUI();
            // The selection must be set before super.setVisible(true), because that call blocks
            // for a modal dialog.
            if (_componentTree.isSelectionEmpty())
            {
                _componentTree.setSelectionRow(0);
            }
            Dimension treePrefSize = _componentTree.getPreferredSize();

            // JScrollPane ignores the preferred size of its contents, so pad the
            // dialog layout with a strut a little wider than the tree to keep
            // the tree column from getting too narrow.
            treePrefSize.width += 4;
            // Row 99 places the strut below every real row, so it only widens column 0 and adds no
            // visible content.
            getContentPane().add(Box.createHorizontalStrut(treePrefSize.width),
                new GridBagConstraints(0, 99, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

            pack();
            setLocationRelativeTo(getOwner());
        }
        if (aVisible)
        {
            _okWasPressed = false;
        }
        super.setVisible(aVisible);
    }

    /**
     * Adds a new node to the Tree. aParent can be null.  Returns the new node.
     */
    public TreeNode addNewTreeNode(TreeNode aParent, Customizable aCustomizable)
    {
        // A null parent means the root. The parent must be a TreeItem.
        if (aParent == null)
        {
            aParent = _rootNode;
        }
        TreeItem newNode = new TreeItem(aCustomizable);
        ((TreeItem)aParent).add(newNode);
        return newNode;
    }

    /**
     * Destroys all customization pages and releases listeners and components.
     */
    public void destroy()
    {
        // Do cleanup of the detail panel.
        if (_detailPanel != null)
        {
            Component c = null;
            // This loop only reads each child and does nothing with it.
            for (int i = 0; i < _detailPanel.getComponentCount(); i++)
            {
                c = _detailPanel.getComponent(i);
            }
        }

        // Destroy any component associated with this dialog.
        int count = _customizationPagesList.size();
        // Every page ever added is destroyed. After destroy() the dialog's components are removed,
        // so the dialog should not be shown again.
        for (int i=0; i<count; i++)
        {
            CustomizationPage[] pages = _customizationPagesList.get(i);
            for (CustomizationPage page : pages)
            {
                page.destroy();
            }
        }
        _customizationPagesList.clear();

        // Remove all listeners.
        _okButton.removeActionListener(this);
        _cancelButton.removeActionListener(this);
        _helpButton.removeActionListener(this);
        _componentTree.removeTreeSelectionListener(this);
        removeWindowListener(this);

        // Remove the dialog's components so they can be garbage collected.
        DialogUtils.removeComponents(this);
    }

    /**
     * Finds the Customizable that uses a customizationPage whose class is
     * the given Class and selects the component in the tree.
     */
    public void selectComponentByClass(Class<?> customizationPageClass)
    {
        for (int groupIndex = 0; groupIndex < _customizationPagesList.size(); groupIndex++)
        {
            CustomizationPage[] pages = _customizationPagesList.get(groupIndex);

            for (CustomizationPage page : pages)
            {
                // The class must match exactly, so a subclass of customizationPageClass does not
                // match. The first match in insertion order wins.
                if (page.getClass() == customizationPageClass)
                {
                    Enumeration<?> topLevelTreeNodes = _rootNode.children();

                    // Match the index from the customization page list to the child array
                    // to get the "nearest enclosing" tree node to select on the tree.
                    int childArrayIndex = 0;
                    while (topLevelTreeNodes.hasMoreElements())
                    {
                        TreeItem group = (TreeItem)topLevelTreeNodes.nextElement();

                        // Assumes the n-th page array in _customizationPagesList belongs to the
                        // n-th top-level tree node. This holds only if every top-level
                        // customizable added has pages, because a customizable without pages gets
                        // a tree node but no list entry.
                        if (childArrayIndex == groupIndex)
                        {
                            // Select first tree node page
                            TreePath path = new TreePath(group.getPath());
                            _componentTree.setSelectionPath(path);
                            _componentTree.scrollPathToVisible(path);
                            break;
                        }
                        childArrayIndex++;
                    }

                    // At this point we have selected the tree node.  Now, if this group has
                    // more than one page we will see the first page.  Next, we need to select the
                    // corresponding page in the tabbed pane.

                    JComponent selectedPage = (JComponent)page.getComponent();
                    // A single page is added straight to the card panel with no tab pane around
                    // it, so no JTabbedPane ancestor is found and only the tree selection changes.
                    JTabbedPane tabbedPane =
                        (JTabbedPane)SwingUtilities.getAncestorOfClass(JTabbedPane.class, selectedPage);
                    if (tabbedPane != null)
                    {
                        tabbedPane.setSelectedComponent(selectedPage);
                    }
                    return;
                }
            }
        }
    }

    public void selectComponent(Customizable aComponent)
    {
        // Try to find the specific node.
        TreePath path = findPathToComponent(_rootNode, aComponent);
        if (path != null)
        {
            _componentTree.setSelectionPath(path);
            _componentTree.scrollPathToVisible(path);
        }
        // Try to just get by with the same page type.
        else
        {
            // Falls back to the page class when the exact customizable is not in the tree. This
            // selects the first group whose pages include that class.
            CustomizationPage[] pages = aComponent.getCustomizationPages();
            if ((pages != null) && (pages.length > 0))
            {
                selectComponentByClass(pages[0].getClass());
            }
        }
    }
    private TreePath findPathToComponent(TreeItem aNode, Customizable aComponent)
    {
        // Only leaves are compared. Because TreeItem reports every non-root node as a leaf, only
        // the root's direct children are searched, and nested children are never reached.
        if (aNode.isLeaf())
        {
            if (aNode.getUserObject() == aComponent)
            {
                return new TreePath(aNode.getPath());
            }
        }
        else
        {
            Enumeration<?> children = aNode.children();
            TreePath path;
            while (children.hasMoreElements())
            {
                path = findPathToComponent((TreeItem)children.nextElement(), aComponent);
                if (path != null)
                {
                    return path;
                }
            }
        }
        return null;
    }

    /**
     * Called when the Help button is pressed.
     */
    private void showHelp()
    {
        Component[] components = _detailPanel.getComponents();
        int index = -1;
        // CardLayout keeps exactly one card visible, so the first visible child is the page group
        // currently shown.
        for (int i=0; i<components.length; i++)
        {
            if (components[i].isVisible())
            {
                index = i;
                break;
            }
        }

        if (index > -1)
        {
            JComponent c = (JComponent)components[index];
            // Every card added by addCustomizationPages has the "pages" client property. A card
            // from anywhere else would leave pages null here.
            CustomizationPage[] pages = (CustomizationPage[])c.getClientProperty("pages");
            if (c instanceof JTabbedPane)
            {
                // For a tab pane, the selected tab index is also the index into pages, because
                // tabs are added in array order.
                index = ((JTabbedPane)c).getSelectedIndex();
            }
            else
            {
                index = 0;
            }
            pages[index].showHelp();
        }
    }

    /*
     * When the user presses the OK button, every page is asked to validate its data.
     * If all pages are valid, the changes are accepted and the window is closed;
     * otherwise the dialog stays open.
     */
    private void okClicked()
    {
        boolean valid = true;

        // Loop through all customizable objects and verify that they are all valid.
        int count = _customizationPagesList.size();
        CustomizationPage[] pages = null;
        int numPages;
        // Validation stops at the first page that fails. Later pages are not validated, and
        // nothing is accepted or closed.
        for (int i=0; i<count; i++)
        {
            pages = _customizationPagesList.get(i);
            numPages = pages.length;
            for (int j=0; j<numPages; j++)
            {
                if (!pages[j].validateChanges())
                {
                    valid = false;
                    break;
                }
            }
            if (!valid)
            {
                break;
            }
        }

        // If all pages are valid, accept changes and close the dialog.
        if (valid)
        {
            // Changes are accepted on every customizable in the tree, including ones with no
            // pages, but only after all pages are valid.
            acceptChanges(_rootNode);
            _okWasPressed = true;
            closeWindow();
        }
    }

    private void acceptChanges(TreeItem aNode)
    {
        // The root holds no customizable (its user object is null), so it is skipped and only its
        // children are visited.
        if (aNode.getUserObject() != null)
        {
            ((Customizable)aNode.getUserObject()).acceptChanges();
        }
        if (!aNode.isLeaf())
        {
            Enumeration<?> children = aNode.children();
            while (children.hasMoreElements())
            {
                acceptChanges((TreeItem)children.nextElement());
            }
        }
    }

    private void rejectChanges(TreeItem aNode)
    {
        // Mirrors acceptChanges: rejects changes on every customizable under aNode, skipping the
        // root, which has a null user object.
        if (aNode.getUserObject() != null)
        {
            ((Customizable)aNode.getUserObject()).rejectChanges();
        }
        if (!aNode.isLeaf())
        {
            Enumeration<?> children = aNode.children();
            while (children.hasMoreElements())
            {
                rejectChanges((TreeItem)children.nextElement());
            }
        }
    }

    /**
     * Call this method to simulate a click on the OK button. Useful to programmatically close
     * the dialog.
     */
    public void simulateOKClick()
    {
        okClicked();
    }

    /**
     * Returns true if the OK button was pressed, false otherwise.
     */
    public boolean wasOKClicked()
    {
        return _okWasPressed;
    }

    /*
    * Load resources for the CustomizeDialog.
    */
    private static ResourceBundle getResourceBundle()
    {
        ResourceBundle rb = null;

        // The "language" and "country" system properties take precedence over the user.* defaults.
        // A locale is built only when both values are present.
        String language = System.getProperty("language", System.getProperty("user.language", null));
        String country = System.getProperty("country", System.getProperty("user.region", null));

        if ((language != null) && (country != null))
        {
            try
            {
                rb = ResourceBundle.getBundle(
                    "com.sybase.customization.CommonCustomizerResourceBundle", new Locale(language, country));
            }
            catch (Exception ex)
            {
            }
        }
        // Falls back to the default locale, then to the base bundle. Exceptions are swallowed at
        // each step, so only a complete failure reaches the throw.
        if (rb == null)
        {
            try
            {
                rb = ResourceBundle.getBundle(
                    "com.sybase.customization.CommonCustomizerResourceBundle", Locale.getDefault());
            }
            catch (Exception ex)
            {
            }
        }
        if (rb == null)
        {
            try
            {
                rb = ResourceBundle.getBundle(
                    "com.sybase.customization.CommonCustomizerResourceBundle");
            }
            catch (Exception ex)
            {
            }
        }
        if (rb == null)
        {
            throw new MissingResourceException(
                "Can't find resource for base name com.sybase.customization.CommonCustomizerResourceBundle",
                "",
                "");
        }
        return rb;
    }

    /**
     * Returns an empty string instead of throwing when a key is missing. The bundle is looked up
     * again on every call.
     */
    static final String getI18NMessage(String aLabelName)
    {
        String message = "";
        try
        {
            message = (String)getResourceBundle().getObject(aLabelName);
        }
        catch (MissingResourceException mre)
        {
        }
        return message;
    }

    /**
     * Clearing both flags makes windowOpened/windowActivated run page initialize() again the next
     * time the dialog is shown.
     */
    private void closeWindow()
    {
        setVisible(false);

        // Pages are initialized again the next time the window is opened or activated.
        _windowOpened = false;
        _windowFirstActivated = false;
    }

    /*
    * Selection in the treeview has changed.  Show the associated detail
    * panel in the right part of the dialog.
    */
    public void valueChanged(TreeSelectionEvent e)
    {
        // A null lead path, for example after the selection is cleared, immediately reselects row
        // 0 so that a card is always shown.
        TreePath path = e.getNewLeadSelectionPath();

        if (path != null)
        {
            TreeItem node = (TreeItem)path.getLastPathComponent();

            Object ob = node.getUserObject();
            if (ob != null)
            {
                // Switches to the card registered under the same group title in
                // addCustomizationPages.
                _detailPanelLayout.show(_detailPanel, ((Customizable)ob).getCustomizationGroupTitle());
                _detailTitle.setText(((Customizable)ob).getCustomizationGroupTitle());
            }
        }
        else
        {
            // This will force a component to get selected.
            _componentTree.setSelectionRow(0);
        }
    }

    /*
    * Cause initialize to be called if windowActivated has not already done so.
    */
    public void windowOpened(WindowEvent e)
    {
        // windowOpened and windowActivated share _windowOpened. Whichever event arrives first
        // initializes the pages, and the other then skips it.
        if (!_windowOpened)
        {
            _windowOpened = true;
            // Let each component initialize itself.
            int count = _customizationPagesList.size();
            CustomizationPage[] pages;
            for (int i=0; i<count; i++)
            {
                pages = _customizationPagesList.get(i);
                for (CustomizationPage page : pages)
                {
                    page.initialize();
                }
            }
        }
        // Resets the OK result on opening; setVisible also resets it on every showing, so
        // wasOKClicked reports only the most recent session.
        _okWasPressed = false;
    }

    /**
     * Closing the window from its frame counts as Cancel, so pending changes are rejected.
     */
    public void windowClosing(WindowEvent e)
    {
        rejectChanges(_rootNode);
        closeWindow();
    }

    /**
     * implementation of windowActivated. Cause initialize to be called - 1st time only.
     */
    public void windowActivated(WindowEvent e)
    {
        int count;
        CustomizationPage[] pages;
        Dimension sizes;
        if (!_windowOpened)
        {
            _windowOpened = true;
            // Let each component initialize itself.
            count = _customizationPagesList.size();
            for (int i=0; i<count; i++)
            {
                pages = _customizationPagesList.get(i);
                for (CustomizationPage page : pages)
                {
                    page.initialize();
                }
            }
        }
        // Fixes the tree scroll pane's minimum size once per showing, from the tree's preferred
        // size plus the border insets, with 2 extra pixels of width.
        if (!_windowFirstActivated)
        {
            _windowFirstActivated = true;
            sizes = _componentTree.getPreferredSize();
            Border b = _treeScrollPane.getBorder();
            Insets i;
            if (b != null)
            {
                i = b.getBorderInsets(_treeScrollPane);
            }
            else
            {
                i = new Insets(0, 0, 0, 0);
            }
            _treeScrollPane.setMinimumSize(
                new Dimension(sizes.width + i.left + i.right + 2, sizes.height + i.top + i.bottom));
        }
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == _okButton)
        {
            okClicked();
        }
        else if (source == _cancelButton)
        {
            rejectChanges(_rootNode);
            closeWindow();
        }
        else if (source == _helpButton)
        {
            showHelp();
        }
    }

    static class BlankIcon
        implements Icon
    {
        private static final int SIZE = 16;

        public int getIconWidth()
        {
            return SIZE;
        }

        public int getIconHeight()
        {
            return SIZE;
        }

        public void paintIcon(Component component, Graphics g, int x, int y)
        {
            g.setColor(component.getBackground());
            // Fills a 15x15 area with the component's background, which reserves icon space so
            // text lines up when a node has no icon.
            g.fillRect(x, y, SIZE - 1, SIZE - 1);
        }
    }

    static class ComponentTree extends JTree
    {
        ComponentTree(TreeNode aNode)
        {
            super(aNode);
            // The root is expanded and hidden, so the top-level customizables appear as the first
            // rows.
            expandRow(0);
            setRootVisible(false);
            setShowsRootHandles(false);
            // Single selection keeps exactly one card shown at a time.
            getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }

        /**
         * Type-ahead search on node titles, starting at startingRow and wrapping around the rows.
         * Returns null after one full cycle with no match.
         */
        public TreePath getNextMatch(String prefix, int startingRow, Position.Bias bias)
        {
            int max = getRowCount();

            if (prefix == null)
            {
                throw new IllegalArgumentException();
            }
            // Rejects a starting row outside 0..max-1. On an empty tree max is 0, so every
            // starting row is rejected.
            if (startingRow < 0 || startingRow >= max)
            {
                throw new IllegalArgumentException();
            }
            // The prefix and each title are upper-cased, so matching while typing ahead ignores
            // case.
            prefix = prefix.toUpperCase();

            // search forwards or backwards from the starting row, wrapping around
            int increment = (bias == Position.Bias.Forward) ? 1 : -1;

            int row = startingRow;

            String text;
            do
            {
                // Each visible row is treated as a TreeItem. A row whose node has no user object
                // (the hidden root) never matches.
                TreeItem node = (TreeItem)getPathForRow(row).getLastPathComponent();
                Object ob = node.getUserObject();
                if (ob != null)
                {
                    if (ob instanceof Customizable)
                    {
                        text = ((Customizable)ob).getCustomizationGroupTitle();
                        if (text != null)
                        {
                            text = text.toUpperCase();
                        }
                    }
                    else
                    {
                        text = ob.toString();
                        if (text != null)
                        {
                            text = text.toUpperCase();
                        }
                    }
                    if ((text != null) && text.startsWith(prefix))
                    {
                        return getPathForRow(row);
                    }
                }
                // Steps one row forward or back and wraps around. Adding max keeps the value
                // non-negative when moving back from row 0: with max 5, (0 - 1 + 5) % 5 = 4.
                row = (row + increment + max) % max;
            }
            while (row != startingRow);

            return null;
        }
    }

// Inner Classes

    static class TreeItem extends DefaultMutableTreeNode
    {
        TreeItem(Customizable aCustomizable)
        {
            super(aCustomizable);
        }

        /**
         * Only the root, which has a null user object, counts as a branch. Every customizable node
         * is a leaf even if children are added under it.
         */
        public boolean isLeaf()
        {
            if (getUserObject() == null)
            {
                // root node is not leaf
                return false;
            }
            return true;
        }

        public String toString()
        {
            if (getUserObject() == null)
            {
                return "ROOT NODE";
            }
            return ((Customizable)getUserObject()).getCustomizationGroupTitle();
        }

        public Icon getIcon()
        {
            if (getUserObject() == null)
            {
                return null;
            }
            return ((Customizable)getUserObject()).getCustomizationGroupIcon();
        }
    }

    static class TreeViewRenderer extends JPanel implements TreeCellRenderer
    {
        private JLabel _iconLabel = new JLabel();
        private JLabel _textLabel = new JLabel();

        TreeViewRenderer()
        {
            setOpaque(false);  // so that we get the JTree's background.
            setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

            add(_iconLabel);
            add(_textLabel);

            _iconLabel.setBackground(UIManager.getColor("Tree.background"));
            _iconLabel.setForeground(UIManager.getColor("Tree.foreground"));
            _textLabel.setOpaque(true);
            _textLabel.setBackground(UIManager.getColor("Tree.background"));
            _textLabel.setForeground(UIManager.getColor("Tree.foreground"));
        }

        // accessibility is delegated to the text label
        public AccessibleContext getAccessibleContext()
        {
            return _textLabel.getAccessibleContext();
        }

        /**
         * Configures the renderer for the given tree node. The text and tooltip
         * are taken from the node's <code>toString</code>, the icon from the node's
         * customizable, and the colors are set based on selection and focus.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            if (value == null)
            {
                return this;
            }

            _textLabel.setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : NO_FOCUS_BORDER);

            TreeItem node = (TreeItem)value;

            // we track the tooltip, too, in case the label's text is too big for its width
            String text = node.toString();
            _textLabel.setText(text);
            _textLabel.setToolTipText(text);
            // A blank 16px icon is used when a node has no icon, so text in icon-less rows lines
            // up with rows that have icons.
            if (node.getIcon() == null)
            {
                // Setting the image on the label results in a call to revalidate.
                _iconLabel.setIcon(_blankIcon);
            }
            else
            {
                _iconLabel.setIcon(node.getIcon());
            }
            // A selected row gets the text-selection colors while it has focus, and the system
            // control colors otherwise.
            if (selected && hasFocus)
            {
                _textLabel.setBackground(UIManager.getColor("TextField.selectionBackground"));
                _textLabel.setForeground(UIManager.getColor("TextField.selectionForeground"));
            }
            else if (selected && !hasFocus)
            {
                _textLabel.setBackground(SystemColor.control);
                _textLabel.setForeground(SystemColor.controlText);
            }
            else
            {
                _textLabel.setBackground(UIManager.getColor("Tree.background"));
                _textLabel.setForeground(UIManager.getColor("Label.foreground"));
            }

            // sizing/padding
            int height = Math.max(_iconLabel.getHeight(), _textLabel.getHeight());
            int width = _iconLabel.getPreferredSize().width + _textLabel.getPreferredSize().width;
            setSize(new Dimension(height, width));
            return this;
        }

        private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
    }
}
