// Stand-in for a shrunk kotlin-reflect descriptor type (no served class has this name), used by io.sentry.ThemeColors.
package descriptors;

public interface ClassifierDeclaration extends Declaration {
    /** What makes two classifiers the same type. */
    Object getTypeIdentity();
}
