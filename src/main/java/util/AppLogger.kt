/*
 * Gives logging.Logger the name AppLogger in the util package.
 */
package util

typealias AppLogger = logging.Logger
