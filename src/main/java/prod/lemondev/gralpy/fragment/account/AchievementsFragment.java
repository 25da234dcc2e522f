/*
 * Lists achievements in a LoadingRecyclerView and lets the user activate one. The data source
 * lives in a field that outlasts the view, so only the first onViewCreated creates it and starts a
 * fetch; later calls rebind a new list to the data already held. The adapter reads rows and counts
 * straight from the data source. Each row's activate button calls activateClicked, which sends the
 * request. On success it refreshes the coins and reloads the list; otherwise it shows an error
 * dialog built from the server response.
 */
package prod.lemondev.gralpy.fragment.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.datasource.AchievementsListDataSource;
import prod.lemondev.gralpy.model.entity.AchievementsEntity;
import prod.lemondev.gralpy.view_holder.AchievementsListItemViewHolder;
import prod.lemondev.gralpy.views.LoadingRecyclerView;

public class AchievementsFragment extends DataFragment {
    private LoadingRecyclerView recyclerView;

    /**
     * Null until the first onViewCreated and kept across view recreation, for example on returning
     * from another screen, so the list is not fetched again then.
     */
    private AchievementsListDataSource achievementsListDataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set during view creation, so the title is applied again whenever this fragment's view is
        // rebuilt.
        activityCallback.setTitle("Achievements");
        return inflater.inflate(R.layout.achievements_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before fetchNewData, which calls loading() on the recyclerView assigned here.
        configureList(view);
        if (achievementsListDataSource == null) {
            achievementsListDataSource = new AchievementsListDataSource();
            fetchNewData();
        }

        // Runs on every view creation. On the first, it draws whatever the data source holds
        // before the fetch answers; later, it fills the new view from the kept data.
        recyclerView.updateData();
    }

    private void configureList(View view) {
        recyclerView = (LoadingRecyclerView)view.findViewById(R.id.achievements_fragment_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = inflater.inflate(R.layout.achievements_list_item, parent, false);
                return new AchievementsListItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Final so the click listener below captures this position's entity; when a holder
                // is recycled, its next bind replaces the listener with one for the new entity.
                final AchievementsEntity achievementsEntity = (AchievementsEntity)achievementsListDataSource.getItemAtPos(position);

                ((AchievementsListItemViewHolder)holder).configure(achievementsEntity);
                ((AchievementsListItemViewHolder)holder).getActivateButton().setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {
                                activateClicked(achievementsEntity);
                            }
                        });
            }

            @Override
            public int getItemCount() {
                // Read from the data source on every call rather than cached, so the count follows
                // the latest fetch.
                return achievementsListDataSource.getItemsCount();
            }
        });
    }

    /**
     * Starts a fresh fetch with the loading state shown. The callback ignores success and
     * errorCode, so a failed fetch just ends the loading state and redraws what is held.
     */
    private void fetchNewData() {
        recyclerView.loading();

        achievementsListDataSource.fetch(new DataSourceCallback() {
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                recyclerView.loaded();

                recyclerView.updateData();
            }
        });
    }

    /**
     * The loading dialog covers the screen until the server answers; the callback hides it before
     * branching, so neither outcome leaves it up.
     */
    private void activateClicked(AchievementsEntity achievementsEntity) {
        activityCallback.showLoadingDialog();
        AchievementsEntity.activateAchievement(achievementsEntity, new ActionManager.IActionCallback() {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response) {
                activityCallback.hideLoadingDialog();
                if (success) {
                    // On success the activity's coin display and the whole list are refreshed
                    // before the confirmation dialog is shown.
                    activityCallback.updateCoins();
                    fetchNewData();
                    new SuccessDialog(getActivity(), "Success", "You activated achievement").show();
                } else {
                    new ErrorDialog(getActivity(), response).show();
                }
            }
        });
    }
}
