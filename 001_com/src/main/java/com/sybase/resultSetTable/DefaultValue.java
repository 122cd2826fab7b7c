package com.sybase.resultSetTable;

/**
 * Marks a cell whose value is the column's DEFAULT; such a column is left
 * out of the INSERT statement so the server supplies its default.
 */
class DefaultValue
{
    /**
     * Only the text the cell shows; toLiteral writes the DEFAULT keyword by type, not from this
     * string.
     */
    public String toString()
    {
        return "DEFAULT"; //NOI18N
    }
}
