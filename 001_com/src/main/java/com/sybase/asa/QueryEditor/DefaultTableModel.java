/*
 * Models one table of a query: its name with optional owner and database, an alias, column aliases
 * and the key links to other tables. getQuotedName and getTableAsPrefix render the table for SQL
 * text, with quoting and qualification read from QueryEditorProperties on each call, and
 * DefaultColumnModel uses them to prefix its columns. Keys added through addImportedKey and
 * addExportedKey are searched by getJoinCondition to build a join predicate with another
 * TableModel. Setters notify registered TableModelListeners through an EventListenerList, and
 * destroy ends the object's use.
 */
package com.sybase.asa.QueryEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.EventListenerList;

/** The DefaultTableModel is a value breaking down the prefix "a.b.c" of the name
* associated with the table, it could also be constructed from Metadata by
* supplying the component parts.
*/
public class DefaultTableModel implements TableModel {

    /** create a table with the supplied name; a computed table gets a
    * generated alias.
    */
    public DefaultTableModel(String table, boolean computed)  {
        _tableName = table;
        // The alias is set to empty before anything else because setAlias needs a non-null value;
        // the event it fires reaches no one, as a new object has no listeners yet.
        setAlias("");
        _computed = computed;
        if(_computed) {
            // Computed tables are named from a counter shared by every instance, so the first one
            // gets "derived0", the next "derived1", and so on.
            setAlias("derived" + _incremental++);
        }
        _ownerName = "";
        _databaseName = "";
    }


    public DefaultTableModel(String table) {
        _tableName = table;
        setAlias("");
        // A non-empty name marks the table computed, so getQuotedName returns that name unchanged;
        // only the empty name that column models use stays a plain table.
        if(table.length() > 0)
            _computed = true;
        _ownerName = "";
        _databaseName = "";
    }

    /**
     * The database stays null here; getFullName and getQuotedName skip parts that are null or
     * empty.
     */
    public DefaultTableModel(String table, String owner) {
        _ownerName = owner;
        _tableName = table;
        setAlias("");
    }

    public DefaultTableModel(String table, String owner, String database) {
        _databaseName = database;
        _ownerName = owner;
        _tableName = table;
        setAlias("");
    }

    /**
     * Three components map to database, owner and table, and two map to owner and table; any other
     * count falls back to t. A null owner becomes empty, while the database may stay null.
     */
    public DefaultTableModel(String t, List<String> prefixComponents) {
        if (prefixComponents.size() == 3) {
            _databaseName = prefixComponents.get(0);
            _ownerName = prefixComponents.get(1);
            _tableName = prefixComponents.get(2);
        } else if (prefixComponents.size() == 2) {
            _ownerName = prefixComponents.get(0);
            _tableName = prefixComponents.get(1);
        } else {
            _tableName = t;
        }

        if (_ownerName == null) {
            _ownerName = "";
        }

        setAlias("");
    }

    /**
     * The copy carries the names and alias only; the computed flag, column aliases, keys and
     * listeners start fresh.
     */
    public TableModel copy() {
        DefaultTableModel copy =
            new DefaultTableModel(_tableName, _ownerName, _databaseName);
        copy.setAlias(_tableAlias);
        return copy;
    }

  /** return the name of the table without the owner prefix
  */
  public String getName() {
      return _tableName;
  }

    public void setName(String s) {
        _tableName = s;
        fireTableChanged(this, 24);
    }

    /**
     * Only non-empty parts are joined with dots, e.g. database "d", owner "" and table "t" give
     * "d.t".
     */
    public String getFullName() {
        StringBuffer toks = new StringBuffer(60);

        if ((_databaseName != null) && (_databaseName.length() > 0) ) {
            toks.append(_databaseName).append(".");
        }

        if ((_ownerName != null) && (_ownerName.length() > 0) ) {
            toks.append(_ownerName).append(".");
        }
        toks.append(_tableName);

        return toks.toString();
    }

    /** return the table name, quoted and qualified with database and
    * owner as configured.
    */
    public String getQuotedName()  {
        // A computed table's name is already SQL text or a generated name, so it is returned
        // without quotes or qualifiers.
        if (_computed) {
            return _tableName;
        }

        StringBuffer toks = new StringBuffer(60);

        // With quoting on, owner and table are quoted but the database is not: "d", "o", "t" give
        // d."o"."t" when fully qualifying, or "t" alone otherwise.
        if (getQuoteNames()) {
            if (getFullyQualifyNames()) {
                if ((_databaseName != null) && 
                    (_databaseName.length() > 0) ) {
                    toks.append(_databaseName).append(".");
                }

                if ((_ownerName != null) && (_ownerName.length() > 0) ) {
                    toks.append("\"").append(_ownerName).append("\"").
                        append(".");
                }
            }
            toks.append("\"").append(_tableName).append("\"");
        } else {
            if (getFullyQualifyNames()) {
                if ((_databaseName != null) && 
                    (_databaseName.length() > 0) ) {
                    toks.append(_databaseName).append(".");
                }
                if ((_ownerName != null) && (_ownerName.length() > 0) ) {
                    toks.append(_ownerName).append(".");
                }
            }
            toks.append(_tableName);
        }
        return toks.toString();
    }


