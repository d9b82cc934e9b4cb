// Stand-in for AndroidX AppCompatActivity: the activity host, with its action bar, back-press dispatcher and activity-result API.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this);
    private final SparseArray<ActivityResultCallback> resultCallbacks = new SparseArray<>();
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

    public ActivityResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback callback) {
        // Request codes here are 0xA000 plus the number of earlier registrations, and results come
        // back through onActivityResult, whereas AndroidX routes results through its
        // ActivityResultRegistry.
        int requestCode = 0xA000 + resultCallbacks.size();
        resultCallbacks.put(requestCode, callback);
        return new ActivityResultLauncher(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(new ActivityResult(resultCode, data));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
