/*
 * Shows a modal font picker with three columns for family, style and point size, each a text field
 * over a list that cannot take focus, plus OK and Cancel buttons and a sample field. The static
 * create builds the dialog and preselects the given font. It then waits in setVisible until
 * handleOK or handleCancel hides the dialog, tears the dialog down, and returns the static
 * _selectedFont, which is null after Cancel or Escape. Picking a list row goes through
 * valueChanged, which copies the row into its text field and rebuilds the sample through
 * createFont. Arrow and page keys pressed in a text field reach actionPerformed as command strings
 * and move the matching list through selectListItem, which in turn triggers valueChanged.
 */
package com.sybase.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A modal dialog for choosing from the available fonts on the system.
 */
public class SybFontChooser
        extends SybModalDialog
        implements ActionListener, ListSelectionListener {

    /**
     * Action-command strings that registerSpecialKey and the Escape binding attach to key strokes;
     * actionPerformed compares against them to tell which key fired, so each must stay distinct.
     */
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
    private static final String FONT_LIST_UP_KEY_COMMAND = "PrevFontName";
    private static final String FONT_LIST_DOWN_KEY_COMMAND = "NextFontName";
    private static final String FONT_LIST_PAGE_UP_KEY_COMMAND = "FontNamePageUp";
    private static final String FONT_LIST_PAGE_DOWN_KEY_COMMAND = "FontNamePageDown";
    private static final String FONT_STYLE_UP_KEY_COMMAND = "PrevFontStyle";
    private static final String FONT_STYLE_DOWN_KEY_COMMAND = "NextFontStyle";
    private static final String FONT_STYLE_PAGE_UP_KEY_COMMAND = "FontStylePageUp";
    private static final String FONT_STYLE_PAGE_DOWN_KEY_COMMAND = "FontStylePageDown";
    private static final String FONT_SIZE_UP_KEY_COMMAND = "PrevFontSize";
    private static final String FONT_SIZE_DOWN_KEY_COMMAND = "NextFontSize";
    private static final String FONT_SIZE_PAGE_UP_KEY_COMMAND = "FontSizePageUp";
    private static final String FONT_SIZE_PAGE_DOWN_KEY_COMMAND = "FontSizePageDown";


    /**
     * Carries the result from handleOK or handleCancel back to the static create after the dialog
     * is hidden. Because it is static, every chooser shares it, which is why create clears it
     * before building one.
     */
    private static Font _selectedFont = null;

    /**
     * Each text field holds the current value of its column, and each list offers choices that
     * valueChanged copies into that field. createFont reads the name and size fields directly.
     */
    private JTextField _fontName = null;
    private JList _fontNameList = null;

    /**
     * The style field is only displayed: createFont takes the style from the selected index of
     * _fontStyleList, so typing in this field does not change the result.
     */
    private JTextField _fontStyle = null;
    private JList _fontStyleList = null;

    private JTextField _fontSize = null;
    private JList _fontSizeList = null;

    private SybButton _ok = null;
    private SybButton _cancel = null;

    private JTextField _sampleText = null;


    /**
     * Same as the three-argument form, with every installed family listed.
     */
    public static Font create(Dialog parent, Font selectedFont) {
        return create(parent, selectedFont, false);
    }



    /**
     * Returns the chosen font, or null when the user cancels, presses Escape, or presses OK while
     * the font name field is empty.
     */
    public static Font create(Dialog parent,
                              Font selectedFont,
                              boolean fixedWidthOnly) {
        // Clears any result left by an earlier call, since the field is static.
        _selectedFont = null;

        SybFontChooser fontchooser = new SybFontChooser(parent,
                                                        selectedFont,
                                                        fixedWidthOnly);
        // Block user until user picks OK or Cancel...
        fontchooser.setVisible(true);

        // Runs only after the dialog is hidden. The answer is already in the static field, so
        // tearing down the instance loses nothing.
        fontchooser.destroy();
        fontchooser = null;

        return _selectedFont;
    }

    /**
     * Private, so callers go through create. pack must follow createUI so the window is sized to
     * the built content, and the window is then centred at that packed size.
     */
    private SybFontChooser(Dialog parent, Font selectedFont,
                           boolean fixedWidthOnly) {
        super(parent);

        setTitle(SybFontChooserResourcesBase.getBundle().get(SybFontChooserResourcesBase.FONT_CHOOSER_CAPTION));
        createUI(selectedFont, fixedWidthOnly);
        pack();

        setResizable(false);
        setLocationRelativeTo(parent);
    }

    /**
     * Unhooks this dialog from its buttons and empties it; create calls it once, after the modal
     * wait ends.
     */
    private void destroy() {

        if (_ok != null) {
            _ok.removeActionListener(this);
            _ok = null;
        }
        if (_cancel != null) {
            _cancel.removeActionListener(this);
            _cancel = null;
        }

        DialogUtils.removeComponents(this);
    }


    /**
     * Lays out a grid with the family, style, size and button columns in row 0 and the sample
     * spanning the first three columns in row 1. It then restores selectedFont, enlarges the
     * sample, renders it once and binds the keys. The lists must exist before the selection is
     * restored, because restoring fires valueChanged, which writes the text fields and the sample.
     */
    private void createUI(Font selectedFont, boolean fixedWidthOnly) {

        SybFontChooserResourcesBase resources = SybFontChooserResourcesBase.getBundle();

        JPanel outer = new JPanel();
        outer.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        outer.setLayout(new GridBagLayout());

        // One constraints object is reused for every cell, so a value set for one cell carries
        // into later cells unless it is overwritten.
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.anchor = GridBagConstraints.NORTH;
        constraints.fill = GridBagConstraints.VERTICAL;

        JPanel fontNamePanel = new JPanel();
        fontNamePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 10));
        fontNamePanel.setLayout(new BoxLayout(fontNamePanel, BoxLayout.Y_AXIS));

        SybLabel label = new SybLabel(resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_FONT));
        fontNamePanel.add(label);

        _fontName = new JTextField(20);
        _fontName.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Capping the maximum height at the preferred height stops BoxLayout from stretching the
        // field vertically, so the extra column height goes to the list scroller below it.
        Dimension fontNamePref = _fontName.getPreferredSize();
        Dimension fontNameMax = _fontName.getMaximumSize();
        fontNameMax.height = fontNamePref.height;
        _fontName.setMaximumSize(fontNameMax);
        fontNamePanel.add(_fontName);
        label.setLabelFor(_fontName);

        _fontNameList = new JList(getFontNameList(fixedWidthOnly));
        // The lists never take focus. Focus stays in the text field above, whose registered arrow
        // and page keys drive the list.
        _fontNameList.setFocusable(false);
        _fontNameList.addListSelectionListener(this);
        JScrollPane fontNameScroller = new JScrollPane(_fontNameList);
        fontNameScroller.setAlignmentX(Component.LEFT_ALIGNMENT);
        fontNamePanel.add(fontNameScroller);

        constraints.gridx = 0;
        constraints.gridy = 0;
        outer.add(fontNamePanel, constraints);

        JPanel fontStylePanel = new JPanel();
        fontStylePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 10));
        fontStylePanel.setLayout(new BoxLayout(fontStylePanel, BoxLayout.Y_AXIS));

        label = new SybLabel(resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_FONT_STYLE));
        fontStylePanel.add(label);

        _fontStyle = new JTextField(15);
        _fontStyle.setAlignmentX(Component.LEFT_ALIGNMENT);
        Dimension fontStylePref = _fontStyle.getPreferredSize();
        Dimension fontStyleMax = _fontStyle.getMaximumSize();
        fontStyleMax.height = fontStylePref.height;
        _fontStyle.setMaximumSize(fontStyleMax);
        fontStylePanel.add(_fontStyle);
        label.setLabelFor(_fontStyle);

        // Rows are localized style names; StyleListModel maps each row index to a Font style
        // constant.
        _fontStyleList = new JList(new StyleListModel());
        _fontStyleList.setFocusable(false);
        _fontStyleList.addListSelectionListener(this);
        JScrollPane fontStyleScroller = new JScrollPane(_fontStyleList);
        fontStyleScroller.setAlignmentX(Component.LEFT_ALIGNMENT);
        fontStylePanel.add(fontStyleScroller);

        constraints.gridx = 1;
        constraints.gridy = 0;
        // Only the style column gets horizontal weight, so it absorbs any spare width. The size
        // column sets weightx back to 0 because the constraints object is shared.
        constraints.weightx = 1.0;
        outer.add(fontStylePanel, constraints);

        JPanel fontSizePanel = new JPanel();
        fontSizePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 10));
        fontSizePanel.setLayout(new BoxLayout(fontSizePanel, BoxLayout.Y_AXIS));

        label = new SybLabel(resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_FONT_SIZE));
        fontSizePanel.add(label);

        _fontSize = new JTextField(6);
        _fontSize.setAlignmentX(Component.LEFT_ALIGNMENT);
        Dimension fontSizePref = _fontSize.getPreferredSize();
        Dimension fontSizeMax = _fontSize.getMaximumSize();
        fontSizeMax.height = fontSizePref.height;
        _fontSize.setMaximumSize(fontSizeMax);
        fontSizePanel.add(_fontSize);
        label.setLabelFor(_fontSize);

        // Point sizes offered in the list. The text field can still hold any other value, which
        // createFont parses on its own.
        String[] fontSizes = {"8",
                              "9",
                              "10",
                              "11",
                              "12",
                              "14",
                              "16",
                              "18",
                              "20",
                              "22",
                              "24",
                              "26",
                              "28",
                              "36",
                              "48",
                              "72"};
        _fontSizeList = new JList(fontSizes);
        _fontSizeList.setFocusable(false);
        _fontSizeList.addListSelectionListener(this);
        JScrollPane fontSizeScroller = new JScrollPane(_fontSizeList);
        fontSizeScroller.setAlignmentX(Component.LEFT_ALIGNMENT);
        fontSizePanel.add(fontSizeScroller);

        constraints.gridx = 2;
        constraints.weightx = 0.0;
        constraints.gridy = 0;
        outer.add(fontSizePanel, constraints);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

        buttonPanel.add(Box.createVerticalStrut(label.getHeight() + 4));

        _ok = new SybButton(resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_OK));
        _ok.addActionListener(this);
        buttonPanel.add(_ok);

        buttonPanel.add(Box.createVerticalStrut(4));

        _cancel = new SybButton(resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_CANCEL));
        _cancel.addActionListener(this);
        buttonPanel.add(_cancel);

        DialogUtils.makeComponentsSameWidth(_ok, _cancel);

        buttonPanel.add(Box.createVerticalGlue());

        constraints.gridx = 3;
        constraints.gridy = 0;
        outer.add(buttonPanel, constraints);

        JPanel samplePanel = new JPanel();
        samplePanel.setLayout(new BoxLayout(samplePanel, BoxLayout.Y_AXIS));
        samplePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_SAMPLE)),
                                                                 BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        // Fixed sample string; only its font changes, through refreshSample.
        _sampleText = new JTextField("AaBbYyZz",
                                     8);
        _sampleText.setEditable(false);
        _sampleText.setFocusable(false);
        samplePanel.add(_sampleText);
        constraints.gridx = 0;
        constraints.gridy = 1;
        // gridwidth is set last, after the button cell, so only the sample spans the three font
        // columns.
        constraints.gridwidth = 3;
        outer.add(samplePanel, constraints);

        // With no starting font nothing is preselected and the family field stays empty, so
        // refreshSample leaves the sample in its default font.
        if (selectedFont != null) {
            String fontFamily = selectedFont.getFamily();

            // Selecting fires valueChanged, which fills _fontName and redraws the sample. If the
            // family is not in the list, for example because fixed-width filtering dropped it,
            // nothing is selected and the field stays empty.
            _fontNameList.setSelectedValue(fontFamily,
                                           true);

            // Convert the font's pixel size into the point size shown in the list.
            int selectedFontSize = selectedFont.getSize();
            // Rounded three-quarters: a 16-pixel font gives (48 + 2) / 4 = 12, and createFont maps
            // 12 back to 12 * 4 / 3 = 16. The round trip returns the same value for every size in
            // the list, for example 10 -> 13 -> (39 + 2) / 4 = 10.
            selectedFontSize = (selectedFontSize * 3 + 2) / 4;
            _fontSizeList.setSelectedValue(Integer.toString(selectedFontSize),
                                           true);
            // The text is also set directly, so a size that is not in the list still appears in
            // the field, such as 13 from a 17-pixel font ((51 + 2) / 4).
            _fontSize.setText(Integer.toString(selectedFontSize));

            int fontStyle = selectedFont.getStyle();
            StyleListModel fontStyles = (StyleListModel) _fontStyleList.getModel();
            // getIndexOfStyle falls back to the Regular row for any style value it does not hold.
            int index = fontStyles.getIndexOfStyle(fontStyle);
            _fontStyleList.setSelectedIndex(index);
            _fontStyleList.ensureIndexIsVisible(index);
        }

        Dimension sampleTextPref = _sampleText.getPreferredSize();
        Dimension sampleTextMin = _sampleText.getMinimumSize();
        // Makes the sample 1.5 times its preferred height, rounded: 20 pixels becomes (60 + 1) / 2
        // = 30. The minimum height is set to match so the layout does not shrink it back.
        sampleTextPref.height = (sampleTextPref.height * 3 + 1) / 2;
        sampleTextMin.height = sampleTextPref.height;
        _sampleText.setMinimumSize(sampleTextMin);
        _sampleText.setPreferredSize(sampleTextPref);

        // First render after the fields are filled; it changes nothing when no font was restored,
        // because createFont then returns null.
        refreshSample();

        // Arrow and page keys are bound per text field and act only while that field has focus;
        // each column uses its own set of commands.
        registerSpecialKey(_fontName,
                           KeyEvent.VK_UP,
                           FONT_LIST_UP_KEY_COMMAND);
        registerSpecialKey(_fontName,
                           KeyEvent.VK_PAGE_UP,
                           FONT_LIST_PAGE_UP_KEY_COMMAND);
        registerSpecialKey(_fontName,
                           KeyEvent.VK_DOWN,
                           FONT_LIST_DOWN_KEY_COMMAND);
        registerSpecialKey(_fontName,
                           KeyEvent.VK_PAGE_DOWN,
                           FONT_LIST_PAGE_DOWN_KEY_COMMAND);

        registerSpecialKey(_fontStyle,
                           KeyEvent.VK_UP,
                           FONT_STYLE_UP_KEY_COMMAND);
        registerSpecialKey(_fontStyle,
                           KeyEvent.VK_PAGE_UP,
                           FONT_STYLE_PAGE_UP_KEY_COMMAND);
        registerSpecialKey(_fontStyle,
                           KeyEvent.VK_DOWN,
                           FONT_STYLE_DOWN_KEY_COMMAND);
        registerSpecialKey(_fontStyle,
                           KeyEvent.VK_PAGE_DOWN,
                           FONT_STYLE_PAGE_DOWN_KEY_COMMAND);

        registerSpecialKey(_fontSize,
                           KeyEvent.VK_UP,
                           FONT_SIZE_UP_KEY_COMMAND);
        registerSpecialKey(_fontSize,
                           KeyEvent.VK_PAGE_UP,
                           FONT_SIZE_PAGE_UP_KEY_COMMAND);
        registerSpecialKey(_fontSize,
                           KeyEvent.VK_DOWN,
                           FONT_SIZE_DOWN_KEY_COMMAND);
        registerSpecialKey(_fontSize,
                           KeyEvent.VK_PAGE_DOWN,
                           FONT_SIZE_PAGE_DOWN_KEY_COMMAND);


        // Set the "Escape" key to close the dialog.
        getRootPane().registerKeyboardAction(this,
                                             ESCAPE_KEY_COMMAND,
                                             KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                                    0,
                                                                    false),
                                             JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Enter in any field presses OK, because it is the root pane's default button.
        getRootPane().setDefaultButton(_ok);

        getContentPane().add(outer);
    }

    /**
     * Binds one key press with no modifiers to this listener under the given action command,
     * active only while the component has focus.
     */
    private void registerSpecialKey(JComponent component,
                                    int key,
                                    String actionCommand) {
        component.registerKeyboardAction(this,
                                         actionCommand,
                                         KeyStroke.getKeyStroke(key,
                                                                0,
                                                                false),
                                         JComponent.WHEN_FOCUSED);

    }

    /**
     * Returns installed family names in the order the graphics environment gives them. With
     * fixedWidthOnly it returns only the families that pass the width test, sorted by String order
     * with duplicates removed.
     */
    Vector<String> getFontNameList(boolean fixedWidthOnly) {
        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();

        String[] availableFonts = graphicsEnvironment.getAvailableFontFamilyNames();
        Vector list = new Vector(availableFonts.length);

        if (fixedWidthOnly) {
            // Try to find only the fixed-width fonts.  Need to temporarily
            // have these font components realized so methods like
            // Font.canDisplay and graphics.getFontMetrics work as expected...

            JEditorPane editorPane = new JEditorPane();
            JFrame temp = new JFrame();
            temp.getContentPane().add(editorPane);
            temp.pack();

            Graphics2D graphics2D = (Graphics2D) editorPane.getGraphics();

            // We will hold our allowed font names in a tree set.
            // Then we will convert them into a vector and eventually
            // set them into the font name list.  Using a tree set allows
            // us to have the font names be sorted.
            TreeSet names = new TreeSet();
            int size = 20;

            // Since the sizes of various codes points in a font may vary,
            // check for 'S' (0x53).  Since we would like to get our fixed
            // font to have the same letters on two lines look aligned with
            // each other, we test for the width of 'l' vs 'W'.  Note this
            // is very weak test -- a font can still have other characters
            // besides 'S' and 'l' or 'W' that do wierd wiggly things, but
            // we probably won't get those incorrect fonts listed into the
            // font list.  We are more likely to have missed detecting a true
            // fixed font...
            for (int f = 0; f < availableFonts.length; f++) {
                Font font = new Font(availableFonts[f],
                                     Font.PLAIN,
                                     size);
                if (font.canDisplay('S')) {
                    FontMetrics fontMetrics = graphics2D.getFontMetrics(font);
                    if (fontMetrics.charWidth('l') == fontMetrics.charWidth('W')) {
                        // Adds the family that the probe Font reports; the TreeSet drops any
                        // repeats.
                        names.add(font.getFamily());
                    }
                }
            }
            // Copied from the TreeSet, so this branch returns the names in sorted order.
            list.addAll(names);
        }
        else {
            for (int f = 0; f < availableFonts.length; f++) {
                list.add(availableFonts[f]);
            }
        }

        return list;
    }

    /**
     * Buttons are recognised by event source. Keyboard bindings share this listener and are told
     * apart by their action command. Page keys move by the list's visible row count, which JList
     * sets to 8 unless changed, so Page Down from row 3 selects row 11 when the list is long
     * enough.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        Object eventSource = evt.getSource();
        if (eventSource == _ok) {
            handleOK();
        }
        else if (eventSource == _cancel) {
            handleCancel();
        }
        else {
            // See whether the event was one of the "special" keyboard
            // events.
            String command = evt.getActionCommand();
            if (command != null) {
                if (command.equals(ESCAPE_KEY_COMMAND)) {
                    handleCancel();
                }
                else if (command.equals(FONT_LIST_UP_KEY_COMMAND)) {
                    selectListItem(_fontNameList,
                                   -1);
                }
                else if (command.equals(FONT_LIST_DOWN_KEY_COMMAND)) {
                    selectListItem(_fontNameList,
                                   +1);
                }
                else if (command.equals(FONT_LIST_PAGE_UP_KEY_COMMAND)) {
                    selectListItem(_fontNameList,
                                   -_fontNameList.getVisibleRowCount());
                }
                else if (command.equals(FONT_LIST_PAGE_DOWN_KEY_COMMAND)) {
                    selectListItem(_fontNameList,
                                   +_fontNameList.getVisibleRowCount());
                }
                else if (command.equals(FONT_STYLE_UP_KEY_COMMAND)) {
                    selectListItem(_fontStyleList,
                                   -1);
                }
                else if (command.equals(FONT_STYLE_DOWN_KEY_COMMAND)) {
                    selectListItem(_fontStyleList,
                                   +1);
                }
                else if (command.equals(FONT_STYLE_PAGE_UP_KEY_COMMAND)) {
                    selectListItem(_fontStyleList,
                                   -_fontStyleList.getVisibleRowCount());
                }
                else if (command.equals(FONT_STYLE_PAGE_DOWN_KEY_COMMAND)) {
                    selectListItem(_fontStyleList,
                                   +_fontStyleList.getVisibleRowCount());
                }
                else if (command.equals(FONT_SIZE_UP_KEY_COMMAND)) {
                    selectListItem(_fontSizeList,
                                   -1);
                }
                else if (command.equals(FONT_SIZE_DOWN_KEY_COMMAND)) {
                    selectListItem(_fontSizeList,
                                   +1);
                }
                else if (command.equals(FONT_SIZE_PAGE_UP_KEY_COMMAND)) {
                    selectListItem(_fontSizeList,
                                   -_fontSizeList.getVisibleRowCount());
                }
                else if (command.equals(FONT_SIZE_PAGE_DOWN_KEY_COMMAND)) {
                    selectListItem(_fontSizeList,
                                   +_fontSizeList.getVisibleRowCount());
                }
            }
        }
    }

    /**
     * Moves the selection by amount, clamped to the list. With no selection it goes to row 0
     * whatever the direction. From row 3, a step of -8 gives -5, which is clamped to 0. In the
     * 16-row size list, row 14 plus 8 gives 22, which is clamped to 15.
     */
    private void selectListItem(JList listToAlter,
                                int amount) {
        int selectedIndex = listToAlter.getSelectedIndex();
        int newIndex;
        if (selectedIndex == -1) {
            newIndex = 0;
        }
        else {
            newIndex = selectedIndex + amount;
            if (newIndex < 0) {
                newIndex = 0;
            }
            int size = listToAlter.getModel().getSize();
            if (newIndex >= size) {
                newIndex = size - 1;
            }
        }

        // A move is applied only when the index actually changes. Scrolling first keeps the new
        // row in view, and setSelectedIndex then fires valueChanged, which updates the field and
        // the sample.
        if (selectedIndex != newIndex) {
            listToAlter.ensureIndexIsVisible(newIndex);
            listToAlter.setSelectedIndex(newIndex);
        }
    }

    /**
     * Fixed four-row list model: row i shows _displayNames[i] and stands for the Font style in
     * _styles[i], so the two arrays must keep the same length and order.
     */
    static class StyleListModel extends AbstractListModel {
        StyleListModel() {
            SybFontChooserResourcesBase resources = SybFontChooserResourcesBase.getBundle();
            _displayNames = new String[]{
                    resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_REGULAR),
                    resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_ITALIC),
                    resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_BOLD),
                    resources.get(SybFontChooserResourcesBase.FONT_CHOOSER_BOLD_ITALIC)
            };

            _styles = new Integer[]{
                    Font.PLAIN,
                    Font.ITALIC,
                    Font.BOLD,
                    Font.BOLD | Font.ITALIC
            };


        }

        @Override
        public Object getElementAt(int index) {
            return _displayNames[index];
        }

        @Override
        public int getSize() {
            return _displayNames.length;
        }

        /**
         * Font style constant for a row; index must be from 0 to 3.
         */
        int getStyleAt(int index) {
            return _styles[index].intValue();
        }

        /**
         * Returns the first row whose style equals fontStyle, or else the Regular row. For
         * Font.BOLD (1), the loop records row 0 as Regular, skips Italic (2) and returns row 2.
         */
        int getIndexOfStyle(int fontStyle) {
            int defaultIndex = -1;
            int entry = -1;
            for (int s = 0; s < _styles.length; s++) {
                if (_styles[s].intValue() == fontStyle) {
                    entry = s;
                    break;
                }
                else if (_styles[s].intValue() == Font.PLAIN) {
                    defaultIndex = s;
                }
            }
            if (entry == -1) {
                entry = defaultIndex;
            }
            return entry;
        }

        private String[] _displayNames;
        private Integer[] _styles;
    }

    /**
     * Ignores events while a mouse drag is still adjusting, so only the final row is applied. It
     * maps the source list to its text field, copies the row's string into the field and redraws
     * the sample. A null value, as when the selection is cleared, changes nothing.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {

        if (e.getValueIsAdjusting() == true) {
            return;
        }

        JList sourceList = null;
        JTextField targetText = null;
        if (e.getSource() == _fontNameList) {
            sourceList = _fontNameList;
            targetText = _fontName;
        }
        else if (e.getSource() == _fontStyleList) {
            sourceList = _fontStyleList;
            targetText = _fontStyle;
        }
        else if (e.getSource() == _fontSizeList) {
            sourceList = _fontSizeList;
            targetText = _fontSize;
        }
        else {
            return;
        }

        Object selectedValue = sourceList.getSelectedValue();
        if (selectedValue != null) {
            targetText.setText(selectedValue.toString());
            refreshSample();

            // Set focus back to target so that keyboard and mouse work
            // naturally together.
            targetText.requestFocusInWindow();
        }
    }

    /**
     * Keeps the sample's current font when createFont returns null.
     */
    private void refreshSample() {
        Font font = createFont();
        if (font != null) {
            _sampleText.setFont(font);
        }
    }

    /**
     * Builds a font from the name field, the size field and the style list selection, or returns
     * null when the name field is empty. The size field is read as points and converted to pixels
     * by 4/3 with truncation: "12" gives 16 and "11" gives 14. Integer.decode also accepts forms
     * such as "0x10". Text it cannot parse, including an empty field, falls back to 10 points,
     * which becomes 13 pixels.
     */
    private Font createFont() {
        Font font = null;
        String fontName = _fontName.getText();
        if (fontName != null && fontName.length() != 0) {
            int size;
            try {
                size = Integer.decode(_fontSize.getText()).intValue();
            }
            catch (NumberFormatException nfe) {
                size = 10;
            }
            size = (size * 4) / 3;

            // Plain unless a style row is selected.
            int style = Font.PLAIN;
            int index = _fontStyleList.getSelectedIndex();
            if (index != -1) {
                style = ((StyleListModel) _fontStyleList.getModel()).getStyleAt(index);
            }

            font = new Font(fontName,
                            style,
                            size);
        }
        return font;
    }

    /**
     * Stores the font before hiding, because hiding ends the wait in create, which then reads the
     * field.
     */
    private void handleOK() {
        _selectedFont = createFont();
        setVisible(false);
    }

    /**
     * A null result is how create reports a cancel.
     */
    private void handleCancel() {
        _selectedFont = null;
        setVisible(false);
    }
}
