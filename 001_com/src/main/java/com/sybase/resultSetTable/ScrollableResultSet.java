package com.sybase.resultSetTable;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Caches the rows of a JDBC result set so that they can be shown and
 * scrolled in any order, together with the description of its columns.
 * Character and binary values longer than the truncation lengths are cut;
 * hasPartialData() then tells that a full value must be fetched again.
 * Column indexes are 0-based.
 */
public class ScrollableResultSet
{
    private final ResultSet _rs;
    private final int _maxRows;
    private final int _columnCount;
    /**
     * Each column array has _columnCount entries, indexed by the 0-based column; JDBC's own index
     * is one higher.
     */
    private final int[] _types;
    private final String[] _typeNames;
    private final String[] _labels;
    private final String[] _baseNames;
    private final String[] _tableNames;
    private final String[] _schemaNames;
    private final String[] _catalogNames;
    private final int[] _widths;
    private final int[] _precisions;
    private final int[] _scales;
    private final int[] _nullability;
    private final boolean[] _signed;
    // Read from the database's catalog on first use
    private String[] _defaults = null;
    private boolean[] _primaryKey = null;

    /**
     * Readers hold this object's lock; fetchRows takes it only to add a row.
     */
    private final List<Object[]> _rows = new ArrayList<Object[]>();
    private boolean _allRowsRead = false;
    private boolean _partialData = false;
    /**
     * A truncation length of 0 or less keeps whole values.
     */
    private int _maxClobCharacters = 32 * 1024;
    private int _maxBlobBytes = 32 * 1024;

    /**
     * Reads all rows of the result set.
     */
    public ScrollableResultSet(ResultSet rs) throws SQLException
    {
        this(rs, 0);
    }

    /**
     * @param rs the JDBC result set, positioned before its first row
     * @param maxRows the most rows read, 0 for all
     */
    public ScrollableResultSet(ResultSet rs, int maxRows) throws SQLException
    {
        _rs = rs;
        _maxRows = maxRows;
        ResultSetMetaData md = rs.getMetaData();
        _columnCount = md.getColumnCount();
        _types = new int[_columnCount];
        _typeNames = new String[_columnCount];
        _labels = new String[_columnCount];
        _baseNames = new String[_columnCount];
        _tableNames = new String[_columnCount];
        _schemaNames = new String[_columnCount];
        _catalogNames = new String[_columnCount];
        _widths = new int[_columnCount];
        _precisions = new int[_columnCount];
        _scales = new int[_columnCount];
        _nullability = new int[_columnCount];
        _signed = new boolean[_columnCount];
        for (int i = 0; i < _columnCount; i++)
        {
            // JDBC numbers columns from 1.
            int c = i + 1;
            _types[i] = md.getColumnType(c);
            _typeNames[i] = md.getColumnTypeName(c);
            _labels[i] = md.getColumnLabel(c);
            _baseNames[i] = md.getColumnName(c);
            _tableNames[i] = md.getTableName(c);
            _schemaNames[i] = md.getSchemaName(c);
            _catalogNames[i] = md.getCatalogName(c);
            _widths[i] = md.getColumnDisplaySize(c);
            _precisions[i] = md.getPrecision(c);
            _scales[i] = md.getScale(c);
            _nullability[i] = md.isNullable(c);
            _signed[i] = md.isSigned(c);
        }
    }

    public ResultSet getJDBCResultSet()
    {
        return _rs;
    }

    public int getMaxRows()
    {
        return _maxRows;
    }

    /**
     * The number of rows, or -1 while not all rows have been read.
     */
    public int getRowCount()
    {
        // -1 tells a count that is still unknown from an empty result.
        return _allRowsRead ? _rows.size() : -1;
    }

    /** The number of rows read so far. */
    public synchronized int getFetchedRowCount()
    {
        return _rows.size();
    }

    public boolean isAllRowsRead()
    {
        return _allRowsRead;
    }

