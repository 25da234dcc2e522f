/*
 * Shows the sign-in choice screen. It offers a button that opens LogInActivity, Facebook, Google
 * and Twitter sign-in, and a footer of links to registration, password reminder, FAQ and two web
 * pages. Each social path ends the same way. The provider's user id and token go to ActionManager,
 * and a loading dialog stays up until its callback runs. On success the returned "auth_token" is
 * handed to SessionManager and InitDataActivity replaces this screen. onActivityResult passes
 * every result to the Facebook callback manager and the Twitter button, and handles the Google
 * result itself by matching RC_SIGN_IN.
 */
package prod.lemondev.gralpy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.dialog.LoadingDialog;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.SessionManager;

public class LogInSelectActivity extends AdActivity
{
    //social
    private TwitterLoginButton twitterLoginButton;
    /**
     * Created in initLogins and registered with the Facebook LoginManager; its callbacks only fire
     * because onActivityResult forwards each result to it.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * Built in initLogins and bound to this activity's lifecycle; the Google button asks it for
     * the sign-in intent.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Request code for the Google sign-in intent, so onActivityResult can tell the Google result
     * apart from the results the Facebook and Twitter handlers read.
     */
    private final int RC_SIGN_IN = 1023;

    //dialogs
    private LoadingDialog loadingDialog;

    /**
     * The layout is set before the configure methods because they look up buttons by id.
     * loadingDialog is created before any login callback can show it, and initLogins must run
     * before the Facebook and Google buttons are usable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_select_activity);

        loadingDialog = new LoadingDialog(this);

        initLogins();
        blockOrientation();
        configureLoginButtons();
        configureStartFooter();
        checkSlides();
    }

    /**
     * Shows the intro slider only on the first launch. A missing FIRST_RUN key reads as -1, then 1
     * is stored so later launches skip it. The slider opens on top of this screen, which stays
     * underneath.
     */
    private void checkSlides()
    {
        SharedPreferences prefs = getSharedPreferences("GralpySharedPreferences", Context.MODE_PRIVATE);
        int isFirstRun = prefs.getInt("FIRST_RUN", -1);
        if (isFirstRun == -1)
        {
            // commit writes synchronously, so the flag is saved before the slider starts.
            prefs.edit().putInt("FIRST_RUN", 1).commit();
            Intent i = new Intent(this, StartSliderActivity.class);
            startActivity(i);
        }
    }

