/*
 * Swing customization panel with three check boxes for fully qualified names, quoted names and
 * loading the table list on startup. The constructor lays the boxes out in one column and fills
 * them from the static properties through initialize. validateChanges writes the box states back
 * and persists them. destroy drops the editor reference, so showHelp and updateHelp must be called
 * before it.
 */
package com.sybase.asa.QueryEditor;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.SybCheckBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class ASEQueryEditorCustomizationPage extends JPanel implements CustomizationPage
{
    //--------------------------------------------------------------------------------
    // CustomizationPage PUBLIC -
    //--------------------------------------------------------------------------------
    public void destroy() {
        _queryEditor = null;
    }

    /**
     * Copies the stored values into the boxes. Reading does not mark the store dirty, so a page
     * that is opened and cancelled writes nothing.
     */
    public void initialize() {
        fullyQualifyNames.setSelected(
	    ASEQueryEditorProperties.getFullyQualifyNames());
        quoteNames.setSelected(
	    ASEQueryEditorProperties.getQuoteNames());
        getListOfTablesOnStartup.setSelected(
	    ASEQueryEditorProperties.getListOfTablesOnStartup());
    }

    /**
     * Always accepts the changes. The setters mark the store dirty whatever the values are, so
     * store rewrites the file even when nothing changed.
     */
    public boolean validateChanges() {
        // save the changes
  ASEQueryEditorProperties.setFullyQualifyNames(
		fullyQualifyNames.isSelected());
	ASEQueryEditorProperties.setQuoteNames(
		quoteNames.isSelected());
	ASEQueryEditorProperties.setListOfTablesOnStartup(
		getListOfTablesOnStartup.isSelected());
	ASEQueryEditorProperties.store();
        return true;
    }

    public String getTitle() {
        return ASEQueryEditor.getI18NMessage(
	    "queryeditor.customizationGroupTitle");
    }

    /**
     * Both help methods use the same topic key and place the help relative to this panel's window.
     */
    public void showHelp() {
      _queryEditor.showHelp("HELP_QUERY_EDITOR_CUSTOMIZATION", SwingUtilities.windowForComponent(this));
    }

    public void updateHelp() {
      _queryEditor.showHelpSilent("HELP_QUERY_EDITOR_CUSTOMIZATION", SwingUtilities.windowForComponent(this));
    }

    public Component getComponent() {
        return this;
    }
    //--------------------------------------------------------------------------------
    // CONSTRUCTORS -
    //--------------------------------------------------------------------------------
    ASEQueryEditorCustomizationPage(QueryEditor qe) {
        // The editor reference is kept only for the help calls.
        _queryEditor = qe;

	GridBagLayout layout = new GridBagLayout();
	setLayout(layout);

        // Constraints are set after the boxes are added. This still works because GridBagLayout
        // looks up a component's constraints when it lays out the panel.
        add(fullyQualifyNames);
        add(quoteNames);
        add(getListOfTablesOnStartup);

        initialize();

        fullyQualifyNames.setText(
	    ASEQueryEditor.getI18NMessage("customizer.fullyQualifyNames"));
        fullyQualifyNames.setToolTipText(
	    ASEQueryEditor.getI18NMessage("customizer.fullyQualifyNamesTip"));
        quoteNames.setText(
	    ASEQueryEditor.getI18NMessage("customizer.quoteNames"));
        quoteNames.setToolTipText(
	    ASEQueryEditor.getI18NMessage("customizer.quoteNamesTip"));
	getListOfTablesOnStartup.setText(
	    ASEQueryEditor.getI18NMessage("customizer.getListOfTablesOnStartup"));
        getListOfTablesOnStartup.setToolTipText(
	    ASEQueryEditor.getI18NMessage("customizer.getListOfTablesOnStartupTip"));

        // One constraints object is reused for all three rows. setConstraints stores a clone, so
        // changing gridy afterwards does not affect rows already set.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor    = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill      = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx     = 0;
        gridBagConstraints.gridy     = 0;
        gridBagConstraints.insets    = new Insets(5, 5, 0, 0);
        gridBagConstraints.weightx   = 1.0;
        layout.setConstraints(fullyQualifyNames, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        layout.setConstraints(quoteNames, gridBagConstraints);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx   = 1.0;;
        // weighty on the last row absorbs the spare vertical space, so the three boxes stay packed
        // at the top-left with the NORTHWEST anchor.
        gridBagConstraints.weighty   = 1.0;
        layout.setConstraints(getListOfTablesOnStartup, gridBagConstraints);
    }

    //--------------------------------------------------------------------------------
    // PRIVATE -
    //--------------------------------------------------------------------------------
    // controls
    private SybCheckBox fullyQualifyNames = new SybCheckBox();
    private SybCheckBox quoteNames = new SybCheckBox();
    private SybCheckBox getListOfTablesOnStartup = new SybCheckBox();
    private QueryEditor _queryEditor = null;
}
