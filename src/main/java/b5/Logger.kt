/*
 * Another name for logging.Logger in package b5; the same type.
 */
package b5

typealias Logger = logging.Logger
