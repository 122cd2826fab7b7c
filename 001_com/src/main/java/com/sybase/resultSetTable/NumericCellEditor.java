package com.sybase.resultSetTable;

import java.awt.Component;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.sql.Types;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Edit a numeric cell in the table
 */

class NumericCellEditor extends BaseCellEditor
{
    NumericCellEditor()
    {
    }  // NumericCellEditor

    /**
     * Return the type of Component used as the editor
     * @return javax.swing.JComponent The type of JComponent used as the editor
     */
    protected Component	createEditor(JTable table, int row)
    {
        JTextField  textField   = null;
        Component   editor      = super.createEditor(table, row);
        
        if ( editor instanceof JTextField ) { textField = (JTextField) editor; }
        // else skip if we failed to be a text editor
        else if ( editor instanceof JComboBox )
        {
            Component editingComponent = ((JComboBox) editor).getEditor().getEditorComponent();
            if ( editingComponent instanceof JTextField )
            {
                textField = (JTextField) editingComponent;
            }
        }
        
        // If the editor component is a text editor, set the document type
        // to NumericDocument to do simple numeric filtering on input of 
        // edited characters
        if ( textField != null )
        {
            textField.setDocument(new NumericDocument());
        }
        
        return( editor );
    }
    
    /**
     * Return the text alignment used for numeric values
     * @return The alignment
     */
    protected int getAlignment() {return( 2 );}

    /**
     * Convert a string value entered by the user to the Object that should be set in the cell
     * @param value The string value entered by the user
     * @return Object The object to set the cell value to
     */
    protected Object 	convertStringToCellValue(String value)
    {
        Object      cellValue;
        String      trimmedValue = value.trim();
        
        try
        {
            switch (_sqlType)
            {
                case Types.TINYINT:
                    cellValue = Integer.valueOf(trimmedValue); break;
                    
                case Types.SMALLINT:
                    if ( _isSigned ) { cellValue = Short.valueOf(trimmedValue);    }
                    else             { cellValue = Integer.valueOf(trimmedValue); }
                    break;

                case Types.INTEGER:
                    if ( _isSigned ) { cellValue = Integer.valueOf(trimmedValue); }
                    else             { cellValue =    Long.valueOf(trimmedValue);    }
                    break;
                
                case Types.BIGINT:
                    cellValue = Long.valueOf(trimmedValue); break;
                    
                case Types.REAL:
                    cellValue = Float.valueOf(trimmedValue); break;

                case Types.DECIMAL:
                case Types.NUMERIC:
                    cellValue = new BigDecimal(trimmedValue); break;
                    
                default:
                    cellValue = Double.valueOf(trimmedValue); break;
            }
        }
        catch (NumberFormatException nfe)
        {
            cellValue = "0";
        }
 
        return( cellValue );
    }  // convertStringToCellValue(String)

    /**
     * Keeps the cell in editing, with the grid's error, while its text is not a number
     * (such as "-" or "1e"), which would otherwise be taken as "0"
     */
    public boolean stopCellEditing()
    {
        if ( !(getCellEditorValue() instanceof String) )
        {
            return( super.stopCellEditing() );
        }
        return( refuseInvalidValue(_editor) );
    }

    /**
     * Rolls back edits that do not leave a numeric value in the field
     */
    class NumericDocument extends PlainDocument
    {
        public void insertString(int offset,
                                 String str,
                                 AttributeSet attr) throws BadLocationException
        {
            if ( str == null ) {return;}
            
            String originalValue = getText(0, getLength());    // save original value, in case we need to rollback to it

            super.insertString(offset, str, attr);

            if ( getLength() == 0 ) { return; }
            
            String textValue = getText(0, getLength());
            
            // The predefined NULL and default display values are accepted as-is
            
            if ( (_showNullItem         && textValue.equals(_nullDisplayText))      ||
                 (_showDefaultValueItem && textValue.equals(_defaultDisplayText)) )
            {
                return;
            }
            
            try
            {
                // the edit is kept if what's in the field converts to a double

                Double.valueOf(textValue);
            }
            catch(NumberFormatException nfe)
            {
                if (!textValue.equals(".") &&
                    !textValue.equals("-") &&
                    !textValue.equals("-.") &&
                    !textValue.toUpperCase().endsWith("E"))
                {
                    // if not a string we allow, remove the string, i.e. roll back the edit
                    
                    remove(0, getLength());
                    super.insertString(0, originalValue, null);
                    
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        }  // insertString(int, String, AttributeSet)        
    }  // NumericDocument
    
    private static boolean dbgEnabled() { return( false ); }    
}  // NumericCellEditor
