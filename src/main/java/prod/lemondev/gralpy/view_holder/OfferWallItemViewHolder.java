/*
 * Wraps a TaskItemView for one offer wall row and passes it an icon resource, a title and a
 * description.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.views.TaskItemView;

public class OfferWallItemViewHolder extends RecyclerView.ViewHolder{
    private TaskItemView taskItemView;
    private View itemView;

    public OfferWallItemViewHolder(View itemView) {
        super(itemView);

        // Both fields hold the same inner view, found by the same id; the field hides
        // ViewHolder.itemView, so getItemView returns that inner view.
        this.itemView = itemView.findViewById(R.id.offer_wall_item_taskItemView);
        taskItemView = (TaskItemView) itemView.findViewById(R.id.offer_wall_item_taskItemView);
    }

    public void configure(int resourceId,String title,String desc){
        taskItemView.configure(resourceId, title, desc);
    }

    public View getItemView() {
        return itemView;
    }
}
