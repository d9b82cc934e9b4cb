// Stand-in for the GMS app set ID client.
package app.appset;

import app.tasks.TaskResult;

public interface AppSetIdClient {
    TaskResult getAppSetIdInfo();
}
