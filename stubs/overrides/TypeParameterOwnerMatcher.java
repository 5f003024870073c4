// Stand-in for a shrunk kotlin-reflect override helper (no served class has this name), used by io.sentry.a1_2.
package overrides;

import functions.BinaryFunction;

import java.util.Objects;

/** The callables owning two type parameters match only when they are the same callable. */
public final class TypeParameterOwnerMatcher implements BinaryFunction {
    public static final TypeParameterOwnerMatcher INSTANCE = new TypeParameterOwnerMatcher();

    @Override
    public Object invoke(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
