/*
 * Header for the invite list that shows how many coins the user has earned from referrals and
 * their referral code. It exposes the code view and the share view so the holder's owner can
 * attach copy or share actions.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.entity.InviteFriendsEntity;

public class InviteFriendsHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView descTextView;
    private TextView refCodeTextView;
    private View shareView;

    public InviteFriendsHeaderViewHolder(View itemView) {
        super(itemView);
        descTextView = (TextView)itemView.findViewById(R.id.invite_friends_header_descTextView);
        refCodeTextView = (TextView)itemView.findViewById(R.id.invite_friends_header_refCodeTextView);
        shareView = itemView.findViewById(R.id.invite_friends_header_shareView);
    }

    public void configure(InviteFriendsEntity inviteFriendsEntity){
        // With 250 points this reads "You have already earned 250 coins from your referrals."
        descTextView.setText("You have already earned "+inviteFriendsEntity.getPoints() +" coins from your referrals.");
        refCodeTextView.setText(inviteFriendsEntity.getRefCode());
    }

    public TextView getRefCodeTextView() {
        return refCodeTextView;
    }

    public View getShareView() {
        return shareView;
    }
}
