package com.sybase.resultSetTable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The table model of a NullAwareTable. It shows the rows of a
 * ScrollableResultSet, fetching them on a WorkerThread, keeps the state of
 * the row being updated or inserted, and writes the SQL statements that
 * save an edited row, delete a row or fetch a row again.
 *
 * Rows are identified by the primary key of the result set's table when all
 * its columns are in the result set, otherwise by all of its columns that
 * do not hold long values.
 */
class ResultSetTableModel extends AbstractTableModel
{
    // Rows read between two updates of the table
    private static final int FETCH_BLOCK_SIZE = 100;

    /**
     * Null after destroy; each use checks for it.
     */
    private NullAwareTable _nat;
    private Connection _conn;
    private ScrollableResultSet _srs;
    private WorkerThread _workerThread = null;
    private String _owner = null;
    private String _tableName = null;

    /**
     * Rows the table has been told of; the row being inserted is not counted here.
     */
    private int _visibleRows = 0;
    /**
     * Volatile because it is set on the worker thread and read on the event thread.
     */
    private volatile boolean _fetchInProgress = false;
    /**
     * Once true, the fetch loop stops after its current block and the end-of-result-set notice is
     * skipped.
     */
    private volatile boolean _interrupted = false;

    // The row being updated and its values before the update
    private int _updateRow = -1;
    /**
     * Snapshot taken when the update began; cancelUpdate copies it back and isChanged compares
     * against it.
     */
    private Object[] _originalRow = null;
    // The row being inserted
    private int _insertRow = -1;

    ResultSetTableModel(NullAwareTable nat, Connection conn, ResultSet rs, int maxRowsHint,
                        boolean queryIsSingleTableSelect)
    {
        _nat = nat;
        _conn = conn;
        try
        {
            _srs = new ScrollableResultSet(rs, maxRowsHint);
        }
        catch (SQLException e)
        {
            // The SQLException is kept as the cause.
            throw new IllegalArgumentException(e.getLocalizedMessage(), e);
        }
    }

    ResultSetTableModel(NullAwareTable nat, Connection conn, ScrollableResultSet srs)
    {
        _nat = nat;
        _conn = conn;
        _srs = srs;
        // Rows the given result set already fetched are shown at once.
        _visibleRows = srs.getFetchedRowCount();
    }

    ScrollableResultSet getScrollableResultSet()
    {
        return _srs;
    }

    Connection getConnection()
    {
        return _conn;
    }

    /**
     * Names the table that edits are saved to. With null names the table is
     * taken from the columns of the result set.
     */
    void setOwnerAndTableNames(String owner, String tableName)
    {
        _owner = owner;
        _tableName = tableName;
    }

