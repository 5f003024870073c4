/*
 * Gives logging.Logger the second name LogUtil; both names mean one type.
 */
package base

typealias LogUtil = logging.Logger
