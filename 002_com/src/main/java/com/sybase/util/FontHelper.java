package com.sybase.util;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * Utility class to determine a component's font, based on the component's
 * contents. Text may contain characters (for example Japanese characters) that
 * are outside the range of the component's default font. Assigning a font that
 * covers those characters to the component lets it render them rather than
 * displaying "?" for each of them.
 */
public class FontHelper implements ActionListener,
    DocumentListener,
    PropertyChangeListener
{
  /**
   * The list of the usable Fonts in this environment, with the Unicode fonts
   * grouped at the front.
   */
  private static Font[] fontList = null;
  /**
   * The number of fonts with "Unicode" in their names that sit at the front of fontList.
   * moveFontToStartOfList never moves other fonts ahead of them.
   */
  private static int unicodeFontCount = 0;

  /**
   * Listens for "text" changes so the font is picked again whenever the label changes.
   */
  public FontHelper(JLabel label)
  {
    defaultFont = label.getFont();
    label.addPropertyChangeListener(this);
    String strValue = label.getText();
    if ((strValue != null) && (strValue.length() != 0))
      setFontForString(label, defaultFont, strValue);
  }

  public FontHelper(JToolTip tip)
  {
    defaultFont = tip.getFont();
    tip.addPropertyChangeListener(this);
    String strValue = tip.getTipText();
    if ((strValue != null) && (strValue.length() != 0))
      setFontForString(tip, defaultFont, strValue);
  }

  public FontHelper(JTextComponent textComponent)
  {
    init(textComponent);
  }

  private Font defaultFont;
  private JTextComponent textComponent = null;

  private void init(JTextComponent jtc)
  {
    textComponent = jtc;
    defaultFont = jtc.getFont();
    jtc.getDocument().addDocumentListener(this);
    String strValue = jtc.getText();
    if ((strValue != null) && (strValue.length() != 0))
      setFontForString(jtc, defaultFont, strValue);
  }

  /**
   * A non-editable combo box follows its selection through action events. An editable one is
   * followed through its editor's document.
   */
  public FontHelper(JComboBox jcb)
  {
    setComboBoxFont(jcb);
    jcb.addActionListener(this);
    Component jcbComponent = jcb.getEditor().getEditorComponent();
    if (jcbComponent instanceof JTextComponent)
      init((JTextComponent) jcbComponent);
  }

  /** Returns a list cell renderer that picks a font for each cell's text */
  public static ListCellRenderer getListCellRenderer()
  {
    return new FHListCellRenderer();
  }

  /** Returns a table cell renderer that picks a font for each cell's text */
  public static TableCellRenderer getTableCellRenderer()
  {
    return new FHTableCellRenderer();
  }

  private void setComboBoxFont(JComboBox jcb)
  {
    if (!jcb.isEditable())
    {
      Object obj = jcb.getSelectedItem();
      if (obj != null)
      {
        String strValue = obj.toString();
        if ((strValue != null) && !strValue.isEmpty())
        {
          // The combo box's font is captured on first use and then kept as the base style and
          // size.
          if (defaultFont == null)
            defaultFont = jcb.getFont();
          FontHelper.setFontForString(jcb, defaultFont, strValue);
        }
      }
    }
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent)
  {
    Object source = actionEvent.getSource();
    if (source instanceof JComboBox)
      setComboBoxFont((JComboBox) source);
  }

  @Override
  public void changedUpdate(DocumentEvent documentEvent)
  {
    updateTextComponentFont();
  }

  @Override
  public void insertUpdate(DocumentEvent documentEvent)
  {
    updateTextComponentFont();
  }

  /**
   * After a deletion the current font can still render what is left, so no new search is needed.
   */
  @Override
  public void removeUpdate(DocumentEvent documentEvent)
  {
    // Don't need to do for anything for delete, since that will go with the
    // default font
  }

  private void updateTextComponentFont()
  {
    String strValue = textComponent.getText();
    // This guards against empty text, since canDisplayUpTo on an empty string returns -1, which
    // would just reset to defaultFont.
    if (!strValue.isEmpty())
      setFontForString(textComponent, defaultFont, strValue);
  }

  @Override
  public void propertyChange(PropertyChangeEvent pce)
  {
    String propertyName = pce.getPropertyName();
    if (propertyName != null)
    {
      Object source = pce.getSource();
      String strValue = null;
      if (propertyName.equals("text"))
      {
        if (source instanceof JLabel)
          strValue = ((JLabel) source).getText();
      }
      else if (propertyName.equals("tiptext"))
      {
        if (source instanceof JToolTip)
          strValue = ((JToolTip) source).getTipText();
      }
      if (strValue != null)
        FontHelper.setFontForString((Component) source, defaultFont, strValue);
    }
  }

  /**
   * Sets a font on the component that can render the string.
   * 
   * If the given font can render the whole string, it is used as is. Otherwise
   * the system fonts are searched for one that renders the whole string, or
   * failing that, the one that renders the most leading characters. The chosen
   * font is given the style and size of the given font.
   * 
   * @param compt
   * The component whose font is set.
   * @param controlfont
   * The default font, whose style and size are kept.
   * @param theString
   * The string that should be rendered.
   */
  public static void setFontForString(Component compt, Font controlfont,
      String theString)
  {
    Font font = null;
    int longMatch = 0;
    int bestFont = -1;

    // -1 means controlfont can render every character, so no search is needed.
    int charValue = controlfont.canDisplayUpTo(theString);
    if (charValue == -1)
    {
      // Found matching font, just set to component font
      compt.setFont(controlfont);
      return;
    }

    // The font list is built once, lazily, and shared by every component. Searches then reorder it
    // in place, which is not thread-safe, so callers are expected to stay on the Swing thread.
    if (fontList == null)
    {
      // we now group all unicode fonts at the front of our list so we'll
      // have a better chance of finding a killer font earlier in the list
      fontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
      int unicodeCount = 0;
      for (int i = 0; i < fontList.length; i++)
      {
        String fontName = fontList[i].getName();
        if (fontName.indexOf("Unicode") != -1)
        {
          ++unicodeCount;
          // Each Unicode font is moved to index unicodeFontCount, which is still 0 at this point.
          moveFontToStartOfList(i);
        }
      }
      unicodeFontCount = unicodeCount;

      // Leave out the logical fonts, so build up our own list
      ArrayList<Font> fontArray = new java.util.ArrayList<Font>(fontList.length);
      for (int i = 0; i < fontList.length; i++)
      {
        String fontName = fontList[i].getName();
        // Logical font names are dropped, such as "Dialog" and the "Monospaced." / "SansSerif." /
        // "Serif." entries.
        if (!(fontName.startsWith("Dialog") || fontName.startsWith("Monospaced.") || fontName.startsWith("SansSerif.") || fontName.startsWith("Serif.")))
          fontArray.add(fontList[i]);
      }

      fontList = new Font[fontArray.size()];
      fontArray.toArray(fontList);
    }

    // The first font that can render the whole string wins. Failing that, the font that renders
    // the longest prefix is kept, and ties go to the earlier font.
    for (int i = 0; i < fontList.length; i++)
    {
      charValue = fontList[i].canDisplayUpTo(theString);
      if (charValue == -1)
      {
        // Found matching font, so set font to that
        font = fontList[i];
        bestFont = i;
        // Moving the winner forward makes the next search for similar text end sooner.
        moveFontToStartOfList(bestFont);
        break;
      }
      else
        // Didn't match entire string; check to see if this font
        // will match more than any of the previous fonts
        if (charValue > longMatch)
        {
          longMatch = charValue;
          bestFont = i;
        }
    }

    // bestFont stays -1 when every font fails on the first character. In that case the component's
    // font is left unchanged.
    if (font == null && bestFont >= 0)
    {
      // no matching font; instead try using one that can match most chars
      font = fontList[bestFont];
      moveFontToStartOfList(bestFont);
    }

    if (font != null)
    {
      // Only the face is borrowed; the style and size of controlfont are kept. setFont is skipped
      // when nothing would change, to avoid needless property events.
      font = font.deriveFont(controlfont.getStyle(), controlfont.getSize());
      if (!compt.getFont().equals(font))
        compt.setFont(font);
    }
  }

  /**
   * Moves the font at the given index to just after the Unicode fonts, so that
   * it is tried earlier on the next search.
   */
  private static void moveFontToStartOfList(int bestFont)
  {
    // Indexes at or below unicodeFontCount are left in place. Otherwise entries
    // unicodeFontCount..bestFont-1 shift right by one. For example, with a count of 3 and bestFont
    // 7, the font at 7 moves to 3 and the fonts at 3..6 move to 4..7.
    if (bestFont > unicodeFontCount)
    {
      Font f = fontList[bestFont];
      System.arraycopy(fontList, unicodeFontCount, fontList, unicodeFontCount + 1, bestFont
          - unicodeFontCount);
      fontList[unicodeFontCount] = f;
    }
  }

  static class FHListCellRenderer extends DefaultListCellRenderer
  {
    private Font defaultFont = null;

    @Override
    public Component getListCellRendererComponent(JList lst, Object nxtCell, int index, boolean isSelected, boolean cellHasFocus)
    {
      Component renderer = super.getListCellRendererComponent(lst, nxtCell, index, isSelected, cellHasFocus);
      if (nxtCell != null)
      {
        String currentRow = nxtCell.toString();
        if (currentRow.length() > 0)
        {
          // The renderer's first font is cached as the base, because setFontForString changes the
          // renderer's own font and the renderer component is reused for every cell.
          if (defaultFont == null)
            defaultFont = renderer.getFont();
          int charValue = defaultFont.canDisplayUpTo(currentRow);
          if (charValue == -1)
            renderer.setFont(defaultFont);
          else
            FontHelper.setFontForString(renderer, defaultFont, currentRow);
        }
      }
      return renderer;
    }
  }

  static class FHTableCellRenderer extends DefaultTableCellRenderer
  {
    private Font defaultFont = null;

    @Override
    public Component getTableCellRendererComponent(JTable tbl, Object nxtCell, boolean isSelected, boolean hasFocus, int row, int col)
    {
      Component renderer = super.getTableCellRendererComponent(tbl, nxtCell, isSelected, hasFocus, row, col);
      if (nxtCell != null)
      {
        String currentRow = nxtCell.toString();
        if (currentRow.length() > 0)
        {
          // The first font is cached for the same reason as in the list renderer: the one renderer
          // is reused for every cell.
          if (defaultFont == null)
            defaultFont = renderer.getFont();
          int charValue = defaultFont.canDisplayUpTo(currentRow);
          if (charValue == -1)
            renderer.setFont(defaultFont);
          else
            FontHelper.setFontForString(renderer, defaultFont, currentRow);
        }
      }
      return renderer;
    }
  }
}
