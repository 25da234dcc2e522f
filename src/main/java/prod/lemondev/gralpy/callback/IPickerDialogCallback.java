package prod.lemondev.gralpy.callback;

public interface IPickerDialogCallback {

    /**
     * index is the position in the values the dialog was given.
     */
    void pickerItemSelected(int index);
}
