package sybase.isql;

import java.io.StringReader;

/**
 * Reader over the text of statements to be executed, which keeps the text for the parser.
 */
class ParserStringReader extends StringReader
{
	/**
	 * StringReader keeps its string private, so the text is also kept here.
	 */
	private String _text;

	ParserStringReader(String text)
	{
		super(text);
		_text = text;
	}

	String getText()
	{
		return _text;
	}
}
