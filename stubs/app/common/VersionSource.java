// Stand-in for GMS DynamiteModule.VersionPolicy.IVersions: the remote and local versions of a module.
package app.common;

import android.content.Context;

public interface VersionSource {
    int getRemoteVersion(Context context, boolean flag);

    int getLocalVersion(Context context);
}
