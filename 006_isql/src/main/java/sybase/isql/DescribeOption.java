package sybase.isql;

/**
 * What ISQLConnection.describe lists about an object.
 */
enum DescribeOption
{
	/**
	 * Each constant selects one kind of listing that describe produces.
	 */
	COLUMNS,
	INDEXES,
	PARAMETERS
}
