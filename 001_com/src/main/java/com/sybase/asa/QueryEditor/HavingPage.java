package com.sybase.asa.QueryEditor;

/** The HAVING page: the condition on the groups, typed or built in the expression editor. */
class HavingPage extends WherePage {

    /**
     * All behaviour comes from WherePage; only the "having" argument differs.
     */
    HavingPage() {
        super("having");
    }
}
