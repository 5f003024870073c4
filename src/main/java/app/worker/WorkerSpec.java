/*
 * Nested empty holder classes; WorkerConfig has no fields or methods.
 */
package app.worker;

public final class WorkerSpec {
    public static final class Options {
        public static final class WorkerConfig {
        }
    }
}
