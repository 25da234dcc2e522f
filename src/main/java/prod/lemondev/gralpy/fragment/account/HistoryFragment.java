/*
 * Shows a paged history list. The data source field outlasts the view, so the first page is
 * fetched only on the first onViewCreated; later calls rebind a new list to the data already held.
 * Binding the last row calls fetchMore, which shows the loading indicator and asks the data source
 * for the next page. That call's boolean result decides whether the indicator waits for a callback
 * or is cleared at once. Every completed fetch clears the loading state and redraws the list.
 */
package prod.lemondev.gralpy.fragment.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.datasource.HistoryListDataSource;
import prod.lemondev.gralpy.model.entity.HistoryEntity;
import prod.lemondev.gralpy.view_holder.HistoryListItemViewHolder;
import prod.lemondev.gralpy.views.LoadingRecyclerView;

public class HistoryFragment extends DataFragment {
    private LoadingRecyclerView recyclerView;

    /**
     * Null until the first onViewCreated and kept across view recreation, so pages already loaded
     * are shown again without refetching.
     */
    private HistoryListDataSource historyListDataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Applied on every view creation, so the title returns when this screen is shown again.
        activityCallback.setTitle("History");
        return inflater.inflate(R.layout.history_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureList(view);
        if (historyListDataSource == null) {
            historyListDataSource = new HistoryListDataSource();
            fetchNewData();
        }

        recyclerView.updateData();
    }

    private void configureList(View view) {
        recyclerView = (LoadingRecyclerView)view.findViewById(R.id.my_gifts_fragment_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = inflater.inflate(R.layout.history_list_item, parent, false);
                return new HistoryListItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The adapter has no storage of its own; each row and the count come from the data
                // source on every bind.
                HistoryEntity historyEntity = (HistoryEntity)historyListDataSource.getItemAtPos(position);

                ((HistoryListItemViewHolder)holder).configure(historyEntity);

                // Load the next page once the last item is bound
                if (position > getItemCount() - 2) {
                    // With 20 items, getItemCount() - 2 is 18, so only position 19, the last row,
                    // passes. Scrolling back and forth rebinds that row and calls this again.
                    fetchMore();
                }
            }

            @Override
            public int getItemCount() {
                return historyListDataSource.getItemsCount();
            }
        });
    }

    /**
     * Called on every bind of the last row, so whether a repeated call sends another request is
     * decided by the data source's fetchMore.
     */
    private void fetchMore() {
        // Shown before the request is sent, so the indicator is up even when the call below
        // returns at once.
        recyclerView.loading();

        if (!historyListDataSource.fetchMore(new DataSourceCallback() {
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                recyclerView.loaded();

                recyclerView.updateData();
            }
        }))
            // Nothing was sent, so no answer will clear the spinner.
            recyclerView.loaded();
    }

    /**
     * Loads the first page; only onViewCreated calls it, and only when the data source was just
     * created.
     */
    private void fetchNewData() {
        recyclerView.loading();

        historyListDataSource.fetch(new DataSourceCallback() {
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                recyclerView.loaded();

                recyclerView.updateData();
            }
        });
    }
}
