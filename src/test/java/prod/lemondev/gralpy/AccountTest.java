/*
 * Robolectric tests of the account section against the local BackendServer set up by BackendTest,
 * each signing in as the demo user first. Screens are opened by clicking rows of the account
 * fragment and read back through the fragment shown in the main container. Waits poll the main
 * looper because replies arrive asynchronously. They cover the profile and history, achievement
 * activation, contact, password and email changes, logout, and the daily reminder alarm with its
 * notification.
 */
package prod.lemondev.gralpy;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import prod.lemondev.gralpy.activity.FaqActivity;
import prod.lemondev.gralpy.activity.MainActivity;
import prod.lemondev.gralpy.activity.StartActivity;
import prod.lemondev.gralpy.fragment.account.AccountFragment;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTest {

    /**
     * Opens the account fragment, clicks the given row and returns the view of the fragment the
     * click puts in the container; shown waits first so each fragment transaction has run.
     */
    private static View openAccountRow(MainActivity main, int rowId) {
        main.findViewById(R.id.main_activity_accountButton).performClick();
        shown(main).getView().findViewById(rowId).performClick();
        return shown(main).getView();
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void waitForDialog() {
        // Polls until any alert dialog has been recorded, so callers reset ShadowAlertDialog first
        // when an earlier dialog would otherwise satisfy it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void accountShowsTheNameAndHistoryPages() {
        MainActivity main = openMain("demo", "demo123");
        main.findViewById(R.id.main_activity_accountButton).performClick();
        assertEquals("demo", ((TextView) shown(main).getView().findViewById(R.id.account_fragment_profileNameTextView)).getText().toString());

        RecyclerView history = openAccountRow(main, R.id.account_fragment_historyView).findViewById(R.id.my_gifts_fragment_recyclerView);
        // The demo account's history is expected to hold six entries; the list fills only after
        // the reply, so the count is polled.
        waitFor(() -> history.getAdapter().getItemCount() == 6);
        // Row 0 is expected to be the newest entry, an offer wall credit of 1500.
        View newest = row(history, 0);
        assertEquals("Offer wall", ((TextView) newest.findViewById(R.id.history_list_item_titleTexView)).getText().toString());
        assertEquals("1500", ((TextView) newest.findViewById(R.id.history_list_item_amountTexView)).getText().toString());
    }

    @Test
    public void achievementActivatesOnceForCoins() {
        MainActivity main = openMain("demo", "demo123");
        RecyclerView list = openAccountRow(main, R.id.account_fragment_achievementsView).findViewById(R.id.achievements_fragment_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        View activate = row(list, 0).findViewById(R.id.achievements_list_item_activateButton);
        assertEquals(View.VISIBLE, activate.getVisibility());
        // Only the first achievement can be activated; the others hide the button with INVISIBLE,
        // which keeps its space in the row.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.achievements_list_item_activateButton).getVisibility());

        activate.performClick();
        // Activation adds coins: the balance moves from the demo user's 1500 to 1600, so this
        // achievement is worth 100.
        waitFor(() -> "1600".equals(text(main, R.id.main_activity_coinsTextView)));
        assertEquals("You activated achievement", latestDialogMessage());
        // After activation the first row's button is hidden, so it cannot be activated a second
        // time from the list.
        waitFor(() -> row(list, 0).findViewById(R.id.achievements_list_item_activateButton).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void contactSendsAndCloses() {
        MainActivity main = openMain("demo", "demo123");
        View contact = openAccountRow(main, R.id.account_fragment_contactView);
        type(contact, R.id.contact_fragment_emailEditText, "demo@example.com");
        type(contact, R.id.contact_fragment_messageEditText, "Hello");
        contact.findViewById(R.id.contact_fragment_sendButton).performClick();
        waitForDialog();
        assertEquals("Your message has been sent", latestDialogMessage());
        // A successful send closes the contact screen and returns to the account fragment.
        assertTrue(shown(main) instanceof AccountFragment);

        shown(main).getView().findViewById(R.id.account_fragment_faqView).performClick();
        // The FAQ row starts a separate activity instead of swapping a fragment.
        assertEquals(FaqActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordMismatchIsCaughtLocallyThenTheChangeIsSent() {
        MainActivity main = openMain("demo", "demo123");
        openAccountRow(main, R.id.account_fragment_settingsView).findViewById(R.id.settings_fragment_changePasswordButton).performClick();
        View screen = shown(main).getView();
        type(screen, R.id.change_password_fragment_oldPasswordEditText, "demo123");
        type(screen, R.id.change_password_fragment_newPasswordEditText, "new-pass");
        type(screen, R.id.change_password_fragment_repeatPasswordEditText, "other");
        screen.findViewById(R.id.change_password_fragment_saveButton).performClick();
        // The mismatch dialog appears without any waiting, so the check runs before any request is
        // sent.
        assertEquals("Passwords are not the same", latestDialogMessage());

        // Clears the recorded mismatch dialog so that waitForDialog waits for the server's answer.
        ShadowAlertDialog.reset();
        type(screen, R.id.change_password_fragment_repeatPasswordEditText, "new-pass");
        screen.findViewById(R.id.change_password_fragment_saveButton).performClick();
        waitForDialog();
        assertEquals("Password changed", latestDialogMessage());
    }

    @Test
    public void emailChangeReachesTheStartData() {
        MainActivity main = openMain("demo", "demo123");
        openAccountRow(main, R.id.account_fragment_settingsView).findViewById(R.id.settings_fragment_changeInfoButton).performClick();
        View screen = shown(main).getView();
        // The form is prefilled from the start data loaded by InitDataActivity.
        assertEquals("demo@example.com", ((EditText) screen.findViewById(R.id.change_info_fragment_emailEditText)).getText().toString());
        type(screen, R.id.change_info_fragment_emailEditText, "new@example.com");
        screen.findViewById(R.id.change_info_fragment_saveButton).performClick();
        // A successful save is written into the shared InitDataEntity instance, not only sent to
        // the server.
        waitFor(() -> "new@example.com".equals(InitDataEntity.getInstance().getEmail()));
        assertEquals("Information changed", latestDialogMessage());
    }

    @Test
    public void logOutForgetsTheTokenAndGoesToTheStart() {
        MainActivity main = openMain("demo", "demo123");
        openAccountRow(main, R.id.account_fragment_settingsView).findViewById(R.id.settings_fragment_logoutButton).performClick();
        // Logout completes asynchronously; the activity finishing marks its end.
        waitFor(main::isFinishing);
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void notificationsSwitchSetsTheFlagAndTheDailyAlarm() {
        MainActivity main = openMain("demo", "demo123");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Opening the main screen with notifications on already schedules a repeating daily alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        Switch push = openAccountRow(main, R.id.account_fragment_settingsView).findViewById(R.id.settings_fragment_pushSwitch);
        assertTrue(push.isChecked());
        push.setChecked(false);
        waitFor(() -> !InitDataEntity.getInstance().isSendNotifications());
        // Turning the switch off clears the flag in the start data and cancels the alarm.
        assertNull(alarms.getNextScheduledAlarm());
        // Switched on, then the screen is left before the reply comes.
        push.setChecked(true);
        // Leaving the screen before the reply must not drop the update: the flag and the alarm
        // still follow the later answer.
        main.backMainFragment();
        waitFor(() -> InitDataEntity.getInstance().isSendNotifications());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void theAlarmPostsTheReminderThatOpensTheStart() throws Exception {
        MainActivity main = openMain("demo", "demo123");
        // Fires the scheduled alarm's PendingIntent directly, then idles the looper so whatever it
        // starts gets to run.
        shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        waitFor(() -> true);

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is expected under notification id 1.
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("You can now use your daily coins!", shadowOf(reminder).getContentText().toString());
        Intent[] opens = shadowOf(reminder.contentIntent).getSavedIntents();
        // Only the last saved intent of the content PendingIntent is checked, so intents stacked
        // before it are allowed.
        assertEquals(StartActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }
}
