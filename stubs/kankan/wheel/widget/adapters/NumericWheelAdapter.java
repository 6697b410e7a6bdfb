// Stands in for android-wheel's kankan.wheel.widget.adapters.NumericWheelAdapter (library not served by Maven).
package kankan.wheel.widget.adapters;

import android.content.Context;

/** Items are the whole numbers from minValue to maxValue; item 0 is minValue. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(minValue + index);
    }
}