    /**
     * Reads up to count more rows (all if count is 0); returns the number read.
     * Reaching the end of the result set or the row limit sets isAllRowsRead().
     */
    public int fetchRows(int count) throws SQLException
    {
        int read = 0;
        while (!_allRowsRead && (count == 0 || read < count))
        {
            // The limit is tested before next(), so the cursor never moves past the last kept row.
            // With maxRows 100, next() is called 100 times and the 101st call is skipped.
            if ((_maxRows > 0 && getFetchedRowCount() >= _maxRows) || !_rs.next())
            {
                _allRowsRead = true;
                break;
            }
            Object[] row = new Object[_columnCount];
            for (int i = 0; i < _columnCount; i++)
            {
                // Values are read outside the lock, so getValueAt on another thread waits only for
                // the add, not for the JDBC reads.
                row[i] = readValue(i);
            }
            synchronized (this)
            {
                _rows.add(row);
            }
            read++;
        }
        return read;
    }

    private Object readValue(int col) throws SQLException
    {
        int c = col + 1;
        Object value;
        switch (_types[col])
        {
            case Types.BIT:
            case Types.BOOLEAN:
                // getBoolean gives false for NULL; the wasNull() check below turns that into null.
                value = Boolean.valueOf(_rs.getBoolean(c));
                break;
            case Types.DATE:
                value = _rs.getDate(c);
                break;
            case Types.TIME:
                value = _rs.getTime(c);
                break;
            case Types.TIMESTAMP:
                value = _rs.getTimestamp(c);
                break;
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.CLOB:
            case Types.NCLOB:
            case Types.SQLXML:
                String s = _rs.getString(c);
                // With the 32 * 1024 default, a 40000-character value keeps its first 32768
                // characters. _partialData is never reset once set.
                if (s != null && _maxClobCharacters > 0 && s.length() > _maxClobCharacters)
                {
                    s = s.substring(0, _maxClobCharacters);
                    _partialData = true;
                }
                value = s;
                break;
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
                byte[] b = _rs.getBytes(c);
                if (b != null && _maxBlobBytes > 0 && b.length > _maxBlobBytes)
                {
                    // Keeps the first _maxBlobBytes bytes.
                    b = Arrays.copyOf(b, _maxBlobBytes);
                    _partialData = true;
                }
                value = b;
                break;
            default:
                value = _rs.getObject(c);
        }
        // wasNull() reports on the last getter called, so it must stay right after the read of
        // this column.
        return _rs.wasNull() ? null : value;
    }

    /** The cached value at row and column. */
    public synchronized Object getValueAt(int row, int col)
    {
        // Rows not fetched yet throw IndexOutOfBoundsException.
        return _rows.get(row)[col];
    }

    synchronized Object[] getRow(int row)
    {
        return _rows.get(row);
    }

    /**
     * Changes only the cached rows; the indexes of later rows shift by one.
     */
    synchronized void insertRow(int index, Object[] row)
    {
        _rows.add(index, row);
    }

    synchronized void removeRow(int index)
    {
        _rows.remove(index);
    }

    public void setMaxClobCharacters(int max)
    {
        _maxClobCharacters = max;
    }

    public int getMaxClobCharacters()
    {
        return _maxClobCharacters;
    }

    public void setMaxBlobBytes(int max)
    {
        _maxBlobBytes = max;
    }

    public int getMaxBlobBytes()
    {
        return _maxBlobBytes;
    }

    /** true if a value read so far was cut at a truncation length. */
    public boolean hasPartialData()
    {
        return _partialData;
    }

    public int getColumnCount()
    {
        return _columnCount;
    }

    /** The column's label, as shown in the header. */
    public String getColumnName(int col)
    {
        return _labels[col];
    }

    /** The column's name in its table. */
    public String getColumnBaseName(int col)
    {
        return _baseNames[col];
    }

    public int getColumnType(int col)
    {
        return _types[col];
    }

    public String getColumnTypeName(int col)
    {
        return _typeNames[col];
    }

    public String getColumnTableName(int col)
    {
        return _tableNames[col];
    }

    public String getColumnSchemaName(int col)
    {
        return _schemaNames[col];
    }

    public String getColumnCatalogName(int col)
    {
        return _catalogNames[col];
    }

    public int getColumnWidth(int col)
    {
        return _widths[col];
    }

    public int getColumnPrecision(int col)
    {
        return _precisions[col];
    }

    public int getColumnScale(int col)
    {
        return _scales[col];
    }

    /** One of the ResultSetMetaData nullability constants. */
    public int getColumnNullability(int col)
    {
        return _nullability[col];
    }

    public boolean isColumnSigned(int col)
    {
        return _signed[col];
    }

