package prod.lemondev.gralpy.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.callback.IMainActivityCallback;

/**
 * Base of the main screen's fragments: keeps the inflater for the list adapters, and the hosting
 * activity as activityCallback.
 */
public class DataFragment extends Fragment {
    protected LayoutInflater inflater;
    protected IMainActivityCallback activityCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityCallback = (IMainActivityCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return null;
    }
}
