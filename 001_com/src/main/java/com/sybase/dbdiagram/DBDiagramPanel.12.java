package com.sybase.dbdiagram;

import com.sybase.dbdiagram.printing.PrintingLabel;
import com.sybase.dbdiagram.printing.PrintingLine;
import com.sybase.dbdiagram.printing.PrintingPaginatedPanel;
import com.sybase.dbdiagram.printing.PrintingPanel;
import com.sybase.util.PrintJobListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;

public class DBDiagramPanel extends JPanel implements Printable {

    // Printing
    private static    Color      _printingTextColor        = null;
    private static    Color      _printingWarningColor     = null;
    private static    Font       _printingTextFont         = null;
    private static    Font       _printingTitleFont        = null;
    private static    Font       _printingHeaderFont       = null;
    private static    Font       _printingWarningFont      = null;
    private static    ImageIcon  _printingWarningIcon      = null;
    private static    int        _printingWarningHeight    = 0;

    private           boolean    _fitToPage = false;
    private           PrintingPaginatedPanel _printingPanel = null;
    private           FontMetrics _printingTextMetrics     = null;
    private           FontMetrics _printingTitleMetrics    = null;
    private           FontMetrics _printingHeaderMetrics   = null;
    private           FontMetrics _printingWarningMetrics  = null;
    private           PrintJobListener _printJobListener   = null;

    private           boolean  _remServersEnabled          = false;
    private           boolean  _mirroringEnabled           = false;
    private           boolean  _mobilinkEnabled            = false;
    private           boolean  _qanywhereEnabled           = false;
    private           boolean  _sqlRemoteEnabled           = false;

    private TopologyNode      _dbNode         = null;
    private TopologyNode      _arbiterNode    = null;
    private TopologyNode      _mirrorNode     = null;
    private TopologyNode      _mobilinkNode   = null;
    private TopologyNode      _qanywhereNode  = null;
    private TopologyNode      _remServersNode = null;
    private TopologyNode      _sqlRemoteNode  = null;

    // for printing
    @Override public int print(Graphics g, PageFormat pf, int pageIndex) {

        // Inset by one pixel on each side so border lines drawn at the panel's edges are not
        // clipped by the imageable area.
        int x = (int)pf.getImageableX() + 1;
        int y = (int)pf.getImageableY() + 1;
        int w = (int)pf.getImageableWidth()  - 2;
        int h = (int)pf.getImageableHeight() - 2;

        // Setup printing panel
        if(_printingPanel == null) {
            preparePrintingPanel(g);
        }

        if(_fitToPage) {

            // Fit-to-page output is always a single page. The print system asks for page 1 to
            // learn the job is over, and that is the point where the cached printing panel is
            // released.
            if(pageIndex >= 1) {
                releasePrintingPanel();
                return(NO_SUCH_PAGE);
            }

            if(_printJobListener != null) {
                _printJobListener.printingPage(pageIndex + 1);
            }

            // Paint panel on graphics context
            g.translate(x, y);
            if(g instanceof Graphics2D) {
                // The scale is applied only when it is below 1.0, so content can shrink to fit but
                // never grows. A plain Graphics that is not a Graphics2D cannot be scaled and
                // prints at full size.
                double scale = getScaleToFitPage(w, h, true);
                if(scale < 1.0) {
                    ((Graphics2D)g).scale(scale, scale);
                }
            }
            _printingPanel.print(g);

        } else {

            if(!_printingPanel.isPaginated()) {
                double scale = (g instanceof Graphics2D) ? Math.min(getScaleToFitPage(w, h, false), 1.0) : 1.0;
                // Pages are cut in unscaled panel units, so the printable height is divided by the
                // scale. Example: h = 700 with scale 0.5 gives 1400-unit pages, which shrink back
                // to 700 when drawn. The scale is capped at 1.0 so a small panel is never
                // enlarged, and pagination happens once per print job.
                _printingPanel.paginate((int)(h / scale));
            }

            // Releasing the panel when the first missing page is asked for means the next print
            // job rebuilds it with fresh content and metrics.
            if(pageIndex >= _printingPanel.getPageCount()) {
                releasePrintingPanel();
                return(NO_SUCH_PAGE);
            }

            if(_printJobListener != null) {
                _printJobListener.printingPage(pageIndex + 1);
            }

            // Paint panel on graphics context
            g.translate(x, y);
            if(g instanceof Graphics2D) {
                double scale = getScaleToFitPage(w, h, false);
                if(scale < 1.0) {
                    ((Graphics2D)g).scale(scale, scale);
                }
            }
            // Shift the content up by the page's start offset so the slice for pageIndex lands at
            // the top of the imageable area. This runs after scaling, so the offset is in unscaled
            // panel units, matching the units used for pagination.
            g.translate(0, -_printingPanel.getPageStart(pageIndex));
            _printingPanel.printPage(g, pageIndex);
        }

        return(PAGE_EXISTS);
    }

