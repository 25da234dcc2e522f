/*
 * A data source is used directly with a counting callback to check the paging rules. The other
 * tests drive screens and read the resulting dialog or the list's info text.
 */
package prod.lemondev.gralpy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prod.lemondev.gralpy.activity.LogInActivity;
import prod.lemondev.gralpy.activity.MainActivity;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.base.FetchGroup;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.datasource.GiftListDataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paging, and what the lists and dialogs show when the server fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends BackendTest {

    @Test
    public void pagesAppendUntilTheLastAndARestartReplacesThem() {
        openMain("demo", "demo123");
        GiftListDataSource gifts = new GiftListDataSource();
        // A one-element array lets the lambda count answers, since captured locals must be
        // effectively final.
        int[] answers = {0};
        DataSourceCallback counted = (success, errorCode, size) -> answers[0]++;
        gifts.fetch(counted);
        // The refused call gives no answer of its own: the count only reaches one, from the first
        // page.
        assertFalse("refused while the first page is on its way", gifts.fetchMore(counted));
        waitFor(() -> answers[0] == 1);
        assertEquals(5, gifts.getItemsCount());
        assertTrue(gifts.fetchMore(counted));
        waitFor(() -> answers[0] == 2);
        // The gift list holds 8 items in pages of 5, so the second page adds 3 and is the last.
        assertEquals(8, gifts.getItemsCount());
        assertFalse("refused after the last page", gifts.fetchMore(counted));
        gifts.fetch(counted);
        waitFor(() -> answers[0] == 3);
        // fetch starts again from the first page and replaces the items, so the count drops back
        // to 5.
        assertEquals(5, gifts.getItemsCount());
        assertTrue("a restart pages again", gifts.fetchMore(counted));
        waitFor(() -> answers[0] == 4);
        assertEquals(8, gifts.getItemsCount());
    }

    @Test
    public void aGroupReportsEachFetchByItsOwnAnswers() {
        openMain("demo", "demo123");
        GiftListDataSource gifts = new GiftListDataSource();
        // An unknown path makes the member's fetch fail, so the group reports false.
        gifts.setUrl("no/such/list/");
        FetchGroup group = new FetchGroup();
        group.addListDataSource(gifts);
        Boolean[] reported = {null};
        group.fetch(success -> reported[0] = success);
        waitFor(() -> reported[0] != null);
        assertFalse(reported[0]);

        // Restoring the real path on the same source and group checks that each group fetch starts
        // from a fresh result.
        gifts.setUrl("gifts/list/");
        reported[0] = null;
        group.fetch(success -> reported[0] = success);
        waitFor(() -> reported[0] != null);
        assertTrue("a failure is not carried into the next fetch", reported[0]);
    }

    @Test
    public void noServerShowsAGenericError() {
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Stopping the server after the activity is up makes the log-in request fail at the
        // connection, which shows the generic message rather than a server one.
        server.stop();
        ((EditText) logIn.findViewById(R.id.log_in_activity_usernameEditText)).setText("demo");
        logIn.findViewById(R.id.log_in_activity_logInButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Something went wrong", latestDialogMessage());
    }

    private static String infoText(RecyclerView list) {
        // The info text lives in a sibling of the list, so it is looked up through the list's
        // parent.
        return ((TextView) ((View) list.getParent()).findViewById(R.id.recycler_view_info_view_infoTextView)).getText().toString();
    }

    @Test
    public void listsSayWhenAFetchFailsOrNothingCame() {
        MainActivity main = openMain("demo", "demo123");
        // An unknown token makes the ranking fetch fail, which shows the error text instead of the
        // empty text.
        SessionManager.ACCESS_TOKEN = "expired";
        main.findViewById(R.id.main_activity_rankingButton).performClick();
        RecyclerView ranking = shown(main).getView().findViewById(R.id.ranking_fragment_recyclerView);
        waitFor(() -> infoText(ranking).length() > 0);
        assertEquals("Could not load the data", infoText(ranking));

        // Opening main again as another user replaces the session; this account has no ordered
        // gifts, so its list shows the empty text.
        MainActivity newcomer = openMain("anna", "pass123");
        newcomer.findViewById(R.id.main_activity_accountButton).performClick();
        shown(newcomer).getView().findViewById(R.id.account_fragment_myGiftsView).performClick();
        RecyclerView myGifts = shown(newcomer).getView().findViewById(R.id.my_gifts_fragment_recyclerView);
        waitFor(() -> infoText(myGifts).length() > 0);
        assertEquals("Nothing here yet", infoText(myGifts));
    }
}
