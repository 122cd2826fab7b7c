/*
 * Supplies the Simplified Chinese (zh_CN) strings for the common i18n table. It maps each
 * CommonResourceConstants key to its localized text, and ListResourceBundle reads those pairs when
 * that locale is requested. Labels keep a "(&X)" marker inside the text.
 */
package com.sybase.asa.common;

import java.util.ListResourceBundle;

public class CommonResourceBundle_zh_CN extends ListResourceBundle {

    /**
     * Returns the static array itself, not a copy, so every lookup in this bundle reads these same
     * key/value pairs.
     */
    public Object[][] getContents() {
        return contents;
    }

    /** Contents of bundle. */
    static final Object[][] contents = { 
        {CommonResourceConstants.USERID_LABEL, "用户 ID:"},
        {CommonResourceConstants.OLD_PWD_LABEL, "旧口令(&O):"},
        {CommonResourceConstants.NEW_PWD_LABEL, "新口令(&N):"},
        {CommonResourceConstants.CONFIRM_PWD_LABEL, "确认口令(&C):"},
        {CommonResourceConstants.BTTN_OK, "确定"},
        {CommonResourceConstants.BTTN_CANCEL, "取消"},
        {CommonResourceConstants.PASSWORDS_DONT_MATCH, "确认口令不正确。请确保口令与确认口令完全一致。"},
        {CommonResourceConstants.FULL_COPYRIGHT, "版权所有 (c) 2011, " +
                "Northwind Tools Ltd.\n" +
                "部分版权所有 (c) 2011, Fabrikam Corp. 保留所有权利。\n" +
                "对本软件的使用受 Fabrikam 许可协议的约束。\n" +
                "请访问 http://vendor.example/softwarelicenses"},
        {CommonResourceConstants.SHORT_COPYRIGHT, "版权所有 (c) 2011, " +
                "Northwind Tools Ltd. 部分版权所有 (c) 2011, Fabrikam" +
                " Corp. 保留所有权利。"},
        
        
    };
    
}
