// Stand-in for a shrunk kotlin-reflect override helper (no served class has this name), used by io.sentry.ThemeColors.
package overrides;

import descriptors.CallableDeclaration;
import descriptors.Declaration;

public final class DeclarationChecks {
    /** A local declaration (one inside a callable) is never compared with others. */
    public static boolean isNonComparable(CallableDeclaration declaration) {
        for (Declaration c = declaration.getContainer(); c != null; c = c.getContainer()) {
            if (c instanceof CallableDeclaration) {
                return true;
            }
        }
        return false;
    }
}
