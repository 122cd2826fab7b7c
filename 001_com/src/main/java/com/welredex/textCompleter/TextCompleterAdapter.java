package com.welredex.textCompleter;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/*
 * Adapter class for basic implementation of the TextCompleter callback 
 * interface.
 */
public abstract class TextCompleterAdapter implements TextCompleterClient
{
   //********************************************************************
   //* Methods
   //********************************************************************
   
   /*
    * Called by the client host to allow this object to abort any asynchronous
    * tasks and clean up anything.
    */
   public void destroy()
   {
   }

   /*
    * Return information about all tables and views that match the specified
    * patterns.  The three boolean parameters can be used to further filter
    * the list of objects returned.
    * 
    * If the client host implicitly displays information about the current
    * database context, then it should also be the client host that filters
    * out those objects.
    * 
    * You must provide non-null values for all parameters.
    */
   public void getTables(String schemaNamePattern, 
                         String tableNamePattern,
                         boolean wantTables, 
                         boolean wantViews, 
                         boolean wantSystemTables,
                         Vector<String> schemas, 
                         Vector<String> tables, 
                         Vector<String> objectTypes)
   {
      // A null connection means no database is available; the result vectors are left untouched
      // rather than an error being raised.
      Connection con = getConnection();
      if (con == null)
          return;

      // Turn the table name into a prefix pattern.
      if (tableNamePattern == null)
         tableNamePattern = "%";
      else if (tableNamePattern.indexOf("%")==-1)
         tableNamePattern += "%";

      // Any SQLException ends the lookup silently, so the vectors may hold a partial result from
      // rows added before the failure.
      try
      {
         DatabaseMetaData meta = con.getMetaData();
         // Based on the types of table requested, and the information returned
         // by the server, we'll build an array of types to pass to the call to
         // getTables().  Setting it to null gets all types.
         String[] tableTypes = null;
         {
            // Builds the list of table types the caller wants, from the types the server itself
            // reports, so that only names the server knows are passed to getTables.
            ArrayList typeList = new ArrayList();
            ResultSet rs = meta.getTableTypes();
            while (rs.next()) {
                // Type names can come back padded with blanks, so they are trimmed before
                // comparison and before being passed back to the server.
                String typ = rs.getString(1).trim();

                // Consider system objects.
                if (!wantSystemTables) {
                    // Matching is by substring, so any type containing "system", such as "SYSTEM
                    // TABLE" or "SYSTEM VIEW", is dropped when system objects are not wanted.
                    if (typ.toLowerCase().indexOf("system") != -1)
                        continue;
                }

                // Consider table and view objects.
                if (!wantTables) {
                    // The substring "table" also matches "SYSTEM TABLE" and "GLOBAL TEMPORARY
                    // TABLE", so turning off tables removes those too even if system tables were
                    // asked for.
                    if (typ.toLowerCase().indexOf("table") != -1 ||
                        typ.toLowerCase().indexOf("global temporary") != -1 ||
                        typ.toLowerCase().indexOf("system table") != -1)
                        continue;
                }
                if (!wantViews) {
                    // The "view" test already covers "materialized view"; the second test adds
                    // nothing but keeps the intent visible.
                    if (typ.toLowerCase().indexOf("view") != -1 ||
                        typ.toLowerCase().indexOf("materialized view") != -1)
                        continue;
                }

                // "TEXT" and "PARTITION" types are always excluded, whatever the flags say.
                if (typ.toLowerCase().equals("text"))
                    continue;

                if (typ.toLowerCase().equals("partition"))
                    continue;

                typeList.add(typ);
            }
            rs.close();

            // If every type was filtered out, tableTypes stays null, and a null type array asks
            // getTables for all types, so clearing all three flags returns everything rather than
            // nothing.
            if (!typeList.isEmpty()) 
            {
                tableTypes = new String[typeList.size()];
                typeList.toArray(tableTypes);
            }
         }

         // Result columns 2, 3 and 4 of DatabaseMetaData.getTables are the schema, the table name
         // and the table type.
         ResultSet rs = meta.getTables(null, schemaNamePattern, tableNamePattern, tableTypes);
         while (rs.next()) 
         {
             String schema = rs.getString(2);
             String table = rs.getString(3);
             String type = rs.getString(4);

             // A second filter on the rows themselves, because the type filter above cannot catch
             // system objects that live in an ordinary-looking type.
             if (wantSystemTables == false) 
             {
                // The schemas sys, dbo and rs_systabgroup are treated as system schemas; a null
                // schema is never one.
                boolean systemSchema = (schema != null ? schema.equalsIgnoreCase("sys") || schema.equalsIgnoreCase("dbo") || schema.equalsIgnoreCase("rs_systabgroup") : false); 
                if (systemSchema || type.startsWith("SYSTEM "))
                    continue;   // skip system objects
             }

             // The three vectors are filled in step, so index i in each describes the same object;
             // callers rely on this.
             schemas.add(schema);
             tables.add(table);
             objectTypes.add(type);
          }
         rs.close();
       }
       catch (SQLException ex) 
       {
         // Consider notifying somebody
       }
   }

