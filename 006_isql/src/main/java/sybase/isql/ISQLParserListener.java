package sybase.isql;

/**
 * A listener that a parser holds for the user interface; ISQLParser.setParserListener sets it.
 */
interface ISQLParserListener
{
}
