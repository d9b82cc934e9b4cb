// Stand-in for AndroidX ViewBoundsCheck.Callback: child views and the parent's and children's edges.
package t1;

import android.view.View;

public interface h1_2 {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
