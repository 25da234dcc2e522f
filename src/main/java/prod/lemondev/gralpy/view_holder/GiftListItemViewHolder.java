/*
 * Fills one gift row with its cost, value and title, and loads the gift type's image from its URL
 * through the image loader shared in SessionManager.instance. The inner main view is exposed so
 * that the holder's owner can attach listeners to it.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.GiftEntity;

public class GiftListItemViewHolder extends RecyclerView.ViewHolder {
    private TextView costTextView;
    private TextView valueTextView;
    private TextView titleTextView;
    private NetworkImageView typeImageView;
    /**
     * This field hides ViewHolder.itemView and holds the inner main view, not the row root;
     * getItemView returns it.
     */
    private View itemView;

    public GiftListItemViewHolder(View itemView) {
        super(itemView);

        this.itemView=itemView.findViewById(R.id.gift_list_item_mainView);
        costTextView = (TextView)itemView.findViewById(R.id.gift_list_item_costTextView);
        valueTextView = (TextView)itemView.findViewById(R.id.gift_list_item_valueTextView);
        titleTextView = (TextView)itemView.findViewById(R.id.gift_list_item_titleTextView);
        typeImageView = (NetworkImageView)itemView.findViewById(R.id.gift_list_item_typeImageView);
    }

    public void configure(GiftEntity giftEntity){
        // The "" prefix turns the numeric cost into text, since an int passed to setText is taken
        // as a resource id.
        costTextView.setText(""+giftEntity.getCost());
        valueTextView.setText(giftEntity.getValue());
        titleTextView.setText(giftEntity.getTitle());
        // The photo URL comes from the gift's type, so each type's image is shared by all its
        // gifts.
        typeImageView.setImageUrl(giftEntity.getType().getPhoto().getUrl(), SessionManager.instance.getImageLoader());
    }

    public View getItemView() {
        return itemView;
    }
}
