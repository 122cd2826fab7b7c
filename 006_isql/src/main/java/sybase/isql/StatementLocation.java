package sybase.isql;

/**
 * Where a statement stands in the text that was parsed. Lines and columns count from 1;
 * the end column is the column just after the statement's last character.
 */
class StatementLocation
{
	int startLine;
	int startColumn;
	int endLine;
	int endColumn;

	StatementLocation(int startLine, int startColumn, int endLine, int endColumn)
	{
		this.startLine = startLine;
		this.startColumn = startColumn;
		this.endLine = endLine;
		this.endColumn = endColumn;
	}
}
