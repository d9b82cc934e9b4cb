// Stand-in for AppCompatActivity (only what ActivityUtils uses: an Activity).
package h;

import android.app.Activity;

public class h_2 extends Activity {
}
