/*
 * Builds a node view with a centred title label above a header-less JTable in a scroll pane, and
 * sizes it from the rendered width of the table's cells. The constructor builds the widgets and
 * applies the node colours. A subclass fills the table model and then calls
 * setFullJTableColumnWidths, which sets each column's preferred width and recomputes
 * _preferredSize within MAX_WIDTH and MAX_HEIGHT. destroy lets the base class detach its listeners
 * first and then drops the widget references.
 */
package com.sybase.JGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** A basic class for JTable-based NodeComponents. This class contains
  * a JLabel and a JTable inside a JScrollPane.
  * It provides for some default operations like setting column widths
  * based on the model data. 
  */
public abstract class AbstractJTableNodeComponent extends AbstractNodeComponent {

    /**
     * These public, mutable statics hide the base class's MIN_WIDTH and MIN_HEIGHT of 10, so the
     * sizing below uses 100 and 20; changing them affects every instance sized afterwards.
     */
    public static int MIN_WIDTH = 100, MIN_HEIGHT = 20,
                      MAX_WIDTH = 300, MAX_HEIGHT = 150;
  
    public AbstractJTableNodeComponent(com.sybase.JGraph.Node node) {
        super(node);

        label.setHorizontalAlignment(SwingConstants.CENTER);
        // The label takes the look-and-feel's internal-frame title font only when the defaults
        // hold a Font; otherwise it keeps its default font.
        Object font = UIManager.getDefaults().get("InternalFrame.titleFont");
        if (font instanceof Font)
            label.setFont((Font)font);
        
        table = new JTable();
        // Setting Tab and Shift+Tab as focus traversal keys makes them move focus out of the table
        // instead of moving between cells.
        table.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                    FORWARD_TRAVERSAL_KEYSTROKES);
        table.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                                    BACKWARD_TRAVERSAL_KEYSTROKES);
        table.setTableHeader(null);
        table.setShowGrid(true);
        scrollPane = new JScrollPane(table);
        setLayout(new BorderLayout());
        add(label, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);

        // The base constructor already set these colours, but it ran before the label field was
        // assigned, so they are applied again here to reach the label.
        setForeground(GraphProperties.getColor(GraphProperties.ColorName.NODE_TEXT));
        setBackground(GraphProperties.getColor(GraphProperties.ColorName.NODE_BG));
    }

    /**
     * Call after the model is filled: it measures the cells and leaves each column's preferred
     * width and this component's _preferredSize set from the table contents.
     */
    public void setFullJTableColumnWidths() {
        Dimension dimList = table.getPreferredSize();
        Dimension dimLabel = label.getPreferredSize();
        // First estimate from the table and label sizes; the assignment at the end of the method
        // replaces it.
        _preferredSize = new Dimension(Math.min(dimList.width+20, MAX_WIDTH),
                                       Math.min(dimList.height+dimLabel.height+10, MAX_HEIGHT));
        // The floor is 100 by 20, from this class's MIN_WIDTH and MIN_HEIGHT.
        _minSize = new Dimension(MIN_WIDTH, MIN_HEIGHT);

        // set table column widths
        TableColumnModel tcm = table.getColumnModel();
        int columnCount = table.getModel().getColumnCount();
        int rowCount = table.getRowCount();

	for (int i = 0; i < columnCount; i++) {
	    TableColumn tc = tcm.getColumn(i);
            TableCellRenderer cr = table.getCellRenderer(0,i);
            int renderWidth = 0;

            for (int j = 0; j < rowCount; j++) {
                TableCellRenderer r = table.getCellRenderer(j,i);
                Object value = table.getModel().getValueAt(j,i);

                if (value == null && j >= table.getRowCount())
                    break;

                // Each cell is measured through its own renderer, unselected and unfocused, so the
                // column fits its widest rendered value rather than its header.
                int curWidth = r.getTableCellRendererComponent(table,value,false,false,j,i).getPreferredSize().width;
                renderWidth = Math.max(renderWidth, curWidth);
            }

	    // Adds 5 pixels of padding; for example, a widest cell of 80 pixels gives a column width
	    // of 85.
	    tc.setPreferredWidth(renderWidth + 5);
        }
        // With auto-resize off, the columns keep the widths just computed instead of being
        // stretched or squeezed to the viewport.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Final size from the resized table: a 200 by 64 table under a 16-pixel label gives (225,
        // 95); a table 280 wide would give 305, capped to 300.
        _preferredSize = new Dimension(
                Math.min(table.getPreferredSize().width + 25, MAX_WIDTH),
                Math.min(table.getPreferredSize().height + dimLabel.height + 15,
                MAX_HEIGHT));
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        // Null check needed because the base constructor calls this before the label field
        // initializer has run.
        if (label != null)
            label.setForeground(c);
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (label != null)
            label.setBackground(c);
    }

    /**
     * The base class runs first so its listener lists and node registration are cleared before the
     * widgets are released.
     */
    public void destroy() {
        super.destroy();

        scrollPane = null;
        // Clears the renderer of the first column only, and only when at least one column exists.
        if (table != null && table.getColumnModel().getColumnCount() > 0)
            table.getColumnModel().getColumn(0).setCellRenderer(null);
        table = null;
        label = null;
    }

    /**
     * No model data is pushed into the table on node changes here; subclasses override this to
     * refresh it.
     */
    protected void userObjectUpdated(Object userObject) {
    }

    public JScrollPane scrollPane;
    public JTable table;
    public JLabel label = new JLabel();
    /**
     * Shared by every instance, so a change to these sets alters Tab handling for all tables built
     * afterwards.
     */
    public static Set<KeyStroke> FORWARD_TRAVERSAL_KEYSTROKES = new HashSet<>();
    static {
        FORWARD_TRAVERSAL_KEYSTROKES.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    }
    public static Set<KeyStroke> BACKWARD_TRAVERSAL_KEYSTROKES = new HashSet<>();
    static {
        BACKWARD_TRAVERSAL_KEYSTROKES.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK));
    }
}
