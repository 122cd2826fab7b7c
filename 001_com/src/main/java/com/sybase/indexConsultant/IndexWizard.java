package com.sybase.indexConsultant;

import com.sybase.util.DialogUtils;
import com.sybase.util.SwingWorker;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybModalDialog;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.SybTextArea;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The Index Consultant's wizard for one statement: it takes the tuning options, tunes the indexes
 * through IxtDriver while it shows the progress, then shows the results, with the plan of the
 * statement with and without the recommended indexes, and the script that creates them, which it
 * runs or saves. Layout and error helpers are shared by the Index Consultant's windows.
 */
public class IndexWizard extends SybModalDialog implements ActionListener {
	static final Insets INSETS = new Insets(0, 0, 6, 0);
	static final Insets INSETS_NONE = new Insets(0, 0, 0, 0);

	/** The version of the server that the analysis is written for. */
	static final int SERVER_VERSION = 11;

	/**
	 * Pages are compared by identity in showPage and actionPerformed, so only these constants may
	 * be passed as page names.
	 */
	private static final String OPTIONS = "OPTIONS";
	private static final String TUNING = "TUNING";
	private static final String RESULTS = "RESULTS";
	private static final String SCRIPT = "SCRIPT";

	private final Connection _conn;
	private final String _statement;
	private final CardLayout _cards = new CardLayout();
	private final JPanel _pages = new JPanel(_cards);
	private String _page;
	private final SybButton _back = new SybButton(msg("BACK"));
	private final SybButton _next = new SybButton(msg("NEXT"));
	private final SybButton _cancel = new SybButton(msg("CLOSE"));
	private final SybButton _help = new SybButton(msg("HELP"));

	// the options
	private final SybCheckBox _clustered = new SybCheckBox(msg("RECOMMEND_CLUSTERED_INDEX"));
	private final SybCheckBox _keepExisting = new SybCheckBox(msg("KEEP_2ND_INDEX"), true);
	private final SybCheckBox _limitSize = new SybCheckBox(msg("LIMIT_INDEX_SIZE_TO"));
	private final JTextField _limit = new JTextField("10", 6);
	private final SybRadioButton _megabytes = new SybRadioButton(msg("MEGABYTES"), true);
	private final SybRadioButton _percent = new SybRadioButton(msg("PERCENT_OF_TABLE"));
	private final int _pageSize;
	private final int _tablePages;

	// the tuning
	private final SybLabel _status = new SybLabel(" ");
	private final SybLabel _substatus = new SybLabel(" ");
	private final JProgressBar _progress = new JProgressBar();
	/**
	 * These two fields are shared between the worker thread and the event thread.
	 */
	private volatile IxtDriver _driver;
	private volatile boolean _cancelled;
	private boolean _tuning;
	private boolean _closeAfterTuning;
	private IxtAnalysis _analysis;

	// the results and the script
	private final DefaultTableModel _summary = model("ATTRIBUTE", "VALUE");
	private final DefaultTableModel _recommended = model("RI_CREATOR", "RI_TABLE", "RI_COLUMNS", "RI_CLUSTERED",
			"RI_TYPES", "RI_PAGES", "RI_RELATIVE_BENEFIT", "RI_TOTAL_BENEFIT", "RI_UPDATE_COST", "RI_TOTAL_COST_BENEFIT");
	private final DefaultTableModel _unused = model("UI_TABLE", "UI_SECONDARY_INDEX");
	private final DefaultTableModel _updates = model("U_QUERY_TYPE", "U_ROWS_AFFECT", "U_TABLES", "U_COLUMNS");
	private final SybButton _planWith = new SybButton(msg("SHOW_PLAN_WITH_INDEX"));
	private final SybButton _planWithout = new SybButton(msg("SHOW_PLAN_WITHOUT_INDEX"));
	private final SybTextArea _script = new SybTextArea(12, 60);
	private final SybButton _runScript = new SybButton(msg("USE_SCRIPT"));
	private final SybButton _saveScript = new SybButton(msg("SAVE_SCRIPT"));
	private boolean _scriptRun;

