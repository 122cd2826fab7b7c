/*
 * Stand-in for the SQL editor component of the host management program: a small working editor
 * on a Swing editor pane of plain text, with a fixed-width font, undo and redo, line and column
 * positions, a popup menu for the clipboard, and one settings page for its font. It has no help of
 * its own.
 */
package com.sybase.central.editor;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.undo.UndoManager;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.SybFontChooser;

public class SCEditor extends JEditorPane implements DocumentListener, UndoableEditListener {
	private static String _helpFolder;
	private static String _helpPrefix;
	private static String _helpSuffix;

	private static final int TAB_SIZE = 4;

	private final UndoManager _undoManager = new UndoManager();
	private WsqlParser _editorType = WsqlParser.getInstance();
	private JPopupMenu _popupMenu;
	private FontPage _fontPage;
	private final MouseAdapter _popupListener = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}
	};

	public SCEditor() {
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		listenTo(getDocument());
		addPropertyChangeListener("document", e -> {
			if (e.getOldValue() != null) {
				((Document) e.getOldValue()).removeDocumentListener(this);
				((Document) e.getOldValue()).removeUndoableEditListener(this);
			}
			_undoManager.discardAllEdits();
			listenTo((Document) e.getNewValue());
		});
		addMouseListener(_popupListener);
	}

	private void listenTo(Document document) {
		if (document != null) {
			document.putProperty(PlainDocument.tabSizeAttribute, Integer.valueOf(TAB_SIZE));
			document.addDocumentListener(this);
			document.addUndoableEditListener(this);
		}
	}

	/** Where the editor's help would be found; this stand-in shows no help. */
	public static void setHelpFolder(String folder, String prefix, String suffix) {
		_helpFolder = folder;
		_helpPrefix = prefix;
		_helpSuffix = suffix;
	}

	/** Sets the kind of text the editor holds. */
	public void setEditorType(WsqlParser editorType) {
		_editorType = editorType;
	}

	public UndoManager getUndoManager() {
		return _undoManager;
	}

	public void undoableEditHappened(UndoableEditEvent e) {
		_undoManager.addEdit(e.getEdit());
	}

	public void insertUpdate(DocumentEvent e) {
	}

	public void removeUpdate(DocumentEvent e) {
	}

	public void changedUpdate(DocumentEvent e) {
	}

	/** The number of columns between tab stops. */
	public int getIndentSize() {
		Object size = getDocument().getProperty(PlainDocument.tabSizeAttribute);
		return size instanceof Integer ? (Integer) size : TAB_SIZE;
	}

	/**
	 * The line (y) and column (x) of a position, both from 1; a tab moves the column to the next
	 * tab stop and a carriage return takes no column.
	 */
	public Point getCaretLineAndColumn(int pos) {
		try {
			Element root = getDocument().getDefaultRootElement();
			int line = root.getElementIndex(pos);
			int start = root.getElement(line).getStartOffset();
			String text = getText(start, pos - start);
			int tabSize = getIndentSize();
			int column = 1;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == '\t') {
					column += tabSize - ((column - 1) % tabSize);
				} else if (c != '\r') {
					column++;
				}
			}
			return new Point(column, line + 1);
		} catch (BadLocationException e) {
			return new Point(1, 1);
		}
	}

	/** The line and column of the caret. */
	public Point getCaretLineAndColumn() {
		return getCaretLineAndColumn(getCaretPosition());
	}

	/** Moves the caret to the start of a line, counted from 1; past the last line, to the end. */
	public void goTo(int line) {
		Element root = getDocument().getDefaultRootElement();
		setCaretPosition(line > root.getElementCount() ? getDocument().getLength()
				: root.getElement(Math.max(line, 1) - 1).getStartOffset());
	}

	/** The editor's popup menu, the same menu each time. */
	public JPopupMenu getPopupMenu() {
		if (_popupMenu == null) {
			_popupMenu = new JPopupMenu();
			_popupMenu.add("Undo").addActionListener(e -> {
				if (_undoManager.canUndo()) {
					_undoManager.undo();
				}
			});
			_popupMenu.add("Redo").addActionListener(e -> {
				if (_undoManager.canRedo()) {
					_undoManager.redo();
				}
			});
			_popupMenu.addSeparator();
			_popupMenu.add("Cut").addActionListener(e -> cut());
			_popupMenu.add("Copy").addActionListener(e -> copy());
			_popupMenu.add("Paste").addActionListener(e -> paste());
			_popupMenu.add("Delete").addActionListener(e -> replaceSelection(""));
			_popupMenu.addSeparator();
			_popupMenu.add("Select All").addActionListener(e -> selectAll());
		}
		return _popupMenu;
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			requestFocusInWindow();
			getPopupMenu().show(this, e.getX(), e.getY());
		}
	}

	/** The editor's settings pages: a new font page on each call, which acceptChanges reads. */
	public CustomizationPage[] getCustomizationPages() {
		_fontPage = new FontPage();
		return new CustomizationPage[] { _fontPage };
	}

	/** Sets the font chosen on the latest page of getCustomizationPages. */
	public void acceptChanges() {
		if (_fontPage != null && _fontPage._font != null) {
			setFont(_fontPage._font);
		}
	}

	/** Releases the editor's listeners and its undo history. */
	public void destroy() {
		removeMouseListener(_popupListener);
		getDocument().removeDocumentListener(this);
		getDocument().removeUndoableEditListener(this);
		_undoManager.discardAllEdits();
	}

	/** Shows the editor's font, and a button that chooses another. */
	private class FontPage extends JPanel implements CustomizationPage {
		private final JLabel _sample = new JLabel();
		private Font _font;

		FontPage() {
			super(new FlowLayout(FlowLayout.LEFT));
			add(new JLabel("Font:"));
			add(_sample);
			JButton choose = new JButton("Choose...");
			choose.addActionListener(e -> {
				Component window = SwingUtilities.getWindowAncestor(this);
				Font font = SybFontChooser.create(window instanceof Dialog ? (Dialog) window : null, _font);
				if (font != null) {
					showFont(font);
				}
			});
			add(choose);
		}

		private void showFont(Font font) {
			_font = font;
			_sample.setFont(font);
			// In points, as the chooser lists the sizes.
			_sample.setText(font.getFamily() + ", " + (font.getSize() * 3 + 2) / 4);
		}

		public void initialize() {
			showFont(SCEditor.this.getFont());
		}

		public boolean validateChanges() {
			return true;
		}

		public String getTitle() {
			return "Editor";
		}

		public void showHelp() {
		}

		public Component getComponent() {
			return this;
		}

		public void destroy() {
		}
	}
}
