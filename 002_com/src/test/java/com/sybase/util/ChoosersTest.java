package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The font chooser returns the font chosen in it, and the file chooser asked for folders
 * returns the folder chosen in the folder tree.
 */
class ChoosersTest {

    /** Clicks OK, the default button, of the first modal dialog of the given class that shows. */
    private static void clickOkOf(Class<?> dialogClass) {
        // Polls every 200 ms: the chooser blocks in its own modal loop, where the timer still
        // fires.
        Timer t = new Timer(200, null);
        t.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (dialogClass.isInstance(w) && w.isShowing()) {
                    // Stops first, so only one dialog is clicked.
                    t.stop();
                    ((JDialog) w).getRootPane().getDefaultButton().doClick();
                }
            }
        });
        t.start();
    }

    @Test
    void fontAndFolderChoosersReturnTheChoice(@TempDir Path dir) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Font[] font = new Font[1];
        File[] folder = new File[1];
        SwingUtilities.invokeAndWait(() -> {
            // A Dialog owner for both choosers, disposed at the end.
            Dialog owner = new JDialog();
            // Started before the blocking call, which returns only after OK.
            clickOkOf(SybFontChooser.class);
            font[0] = SybFontChooser.create(owner, new Font(Font.MONOSPACED, Font.BOLD, 14));

            SybFileChooser fc = new SybFileChooser(SybFileChooser.FOLDERS);
            clickOkOf(SybFolderChooser.class);
            // True only when OK closed the chooser.
            if (fc.showDialog(owner, dir.toFile(), null)) {
                folder[0] = fc.getSelectedFile();
            }
            owner.dispose();
        });
        assertEquals(Font.MONOSPACED, font[0].getFamily());
        assertEquals(Font.BOLD, font[0].getStyle());
        assertEquals(14, font[0].getSize());
        // Compared as canonical files, since the temporary folder may be reached through a link.
        assertEquals(dir.toFile().getCanonicalFile(), folder[0].getCanonicalFile());
    }
}
