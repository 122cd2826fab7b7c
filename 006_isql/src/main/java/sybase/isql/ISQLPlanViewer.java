package sybase.isql;

import java.awt.Window;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * ISQLPlanViewer is the interface a plugin implements to show the access plan of a
 * statement in the plan viewer window.
 */
public interface ISQLPlanViewer
{
	/**
	 * @return the component that shows the plan
	 */
	JComponent getComponent();

	/**
	 * Gets and shows the plan of a statement.
	 * 
	 * @param sql the statement
	 */
	void showPlan(String sql);

	/**
	 * @return the statement whose plan is shown, or null
	 */
	String getSQL();

	/**
	 * Tells the viewer that the statement in the window changed.
	 * 
	 * @param sql the new statement
	 */
	void notifySQLChanged(String sql);

	/**
	 * @return true if a plan is shown
	 */
	boolean hasPlan();

	/**
	 * Tells whether showOptionsDialog has a dialog to open.
	 */
	boolean hasOptionsDialog();

	/**
	 * Opens the viewer's options dialog.
	 * 
	 * @param owner the window that owns the dialog
	 * @return true if the options changed and the plan should be shown again
	 */
	boolean showOptionsDialog(Window owner);

	/**
	 * Tells whether showHelp has help to show.
	 */
	boolean supportsHelp();

	void showHelp();

	/**
	 * Tells whether print can print the shown plan.
	 */
	boolean supportsPrinting();

	void print();

	/**
	 * Tells whether loadPlan can read plan files; canSavePlanFiles does the same for savePlan.
	 */
	boolean canOpenPlanFiles();

	/**
	 * Loads a plan saved in a file.
	 * 
	 * @return true if the plan was loaded
	 */
	boolean loadPlan(File file) throws IOException;

	boolean canSavePlanFiles();

	void savePlan(File file) throws IOException;

	/**
	 * Releases the viewer's resources.
	 */
	void destroy();
}
