/*
 * A status area placed with a list that shows nothing, a loading spinner, or a message. Each
 * public method sets the visibility of both children, so at most one of them is shown. init
 * inflates the layout and hides both, so the view starts empty.
 */
package prod.lemondev.gralpy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import prod.lemondev.gralpy.R;

public class RecyclerViewInfo extends LinearLayout {
    private ProgressBar loadingView;
    private TextView textView;

    public RecyclerViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void hide() {
        loadingView.setVisibility(GONE);
        textView.setVisibility(GONE);
    }

    public void load() {
        loadingView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }

    /**
     * Only this method sets the text. hide and load keep the last message but make it gone, so it
     * reappears only after the next empty call.
     */
    public void empty(String text) {
        loadingView.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        textView.setText(text);
    }

    private void init() {
        inflate(getContext(), R.layout.recycler_view_info_view, this);

        loadingView = (ProgressBar) (findViewById(R.id.recycler_view_info_view_progressBar));
        textView = (TextView) (findViewById(R.id.recycler_view_info_view_infoTextView));
        hide();
    }

}
