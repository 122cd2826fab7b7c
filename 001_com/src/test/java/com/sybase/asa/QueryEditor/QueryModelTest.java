/*
 * Tests DefaultQueryModel without a database. The first test builds a model from tables, a
 * computed column, group by, where, order, TOP and START AT, and compares getSQLQuery with the
 * exact text. The second parses SELECT statements, checks the parts it found and the text
 * generated from them. It then checks that an UPDATE or a UNION raises ParseException and that an
 * unclosed string raises TokenMgrError.
 */
package com.sybase.asa.QueryEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class QueryModelTest {

    @Test
    void buildsTheSelectOfTheChosenTablesAndColumns() {
        QueryModel model = new DefaultQueryModel();
        TableModel emp = model.newTableModel("emp", "DBA", "");
        TableModel dept = model.newTableModel("dept", "DBA", "");
        // dept exports a key to emp's dept_id column from its own id column. That gives the join
        // condition in the expected FROM clause.
        dept.addExportedKey("DBA", "emp", "fk_dept", "id", "dept_id");
        for (TableModel table : new TableModel[] { emp, dept }) {
            model.addTable(table);
            // The tables are appended in the order emp, dept, which is the order they appear in
            // FROM.
            model.getJoinModel().appendTable(table);
        }
        // A counter held in an array so the listener lambda can change it.
        int[] changes = { 0 };
        model.addQueryModelListener(e -> changes[0]++);

        model.addColumn(model.newColumnModel(emp, "name"));
        // A computed column with no table. Its expression is written unquoted, with the alias
        // after AS.
        ColumnModel total = model.newColumnModel(null, "count(*)", true);
        total.setAlias("total");
        model.addColumn(total);
        model.addGroupBy(new SimpleGroupByModel((ColumnModel)model.getColumns().get(0)));
        model.setWhereClause("\"emp\".salary > 100");
        // false gives DESC in the expected text.
        model.addOrderColumn(model.newOrderModel(total, false));
        model.setTopRows(10);
        model.setStartAtRow(3);

        assertEquals("SELECT TOP 10 START AT 3 \"DBA\".\"emp\".\"name\", count(*) AS total\n"
            + "FROM \"DBA\".\"emp\" JOIN \"DBA\".\"dept\" ON \"DBA\".\"emp\".\"dept_id\" = \"DBA\".\"dept\".\"id\"\n"
            + "WHERE \"emp\".salary > 100\n"
            + "GROUP BY \"DBA\".\"emp\".\"name\"\n"
            + "ORDER BY total DESC", model.getSQLQuery());
        // Seven changes follow the listener's registration: two addColumn calls, addGroupBy,
        // setWhereClause, addOrderColumn, setTopRows and setStartAtRow. The test accepts more
        // events but not fewer.
        assertTrue(changes[0] >= 7);
        assertEquals("t0", model.generateTableAlias("t"));
    }

    @Test
    void readsAQueryBackIntoItsParts() throws ParseException {
        // In the expected text, names in the select list and in GROUP BY are quoted, and the
        // implicit alias cnt gains AS. The ON and WHERE conditions are kept as written, ORDER BY 2
        // stays an ordinal, and e.name gains ASC.
        QueryModel model = new DefaultQueryModel("SELECT DISTINCT e.name AS n, count(*) cnt FROM DBA.emp e "
            + "LEFT OUTER JOIN DBA.dept AS d ON e.dept_id = d.id, t3 WHERE e.salary > 100 "
            + "GROUP BY ROLLUP (e.name), d.id HAVING count(*) > 1 ORDER BY 2 DESC, e.name;");
        // The three tables are emp, dept and t3.
        assertEquals(3, model.getTables().size());
        assertEquals("n", ((ColumnModel)model.getColumns().get(0)).getAlias());
        assertTrue(((ColumnModel)model.getColumns().get(1)).isComputed());
        assertEquals("SELECT DISTINCT \"e\".\"name\" AS n, count(*) AS cnt\n"
            + "FROM \"DBA\".\"emp\" AS \"e\" LEFT OUTER JOIN \"DBA\".\"dept\" AS \"d\" ON e.dept_id = d.id, \"t3\"\n"
            + "WHERE e.salary > 100\n"
            + "GROUP BY ROLLUP (\"e\".\"name\"), \"d\".\"id\"\n"
            + "HAVING count(*) > 1\n"
            + "ORDER BY 2 DESC, \"e\".\"name\" ASC", model.getSQLQuery());

        // A derived table keeps its query and column list as written. Only its alias and the
        // selected names are quoted.
        QueryModel sets = new DefaultQueryModel("select first x from (select x, y from t) dt (x, y) group by grouping sets ((x), (y))");
        assertEquals("SELECT FIRST \"x\"\nFROM (select x, y from t) AS \"dt\" (x, y)\nGROUP BY GROUPING SETS ((\"x\"), (\"y\"))",
            sets.getSQLQuery());

        assertThrows(ParseException.class, () -> new DefaultQueryModel("UPDATE t SET x = 1"));
        assertThrows(ParseException.class, () -> new DefaultQueryModel("SELECT a FROM t UNION SELECT b FROM u"));
        assertThrows(TokenMgrError.class, () -> new DefaultQueryModel("SELECT 'abc FROM t"));
    }
}
