/*
 * Supplies the Query Editor's localizable text as a ListResourceBundle: one static two-column
 * table maps string keys to display strings, and getContents hands that table to the
 * ResourceBundle machinery, which builds its key lookup from it on first use. Most keys begin with
 * a prefix naming the page or dialog they belong to, such as columnpage, grouppage or
 * queryeditordialog, then a dot and a short descriptor; a few keys near the end have no prefix.
 * Several pages repeat the same wording under their own prefixes, so identical text often appears
 * under different keys.
 */
package com.sybase.asa.QueryEditor;

import java.util.ListResourceBundle;

/**
 * The class is public and declares no constructor, so it has a public no-argument constructor,
 * which ResourceBundle.getBundle needs to instantiate it by class name.
 */
public class QueryEditorResourceBundle extends ListResourceBundle {
    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads each row
     * as a key and a value; a key that is not a String, or a null key or value, makes building the
     * lookup fail. When a key repeats, the later row replaces the earlier one.
     */
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Each row must be a two-element array holding the key and then its text. The bundle performs
     * no substitution, so the {0} and {1} placeholders in values such as warningdialog.sqlcode and
     * NO_TABLE_ERROR stay as literal text when looked up. The \n in queryeditor.errBadSQL is a
     * real newline character, and the \" escapes in warningdialog.sqlcode put literal double
     * quotes in the text. A new entry needs a key not used elsewhere in the table, because a
     * repeated key silently replaces the earlier row.
     */
    static final Object[][] contents =
    {
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.columnpage.columnpage
        //-------------------------------------------------------------
        {"columnpage.available_columns", "A&vailable columns:"},
        {"columnpage.add_>>_mnemonic",                     "A"}, // NON-NLS
        {"columnpage.add_a_computed_column",               "Add a computed column (Alt+C)"}, // NON-NLS
        {"columnpage.add_the_selected_column_to_the_list", "Add the selected column to the list (Alt+A)"}, // NON-NLS
        {"columnpage.compute_column", "&Compute"}, // NON-NLS
        {"columnpage.compute_column_mnemonic",             "C"}, // NON-NLS
        {"columnpage.<<_delete_mnemonic",                  "R"}, // NON-NLS
        {"columnpage.delete_the_selected_column_from_the_list",
            "Remove the selected column from the list (Alt+R)"}, // NON-NLS
        {"columnpage.move_up_mnemonic", "U"}, // NON-NLS
        {"columnpage.move_the_selected_column_up_one_in_the_list",
            "Move the selected column up one in the list (Alt+U)"}, // NON-NLS
        {"columnpage.move_down_mnemonic", "D"}, // NON-NLS
        {"columnpage.move_the_selected_column_down_one",
            "Move the selected column down one (Alt+D)"}, // NON-NLS
        {"columnpage.selected_columns", "S&elected columns:"}, // NON-NLS
        {"columnpage.distinct", "D&ISTINCT"}, // NON-NLS
        {"columnpage.distinct_accessible", "Select only distinct rows"}, // NON-NLS
        {"columnpage.distinctTip", ""}, // NON-NLS
        {"columnpage.limit", "&Limit rows retrieved to the"}, // NON-NLS
        {"columnpage.limitTip", ""}, // NON-NLS
        {"columnpage.first", "&FIRST row"}, // NON-NLS
        {"columnpage.firstTip", ""}, // NON-NLS
        {"columnpage.top", "&TOP"}, // NON-NLS
        {"columnpage.topTip", ""}, // NON-NLS
        {"columnpage.startAtRow", "&START AT:"}, // NON-NLS
        {"columnpage.startAtRowTip", ""}, // NON-NLS
        {"columnpage.rows", "rows"}, // NON-NLS
        {"columnpage.rowsTip", ""}, // NON-NLS
        {"columnpage.topRowsTip", "Specify how many rows will be retrieved from the top of the result set."}, // NON-NLS
        {"columnpage.startAtRowFieldTip", "Specify the first row number to include in the result set."}, // NON-NLS
        
        {"columnpage.aliasErrorTitle", "Alias name already in use"}, // NON-NLS
        {"columnpage.aliasErrorMessage", " is already being used.  Please choose a unique name."}, // NON-NLS
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.customizedialog
        //-------------------------------------------------------------
        {"customizedialog.OK",     "OK"}, // NON-NLS
        {"customizedialog.Cancel", "Cancel"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.customizer
        //-------------------------------------------------------------
        {"customizer.fullyQualifyNames", "&Fully qualify table and column names"}, // NON-NLS
        {"customizer.fullyQualifyNamesTip", "Prefix table names with the name of the owner, and prefix column names with the name of the owner and the table name."}, // NON-NLS
        
        {"customizer.quoteNames", "&Quote names"}, // NON-NLS
        {"customizer.quoteNamesTip", "Place quotes around table and column names to prevent conflicts with reserved words, ect."}, // NON-NLS
        
        {"customizer.getListOfTablesOnStartup", "&Get list of tables on startup"}, // NON-NLS
        {"customizer.getListOfTablesOnStartupTip", "Retrieve the list of tables when the query editor is started"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.expressioneditor
        //-------------------------------------------------------------
        {"expressioneditor.edit_expression", "Expression Editor"}, // NON-NLS
        {"expressioneditor.expression", "&Expression:"}, // NON-NLS
        {"expressioneditor.ok", "OK"}, // NON-NLS
        {"expressioneditor.ok_description", "Accept the changes and close the editor"}, // NON-NLS
        {"expressioneditor.cancel", "Cancel"}, // NON-NLS
        {"expressioneditor.cancel_description", "Cancel the changes and close the editor"}, // NON-NLS
        {"expressioneditor.clear", "Clear"}, // NON-NLS
        {"expressioneditor.clear_description", "Clear the contents of the editor"}, // NON-NLS
        {"expressioneditor.columns", "Colu&mns:"}, // NON-NLS
        {"expressioneditor.functions", "&Functions:"}, // NON-NLS
        {"expressioneditor.stored_procedures", "&Stored Procedures:"}, // NON-NLS
        {"expressioneditor.editor_description", "Text editor for the expression editor"}, // NON-NLS
        {"expressioneditor.and_description", "Insert A N D into the editor"}, // NON-NLS
        {"expressioneditor.between_description", "Insert B E T W E E N into the editor"}, // NON-NLS
        {"expressioneditor.divide_description", "Insert divide symbol into the editor"}, // NON-NLS
        {"expressioneditor.dot_description", "Insert a period into the editor"}, // NON-NLS
        {"expressioneditor.doubleQuote_description", "Insert a double quote into the editor"}, // NON-NLS
        {"expressioneditor.eight_description", "Insert the number 8 into the editor"}, // NON-NLS
        {"expressioneditor.equal_description", "Insert an equals sign into the editor"}, // NON-NLS
        {"expressioneditor.five_description", "Insert the number 5 into the editor"}, // NON-NLS
        {"expressioneditor.four_description", "Insert the number 4 into the editor"}, // NON-NLS
        {"expressioneditor.greaterThan_description", "Insert a greater than sign into the editor"}, // NON-NLS
        {"expressioneditor.greaterThanEqualTo_description", "Insert a greater than equal to sign into the editor"}, // NON-NLS
        {"expressioneditor.in_description", "Insert I N into the editor"}, // NON-NLS
        {"expressioneditor.is_description", "Insert I S into the editor"}, // NON-NLS
        {"expressioneditor.leftBracket_description", "Insert a left bracket into the editor"}, // NON-NLS
        {"expressioneditor.lessThan_description", "Insert a less than sign into the editor"}, // NON-NLS
        {"expressioneditor.lessThanEqualTo_description", "Insert a less than equal to sign into the editor"}, // NON-NLS
        {"expressioneditor.like_description", "Insert L I K E into the editor"}, // NON-NLS
        {"expressioneditor.minus_description", "Insert a minus sign into the editor"}, // NON-NLS
        {"expressioneditor.multiply_description", "Insert a multiply sign into the editor"}, // NON-NLS
        {"expressioneditor.nine_description", "Insert the number 9 into the editor"}, // NON-NLS
        {"expressioneditor.not_description", "Insert N O T into the editor"}, // NON-NLS
        {"expressioneditor.notEqual_description", "Insert a not equal to sign into the editor"}, // NON-NLS
        {"expressioneditor.one_description", "Insert the number 1 into the editor"}, // NON-NLS
        {"expressioneditor.or_description", "Insert O R into the editor"}, // NON-NLS
        {"expressioneditor.percent_description", "Insert a percent sign into the editor"}, // NON-NLS
        {"expressioneditor.plus_description", "Insert a plus sign into the editor"}, // NON-NLS
        {"expressioneditor.rightBracket_description", "Insert a right bracket into the editor"}, // NON-NLS
        {"expressioneditor.seven_description", "Insert the number 7 into the editor"}, // NON-NLS
        {"expressioneditor.singleQuote_description", "Insert a single quote into the editor"}, // NON-NLS
        {"expressioneditor.six_description", "Insert the number 6 into the editor"}, // NON-NLS
        {"expressioneditor.subquery_tip", "Edit a subquery and insert the results into the editor"}, // NON-NLS
        {"expressioneditor.three_description", "Insert the number 3 into the editor"}, // NON-NLS
        {"expressioneditor.two_description", "Insert the number 2 into the editor"}, // NON-NLS
        {"expressioneditor.zero_description", "Insert the number 0 into the editor"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.grouppage
        //-------------------------------------------------------------
        {"grouppage.available_columns", "A&vailable columns:"},
        {"grouppage.add_>>_mnemonic",                     "A"}, // NON-NLS
        {"grouppage.add_a_computed_column",               "Add a computed column (Alt+C)"}, // NON-NLS
        {"grouppage.add_the_selected_column_to_the_list", "Add the selected column to the list (Alt+A)"}, // NON-NLS
        {"grouppage.compute_column", "&Compute"}, // NON-NLS
        {"grouppage.compute_column_mnemonic",             "C"}, // NON-NLS
        {"grouppage.<<_delete_mnemonic",                  "R"}, // NON-NLS
        {"grouppage.delete_the_selected_column_from_the_list",
            "Remove the selected column from the list (Alt+R)"}, // NON-NLS
        {"grouppage.move_up_mnemonic", "U"}, // NON-NLS
        {"grouppage.move_the_selected_column_up_one_in_the_list",
            "Move the selected column up one in the list (Alt+U)"}, // NON-NLS
        {"grouppage.move_down_mnemonic", "D"}, // NON-NLS
        {"grouppage.move_the_selected_column_down_one",
            "Move the selected column down one (Alt+D)"}, // NON-NLS
        {"grouppage.set", "&Set"}, // NON-NLS
        {"grouppage.add_a_set_of_columns_to_the_GROUP_BY", "Add a set of columns to the GROUP BY"}, // NON-NLS
        {"grouppage.group_by_columns", "&GROUP BY columns:"}, // NON-NLS
        {"grouppage.rollup", "R&OLLUP"}, // NON-NLS
        {"grouppage.rollup_accessible", "Add a ROLLUP to this GROUP BY"}, // NON-NLS
        {"grouppage.cube", "CU&BE"}, // NON-NLS
        {"grouppage.cube_accessible", "Add a CUBE to this GROUP BY"}, // NON-NLS
        {"grouppage.grouping_sets", "GROUP&ING SETS"}, // NON-NLS
        {"grouppage.grouping_sets_accessible", "GROUPING SETS parameter for GROUP BY"}, // NON-NLS
        {"grouppage.all", "A&LL"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.groupdialog
        //-------------------------------------------------------------
        {"groupdialog.cube_title", "GROUP BY CUBE"}, // NON-NLS
        {"groupdialog.rollup_title", "GROUP BY ROLLUP"}, // NON-NLS
        {"groupdialog.set_title", "GROUP BY Set"}, // NON-NLS
        {"groupdialog.group_by_cube_columns", "&GROUP BY CUBE columns:"}, // NON-NLS
        {"groupdialog.group_by_rollup_columns", "&GROUP BY ROLLUP columns:"}, // NON-NLS
        {"groupdialog.group_by_set_columns", "&GROUP BY set columns:"}, // NON-NLS
        {"groupdialog.ok", "OK"}, // NON-NLS
        {"groupdialog.ok_description", "Accept the changes and close the dialog"}, // NON-NLS
        {"groupdialog.cancel", "Cancel"}, // NON-NLS
        {"groupdialog.cancel_description", "Cancel the changes and close the dialog"}, // NON-NLS
        {"groupdialog.CUBE_error", "CUBE must have at least one element.  Would you like to keep editing this CUBE?"}, // NON-NLS
        {"groupdialog.ROLLUP_error", "ROLLUP must have at least one element.  Would you like to keep editing this ROLLUP?"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.havingpage
        //-------------------------------------------------------------
        {"havingpage.criteria", "Cri&teria:"},
        {"havingpage.build_having_expression",              "Build HAVING expression (Alt+C)"}, // NON-NLS
        {"havingpage.insert_button_mnemonic",               "C"}, // NON-NLS
        {"havingpage.editor_description",                   "Editor for HAVING clause"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.intopage
        //-------------------------------------------------------------
        {"intopage.include_into_variables", "Include &INTO variables"}, // NON-NLS
        {"intopage.into_variables", "INTO variables"}, // NON-NLS
        {"intopage.columns", "Columns"}, // NON-NLS
        {"intopage.selected_columns", "S&elected columns:"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.joinpage
        //-------------------------------------------------------------
        {"joinpage.add",                   "&Add"},
        {"joinpage.add_tip",               "Add a new join element from the selected row"}, // NON-NLS
        {"joinpage.choose_the_first_table",  "Choose the first table"}, // NON-NLS
        {"joinpage.choose_the_second_table", "Choose the second table"}, // NON-NLS
        {"joinpage.choose_the_join_type",    "Choose the join type"}, // NON-NLS
        {"joinpage.editing",                "Editing..."}, // NON-NLS
        {"joinpage.joinCondition",         "Joins Condition"}, // NON-NLS
        {"joinpage.joins",                 "&Joins:"}, // NON-NLS
        {"joinpage.join_type",             "Join &Type:"}, // NON-NLS
        {"joinpage.delete",                "&Delete"}, // NON-NLS
        {"joinpage.delete_tip",            "Delete the selected join"}, // NON-NLS
        {"joinpage.type_a_join_condition", "Type a join condition"}, // NON-NLS
        
        {"joinpage.leftTableExpression", "Left Table Expression"}, // NON-NLS
        {"joinpage.joinType", "Join Type"}, // NON-NLS
        {"joinpage.rightTableExpression", "Right Table Expression"}, // NON-NLS
        {"joinpage.condition", "Condition"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.orderpage
        //-------------------------------------------------------------
        {"orderpage.available_columns", "A&vailable columns:"},
        {"orderpage.add_>>_mnemonic",                     "A"}, // NON-NLS
        {"orderpage.add_a_computed_column",               "Add a computed column (Alt+C)"}, // NON-NLS
        {"orderpage.add_the_selected_column_to_the_list", "Add the selected column to the list (Alt+A)"}, // NON-NLS
        {"orderpage.compute_column", "&Compute"}, // NON-NLS
        {"orderpage.compute_column_mnemonic",             "C"}, // NON-NLS
        {"orderpage.<<_delete_mnemonic",                  "R"}, // NON-NLS
        {"orderpage.delete_the_selected_column_from_the_list",
            "Remove the selected column from the list (Alt+R)"}, // NON-NLS
        {"orderpage.move_up_mnemonic", "U"}, // NON-NLS
        {"orderpage.move_the_selected_column_up_one_in_the_list",
            "Move the selected column up one in the list (Alt+U)"}, // NON-NLS
        {"orderpage.move_down_mnemonic", "D"}, // NON-NLS
        {"orderpage.move_the_selected_column_down_one",
            "Move the selected column down one (Alt+D)"}, // NON-NLS
        {"orderpage.order_by_columns", "&ORDER BY columns:"}, // NON-NLS
        {"orderpage.orderAscending", "Order Ascending"}, // NON-NLS
        {"orderpage.orderDescending", "Order Descending"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.resultspage
        //-------------------------------------------------------------
        {"resultspage.query_results",     "&Query Results:"},
        {"resultspage.error_message", "Error message"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.sqlpage
        //-------------------------------------------------------------
        {"sqlpage.resulting_sql", "Resulting S&QL:"},
        {"sqlpage.editor_description", "Editor for entering SQL"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.tablepage
        //-------------------------------------------------------------
        {"tablepage.table_pattern",          "&Table pattern:"},
        {"tablepage.owner_pattern",          "O&wner pattern:"},
        {"tablepage.derived_table",          "&Derived table"}, // NON-NLS
        {"tablepage.derived_table_mnemonic", "D"}, // NON-NLS
        {"tablepage.table_type",             "Table t&ype:"},
        {"tablepage.matching_tables",        "&Matching tables:"},
        {"tablepage.add_>>_mnemonic",     "A"}, // NON-NLS
        {"tablepage.add_the_selected_table_to_the_list", "Add the selected table to the list (Alt+A)"}, // NON-NLS
        {"tablepage.create_a_derived_table", "Create a derived table (Alt+D)"}, // NON-NLS
        {"tablepage.<<_delete_mnemonic",      "R"}, // NON-NLS
        {"tablepage.remove_the_selected_table_from_the_list", "Remove the selected table from the list (Alt+R)"}, // NON-NLS
        {"tablepage.selected_tables",        "&Selected tables:"},
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.wherepage
        //-------------------------------------------------------------
        {"wherepage.criteria",              "Cri&teria:"},
        {"wherepage.build_where_expression",         "Build WHERE expression (Alt+C)"}, // NON-NLS
        {"wherepage.insert_button_mnemonic",         "C"}, // NON-NLS
        {"wherepage.editor_description",             "Editor for WHERE clause"}, // NON-NLS
        
        //-------------------------------------------------------------
        // com.sybase.asa.QueryEditor.queryeditor
        //-------------------------------------------------------------
        {"queryeditor.customizationGroupTitle", "Query Editor"},
        {"queryeditor.addColumnsAllColumns", "Add all columns"},
        {"queryeditor.addColumnsMessage", "You are about to add all columns for a table.  At least one column from that table has already been added. What do you want to do?"},
        {"queryeditor.addColumnsMissingColumns", "Add columns that are not there now"},
        {"queryeditor.addColumnsTitle", "Add Columns"},
        
        {"queryeditor.alias", "Alias"},
        {"queryeditor.all",            "(All)"}, // NON-NLS
        
        {"queryeditor.column", "Column"},
        {"queryeditor.columns",            "Columns"}, // NON-NLS
        
        {"queryeditor.correlationName", "Correlation Name"},
        
        {"queryeditor.group_by",     "GROUP BY"}, // NON-NLS
        {"queryeditor.group_query_results", "Group query results"}, // NON-NLS
        
        {"queryeditor.having",       "HAVING"}, // NON-NLS
        {"queryeditor.having_query_results", "Set conditions for GROUP BY"}, // NON-NLS
        
        {"queryeditor.into", "INTO"}, // NON-NLS
        
        {"queryeditor.joins", "Joins"},
        {"queryeditor.join_tables", "Join tables"},
        {"queryeditor.nested_join", "Nested Join"},
        
        {"queryeditor.choose_a_table", "Choose A Table"},
        {"queryeditor.name",       "Name"}, // NON-NLS
        
        {"queryeditor.order_by",     "ORDER BY"}, // NON-NLS
        {"queryeditor.order_query_results", "Order query results"}, // NON-NLS
        
        {"queryeditor.databaseTitle", "Database"},
        {"queryeditor.tableTitle", "Table"},
        
        {"queryeditor.owner", "Owner"},
        
        {"queryeditor.results",      "Results"}, // NON-NLS
        {"queryeditor.specify_into_variables", "Specify INTO variables"},
        {"queryeditor.select_the_tables_for_the_query", "Select the tables for the query"}, // NON-NLS
        {"queryeditor.select_the_columns_for_the_query", "Select the columns for the query"}, // NON-NLS
        {"queryeditor.specify_search_conditions",  "Specify search conditions"}, // NON-NLS
        {"queryeditor.specify_subscriptions",  "Specify subscriptions"}, // NON-NLS
        {"queryeditor.SQL",          "SQL"}, // NON-NLS
        
        {"queryeditor.errorTitle", "Error"},
        
        {"queryeditor.errBadSQL", "The current query cannot be executed without errors.\nAre you sure you want to replace the query in the SQL Statements with this one?"},
        {"queryeditor.table", "Table"},
        {"queryeditor.view", "View"},
        {"queryeditor.materialized_view", "Materialized View"},
        {"queryeditor.global_temporary", "Global Temporary"},
        {"queryeditor.system_table", "System Table"},
        {"queryeditor.system_view", "System View"},
        {"queryeditor.tables", "Tables"},
        {"queryeditor.test", "Test Query"},
        
        {"queryeditor.view_resulting_query", "View resulting query"},
        {"queryeditor.view_resulting_sql_code", "View resulting SQL code"},
        {"queryeditor.view_resulting_sql_code_and_test_the_query", "View resulting SQL code and test the query"},
        
        {"queryeditor.where",        "WHERE"}, // NON-NLS
        
        // The following is for the query editor dialog
        {"queryeditordialog.derived_table", "Derived Table"}, // NON-NLS
        {"queryeditordialog.derived_table:", "Derived Table: "}, // NON-NLS
        {"queryeditordialog.subquery",       "Subquery"}, // NON-NLS
        {"queryeditordialog.subquery:",      "Subquery: "}, // NON-NLS
        {"queryeditordialog.ok",             "OK"}, // NON-NLS
        {"queryeditordialog.cancel",         "Cancel"}, // NON-NLS
        {"queryeditordialog.customize",      "O&ptions"}, // NON-NLS
        {"queryeditordialog.customize_Mac",    "Preferences"}, // NON-NLS
        {"queryeditordialog.help",           "Help"}, // NON-NLS
        
        {"warningdialog.title", "SQL Warning"},
        {"warningdialog.sqlcode", "SQLCODE={0}, ODBC 3 State=\"{1}\""},
        {"warningdialog.ok", "OK"},
        {"warningdialog.warning_help", "Warning Help"},

        {"queryeditor.broken_connection_title", "Broken Connection - Query Editor"},
        {"queryeditor.broken_connection_message", "The connection to the database is broken.  Close the Query Editor and reestablish the connection before continuing."},
    
        {"tablechooserdialog.selectTable", "Select the table that matches:"},
        {"NO_TABLE_ERROR_TITLE", "Error: Table Not Included"},
        {"NO_TABLE_ERROR", "Prefix '{0}' for column '{1}' is not an included table.  Would you like to include this table in the query?"},
        {"DUPLICATE_COLUMN_NAME_TITLE", "Error: Duplicate Column Name"},
        {"DUPLICATE_COLUMN_NAME", "Column '{0}' found in more than one table -- need a correlation name."},

	{"SQL_WARNING_CLICK_FOR_DETAILS", "There are warnings.  Click here for more details..."},

    };
}
