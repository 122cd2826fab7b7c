/*
 * Checks that setPlan returns false for text that is not a plan and true for an XML plan. The
 * plan's nested node elements must be shown as a tree in the left pane of a split pane, each
 * labelled with its type followed by its name or table. Selecting a tree node fills the right-hand
 * table with that operator's details.
 */
package com.sybase.asa.planview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class AccessPlanViewerTest {

    @Test
    void showsThePlanOperatorsAsATree() {
        AccessPlanViewer viewer = new AccessPlanViewer(null, null, null);
        assertFalse(viewer.setPlan(new StringReader("SELECT * FROM T -- not a plan")));
        assertTrue(viewer.setPlan(new StringReader(
            "<plan><node type=\"Join\" name=\"JH\"><node type=\"TableScan\" table=\"T\">rows 3</node>"
            + "<node type=\"IndexScan\" table=\"U\"/></node></plan>")));
        JSplitPane split = (JSplitPane) viewer.getComponent(0);
        JTree tree = (JTree) ((JScrollPane) split.getLeftComponent()).getViewport().getView();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        // The root's first child is the outer Join node.
        DefaultMutableTreeNode join = (DefaultMutableTreeNode) root.getChildAt(0);
        assertEquals("Join JH", join.getUserObject().toString());
        assertEquals("TableScan T", join.getChildAt(0).toString());
        assertEquals("IndexScan", ((PlanElement) ((DefaultMutableTreeNode) join.getChildAt(1)).getUserObject())
                                  .getPhysicalType());

        // The details of the selected operator: its attributes (in name order), then its text
        tree.setSelectionPath(tree.getPathForRow(2));
        JTable details = (JTable) ((JScrollPane) split.getRightComponent()).getViewport().getView();
        // Attributes come in name order, table before type, at rows 0 and 1. The element's text
        // "rows 3" follows at row 2.
        assertEquals("table", details.getValueAt(0, 0));
        assertEquals("T", details.getValueAt(0, 1));
        assertEquals("rows 3", details.getValueAt(2, 1));
    }
}
