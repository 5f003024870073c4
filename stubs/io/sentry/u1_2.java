// Stand-in for Sentry's shrunk ScopeCallback: a real io.sentry.ScopeCallback whose c gets the scope as t1_2.
package io.sentry;

public interface u1_2 extends ScopeCallback {
    void c(t1_2 scope);

    @Override
    default void run(IScope scope) {
        t1_2 wrapped = new t1_2(scope);
        c(wrapped);
        wrapped.commit();
    }
}
