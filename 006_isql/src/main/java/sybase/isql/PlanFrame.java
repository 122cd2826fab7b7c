package sybase.isql;

import com.sybase.central.editor.SCEditor;
import com.sybase.central.editor.WsqlParser;
import com.sybase.util.DialogUtils;
import com.sybase.util.ImageLoader;
import com.sybase.util.SybButton;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A frame for displaying the plan for a query
 */
class PlanFrame extends JFrame 
					implements ActionListener, DocumentListener, WindowListener
{
	private static final String		HELP_KEY_COMMAND = "HelpKey";
	private static final int		MIN_FRAME_WIDTH = 600;
	private static final int		MIN_FRAME_HEIGHT = 400;

	private static final String		SHOW_SQL = "ShowSQL";
	private static final String		HIDE_SQL = "HideSQL";

	private static int					_highestFrameNumber = 0;
	private static PrinterJob			_printerJob = null;
	private static PageFormat			_pageFormat = null;
	private static ArrayList<PlanFrame>			_frames = new ArrayList<>();


	private ISQLResource				_bundle = null;

	private int							_frameNumber;
	
	private File						_loadedFile = null;
	private ISQLPlugin					_plugin;
	private ISQLConnectionImpl			_connection;

	private ISQLPlanViewer				_isqlPlanViewer = null;
	
    private JPanel					    _sqlPanel;
	private SCEditor					_sql;
	private SybButton					_options = null;
	private SybButton					_save;	
	private SybButton					_open;	
	private SybButton					_print;
	private SybButton					_showSQL;
	private SybButton					_hideSQL;
	private SybButton					_close;
	private SybButton					_help;
	private JPanel						_showHidePanel;
	 private CardLayout					_showHidePanelLayout;	

	
/**
 * Constructor
 * 
 * @param	mainFrame	the parent frame
 * @param	plugin		the plugin to use
 * @param	sql			the SQL whose plan to render
 */
	PlanFrame(ParentFrame mainFrame, ISQLPlugin plugin, String sql)
	{
		_bundle = ISQLResource.getISQLResource(GeneralResources.getName());
		_plugin = plugin;
		_connection = (ISQLConnectionImpl)mainFrame.getConnection();
		createUI(mainFrame, sql);
		
		if ( sql != null )
		{
			// show plan if we have one
			setBusy(true);
			// The cursor and button state are set around the plan call; setBusy skips the buttons
			// until createUI has created them.
			_isqlPlanViewer.showPlan(sql);
			setBusy(false);
		}				
	}


/**
 * Sets whether or not we are busy.
 * 
 * @param	busy	true if we are busy, false if not
 */
	private void setBusy(boolean busy)
	{
		// show the appropriate cursor			
		if ( busy )
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}		
		else
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
		// don't do anything here if the UI hasn't been created yet
		if ( _options != null )
		{
			// enable or disable various buttons based on the busy state
			_options.setEnabled(!busy);
			_open.setEnabled(!busy);
			// Save needs an existing plan as well as a non-busy state; handleSaveAs also returns
			// early without a plan.
			_save.setEnabled(_isqlPlanViewer.hasPlan() && !busy);
			_print.setEnabled(!busy);
			_close.setEnabled(!busy);
		}
	}
	
