package sybase.isql;

import java.util.ArrayList;

/**
 * An item in the favorites list used for displaying favorites in a tree model.  The type
 * of the item is one of FOLDER (directory), CONNECTION (database connection), or FILE.
 * 
 * For folders, the value returned by getStringData() is null, and there is no associated plugin ID.
 * 
 * For a connection, the name returned by getStringData() is the connection string,
 * and the plugin ID is the one to be used for logging in.
 * 
 * For a file, getStringData() returns the absolute path name of the file and getPluginID() returns
 * null.
 *
 */
class FavoritesListItem
{
	static final int CONNECTION = 1;
	static final int FILE = 2;
	static final int FOLDER = 3;
	
	private ArrayList<FavoritesListItem> _children;
	private int _type;
	private String _name;
	private String _stringData;
	private String _pluginID;
	
	/**
	 * Create a new list item
	 * 
	 * @param type			The type of the item. Must be one of FOLDER, FILE or CONNECTION 
	 * @param name			The name of the item
	 * @param stringData	The string data of the item (connection string for a connection, absolute path name for a file)
	 * @param pluginID		The plugin ID for a connection, null otherwise
	 */
	FavoritesListItem(int type, String name, String stringData, String pluginID)
	{
		_type = type;
		_name = name;
		_stringData = stringData;
		_pluginID = pluginID;
		_children = new ArrayList<FavoritesListItem>();
	}
	
	/**
	 * Get the name that was set for this item when it was created or last changed.
	 * 
	 * @return	The name of the item
	 */
	String getName()
	{
		return _name;
	}
	
	/**
	 * Set the name that was set for this item when it was created or last changed.
	 * 
	 * @param name	The new name of the item
	 */
	void setName(String name)
	{
		_name = name;
	}
	
	/**
	 * Override of toString() to get the name of the item.
	 */
	@Override
	public String toString()
	{
		return _name;
	}

	/**
	 * Get the type of the item (FOLDER, CONNECTION, or FILE)
	 * 
	 * @return	The type of the item
	 */
	int getType()
	{
		return _type;
	}
	
	/**
	 * Get the string data associated with this item
	 * @return	The string data
	 */
	String getStringData()
	{
		return _stringData;
	}
	
	/**
	 * Get the plugin ID of the item.  This is only interesting for connections
	 * @return	The plugin ID
	 */
	String getPluginID()
	{
		return _pluginID;
	}
	
	/**
	 * Add a child to the item
	 * 
	 * @param child	The child to be added.
	 * @param index	The index at which the child is to be added.
	 */
	void addChild(FavoritesListItem child, int index)
	{
		int numChildren = _children.size();
		
		// An index past the end is clamped to an append. A negative index is not clamped and
		// throws from ArrayList.add.
		if (index > numChildren)
			index = numChildren;
		
		_children.add(index, child);
	}
	
	/**
	 * Remove a child from the item.  This search goes one level deep.
	 * 
	 * @param child	The child to remove
	 */
	void removeChild(FavoritesListItem child)
	{
		_children.remove(child);
	}
	
	/**
	 * Get the child item with the given name if there is one.  This is a one-level search.
	 * 
	 * @param name	The name of the child
	 * @return		The child, or null if no child with the given name was found
	 */
	FavoritesListItem getChildByName(String name)
	{
		FavoritesListItem child = null;
		
		for (int i = 0; i < _children.size(); i++)
		{
			FavoritesListItem li = _children.get(i);
			
			// The first match in child order wins if names are duplicated. A child with a null
			// name throws here.
			if (li.getName().equals(name))
			{
				child = li;
				break;
			}
		}
		
		return child;
	}
	
	/**
	 * Get the number of children in this item
	 * 
	 * @return	The number of children in this item
	 */
	int getChildCount()
	{
		return _children.size();
	}
	
	/**
	 * Get the child at the given index
	 * 
	 * @param index	The index of the child to get
	 * @return	The child at the given index
	 */
	FavoritesListItem getChild(int index)
	{
		return _children.get(index);
	}
	
	/**
	 * Get the parent of the given item starting at this item down.  This method assumes
	 * that the given child can be reached from this item by descending in the tree.
	 * 
	 * @param child	The child for which the caller seeks the parent
	 * @return		The parent of that child, or null if it can't be found for whatever reason
	 */
	FavoritesListItem getParentForItem(FavoritesListItem child)
	{
		FavoritesListItem parent = null;
		
		// contains() compares with equals(), and FavoritesListItem does not override it, so this
		// is an identity search. Only FOLDER children are descended into.
		if (_children.contains(child))
			parent = this;
		else
		{
			int numChildren = _children.size();
			
			for (int i = 0; i < numChildren; i++)
			{
				FavoritesListItem li = _children.get(i);
				
				if (li._type == FOLDER)
				{
					parent = li.getParentForItem(child);
					
					if (parent != null)
						break;
				}
			}
		}
		
		return parent;
	}
	
