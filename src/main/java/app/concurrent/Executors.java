/*
 * Holds one shared cached thread pool for background work.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;

public final class Executors {
    public static final ExecutorService pool = java.util.concurrent.Executors.newCachedThreadPool();
}
