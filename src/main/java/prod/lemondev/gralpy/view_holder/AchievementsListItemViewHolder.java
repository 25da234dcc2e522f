/*
 * Fills one achievement row with its coin count and title, and shows the activate button only when
 * the entity allows it. The button is exposed so that the holder's owner can attach the click
 * handling.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.entity.AchievementsEntity;

public class AchievementsListItemViewHolder extends RecyclerView.ViewHolder{
    private TextView coinsTextView;
    private TextView titleTextView;
    private Button activateButton;

    public AchievementsListItemViewHolder(View itemView) {
        super(itemView);
        coinsTextView = (TextView)itemView.findViewById(R.id.achievements_list_item_coinsTextView);
        titleTextView = (TextView)itemView.findViewById(R.id.achievements_list_item_titleTextView);
        activateButton = (Button)itemView.findViewById(R.id.achievements_list_item_activateButton);
    }

    public void configure(AchievementsEntity achievementsEntity){
        // Prefixing "" turns the number into text; a bare int passed to setText would be read as a
        // string resource id.
        coinsTextView.setText(""+achievementsEntity.getCoins());
        titleTextView.setText(achievementsEntity.getTitle());

        if(achievementsEntity.canActivate()){
            activateButton.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the button's space, so the rows line up whether or not it is shown.
            activateButton.setVisibility(View.INVISIBLE);
        }
    }

    public Button getActivateButton() {
        return activateButton;
    }
}
