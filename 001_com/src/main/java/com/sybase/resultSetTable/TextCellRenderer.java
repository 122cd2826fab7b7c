package com.sybase.resultSetTable;

/**
 * Renders character and other cell values as their string form.
 */
class TextCellRenderer extends BaseCellRenderer
{
}