/**
 * Creates the UI.
 * 
 * @param	mainFrame	the parent frame
 * @param	sql			the SQL whose plan to render
 */	
	private void createUI(ParentFrame mainFrame, String sql)
	{
		// holds all components of the dialog
		JPanel contentPanel = new JPanel(new GridBagLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		// this is the text field used to render the SQL
		_sql = new SCEditor() {
	
			public Dimension getPreferredScrollableViewportSize() 
			{
				Dimension result;
				
				FontMetrics metrics = getFontMetrics(getFont());

				result = super.getPreferredScrollableViewportSize();
				// Five text lines high and a fixed 500 pixels wide, whatever the SQL length; the
				// scroll bars handle any overflow.
				result.height = 5 * metrics.getHeight();
				result.width = 500;
    			
    			return result;
	        } 
		};
		_sql.setEditorType(WsqlParser.getInstance());
        // Editing is allowed only when the connection is live and belongs to the same plugin that
        // renders the plan.
        _sql.setEditable(_connection.isConnected() && (_connection.getPlugin() == _plugin));

		// create the scrollpane used to display the text
		JScrollPane scrollPane = new JScrollPane(
						_sql,
						JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		// keep the scroll pane at least at its preferred size
		scrollPane.setMinimumSize(scrollPane.getPreferredSize());

		// create the panel that holds the SQL
		_sqlPanel = new JPanel(new GridBagLayout());
		scrollPane.setBorder(
			BorderFactory.createTitledBorder(_bundle.getISQLString("PLAN_FRAME_SQL_LABEL")));
			
		_sqlPanel.add(
			scrollPane,
			new GridBagConstraints(
				0, 0,
				1,1,
				1.0, 1.0,
				GridBagConstraints.LINE_START,
				GridBagConstraints.BOTH,
				new Insets(0,0,0,0),
				0,0));

		JSeparator separator = new JSeparator();
		_sqlPanel.add(
			separator,
			new GridBagConstraints(
				0, 1,
				1,1,
				1.0, 0.0,
				GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL,
				new Insets(10,0,10,0),
				0,0));


		// add the SQL to the content pane			
		contentPanel.add(
			_sqlPanel,
			new GridBagConstraints(
				0, 0,
				1,1,
				1.0, 0.0,
				GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL,
				new Insets(0,0,5,0),
				0,0));
		if ( sql != null )
		{
			_sql.setText(sql);
		}

		// create the plan viewer object
		_isqlPlanViewer = _plugin.getPlanViewer(_connection);
		
		// add the plan viewer's component to the UI
		contentPanel.add(
			_isqlPlanViewer.getComponent(),
			new GridBagConstraints(
				0, 1,
				1,1,
				1.0, 1.0,
				GridBagConstraints.LINE_START,
				GridBagConstraints.BOTH,
				new Insets(0,0,10,0),
				0,0));
 
		// create main buttons
		_open = new SybButton(
				_bundle.getISQLString("PLAN_FRAME_OPEN_BUTTON"));
		_open.addActionListener(this);

		_save = new SybButton(
				_bundle.getISQLString("PLAN_FRAME_SAVE_BUTTON"));
		_save.addActionListener(this);

		_print = new SybButton(
				_bundle.getISQLString("PLAN_FRAME_PRINT_BUTTON"));
		_print.addActionListener(this);

		_showSQL = new SybButton(
				_bundle.getISQLString("PLAN_FRAME_SHOW_SQL_BUTTON"));
		_showSQL.addActionListener(this);

		_hideSQL = new SybButton(
				_bundle.getISQLString("PLAN_FRAME_HIDE_SQL_BUTTON"));
		_hideSQL.addActionListener(this);
		DialogUtils.makeComponentsSameWidth(
			new JComponent[] { _showSQL, _hideSQL });

		_showHidePanelLayout = new CardLayout();
		_showHidePanel = new JPanel(_showHidePanelLayout);

		_showHidePanel.add(_showSQL, SHOW_SQL);
		_showHidePanel.add(_hideSQL, HIDE_SQL);
		// The SQL starts visible, so the card shows the Hide button; hideSQL below flips it when
		// preferences say so.
		_showHidePanelLayout.show(_showHidePanel, HIDE_SQL);

		Dimension minimumSize = _showHidePanel.getMinimumSize();
		// Capping the maximum at the minimum stops BoxLayout from stretching the show/hide card
		// across the button row.
		_showHidePanel.setMaximumSize(minimumSize);
		
		_close = new SybButton(
			_bundle.getISQLString("PLAN_FRAME_CLOSE_BUTTON"));
		_close.addActionListener(this);

		_help = new SybButton(
			_bundle.getISQLString("PLAN_FRAME_HELP_BUTTON"));
		_help.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(
				buttonPanel, 
				BoxLayout.X_AXIS));

		if ( _isqlPlanViewer.hasOptionsDialog() )
		{
			_options = new SybButton(
				_bundle.getISQLString("PLAN_FRAME_OPTIONS_BUTTON"));
			_options.addActionListener(this);

			buttonPanel.add(_options);
			buttonPanel.add(Box.createHorizontalStrut(5));
		}
			
		buttonPanel.add(_open);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_save);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_print);		
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_showHidePanel);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(_close);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_help);
		
		contentPanel.add(
			buttonPanel,
			new GridBagConstraints(
				0, 2,
				1,1,
				1.0, 0.0,
				GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL,
				new Insets(0,0,0,0),
				0,0));
				
		// if we don't support help, hide the help button; otherwise bind F1 to help
		if (!_isqlPlanViewer.supportsHelp())
		{
			_help.setVisible(false);
		}				
		else
		{
			getRootPane().registerKeyboardAction(this,
												 HELP_KEY_COMMAND,
												 KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
												 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}

		// if we don't support printing, remove print button
		if (!_isqlPlanViewer.supportsPrinting())
		{
			_print.setVisible(false);
		}		

		if (!_isqlPlanViewer.canOpenPlanFiles())
		{
			_open.setVisible(false);
		}

		if (!_isqlPlanViewer.canSavePlanFiles())
		{
			_save.setVisible(false);
		}

		// decide whether or not we should show the SQL
		if (!Preferences.isSQLVisibleInPlanViewer)
		{
			hideSQL();
		}

		// put the content into the UI and make it visible
		getContentPane().add(contentPanel);
		pack();
		// Numbers increase across all open frames and are used in the untitled frame title.
		_frameNumber = ++_highestFrameNumber;		
		refreshTitle();
		setIconImage(mainFrame.getIconImage());
		setLocationRelativeTo(mainFrame);
		
		// figure out whether or not to set the frame at a predetermined dimension or based on preferences
		Rectangle bounds = null;
		final Rectangle frameSize = Preferences.planViewerWindowSize;
		// The saved bounds object is used directly and then widened to the preferred size below,
		// so that adjustment also changes the stored preference object.
		if ( frameSize != null )
		{
			bounds = frameSize;
		}
		else
		{
			// With no saved bounds, the packed size is grown to at least 600 by 400.
			bounds = getBounds();
			if (bounds.width < MIN_FRAME_WIDTH )
			{
				bounds.width = MIN_FRAME_WIDTH;
			}
			if ( bounds.height < MIN_FRAME_HEIGHT )
			{
				bounds.height = MIN_FRAME_HEIGHT;
			}
		}

		Dimension preferredSize = getPreferredSize();
		// Whichever source was used, the frame is never smaller than its preferred layout size.
		if ( bounds.width < preferredSize.width )
		{
			bounds.width = preferredSize.width;
		}
		if ( bounds.height < preferredSize.height )
		{
			bounds.height = preferredSize.height;
		}

		setBounds(bounds);
		UIUtils.ensureWindowIsVisible(this);
					
		// prevent the default close operation
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// add ourselves to the collection of instances and show the frame
		_frames.add(this);
		// The listener is attached only after the initial setText above, so setting the starting
		// SQL does not fire notifySQLChanged.
		_sql.getDocument().addDocumentListener(this);
		addWindowListener(this);
		setVisible(true);
	}