    // Create printing label
    private PrintingLabel createPrintingLabel(String text) {
        return(createPrintingLabel(text, /*normal*/0));
    }

    // Create printing label
    private PrintingLabel createPrintingLabel(String text, int type) {

        // Attributes for text
        Font          font = null;
        FontMetrics   fontMetrics = null;
        Color         color = null;

        // Attributes for warning icon
        ImageIcon     icon = null;
        int           iconWidth = 0;
        int           iconOffset = 0;
        int           iconHeight = 0;

        switch(type) {

            // Text Label
            default:
            case 0:

                font = _printingTextFont;
                fontMetrics = _printingTextMetrics;
                color = _printingTextColor;
                break;

            // Header Label
            case 1:

                font = _printingHeaderFont;
                fontMetrics = _printingHeaderMetrics;
                color = _printingTextColor;
                break;

            // Warning Label with icon
            case 2:

                font = _printingWarningFont;
                fontMetrics = _printingWarningMetrics;
                color = _printingWarningColor;

                icon = _printingWarningIcon;
                iconWidth = 5;
                iconHeight = _printingWarningHeight;
                break;

            // Warning Label
            case 3:

                font = _printingWarningFont;
                fontMetrics = _printingWarningMetrics;
                color = _printingWarningColor;

                // Types 3 and 4 have no icon but keep the warning height, so their rows line up
                // with icon-bearing warning labels.
                iconWidth = 0;
                iconHeight = _printingWarningHeight;
                break;

            // Text Label with warning height
            case 4:

                font = _printingTextFont;
                fontMetrics = _printingTextMetrics;
                color = _printingTextColor;

                iconWidth = 0;
                iconHeight = _printingWarningHeight;
                break;

            // Title Label
            case 5:

                font = _printingTitleFont;
                fontMetrics = _printingTitleMetrics;
                color = _printingTextColor;
                break;
        }

        // Return printing label
        return(new PrintingLabel(text, font, fontMetrics, color, icon, iconWidth, iconOffset, iconHeight));
    }

    // Create printing labels column
    private PrintingPanel createPrintingLabelsColumn(String[] labels,
                                                     boolean[] warnings,
                                                     PrintingLabelMetadata labelMetadata) {
        // Variables
        PrintingPanel printingPanel = new PrintingPanel();
        PrintingLabel label = null;
        int           y = 0;

        // Add labels to printingPanel
        for(int i = 0; i < labels.length; i++) {
            // The warnings array may be null, meaning no warnings. When it is given, it must be at
            // least as long as labels.
            label = ((warnings != null) && (warnings[i])) ? createPrintingLabel(labels[i], labelMetadata.warningType) :
                                                            createPrintingLabel(labels[i], /*normal*/0);
            labelMetadata.truncateLabel(label);
            label.setY(y);
            printingPanel.add(label);
            y += label.getHeight();
        }

        return printingPanel;
    }

    // Create printing labels column
    private PrintingPanel createPrintingLabelsColumn(String[] labels,
                                                     boolean[] warnings,
                                                     PrintingLabelMetadata[] labelMetadata) {
        // Variables
        PrintingPanel printingPanel = new PrintingPanel();
        PrintingLabel label = null;
        int           y = 0;

        // Add labels to printingPanel
        for(int i = 0; i < labels.length; i++) {
            // One metadata entry per label: labelMetadata must have at least labels.length
            // entries, or the loop indexes past its end.
            label = ((warnings != null) && (warnings[i])) ? createPrintingLabel(labels[i], labelMetadata[i].warningType) :
                                                            createPrintingLabel(labels[i], /*normal*/0);
            labelMetadata[i].truncateLabel(label);
            label.setY(y);
            printingPanel.add(label);
            y += label.getHeight();
        }

        return printingPanel;
    }

