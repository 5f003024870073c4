/*
 * Thin Java wrappers over Kotlin's null-parameter and equality checks; check and requireNonNull
 * behave the same.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    /** Fails when the non-null parameter named name is null. */
    public static void check(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNonNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * A null-safe equals: two nulls are equal.
     */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
