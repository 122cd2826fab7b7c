package com.sybase.dbdiagram;

import java.sql.SQLException;

/**
 * <b>Internal only.</b>
 * This interface defines callback methods for clients of DBDiagramPanel.
 */

public interface DBDiagramClient {
    /**
     * Executes an SQL statement that may return one or more rows of data.
     * The <code>sql</code> parameter is the SQL statement to execute.
     * The return value is a two-dimensional array of results.
     * Each row of the array is a row of data, and each column of the array
     * is a column in the result.
     *
     * @param   panel       the panel requesting the data
     * @param   sql         the SQL statement to execute
     *
     * @return  the result of the SQL statement
     *
     * @throws  SQLException
     *         if a database error occurs
     */
    public Object[][] executeSQL(DBDiagramPanel panel,
                                 String sql) throws SQLException;

    /**
     * Commits the JDBC connections used by the DBDiagramPanel.
     */

    public void commitConnection() throws SQLException;

    // Codes of selectable warning items, passed to itemSelected

    public static final int UNSCHEDULED_REQUESTS_ITEM   = 0x0001;

    /**
     * Codes are plain sequential numbers rather than bit flags. For example, 0x0003 equals 0x0001
     * | 0x0002, so codes cannot be OR-ed together and must be compared for equality.
     */
    public static final int DBSPACE_LOW_SPACE_ITEM      = 0x0002;

    /**
     * This value is distinct from every other item code. itemSelected receives exactly one code,
     * so a duplicate value here would make two warnings indistinguishable.
     */
    public static final int DBSPACE_NOT_FOUND_ITEM        = 0x0003;

    public static final int TRANS_LOG_ITEM              = 0x0004;

    public static final int TRANS_MIRROR_LOG_ITEM       = 0x0005;

    public static final int BLOCKED_CONNS_ITEM          = 0x0006;

    public static final int REMOTE_SERVER_ITEM          = 0x0007;

    public static final int ARBITER_SERVER_ITEM         = 0x0008;

    /**
     * Warning item codes run from 0x0001 to 0x0009. A new item should take the next free value
     * below 0x0065 so it never collides with the feature node codes.
     */
    public static final int MIRROR_SERVER_ITEM          = 0x0009;

    // Codes of feature nodes

    public static final int NODE_ARBITER                = 0x0065;

    /**
     * Feature node codes start at 0x0065 (101 decimal), well above the item codes. This lets a
     * single int tell a warning item apart from a node.
     */
    public static final int NODE_MIRROR                 = 0x0066;

    public static final int NODE_MOBILINK               = 0x0067;

    public static final int NODE_QANYWHERE              = 0x0068;

    public static final int NODE_REMOTE_SERVER          = 0x0069;

    /**
     * 0x006A (106) is the last node code. The node range is 0x0065 to 0x006A.
     */
    public static final int NODE_SQL_REMOTE             = 0x006A;

    /**
     * Indicates that the client handled the selected item.
     *
     * @see #itemSelected
     */
    public static final int ITEM_HANDLED                = 0;

    /**
     * Indicates that the client did not handle the selected item.
     *
     * @see #itemSelected
     * @see #ITEM_NAME_NOT_FOUND
     */
    public static final int ITEM_NOT_HANDLED            = 1;

    /**
     * Indicates that the client could not handle the selected item because
     * the name of the selected item is unknown.
     *
     * @see #itemSelected
     * @see #ITEM_NOT_HANDLED
     */
    public static final int ITEM_NAME_NOT_FOUND         = 2;

    /**
     * Notifies the client that an item has been selected.
     *
     * @param   panel       The panel on which the item was selected.
     * @param   item        The code of the item selected, one of the
     *                      predefined constants.
     * @param   name        The name of the item selected.
     *
     * @return  One of ITEM_HANDLED, ITEM_NOT_HANDLED or ITEM_NAME_NOT_FOUND.
     */

    public int itemSelected (DBDiagramPanel panel, int item, String name);

    /**
     * Shows an update dialog.
     */

    public void showCheckForUpdatesDialog(DBDiagramPanel panel);

    /**
     * Shows help.
     *
     * @param   panel  The panel requesting help.
     *
     * @param   errorCode  The code of the item help is shown for.
     */

    public void showHelp(DBDiagramPanel panel, int errorCode);
}
