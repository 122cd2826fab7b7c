package com.sybase.asa.logon;

/**
 * Interface for Application specific help constants
 */
interface ILogonHelpConstants 
{

	/**
	 * Logon help file prefix and page names for the help component
	 */
	public static final String LOGON_HELP_FILE = "sqlanywhere_";
	/**
	 * Each page constant's value equals its own name, so the value itself serves as the page key.
	 */
	public	static final String	HELP_ASA_DB_SRC_PAGE_1 = "HELP_ASA_DB_SRC_PAGE_1";
	public	static final String	HELP_ASA_DB_SRC_PAGE_2 = "HELP_ASA_DB_SRC_PAGE_2";
	public	static final String	HELP_ASA_DB_SRC_PAGE_3 = "HELP_ASA_DB_SRC_PAGE_3";
	public	static final String	HELP_GENERIC_DB_SRC_PAGE_1 = "HELP_GENERIC_DB_SRC_PAGE_1";
	public	static final String	HELP_GENERIC_DB_SRC_PAGE_2 = "HELP_GENERIC_DB_SRC_PAGE_2";
	public	static final String	HELP_UL_DB_SRC_PAGE_1 = "HELP_UL_DB_SRC_PAGE_1";
	public	static final String	HELP_UL_DB_SRC_PAGE_2 = "HELP_UL_DB_SRC_PAGE_2";
	public	static final String	HELP_ASA_DB_SRC_NETWORK_PAGE = "HELP_ASA_DB_SRC_NETWORK_PAGE";
	
}