	/**
	 * Save myself into the given buffer in an efficient string representation.  This method should
	 * be called on the ultimate root of the tree.
	 * 
	 * @param sb	The string buffer into which to write the representation.
	 */
	void save(StringBuilder sb)
	{
		int numChildren = _children.size();
		
		for (int i = 0; i < numChildren; i++)
		{
			FavoritesListItem child = _children.get(i);
			
			switch (child.getType())
			{
				case CONNECTION:
					sb.append("CONNECTION ");
					sb.append(escape(child.getName()));
					sb.append(' ');
					sb.append(escape(child.getPluginID()));
					sb.append(' ');
					sb.append(escape(child.getStringData()));
					sb.append(' ');
					break;
				
				case FILE:
					sb.append("FILE ");
					sb.append(escape(child.getName()));
					sb.append(' ');
					sb.append(escape(child.getStringData()));
					sb.append(' ');
					break;
					
				case FOLDER:
					sb.append("FOLDER ");
					sb.append(escape(child.getName()));
					sb.append(' ');
					child.save(sb);
					sb.append(" ENDFOLDER ");
					break;
				
				// Unknown item types are ignored
				default:
					break;
			}
		}
	}
	
	/**
	 * Load myself from an array of strings.  This method should be called on the ultimate root of
	 * the tree.  The escape format is the same as the format used by the save() method.  No error
	 * checking is performed.  The tree loads as far as it can, but malformed data
	 * can lead to unexpected results.
	 * 
	 * @param elements	The string representation of the item
	 * @param start		The index into elements at which to start
	 * @return			The number of array elements consumed
	 */
	int load(String elements[], int start)
	{
		_children.clear();
		
		int i = start;
		// Each branch advances i past its arguments so the loop's own i++ lands on the next type
		// token. A missing argument or an unknown type stops the load, leaving the children read
		// so far in place.
		for (i = start; i < elements.length; i++)
		{
			String type = unescape(elements[i]);
			if (type == null)
				break;
			
			if (type.equalsIgnoreCase("CONNECTION"))
			{
				if (i + 3 >= elements.length)
					break;
				
				String name = unescape(elements[i + 1]);
				String pid = unescape(elements[i + 2]);
				String conString = unescape(elements[i + 3]);
				i += 3;
				
				FavoritesListItem child = new FavoritesListItem(CONNECTION, name, conString, pid);
				_children.add(child);
			}
			else if (type.equalsIgnoreCase("FILE"))
			{
				if (i + 2 >= elements.length)
					break;
				
				String name = unescape(elements[i + 1]);
				String filename = unescape(elements[i + 2]);
				i += 2;
				
				FavoritesListItem child = new FavoritesListItem(FILE, name, filename, null);
				_children.add(child);
			}
			else if (type.equalsIgnoreCase("FOLDER"))
			{
				if (i + 1 >= elements.length)
					break;
				
				String name = unescape(elements[i + 1]);
				i += 1;
				
				FavoritesListItem child = new FavoritesListItem(FOLDER, name, null, null);
				_children.add(child);
				
				// The nested load starts after the folder name and returns how many elements it
				// consumed, including its ENDFOLDER. Example: "FOLDER a FILE b c ENDFOLDER", with
				// the folder at 0, the nested load starts at 2 and consumes 4, so i becomes 1 + 4
				// = 5 and the loop's i++ moves to 6.
				i += child.load(elements, i + 1);
			}
			else if (type.equalsIgnoreCase("ENDFOLDER"))
			{
				// The increment counts the ENDFOLDER token in the returned total, because break
				// skips the loop's own increment. This way the caller steps past it.
				i++;
				break;
			}
			else
				break;
		}
		
		// Loading at the root may stop early at a stray ENDFOLDER. The root caller ignores the
		// count, so anything after that token is dropped.
		return i - start;
	}
	
	/**
	 * Make a string element without spaces from string possibly containing spaces
	 * @param s	The content of the string to be encoded
	 * @return	The encoded string
	 */
	private String escape(String s)
	{
		// Whitespace is replaced by a marker so that load() can split on whitespace and still get
		// one element per field. A literal marker already in the name comes back as a space. A
		// null argument throws, so a connection must have a non-null plugin ID and string data,
		// and a file must have non-null string data.
		return s.replaceAll("\\s", "&nsbp;");
	}
	
	/**
	 * Restore the original string from an encoded version
	 * @param s	The encoded string
	 * @return	The raw string
	 */
	private String unescape(String s)
	{
		// Every marker becomes a plain space, so tabs and newlines escaped by save() come back as
		// spaces.
		return s.replaceAll("&nsbp;", " ");
	}
}
