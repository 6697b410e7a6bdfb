/*
 * Turns every text change into onShowUpdate(true) on the watchEvent callback; the hooks before and
 * after a change do nothing.
 */
package com.cydenex.utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class SVTextWatcher implements TextWatcher {
    private String TAG = SVTextWatcher.class.getSimpleName();

    public interface watchEvent {
        public void onShowUpdate(boolean show);
    }

    watchEvent watchEvent;

    public SVTextWatcher(watchEvent watchEvent) {
        this.watchEvent = watchEvent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("devuser", "onTextChanged");
        // The flag is true on each change, even when the text becomes empty, and the callback must
        // not be null.
        watchEvent.onShowUpdate(true);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
