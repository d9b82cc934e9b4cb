// Stand-in for the GMS app set ID client pair: the fallback client used when the first one fails.
package app.appset;

public class PopupController {
    public AppSetIdClient fallback;
}
