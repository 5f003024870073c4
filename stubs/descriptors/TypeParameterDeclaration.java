// Stand-in for a shrunk kotlin-reflect descriptor type (no served class has this name), used by io.sentry.ThemeColors.
package descriptors;

public interface TypeParameterDeclaration extends Declaration {
    /** Position among its container's type parameters. */
    int getIndex();
}