    /** The column's default expression in its table, or null if none. */
    public String getColumnDefaultValue(int col)
    {
        // The catalog is queried on the first call only.
        readCatalogInfo();
        return _defaults[col];
    }

    /** true if the column is part of its table's primary key. */
    public boolean isPrimaryKey(int col)
    {
        readCatalogInfo();
        return _primaryKey[col];
    }

    // Looks up the default values and primary keys of the base tables.
    private synchronized void readCatalogInfo()
    {
        // The arrays are allocated before any query, so a failure is not retried. Columns not
        // reached keep null and false.
        if (_defaults != null)
        {
            return;
        }
        _defaults = new String[_columnCount];
        _primaryKey = new boolean[_columnCount];
        try
        {
            Statement stmt = _rs.getStatement();
            // Without a statement there is no connection to ask, and no column gets a default or
            // key.
            if (stmt == null)
            {
                return;
            }
            DatabaseMetaData dmd = stmt.getConnection().getMetaData();
            for (int i = 0; i < _columnCount; i++)
            {
                String table = _tableNames[i];
                // Computed columns have no table and are skipped.
                if (table == null || table.length() == 0)
                {
                    continue;
                }
                // Empty names become null, which JDBC takes as "do not narrow by it"; an empty
                // string would match only entries without a catalog or schema.
                String catalog = emptyToNull(_catalogNames[i]);
                String schema = emptyToNull(_schemaNames[i]);
                ResultSet cols = dmd.getColumns(catalog, schema, table, _baseNames[i]);
                try
                {
                    // Only the first matching column row is used.
                    if (cols.next())
                    {
                        _defaults[i] = cols.getString("COLUMN_DEF"); //NOI18N
                    }
                }
                finally
                {
                    cols.close();
                }
                // The keys are queried again for every column of the same table.
                ResultSet keys = dmd.getPrimaryKeys(catalog, schema, table);
                try
                {
                    while (keys.next())
                    {
                        // The comparison is exact and case-sensitive.
                        if (_baseNames[i].equals(keys.getString("COLUMN_NAME"))) //NOI18N
                        {
                            _primaryKey[i] = true;
                        }
                    }
                }
                finally
                {
                    keys.close();
                }
            }
        }
        catch (SQLException e)
        {
            // Without catalog information no column has a default or key
        }
    }

    private static String emptyToNull(String s)
    {
        return (s == null || s.length() == 0) ? null : s;
    }

    /**
     * Converts a DATE, TIME or TIMESTAMP value to the java.sql class of the
     * column, as the cell editors expect it.
     *
     * @exception SQLException if the value can't be converted
     */
    public Object convertDateTimeValue(int col, Object value) throws SQLException
    {
        // These are returned unchanged.
        if (value == null || value instanceof DefaultValue)
        {
            return value;
        }
        try
        {
            long millis;
            if (value instanceof java.util.Date)
            {
                millis = ((java.util.Date)value).getTime();
            }
            else
            {
                // Strings are parsed in JDBC escape form, for example yyyy-[m]m-[d]d for DATE.
                String s = value.toString().trim();
                switch (_types[col])
                {
                    case Types.DATE:
                        return java.sql.Date.valueOf(s);
                    case Types.TIME:
                        return java.sql.Time.valueOf(s);
                    default:
                        // A 10-character string is a date alone; midnight is appended so that
                        // Timestamp.valueOf accepts it. Types other than DATE and TIME parse as
                        // timestamps here.
                        return java.sql.Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s); //NOI18N
                }
            }
            switch (_types[col])
            {
                case Types.DATE:
                    return new java.sql.Date(millis);
                case Types.TIME:
                    return new java.sql.Time(millis);
                case Types.TIMESTAMP:
                    // An existing Timestamp is kept because rebuilding it from milliseconds would
                    // drop its sub-millisecond nanoseconds.
                    if (value instanceof java.sql.Timestamp)
                    {
                        return value;
                    }
                    return new java.sql.Timestamp(millis);
                default:
                    // Dates in columns of other types are returned unchanged.
                    return value;
            }
        }
        catch (IllegalArgumentException e)
        {
            // valueOf throws IllegalArgumentException on a badly formed string; callers see it as
            // an SQLException with the same message.
            throw new SQLException(e.getLocalizedMessage());
        }
    }
}
