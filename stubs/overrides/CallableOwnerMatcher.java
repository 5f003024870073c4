// Stand-in for a shrunk kotlin-reflect override helper (no served class has this name), used by io.sentry.ThemeColors.
package overrides;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/** Callable containers match only when they are the same callable. */
public final class CallableOwnerMatcher implements Function2<Object, Object, Boolean> {
    public static final CallableOwnerMatcher INSTANCE = new CallableOwnerMatcher();

    @Override
    public Boolean invoke(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
