/*
 * Fills one invited-friend row with the friend's name, their points and a profile photo loaded
 * from its URL through the image loader in SessionManager.instance.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.UserScoreEntity;

public class InviteFriendsItemViewHolder extends RecyclerView.ViewHolder {
    private TextView usernameTextView;
    private TextView coinsTextView;
    private NetworkImageView profileImageView;

    public InviteFriendsItemViewHolder(View itemView) {
        super(itemView);
        usernameTextView = (TextView) itemView.findViewById(R.id.invite_friends_fragment_usernameTextView);
        coinsTextView = (TextView) itemView.findViewById(R.id.invite_friends_fragment_coinsTextView);
        profileImageView = (NetworkImageView)itemView.findViewById(R.id.invite_friends_list_item_userImageView);
    }

    public void configure(UserScoreEntity userScoreEntity) {
        usernameTextView.setText(userScoreEntity.getName());
        // The "" prefix converts the points to text, because setText with an int expects a
        // resource id.
        coinsTextView.setText(""+userScoreEntity.getPoints());
        profileImageView.setImageUrl(userScoreEntity.getPhoto().getUrl(),SessionManager.instance.getImageLoader());
    }
}
