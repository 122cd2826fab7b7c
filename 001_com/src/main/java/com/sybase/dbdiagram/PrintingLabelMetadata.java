package com.sybase.dbdiagram;

import com.sybase.dbdiagram.printing.PrintingLabel;

/**
 * How a printed label is shortened when it is too wide, and how it looks
 * when it shows a warning.
 */
class PrintingLabelMetadata {
    /** 0 cuts the end of the text, 1 its middle (for file names). */
    int truncationType = 0;
    /** true if the label may be cut further to fit a table in the page. */
    boolean truncateToFit = false;
    /** The kind of label used for a warning (see DBDiagramPanel.PRINTING_LABEL_*). */
    int warningType = 0;
    /** The widest the label may be. */
    int maxWidth = Integer.MAX_VALUE;

    private static final String ELLIPSIS = "..."; //NOI18N

    PrintingLabelMetadata() {
    }

    PrintingLabelMetadata(int truncationType, boolean truncateToFit, int warningType) {
        this.truncationType = truncationType;
        this.truncateToFit = truncateToFit;
        this.warningType = warningType;
    }

    PrintingLabelMetadata createCopy() {
        PrintingLabelMetadata copy = new PrintingLabelMetadata(truncationType, truncateToFit, warningType);
        // maxWidth is not a constructor argument and is copied on its own.
        copy.maxWidth = maxWidth;
        return copy;
    }

    /** Cuts the label to maxWidth. */
    void truncateLabel(PrintingLabel label) {
        truncateLabel(label, maxWidth);
    }

    /** Cuts the label's text, marking the cut with "...", until it is no wider than width. */
    void truncateLabel(PrintingLabel label, int width) {
        String text = label.getText();
        // The label's current width decides; if it already fits, the text is left as is. An empty
        // text that is too wide is also left as is, since the loop does not run.
        if (label.getWidth() <= width) {
            return;
        }
        for (int keep = text.length() - 1; keep >= 0; keep--) {
            String cut;
            if (truncationType == 1) {
                // For "abcdefgh" and keep 5: head is 2, giving "ab...fgh".
                int head = keep / 2;
                cut = text.substring(0, head) + ELLIPSIS + text.substring(text.length() - (keep - head));
            }
            else {
                cut = text.substring(0, keep) + ELLIPSIS;
            }
            // At keep 0 the text is "..." alone, which is set even if it is still too wide.
            if (label.getTextWidth(cut) <= width || keep == 0) {
                label.setText(cut);
                return;
            }
        }
    }
}
