package com.sybase.util;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The table UI that UIUtils.installCrossPlatformFixes registers for every look and feel but the
 * Synth based ones; the UI it replaces stays under "Default_TableUI".
 */
public class SybTableUI extends BasicTableUI {

    /**
     * Swing calls this through the class registered for TableUI; each table gets its own instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SybTableUI();
    }
}
