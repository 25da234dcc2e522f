/*
 * Shows a ranked list of users under a header switch that toggles the data source's filter and
 * reloads the list. Each reload clears the current results, shows the loading state and then
 * refreshes with the fetch outcome. The chosen switch position is kept in a field so header
 * rebinds show it again, and the data source survives view recreation, so the first fetch happens
 * once per fragment instance.
 */
package prod.lemondev.gralpy.fragment.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.datasource.RankingListDataSource;
import prod.lemondev.gralpy.model.entity.RankingUserEntity;
import prod.lemondev.gralpy.other.HeaderFooterRecyclerViewAdapter;
import prod.lemondev.gralpy.view_holder.RankingHeaderViewHolder;
import prod.lemondev.gralpy.view_holder.RankingListItemViewHolder;
import prod.lemondev.gralpy.views.LoadingRecyclerView;
import prod.lemondev.gralpy.views.MySwitch;

public class RankingFragment extends DataFragment {


    private RankingListDataSource rankingListDataSource;
    private LoadingRecyclerView recyclerView;
    /**
     * Last position reported by the header switch: 0 means setFilter(false), any other value
     * setFilter(true). The header is rebound from this value.
     */
    private int switchState = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.ranking_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        configureList(view);

        // Lazily created so a rebuilt view reuses already fetched rankings instead of fetching
        // again.
        if (rankingListDataSource == null) {
            rankingListDataSource = new RankingListDataSource();
            fetchNewData();
        }

        recyclerView.updateData();
    }


    private void configureList(View view)
    {
        this.recyclerView = (LoadingRecyclerView)view.findViewById(R.id.ranking_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new HeaderFooterRecyclerViewAdapter() {
            @Override
            public int getItemCount_() {
                // Drops to the cleared data source's count during a reload, so rows empty out
                // while loading.
                return rankingListDataSource.getItemsCount();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder_(ViewGroup parent, int type) {
                View view = inflater.inflate(R.layout.ranking_list_item, parent, false);
                return new RankingListItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder_(RecyclerView.ViewHolder holder, int position) {

                // Position is zero-based, so the displayed rank is position + 1; the first row
                // shows rank 1.
                RankingUserEntity rankingUserEntity = (RankingUserEntity) rankingListDataSource.getItemAtPos(position);
                ((RankingListItemViewHolder) holder).configure(rankingUserEntity, position + 1);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder_(ViewGroup parent) {
                View view = inflater.inflate(R.layout.ranking_header, parent, false);
                return new RankingHeaderViewHolder(view);
            }

            // Each bind restores the saved switch position and then installs a fresh listener tied
            // to this fragment's data source.
            @Override
            public void onBindHeaderViewHolder_(RecyclerView.ViewHolder holder) {
                ((RankingHeaderViewHolder) holder).getMySwitch().setState(switchState);
                ((RankingHeaderViewHolder) holder).getMySwitch().setListener(new MySwitch.IMySwitchListener() {
                    @Override
                    public void switchChanged(int state) {
                        // Saved before fetching so a header rebind during the reload shows the new
                        // position.
                        switchState = state;
                        // Only 0 disables the filter; every other state enables it.
                        if (state == 0)
                            rankingListDataSource.setFilter(false);
                        else
                            rankingListDataSource.setFilter(true);
                        fetchNewData();
                    }
                });
            }
        });
    }

    private void fetchNewData()
    {
        // Clearing and updating before loading() removes stale rows from the other filter mode
        // before the new results arrive.
        rankingListDataSource.clearData();
        recyclerView.updateData();

        recyclerView.loading();
        rankingListDataSource.fetch(new DataSourceCallback() {
            @Override
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                recyclerView.loaded();
                // Passes the success flag on, unlike the plain updateData() calls elsewhere, so
                // the list can react to a failed fetch.
                recyclerView.updateData(success);
            }
        });
    }

}
