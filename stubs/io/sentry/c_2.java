// Stand-in for a shrunk Sentry holder whose static e the scope callback reads when a baggage is set.
package io.sentry;

public final class c_2 {
    public static Object e;
}
