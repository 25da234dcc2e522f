/*
 * Fills one row of the user's gifts with the date, the title and a status badge that reads SENT or
 * WAITING, each with its own background drawable. The caller passes a Context, which is used only
 * to fetch those drawables.
 */
package prod.lemondev.gralpy.view_holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.entity.MyGiftEntity;

public class MyGiftsListItemViewHolder extends RecyclerView.ViewHolder {
    private TextView dateTextView;
    private TextView nameTextView;
    private TextView statusTextView;

    public MyGiftsListItemViewHolder(View itemView) {
        super(itemView);

        dateTextView = (TextView)itemView.findViewById(R.id.my_gifts_list_item_dateTextView);
        nameTextView = (TextView)itemView.findViewById(R.id.my_gifts_list_item_nameTextView);
        statusTextView = (TextView)itemView.findViewById(R.id.my_gifts_list_item_statusTextView);
    }

    public void configure(Context context, MyGiftEntity giftEntity){
        dateTextView.setText(giftEntity.getDate());
        nameTextView.setText(giftEntity.getTitle());

        // Each branch sets both the text and the background, so a recycled holder never keeps the
        // look of the other status.
        if(giftEntity.isSent()){
            statusTextView.setText("SENT");
            statusTextView.setBackground(context.getResources().getDrawable(R.drawable.my_gifts_list_item_status_sent_background));
        }else {
            statusTextView.setText("WAITING");
            statusTextView.setBackground(context.getResources().getDrawable(R.drawable.my_gifts_list_item_status_waiting_background));
        }
    }
}
