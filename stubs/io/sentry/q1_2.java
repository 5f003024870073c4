// Stand-in for Sentry's shrunk PropagationContext: wraps the real io.sentry.PropagationContext.
package io.sentry;

public final class q1_2 {
    public final PropagationContext a;
    /** The baggage, if any. */
    public final Baggage e;

    /** A fresh context (new trace and span ids). */
    public q1_2() {
        this(new PropagationContext());
    }

    q1_2(PropagationContext context) {
        a = context;
        e = context.getBaggage();
    }
}
