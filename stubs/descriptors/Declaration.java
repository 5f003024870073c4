// Stand-in for a shrunk kotlin-reflect descriptor type (no served class has this name), used by io.sentry.ThemeColors.
package descriptors;

public interface Declaration {
    /** The declaration this one is declared in; null at the top. */
    Declaration getContainer();
}
