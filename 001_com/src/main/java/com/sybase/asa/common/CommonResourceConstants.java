package com.sybase.asa.common;

/**
 * This is the constants class for the common i18n string table.
 *
 */
public interface  CommonResourceConstants {

    /** User id label. */
    public static final String USERID_LABEL = "USERID_LABEL";
    
    /** Old password label. */
    public static final String OLD_PWD_LABEL = "OLD_PWD_LABEL";
    
    /** New password label. */
    public static final String NEW_PWD_LABEL = "NEW_PWD_LABEL";

    /** Confirm password label. */
    public static final String CONFIRM_PWD_LABEL = "CONFIRM_PWD_LABEL";
    
    /** OK button label. */
    public static final String BTTN_OK = "BTTN_OK";
    
    /** Cancel button label. */
    public static final String BTTN_CANCEL = "BTTN_CANCEL";
    
    /** Password mismatch message. */
    public static final String PASSWORDS_DONT_MATCH = "PASSWORDS_DONT_MATCH";
    
    /** Full copyright text. */
    public static final String FULL_COPYRIGHT = "FULL_COPYRIGHT";
    
    /** Short copyright text. */
    public static final String SHORT_COPYRIGHT = "SHORT_COPYRIGHT";

}
