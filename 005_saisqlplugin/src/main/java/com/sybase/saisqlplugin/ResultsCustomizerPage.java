package com.sybase.saisqlplugin;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFontChooser;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UserDataComboBox;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLImages;

/*
 * The plugin results customizer page.
 */
class ResultsCustomizerPage extends BasePage implements ItemListener
{
    /*
     * Settings read from the preferences.
     */
    private String _opt_nulls;
    private int _opt_maxDisplayRows;
    private int _opt_truncationLength;
    private boolean _opt_showResultsWithGrids;
    private boolean _opt_autoRefetch;
    private boolean _opt_disableEditing;
    private boolean _opt_showRowNumber;
    private String _opt_resultSetFont;
    private boolean _opt_autoReleaseLocks;
    private boolean _opt_showMultipleResultSets;
    private boolean _opt_showResultsForAllStatements;

    private JPanel _gridOptionPanel = null;
    private Object _gridOptionsEnablingCookie = null;

    private SybCheckBox _autoRefetch;
    private SybCheckBox _autoReleaseLocks;
    private SybCheckBox _disableEditing;
    private JTextField _nullsField;
    private UserDataComboBox _maxDisplayRows;
    private JTextField _truncationLength;
    private SybCheckBox _showRowNumber;
    private FontComboBox _cbFont;

    private SybRadioButton _grids = null;
    private SybRadioButton _text = null;
    private SybRadioButton _rbShowResultsFromLastStatement = null;
    private SybRadioButton _rbShowResultsFromEachStatement = null;
    private SybRadioButton _rbShowFirstResultSet = null;
    private SybRadioButton _rbShowAllResultSets = null;

    private Font _customFontObject = null;

    /*
     * Constructor: reads the settings and builds the UI.
     */
    ResultsCustomizerPage(BasePlugin plugin, ISQLConnection connection)
    {
	super(plugin, connection);
	readSettings();
	createUI();
    }

    private void readSettings()
    {
	/*
	 * Get the settings from the preferences.
	 */
	String[] prefvalues = _plugin.getPreferenceValues(
	    _connection,
	    "maximumDisplayedRows",
	    "showMultipleResultSets",
	    "truncationLength",
	    "nulls",
	    "autoRefetch",
	    "showResultsForAllStatements",
	    "disableResultsEditing",
	    "showResultsRowNumber",
	    "resultSetFont",
	    "showResultsWithGrids",
	    "autoReleaseLocks"
	    );

	// Each decode call supplies the default used when the stored value is absent, for example 500
	// rows, a truncation length of 256 and the text "(NULL)".
	_opt_maxDisplayRows = decodeInt(prefvalues[0], 500);
	_opt_showMultipleResultSets = decodeBoolean(prefvalues[1], false);
	_opt_truncationLength = decodeInt(prefvalues[2], 256);
	_opt_nulls = decodeString(prefvalues[3], "(NULL)");
	_opt_autoRefetch = decodeBoolean(prefvalues[4], true);
	_opt_showResultsForAllStatements = decodeBoolean(prefvalues[5], false);
	_opt_disableEditing = decodeBoolean(prefvalues[6], false);
	_opt_showRowNumber = decodeBoolean(prefvalues[7], true);
	_opt_resultSetFont = decodeString(prefvalues[8], "(SYSTEM)");
	_opt_showResultsWithGrids = decodeBoolean(prefvalues[9], true);
	_opt_autoReleaseLocks = decodeBoolean(prefvalues[10], false);
    }

    public void destroy()
    {
	_nullsField = null;
	_maxDisplayRows = null;
	_truncationLength = null;
	_autoReleaseLocks = null;
	_autoRefetch = null;
	_disableEditing = null;
	_showRowNumber = null;
        _grids = null;
	_text = null;
	_rbShowResultsFromLastStatement = null;
	_rbShowResultsFromLastStatement = null;

	super.destroy();
    }

