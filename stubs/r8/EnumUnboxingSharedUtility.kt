// Stand-in for R8's enum-unboxing helpers (x.i_2, R8's EnumUnboxingSharedUtility): an enum kept as an int, 0 none
// and 1..n the constants; ordinal gives a value's ordinal, values the n values.
package r8

object EnumUnboxingSharedUtility {
    @JvmStatic fun ordinal(value: Int): Int = value - 1
    @JvmStatic fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
