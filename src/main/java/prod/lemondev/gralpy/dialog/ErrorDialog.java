/*
 * Builds an alert with an OK button that only closes it. The text comes either from a given title
 * and message, or from a server error reply that serverMessage reduces to one message.
 */
package prod.lemondev.gralpy.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Error message with an OK button. The JSON form shows the server's first message, such as
 * {"detail": "..."} or {"email": ["..."]}.
 */
public class ErrorDialog extends AlertDialog {

    public ErrorDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        // A null listener still shows the button, and a tap on it just dismisses the dialog.
        setButton(BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }

    public ErrorDialog(Context context, JSONObject response) {
        this(context, "Error", serverMessage(response));
    }

    private static String serverMessage(JSONObject response) {
        if (response == null || response.length() == 0) return "Something went wrong";
        // For {"email": ["Enter a valid email."]}, the first value is an array, so element 0,
        // "Enter a valid email.", is shown. Any other value is turned into text with
        // String.valueOf.
        Object value = response.opt(response.keys().next());
        return value instanceof JSONArray ? ((JSONArray) value).optString(0) : String.valueOf(value);
    }
}
