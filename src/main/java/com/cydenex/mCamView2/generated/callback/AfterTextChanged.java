/*
 * Turns the text-changed callback of the data binding adapters into one listener call tagged with
 * a fixed source id. One listener can then serve several bound fields and tell them apart by that
 * id.
 */
package com.cydenex.mCamView2.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener mListener;
    final int mSourceId;
    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void afterTextChanged(android.text.Editable editable) {
        // Passes the edited text along with the id given at construction. A null mListener makes
        // this throw NullPointerException.
        mListener._internalCallbackAfterTextChanged(mSourceId , editable);
    }

    // callbacks
    public static interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable editable);
    }
}
