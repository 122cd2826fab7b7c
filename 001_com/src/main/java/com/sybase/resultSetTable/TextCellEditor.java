package com.sybase.resultSetTable;

/**
 * Edits character cells as plain text; BaseCellEditor supplies the NULL,
 * DEFAULT and long value handling.
 */
class TextCellEditor extends BaseCellEditor
{
}
