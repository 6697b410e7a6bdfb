// Stands in for android-weak-handler's com.badoo.mobile.util.WeakHandler (library not served by Maven).
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts runnables to the current thread's looper (the main looper when the thread has none) like
 * a Handler, but the message queue holds them only weakly: this WeakHandler keeps them until they
 * have run or are removed, so a posted runnable does not keep its owner alive beyond the
 * WeakHandler itself.
 */
public class WeakHandler {
    private final Handler handler;
    /** Each posted wrapper and the runnable it runs, held here until it has run. */
    private final Map<WeakRunnable, Runnable> pending = new HashMap<>();

    public WeakHandler() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        WeakRunnable weak = new WeakRunnable(this, r);
        synchronized (pending) {
            pending.put(weak, r);
        }
        return handler.postDelayed(weak, delayMillis);
    }

    /** With token null: drops every runnable and message not yet run. */
    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (pending) {
                pending.clear();
            }
        }
    }

    private void ran(WeakRunnable weak) {
        synchronized (pending) {
            pending.remove(weak);
        }
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> owner;
        private final WeakReference<Runnable> target;

        WeakRunnable(WeakHandler owner, Runnable target) {
            this.owner = new WeakReference<>(owner);
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            Runnable r = target.get();
            WeakHandler h = owner.get();
            if (h != null) {
                h.ran(this);
            }
            if (r != null && h != null) {
                r.run();
            }
        }
    }
}
