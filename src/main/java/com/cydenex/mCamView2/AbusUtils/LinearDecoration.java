/*
 * Adds a fixed gap under each RecyclerView item by setting only the bottom offset of its bounds.
 */
package com.cydenex.mCamView2.AbusUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, applied below every item, including the last one.
     */
    private int space;

    public LinearDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
    }
}
