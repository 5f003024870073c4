// Stand-in for a shrunk kotlin-reflect descriptor type (no served class has this name), used by io.sentry.ThemeColors.
package descriptors;

import java.util.List;

public interface CallableDeclaration extends Declaration {
    Object getName();

    DeclarationSource getSource();

    /** Value parameter types: a classifier's type identity or a TypeParameterDeclaration. */
    List<?> getValueParameterTypes();

    Object getReturnType();
}