   /*
    * Return information about all procedures and functions that match the
    * specified patterns.  You must provide non-null values for the first
    * two parameters.
    */
   public void getProcedures(String schemaNamePattern, 
                             String procedureNamePattern, 
                             boolean wantSystemProcedures, 
                             Vector<String> schemas,
                             Vector<String> procedureNames)
   {
      // A null connection leaves the vectors untouched.
      Connection con = getConnection();
      if (con == null)
          return;

      // Turn the procedure name into a prefix pattern.
      if (procedureNamePattern == null)
          procedureNamePattern = "%";
      else if (procedureNamePattern.indexOf("%")==-1)
          procedureNamePattern += "%";

      // Any SQLException ends the lookup silently and may leave a partial result.
      try
      {
             DatabaseMetaData meta = con.getMetaData();
             // Servers that report no stored procedure support return no procedures at all.
             if (meta.supportsStoredProcedures()) 
             {
                 // Result columns 2 and 3 of DatabaseMetaData.getProcedures are the schema and the
                 // procedure name.
                 ResultSet rs = meta.getProcedures(null, schemaNamePattern, procedureNamePattern);
                 while (rs.next()) 
                 {
                     String schema = rs.getString(2);
                     String procedure = rs.getString(3);

                     // Don't consider system procedures if we're not supposed to
                     if (wantSystemProcedures == false) 
                     {
                         // Skip system schemas
                         if (schema != null && (schema.equalsIgnoreCase("sys") || schema.equalsIgnoreCase("rs_systabgroup")|| schema.equalsIgnoreCase("dbo")))
                             continue; // skip system objects
                     }

                     // Schemas and procedure names are added in step, so index i in both refers to
                     // the same procedure.
                     schemas.add(schema);
                     procedureNames.add(procedure);
                }
                rs.close();
             }
       }
       catch (SQLException ex) 
       {
          // Consider notifying somebody
       }
   }

