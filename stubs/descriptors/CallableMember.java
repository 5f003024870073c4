// Stand-in for a shrunk kotlin-reflect descriptor type (no served class has this name), used by io.sentry.ThemeColors.
package descriptors;

import java.util.Collection;

public interface CallableMember extends CallableDeclaration {
    enum Kind { DECLARATION, FAKE_OVERRIDE }

    Kind getKind();

    Collection<? extends CallableMember> getOverriddenDescriptors();
}
