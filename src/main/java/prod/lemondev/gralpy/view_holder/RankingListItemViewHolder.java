/*
 * Fills one ranking row with the rank number, the user's name, their ranking points and a profile
 * photo loaded through the shared image loader in SessionManager.instance.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.RankingUserEntity;

public class RankingListItemViewHolder extends RecyclerView.ViewHolder {
    private TextView usernameTextView;
    private TextView coinsTextView;
    private TextView numTextView;
    private NetworkImageView profileImageView;

    public RankingListItemViewHolder(View itemView) {
        super(itemView);
        usernameTextView = (TextView)itemView.findViewById(R.id.ranking_list_item_usernameTextView);
        coinsTextView = (TextView)itemView.findViewById(R.id.ranking_list_item_coinsTextView);
        numTextView = (TextView)itemView.findViewById(R.id.ranking_list_item_numTextView);
        profileImageView=(NetworkImageView)itemView.findViewById(R.id.ranking_list_item_profileImageView);
    }

    /**
     * pos is shown exactly as given, so the caller decides whether ranks start at 0 or 1.
     */
    public void configure(RankingUserEntity rankingUserEntity,int pos){
        numTextView.setText(""+pos);
        // The name and photo come from the nested user score entity, but the points come from the
        // ranking entity itself.
        usernameTextView.setText(rankingUserEntity.getUserScoreEntity().getName());
        coinsTextView.setText(""+ rankingUserEntity.getRankingPoints());
        profileImageView.setImageUrl(rankingUserEntity.getUserScoreEntity().getPhoto().getUrl(), SessionManager.instance.getImageLoader());
    }
}
