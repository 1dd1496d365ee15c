package timeout;

/**
 * Called by TimeoutThread when its latch is not counted down in time, or its wait is interrupted.
 */
public interface TimeoutCallback {
    void onTimeout();
}
