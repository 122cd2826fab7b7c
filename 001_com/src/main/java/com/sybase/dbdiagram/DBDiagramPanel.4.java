package com.sybase.dbdiagram;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.dbdiagram.printing.PrintingComponent;
import com.sybase.dbdiagram.printing.PrintingLabel;
import com.sybase.dbdiagram.printing.PrintingPanel;
import com.sybase.util.SybButton;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybPathnameLabel;
import com.sybase.util.UIUtils;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.print.Printable;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel that shows the database diagram (topology nodes plus collapsible detail panels) and can be
 * printed. Print layouts are built by hand to match the on-screen layout.
 */
public class DBDiagramPanel extends JPanel implements Printable {

    // Layout constants.
    private static final Insets TOP_GAP_INSETS = new Insets(10, 0, 0, 0);
    private static final Insets INDENTED_DESCRIPTION_LABEL_INSETS = new Insets(0, 20, 0, 10);

    // Default metadata for printed labels
    private static final PrintingLabelMetadata NORMAL_PRINTING_METADATA = new PrintingLabelMetadata(0, false, 4);

    /**
     * This must be assigned before any create method runs, since every label text is read from it.
     */
    static DBDiagramResourcesBase bundle = null;

    // Text shown for unknown values

    private static String _unknownValueStr = null;

    // The action listener attached to topology nodes.
    private ActionListener _topologyActionListener;
    // The listeners attached to the collapsible panels.
    private ActionListener _collapsiblePanelActionListener;
    private FocusListener _collapsiblePanelFocusListener;
    private boolean _mirrorLogEnabled = false;
    // _mobilinkTableGridy, _qanywhereTableGridy, and _notifierTableGridy are set in createMLServerPanel()
    // to the rows of the ML server body panel reserved for the tables
    private int _mobilinkTableGridy = 0;
    private int _qanywhereTableGridy = 0;
    private int _notifierTableGridy = 0;

    private TopologyPanel _topologyDiagramPanel;
    private TopologyNode _mirrorNode;
    private GridBagConstraints _mirrorNodeGBC;
    private JPanel _collapsiblePanelsPanel;

    private DBDiagramCollapsiblePanel _logsPanel = null;

    private SybPathnameLabel _logFileLabel = null;

    private ClickablePanel _logSpaceClickPanel = null;
    private JLabel _logSpaceLabel = null;
    private JLabel _mirrorLogDesc = null;

    private SybPathnameLabel _mirrorLogFileLabel = null;

    private ClickablePanel _mirrorLogSpaceClickPanel = null;
    private JLabel _mirrorLogSpaceLabel = null;

    private DBDiagramCollapsiblePanel _mlServerPanel = null;
    private JPanel _mlServerBody = null;
    private SybMultiLineLabel _refreshMLServerLabel = null;
    private SybButton _refreshMLServerButton = null;
    private JLabel _mobilinkLabel = null;
    private JScrollPane _mobilinkScrollPane = null;
    private JTable _mobilinkTable = null;
    private JLabel _lastUploadDesc = null;
    private JLabel _lastUploadLabel = null;
    private JLabel _lastDownloadDesc = null;
    private JLabel _lastDownloadLabel = null;
    private JLabel _qanywhereLabel = null;
    private JScrollPane _qanywhereScrollPane = null;
    private JTable _qanywhereTable = null;
    private JLabel _lastActivityDesc = null;
    private JLabel _lastActivityLabel = null;
    private JScrollPane _notifierScrollPane = null;
    private JTable _notifierTable = null;
    private JLabel _notifierCountDesc = null;
    private JLabel _notifierCountLabel = null;

