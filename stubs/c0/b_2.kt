// Stand-in for the shrunk lazy-list item scope (c0.b_2).
package c0

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
