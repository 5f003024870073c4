// Stand-ins for the shrunk lazy kinds (md): f_2 a Lazy, k_2 synchronized, j_2 safe publication, o_2 unsynchronized.
package md

typealias f_2<T> = Lazy<T>

class k_2<T>(initializer: zd.a_2<T>) : Lazy<T> by lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
class j_2<T>(initializer: zd.a_2<T>) : Lazy<T> by lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
class o_2<T>(initializer: zd.a_2<T>) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
