// Stand-in for the shrunk Function0 (zd.a_2).
package zd

typealias a_2<T> = () -> T
