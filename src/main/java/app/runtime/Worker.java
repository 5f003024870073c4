/*
 * A pair of callbacks keyed by an int: begin, and update with a WorkerConfig.
 */
package app.runtime;

import app.worker.WorkerSpec.Options.WorkerConfig;

public interface Worker {
    void begin(int key);

    void update(int key, WorkerConfig config);
}