    // Create printing table
    private PrintingPanel createPrintingTable(JTable table,
                                             PrintingLabelMetadata[] labelMetadata,
                                             int availableWidth) {
        // Table Constants
        final int H_MARGIN = 4;
        final int V_MARGIN = 3;
        final int H_SEPARATION = 7;     // horizontal distance from one column's text to the next

        // Variables
        PrintingPanel printingPanel = new PrintingPanel();
        // The cast requires the table's model to be a StatisticsTableModel.
        StatisticsTableModel tableModel = (StatisticsTableModel)table.getModel();
        int           columns = table.getColumnCount();
        int           rows = table.getRowCount();
        int           xpos = 0;
        int           ypos = 0;
        int[]         columnWidths = new int[columns];
        int[]         truncatedColumnWidths = new int[columns];
        PrintingLabel[] columnHeaderLabels = new PrintingLabel[columns];
        PrintingLabel[][] cellLabels = new PrintingLabel[rows][columns];
        boolean[]     highlighted = new boolean[rows];

        // Get width of column headers
        for(int column = 0; column < columns; column++) {
            columnHeaderLabels[column] = createPrintingLabel(table.getColumnName(column), /*header*/1);
            columnWidths[column] = columnHeaderLabels[column].getWidth();
        }

        // Get immediate cell widths
        for(int row = 0; row < rows; row++) {
            // The warning check uses the model row, because the view row can differ when the table
            // is sorted or filtered. getValueAt is called with the view index, so the printout
            // follows the on-screen order.
            highlighted[row] = tableModel.displayWarningOnRow(table.convertRowIndexToModel(row));
            for(int column = 0; column < columns; column++) {
                cellLabels[row][column] = (highlighted[row]) ?
                                           createPrintingLabel(table.getValueAt(row, column).toString(), labelMetadata[column].warningType) :
                                           createPrintingLabel(table.getValueAt(row, column).toString());
                columnWidths[column] = Math.max(columnWidths[column], cellLabels[row][column].getWidth());
            }
        }

        // Check if panel requires truncation
        int hSpaceIncludingVSeparators = (columns * H_SEPARATION) + 1;
        int printingPanelWidth = hSpaceIncludingVSeparators;
        for(int column = 0; column < columns; column++) {
            printingPanelWidth += columnWidths[column];
        }

        // Does the panel fit unchanged on the page?
        if(printingPanelWidth <= availableWidth) {

            for(int column = 0; column < columns; column++) {
                truncatedColumnWidths[column] = columnWidths[column];
            }

        } else {

            // Get width of truncated column headers
            for(int column = 0; column < columns; column++) {
                labelMetadata[column].truncateLabel(columnHeaderLabels[column]);
                truncatedColumnWidths[column] = columnHeaderLabels[column].getWidth();
            }

            // Get width of truncated cell data
            for(int row = 0; row < rows; row++) {
                for(int column = 0; column < columns; column++) {
                    labelMetadata[column].truncateLabel(cellLabels[row][column]);
                    truncatedColumnWidths[column] = Math.max(truncatedColumnWidths[column], cellLabels[row][column].getWidth());
                }
            }

            // Calculate panel width
            printingPanelWidth = hSpaceIncludingVSeparators;
            for(int column = 0; column < columns; column++) {
                printingPanelWidth += truncatedColumnWidths[column];
            }

            // Determine if further truncation is required
            int excessSpace = printingPanelWidth - availableWidth;
            if(excessSpace > 0) {
                int columnsToTruncate = 0;
                for(int column = 0; column < columns; column++) {
                    columnsToTruncate += (labelMetadata[column].truncateToFit) ? 1 : 0;
                }
                // Spread the excess evenly over the truncatable columns, rounding up so their
                // total cut is never less than the excess. Example: excess 10 over 3 columns
                // leaves remainder 1, so each column loses (10 + 3 - 1) / 3 = 4, removing 12 >=
                // 10. If no column has truncateToFit set, columnsToTruncate is 0 and this line
                // throws ArithmeticException.
                int excessSpaceRemainder = excessSpace % columnsToTruncate;
                int spaceAllocationPerColumn = (excessSpaceRemainder == 0) ? (excessSpace / columnsToTruncate) :
                                               ((excessSpace + columnsToTruncate - excessSpaceRemainder) / columnsToTruncate);
                for(int column = 0; column < columns; column++) {
                    if(labelMetadata[column].truncateToFit) {
                        truncatedColumnWidths[column] -= spaceAllocationPerColumn;
                        printingPanelWidth -= spaceAllocationPerColumn;
                    }
                }

                // Truncate labels to new maximum
                for(int column = 0; column < columns; column++) {
                    if(labelMetadata[column].truncateToFit) {
                        for(int row = 0; row < rows; row++) {
                            labelMetadata[column].truncateLabel(cellLabels[row][column], truncatedColumnWidths[column]);
                        }
                    }
                }
            }
        }

        // Add top horizontal line to printingPanel
        printingPanel.add(new PrintingLine(0, ypos, printingPanelWidth - 1, ypos));

        // Add column headers to printingPanel (below the one pixel top line)
        xpos = H_MARGIN;
        // Start below the one-pixel top line plus the vertical margin.
        ypos = 1 + V_MARGIN;
        for(int column = 0; column < columns; column++) {
            columnHeaderLabels[column].setX(xpos);
            columnHeaderLabels[column].setY(ypos);
            printingPanel.add(columnHeaderLabels[column]);
            xpos += truncatedColumnWidths[column];
            xpos += H_SEPARATION;
        }

        // Add horizontal line to printingPanel
        ypos +=  columnHeaderLabels[0].getHeight();
        ypos += V_MARGIN;
        printingPanel.add(new PrintingLine(0, ypos, printingPanelWidth - 1, ypos));
        // Step past the one-pixel separator line so the next row starts below it.
        ypos++;

        // Add table data to printingPanel
        for(int row = 0; row < rows; row++) {

            int maxcellHeight = 0;
            xpos = H_MARGIN;
            ypos += V_MARGIN;
            for(int column = 0; column < columns; column++) {
                cellLabels[row][column].setX(xpos);
                cellLabels[row][column].setY(ypos);
                printingPanel.add(cellLabels[row][column]);
                xpos += truncatedColumnWidths[column];
                xpos += H_SEPARATION;
                maxcellHeight = Math.max(maxcellHeight, cellLabels[row][column].getHeight());
            }
            // Each row is as tall as its tallest cell, for example a cell sized to the warning
            // height.
            ypos += (maxcellHeight + V_MARGIN);
            printingPanel.add(new PrintingLine(0, ypos, printingPanelWidth - 1, ypos));
            ypos++;
        }

        // Add vertical lines to printingPanel
        xpos = 0;
        for(int column = 0; column < columns; column++) {
            printingPanel.add(new PrintingLine(xpos, 0, xpos, ypos - 1));
            xpos += H_SEPARATION;
            xpos += truncatedColumnWidths[column];
        }
        // The closing right edge lands at columns * H_SEPARATION + the sum of the widths, which is
        // printingPanelWidth - 1.
        printingPanel.add(new PrintingLine(xpos, 0, xpos, ypos - 1));

        return printingPanel;
    }

