/*
 * Shows a document-modal dialog where the user reorganizes the favorites hierarchy by deleting,
 * renaming and reordering items and adding folders. The tree shows a FavoritesTreeModel built from
 * a FavoritesList. Every button click or F1 press goes through actionPerformed to a handler that
 * changes both the Swing tree model and the FavoritesList, so the two stay in step. Each selection
 * change calls enableButtons, which disables any action the selected node cannot take, and that
 * keeps the handlers from running on an unsuitable node. The static create method builds, shows
 * and then destroys the dialog; destroy stores the window bounds in a static field that the next
 * instance restores, and Close saves preferences only when the parent frame has a connection.
 */
package sybase.isql;

import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * One instance listens to every button, the F1 key and tree selection changes, so all events for
 * the dialog arrive in its own methods.
 */
class OrganizeFavoritesDialog extends JDialog implements ActionListener, TreeSelectionListener {

    /**
     * Action command registered with the F1 keystroke; actionPerformed checks it to recognize the
     * key, because that event does not come from any of the buttons.
     */
    private static final String F1_KEY = "F1_KEY";

    /**
     * Bounds of the last closed dialog, shared by all instances: destroy writes it and the
     * constructor restores it, so a reopened dialog keeps the user's size and position; it stays
     * null until the first dialog closes.
     */
    private static Rectangle _bounds = null;

    /**
     * Frame whose connection decides whether help is shown and whether Close saves preferences.
     */
    private ParentFrame _parent = null;

    private FavoritesTree _favoritesTree = null;

    /**
     * Favorites list that the handlers update alongside the tree model so the change outlives the
     * dialog; destroy clears it.
     */
    private FavoritesList _favorites = null;

    // Dialog controls
    private ISQLResource _bundle;

    private SybButton _delete = null;

    private SybButton _rename = null;

    private SybButton _moveUp = null;

    private SybButton _moveDown = null;

    private SybButton _newFolder = null;

    private SybButton _close = null;

    private SybButton _help = null;

    /**
     * Lays out a grid with the about text across row 0, the tree label in row 1, the scrolling
     * tree in column 0 spanning rows 2 to 6, the five edit buttons in column 1 at rows 2 to 6, and
     * the Close and Help row at row 7.
     */
    private OrganizeFavoritesDialog(ParentFrame parent) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
        _parent = parent;
        _favorites = Preferences.getFavorites();

        _bundle = ISQLResource.getISQLResource (GeneralResources.getName());

        JPanel f = new JPanel (new GridBagLayout());
        f.setBorder (BorderFactory.createEmptyBorder(10, 10, 10, 10));

        SybMultiLineLabel about = new SybMultiLineLabel (_bundle.getISQLString ("ORGANIZE_FAVORITES_ABOUT"));
        GridBagConstraints c = new GridBagConstraints (0, 0, // start col, row
                                                         GridBagConstraints.REMAINDER, 1, // # of col, rows
                                                         1.0, 0.0, // grow X, Y
                                                         GridBagConstraints.FIRST_LINE_START, // alignment
                                                         GridBagConstraints.HORIZONTAL, // stretch style
                                                         new Insets (0, 0, // top, left, bottom, right
                                                                 5, 0),
                                                         0, 0); //internal padding
        f.add (about, c);

