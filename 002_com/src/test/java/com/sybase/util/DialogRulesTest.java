/*
 * Checks three shared dialog rules on real components: ampersand mnemonics in button and label
 * text, wrapping by LineSplitter, and re-enabling through the cookie that disableControls returns.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Rules every dialog rests on: the mnemonic marked in a label's text, the wrapping of long
 * messages, and enabling again only what was disabled.
 */
class DialogRulesTest {

    @Test
    void ampersandMarksTheMnemonicAndADoubledOneStandsForItself() {
        // The doubled ampersand becomes one literal '&' and the single one marks the x, which sits
        // at index 8 of "Save & Exit"; the mnemonic is reported as upper case 'X'.
        SybButton b = new SybButton("Save && E&xit");
        assertEquals("Save & Exit", b.getText());
        assertEquals('X', (char) b.getMnemonic());
        assertEquals(8, b.getDisplayedMnemonicIndex());
        // A trailing ampersand has no character to mark, so the text stays as written and no index
        // is shown.
        SybLabel l = new SybLabel("No mnemonic&");
        assertEquals("No mnemonic&", l.getText());
        assertEquals(-1, l.getDisplayedMnemonicIndex());
    }

    @Test
    void longMessagesWrapAtBlanksAndLineBreaks() {
        // At width 9, "one two" fits but adding "three" would not, the newline breaks after
        // "three", and a longer word is cut into 9-character pieces.
        LineSplitter s = new LineSplitter("one two three\nfour averyveryverylongword", 9);
        List<String> lines = new ArrayList<>();
        while (s.hasMoreLines()) {
            lines.add(s.nextLine());
        }
        assertEquals(List.of("one two", "three", "four", "averyvery", "verylongw", "ord"), lines);
    }

    @Test
    void enablingAgainRestoresOnlyWhatWasDisabled() {
        JPanel panel = new JPanel();
        JTextField on = new JTextField();
        JTextField off = new JTextField();
        off.setEnabled(false);
        panel.add(on);
        panel.add(off);
        // The cookie records what was enabled beforehand, so off stays disabled after
        // enableControls.
        Object cookie = DialogUtils.disableControls(panel);
        assertFalse(on.isEnabled());
        DialogUtils.enableControls(cookie);
        assertTrue(on.isEnabled() && panel.isEnabled());
        assertFalse(off.isEnabled());
    }
}
