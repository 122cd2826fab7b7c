/*
 * Supplies the default-language text of the Index Consultant's user interface as a fixed table of
 * key and text pairs, served through the standard ListResourceBundle lookup. The keys cover
 * progress messages, permission and error messages, button labels, panel and column labels, and
 * dialog text. The German subclass in the same package supplies translations of the same keys.
 * ResourceBundle falls back to this base table for a locale that has no subclass of its own. The
 * keys TITLE and ONLINE_HELP_IS_NOT_INSTALLED, which ICHelpManager passes to
 * IxtDriver.getI18NMessage, are both defined here.
 */
package com.sybase.indexConsultant;

import java.util.ListResourceBundle;

/**
 * As the base bundle, it also answers German lookups for any key the German subclass leaves out,
 * through the parent chain. A key absent from every bundle in the chain makes
 * ResourceBundle.getString throw MissingResourceException rather than return null. Keys are
 * compared as exact, case-sensitive strings, so PRESENT_SRCRIPT and WARNING_BEFORE_ADDING_SCIRPT
 * must be requested with exactly those spellings. Any new key added here should get a matching
 * entry in each translated subclass.
 */
public class IndexConsultantResourceBundle extends ListResourceBundle {

  /**
   * Returns the contents of this ResourceBundle.
   *
   * @return the contents of this ResourceBundle.
   */
  public Object[][] getContents() {
    // ListResourceBundle calls this the first time the bundle is searched and copies the pairs
    // into its own key map, so later lookups do not reread the array. Each pair must be a non-null
    // String key followed by its value, and a later pair with an already used key replaces the
    // earlier one. The array returned is the shared static table itself. Some values carry
    // formatting that callers see: OVERWRITE_FILE holds a {0} placeholder for a value supplied by
    // the caller, ERROR_WHILE_TUNING ends with a space, and ERROR_COULD_NOT_SAVE ends with a
    // newline. The three long error messages are joined at compile time from constant pieces with
    // +, and the later pieces begin with one or two spaces so the sentences stay apart.
    return contents;
  }
  
  /**
   * The contents of this ResourceBundle.
   */

