// Stand-in for the shrunk Preconditions.checkNotNull (androidx.activity.q_2.p).
package androidx.activity;

public final class q_2 {
    public static <T> T p(T reference, Object message) {
        return androidx.core.util.Preconditions.checkNotNull(reference, message);
    }
}
