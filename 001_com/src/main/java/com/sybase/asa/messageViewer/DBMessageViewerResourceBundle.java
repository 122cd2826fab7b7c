/*
 * Supplies the message viewer's English strings as key and value pairs; ResourceBundle lookup
 * falls back to this class when no locale-specific subclass is found, so any key a locale bundle
 * lacks comes from here.
 */
package com.sybase.asa.messageViewer;

import java.util.ListResourceBundle;

/**
 * Base bundle, used when no locale-specific class matches.
 */
public class DBMessageViewerResourceBundle extends ListResourceBundle {

    /**
     * Hands back the shared static array itself, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys ending in _Mac give the menu label used on macOS; a & marks the letter after it, and
     * {0} in the error text is filled with one format argument.
     */
    static final Object[][] contents = {
          { "dbmessageviewer.messageViewer", "Message Viewer" },
          { "dbmessageviewer.copy", "&Copy" },
          { "dbmessageviewer.selectAll", "Select &All" },
          { "dbmessageviewer.customizeMenuItem", "&Options..." },
          { "dbmessageviewer.customizeMenuItem_Mac", "Preferences..." },
          { "customizer.display", "Display" },
          { "customizer.messagesOnly", "&Messages only" },
          { "customizer.messagesOnlyTip", "Show the messages without the time of each message" },
          { "customizer.timeAndMessages", "&Time and messages" },
          { "customizer.timeAndMessagesTip", "Show the messages with the time of each message" },
          { "customizer.refreshRate", "&Refresh rate:" },
          { "customizer.refreshRateTip", "How often should the messages be refreshed?  Use zero for never." },
          { "customizer.seconds", "seconds" },
          { "customizer.property.error", "Unable to write to the file:\n{0}\n\nProperty changes will not be saved." },
          { "customizer.property.error.title", "Error Saving Properties" },
    };
}
