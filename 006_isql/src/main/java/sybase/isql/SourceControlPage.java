/*
 * Builds the Source Control page of the options dialog. Two check boxes are loaded from the
 * sourceControlEnabled and sourceControlAutoCheckout options and written back only by
 * acceptChanges. A button opens the command options of the batch source control for the commands
 * ISQLPanel lists, reporting any failure in an error box. getTitle and showHelp give the page's
 * localized title and its help topic.
 */
package sybase.isql;

import com.sybase.customization.CustomizeDialog;
import com.sybase.util.BatchSCC;
import com.sybase.util.SCC;
import com.sybase.util.SCCException;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybMultiLineLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;

/**
 * The Source Control page of the options dialog: whether the File menu offers source control,
 * whether files are checked out as they are edited, and the command lines that the command-line
 * source control runs.
 */
class SourceControlPage extends BasePage
{
	private SybCheckBox _enable;
	private SybCheckBox _autoCheckout;

	SourceControlPage(CustomizeDialog parent, ISQLConnection connection)
	{
		super(parent, connection);
		ISQLResource res = ISQLResource.getISQLResource(GeneralResources.getName());
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(new SybMultiLineLabel(res.getISQLString("AboutSourceControl")));
		_enable = new SybCheckBox(res.getISQLString("EnableSourceControl"));
		// Each box starts from its stored option, and false is used when none is stored.
		_enable.setSelected(Preferences.getBooleanOption(null, "sourceControlEnabled", false));
		add(_enable);
		_autoCheckout = new SybCheckBox(res.getISQLString("AutoCheckout"));
		_autoCheckout.setSelected(Preferences.getBooleanOption(null, "sourceControlAutoCheckout", false));
		add(_autoCheckout);
		add(new SybMultiLineLabel(res.getISQLString("AboutCustomSCC")));
		SybButton configure = new SybButton(res.getISQLString("ConfigureSourceControl"));
		configure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Asks the batch source control for its command options, passing
					// ISQLPanel.SCC_COMMANDS; an SCCException is shown as an error box titled with
					// this page's title.
					BatchSCC.getSourceControl().getCommandOptions(SCC.SCC_COMMAND_OPTIONS, _parent, ISQLPanel.SCC_COMMANDS);
				} catch (SCCException ex) {
					JOptionPane.showMessageDialog(_parent, ex.getLocalizedMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		add(configure);
		add(Box.createVerticalGlue());
	}

	public String getTitle()
	{
		return ISQLResource.getISQLString(GeneralResources.getName(), "SourceControlPageTitle");
	}

	public void showHelp()
	{
		ISQLHelpManager.showHelp((ISQLConnectionImpl)_connection, _parent, "HELP_ISQL_OPTIONS_SOURCE_CONTROL");
	}

	public void acceptChanges()
	{
		// Nothing is stored until this runs, so the boxes' states are kept only when the dialog
		// accepts its changes.
		Preferences.setBooleanOption(null, "sourceControlEnabled", _enable.isSelected());
		Preferences.setBooleanOption(null, "sourceControlAutoCheckout", _autoCheckout.isSelected());
	}
}
