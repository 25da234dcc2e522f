/*
 * Shows the user photo and name held by the InitDataEntity singleton and turns each row of the
 * account screen into a navigation link. onCreateView inflates the layout. onViewCreated then runs
 * initView before configureView, because configureView fills the header fields that initView looks
 * up. Most rows ask the hosting activity, through activityCallback, to push a new fragment with
 * the flag true. The FAQ row starts FaqActivity instead.
 */
package prod.lemondev.gralpy.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.activity.FaqActivity;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.fragment.account.settings.SettingsFragment;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;

public class AccountFragment extends DataFragment {
    /**
     * Header views found in initView; they point into the current view, so they are looked up
     * again each time onViewCreated runs.
     */
    private NetworkImageView profilePhotoImageView;
    private TextView nameTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class result is not used; this fragment's own layout is returned, inflated
        // unattached (false) so the framework can add it to container.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.account_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: configureView dereferences the fields set here, so swapping the calls
        // would throw a NullPointerException.
        initView(view);
        configureView(view);
    }

    private void initView(View view) {
        profilePhotoImageView = (NetworkImageView)view.findViewById(R.id.account_fragment_profilePhotoImageView);
        nameTextView = (TextView)view.findViewById(R.id.account_fragment_profileNameTextView);
    }

    private void configureView(View view) {
        // NetworkImageView loads the URL through the shared SessionManager image loader;
        // getUserPhoto() is used without a null check, so InitDataEntity must already hold a photo
        // when this view is built.
        profilePhotoImageView.setImageUrl(InitDataEntity.getInstance().getUserPhoto().getUrl(),
                SessionManager.instance.getImageLoader());
        nameTextView.setText(InitDataEntity.getInstance().getUserName());

        // Each listener builds a fresh fragment on every click, so reopening a screen creates a
        // new instance rather than reusing the previous one.
        view.findViewById(R.id.account_fragment_myGiftsView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activityCallback.showMainFragment(new MyGiftsFragment(), true);
            }
        });
        view.findViewById(R.id.account_fragment_historyView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activityCallback.showMainFragment(new HistoryFragment(), true);
            }
        });
        view.findViewById(R.id.account_fragment_achievementsView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activityCallback.showMainFragment(new AchievementsFragment(), true);
            }
        });
        view.findViewById(R.id.account_fragment_settingsView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.account_fragment_faqView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // FAQ runs as its own activity, outside the fragment navigation that
                // activityCallback manages for the other rows.
                startActivity(new Intent(getActivity(), FaqActivity.class));
            }
        });
        view.findViewById(R.id.account_fragment_contactView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activityCallback.showMainFragment(new ContactFragment(), true);
            }
        });
        view.findViewById(R.id.account_fragment_settingsView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activityCallback.showMainFragment(new SettingsFragment(), true);
            }
        });
    }
}