    /**
     * Creates a Printable object from the logs panel.
     *
     * @param g the Graphics object to use during layout
     * @param pageWidth the available width
     * @return a Printable object from the logs panel
     */
    private PrintingPanel createLogsPrintPanel(Graphics g, int pageWidth) {
        // Create a PrintingPanel containing all of the information on the panel in a layout identical
        // to the on-screen representation
        PrintingPanel logsPrintPanel = new PrintingPanel();

        // Add the panel's title
        PrintingComponent logsTitlePrintingComponent = _logsPanel.createTitlePrintingComponent(g);
        logsPrintPanel.add(logsTitlePrintingComponent);

        // Create labels for each value
        int dataX = 32;
        // Data rows start below the title, with labels indented 32 and key/value columns a further
        // 20.
        int dataY = logsTitlePrintingComponent.getHeight();
        // Add some spacing between the logsTitle and the TransactionLog text
        dataY+=3;
        PrintingComponent logTransactionLabel = createPrintingLabel(bundle.getString("TRANSACTION_LOG"));
        logTransactionLabel.setLocation(dataX, dataY);
        logsPrintPanel.add(logTransactionLabel);
        dataX += 20;
        dataY += logTransactionLabel.getHeight();
        String[] keys = new String[] { bundle.getString("FILE_NAME"), bundle.getString("FREE_SPACE") };
        boolean[] enabledStates = new boolean[] { false, _logSpaceClickPanel.isEnabled() };
        PrintingLabelMetadata metadata = new PrintingLabelMetadata();
            metadata.maxWidth = pageWidth/2;
            metadata.truncationType = 0;
            metadata.warningType = 4;
        // Both slots hold the same metadata object, so any later change to metadata applies to
        // both the file-name and free-space rows until slot 0 is replaced.
        PrintingLabelMetadata[] metadata2 = new PrintingLabelMetadata[] { metadata, metadata };
        PrintingComponent logKeysPrintingComponent = createPrintingLabelsColumn(keys, null, metadata2);
        logKeysPrintingComponent.setLocation(dataX, dataY);
        logsPrintPanel.add(logKeysPrintingComponent);

        // The values column starts right after the keys column
        dataX += (logKeysPrintingComponent.getWidth() + 10);
        String[] values = new String[] { _logFileLabel.getFullText(), _logSpaceLabel.getText() };
        PrintingLabelMetadata valueMetadata = new PrintingLabelMetadata();
            // For example, with pageWidth 500 and a keys column 80 wide, dataX is 32 + 20 + 80 +
            // 10 = 142, so the values get 358.
            valueMetadata.maxWidth = pageWidth - dataX; // Assign the rest of this row to the column
            valueMetadata.truncationType = 1;
            // Slot 0 now takes the value metadata for the file name, with truncation type 1 and
            // the remaining row width. Slot 1 is still the shared metadata object.
            metadata2[0] = valueMetadata;
            // This changes only the free-space value's metadata, because slot 0 no longer points
            // at it. It must be set before the values column is created.
            metadata.warningType = 2;
        PrintingComponent logValuesPrintingComponent = createPrintingLabelsColumn(values, null, metadata2);
        logValuesPrintingComponent.setLocation(dataX, dataY);
        logsPrintPanel.add(logValuesPrintingComponent);

        dataX = 32;
        dataY += logValuesPrintingComponent.getHeight();
        dataY+=10;

        PrintingComponent mirrorLogPrintingComponent = createPrintingLabel(_mirrorLogDesc.getText());
        mirrorLogPrintingComponent.setLocation(dataX, dataY);
        logsPrintPanel.add(mirrorLogPrintingComponent);

        // The mirror file and free-space rows are printed only when mirroring is enabled. The
        // mirror description line is always printed.
        if(_mirrorLogEnabled)
        {
            dataX += 20;
            dataY += mirrorLogPrintingComponent.getHeight();
            keys = new String[] { bundle.getString("FILE_NAME"), bundle.getString("FREE_SPACE") };
            enabledStates = new boolean[] { false, _mirrorLogSpaceClickPanel.isEnabled() };
            // The shared metadata still has warning type 2 from the transaction-log values, so it
            // is reset to 4 for the key column.
            metadata.warningType = 4;
            // Slot 0 still holds valueMetadata from the transaction-log values, so the key
            // metadata is put back before building the keys column.
            metadata2[0] = metadata;
            PrintingComponent mirrorLogKeysPrintingComponent = createPrintingLabelsColumn(keys, null, metadata2);
            mirrorLogKeysPrintingComponent.setLocation(dataX, dataY);
            logsPrintPanel.add(mirrorLogKeysPrintingComponent);

            // The values column starts right after the keys column
            dataX += (mirrorLogKeysPrintingComponent.getWidth() + 10);
            values = new String[] { _mirrorLogFileLabel.getFullText(), _mirrorLogSpaceLabel.getText() };
                // Slot 1 is still the shared metadata object, so this sets the warning type for
                // the mirror free-space value.
                metadata.warningType = 2;
                // Switch slot 0 back to the file-name value metadata. Its maxWidth was computed
                // from the transaction-log column position, not this one.
                metadata2[0]=valueMetadata;
            PrintingComponent mirrorLogValuesPrintingComponent = createPrintingLabelsColumn(values, null, metadata2);
            mirrorLogValuesPrintingComponent.setLocation(dataX, dataY);
            logsPrintPanel.add(mirrorLogValuesPrintingComponent);
        }
        return logsPrintPanel;
    }

