package sybase.isql;

import java.io.IOException;
import java.util.Vector;

/**
 * Hands the description and the rows of data that are to go into a table: the INPUT statement's
 * importers and the import wizard are genitors. Columns count from 0.
 */
interface TableGenitor
{
	/**
	 * Column indexes passed to the methods below run from 0 to this count less one.
	 */
	int getColumnCount();

	/**
	 * @return true when getColumnName gives the columns' real names
	 */
	boolean knowsColumnNames();

	/**
	 * When knowsColumnNames is false, these need not be the columns' real names.
	 */
	String getColumnName(int column);

	DataTypeMetaData getColumnTypeMetaData(int column);

	int getColumnWidth(int column);

	int getColumnScale(int column);

	boolean isColumnInPrimaryKey(int column);

	boolean isNullableColumn(int column);

	/**
	 * @return the values of the current row
	 */
	Vector<Object> getRowData() throws IOException;

	/**
	 * Moves to the next row.
	 * 
	 * @return false when there are no more rows
	 */
	boolean moveNext();

	/**
	 * @return false when the user has asked to stop
	 */
	boolean keepGoing(ISQLConnection connection);
}