    private class StateInfo {

        String                   dbName;
        boolean                  wasMLServerRefreshed = false;
        HashMap<String, String[]>   tableOwnersHM = null;
        HashMap<String, Object[][]>resultsHM = null;
        boolean                  wasDbspacesPanelCollapsed = true;
        boolean                  wasLogsPanelCollapsed = true;
        boolean                  wasMLServerPanelCollapsed = true;
        boolean                  wasMirroringPanelCollapsed = true;
        boolean                  wasRemServersPanelCollapsed = true;
        boolean                  wasSQLRemotePanelCollapsed = true;
        boolean                  wasStatisticsPanelCollapsed = true;
        boolean                  wasUsersPanelCollapsed = true;
        int                      detailsHSBValue = 0;
        int                      detailsVSBValue = 0;
        int                      leftVSBValue = 0;
        int                      splitPaneDividerLocation = 0;

        StateInfo() {}

        /**
         * releaseResources - Releases the held member references.
         */
        void releaseResources() {

            // Only the object references are cleared. The primitive flags and scroll positions are
            // left as they are.
            dbName = null;
            tableOwnersHM = null;
            resultsHM = null;
        }
    }

    /**
     * TopologyPanel - Panel that renders the topology mappings for the node icons
     */
    private class TopologyPanel extends JPanel {

