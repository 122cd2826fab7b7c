package com.sybase.resultSetTable;

/**
 * Settings that control how rows are formatted when copied onto the
 * clipboard.  The defaults give tab-separated values with quoted strings.
 */
public class ClipboardFormat
{
    /** true if a row of column names is copied first */
    public boolean copyWithHeader = false;
    /** text placed between two column values */
    public String columnDelimiter = "\t"; //NOI18N
    /** true if binary values are written as 0x... hex strings */
    public boolean formatBinaryAsHex = true;
    /** true if every value is quoted, not only strings */
    public boolean quoteAllValues = false;
    /** longest value copied, 0 for no limit */
    public int maxValueLength = 0;
    /** the quote placed around quoted values */
    public String quoteString = "'"; //NOI18N
    /** the escape character for non-printable characters */
    public char escapeChar = '\\';
}
