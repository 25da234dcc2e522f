/*
 * Runs the app end to end rather than testing it: starts the local BackendServer, points the app's
 * base URLs at it and launches StartActivity. It then follows each activity started by the current
 * one until none comes within the wait. Finally it prints the chain of screen names and every
 * non-empty text in the last screen's visible views.
 */
package prod.lemondev.gralpy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import prod.lemondev.gralpy.activity.StartActivity;
import prod.lemondev.gralpy.model.base.SessionManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, points the app at it, launches
 * StartActivity under Robolectric, follows the screens the app opens and prints the one it
 * reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Set before the first activity is built so that its requests go to the local server.
        SessionManager.BASE_URL = server.baseUrl();
        SessionManager.BASE_PHOTO_URL = server.photoUrl();

        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        StringBuilder path = new StringBuilder(screen.getClass().getSimpleName());
        for (Intent next = waitForNext(screen); next != null; next = waitForNext(screen)) {
            // Each started intent is turned into the activity class it names and built with that
            // intent, so its extras reach the next screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            path.append(" -> ").append(screen.getClass().getSimpleName());
        }
        System.out.println("Screens: " + path);
        StringBuilder texts = new StringBuilder();
        visibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Visible texts:" + texts);
        server.stop();
    }

    private static Intent waitForNext(Activity screen) throws InterruptedException {
        // Waits at most 100 rounds of about 20 ms, idling the looper so replies are delivered;
        // peek leaves the intent in place for getNextStartedActivity to take.
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void visibleTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is hidden, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
