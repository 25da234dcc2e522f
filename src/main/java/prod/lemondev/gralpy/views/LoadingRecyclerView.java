package prod.lemondev.gralpy.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * List that reports its state in the RecyclerViewInfo standing beside it in the layout: a spinner
 * while loading, a text when there are no rows or the fetch failed.
 */
public class LoadingRecyclerView extends RecyclerView {
    private boolean isLoading;

    public LoadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RecyclerViewInfo getInfo() {
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++)
            if (parent.getChildAt(i) instanceof RecyclerViewInfo) return (RecyclerViewInfo) parent.getChildAt(i);
        return null;
    }

    public void loading() {
        isLoading = true;
        getInfo().load();
    }

    public void loaded() {
        isLoading = false;
        getInfo().hide();
    }

    public void updateData() {
        updateData(true);
    }

    /**
     * Redraws the rows. While a fetch runs the spinner stays; false shows an error text.
     */
    public void updateData(boolean success) {
        getAdapter().notifyDataSetChanged();
        if (isLoading) getInfo().load();
        else if (!success) getInfo().empty("Could not load the data");
        else if (getAdapter().getItemCount() == 0) getInfo().empty("Nothing here yet");
        else getInfo().hide();
    }
}