    /**
     * Creates and adds the ML server panel, with its MobiLink, QAnywhere, and notifier sections,
     * to the collapsible panels panel.
     */
    private void createMLServerPanel() {
        // Create a GridBagLayout that will be used to lay out this panel
        _mlServerBody = UIUtils.createExplorerBarGroup();
        _mlServerBody.setLayout(new GridBagLayout());

        int curGridy = 0;

        // The gridy value is incremented after each row; the description labels and their values
        // share a row
        _refreshMLServerLabel = new SybMultiLineLabel(bundle.getString("REFRESH_ML_SERVER_NOTE"));
        GridBagConstraints refreshNoteGBC = new GridBagConstraints(
                0, curGridy++, 2, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_refreshMLServerLabel, refreshNoteGBC);

        _refreshMLServerButton = new SybButton(bundle.getString("REFRESH_ML_SERVER_BUTTON"));
        _refreshMLServerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                refreshMLServerClicked();
            }
        });
        // The refresh button starts disabled, so a click cannot trigger refreshMLServerClicked()
        // until it is enabled.
        _refreshMLServerButton.setEnabled(false);
        GridBagConstraints refreshButtonGBC = new GridBagConstraints(0, curGridy++, 2, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, new Insets(5, 0, 10, 0), 0, 0);
        _mlServerBody.add(_refreshMLServerButton, refreshButtonGBC);

        _mobilinkLabel = new JLabel(bundle.getString("UNKNOWN_MOBILINK"));
        GridBagConstraints mobilinkTitleGBC = new GridBagConstraints(0, curGridy++, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_mobilinkLabel, mobilinkTitleGBC);

        // This row is left empty for the MobiLink table, which is added later at this gridy. Later
        // rows shift down so the table sits between the title and the upload/download rows.
        _mobilinkTableGridy = curGridy++;

        _lastUploadDesc = new JLabel(bundle.getString("LAST_UPLOAD"));
        // The upload/download rows start hidden. The print code prints them only when they are
        // visible and no MobiLink table is shown.
        _lastUploadDesc.setVisible(false);
        // curGridy is not incremented here, so the description and its value share a row, in
        // columns 0 and 1.
        GridBagConstraints lastUploadDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_lastUploadDesc, lastUploadDescGBC);

        // _unknownValueStr must already be set when this runs, or the value labels start without
        // text.
        _lastUploadLabel = new JLabel(_unknownValueStr);
        _lastUploadLabel.setVisible(false);
        GridBagConstraints lastUploadLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_lastUploadLabel, lastUploadLabelGBC);

        _lastDownloadDesc = new JLabel(bundle.getString("LAST_DOWNLOAD"));
        _lastDownloadDesc.setVisible(false);
        GridBagConstraints lastDownloadDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_lastDownloadDesc, lastDownloadDescGBC);

        _lastDownloadLabel = new JLabel(_unknownValueStr);
        _lastDownloadLabel.setVisible(false);
        GridBagConstraints lastDownloadLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_lastDownloadLabel, lastDownloadLabelGBC);

        _qanywhereLabel = new JLabel(bundle.getString("UNKNOWN_QANYWHERE"));
        GridBagConstraints qanywhereTitleGBC = new GridBagConstraints(0, curGridy++, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, TOP_GAP_INSETS, 0, 0);
        _mlServerBody.add(_qanywhereLabel, qanywhereTitleGBC);

        // This row is reserved for the QAnywhere table.
        _qanywhereTableGridy = curGridy++;

        _lastActivityDesc = new JLabel(bundle.getString("LAST_ACTIVITY"));
        _lastActivityDesc.setVisible(false);
        GridBagConstraints activityDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_lastActivityDesc, activityDescGBC);

        _lastActivityLabel = new JLabel(_unknownValueStr);
        _lastActivityLabel.setVisible(false);
        GridBagConstraints activityLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_lastActivityLabel, activityLabelGBC);

        JLabel notifiersLabel = new JLabel(bundle.getString("NOTIFIERS"));
        GridBagConstraints notifiersTitleGBC = new GridBagConstraints(0, curGridy++, 2, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, TOP_GAP_INSETS, 0, 0);
        _mlServerBody.add(notifiersLabel, notifiersTitleGBC);

        // This row is reserved for the notifier table.
        _notifierTableGridy = curGridy++;

        _notifierCountDesc = new JLabel(bundle.getString("NUMBER_OF_NOTIFIERS"));
        GridBagConstraints notifierCountDescGBC = new GridBagConstraints(0, curGridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, INDENTED_DESCRIPTION_LABEL_INSETS, 0, 0);
        _mlServerBody.add(_notifierCountDesc, notifierCountDescGBC);

        _notifierCountLabel = new JLabel(_unknownValueStr);
        GridBagConstraints notifierCountLabelGBC = new GridBagConstraints(1, curGridy++, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _mlServerBody.add(_notifierCountLabel, notifierCountLabelGBC);

        _mlServerPanel = new DBDiagramCollapsiblePanel(bundle.getString("ML_SERVER_TITLE"),
                ASAComponentsImageLoader.getImageIcon("mlplugin", 1002), _mlServerBody);
        // The ML server panel starts collapsed and is shown only when the user expands it.
        _mlServerPanel.setCollapsed(true); // Panel starts out collapsed
        _mlServerPanel.addActionListener(_collapsiblePanelActionListener);
        _mlServerPanel.addFocusListener(_collapsiblePanelFocusListener);
        _mlServerPanel.setOpaque(false);
        // Slot 6 in the collapsible panels column. _collapsiblePanelsPanel and both listeners must
        // exist before this method runs.
        _collapsiblePanelsPanel.add(_mlServerPanel, createCollapsiblePanelGBC(6));
    }

    /**
     * Creates a Printable object from the mlServer panel.
     *
     * @param g the Graphics object to use during layout
     * @param pageWidth the available width
     * @return a Printable object from the mlServer panel
     */
    private PrintingPanel createMLServerPrintPanel(Graphics g, int pageWidth) {
        // Create a PrintingPanel containing all of the information on the panel in a layout identical
        // to the on-screen representation
        PrintingPanel mlServerPrintPanel = new PrintingPanel();

        // Add the panel's title
        PrintingComponent mlServerTitlePrintingComponent = _mlServerPanel.createTitlePrintingComponent(g);
        mlServerPrintPanel.add(mlServerTitlePrintingComponent);

        int dataX = 32;
        int dataY = mlServerTitlePrintingComponent.getHeight();
        // Add some spacing between the mlServerTitle and the Mobilink text
        dataY+=3;

        int labelX=dataX + 20;
        // For example, with pageWidth 500, labelX is 52 and labelWidth is 448.
        int labelWidth = pageWidth - labelX;
        PrintingComponent uploadKeysPrintingComponent=null;
        PrintingLabel activityPrintLabel=null;
        PrintingLabel notifierPrintLabel=null;
        String[] keys=null;
        // Metadata for the key labels; the value labels reuse it
        PrintingLabelMetadata keyMetadata = NORMAL_PRINTING_METADATA.createCopy();
        int maxKey=0;

        // First add the MobiLink table, or the upload/download keys if the table isn't shown
        // MobiLink Title
        PrintingComponent mlServerTitleLabel = createPrintingLabel(_mobilinkLabel.getText());
        mlServerTitleLabel.setLocation(dataX, dataY);
        mlServerPrintPanel.add(mlServerTitleLabel);
        dataY += mlServerTitleLabel.getHeight();

        // The table may never have been created, so null is checked before the scroll pane's
        // visibility is read.
        if ((_mobilinkTable!=null) && _mobilinkScrollPane.isVisible()) {
            dataY += 5; // Space between Mobilink Title and Column Title

            // Print the table with 3 columns; the first is truncated to fit
            PrintingLabelMetadata[] metadata = new PrintingLabelMetadata[3];
                metadata[0]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[0].truncateToFit=true;
                metadata[1]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[1].maxWidth=labelWidth/3;
                // Columns 1 and 2 share one metadata object, each limited to a third of the width.
                metadata[2]=metadata[1];
            PrintingComponent mlServerTableComponent = createPrintingTable(_mobilinkTable, metadata, labelWidth);
            mlServerTableComponent.setLocation(labelX, dataY);
            mlServerPrintPanel.add(mlServerTableComponent);
            dataY += mlServerTableComponent.getHeight();
        } else {
            // Only print the keys if they are visible
            if (_lastUploadDesc.isVisible() ) {
                // 2 keys: _lastUploadDesc and _lastDownloadDesc; their values are added further below
                keys = new String[] { _lastUploadDesc.getText(), _lastDownloadDesc.getText() };
                keyMetadata.maxWidth=labelWidth/2;
                uploadKeysPrintingComponent = createPrintingLabelsColumn(keys, null, keyMetadata);
                uploadKeysPrintingComponent.setLocation(labelX, dataY);
                mlServerPrintPanel.add(uploadKeysPrintingComponent);
                // maxKey tracks the widest key across all three sections, so every value lines up
                // in one column after it.
                maxKey = uploadKeysPrintingComponent.getWidth();
                dataY += uploadKeysPrintingComponent.getHeight();
                }
        }

        // Space between top section and QAnywhere section
        dataY += 10;

        // Add the QAnywhere table, or the last activity key if the table isn't shown
        PrintingComponent qAnywhereTitleLabel = createPrintingLabel(_qanywhereLabel.getText());
        qAnywhereTitleLabel.setLocation(dataX, dataY);
        mlServerPrintPanel.add(qAnywhereTitleLabel);
        dataY += qAnywhereTitleLabel.getHeight();

        if ((_qanywhereTable!=null) && _qanywhereScrollPane.isVisible()) {
            dataY += 5; // Space between QAnywhere title and Column Title
            // Print the table with 2 columns.
            PrintingLabelMetadata[] metadata = new PrintingLabelMetadata[2];
                metadata[0]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[0].truncateToFit=true;
                metadata[1]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[1].maxWidth=labelWidth/2;
            PrintingComponent mlServerTableComponent = createPrintingTable(_qanywhereTable, metadata, labelWidth);
            mlServerTableComponent.setLocation(labelX, dataY);
            mlServerPrintPanel.add(mlServerTableComponent);
            dataY += mlServerTableComponent.getHeight();
        } else {
            // Only print the key if it is visible
            if (_lastActivityDesc.isVisible()) {
                // 1 key: _lastActivityDesc, printed as a normal label
                keyMetadata.maxWidth=labelWidth/2;
                    activityPrintLabel=createPrintingLabel(_lastActivityDesc.getText());
                    keyMetadata.truncateLabel(activityPrintLabel);
                activityPrintLabel.setLocation(labelX, dataY);
                mlServerPrintPanel.add(activityPrintLabel);
                // The widest key so far is kept so that the activity value aligns with the
                // upload/download values.
                maxKey = Math.max(maxKey,activityPrintLabel.getWidth());
                dataY += activityPrintLabel.getHeight();
            }
        }

        // Add the notifiers table, or the notifier count key if the table isn't shown
        dataY += 10;
        PrintingComponent mlServerNotifierTitleLabel = createPrintingLabel(bundle.getString("NOTIFIERS"));
        mlServerNotifierTitleLabel.setLocation(dataX, dataY);
        mlServerPrintPanel.add(mlServerNotifierTitleLabel);
        dataY += mlServerNotifierTitleLabel.getHeight();

        if ((_notifierTable!=null) && _notifierScrollPane.isVisible()) {
            dataY += 5; // Space between Notifier title and column Title

            // Print the table with metadata for 2 columns
            PrintingLabelMetadata[] metadata = new PrintingLabelMetadata[2];
                metadata[0]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[0].truncateToFit=true;
                metadata[1]=NORMAL_PRINTING_METADATA.createCopy();
                    metadata[1].maxWidth=labelWidth/3;
            PrintingComponent mlServerTableComponent = createPrintingTable(_notifierTable, metadata, labelWidth);
            mlServerTableComponent.setLocation(labelX, dataY);
            mlServerPrintPanel.add(mlServerTableComponent);
            dataY += mlServerTableComponent.getHeight();
        } else {
            // Only print the key if it is visible
            if (_notifierCountDesc.isVisible()) {
                // 1 key: _notifierCountDesc
                keyMetadata.maxWidth=labelWidth/2;
                    notifierPrintLabel=createPrintingLabel(_notifierCountDesc.getText());
                    keyMetadata.truncateLabel(notifierPrintLabel);
                notifierPrintLabel.setLocation(labelX, dataY);
                mlServerPrintPanel.add(notifierPrintLabel);
                // dataY is not advanced here because nothing follows below. Values are placed at
                // the keys' own Y.
                maxKey = Math.max(maxKey,notifierPrintLabel.getWidth());
            }
        }

        // Now fill in the values of any keys that were printed, in a column after the widest key
        labelX += maxKey + 10;

        if (uploadKeysPrintingComponent!=null) {
            String[] values = new String[] { _lastUploadLabel.getText(), _lastDownloadLabel.getText() };
                // A fresh copy drops the maxWidth left from the key sections before the value
                // width is set.
                keyMetadata = NORMAL_PRINTING_METADATA.createCopy();
                // With labelWidth 448 and labelX 162, each value is limited to 286.
                keyMetadata.maxWidth=labelWidth-labelX;
            PrintingComponent mlServerValuesPrintingComponent = createPrintingLabelsColumn(values, null, keyMetadata);
            // Each value uses the Y of its key, so the two line up on the same row even though
            // dataY has moved on.
            mlServerValuesPrintingComponent.setLocation(labelX, uploadKeysPrintingComponent.getY());
            mlServerPrintPanel.add(mlServerValuesPrintingComponent);
            }
        if (activityPrintLabel!=null) {
             // keyMetadata may still be the upload-values copy or the key copy, so maxWidth is set
             // again before truncating.
             keyMetadata.maxWidth=labelWidth-labelX;
            PrintingLabel mlServerValuePrintLabel=createPrintingLabel(_lastActivityLabel.getText());
                keyMetadata.truncateLabel(mlServerValuePrintLabel);
            mlServerValuePrintLabel.setLocation(labelX, activityPrintLabel.getY());
            mlServerPrintPanel.add(mlServerValuePrintLabel);
            }
        if (notifierPrintLabel!=null) {
            keyMetadata.maxWidth=labelWidth-labelX;
            PrintingLabel mlServerValuePrintLabel=createPrintingLabel(_notifierCountLabel.getText());
                keyMetadata.truncateLabel(mlServerValuePrintLabel);
            mlServerValuePrintLabel.setLocation(labelX, notifierPrintLabel.getY());
            mlServerPrintPanel.add(mlServerValuePrintLabel);
            }

       return mlServerPrintPanel;
   }

    private void createMirrorNode(String mirrorHost) {
        _mirrorNode = new TopologyNode(bundle.getString("MIRROR_NODE"),
                        Integer.MAX_VALUE, mirrorHost, 100,
                        ASAComponentsImageLoader.getImageIcon("database", 1002),
                        4, true, true, bundle.getString("DB_MIRRORING_FEATURE"));
        // The node starts out disabled
        _mirrorNode.setEnabled(false);
        _mirrorNode.addActionListener(_topologyActionListener);
        _mirrorNodeGBC = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.PAGE_START,
                        GridBagConstraints.NONE, DBDiagramUtils.ZERO_INSETS, 0, 0);
        _topologyDiagramPanel.add(_mirrorNode, _mirrorNodeGBC);
    }
}
