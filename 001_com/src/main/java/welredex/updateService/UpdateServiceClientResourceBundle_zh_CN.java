/*
 * Holds the Simplified Chinese counterpart of the Japanese bundle, with the same 24 keys in the
 * same order; ResourceBundle picks it for a zh_CN locale by the class-name suffix and serves each
 * key's text from getContents.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

public class UpdateServiceClientResourceBundle_zh_CN extends ListResourceBundle {

    /**
     * Returns the same static array on every call, so a caller that writes into it changes the
     * table for every user of this class.
     */
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME", "\u6ca1\u6709\u53ef\u7528\u66f4\u65b0\u3002"},
        {"UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING", "\u65e0\u6cd5\u68c0\u67e5\u66f4\u65b0\u3002\u66f4\u65b0\u670d\u52a1\u5668\u4e0d\u53ef\u7528\u3002"},
        {"CHECKING_FOR_UPDATES_TITLE", "\u68c0\u67e5\u66f4\u65b0"},
        {"CHECKING_FOR_UPDATES", "\u6b63\u5728\u68c0\u67e5\u66f4\u65b0"},
        {"CONTACTING_SERVER", "\u6b63\u5728\u8054\u7cfb\u670d\u52a1\u5668"},
        {"CHECKING_FOR_LATEST_VERSIONS", "\u6b63\u5728\u68c0\u67e5\u6700\u65b0\u7248\u672c"},
        {"ERROR_MALFORMED_URL", "\u9519\u8bef: \u683c\u5f0f\u9519\u8bef\u7684 URL: "},
        {"ERROR_COULD_NOT_ESTABLISH_CONNECTION", "\u9519\u8bef: \u65e0\u6cd5\u5efa\u7acb\u8fde\u63a5\u5230: "},
        {"FETCHING_UPDATE_MESSAGE", "\u6b63\u5728\u83b7\u53d6\u66f4\u65b0\u6d88\u606f"},
        {"BROWSER_TITLE", "\u66f4\u65b0\u670d\u52a1"},
        {"CANCEL_BUTTON", "\u53d6\u6d88"},
        {"OK_BUTTON", "\u786e\u5b9a"},
        {"DETAILS_LABEL", "\u8be6\u7ec6\u4fe1\u606f"},
        {"CUSTOMIZER_TITLE", "\u68c0\u67e5\u66f4\u65b0"},
        {"CUSTOMIZER_WHEN_TO_CHECK", "\u68c0\u67e5\u66f4\u65b0\u7684\u65f6\u95f4"},
        {"CUSTOMIZER_ON_APPLICATION_STARTUP", "\u5728\u5e94\u7528\u7a0b\u5e8f\u542f\u52a8\u65f6(&O)"},
        {"CUSTOMIZER_DAILY", "\u6bcf\u5929(&D)"},
        {"CUSTOMIZER_WEEKLY", "\u6bcf\u5468(&W)"},
        {"CUSTOMIZER_MONTHLY", "\u6bcf\u6708(&M)"},
        {"CUSTOMIZER_NEVER", "\u6c38\u4e0d(&N)"},
        {"CUSTOMIZER_WHAT_TO_CHECK_FOR", "\u68c0\u67e5\u7684\u5185\u5bb9"},
        {"CUSTOMIZER_EXPRESS_BUG_FIX", "\u5feb\u901f\u9519\u8bef\u4fee\u6b63\u8f6f\u4ef6(&E)"},
        {"CUSTOMIZER_MAINTENANCE_RELEASE", "\u7ef4\u62a4\u7248\u672c(&R)"},
        {"CUSTOMIZER_OTHER_INFORMATION", "\u5176\u5b83\u4fe1\u606f\uff08\u53ef\u80fd\u5305\u62ec\u4ea7\u54c1\u6216\u5176\u5b83\u65b0\u95fb\u3002\uff09(&I)"}
    };
}
