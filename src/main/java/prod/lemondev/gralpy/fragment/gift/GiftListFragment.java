/*
 * Shows gifts in a scrolling list that loads more as the user reaches the end. A
 * GiftListDataSource holds the items, and the adapter reads them by position. Tapping an item
 * opens a GiftFragment for it, and binding the last row asks the source for the next page. Both
 * the first fetch and later pages show the list's loading indicator. When the callback fires, the
 * indicator is cleared and the list is redrawn.
 */
package prod.lemondev.gralpy.fragment.gift;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.datasource.GiftListDataSource;
import prod.lemondev.gralpy.model.entity.GiftEntity;
import prod.lemondev.gralpy.view_holder.GiftListItemViewHolder;
import prod.lemondev.gralpy.views.LoadingRecyclerView;

public class GiftListFragment extends DataFragment {

    private LoadingRecyclerView recyclerView;

    private GiftListDataSource giftListDataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.gift_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureList(view);

        // The data source is kept on the fragment. When the view is rebuilt while the fragment
        // instance lives on, the loaded items are reused and no new first fetch is sent.
        if (giftListDataSource == null) {
            giftListDataSource = new GiftListDataSource();
            fetchNewData();
        }

        // Redraws from whatever the source already holds, which matters when the source survived a
        // view rebuild.
        recyclerView.updateData();
    }

    private void configureList(View view) {
        recyclerView = (LoadingRecyclerView) view.findViewById(R.id.gift_list_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = inflater.inflate(R.layout.gift_list_item, parent, false);
                return new GiftListItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // giftEntity is final so the click listener below can capture it. The listener is
                // replaced each time a recycled holder is bound.
                final GiftEntity giftEntity = (GiftEntity) giftListDataSource.getItemAtPos(position);
                ((GiftListItemViewHolder) holder).configure(giftEntity);
                ((GiftListItemViewHolder) holder).getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activityCallback.showMainFragment(GiftFragment.newInstance(giftEntity), true);
                    }
                });

                // Only the last row passes this test. With 10 items, position 9 > 8 triggers
                // fetchMore, while position 8 does not.
                if (position > getItemCount() - 2) {
                    fetchMore();
                }
            }

            @Override
            public int getItemCount() {
                return giftListDataSource.getItemsCount();
            }
        });
    }

    private void fetchMore() {
        recyclerView.loading();
        if (!giftListDataSource.fetchMore(new DataSourceCallback() {
            @Override
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                // This runs whether or not the fetch succeeded, so the loading indicator is
                // cleared once a reply arrives.
                recyclerView.loaded();
                recyclerView.updateData();
            }
        }))
            // Nothing was sent, so no answer will clear the spinner.
            recyclerView.loaded();
    }

    private void fetchNewData() {
        recyclerView.loading();
        giftListDataSource.fetch(new DataSourceCallback() {
            @Override
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                recyclerView.loaded();
                recyclerView.updateData();
            }
        });
    }
}
