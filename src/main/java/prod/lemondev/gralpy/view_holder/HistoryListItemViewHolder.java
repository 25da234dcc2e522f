/*
 * Fills one history row with a date, a title, the change in coins and the resulting amount, each
 * in its own text view.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.entity.HistoryEntity;

public class HistoryListItemViewHolder extends RecyclerView.ViewHolder {
    private TextView dateTextView;
    private TextView titleTextView;
    private TextView changeTextView;
    private TextView amountTextView;

    public HistoryListItemViewHolder(View itemView) {
        super(itemView);
        dateTextView = (TextView)itemView.findViewById(R.id.history_list_item_dateTexView);
        titleTextView = (TextView)itemView.findViewById(R.id.history_list_item_titleTexView);
        changeTextView = (TextView)itemView.findViewById(R.id.history_list_item_changeTexView);
        amountTextView = (TextView)itemView.findViewById(R.id.history_list_item_amountTexView);
    }

    public void configure(HistoryEntity historyEntity){
        dateTextView.setText(historyEntity.getDate());
        titleTextView.setText(historyEntity.getTitle());
        // Change and amount are numbers, so they are made into strings; an int passed to setText
        // would be looked up as a resource id.
        changeTextView.setText(""+historyEntity.getChange());
        amountTextView.setText(""+historyEntity.getAmount());
    }
}
