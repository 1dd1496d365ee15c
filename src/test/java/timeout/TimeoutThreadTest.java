/*
 * Checks TimeoutThread, whose tests join without calling start: it waits on startLatch for the
 * given milliseconds. If the wait lapses or is interrupted, it calls the callback once and sets
 * timedOut. If the latch is counted down in time, it stays quiet.
 */
package timeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TimeoutThreadTest {
    private final AtomicInteger calls = new AtomicInteger();
    /**
     * Counts callback invocations, so each test can assert exactly one call or none.
     */
    private final TimeoutCallback callback = calls::incrementAndGet;

    @Test
    public void callsBackWhenTheLatchIsNotCountedDownInTime() throws InterruptedException {
        TimeoutThread thread = new TimeoutThread(callback, 50);
        thread.join(5000);
        assertEquals(1, calls.get());
        assertTrue(thread.timedOut);
    }

    @Test
    public void staysQuietWhenCountedDownInTime() throws InterruptedException {
        TimeoutThread thread = new TimeoutThread(callback, 5000);
        // The latch is counted down long before the 5000 ms wait can lapse.
        thread.startLatch.countDown();
        thread.join(5000);
        assertEquals(0, calls.get());
        assertFalse(thread.timedOut);
    }

    @Test
    public void anInterruptedWaitCountsAsATimeout() throws InterruptedException {
        TimeoutThread thread = new TimeoutThread(callback, 60000);
        // With a 60 s timeout, only the interrupt can end the wait within join's 5 s bound.
        thread.interrupt();
        thread.join(5000);
        assertEquals(1, calls.get());
        assertTrue(thread.timedOut);
    }
}
