/*
 * Specializes the generic query editor for one SQL dialect by answering its feature questions: the
 * INTO tab, start-at row, row limit and cube/rollup options are switched off, while GROUP BY ALL
 * and the database field on the tables page are switched on. It builds the function list from JDBC
 * metadata and supplies a fixed list of join keywords. Every preference getter and setter forwards
 * to the static ASEQueryEditorProperties store, so all editor instances share one set of values.
 * New query models, empty or parsed from text, come from DefaultASEQueryModel.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.customization.CustomizationPage;

import java.awt.Dialog;
import java.awt.Frame;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class ASEQueryEditor extends QueryEditor {
    // --------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------
    public ASEQueryEditor(Frame parent, Connection conn ) {
	super(parent, conn);
    }

    public ASEQueryEditor(Dialog parent, Connection conn) {
	super(parent, conn);
    }


    // --------------------------------------------------------------------------------
    // QueryEditor PUBLIC -
    // --------------------------------------------------------------------------------
    public boolean showIntoTab() {
	return false;
    }

    /**
     * Joins the string, numeric, system and time/date lists from DatabaseMetaData with commas,
     * splits them, appends "()" to each name, and lets the TreeSet sort them and drop duplicates.
     * For example, "ABS,LOWER" and "ABS" give [ABS(), LOWER()]. An empty list yields no bare "()"
     * because StringTokenizer skips empty tokens between commas. Tokens are not trimmed.
     */
    public Object[] getFunctionList() {
	TreeSet functions = new TreeSet();

	String delimitedList;
	try {
	    delimitedList = getDatabaseMetaData().getStringFunctions();
	    delimitedList = delimitedList + "," +
		getDatabaseMetaData().getNumericFunctions();
	    delimitedList = delimitedList + "," +
		getDatabaseMetaData().getSystemFunctions();
	    delimitedList = delimitedList + "," +
		getDatabaseMetaData().getTimeDateFunctions();
	    StringTokenizer functionTokenizer = new StringTokenizer(
		delimitedList, ",");
	    while(functionTokenizer.hasMoreTokens() ) {
		functions.add(functionTokenizer.nextToken() + "()");
	    }
	}
	catch(SQLException e ) {
	}
	return functions.toArray();
    }

    public boolean showStartAtRow() {
	return false;
    }

    public boolean showRowLimitation() {
	return false;
    }

    public boolean showCubeRollupSet() {
	return false;
    }

    public boolean showGroupByAll() {
	return true;
    }

    public boolean showDatabaseOnTablesPage() {
	return true;
    }

    /**
     * The final "," entry lets tables be listed comma-separated instead of being joined with a
     * keyword.
     */
    public String[] getJoinTypes() {
        return new String[] { "JOIN", "INNER JOIN", "LEFT OUTER JOIN", "LEFT JOIN", "RIGHT OUTER JOIN", "RIGHT JOIN", "," };        
    }

    // --------------------------------------------------------------------------------
    // QueryEditor PUBLIC - query models
    // --------------------------------------------------------------------------------
    public QueryModel newQueryModel() {
        return new DefaultASEQueryModel();
    }

    /**
     * Parses the given SQL at once and passes on any ParseException from the parser.
     */
    public QueryModel newQueryModel(String query) throws ParseException {
        return new DefaultASEQueryModel(query);
    }

    // --------------------------------------------------------------------------------
    // QueryEditor PACKAGE -
    // --------------------------------------------------------------------------------
    void loadProperties() { ASEQueryEditorProperties.load();}
    /**
     * Each accessor below reads or writes the static store directly. Each setter marks the store
     * dirty, and nothing reaches the file until storeProperties runs.
     */
    boolean getListOfTablesOnStartup() {
	return ASEQueryEditorProperties.getListOfTablesOnStartup();
    }
    boolean getFullyQualifyNames() {
	return ASEQueryEditorProperties.getFullyQualifyNames();
    }
    boolean getQuoteNames() {
	return ASEQueryEditorProperties.getQuoteNames();
    }
    int  getFrameX() {return ASEQueryEditorProperties.getFrameX();}
    int  getFrameY() {return ASEQueryEditorProperties.getFrameY();}
    int  getFrameWidth()  {return ASEQueryEditorProperties.getFrameWidth();}
    int  getFrameHeight() {return ASEQueryEditorProperties.getFrameHeight();}
    int  getDividerLocation() {
	return ASEQueryEditorProperties.getDividerLocation();
    }
    void setFrameWidth(int value) {
	ASEQueryEditorProperties.setFrameWidth(value);
    }
    void setFrameHeight(int value) {
	ASEQueryEditorProperties.setFrameHeight(value);
    }
    void setDividerLocation(int value) {
	ASEQueryEditorProperties.setDividerLocation(value);
    }
    void setFrameX(int value) {ASEQueryEditorProperties.setFrameX(value);}
    void setFrameY(int value) {ASEQueryEditorProperties.setFrameY(value);}
    void setFullyQualifyNames(boolean value) {
	ASEQueryEditorProperties.setFullyQualifyNames(value);
    }
    void setQuoteNames(boolean value) {
	ASEQueryEditorProperties.setQuoteNames(value);
    }
    void setListOfTablesOnStartup(boolean value) {
	ASEQueryEditorProperties.setListOfTablesOnStartup(value);
    }
    /**
     * Writes the file only if some setter has run since the last load, reset or store.
     */
    void storeProperties() {ASEQueryEditorProperties.store();}

    // --------------------------------------------------------------------------------
    // Customization PUBLIC -
    // --------------------------------------------------------------------------------
    public CustomizationPage[] getCustomizationPages() {
        // Returns one page, bound to this editor so that the page can open help.
        return new CustomizationPage[] {
            new ASEQueryEditorCustomizationPage(this)
        };
    }

    // --------------------------------------------------------------------------------
    // Help PUBLIC -
    // --------------------------------------------------------------------------------
    public boolean isShowingHelp(){
	return false;
    }
}
