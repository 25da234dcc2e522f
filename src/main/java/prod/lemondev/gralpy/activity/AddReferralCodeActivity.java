/*
 * Screen for entering a referral code. Back and skip both just close it. Submit sends the typed
 * text to ActionManager.instance.setReferralCode while a LoadingDialog shows, then opens a success
 * or error dialog from the result. The activity extends AppCompatActivity, not AdActivity, so
 * ActionManager.instance must already have been created by an earlier screen.
 */
package prod.lemondev.gralpy.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.LoadingDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.model.base.ActionManager;

public class AddReferralCodeActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;
    private EditText codeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_referral_code_activity);

        loadingDialog = new LoadingDialog(this);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.add_referral_code_activity_skipButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        codeEditText = (EditText) findViewById(R.id.add_referral_code_activity_codeEditText);
        findViewById(R.id.add_referral_code_activity_submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no trimming and no check for an empty code.
                final String refCode = codeEditText.getText().toString();
                loadingDialog.show();
                ActionManager.instance.setReferralCode(refCode, new ActionManager.IActionCallback() {
                    @Override
                    public void completed(boolean success, int errorCode, JSONObject response) {
                        // The loading dialog is hidden before either result dialog opens, on
                        // success and failure alike.
                        loadingDialog.hide();
                        if (success) {
                            SuccessDialog successDialog = new SuccessDialog(AddReferralCodeActivity.this, "Success", "You typed correct code");
                            // Success closes the screen once its dialog is dismissed. Failure keeps
                            // it open so the user can try another code.
                            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                            successDialog.show();
                        } else {
                            // The error dialog is built from the server response object itself.
                            new ErrorDialog(AddReferralCodeActivity.this, response).show();
                        }
                    }
                });
            }
        });
    }
}
