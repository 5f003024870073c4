// Stand-in for the shrunk NoWhenBranchMatchedException (k7.a_2).
package k7

typealias a_2 = NoWhenBranchMatchedException