  public String getTableAsPrefix() {
      // An alias takes precedence and is quoted when quoting is on, unless it already is; without
      // an alias the quoted, qualified table name is used.
      if ((_tableAlias != null) && (_tableAlias.length() > 0)) {
          if (getQuoteNames() ) {
              if (_tableAlias.startsWith("\"") && _tableAlias.endsWith("\"")) {
                  return _tableAlias;
              }
              return "\"" + _tableAlias + "\"";
          }
          return _tableAlias;
      }

      return getQuotedName();
  }


    public String getOwner()  {
        return _ownerName;
    }

    /**
     * Owner, database and name changes fire the same event type, which differs from the alias
     * event.
     */
    public void setOwner(String owner) {
        _ownerName = owner;
        fireTableChanged(this, 24);
    };


    /** returns the name of the database associated with this table.
    */
  public String getDatabase() {
      return _databaseName;
  }

    public void setDatabase(String database) {
        _databaseName = database;
        fireTableChanged(this, 24);
    }

    public void setComputed(boolean c) {
        _computed = c;
    }

    public boolean isComputed() {
        return _computed;
    }


  /** set the string that will be used to identify this table as.
  */
  public void setAlias(String name) {
    // The alias must be non-null. One that contains a space is wrapped in double quotes unless it
    // already starts and ends with one, so my t becomes "my t".
    _tableAlias = name;
    if (_tableAlias.indexOf(' ') != -1) {
      /* If the alias contains spaces, it must be a database specific quoted
	 string, just leave it alone -- better have the balancing quote.
	 */
      if (_tableAlias.startsWith("\"") && _tableAlias.endsWith("\"")) {
          // Do nothing.
      } else {
          _tableAlias = "\"" + _tableAlias + "\"";
      }
    }
    // Fires on every call, whether or not the alias changed.
    fireTableChanged(this, 25);
  }

    public String getAlias() {
        return _tableAlias;
    }

    public void setColumnAliases(List<String> columnAliases) {
        // A fresh list is built on each call, so later changes to the caller's list are not seen;
        // null leaves the aliases empty.
        _columnAliases = new ArrayList<String>();
        if (columnAliases != null) {
            Iterator<String> iter = columnAliases.iterator();
            while(iter.hasNext()) {
                _columnAliases.add(iter.next());
            }
        }
    }

    public List<String> getColumnAliases() {
        return _columnAliases;
    }

    public void addTableModelListener(TableModelListener l) {
        _listenerList.add(TableModelListener.class , l);
    }

    public void removeTableModelListener(TableModelListener l) {
        _listenerList.remove(TableModelListener.class , l);
    }

    public void fireTableChanged(Object source , int type) {
        // The array holds class and listener pairs and is walked from the end. The event is built
        // only once a matching listener is found and is then shared by all of them.
        Object[] lists = _listenerList.getListenerList();

        TableModelEvent event = null;
        for (int i = lists.length - 2;i >= 0; i -= 2) {
            if (lists[i] == TableModelListener.class) {
                if (event == null) {
                    event = new TableModelEvent(source , type);
                }
                ((TableModelListener)lists[i+1]).tableChanged(event);
            }
        }
    }

  public String toString() {
    if (_tableAlias.length() == 0) {
      return getFullName();
    }
    return _tableAlias;
  }

  // -------------- keys ---------------------

  // Class for imported/exported keys.
  static class Key {
      /**
       * Records one key link: the other table's owner, name and column, the constraint name, and
       * the column of this table that takes part in it.
       */
      Key(String owner, String tableName , String columnName , String keyName, String thisTableName, String thisColumnName) {
          _owner = owner;
          _tableName = tableName;
          _columnName = columnName;
          _keyName = keyName;
          // Each flag records, ignoring case, whether the constraint name equals the other table's
          // name or this table's name; with no constraint name both stay false.
          if (_keyName != null) {
	    _keyMatchesTable = _keyName.equalsIgnoreCase( _tableName);
	    _keyMatchesThisTable = _keyName.equalsIgnoreCase( thisTableName);
          }
          _thisColumnName = thisColumnName;
      }

      String getOwner () {
          return _owner;
      }

      String getTableName() {
          return _tableName;
      }

      String getColumnName() {
          return _columnName;
      }

      String getKeyName() {
          return _keyName;
      }

      boolean keyMatchesTable() {
          return _keyMatchesTable;
      }

      boolean keyMatchesThisTable() {
          return _keyMatchesThisTable;
      }

      String getThisTablesColumnName() {
          return _thisColumnName;
      }