/**
 * Sets the frame's title.
 */
	private void refreshTitle()
	{
		String title;
		if ( _loadedFile == null )
		{
			title = _bundle.getFormattedString(
				"PLAN_FRAME_TITLE", Integer.toString(_frameNumber));				
		}
		else
		{
			title = _bundle.getFormattedString(
				"PLAN_FRAME_TITLE_WITH_FILENAME", _loadedFile.getName());
		}					
		setTitle(title);			
	}	

/**
 * Returns an array of all instanced PlanFrames.
 * 
 * @return	an array of all instanced PlanFrames
 */	
	static PlanFrame [] getAllPlanFrames()
	{
		PlanFrame [] result = new PlanFrame[_frames.size()];
		
		_frames.toArray(result);
		
		return result;
	}

/**
 * Shows the SQL panel.
 */
	private void showSQL()
	{
		_sqlPanel.setVisible(true);
		_showHidePanelLayout.show(_showHidePanel, HIDE_SQL);
	}

/**
 * Hides the SQL panel.
 */	
	private void hideSQL()
	{
		_sqlPanel.setVisible(false);
		_showHidePanelLayout.show(_showHidePanel, SHOW_SQL);
	}

/**
 * Handles button presses.
 * 
 * @param	event	the button press
 */		
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		
		if ( source == _open )
		{
			handleOpen();
		}
		else if ( source == _save )
		{
			handleSaveAs();
		}
		else if ( source == _print )
		{
			_isqlPlanViewer.print();
		}
		else if ( source == _showSQL )
		{
			showSQL();
			Preferences.isSQLVisibleInPlanViewer = _sqlPanel.isVisible();
		}
		else if ( source == _hideSQL )
		{
			hideSQL();
			Preferences.isSQLVisibleInPlanViewer = _sqlPanel.isVisible();
		}
		else if ( source == _close )
		{
			handleClose();
		}
		else if (   (source == _help) ||	// handle button press
					event.getActionCommand().equals(HELP_KEY_COMMAND))	// handle F1 
		{
			_isqlPlanViewer.showHelp();
		}
		else if (( source == _options ) && _isqlPlanViewer.showOptionsDialog(this))
		{
			setBusy(true);
			_isqlPlanViewer.showPlan(_isqlPlanViewer.getSQL());
			setBusy(false);
		}
	}

