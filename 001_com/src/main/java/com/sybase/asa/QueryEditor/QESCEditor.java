package com.sybase.asa.QueryEditor;

import com.sybase.central.editor.SCEditor;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizerHost;

import javax.swing.Icon;

/** The SQL text editor of the query editor's SQL page, whose settings appear in
 * the query editor's customization dialog.
 */
public class QESCEditor extends SCEditor implements Customizable {

    /**
     * The group's title reuses the text the SQL page gives as this editor's accessible
     * description.
     */
    public String getCustomizationGroupTitle() {
        return QueryEditor.getI18NMessage("sqlpage.editor_description");
    }

    public Icon getCustomizationGroupIcon() {
        return QueryEditor.QUERY_EDITOR_ICON;
    }

    public void rejectChanges() {
    }

    public CustomizerHost getCustomizerHost() {
        return _host;
    }

    /**
     * The host is only held here and handed back by getCustomizerHost.
     */
    public void setCustomizerHost(CustomizerHost host) {
        _host = host;
    }

    private CustomizerHost _host;
}
