// Stand-in for the emoji2 EmojiPickerView: a grid of emoji that reports the tapped one to its listener.
package androidx.emoji2.emojipicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * A single GridView over a fixed emoji list, unlike AndroidX, whose picker shows emoji in category
 * sections with a row of recently used ones.
 */
public class EmojiPickerView extends GridView {
    private Consumer<EmojiViewItem> listener;

    public EmojiPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayList<String> emojis = new ArrayList<>();
        int[][] ranges = {{0x1F600, 0x1F64F}, {0x1F90C, 0x1F93A}, {0x1F400, 0x1F43E}, {0x1F345, 0x1F37F}, {0x2600, 0x2604}};
        for (int[] range : ranges) {
            for (int cp = range[0]; cp <= range[1]; cp++) {
                emojis.add(new String(Character.toChars(cp)));
            }
        }
        int cellSize = (int) (48 * getResources().getDisplayMetrics().density);
        setNumColumns(AUTO_FIT);
        setColumnWidth(cellSize);
        setGravity(Gravity.CENTER);
        setAdapter(new ArrayAdapter<String>(context, 0, emojis) {
            // An unpadded EmojiView cell, its emoji centred in it.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EmojiView cell = convertView != null ? (EmojiView) convertView : new EmojiView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight(cellSize);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                // Opaque, so that the emoji's own colours show unfaded.
                cell.setTextColor(Color.BLACK);
                cell.emoji = getItem(position);
                cell.setText(cell.emoji);
                return cell;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.accept(new EmojiViewItem(emojis.get(position)));
            }
        });
    }

    public void setOnEmojiPickedListener(Consumer<EmojiViewItem> listener) {
        this.listener = listener;
    }
}
