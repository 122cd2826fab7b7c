package com.sybase.JGraph;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the graph's node components in a frame, on nodes of the example's own: three tables with
 * their columns, joined by lines. A node is selected by a click on its title and moved by dragging
 * it; its popup menu adds a column to its node, which its component then shows.
 */
public class JGraphExample
{
  /** A node whose user object is the rows of a table: column name and type. */
  static class TableNode implements Node
  {
    final String name;
    private Object[][] rows;
    private final List<NodeComponent> components = new ArrayList<NodeComponent>();

    TableNode(String name, Object[][] rows) {
      this.name = name;
      this.rows = rows;
    }

    public Object getUserObject() {
      return rows;
    }

    public void addNodeListener(NodeComponent component) {
      components.add(component);
    }

    public void removeNodeListener(NodeComponent component) {
      components.remove(component);
    }

    void addRow(Object[] row) {
      Object[][] more = new Object[rows.length + 1][];
      System.arraycopy(rows, 0, more, 0, rows.length);
      more[rows.length] = row;
      rows = more;
      ModelEvent e = new ModelEvent(this);
      for (NodeComponent component : new ArrayList<NodeComponent>(components))
        component.nodeChanged(e);
    }
  }

  /** Shows a table node: its name as the title and its rows in the table. */
  static class TableNodeComponent extends AbstractJTableNodeComponent
  {
    TableNodeComponent(TableNode node) {
      super(node);
      label.setText(node.name);
      userObjectUpdated(node.getUserObject());
    }

    protected void userObjectUpdated(Object userObject) {
      table.setModel(new DefaultTableModel((Object[][])userObject, new Object[] { "", "" }));
      setFullJTableColumnWidths();
      setSize(getPreferredSize());
    }
  }

  public static void main(String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        TableNode customers = new TableNode("Customers", new Object[][] {
          { "ID", "integer" }, { "Surname", "varchar(40)" }, { "City", "varchar(40)" } });
        TableNode products = new TableNode("Products", new Object[][] {
          { "ID", "integer" }, { "Name", "varchar(60)" }, { "UnitPrice", "numeric(12,2)" } });
        TableNode orders = new TableNode("Orders", new Object[][] {
          { "ID", "integer" }, { "CustomerID", "integer" }, { "ProductID", "integer" },
          { "Quantity", "integer" }, { "OrderDate", "date" } });
        final AbstractNodeComponent[][] edges = new AbstractNodeComponent[2][];
        final List<AbstractNodeComponent> nodes = new ArrayList<AbstractNodeComponent>();
        final JPanel graph = new JPanel(null) {
          protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(GraphProperties.getColor(GraphProperties.ColorName.LINE));
            for (AbstractNodeComponent[] edge : edges) {
              Rectangle a = edge[0].getBounds(), b = edge[1].getBounds();
              g.drawLine((int)a.getCenterX(), (int)a.getCenterY(), (int)b.getCenterX(), (int)b.getCenterY());
            }
          }
        };
        NodeComponentListener repaint = new NodeComponentListener() {
          public void boundsChanged(EventObject e) { graph.repaint(); }
          public void focusGained(EventObject e) { }
          public void focusLost(EventObject e) { }
        };
        MouseAdapter mouse = new MouseAdapter() {
          private Point start;
          public void mousePressed(MouseEvent e) {
            start = e.getPoint();
            for (AbstractNodeComponent node : nodes)
              node.setSelected(node == e.getSource());
            if (e.isPopupTrigger())
              mouseReleased(e);
          }
          public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger())
              ((AbstractNodeComponent)e.getSource()).showPopup(e.getComponent(), e.getX(), e.getY());
          }
          public void mouseDragged(MouseEvent e) {
            AbstractNodeComponent node = (AbstractNodeComponent)e.getSource();
            node.setLocation(node.getX() + e.getX() - start.x, node.getY() + e.getY() - start.y);
          }
        };
        int x = 30;
        for (final TableNode tableNode : new TableNode[] { customers, orders, products }) {
          AbstractNodeComponent node = new TableNodeComponent(tableNode);
          node.setLocation(x, (tableNode == orders) ? 200 : 40);
          x += 220;
          node.addBoundListener(repaint);
          node.addMouseListener(mouse);
          node.addMouseMotionListener(mouse);
          JPopupMenu popup = new JPopupMenu();
          popup.add(new AbstractAction("Add a column") {
            public void actionPerformed(ActionEvent e) {
              tableNode.addRow(new Object[] { "Column" + ((Object[][])tableNode.getUserObject()).length, "varchar(20)" });
            }
          });
          node.setPopup(popup);
          nodes.add(node);
          graph.add(node);
        }
        edges[0] = new AbstractNodeComponent[] { nodes.get(1), nodes.get(0) };
        edges[1] = new AbstractNodeComponent[] { nodes.get(1), nodes.get(2) };

        JFrame frame = new JFrame("Graph nodes");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(graph);
        frame.setSize(720, 480);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
      }
    });
  }
}
