// Stand-in for the shrunk ComposeUiNode.Companion (y1.e_2.a_2): b_4 Constructor, e SetMeasurePolicy,
// d_4 SetResolvedCompositionLocals, f SetCompositeKeyHash.
package y1;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class e_2 {
    public static final class a_2 {
        public static final Function0<Object> b_4 = (Function0) ComposeUiNode.Companion.getConstructor();
        public static final Function2<Object, Object, Unit> e = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
        public static final Function2<Object, Object, Unit> d_4 = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        public static final Function2<Object, Object, Unit> f = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    }
}
