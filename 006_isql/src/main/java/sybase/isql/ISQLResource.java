package sybase.isql;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the program's resource bundles. A bundle is found by its base name in this package,
 * such as ErrorMessages.getName(); a key that a bundle does not hold is given back as its own text.
 */
class ISQLResource extends ListResourceBundle
{
	/**
	 * A bundle of this class holds no text of its own: its subclasses do.
	 */
	protected Object[][] getContents()
	{
		// An empty table means every lookup here fails, so getISQLString gives back the key
		// itself.
		return new Object[0][];
	}

	/**
	 * @param name the base name of the bundle, without the package
	 * @return the bundle for the current locale
	 */
	static ISQLResource getISQLResource(String name)
	{
		// The name is relative to this package. The cast holds only for bundles that extend this
		// class.
		return (ISQLResource)ResourceBundle.getBundle("sybase.isql." + name);
	}

	static String getISQLString(String name, String key)
	{
		return getISQLResource(name).getISQLString(key);
	}

	/**
	 * Takes at least one argument, so that a bundle's own getFormattedString(key, argument) is not
	 * taken for this one.
	 */
	static String getFormattedString(String name, String key, Object argument, Object... more)
	{
		// For example, argument "a" with more {"b"} gives {"a", "b"}, which fill {0} and {1}.
		Object[] args = new Object[more.length + 1];
		args[0] = argument;
		System.arraycopy(more, 0, args, 1, more.length);
		return getISQLResource(name).getFormattedString(key, args);
	}

	/**
	 * @return the text of the key, or the key itself when no bundle holds it
	 */
	String getISQLString(String key)
	{
		// Because a missing key gives back the key, callers use the English text itself as the
		// key, such as "Import/Export".
		try {
			return getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * @return the mnemonic that "&" marks in the key's text, or 0
	 */
	char getISQLChar(String key)
	{
		String text = getISQLString(key);
		int index = text.indexOf('&');
		// For example, "Save &As" gives 'A' and a one-character text "X" gives 'X'. A trailing "&"
		// in a longer text, or no "&", gives 0.
		return (index >= 0 && index + 1 < text.length()) ? text.charAt(index + 1) : (text.length() == 1 ? text.charAt(0) : 0);
	}

	/**
	 * @return the text of the key with {0}, {1}... replaced by the arguments
	 */
	String getFormattedString(String key, Object... args)
	{
		return SybMessageFormat.format(getISQLString(key), args);
	}
}