	/**
	 * Runs the wizard on the statement, for the SQL program's Tools > Index Consultant. A text
	 * that is not one SELECT, UPDATE or DELETE statement, a user without DBA or PROFILE authority,
	 * or a database without the consultant's tables gets the bundle's error instead.
	 *
	 * @param owner the window the wizard belongs to
	 * @param conn the connection of the database to tune
	 * @param statement the statement to tune its indexes for
	 */
	public static void showDialog(Frame owner, Connection conn, String statement) {
		try {
			// The first error found wins, and the server is queried only while no error has been
			// found.
			String error = checkStatement(statement);
			IxtDB db = new IxtDBVersion10();
			if (error == null && !db.runIndexConsultantPermissionCheck(conn))
				error = IxtDriver.DBA_PERMISSION_REQUIRED_11;
			if (error == null && !db.runIndexConsultantTablesCheck(conn))
				error = IxtDriver.ERROR_INDEX_TABLES_NOT_FOUND;
			if (error != null) {
				SybOptionPane.showMessageDialog(owner, msg(error), msg("ERROR_INDEX_WIZARD"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The wizard gets the statement as checkStatement judged it, without surrounding
			// blanks or a trailing semicolon.
			new IndexWizard(owner, conn, statement.trim().replaceAll(";\\s*$", "")).setVisible(true);
		} catch (SQLException e) {
			handleError(e, owner);
		}
	}

	/**
	 * @return the key of the bundle's error for a text that is not a single SELECT, UPDATE or
	 *         DELETE statement without comments, or null for one that is
	 */
	static String checkStatement(String text) {
		// For example, "SELECT 1;  " becomes "SELECT 1". Any other semicolon outside quotes then
		// means a second statement.
		String sql = text.trim().replaceAll(";\\s*$", "");
		char quote = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			// Inside quotes, semicolons and comment markers do not count. A doubled quote closes
			// and reopens, so it stays inside the quoted text.
			if (quote != 0) {
				if (c == quote)
					quote = 0;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == ';') {
				return IxtDriver.ERROR_ONLY_SINGLE_QUERY_ALLOWED;
			} else if (sql.startsWith("--", i) || sql.startsWith("//", i) || sql.startsWith("/*", i)) {
				return IxtDriver.ERROR_ONLY_SEL_UPD_DEL_ALLOWED;
			}
		}
		// The flags make the match case-insensitive and let the dot span lines. \b rejects words
		// such as SELECTX.
		return sql.matches("(?is)(SELECT|UPDATE|DELETE)\\b.*") ? null : IxtDriver.ERROR_ONLY_SEL_UPD_DEL_ALLOWED;
	}

	IndexWizard(Frame owner, Connection conn, String statement) throws SQLException {
		super(owner, msg("TITLE"));
		_conn = conn;
		_statement = statement;
		// If one of these reads throws, the dialog is never built, and showDialog reports the
		// error.
		_pageSize = IxtDB.getPageSize(conn);
		_tablePages = IxtDB.getNumberTablePages(conn);
		int indexPages = IxtDB.getNumberPhysicalIndexPages(conn);

		_pages.add(createOptionsPage(indexPages), OPTIONS);
		_pages.add(createTuningPage(), TUNING);
		_pages.add(createResultsPage(), RESULTS);
		_pages.add(createScriptPage(), SCRIPT);
		_pages.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel buttons = new JPanel();
		buttons.setLayout(new javax.swing.BoxLayout(buttons, javax.swing.BoxLayout.X_AXIS));
		buttons.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttons.add(Box.createHorizontalGlue());
		for (SybButton b : new SybButton[] { _back, _next, _cancel, _help }) {
			buttons.add(b);
			buttons.add(Box.createHorizontalStrut(5));
			b.addActionListener(this);
		}
		DialogUtils.makeComponentsSameWidth(_back, _next, _cancel, _help);
		for (SybButton b : new SybButton[] { _planWith, _planWithout, _runScript, _saveScript })
			b.addActionListener(this);
		_limitSize.addActionListener(this);

		getContentPane().add(_pages, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		showPage(OPTIONS);
		pack();
		setLocationRelativeTo(owner);
	}

	private JPanel createOptionsPage(int indexPages) {
		JPanel page = new JPanel(new GridBagLayout());
		ButtonGroup unit = new ButtonGroup();
		unit.add(_megabytes);
		unit.add(_percent);
		JPanel limit = new JPanel();
		limit.add(_limitSize);
		limit.add(_limit);
		limit.add(_megabytes);
		limit.add(_percent);
		enableLimit();
		// The cast to long comes before the multiply: 1,000,000 pages times 4096 bytes exceeds the
		// int range.
		long bytes = (long) indexPages * _pageSize;
		SybLabel current = new SybLabel(msg("CURRENT_SIZE_OF_INDEX") + ": " + round(bytes / (1024.0 * 1024.0)) + " "
				+ msg("MEGABYTES_CURRENT") + ", " + round(_tablePages > 0 ? indexPages * 100.0 / _tablePages : 0) + " "
				+ msg("PERCENT_OF_TABLE_CURRENT"));
		Component[] rows = { new SybMultiLineLabel(msg("CLUSTERED_DESCRIPTION"), 60), _clustered,
				new SybMultiLineLabel(msg("KEEP_2ND_INDEX_DESCRIPTION"), 60), _keepExisting,
				new SybMultiLineLabel(msg("LIMIT_INDEX_SIZE_DESCRIPTION"), 60), limit, current };
		for (int i = 0; i < rows.length; i++) {
			addComponent(page, rows[i], 0, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					rows[i] instanceof SybMultiLineLabel ? INSETS_NONE : new Insets(0, 0, 12, 0), 0, 0);
		}
		// The glue takes the extra height, so the rows stay at the top.
		addComponent(page, Box.createGlue(), 0, rows.length, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, INSETS_NONE, 0, 0);
		return page;
	}

	private JPanel createTuningPage() {
		JPanel page = new JPanel(new GridBagLayout());
		Component[] rows = { _status, _progress, _substatus };
		for (int i = 0; i < rows.length; i++) {
			addComponent(page, rows[i], 0, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					INSETS, 0, 0);
		}
		addComponent(page, Box.createGlue(), 0, rows.length, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, INSETS_NONE, 0, 0);
		return page;
	}

	private JPanel createResultsPage() {
		JPanel recommended = new JPanel(new BorderLayout(0, 6));
		recommended.add(table(_recommended), BorderLayout.CENTER);
		JPanel plan = new JPanel();
		plan.add(new SybLabel(msg("PLAN_VIEW")));
		plan.add(_planWith);
		plan.add(new SybLabel(msg("WITH_VIRTUAL_INDEX")));
		plan.add(_planWithout);
		plan.add(new SybLabel(msg("WITHOUT_VIRTUAL_INDEX")));
		recommended.add(plan, BorderLayout.SOUTH);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(msg("SUMMARY"), table(_summary));
		tabs.addTab(msg("VIRTUAL_INDEXES"), recommended);
		tabs.addTab(msg("UNUSED"), table(_unused));
		tabs.addTab(msg("UPDATES"), table(_updates));
		JPanel page = new JPanel(new BorderLayout(0, 6));
		page.add(new SybLabel(msg("TUNING_RESULTS")), BorderLayout.NORTH);
		page.add(tabs, BorderLayout.CENTER);
		return page;
	}

	private JPanel createScriptPage() {
		JPanel buttons = new JPanel();
		buttons.add(_runScript);
		buttons.add(_saveScript);
		JPanel page = new JPanel(new BorderLayout(0, 6));
		page.add(new SybLabel(msg("PRESENT_SRCRIPT")), BorderLayout.NORTH);
		page.add(new JScrollPane(_script), BorderLayout.CENTER);
		page.add(buttons, BorderLayout.SOUTH);
		return page;
	}

	private static DefaultTableModel model(String... keys) {
		Object[] names = new Object[keys.length];
		for (int i = 0; i < keys.length; i++)
			names[i] = msg(keys[i]);
		return new DefaultTableModel(names, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
	}

	private static JScrollPane table(DefaultTableModel model) {
		JTable table = new JTable(model);
		table.setPreferredScrollableViewportSize(new Dimension(950, 200));
		return new JScrollPane(table);
	}

	private void showPage(String page) {
		_page = page;
		_cards.show(_pages, page);
		// Back works only on results and script, and Next only on options and results, which
		// decides how Next and Back are handled below.
		_back.setEnabled(page == RESULTS || page == SCRIPT);
		_next.setEnabled(page == OPTIONS || page == RESULTS);
		_cancel.setText(msg(page == OPTIONS || page == TUNING ? "CANCEL" : "CLOSE"));
	}

	private void enableLimit() {
		_limit.setEnabled(_limitSize.isSelected());
		_megabytes.setEnabled(_limitSize.isSelected());
		_percent.setEnabled(_limitSize.isSelected());
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == _limitSize) {
			enableLimit();
		} else if (source == _next && _page == OPTIONS) {
			startTuning();
		} else if (source == _next) {
			showPage(SCRIPT);
		} else if (source == _back) {
			showPage(_page == SCRIPT ? RESULTS : OPTIONS);
		} else if (source == _cancel && _tuning) {
			cancelTuning();
		} else if (source == _cancel) {
			close();
		} else if (source == _help) {
			ICHelpManager.showHelpIndex(this, "IndexConsultant", null, null, null);
		} else if (source == _planWith || source == _planWithout) {
			IndexWizardPlanViewer.create(this, _statement, 0, 0, _analysis, source == _planWith, true, _conn);
		} else if (source == _runScript) {
			runScript();
		} else if (source == _saveScript) {
			saveScript();
		}
	}

	/**
	 * Closes the wizard and removes its analysis from the database; while tuning, once the tuning
	 * is cancelled.
	 */
	private void close() {
		// While tuning, closing is deferred: finished() calls close() again once the worker ends,
		// when _tuning is false.
		if (_tuning) {
			_closeAfterTuning = true;
			cancelTuning();
			return;
		}
		deleteAnalysis();
		dispose();
	}

	private void cancelTuning() {
		_cancelled = true;
		// Read once, because the field can become null between the check and the call.
		IxtDriver driver = _driver;
		if (driver != null)
			driver.cancel();
	}

	private void deleteAnalysis() {
		if (_analysis != null) {
			try {
				_analysis.delete();
			} catch (SQLException e) {
				// the analysis stays in the repository
			}
			_analysis = null;
		}
	}

	/**
	 * @return the most pages the recommended indexes may take
	 */
	private long getSizeConstraint() {
		if (!_limitSize.isSelected())
			return Long.MAX_VALUE;
		// Text that is not a number throws NumberFormatException, which startTuning handles.
		double limit = Double.parseDouble(_limit.getText().trim());
		// For example, a limit of 10 megabytes with 4096-byte pages gives 10 × 1048576 / 4096 =
		// 2560 pages. A limit of 10 percent of 5000 table pages gives 500 pages. Fractions are cut
		// off.
		return (long) (_megabytes.isSelected() ? limit * 1024 * 1024 / _pageSize : limit * _tablePages / 100);
	}

	/**
	 * Tunes on a worker thread: the statement becomes the workload of a new analysis, which
	 * IxtDriver tunes, showing its status here; the results pages are filled once it is done.
	 */
	private void startTuning() {
		final boolean clustered = _clustered.isSelected();
		final boolean keepExisting = _keepExisting.isSelected();
		final long sizeConstraint;
		try {
			// A bad limit keeps the options page and puts focus in the field. Nothing is started.
			sizeConstraint = getSizeConstraint();
		} catch (NumberFormatException e) {
			_limit.requestFocus();
			return;
		}
		// The analysis of an earlier run is removed before a new one is made.
		deleteAnalysis();
		_cancelled = false;
		_tuning = true;
		_status.setText(" ");
		_substatus.setText(" ");
		_progress.setIndeterminate(true);
		showPage(TUNING);
		_next.setEnabled(false);
		// The name is only precise to the second. runScript looks for it in the index names of the
		// script.
		final String name = new SimpleDateFormat("MMdd_HHmmss").format(new Date());
		final IxtAnalysis analysis = new IxtAnalysis(_conn, name, 0, new Timestamp(System.currentTimeMillis()).toString(),
				SERVER_VERSION);
		_analysis = analysis;
		new SwingWorker(Thread.NORM_PRIORITY, true) {
			Object _result;
			Vector<Vector<Object>>[] _rows;
			String _userScript;

			public Object construct() {
				boolean autoCommit = true;
				try {
					autoCommit = _conn.getAutoCommit();
					_driver = new IxtDriver(clustered, keepExisting, sizeConstraint, analysis, _conn);
					_driver.setFeedbackControl(new Feedback());
					analysis.populateAnalysisFromSingleQuery(_statement);
					// A cancel made before _driver was set never reached a driver, so it is passed
					// on here.
					if (_cancelled)
						_driver.cancel();
					_driver.tune();
					// A cancelled run returns null with no rows, and finished() then goes back to
					// the options.
					if (_cancelled)
						return null;
					if (!analysis.getDiscardedQueryResults().isEmpty())
						return _result = "ERROR_QUERIES_DISCARDED";
					IxtPhase phase = IxtDriver.getCurrentPhase();
					if (phase == null || phase.getTotalSize() == 0)
						return _result = "ERROR_NO_RESULTS";
					_rows = getResults(analysis);
					_userScript = analysis.getUserScript(keepExisting);
				} catch (SQLException e) {
					_result = e;
					// Rolls back, then restores the auto-commit read at the start. Errors here are
					// ignored, so the tuning error is the one reported.
					try {
						_conn.rollback();
						_conn.setAutoCommit(autoCommit);
					} catch (SQLException e2) {
					}
				}
				return _result;
			}

			public void finished() {
				_tuning = false;
				_driver = null;
				_progress.setIndeterminate(false);
				// A pending close overrides showing errors or results.
				if (_closeAfterTuning) {
					close();
				} else if (_result instanceof SQLException) {
					SybOptionPane.showMessageDialog(IndexWizard.this, msg("ERROR_WHILE_TUNING")
							+ ((SQLException) _result).getMessage(), msg("ERROR_INDEX_WIZARD"), JOptionPane.ERROR_MESSAGE);
					showPage(OPTIONS);
				} else if (_result != null) {
					SybOptionPane.showMessageDialog(IndexWizard.this, msg((String) _result), msg("WARNING_INDEX_WIZARD"),
							JOptionPane.WARNING_MESSAGE);
					showPage(OPTIONS);
				} else if (_cancelled) {
					showPage(OPTIONS);
				} else {
					DefaultTableModel[] models = { _summary, _recommended, _unused, _updates };
					for (int i = 0; i < models.length; i++)
						models[i].setDataVector(_rows[i], columnNames(models[i]));
					_script.setText(_userScript.trim() + "\n");
					_script.setCaretPosition(0);
					// A new script has not been run yet.
					_scriptRun = false;
					showPage(RESULTS);
				}
			}
		}.start();
	}

	private static Vector<Object> columnNames(DefaultTableModel model) {
		Vector<Object> names = new Vector<Object>();
		for (int i = 0; i < model.getColumnCount(); i++)
			names.add(model.getColumnName(i));
		return names;
	}

	/**
	 * @return the rows of the summary, the recommended indexes, the unused indexes and the
	 *         updates of the tuned analysis
	 */
	@SuppressWarnings("unchecked")
	static Vector<Vector<Object>>[] getResults(IxtAnalysis analysis) throws SQLException {
		Vector<Vector<Object>>[] rows = new Vector[] { new Vector<Vector<Object>>(), new Vector<Vector<Object>>(),
				new Vector<Vector<Object>>(), new Vector<Vector<Object>>() };
		long pages = 0;
		double cost = 0, benefit = 0;
		Vector<IxtIndex> indexes = analysis.getIndexResults();
		for (IxtIndex ix : indexes) {
			StringBuilder columns = new StringBuilder();
			for (IxtElement e : ix.getElements())
				columns.append(columns.length() > 0 ? ", " : "").append(e.getColumn().getName())
						.append(e.getDirection() == -1 ? " DESC" : "");
			rows[1].add(row(ix.getCreator(), ix.getTable().getName(), columns.toString(),
					msg(ix.isClustered() ? "YES" : "NO"), msg(ix.isVirtual() ? "INDEX_VIRTUAL" : "INDEX_PHYSICAL"),
					ix.getPages(), Math.round(ix.getRelativeBenefit()), round(ix.getNetBenefit()),
					round(ix.getDUIPenalty()), round(ix.getBenefitSum())));
			pages += ix.getPages();
			cost += ix.getDUIPenalty();
			benefit += ix.getBenefitSum();
		}
		rows[0].add(row(msg("TOTAL_RECOMMENDED_INDEXES"), indexes.size()));
		rows[0].add(row(msg("SPACE_REQUIREMENTS"), pages));
		rows[0].add(row(msg("MAINTENANCE_COSTS"), round(cost)));
		rows[0].add(row(msg("TOTAL_BENEFITS"), round(benefit)));
		for (IxtIndex ix : analysis.getPhysicalResults())
			rows[2].add(row(ix.getTable().getName(), ix.getName()));
		for (IxtQuery q : analysis.getAffectedResults()) {
			StringBuilder tables = new StringBuilder(), columns = new StringBuilder();
			// Works on a copy, so adding the tables of affected columns leaves the query's own
			// list alone. contains skips duplicates.
			Vector<IxtTable> affected = new Vector<IxtTable>(q._affectedTables);
			for (IxtColumn c : q._affectedColumns) {
				columns.append(columns.length() > 0 ? ", " : "").append(c.getName());
				if (!affected.contains(c._table))
					affected.add(c._table);
			}
			for (IxtTable t : affected)
				tables.append(tables.length() > 0 ? ", " : "").append(t.getName());
			rows[3].add(row(q.getType(), round(q.getNumRowsAffected()), tables.toString(), columns.toString()));
		}
		return rows;
	}

	private static Vector<Object> row(Object... values) {
		Vector<Object> row = new Vector<Object>();
		for (Object v : values)
			row.add(v);
		return row;
	}

	private static double round(double value) {
		// Rounds to two decimals: 3.14159 becomes 3.14.
		return Math.round(value * 100) / 100.0;
	}

	/**
	 * Runs the script, after the user agrees where it ran already, or where its indexes still
	 * have the names the consultant gave them.
	 */
	private void runScript() {
		String script = _script.getText();
		// A script that ran before always asks first. Otherwise the user is asked only when the
		// script still has a quoted index name starting with "ixc_", the analysis name and "_".
		// Answering No stops the run.
		if (_scriptRun ? !confirm(msg("SCRIPT_PREVIOUSLY_EXECUTED"))
				: script.contains("\"ixc_" + _analysis.getName() + "_") && !confirm(msg("WARNING_BEFORE_ADDING_SCIRPT")))
			return;
		try {
			IxtDB.runScript(_conn, script);
			// The script is marked as run only after it succeeds.
			_scriptRun = true;
		} catch (SQLException e) {
			handleError(e, this);
		}
	}

	private void saveScript() {
		SybFileChooser chooser = new SybFileChooser(SybFileChooser.SAVE);
		chooser.setTitle(msg("SAVE_QUERY"));
		chooser.setFilters(new SybFileFilter[] { new SybFileFilter("sql", msg(IxtDriver.SQL_FILE_DESCRIPTION)),
				SybFileFilter.getAllFilesFilter() }, 0);
		chooser.setDefaultExtension("sql");
		if (!chooser.showDialog(this, null, null))
			return;
		File file = chooser.getSelectedFile();
		if (file.exists() && !confirm(SybMessageFormat.format(msg("OVERWRITE_FILE"), new Object[] { file.getPath() })))
			return;
		try {
			// Files.writeString writes the text as UTF-8.
			Files.writeString(file.toPath(), _script.getText());
		} catch (IOException e) {
			SybOptionPane.showMessageDialog(this, msg("ERROR_COULD_NOT_SAVE") + e.getMessage(), msg("ERROR_INDEX_WIZARD"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private boolean confirm(String question) {
		return SybOptionPane.showConfirmDialog(this, question, msg("WARNING_INDEX_WIZARD"), JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
	}

	private static String msg(String key) {
		return IxtDriver.getI18NMessage(key);
	}

	/**
	 * Shows the tuning's status on the tuning page.
	 */
	private class Feedback extends IxtFeedback {
		public void showStatus(final String message) {
			// The driver reports from the worker thread, so the labels are changed on the event
			// thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_status.setText(message);
					// A new status clears the substatus of the previous step.
					_substatus.setText(" ");
				}
			});
		}

		public void showSubstatus(final String message) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_substatus.setText(message);
				}
			});
		}

		public void setProgressRestart() {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_progress.setIndeterminate(true);
				}
			});
		}

		public void setProgressComplete() {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_progress.setIndeterminate(false);
					_progress.setValue(_progress.getMaximum());
				}
			});
		}
	}

	/**
	 * Adds component to a container laid out by a GridBagLayout, at the given cell
	 * with the given constraints.
	 */
	static void addComponent(Container container, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill,
			Insets insets, int ipadx, int ipady) {
		container.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, insets, ipadx, ipady));
	}

	/**
	 * Shows a database error to the user.
	 */
	static void handleError(SQLException e, Component parent) {
		SybOptionPane.showMessageDialog(parent, e.getMessage(),
				IxtDriver.getI18NMessage("ERROR_INDEX_WIZARD"), JOptionPane.ERROR_MESSAGE);
	}
}
