/*
 * Walks the sign-in flow under Robolectric. StartActivity goes to LogInSelectActivity or
 * InitDataActivity depending on whether SessionManager holds a token. From the select screen the
 * tests reach the slider, the app's own log-in and register screens, the password reminder, the
 * footer pages and the Facebook, Google and Twitter sign-ins. Each step builds the next activity
 * from the intent the previous one started, read through its shadow, so the started-activity queue
 * must be drained in order. Provider sign-ins are completed by answering the pending
 * startActivityForResult request with a result intent.
 */
package prod.lemondev.gralpy;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import prod.lemondev.gralpy.activity.AddReferralCodeActivity;
import prod.lemondev.gralpy.activity.FaqActivity;
import prod.lemondev.gralpy.activity.InitDataActivity;
import prod.lemondev.gralpy.activity.LogInActivity;
import prod.lemondev.gralpy.activity.LogInSelectActivity;
import prod.lemondev.gralpy.activity.PasswordRemindActivity;
import prod.lemondev.gralpy.activity.RegisterActivity;
import prod.lemondev.gralpy.activity.StartActivity;
import prod.lemondev.gralpy.activity.StartSliderActivity;
import prod.lemondev.gralpy.fragment.slider.Slider4Fragment;
import prod.lemondev.gralpy.model.base.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {

    /**
     * Compares only the target class name of an explicit intent. An intent with no component fails
     * with a NullPointerException here rather than with an assertion.
     */
    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * Also asserts that StartActivity went to the select screen and finished, which holds only
     * while no token is stored, so callers use it before SessionManager.logIn. On a first run the
     * returned screen still has its slider launch waiting in the queue.
     */
    private LogInSelectActivity openLogInSelect() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertStarted(LogInSelectActivity.class, next);
        assertTrue(start.isFinishing());
        return Robolectric.buildActivity(LogInSelectActivity.class, next).setup().get();
    }

    @Test
    public void startWithoutTokenOpensLogInSelectAndTheSliderOnlyOnce() {
        // The first select screen opens the slider, and the second, built in the same test, starts
        // nothing. The fact that the slider was shown is therefore remembered beyond a single
        // activity instance.
        assertStarted(StartSliderActivity.class, shadowOf(openLogInSelect()).getNextStartedActivity());
        assertNull(shadowOf(openLogInSelect()).getNextStartedActivity());
    }

    @Test
    public void startWithTokenOpensInitData() {
        // openLogInSelect runs while no token is stored, as its own checks require. The token is
        // set only afterwards, for the StartActivity built below.
        openLogInSelect();
        SessionManager.logIn("stored-token");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertStarted(InitDataActivity.class, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void sliderShowsFourPagesAndItsStartButtonClosesIt() {
        StartSliderActivity slider = Robolectric.buildActivity(StartSliderActivity.class).setup().get();
        // Three clicks on next move from the first page to the fourth, 1 + 3 = 4.
        for (int i = 0; i < 3; i++) {
            slider.findViewById(R.id.start_slider_activity_nextButton).performClick();
            waitFor(() -> true);
        }
        assertTrue(slider.getFragmentManager().findFragmentById(R.id.start_slider_activity_container) instanceof Slider4Fragment);
        // The next button is hidden on the last page, leaving that page's own start button to
        // close the slider.
        assertEquals(android.view.View.GONE, slider.findViewById(R.id.start_slider_activity_nextButton).getVisibility());
        slider.findViewById(R.id.slider4_fragment_startButton).performClick();
        assertTrue(slider.isFinishing());
    }

    private LogInActivity typeLogIn(String username, String password) {
        LogInSelectActivity select = openLogInSelect();
        // Takes the slider launch off the queue so that the following read returns the log-in
        // screen opened by the click.
        shadowOf(select).getNextStartedActivity();
        select.findViewById(R.id.login_select_activity_gralpyButton).performClick();
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        ((EditText) logIn.findViewById(R.id.log_in_activity_usernameEditText)).setText(username);
        ((EditText) logIn.findViewById(R.id.log_in_activity_passwordEditText)).setText(password);
        // Returns straight after the click without waiting, and callers wait for whatever the
        // click leads to.
        logIn.findViewById(R.id.log_in_activity_logInButton).performClick();
        return logIn;
    }

    @Test
    public void logInStoresTheTokenAndOpensTheStartData() {
        LogInActivity logIn = typeLogIn("demo", "demo123");
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume what
        // getNextStartedActivity reads on the next line.
        waitFor(() -> shadowOf(logIn).peekNextStartedActivity() != null);
        assertStarted(InitDataActivity.class, shadowOf(logIn).getNextStartedActivity());
        assertTrue(SessionManager.isLoggedIn());
        // Only checks that a stored token longer than ten characters exists, not its value.
        assertTrue(SessionManager.ACCESS_TOKEN.length() > 10);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        typeLogIn("demo", "wrong");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog must show the credentials message word for word, and no session may be
        // stored.
        assertEquals("Unable to log in with provided credentials.", latestDialogMessage());
        assertTrue(!SessionManager.isLoggedIn());
    }

    @Test
    public void registerWithAPickedCountryThenAReferralCode() {
        LogInSelectActivity select = openLogInSelect();
        shadowOf(select).getNextStartedActivity();
        select.findViewById(R.id.start_footer_registerButton).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        Button country = register.findViewById(R.id.register_activity_countryButton);
        // Clicking inside the condition repeats the click on every evaluation until a dialog
        // exists, so a click that opens nothing at first is simply tried again.
        waitFor(() -> {
            country.performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_string_picker_picker);
        // Picker value 1 is expected to give Germany, which confirming writes onto the country
        // button.
        picker.setValue(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_string_picker_confirmButton).performClick();
        assertEquals("Germany", country.getText().toString());

        ((EditText) register.findViewById(R.id.register_activity_usernameEditText)).setText("newbie");
        ((EditText) register.findViewById(R.id.register_activity_emailEditText)).setText("newbie@example.com");
        ((EditText) register.findViewById(R.id.register_activity_passwordEditText)).setText("secret1");
        register.findViewById(R.id.register_activity_registerButton).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        // The referral code screen on top, the start data beneath it.
        Intent referral = shadowOf(register).getNextStartedActivity();
        assertStarted(AddReferralCodeActivity.class, referral);
        assertStarted(InitDataActivity.class, shadowOf(register).getNextStartedActivity());
        // Registering alone signs the user in, before any referral code is entered.
        assertTrue(SessionManager.isLoggedIn());

        AddReferralCodeActivity addCode = Robolectric.buildActivity(AddReferralCodeActivity.class, referral).setup().get();
        ((EditText) addCode.findViewById(R.id.add_referral_code_activity_codeEditText)).setText("DEMO1");
        // DEMO1 is answered with the success message in an alert dialog.
        addCode.findViewById(R.id.add_referral_code_activity_submitButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You typed correct code", latestDialogMessage());
        // The screen closes when its success dialog is dismissed, not under it.
        assertTrue(!addCode.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        waitFor(addCode::isFinishing);
    }

    @Test
    public void passwordReminderShowsTheServersAnswer() {
        PasswordRemindActivity remind = Robolectric.buildActivity(PasswordRemindActivity.class).setup().get();
        EditText email = remind.findViewById(R.id.password_remind_activity_emailEditText);
        email.setText("nobody@example.com");
        remind.findViewById(R.id.password_remind_activity_sendButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("There is no account with this email address.", latestDialogMessage());
        // reset clears the remembered latest dialog. Without it the first dialog would satisfy the
        // next wait at once and its message would be read again.
        ShadowAlertDialog.reset();
        email.setText("demo@example.com");
        remind.findViewById(R.id.password_remind_activity_sendButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The known address is judged by the dialog title, Success, rather than by its message.
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /**
     * Hands in the provider's answer as its sign-in screen would, and checks the app's own way from
     * there to the backend and the start data.
     */
    private void assertSignsIn(LogInSelectActivity select, Intent answer) {
        // Takes the request the provider button made and answers it with RESULT_OK and the given
        // extras. For Facebook and Google these are the id and token extras that LoginManager and
        // GoogleSignInApi read, and a missing one becomes a failed sign-in there.
        ShadowActivity.IntentForResult request = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).receiveResult(request.intent, Activity.RESULT_OK, answer);
        // The select screen finishing, InitDataActivity being the next launch and a stored session
        // together show that the sign-in went through.
        waitFor(select::isFinishing);
        assertStarted(InitDataActivity.class, shadowOf(select).getNextStartedActivity());
        assertTrue(SessionManager.isLoggedIn());
    }

    @Test
    public void facebookSignInReachesTheBackend() {
        LogInSelectActivity select = openLogInSelect();
        shadowOf(select).getNextStartedActivity();
        select.findViewById(R.id.login_select_activity_fbLoginButton).performClick();
        assertSignsIn(select, new Intent().putExtra("id", "fb-1").putExtra("token", "fb-token"));
    }

    @Test
    public void googleSignInReachesTheBackend() {
        LogInSelectActivity select = openLogInSelect();
        shadowOf(select).getNextStartedActivity();
        select.findViewById(R.id.login_select_activity_gplusLoginButton).performClick();
        assertSignsIn(select, new Intent().putExtra("id", "g-1").putExtra("token", "auth-code"));
    }

    @Test
    public void twitterSignInReachesTheBackend() {
        LogInSelectActivity select = openLogInSelect();
        shadowOf(select).getNextStartedActivity();
        TwitterLoginButton button = select.findViewById(R.id.login_select_activity_twitterLoginButton);
        button.performClick();
        // Twitter's answer differs: it has a long user id and a secret beside the token, as
        // TwitterSession and TwitterAuthToken hold them.
        assertSignsIn(select, new Intent().putExtra("id", 42L).putExtra("token", "t").putExtra("secret", "s"));
    }

    @Test
    public void cancelledSignInStaysOnTheScreen() {
        LogInSelectActivity select = openLogInSelect();
        shadowOf(select).getNextStartedActivity();
        select.findViewById(R.id.login_select_activity_fbLoginButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(select).getNextStartedActivityForResult();
        // A cancelled result with null data: LoginManager calls onCancel before reading any
        // extras, so the null is never touched there.
        shadowOf(select).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> true);
        assertTrue(!select.isFinishing());
        assertTrue(!SessionManager.isLoggedIn());
    }

    @Test
    public void footerOpensFaqAndTheTermsAndPrivacyPages() {
        LogInSelectActivity select = openLogInSelect();
        shadowOf(select).getNextStartedActivity();
        select.findViewById(R.id.start_footer_faqButton).performClick();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView list = faq.findViewById(R.id.faq_activity_recyclerView);
        assertEquals(11, list.getAdapter().getItemCount());

        // Terms and privacy open as ACTION_VIEW intents whose URLs end in /terms/ and
        // /privacy-policy/, each read from the queue right after its own click.
        select.findViewById(R.id.start_footer_termsButton).performClick();
        Intent terms = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getDataString().endsWith("/terms/"));
        select.findViewById(R.id.start_footer_policyButton).performClick();
        assertTrue(shadowOf(select).getNextStartedActivity().getDataString().endsWith("/privacy-policy/"));
    }
}
