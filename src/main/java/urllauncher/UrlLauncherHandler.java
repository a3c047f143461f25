/*
 * Dispatches one decoded call to UrlLauncherApi, picking the method by the handler's kind and
 * reading arguments from the list by position.
 */
package urllauncher;

import app.platform.channels.StreamCallbackHandler;

import java.util.List;
import java.util.Map;

public final class UrlLauncherHandler extends StreamCallbackHandler {
    public UrlLauncherHandler(UrlLauncherApi api, int index) {
        super(api, index);
    }

    @Override
    protected Object invoke(List args) {
        UrlLauncherApi api = (UrlLauncherApi) owner;
        switch (kind) {
            case 0:
                return api.canLaunchUrl((String) args.get(0));
            case 1:
                return api.launchUrl((String) args.get(0), (Map) args.get(1));
            // Kind 2 reads three elements: the URL, the custom-tab flag and an options map.
            case 2:
                return api.openUrlInApp((String) args.get(0), (Boolean) args.get(1), (Map) args.get(2));
            case 3:
                return api.supportsCustomTabs();
            // Kind 4, and any kind not matched above, closes the web view and answers null.
            default:
                api.closeWebView();
                return null;
        }
    }
}
