/*
 * Declares callbacks into a hosting window: the parent frame, OK and Cancel enabling and simulated
 * clicks, default-button swapping, source combo enabling and repositioning.
 */
package com.sybase.asa.logon;

import javax.swing.JButton;
import javax.swing.JFrame;

public interface LogonSourceHost {
    JFrame getParentingFrame();

    void enableOKButton(boolean b);
    void simulateOKButtonClick();

    void simulateCancelButtonClick();

    void setDefaultButton(JButton button);
    void resetDefaultButton();

    void enableSourceComboBox(boolean b);

    void repositionRelativeToParent();

}
