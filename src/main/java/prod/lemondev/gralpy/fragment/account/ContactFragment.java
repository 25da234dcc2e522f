/*
 * Sends a contact message: the send button reads the email and message fields and passes them to
 * the shared ActionManager. A loading dialog covers the request. On success, a confirmation dialog
 * appears and the activity goes back to the previous fragment. On failure, an error dialog built
 * from the server response appears and the screen stays open, so the text is kept for another try.
 */
package prod.lemondev.gralpy.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.ActionManager;

public class ContactFragment extends DataFragment {
    private EditText emailEditText;
    private EditText messageEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.contact_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found once per view creation and read only when send is tapped.
        emailEditText = (EditText)view.findViewById(R.id.contact_fragment_emailEditText);
        messageEditText = (EditText)view.findViewById(R.id.contact_fragment_messageEditText);
        view.findViewById(R.id.contact_fragment_sendButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendClicked();
            }
        });
    }

    private void sendClicked() {
        // Text is passed exactly as typed, with no empty or format check here; a refusal comes
        // back through the error branch below.
        String email = emailEditText.getText().toString();
        String message = messageEditText.getText().toString();
        activityCallback.showLoadingDialog();
        ActionManager.instance.sendMessage(email, message, new ActionManager.IActionCallback() {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response) {
                // Hidden before branching, so the dialog closes whatever the outcome.
                activityCallback.hideLoadingDialog();
                if (success) {
                    new SuccessDialog(getActivity(), "Success", "Your message has been sent").show();
                    // The confirmation is shown first, then this screen is left; on failure the
                    // fragment stays.
                    activityCallback.backMainFragment();
                } else {
                    new ErrorDialog(getActivity(), response).show();
                }
            }
        });
    }
}
