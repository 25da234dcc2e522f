/*
 * Wraps one Volley RequestQueue for the app's single-shot server calls. Each named method packs
 * its fields into a form and hands it to performAction. performAction adds a StringRequest to
 * BASE_URL plus the path, with the stored token in an authtoken header. Both Volley listeners end
 * in IActionCallback.completed, with the body parsed into a JSONObject when it is one. The single
 * instance sits in the static field after getInstance, and the activities reach it through that
 * field.
 */
package prod.lemondev.gralpy.model.base;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends one-off actions (log in, orders, settings ...) to BASE_URL plus a path and reports the
 * server's JSON reply. getInstance must run once, with the shared queue, before instance is used.
 */
public class ActionManager {

    /**
     * Set by the first getInstance call; read before that, it is null.
     */
    public static ActionManager instance = null;
    private RequestQueue requestQueue;

    /**
     * errorCode is 0 on success, otherwise the HTTP status or 404 when there is none. response is
     * the JSON body of the reply or of the error, null when it has none.
     */
    public interface IActionCallback {
        void completed(boolean success, int errorCode, JSONObject response);
    }

    /**
     * Later calls return the existing instance and ignore their queue argument.
     */
    public static ActionManager getInstance(RequestQueue requestQueue) {
        if (instance == null) instance = new ActionManager(requestQueue);
        return instance;
    }

    private ActionManager(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    /**
     * method is a Volley Request.Method; params go as a form and may be null.
     */
    public void performAction(int method, String path, final IActionCallback callback, final Map<String, String> params) {
        final Map<String, String> headers = new HashMap<>();
        // The token is copied into the map when the action is built, so a token stored after this
        // call does not reach this request.
        headers.put("authtoken", SessionManager.ACCESS_TOKEN);

        requestQueue.add(new StringRequest(method, SessionManager.BASE_URL + path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A successful reply whose body is not a JSON object still reports success, with
                // response null.
                callback.completed(true, 0, toJson(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and connection failures carry no networkResponse, so they take this
                // branch.
                if (error.networkResponse == null) callback.completed(false, 404, null);
                else callback.completed(false, error.networkResponse.statusCode,
                        toJson(new String(error.networkResponse.data, StandardCharsets.UTF_8)));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // For POST, Volley encodes this map as the form body; with a null map no body is
                // sent.
                return params;
            }
        });
    }

    /**
     * Returns null instead of throwing for any body that is not a JSON object, including an empty
     * body or a JSON array.
     */
    private static JSONObject toJson(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * POSTs the pairs of keys and values as a form.
     */
    private void post(String path, IActionCallback callback, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Keys and values alternate, so ("email", e) becomes {email=e}. The argument count must be
        // even, or reading the value after the last key throws ArrayIndexOutOfBoundsException. A
        // repeated key keeps the later value.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        performAction(Request.Method.POST, path, callback, params);
    }

    public void logIn(String username, String password, IActionCallback callback) {
        post("users/login/", callback, "username", username, "password", password);
    }

    public void register(String username, String email, String password, String countryCode, IActionCallback callback) {
        post("users/register/", callback, "username", username, "email", email, "password", password, "country", countryCode);
    }

    public void remindPassword(String email, IActionCallback callback) {
        post("users/password/remind/", callback, "email", email);
    }

    public void facebookLogIn(String id, String token, IActionCallback callback) {
        post("users/login/facebook/", callback, "id", id, "token", token);
    }

    public void twitterLogIn(String id, String token, String secret, IActionCallback callback) {
        post("users/login/twitter/", callback, "id", id, "token", token, "secret", secret);
    }

    public void gplusLogIn(String id, String authCode, IActionCallback callback) {
        post("users/login/google/", callback, "id", id, "code", authCode);
    }

    public void logOut(IActionCallback callback) {
        // No pairs are given, so the form is empty and the header token is all the request
        // carries.
        post("users/logout/", callback);
    }

    public void setReferralCode(String refCode, IActionCallback callback) {
        post("account/referrals/", callback, "ref_code", refCode);
    }

    public void sendMessage(String email, String message, IActionCallback callback) {
        post("core/contact/", callback, "email", email, "message", message);
    }

    /**
     * Turns the account's daily reminder notifications on.
     */
    public void registerDailyCoins(IActionCallback callback) {
        post("account/notifications/", callback, "send_notifications", "1");
    }

    public void unregisterDailyCoins(IActionCallback callback) {
        // Same path as registerDailyCoins, with the flag 0 instead of 1.
        post("account/notifications/", callback, "send_notifications", "0");
    }
}
