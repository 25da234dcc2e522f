/*
 * Shows social tasks, first drawing what the data source already holds and then refreshing after a
 * fetch. onViewCreated builds the adapter and creates the data source once per fragment instance.
 * It then redraws the existing items, refreshes the coin display and starts fetchNewData. The
 * adapter reads the count and each row straight from the data source, so the data source must
 * exist before the list is first laid out.
 */
package prod.lemondev.gralpy.fragment.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.datasource.SocialTaskListDataSource;
import prod.lemondev.gralpy.model.entity.SocialTaskEntity;
import prod.lemondev.gralpy.view_holder.SocialTaskItemViewHolder;
import prod.lemondev.gralpy.views.LoadingRecyclerView;

/**
 * Lists social tasks held by SocialTaskListDataSource. Tapping a task's button reports the task as
 * done and opens the task URL in a browser.
 */
public class SocialTaskListFragment extends DataFragment
{
    /**
     * Created only when null in onViewCreated, so items fetched earlier remain available when this
     * fragment's view is rebuilt.
     */
    private SocialTaskListDataSource socialTaskListDataSource;
    private LoadingRecyclerView recyclerView;

    public SocialTaskListFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        activityCallback.setTitle("Social tasks");
        return inflater.inflate(R.layout.social_task_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        configureList(view);
        if (socialTaskListDataSource == null)
            socialTaskListDataSource = new SocialTaskListDataSource();
        // Draws any items already held before the fetch below returns. On a first creation the
        // source is new.
        recyclerView.updateData();
        activityCallback.updateCoins();
        fetchNewData();
    }

    private void configureList(View view)
    {
        recyclerView = (LoadingRecyclerView) view.findViewById(R.id.social_task_fragment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter()
        {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                View itemView = inflater.inflate(R.layout.social_task_item, parent, false);
                return new SocialTaskItemViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
            {
                // Every row is cast to SocialTaskEntity, so the data source must hold only that
                // type. The entity is captured at bind time, and each bind replaces the button's
                // listener, so a recycled holder's button acts on the task it currently shows.
                final SocialTaskEntity socialTaskEntity = ((SocialTaskEntity) socialTaskListDataSource.getItemAtPos(position));
                ((SocialTaskItemViewHolder) holder).configure(socialTaskEntity);
                ((SocialTaskItemViewHolder) holder).getTypeButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        taskClicked(socialTaskEntity);
                    }
                });
            }

            @Override
            public int getItemCount()
            {
                return socialTaskListDataSource.getItemsCount();
            }
        });
    }

    private void taskClicked(SocialTaskEntity socialTaskEntity)
    {
        // The browser is opened right after the completeTask request is sent, without waiting for
        // its callback. The callback's result is not used.
        SocialTaskEntity.completeTask(socialTaskEntity.getId(), new ActionManager.IActionCallback()
        {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response)
            {
            }
        });
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(socialTaskEntity.getUrl()));
        startActivity(browserIntent);
    }

    private void fetchNewData()
    {
        // Marks the list as loading before the request. fetchCompleted marks it loaded and redraws
        // whether or not the fetch succeeded, and it reads neither errorCode nor itemsCount.
        recyclerView.loading();
        socialTaskListDataSource.fetch(new DataSourceCallback()
        {
            @Override
            public void fetchCompleted(boolean success, int errorCode, int itemsCount)
            {
                recyclerView.loaded();
                recyclerView.updateData();
            }
        });
    }
}
