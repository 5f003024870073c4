/*
 * Lets data code name core's TagsRepositoryProvider without importing core.
 */
package data

typealias TagsRepositoryProvider = core.TagsRepositoryProvider
