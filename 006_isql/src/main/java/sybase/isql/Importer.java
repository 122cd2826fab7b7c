package sybase.isql;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Reads data of one format and puts it into a table of the connection: the INPUT statement
 * runs open, readMetaData, createTable, populateTable and close in turn.
 */
interface Importer
{
	/**
	 * The INPUT statement calls these in the order the interface comment gives; populateTable
	 * reopens the file itself.
	 */
	boolean open(ISQLConnection connection) throws IOException;

	void readMetaData(ISQLConnection connection) throws IOException, ImporterFileFormatException,
		ImporterMissingMetaDataException, ImporterFailedException;

	/**
	 * Creates the table when it does not exist.
	 */
	boolean createTable(ISQLConnection connection) throws IOException, SQLException, ImporterFileFormatException;

	boolean populateTable(ISQLConnection connection) throws IOException, ImporterFailedException;

	boolean close() throws IOException;
}
