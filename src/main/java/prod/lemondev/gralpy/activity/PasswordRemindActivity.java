/*
 * Sends the typed email to the password reminder action and reports the outcome. A spinner covers
 * the request. Then the server's detail text appears in a SuccessDialog, or its error in an
 * ErrorDialog. The back button closes the screen.
 */
package prod.lemondev.gralpy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.LoadingDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.model.base.ActionManager;

/**
 * Asks the server to send a password reminder to an email address.
 */
public class PasswordRemindActivity extends AdActivity {
    private LoadingDialog loadingDialog;
    private EditText emailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_remind_activity);

        loadingDialog = new LoadingDialog(this);
        emailEditText = (EditText) findViewById(R.id.password_remind_activity_emailEditText);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.password_remind_activity_sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendClicked();
            }
        });
    }

    /**
     * The email is sent as typed, with no local check. The spinner is hidden before either dialog
     * opens. On success, optString gives an empty message instead of failing when detail is
     * missing. On failure, a null response makes ErrorDialog fall back to its generic text.
     */
    private void sendClicked() {
        loadingDialog.show();
        ActionManager.instance.remindPassword(emailEditText.getText().toString(), new ActionManager.IActionCallback() {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response) {
                loadingDialog.hide();
                if (success)
                    new SuccessDialog(PasswordRemindActivity.this, "Success", response.optString("detail")).show();
                else
                    new ErrorDialog(PasswordRemindActivity.this, response).show();
            }
        });
    }
}
