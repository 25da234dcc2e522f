/*
 * Informational alert built from a title and a message, with an OK button that only closes it.
 */
package prod.lemondev.gralpy.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SuccessDialog extends AlertDialog {

    public SuccessDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }
}
