// Stand-in for AndroidX OnBackPressedDispatcher: runs the newest enabled callback when Back is pressed.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Activity owner) {
    }

    /**
     * Owner ignored; AndroidX unregisters it on owner destruction.
     */
    public void addCallback(OnBackPressedCallback callback, Activity owner) {
        callbacks.add(callback);
    }

    /** Returns true when an enabled callback handled the press. */
    public boolean dispatch() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
