package app.promo.base.apps.model;

/**
 * One promoted app: "app_name" and "package_name" of the promo server's JSON.
 */
public class AppItem {
    public final String appName;
    public final String packageName;

    public AppItem(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }
}
