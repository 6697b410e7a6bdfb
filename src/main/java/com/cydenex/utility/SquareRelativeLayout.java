package com.cydenex.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * To display the square like thumbnailview.
 */
public class SquareRelativeLayout extends RelativeLayout {
    /**
     * Instantiates a new square relative layout.
     *
     * @param context
     *            the context
     */
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Instantiates a new square relative layout.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new square relative layout.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
     * Uses the width spec for both dimensions to keep the layout square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is discarded, so layout_height has no effect and the measured height
        // follows the width spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
