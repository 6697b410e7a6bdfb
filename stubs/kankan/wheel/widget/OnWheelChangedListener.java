// Stands in for android-wheel's kankan.wheel.widget.OnWheelChangedListener (library not served by Maven).
package kankan.wheel.widget;

/** Told each time the wheel's current item changes, while scrolling too. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