  final static Object[][] contents = { 

  // Main/Threads
      { "GOT_NEW_MASTER_ID", "Got new master id:" }
    , { "GENERATING_INDEXES", "Generating candidate indexes" }
    , { "GENERATING_STRUCTURES", "Generating instance structures" }
    , { "GETTING_PHASE_ONE", "Getting phase 1 structures" }
    , { "FOLDING_INDEXES", "Folding indexes" }
    , { "SUBSUMING_INDEXES", "Subsuming related indexes" }
    , { "GENERATING_NEW_PHASE", "Generating new intermediate phase" }
    , { "ELIM_DUP", "Eliminating duplicates" }
    , { "ACCOUNTING_FOR_UPDATES", "Accounting for data updates" }
    , { "TRIMMING_EXCESS", "Trimming excess indexes" }
    , { "GENERATING_SUMMARY", "Generating summary phase" }
    , { "WRITING_REPORT", "Writing report" }

    , { "GETTING_CONFIGURATIONS", "Getting configurations" }
    , { "GETTING_CONFIGURATION", "Getting configuration for unique query" }
    , { "GETTING_VIRT_INDEXES", "Getting virtual indexes" }
    , { "GETTING_VIRT_INDEX", "Getting virtual index" }
    , { "ACCOUNTING_FOR_UPDATE", "Accounting for update queries for unique query" }

  // global constants
    , { "INDEX_PHYSICAL", "PHYSICAL" }
    , { "INDEX_VIRTUAL", "VIRTUAL" }

    , { "DBA_PERMISSION_REQUIRED", "You must have DBA permissions to run the Index Consultant" }
    , { "DBA_PERMISSION_REQUIRED_11", "You must have DBA or PROFILE authority to run the Index Consultant" }
    , { "TITLE", "Index Consultant" }

  // buttons
    , { "OK", "OK" }
    , { "CANCEL", "Cancel" }
    , { "HELP", "Help" }

    , { "NEXT", "&Next >" }
    , { "BACK", "< &Back" }
    , { "CLOSE", "Close" }
    , { "YES", "Yes" }
    , { "NO", "No" }

    , { "ERROR_ONLY_SEL_UPD_DEL_ALLOWED", "A SELECT, UPDATE, or DELETE statement could not be detected by the Index Consultant."
        + "  Please write a single statement without comments in the \"SQL Statements\" panel before rerunning the Index Consultant." }

    , { "ERROR_ONLY_SINGLE_QUERY_ALLOWED", "The Index Consultant can only properly analyze a single SQL query at a time."
        + "  Please ensure the \"SQL Statements\" panel contains only one statement." }

    , { "ERROR_WHILE_TUNING", "An error occurred while tuning " }
    , { "ERROR_NO_RESULTS", "No index results available.  Not generating summary data." }
    , { "ERROR_QUERIES_DISCARDED", "The query could not be analyzed due to parser/optimizer errors."
        + "  Please ensure that the \"SQL Statements\" panel contains only one statement, and verify that the statement is correct." 
        + " The following functions are not supported: plan, graphical_plan, explanation."
        }

    , { "WARNING_INDEX_WIZARD", "Index Consultant Warning" }
    , { "ERROR_INDEX_WIZARD", "Index Consultant Error" }
    , { "ERROR_PLAN_OBTAINABLE", "Error: Plan could not be obtained." }
    , { "ERROR_INDEX_TABLES_NOT_FOUND", "The Tables required to run the Index Consultant could not be found. Please update the Database before continuing." }
    , { "ERROR_COULD_NOT_SAVE", "Could not save query\n" }

  // Recommended Indexes Panel
    , { "CLUSTERED_DESCRIPTION" , "Clustered indexes can dramatically improve the performance of some types of index scans, but require a table reorganization to be effective; this will increase the time needed to implement the recommended indexes." }
    , { "RECOMMEND_CLUSTERED_INDEX", "&Recommend clustered indexes" }
    , { "KEEP_2ND_INDEX_DESCRIPTION", "You can choose to keep existing secondary indexes.  Selecting this option ensures that indexes used by other queries are not removed." }
    , { "KEEP_2ND_INDEX", "&Keep existing secondary indexes" }
    , { "LIMIT_INDEX_SIZE_DESCRIPTION", "You can limit the size of indexes considered.  A lower limit will generally cause the index tuner to take longer to complete.  Lower limits will also reduce the potential performance increase provided by the wizard.  This limit does not include physical indexes, keys, and constraints that already exist in the database." }
    , { "LIMIT_INDEX_SIZE_TO", "&Limit the size of recommended indexes to" }
    , { "MEGABYTES", "&megabytes" }
    , { "MEGABYTES_CURRENT", "megabytes" }
    , { "PERCENT_OF_TABLE", "% of current table &pages" }
    , { "PERCENT_OF_TABLE_CURRENT", "% of current table pages" }
    , { "CURRENT_SIZE_OF_INDEX", "Current size of physical indexes" }

  // Results Panes
    , { "TUNING_RESULTS", "Results of the index tuning analysis" }
    , { "SUMMARY", "Summary" }
    , { "VIRTUAL_INDEXES", "Recommended Indexes" }
    , { "UPDATES", "Updates" }
    , { "UNUSED", "Unused Indexes" }

  // Recommended Indexes Panel
    , { "PLAN_VIEW", "Plan view option:" }
    , { "SHOW_PLAN_WITH_INDEX", "Show &Plan" }
    , { "SHOW_PLAN_WITHOUT_INDEX", "&Show Plan" }
    , { "WITHOUT_VIRTUAL_INDEX", "without virtual index" }
    , { "WITH_VIRTUAL_INDEX", "with virtual index" }

  // Summary Panel
    , { "ID", "ID" }
    , { "ATTRIBUTE", "Attribute" }
    , { "VALUE", "Value" }

    , { "TOTAL_RECOMMENDED_INDEXES", "Total number of recommended indexes" }
    , { "SPACE_REQUIREMENTS", "Additional index space requirement (pages)" }
    , { "MAINTENANCE_COSTS", "Total maintenance cost of all recommended indexes" }
    , { "TOTAL_BENEFITS", "Total benefit of recommended indexes" }
    
  // Recommended Indexes Panel
    , { "RI_CREATOR", "Creator" }
    , { "RI_TABLE", "Table" }
    , { "RI_COLUMNS", "Columns" }
    , { "RI_CLUSTERED", "Clustered" }
    , { "RI_TYPES", "Type" }
    , { "RI_PAGES", "Pages" }
    , { "RI_RELATIVE_BENEFIT", "Relative Benefit" }
    , { "RI_TOTAL_BENEFIT", "Total Benefit" }
    , { "RI_UPDATE_COST", "Update Cost" }
    , { "RI_TOTAL_COST_BENEFIT", "Total Cost Benefit" }
 
  // Unused Indexes Panel
    , { "UI_TABLE", "Table" }
    , { "UI_SECONDARY_INDEX", "Secondary Index" }

  // Update Indexes Panel
    , { "U_QUERY_TYPE", "Query Type" }
    , { "U_ROWS_AFFECT", "Estimated Rows Affected" }
    , { "U_TABLES", "Tables" }
    , { "U_COLUMNS", "Columns" }

  // Script Panel
    , { "PRESENT_SRCRIPT", "Script based on the index tuning results" }
    , { "USE_SCRIPT", "&Run Script" }
    , { "WARNING_BEFORE_ADDING_SCIRPT", "You have not yet given meaningful names to your indexes. Do you still want to continue?" }
    , { "SAVE_SCRIPT", "&Save..." }

  // Misc Dialogs
    , { "SAVE_QUERY", "Save Query" }
    , { "OVERWRITE_FILE", "Are you sure you want to overwrite {0}?" }
    , { "SCRIPT_PREVIOUSLY_EXECUTED", "This script has been previously executed.  Are you sure you wish to run it again?"  } 
    , { "PLAN_VIEWER", "Plan Viewer" }
    , { "WORKING", "Working..." }
    , { "LOADING_PLAN", "Loading Plan - Please Wait" }

  // Misc Labels
    , { "REMOVE_VIRT_INDEX", "Remove virtual &index" }
    , { "SHOW_VIRT_INDEX", "Show virtual &index" }
    , { "SQL_FILE_DESCRIPTION", "SQL Statements" }
    , { "ONLINE_HELP_IS_NOT_INSTALLED", "Online help is not installed." }
  };
}