/**
 * Handles the open button.
 */
	private void handleOpen()
	{
		File file = promptForPlanFileName(this, 1, _connection);
		if ( file != null )
		{
			loadPlan(file);
		}
	}

/**
 * Gets the appropriate plugin for use in plan viewing.
 * 
 * @param	connection	the current connection to the database
 * 
 * @return	if the connection is open, the appropriate plugin for
 * 			the connection; otherwise, the first plugin found that
 * 			supports plan viewing; null if there are no plugins
 * 			that support plan viewing
 */	
	static ISQLPlugin getPluginForPlanViewing(ISQLConnectionImpl connection)
	{
		ISQLPlugin result = null;
		
		if ( connection != null )
		{
			result = connection.getPlugin();
			
			if ( (result != null) && !result.supportsPlanViewer() )
			{
				result = null;
			}
		}
		
		if ( result == null )
		{
			ISQLPlugin [] plugins = PluginMgr.getPluginList();
			// Checked so that an empty plugin list returns null.
			if ( plugins.length > 0 )
			{
				for( int i = 0; i < plugins.length; i++ )
				{
					result = plugins[i];
					if ( result.supportsPlanViewer() )
					{
						break;
					}
					else
					{
						result = null;
					}
				}
			}
		}
		
		return result;
	}

/**
 * Prompts a user for a plan file for this window's connection.
 * 
 * @param	parent		the parent of the dialog
 * @param	flags		what type of dialog to show
 * @param	connection	the connection
 * 
 * @return	the selected file; a value of null means that the user cancelled the
 * 			dialog without selecting a file
 */
	private static File promptForPlanFileName(Window parent, int flags, ISQLConnectionImpl connection)
	{
		File result = null;
		File selectedFile = null;		
		SybFileChooser fileChooser;
		ArrayList<SybFileFilter> filterList = new ArrayList<>();
		SybFileFilter [] filters;
		int currentIndex = 0;
		int indexToUse = 0;
		
		// bits to set on the file chooser to make it behave as the caller desires
		flags = flags | 0x10;

		fileChooser = new SybFileChooser(flags);

		ISQLPlugin currentPlugin =
			getPluginForPlanViewing(connection);

	    ISQLPlugin [] plugins = PluginMgr.getPluginList();
	    for( int i = 0; i < plugins.length; i++ )
		{
	    	if (plugins[i].supportsPlanViewer())
			{
				if (plugins[i] == currentPlugin)
				{
					// indexToUse counts only plan-capable plugins, so it matches the filter's
					// position in filterList rather than the plugin's position in the full plugin
					// list.
					indexToUse = currentIndex;
				}
				filterList.add(
					new SybFileFilter(
							plugins[i].getPlanFileExtension(),
							ISQLResource.getISQLString(
										GeneralResources.getName(),
										"PLAN_FILE_DESCRIPTION"),
							null));
				currentIndex += 1;
			}
		}
		// Finally add a filter for the XML format
		filterList.add(
			new SybFileFilter(
					"xml",
					ISQLResource.getISQLString(
								GeneralResources.getName(),
								"PLAN_FILE_DESCRIPTION"),
					null));
		// One extra slot is allocated beyond the list so the all-files filter always ends up last;
		// toArray fills only the first size() entries. With two plan-capable plugins the list
		// holds 3 filters (two plugin types plus XML) and the array holds 4.
		filters = new SybFileFilter[filterList.size() + 1];
		filterList.toArray(filters);
		filters[filters.length-1] = SybFileFilter.getAllFilesFilter();

		fileChooser.setFilters(filters, indexToUse);
		
		// show the dialog
		if ( fileChooser.showDialog(
				parent,
				ISQLPanel.getInitialBrowserDirectory(connection, "lastFileOpenFolder", null),
				null) )
		{
			// get the selected filename
			selectedFile = fileChooser.getSelectedFile();
			result = selectedFile;
			Preferences.setStringOption(connection, "lastFileOpenFolder", selectedFile.getParent());
		}

		return result;
	}

