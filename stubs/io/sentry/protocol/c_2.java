// Stand-in for Sentry's shrunk Contexts: writes through to the real io.sentry.protocol.Contexts of a scope.
package io.sentry.protocol;

public final class c_2 {
    public final Contexts contexts;

    public c_2(Contexts contexts) {
        this.contexts = contexts;
    }

    public Object put(String key, Object value) {
        return contexts.put(key, value);
    }
}
