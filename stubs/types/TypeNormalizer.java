// Stand-in for a shrunk kotlin-reflect type preparator, used by io.sentry.ThemeColors.
package types;

public interface TypeNormalizer {
    Object normalize(Object type);

    /** Normalizes nothing: a type stays as it is. */
    final class Default implements TypeNormalizer {
        public static final Default INSTANCE = new Default();

        @Override
        public Object normalize(Object type) {
            return type;
        }
    }
}
