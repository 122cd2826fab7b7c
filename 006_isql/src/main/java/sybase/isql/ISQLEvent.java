package sybase.isql;

import java.util.EventObject;

/**
 * Tells an ISQLListener that something about an ISQLPanel changed, such as its file or its
 * connection.
 */
class ISQLEvent extends EventObject
{
	/**
	 * The source is the panel whose title parts changed; listeners call its getWindowTitle for the
	 * new text.
	 */
	ISQLEvent(ISQLPanel source)
	{
		super(source);
	}
}
