/*
 * Keeps the collage background in step with a horizontal picker as it scrolls. On each scroll
 * callback it takes the item midway through the visible range, stores its index in the activity,
 * applies it to collageView and rebinds the list so the highlight moves. One instance serves the
 * solid-color list and another serves the background-image list. One-shot flags on the activity
 * let a single scroll event pass without changing the selection.
 */
package app.editor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.CollageActivity;


public final class CollageScrollListener extends RecyclerView.OnScrollListener {

    // kind: 0 = colors list, otherwise backgrounds list
    public CollageScrollListener(final CollageActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        switch (this.kind) {

            default:
                return;
        }
    }

    // Selects the item in the middle of the visible range and applies it as the collage background
    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        switch (this.kind) {
            case 0: {
                // While colorPanelShown or configChanged is set, this scroll leaves the stored
                // selection and the background untouched.
                if (!activity.colorPanelShown && !activity.configChanged) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // getLayoutManager can return null when no manager is attached, in which case
                    // nothing is selected.
                    if (layoutManager != null) {
                        final int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        // With items 3 through 8 visible: 3 + (8 - 3) / 2 = 3 + 2 = 5. Integer
                        // division picks the lower of the two middle items when an even number of
                        // items is visible.
                        final int center = firstVisible + (layoutManager.findLastVisibleItemPosition() - firstVisible) / 2;
                        activity.colorsScrollPosition = center;
                        activity.collageView.setBackgroundColor((Integer) activity.colorValues.get(center));
                        activity.colorAdapter.notifyDataSetChanged();
                    }
                }
                // Both flags are cleared after every callback, so each one suppresses at most one
                // scroll.
                activity.colorPanelShown = false;
                activity.configChanged = false;
                return;
            }

            default: {
                // The same one-shot suppression as the colors list, using skipBackgroundScroll as the flag
                // for the backgrounds list.
                if (!activity.skipBackgroundScroll && !activity.configChanged) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        final int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        final int center = firstVisible + (layoutManager.findLastVisibleItemPosition() - firstVisible) / 2;
                        activity.backgroundScrollPosition = center;
                        // colorValues holds color ints, but photoIds holds drawable resource ids,
                        // so this branch uses setBackgroundResource instead.
                        activity.collageView.setBackgroundResource((int) activity.photoIds.get(center));
                        activity.backgroundAdapter.notifyDataSetChanged();
                    }
                }
                activity.skipBackgroundScroll = false;
                activity.configChanged = false;
                return;
            }
        }
    }

    private void onDragStarted(final RecyclerView recyclerView, final int position) {
    }

    private void onDragStopped(final RecyclerView recyclerView, final int position) {
    }

    public final int kind;

    public final CollageActivity activity;
}
