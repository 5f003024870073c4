package app.metrics;

public final class RetryPolicy {
    /** Why events were dropped. */
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
