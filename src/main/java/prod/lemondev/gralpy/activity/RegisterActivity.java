/*
 * Creates an account. On opening, the screen starts loading the country list. The country button
 * opens a picker once that list has arrived, and countryCode carries the picked code into the
 * request. The register button posts the four fields through ActionManager. A successful reply
 * stores the auth token and starts a new task with InitDataActivity beneath
 * AddReferralCodeActivity; a failed reply shows the server's message.
 */
package prod.lemondev.gralpy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.callback.IPickerDialogCallback;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.LoadingDialog;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.DataSourceCallback;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.datasource.CityListDataSource;
import prod.lemondev.gralpy.model.entity.CityEntity;
import prod.lemondev.gralpy.other.PickerDialog;

/**
 * New account: username, email, password and a country picked from the server's list. After it the
 * user may enter a friend's referral code before the main screen.
 */
public class RegisterActivity extends AdActivity {
    private LoadingDialog loadingDialog;
    private EditText usernameEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private Button countryButton;
    private CityListDataSource cityListDataSource;
    /**
     * Sent as it stands if no country has been picked yet.
     */
    private String countryCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);

        loadingDialog = new LoadingDialog(this);
        usernameEditText = (EditText) findViewById(R.id.register_activity_usernameEditText);
        emailEditText = (EditText) findViewById(R.id.register_activity_emailEditText);
        passwordEditText = (EditText) findViewById(R.id.register_activity_passwordEditText);
        countryButton = (Button) findViewById(R.id.register_activity_countryButton);

        cityListDataSource = new CityListDataSource();
        // The callback is empty because the picker reads the data source directly when tapped. A
        // slow or failed load only means the country button does nothing for now.
        cityListDataSource.fetch(new DataSourceCallback() {
            @Override
            public void fetchCompleted(boolean success, int errorCode, int responseSize) {
            }
        });

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryClicked();
            }
        });

        findViewById(R.id.register_activity_registerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerClicked();
            }
        });
    }

    private void countryClicked() {
        // Nothing to pick from until the countries have loaded.
        if (cityListDataSource.getItemsCount() == 0) return;
        // The picker reports index as a position in getCountries(), and that position is looked up
        // with getItemAtPos. Both must therefore list the countries in the same order.
        new PickerDialog(this, cityListDataSource.getCountries(), new IPickerDialogCallback() {
            @Override
            public void pickerItemSelected(int index) {
                countryCode = ((CityEntity) cityListDataSource.getItemAtPos(index)).getCode();
                // The label is found by a second lookup, using the code just stored.
                countryButton.setText(cityListDataSource.getCityForCode(countryCode).getName());
            }
        });
    }

    /**
     * Every field goes as typed, and countryCode is whatever the last pick left.
     */
    private void registerClicked() {
        loadingDialog.show();
        ActionManager.instance.register(usernameEditText.getText().toString(), emailEditText.getText().toString(),
                passwordEditText.getText().toString(), countryCode, new ActionManager.IActionCallback() {
                    @Override
                    public void completed(boolean success, int errorCode, JSONObject response) {
                        loadingDialog.hide();
                        if (success) {
                            SessionManager.logIn(response.optString("auth_token"));
                            Intent initData = new Intent(RegisterActivity.this, InitDataActivity.class);
                            // These flags on the first intent apply to the task that
                            // startActivities opens, so the screens behind this one are removed.
                            initData.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // The referral code screen comes first; the start data loads when it closes.
                            startActivities(new Intent[]{initData, new Intent(RegisterActivity.this, AddReferralCodeActivity.class)});
                        } else {
                            // A null response leaves ErrorDialog showing its generic text.
                            new ErrorDialog(RegisterActivity.this, response).show();
                        }
                    }
                });
    }
}