/**
 * Loads the plan.
 * 
 * @param	file	the file to load
 * 
 * @return	true if the plan is loaded or false if not
 */	
	boolean loadPlan(File file)
	{
		ISQLPlugin newPlugin = null;
		String lowerCaseFileName = file.getName().toLowerCase();
		ISQLPlugin [] plugins = PluginMgr.getPluginList();
		
		boolean result = false;
		
		// try to find the plugin by matching the file extension
		for( int i = 0; i < plugins.length; i++ )
		{
			// The first plugin whose extension matches, compared case-insensitively, wins, so
			// plugin list order decides between extensions that share a suffix.
			if (plugins[i].supportsPlanViewer() && lowerCaseFileName.endsWith(plugins[i].getPlanFileExtension().toLowerCase()))
			{
				newPlugin = plugins[i];
				break;
			}
		}
		
		// if we didn't find the appropriate plugin by matching the file type, and
		// there's just one plugin which supports plan viewing, use that
		if ( newPlugin == null )
		{
			int numberWithPlanViewer = 0;
			
			for( int i = 0; i < plugins.length; i++ )
			{
				if (plugins[i].supportsPlanViewer())
				{
					numberWithPlanViewer += 1;
					if ( newPlugin == null )
					{
						newPlugin = plugins[i];
					}
					else
					{
						// A second plan-capable plugin makes the choice ambiguous, so the
						// candidate is cleared and the loop stops early; numberWithPlanViewer is
						// then at least 2, which triggers the prompt below.
						newPlugin = null;
						break;
					}	
				}
			}
			
			// if several plugins support plan viewing, ask the user
			if ( (newPlugin==null) && (numberWithPlanViewer > 0) )
			{
				ArrayList<String> pluginNames = new ArrayList<>(); 
				ArrayList<ISQLPlugin> planPlugins = new ArrayList<>();
				for ( int i = 0; i < plugins.length; i++)
				{
					if (plugins[i].supportsPlanViewer())
					{
						pluginNames.add(plugins[i].getPluginName());
						planPlugins.add(plugins[i]);
					}
				}
				String[] pluginChoices = new String[pluginNames.size()];
				pluginNames.toArray(pluginChoices);
				
				Object s = SybOptionPane.showInputDialog(this,
					ISQLResource.getISQLString(GeneralResources.getName(), "PLAN_TYPE_PROMPT"),
					ISQLResource.getISQLString(GeneralResources.getName(), "PLAN_TYPE_PROMPT_TITLE"),
					JOptionPane.QUESTION_MESSAGE,
					ImageLoader.getImageIcon(getClass(), "question", 1003),
					pluginChoices,
					Integer.valueOf(0));
				
				if ( s != null)
				{

					// Note that we use object identity here to find the chosen plugin name.
					for (int i = 0; i < pluginChoices.length; i++)
					{
						// Identity comparison works because the dialog returns one of the very
						// String objects in pluginChoices; two plugins with equal names still map
						// to their own entries by position.
						if ( pluginChoices[i] == s )
						{
							newPlugin = planPlugins.get(i);
							break;
						}					
					}
				}
			}
		}
		
		if (newPlugin == null)
		{
			isql.getIO(_connection).writeln(
				ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not load XML plan.\n{0}",
					file.getName(), ""), 2);
			return false;
		}
		if (newPlugin != _plugin)
		{
			// First take the component out of its parent
			JComponent oldComponent = _isqlPlanViewer.getComponent();
			// The replacement viewer is re-added with the old component's GridBagConstraints so it
			// takes the same cell and weights in the content panel.
			JPanel parent = (JPanel)oldComponent.getParent();
			GridBagConstraints parentConstraints =
				((GridBagLayout)parent.getLayout()).getConstraints(oldComponent);
			parent.remove(oldComponent);

			// Then let the old plan viewer kill itself...
			_isqlPlanViewer.destroy();
			_plugin = newPlugin;
			// Now get the new plan viewer and put in place
			_isqlPlanViewer = _plugin.getPlanViewer(_connection);
			parent.add(
				_isqlPlanViewer.getComponent(),
				parentConstraints);
			parent.validate();
		}
		
		try
		{
			result = _isqlPlanViewer.loadPlan(file);
			if ( result )
			{
				String sql = _isqlPlanViewer.getSQL();
				if ( sql != null )
				{
					_sql.setText(sql);
				}

				Preferences.getMRUList().addOpenedFile(file);
				
				_loadedFile = file;
				refreshTitle();								
			}
		}
		catch (IOException e)
		{
			isql.getIO(_connection).writeln(
				ISQLResource.getFormattedString(ErrorMessages.getName(), "Could not load XML plan.\n{0}",
					file.getName(), e.getLocalizedMessage()), 2);			
			result = false;
		}
		
		return result;
	}

