// Stand-in for Sentry's shrunk hub adapter: hands on to the real io.sentry.HubAdapter (Sentry 7.14.0).
package io.sentry;

public final class a2_2 {
    private static final a2_2 INSTANCE = new a2_2();

    /** HubAdapter.getInstance(). */
    public static a2_2 b() {
        return INSTANCE;
    }

    /** configureScope: runs the callback on the current real scope (nothing when Sentry is disabled). */
    public void g(u1_2 callback) {
        HubAdapter.getInstance().configureScope(callback);
    }
}
