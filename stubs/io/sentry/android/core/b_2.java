// Stand-in for a shrunk sentry-android-core class: only its static state x is read.
package io.sentry.android.core;

public final class b_2 {
    public static int x;
}