   /*
    * Return information about the parameters of the specified procedure
    * or function.
    * 
    * You must provide non-null values for the first three parameters.
    */
   public void getParameters(String schemaNamePattern, 
                             String procedureNamePattern,
                             Vector<String> paramNames, 
                             Vector<String> paramTypes) 
{
      ResultSet rs = null;
      Connection con = getConnection();
      if (con == null)
          return;
  
      short columnType;
  
      try
      {
         DatabaseMetaData meta = con.getMetaData();
         // The "%" column pattern asks for every column of the matching procedures.
         rs = meta.getProcedureColumns(null, 
                                       schemaNamePattern, 
                                       procedureNamePattern, 
                                       "%");
         while (rs.next())
         {
            // getProcedureColumns returns a superset of what we want:  the
            // columns we want are normal parameters and columns declared
            // in highly-optimized table-valued functions.
            columnType = rs.getShort(5);
            // Only rows that are not result, return-value or unknown columns are kept, so in, out
            // and in/out parameters remain.
            if (columnType != DatabaseMetaData.procedureColumnResult &&
                columnType != DatabaseMetaData.procedureColumnReturn &&
                columnType != DatabaseMetaData.procedureColumnUnknown)
            {
               // Column 4 is the parameter name; columns 6, 7, 8 and 10 are the SQL type, type
               // name, precision and scale.
               paramNames.add(rs.getString(4));
               paramTypes.add(formatDataType(rs.getInt(6),     // SQL data type
                                             rs.getString(7),  // type name
                                             rs.getInt(8),     // precision
                                             rs.getInt(10)));  // scale
            }
         }
       }
       catch (SQLException ex) 
       {
           // Consider notifying somebody
       }
       finally
       {
           // The result set is closed whether or not the loop failed; an error on close is
           // ignored.
           if (rs != null) 
           {
               try 
               { 
                   rs.close();
               }
               catch (SQLException ex) {}
                  rs = null;
           }
       }
    }
   
   /*
    * Called by 'getParameters' and 'fast_getColumns' to format the data type
    * of a column.  Types that take a length or a precision/scale get them
    * appended to the type name.
    */
   protected String formatDataType(int sqlType, String typeName, int precision, int scale)
   {
      StringBuffer s = new StringBuffer();
      s.append(typeName);

      // The switch uses the numeric java.sql.Types values; other types get the bare type name with
      // nothing appended.
      switch (sqlType)
      {
      case 2:  // SQL_NUMERIC
      case 3:  // SQL_DECIMAL
         // Exact numerics show precision and scale, e.g. type name "numeric" with precision 10 and
         // scale 2 gives "numeric(10,2)".
         s.append("(");
         s.append(Integer.toString(precision));
         s.append(",");
         s.append(Integer.toString(scale));
         s.append(")");
         break;
      case -3: // SQL_VARBINARY
      case -2: // SQL_BINARY
      case 1:  // SQL_CHAR
      case 6:  // SQL_FLOAT
      case 12: // SQL_VARCHAR
         // Length-bearing types show only the precision, e.g. "varchar" with precision 30 gives
         // "varchar(30)".
         s.append("(");
         s.append(Integer.toString(precision));
         s.append(")");
         break;
      }

      return s.toString();
    }

   /* 
    * Return the built-in functions for all platforms that we support that do
    * not implement getBuiltInFunctions.
    */
   public void getBuiltInFunctions(String functionNamePattern, 
                                   Vector<String> functionNames)
   {
      // Stays null if the metadata calls fail, in which case nothing is added to functionNames.
      String[] bifs = null;
      Connection con = getConnection();
      if (con == null)
          return;

      try
      {
         DatabaseMetaData meta = con.getMetaData();
         String dbProd = meta.getDatabaseProductName();
         String dbVer  = meta.getDatabaseProductVersion();

         // Special-case: see if we know about this version, different 
         // versions of SQL Anywhere can have different builtin functions.
         if (dbProd.equals("SQL Anywhere"))
         {
            int pos = dbVer.indexOf('.');
            // Takes the major version from the text before the first dot, e.g. "11.0.1.2044" gives
            // 11; a dot at position 0 or 1, or no dot, falls back to the driver's lists.
            if (pos > 1)
            {
               try
               {
                  int major = Integer.parseInt(dbVer.substring(0,pos));
                  // Version 11 and later use the 11 list; version 10 uses the 10 list; older
                  // versions use the driver's lists.
                  if (major >= 11)
                     bifs = SA11bifs;
                  else if (major==10)
                     bifs = SA10bifs;
               }
               catch (NumberFormatException nex) 
               { 
                  // If we can't figure this out, use the defaults from jdbc 
               }
            }
         }

         // Otherwise the names come from the driver's comma-separated function lists.
         if (bifs==null)
         {
            ArrayList bifList = new ArrayList();

            addStringToList(bifList, meta.getNumericFunctions());
            addStringToList(bifList, meta.getStringFunctions());
            addStringToList(bifList, meta.getSystemFunctions());
            addStringToList(bifList, meta.getTimeDateFunctions());

            bifs = new String[bifList.size()];
            bifList.toArray(bifs);
         }
      }
      catch (SQLException ex) 
      { 
      }

      if (bifs != null)
      {
         for (int i=0; i<bifs.length; i++)
         {
            // A null pattern keeps every name; otherwise the pattern is a case-insensitive prefix,
            // so "da" matches "date" and "DATEADD".
            if (functionNamePattern == null || 
                functionNamePattern.regionMatches(true, 0, bifs[i], 0, functionNamePattern.length()))
            {
               functionNames.add(bifs[i]);
            }
         }
      }
    }

