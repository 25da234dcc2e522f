package prod.lemondev.gralpy;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import prod.lemondev.gralpy.activity.InitDataActivity;
import prod.lemondev.gralpy.activity.MainActivity;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in for each test with the app pointed at it (the
 * setting that the start command makes too), and waiting for the replies on the main looper.
 */
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        SessionManager.BASE_URL = server.baseUrl();
        SessionManager.BASE_PHOTO_URL = server.photoUrl();
        // Each test has its own application: the app's singletons are made anew for it.
        if (SessionManager.instance != null) SessionManager.instance.getRequestQueue().stop();
        SessionManager.instance = null;
        ActionManager.instance = null;
        Field dataSource = InitDataEntity.class.getDeclaredField("dataSource");
        dataSource.setAccessible(true);
        dataSource.set(null, null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static Fragment shown(MainActivity main) {
        waitFor(() -> true);
        return main.getFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A row of a list as the list's own adapter makes and binds it.
     */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Signs in through the app's ActionManager and opens the main screen the way InitDataActivity does.
     */
    protected MainActivity openMain(String username, String password) {
        SessionManager.getInstance(RuntimeEnvironment.getApplication());
        ActionManager.getInstance(SessionManager.instance.getRequestQueue());
        final JSONObject[] reply = new JSONObject[1];
        ActionManager.instance.logIn(username, password, (success, errorCode, response) -> reply[0] = response);
        waitFor(() -> reply[0] != null);
        SessionManager.logIn(reply[0].optString("auth_token"));

        InitDataActivity initData = Robolectric.buildActivity(InitDataActivity.class).setup().get();
        waitFor(initData::isFinishing);
        Intent main = shadowOf(initData).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
