package com.cydenex.utility;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that lays out one extra screen of rows beyond the visible area,
 * so the camera list's items (and their snapshots) are ready before they scroll in.
 */
public class PreLoadLayoutManager extends LinearLayoutManager {

    private final int extraSpace;

    public PreLoadLayoutManager(Context context) {
        super(context);
        extraSpace = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraSpace;
    }
}
