/*
 * Builds a two-column grid of localized labels and a column's values and shows it in a plain modal
 * message box, one grid row per entry of the rows table and in its order.
 */
package welredex.sa.plugin.dialogs;

import com.sybase.sqlanywhere.util.SQLAnyGridBagPanel;
import com.sybase.sqlanywhere.util.SQLAnyPanelConstants;
import com.sybase.util.SybLabel;

import welredex.sa.SAColumn;
import welredex.sa.plugin.Support;

import java.awt.GridBagConstraints;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Shows the details of a table's or view's column: its name, data type, whether it allows
 * nulls, its default and its comment.
 */
public class ColumnDetailsDialog
{
  public static void showDialog(final Window parent, final SAColumn column)
  {
    SQLAnyGridBagPanel panel = new SQLAnyGridBagPanel(SQLAnyPanelConstants.INSETS_NONE);
    // Each entry pairs a resource key for the label with the value; the nulls value is itself a
    // localized YES or NO.
    String[][] rows = {
      { "COLUMN_DETAILS_NAME", column.getName() },
      { "COLUMN_DETAILS_TYPE", column.getDataType() },
      { "COLUMN_DETAILS_NULLS", Support.getString(column.allowsNulls() ? "YES" : "NO") },
      { "COLUMN_DETAILS_DEFAULT", column.getDefaultValue() },
      { "COLUMN_DETAILS_COMMENT", column.getComment() } };
    for (int i = 0; i < rows.length; i++)
    {
      panel.add(new SybLabel(Support.getString(rows[i][0])), 0, i, 1, 1, 0D, 0D,
        GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
      // A null value shows as an empty label, any other value gets two leading spaces to set it
      // off from its label; weight 1 lets this column take the spare width.
      panel.add(new JLabel(rows[i][1] == null ? "" : "  " + rows[i][1]), 1, i, 1, 1, 1D, 0D,
        GridBagConstraints.WEST, GridBagConstraints.NONE, SQLAnyPanelConstants.INSETS);
    }
    // Blocks until the user dismisses the box.
    JOptionPane.showMessageDialog(parent, panel, Support.getString("COLUMN_DETAILS_WINT"),
      JOptionPane.PLAIN_MESSAGE);
  }
}
