/*
 * Simplified Chinese text for the text-completion settings page and the completion list, supplied
 * through getContents as key/text rows. The keys stay identical across locales while only the text
 * changes, and placeholders such as {0} are kept so the caller can insert names.
 */
package com.welredex.textCompleter;

public class TextCompleterResources_zh_CN extends TextCompleterResourcesBase {
    /**
     * Returns the static array itself rather than a copy, so writing into it would change the text
     * for every lookup.
     */
    @Override
    public Object[][] getContents() {
        return _contents;
    }

    /**
     * Each row is a key and then its text; the placeholder numbers {0}, {1} and {2} must be kept
     * as they are, though their order within the text may differ from other locales.
     */
    static final Object[][] _contents = {
        { "CUSTOMIZER_TITLE", "文本完成" },
        { "INTRODUCTION",
            "在编辑器中按 {0} 可打开文本完成窗口。 该窗口包含数据库对象的名称。本页上的选项 "
          + "用于控制此功能的工作方式。 " },
        { "WHAT_OBJECTS_DO_YOU_WANT", "您要在列表中显示哪些对象？" },
        { "TABLES_AND_VIEWS", "表和视图(&T)" },
        { "COLUMNS", "列(&C)" },
        { "STORED_PROCEDURES", "存储过程(&P)" },
        { "FUNCTIONS", "SQL 函数(&F)（例如 ABS、COUNT、SUBSTRING）" },
        { "SHOW_SYSTEM_OBJECTS", "显示系统对象(&S)" },
        { "SHOW_TOOLTIPS", "显示工具提示(&L)" },
        { "SHOW_OWNER_NAMES", "显示所有者名称(&O)" },
        { "QUOTE_IDENTIFIERS", "给标识符加引号(&Q)" },
        { "AUTOMATICALLY_COMPLETE_TEXT", "自动完成文本(&A)" },
        { "ABOUT_AUTOMATICALLY_COMPLETE_TEXT",
            "选中此框将自动完成已开始键入的 "
          + "标识符名称，只要仅有一个该名称的 "
          + "匹配项。否则，文本完成窗口 "
          + "将照常打开。"},
        { "EMPTY_LIST_ITEM",
            "（无匹配项。按 TAB 键以获得完整列表。）" },
        { "OBJECT_WITH_DOTTED_QUALIFIER", "{0} ({1}.{2})" },
        { "OBJECT_WITH_QUALIFIER", "{0} ({1})" },
        { "OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME", "{0} ({1} - {2})" },
        { "TABLE_OWNED_BY", "表所有者 {0}" },
        { "TABLE", "表" },
        { "GLOBAL_TEMPORARY_TABLE", "全局临时表" },
        { "GLOBAL_TEMPORARY_TABLE_OWNED_BY", "全局临时表所有者 {0}" },
        { "SYSTEM_TABLE", "系统表" },
        { "SYSTEM_TABLE_OWNED_BY", "系统表所有者 {0}" },
        { "VIEW_OWNED_BY", "视图所有者 {0}" },
        { "VIEW", "视图" },
        { "MATERIALIZED_VIEW", "实现化视图" },
        { "MATERIALIZED_VIEW_OWNED_BY", "实现化视图的所有者 {0}" },
        { "COLUMN_IN_TABLE", "{0} 中的列" },
        { "COLUMN_IN_TABLE_WITH_OWNER", "{0}.{1} 中的列" },
        { "PROCEDURE_OWNED_BY", "过程所有者 {0}" },
        { "SYSTEM_VIEW", "系统视图" },
        { "SYSTEM_VIEW_OWNED_BY", "系统视图的所有者 {0}" }
      };

}