        SybLabel favoritesListLabel = new SybLabel(_bundle.getISQLString("ORGANIZE_FAVORITES_FAVORITES_LABEL"));
        _favoritesTree = new FavoritesTree(Preferences.getFavorites());
        // Selecting row 0, the root, means the dialog opens with New Folder as the only enabled
        // edit button.
        _favoritesTree.setSelectionRow(0);
        _favoritesTree.addTreeSelectionListener(this);
        JScrollPane sp = new JScrollPane(_favoritesTree);
        favoritesListLabel.setLabelFor(sp);
        c = new GridBagConstraints(0, 1, 
                1, 1, 
                0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0), 
                0, 
                0);
        f.add(favoritesListLabel, c);

        // The tree takes all spare width and height (weights 1.0) and spans the five button rows,
        // so it grows with the dialog while the buttons keep their size.
        c = new GridBagConstraints(0, 2, 1, 5, 1.0, 1.0,
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.BOTH, new Insets(0, 0, 5, 10), 0, 0);
        f.add(sp, c);

        _delete = new SybButton(_bundle.getISQLString("ORGANIZE_FAVORITES_DELETE"));
        _delete.addActionListener(this);
        _rename = new SybButton(_bundle.getISQLString("ORGANIZE_FAVORITES_RENAME"));
        _rename.addActionListener(this);
        _moveUp = new SybButton(_bundle.getISQLString("ORGANIZE_FAVORITES_MOVE_UP"));
        _moveUp.addActionListener(this);
        _moveDown = new SybButton(_bundle.getISQLString("ORGANIZE_FAVORITES_MOVE_DOWN"));
        _moveDown.addActionListener(this);
        _newFolder = new SybButton(_bundle.getISQLString("ORGANIZE_FAVORITES_NEW_FOLDER"));
        _newFolder.addActionListener(this);
        
        // _delete, _rename, _moveUp, _moveDown, and _newFolder need to be stretched to the size of the widest button
        c = new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0);
        f.add(_delete, c);
        c = new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0);
        f.add(_rename, c);
        c = new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0);
        f.add(_moveUp, c);
        c = new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0);
        f.add(_moveDown, c);
        // Only this last button's row has vertical weight, so it absorbs spare height; with the
        // top-left anchor, the column of buttons stays packed at the top.
        c = new GridBagConstraints(1, 6, 1, 1, 0.0, 1.0,
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 0), 0, 0);
        f.add(_newFolder, c);
        
        _close = new SybButton(_bundle.getISQLString("ORGANIZE_FAVORITES_CLOSE"));
        _close.addActionListener(this);
        _help = new SybButton(_bundle.getISQLString("ORGANIZE_FAVORITES_HELP"));
        _help.addActionListener(this);
        
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        
        // Leading glue pushes Close and Help to the right end of the row.
        buttons.add(Box.createHorizontalGlue());
        buttons.add(_close);
        buttons.add(Box.createHorizontalStrut(5));
        buttons.add(_help);
        // force all buttons to be the width of the widest button
        DialogUtils.makeComponentsSameWidth(new JComponent [] { _close, _help });
        c = new GridBagConstraints(0, 7, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets (10, 0, // top, left, bottom, right
                            0, 0),
                0, 0); //internal padding
        f.add(buttons, c);
        
        setTitle(_bundle.getISQLString("ORGANIZE_FAVORITES_TITLE"));
        getRootPane().getContentPane().add(f);
        // Pressing Enter triggers Close through the default button.
        getRootPane().setDefaultButton(_close);
        // F1 shows help for this dialog
        getRootPane().registerKeyboardAction(this, 
                                             F1_KEY, 
                                             KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, true), 
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Called here because the initial root selection was made before this dialog became the
        // tree's selection listener, so no event reported it.
        enableButtons();
        pack();
        // Fixing the minimum at the packed size keeps the user from shrinking the dialog below
        // what its controls need.
        setMinimumSize(getPreferredSize());
        // Bounds remembered from the previous dialog take precedence; otherwise the dialog is
        // centred on the parent frame.
        if (null != _bounds) {
            setBounds(_bounds);
            UIUtils.ensureWindowIsVisible(this);
        } else {
            setLocationRelativeTo(parent);
        }
    }


    /**
     * Instantiates, displays, and destroys a dialog to organize favorites
     */
    static void create(ParentFrame parent) {
        // Because the dialog is modal, setVisible blocks until handleClose hides it or the window
        // is closed, so destroy runs only after the user is done.
        OrganizeFavoritesDialog d = new OrganizeFavoritesDialog(parent);
        d.setVisible(true);
        d.destroy();
    }

    private void destroy() {
        // The bounds are captured before anything is torn down, so the next create call can reopen
        // at the same place.
        _bounds = getBounds();
        _bundle = null;

        if (null != _favoritesTree) {
            _favoritesTree.removeTreeSelectionListener(this);
            _favoritesTree = null;
        }
        if (null != _delete) {
            _delete.removeActionListener(this);
            _delete = null;
        }
        if (null != _rename) {
            _rename.removeActionListener(this);
            _rename = null;
        }
        if (null != _moveUp) {
            _moveUp.removeActionListener(this);
            _moveUp = null;
        }
        if (null != _moveDown) {
            _moveDown.removeActionListener(this);
            _moveDown = null;
        }
        if (null != _newFolder) {
            _newFolder.removeActionListener(this);
            _newFolder = null;
        }


        if (null != _close) {
            // The default button is cleared before Close is released so the root pane no longer
            // refers to it.
            getRootPane().setDefaultButton(null);
            _close.removeActionListener(this);
            _close = null;
        }
        
        if (null != _help) {
            _help.removeActionListener(this);
            _help = null;
        }

        _parent = null;
        _favorites = null;
        // Call this last to release the components.
        DialogUtils.removeComponents(this);
    }

    // DIALOG EVENT HANDLERS

    /**
     * Handles the "new folder" button.
     */
    private void handleNewFolder() {
        // Loops until the user cancels, which returns with nothing changed, or enters a non-blank
        // name that no child of the target folder uses. It then appends the folder as the last
        // child, rebuilds the tree model from the list and selects the new node.
        String dialogTitle = _bundle.getISQLString("ADD_FAVORITE_NEW_FOLDER_TITLE");
        String newFolderName;
        FavoritesListItem parent;

        // get selected node in tree
        // if leaf selected:
        // get parent of leaf (which is a folder)
        // if folder selected:
        // use as parent
        // now, we have a parent for the new folder

        while (true) {
            newFolderName = SybOptionPane.showInputDialog(this,
                    _bundle.getISQLString("ADD_FAVORITE_NEW_FOLDER_DESC"),
                    dialogTitle, JOptionPane.WARNING_MESSAGE);
            if (newFolderName != null) {
               newFolderName = newFolderName.trim();
            } else {
                return;
            }

            // A name made only of spaces trims to empty and is rejected, and then the prompt
            // appears again.
            if (newFolderName.length() == 0) {
                SybOptionPane.showMessageDialog(this, _bundle
                        .getISQLString("ORGANIZE_FAVORITES_EMPTY_NAME"),
                        getTitle(), JOptionPane.ERROR_MESSAGE);
                continue;
            }

            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)_favoritesTree.getLastSelectedPathComponent();
            parent = (FavoritesListItem)selectedNode.getUserObject();
            // Type 3 is the type given to new folders below and the one the renderer draws with
            // the folder icon.
            if (parent.getType() != 3) {
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();
                parent = (FavoritesListItem)parentNode.getUserObject();
            }
            
            // check for duplicate names
            FavoritesListItem d = parent.getChildByName (newFolderName);
            if (null == d) {
                break;
            }
            SybOptionPane.showMessageDialog (this,
                                             ISQLResource.getFormattedString(GeneralResources.getName(), 
                                                                        "ORGANIZE_FAVORITES_DUPLICATE_NAME",
                                                                        newFolderName, parent.getName()),
                                             dialogTitle, JOptionPane.ERROR_MESSAGE);
        }

        FavoritesListItem newFolder = new FavoritesListItem(3, newFolderName, null, null);
        // Passing the child count as the index appends the folder after the existing children.
        _favorites.add(parent, newFolder, parent.getChildCount());
        
        FavoritesTreeModel treeModel = (FavoritesTreeModel) _favoritesTree.getModel();
        // Rebuilding the whole node tree from the list makes the new item appear; the previous
        // nodes are replaced.
        treeModel.refresh();
        // findNode returns the first node in a depth-first walk whose name matches ignoring case;
        // when it returns null, no selection is set here.
        TreePath path = treeModel.findNode((DefaultMutableTreeNode) treeModel.getRoot(),
                newFolderName);
        if (path != null) {
            _favoritesTree.setSelectionPath(path);
        }
        _favoritesTree.requestFocusInWindow();
    }


    /**
     * Handle rename of a favorite
     */
    private void handleRename() {
        // Prompts with the current name, and cancelling or submitting that name unchanged returns
        // with nothing changed. Otherwise the trimmed name must be non-blank and unused among the
        // parent item's children. The item is then renamed in place, the list is notified, and
        // only that node's subtree is reloaded.
        FavoritesListItem d;
        TreePath path = _favoritesTree.getSelectionPath();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        FavoritesListItem selectedItem = (FavoritesListItem)node.getUserObject();

        String input; 
        while (true) {
            input = SybOptionPane.showInputDialog(this,
                    _bundle.getISQLString("ORGANIZE_FAVORITES_RENAME_PROMPT"), selectedItem.getName());
            if (input == null) {
                return;
            }

            if (input.equals(selectedItem.getName())) {
                // name has not changed
                return;
            }
            // Rename is enabled only for non-root selections, so the selection path has a parent
            // path here.
            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)path.getParentPath().getLastPathComponent();
            FavoritesListItem parent = (FavoritesListItem)parentNode.getUserObject();
            
            input = input.trim();
            if (input.length() == 0) {
                SybOptionPane.showMessageDialog(this,
                        _bundle.getISQLString("ORGANIZE_FAVORITES_EMPTY_NAME"),
                        getTitle(), JOptionPane.ERROR_MESSAGE);

                continue;

            }

            // check for duplicate names
            d = parent.getChildByName (input);
            if (null == d) {
                break;
            }
            SybOptionPane.showMessageDialog (this,
                                             ISQLResource.getFormattedString(GeneralResources.getName(), 
                                                                        "ORGANIZE_FAVORITES_DUPLICATE_NAME", 
                                                                        input, parent.getName()),
                                             getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        
        selectedItem.setName(input);
        _favorites.notifyItemChanged(selectedItem);
        ((DefaultTreeModel)_favoritesTree.getModel()).reload(node);
        // The node object is unchanged, so the same path still selects it after the reload.
        _favoritesTree.setSelectionPath(path);
        _favoritesTree.requestFocusInWindow();
    }

    
    /**
     * Handle moving a favorite up one position
     */
    private void handleMoveUp() {
        handleMoveDir(-1);
    }
    
    
    /**
     * Handle moving a favorite down one position
     */
    private void handleMoveDown() {
        handleMoveDir(1);
    }
    
    
    /**
     * Handle moving a favorite in specific direction
     * @param dir direction to move favorite (-1 - up, 1 - down)
     */
    private void handleMoveDir(int dir) {
        // Moves the selected node within its parent by removing it and reinserting it at its old
        // index plus dir, then repeats the move in the favorites list. Example: a node at index 2
        // moved up is removed and inserted at 1; moved down it is inserted at 3, which after the
        // removal places it just after the sibling that was at index 3. Move Up and Move Down are
        // enabled only when canMoveDir keeps that index within the parent's children.
        TreePath path = _favoritesTree.getSelectionPath();
        DefaultMutableTreeNode current = (DefaultMutableTreeNode)path.getLastPathComponent();
        if (null == current || current.isRoot()) {
            return;
        }
        
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode)path.getParentPath().getLastPathComponent();
        DefaultTreeModel model = (DefaultTreeModel)_favoritesTree.getModel();    
        
        int childIndex = model.getIndexOfChild(parent, current);
        model.removeNodeFromParent(current);
        model.insertNodeInto(current, parent, childIndex + dir);
        // The path holds the same node objects, so it still points at the moved node and keeps it
        // selected for repeated moves.
        _favoritesTree.setSelectionPath(path);
        _favoritesTree.requestFocusInWindow();
        
        // now update the underlying model
        FavoritesListItem parentItem = (FavoritesListItem)parent.getUserObject();
        FavoritesListItem currentItem= (FavoritesListItem)current.getUserObject();
        // The same parent is passed as source and destination because these moves never leave the
        // parent, and the index matches the one used for the tree node.
        _favorites.move(parentItem, parentItem, currentItem, childIndex + dir);
    }


    /**
     * Handle deletion of a favorite
     */
    private void handleDelete() {
        // Asks for confirmation with a folder-specific message when the item is of type 3. On Yes
        // the node is removed from the tree model and the item from the favorites list; any other
        // answer changes nothing.
        TreePath path = _favoritesTree.getSelectionPath();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
        FavoritesListItem selectedItem = (FavoritesListItem)node.getUserObject();
        
        String msg; 
        if (selectedItem.getType() != 3) {
            msg = _bundle.getFormattedString("ORGANIZE_FAVORITES_CONFIRM_DELETION", 
                    selectedItem.getName());
        } else {
            msg = _bundle.getFormattedString("ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION", 
                    selectedItem.getName());
        }
        if (SybOptionPane.showConfirmDialog(this, msg, this.getTitle(), 
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            DefaultTreeModel model = (DefaultTreeModel)_favoritesTree.getModel();
            model.removeNodeFromParent(node);
            _favorites.remove(selectedItem);
        }
    }


    /**
     * Handle the help button
     */
    private void handleHelp() {
        // Help is shown only when the parent frame has a connection, which is passed on as an
        // ISQLConnectionImpl.
        ISQLConnection conn = _parent.getConnection();
        if (null != conn) {
            ISQLHelpManager.showHelp ((ISQLConnectionImpl) conn,
                                      this,
                                      "HELP_ISQL_ORGANIZE_FAVORITES");
        }
    }


    /**
     * Handle the close button.
     */
    private void handleClose() {
        // save the favorites
        ISQLConnection conn = _parent.getConnection();
        // With no connection the preferences are not saved; in either case hiding the dialog ends
        // the blocking setVisible call in create.
        if (null != conn) {
            Preferences.save(conn);
        }
        setVisible(false);
    }
    

    // LISTENER METHODS

    public void actionPerformed(ActionEvent evt) {
        // The buttons are compared by identity first; an F1 press reaches the last branch through
        // the action command registered in the constructor, because its source is none of the
        // buttons.
        Object source = evt.getSource();
        if(source == _close) {
            handleClose();
        } else if (source == _delete) {
            handleDelete();
        } else if (source == _rename) {
            handleRename();
        } else if (source == _moveUp) {
            handleMoveUp();
        } else if (source == _moveDown) {
            handleMoveDown();
        } else if (source == _newFolder) {
            handleNewFolder();
        } else if ((source == _help) || (evt.getActionCommand().equals(F1_KEY))) {
            handleHelp();
        }
    }

    private boolean canMoveDown() {
        return canMoveDir(1);
    }
    
    private boolean canMoveUp() {
        return canMoveDir(-1);
    }
    
    /**
     * Determine if the current selected node can move in the specified direction
     * @param dir direction to test (-1 - up, 1 - down)
     * @return true if it can move, false otherwise.
     */
    private boolean canMoveDir(int dir) {
        // Returns whether the selected node's index plus dir stays within 0 to childCount-1 of its
        // parent. Example: the first of three children gives -1 for up (false) and 1 for down
        // (true). enableButtons calls it only for a non-root selection, because the root's path
        // has no parent path to read.
        TreePath path = _favoritesTree.getSelectionPath();
        DefaultMutableTreeNode current = (DefaultMutableTreeNode)path.getLastPathComponent();
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode)path.getParentPath().getLastPathComponent();
        DefaultTreeModel model = (DefaultTreeModel)_favoritesTree.getModel();    
       
        int childCount = model.getChildCount(parent);
        int newChildIndex = model.getIndexOfChild(parent, current) + dir;
        return (newChildIndex >= 0) && (newChildIndex < childCount);
    }
    

    /**
     * Enable or disable buttons based on state
     */
    private void enableButtons() {    
        // With nothing selected every edit button is disabled; with the root selected only New
        // Folder is enabled; any other node enables Delete and Rename and sets Move Up and Move
        // Down from canMoveDir.
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)_favoritesTree.getLastSelectedPathComponent();
        
        if (selectedNode != null) {
            if (selectedNode.isRoot()) {
                _delete.setEnabled (false);
                _rename.setEnabled (false);
                _moveUp.setEnabled (false);
                _moveDown.setEnabled (false);
            } else {
                _moveUp.setEnabled(canMoveUp());
                _moveDown.setEnabled (canMoveDown());
                _delete.setEnabled (true);
                _rename.setEnabled (true);
            }
            _newFolder.setEnabled (true);
        } else {
            _delete.setEnabled (false);
            _rename.setEnabled (false);
            _moveUp.setEnabled(false);
            _moveDown.setEnabled (false);
            _newFolder.setEnabled (false);
        }
    }

    public void valueChanged(TreeSelectionEvent evt) {
        // Runs on each selection change so the buttons stay in step with the selected node.
        enableButtons();
    }


    /**
     * Class which represents the favorites list as a JTree.
     */
    static class FavoritesTree extends JTree {

        /**
         * List kept so that refresh can build a new model from it.
         */
        private FavoritesList _favorites = null;

        FavoritesTree (FavoritesList favorites) {
            super(new FavoritesTreeModel(favorites));

            _favorites = favorites;
            setEditable(false);
            // Eight visible rows set the tree's preferred height, which pack uses to size the
            // dialog.
            setVisibleRowCount(8);
            setCellRenderer(new FavoritesTreeCellRenderer());
            // Single selection lets every handler act on exactly one selection path.
            getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }

        void refresh () {
            // Installs a model newly built from the list; JTree clears the selection when the
            // model is replaced.
            setModel (new FavoritesTreeModel(_favorites));
        }

    }

    /**
     * Draws each node with an icon chosen by its item type and a font chosen for its text.
     */
    static class FavoritesTreeCellRenderer extends DefaultTreeCellRenderer {
        private Font _defaultFont = null;

        /**
         * Configures the renderer based on the passed in components.
         *
         * @param tree       the JTree we are painting
         * @param nodeVal    the tree node being rendered
         * @param sel        true if the node is selected, otherwise false
         * @param expanded   true if the node is in expanded state
         * @param leaf       true if the node is a leaf node                
         * @param row        an integer specifying the node's display row, where
         *                   0 is the first row in the table
         * @param hasFocus   true if the node has focus, otherwise false
         * @return           the Component that the renderer uses to draw the
         *                   value
         */
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object nodeVal, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // Row 0 is treated as the root and gets the favorites root icon. Other rows use the
            // item's type, with 1 getting the connection icon, 2 the file icon and 3 the folder
            // icon; any other type is drawn with no icon.
            Icon icon = null;
            Component c = super.getTreeCellRendererComponent(tree, nodeVal, sel, expanded, leaf, row, hasFocus);
            if (row == 0) {
                icon = ISQLImages.getImageIcon("favorites_root16");
            } else {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodeVal;
                FavoritesListItem item = (FavoritesListItem) node.getUserObject();
                switch (item.getType()) {
                    case 1:
                        icon = FavoritesSidebar.FSCellRenderer.getConnectionIcon(item);  
                        break;
                    case 2:
                        icon = FavoritesSidebar.FSCellRenderer.getFileIcon();  
                        break;
                     case 3:
                        icon = FavoritesSidebar.FSCellRenderer.getFolderIcon();
                        break;
                    default:
                        break;
                }
            }
            ((JLabel)c).setIcon(icon);
            // determine if we have to change font
            // base it on the string value
            if (nodeVal != null) {
                String txt = nodeVal.toString();
                if (txt.length () > 0) {
                    // The first font seen is cached because the renderer component is reused for
                    // every cell; reading c.getFont() each time would start from the font set for
                    // the previous cell.
                    if (null == _defaultFont) {
                        _defaultFont = c.getFont ();
                    }
                    FontHelper.setFontForString (c, _defaultFont, txt);
                }
            } 
            return c;
        }

    }
    

    /**
     * The model for the favorites tree. This reflects the structure of the favorites list in the
     * favorites manager. 
     */
    static class FavoritesTreeModel extends DefaultTreeModel {

        /**
         * Source list whose items the model's nodes wrap as user objects; refresh rebuilds the
         * nodes from it.
         */
        private FavoritesList _favorites = null;

        /**
         * @param root the favorites list to show
         */
        FavoritesTreeModel(FavoritesList root) {
            // The root stays null only until refresh runs at the end of the constructor.
            super(null);
            _favorites = root;
            refresh();
        }

        void refresh() {
            // Builds a complete new node tree that wraps the list's root item, then installs it
            // with setRoot, which notifies the tree that the structure changed.
            DefaultMutableTreeNode nroot = new DefaultMutableTreeNode(_favorites.getRoot());
            addNodes(nroot, _favorites.getRoot());
            this.setRoot(nroot);
        }

        /**
         * Depth-first copy that adds one node per child item, in the list's order; an item without
         * children gets a node without children, so an empty folder shows as a leaf.
         */
        private void addNodes(final DefaultMutableTreeNode parent, final FavoritesListItem froot) {
            int nchildren = froot.getChildCount();
            for(int i = 0; i < nchildren; i++) {
                FavoritesListItem curr = froot.getChild(i);
                DefaultMutableTreeNode nchild = new DefaultMutableTreeNode(curr);
                parent.add(nchild);
                if(curr.getChildCount() > 0) {
                    addNodes(nchild, curr);
                }
            }
        }

        /**
         * Finds the node whose name matches the one passed in. It only does the first hit on the traversal.
         * 
         * @param nroot
         * @param name
         * @return TreePath to node that was found, null if no name matched
         */
        TreePath findNode(final DefaultMutableTreeNode nroot, final String name) {
            // Searches the descendants of nroot depth-first, comparing each node's user-object
            // text to name ignoring case, and stops at the first match; nroot itself is never
            // compared. The match and its ancestors are pushed onto a stack and then popped into
            // the array, so the path starts at the root: for root > A > B the stack holds B, A,
            // root and the path becomes root, A, B.
            DefaultMutableTreeNode nchild;
            
            TreePath tp = null;
            
            int nchildren = this.getChildCount(nroot);
            for (int i = 0; i < nchildren; i++) {
                nchild = (DefaultMutableTreeNode)this.getChild(nroot, i);
                if (nchild.getUserObject().toString().equalsIgnoreCase(name)) {
                    Stack<DefaultMutableTreeNode> stack = new Stack<DefaultMutableTreeNode>();
                    do {
                        stack.add(nchild);
                        nchild = (DefaultMutableTreeNode)nchild.getParent();
                    } while (null != nchild);
                    int sz = stack.size();
                    Object [] path = new Object [sz];
                    for (int j = 0; j < sz; ++j) {
                        path[j] = stack.pop();
                    }
                    tp = new TreePath(path);
                    break;
                } else {
                    tp = findNode(nchild, name);
                    if (null != tp) {
                        break;
                    }
                }
            }
            return tp;
        }

    }
    
    private static boolean dbgEnabled() {
        return false;
    }

}
