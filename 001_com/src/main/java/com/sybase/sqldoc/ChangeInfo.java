package com.sybase.sqldoc;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the tables and raiserror changes made by a procedure.
 */
public class ChangeInfo
{
	/**
	 * Collects the tables a procedure updates, inserts and deletes, plus its raiserror codes, and
	 * renders them as a document.
	 */
	private String _name;
	private ArrayList<String> _updateTables = new ArrayList<String>();
	private ArrayList<String> _insertTables = new ArrayList<String>();
	private ArrayList<String> _deleteTables = new ArrayList<String>();
	private ArrayList<String> _raiserrors = new ArrayList<String>();

	/**
	 * One of the two main constructors for ChangeInfo. This one uses the input
	 * parameter to set the name of the ChangeInfo.
	 * 
	 * @param name
	 *          the String to use for the name on this ChangeInfo.
	 */
	public ChangeInfo(String name)
	{
		_name = name;
	}

	/**
	 * One of the two main constructors for ChangeInfo.
	 */
	public ChangeInfo()
	{
		_name = "";
	}

	/**
	 * Gets the name associated with this ChangeInfo.
	 * 
	 * @return the name of this ChangeInfo.
	 */
	public String getName() { return _name; }

	/**
	 * Sets the name of this ChangeInfo.
	 * 
	 * @param name is the String to use as the name String.
	 */
	public void setName(String name) { _name = name; }

	/**
	 * Creates and returns a Document for this ChangeInfo.
	 * 
	 * @return the Document for this ChangeInfo.
	 */
	public Document getDocument()
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try
		{
			db = dbf.newDocumentBuilder();
		}
		catch (ParserConfigurationException pce)
		{
			// Returns null when the platform cannot build an XML parser, so callers must check for
			// null.
			return null;
		}

		Document doc = db.newDocument();
		// The NAME element in each group holds localized text from this resource bundle rather
		// than a fixed label.
		SQLDocResourcesBase resources = SQLDocResourcesBase.getBundle();

		Element root = doc.createElement("CHANGES");

		doc.appendChild(root);

		// All four groups are always present, even when empty, so the output shape never depends
		// on the data.
		Element uEl = doc.createElement("UPDATES");
		Element name = doc.createElement("NAME");

		name.appendChild(doc.createTextNode(resources.get("CHANGE_UPDATE")));
		uEl.appendChild(name);
		root.appendChild(uEl);

		Element iEl = doc.createElement("INSERTS");
		name = doc.createElement("NAME");
		name.appendChild(doc.createTextNode(resources.get("CHANGE_INSERT")));
		iEl.appendChild(name);
		root.appendChild(iEl);

		Element dEl = doc.createElement("DELETES");
		name = doc.createElement("NAME");
		name.appendChild(doc.createTextNode(resources.get("CHANGE_DELETE")));
		dEl.appendChild(name);
		root.appendChild(dEl);

		Element rEl = doc.createElement("RAISERRORS");
		name = doc.createElement("NAME");
		name.appendChild(doc.createTextNode(resources.get("CHANGE_RAISE")));
		rEl.appendChild(name);
		root.appendChild(rEl);

		String[] tables = getUpdateTables();

		for (String table : tables)
		{
			Element tEl = doc.createElement("TABLE");
			tEl.appendChild(doc.createTextNode(table));
			uEl.appendChild(tEl);
		}

		tables = getInsertTables();

		for (String table : tables)
		{
			Element tEl = doc.createElement("TABLE");
			tEl.appendChild(doc.createTextNode(table));
			iEl.appendChild(tEl);
		}

		tables = getDeleteTables();

		for (String table : tables)
		{
			Element tEl = doc.createElement("TABLE");
			tEl.appendChild(doc.createTextNode(table));
			dEl.appendChild(tEl);
		}

		tables = getRaiserrors();

		for (String code : tables)
		{
			Element rErrEl = doc.createElement("CODE");
			rErrEl.appendChild(doc.createTextNode(code));
			rEl.appendChild(rErrEl);
		}

		return doc;
	}

	/**
	 * Adds an update table name to the list of update tables we keep track of.
	 * 
	 * @param tableName
	 *          the table name to add to the array.
	 */
	public void addUpdate(String tableName)
	{
		// Null, empty and blank names are ignored. Names are lowercased before the duplicate
		// check, so "Orders" and "ORDERS" are stored once as "orders".
		if (null != tableName && tableName.trim().length() > 0)
		{
			String lc = tableName.toLowerCase();
			if (!_updateTables.contains(lc))
			{
				_updateTables.add(lc);
			}
		}
	}

	/**
	 * Adds a delete table name to the list of delete tables we keep track of.
	 * 
	 * @param tableName
	 *          is the table name to add to the delete array.
	 */
	public void addDelete(String tableName)
	{
		if (null != tableName && tableName.trim().length() > 0)
		{
			String lc = tableName.toLowerCase();
			if (!_deleteTables.contains(lc))
			{
				_deleteTables.add(lc);
			}
		}
	}

	/**
	 * Adds a raiserror to our list of raiserrors.
	 * 
	 * @param error
	 *          is the error to add to the list of raierrors.
	 */
	public void addRaiserror(String error)
	{
		// Unlike the table lists, raiserrors are kept in original case and duplicates are allowed.
		if (null != error && error.trim().length() > 0)
		{
			_raiserrors.add(error);
		}
	}

	/**
	 * Adds an insert table name to the list of insert tables we keep track of.
	 * 
	 * @param tableName
	 *          the table name to add to the array.
	 */
	public void addInsert(String tableName)
	{
		if (null != tableName && tableName.trim().length() > 0)
		{
			String lc = tableName.toLowerCase();
			if (!_insertTables.contains(lc))
			{
				_insertTables.add(lc);
			}
		}
	}

	/**
	 * Getter to get the array of the update tables.
	 * 
	 * @return array of tables.
	 */
	public String[] getUpdateTables()
	{
		// Returns a copy, so changes to the array do not affect the stored list.
		String[] result = new String[_updateTables.size()];
		_updateTables.toArray(result);
		return result;
	}

	/**
	 * Getter to get the array of the delete tables.
	 * 
	 * @return array of delete tables.
	 */
	public String[] getDeleteTables()
	{
		String[] result = new String[_deleteTables.size()];
		_deleteTables.toArray(result);
		return result;
	}

	/**
	 * Getter to get the array of the raiserrors.
	 * 
	 * @return array of raiserrors.
	 */
	public String[] getRaiserrors()
	{
		String[] result = new String[_raiserrors.size()];
		_raiserrors.toArray(result);
		return result;
	}

	/**
	 * Getter to get the array of the insert tables.
	 * 
	 * @return array of insert tables.
	 */
	public String[] getInsertTables()
	{
		String[] result = new String[_insertTables.size()];
		_insertTables.toArray(result);
		return result;
	}
}
