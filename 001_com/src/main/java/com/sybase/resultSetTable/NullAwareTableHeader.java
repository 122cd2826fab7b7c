package com.sybase.resultSetTable;

import com.sybase.asa.common.ASAComponentsImageLoader;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.ArrayList;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * NullAwareTableHeader implements a table header that usually has tooltip text, being the name,
 * default value, allows nulls, and data type of the column.
 *
 */
class NullAwareTableHeader
        extends JTableHeader {

    private NullAwareTable _nat = null;

    /**
     * Constructs the table header for the given <code>NullAwareTable</code> instance.
     * @param nat   NullAwareTable to which this header belongs
     */
    NullAwareTableHeader(NullAwareTable nat) {
        super(nat.getColumnModel());
        _nat = nat;
    }

    /**
     * Returns the tooltip for the column of the table header that the mouse
     * is over, or null.  If the table is not showing header tool tips, the
     * default tooltip is returned.
     * @param event   MouseEvent for the mouse cursor on this <code>NullAwareTableHeader</code>
     * @return Content of the column's tool tip, or null
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        // When header tooltips are off, the default JTableHeader behaviour is used.
        if (!_nat.isShowingHeaderToolTips())
            return super.getToolTipText(event);

        String tipText = null;
        TableColumnModel columnModel = getColumnModel();
        if (columnModel != null) {
            Point p = event.getPoint();
            int numCols = columnModel.getColumnCount();
            // This returns the tooltip of the first column whose header rectangle contains the
            // point. It returns null if the point is in no header.
            for (int i = 0; i < numCols; i++) {
                if (getHeaderRect(i).contains(p))
                    return getToolTipForColumn(columnModel.getColumn(i).getModelIndex());
            }
        }
        return tipText;
    }

    /**
     * Returns a the string holding the tool tip for the column with the 
     * given index.
     * @param colIndex  0-based column index
     * @return String holding tool tip for the column under the cursor
     */
    private String getToolTipForColumn(int colIndex) {
        StringBuilder text;
        String data;

        ResultSetTableResourcesBase bundle = ResultSetTableResourcesBase.getBundle();
        ResultSetTableModel model = (ResultSetTableModel)_nat.getModel();
        ScrollableResultSet srset = model.getScrollableResultSet();

        // The list holds label and value pairs in turn. The loop below relies on its size always
        // being even.
        ArrayList headerStrings = new ArrayList();
        headerStrings.add(bundle.get("DataType"));
        text = new StringBuilder(64);
        int colType = srset.getColumnType(colIndex);
        String colTypeName = srset.getColumnTypeName(colIndex);
        text.append(colTypeName);
        switch (colType) {
        case Types.VARBINARY:
            // A uniqueidentifier column is VARBINARY but shows no width. Any other VARBINARY falls
            // through to the BINARY case and shows its width.
            if (colTypeName.equals("uniqueidentifier"))
                break;
        case Types.BINARY:
        case Types.CHAR:
        case Types.FLOAT:
        case Types.VARCHAR:
            text.append("(");
            text.append(srset.getColumnWidth(colIndex));
            text.append(")");
            break;
        // Decimal types show precision and scale, for example "numeric(10,2)".
        case Types.DECIMAL:
        case Types.NUMERIC:
            text.append("(");
            text.append(srset.getColumnPrecision(colIndex));
            text.append(",");
            text.append(srset.getColumnScale(colIndex));
            text.append(")");
            break;
        default:
            // All other types don't need data added to the text.
        }
        headerStrings.add(text.toString());

        int nullability = srset.getColumnNullability(colIndex);
        headerStrings.add(bundle.get("AllowsNulls"));
        // A nullability value outside these three cases would add a label with no value and break
        // the pairing.
        switch (nullability) {
        case ResultSetMetaData.columnNoNulls:
            data = bundle.get("No");
            headerStrings.add(data);
            break;
        case ResultSetMetaData.columnNullable:
            data = bundle.get("Yes");
            headerStrings.add(data);
            break;
        case ResultSetMetaData.columnNullableUnknown:
            data = bundle.get("Unknown");
            headerStrings.add(data);
            break;
        }
        
        String defaultValue = srset.getColumnDefaultValue(colIndex);
        // A default of "NULL" is treated the same as having no default, so no row is added for it.
        if (defaultValue != null && !defaultValue.equals("NULL")) {
            headerStrings.add(bundle.get("Default"));
            headerStrings.add(defaultValue);
        }

        // Primary key columns are marked with an icon.
        boolean isPrimaryKeyColumn = srset.isPrimaryKey(colIndex);

        StringBuilder headerData = new StringBuilder();
        headerData.append("<html><body style=\"margin:4pt\">");
        headerData.append("<table border=0 cellspacing=0 cellpadding=0>");
        headerData.append("<tr><td colspan=2><b>");
        if (isPrimaryKeyColumn) {
            URL url = ASAComponentsImageLoader.class.getResource("/com/sybase/asa/common/pkey16.gif");
            headerData.append("<img src=\"");
            headerData.append(url.toExternalForm());
            headerData.append("\">");
            headerData.append("&nbsp;");
        }
        // The column name is added without escaping, unlike the label and value cells.
        headerData.append(model.getColumnName(colIndex));
        headerData.append("</b></td></tr>");
        
        for (int i = 0; i < headerStrings.size(); i +=2) {
            headerData.append("<tr>");
            headerData.append("<td>");
            headerData.append(escapeHTML((String)headerStrings.get(i)));
            headerData.append("</td>");
            headerData.append("<td>&nbsp;</td>");
            headerData.append("<td>");
            headerData.append(escapeHTML((String)headerStrings.get(i+1)));
            headerData.append("</td>");
            headerData.append("</tr>");
        }
        headerData.append("</table>");
        headerData.append("</body></html>");
                
        return headerData.toString();
    }
    
    /**
     * Returns the given string with HTML-character, such as quotation mark,
     * greater- and less-than signs, and ampersand, replaced with their HTML
     * representations.
     * @param s String to be changed
     * @return HTML-ified version of the given string
     */
    String escapeHTML(String s) {
        int l = s.length();
        // Extra room is reserved because each escaped character grows, for example '&' becomes
        // "&amp;", which is 5 chars.
        StringBuilder sb = new StringBuilder(l + 50);
        for (int i = 0; i < l; i++) {
            char c = s.charAt(i);
            if (c == '&')
                sb.append("&amp;");
            else if (c == '<')
                sb.append("&lt;");
            else if (c == '>')
                sb.append("&gt;");
            else if (c == '"')
                sb.append("&quot;");
            else
                sb.append(c);
        }
        return sb.toString();
    }
    
}
