/*
 * Drives a CustomizeDialog with one stub page and owner that record every call, clicks OK twice
 * from a timer while the dialog is showing, and checks both the dialog's result and the exact
 * order of calls.
 */
package com.sybase.customization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

/**
 * The options dialog of the programs: its pages are initialized when it opens, and OK
 * accepts the changes only once every page validates.
 */
class CustomizeDialogTest {

    @Test
    void okAcceptsOnlyValidPages() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        List<String> calls = new ArrayList<>();
        // Kept in an array so that the timer's lambda can switch the page from invalid to valid
        // between the two clicks.
        boolean[] valid = { false };
        CustomizationPage page = new CustomizationPage() {
            JPanel panel = new JPanel();
            public void initialize() { calls.add("initialize"); }
            public boolean validateChanges() { calls.add("validate"); return valid[0]; }
            public String getTitle() { return "Page"; }
            public void showHelp() { }
            public Component getComponent() { return panel; }
            public void destroy() { calls.add("destroy"); }
        };
        Customizable customizable = new Customizable() {
            public CustomizationPage[] getCustomizationPages() { return new CustomizationPage[] { page }; }
            public String getCustomizationGroupTitle() { return "Group"; }
            public Icon getCustomizationGroupIcon() { return null; }
            public void acceptChanges() { calls.add("accept"); }
            public void rejectChanges() { calls.add("reject"); }
            public CustomizerHost getCustomizerHost() { return null; }
            public void setCustomizerHost(CustomizerHost host) { }
        };

        CustomizeDialog[] dialog = new CustomizeDialog[1];
        // The dialog is built and shown on the event thread; setVisible has to block until OK
        // closes the dialog, or destroy would be recorded before the clicks ever happen.
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new CustomizeDialog((Frame) null);
            dialog[0].addCustomizationPages(customizable);
            // The first click meets a page that fails validation, so nothing is accepted and the
            // dialog stays open; the second click passes validation, accepts and closes it.
            Timer t = new Timer(300, e -> {
                dialog[0].simulateOKClick();
                valid[0] = true;
                dialog[0].simulateOKClick();
            });
            t.setRepeats(false);
            t.start();
            dialog[0].setVisible(true);
            dialog[0].destroy();
        });
        assertTrue(dialog[0].wasOKClicked());
        // Expected order: one initialize on opening, one validate per click, accept only after the
        // passing validate, and destroy from dialog.destroy; reject never appears.
        assertEquals(List.of("initialize", "validate", "validate", "accept", "destroy"), calls);
    }
}
