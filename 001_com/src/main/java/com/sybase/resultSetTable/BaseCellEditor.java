package com.sybase.resultSetTable;

import com.sybase.util.FontHelper;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybOptionPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.ResultSetMetaData;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.TableCellEditor;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Swing cell editor for result set cells. One instance caches its text field, combo box and panel
 * and reuses them for every cell it edits. It also serves as the action, key, focus, document and
 * undoable-edit listener for them.
 */
class BaseCellEditor extends AbstractCellEditor implements ActionListener,DocumentListener,
	FocusListener,KeyListener,TableCellEditor,UndoableEditListener
{
	//	Text in the editor is left aligned
	protected static final int LEFT_ALIGNMENT=1;

	//	Text in the editor is right aligned
	protected static final int RIGHT_ALIGNMENT=2;

	//	Cached copy of the table associated with this cell editor
	protected NullAwareTable _nat=null;

	//	Real editor.  Can be either a JTextField or a JComboBox
	protected Component _editor=null;

	//	We cache this here, so we don't have to create a whole new combo box
	//	every time someone wants to edit a cell.
	protected JComboBox _comboBox=null;

	//	We cache this here, so we don't have to create a whole new text field
	//	every time someone wants to edit a cell.
	protected JTextField _textField=null;

	//	Long value button, taken from the table
	protected LongValueButton _longValueButton=null;

	//	Panel that holds the actual editor component and the long value button
	protected JPanel _panel=null;

	//	Whether a special item (null, default, image or file) is shown in the editor
	protected boolean _specialItemSelected=false;

	//	Should <Null> option be in the combo box?
	protected boolean _showNullItem=false;

	//	What text do we display for the <Null> item?
	protected String _nullDisplayText="(NULL)";

	//	What is the index of the <Null> item?
	protected int _nullItemIndex=-1;

	//	Should <Default Value> option be in the combo box?
	protected boolean _showDefaultValueItem=false;

	//	What text do we display for the <DefaultValue> item?
	protected String _defaultDisplayText="(DEFAULT)";

	//	What is the index of the <DefaultValue> item?
	protected int _defaultValueItemIndex=-1;

	// Current file
	protected RSTFile _fileItem=null;

	//	What text do we display for the <File> item?
	protected String _fileDisplayText="(FILE)";

	//	Long value item
	protected LongValue _longValueItem=null;

	//	Whether user has tried to modify editor value
	protected boolean _isModified=false;

	// Current image
	protected byte[] _imageItem=null;

	//	What text do we display for the <Image> item?
	protected String _imageDisplayText="(IMAGE)";

	//	We need to ignore all undoable edits we
	//	receive while the editor is initializing.
	protected boolean _ignoreUndoableEdits=false;

	//	Set in a document listener to the inserted text.
	//	Used in our undoable edits listener to set
	//	the editor to the correct value.
	protected String _insertedText=null;

	//	SQL type used when the column type is not known
	protected static final int UNKNOWN_SQL_TYPE=0;

	//	SQL type of the column being edited
	protected int _sqlType=0;

	//	Whether the column being edited is signed
	protected boolean _isSigned=false;

	//	Default Constructor
	public BaseCellEditor()
	{
	}


	//////////////////////////////////////////////////////////////////////
	//
	//	Methods derived classes should override
	//
	//////////////////////////////////////////////////////////////////////
	//	Override getAlignment() to return either:
	//	.	LEFT_ALIGNMENT (the default)
	//	.	RIGHT_ALIGNMENT
	//
	//	Override createEditor() to create the actual cell editor.  By
	//	default a combo box is created when there are combo box items or
	//	special items, and a JTextField otherwise.
	//
	//	Override getComboBoxItems() if you want a combo box to be used.
	//	The default method returns null, and no combo box items are added.
	//
	//	Override convertCellValueToString() and convertStringToCellValue()
	//	to convert between objects and strings.

	//	Get the Alignment that is to be used for this editor.
	protected int getAlignment()
	{
		return LEFT_ALIGNMENT;
	}

	//	Create the editor
	protected Component createEditor(JTable table,int column)
	{
		Object component=null;
		// Both indices are reset to -1 here and reassigned only when the model is rebuilt. A stale
		// index would otherwise make a plain list item read as NULL or DEFAULT.
		_defaultValueItemIndex=-1;
		_nullItemIndex=-1;

		Vector comboBoxItems=getComboBoxItems();

		// A combo box is used whenever NULL or DEFAULT must be offered, even if the subclass
		// supplies no items of its own.
		if(_showNullItem||_showDefaultValueItem||(comboBoxItems!=null&&comboBoxItems.size()!=0))
		{
			if(_comboBox==null)
			{
				_comboBox=new SybComboBox();
				_comboBox.setEditable(true);
				_comboBox.setBorder(null);
				_comboBox.addActionListener(this);
				_comboBox.addKeyListener(this);

				//	Take care of our editor component
				new FontHelper(_comboBox);

				Component jtfComponent=_comboBox.getEditor().getEditorComponent();
				jtfComponent.addKeyListener(this);
				setEditorBorder(jtfComponent);
			}

			// The combo box is reused between cells, so the old selection must be cleared before
			// the new value is set.
			_comboBox.setSelectedIndex(-1);
			if(getAlignment()==RIGHT_ALIGNMENT)
			{
				Component comp=_comboBox.getEditor().getEditorComponent();
				if(comp instanceof JTextField)
				{
					((JTextField)comp).setHorizontalAlignment(JTextField.RIGHT);
				}
			}
			component=_comboBox;
		}
		else
		{
			if(_textField==null)
			{
				_textField=new JTextField();

				new FontHelper(_textField);

				setEditorBorder(_textField);
				_textField.addKeyListener(this);
			}

			if(getAlignment()==RIGHT_ALIGNMENT)
			{
				_textField.setHorizontalAlignment(JTextField.RIGHT);
			}
			component=_textField;
		}

		return((Component)component);
	}

	public static boolean shouldShowDefaultOption(int column,ResultSetTableModel resultSetTableModel)
	{
		if(resultSetTableModel==null)
		{
			return(false);
		}

		ScrollableResultSet srs=resultSetTableModel.getScrollableResultSet();
		if(srs==null)
		{
			return(false);
		}

		String colDefVal=null;
		// DEFAULT is only offered while a row is being inserted (insert row not -1), and only when
		// the column has a default that is not the literal NULL.
		if(resultSetTableModel.getInsertRow()==-1)
		{
			return(false);
		}

		colDefVal=srs.getColumnDefaultValue(column);
		if(colDefVal!=null)
		{
			return(!colDefVal.equalsIgnoreCase("NULL"));
		}

		return(false);
	}

	public static boolean shouldShowNullOption(int column,ResultSetTableModel resultSetTableModel)
	{
		if(resultSetTableModel==null)
		{
			return(false);
		}

		ScrollableResultSet srs=resultSetTableModel.getScrollableResultSet();
		if(srs==null)
		{
			return(false);
		}

		int nullability=srs.getColumnNullability(column);

		// Only a column reported as columnNoNulls hides NULL. Unknown nullability still offers it.
		if(nullability==java.sql.ResultSetMetaData.columnNoNulls)
		{
			return(false);
		}

		return(true);
	}

	/**
	 * Expects _nat to have been set by getTableCellEditorComponent. The NULL and DEFAULT flags are
	 * cleared first so they never carry over from a previous cell.
	 */
	private void getSpecialValues(int row,int column)
	{
		// _nat should already be set.
		_showDefaultValueItem=false;
		_showNullItem=false;
		ResultSetTableModel resultSetTableModel=(ResultSetTableModel)_nat.getModel();

		//	Show <Null> in the list?
		if(shouldShowNullOption(column,resultSetTableModel))
		{
			_showNullItem=true;
			_nullDisplayText=_nat.getNullDisplayString();
		}

		//	Show DEFAULT in the list?
		if(shouldShowDefaultOption(column,resultSetTableModel))
		{
			_showDefaultValueItem=true;
			_defaultDisplayText=_nat.getDefaultValueDisplayString();
		}

		//	Set image text to use
		_imageDisplayText=_nat.getImageDisplayString();

		//	Set file text to use
		_fileDisplayText=_nat.getFileDisplayString();
		return;
	}

	//////////////////////////////////////////////////////////////////////
	//
	//	Methods derived classes (as appropriate) should override
	//
	//////////////////////////////////////////////////////////////////////

	//	For derived classes to override.
	protected Vector<Object> getComboBoxItems()
	{
		return(null);
	}

	//	For derived classes to override.
	//	The default implementation returns the object's string form.
	protected String convertCellValueToString(Object cellValue)
	{
		return(cellValue.toString());
	}

	//	Converts a string into the correct object type for a cell.
	//	Derived classes should override this to do the correct conversion.
	//	The default method returns the handed in string.
	protected Object convertStringToCellValue(String cellValue)
	{
		return(cellValue);
	}

	//////////////////////////////////////////////////////////////////////
	//
	//	Methods not meant to be overridden
	//
	//////////////////////////////////////////////////////////////////////
	protected void setInitialValue(Object object)
	{
		_fileItem=null;
		_longValueItem=null;
		_imageItem=null;
		_specialItemSelected=false;
		_isModified=false;

		if(_editor==_comboBox)
		{
			JComboBox comboBox=(JComboBox)_editor;
			Object item=null;

			//	Note: If there is both a null item and a default value item,
			//	then they are the last two items in the list.
			//	Variable 'index' is the position of the correct item to select
			//	in the combo box if it is NULL or a DefaultValue object
			int itemCount=comboBox.getItemCount();
			int index=-1;

			// NULL and DEFAULT are appended last in that order, and their indices are recorded
			// when the model is built. An index of -1 means the item is not offered.
			if(object==null)
			{
				//	Either display <Null>
				_specialItemSelected=true;

				//	Show '(NULL)' if it is in the list
				index=_nullItemIndex;
			}
			else if(object instanceof DefaultValue)
			{
				//	Or select and display <DEFAULT>
				_specialItemSelected=true;

				//	Select '(DEFAULT)' if it is in the list
				index=_defaultValueItemIndex;
			}
			else if(object instanceof LongValue)
			{
				_longValueItem=(LongValue)object;
				item=_longValueItem.getTruncatedValue();
				// A long value whose truncated bytes form an image shows the image text, but
				// _longValueItem is kept so that the original object is returned when nothing is
				// edited.
				if(item instanceof byte[]&&ImageProcessor.isImage((byte[])item))
				{
					_specialItemSelected=true;
					_imageItem=(byte[])item;
					comboBox.setSelectedItem(_imageDisplayText);
				}
				else
				{
					comboBox.setSelectedItem(convertCellValueToString(item));
				}
			}
			else if(object instanceof byte[]&&ImageProcessor.isImage((byte[])object))
			{
				//	Display <IMAGE>
				_specialItemSelected=true;
				_imageItem=(byte[])object;
				comboBox.setSelectedItem(_imageDisplayText);
			}
			else if(object instanceof RSTFile)
			{
				//	Display <File>
				_specialItemSelected=true;
				_fileItem=(RSTFile)object;
				comboBox.setSelectedItem(_fileDisplayText);
			}
			else
			{
				comboBox.setSelectedItem(convertCellValueToString(object));
			}

			//	We only set the selected index for null and DefaultValue objects;
			//	-1 leaves nothing selected when the item is not offered
			if(index!=-1||object==null||object instanceof DefaultValue)
			{
				comboBox.setSelectedIndex(index);
			}
		}
		else if(_editor instanceof JTextField)
		{
			//	TODO: Violates DRY principal.  Fix this!
			if(object instanceof LongValue)
			{
				_longValueItem=(LongValue)object;
				Object item=_longValueItem.getTruncatedValue();
				if(item instanceof byte[]&&ImageProcessor.isImage((byte[])item))
				{
					_specialItemSelected=true;
					_imageItem=(byte[])item;
					((JTextField)_editor).setText(_imageDisplayText);
				}
				else
				{
					((JTextField)_editor).setText(convertCellValueToString(item));
				}
			}
			else if(object instanceof byte[]&&ImageProcessor.isImage((byte[])object))
			{
				//	Display <IMAGE>
				_specialItemSelected=true;
				_imageItem=(byte[])object;
				((JTextField)_editor).setText(_imageDisplayText);
			}
			else if(object instanceof RSTFile)
			{
				//	Display <File>
				_specialItemSelected=true;
				_fileItem=(RSTFile)object;
				((JTextField)_editor).setText(_fileDisplayText);
			}
			else
			{
				// The text field has no NULL or DEFAULT branch, because createEditor switches to a
				// combo box whenever either is offered. A null value is shown as empty text.
				_specialItemSelected=false;
				((JTextField)_editor).setText(object==null?"":convertCellValueToString(object));
			}
		}
	}

	/**
	 * Shows the grid's invalid value error for the editing column and keeps the cell in editing,
	 * with the focus in the given field; stopCellEditing returns this for a value it refuses
	 */
	protected boolean refuseInvalidValue(Component field)
	{
		// The column, its data type and whether it allows nulls:
		// pubs2.dbo.authors.au_id (Data type: char, Allows NULL: No)
		ResultSetTableResourcesBase rstr=ResultSetTableResourcesBase.getBundle();
		ResultSetTableModel model=(ResultSetTableModel)_nat.getModel();
		ScrollableResultSet srs=model.getScrollableResultSet();
		int column=_nat.getEditingColumn();
		int nullability=srs.getColumnNullability(column);
		String allowsNulls=nullability==ResultSetMetaData.columnNoNulls ? ResultSetTableResourcesBase.NO
		                  : nullability==ResultSetMetaData.columnNullable ? ResultSetTableResourcesBase.YES
		                  : ResultSetTableResourcesBase.UNKNOWN;
		String name=srs.getColumnTableName(column)+"."+srs.getColumnName(column)
		            +" ("+rstr.get(ResultSetTableResourcesBase.DATA_TYPE)+" "+srs.getColumnTypeName(column)
		            +", "+rstr.get(ResultSetTableResourcesBase.ALLOWS_NULLS)+" "+rstr.get(allowsNulls)+")";
		SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(_nat),
		                                rstr.getFormatted(ResultSetTableResourcesBase.INVALID_VALUE_FOR_COLUMN,name),
		                                rstr.get(model.isInserting() ? "INSERT_ROW_TITLE" : "UPDATE_ROW_TITLE"),
		                                JOptionPane.ERROR_MESSAGE);
		field.requestFocus();
		return false;
	}

	//	Sets the editor value without treating it as a user edit.
	protected void modifyCellEditorValue(Object object)
	{
		_ignoreUndoableEdits=true;
		setInitialValue(object);
		_ignoreUndoableEdits=false;
	}

	//	AbstractCellEditor Method getCellEditorValue
	public Object getCellEditorValue()
	{
		Object editorValue=null;
		Object currentItem=null;
		Object item=null;
		int currentIndex=-1;

		// Editable combo boxes can hold typed text that differs from the selected item. Typed text
		// takes priority, and the index is set to -1 so it is never mistaken for NULL or DEFAULT.
		if(_editor==_comboBox)
		{
			JComboBox comboBox=(JComboBox)_editor;

			//	This returns the correct value for the <Null> item, which is
			//	actually the text <(NULL)>.
			currentItem=comboBox.getSelectedItem();
			currentIndex=comboBox.getSelectedIndex();
			if(comboBox.isEditable())
			{
				//	This returns the true item the user typed in.
				item=comboBox.getEditor().getItem();
				if(item!=null&&!item.equals(currentItem))
				{
					//	When the user is typing in a value, the value of
					//	item and currentItem are different (item is the
					//	right value).  When the user is using the popup,
					//	the values are the same.
					currentItem=item;
					currentIndex=-1;
				}
			}
		}
		else if(_editor instanceof JTextField)
		{
			currentItem=((JTextField)_editor).getText();
		}

		//	See if we have a special item
		if(_specialItemSelected)
		{
			if(_editor==_comboBox)
			{
				//	An item of the list is selected
				if(currentIndex!=-1)
				{
					if(currentIndex==_nullItemIndex)
					{
						//	A null is to be inserted.
						editorValue=null;
					}
					else if(currentIndex==_defaultValueItemIndex)
					{
						//	A DefaultValue is to be inserted.
						editorValue=new DefaultValue();
					}
					//	Any other list item is converted
					//	from its string value to an object value.
					else
					{
						editorValue=convertStringToCellValue(currentItem.toString());
					}
				}

				// Image unchanged
				else if(_imageItem!=null)
				{
					// Return the original instance of the image
					if(_longValueItem!=null)
					{
						editorValue=_longValueItem;
					}
					else
					{
						editorValue=_imageItem;
					}
				}

				// File unchanged
				else
				{
					editorValue=_fileItem;
				}
			}

			// Image unchanged
			else if(_imageItem!=null)
			{
				// Return the original instance of the image
				if(_longValueItem!=null)
				{
					editorValue=_longValueItem;
				}
				else
				{
					editorValue=_imageItem;
				}
			}

			// File unchanged
			else
			{
				editorValue=_fileItem;
			}
		}

		// If we have a long value item from the original cell and the user hasn't tried to edit it, return
		// it in the state it was in before copied into the editor
		else if(_longValueItem!=null&&!_isModified)
		{
			editorValue=_longValueItem;
		}
		else
		{
			//	If the user typed a string into the editor, convert it
			//	to the appropriate type.  See convertCellValueToString()
			//	and convertStringToCellValue().
			editorValue=convertStringToCellValue(currentItem.toString().trim());

			//	Use a long value if the column was originally a long type and the string hasn't been converted to some
			//	other type
			if(_longValueItem!=null)
			{
				// The edited value is wrapped again in the same long-value kind with the old
				// truncation length. If the conversion produced another type, the long wrapper is
				// dropped.
				if(_longValueItem instanceof LongTextValue&&editorValue instanceof String)
				{
					// Keep the original truncation length
					int truncationLength=_longValueItem.getTruncationLength();

					_longValueItem=new LongTextValue((String)editorValue,truncationLength,_nat,true);
					editorValue=_longValueItem;
				}
				else if(_longValueItem instanceof LongBinaryValue&&editorValue instanceof byte[])
				{
					// Keep the original truncation length
					int truncationLength=_longValueItem.getTruncationLength();

					_longValueItem=new LongBinaryValue((byte[])editorValue,truncationLength,_nat,true);
					editorValue=_longValueItem;
				}
				else
				{
					_longValueItem=null;
				}
			}
		}

		return(editorValue);
	}

	//	TableCellEditor Method
	//	Sets up the editor for the cell and returns the panel holding it.
	public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int column)
	{
		_nat=(NullAwareTable)table;

		ResultSetTableModel resultSetTableModel=(ResultSetTableModel)_nat.getModel();
		ScrollableResultSet srs=resultSetTableModel.getScrollableResultSet();

		if(srs!=null)
		{
			_sqlType=srs.getColumnType(column);
			_isSigned=srs.isColumnSigned(column);
		}
		else
		{
			_sqlType=UNKNOWN_SQL_TYPE;
			_isSigned=false;
		}

		// Edits are ignored from this point until the end of setup, so building the model and
		// setting the initial value do not mark the cell as modified.
		_ignoreUndoableEdits=true;
		getSpecialValues(row,column);

		//	If the previous and current editor are of the same type, that is a
		//	JComboBox or a JTextField, we can reuse those objects, as they
		//	are cached in this editor.
		Component lastEditor=_editor;
		_editor=createEditor(table,column);

		//	Combo Box
		if(_editor==_comboBox)
		{
			Vector items=new Vector();

			//	Add any column specific items to the model
			Vector comboBoxItems=getComboBoxItems();
			if(comboBoxItems!=null)
			{
				items.addAll(comboBoxItems);
			}

			if(_showNullItem)
			{
				_nullItemIndex=items.size();
				items.add(_nullDisplayText);
			}

			if(_showDefaultValueItem)
			{
				_defaultValueItemIndex=items.size();
				items.add(_defaultDisplayText);
			}

			JComboBox comboBox=(JComboBox)_editor;

			//	Reset the model
			comboBox.setModel(new DefaultComboBoxModel(items));

			//	Add ourselves to the document as a listener.
			if(comboBox.getEditor().getEditorComponent() instanceof JTextComponent)
			{
				JTextComponent textComp=(JTextComponent)comboBox.getEditor().getEditorComponent();
				Document document=textComp.getDocument();
				// The listeners are added every time a cell is edited, and nothing shown removes
				// them.
				document.addDocumentListener(this);
				document.addUndoableEditListener(this);
			}
		}
		else if(_editor instanceof JTextComponent)
		{
			Document document=((JTextComponent)_editor).getDocument();
			document.addDocumentListener(this);
			document.addUndoableEditListener(this);
		}

		//	Place the value in it
		setInitialValue(value);

		if(_panel==null)
		{
			_panel=new JPanel();
			_panel.setLayout(new BorderLayout());
			_panel.addFocusListener(this);
		}

		//	Get the long value button from the table.
		if(_longValueButton==null)
		{
			_longValueButton=_nat.getLongValueButton();
		}

		//	Replace the previous editor in the panel
		if(_editor!=lastEditor)
		{
			if(lastEditor!=null)
			{
				_panel.remove(lastEditor);
			}
			_panel.add(_editor,BorderLayout.CENTER);
		}

		if(_nat.canColumnHaveLongValues(column))
		{
			_longValueButton.moveToCellEditor(this,_panel,BorderLayout.EAST,row,column);
		}
		else
		{
			//	Make sure the button is hidden!
			_longValueButton.hideFromCellEditor();
		}

		_ignoreUndoableEdits=false;
		return(_panel);
	}

	//////////////////////////////////////////////////////////////////////
	//
	//	Helper Methods
	//
	//////////////////////////////////////////////////////////////////////
	protected void setEditorBorder(Component component)
	{
		if(component instanceof JComponent)
		{
			((JComponent)component).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(component.getForeground(),1),
				BorderFactory.createEmptyBorder(1,1,1,1)));
		}
	}

	//////////////////////////////////////////////////////////////////////
	//	Methods for implementing the ActionListener interface
	//////////////////////////////////////////////////////////////////////

	//	ActionListener Method
	public void actionPerformed(ActionEvent actionEvent)
	{
		int index=_comboBox.getSelectedIndex();

		//	If the user selects <Null> or <Default> from the list, then we
		//	have a special item and are not editing a value.
		if(index>=0&&(index==_nullItemIndex||index==_defaultValueItemIndex))
		{
			_specialItemSelected=true;
		}
	}

	//////////////////////////////////////////////////////////////////////
	//	Methods for implementing the FocusListener interface
	//////////////////////////////////////////////////////////////////////
	public void focusGained(FocusEvent event)
	{
		if(_editor!=null&&_editor instanceof JComponent)
		{
			((JComponent)_editor).grabFocus();
		}
	}

	public void focusLost(FocusEvent event)
	{
	}

	//////////////////////////////////////////////////////////////////////
	//	Methods for implementing the KeyListener interface
	/////////////////////////////////////////////////////////////////////
	public void keyPressed(KeyEvent event)
	{
		if(event.getKeyCode()==KeyEvent.VK_ENTER)
		{
			if(_nat!=null)
			{
				//	If this is an enter key without the ALT modifier, let the table
				//	handle it, if it has an ALT modifier, press the ellipsis button
				if((event.getModifiersEx()&KeyEvent.ALT_DOWN_MASK)==0)
				{
					_nat.enterKeyPressed();
				}
				else
				{
					_nat.longValueButtonClicked();
				}
			}

			event.consume();
		}

		//	Used to handle a backspace or delete when a special
		//	value is currently selected by the user.  In this case,
		//	we turn the special value into a blank value in
		//	the editor.
		else if(_specialItemSelected&&(event.getKeyCode()==KeyEvent.VK_BACK_SPACE||event.getKeyCode()==KeyEvent.VK_DELETE))
		{
			if(_editor instanceof JComboBox)
			{
				((JComboBox)_editor).setSelectedItem("");
				_specialItemSelected=false;
			}
			else if(_editor instanceof JTextComponent)
			{
				((JTextComponent)_editor).setText("");
				_specialItemSelected=false;
			}

			event.consume();
		}
	}

	public void keyTyped(KeyEvent event)
	{
	}

	public void keyReleased(KeyEvent event)
	{
	}

	//////////////////////////////////////////////////////////////////////
	//	Methods for implementing the DocumentListener interface
	//////////////////////////////////////////////////////////////////////

	//	DocumentListener Method
	public void insertUpdate(DocumentEvent documentEvent)
	{
		//	Cache what the user inserted while a special item is shown,
		//	so that it can be put into the editor when an undoable
		//	edit event occurs
		if(_specialItemSelected&&!_ignoreUndoableEdits)
		{
			Document document=documentEvent.getDocument();
			try
			{
				_insertedText=document.getText(documentEvent.getOffset(),documentEvent.getLength());
			}
			catch(BadLocationException be)
			{
			}
		}
	}

	//	DocumentListener Method
	public void removeUpdate(DocumentEvent documentEvent)
	{
	}

	//	DocumentListener Method
	public void changedUpdate(DocumentEvent documentEvent)
	{
	}

	//////////////////////////////////////////////////////////////////////
	//	Methods for implementing the UndoableEditListener interface
	/////////////////////////////////////////////////////////////////////
	//	UndoableEditListener Method
	public void undoableEditHappened(UndoableEditEvent undoableEditEvent)
	{
		// The reentrancy guard also suppresses the edits made below, when the placeholder is
		// replaced.
		if(_ignoreUndoableEdits)
		{
			return;
		}

		//	The user must be editing the value of the cell
		_isModified=true;

		//	If the user edits while a special item is shown, the editor
		//	no longer holds a special item.
		if(_specialItemSelected)
		{
			//	Replace the special item text with what the user inserted
			if(_insertedText!=null)
			{
				_ignoreUndoableEdits=true;
				if(_editor instanceof JComboBox)
				{
					JComboBox comboBox=(JComboBox)_editor;

					comboBox.setSelectedItem(_insertedText);
					Component editorComp=comboBox.getEditor().getEditorComponent();
					if(editorComp instanceof JTextComponent)
					{
						JTextComponent textComp=(JTextComponent)editorComp;

						//	Clear the selection at the caret position
						int dot=textComp.getCaretPosition();
						textComp.setSelectionStart(dot);
						textComp.setSelectionEnd(dot);
					}
				}
				else if(_editor instanceof JTextComponent)
				{
					((JTextComponent)_editor).setText(_insertedText);
				}

				_ignoreUndoableEdits=false;
				_insertedText=null;
			}

			_specialItemSelected=false;
		}
	}

	private static boolean dbgEnabled()
	{
		return(false);
	}
}
