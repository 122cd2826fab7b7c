/*
 * Fallback ResultSetTableClient with no UI: it cancels every SQL execution, refetches nothing,
 * runs callbacks at once and reports every table as editable.
 */
package com.sybase.resultSetTable;

public class DefaultResultSetTableClient implements ResultSetTableClient {

    @Override
    public void setUI(UI ui) {
    }

    @Override
    public UI getUI() {
        return null;
    }

    @Override
    public NextAction executeSQL(ResultSetTable rt, Operation op, String sql, Object[] params, int[] types) {
        return NextAction.CANCEL;
    }

    @Override
    public Object[] executeRefetchSQL(ResultSetTable rt, Operation op, String sql) {
        return null;
    }

    @Override
    public void executeCallback(ResultSetTable rt, Runnable callback) {
        // Runs synchronously on the caller's thread; a null callback throws NullPointerException.
        callback.run();
    }

    @Override
    public boolean isTableEditable(String catalog, String schema, String table) {
        return true;
    }
}
