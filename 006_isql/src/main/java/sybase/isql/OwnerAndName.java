package sybase.isql;

/**
 * An owner and an object name, ordered by name then owner, or by owner then name when
 * sortByOwnerThenName is set.
 */
class OwnerAndName implements Comparable<OwnerAndName>
{
	/**
	 * This is static: one setting orders every instance, so changing it while a sorted collection
	 * holds them breaks its order.
	 */
	static boolean sortByOwnerThenName = false;

	final String owner;
	final String name;

	OwnerAndName(String owner, String name)
	{
		this.owner = owner;
		this.name = name;
	}

	public int compareTo(OwnerAndName other)
	{
		int result;
		if (sortByOwnerThenName) {
			// The comparison ignores case. A null owner or name throws NullPointerException.
			result = owner.compareToIgnoreCase(other.owner);
			if (result == 0) {
				result = name.compareToIgnoreCase(other.name);
			}
		} else {
			result = name.compareToIgnoreCase(other.name);
			if (result == 0) {
				result = owner.compareToIgnoreCase(other.owner);
			}
		}
		return result;
	}

	/**
	 * @return the name as SQL takes it: "owner.name" when owners are shown, else the name, each
	 * part quoted where it is not a plain identifier
	 */
	String toSQLName()
	{
		// An empty owner gives the name alone.
		return (sortByOwnerThenName && owner.length() > 0) ? toSQLName(owner) + "." + toSQLName(name) : toSQLName(name);
	}

	static String toSQLName(String identifier)
	{
		// A name that starts with a letter or underscore and has only letters, digits, _, $, # and
		// @ stays as is. "Order Items" is quoted.
		return identifier.matches("[A-Za-z_][A-Za-z0-9_$#@]*") ? identifier : ISQLConnectionImpl.quoteIdentifier(identifier);
	}

	/**
	 * @return "owner.name" when sorted by owner, else "name (owner)"
	 */
	public String toString()
	{
		return sortByOwnerThenName ? owner + "." + name : name + " (" + owner + ")";
	}
}
