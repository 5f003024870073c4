// Stand-in for a shrunk kotlin-reflect descriptor type (no served class has this name), used by io.sentry.ThemeColors.
package descriptors;

public interface MemberDeclaration extends Declaration {
    Object getMemberKind();
}
