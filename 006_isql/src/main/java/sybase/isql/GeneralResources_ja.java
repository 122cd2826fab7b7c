/*
 * Supplies one localized text table for the sybase.isql package. A static two-column array maps
 * lookup keys to display texts: some keys are English phrases and some are upper-case identifiers,
 * and every text is written as a Unicode escape so the source stays in ASCII. getContents hands
 * that array to GeneralResourcesBase. No code runs here beyond building the array once when the
 * class is initialized, so any key search happens outside this file. Many texts hold numbered {0},
 * {1} and {2} placeholders that callers fill in, and a text may place them in a different order
 * than its key does.
 */
package sybase.isql;

/**
 * Declares no fields of its own beyond the static table and no constructors, so instances come
 * from the implicit no-argument constructor. Everything the class contributes reaches its
 * supertype through the single getContents override.
 */
public class GeneralResources_ja extends GeneralResourcesBase
{
  /**
   * Each inner array is a pair: element 0 is the key a caller looks up and element 1 is the text
   * returned for it. Keys must match the caller's string exactly, including spaces, punctuation,
   * ellipses and trailing colons such as "Data type:" or "Executing command:". A value spread over
   * several source lines, as in CommandLineHelp or FastLoaderAboutInactivityTimer, is joined by +
   * into one compile-time constant, and embedded \n escapes become real line breaks in the shown
   * text. The field has package access, so other classes in sybase.isql can read the array
   * directly.
   */
  static final Object[][] _contents = {
      { "AboutBoxCaption", "Interactive SQL \u306B\u3064\u3044\u3066" },

      { "Sybase Adaptive Server Anywhere ISQL Version {0}, build {1}",
        "Interactive SQL \u30D0\u30FC\u30B8\u30E7\u30F3 {0}\u3001\u30D3\u30EB\u30C9 {1}" },

      // Printing
      { "PrintingCancel", "\u30AD\u30E3\u30F3\u30BB\u30EB" },
      { "PrintingStarting", "\u5370\u5237\u30B8\u30E7\u30D6\u3092\u958B\u59CB\u3057\u3066\u3044\u307E\u3059" },
      { "PrintingStatus", "\u30DA\u30FC\u30B8 {0} \u3092\u5370\u5237\u3057\u3066\u3044\u307E\u3059" },

      { "Options for {0}", "{0} \u306E\u30AA\u30D7\u30B7\u30E7\u30F3" },
      { "Options", "\u30AA\u30D7\u30B7\u30E7\u30F3" },
      { "Preferences", "\u30E6\u30FC\u30B6\u8A2D\u5B9A" },
      { "OK", "OK" },
      { "Cancel", "\u30AD\u30E3\u30F3\u30BB\u30EB" },

      { "Commands", "\u4E00\u822C" },
      { "Command Files", "\u30B3\u30DE\u30F3\u30C9\u30FB\u30D5\u30A1\u30A4\u30EB" },

      { "When an error occurs:", "\u30A8\u30E9\u30FC\u767A\u751F\u6642(&W) :" },
      { "Continue", "\u7D9A\u884C" },
      { "Exit", "\u7D42\u4E86" },
      { "Notify and continue", "\u901A\u77E5\u3057\u3066\u7D9A\u884C" },
      { "Notify and exit", "\u901A\u77E5\u3057\u3066\u7D42\u4E86" },
      { "Notify and stop", "\u901A\u77E5\u3057\u3066\u505C\u6B62" },
      { "Prompt", "\u30D7\u30ED\u30F3\u30D7\u30C8" },
      { "Stop", "\u505C\u6B62" },
      { "Echo command files to log", "\u30B3\u30DE\u30F3\u30C9\u30FB\u30D5\u30A1\u30A4\u30EB\u3092\u30ED\u30B0\u306B\u51FA\u529B(&E)" },

      { "FolderForBrowsers", "\u30D5\u30A9\u30EB\u30C0" },
      { "FoldersForBrowsersAbout", "\u30D5\u30A1\u30A4\u30EB\u3092\u53C2\u7167\u3059\u308B\u5834\u5408\u3001\u6700\u521D\u306B\u53C2\u7167\u3059\u308B\u5834\u6240\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "UseLastFolderForBrowsers", "\u6700\u5F8C\u306B\u4F7F\u7528\u3057\u305F\u30D5\u30A9\u30EB\u30C0(&L)" },
      { "UseCurrentFolderForBrowsers", "\u73FE\u5728\u306E\u30D5\u30A9\u30EB\u30C0(&U)" },

      { "FastLoader", "\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3" },
      { "EnableFastLoader", "\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u3092\u6709\u52B9\u306B\u3059\u308B(&F)" },
      { "SUBSEQUENT_MESSAGES_WERE_IGNORED", "(\u6700\u521D\u306E {0} \u500B\u306E\u30E1\u30C3\u30BB\u30FC\u30B8\u3060\u3051\u304C\u30ED\u30B0\u306B\u8A18\u9332\u3055\u308C\u307E\u3057\u305F)" },
      { "ConfigureFastLoader", "\u8A2D\u5B9A(&C)..." },

      { "FileAssociation", "\u30D5\u30A1\u30A4\u30EB\u306E\u95A2\u9023\u4ED8\u3051" },
      { "AssociateISQLWithSQLFiles", "Interactive SQL \u3092 .SQL \u30D5\u30A1\u30A4\u30EB\u3068\u30D7\u30E9\u30F3\u30FB\u30D5\u30A1\u30A4\u30EB\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30A8\u30C7\u30A3\u30BF\u306B\u3059\u308B(&M)" },

      { "Import/Export", "\u30A4\u30F3\u30DD\u30FC\u30C8\uFF0F\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8" },
      { "Default export format:", "\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u30FB\u30D5\u30A9\u30FC\u30DE\u30C3\u30C8(&X) :" },
      { "Default import format:", "\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u30A4\u30F3\u30DD\u30FC\u30C8\u30FB\u30D5\u30A9\u30FC\u30DE\u30C3\u30C8(&I) :" },

      // Text file options
      { "ASCII Options", "\u30C6\u30AD\u30B9\u30C8\u30FB\u30AA\u30D7\u30B7\u30E7\u30F3" },
      { "Default field separator:", "\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u30D5\u30A3\u30FC\u30EB\u30C9\u30FB\u30BB\u30D1\u30EC\u30FC\u30BF(&F) :" },
      { "Default quote string:", "\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u5F15\u7528\u7B26(&Q) :" },
      { "Default escape character:", "\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u30A8\u30B9\u30B1\u30FC\u30D7\u6587\u5B57(&E) :" },
      { "DefaultEncoding", "\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30A8\u30F3\u30B3\u30FC\u30C9(&C) :" },

      // Source Control
      { "SourceControlPageTitle", "\u30BD\u30FC\u30B9\u5236\u5FA1" },
      { "AboutSourceControl", "\u30D5\u30A1\u30A4\u30EB\u3092\u64CD\u4F5C\u3059\u308B\u3068\u304D\u306B\u3001Interactive SQL \u306B\u30B3\u30F3\u30D4\u30E5\u30FC\u30BF\u4E0A\u306E\u30BD\u30FC\u30B9\u5236\u5FA1\u30B7\u30B9\u30C6\u30E0\u3092\u7D71\u5408\u3067\u304D\u307E\u3059\u3002" },
      { "EnableSourceControl", "\u30BD\u30FC\u30B9\u5236\u5FA1\u306E\u7D71\u5408\u3092\u6709\u52B9\u306B\u3059\u308B(&E)" },
      { "SourceControlSystem", "\u4F7F\u7528\u3059\u308B\u30BD\u30FC\u30B9\u5236\u5FA1\u30B7\u30B9\u30C6\u30E0(&W) :" },
      { "CurrentSourceControlSystem", "\u73FE\u5728\u306E\u30BD\u30FC\u30B9\u5236\u5FA1\u30B7\u30B9\u30C6\u30E0({0}) (&Y)" },
      { "CustomSourceControlSystem", "\u30AB\u30B9\u30BF\u30E0\u30FB\u30BD\u30FC\u30B9\u5236\u5FA1\u30B7\u30B9\u30C6\u30E0(&S)" },
      { "AboutCustomSCC", "Interactive SQL \u306F\u3001\u3053\u306E\u30DE\u30B7\u30F3\u3067\u30C1\u30A7\u30C3\u30AF\u30FB\u30A4\u30F3\u3084\u30C1\u30A7\u30C3\u30AF\u30FB\u30A2\u30A6\u30C8\u306A\u3069\u306E\u30BD\u30FC\u30B9\u5236\u5FA1\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3059\u308B\u305F\u3081\u306E\u30B3\u30DE\u30F3\u30C9\u30FB\u30E9\u30A4\u30F3\u30FB\u30D7\u30ED\u30B0\u30E9\u30E0\u3092\u5B9F\u884C\u3057\u307E\u3059\u3002\u30B3\u30DE\u30F3\u30C9\u30FB\u30E9\u30A4\u30F3\u3092\u8868\u793A\u304A\u3088\u3073\u5909\u66F4\u3059\u308B\u306B\u306F\u3001[\u8A2D\u5B9A] \u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002" },
      { "AboutCustomSCCOnWindows", "\u3053\u306E\u8A2D\u5B9A\u306B\u3088\u308A\u3001\u30C1\u30A7\u30C3\u30AF\u30FB\u30A4\u30F3\u3084\u30C1\u30A7\u30C3\u30AF\u30FB\u30A2\u30A6\u30C8\u306A\u3069\u306E\u30BD\u30FC\u30B9\u5236\u5FA1\u30A2\u30AF\u30B7\u30E7\u30F3\u3092\u5B9F\u884C\u3059\u308B\u305F\u3081\u306E\u30B3\u30DE\u30F3\u30C9\u30FB\u30E9\u30A4\u30F3\u30FB\u30D7\u30ED\u30B0\u30E9\u30E0\u304C\u5B9F\u884C\u3055\u308C\u307E\u3059\u3002\u30B3\u30DE\u30F3\u30C9\u30FB\u30E9\u30A4\u30F3\u3092\u8868\u793A\u304A\u3088\u3073\u5909\u66F4\u3059\u308B\u306B\u306F\u3001[\u8A2D\u5B9A] \u30DC\u30BF\u30F3\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u307E\u3059\u3002" },
      { "ConfigureSourceControl", "\u8A2D\u5B9A(&C)..." },
      { "AutoCheckout", "\u30A8\u30C7\u30A3\u30BF\u306E\u5185\u5BB9\u304C\u5909\u66F4\u3055\u308C\u305F\u3089\u81EA\u52D5\u7684\u306B\u30D5\u30A1\u30A4\u30EB\u3092\u30C1\u30A7\u30C3\u30AF\u30FB\u30A2\u30A6\u30C8(&A)" },
      { "DefaultSCCChanged", "Interactive SQL \u3068\u3068\u3082\u306B\u4F7F\u7528\u3057\u3066\u3044\u305F\u30BD\u30FC\u30B9\u5236\u5FA1\u30B7\u30B9\u30C6\u30E0 ({0}) \u306F\u3001\u3053\u306E\u30DE\u30B7\u30F3\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u3067\u306F\u306A\u304F\u306A\u308A\u307E\u3057\u305F\u3002\u305D\u306E\u305F\u3081\u3001Interactive SQL \u306E\u30BD\u30FC\u30B9\u5236\u5FA1\u306F\u7121\u52B9\u306B\u306A\u308A\u307E\u3057\u305F\u3002\n\n\u30BD\u30FC\u30B9\u5236\u5FA1\u3092\u518D\u5EA6\u6709\u52B9\u306B\u3059\u308B\u306B\u306F\u3001[\u30AA\u30D7\u30B7\u30E7\u30F3] \u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u958B\u304D\u3001\u30BD\u30FC\u30B9\u5236\u5FA1\u30B7\u30B9\u30C6\u30E0\u3092\u9078\u629E\u3057\u307E\u3059\u3002" },


      { "EXECUTE_TOOLBAR_BUTTON_BEHAVIOR", "[\u5B9F\u884C]  \u30C4\u30FC\u30EB\u30D0\u30FC\u30FB\u30DC\u30BF\u30F3\u306E\u52D5\u4F5C\u3092\u8A2D\u5B9A\u3059\u308B\u30AA\u30D7\u30B7\u30E7\u30F3\u3092 1 \u3064\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "EXECUTE_ALL_STATEMENTS", "\u3059\u3079\u3066\u306E\u6587\u306E\u5B9F\u884C(&A)" },
      { "EXECUTE_SELECTED_STATEMENTS", "\u9078\u629E\u3057\u305F\u6587\u306E\u5B9F\u884C(&S)" },
      { "EXECUTE_SELECTED_STATEMENTS_DESC", "\u9078\u629E\u3057\u305F\u6587\u306E\u307F\u304C\u5B9F\u884C\u3055\u308C\u307E\u3059\u3002\u4F55\u3082\u9078\u629E\u3055\u308C\u3066\u3044\u306A\u3044\u5834\u5408\u306F\u3001\u3059\u3079\u3066\u306E\u6587\u304C\u5B9F\u884C\u3055\u308C\u307E\u3059\u3002" },

      // Preferences/Options > Toolbar

      { "TOOLBAR_PAGE_TITLE", "\u30C4\u30FC\u30EB\u30D0\u30FC" },

      { "Messages", "\u30E1\u30C3\u30BB\u30FC\u30B8" },
      { "Measure execution time for SQL statements", "SQL \u6587\u306E\u5B9F\u884C\u6642\u9593\u3092\u8A08\u6E2C(&E)" },
      { "Show separate messages pane", "\u500B\u5225\u306E\u30E1\u30C3\u30BB\u30FC\u30B8\u30FB\u30A6\u30A3\u30F3\u30C9\u30A6\u67A0\u3092\u8868\u793A(&S)" },
      { "Default number of lines in Messages pane:", "\u30E1\u30C3\u30BB\u30FC\u30B8\u30FB\u30A6\u30A3\u30F3\u30C9\u30A6\u67A0\u306E\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u884C\u6570(&D) :" },
      { "Plan", "\u30D7\u30E9\u30F3" },

      { "FastLoaderConfigurationTitle", "Interactive SQL \u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u306E\u8A2D\u5B9A" },

      { "FastLoaderPortNumberTitle", "\u30DD\u30FC\u30C8\u756A\u53F7" },
      { "FastLoaderAboutPortNumber", "Interactive SQL \u306E\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u306F\u3001TCP/IP \u30DD\u30FC\u30C8\u3092\u4F7F\u7528\u3057\u307E\u3059\u3002\u4ED6\u306E\u30D7\u30ED\u30B0\u30E9\u30E0\u306B\u3088\u3063\u3066\u4F7F\u7528\u3055\u308C\u3066\u3044\u308B\u30DD\u30FC\u30C8\u3068\u91CD\u8907\u3059\u308B\u5834\u5408\u306F\u3001\u30DD\u30FC\u30C8\u756A\u53F7\u3092\u5909\u66F4\u3059\u308B\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002" },
      { "FastLoaderPortNumber", "\u30DD\u30FC\u30C8\u756A\u53F7(&P) :" },

      { "FastLoaderInactivityTimerTitle", "\u4F11\u6B62\u30BF\u30A4\u30DE" },
      { "FastLoaderAboutInactivityTimer", "\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u306F\u3001\u3042\u308B\u4E00\u5B9A\u306E\u6642\u9593\u4F7F\u7528\u3055\u308C\u306A\u3044\u5834\u5408\u306B\u505C\u6B62\u3059\u308B" +
                                          "\u3053\u3068\u304C\u3067\u304D\u307E\u3059\u3002\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u3092\u505C\u6B62\u3059\u308B\u3068\u3001\u4ED6\u306E\u30D7\u30ED\u30B0\u30E9\u30E0\u304C" +
                                          "\u4F7F\u7528\u3059\u308B\u305F\u3081\u306E\u30E1\u30E2\u30EA\u304C\u89E3\u653E\u3055\u308C\u307E\u3059\u3002" },
      { "FastLoaderInactivityTimer", "\u9AD8\u901F\u30E9\u30F3\u30C1\u30E3\u306E\u505C\u6B62(&S) :" },
      { "FastLoaderNever", "\u505C\u6B62\u3057\u306A\u3044" },
      { "FastLoader15Min", "15 \u5206\u5F8C" },
      { "FastLoader30Min", "30 \u5206\u5F8C" },
      { "FastLoader1Hour", "1 \u6642\u9593\u5F8C" },
      { "FastLoader2Hours", "2 \u6642\u9593\u5F8C" },
      { "FastLoader3Hours", "3 \u6642\u9593\u5F8C" },
      { "FastLoader4Hours", "4 \u6642\u9593\u5F8C" },
      { "FastLoader5Hours", "5 \u6642\u9593\u5F8C" },

      { "FastLoaderUseDefaults", "\u30C7\u30D5\u30A9\u30EB\u30C8\u306E\u4F7F\u7528(&U)" },

      { "FastLoaderOK", "OK" },
      { "FastLoaderCancel", "\u30AD\u30E3\u30F3\u30BB\u30EB" },

      { "Import Wizard", "\u30A4\u30F3\u30DD\u30FC\u30C8\u30FB\u30A6\u30A3\u30B6\u30FC\u30C9" },
      { "< Back", "< \u623B\u308B(&B)" },
      { "Next >", "\u6B21\u3078(&N) >" },
      { "Cancel", "\u30AD\u30E3\u30F3\u30BB\u30EB" },
      { "Could not create table \"{0}\"\n{1}", "\u30C6\u30FC\u30D6\u30EB \"{0}\" \u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002\n{1}" },

      { "IWTooManyColumns", "\u30C6\u30FC\u30D6\u30EB {0} \u306B {1} \u30AB\u30E9\u30E0\u304C\u3042\u308A\u307E\u3059\u304C\u3001\u3053\u306E\u30DA\u30FC\u30B8\u3067 {2} \u3092\u5B9A\u7FA9\u3057\u307E\u3057\u305F\u3002\u51E6\u7406\u3092\u7D9A\u3051\u308B\u3068\u3001\u4F59\u5206\u306A\u30AB\u30E9\u30E0\u5024\u304C\u6700\u7D42\u7684\u306A\u30C6\u30FC\u30D6\u30EB\u306E\u30AB\u30E9\u30E0\u5024\u306B\u4ED8\u52A0\u3055\u308C\u307E\u3059\u3002\n\n\u5143\u306B\u623B\u3063\u3066\u30AB\u30E9\u30E0\u306E\u5B9A\u7FA9\u3092\u5909\u66F4\u3057\u307E\u3059\u304B ?" },

      { "IW_IMPORT_BUTTON", "\u30A4\u30F3\u30DD\u30FC\u30C8(&I)" },
      { "IW_CLOSE_BUTTON", "\u9589\u3058\u308B(&C)" },
      { "IW_ABORT_BUTTON", "\u30A2\u30DC\u30FC\u30C8(&A)" },

      { "IW_SOURCE_COULD_NOT_BE_OPENED", "\u30A8\u30E9\u30FC ! \u30C7\u30FC\u30BF\u306E\u30BD\u30FC\u30B9\u3092\u958B\u3051\u307E\u305B\u3093\u3067\u3057\u305F\u3002" },

      { "IW_TABLE_NAME_PANEL_INSTRUCTION", "\u30C7\u30FC\u30BF\u306E\u4FDD\u5B58\u5148\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_TABLE_NAME_PANEL_EXISTING_TABLE", "\u65E2\u5B58\u306E\u30C6\u30FC\u30D6\u30EB(&X)" },
      { "IW_TABLE_NAME_PANEL_NEW_TABLE", "\u65B0\u3057\u3044\u30C6\u30FC\u30D6\u30EB(&W)" },
      { "IW_TABLE_NAME_PANEL_TABLE_NAME_LABEL", "\u30C6\u30FC\u30D6\u30EB\u540D(&T) :" },
      { "IW_TABLE_NAME_PANEL_OWNER_LABEL", "\u6240\u6709\u8005(&O) :" },
      { "IW_TABLE_NAME_PANEL_OWNER_COLUMN", "\u6240\u6709\u8005" },
      { "IW_TABLE_NAME_PANEL_TABLE_NAME_COLUMN", "\u30C6\u30FC\u30D6\u30EB\u540D" },
      { "IW_TABLE_NAME_PANEL_MISSING_TABLE_NAME", "\u30C6\u30FC\u30D6\u30EB\u540D\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_TABLE_NAME_PANEL_DUPLICATE_TABLE_NAME",   // {0} = table name
        "\"{0}\" \u3068\u3044\u3046\u30C6\u30FC\u30D6\u30EB\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002" },
      { "IW_TABLE_NAME_PANEL_UNKNOWN_OWNER", // {0} = owner name
        "\"{0}\" \u306F\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u5B9A\u7FA9\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n" +
        "\u5225\u306E\u6240\u6709\u8005\u3092\u9078\u629E\u3059\u308B\u304B\u3001\u6240\u6709\u8005\u3092\u30D6\u30E9\u30F3\u30AF\u306B\u3057\u3066\u73FE\u5728\u306E\u30E6\u30FC\u30B6\u3092\u4F7F\u7528\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_TABLE_NAME_PANEL_NEEDS_OWNER", "\u6240\u6709\u8005\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_TABLE_NAME_PANEL_SELECT_A_TABLE", "\u30C6\u30FC\u30D6\u30EB\u3092 1 \u3064\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_TABLE_NAME_PANEL_DATABASE", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9(&A) :" },

      { "The following options control the way the ASCII file is read.", "\u6B21\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u306F\u30C6\u30AD\u30B9\u30C8\u30FB\u30D5\u30A1\u30A4\u30EB\u306E\u8AAD\u307F\u8FBC\u307F\u65B9\u6CD5\u3092\u5236\u5FA1\u3057\u307E\u3059\u3002" },
      { "Change the options to suit your file.", "\u4F7F\u7528\u3059\u308B\u30D5\u30A1\u30A4\u30EB\u306B\u5408\u308F\u305B\u3066\u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u5909\u66F4\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "Field delimiter", "\u30D5\u30A3\u30FC\u30EB\u30C9\u30FB\u30BB\u30D1\u30EC\u30FC\u30BF" },
      { "Comma ( , )", "\u30AB\u30F3\u30DE ( , )(&M)" },
      { "Semicolon ( ; )", "\u30BB\u30DF\u30B3\u30ED\u30F3 ( ; )(&S)" },
      { "Tab", "\u30BF\u30D6(&T)" },
      { "Other", "\u305D\u306E\u4ED6(&O)" },
      { "Other options", "\u305D\u306E\u4ED6\u306E\u30AA\u30D7\u30B7\u30E7\u30F3" },
      { "Strip trailing blanks", "\u5F8C\u7D9A\u30D6\u30E9\u30F3\u30AF\u3092\u53D6\u308A\u9664\u304F(&R)" },

      { "IWEnableEscapes", "\u30C6\u30AD\u30B9\u30C8\uFF65\u30C7\u30FC\u30BF\u3092\u30A8\u30B9\u30B1\u30FC\u30D7\u3059\u308B(&X)" },
      { "Escape character:", "\u30A8\u30B9\u30B1\u30FC\u30D7\u6587\u5B57(&C) :" },

      { "IWEncoding", "\u30A8\u30F3\u30B3\u30FC\u30C9(&E) :" },
      { "IWDefaultEncoding", "(\u30C7\u30D5\u30A9\u30EB\u30C8)" },

      { "Preview", "\u30D7\u30EC\u30D3\u30E5\u30FC" },

      { "IW_PREVIEW_COULD_NOT_BE_CREATED", "\u30C7\u30FC\u30BF\u306E\u30D7\u30EC\u30D3\u30E5\u30FC\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{0}" },

      { "IW_ASCII_PANEL_MISSING_FIELD_DELIMITER", "\u30D5\u30A3\u30FC\u30EB\u30C9\u30FB\u30C7\u30EA\u30DF\u30BF\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_ASCII_PANEL_MISSING_ESCAPE_CHAR", "\u30A8\u30B9\u30B1\u30FC\u30D7\u6587\u5B57\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_ASCII_PANEL_DELIMITER_ESCAPE_CHAR_CONFLICT", "\u30D5\u30A3\u30FC\u30EB\u30C9\u30FB\u30C7\u30EA\u30DF\u30BF\u306B\u306F\u3001\u30A8\u30B9\u30B1\u30FC\u30D7\u6587\u5B57\u4EE5\u5916\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },

      { "Click between columns in the preview below to add/remove column breaks.", "\u30AB\u30E9\u30E0\u306E\u30D6\u30EC\u30FC\u30AF\u3092\u8FFD\u52A0\uFF0F\u524A\u9664\u3059\u308B\u306B\u306F\u3001\u4E0B\u306E\u30D7\u30EC\u30D3\u30E5\u30FC\u3067\u30AB\u30E9\u30E0\u3068\u30AB\u30E9\u30E0\u306E\u9593\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "To move a column break, drag it with the mouse.", "\u30AB\u30E9\u30E0\u306E\u30D6\u30EC\u30FC\u30AF\u3092\u79FB\u52D5\u3059\u308B\u306B\u306F\u3001\u30DE\u30A6\u30B9\u3067\u30C9\u30E9\u30C3\u30B0\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },

      { "ColumnBreaks", "\u30AB\u30E9\u30E0\u306E\u30D6\u30EC\u30FC\u30AF : " },

      { "Use this panel to assign the name and data type to each imported column.", "\u6B21\u306E\u30C6\u30FC\u30D6\u30EB\u3067\u30AB\u30E9\u30E0\u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3001\u540D\u524D\u3084\u305D\u306E\u4ED6\u306E\u30D7\u30ED\u30D1\u30C6\u30A3\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "Use this panel to associate a database column with each imported column.", "\u3053\u306E\u30D1\u30CD\u30EB\u3092\u4F7F\u7528\u3057\u3066\u3001\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30AB\u30E9\u30E0\u3092\u30A4\u30F3\u30DD\u30FC\u30C8\u3057\u305F\u5404\u30AB\u30E9\u30E0\u3068\u95A2\u9023\u4ED8\u3051\u3066\u304F\u3060\u3055\u3044\u3002" },

      { "Column properties", "\u30AB\u30E9\u30E0\u306E\u30D7\u30ED\u30D1\u30C6\u30A3" },
      { "Column{0}", "\u30AB\u30E9\u30E0 {0}" },
      { "Column name:", "\u30AB\u30E9\u30E0\u540D(&C) :" },
      { "Data type:", "\u30C7\u30FC\u30BF\u578B(&D) :" },
      { "IWColumnScale", "\u4F4D\u53D6\u308A(&S) :" },
      { "IWColumnPrecision", "\u7CBE\u5EA6(&P) :" },
      { "IWColumnMaxLength", "\u6700\u5927\u9577(&M) :" },
      { "IWIsPrimaryKeyColumn", "\u30D7\u30E9\u30A4\u30DE\u30EA\u30FB\u30AD\u30FC(&K)" },
      { "IWColumnAllowsNulls", "NULL \u5165\u529B\u53EF(&N)" },

      { "IW_SRCTYPE_PANEL_INSTRUCTION", "\u30A4\u30F3\u30DD\u30FC\u30C8\u3059\u308B\u30C7\u30FC\u30BF\u304C\u3042\u308B\u5834\u6240\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_SRCTYPE_PANEL_TEXT_FILE", "\u30C6\u30AD\u30B9\u30C8\u30FB\u30D5\u30A1\u30A4\u30EB(&T)" },
      { "IW_SRCTYPE_PANEL_ODBC_DATABASE", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9(&D)" },

      { "IW_TEXT_FORMAT_PANEL_INSTRUCTION", "\u30A4\u30F3\u30DD\u30FC\u30C8\u3059\u308B\u30D5\u30A1\u30A4\u30EB\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044" },
      { "IW_TEXT_FORMAT_PANEL_FILE_NAME_LABEL", "\u30D5\u30A1\u30A4\u30EB\u540D(&F) :" },
      { "IW_TEXT_FORMAT_PANEL_BROWSE_BUTTON", "\u53C2\u7167(&R)..." },
      { "IW_TEXT_FORMAT_PANEL_FIXED_WIDTH_CHECKBOX", "\u3053\u306E\u30D5\u30A1\u30A4\u30EB\u306B\u306F\u56FA\u5B9A\u5E45\u30C7\u30FC\u30BF\u304C\u542B\u307E\u308C\u3066\u3044\u308B(&T)" },
      { "IW_TEXT_FORMAT_PANEL_MISSING_FILE_NAME", "\u30D5\u30A1\u30A4\u30EB\u540D\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_TEXT_FORMAT_PANEL_MISSING_FILE", "\"{0}\" \u306F\u5B58\u5728\u3057\u307E\u305B\u3093\u3002" },

      { "IW_SRC_TABLE_PAGE_INSTRUCTION", "\u30A4\u30F3\u30DD\u30FC\u30C8\u3059\u308B\u30C6\u30FC\u30D6\u30EB\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044" },
      { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_LABEL", "\u9078\u629E\u3057\u305F\u30BD\u30FC\u30B9\u30FB\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9 :" },
      { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_NAME", "\u540D\u524D :" },
      { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_UNKNOWN", "(\u4E0D\u660E)" },
      { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_TYPE", "\u30BF\u30A4\u30D7 :" },
      { "IW_SRC_TABLE_PAGE_DB_DESCRIPTION_VERSION", "\u30D0\u30FC\u30B8\u30E7\u30F3 :" },
      { "IW_SRC_TABLE_PAGE_TABLE_NAME_COLUMN", "\u30C6\u30FC\u30D6\u30EB\u540D" },
      { "IW_SRC_TABLE_PAGE_OWNER_COLUMN", "\u6240\u6709\u8005" },
      { "IW_SRC_TABLE_PAGE_DATABASE_COLUMN", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9" },

      { "IW_SRC_TABLE_PAGE_SELECT_A_TABLE", "\u30A4\u30F3\u30DD\u30FC\u30C8\u3059\u308B\u30C6\u30FC\u30D6\u30EB\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "IW_SRC_TABLE_PAGE_DATABASES", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9(&D) :" },

      { "IW_DSN_PAGE_INSTRUCTION", "\u30BD\u30FC\u30B9\u30FB\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3057\u307E\u3059" },
      { "IW_DSN_PAGE_LABEL", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30BF\u30A4\u30D7\u3092\u9078\u629E\u3057\u3066\u304B\u3089\u3001\u63A5\u7D9A\u60C5\u5831\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044" },
      { "IW_DSN_PAGE_DATABASE_TYPE_LABEL", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30BF\u30A4\u30D7(&D) :" },

      { "IW_STATUS_PANEL_INSTRUCTION", "\u30C7\u30FC\u30BF\u3092\u30A4\u30F3\u30DD\u30FC\u30C8\u3057\u3066\u3044\u307E\u3059..." },
      { "IW_STATUS_PANEL_IMPORT_COMPLETED", "\u30A4\u30F3\u30DD\u30FC\u30C8\u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F" },
      { "IW_STATUS_PANEL_IMPORT_ABORTED", "\u30A4\u30F3\u30DD\u30FC\u30C8\u304C\u30A2\u30DC\u30FC\u30C8\u3055\u308C\u307E\u3057\u305F" },
      { "IW_STATUS_PANEL_IMPORT_FAILED", "\u30A4\u30F3\u30DD\u30FC\u30C8\u306B\u5931\u6557\u3057\u307E\u3057\u305F" },

      { "IW_STATUS_PANEL_SQL_COMMENT", "--  \u30A4\u30F3\u30DD\u30FC\u30C8\u30FB\u30A6\u30A3\u30B6\u30FC\u30C9\u306B\u3088\u308A\u751F\u6210\u3055\u308C\u307E\u3057\u305F\n" },


      { "EDExportTitle", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u30FB\u30A6\u30A3\u30B6\u30FC\u30C9" },
      { "EDCancelButton", "\u30AD\u30E3\u30F3\u30BB\u30EB" },

      { "EW_BACK_BUTTON", "\u623B\u308B(&B)" },
      { "EW_NEXT_BUTTON", "\u6B21\u3078(&N)" },
      { "EW_EXPORT_BUTTON", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8(&E)" },
      { "EW_ABORT_BUTTON", "\u30A2\u30DC\u30FC\u30C8(&A)" },
      { "EW_CLOSE_BUTTON", "\u9589\u3058\u308B(&C)" },

      { "EW_FORMAT_PAGE_INSTRUCTION", "\u7D50\u679C\u306E\u4FDD\u5B58\u5148\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "EW_DELIMITED_TEXT_FILE", "\u533A\u5207\u3089\u308C\u305F\u30C6\u30AD\u30B9\u30C8\u30FB\u30D5\u30A1\u30A4\u30EB(&T)" },
      { "EW_ODBC_DATABASE", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9(&D)" },
      { "EW_FIXED_WIDTH_TEXT_FILE", "\u56FA\u5B9A\u5E45\u30C6\u30AD\u30B9\u30C8\u30FB\u30D5\u30A1\u30A4\u30EB(&F)" },
      { "EW_HTML_FILE", "HTML \u30D5\u30A1\u30A4\u30EB(&H)" },
      { "EW_XML_FILE", "XML \u30D5\u30A1\u30A4\u30EB(&X)" },
      { "EW_CANT_EXPORT_MULTIPLE_RESULT_SETS", "\u6700\u5F8C\u306E\u6587\u304B\u3089\u3001\u8907\u6570\u306E\u7D50\u679C\u30BB\u30C3\u30C8\u304C\u8FD4\u3055\u308C\u307E\u3057\u305F\u3002ODBC \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u306F 1 \u3064\u306E\u7D50\u679C\u30BB\u30C3\u30C8\u3057\u304B\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3067\u304D\u307E\u305B\u3093\u3002" },

      { "EW_FILE_PAGE_INSTRUCTION", "\u51FA\u529B\u30D5\u30A1\u30A4\u30EB\u3092\u8A18\u8FF0\u3057\u307E\u3059" },
      { "EW_FILE_NAME_LABEL", "\u30D5\u30A1\u30A4\u30EB\u540D(&F) :" },
      { "EW_BROWSE_BUTTON", "\u53C2\u7167(&R)..." },
      { "EW_FIELD_SEPARATOR", "\u30D5\u30A3\u30FC\u30EB\u30C9\u30FB\u30BB\u30D1\u30EC\u30FC\u30BF(&S) :" },
      { "EW_COMMA_SEPARATOR", "(\u30AB\u30F3\u30DE)" },
      { "EW_TAB_SEPARATOR", "(\u30BF\u30D6)" },
      { "EW_ENCODING_LABEL", "\u30A8\u30F3\u30B3\u30FC\u30C9(&N) :" },
      { "EW_MISSING_FILE_NAME", "\u30D5\u30A1\u30A4\u30EB\u540D\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "EW_MISSING_ESCAPE_CHARACTER", "\u30A8\u30B9\u30B1\u30FC\u30D7\u6587\u5B57\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },

      { "EW_DSN_PAGE_INSTRUCTION", "\u9001\u4FE1\u5148\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3057\u307E\u3059" },
      { "EW_DSN_PAGE_LABEL", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30BF\u30A4\u30D7\u3092\u9078\u629E\u3057\u3066\u304B\u3089\u3001\u63A5\u7D9A\u60C5\u5831\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044" },
      { "EW_DATABASE_TYPE_LABEL", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30BF\u30A4\u30D7(&D) :" },
      { "EW_DATABASE_LABEL", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9(&A) :" },


      { "EW_WARNING_NCHAR_AND_ULTRALITE", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3057\u3088\u3046\u3068\u3057\u3066\u3044\u308B\u7D50\u679C\u306B NCHAR \u30AB\u30E9\u30E0\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u304C\u3001NCHAR \u578B\u306F Ultra Light \u3067\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002NCHAR \u30C7\u30FC\u30BF\u306F CHAR \u306B\u5909\u63DB\u3055\u308C\u307E\u3059\u304C\u3001Ultra Light \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u30A8\u30F3\u30B3\u30FC\u30C9\u3092\u4F7F\u7528\u3057\u3066\u5909\u63DB\u5F8C\u306E\u6587\u5B57\u3092\u8868\u73FE\u3067\u304D\u308B\u4FDD\u8A3C\u306F\u3042\u308A\u307E\u305B\u3093\u3002\n\n\u3053\u306E Ultra Light \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u3092\u4F7F\u7528\u3057\u307E\u3059\u304B ?" },

      { "EW_TABLE_PAGE_INSTRUCTION", "\u30C7\u30FC\u30BF\u306E\u4FDD\u5B58\u5148\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "EW_DB_DESCRIPTION_LABEL", "\u30C7\u30FC\u30BF\u306E\u53D7\u3051\u53D6\u308A\u5143\u306B\u9078\u629E\u3057\u305F\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9 :" },
      { "EW_DB_DESCRIPTION_NAME", "\u540D\u524D :" },
      { "EW_DB_DESCRIPTION_UNKNOWN", "(\u4E0D\u660E)" },
      { "EW_DB_DESCRIPTION_TYPE", "\u30BF\u30A4\u30D7 :" },
      { "EW_DB_DESCRIPTION_VERSION", "\u30D0\u30FC\u30B8\u30E7\u30F3 :" },
      { "EW_IN_AN_EXISTING_TABLE", "\u65E2\u5B58\u306E\u30C6\u30FC\u30D6\u30EB(&X)" },
      { "EW_CREATE_A_NEW_TABLE", "\u30C6\u30FC\u30D6\u30EB\u306E\u65B0\u898F\u4F5C\u6210(&C)" },
      { "EW_OWNER", "\u6240\u6709\u8005(&O) :" },
      { "EW_TABLE_NAME", "\u30C6\u30FC\u30D6\u30EB\u540D(&T) :" },
      { "EW_COULD_NOT_GET_TABLE_LIST", "\u30C6\u30FC\u30D6\u30EB\u306E\u30EA\u30B9\u30C8\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{0}" },
      { "EW_MISSING_TABLE_NAME", "\u30C6\u30FC\u30D6\u30EB\u540D\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "EW_TABLE_ALREADY_EXISTS", "'{0}' \u3068\u3044\u3046\u30C6\u30FC\u30D6\u30EB\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002" },
      { "EW_CANT_CREATE_TABLE_DUP_COLUMNS", "\u540C\u3058\u540D\u524D ('{0}') \u3092\u6301\u3064\u30AB\u30E9\u30E0\u304C 2 \u3064\u4EE5\u4E0A\u3042\u308B\u305F\u3081\u3001\u7D50\u679C\u306E\u30C6\u30FC\u30D6\u30EB\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093\u3002" },
      { "EW_SELECT_A_TABLE", "\u30C6\u30FC\u30D6\u30EB\u3092 1 \u3064\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "EW_TABLE_NAME_COLUMN_HEADING", "\u30C6\u30FC\u30D6\u30EB\u540D" },
      { "EW_TABLE_OWNER_COLUMN_HEADING", "\u6240\u6709\u8005" },

      { "EW_DB_DATABASES", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9(&D) :" },

      { "EW_STATUS_PAGE_INSTRUCTION", "\u30C7\u30FC\u30BF\u3092\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3057\u3066\u3044\u307E\u3059..." },
      { "EW_EXPORT_COMPLETED", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F" },
      { "EW_EXPORT_ABORTED", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u304C\u30A2\u30DC\u30FC\u30C8\u3055\u308C\u307E\u3057\u305F" },
      { "EW_EXPORT_FAILED", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u306B\u5931\u6557\u3057\u307E\u3057\u305F" },

      { "EW_GENERATED_SQL_COMMENT", "--  \u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u30FB\u30A6\u30A3\u30B6\u30FC\u30C9\u306B\u3088\u308A\u751F\u6210\u3055\u308C\u307E\u3057\u305F\n" },

      { "EDEscapeTextData", "\u30C6\u30AD\u30B9\u30C8\u30FB\u30C7\u30FC\u30BF\u306E\u30A8\u30B9\u30B1\u30FC\u30D7(&X)" },
      { "EDEscapeCharacter", "\u30A8\u30B9\u30B1\u30FC\u30D7\u6587\u5B57(&C) :" },

      { "EW_NOTHING_TO_EXPORT", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3059\u308B\u3082\u306E\u304C\u3042\u308A\u307E\u305B\u3093\u3002" },

      { "Interactive Input", "\u5BFE\u8A71\u578B\u5165\u529B" },
      { "You are adding data to table \"{0}\".\nEnter column values in the fields below, then click Add or Done.", "\u30C7\u30FC\u30BF\u3092\u30C6\u30FC\u30D6\u30EB \"{0}\" \u306B\u8FFD\u52A0\u3057\u307E\u3059\u3002\n\u6B21\u306E\u30D5\u30A3\u30FC\u30EB\u30C9\u306B\u30AB\u30E9\u30E0\u5024\u3092\u5165\u529B\u3057\u3066\u304B\u3089\u3001[\u8FFD\u52A0] \u307E\u305F\u306F [\u5B8C\u4E86] \u3092\u30AF\u30EA\u30C3\u30AF\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "INTERACTIVE_EXPLANATION_NOGUI", "\u30C7\u30FC\u30BF\u3092\u30C6\u30FC\u30D6\u30EB \"{0}\" \u306B\u8FFD\u52A0\u3057\u307E\u3059\u3002" },
      { "INTERACTIVE_INPUT_PROMPT", "\u5225\u306E\u30ED\u30FC\u3092\u8FFD\u52A0\u3057\u307E\u3059\u304B ? (y = yes\u3001n = no) " },
      { "INTERACTIVE_INPUT_RESPONSE_YES", "y" },
      { "INTERACTIVE_INPUT_RESPONSE_NO", "n" },

      { "Clear Fields", "\u30D5\u30A3\u30FC\u30EB\u30C9\u306E\u30AF\u30EA\u30A2(&F)" },
      { "Add", "\u8FFD\u52A0(&A)" },
      { "Done", "\u5B8C\u4E86(&D)" },
      { "The dialog contains unadded data. Do you want to add it before closing the dialog?", "\u30A6\u30A3\u30F3\u30C9\u30A6\u306B\u3001\u307E\u3060\u8FFD\u52A0\u3055\u308C\u3066\u3044\u306A\u3044\u30C7\u30FC\u30BF\u304C\u3042\u308A\u307E\u3059\u3002\u9589\u3058\u308B\u524D\u306B\u3053\u306E\u30C7\u30FC\u30BF\u3092\u8FFD\u52A0\u3057\u307E\u3059\u304B ?" },

      // Dialog buttons
      { "YES_BUTTON", "\u306F\u3044(&Y)" },
      { "NO_BUTTON", "\u3044\u3044\u3048(&N)" },


      { "COPY_BUTTON", "\u30B3\u30D4\u30FC(&C)" },
      { "CONTINUE_BUTTON", "\u7D99\u7D9A(&C)" },
      { "STOP_BUTTON", "\u505C\u6B62(&S)" },

      { "EXECUTING_FILE", "\"{0}\" \u306E\u5B9F\u884C\u4E2D" },
      { "CLOSE_THIS_DIALOG_WHEN_DONE", "\u7D42\u4E86\u6642\u306B\u3053\u306E\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u9589\u3058\u308B(&L)" },
      { "CANCEL_BUTTON", "\u30AD\u30E3\u30F3\u30BB\u30EB" },
      { "CLOSE_BUTTON", "\u9589\u3058\u308B(&C)" },
      { "SHOW_DETAILS_BUTTON", "\u8A73\u7D30\u306E\u8868\u793A(&S)" },
      { "HIDE_DETAILS_BUTTON", "\u8A73\u7D30\u306E\u975E\u8868\u793A(&H)" },
      { "EXECUTING_SQL", "SQL \u306E\u5B9F\u884C\u4E2D(&X) :" },

      { "RUN_SCRIPT_TITLE", "\u30B9\u30AF\u30EA\u30D7\u30C8\u306E\u5B9F\u884C" },

      { "RUN_SCRIPT_ERROR_TITLE", "\u30A8\u30E9\u30FC - \u30B9\u30AF\u30EA\u30D7\u30C8\u306E\u5B9F\u884C" },
      { "RUN_SCRIPT_ERROR_MESSAGE", "\u30B9\u30AF\u30EA\u30D7\u30C8\u30FB\u30D5\u30A1\u30A4\u30EB\u306E\u5B9F\u884C\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u30B9\u30AF\u30EA\u30D7\u30C8\u30FB\u30D5\u30A1\u30A4\u30EB\u306E\u5B9F\u884C\u306F\u5B8C\u4E86\u3057\u307E\u305B\u3093\u3067\u3057\u305F\u3002" },
      { "EXECUTION_COMPLETE", "\u5B9F\u884C\u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F" },
      { "EXECUTION_TERMINATED", "\u5B9F\u884C\u304C\u4E2D\u65AD\u3055\u308C\u307E\u3057\u305F" },
      { "RUN_SCRIPT_OUT_OF_MEMORY_MESSAGE", "SQL \u30D5\u30A1\u30A4\u30EB\u3092\u89E3\u6790\u3059\u308B\u306E\u306B\u5FC5\u8981\u306A\u30E1\u30E2\u30EA\u304C\u4E0D\u8DB3\u3057\u3066\u3044\u307E\u3059\u3002" },

      // Used for showing misc options
      { "Option", "\u30AA\u30D7\u30B7\u30E7\u30F3" },
      { "Value", "\u5024" },
      { "Property", "\u30D7\u30ED\u30D1\u30C6\u30A3" },

      { "All Files (*.{0})", "\u3059\u3079\u3066\u306E\u30D5\u30A1\u30A4\u30EB" },

      // File chooser extension names
      { "Fixed (*.{0})", "\u56FA\u5B9A" },
      { "HTML (*.{0})", "HTML" },
      { "XML (*.{0})", "XML" },
      { "SQL Statements (*.{0})", "SQL \u6587" },
      { "ASCII/Fixed (*.{0})", "\u30C6\u30AD\u30B9\u30C8" },

      // ------- file type descriptions
      { "PLAN_FILE_DESCRIPTION", "\u5B9F\u884C\u30D7\u30E9\u30F3" },
      { "SQL_SCRIPT_FILE_TYPE", "SQL \u30B9\u30AF\u30EA\u30D7\u30C8" },
      { "SAPLAN_FILE_TYPE", "SQL Anywhere \u5B9F\u884C\u30D7\u30E9\u30F3" },
      { "ASEPLAN_FILE_TYPE", "ASE \u5B9F\u884C\u30D7\u30E9\u30F3" },

      { "ASCII", "\u30C6\u30AD\u30B9\u30C8" },
      { "Fixed", "\u56FA\u5B9A" },
      { "HTML", "HTML" },
      { "XML", "XML" },

      { "First {0} rows", "\u6700\u521D\u306E {0} \u30ED\u30FC" },
      { "{0} rows", "{0} \u30ED\u30FC" },
      { "Interrupted by user", "\u30E6\u30FC\u30B6\u306B\u3088\u3063\u3066\u4E2D\u65AD\u3055\u308C\u307E\u3057\u305F\u3002" },
      { "Fetching rows...", "\u30ED\u30FC\u3092\u30D5\u30A7\u30C3\u30C1\u3057\u3066\u3044\u307E\u3059..." },
      { "Loading {0}", "{0} \u3092\u30ED\u30FC\u30C9\u3057\u3066\u3044\u307E\u3059" },
      { "Line", "\u884C" },
      { "Column", "\u30AB\u30E9\u30E0" },

      { "PLAN_FRAME_TITLE", "\u30D7\u30E9\u30F3\u30FB\u30D3\u30E5\u30FC\u30EF {0}" },
      { "PLAN_FRAME_TITLE_WITH_FILENAME", "{0} - \u30D7\u30E9\u30F3\u30FB\u30D3\u30E5\u30FC\u30EF" },
      { "PLAN_FRAME_SQL_LABEL", "SQL" },
      { "PLAN_FRAME_OPEN_BUTTON", "\u958B\u304F(&E)..." },
      { "PLAN_FRAME_SAVE_BUTTON", "\u540D\u524D\u3092\u4ED8\u3051\u3066\u4FDD\u5B58(&S)..." },
      { "PLAN_FRAME_PRINT_BUTTON", "\u5370\u5237(&P)..." },
      { "PLAN_FRAME_SHOW_SQL_BUTTON", "SQL \u306E\u8868\u793A(&H)" },
      { "PLAN_FRAME_HIDE_SQL_BUTTON", "SQL \u306E\u975E\u8868\u793A(&H)" },
      { "PLAN_FRAME_CLOSE_BUTTON", "\u9589\u3058\u308B(&C)" },
      { "PLAN_FRAME_HELP_BUTTON", "\u30D8\u30EB\u30D7" },
      { "PLAN_FRAME_OPTIONS_BUTTON", "\u30AA\u30D7\u30B7\u30E7\u30F3(&O)" },

      { "PLAN_TYPE_PROMPT_TITLE", "\u30B0\u30E9\u30D5\u30A3\u30AB\u30EB\u306A\u30D7\u30E9\u30F3\u3092\u958B\u304F" },
      { "PLAN_TYPE_PROMPT", "Interactive SQL \u306F\u3001\u30D5\u30A1\u30A4\u30EB\u62E1\u5F35\u5B50\u304B\u3089\u30D7\u30E9\u30F3\u30FB\u30BF\u30A4\u30D7\u3092\u5224\u5225\u3067\u304D\u307E\u305B\u3093\u3002\n\n\u3053\u306E\u30D7\u30E9\u30F3\u3092\u4F5C\u6210\u3057\u305F\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u30BF\u30A4\u30D7\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },

      { "(Not Connected)", "(\u672A\u63A5\u7D9A)" },
      { "{0} ({1}) on {2}", "{2} \u4E0A \u306E {0} ({1})" },
      { "{0} ({1})", "{0} ({1})" },
      { "Interactive SQL", "Interactive SQL" },
      { "{0} - Interactive SQL", "{0} - Interactive SQL" },
      { "Help", "\u30D8\u30EB\u30D7" },

      { "The database does not have jConnect support installed.\nSome functionality in ISQL will not be available.", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B jConnect \u30B5\u30DD\u30FC\u30C8\u304C\u30A4\u30F3\u30B9\u30C8\u30FC\u30EB\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\nISQL \u306E\u6A5F\u80FD\u304C\u4E00\u90E8\u4F7F\u7528\u3067\u304D\u307E\u305B\u3093\u3002" },

      // ------------------------------------------------------------------------
      // UI Strings for Windows Title Bars
      // ------------------------------------------------------------------------
      { "Aborted by user", "\u30E6\u30FC\u30B6\u306B\u3088\u308A\u4E2D\u6B62\u3055\u308C\u307E\u3057\u305F\u3002" },

      { "{0} {1}", "{0} {1}" },
      { "{0} {1}", "{0} {1}" },
     { "{0} - {1}", "{0} - {1}" },
      { "WindowTitleConnectedWithReadOnlyFile", "{0} (\u8AAD\u307F\u8FBC\u307F\u5C02\u7528) - {1}" },    
      { "WindowTitleReadOnlyFile", "{0} (\u8AAD\u307F\u8FBC\u307F\u5C02\u7528)" },    
      

      { "{0} record(s) inserted", "{0} \u30ED\u30FC\u304C\u633F\u5165\u3055\u308C\u307E\u3057\u305F\u3002" },
      { "{0} record(s) updated", "{0} \u30ED\u30FC\u304C\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F\u3002" },
      { "{0} record(s) deleted", "{0} \u30ED\u30FC\u304C\u524A\u9664\u3055\u308C\u307E\u3057\u305F\u3002" },
      { "{0} record(s) affected", "{0} \u30ED\u30FC\u304C\u5F71\u97FF\u3092\u53D7\u3051\u307E\u3057\u305F\u3002" },

      { "ContinuingAfterError", "(\u30A8\u30E9\u30FC\u306E\u5F8C\u306B\u7D9A\u304F)" },
      { "{0}. {1}", "{0}\u3002{1}" },

      { "Select an option: ", "\u30AA\u30D7\u30B7\u30E7\u30F3\u306E\u9078\u629E : " },

      { "Reading row {0}", "\u30ED\u30FC {0} \u3092\u8AAD\u307F\u8FBC\u3093\u3067\u3044\u307E\u3059\u3002" },
      { "{0} rows read", "{0} \u30ED\u30FC\u304C\u30C6\u30FC\u30D6\u30EB {1} \u306B\u8AAD\u307F\u8FBC\u307E\u308C\u307E\u3057\u305F\u3002" },

      { "Importing into table {0}", "\u30C6\u30FC\u30D6\u30EB {0} \u3078\u30A4\u30F3\u30DD\u30FC\u30C8\u3057\u3066\u3044\u307E\u3059\u3002" },

      { "Exporting data to \"{0}\"", "\u30C7\u30FC\u30BF\u3092 \"{0}\" \u3078\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u3057\u3066\u3044\u307E\u3059\u3002" },
      { "Writing row {0}", "\u30ED\u30FC {0} \u3092\u66F8\u304D\u8FBC\u3093\u3067\u3044\u307E\u3059\u3002" },
      { "{0} rows written", "{0} \u30ED\u30FC\u304C \"{1}\" \u306B\u66F8\u304D\u8FBC\u307E\u308C\u307E\u3057\u305F\u3002" },

      { "Import", "\u30A4\u30F3\u30DD\u30FC\u30C8" },
      { "IMPORT_ERROR_WITH_CONTINUE", "\u884C {0} \u306E\u30C7\u30FC\u30BF\u3092\u30A4\u30F3\u30DD\u30FC\u30C8\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{1}\n\n\u30A4\u30F3\u30DD\u30FC\u30C8\u3092\u7D9A\u3051\u307E\u3059\u304B ? \u305D\u308C\u3068\u3082\u505C\u6B62\u3057\u307E\u3059\u304B ?" },
      { "IMPORT_ERROR", "\u884C {0} \u306E\u30C7\u30FC\u30BF\u3092\u30A4\u30F3\u30DD\u30FC\u30C8\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{1}" },

      { "\n--\n-- Start of {0}\n--", "\n--\n-- {0} \u306E\u958B\u59CB\n--" },
      { "\n--\n-- End of {0}\n--", "\n--\n-- {0} \u306E\u7D42\u308F\u308A\n--" },

      // ---- Command-line Helper String
      { "CommandLineHelp",
          "Interactive SQL \u30D0\u30FC\u30B8\u30E7\u30F3 {0}\n" +
          "\u4F7F\u7528\u6CD5 : DBISQL [\u30AA\u30D7\u30B7\u30E7\u30F3] [sqlCommand|commandFileName]\n" +
          "   @<data> \u306F <data> \u3092\u74B0\u5883\u5909\u6570 <data> \u307E\u305F\u306F\u30D5\u30A1\u30A4\u30EB <data> \u304B\u3089\u5C55\u958B\u3057\u307E\u3059\u3002\n\n" +
          "   \u30AA\u30D7\u30B7\u30E7\u30F3 : \n" +
          "    -c \"keyword=value;...\"          \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u63A5\u7D9A\u30D1\u30E9\u30E1\u30FC\u30BF\n" +
          "    -d \"delimiter\"                  \u6307\u5B9A\u3055\u308C\u305F\u6587\u5B57\u5217\u3092\u30B3\u30DE\u30F3\u30C9\u30FB\u30C7\u30EA\u30DF\u30BF\u3068\u3057\u3066\u4F7F\u7528\u3059\u308B\n" +
          "    -d1                               \u5B9F\u884C\u6642\u306B\u6587\u3092\u51FA\u529B\u3059\u308B\n" +
          "                                      (\u30B3\u30DE\u30F3\u30C9\u30FB\u30E9\u30A4\u30F3\u30FB\u30E2\u30FC\u30C9\u6642\u306E\u307F)\n" +
          "    -dataSource <DSN>                 ODBC \u30C7\u30FC\u30BF \u30BD\u30FC\u30B9\u540D\n" +
          "    -f <filename>                     \u7DE8\u96C6\u3059\u308B\u305F\u3081\u306B\u6307\u5B9A\u306E\u30D5\u30A1\u30A4\u30EB\u3092\u958B\u304F\n" +
          "    -host <address>                   \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30B5\u30FC\u30D0\u306E\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u30FB\u30A2\u30C9\u30EC\u30B9\n" +
          "    -nogui                            \u30B3\u30DE\u30F3\u30C9\u30FB\u30E9\u30A4\u30F3\u30FB\u30E2\u30FC\u30C9\u3067\u5B9F\u884C\u3059\u308B\n" +
          "    -onerror '{'continue|exit'}'      \u3059\u3079\u3066\u306E\u30E6\u30FC\u30B6\u306E ON_ERROR \u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u7121\u52B9\u306B\u3059\u308B\n" +
          "    -port <\u30DD\u30FC\u30C8\u756A\u53F7>                \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30B5\u30FC\u30D0\u306E TCP/IP \u30DD\u30FC\u30C8\u756A\u53F7\n" +
          "    -q                                \u91CD\u8981\u3067\u306A\u3044\u30E1\u30C3\u30BB\u30FC\u30B8\u3092\u8868\u793A\u3057\u306A\u3044\n" +
          "    -ul                               \u30C7\u30D5\u30A9\u30EB\u30C8\u3067 Ultra Light \u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3059\u308B\n" +
          "    -version                          \u30D7\u30ED\u30B0\u30E9\u30E0\u306E\u30D0\u30FC\u30B8\u30E7\u30F3\u756A\u53F7\u3092\u8868\u793A\u3059\u308B\n" +
          "    -x                                SQL \u69CB\u6587\u3092\u30C1\u30A7\u30C3\u30AF\u3059\u308B\u304C\u3001\u5B9F\u884C\u3057\u306A\u3044\n"
      },

      // ------------ SQL Execution ---------------
      { "Result set {0} of {1} ", "\u7D50\u679C\u30BB\u30C3\u30C8 {0} \uFF0F {1} " },
      { "(First {0} rows)", "(\u6700\u521D\u306E {0} \u30ED\u30FC)" },
      { "({0} rows)", "({0} \u30ED\u30FC)" },
      { "Executing command:", "\u30B3\u30DE\u30F3\u30C9\u3092\u5B9F\u884C :" },
      { "{0}> ", "{0}> " },
      { "({0})> ", "({0})> " },
      { "(Not Connected)> ", "(\u672A\u63A5\u7D9A)> " },

      { "Result Set {0}", "\u7D50\u679C\u30BB\u30C3\u30C8 {0}" },

      { "SQL Statements", "SQL \u6587" },
      { "Save Query", "\u30AF\u30A8\u30EA\u306E\u4FDD\u5B58" },
      { "Lookup Table Name", "\u30C6\u30FC\u30D6\u30EB\u540D\u306E\u30EB\u30C3\u30AF\u30A2\u30C3\u30D7" },
      { "", "" },
      { "Results", "\u7D50\u679C" },
      { "Messages", "\u30E1\u30C3\u30BB\u30FC\u30B8" },

      { "Enter values for the following command file parameters", "\u6B21\u306E\u30B3\u30DE\u30F3\u30C9\u30FB\u30D5\u30A1\u30A4\u30EB\u30FB\u30D1\u30E9\u30E1\u30FC\u30BF\u306E\u5024\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "(no data)", "(\u30C7\u30FC\u30BF\u306A\u3057)" },
      { "Execution time: {0} seconds", "\u5B9F\u884C\u6642\u9593 : {0} \u79D2" },

      // Connection status messages
      { "Disconnected.", "\"{0}\" \u304B\u3089\u5207\u65AD\u3057\u307E\u3057\u305F\u3002" },
      { "DisconnectedFromDatabaseServer", "\"{1}\" \u306E \"{0}\" \u304B\u3089\u5207\u65AD\u3057\u307E\u3057\u305F\u3002" },
      { "Reconnected to database.", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u518D\u63A5\u7D9A\u3057\u307E\u3057\u305F\u3002" },
      { "CONNECTED_TO_DATABASE", "\"{1}\" \u306E \"{0}\" \u306B\u63A5\u7D9A\u3057\u307E\u3057\u305F\u3002" },
      { "CONNECTED_TO_DATABASE_NO_SERVER", "\"{0}\" \u306B\u63A5\u7D9A\u3057\u307E\u3057\u305F\u3002" },
      { "CONNECTED_TO_SERVER", "\"{0}\" \u306E\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3057\u307E\u3057\u305F\u3002" },
      { "CONNECTED", "\u63A5\u7D9A\u3057\u307E\u3057\u305F\u3002" },


      // ---- File Save/Save As dialog texts
      { "Open", "\u958B\u304F" },
      { "Do you want to save your changes?", "\u5909\u66F4\u3092\u4FDD\u5B58\u3057\u307E\u3059\u304B ?" },
      { "Do you want to save the changes you made to {0}?", "{0} \u3078\u306E\u5909\u66F4\u3092\u4FDD\u5B58\u3057\u307E\u3059\u304B ?" },
      { "Close", "\u9589\u3058\u308B" },

      // -------- Misc

      { "Procedure completed", "\u30D7\u30ED\u30B7\u30FC\u30B8\u30E3\u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F\u3002" },
      // Window title for file chooser dialogs: <title> - file name
      { "RunScriptWithFileName", "\u30B9\u30AF\u30EA\u30D7\u30C8\u306E\u5B9F\u884C - {0}" },
      { "OpenFileWithFileName", "\u30D5\u30A1\u30A4\u30EB\u3092\u958B\u304F - {0}" },
      { "InsertFileWithFileName", "\u30D5\u30A1\u30A4\u30EB\u306E\u633F\u5165 - {0}" },

      { "UNSUPPORTED_DATBASE_WARNING", "\u8B66\u544A ! \u660E\u793A\u7684\u306B\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u306A\u3044\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3057\u3066\u3044\u307E\u3059\u3002Interactive SQL \u306E\u4E00\u90E8\u306E\u6A5F\u80FD\u304C\u671F\u5F85\u3069\u304A\u308A\u306B\u6A5F\u80FD\u3057\u306A\u3044\u53EF\u80FD\u6027\u304C\u3042\u308A\u307E\u3059\u3002" },

      // For ODBC tracing 
      { "WARNING_ODBC_TRACING_IS_ON", "\u8B66\u544A ! ODBC \u30C8\u30EC\u30FC\u30B7\u30F3\u30B0\u306F\u73FE\u5728\u6709\u52B9\u3067\u3059\u3002\n\u3053\u308C\u306B\u3088\u308A\u3001Interactive SQL \u306E\u30D1\u30D5\u30A9\u30FC\u30DE\u30F3\u30B9\u304C\u4F4E\u4E0B\u3059\u308B\u5834\u5408\u304C\u3042\u308A\u307E\u3059\u3002\u30C8\u30EC\u30FC\u30B7\u30F3\u30B0\u3092\u7121\u52B9\u306B\u3059\u308B\u306B\u306F\u3001ODBC \u30C7\u30FC\u30BF \u30BD\u30FC\u30B9 \u30A2\u30C9\u30DF\u30CB\u30B9\u30C8\u30EC\u30FC\u30BF\u3092\u4F7F\u7528\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },

      // -------- Query Editor Side Bar --------
      { "Query Editor", "\u30AF\u30A8\u30EA\u30FB\u30A8\u30C7\u30A3\u30BF" },
      { "FAVORITES_SIDEBAR_TITLE", " \u304A\u6C17\u306B\u5165\u308A" },
      { "NO_FAVORITES_MENU_ITEM", "(\u304A\u6C17\u306B\u5165\u308A\u306A\u3057)" },
      // ------
      { "ConnectingToDatabase", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306B\u63A5\u7D9A\u3057\u3066\u3044\u307E\u3059..." },
      { "StatementStillRunning", "\u3053\u306E\u30A6\u30A3\u30F3\u30C9\u30A6\u3067\u306F\u3001\u73FE\u5728 SQL \u6587\u306E\u5B9F\u884C\u4E2D\u3067\u3059\u3002\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u9589\u3058\u308B\u3068\u3001SQL \u6587\u304C\u4E2D\u65AD\u3055\u308C\u307E\u3059\u3002\n\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u9589\u3058\u3066\u3082\u3088\u308D\u3057\u3044\u3067\u3059\u304B ?" },
      { "WARNING_EXIT_ON_ERROR", "\u8B66\u544A : Interactive SQL \u306F\u3001SQL \u6587\u306E\u5B9F\u884C\u306B\u5931\u6557\u3057\u305F\u5834\u5408\u306B\u7D42\u4E86\u3059\u308B\u3088\u3046\u306B\u8A2D\u5B9A\u3055\u308C\u3066\u3044\u307E\u3059\u3002" },

      // ---- describe dialogs ----
      { "DescribeColumn", "\u30AB\u30E9\u30E0" },
      { "DescribeType", "\u30BF\u30A4\u30D7" },
      { "DescribeNullable", "NULL \u53EF" },
      { "DescribeArgumentName", "\u30D1\u30E9\u30E1\u30FC\u30BF" },
      { "DescribeIn", "\u5165\u529B" },
      { "DescribeInOut", "\u5165\u529B\uFF0F\u51FA\u529B" },
      { "DescribeOut", "\u51FA\u529B" },
      { "DescribeReturn", "\u623B\u308A\u5024" },
      { "DescribeResult", "\u7D50\u679C" },
      { "DescribeUnknown", "(\u4E0D\u660E)" },

      { "DescribePrimaryKey", "\u30D7\u30E9\u30A4\u30DE\u30EA\u30FB\u30AD\u30FC" },
      { "DescribeIndexName", "\u30A4\u30F3\u30C7\u30C3\u30AF\u30B9\u540D" },
      { "DescribeIndexColumns", "\u30AB\u30E9\u30E0" },
      { "DescribeIndexUnique", "\u30E6\u30CB\u30FC\u30AF" },
      { "DescribeIndexType", "\u30BF\u30A4\u30D7" },
      { "DescribeIndexTypeStatistic", "\u7D71\u8A08\u60C5\u5831" },
      { "DescribeIndexTypeClustered", "\u30AF\u30E9\u30B9\u30BF\u30FC\u30C9" },
      { "DescribeIndexTypeHashed", "\u30CF\u30C3\u30B7\u30E5\u30C9" },
      { "DescribeIndexTypeOther", "\u305D\u306E\u4ED6" },

      { "DESCRIBE_CONNECTION_DB_PRODUCT", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u88FD\u54C1" },
      { "DESCRIBE_CONNECTION_HOST_NAME", "\u30DB\u30B9\u30C8\u540D" },
      { "DESCRIBE_CONNECTION_TCPIP_ADDRESS", "\u30DB\u30B9\u30C8\u306E TCP/IP \u30A2\u30C9\u30EC\u30B9" },
      { "DESCRIBE_CONNECTION_OS", "\u30DB\u30B9\u30C8\u306E\u30AA\u30DA\u30EC\u30FC\u30C6\u30A3\u30F3\u30B0\u30FB\u30B7\u30B9\u30C6\u30E0" },
      { "DESCRIBE_CONNECTION_SERVER_NAME", "\u30B5\u30FC\u30D0\u540D" },
      { "DESCRIBE_CONNECTION_TCPIP_PORT", "\u30B5\u30FC\u30D0\u306E TCP/IP \u30DD\u30FC\u30C8" },
      { "DESCRIBE_CONNECTION_DATABASE_NAME", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u540D" },
      { "DESCRIBE_CONNECTION_DATABASE_CHARSET", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u306E\u6587\u5B57\u30BB\u30C3\u30C8" },
      { "DESCRIBE_CONNECTION_CONNECTION_STRING", "\u63A5\u7D9A\u6587\u5B57\u5217" },
      // ----------- Version comparison ------------
      { "CompareVersions", "\u30D0\u30FC\u30B8\u30E7\u30F3\u306E\u6BD4\u8F03" },
      { "SaveChangesBeforeDIFF",
        "\u30D5\u30A1\u30A4\u30EB\u3078\u306E\u5909\u66F4\u5185\u5BB9\u304C\u4FDD\u5B58\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n" +
        "\u30D0\u30FC\u30B8\u30E7\u30F3\u3092\u5909\u66F4\u3059\u308B\u524D\u306B\u5909\u66F4\u3092\u4FDD\u5B58\u3057\u307E\u3059\u304B ?"
      },

      // -- GET STATUS --
      { "CheckedIn", "\u30C1\u30A7\u30C3\u30AF\u30FB\u30A4\u30F3" },
      { "CheckedOut", "\u30C1\u30A7\u30C3\u30AF\u30FB\u30A2\u30A6\u30C8" },

      // Password change messages
      { "MSG_AND_CHANGE_PWD_PROMPT", "{0}\n\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5909\u66F4\u3057\u307E\u3059\u304B ?" },
      { "PWD_WAS_UPDATED", "\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u66F4\u65B0\u3055\u308C\u307E\u3057\u305F\u3002" },
      { "PWD_WAS_NOT_UPDATED", "\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u66F4\u65B0\u3055\u308C\u307E\u305B\u3093\u3067\u3057\u305F\u3002" },
      { "PWD_WAS_NOT_UPDATED_WITH_MSG", "\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u66F4\u65B0\u3055\u308C\u307E\u305B\u3093\u3067\u3057\u305F\u3002\n{0}" },

      // -- FOR ERROR REPORTING 
      { "ERROR_REPORTING_TITLE", "\u5185\u90E8\u30A8\u30E9\u30FC" },
      { "ERROR_REPORTING_PRODUCT_NAME", "SQL Anywhere" },

      // Characters that cannot be written in the chosen encoding
      { "WRITE_ENCODING_MSG_DEFAULT_ENCODING", "\u4FDD\u5B58\u3057\u3088\u3046\u3068\u3057\u3066\u3044\u308B\u30D5\u30A1\u30A4\u30EB\u306B\u3001\u30B7\u30B9\u30C6\u30E0\u6587\u5B57\u30BB\u30C3\u30C8\u30FB\u30A8\u30F3\u30B3\u30FC\u30C9\u3067\u8868\u73FE\u3067\u304D\u306A\u3044\u6587\u5B57\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u3002\n\u5225\u306E\u30A8\u30F3\u30B3\u30FC\u30C9\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "WRITE_ENCODING_MSG_SPECIFIC_ENCODING", "\u4FDD\u5B58\u3057\u3088\u3046\u3068\u3057\u3066\u3044\u308B\u30D5\u30A1\u30A4\u30EB\u306B\u3001{0} \u3067\u8868\u73FE\u3067\u304D\u306A\u3044\u6587\u5B57\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u3002\n\u5225\u306E\u30A8\u30F3\u30B3\u30FC\u30C9\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },

      // ---------------- Add Favorites Dialog Text ----------------
      { "ADD_FAVORITES_TITLE", "\u304A\u6C17\u306B\u5165\u308A\u306B\u8FFD\u52A0" },
      { "ADD_FAVORITES_OK", "OK" },
      { "ADD_FAVORITES_CANCEL", "\u30AD\u30E3\u30F3\u30BB\u30EB" },
      { "ADD_FAVORITES_HELP", "\u30D8\u30EB\u30D7" },
      { "ADD_FAVORITE_ADDING_CONNECTION", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9 '{0}' \u3078\u306E\u63A5\u7D9A\u3092\u304A\u6C17\u306B\u5165\u308A\u30EA\u30B9\u30C8\u306B\u8FFD\u52A0\u3057\u307E\u3059\u3002" },
      { "ADD_FAVORITE_ADDING_FILE", "\u958B\u3044\u3066\u3044\u308B\u30D5\u30A1\u30A4\u30EB '{0}' \u3092\u304A\u6C17\u306B\u5165\u308A\u30EA\u30B9\u30C8\u306B\u8FFD\u52A0\u3057\u307E\u3059\u3002" },
      { "ADD_FAVORITE_WHAT_TO_DO", "\u304A\u6C17\u306B\u5165\u308A\u30EA\u30B9\u30C8\u306B\u8FFD\u52A0\u3059\u308B\u5BFE\u8C61\u3092\u6307\u5B9A\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "ADD_FAVORITE_RB_ADD_CONNECTION", "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9 '{0}' \u3078\u306E\u73FE\u5728\u306E\u63A5\u7D9A\u3092\u8FFD\u52A0(&C)" },
      { "ADD_FAVORITE_RB_ADD_FILE", "\u958B\u3044\u3066\u3044\u308B\u30D5\u30A1\u30A4\u30EB '{0}' \u3092\u8FFD\u52A0(&F)" },
      { "ADD_FAVORITE_NAME", "\u540D\u524D(&N) :" },
      { "ADD_FAVORITE_NEW_FOLDER", "\u65B0\u3057\u3044\u30D5\u30A9\u30EB\u30C0(&W)..." },
      { "ADD_FAVORITE_CREATE_IN", "\u4F5C\u6210\u5834\u6240(&I)  :" },
      { "ADD_FAVORITE_NEW_FOLDER_TITLE", "\u65B0\u3057\u3044\u304A\u6C17\u306B\u5165\u308A\u30D5\u30A9\u30EB\u30C0" },
      { "ADD_FAVORITE_DUPLICATE_NAME", "'{0}' \u3068\u3044\u3046\u30A2\u30A4\u30C6\u30E0\u306F '{1}' \u306B\u3059\u3067\u306B\u5B58\u5728\u3057\u3066\u3044\u307E\u3059\u3002" },
      { "ADD_FAVORITE_NEW_FOLDER_DESC", "\u304A\u6C17\u306B\u5165\u308A\u30EA\u30B9\u30C8\u306E\u30A2\u30A4\u30C6\u30E0\u3092\u683C\u7D0D\u3059\u308B\u305F\u3081\u306B\u3001Interactive SQL \u3067\u6B21\u306E\u30D5\u30A9\u30EB\u30C0\u304C\u4F5C\u6210\u3055\u308C\u307E\u3059\u3002" },
      { "ADD_FAVORITE_EMPTY_NAME", "\u540D\u524D\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "ADD_FAVORITE_CB_SAVE_PASSWORD", "\u63A5\u7D9A\u30D1\u30B9\u30EF\u30FC\u30C9\u306E\u4FDD\u5B58(&S)" },

      // ---------------- Organize Favorites Dialog Text ----------------
      { "ORGANIZE_FAVORITES_TITLE", "\u304A\u6C17\u306B\u5165\u308A\u306E\u6574\u7406" },
      { "ORGANIZE_FAVORITES_ABOUT", "\u3053\u306E\u30A6\u30A3\u30F3\u30C9\u30A6\u3092\u4F7F\u7528\u3057\u3066\u3001\u304A\u6C17\u306B\u5165\u308A\u30EA\u30B9\u30C8\u306E\u4E26\u3079\u66FF\u3048\u3084\u6574\u7406\u3092\u884C\u3044\u307E\u3059\u3002" },
      { "ORGANIZE_FAVORITES_FAVORITES_LABEL", "\u304A\u6C17\u306B\u5165\u308A(&F) :" },
      { "ORGANIZE_FAVORITES_DELETE", "\u524A\u9664(&L)" },
      { "ORGANIZE_FAVORITES_RENAME", "\u540D\u524D\u3092\u5909\u66F4(&R)" },
      { "ORGANIZE_FAVORITES_MOVE_UP", "\u4E0A\u3078\u79FB\u52D5(&U)" },
      { "ORGANIZE_FAVORITES_MOVE_DOWN", "\u4E0B\u3078\u79FB\u52D5(&D)" },
      { "ORGANIZE_FAVORITES_NEW_FOLDER", "\u65B0\u3057\u3044\u30D5\u30A9\u30EB\u30C0(&W)..." },
      { "ORGANIZE_FAVORITES_CLOSE", "\u9589\u3058\u308B" },
      { "ORGANIZE_FAVORITES_HELP", "\u30D8\u30EB\u30D7" },
      { "ORGANIZE_FAVORITES_EMPTY_NAME", "\u540D\u524D\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "ORGANIZE_FAVORITES_DUPLICATE_NAME", "'{0}' \u3068\u3044\u3046\u30A2\u30A4\u30C6\u30E0\u306F '{1}' \u306B\u3059\u3067\u306B\u5B58\u5728\u3057\u3066\u3044\u307E\u3059\u3002" },
      { "ORGANIZE_FAVORITES_CONFIRM_DELETION", "\u304A\u6C17\u306B\u5165\u308A\u30EA\u30B9\u30C8\u304B\u3089 '{0}' \u3092\u524A\u9664\u3057\u3066\u3082\u3088\u308D\u3057\u3044\u3067\u3059\u304B ?" },
      { "ORGANIZE_FAVORITES_CONFIRM_FOLDER_DELETION", "\u30D5\u30A9\u30EB\u30C0 '{0}' \u304A\u3088\u3073\u30D5\u30A9\u30EB\u30C0\u5185\u306E\u3059\u3079\u3066\u306E\u304A\u6C17\u306B\u5165\u308A\u3092\u524A\u9664\u3057\u3066\u3082\u3088\u308D\u3057\u3044\u3067\u3059\u304B ?" },
      { "ORGANIZE_FAVORITES_RENAME_PROMPT", "\u304A\u6C17\u306B\u5165\u308A\u30A2\u30A4\u30C6\u30E0\u306E\u65B0\u3057\u3044\u540D\u524D\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },
      { "Contains {0} item(s)", "{0} \u500B\u306E\u30A2\u30A4\u30C6\u30E0" },

      // ---------------- Favorites Menu Texts ----------------
      { "DELETE_FAVORITE_MENU", "\u524A\u9664(&D)" },
      { "OPEN_FAVORITE_MENU", "\u958B\u304F(&O)" },
      { "EMPTY_FAVORITE_MENU", "(\u7A7A)" },
      { "FAVORITE_FILE_DOES_NOT_EXIST", "\u30D5\u30A1\u30A4\u30EB '{0}' \u306F\u5B58\u5728\u3057\u307E\u305B\u3093\u3002\n\u3053\u306E\u30D5\u30A1\u30A4\u30EB\u3092\u304A\u6C17\u306B\u5165\u308A\u30EA\u30B9\u30C8\u304B\u3089\u524A\u9664\u3057\u307E\u3059\u304B ?" },
      { "FAVORITES_LIST_ROOT_NAME", "\u304A\u6C17\u306B\u5165\u308A" },

      // ---------------- Editor Popup Menu Texts ----------------
      { "EDITOR_MENU_SELECT_LINE", "\u884C\u3092\u9078\u629E(&L)" },
      { "EDITOR_MENU_SELECT_STATEMENT", "\u6587\u3092\u9078\u629E(&S)" },

      // ---------------- Change Password Dialog Text ----------------
      { "CHANGE_PASSWORD_TITLE", "\u63A5\u7D9A" },
      { "CHANGE_PASSWORD_TEXT", "\u30D1\u30B9\u30EF\u30FC\u30C9\u306E\u6709\u52B9\u671F\u9650\u304C\u5207\u308C\u3066\u3044\u307E\u3059\u3002\u65B0\u3057\u3044\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" },

  };

  @Override
  public Object[][] getContents() { return _contents; }

}
