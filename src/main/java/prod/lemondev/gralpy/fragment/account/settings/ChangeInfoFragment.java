/*
 * Lets the signed-in user see their username and edit their email. Both values are read from the
 * shared InitDataEntity singleton when the view is built. Pressing save sends only the email
 * through InitDataEntity.changeInfo while a loading dialog is shown. On success the shared data
 * source is asked to reload, so the singleton picks up the new email for later screens. On failure
 * the server reply is shown in an error dialog.
 */
package prod.lemondev.gralpy.fragment.account.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.SuccessDialog;
import prod.lemondev.gralpy.fragment.DataFragment;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;

public class ChangeInfoFragment extends DataFragment {

    private EditText emailEditText;
    private TextView usernameTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activityCallback.setTitle("Information");
        return inflater.inflate(R.layout.change_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before configureView, because configureView writes into the two fields
        // that initView sets.
        initView(view);
        configureView(view);
    }

    private void initView(View view) {
        emailEditText = (EditText) view.findViewById(R.id.change_info_fragment_emailEditText);
        usernameTextView = (TextView) view.findViewById(R.id.change_info_fragment_usernameTextView);

    }

    private void configureView(View view) {
        view.findViewById(R.id.change_info_fragment_saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClicked();
            }
        });

        // The username goes into a TextView and is never read back, so only the email can change
        // on this screen.
        emailEditText.setText(InitDataEntity.getInstance().getEmail());
        usernameTextView.setText(InitDataEntity.getInstance().getUserName());
    }

    private void saveClicked() {
        String email = emailEditText.getText().toString();

        activityCallback.showLoadingDialog();
        InitDataEntity.changeInfo(email, new ActionManager.IActionCallback() {
            @Override
            public void completed(boolean success, int errorCode, JSONObject response) {
                // The loading dialog is hidden first, on success and failure alike, so it does not
                // stay up after a reply.
                activityCallback.hideLoadingDialog();
                if (success) {
                    new SuccessDialog(getActivity(), "Success", "Information changed").show();
                    // A null callback is passed, so the reload runs on its own and nothing here
                    // waits for its result.
                    InitDataEntity.getDataSource().fetchData(null);
                } else {
                    new ErrorDialog(getActivity(), response).show();
                }
            }
        });
    }

}
