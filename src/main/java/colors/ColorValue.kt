/*
 * Gives the gradient types colour-themed names; ColorStop and TextColorValue are one type.
 */
package colors

typealias ColorValue = gradient.ColorGradient
typealias ColorStop = gradient.ColorStop
typealias TextColorValue = gradient.ColorStop