    /**
     * Sets the thread the rows are fetched on, and starts fetching the rows
     * not yet read.
     */
    void setWorkerThread(WorkerThread wt)
    {
        _workerThread = wt;
        // With every row read, no task starts and no end-of-result-set notice is sent.
        if (!_srs.isAllRowsRead())
        {
            // Set before the task is handed over, so isFetchInProgress is true at once rather than
            // only when the worker runs.
            _fetchInProgress = true;
            wt.execute(new Runnable() {
                public void run()
                {
                    try
                    {
                        readRowData();
                    }
                    catch (RuntimeException e)
                    {
                        // Cleared here, then rethrown to the WorkerThread to report.
                        _fetchInProgress = false;
                        throw e;
                    }
                    if (!_interrupted)
                    {
                        // invokeLater runs in order, so the notice comes after every block
                        // readRowData queued.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run()
                            {
                                ResultSetTable rst = _nat == null ? null : _nat.getResultSetTable();
                                if (rst != null)
                                {
                                    rst.notifyEndOfResultSet();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    void destroy()
    {
        // A running fetch stops after its current block; with _nat cleared, later notices reach no
        // table.
        _interrupted = true;
        _nat = null;
        _workerThread = null;
    }

    //////////////////////////////////////////////////////////////////////
    // Fetching

    /**
     * Reads the rest of the rows, a block at a time, and shows each block.
     */
    synchronized void readRowData()
    {
        _fetchInProgress = true;
        try
        {
            while (!_interrupted && !_srs.isAllRowsRead())
            {
                _srs.fetchRows(FETCH_BLOCK_SIZE);
                // The table is told of new rows only on the event thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        synchronizeTableModelWithResultSet();
                    }
                });
            }
        }
        catch (SQLException e)
        {
            // The error goes to the table's listeners, not the caller, and the loop ends.
            ResultSetTable rst = _nat == null ? null : _nat.getResultSetTable();
            if (rst != null)
            {
                rst.notifyFetcherException(e);
            }
        }
        finally
        {
            _fetchInProgress = false;
        }
    }

    /**
     * Shows the rows read since the last call.
     */
    void synchronizeTableModelWithResultSet()
    {
        // The insert row sits in the result set but is counted apart: 100 fetched with an insert
        // row gives 99.
        int fetched = _srs.getFetchedRowCount() - (_insertRow != -1 ? 1 : 0);
        // Only grows here; removals adjust _visibleRows themselves.
        if (fetched > _visibleRows)
        {
            int first = _visibleRows;
            _visibleRows = fetched;
            fireTableRowsInserted(first, fetched - 1);
        }
    }

    void notifyEndOfResultSet()
    {
        _fetchInProgress = false;
        synchronizeTableModelWithResultSet();
    }

    void notifyFetcherIdle()
    {
        _fetchInProgress = false;
    }

    void interrupt()
    {
        _interrupted = true;
    }

    boolean isFetchInProgress()
    {
        return _fetchInProgress;
    }

    boolean isRowCountAnEstimate()
    {
        return !_srs.isAllRowsRead();
    }

    //////////////////////////////////////////////////////////////////////
    // TableModel

    public int getRowCount()
    {
        // The row being inserted is added to the visible rows.
        return _visibleRows + (_insertRow != -1 ? 1 : 0);
    }

    public int getColumnCount()
    {
        return _srs.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return _srs.getColumnName(column);
    }

    /**
     * Types not listed, text among them, map to Object.
     */
    public Class<?> getColumnClass(int column)
    {
        switch (_srs.getColumnType(column))
        {
            case Types.BIT:
            case Types.BOOLEAN:
                return Boolean.class;
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.NUMERIC:
            case Types.DECIMAL:
                return Number.class;
            case Types.DATE:
                return java.sql.Date.class;
            case Types.TIME:
                return java.sql.Time.class;
            case Types.TIMESTAMP:
                return java.sql.Timestamp.class;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
                return byte[].class;
            default:
                return Object.class;
        }
    }

    int getColumnType(int column)
    {
        return _srs.getColumnType(column);
    }

    String getColumnTypeName(int column)
    {
        return _srs.getColumnTypeName(column);
    }

    int getColumnPrecision(int column)
    {
        return _srs.getColumnPrecision(column);
    }

    int getColumnScale(int column)
    {
        return _srs.getColumnScale(column);
    }

    public Object getValueAt(int row, int column)
    {
        return _srs.getValueAt(row, column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return isEditable();
    }

    /**
     * Sets a cell value. Changing a row other than the one being inserted
     * begins an update of that row.
     */
    public void setValueAt(Object value, int row, int column)
    {
        // The insert row never starts an update, and another cell of the row under update keeps
        // the first snapshot.
        if (row != _insertRow && row != _updateRow)
        {
            _updateRow = row;
            // Shallow copy: cell objects are shared, which is why long values report changes
            // through isModified.
            _originalRow = _srs.getRow(row).clone();
        }
        _srs.getRow(row)[column] = value;
        fireTableCellUpdated(row, column);
    }

    //////////////////////////////////////////////////////////////////////
    // Editing state

    /**
     * true if the rows can be edited: the result set comes from one table,
     * its rows can be identified and the client allows it.
     */
    boolean isEditable()
    {
        // Editing needs one table and columns that identify rows; the client may still refuse.
        if (getTableName() == null || getKeyColumns().isEmpty())
        {
            return false;
        }
        ResultSetTable rst = _nat == null ? null : _nat.getResultSetTable();
        ResultSetTableClient client = rst == null ? null : rst.getClient();
        // Without a client, an identifiable table is editable.
        return client == null || client.isTableEditable(getCatalogName(), getOwner(), getTableName());
    }

    /** true if INSERT, UPDATE and DELETE statements can be written. */
    boolean canGenerateSQL()
    {
        return getTableName() != null;
    }

    boolean isEditing()
    {
        return _updateRow != -1;
    }

    boolean isInserting()
    {
        return _insertRow != -1;
    }

    int getUpdateRow()
    {
        return _updateRow;
    }

    int getInsertRow()
    {
        return _insertRow;
    }

    /** true if a value of the row being updated has changed. */
    boolean isEditRowDirty()
    {
        if (_updateRow == -1)
        {
            return false;
        }
        Object[] row = _srs.getRow(_updateRow);
        for (int i = 0; i < row.length; i++)
        {
            if (isChanged(i, row[i]))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isChanged(int column, Object value)
    {
        Object original = _originalRow[column];
        if (value instanceof LongValue)
        {
            // Long values report their own change instead of being compared.
            return ((LongValue)value).isModified();
        }
        if (value instanceof byte[] && original instanceof byte[])
        {
            // Arrays are compared by content; equals would compare identity.
            return !Arrays.equals((byte[])value, (byte[])original);
        }
        // null matches only null.
        return value == null ? original != null : !value.equals(original);
    }

    /** Puts the values of the row being updated back. */
    void cancelUpdate()
    {
        if (_updateRow != -1)
        {
            int row = _updateRow;
            // Copied into the same array, so the result set keeps the same row object.
            System.arraycopy(_originalRow, 0, _srs.getRow(row), 0, _originalRow.length);
            // Editing ends before the event, so listeners see the row as no longer edited.
            endEditing();
            fireTableRowsUpdated(row, row);
        }
    }

    /**
     * Adds an empty row for insertion after indexNewRowAfter, or at the end
     * for a negative index. Columns with a default value start as DEFAULT,
     * text and number columns without NULL as empty text, the others NULL.
     *
     * @return the index of the new row, -1 if no row can be inserted
     */
    int startInsert(int indexNewRowAfter)
    {
        // Only one row can be inserted at a time.
        if (_insertRow != -1 || !isEditable())
        {
            return -1;
        }
        // A negative index, or one above the visible rows, places the row at the end: with 10
        // visible rows, 12 gives 10.
        int index = (indexNewRowAfter < 0 || indexNewRowAfter > _visibleRows) ? _visibleRows
                                                                              : indexNewRowAfter;
        Object[] row = new Object[getColumnCount()];
        for (int i = 0; i < row.length; i++)
        {
            // A default takes precedence over NOT NULL.
            if (hasDefault(i))
            {
                row[i] = new DefaultValue();
            }
            else if (_srs.getColumnNullability(i) == java.sql.ResultSetMetaData.columnNoNulls
                     && (getColumnClass(i) == Object.class || getColumnClass(i) == Number.class))
            {
                // The text editor of a column without NULL shows no NULL choice and
                // needs a text to start from
                row[i] = ""; //NOI18N
            }
        }
        _srs.insertRow(index, row);
        _insertRow = index;
        fireTableRowsInserted(index, index);
        return index;
    }

    private boolean hasDefault(int column)
    {
        String def = _srs.getColumnDefaultValue(column);
        // A default written as NULL, in any case, counts as none.
        return def != null && !def.equalsIgnoreCase("NULL"); //NOI18N
    }

    /** Removes the row being inserted. */
    void cancelInsertion()
    {
        if (_insertRow != -1)
        {
            int row = _insertRow;
            // _visibleRows is left alone, as it never counted the insert row.
            _srs.removeRow(row);
            _insertRow = -1;
            fireTableRowsDeleted(row, row);
        }
    }

    private void endEditing()
    {
        _updateRow = -1;
        _originalRow = null;
    }

    /**
     * Replaces the cached values of a row with the values fetched after it
     * was saved.
     */
    void updateCachedRow(ResultSetTableClient.Operation op, int row, Object[] data)
    {
        // Data of the wrong length or for a row out of range is not copied, but the edit state
        // still ends.
        if (data != null && data.length == getColumnCount() && row >= 0 && row < getRowCount())
        {
            System.arraycopy(data, 0, _srs.getRow(row), 0, data.length);
        }
        // A saved insert becomes an ordinary row counted in _visibleRows.
        if (_insertRow != -1 && row == _insertRow)
        {
            // The inserted row is now an ordinary row
            _insertRow = -1;
            _visibleRows++;
        }
        else
        {
            endEditing();
        }
        fireTableRowsUpdated(row, row);
    }

    /** Removes the given rows, indexes of the model, after they were deleted. */
    void removeRowsFromModel(List<Integer> rows)
    {
        // A copy sorted from the highest index down, so each removal leaves the indexes still to
        // come in place: rows 2 and 5 remove 5 first.
        List<Integer> sorted = new ArrayList<Integer>(rows);
        Collections.sort(sorted, Collections.reverseOrder());
        for (Integer row : sorted)
        {
            _srs.removeRow(row.intValue());
            _visibleRows--;
            fireTableRowsDeleted(row.intValue(), row.intValue());
        }
    }

    //////////////////////////////////////////////////////////////////////
    // SQL generation

    private String getOwner()
    {
        // With an explicit table name the explicit owner is used, even when null.
        if (_tableName != null)
        {
            return _owner;
        }
        // Otherwise the first column's schema stands for all; empty counts as none.
        String owner = _srs.getColumnCount() > 0 ? _srs.getColumnSchemaName(0) : null;
        return (owner == null || owner.length() == 0) ? null : owner;
    }

    private String getCatalogName()
    {
        // Catalog of the first column only; empty counts as none.
        String catalog = _srs.getColumnCount() > 0 ? _srs.getColumnCatalogName(0) : null;
        return (catalog == null || catalog.length() == 0) ? null : catalog;
    }

    /**
     * The one table the columns come from, or null if they come from more
     * than one or from none.
     */
    private String getTableName()
    {
        if (_tableName != null)
        {
            return _tableName;
        }
        String table = null;
        for (int i = 0; i < _srs.getColumnCount(); i++)
        {
            String t = _srs.getColumnTableName(i);
            // Columns without a table, such as expressions, are skipped.
            if (t == null || t.length() == 0)
            {
                continue;
            }
            // A second table name or schema makes the result set unfit for editing.
            if (table != null && (!table.equals(t) || !same(getOwner(), _srs.getColumnSchemaName(i))))
            {
                return null;
            }
            table = t;
        }
        return table;
    }

    private static boolean same(String a, String b)
    {
        a = (a == null) ? "" : a; //NOI18N
        b = (b == null) ? "" : b; //NOI18N
        return a.equals(b);
    }

    /** true if the column is a column of the table, not an expression. */
    private boolean isTableColumn(int column)
    {
        // With an explicit table name every column counts as a table column.
        if (_tableName != null)
        {
            return true;
        }
        String t = _srs.getColumnTableName(column);
        return t != null && t.length() > 0;
    }

    private static boolean isLongType(int type)
    {
        switch (type)
        {
            case Types.LONGVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.LONGVARBINARY:
            case Types.CLOB:
            case Types.NCLOB:
            case Types.BLOB:
            case Types.SQLXML:
                return true;
            default:
                return false;
        }
    }

    /** The columns that identify a row. */
    private List<Integer> getKeyColumns()
    {
        List<Integer> keys = new ArrayList<Integer>();
        for (int i = 0; i < getColumnCount(); i++)
        {
            // Primary key columns identify a row; only if none is in the result set are the other
            // columns used.
            if (isTableColumn(i) && _srs.isPrimaryKey(i))
            {
                keys.add(Integer.valueOf(i));
            }
        }
        if (keys.isEmpty())
        {
            for (int i = 0; i < getColumnCount(); i++)
            {
                // Long columns never take part in identifying a row.
                if (isTableColumn(i) && !isLongType(_srs.getColumnType(i)))
                {
                    keys.add(Integer.valueOf(i));
                }
            }
        }
        return keys;
    }

    static String quoteIdentifier(String name)
    {
        // Embedded quotes are doubled: a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\""; //NOI18N
    }

    private String columnName(int column)
    {
        return quoteIdentifier(_srs.getColumnBaseName(column));
    }

    private String qualifiedTableName() throws SQLGenerationException
    {
        String table = getTableName();
        if (table == null)
        {
            throw new SQLGenerationException(
                ResultSetTableResourcesBase.getBundle().get("ERR_COULD_NOT_GENERATE_NO_TABLE")); //NOI18N
        }
        String owner = getOwner();
        return owner == null ? quoteIdentifier(table)
                             : quoteIdentifier(owner) + "." + quoteIdentifier(table); //NOI18N
    }

    /**
     * Writes a value as an SQL literal.
     */
    static String toLiteral(Object value) throws SQLGenerationException
    {
        if (value instanceof LongValue)
        {
            // Only the in-memory part of a long value is written.
            value = ((LongValue)value).getTruncatedValue();
        }
        if (value == null)
        {
            return "NULL"; //NOI18N
        }
        if (value instanceof DefaultValue)
        {
            return "DEFAULT"; //NOI18N
        }
        if (value instanceof Boolean)
        {
            // Booleans are written as 1 and 0.
            return ((Boolean)value).booleanValue() ? "1" : "0"; //NOI18N
        }
        if (value instanceof BigDecimal)
        {
            // Plain form avoids exponents: 1E+3 is written 1000.
            return ((BigDecimal)value).toPlainString();
        }
        if (value instanceof Number)
        {
            return value.toString();
        }
        if (value instanceof byte[])
        {
            StringBuilder sb = new StringBuilder("X'"); //NOI18N
            for (byte b : (byte[])value)
            {
                // Two lowercase hex digits per byte: bytes 0x0A and 0xFF give X'0aff'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.append('\'').toString();
        }
        if (value instanceof RSTFile)
        {
            // A file has no literal form; the exception carries its path.
            throw new SQLGenerationException(((RSTFile)value).getAbsolutePath());
        }
        // Other values become quoted text with single quotes doubled: it's becomes 'it''s'.
        return "'" + value.toString().replace("'", "''") + "'"; //NOI18N
    }

    /**
     * The value of a cell as a statement parameter: the full value of a long
     * value or file as a stream, otherwise the value itself.
     */
    private Object toParameter(Object value) throws SQLException
    {
        try
        {
            if (value instanceof RSTFile)
            {
                RSTFile file = (RSTFile)value;
                // Binary files go as a stream of bytes.
                if (!file.isTextFile())
                {
                    return new FileInputStream(file);
                }
                Reader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), file.getCharset()));
                // With newlines preserved the reader is passed as it is; otherwise the text is
                // read whole and its line ends rewritten.
                if (file.areNewlinesPreserved())
                {
                    return reader;
                }
                StringBuilder sb = new StringBuilder();
                char[] buffer = new char[4096];
                int n;
                while ((n = reader.read(buffer)) != -1)
                {
                    sb.append(buffer, 0, n);
                }
                reader.close();
                // Line ends are made \n first, so \r\n, \r and \n all end up as the file's
                // separator.
                return sb.toString().replace("\r\n", "\n").replace('\r', '\n') //NOI18N
                         .replace("\n", file.getLineSeparator()); //NOI18N
            }
            if (value instanceof LongValue)
            {
                LongValue lv = (LongValue)value;
                // A long value without a file is held whole in memory.
                if (lv.getFile() == null)
                {
                    return lv.getTruncatedValue();
                }
                if (lv instanceof LongTextValue)
                {
                    // The temp file of a long text value is read with LongTextValue.FILE_ENCODING.
                    return new BufferedReader(new InputStreamReader(
                        new FileInputStream(lv.getFile()), LongTextValue.FILE_ENCODING));
                }
                return new FileInputStream(lv.getFile());
            }
        }
        catch (FileNotFoundException e)
        {
            // File errors are raised as SQLException to the statement code.
            throw new SQLException(e.getLocalizedMessage());
        }
        catch (IOException e)
        {
            throw new SQLException(e.getLocalizedMessage());
        }
        // Other values are passed unchanged.
        return value;
    }

    /** Appends " WHERE key = value AND ..." for the values given. */
    private void appendWhere(StringBuilder sb, Object[] values, List<Object> params,
                             List<Integer> paramColumns) throws SQLException
    {
        List<Integer> keys = getKeyColumns();
        if (keys.isEmpty())
        {
            throw new SQLGenerationException(
                ResultSetTableResourcesBase.getBundle().get("ERR_COULD_NOT_GENERATE_NO_TABLE")); //NOI18N
        }
        sb.append(" WHERE "); //NOI18N
        boolean first = true;
        for (Integer key : keys)
        {
            int col = key.intValue();
            Object value = values[col];
            // DEFAULT cells have no known value and are left out of the condition.
            if (value instanceof DefaultValue)
            {
                continue;
            }
            if (!first)
            {
                sb.append(" AND "); //NOI18N
            }
            first = false;
            sb.append(columnName(col));
            if (value == null)
            {
                // NULL keys use IS NULL, since = NULL matches no row in SQL.
                sb.append(" IS NULL"); //NOI18N
            }
            else if (params == null)
            {
                // Without a parameter list, values are written as literals.
                sb.append(" = ").append(toLiteral(value)); //NOI18N
            }
            else
            {
                sb.append(" = ?"); //NOI18N
                params.add(toParameter(value));
                paramColumns.add(key);
            }
        }
        if (first)
        {
            // No key value is known, so no row can be identified
            sb.append("1 = 0"); //NOI18N
        }
    }

    /**
     * The UPDATE statement saving the changed values of the row being
     * updated; the values are passed as parameters, with the index of the
     * column of each parameter in paramColumns.
     */
    String composeUpdateStatement(List<Object> params, List<Integer> paramColumns, int row)
        throws SQLException
    {
        Object[] values = _srs.getRow(row);
        // The old values identify the row, so a changed key still finds it; a row not under update
        // uses its current values and sets every column.
        Object[] original = (row == _updateRow && _originalRow != null) ? _originalRow : values;
        StringBuilder sb = new StringBuilder("UPDATE "); //NOI18N
        sb.append(qualifiedTableName()).append(" SET "); //NOI18N
        boolean first = true;
        for (int i = 0; i < values.length; i++)
        {
            // When original is values there is no snapshot, and every table column is written.
            if (!isTableColumn(i) || (original != values && !isChanged(i, values[i])))
            {
                continue;
            }
            if (!first)
            {
                sb.append(", "); //NOI18N
            }
            first = false;
            sb.append(columnName(i)).append(" = "); //NOI18N
            // NULL and DEFAULT are written as keywords, never as parameters.
            if (values[i] == null || values[i] instanceof DefaultValue)
            {
                sb.append(toLiteral(values[i]));
            }
            else
            {
                sb.append('?');
                params.add(toParameter(values[i]));
                paramColumns.add(Integer.valueOf(i));
            }
        }
        // Key parameters follow the SET parameters in params, in statement order.
        appendWhere(sb, original, params, paramColumns);
        return sb.toString();
    }

    /**
     * Appends an UPDATE statement that sets every column of the row to its
     * current value, with the values written as literals.
     */
    void composeUpdateStatement(StringBuilder builder, int row) throws SQLGenerationException
    {
        Object[] values = _srs.getRow(row);
        StringBuilder sb = new StringBuilder("UPDATE "); //NOI18N
        sb.append(qualifiedTableName()).append(" SET "); //NOI18N
        boolean first = true;
        for (int i = 0; i < values.length; i++)
        {
            if (isTableColumn(i))
            {
                sb.append(first ? "" : ", ").append(columnName(i)).append(" = ") //NOI18N
                  .append(toLiteral(values[i]));
                first = false;
            }
        }
        try
        {
            appendWhere(sb, values, null, null);
        }
        catch (SQLGenerationException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw new SQLGenerationException(e.getLocalizedMessage());
        }
        builder.append(sb);
    }

    /**
     * The INSERT statement for the row being inserted; the values are passed
     * as parameters, NULL and DEFAULT as keywords.
     */
    String composeInsertStatement(List<Object> params, List<Integer> paramColumns)
    {
        try
        {
            Object[] values = _srs.getRow(_insertRow);
            StringBuilder cols = new StringBuilder();
            StringBuilder vals = new StringBuilder();
            for (int i = 0; i < values.length; i++)
            {
                if (!isTableColumn(i))
                {
                    continue;
                }
                if (cols.length() > 0)
                {
                    cols.append(", "); //NOI18N
                    vals.append(", "); //NOI18N
                }
                cols.append(columnName(i));
                if (values[i] == null || values[i] instanceof DefaultValue)
                {
                    vals.append(toLiteral(values[i]));
                }
                else
                {
                    vals.append('?');
                    params.add(toParameter(values[i]));
                    paramColumns.add(Integer.valueOf(i));
                }
            }
            return "INSERT INTO " + qualifiedTableName() + " (" + cols + ") VALUES (" + vals + ")"; //NOI18N
        }
        catch (SQLException e)
        {
            // Failures such as an unreadable file become IllegalStateException.
            throw new IllegalStateException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Appends an INSERT statement for the row with its values as literals.
     */
    void composeInsertStatementForRow(StringBuilder builder, int row) throws SQLGenerationException
    {
        Object[] values = _srs.getRow(row);
        StringBuilder cols = new StringBuilder();
        StringBuilder vals = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (isTableColumn(i))
            {
                cols.append(cols.length() > 0 ? ", " : "").append(columnName(i)); //NOI18N
                // A file value makes toLiteral throw, so no statement is appended.
                vals.append(vals.length() > 0 ? ", " : "").append(toLiteral(values[i])); //NOI18N
            }
        }
        builder.append("INSERT INTO ").append(qualifiedTableName()) //NOI18N
               .append(" (").append(cols).append(") VALUES (").append(vals).append(')'); //NOI18N
    }

    /** The DELETE statement for a row, with its key values as literals. */
    String composeDeleteStatement(int row) throws SQLException
    {
        StringBuilder sb = new StringBuilder("DELETE FROM "); //NOI18N
        sb.append(qualifiedTableName());
        appendWhere(sb, _srs.getRow(row), null, null);
        return sb.toString();
    }

    /**
     * The SELECT statement that fetches the row just updated or inserted
     * again, so that values computed by the server are shown. The row is no
     * longer being edited afterwards.
     */
    String composeRefetchStatement(boolean afterInsert) throws SQLException
    {
        int row = afterInsert ? _insertRow : _updateRow;
        if (row == -1)
        {
            throw new SQLGenerationException("No row is being edited"); //NOI18N
        }
        StringBuilder sb = new StringBuilder("SELECT "); //NOI18N
        for (int i = 0; i < getColumnCount(); i++)
        {
            // Columns not of the table are selected as NULL, so the fetched row keeps the model's
            // column count and positions.
            sb.append(i > 0 ? ", " : "").append(isTableColumn(i) ? columnName(i) : "NULL"); //NOI18N
        }
        sb.append(" FROM ").append(qualifiedTableName()); //NOI18N
        // After an insert, DEFAULT key values are unknown and left out of the condition.
        appendWhere(sb, _srs.getRow(row), null, null);
        // Only an update ends here; the insert row stays until updateCachedRow.
        if (!afterInsert)
        {
            endEditing();
        }
        return sb.toString();
    }

    /** The SELECT statement that fetches the full value of one cell. */
    String composeSingleColumnSelect(int row, int column) throws SQLException
    {
        StringBuilder sb = new StringBuilder("SELECT "); //NOI18N
        sb.append(columnName(column)).append(" FROM ").append(qualifiedTableName()); //NOI18N
        // The row is found by its current key values.
        appendWhere(sb, _srs.getRow(row), null, null);
        return sb.toString();
    }
}
