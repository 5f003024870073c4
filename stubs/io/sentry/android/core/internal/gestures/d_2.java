// Stand-in for sentry-android-core's shrunk gesture listener: e is its active UI transaction.
package io.sentry.android.core.internal.gestures;

import io.sentry.ITransaction;

public final class d_2 {
    public ITransaction e;
}
