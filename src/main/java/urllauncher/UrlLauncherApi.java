/*
 * URL operations that UrlLauncherHandler calls on the host side; closeWebView is the only one that
 * returns nothing.
 */
package urllauncher;

import java.util.Map;

public interface UrlLauncherApi {
    Boolean canLaunchUrl(String url);

    Boolean launchUrl(String url, Map<String, String> headers);

    Boolean openUrlInApp(String url, Boolean allowCustomTab, Map<String, Object> options);

    Boolean supportsCustomTabs();

    void closeWebView();
}
