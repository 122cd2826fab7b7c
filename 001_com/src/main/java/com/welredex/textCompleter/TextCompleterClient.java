package com.welredex.textCompleter;

import java.util.Vector;

/*
 * Interface implemented by the client (host) of the text completer.
 * The implementation of these methods is responsible for ensuring that they
 * do not take too long to run.
 */
public interface TextCompleterClient
{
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
   public void getTables(String              schemaNamePattern, 
                         String              tableNamePattern,
                         boolean             wantTables, 
                         boolean             wantViews, 
                         boolean             wantSystemTables,
                         Vector<String>  schemas, 
                         Vector<String>  tables, 
                         Vector<String>  objectTypes);

   /*
    * Return information about all procedures and functions that match the
    * specified patterns.  You must provide non-null values for the first
    * two parameters.
    */
   public void getProcedures(String              schemaNamePattern, 
                             String              procedureNamePattern, 
                             boolean             wantSystemProcedures, 
                             Vector<String>  schemas,
                             Vector<String>  procedureNames);

   /*
    * Return information about the parameters of the specified procedure
    * or function.  You must provide non-null values for the first three
    * parameters.
    */
   public void getParameters(String             schemaNamePattern, 
                             String             procedureNamePattern,
                             Vector<String> paramNames, 
                             Vector<String> paramTypes);

   /* 
    * Return the built-in functions for all platforms that we support
    * that do not implement getBuiltInFunctions.
    */
   public void getBuiltInFunctions(String             functionNamePattern, 
                                   Vector<String> functionNames);

   /*
    * Return information about all columns of all tables and views that 
    * match the specified patterns. You must provide non-null values 
    * for the first four parameters.
    */
   public void getColumns(String             schemaNamePattern, 
                          String             tableNamePattern, 
                          String             columnNamePattern, 
                          boolean            wantSystemTables,
                          Vector<String> schemas, 
                          Vector<String> tables,
                          Vector<String> columns, 
                          Vector<String> columnTypes);

   /*
    * Return the current user of the current connection.
    * This method may return null.
    */
  public String getCurrentUser();
}
