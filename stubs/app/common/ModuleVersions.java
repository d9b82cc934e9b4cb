// Stand-in for GMS DynamiteModule version lookups: no module is installed here, so both versions are 0.
package app.common;

import android.content.Context;

public final class ModuleVersions {
    private ModuleVersions() {
    }

    public static int getRemoteVersion(Context context, boolean flag) {
        return 0;
    }

    public static int getLocalVersion(Context context) {
        return 0;
    }
}
