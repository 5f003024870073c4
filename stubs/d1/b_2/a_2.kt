// Stand-in for the shrunk horizontal alignment type (d1.b_2.a_2).
package d1.b_2

typealias a_2 = androidx.compose.ui.Alignment.Horizontal
