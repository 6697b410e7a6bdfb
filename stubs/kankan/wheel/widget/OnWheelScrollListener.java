// Stands in for android-wheel's kankan.wheel.widget.OnWheelScrollListener (library not served by Maven).
package kankan.wheel.widget;

/** Told when a scroll of the wheel starts and when it has settled on an item. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
