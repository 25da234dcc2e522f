/*
 * Lets the user change their password by typing the old one and the new one twice. The two new
 * entries are compared locally first. Only when they match is InitDataEntity.changePassword
 * called, with a loading dialog shown until the reply arrives. The outcome is reported in a
 * success dialog, or in an error dialog built from the server response.
 */
package prod.lemondev.gralpy.fragment.account.settings;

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
import prod.lemondev.gralpy.model.entity.InitDataEntity;

public class ChangePasswordFragment extends DataFragment {

    private EditText oldPasswordEditText;
    private EditText newPasswordEditText;
    private EditText repeatPasswordEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activityCallback.setTitle("Password");
        return inflater.inflate(R.layout.change_password_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureView(view);
    }

    /**
     * Looks up the three fields and the save button once per view. saveClicked reads the fields
     * only when the button is tapped, so it gets the text as typed at that moment.
     */
    private void configureView(View view) {
        oldPasswordEditText = (EditText) view.findViewById(R.id.change_password_fragment_oldPasswordEditText);
        newPasswordEditText = (EditText) view.findViewById(R.id.change_password_fragment_newPasswordEditText);
        repeatPasswordEditText = (EditText) view.findViewById(R.id.change_password_fragment_repeatPasswordEditText);

        view.findViewById(R.id.change_password_fragment_saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClicked();
            }
        });
    }

    private void saveClicked() {
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String repeatPassword = repeatPasswordEditText.getText().toString();

        // The match is checked with equals, so case and spaces count: "abc" and "abc " differ, and
        // no request is sent. Two empty new entries are equal and go on to the request.
        if (!newPassword.equals(repeatPassword)) {
            new ErrorDialog(getActivity(), "Error", "Passwords are not the same").show();
        } else {
            activityCallback.showLoadingDialog();
            InitDataEntity.changePassword(oldPassword, newPassword, new ActionManager.IActionCallback() {
                @Override
                public void completed(boolean success, int errorCode, JSONObject response) {
                    // The loading dialog is hidden before either result dialog is shown, so it
                    // never covers the outcome.
                    activityCallback.hideLoadingDialog();
                    if (success) {
                        new SuccessDialog(getActivity(), "Success", "Password changed").show();
                    } else {
                        new ErrorDialog(getActivity(), response).show();
                    }
                }
            });
        }
    }

}
