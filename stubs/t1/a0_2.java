// Stand-in for AndroidX RecyclerView.Adapter: creates and binds holders; notifies the lists it is set on.
package t1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class a0_2 {
    private final ArrayList<RecyclerView> observers = new ArrayList<>();

    public abstract int getItemCount();

    public abstract void onBindViewHolder(x0 holder, int position);

    public abstract x0 onCreateViewHolder(ViewGroup parent, int viewType);

    public final void bindViewHolder(x0 holder, int position) {
        holder.position = position;
        onBindViewHolder(holder, position);
    }

    public final void notifyDataSetChanged() {
        for (RecyclerView view : new ArrayList<>(observers)) {
            view.onDataSetChanged();
        }
    }

    public final void notifyItemChanged(int position) {
        for (RecyclerView view : new ArrayList<>(observers)) {
            view.onItemChanged(position);
        }
    }

    public final void registerObserver(RecyclerView view) {
        observers.add(view);
    }

    public final void unregisterObserver(RecyclerView view) {
        observers.remove(view);
    }
}
