// Stand-in for a shrunk kotlin-reflect override helper (no served class has this name), used by io.sentry.ThemeColors.
package overrides;

import descriptors.CallableDeclaration;
import types.TypeNormalizer;
import types.TypeRefiner;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Whether one callable can override another: same name, and equal parameter (and return) types. */
public final class OverrideChecker {
    public static final int OVERRIDABLE = 1;
    public static final int INCOMPATIBLE = 2;
    public static final int CONFLICT = 3;
    private final Function2<Object, Object, Boolean> equalTypes;
    private final TypeRefiner refiner;
    private final TypeNormalizer normalizer;

    public OverrideChecker(Function2<Object, Object, Boolean> equalTypes, TypeRefiner refiner, TypeNormalizer normalizer) {
        this.equalTypes = equalTypes;
        this.refiner = refiner;
        this.normalizer = normalizer;
    }

    public static final class Result {
        private final int outcome;

        Result(int outcome) {
            this.outcome = outcome;
        }

        public int getOutcome() {
            return outcome;
        }
    }

    /** Checks that sub can override superCallable (owner: the class of sub, or null). */
    public Result check(CallableDeclaration superCallable, CallableDeclaration sub, Object owner, boolean checkReturnType) {
        List<?> superTypes = superCallable.getValueParameterTypes();
        List<?> subTypes = sub.getValueParameterTypes();
        if (!superCallable.getName().equals(sub.getName()) || superTypes.size() != subTypes.size()) {
            return new Result(INCOMPATIBLE);
        }
        for (int i = 0; i < superTypes.size(); i++) {
            if (!same(superTypes.get(i), subTypes.get(i))) {
                return new Result(INCOMPATIBLE);
            }
        }
        if (checkReturnType && !same(superCallable.getReturnType(), sub.getReturnType())) {
            return new Result(CONFLICT);
        }
        return new Result(OVERRIDABLE);
    }

    private boolean same(Object a, Object b) {
        Object first = normalizer.normalize(refiner.refine(a));
        Object second = normalizer.normalize(refiner.refine(b));
        return equalTypes.invoke(first, second);
    }
}
