/*
 * Holds the ranking list header and exposes its MySwitch so the holder's owner can read it or
 * listen to it.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.views.MySwitch;

public class RankingHeaderViewHolder extends RecyclerView.ViewHolder{
    private MySwitch mySwitch;

    public RankingHeaderViewHolder(View itemView) {
        super(itemView);
        mySwitch=(MySwitch)itemView.findViewById(R.id.ranking_header_switch);
    }

    public MySwitch getMySwitch() {
        return mySwitch;
    }
}
