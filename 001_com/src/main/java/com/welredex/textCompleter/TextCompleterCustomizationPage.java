/*
 * Lets the user choose which kinds of objects the text completer offers and how it shows and
 * inserts them, using one check box per option. The constructor builds every check box at once.
 * initialize() then ticks the boxes from the bit mask returned by TextCompleter.getSettings(), and
 * getSettings() turns the ticked boxes back into a mask using the same bit for each option. After
 * destroy() the fields are null, so neither method may be called again.
 */
package com.welredex.textCompleter;

import com.sybase.customization.CustomizationPage;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybMultiLineLabel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Customizer for what the Text Completer does.
 */
public class TextCompleterCustomizationPage 
    extends
        JPanel
    implements
        CustomizationPage
{
  /**********************************************************************
   * Methods
   **********************************************************************/

  /**
   * ctor
   */
  public TextCompleterCustomizationPage()
  {
    // Building the UI here makes sure the check box fields exist before the host calls
    // initialize() or getSettings().
    createUI();
  }

  /*
   * Return the component that displays this page.
   */
  public Component getComponent()
  {
     return this;
  }

  /*
   * Load the check boxes from the current text completer settings.
   */
  public void initialize()
  {
    // Each box reads its own bit. Options that are not displayed in order still keep fixed bits:
    // automatic completion is 0x20, quoting is 0x40, owner names are 0x80 and tooltips are 0x100.
    // For example, a mask of 0x185 (1 + 4 + 0x80 + 0x100) ticks tables and views, columns, owner
    // names and tooltips, and leaves every other box clear.
    int settings = TextCompleter.getSettings();
    _showTablesAndViews.setSelected((settings & 0x1) != 0);
    _showProcedures.setSelected((settings & 0x2) != 0);
    _showColumns.setSelected((settings & 0x4) != 0);
    _showBIFs.setSelected((settings & 0x8) != 0);
    _showSystemObjects.setSelected((settings & 0x10) != 0);
    _showOwnerNames.setSelected((settings & 0x80) != 0);
    _showToolTips.setSelected((settings & 0x100) != 0);
    _completeIfSingleMatch.setSelected((settings & 0x20) != 0);
    _quoteNames.setSelected((settings & 0x40) != 0);
  }

  /*
   * Return the selected settings as a bit mask.
   */
  public int getSettings()
  {
     // Decimal sums with the same bits that initialize() reads. Each box adds a distinct power of
     // two at most once, so adding works like OR-ing the bits. For example, ticking only tables
     // and views plus quoting gives 1 + 64 = 65. Keep both methods in step if a bit changes.
     int settings = 0;
     if (_showTablesAndViews.isSelected())
       settings += 1;

     if (_showProcedures.isSelected())
       settings += 2;

     if (_showColumns.isSelected())
       settings += 4;

     if (_showBIFs.isSelected())
       settings += 8;

     if (_showSystemObjects.isSelected())
       settings += 16;

     if (_showOwnerNames.isSelected())
       settings += 128;

     if (_showToolTips.isSelected())
       settings += 256;

     if (_completeIfSingleMatch.isSelected())
         settings += 32;

     if (_quoteNames.isSelected())
         settings += 64;
         
     return settings;
  }

  /*
   * Changes are always accepted.
   */
  public boolean validateChanges() { return true; }

  /*
   * The name on the tab or header for this page.
   */
  public String getTitle()
  {
    // The title text comes from the resource bundle under the "CUSTOMIZER_TITLE" key.
    return TextCompleterResourcesBase.getBundle().get("CUSTOMIZER_TITLE");
  }

  /*
   * Called just before this component is removed from the display.
   */
  public void destroy()
  {
    // The fields are cleared before the child components are removed. Any later call to
    // initialize() or getSettings() would throw a NullPointerException.
    _showTablesAndViews = null;
    _showProcedures = null;
    _showColumns = null;
    _showBIFs = null;
    _showSystemObjects = null;
    _showOwnerNames = null;
    _showToolTips = null;
    _completeIfSingleMatch = null;
    _quoteNames = null;
    DialogUtils.removeComponents(this);
  }

  /*
   * Display the help window for this page.
   */
  public void showHelp()
  {
    TextCompleter.updateHelpWindow("HELP_TEXT_COMPLETER_CUSTOMIZATION",
                                   SwingUtilities.windowForComponent(this), false);
  }

  /*
   * Create the UI for this page.
   */
  private void createUI()
  {
    // Every row shares these insets, which give a 5-pixel gap below each row and no other margin.
    Insets insets = new Insets(0, 0, 5, 0);
    TextCompleterResourcesBase rB = TextCompleterResourcesBase.getBundle();
    _showTablesAndViews = new SybCheckBox(rB.get("TABLES_AND_VIEWS"));
    _showColumns = new SybCheckBox(rB.get("COLUMNS"));
    _showProcedures = new SybCheckBox(rB.get("STORED_PROCEDURES"));
    _showBIFs  = new SybCheckBox(rB.get("FUNCTIONS"));
    _showSystemObjects = new SybCheckBox(rB.get("SHOW_SYSTEM_OBJECTS"));
    _showOwnerNames = new SybCheckBox(rB.get("SHOW_OWNER_NAMES"));
    _showToolTips = new SybCheckBox(rB.get("SHOW_TOOLTIPS"));
    _quoteNames = new SybCheckBox(rB.get("QUOTE_IDENTIFIERS"));

    _completeIfSingleMatch = new SybCheckBox(rB.get("AUTOMATICALLY_COMPLETE_TEXT"));

    this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    this.setLayout(new GridBagLayout());

    // Build the keyboard shortcut text shown in the introduction; some
    // languages use Ctrl+Shift+Space instead of Ctrl+Space.
    int modifier = InputEvent.CTRL_MASK;
    // "ja", "ko" and "zh" are the ISO 639 codes for Japanese, Korean and Chinese. Only those
    // locales get Shift added to the mask.
    String lang = System.getProperty("user.language");
    if (lang.equals("ja") || lang.equals("ko") || lang.equals("zh"))
        modifier |= InputEvent.SHIFT_MASK;

    // The separator comes from the look and feel when it defines one, and "+" is the fallback.
    // This yields text such as "Ctrl+Space", or "Ctrl+Shift+Space" when Shift was added.
    String delim = UIManager.getString("MenuItem.acceleratorDelimiter");
    if (delim == null) 
        delim = "+";
    String skey = KeyEvent.getKeyModifiersText(modifier) + delim
        + KeyEvent.getKeyText(KeyEvent.VK_SPACE);

    // The introduction string is formatted with the shortcut text as its only argument. Row 0 has
    // a horizontal weight of 1.0, so the label fills the width and can wrap.
    this.add(new SybMultiLineLabel(SybMessageFormat.format(rB.get("INTRODUCTION"), new Object[]{skey})),
              new GridBagConstraints(0,0,1,1,1.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.HORIZONTAL,
                                     insets,
                                     0,0)
            );

    // Groups the four object-type boxes in a titled, vertically stacked panel, with 5-pixel struts
    // between them.
    JPanel done = new JPanel();
    done.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(rB.get("WHAT_OBJECTS_DO_YOU_WANT")), 
                                                     BorderFactory.createEmptyBorder(0,10,0,10)));
    done.setLayout(new BoxLayout(done, BoxLayout.Y_AXIS));
    done.add(_showTablesAndViews);
    done.add(Box.createVerticalStrut(5));
    done.add(_showColumns);
    done.add(Box.createVerticalStrut(5));
    done.add(_showProcedures);
    done.add(Box.createVerticalStrut(5));
    done.add(_showBIFs);

    // Rows 1 to 7 sit in a single column anchored at the line start. Only the two multi-line
    // labels stretch horizontally; the check boxes keep their preferred size.
    this.add(done,
              new GridBagConstraints(0,1,1,1,0.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.NONE,
                                     insets,
                                     0,0)
            );

    this.add(_showSystemObjects,
              new GridBagConstraints(0,2,1,1,0.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.NONE,
                                     insets,
                                     0,0)
            );

    this.add(_showOwnerNames,
              new GridBagConstraints(0,3,1,1,0.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.NONE,
                                     insets,
                                     0,0)
            );

    this.add(_showToolTips,
              new GridBagConstraints(0,4,1,1,0.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.NONE,
                                     insets,
                                     0,0)
            );

    this.add(_quoteNames,
              new GridBagConstraints(0,5,1,1,0.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.NONE,
                                     insets,
                                     0,0)
            );

    this.add(_completeIfSingleMatch,
              new GridBagConstraints(0,6,1,1,0.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.NONE,
                                     insets,
                                     0,0)
            );

    this.add(new SybMultiLineLabel(rB.get("ABOUT_AUTOMATICALLY_COMPLETE_TEXT")),
              new GridBagConstraints(0,7,1,1,1.0,0.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.HORIZONTAL,
                                     insets,
                                     0,0)
            );

    // This glue is the only cell with a vertical weight (1.0), so it takes up all the extra height
    // and keeps the rows packed at the top.
    this.add(Box.createVerticalGlue(),
              new GridBagConstraints(0,8,1,1,0.0,1.0,
                                     GridBagConstraints.LINE_START,GridBagConstraints.BOTH,
                                     insets,
                                     0,0)
            );
  }

  /**********************************************************************
   * Member Data
   **********************************************************************/
  private int _settings                = 0;
  /**
   * Each check box below stands for exactly one bit of the settings mask.
   */
  private JCheckBox _showTablesAndViews = null;
  private JCheckBox _showProcedures     = null;
  private JCheckBox _showColumns        = null;
  private JCheckBox _showBIFs           = null;
  private JCheckBox _showSystemObjects  = null;
  private JCheckBox _showOwnerNames     = null;
  private JCheckBox _showToolTips       = null;
  private JCheckBox _completeIfSingleMatch = null;
  private JCheckBox _quoteNames = null;
}
