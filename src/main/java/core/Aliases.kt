/*
 * Gives core code shorter names for the repository and settings classes.
 */
package core

typealias AppRepository = repository.MainRepository
typealias SettingsManager = data.SettingsManager
