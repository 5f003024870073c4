// Stand-in for the shrunk Rect (i1.d_2): a left, b top, c right, d bottom.
package i1

class d_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
