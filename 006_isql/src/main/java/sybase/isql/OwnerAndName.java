package sybase.isql;

/**
 * An owner and an object name, ordered by name then owner, or by owner then name when
 * sortByOwnerThenName is set.
 */
class OwnerAndName implements Comparable<OwnerAndName>
{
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
	 * @return "owner.name" when sorted by owner, else "name (owner)"
	 */
	public String toString()
	{
		return sortByOwnerThenName ? owner + "." + name : name + " (" + owner + ")";
	}
}
