/*
 * Signs a user in with the typed username and password. The log in button shows a spinner and
 * sends both fields through ActionManager.instance. A successful reply stores the returned auth
 * token in SessionManager and starts InitDataActivity as a fresh task. A failed reply shows the
 * server's message in an ErrorDialog. The back button only finishes the screen.
 */
package prod.lemondev.gralpy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.LoadingDialog;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.SessionManager;

/**
 * Log in with username and password.
 */
public class LogInActivity extends AdActivity {
    /**
     * Created once in onCreate and reused by every attempt; it covers the screen from the tap
     * until the reply arrives.
     */
    private LoadingDialog loadingDialog;
    private EditText usernameEditText;
    private EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_in_activity);

        loadingDialog = new LoadingDialog(this);
        usernameEditText = (EditText) findViewById(R.id.log_in_activity_usernameEditText);
        passwordEditText = (EditText) findViewById(R.id.log_in_activity_passwordEditText);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.log_in_activity_logInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logInClicked();
            }
        });
    }

    /**
     * Both fields are read as they stand at tap time, with no local check for empty text. The
     * spinner is hidden before either branch runs, so it closes on success and on failure alike.
     */
    private void logInClicked() {
        loadingDialog.show();
        ActionManager.instance.logIn(usernameEditText.getText().toString(), passwordEditText.getText().toString(),
                new ActionManager.IActionCallback() {
                    @Override
                    public void completed(boolean success, int errorCode, JSONObject response) {
                        loadingDialog.hide();
                        if (success) {
                            // optString gives an empty string rather than throwing when the reply
                            // has no auth_token key.
                            SessionManager.logIn(response.optString("auth_token"));
                            Intent i = new Intent(LogInActivity.this, InitDataActivity.class);
                            // The log in screens beneath are closed with this task.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else {
                            // response is null when the error carried no body or no JSON object,
                            // and ErrorDialog then shows its generic text.
                            new ErrorDialog(LogInActivity.this, response).show();
                        }
                    }
                });
    }
}
