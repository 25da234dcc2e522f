/*
 * A two-button toggle: init inflates the layout, copies optional title attributes onto the
 * buttons, and makes each button's click call setState and then notify the listener. The state
 * field and the buttons' selected flags are kept in step by setState, with exactly one button
 * selected at a time. Calling setState directly changes the display but does not notify the
 * listener; only clicks do.
 */
package prod.lemondev.gralpy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import prod.lemondev.gralpy.R;

public class MySwitch extends LinearLayout {
    private Button leftButton;
    private Button rightButton;

    public interface IMySwitchListener {
        void switchChanged(int state);
    }

    // 0 = left button selected, anything else = right button selected
    private int state = 0;

    /**
     * May stay null; both click handlers check it before notifying.
     */
    private IMySwitchListener listener;

    public void setListener(IMySwitchListener listener) {
        this.listener = listener;
    }

    public MySwitch(Context context) {
        super(context);
        init(context, null);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Runs once from every constructor; the button lookups depend on the layout being inflated
     * first. With null attrs, from the one-argument constructor, the buttons keep the text set in
     * the layout.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.my_switch, this);

        leftButton = (Button)(findViewById(R.id.my_switch_leftButton));
        rightButton = (Button)(findViewById(R.id.my_switch_rightButton));
        if (attrs != null) {
            final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MySwitch, 0, 0);

            final String leftTitle = array.getString(R.styleable.MySwitch_switchLeftTitle);
            final String rightTitle = array.getString(R.styleable.MySwitch_switchRightTitle);

            leftButton.setText(leftTitle);
            rightButton.setText(rightTitle);

            // The TypedArray is recycled once both titles are read, and it is not used after this.
            array.recycle();
        }

        // Marks the left button directly to match the initial state of 0, without calling setState
        // or the listener.
        leftButton.setSelected(true);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is updated before the callback, so the listener receives the new
                // value, for example 1 after a right click.
                setState(0);
                if (listener != null)
                    listener.switchChanged(state);
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(1);
                if (listener != null)
                    listener.switchChanged(state);
            }
        });
    }

    /**
     * Only 0 selects the left button; any other value, such as 2 or -1, selects the right one and
     * is stored unchanged.
     */
    public void setState(int state) {
        this.state = state;
        if (this.state == 0) {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
        } else {
            leftButton.setSelected(false);
            rightButton.setSelected(true);
        }
    }

}
