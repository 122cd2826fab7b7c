/*
 * Chinese (Simplified, China) menu text for the interactive SQL tool, kept as a table of key and
 * value pairs that getContents hands back. Each value with "(&X)" marks X as the menu mnemonic,
 * and a trailing "..." marks items that open a dialog. The keys cover two kinds of entry: short
 * menu labels, and longer strings such as "Execute SQL statement(s)" that carry no mnemonic and
 * read as descriptive text. Lookups by the base class or its callers depend on every key here
 * matching the key used for the same item in the other languages.
 */
package sybase.isql;

/**
 * Supplies only the data table; any lookup behaviour comes from MenuResourcesBase.
 */
public class MenuResources_zh_CN extends MenuResourcesBase
{
  /**
   * Rows are {key, translated text} and are grouped by top-level menu, as the inline section
   * comments show; a key left out here is not localised by this table.
   */
  static final Object[][] _contents = {
    { "File", "文件(&F)" },
    { "New", "新建(&N)" },
    { "Open...", "打开(&O)..." },
    { "OpenPlan", "打开计划(&E)..." },
    { "Close Window", "关闭窗口(&C)" },
    { "Save", "保存(&S)" },
    { "SourceControl", "源控制(&T)" },
    { "Save As...", "另存为(&A)..." },
    { "PRINT_QUERY", "打印(&P)..." },
    { "Run Script...", "运行脚本(&R)..." },
    { "Exit", "退出(&X)" },
    { "SCCOpen", "打开源代码控制项目(&P)..." },
    { "SCCGet", "获取(&G)..." },
    { "SCCCheckOut", "签出(&O)..." },
    { "SCCCheckIn", "签入(&I)..." },
    { "SCCUndoCheckout", "撤消签出(&U)..." },
    { "SCCDiff", "比较版本(&C)..." },
    { "SCCHistory", "历史记录(&H)..." },
    { "SCCProperties", "属性(&R)..." },
    { "SCCRun", "运行源代码控制管理器(&M)" },
    /*  EDIT  */
    { "Edit", "编辑(&E)" },
    { "Undo", "撤消(&U)" },
    { "Redo", "恢复(&R)" },
    { "Cut", "剪切(&T)" },
    { "Copy", "复制(&C)" },
    { "Paste", "粘贴(&P)" },
    { "Delete", "删除(&D)" },
    /* ADVANCED  */
    { "ADVANCED", "高级(&A)" },
    { "Clear SQL", "清除 SQL(&S)" },
    { "Insert File...", "插入文件(&I)..." },
    { "FindReplace", "查找/替换(&F)..." },
    { "FindNext", "查找下一个(&N)" },
    { "GoToLine", "转到(&G)..." },
    { "SELECT", "选择(&L)" },
    { "INDENT_TEXT_LEFT", "减少行缩进(&D)" },
    { "INDENT_TEXT_RIGHT", "增加行缩进(&I)" },
    { "ADD_REMOVE_DASH_UNCOMMENT", "添加/删除双连字符注释(&H)" },
    { "ADD_REMOVE_SLASH_UNCOMMENT", "添加/删除双斜线注释(&S)" },
    { "SelectAll", "全选(&A)" },
    { "SELECT_LINE", "选择行(&L)" },
    { "SELECT_STATEMENT", "选择语句(&S)" },
    { "SELECT_NEXT_STATEMENT", "选择下一语句(&N)" },
    { "SELECT_PREV_STATEMENT", "选择上一语句(&P)" },
    /*  SQL  */
    { "SQL", "SQL(&S)" },
    { "Execute", "执行(&E)" },
    { "Execute SQL statement(s)", "执行所有 SQL 语句" },
    { "Execute Selection", "执行所选内容(&X)" },
    { "Execute selected statement(s)", "执行所选语句" },
    { "SINGLE_STEP", "单步(&T)" },
    { "Stop", "停止(&S)" },
    { "Interrupt the SQL statement", "中断 SQL 语句" },
    { "Previous SQL", "上一个 SQL(&P)" },
    { "Recall previous SQL statement", "重新调用前一 SQL 语句" },
    { "History", "历史记录(&H)..." },
    { "Open a list of past SQL statements",
            "打开过去的 SQL 语句的列表" },
    { "Next SQL", "下一个 SQL(&N)" },
    { "Recall next SQL statement", "重新调用下一 SQL 语句" },
    { "Start Logging...", "开始记录(&L)..." },
    { "Stop Logging", "停止记录(&O)" },
    { "Connect", "连接(&C)..." },
    { "Disconnect", "断开连接(&D)" },
    /*  DATA  */
    { "Data", "数据(&D)" },
    { "Export...", "导出(&E)..." },
    { "Import...", "导入(&I)..." },
    /*  FAVORITES  */
    { "FAVORITES", "收藏夹(&A)" },
    { "ADD_TO_FAVORITES", "添加到收藏夹(&A)..." },
    { "ORGANIZE_FAVORITES", "整理收藏夹(&O)..." },
    { "SHOW_FAVORITES", "显示收藏夹(&S)" },
    /* TOOLS */
    { "Tools", "工具(&T)" },
    { "Lookup Table Name", "查寻表名(&L)..." },
    { "Lookup Procedure Name", "查寻过程名(&P)..." },
    { "Edit Query", "编辑查询(&E)" },
    { "IndexConsultant", "索引顾问(&I)" },
    { "OPEN_PLAN_VIEWER", "计划查看器(&V)" },
    { "Options...", "选项(&O)..." },
    /* WINDOW  */
    { "Window", "窗口(&W)" },
    { "(None)", "（无）" },
    { "New Window", "新建窗口(&N)" },
    /*  HELP  */
    { "Help", "帮助(&H)" },
    { "Index", "Interactive SQL 帮助(&H)" },
    { "SQL Syntax", "SQL 语法(&S)" },
    { "HELP_KEYBOARD_SHORTCUTS", "快捷键(&K)" },
    { "OnlineResources", "welreDex 在线资源(&O)" },
    { "About", "关于 Interactive SQL(&A)" },
    { "CheckForSoftwareUpdates", "检查更新(&U)" }
  };

  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so a caller that changes a row
    // changes it for every later lookup.
    return _contents;
  }
}
