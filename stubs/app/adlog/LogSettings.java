// Stand-in for the mobile ads SDK's network-log settings.
package app.adlog;

public final class LogSettings {
    public static final LogSettings DEFAULT = new LogSettings();
}
