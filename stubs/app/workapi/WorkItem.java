// Stand-in for WorkManager's WorkRequest (type only).
package app.workapi;

public class WorkItem {
}
