package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.entity.SocialTaskEntity;

/**
 * Fills one social task row: it picks the button's icon from the task type, shows the coin reward
 * and exposes the button for click handling.
 */
public class SocialTaskItemViewHolder extends RecyclerView.ViewHolder{
    private Button typeButton;
    private TextView coinsTextView;

    public SocialTaskItemViewHolder(View itemView) {
        super(itemView);
        typeButton=(Button)itemView.findViewById(R.id.social_task_item_typeButton);
        coinsTextView=(TextView)itemView.findViewById(R.id.social_task_item_coinsTextView);
    }

    public void configure(SocialTaskEntity socialTaskEntity){
        // Type 0 and type 1 each pick their own icon, and every other value, unknown ones
        // included, gets the third icon.
        if(socialTaskEntity.getType()==0){
            typeButton.setBackgroundResource(R.drawable.icon_fb_like);
        }else if (socialTaskEntity.getType()==1){
            typeButton.setBackgroundResource(R.drawable.icon_twitter_follow);
        }else {
            typeButton.setBackgroundResource(R.drawable.icon_insta_like);
        }
        // The "" prefix makes the coin count text, because an int passed to setText is read as a
        // resource id.
        coinsTextView.setText(""+socialTaskEntity.getCoins());
    }

    public Button getTypeButton() {
        return typeButton;
    }
}