    private void createUI()
    {
	/**
	 * LAYOUT
	 *
	 * The dialog will have these 3 groups of preferences.
	 *
	 * 1.  DISPLAY
	 * 2.  STYLE
	 * 3.  PROCESSING
	 */

	JPanel panel;

	// One Insets instance is shared by all three group constraints.
	Insets insets = new Insets(0,0,0,0);

	panel = createDisplayGroup();

	add(panel,
	    new GridBagConstraints(
		0, 0,			// x, y
		1, 1,			// width, height
		0.0, 0.0,		// weight x, y
		GridBagConstraints.LINE_START,	// anchor
		GridBagConstraints.HORIZONTAL,	// fill
		insets,			// insets
		0, 0)			// ipad x,y
	    );

	panel = createStyleGroup();

	add(panel,
	    new GridBagConstraints(
		0, 1,			// x, y
		1, 1,			// width, height
		0.0, 0.0,		// weight x, y
		GridBagConstraints.LINE_START,	// anchor
		GridBagConstraints.HORIZONTAL,	// fill
		insets,			// insets
		0, 0)			// ipad x,y
	    );

	panel = createProcessingGroup();

	add(panel,
	    new GridBagConstraints(
		0, 2,			// x, y
		1, 1,			// width, height
		0.0, 0.0,		// weight x, y
		GridBagConstraints.LINE_START,	// anchor
		GridBagConstraints.HORIZONTAL,	// fill
		insets,			// insets
		0, 0)			// ipad x,y
	    );

	/*
	 * Fill the rest of the window.
	 */
	add(
	    Box.createVerticalGlue(),
	    new GridBagConstraints(
		1, 3,			// x, y
		1, 1,			// width, height
		1.0, 1.0,		// weight x, y
		GridBagConstraints.LINE_START,	// anchor
		GridBagConstraints.BOTH,	// fill
		insets,			// insets
		0, 0)			// ipad x,y
	    );
    }

    private JPanel createDisplayGroup()
    {
	JPanel panel = new JPanel(new GridBagLayout());
	panel.setBorder(BorderFactory.createTitledBorder(
	    _bundle.getString("DISPLAY_GROUP_BOX_TITLE")));
	
	/*
	 * Row 1.
	 */
	_nullsField = new JTextField(16);
	_nullsField.setText(_opt_nulls);

	SybLabel l = new SybLabel(_bundle.getString("DISPLAY_NULL_VALUES_AS"));
	l.setLabelFor(_nullsField);

	panel.add(l,
		new GridBagConstraints(
		    0, 0,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,5,5),	// insets
		    0, 0)			// ipad x,y
		);

