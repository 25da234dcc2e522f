/*
 * Drives the main screen under Robolectric, each test first signing in as the demo user through
 * openMain and then clicking buttons and list rows. It checks the coin counter, the title and the
 * fragment that shown returns. Ad networks are observed only through the log lines adLines
 * gathers, and screens opened outside the app through the intents the activity shadow records.
 * Results that arrive later are awaited with waitFor and a condition read off the screen.
 */
package prod.lemondev.gralpy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import prod.lemondev.gralpy.activity.InitDataActivity;
import prod.lemondev.gralpy.activity.MainActivity;
import prod.lemondev.gralpy.activity.WebviewActivity;
import prod.lemondev.gralpy.fragment.gift.GiftListFragment;
import prod.lemondev.gralpy.fragment.task.OfferWallFragment;
import prod.lemondev.gralpy.fragment.task.SocialTaskListFragment;
import prod.lemondev.gralpy.fragment.task.TaskListFragment;
import prod.lemondev.gralpy.fragment.task.VideoWallFragment;
import prod.lemondev.gralpy.model.base.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {

    @Test
    public void startDataOpensTheMainScreenWithThePushMessage() {
        // A new demo session starts at 1500 coins on the task list, and the later credit checks
        // count from that figure.
        MainActivity main = openMain("demo", "demo123");
        assertEquals("1500", text(main, R.id.main_activity_coinsTextView));
        assertEquals("Tasks", text(main, R.id.main_activity_titleTextView));
        assertTrue(shown(main) instanceof TaskListFragment);

        // The push text rides as an extra on the intent that starts InitDataActivity, and
        // MainActivity is built from the intent InitDataActivity then started. The dialog showing
        // the same text proves the extra was carried along.
        Intent withPush = new Intent().putExtra("PUSH_RECEIVE_EVENT", "New gifts today");
        InitDataActivity initData = Robolectric.buildActivity(InitDataActivity.class, withPush).setup().get();
        waitFor(initData::isFinishing);
        Robolectric.buildActivity(MainActivity.class, shadowOf(initData).getNextStartedActivity()).setup();
        assertEquals("New gifts today", latestDialogMessage());
    }

    @Test
    public void failedStartDataLogsOut() {
        openMain("demo", "demo123");
        // The valid session from openMain is replaced by a token the start-data load fails with.
        // InitDataActivity finishing with nobody logged in shows that such a failure signs the
        // user out.
        SessionManager.logIn("expired-token");
        InitDataActivity initData = Robolectric.buildActivity(InitDataActivity.class).setup().get();
        waitFor(initData::isFinishing);
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void sectionsSwapAndBackReturnsThroughTheStack() {
        MainActivity main = openMain("demo", "demo123");
        main.findViewById(R.id.main_activity_giftsButton).performClick();
        assertTrue(shown(main) instanceof GiftListFragment);
        assertEquals("Gifts", text(main, R.id.main_activity_titleTextView));

        // The tasks button is pressed before the video row so that the task list lies under the
        // video wall. backMainFragment then comes back to it and restores the Tasks title.
        main.findViewById(R.id.main_activity_tasksButton).performClick();
        shown(main).getView().findViewById(R.id.task_list_fragment_videoButton).performClick();
        assertTrue(shown(main) instanceof VideoWallFragment);
        assertEquals("Videos", text(main, R.id.main_activity_titleTextView));
        main.backMainFragment();
        assertTrue(shown(main) instanceof TaskListFragment);
        assertEquals("Tasks", text(main, R.id.main_activity_titleTextView));
    }

    @Test
    public void dailyCoinsAreCreditedOnceAndTheRowDimmed() {
        MainActivity main = openMain("demo", "demo123");
        View daily = shown(main).getView().findViewById(R.id.task_list_fragment_dailyCoinsButton);
        // Claiming the daily reward adds 50 coins, 1500 to 1550, and afterwards the row is
        // disabled and dimmed to alpha 0.3.
        daily.performClick();
        waitFor(() -> "1550".equals(text(main, R.id.main_activity_coinsTextView)));
        assertFalse(daily.isEnabled());
        assertEquals(0.3f, daily.getAlpha(), 0.001);

        // The button is looked up again in whatever fragment is shown after the tasks button, so
        // the check does not rest on the view clicked above.
        main.findViewById(R.id.main_activity_tasksButton).performClick();
        assertFalse(shown(main).getView().findViewById(R.id.task_list_fragment_dailyCoinsButton).isEnabled());
    }

    /**
     * Collects, in logging order, the messages written under the AdStandIn tag, which is where the
     * ad SDK classes log their calls. Each call builds a new list from the log as it stands at
     * that moment.
     */
    private static List<String> adLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStandIn")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void everyOfferWallRowReachesItsNetwork() {
        MainActivity main = openMain("demo", "demo123");
        shown(main).getView().findViewById(R.id.task_list_fragment_offerWallsButton).performClick();
        assertTrue(shown(main) instanceof OfferWallFragment);
        RecyclerView list = shown(main).getView().findViewById(R.id.offer_wall_fragment_recyclerView);
        assertEquals(7, list.getAdapter().getItemCount());
        // There are seven items but only positions 1 to 6 are clicked. Six rows give five log
        // lines plus one WebviewActivity launch, and the first line carries user id 1.
        for (int position = 1; position <= 6; position++)
            row(list, position).findViewById(R.id.offer_wall_item_taskItemView).performClick();

        assertEquals(5, adLines().size());
        assertEquals("Supersonic showOfferwall user 1", adLines().get(0));
        // The sixth launch is the WebviewActivity start read here, with its URL extra pointing at
        // trialpay.com.
        Intent trialpay = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), trialpay.getComponent().getClassName());
        assertTrue(trialpay.getStringExtra("URL").contains("trialpay.com"));
    }

    @Test
    public void videoWallRowsPlayButTheDimmedSupersonicRow() {
        MainActivity main = openMain("demo", "demo123");
        shown(main).getView().findViewById(R.id.task_list_fragment_videoButton).performClick();
        RecyclerView list = shown(main).getView().findViewById(R.id.video_wall_fragment_recyclerView);
        // Five clicks give only four log lines, so one clicked row starts no ad. Row 1 is the row
        // asserted to be dimmed to 0.3, and the third line shows Vungle with user id 1.
        for (int position = 1; position <= 5; position++)
            row(list, position).findViewById(R.id.offer_wall_item_taskItemView).performClick();

        List<String> lines = adLines();
        assertEquals(4, lines.size());
        assertTrue(lines.get(0).startsWith("NativeX"));
        assertEquals("Vungle playAd incentivized user 1", lines.get(2));
        assertEquals(0.3f, row(list, 1).findViewById(R.id.offer_wall_item_taskItemView).getAlpha(), 0.001);
    }

    @Test
    public void socialTaskIsCreditedOnceAndOpensItsLink() {
        MainActivity main = openMain("demo", "demo123");
        shown(main).getView().findViewById(R.id.task_list_fragment_socialButton).performClick();
        assertTrue(shown(main) instanceof SocialTaskListFragment);
        RecyclerView list = shown(main).getView().findViewById(R.id.social_task_fragment_recyclerView);
        // The list fills in later, so the test waits for its three items before clicking.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        row(list, 0).findViewById(R.id.social_task_item_typeButton).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // polls is a one-element array so the lambda can change the count. Every tenth evaluation,
        // the first, eleventh and so on, calls updateCoins, until the counter reads 1530, 30 above
        // the start.
        int[] polls = {0};
        waitFor(() -> {
            if (polls[0]++ % 10 == 0) main.updateCoins();
            return "1530".equals(text(main, R.id.main_activity_coinsTextView));
        });

        // After going back and reopening, the list holds two items, one fewer than before, so the
        // credited task is no longer offered.
        main.backMainFragment();
        shown(main).getView().findViewById(R.id.task_list_fragment_socialButton).performClick();
        RecyclerView again = shown(main).getView().findViewById(R.id.social_task_fragment_recyclerView);
        waitFor(() -> again.getAdapter().getItemCount() == 2);
    }
}
