/*
 * Supplies the English texts of the print dialog as pairs of a key, a constant from
 * PrintDialogResourcesBase, and its text.
 */
package com.sybase.util;

/**
 * English texts of the print dialog; the "&" marks the mnemonic letter of each label.
 */
public class PrintDialogResources extends PrintDialogResourcesBase {

    static final Object[][] _contents = {
		{ PRINT_DIALOG_TITLE, "Print" },
		{ SELECT_PRINTER, "Select Printer" },
		{ PRINTER_PROPERTIES, "P&rinter..." },
		{ NO_PRINTERS_HAVE_BEEN_INSTALLED, "No printers have been installed." },
		{ COPIES, "Copies" },
		{ NUMBER_OF_COPIES, "Number of &copies:" },
		{ ORIENTATION, "Orientation" },
		{ PORTRAIT, "&Portrait" },
		{ LANDSCAPE, "&Landscape" },
		{ PAGE_SETUP, "Pa&ge Setup..." },
		{ ZOOM, "Zoom" },
		{ SCALE_TO_FIT_PAPER, "&Scale to fit paper" },
		{ SHEETS_WIDE, "Sheets &wide" },
		{ SHEETS_HIGH, "Sheets &high" },
		{ CANCEL_BUTTON, "Cancel" },
		{ OK_BUTTON, "OK" }
    };

    /**
     * Hands ListResourceBundle the shared array itself, from whose pairs it builds its key lookup.
     */
    public Object[][] getContents() {
        return _contents;
    }
}
