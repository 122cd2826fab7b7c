/*
 * Shows three check boxes as one page of a customization dialog and keeps them in step with the
 * shared static settings in QueryEditorProperties. The constructor lays out the boxes, loads them
 * through initialize, and sets their localized text and tooltips. validateChanges copies the box
 * states back into QueryEditorProperties and stores them. showHelp and updateHelp go through the
 * owning QueryEditor, so both need a non-null editor and cannot be used after destroy has cleared
 * it.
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

class QueryEditorCustomizationPage extends JPanel implements CustomizationPage
{
    /**
     * Creates a new QueryEditorCustomizationPage instance.
     */
    QueryEditorCustomizationPage( QueryEditor queryEditor )
    {
        // The editor is kept only for the two help calls; destroy sets it to null.
        _queryEditor = queryEditor;

        GridBagLayout gridBagLayout1 = new GridBagLayout();
        this.setLayout( gridBagLayout1 );

        // Constraints are assigned below with setConstraints; GridBagLayout reads them when it
        // lays out the panel, so adding the boxes first is fine.
        add( fullyQualifyNames );
        add( quoteNames );
        add( getListOfTablesOnStartup );

        // The boxes are loaded from the stored settings as the page is built, so they show the
        // current values the first time the page appears.
        initialize();


        fullyQualifyNames.setText( QueryEditor.getI18NMessage( "customizer.fullyQualifyNames" ) );
        fullyQualifyNames.setToolTipText( QueryEditor
                    .getI18NMessage( "customizer.fullyQualifyNamesTip" ) );

        quoteNames.setText( QueryEditor.getI18NMessage( "customizer.quoteNames" ) );
        quoteNames.setToolTipText( QueryEditor
                    .getI18NMessage( "customizer.quoteNamesTip" ) );
        
        getListOfTablesOnStartup.setText( QueryEditor.getI18NMessage( "customizer.getListOfTablesOnStartup" ) );
        getListOfTablesOnStartup.setToolTipText( QueryEditor
                    .getI18NMessage( "customizer.getListOfTablesOnStartupTip" ) );

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        // One column, rows 0 to 2. Each box stretches across the width and has a 5-pixel inset at
        // the top and left.
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets( 5, 5, 0, 0 );
        gridBagConstraints1.weightx = 1.0;
        gridBagLayout1.setConstraints( fullyQualifyNames, gridBagConstraints1 );

        gridBagConstraints1.gridy = 1;
        gridBagLayout1.setConstraints( quoteNames, gridBagConstraints1 );
        
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.weightx = 1.0;
        // The last row takes all spare height, and its box is anchored north-west, so all three
        // boxes stay together at the top of the page.
        gridBagConstraints1.weighty = 1.0;
        gridBagLayout1.setConstraints( getListOfTablesOnStartup, gridBagConstraints1 );
    }

    public void destroy()
    {
        _queryEditor = null;
    }

    public void initialize()
    {
        // Reads the current settings; customizations left unsaved are discarded when this runs
        // again.
        fullyQualifyNames.setSelected( QueryEditorProperties.getFullyQualifyNames() );
        quoteNames.setSelected( QueryEditorProperties.getQuoteNames() );
        getListOfTablesOnStartup.setSelected( QueryEditorProperties.getListOfTablesOnStartup() );
    }

    public boolean validateChanges()
    {
        QueryEditorProperties.setFullyQualifyNames( fullyQualifyNames.isSelected() );
        QueryEditorProperties.setQuoteNames( quoteNames.isSelected() );
        QueryEditorProperties.setListOfTablesOnStartup( getListOfTablesOnStartup.isSelected() );
        // The settings are persisted as soon as they are copied, not only when the application
        // closes.
        QueryEditorProperties.store();
        
        // The page never rejects input, so its changes are always accepted.
        return true;
    }

    public String getTitle()
    {
        return QueryEditor.getI18NMessage( "queryeditor.customizationGroupTitle" );
    }

    public void showHelp()
    {
        // Both help methods pass the same help id and the window that holds this page; they differ
        // only in the editor method they call.
        _queryEditor.showHelp( "HELP_QUERY_EDITOR_CUSTOMIZATION", SwingUtilities
                    .windowForComponent( this ) );
    }

    public void updateHelp()
    {
        _queryEditor.showHelpSilent( "HELP_QUERY_EDITOR_CUSTOMIZATION", SwingUtilities
                    .windowForComponent( this ) );
    }

    public Component getComponent()
    {
        return this;
    }

    // fields

    private SybCheckBox fullyQualifyNames = new SybCheckBox();
    private SybCheckBox quoteNames = new SybCheckBox();
    private SybCheckBox getListOfTablesOnStartup = new SybCheckBox();
    private QueryEditor _queryEditor = null;
}
