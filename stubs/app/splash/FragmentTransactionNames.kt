// Stand-in for the shrunk androidx.fragment names the splash calls on a FragmentTransaction:
// e = replace(containerId, fragment), c = disallowAddToBackStack(), g = commit(); each calls the real one.
package app.splash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.e(fragment: Fragment, containerId: Int): FragmentTransaction = replace(containerId, fragment)

fun FragmentTransaction.c(): FragmentTransaction = disallowAddToBackStack()

fun FragmentTransaction.g(): Int = commit()
