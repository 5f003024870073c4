package app.messaging

/**
 * A transfer curve: y = (b x + c)^a + f for x >= e, else y = d x + g
 * (CurveEvaluator; FunctionWrapper and TaskCallback are its inverses).
 */
class CurveParams(
    @JvmField val a: Double,
    @JvmField val b: Double,
    @JvmField val c: Double,
    @JvmField val d: Double,
    @JvmField val e: Double,
    @JvmField val f: Double,
    @JvmField val g: Double,
)
