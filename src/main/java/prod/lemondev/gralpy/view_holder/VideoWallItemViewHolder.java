/*
 * Holds a video wall row view and has no fields or binding logic.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VideoWallItemViewHolder extends RecyclerView.ViewHolder{
    public VideoWallItemViewHolder(View itemView) {
        super(itemView);
    }
}