    /**
     * Wires the plain login button and the three social providers; the social results all come
     * back later through onActivityResult.
     */
    private void configureLoginButtons()
    {
        // Find the LoginButton and set a click listener on the button
        // Click listener, on quick login login button click
        findViewById(R.id.login_select_activity_gralpyButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Start LogInActivity
                startActivity(new Intent(LogInSelectActivity.this, LogInActivity.class));
            }
        });

        // Find the LoginButton and set a click listener on the button
        // Click listener, on facebook login button click
        findViewById(R.id.login_select_activity_fbLoginButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The outcome reaches the FacebookCallback registered in initLogins, once
                // onActivityResult passes the result to facebookCallbackManager.
                LoginManager.getInstance().logInWithReadPermissions(LogInSelectActivity.this,
                        Arrays.asList("public_profile", "email", "user_birthday", "user_location"));
            }
        });

        // Click listener, on google login button click
        findViewById(R.id.login_select_activity_gplusLoginButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The chosen account comes back in onActivityResult under RC_SIGN_IN.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

        // Find the twitter LoginButton and set its login callback
        twitterLoginButton = (TwitterLoginButton) findViewById(R.id.login_select_activity_twitterLoginButton);
        // If the layout has no Twitter button, no Twitter callback is set.
        if(twitterLoginButton != null)
        {
            twitterLoginButton.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>()
            {
                @Override
                public void success(Result<TwitterSession> result)
                {
                    // The token and secret are read from the active session, while the user id
                    // comes from the result.
                    TwitterSession session = Twitter.getSessionManager().getActiveSession();
                    TwitterAuthToken authToken = session.getAuthToken();
                    String token = authToken.token;
                    String secret = authToken.secret;

                    // Concatenating with an empty string turns the numeric user id into text, for
                    // example 12345 becomes "12345".
                    String id = "" + result.data.getUserId();

                    Log.d("myTag", "ID = " + id);

                    //show loader
                    loadingDialog.show();

                    // The server receives the id with both halves of the Twitter token.
                    ActionManager.instance.twitterLogIn(id, token, secret, new ActionManager.IActionCallback()
                    {
                        @Override
                        public void completed(boolean result, int error, JSONObject json)
                        {
                            //hide loader
                            loadingDialog.hide();

                            // A successful response must contain "auth_token". If that key is
                            // missing, a JSONException leads to the generic error dialog and the
                            // user stays on this screen.
                            if(result)
                            {
                                try
                                {
                                    String token = json.getString("auth_token");
                                    SessionManager.logIn(token);

                                    Intent i = new Intent(LogInSelectActivity.this, InitDataActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP together with finish() removes this
                                    // screen, so Back does not return to the login choice.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    finish();
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    ErrorDialog dialog = new ErrorDialog(LogInSelectActivity.this, "Error!",
                                            "Something went wrong");
                                    dialog.show();
                                }
                            }
                            else
                            {
                                // On a failed login the server's JSON is passed to ErrorDialog to
                                // build the message shown.
                                ErrorDialog dialog = new ErrorDialog(LogInSelectActivity.this, json);
                                dialog.show();
                            }
                        }
                    });
                }

                // A Twitter failure shows nothing; the screen stays as it was.
                @Override
                public void failure(TwitterException e)
                {

                }
            });
        }
    }

    /**
     * Three footer buttons open screens inside the app; the terms and policy buttons hand a URL to
     * whichever app handles ACTION_VIEW.
     */
    private void configureStartFooter()
    {
        findViewById(R.id.start_footer_registerButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(LogInSelectActivity.this, RegisterActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.start_footer_passwordRemindButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(LogInSelectActivity.this, PasswordRemindActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.start_footer_faqButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(LogInSelectActivity.this, FaqActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.start_footer_termsButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The browser opens as a separate activity, so returning from it comes back to
                // this screen.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/index.php/terms/"));
                startActivity(browserIntent);
            }
        });

        findViewById(R.id.start_footer_policyButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://app.example/index.php/privacy-policy/"));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Sets up the Facebook callback and the Google client that the login buttons and
     * onActivityResult rely on.
     */
    private void initLogins()
    {
        facebookCallbackManager = CallbackManager.Factory.create();
        // The callback is registered on the shared LoginManager, but it only fires when
        // facebookCallbackManager receives the matching activity result.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                // Both the Facebook user id and token come from the same access token of the
                // finished login.
                String fBUserID = loginResult.getAccessToken().getUserId();
                String fBToken = loginResult.getAccessToken().getToken();

                Log.d("myTag", "UserID: " + fBUserID);

                //show loader
                loadingDialog.show();

                // Same server exchange as the Twitter and Google paths: a successful response must
                // contain "auth_token", and a failed one goes to ErrorDialog.
                ActionManager.instance.facebookLogIn(fBUserID, fBToken, new ActionManager.IActionCallback()
                {
                    @Override
                    public void completed(boolean result, int error, JSONObject json)
                    {
                        //hide loader
                        loadingDialog.hide();

                        if (result)
                        {
                            try
                            {
                                String token = json.getString("auth_token");
                                SessionManager.logIn(token);

                                Intent i = new Intent(LogInSelectActivity.this, InitDataActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                ErrorDialog dialog = new ErrorDialog(LogInSelectActivity.this, "Error!",
                                        "Something went wrong");
                                dialog.show();
                            }
                        }
                        else
                        {
                            ErrorDialog dialog = new ErrorDialog(LogInSelectActivity.this, json);
                            dialog.show();
                        }
                    }
                });
            }

            // Cancelling only logs a line, and the user stays on this screen.
            @Override
            public void onCancel()
            {
                Log.d("myTag", "CANCEL");
            }

            // Facebook errors are logged with their stack trace; no dialog is shown.
            @Override
            public void onError(FacebookException error)
            {
                Log.d("myTag", "FB ERROR = ");
                error.printStackTrace();
            }
        });

        // Asks Google for a server auth code and the email. The false flag leaves forcing a
        // refresh-token code turned off.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_GOOGLE_WEB_CLIENT_ID", false)
                .requestEmail()
                .build();

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle; null
        // means no listener for connection failures.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, null)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code, because Facebook login results arrive with their own
        // codes.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Only the Google result is matched here. After this branch every result is also given to
        // the Twitter button, which completes its login flow.
        if (requestCode == RC_SIGN_IN)
        {
            // If sign-in was cancelled or failed, isSuccess is false and nothing more happens for
            // Google.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            Log.d("myTag", "handleSignInResult:" + result.isSuccess());
            if (result.isSuccess())
            {
                // Signed in successfully
                GoogleSignInAccount acct = result.getSignInAccount();

                String id = acct.getId();
                // The one-time server auth code, not an ID token, is what gets sent to the
                // backend.
                String authToken = acct.getServerAuthCode();

                Log.d("myTag", "ID = " + id);

                //show loader
                loadingDialog.show();

                // Same server exchange and outcome handling as the Facebook and Twitter paths.
                ActionManager.instance.gplusLogIn(id, authToken, new ActionManager.IActionCallback()
                {
                    @Override
                    public void completed(boolean result, int error, JSONObject json)
                    {
                        //hide loader
                        loadingDialog.hide();

                        if(result)
                        {
                            try
                            {
                                String token = json.getString("auth_token");
                                SessionManager.logIn(token);

                                Intent i = new Intent(LogInSelectActivity.this, InitDataActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                ErrorDialog dialog = new ErrorDialog(LogInSelectActivity.this, "Error!",
                                        "Something went wrong");
                                dialog.show();
                            }
                        }
                        else
                        {
                            ErrorDialog dialog = new ErrorDialog(LogInSelectActivity.this, json);
                            dialog.show();
                        }
                    }
                });
            }
        }

        //twitter
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fixing the orientation means rotating the device does not recreate the activity while a
     * login or the loading dialog is in progress.
     */
    private void blockOrientation()
    {
        // Lock orientation, ignoring the sensor
        // With NOSENSOR the screen keeps the device's natural orientation, so physical rotation
        // does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }
}