   /*
    * Little helper for getBuiltinFunctions
    */
   private void addStringToList(ArrayList<String> bifs, String nameList)
   {
      if (nameList != null && nameList.length()>0)
      {
          // Names are split on commas but not trimmed, so any blank after a comma stays part of
          // the next name.
          String[] names = nameList.split(",");
          for (int i=0; i<names.length; i++)
          {
              bifs.add(names[i]);
          }
      }
   }

   /*
    * Return information about all columns of all tables and views that 
    * match the specified patterns. You must provide non-null values 
    * for the first four parameters.
    */
   public void getColumns(String schemaNamePattern, 
                          String tableNamePattern, 
                          String columnNamePattern, 
                          boolean wantSystemTables,
                          Vector<String> schemas, 
                          Vector<String> tables,
                          Vector<String> columns, 
                          Vector<String> columnTypes)
   {
       Connection con = getConnection();
       if (con == null)
          return;

       try
       {
           DatabaseMetaData meta = con.getMetaData();
           String prod = meta.getDatabaseProductName();

           // The single-query path is used unless the server is UltraLite and both schema and
           // table patterns are null.
           if ((schemaNamePattern!=null || tableNamePattern!=null) 
               ||  
               !prod.equalsIgnoreCase("UltraLite"))
           {
               fast_getColumns(meta, schemaNamePattern, tableNamePattern,
                               columnNamePattern, wantSystemTables,
                               schemas, tables, columns, columnTypes);
           }
           else
           {
               // For UltraLite without schema or table patterns, look up the
               // tables first, then fetch the columns of each table.
               slow_getColumns(meta, schemaNamePattern, tableNamePattern,
                               columnNamePattern, wantSystemTables,
                               schemas, tables, columns, columnTypes);
            }
       }
       catch (SQLException ex) 
       {
           // Consider notifying somebody
       }
    }

   /*
    * Fetches the columns matching the patterns with a single metadata query.
    * The schema, table and type vectors may be null.
    */
   private void fast_getColumns(DatabaseMetaData      meta,
                                String                schemaNamePattern, 
                                String                tableNamePattern,
                                String                columnNamePattern, 
                                boolean               wantSystemTables,
                                Vector<String>    schemas, 
                                Vector<String>    tables,
                                Vector<String>    columns, 
                                Vector<String>    columnTypes) 
       throws SQLException
   {
       // Turn the column name into a prefix pattern.
       if (columnNamePattern == null)
           columnNamePattern = "%";
       else if (!columnNamePattern.endsWith("%"))
            columnNamePattern += "%";


       // Result columns 2, 3 and 4 of DatabaseMetaData.getColumns are schema, table and column
       // name; 5, 6, 7 and 9 are SQL type, type name, size and decimal digits.
       ResultSet rs = meta.getColumns(null, 
                                      schemaNamePattern,
                                      tableNamePattern,
                                      columnNamePattern);
       while (rs.next()) 
       {
           boolean isSystemSchema;
           String schema = rs.getString(2);
           // A null schema is never treated as a system schema.
           if (wantSystemTables)
               isSystemSchema = false;
           else if (schema==null)
               isSystemSchema = false;
           else
               isSystemSchema = schema.equalsIgnoreCase("sys") || schema.equalsIgnoreCase("dbo"); 

           // Only the sys and dbo schemas are filtered here, unlike getTables, which also filters
           // rs_systabgroup.
           if (!isSystemSchema)
           {
               if (schemas!=null)      
                   schemas.add(schema);
               if (tables!=null)       
                  tables.add(rs.getString(3));
              // The columns vector must not be null; the other three may be, and when all are
              // present they stay in step by index.
              columns.add(rs.getString(4));
              if (columnTypes!=null)
                 columnTypes.add(formatDataType(rs.getInt(5),   // SQL data type
                                                rs.getString(6),// type name
                                                rs.getInt(7),   // precision
                                                rs.getInt(9))); // scale
           }
       }
       rs.close();
   }

