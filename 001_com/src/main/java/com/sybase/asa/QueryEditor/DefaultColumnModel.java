/*
 * Parses a column reference such as db.owner.table.column, a quoted name or an expression into its
 * prefix parts and column name. It links the column to a TableModel, which supplies the table part
 * when the column is rendered. getQuotedName and toString build SQL text, and the quoting and
 * qualification options are read from QueryEditorProperties on each call. Renaming the column or
 * setting its alias notifies the table model's listeners through fireTableChanged.
 */
package com.sybase.asa.QueryEditor;

import java.util.List;

public class DefaultColumnModel implements ColumnModel {

    /* Carve out the name in case it is of the form database.owner.table
  *  or owner.table or table.
  */
    public DefaultColumnModel(TableModel t, String name, boolean digout) {
        // With digout the whole name is kept unparsed as a computed column's text, and the column
        // gets its own table model with an empty name, so toString renders no table prefix for it.
        if (digout) {
            _tableModel = new DefaultTableModel("");
            _columnName = name;
            _computed = true;
        } else {
            _tableModel =
                (t == null) ? new DefaultTableModel("") : t;

            // Outer parentheses are peeled off first, so "(t.c)" splits the same way as "t.c".
            name = stripParentheses(name);

            // Peeled from the right in up to three passes: the column, then the table, then the
            // owner and database. For example "db.owner.tab.col" gives prefix "db.owner.tab" and
            // column "col", then table "tab", then database "db" and owner "owner"; parts that are
            // absent stay null.
            String[] split = stripPrefixAndQuotes(name);

            String prefix   = split[0];
            _columnName     = split[1];

            if (prefix != null) {
                split = stripPrefixAndQuotes(prefix);

                _prefixOwnerName    = split[0];
                _prefixTableName    = split[1];

                if (_prefixOwnerName != null) {
                    split = stripPrefixAndQuotes(_prefixOwnerName);

                    _prefixDatabaseName = split[0];
                    _prefixOwnerName    = split[1];
                }
            }
        }
    }

    DefaultColumnModel(TableModel t, String name) {
        this(t, name, false);
    }

    /**
     * Takes name components already split by the caller; the last element is the column and the
     * earlier ones fill table, owner and database from the right. A computed column, or any other
     * count of components, keeps the trimmed name whole, so name must be non-null.
     */
    DefaultColumnModel(TableModel t, String name,
                       List prefixComponents, boolean computed) {
        _tableModel =
            (t == null) ? new DefaultTableModel("") : t;

        name = name.trim();
        _computed = computed;

        if (_computed) {
            _columnName = name;
        } else {
            switch (prefixComponents.size()) {
            case 2:
                _prefixTableName = (String)prefixComponents.get(0);
                _columnName   = (String)prefixComponents.get(1);
                break;
            case 3:
                _prefixOwnerName = (String)prefixComponents.get(0);
                _prefixTableName = (String)prefixComponents.get(1);
                _columnName      = (String)prefixComponents.get(2);
                break;
            case 4:
                _prefixDatabaseName = (String)prefixComponents.get(0);
                _prefixOwnerName    = (String)prefixComponents.get(1);
                _prefixTableName    = (String)prefixComponents.get(2);
                _columnName         = (String)prefixComponents.get(3);
                break;
            default:
                _columnName = name;
            }
        }
    }

	/**
	 * Only acts when a "(" is present; it strips matching outer pairs repeatedly and trims each
	 * time, e.g. " ((t.c)) " becomes "t.c".
	 */
	private String stripParentheses(String name) {
		if (name.indexOf("(") != -1) {
			name = name.trim();
			// remove both parenthesis -- trim both sides
			while (name.startsWith("(") && name.endsWith(")")) {
				name = name.substring(1, name.length()-1).trim();
			}
		}

		return name;
	}

    /**
     * Returns a two-element array {prefix, last part}; the prefix is null when there is nothing to
     * split off.
     */
    public String[] stripPrefixAndQuotes(String name) {
        // Splits the name into { prefix, name }, e.g.
        // tn, owner.tn, db.owner.tn, "db.owner"."tn"
        String[] locs = new String[2];
        // A trailing quote means the last part is quoted, so any dots inside it are not
        // separators.
        if (name.endsWith("\"")) {
            int startQuote = name.substring(0, name.length() - 1).
                lastIndexOf("\"");
            if (startQuote == -1) {
                // error.
                locs[0] = null;
                locs[1] = name;
            } else if (startQuote == 0) {
                // strip off the quotes
                locs[0] = null;
                locs[1] = name.substring(startQuote + 1, name.length() - 1);
            } else {
                // Trace for "db.owner"."tn": the opening quote of "tn" is at 11 and the dot at 10,
                // so the prefix is "db.owner" with its quotes, the character just before the
                // opening quote is dropped as the separator, and the last part keeps its quotes as
                // "tn".
                int leftLoc = name.substring(0, startQuote).lastIndexOf(".");
                locs[0] = name.substring(0, startQuote - 1);
                locs[1] = name.substring(leftLoc + 1, name.length());
            }
        } else if (name.lastIndexOf(" ") != -1) {
            // 'cast(t.c as integer) as a'
            locs[0] = null;
            locs[1] = name;
        } else if (name.endsWith(")")) {
            // 'power(t.c)'
            locs[0] = null;
            locs[1] = name;
        } else {
            // word1.word2.word3
            int leftLoc = name.lastIndexOf(".");
            if( leftLoc != -1 ) {
                locs[0] = name.substring(0, leftLoc);
                locs[1] = name.substring(leftLoc + 1);
            }
            else {
                locs[0] = null;
                locs[1] = name;
            }
        }

        return locs;
    }

