package sybase.isql;

import com.sybase.customization.CustomizeDialog;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybRadioButton;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;

/**
 * Toolbar page.
 */
class ToolbarPage extends BasePage
{
	/**
	 * Holds the stored preference, either "selection" or anything else, which is treated as "all".
	 * It is read once at construction and compared when changes are accepted.
	 */
	private String _opt_executeToolbarButtonSemantics;
	// Controls
	private SybRadioButton _executeAll = null;
	private SybRadioButton _executeSelection = null;

	ToolbarPage(CustomizeDialog parent, ISQLConnection connection)
	{
		super(parent, connection);
		_opt_executeToolbarButtonSemantics = Preferences.getExecuteToolbarButtonSemantics();
		createUI();
	}

	private void createUI()
	{
		ISQLResource isqlResource = ISQLResource.getISQLResource(GeneralResources.getName());

		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

		// Behavior of the "Execute" button in the toolbar
		SybLabel lab1 = new SybLabel(isqlResource.getString("EXECUTE_TOOLBAR_BUTTON_BEHAVIOR"));

		add
		(
			lab1,
			new GridBagConstraints
			(
				0, 0, // gridx, gridy
				1, 1, // gridwidth, gridheight
				0.0, 0.0, // weightx, weighty
				GridBagConstraints.WEST, // anchor
				GridBagConstraints.NONE, // fill
				new Insets(0, 0, 0, 0), // Insets
				0, 0 // padx, pady
			)
		);

		_executeAll = new SybRadioButton(isqlResource.getString("EXECUTE_ALL_STATEMENTS"));

		add
		(
			_executeAll,
			new GridBagConstraints
			(
				0, 1, // gridx, gridy
				1, 1, // gridwidth, gridheight
				0.0, 0.0, // weightx, weighty
				GridBagConstraints.WEST, // anchor
				GridBagConstraints.NONE, // fill
				new Insets(0, 0, 0, 0), // Insets
				0, 0 // padx, pady
			)
		);

		_executeSelection = new SybRadioButton(isqlResource.getString("EXECUTE_SELECTED_STATEMENTS"));

		add
		(
			_executeSelection,
			new GridBagConstraints
			(
				0, 2, // gridx, gridy
				1, 1, // gridwidth, gridheight
				0.0, 0.0, // weightx, weighty
				GridBagConstraints.WEST, // anchor
				GridBagConstraints.NONE, // fill
				new Insets(0, 0, 0, 0), // Insets
				0, 0 // padx, pady
			)
		);

		// Add description
		SybMultiLineLabel desc = new SybMultiLineLabel(isqlResource.getString("EXECUTE_SELECTED_STATEMENTS_DESC"));

		add
		(
			desc,
			new GridBagConstraints
			(
				0, 3, // gridx, gridy
				1, 1, // gridwidth, gridheight
				1.0, 0.0, // weightx, weighty
				GridBagConstraints.WEST, // anchor
				GridBagConstraints.HORIZONTAL, // fill
				new Insets(0, 20, 0, 0), // Insets
				0, 0 // padx, pady
			)
		);

		// Grouping makes the two choices mutually exclusive. initialize() selects one of them, so
		// acceptChanges always finds a selection.
		ButtonGroup bg = new ButtonGroup();
		bg.add(_executeAll);
		bg.add(_executeSelection);

		// Disabled, if preference is locked.
		if(Preferences.isPreferenceLocked("executeToolbarButtonSemantics"))
		{
			// A locked preference keeps both buttons disabled, but acceptChanges still reads them;
			// with the selection set in initialize(), the value stays unchanged.
			_executeAll.setEnabled(false);
			_executeSelection.setEnabled(false);
		}

		//
		// Add some "filler" to fill the remaining space.
		//
		add
		(
			Box.createVerticalGlue(),
			new GridBagConstraints
			(
				0, 4, // gridx, gridy
				1, 1, // gridwidth, gridheight
				0.0, 1.0, // weightx, weighty
				GridBagConstraints.WEST, // anchor
				GridBagConstraints.VERTICAL, // fill
				new Insets(0, 0, 0, 0), // Insets
				0, 0 // padx, pady
			)
		);
	}

	public void initialize()
	{
		// The comparison ignores case, and any value other than "selection", including an unknown
		// one, selects "execute all".
		if (_opt_executeToolbarButtonSemantics.equalsIgnoreCase("selection"))
		{
			_executeSelection.setSelected(true);
		}
		else
		{
			_executeAll.setSelected(true);
		}
	}

	public String getTitle()
	{
		return ISQLResource.getISQLString(GeneralResources.getName(), "TOOLBAR_PAGE_TITLE");
	}

	public void showHelp()
	{
		ISQLHelpManager.showHelp((ISQLConnectionImpl)_connection, _parent, "HELP_ISQL_OPTIONS_TOOLBAR");
	}

	/* The page itself is the display component. */
	public java.awt.Component getComponent()
	{
		return this;
	}


	public void acceptChanges()
	{
		String selection = null;

		if (_executeAll.isSelected())
			selection = "all";
		else
			selection = "selection";

		// The preference is saved and the toolbars rebuilt only when the choice really changed.
		if(!selection.equalsIgnoreCase(_opt_executeToolbarButtonSemantics))
		{
			_opt_executeToolbarButtonSemantics = selection;
			Preferences.setExecuteToolbarButtonSemantics(_opt_executeToolbarButtonSemantics);
			Object[] pf = WindowManager.getParentFrames();
			// Every open parent frame rebuilds its toolbar so the Execute button picks up the new
			// behaviour at once.
			for(int ix = 0; ix < pf.length; ix++)
			{
				((ParentFrame)pf[ix]).recreateToolBar();
			}
		}
	}


	/**
	 * destroys references, in preparation for disposal by the GC.
	 */
	public void destroy()
	{
		_executeAll = null;
		_executeSelection = null;
		super.destroy();
	}

	public Icon getCustomizationGroupIcon()
	{
		return ISQLImages.getImageIcon("toolbar16");
	}
}
