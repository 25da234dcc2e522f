/*
 * Hosts the main sections in one fragment container. Each of the five section buttons clears the
 * back stack and swaps in a new fragment of its section. Fragments push deeper screens through
 * IMainActivityCallback. sectionTitle remembers the active section, so the header goes back to it
 * once the back stack is empty. The coin count and the daily reminder come from the InitDataEntity
 * singleton, and updateCoins fetches that data again before redrawing them. onCreate opens Tasks
 * first and shows any push message passed in the launching intent.
 */
package prod.lemondev.gralpy.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.supersonic.mediationsdk.sdk.Supersonic;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.callback.IMainActivityCallback;
import prod.lemondev.gralpy.dialog.LoadingDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.fragment.account.AccountFragment;
import prod.lemondev.gralpy.fragment.gift.GiftListFragment;
import prod.lemondev.gralpy.fragment.invite.InviteFriendsFragment;
import prod.lemondev.gralpy.fragment.ranking.RankingFragment;
import prod.lemondev.gralpy.fragment.task.TaskListFragment;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.entity.InitDataEntity;
import prod.lemondev.gralpy.other.AlarmReceiver;

/**
 * Main screen: a header with the title and the coin balance, the five sections, and the fragment
 * back stack of each section. Needs the start data loaded by InitDataActivity.
 */
public class MainActivity extends AdActivity implements IMainActivityCallback {
    private TextView titleTextView;
    private TextView coinsTextView;
    private LoadingDialog loadingDialog;
    /**
     * Title of the section last opened by showSection. The back stack listener restores it after
     * deeper fragments have set their own titles.
     */
    private String sectionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        titleTextView = (TextView) findViewById(R.id.main_activity_titleTextView);
        coinsTextView = (TextView) findViewById(R.id.main_activity_coinsTextView);
        loadingDialog = new LoadingDialog(this);
        // The mediation agent is keyed by the user's id from the start data, turned into text by
        // concatenation.
        mMediationAgent = new Supersonic(this, InitDataEntity.getInstance().getId() + "");

        configureSection(R.id.main_activity_tasksButton, "Tasks", TaskListFragment.class);
        configureSection(R.id.main_activity_giftsButton, "Gifts", GiftListFragment.class);
        configureSection(R.id.main_activity_rankingButton, "Ranking", RankingFragment.class);
        configureSection(R.id.main_activity_inviteButton, "Invite friends", InviteFriendsFragment.class);
        configureSection(R.id.main_activity_accountButton, "Account", AccountFragment.class);
        // Back to a section's first screen brings its title back.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Only an empty stack restores the title; popping to an entry above the first one
                // leaves the current title as it is.
                if (getFragmentManager().getBackStackEntryCount() == 0) setTitle(sectionTitle);
            }
        });
        // Like every section, the first one goes in without a back stack entry. Back from it
        // therefore leaves the activity instead of showing an empty container.
        showSection("Tasks", new TaskListFragment());
        showAccount();

        // A launching intent that carries PUSH_RECEIVE_EVENT has its text shown in a
        // SuccessDialog.
        if (getIntent().hasExtra("PUSH_RECEIVE_EVENT"))
            new SuccessDialog(this, "Gralpy", getIntent().getStringExtra("PUSH_RECEIVE_EVENT")).show();
    }

    /**
     * Each tap opens the section anew.
     */
    private void configureSection(int buttonId, final String title, final Class<? extends Fragment> fragmentClass) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fragment.instantiate builds the fragment by reflection, so each section class
                // needs a public no-argument constructor.
                showSection(title, Fragment.instantiate(MainActivity.this, fragmentClass.getName()));
            }
        });
    }

    private void showSection(String title, Fragment fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE removes every entry, so the previous section's
        // deeper screens are dropped. The immediate variant finishes the pops before the replace
        // below. Because of that, the listener's restore of the old title happens first and is
        // then overwritten by the new one.
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        sectionTitle = title;
        setTitle(title);
        showMainFragment(fragment, false);
    }

    /**
     * Balance and daily reminder as the start data gives them.
     */
    private void showAccount() {
        // Appending to "" turns the int into text; setText(int) would treat the number as a
        // resource id.
        coinsTextView.setText(InitDataEntity.getInstance().getCoins() + "");
        // This also runs after every successful refresh, so the reminder is scheduled again with
        // the latest flag.
        AlarmReceiver.schedule(this, InitDataEntity.getInstance().isSendNotifications());
    }

    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void showMainFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.main_activity_container, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void backMainFragment() {
        // Pops the top entry asynchronously; with an empty stack nothing happens.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        loadingDialog.hide();
    }

    @Override
    public void updateCoins() {
        // Only a successful fetch redraws. On failure the shown balance and the alarm stay as they
        // were.
        InitDataEntity.getDataSource().fetchData(new DataSourceCallback() {
            @Override
            public void fetchCompleted(boolean success, int errorCode, int responseSize) {
                if (success) showAccount();
            }
        });
    }
}
