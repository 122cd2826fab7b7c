/*
 * Simplified Chinese texts for the same keys as the base English bundle. The _zh_CN suffix follows
 * the ResourceBundle naming for the Chinese language in China, and missing keys fall back to
 * broader bundles and then to the base one under ResourceBundle.getBundle.
 */
package com.sybase.asa.connectionViewer;

import java.util.ListResourceBundle;

public class DBConnectionViewerResourceBundle_zh_CN extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

    // *INDENT-OFF*
    static final Object[][] contents = {
      // LOCALIZE THIS
           
    { "dbconnectionviewer.connectionViewer", "连接查看器" },
    { "dbconnectionviewer.databaseName", "数据库名" },
    
    { "customizer.property.error", "无法写入到文件:\n{0}\n\n将不保存属性更改。" },
    { "customizer.property.error.title", "保存属性时出错" },
    
    { "dbconnectionviewer.disconnectSelectedConnectionMenuItem", "断开连接(&D)" },
    { "dbconnectionviewer.customizeMenuItem", "选项(&O)..." },
    { "dbconnectionviewer.customizeMenuItem_Mac", "首选项..." },
    
    { "customizer.display", "显示" },
    { "customizer.propertyName", "属性名称" },
    { "customizer.propertyDescription", "属性说明" },
    { "customizer.select", "选择要显示的连接属性(&S):" },
    { "customizer.refreshRate", "刷新率(&R):" },
    { "customizer.refreshRateTip", "连接数据的刷新频率是多久？零表示永远不。" },
    { "customizer.seconds", "秒" },

    { "dbconnectionviewer.propPerSecond", "（/秒）" },
    { "dbconnectionviewer.propTotal", "（总共）" }
    
      // LOCALIZE THIS
    };

} // DBConnectionViewerResourceBundle_zh_CN
