// Stands in for android-wheel's kankan.wheel.widget.adapters.AbstractWheelTextAdapter (library not served by Maven).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a WheelView one view per item: the item layout (or a plain TextView when none is set)
 * with the item's text put into its text view.
 */
public abstract class AbstractWheelTextAdapter {
    /** No layout or view id given. */
    public static final int NO_RESOURCE = 0;

    private static final int DEFAULT_TEXT_SIZE_SP = 20;
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    protected final Context context;
    private int itemResourceId;
    private int itemTextResourceId;
    private int textSize;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, NO_RESOURCE, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** Text size in sp for the items' text. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The view of item index, filled in; null for an index outside the items. */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemResourceId != NO_RESOURCE) {
                view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                text.setPadding(0, pad, 0, pad);
                view = text;
            }
        }
        TextView textView = null;
        if (itemTextResourceId != NO_RESOURCE) {
            textView = view.findViewById(itemTextResourceId);
        } else if (view instanceof TextView) {
            textView = (TextView) view;
        }
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            configureTextView(textView);
        }
        return view;
    }

    /** Styles an item's text view; the size set here wins, a layout keeps its own colours. */
    protected void configureTextView(TextView view) {
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (itemResourceId == NO_RESOURCE) {
            view.setTextColor(DEFAULT_TEXT_COLOR);
            view.setGravity(Gravity.CENTER);
        }
    }
}