   /*
    * Looks up all tables first, then fetches the matching columns of each
    * table separately.
    */
   private void slow_getColumns(DatabaseMetaData meta,
                                String                schemaNamePattern, 
                                String                tableNamePattern,
                                String                columnNamePattern, 
                                boolean               wantSystemTables,
                                Vector<String>    schemas, 
                                Vector<String>    tables,
                                Vector<String>    columns, 
                                Vector<String>    columnTypes) 
       throws SQLException
    {
        Vector tempSchemas = new Vector();
        Vector tempTables = new Vector();

        // Empty patterns are widened to "%" by getTables, so this fetches every table and view.
        getTables("", "", true, true, wantSystemTables, tempSchemas, tempTables, new Vector());

        int numItems = tempTables.size();
        for (int i=0; i<numItems; i++)
        {
            // A null schema is passed on as an empty string.
            String schema = tempSchemas.get(i)==null ? "" : ((String) tempSchemas.get(i)).toString();
            fast_getColumns(meta, schema, ((String) tempTables.get(i)).toString(), columnNamePattern,
                            wantSystemTables, schemas, tables, columns, columnTypes);
        }
    }

  /*
   * Return the current user of the current connection.
   */
  public String getCurrentUser()
  {
     // Returns null with no connection or on any SQLException.
     Connection con = getConnection();
     if (con == null)
         return null;
     
     String result = null;
     try
     {
        result = con.getMetaData().getUserName();
     }
     catch (SQLException ex) 
     {
     }

     return result;
  }

 /**********************************************************************
  * Abstract Methods
  **********************************************************************/

 /*
  * Return a connection that we can use to talk to the database.  The user
  * is responsible for storing the reference to the connection and keeping 
  * it up to date, e.g., if it goes away for some reason or is otherwise
  * not useful.
  *  
  * This method may return null.
  */
  protected abstract Connection getConnection();

