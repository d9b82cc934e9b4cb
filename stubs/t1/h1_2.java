// Stand-in for AndroidX ViewBoundsCheck.Callback: child views and the parent's and children's edges.
package t1;

import android.view.View;

public interface h1_2 {
    View i(int index);

    int j();

    int a();

    int c(View view);

    int k(View view);
}
