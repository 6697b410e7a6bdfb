// Stands in for android-wheel's kankan.wheel.widget.adapters.ArrayWheelAdapter (library not served by Maven).
package kankan.wheel.widget.adapters;

import android.content.Context;

/** Items are the given array's elements, shown by their text. */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