  /**********************************************************************
   * Static Data Members
   **********************************************************************/
  private static String[] SA10bifs = 
{ 
    "abs", 
    "acos", 
    "argn", 
    "ascii", 
    "asin", 
    "atan", 
    "atan2" 
    , "atn2", 
    "avg", 
    "base64_decode", 
    "base64_encode" 
    , "bit_and", 
    "bit_length", 
    "bit_or", 
    "bit_substr" 
    , "bit_xor", 
    "byte_length", 
    "byte_substr", 
    "cast" 
    , "ceiling", 
    "char", 
    "charindex", 
    "char_length" 
    , "coalesce", 
    "compare", 
    "compress", 
    "connection_property" 
    , "conflict", 
    "convert", "corr", 
    "cos" 
    , "cot", 
    "count", 
    "count_set_bits", 
    "covar_pop" 
    , "covar_samp", 
    "csconvert", 
    "cume_dist", 
    "datalength" 
    , "date", 
    "dateadd", 
    "datediff", 
    "dateformat" 
    , "datename", 
    "datepart", 
    "datetime", 
    "day" 
    , "dayname", 
    "days", 
    "db_extended_property", 
    "db_id" 
    , "db_name", 
    "db_property", 
    "decompress", 
    "decrypt" 
    , "degrees", 
    "dense_rank", 
    "difference", 
    "dow" 
    , "encrypt", 
    "errormsg", 
    "estimate", 
    "estimate_source" 
    , "event_condition", 
    "event_condition_name", 
    "event_parameter", 
    "exp" 
    , "experience_estimate", 
    "explanation", 
    "exprtype", 
    "floor" 
    , "get_bit", 
    "get_identity", 
    "getdate", 
    "graphical_plan" 
    , "greater", 
    "grouping", 
    "hash", 
    "hextoint" 
    , "hour", 
    "hours", 
    "html_decode", 
    "html_encode" 
    , "http_decode", 
    "http_encode", 
    "http_header", 
    "http_variable"
    , "identity", 
    "ifnull", "index_enabled", "index_estimate", "insertstr"
    , "inttohex",  "isdate", "isnull", "isnumeric"
    , "lcase", 
    "left", 
    "length", 
    "lesser", 
    "list", 
    "locate", 
    "log", 
    "log10", 
    "lower", 
    "ltrim", 
    "max", 
    "min", 
    "minute", 
    "minutes", 
    "mod", 
    "month", 
    "monthname", 
    "months", 
    "newid", 
    "next_connection", 
    "next_database", 
    "next_http_header", 
    "next_http_variable", 
    "now", 
    "nullif", 
    "number", 
    "patindex", 
    "percent_rank", 
    "pi", 
    "plan", 
    "power", 
    "property", 
    "property_description", 
    "property_name", 
    "property_number", 
    "quarter", 
    "radians", 
    "rand", 
    "rank", 
    "regr_avgx", 
    "regr_avgy", 
    "regr_count", 
    "regr_intercept", 
    "regr_r2", 
    "regr_slope", 
    "regr_sxx", 
    "regr_sxy", 
    "regr_syy", 
    "remainder", 
    "repeat", 
    "replace", 
    "replicate", 
    "reverse", 
    "rewrite", 
    "right", 
    "round", 
    "row_number", 
    "rtrim", 
    "second", 
    "seconds", 
    "set_bit", 
    "set_bits", 
    "sign", 
    "similar", 
    "sin", 
    "sortkey", 
    "soundex", 
    "space", 
    "sqldialect", 
    "sqrt", 
    "stddev", 
    "stddev_pop", 
    "stddev_samp", 
    "str", 
    "string", 
    "strtouuid", 
    "stuff", 
    "substr", 
    "substring", 
    "sum", 
    "tan", 
    "textptr", 
    "today", 
    "traceback", 
    "traced_plan", 
    "transactsql", 
    "trim", 
    "truncnum", 
    "ucase" 
    , "upper", 
    "uuidtostr", 
    "var_pop" 
    , "var_samp", 
    "varexists", 
    "variance", 
    "watcomsql" 
    , "weeks", 
    "xmlagg", 
    "xmlconcat", 
    "xmlelement" 
    , "xmlforest", 
    "xmlgen", 
    "year", 
    "years", 
    "ymd" 
};

private static String[] SA11bifs = 
{ 
    "abs", 
    "acos", 
    "argn", 
    "ascii", 
    "asin", 
    "atan", 
    "atan2", 
    "atn2", 
    "avg", 
    "base64_decode", 
    "base64_encode", 
    "bit_and", 
    "bit_length", 
    "bit_or", 
    "bit_substr", 
    "bit_xor", 
    "byte_length", 
    "byte_substr", 
    "cast", 
    "ceiling", 
    "char", 
    "charindex", 
    "char_length", 
    "coalesce", 
    "compare", 
    "compress", 
    "connection_extended_property", 
    "connection_property", 
    "conflict", 
    "convert", 
    "corr", 
    "cos", 
    "cot", 
    "count", 
    "count_set_bits", 
    "covar_pop", 
    "covar_samp", 
    "csconvert", 
    "cume_dist", 
    "datalength", 
    "date", 
    "dateadd", 
    "datediff", 
    "dateformat", 
    "datename", 
    "datepart", 
    "datetime", 
    "day", 
    "dayname", 
    "days", 
    "db_extended_property", 
    "db_id", 
    "db_name", 
    "db_property", 
    "decompress", 
    "decrypt", 
    "degrees", 
    "dense_rank", 
    "difference", 
    "dow", 
    "encrypt", 
    "errormsg", 
    "estimate", 
    "estimate_source", 
    "event_condition", 
    "event_condition_name", 
    "event_parameter", 
    "exp", 
    "experience_estimate", 
    "explanation", 
    "exprtype", 
    "first_value", 
    "floor", 
    "get_bit", 
    "get_identity", 
    "getdate", 
    "graphical_plan", 
    "greater", 
    "grouping", 
    "hash", 
    "hextoint", 
    "hour", 
    "hours", 
    "html_decode", 
    "html_encode", 
    "http_decode", 
    "http_encode", 
    "http_body", 
    "http_header", 
    "http_variable", 
    "identity", 
    "ifnull", 
    "index_estimate", 
    "insertstr", 
    "inttohex", 
    "isdate", 
    "isnull", 
    "isnumeric", 
    "last_value", 
    "lcase", 
    "left", 
    "length", 
    "lesser", 
    "list", 
    "locate", 
    "log", 
    "log10", 
    "lower", 
    "ltrim", 
    "max", 
    "min", 
    "minute", 
    "minutes", 
    "mod", 
    "month", 
    "monthname", 
    "months", 
    "newid", 
    "next_connection", 
    "next_database", 
    "next_http_header", 
    "next_http_variable", 
    "now", 
    "nullif", 
    "number", 
    "patindex", 
    "percent_rank", 
    "pi", 
    "plan", 
    "power", 
    "property", 
    "property_description", 
    "property_name", 
    "property_number", 
    "quarter", 
    "radians", 
    "rand", 
    "rank", 
    "read_client_file", 
    "regex_substr", 
    "regr_avgx", 
    "regr_avgy", 
    "regr_count", 
    "regr_intercept", 
    "regr_r2", 
    "regr_slope", 
    "regr_sxx", 
    "regr_sxy", 
    "regr_syy", 
    "remainder", 
    "repeat", 
    "replace", 
    "replicate", 
    "reverse", 
    "rewrite", 
    "right", 
    "round", 
    "rowid", 
    "row_number", 
    "rtrim", 
    "second", 
    "seconds", 
    "set_bit", 
    "set_bits", 
    "sign", 
    "similar", 
    "sin", 
    "soap_header", 
    "sortkey", 
    "soundex", 
    "space", 
    "sqldialect", 
    "sqlflagger", 
    "sqrt", 
    "stddev", 
    "stddev_pop", 
    "stddev_samp", 
    "str", 
    "string", 
    "strtouuid", 
    "stuff", 
    "substr", 
    "substring", 
    "sum", 
    "suser_id", 
    "suser_name", 
    "tan", 
    "textptr", 
    "to_char", 
    "to_nchar", 
    "today", 
    "traceback", 
    "traced_plan", 
    "transactsql", 
    "trim", 
    "truncnum", 
    "ucase", 
    "unicode", 
    "unistr", 
    "upper", 
    "user_id", 
    "user_name", 
    "uuidtostr", 
    "var_pop", 
    "var_samp", 
    "variance", 
    "varexists", 
    "watcomsql", 
    "weeks", 
    "write_client_file", 
    "xmlagg", 
    "xmlconcat", 
    "xmlelement", 
    "xmlforest", 
    "xmlgen", 
    "year", 
    "years", 
    "ymd" 
};

}
