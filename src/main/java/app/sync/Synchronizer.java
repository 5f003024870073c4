package app.sync;

public final class Synchronizer {
    /** A step run while synchronized. */
    public interface Step {
        Object runPendingWork();
    }
}
