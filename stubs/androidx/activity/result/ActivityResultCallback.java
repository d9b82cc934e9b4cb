// Stand-in for AndroidX ActivityResultCallback: receives an ActivityResult.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
