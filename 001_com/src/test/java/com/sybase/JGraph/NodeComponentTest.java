/*
 * On the Swing event thread, checks three things. A TableNodeComponent gains a table row and grows
 * taller when its node gains a row. It takes the selected background colour when selected. After
 * destroy, adding a row to the node raises nothing.
 */
package com.sybase.JGraph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class NodeComponentTest {

	@Test
	void componentShowsItsNodeAndFollowsItsChanges() throws Exception {
		// invokeAndWait rethrows anything thrown inside, wrapped, so a failed assertion fails the
		// test.
		SwingUtilities.invokeAndWait(() -> {
			JGraphExample.TableNode node = new JGraphExample.TableNode("T", new Object[][] { { "ID", "integer" } });
			JGraphExample.TableNodeComponent component = new JGraphExample.TableNodeComponent(node);
			int height = component.getPreferredSize().height;

			node.addRow(new Object[] { "Name", "varchar(20)" });
			assertEquals(2, component.table.getRowCount());
			// height was measured before the row was added.
			assertTrue(component.getPreferredSize().height > height);
			// a resized node lays itself out again
			component.boundsChanged();
			component.setSelected(true);
			assertEquals(GraphProperties.getColor(GraphProperties.ColorName.SELECTED_BG), component.getBackground());

			// a destroyed component, its table gone, no longer hears of its node
			component.destroy();
			node.addRow(new Object[] { "City", "varchar(20)" });
		});
	}
}