      private String _owner;
      private String _tableName;
      private String _columnName;
      private String _keyName;
      private boolean _keyMatchesTable = false;
      private boolean _keyMatchesThisTable = false;
      private String _thisColumnName; // This table's column name, which
      // refers to a constraint with another table.
  }

  public void addImportedKey (
                              String owner, String otherTableName, String constraintName,
                              String otherColumnName,
                              String thisColumnName )
  {
      // The table name compared against the constraint name is the one current at the time of this
      // call.
      _importedKeys.add( new Key( owner, otherTableName, otherColumnName, constraintName, _tableName, thisColumnName ) );
  }

  public void addExportedKey (
                              String owner, String otherTableName, String constraintName,
                              String thisColumnName,
                              String otherColumnName )
  {
      // The parameter order differs from addImportedKey, but the columns are stored the same way,
      // so getJoinCondition reads both kinds alike.
      _exportedKeys.add( new Key( owner, otherTableName, otherColumnName, constraintName, _tableName, thisColumnName ) );
  }

  /** return a string that can be directly included in a WHERE to join
    * the table passed in with this table -- this is extremely basic.
    */
    public String getJoinCondition(TableModel tm) {
        // Exported keys are searched before imported ones, and the first key whose owner and table
        // name match tm's, ignoring case, wins. E.g. tm aliased a, this table aliased b, key
        // column id, this column a_id and quoting on give "a"."id" = "b"."a_id". An empty string
        // means no key links the two tables.
        int count = _exportedKeys.size();

        for(int i = 0; i < count; i++) {
            Key key = _exportedKeys.get(i);
                // A key without an owner or a table name never matches.
                if(key.getOwner() != null && key.getTableName() != null &&
                   key.getOwner().equalsIgnoreCase(tm.getOwner()) &&
                   key.getTableName().equalsIgnoreCase(tm.getName())) {
                StringBuffer join = new StringBuffer(100);
                if (getQuoteNames() ) {
                    join.append(tm.getTableAsPrefix()).append(".\"").append(
                        key.getColumnName()).append("\" = ");
                    join.append(getTableAsPrefix()).append(".\"").append(
                        key.getThisTablesColumnName()).append("\"");
                } else {
                    join.append(tm.getTableAsPrefix()).append(".").append(
                        key.getColumnName()).append(" = ");
                    join.append(getTableAsPrefix()).append(".").append(
                        key.getThisTablesColumnName());
                }
                return join.toString();
            }
        }

        count = _importedKeys.size();

        for(int i = 0; i < count; i++) {
            Key key = _importedKeys.get(i);
                if(key.getOwner() != null && key.getTableName() != null &&
                   key.getOwner().equalsIgnoreCase(tm.getOwner()) &&
                   key.getTableName().equalsIgnoreCase(tm.getName())) {
                StringBuffer join = new StringBuffer(100);
                if (getQuoteNames() ) {
                    join.append(tm.getTableAsPrefix()).append(".\"").append(
                        key.getColumnName()).append("\" = ");
                    join.append(getTableAsPrefix()).append(".\"").append(
                        key.getThisTablesColumnName()).append("\"");
                } else {
                    join.append(tm.getTableAsPrefix()).append(".").append(
                        key.getColumnName()).append(" = ");
                    join.append(getTableAsPrefix()).append(".").append(
                        key.getThisTablesColumnName());
                }
                return join.toString();
            }
        }

        return "";
    }

    /**
     * Read from QueryEditorProperties on each call, so a changed setting affects every later
     * rendering.
     */
    protected boolean getQuoteNames () {
        return com.sybase.asa.QueryEditor.QueryEditorProperties.getQuoteNames();
    }

    protected boolean getFullyQualifyNames () {
        return com.sybase.asa.QueryEditor.QueryEditorProperties.getFullyQualifyNames();
    }

    /**
     * Releases all references; toString, setAlias and fireTableChanged dereference these fields,
     * so the object must not be used after this call.
     */
    public void destroy() {
        _tableName = null;
        _ownerName = null;
        _databaseName = null;
        _tableAlias = null;
        _columnAliases = null;
        _importedKeys = null;
        _exportedKeys = null;
        _listenerList = null;
    }

    protected boolean _computed = false;
    protected String _tableName;
    protected String _ownerName = null;
    protected String _databaseName = null;
    protected String _tableAlias = "";
    /**
     * Stays non-null until destroy, because setColumnAliases always replaces it with a new list.
     */
    protected List<String> _columnAliases = new ArrayList<String>();
    protected List<Key> _importedKeys = new ArrayList<Key>();
    protected List<Key> _exportedKeys = new ArrayList<Key>();
    protected EventListenerList _listenerList = new EventListenerList();
    /**
     * Shared by all instances and advanced only when a computed table is built through the
     * two-argument constructor.
     */
    protected static int _incremental = 0;

}
