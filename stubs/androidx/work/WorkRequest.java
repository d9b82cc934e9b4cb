// Stand-in for WorkManager's WorkRequest (type only).
package androidx.work;

public class WorkRequest {
}
