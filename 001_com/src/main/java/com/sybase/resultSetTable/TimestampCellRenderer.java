package com.sybase.resultSetTable;

/**
 * Renders TIMESTAMP cell values in JDBC escape form (yyyy-mm-dd hh:mm:ss.f),
 * which keeps the fractional seconds.
 */
class TimestampCellRenderer extends BaseCellRenderer
{
}
