/*
 * Robolectric tests of the gift, ranking and invite sections, each opened from its button on the
 * main screen as the demo user. Lists are read through rows their adapters build, after polling
 * for the expected count. Ordering goes through the gift fragment's email field and order button.
 * Its result is checked in the coin balance, the dialog and the my-gifts list.
 */
package prod.lemondev.gralpy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prod.lemondev.gralpy.activity.MainActivity;
import prod.lemondev.gralpy.fragment.gift.GiftFragment;
import prod.lemondev.gralpy.model.entity.GiftEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftsRankingInviteTest extends BackendTest {

    private static RecyclerView openList(MainActivity main, int sectionButton, int listId) {
        main.findViewById(sectionButton).performClick();
        // Returns the list from the fragment that the section button put in the container.
        return shown(main).getView().findViewById(listId);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void giftPagesLoadAsTheListReachesItsEnd() {
        MainActivity main = openMain("demo", "demo123");
        RecyclerView list = openList(main, R.id.main_activity_giftsButton, R.id.gift_list_fragment_recyclerView);
        // The list shows its last row of the first page, which asks for the second and last page.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // Row 7 is the last item of the second page, so its title shows that both pages arrived.
        assertEquals("Steam $50", rowText(row(list, 7), R.id.gift_list_item_titleTextView));
        // Nothing more to ask for: the spinner goes.
        waitFor(() -> true);
        assertEquals(8, list.getAdapter().getItemCount());
        // With no page left to ask for, the progress bar beside the list is GONE.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.recycler_view_info_view_progressBar).getVisibility());
    }

    @Test
    public void anOpenedGiftSurvivesTheSavedArguments() {
        MainActivity main = openMain("demo", "demo123");
        RecyclerView list = openList(main, R.id.main_activity_giftsButton, R.id.gift_list_fragment_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        row(list, 0).performClick();
        // The fragment opened by a row click receives the gift under the GIFT argument key.
        GiftEntity opened = shown(main).getArguments().getParcelable("GIFT");
        // The arguments as the system writes them out and reads them back for a restored screen.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(shown(main).getArguments());
        // Rewinds the parcel to its start so the bundle is read from what was just written.
        parcel.setDataPosition(0);
        // The class loader lets the bundle unparcel GiftEntity; the nested type and its
        // PhotoEntity must come back intact for the photo URL to match.
        GiftEntity restored = parcel.readBundle(GiftEntity.class.getClassLoader()).getParcelable("GIFT");
        assertEquals(opened.getTitle(), restored.getTitle());
        assertEquals(opened.getCost(), restored.getCost());
        assertEquals(opened.getType().getPhoto().getUrl(), restored.getType().getPhoto().getUrl());
    }

    private static void order(MainActivity main, RecyclerView list, int position, String email) {
        row(list, position).performClick();
        // Fails early if the row click did not open the gift fragment.
        assertTrue(shown(main) instanceof GiftFragment);
        ((EditText) shown(main).getView().findViewById(R.id.gift_fragment_emailEditText)).setText(email);
        shown(main).getView().findViewById(R.id.gift_fragment_orderButton).performClick();
    }

    @Test
    public void orderingAGiftTakesItsCostAndListsIt() {
        MainActivity main = openMain("demo", "demo123");
        RecyclerView list = openList(main, R.id.main_activity_giftsButton, R.id.gift_list_fragment_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        order(main, list, 0, "me@example.com");
        // Ordering the first gift takes 500 coins from the demo user's 1500.
        waitFor(() -> "1000".equals(text(main, R.id.main_activity_coinsTextView)));
        assertEquals("You ordered a gift", latestDialogMessage());

        main.findViewById(R.id.main_activity_accountButton).performClick();
        shown(main).getView().findViewById(R.id.account_fragment_myGiftsView).performClick();
        RecyclerView myGifts = shown(main).getView().findViewById(R.id.my_gifts_fragment_recyclerView);
        // The new order joins two earlier ones, so the list has three rows.
        waitFor(() -> myGifts.getAdapter().getItemCount() == 3);
        assertEquals("Amazon $5", rowText(row(myGifts, 0), R.id.my_gifts_list_item_nameTextView));
        // The new order is listed first as WAITING; the oldest, row 2, is SENT.
        assertEquals("WAITING", rowText(row(myGifts, 0), R.id.my_gifts_list_item_statusTextView));
        assertEquals("SENT", rowText(row(myGifts, 2), R.id.my_gifts_list_item_statusTextView));
    }

    @Test
    public void tooFewCoinsShowsTheServersError() {
        MainActivity main = openMain("demo", "demo123");
        RecyclerView list = openList(main, R.id.main_activity_giftsButton, R.id.gift_list_fragment_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // Row 6 costs more than the demo user's 1500 coins, so the server refuses the order.
        order(main, list, 6, "me@example.com");
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You don't have enough coins", latestDialogMessage());
        // A refused order leaves the balance unchanged.
        assertEquals("1500", text(main, R.id.main_activity_coinsTextView));
    }

    @Test
    public void rankingIsWeeklyAndTheSwitchRefetchesAllTime() {
        MainActivity main = openMain("demo", "demo123");
        RecyclerView list = openList(main, R.id.main_activity_rankingButton, R.id.ranking_fragment_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Row 0 holds the weekly and all-time switch, so the first ranked user is at row 1.
        View first = row(list, 1);
        assertEquals("1", rowText(first, R.id.ranking_list_item_numTextView));
        assertEquals("grace", rowText(first, R.id.ranking_list_item_usernameTextView));

        row(list, 0).findViewById(R.id.my_switch_rightButton).performClick();
        // Polls for both the count and the new first name, since the count is already 6 before the
        // all-time reply arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && "carol".equals(rowText(row(list, 1), R.id.ranking_list_item_usernameTextView)));
        assertEquals("4000", rowText(row(list, 1), R.id.ranking_list_item_coinsTextView));
    }

    @Test
    public void inviteShowsTheCodeCopiesAndSharesIt() {
        MainActivity main = openMain("demo", "demo123");
        RecyclerView list = openList(main, R.id.main_activity_inviteButton, R.id.invite_friends_fragment_recyclerView);
        // Row 0 is a header with the referral code, followed by one row per referred user.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View header = row(list, 0);
        assertEquals("DEMO1", rowText(header, R.id.invite_friends_header_refCodeTextView));
        assertEquals("You have already earned 100 coins from your referrals.", rowText(header, R.id.invite_friends_header_descTextView));
        assertEquals("anna", rowText(row(list, 1), R.id.invite_friends_fragment_usernameTextView));

        header.findViewById(R.id.invite_friends_header_refCodeTextView).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the code copies it as text to the clipboard.
        assertEquals("DEMO1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        header.findViewById(R.id.invite_friends_header_shareView).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share is wrapped in a chooser, and the actual send intent is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the text is fixed: an arrow followed by the code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("-> DEMO1"));
    }
}
