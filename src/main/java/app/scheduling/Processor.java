/*
 * Holds one Scheduler, set once in the constructor and exposed as a final field.
 */
package app.scheduling;

/** Runs work through its scheduler. */
public final class Processor {
    public interface Scheduler {
        void flush();
    }

    public final Scheduler scheduler;

    public Processor(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
