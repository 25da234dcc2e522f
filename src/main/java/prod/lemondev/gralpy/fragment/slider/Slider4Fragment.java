/*
 * Shows the last onboarding slider page, whose start button ends the slider. The listener is
 * attached in onViewCreated, once the inflated layout exists, so findViewById can locate the
 * button.
 */
package prod.lemondev.gralpy.fragment.slider;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prod.lemondev.gralpy.R;

public class Slider4Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.slider4_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.slider4_fragment_startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the host activity closes the whole slider rather than just this page.
                getActivity().finish();
            }
        });
    }
}
