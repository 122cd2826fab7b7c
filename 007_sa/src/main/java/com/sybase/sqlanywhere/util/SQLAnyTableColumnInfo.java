package com.sybase.sqlanywhere.util;

/**
 * The header and tool tip of a column of an SQLAnyTable.
 */
public class SQLAnyTableColumnInfo
{
  public String header;
  /**
   * A null tool tip shows no tip over the header.
   */
  public String toolTip;

  public SQLAnyTableColumnInfo(final String header, final String toolTip)
  {
    this.header = header;
    this.toolTip = toolTip;
  }
}
