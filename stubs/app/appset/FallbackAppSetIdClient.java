// Stand-in for the GMS app set ID client pair: the fallback client used when the first one fails.
package app.appset;

public class FallbackAppSetIdClient {
    public com.google.android.gms.appset.AppSetIdClient fallback;
}