        /**
         * These Y positions are fractions of the icon height: 0.0 is the top edge, 0.375 is near
         * the middle, and 0.75 is three quarters down.
         */
        private static final float  NE_NW_LINE_Y = 0.0f;     // position on icon to draw line to NEast (NW node)
        private static final float  E_W_LINE_Y = 0.375f;     // position on icon to draw line for East (QAnywhere node)
        private static final float  SE_SW_LINE_Y = 0.75f;    // position on icon to draw line for SEast (RemServers node)
        private static final int    HORI_GAP = 5;            // horizontal gap between nodes
        private static final int    DB_HORI_GAP = 5;         // horizontal gap between nodes

        // Paint
        @Override public void paint(Graphics g) {

            Rectangle dbNodeBounds = null, nodeBounds = null;

            // Nothing is drawn until the database node exists, because every line is anchored to
            // its icon.
            if(_dbNode == null) return;

            dbNodeBounds = _dbNode.getIconBounds();

            // Use graphics2D for anti-aliased line rendering
            Graphics2D g2d = (Graphics2D)g;
            g2d.addRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                                                     RenderingHints.VALUE_ANTIALIAS_ON));

            // Mirror line (or inactive)
            if(_mirroringEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            // The mirroring lines are drawn only when both the arbiter and the mirror nodes exist.
            if((_arbiterNode != null) && (_mirrorNode != null)) {

                // Arbiter line
                nodeBounds = _arbiterNode.getIconBounds();
                g.drawLine(dbNodeBounds.x - HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * NE_NW_LINE_Y),
                           nodeBounds.x + nodeBounds.width + HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * SE_SW_LINE_Y));

                // Mirror line
                nodeBounds = _mirrorNode.getIconBounds();
                g.drawLine(dbNodeBounds.x - HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * SE_SW_LINE_Y),
                           nodeBounds.x + nodeBounds.width + HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * NE_NW_LINE_Y));

                // Vertical line from arbiter down to mirror
                int mirrorXPos = (nodeBounds.x + (nodeBounds.width/2));
                int arbiterComputerYPos = (int)(_arbiterNode.getY() + _arbiterNode.getHeight());
                // The line stops 3 pixels above the mirror icon, leaving a gap.
                g.drawLine(mirrorXPos, arbiterComputerYPos, mirrorXPos, nodeBounds.y - 3);
            }

            // Mobilink line (or inactive)
            if(_mobilinkEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            if(_mobilinkNode != null) {
                nodeBounds = _mobilinkNode.getIconBounds();
                g.drawLine(dbNodeBounds.x + dbNodeBounds.width + HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * NE_NW_LINE_Y),
                           nodeBounds.x - HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * SE_SW_LINE_Y));
            }

            // Qanywhere line (or inactive)
            if(_qanywhereEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            if(_qanywhereNode != null) {
                nodeBounds = _qanywhereNode.getIconBounds();
                int yPos = dbNodeBounds.y + (int)(dbNodeBounds.height * E_W_LINE_Y);
                g.drawLine(dbNodeBounds.x + dbNodeBounds.width + HORI_GAP,
                           yPos,
                           nodeBounds.x - HORI_GAP,
                           yPos);
            }

            // Remote server line (or inactive)
            if(_remServersEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            if(_remServersNode != null) {
                nodeBounds = _remServersNode.getIconBounds();
                g.drawLine(dbNodeBounds.x + dbNodeBounds.width + HORI_GAP,
                           dbNodeBounds.y + (int)(dbNodeBounds.height * SE_SW_LINE_Y),
                           nodeBounds.x - HORI_GAP,
                           nodeBounds.y + (int)(nodeBounds.height * NE_NW_LINE_Y));
            }


            // SQL remote line (or inactive)
            if(_sqlRemoteEnabled == false) g.setColor(Color.lightGray);
            else g.setColor(Color.black);
            if(_sqlRemoteNode != null) {
                // This uses the node's full bounds rather than its icon bounds, so the line ends
                // at the node's top edge.
                nodeBounds = _sqlRemoteNode.getBounds();
                int computerXPos = dbNodeBounds.x + (dbNodeBounds.width / 2);
                g.drawLine(computerXPos,
                           dbNodeBounds.y + dbNodeBounds.height + 3,
                           computerXPos,
                           nodeBounds.y);
            }

            // Painting the children after the lines draws the node icons on top of the connecting
            // lines.
            super.paint(g);
        }
    }
}
