package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Folder chooser dialog to select a folder in a file system.
 */
class SybFolderChooser extends SybModalDialog implements ActionListener, ComponentListener
{
    // Last successfully used dialog size.
    private static Dimension _initialDialogSize = null;

    private JLabel _text = null;
    private JTree _tree = null;
    private SybButton _ok = null;
    private SybButton _cancel = null;

    private File _selectedFile = null;

    private SybFileChooserResourcesBase _res = null;
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

    // Minimum dialog size which is computed when the dialog is opened the first time.
    // The dialog cannot be smaller than this size.
    private Dimension _minimumSize = null;

    // --------------------------------------------------------------------------------------------

    /**
     * The constructor.
     *
     * @param owner  The parent dialog.
     */
    public SybFolderChooser(Dialog owner)
    {
        super(owner);

        init(owner);
    }

    // --------------------------------------------------------------------------------------------

    /**
     * The constructor.
     *
     * @param owner  The parent frame.
     */
    public SybFolderChooser(Frame owner)
    {
        super(owner);

        init(owner);
    }

    // --------------------------------------------------------------------------------------------

    /**
     * Initializes the dialog.
     */
    private void init(Window owner)
    {
        _res = SybFileChooserResources.getBundle();

        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.setLayout(new BorderLayout());

        // Title
        _text = new JLabel("");
        mainPanel.add(_text, BorderLayout.NORTH);

        // Tree with custom model and renderer
        _tree = new JTree(new FoldersTreeModel());
        _tree.setVisibleRowCount(12);
        _tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        _tree.setCellRenderer(new FolderCellRenderer());

        mainPanel.add(new JScrollPane(_tree), BorderLayout.CENTER);

        // Buttons
        _ok = new SybButton(_res.get("OK"));
        _cancel = new SybButton(_res.get("Cancel"));
        DialogUtils.makeComponentsSameWidth(_ok, _cancel);

        JPanel buttonGroup = new JPanel();
        buttonGroup.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        buttonGroup.setLayout(new BoxLayout(buttonGroup, BoxLayout.X_AXIS));
        buttonGroup.add(Box.createHorizontalGlue());
        buttonGroup.add(_ok);
        buttonGroup.add(Box.createHorizontalStrut(5));
        buttonGroup.add(_cancel);

        mainPanel.add(buttonGroup, BorderLayout.SOUTH);

        _ok.addActionListener(this);
        _cancel.addActionListener(this);

        getContentPane().add(mainPanel);
        // pack computes the preferred size first. A size saved from an earlier OK replaces it
        // before the first show, and componentShown then takes that as the minimum.
        pack();

        setLocationRelativeTo(owner);

        addComponentListener(this);

        // Reuse the last successfully used dialog size.
        if ( _initialDialogSize != null) {
            setSize(_initialDialogSize);
        }

        getRootPane().setDefaultButton(_ok);
        // Escape reaches actionPerformed with this command string and its source is not either
        // button, so it is matched by the command instead.
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
                                             KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                                             JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Opens the dialog and returns selected file upon closing it.
     *
     *
     * @param  title  Title for this dialog.
     * @param  text   Text to display on the dialog.
     * @param  root   Root folder to start at.
     *
     * @return The file selected (if user presses OK).
     */
    public File open(String title, String text, File root)
    {
        if ( title == null)
            title = _res.get("DefaultFolderChooserTitle");

        setTitle(title);

        if ( text != null )
            _text.setText(text);

        // A missing or non-directory start folder falls back to selecting the tree root.
        if (root == null || !root.exists() || !root.isDirectory()) {
            selectRootNode();
        } else {
            // Select an initial node in the tree.
            selectInitialFolder(root);
        }

        // Show the dialog.
        _selectedFile = null;
        // Blocks until handleOK or handleCancel hides the dialog.
        setVisible(true);

        return _selectedFile;
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Selects the root node.
     */
    private void selectRootNode()
    {
        FoldersTreeModel model = (FoldersTreeModel) _tree.getModel();
        MyNode root = (MyNode) model.getRoot();
        if ( root != null )
            selectNode(root);
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Searches for an initial node in the tree, that represents the last known directory.
     * 
     * @param root  The last know directory to use.
     */
    private void selectInitialFolder(File root)
    {
        FoldersTreeModel model = (FoldersTreeModel) _tree.getModel();

        // findNode may return null, in which case nothing is selected.
        MyNode node = model.findNode(root);
        if ( node != null )
            selectNode(node);
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Selects a node in the tree.
     */
    private void selectNode(MyNode node)
    {
        TreeNode[] nodes = node.getPath();
        TreePath path = new TreePath(nodes);
        // Scrolling before selecting expands the ancestors so the selected row is visible.
        _tree.scrollPathToVisible(path);
        _tree.setSelectionPath(path);
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Releases the listeners and components of this dialog.
     */
    public void destroy()
    {
        _text = null;

        _tree = null;

        if (_ok != null) {
            _ok.removeActionListener(this);
            _ok = null;
        }
        if (_cancel != null) {
            _cancel.removeActionListener(this);
            _cancel = null;
        }

        _selectedFile = null;

        _res = null;

        // The Escape binding is removed by the same keystroke it was registered with.
        getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

        DialogUtils.removeComponents(this);
    }

    // --------------------------------------------------------------------------------------------
    // implements ActionListener
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if (source == _ok)
            handleOK();
        else if (source == _cancel)
            handleCancel();
        else
        {
            String comm = event.getActionCommand();
            if (comm != null && comm.equals(ESCAPE_KEY_COMMAND))
                handleCancel();
        }
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Handles pressing the OK button.
     */
    private void handleOK()
    {
        // Store the last successful size of the dialog so that it can be reused the next time.
        _initialDialogSize = getSize();

        // Close the dialog.
        setVisible(false);

        // Get the selected file.
        TreePath path = _tree.getSelectionPath();
        // Without a selection, OK returns null, the same as Cancel.
        if (path != null)
        {
            Object obj = path.getLastPathComponent();
            if ( obj instanceof MyNode )
            {
                MyNode node = (MyNode) obj;
                _selectedFile = node.getFile();
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Handles pressing the Cancel button.
     */
    private void handleCancel()
    {
        setVisible(false);
        _selectedFile = null;
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Ignored ComponentListener method.
     */
    public void componentHidden(ComponentEvent event)
    {
    }

    // --------------------------------------------------------------------------------------------
    /*
     * Ignored ComponentListener method.
     */
    public void componentMoved(ComponentEvent event)
    {
    }

    // --------------------------------------------------------------------------------------------
    /*
     * ComponentListener method.
     */
    public void componentShown(ComponentEvent event)
    {
        // The minimum is fixed at the size first shown, which is the packed size or the last size
        // kept on OK, and it is never updated afterwards.
        if (_minimumSize == null)
            _minimumSize = getSize();
    }

    // --------------------------------------------------------------------------------------------
    /*
     * ComponentListener method. Ensures that the dialog cannot be resized, by the user, beyond the
     * minimum size.
     */
    public void componentResized(ComponentEvent e)
    {
        // Before the first show there is no minimum, so the setSize calls made during init are not
        // clamped.
        if (_minimumSize != null)
        {
            // getSize returns a new Dimension, so changing it here does not alter the dialog until
            // setSize is called.
            Dimension newSize = getSize();
            boolean doResize = false;

            if (newSize.width < _minimumSize.width)
            {
                doResize = true;
                newSize.width = _minimumSize.width;
            }
            if (newSize.height < _minimumSize.height)
            {
                doResize = true;
                newSize.height = _minimumSize.height;
            }

            // setSize runs only when a dimension was below the minimum. That stops the resize
            // event it raises from looping, because the second pass finds the size already large
            // enough.
            if (doResize) {
                setSize(newSize);
            }
        }
    }
}
