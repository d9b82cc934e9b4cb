// Stand-in for an unidentified library marker interface (type only).
package app.task;

public interface TaskSource {
}
