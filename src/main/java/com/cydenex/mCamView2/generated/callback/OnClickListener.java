/*
 * Turns a view click into one call on a shared Listener, tagged with the source id fixed at
 * construction, so the listener knows which bound view was clicked.
 */
package com.cydenex.mCamView2.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        // The id passed on is the one given at construction, not anything read from the clicked
        // view.
        mListener._internalCallbackOnClick(mSourceId , view);
    }

    // callbacks
    public static interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
}
