package com.sybase.util;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Miscellaneous JRE compliant utilities.
 *
 */
public class JREUtils
{
	private static Method _getDefaultRenderer = null;

    /**
     * @return the JRE version as a double
     *
     */
    public static double getJDKVersion()
    {
    	Double the_version = null;

    	try
		{
			String full_the_version = System.getProperty("java.version").trim();

			// Get the major version (1.3, 1.4), ignoring the micro
			// and minor parts.
			int dot_index = full_the_version.indexOf(".");
			String major_version = (dot_index < 0) ? full_the_version : full_the_version.substring(0, dot_index+2);
	    
			// Turn it into a double.
			the_version = new Double(major_version);
		}
        // Never fail upon NPE; we catch the Runtime instead.
        catch (Exception Rntime)
        {
        }

        // Returns 0 when the property is missing or cannot be parsed.
        return (the_version != null) ? the_version.doubleValue() : 0;
    }
    
    /**
     * @return	the full jdk version as an int. Each number of the version string is
     *		weighted by a place value starting at 10000 and divided by 10 for each
     *		following number; once the place value reaches 10 numbers are simply added.
     *		For example jdk 1.4.1_02 returns 14102 and 1.4.2_01 returns 14201.
     *
     */
    public static int getFullJDKVersion()
    {
    	int full_the_version = 0;
		int digit_multiplyier = 10000;	// Place value of the current release number.

		// Whack the string into manageble chunks.
		String the_version = System.getProperty("java.version").trim();
		StringTokenizer version_tokenizer = new StringTokenizer( the_version, "._-" );
		
		// Get the val for each token we find.
		int extracted_val;
		while ( version_tokenizer.hasMoreTokens() == true )
		{
			extracted_val = 0;
			try
			{
				// If this chomps we bomb.
				String next_token = version_tokenizer.nextToken();
				extracted_val = Integer.parseInt(next_token);
				
				// Digit multiplyier > 10 for major version.
				full_the_version += (digit_multiplyier > 10) ? extracted_val * digit_multiplyier : extracted_val;
			}
			// When parsing fails the multiplier is still reduced below.
			catch ( Exception Intprsng )
			{
			}
			catch ( Throwable error )
			{
				// Errors still reduce the place value before they are rethrown; that reduction
				// only matters while the loop continues, which it does not once the error
				// propagates.
				digit_multiplyier /= 10;
				throw error;
			}
			digit_multiplyier /= 10;
		}

		return full_the_version;
	}

	/**
	 * Get the cell renderer for the table column header. The returned
	 * renderer is the same as the one that would be used for the column
	 * in the table.
	 *
	 * @param	table	the table
	 * @param	column	index of the column
	 * @return	the cell renderer to be used for the column header
	 */

	public static TableCellRenderer getTableCellRenderer ( javax.swing.JTable table, int column )
	{
		TableCellRenderer		renderer;
		javax.swing.table.TableColumn
								theColumn;

		theColumn = table.getColumnModel().getColumn(column);
		renderer = theColumn.getHeaderRenderer();
		if ( renderer == null )
		{
			// The reflective Method is cached in a static after the first successful lookup; if
			// the lookup fails, it is retried on each later call.
			if ( _getDefaultRenderer == null )
			{
				//
				//	look the method up through Java reflection
				//
				try
				{
					_getDefaultRenderer = JTableHeader.class.getMethod("getDefaultRenderer", (Class[])null);
				}
				catch ( Exception noMethod )
				{
				}
			}
			if ( _getDefaultRenderer != null )
			{
				try
				{
					// Returns null when the header renderer is unset and the default cannot be
					// obtained. The table must have a header, since a null header makes the invoke
					// throw and leaves the renderer null.
					renderer = (TableCellRenderer) _getDefaultRenderer.invoke(table.getTableHeader());
				}
				catch ( Exception invokeException )
				{
				}
			}
		}

		return renderer;
	}

	public static boolean isAccessibilityExtensionLoaded()
	{
		return (Package.getPackage("com.sun.java.accessibility") != null);
	}
}
