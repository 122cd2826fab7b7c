package com.sybase.asa.logon;

/**
 * A tool that the client of the logon dialog adds to the dialog's tools menu.
 */
public interface LogonTool {

    /**
     * @return the name shown in the tools menu
     */
    String getName();

    /**
     * Called when the tool is chosen from the menu.
     */
    void toolSelected();
}
