/*
 * Holds the header row view of the offer wall and binds nothing.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OfferWallHeaderViewHolder extends RecyclerView.ViewHolder{
    public OfferWallHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
