/*
 * Shows the user's gifts in a LoadingRecyclerView, fetched once when the data source is first
 * created. The data source field outlasts the view, so later onViewCreated calls rebuild the list
 * and adapter around the items already held instead of fetching again. This list has no paging,
 * and no click handling is set on its rows here. The view holder receives the activity as well as
 * the entity.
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
import prod.lemondev.gralpy.model.datasource.MyGiftListDataSource;
import prod.lemondev.gralpy.model.entity.MyGiftEntity;
import prod.lemondev.gralpy.view_holder.MyGiftsListItemViewHolder;
import prod.lemondev.gralpy.views.LoadingRecyclerView;

public class MyGiftsFragment extends DataFragment {
    private LoadingRecyclerView recyclerView;

    /**
     * Null until the first onViewCreated; keeping it across view recreation is what stops a
     * refetch when the user comes back to this screen.
     */
    private MyGiftListDataSource myGiftListDataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set while the view is created, so returning to this fragment restores its title.
        activityCallback.setTitle("My gifts");
        return inflater.inflate(R.layout.my_gifts_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list must exist before fetchNewData, which calls loading() on it.
        configureList(view);
        if (myGiftListDataSource == null) {
            myGiftListDataSource = new MyGiftListDataSource();
            fetchNewData();
        }

        // Runs on every view creation so a rebuilt list shows the gifts already held; on the first
        // run it draws before the fetch answers.
        recyclerView.updateData();
    }

    private void configureList(View view) {
        recyclerView = (LoadingRecyclerView)view.findViewById(R.id.my_gifts_fragment_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = inflater.inflate(R.layout.my_gifts_list_item, parent, false);
                return new MyGiftsListItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The position maps directly to the data source's item order; the cast assumes
                // that source holds only MyGiftEntity items.
                MyGiftEntity myGiftEntity = (MyGiftEntity)myGiftListDataSource.getItemAtPos(position);

                ((MyGiftsListItemViewHolder)holder).configure(getActivity(), myGiftEntity);
            }

            @Override
            public int getItemCount() {
                // Read live from the data source, so the count follows the latest completed fetch.
                return myGiftListDataSource.getItemsCount();
            }
        });
    }

    /**
     * Only fetch for this screen. The callback ignores success and errorCode, so a failure just
     * ends the loading state and redraws the current items.
     */
    private void fetchNewData() {
        recyclerView.loading();

        myGiftListDataSource.fetch(new DataSourceCallback() {
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                recyclerView.loaded();

                recyclerView.updateData();
            }
        });
    }
}
