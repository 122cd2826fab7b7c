package com.sybase.indexConsultant;

import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Layout and error helpers shared by the Index Consultant's windows.
 */
public class IndexWizard {
	static final Insets INSETS = new Insets(0, 0, 6, 0);
	static final Insets INSETS_NONE = new Insets(0, 0, 0, 0);

	/**
	 * Adds component to a container laid out by a GridBagLayout, at the given cell
	 * with the given constraints.
	 */
	static void addComponent(Container container, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill,
			Insets insets, int ipadx, int ipady) {
		container.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, insets, ipadx, ipady));
	}

	/**
	 * Shows a database error to the user.
	 */
	static void handleError(SQLException e, Component parent) {
		SybOptionPane.showMessageDialog(parent, e.getMessage(),
				IxtDriver.getI18NMessage("ERROR_INDEX_WIZARD"), JOptionPane.ERROR_MESSAGE);
	}
}
