/*
 * Lets a subclass show a list of items wrapped by an optional header at position 0, an optional
 * extra cell right after it, and an optional footer at the end. The subclass overrides the hooks
 * ending in an underscore, and the RecyclerView callbacks here turn adapter positions into item
 * indexes and reserved view types before calling those hooks. For example, with the header and
 * extra cell on, the footer off and 3 items, the count is 5: position 0 is the header, 1 is the
 * extra cell, and 2 to 4 are items 0 to 2. The flags are plain booleans, so callers must notify
 * the adapter themselves after changing them.
 */
package prod.lemondev.gralpy.other;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class HeaderFooterRecyclerViewAdapter extends RecyclerView.Adapter{
    /**
     * These types are reserved, so getItemViewType_ must not return 100, 200 or 300, or
     * onCreateViewHolder would send that item to the header, footer or extra hook.
     */
    private final int HEADER_VIEW_TYPE=100,FOOTER_VIEW_TYPE=200,EXTRA_VIEW_VIEW_TYPE=300;

    /**
     * By default only the header is shown.
     */
    private boolean hasExtraView=false,hasHeader=true,hasFooter=false;
    private LayoutInflater inflater;

    public HeaderFooterRecyclerViewAdapter() {
    }

    public void addHeader(){
        hasHeader=true;
    }

    public void removeHeader(){
        hasHeader=false;
    }

    public void addFooter(){
        hasFooter=true;
    }

    public void removeFooter(){
        hasFooter=false;
    }

    public void addExtraCell(){
        hasExtraView=true;
    }

    public void removeExtraCell(){
        hasExtraView=false;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * The header and footer rows span the full grid width, and every other cell, the extra cell
     * included, takes one span; the flags are read at lookup time.
     */
    public void setAsGrid(final GridLayoutManager gridLayoutManager){
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((hasHeader && position == 0) || (hasFooter && position == getItemCount() - 1)) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type that is not reserved reaches the subclass unchanged.
        return (viewType == HEADER_VIEW_TYPE) ? onCreateHeaderViewHolder_(viewGroup) :
                (viewType == FOOTER_VIEW_TYPE) ? onCreateFooterViewHolder_(viewGroup) :
                        (viewType == EXTRA_VIEW_VIEW_TYPE) ? onCreateExtraViewViewHolder_(viewGroup) : onCreateViewHolder_(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        int type = getItemViewType(pos);
        if (type == HEADER_VIEW_TYPE) {
            onBindHeaderViewHolder_(viewHolder);
        } else if (type == FOOTER_VIEW_TYPE) {
            onBindFooterViewHolder_(viewHolder);
        } else if(type == EXTRA_VIEW_VIEW_TYPE){
            onBindExtraViewViewHolder_(viewHolder);
        } else {
            // Subtracts the extra cell and the header to get the item index; the footer needs no
            // adjustment because it comes after every item.
            onBindViewHolder_(viewHolder, pos - ((hasExtraView)?1:0) - ((!hasHeader) ? 0 : 1));
        }
    }

    @Override
    public int getItemCount() {
        return getItemCount_()+((hasExtraView)?1:0) + ((hasHeader) ? 1 : 0) + ((hasFooter) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, then the footer, then the extra cell at position 1 (or 0
        // with no header); any other position is shifted down to an item index before being passed
        // on.
        return (hasHeader && position == 0) ? HEADER_VIEW_TYPE : (hasFooter && position == getItemCount() - 1) ? FOOTER_VIEW_TYPE : (position == ((hasHeader)?1:0) && hasExtraView) ? EXTRA_VIEW_VIEW_TYPE : getItemViewType_(position - ((hasExtraView)?1:0) - ((!hasHeader) ? 0 : 1));
    }

    /**
     * The base adapter has no items, so it shows only the enabled decorations; a subclass that
     * returns items must also override the create and bind hooks for each type it yields.
     */
    public int getItemCount_() {
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder_(ViewGroup viewGroup, int viewType) {
        return null;
    }

    public void onBindViewHolder_(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * The header is on by default, so a subclass must override this unless it calls removeHeader.
     */
    public RecyclerView.ViewHolder onCreateHeaderViewHolder_(ViewGroup viewGroup) {
        return null;
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder_(ViewGroup viewGroup) {
        return null;
    }

    public int getItemViewType_(int position) {
        return 0;
    }

    public void onBindHeaderViewHolder_(RecyclerView.ViewHolder viewHolder) {
    }

    public void onBindFooterViewHolder_(RecyclerView.ViewHolder viewHolder) {
    }

    public RecyclerView.ViewHolder onCreateExtraViewViewHolder_(ViewGroup viewGroup) {
        return null;
    }

    public void onBindExtraViewViewHolder_(RecyclerView.ViewHolder viewHolder) {
    }

}
