// Stands in for android-wheel's kankan.wheel.widget.WheelView (library not served by Maven).
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * A vertical wheel: shows the adapter's items around the current one (which sits between two
 * lines in the middle), scrolls by drag, fling or a tap on another item, settles on the nearest
 * item and tells its listeners about item changes and about each scroll's start and end.
 */
public class WheelView extends android.view.ViewGroup {
    private static final int SCROLL_DURATION_MS = 300;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;

    private int itemHeight;
    /** Pixels the items are moved down (positive) or up (negative) from their rest place. */
    private int offset;
    private SparseArray<View> itemViews = new SparseArray<>();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Scroller scroller;
    private final GestureDetector gestures;
    private int lastScrollerY;
    private boolean scrolling;
    private final Paint linePaint = new Paint();

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                scrollItems(y - lastScrollerY);
                lastScrollerY = y;
            }
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(animationStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0 && !scrolling) {
                    float fromCenter = e.getY() - getHeight() / 2f - offset;
                    int items = Math.round(fromCenter / itemHeight);
                    if (items != 0) {
                        setCurrentItem(currentItem + items, true);
                    }
                }
                return true;
            }
        });
        linePaint.setColor(0xFFBBBBBB);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        adapter = viewAdapter;
        offset = 0;
        rebuildItems(true);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes item index the current one; on a cyclic wheel an index outside the items wraps around,
     * otherwise it is ignored. Animated, the wheel scrolls there and reports the scroll.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (!animated) {
            offset = 0;
            moveTo(index);
            return;
        }
        int distance = index - currentItem;
        if (cyclic) {
            if (distance > count / 2) {
                distance -= count;
            } else if (distance < -count / 2) {
                distance += count;
            }
        }
        startScrolling();
        if (itemHeight == 0) {
            // not laid out yet: nothing to show moving
            offset = 0;
            moveTo(index);
            finishScrolling();
            return;
        }
        scroller.forceFinished(true);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -distance * itemHeight - offset, SCROLL_DURATION_MS);
        postOnAnimation(animationStep);
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        rebuildItems(false);
        requestLayout();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems(false);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void moveTo(int index) {
        int old = currentItem;
        currentItem = index;
        rebuildItems(false);
        layoutItems();
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    /** After a drag or fling: glides the current item back to the middle, then reports the end. */
    private void justify() {
        if (offset != 0 && itemHeight > 0) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, -offset, SCROLL_DURATION_MS);
            postOnAnimation(animationStep);
        } else {
            offset = 0;
            finishScrolling();
        }
    }

    /** Moves the items by dy pixels, stepping the current item each time one passes the middle. */
    private void scrollItems(int dy) {
        int count = itemsCount();
        if (itemHeight == 0 || count == 0) {
            return;
        }
        offset += dy;
        int half = itemHeight / 2;
        while (offset > half && (cyclic || currentItem > 0)) {
            offset -= itemHeight;
            moveTo(cyclic && currentItem == 0 ? count - 1 : currentItem - 1);
        }
        while (offset < -half && (cyclic || currentItem < count - 1)) {
            offset += itemHeight;
            moveTo(cyclic && currentItem == count - 1 ? 0 : currentItem + 1);
        }
        if (!cyclic) {
            offset = Math.max(-half, Math.min(half, offset));
        }
        layoutItems();
        invalidate();
    }

    /** The item index shown at position pos from the current one, or -1 where there is none. */
    private int indexAt(int pos) {
        int count = itemsCount();
        int index = currentItem + pos;
        if (cyclic && count > 0) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void rebuildItems(boolean adapterChanged) {
        SparseArray<View> old = adapterChanged ? new SparseArray<View>() : itemViews;
        itemViews = new SparseArray<>();
        removeAllViewsInLayout();
        int count = itemsCount();
        int reach = visibleItems / 2 + 1;
        for (int pos = -reach; pos <= reach && count > 0; pos++) {
            int index = indexAt(pos);
            if (index < 0 || itemViews.get(index) != null) {
                continue;
            }
            View view = old.get(index);
            if (view == null) {
                view = adapter.getItem(index, null, this);
            }
            if (view != null) {
                itemViews.put(index, view);
                addViewInLayout(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams(), true);
                if (getWidth() > 0) {
                    measureItem(view, getWidth() - getPaddingLeft() - getPaddingRight());
                }
            }
        }
    }

    private void measureItem(View child, int width) {
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxChildWidth = 0;
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (widthMode == MeasureSpec.EXACTLY) {
                measureItem(child, width - getPaddingLeft() - getPaddingRight());
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        if (maxChildHeight > 0) {
            itemHeight = maxChildHeight;
        }
        int desiredWidth = maxChildWidth + getPaddingLeft() + getPaddingRight();
        int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getMeasuredWidth() != width) {
                measureItem(child, width);
            }
        }
        layoutItems();
    }

    private void layoutItems() {
        if (itemHeight == 0) {
            return;
        }
        int left = getPaddingLeft();
        int centerTop = (getHeight() - itemHeight) / 2;
        int reach = visibleItems / 2 + 1;
        List<View> placed = new ArrayList<>();
        // nearest positions first: on a short cyclic wheel an item shows at the place nearest the middle
        for (int step = 0; step <= 2 * reach; step++) {
            int pos = (step % 2 == 0) ? step / 2 : -(step + 1) / 2;
            int index = indexAt(pos);
            View view = index < 0 ? null : itemViews.get(index);
            if (view != null && !placed.contains(view)) {
                placed.add(view);
                int top = centerTop + pos * itemHeight + offset + (itemHeight - view.getMeasuredHeight()) / 2;
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            float top = (getHeight() - itemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            removeCallbacks(animationStep);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }
}
