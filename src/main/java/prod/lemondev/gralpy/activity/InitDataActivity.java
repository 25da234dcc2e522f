/*
 * Startup screen that fetches the init data. On success it opens MainActivity, carrying over the
 * PUSH_RECEIVE_EVENT extra when the launching intent has one. On failure it logs the session out.
 * It finishes in both cases, so it does not stay on the back stack.
 */
package prod.lemondev.gralpy.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;

public class InitDataActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.init_data_activity);
        blockOrientation();
        fetchData();
    }

    private void fetchData() {
        InitDataEntity.getDataSource().fetchData(new DataSourceCallback() {
            @Override
            public void fetchCompleted(boolean success, int errorCode, int itemsCount) {
                if (success) {
                    Intent i = new Intent(InitDataActivity.this, MainActivity.class);
                    // Only this one extra is copied, as a string. Any other extras on the
                    // launching intent are dropped.
                    if (getIntent().hasExtra("PUSH_RECEIVE_EVENT")) {
                        Bundle pushBundle = new Bundle();
                        pushBundle.putString("PUSH_RECEIVE_EVENT", getIntent().getExtras().getString("PUSH_RECEIVE_EVENT"));
                        i.putExtras(pushBundle);
                    }
                    startActivity(i);
                } else {
                    SessionManager.logOut();
                }
                // Runs after either branch, so a failed fetch also closes this screen.
                finish();
            }
        });
    }

    public void blockOrientation() {
        // The same lock AdActivity sets.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }
}
