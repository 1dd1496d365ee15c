/*
 * Runs a watchdog thread that starts itself as soon as it is built and waits up to timeoutMs on a
 * one-count latch. If the latch is not counted down in time, or the wait is interrupted, it calls
 * onTimeout on the callback, provided the callback is still reachable, and then sets timedOut.
 * Counting down startLatch before the deadline lets the thread end without calling back.
 */
package timeout;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutThread extends Thread {
    /**
     * Held weakly, so this thread does not keep the callback alive; once it is collected,
     * onTimeout is skipped and timedOut stays false.
     */
    public final WeakReference<TimeoutCallback> target;
    public final long timeoutMs;
    public final CountDownLatch startLatch;
    /**
     * Written only by this thread, and only after onTimeout has returned.
     */
    public boolean timedOut;

    public TimeoutThread(TimeoutCallback callback, long timeoutMs) {
        this.target = new WeakReference<>(callback);
        this.timeoutMs = timeoutMs;
        this.startLatch = new CountDownLatch(1);
        this.timedOut = false;
        // Every field is assigned above this call, so run sees them all set.
        this.start();
    }

    @Override
    public final void run() {
        TimeoutCallback callback;
        try {
            // await returns false when the time runs out; with timeoutMs 0 it returns false at
            // once unless the latch was already counted down.
            if (!this.startLatch.await(this.timeoutMs, TimeUnit.MILLISECONDS)) {
                callback = this.target.get();
                if (callback != null) {
                    callback.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            callback = this.target.get();
            if (callback != null) {
                callback.onTimeout();
                this.timedOut = true;
            }
        }
    }
}