    /** get the name of the column *without* any prefix.
      */
    public String getName() {
        return _columnName;
    }

    /**
     * Notifies the owning table model's listeners with this column as the source, using a
     * different event type from setAlias.
     */
    public void setName(String s) {
        _columnName = s;
        _tableModel.fireTableChanged(this , 27);
    }

    public TableModel getTableModel() {
        return _tableModel;
    }

    public void setTableModel(TableModel t ) {
        _tableModel = t;
    }

    public String getTableName() {
        return _tableModel.toString();
    }

    /**
     * Renders the table's alias or full name, then the column alias if one is set or else the
     * column name; e.g. table alias "t" and column "c" give "t.c".
     */
    public String toString() {
        String prefix = getTableName();
        String columnName = (_alias.length() == 0) ? _columnName : _alias;

        if (prefix != null && prefix.length() > 0) {
            return prefix + "." + columnName;
        }
        return columnName;
    }

  /** this get the fully qualified name of the column *including* all the prefix
  *   of the table, and the quotes on table and column.
  */
  public String getQuotedName() {
      //a computed column is identified by its quoted alias,
      //if present, otherwise by its text.
      if(_computed) {
          // A computed column is rendered by its alias, wrapped in quotes unless already quoted,
          // or else by its raw text, and never gets a table prefix.
          if (_alias.length() > 0) {
              if (_alias.startsWith("\"") && _alias.endsWith("\"")) {
                  return _alias;
              }
              return "\"" + _alias + "\"";
          }
          return _columnName;
      }

      String column;
      // don't quote '*'
      if( _columnName.equals("*") || !getQuoteNames() ) {
          column = _columnName;
      }
      else if (_columnName.startsWith("\"") && _columnName.endsWith("\"")) {
          column = _columnName;
      } else {
          column = "\"" + _columnName + "\"";
      }

      String table = "";
      // The prefix comes from getTableAsPrefix, so a table alias wins over the table name; it is
      // left off for a table with an empty name or when full qualification is off. E.g. alias "t",
      // column "c" and both options on give "t"."c".
      if ((_tableModel != null)  && (_tableModel.getName().length() > 0)  &&
          getFullyQualifyNames()) {
          table = _tableModel.getTableAsPrefix() + ".";
      }
      return table + column;
  }

    public String getPrefixTableName() {
        return _prefixTableName;
    }

    public String getPrefixOwnerName() {
        return _prefixOwnerName;
    }

    public String getPrefixDatabaseName() {
        return _prefixDatabaseName;
    }


    /**
     * Joins the database and owner that are not null, each followed by a dot, ahead of the table
     * part, e.g. "db.owner.tab".
     */
    public String getPrefix() {
        StringBuffer b = new StringBuffer(60);

        if (_prefixDatabaseName != null) {
            b.append(_prefixDatabaseName).append(".");
        }

        if (_prefixOwnerName != null) {
            b.append(_prefixOwnerName).append(".");
        }

        b.append(_prefixTableName);

        return b.toString();
    }

    public void setPrefix(String owner, String table) {
        _prefixOwnerName = owner;
        _prefixTableName = table;
    }

    public void setPrefix(String owner, String table, String database) {
        _prefixOwnerName    = owner;
        _prefixTableName    = table;
        _prefixDatabaseName = database;
    }

    public void setComputed(boolean c) {
        _computed = c;
    }

    public boolean isComputed() {
        return _computed;
    }

    public String getAlias() {
        return _alias;
    }

    /**
     * A null alias is ignored: the previous alias is kept and no event is fired.
     */
    public void setAlias(String alias) {
        if (alias != null) {
            _alias = alias;
            _tableModel.fireTableChanged(this, 26);
        }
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

    protected boolean _computed  = false;
    protected String  _columnName;
    protected TableModel _tableModel;
    /**
     * Starts empty rather than null because toString and getQuotedName test its length.
     */
    protected String  _alias = "";
    protected String _prefixTableName = null;
    protected String _prefixOwnerName = null;
    protected String _prefixDatabaseName = null;
}
