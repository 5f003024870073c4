// Stand-in for a shrunk kotlin-reflect override helper (no served class has this name), used by io.sentry.ThemeColors.
package overrides;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/** The callables owning two type parameters match only when they are the same callable. */
public final class TypeParameterOwnerMatcher implements Function2<Object, Object, Boolean> {
    public static final TypeParameterOwnerMatcher INSTANCE = new TypeParameterOwnerMatcher();

    @Override
    public Boolean invoke(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
