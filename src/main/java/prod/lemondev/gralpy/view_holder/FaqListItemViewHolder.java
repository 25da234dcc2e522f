/*
 * Holds the three text views of an FAQ row and fills them with the number, question and answer.
 */
package prod.lemondev.gralpy.view_holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import prod.lemondev.gralpy.R;

public class FaqListItemViewHolder extends RecyclerView.ViewHolder {
    private TextView numTextView;
    private TextView questionTextView;
    private TextView answerTextView;

    public FaqListItemViewHolder(View itemView) {
        super(itemView);
        numTextView = (TextView)itemView.findViewById(R.id.faq_list_item_numberTextView);
        questionTextView = (TextView)itemView.findViewById(R.id.faq_list_item_questionTextView);
        answerTextView = (TextView)itemView.findViewById(R.id.faq_list_item_answerTextView);
    }

    public void configure(int num,String question,String answer){
        // The "" prefix makes the number text, because setText with an int expects a resource id.
        numTextView.setText(""+num);
        questionTextView.setText(question);
        answerTextView.setText(answer);
    }
}