/**
 * Handles the Save As... button.
 * 
 * @return	true if the user saved the file or false if not
 */	
	private boolean handleSaveAs()
	{
		File selectedFile = null;
		SybFileChooser fileChooser;
		boolean result = false;
		
		if ( !_isqlPlanViewer.hasPlan() )
		{
			return false;
		}		
	
		// bits to set on the file chooser to make it behave as the caller desires
		fileChooser = new SybFileChooser(18);

		// filter for only the current plan's file type filter
		String ext = _plugin.getPlanFileExtension();
		SybFileFilter filterStuff = new SybFileFilter(
				ext,
				ISQLResource.getISQLString(GeneralResources.getName(),
											"PLAN_FILE_DESCRIPTION"),
				null);
		fileChooser.setFilters(
			new SybFileFilter[] {
				filterStuff,
				SybFileFilter.getAllFilesFilter() },
			0);
		fileChooser.setDefaultExtension(ext);
	
		// show the dialog
		if ( fileChooser.showDialog(
				this,
				ISQLPanel.getInitialBrowserDirectory(_connection, "lastFileSaveFolder", null),
				null) )
		{
			// get the selected filename
			selectedFile = fileChooser.getSelectedFile();
			result = true;
			// The save folder is stored with a null connection, unlike the open folder, which is
			// stored per connection.
			Preferences.setStringOption(null, "lastFileSaveFolder", selectedFile.getParent());
			try
			{
				_isqlPlanViewer.savePlan(selectedFile);
				// The title takes the new file name only when savePlan completes without an
				// IOException; otherwise result is set back to false.
				_loadedFile = selectedFile;
				refreshTitle();
			}
			catch (IOException e)
			{
				result = false;
				SybOptionPane.showMessageDialog(this, ISQLResource.getFormattedString(ErrorMessages.getName(),
					"The following file I/O error occured:\n{0}", e.getLocalizedMessage()), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
		return result;
	}


/**
 * Handles the Close button.
 */
	private void handleClose()
	{
		// make ourselves invisible and remove us from the collection of instanced PlanFrames
		setVisible(false);
		_frames.remove(this);

		// save the last place we were
		Preferences.planViewerWindowSize = getBounds();
		// Only the highest number is released, so closing frames 1 and 3 of three leaves the next
		// new frame numbered 3, while frame 2 keeps its number.
		if ( _frameNumber == _highestFrameNumber )
		{
			_highestFrameNumber -= 1;
		}
		
		// clean up 
		_connection = null;
		_isqlPlanViewer.destroy();
		_isqlPlanViewer = null;
		_sqlPanel = null;
		if ( _options != null )
		{
			_options.removeActionListener(this);
			_options = null;
		}
		// Listeners are detached before the fields are nulled; a document event arriving after
		// _sql or _isqlPlanViewer is null would otherwise throw in handleDocumentChange.
		_sql.getDocument().removeDocumentListener(this);
		_sql = null;	
		_save.removeActionListener(this);	
		_save = null;
		_open.removeActionListener(this);			
		_open = null;
		_print.removeActionListener(this);					
		_print = null;
		_showSQL.removeActionListener(this);								
		_showSQL = null;
		_hideSQL.removeActionListener(this);
		_hideSQL = null;
		_close.removeActionListener(this);			
		_close = null;	
		_help.removeActionListener(this);		
		_help = null;
		_showHidePanel = null;
		_showHidePanelLayout = null;
		removeWindowListener(this);

		DialogUtils.removeComponents(this);
	}

	public void windowActivated(WindowEvent event)
	{
	}

	public void windowClosed(WindowEvent event)
	{
	}

	public void windowClosing(WindowEvent event)
	{
		// forward this event along to our handling of the Close button.
		handleClose();
	}

	public void windowDeactivated(WindowEvent event)
	{
	}

	public void windowDeiconified(WindowEvent event)
	{
	}

	public void windowIconified(WindowEvent event)
	{
	}

	public void windowOpened(WindowEvent event)
	{
	}

	public void changedUpdate(DocumentEvent event)
	{
		handleDocumentChange();
	}

	public void insertUpdate(DocumentEvent event)
	{
		handleDocumentChange();
	}

	public void removeUpdate(DocumentEvent event)
	{
		handleDocumentChange();
	}

	private void handleDocumentChange()
	{
		String sql = _sql.getText();
		_isqlPlanViewer.notifySQLChanged(sql);
	}

}
