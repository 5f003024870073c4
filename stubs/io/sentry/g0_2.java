// Stand-in for Sentry's shrunk IScopeObserver: hands on to the real observer.
package io.sentry;

public final class g0_2 {
    private final IScopeObserver observer;

    g0_2(IScopeObserver observer) {
        this.observer = observer;
    }

    /** setContexts. */
    public void d(io.sentry.protocol.c_2 contexts) {
        observer.setContexts(contexts.contexts);
    }
}
