package clockstub;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Stand-in for SystemClock.sleep on a phone's background threads, as a Robolectric shadow listed
 * in robolectric.properties. Robolectric's clock (ShadowPausedSystemClock, whose other members
 * stay as they are) makes sleep move its fake time on and return at once, so the player threads
 * that wait in SystemClock.sleep loops (CorePlayer, PlaybackBufferDecorator, DatabaseLoader)
 * spin and push the main looper's time ahead. Off the main thread this sleeps for real, as on a
 * phone; on the main thread it moves the fake time as Robolectric does.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowSystemClockSleep extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        if (Looper.getMainLooper() == null || Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(ms);
            return;
        }
        // like SystemClock.sleep: interrupts do not cut the sleep short, and are kept
        long end = System.nanoTime() + ms * 1_000_000L;
        boolean interrupted = false;
        for (long left = ms; left > 0; left = (end - System.nanoTime()) / 1_000_000L) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
