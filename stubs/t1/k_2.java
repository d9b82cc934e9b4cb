// Stand-in for AndroidX RecyclerView's FastScroller state: thumb sizes and positions, and its show state v.
package t1;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 {
    public int a;
    public int k;
    public int l;
    public int n;
    public int o;
    public int q;
    public int r;
    public RecyclerView s;
    public boolean t;
    public boolean u;
    public int v;

    public void f(int state) {
        v = state;
        if (s != null) {
            s.invalidate();
        }
    }
}
