/*
 * Shows a dialog with no title that scrolls through a list of strings and passes the chosen index
 * to a callback when the button is pressed. The constructor inflates the layout, finds the views,
 * configures them and calls show, so constructing one is enough to display it.
 */
package prod.lemondev.gralpy.other;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.callback.IPickerDialogCallback;

public class PickerDialog extends Dialog {

    private NumberPicker stringPicker;
    private Button confirmButton;

    public PickerDialog(Context context, String[] values, IPickerDialogCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_string_picker);

        stringPicker= (NumberPicker)findViewById(R.id.dialog_string_picker_picker);
        confirmButton=(Button)findViewById(R.id.dialog_string_picker_confirmButton);

        configure(values,callback);
    }

    private void configure(String[] values,final IPickerDialogCallback callback){
        // Blocks focus on the picker's inner text field, so values can only be scrolled, not
        // typed.
        stringPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        stringPicker.setMinValue(0);
        // Values must not be empty, because an empty array gives a maximum of -1, below the
        // minimum of 0.
        stringPicker.setMaxValue(values.length - 1);
        stringPicker.setDisplayedValues(values);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index, not the string: with values A, B, C and C selected, the
                // callback gets 2.
                callback.pickerItemSelected(stringPicker.getValue());
                dismiss();
            }
        });

        show();
    }
}
