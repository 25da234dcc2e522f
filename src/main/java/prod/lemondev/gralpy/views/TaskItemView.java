/*
 * A task row with an icon, a title and a description. init inflates the layout and looks up the
 * three child views. The attribute constructor then applies an optional icon and title from XML,
 * and configure replaces all three at runtime. init must run before either of them, because it
 * assigns the child fields they write to.
 */
package prod.lemondev.gralpy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import prod.lemondev.gralpy.R;

public class TaskItemView extends LinearLayout {

    private ImageView imageView;
    private TextView textTextView;
    private TextView descTextView;

    /**
     * No attributes are read here, so the content comes from the layout until configure is called.
     */
    public TaskItemView(Context context) {
        super(context);
        init();
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TaskItemView, 0 ,0);
        final Drawable icon = array.getDrawable(R.styleable.TaskItemView_taskItemIcon);
        final String text = array.getString(R.styleable.TaskItemView_taskItemText);
        // An attribute that is not set comes back null, so the icon and title from the layout are
        // kept.
        if (icon != null)
            imageView.setImageDrawable(icon);
        if (text != null)
            textTextView.setText(text);
        array.recycle();
    }


    public void init() {
        inflate(getContext(), R.layout.tasks_item_view, this);
        imageView = (ImageView) findViewById(R.id.task_item_viewImageView);
        textTextView = (TextView) findViewById(R.id.task_item_textView);
        descTextView = (TextView) findViewById(R.id.task_item_descTextView);
    }

    /**
     * The image is a drawable resource id. The description has no XML attribute, so this is its
     * only setter.
     */
    public void configure(int image, String title, String desc) {
        imageView.setImageResource(image);
        textTextView.setText(title);
        descTextView.setText(desc);
    }

}
