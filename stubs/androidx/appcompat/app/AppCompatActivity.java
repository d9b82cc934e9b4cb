// Stand-in for AndroidX AppCompatActivity: the activity host, with its action bar, back-press dispatcher and activity-result API.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.OnBackPressedDispatcher;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this);
    private final SparseArray<e.b_2> resultCallbacks = new SparseArray<>();
    private ActionBar supportBar;

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportBar == null) {
            supportBar = new ActionBar(bar);
        }
        return supportBar;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.dispatch()) {
            super.onBackPressed();
        }
    }

    public e.f registerForActivityResult(e.b_2 callback, androidx.fragment.app.i0_2 contract) {
        int requestCode = 0xA000 + resultCallbacks.size();
        resultCallbacks.put(requestCode, callback);
        return new e.f(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        e.b_2 callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(new e.a_2(resultCode, data));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
