package com.welredex.textCompleter;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.FontHelper;
import com.sybase.util.ImageLoader;
import com.sybase.util.Platform;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A text auto-completion and context help component.  The component is
 * implemented as an attachment to an instance of {@link javax.swing.JEditorPane}.
 * The {@code TextCompleter} instance binds {@code CTRL-SPACE} and
 * {@code CTRL-SHIFT-SPACE} in the editor to open the completion list.
 */
public class TextCompleter implements DocumentListener, KeyListener,
        WindowListener, ComponentListener, MouseListener {

    /**
     * This flag causes tables and views to be shown when editing
     * text.
     */
    public static final int SHOW_TABLES = 1 << 0;

    /**
     * This flag causes procedures and user-defined functions to be shown
     * when editing text.
     */
    public static final int SHOW_PROCEDURES = 1 << 1;

    /**
     * This flag causes columns to be shown when editing text.
     */
    public static final int SHOW_COLUMNS = 1 << 2;

    /**
     * This flag causes built-in functions to be shown when editing text.
     */
    public static final int SHOW_BIFS = 1 << 3;

    /**
     * This flag causes system objects, such as system tables and system
     * views, to be shown when editing text.
     */
    public static final int SHOW_SYSTEM_OBJECTS = 1 << 4;

    /**
     * This flag causes a completion to take place without a visible list
     * when exactly one item exists in the list.
     */
    public static final int COMPLETE_IF_SINGLE_MATCH = 1 << 5;

    /**
     * This flag causes all names inserted when editing text to be
     * enclosed within double-quotes.
     */
    public static final int QUOTE_NAMES = 1 << 6;

    /**
     * This flag causes the owner names of completion items to
     * be shown.
     */
    public static final int SHOW_OWNER_NAMES = 1 << 7;

    /**
     * This flag causes tool-tips to be shown as the selected
     * completion list item is changed.
     */
    public static final int SHOW_TOOLTIPS = 1 << 8;

    /**
     * These flags represent the default settings of
     * all features of the completion list.
     * @see #getSettings
     * @see #setSettings
     */
    public static final int DEFAULT_SETTINGS = SHOW_TABLES |
                            SHOW_PROCEDURES | SHOW_COLUMNS |
                            SHOW_OWNER_NAMES | SHOW_TOOLTIPS | SHOW_BIFS;

    // Section for maintaining text completion settings.

    private static final String SLK_SETTINGS = "Settings";

    private static boolean _defShowTablesAndViews = true;
    private static boolean _defShowProcedures = true;
    private static boolean _defShowColumns = true;
    private static boolean _defShowBIFs = true;
    private static boolean _defShowSystemObjects = false;
    private static boolean _defQuoteNames = false;
    private static boolean _defShowOwnerNames = true;
    private static boolean _defCompleteIfSingleMatch = false;
    private static boolean _defShowToolTips = true;

    private static boolean _loadSettings = true;
    private static boolean _saveSettings = false;

    private boolean _showTables = true;
    private boolean _showViews = true;
    private boolean _showProcedures = true;
    private boolean _showColumns = true;
    private boolean _showBIFs = true;
    private boolean _showSystemObjects = false;
    private boolean _quoteNames = false;
    private boolean _showOwnerNames = true;
    private boolean _completeIfSingleMatch = false;
    private boolean _showToolTips = true;

    private JEditorPane _editor = null;
    private KeyListener[] _editorListeners = null;
    private TextCompletionList _list = null;
    private JDialog _listDialog = null;
    private TextCompleterClient _client = null;
    private boolean _quoteNextSelection = false;
    private boolean _quotePrecedesText = false;
    private boolean _isClosing = false;
    private int _userTypeOverrideInEffect = 0;
    private int _settingsBeforeOverride = 0;

    private Object[] _fullListData = null;
    private Object[] _smartListData = null;
    private boolean _showFullList = false;

    /**
     * Attaches a completer to an editor.
     * @param editor the editor pane the completer works on.
     * @param client the client supplying the database objects.
     */
    public TextCompleter(JEditorPane editor, TextCompleterClient client) {

        // Save off the editor and client arguments.

        _editor = editor;
        _client = client;

        // Ensure that the settings have been loaded.

        if (_loadSettings) {
            // Settings are read once per process, when the first completer is created; later
            // completers share the static defaults.
            loadSettings();
            _loadSettings = false;
        }

        // Bind the key strokes which open the completer.

        InputMap inputMap = editor.getInputMap();
        // Both keystrokes open the same completion list.
        inputMap.put(DEFAULT_KEY_STROKE, "openTextCompleter");
        inputMap.put(ALT_KEY_STROKE, "openTextCompleter");
        AbstractAction action = new AbstractAction("openTextCompleter") {

            public void actionPerformed(ActionEvent e) {
                openCompleter();
            }
        };
        editor.getActionMap().put("openTextCompleter", action);
    }

    /**
     * Get the {@link TextCompleterClient}
     *
     * @return The {@code TextCompleterClient}
     */
    public TextCompleterClient getTextCompleterClient() {
        return _client;
    }

    private static HelpViewer _helpViewer = null;
    private static String _helpFolder = null;
    private static String _helpPrefix;
    private static String _helpSuffix;

    /**
     * Sets the help parameters for the context-sensitive help.
     *
     * @param helpFolder the folder in which help files reside.
     * @param helpPrefix the help prefix to use for the help viewer.
     * @param helpSuffix the help suffix to use for the help viewer.
     * @see com.sybase.helpManager.FactoryHelp#getHelpViewer(String, String, String)
     */
    public static void setHelpFolder(String helpFolder, String helpPrefix, String helpSuffix) {
        _helpFolder = helpFolder;
        _helpPrefix = helpPrefix;
        _helpSuffix = helpSuffix;
    }

    /**
     * A package-scoped method to turn help pages in a help viewer.  The
     * help viewer is created if necessary.
     *
     * @param pageName the help page name.
     * @param parentWindow the parentWindow of the help viewer.
     * @param silent true to turn pages silently and false otherwise.
     */
    static void updateHelpWindow(String pageName, Window parentWindow, boolean silent) {
        // Create the help viewer if necessary.
        if (_helpViewer == null) {
            try {
                // A missing help set leaves the viewer null, and a later call tries to create it
                // again.
                _helpViewer = FactoryHelp.getHelpViewer(_helpFolder, _helpPrefix, _helpSuffix);
            }
            catch (HelpNotFoundException hnfe) {
            }
        }

        // Show the help viewer if we have one.
        if (_helpViewer != null) {

            // Turn the page.
            if (silent) {
                _helpViewer.turnPageSilent(pageName, parentWindow);
            }
            else {
                _helpViewer.turnPage(pageName, parentWindow);
            }
        }
    }

    /**
     * Sets the settings for the completer list.
     * @param settings the settings flag.
     */
    public static void setSettings(int settings) {
        _defShowTablesAndViews = (settings & SHOW_TABLES) != 0;
        _defShowColumns = (settings & SHOW_COLUMNS) != 0;
        _defShowProcedures = (settings & SHOW_PROCEDURES) != 0;
        _defShowBIFs = (settings & SHOW_BIFS) != 0;
        _defShowSystemObjects = (settings & SHOW_SYSTEM_OBJECTS) != 0;
        _defQuoteNames = (settings & QUOTE_NAMES) != 0;
        _defShowOwnerNames = (settings & SHOW_OWNER_NAMES) != 0;
        _defShowToolTips = (settings & SHOW_TOOLTIPS) != 0;
        _defCompleteIfSingleMatch = (settings & COMPLETE_IF_SINGLE_MATCH) != 0;
        // Any change marks the settings dirty, so destroy() writes them out.
        _saveSettings = true;
    }

    /**
     * Gets the settings for the completer list.
     * @return the settings flag.
     */
    public static int getSettings() {
        // Each flag is a distinct bit, so adding them gives the same result as OR-ing them.
        int settings = 0;
        if (_defShowTablesAndViews) {
            settings += SHOW_TABLES;
        }
        if (_defShowColumns) {
            settings += SHOW_COLUMNS;
        }
        if (_defShowProcedures) {
            settings += SHOW_PROCEDURES;
        }
        if (_defShowBIFs) {
            settings += SHOW_BIFS;
        }
        if (_defShowSystemObjects) {
            settings += SHOW_SYSTEM_OBJECTS;
        }
        if (_defQuoteNames) {
            settings += QUOTE_NAMES;
        }
        if (_defShowOwnerNames) {
            settings += SHOW_OWNER_NAMES;
        }
        if (_defShowToolTips) {
            settings += SHOW_TOOLTIPS;
        }
        if (_defCompleteIfSingleMatch) {
            settings += COMPLETE_IF_SINGLE_MATCH;
        }
        return settings;
    }

    /**
     * Save the completer list settings to a file.
     */
    public static void saveSettings() {

        BufferedOutputStream stream = null;

        // Create the properties object.

        Properties prop = new Properties();
        prop.setProperty(SLK_SETTINGS, Integer.toString(getSettings()));

        // Initialize the output stream.

        try {

            // Create the output stream.

            stream = new BufferedOutputStream(new FileOutputStream(
                                getSettingsFileName()));

            // Store the properties object.

            prop.store(stream, "");
        }
        catch (IOException e) {
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                }
            }
        }

        // Reset the 'save' flag.

        _saveSettings = false;
    }

    /**
     * Load the completer list settings from a file.
     */
    public static void loadSettings() {

        BufferedInputStream stream = null;

        // Inititalize the completer list settings to the
        // defaults.

        setSettings(DEFAULT_SETTINGS);

        // Create the properties object.

        Properties prop = new Properties();

        // Initialize the input stream.

        try {

            // Create the input stream.

            stream = new BufferedInputStream(new FileInputStream(
                                getSettingsFileName()));

            // Load the properties object.

            prop.load(stream);

            // Get the settings property.

            String settings = prop.getProperty(SLK_SETTINGS);

            // Set the settings.

            if (settings != null && settings.length() != 0) {
                try {
                    setSettings(Integer.parseInt(settings));
                }
                catch (NumberFormatException e) {
                }
            }
        }
        catch (FileNotFoundException e) {
        }
        catch (IOException e) {
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                }
            }
        }

        // Reset the 'save' flag.

        _saveSettings = false;
    }

    protected static String getSettingsFileName() {

        // Create the file name.

        StringBuffer sb = new StringBuffer(256);
        // The settings file lives in the user configuration directory under a fixed name.
        sb.append(Platform.getUserConfigurationDirectory());
        sb.append(".textCompleter");
        sb.append(Integer.toString(11));
        sb.append(Integer.toString(0));

        return sb.toString();
    }

    /** Tables and views share one setting. */
    static boolean getShowTablesAndViews() {
        return _defShowTablesAndViews;
    }

    /** Tables and views share one setting. */
    static void setShowTablesAndViews(boolean showTablesAndViews) {
        _defShowTablesAndViews = showTablesAndViews;
        _saveSettings = true;
    }

    static boolean getShowProcedures() {
        return _defShowProcedures;
    }

    static void setShowProcedures(boolean showProcedures) {
        _defShowProcedures = showProcedures;
        _saveSettings = true;
    }

    static boolean getShowColumns() {
        return _defShowColumns;
    }

    static void setShowColumns(boolean showColumns) {
        _defShowColumns = showColumns;
        _saveSettings = true;
    }

    static boolean getShowBIFs() {
        return _defShowBIFs;
    }

    static void setShowBIFs(boolean showBuiltInFunctions) {
        _defShowBIFs = showBuiltInFunctions;
        _saveSettings = true;
    }

    static boolean getShowSystemObjects() {
        return _defShowSystemObjects;
    }

    static void setShowSystemObjects(boolean showSystemObjects) {
        _defShowSystemObjects = showSystemObjects;
        _saveSettings = true;
    }

    static boolean getQuoteNames() {
        return _defQuoteNames;
    }

    static void setQuoteNames(boolean quoteNames) {
        _defQuoteNames = quoteNames;
        _saveSettings = true;
    }

    static boolean getShowOwnerNames() {
        return _defShowOwnerNames;
    }

    static void setShowOwnerNames(boolean showOwnerNames) {
        _defShowOwnerNames = showOwnerNames;
        _saveSettings = true;
    }

    static boolean getCompleteIfSingleMatch() {
        return _defCompleteIfSingleMatch;
    }

    static void setCompleteIfSingleMatch(boolean completeIfSingleMatch) {
        _defCompleteIfSingleMatch = completeIfSingleMatch;
        _saveSettings = true;
    }

    // End of section regarding text completion settings.

    /**
     * Release all resources attached to this completer.
     */
    private void closeCompleter() {

        // Close the list dialog.

        if (_listDialog != null) {
            _listDialog.setVisible(false);
            _listDialog.dispose();
            _listDialog = null;
        }

        // Close the list.

        if (_list != null) {

            // Close the list.

            _list.removeKeyListener(this);
            // The list is recreated on the next open. The dialog is disposed above, so no window
            // keeps it.
            _list = null;
        }

        // Clear the list data.

        _smartListData = null;
        _fullListData = null;

        // Check if the settings have an override in effect.

        if (_userTypeOverrideInEffect != 0) {

            // Revert the settings to their value before the override.

            _userTypeOverrideInEffect = 0;
            setSettings(_settingsBeforeOverride);
        }
    }

    /**
     * Destroy the completer.
     */
    public void destroy() {

        // Close the completer.  This will release all resources attached
        // to it.

        closeCompleter();

        // Clear the editor reference.

        _editor = null;

        // Save the settings if necessary.

        if (_saveSettings) {
            saveSettings();
        }
    }

    private String getEditorText() {
        return getEditorText(true, true);
    }

    private String getEditorText(boolean whitespaceEnds,
                                 boolean dotEnds) {

        /* NOTE:  we don't have any type of "complete parse" of
         * the text leading up to the cursor position.  We want to return
         * whatever "family" of characters whose text string ends at the
         * cursor position.  Finding the family is simple enough, but
         * finding out whether or not the family is inside or outside of
         * a quoted string is more challenging.
         */

        // Initialize the 'quote precedes text' flag.

        _quotePrecedesText = false;

        // Initialize the return value.

        String retval = null;

        // Find out where the cursor is in the editor.

        int cursor = _editor.getCaretPosition();

        // At caret 0 nothing is read and null is returned; callers treat null as no prefix text.
        if (cursor > 0) {

            // Look back at most 512 characters.

            int startPos = (cursor - 512) < 0 ? 0 : (cursor - 512);

            // Find out how many characters before the cursor position to
            // look at.

            int numChars = cursor - startPos;

            // Get the document text up to the current position.

            try {

                // Get the document text which precedes the current position.

                retval = _editor.getText(startPos, numChars);

                String wholeText = retval;

                // Look backwards through the text until we find a character
                // which can't be part of the family.  Return all characters
                // to the right of that point.

                if (retval.length() > 0) {
                    int position = retval.length() - 1;
                    while (position >= 0) {
                        char ch = retval.charAt(position);
                        if ((!whitespaceEnds && Character.isWhitespace(ch)) ||
                                (!dotEnds && ch == '.') ||
                                ((Character.isJavaIdentifierPart(ch) || ch >= 57344) && ch != '"')) {
                            position--;
                        }
                        else {
                            // We found a character that terminates the family
                            // of text characters.  We return everything to the
                            // right of this character.

                            retval = retval.substring(position + 1);

                            // Determine whether this text is inside a
                            // quoted name by counting the quotes on the
                            // line up to this character.

                            int prevLfPos = wholeText.lastIndexOf(10, position);

                            if (prevLfPos == -1) {
                                prevLfPos = 0;
                            }

                            // Scan forward from 'prevLfPos' counting the
                            // number of quotes found.  An odd number means
                            // the text follows an opening quote.

                            boolean inQuotes = false;
                            for (int i = prevLfPos; i <= position; i++) {
                                if (wholeText.charAt(i) == '"') {
                                    inQuotes = !inQuotes;
                                }
                            }

                            // Set the 'quote precedes text' flag.

                            _quotePrecedesText = inQuotes;

                            break;
                        }
                    }
                }
            }
            catch (BadLocationException e) {
            }
        }

        return retval;
    }

    private void openCompleter() {

        Dialog hostDialog = null;
        Frame hostFrame = null;

        // If the list dialog reference is not null, then the list is
        // already being shown.

        if (_listDialog != null) {
            return;
        }

        // Initialize the settings regarding what's shown.

        _showTables = _defShowTablesAndViews;
        _showViews = _defShowTablesAndViews;
        _showProcedures = _defShowProcedures;
        _showColumns = _defShowColumns;
        _showBIFs = _defShowBIFs;
        _showSystemObjects = _defShowSystemObjects;
        _quoteNames = _defQuoteNames;
        _showOwnerNames = _defShowOwnerNames;
        _completeIfSingleMatch = _defCompleteIfSingleMatch;
        _showToolTips = _defShowToolTips;

        // Do not attempt a full list.

        _showFullList = false;

        // Update the 'quote precedes text' flag.

        getEditorText();

        // Create the list if necessary.

        if (_list == null) {
            _list = new TextCompletionList(_showToolTips);
            _list.addKeyListener(this);
        }

        // Refresh the data in the list.

        setListData();

        // Check if we should automatically complete the name if
        // there is only one match in the list.

        if (_completeIfSingleMatch) {
            // The only entry must be a real item; the "no matches" entry never triggers
            // auto-completion.
            if (_list.getModel().getSize() == 1) {
                TextCompletionListItem listItem = (TextCompletionListItem)
                                    _list.getModel().getElementAt(0);
                if (!(listItem instanceof NoMatchesTextCompletionListItem)) {
                    String qualifiedText =
                                getQualifiedItemText(listItem, _list.getModel());
                    String suffix = getReplacableSuffix(listItem);
                    int caretPos = _editor.getCaretPosition() - suffix.length();
                    _editor.moveCaretPosition(caretPos);
                    _editor.replaceSelection(qualifiedText);
                    // The cached data is cleared because no dialog is opened and closeCompleter
                    // will not run.
                    _smartListData = null;
                    _fullListData = null;
                    return;
                }
            }
        }

        // Obtain the host window.

        Window editorWindow = (Window) SwingUtilities.getAncestorOfClass(
                            Window.class, _editor);
        if (editorWindow != null) {
            if (editorWindow instanceof Frame) {
                hostFrame = (Frame) editorWindow;
            }
            else if (editorWindow instanceof Dialog) {
                hostDialog = (Dialog) editorWindow;
            }
        }

        // Create the scroll pane with the list for the dialog.

        JScrollPane listPane = new JScrollPane(_list,
                            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Create the list dialog.

        if (hostFrame != null) {
            _listDialog = new JDialog(hostFrame);
        }
        else {
            _listDialog = new JDialog(hostDialog);
        }
        _listDialog.setUndecorated(true);
        _listDialog.getRootPane().getContentPane().add(listPane);
        _listDialog.pack();

        // Set the dialog position.

        setListDialogPosition();

        // Show the dialog.

        _listDialog.setVisible(true);

        // Select the field in the list which might match the
        // text in the editor.

        selectListItemFromEditorText();

        // Listen for document changes.

        _editor.getDocument().addDocumentListener(this);

        // Listen for mouse events on the editor.  These events should cause
        // the list dialog to go away.

        _editor.addMouseListener(this);

        // Listen for mouse events on the list.  If the user selects an
        // entry, the text in the document is to be replaced with that of
        // the list selection.

        _list.addMouseListener(this);

        // We need to know if the host window changes position or loses
        // focus.

        editorWindow.addWindowListener(this);
        // Assumes the editor sits inside a window; closeCompleter removes these listeners.
        editorWindow.addComponentListener(this);

        // Remove the key listeners on the editor.  This will
        // prevent them from receiving key events. We will save off
        // the listeners so that they can be put back when we close
        // the list.

        _editorListeners = _editor.getKeyListeners();
        for (int i=0; i < _editorListeners.length; i++) {
            _editor.removeKeyListener(_editorListeners[i]);
        }

        // Handle the keys here so that the user's continued typing
        // is reflected in the list.
        _editor.addKeyListener(this);

        // Bring focus back to the editor.

        _editor.requestFocus();
    }

    private void setListData() {

        // Save off the current selected element.

        Object selectedValue = _list.getSelectedValue();

        // Show either the full list or the smart list.
        
        if (_showFullList) {
        	
            // Update the full list if necessary.
        	
            if (_fullListData == null) {
                buildFullListData();
            }        	
            _list.setListData(_fullListData);
            
        } else {

            // Update the smart list if necessary.

            if (_smartListData == null) {
                buildSmartListData();
            }
            _list.setListData(_smartListData);
        }

        // Restore the selection if we can.  Do not restore if it is
        // the message stating that there are no matches in the list.

        if (selectedValue != null &&
                (!(selectedValue instanceof NoMatchesTextCompletionListItem))) {
            _list.setSelectedValue(selectedValue, true);
        }
    }

    private Point getCaretLineAndColumn() {

        // Get the caret position.

        int charPos = _editor.getCaretPosition();

        // Initialize the return value.

        Point lineAndCol = null;

        // Get the line and column of the current caret position.

        try {

            // Get the rectangle that encloses the text which is under the
            // caret.

            Rectangle r = _editor.modelToView(charPos);

            // Use the height of the above rectangle as a base number
            // used to compute the line number.

            // Get an appropriate font metrics object.

            FontMetrics fm = _editor.getFontMetrics(_editor.getFont());

            // Get the cursor height using 'fm'.

            int fontHeight = fm.getHeight();

            // Compute the line number.

            int line = (r.y / fontHeight) + 1;

            // Compute the column number.  For this we need to find the
            // position of the first character (in the document) on this line.

            int startOfLine = _editor.viewToModel(new Point(0, r.y));

            // 'startOfLine' contains the offset from the beginning of the
            // document.  The position of the caret on this line is therefore:

            int col = charPos - startOfLine + 1;

            // Assign these values in 'lineAndCol'.

            lineAndCol = new Point(col, line);
        }
        catch (BadLocationException e) {
            // Couldn't get the line and column.

            lineAndCol = null;
        }

        // Return the line and column.

        return lineAndCol;
    }

    private ArrayList<Token> getCurrentStatement(Point pos) {

        // Set once a token at or beyond the caret position has been seen.

        boolean retval = false;

        int startCol, startLine;
        startCol = pos.x;
        startLine = pos.y;

        // Initialize the array of tokens.

        ArrayList<Token> tokenList = new ArrayList<Token>();

        try {

            // Create a StringBuilder instance containing the text contained
            // in the editor.

            StringBuilder sb = new StringBuilder(_editor.getText());
            // A trailing space is added so that the token manager always has a character after the
            // last token.
            sb.append(" ");

            // Create a string reader from the text.

            StringReader reader = new StringReader(sb.toString());

            // Create the character stream.

            UCode_CharStream stream = new UCode_CharStream(reader, 1, 1);

            // Allocate the token manager using the character stream.

            TCParserTokenManager tokenManager =
                            new TCParserTokenManager(stream);

            System.currentTimeMillis();

            while (true) {

                // Get the next token.

                Token token = tokenManager.getNextToken();
                int kind = token.kind;

                // These token kinds (0 is the end of input) delimit
                // statements; any other token belongs to the statement.

                if (kind != 0 && kind != 9 && kind != 15 && kind != 16 && kind != 17) {
                    // Once a token at or after the caret has been seen, retval stays true, so the
                    // rest of that statement is still collected. A token counts as reaching the
                    // caret when it ends no more than one column before it, so a word the caret
                    // sits right after belongs to the current statement.
                    if (retval || token.beginLine > startLine ||
                        (token.beginLine == startLine &&
                        token.endColumn >= startCol - 1)) {

                        // Reached the current position.

                        retval = true;
                    }
                    else {
                        retval = false;
                    }

                    // Add it to the token list.

                    tokenList.add(token);
                    continue;
                }

                // At the end of input, the special token may reach the
                // current position.

                if (!retval && kind == 0 && token.specialToken != null) {
                    retval = token.specialToken.beginLine > startLine
                        || (token.specialToken.beginLine == startLine &&
                            token.specialToken.endColumn >= startCol - 1);
                }

                // Stop once the statement containing the caret is complete.

                if (retval) {
                    break;
                }

                // Otherwise start a new statement.

                tokenList.clear();
                if (kind == 0) {
                    break;
                }
            }

            System.currentTimeMillis();
            reader.close();
        }
        catch (TokenMgrError e) {

            // We probably can't parse the statement, bad input.
        }

        if (tokenList.size() > 0) {

            // Strip enclosing pairs of parentheses.

            while (tokenList.get(0).kind == 11 &&
                        tokenList.get(tokenList.size() - 1).kind == 12) {
                tokenList.remove(tokenList.size() - 1);
                tokenList.remove(0);
                if (tokenList.size() == 0) {
                    break;
                }
            }

            // Strip any remaining leading open parentheses.

            while (tokenList.size() > 0 && tokenList.get(0).kind == 11) {
                tokenList.remove(0);
            }
        }

        // Return the token list.

        return tokenList;
    }

    private ArrayList<TextCompletionListItem> buildListGivenContext(ArrayList<Token> tokenList,
                            Point pos) {

        // Initialize the list of completion list items.

        ArrayList<TextCompletionListItem> list = null;

        // Compute a list given the first token in 'tokenList'.

        Token t = tokenList.get(0);

        if (t.kind == 18) {

            // Create the list of completion list items.

            list = buildListForSelect(tokenList, pos);
        }
        else if (t.kind == 26) {

            // Create the list of completion list items.

            list = buildListForInsert(tokenList, pos);
        }
        else if (t.kind == 29) {

            // Create the list of completion list items.

            list = buildListForUpdate(tokenList, pos);
        }
        else if (t.kind == 33) {

            // Create the list of completion item list objects.

            list = buildListForDelete(tokenList, pos);
        }
        else if (t.kind == 34) {

            // Create the list of completion item list objects.

            list = buildListForDescribe(tokenList, pos);
        }

        // If we found a list, sort it.

        if (list != null) {
            if (list.size() > 0) {
                Collections.sort(list);
            }
            else {
                list = null;
            }
        }

        // Return the list of TextCompletionListItem objects.

        return list;
    }

    private String stripQuotes(String identifier) {
        // Names of length 2 or less are returned unchanged, so "\"\"" and "[]" stay as they are.
        // Only a matching pair of delimiters is removed, either "..." or [...].
        if (identifier != null && identifier.length() > 2) {
            char c1 = identifier.charAt(0);
            char c2 = identifier.charAt(identifier.length() - 1);
            if ((c1 == '"' && c2 == '"') || (c1 == '[' && c2 == ']')) {
                identifier = identifier.substring(1, identifier.length() - 1);
            }
        }
        return identifier;
    }

    private ArrayList<TextCompletionListItem> buildListForInsert(ArrayList<Token> tokenList,
                            Point pos) {

        // Initialize the array of TextCompletionListItem instances.

        ArrayList list = null;

        // Find the parentheses of the column list in the token list.

        Token openParen1 = null;
        Token closeParen1 = null;
        int parenState = -1;

        // Grab the starting line and column.

        int startLine = pos.y;
        int startCol = pos.x;

        // Find the starting and ending tokens of the table name, and
        // the owner and table names themselves.

        Token tStart = null;
        Token tEnd = null;
        String schemaName = null;
        String tableName = null;

        // Walk through the token list collecting the table name tokens
        // and the column list parentheses, up to the VALUES token.

        ArrayList valuesTokenList = new ArrayList();
        int state = 0;
        for (int i = 0; i < tokenList.size(); i++) {

            // Get the next token.

            Token t = tokenList.get(i);

            // The first token that is not one of the leading keywords starts the table name.
            // tStart keeps moving until then, so it always ends up at that first name token.
            if (state == 0) {

                // Skip the leading keywords; the next token starts the
                // table name.

                if (t.kind != 26 && t.kind != 27) {
                    valuesTokenList.add(t);
                    state = 1;
                }
                tStart = t;
                tEnd = t;
                // parenState records which region the caret logic treats as open: 0 for the table
                // name, 1 for the column list, and -1 once the column list is closed.
                parenState = 0;
            }
            else if (state == 1) {

                // Save the open parenthesis token if there is one.

                if (t.kind == 11) {
                    openParen1 = t;
                    state = 2;
                    parenState = 1;
                }
                else if (t.kind == 28) {
                    break;
                }
                else {
                    valuesTokenList.add(t);
                    tEnd = t;
                }
            }
            else if (state == 2) {

                // Save the close parenthesis token.

                if (t.kind == 12) {
                    closeParen1 = t;
                    state = 3;
                    parenState = -1;
                }
            }
            else if (state == 3) {

                // Stop at the VALUES token.

                if (t.kind == 28) {
                    break;
                }
            }
        }

        // Collect the dot-separated identifiers ending at the caret,
        // the last one first.  Kind 13 is '.', kind 49 an identifier.

        Vector dotIdentifierList = new Vector();
        for (int i = 0; i < tokenList.size(); i++) {
            Token t1 = tokenList.get(i);
            if (t1.endColumn == startCol - 1 && t1.endLine == startLine) {
                int j = i;
                while (j >= 0) {
                    Token t2 = tokenList.get(j);
                    if (t2.kind == 13) {

                        // Add a place holder if the 'dotIdentifierList' vector
                        // is empty.

                        if (dotIdentifierList.size() == 0) {
                            dotIdentifierList.add("");
                        }
                    }
                    else if (t2.kind == 49) {

                        // Add the identifier.

                        dotIdentifierList.add(stripQuotes(t2.image));
                        if (t2.specialToken != null) {

                            // Something precedes this token; stop here.

                            break;
                        }
                    }
                    else if (t2.kind == 63) {

                        // Add the identifier.

                        dotIdentifierList.add(t2.image.substring(1));
                        if (t2.specialToken != null) {

                            // Something precedes this token; stop here.

                            break;
                        }
                    }
                    else {
                        break;
                    }
                    j--;
                }
                // A single word with no dot is not a qualified name, so the list is cleared and
                // the general context logic applies instead.
                if (dotIdentifierList.size() < 2) {

                    // We don't have a qualified identifier.

                    dotIdentifierList.clear();
                }
                break;
            }
        }

        // If we have exactly two identifiers, then the qualifier is
        // either a schema name or a table name.

        if (dotIdentifierList.size() == 2) {
            // With two parts, the qualifier is first checked as a schema name and then as a table
            // name. The order matters when a schema and a table share a name.
            if (isSchemaName((String) dotIdentifierList.elementAt(1))) {
                list = new ArrayList<TextCompletionListItem>();
                addTablesToCompletionList(list,
                                (String) dotIdentifierList.elementAt(1),
                                (String) dotIdentifierList.elementAt(0),
                                TextCompletionListItem.DONT_ADD_OWNER);
            }
            else if (isTableName((String) dotIdentifierList.elementAt(1))) {
                list = new ArrayList<TextCompletionListItem>();

                // Add the columns for this table which match
                // the word just to the left of the caret.

                addColumnsToCompletionList(list,
                                null,  /* tableOwner */
                                (String) dotIdentifierList.elementAt(1),
                                null, /* alias */
                                (String) dotIdentifierList.elementAt(0),
                                TextCompletionListItem.DONT_ADD_TABLE);
            }
        }
        else if (dotIdentifierList.size() == 3) {

            // We have an owner qualified table name.  Try to obtain the
            // columns.

            list = new ArrayList<TextCompletionListItem>();
            addColumnsToCompletionList(list,
                            (String) dotIdentifierList.elementAt(2),
                            (String) dotIdentifierList.elementAt(1), 
                            null, /* alias */
                            (String) dotIdentifierList.elementAt(0),
                            TextCompletionListItem.DONT_ADD_OWNER |
                            TextCompletionListItem.DONT_ADD_TABLE);
        }

        // If a qualified list was built, we are done.

        if (list != null) {
            return list;
        }

        else {
            // The table name is taken from valuesTokenList by its shape: one identifier is a
            // table, identifier plus dot is a schema, and identifier, dot, identifier is
            // schema.table. Any other shape leaves both null, so columns are not narrowed to a
            // table.
            if (valuesTokenList.size() == 1) {

                // Table name.

                Token t1 = (Token) valuesTokenList.get(0);
                if (t1.kind == 49) {
                    schemaName = null;
                    tableName = stripQuotes(t1.image);
                }
            }
            else if (valuesTokenList.size() == 2) {

                // Schema name followed by a dot.

                Token t1 = (Token) valuesTokenList.get(0);
                Token t2 = (Token) valuesTokenList.get(1);
                if (t1.kind == 49 && t2.kind == 13) {
                    schemaName = stripQuotes(t1.image);
                }
            }
            else if (valuesTokenList.size() == 3) {

                // Schema name.Table name

                Token t1 = (Token) valuesTokenList.get(0);
                Token t2 = (Token) valuesTokenList.get(1);
                Token t3 = (Token) valuesTokenList.get(2);
                if (t1.kind == 49 &&
                                        t2.kind == 13 &&
                                        t3.kind == 49) {
                    schemaName = stripQuotes(t1.image);
                    tableName = stripQuotes(t3.image);
                }
            }
        }

        // Clear the table name token list.

        valuesTokenList.clear();

        // Enable the following:
        //    tables, views
        //    procedures
        //    columns
        //    built-in functions

        boolean enable_insert_tables_views = _showTables | _showViews;
        boolean enable_insert_procedures = _showProcedures;
        boolean enable_insert_columns = _showColumns;
        boolean enable_insert_builtInFunctions = _showBIFs;

        // Check if the caret is in the range 'tStart-tEnd' (or equal
        // to 'tStart').

        if (tStart != null) {
            boolean isBefore = (startLine < tStart.beginLine) ||
                                    (startLine ==
                                    tStart.beginLine && startCol <
                                    tStart.beginColumn);

            boolean isAfter = tEnd != null ? ((startLine > tEnd.endLine) ||
                                    (startLine ==
                                    tEnd.endLine && startCol >
                                    tEnd.endColumn)) : false;

            // If the caret position is within the token positions
            // then disable the following.

            if (!isBefore && (!isAfter || parenState == 0)) {
                enable_insert_procedures = false;
                enable_insert_columns = false;
                enable_insert_builtInFunctions = false;
            }
        }

        // Check if the caret is in the range 'openParen1-closeParen1'
        // (or equal to 'openParen1').

        if (openParen1 != null) {
            boolean isBefore = (startLine < openParen1.beginLine) ||
                                    (startLine ==
                                    openParen1.beginLine && startCol <
                                    openParen1.beginColumn);

            boolean isAfter = closeParen1 != null ? ((startLine > closeParen1.endLine) ||
                                    (startLine ==
                                    closeParen1.endLine && startCol >
                                    closeParen1.endColumn)) : false;

            // If the caret position is within the token positions
            // then disable the following.

            if (!isBefore && (!isAfter || parenState == 1)) {
                enable_insert_tables_views = false;
                enable_insert_procedures = false;
                enable_insert_builtInFunctions = false;
            }
        }

        // Get the text preceding the caret (limited to 512 characters).

        String identifier = getEditorText();

        // Trim the string if it is not null.

        if (identifier != null) {
            identifier = identifier.trim();
        }

        // Build the list.

        list = new ArrayList<TextCompletionListItem>();
        if (enable_insert_tables_views) {
            // When the text before the caret ends with a dot, the dot is not a name prefix, so
            // tables are listed with no filter.
            if (identifier == null || !identifier.endsWith(".")) {
                addTablesToCompletionList(list, schemaName, identifier, 0);
            }
            else {
                addTablesToCompletionList(list, schemaName, null, 0);
            }
        }

        if (enable_insert_procedures) {
            addProceduresToCompletionList(list, null, identifier, 0);
        }
        if (enable_insert_columns) {
            addColumnsToCompletionList(list, schemaName, tableName, null, 
                            identifier, TextCompletionListItem.DONT_ADD_OWNER |
                            TextCompletionListItem.DONT_ADD_TABLE);
        }
        if (enable_insert_builtInFunctions) {
            addBIFsToCompletionList(list, identifier);
        }

        // Return the list.

        return list;
    }

    /**
     * Simple class to contain owner and table names.
     */
    static class OwnerAndTable {

        String _schemaName;
        String _tableName;

        OwnerAndTable(String schemaName, String tableName) {
            _schemaName = schemaName;
            _tableName = tableName;
        }

        @Override
        public String toString() {
            String retval;
            if (_schemaName != null) {
                retval = _schemaName + "." + _tableName;
            }
            else {
                retval = _tableName;
            }
            return retval;
        }
    }

    private ArrayList<TextCompletionListItem> buildListForSelect(ArrayList<Token> tokenList, 
            Point pos) {

        // Initialize the array of TextCompletionListItem instances.

        ArrayList list = null;

        // Initialize the start/end tokens for the FROM clause.

        Token tFrom = null;
        Token tFromEnd = null;
        String asName = null;
        OwnerAndTable tableOwnerAndName = null;

        // Grab the starting line and column.

        int startLine = pos.y;
        int startCol = pos.x;

        // Walk the list of tokens looking for FROM.

        Hashtable tableObjectHash = new Hashtable();
        int state = 0;
        for (int i = 0; i < tokenList.size(); i++) {

            // Get the next token.

            Token t = tokenList.get(i);

            if (state == 0) {

                // Looking for 'FROM'.

                if (t.kind == 19) {
                    state = 1;
                    tFrom = t;
                }
            }
            else {

                // Stop parsing at the end of the FROM clause.

                if (t.kind == 21 ||
                                        t.kind == 22 ||
                                        t.kind == 23 ||
                                        t.kind == 24 ||
                                        t.kind == 25) {
                    tFromEnd = t;
                    break;
                }

                // state = 1 means looking for table name.
                // state = 2 means table name found.
                // state = 3 means schema name found.

                if (state == 1) {
                    if (t.kind == 49) {
                        tableOwnerAndName =
                                new OwnerAndTable(
                                                null /* no owner */,
                                                t.image /* table name */);
                        asName = null;
                        state = 2;
                    }
                }
                else if (state == 2) {
                    if (t.kind == 14) {
                        if (tableOwnerAndName != null) {
                            tableObjectHash.put(
                                            stripQuotes(tableOwnerAndName._tableName), 
                                            tableOwnerAndName);
                            asName = null;
                            tableOwnerAndName = null;
                        }
                        state = 1;
                    }
                    else if (t.kind == 13) {
                        if (tableOwnerAndName != null) {
                            asName = null;
                            // On "owner.", the name read so far becomes the schema and the table
                            // is cleared until the next identifier.
                            tableOwnerAndName._schemaName = tableOwnerAndName._tableName;
                            tableOwnerAndName._tableName = null;
                            state = 3;
                        }
                    }
                    else if (t.kind == 49 && tableOwnerAndName != null) {

                        // The identifier is a table alias.

                        tableObjectHash.put(
                                        stripQuotes(t.image), 
                                        tableOwnerAndName);
                        asName = null;
                        tableOwnerAndName = null;
                    }
                }
                else if (state == 3) {
                    if (t.kind == 14) {
                        tableObjectHash.put(
                                        stripQuotes(tableOwnerAndName._tableName), 
                                        tableOwnerAndName);
                        asName = null;
                        tableOwnerAndName = null;
                        state = 1;
                    }
                    else if (t.kind == 49) {
                        tableOwnerAndName._tableName = t.image;
                        state = 2;
                    }
                }
            }
        }

        // Check if we have an outstanding table object.

        if (tableOwnerAndName != null && tableOwnerAndName._tableName != null) {

            // Save this table owner and name.

            if (asName == null) {
                asName = tableOwnerAndName._tableName;
            }
            tableObjectHash.put(stripQuotes(asName), tableOwnerAndName);
        }

        // Collect the dot-separated identifiers ending at the caret,
        // the last one first.

        Vector dotIdentifierList = new Vector();
        for (int i = 0; i < tokenList.size(); i++) {
            Token t1 = tokenList.get(i);
            if (t1.endColumn == startCol - 1 && t1.endLine == startLine) {
                int j = i;
                while (j >= 0) {
                    Token t2 = tokenList.get(j);
                    if (t2.kind == 13) {

                        // Add a place holder if the 'dotIdentifierList' vector
                        // is empty.

                        if (dotIdentifierList.size() == 0) {
                            dotIdentifierList.add("");
                        }
                    }
                    else if (t2.kind == 49) {

                        // Add the identifier.

                        dotIdentifierList.add(stripQuotes(t2.image));
                        if (t2.specialToken != null) {

                            // Something precedes this token; stop here.

                            break;
                        }
                    }
                    else if (t2.kind == 63) {

                        // Add the identifier.

                        dotIdentifierList.add(t2.image.substring(1));
                        if (t2.specialToken != null) {

                            // Something precedes this token; stop here.

                            break;
                        }
                    }
                    else {
                        break;
                    }
                    j--;
                }
                if (dotIdentifierList.size() < 2) {

                    // We don't have a qualified identifier.

                    dotIdentifierList.clear();
                }
                break;
            }
        }

        // Three identifiers are owner, table and column; two are either
        // a schema qualified name or a table (or alias) qualified column.

        if (dotIdentifierList.size() == 3) {

            // We have an owner qualified table name.  Try to obtain the
            // columns.

            list = new ArrayList<TextCompletionListItem>();
            addColumnsToCompletionList(list,
                            (String) dotIdentifierList.elementAt(2),
                            (String) dotIdentifierList.elementAt(1), 
                            null, /* alias */
                            (String) dotIdentifierList.elementAt(0),
                            TextCompletionListItem.DONT_ADD_OWNER |
                            TextCompletionListItem.DONT_ADD_TABLE);
        }
        else if (dotIdentifierList.size() == 2) {
            if (isSchemaName((String) dotIdentifierList.elementAt(1))) {

                // List all tables and procedures owned by 'schemaName'
                // that match (partial match) the identifier preceding
                // the caret position.

                String owner = (String) dotIdentifierList.elementAt(1);
                String filter = (String) dotIdentifierList.elementAt(0);
                list = new ArrayList<TextCompletionListItem>();
                addTablesToCompletionList(list, 
                                        owner, 
                                        filter,
                                        TextCompletionListItem.DONT_ADD_OWNER);
                addProceduresToCompletionList(list, 
                                        owner, 
                                        filter,
                                        TextCompletionListItem.DONT_ADD_OWNER);
            }
            else {

                // Test if the table object hash table has the table information.

                OwnerAndTable tableOwnerAndName1 = resolveTableName((String)
                                        dotIdentifierList.elementAt(1), 
                                tableObjectHash);

                if (tableOwnerAndName1 != null) {
                    list = new ArrayList<TextCompletionListItem>();
                    // The qualifier counts as an alias only when it differs from the table name,
                    // ignoring case, so "t1.c" for table t1 inserts plain column names.
                    String alias = !((String)dotIdentifierList.elementAt(1))
                        .equalsIgnoreCase( tableOwnerAndName1._tableName ) ? 
                                        (String) dotIdentifierList.elementAt(1) : null;
                    // Add the columns for this table which match
                    // the word just to the left of the caret.
                    addColumnsToCompletionList(list,
                                    tableOwnerAndName1._schemaName,
                                    tableOwnerAndName1._tableName, 
                                    alias, // Alias parameter
                                    (String) dotIdentifierList.elementAt(0));
                }
            }
        }

        // If 'list' is non-null, then we are done.

        if (list != null) {
            return list;
        }

        boolean enable_select_columns = false;
        boolean enable_select_builtInFunctions = false;
        boolean enable_select_tables_views = false;
        boolean enable_select_procedures = false;

        // Enable the following:
        //    tables, views
        //    procedures
        //    columns
        //    built-in functions

        enable_select_tables_views = _showTables | _showViews;
        enable_select_procedures = _showProcedures;
        enable_select_columns = _showColumns;
        enable_select_builtInFunctions = _showBIFs;

        // Check if the caret is in the range 'tFrom-tFromEnd' (or equal
        // to 'tFrom').

        if (tFrom != null && (enable_select_columns || 
                                        enable_select_builtInFunctions)) {
            boolean isBefore = (startLine < tFrom.beginLine) ||
                                    (startLine ==
                                    tFrom.beginLine && startCol <
                                    tFrom.beginColumn);

            boolean isAfter = tFromEnd != null ? ((startLine > tFromEnd.endLine) ||
                                    (startLine ==
                                    tFromEnd.endLine && startCol >
                                    tFromEnd.endColumn)) : false;

            // If the caret position is within the FROM-tFromEnd
            // token positions then disable the following.

            if (!isBefore && !isAfter) {
                enable_select_columns = false;
                enable_select_builtInFunctions = false;
            }
        }

        // Get the text preceding the caret (limited to 512 characters).

        String identifier = getEditorText();

        // Trim the string if it is not null.

        if (identifier != null) {
            identifier = identifier.trim();
        }

        // Build the list.

        list = new ArrayList<TextCompletionListItem>();
        if (enable_select_tables_views) {
            addTablesToCompletionList(list, null, identifier, 0);
        }
        if (enable_select_procedures) {
            addProceduresToCompletionList(list, null, identifier, 0);
        }
        if (enable_select_columns) {
            // With no tables parsed, columns of every table are offered. Otherwise only the
            // columns of the FROM tables are offered, each tagged with its alias.
            if (tableObjectHash.isEmpty()) {
                addColumnsToCompletionList(list, null, null, null, identifier, 0);
            }
            else {

                // Walk the list of OwnerAndTable objects extracted from
                // the FROM clause and obtain the columns for each.

                Enumeration e = tableObjectHash.keys();
                while (e.hasMoreElements()) {
                    String aliasName = (String) e.nextElement();
                    OwnerAndTable tableOwnerAndName1 = (OwnerAndTable)
                                            tableObjectHash.get(aliasName);
                    // The hash key is the alias, or the table name when there is no alias. A key
                    // equal to the table name means no alias was given.
                    String alias = aliasName.equals(tableOwnerAndName1._tableName) ? null : aliasName;
                    addColumnsToCompletionList(list,
                                    tableOwnerAndName1._schemaName,
                                    tableOwnerAndName1._tableName, alias, identifier);
                }
            }
        }
        if (enable_select_builtInFunctions) {
            addBIFsToCompletionList(list, identifier);
        }

        // Return the list.

        return list;
    }

    private ArrayList<TextCompletionListItem> buildListForUpdate(ArrayList<Token> tokenList, 
                            Point pos) {

        // Initialize the array of TextCompletionListItem instances.

        ArrayList list = null;

        // Initialize the start/end token for the SET clause.

        Token tSet = null;
        Token tSetEnd = null;
        String asName = null;
        OwnerAndTable tableOwnerAndName = null;
        Token tUpdate = null;
        Token tUpdateEnd = null;
        Token tFrom = null;
        Token tFromEnd = null;
        
        // Initialize the enclosing state: 0 for UPDATE, 1 for SET and
        // 2 for FROM.

        int state = -1;

        // Grab the starting line and column.

        int startLine = pos.y;
        int startCol = pos.x;

        // Walk the list of tokens looking for UPDATE, SET and FROM.

        Hashtable tableObjectHash = new Hashtable();
        // state1 drives table-name parsing as in the SELECT FROM clause, with one addition: 3
        // means inside SET, where every token moves tSetEnd forward and no tables are parsed.
        int state1 = 0;
        for (int i = 0; i < tokenList.size(); i++) {

            // Get the next token.

            Token t = tokenList.get(i);

            if (t.kind == 29) {
                if (tUpdate == null) {
                    tUpdate = t;
                    tUpdateEnd = t;
                    state = 0;
                }
            }
            else if (t.kind == 32) {
                state1 = 3;
                tSetEnd = t;
                tSet = t;
                state = 1;
            }
            else if (t.kind == 19) {
                state1 = 0;
                tFrom = t;
                tFromEnd = t;
                state = 2;
            }
            else if (t.kind == 21 || t.kind == 25) {

                // Stop at the end of the table list.

                break;
            }

            if (state1 == 0) {
                // These keywords may follow UPDATE before the table name, and the optional token
                // after them is skipped so that it is not taken as a table name.
                if (state == 0 && (t.kind == 31 || t.kind == 30)) {

                    // Skip the token of kind 42 which may follow.

                    if (i < tokenList.size() - 1) {
                        Token t1 = tokenList.get(i + 1);
                        if (t1.kind == 42) {
                            i++;
                        }
                    }
                }
                else if (t.kind == 49) {
                    tableOwnerAndName = new OwnerAndTable(
                                        null /* no owner */,
                                        t.image /* table name */);
                    asName = t.image;
                    state1 = 1;
                }
            }
            else if (state1 == 1) {
                if (t.kind == 14) {
                    if (tableOwnerAndName != null) {
                        tableObjectHash.put(
                                    stripQuotes(tableOwnerAndName._tableName), 
                                    tableOwnerAndName);
                        asName = null;
                        tableOwnerAndName = null;
                    }
                    state1 = 0;
                }
                else if (t.kind == 13) {
                    if (tableOwnerAndName != null) {
                        asName = null;
                        tableOwnerAndName._schemaName = tableOwnerAndName._tableName;
                        tableOwnerAndName._tableName = null;
                        state1 = 2;   
                    }   
                }
                else if (t.kind == 49) {
                    if (tableOwnerAndName != null) {
                        tableObjectHash.put(
                                        stripQuotes(t.image), 
                                        tableOwnerAndName);
                        asName = null;
                        tableOwnerAndName = null;
                    }
                }
            }
            else if (state1 == 2) {
                if (t.kind == 14) {
                    tableObjectHash.put(
                                    stripQuotes(tableOwnerAndName._tableName), 
                                    tableOwnerAndName);
                    asName = null;
                    tableOwnerAndName = null;
                    state1 = 0;
                }
                else if (t.kind == 49) {
                    tableOwnerAndName._tableName = t.image;
                    state1 = 1;
                }
            }
            else if (state1 == 3) {
                tSetEnd = t;
            }
        }

        // Check if we have an outstanding table object.

        if (tableOwnerAndName != null && tableOwnerAndName._tableName != null) {

            // Save this table owner and name.

            if (asName == null) {
                asName = tableOwnerAndName._tableName;
            }
            tableObjectHash.put(stripQuotes(asName), tableOwnerAndName);
        }

        // Collect the dot-separated identifiers ending at the caret,
        // the last one first.

        Vector dotIdentifierList = new Vector();
        for (int i = 0; i < tokenList.size(); i++) {
            Token t1 = tokenList.get(i);
            if (t1.endColumn == startCol - 1 && t1.endLine == startLine) {
                int j = i;
                while (j >= 0) {
                    Token t2 = tokenList.get(j);
                    if (t2.kind == 13) {
                        if (dotIdentifierList.size() == 0) {
                            dotIdentifierList.add("");
                        }
                    }
                    else if (t2.kind == 49) {
                        dotIdentifierList.add(stripQuotes(t2.image));
                        if (t2.specialToken != null) {
                            break;
                        }
                    }
                    else if (t2.kind == 63) {
                        dotIdentifierList.add(t2.image.substring(1));
                        if (t2.specialToken != null) {
                            break;
                        }
                    }
                    else {
                        break;
                    }
                    j--;
                }
                if (dotIdentifierList.size() < 2) {

                    // We don't have a qualified identifier.

                    dotIdentifierList.clear();
                }
                break;
            }
        }

        // Three identifiers are owner, table and column; two are either
        // a schema qualified name or a table (or alias) qualified column.

        if (dotIdentifierList.size() == 3) {
            list = new ArrayList<TextCompletionListItem>();
            addColumnsToCompletionList(list,
                            (String) dotIdentifierList.elementAt(2),
                            (String) dotIdentifierList.elementAt(1), 
                            null, /* alias */
                            (String) dotIdentifierList.elementAt(0));
        }
        else if (dotIdentifierList.size() == 2) {
            if (isSchemaName((String) dotIdentifierList.elementAt(1))) {

                // List all tables and procedures owned by 'schemaName'
                // that match (partial match) the identifier preceding
                // the caret position.

                String owner = (String) dotIdentifierList.elementAt(1);
                String filter = (String) dotIdentifierList.elementAt(0);
                list = new ArrayList<TextCompletionListItem>();
                addTablesToCompletionList(list, 
                            owner, 
                            filter,
                            TextCompletionListItem.DONT_ADD_OWNER);
                addProceduresToCompletionList(list, 
                            owner, 
                            filter,
                            TextCompletionListItem.DONT_ADD_OWNER);
            }
            else {

                // Test if the table object hash table has the table
                // information.

                OwnerAndTable tableOwnerAndName1 = resolveTableName((String)
                                        dotIdentifierList.elementAt(1),
                                tableObjectHash);

                // We have a table or alias name.

                if (tableOwnerAndName1 != null) {
                    list = new ArrayList<TextCompletionListItem>();
                    String alias = !((String)dotIdentifierList.elementAt(1))
                        .equalsIgnoreCase( tableOwnerAndName1._tableName ) ? 
                                        (String) dotIdentifierList.elementAt(1) : null;
                    // Add the columns for this table which match
                    // the word just to the left of the caret.
                    addColumnsToCompletionList(list,
                        tableOwnerAndName1._schemaName, 
                        tableOwnerAndName1._tableName, 
                        alias, 
                    (String) dotIdentifierList.elementAt(0));
                }
            }
        }

        // If 'list' is non-null, then we are done.

        if (list != null) {
            return list;
        }

        boolean enable_update_columns = false;
        boolean enable_update_builtInFunctions = false;
        boolean enable_update_tables_views = false;
        boolean enable_update_procedures = false;

        // Enable the following:
        //    tables, views
        //    procedures
        //    columns
        //    built-in functions

        enable_update_tables_views = _showTables | _showViews;
        enable_update_procedures = _showProcedures;
        enable_update_columns = _showColumns;
        enable_update_builtInFunctions = _showBIFs;
        int columns_override_setting = 0;

        // If the caret is at or within the UPDATE clause, disable
        // columns, built-in functions and procedures.

        if (tUpdate != null) {
            boolean isBefore = (startLine < tUpdate.beginLine) ||
                                    (startLine ==
                                    tUpdate.beginLine && startCol <
                                    tUpdate.beginColumn);

            boolean isAfter = tUpdateEnd != null ? ((startLine >
                                    tUpdateEnd.endLine) || (startLine ==
                                    tUpdateEnd.endLine && startCol >
                                    tUpdateEnd.endColumn)) : false;

            // A caret in the UPDATE table list offers only tables and views.
            if (!isBefore && (!isAfter || state == 0)) {
                enable_update_columns = false;
                enable_update_builtInFunctions = false;
                enable_update_procedures = false;
            }
        }

        if (tFrom != null) {
            boolean isBefore = (startLine < tFrom.beginLine) ||
                                    (startLine ==
                                    tFrom.beginLine && startCol <
                                    tFrom.beginColumn);

            boolean isAfter = tFromEnd != null ? ((startLine > tFromEnd.endLine) ||
                                    (startLine ==
                                    tFromEnd.endLine && startCol >
                                    tFromEnd.endColumn)) : false;

            if (!isBefore && (!isAfter || state == 2)) {
                enable_update_columns = false;
                enable_update_builtInFunctions = false;
            }
        }

        if (tSet != null) {
            boolean isBefore = (startLine < tSet.beginLine) ||
                                    (startLine ==
                                    tSet.beginLine && startCol <
                                    tSet.beginColumn);

            boolean isAfter = tSetEnd != null ? ((startLine > tSetEnd.endLine) ||
                                    (startLine ==
                                    tSetEnd.endLine && startCol >
                                    tSetEnd.endColumn)) : false;

            // A caret in the SET clause offers columns only, inserted unqualified because the
            // owner and table flags are set.
            if (!isBefore && (!isAfter || state == 1)) {
                enable_update_tables_views = false;
                enable_update_procedures = false;
                columns_override_setting = TextCompletionListItem.DONT_ADD_OWNER |
                                TextCompletionListItem.DONT_ADD_TABLE;
            }
        }

        // Get the text preceding the caret (limited to 512 characters).

        String identifier = getEditorText();

        // Trim the string if it is not null.

        if (identifier != null) {
            identifier = identifier.trim();
        }

        // Build the list.

        list = new ArrayList<TextCompletionListItem>();
        if (enable_update_tables_views) {
            addTablesToCompletionList(list, null, identifier, 0);
        }
        if (enable_update_procedures) {
            addProceduresToCompletionList(list, null, identifier, 0);
        }
        if (enable_update_columns) {
            if (tableObjectHash.isEmpty()) {
                addColumnsToCompletionList(list, null, null, null, identifier,  
                    columns_override_setting);
            }
            else {

                // Walk the list of OwnerAndTable objects extracted from
                // the table list and obtain the columns for each.

                Enumeration e = tableObjectHash.keys();
                while (e.hasMoreElements()) {
                    String aliasName = (String) e.nextElement();
                    OwnerAndTable tableOwnerAndName1 = (OwnerAndTable)
                                            tableObjectHash.get(aliasName);
                    String alias = aliasName.equals(tableOwnerAndName1._tableName) ? null : aliasName;
                    addColumnsToCompletionList(list,
                                    tableOwnerAndName1._schemaName,
                                    tableOwnerAndName1._tableName, alias, identifier,
                                columns_override_setting);
                }
            }
        }
        if (enable_update_builtInFunctions) {
            addBIFsToCompletionList(list, identifier);
        }

        // Return the list.

        return list;
    }

    private ArrayList<TextCompletionListItem> buildListForDelete(ArrayList<Token> tokenList, 
                            Point pos) {

        // Initialize the array of TextCompletionListItem instances.

        ArrayList list = null;

        // Initialize the start/end token for the FROM clause.

        Token tFrom = null;
        Token tFromEnd = null;
        String asName = null;
        OwnerAndTable tableOwnerAndName = null;
        int fromState = -1;

        // Grab the starting line and column.

        int startLine = pos.y;
        int startCol = pos.x;

        // Walk the list of tokens looking for FROM.

        Hashtable tableObjectHash = new Hashtable();
        int state = 0;
        for (int i = 0; i < tokenList.size(); i++) {

            // Get the next token.

            Token t = tokenList.get(i);

            // state = 0 means looking for FROM.
            // state = 1 means looking for table name.
            // state = 2 means table name found.
            // state = 3 means schema name found.

            if (state == 0) {
                // Before FROM, the DELETE keyword and the optional words after it are skipped. An
                // identifier here is the table name of a DELETE that has no FROM.
                if (t.kind != 33 && t.kind != 30) {
                    if (t.kind == 31) {

                        // Skip the token of kind 42 which may follow.

                        if (i < tokenList.size() - 1) {
                            Token t1 = tokenList.get(i + 1);
                            if (t1.kind == 42) {
                                i++;
                            }
                        }
                    }
                    else if (t.kind == 19) {
                        state = 1;
                        tFromEnd = t;
                        tFrom = t;
                        fromState = 0;
                    }
                }
            }
            else if (t.kind == 19) {
                state = 1;
                if (tFrom == null) {
                    tFromEnd = t;
                    tFrom = t;
                }
                fromState = 0;
            }
            else {

                // Stop at the WHERE clause.

                if (t.kind == 21) {
                    // At WHERE, fromState -1 marks the table list as closed, so the caret test
                    // uses tFromEnd rather than treating the list as open.
                    fromState = -1;
                    break;
                }

                if (state == 1) {

                    // Save the first table name token.

                    if (t.kind == 49) {
                        tableOwnerAndName = new OwnerAndTable(
                                            null /* no owner */,
                                            t.image /* table name */);
                        asName = t.image;
                        state = 2;
                    }
                }
                else if (state == 2) {
                    if (t.kind == 14) {
                        if (tableOwnerAndName != null) {
                            tableObjectHash.put(
                                        stripQuotes(tableOwnerAndName._tableName),
                                        tableOwnerAndName);
                            asName = null;
                            tableOwnerAndName = null;
                        }
                        state = 1;
                    }
                    else if (t.kind == 13) {
                        asName = null;
                        tableOwnerAndName._schemaName = tableOwnerAndName._tableName;
                        tableOwnerAndName._tableName = null;
                        state = 3;
                    }
                    // An identifier other than AS is a table alias.
                    else if (t.kind == 49 && 
                                        !t.image.equalsIgnoreCase("AS")) {
                        tableObjectHash.put(
                                    stripQuotes(t.image),
                                    tableOwnerAndName);
                        asName = null;
                        tableOwnerAndName = null;
                        state = 0;
                    }
                }
                else if (state == 3) {
                    if (t.kind == 14) {
                        tableObjectHash.put(
                                    stripQuotes(tableOwnerAndName._tableName), 
                                    tableOwnerAndName);
                        asName = null;
                        tableOwnerAndName = null;
                        state = 1;
                    }
                    else if (t.kind == 49) {
                        tableOwnerAndName._tableName = t.image;
                        state = 2;
                    }
                }
            }
        }

        // Check if we have an outstanding table object.

        if (tableOwnerAndName != null && tableOwnerAndName._tableName != null) {

            // Save this table owner and name.

            if (asName == null) {
                asName = tableOwnerAndName._tableName;
            }
            tableObjectHash.put(stripQuotes(asName), tableOwnerAndName);
        }

        // Collect the dot-separated identifiers ending at the caret,
        // the last one first.

        Vector dotIdentifierList = new Vector();
        for (int i = 0; i < tokenList.size(); i++) {
            Token t1 = tokenList.get(i);
            if (t1.endColumn == startCol - 1 && t1.endLine == startLine) {
                int j = i;
                while (j >= 0) {
                    Token t2 = tokenList.get(j);
                    if (t2.kind == 13) {
                        if (dotIdentifierList.size() == 0) {
                            dotIdentifierList.add("");
                        }
                    }
                    else if (t2.kind == 49) {
                        dotIdentifierList.add(stripQuotes(t2.image));
                        if (t2.specialToken != null) {
                            break;
                        }
                    }
                    else if (t2.kind == 63) {
                        dotIdentifierList.add(t2.image.substring(1));
                        if (t2.specialToken != null) {
                            break;
                        }
                    }
                    else {
                        break;
                    }
                    j--;
                }
                if (dotIdentifierList.size() < 2) {

                    // We don't have a qualified identifier.

                    dotIdentifierList.clear();
                }
                break;
            }
        }

        // Three identifiers are owner, table and column; two are either
        // a schema qualified name or a table (or alias) qualified column.

        if (dotIdentifierList.size() == 3) {
            list = new ArrayList<TextCompletionListItem>();
            addColumnsToCompletionList(list,
                            (String) dotIdentifierList.elementAt(2),
                            (String) dotIdentifierList.elementAt(1), 
                            null, /* alias */
                            (String) dotIdentifierList.elementAt(0));
        }
        else if (dotIdentifierList.size() == 2) {
            if (isSchemaName((String) dotIdentifierList.elementAt(1))) {

                // List all tables and procedures owned by 'schemaName'
                // that match (partial match) the identifier preceding
                // the caret position.

                String owner = (String) dotIdentifierList.elementAt(1);
                String filter = (String) dotIdentifierList.elementAt(0);
                list = new ArrayList<TextCompletionListItem>();
                addTablesToCompletionList(list, 
                                        owner, 
                                        filter,
                                        TextCompletionListItem.DONT_ADD_OWNER);
                addProceduresToCompletionList(list, 
                                        owner, 
                                        filter,
                                        TextCompletionListItem.DONT_ADD_OWNER);
            }
            else {

                // Test if the table object hash table has the table information.

                OwnerAndTable tableOwnerAndName1 = resolveTableName((String)
                                        dotIdentifierList.elementAt(1),
                                tableObjectHash);

                if (tableOwnerAndName1 != null) {
                    String alias = (!((String) dotIdentifierList.elementAt(1))
                        .equalsIgnoreCase( tableOwnerAndName1._tableName ))
                        ? (String) dotIdentifierList.elementAt(1) : null;
                    list = new ArrayList<TextCompletionListItem>();
                    // Add the columns for this table which match
                    // the word just to the left of the caret.
                    addColumnsToCompletionList(list,
                                    tableOwnerAndName1._schemaName,
                                    tableOwnerAndName1._tableName, alias, 
                                    (String) dotIdentifierList.elementAt(0));
                }
            }
        }

        // If 'list' is non-null, then we are done.

        if (list != null) {
            return list;
        }

        boolean enable_delete_columns = false;
        boolean enable_delete_builtInFunctions = false;
        boolean enable_delete_tables_views = false;
        boolean enable_delete_procedures = false;

        // Enable the following:
        //    tables, views
        //    procedures
        //    columns
        //    built-in functions

        enable_delete_tables_views = _showTables | _showViews;
        enable_delete_procedures = _showProcedures;
        enable_delete_columns = _showColumns;
        enable_delete_builtInFunctions = _showBIFs;

        // Check if the caret is in the range 'tFrom-tFromEnd' (or equal
        // to 'tFrom').

        if (tFrom != null) {
            boolean isBefore = (startLine < tFrom.beginLine) ||
                                    (startLine ==
                                    tFrom.beginLine && startCol <
                                    tFrom.beginColumn);

            boolean isAfter = tFromEnd != null ? ((startLine > tFromEnd.endLine) ||
                                    (startLine ==
                                    tFromEnd.endLine && startCol >
                                    tFromEnd.endColumn)) : false;

            // Inside the FROM table list, only tables and views are offered.
            if (!isBefore && (!isAfter || fromState == 0)) {

                // The caret is within the table list, so disable
                // the following.

                enable_delete_columns = false;
                enable_delete_builtInFunctions = false;
                enable_delete_procedures = false;
            }
        }

        // Get the text preceding the caret (limited to 512 characters).

        String identifier = getEditorText();

        // Trim the string if it is not null.

        if (identifier != null) {
            identifier = identifier.trim();
        }

        // Build the list.

        list = new ArrayList<TextCompletionListItem>();
        if (enable_delete_tables_views) {
            addTablesToCompletionList(list, null, identifier, 0);
        }
        if (enable_delete_procedures) {
            addProceduresToCompletionList(list, null, identifier, 0);
        }
        if (enable_delete_columns) {
            if (tableObjectHash.isEmpty()) {
                addColumnsToCompletionList(list, null, null, null, identifier);
            }
            else {

                // Walk the list of OwnerAndTable objects extracted from
                // the FROM clause and obtain the columns for each.

                Enumeration e = tableObjectHash.keys();
                while (e.hasMoreElements()) {
                    String aliasName = (String) e.nextElement();
                    OwnerAndTable tableOwnerAndName1 = (OwnerAndTable)
                                            tableObjectHash.get(aliasName);
                    String alias = aliasName.equals(tableOwnerAndName1._tableName) ? null : aliasName;
                    addColumnsToCompletionList(list,
                                    tableOwnerAndName1._schemaName,
                                    tableOwnerAndName1._tableName, alias, identifier,
                                    0);
                }
            }
        }
        if (enable_delete_builtInFunctions) {
            addBIFsToCompletionList(list, identifier);
        }

        // Return the list.

        return list;
    }

    private ArrayList<TextCompletionListItem> buildListForDescribe(ArrayList<Token> tokenList, 
                    Point pos) {

        ArrayList<TextCompletionListItem> list = null;
        boolean enable_describe_tables_views = true;
        boolean enable_describe_procedures = true;

        // Grab the starting line and column.

        int startLine = pos.y;
        int startCol = pos.x;

        // If the statement names the kind of object, only list
        // objects of that kind.

        for (int i = 0; i < tokenList.size(); i++) {
            Token t = tokenList.get(i);
            if (t.kind == 35 || t.kind == 37) {
                enable_describe_procedures = false;
                break;
            }
            else if (t.kind == 36) {
                enable_describe_tables_views = false;
                break;
            }
        }

        // Find out if the string just preceding 'pos' is a schema name.
        // If so, then list objects with that schema name.

        Vector dotIdentifierList = new Vector();
        for (int i = 0; i < tokenList.size(); i++) {
            Token t1 = tokenList.get(i);
            if (t1.endColumn == startCol - 1 && t1.endLine == startLine) {
                int j = i;
                while (j >= 0) {
                    Token t2 = tokenList.get(j);
                    if (t2.kind == 13) {
                        if (dotIdentifierList.size() == 0) {
                            dotIdentifierList.add("");
                        }
                    }
                    else if (t2.kind == 49) {
                        dotIdentifierList.add(stripQuotes(t2.image));
                        if (t2.specialToken != null) {
                            break;
                        }
                    }
                    else if (t2.kind == 63) {
                        dotIdentifierList.add(t2.image.substring(1));
                        if (t2.specialToken != null) {
                            break;
                        }
                    }
                    else {
                        break;
                    }
                    j--;
                }
                if (dotIdentifierList.size() < 2) {

                    // We don't have a qualified identifier.

                    dotIdentifierList.clear();
                }
                break;
            }
        }

        // If the token list contained exactly two identifiers, then we
        // could have a schema qualified name.

        if (dotIdentifierList.size() == 2) {

            // If we have a schema qualified name, build a list of
            // tables and/or procedures for that schema.

            if (isSchemaName((String) dotIdentifierList.elementAt(1))) {

                // List all tables and procedures owned by 'schemaName'
                // that match (partial match) the identifier preceding
                // the caret position.

                String owner = (String) dotIdentifierList.elementAt(1);

                String filter = (String) dotIdentifierList.elementAt(0);
                list = new ArrayList<TextCompletionListItem>();
                if (enable_describe_tables_views) {
                    addTablesToCompletionList(list, owner, filter, 
                            TextCompletionListItem.DONT_ADD_OWNER);
                }
                if (enable_describe_procedures) {
                    // DESCRIBE inserts a procedure name without "()".
                    addProceduresToCompletionList(list, owner, filter, 
                            TextCompletionListItem.DONT_ADD_OWNER | 
                            TextCompletionListItem.DONT_ADD_PARENTHESES);
                }
            }
        }

        // If we haven't created the list yet, list all tables and procedures.

        if (list == null) {

            // Get the text preceding the caret (limited to 512 characters).

            String identifier = getEditorText();

            // Trim the string if it is not null.

            if (identifier != null) {
                identifier = identifier.trim();
            }

            // List all tables and procedures that match (partial match)
            // the identifier preceding the caret position.

            list = new ArrayList<TextCompletionListItem>();
            if (enable_describe_tables_views) {
                addTablesToCompletionList(list, null, identifier, 0);
            }
            if (enable_describe_procedures) {
                addProceduresToCompletionList(list, null, identifier, 
                            TextCompletionListItem.DONT_ADD_PARENTHESES);
            }
        }

        // Return the list.

        return list;
    }

    /**
     * Looks up an exact key first, then falls back to a match that ignores case.
     */
    private OwnerAndTable getFromHashtable(Hashtable<String,OwnerAndTable> hashTable, 
                        String objectName) {

        // Initialize the return value to null.

        OwnerAndTable retval = null;

        // Look in the hash table for the object name.

        retval = hashTable.get(objectName);
        if (retval == null) {

            // Search the hash tables entries for a name that matches
            // 'objectName' using a case-insensitive comparison.

            Enumeration e = hashTable.keys();
            while (e.hasMoreElements()) {
                Object obj = e.nextElement();
                if (obj instanceof String) {
                    String s = (String) obj;
                    if (s.equalsIgnoreCase(objectName)) {

                        // Found a match with different case.

                        retval = hashTable.get(s);
                        break;
                    }
                }
            }
        }

        // Return the object found.

        return retval;
    }

    // Look up a table by name or alias, ignoring case.

    private OwnerAndTable resolveTableName(String keyName, Hashtable<String,OwnerAndTable> tableObjectHash) {
        OwnerAndTable retval = null;
        Enumeration e = tableObjectHash.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            if (key.equalsIgnoreCase(keyName)) {

                // Found a match, possibly with different case.

                retval =
                            tableObjectHash.get(key);
                break;
            }
        }
        return retval;
    }

    /**
     * True when the client reports a table or view whose name matches, ignoring case. It respects
     * the current table, view and system-object filters.
     */
    private boolean isTableName(String tableName) {

        // Create vectors to hold the owner, table and table type information.

        Vector ownerList = new Vector();
        Vector tableList = new Vector();
        Vector tableTypeList = new Vector();

        String filter = tableName;

        // Get the list of owners and tables that exist in the database.

        _client.getTables(null, filter, _showTables, _showViews, 
                                _showSystemObjects, ownerList, tableList, 
                                tableTypeList);

        // Find out if 'tableName' matches any of the elements in the list.

        boolean retval = isNameInList(tableName, tableList);

        // Return the result.

        return retval;
    }

    /**
     * A name counts as a schema when it owns a visible table or view, or failing that a procedure.
     * Both lookups use the current filters.
     */
    private boolean isSchemaName(String schemaName) {

        // Create vectors to hold the owner, table and table type information.

        Vector ownerList = new Vector();
        Vector tableList = new Vector();
        Vector tableTypeList = new Vector();

        // Get the list of owners and tables that exist in the database.

        _client.getTables(schemaName, null, _showTables, _showViews, 
                                _showSystemObjects, ownerList, tableList, 
                                tableTypeList);

        // Find out if 'schemaName' matches any of the elements in the list.

        boolean retval = isNameInList(schemaName, ownerList);

        // If we haven't found the object yet, try looking at the
        // procedures.

        if (!retval) {
            ownerList.clear();
            tableList.clear();
            _client.getProcedures(schemaName, null, _showSystemObjects, 
                                    ownerList, tableList);
            retval = isNameInList(schemaName, ownerList);
        }

        // Return the result.

        return retval;
    }

    private boolean isNameInList(String name, Vector<String> list) {

        // Initialize the return value to false.

        boolean retval = false;

        // Search through the list of names looking for one that
        // matches 'name'.

        for (int i = 0; i < list.size(); i++) {

            // Get the next table or owner name.

            Object obj = list.get(i);
            // A null entry ends the search, so names listed after it are never compared.
            if (obj == null) {

                // We hit the place holder for 'no schema name'.  Stop here.

                break;
            }
            String s = (String) obj;
            if (s.equalsIgnoreCase(name)) {

                // The name is in the list.  Set the return value to true.

                retval = true;
                break;
            }
        }

        // Return the result.

        return retval;
    }

    /**
     * Builds the context-aware list. If there is no context, or no match in context, it falls back
     * to every kind of object filtered by the text before the caret.
     */
    private void buildSmartListData() {

        // Initialize the list to 'null'.

        ArrayList<TextCompletionListItem> list = null;

        // Get the caret position (line and column).

        Point pos = getCaretLineAndColumn();

        // Generate the list of Token objects which make up the current
        // statement.

        ArrayList<Token> tokenList = getCurrentStatement(pos);

        // Generate the list of completion list items given the context
        // of the cursor within the current statement.

        if (tokenList != null) {
            if (tokenList.size() > 0) {
                list = buildListGivenContext(tokenList, pos);
            }
        }

        // If the list we created is null, then build a list independent
        // of the context.

        if (list == null) {

            // Create a list of these items.

            list = new ArrayList<TextCompletionListItem>();

            String identifier = getEditorText();
            if (identifier != null) {
                identifier = identifier.trim();
            }

            buildListData(list, identifier);
        }

        // Create the array.

        _smartListData = new Object[list.size()];

        // Populate the array.

        for (int i = 0; i < list.size(); i++) {
            _smartListData[i] = list.get(i);
        }

        // If there are no elements in 'list', then add an element to
        // '_smartListData' which says that there are no entries in the
        // list.

        if (list.size() == 0) {
            _smartListData = new Object[1];
            _smartListData[0] = new NoMatchesTextCompletionListItem();
        }
    }

    /**
     * Create a list of all database objects, independent of the text
     * left of the current position.
     */
    private void buildFullListData() {

        // Create the list.

        ArrayList<TextCompletionListItem> list = new ArrayList<TextCompletionListItem>();

        // A null filter lists every object regardless of what is typed.
        buildListData(list, null);

        // Create the array.

        _fullListData = new Object[list.size()];

        // Populate the array.

        for (int i = 0; i < list.size(); i++) {
            _fullListData[i] = list.get(i);
        }
    }

    /**
     * Builds the set of elements matching 'identifier' which will be
     * displayed in the list dialog, independent of the statement context.
     */
    private void buildListData(ArrayList<TextCompletionListItem> list, String identifier) {

        // Add tables and views.

        String tableOwner = null;
        addTablesToCompletionList(list, tableOwner, identifier, 0);

        // Add procedures.

        addProceduresToCompletionList(list, tableOwner, identifier, 0);

        // Add built-in functions.

        addBIFsToCompletionList(list, identifier);

        // Add columns.

        addColumnsToCompletionList(list, tableOwner, null, null, identifier);

        // Sort the list.

        Collections.sort(list);
    }

    private void addBIFsToCompletionList(ArrayList<TextCompletionListItem> list, 
                    String filter) {

        // Add the Built-in Functions.

        if (_showBIFs) {
            Vector builtInFunctions = new Vector();
            _client.getBuiltInFunctions(filter, 
                                    builtInFunctions);
            int count = builtInFunctions.size();
            for (int i = 0; i < count; i++) {
                list.add(new TextCompletionListItem(
                                TextCompletionListItem.BUILT_IN_FUNCTION, "",
                                (builtInFunctions.get(i)).toString(), 0));
            }
        }
    }

    private void addProceduresToCompletionList(ArrayList<TextCompletionListItem> list, 
                    String procedureOwner, String filter, int options) {

        if (_showProcedures) {
            Vector columnNode_owner = new Vector();
            Vector columnNode_name = new Vector();
            _client.getProcedures(procedureOwner, filter, 
                                    _showSystemObjects, columnNode_owner, 
                                    columnNode_name);
            int count = columnNode_name.size();
            for (int i = 0; i < count; i++) {
                String master = columnNode_owner.get(i) == null ? "" : 
                                        (columnNode_owner.get(i)).toString();
                list.add(new TextCompletionListItem(
                                        TextCompletionListItem.PROCEDURE,
                                        master, 
                                        (columnNode_name.get(i)).toString(), 
                                        options));
            }
        }
    }

    private void addTablesToCompletionList(ArrayList<TextCompletionListItem> list, 
                    String tableOwner, String filter,  int options) {
        if (_showTables | _showViews) {
            Vector columnNode_owner = new Vector();
            Vector columnNode_name = new Vector();
            Vector columnNode_type = new Vector();
            _client.getTables(tableOwner, filter,
                                    _showTables, 
                                    _showViews, _showSystemObjects, 
                                    columnNode_owner, 
                                    columnNode_name, columnNode_type);
            int count = columnNode_name.size();
            for (int i = 0; i < count; i++) {
                String master = columnNode_owner.get(i) == null ? "" : 
                                        (columnNode_owner.get(i)).toString();
                String name = (columnNode_name.get(i)).toString();
                String type = (columnNode_type.get(i)).toString().
                                        toLowerCase();

                int tableIconsIndex;
                if (type.equals("view")) {
                    tableIconsIndex = TextCompletionListItem.VIEW;
                }
                else if (type.equals("materialized view")) {
                    tableIconsIndex = TextCompletionListItem.MATERIALIZED_VIEW;
                }
                else if (type.equals("global temporary")) {
                    tableIconsIndex = TextCompletionListItem.GLOBAL_TEMPORARY_TABLE;
                }
                else if (type.equals("system table")) {
                    tableIconsIndex = TextCompletionListItem.SYSTEM_TABLE;
                }
                else if (type.equals("system view")) {
                    tableIconsIndex = TextCompletionListItem.SYSTEM_VIEW;
                }
                else {
                    tableIconsIndex = TextCompletionListItem.TABLE;
                }
                list.add(new TextCompletionListItem(
                                        tableIconsIndex, 
                                        master, name, options));
            }
        }
    }

    private void addColumnsToCompletionList(ArrayList<TextCompletionListItem> list, 
                    String tableOwner, String tableName, 
                    String tableAliasName, String filter) {
        // When a table is known, owner and table are always left out of the inserted text. When
        // only an owner is known, the owner is left out.
        int options = 0;
        if (tableOwner != null) {
            options |= TextCompletionListItem.DONT_ADD_OWNER;
        }
        if (tableName != null) {
            options |= TextCompletionListItem.DONT_ADD_OWNER;
            options |= TextCompletionListItem.DONT_ADD_TABLE;
        }
        addColumnsToCompletionList(list, tableOwner, tableName, 
                tableAliasName, filter, options);
    }

    private void addColumnsToCompletionList(ArrayList<TextCompletionListItem> list, 
                    String tableOwner, String tableName, String alias,
                    String filter, 
                    int options) {
        if (_showColumns) {
            Vector columnNode_owner = new Vector();
            Vector columnNode_table = new Vector();
            Vector columnNode_name = new Vector();
            Vector columnNode_type = new Vector();
            _client.getColumns(tableOwner, 
                                        tableName, filter,
                                        _showSystemObjects,
                                        columnNode_owner, 
                                        columnNode_table, 
                                        columnNode_name, columnNode_type);
            int count = columnNode_name.size();
            for (int i = 0; i < count; i++) {
                String master = columnNode_owner.get(i) == null ? "" : 
                                        (String) columnNode_owner.get(i);
                String table = (String) columnNode_table.get(i);
                String name = (String) columnNode_name.get(i);
                String type = (String) columnNode_type.get(i);
                list.add(new ColumnTextCompletionListItem(
                                                master, table, alias, name, type, 
                                                options));
            }
        }
    }

    private void setListDialogPosition() {

        // Get the bounds of the rectangle occupied by the current caret
        // position.

        try {

            // Get the view of the rectangle occupied by the current caret
            // position.

            Rectangle r = _editor.modelToView(_editor.getCaretPosition());

            // Get an appropriate font metrics object.

            Font f = _editor.getFont();
            FontMetrics fm = _editor.getFontMetrics(f);

            // Get the cursor height using 'fm'.

            int fontHeight = fm.getHeight();

            // Move the rectangle down by the height of the cursor.

            r.y += fontHeight;

            // Adjust the position of the list dialog using the lower-
            // left corner of 'r'.

            Point p = new Point(r.x, r.y);

            SwingUtilities.convertPointToScreen(p, _editor);

            _listDialog.setLocation(p);
        }
        catch (BadLocationException e) {
        }
    }

    private String getReplacableSuffix(TextCompletionListItem listItem) {

        // If the qualified text has a space or a dot, then those
        // characters don't separate identifiers.

        String qualifiedText = (getQualifiedItemText(listItem, _list.
                                getModel())).trim();
        boolean hasSpace = qualifiedText.indexOf(' ') != -1;
        boolean hasDot = qualifiedText.indexOf('.') != -1;

        // Get the text preceding the caret which may be replaced.

        String text = getEditorText(!hasSpace, !hasDot);

        String retval = "";
        if (text != null) {

            retval = text;

            // Look for an identifier separating character by moving
            // backwards through the replacable text.

            int lastChar = text.length();
            for (int i = lastChar - 1; i >= 0; i--) {
                char ch = text.charAt(i);
                if ((hasSpace && (ch == ' ')) || (hasDot && (ch == '.'))) {
                    continue;
                }
                if (isIdentifierSeparatingCharacter(ch)) {

                    // We found a character that is not part of the identifier.
                    // Return everything to the right of the character at
                    // position 'i'.

                    retval = text.substring(i + 1);
                    break;
                }
            }
        }

        // Return the replacable text.

        return retval;
    }

    /**
     * Letters, digits, '@', '_', '$' and '#' belong to an identifier; any other character ends it.
     */
    private static boolean isIdentifierSeparatingCharacter(char ch) {
        return !(Character.isLetter(ch) || Character.isDigit(ch) || ch == '@' ||
                                ch == '_' || ch == '$' || ch == '#');
    }

    /**
     * This method builds the text to insert for 'listItem', qualified
     * with its owner or table and enclosed in double-quotes as required.
     * <p>
     * @param listItem the <code>TextCompletionListItem</code> instance
     *              which is to be used to generate the text.
     * @param model the list model containing the item.
     * @return a non-null string representing the item where
     *              quotes have been adjusted in an appropriate manner.
     */
    private String getQualifiedItemText(TextCompletionListItem listItem, 
                    ListModel model) {

        int itemType = listItem.getType();
        String name = listItem.getName();
        String currentUserName = _client.getCurrentUser();
        String tableOwner = listItem.getOwner();

        // OWNER
        // Determine if it is necessary to prepend 'name' with
        // an owner.  If 'owner' is a zero-length string, then it doesn't
        // qualify.  Also, if 'owner' equals the name of the user who
        // owns the current connection, then it doesn't qualify.

        boolean addOwner = tableOwner != null && tableOwner.length() != 0 &&
                                !tableOwner.equalsIgnoreCase(currentUserName);

        // TABLE
        // Determine if it is necessary to prepend 'name' with
        // a table (or its alias).

        boolean addTable = false;
        if (itemType == TextCompletionListItem.COLUMN) {

            // See if we are to use the table alias to qualify the column.

            String alias = ((ColumnTextCompletionListItem) listItem).getTableAlias();
            // An aliased column is always inserted as "alias.name", with no owner or quotes.
            if (alias != null) {
                name = alias + "." + name;
                return name;
            }

            // See if it is necessary to add a table qualifier to the
            // column by searching the list for another column
            // which matches 'name'.

            if (!addOwner) {
                int count = model.getSize();
                for (int i = 0; i < count; i++) {
                    TextCompletionListItem listItem1 = (TextCompletionListItem)
                                            model.getElementAt(i);
                    if (listItem == listItem1) {
                        continue;
                    }
                    if (listItem1.getType() == itemType && listItem1.getName().
                                    equals(name)) {
                        addTable = true;
                        break;
                    }
                }
            }
            else {

                // 'addOwner' is true, so add the table information.

                addTable = true;
            }
        }

        // If 'addOwner' is still true, then ensure that the
        // item allows insertion of its owner.

        if (addOwner && !listItem.shouldAddOwner()) {
            addOwner = false;
        }

        // If 'addTable' is still true, then ensure that the
        // item allows insertion of its table.

        if (addTable && !listItem.shouldAddTable()) {
            addTable = false;
        }

        // QUOTES
        // Determine if quotes are required.

        boolean addQuotes = _quotePrecedesText || _quoteNames ||
                                _quoteNextSelection;

        // If there is a table, then prepend its name to 'name'.

        if (addTable) {
            String table = ((ColumnTextCompletionListItem) listItem).getTableName();
            if (addQuotes) {
                name = table + "\"." + "\"" + name;
            }
            else {
                name = table + "." + name;
            }
        }

        // If there is an owner, then prepend this with a period.

        if (addOwner) {
            if (addQuotes) {
                name = tableOwner + "\"." + "\"" + name;
            }
            else {
                name = tableOwner + "." + name;
            }
        }

        // When a quote was already typed before the text, the leading quote is not added again.
        if (_quotePrecedesText) {

            // The opening quote is already there, so just add the
            // closing quote.

            name = name + "\"";
        }
        else if (_quoteNames == true || _quoteNextSelection == true) {

            // Add the quotes.

            name = "\"" + name + "\"";
        }

        // If the item is a procedure or built-in function, then add a
        // set of parentheses to the end.

        if ((itemType == TextCompletionListItem.BUILT_IN_FUNCTION || 
                                itemType == TextCompletionListItem.PROCEDURE) && 
                                listItem.shouldAddParentheses()) {
            name = name + "()";
        }

        // Return the item after performing quote surgery.

        return name;
    }

    /**
     * Listeners are detached and the editor's own key listeners restored before any text is
     * inserted. Otherwise the insertion would fire this object's document listener and rebuild the
     * list while it closes.
     */
    private void closeCompleter(boolean commitSelection) {

        // Close the list dialog.

        if (_listDialog != null) {

            // Detach any actions.

            _list.removeMouseListener(this);
            _editor.getDocument().removeDocumentListener(this);
            _editor.removeKeyListener(this);
            _editor.removeMouseListener(this);

            // Reattach the editor listeners.

            for (int i=0; i < _editorListeners.length; i++) {
                _editor.addKeyListener(_editorListeners[i]);
            }
            _editorListeners = null;

            // Stop listening to the host window.

            Window editorWindow = (Window) SwingUtilities.getAncestorOfClass(
                                Window.class, _editor);

            if (editorWindow != null) {
                editorWindow.removeWindowListener(this);
                editorWindow.removeComponentListener(this);
            }

            // Insert the selected item in the list.

            if (commitSelection) {
                TextCompletionListItem listItem = (TextCompletionListItem)
                                        _list.getSelectedValue();
                // The "no matches" entry has type -1 and inserts nothing.
                if (listItem != null && listItem.getType() != -1) {
                    String qualifiedText =
                                getQualifiedItemText(listItem, _list.getModel());
                    String suffix = getReplacableSuffix(listItem);
                    // The replaced text ends at the caret and starts at the beginning of the word
                    // being completed. moveCaretPosition selects that range, and replaceSelection
                    // then overwrites it.
                    int replaceLen = suffix == null ? 0 : suffix.length();
                    int caretPos = _editor.getCaretPosition() - replaceLen;
                    _editor.moveCaretPosition(caretPos);
                    _editor.replaceSelection(qualifiedText);
                }
            }

            // Close the completer.

            closeCompleter();
        }

        // Clear the 'quote next selection' flag.

        _quoteNextSelection = false;

        // Reset 'isClosing'.

        _isClosing = false;
    }

    private void selectListItemFromEditorText() {

        // Get the text at the cursor position and select the appropriate
        // list item.

        String text = getEditorText();
        if (text != null) {
            // Only the part after the last dot is matched, so "dba.cu" selects the first item
            // starting with "cu".
            int index = text.lastIndexOf(".");
            if (index != -1) {
                text = text.substring(index + 1);
            }
            _list.selectMatchFor(text);
        }
    }

    /**
     * This method causes the list dialog to adjust itself in accordance
     * with the current text in the document and then selects the appropriate
     * entry in the list.
     * <p>
     * @param e the <code>DocumentEvent</code> instance.
     */
    public void changedUpdate(DocumentEvent e) {

        // Set the list data and select the appropriate entry.

        deferredSelectListItemFromEditorText();
    }

    /**
     * This method causes the list dialog to adjust itself in accordance
     * with the current text in the document and then selects the appropriate
     * entry in the list.
     * <p>
     * @param e the <code>DocumentEvent</code> instance.
     */
    public void insertUpdate(DocumentEvent e) {

        // Set the list data and select the appropriate entry.

        deferredSelectListItemFromEditorText();
    }

    /**
     * This method causes the list dialog to adjust itself in accordance
     * with the current text in the document and then selects the appropriate
     * entry in the list.
     * <p>
     * @param e the <code>DocumentEvent</code> instance.
     */
    public void removeUpdate(DocumentEvent e) {

        // Set the list data and select the appropriate entry.

        deferredSelectListItemFromEditorText();
    }

    /**
     * List updates wait until the document change has finished. The run checks _listDialog again
     * because the completer may have closed in the meantime.
     */
    private void deferredSelectListItemFromEditorText() {

        // If the completer is going away, then don't react to this
        // event.

        if (!_isClosing) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    // Ensure that the list has not been closed.

                    if (_listDialog != null) {

                        // Mark the smart list data as being stale.

                        _smartListData = null;

                        setListData();

                        // Adjust the window size.

                        _listDialog.pack();

                        // Select the entry.

                        selectListItemFromEditorText();
                    }
                }
            });
        }
    }

    /**
     * The index is clamped to the list, so a move of ±size reaches the first or last row.
     */
    private void moveListSelection(int deltaItems) {

        // Move the selected item by 'deltaItems'.

        int index = _list.getSelectedIndex() + deltaItems;
        if (index < 0) {
            index = 0;
        }
        else if (index >= _list.getModel().getSize()) {
            index = _list.getModel().getSize() - 1;
        }

        // Set the new selection.

        _list.setSelectedIndex(index);

        // Ensure that the new item is visible in the viewport.

        _list.ensureIndexIsVisible(index);
    }

    private void insertColumnList(TextCompletionListItem listItem, boolean doQualifyWithTypes) {

        // Build a comma-separated list of the table's columns.  If
        // 'doQualifyWithTypes' is true, then also qualify the name of
        // each column with its type.

        StringBuffer name = new StringBuffer();

        // Get the list of columns.

        Vector columnList = new Vector();
        Vector columnTypeList = new Vector();
        // Only names and types are requested; the owner and table output lists are null.
        _client.getColumns(listItem.getOwner(), 
                                            listItem.getName(), 
                                            null,
                                            _showSystemObjects, null, null,
                                            columnList, columnTypeList);

        // Insert the list of columns.

        int columnCount = columnList.size();
        for (int j = 0; j < columnCount; j++) {
            if (j > 0) {
                name.append(", ");
            }
            if (_quoteNames || _quoteNextSelection) {
                name.append("\"");
            }
            name.append(((String) columnList.elementAt(j)).toString());
            if (_quoteNames || _quoteNextSelection) {
                name.append("\"");
            }
            if (doQualifyWithTypes) {
                name.append(" ");
                name.append(((String) columnTypeList.elementAt(j)).toString());
            }
        }

        // Find out where we've been in the editor for later removal of text and
        // set the start of the selection behind the replacement text.

        String replacableText = getEditorText();
        if (replacableText != null) {
            int caretPosition = _editor.getCaretPosition();
            caretPosition -= replacableText.length();
            // The opening quote already typed is also replaced, because the inserted list quotes
            // each column separately.
            if (_quotePrecedesText) {

                // Also replace the opening quote.

                caretPosition--;
            }
            _editor.moveCaretPosition(caretPosition);
        }

        // Replace any selected text with 'name'.

        _editor.replaceSelection(name.toString());
    }

    private void insertParameterList(TextCompletionListItem listItem, boolean doQualifyWithTypes) {

        // Build the procedure name followed by its parameter list.  If
        // 'doQualifyWithTypes' is true, then also qualify the name of
        // each parameter with its type.

        StringBuffer name = new StringBuffer();

        // When a quote is already open, the leading quote is skipped and the typed quote is
        // reused.
        if (_quoteNames == true || _quoteNextSelection == true) {
            if (_quotePrecedesText == false) {
                name.append("\"");
            }
        }
        name.append(listItem.getName());
        if (_quoteNames == true || _quoteNextSelection == true) {
            name.append("\"");
        }

        name.append("( ");

        // Get the list of parameters.

        Vector columnList = new Vector();
        Vector columnTypeList = new Vector();
        _client.getParameters(listItem.getOwner(), 
                                            listItem.getName(), columnList,
                                            columnTypeList);

        // Insert the list of parameters.

        int columnCount = columnList.size();
        for (int j = 0; j < columnCount; j++) {
            if (j > 0) {
                name.append(", ");
            }
            if (_quoteNames == true || _quoteNextSelection == true) {
                name.append("\"");
            }
            name.append(((String) columnList.elementAt(j)).toString());
            if (_quoteNames == true || _quoteNextSelection == true) {
                name.append("\"");
            }
            if (doQualifyWithTypes) {
                name.append(" ");
                name.append(((String) columnTypeList.elementAt(j)).toString());
            }
        }
        name.append(" )");

        // Find out where we've been in the editor for later removal of text.

        String replacableText = getEditorText();
        if (replacableText != null) {
            int caretPosition = _editor.getCaretPosition();
            caretPosition -= replacableText.length();
            _editor.moveCaretPosition(caretPosition);
        }

        // Replace any selected text with 'name'.

        _editor.replaceSelection(name.toString());
    }

    private void insertBIFParameterList(TextCompletionListItem listItem, boolean doQualifyWithTypes) {

        // Build the function name followed by a pair of parentheses.

        StringBuffer name = new StringBuffer();

        // Quote the string if required.

        if (_quoteNames == true || _quoteNextSelection == true) {
            if (_quotePrecedesText == false) {
                name.append("\"");
            }
        }
        name.append(listItem.getName());
        if (_quoteNames == true || _quoteNextSelection == true) {
            name.append("\"");
        }
        name.append("()");

        // Find out where we've been in the editor for later removal of text.

        String replacableText = getEditorText();
        if (replacableText != null) {
            int caretPosition = _editor.getCaretPosition();
            caretPosition -= replacableText.length();
            _editor.moveCaretPosition(caretPosition);
        }

        // Replace any selected text with 'name'.

        _editor.replaceSelection(name.toString());
    }

    /**
     * This method is invoked as a key pressed event is handled while the
     * completion list is shown.  We handle the following keys here:
     * <p>
     * <UL>
     * <LI>VK_ENTER or VK_SPACE:  complete the word being edited with the
     *              selected item.
     * <LI>VK_ESCAPE:  close the completer without selecting an item from
     *              the list.
     * <LI>VK_PAGE_UP:  move the selection up by the visible row count.
     * <LI>VK_PAGE_DOWN:  move the selection down by the visible row count.
     * <LI>VK_HOME:  move the selection to the top of the list.
     * <LI>VK_END:  move the selection to the bottom of the list.
     * <LI>VK_UP:  move the selection up by one row.
     * <LI>VK_DOWN:  move the selection down by one row.
     * <LI>VK_F1 to VK_F24:  ignored.
     * <LI>Control with VK_T, VK_V, VK_C, VK_P or VK_F:  show only tables,
     *              views, columns, procedures or built-in functions; the
     *              same key again restores the previous settings.
     * <LI>Control with VK_S:  flip the 'show system objects' filter.
     * <LI>Tab:  switch between the context list and the full list.
     * <LI>'&quot;':  set the 'quote next selection' flag and complete
     *              the word being edited.
     * <LI>'*' or '+':  insert the selected table with its column list, or
     *              the selected procedure or built-in function with its
     *              parameter list; '*' also adds the types.
     * </UL>
     * <p>
     * If the source of this event is the list, then we assume that any other
     * key should insert a character into the document text.
     * <p>
     * @param e the <code>KeyEvent</code> instance.
     */
    public void keyPressed(KeyEvent e) {

        // Declare the combination of masks which must not be down
        // together with the control key.

        int specialModifiers = KeyEvent.SHIFT_DOWN_MASK |
                                KeyEvent.META_DOWN_MASK | KeyEvent.ALT_DOWN_MASK;

        // Get the key code of the event.

        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();

        // Check the key that was pressed.

        switch (keyCode) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SPACE:
                closeCompleter(true);
                e.consume();
                break;
            case KeyEvent.VK_ESCAPE:
                closeCompleter(false);
                e.consume();
                break;
            case KeyEvent.VK_PAGE_UP:
                moveListSelection(-_list.getVisibleRowCount());
                e.consume();
                break;
            case KeyEvent.VK_PAGE_DOWN:
                moveListSelection(_list.getVisibleRowCount());
                e.consume();
                break;
            case KeyEvent.VK_END:
                moveListSelection(_list.getModel().getSize());
                e.consume();
                break;
            case KeyEvent.VK_HOME:
                moveListSelection(-_list.getModel().getSize());
                e.consume();
                break;
            case KeyEvent.VK_UP:
                moveListSelection(-1);
                e.consume();
                break;
            case KeyEvent.VK_DOWN:
                moveListSelection(1);
                e.consume();
                break;
            // Swallow the function keys.
            case KeyEvent.VK_F1:
            case KeyEvent.VK_F2:
            case KeyEvent.VK_F3:
            case KeyEvent.VK_F4:
            case KeyEvent.VK_F5:
            case KeyEvent.VK_F6:
            case KeyEvent.VK_F7:
            case KeyEvent.VK_F8:
            case KeyEvent.VK_F9:
            case KeyEvent.VK_F10:
            case KeyEvent.VK_F11:
            case KeyEvent.VK_F12:
            case KeyEvent.VK_F13:
            case KeyEvent.VK_F14:
            case KeyEvent.VK_F15:
            case KeyEvent.VK_F16:
            case KeyEvent.VK_F17:
            case KeyEvent.VK_F18:
            case KeyEvent.VK_F19:
            case KeyEvent.VK_F20:
            case KeyEvent.VK_F21:
            case KeyEvent.VK_F22:
            case KeyEvent.VK_F23:
            case KeyEvent.VK_F24:
                e.consume();
                break;
            default:
                break;
        }

        if (!e.isConsumed()) {

            // Check ctrl key.

            int ctrlMask = KeyEvent.CTRL_DOWN_MASK;
            // The Ctrl shortcuts fire only with Ctrl alone; Shift, Meta or Alt with Ctrl passes
            // through. The event is always consumed so that the editor does not act on Ctrl
            // combinations while the list is open.
            if ((e.getModifiersEx() & (ctrlMask | specialModifiers)) == ctrlMask) {

                // Override settings of visibility of tables, views,
                // columns, procedures.

                switch (keyCode) {
                    case KeyEvent.VK_T:
                    case KeyEvent.VK_C:
                    case KeyEvent.VK_P:
                    case KeyEvent.VK_S:
                    case KeyEvent.VK_V:
                    case KeyEvent.VK_F:

                        // Pressing the same override key twice restores the settings saved at the
                        // first press. closeCompleter also restores them if the list closes with
                        // an override still active.
                        if (_userTypeOverrideInEffect == keyCode) {

                            // We flip back to the previous settings.

                            setSettings(_settingsBeforeOverride);
                            _showTables = _defShowTablesAndViews;
                            _showViews = _defShowTablesAndViews;
                            _showColumns = _defShowColumns;
                            _showProcedures = _defShowProcedures;
                            _showBIFs = _defShowBIFs;
                            _userTypeOverrideInEffect = 0;
                        }
                        else {

                            // Save off the current type filter settings so that we
                            // can restore them.

                            _settingsBeforeOverride = getSettings();

                            // Initiate an override.

                            if (keyCode == KeyEvent.VK_S) {
                                _showSystemObjects = !_showSystemObjects;
                            }
                            else {
                                _showTables = keyCode == KeyEvent.VK_T;
                                _showViews = keyCode == KeyEvent.VK_V;
                                _showColumns = keyCode == KeyEvent.VK_C;
                                _showProcedures = keyCode == KeyEvent.VK_P;
                                _showBIFs = keyCode == KeyEvent.VK_F;
                                _userTypeOverrideInEffect = keyCode;
                            }
                        }

                        // Force the list data to be rebuilt.

                        _smartListData = null;
                        _fullListData = null;

                        // Save off the selection, rebuild the list, and
                        // then restore the selection.

                        Object previousSelection = _list.getSelectedValue();
                        setListData();
                        if (previousSelection != null) {
                            _list.setSelectedValue(previousSelection, true);
                        }

                        // If there is nothing selected, then select the
                        // appropriate item in the list.

                        if (_list.getSelectedIndex() == -1) {
                            selectListItemFromEditorText();
                        }

                        // Resize the dialog if necessary.

                        _listDialog.pack();
                        break;
                    default:
                        break;
                }
                e.consume();
                return;
            }

            // Switch on the key character.

            switch (keyChar) {

                // Tab is matched by key character, since focus traversal keys are turned off on
                // the list.
                case KeyEvent.VK_TAB:

                    // Switch between the smart and the full list.

                    _showFullList = !_showFullList;

                    // Set list data (smart or full depends on the
                    // state of '_showFullList').

                    setListData();

                    // If there is no entry selected, then select the
                    // appropriate item in the list.

                    if (_list.getSelectedIndex() == -1) {
                        selectListItemFromEditorText();
                    }

                    // Resize the dialog if necessary.

                    _listDialog.pack();

                    e.consume();
                    break;

                case '"':

                    // Set the 'quote next selection' flag.
                    // Also, save off a boolean indicating that we're in the
                    // process of closing and not to react to
                    // document events.

                    _quoteNextSelection = true;
                    // _isClosing suppresses list rebuilds from document events until
                    // closeCompleter(true) runs later and inserts the quoted selection.
                    _isClosing = true;

                    // Mark the event as consumed.

                    e.consume();

                    // Call 'closeCompleter' using 'invokeLater' in order
                    // to handle the new selection.

                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            closeCompleter(true);
                        }
                    });

                    break;

                case '*':
                case '+':

                    // If we are inserting a table, procedure, or built-in
                    // function, then insert a column or parameter list.

                    // First, set the 'isClosing' flag so that we don't
                    // react to document update notifications.

                    _isClosing = true;

                    // Attempt to insert a column or parameter list.

                    TextCompletionListItem listItem = (TextCompletionListItem)
                                            _list.getSelectedValue();
                    if (listItem != null) {

                        // See if we have a table.

                        if (listItem.getType() == TextCompletionListItem.TABLE) {
                            insertColumnList(listItem, keyChar == '*');
                        }
                        else if (listItem.getType() == 
                                        TextCompletionListItem.PROCEDURE) {
                            insertParameterList(listItem, keyChar == '*');
                        }
                        else if (listItem.getType() == 
                                        TextCompletionListItem.BUILT_IN_FUNCTION) {
                            insertBIFParameterList(listItem, keyChar == '*');
                        }
                    }

                    // Mark the event as consumed.

                    e.consume();

                    // Call 'closeCompleter' using 'invokeLater'.

                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            closeCompleter(false);
                        }
                    });

                    break;

                default:

                    // For all other key presses, if the source is the
                    // list, then we insert the character into the
                    // document.

                    if (e.getSource() == _list) {
                        Document doc = _editor.getDocument();
                        try {

                            // Get the editor caret position.

                            int cursor = _editor.getCaretPosition();

                            // Dump the character into the text.

                            if (keyChar == KeyEvent.VK_BACK_SPACE) {

                                // Delete the previous character if the cursor
                                // is not at position zero.

                                if (cursor > 0) {
                                    doc.remove(cursor - 1, 1);
                                }
                            }
                            else if (keyChar == KeyEvent.VK_DELETE) {

                                // Deleting forward is not supported here.

                                Toolkit.getDefaultToolkit().beep();
                            }
                            else if (Character.isDefined(keyChar)) {

                                // Insert the character at position 'cursor'.

                                doc.insertString(cursor, new String(new char[] { keyChar }), null);
                            }
                        }
                        catch (BadLocationException ioe) {
                        }

                        // Place the input focus back in the editor.

                        _editor.requestFocus();

                        // Mark the key event as consumed.

                        e.consume();
                    }
                    break;
            }
        }
    }

    /**
     * This method is invoked when a key is released on the list dialog.
     * It is not used.
     * <p>
     * @param e the <code>KeyEvent</code> instance.
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * This method is invoked when a key is typed on the list dialog.
     * It is used to ignore special input characters so they don't
     * interfere with the text completion actions.
     * <p>
     * @param e the <code>KeyEvent</code> instance.
     */
    public void keyTyped(KeyEvent e) {

        // Get the key character of the event.

        char keyChar = e.getKeyChar();

        // Check the key that was typed.

        switch (keyChar) {
            // These characters are consumed in keyPressed with a deferred action. They are also
            // consumed here so that they are never typed into the editor.
            case '"':
            case '*':
            case '+':
                e.consume();
                break;
        }
    }

    /**
     * This method is invoked when the containing window is closing.
     * <p>
     * @param e the <code>WindowEvent</code> instance.
     */
    public void windowClosing(WindowEvent e) {

        // Close the completer.

        closeCompleter(false);
    }

    /**
     * This method is invoked when the containing window is iconized.
     * <p>
     * @param e the <code>WindowEvent</code> instance.
     */
    public void windowIconified(WindowEvent e) {

        // Close the completer.

        closeCompleter(false);
    }

    /**
     * This method is invoked when the containing window is closed.
     * <p>
     * @param e the <code>WindowEvent</code> instance.
     */
    public void windowClosed(WindowEvent e) {

        // Close the completer.

        closeCompleter(false);
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>WindowEvent</code> instance.
     */
    public void windowActivated(WindowEvent e) {
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>WindowEvent</code> instance.
     */
    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>WindowEvent</code> instance.
     */
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>WindowEvent</code> instance.
     */
    public void windowOpened(WindowEvent e) {
    }

    /**
     * This method is invoked when the containing window is hidden.
     * <p>
     * @param e the <code>ComponentEvent</code> instance.
     */
    public void componentHidden(ComponentEvent e) {

        // Close the completer.

        closeCompleter(false);
    }

    /**
     * This method is invoked when the containing window is moved.
     * <p>
     * @param e the <code>ComponentEvent</code> instance.
     */
    public void componentMoved(ComponentEvent e) {

        // Adjust the completer.

        if (_listDialog != null) {
            setListDialogPosition();
        }
    }

    /**
     * This method is invoked when the containing window is resized.
     * <p>
     * @param e the <code>ComponentEvent</code> instance.
     */
    public void componentResized(ComponentEvent e) {

        // Close the completer.

        closeCompleter(false);
    }

    /**
     * This method is invoked when the containing window is shown.
     * <p>
     * @param e the <code>ComponentEvent</code> instance.
     */
    public void componentShown(ComponentEvent e) {
    }

    /**
     * This method is used to determine what action to take when the user
     * clicks a mouse button.
     * <p>
     * @param e the <code>MouseEvent</code> instance.
     */
    public void mouseClicked(MouseEvent e) {

        // If the mouse click is in the editor, then close
        // the completer.

        if (e.getSource() == _editor) {
            closeCompleter(false);
        }
        else if (e.getSource() == _list) {

            // Check for the left button click and for a clickCount of
            // 2.

            if (e.getButton() == MouseEvent.BUTTON1 &&
                                e.getClickCount() == 2) {
                closeCompleter(true);
            }
        }
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>MouseEvent</code> instance.
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>MouseEvent</code> instance.
     */
    public void mouseExited(MouseEvent e) {
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>MouseEvent</code> instance.
     */
    public void mousePressed(MouseEvent e) {
    }

    /**
     * This method is not applicable for the completer class.
     * <p>
     * @param e the <code>MouseEvent</code> instance.
     */
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * This object represents the completion list.
     */
    class TextCompletionList extends JList implements ListSelectionListener {


        JToolTip _toolTip = null;
        Popup _popup = null;

        TextCompletionList(boolean showToolTips) {
            super();

            // Set the size of the list.

            setVisibleRowCount(8);

            // Assign the cell renderer.

            setCellRenderer(new TextCompletionListRenderer());

            // Set the selection mode to single.

            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // Disable any focus traversal keys defined on this
            // object.

            setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                                 new TreeSet());
            setFocusTraversalKeys(KeyboardFocusManager.
                                BACKWARD_TRAVERSAL_KEYS, new TreeSet());
            // Create the tool tip if we are to display them.

            if (showToolTips) {

                // Create the tool tip.

                _toolTip = new JToolTip();

                // Activate font helper for the tool tip.

                new FontHelper(_toolTip);

                // Add 'valueChanged' listener.

                addListSelectionListener(this);
            }
        }

        void close() {

            // Hide the popup.

            hidePopup();

            // Remove 'valueChanged' listener.

            removeListSelectionListener(this);
        }

        void selectMatchFor(String text) {

            // Get the length of the text.

            int length = text.length();

            // Starting from index 0, select the first item in the
            // list that matches 'text'.

            ListModel model = getModel();
            int modelSize = model.getSize();
            for (int i = 0; i < modelSize; i++) {
                TextCompletionListItem item = (TextCompletionListItem)
                                        model.getElementAt(i);

                // If 'item' is the 'No Matches' object, then break
                // from this code.

                if (item instanceof NoMatchesTextCompletionListItem) {
                    break;
                }

                // Compare the first 'length' characters of 'text' with
                // the item name doing a case insensitive test.

                if (item.getName().
                                regionMatches(true, 0, text, 0, length)) {
                    // The two regions match.  Select the item and scroll
                    // if necessary.

                    setSelectedIndex(i);
                    ensureIndexIsVisible(i);
                    break;
                }
            }
        }

        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            // The list is always at least 170 pixels wide.
            d.width = Math.max(d.width, 170);
            return d;
        }

        /**
         * This method is used when the selection changes in the list.
         */
        public void valueChanged(ListSelectionEvent e) {

            // Ensure that the selection is not adjusting.

            if (!e.getValueIsAdjusting()) {

                // Hide the popup.

                hidePopup();

                // Get the tool tip text.

                TextCompletionListItem item = (TextCompletionListItem)
                                        getSelectedValue();
                if (item != null) {

                    // Set the tool tip text.

                    _toolTip.setTipText(getToolTipForItem(item));

                    // Get the bounds of the selected item.

                    int index = getSelectedIndex();
                    Rectangle cellBounds = getCellBounds(index, index);

                    // Get the scroll pane containing this component.

                    JScrollPane scrollPane = (JScrollPane)
                                    SwingUtilities.getAncestorOfClass(
                                        JScrollPane.class, this);

                    // Get the location of the scroll pane and the height.

                    Point location = scrollPane.getLocationOnScreen();
                    int height = scrollPane.getHeight();

                    // Compensate for the scroll bar thickness.

                    JScrollBar vScroll = scrollPane.getVerticalScrollBar();
                    if (vScroll != null) {
                        // The tooltip is shifted right by the scrollbar width so that it clears
                        // the vertical scrollbar.
                        location.x += vScroll.getWidth();
                    }

                    // Compute the position of the popup.

                    int toolTipX = location.x + cellBounds.x + cellBounds.width;

                    // Keep the tool tip box above the bottom of the
                    // scroll pane.

                    int toolTipY = location.y + Math.min(height, cellBounds.y);

                    // Get the popup and show it.

                    _popup = PopupFactory.getSharedInstance().getPopup(this, _toolTip, toolTipX, toolTipY);
                    _popup.show();
                }
            }
        }

        /**
         * This method hides the popup, if one is currently active.
         */
        private void hidePopup() {
            if (_popup != null) {
                _popup.hide();
                _popup = null;
            }
        }

        /**
         * This method returns the tool tip for an item.
         */
        private String getToolTipForItem(TextCompletionListItem item) {

            // Get the resource bundle.

            TextCompleterResourcesBase resources =
                                TextCompleterResourcesBase.getBundle();

            // Declare an array list of items which make up the tool tip.

            ArrayList<String> labelList = new ArrayList<String>();
            ArrayList<String> textList = new ArrayList<String>();

            // Get the item type, name, and owner.

            int itemType = item.getType();
            String itemName = null;
            String itemOwner = item.getOwner();

            // Clean up the owner name if there is a zero-length string.

            if (itemOwner != null && itemOwner.length() == 0) {
                itemOwner = null;
            }

            // Based on the item type, modify the following:
            //   the item name
            //   the label list
            //   the text list

            String s;
            switch (itemType) {

                case TextCompletionListItem.NO_MATCHES: {
                        return null;
                    }
                case TextCompletionListItem.PROCEDURE: {

                        // Compute the item name.

                        itemName = item.getName();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "PROCEDURE_OWNED_BY", itemOwner);
                            labelList.add(s);
                        }

                        // List the procedure's parameters with their types.

                        StringBuilder sb = new StringBuilder();
                        sb.append(item.getName());
                        sb.append("( ");
                        textList.add(sb.toString());

                        Vector parameters_names = new Vector();
                        Vector parameters_types = new Vector();
                        _client.getParameters(itemOwner, 
                                            item.getName(), 
                                            parameters_names, 
                                            parameters_types);

                        int count = parameters_names.size();
                        for (int i = 0; i < count; i++) {
                            sb.setLength(0);
                            sb.append("    ");
                            sb.append((String) parameters_names.elementAt(i));
                            sb.append(" ");
                            sb.append((String) parameters_types.elementAt(i));
                            if (i < count - 1) {
                                sb.append(", ");
                            }
                            textList.add(sb.toString());
                        }
                        textList.add(")");
                    }
                    break;

                case TextCompletionListItem.TABLE: {
                        // Compute the item name.

                        itemName = item.getName();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "TABLE_OWNED_BY", itemOwner);
                            labelList.add(s);
                        }
                        else {
                            s = resources.get("TABLE");
                            labelList.add(s);
                        }
                    }
                    break;

                case TextCompletionListItem.GLOBAL_TEMPORARY_TABLE: {
                        // Compute the item name.

                        itemName = item.getName();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "GLOBAL_TEMPORARY_TABLE_OWNED_BY", 
                                itemOwner);
                            labelList.add(s);
                        }
                        else {
                            s = resources.get("GLOBAL_TEMPORARY_TABLE");
                            labelList.add(s);
                        }
                    }
                    break;

                case TextCompletionListItem.SYSTEM_TABLE: {
                        // Compute the item name.

                        itemName = item.getName();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "SYSTEM_TABLE_OWNED_BY", itemOwner);
                            labelList.add(s);
                        }
                        else {
                            s = resources.get("SYSTEM_TABLE");
                            labelList.add(s);
                        }
                    }
                    break;

                case TextCompletionListItem.VIEW: {
                        // Compute the item name.

                        itemName = item.getName();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "VIEW_OWNED_BY", itemOwner);
                            labelList.add(s);
                        }
                        else {
                            s = resources.get("VIEW");
                            labelList.add(s);
                        }
                    }
                    break;

                case TextCompletionListItem.MATERIALIZED_VIEW: {
                        // Compute the item name.

                        itemName = item.getName();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "MATERIALIZED_VIEW_OWNED_BY", itemOwner);
                            labelList.add(s);
                        }
                        else {
                            s = resources.get("MATERIALIZED_VIEW");
                            labelList.add(s);
                        }
                    }
                    break;

                case TextCompletionListItem.BUILT_IN_FUNCTION:
                    itemName = item.getName() + "()";
                    break;

                case TextCompletionListItem.COLUMN: {
                        // Compute the item name.

                        ColumnTextCompletionListItem colItem =
                                (ColumnTextCompletionListItem) item;
                        itemName = 
                            colItem.getName() + " " + colItem.getDisplayType();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "COLUMN_IN_TABLE_WITH_OWNER", itemOwner, 
                                colItem.getTableName());
                            labelList.add(s);
                        }
                        else {
                            s = resources.getFormatted(
                                "COLUMN_IN_TABLE", colItem.getTableName());
                            labelList.add(s);
                        }
                    }
                    break;

                case TextCompletionListItem.SYSTEM_VIEW: {
                        // Compute the item name.

                        itemName = item.getName();

                        // If there is an owner, add it to the label list.

                        if (itemOwner != null) {
                            s = resources.getFormatted(
                                "SYSTEM_VIEW_OWNED_BY", itemOwner);
                            labelList.add(s);
                        }
                        else {
                            s = resources.get("SYSTEM_VIEW");
                            labelList.add(s);
                        }
                    }
                    break;

                default:
                    return null;
            }

            // Build the text given the label and text lists.  Start
            // with the item name.

            StringBuilder sb = new StringBuilder();

            // Start with the 'html' tag.

            sb.append("<html><body style=\"margin:4pt\">");

            // Build a table.

            sb.append("<table border=0");
            sb.append(" cellspacing=0");
            sb.append(" cellpadding=0>");

            // Insert the name bolded inside another table cell.

            if (itemName != null) {
                sb.append("<tr><td><b>");
                sb.append(escapeHTML(itemName));
                sb.append("</b></td></tr>");
            }

            // Add the label list.

            int count = labelList.size();
            for (int i = 0; i < count; i++) {
                sb.append("<tr><td>");
                sb.append(escapeHTML(labelList.get(i)));
                sb.append("</td></tr>");
            }

            // Add the text list.

            if (textList.size() > 0) {

                // Start the table row.

                sb.append("<tr><td><pre>");

                // Add the texts.

                count = textList.size();
                for (int i = 0; i < count; i++) {
                    sb.append(escapeHTML(textList.get(i)));
                    sb.append("\n");
                }

                // End the table row.

                sb.append("</pre></td></tr>");
            }

            // End the table.

            sb.append("</table>");

            // And we're done!

            sb.append("</body></html>");

            return sb.toString();
        }

        /** Escapes 'text' for inclusion in HTML. */
        private String escapeHTML(String text) {
            // Special characters and spaces become entities; characters
            // above 0x7F become numeric character references.

            int length = text.length();
            // The 50 extra characters are only an initial capacity; the builder grows if the
            // escaped text is longer.
            int escapeLength = length + 50;
            StringBuilder sb = new StringBuilder(escapeLength);
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                if (ch == '&') {
                    sb.append("&amp;");
                }
                else if (ch == '<') {
                    sb.append("&lt;");
                }
                else if (ch == '>') {
                    sb.append("&gt;");
                }
                else if (ch == '"') {
                    sb.append("&quot;");
                }
                else if (ch == ' ') {
                    // Spaces become &nbsp; so that the HTML tooltip keeps them instead of
                    // collapsing runs of spaces.
                    sb.append("&nbsp;");
                }
                else if (ch <= 127) {
                    sb.append(ch);
                }
                else {
                    sb.append("&#");
                    sb.append(Integer.toString(ch));
                    sb.append(';');
                }
            }
            return sb.toString();
        }
    }

    static class TextCompletionListRenderer extends DefaultListCellRenderer {

        private Border _noFocusBorder = null;
        private Font _defaultFont = null;

        TextCompletionListRenderer() {

            // Allocate the no-focus border.

            if (_noFocusBorder == null) {
                _noFocusBorder = new EmptyBorder(1, 1, 1, 1);
            }
        }

        /**
         * Return an appropriate component to represent the instance of the object
         * which is passed in.
         * @param list the Swing list which is requesting the renderer component.
         * @param cellValue the value contained in this cell as an 'Object'.
         * @param index the index of this cell in the list.
         * @param isSelected true if the cell is to be rendered as selected.
         * @param cellHasFocus true if the cell is to be rendered as having 
         *              the focus.
         * @return a non-null rendered component for the cell.
         */
        public Component getListCellRendererComponent(JList list,
                Object cellValue, int index,
                boolean isSelected, boolean cellHasFocus) {

            // Acquire the text.

            TextCompletionListItem item = (TextCompletionListItem) cellValue;
            String itemName = item.getDisplayText();
            setText(itemName);

            // Set the icon.

            setIcon(item.getIcon());

            // Ensure that the text is displayed using the default font
            // so long as that font can display all characters.

            if (itemName != null && itemName.length() > 0) {

                // Save off the default font.

                if (_defaultFont == null) {
                    _defaultFont = getFont();
                }

                // Check if the default font can display all of the characters
                // in the list item value.

                if (_defaultFont.canDisplayUpTo(itemName) == -1) {

                    // We can display all of the characters.

                    setFont(_defaultFont);
                }
                else {

                    // Set the font for this string component.

                    FontHelper.setFontForString(this, _defaultFont, itemName);
                }
            }

            // If this is the 'No Matches' object, then set the foreground
            // to gray and a backround as per the list.

            if (item instanceof NoMatchesTextCompletionListItem) {
                setForeground(SystemColor.textInactiveText);
                setBackground(list.getBackground());
                return this;
            }

            if (isSelected) {
                setBackground(SystemColor.textHighlight);
                setForeground(SystemColor.textHighlightText);
            }
            else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            if (cellHasFocus) {
                setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
            }
            else {
                setBorder(_noFocusBorder);
            }
            return this;
        }
    }

    /**
     * This object represents a list entry in the text completion list.
     */
    static class TextCompletionListItem 
                            implements Comparable<TextCompletionListItem> {

        /* Types:
         *    -1 -- no matches
         *     0 -- procedure
         *     1 -- table
         *     2 -- global temporary table
         *     3 -- system table
         *     4 -- view
         *     5 -- materialized view
         *     6 -- built-in function
         *     7 -- column
         *     8 -- system view
         */

        static final int NO_MATCHES = -1;
        static final int PROCEDURE = 0;
        static final int TABLE = 1;
        static final int GLOBAL_TEMPORARY_TABLE = 2;
        static final int SYSTEM_TABLE = 3;
        static final int VIEW = 4;
        static final int MATERIALIZED_VIEW = 5;
        static final int BUILT_IN_FUNCTION = 6;
        static final int COLUMN = 7;
        static final int SYSTEM_VIEW = 8;

        static final int DONT_ADD_OWNER = (1 << 0);
        static final int DONT_ADD_TABLE = (1 << 1);
        static final int DONT_ADD_PARENTHESES = (1 << 2);

        /**
         * Icons are cached per type, indexed by the type code. Type -1 is never looked up because
         * the "no matches" item overrides getIcon.
         */
        private static ImageIcon[] _icons = null;

        /**
         * Indexed by type code, so the order must match the constants above. The built-in function
         * slot is null because that icon is loaded separately.
         */
        private static String[] _iconTags = { "proc", "table", "gbltemptable",
                                              "table", "view", "matview",
                                              null, "column", "view"
                                              };

        protected String _owner;
        protected String _name;
        protected String _displayText;
        protected int _type;
        private int _options;

        TextCompletionListItem(int type, String owner, String name, int options) {
            super();

            _type = type;
            _owner = owner;
            _name = name;
            _options = options;

            // If this is not a column, then compute the display name.

            if (_type != COLUMN) {
                if (getShowOwnerNames() && owner != null && !owner.
                                        equals("")) {
                    TextCompleterResourcesBase resources =
                                TextCompleterResourcesBase.getBundle();
                    _displayText = resources.getFormatted(
                                "OBJECT_WITH_QUALIFIER", 
                                name, 
                                owner);
                }
                else {
                    _displayText = name;
                }
            }

            // If the array to hold the icons has not been created, then
            // create it now.

            if (_icons == null) {
                _icons = new ImageIcon[_iconTags.length];
            }
        }

        ImageIcon getIcon() {

            // Get the icon corresponding to the visual type.

            if (_icons[_type] == null) {

                // The icon has not been loaded yet; see if we can load it.

                if (_type == BUILT_IN_FUNCTION) {

                    // Load the icon locally.

                    _icons[_type] = ImageLoader.getImageIcon(
                                        this.getClass(), "bif16", 1006);
                }
                else {

                    // Load the icon from the shared component images.

                    _icons[_type] = ASAComponentsImageLoader
                                    .getImageIcon(_iconTags[_type], 1001);
                }
            }

            return _icons[_type];
        }

        /**
         * Get the text to be displayed in the list.
         * <p>
         * @return the text.
         */
        String getDisplayText() {
            return _displayText;
        }

        /**
         * Get the name of the entry.
         * <p>
         * @return the name of the entry.
         */
        String getName() {
            return _name;
        }

        /**
         * Get the owner of this object.  If the list item refers to a column,
         * then the owner name is the owner of the table which contains
         * the column.
         * <p>
         * @return the owner name.
         */
        String getOwner() {
            return _owner;
        }

        /**
         * Get the type of this object.
         * <p>
         * @return the type of this object, one of NO_MATCHES, PROCEDURE,
         *          TABLE, GLOBAL_TEMPORARY_TABLE, SYSTEM_TABLE, VIEW,
         *          MATERIALIZED_VIEW, BUILT_IN_FUNCTION, COLUMN, or
         *          SYSTEM_VIEW.
         */
        int getType() {
            return _type;
        }

        /**
         * Compare this text completion list item to another by display text.
         */
        public int compareTo(TextCompletionListItem other) {
            // Sorts by display text using the default locale's collation, so the order follows the
            // user's language rather than character codes.
            return Collator.getInstance().compare(getDisplayText(), other.getDisplayText());
        }

        /**
         * Compare this TextCompletionListItem to the specified object.
         * <p>
         * @return true if the other object is a TextCompletionListItem and they
         *              have the same type, owner and name.
         * <p>
         * @param obj the object to compare this to.
         */
        public boolean equals(Object obj) {
            if (obj instanceof TextCompletionListItem) {
                return equals((TextCompletionListItem) obj);
            }

            return false;
        }

        public boolean equals(TextCompletionListItem item2) {
            boolean retval = false;
            if (_type == item2._type) {
                // Both items must have a non-null owner here.
                if (_owner.equals(item2._owner)) {
                    if (_name.equals(item2._name)) {
                        retval = true;
                    }
                }
            }
            return retval;
        }

        boolean shouldAddOwner() {
            return (_options & DONT_ADD_OWNER) == 0;
        }

        boolean shouldAddTable() {
            return (_options & DONT_ADD_TABLE) == 0;
        }

        boolean shouldAddParentheses() {
            return (_options & DONT_ADD_PARENTHESES) == 0;
        }
    }

    /**
     * A text completion list item for columns, which also knows the
     * table containing the column.
     */
    static class ColumnTextCompletionListItem extends TextCompletionListItem {

        // The table name associated with this column.
        // The last known column type of this column.

        private String _tableName;
        private String _displayType;
        private String _tableAlias;

        ColumnTextCompletionListItem(String owner, String table, String alias, 
                        String name,
                        String displayType, int options) {

            // Invoke the parent constructor.

            super(COLUMN, owner, name, options);

            // Associate the table name and last known display type.

            _tableName = table;
            _tableAlias = alias;
            _displayType = displayType;

            TextCompleterResourcesBase resources =
                                TextCompleterResourcesBase.getBundle();
            if (alias != null) {
                _displayText = resources.getFormatted(
                                "OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME", 
                                _name, 
                                alias, 
                                table);
            }
            else if (getShowOwnerNames() && 
                                     owner != null && !owner.equals("")) {
                _displayText = resources.getFormatted(
                                "OBJECT_WITH_DOTTED_QUALIFIER", 
                                _name, 
                                owner, 
                                table);
            }
            else {
                _displayText = resources.getFormatted(
                                "OBJECT_WITH_QUALIFIER", _name, table);
            }
        }

        String getTableName() {
            return _tableName;
        }

        String getDisplayType() {
            return _displayType;
        }

        String getTableAlias() {
            return _tableAlias;
        }
    }

    /**
     * This object is used to display a 'No Matches' item in the list.
     */
    static class NoMatchesTextCompletionListItem extends TextCompletionListItem {

        NoMatchesTextCompletionListItem() {

            // Invoke the parent constructor.

            super(NO_MATCHES, null /* owner */, null /* name */,
                  0 /* options */);

            // Set the display text to the 'No Matches' string.

            TextCompleterResourcesBase resources =
                                TextCompleterResourcesBase.getBundle();
            // This item has no name or owner; code that reads names must skip it.
            _displayText = resources.get("EMPTY_LIST_ITEM");
        }

        ImageIcon getIcon() {

            // The 'No Matches' object does not have an icon.

            return null;
        }
    }

    // A debugging method.

    private static boolean dbgEnabled() {
        return false;
    }

    private static final KeyStroke DEFAULT_KEY_STROKE = KeyStroke
                .getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK);

    private static final KeyStroke ALT_KEY_STROKE = KeyStroke
                .getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
}
