/*
 * Displays a static onboarding slider page by inflating its layout, with no behaviour or state of
 * its own.
 */
package prod.lemondev.gralpy.fragment.slider;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.R;

public class Slider2Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.slider2_fragment, container, false);
    }
}
