/*
 * Shows the task menu. Three entries open the offer-wall, video and social task screens, and a
 * fourth claims daily coins. Each tap on a screen entry passes a new fragment instance to
 * activityCallback.showMainFragment. The daily-coins entry is disabled when the view is built if
 * InitDataEntity reports no coins available, and again after a successful claim.
 */
package prod.lemondev.gralpy.fragment.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;
import prod.lemondev.gralpy.views.TaskItemView;

public class TaskListFragment extends DataFragment
{
    /**
     * Kept as a field because the claim callback disables it after view setup has finished.
     */
    private TaskItemView dailyCoinsTaskItemView;

    public TaskListFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.task_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        configureView(view);
    }

    private void configureView(View view)
    {
        TaskItemView offerWallsTaskItemView = (TaskItemView) view.findViewById(R.id.task_list_fragment_offerWallsButton);
        offerWallsTaskItemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activityCallback.showMainFragment(new OfferWallFragment(), true);
            }
        });
        TaskItemView videoTaskItemView = (TaskItemView) view.findViewById(R.id.task_list_fragment_videoButton);
        videoTaskItemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activityCallback.showMainFragment(new VideoWallFragment(), true);
            }
        });
        TaskItemView socialTaskItemView = (TaskItemView) view.findViewById(R.id.task_list_fragment_socialButton);
        socialTaskItemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activityCallback.showMainFragment(new SocialTaskListFragment(), true);
            }
        });
        dailyCoinsTaskItemView = (TaskItemView) view.findViewById(R.id.task_list_fragment_dailyCoinsButton);
        // Availability is read only when the view is built. After that, only blockDailyCoins on a
        // successful claim, or a rebuilt view, changes the entry's state.
        if (!InitDataEntity.getInstance().isDailyCoinsAvailable())
            blockDailyCoins();
        dailyCoinsTaskItemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dailyCoinsClicked();
            }
        });
    }

    private void dailyCoinsClicked()
    {
        // The loading dialog is shown before the request and hidden first in the callback, on
        // success and on failure alike. On failure the entry stays enabled, so the claim can be
        // tried again, and ErrorDialog receives the raw response.
        activityCallback.showLoadingDialog();
        InitDataEntity.dailyCoins(new ActionManager.IActionCallback()
        {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response)
            {
                activityCallback.hideLoadingDialog();
                if (success)
                {
                    blockDailyCoins();
                    activityCallback.updateCoins();
                    new SuccessDialog(getActivity(), "Daily coins!", "New points on your account").show();
                } else
                    new ErrorDialog(getActivity(), response).show();
            }
        });
    }

    /**
     * Disables the entry and dims it to 0.3 alpha, the same value the wall lists use for blocked
     * rows.
     */
    private void blockDailyCoins()
    {
        dailyCoinsTaskItemView.setEnabled(false);
        dailyCoinsTaskItemView.setAlpha(0.3f);
    }
}
