/*
 * Makes config.AppConfig available in package a6 under the same name.
 */
package a6

typealias AppConfig = config.AppConfig
