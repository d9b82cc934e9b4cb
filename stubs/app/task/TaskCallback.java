// Stand-in for a library callback interface merged into AppUtils (begin and end hooks).
package app.task;

public interface TaskCallback {
    void onBegin();

    void onEnd();
}
