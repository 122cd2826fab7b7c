package sybase.isql;

import java.io.Reader;

/**
 * The parser for connections to the other server: it splits and runs statements as
 * ASAParser does, for a database of type DB_ASE.
 */
class ASEParser extends ASAParser
{
	ASEParser(Reader reader)
	{
		super(reader);
	}

	public int getDatabaseType()
	{
		return ISQLConnection.DB_ASE;
	}

	/**
	 * Parsers made from this one are ASEParsers too, so they keep DB_ASE.
	 */
	ASAParser newParser(Reader reader)
	{
		return new ASEParser(reader);
	}
}
