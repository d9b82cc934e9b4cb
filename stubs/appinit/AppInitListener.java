// Stand-in for the start-up listener handed to the mobile ads SDK: nothing waits on the result.
package appinit;

import java.util.Map;

public final class AppInitListener {
    public void onInitializationComplete(Map<String, String> adapterStatus) {
    }
}
