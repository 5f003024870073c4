/*
 * Gives gradient.ColorGradient a name in this package; both names denote one type.
 */
package app.style.model

typealias ColorGradient = gradient.ColorGradient