	panel.add(_nullsField,
		new GridBagConstraints(
		    1, 0,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,5,0),	// insets
		    0, 0)			// ipad x,y
		);

	/*
	 * Row 2.
	 */
	String[] sa = { _bundle.getString("DISPLAY_ALL_ROWS"),
			"50",
			"100",
			"500",
			"1000",
			"5000",
			"10000",
			"50000",
			"100000"};

	// Parallel to sa: entry i of this array is the value stored when label i is chosen. Both
	// arrays must keep the same order and length.
	Object[] oa = {
			Integer.MAX_VALUE,
			50,
			100,
			500,
			1000,
			5000,
			10000,
			50000,
			100000
			};

	_maxDisplayRows = new UserDataComboBox(sa, oa);
	// Rounds the stored limit up to the nearest listed choice. For example, 300 selects 500 (index
	// 3), while 0 or a negative value selects 50. Anything above 100000 selects the "all rows"
	// entry, whose value is Integer.MAX_VALUE.
	if (_opt_maxDisplayRows <= 50)
	{
	    _maxDisplayRows.setSelectedIndex(1);
	}
	else if (_opt_maxDisplayRows <= 100)
	{
	    _maxDisplayRows.setSelectedIndex(2);
	}
	else if (_opt_maxDisplayRows <= 500)
	{
	    _maxDisplayRows.setSelectedIndex(3);
	}
	else if (_opt_maxDisplayRows <= 1000)
	{
	    _maxDisplayRows.setSelectedIndex(4);
	}
	else if (_opt_maxDisplayRows <= 5000)
	{
	    _maxDisplayRows.setSelectedIndex(5);
	}
	else if (_opt_maxDisplayRows <= 10000)
	{
	    _maxDisplayRows.setSelectedIndex(6);
	}
	else if (_opt_maxDisplayRows <= 50000)
	{
	    _maxDisplayRows.setSelectedIndex(7);
	}
	else if (_opt_maxDisplayRows <= 100000)
	{
	    _maxDisplayRows.setSelectedIndex(8);
	}
	else
	{
	    _maxDisplayRows.setSelectedIndex(0);
	}

	l = new SybLabel(_bundle.getString("MAX_DISPLAY_ROWS"));
	l.setLabelFor(_maxDisplayRows);

	/*
	 * Disable the field if the preference is locked.
	 */
	if (_plugin.isPreferenceLocked(_connection, "maximumDisplayedRows"))
	{
	    _maxDisplayRows.setEnabled(false);
	    l.setEnabled(false);
	}

	panel.add(l,
		new GridBagConstraints(
		    0, 1,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,5,5),	// insets
		    0, 0)			// ipad x,y
		);


	panel.add(_maxDisplayRows,
		new GridBagConstraints(
		    1, 1,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.HORIZONTAL,	// fill
		    new Insets(0,0,5,0),	// insets
		    0, 0)			// ipad x,y
		);

	/*
	 * Row 3.
	 */
	_truncationLength = new JTextField(16);
	_truncationLength.setText(Integer.toString(_opt_truncationLength));

	l = new SybLabel(_bundle.getString("TRUNCATION_LENGTH"));
	l.setLabelFor(_truncationLength);

	panel.add(l,
		new GridBagConstraints(
		    0, 2,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,5,5),	// insets
		    0, 0)			// ipad x,y
		);


	panel.add(_truncationLength,
		new GridBagConstraints(
		    1, 2,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,0,0),	// insets
		    0, 0)			// ipad x,y
		);

	/*
	 * Fill the rest of the window.
	 */
	panel.add(new JPanel(),
		new GridBagConstraints(
		    2, 0,			// x, y
		    1, 1,			// width, height
		    1.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.HORIZONTAL,	// fill
		    new Insets(0,0,0,0),	// insets
		    0, 0)			// ipad x,y
		);

	return panel;
    }

    private JPanel createStyleGroup()
    {
	JPanel panel = new JPanel(new GridBagLayout());
	panel.setBorder(BorderFactory.createTitledBorder(
	    _bundle.getString("STYLE_GROUP_BOX_TITLE")));
	
	/*
	 * Row 1.
	 */
	panel.add(
	    new SybLabel(_bundle.getString("HOW_DO_YOU_WANT_RESULTS_DISPLAYED")),
	    new GridBagConstraints(
		0, 0,			// x, y
		0, 1,			// width, height
		1.0, 0.0,		// weight x, y
		GridBagConstraints.LINE_START,	// anchor
		GridBagConstraints.HORIZONTAL,	// fill
		new Insets(0,0,0,0),	// insets
		0, 0)			// ipad x,y
	    );

	/*
	 * Row 2.
	 */
	_grids = new SybRadioButton(_bundle.getString("GRIDS"));
	_grids.addItemListener(this);

	panel.add(_grids,
		new GridBagConstraints(
		    0, 1,			// x, y
		    0, 1,			// width, height
		    1.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.HORIZONTAL,	// fill
		    new Insets(0,0,0,0),	// insets
		    0, 0)			// ipad x,y
		);

	/*
	 * Row 3.
	 */
	_gridOptionPanel= createGridOptionPanel();

	// The left inset of 20 indents the grid options under the Grids button.
	panel.add(_gridOptionPanel,
		new GridBagConstraints(
		    0, 2,			// x, y
		    0, 1,			// width, height
		    1.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.HORIZONTAL,	// fill
		    new Insets(0,20,0,0),	// insets
		    0, 0)			// ipad x,y
		);

	/*
	 * Row 7
	 */
	_text = new SybRadioButton(_bundle.getString("TEXT"));
	_text.addItemListener(this);

	panel.add(_text,
		new GridBagConstraints(
		    0, 7,			// x, y
		    0, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(5,0,0,0),	// insets
		    0, 0)			// ipad x,y
		);

	/*
	 * Row 8
	 */
	panel.add(
	    new SybLabel(_bundle.getString("TEXT_EXPLANATION")),
	    new GridBagConstraints(
		0, 8,			// x, y
		0, 1,			// width, height
		0.0, 0.0,		// weight x, y
		GridBagConstraints.LINE_START,	// anchor
		GridBagConstraints.NONE,	// fill
		new Insets(0,20,0,0),	// insets
		0, 0)			// ipad x,y
	    );

	// Grouping the buttons makes them mutually exclusive. The initial selection is made only after
	// both have joined the group.
	ButtonGroup bg = new ButtonGroup();
	bg.add(_grids);
	bg.add(_text);

	// This selection fires itemStateChanged, which reads _gridOptionPanel. The panel must
	// therefore be created before this point. Selecting text here disables the grid options at
	// startup.
	if (_opt_showResultsWithGrids)
	{
	    _grids.setSelected(true);
	}
	else
	{
	    _text.setSelected(true);
	}

	return panel;
    }

    private JPanel createGridOptionPanel()
    {
	JPanel panel = new JPanel(new GridBagLayout());

	/*
	 * Row 1.
	 */
	panel.add(
	    new SybLabel(_bundle.getString("GRIDS_EXPLANATION")),
	    new GridBagConstraints(
		0, 0,			// x, y
		0, 1,			// width, height
		1.0, 0.0,		// weight x, y
		GridBagConstraints.LINE_START,	// anchor
		GridBagConstraints.HORIZONTAL,	// fill
		new Insets(0,0,0,0),	// insets
		0, 0)			// ipad x,y
	    );

	/*
	 * Row 2.
	 */
	_autoRefetch = new SybCheckBox(_bundle.getString("AUTO_REFETCH"));
	_autoRefetch.setSelected(_opt_autoRefetch);

	/*
	 * Disable the field if the preference is locked.
	 */
	if (_plugin.isPreferenceLocked(
	    _connection, "autoRefetch"))
	{
	    _autoRefetch.setEnabled(false);
	}

	panel.add(_autoRefetch,
		new GridBagConstraints(
		    0, 1,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,0,10),	// insets
		    0, 0)			// ipad x,y
		);


	/*
	 * Row 3
	 */
	_showRowNumber =
	    new SybCheckBox(_bundle.getString("SHOW_ROW_NUMBER"));
	_showRowNumber.setSelected(_opt_showRowNumber);

	panel.add(_showRowNumber,
		new GridBagConstraints(
		    0, 2,			// x, y
		    1, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,0,10),	// insets
		    0, 0)			// ipad x,y
		);

	/*
	 * Row 2
	 */
	_disableEditing =
	    new SybCheckBox(_bundle.getString("DISABLE_EDITING"));
	_disableEditing.setSelected(_opt_disableEditing);

	/*
	 * Disable the field if the preference is locked.
	 */

	if (_plugin.isPreferenceLocked(
	    _connection, "disableResultsEditing"))
	{
	    _disableEditing.setEnabled(false);
	}

	panel.add(_disableEditing,
		new GridBagConstraints(
		    1, 1,			// x, y
		    0, 1,			// width, height
		    0.0, 0.0,			// weight x, y
		    GridBagConstraints.LINE_START,	// anchor
		    GridBagConstraints.NONE,	// fill
		    new Insets(0,0,0,0),	// insets
		    0, 0)			// ipad x,y
		);
	
        /*
         * Row 3
         */
        _autoReleaseLocks = new SybCheckBox(_bundle.getString("AUTO_RELEASE_LOCKS"));
        _autoReleaseLocks.setSelected(_opt_autoReleaseLocks);
        panel.add(_autoReleaseLocks,
                new GridBagConstraints(
                    1, 2,                   // x, y
                    1, 1,                   // width, height
                    0.0, 0.0,               // weight x, y
                    GridBagConstraints.LINE_START,    // anchor
                    GridBagConstraints.NONE,    // fill
                    new Insets(0,0,0,0),    // insets
                    0, 0)                   // ipad x,y
                );

	/*
	 * Font combo
	 */
	//
	//  Create the font combo and the label used with it.
	//
	SybLabel l = new SybLabel(_bundle.getString("FONT"));
	// The combo sets up its own model, listeners and renderer. This page only selects the initial
	// option.
	_cbFont = new FontComboBox();
	l.setLabelFor(_cbFont);

	//
	//  Set the initial selection in the font combo.
	//
	if(_opt_resultSetFont.equals("(SYSTEM)"))
	{
	  _cbFont.selectSystemFontOption();
	}
	else if(_opt_resultSetFont.equals("(EDITOR)"))
	{
	  _cbFont.selectEditorFontOption();
	}
	else
	{
	  // A custom font is parsed from the stored description and shown through the combo's display
	  // area.
	  _customFontObject = Preference.parseFontDescription(_opt_resultSetFont);
	  _cbFont.selectCustomFontOption(_customFontObject);
	}

	//
	//  Create a panel to hold the two controls.
	//
	JPanel pnl_font = new JPanel(new GridBagLayout());

	pnl_font.add(
		    l,
                    new GridBagConstraints(
                        0, 0,                    // x, y
                        1, 1,                    // width, height
                        0.0, 0.0,                // weight x, y
                        GridBagConstraints.LINE_START, // anchor
                        GridBagConstraints.NONE, // fill
                        new Insets(0,0,0,5),     // insets
                        0, 0)                    // ipad x, y
                    );
	
	pnl_font.add(
		_cbFont,
		new GridBagConstraints(
		    1, 0,				// x, y
		    2, 1,				// width, height
		    1.0, 0.0,				// weight x, y
		    GridBagConstraints.LINE_START,		// anchor
		    GridBagConstraints.HORIZONTAL,	// fill
		    new Insets(0,0,0,0),		// insets
		    0, 0)				// ipad x,y
		);

	panel.add(pnl_font, 
                  new GridBagConstraints(
                        0, 3,                   // x, y
                        1, 1,                   // width, height
                        0.0, 0.0,               // weight x, y
                        GridBagConstraints.LINE_START,    // anchor
                        GridBagConstraints.HORIZONTAL,  // fill
                        new Insets(0, 0, 0, 0), // insets
                        0,0)                   // ipad x, y
                    	);
	
	return panel;
    }

    private JPanel createProcessingGroup()
    {
	JPanel panel = new JPanel(new GridBagLayout());
	panel.setBorder(BorderFactory.createTitledBorder(
	    _bundle.getString("PROCESSING_GROUP_BOX_TITLE")));
	
	//
	// Setup column one
	{
	    SybLabel l = new SybLabel(_bundle.getString("WHEN_EXECUTING_BATCHES"));
	    _rbShowResultsFromLastStatement =
		new SybRadioButton(_bundle.getString("SHOW_RESULTS_FROM_LAST_STATEMENT"));
	    _rbShowResultsFromEachStatement =
		new SybRadioButton(_bundle.getString("SHOW_RESULTS_FROM_EACH_STATEMENT"));
	    ButtonGroup bg = new ButtonGroup();
	    bg.add(_rbShowResultsFromLastStatement);
	    bg.add(_rbShowResultsFromEachStatement);
	    
	    panel.add(l,
		new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
		    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
		    new Insets(0,0,5,0), 0, 0));
	    panel.add(_rbShowResultsFromLastStatement,
		new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
		    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
		    new Insets(0,0,0,0), 0, 0));
	    panel.add(_rbShowResultsFromEachStatement,
		new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
		    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
		    new Insets(0,0,0,0), 0, 0));
	}

	//
	// Setup the separator
	{
	    // Add the separator.
	    panel.add(
		new JSeparator(SwingConstants.VERTICAL),
		new GridBagConstraints(1, 0, 1, 3, 0.0, 1.0,
		    GridBagConstraints.LINE_START,
		    GridBagConstraints.VERTICAL,
		    new Insets(0, 5, 0, 10), 0, 0));
	}

	//
	// Setup column two.
	{
	    SybLabel l = new SybLabel(_bundle.getString("FOR_STATEMENTS_THAT_RETURN_MULTIPLE_RESULT_SETS"));
	    _rbShowFirstResultSet = new SybRadioButton(_bundle.getString("SHOW_FIRST_RESULT_SET"));
	    _rbShowAllResultSets = new SybRadioButton(_bundle.getString("SHOW_ALL_RESULT_SETS"));
	    ButtonGroup bg = new ButtonGroup();
	    bg.add(_rbShowFirstResultSet);
	    bg.add(_rbShowAllResultSets);

	    panel.add(l,
		new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
		    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
		    new Insets(0,0,5,0), 0, 0));
	    panel.add(_rbShowFirstResultSet,
		new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
		    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
		    new Insets(0,0,0,0), 0, 0));
	    panel.add(_rbShowAllResultSets,
		new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
		    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
		    new Insets(0,0,0,0), 0, 0));
	}

	//
	// Set initial settings for radio button differences.
	{
	    // One button of each group is always selected, so the saved booleans follow exactly from
	    // which button is chosen.
	    if (_opt_showMultipleResultSets)
	    {
		_rbShowAllResultSets.setSelected(true);
	    }
	    else
	    {
		_rbShowFirstResultSet.setSelected(true);
	    }

	    if (_opt_showResultsForAllStatements)
	    {
		_rbShowResultsFromEachStatement.setSelected(true);
	    }
	    else
	    {
		_rbShowResultsFromLastStatement.setSelected(true);
	    }

	    /*
	     * Disable the fields if the preferences are locked.
	     */

	    if (_plugin.isPreferenceLocked(_connection, "showMultipleResultSets"))
	    {
		_rbShowFirstResultSet.setEnabled(false);
		_rbShowAllResultSets.setEnabled(false);
	    }

	    if (_plugin.isPreferenceLocked(
		_connection, "showResultsForAllStatements"))
	    {
		_rbShowResultsFromLastStatement.setEnabled(false);
		_rbShowResultsFromEachStatement.setEnabled(false);
	    }
	}

	return panel;
    }

    /**
     * The user has changed the GRIDS/TEXT button. Enable/Disable the
     * controls as appropriate.
     */
    private void enableControls()
    {
	boolean flag = _grids.isSelected();

	/*
	 * Should the grid controls be enabled.
	 */
	if (flag && _gridOptionsEnablingCookie != null)
	{
	    DialogUtils.enableControls(_gridOptionsEnablingCookie);
	    _gridOptionsEnablingCookie = null;
	}
	else if (!flag && _gridOptionsEnablingCookie == null)
	{
	    _gridOptionsEnablingCookie =
		    DialogUtils.disableControls(_gridOptionPanel);
	}
    }

    /**
     * ItemListener interface.
     * @param ie The item event
     */
    public void itemStateChanged(ItemEvent ie)
    {
	// Switching between the two buttons fires a DESELECTED event for one and a SELECTED event for
	// the other. Reacting only to SELECTED handles each switch once.
	if (ie.getStateChange() == ItemEvent.SELECTED)
	{
	    enableControls();
	}
    }

    /**
     * Save the changes to the preferences.
     */
    public void acceptChanges()
    {
	// Leading and trailing blanks are dropped from the null display text before it is saved.
	_opt_nulls = _nullsField.getText().trim();

	try
	{
	    int selected = _maxDisplayRows.getSelectedIndex();
	    
	    if (selected != -1)
	    {
	        // Saves the value attached to the entry, not its label text. The "all rows" entry
	        // therefore saves Integer.MAX_VALUE.
	        _opt_maxDisplayRows = ((Integer)_maxDisplayRows.getUserData(selected)).intValue();
	    }
	}
	catch (NumberFormatException nfe)
	{
	    ;
	}

	try
	{
	    // Text that is not a number leaves the previous truncation length in place, so the stored
	    // value is rewritten unchanged.
	    _opt_truncationLength = Integer.parseInt(_truncationLength.getText());
	}
	catch (NumberFormatException nfe)
	{
	    ;
	}

	_opt_showResultsWithGrids = _grids.isSelected();
	// The grid-only settings are read back only when grids are chosen. In text mode they keep the
	// values read at startup, and those values are written back unchanged.
	if(_opt_showResultsWithGrids)
	{
	    _opt_autoRefetch = _autoRefetch.isSelected();
	    _opt_showRowNumber = _showRowNumber.isSelected();
	    _opt_disableEditing = _disableEditing.isSelected();
            _opt_autoReleaseLocks = _autoReleaseLocks.isSelected();

	    //
	    //  Has the user selected a new font?
	    //
	    if(_cbFont.isSystemFontSelected())
	    {
	      // These marker strings must match the ones tested when the page is set up and the
	      // defaults used in readSettings.
	      _opt_resultSetFont = "(SYSTEM)";
	    }
	    else if(_cbFont.isEditorFontSelected())
	    {
	      _opt_resultSetFont = "(EDITOR)";
	    }
	    else
	    {
	      _customFontObject = _cbFont.getCustomFont();
	      
	      // The custom entry can be selected with no font behind it. In that case the setting
	      // falls back to the system font instead of saving an empty description.
	      if(_customFontObject != null)
	      {
		_opt_resultSetFont = Preference.createFontDescription(_customFontObject);
	      }
	      else
	      {
		//
		//  We have no font information.  Save the setting
		//  as the SYSTEM font.
		//
		_opt_resultSetFont = "(SYSTEM)";
	      }
	    }
	}
	_opt_showMultipleResultSets = _rbShowAllResultSets.isSelected();
	_opt_showResultsForAllStatements = _rbShowResultsFromEachStatement.isSelected();

	_plugin.setStringPreference(_connection, "nulls", _opt_nulls);

	/*
	 * Don't touch the preference if the control is disabled.
	 */
	if (_maxDisplayRows.isEnabled())
	{
	    _plugin.setIntPreference(_connection, "maximumDisplayedRows",
		_opt_maxDisplayRows);
	}

	_plugin.setIntPreference(_connection, "truncationLength",
	    _opt_truncationLength);

	// The two radio buttons of a group are enabled and disabled together, so checking one of them
	// covers the whole pair.
	if (_rbShowAllResultSets.isEnabled())
	{
	    _plugin.setBooleanPreference(_connection, "showMultipleResultSets",
		_opt_showMultipleResultSets);
	}
	if (_rbShowResultsFromEachStatement.isEnabled())
	{
	    _plugin.setBooleanPreference(_connection, "showResultsForAllStatements",
		_opt_showResultsForAllStatements);
	}

	_plugin.setBooleanPreference(_connection, "autoRefetch",
	    _opt_autoRefetch);

        _plugin.setBooleanPreference(_connection, "autoReleaseLocks", 
            _opt_autoReleaseLocks);
	/*
	 * Don't touch the preference if the control is disabled.
	 */
	if (_disableEditing.isEnabled())
	{
	    _plugin.setBooleanPreference(_connection, "disableResultsEditing",
		_opt_disableEditing);
	}

	_plugin.setBooleanPreference(_connection, "showResultsRowNumber",
	    _opt_showRowNumber);
	
	_plugin.setStringPreference(_connection, "resultSetFont",
	    _opt_resultSetFont);

	_plugin.setBooleanPreference(_connection, "showResultsWithGrids",
	    _opt_showResultsWithGrids);

	// This runs after every preference is written, so the result tables pick up the new values.
	_plugin.getISQLHost().updateResultSetTableAppearance(_plugin);
    }

    /**
     * Get the title for the tree control.
     *
     * @return
     *
     * The localized string to be displayed in the tree control.
     */
    public String getTitle()
    {
	return _bundle.getString("RESULTS_OPTIONS_PAGE_TITLE");
    }

    public void showHelp()
    {
	_plugin.showHelp(SwingUtilities.getWindowAncestor(this),"HELP_ISQL_OPTIONS_APPEARANCE");
    }

    /**
     * get the icon 
     * @return the icon
     */
    public Icon getCustomizationGroupIcon()
    {
        return ISQLImages.getImageIcon("results16");
    }


    class FontComboBox extends SybComboBox 
    {
      private MyActionListener _listener;
      private Font             _customFont = null;
      private boolean          _ignoreActionEvent = false;
      private Object	       _oldSelectedItem = null;

      /**
       *  The action listener associated with the font combo box.
       */
      class MyActionListener implements ActionListener
      {
	public MyActionListener()
	{
	}

	public void actionPerformed(ActionEvent ae)
	{
	  // Set only while the selection is changed from code. This keeps setup calls from opening the
	  // chooser or clearing the custom font.
	  if (_ignoreActionEvent)
	  {
	    return;
	  }

	  // Index 2 is the third model entry, the custom font option. Picking it opens the font
	  // chooser instead of storing a choice directly.
	  if (getSelectedIndex() == 2)
	  {
	    hidePopup();
	    handleBrowseFont();
	  }
	  else
	  {
	    // Picking the system or editor entry drops any custom font. The display area then stops
	    // showing the font text, and acceptChanges no longer sees a custom font.
	    _customFont = null;
	  }
	}
      }

      /**
       * The popup menu listener associated with the font combo box.
       */
      class MyPopupMenuListener implements PopupMenuListener
      {
        public void popupMenuCanceled(PopupMenuEvent ev)
        {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent ev)
        {
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent ev)
        {
          // Remembers the selection as the popup opens, so that cancelling the chooser can restore
          // it.
          _oldSelectedItem = getSelectedItem();
        }
      }

      /**
       * Cell renderer for the font combo box.
       */
      class MyListCellRenderer extends DefaultListCellRenderer
      {
        public Component getListCellRendererComponent(
          JList list, Object value, int index,
          boolean isSelected, boolean cellHasFocus)
        {
          JLabel lbl = (JLabel) super.getListCellRendererComponent(
                                        list, value, index, isSelected, cellHasFocus);
          
          // Index -1 is the combo's own display area rather than a popup row. The custom font text
          // replaces the label only there, and only while a custom font is held.
          if (index == -1 && _customFont != null)
          {
	    lbl.setText(getFontText());
          }
          return lbl;

        }

        private String getFontText()
        {
          StringBuilder buf = new StringBuilder(64);

	  if(_customFont != null)
	  {
	    // draw font size in points
	    buf.append((((_customFont.getSize() * 3) + 2) / 4));
	    buf.append(".");
	    buf.append(_customFont.getFamily());
	  }

          return buf.toString();
        }
      }

      /**
       * Creates the combo box with the system, editor and custom font options.
       */
      FontComboBox()
      {
	super();

	// The order of these entries fixes the indices tested elsewhere: 0 is system, 1 is editor and
	// 2 is custom.
	setModel(new DefaultComboBoxModel(new Object[] {
					 _bundle.getString("RST_SYSTEM_FONT"),
					 _bundle.getString("RST_EDITOR_FONT"),
					 _bundle.getString("RST_CUSTOM_FONT") } ));

	_listener = new MyActionListener();
	addActionListener(_listener);
	addPopupMenuListener(new MyPopupMenuListener());
	setRenderer(new MyListCellRenderer());
      }

      void destroy()
      {
	// Removes only the action listener. The popup listener and renderer stay attached.
	removeActionListener(_listener);
	_listener = null;
      }

      boolean isSystemFontSelected() 
      {
	return (getSelectedIndex() == 0);
      }

      boolean isEditorFontSelected() 
      {
	return (getSelectedIndex() == 1);
      }

      Font getCustomFont() 
      {
	return _customFont;
      }

      void selectSystemFontOption() 
      {
	// The listener is muted around the programmatic selection, so setting the initial state cannot
	// open the chooser.
	_ignoreActionEvent = true;
	setSelectedIndex(0);
	_ignoreActionEvent = false;
      }

      void selectEditorFontOption() 
      {
	_ignoreActionEvent = true;
	setSelectedIndex(1);
	_ignoreActionEvent = false;
      }

      void selectCustomFontOption(Font font) 
      {
	_ignoreActionEvent = true;
	// A null selection leaves no index selected. The display area then renders through index -1
	// and shows the custom font text, and neither font-selected test is true.
	setSelectedItem(null);
	_ignoreActionEvent = false;
	// This is assigned after the flag is cleared. Any event from setSelectedItem has already been
	// ignored by then, so it cannot wipe this value.
	_customFont = font;
      }

      /**
       * Method for showing a browse font dialog
       */
      private void handleBrowseFont()
      {
	// This is null when the combo is not inside a Dialog. The chooser then gets no owner dialog.
	Dialog dialog = (Dialog)SwingUtilities.getAncestorOfClass(Dialog.class, this);
	Font fontSelected = null;
	Font fontToUse = null;
	Object oldSelectedItem  = null;

	if (_customFont != null)
	{
	  fontToUse = _customFont;
	}
	else
	{
	  // With no custom font yet, the chooser starts from the default font of a fresh JTable.
	  fontToUse = new JTable().getFont();
	}

	fontSelected = SybFontChooser.create(dialog, fontToUse);
			
	if (fontSelected != null)
	{
	  // The order matters here. setSelectedItem(null) fires an action event with index -1, and the
	  // listener answers by clearing _customFont. The chosen font must therefore be stored
	  // afterwards or it would be lost.
	  setSelectedItem(null);
	  _customFont = fontSelected;
	}
	else
	{
	  // If the chooser was cancelled, the entry that was selected before the popup opened is
	  // restored. That entry may be null when a custom font was already shown.
	  setSelectedItem(_oldSelectedItem);
	}
      }
    }
}
