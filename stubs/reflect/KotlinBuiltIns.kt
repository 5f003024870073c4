// Stand-in for the shrunk KotlinBuiltIns.isPrimitiveType (ne.j_2.G): a non-null primitive type.
package ne

object j_2 {
    private val primitives = listOf("Boolean", "Char", "Byte", "Short", "Int", "Float", "Long", "Double").map { "kotlin/$it" }

    @JvmStatic fun G(type: fg.b0_2): Boolean =
        !type.markedNullable && (type.V0().o() as? qe.g_2)?.classId in primitives
}
