/*
 * Settings hub with a daily-notification switch, buttons that open the password and info screens,
 * and a logout button. The switch starts from InitDataEntity's notification flag. Each toggle
 * calls ActionManager to register or unregister daily coins. On success it also sets or clears the
 * local alarm through AlarmReceiver and reloads the shared data. The two sub-screens are pushed
 * through activityCallback.showMainFragment with true as the second argument. Logout asks the
 * server first, then clears the local session and restarts at StartActivity.
 */
package prod.lemondev.gralpy.fragment.account.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.activity.StartActivity;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;
import prod.lemondev.gralpy.other.AlarmReceiver;

public class SettingsFragment extends DataFragment {

    private Switch pushSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activityCallback.setTitle("Settings");
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configure(view);
    }

    private void configure(View view) {
        pushSwitch = (Switch) view.findViewById(R.id.settings_fragment_pushSwitch);
        // The state is set before the listener is attached below, so restoring it here never fires
        // a register or unregister request.
        if (InitDataEntity.getInstance().isSendNotifications()) {
            pushSwitch.setChecked(true);
        } else {
            pushSwitch.setChecked(false);
        }

        // Every toggle sends a request right away, with no loading dialog. If the request fails,
        // the switch stays in its new position and no message is shown. The reply may come after
        // the user has left this screen: the message is then skipped, and the alarm still set.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ActionManager.instance.registerDailyCoins(new ActionManager.IActionCallback() {
                        @Override
                        public void completed(boolean success, int errorCode, JSONObject response) {
                            if (success) {
                                if (getView() != null) Snackbar.make(getView(), "Notifications are enabled", Snackbar.LENGTH_SHORT).show();
                                // The switch's own context is used here. It stays available after
                                // the fragment is detached, when getActivity() would return null.
                                AlarmReceiver.schedule(buttonView.getContext(), true);
                                // The reload keeps the shared notification flag in step, so the
                                // switch shows the right state the next time this screen is built.
                                InitDataEntity.getDataSource().fetchData(null);
                            }
                        }
                    });
                } else {
                    ActionManager.instance.unregisterDailyCoins(new ActionManager.IActionCallback() {
                        @Override
                        public void completed(boolean success, int errorCode, JSONObject response) {
                            if (success) {
                                if (getView() != null) Snackbar.make(getView(), "Notifications are disabled", Snackbar.LENGTH_SHORT).show();
                                AlarmReceiver.schedule(buttonView.getContext(), false);
                                InitDataEntity.getDataSource().fetchData(null);
                            }
                        }
                    });
                }
            }
        });

        view.findViewById(R.id.settings_fragment_changePasswordButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new fragment, so the sub-screen starts with freshly filled
                // fields.
                activityCallback.showMainFragment(new ChangePasswordFragment(), true);
            }
        });

        view.findViewById(R.id.settings_fragment_changeInfoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityCallback.showMainFragment(new ChangeInfoFragment(), true);
            }
        });

        view.findViewById(R.id.settings_fragment_logoutButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutClicked();
            }
        });

    }

    /**
     * The local session is cleared only after the server confirms logout. On failure the loading
     * dialog is hidden and the user stays signed in on this screen, with no message.
     */
    private void logoutClicked() {
        activityCallback.showLoadingDialog();
        ActionManager.instance.logOut(new ActionManager.IActionCallback() {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response) {
                activityCallback.hideLoadingDialog();
                if (success) {
                    SessionManager.logOut();
                    startActivity(new Intent(getActivity(), StartActivity.class));
                    // Finishing the current activity after starting StartActivity takes it off the
                    // back stack, so Back cannot return to the signed-in screens.
                    getActivity().finish();
                }
            }
        });
    }
}
