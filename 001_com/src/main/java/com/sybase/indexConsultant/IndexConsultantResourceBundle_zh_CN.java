/*
 * Supplies Simplified Chinese display strings for the index consultant's progress messages,
 * permission and error dialogs, option descriptions, result-table headings and script-handling
 * prompts. It is a ListResourceBundle, so each text is looked up by its string key through the
 * standard ResourceBundle API. A lookup under the zh_CN locale picks this class by its name
 * suffix, and keys it lacks fall back to a parent bundle. All entries sit in one static table that
 * getContents hands back.
 */
package com.sybase.indexConsultant;

import java.util.ListResourceBundle;

/**
 * The base class reads the key/value pairs from getContents and answers getString or getObject
 * calls from them, so this subclass only needs to supply the table.
 */
public class IndexConsultantResourceBundle_zh_CN extends ListResourceBundle {

  /**
   * Returns the shared static array itself rather than a copy, so every instance of the bundle
   * sees the same rows.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element pair of a String key and its translated String value. The final
   * modifier fixes only the array reference, so the rows and their elements can still be changed.
   * Some values hold formatting that the caller must handle: OVERWRITE_FILE contains a {0} slot
   * for a value to be filled in, and ERROR_COULD_NOT_SAVE ends in a newline. A few distinct keys
   * share identical text, for example GETTING_VIRT_INDEXES and GETTING_VIRT_INDEX.
   */
  static final Object[][] contents = { 
  { "GOT_NEW_MASTER_ID", "已获取新的主 ID:" },
  { "GENERATING_INDEXES", "正在生成候选索引" },
  { "GENERATING_STRUCTURES", "正在生成实例结构" },
  { "GETTING_PHASE_ONE", "正在获取阶段 1 结构" },
  { "FOLDING_INDEXES", "正在折叠索引" },
  { "SUBSUMING_INDEXES", "正在将相关索引归类" },
  { "GENERATING_NEW_PHASE", "正在生成新的中间阶段" },
  { "ELIM_DUP", "正在消除重复项" },
  { "ACCOUNTING_FOR_UPDATES", "正在解决数据更新" },
  { "TRIMMING_EXCESS", "正在剪裁多余索引" },
  { "GENERATING_SUMMARY", "正在生成概览阶段" },
  { "WRITING_REPORT", "正在撰写报告" },
  { "GETTING_CONFIGURATIONS", "正在获取配置" },
  { "GETTING_CONFIGURATION", "正在获取唯一查询的配置" },
  { "GETTING_VIRT_INDEXES", "正在获取虚拟索引" },
  { "GETTING_VIRT_INDEX", "正在获取虚拟索引" },
  { "ACCOUNTING_FOR_UPDATE", "正在解决唯一查询的更新查询" },
  { "INDEX_PHYSICAL", "物理" },
  { "INDEX_VIRTUAL", "虚拟" },
  
  { "DBA_PERMISSION_REQUIRED", "必须具有 DBA 权限才能运行索引顾问" },
  { "DBA_PERMISSION_REQUIRED_11", "必须具有 DBA 或 PROFILE 权限才能运行索引顾问" },
  
  { "TITLE", "索引顾问" },
  { "OK", "确定" },
  { "CANCEL", "取消" },
  { "HELP", "帮助" },
  { "NEXT", "下一步(&N) >" },
  { "BACK", "< 上一步(&B)" },
  { "CLOSE", "关闭" },
  { "YES", "是" },
  { "NO", "否" },

  { "ERROR_ONLY_SEL_UPD_DEL_ALLOWED", "索引顾问检测不到 SELECT、UPDATE 或 DELETE 语句。请在“SQL 语句”面板中 写入单个语句，并且不带注释 然后重新运行索引顾问。" },
  { "ERROR_ONLY_SINGLE_QUERY_ALLOWED", "索引顾问一次只能正确分析一个 SQL 查询。请确保“SQL 语句”面板中 只包含一个语句。" },
  { "ERROR_WHILE_TUNING", "进行优化时出现错误 " },
  
  { "ERROR_NO_RESULTS", "没有索引结果。未生成汇总数据。" },
  { "ERROR_QUERIES_DISCARDED", "由于分析程序/优化程序错误而无法分析查询。请确保“SQL 语句”面板中 只包含一个语句，并验证该语句正确。以下功能不受支持: 计划、图形计划和解释。" },
  { "WARNING_INDEX_WIZARD", "索引顾问警告" },
  { "ERROR_INDEX_WIZARD", "索引顾问错误" },
  { "ERROR_PLAN_OBTAINABLE", "错误: 无法获取计划。" },
  { "ERROR_INDEX_TABLES_NOT_FOUND", "找不到运行索引顾问所需的表。请更新数据库，然后继续。" },
	{ "ERROR_COULD_NOT_SAVE", "无法保存查询\n"},
    
  { "CLUSTERED_DESCRIPTION", "聚簇索引可以显著提高某些类型的索引扫描的性能，但是需要进行有效的表重组，这将增加执行推荐索引所需的时间。" },
  { "RECOMMEND_CLUSTERED_INDEX", "推荐的聚簇索引(&R)" },
  
  { "KEEP_2ND_INDEX_DESCRIPTION", "您可以选择保持现有的次级索引。选择此选项以确保其它查询使用的索引未被删除。" }, 
  { "KEEP_2ND_INDEX", "保持现有的次级索引(&K)" },
  
  { "LIMIT_INDEX_SIZE_DESCRIPTION", "您可以限制所考虑的索引的大小。限制越低，索引调整程序完成操作所需的时间就越长。较低的限制还将降低向导可能提供的性能改善效果。该限制不包括数据库中已经存在的物理索引、键和约束。" },
  { "LIMIT_INDEX_SIZE_TO", "将推荐索引的大小限制为(&L)" },
  { "MEGABYTES", "兆字节(&M)" },
  { "MEGABYTES_CURRENT", "兆字节" },
  { "PERCENT_OF_TABLE", "占当前表页的百分比(&P)" },
  { "PERCENT_OF_TABLE_CURRENT", "占当前表页的百分比" },
  { "CURRENT_SIZE_OF_INDEX", "物理索引的当前大小" },
  
  { "TUNING_RESULTS", "索引优化分析结果" },

  { "SUMMARY", "概览" },
  { "VIRTUAL_INDEXES", "推荐索引" },
  { "UPDATES", "更新" },
  { "UNUSED", "未使用的索引" },
  
  { "PLAN_VIEW", "计划视图选项:" },
  { "SHOW_PLAN_WITH_INDEX", "显示计划(&P)" },
  { "SHOW_PLAN_WITHOUT_INDEX", "显示计划(&S)" },
  { "WITHOUT_VIRTUAL_INDEX", "不带虚拟索引" },
  { "WITH_VIRTUAL_INDEX", "带虚拟索引" },
  
  
  { "ID", "ID" },
  { "ATTRIBUTE", "属性" },
  { "VALUE", "值" },
  
  { "TOTAL_RECOMMENDED_INDEXES", "推荐索引的总数" },
  { "SPACE_REQUIREMENTS", "附加索引空间要求（页）" },
  { "MAINTENANCE_COSTS", "所有推荐索引的维护总开销" },
  { "TOTAL_BENEFITS", "推荐索引的总收益" },
  
  { "RI_CREATOR", "创建者" },
  { "RI_TABLE", "表" },
  { "RI_COLUMNS", "列" },
  { "RI_CLUSTERED", "聚簇" },
  { "RI_TYPES", "类型" },
  { "RI_PAGES", "页数" },
  { "RI_RELATIVE_BENEFIT", "相对收益" },
  { "RI_TOTAL_BENEFIT", "总收益" },
  { "RI_UPDATE_COST", "更新开销" },
  { "RI_TOTAL_COST_BENEFIT", "总开销收益" },

  { "UI_TABLE", "表" },
  { "UI_SECONDARY_INDEX", "次级索引" },
    
  { "U_QUERY_TYPE", "查询类型" },
  { "U_ROWS_AFFECT", "估计受影响的行数" },
  { "U_TABLES", "表" },
  { "U_COLUMNS", "列" },
  
  { "PRESENT_SRCRIPT", "基于索引优化结果的脚本" },
  { "USE_SCRIPT", "运行脚本(&R)" },
  { "WARNING_BEFORE_ADDING_SCIRPT", "尚未为索引指定有意义的名称。是否仍要继续？" },
  { "SAVE_SCRIPT", "保存(&S)..." },
  { "SAVE_QUERY", "保存查询" },
  { "OVERWRITE_FILE", "确实要覆盖 {0}？" },

  { "SCRIPT_PREVIOUSLY_EXECUTED", "该脚本以前被执行过。确实要再次运行它？" },
  
  { "PLAN_VIEWER", "计划查看器" },
  { "WORKING", "正在处理..." },
  { "LOADING_PLAN", "正在装载计划 - 请稍候" },
  { "REMOVE_VIRT_INDEX", "删除虚拟索引(&I)" },
  { "SHOW_VIRT_INDEX", "显示虚拟索引(&I)" },
  { "SQL_FILE_DESCRIPTION", "SQL 语句" },
  { "ONLINE_HELP_IS_NOT_INSTALLED", "未安装联机帮助。" }
    
  };
  
 
}
