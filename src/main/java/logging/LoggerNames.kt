/*
 * Gives Logger three more type names and a top-level debug call.
 */
package logging

typealias DebugLog = Logger
typealias DebugLogger = Logger
typealias LogUtil = Logger

fun logDebug(tag: String, message: String) = Logger.log(tag, message)
