/*
 * Provides the SQL editor pane with undo/redo action enabling, statement navigation, a line/column
 * readout for the enclosing ParentFrame, and a context menu with select-line, select-statement and
 * statement-help items. Statement positions are parsed lazily from the whole text into
 * _statementLocations and discarded on every document edit or document replacement. Each select
 * method first calls getStatementLocations, then turns 1-based line/column positions into text
 * offsets with getDot. Instances come from newInstance or newInstanceOnScrollPane, and release
 * must be called afterwards to detach the caret listener and destroy the editor.
 */
package sybase.isql;

import com.welredex.textCompleter.SCEditorWithTextCompleter;
import com.welredex.textCompleter.TextCompleter;
import com.welredex.textCompleter.TextCompleterAdapter;
import com.sybase.central.editor.SCEditor;
import com.sybase.customization.CustomizationPage;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybTextArea;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

class SQLTextComponent extends SCEditorWithTextCompleter 
	implements UndoableEditListener,
		DocumentListener, CaretListener
{
	/**
	 * Runs once at class load, before any instance exists, so the editor and the text completer
	 * both take their help folder, prefix and suffix from ISQLHelpManager.
	 */
	static
	{
		SCEditor.setHelpFolder(
			ISQLHelpManager.getHelpFolder(null),
			ISQLHelpManager.getHelpPrefix(null),
			ISQLHelpManager.getHelpSuffix(null));
			
		TextCompleter.setHelpFolder(
			ISQLHelpManager.getHelpFolder(null),
			ISQLHelpManager.getHelpPrefix(null),
			ISQLHelpManager.getHelpSuffix(null));
	}

	/**
	 * Keeps the wrapped editor so release(JComponent) can reach it when handed the scroll pane
	 * instead of the editor.
	 */
	static class MyJScrollPane extends JScrollPane
	{
		SQLTextComponent _c;
		
		MyJScrollPane(SQLTextComponent c)
		{
			super(c);
			_c = c;
		}
	}
	
	/**
	 * Builds a read-only editor inside a scroll pane, sized like a SybTextArea of the same rows
	 * and columns plus this editor's 2-pixel insets: a 100x40 preferred area gives 104x44, unless
	 * the scroll pane already reports a larger size.
	 */
	static JComponent newInstanceOnScrollPane(int rows, int columns, String text)
	{
		SQLTextComponent c = newInstance(rows, columns); 
		c.setText(text);
		c.setEditable(false);
		
		JScrollPane sc = new MyJScrollPane(c);
		SybTextArea textarea = new SybTextArea(rows, columns);
		Insets insets = c.getInsets();
		Dimension pref = textarea.getPreferredSize();
		Dimension size = sc.getSize();
		size.height = Math.max(size.height, pref.height) + insets.top + insets.bottom;
		size.width = Math.max(size.width, pref.width) + insets.left + insets.right;
		sc.setPreferredSize(size);
		
		return sc;
	}
	
	/**
	 * Registers the editor as its own caret listener so caret moves refresh the frame's
	 * line/column label; release removes that listener again.
	 */
	static SQLTextComponent newInstance(int rows, int columns)
	{
		SQLTextComponent c = new SQLTextComponent();
		c.setEditorType(ISQLSCEditorParser.getInstance());
		c.addCaretListener(c);
		return c;
	}
	
	/**
	 * Accepts either the bare editor or the MyJScrollPane wrapper; any other component is ignored.
	 */
	static void release(JComponent component)
	{
		if (component instanceof SQLTextComponent)
			((SQLTextComponent)component).release();
		else if (component instanceof MyJScrollPane)
			((MyJScrollPane)component)._c.release();
	}
	
	void release()
	{
		removeCaretListener(this);
		// Dropping the actions keeps later undo/redo state updates from touching them.
		_undoAction = null;
		_redoAction = null;
		destroy();
	}

	/**
	 * Supplies the text completer with the JDBC connection of the ParentFrame that contains the
	 * editor, or null while the editor is outside one.
	 */
	static class MyTextCompleterClient extends TextCompleterAdapter
	{
		private JTextComponent _editor;
		
		MyTextCompleterClient(JTextComponent editor)
		{
			_editor = editor;
		}
		
		public Connection getConnection()
		{
			ParentFrame parentFrame = (ParentFrame) SwingUtilities.getAncestorOfClass(ParentFrame.class, _editor);
			return parentFrame != null ? parentFrame.getConnection().getJDBCConnection() : null;
		}
	}
	
	private Insets _insets = new Insets(2, 2, 2, 2);
	private Action _undoAction = null;
	private Action _redoAction = null;
	private boolean _addSelectLineAndStatementMenuItems = true;
	/**
	 * Cached statement locations; null means stale, and getStatementLocations rebuilds them on the
	 * next request.
	 */
	private ArrayList<StatementLocation> _statementLocations = null;
			
	private SQLTextComponent()
	{
		setTextCompleterClient(new MyTextCompleterClient(this));
		addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				// A replaced document makes the cached locations stale.
				if (e.getPropertyName().equals("document"))
					_statementLocations = null;
			}
		});
	}

	public Insets getInsets()
	{
		return _insets;
	}

	public void setUndoAction(Action action)
	{
		_undoAction = action;
		updateUndoState();
	}

	public void setRedoAction(Action action)
	{
		_redoAction = action;
		updateRedoState();
	}

	/**
	 * Mirrors the undo manager into the action's enabled state; it has to run after every edit,
	 * undo and redo.
	 */
	private void updateUndoState()
	{
		if (_undoAction != null)
			_undoAction.setEnabled(getUndoManager().canUndo());
	}

	private void updateRedoState()
	{
		if (_redoAction != null)
			_redoAction.setEnabled(getUndoManager().canRedo());
	}

	public boolean canUndo()
	{
		return getUndoManager().canUndo();
	}

	public boolean canRedo()
	{
		return getUndoManager().canRedo();
	}

	/**
	 * Both states are refreshed because an undo can make redo possible and can leave nothing more
	 * to undo.
	 */
	public void undo()
	{
		if (getUndoManager().canUndo())
			getUndoManager().undo();
		updateUndoState();
		updateRedoState();
	}

	public void redo()
	{
		if (getUndoManager().canRedo())
			getUndoManager().redo();
		updateUndoState();
		updateRedoState();
	}

	public void undoableEditHappened(UndoableEditEvent e)
	{
		// The superclass records the edit first, so the states read afterwards include it.
		super.undoableEditHappened(e);
		updateUndoState();
		updateRedoState();
	}

	/**
	 * Parses the whole text once while the cursor shows a wait cursor, appending CRLF to non-empty
	 * text that lacks one; empty text is parsed as is.
	 */
	private void getStatementLocations()
	{
		if (_statementLocations == null)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			String text = getText();
			if (text.length() > 0 && !text.endsWith("\r\n"))
				text += "\r\n";
			_statementLocations = ParserUtils.getParser(null, null, 
				new StringReader(text)).getStatementLocations();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	boolean selectStatement(int lineNo)
	{
		boolean retVal = false;
		lineNo++;
		getStatementLocations();
		int i = 0;

		while (i < _statementLocations.size())
		{
			StatementLocation sl = _statementLocations.get(i);
			if (sl.startLine <= lineNo && lineNo <= sl.endLine)
			{
				int startOff = getDot(sl.startLine, sl.startColumn);
				int endOff = getDot(sl.endLine, sl.endColumn);
				// The caret is set at the end and moved back to the start, so the selection covers
				// the statement and its anchor sits at the end.
				setCaretPosition(endOff);
				moveCaretPosition(startOff);
				retVal = true;
				break;
			}
			i++;
		}
		
		return retVal;
	}
	
	/**
	 * Selects the statement before the caret (Point y is the line, x the column), checking
	 * adjacent pairs from the last one backwards. Pair i-1/i matches when statement i-1 ends at or
	 * before the caret and statement i ends at or after it; on the first check, a caret past the
	 * end of the last statement selects the last one. With fewer than two statements the loop does
	 * not run, and the method beeps.
	 */
	void selectPreviousStatement()
	{
		int mark = 0;
		int dot = 0;
		boolean moveCaret = false;
		
		Point point = getCaretLineAndColumn(getCaret().getDot());
		getStatementLocations();
		
		for (int i = _statementLocations.size() - 1; i > 0; i--)
		{
			StatementLocation sl = _statementLocations.get(i - 1);
			StatementLocation sl2 = _statementLocations.get(i);
			
			if ((sl.endLine < point.y || sl.endLine == point.y && sl.endColumn <= point.x) && 
				(point.y < sl2.endLine || sl2.endLine == point.y && sl2.endColumn >= point.x))
			{
				mark = getDot(sl.startLine, sl.startColumn);
				dot = getDot(sl.endLine, sl.endColumn);
				moveCaret = true;
				break;
			}
			else if (i == _statementLocations.size() - 1 && 
				(sl2.endLine < point.y || sl2.endLine == point.y && sl2.endColumn < point.x))
			{
				mark = getDot(sl2.startLine, sl2.startColumn);
				dot = getDot(sl2.endLine, sl2.endColumn);
				moveCaret = true;
				break;
			}
		}
		
		if (moveCaret)
		{
			setCaretPosition(dot);
			moveCaretPosition(mark);
		}
		else
			Toolkit.getDefaultToolkit().beep();
	}

	/**
	 * Selects the statement after the one holding the selection end: pair i/i+1 matches when
	 * statement i starts at or before that point and statement i+1 starts after it. A point at or
	 * before the first statement's start selects the first statement. Fewer than two statements
	 * leave the loop empty, so it beeps and returns false.
	 */
	boolean selectNextStatement()
	{
		int mark = 0;
		int dot = 0;
		boolean moveCaret = false;
		Point point = getCaretLineAndColumn(getSelectionEnd());
		getStatementLocations();
		
		for (int i = 0; i < _statementLocations.size() - 1; i++)
		{
			StatementLocation sl = _statementLocations.get(i);
			StatementLocation sl2 = _statementLocations.get(i + 1);
			
			if ((sl.startLine < point.y || sl.startLine == point.y && sl.startColumn <= point.x) && 
				(point.y < sl2.startLine || sl2.startLine == point.y && point.x < sl2.startColumn))
			{
				mark = getDot(sl2.startLine, sl2.startColumn);
				dot = getDot(sl2.endLine, sl2.endColumn);
				
				moveCaret = true;
				break;
			}
			else if (i == 0 && 
				(point.y < sl.startLine || sl.startLine == point.y && point.x <= sl.startColumn))
			{
				mark = getDot(sl.startLine, sl.startColumn);
				dot = getDot(sl.endLine, sl.endColumn);
				moveCaret = true;
				break;
			}
		}
		
		if (moveCaret)
		{
			setCaretPosition(dot);
			moveCaretPosition(mark);
			ensureSelectionIsVisible();
		}
		else
			Toolkit.getDefaultToolkit().beep();
		return moveCaret;
	}
	
	/**
	 * Converts a line number and column number to a dot.
	 * Tabs are treated as counting as the tab stop size as the value.
	 * @param line line number
	 * @param col column number
	 * @return dot corresponding to the line number and column number
	 */
	private int getDot(int line, int col)
	{
		// Walks the text from the start, counting 1-based line and column until they reach the
		// target; the offset advances for each character except '\r'. A position that is never
		// reached yields the number of counted characters.
		int i, dot, l, c;
		int tabSize;
		char ch;
		String text;
		
		dot = 0;
		text = getText();
		tabSize = getIndentSize();
		l = 1;
		c = 1;
		
		for (i = 0; i < text.length(); i++)
		{
			// The check comes before the character is consumed, so the result is the offset of the
			// character at that line and column.
			if (l == line && c == col)
				break;
				
			ch = text.charAt(i);
			
			if (ch == '\n')
			{
				l++;
				c = 1;
				dot++;
			}
			else if (ch == '\t')
			{
				// Moves to the next tab stop: with a size of 4, a tab at column 1 or column 3 both
				// lead to column 5.
				c += (tabSize - ((c - 1) % tabSize));
				dot++;
			}
			else if (ch == '\r');
			else
			{
				c++;
				dot++;
			}
		}
		
		return dot;
	}
	
	/**
	 * Ensures that the current selection is visible.
	 */
	void ensureSelectionIsVisible()
	{
		int selectionStart, selectionEnd;
		selectionStart = getSelectionStart();
		selectionEnd = getSelectionEnd();
		try
		{
			// Scrolls the union of the rectangles at both selection ends into view; a bad offset
			// is ignored.
			scrollRectToVisible(modelToView(selectionStart).union(modelToView(selectionEnd)));
		}
		catch (BadLocationException e)
		{
		}
	}
	
	
	public void changedUpdate(DocumentEvent event)
	{
		// Each kind of edit discards the cached locations before the superclass handles the event.
		_statementLocations = null;
		super.changedUpdate(event);
	}
	
	public void insertUpdate(DocumentEvent event)
	{
		_statementLocations = null;
		super.insertUpdate(event);
	}
	
	public void removeUpdate(DocumentEvent event)
	{
		_statementLocations = null;
		super.removeUpdate(event);
	}
	
	public void caretUpdate(CaretEvent event)
	{
		updateLineAndColumnLabel(event.getDot());
	}
	
	/**
	 * Updates the status bar with the line and column information. This is called
	 * in case the status label was hidden and needs updating before it is shown.
	 */
	void updateStatusBarInformation()
	{
		updateLineAndColumnLabel(getCaret().getDot());
	}
	
	/**
	 * Updates the line and column label within the ParentFrame.
	 * @param pos caret position
	 */
	private void updateLineAndColumnLabel(int pos)
	{
		ParentFrame parentFrame;
		Point point;
		Window parent;
		
		// The label is updated only when the top-level window is a ParentFrame; otherwise caret
		// moves report nothing.
		parent = SwingUtilities.getWindowAncestor(this);
		
		if (parent != null && parent instanceof ParentFrame)
		{
			parentFrame = (ParentFrame)parent;
			
			point = getCaretLineAndColumn(pos);
			parentFrame.updateCursorLocation(point.y, point.x);
		}
	}

	/**
	 * Help item that getPopupMenu reuses across popups, refreshing its key, plugin and parent
	 * window each time; destroy clears them and detaches the listener.
	 */
	private static class HelpMenuItem extends SybMenuItem implements ActionListener
	{
		HelpMenuItem(String text)
		{
			super(text);
			addActionListener(this);
		}
		
		void setHelpKey(String key)
		{
			_helpKey = key;
		}

		void setPlugin(ISQLPlugin plugin)
		{
			_plugin = plugin;
		}
		
		void setParent(Window parent)
		{
			_parent = parent;
		}
		
		void destroy()
		{
			_helpKey = null;
			_plugin = null;
			_parent = null;
			removeActionListener(this);
		}
		
		/**
		 * Handles the "Help for Statement" menu entry.
		 * @param event event info
		 */
		public void actionPerformed(ActionEvent event)
		{
			// Relies on getPopupMenu having set the plugin, key and parent before the item can be
			// clicked.
			_plugin.showHelp(_parent, _helpKey);
		}

		private String _helpKey;
		private ISQLPlugin _plugin;
		private Window _parent;
	}
	
	/**
	 * Inner class, so its action selects the line in the owning editor.
	 */
	class SelectLineMenuItem extends SybMenuItem implements ActionListener
	{
		SelectLineMenuItem()
		{
			super(ISQLResource.getISQLString(GeneralResources.getName(), "EDITOR_MENU_SELECT_LINE"));
			addActionListener(this);
		}
		
		void destroy()
		{
			removeActionListener(this);
		}
		
		public void actionPerformed(ActionEvent event)
		{
			selectCurrentLine();
		}
	}
	
	/**
	 * Selects the current line.
	 */
	void selectCurrentLine()
	{
		int line;
		
		requestFocusInWindow();
		// getCaretLineAndColumn gives a 1-based line while setSelectedLines expects 0-based.
		line = getCaretLineAndColumn().y - 1;
		setSelectedLines(line, line, false);
	}
	
	class SelectStatementMenuItem extends SybMenuItem implements ActionListener
	{
		SelectStatementMenuItem()
		{
			super(ISQLResource.getISQLString(GeneralResources.getName(), "EDITOR_MENU_SELECT_STATEMENT"));
			addActionListener(this);
		}
		
		void destroy()
		{
			removeActionListener(this);
		}
		
		public void actionPerformed(ActionEvent event)
		{
			selectCurrentStatement();
		}
	}
	
	/**
	 * Selects the statement that contains the caret, or the first statement
	 * that starts on a later line.
	 */
	boolean selectCurrentStatement()
	{
		boolean found;
		int startDot, endDot;
		boolean statementsStartingAfterCaret;
		Point caret;
		
		found = false;
		startDot = 0;
		endDot = 0;
		
		requestFocusInWindow();
		
		caret = getCaretLineAndColumn(getSelectionEnd());
		getStatementLocations();
		
		for (int i = 0; i < _statementLocations.size(); i++)
		{
			StatementLocation sl = _statementLocations.get(i);

			statementsStartingAfterCaret = 
			(sl.startLine > caret.y) ||
			((sl.startLine >= caret.y) && (sl.startLine == caret.y) && (sl.startColumn > caret.x));
			
			// A statement on a later line matches at once; otherwise it must not start after the
			// caret and must end on a later line, or on the caret's line at or after its column.
			if (sl.startLine > caret.y || !statementsStartingAfterCaret && 
				((caret.y < sl.endLine) || ((caret.y <= sl.endLine) && (caret.x <= sl.endColumn))))
			{
				startDot = getDot(sl.startLine, sl.startColumn);
				endDot = getDot(sl.endLine, sl.endColumn);
				found = true;
				break;
			}
		}
		
		if (found)
		{
			setCaretPosition(endDot);
			moveCaretPosition(startDot);
		}
		return found;
	}
	
	public JPopupMenu getPopupMenu()
	{
		JPopupMenu popupMenu;
		String[] help;
		Component component = null;
		ISQLPlugin plugin = null;
		
		// The superclass menu keeps its items between calls, so the items inserted here persist:
		// help item and its separator at positions 0 and 1 when present, then select statement,
		// select line and a separator.
		popupMenu = super.getPopupMenu();
		
		if (_addSelectLineAndStatementMenuItems)
		{
			_addSelectLineAndStatementMenuItems = false;
			// Inserted at position 0 in reverse order so the final order reads select statement,
			// select line, separator; the flag keeps this to the first popup.
			popupMenu.insert(new JSeparator(), 0);
			popupMenu.insert(new SelectLineMenuItem(), 0);
			popupMenu.insert(new SelectStatementMenuItem(), 0);
		}
		
		try
		{
			// Starts at the selection anchor (the mark), not the caret.
			int offs = getCaret().getMark();
			
			// Scan backwards up to the first white space character to find the start of the token.
			while (offs > 0)
			{
				if (Character.isWhitespace(getText(offs - 1, 1).charAt(0)))
					break;
				offs--;
			}
			
			int max = getDocument().getLength();
			// Take at most 256 characters starting at the token.
			int maxOffset = Math.min(offs + 256, max);
			int length = maxOffset - offs;
			
			String sql = getText(offs, length);
			ParentFrame parent = (ParentFrame)SwingUtilities.getAncestorOfClass(ParentFrame.class, this);
			
			if (parent != null)
			{
				ISQLConnection conn = parent.getConnection();
				plugin = ((ISQLConnectionImpl)conn).getPlugin();

				// Without a plugin on the connection, the first registered plugin is used if there
				// is one.
				if (plugin == null)
				{
					ISQLPlugin[] plugins = PluginMgr.getPluginList();

					if (plugins.length > 0)
						plugin = plugins[0];
				}

				if (plugin != null)
					help = plugin.getHelpIDForSQL(sql);
				else
					help = null;
			}
			else
				help = null;
				
			if (popupMenu.getComponentCount() > 0)
			{
				component = popupMenu.getComponent(0);
			}

			if (help != null)
			{
				// help[1] goes into the menu label and help[0] becomes the key passed to showHelp.
				String msg = ISQLResource.getFormattedString(
					ErrorMessages.getName(), "HelpForStatement",  help[1]);
				HelpMenuItem help_menu_item;

				// An existing help item is relabelled in place rather than inserted again.
				if (component != null && component instanceof HelpMenuItem)
				{
					help_menu_item = (HelpMenuItem)component;
					help_menu_item.setText(msg);
				}
				else
				{
					help_menu_item = new HelpMenuItem(msg);
					popupMenu.insert(new JSeparator(), 0);
					popupMenu.insert(help_menu_item, 0);
				}

				help_menu_item.setHelpKey(help[0]);
				help_menu_item.setPlugin(plugin);
				help_menu_item.setParent(parent);
			}
			else
			{
				// Without help for this text, the previous help item and its separator are removed
				// from positions 0 and 1.
				if(component != null && component instanceof HelpMenuItem)
				{
					((HelpMenuItem)component).destroy();
					popupMenu.remove(1);
					popupMenu.remove(0);
				}
			}
		}
		catch (BadLocationException ex)
		{
		}
		return popupMenu;
	}

	 /** Selects the lines specified. First line here starts at 0. selectionStart moves to
	  * the beginning of startLine and selectionEnd moves to the endLine. */
	void setSelectedLines(int startLine, int endLine)
	{
		setSelectedLines(startLine, endLine, false);
	}
	
	 /** Selects the lines specified. First line here starts at 0. selectionStart moves to
	  * the beginning of startLine and selectionEnd moves to the endLine. If expand is true
	  * then it will keep the original selection if it was larger than the lines to be selected. */
	void setSelectedLines(int startLine, int endLine, boolean expand)
	{
		int curSelStart, curSelEnd, caretPos, start, end;
		curSelStart = getSelectionStart();
		curSelEnd = getSelectionEnd();
		endLine++;
		end = endLine + 1;
 		goTo(end);
		end = getCaretPosition();
		startLine++;
		goTo(startLine);
		start = getCaretPosition();
		// With expand, the existing selection, whichever way round it runs, is merged so the
		// result is never smaller than it was.
		if (expand)
		{
			int selStart;
			int selEnd;
			if (curSelStart < curSelEnd)
			{	
				selStart = curSelStart; selEnd = curSelEnd;
			}
			else
			{	
				selStart = curSelEnd; selEnd = curSelStart;
			}
			if (selStart < start)
				start = selStart;
			if (selEnd > end)
				end = selEnd;
		}
		caretPos = end;
		setCaretPosition(caretPos);
		moveCaretPosition(start);
	}

	/**
	 * When the editor is inside a ParentFrame, each page in the returned array is replaced by a
	 * dynamic proxy for CustomizationPage whose CustomizationPageProxy handler holds the frame,
	 * its connection and the original page.
	 */
	public CustomizationPage[] getCustomizationPages()
	{
		CustomizationPage[] pages = super.getCustomizationPages();
		if (pages != null)
		{
			ParentFrame parent = (ParentFrame)SwingUtilities.getAncestorOfClass(ParentFrame.class, this);
			if (parent != null)
			{
				ISQLConnectionImpl conn = (ISQLConnectionImpl)parent.getConnection();
				for (int i = 0; i < pages.length; i++)
				{
					pages[i] = (CustomizationPage)Proxy.newProxyInstance(
						pages[i].getClass().getClassLoader(), 
						new Class[] { CustomizationPage.class }, 
						new CustomizationPageProxy(parent, conn, pages[i]));
				}
			}
		}
		return pages;
	}
}
