package prod.lemondev.gralpy.activity;

import android.content.Intent;
import android.os.Bundle;

import prod.lemondev.gralpy.model.base.SessionManager;

/**
 * Launcher: sets up the session and opens the start data when a token is stored, else the log in
 * choice.
 */
public class StartActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SessionManager.isLoggedIn())
            startActivity(new Intent(this, InitDataActivity.class));
        else
            startActivity(new Intent(this, LogInSelectActivity.class));
        finish();
    }
}
