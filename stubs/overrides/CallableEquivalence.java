// Stand-in for a shrunk kotlin-reflect override helper (no served class has this name), used by io.sentry.ThemeColors.
package overrides;

import descriptors.CallableDeclaration;
import descriptors.Declaration;
import descriptors.TypeParameterDeclaration;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/** Type equality while comparing two callables: their own type parameters match by index. */
public final class CallableEquivalence implements Function2<Object, Object, Boolean> {
    public final CallableDeclaration first;
    public final CallableDeclaration second;
    public final boolean allowSameSource;

    public CallableEquivalence(CallableDeclaration first, CallableDeclaration second, boolean allowSameSource) {
        this.first = first;
        this.second = second;
        this.allowSameSource = allowSameSource;
    }

    @Override
    public Boolean invoke(Object a, Object b) {
        if (Objects.equals(a, b)) {
            return true;
        }
        if (!(a instanceof TypeParameterDeclaration) || !(b instanceof TypeParameterDeclaration)) {
            return false;
        }
        Declaration ownerA = ((TypeParameterDeclaration) a).getContainer();
        Declaration ownerB = ((TypeParameterDeclaration) b).getContainer();
        boolean owners = ownerA == first && ownerB == second || ownerA == second && ownerB == first;
        return owners && ((TypeParameterDeclaration) a).getIndex() == ((TypeParameterDeclaration) b).getIndex();
    }
}
