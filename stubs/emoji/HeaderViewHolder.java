// Stand-in for the emoji2 picker's header ViewHolder.
package emoji;

import android.view.View;

public class HeaderViewHolder extends t1.x0 {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
