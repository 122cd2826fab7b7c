package sybase.isql;

/**
 * The kind of object an identifier names, for ISQLConnection.disambiguateIdentifier.
 */
enum IdentifierType
{
	TABLE,
	PROCEDURE
}
