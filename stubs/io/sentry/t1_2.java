// Stand-in for Sentry's shrunk Scope: the fields the callbacks use, written through to the real io.sentry.IScope.
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public final class t1_2 {
    private static final Object PROPAGATION_LOCK = new Object();
    private static final Object TRANSACTION_LOCK = new Object();
    private final IScope scope;
    private final q1_2 initialState;
    /** The real scope's contexts. */
    public final io.sentry.protocol.c_2 p;
    /** The scope's options. */
    public final Options k;
    /** Lock of r. */
    public final Object o = PROPAGATION_LOCK;
    /** Lock of b. */
    public final Object n = TRANSACTION_LOCK;
    /** Propagation state; a replacement is set on the real scope when the callback returns. */
    public q1_2 r;
    /** The scope's transaction. */
    public ITransaction b;

    t1_2(IScope scope) {
        this.scope = scope;
        p = new io.sentry.protocol.c_2(scope.getContexts());
        k = new Options(scope.getOptions());
        r = initialState = new q1_2(scope.getPropagationContext());
        b = scope.getTransaction();
    }

    /** setTag. */
    public void b(String key, String value) {
        scope.setTag(key, value);
    }

    /** clearTransaction. */
    public void a() {
        scope.clearTransaction();
        b = null;
    }

    void commit() {
        if (r != initialState && r != null) {
            scope.setPropagationContext(r.a);
        }
    }

    public static final class Options {
        private final SentryOptions options;

        Options(SentryOptions options) {
            this.options = options;
        }

        public List<g0_2> getScopeObservers() {
            List<g0_2> observers = new ArrayList<>();
            for (IScopeObserver observer : options.getScopeObservers()) {
                observers.add(new g0_2(observer));
            }
            return observers;
        }
    }
}
