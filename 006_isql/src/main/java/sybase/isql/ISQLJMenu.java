package sybase.isql;

import com.sybase.util.SybMenu;

/**
 * A menu that keeps its name untranslated, by which the program knows it.
 */
class ISQLJMenu extends SybMenu
{
	/** The menu's name before translation */
	final String canonicalText;

	ISQLJMenu(String localizedText, String canonicalText)
	{
		super(localizedText);
		// Commands compare this text, so a translated label never changes what the menu does.
		this.canonicalText = canonicalText;
	}
}
