/*
 * Steps through a fixed array of four intro fragments in one container, one page per tap on the
 * next button. page holds the index on screen. showPage swaps the fragment and hides the next
 * button on the final page, which keeps page + 1 inside the array.
 */
package prod.lemondev.gralpy.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import prod.lemondev.gralpy.R;
import prod.lemondev.gralpy.fragment.slider.Slider2Fragment;
import prod.lemondev.gralpy.fragment.slider.Slider3Fragment;
import prod.lemondev.gralpy.fragment.slider.Slider4Fragment;
import prod.lemondev.gralpy.fragment.slider.StartSliderFragment;

/**
 * First-run introduction: four pages, one at a time. The last page's start button closes it.
 */
public class StartSliderActivity extends AppCompatActivity {
    /**
     * Pages in display order; the length of this array decides where the next button disappears.
     */
    private final Fragment[] pages = {new StartSliderFragment(), new Slider2Fragment(), new Slider3Fragment(), new Slider4Fragment()};
    private int page;
    private View nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_slider_activity);

        nextButton = findViewById(R.id.start_slider_activity_nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(page + 1);
            }
        });
        showPage(0);
    }

    private void showPage(int page) {
        this.page = page;
        // The replace is not added to the back stack, so Back leaves the intro instead of stepping
        // to the previous page.
        getFragmentManager().beginTransaction().replace(R.id.start_slider_activity_container, pages[page]).commit();
        // The last page has its own start button.
        nextButton.setVisibility(page == pages.length - 1 ? View.GONE : View.VISIBLE);
    }
}
