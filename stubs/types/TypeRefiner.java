// Stand-in for a shrunk kotlin-reflect type refiner, used by io.sentry.ThemeColors.
package types;

public interface TypeRefiner {
    Object refine(Object type);

    /** Refines nothing: a type stays as it is. */
    final class Default implements TypeRefiner {
        public static final Default INSTANCE = new Default();

        @Override
        public Object refine(Object type) {
            return type;
        }
    }
}
